package free.general;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * this class implements the FileFilter class. It could be used as a file
 * filter.
 * 
 */
public class FWFileFilter extends FileFilter {

    /**
     * Stored extensions are compared exactly with the lowercased file extension, so only lowercase
     * entries can ever match.
     */
    private Vector<String> extContainer; // the vector containter to store
                                         // file extenions

    private boolean isNull = false; // judge whether the extension is null

    /**
     * constructor of the file filter which does not conatin any file extension
     * 
     * 
     */
    public FWFileFilter() {
        extContainer = new Vector<String>();
    }

    /**
     * constructor of the file filter
     * 
     * @param extension
     *            means a string array of file extension
     * 
     */
    public FWFileFilter(String[] extension) {
        this();
        for (int i = 0; i < extension.length; i++) {
            addFileExtension(extension[i]);
        }
    }

    /**
     * constructor of the file filter
     * 
     * @param extension
     *            means the file extension
     * 
     */
    public FWFileFilter(String extension) {
        this();
        addFileExtension(extension);
    }

    /**
     * function to add one file extension to the file filter
     * 
     * @param extension
     *            means the file extension
     * 
     */
    public void addFileExtension(String extension) {
        // A null or empty extension is not stored. It sets isNull, which accepts files without an
        // extension and adds " .* *" to the description.
        if (extension != null && !extension.equals("")) {
            extContainer.add(new String(extension));
        } else {
            isNull = true;
        }
    }

    /**
     * function to get the extension of a file
     * 
     * 
     */
    public static String getExtension(File file) {
        String extension = null;
        String s = file.getName();
        int i = s.lastIndexOf('.');

        // A leading dot (".profile") or a trailing dot ("a.") gives null. "Data.TXT" gives "txt".
        if (i > 0 && i < s.length() - 1)
            extension = s.substring(i + 1).toLowerCase();
        return extension;
    }

    /**
     * function to check is the input file matched for the current filffer
     * 
     * 
     */
    public boolean accept(File file) {
        // Directories always pass, so the chooser can still be navigated.
        if (file.isDirectory()) {
            return true;
        }
        boolean isAccepted = true;
        String extension = getExtension(file);
        // With no stored extensions the loop never runs, so every file that has an extension is
        // accepted.
        if (extension != null) {
            for (String ext : extContainer) {
                if (extension.equals(ext)) {
                    return true;
                } else {
                    isAccepted = false;
                }
            }
            return isAccepted;
        }
        // A file without an extension passes only when isNull was set.
        if (isNull) {
            return true;
        }
        return false;
    }

    /**
     * function tp get the description of the current filter
     * 
     * 
     */
    public String getDescription() {
        // For {"txt","csv"} this gives "( *.txt *.csv )Filt Files".
        String description = "(";

        for (String ext : extContainer) {
            description = description + " *." + ext;
        }
        if (isNull) {
            description = description + " .* *";
        }

        return description + " )Filt Files";
    }

}
