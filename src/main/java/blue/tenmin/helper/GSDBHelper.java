/*
 * Defines a SQLite open helper that creates ten fixed tables, but only in the database named by
 * DB_NAME; any other name yields an empty database that callers fill through createTable. Most
 * read, insert, update and delete methods build their own helper on DB_NAME (or on a passed name
 * in some static overloads), run one statement and close the database before returning, so no
 * connection is shared between calls. Query results become arrays or lists through the
 * cursortoStringArr, cursortoList and cursortoListArr converters, each of which reads and closes
 * the cursor it is given. getDataForDynSpn also refills the static GSLocHelper.L_SPN_VAL list as a
 * side effect.
 */
package blue.tenmin.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance is bound to one database file name, and the constructor decides from that name
 * whether onCreate builds the schema.
 */
public class GSDBHelper extends SQLiteOpenHelper {

	/**
	 * This is read by the constructor on every new instance; raising it makes SQLiteOpenHelper
	 * call onUpgrade for databases stored at a lower version.
	 */
	public static int DB_VERSION = 1;
	public static final String DB_NAME = "TenMinPlus";
	public static final String TAG = "Sample";

	/**
	 * Autoincrement primary key column, shared by every table except USER_TABLE, which has none.
	 */
	public static final String row_id = "row_id";

	/**
	 * Column names for USER_TABLE; UID is also reused as a plain column in the form, report and
	 * saved tables.
	 */
	public static final String UID = "UID";
	public static final String PASSWORD = "PASSWORD";
	public static final String ORGName = "ORGName";
	public static final String USER_NAME = "USER_NAME";
	public static final String DESIGNATION = "DESIGNATION";
	public static final String LOCATION = "LOCATION";
	public static final String FixLOCATION = "FixLOCATION";
	public static final String USER_IMG_URL = "USER_IMG_URL";
	public static final String USER_IMG_PATH = "USER_IMG_PATH";
	public static final String LAST_FORMS_SYNC = "LAST_FORMS_SYNC";

	/**
	 * Columns shared by FORM_TABLE, REPORTS_TABLE and SAVED_TABLE; STATUS defaults to 'NEW' and
	 * LANG_DATA to an empty string in FORM_TABLE only.
	 */
	public static final String FORM_ID = "FORM_ID";
	public static final String CREATED_BY = "CREATED_BY";
	public static final String CREATED_ON = "CREATED_ON";
	public static final String FORM_DATA = "FORM_DATA";
	public static final String VERSION = "VERSION";
	public static final String DATA_LISTS = "DATA_LISTS";
	public static final String SAVED_DATE = "SAVED_DATE";
	public static final String SENT_DATE = "SENT_DATE";
	public static final String LANG_DATA = "LANG_DATA";
	public static final String STATUS = "STATUS";
	public static final String KEY_STRING = "KEY_STRING";

	/**
	 * Extra FORM_TABLE columns, stored as VARCHAR(45) or DATETIME.
	 */
	public static final String TypeOfForm = "TypeOfForm";
	public static final String PACKName = "PACKName";
	public static final String Dstribution = "Dstribution";

	public static final String RecentOrder = "RecentOrder";

	/**
	 * Columns of DYN_DBS_DETAILS_TABLE; DYN_DB_NAME is declared UNIQUE, so inserting a second row
	 * with the same name fails.
	 */
	public static final String DYN_DB_NAME = "DYN_DB_NAME";
	public static final String DYN_DB_FORM = "DYN_DB_FORM";
	public static final String DYN_DB_OWNER_ID = "DYN_DB_OWNER_ID";
	public static final String DYN_DB_SYNC_DATE = "DYN_DB_SYNC_DATE";

	/**
	 * Table names, used both in the create statements and in the DROP statements of onUpgrade.
	 */
	public static final String USER_TABLE = "USER_TABLE";
	public static final String FORM_TABLE = "FORM_TABLE";
	public static final String DYN_DBS_DETAILS_TABLE = "DYN_DBS_DETAILS_TABLE";
	public static final String REPORTS_TABLE = "REPORTS_TABLE";

	public static final String SAVED_TABLE = "SAVED_TABLE";
	
	/**
	 * SAVED_TABLE holds one free-text payload plus eleven text key columns.
	 */
	public static final String SAVED_DATA = "SAVED_DATA";
	public static final String SAVED_Key1 = "SAVED_Key1";
	public static final String SAVED_Key2 = "SAVED_Key2";
	public static final String SAVED_Key3 = "SAVED_Key3";
	public static final String SAVED_Key4 = "SAVED_Key4";
	public static final String SAVED_Key5 = "SAVED_Key5";
	public static final String SAVED_Key6 = "SAVED_Key6";
	public static final String SAVED_Key7 = "SAVED_Key7";
	public static final String SAVED_Key8 = "SAVED_Key8";
	public static final String SAVED_Key9 = "SAVED_Key9";
	public static final String SAVED_Key10 = "SAVED_Key10";
	public static final String SAVED_Key11 = "SAVED_Key11";

	/**
	 * Table and columns of SAVEDControlePos_TABLE; all three data columns are VARCHAR(250).
	 */
	public static final String SAVEDControlePos_TABLE = "SAVEDControlePos_TABLE";
	public static final String FormName = "FormName";
	public static final String ColumName = "ColumName";
	public static final String Columvalue = "Columvalue";

	/**
	 * Visible_TABLE links a control and row position to a dependent control, its selectable items,
	 * a selection status and an AndOr value.
	 */
	public static final String Visible_TABLE = "Visible_TABLE";
	public static final String controleId = "controleId";
	public static final String rowPos = "rowPos";
	public static final String DepControleId = "DepControleId";
	public static final String SelectbleItems = "SelectbleItems";
	public static final String SelectStatus = "SelectStatus";
	public static final String AndOr = "AndOr";
	
	
	/**
	 * AdvaceSpinner_TABLE links a spinner to a dependent spinner with its selected item id and its
	 * item ids and items.
	 */
	public static final String AdvaceSpinner_TABLE = "AdvaceSpinner_TABLE";
	public static final String SpinnerId = "SpinnerId";
	public static final String DepSpinnerId = "DepSpinnerId";
	public static final String SelectedSpinnerItemId = "SelectedSpinnerItemId";
	public static final String SpinnerItemsIds = "SpinnerItemsIds";
	public static final String SpinnerItems = "SpinnerItems";
	
	
	/**
	 * Customecontrol_TABLE columns; every column besides row_id is VARCHAR(250).
	 */
	public static final String Customecontrol_TABLE = "Customecontrol_TABLE";
	public static final String Control_Name = "Control_Name";
	public static final String Control_Type = "Control_Type";
	public static final String Control_Status = "Control_Status";
	public static final String Dependent_Control = "Dependent_Control";
	public static final String Reference_Colomns = "Reference_Colomns";
	public static final String DataControl_Type = "DataControl_Type";
	public static final String Version = "Version";
	public static final String TextFile_name = "TextFile_name";
	public static final String TextFile_Path = "TextFile_Path";
	public static final String USerID = "USerID";
	
	
	/**
	 * AutoCal_TABLE pairs an EdittextId with a CalcPart string.
	 */
	public static final String AutoCal_TABLE = "AutoCal_TABLE";
	public static final String EdittextId = "EdittextId";
	public static final String CalcPart = "CalcPart";
	


	/**
	 * Set once in the constructor; onCreate reads it to choose between building the full schema
	 * and leaving the database empty.
	 */
	private boolean isOrgDB = false;

	// Creating User Table

	private static final String USER_TABLE_CREATE = "create table " + USER_TABLE
			+ " (" + UID + " VARCHAR(25) UNIQUE, " + PASSWORD
			+ " VARCHAR(45) , " + USER_NAME + " VARCHAR(45), " + ORGName
			+ " VARCHAR(45), " + DESIGNATION + " VARCHAR(45), " + LOCATION
			+ " VARCHAR(45), " + FixLOCATION + " VARCHAR(45), " + USER_IMG_URL
			+ " VARCHAR(150), " + USER_IMG_PATH + " VARCHAR(150), "
			+ LAST_FORMS_SYNC + " VARCHAR(50)); ";

	// Creating Form Table
	private static final String FORM_TABLE_CREATE = "create table " + FORM_TABLE
			+ " (" + row_id + " integer primary key autoincrement, "

			+ UID + " VARCHAR(25), " + FORM_ID + " VARCHAR(45) , "

			+ CREATED_BY + " VARCHAR(45), " + CREATED_ON + " DATETIME, "

			+ FORM_DATA + " TEXT, " + VERSION + " VARCHAR(10), " + DATA_LISTS
			+ " VARCHAR(150), " + SAVED_DATE + " VARCHAR(25), " + SENT_DATE
			+ " VARCHAR(25), " + LANG_DATA + " TEXT DEFAULT '', " + STATUS
			+ " VARCHAR(10) DEFAULT 'NEW', " + KEY_STRING + " TEXT, "

			+ TypeOfForm + " VARCHAR(45), " + PACKName + " VARCHAR(45), "
			+ Dstribution + " VARCHAR(45), " + RecentOrder + " DATETIME);";

	// Creating Reports Table
	private static final String REPORTS_TABLE_CREATE = "create table "
			+ REPORTS_TABLE + " (" + row_id + " integer primary key autoincrement, "

			+ UID + " VARCHAR(45), " + FORM_ID + " VARCHAR(150) , "

			+ CREATED_BY + " VARCHAR(45), " + CREATED_ON + " DATETIME, "

			+ DATA_LISTS + " VARCHAR(150) , " + SAVED_DATE + " VARCHAR(25), "
			+ SENT_DATE + " VARCHAR(25));";

	// Creating Dynamic databases details Table
	private static final String DYN_DBS_DETAILS_TABLE_CREATE = "create table "
			+ DYN_DBS_DETAILS_TABLE + " (" + row_id + " integer primary key autoincrement, "

			+ DYN_DB_NAME + " VARCHAR(45) UNIQUE, " + DYN_DB_FORM
			+ " VARCHAR(150) , "

			+ DYN_DB_OWNER_ID + " VARCHAR(45), " + DYN_DB_SYNC_DATE
			+ " VARCHAR(25));";

	// Creating SAVED Table
	private static final String SAVED_TABLE_CREATE = "create table "
			+ SAVED_TABLE + " (" + row_id + " integer primary key autoincrement, "
			+ UID + " VARCHAR(45), " + FORM_ID + " VARCHAR(150) , "
			+ CREATED_BY + " VARCHAR(45), " + CREATED_ON + " DATETIME, "

			+ DATA_LISTS + " VARCHAR(150) , " + SAVED_DATA + " text, " + SAVED_Key1 
			+ " text, " + SAVED_Key2 + " text, " + SAVED_Key3
			+ " text, " + SAVED_Key4 + " text, " + SAVED_Key5 + " text, " + SAVED_Key6 
			+ " text, " + SAVED_Key7 + " text, " + SAVED_Key8
			+ " text, " + SAVED_Key9 + " text, " + SAVED_Key10 +" text, " + SAVED_Key11
			+ " text, " + SAVED_DATE + " VARCHAR(25));";
	
	// Creating saved control positions Table
	private static final String SAVEDControle_TABLE_CREATE = "create table "
			+ SAVEDControlePos_TABLE + " ("+ row_id +" integer primary key autoincrement, "

			+ FormName + " VARCHAR(250), "
			+ ColumName + " VARCHAR(250) , "
			+ Columvalue + " VARCHAR(250));";

	// Creating Visible Item Seting_Table
	private static final String Visible_TABLE_CREATE = "create table "
			+ Visible_TABLE + " (" + row_id + " integer primary key autoincrement, "

			+ controleId + " VARCHAR(250), "
			+ rowPos + " VARCHAR(250) , "
			+ DepControleId + " VARCHAR(250) , "
			+ SelectbleItems + " VARCHAR(250) , "
			+ SelectStatus + " VARCHAR(250) , "
			+ AndOr + " VARCHAR(250));";

	
	
	// Creating Advanced Spinner Table
		private static final String AdvacedSpinner_TABLE_CREATE = "create table "
				+ AdvaceSpinner_TABLE + " (" + row_id + " integer primary key autoincrement, "

				+ SpinnerId + " VARCHAR(250), "
				+ DepSpinnerId + " VARCHAR(250) , "
				+ SelectedSpinnerItemId + " VARCHAR(250) , "
				+ SpinnerItemsIds + " VARCHAR(250) , "
				+ SpinnerItems + " VARCHAR(250));";
		
		
		
		// Creating Custom control Table
				private static final String Customecontrol_TABLE_CREATE = "create table "
						+ Customecontrol_TABLE + " (" + row_id + " integer primary key autoincrement, "

						+ Control_Name + " VARCHAR(250), "
						+ Control_Type + " VARCHAR(250) , "
						+ Control_Status + " VARCHAR(250) , "
						+ Dependent_Control + " VARCHAR(250) , "
						+ Reference_Colomns + " VARCHAR(250) , "
						+ DataControl_Type + " VARCHAR(250) , "
						+ Version + " VARCHAR(250) , "
						+ TextFile_name + " VARCHAR(250) , "
						+ TextFile_Path + " VARCHAR(250) , "
						+ USerID + " VARCHAR(250));";
		
		
				
				// Creating Auto calc Table
				private static final String Autocalc_TABLE_CREATE = "create table "
						+ AutoCal_TABLE + " (" + row_id + " integer primary key autoincrement, "

						+ EdittextId + " VARCHAR(250), "
						+ CalcPart + " VARCHAR(250));";
				
				
				

	/**
	 * Database version is taken from the static DB_VERSION at construction time, and the cursor
	 * factory is null, so the default cursor is used.
	 */
	public GSDBHelper(Context ctx, String DBName) {
		super(ctx, DBName, null, DB_VERSION);
		// The comparison is exact and case sensitive, so only the name "TenMinPlus" is treated as
		// the main database.
		if (DB_NAME.equals(DBName)) {
			isOrgDB = true;
		}
		System.out.println(DBName + " DB just now invoked.");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the file has just been created, so a database that already
		// exists never gets these tables added later through this path.
		if (isOrgDB) {
			System.out.println("Original DB created now");
			createTables(db);
		} else {
			System.out.println("Other DB created now");
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The upgrade has no migration: each known table is dropped and then rebuilt, so every
		// stored row is lost.
		Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS " + USER_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + FORM_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + DYN_DBS_DETAILS_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + REPORTS_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + SAVED_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + SAVEDControlePos_TABLE);
		db.execSQL("DROP TABLE IF EXISTS "+Visible_TABLE);
		db.execSQL("DROP TABLE IF EXISTS "+AdvaceSpinner_TABLE);
		db.execSQL("DROP TABLE IF EXISTS "+Customecontrol_TABLE);
		db.execSQL("DROP TABLE IF EXISTS "+AutoCal_TABLE);
		// For a helper on any name other than DB_NAME, onCreate creates nothing, so after an
		// upgrade such a database keeps only the tables that are not in the drop list.
		onCreate(db);
	}

	public void createTables(SQLiteDatabase db) {

		// The statements run in order inside one try block, so an exception on one of them skips
		// all later ones; the error is only logged, and the tables created before it remain.
		try {
			db.execSQL(USER_TABLE_CREATE);
			db.execSQL(FORM_TABLE_CREATE);
			db.execSQL(DYN_DBS_DETAILS_TABLE_CREATE);
			db.execSQL(REPORTS_TABLE_CREATE);
			db.execSQL(SAVED_TABLE_CREATE);
			db.execSQL(SAVEDControle_TABLE_CREATE);
			db.execSQL(Visible_TABLE_CREATE);
			db.execSQL(AdvacedSpinner_TABLE_CREATE);
			db.execSQL(Customecontrol_TABLE_CREATE);
			db.execSQL(Autocalc_TABLE_CREATE);

			Log.d(TAG, "Tables created!");

		} catch (Exception ex) {
			Log.d(TAG, "Error in DBHelper.createTables() : " + ex.getMessage());
		}
	}

	/**
	 * Runs any caller-built DDL or other SQL on the given open database, typically to add tables
	 * to a database whose onCreate built nothing; errors are logged and swallowed, so the caller
	 * cannot tell whether it succeeded.
	 */
	public void createTable(SQLiteDatabase db, String createquery) {

		try {
			System.out.println("createquery :"+createquery);
			db.execSQL(createquery);
			Log.d(TAG, "Tables created!");
		} catch (Exception ex) {
			Log.d(TAG, "Error in DBHelper.createTable() : " + ex.getMessage());
		}
	}

	/**
	 * Always counts in the DB_NAME database, whatever database this instance was built for.
	 */
	public int getCount(Context context, String tableName) {
		int count = 0;
		GSDBHelper dbhelper = new GSDBHelper(context, DB_NAME);
		SQLiteDatabase db = dbhelper .getReadableDatabase();
		// COUNT(*) always yields exactly one row, so moveToFirst succeeds even for an empty table;
		// an unknown table name makes rawQuery throw instead.
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + tableName, null);
		cursor.moveToFirst();
		// The count is read as text and parsed, e.g. "42" becomes 42.
		count = Integer.parseInt(cursor.getString(0));
		cursor.close();
		db.close();
		return count;
	}
	
	/**
	 * Returns every row of the table as a String array per row, or null (not an empty list) when
	 * the table has no rows.
	 */
	public List<String[]> getTableData(Context context, String TableName) {
		List<String[]> list = null;
		GSDBHelper dbhelper = new GSDBHelper(context, DB_NAME);
		SQLiteDatabase db = dbhelper .getReadableDatabase();
		Cursor cur = null;
		cur = db.rawQuery("SELECT * FROM " + TableName, null);
		// cursortoListArr closes the cursor itself; the later close call is made in both branches.
		if (cur.getCount() > 0) {
			list = cursortoListArr(cur);
		}
		cur.close();
		db.close();
		dbhelper.close();
		return list;
	}

	/**
	 * Runs an arbitrary SELECT on DB_NAME and returns all columns of all rows as strings, or null
	 * when the query matches nothing.
	 */
	public List<String[]> getQueryData(Context context, String query) {
		List<String[]> list = null;
		System.out.println("query :"+query);
		GSDBHelper dbhelper = new GSDBHelper(context, DB_NAME);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		Cursor cur = null;
		cur = db.rawQuery(query, null);
		System.out.println("cur.getCount() :"+cur.getCount());
		if (cur.getCount() > 0) {
			list = cursortoListArr(cur);
		}
		cur.close();
		db.close();
		dbhelper.close();
		return list;
	}
	
	/**
	 * Despite its name, this returns the same row list as getQueryData, not a Cursor, and returns
	 * null for an empty result.
	 */
	public List<String[]> getCursorFromQueryData(Context context, String query) {

		System.out.println("query :"+query);
		GSDBHelper dbhelper = new GSDBHelper(context, DB_NAME);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		Cursor cur = null;
		cur = db.rawQuery(query, null);
		System.out.println("cur.getCount() :"+cur.getCount());
		List<String[]> list = null;
		if (cur.getCount() > 0) {
			list = cursortoListArr(cur);
		}
		cur.close();
		db.close();
		dbhelper.close();
		return list;
	}
	
	/**
	 * Reads one column from every row of the table, in cursor order, and returns null rather than
	 * an empty array when there are no rows.
	 */
	public String[] getColumnData(Context context, String TableName, String columnName) {
		String[] columnData = null;
		GSDBHelper dbhelper = new GSDBHelper(context, DB_NAME);
		SQLiteDatabase db = dbhelper .getReadableDatabase();
		Cursor cur = null;
		// Column and table names are joined into the SQL text as is, so they must be valid
		// identifiers, or expressions, for this statement.
		cur = db.rawQuery("SELECT " + columnName + " FROM " + TableName, null);
		if (cur.getCount() > 0) {
			columnData = cursortoStringArr(cur);
		}
		cur.close();
		db.close();
		dbhelper.close();
		return columnData;
	}
	
	/**
	 * Returns only the first column of each result row; extra selected columns are ignored.
	 */
	public String[] getColumnDataFromQuery(Context context, String query) {
		String[] columnData = null;
		GSDBHelper dbhelper = new GSDBHelper(context, DB_NAME);
		SQLiteDatabase db = dbhelper .getReadableDatabase();
		Cursor cur = null;
		cur = db.rawQuery(query, null);
		if (cur.getCount() > 0) {
			columnData = cursortoStringArr(cur);
		}
		cur.close();
		db.close();
		dbhelper.close();
		return columnData;
	}
	
	/**
	 * The DB_NAME parameter hides the class constant, so this opens whatever database the caller
	 * names. The query must select at least two columns: column 0 is the value and column 1 is the
	 * label shown.
	 */
	public static ArrayList<String> getDataForDynSpn(Context context, String DB_NAME, String query) {

		System.out.println("DB_NAME :"+DB_NAME);
		System.out.println("query :"+query);
		GSDBHelper dbhelper = new GSDBHelper(context, DB_NAME);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		Cursor cur = null;
		cur = db.rawQuery(query, null);
		System.out.println("cur.getCount() :"+cur.getCount());
		// GSLocHelper.L_SPN_VAL is rebuilt in step with the returned list, so index n of each
		// refers to the same row; index 0 of both is a placeholder entry.
		GSLocHelper.L_SPN_VAL.clear();
		GSLocHelper.L_SPN_VAL.add("Not selected");
		ArrayList<String> list = new ArrayList<String>();
		// With no rows, the result is just ["-- No data --"] and L_SPN_VAL holds only "Not
		// selected".
		list.add("-- No data --");
		if (cur.getCount() > 0) {
			// Example: rows (7,"Pune") and (9,"Goa") give ["--Select--","Pune","Goa"], while
			// L_SPN_VAL becomes ["Not selected","7","9"].
			list.set(0, "--Select--");
			while (cur.moveToNext()) {
				System.out.println("c.getString(0):"+cur.getString(0));
				System.out.println("c.getString(1):"+cur.getString(1));
				GSLocHelper.L_SPN_VAL.add(cur.getString(0));
				list.add(cur.getString(1));
			}
			cur.close();
		}
		System.out.println("list.size() :"+list.size());
		cur.close();
		db.close();
		dbhelper.close();
		return list;
	}
	
	/**
	 * Static overload on a caller-named database; unlike the instance version, it returns an empty
	 * list instead of null when the query matches nothing.
	 */
	public static ArrayList<String> getColumnDataFromQuery(Context context, String DB_NAME, String query) {

		System.out.println("DB_NAME :"+DB_NAME);
		System.out.println("query :"+query);
		GSDBHelper dbhelper = new GSDBHelper(context, DB_NAME);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		Cursor cur = null;
		cur = db.rawQuery(query, null);
		System.out.println("cur.getCount() :"+cur.getCount());
		ArrayList<String> list = new ArrayList<String>();
		// cursortoList keeps only column 0 of each row and closes the cursor.
		if (cur.getCount() > 0) {
			list = cursortoList(cur);
		}
		System.out.println("list.size() :"+list.size());
		cur.close();
		db.close();
		dbhelper.close();
		return list;
	}
	
	
	/****************************************************************
	 * This method will insert into table depend on parameter form database
	 * table constants are define in GSDBHelper class
	 ****************************************************************/
	public long insertintoTable(Context context,String table, String[] coloum, String[] value) {
		// Always writes to DB_NAME. Values are paired with columns by index, so value must be at
		// least as long as coloum, or the loop throws ArrayIndexOutOfBoundsException. The result
		// is the new row id, or -1 when SQLiteDatabase.insert fails.
		GSDBHelper dbhelper = new GSDBHelper(context, DB_NAME);
		SQLiteDatabase db = dbhelper .getReadableDatabase();
		ContentValues cv = new ContentValues();
		for (int i = 0; i < coloum.length; i++) {
			cv.put(coloum[i], value[i]);
		}
		long cnt = db.insert(table, null, cv);
		db.close();
		return cnt;
	}

	/****************************************************************
	 * This method will delete rows depend on paremter from database table
	 * constants are define in GSDBHelper class
	 ****************************************************************/
	public boolean deleteRows(Context context,String tabelName, String whereColom, String whereValue) {
		// Deletes rows where the one column equals the value bound as a ? argument; returns true
		// only if at least one row was removed. A null whereValue becomes the text "null" through
		// String.valueOf.
		GSDBHelper dbhelper = new GSDBHelper(context, DB_NAME);
		SQLiteDatabase db = dbhelper .getReadableDatabase();
		boolean delete = db.delete(tabelName, whereColom + "=?",
				new String[] { String.valueOf(whereValue) }) > 0;
		db.close();
		return delete;
	}
	
	/**
	 * A null where clause deletes every row of the table; the result is false when the table was
	 * already empty.
	 */
	public boolean deleteAllRows(Context context,String tabelName) {
		GSDBHelper dbhelper = new GSDBHelper(context, DB_NAME);
		SQLiteDatabase db = dbhelper .getReadableDatabase();
		boolean delete = db.delete(tabelName, null, null) > 0;
		db.close();
		return delete;
	}
	
	/****************************************************************
	 * This method use to update table depend on parameter from database table
	 * constants are define in GSDBHelper class
	 ****************************************************************/
	public boolean updateROW(Context context, String tabelName, String[] updatedColoum,
			String[] updatedValue, String uniqueColoum, String uniqueValue) {
		// Updates the listed columns, paired by index as in insertintoTable, in each DB_NAME row
		// whose uniqueColoum equals uniqueValue; true means at least one row changed.
		GSDBHelper dbhelper = new GSDBHelper(context, DB_NAME);
		SQLiteDatabase db = dbhelper .getReadableDatabase();
		ContentValues cv = new ContentValues();
		for (int i = 0; i < updatedColoum.length; i++) {
			cv.put(updatedColoum[i], updatedValue[i]);
		}
		boolean updated = db.update(tabelName, cv, uniqueColoum + "=?",
				new String[] { String.valueOf(uniqueValue) }) > 0;
		db.close();
		return updated;
	}

	/****************************************************************
	 * This method use to update table depend on parameter from database table
	 * constants are define in GSDBHelper class
	 ****************************************************************/
	public static boolean updateRowData(Context context, String tabelName, String[] updatedColoum,
			String[] updatedValue, String[] whereColoum, String[] whereValue) {
		// Static variant that matches on several columns joined with AND, or on all rows when
		// whereColoum is null; whereValue must be at least as long as whereColoum.
		GSDBHelper dbhelper = new GSDBHelper(context, DB_NAME);
		SQLiteDatabase db = dbhelper .getReadableDatabase();
		ContentValues cv = new ContentValues();
		for (int i = 0; i < updatedColoum.length; i++) {
			cv.put(updatedColoum[i], updatedValue[i]);
		}
		boolean updated = false;
		// The clause is built as "col=? AND " per column, e.g. {"UID","FORM_ID"} gives "UID=? AND
		// FORM_ID=? AND ", and the last 5 characters are then cut; an empty, non-null whereColoum
		// array leaves an empty string, and the substring call throws
		// StringIndexOutOfBoundsException.
		String whereclause="";
		if(whereColoum!=null){
			String[] whereArgs = new String[whereColoum.length];
			for (int k = 0; k < whereColoum.length; k++) {
				whereclause=whereclause+whereColoum[k] + "=?" + " AND ";
				whereArgs[k] = String.valueOf(whereValue[k]);
			}
			// strip the trailing " AND "
			whereclause = whereclause.substring(0, whereclause.length() - 5);
			updated = db.update(tabelName, cv, whereclause, whereArgs) > 0;
		}else{
			// With no where clause, every row of the table receives the new values.
			updated = db.update(tabelName, cv, null, null) > 0;
		}
		db.close();
		return updated;
	}
	
	/****************************************************************
	 * This method use to update table depend on parameter from database table
	 * constants are define in GSDBHelper class
	 ****************************************************************/

	public static boolean updateROW(Context context, String org_DB, String tabelName, ContentValues cv,
			String whereColumn, String whereValue) {
		// Takes a prebuilt ContentValues and a database name, so it can update any database, not
		// only DB_NAME; the match is a single column equality.
		GSDBHelper dbhelper = new GSDBHelper(context, org_DB);
		SQLiteDatabase db = dbhelper .getReadableDatabase();
		boolean updated = db.update(tabelName, cv, whereColumn + "=?",
				new String[] { String.valueOf(whereValue) }) > 0;
		db.close();
		return updated;
	}

	/**
	 * The array is sized from getCount and filled with column 0 of each row; the cursor must still
	 * be before its first row, because each step calls moveToNext first. The cursor is closed on
	 * return.
	 */
	public static String[] cursortoStringArr(Cursor c) {
		String[] arr = new String[c.getCount()];

		for (int i = 0; i < arr.length; i++) {
			c.moveToNext();
			arr[i] = c.getString(0);
		}
		c.close();
		return arr;
	}
	
	/**
	 * Collects column 0 of every remaining row in order; an empty cursor gives an empty list. The
	 * cursor is closed on return.
	 */
	public static ArrayList<String> cursortoList(Cursor c) {
		ArrayList<String> rowList = new ArrayList<String>();
		while (c.moveToNext()) {
			System.out.println("c.getString(0):"+c.getString(0));
			rowList.add(c.getString(0));
		}
		c.close();
		System.out.println("rowList.size():"+rowList.size());
		return rowList;
	}

	/**
	 * Each row becomes a String array with one entry per column, in column order; values are read
	 * through getString, so numbers come back as text and NULL columns as null entries.
	 */
	public List<String[]> cursortoListArr(Cursor c) {
		List<String[]> rowList = new ArrayList<String[]>();
		while (c.moveToNext()) {
			String[] arr = new String[c.getColumnCount()];
			for (int i = 0; i < c.getColumnCount(); i++) {
				arr[i] = c.getString(i);
			}
			rowList.add(arr);
		}
		c.close();
		return rowList;
	}

	/**
	 * Inserts into a database the caller already holds open and does not close it, so it can be
	 * used inside the caller's transaction.
	 */
	public long insertintoTable(SQLiteDatabase db,String table, String[] coloum, String[] value) {
		// Mismatched array lengths are not inserted; both arrays are printed instead.
		if(coloum.length==value.length){
			ContentValues cv = new ContentValues();
			for (int i = 0; i < coloum.length; i++) {
				cv.put(coloum[i], value[i]);
			}
			return db.insert(table, null, cv);
		}else{
			System.out.println("colNames.length :"+coloum.length+"   ---   values.length :"+value.length);
			for (int i = 0; i < coloum.length; i++) {
				System.out.println("colNames["+i+"] :"+coloum[i]);
			}
			for (int i = 0; i < value.length; i++) {
				System.out.println("values["+i+"] :"+value[i]);
			}
		}
		// 0 marks the length mismatch, apart from the -1 that SQLiteDatabase.insert returns on
		// failure.
		return 0;
	}
	
	
	/**
	 * The DB_NAME parameter chooses the database, hiding the class constant.
	 */
	public String[] getColNames(Context context, String table, String DB_NAME) {
		GSDBHelper dbhelper = new GSDBHelper(context, DB_NAME);
		SQLiteDatabase db = dbhelper .getReadableDatabase();
		// Column names come from the query result, so they are returned in table order even when
		// the table has no rows and moveToFirst finds nothing.
		Cursor c=db.rawQuery("select * from " + table,null);
		c.moveToFirst();
		String[] arr = c.getColumnNames();
		c.close();
		db.close();
		return arr;
	}
}
