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
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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

public class ChildFormDynamicReceiveActivity extends Activity implements View.OnClickListener,
		DialogInterface.OnDismissListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener,
		CompoundButton.OnCheckedChangeListener {
	private List<EditText> L_ET = new ArrayList<EditText>();
	private List<CheckBox> L_CB = new ArrayList<CheckBox>();
	private List<CheckBox[]> L_CBG = new ArrayList<CheckBox[]>();
	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	private List<RadioButton> L_RB = new ArrayList<RadioButton>();
	private List<RadioGroup> L_RG = new ArrayList<RadioGroup>();
	private List<Button> L_BTN = new ArrayList<Button>();
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
	/**
	 * Index into L_BTN of the button that updateDate writes the picked date to.
	 */
	private int btnDateIndex = 0;
	/**
	 * LinkedHashMap keeps insertion order for showAllvalidations.
	 */
	private HashMap<String, View> validateFields = new LinkedHashMap<String, View>();
	LocationManager locationManager;
	GSHelper gsHelper;
	String[] key;
	CountDownTimer waitTimer;
	MyLocationListener myListener = null;
	Location loc = null;
	String lat = "", lang = "";
	private Dialog dialogGPS = null, dialogNW = null;
	private String sendingString = "";
	private String gpsString = "";
	boolean gpsflag = true;
	private TextView tv_timer = null;
	private String tempImgPath = "";
	int i = 0;

	/**
	 * Builds the full payload in stages; when the GPS fix or the photo is still missing it starts
	 * that step and sends nothing, so it has to be called again once the step completes.
	 */
	public void allFieldsOk(boolean isSave) {
		formatPreCameraString();
		String IMEI = getIMEI();
		System.out.println("IMEI :" + IMEI);
		boolean allFieldsOk = true;
		// Payload order is fields@, lat$lang@ or GNA@, IMEI@, then image name@image data, and the
		// form and user prefix is added last.
		if (isGPS) {
			if (lat.length() == 0) {
				getGPS();
				allFieldsOk = false;
			} else {
				sendingString += lat + "$" + lang + "@";
			}
		} else {
			sendingString += "GNA@";
		}

		if (allFieldsOk) {
			sendingString += IMEI + "@";
			if (isCamera) {
				if (image_PATH.length() == 0) {
					openCamera();
					allFieldsOk = false;
				} else {
					System.out.println("Imagename" + image_PATH.substring(image_PATH.lastIndexOf("/") + 1));
					if (isSave) {
						// Saving stores the image path between two PROP.IMGKEY markers, while
						// sending puts the encoded image string in the same slot.
						sendingString += image_PATH.substring(image_PATH.lastIndexOf("/") + 1) + "@"
								+ PROP.IMGKEY
								+ image_PATH
								+ PROP.IMGKEY;
					} else {
						sendingString += image_PATH.substring(image_PATH.lastIndexOf("/") + 1) + "@"
								+ GSLocHelper.getImageString(image_PATH);
					}

				}
			} else {
				// Fills both the image name and the image data slots, so the number of "@" fields
				// matches the camera case.
				sendingString += "INA@INA";
			}
		}

		if (allFieldsOk) {
			sendingString = PROP.FT.FORM_ID + "@" + PROP.FT.CREATED_BY + "-" + PROP.USER.UID + "@" + sendingString;
			if (isSave) {
				alertForSaveData();
			} else {
				soapConn();
			}
		}
	}

	private String getIMEI() {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
		String IMEI = telephonyManager.getDeviceId();
		return IMEI;
	}

	/**
	 * Each widget adds "tag^value$", grouped by widget type; alignStringAsPerOrder then reorders
	 * them, and the trailing "$" becomes "@".
	 */
	public void formatPreCameraString() {
		sendingString = "";

		for (int i = 0; i < L_ET.size(); i++) {
			sendingString += L_ET.get(i).getTag().toString().trim() + "^" + L_ET.get(i).getText().toString().trim() + "$";
		}

		for (int i = 0; i < L_CB.size(); i++) {
			sendingString += L_CB.get(i).getTag().toString().trim() + "^";

			if (L_CB.get(i).isChecked()) {
				sendingString += "YES$";
			} else {
				sendingString += "NO$";
			}
		}

		for (int i = 0; i < L_CBG.size(); i++) {
			// All boxes in a group share one tag, so the first box's tag is used; checked "A" and
			// "C" give "A_C", and none gives "_".
			sendingString += L_CBG.get(i)[0].getTag().toString().trim() + "^";

			String temp = "";
			for (int j = 0; j < L_CBG.get(i).length; j++) {
				if (L_CBG.get(i)[j].isChecked()) {
					temp += L_CBG.get(i)[j].getText().toString().trim() + "_";
				}
			}
			if (temp.length() == 0) {
				temp = "_";
			} else {
				temp = temp.substring(0, temp.length() - 1);
			}
			sendingString += temp + "$";
		}

		for (int i = 0; i < L_RB.size(); i++) {
			sendingString += L_RB.get(i).getTag().toString().trim() + "^";

			if (L_RB.get(i).isChecked()) {
				sendingString += "YES$";
			} else {
				sendingString += "NO$";
			}
		}

		for (int i = 0; i < L_SPN.size(); i++) {
			System.out.println("L_SPN.get(i).getTag()========" + L_SPN.get(i).getTag());
			// L_SPN_IDS must be index-parallel to L_SPN; the value is "id-label" for the selected
			// position.
			sendingString += L_SPN.get(i).getTag().toString().trim() + "^"
					+ L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "-"
					+ L_SPN.get(i).getSelectedItem().toString() + "$";
		}

		for (int i = 0; i < L_RG.size(); i++) {
			sendingString += L_RG.get(i).getTag().toString().trim() + "^";

			// -1 means no button in the group is checked.
			if (L_RG.get(i).getCheckedRadioButtonId() == -1) {
				sendingString += "-Not selected-" + "$";
			} else {
				sendingString += ((RadioButton) findViewById(L_RG.get(i).getCheckedRadioButtonId())).getText().toString().trim() + "$";
			}
		}

		for (int i = 0; i < L_BTN.size(); i++) {
			sendingString += L_BTN.get(i).getTag().toString().trim() + "^" + L_BTN.get(i).getText().toString().trim() + "$";
		}

		System.out.println("sendingString :" + sendingString);

		alignStringAsPerOrder();
		// Needs at least one aligned entry; an empty string makes substring(0, -1) throw.
		sendingString = sendingString.substring(0, sendingString.length() - 1) + "@";
		System.out.println("sendingString :" + sendingString);
	}

	// Reorders the "tag^value$" entries to follow the order given by PROP.STRINGFORMAT
	private void alignStringAsPerOrder() {
		System.out.println("sendingString :" + sendingString);
		// split drops the trailing empty piece left by the final "$".
		String[] arr = sendingString.split("\\$");
		sendingString = "";

		String[] realArr = PROP.STRINGFORMAT.trim().split("\\$");
		for (int i = 0; i < realArr.length; i++) {
			// The key is the first space-separated word of each format entry plus "^", so "age"
			// cannot match "ageGroup^...".
			String key = realArr[i].trim().split(" ")[0] + "^";
			// Fields missing from the format are dropped, format entries with no field are
			// skipped, and the first duplicate tag wins.
			for (int j = 0; j < arr.length; j++) {
				if (arr[j].startsWith(key)) {
					if (arr[j].trim().endsWith("^")) {
						// An empty value is sent as a literal, so "name^" becomes "name^NULL".
						arr[j] = arr[j] + "NULL";
					}
					sendingString += arr[j] + "$";
					break;
				}
			}
		}
		System.out.println("Properties.STRINGFORMAT.trim() :" + PROP.STRINGFORMAT.trim());
		System.out.println("sendingString :" + sendingString);
	}

	public void HelpButtonClick(String helpMSG) {
		if (helpMSG.trim().length() > 0) {
			gsHelper.showAlertBox("Help Message..!", helpMSG);
		}
	}

	// date picker

	private int mYear;
	private int mMonth;
	private int mDay;

	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Only id 1 yields a dialog; every other id returns null.
		switch (id) {
			case 1:
				dialog = new DatePickerDialog(this, listener, mYear, mMonth, mDay);
				break;
		}
		return dialog;
	}

	private void updateDate() {
		// The picker's month is zero-based, so mMonth 2 is shown as "03".
		L_BTN.get(btnDateIndex).setText(String.format("%02d-%02d-%04d", mDay, (mMonth + 1), mYear).toString());
	}

	// end date picker

	private void showAllvalidations() {
		System.out.println("validateFields.size() :" + validateFields.size());
		for (int i = 0; i < validateFields.size(); i++) {
			System.out.println((String) validateFields.keySet().toArray()[i]);
		}
	}

	// gps service
	int width = 0;
	ProgressDialog progDial_OnGPS;
	private boolean isGPS = false, isCamera = false;

	private void getGPS() {
		gpsflag = true;
		if (turnGPSOn()) {
			gpsFinding();
		}
	}

	/**
	 * Returns true only when GPS is already on. Otherwise it broadcasts a toggle, shows a progress
	 * dialog, and a thread re-checks after 3 s; onDismiss continues from there.
	 */
	public boolean turnGPSOn() {
		boolean flag = false;
		// The setting is a comma-separated provider list, tested for the substring "gps".
		String provider = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		Log.e("provider", provider);
		if (!provider.contains("gps")) { // if gps is disabled
			final Intent poke = new Intent();
			poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
			poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
			poke.setData(Uri.parse("3"));
			getApplicationContext().sendBroadcast(poke);
			progDial_OnGPS = new ProgressDialog(this);
			progDial_OnGPS.setMessage("Please Wait...  Turning On GPS...");
			progDial_OnGPS.setCancelable(false);
			progDial_OnGPS.setOnDismissListener(this);
			progDial_OnGPS.show();
			new Thread() {
				@Override
				public void run() {
					try {
						sleep(3000);
						String provider = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
						// Cleared first so that a "NO" from an earlier attempt cannot persist.
						gpsString = "";
						if (!provider.contains("gps")) {
							gpsString = "NO";
						}
						progDial_OnGPS.dismiss();

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();
		} else {// if gps is enabled
			flag = true;
		}

		return flag;
	}

	private void gpsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		// Setting Dialog Title
		alertDialog.setTitle("GPS Adviser");
		// Setting Dialog Message
		alertDialog.setMessage("GPS is not Enabled.\nDo you want to Enable GPS ?");
		// On pressing Settings button
		alertDialog.setPositiveButton("GPS Settings", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2345);
			}
		});
		// Showing Alert Message
		alertDialog.show();

	}

	public String image_PATH = "";
	private int firstGPSFetchTime = 30, nwGPSFetchTime = 30;

	public void gpsFinding() {
		try {
			loc = null;
			dialogGPS = new Dialog(this, R.style.myCoolDialog);
			dialogGPS.setContentView(R.layout.gps);
			LinearLayout ll_main = (LinearLayout) dialogGPS.findViewById(R.id.ll_GPSMain);
			// Width is 90% of width with integer division: 1080 gives 108 * 9 = 972.
			ll_main.getLayoutParams().width = (width / 10) * 9;
			// The countdown gets one extra second, 31 s for a fetch time of 30.
			startTimer(dialogGPS, (firstGPSFetchTime + 1));
			dialogGPS.setCancelable(false);
			dialogGPS.setOnDismissListener(this);
			dialogGPS.show();
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			myListener = new MyLocationListener();
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0.0f, myListener);
		} catch (Exception e) {
		}
	}

	public void gpsFindingNW() {
		try {
			loc = null;
			dialogNW = new Dialog(this, R.style.myCoolDialog);
			dialogNW.setContentView(R.layout.gps);
			LinearLayout ll_main = (LinearLayout) dialogNW.findViewById(R.id.ll_GPSMain);
			ll_main.getLayoutParams().width = (width / 10) * 9;
			TextView tv_GPSFlag = (TextView) dialogNW.findViewById(R.id.tv_gpsFlag);
			tv_GPSFlag.setText("Network");
			startTimer(dialogNW, (nwGPSFetchTime + 1));
			dialogNW.setCancelable(false);
			dialogNW.setOnDismissListener(this);
			dialogNW.show();
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			myListener = new MyLocationListener();
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 0.0f, myListener);
			if (waitTimer != null) {
				waitTimer.cancel();
				waitTimer = null;
			}

		} catch (Exception e) {

		}
	}

	private void startTimer(final Dialog dialog, final int time) {
		tv_timer = (TextView) dialog.findViewById(R.id.tv_gpsTime);
		waitTimer = new CountDownTimer(time * 1000, 1000) {
			public void onTick(long millisUntilFinished) {
				// The countdown text turns red when 15 seconds remain.
				if (millisUntilFinished / 1000 == 15) {
					tv_timer.setTextColor(Color.RED);
				}
				tv_timer.setText(millisUntilFinished / 1000 + " seconds");
			}

			// Dismisses whichever search dialog is showing; onDismiss then decides the next step.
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

	public void AlertBoxforNetwork(Context context, String alertMsg) {

		new AlertDialog.Builder(context).setTitle("Message !").setMessage(alertMsg).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			// Do something after choosing OK
			public void onClick(DialogInterface dialog, int sumthin) {
				gpsFindingNW();
			}
		}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int sumthin) {

			}
		}).show();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (dialog == progDial_OnGPS) {
			if (gpsString.equals("NO")) {
				gpsAlert();
			} else {
				getGPS();
			}
		} else {
			if (loc == null) {
				if (dialog == dialogGPS) {
					AlertBoxforNetwork(this, "GPS not found until now..!, use Network for GPS");
				} else if (dialog == dialogNW) {
					gsHelper.showAlertBox("Message..!", "Please Check SIM Availability");
				}
			}
		}

	}

	private void turnGPSOff() {
		System.out.println("We are in Off");
		String provider = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

		if (provider.contains("gps")) { // if gps is enabled
			final Intent poke = new Intent();
			poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
			poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
			poke.setData(Uri.parse("3"));
			sendBroadcast(poke);
		}
		// Once a fix exists, the camera opens only if it is required and no image is taken yet.
		if (loc != null) {
			if (isCamera && image_PATH.length() == 0) {
				openCamera();
			}
		} else {
			gsHelper.showAlertBox("Alert", "GPS co-ordinates not received please try again.");
		}
	}

	// end gps service

	@SuppressLint("SimpleDateFormat")
	public void openCamera() {
		if (GSLocHelper.checkCameraHardware(this)) {
			try {
				// Images go into a per-day folder and are named to the second, so two shots in the
				// same second share a name.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String dateFileName = sdf.format(new Date());
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
				String curentDateandTime = sdf1.format(new Date());
				File sdImageMainDirectory = new File(Environment.getExternalStorageDirectory().getPath() + "/"
						+ getString(R.string.IMG_FOLDER) + "/" + dateFileName);
				if (!sdImageMainDirectory.exists()) {
					sdImageMainDirectory.mkdirs();
				}
				String PATH = Environment.getExternalStorageDirectory().getPath() + "/"
						+ getString(R.string.IMG_FOLDER) + "/" + dateFileName + "/";
				// Kept as the expected file of the camera activity, whose result arrives with
				// request code 1234.
				tempImgPath = PATH + curentDateandTime + ".jpg";
				PROP.CameraFlag = true;
				Intent cameraIntent = new Intent(this, CameraActivity.class);
				cameraIntent.putExtra("image_PATH", PATH);
				cameraIntent.putExtra("image_NAME", curentDateandTime + ".jpg");
				startActivityForResult(cameraIntent, 1234);
			} catch (Exception e) {
				gsHelper.showAlertBox("Message..!", ""
						+ "Error No: 001\nPlease contact Northwind technical person.\n"
						+ e.toString());
			}
		} else {
			gsHelper.showAlertBox("Message..!", "" + "Camera Not Found.!");
		}
	}

}
