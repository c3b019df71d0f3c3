package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;
import blue.tenmin.helper.GSLocHelper;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Screen that sends a SOAP request built from the parallel key and Value arrays, then either opens
 * TablistForQueryData with the returned rows or fills dependent spinners. It also takes a single
 * GPS fix.
 */
public class ChildFormDynamicReceiveActivity extends Activity implements
		View.OnClickListener,
		DialogInterface.OnDismissListener,
		AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener,
		CompoundButton.OnCheckedChangeListener {
// SOAP connection variables — URL1 is the WebService endpoint,
// METHOD is the name of the remote procedure being called,
// and NAMESPACE identifies the service namespace in the SOAP envelope
	public String URL1 = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	Vector<String> PageNamesVec = new Vector<String>();
	String[] pipeSplitp = null;
	private String[] DATA;

	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {

			return null;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(String... text) {

		}
	}

	// this class is for web service request and response get for pages and controls details.
	private class AsyncTaskRunner2 extends AsyncTask<String, String, String> {
		private String resp;
		SoapObject response2;
		private ArrayList<String> soapRes = null;
		String SOAP_ACTION;
		@Override
		protected String doInBackground(String... params) {
			SoapSerializationEnvelope envelope2 = null;
			SoapObject request = null;
			publishProgress("Loading Pages...");
			try
			{
				envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				request = new SoapObject(NAMESPACE, METHOD);
				// key and Value are parallel arrays, so Value must hold at least key.length
				// entries or the loop throws.
				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
						System.out.println("key:" + i + "===" + key[i]);
						System.out.println("Value" + i + "===" + Value[i]);
						request.addProperty(key[i], Value[i]);
					}
				}
				SOAP_ACTION =NAMESPACE + METHOD;
				// ksoap2's dotNet mode encodes the parameters the way a .NET service expects, and
				// the SOAP action is NAMESPACE plus METHOD.
				envelope2.dotNet = true;
				envelope2.bodyOut = request;
				HttpTransportSE transport = new HttpTransportSE(URL1);
				try
				{
					System.out.println("call method executed ..");
					transport.call(NAMESPACE + METHOD, envelope2);
				}
				catch (SocketTimeoutException e)
				{
					resp = e.getMessage();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				catch (XmlPullParserException e)
				{
					e.printStackTrace();
				}
				System.out.println("envelope.bodyIn before if===" + envelope2.bodyIn);
				if (envelope2.bodyIn != null)
				{
					System.out.println("envelope.bodyIn===" + envelope2.bodyIn);
					// getResponse throws if the body is a SOAP fault. That skips to the outer
					// catch, where resp becomes the fault message.
					envelope2.getResponse();
					response2 = (SoapObject) envelope2.bodyIn;
					resp = response2.toString();
					System.out.println("resp======" + resp);
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
				resp =e.getMessage();
			}
			return resp;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(String result) {

			try
			{

				PageNamesVec.removeAllElements();
				Helper.tabledataVec.removeAllElements();
				if (response2.getPropertyCount() > 0)
				{
					progDailog.dismiss();
					// The rows sit at response, then property 0, then "diffgram", then property 0.
					// Each row is a child SoapObject, and other entries are skipped.
					Object property = response2.getProperty(0);
					SoapObject category_list = (SoapObject) property;
					property = category_list.getProperty("diffgram");
					SoapObject result12 = (SoapObject) property;
					if (result12.getPropertyCount() > 0)
					{
						property = result12.getProperty(0);
						SoapObject result512 = (SoapObject) property;
						for (int it = 0; it < result512.getPropertyCount(); it++)
						{
							System.out.println("it...."
									+ result512.getPropertyCount());
							property = result512.getProperty(it);
							if (property instanceof SoapObject)
							{

								String str = property.toString();
								SoapObject category_list123 = (SoapObject) property;
								// Keeps the text between the first "{" and the last ";". For
								// example, "Table{A=1; B=2; }" becomes "A=1; B=2".
								str = str.substring(
										str.indexOf("{") + 1,
										str.lastIndexOf(';'));

								System.out
										.println("str::" + str);
								// PageNamesVec and Helper.tabledataVec are cleared together above
								// and filled in the same order, so they stay equal.
								PageNamesVec.add(str);
								Helper.tabledataVec.add(str);

							}
						}
					}
					System.out.println("vec:::::"+ PageNamesVec);
					progDailog.dismiss();
					if(pipeSplitp[7].trim().endsWith(","))
					{
						// Drops one trailing comma before the split. For example, "3,5," becomes
						// "3,5", which gives ["3", "5"].
						pipeSplitp[7]=pipeSplitp[7].substring(0, pipeSplitp[7].lastIndexOf(','));
					}
					System.out.println("indexcol:::"+pipeSplitp[7]);
					commaindexcolSplit=pipeSplitp[7].split("\\,");
					if(DATA[0].trim().length() !=0){
						// Helper.tableType is set before startActivity is called.
						Helper.tableType=pipeSplitp[6];
						startActivity(new Intent(ChildFormDynamicReceiveActivity.this, TablistForQueryData.class));
					}else
					{
						Helper.tableType=pipeSplitp[6];
						startActivity(new Intent(ChildFormDynamicReceiveActivity.this, TablistForQueryData.class));
					}

				}
				else{
					Toast.makeText(ChildFormDynamicReceiveActivity.this, "No Data For This Query...", Toast.LENGTH_SHORT).show();
				}


				// onPostExecute runs on the UI thread. The dialog is dismissed here and in the
				// catch, so it closes on every path.
				progDailog.dismiss();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				resp = e.getMessage();
				progDailog.dismiss();
			}


		}

		@Override
		protected void onProgressUpdate(String... text) {

		}
	}

	// Controls arrays
	public Vector<String> vec1Id = new Vector<String>();
	public Vector<String> vec1Name = new Vector<String>();
	String[] Value; // for request parameters
	String[] key; // for request parameters
	// lists for spinners
	private List<Spinner> L_SPN = new ArrayList<Spinner>(); // spinner reference controls
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>(); //spinner id`s


	ProgressDialog progDailog;

	private class AsyncTaskRunner3 extends AsyncTask<String, String, String> {
		private String resp;
		SoapObject response2;
		private ArrayList<String> soapRes = null;
		String SOAP_ACTION;
		@Override
		protected String doInBackground(String... params) {
			SoapSerializationEnvelope envelope2 = null;
			SoapObject request = null;
			publishProgress("Loading Pages...");
			try
			{
				envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				request = new SoapObject(NAMESPACE, METHOD);
				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
						// Keys and values are trimmed here, unlike in AsyncTaskRunner2.
						request.addProperty(key[i].trim(), Value[i].trim());
					}
				}

				SOAP_ACTION =NAMESPACE + METHOD;
				envelope2.dotNet = true;
				envelope2.bodyOut = request;
				HttpTransportSE transport = new HttpTransportSE(URL1);
				try
				{
					System.out.println("call method executed ..");
					transport.call(NAMESPACE + METHOD, envelope2);
				}
				catch (SocketTimeoutException e)
				{
					resp = e.getMessage();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				catch (XmlPullParserException e)
				{
					e.printStackTrace();
				}
				System.out.println("envelope.bodyIn before if===" + envelope2.bodyIn);
				if (envelope2.bodyIn != null)
				{
					System.out.println("envelope.bodyIn===" + envelope2.bodyIn);
					envelope2.getResponse();
					response2 = (SoapObject) envelope2.bodyIn;
					resp = response2.toString();
					System.out.println("resp======" + resp);
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
				resp =e.getMessage();
			}
			return resp;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(String result) {
			try
			{
				vec1Id.removeAllElements();
				vec1Name.removeAllElements();
				// Index 0 is a placeholder in both lists, so each spinner position maps to the
				// same index in vec1Id and vec1Name.
				vec1Id.addElement("-- Select --");
				vec1Name.addElement("Not selected");
				Object property = response2.getProperty(0);
				SoapObject category_list = (SoapObject) property;
				property = category_list.getProperty("diffgram");
				SoapObject result21 = (SoapObject) property;
				if (result21.getPropertyCount() > 0)
				{

					property = result21.getProperty(0);
					SoapObject result51 = (SoapObject) property;
					for (int it = 0; it < result51.getPropertyCount(); it++)
					{

						property = result51.getProperty(it);
						if (property instanceof SoapObject)
						{
							SoapObject category_list1 = (SoapObject) property;

							// Each row gives the id in property 0 and the display name in property
							// 1.
							String Control_Name = category_list1
									.getProperty(1).toString();
							String Control_Id = category_list1.getProperty(0).toString();
							vec1Id.addElement(Control_Id);
							vec1Name.addElement(Control_Name);

						}
					}
					// The same Vector objects go into both maps and into the adapter. The next
					// run's removeAllElements clears what those hold as well.
					GSLocHelper.hash_cust_spnIds.put(controleId,vec1Id);
					GSLocHelper.hash_cust_spnNames.put(controleId,vec1Name);
					ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, vec1Name);
					adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					for(int k =0;k<L_SPN.size();k++)
					{
						// A spinner is refilled when its tag equals the dependent id mapped from
						// controleId. L_SPN and L_SPN_IDS are parallel, so index k must match in
						// both.
						if(L_SPN.get(k).getTag().toString().equals(hash_Control_DepId.get(controleId)))
						{
							L_SPN.get(k).setAdapter(adp);
							L_SPN_IDS.set(k, vec1Id);
						}
					}

				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				resp = e.getMessage();

			}
		}

		@Override
		protected void onProgressUpdate(String... text) {

		}
	}
	LinkedHashMap<String, String> hash_Control_DepId=new LinkedHashMap<String, String>();
	LocationManager locationManager;
	
	private class MyLocationListener implements LocationListener {
		

		@Override
		public void onLocationChanged(Location location) {

			// Only a non-null fix is stored. A null location leaves lat, lang and gpsString as
			// they were.
			if (location != null) {
				loc = location;
				lat = loc.getLatitude() + "";
				lang = loc.getLongitude() + "";
				// For example, lat 12.5 and longitude 77.25 give "12.5-77.25".
				gpsString =lat +"-"+ lang;
				System.out.println("Co-ordinates are received");
				// Updates are removed after the first fix, so the listener reports at most one
				// location per registration.
				locationManager.removeUpdates(myListener);
				// gpsflag limits the toast and turnGPSOff to the first fix until the flag is set
				// back to true.
				if (gpsflag) {
					GSLocHelper.showCustomToast(ChildFormDynamicReceiveActivity.this, "ok",
							"Co-ordinates are received.",
							Toast.LENGTH_SHORT);

					gpsflag = false;
					turnGPSOff();
				}
				if (dialogGPS != null && dialogGPS.isShowing()) {
					dialogGPS.dismiss();
					// The timer is nulled after cancel so that the second dialog check does not
					// cancel it again.
					if (waitTimer != null) {
						waitTimer.cancel();
						waitTimer = null;
					}
				}
				if (dialogNW != null && dialogNW.isShowing()) {
					dialogNW.dismiss();
					if (waitTimer != null) {
						waitTimer.cancel();
						waitTimer = null;
					}
				}

			} else {
				System.out.println("in loc null");

			}

		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

	}

	String lat = "", lang = "";
	Location loc = null;

	MyLocationListener myListener = null;
	String[] commaindexcolSplit=null;
	CountDownTimer waitTimer = null;

	private Dialog dialogGPS = null;

	
	private Dialog dialogNW = null;
	String controleId="";
	private ArrayList<String> soapRes = null;

	private String gpsString = "";
	
	boolean gpsflag = true;
	int i=0;

}
