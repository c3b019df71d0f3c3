/*
 * Lists the offline data lists recorded in the local DYN_DBS_DETAILS_TABLE, lets the user pick
 * one, downloads its tables through a SOAP call and rebuilds them in a SQLite database named after
 * the list. getDataLists queries the rows and generateListView draws one tappable row per result,
 * tagged with name and owner id. A tap stores dLName and OwnerID, asks for confirmation, and hit()
 * starts SyncData. Its background step runs positiveResponse to create each table and bulk insert
 * its rows, then records the sync date. The fields soapRes and isLoadDone carry the outcome from
 * the background step to onPostExecute.
 */
package com.bradetro.appe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;
import blue.tenmin.helper.SoapService;
import blue.tenmin.helper.WS_PROP;

import java.util.List;

import srd.gshelp.GSHelper;

@SuppressLint("HandlerLeak")
public class OfflineDataLists extends Activity implements View.OnClickListener {

	int textlength = 0;
	ProgressDialog progressBar;
	ProgressDialog progServerHit = null;
	Location loc = null;
	String lat = "";
	String lang = "";
	int cnt = 0;
	LocationManager locationManager;
	Double dist;
	ProgressDialog progSoap;
	String SendingString = "";
	String Position = "";
	String CompareGPS = "";
	String findGPS = "";

	private TextView tv_head;
	private LinearLayout ll;
	private EditText et;

	private String[] soapValue;

	GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
	GSHelper gsHelper = new GSHelper(this);

	private List<String> soapRes;
	private List<String[]> dataList = null;
	SQLiteDatabase sqlitedb = null;

	/**
	 * Set true before loading starts and cleared by any failed insert, so it ends true only when
	 * every table loaded.
	 */
	private boolean isLoadDone = false;

	private String dLName = "";
	private String OwnerID = "";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offline_list);

		tv_head = (TextView) findViewById(R.id.tv_formlist_header);
		tv_head.setText("Offline Datalist's");
		ll = (LinearLayout) findViewById(R.id.ll_formList);

		et = (EditText) findViewById(R.id.et_gl_search);
		et.setVisibility(View.GONE);

		// getDataLists is false only when the query result is null; an empty result still counts
		// as success and shows an empty list.
		if (!getDataLists()) {
			GSLocHelper.showCustomToast(this, "error",
					"No Offline datalist's needed.", Toast.LENGTH_LONG);
			finish();
		}
	}

	private void generateListView() {

		ll.removeAllViews();
		// Row cells follow the select order: [0] name, [1] sync date, [2] form, [3] owner id.
		for (int i = 0; i < dataList.size(); i++) {
			View view = getLayoutInflater().inflate(R.layout.data_list_row, ll,
					false);

			LinearLayout ll_Form = (LinearLayout) view
					.findViewById(R.id.ll_ListRow);
			// tag holds "<datalist name>$<owner id>"
			ll_Form.setTag(dataList.get(i)[0].trim() + "$"
					+ dataList.get(i)[3].trim());
			ll_Form.setOnClickListener(this);

			TextView tv_name = (TextView) view
					.findViewById(R.id.tv_ListRow_Name);
			tv_name.setText(dataList.get(i)[0].trim());

			TextView tv_ON = (TextView) view.findViewById(R.id.tv_ListRow_On);

			// A null sync date means the list was never loaded, so the row shows a red "Not yet"
			// and a fading flipper.
			if (dataList.get(i)[1] == null) {

				tv_ON.setTextColor(Color.parseColor("#980000"));
				tv_ON.setText("Not yet");

				ViewFlipper mFlipper = (ViewFlipper) view
						.findViewById(R.id.vf_ListRow);
				mFlipper.setVisibility(View.VISIBLE);
				mFlipper.startFlipping();
				mFlipper.setInAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), android.R.anim.fade_in));
				mFlipper.setOutAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), android.R.anim.fade_out));
			} else {
				tv_ON.setText(dataList.get(i)[1].trim());
			}

			ll.addView(view);
		}
	}

	/**
	 * With a current form whose FORM_ID is not blank, only that form's '$'-separated data lists
	 * are queried. For example "A$B" gives in ('A','B'). Otherwise every row of the details table
	 * is listed.
	 */
	public boolean getDataLists() {

		GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
		String query = "";

		boolean res = false;

		query = "select DYN_DB_NAME,DYN_DB_SYNC_DATE, DYN_DB_FORM, DYN_DB_OWNER_ID from DYN_DBS_DETAILS_TABLE;";

		if ((PROP.FT != null) && (!PROP.FT.FORM_ID.trim().equals(""))) {
			String dbNames = "";

			String[] dbArr = PROP.FT.getDATA_LISTS().split("\\$");

			for (int i = 0; i < dbArr.length; i++) {
				// Single quotes are doubled so a name stays one SQL literal, e.g. O'X becomes
				// 'O''X'.
				dbNames = dbNames + "'" + dbArr[i].replace("'", "''") + "',";
			}

			// Drops the trailing comma left by the loop.
			dbNames = dbNames.substring(0, dbNames.length() - 1);

			query = "select DYN_DB_NAME,DYN_DB_SYNC_DATE, DYN_DB_FORM, DYN_DB_OWNER_ID from DYN_DBS_DETAILS_TABLE where DYN_DB_NAME in ("
					+ dbNames + ");";

		}

		dataList = dbh.getCursorFromQueryData(this, query);

		if (dataList != null) {
			generateListView();
			res = true;
		}

		return res;

	}

	/**
	 * Runs on the background thread from SyncData. Each entry of soapRes describes one table, and
	 * all of them go into the database named dLName through one writable handle. The sync date in
	 * the master database is written only if no insert reset isLoadDone.
	 */
	private void positiveResponse() {

		isLoadDone = true;
		GSDBHelper dbh = new GSDBHelper(this, dLName);
		SQLiteDatabase sqlitedb = dbh.getWritableDatabase();

		for (int i = 0; i < soapRes.size(); i++) {
			loadTableData(sqlitedb, dbh, soapRes.get(i).trim());
		}
		dbh.close();

		if (isLoadDone) {

			ContentValues cv = new ContentValues();
			cv.put("DYN_DB_SYNC_DATE",
					GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm"));
			GSDBHelper.updateROW(this, "TenMinPlus", "DYN_DBS_DETAILS_TABLE",
					cv, "DYN_DB_NAME", dLName);
		}
	}

	// data format: "<table>@<col1^col2^...>@<row1$row2$...>"
	private void loadTableData(SQLiteDatabase sqlitedb, GSDBHelper dbh,
			String data) {

		String[] dataArr = data.trim().split("\\@");

		// A column part of exactly "NA" skips the table; any other value, including empty, builds
		// it.
		if ((dataArr[1].length() == 0) || (!dataArr[1].equals("NA"))) {
			// For "T@a^b@1^2$3^4" this builds a table "T" with columns "a" and "b", each typed
			// PROP.DEF_COLUMN_TYPE, then inserts two rows.
			String createTable = "create table "
					+ quoteIdentifier(dataArr[0].trim()) + " (";

			String[] columns = dataArr[1].trim().split("\\^");
			String[] colsData = (dataArr[2].trim()).split("\\$");

			for (int i = 0; i < columns.length; i++) {
				if (i != 0)
					createTable += ", ";
				createTable += quoteIdentifier(columns[i].trim()) + " "
						+ PROP.DEF_COLUMN_TYPE;
			}
			createTable += ");";

			dbh.createTable(sqlitedb, createTable);
			insertFastNew(sqlitedb, dataArr[0].trim(), columns, colsData);
		} else {
			System.out.println("No data to create or load " + dataArr[0]
					+ " table.");
		}
	}

	public void insertFastNew(SQLiteDatabase sqlitedb, String tabName,
			String[] colNames, String[] rowsData) {

		try {
			String[] colData;
			// For table T with columns a and b this becomes INSERT INTO "T" ( "a","b" ) VALUES (
			// ?,?), once the trailing commas are cut.
			String sql = "INSERT INTO " + quoteIdentifier(tabName.trim())
					+ " ( ";
			String values = "VALUES ( ";

			for (int j = 0; j < colNames.length; j++) {
				sql += quoteIdentifier(colNames[j].trim()) + ",";
				values += "?,";
			}

			sql = sql.substring(0, sql.length() - 1);
			values = values.substring(0, values.length() - 1);

			sql += " ) " + values + ")";

			// All rows share one transaction and one compiled statement, and clearBindings resets
			// the statement between rows.
			sqlitedb.beginTransaction();
			SQLiteStatement stmt = sqlitedb.compileStatement(sql);

			for (int i = 0, j = 0; j < rowsData.length; j++) {
				// empty cells become "NA" so the split keeps every column
				if (rowsData[j].trim().contains("^^"))
					rowsData[j] = rowsData[j].trim().replace("^^", "^NA^");
				colData = rowsData[j].trim().split("\\^");
				// Cells bind by position, so row cell 0 goes to column 1; a row with fewer cells
				// than columns throws here.
				for (i = 0; i < colNames.length; i++) {
					stmt.bindString(i + 1, colData[i]);
				}
				stmt.execute();
				stmt.clearBindings();
			}

			sqlitedb.setTransactionSuccessful();
			sqlitedb.endTransaction();

		} catch (Exception e) {
			e.printStackTrace();
			if (sqlitedb.inTransaction())
				sqlitedb.endTransaction();
			isLoadDone = false;
		}
	}

	/**
	 * Wraps a name in double quotes and doubles any quote inside it, e.g. a"b becomes "a""b".
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// For request 1111, OK closes this screen and cancel reloads the list.
		if (requestCode == 1111) {
			if (resultCode == Activity.RESULT_OK)
				finish();
			else if (resultCode == Activity.RESULT_CANCELED)
				getDataLists();
		}
	}

	@Override
	public void onClick(View v) {

		if (v instanceof LinearLayout) {

			// Splits the row tag back into list name and owner id.
			String[] key = ((LinearLayout) v).getTag().toString().trim()
					.split("\\$");
			dLName = key[0];
			OwnerID = key[1];

			alertForSync();

		} else if (v instanceof TextView) {

		}
	}

	/**
	 * Only "Yes" starts the download; "No" just closes the dialog.
	 */
	public void alertForSync() {
		new AlertDialog.Builder(OfflineDataLists.this)
				.setTitle("Message...!")
				.setMessage("Do you want to load this Offline Datalist?.")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								hit();
							}
						})

				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).show();
	}

	/**
	 * Leaves its result in the shared field soapRes rather than returning it. A first element of
	 * "Exception" marks a failed call.
	 */
	private class SyncData extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {

			SoapService ss = new SoapService();
			soapRes = ss.call(WS_PROP.getURL("/DynamicDataList.asmx"),
					"FetchTableData", PROP.soapNameSpace, WS_PROP.GT_KEY,
					soapValue, "HIT_FOR_LIST");

			if (soapRes != null) {
				if (!soapRes.get(0).equals("Exception")) {
					// Database work runs here, off the UI thread.
					positiveResponse();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// A null response, an "Exception" reply and a failed load each get their own message.
			// A success reloads the list so the new sync date shows.
			if (soapRes == null)
				gsHelper.showAlertBox("Message...!",
						"No data for this Offline Datalist.");
			else if (soapRes.get(0).equals("Exception"))
				gsHelper.showAlertBox("Alert...!",
						"Server Not Respons.\n Please try again later");
			else if (isLoadDone) {
				getDataLists();
				gsHelper.showAlertBox("Message...!", dLName
						+ " loaded successfully.");
			} else
				gsHelper.showAlertBox("Alert...!", "Wrong data from Server");

			progSoap.dismiss();
		}

	}

	private void hit() {

		// Sent to FetchTableData in this order: owner id first, then list name.
		soapValue = new String[] { OwnerID, dLName };
		progSoap = ProgressDialog.show(OfflineDataLists.this,
				"Please Wait...", "Downloading", true);
		SyncData syncData = new SyncData();
		syncData.execute();
	}

}
