package com.bradetro.appe;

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

/**
 * Fills a received input form. PROP.DATA is the plain design: header $ label $ control $ … $ submit $ PBGPS $ PBCAM
 * $ form settings. The controls, validation, GPS, camera, submit and save are DirectQueryReceiveActivity's.
 */
public class DynamicXActivity1 extends DirectQueryReceiveActivity {
	Button btn_save;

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
		isGPS = DATA[DATA.length - 3].split("\\^")[4].equalsIgnoreCase("true");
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

	/** MultipleSending sends SAVED_Key1..10 as ImagePath1..10 and SAVED_Key11 as GPS; the photo stays in SAVED_DATA. */
	@Override
	void saveFormData() {
		super.saveFormData();
		String[] cols = new String[11], vals = new String[11];
		for (int k = 0; k < 11; k++) {
			cols[k] = "SAVED_Key" + (k + 1);
			vals[k] = "INA";
		}
		vals[10] = isGPS ? lat + "$" + lang : "GNA";
		new GSDBHelper(this, "TenMinPlus").updateROW(this, "SAVED_TABLE", cols, vals, "SAVED_DATA", sendingString);
	}
}
