package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import blue.tenmin.helper.GSDBHelper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import srd.gshelp.GSSoapCon;

/**
 * This activity edits a direct-query design. It parses the DesignFormat extra into the query text,
 * the heading and control rows, and rebuilds the control table.
 */
public class OpenDirectQueryActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {

	SQLiteDatabase db;
	GSDBHelper dbh;
	int Controlecount = 1;
	TextView tv_FL_header,tv_visible_equal[],tv_adv_equal[],tv_tab2_reportview[];
	ImageView IVbtn_Add;
	Button btn_getcoldata,btn_save;
	ImageView img_addControle[],s_menu;
	EditText et_reportview[],et_name,et_Message,et_tab2_reportview[],et_heading,et_Items[];
	EditText et_Query;
	EditText et_Id[];
	String formName = "";
	TableLayout tbl_Controles,tbl_items;
	TableLayout tbl_adv_main[];
	Boolean gpsflag = false, CameraFlag = false,editflag=false;
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecItemsData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();
	int items_count = 0;
	TableRow tr_Items[];
	String ControleString = "";

	float xloc = 0,yloc = 0;
	int ctrl_i = 0;
	int controlewidth = 0;
	int controleheight = 0;
	public String URL = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";

	Spinner spn_type[],spn_visible_cont[];
	ImageView itemDelete[],itemRadio[];

	TableRow tr_control[];
	Button btn_control[];
	CheckBox cb_add[];
	Button btn_AddValue,btn_visi_AddCont,btn_preview;
	ImageView imv_delete[],iv_visi_add,iv_Ok;
	Button img_dynamic_gps,img_dynamic_camera;
	Button btn_dynamic_Submit;
	ToggleButton tg_gps,tg_camera,tg_AndOr[];
	GSSoapCon gsSoapCon;
	String key[],Value[];
	CheckBox cb_new_emp_Id, cb_new_tran_Date,
	cb_new_tran_year, cb_new_tran_month, cb_new_tran_Loc, cb_new_snp;
	Spinner[] spn_advcontrole;

	RadioButton rb_already, rb_exception;
	CheckBox cb_reportview[];
	int chkcount = 0;
	Vector<String> tblSettingNames = new Vector<String>();
	RadioGroup rg_setting;
	String ExceptionMsg = "";

	MultiSelectSpinner adv_mySpinner[];
	QueryMultiSelectSpinner mySpin[];

	int distcount = 0;
	int Blockcount = 0;
	int Gpcount = 0;
	int Villagecount = 0;
	int municount = 0;

	ProgressDialog progDailog;

	String DependentID = "";
	private LinkedHashMap<String, Integer> dependentmap = new LinkedHashMap<String, Integer>();
	LinkedHashMap<String, String> hash_visi_cont = new LinkedHashMap<String, String>();
	LinkedHashMap<String, List<String>> hash_visi_Saved = new LinkedHashMap<String, List<String>>();
	LinkedHashMap<String, String> hash_visi_Saved1 = new LinkedHashMap<String, String>();
	int visiCount = 1;
	Vector<String> vec_visi_names = new Vector<String>();

	Boolean addflag = false;

	Dialog dialogbox1;
	Boolean AndOrflag = false;

	ImageView imgEdit[], imgDelete[];
	Button btn_submit;

	LinkedHashMap<String, String> Generalreportmap = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> GISreportmap = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> GISreportmap1 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> DrillDownreportmap = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> DrillDownreportmap1 = new LinkedHashMap<String, String>();
	String generalformname = "";
	String GISformname = "";
	String Drilldownformname = "";
	EditText et_GenReportname, et_GISReportname, et_DrilldownReportname,et_label[];
	String URL1 = "";
	String TableColumns = "";
	String ReportView = "";
	String tableFormat = "";

	ToggleButton swt_tab;
	String childnameStr = "";
	String childSetStr = "";
	int index = 0;
	Vector<String> selControlesData = new Vector<String>();
	Button btn_adv_Add[],iv_adv_delete[];
	LinearLayout ll_adv_MainTable, ll_adv_Main1[],ll_adv_Main2[],ll_visi_toggel[],ll_Visible;
	TableRow ll_visi[];
	ArrayAdapter<String> adp_advspn[],adp_vis_cont[];

	int height = 0;
	int width = 0;
	int updatevertion = 0;
	String[] pipedesignSplit = null;

	String pagename = "";

	Vector<String> VecCustControlName = new Vector<String>();
	Vector<String> VecCustControlstatus = new Vector<String>();
	LinkedHashMap<String, String> SpinnrNamesmap = new LinkedHashMap<String, String>();
	int custcntlind = 0;
	String lastcontroleName = "";

	Vector<String> Vec_adv_items[];
	LinkedHashMap<String, String> AdvSpinner = new LinkedHashMap<String, String>();
	Vector<String> vec_adv_spnId = new Vector<String>();

	Vector<List<String>> vec_adv_mulspnValues = new Vector<List<String>>();
	Vector<Vector<String>> vec_adv_VecItems = new Vector<Vector<String>>();
	LinkedHashMap<String, List<String>> advitemsMap = new LinkedHashMap<String, List<String>>();
	ImageView advitemDelete[];
	boolean multispinnerflag = false;
	// dependent spinners and their ids
	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();

	LinkedHashMap<String, String> hash_Control_DepId = new LinkedHashMap<String, String>();

	boolean gistab2flag = false;

	int adv_main_count = 0;
	int adv_sub_count = 0;
	boolean advspinnerflag = false;
	Vector<String[]> vec_adv_getmulspn = new Vector<String[]>();
	LinkedHashMap<String, String[]> adv_getmulspn = new LinkedHashMap<String, String[]>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, or the platform throws;
		// the fullscreen flag follows once the window exists.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.direct_query);

		String DesignFormat = getIntent().getStringExtra("DesignFormat");
		// The stored version is one above the "Version" extra, so "3" becomes 4. A missing or
		// non-numeric extra throws here and stops the activity.
		updatevertion = Integer.parseInt(getIntent().getStringExtra("Version")) + 1;
		System.out.println("updatevertion==="+updatevertion);
		formName = getIntent().getStringExtra("formname");
		dbh = new GSDBHelper(this, "TenMinPlus");
		db = dbh.getWritableDatabase();

		// Custom controls
		String strs1 = "SELECT Control_Name , Control_Status FROM Customecontrol_TABLE";
		// Names and statuses go into parallel vectors, so the same index refers to the same row in
		// both.
		Cursor c11 = db.rawQuery(strs1, null);
		while (c11.moveToNext()) {
			VecCustControlName.add(c11.getString(0));
			VecCustControlstatus.add(c11.getString(1));
		}
		c11.close();
		// The database is closed once the custom controls are read, so db cannot be used again
		// without reopening it.
		db.close();

		System.out.println("DesignFormat===" + DesignFormat);

		// Fields are '|' separated. Index 1 holds the query and index 4 the heading settings, so
		// at least five fields are required. A null DesignFormat throws.
		pipedesignSplit = DesignFormat.split("\\|");
		pagename = getPageName(pipedesignSplit[1]);

		et_Query = (EditText) findViewById(R.id.et_Query);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);

		tableFormat = "Vertical";
		VecControleNames.removeAllElements();
		tblSettingNames.removeAllElements();
		Generalreportmap.clear();
		GISreportmap.clear();

		tv_FL_header = (TextView) findViewById(R.id.tv_FL_header);
		tv_FL_header.setText(formName);
		gsSoapCon = new GSSoapCon(this);

		IVbtn_Add = (ImageView) findViewById(R.id.btn_Add);
		IVbtn_Add.setOnClickListener(this);
		btn_dynamic_Submit = (Button) findViewById(R.id.btn_dynamic_Submit);
		img_dynamic_gps = (Button) findViewById(R.id.img_dynamic_gps);
		img_dynamic_camera = (Button) findViewById(R.id.img_dynamic_camera);

		et_heading = (EditText) findViewById(R.id.et_heading);
		et_heading.setFilters(new InputFilter[] { new InputFilter() {

			@Override
			public CharSequence filter(CharSequence src, int start, int end,
					Spanned dst, int dstart, int dend) {

				// only letters, digits and spaces are accepted
				if (!src.equals("")
						&& !src.toString().matches("[a-zA-Z0-9 ]+")) {
					return "";
				}

				return src;
			}
		}, new InputFilter.LengthFilter(90) });

		et_heading.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning false leaves the default long-press handling in place.
				return false;
			}
		});

		et_heading.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// capitalise the first letter of the heading
				if (et_heading.getText().length() > 0) {
					// A leading digit is left as it is.
					if (!Character.isDigit(et_heading.getText().charAt(0))) {

						String st = et_heading.getText().toString()
								.substring(0, 1).toUpperCase();

						String ets = st
								+ et_heading.getText().toString().substring(1);
						// The text is rewritten only while the first letter is lowercase. The
						// setText call re-enters this method, which then sees an uppercase letter
						// and stops, so it cannot recurse forever.
						if (et_heading.getText().toString().substring(0, 1)
								.equals(st.toLowerCase())) {

							et_heading.setText(ets);
							// setText resets the cursor, so it is moved back to the end to keep
							// typing in place.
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

		et_Query.setText(pipedesignSplit[1]);

		// The text watcher is already attached, so this heading runs through the capitalisation
		// step. The fifth field needs at least five '^' parts, so "a^b^c^d^report" gives "Report".
		et_heading.setText(pipedesignSplit[4].split("\\^")[4]);

		tbl_Controles = (TableLayout) findViewById(R.id.tbl_Controles);
		// parsing the designFormat
		System.out.println("desg....." + DesignFormat);
		// The first seven characters of field 0 are dropped, and the rest is read as '$' pairs: a
		// control definition followed by its companion entry.
		String[] CnrlDesign = pipedesignSplit[0].substring(7).split("\\$");
		for (int i = 0; i < CnrlDesign.length; i++, i++) {
			String[] splitdata1 = CnrlDesign[i].split("\\^");

			// A control whose last '^' field is "true" (any case) is left out. An unpaired
			// trailing definition runs past the end of the array.
			if (!splitdata1[splitdata1.length - 1]
					.equalsIgnoreCase("true")) {
				// The pair is rejoined with '$', so each entry keeps both halves.
				VecControlesData.add(CnrlDesign[i].toString() + "$"
						+ CnrlDesign[i + 1].toString());

				CnrlDesign[i + 1].toString().split("\\^");
			}
		}

		Controlecount = VecControlesData.size();

		// With no controls kept, the count is raised to 1, so DynamicTables never runs with zero.
		if (Controlecount > 0) {
			DynamicTables();
		} else {

			Controlecount++;
			DynamicTables();
		}

		s_menu = (ImageView) findViewById(R.id.s_menu);
		s_menu.setOnClickListener(this);
		s_menu.setVisibility(View.GONE);

		btn_getcoldata = (Button) findViewById(R.id.btn_getcoldata);
		btn_getcoldata.setOnClickListener(this);

		// A blank or whitespace-only report name falls back to the form name.
		if (generalformname.trim().length() == 0) {
			generalformname = formName;
		}

		if (Drilldownformname.trim().length() == 0) {
			Drilldownformname = formName;
		}
		if (GISformname.trim().length() == 0) {
			GISformname = formName;
		}

	}
}
