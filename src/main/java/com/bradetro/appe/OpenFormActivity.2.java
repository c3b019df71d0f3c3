package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.PROP;
import java.util.LinkedHashMap;
import java.util.Vector;

import srd.gshelp.GSSoapCon;

public class OpenFormActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
		View.OnLongClickListener, ColorPicker.OnColorChangedListener {

	TableLayout tbl_Controles;
	ImageView IVbtn_Add,iv_Home;
	Button btn_dynamic_Submit, btn_save, btn_preview;
	EditText et_heading;
	int Controlecount = 1;
	TextView tv_FL_header;
	boolean gpsflag = false;
	boolean CameraFlag = false;
	RadioGroup rg_gpsimage;
	RadioButton rb_gps, rb_image;
	String gpsStringData = "";

	Vector<String> VecfixControleNames = new Vector<String>();

	SQLiteDatabase db;
	GSDBHelper dbh;
	GSSoapCon gsSoapCon;
	Dialog dialogbox1;
	String formName = "";
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();
	Vector<String> VecReportNames = new Vector<String>();
	String Headstr = "";
	String Imagestr = "";
	int updatevertion = 0;
	Vector<String> tblSettingNames = new Vector<String>();
	LinkedHashMap<String, String> hash_visi_cont = new LinkedHashMap<String, String>();

	int distcount = 0;
	int Blockcount = 0;
	int Gpcount = 0;
	int municount = 0;

	ImageView s_menu;

	private LinkedHashMap<String, Integer> dependentmap = new LinkedHashMap<String, Integer>();

	LinkedHashMap<String, String> Generalreportmap = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> GISreportmap = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> GISreportmap1 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> DrillDownreportmap = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> DrillDownreportmap1 = new LinkedHashMap<String, String>();
	String generalformname = "";
	String GISformname = "";
	String Drilldownformname = "";
	String Status = "";
	int startindex = 0;
	LinkedHashMap<String, String> SpinnrNamesmap = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> AdvSpinner = new LinkedHashMap<String, String>();
	Vector<String> autocalcEditTextNames = new Vector<String>();
	Vector<String> VecCustControlName = new Vector<String>();
	Vector<String> VecCustControlstatus = new Vector<String>();
	Vector<String> fixloccontrols = new Vector<String>();
	boolean fixcontrol = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_form1);

		// Every "-"-separated location must contain "@", or substring(0, -1) throws. For example,
		// "A@1-B@2" adds "A" and "B".
		String[] fixloc = PROP.UserLocations.split("\\-");
		for (int i = 0; i < fixloc.length; i++) {
			fixloccontrols.addElement(fixloc[i].substring(0,
					fixloc[i].indexOf("@")));
		}
		startindex = 1;
		iv_Home = (ImageView) findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(this);

		rg_gpsimage = (RadioGroup) findViewById(R.id.rg_gpsimage);
		rb_gps = (RadioButton) findViewById(R.id.rb_gps);
		rb_gps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// startindex stays 1 while onCreate sets the form up, so this handler only opens
				// GPS settings once setup has finished.
				if (startindex == 0) {
					gpsSettings(OpenFormActivity.this);
				}
			}
		});
		rb_image = (RadioButton) findViewById(R.id.rb_image);
		rb_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Image tagging is toggled on and off, and either way GPS tagging ends up off.
				if(!CameraFlag){
					gpsflag = false;
					CameraFlag = true;
					rb_gps.setBackgroundResource(R.drawable.geotagoff);
					rb_image.setBackgroundResource(R.drawable.imageon);
				}else{
					gpsflag = false;
					CameraFlag = false;
					rb_gps.setBackgroundResource(R.drawable.geotagoff);
					rb_image.setBackgroundResource(R.drawable.imageoff);
				}
			}
		});
		rb_gps.setBackgroundResource(R.drawable.geotagoff);
		rb_image.setBackgroundResource(R.drawable.imageoff);

		dbh = new GSDBHelper(OpenFormActivity.this, "TenMinPlus");
		db = dbh.getWritableDatabase();
		// Names and statuses are added in pairs, so the two vectors stay index-aligned.
		String strs1 = "SELECT " + "Control_Name" + " , " + "Control_Status"
				+ " FROM " + "Customecontrol_TABLE" + " where "
				+ "Control_Type" + " = " + "'Public'" + "";
		Cursor c11 = db.rawQuery(strs1, null);

		while (c11.moveToNext()) {

			VecCustControlName.add(c11.getString(0));
			VecCustControlstatus.add(c11.getString(1));
		}
		c11.close();
		db.close();

		VecControleNames.removeAllElements();
		tblSettingNames.removeAllElements();
		VecReportNames.removeAllElements();
		VecfixControleNames.removeAllElements();

		dialogbox1 = new Dialog(OpenFormActivity.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);

		String DesignFormat = getIntent().getStringExtra("DesignFormat");
		// The stored version comes in as a decimal string and the next save uses one more, e.g.
		// "3" gives 4. A missing or non-numeric extra throws here.
		updatevertion = Integer.parseInt(getIntent().getStringExtra("Version")) + 1;
		System.out.println("updatevertion===" + updatevertion);
		System.out.println("DesignFormat===" + DesignFormat);

		String Reportviewformate = getIntent().getStringExtra("ReportView");
		// Everything from the first "$" on is dropped. The rest must hold at least three "#"
		// sections: general at 0, drill-down at 1 and GIS at 2.
		Reportviewformate = Reportviewformate.substring(0,
				Reportviewformate.indexOf("$"));

		String[] report = Reportviewformate.split("\\#");
		// The form name is the text between the first "-" and the first "@"; "G-Sales@..." gives
		// "Sales".
		generalformname = report[0].substring(
				report[0].indexOf("-") + 1, report[0].indexOf("@"));
		String[] generalnames = report[0]
				.substring(report[0].indexOf("@") + 1).split(
						"\\,");

		for (int k = 0; k < generalnames.length; k++) {
			// Each entry has the form "[col] As [alias]". The key runs from the second character
			// to the first "]", and the value runs from after "As [" to the last "]". For example,
			// "[Name] As [Full Name]" maps Name to "Full Name".
			Generalreportmap.put(
					generalnames[k].substring(1,
							generalnames[k].indexOf("]")),
					generalnames[k].substring(
							generalnames[k].indexOf("As [") + 4,
							generalnames[k].lastIndexOf("]")));
		}
		Status = getIntent().getStringExtra("Status").trim();

		LinkedHashMap<String, String> temp = new LinkedHashMap<String, String>();

		GISformname = report[2].substring(
				report[2].indexOf("-") + 1, report[2].indexOf("@"));
		String GISstr = report[2].substring(report[2].indexOf("@") + 1);
		String[] GISReports = GISstr.split("\\|");
		// The part after "|" is optional and is only read when there are exactly two parts.
		if (GISReports.length == 2) {
			String[] GISStrings1 = GISReports[1].split("\\,");
			for (int k = 0; k < GISStrings1.length; k++) {
				temp.put(
						GISStrings1[k].substring(1,
								GISStrings1[k].indexOf("]")),
						GISStrings1[k].substring(
								GISStrings1[k].indexOf("As [") + 4,
								GISStrings1[k].lastIndexOf("]")));
			}
		}
		String[] GISStrings = GISReports[0].split("\\,");
		for (int k = 0; k < GISStrings.length; k++) {
			GISreportmap.put(
					GISStrings[k].substring(1,
							GISStrings[k].indexOf("]")),
					GISStrings[k].substring(
							GISStrings[k].indexOf("As [") + 4,
							GISStrings[k].lastIndexOf("]")));
			// GISreportmap1 gets the same keys in the same order as GISreportmap, with "NA" where
			// the optional part has no entry.
			if (temp.containsKey(GISStrings[k].substring(1, GISStrings[k].indexOf("]")))) {
				GISreportmap1.put(
						GISStrings[k].substring(1,
								GISStrings[k].indexOf("]")),
						temp.get(GISStrings[k].substring(1,
								GISStrings[k].indexOf("]"))));
			} else {
				GISreportmap1.put(
						GISStrings[k].substring(1,
								GISStrings[k].indexOf("]")), "NA");
			}
		}

		LinkedHashMap<String, String> temp1 = new LinkedHashMap<String, String>();

		Drilldownformname = report[1].substring(
				report[1].indexOf("-") + 1, report[1].indexOf("@"));
		String Drillstr = report[1].substring(report[1].indexOf("@") + 1);

		String[] DrillReports = Drillstr.split("\\|");

		// Unlike GIS, the drill-down part must contain a "|" section, or this index throws.
		String[] DrillStrings1 = DrillReports[1].split("\\,");
		for (int k = 0; k < DrillStrings1.length; k++) {

			String value = DrillStrings1[k].substring(
					DrillStrings1[k].indexOf("As [") + 4).replace("]",
					"");
			String valuestr = value;
			// The aggregate name after "^" becomes a code: Count is 0, Sum is 1 and Average is 2,
			// so "Amt^Sum" becomes "Amt^1". Any other name is kept as written.
			if (valuestr.substring(value.indexOf("^") + 1).equals("Count")) {
				value = value.substring(0, value.indexOf("^")) + "^0";
			} else if (valuestr.substring(value.indexOf("^") + 1)
					.equals("Sum")) {
				value = value.substring(0, value.indexOf("^")) + "^1";
			} else if (valuestr.substring(value.indexOf("^") + 1)
					.equals("Average")) {
				value = value.substring(0, value.indexOf("^")) + "^2";
			}

			temp1.put(
					DrillStrings1[k].substring(1,
							DrillStrings1[k].indexOf("]")), value);

		}
		String[] DrillStrings = DrillReports[0].split("\\,");
		for (int k = 0; k < DrillStrings.length; k++) {
			DrillDownreportmap.put(
					DrillStrings[k].substring(1,
							DrillStrings[k].indexOf("]")),
					DrillStrings[k].substring(
							DrillStrings[k].indexOf("As [") + 4,
							DrillStrings[k].lastIndexOf("]")));
			if (temp1.containsKey(DrillStrings[k].substring(1, DrillStrings[k].indexOf("]")))) {
				DrillDownreportmap1.put(
						DrillStrings[k].substring(1,
								DrillStrings[k].indexOf("]")),
						temp1.get(DrillStrings[k].substring(1,
								DrillStrings[k].indexOf("]"))));
			} else {
				// Columns with no aggregate default to "NA^0", which matches the Count code.
				DrillDownreportmap1.put(
						DrillStrings[k].substring(1,
								DrillStrings[k].indexOf("]")), "NA^0");
			}

		}

		// Field 0 of the design is the header. From field 1, label and data fields alternate in
		// pairs, and the last four fields are never read as controls.
		String[] CnrlDesign = DesignFormat.split("\\$");
		String[] fixedLocs = CnrlDesign[0].split("\\^");

		// A final header field of "true" sets fixcontrol.
		if(fixedLocs[fixedLocs.length-1].equalsIgnoreCase("true")){
			fixcontrol = true;
		}
		for (int i = 1; i < CnrlDesign.length - 4; i = i + 2) {
			VecControlesData.add(CnrlDesign[i].toString() + "$"
					+ CnrlDesign[i + 1].toString());

			String[] splitdata = CnrlDesign[i + 1].toString().split(
					"\\^");
			String[] lblspit = CnrlDesign[i].split("\\^");

			if (splitdata[3].equalsIgnoreCase("ComboBox")
					|| splitdata[3].equalsIgnoreCase("DistComboBox")
					|| splitdata[3].equalsIgnoreCase("BlockComboBox")
					|| splitdata[3].equalsIgnoreCase("GPComboBox")
					|| splitdata[3].equalsIgnoreCase("VillageComboBox")
					|| splitdata[3].equalsIgnoreCase("HabComboBox")
					|| splitdata[3].equalsIgnoreCase("MuniComboBox")
					|| splitdata[3].equalsIgnoreCase("WardComboBox")
					|| splitdata[3].equalsIgnoreCase("CustomeComboBox")) {

				SpinnrNamesmap.put(splitdata[0], splitdata[0] + "ID^"
						+ splitdata[0]);
				hash_visi_cont.put(splitdata[0], splitdata[5]);
				VecfixControleNames.add(splitdata[4].trim());
			} else if (splitdata[3]
					.equalsIgnoreCase("RadioButtonList")

					|| splitdata[3].equalsIgnoreCase("checklist")) {

				hash_visi_cont.put(splitdata[0], splitdata[5]);
			}
			if (splitdata[3]
					.equalsIgnoreCase("ComboBox")) {
				AdvSpinner.put(splitdata[0], splitdata[5]);
			}
			if(splitdata[3].equalsIgnoreCase("numarictextbox")){
				autocalcEditTextNames.add(splitdata[0].toString().trim());
			}
			// Controls whose label has "true" as its second-to-last field are left out of
			// VecControleNames.
			if(!lblspit[lblspit.length-2].equalsIgnoreCase("true")){
				VecControleNames.add(splitdata[0].toString());
			}
		}

		for (int j = 0; j < VecControlesData.size(); j++) {

			String datastr = VecControlesData.elementAt(j)
					.toString().split("\\$")[1];
			String[] dataarr = datastr.split("\\^");

			if (dataarr[0].startsWith("CustDistrict")) {
				distcount++;
			} else if (dataarr[0].startsWith("CustBlock")) {
				Blockcount++;
			} else if (dataarr[0].startsWith("CustGP")) {
				Gpcount++;
			} else if (dataarr[0].startsWith("CustMuni")) {
				municount++;
			}

			int VL = 1;
			// This counts how many controls share each field-5 value.
			if(dependentmap.containsKey(dataarr[5])){
				VL = dependentmap.get(dataarr[5])+1;
			}
			dependentmap.put(dataarr[5],VL);
		}
		System.out.println("VecControleNames==" + VecControleNames);
		et_heading = (EditText) findViewById(R.id.et_heading);
		// Headstr keeps its trailing "$". gpsStringData starts at "PBGPS" and stops before
		// "$PBCAM", and Imagestr runs from "PBCAM" up to the last "$". Both are split later and
		// must have a field 4.
		Headstr = DesignFormat.substring(0, DesignFormat.indexOf("$") + 1);
		gpsStringData = DesignFormat.substring(DesignFormat.indexOf("$PBGPS")+1, DesignFormat.indexOf("$PBCAM"));
		Imagestr = DesignFormat.substring(DesignFormat.indexOf("$PBCAM")+1, DesignFormat.lastIndexOf("$"));

		// Only status "1" leaves the heading editable.
		if (!getIntent().getStringExtra("Status").equals("1")) {
			et_heading.setEnabled(false);
		}

		formName = getIntent().getStringExtra("ReportName");

		tv_FL_header = (TextView) findViewById(R.id.tv_FL_header);
		tv_FL_header.setText(formName);
		gsSoapCon = new GSSoapCon(OpenFormActivity.this);

		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setBackgroundResource(R.drawable.update_form);
		btn_preview = (Button) findViewById(R.id.btn_preview);
		IVbtn_Add = (ImageView) findViewById(R.id.btn_Add);

		btn_save.setOnClickListener(this);
		btn_preview.setOnClickListener(this);
		IVbtn_Add.setOnClickListener(this);

		btn_dynamic_Submit = (Button) findViewById(R.id.btn_dynamic_Submit);

		// Character limitation for Edit Text
		et_heading.setFilters(new InputFilter[] { new InputFilter() {
			public CharSequence filter(CharSequence src, int start, int end,
					Spanned dst, int dstart, int dend) {
				// An empty source is a deletion and must pass. Any other insert is kept whole only
				// if it is entirely letters, digits and spaces; otherwise all of it is dropped.
				// The 90-character limit is then applied.
				if (src.equals("")) { // for backspace
					return src;
				}
				if (src.toString().matches("[a-zA-Z0-9 ]+")) {
					return src;
				}
				return "";
			}
		},
					// this sets the character length limitation
				new InputFilter.LengthFilter(90) });

		et_heading.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				HeadingProperties(OpenFormActivity.this, et_heading);
				return false;
			}
		});

		et_heading.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// setText calls this watcher again. The check that the first character is
				// lowercase stops a second pass, so there is no loop.
				if (et_heading.getText().length() > 0) {
					if (!Character.isDigit(et_heading.getText().charAt(0))) {
						String st = et_heading.getText().toString()
								.substring(0, 1).toUpperCase();
						String ets = st
								+ et_heading.getText().toString().substring(1);
						if (et_heading.getText().toString().substring(0, 1)
								.equals(st.toLowerCase())) {
							et_heading.setText(ets);
							et_heading.setSelection(et_heading.getText()
									.length());
						}
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		String[] headspilt = Headstr.split("\\^");
		et_heading.setText(headspilt[4].toString());
		
		if(gpsStringData.split("\\^")[4].toString().trim().equalsIgnoreCase("true")){
			gpsflag = true;
			CameraFlag = false;
			rb_gps.setChecked(true);
			rb_gps.setBackgroundResource(R.drawable.geotagon);
			rb_image.setBackgroundResource(R.drawable.imageoff);
		}
		// This runs after the GPS check, so if both flags are "true" the image option wins.
		if(Imagestr.split("\\^")[4].toString().trim().equalsIgnoreCase("true")){
			CameraFlag = true;
			gpsflag = false;
			rb_image.setChecked(true);
			rb_gps.setBackgroundResource(R.drawable.geotagoff);
			rb_image.setBackgroundResource(R.drawable.imageon);
		}
		
		tbl_Controles = (TableLayout) findViewById(R.id.tbl_Controles);
		Controlecount = VecControlesData.size();
		
		// With no controls, the count is raised to 1, so DynamicTables never sees zero.
		if (Controlecount > 0) {
			DynamicTables();
		} else {
			Controlecount++;
			DynamicTables();
		}
		s_menu = (ImageView) findViewById(R.id.s_menu);
		s_menu.setOnClickListener(this);

		System.out.println("getIntent().getStringExtra==="
				+ getIntent().getStringExtra("Status"));

		// Status "2" hides the add button and disables the table and the tagging choice.
		if (getIntent().getStringExtra("Status").trim().equals("2")) {
			tbl_Controles.setEnabled(false);
			IVbtn_Add.setVisibility(View.GONE);
			rg_gpsimage.setEnabled(false);
		}

		// Empty report form names fall back to the form's own name.
		if (generalformname.trim().length() == 0) {
			generalformname = formName;
		}
		if (Drilldownformname.trim().length() == 0) {
			Drilldownformname = formName;
		}
		if (GISformname.trim().length() == 0) {
			GISformname = formName;
		}
		startindex = 0;
		System.out.println("hash_visi_cont--"+hash_visi_cont);
	}
}
