package free.ui;

import free.general.FWFileFilter;

import java.io.File;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * This class manages the files' I/O operation
 * 
 * 
 */

public class FileManager {

    /**
     * Index of the next entry of dirContents that nextFile returns.
     */
    private int i;

    private int result;

    private File Dir = null; // input directory

    private File[] dirContents = null; // input object file, or read all files

    private FWFileFilter filefilter = null; // a filter for filtering certain
                                            // form s of files

    private String currentDir = null; // the current dir

    private File currentFile = null; // the current file

    private JFileChooser fchooser = null; // get the JFileChooser

    /**
     * constructor method Using a filter to filt certain file
     * 
     * 
     */
    public FileManager(String fileDir, String[] fileType) {
        // this(fileDir) lists the directory first, and the filter is set afterwards.
        // FileManager(String) alone leaves filefilter null.
        this(fileDir);
        filefilter = new FWFileFilter(fileType);
    }

    /**
     * constructor method Filt certain file
     * 
     * 
     */
    public FileManager(String fileDir, String fileType) {
        this(fileDir);
        filefilter = new FWFileFilter(fileType);
    }

    /**
     * constructor method
     * 
     * 
     */
    public FileManager() {
        Dir = new File("");
        filefilter = new FWFileFilter();
    }

    /**
     * constructor method
     * 
     * 
     */
    public FileManager(String fileDir) {
        Dir = new File(fileDir);
        filter(Dir);
    }

    /**
     * function to filt read files
     * 
     * 
     */
    public void filter(File dir) {
        i = 0;
        // If the path is missing or is not a directory, dirContents keeps its earlier value, which
        // is null on the first call.
        if (dir.exists() && dir.isDirectory()) {
            dirContents = dir.listFiles();
        } else {
            System.out.println("Directory " + dir.getPath() + " doesn't exist!");
        }

    }

    /**
     * function to set current directory
     * 
     * 
     */
    public void setnowDir(String path) {
        this.currentDir = path;
        currentFile = new File(currentDir);
    }

    /**
     * function to getdirectory
     * 
     * 
     */
    public String getDir() {
        return currentDir;
    }

    /**
     * function to get the current file
     * 
     * 
     */
    public String getCurrentFile() {
        // These getters need a current file, set by setnowDir, nextFile or getFileChooser.
        return currentFile.getName();
    }

    /**
     * function to get the file size
     * 
     * 
     */
    public String getfileSize() {
        return new Long(currentFile.length()).toString();
    }

    /**
     * function to get time tamp of current file
     * 
     * 
     */
    public String getfileTimeStamp() {
        return new Date(currentFile.lastModified()).toString();
    }

    /**
     * function to test is the current file is a directory
     * 
     * 
     */
    public boolean isFileSelected() {
        // True when the current file is a directory.
        return currentFile.isDirectory();
    }

    /**
     * function to read next file
     * 
     * 
     */
    public File nextFile() {
        // Ends the JVM with status 1 when the list is exhausted or was never read, so call hasFile
        // first.
        if (dirContents != null) {
            if (i < dirContents.length) {
                i++;
                return currentFile = dirContents[i - 1];
            } else {
                i++;
                System.out.println("File not exist!");
                System.exit(1);
            }
        } else {
            System.out.println("No file in the directory!");
            System.exit(1);
        }
        return (new File(""));
    }

    /**
     * function to test whether there are remain files to read
     * 
     * 
     */
    public boolean hasFile() {
        // True while i < dirContents.length. Requires that the directory was listed.
        if ((i + 1) > dirContents.length) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * function to open or save files
     * 
     * 
     */
    public String getFileChooser(JFrame parframe, String option) {

        // The chooser is created once, so it keeps its last directory between calls.
        if (fchooser == null) {
            if (Dir != null) {
                fchooser = new JFileChooser(Dir.getPath());
            } else {
                fchooser = new JFileChooser();
            }
        }
        fchooser.addChoosableFileFilter(filefilter);
        // Without the accept-all option, only the added filters are offered.
        fchooser.setAcceptAllFileFilterUsed(false);
        // Any option other than "open" (case-insensitive) opens a save dialog.
        if (option.equalsIgnoreCase("open")) {
            result = fchooser.showOpenDialog(parframe);
        } else {
            result = fchooser.showSaveDialog(parframe);
        }
        // On approval, currentFile and currentDir are updated and the absolute path is returned.
        // Cancel or error returns null.
        if (result == JFileChooser.APPROVE_OPTION && fchooser.getSelectedFile() != null) {
            currentFile = fchooser.getSelectedFile();
            currentDir = fchooser.getSelectedFile().getParent();
            return currentFile.getAbsolutePath();
        }
        return null;
    }

}
