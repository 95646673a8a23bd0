/*
 * Exercises three table readers on temporary or in-memory sources: a text file, an Excel workbook
 * written with jxl, and an H2 in-memory database read through DbSingleTableReader. Each reader
 * exposes column names and a grid of strings. The static
 * AbstractSingleTableReader.noload_title_as_data flag decides whether the first row becomes the
 * names or stays as data. Tests switch the flag off, and the after-each hook sets it back to true.
 */
package free.general.reader;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import javax.swing.tree.TreeNode;

import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReadersTest {
    @TempDir
    Path dir;

    @AfterEach
    void resetFlag() {
        // The flag is static and read by every reader, so leaving it false would change header
        // handling in later tests.
        AbstractSingleTableReader.noload_title_as_data = true;
    }

    @Test
    void textFile() throws Exception {
        File file = dir.resolve("t.txt").toFile();
        // One line uses a space and the other a tab, and both split columns the same way.
        Files.writeString(file.toPath(), "x y\n1 2\n3\t4\n");
        TextSingleTableReader reader = new TextSingleTableReader(file, true);
        assertArrayEquals(new String[] {"x", "y"}, reader.getColumnName());
        assertArrayEquals(new String[][] {{"1", "2"}, {"3", "4"}}, reader.getData());
    }

    // 3.14159 shows as "3.142" in the cell's default format; the reader keeps the full value.
    @Test
    void excelFile() throws Exception {
        File file = dir.resolve("t.xls").toFile();
        WritableWorkbook book = Workbook.createWorkbook(file);
        WritableSheet sheet = book.createSheet("data", 0);
        sheet.addCell(new Label(0, 0, "name"));
        sheet.addCell(new Label(1, 0, "value"));
        sheet.addCell(new Label(0, 1, "p"));
        sheet.addCell(new jxl.write.Number(1, 1, 3.14159));
        sheet.addCell(new Label(0, 2, "q"));
        sheet.addCell(new jxl.write.Number(1, 2, 2));
        book.write();
        book.close();

        ExcelTableReader reader = new ExcelTableReader(file);
        assertArrayEquals(new String[] {"name", "value"}, reader.getColumnName());
        assertArrayEquals(new String[][] {{"p", "3.14159"}, {"q", "2"}}, reader.getData());

        AbstractSingleTableReader.noload_title_as_data = false;
        reader = new ExcelTableReader(file);
        // With the flag off, the names are two nulls and the header becomes the first of three
        // data rows.
        assertArrayEquals(new String[2], reader.getColumnName());
        assertEquals(3, reader.getData().length);
        assertArrayEquals(new String[] {"name", "value"}, reader.getData()[0]);

        File text = dir.resolve("no.xls").toFile();
        Files.writeString(text.toPath(), "not a workbook");
        // A text file with an .xls name is refused at construction with jxl's BiffException.
        assertThrows(BiffException.class, () -> new ExcelTableReader(text));
    }

    // H2 stands in for the server.
    @Test
    void database() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after the setup connection
        // closes, so the reader's own connection still sees the table.
        String url = "jdbc:h2:mem:readers;DB_CLOSE_DELAY=-1";
        try (Connection c = DriverManager.getConnection(url, "sa", "")) {
            c.createStatement().execute("CREATE TABLE PEOPLE(NAME VARCHAR(20), AGE INT)");
            PreparedStatement insert = c.prepareStatement("INSERT INTO PEOPLE VALUES(?, ?)");
            // The null name checks that a SQL NULL comes back as a null cell and not as text.
            Object[][] rows = {{"ann", 34}, {"bob", 27}, {null, 51}};
            for (Object[] row : rows) {
                insert.setObject(1, row[0]);
                insert.setObject(2, row[1]);
                insert.executeUpdate();
            }
        }
        DbSingleTableReader reader = new DbSingleTableReader();
        reader.connect(url, "sa", new char[0]);
        assertFalse(reader.isError(), reader.getStatus());
        // In the tree model the root's children are tables and each table's children are its
        // columns.
        TreeNode table = ((TreeNode) reader.getTreeModel().getRoot()).getChildAt(0);
        assertEquals("PEOPLE", table.toString());
        assertEquals("NAME AGE", table.getChildAt(0) + " " + table.getChildAt(1));

        reader.setRes("PEOPLE", "*");
        assertEquals("PEOPLE", reader.getTableparam());
        assertArrayEquals(new String[] {"NAME", "AGE"}, reader.getColumnName());
        assertArrayEquals(new String[][] {{"ann", "34"}, {"bob", "27"}, {null, "51"}}, reader.getData());
        // The column list sets the order of the returned cells: age now comes before name.
        reader.setRes("PEOPLE", "AGE,NAME");
        assertArrayEquals(new String[] {"34", "ann"}, reader.getData()[0]);

        String query = "SELECT NAME FROM PEOPLE WHERE AGE > 30 AND NAME IS NOT NULL";
        reader.setRes(query);
        // For a free-form query, the table parameter is the query text itself.
        assertEquals(query, reader.getTableparam());
        assertArrayEquals(new String[][] {{"ann"}}, reader.getData());
        // names loaded as data
        AbstractSingleTableReader.noload_title_as_data = false;
        // resetRes runs the last query again under the current flag, so "NAME" now appears as the
        // first data row.
        reader.resetRes();
        assertArrayEquals(new String[][] {{"NAME"}, {"ann"}}, reader.getData());
        assertArrayEquals(new String[1], reader.getColumnName());

        // A failing query sets the error flag and a status holding the database message, while the
        // previous two rows stay as the data.
        reader.setRes("SELECT nosuch FROM PEOPLE");
        assertTrue(reader.isError());
        assertTrue(reader.getStatus().toUpperCase().contains("NOSUCH"), reader.getStatus());
        assertEquals(2, reader.getData().length);
        reader.close();
        // Data already read stays available after the connection is closed.
        assertEquals("ann", reader.getData()[1][0]);

        // An unknown JDBC URL sets the error flag instead of throwing.
        reader.connect("jdbc:nosuch:db", "u", new char[] {'p'});
        assertTrue(reader.isError());
    }
}
