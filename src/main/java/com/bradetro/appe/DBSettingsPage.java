/*
 * Lets the user pick one of four clean-up operations with radio buttons, fetches the matching list
 * of names from the SOAP web service, and opens DBSetting_PagesList with those names and an
 * operation code. Next fills the shared URL, METHOD, key, Value and navindex fields and starts
 * AsyncTaskRunner1; the task sends the request in the background, and onPostExecute walks the
 * DataSet-style reply, collecting each row's PageName. navindex, 1 to 4, travels as the Navindex
 * extra and tells the list screen which delete to perform.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import blue.tenmin.helper.PROP;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import srd.gshelp.GSHelper;

public class DBSettingsPage extends Activity implements View.OnClickListener{
	RadioButton rb_ClearForm, rb_DeleteForm,rb_DeleteDataList,rb_DeleteDataSource;
	Button btn_Previous, btn_Next;
	ProgressDialog progDailog;
	String key[];
	String Value[];
	/**
	 * Operation code set by the chosen radio button and read again in onPostExecute when starting
	 * the list screen.
	 */
	int navindex =0;
	/**
	 * Filled by onPostExecute and passed as a serializable extra; cleared at the start of every
	 * result so names never carry over between requests.
	 */
	Vector<String> PageNamesVec=new Vector<String>();
	/**
	 * Created during field initialisation, before onCreate runs.
	 */
	GSHelper gsHelper=new GSHelper(this);
	private String METHOD = "";
	public String URL = "";
	public String NAMESPACE = "http://tempuri.org/";
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dbsetting_page);
		rb_ClearForm 	= (RadioButton) findViewById(R.id.rb_ClearForm);
		rb_DeleteForm 	= (RadioButton) findViewById(R.id.rb_DeleteForm);
		rb_DeleteDataList = (RadioButton) findViewById(R.id.rb_DeleteDataList);
		rb_DeleteDataSource = (RadioButton) findViewById(R.id.rb_DeleteDataSource);
		
		btn_Previous	= (Button) findViewById(R.id.btn_Previous);
		btn_Next	= (Button) findViewById(R.id.btn_Next);
		
		btn_Previous.setOnClickListener(this);
		btn_Next.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Previous only finishes, returning to whichever screen started this one.
		if(v==btn_Previous)
		{
			finish();
		}
		else if(v==btn_Next)
		{
			// The radio buttons are tested in this order, so the first checked one wins. Clear
			// form and delete form send the same getdesigpages request and differ only in
			// navindex.
			if(rb_ClearForm.isChecked())
			{
				URL = getString(R.string.WebRequestURL);
				METHOD = "getdesigpages";
				NAMESPACE = "http://tempuri.org/";
				
				key = new String[] { "Userid" ,"apptype"};
				Value = new String[] { PROP.USER.UID ,"mobileT"};
				navindex =1;
				
				progDailog = ProgressDialog.show(DBSettingsPage.this,
						"Information.!", "Please Wait Loading Pages from Server..", true);
				AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
				Proprunner.execute();
				
			}
			else if(rb_DeleteForm.isChecked())
			{
				URL = getString(R.string.WebRequestURL);
				METHOD = "getdesigpages";
				NAMESPACE = "http://tempuri.org/";
				
				key = new String[] { "Userid" ,"apptype"};
				Value = new String[] { PROP.USER.UID ,"mobileT"};
				navindex =2;
				progDailog = ProgressDialog.show(DBSettingsPage.this,
						"Information.!", "Please Wait Loading Pages from Server..", true);
				AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
				Proprunner.execute();
			}
			else if(rb_DeleteDataList.isChecked())
			{
				URL = getString(R.string.WebRequestURL);
				// Data lists and data sources come from other methods, but the reply is parsed the
				// same way, so each row must carry a PageName property.
				METHOD = "FetchDataListNames";
				NAMESPACE = "http://tempuri.org/";
				
				key = new String[] { "userid" };
				Value = new String[] { PROP.USER.UID };
				navindex =3;

				progDailog = ProgressDialog.show(DBSettingsPage.this,
						"Information.!", "Please Wait Loading Pages from Server..", true);
				AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
				Proprunner.execute();

			}
			else if(rb_DeleteDataSource.isChecked())
			{
				URL = getString(R.string.WebRequestURL);
				METHOD = "GetDBtestview";
				NAMESPACE = "http://tempuri.org/";

				key = new String[] { "userID" };
				Value = new String[] { PROP.USER.UID };
				
				navindex =4;

				progDailog = ProgressDialog.show(DBSettingsPage.this,
						"Information.!", "Please Wait Loading Pages from Server..", true);
				AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
				Proprunner.execute();

			}
			else
			{
				// With no radio button checked, no request is sent and only this alert appears.
				gsHelper.showAlertBox("Alert..!", "Please Select Type of Operation");
			}
		}
		
	}
	/**
	 * Runs one SOAP 1.1 call from the outer fields; doInBackground returns the reply text or an
	 * exception message, while onPostExecute parses response2 directly.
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
				// Pairs key[i] with Value[i] as request properties; e.g. the data list branch
				// sends the single property userid.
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
				try {
					System.out.println("call method executed ..");
					// A timeout keeps its message in resp, while other I/O or parse errors are
					// only printed; in either case bodyIn stays null and response2 is never
					// assigned.
					transport.call(NAMESPACE + METHOD, envelope);
				} catch (SocketTimeoutException e) {
					resp = e.getMessage();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				}
				System.out.println("envelope.bodyIn before if===" + envelope.bodyIn);
				// getResponse throws a SoapFault if the server returned a fault, and the outer
				// catch stores its message in resp.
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
		protected void onPostExecute(String result) {
			
			try {
				 PageNamesVec.removeAllElements();
				// When the call failed, response2 is null; the resulting exception is caught
				// below, which dismisses the dialog and shows an alert. A reply whose text
				// contains "$100" is treated as a failure.
				if(!response2.toString().contains("$100"))
				{
					SoapObject category_list;
					// Expected shape: the reply's first property is the result holding a diffgram,
					// whose first child is the table, and each SoapObject child of the table is
					// one row.
					SoapObject root = (SoapObject) response2.getProperty(0);
			    	SoapObject diffgram = (SoapObject) root.getProperty("diffgram");
			    	// An empty diffgram means the server returned no table, which is reported as a
			    	// failure.
			    	if(diffgram.getPropertyCount() > 0)
			    	{
			    		SoapObject Categories = (SoapObject) diffgram.getProperty(0);
				    	String PageName;
				    	
			    		
			    		for (int i = 0; i < Categories.getPropertyCount(); i++) {
							Object obj = Categories.getProperty(i);
							 
							
							// Non-SoapObject children are skipped; PageName is lowercased before
							// it is stored, so the list screen shows and sends lowercase names.
							if (obj instanceof SoapObject) {
								category_list = (SoapObject) obj;
								
								
								PageName			= category_list.getProperty("PageName").toString();
								PageNamesVec.add(PageName.toLowerCase());
				    		}
			    		}
			    		// open the list screen once, after all page names are collected
			    		if (!PageNamesVec.isEmpty()) {
							Intent nxtscr = new Intent(DBSettingsPage.this, DBSetting_PagesList.class);
							// navindex is sent as text, e.g. "2", because the list screen reads it
							// with getStringExtra and parseInt.
							nxtscr.putExtra("Navindex", navindex+"");
							nxtscr.putExtra("PageNamesVec", PageNamesVec);
							startActivity(nxtscr);
			    		}
			    		System.out.println("PageNamesVec===" + PageNamesVec);
			    	}
			    	else
			    	{
			    		gsHelper.showAlertBox("Alert..!", "Fail To Loading Pages from server");
			    	}

				}
				else
		    	{
		    		gsHelper.showAlertBox("Alert..!", "Fail To Loading Pages from server");
		    	}
				
				
				// Reached after every handled outcome so the progress dialog from onClick closes;
				// if parsing throws, this is skipped and the catch dismisses instead.
				progDailog.dismiss();
			} catch (Exception e) {
				// Any exception during parsing, such as a missing diffgram or PageName property,
				// ends here with the same failure alert.
				e.printStackTrace();
				resp = e.getMessage();
				progDailog.dismiss();
				gsHelper.showAlertBox("Alert..!", "Fail To Loading Pages from server");
			}

		}

		protected void onPreExecute() {
		}

		protected void onProgressUpdate(String... text) {
		}
	}
}
