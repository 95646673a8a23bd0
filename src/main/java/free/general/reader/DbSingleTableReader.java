package free.general.reader;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Reads a whole table, some of its columns, or the result of a typed query over JDBC. Once
 * connected, the tree model holds the tables of the current catalog and schema, each with its
 * columns. Results are kept as Strings, so they stay readable after close.
 */
public class DbSingleTableReader extends AbstractSingleTableReader {
	private Connection connection = null;
	private DefaultMutableTreeNode root = new DefaultMutableTreeNode("Not connected");
	private DefaultTreeModel treeModel = new DefaultTreeModel(root);
	private String dbInfo = "Not connected";
	private String status = "Not connected";
	private boolean isError = false;
	private String tableparam = null;
	// last result: its column labels and rows, shaped into data by resetRes
	private String[] resultNames = null;
	private Vector<String[]> resultRows = null;

	public void connect(String url, String user, char[] password)
	{
		close();
		root.removeAllChildren();
		root.setUserObject("Not connected");
		try
		{
			connection = DriverManager.getConnection(url, user, new String(password));
			DatabaseMetaData meta = connection.getMetaData();
			dbInfo = meta.getDatabaseProductName() + " " + meta.getDatabaseProductVersion() + " " + url;
			String catalog = connection.getCatalog();
			String schema = connection.getSchema();
			root.setUserObject(url);
			try(ResultSet tables = meta.getTables(catalog, schema, "%", null))
			{
				while(tables.next())
					root.add(new DefaultMutableTreeNode(tables.getString("TABLE_NAME")));
			}
			for(Enumeration<?> e = root.children();e.hasMoreElements();)
			{
				DefaultMutableTreeNode table = (DefaultMutableTreeNode)e.nextElement();
				try(ResultSet columns = meta.getColumns(catalog, schema, (String)table.getUserObject(), "%"))
				{
					while(columns.next())
						table.add(new DefaultMutableTreeNode(columns.getString("COLUMN_NAME")));
				}
			}
			setStatus(false, "Connected: " + dbInfo);
		}catch(SQLException e)
		{
			close();
			root.removeAllChildren();
			setStatus(true, e.getMessage());
		}finally
		{
			treeModel.reload();
			Arrays.fill(password, ' ');
		}
	}

	public DefaultTreeModel getTreeModel()
	{
		return treeModel;
	}

	/**
	 * Reads columns ("*" for all, or names joined by ",") of a table; the names come from the
	 * tree and are quoted as identifiers.
	 */
	public void setRes(String table, String columns)
	{
		if(table == null || columns == null)
		{
			setStatus(true, "No table selected");
			return;
		}
		if(connection == null)
		{
			setStatus(true, "Not connected");
			return;
		}
		try
		{
			String select = "*";
			if(!columns.equals("*"))
			{
				String[] names = columns.split(",");
				for(int i = 0;i < names.length;i++)
					names[i] = quote(names[i]);
				select = String.join(",", names);
			}
			read("SELECT " + select + " FROM " + quote(table), table);
		}catch(SQLException e)
		{
			setStatus(true, e.getMessage());
		}
	}

	/**
	 * Runs a typed query as it is.
	 */
	public void setRes(String query)
	{
		read(query, query);
	}

	/**
	 * Shapes the last result again after noload_title_as_data changed: when false, the column
	 * names are the first data row and the names are nulls.
	 */
	public void resetRes()
	{
		if(resultRows == null)
			return;
		Vector<String[]> rows = new Vector<String[]>(resultRows);
		if(noload_title_as_data)
			columnNames = resultNames;
		else
		{
			rows.add(0, resultNames);
			columnNames = new String[resultNames.length];
		}
		data = rows.toArray(new String[0][]);
	}

	private void read(String sql, String title)
	{
		if(connection == null)
		{
			setStatus(true, "Not connected");
			return;
		}
		try(Statement statement = connection.createStatement();ResultSet result = statement.executeQuery(sql))
		{
			ResultSetMetaData meta = result.getMetaData();
			String[] names = new String[meta.getColumnCount()];
			for(int i = 0;i < names.length;i++)
				names[i] = meta.getColumnLabel(i + 1);
			Vector<String[]> rows = new Vector<String[]>();
			while(result.next())
			{
				String[] row = new String[names.length];
				for(int i = 0;i < names.length;i++)
					row[i] = result.getString(i + 1);
				rows.add(row);
			}
			resultNames = names;
			resultRows = rows;
			tableparam = title;
			resetRes();
			setStatus(false, rows.size() + " rows, " + names.length + " columns");
		}catch(SQLException e)
		{
			// the last good result stays
			setStatus(true, e.getMessage());
		}
	}

	private String quote(String name) throws SQLException
	{
		String q = connection.getMetaData().getIdentifierQuoteString().trim();
		return q.isEmpty() ? name : q + name.replace(q, q + q) + q;
	}

	private void setStatus(boolean isError, String status)
	{
		this.isError = isError;
		this.status = status;
	}

	/**
	 * Table name, or the query, of the current result.
	 */
	public String getTableparam()
	{
		return tableparam;
	}

	public String getStatus()
	{
		return status;
	}

	/**
	 * True when the last connect or read failed; getStatus holds the message.
	 */
	public boolean isError()
	{
		return isError;
	}

	public String getDbInfo()
	{
		return dbInfo;
	}

	public void close()
	{
		if(connection != null)
		{
			try
			{
				connection.close();
			}catch(SQLException e)
			{
				// nothing is left to release
			}
			connection = null;
		}
	}
}
