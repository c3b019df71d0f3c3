/*
 * onCreate reads the hand-off string through readDesign, lists each label and control pair, and
 * prefills the link name. On save, the design and a matching column list go to CreateDynamicPage
 * on a worker thread. The worker stores the reply in soapRes before posting message 0, so the
 * handler reads it only after the call has ended.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;
import blue.tenmin.helper.SoapService;
import blue.tenmin.helper.WS_PROP;

import java.util.ArrayList;

/**
 * Child-form designer. Takes Helper.childDataStr ("design@name*NA*lbl$ctl$…*flag") from the query
 * screens, shows the child's columns, asks the link name and uploads the CHILDFORM design that
 * FormsListForPackage, OpenpagesList and ChildFormDirect/DynamicReceiveActivity parse:
 * "CHILDFORM_query1_|query2_<parent design without QUERY1_/QUERY2_>[childStr_CF_", where childStr is
 * name*link*lbl$ctl$…*flag*table*NA*NA*NA*ParentID (field 8 is the child table's link column).
 */
public class ChildFormCreateActivity extends Activity implements View.OnClickListener {
	/** "query1_…" or "query2_…": the parent query's design. */
	String query, childName, linkName, cols, flag;
	/**
	 * Sent unchanged as the HitMode and Version parameters.
	 */
	String hitMode = "first", version = "1";
	EditText et_linkname;
	ProgressDialog progDailog;
	ArrayList<String> soapRes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.childform);
		readDesign();
		((TextView) findViewById(R.id.tv_pk_header)).setText(childName);
		TableLayout tbl_Controles = (TableLayout) findViewById(R.id.tbl_Controles);
		String[] pairs = cols.split("\\$");
		// cols alternates label and control entries split on '$', so stepping by two pairs each
		// label with its control, and an odd trailing entry is skipped. For example,
		// "l^1^p^lbl^Name$txtName^2" shows "Name (txtName)": field 4 of the label, field 0 of the
		// control.
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			TextView tv = new TextView(this);
			tv.setText(pairs[i].split("\\^")[4] + " (" + pairs[i + 1].split("\\^")[0] + ")");
			tbl_Controles.addView(tv);
		}
		et_linkname = (EditText) findViewById(R.id.et_linkname);
		// "NA" marks a child with no link name, so the box stays empty in that case.
		if (!linkName.equals("NA"))
			et_linkname.setText(linkName);
		findViewById(R.id.btn_save).setOnClickListener(this);
		findViewById(R.id.iv_Home).setOnClickListener(this);
	}

	void readDesign() {
		String s = Helper.childDataStr, design = s.substring(0, s.lastIndexOf('@'));
		// A design containing QUERY1_ anywhere gives the prefix query1_, and any other design
		// gives query2_. A leading "QUERY" drops its first seven characters, so "QUERY2_abc"
		// becomes "query2_abc".
		query = (design.contains("QUERY1_") ? "query1_" : "query2_") + (design.startsWith("QUERY") ? design.substring(7) : design);
		// Splitting at the last '@' keeps any earlier '@' inside the design part.
		String[] f = s.substring(s.lastIndexOf('@') + 1).split("\\*");
		childName = f[0].trim(); linkName = f[1]; cols = f[2]; flag = f[3];
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_Home) {
			finish();
			return;
		}
		linkName = et_linkname.getText().toString().trim();
		// An empty box is stored as "NA", the same marker readDesign treats as no link name.
		if (linkName.length() == 0)
			linkName = "NA";
		// The table is named from the user id and the child name, so "u1" and "Visit" give
		// "u1_Visit". Each control id becomes a VARCHAR(250) column, and ParentID is appended last
		// in the column list.
		String table = PROP.USER.UID + "_" + childName, columns = "";
		String[] pairs = cols.split("\\$");
		for (int i = 1; i < pairs.length; i += 2)
			columns += pairs[i].split("\\^")[0] + " VARCHAR(250),";
		String design = "CHILDFORM_" + query + "[" + childName + "*" + linkName + "*" + cols + "*" + flag + "*" + table
				+ "*NA*NA*NA*ParentID_CF_";
		// Each entry must line up, by position, with the sixteen parameter names passed in the
		// call below.
		final String[] value = {PROP.USER.UID, childName, childName, design, GSLocHelper.getTodayDate("yyyy-MM-dd HH:mm:ss"), table,
				hitMode, columns + "ParentID VARCHAR(250)", "NA", version, "multipuletimes",
				GSLocHelper.getTodayDate("yyyy-MM-dd HH:mm:ss"), "", "mobileT", "false", "none^^"};
		progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Creating Form..", true);
		new Thread() {
			public void run() {
				soapRes = new SoapService().call(getString(R.string.CreateFormURL), "CreateDynamicPage", "http://tempuri.org/",
						new String[] {"UserId", "PageName", "ReportName", "DesignFormat", "Desing_Date", "TableName", "HitMode",
								"TableColumns", "ReportView", "Version", "Form_Validation", "LastUpdatedDate", "NewRow", "App_Type",
								"ISCompositeKeys", "Primarykeys"}, value, WS_PROP.HIT_FOR_STRING);
				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			progDailog.dismiss();
			// "$200" means the form was created and "$400" that it was updated. Any other reply,
			// including an empty one, is only shown as a toast.
			String resp = soapRes.isEmpty() ? "" : soapRes.get(0);
			if (resp.contains("$200") || resp.contains("$400")) {
				Toast.makeText(ChildFormCreateActivity.this, resp.contains("$200") ? "Child Form Created" : "Child Form Updated",
						Toast.LENGTH_LONG).show();
				// Both name lists are updated, so the lowercase list used by the name dialogs
				// refuses this name from now on.
				PROP.VecPageNames.add(childName);
				PROP.VecPageNames1.add(childName.toLowerCase());
				startActivity(new Intent(ChildFormCreateActivity.this, FormsListActivity.class));
				finish();
			} else
				Toast.makeText(ChildFormCreateActivity.this, resp, Toast.LENGTH_LONG).show();
		}
	};
}
