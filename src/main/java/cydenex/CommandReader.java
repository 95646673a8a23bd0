package cydenex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * this file reads Java file, extracts the imports section.
 */
public class CommandReader {

    /**
     * Java file
     */
    private File rfile;

    /**
     * contents for import.
     */
    private StringBuffer imports;

    /**
     * contents for text.
     */
    private StringBuffer text;

    /**
     * Constructs a <code>CommandReader</code> object.
     * 
     * @param file
     */
    public CommandReader(File file) {
        this.rfile = file;
        imports = new StringBuffer();
        text = new StringBuffer();
        try {
            FileReader fileinstr = new FileReader(rfile);
            BufferedReader input = new BufferedReader(fileinstr);
            String line = null;
            // read import area
            boolean isImportArea = true;
            // inside a "/* */" comment
            boolean isMarked = false;
            try {
                while ((line = input.readLine()) != null) {
                    String linebuf = line.trim();
                    // Blank lines and lines inside an open block comment change no state, so they
                    // go to whichever buffer is current.
                    if (!linebuf.equals("")) {
                        if (!isMarked) {
                            if (!linebuf.startsWith("//")) {
                                // if contains /* 
                                if (linebuf.contains("/*") &&
                                        !linebuf.contains("*/")) {
                                    isMarked = true;
                                }
                                if (!linebuf.startsWith("import ")) {
                                    isImportArea = false;
                                }
                            }
                        } else {
                            if (linebuf.contains("*/")) {
                                isMarked = false;
                            }
                        }
                    }
                    // Lines are stored untrimmed, each followed by the platform line separator.
                    if (isImportArea) {
                        imports.append(line);
                        imports.append(System.getProperty("line.separator"));
                    } else {
                        text.append(line);
                        text.append(System.getProperty("line.separator"));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getImports() {
        return imports.toString();
    }

    public String getText() {
        return text.toString();
    }
}
