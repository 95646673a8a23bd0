package bravivio;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;

import javax.swing.JDialog;

public class FrameUtility {
	public static void centerDialog(Frame frame, JDialog dialog) {
		centerDialog(frame, dialog, null);
	}

	public static void centerDialog(Frame frame, JDialog dialog,
									Dimension dimension) {

		Dimension dlgSize = dimension != null ? dimension : dialog.getPreferredSize();
		Dimension frmSize = frame.getSize();
		Point loc = frame.getLocation();

		// Uses the given size, else the preferred size, before pack. A 400x200 dialog over an
		// 800x600 frame at (100, 50) lands at (300, 250).
		dialog.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
						   (frmSize.height - dlgSize.height) / 2 + loc.y);

		if (dimension != null)
			dialog.setSize(dimension);
		else
			dialog.pack();

		// Always modal, so setVisible blocks until the dialog closes.
		dialog.setModal(true);
		dialog.setVisible(true);
	}

}
