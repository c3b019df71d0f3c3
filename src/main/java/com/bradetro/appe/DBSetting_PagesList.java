/*
 * Shows a single-choice list of names received from the previous screen and, after the user
 * confirms, asks the SOAP web service to clear or delete the chosen item. The intent extra
 * Navindex selects the operation: 1 clears form data, 2 deletes a form, 3 deletes a data list and
 * 4 deletes a data source. The confirmation dialog fills the shared URL, METHOD, NAMESPACE, key
 * and Value fields, then starts AsyncTaskRunner1, which reads them on a background thread to build
 * and send the request. Back, Previous and confirmation all return to FormsListActivity with
 * CLEAR_TOP.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import blue.tenmin.helper.PROP;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import srd.gshelp.GSHelper;

public class DBSetting_PagesList extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Names shown in the list, in adapter order, so a clicked position indexes straight into this
	 * list.
	 */
	ArrayList<String> PageNames;
	GSHelper gsHelper;
	Button btn_Next, btn_Previous;
	ListView list;
	ArrayAdapter<String> adp_list;
	/**
	 * selectitem holds the last tapped name and stays empty until a tap; onClick checks it before
	 * asking for confirmation.
	 */
	String selectitem = "", strResponse1 = "";
	ProgressDialog progDailog;
	ProgressDialog progDailog1 = null;
	public String URL = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	/**
	 * key and Value are parallel arrays: request property key[i] gets Value[i], so Value must be
	 * at least as long as key.
	 */
	String key[];
	String Value[];
	/**
	 * Operation code taken from Navindex; a value outside 1 to 4 makes Next do nothing even with a
	 * selection.
	 */
	int index = 0;

	String DesignFormat = "", ReportName = "", TableName = "",
			ReportView = "", Version = "";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dbsetting_pagelist);

		PageNames = (ArrayList<String>) getIntent().getSerializableExtra(
				"PageNamesVec");
		System.out.println("PageNames===" + PageNames);

		list = (ListView) findViewById(R.id.list);
		// The later setChoiceMode call overrides this, so the list ends in single-choice mode;
		// simple_list_item_activated_1 highlights the checked row.
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		adp_list = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_activated_1, PageNames);
		list.setAdapter(adp_list);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setOnItemClickListener(this);

		btn_Next = (Button) findViewById(R.id.btn_Next);
		btn_Next.setOnClickListener(this);

		btn_Previous = (Button) findViewById(R.id.btn_Previous);
		btn_Previous.setOnClickListener(this);

		gsHelper = new GSHelper(this);
		// Navindex arrives as text, e.g. "3", and parseInt throws if it is absent or not numeric.
		index = Integer
				.parseInt(getIntent().getStringExtra("Navindex"));

	}

	/**
	 * Restarts FormsListActivity with CLEAR_TOP so activities above an existing instance are
	 * removed, then finishes this screen.
	 */
	public void onBackPressed() {
		Intent nxtscr = new Intent(DBSetting_PagesList.this, FormsListActivity.class);
		nxtscr.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(nxtscr);
		finish();
		super.onBackPressed();
	}

	/**
	 * Runs for every key press, not only Back, and navigates before passing the event on to the
	 * superclass.
	 */
	public boolean onKeyDown(int keycode, KeyEvent e) {
		Intent nxtscr = new Intent(DBSetting_PagesList.this, FormsListActivity.class);
		nxtscr.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(nxtscr);
		finish();

		return super.onKeyDown(keycode, e);
	}

	@Override
	public void onClick(View v) {
		if (v == btn_Next) {
			// An empty or blank selection shows a toast instead of the confirmation dialog.
			if (!selectitem.toString().trim().equals("")) {
				if (index == 1) {
					showAlertDlg("Do You Really Want To Clear Data From Server?");
				} else if (index == 2) {
					showAlertDlg("Do You Really Want To Delete '"
							+ selectitem.toString().trim() + "' Form From Server?");
				} else if(index ==3)
				{
					showAlertDlg("Do you really want to delete '"+selectitem.toString().trim()+"' from server?");
				}
				else if(index==4)
				{
					showAlertDlg("If you want to delete datasource '"+selectitem.toString().trim()+"' Dependent datalists are also deleted and respective  forms are effected do you agree ?");
				}
			} else {
				Toast.makeText(DBSetting_PagesList.this, "Please Select form",
						Toast.LENGTH_SHORT).show();
			}
		} else if (v == btn_Previous) {
			Intent nxtscr = new Intent(DBSetting_PagesList.this, FormsListActivity.class);
			nxtscr.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(nxtscr);
			finish();
		}

	}

	/**
	 * Builds a YES/NO confirmation; NO closes the dialog with no action, and exceptions while
	 * building or showing it are only printed.
	 */
	private void showAlertDlg(String Message) {
		try {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					DBSetting_PagesList.this).setTitle("Alert..!").setMessage(
					Message);
			alertDialog.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Each branch differs only in METHOD, the property names and values,
							// and the progress text; e.g. index 4 sends Userid, Sourcename and
							// SourceType "DataSorce" to Datamanipulation.
							if (index == 1) {
								URL = getString(R.string.WebRequestURL);
								METHOD = "ClearFromData";
								NAMESPACE = "http://tempuri.org/";

								key = new String[] { "userid", "Pagename" };
								Value = new String[] { PROP.USER.UID,
										selectitem.toString().trim() };

								progDailog = ProgressDialog.show(
										DBSetting_PagesList.this,
										"Information.!",
										"Please Wait Clear Data..", true);
								// The fields above must be set before execute, because
								// doInBackground reads them from the outer activity.
								AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
								Proprunner.execute();
							} else if (index == 2) {
								URL = getString(R.string.WebRequestURL);
								METHOD = "DeleteTable";
								NAMESPACE = "http://tempuri.org/";

								key = new String[] { "userid", "Pagename" };
								Value = new String[] { PROP.USER.UID,
										selectitem.toString().trim() };

								progDailog = ProgressDialog.show(
										DBSetting_PagesList.this,
										"Information.!",
										"Please Wait Deleting Form..", true);
								AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
								Proprunner.execute();
							} 
							else if(index == 3)
							{
								URL = getString(R.string.WebRequestURL);
								METHOD = "Datamanipulation";
								NAMESPACE = "http://tempuri.org/";

								key = new String[] { "Userid", "Sourcename","SourceType" };
								Value = new String[] { PROP.USER.UID,
										selectitem.toString().trim(),"Datalist" };

								progDailog = ProgressDialog.show(
										DBSetting_PagesList.this,
										"Information.!",
										"Please Wait Deleting Data..", true);
								AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
								Proprunner.execute();
							}else if(index ==4)
							{
								URL = getString(R.string.WebRequestURL);
								METHOD = "Datamanipulation";
								NAMESPACE = "http://tempuri.org/";

								key = new String[] { "Userid", "Sourcename","SourceType" };
								Value = new String[] { PROP.USER.UID,
										selectitem.toString().trim(),"DataSorce" };

								progDailog = ProgressDialog.show(
										DBSetting_PagesList.this,
										"Information.!",
										"Please Wait Deleting datasource..", true);
								AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
								Proprunner.execute();
							}

							// This navigation runs straight after execute, without waiting for the
							// request; onPostExecute later dismisses the progress dialog.
							Intent nxtscr = new Intent(
									DBSetting_PagesList.this, FormsListActivity.class);
							nxtscr.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(nxtscr);
							finish();
						}
					});

			alertDialog.setNegativeButton("NO",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alertDialog.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes PageNames directly, matching the adapter built over the same list.
		selectitem = PageNames.get(position);

	}

	/**
	 * Sends one SOAP 1.1 request built from the outer activity's fields and returns the reply's
	 * text, or an exception message if building or reading the call fails.
	 */
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {
		private String resp;
		SoapObject response2;
		@SuppressWarnings("unused")
		private ArrayList<String> soapRes = null;
		String SOAP_ACTION;

		@Override
		protected String doInBackground(String... params) {
			publishProgress(new String[] { "Loading Pages..." }); // Calls
																	// onProgressUpdate()
			try {

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				SoapObject request = new SoapObject(NAMESPACE, METHOD);
				// Adds each key[i] with Value[i] as a request property in order; if Value is
				// shorter the loop throws, and the outer catch stores the message in resp.
				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
						System.out.println("key:" + i + "===" + key[i]);
						System.out.println("Value" + i + "===" + Value[i]);
						request.addProperty(key[i], Value[i]);
					}
				}

				SOAP_ACTION = NAMESPACE + METHOD;

				// dotNet makes ksoap2 encode the request in the style a .NET web service expects.
				envelope.dotNet = true;

				envelope.bodyOut = request;

				HttpTransportSE transport = new HttpTransportSE(URL);
				try {
					System.out.println("call method executed ..");
					transport.call(NAMESPACE + METHOD, envelope);
				} catch (SocketTimeoutException e) {
					resp = e.getMessage();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				}

				// bodyIn is set only when a reply was parsed; getResponse throws a SoapFault if
				// the server returned one, and the outer catch records it in resp.
				if (envelope.bodyIn != null) {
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
		protected void onPostExecute(String result) {

			try {
				// Dismisses the progress dialog opened in showAlertDlg; no outcome is reported to
				// the user from here.
				progDailog.dismiss();
			} catch (Exception e) {
				// If dismissing fails, the message is kept in resp and dismiss is tried once more.
				e.printStackTrace();
				resp = e.getMessage();
				progDailog.dismiss();
			}

		}

		protected void onPreExecute() {
		}

		protected void onProgressUpdate(String... text) {
		}
	}

}
