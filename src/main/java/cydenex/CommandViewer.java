/*
 * Shows an internal frame where the user writes statements for a generated class's main method,
 * edits its import lines in a separate pane, then compiles and runs the class, or reruns it,
 * through a CydeNex instance while a ConsoleViewer shows the process. The constructors store the
 * code, imports, class name and class path, and initialize builds the panels through getter
 * methods that create each component on first call and return the same one after. The compile,
 * run, load and save buttons share actionPerformed, which tells them apart by action command. The
 * run and compile buttons set deployment and start a thread whose run method calls runCompile. The
 * class-name button rewrites the name inside the source through loadCode, and the Load button
 * replaces jarNames, the class path passed to CydeNex.
 */
package cydenex;

import free.ui.FileManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 *  Java class which controls the main dialogue of JavaCallaBex Compiler
 */
public class CommandViewer extends JInternalFrame 
  implements Runnable, ActionListener{
  
  /**
   * Owner frame passed to the file chooser for the load and save dialogs.
   */
  public JFrame parFrame;
  /**
   * jarNames is the class path given to runOnly and compileAndRun. deployment selects the branch
   * in runCompile and is set by actionPerformed before the worker thread starts.
   */
  public String codes, importPackages, className, jarNames, deployment;
  private JPanel jContentPane = null;
  private JButton compileButton = null;
  private JButton commandPaneUndoButton = null;
  private JButton commandPaneRedoButton = null;
  private JButton commandPaneCutButton = null;
  private JButton commandPanePasteButton = null;
  private JButton commandPaneCopyButton = null;
  private JButton importPaneUndoButton = null;
  private JButton importPaneRedoButton = null;
  private JButton importPaneCutButton = null;
  private JButton importPanePasteButton = null;
  private JButton importPaneCopyButton = null;
  private JButton loadButton = null;
  private JButton saveButton = null;
  private JButton setClassNameButton = null;
  private JButton importNewPackageButton = null;
  private JButton runClassButton = null;
  private JPanel setClassPanel = null;  
  private JPanel importNewPackagePanel = null;  
  private JPanel commandPanel = null;  
  private JPanel loadSavePanel = null;  
  private JPanel importPanel = null;  
  private JScrollPane commandScrollPane = null;  
  private JScrollPane importScrollPane = null;  
  private JPanel setClassSubPanel1, setClassSubPanel2;
  private CommandLineTextArea commandTextArea = null;
  private CommandLineTextArea importTextArea = null;
  private JTextField setClassTextField = null;
  private JTextField importNewPackageTextField = null;
  private JToolBar commandToolBar = null;
  private JToolBar importToolBar = null;
  private JLabel classNameLabel;
  private FileManager fileManager = null;
  private CydeNex cydeNex = null;
  private CommandReader commandReader;
  /**
   * Thread most recently started by actionPerformed. run() compares the current thread with it, so
   * only the latest one does any work.
   */
  private Thread run = null;
  private ConsoleViewer consoleViewer = null;
  private ImageIcon cutImage, pasteImage, copyImage;
  private String filePath;
  private String commandText;
  /**
   * headerString and endString are built once in getCommandTextArea to wrap the initial code.
   * header holds the text up to the class name during loadCode.
   */
  private String header, headerString, endString;
  /**
   * Offset just after the first "class " in the command text, used by loadCode to split out the
   * old name.
   */
  private int nameIndex;
  private File file;
  private String fileName;
  
  /**
  *  Java method to constructor using Swing component elements
  */
  public CommandViewer(JFrame parFrame, String codes, 
    String importPackages, String className, String jarNames) {
  	// The flags make the frame resizable, closable, maximizable and iconifiable. The "Compiler"
  	// title is replaced later in initialize.
  	super("Compiler",true, true, true, true);
  	this.parFrame=parFrame;
    this.codes=codes;
    this.importPackages=importPackages;
  	this.jarNames=jarNames;
  	this.className=className;
  	// Runs before the console viewer and file manager exist. This is fine because those are used
  	// only from button handlers.
  	initialize(codes, importPackages, className);
  	// Only shown and used once a run or compile starts, from run() and runCompile.
  	consoleViewer=new ConsoleViewer();
  	consoleViewer.setLocation(200,350);
  	// The chooser starts in the working directory from the user.dir system property.
  	fileManager=new FileManager(System.getProperty("user.dir"),"java");
  }
  
  /**
  *  Java method to constructor using Swing component elements
  */
  public CommandViewer(JFrame parFrame, String codes, 
    String importPackages, String className) {
  	// The base jar alone becomes the class path, with no trailing separator, unlike the
  	// one-argument constructor.
  	this(parFrame, codes, importPackages, className, 
  	  "javastatsoft_beta1.3.jar");
  }

  /**
  *  Java method to constructor
  */
  public CommandViewer(JFrame parFrame) {
  	
  	// Opens with a sample session: example statements for the body of main, the imports they use,
  	// the class name StatClass1, and the base jar followed by the path separator.
  	this(parFrame, 
    // Java control flow statements, such as for, if/else:
    "/* Java flow control */ \n" + 
    
    "\t for(int i=0; i < 10; i++) System.out.println(Math.pow(1.0+i,2.0));\n" + 
    "\t double x=6.2, y=3.4;\n" + 
    "\t if(x > y) System.out.println(\"x is greater than y\");\n" + 
      	  	"\t else System.out.println(\"x is not greater than y\"); \n" +
    
    //Invoke statistical analysis engine:
    "/* Invokes JavaCallaBex */ \n" + 
      	  	"\t new Main(); \n" + 
    
    //using the plot class
    "/* packages: javastat and statgraphics */ \n" + 
    "\tdouble [] sortedTime={59,115,156,268,329,353,365,431,464,475,563,638,700};\n" +
    "\tdouble [] sortedSurvivalEstimate={0.96,0.92,0.88,0.84,0.81,0.77,0.73,0.69,0.64,0.60,0.55,0.50,0.50};\n" +
    "\tSurvivalEstimatePlot survivalEstimatePlot = new SurvivalEstimatePlot(\"Survival Data\",sortedTime,sortedSurvivalEstimate);\n" +
    "\tPlotFrame pf=new PlotFrame(\"Kaplan-Meier Estimate Plot\",survivalEstimatePlot.getPlot(),500,270); \n" + 
      	  	"\t new PlotFrameFactory().putPlotFrame(pf); \n" +
      	  	
      	 //using the dialog class
      	 "/* packages: javadialog */ \n" +
      	 "\tString [] st=new String[]{\"Response\",\"Variable 1\",\"Variable 2\",\"Variable 3\"};\n" +
      	 "\t new LinearRegressionDialog(st).setVisible(true);",
      	 
      	 
      	  	// import statements:
      	  	"import statgraphics.util.PlotFrame;\nimport statgraphics.survival.SurvivalEstimatePlot; \nimport callabex.util.PlotFrameFactory; \nimport callabex.Main; \nimport bravivio.statistics.regression.LinearRegressionDialog;",
      	  	
      	  	 //class name
      	  	 "StatClass1", 
      	  	 
//class path:
      	    "javastatsoft_beta1.3.jar" + File.pathSeparator);
  }

  /**
  * This method initializes this
  */
  private void initialize(String codes, String importPackages, String className) {
  	// CydeNex must exist before the content pane is built, because getCommandTextArea reads
  	// cydeNex.getClassName() to write the class header.
  	cydeNex=new CydeNex(className);
  	this.setSize(600, 500);
  	// Builds the whole component tree. codes and importPackages reach the editors only through
  	// this first call.
  	this.setContentPane(getJContentPane(codes, importPackages));
  	this.setTitle("JavaCallaBex-Command Frame");
  	this.setLocation(120,0);
  	//Discard the frame's contents when it is closed:
  	this.addInternalFrameListener(new InternalFrameAdapter(){ 
      public void internalFrameClosed(InternalFrameEvent e){
        // Releases the frame's resources once it has been closed. dispose fires this event again,
        // so the listener is removed first.
        CommandViewer.this.removeInternalFrameListener(this);
        CommandViewer.this.dispose();
      }
    });
  }

  /**
  * This method initializes jContentPane
  */
  private JPanel getJContentPane(String codes, String importPackages) {
  	// Every getter in this class follows this lazy pattern, so a second call returns the existing
  	// component and ignores any new arguments.
  	if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(new BorderLayout());
      // The run button sits at the bottom, the class, package and load/save controls at the top,
      // and the editors fill the middle.
      jContentPane.add(getCompileButton(),BorderLayout.SOUTH);
      jContentPane.add(getSetClassPanel(),BorderLayout.NORTH);
      jContentPane.add(getCommandPanel(codes, importPackages),BorderLayout.CENTER);
  	}
  	return jContentPane;
  }

  /**
  * This method initializes compileButton
  */
  private JButton getCompileButton() {
  	if (compileButton == null) {
      compileButton = new JButton();
      // The label doubles as the action command that actionPerformed matches. Swing uses the text
      // when no command is set, so renaming the button changes dispatch.
      compileButton.setText("Compile and Run");
      compileButton.addActionListener(this);
  	}
  	return compileButton;
  }

  /**
  *  Java method to set class panel
  */
  private JPanel getSetClassPanel(){
  	if(setClassPanel==null){
      setClassPanel=new JPanel();
      setClassPanel.setLayout(new BorderLayout());
      setClassSubPanel1=new JPanel();
      setClassSubPanel1.setLayout(new FlowLayout());
      setClassSubPanel2=new JPanel();
      setClassSubPanel2.setLayout(new FlowLayout());
      classNameLabel=new JLabel("Class Name");
      setClassSubPanel1.add(classNameLabel);
      setClassSubPanel1.add(getSetClassTextField());
      // The package row goes at the top, the name field on the left, the declare and run buttons
      // in the middle, and load/save at the bottom.
      setClassPanel.add(setClassSubPanel1,BorderLayout.WEST);
      setClassSubPanel2.add(getSetClassNameButton(),null);
      setClassSubPanel2.add(getRunClassButton(),null);
      setClassPanel.add(setClassSubPanel2,BorderLayout.CENTER);
      setClassPanel.add(getLoadSavePanel(),BorderLayout.SOUTH);
      setClassPanel.add(getImportNewPackagePanel(),BorderLayout.NORTH);      	
    }
    return setClassPanel;
  }
  
  /**
  *  Java method to set import panel
  */
  private JPanel getImportNewPackagePanel(){
  	if(importNewPackagePanel==null){
  	  importNewPackagePanel=new JPanel();
      importNewPackagePanel.setLayout(new BorderLayout());
      importNewPackagePanel.add(getImportNewPackageTextField(),BorderLayout.CENTER);
      importNewPackagePanel.add(new JLabel("Load New Package(s)"),BorderLayout.WEST);

      importNewPackagePanel.add(getImportNewPackageButton(),BorderLayout.EAST);
  	}
  	return importNewPackagePanel;
  }

  /**
  *  Java method to set class textfield
  */
  private JTextField getSetClassTextField(){
  	if(setClassTextField==null){ 
  	  // Sized to 30 columns and starts empty. Its text is the name given to setClassName and, for
  	  // a plain run, to runOnly.
  	  setClassTextField=new JTextField(30);
  	}
  	return setClassTextField;
  }

  /**
  *  Java method to import package textfield
  */
  private JTextField getImportNewPackageTextField(){
  	if(importNewPackageTextField==null){
  	  // Sample text in which semicolons separate jar names. The Load button turns them into path
  	  // separators.
  	  importNewPackageTextField=new JTextField("A.jar;B.jar;C.jar"); 
  	}
  	return importNewPackageTextField;
  }

  /**
  *  Java method to set the class name
  */
  private JButton getSetClassNameButton(){
  	// Created the first time getSetClassPanel or runCompile asks for it. runCompile and run() also
  	// use this getter to toggle the button.
  	if(setClassNameButton==null){ 
  	  setClassNameButton=new JButton();
  	  setClassNameButton.setText("Class Declaration");
      setClassNameButton.addActionListener(new ActionListener(){ 
        public void actionPerformed(ActionEvent e){
          // The compiler's name is updated first, because loadCode writes
          // cydeNex.getClassName() into the source.
          cydeNex.setClassName(setClassTextField.getText());
          loadCode();    
        }
      });
  	}	
  	return setClassNameButton;
  }

  /**
  *  Java method to load new packages
  */
  private JButton getImportNewPackageButton(){
  	if(importNewPackageButton==null){
  	  importNewPackageButton=new JButton("Load");
  	  importNewPackageButton.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          // Rebuilds the class path each time, so a press replaces jars loaded earlier rather than
          // adding to them. Example: field text "A.jar;B.jar" gives
          // "javastatsoft_beta1.3.jar:A.jar:B.jar" on Linux.
          jarNames="javastatsoft_beta1.3.jar"+File.pathSeparator+importNewPackageTextField.getText().replace(";",File.pathSeparator);
        }
  	  });	
  	}
  	return importNewPackageButton;
  }

  /**
  *  Java method to run the class
  */
  private JButton getRunClassButton(){
  	if(runClassButton==null){ 
  	  runClassButton=new JButton();
  	  runClassButton.setText("Run *.class");
  	  // Its action command "Run *.class" sends actionPerformed down the run-only path.
  	  runClassButton.addActionListener(this);
  	}
  	return runClassButton;
  }

  /**
  * This method initializes commandScrollPane
  */
  private JScrollPane getCommandScrollPane(String codes) {
  	if (commandScrollPane == null) {
      commandScrollPane = new JScrollPane();
      commandScrollPane.setViewportView(getCommandTextArea(codes));
  	}
  	return commandScrollPane;
  }

  /**
  * This method initializes commandTextArea
  */
  private CommandLineTextArea getCommandTextArea(String codes) {
  	if (commandTextArea == null) {
  	  commandTextArea = new CommandLineTextArea();
  	  // Wraps the given statements in a class with a main method. With StatClass1, the text starts
  	  // "public class StatClass1 {" followed by the main signature, then codes, then endString
  	  // closes main and the class.
  	  headerString = "public class "+cydeNex.getClassName()+" {\n" +
        "    public static void main(String[] args) {\n";
  	  endString = "    }\n}";
  	  commandTextArea.setText(headerString+codes+endString);
  	  // Tabs display four columns wide, matching the four-space indent of the generated header.
  	  commandTextArea.setTabSize(4);
  	}
  	return commandTextArea;
  }

  /**
  * This method initializes commandPanel
  */
  private JPanel getCommandPanel(String codes, String importPackages) {
  	if (commandPanel == null) {
      commandPanel = new JPanel();
      commandPanel.setLayout(new BorderLayout());
      // The statement editor fills the centre, with its toolbar on the left and the import pane
      // above it.
      commandPanel.add(getCommandScrollPane(codes), BorderLayout.CENTER);
      commandPanel.add(getCommandToolBar(), BorderLayout.WEST);
      commandPanel.add(getImportPanel(importPackages), BorderLayout.NORTH);
  	}
  	return commandPanel;
  }

  /**
  * This method initializes commandToolBar
  */
  private JToolBar getCommandToolBar() {
  	if (commandToolBar == null) {
      commandToolBar = new JToolBar();
      commandToolBar.setOrientation(JToolBar.VERTICAL);
      commandToolBar.setFloatable(false);
      commandToolBar.add(getCommandPaneUndoButton());
      commandToolBar.add(getCommandPaneRedoButton());
      commandToolBar.add(getCommandPaneCutButton());
      commandToolBar.add(getCommandPanePasteButton());
      commandToolBar.add(getCommandPaneCopyButton());
  	}
  	return commandToolBar;
  }

  /**
  * This method initializes commandPaneUndoButton
  */
  private JButton getCommandPaneUndoButton() {
  	if (commandPaneUndoButton == null) {
      commandPaneUndoButton = new JButton();
      commandPaneUndoButton.setText("U");
      commandPaneUndoButton.setToolTipText("undo");
      commandPaneUndoButton.addMouseListener(new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
          // Undo and redo go through the text area's own manager, and only when it reports
          // something to undo. Focus returns to the editor so typing can continue. This button
          // acts on mouse press, the others on click.
          if (commandTextArea.getManager().canUndo()) {
            commandTextArea.getManager().undo();
            commandTextArea.requestFocus();
          }
        }
        });
      }
      return commandPaneUndoButton;
  }

  /**
  * This method initializes commandPaneRedoButton
  */
  private JButton getCommandPaneRedoButton() {
  	if (commandPaneRedoButton == null) {
      commandPaneRedoButton = new JButton();
      commandPaneRedoButton.setText("R");
      commandPaneRedoButton.setToolTipText("redo");
      commandPaneRedoButton.addMouseListener(new MouseAdapter() {
      	public void mouseClicked(MouseEvent e) {
      	  // Redoes only when the manager has an undone edit to restore.
      	  if (commandTextArea.getManager().canRedo()) {
            commandTextArea.getManager().redo();
            commandTextArea.requestFocus();
          }
        }
      });
  	}
  	return commandPaneRedoButton;
  }

  /**
  * This method initializes commandPaneCutButton
  */
  private JButton getCommandPaneCutButton() {
  	if (commandPaneCutButton == null) {
      // The icon is looked up next to this class in the cydenex package.
      cutImage=new ImageIcon(cydenex.CommandViewer.class.getResource("cut.gif"));
      commandPaneCutButton = new JButton();
      commandPaneCutButton.setIcon(cutImage);
      commandPaneCutButton.setToolTipText("cut");
      commandPaneCutButton.addMouseListener(new MouseAdapter() {
      	public void mouseClicked(MouseEvent e) {
      	  // Cut, paste and copy use the text area's clipboard methods on its current selection.
      	  commandTextArea.cut();
          commandTextArea.requestFocus();
      	}
  	  });
  	}
  	return commandPaneCutButton;
  }

  /**
  * This method initializes commandPanePasteButton
  */
  private JButton getCommandPanePasteButton() {
  	if (commandPanePasteButton == null) {
      // Same resource lookup as the cut icon. The field keeps whichever icon was created last.
      pasteImage=new ImageIcon(cydenex.CommandViewer.class.getResource("paste.gif"));
      commandPanePasteButton = new JButton();
      commandPanePasteButton.setIcon(pasteImage);
      commandPanePasteButton.setToolTipText("paste");
      commandPanePasteButton.addMouseListener(new MouseAdapter() {
      	public void mouseClicked(MouseEvent e) {
      	  commandTextArea.paste();
      	  commandTextArea.requestFocus();
      	}
  	  });
  	}
  	return commandPanePasteButton;
  }

  /**
  * This method initializes commandPaneCopyButton
  */
  private JButton getCommandPaneCopyButton() {
  	if (commandPaneCopyButton == null) {
      copyImage = new ImageIcon(cydenex.CommandViewer.class.getResource("copy.gif"));
      commandPaneCopyButton = new JButton();
      commandPaneCopyButton.setIcon(copyImage);
      commandPaneCopyButton.setToolTipText("copy");
      commandPaneCopyButton.addMouseListener(new MouseAdapter() {
      	public void mouseClicked(MouseEvent e) {
      	  commandTextArea.copy();
        commandTextArea.requestFocus();
      }
  	  });
  	}
  	return commandPaneCopyButton;
  }

  /**
  * This method initializes importPanel
  */
  private JPanel getImportPanel(String importPackages) {
  	if (importPanel == null) {
      importPanel = new JPanel();
      importPanel.setLayout(new BorderLayout());
      importPanel.add(getImportScrollPane(importPackages), BorderLayout.CENTER);
      importPanel.add(getImportToolBar(), BorderLayout.WEST);
  	}
  	return importPanel;
  }

  /**
  * This method initializes importTextArea
  */
  private CommandLineTextArea getImportTextArea(String importPackages) {
  	if (importTextArea == null) {
  	  importTextArea = new CommandLineTextArea();
      importTextArea.setText(importPackages);
      importTextArea.setTabSize(4);
  	}
  	return importTextArea;
  }

  /**
  * This method initializes importScrollPane
  */
  private JScrollPane getImportScrollPane(String importPackages) {
  	if (importScrollPane == null) {
  	  importScrollPane = new JScrollPane();
  	  // In the NORTH slot of a BorderLayout only the preferred height counts, so the import pane
  	  // is 100 pixels tall and stretched to full width. The width of 3 has no effect.
  	  importScrollPane.setPreferredSize(new Dimension(3,100));
  	  importScrollPane.setViewportView(getImportTextArea(importPackages));
  	}
  	return importScrollPane;
  }

  /**
  * This method initializes importToolBar
  */
  private JToolBar getImportToolBar() {
  	if (importToolBar == null) {
  	  importToolBar = new JToolBar();
  	  importToolBar.setFloatable(false);
  	  importToolBar.setOrientation(JToolBar.VERTICAL);
  	  // Same five actions as the command toolbar, but bound to the import text area.
  	  importToolBar.add(getImportPaneUndoButton());
  	  importToolBar.add(getImportPaneRedoButton());
      importToolBar.add(getImportPaneCutButton());
  	  importToolBar.add(getImportPanePasteButton());
  	  importToolBar.add(getImportPaneCopyButton());
  	}
  	return importToolBar;
  }

  /**
  * This method initializes importPaneUndoButton
  */
  private JButton getImportPaneUndoButton() {
  	if (importPaneUndoButton == null) {
      importPaneUndoButton = new JButton();
      importPaneUndoButton.setToolTipText("undo");
      importPaneUndoButton.setText("U");
      importPaneUndoButton.addMouseListener(new MouseAdapter() {
      	public void mouseClicked(MouseEvent e) {
      	  if (importTextArea.getManager().canUndo()) {
            importTextArea.getManager().undo();
            importTextArea.requestFocus();
          }
        }
      });
  	}
  	return importPaneUndoButton;
  }

  /**
  * This method initializes importPaneRedoButton
  */
  private JButton getImportPaneRedoButton() {
  	if (importPaneRedoButton == null) {
      importPaneRedoButton = new JButton();
      importPaneRedoButton.setToolTipText("redo");
      importPaneRedoButton.setText("R");
      importPaneRedoButton.addMouseListener(new MouseAdapter() {
      	public void mouseClicked(MouseEvent e) {
      	  if (importTextArea.getManager().canRedo()) {
            importTextArea.getManager().redo();
            importTextArea.requestFocus();
          }
        }
      });
  	}
  	return importPaneRedoButton;
  }
  
  /**
  * This method initializes importPaneCutButton
  */
  private JButton getImportPaneCutButton() {
  	if (importPaneCutButton == null) {
        // Creates a second icon and reassigns cutImage, so the field refers to the import pane's
        // icon after both toolbars are built.
        cutImage=new ImageIcon(cydenex.CommandViewer.class.getResource("cut.gif"));
        importPaneCutButton = new JButton();
        importPaneCutButton.setIcon(cutImage);
      importPaneCutButton.setToolTipText("cut");
      importPaneCutButton.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          importTextArea.cut();
          importTextArea.requestFocus();
        }
      });
    }
    return importPaneCutButton;
  }

  /**
  * This method initializes importPanePasteButton
  */
  private JButton getImportPanePasteButton() {
  	if (importPanePasteButton == null) {
      pasteImage=new ImageIcon(cydenex.CommandViewer.class.getResource("paste.gif"));
      importPanePasteButton = new JButton();
      importPanePasteButton.setIcon(pasteImage);
      importPanePasteButton.setToolTipText("paste");
      importPanePasteButton.addMouseListener(new MouseAdapter() {
      	public void mouseClicked(MouseEvent e) {
      	  importTextArea.paste();
          importTextArea.requestFocus();
      	}
  	  });
  	}
  	return importPanePasteButton;
  }

  /**
  * This method initializes importPaneCopyButton
  */
  private JButton getImportPaneCopyButton() {
  	if (importPaneCopyButton == null) {
      copyImage=new ImageIcon(cydenex.CommandViewer.class.getResource("copy.gif"));
      importPaneCopyButton = new JButton();
      importPaneCopyButton.setIcon(copyImage);
      importPaneCopyButton.setToolTipText("copy");
      importPaneCopyButton.addMouseListener(new MouseAdapter() {
      	public void mouseClicked(MouseEvent e) {
      	  importTextArea.copy();
        importTextArea.requestFocus();
      }
  	  });
  	}
  	return importPaneCopyButton;
  }

  /**
  * This method initializes loadSavePanel
  */
  private JPanel getLoadSavePanel(){
  	// Uses the panel's default flow layout, so the two buttons sit side by side.
  	if(loadSavePanel==null){
  	  loadSavePanel=new JPanel();
  	  loadSavePanel.add(getLoadButton(),null);
  	  loadSavePanel.add(getSaveButton(),null);
  	}
  	return loadSavePanel;
  }

  /**
  * This method initializes loadButton
  */
  private JButton getLoadButton(){
  	if(loadButton==null){ 
  	  loadButton=new JButton();
  	  loadButton.setText("Load Source Code");
  	  loadButton.addActionListener(this);
  	}
  	return loadButton;
  }

  /**
  * This method initializes saveButton
  */
  private JButton getSaveButton(){
  	if(saveButton==null){ 
  	  saveButton=new JButton();
  	  saveButton.setText("Save Source Code");
  	  saveButton.addActionListener(this);
  	}
  	return saveButton;
  }
  
  /**
  *  Java method to run and compile
  */
  public void runCompile(){
  	// Runs on the worker thread, and deployment must already be set by actionPerformed. The
  	// console starts monitoring before the process is launched and is attached to
  	// cydeNex.getProcess() only after the launch, when a process exists.
  	if(deployment.equalsIgnoreCase("Run")){
  	  consoleViewer.monitor();
  	  // Runs the already-compiled class named in the text field, with jarNames as the class path,
  	  // without writing source.
  	  cydeNex.runOnly(jarNames, setClassTextField.getText());
      getRunClassButton().setEnabled(true);
      consoleViewer.start(cydeNex.getProcess());
  	}else if(deployment.equalsIgnoreCase("Compile and Run")){
      // The source file is prepared from the current editor contents, imports first and then the
      // class text, before compileAndRun uses it.
      cydeNex.setFile();
      cydeNex.setSource(importTextArea.getText(),commandTextArea.getText());
      consoleViewer.monitor();
      cydeNex.compileAndRun(jarNames);
      // Re-enables the class-name button that run() disabled before this compile began.
      getSetClassNameButton().setEnabled(true);
      consoleViewer.start(cydeNex.getProcess());  		
  	}
  }
      
  /**
  *  Java method to replace the class name in the code
  */
  private void loadCode(){
    // Reads the live editor text, so any manual edits to the class line are kept apart from the
    // name itself.
    commandText=commandTextArea.getText();
    //position just after the "class " keyword
    nameIndex = commandText.indexOf("class ")+"class ".length();
    header=commandText.substring(0,nameIndex);
    commandText=commandText.substring(nameIndex);
    // The remainder "StatClass1 {" has its space at 10 and brace at 11. Since 11 is not less than
    // 10, the else branch keeps "{..." and the result is "public class NewName{". For
    // "StatClass1{" the brace comes first and is kept the same way.
    if(commandText.indexOf("{")<commandText.indexOf(" ")){
      // The old name runs into the brace: the name goes, the brace stays.
      commandText=commandText.substring(Math.max(commandText.indexOf("{"),0));
    }else{
      commandText=commandText.substring(commandText.indexOf(" ")+1);
    }
    // Uses the name held by cydeNex, so callers set it there first, as the class-name button does.
    commandTextArea.setText(header+cydeNex.getClassName()+commandText);
  }
  
  /**
  *  Java method to response command event
  */
  public void actionPerformed(ActionEvent event){
  	// Each command string equals a button's label, which Swing uses as the default action command.
  	if(event.getActionCommand().equals("Run *.class")){
      deployment="Run";
      // A new daemon thread runs each job so compiling and running stay off the event thread.
      // Being a daemon, it does not keep the program alive on exit. Each press replaces run.
      run = new Thread(this);
      run.setDaemon(true);
      run.start();
    }else if(event.getActionCommand().equals("Compile and Run")){
      deployment="Compile and Run";
      run = new Thread(this);
      run.setDaemon(true);
      run.start();
    }else if(event.getActionCommand().equals("Load Source Code")){
      // A null path is taken as a cancelled dialog.
      filePath=fileManager.getFileChooser(parFrame,"open");
      if(filePath!=null){
  	    file=new File(filePath);
  	    // The reader's import text goes to the import pane and its remaining text to the command
  	    // pane.
  	    commandReader=new CommandReader(file);
  	    importTextArea.setText(commandReader.getImports());
  	    commandTextArea.setText(commandReader.getText());
  	    // Moving both carets to 0 scrolls each editor back to the top of the loaded text.
  	    commandTextArea.setCaretPosition(0);
  	    importTextArea.setCaretPosition(0);
  	    fileName=file.getName();
  	    // Drops the last five characters, the length of ".java", so "StatClass1.java" gives
  	    // "StatClass1". The class-name text field is left unchanged.
  	    cydeNex.setClassName(fileName.substring(0,fileName.length()-5));
      }else{
  	    System.out.println("canceled");
      } 
    }else if(event.getActionCommand().equals("Save Source Code")){
      filePath=fileManager.getFileChooser(parFrame,"save");
      if(filePath!=null){
  	    // Imports and command text are joined with a newline into one file, in the same order as
  	    // the two panes.
  	    new CommandWriter(filePath).Save(importTextArea.getText()+"\n"+commandTextArea.getText());
      }else{
  	    System.out.println("canceled");
      }
  	}
  }
  
  /**
  *  Java multi-thread method
  */
  public void run(){
  	try{
  	  // A thread started by an earlier press finds that run now points to a newer thread and does
  	  // nothing.
  	  if(Thread.currentThread()==run){
  	  	if(deployment.equalsIgnoreCase("Compile and Run")){
  	  	  // Only the compile path locks the class-name button, until runCompile re-enables it
  	  	  // after compileAndRun.
  	  	  getSetClassNameButton().setEnabled(false);
  	    }
  	    // The console is made visible before the job starts so its output has somewhere to appear.
  	    consoleViewer.setVisible(true);
  	    runCompile();
  	  }
  	}catch(Exception e){
  	  // Any exception from compiling or running has its message appended to the end of the
  	  // statement editor.
  	  commandTextArea.append(e.getMessage());
    }
  }
}
