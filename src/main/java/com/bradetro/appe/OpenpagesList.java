/*
 * Shows the page names passed in the "PageNamesVec" extra, lets the user pick one, and fetches
 * that page's design from a SOAP web service through ksoap2. Submit sets METHOD, key, Value and
 * navindex 1, then runs AsyncTaskRunner1, which reads those activity fields. Its onPostExecute
 * parses the design and routes by prefix: QUERY1, QUERY2 and CHILDFORM open their own activities.
 * A mobile mini form calls getTableData, which reruns the task with navindex 2, and that result
 * opens OpenFormActivity. The shared fields must be set before each execute.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.app.ProgressDialog;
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

public class OpenpagesList extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	ArrayList<String> PageNames;
	ArrayAdapter<String> adp_list;

	Button btn_Submit;
	GSHelper gsHelper;
	String selectitem = "";
	String[] key;
	String[] Value;

	String strResponse1 = "";
	ProgressDialog progDailog1 = null;
	public String URL = "";
	public String NAMESPACE = "http://tempuri.org/";

	ProgressDialog progDailog;
	private String METHOD = "";

	int navindex = 0;

	String DesignFormat = "";
	String ReportName = "";
	String TableName = "";
	String ReportView = "";
	String Version = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.openpagelist);

		PageNames = (ArrayList<String>) getIntent().getSerializableExtra(
				"PageNamesVec");
		System.out.println("PageNames===" + PageNames);
		list = (ListView) findViewById(R.id.list);
		// The second setChoiceMode call below wins, so the list allows a single choice.
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		adp_list = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_activated_1, PageNames);

		list.setAdapter(adp_list);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setOnItemClickListener(this);

		btn_Submit = (Button) findViewById(R.id.btn_Submit);
		btn_Submit.setOnClickListener(this);
		gsHelper = new GSHelper(this);

	}

	@Override
	public void onBackPressed() {

		finish();
		super.onBackPressed();
	}

	/**
	 * Any key press, not only back, finishes the activity before the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		finish();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v == btn_Submit) {

			// selectitem stays empty until a row is tapped, so Submit needs a selection first.
			if (!((selectitem.toString().trim()).equals(""))) {

				URL = getString(R.string.WebRequestURL);
				METHOD = "getdesigndetails";
				NAMESPACE = "http://tempuri.org/";

				key = new String[] { "Userid", "pagename" };

				// Values pair with key by index: user id for "Userid", page name for "pagename".
				Value = new String[] { PROP.USER.UID,
						selectitem.toString().trim() };

				navindex = 1;

				progDailog = ProgressDialog.show(this, "Information.!",
						"Please Wait Loading Data..", true);

				AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
				Proprunner.execute();

			} else {
				Toast.makeText(this, "Please Select form", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	ListView list;

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		selectitem = PageNames.get(position);
	}

	public void getTableData(String tableName) {
		URL = getString(R.string.WebRequestURL);
		METHOD = "gettabledata_Report";
		NAMESPACE = "http://tempuri.org/";

		key = new String[] { "tablename" };

		Value = new String[] { tableName };

		navindex = 2;
		progDailog = ProgressDialog.show(this, "Information.!",
				"Please Wait Loading Table Data..", true);

		AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
		Proprunner.execute();
	}

	// navindex 1: design details of the selected page, navindex 2: table data
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {
		/**
		 * response2 stays null when no body arrives; onPostExecute then throws and its catch shows
		 * the alert.
		 */
		private String resp;
		private ArrayList<String> soapRes = null;
		String SOAP_ACTION;
		SoapObject response2;

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading Pages...");

			try {

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				SoapObject request = new SoapObject(NAMESPACE, METHOD);

				// Value must be at least as long as key, since each key reads the value at the
				// same index.
				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
						System.out.println("key:" + i + "===" + key[i]);
						System.out.println("Value" + i + "===" + Value[i]);
						request.addProperty(key[i], Value[i]);
					}
				}

				SOAP_ACTION = NAMESPACE + METHOD;
				envelope.dotNet = true;
				envelope.bodyOut = request;

				HttpTransportSE transport = new HttpTransportSE(URL);
				// Transport errors are caught here. A timeout keeps its message in resp, and other
				// errors are only printed, leaving bodyIn null.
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

				if (envelope.bodyIn != null) {
					// getResponse throws on a SOAP fault, sending it to the outer catch; otherwise
					// its value is discarded and the body itself is kept.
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

			// Kept locally because getTableData below replaces progDailog with a new dialog. The
			// final dismiss then closes the dialog this run showed, not the next one.
			ProgressDialog dialog = progDailog;
			try {
				if (navindex == 1) {
					// The reply is walked as property 0, then its "diffgram", then that node's
					// first child, whose children are rows. Each row overwrites the design fields,
					// so the last row wins.
					Object property = response2.getProperty(0);
					SoapObject diffgram_list = (SoapObject) property;

					property = diffgram_list.getProperty("diffgram");
					SoapObject newDataSet_list = (SoapObject) property;

					if (newDataSet_list.getPropertyCount() > 0) {
						property = newDataSet_list.getProperty(0);

						SoapObject NewDataSet = (SoapObject) property;

						for (int i = 0; i < NewDataSet.getPropertyCount(); i++) {
							property = NewDataSet.getProperty(i);

							if (property instanceof SoapObject) {
								SoapObject category_list = (SoapObject) property;

								DesignFormat = category_list.getProperty(
										"DesignFormat").toString();
								ReportName = category_list.getProperty(
										"ReportName").toString();
								TableName = category_list
										.getProperty("TableName").toString();
								ReportView = category_list.getProperty(
										"ReportView").toString();
								Version = category_list.getProperty("Version")
										.toString();
								System.out
										.println("ReportView........"
												+ ReportView);
							}
						}
					}

					// a form with any "_mini_" control can be edited on mobile
					String[] controle = DesignFormat.split("\\$");
					int i = 0;
					String mtype = "Mobile";
					for (i = 0; i < controle.length; i++) {
						// Only the text before the first '^' is checked, and the match must start
						// after index 0. "txt_mini_name^..." gives 3 and counts; a name starting
						// with "_mini_" gives 0 and does not.
						if ((controle[i].split("\\^")[0].indexOf("_mini_")) > 0) {
							mtype = "MobileMini";
						}
					}

					progDailog.dismiss();

					if (DesignFormat.trim().startsWith("QUERY1")) {
						Intent intent = new Intent(OpenpagesList.this,
								OpenDynamicQueryActivity.class);
						intent.putExtra("DesignFormat", DesignFormat);
						intent.putExtra("Version", Version);
						intent.putExtra("formname", selectitem);
						startActivity(intent);
					} else if (DesignFormat.trim().startsWith("QUERY2")) {
						Intent intent = new Intent(OpenpagesList.this,
								OpenDirectQueryActivity.class);
						intent.putExtra("DesignFormat", DesignFormat);
						intent.putExtra("Version", Version);
						intent.putExtra("formname", selectitem);
						startActivity(intent);
					} else if (DesignFormat.trim().startsWith("CHILDFORM")) {
						Intent intent = new Intent(OpenpagesList.this,
								OpenChildFormActivity.class);
						intent.putExtra("DesignFormat", DesignFormat);
						intent.putExtra("Version", Version);
						intent.putExtra("formname", selectitem);
						startActivity(intent);
					} else {

						// A mini form with a blank TableName gets no table request and no message.
						if (mtype.equals("MobileMini")) {
							if ((TableName.toString().trim().length()) > 0) {
								getTableData(TableName);
							}
						} else {
							gsHelper.showAlertBox("Information..!",
									"This is Web Based Form Not Edit in Mobile.. ");
						}
					}

				} else if (navindex == 2) {
					// Status is "1" when the reply has no properties and "2" when at least one row
					// is found. It stays empty when a diffgram holds no rows.
					String status = "";
					System.out.println("response2.getPropertyCount()=="
							+ response2.getPropertyCount());
					if (response2.getPropertyCount() > 0) {
						Object property = response2.getProperty(0);
						SoapObject diffgram_list = (SoapObject) property;

						property = diffgram_list.getProperty("diffgram");
						SoapObject newDataSet_list = (SoapObject) property;

						if (newDataSet_list.getPropertyCount() > 0) {
							property = newDataSet_list.getProperty(0);

							SoapObject NewDataSet = (SoapObject) property;

							for (int i = 0; i < NewDataSet.getPropertyCount(); i++) {
								property = NewDataSet.getProperty(i);

								if (property instanceof SoapObject) {
									SoapObject category_list = (SoapObject) property;

									status = "2";
								}
							}
						}
					} else {
						status = "1";
					}
					System.out.println("status====" + status);
					Intent intent = new Intent(OpenpagesList.this,
							OpenFormActivity.class);
					intent.putExtra("DesignFormat", DesignFormat);
					intent.putExtra("ReportName", ReportName);
					intent.putExtra("TableName", TableName);
					intent.putExtra("ReportView", ReportView);
					intent.putExtra("Version", Version);
					intent.putExtra("Status", status);
					startActivity(intent);
				}
				dialog.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
				dialog.dismiss();
				gsHelper.showAlertBox("Information..!",
						"Unable to load the form. Please try again.");
			}
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(String... text) {
		}
	}

}
