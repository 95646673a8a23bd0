/*
 * Starts a move drag from a SpreadSheet when drag-and-drop is enabled and the selection covers
 * more than one cell. The constructor registers a default gesture recognizer on the sheet, so a
 * drag gesture calls dragGestureRecognized. That method captures the selected text and indices
 * into a SheetTransferData, wraps it in a TransferableSheetData, and starts the drag with this
 * object as the listener. The drag-source callbacks are empty, so this class changes nothing when
 * the drag ends.
 */
package free.ui.table.dnd;

import free.ui.table.SpreadSheet;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

public class SpreadSheetDragSource implements DragSourceListener,
        DragGestureListener {

    private DragSource source;

    private SpreadSheet table;

    private TransferableSheetData transferable;

    private SheetTransferData data;

    public SpreadSheetDragSource(SpreadSheet sheet, int action) {
        table = sheet;
        source = new DragSource();
        // Component c, int actions, DragGestureListener dgl
        source.createDefaultDragGestureRecognizer(table, action, this);
    }

    public void dragEnter(DragSourceDragEvent dsde) {

    }

    public void dragOver(DragSourceDragEvent dsde) {
    }

    public void dropActionChanged(DragSourceDragEvent dsde) {
    }

    public void dragExit(DragSourceEvent dse) {
    }

    public void dragDropEnd(DragSourceDropEvent dsde) {
    }

    public void dragGestureRecognized(DragGestureEvent dge) {
        if (table.getDnDEnable()) {
            int rowcount = table.getSelectedRowCount();
            int colcount = table.getSelectedColumnCount();
            // At least two cells are needed: 2 rows × 1 column or 1 row × 3 columns starts a drag,
            // but a single 1×1 cell does not.
            if ((rowcount > 1 && colcount > 0)
                    || (rowcount > 0 && colcount > 1)) {
                int rows[] = table.getSelectedRows();
                int columns[] = table.getSelectedColumns();
                data = new SheetTransferData(table.getSelectedData(), rows,
                        columns);
                transferable = new TransferableSheetData(data);
                // DefaultMoveDrop only picks the drag cursor; the drop target decides what it
                // accepts.
                source.startDrag(dge, DragSource.DefaultMoveDrop, transferable,
                        this);
            }
        }
    }
}
