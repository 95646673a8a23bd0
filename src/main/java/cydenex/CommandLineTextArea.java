package cydenex;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * this class extends JTextArea by implementing a cut/copy/past function for
 * clipboard. and undo/redo function, with menu to mouse and shortcut to
 * input method.
 */
public class CommandLineTextArea extends JTextArea implements ClipboardOwner,
        ActionListener {

    /**
     * the system clipboard.
     */
    private Clipboard clipboard;

    /**
     * undo manager collecting the edits of the document.
     */
    private UndoManager umanage = new UndoManager();

    /**
     * the document of this text area.
     */
    private Document doc;

    /* Constructor */
    public CommandLineTextArea() {
        super();
        clipboard = getToolkit().getSystemClipboard();
        doc = this.getDocument();
        // Every change to the document is recorded, including those made by cut and paste, so
        // Ctrl+Z can undo them.
        doc.addUndoableEditListener(new UndoableEditListener() {
            public void undoableEditHappened(UndoableEditEvent e) {
                // add the undo event to the manager.
                umanage.addEdit(e.getEdit());
            }
        });
        createPopupMenu(this);
        addActionMap();
    }

    private JPopupMenu popup = null;

    /**
     * add the composition of popup menu
     * 
     * @param listener
     */
    private void createPopupMenu(ActionListener listener) {
        popup = new JPopupMenu();
        JMenuItem menuItem = new JMenuItem("Cut (Ctrl+X)");
        menuItem.addActionListener(listener);
        popup.add(menuItem);

        menuItem = new JMenuItem("Copy (Ctrl+C)");
        menuItem.addActionListener(listener);
        popup.add(menuItem);

        menuItem = new JMenuItem("Paste (Ctrl+V)");
        menuItem.addActionListener(listener);
        popup.add(menuItem);

        Popupmenu_mouseAdapter popupListener = new Popupmenu_mouseAdapter(popup, this);
        addMouseListener(popupListener);
    }

    /**
     * add the ActionMap: assign the same function to different keystroke
     * for those functions, such that, a function can be called by
     * different keystrokes.
     */
    public void addActionMap() {
        // undo function
        getActionMap().put("Undo", new AbstractAction("Undo") {
            public void actionPerformed(ActionEvent evt) {
                try {
                    // Checking first, and ignoring the exception, makes Ctrl+Z with nothing left
                    // to undo do nothing.
                    if (umanage.canUndo()) {
                        umanage.undo();
                    }
                } catch (CannotUndoException e) {
                }
            }
        });
        // These bindings replace the default ones of JTextArea for the same keys. They go into the
        // focused input map, so they only fire while this area has focus.
        getInputMap().put(KeyStroke.getKeyStroke("control Z"), "Undo");
        // redo function
        getActionMap().put("Redo", new AbstractAction("Redo") {
            public void actionPerformed(ActionEvent evt) {
                try {
                    // Same rule as undo: Ctrl+Y with nothing to redo does nothing.
                    if (umanage.canRedo()) {
                        umanage.redo();
                    }
                } catch (CannotRedoException e) {
                }
            }
        });
        getInputMap().put(KeyStroke.getKeyStroke("control Y"), "Redo");
        getActionMap().put("Copy", new AbstractAction("Copy") {
            public void actionPerformed(ActionEvent evt) {
                copy();
            }
        });
        getInputMap().put(KeyStroke.getKeyStroke("control C"), "Copy");
        getActionMap().put("Cut", new AbstractAction("Cut") {
            public void actionPerformed(ActionEvent evt) {
                cut();
            }
        });
        getInputMap().put(KeyStroke.getKeyStroke("control X"), "Cut");
        getActionMap().put("Paste", new AbstractAction("Paste") {
            public void actionPerformed(ActionEvent evt) {
                paste();
            }
        });
        getInputMap().put(KeyStroke.getKeyStroke("control V"), "Paste");
    }

    /**
     * copy selected text to clipboard
     */
    public void copy() {
        copyToBoard();
    }

    /**
     * cut selected text to clipboard
     */
    public void cut() {
        // Text is removed only when something was selected and copied. With no selection, cut
        // leaves the document unchanged.
        if (copyToBoard())
            this.replaceSelection("");
    }

    /**
     * paste text in clipboard to textArea
     */
    public void paste() {
        Transferable transbuf = clipboard.getContents(this);
        // Clipboard content that has no string form is silently ignored.
        if (transbuf != null) // clipboard is not empty
            try {
                String pastestr = (String) transbuf
                        .getTransferData(DataFlavor.stringFlavor);
                // With no selection, start equals end, so the text is inserted at the caret.
                replaceRange(pastestr, this.getSelectionStart(), this
                        .getSelectionEnd());
            } catch (UnsupportedFlavorException e) {
            } catch (IOException ioe) {
            }
    }

    public UndoManager getManager() {
        return umanage;
    }

    /**
     * nothing to do when the clipboard ownership is lost.
     */
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
    }

    /**
     * copy selected content into clipboard
     * 
     * @return true if has selected text.
     */
    private boolean copyToBoard() {
        String copystr = this.getSelectedText();
        if (copystr != null) {
            /**
             * put copstr to transferable object
             */
            StringSelection selstr = new StringSelection(copystr);
            // This area becomes clipboard owner, and lostOwnership is then called on it when
            // another owner takes over.
            clipboard.setContents(selstr, this);
            return true;
        } else
            return false;
    }

    /* functions for popup menu item */
    public void actionPerformed(ActionEvent event) {
        JMenuItem source = (JMenuItem) (event.getSource());
        // Menu items are told apart by their exact label text, so a label changed in createPopupMenu
        // must be changed here too. A label that matches none of these does nothing.
        if (source.getText().equals("Copy (Ctrl+C)")) {
            copy();
        } else if (source.getText().equals("Paste (Ctrl+V)")) {
            paste();
        } else if (source.getText().equals("Cut (Ctrl+X)")) {
            cut();
        }
    }
}
