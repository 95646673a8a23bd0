package free.ui.table;

import free.ui.table.dnd.SpreadSheetDragSource;
import free.ui.table.dnd.SpreadSheetDragTarget;
import free.ui.table.listener.ColumnHeaderListener;
import free.ui.table.listener.ColumnHeaderMotionListener;
import free.ui.table.listener.ColumnListener;
import free.ui.table.listener.ColumnMotionListener;
import free.ui.table.listener.RowHeaderHeaderListener;
import free.ui.table.listener.RowHeaderListener;
import free.ui.table.listener.SSScrollAdjListener;
import free.ui.table.renderer.ColumnHeaderRenderer;
import free.ui.table.renderer.RowHeaderHeaderRenderer;
import free.ui.table.renderer.RowHeaderRenderer;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

/**
 * Spreadsheet table holding Strings (or null). Column header, row header and corner clicks select
 * columns, rows or all; cut/copy/paste move tab-separated text through the system clipboard; a
 * selected block can be dragged; with always-show-cell on, the sheet grows while scrolled or
 * dragged past its end. It registers every listener, renderer and adapter of this package.
 */
public class SpreadSheet extends JTable {
    private JTable rowHeader;
    private JScrollPane scrollPane;
    private boolean alwaysShowCell = true;
    private boolean dndEnable = true;
    private final boolean popupEnable = true;
    private boolean shiftKey = false;
    // A plain press inside a selected block keeps the block, so it can be dragged away.
    private boolean keepBlock = false;

    /**
     * A blank sheet of 1000 rows and 10 columns.
     */
    public SpreadSheet() {
        this(new SpreadSheetModel(new Object[1000][10], null));
    }

    public SpreadSheet(SpreadSheetModel model) {
        super(model);
        // Columns are added by SpreadSheetModel.addColumn and setModel only.
        setAutoCreateColumnsFromModel(false);
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setCellSelectionEnabled(true);
        getTableHeader().setReorderingAllowed(false);
        // A model made without column names has no columns: a blank sheet gets ten.
        if (getColumnCount() == 0)
            for (int i = 0; i < 10; i++) model.addColumn(this);
        for (int i = 0; i < getColumnCount(); i++) ColumnRenderUpdate(i);

        // The row header shares the row selection, so it highlights the selected rows.
        rowHeader = new JTable();
        rowHeader.setSelectionModel(getSelectionModel());
        rowHeader.setFocusable(false);
        rowHeader.setPreferredScrollableViewportSize(new Dimension(45, 0));
        rowHeader.setDefaultRenderer(Object.class, new RowHeaderRenderer(this));
        rowHeader.getTableHeader().setReorderingAllowed(false);
        setRowHeader(model);
        rowHeader.addMouseListener(new RowHeaderListener(rowHeader, this));
        rowHeader.getTableHeader().addMouseListener(new RowHeaderHeaderListener(rowHeader.getTableHeader()));

        scrollPane = new JScrollPane(this);
        scrollPane.setRowHeaderView(rowHeader);
        scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, rowHeader.getTableHeader());
        SSScrollAdjListener adjListener = new SSScrollAdjListener(this);
        scrollPane.getHorizontalScrollBar().addAdjustmentListener(adjListener);
        scrollPane.getVerticalScrollBar().addAdjustmentListener(adjListener);

        getTableHeader().addMouseListener(new ColumnHeaderListener(getTableHeader()));
        getTableHeader().addMouseMotionListener(new ColumnHeaderMotionListener(getTableHeader()));
        addMouseListener(new ColumnListener(this));
        addMouseMotionListener(new ColumnMotionListener(this));

        JPopupMenu popup = new JPopupMenu();
        popup.add("Cut").addActionListener(e -> cut());
        popup.add("Copy").addActionListener(e -> copy());
        popup.add("Paste").addActionListener(e -> paste());
        addMouseListener(new Popupmenu_mouseAdapter(popup, this));
        addMouseMotionListener(new Popupmenu_mouseMotionAdapter(this));
        addKeyListener(new SpreadSheet_keyAdapter(this));

        // Drag and drop needs a display; a headless sheet goes without it.
        if (!GraphicsEnvironment.isHeadless()) {
            new SpreadSheetDragSource(this, DnDConstants.ACTION_MOVE);
            new DropTarget(this, DnDConstants.ACTION_MOVE, new SpreadSheetDragTarget(this));
        }
    }

    public JScrollPane getJScrollPane() {
        return scrollPane;
    }

    public SpreadSheetModel getModel() {
        return (SpreadSheetModel) super.getModel();
    }

    public RowHeaderModel getRowHeaderModel() {
        return (RowHeaderModel) rowHeader.getModel();
    }

    /**
     * Shows the data in a new model; a null or short name array is padded with nulls, which show
     * as the letters A, B, ... Each data row is one sheet row.
     */
    public void setModel(String[][] data, String[] columnNames) {
        int width = columnNames == null ? 0 : columnNames.length;
        for (String[] row : data) width = Math.max(width, row.length);
        SpreadSheetModel model = new SpreadSheetModel(data,
                Arrays.copyOf(columnNames == null ? new String[0] : columnNames, width));
        // Auto-create is on only while the model is set, so its columns are built.
        setAutoCreateColumnsFromModel(true);
        setModel(model);
        setAutoCreateColumnsFromModel(false);
        for (int i = 0; i < width; i++) ColumnRenderUpdate(i);
        setRowHeader(model);
        if (alwaysShowCell) {
            scrollpaneRoutine(true);
            scrollpaneRoutine(false);
        }
    }

    private void setRowHeader(SpreadSheetModel model) {
        rowHeader.setModel(model.getRowHeaderModel());
        rowHeader.getColumnModel().getColumn(0).setHeaderRenderer(new RowHeaderHeaderRenderer(this));
    }

    public void ColumnRenderUpdate(int column) {
        getColumnModel().getColumn(column).setHeaderRenderer(new ColumnHeaderRenderer(getTableHeader()));
    }

    /**
     * The selected cells as tab-separated text, one line (ended by a newline) per row; empty
     * cells give empty fields.
     */
    public String getSelectedData() {
        StringBuilder buffer = new StringBuilder();
        int[] columns = getSelectedColumns();
        for (int row : getSelectedRows()) {
            for (int j = 0; j < columns.length; j++) {
                Object value = getValueAt(row, columns[j]);
                buffer.append(j > 0 ? "\t" : "").append(value == null ? "" : value);
            }
            buffer.append('\n');
        }
        return buffer.toString();
    }

    /**
     * Pastes tab-separated text with its first cell at the first selected cell (A1 when none is
     * selected); the sheet grows
     * if the text runs past its end, empty fields become null, and the pasted block is left
     * selected. A read-only sheet is left as it is.
     */
    public void setSelectedData(String text) {
        int row = Math.max(getSelectedRow(), 0), column = Math.max(getSelectedColumn(), 0);
        if (!getModel().isCellEditable(row, column))
            return;
        if (isEditing())
            getCellEditor().cancelCellEditing();
        text = text.replace("\r", "");
        if (text.endsWith("\n"))
            text = text.substring(0, text.length() - 1);
        String[] lines = text.split("\n", -1);
        String[][] cells = new String[lines.length][];
        int width = 0;
        for (int i = 0; i < lines.length; i++) {
            cells[i] = lines[i].split("\t", -1);
            width = Math.max(width, cells[i].length);
        }
        grow(true, row + cells.length - getRowCount());
        grow(false, column + width - getColumnCount());
        for (int i = 0; i < cells.length; i++)
            for (int j = 0; j < cells[i].length; j++)
                setValueAt(cells[i][j].isEmpty() ? null : cells[i][j], row + i, column + j);
        setRowSelectionInterval(row, row + cells.length - 1);
        setColumnSelectionInterval(column, column + width - 1);
        getTableHeader().repaint();
    }

    /**
     * Empties the cells at the given rows and columns (the dragged block, or the cut selection).
     */
    public void setSelectedDataNull(int[] rows, int[] columns) {
        if (!getModel().isCellEditable(0, 0))
            return;
        if (isEditing())
            getCellEditor().cancelCellEditing();
        for (int row : rows)
            for (int column : columns) setValueAt(null, row, column);
    }

    /**
     * Removes the selected cells; the cells below move up and the bottom ones become empty.
     */
    public void removeSelectedDataUp() {
        int[] rows = getSelectedRows();
        if (rows.length == 0)
            return;
        if (isEditing())
            getCellEditor().cancelCellEditing();
        int top = rows[0], height = rows[rows.length - 1] - top + 1, n = getRowCount();
        for (int column : getSelectedColumns())
            for (int row = top; row < n; row++)
                setValueAt(row + height < n ? getValueAt(row + height, column) : null, row, column);
    }

    /**
     * Removes the selected cells; the cells to the right move left and the last ones become empty.
     */
    public void removeSelectedDataLeft() {
        int[] columns = getSelectedColumns();
        if (columns.length == 0)
            return;
        if (isEditing())
            getCellEditor().cancelCellEditing();
        int left = columns[0], width = columns[columns.length - 1] - left + 1, n = getColumnCount();
        for (int row : getSelectedRows())
            for (int column = left; column < n; column++)
                setValueAt(column + width < n ? getValueAt(row, column + width) : null, row, column);
    }

    public void removeSelectedDataRows() {
        int[] rows = getSelectedRows();
        if (isEditing())
            getCellEditor().cancelCellEditing();
        for (int i = rows.length - 1; i >= 0; i--) getModel().removeRow(this, rows[i]);
        if (alwaysShowCell)
            scrollpaneRoutine(true);
    }

    public void removeSelectedDataColumns() {
        int[] columns = getSelectedColumns();
        if (isEditing())
            getCellEditor().cancelCellEditing();
        SpreadSheetModel model = getModel();
        for (int i = columns.length - 1; i >= 0; i--) model.removeColumn(this, columns[i]);
        for (int c = 0; c < getColumnCount(); c++) {
            TableColumn column = getColumnModel().getColumn(c);
            column.setHeaderValue(model.getColumnName(column.getModelIndex()));
        }
        getTableHeader().repaint();
        if (alwaysShowCell)
            scrollpaneRoutine(false);
    }

    /**
     * Adds count rows or columns through the model, keeping the selection (adding a column
     * clears it).
     */
    private void grow(boolean rows, int count) {
        if (count <= 0)
            return;
        int[] selRows = getSelectedRows(), selColumns = getSelectedColumns();
        for (int i = 0; i < count; i++) {
            if (rows)
                getModel().addRow(this);
            else
                getModel().addColumn(this);
        }
        if (selRows.length > 0 && selColumns.length > 0) {
            setRowSelectionInterval(selRows[0], selRows[selRows.length - 1]);
            setColumnSelectionInterval(selColumns[0], selColumns[selColumns.length - 1]);
        }
    }

    /**
     * First row in view (0 when none).
     */
    public int rowAtMargin() {
        int row = rowAtPoint(scrollPane.getViewport().getViewPosition());
        return row < 0 ? 0 : row;
    }

    /**
     * First column in view (0 when none).
     */
    public int columnAtMargin() {
        int column = columnAtPoint(scrollPane.getViewport().getViewPosition());
        return column < 0 ? 0 : column;
    }

    /**
     * Last column in view, the last column when the view reaches past the sheet.
     */
    public int columnAtMarginEnd() {
        Rectangle view = scrollPane.getViewport().getViewRect();
        int column = columnAtPoint(new Point(view.x + view.width - 1, view.y));
        return column < 0 ? getColumnCount() - 1 : column;
    }

    /**
     * Called while a scroll bar moves: when less than half a view is left below (vertical) or
     * to the right, the sheet grows by rows or columns to a view beyond the current one.
     */
    public void scrollpaneRoutine(boolean vertical) {
        Rectangle view = scrollPane.getViewport().getViewRect();
        int extent = vertical ? view.height : view.width;
        int end = (vertical ? view.y : view.x) + extent;
        if (vertical) {
            int size = getRowCount() * getRowHeight();
            if (size < end + extent / 2)
                grow(true, (end + extent - size) / getRowHeight() + 1);
        } else {
            while (getColumnModel().getTotalColumnWidth() < end + extent / 2) grow(false, 1);
        }
    }

    /**
     * Scrolls the dragged point into view; with always-show-cell on, a point past the last row
     * or column adds rows or a column first.
     */
    public void autoscroll(Point p) {
        if (alwaysShowCell) {
            int height = getRowCount() * getRowHeight();
            if (p.y >= height)
                grow(true, (p.y - height) / getRowHeight() + 1);
            if (p.x >= getColumnModel().getTotalColumnWidth())
                grow(false, 1);
        }
        scrollRectToVisible(new Rectangle(p.x, p.y, 1, 1));
    }

    public boolean getAlwaysShowCell() {
        return alwaysShowCell;
    }

    public void setAlwaysShowCell(boolean alwaysShowCell) {
        this.alwaysShowCell = alwaysShowCell;
    }

    public boolean getDnDEnable() {
        return dndEnable;
    }

    public void setDnDEnable(boolean dndEnable) {
        this.dndEnable = dndEnable;
    }

    public boolean getPopupEnable() {
        return popupEnable;
    }

    public boolean isShiftKey() {
        return shiftKey;
    }

    protected void processMouseEvent(MouseEvent e) {
        Point p = e.getPoint();
        int row = rowAtPoint(p), column = columnAtPoint(p);
        keepBlock = e.getID() == MouseEvent.MOUSE_PRESSED && dndEnable
                && e.getModifiersEx() == MouseEvent.BUTTON1_DOWN_MASK && row >= 0 && column >= 0
                && isCellSelected(row, column) && getSelectedRowCount() * getSelectedColumnCount() > 1;
        super.processMouseEvent(e);
    }

    /**
     * Ignored from a press inside a selected block until the mouse is released.
     */
    public void changeSelection(int row, int column, boolean toggle, boolean extend) {
        if (!keepBlock)
            super.changeSelection(row, column, toggle, extend);
    }

    /**
     * A plain click (no drag) selects the clicked cell, also inside a block kept by the press.
     */
    public void mouseClicked(MouseEvent e) {
        int row = rowAtPoint(e.getPoint()), column = columnAtPoint(e.getPoint());
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1 && !e.isShiftDown()
                && !e.isControlDown() && !e.isMetaDown() && row >= 0 && column >= 0)
            changeSelection(row, column, false, false);
    }

    /**
     * Ctrl (or Meta) with X, C or V cuts, copies or pastes; Shift is tracked for isShiftKey.
     */
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_SHIFT)
            shiftKey = true;
        if (!e.isControlDown() && !e.isMetaDown())
            return;
        switch (e.getKeyCode()) {
        case KeyEvent.VK_X:
            cut();
            break;
        case KeyEvent.VK_C:
            copy();
            break;
        case KeyEvent.VK_V:
            paste();
            break;
        default:
            return;
        }
        e.consume();
    }

    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_SHIFT)
            shiftKey = false;
    }

    private void copy() {
        if (isEditing())
            getCellEditor().stopCellEditing();
        getToolkit().getSystemClipboard().setContents(new StringSelection(getSelectedData()), null);
    }

    private void cut() {
        copy();
        setSelectedDataNull(getSelectedRows(), getSelectedColumns());
    }

    private void paste() {
        try {
            setSelectedData((String) getToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        } catch (UnsupportedFlavorException | IOException e) {
            // nothing pasteable on the clipboard
            getToolkit().beep();
        }
    }
}
