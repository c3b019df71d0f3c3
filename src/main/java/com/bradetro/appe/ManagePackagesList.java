/*
 * Lists the stored package-type forms and lets the current user choose which of their other forms
 * belong to a package. It then registers the package with a SOAP service and records each form's
 * membership locally. getdesigne builds one row per package from FORM_TABLE. An Edit link gathers
 * the forms already in that package into FormNamesVec and opens the same full-screen dialog that
 * CreateNewPackage shows for a name passed in by intent. The dialog's OK button fills the shared
 * URL1, METHOD, key and Value fields and starts AsyncTaskRunner1, whose onPostExecute reads Value
 * back to rewrite each form's comma-terminated PACKName list.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.PROP;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ManagePackagesList extends Activity implements OnClickListener {
	ImageView iv_Home;
	private ProgressDialog progDailog;
	SQLiteDatabase db;
	LinearLayout ll_main;
	/**
	 * Parallel arrays sized in getdesigne, with one slot per package row. Index i in each array
	 * belongs to the same package, and onClick finds the clicked link by comparing view identity
	 * across them.
	 */
	LinearLayout[] ll_sub = null;
	LinearLayout[] ll_sub2 = null;
	LinearLayout[] ll_sub3 = null;
	ImageView[] iv_image = null;
	TextView[] tv_packname = null;
	/**
	 * Rebuilt on each CreateNewPackage call with one slot per listed form; the OK handler and
	 * btnclick read them by shared index.
	 */
	CheckBox[] cb_form = null;
	ImageView[] iv_form = null;
	TextView[] tv_form = null;

	TextView[] tv_packEdit = null;
	TextView[] tv_packDelete = null;

	Vector<String> PageNamesVec = new Vector<String>();
	Dialog dialogbox;
	/**
	 * Holds the forms already in the package being edited, and CreateNewPackage ticks their check
	 * boxes. Only an Edit click fills it, so it is empty when the dialog is opened from onCreate.
	 */
	Vector<String> FormNamesVec = new Vector<String>();

	public String URL1 = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	/**
	 * Request property names and their values, matched by index and read by the background task,
	 * so both must be set before execute is called.
	 */
	String[] key;
	String[] Value;
	GSDBHelper dbh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.managepackagebox);
		ll_main = (LinearLayout) findViewById(R.id.ll_main);
		iv_Home = (ImageView) findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(ManagePackagesList.this);
		PageNamesVec = PROP.VecPageNames;
		// getdesigne must run first because it creates dbh, which CreateNewPackage uses to query
		// the forms.
		getdesigne();
		// The home screen's Create Package hands over the new, already checked name.
		if (getIntent().getStringExtra("PackageName") != null)
			CreateNewPackage(ManagePackagesList.this, getIntent().getStringExtra("PackageName"));
	}

	public void getdesigne() {
		// dbh stays as a field for later queries, while db is closed at the end of this method.
		// Each later step opens its own database handle from dbh.
		dbh = new GSDBHelper(ManagePackagesList.this, "TenMinPlus");
		db = dbh.getWritableDatabase();
		String strs1 = "SELECT * FROM FORM_TABLE where "
				+ "TypeOfForm" + " ='Package'";

		Cursor c11 = db.rawQuery(strs1, null);

		// With no package rows the arrays stay null and nothing is added to ll_main.
		if (c11.getCount() > 0) {
			ll_sub = new LinearLayout[c11.getCount()];
			ll_sub2 = new LinearLayout[c11.getCount()];
			ll_sub3 = new LinearLayout[c11.getCount()];
			iv_image = new ImageView[c11.getCount()];
			tv_packname = new TextView[c11.getCount()];
			tv_packEdit = new TextView[c11.getCount()];
			tv_packDelete = new TextView[c11.getCount()];

			LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams ll_params1 = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

			ll_params1.setMargins(0, 0, 10, 0);

			for (int i = 0; i < c11.getCount(); i++) {
				// moveToNext on each pass walks the cursor in step with i, starting from the
				// position before the first row.
				c11.moveToNext();
				ll_sub[i] = new LinearLayout(this);
				ll_sub[i].setOrientation(LinearLayout.HORIZONTAL);
				ll_sub[i].setBackgroundResource(R.drawable.dynamic_table2);

				ll_sub2[i] = new LinearLayout(this);
				ll_sub2[i].setOrientation(LinearLayout.VERTICAL);
				ll_sub2[i].setLayoutParams(ll_params);

				ll_sub3[i] = new LinearLayout(this);
				ll_sub3[i].setOrientation(LinearLayout.HORIZONTAL);

				iv_image[i] = new ImageView(this);
				iv_image[i].setImageResource(R.drawable.home_package);

				tv_packname[i] = new TextView(this);
				// The shown package name is the row's FORM_ID, which later queries match against
				// the PACKName lists.
				tv_packname[i].setText(c11.getString(c11
						.getColumnIndex("FORM_ID")));

				tv_packEdit[i] = new TextView(this);
				tv_packEdit[i].setText("Edit");
				tv_packEdit[i].setTextColor(Color.BLUE);
				tv_packEdit[i].setGravity(Gravity.RIGHT);
				tv_packEdit[i].setPadding(0, 0, 10, 0);

				tv_packDelete[i] = new TextView(this);
				tv_packDelete[i].setText("Delete");
				tv_packDelete[i].setTextColor(Color.BLUE);
				tv_packDelete[i].setGravity(Gravity.RIGHT);
				tv_packDelete[i].setPadding(0, 0, 10, 0);

				ll_sub3[i].addView(tv_packEdit[i]);
				ll_sub3[i].addView(tv_packDelete[i]);
				ll_sub3[i].setGravity(Gravity.RIGHT);

				ll_sub2[i].addView(tv_packname[i]);
				ll_sub2[i].addView(ll_sub3[i]);

				ll_sub[i].addView(iv_image[i]);
				ll_sub[i].addView(ll_sub2[i]);

				// Both links go to this activity's onClick, which tells them apart by comparing
				// the view against each array slot.
				tv_packEdit[i].setOnClickListener(this);
				tv_packDelete[i].setOnClickListener(this);

				ll_main.addView(ll_sub[i]);
			}

		}
		c11.close();
		db.close();
	}

	@Override
	public void onClick(View v) {
		if (v == iv_Home) {
			finish();
		} else {
			for (int i = 0; i < ll_sub.length; i++) {

				if (v == tv_packEdit[i]) {
					FormNamesVec.removeAllElements();
					String strs1;
					SQLiteDatabase db = dbh.getWritableDatabase();

					// PACKName holds a comma-terminated list of package names, such as "p1,p2,",
					// so the pattern "%p2,%" finds forms that contain p2.
					strs1 = "SELECT * FROM FORM_TABLE where "
							+ "PACKName" + " LIKE ?";
					System.out.println("strs1=========" + strs1);
					Cursor c11 = db.rawQuery(strs1, new String[] { "%"
							+ tv_packname[i].getText().toString() + ",%" });
					while (c11.moveToNext()) {
						FormNamesVec.add(c11.getString(c11
								.getColumnIndex("FORM_ID")));
					}

					c11.close();
					db.close();

					// Opens the dialog with the check boxes of the collected forms already ticked.
					CreateNewPackage(ManagePackagesList.this,
							tv_packname[i].getText().toString());
				}
			}

		}

	}

	public void CreateNewPackage(final Context ctx, final String PackageName) {
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		dialogbox = new Dialog(ctx,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);

		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.newpackagebox);
		dialogbox.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogbox.setCancelable(true);

		final EditText et_name = (EditText) dialogbox
				.findViewById(R.id.et_name);

		// The name is fixed because it comes from the caller and becomes the FORM_ID that is sent
		// and stored, so editing it is switched off.
		et_name.setText(PackageName);
		et_name.setEnabled(false);
		final TextView view = (TextView) dialogbox.findViewById(R.id.tv_Head);
		ImageView btn_Ok = (ImageView) dialogbox.findViewById(R.id.btn_Ok);
		ImageView btn_correct = (ImageView) dialogbox
				.findViewById(R.id.btn_correct);
		btn_correct.setVisibility(View.GONE);

		LinearLayout ll_AddForms = (LinearLayout) dialogbox
				.findViewById(R.id.ll_AddForms);

		// Only the current user's forms that are not packages can be added, so a package never
		// lists another package.
		SQLiteDatabase db = dbh.getWritableDatabase();
		String strs1 = "SELECT * FROM FORM_TABLE where "
				+ "CREATED_BY" + " =? and "
				+ "TypeOfForm" + " !='Package'";
		System.out.println("Query======" + strs1);

		Cursor c11 = db.rawQuery(strs1,
				new String[] { String.valueOf(PROP.USER.UID) });

		// These arrays are replaced on every call, so they always describe the dialog that was
		// opened last.
		cb_form = new CheckBox[c11.getCount()];
		iv_form = new ImageView[c11.getCount()];
		tv_form = new TextView[c11.getCount()];

		String typeofform = "";
		LinearLayout[] ll_forms = new LinearLayout[c11.getCount()];

		LinearLayout.LayoutParams ll_iv_params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams ll_cb_params1 = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams ll_cb_params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		ll_cb_params.gravity = Gravity.RIGHT;

		RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		
		RelativeLayout.LayoutParams rl_cb_params = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// The check box is pinned to the right edge of each row, while the name sits at the left
		// of the same RelativeLayout.
		rl_cb_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		
		
		for (int i = 0; i < c11.getCount(); i++) {
			c11.moveToNext();
			typeofform = c11.getString(c11
					.getColumnIndex(("TypeOfForm")));
			 ll_forms[i] = new LinearLayout(this);
			 ll_forms[i].setOrientation(LinearLayout.HORIZONTAL);
			
			 ll_forms[i].setLayoutParams(ll_cb_params1);
			 
			 RelativeLayout rl_formsa = new RelativeLayout(this);
			 rl_formsa.setLayoutParams(rl_params);
			 
			iv_form[i] = new ImageView(this);
			iv_form[i].setLayoutParams(ll_iv_params);

			cb_form[i] = new CheckBox(this);
			cb_form[i].setGravity(Gravity.RIGHT);
			cb_form[i].setButtonDrawable(R.drawable.customecheckbox);
			cb_form[i].setLayoutParams(rl_cb_params);

			tv_form[i] = new TextView(this);
			tv_form[i].setText(c11.getString(c11
					.getColumnIndex(("FORM_ID"))));
			tv_form[i].setTextColor(Color.BLACK);

			// Pre-ticks the forms collected by an Edit click.
			if (FormNamesVec.contains(c11.getString(c11
					.getColumnIndex("FORM_ID")))) {
				cb_form[i].setChecked(true);
			}

			// Types other than these three get no icon.
			if (typeofform.equalsIgnoreCase("InputForm")) {
				iv_form[i].setImageResource(R.drawable.home_input);
			} else if (typeofform.equalsIgnoreCase("QUERY")) {
				iv_form[i].setImageResource(R.drawable.home_query);
			} else if (typeofform.equalsIgnoreCase("CHILD")) {
				iv_form[i].setImageResource(R.drawable.home_child);
			}

			// Tapping the icon or the name also toggles the box, through btnclick.
			iv_form[i].setOnClickListener(btnclick);
			tv_form[i].setOnClickListener(btnclick);
			
			rl_formsa.addView(cb_form[i]);
			rl_formsa.addView(tv_form[i]);
			ll_forms[i].addView(iv_form[i]);
			ll_forms[i].addView(rl_formsa);
			
			ll_AddForms.addView(ll_forms[i]);
		}
		c11.close();
		db.close();

		btn_Ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				String pckverstion = "";
				// Reads the stored VERSION of the package's own row. If no row has this FORM_ID,
				// pckverstion stays empty and the package is treated as new.
				SQLiteDatabase db = dbh.getWritableDatabase();
				String strs1 = "SELECT * FROM FORM_TABLE where "
						+ "FORM_ID" + " =?";
				System.out.println("strs1----" + strs1);
				Cursor c11 = db.rawQuery(strs1, new String[] { PackageName });
				while (c11.moveToNext()) {
					pckverstion = c11.getString(c11
							.getColumnIndex("VERSION"));
				}
				c11.close();
				db.close();
				;
				String appslist = "";
				// Joins the ticked names with a comma before each one. Ticking f1 and f3 gives
				// ",f1,f3", which the substring below trims to "f1,f3".
				for (int i = 0; i < cb_form.length; i++) {
					if (cb_form[i].isChecked())
						appslist = appslist + "," + tv_form[i].getText();
				}
				// With nothing ticked the string is empty, so the click
				// ends before any request is sent.
				if (appslist.length() == 0)
					return;
				appslist = appslist.substring(1);
				// Records the name, trimmed and lower-cased, in the shared package list just
				// before the request goes out.
				PROP.VecPackageNames.add(et_name.getText().toString().trim().toLowerCase());
				//Create Package RPC Code

				URL1 = getString(R.string.CreateFormURL);
				METHOD = "CreatePackage";
				NAMESPACE = "http://tempuri.org/";
				key = new String[] { "PackageName",
						"CreateBy", "AppsList",
						"CreateDate", "UpdateDate",
						"Version", "HitMode",
						"IsActive" };

				// onPostExecute reads Value[0] as the package name and Value[2] as the form list.
				// The version is the stored one plus one, so "3" becomes "4". A package with no row
				// yet is a new one: version 1, HitMode "first". A non-numeric VERSION throws here.
				boolean first = pckverstion.equals("");
				Value = new String[] {
						PackageName,
						PROP.USER.UID,
						appslist,
						gettodaydate(),
						gettodaydate(),
						first ? "1" : ""
								+ (Integer.parseInt(pckverstion
										.toString()) + 1), first ? "first" : "secound", "yes" };

				// The progress dialog stays up until onPostExecute dismisses it, which it does on
				// every outcome.
				progDailog = ProgressDialog.show(ManagePackagesList.this,
						"Information.!", "Please Wait Updating Package ...",
						true);
				AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
				Proprunner.execute();
				// Create End

			}
		});

		ImageView btn_cancel = (ImageView) dialogbox
				.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
			}
		});
		// This later call overrides setCancelable(true) above, so the back key does not close the
		// dialog; only Cancel or a successful OK does.
		dialogbox.setCancelable(false);

		dialogbox.show();

	}

	OnClickListener btnclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Toggles the box whose icon or name was tapped, found by view identity at the same
			// index.
			for (int i = 0; i < cb_form.length; i++) {

				if (v == iv_form[i] || v == tv_form[i]) {

					if (cb_form[i].isChecked()) {

						cb_form[i].setChecked(false);
					} else {

						cb_form[i].setChecked(true);
					}
				}
			}

		}
	};

	/**
	 * Formats the current moment as year-month-day with a two-digit month and day. It then adds
	 * the hour, with afternoon hours folded to 1 through 12, and unpadded minutes and seconds. At
	 * 14:05:09 the time part is "2:5:9", and hours 0 to 12 pass through unchanged. The result is
	 * sent as both CreateDate and UpdateDate.
	 */
	public String gettodaydate() {
		Calendar c = Calendar.getInstance();
		String mYear = c.get(Calendar.YEAR) + "";
		String mnth = (c.get(Calendar.MONTH) + 1) + "";
		String day = c.get(Calendar.DAY_OF_MONTH) + "";
		if (mnth.length() == 1) {
			mnth = "0" + mnth;
		}
		if (day.length() == 1) {
			day = "0" + day;
		}
		String date = mYear + "-" + mnth + "-" + day;
		Calendar c1 = Calendar.getInstance();
		int hr = c1.getTime().getHours();
		int mm = c1.getTime().getMinutes();
		int ss = c1.getTime().getSeconds();
		if (hr > 12) {
			hr = hr - 12;
		}

		date = date + " " + hr + ":" + mm + ":" + ss;
		return date;
	}

	/**
	 * Sends the CreatePackage call off the main thread and then, back on the main thread, updates
	 * PACKName for the affected forms.
	 */
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {
		private String resp;
		private ArrayList<String> soapRes = null;
		String SOAP_ACTION;
		/**
		 * Set only when the service returns a body; onPostExecute reads this field rather than the
		 * returned string.
		 */
		SoapObject response2;

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading Pages..."); // Calls onProgressUpdate()
			try {
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				SoapObject request = new SoapObject(NAMESPACE, METHOD);
				// Each key is paired with the Value at the same index, so both arrays must have
				// the same length.
				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
						request.addProperty(key[i], Value[i]);
						System.out.println("key[" + i + "]==" + key[i]);
						System.out.println("Value[" + i + "]==" + Value[i]);
					}
				}

				SOAP_ACTION = NAMESPACE + METHOD;

				// dotNet makes ksoap2 write the request in the form that ASP.NET services expect.
				envelope.dotNet = true;
				envelope.bodyOut = request;
				HttpTransportSE transport = new HttpTransportSE(URL1);

				// When the call fails, bodyIn stays null and response2 is never set. onPostExecute
				// then falls into its catch block, which reports the failure and dismisses the
				// progress dialog.
				try {
					System.out.println("call method executed ..");
					transport
							.call(NAMESPACE + METHOD, envelope);
				} catch (SocketTimeoutException e) {
					resp = e.getMessage();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				}
				System.out.println("envelope.bodyIn before if===" + envelope.bodyIn);
				if (envelope.bodyIn != null) {
					System.out.println("envelope.bodyIn===" + envelope.bodyIn);
					envelope.getResponse();
					response2 = (SoapObject) envelope.bodyIn;
					resp = response2.toString();
					System.out.println("resp======" + resp);
				}
			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();

			}
			return resp;
		}

		@Override
		protected void onProgressUpdate(String... text) {

		}

		@Override
		protected void onPostExecute(String result) {
			try {

				Object property1 = response2.getProperty(0);
				System.out.println("property1.toString()====="
						+ property1.toString());
				// Only a first response property starting with "$400" ("$200" for a new package)
				// counts as success.
				if (property1.toString().startsWith(Value[6].equals("first") ? "$200" : "$400")) {

					Toast.makeText(getApplicationContext(),
							"Package Updated Success..", Toast.LENGTH_SHORT)
							.show();

					// ==============UPDATE REQUIRED FORMS
					// PACK=================================
					SQLiteDatabase db = dbh.getWritableDatabase();

					// First step: strip this package from every one of the user's forms that lists
					// it, so forms that were unticked drop out.
					String Query1 = "SELECT * FROM FORM_TABLE where UID =? and "
							+ "PACKName" + " LIKE ?";

					System.out.println("Query1===" + Query1);

					Cursor Cur = db.rawQuery(Query1, new String[] {
							String.valueOf(PROP.USER.UID),
							"%" + Value[0] + ",%" });

					while (Cur.moveToNext()) {
						String packstr = Cur.getString(Cur
								.getColumnIndex("PACKName"));
						if (packstr.contains(Value[0])) {
							// Prefixing a comma lets the first entry match as well. With "a,b,"
							// and package b, ",a,b," becomes ",a," and then "a,".
							packstr = ("," + packstr).replace("," + Value[0] + ",", ",").substring(1);
						}

						System.out.println("packstr===" + packstr);

						dbh.updateROW(
								ManagePackagesList.this,
								"FORM_TABLE",
								new String[] { "PACKName" },
								new String[] { packstr },
								"FORM_ID",
								Cur.getString(Cur
										.getColumnIndex("FORM_ID")));

					}
					Cur.close();

					// =======UPDATE REQUIRED FORMS END
					// PACKS===============================
					String[] apps = Value[2].split("\\,");
					for (int i = 0; i < apps.length; i++) {
						String strpack = "";
						String strs1 = "SELECT "
								+ "PACKName"
								+ " FROM FORM_TABLE where "
								+ "FORM_ID" + " =?";
						System.out.println("Query in getting pack==" + strs1);
						Cursor c11 = db.rawQuery(strs1, new String[] { apps[i] });

						// The break makes this loop run at most once, so it reads only the first
						// row. With no row, strpack stays empty.
						while (0 < c11.getCount()) {
							c11.moveToNext();
							if (!c11.isNull(0)) {
								// For example, "a," plus package b gives "a,b", and the comma
								// appended in the update value makes "a,b,".
								strpack = c11.getString(0) + Value[0];
							} else {
								strpack = Value[0];
							}
							break;
						}
						c11.close();
						System.out.println("Updating package---" + strpack);
						dbh.updateROW(
								getApplicationContext(),
								"FORM_TABLE",
								new String[] { "PACKName" },
								new String[] { strpack + "," },
								"FORM_ID", apps[i]);
					}

					db.close();

					// The package dialog closes only on success; on failure it stays open for
					// another try.
					progDailog.dismiss();

					dialogbox.dismiss();

				} else {
					Toast.makeText(getApplicationContext(),
							"Package Creation Failed ..", Toast.LENGTH_SHORT)
							.show();
					progDailog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
				Toast.makeText(getApplicationContext(),
						"Package Creation Failed ..", Toast.LENGTH_SHORT)
						.show();
				progDailog.dismiss();
			}
		}

		@Override
		protected void onPreExecute() {

		}
	}
}
