/*
 * Registers a user by a one-time password sent to a mobile number, then hands off to
 * SplashActivity. On create it queries the local USER_TABLE: any existing row sends the user
 * straight on, otherwise only the mobile entry and generate button are shown. The generate and
 * submit buttons each fill the shared fields URL, METHOD, NAMESPACE, key, Value and navindex, then
 * start AsyncTaskRunner1. That task builds a SOAP request from those fields, and its onPostExecute
 * uses navindex to choose how to read the reply. A verified reply is stored as a USER_TABLE row
 * and a USERID preference.
 */
package com.bradetro.appe;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.PROP;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class CreateOTPActivity extends Activity implements View.OnClickListener {
	TextView tv_version;
	Button btn_Splash_generateOTP,btn_Splash_OTPSubmit;
	GSDBHelper	dbh;
	/**
	 * Set in onStart, so instance() returns the most recently started activity and returns null
	 * before any onStart has run.
	 */
	private static CreateOTPActivity inst;
	/**
	 * Overwritten before each request; the background task reads URL, NAMESPACE and METHOD when it
	 * runs rather than receiving them as parameters.
	 */
	public String URL="",NAMESPACE="http://tempuri.org/";
	private String METHOD="";
	/**
	 * Parallel arrays: entry i of key is sent with entry i of Value as one SOAP property, so Value
	 * must have at least as many entries as key.
	 */
	String[] key, Value;
	/**
	 * Captured when an OTP is generated and reused at verification, so the OTP is checked against
	 * the number that requested it, not whatever the mobile field holds later.
	 */
	String OrgName="",MobileNo="";
	EditText et_Splash_OrgName,et_Splash_mobile,et_Splash_OTP;
	Button btn_OrgName,btn_Mobile,btn_Splash_OTP_clear;
	LinearLayout ll_mobile,ll_org,ll_OTP;
	ProgressDialog	progDailog;
	/**
	 * 1 after a generate request and 2 after a submit request; onPostExecute handles neither case
	 * while it is still 0.
	 */
	int navindex=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_otp);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{



			// Runtime permission prompts exist only from API 23 on; code 1257 is matched again in
			// onRequestPermissionsResult.
			ActivityCompat.requestPermissions(this, new String[]{
					Manifest.permission.CAMERA,
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.ACCESS_NETWORK_STATE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.RECEIVE_SMS,
					Manifest.permission.READ_SMS,
					Manifest.permission.READ_PHONE_STATE}, 1257);
		}


		tv_version = (TextView) findViewById (R.id.tv_splash_version);
		tv_version.setText("Version "+getString (R.string.VERSION));

		btn_Splash_generateOTP = (Button) findViewById (R.id.btn_Splash_generateOTP);
		btn_Splash_generateOTP.setOnClickListener (this);

		btn_Splash_OTPSubmit = (Button) findViewById (R.id.btn_Splash_OTPSubmit);
		btn_Splash_OTPSubmit.setOnClickListener (this);

		btn_OrgName=(Button) findViewById (R.id.btn_Splash_OrgName_clear);
		btn_OrgName.setVisibility(View.GONE);
		btn_OrgName.setOnClickListener (this);
		btn_Mobile=(Button) findViewById (R.id.btn_Splash_mobile_clear);
		btn_Mobile.setVisibility(View.GONE);
		btn_Mobile.setOnClickListener (this);

		btn_Splash_OTP_clear=(Button) findViewById (R.id.btn_Splash_OTP_clear);
		btn_Splash_OTP_clear.setVisibility(View.GONE);
		btn_Splash_OTP_clear.setOnClickListener (this);

		ll_mobile=(LinearLayout) findViewById (R.id.ll_mobile);
		ll_org=(LinearLayout) findViewById (R.id.ll_org);
		ll_OTP=(LinearLayout) findViewById (R.id.ll_OTP);
		et_Splash_OTP=(EditText) findViewById (R.id.et_Splash_OTP);
		// Each watcher shows its clear button only while the trimmed text is non-empty, so input
		// of only spaces keeps it hidden.
		et_Splash_OTP.addTextChangedListener(new TextWatcher() {
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(et_Splash_OTP.getText().toString().trim().length()==0){
					btn_Splash_OTP_clear.setVisibility(View.GONE);
				}else{
					btn_Splash_OTP_clear.setVisibility(View.VISIBLE);
				}
			}
			@Override public void beforeTextChanged(CharSequence s, int start,            int count, int after) {}
			@Override public void afterTextChanged(Editable s) {}
		});
		et_Splash_OrgName=(EditText) findViewById (R.id.et_Splash_OrgName);
		et_Splash_OrgName.addTextChangedListener(new TextWatcher() {
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(et_Splash_OrgName.getText().toString().trim().length()==0){
					btn_OrgName.setVisibility(View.GONE);
				}else{
					btn_OrgName.setVisibility(View.VISIBLE);
				}
			}
			@Override public void beforeTextChanged(CharSequence s, int start,            int count, int after) {}
			@Override public void afterTextChanged(Editable s) {}
		});
		// The org name is preset and its row hidden, so the empty-name check in onClick fails only
		// if the field is cleared another way.
		et_Splash_OrgName.setText("APPE");
		ll_org.setVisibility(View.GONE);
		et_Splash_mobile=(EditText) findViewById (R.id.et_Splash_mobile);
		et_Splash_mobile.addTextChangedListener(new TextWatcher() {
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(et_Splash_mobile.getText().toString().trim().length()==0){
					btn_Mobile.setVisibility(View.GONE);
				}else{
					btn_Mobile.setVisibility(View.VISIBLE);
				}
			}
			@Override public void beforeTextChanged(CharSequence s, int start,            int count, int after) {}
			@Override public void afterTextChanged(Editable s) {}
		});
		// checking if user already created
		try
		{
			// The database is opened and closed once with any exception ignored, before the query
			// below opens it again without a guard.
			dbh = new GSDBHelper(CreateOTPActivity.this,"TenMinPlus");
			dbh.getWritableDatabase();
			dbh.close();
		}
		catch( Exception e){}

		dbh = new GSDBHelper(CreateOTPActivity.this,"TenMinPlus");
		SQLiteDatabase db = dbh.getWritableDatabase();
		String strs1 = "SELECT ORGName FROM USER_TABLE";
		Cursor c11 = db.rawQuery(strs1, null);
		// Any row at all counts as an existing registration; "From" is "2" here and "1" after a
		// fresh verification.
		if (c11.getCount() > 0) {
			Intent I1 = new Intent(CreateOTPActivity.this,SplashActivity.class);
			I1.putExtra("From", "2");
			startActivity(I1);
			finish();

		}else{
			// The OTP row and submit button stay hidden until a generate request returns Success.
			ll_OTP.setVisibility(View.GONE);
			btn_Splash_OTPSubmit.setVisibility(View.GONE);

		}
		c11.close();
		db.close();
		dbh.close();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			// Results are only logged; nothing changes when a permission is denied.
			case 1257: 	for (String val : permissions) {
				System.out.println("val:"+val);
			}
				for (int rescode : grantResults) {
					System.out.println("rescode:"+rescode);

				}

				break;
		}
	}

	@Override
	public void onClick(View v) {
		// Clear buttons are matched by id and the two action buttons by reference.
		if(v.getId()==R.id.btn_Splash_OrgName_clear){
			et_Splash_OrgName.setText("");
		}else if(v.getId()==R.id.btn_Splash_mobile_clear){
			et_Splash_mobile.setText("");
		}else if(v.getId()==R.id.btn_Splash_OTP_clear){
			et_Splash_OTP.setText("");
		}else if(v==btn_Splash_generateOTP){
			// Example: "9876543210" passes, with 10 characters after trimming and a leading 9. The
			// prefix test reads the untrimmed text, so input with a leading space is rejected.
			if(et_Splash_mobile.getText().toString().trim().length()==10){
				if(et_Splash_mobile.getText().toString().startsWith("7") || et_Splash_mobile.getText().toString().startsWith("8") || et_Splash_mobile.getText().toString().startsWith("9") ){
					if(et_Splash_OrgName.getText().toString().trim().length()==0){
						Toast.makeText(CreateOTPActivity.this, "Please Enter Org Name.", Toast.LENGTH_LONG).show();
					}else{
						// The dialog stays up until onPostExecute dismisses it on every path.
						progDailog = ProgressDialog.show (new ContextThemeWrapper (this,
								R.style.NewDialog), "Information.!",
								"Please Wait Generating OTP...",true);
						MobileNo=et_Splash_mobile.getText().toString().trim();
						OrgName=et_Splash_OrgName.getText().toString().trim();
						URL=getString(R.string.OTPURL);
						navindex=1;
						 METHOD = "GetOrgUserDetails";
						NAMESPACE="http://tempuri.org/";
						key=new String[] { "MobileNumber", "OrgName" };
						Value=new String[] { MobileNo, OrgName};
						AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1 ();
						Proprunner.execute ();

					}
				}else{
					Toast.makeText(CreateOTPActivity.this, "Please Enter Valid Mobile Number", Toast.LENGTH_LONG).show();
				}

			}else{
				Toast.makeText(CreateOTPActivity.this, "Please Enter Valid Mobile Number", Toast.LENGTH_LONG).show();
			}
		}else if(v==btn_Splash_OTPSubmit){

			// Only the trimmed length is checked, so any six characters are sent, not just digits.
			if(et_Splash_OTP.getText().toString().trim().length()!=6){
				Toast.makeText(CreateOTPActivity.this, "Please Enter Six Digits OTP.", Toast.LENGTH_LONG).show();
			}else {
				progDailog = ProgressDialog.show (new ContextThemeWrapper (this,
						R.style.NewDialog), "Information.!",
						"Please Wait Verifying OTP...",true);
				navindex=2;
				URL=getString(R.string.OTPURL);
				METHOD="OTPVerification";
				NAMESPACE="http://tempuri.org/";
				key = new String[] {  "MobileNo",
						"OrgName", "OTP" };
				Value = new String[] { MobileNo,
						OrgName, et_Splash_OTP.getText().toString().trim()};
				AsyncTaskRunner1 Loginrunner = new AsyncTaskRunner1 ();
				Loginrunner.execute ();
			}

		}
	}

	/**
	 * Gives code outside the activity a way to reach updatePin on the live instance.
	 */
	public static CreateOTPActivity instance() {
		return inst;
	}

	@Override
	public void onStart() {
		super.onStart();
		inst = this;
	}
	/**
	 * Replaces the whole OTP field, which also fires the watcher and shows the clear button.
	 */
	public void updatePin(String smsMessage) {
		et_Splash_OTP.setText (smsMessage);
	}



	/**
	 * A new instance is created per request because an AsyncTask can run only once.
	 */
	private class AsyncTaskRunner1 extends
			AsyncTask<String, String, String> {
		SoapObject response2;
		private String resp;
		private ArrayList<String> soapRes = null;
		String SOAP_ACTION;
		@Override
		protected void onPreExecute () {
			super.onPreExecute ();

		}

		@Override
		protected String doInBackground (String... params) {
			publishProgress ("Loading contents...");
			try {


				// SOAP 1.1 with dotNet set true makes ksoap2 write the request in the form .NET
				// web services expect.
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope (SoapEnvelope.VER11);
				SoapObject request = new SoapObject (NAMESPACE,
						METHOD);

				System.out.println ("Method ===" + METHOD);
				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
						System.out.println ("key:" + i + "==="
								+ key[i]);
						System.out.println ("Value" + i + "==="
								+ Value[i]);
						request.addProperty (key[i],
								Value[i]);
					}

				}
				// The action is namespace plus method name, the same string passed to call below.
				SOAP_ACTION = NAMESPACE + METHOD;
				envelope.dotNet = true;
				envelope.bodyOut = request;
				HttpTransportSE transport = new HttpTransportSE (URL);
				try {
					System.out.println ("call method executed ..");
					// A timeout keeps its message in resp; other transport errors are only
					// printed, and in all these cases bodyIn stays null and response2 is never
					// set.
					transport.call (NAMESPACE + METHOD, envelope);
				} catch (SocketTimeoutException e) {
					resp = e.getMessage ();
				} catch (IOException e) {
					e.printStackTrace ();
				} catch (XmlPullParserException e) {
					e.printStackTrace ();
				}


				System.out
						.println ("envelope.bodyIn before if===" + envelope.bodyIn);
				if (envelope.bodyIn != null) {
					System.out.println ("envelope.bodyIn===" + envelope.bodyIn);
					// ksoap2 throws SoapFault here when the body is a fault, so the outer catch
					// turns a server fault into resp.
					envelope.getResponse ();

					response2 = (SoapObject) envelope.bodyIn;
					resp = response2.toString ();
					System.out.println ("resp======" + resp);
				}
			} catch (Exception e) {
				e.printStackTrace ();
				resp = e.getMessage ();
			}

			// The returned text is only logged in onPostExecute, which reads response2 directly.
			return resp;
		}

		@Override
		protected void onPostExecute (String result) {
			try {
				// If the call failed, response2 is null, getProperty throws, and the catch below
				// only dismisses the dialog, so no message appears.
				if(navindex==1){
					String Data = response2.getProperty("GetOrgUserDetailsResult")
							.toString();
					System.out.println("Data----------" + Data);
					// On failure the text after the first '$' is shown. Example: "Error$Invalid
					// number" shows "Invalid number"; with no '$', indexOf gives -1 and the whole
					// string is shown.
					if(Data.startsWith("Success")){
						ll_OTP.setVisibility(View.VISIBLE);
						ll_mobile.setVisibility(View.GONE);
						ll_org.setVisibility(View.GONE);
						btn_Splash_generateOTP.setVisibility(View.GONE);
						btn_Splash_OTPSubmit.setVisibility(View.VISIBLE);
						Toast.makeText(CreateOTPActivity.this, "Enter OTP", 3000).show();
					}else{
						Toast.makeText(CreateOTPActivity.this, Data.substring(Data.indexOf("$")+1), 3000).show();
					}
				}else if(navindex==2){
					System.out.println("result====" + result);
					String Data = response2.getProperty("OTPVerificationResult")
							.toString();
					System.out.println("Data----------" + Data);
					if(Data.startsWith("Success")){
						// user fields in the response are separated by '$'
						String[] data = Data.split("\\$");
							dbh = new GSDBHelper (CreateOTPActivity.this,
									"TenMinPlus");
							// This local dbh shadows the field, so the insert and close below use
							// the local helper.
							GSDBHelper dbh = new GSDBHelper (
									CreateOTPActivity.this, "TenMinPlus");
						System.out.println("PROP.ORG_Name.trim() at saved User Details...");
						// The user id fills both UID and PASSWORD. ORGName is the org name sent
						// with the OTP.
						dbh.insertintoTable(CreateOTPActivity.this, "USER_TABLE",
								new String[]{"UID", "PASSWORD",
										"USER_NAME", "DESIGNATION",
										"LOCATION", "FixLOCATION",
										"USER_IMG_URL","LAST_FORMS_SYNC","ORGName"},
								new String[]{data[1].trim(), data[1].trim(), data[2].trim(), data[4].trim(), data[5].trim(), data[6].trim(), data[7].trim(),"Not yet",OrgName});
						SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(CreateOTPActivity.this);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						// The id stored here is the same value written to UID; commit writes it
						// before the activity finishes.
						editor.putString("USERID", data[1].trim());
						editor.commit();
							dbh.close ();

						Intent I1 = new Intent(CreateOTPActivity.this,SplashActivity.class);
						I1.putExtra("From", "1");
						startActivity(I1);
						finish();
						Toast.makeText(CreateOTPActivity.this, "Success", 3000).show();
					}else{
						Toast.makeText(CreateOTPActivity.this, Data.substring(Data.indexOf("$")+1), 3000).show();
					}
				}
				// Reached on both the success and the error-message paths; the catch block
				// dismisses the dialog when an exception skips this line.
				progDailog.dismiss ();
			} catch (Exception e) {
				e.printStackTrace ();
				resp = e.getMessage ();
				progDailog.dismiss ();
			}



		}

		@Override
		protected void onProgressUpdate (String... text) {

		}

	}
}
