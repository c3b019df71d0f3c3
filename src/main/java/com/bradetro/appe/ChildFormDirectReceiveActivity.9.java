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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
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

public class ChildFormDirectReceiveActivity extends Activity implements
		View.OnClickListener, DialogInterface.OnDismissListener,
		AdapterView.OnItemSelectedListener,
		RadioGroup.OnCheckedChangeListener,
		CompoundButton.OnCheckedChangeListener {

	/**
	 * L_SPN and L_SPN_IDS are parallel: the id vector at index i belongs to the spinner at index
	 * i.
	 */
	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
	LocationManager locationManager;
	MyLocationListener myListener = null;
	Location loc = null;
	String lat = "";
	String lang = "";
	private Dialog dialogGPS = null;
	private Dialog dialogNW = null;
	String[] pipeSplitp = null;
	private Button img_gps;

	LinearLayout ll_dynamic_gps;

	public String URL1 = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";

	Vector<String> PageNamesVec = new Vector<String>();
	Vector<String> VecControlesData = new Vector<String>();

	/**
	 * Maps a control id to the tag of the spinner whose choices depend on it.
	 */
	LinkedHashMap<String, String> hash_Control_DepId = new LinkedHashMap<String, String>();
	String controleId = "";
	ProgressDialog progDailog;
	CountDownTimer waitTimer;

	String[] key;
	String[] Value;

	/**
	 * Loads the query rows into PageNamesVec and Helper.tabledataVec. It then opens
	 * TableDisplayActivity or builds the vertical table.
	 */
	private class AsyncTaskRunner2 extends AsyncTask<String, String, String> {

		String SOAP_ACTION;
		private String resp;
		private ArrayList<String> soapRes = null;
		SoapObject response2;

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading Pages..."); // Calls onProgressUpdate()

			try {

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				SoapObject request = new SoapObject(NAMESPACE, METHOD);
				// Value must hold at least as many entries as key, since both are read at the same
				// index. A null key array is caught by the outer catch.
				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
						System.out.println("key:" + i + "===" + key[i]);
						System.out.println("Value" + i + "===" + Value[i]);
						request.addProperty(key[i], Value[i]);
					}
				}

				SOAP_ACTION = NAMESPACE + METHOD;

				// Sets the envelope to the .NET (ASMX) encoding expected by the tempuri.org
				// namespace.
				envelope.dotNet = true;
				envelope.bodyOut = request;

				HttpTransportSE transport = new HttpTransportSE(URL1);

				try {

					System.out.println("call method executed ..");
					// A timeout keeps its message in resp. Other I/O or parse failures leave
					// bodyIn null, so response2 is never set.
					transport.call(NAMESPACE + METHOD, envelope);
				} catch (SocketTimeoutException e) {
					resp = e.getMessage();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {

					e.printStackTrace();
				}

				System.out.println("envelope.bodyIn before if==="
						+ envelope.bodyIn);

				if (envelope.bodyIn != null) {
					System.out.println("envelope.bodyIn==="
							+ envelope.bodyIn);

					// get the response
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

		/**
		 * Runs on the UI thread, so it may touch views and start activities. Both the success and
		 * the error paths dismiss progDailog.
		 */
		@Override
		protected void onPostExecute(String result) {

			try {

				PageNamesVec.removeAllElements();
				Helper.tabledataVec.removeAllElements();
				// response2 stays null when the call failed or returned no body. The resulting
				// NullPointerException is caught below, which still dismisses the dialog.
				if (response2.getPropertyCount() > 0) {
					SoapObject category_list_s = (SoapObject) response2
							.getProperty(0);

					SoapObject oj12 = (SoapObject) category_list_s
							.getProperty("diffgram");

					if (oj12.getPropertyCount() > 0) {
						SoapObject oj11 = (SoapObject) oj12.getProperty(0);
						for (int i = 0; i < oj11.getPropertyCount(); i++) {
							System.out.println("it...."
									+ oj11.getPropertyCount());
							Object pj = (oj11.getProperty(i));

							if (pj instanceof SoapObject) {

								String str = pj.toString();
								SoapObject category_list = (SoapObject) pj;

								// Keeps the text between the first "{" and the last ";" of the
								// row's string form. For example, "Table{A=1; B=2; }" becomes
								// "A=1; B=2". A row with no ';' throws, and the outer catch
								// handles it.
								str = str.substring(str.indexOf("{") + 1,
										str.lastIndexOf(';'));
								System.out.println("str::" + str);
								PageNamesVec.add(str);
								Helper.tabledataVec.add(str);

							}
						}
					}
					System.out.println("vec:::::" + PageNamesVec);
					System.out.println("vec:::::" + PageNamesVec.size());

					System.out.println("pipe 0 len::"
							+ pipeSplitp[0].trim().length());

					// The long-header branch reads indices 6 and 8, so pipeSplitp needs at least 9
					// parts there. Otherwise the out-of-bounds exception is caught below.
					if (pipeSplitp[0].trim().length() > 8) {

						Helper.tableType = pipeSplitp[6];
						Helper.headercol = pipeSplitp[8];
						startActivity(new Intent(
								ChildFormDirectReceiveActivity.this,
								TableDisplayActivity.class));

					} else {

						generateVerTable();

					}

				} else {
					Toast.makeText(ChildFormDirectReceiveActivity.this,
							"No Data For This Query...", Toast.LENGTH_SHORT)
							.show();
				}
				progDailog.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
				progDailog.dismiss();
			}
			return;

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(String... text) {
		}

	}

	/**
	 * Fetches the form's DesignFormat and turns it into control entries in VecControlesData before
	 * calling checkStructure.
	 */
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {

		String SOAP_ACTION;
		private String resp;
		private ArrayList<String> soapRes = null;
		SoapObject response2;

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading Pages..."); // Calls onProgressUpdate()

			try {

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				SoapObject request = new SoapObject(NAMESPACE, METHOD);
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

				HttpTransportSE transport = new HttpTransportSE(URL1);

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

				System.out.println("envelope.bodyIn before if==="
						+ envelope.bodyIn);

				if (envelope.bodyIn != null) {
					System.out.println("envelope.bodyIn==="
							+ envelope.bodyIn);

					// get the response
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
				String DesignFormat = "";
				SoapObject category_list_s = (SoapObject) response2
						.getProperty(0);

				SoapObject oj12 = (SoapObject) category_list_s
						.getProperty("diffgram");
				if (oj12.getPropertyCount() > 0) {
					SoapObject oj11 = (SoapObject) oj12.getProperty(0);
					Object pj;
					SoapObject category_list;
					String PageName;
					for (int i = 0; i < oj11.getPropertyCount(); i++) {
						pj = (oj11.getProperty(i));
						if (pj instanceof SoapObject) {
							category_list = (SoapObject) pj;
							PageName = category_list.getProperty("DesignFormat")
									.toString();
							// Only the last row's DesignFormat survives, because each row
							// overwrites it. It is lower-cased, so later parsing sees lower-case
							// names.
							DesignFormat = PageName.toLowerCase();
						}
					}
				}
				System.out.println("deisg format:::" + DesignFormat);
				progDailog.dismiss();
				VecControlesData.removeAllElements();
				// An empty or missing DesignFormat leaves VecControlesData empty and skips
				// checkStructure.
				if (DesignFormat.trim().length() != 0) {
					System.out.println("desg....." + DesignFormat);
					String[] CnrlDesign = DesignFormat.split("\\$");
					// controls are stored as consecutive pairs of "$"-separated parts
					for (int i = 1; i < CnrlDesign.length - 4; i++) {
						VecControlesData.add(CnrlDesign[i].toString() + "$"
								+ CnrlDesign[i + 1].toString());
						// This extra increment, together with the loop's own, makes the step two
						// so each pair is read once.
						i++;
					}

					checkStructure();
				}
				progDailog.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
				progDailog.dismiss();
			}
			return;

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(String... text) {
		}

	}

	/**
	 * Loads the id/name choices for the spinner that depends on controleId, caches them in
	 * GSLocHelper and sets them on that spinner.
	 */
	private class AsyncTaskRunner3 extends AsyncTask<String, String, String> {

		String SOAP_ACTION;
		private String resp;
		private ArrayList<String> soapRes = null;
		SoapObject response2;

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading Pages..."); // Calls onProgressUpdate()

			try {

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				SoapObject request = new SoapObject(NAMESPACE, METHOD);
				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {

						// Unlike the other runners, this one trims both names and values before
						// sending.
						request.addProperty(key[i].trim(), Value[i].trim());
					}
				}

				SOAP_ACTION = NAMESPACE + METHOD;

				envelope.dotNet = true;
				envelope.bodyOut = request;

				HttpTransportSE transport = new HttpTransportSE(URL1);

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

				System.out.println("envelope.bodyIn before if==="
						+ envelope.bodyIn);

				if (envelope.bodyIn != null) {
					System.out.println("envelope.bodyIn==="
							+ envelope.bodyIn);

					// get the response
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

				vec1Id.removeAllElements();
				vec1Name.removeAllElements();

				// Index 0 is a placeholder in both vectors, so a spinner position maps to the same
				// index in vec1Id.
				vec1Id.addElement("-- Select --");
				vec1Name.addElement("Not selected");

				SoapObject category_list_s = (SoapObject) response2
						.getProperty(0);

				SoapObject oj12 = (SoapObject) category_list_s
						.getProperty("diffgram");

				if (oj12.getPropertyCount() > 0) {
					SoapObject oj11 = (SoapObject) oj12.getProperty(0);
					for (int i = 0; i < oj11.getPropertyCount(); i++) {
						Object pj = (oj11.getProperty(i));

						if (pj instanceof SoapObject) {
							SoapObject category_list = (SoapObject) pj;

							String Control_Name = category_list.getProperty(1)
									.toString();
							String Control_Id = category_list.getProperty(0)
									.toString();

							vec1Id.addElement(Control_Id);
							vec1Name.addElement(Control_Name);
						}
					}

					GSLocHelper.hash_cust_spnIds.put(controleId, vec1Id);
					GSLocHelper.hash_cust_spnNames.put(controleId, vec1Name);

					// fill the spinner that depends on this control
					ArrayAdapter<String> adp = new ArrayAdapter<String>(
							ChildFormDirectReceiveActivity.this,
							android.R.layout.simple_spinner_item, vec1Name);
					adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					for (int i = 0; i < L_SPN.size(); i++) {
						// Fills every spinner whose tag equals the dependent id mapped from
						// controleId. L_SPN_IDS is updated at the same index to keep the two lists
						// parallel.
						if (L_SPN.get(i).getTag().toString().equals(hash_Control_DepId.get(controleId))) {
							L_SPN.get(i).setAdapter(adp);
							L_SPN_IDS.set(i, vec1Id);
						}
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();

			}
			return;

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(String... text) {
		}

	}

	public Vector<String> vec1Id = new Vector<String>();
	public Vector<String> vec1Name = new Vector<String>();

	int i = 0;

	private ArrayList<String> soapRes = null;

	/**
	 * Takes a single fix, then stops updates and closes whichever wait dialog is showing.
	 */
	private class MyLocationListener implements LocationListener {
		public void onLocationChanged(Location loc1) {
			if (loc1 != null) {

				loc = loc1;
				// Coordinates are kept as strings, and stay "" until a fix arrives.
				lat = "" + loc.getLatitude();
				lang = "" + loc.getLongitude();

				System.out.println("Co-ordinates are received");
				GSLocHelper
						.showCustomToast(
								ChildFormDirectReceiveActivity.this,
								"ok",
								"Co-ordinates are received.",
								Toast.LENGTH_SHORT);

				// Removing the listener after the first non-null fix means later positions never
				// overwrite lat and lang.
				locationManager.removeUpdates(myListener);

				ll_dynamic_gps.setVisibility(View.VISIBLE);
				img_gps.setBackgroundResource(R.drawable.gps1);
				turnGPSOff();

				// The wait timer is cancelled only when one of the dialogs is still showing.
				if (dialogGPS != null && dialogGPS.isShowing()) {
					dialogGPS.dismiss();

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

			}

			else {
				System.out.println("in loc null");

			}

		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}
}
