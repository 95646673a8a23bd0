/*
 * Takes drops of sheet data onto a SpreadSheet and moves the cells there. dragEnter and dragOver
 * accept a move when drag-and-drop is enabled and the transferable yields a SheetTransferData, and
 * reject it otherwise. drop selects the cell under the pointer, passes the carried row and column
 * indices to setSelectedDataNull, and then sets the carried text at that cell.
 */
package free.ui.table.dnd;

import free.ui.table.SpreadSheet;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

public class SpreadSheetDragTarget implements DropTargetListener {
    private SpreadSheet table;

    public SpreadSheetDragTarget(SpreadSheet sheet) {
        table = sheet;
    }

    public void dragEnter(DropTargetDragEvent dtde) {
        dragOver(dtde);
    }

    public void dragOver(DropTargetDragEvent dtde) {
        if (table.getDnDEnable()) {
            Transferable trans = dtde.getTransferable();
            DataFlavor flavors[] = trans.getTransferDataFlavors();
            // acceptDrag or rejectDrag is called once for each supported flavor the transferable
            // lists.
            for (int i = 0; i < flavors.length; i++) {
                if (trans.isDataFlavorSupported(flavors[i])) {
                    try {
                        // A payload of another type makes the cast throw, which falls into the
                        // reject branch.
                        SheetTransferData data = (SheetTransferData) trans
                                .getTransferData(flavors[i]);
                        dtde.acceptDrag(DnDConstants.ACTION_MOVE);
                    } catch (Exception e) {
                        dtde.rejectDrag();
                    }
                }
            }
        } else {
            dtde.rejectDrag();
        }
    }

    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    public void dragExit(DropTargetEvent dte) {
    }

    public void drop(DropTargetDropEvent dtde) {
        Point p = dtde.getLocation();
        // A point outside the cells gives -1, which makes the selection calls below throw and ends
        // in the failure branch: the accepted drop completes as failed.
        int row = table.rowAtPoint(p);
        int col = table.columnAtPoint(p);
        Transferable trans = dtde.getTransferable();
        DataFlavor flavors[] = trans.getTransferDataFlavors();
        for (int i = 0; i < flavors.length; i++) {
            if (trans.isDataFlavorSupported(flavors[i])) {
                try {
                    // The drop is accepted before the data is read, because the data is only
                    // available once the drop is accepted.
                    dtde.acceptDrop(DnDConstants.ACTION_MOVE);
                    SheetTransferData data = (SheetTransferData) trans
                            .getTransferData(flavors[i]);
                    // The target cell becomes a one-cell selection before the carried indices go
                    // to setSelectedDataNull and before setSelectedData, so the write at the
                    // target is the last step.
                    table.setRowSelectionInterval(row, row);
                    table.setColumnSelectionInterval(col, col);
                    table.setSelectedDataNull(data.getRows(), data.getColumns());
                    table.setSelectedData(data.getData());
                    dtde.dropComplete(true);
                    // Returning stops at the first flavor that works, so dropComplete(true) is
                    // called only once.
                    return;
                } catch (Exception e) {
                    // After a failure the loop moves on to any other supported flavor.
                    dtde.dropComplete(false);
                }
            }
        }
    }
}
