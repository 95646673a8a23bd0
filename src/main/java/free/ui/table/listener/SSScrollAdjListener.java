package free.ui.table.listener;

import free.ui.table.SpreadSheet;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Only acts while the sheet's always-show-cell option is on. It then calls scrollpaneRoutine while
 * a scrollbar thumb is being dragged (TRACK), passing false for the horizontal bar and true for
 * any other orientation. Other adjustment types, such as unit or block steps, are ignored.
 */
public class SSScrollAdjListener implements AdjustmentListener {
    private SpreadSheet table;

    public SSScrollAdjListener(SpreadSheet spreadsheet) {
        table = spreadsheet;
    }

    public void adjustmentValueChanged(AdjustmentEvent evt) {
        if (table.getAlwaysShowCell()) {
            Adjustable source = evt.getAdjustable();
            int orient = source.getOrientation();
            if (orient == Adjustable.HORIZONTAL) {
                int type = evt.getAdjustmentType();
                switch (type) {
                case AdjustmentEvent.TRACK:
                    table.scrollpaneRoutine(false);
                    break;
                default:
                }
            } else {
                // A vertical adjustable, or one with no orientation, reaches this branch and
                // passes true.
                int type = evt.getAdjustmentType();
                switch (type) {
                case AdjustmentEvent.TRACK:
                    table.scrollpaneRoutine(true);
                    break;
                default:
                }
            }
        }
    }
}
