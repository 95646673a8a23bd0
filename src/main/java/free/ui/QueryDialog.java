/*
 * Modal dialog, owned by a DbDialog, where the user types a query that is handed to a
 * DbSingleTableReader. Pressing Enter in the text area or clicking Query calls performQuery, which
 * passes the trimmed text to the reader, asks the owning dialog to refresh its selected table and
 * then shows the reader's status in the label at the top. Escape or Cancel disposes the dialog.
 * Every Swing component is built lazily by its getter the first time initialize asks for the
 * content pane.
 */
package free.ui;

import free.general.reader.DbSingleTableReader;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class QueryDialog extends JDialog {

	private JPanel jContentPane = null;
	private JTextArea queryTextArea = null;
	private JPanel controlPanel = null;
	private JButton queryButton = null;
	private JButton cancelButton = null;
	private JScrollPane queryScrollPane = null;
	private JLabel infoLabel = null;
    
    private DbSingleTableReader dbreader = null;
    private DbDialog dbdialog = null;
    
	/**
	 * Both arguments must be non-null: initialize reads the reader's database info for the title
	 * at once, and performQuery later uses the reader and the owning dialog.
	 */
	public QueryDialog(DbDialog dbdia, DbSingleTableReader reader) {
		super(dbdia, true);

        this.dbdialog = dbdia;
        this.dbreader = reader;
        
		initialize();
	}

	/**
	 * The title is fixed here from getDbInfo; later queries change only the status label, never
	 * the title.
	 */
	private void initialize() {
		this.setSize(416, 172);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        
        String dbinfo = dbreader.getDbInfo();
		this.setTitle("Query Database: " + dbinfo);
        
		this.setContentPane(getJContentPane());
	}

	
	/**
	 * infoLabel is created here rather than in its own getter, so performQuery depends on this
	 * method having run, which initialize ensures before the dialog can be shown.
	 */
	private JPanel getJContentPane() {
		if(jContentPane == null) {
            infoLabel = new JLabel();
            infoLabel.setText("status");
            infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
            
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getControlPanel(), BorderLayout.SOUTH);
			jContentPane.add(getQueryScrollPane(), BorderLayout.CENTER);
            jContentPane.add(infoLabel, BorderLayout.NORTH);
		}
		return jContentPane;
	}
    
	private JTextArea getQueryTextArea() {
		if(queryTextArea == null) {
			queryTextArea = new JTextArea();
            queryTextArea.addKeyListener(
                new KeyAdapter() {
                    public void keyPressed(KeyEvent e) {
                        // Enter submits the query. The event is not consumed, so the text area
                        // still handles the key after the query has run.
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            performQuery();
                        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                            dispose();
                        }
                    }
                }
            );
		}
		return queryTextArea;
	}
	private JPanel getControlPanel() {
		if(controlPanel == null) {
			controlPanel = new JPanel();
			controlPanel.add(getQueryButton(), null);
			controlPanel.add(getCancelButton(), null);
		}
		return controlPanel;
	}
	private JButton getQueryButton() {
		if(queryButton == null) {
			queryButton = new JButton();
			queryButton.setText("Query");
			queryButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						performQuery();
					}
				}
            );
		}
		return queryButton;
	}
    
    /**
     * Empty or whitespace-only text does nothing, and the status label keeps its previous text.
     * Otherwise the order matters: the reader gets the query first, then the owning dialog
     * refreshes its selected table, and only then is the reader's status read for the label.
     */
    private void performQuery() {
        String query = queryTextArea.getText().trim();
        
        if (! query.equals("")) {
            dbreader.setRes(query);
            dbdialog.updateSelectedTable();

            // update query status
            infoLabel.setText(dbreader.getStatus());
        }
    }
    
	private JButton getCancelButton() {
		if(cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setText("Cancel");
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			});
		}
		return cancelButton;
	}
    
	private JScrollPane getQueryScrollPane() {
		if(queryScrollPane == null) {
			queryScrollPane = new JScrollPane();
			queryScrollPane.setViewportView(getQueryTextArea());
		}
		return queryScrollPane;
	}

}
