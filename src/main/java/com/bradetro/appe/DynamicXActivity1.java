package com.bradetro.appe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;
import blue.tenmin.properties.BTN;

import java.util.Arrays;
import java.util.Vector;

/**
 * Fills a received input form. PROP.DATA is the plain design: header $ label $ control $ … $ submit $ PBGPS $ PBCAM
 * $ form settings. The controls, validation, GPS, camera, submit and save are DirectQueryReceiveActivity's.
 * A GPS survey (PBGPS^type^min-max,...) is taken here: each point, then its photos through CameraActivity.
 */
public class DynamicXActivity1 extends DirectQueryReceiveActivity implements LocationListener {
	Button btn_save;
	/**
	 * The survey's type (1 single point ... 6 two points of its own), its min-max photos per point (types 3 and 5:
	 * one min-max for every point, then the interval) and the PROP photo list of each point.
	 */
	String gpsType = "";
	String[] gpsValues;
	Vector<String>[] lists;
	/** The points taken ("lat$lng" joined by ';'), their count, and the photos taken at the last point. */
	String points = "";
	int pointCount = 0, shots = 0;
	boolean forSave, done;
	AlertDialog askDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.dynamicx_footer, (ViewGroup) findViewById(R.id.fl_dynamicX_footer));
		btn_save = (Button) findViewById(R.id.btn_dynamic_Save);
		btn_save.setOnClickListener(this);
		ll_dynamic_gps = (LinearLayout) findViewById(R.id.ll_dynamic_gps);
		ll_dynamic_camera = (LinearLayout) findViewById(R.id.ll_dynamic_camera);
	}

	@Override
	public void initialPoint() {
		getScreenSize();
		GSLocHelper.setControlsAsperScreen(height, width);
		DATA = PROP.DATA.trim().split("\\$");
		tv_header = (TextView) findViewById(R.id.tv_dynamicx_Header);
		ctlFrom = 1;
		ctlTail = 4;
		addViews();
		CONTROL submit = new CONTROL();
		submit.setData(DATA[DATA.length - 4].split("\\^"));
		new BTN().add(this, submit, btn_generateData);
		String[] gps = DATA[DATA.length - 3].split("\\^");
		isGPS = gps[4].equalsIgnoreCase("true");
		if (isGPS && gps[1].length() > 0) {
			isGPS = false; // the survey takes its own points
			gpsType = gps[1];
			gpsValues = gps[2].split(",");
			lists = new Vector[][] { { PROP.SinglepointImagePathVec }, { PROP.Twopoint1stImagePathVec, PROP.Twopoint2ndImagePathVec },
					{ PROP.multipointsImagePathVec }, { PROP.fourpoint1stImagePathVec, PROP.fourpoint2ndImagePathVec,
					PROP.fourpoint3rdImagePathVec, PROP.fourpoint4thImagePathVec }, { PROP.polypointsImagePathVec },
					{ PROP.Vtpoint1stImagePathVec, PROP.Vtpoint2ndImagePathVec } }[Integer.parseInt(gpsType) - 1];
		}
		isCamera = DATA[DATA.length - 2].split("\\^")[4].equalsIgnoreCase("true");
		if (dynamicSpinners.size() > 0)
			indipenDynSpnLoad();
	}

	@Override
	public void onClick(View v) {
		if (v == btn_generateData || v == btn_save)
			SubmitButtonClick(v == btn_save);
		else
			super.onClick(v);
	}

	/** Multi-point and polygon take any number of points, with an interval "kind-value": 1 minutes, 2 metres, 3 a tap each. */
	boolean many() {
		return gpsType.equals("3") || gpsType.equals("5");
	}

	/** The min (k 0) and max (k 1) photos of the last point. */
	int photos(int k) {
		return Integer.parseInt(gpsValues[many() ? 0 : pointCount - 1].split("-")[k].trim());
	}

	@Override
	public void allFieldsOk(boolean forSave) {
		this.forSave = forSave;
		if (gpsType.length() == 0 || done)
			super.allFieldsOk(forSave);
		else if (pointCount > 0)
			ask();
		else {
			for (Vector<String> l : lists)
				l.clear();
			takePoint();
		}
	}

	/** Asks for the next fix; a time or distance interval keeps asking, and the fixes come that far apart. */
	void takePoint() {
		String[] interval = (many() ? gpsValues[1] : "3-0").split("-");
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				interval[0].equals("1") ? Long.parseLong(interval[1].trim()) * 60000 : 1000L,
				interval[0].equals("2") ? Float.parseFloat(interval[1].trim()) : 0f, this);
		GSLocHelper.showCustomToast(this, "ok", "Taking point " + (pointCount + 1) + "...", 0);
	}

	@Override
	public void onLocationChanged(Location l) {
		boolean interval = many() && !gpsValues[1].startsWith("3");
		if (interval && pointCount > 0 && (shots < photos(0) || askDialog == null || !askDialog.isShowing()))
			return; // the last point is still taking its photos
		if (!interval)
			locationManager.removeUpdates(this);
		if (askDialog != null)
			askDialog.dismiss();
		points += (pointCount++ == 0 ? "" : ";") + l.getLatitude() + "$" + l.getLongitude();
		shots = 0;
		ll_dynamic_gps.setVisibility(View.VISIBLE);
		if (photos(1) > 0)
			openCamera();
		else
			ask();
	}

	@Override
	protected void onDestroy() {
		if (locationManager != null)
			locationManager.removeUpdates(this); // a survey left half-way stops asking for fixes
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean survey = gpsType.length() > 0 && !done && requestCode == 1234;
		if (survey)
			image_PATH = "";
		super.onActivityResult(requestCode, resultCode, data);
		if (survey) {
			if (image_PATH.length() > 0) {
				lists[Math.min(pointCount, lists.length) - 1].add(image_PATH);
				shots++;
			}
			ask();
		}
	}

	/** After a point or a photo: another photo up to the point's max, the next point, or finish; not below the min. */
	void ask() {
		int taken = 0;
		for (Vector<String> l : lists)
			taken += l.size();
		AlertDialog.Builder b = new AlertDialog.Builder(this).setCancelable(false).setTitle("Point " + pointCount)
				.setMessage(shots + " photo(s) taken, " + photos(0) + " to " + photos(1) + " wanted.");
		if (shots < photos(1) && taken < 10)
			b.setNeutralButton("Photo", (d, w) -> openCamera());
		if (many() ? gpsValues[1].startsWith("3") : pointCount < lists.length)
			b.setPositiveButton("Next point", (d, w) -> {
				if (enough())
					takePoint();
			});
		if (many() || pointCount == lists.length)
			b.setNegativeButton("Finish", (d, w) -> {
				if (enough()) {
					locationManager.removeUpdates(this);
					done = true;
					allFieldsOk(forSave);
				}
			});
		askDialog = b.show();
	}

	boolean enough() {
		if (shots >= photos(0))
			return true;
		GSLocHelper.showCustomToast(this, "no", "Take at least " + photos(0) + " photo(s) at this point.", 0);
		ask();
		return false;
	}

	/**
	 * formdata, ImagePath1..10 and GPS as SubmitData takes them: the survey's photos in point order (marked paths
	 * when saved, JPEGs when sent, listed in L_Sel_IMGPaths to be deleted once sent) and its points.
	 */
	String[] slots(boolean forSave) {
		String[] vals = new String[12];
		Arrays.fill(vals, "INA");
		vals[0] = sendingString;
		GSLocHelper.L_Sel_IMGPaths.clear();
		int k = 1;
		for (int i = 0; lists != null && i < lists.length; i++)
			for (String path : lists[i]) {
				vals[k++] = forSave ? PROP.IMGKEY + path + PROP.IMGKEY : GSLocHelper.getImageString(path);
				GSLocHelper.L_Sel_IMGPaths.add(path);
			}
		vals[11] = gpsType.length() > 0 ? points : isGPS ? lat + "$" + lang : "GNA";
		return vals;
	}

	@Override
	String[] submitValues() {
		return gpsType.length() > 0 ? slots(false) : super.submitValues();
	}

	@Override
	public void serverHitPositiveRes() {
		if (gpsType.length() > 0)
			GSLocHelper.deleteImages(GSLocHelper.L_Sel_IMGPaths);
		super.serverHitPositiveRes();
	}

	/** MultipleSending sends SAVED_Key1..10 as ImagePath1..10 and SAVED_Key11 as GPS; a plain photo stays in SAVED_DATA. */
	@Override
	void saveFormData() {
		super.saveFormData();
		String[] cols = new String[11];
		for (int k = 0; k < 11; k++)
			cols[k] = "SAVED_Key" + (k + 1);
		new GSDBHelper(this, "TenMinPlus").updateROW(this, "SAVED_TABLE", cols, Arrays.copyOfRange(slots(true), 1, 12), "SAVED_DATA", sendingString);
	}
}
