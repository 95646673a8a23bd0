package callabex;

import com.l2fprod.gui.plaf.skin.Skin;
import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.UIManager;

import callabex.util.StatFrameAttributeSet;

/** 
* This is the Main class for launching JavaStat. We need to load
* the informaion from file containing the information of buttons in the frame.
* If that file can not be found, we just use the default and continue running
* the program.
*/
public class Main {
 
/** 
* The attributes(name,icon...) of items in the frame.
*/
    public static String[][][] statFrameItemAttributes;
/** 
* The attributes(name,icon...) of items plugged in the frame.
*/
    public static Vector<Hashtable<String,Object>> pluggedMenuAttributes;
    /**
     * Reused for both attribute files in turn.
     */
    private FileInputStream file;
    private ObjectInputStream input;
    
    private static Skin skin;
    private static SkinLookAndFeel skinLookAndFeel;

    public Main() {  
        // get attributes of buttons in  main frame
        setAttributes();

        DefaultDataAnalysisFrame frame = new DefaultDataAnalysisFrame(statFrameItemAttributes, StatFrameAttributeSet.statFrameButtonAttributes);
        frame.validate();
        //Center the window horizontally
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = frame.getSize();
        // Clamped so the centering below never gives a negative x.
        if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
        // Centers horizontally only. A 1920-pixel screen and an 800-pixel frame give x = 560, with
        // the top fixed at 50.
        frame.setLocation((screenSize.width-frameSize.width)/2,50);
        frame.setVisible(true); 
    }
    
/**
* This methods sets the system look and feel, then the skin look and feel
* from the bundled themepack, and launches JavaStat.
*/
    public static void main(String[] argv) {
        try {
          // Set first, so it remains in effect if loading the skin below fails.
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch(Exception e) { e.printStackTrace(); }

       initSkinLF(); 
       new Main();
    }
    
/**
 * Loads the themepack and sets the skin look and feel.
 */
    private static void initSkinLF() {
        skin = null;
        
        try {
         // themepack.zip is looked up next to the Main class. If it is missing, the exception is
         // printed and the earlier look and feel stays.
         skin = SkinLookAndFeel.loadThemePack(Main.class.getResource("themepack.zip"));
         SkinLookAndFeel.setSkin(skin);
         skinLookAndFeel = new SkinLookAndFeel();
         UIManager.setLookAndFeel(skinLookAndFeel);
        } catch(Exception e) { e.printStackTrace(); }  
    }

/**
 * This method tries to get information from file containing the attributes of buttons.
 */
    private void setAttributes() {
        try {
            // Both files are read from "properties" under the working directory, so starting from
            // another directory falls back to the defaults.
            file = new FileInputStream(new File(new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "properties"), "statFrameItemAttributes.ser"));
            input = new ObjectInputStream(file);
            statFrameItemAttributes = (String[][][])input.readObject();
            input.close();
            
            // Reached only after the first file is read. If the first read fails,
            // pluggedMenuAttributes stays null.
            file = new FileInputStream(new File(new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "properties"), "pluggedMenuAttributes.ser"));
            input = new ObjectInputStream(file);
            pluggedMenuAttributes = (Vector<Hashtable<String,Object>>)input.readObject();
            input.close();
        }
        catch(IOException IOE) {
            // Also replaces a first file that was read when only the second one failed.
            statFrameItemAttributes = StatFrameAttributeSet.statFrameItemAttributes;
            System.out.println("statFrameItemAttributes.ser or pluggedMenuAttributes.ser can not be found");
        }
        catch(ClassNotFoundException cnfe) { System.out.println("IOException"); }
        finally {
            // Closes the file last opened, also when reading it failed.
            try {
                if (file != null)
                    file.close();
            } catch(IOException IOE) { System.out.println("IOException"); }
        }
    }
}
