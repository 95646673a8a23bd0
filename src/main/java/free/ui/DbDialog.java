/*
 * A modal dialog for connecting to a database through a DbSingleTableReader, picking a table or
 * columns in a tree, previewing them in a read-only spreadsheet and confirming with Load. Widgets
 * are built lazily by the getX methods. initialize must build the content pane before setLoader,
 * which writes into the tree, URL, user and status widgets. After the dialog closes, the caller
 * reads isLoaded, getReader and isLoadWithoutChange. Load, Cancel and the window close all end in
 * dispose, which closes the reader.
 */
package free.ui;

import free.general.reader.AbstractSingleTableReader;
import free.general.reader.DbSingleTableReader;
import free.ui.table.SpreadSheet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class DbDialog extends JDialog {

	private JPanel jContentPane = null;
	private JScrollPane jScrollPane = null;
	private JTree jTree = null;
	private SpreadSheet spreadsheet = null;
	private JPanel jPanel = null;
	private JTextField dburl = null;
	private JLabel urlLabel = null;
	private JTextField dbuser = null;
	private JLabel userLabel = null;
	private JLabel passwdLabel = null;
	private JPanel statusPanel = null;
	private JLabel status = null;
	private JPanel buttomPanel = null;
	private JButton load = null;
	private JButton cancel = null;
	private TitledBorder tableborder = null;
	private JPasswordField dbpasswd = null;
	/**
	 * Created by setLoader, and replaced on each later call. The tree, Load, connect, the header
	 * radio button and dispose all dereference it.
	 */
	private DbSingleTableReader loader = null;
	/**
	 * Set true only by Load, and only when the reader holds both data and column names. Cancel
	 * sets it false. A window close leaves it unchanged.
	 */
	private boolean isLoaded = false;
	private JPanel loadwithoutchangePanel = null;
	private JRadioButton loadwithoutchangeRadioButton = null;
	private JLabel withLabel = null;
	/**
	 * Mirrors the "without changing" radio button on every change event. Callers read it through
	 * isLoadWithoutChange.
	 */
	private boolean load_without_change = false;
	private JPanel loadentitynamePanel = null;
	private JRadioButton loadentitynameRadioButton = null;
	private JLabel loadentitynameLabel = null;
	private JPanel infPanel = null;
	private JButton queryButton = null;
	private QueryDialog querydialog = null;
	/**
	 * @param frame
	 */
	public DbDialog(Frame frame) {
		// The true flag makes the dialog modal, so showing it blocks the caller until dispose.
		super(frame,true);
		// Places the dialog 100 pixels right of and below the parent's top-left corner.
		setLocation(frame.getLocation().x + 100,frame.getLocation().y + 100 );
		initialize();
	}
	public void setSQLURL(String url)
	{
		dburl.setText(url);
	}
	public void setSQLUser(String user)
	{
		dbuser.setText(user);
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTree());
			jScrollPane.setPreferredSize(new Dimension(100, 363));
			jScrollPane.setBorder(BorderFactory.createLineBorder(Color.darkGray));
		}
		return jScrollPane;
	}
	/**
	 * This method initializes jTree	
	 * 	
	 * @return javax.swing.JTree	
	 */
	private JTree getJTree() {
		if (jTree == null) {
			jTree = new JTree();
			jTree.addTreeSelectionListener(new TreeSelectionListener() {
				public void valueChanged(TreeSelectionEvent e) 
				{
					// Path length tells the node kind: 2 is a table under the root, 3 is a column
					// under a table.
					TreePath[] paths = jTree.getSelectionPaths();              
					String tableParam = null;
					String columnParam = null;
					// A cleared selection gives null paths; the method returns early and leaves
					// the loader and preview as they were.
					if(paths==null)
					{
				        System.out.println("null");
				        return;
				    }
					boolean isTableSelected = false;
					for(int i=0;i<paths.length;i++)           
					{
						switch((paths[i]).getPathCount())
						{
						case 2:
							// A selected table asks for all columns ("*"). The loop then stops, so
							// that table wins over any other selected paths.
							tableParam = (String)((DefaultMutableTreeNode)paths[i].getPathComponent(1)).getUserObject();
							columnParam = "*";
							isTableSelected = true;
							break;
						case 3:
							String table = (String)((DefaultMutableTreeNode)paths[i].getPathComponent(1)).getUserObject();
							// The first column path fixes the table. A later column whose table
							// string is not the same as tableParam leaves only the switch, so it
							// is skipped.
							if(tableParam == null	)
								tableParam = table;
							else if(tableParam != table)
								break;
							String column = (String)((DefaultMutableTreeNode)paths[i].getPathComponent(2)).getUserObject();
							// Column names of one table are joined with commas. Example: columns
							// id and name of table t give tableParam t and columnParam "id,name".
							if(columnParam == null)
								columnParam = column;
							else
								columnParam = columnParam + "," + column;
							break;
						}
						if(isTableSelected)
							break;
					}
					// If only the root or other path lengths were selected, both parameters stay
					// null and are passed as they are.
					loader.setRes(tableParam, columnParam);
					updateSelectedTable();
				}	
			});
			// The tree stays disabled until connect succeeds.
			jTree.setEnabled(false); 
		}
		return jTree;
	}
	
	/**
	 * After a reader error, the previous preview, border title and status all stay as they were.
	 */
	public void updateSelectedTable()
	{
		if(!loader.isError())
		{
			// Needs tableborder, which exists only after getTableScrollPane has run while the
			// content pane is built.
			setTableBorder(loader.getTableparam());
			getTable().setModel(loader.getData(), loader.getColumnName());
			// The preview is read-only; editing happens only after the data is loaded elsewhere.
			getTable().getModel().setCellEditable(false);
			this.repaint();
			status.setText(loader.getStatus());
		}
	}
	/**
	 * This method initializes spreadsheet	
	 * 	
	 * @return free.ui.table.SpreadSheet	
	 */
	private SpreadSheet getTable() {
		if (spreadsheet == null) {
			spreadsheet = new SpreadSheet();
			spreadsheet.setAlwaysShowCell(false);
			spreadsheet.setDnDEnable(false);
			spreadsheet.setFocusable(false);
		}
		return spreadsheet;
	}
	/**
	 * This method returns the scroll pane of the spreadsheet with the table border	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getTableScrollPane() {
		// Puts the titled border on the spreadsheet's own scroll pane. This call also creates
		// tableborder, which setTableBorder needs.
		this.getTable().getJScrollPane().setBorder(this.getTableBorder());
		return this.getTable().getJScrollPane();
	}
	/**
	 * This method initializes tableborder
	 * 	
	 * @return javax.swing.border.TitledBorder	
	 */
	private TitledBorder getTableBorder() {
		// Starts with the title "Null" until a table is selected.
		if(tableborder == null)
			tableborder =  BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.darkGray),"Null",
																	TitledBorder.CENTER,
																	TitledBorder.DEFAULT_POSITION);
		return tableborder;
	}
	public void setTableBorder(String title)
	{
		// Throws on a null tableborder if called before getTableScrollPane.
		tableborder.setTitle(title);
	}
	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			passwdLabel = new JLabel();
			userLabel = new JLabel();
			urlLabel = new JLabel();
			jPanel = new JPanel();
			urlLabel.setText("SQL URL:");
			urlLabel.setBounds(new Rectangle(16, 7, 60, 18));
			urlLabel.setHorizontalAlignment(SwingConstants.CENTER);
			urlLabel.setPreferredSize(new Dimension(60, 18));
			urlLabel.setFocusable(false);
			// A null layout means every child must get explicit bounds or a location and size. The
			// preferred size fixes this panel's height in the NORTH slot.
			jPanel.setLayout(null);
			jPanel.setPreferredSize(new Dimension(325, 90));
			userLabel.setText("SQL User:");
			userLabel.setBounds(new Rectangle(16, 34, 60, 18));
			userLabel.setHorizontalAlignment(SwingConstants.CENTER);
			userLabel.setPreferredSize(new Dimension(60, 18));
			userLabel.setFocusable(false);
			passwdLabel.setText("Password:");
			passwdLabel.setLocation(new Point(185, 33));
			passwdLabel.setSize(new Dimension(70, 18));
			passwdLabel.setHorizontalAlignment(SwingConstants.CENTER);
			passwdLabel.setPreferredSize(new Dimension(70, 18));
			jPanel.add(urlLabel, null);
			jPanel.add(getDburl(), null);
			jPanel.add(userLabel, null);
			jPanel.add(getDbuser(), null);
			jPanel.add(passwdLabel, null);
			jPanel.add(getDbpasswd(), null);
			jPanel.add(getInfPanel(), null);
			jPanel.add(getQueryButton(), null);
			passwdLabel.setFocusable(false);
		}
		return jPanel;
	}
	/**
	 * This method initializes dburl	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getDburl() {
		if (dburl == null) {
			dburl = new JTextField();
			dburl.setHorizontalAlignment(SwingConstants.CENTER);
			dburl.setBounds(new Rectangle(81, 5, 355, 22));
			dburl.setPreferredSize(new Dimension(280, 22));
			dburl.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Enter in the URL, user or password field calls connect.
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
						connect();
				}
			});
		}
		return dburl;
	}
	/**
	 * This method initializes dbuser	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getDbuser() {
		if (dbuser == null) {
			dbuser = new JTextField();
			dbuser.setPreferredSize(new Dimension(100, 22));
			dbuser.setBounds(new Rectangle(81, 32, 100, 22));
			dbuser.setHorizontalAlignment(SwingConstants.CENTER);
			dbuser.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
						connect();
				}
			});
		}
		return dbuser;
	}
	
	/**
	 * This method initializes statusPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getStatusPanel() {
		if (statusPanel == null) {
			statusPanel = new JPanel();
			statusPanel.setLayout(new BorderLayout());
			statusPanel.add(getLoadwithoutchangePanel(), BorderLayout.NORTH);
			statusPanel.add(getLoadentitynamePanel(), BorderLayout.CENTER);
			statusPanel.add(getButtomPanel(), BorderLayout.SOUTH);
		}
		return statusPanel;
	}
	/**
	 * This method initializes buttomPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getButtomPanel() {
		if (buttomPanel == null) {
			buttomPanel = new JPanel();
			buttomPanel.add(getLoad(), null);
			buttomPanel.add(getCancel(), null);
		}
		return buttomPanel;
	}
	/**
	 * This method initializes load	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getLoad() {
		if (load == null) {
			load = new JButton();
			load.setText("Load");
			load.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// If either is still null, Load does nothing and the dialog stays open with no
					// message.
					if(loader.getData() != null && loader.getColumnName() != null)
					{
						isLoaded = true;
						// Calls the overridden dispose, which also closes the reader.
						dispose();
					}
				}
			});
		}
		return load;
	}
	public AbstractSingleTableReader getReader()
	{
		return this.loader;
	}
	public boolean isLoaded()
	{
		return this.isLoaded;
	}
	/**
	 * This method initializes cancel	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCancel() {
		if (cancel == null) {
			cancel = new JButton();
			cancel.setText("Cancel");
			cancel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// Clears the flag, so the caller sees a cancelled load.
					isLoaded = false;
					dispose();
				}
			});
		}
		return cancel;
	}
	/**
	 * This method initializes dbpasswd	
	 * 	
	 * @return javax.swing.JPasswordField	
	 */
	private JPasswordField getDbpasswd() {
		if (dbpasswd == null) {
			dbpasswd = new JPasswordField();
			dbpasswd.setPreferredSize(new Dimension(100, 22));
			dbpasswd.setSize(new Dimension(100, 22));
			dbpasswd.setLocation(new Point(259, 30));
			dbpasswd.setHorizontalAlignment(SwingConstants.CENTER);
			dbpasswd.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
						connect();
				}
			});
		}
		return dbpasswd;
	}
	public void setLoader(String url,String user) 
	{
		// Each call replaces the reader with a new one. jTree, dburl, dbuser and status must
		// already exist.
		loader = new DbSingleTableReader();
		dburl.setText(url);
		dbuser.setText(user);
		// Before a connection, the tree shows the reader's initial model with its root visible.
		// connect hides the root on success.
		jTree.setModel(loader.getTreeModel());
		jTree.setRootVisible(true);
		status.setText(loader.getStatus());
	}
	public boolean isLoadWithoutChange()
	{
		return this.load_without_change;
	}
	public void dispose()
	{
		// Runs on every close path. The reader that getReader returns afterwards has already had
		// close called on it.
		loader.close();
		super.dispose();
	}
	private void connect()
	{
		// The password is passed as a char array, read from the password field.
		loader.connect(dburl.getText(), dbuser.getText(), dbpasswd.getPassword());
		if(!loader.isError())
		{
			jTree.setRootVisible(false);
			jTree.setEnabled(true); 
			// The Query button is shown only after a connection without error, and hidden again
			// after a failed one.
			queryButton.setVisible(true);
		}else
			queryButton.setVisible(false);
		// Clears the password after every attempt, whether it failed or not, so a retry needs it
		// typed again.
		dbpasswd.setText("");
		status.setText(loader.getStatus());
	}
	
	/**
	 * This method initializes this
	 */
	private void initialize() {
         this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
         this.setSize(458, 441);
         this.setContentPane(getJContentPane());
         this.setTitle("Database Loader");
         // Must come after setContentPane: it writes into jTree, dburl, dbuser and status, which
         // only the content pane build creates. The user starts as null.
         setLoader("jdbc:mysql://localhost/",null);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJScrollPane(), BorderLayout.WEST);
			// Runs before setLoader and any tree selection, which guarantees tableborder exists.
			jContentPane.add(getTableScrollPane(), BorderLayout.CENTER);
			jContentPane.add(getJPanel(), BorderLayout.NORTH);
			jContentPane.add(getStatusPanel(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}
	/**
	 * This method initializes loadwithoutchangePanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getLoadwithoutchangePanel() {
		if (loadwithoutchangePanel == null) {
			withLabel = new JLabel();
			withLabel.setText("Loading without changing the other data in spreadsheet");
			loadwithoutchangePanel = new JPanel();
			loadwithoutchangePanel.add(getLoadwithoutchangeRadioButton(), null);
			loadwithoutchangePanel.add(withLabel, null);
		}
		return loadwithoutchangePanel;
	}
	/**
	 * This method initializes loadwithoutchangeRadioButton	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getLoadwithoutchangeRadioButton() {
		if (loadwithoutchangeRadioButton == null) {
			loadwithoutchangeRadioButton = new JRadioButton();
			loadwithoutchangeRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					// A ChangeListener also fires on rollover and press, so the flag is simply
					// re-read from isSelected each time.
					if(loadwithoutchangeRadioButton.isSelected())
						load_without_change = true;
					else
						load_without_change = false;
				}
			});
			
		}
		return loadwithoutchangeRadioButton;
	}
	/**
	 * This method initializes loadentitynamePanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getLoadentitynamePanel() {
		if (loadentitynamePanel == null) {
			loadentitynameLabel = new JLabel();
			loadentitynameLabel.setText("Loading the names of variables");
			loadentitynamePanel = new JPanel();
			loadentitynamePanel.setBounds(new Rectangle(42, 56, 183, 31));
			loadentitynamePanel.add(getLoadentitynameRadioButton(), null);
			loadentitynamePanel.add(loadentitynameLabel, null);
		}
		return loadentitynamePanel;
	}
	/**
	 * This method initializes loadentitynameRadioButton	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getLoadentitynameRadioButton() {
		if (loadentitynameRadioButton == null) {
			loadentitynameRadioButton = new JRadioButton();
			loadentitynameRadioButton.setSelected(false);
			loadentitynameRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					if(loadentitynameRadioButton.isSelected())
						DbSingleTableReader.noload_title_as_data = false;
					else
						DbSingleTableReader.noload_title_as_data = true;
					loader.resetRes();
				}
			});
		}
		return loadentitynameRadioButton;
	}
	/**
	 * This method initializes infPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getInfPanel() {
		if (infPanel == null) {
			infPanel = new JPanel();
			status = new JLabel();
			status.setText("status");
			status.setHorizontalAlignment(SwingConstants.CENTER);
			status.setPreferredSize(new Dimension(100, 30));
			status.setFocusable(false);
			// Sits inside the null-layout panel below the credential fields and holds the status
			// label.
			infPanel.setBounds(new Rectangle(16, 57, 420, 30));
			infPanel.setLayout(new BorderLayout());
			infPanel.add(status, BorderLayout.CENTER);
		}
		return infPanel;
	}
	private QueryDialog getDbquerydialog()
	{
		if(querydialog == null)
			querydialog = new QueryDialog(this,loader);
		// Repositioned relative to this dialog, and shown again, on each click.
		querydialog.setLocation(getLocation().x + 20,getLocation().y + 200);
		querydialog.setVisible(true);
		return querydialog;
	}
	/**
	 * This method initializes queryButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getQueryButton() {
		if (queryButton == null) {
			queryButton = new JButton();
			queryButton.setText("Query");
			queryButton.setLocation(new Point(364, 29));
			queryButton.setSize(new Dimension(71, 22));
			// Hidden until connect succeeds.
			queryButton.setVisible(false);
			queryButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					getDbquerydialog();
				}
			});
		}
		return queryButton;
	}

}
