package com.bradetro.appe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import srd.gshelp.GSHelper;

public class ChildFormDirectReceiveActivity extends Activity implements
		View.OnClickListener, DialogInterface.OnDismissListener, AdapterView.OnItemSelectedListener,
		RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

	GSHelper gsHelper;
	int width = 0;

	
	private Dialog dialog;
	private Button img_camera;
	LinearLayout ll_dynamic_camera;
	
	private List<EditText> L_ET = new ArrayList<EditText>();
	private List<CheckBox> L_CB = new ArrayList<CheckBox>();
	private List<CheckBox[]> L_CBG = new ArrayList<CheckBox[]>();
	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	private List<RadioButton> L_RB = new ArrayList<RadioButton>();
	private List<RadioGroup> L_RG = new ArrayList<RadioGroup>();
	private List<Button> L_BTN = new ArrayList<Button>();
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
	private int mYear;
	private int mMonth;
	private int mDay;
	private int btnDateIndex = 0;

	String[] key;
	/**
	 * LinkedHashMap keeps the fields in insertion order, which showAllvalidations prints.
	 */
	private HashMap<String, View> validateFields = new LinkedHashMap<String, View>();

	LocationManager locationManager;
	MyLocationListener myListener = null;
	Location loc = null;
	private Dialog dialogGPS = null, dialogNW = null;
	private int firstGPSFetchTime = 30, nwGPSFetchTime = 30;

	public String image_PATH = "";
	
	private boolean isCamera = false;
	
	ProgressDialog progDial_OnGPS;

	int i = 0;
	
	
	/**
	 * Builds "tag^value$" pairs from every dynamic view, using each view's tag as the field key.
	 * The order here does not matter because alignStringAsPerOrder reorders the pairs afterwards.
	 */
	public void formatPreCameraString() {
		sendingString = "";
		for (int i = 0; i < L_ET.size(); i++) {
			sendingString += L_ET.get(i).getTag().toString().trim()+"^"+L_ET.get(i).getText().toString().trim()+"$";
		}
		for (int i = 0; i < L_CB.size(); i++) {
			sendingString += L_CB.get(i).getTag().toString().trim()+"^";
			if(L_CB.get(i).isChecked()){
				sendingString += "YES$";				
			}else {
				sendingString += "NO$";	
			}
		}
		for (int i = 0; i < L_CBG.size(); i++) {
			sendingString += L_CBG.get(i)[0].getTag().toString().trim()+"^";
			String temp = "";
			for (int j = 0; j < L_CBG.get(i).length; j++) {
				if(L_CBG.get(i)[j].isChecked()){
					temp +=L_CBG.get(i)[j].getText().toString().trim()+"_";
				}
			}
			// No box checked in a group is sent as "_". Otherwise the checked labels are joined
			// with "_", e.g. "A_B".
			if(temp.length()==0){
				temp = "_";
			}else {
				temp = temp.substring(0, temp.length()-1);
			}
			sendingString +=temp+"$";	
		}
		for (int i = 0; i < L_RB.size(); i++) {
			sendingString += L_RB.get(i).getTag().toString().trim()+"^";
			if(L_RB.get(i).isChecked()){
				sendingString += "YES$";
			}else {
				sendingString += "NO$";
			}
		}
		for (int i = 0; i < L_SPN.size(); i++) {
			System.out.println("L_SPN.get(i).getTag()========"+L_SPN.get(i).getTag());
			// L_SPN_IDS is index-parallel to L_SPN, so entry i holds the ids for spinner i's
			// items. The value is sent as "id-label".
			sendingString += L_SPN.get(i).getTag().toString().trim()+"^"+L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition())+"-"+L_SPN.get(i).getSelectedItem().toString()+"$";
		}
		for (int i = 0; i < L_RG.size(); i++) {
			sendingString += L_RG.get(i).getTag().toString().trim()+"^";
			// -1 means no button in the group is checked.
			if (L_RG.get(i).getCheckedRadioButtonId() == -1) {
				sendingString += "-Not selected-$";
			} else {
				sendingString += ((RadioButton) findViewById(L_RG.get(i)
						.getCheckedRadioButtonId())).getText().toString().trim()
						+ "$";
			}
		}
		for (int i = 0; i < L_BTN.size(); i++) {
			sendingString += L_BTN.get(i).getTag().toString().trim()+"^"+L_BTN.get(i).getText().toString().trim()+"$";
		}

		System.out.println("sendingString :" + sendingString);
		alignStringAsPerOrder();
		// Swaps the final "$" for "@" as the record terminator. At least one field must match the
		// format; if none does, sendingString is empty and substring(0, -1) throws.
		sendingString = sendingString.substring(0, sendingString.length() - 1)
				+ "@";// removing $ in last..
		System.out.println("sendingString :" + sendingString);
	}

	private void alignStringAsPerOrder() {
		System.out.println("sendingString :" + sendingString);
		String[] arr = sendingString.split("\\$");
		sendingString = "";
		// Rebuilds sendingString in PROP.STRINGFORMAT order. Each "$"-separated format entry's
		// first space-separated word is the field key. Collected fields whose key is absent from
		// the format are dropped.
		String[] realArr = PROP.STRINGFORMAT.trim().split("\\$");
		for (int i = 0; i < realArr.length; i++) {
			String key = realArr[i].trim().split(" ")[0] + "^";

			for (int j = 0; j < arr.length; j++) {
				// The key carries the trailing "^", so "age" matches "age^5" but not "agent^5".
				// Only the first match per key is kept.
				if (arr[j].startsWith(key)) {
					// An empty value is sent as "NULL". For example, format "name x$age y" with
					// collected "age^5$name^$" gives "name^NULL$age^5$".
					if(arr[j].trim().endsWith("^")){
						arr[j] +="NULL";
					}
					sendingString += arr[j] + "$";
					break;
				}
			}
		}
		System.out.println("Properties.STRINGFORMAT.trim() :" + PROP.STRINGFORMAT.trim());
		System.out.println("sendingString :" + sendingString);
	}

	CountDownTimer waitTimer;
	private TextView tv_timer = null;

	private String tempImgPath = "";
	private String imgAlert = "";
	private String sendingString = "";
	private String gpsString = "";
	private ImageView iv = null;

	public void HelpButtonClick(String msg) {
		if (msg.trim().length() > 0) {
			gsHelper.showAlertBox("Help Message..!", msg);
		}
	}

	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
			return new DatePickerDialog(this, listener, mYear, mMonth, mDay);
		}
		return null;
	}

	private void updateDate() {
		// Month is 0 based so add 1
		L_BTN.get(btnDateIndex).setText(
				String.format("%02d-%02d-%04d", mDay, mMonth + 1, mYear));

	}

	private void showAllvalidations() {
		System.out.println("validateFields.size() :" + validateFields.size());
		for (int i = 0; i < validateFields.size(); i++) {
			System.out.println((String) validateFields.keySet().toArray()[i]);
		}
	}

	private void getGPS() {
		if (turnGPSOn()) {
			gpsFinding();
		}
	}

	public boolean turnGPSOn() {
		boolean flag = false;
		String provider = Settings.Secure.getString(getApplicationContext()
				.getContentResolver(),
				Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		Log.e("provider", provider);
		if (!provider.contains("gps")) { // if gps is disabled
			final Intent poke = new Intent();
			poke.setClassName("com.android.settings",
					"com.android.settings.widget.SettingsAppWidgetProvider");
			poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
			poke.setData(Uri.parse("3"));
			getApplicationContext().sendBroadcast(poke);
			
			progDial_OnGPS = new ProgressDialog(ChildFormDirectReceiveActivity.this);
			progDial_OnGPS.setMessage("Please Wait...  Turning On GPS...");
			progDial_OnGPS.setCancelable(false);
			progDial_OnGPS.setOnDismissListener(ChildFormDirectReceiveActivity.this);
			
			progDial_OnGPS.show();
			// Waits 3 s off the UI thread, then re-reads the providers. Dismissing the progress
			// dialog fires onDismiss, which either shows gpsAlert (gpsString "NO") or retries
			// getGPS.
			new java.lang.Thread() {
				public void run() {
					try
					{
					    Thread.sleep(3000);//3 secs.
					    
					    String provider = Settings.Secure.getString(getApplicationContext()
								.getContentResolver(),
								Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
					    gpsString ="";
				    	if (!provider.contains("gps")) {
			    			gpsString ="NO";
			    		}
			    		progDial_OnGPS.dismiss();
					    
					    }catch (InterruptedException e){
					    	e.printStackTrace();
					    }		
			    	
				}
			}.start();
		} else {
			flag = true;
		}
		// Returns false whenever GPS was off. The location search then starts from onDismiss, not
		// from getGPS.
		return flag;

	}

	private void gpsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("GPS Adviser");
		alertDialog
				.setMessage("GPS is not Enabled.\nDo you want to Enable GPS ?");
		alertDialog.setPositiveButton("GPS Settings",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivityForResult(intent, 2345);
					}
				});
		alertDialog.show();
	}

	public void gpsFinding() {
		try {
			// loc is cleared so that onDismiss can tell whether this attempt produced a location.
			loc = null;
			dialogGPS = new Dialog(ChildFormDirectReceiveActivity.this,
					R.style.myCoolDialog);
			dialogGPS.setContentView(R.layout.gps);
			LinearLayout ll_Left = (LinearLayout) dialogGPS
					.findViewById(R.id.ll_GPSMain);
		
			// The dialog is 90% of the screen width using integer division, e.g. width 1080 gives
			// 108 * 9 = 972.
			ll_Left.getLayoutParams().width = ((width / 10) * 9);
			
			// The countdown runs firstGPSFetchTime + 1 seconds (31000 ms here), ticking once per
			// second.
			startTimer(dialogGPS, firstGPSFetchTime + 1);
			dialogGPS.setCancelable(false);
			dialogGPS.setOnDismissListener(ChildFormDirectReceiveActivity.this);
			dialogGPS.show();
			locationManager = (LocationManager) this
					.getSystemService(Context.LOCATION_SERVICE);
			myListener = new MyLocationListener();
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 1000, 0, myListener);

		} catch (Exception e) {
		}

	}

	public void gpsFindingNW() {
		try {
			loc = null;
			dialogNW = new Dialog(ChildFormDirectReceiveActivity.this,
					R.style.myCoolDialog);
			dialogNW.setContentView(R.layout.gps);
			LinearLayout ll_Left = (LinearLayout) dialogNW
					.findViewById(R.id.ll_GPSMain);
			
			ll_Left.getLayoutParams().width = ((width / 10) * 9);
			
			((TextView) dialogNW.findViewById(R.id.tv_gpsFlag))
					.setText("Network");
			startTimer(dialogNW, nwGPSFetchTime + 1);
			dialogNW.setCancelable(false);
			dialogNW
					.setOnDismissListener(ChildFormDirectReceiveActivity.this);
			dialogNW.show();
			locationManager = (LocationManager) this
					.getSystemService(Context.LOCATION_SERVICE);
			myListener = new MyLocationListener();
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 1000, 0, myListener);
			if (waitTimer != null) {
				waitTimer.cancel();
				waitTimer = null;
			}
		} catch (Exception e) {
		}

	}

	private void startTimer(Dialog dialog, int time) {
		tv_timer = ((TextView) dialog.findViewById(R.id.tv_gpsTime));
		waitTimer = new CountDownTimer(time * 1000, 1000) {
			public void onTick(long millisUntilFinished) {
				// The text turns red once 15 seconds remain.
				if ((millisUntilFinished / 1000) == 15)
					tv_timer.setTextColor(Color.RED);
				tv_timer.setText((millisUntilFinished / 1000) + " seconds");
			}

			// Dismissing here fires onDismiss, which runs the no-location fallbacks when loc is
			// still null.
			public void onFinish() {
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
		}.start();
	}

	public void AlertBoxforNetwork(Context ctx, String msg) {
		new AlertDialog.Builder(ctx).setTitle("Message !").setMessage(msg)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						gpsFindingNW();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// User cancelled the dialog
					}
				}).show();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		// The progress dialog path decides between the settings prompt and a retry. The other
		// dialogs only react when no location was stored. After GPS times out, the user is offered
		// the network provider. After the network provider also fails, a SIM check is suggested.
		if (dialog == progDial_OnGPS) {			
			if (gpsString.equals("NO")) {
				gpsAlert();
			} else {
				getGPS();
			}			
		} else {
			if (loc == null) {
				if (dialog == dialogGPS) {
					AlertBoxforNetwork(ChildFormDirectReceiveActivity.this,
							"GPS not found until now..!, use Network for GPS");
				} else if (dialog == dialogNW) {
					gsHelper.showAlertBox("Message..!",
							"Please Check SIM Availability");
				}
			}
		}

		
	}
	private void turnGPSOff() {
		System.out.println("We are in Off");
		String provider = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		if (provider.contains("gps")) { // if gps is enabled
			final Intent poke = new Intent();
			poke.setClassName("com.android.settings",
					"com.android.settings.widget.SettingsAppWidgetProvider");
			poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
			poke.setData(Uri.parse("3"));
			sendBroadcast(poke);

		}

		// The camera opens only after a location was received, when this form uses a camera and no
		// image was taken yet.
		if (loc != null) {
			if (isCamera && image_PATH.length() ==0) {
				openCamera();
			}

		} else {
			gsHelper.showAlertBox("Alert",
					"GPS co-ordinates not received please try again.");
		}

	}

	@SuppressLint("SimpleDateFormat")
	public void openCamera() {
		
		if (GSLocHelper.checkCameraHardware(ChildFormDirectReceiveActivity.this)) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String dateFileName = sdf.format(new Date());
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
				String curentDateandTime = sdf1.format(new Date());
				
				// creating folder if not exist
				File sdImageMainDirectory = new File(Environment
						.getExternalStorageDirectory().getPath()
						+ "/"
						+ getString(R.string.IMG_FOLDER)
						+ "/"
						+ dateFileName);
				if (!sdImageMainDirectory.exists()) {
					sdImageMainDirectory.mkdirs();
				}
				String PATH = Environment.getExternalStorageDirectory().getPath() + "/" + getString(R.string.IMG_FOLDER) + "/" + dateFileName + "/";
				// tempImgPath is the file CameraActivity is asked to write. It is checked on
				// return in imgResponse.
				tempImgPath = PATH + curentDateandTime + ".jpg";					
				PROP.CameraFlag = true;
				Intent cameraIntent = new Intent(ChildFormDirectReceiveActivity.this, CameraActivity.class);
				cameraIntent.putExtra("image_PATH", PATH);
				cameraIntent.putExtra("image_NAME", curentDateandTime + ".jpg");
				startActivityForResult(cameraIntent, 1234);
			} catch (Exception e) {
				gsHelper.showAlertBox("Message..!",
						"Error No: 001\nPlease contact Bluefrog technical person.\n" + e.toString());
			}
		} else {				
			gsHelper.showAlertBox("Message..!", "Camera Not Found.!");
		}
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1234 is the camera request and 2345 the location settings request. Returning from
		// settings retries getGPS.
		if (requestCode == 1234) {
			System.out.println("image_PATH :" + tempImgPath);
			if (!imgResponse()) {
				// An error is shown only if no earlier image exists. An already accepted
				// image_PATH is kept silently.
				if (image_PATH.length() == 0) {
					
					// A result other than RESULT_OK means the capture was abandoned. A RESULT_OK
					// with no file shows imgAlert instead.
					if (resultCode != RESULT_OK) {
						GSLocHelper.showCustomToast(ChildFormDirectReceiveActivity.this, "no",
								"Image not captured. Please try again.", 0);
					} else {
						gsHelper.showAlertBox("Alert..!", imgAlert);
						tempImgPath = "";
					}
				}
			}
		} else if (requestCode == 2345) {
			getGPS();
		}
	}
	
	/**
	 * Returns true only when the file exists and the view updates succeed. Only then does
	 * tempImgPath become image_PATH. On any failure tempImgPath is cleared and imgAlert holds the
	 * message.
	 */
	private boolean imgResponse() {
		boolean flag = false;
		imgAlert = "";
		File file = new File(tempImgPath);
		if (file.exists()) {// image is correctly saved in sdcard.
			Log.e("File exist :", "File exist at " + tempImgPath);
			try{
				
				// With the dialog showing, the image is previewed in iv. With no dialog, a toast
				// confirms the save.
				if (dialog != null) {
					if(dialog.isShowing()) {
						Bitmap bMap = GSLocHelper.getImage(tempImgPath);
						
						iv.setImageBitmap(bMap);
					}					
				} else {
					GSLocHelper.showCustomToast(ChildFormDirectReceiveActivity.this, "ok", "Image saved successfully.", 0);
				}
				
				image_PATH = tempImgPath;
				ll_dynamic_camera.setVisibility(View.VISIBLE);	
				img_camera.setBackgroundResource(R.drawable.cam1);
				
				flag = true;
			}catch (Exception e1) {
				imgAlert = "Image Error No: 004\nPlease contact Bluefrog technical person.\n" + e1.toString();
				Log.e("Error reading file", e1.toString());
				tempImgPath = "";
			}
		} else {
			imgAlert = "Image not found in SDCard.";
			tempImgPath = "";
		}
		return flag;
	}
	
}
