/*
 * Tests the SpreadSheet component on the Swing event thread: selection from the column header, row
 * header and corner, clipboard copy, cut and paste driven by Ctrl key events, removal of selected
 * data up, left, by rows and by columns, and a drag-and-drop move. Each test body goes through
 * onEdt, which runs it with invokeAndWait and rethrows any failure on the JUnit thread. press,
 * ctrl and clipboard act on a sheet that is already laid out, and sheet builds small sheets that
 * do not grow when scrolled.
 */
package free.ui.table;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import free.ui.table.dnd.SheetTransferData;
import free.ui.table.dnd.TransferableSheetData;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Runs under a display (xvfb-run): headers select on paint, drops need a drop target. */
class SpreadSheetTest {
    interface Body { void run() throws Exception; }

    /**
     * Runs the body synchronously on the event thread and rethrows the throwable it caught there,
     * so an assertion failure reaches JUnit as itself and not wrapped by invokeAndWait.
     */
    static void onEdt(Body body) throws Throwable {
        // A one-element array, because the lambda cannot assign a local variable.
        Throwable[] failure = new Throwable[1];
        SwingUtilities.invokeAndWait(() -> {
            try { body.run(); } catch (Throwable t) { failure[0] = t; }
        });
        if (failure[0] != null) throw failure[0];
    }

    static void press(JComponent c, Rectangle r) {
        // The event lands 3 pixels inside the rectangle, clear of the cell border; the press
        // carries BUTTON1_DOWN_MASK and the release carries no modifiers.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK,
                r.x + 3, r.y + 3, 1, false, MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, r.x + 3, r.y + 3, 1, false, MouseEvent.BUTTON1));
        // The immediate repaint matters because the headers select on paint.
        c.paintImmediately(c.getVisibleRect());
    }

    static void ctrl(SpreadSheet s, int key) {
        KeyEvent e = new KeyEvent(s, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, key, KeyEvent.CHAR_UNDEFINED);
        // Calls each key listener directly instead of dispatching the event, so focus and key
        // bindings play no part.
        for (KeyListener l : s.getKeyListeners()) l.keyPressed(e);
    }

    static String clipboard() throws Exception {
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    static SpreadSheet sheet(String[][] data, String[] names) {
        SpreadSheet s = new SpreadSheet();
        s.setAlwaysShowCell(false);
        s.setModel(data, names);
        return s;
    }

    // Column header selects the column, copy, paste below; the paste grows the sheet by a row.
    // Then cut, a paste past the last column, the row header and the corner.
    @Test
    void headersCopyCutPaste() throws Throwable {
        onEdt(() -> {
            // Null column names give lettered columns: with 10 columns A to J, the next one is K.
            SpreadSheet s = new SpreadSheet(new SpreadSheetModel(new Object[1000][10], null));
            s.setAlwaysShowCell(false); // no growth on scrolling: only the paste grows the sheet
            JFrame f = new JFrame();
            f.add(s.getJScrollPane());
            f.setSize(600, 400);
            f.setVisible(true);
            s.setValueAt("1.5", 0, 0);
            s.setValueAt("2", 1, 0);
            s.setValueAt("a", 0, 1);
            press(s.getTableHeader(), s.getTableHeader().getHeaderRect(0));
            assertArrayEquals(new int[] {0}, s.getSelectedColumns());
            assertEquals(1000, s.getSelectedRowCount());
            ctrl(s, KeyEvent.VK_C);
            // A whole column of 1000 rows is copied; only the start is checked: "1.5", "2", then
            // an empty line for a null cell.
            assertEquals("1.5\n2\n\n", clipboard().substring(0, 7));
            // Pasting 1000 lines from row 1 needs rows 1 to 1000, one more than exists, so the
            // sheet grows to 1001 rows and the row header follows.
            s.changeSelection(1, 3, false, false);
            ctrl(s, KeyEvent.VK_V);
            assertEquals("1.5", s.getValueAt(1, 3));
            assertEquals("2", s.getValueAt(2, 3));
            assertNull(s.getValueAt(3, 3));
            assertEquals(1001, s.getRowCount());
            assertEquals(1001, s.getRowHeaderModel().getRowCount());

            s.changeSelection(0, 0, false, false);
            // Extending the selection with the last flag gives A1:B1.
            s.changeSelection(0, 1, false, true);
            ctrl(s, KeyEvent.VK_X);
            assertEquals("1.5\ta\n", clipboard());
            assertNull(s.getValueAt(0, 0));
            assertNull(s.getValueAt(0, 1));
            // A two-column paste at column 9, the last one, needs column 10, so the sheet grows to
            // 11 columns and the selection covers the pasted block.
            s.changeSelection(0, 9, false, false);
            ctrl(s, KeyEvent.VK_V);
            assertEquals(11, s.getColumnCount());
            assertEquals("a", s.getValueAt(0, 10));
            assertEquals("K", s.getColumnName(10));
            assertArrayEquals(new int[] {9, 10}, s.getSelectedColumns());

            JTable rowHeader = (JTable) s.getJScrollPane().getRowHeader().getView();
            // A row header press selects the whole row across all 11 columns.
            press(rowHeader, rowHeader.getCellRect(2, 0, true));
            assertArrayEquals(new int[] {2}, s.getSelectedRows());
            assertEquals(11, s.getSelectedColumnCount());
            Component corner = s.getJScrollPane().getCorner(JScrollPane.UPPER_LEFT_CORNER);
            // The upper-left corner selects every row and column.
            press((JComponent) corner, new Rectangle(0, 0, 5, 5));
            assertEquals(1001, s.getSelectedRowCount());
            assertEquals(11, s.getSelectedColumnCount());

            // a press on the header strip right of the last column marks no column
            s = sheet(new String[][] {{"1", "2"}}, null);
            f.setContentPane(s.getJScrollPane());
            f.validate();
            // The press lands 20 pixels right of the last column; the test asserts nothing here,
            // so it only needs to complete without an exception.
            press(s.getTableHeader(), new Rectangle(s.getColumnModel().getTotalColumnWidth() + 20, 2, 1, 1));
            f.dispose();
        });
    }

    @Test
    void removeUpLeftRowsColumns() throws Throwable {
        onEdt(() -> {
            String[][] data = {{"a1", "b1", "c1"}, {"a2", "b2", "c2"}, {"a3", "b3", "c3"}, {"a4", "b4", "c4"}};
            SpreadSheet s = sheet(data, null);
            s.setRowSelectionInterval(1, 2);
            s.setColumnSelectionInterval(1, 1);
            // B2:B3 is removed, so B4 moves up to B2 and the two bottom cells of column B become
            // null; the other columns stay as they were.
            s.removeSelectedDataUp();
            assertArrayEquals(new String[][] {{"a1", "b1", "c1"}, {"a2", "b4", "c2"}, {"a3", null, "c3"},
                {"a4", null, "c4"}}, s.getModel().getDataMatrix());

            s = sheet(data, null);
            s.setRowSelectionInterval(0, 0);
            s.setColumnSelectionInterval(0, 1);
            // A1:B1 is removed, so C1 moves to A1 and the freed cells on the right become null;
            // row 2 is left alone.
            s.removeSelectedDataLeft();
            assertArrayEquals(new String[] {"c1", null, null}, s.getModel().getDataMatrix()[0]);
            assertArrayEquals(data[1], s.getModel().getDataMatrix()[1]);

            s = sheet(data, null);
            s.setRowSelectionInterval(1, 2);
            s.setColumnSelectionInterval(0, 2);
            // Removing rows drops them from the matrix whatever columns are selected, and the row
            // header shrinks to match.
            s.removeSelectedDataRows();
            assertArrayEquals(new String[][] {data[0], data[3]}, s.getModel().getDataMatrix());
            assertEquals(2, s.getRowHeaderModel().getRowCount());

            // Named columns keep their names; the later column takes the removed one's place.
            s = sheet(data, new String[] {"x", "y", "z"});
            s.setRowSelectionInterval(0, 3);
            s.setColumnSelectionInterval(1, 1);
            // Removing column y shifts z into index 1, both in the model and in the header.
            s.removeSelectedDataColumns();
            assertEquals(2, s.getColumnCount());
            assertEquals("z", s.getModel().getColumnName(1));
            assertEquals("z", s.getColumnModel().getColumn(1).getHeaderValue());
            assertEquals("c4", s.getValueAt(3, 1));
            assertArrayEquals(new String[] {"a1", "c1"}, s.getModel().getDataMatrix()[0]);
            // Blank-sheet columns are lettered again.
            s = sheet(data, null);
            s.setColumnSelectionInterval(0, 0);
            // An unnamed sheet letters its columns again, so the former B is now headed A.
            s.removeSelectedDataColumns();
            assertEquals("A", s.getColumnModel().getColumn(0).getHeaderValue());
            assertEquals("b1", s.getValueAt(0, 0));
        });
    }

    // The drag source packs the selection this way; the drop lands on the sheet's drop target.
    // An overlapping move: A1:B2 dropped on B2.
    @Test
    void dragAndDropMovesBlock() throws Throwable {
        onEdt(() -> {
            SpreadSheet s = sheet(new String[][] {{"1", "2", null}, {"3", "4", null}, {null, null, null}}, null);
            s.setRowSelectionInterval(0, 1);
            s.setColumnSelectionInterval(0, 1);
            // Packs the selection's data, rows and columns the same way the drag source does.
            Transferable moved = new TransferableSheetData(
                    new SheetTransferData(s.getSelectedData(), s.getSelectedRows(), s.getSelectedColumns()));
            Rectangle cell = s.getCellRect(1, 1, true);
            Point at = new Point(cell.x + 2, cell.y + 2);
            // The anonymous event supplies the transferable itself, because no real drag session
            // backs the drop.
            s.getDropTarget().drop(new DropTargetDropEvent(s.getDropTarget().getDropTargetContext(), at,
                    DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE) {
                public Transferable getTransferable() {
                    return moved;
                }
            });
            // The 2×2 block moves one step down and right. The source cells that the destination
            // does not cover become null, while B2 ends up holding "1" and is not cleared, and the
            // selection moves to the dropped block.
            assertArrayEquals(new String[][] {{null, null, null}, {null, "1", "2"}, {null, "3", "4"}},
                    s.getModel().getDataMatrix());
            assertArrayEquals(new int[] {1, 2}, s.getSelectedRows());
            assertArrayEquals(new int[] {1, 2}, s.getSelectedColumns());
        });
    }
}
