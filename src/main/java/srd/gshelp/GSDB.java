/*
 * Wraps an SQLiteDatabase passed in by the caller and offers helpers that build SQL text from
 * table names, column arrays and where arrays, run it, and turn the cursor into String arrays or
 * lists. Most read helpers call rawQuery, and when rows exist they pass the cursor to one of the
 * cursorto converters, which walk and close it. Several methods signal failure by returning -1,
 * null or false and writing a text into the public errorMessage field. The class also copies the
 * database file to a timestamped backup, copies a backup back over the live file, and bulk-inserts
 * caret-separated rows in one transaction.
 */
package srd.gshelp;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GSDB {
	/**
	 * Holds the latest error text from validation or a caught exception; successful calls never
	 * reset it, so read it only right after a call has reported failure.
	 */
	public String errorMessage = "";
	/**
	 * Every query and write runs on this handle; the class never opens or closes it, so its
	 * lifetime belongs to the caller.
	 */
	private SQLiteDatabase _db;
	private final String pageTag = "GSDB";

	public GSDB(SQLiteDatabase db) {
		this._db = db;
	}

	public void createTable(String query) {
		try {
			// Errors are only logged, so the caller gets no sign of whether the statement ran.
			this._db.execSQL(query);
			Log.d(pageTag, "Table created!");
		} catch (SQLException ex) {
			Log.d(pageTag, "Exception in " + pageTag + " : " + ex.getMessage());
		}
	}

	public int getCount(String tableName) {
		// A null or empty name returns -1, which callers must tell apart from a real count of 0;
		// getCountFromQuery also yields -1 when the query fails.
		if (!check(tableName)) {
			errorMessage = "Invalid 'tableName'";
			return -1;
		}
		String query = "SELECT COUNT(*) FROM " + tableName;
		return getCountFromQuery(query);
	}

	public int getCount(String tableName, String[] whereColumns,final String[] whereValues) {
		if (!check(tableName)) {
			errorMessage = "Invalid 'tableName'";
			return -1;
		}
		else if (checkWhere(whereColumns, whereValues)) {
            String query = "SELECT COUNT(*) FROM " + tableName;
			int indx = 0;
			for (indx = 0; whereColumns != null && indx < whereColumns.length; indx++) {
				if (indx == 0) {
					query += " where ";
				} else {
					query += " and ";
				}

				// Quotes inside a value are doubled so it stays one string literal, e.g. columns
				// {"name","city"} with values {"a'b","x"} give "... where name='a''b' and
				// city='x'"; column names are inserted as given, and String.valueOf turns a null
				// value into the text null.
				query += whereColumns[indx] + "='" + String.valueOf(whereValues[indx]).replace("'", "''") + "'";

			}

			return getCountFromQuery(query);

        } else {
            return -1;
        }

	}

	// true when no where clause is given, or both arrays are non-empty and of equal length
	private boolean checkWhere(String[] whrCol,String[] whrVal){
		boolean result = true;
		// Both arrays null means no filter and leaves result true.
		if ((whrCol != null) || (whrVal != null)) {
			if ((whrCol != null) && (whrVal != null)) {
				if ((whrCol.length > 0)
						&& (whrCol.length == whrVal.length)) {
					result = true;
				} else {
					// Equal-length empty arrays also land here, giving "Mismatch whereColumns-0
					// and whereValues-0".
					errorMessage = "Mismatch whereColumns-"
								+ whrCol.length + " and whereValues-"
								+ whrVal.length;
					result = false;
				}
			} else {
				if (whrCol == null) {
					errorMessage = "Input 'whereColumns' is Null";
				} else if (whrVal == null) {
					errorMessage = "Input 'whereValues' is Null";
				}
				result = false;
			}
		}

		return result;
	}

	public int getCountFromQuery(String query) {
		int cnt = -1;
		try {
			Cursor cursor = this._db.rawQuery(query, null);
			cursor.moveToFirst();
			// The first column of the first row is read as text and parsed; if the query returns
			// no row or a non-numeric value, the exception is caught and -1 is returned.
			cnt = Integer.parseInt(cursor.getString(0));
			cursor.close();
		} catch (Exception e) {
			Log.d(pageTag, "Exception in " + pageTag + " : " + e.getMessage());
		}
		return cnt;
	}

	public List<String[]> getTableData(String tablename) {
		List<String[]> listArr = null;
		if (!check(tablename)) {
			errorMessage = "Invalid 'tableName'";
			return null;
		}
		try {
			String query = "SELECT * FROM " + tablename;
			Cursor cur = this._db.rawQuery(query, null);
			// An empty table gives null rather than an empty list, as does a caught exception, so
			// callers must check for null.
			if (cur.getCount() > 0) {
				listArr = cursortoListArr(cur);
			}
			cur.close();

		} catch (Exception e) {
			Log.d(pageTag, "Exception in " + pageTag + " : " + e.getMessage());
		}

		return listArr;
	}

	public List<String[]> getQueryData(String query) {
		// Unlike getTableData there is no try block, so SQL errors reach the caller.
		Cursor cur = this._db.rawQuery(query, null);
		List<String[]> listArr = null;
		if (cur.getCount() > 0) {
			listArr = cursortoListArr(cur);
		}
		cur.close();
		return listArr;
	}

	public Cursor getCursorFromQueryData(String query) {
		Cursor cur = this._db.rawQuery(query, null);
		// When rows exist the cursor is returned open and the caller must close it; with no rows
		// it is closed here and null is returned.
		if (cur.getCount() <= 0) {
			cur.close();
			cur = null;
		}
		return cur;
	}

	public String[] getColumnData(String TableName, String columnName) {

		String query = "SELECT " + columnName + " FROM " + TableName;
		Cursor cur = this._db.rawQuery(query, null);
		String[] listArr = null;
		if (cur.getCount() > 0) {
			// Only the first selected column of each row is kept, one array entry per row.
			listArr = cursortoStringArr(cur);
		}
		cur.close();
		return listArr;
	}

	public List<String[]> getColumnsData(String TableName,
			String[] columnNames, final String[] whereColumn,
			final String[] whereValue) {

		String query = "SELECT ";
		// A null columnNames selects all columns with *.
		if (columnNames != null) {
			for (int rowIndx = 0; rowIndx < columnNames.length; rowIndx++) {
				if (rowIndx != 0) {
					query += ", ";
				}
				query += columnNames[rowIndx];
			}
		} else {
			query += "*";
		}
		query += " FROM " + TableName;
		if ((whereColumn != null) && (whereValue != null)) {
			// The where clause is added only when both arrays are non-null and of equal length;
			// otherwise it is left out and every row is selected, e.g. columns {"id","name"} with
			// {"type"}/{"x"} give "SELECT id, name FROM t where type='x'".
			if (whereColumn.length == whereValue.length) {

				for (int indx = 0; indx < whereColumn.length; indx++) {
					if (indx == 0) {
						query += " where ";
					} else {
						query += " and ";
					}

					query += whereColumn[indx] + "='" + String.valueOf(whereValue[indx]).replace("'", "''") + "'";

				}

			}
		}
		Cursor cur = this._db.rawQuery(query, null);
		List<String[]> listArr = null;
		if (cur.getCount() > 0) {
			listArr = cursortoListArr(cur);
		}
		cur.close();
		return listArr;
	}

	public List<String[]> getspinnerdata(String TableName,
			String[] columnNames, final String[] whereColumn,
			final String[] whereValue) {

		String query = "SELECT ";
		if (columnNames != null) {
			for (int rowIndx = 0; rowIndx < columnNames.length; rowIndx++) {
				if (rowIndx != 0) {
					query += ", ";
				}
				query += columnNames[rowIndx];
			}
		} else {
			query += "*";
		}
		query += " FROM " + TableName;
		if ((whereColumn != null) && (whereValue != null)) {
			if (whereColumn.length == whereValue.length) {

				for (int indx = 0; indx < whereColumn.length; indx++) {
					if (indx == 0) {
						query += " where ";
					} else {
						query += " and ";
					}

					query += whereColumn[indx] + "='" + String.valueOf(whereValue[indx]).replace("'", "''") + "'";

				}

			}
		}
		Cursor cur = this._db.rawQuery(query, null);
		List<String[]> listArr = null;
		if (cur.getCount() > 0) {
			// The result is column-major: one array per selected column, each with a "--select--"
			// entry before the row values.
			listArr = cursortoArrsListForSpinner(cur);
		}
		cur.close();
		return listArr;
	}

	public String[] getColumnDataFromQuery(String query) {
		Cursor cur = this._db.rawQuery(query, null);
		String[] listArr = null;
		if (cur.getCount() > 0) {
			listArr = cursortoStringArr(cur);
		}
		cur.close();

		return listArr;
	}

	public String[] getRowData(String tableName, String[] whereColumnName,
			String[] whereColumnValue) {
		String quert = "SELECT * FROM " + tableName;

		// As in getColumnsData, arrays of unequal length or a null array drop the filter entirely.
		if ((whereColumnName != null) && (whereColumnValue != null)) {
			if (whereColumnName.length == whereColumnValue.length) {
				quert += " WHERE ";
				for (int indx = 0; indx < whereColumnName.length; indx++) {

					if (indx != 0) {
						quert += " AND ";
					}
					quert += whereColumnName[indx] + "='"
							+ String.valueOf(whereColumnValue[indx]).replace("'", "''") + "'";

				}

			}
		}

		System.out.println("quert :" + quert);

		Cursor cur = this._db.rawQuery(quert, null);
		String[] arr = null;
		// Only the first matching row is returned; each value is trimmed, and SQL NULL stays null
		// in the array.
		if (cur.getCount() > 0) {
			arr = new String[cur.getColumnCount()];
			cur.moveToFirst();
			for (int indx = 0; indx < arr.length; indx++) {
				if (cur.getString(indx) != null) {
					arr[indx] = cur.getString(indx).trim();
				}
			}
		}
		cur.close();

		return arr;
	}

	public String[] getRowDataFromQuery(String query) {

		// The caller's query is run as given; only its first row is read, with values trimmed.
		Cursor cur = this._db.rawQuery(query, null);
		String arr[] = null;
		if (cur.getCount() > 0) {
			arr = new String[cur.getColumnCount()];
			cur.moveToFirst();
			for (int indx = 0; indx < arr.length; indx++) {

				if (cur.getString(indx) != null) {
					arr[indx] = cur.getString(indx).trim();
				}
			}
		}
		cur.close();

		return arr;
	}

	public ArrayList<String> getColumnDataFromQuery(String DB_NAME,
			String Query) {
		Cursor cur = this._db.rawQuery(Query, null);
		// This overload returns an empty list when there are no rows, while the String[] overload
		// returns null.
		ArrayList<String> listArr = new ArrayList<String>();
		if (cur.getCount() > 0) {
			listArr = cursortoList(cur);
		}
		cur.close();
		return listArr;

	}

	public long insertintoTable(String tableName, String[] colNames,
			String[] values) {

		ContentValues cv = new ContentValues();

		// Names and values are paired by index, so values must have at least as many entries as
		// colNames.
		for (int indx = 0; indx < colNames.length; indx++) {
			cv.put(colNames[indx], values[indx]);
		}
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		long cnt = this._db.insert(tableName, null, cv);
		cv.clear();
		return cnt;
	}

	public boolean deleteRows(String tablename, String columnName, String value) {
		int cnt = this._db.delete(tablename, columnName + "='" + String.valueOf(value).replace("'", "''") + "'",
				null);

		// True only when at least one row matched and was removed.
		return (cnt > 0);
	}

	public boolean deleteAllRows(String tablename) {
		boolean result = false;
		try {
			// A null where clause removes every row; an already empty table returns false just as
			// an SQLException does.
			int cnt = this._db.delete(tablename, null, null);

			if (cnt > 0) {
				result = true;
			}
		} catch (SQLException e) {
			result = false;
		}
		return result;
	}

	public boolean dropTable(String tablename) {
		boolean result;
		try {
			String query = "drop table " + tablename;
			this._db.execSQL(query);
			result = true;
		} catch (SQLException e) {
			errorMessage = e.toString();
			result = false;
		}
		return result;
	}

	public boolean updateROW(String tableName, String[] columnNames,
			String[] columnValues, String whereColumn, String whereValue) {
		boolean result = false;
		// Each input must be non-null and non-empty, and every element of the arrays must be
		// non-empty, so this overload cannot set a column to an empty string.
		if (!check(tableName)) {
			errorMessage = "Invalid 'tableName'";
		} else if (!check(columnNames)) {
			errorMessage = "Invalid 'columnNames'";
		} else if (!check(columnValues)) {
			errorMessage = "Invalid 'columnNames'";
		} else if (!check(columnValues)) {
			errorMessage = "Invalid 'columnValues'";
		} else if (!check(whereColumn)) {
			errorMessage = "Invalid 'whereColumn'";
		} else if (!check(whereValue)) {
			errorMessage = "Invalid 'whereValue'";
		} else {
			try {
				ContentValues cv = new ContentValues();
				for (int indx = 0; indx < columnNames.length; indx++) {
					cv.put(columnNames[indx], columnValues[indx]);
				}
				String whereCond = null;
				if ((whereColumn != null) && (whereValue != null)) {
					// The update is limited to rows where whereColumn equals whereValue, with
					// quotes in the value doubled.
					whereCond = whereColumn + "='" + whereValue.replace("'", "''") + "'";
				}

				int cnt = this._db.update(tableName, cv, whereCond, null);
				// Returns true when at least one row was changed.
				if (cnt > 0) {
					result = true;
				} else {
					result = false;
				}
			} catch (SQLException e) {
				errorMessage = e.toString();
				result = false;
			}
		}

		return result;

	}

	public boolean updateROW(String dbName, String tablename,
			ContentValues cv, String whereColumn, String whereValue) {
		boolean result;
		// String.valueOf makes a null whereValue compare against the text null.
		int cnt = this._db.update(tablename, cv, whereColumn + "='"
				+ String.valueOf(whereValue).replace("'", "''") + "'", null);
		if ((+cnt) > 0) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	public String[] cursortoStringArr(Cursor c) {
		// The cursor must sit before its first row, as rawQuery leaves it, because each step calls
		// moveToNext before reading column 0; the cursor is closed here.
		String[] arr = new String[c.getCount()];

		for (int indx = 0; indx < arr.length; indx++) {
			c.moveToNext();
			arr[indx] = c.getString(0);

		}
		c.close();

		return arr;
	}

	public ArrayList<String> cursortoList(Cursor c) {

		ArrayList<String> rowList = new ArrayList<String>();
		while (c.moveToNext()) {
			rowList.add(c.getString(0));
		}
		c.close();

		return rowList;
	}

	public List<String[]> cursortoListArr(Cursor c) {
		List<String[]> rowList = new ArrayList<String[]>();
		String[] arr = null;
		while (c.moveToNext()) {
			// A fresh array per row keeps list entries from sharing storage.
			arr = new String[c.getColumnCount()];
			for (int indx = 0; indx < c.getColumnCount(); indx++) {
				arr[indx] = c.getString(indx);
			}
			rowList.add(arr);
		}
		c.close();

		return rowList;
	}

	// one array per column, each starting with a "--select--" entry
	public List<String[]> cursortoArrsListForSpinner(Cursor c) {
		List<String[]> colList = new ArrayList<String[]>();
		String[] arr = null;

		for (int indx = 0; indx < c.getColumnCount(); indx++) {
			// One extra slot holds the placeholder at index 0, so row values fill 1..count; e.g. 2
			// columns and 3 rows give two arrays of length 4.
			arr = new String[c.getCount() + 1];
			arr[0] = "--select--";

			colList.add(arr);
		}

		// Row values start at index 1, after the placeholder.
		int rowIndx = 1;
		while (c.moveToNext()) {
			for (int indx = 0; indx < c.getColumnCount(); indx++) {
				arr = colList.get(indx);
				arr[rowIndx] = c.getString(indx);
			}
			rowIndx++;
		}

		c.close();

		return colList;
	}

	public String[] getColNames(String table, String dbName) {
		Cursor c = this._db.rawQuery("select * from " + table, null);
		c.moveToFirst();
		// Column names come from the cursor's metadata, so they are returned even when the table
		// has no rows.
		String[] arr = c.getColumnNames();

		c.close();
		return arr;
	}

	private boolean check(String value) {
		// Treats null and "" alike as missing.
		if (value == null || value.length() == 0) {
			return false;
		} else {
			return true;
		}
	}

	private boolean check(String[] value) {
		if (value == null || value.length == 0) {
			return false;
		} else {

			for (int i = 0; i < value.length; i++) {
				if (!check(value[i])) {
					return false;
				}
			}

		}
		return true;
	}

	/**
	 * A close failure is swallowed so it cannot hide the error being handled in the caller.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * * Back Up DB
	 * 
	 * @param packageName
	 * @param dbName "demo.db"
	 * @param outputDBFilePath FilePath in SD Card
	 */

	@SuppressLint({ "SimpleDateFormat", "SdCardPath" }) public void backUpDB(String packageName, String dbName,String outputDBFilePath) {

		// The source path is built from the package name under the app's databases folder.
		String inFileName = "/data/data/"+packageName+"/databases/"+dbName;
		File dbFile = new File(inFileName);

		FileInputStream fis = null;
		OutputStream output = null;
		try {
			fis = new FileInputStream(dbFile);
			File dir = new File(outputDBFilePath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// A timestamp suffix keeps backups from overwriting each other, e.g. dbName "demo.db"
			// becomes "demo.db-yyyy-MM-dd-HH-mm-ss.db" in outputDBFilePath.
			String curentDateandTime = new SimpleDateFormat("-yyyy-MM-dd-HH-mm-ss").format(new Date());
			String outputFileName = outputDBFilePath + "/" +dbName +curentDateandTime +".db";
			output = new FileOutputStream(outputFileName);

			// Transfer bytes from the input file to the output file
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of file, which ends the loop.
			while ((length = fis.read(buffer)) > 0) {
				output.write(buffer, 0, length);
			}

			// Close and clear the streams.
			output.flush();
			output.close();
			fis.close();
			System.out.println("Backup Completed");

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Backup Failed.");
			errorMessage = e.toString();
		} finally {
			// The finally block closes both streams again so they are also released when copying
			// fails partway.
			closeQuietly(output);
			closeQuietly(fis);
		}

	}
	
	/**
	 * * Restore DB File
	 * 
	 * @param packageName
	 * @param dbName
	 * @param dbPath
	 * @param dbVersion
	 */
	public void restoreDB(String packageName, String dbName, String dbPath, int dbVersion) {

		String[] importFiles = null;
		File importFolder = new File(dbPath);
		// Only the first entry of the folder listing is restored; File.list gives no ordering, so
		// dbPath should hold a single file.
		importFiles = importFolder.list();
		if (importFiles != null && importFiles.length != 0) {
			System.out.println("DB Name :" + importFiles[0].trim());
			// dbPath is joined directly to the file name, so it must end with a path separator.
			String strDB = dbPath + importFiles[0].trim();
			SQLiteDatabase db = null;
			FileChannel src = null;
			FileChannel dst = null;
			try {
				// The backup is opened read-only just to read its user version, and it is copied
				// only if that matches dbVersion.
				db = SQLiteDatabase.openDatabase(strDB, null,SQLiteDatabase.OPEN_READONLY);
				if (dbVersion == db.getVersion()) {

					File data = Environment.getDataDirectory();
					// data base from storage Location
					String restoreDBPath = strDB;
					File restoreDB = new File(restoreDBPath);
					// data base to save in current location
					File currentDB = new File(data, "/data/"+packageName+"/databases/"+dbName);
					src = new FileInputStream(restoreDB).getChannel();
					dst = new FileOutputStream(currentDB).getChannel();
					// FileOutputStream truncates the live file first, then transferFrom copies the
					// whole backup into it.
					dst.transferFrom(src, 0, src.size());
					src.close();
					dst.close();

					System.out.println("DB Restored Successfully.");
				} else {
					System.out.println("Version Mismatched. Can't Restore the DB.");
				}
				db.close();
			} catch (SQLiteException e) {
				System.out.println("DB Restoration Failed..");
				errorMessage = e.toString();
			} catch (FileNotFoundException e) {
				System.out.println("DB Restoration Failed..");
				e.printStackTrace();
				errorMessage = e.toString();
			} catch (IOException e) {
				System.out.println("DB Restoration Failed..");
				e.printStackTrace();
				errorMessage = e.toString();
			} finally {
				closeQuietly(src);
				closeQuietly(dst);
				if (db != null && db.isOpen()) {
					db.close();
				}
			}

		} else {
			System.out.println("No DB Found to Restore..");
		}
	}

	// each row holds the column values separated by '^'
	public void insertFastNew(String tabName, String[] colNames, String[] rowsData) {

		SQLiteStatement stmt = null;
		boolean inTransaction = false;
		try {

			// For colNames {"a","b"} this builds "INSERT INTO t ( a,b ) VALUES ( ?,?)" after the
			// trailing commas are cut.
			String sql = "INSERT INTO " + tabName + " ( ";
			String values = "VALUES ( ";
			for (int indx = 0; indx < colNames.length; indx++) {
				sql += colNames[indx] + ",";
				values += "?,";
			}
			sql = sql.substring(0, sql.length() - 1);
			values = values.substring(0, values.length() - 1);
			sql = sql + " ) " + values + ")";
			System.out.println("sql :" + sql);
			// All rows are inserted in one transaction, so an exception on any row skips
			// setTransactionSuccessful and endTransaction rolls back every row.
			this._db.beginTransaction();
			inTransaction = true;
			stmt = this._db.compileStatement(sql);

			for (int itms = 0; itms < rowsData.length; itms++) {
				// Each row is trimmed then split on ^, e.g. "1^abc" gives {"1","abc"}; split drops
				// trailing empty fields, so "1^" gives {"1"}, and a row with fewer fields than
				// columns throws and aborts the batch.
				String[] colData = rowsData[itms].trim().split("\\^");
				for (int indx = 0; indx < colNames.length; indx++) {
					// SQLite bind indexes start at 1, hence indx + 1.
					stmt.bindString((indx + 1), colData[indx]);
				}

				stmt.execute();
				// Bindings are cleared so no value carries into the next row.
				stmt.clearBindings();
			}
			this._db.setTransactionSuccessful();
			Log.d("DBHelper", "Successs");

		} catch (Exception e) {
			Log.d("DBHelper", String.valueOf(e.getMessage()));
			errorMessage = e.toString();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
			// The flag keeps endTransaction from running when beginTransaction was never reached.
			if (inTransaction) {
				this._db.endTransaction();
			}
		}

	}

}
