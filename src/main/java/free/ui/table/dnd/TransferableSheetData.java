/*
 * Wraps one SheetTransferData as a Transferable that lists the single flavor SHEET_DATA_FLAVOR,
 * for the drag source to hand to the drop target.
 */
package free.ui.table.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class TransferableSheetData implements Transferable {
    public static DataFlavor SHEET_DATA_FLAVOR = new DataFlavor(
            SheetTransferData.class, "SpreadSheet transfer Data");

    private DataFlavor flavors[] = { SHEET_DATA_FLAVOR };

    private SheetTransferData data;

    public TransferableSheetData(SheetTransferData transfer) {
        data = transfer;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        // Any flavor whose representation class is SheetTransferData passes, not only the
        // SHEET_DATA_FLAVOR instance, and that is what lets the target's cast succeed.
        if (flavor.getRepresentationClass() == SheetTransferData.class) {
            return true;
        }
        return false;
    }

    public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException, IOException {
        if (isDataFlavorSupported(flavor)) {
            // Every call returns the same stored object.
            return data;
        } else {
            throw new UnsupportedFlavorException(flavor);
        }
    }
}
