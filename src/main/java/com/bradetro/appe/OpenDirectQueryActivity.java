/*
 * Edits a saved form design whose data comes from a typed SQL query, then sends the rebuilt design
 * to a SOAP service. onCreate splits the DesignFormat extra on '|' into control rows, query text
 * and heading, and DynamicTables turns each row in VecControlesData into one table row. The
 * picker, properties and dependent dialogs each write one '$'-joined entry at a row index and then
 * call DynamicTables again. MyEditText rewrites the label half of an entry on every text change.
 * Submitting joins the entries back into the same '|' layout and starts AsyncTaskRunner1, and the
 * index field decides how its reply is handled.
 */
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

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View.MeasureSpec;
import android.widget.TableRow.LayoutParams;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.properties.CustomeSPNQ;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;
import blue.tenmin.helper.PROP;
import java.util.Set;
import java.util.Calendar;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View.OnClickListener;
import java.util.Arrays;
import java.util.LinkedList;
import android.os.AsyncTask;
import java.io.IOException;
import java.net.SocketTimeoutException;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This activity edits a direct-query design. It parses the DesignFormat extra into the query text,
 * the heading and control rows, and rebuilds the control table.
 * <p>
 * Builds the dynamic table of form controls and creates the individual view for each control type.
 * <p>
 * Screen for building a form from a typed SQL query. Each control row is kept three ways, and all
 * three share the row index i: VecControlesData[i], VecControleNames[i], and the widget arrays
 * img_addControle, et_label, imgEdit and imgDelete. Adding or deleting a row has to keep them
 * aligned. Every server call first sets key, Value, METHOD, NAMESPACE and index as a group and
 * then starts a new AsyncTaskRunner1.
 * <p>
 * Form designer screen; it keeps the control entries in parallel vectors and maps keyed by control
 * tag.
 * <p>
 * Activity that also acts as the listener for its views and hosts the GIS report setting dialog.
 */
public class OpenDirectQueryActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Opened from dbh just before each query and closed right after it. onCreate, the
	 * custom-control click handler and getDependentValues each reopen it, so no code may rely on
	 * it staying open between calls.
	 */
	SQLiteDatabase db;
	/**
	 * Helper built once in onCreate; every later reopening of db goes through it.
	 */
	GSDBHelper dbh;
	/**
     * Number of rows on screen. It starts at 1 and the delete path never lets it stay at 0.
	 * <p>
	 * Starts at 1.
	 */
	int Controlecount = 1;
	TextView tv_FL_header,tv_visible_equal[],tv_adv_equal[],tv_tab2_reportview[];
	ImageView IVbtn_Add;
	Button btn_getcoldata,btn_save;
	ImageView img_addControle[],s_menu;
	EditText et_reportview[],et_name,et_Message,et_tab2_reportview[],et_heading,et_Items[];
	EditText et_Query;
	EditText et_Id[];
	/**
	 * Form name from the "formname" intent extra. It is shown as the header and sent as PageName
	 * and ReportName. PROP.USER.UID + "_" + formName is sent as TableName, and the name is the
	 * default title of each report dialog.
	 */
	String formName = "";
	TableLayout tbl_Controles,tbl_items;
	TableLayout tbl_adv_main[];
	/**
	 * gpsflag and CameraFlag become the "true"/"false" GPS and camera extras of the preview.
	 * editflag is true while the properties dialog edits an existing row and false while it adds
	 * one, which changes the name check and how VecControleNames is updated.
	 */
	Boolean gpsflag = false, CameraFlag = false,editflag=false;
	/**
     * Each entry is "Type$name^f1^f2^type^f4^parent...". The name is the text between the first
     * '$' and the first '^'. A fresh row is "Label$NA", which has no '^' part.
	 * <p>
	 * These two vectors are parallel, with the same index meaning the same control.
	 */
	Vector<String> VecControlesData = new Vector<String>();
	/**
	 * Item rows of the properties dialog saved as "id - name" strings. GetItemsdata takes a
	 * snapshot of the rows before AddItems rebuilds them, and setItems writes them back, so typed
	 * text survives adding or deleting a row. The advanced dialog also fills it with its collected
	 * rows.
	 */
	Vector<String> VecItemsData = new Vector<String>();
	/**
	 * Control names in row order. onCreate empties it, and it fills only as controls are added or
	 * edited in the dialogs, so it can be shorter than VecControlesData. Adding checks for or
	 * picks a name not yet present. The names also key the report maps, hash_visi_cont and
	 * dependentmap.
	 */
	Vector<String> VecControleNames = new Vector<String>();
	/**
	 * Count of item rows in the properties dialog. AddItems sizes et_Items, et_Id and the other
	 * row arrays by it, and a row delete never lets it fall below 1.
	 */
	int items_count = 0;
	TableRow tr_Items[];
	/**
	 * Control part built by the last dialog OK. It is spliced in after the first '$' of the target
	 * row's entry, so the label part before the '$' is left as it was.
	 */
	String ControleString = "";

	/**
	 * Window position of the clicked add icon, with yloc replaced by the row label's y. The
	 * dialogs round both into the "{X=..,Y=..}" text that is '^' field 2 of every control part
	 * they build.
	 */
	float xloc = 0,yloc = 0;
	/**
	 * Loop index of DynamicTables. Because it is a field, it holds Controlecount once a rebuild
	 * finishes.
	 */
	int ctrl_i = 0;
	/**
	 * Measured size of the last preview built by DynamicTables, with the width raised to at least
	 * 140. These two values replace the first two '#' placeholders of a newly built control part.
	 */
	int controlewidth = 0;
	int controleheight = 0;
	public String URL = "";
	public String NAMESPACE = "http://tempuri.org/";
	/**
	 * SOAP method name. Together with NAMESPACE it forms both the request element and the SOAP
	 * action, so it must be set before each AsyncTaskRunner1 starts.
	 */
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
	/**
	 * Parallel arrays of SOAP property names and values. doInBackground reads Value[i] for each
	 * key[i], so both must have the same length and order; each call site replaces the two
	 * together.
	 */
	String key[],Value[];
	CheckBox cb_new_emp_Id, cb_new_tran_Date,
	cb_new_tran_year, cb_new_tran_month, cb_new_tran_Loc, cb_new_snp;
	Spinner[] spn_advcontrole;

	RadioButton rb_already, rb_exception;
	CheckBox cb_reportview[];
	/**
	 * Number of checked boxes in the table settings dialog. TableSettings resets it to 0, and each
	 * box's listener adds or subtracts one. The OK icon is shown, and the two radio buttons
	 * enabled, only while it is above 0.
	 */
	int chkcount = 0;
	/**
	 * Column names chosen in the table settings dialog, in box order. Its OK icon clears and
	 * refills the vector, and deleting a control removes that control's name from it.
	 */
	Vector<String> tblSettingNames = new Vector<String>();
	RadioGroup rg_setting;
	/**
	 * Message for the exception setting. Empty means the other choice was made. TableSettings
	 * fills it from the text box, or with a default text, when the exception button is chosen.
	 */
	String ExceptionMsg = "";

	MultiSelectSpinner adv_mySpinner[];
	QueryMultiSelectSpinner mySpin[];

	int distcount = 0;
	int Blockcount = 0;
	int Gpcount = 0;
	int Villagecount = 0;
	int municount = 0;

	/**
	 * Progress dialog shown just before each AsyncTaskRunner1 starts. onPostExecute dismisses it
	 * on every path, including its catch block.
	 */
	ProgressDialog progDailog;

	/**
	 * Parent name picked in DependentDialog. It becomes '^' field 5 of the new control part and
	 * gains one count in dependentmap.
	 */
	String DependentID = "";
	// Number of combo boxes bound to each dependent ID
	/**
     * Maps a combo box name to the number of combo boxes that name it as their parent (field 5). A
     * parent with a count above 0 cannot be deleted.
	 * <p>
	 * Parent control tag to the number of dependent controls that point to it.
	 */
	private LinkedHashMap<String, Integer> dependentmap = new LinkedHashMap<String, Integer>();
	/**
	 * Control name mapped to its comma-joined items, filled on the properties dialog OK for any
	 * control that has items. Its keys, in insertion order, are the choices of the visibility
	 * spinners, and its values fill their multi-select lists.
	 */
	LinkedHashMap<String, String> hash_visi_cont = new LinkedHashMap<String, String>();
	/**
	 * Visibility rows as saved by savevisibilityTab: each chosen control name maps to its selected
	 * items, in row order.
	 */
	LinkedHashMap<String, List<String>> hash_visi_Saved = new LinkedHashMap<String, List<String>>();
	/**
	 * Same keys as hash_visi_Saved, mapped to the AND/OR toggle state as "true" or "false". The
	 * last row has no toggle and is stored as "true".
	 */
	LinkedHashMap<String, String> hash_visi_Saved1 = new LinkedHashMap<String, String>();
	/**
	 * Number of visibility rows. The properties dialog resets it to 1, and the add button raises
	 * it by one after the current rows save cleanly.
	 */
	int visiCount = 1;
	Vector<String> vec_visi_names = new Vector<String>();

	/**
	 * Set just before the visibility rows are rebuilt for an added row. onItemSelected then skips
	 * one callback and clears the flag, so the restored selection is not overwritten.
	 */
	Boolean addflag = false;

	Dialog dialogbox1;
	/**
	 * True while tab 3 of the properties dialog is showing; choosing tab 1 or tab 2 sets it back
	 * to false.
	 */
	Boolean AndOrflag = false;

	ImageView imgEdit[], imgDelete[];
	Button btn_submit;

	/**
	 * Report header maps keyed by control name. Generalreportmap, GISreportmap and
	 * DrillDownreportmap hold the tab 1 header text, and the OK of the matching report dialog
	 * refills each one.
	 */
	LinkedHashMap<String, String> Generalreportmap = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> GISreportmap = new LinkedHashMap<String, String>();
	/**
	 * GIS layer setting for RadioButtonList, ComboBox and checklist controls only. The value is
	 * the header text, or "NA" when that control's visibility box was unchecked.
	 */
	LinkedHashMap<String, String> GISreportmap1 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> DrillDownreportmap = new LinkedHashMap<String, String>();
	/**
	 * DrillDown consolidation settings stored as "header^n", where n is the formula spinner
	 * position: 0 Count, 1 Sum, 2 Average. An unchecked row is stored as "NA^n".
	 */
	LinkedHashMap<String, String> DrillDownreportmap1 = new LinkedHashMap<String, String>();
	/**
	 * Report titles. onCreate and each report dialog replace a blank title with formName.
	 */
	String generalformname = "";
	String GISformname = "";
	String Drilldownformname = "";
	EditText et_GenReportname, et_GISReportname, et_DrilldownReportname,et_label[];
	/**
	 * Endpoint given to the SOAP transport. The getcoldata and submit paths set it from string
	 * resources before each run.
	 */
	String URL1 = "";
	/**
	 * Sent as the TableColumns and ReportView values of the submit request, as they stand.
	 */
	String TableColumns = "";
	String ReportView = "";
	/**
	 * Table layout word appended to the design. The radio-group callback sets "Horizontal" or
	 * "Vertical"; onCreate starts it at "Vertical".
	 */
	String tableFormat = "";

	ToggleButton swt_tab;
	/**
	 * Set by childNameDialog to the entered name followed by "*NA".
	 */
	String childnameStr = "";
	String childSetStr = "";
	/**
	 * Chooses how onPostExecute reads the reply: 1 means a form update, and any other value means
	 * a design fetch. The getcoldata path sets 2 and the submit path sets 1.
	 */
	int index = 0;
	/**
	 * Control entries pulled from a fetched design; onPostExecute empties and refills it on each
	 * design fetch.
	 */
	Vector<String> selControlesData = new Vector<String>();
	Button btn_adv_Add[],iv_adv_delete[];
	LinearLayout ll_adv_MainTable, ll_adv_Main1[],ll_adv_Main2[],ll_visi_toggel[],ll_Visible;
	TableRow ll_visi[];
	ArrayAdapter<String> adp_advspn[],adp_vis_cont[];

	//Variables//
	int height = 0;
	int width = 0;
	int updatevertion = 0;
	/**
	 * DesignFormat split on '|'. In the layout the submit path writes, part 0 is "QUERY2_" plus
	 * the '$'-joined rows, part 1 is the query, and part 4 is the heading entry with its text in
	 * '^' field 4.
	 */
	String[] pipedesignSplit = null;

	String pagename = "";

	// Vec for Custome Control Name
	Vector<String> VecCustControlName = new Vector<String>();
	Vector<String> VecCustControlstatus = new Vector<String>();
	// Advanced Spinner Declarations
	LinkedHashMap<String, String> SpinnrNamesmap = new LinkedHashMap<String, String>();
	/**
	 * Chaining state. After an independent custom control is added, custcntlind is 1 and
	 * lastcontroleName holds its name, so a dependent control picked next can point at it. Chain
	 * building resets both, and the properties dialog OK resets custcntlind.
	 */
	int custcntlind = 0;
	String lastcontroleName = "";

	Vector<String> Vec_adv_items[];
	/**
	 * ComboBox name mapped to its "id-name,..." items, added on each ComboBox save. Its keys are
	 * the control choices of the advanced dialog, and onItemSelected reads its values.
	 */
	LinkedHashMap<String, String> AdvSpinner = new LinkedHashMap<String, String>();
	/**
	 * Advanced dialog state, one entry per condition block and aligned by block index: the control
	 * spinner position as a string, the selected values, the multi-select item list and the
	 * "id_value" item rows. AdvGetMainItemsdata refills all four from the screen.
	 */
	Vector<String> vec_adv_spnId = new Vector<String>();

	Vector<List<String>> vec_adv_mulspnValues = new Vector<List<String>>();
	Vector<Vector<String>> vec_adv_VecItems = new Vector<Vector<String>>();
	/**
	 * Control name mapped to the items that its block has not selected yet; checkavailiblitems
	 * builds it.
	 */
	LinkedHashMap<String, List<String>> advitemsMap = new LinkedHashMap<String, List<String>>();
	ImageView advitemDelete[];
	boolean multispinnerflag = false;
	// dependent spinners and their ids
	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();

	/**
	 * Parent name from '^' field 5 of a custom combo, mapped to the name of the combo that names
	 * it. getView fills it on each rebuild, and a later child of the same parent overwrites the
	 * entry.
	 */
	LinkedHashMap<String, String> hash_Control_DepId = new LinkedHashMap<String, String>();

	/**
	 * Set by GISReportView when at least one list-type control exists; tab 2 of that dialog opens
	 * only while it is true.
	 */
	boolean gistab2flag = false;

	/**
	 * Number of condition blocks in the advanced dialog; AdvSpnCreateMainLayout sizes every block
	 * array by it.
	 */
	int adv_main_count = 0;
	int adv_sub_count = 0;
	/**
	 * True while the advanced dialog is open; its OK and cancel set it back to false.
	 */
	boolean advspinnerflag = false;
	Vector<String[]> vec_adv_getmulspn = new Vector<String[]>();
	LinkedHashMap<String, String[]> adv_getmulspn = new LinkedHashMap<String, String[]>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, so this call comes
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.direct_query);

		// Must be present: it is split on '|' a few steps later, and a missing extra throws there.
		String DesignFormat = getIntent().getStringExtra("DesignFormat");
		// The saved version plus one, later sent as Version by the submit path. The "Version"
		// extra must parse as an int; "3" gives 4.
		updatevertion = Integer.parseInt(getIntent().getStringExtra("Version")) + 1;
		System.out.println("updatevertion==="+updatevertion);
		formName = getIntent().getStringExtra("formname");
		// The helper opens the local database; db is closed again as soon as the custom controls
		// have been read.
		dbh = new GSDBHelper(this, "TenMinPlus");
		db = dbh.getWritableDatabase();

		// Custom controls
		String strs1 = "SELECT Control_Name , Control_Status FROM Customecontrol_TABLE";
		// Copies each name/status pair in cursor order, so the two vectors stay aligned by index.
		Cursor c11 = db.rawQuery(strs1, null);
		while (c11.moveToNext()) {
			VecCustControlName.add(c11.getString(0));
			VecCustControlstatus.add(c11.getString(1));
		}
		c11.close();
		db.close();

		System.out.println("DesignFormat===" + DesignFormat);

		// split takes a regex, so '|' is escaped. pipedesignSplit keeps the parts for the later
		// reads of the query and the heading.
		pipedesignSplit = DesignFormat.split("\\|");
		// Page name derived from the saved query text by the from/where slicing in getPageName.
		pagename = getPageName(pipedesignSplit[1]);

		et_Query = (EditText) findViewById(R.id.et_Query);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);

		// Only parts 0, 1 and 4 of the design are read back; the layout word stored in part 6 is
		// not, so it starts as Vertical.
		tableFormat = "Vertical";
		// Names, table settings and report maps start empty; only the rows, query and heading are
		// restored from the design.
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
		btn_preview = (Button) findViewById(R.id.btn_preview);
		btn_preview.setOnClickListener(this);
		img_dynamic_gps = (Button) findViewById(R.id.img_dynamic_gps);
		img_dynamic_camera = (Button) findViewById(R.id.img_dynamic_camera);

		et_heading = (EditText) findViewById(R.id.et_heading);
		// Two filters run in order. The first drops the whole inserted chunk if any character is
		// not a letter, digit or space, so a paste with one bad character adds nothing. The second
		// caps the heading at 90 characters.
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

		// Returning false leaves the long press to the normal text handling.
		et_heading.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});

		et_heading.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// capitalise the first letter of the heading
				if (et_heading.getText().length() > 0) {
					if (!Character.isDigit(et_heading.getText().charAt(0))) {

						String st = et_heading.getText().toString()
								.substring(0, 1).toUpperCase();

						String ets = st
								+ et_heading.getText().toString().substring(1);
						// setText fires this watcher again, but on that pass the first character
						// is already upper case and fails this test, so the rewrite runs once.
						// Example: "abc" becomes "Abc", while "1abc" is skipped by the digit
						// check.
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

		// Query text comes from part 1, and the heading text from '^' field 4 of part 4.
		et_Query.setText(pipedesignSplit[1]);

		et_heading.setText(pipedesignSplit[4].split("\\^")[4]);

		tbl_Controles = (TableLayout) findViewById(R.id.tbl_Controles);
		// parsing the designFormat
		System.out.println("desg....." + DesignFormat);
		// Drops the 7-character "QUERY2_" prefix that the submit path writes, then splits on '$'.
		// Entries alternate label part and control part, so the loop steps by two and joins each
		// pair back with '$'. A pair whose label part ends in a "true" field is left out.
		String[] CnrlDesign = pipedesignSplit[0].substring(7).split("\\$");
		for (int i = 0; i < CnrlDesign.length; i++, i++) {
			String[] splitdata1 = CnrlDesign[i].split("\\^");

			if (!splitdata1[splitdata1.length - 1]
					.equalsIgnoreCase("true")) {
				VecControlesData.add(CnrlDesign[i].toString() + "$"
						+ CnrlDesign[i + 1].toString());

				CnrlDesign[i + 1].toString().split("\\^");
			}
		}

		// The row count follows the loaded entries, because DynamicTables reads one entry for each
		// row.
		Controlecount = VecControlesData.size();

		if (Controlecount > 0) {
			DynamicTables();
		} else {

			Controlecount++;
			DynamicTables();
		}

		// The menu icon starts hidden.
		s_menu = (ImageView) findViewById(R.id.s_menu);
		s_menu.setOnClickListener(this);
		s_menu.setVisibility(View.GONE);

		btn_getcoldata = (Button) findViewById(R.id.btn_getcoldata);
		btn_getcoldata.setOnClickListener(this);

		// Each report title defaults to the form name until its report dialog sets one.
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

	/**
	 * Rebuilds every row of tbl_Controles from VecControlesData, which must hold at least
	 * Controlecount entries. All widget arrays are reallocated, so listeners find a row by
	 * comparing the clicked view with the new arrays, and earlier array references go stale. It
	 * also fills in the size placeholders of newly built controls.
	 */
	public void DynamicTables() {

		tbl_Controles.removeAllViews();

		tr_control = new TableRow[Controlecount];
		et_label = new EditText[Controlecount];
		img_addControle = new ImageView[Controlecount];
		imgEdit = new ImageView[Controlecount];
		imgDelete = new ImageView[Controlecount];

		LayoutParams trow, lblparams, lblparams1, lblparams0, viewparams, tblparams, lbl_params, imgparams, imgparams1, controleparams;

		// Weights divide each row: the label cell takes 1 and the icon cell 0.3 beside a control,
		// or 1.3 for the add and delete icons of an empty row.
		trow = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 2f);
		trow.gravity = Gravity.CENTER;

		lblparams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		lblparams.gravity = Gravity.LEFT;

		lblparams1 = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		lblparams1.gravity = Gravity.RIGHT;

		lblparams0 = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.3f);
		lblparams0.gravity = Gravity.RIGHT;
		lblparams0.span = 1;

		viewparams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 0.3f);
		viewparams.gravity = Gravity.CENTER;

		tblparams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		lbl_params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT, 1f);
		lbl_params.gravity = Gravity.LEFT;

		imgparams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.3f);
		imgparams.gravity = Gravity.CENTER;

		imgparams1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		imgparams1.gravity = Gravity.CENTER;

		controleparams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
		controleparams.gravity = Gravity.CENTER;

		for (ctrl_i = 0; ctrl_i < Controlecount; ctrl_i++) {

			tr_control[ctrl_i] = new TableRow(this);
			et_label[ctrl_i] = new EditText(this);
			img_addControle[ctrl_i] = new ImageView(this);
			LinearLayout ll_label = new LinearLayout(this);

			ll_label.setLayoutParams(lblparams);

			tr_control[ctrl_i].setLayoutParams(trow);
			tr_control[ctrl_i].setPadding(5, 0, 5, 0);
			// Part 0 is the label part, and part 1 is the control part, or "NA" for an empty row.
			String[] VData = VecControlesData.elementAt(ctrl_i).toString()
					.split("\\$");

			// A "Label" label part is the placeholder of a new row and is shown as a hint.
			// Otherwise '^' field 4 holds the label text, as MyEditText writes it.
			if (VData[0].toString().trim().equalsIgnoreCase("Label")) {
				et_label[ctrl_i].setHint("Label");
				et_label[ctrl_i].setHintTextColor(Color.GRAY);
			} else {
				String[] valuelbl = (VData[0].toString().split("\\^"));
				et_label[ctrl_i].setText(valuelbl[4]);
			}

			et_label[ctrl_i].setBackgroundColor(Color.parseColor("#E7E3E3"));
			et_label[ctrl_i].setBackgroundResource(R.drawable.dynamic_table);
			et_label[ctrl_i].setTextColor(Color.BLACK);
			et_label[ctrl_i].setPadding(5, 0, 5, 0);
			et_label[ctrl_i].setHintTextColor(Color.GRAY);
			et_label[ctrl_i].setTextColor(Color.BLACK);
			et_label[ctrl_i].setLayoutParams(lbl_params);

			// Only letters, digits and spaces, at most 40 characters
			et_label[ctrl_i].setFilters(new InputFilter[] {
					new InputFilter() {
						@Override
						public CharSequence filter(CharSequence src, int start,
								int end, Spanned dst, int dstart, int dend) {
							if (src.equals("")
									|| src.toString().matches("[a-zA-Z0-9 ]+")) {
								return src;
							}
							return "";
						}
					}, new InputFilter.LengthFilter(40) });

			// Each label gets its own watcher, which rewrites this row's label part as the user
			// types.
			et_label[ctrl_i].addTextChangedListener(new MyEditText(
					et_label[ctrl_i]));

			ll_label.addView(et_label[ctrl_i]);

			tr_control[ctrl_i].addView(ll_label);

			// An empty row offers only the add and delete icons, so imgEdit stays null at this
			// index.
			if (VData[1].toString().trim().equals("NA")) {
				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams0);
				ll.setBackgroundResource(R.drawable.dynamic_table);

				img_addControle[ctrl_i]
						.setImageResource(R.drawable.addcont);
				img_addControle[ctrl_i].setPadding(5, 5, 5, 0);
				img_addControle[ctrl_i].setLayoutParams(imgparams);
				img_addControle[ctrl_i].setOnClickListener(this);

				imgDelete[ctrl_i] = new ImageView(this);

				imgDelete[ctrl_i].setImageResource(R.drawable.delete);
				imgDelete[ctrl_i].setPadding(0, 5, 0, 0);
				imgDelete[ctrl_i].setLayoutParams(imgparams1);
				imgDelete[ctrl_i].setOnClickListener(this);

				ll.addView(img_addControle[ctrl_i]);
				ll.addView(imgDelete[ctrl_i]);

				tr_control[ctrl_i].addView(ll);
			} else if (VData[1].split("\\^")[3]
					.equalsIgnoreCase("CustomeComboBox")) {
				imgDelete[ctrl_i] = new ImageView(this);
				LinearLayout ll_img = new LinearLayout(this);
				ll_img.setLayoutParams(viewparams);
				ll_img.setBackgroundResource(R.drawable.dynamic_table);
				ll_img.setOrientation(LinearLayout.VERTICAL);
				imgDelete[ctrl_i].setImageResource(R.drawable.delete);
				imgDelete[ctrl_i].setPadding(0, 5, 0, 0);
				imgDelete[ctrl_i].setOnClickListener(this);
				ll_img.addView(imgDelete[ctrl_i]);

				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams1);
				ll.setBackgroundResource(R.drawable.dynamic_table);

				View view = getView(VData[1].toString());
				if (view != null) {
				view.setLayoutParams(controleparams);
				ll.addView(view);
				}

				tr_control[ctrl_i].addView(ll);
				tr_control[ctrl_i].addView(ll_img);

				// UNSPECIFIED lets the view report its natural size, which is not known before
				// layout.
				view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
				controlewidth = view.getMeasuredWidth();
				controleheight = view.getMeasuredHeight();

				// Width has a floor of 140, so a narrow preview still records 140.
				if (controlewidth < 140) {
					controlewidth = 140;
				}

				// A new control part still holds '#' placeholders. Splitting
				// "n^#^{X..}^t^...^#^1^...^#" on '#' gives three pieces, and the rebuilt string
				// puts the width, the height and "row,2" (1-based row) in the three gaps. No '#'
				// is left afterwards, so later rebuilds keep the first measured size.
				if (VecControlesData.elementAt(ctrl_i).toString().contains("#")) {

					String[] spilitdata = (VecControlesData.elementAt(ctrl_i)
							.toString()).split("\\#");
					VecControlesData.setElementAt(spilitdata[0]
							+ controlewidth + spilitdata[1] + controleheight
							+ spilitdata[2] + (ctrl_i + 1) + "," + 2,
							ctrl_i);
				}

			} else {
				imgEdit[ctrl_i] = new ImageView(this);
				imgDelete[ctrl_i] = new ImageView(this);
				LinearLayout ll_img = new LinearLayout(this);
				ll_img.setLayoutParams(viewparams);
				ll_img.setBackgroundResource(R.drawable.dynamic_table);
				ll_img.setOrientation(LinearLayout.VERTICAL);
				imgEdit[ctrl_i].setImageResource(R.drawable.change);
				imgDelete[ctrl_i].setImageResource(R.drawable.delete);
				imgDelete[ctrl_i].setPadding(0, 5, 0, 0);
				imgEdit[ctrl_i].setOnClickListener(this);
				imgDelete[ctrl_i].setOnClickListener(this);
				ll_img.addView(imgEdit[ctrl_i]);
				ll_img.addView(imgDelete[ctrl_i]);

				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams1);
				ll.setBackgroundResource(R.drawable.dynamic_table);

				View view = getView(VData[1].toString());
				if (view != null) {
				view.setLayoutParams(controleparams);
				ll.addView(view);
				}

				tr_control[ctrl_i].addView(ll);
				tr_control[ctrl_i].addView(ll_img);

				view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
				controlewidth = view.getMeasuredWidth();
				controleheight = view.getMeasuredHeight();

				if (controlewidth < 140) {
					controlewidth = 140;
				}

				// Control parts from the properties dialog have text after the last '#', the "^NA"
				// or visibility suffix, so a fourth piece is kept. Example: row 0 measured 200 by
				// 50 turns "t^#^{X=1,Y=2}^txtbox^...^#^1^...^#^NA" into
				// "t^200^{X=1,Y=2}^txtbox^...^50^1^...^1,2^NA".
				if (VecControlesData.elementAt(ctrl_i).toString().contains("#")) {

					String[] spilitdata = (VecControlesData.elementAt(ctrl_i)
							.toString()).split("\\#");
					VecControlesData.setElementAt(spilitdata[0]
							+ controlewidth + spilitdata[1] + controleheight
							+ spilitdata[2] + (ctrl_i + 1) + "," + 2
							+ spilitdata[3], ctrl_i);
				}
			}

			tbl_Controles.addView(tr_control[ctrl_i]);
			System.out.println("VecControlesData====="+VecControlesData);
		}
	}

	/**
	 * Builds a preview widget from a control part. '^' field 3 picks the type, field 4 holds the
	 * text, hint or default value, and field 5 holds the comma-joined items.
	 */
	public View getView(String vdata) {
		View view = null;
		String[] splitdata = vdata.split("\\^");

		if (splitdata[3].equalsIgnoreCase("lbl")) {
			TextView tv_lbl = new TextView(this);
			tv_lbl.setText(splitdata[4]);
			// Fields 10, 11 and 12 are bold, underline and italic, in the order the properties
			// dialog writes them.
			if (splitdata[10].equalsIgnoreCase("True")) {
				tv_lbl.setTypeface(null, Typeface.BOLD);
			}
			if (splitdata[11].equalsIgnoreCase("True")) {
				// setPaintFlags replaces the paint flags with underline alone.
				tv_lbl.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			}
			if (splitdata[12].equalsIgnoreCase("True")) {
				// setTypeface replaces the earlier style, so bold plus italic needs BOLD_ITALIC
				// here.
				tv_lbl.setTypeface(null, splitdata[10].equalsIgnoreCase("True") ? Typeface.BOLD_ITALIC : Typeface.ITALIC);
			}
			view = tv_lbl;

		} else if (splitdata[3].equalsIgnoreCase("txtbox")) {
			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint(splitdata[4]);
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("password")) {
			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint(splitdata[4]);
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("numarictextbox")) {
			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint(splitdata[4]);
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("TextArea")) {
			EditText et_txtbox = new EditText(this);
			// Blank lines around the hint make the preview taller than a one-line box.
			et_txtbox.setHint("\n\n" + splitdata[4] + "\n\n");
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("calender")) {
			EditText et_txtbox = new EditText(this);
			// Fixed sample hint; the field is also disabled.
			et_txtbox.setHint("14/07/2015");
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			et_txtbox.setEnabled(false);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("checkbox")) {

			CheckBox cb_checkbox = new CheckBox(this);
			cb_checkbox.setText(splitdata[4]);
			cb_checkbox.setHintTextColor(Color.GRAY);
			cb_checkbox.setTextColor(Color.BLACK);
			view = cb_checkbox;
		} else if (splitdata[3].equalsIgnoreCase("RadioButtonList")) {

			// One radio button per comma-separated item, in stored order.
			String[] arr_items = splitdata[5].split("\\,");
			RadioGroup rg_group = new RadioGroup(this);
			RadioButton[] rb_Radio = new RadioButton[arr_items.length];

			for (int ritem = 0; ritem < arr_items.length; ritem++) {

				rb_Radio[ritem] = new RadioButton(this);
				rb_Radio[ritem].setText(arr_items[ritem]);
				rb_Radio[ritem].setTextColor(Color.BLACK);

				rg_group.addView(rb_Radio[ritem]);
			}

			view = rg_group;
		} else if (splitdata[3].equalsIgnoreCase("ComboBox")) {

			Spinner spn_Spinner1 = new Spinner(this);
			// Items appear as stored, including the "id-" prefix.
			String[] arr_apn = splitdata[5].split("\\,");
			System.out.println("arr_apn==" + arr_apn);
			ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, arr_apn);
			adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
			spn_Spinner1.setAdapter(adp1);

			view = spn_Spinner1;

		} else if (splitdata[3].equalsIgnoreCase("checklist")) {
			String[] arr_apn = splitdata[5].split("\\,");
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.VERTICAL);
			CheckBox[] cb = new CheckBox[arr_apn.length];

			for (int i = 0; i < arr_apn.length; i++) {
				cb[i] = new CheckBox(this);
				// Shows the text after the first '-'. With no '-', indexOf gives -1, so the whole
				// item shows.
				cb[i].setText(arr_apn[i].substring(arr_apn[i].indexOf("-") + 1));
				cb[i].setTextColor(Color.BLACK);
				ll.addView(cb[i]);
			}

			view = ll;
		} else if (splitdata[3].equalsIgnoreCase("CustomeComboBox")) {

			CustomeSPNQ spnd = new CustomeSPNQ();
			// CustomeSPNQ builds the spinner from the split fields, and the tag is set to the
			// control name.
			Spinner spnd1 = spnd.add(this, splitdata);
			spnd1.setTag(splitdata[0]);

			L_SPN.add(spnd1);
			Vector<String> vec = new Vector<String>();
			// addAll copies the current values into a new vector, so later changes to
			// GSLocHelper's list do not reach it. L_SPN and L_SPN_IDS grow together and stay
			// aligned by index.
			vec.addAll(GSLocHelper.L_SPN_VAL);
			L_SPN_IDS.add(vec);

			// A non-empty field 5 is the name of the parent control.
			if (splitdata[5].length() > 0) {
				hash_Control_DepId.put(splitdata[5], splitdata[0]);
			}
			view = spnd1;

		} else if (splitdata[3].equalsIgnoreCase("DistComboBox")
				|| splitdata[3].equalsIgnoreCase("BlockComboBox")
				|| splitdata[3].equalsIgnoreCase("GPComboBox")
				|| splitdata[3].equalsIgnoreCase("VillageComboBox")
				|| splitdata[3].equalsIgnoreCase("HabComboBox")
				|| splitdata[3].equalsIgnoreCase("MuniComboBox")
				|| splitdata[3].equalsIgnoreCase("WardComboBox")) {

			Spinner spn_Spinner1 = new Spinner(this);
			// These combo types show only a "Select" placeholder in the designer.
			String[] arr_apn = { "Select" };
			ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, arr_apn);
			adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
			spn_Spinner1.setAdapter(adp1);

			view = spn_Spinner1;

		}
		// Every preview is disabled, so the designer table only displays the controls.
		view.setEnabled(false);
		return view;

	}

	@Override
	@SuppressLint("ShowToast")
	public void onBackPressed() {

		finish();
	}

    @Override
    public void onClick(View v) {
        // Checks the query, takes the table name that follows "from", and asks the server for that
        // page's design; onPostExecute stores the result in selControlesData.
        if (v == btn_getcoldata) {
            if (et_Query.getText().toString().trim().length() == 0) {
                Toast.makeText(this, "Please Enter Query", Toast.LENGTH_LONG).show();
            } else if (et_Query.getText().toString().trim().toLowerCase().indexOf("from") == -1) {
                Toast.makeText(this, "Please Add From in Query", Toast.LENGTH_LONG).show();
            } else {
                // The query is lower-cased before slicing, so the table name sent is lower case.
                String query = et_Query.getText().toString().toLowerCase();
                String Tablename = "";
                if (et_Query.getText().toString().trim().toLowerCase().indexOf("where") != -1) {
                    // Takes the text between "from" and "where" and keeps what follows the first
                    // '_'. Example: "select * from u1_survey where a=:x " gives " u1_survey " and
                    // then "survey ", spaces kept.
                    Tablename = query.substring(query.indexOf("from") + 4, query.indexOf("where"));
                    System.out.println("table name::" + Tablename);
                    if (Tablename.indexOf("_") == -1) {
                        Toast.makeText(this, "Please Enter Correct Table Name", Toast.LENGTH_LONG).show();
                    } else {
                        Tablename = Tablename.substring(Tablename.indexOf("_") + 1);
                        URL1 = getString(R.string.WebRequestURL);
                        METHOD = "getdesigndetails";
                        NAMESPACE = "http://tempuri.org/";
                        // key, Value, METHOD, NAMESPACE, URL1 and index are set together just
                        // before the task starts, because doInBackground and onPostExecute read
                        // them from these fields.
                        key = new String[]{"Userid", "pagename"};
                        Value = new String[]{PROP.USER.UID, Tablename};
                        index = 2;
                        progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Loading design from Server..", true);
                        AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
                        Proprunner.execute();
                    }
                } else {
                    // Without "where", the rest of the query is sliced and the prefix is stripped
                    // twice. Example: " a_b_c" gives "b_c" and then "c". With one '_', the second
                    // indexOf is -1, and substring(0) leaves the text unchanged.
                    Tablename = query.substring(query.indexOf("from") + 4);
                    System.out.println("table name::" + Tablename);
                    if (Tablename.indexOf("_") == -1) {
                        Toast.makeText(this, "Please Enter Correct Table Name", Toast.LENGTH_LONG).show();
                    } else {
                        Tablename = Tablename.substring(Tablename.indexOf("_") + 1);
                        Tablename = Tablename.substring(Tablename.indexOf("_") + 1);
                        URL1 = getString(R.string.WebRequestURL);
                        METHOD = "getdesigndetails";
                        NAMESPACE = "http://tempuri.org/";
                        key = new String[]{"Userid", "pagename"};
                        Value = new String[]{PROP.USER.UID, Tablename};
                        index = 2;
                        progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Loading design from Server..", true);
                        AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
                        Proprunner.execute();

                    }
                }
            }
        } else if (v == s_menu) {
            // Opens the child-name dialog.
            childNameDialog(this);
        } else if (v == btn_submit) {

            System.out.println("vec contl data ::" + VecControlesData.size());
            System.out.println("vec contl names ::" + VecControleNames);

            boolean valFlag = true;

            // Row validation runs only when the query has a where clause, and Validate shows its
            // own message on failure.
            if (et_Query.getText().toString().trim().toLowerCase().indexOf("where") != -1) {
                if (Validate()) {
                    valFlag = true;
                } else {
                    valFlag = false;
                }
            }

            System.out.println("valflag::" + valFlag);

            if (valFlag) {

                if (et_Query.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, "Please Enter Query", Toast.LENGTH_LONG).show();
                } else if (et_Query.getText().toString().trim().toLowerCase().indexOf("where") != -1 &
                        et_Query.getText().toString().trim().indexOf(":") == -1) {
                    Toast.makeText(this, "Please Add ':' Before Control Name", Toast.LENGTH_LONG).show();
                } else if (et_Query.getText().toString().trim().toLowerCase().indexOf("where") != -1 &
                        et_Query.getText().toString().indexOf(" ") == -1) {
                    Toast.makeText(this, "Please Add Space After Control Name", Toast.LENGTH_LONG).show();
                } else {
                    int contrlCnt = 0;
                    if (et_Query.getText().toString().trim().toLowerCase().indexOf("where") != -1) {

                        System.out.println("i m in where");
                        // Each piece after a ':' starts with a control name that ends at the first
                        // space. Example: "... where a=:name and b=:age " splits into three pieces
                        // and yields "name" and "age". The last name also needs a trailing space,
                        // or the loop stops with a message.
                        String[] colSplit = et_Query.getText().toString().split("\\:");
                        Vector<String> contlNameVec = new Vector<String>();
                        int cnt = 0;
                        for (int i = 1; i < colSplit.length; i++) {

                            if (colSplit[i].indexOf(" ") == -1) {
                                Toast.makeText(this, "Please Add SPACE After Control Name", Toast.LENGTH_LONG).show();
                                cnt++;
                                contrlCnt++;
                                break;
                            } else {
                                String controlName = colSplit[i].substring(0, colSplit[i].indexOf(" "));
                                contlNameVec.addElement(controlName.trim());
                            }
                        }

                        if (cnt == 0) {

                            System.out.println("contlNameVec::" + contlNameVec);
                            System.out.println("contlNameVec cnt::" + contlNameVec.size());
                            int checkCnt = 0;
                            for (int j = 0; j < contlNameVec.size(); j++) {

                                String name = contlNameVec.elementAt(j).toString();

                                for (int i = 0; i < VecControlesData.size(); i++) {
                                    String[] dataarr = VecControlesData.elementAt(i).split("\\$");

                                    System.out.println("name:::" + name);
                                    // '%' becomes a space before the trimmed compare, so "name%"
                                    // matches a control named "name".
                                    name = name.replace('%', ' ');

                                    System.out.println("dataarr[1]:::" + dataarr[1].substring(0, dataarr[1].indexOf("^")).trim().toLowerCase());

                                    // Compares, ignoring case, with the control's name, which is
                                    // the text before the first '^' of the control part. Validate
                                    // has already rejected "NA" control parts on this path.
                                    if (dataarr[1].substring(0, dataarr[1].indexOf("^")).trim().toLowerCase().
                                            equals(name.trim().toLowerCase())) {
                                        checkCnt++;
                                    }
                                }
                            }

                            System.out.println("check cnt::" + checkCnt);

                            // Each query name must match exactly one row for the counts to agree.
                            // Two names with one match each give 2 and pass; a name with no match
                            // leaves the count short.
                            if (contlNameVec.size() != checkCnt) {
                                Toast.makeText(this, "Please Enter Control Names in Query", Toast.LENGTH_LONG).show();
                                contrlCnt++;
                            }
                        }

                    } else {
                        System.out.println("i m in else where");
                    }

                    System.out.println("control cnt::;" + contrlCnt);

                    if (contrlCnt == 0) {
                        // Builds "QUERY2_" followed by each row and a '$'. A length above 8 means
                        // at least one row. With no rows the text is "QUERY2_", 7 characters, and
                        // both parts become "NA"; otherwise the trailing '$' and '^' are cut.
                        String Controlesdata = "QUERY2_";
                        int[] headLocation = new int[2];
                        // The heading's window position and measured size go into the header entry
                        // that the design stores.
                        et_heading.getLocationInWindow(headLocation);
                        int hxloc = headLocation[0];
                        int hyloc = headLocation[1];
                        String head;
                        if (et_heading.getText().toString().trim().length() != 0) {
                            head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}" +
                                    "^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" +
                                    et_heading.getMeasuredHeight() + "^True^" + "0,0";
                        } else {
                            head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}" +
                                    "^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" +
                                    et_heading.getMeasuredHeight() + "^True^" + "0,0";
                        }
                        Vector<String> Vecids = new Vector<String>();
                        System.out.println("VecControlesData::" + VecControlesData);
                        String ids = "";
                        for (int i = 0; i < VecControlesData.size(); i++) {
                            String data = VecControlesData.elementAt(i).toString();
                            Controlesdata += data + "$";
                            // One "0" per row, joined by '^'.
                            ids += "0^";
                        }
                        if (Controlesdata.trim().length() > 8) {
                            Controlesdata = Controlesdata.substring(0, Controlesdata.lastIndexOf('$'));
                            ids = ids.substring(0, ids.lastIndexOf('^'));
                        } else {
                            Controlesdata = "NA";
                            ids = "NA";
                        }


                        // The final layout is
                        // controls|query|NA|NA#NA|header|NA#NA#ids#NA|layout|NA|NA, the same '|'
                        // positions onCreate reads back.
                        Controlesdata += "|" + et_Query.getText().toString() + "|NA|NA#NA|" + head + "|NA#NA#" + ids + "#NA|"
                                + tableFormat + "|NA|NA";
                        System.out.println("Controlesdata:::" + Controlesdata);

                        String query1 = et_Query.getText().toString();

                        // Helper.tablename gets the raw text between "from" and "where", with
                        // original case and spaces kept.
                        if (query1.trim().toLowerCase().indexOf("where") != -1) {
                            Helper.tablename = query1.substring(query1.toLowerCase().indexOf("from") + 4, query1.toLowerCase().indexOf("where"));
                        } else {
                            Helper.tablename = query1.substring(query1.toLowerCase().indexOf("from") + 4);
                        }

                        URL1 = getString(R.string.CreateFormURL);
                        METHOD = "CreateDynamicPage";
                        NAMESPACE = "http://tempuri.org/";

                        // Sixteen names matched position by position with the sixteen values
                        // below. Version is updatevertion, and TableName is PROP.USER.UID + "_" +
                        // formName.
                        key = new String[]{"UserId", "PageName", "ReportName", "DesignFormat", "Desing_Date", "TableName", "HitMode",
                                "TableColumns", "ReportView", "Version", "Form_Validation", "LastUpdatedDate", "NewRow", "App_Type", "ISCompositeKeys", "Primarykeys"};

                        Value = new String[]{PROP.USER.UID, formName, formName, Controlesdata, gettodaydate(), PROP.USER.UID + "_" + formName, "second", TableColumns
                                , ReportView, updatevertion + "", "multipuletimes", gettodaydate(), "QUERY", "mobileT", "false", "none^^"};
                        // 1 tells onPostExecute to treat the reply as a form update.
                        index = 1;
                        progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Updating Form..", true);
                        AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
                        Proprunner.execute();
                    }
                }
            }

        } else if (v == s_menu) {
            PopupMenu popup = new PopupMenu(this, s_menu);
            popup.getMenuInflater().inflate(R.menu.san_createpage_menu, popup.getMenu());

            if(distcount>0){
                popup.getMenu().add(0, 4, 3, "DrillDown Report");
            }
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int id = item.getItemId();
                    if (id == R.id.item_TableSettings) {
                        TableSettings(OpenDirectQueryActivity.this);
                    } else if (id == R.id.item_GeneralReport) {
                        if (VecControleNames.size() > 0) {
                            GenReportView(OpenDirectQueryActivity.this);
                        } else {
                            Toast.makeText(getApplicationContext(), "No Columns Found, Please Add At least One Controle", Toast.LENGTH_SHORT).show();
                        }

                    } else if (id == R.id.item_GISReport) {
                        if (VecControleNames.size() > 0) {
                            GISReportView(OpenDirectQueryActivity.this);
                        } else {
                            Toast.makeText(getApplicationContext(), "No Columns Found, Please Add At least One Controle", Toast.LENGTH_SHORT).show();
                        }

                    } else if (id == 4) {
                        if (VecControleNames.size() > 0) {
                            DrillDownReportView(OpenDirectQueryActivity.this);
                        } else {
                            Toast.makeText(getApplicationContext(), "No Columns Found, Please Add At least One Controle", Toast.LENGTH_SHORT).show();
                        }

                    }

                    return true;
                }
            });
            popup.show();
        } else if (v == IVbtn_Add) {
            // A new row starts as the placeholder "Label$NA", which Validate rejects until both a
            // label and a control are set.
            Controlecount++;
            VecControlesData.add("Label$" + "NA");
            if (Controlecount > 0) {
                DynamicTables();
            } else {
                Controlecount++;
                DynamicTables();
            }
        } else if (v == btn_save) {
            String Controlesdata = "", TableColumns = "", GeneralReportView = "", GISReportView = "", GISReportView1 = "";
            String DrillDownReportView = "", DrillDownReportView1 = "";

            if (Validate()) {
                if (Generalreportmap.size() == 0) {
                    for (int k = 0; k < VecControleNames.size(); k++) {
                        if (VecControleNames.elementAt(k).startsWith("CustDistrict")) {
                            Generalreportmap.put(VecControleNames.elementAt(k), "District");
                        } else if (VecControleNames.elementAt(k).startsWith("CustBlock")) {
                            Generalreportmap.put(VecControleNames.elementAt(k), "Block");
                        } else if (VecControleNames.elementAt(k).startsWith("CustGP")) {
                            Generalreportmap.put(VecControleNames.elementAt(k), "Gram Panchayat");
                        } else if (VecControleNames.elementAt(k).startsWith("CustVillage")) {
                            Generalreportmap.put(VecControleNames.elementAt(k), "Village");
                        } else if (VecControleNames.elementAt(k).startsWith("CustHabitation")) {
                            Generalreportmap.put(VecControleNames.elementAt(k), "Habitation");
                        } else if (VecControleNames.elementAt(k).startsWith("CustMuni")) {
                            Generalreportmap.put(VecControleNames.elementAt(k), "Municipalities");
                        } else if (VecControleNames.elementAt(k).startsWith("CustWard")) {
                            Generalreportmap.put(VecControleNames.elementAt(k), "Ward");
                        } else {
                            Generalreportmap.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k));
                        }
                    }
                }

                if (GISreportmap.size() == 0) {
                    for (int k = 0; k < VecControleNames.size(); k++) {
                        if (VecControleNames.elementAt(k).startsWith("CustDistrict")) {
                            GISreportmap.put(VecControleNames.elementAt(k), "District");
                            GISreportmap1.put(VecControleNames.elementAt(k), "District");
                        } else if (VecControleNames.elementAt(k).startsWith("CustBlock")) {
                            GISreportmap.put(VecControleNames.elementAt(k), "Block");
                            GISreportmap1.put(VecControleNames.elementAt(k), "Block");
                        } else if (VecControleNames.elementAt(k).startsWith("CustGP")) {
                            GISreportmap.put(VecControleNames.elementAt(k), "Gram Panchayat");
                            GISreportmap1.put(VecControleNames.elementAt(k), "Gram Panchayat");
                        } else if (VecControleNames.elementAt(k).startsWith("CustVillage")) {
                            GISreportmap.put(VecControleNames.elementAt(k), "Village");
                            GISreportmap1.put(VecControleNames.elementAt(k), "Village");
                        } else if (VecControleNames.elementAt(k).startsWith("CustHabitation")) {
                            GISreportmap.put(VecControleNames.elementAt(k), "Habitation");
                            GISreportmap1.put(VecControleNames.elementAt(k), "Habitation");
                        } else if (VecControleNames.elementAt(k).startsWith("CustMuni")) {
                            GISreportmap.put(VecControleNames.elementAt(k), "Municipalities");
                            GISreportmap1.put(VecControleNames.elementAt(k), "Municipalities");
                        } else if (VecControleNames.elementAt(k).startsWith("CustWard")) {
                            GISreportmap.put(VecControleNames.elementAt(k), "Ward");
                            GISreportmap1.put(VecControleNames.elementAt(k), "Ward");
                        } else {
                            GISreportmap.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k));
                            GISreportmap1.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k));
                        }
                    }
                }

                if (DrillDownreportmap.size() == 0) {
                    for (int k = 0; k < VecControleNames.size(); k++) {
                        if (VecControleNames.elementAt(k).startsWith("CustDistrict")) {
                            DrillDownreportmap.put(VecControleNames.elementAt(k), "District");
                            DrillDownreportmap1.put(VecControleNames.elementAt(k), "District^0");
                        } else if (VecControleNames.elementAt(k).startsWith("CustBlock")) {
                            DrillDownreportmap.put(VecControleNames.elementAt(k), "Block");
                            DrillDownreportmap1.put(VecControleNames.elementAt(k), "Block^0");
                        } else if (VecControleNames.elementAt(k).startsWith("CustGP")) {
                            DrillDownreportmap.put(VecControleNames.elementAt(k), "Gram Panchayat");
                            DrillDownreportmap1.put(VecControleNames.elementAt(k), "Gram Panchayat^0");
                        } else if (VecControleNames.elementAt(k).startsWith("CustVillage")) {
                            DrillDownreportmap.put(VecControleNames.elementAt(k), "Village");
                            DrillDownreportmap1.put(VecControleNames.elementAt(k), "Village^0");
                        } else if (VecControleNames.elementAt(k).startsWith("CustHabitation")) {
                            DrillDownreportmap.put(VecControleNames.elementAt(k), "Habitation");
                            DrillDownreportmap1.put(VecControleNames.elementAt(k), "Habitation^0");
                        } else if (VecControleNames.elementAt(k).startsWith("CustMuni")) {
                            DrillDownreportmap.put(VecControleNames.elementAt(k), "Municipalities");
                            DrillDownreportmap1.put(VecControleNames.elementAt(k), "Municipalities^0");
                        } else if (VecControleNames.elementAt(k).startsWith("CustWard")) {
                            DrillDownreportmap.put(VecControleNames.elementAt(k), "Ward");
                            DrillDownreportmap1.put(VecControleNames.elementAt(k), "Ward^0");
                        } else {
                            DrillDownreportmap.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k));
                            DrillDownreportmap1.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k) + "^0");
                        }
                    }
                }

                for (int i = 0; i < VecControlesData.size(); i++) {
                    String[] spldta = VecControlesData.elementAt(i).toString().split("\\$");
                    Controlesdata += "$" + VecControlesData.elementAt(i).toString();
                    String value = spldta[1].toString().substring(0, spldta[1].toString().indexOf("^"));
                    TableColumns += "," + spldta[1].toString().substring(0, spldta[1].toString().indexOf("^")) + " VARCHAR(250)";
                    GeneralReportView += "," + "[" + value + "] As [" + Generalreportmap.get(VecControleNames.elementAt(i)) + "]";
                    GISReportView += "," + "[" + value + "] As [" + GISreportmap.get(VecControleNames.elementAt(i)) + "]";
                    DrillDownReportView += "," + "[" + value + "] As [" + DrillDownreportmap.get(VecControleNames.elementAt(i)) + "]";

                    if (GISreportmap1.containsKey(VecControleNames.elementAt(i))) {
                        if (!GISreportmap1.get(VecControleNames.elementAt(i)).equals("NA"))
                            GISReportView1 += "," + "[" + value + "] As [" + GISreportmap1.get(VecControleNames.elementAt(i)) + "]";
                    }

                    if (DrillDownreportmap1.containsKey(VecControleNames.elementAt(i))) {
                        if (!DrillDownreportmap1.get(VecControleNames.elementAt(i)).startsWith("NA^")) {
                            String[] strs = DrillDownreportmap1.get(VecControleNames.elementAt(i)).split("\\^");
                            if (strs[1].toString().trim().equals("0")) {
                                DrillDownReportView1 += "," + "[" + value + "] As [" + strs[0] + "]^Count";
                            } else if (strs[1].toString().trim().equals("1")) {
                                DrillDownReportView1 += "," + "[" + value + "] As [" + strs[0] + "]^Sum";
                            } else {
                                DrillDownReportView1 += "," + "[" + value + "] As [" + strs[0] + "]^Average";
                            }

                        }
                    }
                }

                System.out.println("GISReportView1..." + GISReportView1);
                System.out.println("DrillDownReportView1..." + DrillDownReportView1);

                Controlesdata = Controlesdata.substring(Controlesdata.indexOf("$") + 1);
                TableColumns = TableColumns.substring(TableColumns.indexOf(",") + 1);
                String ReportView = "General-" + generalformname + "@" + GeneralReportView.substring(GeneralReportView.indexOf(",") + 1)
                        + "#DrillDown-" + Drilldownformname + "@" + DrillDownReportView.substring(DrillDownReportView.indexOf(",") + 1) + "|" +
                        DrillDownReportView1.substring(DrillDownReportView1.indexOf(",") + 1)
                        + "#GIS-" + GISformname + "@" + GISReportView.substring(GISReportView.indexOf(",") + 1)
                        + "|" + GISReportView1.substring(GISReportView1.indexOf(",") + 1);

                ReportView += "$$$$ASC";

                //Header
                int[] headLocation = new int[2];
                et_heading.getLocationInWindow(headLocation);
                int hxloc = headLocation[0];
                int hyloc = headLocation[1];
                String head;
                if (et_heading.getText().toString().trim().length() != 0) {
                    head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}" +
                            "^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" +
                            et_heading.getMeasuredHeight() + "^True^" + "0,0";
                } else {
                    head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}" +
                            "^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" +
                            et_heading.getMeasuredHeight() + "^True^" + "0,0";
                }

                Controlesdata = head + "$" + Controlesdata;

                //Submit
                int[] subLocation = new int[2];
                btn_dynamic_Submit.getLocationInWindow(subLocation);
                int sxloc = subLocation[0];
                int syloc = subLocation[1];

                String submitlbl = "subSubmit_sub^" + btn_dynamic_Submit.getMeasuredWidth() + "^{X=" + sxloc + ",Y=" + syloc + "}" + "^sub^" +
                        "Submit" + "^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^"
                        + btn_dynamic_Submit.getMeasuredHeight() + "^^^^" + (VecControlesData.size() + 1) + "," + 2;
                Controlesdata += "$" + submitlbl;

                //GPS

                if (gpsflag) {
                    Controlesdata += "$PBGPS^^^GPS^true^0,0";
                } else {
                    Controlesdata += "$PBGPS^^^GPS^false^0,0";
                }
                if (CameraFlag) {
                    Controlesdata += "$PBCAM^^^camera^True^0,0";
                } else {
                    Controlesdata += "$PBCAM^^^camera^false^0,0";
                }


                if (tblSettingNames.size() > 0) {
                    String tblsettStr = "";
                    for (int x = 0; x < tblSettingNames.size(); x++) {
                        tblsettStr += "," + tblSettingNames.elementAt(x);
                    }
                    tblsettStr = tblsettStr.substring(tblsettStr.indexOf(",") + 1);
                    if (ExceptionMsg.toString().trim().length() > 0) {
                        if (Controlesdata.contains("CustDistrict")) {
                            Controlesdata += "$" + formName + "^^FFFFFF^Form^exception^" + tblsettStr + "^" + ExceptionMsg + "^1^2^Genarl,GPS,DrillDown^";
                        } else {
                            Controlesdata += "$" + formName + "^^FFFFFF^Form^exception^" + tblsettStr + "^" + ExceptionMsg + "^1^2^Genarl,GPS^";
                        }
                        Value = new String[]{PROP.USER.UID, formName, formName, Controlesdata, gettodaydate(), PROP.USER.UID + "_" + formName, "first", TableColumns
                                , ReportView, 1 + "", "multipuletimes", gettodaydate(), "", "mobileT", "True", "exception^" + tblsettStr + "^" + ExceptionMsg};
                    } else {
                        if (Controlesdata.contains("CustDistrict")) {
                            Controlesdata += "$" + formName + "^^FFFFFF^Form^update^" + tblsettStr + "^^1^2^Genarl,GPS,DrillDown^";
                        } else {
                            Controlesdata += "$" + formName + "^^FFFFFF^Form^update^" + tblsettStr + "^^1^2^Genarl,GPS^";
                        }
                        Value = new String[]{PROP.USER.UID, formName, formName, Controlesdata, gettodaydate(), PROP.USER.UID + "_" + formName, "first", TableColumns
                                , ReportView, 1 + "", "multipuletimes", gettodaydate(), "", "mobileT", "True", "update^" + tblsettStr + "^"};

                    }
                } else {
                    if (Controlesdata.contains("CustDistrict")) {
                        Controlesdata += "$" + formName + "^^FFFFFF^Form^none^^^1^2^Genarl,GPS,DrillDown^";
                    } else {
                        Controlesdata += "$" + formName + "^^FFFFFF^Form^none^^^1^2^Genarl,GPS^";
                    }
                    Value = new String[]{PROP.USER.UID, formName, formName, Controlesdata, gettodaydate(), PROP.USER.UID + "_" + formName, "first", TableColumns
                            , ReportView, 1 + "", "multipuletimes", gettodaydate(), "", "mobileT", "false", "none^^"};

                }
                URL = getString(R.string.CreateFormURL);
                METHOD = "CreateDynamicPage";
                NAMESPACE = "http://tempuri.org/";
                key = new String[]{"UserId", "PageName", "ReportName", "DesignFormat", "Desing_Date", "TableName", "HitMode",
                        "TableColumns", "ReportView", "Version", "Form_Validation", "LastUpdatedDate", "NewRow", "App_Type", "ISCompositeKeys", "Primarykeys"};

                progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Submiting Data to Server..", true);
                AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
                Proprunner.execute();
            }
        } else if (v == btn_preview) {
            String Controlesdata = "";

            if (Validate()) {
                for (int i = 0; i < VecControlesData.size(); i++) {
                    Controlesdata += "#" + VecControlesData.elementAt(i).toString();
                }
                // Rows are joined with '#', and the leading '#' is removed by keeping the text
                // after the first one.
                Controlesdata = Controlesdata.substring(Controlesdata.indexOf("#") + 1);
                String gpsdata, cameradata;

                // The GPS and camera flags are passed to the preview as text.
                if (gpsflag) {
                    gpsdata = "true";
                } else {
                    gpsdata = "false";
                }
                if (CameraFlag) {
                    cameradata = "true";
                } else {
                    cameradata = "false";
                }

                String formdata = formName + "^^FFFFFF^Form^none^^^1^2";
                Intent intent = new Intent(OpenDirectQueryActivity.this, PreviewActivity.class);
                intent.putExtra("ControleData", Controlesdata);
                intent.putExtra("GPSData", gpsdata);
                intent.putExtra("CameraData", cameradata);
                // PreviewActivity reads the header entry (text at field 4), as the submit builds it.
                intent.putExtra("HeadData", "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=0,Y=0}^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" + et_heading.getMeasuredHeight() + "^True^0,0");
                startActivity(intent);
            }
        } else {
            // The widget arrays are rebuilt by every DynamicTables call, so the clicked view is
            // matched by identity against the current arrays.
            for (int i = 0; i < Controlecount; i++) {
                if (v == img_addControle[i]) {
                    // Records the icon position, then takes the label's y so the control lines up
                    // with its label, and opens the picker in add mode.
                    int[] Location = new int[2];
                    img_addControle[i].getLocationInWindow(Location);
                    xloc = Location[0];
                    yloc = Location[1];

                    int[] EtLocation = new int[2];
                    et_label[i].getLocationInWindow(EtLocation);
                    int etxloc = EtLocation[0];
                    int etyloc = EtLocation[1];

                    yloc = etyloc;

                    editflag = false;
                    ControleDialog(OpenDirectQueryActivity.this, i);
                } else if (v == imgEdit[i]) {
                    // Fields 3 and 0 of the control part are the type and name that the properties
                    // dialog needs to reopen in edit mode.
                    String[] datastr = VecControlesData.elementAt(i).substring(VecControlesData.elementAt(i).indexOf("$") + 1).split("\\^");
                    editflag = true;
                    ControlePropertiesDialog(OpenDirectQueryActivity.this, i, datastr[3], datastr[0]);
                } else if (v == imgDelete[i]) {
                    // Custom combos are guarded by dependentmap. Example: CustA1 with count 1 is a
                    // parent and cannot be deleted. Deleting its child, whose field 5 is CustA1,
                    // removes the key because the count is 1, and CustA1 can then be deleted.
                    boolean retflag = false;
                    String cntag = VecControlesData.elementAt(i).toString().split("\\$")[1].toString();
                    if (!cntag.equals("NA") && cntag.split("\\^")[3].equalsIgnoreCase("CustomeComboBox")) {
                        if (dependentmap.containsKey(cntag.split("\\^")[0])) {
                            if (dependentmap.get(cntag.split("\\^")[0]) > 0) {
                                retflag = true;
                            } else {
                                dependentmap.remove(cntag.split("\\^")[0]);
                            }
                        } else if (dependentmap.containsKey(cntag.split("\\^")[5])) {
                            int VL = dependentmap.get(cntag.split("\\^")[5]);
                            if (VL > 1) {
                                VL--;
                                dependentmap.put(cntag.split("\\^")[5], VL);
                            } else {
                                dependentmap.remove(cntag.split("\\^")[5]);
                            }
                        }
                    }
                    if (retflag) {
                        Toast.makeText(getApplicationContext(), "Please Delete Dependencies First", Toast.LENGTH_SHORT).show();
                    } else {
                        // An empty row has no name to clean up; only the count drops.
                        if (cntag.equals("NA")) {
                            Controlecount--;
                        } else {
                            String cntname = cntag.substring(0, cntag.indexOf("^"));
                            Controlecount--;

                            // Cleanup is by name, in table settings, visibility items, the report
                            // maps and the names vector. It happens only when the names vector
                            // reaches past this row.
                            if (VecControleNames.size() > 0) {
                                if (VecControleNames.size() > i) {
                                    if (tblSettingNames.contains(cntname)) {
                                        tblSettingNames.removeElement(cntname);
                                    }
                                    hash_visi_cont.remove(cntname);
                                    if (Generalreportmap.size() > 0) {
                                        Generalreportmap.remove(cntname);
                                    }
                                    if (GISreportmap.size() > 0) {
                                        GISreportmap.remove(cntname);
                                        GISreportmap1.remove(cntname);
                                    }
                                    if (DrillDownreportmap.size() > 0) {
                                        DrillDownreportmap.remove(cntname);
                                        DrillDownreportmap1.remove(cntname);
                                    }
                                    VecControleNames.remove(cntname);
                                }
                            }
                        }
                        // Removing the row moves later rows up. A table left empty gets one
                        // placeholder row, so DynamicTables has a row to build.
                        VecControlesData.remove(i);

                        if (Controlecount == 0) {
                            Controlecount++;
                            VecControlesData.add("Label$" + "NA");

                        }

                        if (Controlecount > 0) {
                            DynamicTables();
                        } else {
                            Controlecount++;
                            DynamicTables();
                        }
                    }
                }
            }
        }
    }

	/*
	 * Shows a dialog where the user picks a dependent entry for a control, then stores
	 * the generated control data and refreshes the tables.
	 */
	public void DependentDialog(Activity ctx,final Vector<String> arrvec,final int pos, final String Custname,final String ComboBoxName, final String lblName)
	{
		final Dialog dialogbox2 = new Dialog(ctx);
		dialogbox2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox2.setContentView(R.layout.dbcontrole_prop);
		dialogbox2.setCancelable(true);

		System.out.println("Spinner------");
		final Spinner spn_list = (Spinner) dialogbox2.findViewById(R.id.spn_list);

		// Position 0 of arrvec is treated as a prompt, and OK refuses it.
		ArrayAdapter<String> adp_list = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, arrvec);
		adp_list.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn_list.setAdapter(adp_list);
System.out.println("arrvec========"+arrvec);
		Button btn_Ok = (Button) dialogbox2.findViewById(R.id.btn_Ok);		
		btn_Ok.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				if(spn_list.getSelectedItemPosition() != 0)
				{	
					// Find the first unused control name for this prefix
					int i = 0; 
					// Numbering starts at 0 here. Example: with CustX0 taken, the new name is
					// CustX1.
					String contrtag = Custname + i;
			    	while(VecControleNames.contains(contrtag))
			    	{
			    		i++;
			    		contrtag = Custname + i;
			    	}
			    	VecControleNames.add(contrtag);
			    	
			    	DependentID = spn_list.getSelectedItem().toString();
			    	
			    	// The chosen parent gains one dependant; the first child stores 1.
			    	int VL = 1;	
			        if (dependentmap.containsKey(DependentID))
					{	
						VL = dependentmap.get(DependentID)+ 1;
					}
			        dependentmap.put(DependentID, VL);
					
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);		
					// The parent id goes in field 5, and the three '#' placeholders are left for
					// DynamicTables to fill with width, height and row position.
					ControleString = contrtag + "^#^{X="+xcor+",Y="+ycor+"}^" + ComboBoxName + "^^"+DependentID +"^FFFFFF^Microsoft Sans Serif^10^000000^False^False^False^#^1^False^Yes^Invalid Selection" + "^^^^#";
								
					// Replace everything after the first '$' with the new control definition
					String data = VecControlesData.elementAt(pos).toString();
					data = data.substring(0, data.indexOf("$")+1) + ControleString;
					VecControlesData.setElementAt(data, pos);

					// Set only after the entry is stored, because the label watcher reads this
					// row's control part when it fires, and the new control is kept that way.
					et_label[pos].setText(lblName);
			        
			        if(Controlecount > 0)
					{
						DynamicTables();
					}
					else
					{		
						Controlecount = Controlecount + 1;
						DynamicTables();
					}
			        
					// dialogbox1 is the picker opened by ControleDialog; closing it returns
					// straight to the form.
					if(dialogbox1.isShowing())
					{
						dialogbox1.dismiss();
					}
					
					dialogbox2.dismiss();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please Select DependentID",  Toast.LENGTH_SHORT).show();
				}
				
			}	
		});	
		
		dialogbox2.show();
	}

	/*
	 * Builds the control-picker dialog and handles the clicks that add custom and dependent
	 * controls to the form at the given position.
	 */
	public void ControleDialog(final Activity ctx, final int pos) {

		// Kept in a field so the properties and dependent dialogs can close the picker after they
		// save.
		dialogbox1 = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox1.setContentView(R.layout.controls_list_box1);
		dialogbox1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogbox1.setCancelable(true);

		LinearLayout ll_customecontrol = (LinearLayout) dialogbox1.findViewById(R.id.ll_customecontrol);
		EditText et_Name = (EditText) dialogbox1.findViewById(R.id.et_name);
		TextView tv_Head = (TextView) dialogbox1.findViewById(R.id.tv_Head);
		ImageView iv_close = (ImageView) dialogbox1.findViewById(R.id.iv_close);

		Button btn_Label = (Button) dialogbox1.findViewById(R.id.btn_Label);
		Button btn_Textbox = (Button) dialogbox1.findViewById(R.id.btn_Textbox);
		Button btn_Password = (Button) dialogbox1.findViewById(R.id.btn_Password);
		Button btn_numeric = (Button) dialogbox1.findViewById(R.id.btn_numeric);
		Button btn_TextArea = (Button) dialogbox1.findViewById(R.id.btn_TextArea);
		Button btn_date = (Button) dialogbox1.findViewById(R.id.btn_date);
		Button btn_CheckBox = (Button) dialogbox1.findViewById(R.id.btn_CheckBox);
		Button btn_RadioButton = (Button) dialogbox1.findViewById(R.id.btn_RadioButton);
		Button btn_DropDownList = (Button) dialogbox1.findViewById(R.id.btn_DropDownList);
		Button btn_radioButton = (Button) dialogbox1.findViewById(R.id.btn_checkboxlist);

		// One button per custom control, aligned by index with VecCustControlName.
		btn_control = new Button[VecCustControlName.size()];

		LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < VecCustControlName.size(); i++) {

			ImageView iv = new ImageView(this);
			iv.setLayoutParams(ll_params);
			iv.setBackgroundResource(R.drawable.cust_controls_bottom);

			btn_control[i] = new Button(this);
			btn_control[i].setText("  " + VecCustControlName.elementAt(i).toString().trim());
			btn_control[i].setTextColor(Color.parseColor("#000000"));
			btn_control[i].setGravity(Gravity.LEFT);
			btn_control[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.cust_controls, 0, 0, 0);
			btn_control[i].setBackgroundResource(R.drawable.buttonselectionforcust);
			ll_customecontrol.addView(btn_control[i]);

			btn_control[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Finds which custom button was pressed, by identity.
					for (int s = 0; s < VecCustControlName.size(); s++) {
						if (v == btn_control[s]) {

							String strs;
							String controlstatus = "";
							String Dependent_Control = "";

							// Reopens the database closed in onCreate and reads this control's
							// status and its parent type.
							db = dbh.getWritableDatabase();
							strs = "SELECT Control_Status , Dependent_Control FROM Customecontrol_TABLE where " + "Control_Name" + " =?";
							Cursor c11 = db.rawQuery(strs, new String[] { String.valueOf(VecCustControlName.elementAt(s)) });

							if (c11.getCount() > 0) {
								c11.moveToNext();
								controlstatus = c11.getString(0);
								Dependent_Control = c11.getString(1);
							}
							c11.close();
							db.close();

							if (controlstatus.equalsIgnoreCase("Independent")) {

								// Numbering starts at 1. Example: custom control "Area" with
								// CustArea1 taken becomes CustArea2.
								int i = 1;
								String contrtag = "Cust" + VecCustControlName.elementAt(s) + i;
								while (VecControleNames.contains(contrtag)) {
									i++;
									contrtag = "Cust" + VecCustControlName.elementAt(s) + i;
								}

								VecControleNames.add(contrtag);
								if (!SpinnrNamesmap.containsKey(contrtag)) {
									SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);
								}

								int xcor = Math.round(xloc);
								int ycor = Math.round(yloc);

								// Field 4 holds the custom control's name, and an empty field 5
								// marks a control with no parent.
								ControleString = contrtag + "^#^{X=" + xcor + ",Y=" + ycor + "}^" + "CustomeComboBox" + "^" + VecCustControlName.elementAt(s) + "^" + "" + "^FFFFFF^Microsoft Sans Serif^10^000000^False^False^False" + "^#^" + "1" + "^False^Yes^Invalid Selection" + "^^^^#";
								String data = VecControlesData.elementAt(pos).toString();
								data = data.substring(0, data.indexOf("$") + 1) + ControleString;
								VecControlesData.setElementAt(data, pos);

								et_label[pos].setText(VecCustControlName.elementAt(s).toString());
								lastcontroleName = contrtag;
								// Remembers this control so that a dependent control picked next
								// is chained to it.
								custcntlind = 1;

								if (Controlecount > 0) {
									DynamicTables();
								} else {
									Controlecount++;
									DynamicTables();
								}

								if (dialogbox1.isShowing()) {
									dialogbox1.dismiss();
								}
								continue;
							} else {

								int i = 1;
								String contrtag = "Cust" + VecCustControlName.elementAt(s).toString() + i;
								while (VecControleNames.contains(contrtag)) {
									i++;
									contrtag = "Cust" + VecCustControlName.elementAt(s).toString() + i;
								}
								// Dependent_Control is stored with a prefix, and only the text
								// after the first '_' is compared. With no '_', indexOf gives -1
								// and the whole text is kept.
								Dependent_Control = Dependent_Control.substring(Dependent_Control.indexOf("_") + 1);

								// Chains to the previous custom control when one was just added
								// and its name starts with this control's parent type. Example:
								// after CustArea1, a control whose parent type is "Area" points at
								// CustArea1 and raises its count.
								if (custcntlind == 1 && ((lastcontroleName).startsWith(Dependent_Control))) {
									
									
									System.out.println("lastcontroleName=="+lastcontroleName);

									VecControleNames.add(contrtag);
									if (!SpinnrNamesmap.containsKey(contrtag)) {
										SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);
									}
									int VL1 = 1;

									if (dependentmap.containsKey(lastcontroleName)) {
										VL1 = (Integer) dependentmap.get(lastcontroleName);
										VL1 += 1;

									}
									dependentmap.put(lastcontroleName, VL1);

									int xcor = Math.round(xloc);
									int ycor = Math.round(yloc);

									ControleString = contrtag + "^#^{X=" + xcor + ",Y=" + ycor + "}^" + "CustomeComboBox" + "^" + VecCustControlName.elementAt(s) + "^" + lastcontroleName + "^FFFFFF^Microsoft Sans Serif^10^000000^False^False^False" + "^#^" + "1" + "^False^Yes^Invalid Selection" + "^^^^#";
									String data = VecControlesData.elementAt(pos).toString();
									data = data.substring(0, data.indexOf("$") + 1) + ControleString;
									VecControlesData.setElementAt(data, pos);

									et_label[pos].setText(VecCustControlName.elementAt(s).toString());
									lastcontroleName = contrtag;

									if (Controlecount > 0) {
										DynamicTables();
									} else {
										Controlecount++;
										DynamicTables();
									}

									if (dialogbox1.isShowing()) {
										dialogbox1.dismiss();
									}

								} else {
									
									// Otherwise the whole parent chain is created. Example, with
									// no names taken: for type Z with parent Y, and Y with
									// independent parent X, the row at pos becomes Z pointing at
									// CustY1. Rows for CustY1 and CustX1 are inserted after it,
									// and each new parent gains a count.
									String Dvalue = Dependent_Control;
									String controle = "";
									String contrtagA = "";
									Vector<String> vectdepcntls = new Vector<String>();
									int cntpos = pos - 1;
									vectdepcntls.add(VecCustControlName.elementAt(s).toString());
									vectdepcntls.add(Dependent_Control);
									VecControleNames.add(contrtag);
									if (!SpinnrNamesmap.containsKey(contrtag)) {
										SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);
									}

									int D = 1;
									String contrtagDvalue = "Cust" + Dvalue + D;
									while (VecControleNames.contains(contrtagDvalue)) {
										D++;
										contrtagDvalue = "Cust" + Dvalue + D;
									}
									int VL1 = 1;
									if (dependentmap.containsKey(contrtagDvalue)) {
										VL1 = (Integer) dependentmap.get(contrtagDvalue);
										VL1 += 1;
									}
									dependentmap.put(contrtagDvalue, VL1);

									int xcor = Math.round(xloc);
									int ycor = Math.round(yloc);

									ControleString = contrtag + "^#^{X=" + xcor + ",Y=" + ycor + "}^" + "CustomeComboBox" + "^" + VecCustControlName.elementAt(s) + "^" + contrtagDvalue + "^FFFFFF^Microsoft Sans Serif^10^000000^False^False^False" + "^#^" + "1" + "^False^Yes^Invalid Selection" + "^^^^#";
									String data = VecControlesData.elementAt(pos).toString();
									data = data.substring(0, data.indexOf("$") + 1) + ControleString;
									VecControlesData.setElementAt(data, pos);

									controle = Dvalue;
									contrtagA = contrtagDvalue;
									// Walk the chain of dependent controls and add one entry per level
									while (!getDependentValues(Dvalue).equals("NA")) {

										// NODATA marks an independent parent: it ends the chain
										// with an empty parent field. NA, returned for a name
										// missing from the table, stops the loop before another
										// row is added.
										if (getDependentValues(Dvalue).equalsIgnoreCase("NODATA")) {
											Dvalue = "";
										} else {
											vectdepcntls.add(getDependentValues(Dvalue));
											Dvalue = getDependentValues(Dvalue);
										}
										contrtagA = contrtagDvalue;
										if (Dvalue.length() != 0) {
											int j = 1;
											contrtagDvalue = "Cust" + Dvalue + j;
											while (VecControleNames.contains(contrtagDvalue)) {
												j++;
												contrtagDvalue = "Cust" + Dvalue + j;
											}
											int VL = 1;
											if (dependentmap.containsKey(contrtagDvalue)) {
												VL = (Integer) dependentmap.get(contrtagDvalue);
												VL += 1;
											}
											dependentmap.put(contrtagDvalue, VL);
										} else {
											contrtagDvalue = "";
										}
										VecControleNames.add(contrtagA);
										if (!SpinnrNamesmap.containsKey(contrtagA)) {
											SpinnrNamesmap.put(contrtagA, contrtagA + "ID^" + contrtagA);
										}

										xcor = Math.round(xloc);
										ycor = Math.round(yloc);

										String ControleStringA = contrtagA + "^#^{X=" + xcor + ",Y=" + ycor + "}^" + "CustomeComboBox" + "^" + controle + "^" + contrtagDvalue + "^FFFFFF^Microsoft Sans Serif^10^000000^False^False^False" + "^#^" + "1" + "^False^Yes^Invalid Selection" + "^^^^#";
										String dataA = "Label$" + ControleStringA;

										// Each parent row goes right after the previous one,
										// starting just below pos, and raises the row count.
										cntpos++;
										addvaluesinVect(VecControlesData, cntpos, dataA);

										Controlecount++;
										controle = Dvalue;
										if (Dvalue.equalsIgnoreCase("NODATA")) {
											break;
										}
									}
									// Reverses the rows from pos to the end, so with no rows
									// below, Z, Y, X become X, Y, Z and the topmost parent comes
									// first.
									setorderofcustomecontrol(pos);
									if (Controlecount > 0) {
										DynamicTables();
									} else {
										Controlecount++;
										DynamicTables();
									}
									// vectdepcntls lists the child first, [Z, Y, X], so walking it
									// backwards labels rows pos to cntpos+1 parent first, matching
									// the reversed rows. Each setText fires that row's label
									// watcher.
									int a = vectdepcntls.size() - 1;
									for (int k = pos; k <= cntpos + 1; k++) {
										
										et_label[k].setText(vectdepcntls.elementAt(a));
										a--;
									}

									// The chain is complete, so the next custom control starts a
									// new one.
									lastcontroleName = "";
									custcntlind = 0;

								}
							}
							System.out.println("VecControlesData=========" + VecControlesData);
							System.out.println("dependentmap====" + dependentmap);

					

							if (dialogbox1.isShowing()) {

								dialogbox1.dismiss();

							}

						}
					}

				}
			});
		}

		// Each built-in button opens the properties dialog with a type tag. The tag becomes '^'
		// field 3, and getView and the OK builder switch on it.
		btn_Label.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ControlePropertiesDialog(ctx, pos, "lbl", "Label");
			}
		});

		btn_Textbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ControlePropertiesDialog(ctx, pos, "txtbox", "Text Box");
			}
		});

		btn_Password.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "password", "Password Box");
			}
		});

		btn_numeric.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "numarictextbox", "Numeric Text Box");
			}
		});

		btn_TextArea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "TextArea", "Text Area");
			}
		});

		btn_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "calender", "Calender");
			}
		});

		btn_CheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "checkbox", "Check Box");
			}
		});

		btn_RadioButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "RadioButtonList", "Radio Button List");
			}
		});

		btn_DropDownList.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "ComboBox", "Drop Down");
			}
		});

		btn_radioButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "checklist", "Check List");
			}
		});

		iv_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogbox1.dismiss();
			}
		});

		// Overrides the earlier setCancelable(true): the picker closes only through its close icon
		// or after a save.
		dialogbox1.setCancelable(false);
		dialogbox1.show();
	}

	/**
	 * Opens the properties dialog for row Position with type ControlTag. In edit mode it prefills
	 * fields from the row's control part. On OK it validates, builds the control part, updates
	 * VecControleNames and the item and visibility maps, and rebuilds the table.
	 */
	public void ControlePropertiesDialog(final Activity ctx, final int Position, final String ControlTag, String ControleName)
	{
		// Item rows, visibility rows and saved items start fresh for each opening.
		items_count = 0;
		visiCount = 1;
		VecItemsData.removeAllElements();
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		final Dialog dialogbox = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.controle_properties_tabs);
		dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogbox.setCancelable(true);

		TextView tv_controleName = (TextView) dialogbox.findViewById(R.id.tv_controleName);
		tv_controleName.setText(ControleName);
		final EditText et_name = (EditText) dialogbox.findViewById(R.id.et_name);
		final EditText cb_text = (EditText) dialogbox.findViewById(R.id.cb_text);
		final Button btn_tab1 = (Button) dialogbox.findViewById(R.id.btn_tab1);
		final LinearLayout ll_Tab1 = (LinearLayout) dialogbox.findViewById(R.id.ll_Tab1);
		final Button btn_tab2 = (Button) dialogbox.findViewById(R.id.btn_tab2);
		final LinearLayout ll_Tab2 = (LinearLayout) dialogbox.findViewById(R.id.ll_Tab2);
		final Button btn_tab3 = (Button) dialogbox.findViewById(R.id.btn_tab3);
		final LinearLayout ll_Tab3 = (LinearLayout) dialogbox.findViewById(R.id.ll_Tab3);

		final TextView tv_defvalue = (TextView) dialogbox.findViewById(R.id.tv_defvalue);
		final EditText et_defvalue = (EditText) dialogbox.findViewById(R.id.et_defvalue);
		final EditText et_num_defvalue = (EditText) dialogbox.findViewById(R.id.et_num_defvalue);
		final EditText et_minlength = (EditText) dialogbox.findViewById(R.id.et_minlength);

		final LinearLayout ll_should = (LinearLayout) dialogbox.findViewById(R.id.ll_should);

		final CheckBox cb_Should = (CheckBox) dialogbox.findViewById(R.id.cb_Should);
		final EditText et_should = (EditText) dialogbox.findViewById(R.id.et_should);

		btn_visi_AddCont = (Button) dialogbox.findViewById(R.id.btn_visi_AddCont);
		btn_visi_AddCont.setVisibility(View.GONE);
		// Adds a visibility row only when at least one row has a control chosen and not every
		// item-bearing control is used yet. The current rows are saved first, then rebuilt one row
		// longer and refilled from the saved maps.
		btn_visi_AddCont.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				int count = 0;
				for (int i = 0; i < visiCount; i++)
				{
					if (spn_visible_cont[i].getSelectedItemPosition() != 0)
					{
						count++;
					}
				}
				if (count == 0)
				{
					Toast.makeText(getApplicationContext(), "Please Select at least One Control....", Toast.LENGTH_SHORT).show();
				}
				else
				{
					if (visiCount == hash_visi_cont.size())
					{
						Toast.makeText(getApplicationContext(), "All Controles are Added....", Toast.LENGTH_SHORT).show();
					}
					else
					{
						if (savevisibilityTab())
						{
							addflag = true;
							visiCount++;
							SetVisibilityTab();
							SetsavevisibilityData();
						}
					}
				}
			}
		});
		ll_Visible = (LinearLayout) dialogbox.findViewById(R.id.ll_Visible);
		swt_tab = (ToggleButton) dialogbox.findViewById(R.id.switch_compat2);

		ll_Tab1.setVisibility(View.VISIBLE);
		ll_Tab2.setVisibility(View.GONE);
		ll_Tab3.setVisibility(View.GONE);
		btn_tab1.setBackgroundColor(Color.parseColor("#0089D1"));
		btn_tab1.setTextColor(Color.WHITE);
		btn_tab2.setBackgroundResource(R.drawable.alert_box1);
		btn_tab2.setTextColor(Color.BLACK);
		btn_tab3.setBackgroundResource(R.drawable.alert_box1);
		btn_tab3.setTextColor(Color.BLACK);
		btn_tab1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AndOrflag = false;
				ll_Tab1.setVisibility(View.VISIBLE);
				ll_Tab2.setVisibility(View.GONE);
				ll_Tab3.setVisibility(View.GONE);
				btn_tab1.setBackgroundColor(Color.parseColor("#0089D1"));
				btn_tab1.setTextColor(Color.WHITE);
				btn_tab2.setBackgroundResource(R.drawable.alert_box1);
				btn_tab2.setTextColor(Color.BLACK);
				btn_tab3.setBackgroundResource(R.drawable.alert_box1);
				btn_tab3.setTextColor(Color.BLACK);
			}
		});
		btn_tab2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The validation tab is refused for these types.
				if (ControlTag.equals("lbl") || ControlTag.equals("calender") || ControlTag.equals("checkbox") || ControlTag.equals("RadioButtonList") || ControlTag.equals("ComboBox") || ControlTag.equals("checklist"))
				{
					Toast.makeText(getApplicationContext(), "Validation Not Available for this Control..", Toast.LENGTH_SHORT).show();
				}
				else
				{
					AndOrflag = false;
					ll_Tab1.setVisibility(View.GONE);
					ll_Tab2.setVisibility(View.VISIBLE);
					ll_Tab3.setVisibility(View.GONE);

					btn_tab1.setBackgroundResource(R.drawable.alert_box1);
					btn_tab1.setTextColor(Color.BLACK);
					btn_tab2.setBackgroundColor(Color.parseColor("#0089D1"));
					btn_tab2.setTextColor(Color.WHITE);
					btn_tab3.setBackgroundResource(R.drawable.alert_box1);
					btn_tab3.setTextColor(Color.BLACK);
				}
			}
		});
		btn_tab3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The visibility tab needs at least one earlier control with items to depend on.
				if (hash_visi_cont.size() > 0)
				{
					AndOrflag = true;
					ll_Tab1.setVisibility(View.GONE);
					ll_Tab2.setVisibility(View.GONE);
					ll_Tab3.setVisibility(View.VISIBLE);

					btn_tab1.setBackgroundResource(R.drawable.alert_box1);
					btn_tab1.setTextColor(Color.BLACK);

					btn_tab2.setBackgroundResource(R.drawable.alert_box1);
					btn_tab2.setTextColor(Color.BLACK);

					btn_tab3.setBackgroundColor(Color.parseColor("#0089D1"));
					btn_tab3.setTextColor(Color.WHITE);
					SetVisibilityTab();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Controls not Available..", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Checked means no visibility rule: the rows and the add button are hidden, and OK appends
		// "NA" as the last field.
		swt_tab.setChecked(true);
		swt_tab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					ll_Visible.setVisibility(View.GONE);
					btn_visi_AddCont.setVisibility(View.GONE);

				}
				else
				{
					ll_Visible.setVisibility(View.VISIBLE);
					btn_visi_AddCont.setVisibility(View.VISIBLE);

				}

			}
		});

		// Names allow only letters and digits, with no spaces, up to 50 characters; a paste
		// containing any other character is dropped whole.
		et_name.setFilters(new InputFilter[] { new InputFilter()//Name filter for validation
		{
			@Override
			public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend)
			{
				if (src.equals(""))
				{ // for backspace
					return src;
				}
				if (src.toString().matches("[a-zA-Z0-9]+"))
				{
					return src;
				}
				return "";
			}
		}, new InputFilter.LengthFilter(50) });
		// Default values may also hold spaces and ( ) . ? : ;, up to 100 characters; '^', '$', '|'
		// and '#' are never accepted.
		et_defvalue.setFilters(new InputFilter[] { new InputFilter()//default value filter
		{
			@Override
			public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend)
			{
				if (src.equals(""))
				{ // for backspace
					return src;
				}
				if (src.toString().matches("[a-zA-Z0-9 ().?:;]+"))
				{
					return src;
				}
				return "";
			}
		}, new InputFilter.LengthFilter(100) });

		cb_text.setFilters(new InputFilter[] { new InputFilter()//text filter for validations
		{
			@Override
			public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend)
			{
				if (src.equals(""))
				{ // for backspace
					return src;
				}
				if (src.toString().matches("[a-zA-Z0-9 .?()']+"))
				{
					return src;
				}
				return "";
			}
		}, new InputFilter.LengthFilter(100) });

		// Declarations for Validations

		LinearLayout ll_fontstyle = (LinearLayout) dialogbox.findViewById(R.id.ll_fontstyle);

		LinearLayout ll_numricvalidation = (LinearLayout) dialogbox.findViewById(R.id.ll_numricvalidation);

		// Null Validations
		final EditText et_num_Error_Message = (EditText) dialogbox.findViewById(R.id.et_num_Error_Message);

		// Value Validations
		final RadioGroup rg_num_value = (RadioGroup) dialogbox.findViewById(R.id.rg_num_value);

		LinearLayout ll_num_value = (LinearLayout) dialogbox.findViewById(R.id.ll_num_value);

		LinearLayout ll_num_length = (LinearLayout) dialogbox.findViewById(R.id.ll_num_length);
		final RadioButton rb_num_value = (RadioButton) dialogbox.findViewById(R.id.rb_num_value);
		final RadioButton rb_num_length = (RadioButton) dialogbox.findViewById(R.id.rb_num_length);

		final EditText Et_num_min = (EditText) dialogbox.findViewById(R.id.Et_num_min);
		final EditText Et_num_max = (EditText) dialogbox.findViewById(R.id.Et_num_max);
		final EditText et_value_Error_Message = (EditText) dialogbox.findViewById(R.id.et_value_Error_Message);

		// Length Validation
		final EditText et_numlength_maxlength = (EditText) dialogbox.findViewById(R.id.et_numlength_maxlength);

		final CheckBox cb_num_Allownull = (CheckBox) dialogbox.findViewById(R.id.cb_num_Allownull);

		final CheckBox cb_bold = (CheckBox) dialogbox.findViewById(R.id.cb_bold);
		final CheckBox cb_italic = (CheckBox) dialogbox.findViewById(R.id.cb_italic);
		final CheckBox cb_underline = (CheckBox) dialogbox.findViewById(R.id.cb_underline);

		LinearLayout ll_Allownull = (LinearLayout) dialogbox.findViewById(R.id.ll_Allownull);

		final CheckBox cb_Allownull = (CheckBox) dialogbox.findViewById(R.id.cb_Allownull);
		final EditText et_Error_Message = (EditText) dialogbox.findViewById(R.id.et_Error_Message);

		et_Error_Message.setFilters(new InputFilter[] { new InputFilter()
		{
			@Override
			public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend)
			{
				if (src.equals(""))
				{ // for backspace
					return src;
				}
				if (src.toString().matches("[a-zA-Z0-9 _.?]+"))
				{
					return src;
				}
				return "";
			}
		}, new InputFilter.LengthFilter(50) });

		final EditText et_maxlength = (EditText) dialogbox.findViewById(R.id.et_maxlength);
		// Shows the extra text field while the box is checked
		cb_Should.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{

					et_should.setVisibility(View.VISIBLE);

				}
				else
				{

					et_should.setVisibility(View.GONE);

				}
			}
		});

		// Max length accepts digits only, at most three.
		et_maxlength.setFilters(new InputFilter[] { new InputFilter()
		{
			@Override
			public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend)
			{
				if (src.equals(""))
				{ // for backspace
					return src;
				}
				if (src.toString().matches("[0-9]+"))
				{
					return src;
				}
				return "";
			}
		}, new InputFilter.LengthFilter(3) });
		LinearLayout ll_items = (LinearLayout) dialogbox.findViewById(R.id.ll_items);

		TextView tv_Advance = (TextView) dialogbox.findViewById(R.id.tv_Advance);

		Button btn_Add = (Button) dialogbox.findViewById(R.id.btn_Add);
		tbl_items = (TableLayout) dialogbox.findViewById(R.id.tbl_items);
		// In edit mode the row's control part is split on '^' so that each type can prefill its
		// own fields.
		String editdataSpilt[] = null;
		if (editflag)
		{
			String Editdata = VecControlesData.elementAt(Position).toString();
			Editdata = Editdata.substring(Editdata.indexOf("$") + 1);
			editdataSpilt = Editdata.split("\\^");
		}

		if (ControlTag.equals("lbl"))
		{
			ll_Allownull.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			cb_text.setVisibility(View.VISIBLE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			if (editflag)
			{
				// Fields 10, 11 and 12 are bold, underline and italic, and the three checkboxes
				// are restored from them.
				et_name.setText(editdataSpilt[0].toString());
				cb_text.setText(editdataSpilt[4].toString());
				if (editdataSpilt[10].equalsIgnoreCase("True"))
				{
					cb_bold.setChecked(true);
				}
				if (editdataSpilt[12].equalsIgnoreCase("True"))
				{
					cb_italic.setChecked(true);
				}
				if (editdataSpilt[11].equalsIgnoreCase("True"))
				{
					cb_underline.setChecked(true);
				}
			}
		}
		else if (ControlTag.equals("txtbox"))
		{
			cb_text.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			et_minlength.setVisibility(View.VISIBLE);
			tv_Advance.setVisibility(View.GONE);
			tv_defvalue.setVisibility(View.VISIBLE);
			et_maxlength.setVisibility(View.VISIBLE);
			et_defvalue.setVisibility(View.VISIBLE);
			ll_should.setVisibility(View.VISIBLE);
			if (editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				et_defvalue.setText(editdataSpilt[4].toString());
				// Text box layout: field 4 default value, 16 allow-null YES/NO, 17 error message,
				// 20 max length. The OK builder writes fields 17 to 20 with a leading space, so
				// the max length is trimmed here.
				et_maxlength.setText(editdataSpilt[20].toString().trim());
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					et_Error_Message.setVisibility(View.VISIBLE);
					et_maxlength.setVisibility(View.VISIBLE);
					cb_Allownull.setChecked(false);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
			}
		}
		else if (ControlTag.equals("checkbox"))
		{
			cb_text.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			if (editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				cb_text.setText(editdataSpilt[4].toString());
			}
		}
		else if (ControlTag.equals("RadioButtonList"))
		{
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			// One blank item row first; in edit mode AddItems runs again with the saved item
			// count.
			items_count = 1;
			AddItems(ControlTag);
			if (editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				String items[] = editdataSpilt[5].split("\\,");
				items_count = items.length;
				AddItems(ControlTag);
				for (int i = 0; i < items_count; i++)
				{
					et_Items[i].setText(items[i]);
				}
			}
		}
		else if (ControlTag.equals("ComboBox"))
		{
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.VISIBLE);
			items_count = 1;
			AddItems(ControlTag);
			if (editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				String items[] = editdataSpilt[5].split("\\,");
				items_count = items.length;
				AddItems(ControlTag);
				for (int i = 0; i < items_count; i++)
				{
					// Items are stored as "id-name", and the id and name filters reject '-', so
					// the first '-' is the separator. Example: "1-Yes" gives id 1 and name Yes.
					et_Id[i].setText(items[i].substring(0, items[i].indexOf("-")));
					et_Items[i].setText(items[i].substring(items[i].indexOf("-") + 1));
				}
			}
		}
		else if (ControlTag.equals("calender"))
		{
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			if (editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
			}
		}
		else if (ControlTag.equals("numarictextbox"))
		{
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.VISIBLE);
			rg_num_value.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			tv_defvalue.setVisibility(View.VISIBLE);
			et_num_defvalue.setVisibility(View.VISIBLE);

			// Numeric fields start with nulls allowed; edit mode unchecks the box when field 16 is
			// NO.
			cb_num_Allownull.setChecked(true);
			if (editflag)
			{
				System.out.println("editdataSpilt[21]...." + editdataSpilt[21]);
				et_name.setText(editdataSpilt[0].toString());
				et_num_defvalue.setText(editdataSpilt[4].toString());
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_num_Allownull.setChecked(false);
					et_num_Error_Message.setText(editdataSpilt[17].toString());
					et_num_Error_Message.setVisibility(View.VISIBLE);
					rg_num_value.setVisibility(View.VISIBLE);

					// Numeric layout: 18 max, 19 min, 20 value error, 21 "Value" or "Length", 22
					// max length.
					if (editdataSpilt[21].toString().equalsIgnoreCase("Value"))
					{
						rb_num_value.setChecked(true);
						ll_num_value.setVisibility(View.VISIBLE);
						Et_num_max.setText(editdataSpilt[18].toString());
						Et_num_min.setText(editdataSpilt[19].toString());
						et_value_Error_Message.setText(editdataSpilt[20].toString());
					}
					else
					{
						rb_num_length.setChecked(true);
						ll_num_length.setVisibility(View.VISIBLE);
						et_numlength_maxlength.setText(editdataSpilt[22].toString());
					}
				}
			}
		}
		else if (ControlTag.equals("password"))
		{
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			if (editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				// Password max length is field 18, as the general branch of the OK builder writes
				// it.
				et_maxlength.setText(editdataSpilt[18].toString());
			}
		}
		else if (ControlTag.equals("TextArea"))
		{
			et_maxlength.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			if (editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_Allownull.setChecked(false);
					et_maxlength.setVisibility(View.VISIBLE);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
					et_maxlength.setText(editdataSpilt[18].toString());
				}
			}
		}
		else if (ControlTag.equals("checklist"))
		{
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			items_count = 1;
			AddItems(ControlTag);
			if (editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				String items[] = editdataSpilt[5].split("\\,");
				items_count = items.length;
				AddItems(ControlTag);
				for (int i = 0; i < items_count; i++)
				{
					et_Items[i].setText(items[i]);

				}
			}
		}

		cb_Allownull.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Unchecking allow-null shows the error message field; checking it clears and
				// hides the field.
				if (!isChecked)
				{
					et_Error_Message.setVisibility(View.VISIBLE);
				}
				else
				{
					et_Error_Message.setText("");
					et_Error_Message.setHint("Error Message");
					et_Error_Message.setVisibility(View.GONE);

				}
			}
		});

		cb_num_Allownull.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Allowing nulls hides the whole value/length block. Disallowing shows the message
				// field and the value/length choice, with both detail panels closed until a button
				// is picked.
				if (isChecked)
				{
					et_num_Error_Message.setVisibility(View.GONE);
					rg_num_value.setVisibility(View.GONE);
					ll_num_value.setVisibility(View.GONE);
					ll_num_length.setVisibility(View.GONE);
				}
				else
				{
					et_num_Error_Message.setVisibility(View.VISIBLE);
					rg_num_value.setVisibility(View.VISIBLE);
					ll_num_value.setVisibility(View.GONE);
					ll_num_length.setVisibility(View.GONE);

				}
			}
		});

		rb_num_value.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					ll_num_value.setVisibility(View.VISIBLE);
				}
				else
				{
					ll_num_value.setVisibility(View.GONE);
				}
			}
		});

		rb_num_length.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					ll_num_length.setVisibility(View.VISIBLE);
				}
				else
				{
					ll_num_length.setVisibility(View.GONE);
				}
			}
		});

		btn_Add.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Saves the typed rows to VecItemsData before the rebuild, so setItems can put
				// them back.
				GetItemsdata();
				items_count++;
				AddItems(ControlTag);
			}
		});
		System.out.println("AdvSpinner..." + AdvSpinner.size());
		tv_Advance.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The advanced dialog needs at least one ComboBox saved earlier to offer as a
				// control.
				if (AdvSpinner.size() > 0)
				{
					AdvancedSpinnerDialog(ctx);
				}
				else
				{
					Toast.makeText(OpenDirectQueryActivity.this, "Controls Not Available", Toast.LENGTH_SHORT).show();
				}
			}
		});

		ImageView btn_Ok = (ImageView) dialogbox.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				int xcor, ycor;
				Boolean validateflag = true;
				if (et_name.getText().toString().trim().length() == 0)
				{
					et_name.setError("Please Enter Name");
					validateflag = false;
				}
				else if (!editflag && VecControleNames.contains(et_name.getText().toString().trim()))
				{
					et_name.setError("Control Name Already Exist");
					validateflag = false;
				}
				else
				{
					if (ControlTag.equals("txtbox"))
					{

						if (cb_Allownull.isChecked())
						{

						}
						else
						{
							if (et_Error_Message.getText().toString().trim().length() == 0)
							{
								et_Error_Message.setError("Please Enter Error Message");
								validateflag = false;
							}
						}
					}
					else if (ControlTag.equals("RadioButtonList"))
					{
						for (int i = 0; i < items_count; i++)
						{
							if (et_Items[i].getText().toString().trim().length() == 0)
							{
								et_Items[i].setError("Please Item Name");
								validateflag = false;
								break;
							}
						}
					}
					else if (ControlTag.equals("ComboBox"))
					{
						// Rejects a repeated id and marks the first repeat found.
						Vector vecrep = new Vector();
						for (int i = 0; i < items_count; i++)
						{
							if (vecrep.contains(et_Id[i].getText().toString().trim()))
							{
								et_Id[i].setError("This Value Already Used..");
								validateflag = false;
								break;
							}
							vecrep.add(et_Id[i].getText().toString().trim());
						}
						for (int i = 0; i < items_count; i++)
						{
							if (et_Items[i].getText().toString().trim().length() == 0)
							{
								et_Items[i].setError("Please Item Name");
								validateflag = false;
								break;
							}
							else if (et_Id[i].getText().toString().trim().length() == 0)
							{
								et_Id[i].setError("Please Item value");
								validateflag = false;
								break;
							}
						}
					}
					else if (ControlTag.equals("checkbox"))
					{
						if (cb_text.getText().toString().trim().length() == 0)
						{
							cb_text.setError("Please Enter Text");
							validateflag = false;
						}
					}
					else if (ControlTag.equals("numarictextbox"))
					{
						if (cb_num_Allownull.isChecked())
						{
						}
						else
						{
							if (et_num_Error_Message.getText().toString().trim().length() == 0)
							{
								et_num_Error_Message.setError("Please Enter Null Error Message");
								validateflag = false;
							}
							else
							{
								if (rb_num_value.isChecked())
								{
									if (Et_num_min.getText().toString().trim().length() == 0)
									{
										Et_num_min.setError("Please Enter Min Length.");
										validateflag = false;
									}
									else if (Et_num_max.getText().toString().trim().length() == 0)
									{
										Et_num_max.setError("Please Enter Max Length.");
										validateflag = false;
									}
									else if (Integer.parseInt(Et_num_max.getText().toString().trim()) < Integer.parseInt(Et_num_min.getText().toString().trim()))
									{
										Et_num_min.setError("Min Value Not Grater Then Maximum Value.");
										validateflag = false;
									}
									else if (et_value_Error_Message.getText().toString().trim().length() == 0)
									{
										et_value_Error_Message.setError("Please Enter Error Message.");
										validateflag = false;
									}
								}
								else if (rb_num_length.isChecked())
								{
									if (et_numlength_maxlength.getText().toString().trim().length() == 0 || Integer.parseInt(et_numlength_maxlength.getText().toString()) == 0)
									{
										et_numlength_maxlength.setError("Please Enter Max Length.");
										validateflag = false;
									}
								}
								else if (!rb_num_value.isChecked() || !rb_num_length.isChecked())
								{
									validateflag = false;
								}
							}
						}
					}
					else if (ControlTag.equals("password"))
					{
						if (et_maxlength.getText().toString().trim().length() == 0 || Integer.parseInt(et_maxlength.getText().toString().trim()) == 0)
						{
							et_maxlength.setError("Please Enter Max Length.");
							validateflag = false;
						}
					}
					else if (ControlTag.equals("TextArea"))
					{
						if (cb_Allownull.isChecked())
						{

						}
						else
						{
							if (et_Error_Message.getText().toString().trim().length() == 0)
							{
								et_Error_Message.setError("Please Enter Error Message");
								validateflag = false;
							}
						}
					}
					else if (ControlTag.equals("checklist"))
					{

						for (int i = 0; i < items_count; i++)
						{
							if (et_Items[i].getText().toString().trim().length() == 0)
							{
								et_Items[i].setError("Please Item Name");
								validateflag = false;
								break;
							}
						}
					}

					// When visibility is on, the visibility rows must save cleanly before anything
					// else is stored.
					if (!swt_tab.isChecked())
					{
						System.out.println("Validating Visiblity Tab");
						if (!savevisibilityTab())
						{
							validateflag = false;
						}
						else
						{
							if (hash_visi_Saved.containsValue(""))
							{
								Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
								validateflag = false;
							}
						}
					}
					if (validateflag)
					{
						xcor = Math.round(xloc);
						ycor = Math.round(yloc);
						String itemsdata = "";
						String allownull = "YES";
						String numallownull = "YES";
						String visi_cont = "";
						boolean fnbold = false, fnitalic = false, fnUnline = false;
						// Items are joined with ',', ComboBox items as "id-name". Example: ids 1
						// and 2 with names Yes and No give "1-Yes,2-No" once the leading ',' is
						// cut.
						if (items_count != 0)
						{
							for (int i = 0; i < items_count; i++)
							{
								if (ControlTag.equals("ComboBox"))
								{
									itemsdata = itemsdata + "," + et_Id[i].getText().toString().trim();
									itemsdata = itemsdata + "-" + et_Items[i].getText().toString().trim();
								}
								else
								{
									itemsdata = itemsdata + "," + et_Items[i].getText().toString().trim();
								}
								visi_cont = visi_cont + "," + et_Items[i].getText().toString().trim();
							}
							itemsdata = itemsdata.substring(itemsdata.indexOf(",") + 1);
							visi_cont.substring(visi_cont.indexOf(",") + 1);
							if (itemsdata.length() > 0)
							{
								// Any control with items becomes a choice for later visibility
								// rules.
								hash_visi_cont.put(et_name.getText().toString().trim(), itemsdata);
							}
						}
						if (cb_bold.isChecked())
						{
							fnbold = true;
						}
						if (cb_italic.isChecked())
						{
							fnitalic = true;
						}
						if (cb_underline.isChecked())
						{
							fnUnline = true;
						}
						if (!cb_Allownull.isChecked())
						{
							allownull = "NO";
						}
						if (!cb_num_Allownull.isChecked())
						{
							numallownull = "NO";
						}
						// "Length" is stored unless the value button is checked.
						String ValidationType = "";
						if (rb_num_value.isChecked())
						{
							ValidationType = "Value";
						}
						else
						{
							ValidationType = "Length";
						}
						// The numeric max length defaults to "100" when its box is empty.
						String value = "100";
						if (et_numlength_maxlength.getText().toString().trim().length() > 0)
						{
							value = et_numlength_maxlength.getText().toString().trim();
						}
						if (editflag)
						{
							// When VecControleNames has an entry at Position, editing keeps it
							// aligned with VecControlesData and re-keys the hash_visi_cont entry
							// under the current name. Remove then put moves the entry to the end
							// of the LinkedHashMap's order.
							if (Position < VecControleNames.size())
							{
								hash_visi_cont.remove(VecControleNames.elementAt(Position));
								if (itemsdata.length() > 0)
									hash_visi_cont.put(et_name.getText().toString().trim(), itemsdata);
								VecControleNames.setElementAt(et_name.getText().toString().trim(), Position);
							}
						}
						else
						{
							VecControleNames.add(et_name.getText().toString().trim());
						}
						String maxlength;
						// 150 is used only for an empty box on a TextArea. An empty box on other
						// types stays empty, and "0" is kept as typed.
						if (et_maxlength.getText().toString().trim().length() == 0 && (et_maxlength.getText().toString().trim().equals("0") || ControlTag.equals("TextArea")))
						{
							maxlength = "150";
						}
						else
						{
							maxlength = et_maxlength.getText().toString().trim();
						}
						// Each branch writes '^' fields in this order: name, '#' width, location,
						// type, text or default, items, colours and font, bold, underline, italic,
						// '#' height, then the type's own fields, ending in '#'.
						if (ControlTag.equals("numarictextbox"))
						{
							ControleString = et_name.getText().toString().trim() + "^" + "#^{X=" + xcor + "," + "Y=" + ycor + "}" + "^" + ControlTag + "^" + (et_num_defvalue.getText().toString()) + "^" + itemsdata + "^" + "ffffff^Microsoft Sans Serif^10^000000^" + fnbold + "^" + fnUnline + "^" + fnitalic + "^#^1^^" + numallownull + "^" + et_num_Error_Message.getText().toString() + "^" + Et_num_max.getText().toString().trim() + "^" + Et_num_min.getText().toString() + "^" + et_value_Error_Message.getText().toString() + "^" + ValidationType + "^" + value + "^#";
						}
						else if (ControlTag.equalsIgnoreCase("txtbox"))
						{
							ControleString = et_name.getText().toString().trim() + "^" + "#^{X=" + xcor + "," + "Y=" + ycor + "}" + "^" + ControlTag + "^" + (et_defvalue.getText().toString()) + "^" + itemsdata + "^" + "ffffff^Microsoft Sans Serif^10^000000^" + fnbold + "^" + fnUnline + "^" + fnitalic + "^#^1^^" + allownull + "^ " + et_Error_Message.getText().toString() + "^ " + Et_num_max.getText().toString().trim() + "^ " + Et_num_min.getText().toString() + "^ " + et_maxlength.getText().toString() + "^#";
						}
						else if (ControlTag.equals("RadioButtonList"))
						{
							ControleString = et_name.getText().toString().trim() + "^" + "#^{X=" + xcor + "," + "Y=" + ycor + "}" + "^" + ControlTag + "^" + "^" + itemsdata + "^" + "ffffff^Microsoft Sans Serif^10^000000^" + fnbold + "^" + fnUnline + "^" + fnitalic + "^#^True^^" + "#";
						}
						else if (ControlTag.equalsIgnoreCase("ComboBox"))
						{
							String strs = "";
							// One "control_values_items" segment per advanced block, joined by
							// '|'. Example: a block on Colour with "1-Red" selected and item row
							// "a_x" gives "Colour_1-Red_a-x". With no blocks the result is empty.
							for (int i = 0; i < adv_main_count; i++)
							{
								strs = strs + "|" + spn_advcontrole[i].getSelectedItem().toString() + "_" + Mitemsdata(adv_mySpinner[i].getSelectedStrings()) + "_" + IitemsData(vec_adv_VecItems.get(i));
							}
							strs = strs.substring(strs.indexOf("|") + 1);
							System.out.println("strs====================" + strs);

							// Registers this ComboBox's items so that later ComboBoxes can base
							// advanced rules on it.
							AdvSpinner.put(et_name.getText().toString(), itemsdata);
							ControleString = et_name.getText().toString().trim() + "^" + "#^{X=" + xcor + "," + "Y=" + ycor + "}" + "^" + ControlTag + "^" + "^" + itemsdata + "^" + "ffffff^Microsoft Sans Serif^10^000000^" + fnbold + "^" + fnUnline + "^" + fnitalic + "^#^1^False^YES^Invalid Selection^^^" + strs + "^#";
							if (!SpinnrNamesmap.containsKey(et_name.getText().toString().trim()))
							{
								SpinnrNamesmap.put(et_name.getText().toString().trim(), et_name.getText().toString().trim() + "ID^" + et_name.getText().toString().trim());
							}
						}
						else if (ControlTag.equalsIgnoreCase("checkbox"))
						{
							ControleString = et_name.getText().toString().trim() + "^" + "#^{X=" + xcor + "," + "Y=" + ycor + "}" + "^" + ControlTag + "^" + cb_text.getText().toString().trim() + "^" + itemsdata + "^" + "ffffff^Microsoft Sans Serif^10^000000^" + fnbold + "^" + fnUnline + "^" + fnitalic + "^#^1^^" + allownull + "^" + et_Error_Message.getText().toString() + "^" + maxlength + "^#";
						}
						else if (ControlTag.equalsIgnoreCase("lbl"))
						{
							ControleString = et_name.getText().toString().trim() + "^" + "#^{X=" + xcor + "," + "Y=" + ycor + "}" + "^" + ControlTag + "^" + cb_text.getText().toString().trim() + "^" + itemsdata + "^" + "ffffff^Microsoft Sans Serif^10^000000^" + fnbold + "^" + fnUnline + "^" + fnitalic + "^#^1^^" + allownull + "^" + et_Error_Message.getText().toString() + "^" + maxlength + "^#";
						}
						else
						{
							ControleString = et_name.getText().toString().trim() + "^" + "#^{X=" + xcor + "," + "Y=" + ycor + "}" + "^" + ControlTag + "^" + "^" + itemsdata + "^" + "ffffff^Microsoft Sans Serif^10^000000^" + fnbold + "^" + fnUnline + "^" + fnitalic + "^#^1^^" + allownull + "^" + et_Error_Message.getText().toString() + "^" + maxlength + "^#";
						}
						if (!swt_tab.isChecked())
						{
							System.out.println("swt_tab is not checked....");
							System.out.println("hash_visi_Saved......." + hash_visi_Saved);
							System.out.println("hash_visi_Saved1......." + hash_visi_Saved1);
							// Serialises the rows as "name|items|toggle", joined by '!'. Example:
							// two rows give "A|x,y|true!B|z|true", because the last toggle is
							// stored as "true".
							Set<String> saveset = hash_visi_Saved.keySet();
							String visi_savecon[] = saveset.toArray(new String[saveset.size()]);
							String visibledata = "";
							String visiitems = "";
							for (int j = 0; j < visi_savecon.length; j++)
							{
								List<String> listcont = hash_visi_Saved.get(visi_savecon[j]);
								visiitems = "";
								for (int k = 0; k < listcont.size(); k++)
								{
									visiitems = visiitems + "," + listcont.get(k).toString();
								}
								visiitems = visiitems.substring(visiitems.indexOf(",") + 1);
								visibledata = visibledata + "!" + visi_savecon[j] + "|" + visiitems + "|" + hash_visi_Saved1.get(visi_savecon[j]);
							}
							visibledata = visibledata.substring(visibledata.indexOf("!") + 1);
							ControleString = ControleString + "^" + visibledata;
						}
						else
						{
							ControleString = ControleString + "^" + "NA";
						}
						System.out.println("ControleString................" + ControleString);
						// Keeps the label part and its '$', and replaces only the control part.
						String data = VecControlesData.elementAt(Position).toString();
						data = data.substring(0, data.indexOf("$") + 1);
						data = data + ControleString;
						VecControlesData.setElementAt(data, Position);
						if (Controlecount > 0)
						{
							DynamicTables();
						}
						else
						{
							Controlecount++;
							DynamicTables();
						}
						// Closes the picker if this save came from it, and ends any custom-control
						// chain.
						if (dialogbox1 != null && dialogbox1.isShowing())
						{
							dialogbox1.dismiss();
						}
						custcntlind = 0;
						dialogbox.dismiss();
					}
				}
			}
		});
		ImageView btn_cancel = (ImageView) dialogbox.findViewById(R.id.btn_cancel);

		btn_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Cancelling an add returns to a fresh picker, while cancelling an edit just
				// closes. The add path needs dialogbox1 to have been set by ControleDialog.
				if (editflag)
				{
				}
				else
				{
					dialogbox1.dismiss();
					ControleDialog(ctx, Position);
				}
				dialogbox.dismiss();
			}
		});

		dialogbox.setCancelable(false);
		dialogbox.show();
	}

////////////////////////////////////////////////////////////////////////////////////////////	
	public void GetItemsdata()
	{
		// Takes each row as "id - name". Rows of non-ComboBox types have an empty id box, which
		// gives " - name".
		VecItemsData.removeAllElements();
		for(int i=0;i<items_count;i++)
		{
			VecItemsData.add(et_Id[i].getText().toString().trim()+" - "+
			et_Items[i].getText().toString().trim());
		}
	}
////////////////////////////////////////////////////////////////////////////////////////////	
	public void AddItems(final String ControlTag)
	{	
		// Rebuilds items_count rows. All row arrays are replaced, so the delete listener matches
		// the clicked view against the current itemDelete array.
		tbl_items.removeAllViews();
		tr_Items = new TableRow[items_count];
		et_Items = new EditText[items_count];
		et_Id = new EditText[items_count];
		itemDelete = new ImageView[items_count];
		itemRadio = new ImageView[items_count];
		
		// Layout parameters for the table rows and their cells
		TableRow.LayoutParams trparams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		trparams.gravity = Gravity.CENTER;
		trparams.weight = 3.0f;
		
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		lblparams.gravity = Gravity.CENTER;
		lblparams.weight = 2.0f;
		
		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		imgparams.gravity = Gravity.CENTER_VERTICAL;
		imgparams.weight = 0.5f;
		for(int i=0;i<items_count;i++)
		{
			tr_Items[i] = new TableRow(this);
			tr_Items[i].setLayoutParams(trparams);
			
			et_Items[i] = new EditText(this);
			et_Id[i] = new EditText(this);
			itemDelete[i] = new ImageView(this);
			itemRadio[i] = new ImageView(this);
			
			et_Items[i].setHint("Item Name");
			et_Items[i].setHintTextColor(Color.GRAY);
			et_Items[i].setTextColor(Color.BLACK);
			et_Items[i].setLayoutParams(lblparams);
			// Item names accept letters, digits and spaces, up to 20 characters.
			et_Items[i].setFilters(new InputFilter[]{
					new InputFilter() 
					{
					@Override
					public CharSequence filter(CharSequence src, int start,
							int end, Spanned dst, int dstart, int dend) {
						if (src.equals("")) { // for backspace
							return src;
						}
						if (src.toString().matches("[a-zA-Z0-9 ]+")) {
							return src;
						}
						return "";
					}
				},new InputFilter.LengthFilter(20)
			});
			
			
			et_Id[i].setHint("value");
			et_Id[i].setHintTextColor(Color.GRAY);
			et_Id[i].setTextColor(Color.BLACK);
			et_Id[i].setLayoutParams(lblparams);
			et_Id[i].setFilters(new InputFilter[]{
					new InputFilter() 
					{
					@Override
					public CharSequence filter(CharSequence src, int start,
							int end, Spanned dst, int dstart, int dend) {
						
						if (src.equals("")) { // for backspace
							return src;
						}
						
						if (src.toString().matches("[a-zA-Z0-9]+")) {
							return src;
						}
						return "";
					}
				},new InputFilter.LengthFilter(20)
					
			});
					
			//setting images
			itemRadio[i].setImageResource(R.drawable.radio_button);
			itemRadio[i].setLayoutParams(imgparams);
			
			itemDelete[i].setImageResource(R.drawable.delete);
			itemDelete[i].setLayoutParams(imgparams);
			itemDelete[i].setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Delete takes a snapshot of the rows, removes the clicked one and rebuilds;
					// deleting the only row leaves one blank row.
					for(int j=0;j<items_count;j++)
					{
						if(v == itemDelete[j])
						{
							GetItemsdata();
							VecItemsData.removeElementAt(j);
							items_count--;
							if(items_count ==0)
							{
								items_count = items_count+1;
							}
							AddItems(ControlTag);
						}
					}
				}
			});
			
			// ComboBox rows show an id box then the name, RadioButtonList rows show a radio icon
			// instead of an id, and checklist rows show the name only.
			if(ControlTag.equals("ComboBox"))
			{
				tr_Items[i].addView(et_Id[i]);
			}
			else if(ControlTag.equals("RadioButtonList"))
			{
				tr_Items[i].addView(itemRadio[i]);
			}
			tr_Items[i].addView(et_Items[i]);
			
			tr_Items[i].addView(itemDelete[i]);
			tbl_items.addView(tr_Items[i]);
		}
		
		
		// Typed values come back only when a snapshot exists; a fresh dialog keeps its blank rows.
		if(VecItemsData.size()>0)
		{
			setItems(ControlTag);
		}
	}
////////////////////////////////////////////////////////////////////////////////////////////
	public void setItems(String ControlTag)
	{
		System.out.println("VecItemsData=="+VecItemsData);
		// There must be no more snapshot entries than rows. Each entry splits on '-': part 0 is
		// the id, used only for ComboBox, and part 1 is the name.
		for(int i=0;i<VecItemsData.size();i++)
		{
			String itemdta[] = VecItemsData.elementAt(i).toString().split("\\-");
			if(ControlTag.equals("ComboBox"))
			{
				et_Id[i].setText(itemdta[0].trim());
			}
			et_Items[i].setText(itemdta[1].trim());
		}
	}
////////////////////////////////////////////////////////////////////////////////////////////
	public String gettodaydate() 
	{ 
		Calendar c = Calendar.getInstance();

		final String mYear = "" + c.get(Calendar.YEAR);
		String mnth = "" + (c.get(Calendar.MONTH) + 1);
		String day = "" + c.get(Calendar.DAY_OF_MONTH);

		// Month and day get a leading zero, so the date part is always dd/MM/yyyy.
		if (mnth.length() == 1) 
		{
		 mnth = "0" + mnth;
		}
		if (day.length() == 1)
		{
		day = "0" + day;
		}

		String AMPM = "AM"; 
		Calendar timer = Calendar.getInstance();
		int hr = timer.getTime().getHours();
		int mm = timer.getTime().getMinutes();
		int ss = timer.getTime().getSeconds();

		// Hour 0 becomes 12 AM, 12 stays 12 PM, and 13 becomes 1 PM. Minutes and seconds are not
		// padded, so 5 past shows as ":5:".
		if (hr >= 12) 
		{ 
			AMPM = "PM";
		}
		if (hr > 12) 
		{ 
			hr = hr - 12;
		}
		if (hr == 0)
		{
			hr = 12;
		}

		// The result has the shape "dd/MM/yyyy h:m:s AM" or "PM", and it is sent as Desing_Date
		// and LastUpdatedDate.
		String strDate = day + "/" + mnth + "/" + mYear+" " + hr
		+":" + mm + ":" + ss + " " + AMPM;
		
		
		return strDate;
	}
//	//////////////////////////////////////////////////////////////////////////////////////////////////////
	public boolean Validate()
	{
		boolean ret = true;
		if(VecControlesData.size()>0)
		{
			for(int i=0;i<VecControlesData.size();i++)
			{
			// Each entry holds at least two '$'-separated fields: the label text, then the
			// control. "NA" in either field, or an unset "Label" label, fails validation with a
			// message. An empty list also fails, but without a message.
			String[] dataarr = VecControlesData.elementAt(i).split("\\$");
				// The "Label" placeholder means the row's label was never typed; MyEditText
				// replaces it with a "lbl..." label part on the first text change.
				if(dataarr[0].toString().trim().equalsIgnoreCase("NA")||dataarr[0].toString().trim().equalsIgnoreCase("Label")) 
				{
					ret = false;
					Toast.makeText(this, "Please Change Label Text" , Toast.LENGTH_LONG).show();
					return ret;
				}
				
				if(dataarr[1].toString().trim().equalsIgnoreCase("NA")) 
				{
					ret = false;
					Toast.makeText(this, "Please Add Controle" , Toast.LENGTH_LONG).show();
					return ret;
				}
			}
		}
		else
		{
			ret = false;
		}
		return ret;
	}
	//////////////////////////////////
	
	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) 
	{
		if(v == tg_gps)
		{  
			if(gpsflag)
			{
				gpsflag = false ;
				img_dynamic_gps.setBackgroundResource(R.drawable.gps2);
			}
			else
			{
				gpsflag = true;
			img_dynamic_gps.setBackgroundResource(R.drawable.gps1);
			}
		}
		else if(v == tg_camera)
		{
			if(CameraFlag)
			{
				CameraFlag = false ;
				img_dynamic_camera.setBackgroundResource(R.drawable.cam2);
			}
			else
			{
				CameraFlag = true;
			img_dynamic_camera.setBackgroundResource(R.drawable.cam1);
			}
		}
		else
		{
		
		// Other boxes are looked up in cb_add, the control-name boxes of TableSettings. Each check
		// or uncheck moves chkcount by one, and the dialog's controls are then enabled again or
		// reset.
		for(int i=0;i<cb_add.length;i++)
		{
			if(v == cb_add[i])
			{
				if(isChecked)
				{
					chkcount = chkcount +1;
				}
				else
				{
					chkcount = chkcount -1;	
				}
				
				// While any box is checked, the OK icon and both radio buttons are usable, and the
				// message box is enabled only under the exception choice. With none checked, all
				// of them are reset.
				if(chkcount > 0)
				{
					iv_Ok.setVisibility(View.VISIBLE);
					rb_already.setEnabled(true);
					rb_exception.setEnabled(true);
					if(rb_exception.isChecked())
					{
						et_Message.setEnabled(true);
					}
				}
				else
				{
					iv_Ok.setVisibility(View.GONE);
					et_Message.setText("");
					et_Message.setEnabled(false);
					rb_already.setEnabled(false);
					rb_exception.setEnabled(false);
				}				
			}
		}	
		}
	}

	// Shows the dialog for choosing the table settings and restores the saved choices.......

	 public void TableSettings(Context ctx) {
	        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
	  	  	Dialog dialogbox;
	 	    dialogbox=new Dialog(ctx);
	 	    // Counting restarts for each opening. Restoring the saved choices further down checks
	 	    // the boxes through their listeners, and those listeners rebuild the count.
	 	    chkcount = 0;
	        dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogbox.setContentView(R.layout.table_settings);
			
			final ImageView iv_close = (ImageView) dialogbox.findViewById(R.id.iv_close);
			rg_setting = (RadioGroup) dialogbox.findViewById(R.id.rg_setting);
			rb_already = (RadioButton)  dialogbox.findViewById(R.id.rb_already);
			rb_exception = (RadioButton)  dialogbox.findViewById(R.id.rb_exception);
			iv_Ok = (ImageView)  dialogbox.findViewById(R.id.iv_Ok);
			iv_Ok.setVisibility(View.GONE);
			// Choosing exception with boxes checked opens a fresh message box; any other change
			// clears ExceptionMsg.
			rb_exception.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if (isChecked &&chkcount>0) {
						iv_Ok.setVisibility(View.VISIBLE);
						et_Message.setText("");
						et_Message.setEnabled(true);
					} else {
						ExceptionMsg="";
						et_Message.setText("");
						et_Message.setEnabled(false);
					}
				}
			});
			
			et_Message =(EditText) dialogbox.findViewById(R.id.et_Message);
			et_Message.setEnabled(false);
			
			LinearLayout ll_addcon = (LinearLayout) dialogbox.findViewById(R.id.ll_addcon);
			if(VecControleNames.size()>0){
				// One box per control name; all of them share the activity's onCheckedChanged.
				cb_add= new CheckBox[VecControleNames.size()];
				for(int i=0; i<VecControleNames.size();i++){
   		 		cb_add[i] = new CheckBox(this);
   		 		cb_add[i].setText(VecControleNames.elementAt(i).toString());
   		 		cb_add[i].setOnCheckedChangeListener(this);
   		 		ll_addcon.addView(cb_add[i]);
				}
			}

			cb_new_snp = (CheckBox) dialogbox.findViewById(R.id.cb_new_snp);
			// The fixed column names join PROP.USER.UID and the form name with a suffix.
			cb_new_snp.setText(PROP.USER.UID+"_"+formName+"_Sno");
			cb_new_snp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if (isChecked) {
						chkcount = chkcount + 1;
					} else {
						chkcount = chkcount - 1;
					}

					if (chkcount > 0) {
						iv_Ok.setVisibility(View.VISIBLE);
						rb_already.setEnabled(true);
						rb_exception.setEnabled(true);
						if (rb_exception.isChecked()) {
							et_Message.setEnabled(true);
						}
					} else {
						iv_Ok.setVisibility(View.GONE);
						et_Message.setText("");
						et_Message.setEnabled(false);
						rb_already.setEnabled(false);
						rb_exception.setEnabled(false);
					}

				}
			});

			cb_new_emp_Id = (CheckBox) dialogbox.findViewById(R.id.cb_new_emp_Id);
			cb_new_emp_Id.setText(PROP.USER.UID+"_"+formName+"_id");
			cb_new_emp_Id.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if (isChecked) {
						chkcount = chkcount + 1;
					} else {
						chkcount = chkcount - 1;
					}

					if (chkcount > 0) {
						iv_Ok.setVisibility(View.VISIBLE);
						rb_already.setEnabled(true);
						rb_exception.setEnabled(true);
						if (rb_exception.isChecked()) {
							et_Message.setEnabled(true);
						}
					} else {
						iv_Ok.setVisibility(View.GONE);
						et_Message.setText("");
						et_Message.setEnabled(false);
						rb_already.setEnabled(false);
						rb_exception.setEnabled(false);
					}

				}
			});
			
			cb_new_tran_Date = (CheckBox) dialogbox.findViewById(R.id.cb_new_tran_Date);
			cb_new_tran_Date.setText("TransactionDate");
			cb_new_tran_Date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if (isChecked) {
						chkcount = chkcount + 1;
					} else {
						chkcount = chkcount - 1;
					}

					if (chkcount > 0) {
						iv_Ok.setVisibility(View.VISIBLE);
						rb_already.setEnabled(true);
						rb_exception.setEnabled(true);
						if (rb_exception.isChecked()) {
							et_Message.setEnabled(true);
						}
					} else {
						iv_Ok.setVisibility(View.GONE);
						et_Message.setText("");
						et_Message.setEnabled(false);
						rb_already.setEnabled(false);
						rb_exception.setEnabled(false);
					}

				}
			});
			
			cb_new_tran_month = (CheckBox) dialogbox.findViewById(R.id.cb_new_tran_month);
			cb_new_tran_month.setText("TransactionMonth");
			cb_new_tran_month.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if (isChecked) {
						chkcount = chkcount + 1;
					} else {
						chkcount = chkcount - 1;
					}

					if (chkcount > 0) {
						iv_Ok.setVisibility(View.VISIBLE);
						rb_already.setEnabled(true);
						rb_exception.setEnabled(true);
						if (rb_exception.isChecked()) {
							et_Message.setEnabled(true);
						}
					} else {
						iv_Ok.setVisibility(View.GONE);
						et_Message.setText("");
						et_Message.setEnabled(false);
						rb_already.setEnabled(false);
						rb_exception.setEnabled(false);
					}

				}
			});
			
			cb_new_tran_year = (CheckBox) dialogbox.findViewById(R.id.cb_new_tran_year);
			cb_new_tran_year.setText("TransactionYear");
			cb_new_tran_year.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if (isChecked) {
						chkcount = chkcount + 1;
					} else {
						chkcount = chkcount - 1;
					}

					if (chkcount > 0) {
						iv_Ok.setVisibility(View.VISIBLE);
						rb_already.setEnabled(true);
						rb_exception.setEnabled(true);
						if (rb_exception.isChecked()) {
							et_Message.setEnabled(true);
						}
					} else {
						iv_Ok.setVisibility(View.GONE);
						et_Message.setText("");
						et_Message.setEnabled(false);
						rb_already.setEnabled(false);
						rb_exception.setEnabled(false);
					}

				}
			});
			
			cb_new_tran_Loc = (CheckBox) dialogbox.findViewById(R.id.cb_new_tran_Loc);
			cb_new_tran_Loc.setText(PROP.USER.UID+"_"+formName+"_EMPLOYEE_Location");
			cb_new_tran_Loc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if (isChecked) {
						chkcount = chkcount + 1;
					} else {
						chkcount = chkcount - 1;
					}

					if (chkcount > 0) {
						iv_Ok.setVisibility(View.VISIBLE);
						rb_already.setEnabled(true);
						rb_exception.setEnabled(true);
						if (rb_exception.isChecked()) {
							et_Message.setEnabled(true);
						}
					} else {
						iv_Ok.setVisibility(View.GONE);
						et_Message.setText("");
						et_Message.setEnabled(false);
						rb_already.setEnabled(false);
						rb_exception.setEnabled(false);
					}

				}
			});
			
			iv_Ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// OK needs one of the two modes to be picked, and then replaces
					// tblSettingNames with the checked names in box order.
					if(rb_already.isChecked()||rb_exception.isChecked()){
						tblSettingNames.removeAllElements();
						if(cb_new_snp.isChecked()){
							tblSettingNames.add(cb_new_snp.getText().toString());
						}
						if(cb_new_emp_Id.isChecked()){
							tblSettingNames.add(cb_new_emp_Id.getText().toString());
						}
						if(cb_new_tran_Date.isChecked()){
							tblSettingNames.add(cb_new_tran_Date.getText().toString());
						}
						if(cb_new_tran_month.isChecked()){
							tblSettingNames.add(cb_new_tran_month.getText().toString());
						}
						if(cb_new_tran_year.isChecked()){
							tblSettingNames.add(cb_new_tran_year.getText().toString());
						}
						if(cb_new_tran_Loc.isChecked()){
							tblSettingNames.add(cb_new_tran_Loc.getText().toString());
						}
						if(VecControleNames.size()>0){
							for(int i=0;i<cb_add.length;i++){
								if(cb_add[i].isChecked()){
									tblSettingNames.add(cb_add[i].getText().toString());
								}
							}
						}
						// Exception mode keeps the typed message, or falls back to a default text
						// when the box is blank.
						if(rb_exception.isChecked()){
							if(et_Message.getText().toString().trim().length()>0){
								ExceptionMsg=et_Message.getText().toString();
							}else{
								ExceptionMsg="Record Already Exists";
							}
						}
						dialogbox.dismiss();	
					}else{
						Toast.makeText(getApplicationContext(), "Please Select Type of Setting....", Toast.LENGTH_SHORT).show();
					}					
				}
			});
			// Restoring runs after every listener is set, so each setChecked(true) adds to
			// chkcount and shows the OK icon. Names that match no fixed box are matched against
			// the control boxes.
			if(tblSettingNames.size()>0){
				for(int i=0;i<tblSettingNames.size();i++){
					if(tblSettingNames.elementAt(i).equals(cb_new_snp.getText().toString())){	
						cb_new_snp.setChecked(true);	
					}else if(tblSettingNames.elementAt(i).equals(cb_new_emp_Id.getText().toString())){	
						cb_new_emp_Id.setChecked(true);	
					}else if(tblSettingNames.elementAt(i).equals("TransactionDate")){	
						cb_new_tran_Date.setChecked(true);	
					}else if(tblSettingNames.elementAt(i).equals("TransactionMonth")){	
						cb_new_tran_month.setChecked(true);	
					}else if(tblSettingNames.elementAt(i).equals("TransactionYear")){	
						cb_new_tran_year.setChecked(true);	
					}else if(tblSettingNames.elementAt(i).equals(cb_new_tran_Loc.getText().toString())){	
						cb_new_tran_Loc.setChecked(true);	
					}else{
						for(int x=0; x<cb_add.length;x++){
							if(cb_add[x].getText().toString().equals(tblSettingNames.elementAt(i))){
								cb_add[x].setChecked(true);	
							}
						}
					}					
				}
				// A stored message means exception mode was the last choice.
				if(ExceptionMsg.toString().trim().length()>0){
					rb_exception.setChecked(true);
					et_Message.setText(ExceptionMsg);	
				}else{
					rb_already.setChecked(true);
				}
			}			
			iv_close.setOnClickListener(new View.OnClickListener() {
		      @Override
		      public void onClick(View v) {
		    	  dialogbox.dismiss();      	
		      }
		     });
			dialogbox.setCancelable(false);
			dialogbox.show();	        
	    }


/**
 * Opens the general report dialog, with one row per control name and an editable header text. On
 * OK it rebuilds Generalreportmap in row order, using the hint for any header left blank, and
 * stores the report title.
 */
public void GenReportView(final Context c)
{	
	TableRow[] trow_reportview = new TableRow[VecControleNames.size()];
	TextView[] tv_reportview = new TextView[VecControleNames.size()];
	et_reportview = new EditText[VecControleNames.size()];
	final Dialog dialogbox = new Dialog(c,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialogbox.setContentView(R.layout.newpage_reports);
	dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    et_GenReportname = (EditText) dialogbox.findViewById(R.id.et_GenReportname);	
    // A blank title falls back to the form name.
    if(generalformname.trim().length()==0)
    	generalformname=formName;
    et_GenReportname.setText(generalformname);
    et_GenReportname.setSelection(et_GenReportname.getText().length());
    			
   ImageView iv_report_Ok = (ImageView)dialogbox.findViewById(R.id.iv_report_Ok);
   TextView tv_Reportname = (TextView) dialogbox.findViewById(R.id.tv_Reportname);
   tv_Reportname.setText("General Report Setting");
   TableLayout tbl_Reportview   = (TableLayout)dialogbox.findViewById(R.id.tbl_Reportview);
   TableRow.LayoutParams trow = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,
           2f);
   trow.gravity = Gravity.CENTER;
   TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,LayoutParams.FILL_PARENT, 1f);
   lblparams.gravity = Gravity.LEFT;
   
   TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(0,LayoutParams.FILL_PARENT, (float) 0.5);
   lblparams1.gravity = Gravity.RIGHT;
   

   
  TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT, 1f);
  lbl_params.gravity = Gravity.CENTER_VERTICAL;
  lbl_params.gravity = Gravity.CENTER;

 TableRow.LayoutParams lbl_params1 = new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT, 1f);
 lbl_params1.gravity = Gravity.CENTER;

  TableRow trow_reportviewhead = new TableRow(this);
  trow_reportviewhead.setLayoutParams(trow);
  TextView tv_head1 =new TextView(this);
  tv_head1.setText("Column Name");
  tv_head1.setTypeface(null,Typeface.BOLD);
  tv_head1.setTextColor(Color.BLACK);
  tv_head1.setBackgroundResource(R.drawable.dynamic_table3);
  tv_head1.setGravity(Gravity.CENTER);
  tv_head1.setLayoutParams(lblparams);
  
  
  TextView tv_head2 =new TextView(this);
  tv_head2.setText("Header Text");
  tv_head2.setTypeface(null,Typeface.BOLD);
  tv_head2.setTextColor(Color.BLACK);
  tv_head2.setBackgroundResource(R.drawable.dynamic_table3);
  tv_head2.setGravity(Gravity.CENTER);
  tv_head2.setLayoutParams(lblparams);
  trow_reportviewhead.addView(tv_head1);
  trow_reportviewhead.addView(tv_head2);
  tbl_Reportview.addView(trow_reportviewhead);
   
   for(int i=0;i<VecControleNames.size();i++)
   {    
	    trow_reportview[i] = new TableRow(this);
	    trow_reportview[i].setLayoutParams(trow);
	    tv_reportview[i]=new TextView(this);
	    et_reportview[i]=new EditText(this);
		LinearLayout ll_label = new LinearLayout(this);     	         
		ll_label.setLayoutParams(lblparams);
		tv_reportview[i].setText(VecControleNames.elementAt(i).toString());
    tv_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
    tv_reportview[i].setTextColor(Color.BLACK);
    tv_reportview[i].setLayoutParams(lbl_params);
    tv_reportview[i].setTextSize(18);
    ll_label.addView(tv_reportview[i]);
    trow_reportview[i].addView(ll_label);							     
	 
    LinearLayout ll = new LinearLayout(this);     	         
    ll.setLayoutParams(lblparams);
    ll.setBackgroundResource(R.drawable.dynamic_table); 
  
    	// Custom combos whose names start with these prefixes get a fixed header word; other
    	// controls default to their own name.
    	if (VecControleNames.elementAt(i).startsWith("CustDistrict"))
    	{
    		et_reportview[i].setHint("District");
    	}
    	else if (VecControleNames
				.elementAt(i).startsWith("CustBlock"))
		{
			et_reportview[i].setHint("Block");
		}
		else if (VecControleNames
				.elementAt(i).startsWith("CustGP"))
		{
			et_reportview[i].setHint("Gram Panchayat");
		}
		else if (VecControleNames
				.elementAt(i).startsWith("CustVillage"))
		{
			et_reportview[i].setHint("Village");
		}
		else if (VecControleNames
				.elementAt(i).startsWith("CustHabitation"))
		{
			et_reportview[i].setHint("Habitation");
		}
		else if (VecControleNames
				.elementAt(i).startsWith("CustMuni"))
		{
			et_reportview[i].setHint("Municipalities");
		}
		else if (VecControleNames
				.elementAt(i).startsWith("CustWard"))
		{
			et_reportview[i].setHint("Ward");
		}
		else
		{
		     	 et_reportview[i].setHint(VecControleNames.elementAt(i).toString());		     	 		     
		}		
	   // header text: letters, digits and spaces only, at most 20 characters
	   et_reportview[i].setFilters(new InputFilter[] {
				   new InputFilter() {
	   public CharSequence filter(CharSequence src, int start,int end, Spanned dst, int dstart, int dend) 
	     {
	        if(!src.equals("") && !src.toString().matches("[a-zA-Z0-9 ]+")){
	            return "";
	        }
	        return src;
	     }              
   }
	,new InputFilter.LengthFilter(20)});
	   et_reportview[i].setTextSize(18);
     et_reportview[i].setLayoutParams(lbl_params1);
     ll.addView(et_reportview[i]);
     trow_reportview[i].addView(ll);							     
     tbl_Reportview.addView(trow_reportview[i]);
   	
   }
   // Saved headers replace the hints by position: the k-th map key sets row k, so the map must
   // list names in VecControleNames order, which is how its OK handler writes them.
   if(Generalreportmap.size()>0)
   {
   Set<String> generalset=Generalreportmap.keySet(); 
   String[] general = generalset.toArray(new String[generalset.size()]);
  
	for(int k=0;k<general.length;k++)
	{
		if (general[k].startsWith("CustDistrict"))
    	{
    		et_reportview[k].setHint("District");
    	}
    	else if (general[k].startsWith("CustBlock"))
		{
			et_reportview[k].setHint("Block");
		}
		else if (general[k].startsWith("CustGP"))
		{
			et_reportview[k].setHint("Gram Panchayat");
		}
		else if (general[k].startsWith("CustVillage"))
		{
			et_reportview[k].setHint("Village");
		}
		else if (general[k].startsWith("CustHabitation"))
		{
			et_reportview[k].setHint("Habitation");
		}
		else if (general[k].startsWith("CustMuni"))
		{
			et_reportview[k].setHint("Municipalities");
		}
		else if (general[k].startsWith("CustWard"))
		{
			et_reportview[k].setHint("Ward");
		}
		else
		{
		     	 et_reportview[k].setHint(Generalreportmap.get(general[k]));		     	 		     
		}	
	}
   }
   ImageView iv_report_close = (ImageView) dialogbox.findViewById(R.id.iv_report_close);
   iv_report_close.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			dialogbox.dismiss();
		}
	});
   iv_report_Ok.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
		// Blank header cells store their hint, so every name gets an entry. Example: row "age"
		// left blank with hint "age" stores age mapped to "age".
		if(et_GenReportname.getText().toString().trim().length()!=0)
		{
			Generalreportmap.clear();
			generalformname=et_GenReportname.getText().toString().trim();
			
			for(int y=0;y<VecControleNames.size();y++)
			{
				if(et_reportview[y].getText().toString().trim().length()==0)					
					Generalreportmap.put(VecControleNames.elementAt(y),et_reportview[y].getHint().toString());
				else
					Generalreportmap.put(VecControleNames.elementAt(y),et_reportview[y].getText().toString().trim());					
				
			}
			dialogbox.dismiss();
		}
		else
		{
			Toast.makeText(getApplicationContext(), "Please Enter Report Heading..", Toast.LENGTH_SHORT).show();
		}
	}
});
   dialogbox.setCancelable(false);
   dialogbox.show();
}
	
	/**
	 * Opens the GIS report dialog. Tab 1 sets a header per control, as the general report does.
	 * Tab 2 lists only RadioButtonList, ComboBox and checklist controls, each with a header and a
	 * visibility box. OK rebuilds GISreportmap and GISreportmap1.
	 */
	public void GISReportView(final Context ctx)
	{
		
		// Reset here and set only when a list-type control is found below.
		gistab2flag=false;
		
		TableRow[] trow_reportview = new TableRow[VecControleNames.size()];
		TextView[] tv_reportview = new TextView[VecControleNames.size()];
		
		TableRow[] trow_tab2_reportview = new TableRow[VecControleNames.size()];
		// Tab 2 arrays are sized for every name but filled only at list-type rows; the other
		// indexes stay null.
		tv_tab2_reportview = new TextView[VecControleNames.size()];
		
		
		et_reportview = new EditText[VecControleNames.size()];
		et_tab2_reportview = new EditText[VecControleNames.size()];
		
		cb_reportview = new CheckBox[VecControleNames.size()];
		
		final Dialog dialogbox = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.newpage_gisreports);
		dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Button bt_report_tab1=(Button)dialogbox.findViewById(R.id.bt_report_tab1);
		Button bt_report_tab2=(Button)dialogbox.findViewById(R.id.bt_report_tab2);
		final TextView tv_report_tab1=(TextView)dialogbox.findViewById(R.id.tv_report_tab1);
		final TextView tv_report_tab2=(TextView)dialogbox.findViewById(R.id.tv_report_tab2);
		final LinearLayout ll_report_Tab1=(LinearLayout)dialogbox.findViewById(R.id.ll_report_Tab1);
		final LinearLayout ll_report_Tab2=(LinearLayout)dialogbox.findViewById(R.id.ll_report_Tab2);
		
		et_GISReportname = (EditText)dialogbox.findViewById(R.id.et_GenReportname);
		System.out.println("GISformname...."+GISformname);
		if(GISformname.trim().length()==0){
			GISformname = formName;
		}
		et_GISReportname.setText(GISformname);
		et_GISReportname.setSelection(et_GISReportname.getText().length());
		
		ImageView iv_report_Ok =(ImageView)dialogbox.findViewById(R.id.iv_report_Ok);
		
		TextView tv_Reportname = (TextView)dialogbox.findViewById(R.id.tv_Reportname);
		tv_Reportname.setText("GIS Report Setting");
		
		bt_report_tab1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tv_report_tab1.setVisibility(View.VISIBLE);
				tv_report_tab2.setVisibility(View.GONE);
				
				ll_report_Tab1.setVisibility(View.VISIBLE);
				ll_report_Tab2.setVisibility(View.GONE);
				
				
			}
		});
		
		bt_report_tab2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(gistab2flag){
					tv_report_tab1.setVisibility(View.GONE);
					tv_report_tab2.setVisibility(View.VISIBLE);
					
					ll_report_Tab1.setVisibility(View.GONE);
					ll_report_Tab2.setVisibility(View.VISIBLE);
				}else{
					Toast.makeText(getApplicationContext(), "Layers Not Available..", Toast.LENGTH_SHORT).show();
				}
				
				
			}
		});
		
		TableLayout tbl_Reportview = (TableLayout) dialogbox.findViewById(R.id.tbl_Reportview);

		TableRow.LayoutParams trow = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT,2f);
		trow.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams trow2 = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT,2.5f);
		trow.gravity = Gravity.CENTER;
		

		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,
				TableRow.LayoutParams.MATCH_PARENT, 1f);
		lblparams.gravity = Gravity.LEFT;

		TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(0,
				TableRow.LayoutParams.MATCH_PARENT, .5f);
		lblparams1.gravity = Gravity.RIGHT;
		
		TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.MATCH_PARENT, 1f);
		lbl_params.gravity = Gravity.CENTER_VERTICAL;
		lbl_params.gravity=Gravity.CENTER;
		

		TableRow.LayoutParams lbl_params1 = new TableRow.LayoutParams(0,
				TableRow.LayoutParams.WRAP_CONTENT, 1f);
		lbl_params1.gravity = Gravity.CENTER;
		
		

		TableRow trow_reportviewhead = new TableRow(this);
		trow_reportviewhead.setLayoutParams(trow);
		
		TextView tv_head1 = new TextView(this);
		tv_head1.setText("Column Name");
		tv_head1.setTypeface(null, Typeface.BOLD);
		tv_head1.setTextColor(Color.BLACK);
		tv_head1.setBackgroundResource(R.drawable.dynamic_table3);
		tv_head1.setGravity(Gravity.CENTER);
		tv_head1.setLayoutParams(lblparams);
		

		TextView tv_head2 = new TextView(this);
		tv_head2.setText("Header Text");
		tv_head2.setTypeface(null, Typeface.BOLD);
		tv_head2.setTextColor(Color.BLACK);
		tv_head2.setBackgroundResource(R.drawable.dynamic_table3);
		tv_head2.setGravity(Gravity.CENTER);
		tv_head2.setLayoutParams(lblparams);
		
		TextView hidden = new TextView(this);
	
		trow_reportviewhead.addView(tv_head1);
		trow_reportviewhead.addView(tv_head2);
		
		
		tbl_Reportview.addView(trow_reportviewhead);
		
		for(int i=0;i<VecControleNames.size();i++)
		{
			
			trow_reportview[i] = new TableRow(this);
			trow_reportview[i].setLayoutParams(trow);
			
			tv_reportview[i] = new TextView(this);
			et_reportview[i] = new EditText(this);
			
			
			LinearLayout ll_label=new LinearLayout(this);
			ll_label.setLayoutParams(lblparams);
			
			tv_reportview[i].setText(VecControleNames.elementAt(i).toString());
			tv_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			tv_reportview[i].setTextColor(Color.BLACK);
			tv_reportview[i].setLayoutParams(lbl_params);
			tv_reportview[i].setTextSize(18);
			
			ll_label.addView(tv_reportview[i]);
			
			trow_reportview[i].addView(ll_label);
			
			LinearLayout ll=new LinearLayout(this);
			ll.setLayoutParams(lblparams);
			ll.setBackgroundResource(R.drawable.dynamic_table);
			if(VecControleNames.elementAt(i).startsWith("CustDistrict"))
			{
				et_reportview[i].setHint("District");
			}
			else if(VecControleNames.elementAt(i).startsWith("CustBlock"))
			{
				et_reportview[i].setHint("Block");
				
			}
			else if(VecControleNames.elementAt(i).startsWith("CustGP")){
				et_reportview[i].setHint("Gram Panchayat");
			}
			else if(VecControleNames.elementAt(i).startsWith("CustVillage")){
				et_reportview[i].setHint("Village");
			}
			else if(VecControleNames.elementAt(i).startsWith("CustHabitation")){
				et_reportview[i].setHint("Habitation");
			}
			else if(VecControleNames.elementAt(i).startsWith("CustMuni")){
				et_reportview[i].setHint("Municipalities");
			}
			else if(VecControleNames.elementAt(i).startsWith("CustWard")){
				et_reportview[i].setHint("Ward");
			}
			else{
				et_reportview[i].setHint(VecControleNames.elementAt(i).toString());
			}
			InputFilter filter = new InputFilter() {
			        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			            if(!source.equals("")&& !source.toString().matches("[a-zA-Z0-9 ]+")){
			                return "";
			            }
			            return source;
			        }
			    };
			et_reportview[i].setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(20)});
			et_reportview[i].setTextSize(18);
			et_reportview[i].setLayoutParams(lbl_params1);
			ll.addView(et_reportview[i]);
			
			trow_reportview[i].addView(ll);
			
			tbl_Reportview.addView(trow_reportview[i]);
			
		}
		
		// Saved headers replace the hints by map position, which must follow VecControleNames
		// order.
		if(GISreportmap.size()>0){
			Set<String> generalset=GISreportmap.keySet();
			String[] general=generalset.toArray(new String[generalset.size()]);
			for(int k=0;k<general.length;k++){
				et_reportview[k].setHint(GISreportmap.get(general[k]));
			}
		}
		
		//----------------Layer Code-----------------------------
		
		TableLayout tbl_Reportview2 = (TableLayout) dialogbox.findViewById(R.id.tbl_Reportview2);

		
		TableRow trow_tab2head = new TableRow(this);
		trow_reportviewhead.setLayoutParams(trow2);
		
		TextView tv_tab2_head1 = new TextView(this);
		tv_tab2_head1.setText("Column Name");
		tv_tab2_head1.setTypeface(null, Typeface.BOLD);
		tv_tab2_head1.setTextColor(Color.BLACK);
		tv_tab2_head1.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head1.setGravity(Gravity.CENTER);
		tv_tab2_head1.setLayoutParams(lblparams);
		

		TextView tv_tab2_head2 = new TextView(this);
		tv_tab2_head2.setText("Header Text");
		tv_tab2_head2.setTypeface(null, Typeface.BOLD);
		tv_tab2_head2.setTextColor(Color.BLACK);
		tv_tab2_head2.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head2.setGravity(Gravity.CENTER);
		tv_tab2_head2.setLayoutParams(lblparams);
		
		TextView tv_tab2_head3 = new TextView(this);
		tv_tab2_head3.setText("Visibility");
		tv_tab2_head3.setTypeface(null, Typeface.BOLD);
		tv_tab2_head3.setTextColor(Color.BLACK);
		tv_tab2_head3.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head3.setGravity(Gravity.CENTER);
		tv_tab2_head3.setLayoutParams(lblparams1);

		trow_tab2head.addView(tv_tab2_head1);
		trow_tab2head.addView(tv_tab2_head2);
		trow_tab2head.addView(tv_tab2_head3);
		
		tbl_Reportview2.addView(trow_tab2head);
		
		for(int i=0;i<VecControleNames.size();i++)
		{
			// Reads row i of VecControlesData, so the names vector must line up with the data
			// rows.
			String contstr=VecControlesData.elementAt(i).toString().split("\\$")[1];
			
			trow_tab2_reportview[i] = new TableRow(this);
			trow_tab2_reportview[i].setLayoutParams(trow2);
			
			tv_tab2_reportview[i] = new TextView(this);
			et_tab2_reportview[i] = new EditText(this);
				
			cb_reportview[i] = new CheckBox(this);
			
			if(contstr.split("\\^")[3].equals("RadioButtonList")||contstr.split("\\^")[3].equals("ComboBox")||contstr.split("\\^")[3].equals("checklist")){
				
				gistab2flag=true;
			
			LinearLayout ll_label=new LinearLayout(this);
			ll_label.setLayoutParams(lblparams);
			
			tv_tab2_reportview[i].setText(VecControleNames.elementAt(i).toString());
			tv_tab2_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			tv_tab2_reportview[i].setTextColor(Color.BLACK);
			tv_tab2_reportview[i].setLayoutParams(lbl_params);
			tv_tab2_reportview[i].setTextSize(18);
			
			ll_label.addView(tv_tab2_reportview[i]);
			
			trow_tab2_reportview[i].addView(ll_label);
			
			LinearLayout ll=new LinearLayout(this);
			ll.setLayoutParams(lblparams);
			ll.setBackgroundResource(R.drawable.dynamic_table);
			if(VecControleNames.elementAt(i).startsWith("CustDistrict"))
			{
				et_tab2_reportview[i].setHint("District");
			}
			else if(VecControleNames.elementAt(i).startsWith("CustBlock"))
			{
				et_tab2_reportview[i].setHint("Block");
				
			}
			else if(VecControleNames.elementAt(i).startsWith("CustGP")){
				et_tab2_reportview[i].setHint("Gram Panchayat");
			}
			else if(VecControleNames.elementAt(i).startsWith("CustVillage")){
				et_tab2_reportview[i].setHint("Village");
			}
			else if(VecControleNames.elementAt(i).startsWith("CustHabitation")){
				et_tab2_reportview[i].setHint("Habitation");
			}
			else if(VecControleNames.elementAt(i).startsWith("CustMuni")){
				et_tab2_reportview[i].setHint("Municipalities");
			}
			else if(VecControleNames.elementAt(i).startsWith("CustWard")){
				et_tab2_reportview[i].setHint("Ward");
			}
			else{
				et_tab2_reportview[i].setHint(VecControleNames.elementAt(i).toString());
			}
			InputFilter filter1 = new InputFilter() {
			        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			            if(!source.equals("")&& !source.toString().matches("[a-zA-Z0-9 ]+")){
			                return "";
			            }
			            return source;
			        }
			    };
			et_tab2_reportview[i].setFilters(new InputFilter[]{filter1,new InputFilter.LengthFilter(20)});
			et_tab2_reportview[i].setTextSize(18);
			et_tab2_reportview[i].setLayoutParams(lbl_params1);
			
			cb_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			cb_reportview[i].setLayoutParams(lblparams1);
			
			// New layer rows start visible.
			cb_reportview[i].setChecked(true);
			
			ll.addView(et_tab2_reportview[i]);
			
			trow_tab2_reportview[i].addView(ll);
			trow_tab2_reportview[i].addView(cb_reportview[i]);
			
			
			tbl_Reportview2.addView(trow_tab2_reportview[i]);
			
			}
			
		}
		
		System.out.println("GISreportmap1....."+GISreportmap1);
		// Restores layer rows by name. "NA" means the layer was hidden, so the box is unchecked
		// and a default hint is shown.
		if(GISreportmap1.size()>0){
			Set<String> generalset=GISreportmap1.keySet();
			String[] general=generalset.toArray(new String[generalset.size()]);
			
			for(int y=0;y<VecControleNames.size();y++){
				for(int k=0;k<general.length;k++){
					if(VecControleNames.elementAt(y).equals(general[k])){
						if(GISreportmap1.get(general[k]).equals("NA")){
							if(general[k].startsWith("CustDistrict"))
							{
								et_tab2_reportview[y].setHint("District");
							}
							else if(general[k].startsWith("CustBlock"))
							{
								et_tab2_reportview[y].setHint("Block");
								
							}
							else if(general[k].startsWith("CustGP")){
								et_tab2_reportview[y].setHint("Gram Panchayat");
							}
							else if(general[k].startsWith("CustVillage")){
								et_tab2_reportview[y].setHint("Village");
							}
							else if(general[k].startsWith("CustHabitation")){
								et_tab2_reportview[y].setHint("Habitation");
							}
							else if(general[k].startsWith("CustMuni")){
								et_tab2_reportview[y].setHint("Municipalities");
							}
							else if(general[k].startsWith("CustWard")){
								et_tab2_reportview[y].setHint("Ward");
							}
							else{
								et_tab2_reportview[y].setHint(general[k]);
							}
							
							cb_reportview[y].setChecked(false);
						}else{
							et_tab2_reportview[y].setHint(GISreportmap1.get(general[k]));
							cb_reportview[y].setChecked(true);
						}
						
					}
				}
			}
		}
		
		ImageView iv_report_close=(ImageView)dialogbox.findViewById(R.id.iv_report_close);
		iv_report_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
			}
		});
		
		iv_report_Ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(et_GISReportname.getText().toString().trim().length()!=0){
					
					GISreportmap.clear();
					GISformname=et_GISReportname.getText().toString().trim();
					for(int y=0;y<VecControleNames.size();y++){
						 
						if(et_reportview[y].getText().toString().trim().length()==0){
							GISreportmap.put(VecControleNames.elementAt(y), et_reportview[y].getHint().toString());
						}else{
							GISreportmap.put(VecControleNames.elementAt(y), et_reportview[y].getText().toString().trim());
						}
						
					}
					
					//------------------Layer Setting-------------------------    
					
					GISreportmap1.clear();
					
					// Visits only list-type rows, by the same test as when building, so the null
					// entries of the tab 2 arrays are never read. Unchecked rows are stored as
					// "NA".
					for(int i=0;i<VecControleNames.size();i++)
					{
						String contstr=VecControlesData.elementAt(i).toString().split("\\$")[1];
						
						if(contstr.split("\\^")[3].equals("RadioButtonList")||contstr.split("\\^")[3].equals("ComboBox")||contstr.split("\\^")[3].equals("checklist")){
							
							if(cb_reportview[i].isChecked()==true){
								if(et_tab2_reportview[i].getText().toString().trim().length()==0){
									GISreportmap1.put(tv_tab2_reportview[i].getText().toString(), et_tab2_reportview[i].getHint().toString());
								}else{
								
									GISreportmap1.put(tv_tab2_reportview[i].getText().toString(), et_tab2_reportview[i].getText().toString().trim());
								}
							}else{
								GISreportmap1.put(tv_tab2_reportview[i].getText().toString(), "NA");
							}
							
						
				      }
						
				    }
					
					dialogbox.dismiss();
					
				}else{
					Toast.makeText(getApplicationContext(), "Please Enter Report Heading..", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		
		dialogbox.setCancelable(false);
		dialogbox.show();
		

	}
	
	/**
	 * Opens the drill-down report dialog. Tab 1 sets headers, and tab 2, "Consolidation", sets a
	 * header, a formula and visibility per control. OK rebuilds DrillDownreportmap and
	 * DrillDownreportmap1, the latter as "header^position" or "NA^position".
	 */
	public void DrillDownReportView(Context ctx) {
		TableRow[] trow_reportview = new TableRow[VecControleNames.size()];
		TextView[] tv_reportview = new TextView[VecControleNames.size()];
		TableRow[] trow_tab2_reportview = new TableRow[VecControleNames.size()];
		TextView[] tv_tab2_reportview = new TextView[VecControleNames.size()];
		et_reportview = new EditText[VecControleNames.size()];
		final EditText[] et_tab2_reportview = new EditText[VecControleNames.size()];
		cb_reportview = new CheckBox[VecControleNames.size()];
		spn_type = new Spinner[VecControleNames.size()];
		ArrayAdapter[] adp_type = new ArrayAdapter[VecControleNames.size()];
		final Dialog dialogbox = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.newpage_gisreports);
		dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
		
		final Button bt_report_tab1 = (Button) dialogbox.findViewById(R.id.bt_report_tab1);
		final Button bt_report_tab2 = (Button) dialogbox.findViewById(R.id.bt_report_tab2);
		// Reuses the GIS layout with its second tab relabelled.
		bt_report_tab2.setText("Consolidation");
		final TextView tv_report_tab1 = (TextView) dialogbox.findViewById(R.id.tv_report_tab1);
		final TextView tv_report_tab2 = (TextView) dialogbox.findViewById(R.id.tv_report_tab2);
		final LinearLayout ll_report_Tab1 = (LinearLayout) dialogbox.findViewById(R.id.ll_report_Tab1);
		final LinearLayout ll_report_Tab2 = (LinearLayout) dialogbox.findViewById(R.id.ll_report_Tab2);
		
		
		//edittext Layout-------------------------------------
		et_GISReportname = (EditText) dialogbox.findViewById(R.id.et_GenReportname);
		// The title field is shared with the GIS dialog, so et_GISReportname points at this
		// dialog's field while it is open.
		if(Drilldownformname.trim().length() == 0)
		{
			Drilldownformname = formName;
		}
		et_GISReportname.setText(Drilldownformname);
		et_GISReportname.setSelection(et_GISReportname.getText().length());
		
		final ImageView iv_report_Ok = (ImageView) dialogbox.findViewById(R.id.iv_report_Ok);
		TextView tv_Reportname = (TextView) dialogbox.findViewById(R.id.tv_Reportname);
		tv_Reportname.setText("DrillDown Report Setting");
		
		bt_report_tab1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_report_tab1.setVisibility(View.VISIBLE);
				tv_report_tab2.setVisibility(View.GONE);
				ll_report_Tab1.setVisibility(View.VISIBLE);
				ll_report_Tab2.setVisibility(View.GONE);				
			}
		});
		
		bt_report_tab2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_report_tab1.setVisibility(View.GONE);
				tv_report_tab2.setVisibility(View.VISIBLE);
				ll_report_Tab1.setVisibility(View.GONE);
				ll_report_Tab2.setVisibility(View.VISIBLE);
			}
		});
		
		
		TableLayout tbl_Reportview = (TableLayout) dialogbox.findViewById(R.id.tbl_Reportview);
		TableRow.LayoutParams trow = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT , TableRow.LayoutParams.WRAP_CONTENT,2);
		trow.gravity=Gravity.CENTER;
				
		TableRow.LayoutParams trow2 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT , TableRow.LayoutParams.WRAP_CONTENT,3.5f);
		trow.gravity=Gravity.CENTER;
        
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT ,1);
        lblparams.gravity = Gravity.LEFT;
        
        TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT ,0.5f);
        lblparams1.gravity = Gravity.RIGHT;
        
        TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT ,1);
        lbl_params.gravity = Gravity.CENTER_VERTICAL;
        lbl_params.gravity = Gravity.CENTER;
        
        TableRow.LayoutParams lbl_params1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT ,1);
        lbl_params1.gravity = Gravity.CENTER;
        
        TableRow trow_reportviewhead = new TableRow(this);
        trow_reportviewhead.setLayoutParams(trow);
        TextView tv_head1 = new TextView(this);
        tv_head1.setText("Column Name");
        tv_head1.setTypeface(null, Typeface.BOLD);
        tv_head1.setTextColor(Color.BLACK);
        tv_head1.setBackgroundResource(R.drawable.dynamic_table3);
        tv_head1.setGravity(Gravity.CENTER);
        tv_head1.setLayoutParams(lblparams);

        TextView tv_head2 = new TextView(this);
        tv_head2.setText("Header Text");
        tv_head2.setTypeface(null, Typeface.BOLD);
        tv_head2.setTextColor(Color.BLACK);
        tv_head2.setBackgroundResource(R.drawable.dynamic_table3);
        tv_head2.setGravity(Gravity.CENTER);
        tv_head2.setLayoutParams(lblparams);
        
        trow_reportviewhead.addView(tv_head1);
        trow_reportviewhead.addView(tv_head2);
        tbl_Reportview.addView(trow_reportviewhead);
        
        
		for (int i = 0; i < VecControleNames.size(); i++) {
			//TableLayout =========================================
			trow_reportview[i] = new TableRow(this);
			trow_reportview[i].setLayoutParams(trow);
			
			tv_reportview[i] = new TextView(this);
			et_reportview[i] = new EditText(this);
			
			LinearLayout ll_label = new LinearLayout(this);
			ll_label.setLayoutParams(lblparams);
			
			tv_reportview[i].setText(VecControleNames.elementAt(i).toString());
			tv_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			tv_reportview[i].setTextColor(Color.BLACK);
			tv_reportview[i].setLayoutParams(lbl_params);
			tv_reportview[i].setTextSize(18);
			ll_label.addView(tv_reportview[i]);
			trow_reportview[i].addView(ll_label);
			
			LinearLayout  ll = new LinearLayout(this);
			ll.setLayoutParams(lblparams);
			ll.setBackgroundResource(R.drawable.dynamic_table);
			if(VecControleNames.elementAt(i).startsWith("CustDistrict"))
			{
				et_reportview[i].setHint("District");
			}	
			else if(VecControleNames.elementAt(i).startsWith("CustBlock"))
			{
				et_reportview[i].setHint("Block");
			}	
			else if(VecControleNames.elementAt(i).startsWith("CustGP"))
			{
				et_reportview[i].setHint("Gram Panchayat");
			}	
			else if(VecControleNames.elementAt(i).startsWith("CustVillage"))
			{
				et_reportview[i].setHint("Village");
			}
			else if(VecControleNames.elementAt(i).startsWith("CustHabitation"))
			{
				et_reportview[i].setHint("Habitation");
			}
			else if(VecControleNames.elementAt(i).startsWith("CustMuni"))
			{
				et_reportview[i].setHint("Municipalities");
			}
			else if(VecControleNames.elementAt(i).startsWith("CustWard"))
			{
				et_reportview[i].setHint("Ward");
			}
			else
			{
				et_reportview[i].setHint(VecControleNames.elementAt(i).toString());
			}	
			// only letters, digits and spaces are accepted
			InputFilter filter = new InputFilter() {
			   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			       if (!source.equals("") && !source.toString().matches("[a-zA-Z0-9 ]+")) {
			           return "";
			       }
			       return source;
			   }
			};
			et_reportview[i].setFilters(new InputFilter[] { filter, new InputFilter.LengthFilter(20) });
			et_reportview[i].setTextSize(18);
			et_reportview[i].setLayoutParams(lbl_params1);
			ll.addView(et_reportview[i]);
			trow_reportview[i].addView(ll);
			
			tbl_Reportview.addView(trow_reportview[i]);
		}
		
		// Saved headers replace the hints by map position.
		if(DrillDownreportmap.size() > 0)
		{	
			Set<String> generalset = DrillDownreportmap.keySet();
			String[] general = generalset.toArray(new String[generalset.size()]);
			
			for (int k = 0; k < general.length; k++) {
				et_reportview[k].setHint(DrillDownreportmap.get(general[k]));
			}
		}
		/************************* Tab2 Design *********************************/
		
		//TableLayout Tab2 =========================================
				TableLayout tbl_Reportview2 = (TableLayout) dialogbox.findViewById(R.id.tbl_Reportview2);
	
		        TableRow trow_tab2head = new TableRow(this);
		        trow_reportviewhead.setLayoutParams(trow2);
		        TextView tv_tab2_head1 = new TextView(this);
		        tv_tab2_head1.setText("Column Name");
		        tv_tab2_head1.setTypeface(null, Typeface.BOLD);
		        tv_tab2_head1.setTextColor(Color.BLACK);
		        tv_tab2_head1.setBackgroundResource(R.drawable.dynamic_table3);
		        tv_tab2_head1.setGravity(Gravity.CENTER);
		        tv_tab2_head1.setLayoutParams(lblparams);

		        TextView tv_tab2_head2 = new TextView(this);
		        tv_tab2_head2.setText("Header Text");
		        tv_tab2_head2.setTypeface(null, Typeface.BOLD);
		        tv_tab2_head2.setTextColor(Color.BLACK);
		        tv_tab2_head2.setBackgroundResource(R.drawable.dynamic_table3);
		        tv_tab2_head2.setGravity(Gravity.CENTER);
		        tv_tab2_head2.setLayoutParams(lblparams);
		        
		        TextView tv_tab2_head3 = new TextView(this);
		        tv_tab2_head3.setText("Formula");
		        tv_tab2_head3.setTypeface(null, Typeface.BOLD);
		        tv_tab2_head3.setTextColor(Color.BLACK);
		        tv_tab2_head3.setBackgroundResource(R.drawable.dynamic_table3);
		        tv_tab2_head3.setGravity(Gravity.CENTER);
		        tv_tab2_head3.setLayoutParams(lblparams);

		        TextView tv_tab2_head4 = new TextView(this);
		        tv_tab2_head4.setText("Visibility");
		        tv_tab2_head4.setTypeface(null, Typeface.BOLD);
		        tv_tab2_head3.setTextColor(Color.BLACK);
		        tv_tab2_head4.setBackgroundResource(R.drawable.dynamic_table3);
		        tv_tab2_head4.setGravity(Gravity.CENTER);
		        tv_tab2_head4.setLayoutParams(lblparams1);		        
		        
		        trow_tab2head.addView(tv_tab2_head1);
		        trow_tab2head.addView(tv_tab2_head2);
		        trow_tab2head.addView(tv_tab2_head3);
		        trow_tab2head.addView(tv_tab2_head4);
		        tbl_Reportview2.addView(trow_tab2head);		        
		
		// Spinner positions 0, 1 and 2 stand for Count, Sum and Average in the saved value.
		String[] formula = { "Count", "Sum", "Average" };
		
		String[] formula1 = { "Count" };
				
		for (int i = 0; i < VecControleNames.size(); i++) {
			//TableLayout =========================================
			trow_tab2_reportview[i] = new TableRow(this);
			trow_tab2_reportview[i].setLayoutParams(trow2);
			
			tv_tab2_reportview[i] = new TextView(this);
			et_tab2_reportview[i] = new EditText(this);
			cb_reportview[i] = new CheckBox(this);
			
			spn_type[i] = new Spinner(this);			
			// numeric controls offer all formulas, others only a count
			if(VecControlesData.elementAt(i).toString().split("\\$")[1].split("\\^")[3].equals("numarictextbox"))
			{
				adp_type[i] = new ArrayAdapter(this,android.R.layout.simple_spinner_item,formula);
			}	
			else
			{
				adp_type[i] = new ArrayAdapter(this,android.R.layout.simple_spinner_item,formula1);
			}	
			
			adp_type[i].setDropDownViewResource(android.R.layout.simple_list_item_checked);				

			spn_type[i].setAdapter(adp_type[i]);
			
			LinearLayout  ll_spn = new LinearLayout(this);
			ll_spn.setLayoutParams(lblparams);
			ll_spn.setLayoutParams(lblparams);
			ll_spn.setBackgroundResource(R.drawable.dynamic_table);
			ll_spn.addView(spn_type[i]);
						
			LinearLayout ll_label = new LinearLayout(this);
			ll_label.setLayoutParams(lblparams);
			
			tv_tab2_reportview[i].setText(VecControleNames.elementAt(i).toString());
			tv_tab2_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			tv_tab2_reportview[i].setTextColor(Color.BLACK);
			tv_tab2_reportview[i].setLayoutParams(lbl_params);
			tv_tab2_reportview[i].setTextSize(15);
			ll_label.addView(tv_tab2_reportview[i]);
			trow_tab2_reportview[i].addView(ll_label);
			
			LinearLayout  ll = new LinearLayout(this);
			ll.setLayoutParams(lblparams);
			ll.setBackgroundResource(R.drawable.dynamic_table);
			
			if(VecControleNames.elementAt(i).startsWith("CustDistrict"))
			{
				et_tab2_reportview[i].setHint("District");
			}	
			else if(VecControleNames.elementAt(i).startsWith("CustBlock"))
			{
				et_tab2_reportview[i].setHint("Block");
			}	
			else if(VecControleNames.elementAt(i).startsWith("CustGP"))
			{
				et_tab2_reportview[i].setHint("Gram Panchayat");
			}	
			else if(VecControleNames.elementAt(i).startsWith("CustVillage"))
			{
				et_tab2_reportview[i].setHint("Village");
			}
			else if(VecControleNames.elementAt(i).startsWith("CustHabitation"))
			{
				et_tab2_reportview[i].setHint("Habitation");
			}
			else if(VecControleNames.elementAt(i).startsWith("CustMuni"))
			{
				et_tab2_reportview[i].setHint("Municipalities");
			}
			else if(VecControleNames.elementAt(i).startsWith("CustWard"))
			{
				et_tab2_reportview[i].setHint("Ward");
			}
			else
			{
				et_tab2_reportview[i].setHint(VecControleNames.elementAt(i).toString());
			}
			
			// only letters, digits and spaces are accepted
			InputFilter filter = new InputFilter() {
			   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			       if (!source.equals("") && !source.toString().matches("[a-zA-Z0-9 ]+")) {
			           return "";
			       }
			       return source;
			   }
			};
			
			et_tab2_reportview[i].setFilters(new InputFilter[] { filter, new InputFilter.LengthFilter(20) });
			
			et_tab2_reportview[i].setTextSize(15);
			et_tab2_reportview[i].setLayoutParams(lbl_params1);
			et_tab2_reportview[i].setSingleLine(false);

			cb_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			cb_reportview[i].setLayoutParams(lblparams1);
			cb_reportview[i].setChecked(true);
			
			ll.addView(et_tab2_reportview[i]);
	
			trow_tab2_reportview[i].addView(ll);
			trow_tab2_reportview[i].addView(ll_spn);
			trow_tab2_reportview[i].addView(cb_reportview[i]);
			
			tbl_Reportview2.addView(trow_tab2_reportview[i]);
		}
		
		// Restores each row by map position. Example: "Total^1" sets header Total, spinner
		// position 1 (Sum) and a checked box, while "NA^0" leaves the box unchecked.
		if(DrillDownreportmap1.size() > 0)
		{	
			Set<String> generalset = DrillDownreportmap1.keySet();
			String[] general = generalset.toArray(new String[generalset.size()]);
			
			for (int k = 0; k < general.length; k++) {
				if(DrillDownreportmap1.get(general[k]).startsWith("NA^"))
				{	
					
					if(general[k].startsWith("CustDistrict"))
					{
						et_tab2_reportview[k].setHint("District");
					}	
					else if(general[k].startsWith("CustBlock"))
					{
						et_tab2_reportview[k].setHint("Block");
					}	
					else if(general[k].startsWith("CustGP"))
					{
						et_tab2_reportview[k].setHint("Gram Panchayat");
					}	
					else if(general[k].startsWith("CustVillage"))
					{
						et_tab2_reportview[k].setHint("Village");
					}
					else if(general[k].startsWith("CustHabitation"))
					{
						et_tab2_reportview[k].setHint("Habitation");
					}
					else if(general[k].startsWith("CustMuni"))
					{
						et_tab2_reportview[k].setHint("Municipalities");
					}
					else if(general[k].startsWith("CustWard"))
					{
						et_tab2_reportview[k].setHint("Ward");
					}
					else
					{
						String sstr[] = DrillDownreportmap1.get(general[k]).split("\\^");
						et_tab2_reportview[k].setHint(general[k]);
						spn_type[k].setSelection(Integer.parseInt(sstr[1]));
					}	
					
					cb_reportview[k].setChecked(false);
				}
				else
				{
					String sstr[] = DrillDownreportmap1.get(general[k]).split("\\^");
					et_tab2_reportview[k].setHint(sstr[0]);
					spn_type[k].setSelection(Integer.parseInt(sstr[1]));
					cb_reportview[k].setChecked(true);
				}
			}
		}
		
		/**************************************** Tab2 End ************************************************/
		
		
		ImageView iv_report_close = (ImageView) dialogbox.findViewById(R.id.iv_report_close);
		iv_report_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
			}
		});

		

		iv_report_Ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if(et_GISReportname.getText().toString().trim().length()  != 0)
				{	
					                // Tab1 Data Storage Starts Here....
					DrillDownreportmap.clear();	
					Drilldownformname = et_GISReportname.getText().toString().trim();
					for (int y = 0; y < VecControleNames.size(); y++) {
						if(et_reportview[y].getText().toString().trim().length() == 0)
						{
							DrillDownreportmap.put(VecControleNames.elementAt(y), et_reportview[y].getHint().toString());	
						}
						else
						{	
							DrillDownreportmap.put(VecControleNames.elementAt(y), et_reportview[y].getText().toString().trim());
						}
					}	
				    // Tab1 Data Storage Ends Here....
					
					// Tab2 Data Storage Starts Here....
					DrillDownreportmap1.clear();	
					// Every row is stored, checked or not, and keeps its formula position either
					// way.
					for (int y = 0; y < et_tab2_reportview.length; y++) {
						if(cb_reportview[y].isChecked())
						{
							if(et_tab2_reportview[y].getText().toString().trim().length() == 0)
							{
								DrillDownreportmap1.put(VecControleNames.elementAt(y), et_tab2_reportview[y].getHint().toString()+"^"+spn_type[y].getSelectedItemPosition());	
							}
							else
							{	
								DrillDownreportmap1.put(VecControleNames.elementAt(y), et_tab2_reportview[y].getText().toString()+"^"+spn_type[y].getSelectedItemPosition());	
							}
						}
						else
						{
							DrillDownreportmap1.put(VecControleNames.elementAt(y), "NA^"+spn_type[y].getSelectedItemPosition());
						}
					}
					// Tab2 Data Storage Ends Here....
					
					dialogbox.dismiss();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please Enter Report Heading..", Toast.LENGTH_SHORT).show();
				}	
				
			}
		});

		
		dialogbox.setCancelable(false);
		dialogbox.show();
	}
	/**
	 * Inserts Value right after index pos and replaces VecControlesData with a copy of the result.
	 * Example: [a,b,c] with pos 1 gives [a,b,Value,c], and a pos past the end inserts nothing. The
	 * field then refers to a new vector, so references to the old one see no change.
	 */
	public void addvaluesinVect(Vector<String> Vec, int pos, String Value) {
		Vector<String> Retvec = new Vector<String>();
		for (int i = 0; i < Vec.size(); i++) {
			if (i != pos) {
				Retvec.add(Vec.elementAt(i));
			} else {
				Retvec.add(Vec.elementAt(i));
				Retvec.add(Value);
			}
		}
		VecControlesData.removeAllElements();
		VecControlesData=(Vector<String>) Retvec.clone();
	}
	
	//Visibility Tab//
	 public boolean savevisibilityTab()
	 {
		 // Rebuilds both saved maps from the visibility rows. It returns false if any row lacks a
		 // control or repeats one; every row is still checked, so several messages may show.
		 boolean retflag=true;
		 hash_visi_Saved.clear();
		 hash_visi_Saved1.clear();
		 System.out.println("visiCount---"+visiCount);
		 	for(int i=0;i<visiCount;i++)
		 	{
		 		if(spn_visible_cont[i].getSelectedItemPosition()!=0 && !hash_visi_Saved.containsKey(""+spn_visible_cont[i].getSelectedItem().toString().trim()))
		 		{
		 			
		 			hash_visi_Saved.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(), mySpin[i].getSelectedStrings());
		 			
		 			// The last row has no AND/OR toggle and is stored as "true"; a checked toggle,
		 			// shown as AND, also stores "true".
		 			if(i==visiCount-1)
					{
		 				hash_visi_Saved1.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(), "true");
					}
		 			else
		 			{
		 				hash_visi_Saved1.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(), ""+tg_AndOr[i].isChecked());
		 			}
		 			
		 		}
		 		else if(hash_visi_Saved.containsKey(""+spn_visible_cont[i].getSelectedItem().toString().trim()))
		 		{
		 			Toast.makeText(getApplicationContext(), "Same Controles are Added....", Toast.LENGTH_SHORT).show();	
		 			retflag=false;
		 			
		 		}
		 		else
		 		{
		 			Toast.makeText(getApplicationContext(), "Select Controle Name....", Toast.LENGTH_SHORT).show();
		 			retflag=false;
		 		}
		 	}
		 	
		 	System.out.println("hash_visi_Saved ..at savevisibility Tab is..."+hash_visi_Saved);
		 	System.out.println("hash_visi_Saved1 ..at savevisibility Tab is..."+hash_visi_Saved1);
		 	return retflag;
	 }
	
	 
	 public void SetsavevisibilityData()
	 {
		 System.out.println("hash_visi_Saved======"+hash_visi_Saved);
		 System.out.println("hash_visi_Saved1======"+hash_visi_Saved1);
		 // Saved keys are in row order, so saved entry j refills row j: its control choice, item
		 // list, selected items and, when there is more than one row, its toggle.
		 Set<String> saveset = hash_visi_Saved.keySet();
		 String visi_savecon[] = saveset.toArray(new String[saveset.size()]);
		 
		 Set<String> spn_set = hash_visi_cont.keySet();
		 String visi_spn[] = spn_set.toArray(new String[spn_set.size()]);
		 String tg_item="";
		 
		 for(int j=0;j<visi_savecon.length;j++)
		 {
			for(int k=0;k<visi_spn.length;k++)
			{
				if(visi_spn[k].toString().equals(visi_savecon[j].toString()))
				{
					System.out.println("K is ---"+k);
					// +1 skips the "Select Control" entry at the top of the spinner
					spn_visible_cont[j].setSelection(k+1);
				}
				
			}
			String itemsdata[] = hash_visi_cont.get(visi_savecon[j]).split("\\,");
			mySpin[j].setItems(itemsdata);
			mySpin[j].setSelection(hash_visi_Saved.get(visi_savecon[j]));
			if(visi_savecon.length!=1)
			{
			tg_item=hash_visi_Saved1.get(visi_savecon[j]);
			 if(!tg_item.equals("NA"))
			 {
				if(tg_item.equalsIgnoreCase("true"))
				 {
					 tg_AndOr[j].setChecked(true);
				 }
				 else
				 {
					 tg_AndOr[j].setChecked(false);
				 }
			 }
			}
		 }
		
	 }
	 
	 /**
	  * Rebuilds visiCount visibility rows from scratch. Each row has a control spinner, "=" and a
	  * multi-select of that control's items, with an AND/OR toggle between rows. New rows start
	  * with nothing selected, and callers restore state through SetsavevisibilityData.
	  */
	 @SuppressWarnings("deprecation")
		public void SetVisibilityTab()
		    {
	        	TableLayout tbl_visi_con = new TableLayout(OpenDirectQueryActivity.this);
				vec_visi_names.removeAllElements();
				ll_Visible.removeAllViews();
				spn_visible_cont = new Spinner[visiCount];
				tv_visible_equal = new TextView[visiCount];
				mySpin = new QueryMultiSelectSpinner[visiCount];
				tg_AndOr = new ToggleButton[visiCount];
				ll_visi = new TableRow[visiCount];
				ll_visi_toggel = new LinearLayout[visiCount];
				TableLayout tbl1[] = new TableLayout[visiCount];
				TableLayout tbl2[] = new TableLayout[visiCount];
				TableRow tbl1_tr1[] = new TableRow[visiCount];
				LinearLayout ll_tr2[] = new LinearLayout[visiCount];
				TableRow tr_main[] = new TableRow[visiCount];
				TableRow tr_main1[] = new TableRow[visiCount];
				
				
				vec_visi_names.add("Select");
				vec_visi_names.addAll(hash_visi_cont.keySet());
				TableRow.LayoutParams Tablepar = new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT);
	
				Tablepar.gravity = Gravity.CENTER;
				Tablepar.weight = 1.0f;
	
				TableRow.LayoutParams trow = new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT, 2.5f);
	
				trow.gravity = Gravity.CENTER;
				trow.weight = 1.0f;
	
				TableRow.LayoutParams spnparams = new TableRow.LayoutParams(
						100, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
	
				spnparams.gravity = Gravity.LEFT;
				
				TableRow.LayoutParams ll2_params = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
	
				ll2_params.gravity = Gravity.CENTER;
				ll2_params.weight = 1.0f;
				
				TableRow.LayoutParams tv1_params = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
				
				TableRow.LayoutParams tr_mainparams = new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT,1.0f);
	
				tr_mainparams.gravity = Gravity.CENTER;
		
				
				Set<String> myset = hash_visi_cont.keySet();
			    String visi_con[] = myset.toArray(new String[myset.size()]);
			    
			    
			    
				
				for (int i = 0; i < visiCount; i++) {
					tbl1[i] = new TableLayout(OpenDirectQueryActivity.this);
					tbl2[i] = new TableLayout(OpenDirectQueryActivity.this);
					tbl1_tr1[i] = new TableRow(OpenDirectQueryActivity.this);
					ll_tr2[i] = new LinearLayout(OpenDirectQueryActivity.this);
					tr_main[i] = new TableRow(OpenDirectQueryActivity.this);
					tr_main1[i] = new TableRow(OpenDirectQueryActivity.this);
					
					tr_main[i].setBackgroundResource(R.drawable.dynamic_table);
					spn_visible_cont[i] = new Spinner(OpenDirectQueryActivity.this);
					tv_visible_equal[i] = new TextView(OpenDirectQueryActivity.this);
					mySpin[i] = new QueryMultiSelectSpinner(OpenDirectQueryActivity.this,2);
					
					tg_AndOr[i]=new ToggleButton(OpenDirectQueryActivity.this);
					
					ArrayAdapter<String> adp_visi = new ArrayAdapter<String>(OpenDirectQueryActivity.this,android.R.layout.simple_spinner_item);
					
					// Position 0 is the "Select Control" prompt, so position k+1 is the k-th key
					// of hash_visi_cont.
					adp_visi.add("Select Control");
					adp_visi.addAll(visi_con);
					adp_visi.setDropDownViewResource(android.R.layout.simple_list_item_1);
					spn_visible_cont[i].setAdapter(adp_visi);
					spn_visible_cont[i].setLayoutParams(spnparams);
					spn_visible_cont[i].setOnItemSelectedListener(this);
					
					
					tv_visible_equal[i].setText("  = ");
					tv_visible_equal[i].setTextSize(15);
					tv_visible_equal[i].setTextColor(Color.BLACK);
					
					mySpin[i].setLayoutParams(spnparams);
					
					
					tbl1_tr1[i].setLayoutParams(trow);
					tbl1_tr1[i].addView(spn_visible_cont[i]);
					tbl1_tr1[i].addView(tv_visible_equal[i]);
					tbl1_tr1[i].addView(mySpin[i]);
					
					tbl1[i].setLayoutParams(Tablepar);
					tbl1[i].addView(tbl1_tr1[i]);
					
					tr_main[i].setLayoutParams(tr_mainparams);
					tr_main[i].addView(tbl1[i]);
					
					tbl_visi_con.addView(tr_main[i]);
					
					
					
					// Toggles go only between rows, none after the last one, and each starts
					// checked as AND.
					if(visiCount!=1)
					{
					    if(i!=visiCount-1)
						{
						ll_tr2[i].setLayoutParams(ll2_params);
						tr_main1[i].setGravity(Gravity.CENTER);
						
						
						tg_AndOr[i].setTextOn("AND");
						tg_AndOr[i].setTextColor(Color.BLACK);
						tg_AndOr[i].setTextOff("OR");
						tg_AndOr[i].setChecked(true);
						TextView t1=new TextView(OpenDirectQueryActivity.this);
						t1.setText("    ");
						// white text used as a spacer before the AND/OR toggle
						TextView t2=new TextView(OpenDirectQueryActivity.this);
						t2.setText("BBBBBBBAAAAA");
						t2.setTextColor(Color.WHITE);
						
						tg_AndOr[i].setGravity(Gravity.CENTER);
				 		ll_tr2[i].addView(t1);
				 		ll_tr2[i].addView(t2);
				 		ll_tr2[i].addView(tg_AndOr[i]);
				 		tr_main1[i].addView(ll_tr2[i]);
						tbl_visi_con.addView(tr_main1[i]);
						}
					}

				}
				ll_Visible.addView(tbl_visi_con);
				
		 }
	 
	 
	
	
	/**
	 * Sets the layout word that is sent with the design, from the horizontal or vertical button.
	 */
	@Override
	public void onCheckedChanged(RadioGroup rg, int checkedId) {
		
		if(checkedId==R.id.rb_horizontal)
		{
			tableFormat="Horizontal";
		}
		else if(checkedId==R.id.rb_vertical)
		{
			tableFormat="Vertical";
		}

	}

	
	/**
	 * Handles both the advanced-dialog and the visibility spinners, after turning the shown item
	 * text black.
	 */
	@Override
	public void onItemSelected(AdapterView<?> v, View arg1, int arg2, long arg3) {
		((TextView) v.getChildAt(0)).setTextColor(Color.BLACK);
		// Advanced spinners: picking a control loads its items into that block's multi-select, but
		// only when they differ, so items and selections restored by AdvSetMainData survive the
		// callback. The return skips the visibility handling.
		if (spn_advcontrole != null) {
			for (int a = 0; a < spn_advcontrole.length; a++) {
				if (v == spn_advcontrole[a]) {
					if (spn_advcontrole[a].getSelectedItemPosition() != 0) {
						String[] advitems = AdvSpinner.get(spn_advcontrole[a].getSelectedItem().toString()).split("\\,");
						if (!Arrays.equals(advitems, adv_mySpinner[a].getItems())) {
							adv_mySpinner[a].setItems(advitems);
						}
					}
					return;
				}
			}
		}
		// Right after a row is added, this callback is skipped once and addflag is cleared.
		if(addflag==false)
		{
		System.out.println("visiCount===="+visiCount);
		for (int i = 0; spn_visible_cont != null && i < visiCount; i++) {
			if (v == spn_visible_cont[i]) {
				
				// Visibility spinners: the chosen control's items fill that row's multi-select.
				if(spn_visible_cont[i].getSelectedItemPosition()!=0)
				{
				String item=hash_visi_cont.get(spn_visible_cont[i].getSelectedItem().toString());
				System.out.println("item==="+item);
				String itemsdata[] = item.split("\\,");
				System.out.println("i==="+i);
				mySpin[i].setItems(itemsdata);
				}
				tv_visible_equal[i].setVisibility(View.VISIBLE);
				mySpin[i].setVisibility(View.VISIBLE);
			}
		}
		}
		else
		{
			addflag=false;
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
	
	
	/**
	 * Asks for a child form name that is not empty and does not start with a digit. OK stores it
	 * as name + "*NA" and shows the column data button; cancel clears and disables the name field.
	 */
	public void childNameDialog(final Activity ctx)
    {
    	      	
        LinearLayout.LayoutParams calParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
		
		final Dialog dialogbox=new Dialog(ctx);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.childname);
		dialogbox.setCancelable(true);
		
		et_name=(EditText) dialogbox.findViewById(R.id.et_name);
		
		final ImageView btn_Ok=(ImageView) dialogbox.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(et_name.getText().toString().trim().length()==0)
				{
					et_name.setError("Form Name cannot be Empty..");
				}
				else if(et_name.getText().toString().trim().substring(0,1).matches("[0-9]"))
	            {
					et_name.setError("Form Name Should Starts with Character..");
	            }
				else
				{
				childnameStr=et_name.getText().toString()+"*NA";
				btn_getcoldata.setVisibility(View.VISIBLE);
				dialogbox.dismiss();
				}
			}
		});
		
		final ImageView btn_cancel=(ImageView) dialogbox.findViewById(R.id.btn_cancel);
		
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				et_name.setText("");
				et_name.setEnabled(false);
				
			 	 dialogbox.dismiss();
			 		 
			 	 
			}
		});
		
		dialogbox.setCancelable(false);
		dialogbox.show();
    	
    }
    
  //getting ScreenSize Function//
    
    public void getScreenSize()
    {
    	 // Stores the display size in pixels in height and width.
    	 DisplayMetrics dm = new DisplayMetrics();
         getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
         this.height = dm.heightPixels;
         this.width = dm.widthPixels;
    }
    
    //Function for Getting Page Name//
    
	public String getPageName(String data)
	{
		String page="";
		    // Lower-cases the text first, so both the keywords and the result are lower case.
		    data=data.toLowerCase();
		String temp;
	
		if(data.trim().toLowerCase().indexOf("where")!=-1)
 		{
			// Takes the text between "from" and "where". Example: "select * from u1_survey where
			// x=:a " gives " u1_survey ". Without "from", indexOf is -1 and the slice starts at
			// index 3.
			temp=data.substring(data.indexOf("from")+4,data.indexOf("where"));
 		}
		else
		{
			temp=data.substring(data.indexOf("from")+4);
		}
	    // Keeps what follows the first '_', e.g. "survey "; with no '_' the whole slice is
	    // returned.
	    page=temp.substring(temp.indexOf("_")+1);
   
         return page;
    	
	}

	/**
	 * Opens the advanced ComboBox dialog of condition blocks. Each block picks an earlier
	 * ComboBox, some of its values, and item rows. OK copies all item rows into VecItemsData as
	 * "name-value" and refills this ComboBox's item table.
	 */
	public void AdvancedSpinnerDialog(Activity ctx) {
		final Dialog dialogboxa = new Dialog(ctx,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogboxa.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogboxa.setContentView(R.layout.advancecombobox);
		dialogboxa.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogboxa.setCancelable(true);
		// Starts from one block with a single blank "NA_NA" item row. vec_adv_spnId is empty, so
		// no saved selection is restored.
		vec_adv_spnId.removeAllElements();
		vec_adv_mulspnValues.removeAllElements();
		vec_adv_VecItems.removeAllElements();
		advitemsMap.clear();
		ImageView btn_AdvOk = (ImageView) dialogboxa.findViewById(R.id.btn_AdvOk);
		ImageView btn_cancel = (ImageView) dialogboxa
				.findViewById(R.id.btn_cancel);
		ll_adv_MainTable = (LinearLayout) dialogboxa
				.findViewById(R.id.ll_adv_MainTable);
		btn_AddValue = (Button) dialogboxa.findViewById(R.id.btn_AddValue);
		adv_main_count = 1;
		adv_sub_count = 1;
		advspinnerflag = true;
		Vec_adv_items = new Vector[1];
		Vec_adv_items[0] = new Vector<String>();
		Vec_adv_items[0].add("NA_NA");
		vec_adv_VecItems.add(Vec_adv_items[0]);
		AdvSpnCreateMainLayout();
		btn_AddValue.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// advspnvalidate returns true when some block has no control chosen.
				if (advspnvalidate()) {
					Toast.makeText(getApplicationContext(),
							"Please Select Control..", Toast.LENGTH_SHORT)
							.show();
				} else {
					multispinnerflag = true;
					// Saves the screen and records unused items, then adds an empty block to every
					// parallel vector before rebuilding, so all of them stay aligned by block
					// index.
					AdvGetMainItemsdata();
					checkavailiblitems();
					adv_main_count++;
					Vector<String> vtemp = new Vector<String>();
					vtemp.add("NA_NA");
					vec_adv_VecItems.add(vtemp);
					vec_adv_spnId.add("0");
					List<String> ll_temp = new LinkedList<String>();
					vec_adv_mulspnValues.add(ll_temp);
					AdvSpnCreateMainLayout();
				}
			}
		});
		btn_AdvOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Takes a snapshot of the blocks before validating, so the checks see what is on
				// screen.
				AdvGetMainItemsdata();
				boolean repflag = false;
				Vector<String> repVec = new Vector<String>();
				for (int i = 0; i < vec_adv_VecItems.size(); i++) {
					Vector<String> tepvec = vec_adv_VecItems.elementAt(i);
					for (int s = 0; s < tepvec.size(); s++) {
						// Collects the text before '_' of every row across all blocks. A repeat,
						// blank "NA" rows included, blocks OK.
						String id = tepvec.elementAt(s).substring(0,
								tepvec.elementAt(s).indexOf("_"));
						if (repVec.contains(id)) {
							repflag = true;
							break;
						} else {
							repVec.add(id);
						}
					}
				}
				// advSpinnervalidate returns true on a blank or half-filled row, or on a block
				// without a control or values.
				if (advSpinnervalidate()) {
					Toast.makeText(getApplicationContext(),
							"Please Fill Item Name and Values....",
							Toast.LENGTH_SHORT).show();
				} else {
					if (!repflag) {
						VecItemsData.removeAllElements();
						for (int i = 0; i < vec_adv_VecItems.size(); i++) {
							Vector<String> temp_vec = vec_adv_VecItems
									.elementAt(i);
							for (int x = 0; x < temp_vec.size(); x++) {
								// '_' becomes '-' so setItems can split each row, and items_count
								// matches the row count so AddItems shows all of them.
								VecItemsData.add(temp_vec.elementAt(x)
										.replace("_", "-"));
							}
						}
						advspinnerflag = false;
						items_count = VecItemsData.size();
						AddItems("ComboBox");
						dialogboxa.dismiss();
					} else {
						Toast.makeText(
								getApplicationContext(),
								"Duplicate values not accepted. please Enter Unique values....",
								Toast.LENGTH_LONG).show();
					}

				}
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel leaves the ComboBox's item rows as they were.
				advspinnerflag = false;
				dialogboxa.dismiss();
			}
		});
		dialogboxa.setCancelable(false);
		dialogboxa.show();
	}

	/**
	 * Rebuilds adv_main_count blocks, so vec_adv_VecItems must hold at least that many entries.
	 * Each block gets a delete button, a control spinner, '=', a multi-select, its item table and
	 * an add-row button. Saved selections are put back when vec_adv_spnId has entries.
	 */
	@SuppressWarnings("unchecked")
	public void AdvSpnCreateMainLayout() {
		ll_adv_MainTable.removeAllViews();
		LinearLayout ll_adv_Main0[] = new LinearLayout[adv_main_count];
		ll_adv_Main1 = new LinearLayout[adv_main_count];
		ll_adv_Main2 = new LinearLayout[adv_main_count];
		spn_advcontrole = new Spinner[adv_main_count];
		tv_adv_equal = new TextView[adv_main_count];
		adp_advspn = new ArrayAdapter[adv_main_count];
		adv_mySpinner = new MultiSelectSpinner[adv_main_count];
		tbl_adv_main = new TableLayout[adv_main_count];
		btn_adv_Add = new Button[adv_main_count];
		iv_adv_delete = new Button[adv_main_count];
		Vec_adv_items = new Vector[adv_main_count];
		LinearLayout.LayoutParams ll_main1params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2.3f);
		ll_main1params.weight = 1.0f;
		LinearLayout.LayoutParams ll_spnparams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ll_spnparams.weight = 1.0f;
		LinearLayout.LayoutParams ll_tvparams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ll_tvparams.weight = 0.3f;
		LinearLayout.LayoutParams ll_main2params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams btnparams = new LinearLayout.LayoutParams(35, 35);
		btnparams.gravity = Gravity.LEFT;
		LinearLayout.LayoutParams btnparams1 = new LinearLayout.LayoutParams(35, 35);
		btnparams1.gravity = Gravity.RIGHT;
		TableRow.LayoutParams spnparams = new TableRow.LayoutParams(200,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		spnparams.gravity = Gravity.LEFT;
		for (int i = 0; i < adv_main_count; i++) {
			ll_adv_Main0[i] = new LinearLayout(OpenDirectQueryActivity.this);
			ll_adv_Main1[i] = new LinearLayout(OpenDirectQueryActivity.this);
			ll_adv_Main2[i] = new LinearLayout(OpenDirectQueryActivity.this);
			spn_advcontrole[i] = new Spinner(OpenDirectQueryActivity.this);
			tv_adv_equal[i] = new TextView(OpenDirectQueryActivity.this);
			adv_mySpinner[i] = new MultiSelectSpinner(
					OpenDirectQueryActivity.this);
			btn_adv_Add[i] = new Button(OpenDirectQueryActivity.this);
			tbl_adv_main[i] = new TableLayout(OpenDirectQueryActivity.this);
			iv_adv_delete[i] = new Button(OpenDirectQueryActivity.this);
			Vec_adv_items[i] = new Vector<String>();
			ll_adv_Main1[i].setOrientation(LinearLayout.HORIZONTAL);
			ll_adv_Main1[i].setLayoutParams(ll_main1params);
			ll_adv_Main2[i].setOrientation(LinearLayout.VERTICAL);
			ll_adv_Main1[i].setLayoutParams(ll_main2params);
			ll_adv_Main0[i].setOrientation(LinearLayout.VERTICAL);
			ll_adv_Main0[i].setBackgroundResource(R.drawable.dynamic_table3);
			spn_advcontrole[i].setLayoutParams(ll_spnparams);
			adv_mySpinner[i].setLayoutParams(spnparams);
			tv_adv_equal[i].setLayoutParams(ll_tvparams);
			iv_adv_delete[i].setLayoutParams(btnparams);
			iv_adv_delete[i]
					.setBackgroundResource(R.drawable.cross);
			iv_adv_delete[i].setGravity(Gravity.LEFT);
			iv_adv_delete[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Delete takes a snapshot of the screen, removes block c from every parallel
					// vector, lowers the count and rebuilds.
					for (int c = 0; c < adv_main_count; c++) {
						if (v == iv_adv_delete[c]) {
							AdvGetMainItemsdata();
							vec_adv_spnId.remove(c);
							vec_adv_mulspnValues.remove(c);
							vec_adv_VecItems.remove(c);
							vec_adv_getmulspn.remove(c);
							ll_adv_MainTable.removeViewAt(c);
							adv_main_count--;
							AdvSpnCreateMainLayout();
							checkavailiblitems();
						}
					}
				}
			});
			btn_adv_Add[i].setGravity(Gravity.RIGHT);
			btn_adv_Add[i]
					.setBackgroundResource(R.drawable.plus);
			btn_adv_Add[i].setLayoutParams(btnparams1);
			btn_adv_Add[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Add row reads the block's rows into its vector, appends a blank "NA_NA" row
					// and rebuilds only that block's table.
					for (int l = 0; l < adv_main_count; l++) {
						if (v == btn_adv_Add[l]) {
							Vector<String> tempvet = advGetItems(
									tbl_adv_main[l], vec_adv_VecItems
											.elementAt(l));
							tempvet.add("NA_NA");
							vec_adv_VecItems.setElementAt(tempvet, l);
							AdvAddItems(tbl_adv_main[l], vec_adv_VecItems
									.elementAt(l));
						}
					}
				}
			});
			tv_adv_equal[i].setText("=");
			tv_adv_equal[i].setTextColor(Color.BLACK);
			// Control choices are every ComboBox saved so far, listed after the "Select Control"
			// prompt at position 0.
			Set<String> advspnset = AdvSpinner.keySet();
			String[] adv_apnstr = advspnset.toArray(new String[advspnset.size()]);
			adp_advspn[i] = new ArrayAdapter<String>(
					OpenDirectQueryActivity.this,
					android.R.layout.simple_spinner_item);
			adp_advspn[i]
					.setDropDownViewResource(android.R.layout.simple_list_item_1);
			adp_advspn[i].add("Select Control");
			adp_advspn[i].addAll(adv_apnstr);
			spn_advcontrole[i].setAdapter(adp_advspn[i]);
			spn_advcontrole[i].setOnItemSelectedListener(this);
			// Item rows are drawn from the block's stored vector.
			AdvAddItems(tbl_adv_main[i], vec_adv_VecItems.elementAt(i));
			ll_adv_Main1[i].addView(spn_advcontrole[i]);
			ll_adv_Main1[i].addView(tv_adv_equal[i]);
			ll_adv_Main1[i].addView(adv_mySpinner[i]);
			ll_adv_Main2[i].addView(tbl_adv_main[i]);
			ll_adv_Main2[i].addView(btn_adv_Add[i]);
			ll_adv_Main0[i].addView(ll_adv_Main1[i]);
			ll_adv_Main0[i].addView(ll_adv_Main2[i]);
			LinearLayout ll_tem = new LinearLayout(
					OpenDirectQueryActivity.this);
			ll_tem.setOrientation(LinearLayout.VERTICAL);
			ll_tem.addView(iv_adv_delete[i]);
			ll_tem.addView(ll_adv_Main0[i]);
			ll_adv_MainTable.addView(ll_tem);
		}
		if (vec_adv_spnId.size() > 0) {
			AdvSetMainData();
		}
	}

	public boolean advspnvalidate() {
		boolean retflag = false;
		// Returns true as soon as any block's control spinner sits on the prompt.
		for (int i = 0; i < spn_advcontrole.length; i++) {
			if (spn_advcontrole[i].getSelectedItemPosition() == 0) {
				retflag = true;
				break;
			}
		}
		return retflag;

	}

	/**
	 * For each block, adds each item of its control that the block did not select and advitemsMap
	 * does not list yet, under the control's name. Example: control Colour with "1-Red,2-Blue" and
	 * "1-Red" selected adds "2-Blue". It reads selections saved by AdvGetMainItemsdata, which must
	 * run first.
	 */
	public void checkavailiblitems() {
		Set<String> advspnset = AdvSpinner.keySet();
		String[] ss = advspnset.toArray(new String[advspnset.size()]);
		for (int i = 0; i < vec_adv_spnId.size(); i++) {
			String item = AdvSpinner.get(spn_advcontrole[i].getSelectedItem()
					.toString());
			System.out.println("item==" + item);
			String itemsdata[] = item.split("\\,");
			List<String> strings = Arrays.asList(itemsdata);
			List<String> listitem = vec_adv_mulspnValues.elementAt(i);
			for (int j = 0; j < strings.size(); j++) {
				if (!listitem.contains(strings.get(j))) {
					System.out.println("strings.get(j)==" + strings.get(j));
					if (advitemsMap.containsKey(spn_advcontrole[i]
							.getItemAtPosition(Integer
									.parseInt(vec_adv_spnId.elementAt(i))))) {
						if (!advitemsMap.get(
								spn_advcontrole[i].getItemAtPosition(Integer
										.parseInt(vec_adv_spnId.elementAt(i))))
								.contains(strings.get(j))) {

							List<String> lt = advitemsMap.get(spn_advcontrole[i]
									.getItemAtPosition(Integer
											.parseInt(vec_adv_spnId
													.elementAt(i))));
							lt.add(strings.get(j));
							advitemsMap.put(spn_advcontrole[i]
									.getItemAtPosition(
											Integer.parseInt(vec_adv_spnId
													.elementAt(i))).toString(),
									lt);
							System.out
									.println("strings.get(j) is added==" + strings.get(j));
							System.out.println("advitemsMap===" + advitemsMap);
						}
					} else {
						List<String> lt = new LinkedList<String>();
						lt.add(strings.get(j));
						advitemsMap.put(spn_advcontrole[i]
								.getItemAtPosition(
										Integer.parseInt(vec_adv_spnId
												.elementAt(i))).toString(), lt);
						System.out.println("advitemsMap===" + advitemsMap);
					}

				}
			}
		}
	}

	/**
	 * Joins the list with ',' and cuts the leading ','; an empty list gives "". Example: [a,b]
	 * gives "a,b".
	 */
	public String Mitemsdata(List<String> lst) {
		String str = "";
		for (int i = 0; i < lst.size(); i++) {
			str = str + "," + lst.get(i);
		}
		return str.substring(str.indexOf(",") + 1);
	}

	/**
	 * Joins items with ',' after turning '_' into '-'. Example: ["1_A","2_B"] gives "1-A,2-B".
	 */
	public String IitemsData(Vector<String> vecstr) {
		String stdata = "";
		for (int i = 0; i < vecstr.size(); i++) {
			stdata = stdata + "," + vecstr.elementAt(i).replace("_", "-");
		}
		return stdata.substring(stdata.indexOf(",") + 1);
	}

	/**
	 * Takes a snapshot of every block on screen into the four parallel vectors, indexed by block;
	 * the spinner position is stored as a string.
	 */
	public void AdvGetMainItemsdata() {
		vec_adv_spnId.removeAllElements();
		vec_adv_mulspnValues.removeAllElements();
		vec_adv_VecItems.removeAllElements();
		vec_adv_getmulspn.removeAllElements();
		for (int i = 0; i < adv_main_count; i++) {
			vec_adv_spnId
					.add(new StringBuilder().append(
							spn_advcontrole[i].getSelectedItemPosition())
							.toString());
			vec_adv_mulspnValues.add(adv_mySpinner[i].getSelectedStrings());
			vec_adv_getmulspn.add(adv_mySpinner[i].getItems());
			vec_adv_VecItems.add(advAddItems(tbl_adv_main[i]));
		}
		System.out.println("after getting vec_adv_mulspnValues=="
				+ vec_adv_mulspnValues);
	}

	// Reads "id_value" pairs from the table rows; rows with both fields empty become "NA_NA".
	public Vector<String> advAddItems(TableLayout tbl_main) {
		TableRow temptr;
		EditText temid, temvalue;
		Vector<String> tempvec = new Vector<String>();
		// Rows must be TableRows whose first two children are the name and value boxes, as
		// AdvAddItems builds them. A row with one box filled gives "name_" or "_value".
		int trcout = tbl_main.getChildCount();
		for (int i = 0; i < trcout; i++) {
			temptr = (TableRow) tbl_main.getChildAt(i);
			temid = (EditText) temptr.getChildAt(0);
			temvalue = (EditText) temptr.getChildAt(1);
			if (temid.getText().toString().trim().equals("")
					&& temvalue.getText().toString().trim().equals("")) {
				tempvec.add("NA_NA");
			} else {
				tempvec.add(temid.getText().toString() + "_"
						+ temvalue.getText().toString());
			}
		}
		return tempvec;
	}

	/**
	 * Returns true when the blocks are not ready to save. The item check and the control check
	 * each show their own message, so both may appear. vec_adv_spnId and vec_adv_mulspnValues must
	 * hold adv_main_count entries, which an earlier AdvGetMainItemsdata call provides.
	 */
	public boolean advSpinnervalidate() {
		boolean retfalg = false;
		for (int i = 0; i < vec_adv_VecItems.size(); i++) {
			Vector<String> temp_vec = vec_adv_VecItems.elementAt(i);

			for (int x = 0; x < temp_vec.size(); x++) {
				// Example: "Red_5" splits into Red and 5 and passes, while "NA_NA" fails on its
				// first part.
				String[] Str = temp_vec.elementAt(x).split("\\_");

				System.out.println("temp_vec.elementAt(" + x + ")==="
						+ temp_vec.elementAt(x));
				if (Str[0].toString().trim().equalsIgnoreCase("NA")) {
					retfalg = true;
					break;
				}
				// An item with a name but no value splits into a single part
				if (Str.length < 2 || Str[1].toString().trim().equalsIgnoreCase("NA")) {
					retfalg = true;
					break;
				}
			}
		}
		if (retfalg) {
			Toast.makeText(getApplicationContext(),
					"Please Fill Item Name and Values....", Toast.LENGTH_SHORT)
					.show();
		}
		for (int i = 0; i < adv_main_count; i++) {
			if (Integer.parseInt(vec_adv_spnId.elementAt(i).toString().trim()) == 0) {
				retfalg = true;
				break;
			}
			if (vec_adv_mulspnValues.elementAt(i).isEmpty()) {
				retfalg = true;
				break;
			}
		}
		if (retfalg) {
			Toast.makeText(getApplicationContext(),
					"Please Select Control and Value....", Toast.LENGTH_SHORT)
					.show();
		}

		return retfalg;
	}

	/**
	 * Works like advAddItems, but refills the passed vector in place and returns it, so the vector
	 * already stored for the block changes too.
	 */
	public Vector<String> advGetItems(TableLayout tbl_main,
			Vector<String> ItemsVect) {
		ItemsVect.removeAllElements();
		int trcout = tbl_main.getChildCount();
		for (int i = 0; i < trcout; i++) {
			TableRow temptr = (TableRow) tbl_main.getChildAt(i);
			EditText temid = (EditText) temptr.getChildAt(0);
			EditText temvalue = (EditText) temptr.getChildAt(1);
			if (temid.getText().toString().trim().equals("")
					&& temvalue.getText().toString().trim().equals("")) {
				ItemsVect.add("NA" + "_" + "NA");
			} else {

				ItemsVect.add(temid.getText().toString() + "_"
						+ temvalue.getText().toString());
			}
		}
		return ItemsVect;
	}

	/**
	 * Rebuilds one block's table with one row per stored item: name box, value box and delete
	 * icon. "NA" halves show as empty boxes. Each call replaces advitemDelete, while each table's
	 * listener keeps its own rowDelete array.
	 */
	public void AdvAddItems(TableLayout tbl_main, Vector<String> ItemsVect) {
		tbl_main.removeAllViews();
		TableRow[] tr_Items = new TableRow[ItemsVect.size()];
		EditText[] et_Items = new EditText[ItemsVect.size()];
		EditText[] et_Id = new EditText[ItemsVect.size()];
		final ImageView[] rowDelete = new ImageView[ItemsVect.size()];
		advitemDelete = rowDelete;

		TableRow.LayoutParams trparams = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 2.5f);
		trparams.gravity = Gravity.CENTER;
		trparams.weight = 2.5f;
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		lblparams.gravity = Gravity.CENTER;
		lblparams.weight = 1;
		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		imgparams.gravity = Gravity.CENTER;
		imgparams.weight = 0.5f;
		for (int i = 0; i < ItemsVect.size(); i++) {

			tr_Items[i] = new TableRow(this);
			tr_Items[i].setLayoutParams(trparams);
			et_Items[i] = new EditText(this);
			et_Id[i] = new EditText(this);
			System.out.println("ItemsVect.elementAt(i)=="
					+ ItemsVect.elementAt(i));
			String itmdata = ItemsVect.elementAt(i);
			advitemDelete[i] = new ImageView(this);

			et_Items[i].setHint("value");
			et_Items[i].setHintTextColor(Color.GRAY);
			et_Items[i].setTextColor(Color.BLACK);
			et_Items[i].setLayoutParams(lblparams);
			// The value is the text after the first '_', and the name is the text before it.
			if (itmdata.substring(itmdata.indexOf("_") + 1).equals("NA")) {
				et_Items[i].setText("");
			} else {
				et_Items[i].setText(itmdata.substring(itmdata.indexOf("_") + 1));
			}

			et_Items[i].setFilters(new InputFilter[] {

			new InputFilter() {

				public CharSequence filter(CharSequence src, int start,
						int end, Spanned dst, int dstart, int dend) {

					if (src.equals("") || src.toString().matches("[a-zA-Z0-9 ]+")) {
						return src;
					}
					return "";
				}
			}, new InputFilter.LengthFilter(20) });

			et_Id[i].setHint("Item Name");
			et_Id[i].setHintTextColor(Color.GRAY);
			et_Id[i].setTextColor(Color.BLACK);
			et_Id[i].setLayoutParams(lblparams);
			if (itmdata.substring(0, itmdata.indexOf("_")).equals("NA")) {
				et_Id[i].setText("");
			} else {
				et_Id[i].setText(itmdata.substring(0, itmdata.indexOf("_")));
			}
			et_Id[i].setFilters(new InputFilter[] {

			new InputFilter() {

				public CharSequence filter(CharSequence src, int start,
						int end, Spanned dst, int dstart, int dend) {

					if (src.equals("")
							|| src.toString().matches("[a-zA-Z0-9]+")) {
						return src;
					}
					return "";
				}
			}, new InputFilter.LengthFilter(20) });

			advitemDelete[i].setImageResource(R.drawable.delete);
			advitemDelete[i].setLayoutParams(imgparams);
			advitemDelete[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					for (int l = 0; l < rowDelete.length; l++) {
						if (v == rowDelete[l]) {
							TableRow temtr = (TableRow) rowDelete[l]
									.getParent();
							TableLayout tbl_tem = (TableLayout) temtr
									.getParent();
							// Rows shift after earlier deletions, so remove the row itself
							tbl_tem.removeView(temtr);
							// After the row is removed, the block that owns this table reads its
							// remaining rows back into its vector.
							for (int k = 0; k < adv_main_count; k++) {
								if (tbl_adv_main[k] == tbl_tem) {
									Vector<String> tempvet = advGetItems(
											tbl_tem, vec_adv_VecItems
													.elementAt(k));
									vec_adv_VecItems.setElementAt(tempvet, k);

								}
							}

						}
					}

				}
			});

			tr_Items[i].addView(et_Id[i]);
			tr_Items[i].addView(et_Items[i]);
			tr_Items[i].addView(advitemDelete[i]);

			tbl_main.addView(tr_Items[i]);

		}

	}

	/**
	 * Restores each block's control choice and, when values were selected, its items and
	 * selections from the saved vectors.
	 */
	public void AdvSetMainData() {
		for (int i = 0; i < vec_adv_spnId.size(); i++) {
			spn_advcontrole[i].setSelection(Integer.parseInt(vec_adv_spnId
					.elementAt(i).toString().trim()));
			if (!vec_adv_mulspnValues.elementAt(i).isEmpty()) {
				adv_mySpinner[i]
						.setItems(vec_adv_getmulspn
								.elementAt(i));
				adv_mySpinner[i].setSelection(vec_adv_mulspnValues
						.elementAt(i));
			}
		}
	}

	/**
	 * Looks up a custom control type. A "Dependent" type returns its parent type after the first
	 * '_', any other status returns "NODATA", and "NA" means no row matched. The database is
	 * opened and closed on every call.
	 */
	public String getDependentValues(String colname) {
		String strvalue = "";
		db = dbh.getWritableDatabase();
		String strs1 = "SELECT Control_Status , Dependent_Control FROM Customecontrol_TABLE where Control_Name = ?";
		Cursor c11 = db.rawQuery(strs1, new String[] { String.valueOf(colname) });

		if (c11.getCount() > 0) {
			c11.moveToNext();

			if (c11.getString(0).equalsIgnoreCase("Dependent")) {
				strvalue = c11.getString(1);
				strvalue = strvalue
						.substring(strvalue.indexOf("_") + 1,
								strvalue.length());
			} else {
				strvalue = "NODATA";
			}
		} else {
			strvalue = "NA";
		}
		c11.close();
		db.close();
		return strvalue;
	}

	// Reverses the order of the controls from pos to the end
	public void setorderofcustomecontrol(int pos) {
		Vector<String> tempvec = new Vector<String>();
		Vector<String> tempvec1 = new Vector<String>();
		// Example: for [a,b,c,d,e] with pos 2, the result is [a,b,e,d,c]. The names vector is
		// reordered the same way, as far as it reaches, so both stay aligned by index.
		for (int i = pos; i < VecControlesData.size(); i++) {
			tempvec.add(VecControlesData.elementAt(i).toString());
			if (i < VecControleNames.size()) tempvec1.add(VecControleNames.elementAt(i).toString());
		}
		System.out.println("tempvec====="+tempvec);
		System.out.println("tempvec.size()==="+tempvec.size());
		int s = 0;
		for (int j = tempvec.size() - 1; j >= 0; j--) {
			System.out.println("tempvec.elementAt("+j+")=="+tempvec.elementAt(j));
			VecControlesData.set((pos + s), tempvec.elementAt(j));
			if (s < tempvec1.size()) VecControleNames.set((pos + s), tempvec1.elementAt(tempvec1.size() - 1 - s));
			s++;
		}
	}
	/**
	 * Runs one SOAP call with the key, Value, METHOD, NAMESPACE and URL1 fields as they are when
	 * it starts, then handles the reply by index on the UI thread. Each call creates a new
	 * instance.
	 */
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {
		private String resp;
		String SOAP_ACTION;
		private ArrayList<String> soapRes = null;

		@Override
		protected String doInBackground(String... params) {
			// onProgressUpdate is empty, so this has no visible effect.
			publishProgress("Loading contents..."); // Calls onProgressUpdate()
			try {
				// 110 is ksoap2's SOAP 1.1 envelope version.
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						110);

				SoapObject request = new SoapObject(NAMESPACE, METHOD);
				// Each key is paired with the value at the same index.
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

				org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(
						URL1);

				try {
					System.out.println("call method executed ..");
					// A timeout keeps its message in resp; other transport errors are only printed
					// and leave bodyIn empty.
					transport.call((NAMESPACE + METHOD), envelope);
				} catch (SocketTimeoutException e) {
					this.resp = e.getMessage();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				}

				System.out.println("envelope.bodyIn before if==="
						+ envelope.bodyIn);
				// Only a reply body sets response2 and resp, which onPostExecute reads.
				if (envelope.bodyIn != null) {
					System.out.println("envelope.bodyIn===" + envelope.bodyIn);
					envelope.getResponse();
					response2 = (SoapObject) envelope.bodyIn;
					this.resp = response2.toString();
					System.out.println("resp======" + resp);

				}
			} catch (Exception e) {
				e.printStackTrace();

				this.resp = e.getMessage();

			}
			return resp;

		}

		SoapObject response2;

		@Override
		protected void onPostExecute(String result) {

			try {

				System.out.println("result==" + result);
				// An update reply counts as success when its text contains "$400"; the screen then
				// opens the forms list and closes itself.
				if (index == 1) {
					progDailog.dismiss();

					if (resp.trim().indexOf("$400") != -1) {
						Toast.makeText(OpenDirectQueryActivity.this,
								"Form Updated Successfully...",
								Toast.LENGTH_SHORT).show();

						Intent in = new Intent(OpenDirectQueryActivity.this,
								FormsListActivity.class);
						startActivity(in);
						finish();

					} else {
						Toast.makeText(OpenDirectQueryActivity.this,
								"Error in Form Creation...", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					String DesignFormat = "";

					// A design reply is read as property 0, then its "diffgram", then that
					// element's first child, then each child row's DesignFormat; the last row wins
					// and is lower-cased.
					Object property1 = response2.getProperty(0);
					SoapObject SoapObject1 = (SoapObject) property1;
					Object property2 = SoapObject1.getProperty("diffgram");
					SoapObject SoapObject2 = (SoapObject) property2;
					if (SoapObject2.getPropertyCount() > 0) {
						Object property3 = SoapObject2.getProperty(0);
						SoapObject SoapObject3 = (SoapObject) property3;
						for (int i = 0; i < SoapObject3.getPropertyCount(); i++) {
							Object property = SoapObject3.getProperty(i);
							if (property instanceof SoapObject) {
								SoapObject category_list = (SoapObject) property;

								String PageName = null;
								PageName = category_list.getProperty(
										"DesignFormat").toString();
								DesignFormat = PageName.toLowerCase();

							}
						}
					}

					progDailog.dismiss();

					selControlesData.removeAllElements();
					if (DesignFormat.trim().length() != 0) {
						System.out.println("desg....." + DesignFormat);
						String[] CnrlDesign = DesignFormat.split("\\$");

						// Pairs entries starting at index 1, skipping the first part and the last
						// four. Example: ten parts give pairs (1,2), (3,4) and (5,6); keeping i
						// below length minus 4 keeps i+1 in range.
						for (int i = 1; i < CnrlDesign.length - 4; i = i + 2) {
							selControlesData.add(CnrlDesign[i].toString() + "$"
									+ CnrlDesign[i + 1].toString());
						}
						System.out.println("selControlesData....."
								+ selControlesData.size());
						Toast.makeText(OpenDirectQueryActivity.this,
								"Data Fetched Successfully", Toast.LENGTH_LONG)
								.show();

					}

				}
			} catch (Exception e) {
				// Any failure here, including a missing reply, closes the progress dialog and
				// shows the connection error.
				e.printStackTrace();
				this.resp = e.getMessage();
				progDailog.dismiss();
				Toast.makeText(OpenDirectQueryActivity.this, "Error in Connecting to Server...", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(String... text) {

		}
	}

	/**
	 * Watcher for one row's label. On each change it capitalises the first letter and rewrites
	 * that row's label part, keeping the control part.
	 */
	private class MyEditText implements TextWatcher {

		EditText et;
		String ets = "";
		String st = "";

		public MyEditText(EditText et) {
			this.et = et;

		}

		public void afterTextChanged(Editable s) {

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void onTextChanged(CharSequence cs, int start, int before,
				int count) {

			// Finds the row by identity, since the watcher holds its own EditText.
			for (int i = 0; i < et_label.length; i++) {
				if (et_label[i] == et) {

					if (et_label[i].getText().length() > 0
							&& Character.isDigit(et_label[i].getText().charAt(0)) == false) {
						st = et_label[i].getText().toString().substring(0, 1)
								.toUpperCase();

						ets = st
								+ et_label[i].getText().toString()
										.substring(1);

						if (et_label[i].getText().toString().substring(0, 1)
								.equals((st.toLowerCase()))) {
							et_label[i].setText(ets);
							et_label[i].setSelection(et_label[i].getText()
									.length());
						}
					}

					String str = VecControlesData.elementAt(i).toString();
					str = str.substring((str.indexOf("$") + 1), str.length());
					// measure(0, 0) passes UNSPECIFIED specs, so the measured height is set before
					// it is written below.
					et_label[i].measure(0, 0);

					int[] EtLocation = new int[2];
					et_label[i].getLocationInWindow(EtLocation);
					int etxloc = EtLocation[0];
					int etyloc = EtLocation[1];

					// Builds "lbl<i>^140^{X=..,Y=..}^lbl^<text>^...^<height>^1^^<i+1>,1". Example:
					// row 2 typed "Age" stores "lbl2^140^...^lbl^Age^...^3,1", and DynamicTables
					// later shows field 4 as the label.
					String lblString = "lbl" + i + "^" + 140 + "^" + "{X="
							+ etxloc + "," + "Y=" + etyloc + "}" + "^" + "lbl"
							+ "^" + cs + "^" + "" + "^" + "ffffff" + "^"
							+ "Microsoft Sans Serif" + "^" + "" + 14 + "^"
							+ "000000" + "^" + "False" + "^" + "False" + "^"
							+ "False" + "^"
							+ et_label[i].getMeasuredHeight() + "^" + "1"
							+ "^" + "" + "^" + (i + 1) + "," + 1;

					// The new label part, a '$', then the unchanged control part.
					VecControlesData.setElementAt(lblString + "$" + str, i);
				}
			}

		}

	}
}
