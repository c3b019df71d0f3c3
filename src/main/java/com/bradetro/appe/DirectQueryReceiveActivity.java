/*
 * Builds a query form at runtime from the delimited definition in PROP.DATA. It puts the user's
 * entries into the query text carried in the same definition, sends the query to a SOAP service
 * and shows the returned rows as tappable cards in a full-screen dialog. initialPoint parses the
 * definition, and addViews turns each label/control pair of DATA into a table row and records
 * every control in per-type lists; L_SPN_IDS stays index-aligned with L_SPN so a selected position
 * maps to an id. Spinner selections refill other spinners from SOAP calls, an offline database, a
 * per-control cache or bundled raw text files. A second path serializes control values with GPS,
 * device id and photo parts into sendingString, then stores it locally or submits it. Background
 * tasks and handlers get their parameters from shared fields such as key, Value, URL1, METHOD,
 * dynSpnPos and soapRes, so each must be set before the task that reads it starts.
 */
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
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;
import blue.tenmin.helper.SoapService;
import blue.tenmin.helper.WS_PROP;
import blue.tenmin.properties.BTN;
import blue.tenmin.properties.BlockSPN;
import blue.tenmin.properties.CB;
import blue.tenmin.properties.CBG;
import blue.tenmin.properties.CustomeSPN;
import blue.tenmin.properties.DistSPN;
import blue.tenmin.properties.ET;
import blue.tenmin.properties.ETPwd;
import blue.tenmin.properties.HEADER_TV;
import blue.tenmin.properties.RB;
import blue.tenmin.properties.RBG;
import blue.tenmin.properties.SPN;
import blue.tenmin.properties.TV;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import srd.gshelp.GSHelper;

/**
 * Implements the click, dialog-dismiss, spinner-selection, radio-group and checkbox listeners
 * itself, so one instance serves every dynamically created control. Each handler tells sources
 * apart by object identity or by the view tag, which holds the control's CONTROL_ID.
 */
public class DirectQueryReceiveActivity extends Activity implements View.OnClickListener,
		DialogInterface.OnDismissListener, AdapterView.OnItemSelectedListener,
		RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

	/***** VARIABLE DECLARATIONS *******/
	GSHelper gsHelper;
	/**
	 * Progress dialog shown while the form is built; the runnable posted in onCreate dismisses it,
	 * and so does generateData when the form has no controls.
	 */
	ProgressDialog progDailog1;
	TableLayout tbl_Controles, tbl_GpsDate;
	/**
	 * Maps a custom combo's ITEMS value (the tag of the spinner it depends on) to that combo's own
	 * CONTROL_ID, so a selection on the parent spinner can find the child to refill.
	 */
	LinkedHashMap<String, String> hash_Control_DepId = new LinkedHashMap<String, String>();
	/**
	 * Tag of the parent spinner whose selection started AsyncTaskRunner3; the runner caches its
	 * result under this key and finds the child through hash_Control_DepId.
	 */
	String controleId = "";
	String controlespnId = "";
	ImageView iv_Home;
	int height = 0, width = 0;
	/**
	 * Zero-based indexes into the ward resource: distpos is the line chosen by a district
	 * selection that feeds a municipality child, blockpos the '^' field chosen by the municipality
	 * selection.
	 */
	int blockpos, distpos;
	LinearLayout ll_dynamic_gps, ll_dynamic_camera;
	private RelativeLayout rl_MainFull, rl_main;
	/**
	 * Controls are appended per type in form order; formatPreCameraString walks these lists type
	 * by type, and alignStringAsPerOrder then restores form order.
	 */
	private List<EditText> L_ET = new ArrayList<EditText>();
	private List<CheckBox> L_CB = new ArrayList<CheckBox>();
	/**
	 * One array per checklist; the group is identified by the tag of its first box, so code
	 * reading these arrays assumes each has at least one element.
	 */
	private List<CheckBox[]> L_CBG = new ArrayList<CheckBox[]>();
	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	private List<RadioButton> L_RB = new ArrayList<RadioButton>();
	private List<RadioGroup> L_RG = new ArrayList<RadioGroup>();
	private List<Button> L_BTN = new ArrayList<Button>();
	TextView tv_header = null;
	/**
	 * Parallel to L_SPN: entry i holds the ids behind spinner i's items in adapter order, so
	 * selected position p maps to element p of entry i, with position 0 being the "Select" or
	 * placeholder id. Any code that swaps a spinner's adapter must replace the matching entry here
	 * as well.
	 */
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
	Button btn_generateData;
	/**
	 * Single placeholder id used with PROP.F_SPN_DUMMY_VALUE when a spinner is reset; the same
	 * Vector instance is placed into several L_SPN_IDS slots, so it has to stay unmodified.
	 */
	private Vector<String> V_DUMMY_VALUES = new Vector<String>();
	private int btnDateIndex = 0;
	/**
	 * A LinkedHashMap so validateActivity checks fields in the order addViews registered them.
	 * Each key ends with " $ " and the error message, and hashCount inside the key keeps two
	 * fields with the same message from colliding.
	 */
	private HashMap<String, View> validateFields = new LinkedHashMap<String, View>();
	private int hashCount = 0;
	/**
	 * Controls with a non-empty DYN_QUERY, in creation order; indipenDynSpnLoad and onItemSelected
	 * search this list.
	 */
	Vector<CONTROL> dynamicSpinners = new Vector<CONTROL>();
	MyLocationListener myListener = null;
	LocationManager locationManager;
	Location loc = null;
	String lat = "";
	String lang = "";
	ProgressDialog progDailog, progDial_OnGPS, progSoap;
	private Dialog dialogGPS = null, dialogNW = null;
	/**
	 * Seconds of countdown for the GPS and network location dialogs; startTimer receives each
	 * value plus one.
	 */
	private int firstGPSFetchTime = 30, nwGPSFetchTime = 30;
	int CAMERA_REQUEST = 8888;
	public String image_PATH = "", image_str = "";
	/**
	 * While these are false, allFieldsOk writes the placeholders GNA and INA@INA instead of
	 * capturing a location or a photo.
	 */
	boolean isGPS = false, isCamera = false;
	/**
	 * Record built by formatPreCameraString and extended by allFieldsOk: fields are "id^value"
	 * joined by '$', and the record's parts are joined by '@'.
	 */
	String sendingString = "";
	private int XPosition = 0, YPosition = 0, MaxYPosition = 0;
	public List<View> listViews = null;
	/**
	 * Entry i here is the ITEMS value (parent tag) of a region combo, and entry i of L_DEPSPN is
	 * that combo, so the two lists are filled together and must keep the same length.
	 */
	Vector<String> VecDepends = new Vector<String>();
	private List<Spinner> L_DEPSPN = new ArrayList<Spinner>();
	/**
	 * Counts how many region combos name each parent tag; two combos that both depend on the same
	 * district spinner give that tag the value 2.
	 */
	HashMap<String, Integer> dependsMap = new HashMap<String, Integer>();
	/**
	 * Lookups consulted by the spinner and checkbox handlers: Hash_visi1 maps a control tag to a
	 * comma-separated list of dependents, and Hash_visi2 is keyed by "tag,dependent".
	 */
	LinkedHashMap<String, String> Hash_visi1 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> Hash_visi2 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> Hash_visi3 = new LinkedHashMap<String, String>();
	/**
	 * False while addViews builds controls and true afterwards; the spinner, checkbox and radio
	 * handlers act only while it is true.
	 */
	boolean intialflag = true;
	/**
	 * PROP.DATA split on '|': index 0 holds the control definitions, 1 the query text, 4 a caret
	 * list whose fifth field is the title, and 5 a '#' list whose third field gives the
	 * caret-separated parameter defaults.
	 */
	String[] pipeSplitp = null;
	/**
	 * idArr and nameArr have one slot per query parameter. getValidate writes the entered value
	 * and the control's tag into the same slot, and the query builder matches parameters to slots
	 * by name.
	 */
	String[] idArr = null, nameArr = null, Headers = null;
	TableRow[] tr_data;
	View[] v = null;
	/**
	 * Read by the AsyncTaskRunner classes while they run, so every caller sets URL1, NAMESPACE,
	 * METHOD, key and Value immediately before execute().
	 */
	public String URL1 = "", NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	String key[], Value[];
	/**
	 * One entry per returned row, written as "column=value" pairs separated by ';'.
	 */
	Vector<String> PageNamesVec = new Vector<String>();
	int startcnt = 0, endcnt = 0;
	/**
	 * Pairs "a$b" that AsyncTaskRunner1 takes from a returned DesignFormat string; checkStructure
	 * searches them.
	 */
	Vector<String> VecControlesData = new Vector<String>();
	String selStr = "", pagenameStr = "";
	TextView tv_ver1[], tv_ver2[], tv_ver3[];
	String[] commaindexcolSplit = null;
	TableLayout tbl_queryData;
	TextView tv_table[][] = null;
	Button childtv[];
	ImageView s_menu;
	private ArrayList<String> soapRes = null;
	/**
	 * dynSpnPos is the L_SPN index that the next loadFetchedData fills. indipenDynSpnCount counts
	 * the independent dynamic spinners already started, and indipenDynSpnTot how many exist (those
	 * whose DYN_QUERY ends in '*').
	 */
	private int dynSpnPos = 0, indipenDynSpnCount = 0, indipenDynSpnTot = 0;
	/**
	 * Set by stringForSoap and read by the thread in loadOnlineDB, so they describe the one load
	 * in progress.
	 */
	private String soapUrl = "", soapAlertMsg = "", soapValue = "";

	/**
	 * Created with the activity on the main thread, so handleMessage runs there; the loader thread
	 * only sends an empty message, and all adapter changes happen in this handler.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handlerSoap = new Handler() {
		public void handleMessage(Message msg) {
			loadFetchedData();
		}
	};

	/**
	 * Shows the loading dialog first and posts initialPoint to the main looper so the dialog can
	 * appear before the form is built. progDailog1 also reports to onDismiss, which takes no
	 * action for it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryform);

		tbl_Controles = (TableLayout) findViewById(R.id.tbl_Controles);
		tbl_GpsDate = (TableLayout) findViewById(R.id.tbl_GpsDate);
		tbl_queryData = (TableLayout) findViewById(R.id.tbl_queryData);
		btn_generateData = (Button) findViewById(R.id.btn_generateData);
		btn_generateData.setOnClickListener(this);
		iv_Home = (ImageView) findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(this);
		gsHelper = new GSHelper(this);
		try {
			V_DUMMY_VALUES.add("Not selected");

			progDailog1 = ProgressDialog.show(DirectQueryReceiveActivity.this,
					"Please Wait...", "Loading Form", true);
			progDailog1.setOnDismissListener(DirectQueryReceiveActivity.this);
			// Posting defers initialPoint until after onCreate returns, so exceptions it throws
			// then are outside this try block.
			Handler refresh = new Handler(Looper.getMainLooper());
			refresh.post(new Runnable() {
				public void run() {
					initialPoint();
					progDailog1.dismiss();
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Parses the language table and the form definition, builds the controls (or runs the query at
	 * once when there are none), then starts loading the first independent dynamic spinner. It
	 * must run before any handler that reads DATA, pipeSplitp or the control lists.
	 */
	public void initialPoint() {
		// ////////////////// LANGUAGE TRANSLATION PART
		// /////////////////////////
		System.out.println("Properties.LANG_DATA.trim() :"
				+ PROP.LANG_DATA.trim());
		if (PROP.LANG_DATA.trim().length() != 0) {
			PROP.LANGUAGE_MAP = new HashMap<String, String>();
			// Entries after the first '@' are separated by '$', and each must contain '^' between
			// key and value: "x@a^A$b^B" yields {a=A, b=B}. Without an '@' the new map stays
			// empty.
			if (PROP.LANG_DATA.contains("@")) {
				String[] langStr = PROP.LANG_DATA.split("\\@")[1].trim().split(
						"\\$");
				for (int i = 0; i < langStr.length; i++) {
					PROP.LANGUAGE_MAP.put(langStr[i].trim().split("\\^")[0],
							langStr[i].trim().split("\\^")[1]);
				}
			}
		} else {
			// Empty language data leaves PROP.LANGUAGE_MAP null rather than empty.
			PROP.LANGUAGE_MAP = null;
		}
		// //////////////////////////////////////////////////////////////////////////

		getScreenSize();
		System.out.println("Screen Pixels : WIDTH :" + width + "\nHEIGHT :"
				+ height);
		// Screen size must be known before controls are created so GSLocHelper can scale them.
		GSLocHelper.setControlsAsperScreen(height, width);
		rl_main = (RelativeLayout) findViewById(R.id.rl_dynamicx);
		rl_MainFull = (RelativeLayout) findViewById(R.id.rl_dynamicx_main);
		/********************/

		System.out.println("PROP.DATA::" + PROP.DATA);

		pipeSplitp = (PROP.DATA.trim()).split("\\|");
		// '#' is turned into '$' before splitting, so both act as entry separators: "h#l1$c1"
		// gives [h, l1, c1].
		DATA = ((pipeSplitp[0].trim()).replace('#', '$')).split("\\$");

		// Defaults come from the third '#' field of part 5, split on '^'; their count fixes how
		// many query parameters getValidate fills.
		idArr = pipeSplitp[5].split("\\#")[2].split("\\^");
		nameArr = new String[idArr.length];

		tv_header = (TextView) findViewById(R.id.tv_dynamicx_Header);
		tv_header.setText(pipeSplitp[4].split("\\^")[4]);

		// Stored in Helper's static fields, where code outside this activity can read the title;
		// headercol is cleared.
		Helper.headertitle = pipeSplitp[4].split("\\^")[4];
		Helper.headercol = "";
		for (int i = 0; i < DATA.length; i++) {
			System.out.println("DATA :::[" + i + "]:::::" + DATA[i].toString());
		}

		tv_header = (TextView) findViewById(R.id.tv_dynamicx_Header);
		System.out.println("pipeSplitp[0]:::" + pipeSplitp[0]);
		// A definition part of eight characters or fewer is treated as having no controls: the
		// input table and button are hidden and the query runs straight away with the defaults.
		if (pipeSplitp[0].trim().length() > 8) {
			addViews();
		} else {
			tbl_Controles.setVisibility(View.GONE);
			btn_generateData.setVisibility(View.GONE);
			generateData();
		}

		// Independent dynamic spinners load one at a time; this starts the first, and
		// loadFetchedData starts each next one.
		if (dynamicSpinners.size() > 0)
			indipenDynSpnLoad();

		GSLocHelper.setFocus(tv_header);

	}

	/**
	 * The debug menu appears only when PROP.isReal is false; its item ids 1 to 4 are matched in
	 * onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		if (PROP.isReal == false) {
			menu.add(1, 1, 1, "Save");
			menu.add(1, 2, 1, "Submit");
			menu.add(1, 3, 1, "String");
			menu.add(1, 4, 1, "Send String");
		}
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			// Save and Submit both go through SubmitButtonClick; the flag chooses local storage or
			// server submission.
			SubmitButtonClick(true);
		} else if (item.getItemId() == 2) {
			SubmitButtonClick(false);
		} else if (item.getItemId() == 3) {
			showString();
		} else if (item.getItemId() == 4) {
			gsHelper.showAlertBox("Sending String", sendingString);
		}

		super.onOptionsItemSelected(item);
		return false;
	}

	/**
	 * Shows every DATA entry followed by '$' and blank lines, so the parsed definition can be
	 * inspected.
	 */
	private void showString() {
		String strData = "";
		for (int i = 0; i < DATA.length; i++) {
			strData += DATA[i] + "$\n\n\n";
		}
		gsHelper.showAlertBox("String", strData);
	}

	/**
	 * Control definitions: each entry is a caret-separated CONTROL record, with the header entry
	 * first and label/control pairs after it.
	 */
	String[] DATA;
	/** Entries of DATA before the first label and after the last control (a plain input form has a header and four). */
	int ctlFrom = 0, ctlTail = 0;

	/**
	 * Builds one table row per label/control pair and records each value control in its type list.
	 * It also collects CONTROL_IDs into PROP.STRINGFORMAT and registers validation entries.
	 * intialflag is false for the whole build and restored at the end.
	 */
	void addViews() {
		String stFrmt = "";
		String mtype = "MobileMini";
		CONTROL ctrlObj = null;
		// Scans entries from the end for "_mini_" after the start of the first caret field. The
		// statement after the loop sets PROP.mtype to MobileMini whatever the scan found, and
		// mtype starts as MobileMini, so the build block below runs.
		for (int i = DATA.length - 1; i >= 0; i--) {
			String data = (DATA[i].trim());
			if (data.split("\\^")[0].indexOf("_mini_") > 0) {
				PROP.mtype = "MobileMini";
				mtype = "MobileMini";
			} else {
				PROP.mtype = "None";
			}
		}
		PROP.mtype = "MobileMini";
		if (mtype.equalsIgnoreCase("MobileMini")) {
			intialflag = false;
			tbl_Controles.setVisibility(View.VISIBLE);
			tbl_Controles.removeAllViews();

			TableLayout.LayoutParams tbl_params = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT);

			tbl_params.gravity = Gravity.CENTER;
			tbl_params.setMargins(5, 10, 5, 5);

			tbl_Controles.setLayoutParams(tbl_params);
			tbl_Controles.setGravity(Gravity.CENTER);
			// A weight sum of 2, with label and control at weight 1 each, splits every row into
			// equal halves.
			tbl_Controles.setWeightSum(2);
			tbl_Controles.setBackgroundResource(R.drawable.dynamic_table);
			TableRow tr_control[] = new TableRow[DATA.length];
			int trcont = 0;

			// Table Row
			TableRow.LayoutParams trow = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT, 2);
			trow.gravity = Gravity.CENTER;

			// Label
			TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(
					0, TableRow.LayoutParams.MATCH_PARENT, 1);

			lbl_params.gravity = Gravity.CENTER_VERTICAL;
			// The second assignment replaces the first, so labels end up left-aligned.
			lbl_params.gravity = Gravity.LEFT;

			// Control
			TableRow.LayoutParams imgparams = new TableRow.LayoutParams(
					0, TableRow.LayoutParams.MATCH_PARENT, 1);
			imgparams.gravity = Gravity.LEFT;
			// Each row holds a label entry followed by its control entry
			for (int i = ctlFrom; i < DATA.length - ctlTail; i++) {
				// The row array has DATA.length slots, more than needed, because each pass
				// consumes two entries.
				tr_control[trcont] = new TableRow(this);
				tr_control[trcont].setLayoutParams(trow);
				tr_control[trcont].setPadding(5, 0, 5, 0);
				tr_control[trcont].setGravity(Gravity.CENTER);
				String data = (DATA[i].trim());

				System.out.println("data is...." + data);

				ctrlObj = new CONTROL();
				// setData fills the CONTROL fields from the caret-separated parts of the entry;
				// the label entry only supplies text.
				ctrlObj.setData(data.split("\\^"));
				LinearLayout ll_label = new LinearLayout(this);
				ll_label.setLayoutParams(lbl_params);

				TextView TV1 = new TV().add(this, ctrlObj);
				TV1.setBackgroundResource(R.drawable.dynamic_table);
				TV1.setPadding(5, 0, 5, 0);
				TV1.setLayoutParams(lbl_params);
				ll_label.addView(TV1);
				tr_control[trcont].addView(ll_label);

				// Pre-incrementing i consumes the control entry, so together with the loop's own
				// increment each pass advances by two: from i=1 it reads entries 1 and 2, then 3
				// and 4.
				data = (DATA[++i].trim());
				System.out.println("data is...." + data);
				ctrlObj = new CONTROL();
				ctrlObj.setData(data.split("\\^"));
				// view stays null for labels, help buttons and unrecognised tags, which keeps them
				// out of STRINGFORMAT and validation.
				View view = null;
				if (ctrlObj.CONTROL_TAG.equals("txtbox")
						|| ctrlObj.CONTROL_TAG.equals("numarictextbox")
						|| ctrlObj.CONTROL_TAG.equals("textarea")) {
					System.out.println("Edit text of ===--------"
							+ ctrlObj.CONTROL_TAG.trim());
					EditText et = new ET().add(this, ctrlObj);
					// The tag holds CONTROL_ID so getValidate, formatPreCameraString and
					// findViewWithTag can locate the control later.
					et.setTag(ctrlObj.CONTROL_ID);
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(et);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);
					view = et;
					L_ET.add(et);
				} else if (ctrlObj.CONTROL_TAG.equals("password")) {
					System.out.println("===text Password===-");
					EditText et = new ETPwd().add(this, ctrlObj);
					et.setTag(ctrlObj.CONTROL_ID);
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.setLayoutParams(imgparams);
					ll_view.addView(et);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);

					view = et;
					L_ET.add(et);
				} else if (ctrlObj.CONTROL_TAG.equals("lbl")) {
					System.out.println("===Label===-");
					TextView TV11 = new TV().add(this, ctrlObj);
					TV11.setBackgroundResource(R.drawable.dynamic_table);
					TV11.setLayoutParams(imgparams);
					tr_control[trcont].addView(TV11);
				} else if (ctrlObj.CONTROL_TAG.equals("calender")) {
					Button btn = new Button(this);
					// Calendar fields are buttons whose text is a date in dd-MM-yyyy form; onClick
					// parses that text to seed the picker.
					btn = new BTN().add(this, ctrlObj, btn);
					btn.setTag(ctrlObj.CONTROL_ID);
					btn.setOnClickListener(this);
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(btn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);
					view = btn;
					L_BTN.add(btn);
				} else if (ctrlObj.CONTROL_TAG.equals("checkbox")) {
					CheckBox cb = new CB().add(this, ctrlObj);
					cb.setTag(ctrlObj.CONTROL_ID);
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(cb);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);
					view = cb;
					L_CB.add(cb);
				} else if (ctrlObj.CONTROL_TAG.equals("checklist")) {
					try {
						LinearLayout ll = new LinearLayout(this);
						// CBG fills ll with the boxes and returns them. Only the first box gets
						// the tag and listener, and readers identify the whole group by that first
						// box.
						CheckBox[] cbn = new CBG().add(this, ll, ctrlObj);
						if (cbn != null && cbn.length != 0) {
							cbn[0].setTag(ctrlObj.CONTROL_ID);
							cbn[0].setOnCheckedChangeListener(this);
						}

						ll.setTag(ctrlObj.CONTROL_ID);
						ll.setOrientation(LinearLayout.VERTICAL);
						ll.setBackgroundResource(R.drawable.dynamic_table);
						ll.setLayoutParams(imgparams);
						tr_control[trcont].addView(ll);
						view = ll;
						L_CBG.add(cbn);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (ctrlObj.CONTROL_TAG.equals("radio")) {
					RadioButton rb = new RB().add(this, ctrlObj);
					rb.setTag(ctrlObj.CONTROL_ID);
					rb.setLayoutParams(imgparams);
					tr_control[trcont].addView(rb);
					view = rb;
					rb.setBackgroundResource(R.drawable.dynamic_table);
					L_RB.add(rb);
				} else if (ctrlObj.CONTROL_TAG.equals("combobox")) {
					// SPN.add leaves the spinner's ids in GSLocHelper.L_SPN_VAL. They are copied
					// into a new Vector so this L_SPN_IDS entry keeps them after the helper list
					// is refilled for the next spinner.
					Spinner spn = new SPN().add(this, ctrlObj);
					spn.setTag(ctrlObj.CONTROL_ID);
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);
					spn.setOnItemSelectedListener(this);
					// Registers the control for dynamic loading when it has a DYN_QUERY.
					checkForDynamicSpinner(ctrlObj, spn);
					view = spn;
					L_SPN.add(spn);
					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);
				} else if (ctrlObj.CONTROL_TAG
						.equals("CustomeComboBox".toLowerCase())) {
					Spinner spnd = new CustomeSPN().add(this, ctrlObj);
					spnd.setTag(ctrlObj.CONTROL_ID);

					// Only a non-empty ITEMS makes this combo a dependent of another spinner.
					if (ctrlObj.ITEMS.trim().length() > 0)
						hash_Control_DepId.put(ctrlObj.ITEMS,
								ctrlObj.CONTROL_ID);
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spnd);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);
					spnd.setOnItemSelectedListener(this);
					checkForDynamicSpinner(ctrlObj, spnd);
					view = spnd;
					L_SPN.add(spnd);
					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);
				} else if (ctrlObj.CONTROL_TAG.equals("DistComboBox"
						.toLowerCase())) {
					Spinner spn = new DistSPN().add(this, ctrlObj);
					System.out.println("ctrlObj.ITEMS==" + ctrlObj.ITEMS);

					spn.setTag(ctrlObj.CONTROL_ID);
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);
					spn.setOnItemSelectedListener(this);
					checkForDynamicSpinner(ctrlObj, spn);
					view = spn;
					L_SPN.add(spn);
					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);
				} else if (ctrlObj.CONTROL_TAG.equals("BlockComboBox"
						.toLowerCase())) {
					Spinner spn = new BlockSPN().add(this, ctrlObj);
					spn.setTag(ctrlObj.CONTROL_ID);
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);
					spn.setOnItemSelectedListener(this);

					System.out.println("ctrlObj.ITEMS==" + ctrlObj.ITEMS);
					// A non-empty ITEMS names the parent spinner: the parent tag and this spinner
					// go to the same index of VecDepends and L_DEPSPN, and dependsMap counts
					// children per parent.
					if (ctrlObj.ITEMS.length() > 0) {

						VecDepends.add(ctrlObj.ITEMS);
						L_DEPSPN.add(spn);
						int VL = 1;
						if (dependsMap.containsKey(ctrlObj.ITEMS)) {
							VL = dependsMap.get(ctrlObj.ITEMS) + 1;
						}
						dependsMap.put(ctrlObj.ITEMS, VL);
					}
					checkForDynamicSpinner(ctrlObj, spn);
					view = spn;
					L_SPN.add(spn);
					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);

				} else if (ctrlObj.CONTROL_TAG.equals("GPComboBox"
						.toLowerCase())) {
					// GP, village, habitation, municipality and ward combos are built with the
					// same BlockSPN helper and registered the same way; only their tags differ.
					Spinner spn = new BlockSPN().add(this, ctrlObj);
					spn.setTag(ctrlObj.CONTROL_ID);
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);
					spn.setOnItemSelectedListener(this);

					if (ctrlObj.ITEMS.length() > 0) {

						VecDepends.add(ctrlObj.ITEMS);
						L_DEPSPN.add(spn);
						int VL = 1;
						if (dependsMap.containsKey(ctrlObj.ITEMS)) {
							VL = dependsMap.get(ctrlObj.ITEMS) + 1;
						}
						dependsMap.put(ctrlObj.ITEMS, VL);
					}
					checkForDynamicSpinner(ctrlObj, spn);
					view = spn;
					L_SPN.add(spn);
					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);
				} else if (ctrlObj.CONTROL_TAG.equals("VillageComboBox"
						.toLowerCase())) {
					Spinner spn = new BlockSPN().add(this, ctrlObj);
					spn.setTag(ctrlObj.CONTROL_ID);
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);
					spn.setOnItemSelectedListener(this);
					if (ctrlObj.ITEMS.length() > 0) {

						VecDepends.add(ctrlObj.ITEMS);
						L_DEPSPN.add(spn);
						int VL = 1;
						if (dependsMap.containsKey(ctrlObj.ITEMS)) {
							VL = dependsMap.get(ctrlObj.ITEMS) + 1;
						}
						dependsMap.put(ctrlObj.ITEMS, VL);
					}
					checkForDynamicSpinner(ctrlObj, spn);
					view = spn;
					L_SPN.add(spn);
					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);

				} else if (ctrlObj.CONTROL_TAG.equals("HabComboBox"
						.toLowerCase())) {
					Spinner spn = new BlockSPN().add(this, ctrlObj);
					spn.setTag(ctrlObj.CONTROL_ID);
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);
					spn.setOnItemSelectedListener(this);

					if (ctrlObj.ITEMS.length() > 0) {

						VecDepends.add(ctrlObj.ITEMS);
						L_DEPSPN.add(spn);
						int VL = 1;
						if (dependsMap.containsKey(ctrlObj.ITEMS)) {
							VL = dependsMap.get(ctrlObj.ITEMS) + 1;
						}
						dependsMap.put(ctrlObj.ITEMS, VL);
					}
					checkForDynamicSpinner(ctrlObj, spn);
					view = spn;
					L_SPN.add(spn);
					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);
				} else if (ctrlObj.CONTROL_TAG.equals("MuniComboBox"
						.toLowerCase())) {
					Spinner spn = new BlockSPN().add(this, ctrlObj);
					spn.setTag(ctrlObj.CONTROL_ID);
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);
					spn.setOnItemSelectedListener(this);
					if (ctrlObj.ITEMS.length() > 0) {

						VecDepends.add(ctrlObj.ITEMS);
						L_DEPSPN.add(spn);
						int VL = 1;
						if (dependsMap.containsKey(ctrlObj.ITEMS)) {
							VL = dependsMap.get(ctrlObj.ITEMS) + 1;
						}
						dependsMap.put(ctrlObj.ITEMS, VL);
					}
					checkForDynamicSpinner(ctrlObj, spn);
					view = spn;
					L_SPN.add(spn);
					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);

				} else if (ctrlObj.CONTROL_TAG.equals("WardComboBox"
						.toLowerCase())) {
					Spinner spn = new BlockSPN().add(this, ctrlObj);
					spn.setTag(ctrlObj.CONTROL_ID);
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);
					spn.setOnItemSelectedListener(this);

					if (ctrlObj.ITEMS.length() > 0) {

						VecDepends.add(ctrlObj.ITEMS);
						L_DEPSPN.add(spn);
						int VL = 1;
						if (dependsMap.containsKey(ctrlObj.ITEMS)) {
							VL = dependsMap.get(ctrlObj.ITEMS) + 1;
						}
						dependsMap.put(ctrlObj.ITEMS, VL);
					}
					checkForDynamicSpinner(ctrlObj, spn);
					view = spn;
					L_SPN.add(spn);
					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);

				} else if (ctrlObj.CONTROL_TAG.equals("radiobuttonlist")) {
					RadioGroup rg = new RBG().add(this, ctrlObj);
					rg.setTag(ctrlObj.CONTROL_ID);
					rg.getChildCount();
					rg.setOnCheckedChangeListener(this);
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.setLayoutParams(imgparams);
					ll_view.addView(rg);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);
					view = rg;
					L_RG.add(rg);
				} else if (ctrlObj.CONTROL_TAG.equals("help")) {
					ImageButton ib = new ImageButton(this);
					ib.setBackgroundResource(R.drawable.onclick_help);
					// The help text itself is the tag, and onClick routes any ImageButton to
					// HelpButtonClick with it. The later background call replaces the help
					// drawable set just above.
					ib.setTag(ctrlObj.HELP_DESC);
					ib.setOnClickListener(this);
					ib.setBackgroundResource(R.drawable.dynamic_table);
					ib.setLayoutParams(imgparams);
					tr_control[trcont].addView(ib);
				}
				tbl_Controles.addView(tr_control[trcont]);
				if (view != null) {
					// STRINGFORMAT lists the value controls in form order, e.g. "A$B$";
					// alignStringAsPerOrder later sorts the record into this order.
					stFrmt += ctrlObj.CONTROL_ID + "$";
					if (PROP.valide && ctrlObj.IS_VALIDATE) {
						// Numeric fields carry range data in the key:
						// "-min-max-message-isRange-maxLength-count $ error", taken from DYN_URL,
						// DYN_QUERY, DYN_ON_OFF_KEY, IS_Value and MAX_LENGTH. validateActivity
						// splits this on '-', so none of those parts may contain '-' or '$'. An
						// empty ERROR_MSG falls back to DYN_ON_OFF_KEY.
						if (ctrlObj.CONTROL_TAG.equals("numarictextbox")) {
							if (ctrlObj.ERROR_MSG.trim().equals(""))
								ctrlObj.ERROR_MSG = ctrlObj.DYN_ON_OFF_KEY;
							validateFields.put("-" + ctrlObj.DYN_URL + "-"
									+ ctrlObj.DYN_QUERY + "-"
									+ ctrlObj.DYN_ON_OFF_KEY + "-"
									+ ctrlObj.IS_Value + "-"
									+ ctrlObj.MAX_LENGTH + "-" + hashCount++ + " $ "
									+ ctrlObj.ERROR_MSG, view);
						} else
							validateFields.put(hashCount++ + " $ "
									+ ctrlObj.ERROR_MSG, view);
					}
				}
				trcont++;

			}
			// ///////////////// FOR EXTRA FIELD PART ////////////////////
			String data = (DATA[0].trim());
			// DATA[0] is treated as the header entry: its LOCATION may set positions, and a
			// "header" tag restyles tv_header.
			System.out.println("data is...." + data);
			ctrlObj = new CONTROL();
			ctrlObj.setData(data.split("\\^"));
			XPosition = 0;
			YPosition = 0;
			if (ctrlObj.LOCATION.contains("=") && ctrlObj.LOCATION.length() > 0) {
				setXYPositions(ctrlObj.LOCATION, ctrlObj.CONTROL_TAG, mtype);
			}

			if (ctrlObj.CONTROL_TAG.equals("header")) {
				System.out.println("Header Found.........................!");
				new HEADER_TV().add(this, ctrlObj, tv_header);
				tv_header.setBackgroundColor(Color.parseColor("#0288D1"));
				tv_header.setTextColor(Color.parseColor("#ffffff"));
			}
			System.out.println("Hash_visi1=====" + Hash_visi1);

			System.out.println("Hash_visi2=====" + Hash_visi2);

			System.out.println("Hash_visi3=====" + Hash_visi3);
		}
		// Stored globally so alignStringAsPerOrder can reorder the record later.
		PROP.STRINGFORMAT = stFrmt;
		System.out.println("STRINGFORMAT :" + PROP.STRINGFORMAT);
		if (PROP.track) {
			showAllvalidations();
		}
		finalCheck();
		// Re-enabled only after every control exists, so the handlers see complete lists.
		intialflag = true;

	}

	private void finalCheck() {
	}

	/**
	 * A DYN_QUERY ending in '*' has no parent tag after the separator and loads when the form
	 * opens; such controls are counted in indipenDynSpnTot.
	 */
	private void checkForDynamicSpinner(CONTROL ctrlObj, Spinner spn) {
		System.out.println("Dynamic Spinner QUERY :" + ctrlObj.DYN_QUERY);
		if (ctrlObj.DYN_QUERY.length() > 0) {
			dynamicSpinners.add(ctrlObj);
			if (ctrlObj.DYN_QUERY.endsWith("*")) {
				indipenDynSpnTot++;
			}
		}
	}

	/**
	 * Walks dynamicSpinners counting entries whose DYN_QUERY ends in '*' and starts the one whose
	 * ordinal equals indipenDynSpnCount: with three such entries and a count of 1, it skips the
	 * first and loads the second. Loads run one at a time because dynSpnPos and soapRes are
	 * shared, and loadFetchedData calls back here for the next one.
	 */
	void indipenDynSpnLoad() {
		System.out.println("indipenDynSpnLoad()");
		int cout = 0;
		for (int i = 0; i < dynamicSpinners.size(); i++) {
			if (dynamicSpinners.elementAt(i).DYN_QUERY.endsWith("*")) {
				if (cout == indipenDynSpnCount) {
					if (indipenDynSpnCount < indipenDynSpnTot) {
						indipenDynSpnCount++;
						// The L_SPN index is found by locating the view with this CONTROL_ID in
						// the table and then finding that spinner in L_SPN.
						dynSpnPos = L_SPN.indexOf(tbl_Controles.findViewWithTag(dynamicSpinners.elementAt(i).CONTROL_ID));
						loadDynSpinnerData(dynamicSpinners.elementAt(i), null);
						return;
					}
				} else {
					cout++;
				}
			}
		}
	}

	private void loadDynSpinnerData(CONTROL ctrlObj, Spinner spnSel) {
		System.out.println("ON/Off Key :" + ctrlObj.DYN_ON_OFF_KEY);
		stringForSoap(ctrlObj, spnSel);
	}

	/**
	 * The database name is the text before the first '-' of DYN_ON_OFF_KEY. The read happens on
	 * the calling thread, and loadFetchedData runs right after it.
	 */
	private void loadOfflineDB(CONTROL ctrlObj, String dynQuery) {
		String DBName = ctrlObj.DYN_ON_OFF_KEY.trim().split("\\-")[0].trim();
		System.out.println("Offline DBName :" + DBName);
		// The offline result takes the same soapRes slot an online load would fill, so
		// loadFetchedData handles both alike.
		soapRes = GSDBHelper.getDataForDynSpn(this, DBName, dynQuery);
		loadFetchedData();
	}

	/**
	 * Expands a DYN_QUERY shaped "label*query" into a concrete query and loads it offline or
	 * through SOAP. A label such as "cntl_Block" becomes "Block" in the progress message.
	 */
	private void stringForSoap(CONTROL ctrlObj, Spinner spnSel) {
		soapUrl = ctrlObj.DYN_URL;
		String[] valArr = ctrlObj.DYN_QUERY.split("\\*");
		String cntl_Name = valArr[0].trim();
		if (cntl_Name.contains("cntl_")) {
			cntl_Name = cntl_Name.split("\\_")[1].trim();
		}

		soapAlertMsg = "Downloading " + cntl_Name.trim() + " details.";
		String dynQuery = valArr[1];
		String before = "", after = "", selSpnTag = "", selValue = "";

		int i = 0;
		boolean isExist = false;
		boolean flag=true;
		// Replace each "= [tag]" placeholder with the selected id of that spinner
		while (dynQuery.contains("= [")) {
			// Example: "... where b = [cntl_dist]", with cntl_dist at position 2 of ids [Select,
			// 11, 12], becomes "... where b = '12' ". before keeps the text through "= ", and
			// after starts at '['.
			before = dynQuery.substring(0, dynQuery.indexOf("= [") + 2);
			after = dynQuery.substring(dynQuery.indexOf("= [") + 2);
			selSpnTag = after.substring(1, after.indexOf("]"));
			isExist = false;
			selValue = "";

			// Tags ending in EMPLOYEE_Location take the value mapped to the current user's UID in
			// PROP.MAP_GC_VONAME, or an empty string when there is none.
			if (selSpnTag.endsWith("EMPLOYEE_Location")) {
				selValue = PROP.MAP_GC_VONAME.get(PROP.USER.UID);
				if (selValue == null) {
					selValue = "";
				}
			} else {
				for (i = 0; i < L_SPN.size(); i++) {
					if (L_SPN.get(i).getTag().equals(selSpnTag)) {
						isExist = true;
						// A referenced spinner still at position 0 blanks the whole query, which
						// also ends the loop. flag=false makes the code below prompt instead of
						// loading, and i still indexes that spinner.
						if(L_SPN.get(i).getSelectedItemPosition()==0){
							dynQuery="";
							flag=false;
						}else{
							dynQuery = before + "'"
								+ L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition())
								+ "' " + after.substring(after.indexOf("]") + 1);
						}
						break;
					}
				}
			}

			// Tags that match no spinner are replaced with selValue, which removes the placeholder
			// so the loop moves on.
			if (!isExist) {
				dynQuery = before + "'" + selValue + "' "
						+ after.substring(after.indexOf("]") + 1);
			}
		}

		if (valArr.length > 2) {
			soapValue = dynQuery;
		} else {
			soapValue = dynQuery;
		}
		System.out.println("soapValue : " + soapValue);
		if(!flag){
			GSLocHelper.setFocus(L_SPN.get(i));
			GSLocHelper.showCustomToast(this, "error", "Please select highlight", 0);
		}else if (ctrlObj.DYN_ON_OFF_KEY.trim().endsWith("offline")) {
			loadOfflineDB(ctrlObj, dynQuery);
		} else {
			// =================== For SOAP
			loadOnlineDB(ctrlObj);
		}
	}

	/**
	 * Calls the dynamic-spinner SOAP method on a background thread with the expanded query and the
	 * data source name (text before the first '-' of DYN_ON_OFF_KEY). If the call throws, soapRes
	 * keeps whatever the previous load left. Either way, handlerSoap then runs loadFetchedData on
	 * the main thread.
	 */
	private void loadOnlineDB(CONTROL ctrlObj) {
		String dataSourceName = ctrlObj.DYN_ON_OFF_KEY.trim().split("\\-")[0]
				.trim();
		progSoap = ProgressDialog.show(this, "Please Wait...", soapAlertMsg,
				true);
		Thread th = new Thread() {
			public void run() {
				try {
					SoapService ss = new SoapService();
					soapRes = ss.call(
							soapUrl, PROP.soapDynSpnMethodName,
							PROP.soapNameSpace, PROP.soapDynSpnKey,
							new String[] { soapValue, dataSourceName },
							"HIT_FOR_DYN_SPN_LOAD");
				} catch (Exception e) {
					e.printStackTrace();
				}
				handlerSoap.sendEmptyMessage(0);
				progSoap.dismiss();
			}
		};
		th.start();

	}

	/**
	 * Fills spinner dynSpnPos from soapRes. Null installs the placeholder list, and a non-empty
	 * result whose first item is not "Exception" becomes the item list; any other result leaves
	 * the adapter unchanged. The id entry is replaced with a copy of GSLocHelper.L_SPN_VAL as it
	 * stands now. Then the next independent spinner starts, if any remain.
	 */
	private void loadFetchedData() {
		Vector<String> vec = new Vector<String>();
		vec.addAll(GSLocHelper.L_SPN_VAL);
		L_SPN_IDS.set(dynSpnPos, vec);
		ArrayAdapter<String> adp;
		if (soapRes == null) {
			adp = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, PROP.F_SPN_DUMMY_VALUE);
			adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			L_SPN.get(dynSpnPos).setAdapter(adp);
		} else if (soapRes.size() != 0 && soapRes.get(0) != null
				&& !soapRes.get(0).equals("Exception")) {
			adp = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, soapRes);
			adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			L_SPN.get(dynSpnPos).setAdapter(adp);
		}
		GSLocHelper.setFocus(L_SPN.get(dynSpnPos));
		if (indipenDynSpnCount < indipenDynSpnTot) {
			indipenDynSpnLoad();
		}
	}

	/**
	 * Reads the raw resource one byte at a time and decodes it with the platform default charset;
	 * on IOException it returns whatever was read before the error.
	 */
	public static String readTxt(Activity av, int res) {

		InputStream inputStream = av.getResources().openRawResource(res);

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try {
			i = inputStream.read();

			while (i != -1) {
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return byteArrayOutputStream.toString();
	}

	/**
	 * Handles spinner selections. Outside MobileMini mode it reloads dynamic children. In
	 * MobileMini mode it refills custom dependents from a cache or the server, or refills region
	 * chains (district, block, GP, village, habitation, municipality, ward) from raw resources.
	 */
	@Override
	public void onItemSelected(AdapterView<?> spn, View arg1, int pos, long arg3) {
		System.out.println("spn---" + spn.getTag().toString());
		if (!PROP.mtype.equals("MobileMini")) {
			System.out.println("OnClicked");
			System.out.println("dynamicSpinners :" + dynamicSpinners.size());
			for (int i = 0; i < dynamicSpinners.size(); i++) {
				System.out.println("i :" + i);
				// A dynamic spinner is a child of spn when its DYN_QUERY ends with '*' followed by
				// spn's tag.
				if (dynamicSpinners.elementAt(i).DYN_QUERY
						.endsWith("*" + spn.getTag().toString())) {
					System.out.println("Spn found :"
							+ dynamicSpinners.elementAt(i));
					if (pos == 0) {
						System.out.println("pos :" + pos);
						String key = dynamicSpinners.elementAt(i).CONTROL_ID;
						ArrayAdapter<String> adp = new ArrayAdapter<String>(
								this, android.R.layout.simple_spinner_item,
								PROP.F_SPN_DUMMY_VALUE);
						adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						for (int j = 0; j < L_SPN.size(); j++) {
							if (L_SPN.get(i).getTag().toString().contains(key)) {
								L_SPN.get(i).setAdapter(adp);
								L_SPN_IDS.set(i, V_DUMMY_VALUES);
								break;
							}
						}
					} else {
						System.out.println("else pos :" + pos);
						dynSpnPos = i;
						loadDynSpinnerData(dynamicSpinners.elementAt(i),
								(Spinner) spn);
					}
					return;
				}
			}
		} else {
			// In MobileMini mode, Hash_visi1 entries are only logged; custom dependents are
			// checked next, then region dependents.
			if (Hash_visi1.containsKey(spn.getTag().toString())) {
				System.out.println("spinner at Hash_visi1 is===="
						+ Hash_visi1.get(spn.getTag().toString()));
			} else if (hash_Control_DepId
					.containsKey(spn.getTag().toString())) {
				if (intialflag == true) {
					// Position 0 resets the dependent combo to the placeholder, but only when its
					// items are already cached.
					if (pos == 0) {
						String SpnID = "";
						for (int j = 0; j < L_SPN.size(); j++) {
							if (L_SPN.get(j) == spn) {
								SpnID = L_SPN_IDS.get(j).elementAt(pos);
								break;
							}
						}

						if (GSLocHelper.hash_cust_spnNames
								.containsKey(hash_Control_DepId.get(spn.getTag()
										.toString()))) {
							ArrayAdapter<String> adp = new ArrayAdapter<String>(
									this, android.R.layout.simple_spinner_item,
									PROP.F_SPN_DUMMY_VALUE);
							adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							for (int j = 0; j < L_SPN.size(); j++) {

								if (L_SPN
										.get(j)
										.getTag()
										.toString()
										.equals(hash_Control_DepId.get(spn
												.getTag().toString()))) {

									L_SPN.get(j).setAdapter(adp);
									L_SPN_IDS.set(j, V_DUMMY_VALUES);
								}

							}

						}
					} else {
						// The selected item's id filters the cached child list, keeping child ids
						// that start with it: parent id "12" keeps child "1205" and drops "1301".
						// A "Select" entry leads both new lists.
						String SpnID = "";
						for (int j = 0; j < L_SPN.size(); j++) {
							if (L_SPN.get(j) == spn) {
								SpnID = L_SPN_IDS.get(j).elementAt(pos);
								break;
							}
						}
						System.out.println("GSLocHelper.hash_cust_spnNames==="
								+ GSLocHelper.hash_cust_spnNames);
						System.out
								.println("hash_Control_DepId======"
										+ hash_Control_DepId);

						if (GSLocHelper.hash_cust_spnNames
								.containsKey(hash_Control_DepId.get(spn.getTag()
										.toString()))) {
							Vector<String> tempids = new Vector<String>();
							Vector<String> tempnames = new Vector<String>();
							Vector<String> tempVec = GSLocHelper.hash_cust_spnIds
									.get(hash_Control_DepId.get(spn.getTag()
											.toString()));
							Vector<String> tempVec1 = GSLocHelper.hash_cust_spnNames
									.get(hash_Control_DepId.get(spn.getTag()
											.toString()));
							tempnames.add("Select");
							tempids.add("Select");

							for (int i = 0; i < tempVec.size(); i++) {

								if (tempVec.elementAt(i).startsWith(SpnID)) {
									tempids.add(tempVec.elementAt(i));
									tempnames.add(tempVec1.elementAt(i));
								}

							}

							if (tempids.size() > 0) {
								ArrayAdapter<String> adp = new ArrayAdapter<String>(
										this,
										android.R.layout.simple_spinner_item,
										tempnames);
								adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								for (int j = 0; j < L_SPN.size(); j++) {

									if (L_SPN
											.get(j)
											.getTag()
											.toString()
											.equals(hash_Control_DepId.get(spn
													.getTag().toString()))) {
										L_SPN.get(j).setAdapter(adp);
										L_SPN_IDS.set(j, tempids);
									}

								}

							}
							return;
						}
						// Dependent values not cached yet: fetch them from the server
						String SId = hash_Control_DepId.get(spn.getTag()
								.toString());
						// Without a cache, the child's definition is found in DATA by its id
						// (first caret field). Its fifth caret field, prefixed "DC_", is sent with
						// the selected id and the user id to getDependentDyamicData. The URL read
						// from resources is replaced at once by one built from WS_PROP.IP.
						for (int i = 1; i < DATA.length - 4; i++) {
							if (DATA[i].split("\\^")[0]
									.equalsIgnoreCase(SId)) {
								// controleId is the parent's tag; AsyncTaskRunner3 caches under it
								// and finds the child through hash_Control_DepId.
								controleId = spn.getTag().toString();

								URL1 = getString(R.string.WebRequestURL);
								URL1 = WS_PROP.IP + "TENMINPLUS/10minwebrequest.asmx";
								NAMESPACE = "http://tempuri.org/";
								METHOD = "getDependentDyamicData";
								key = new String[] { "ControlName", "sltvalue",
										"UserID" };
								Value = new String[] {
										"DC_" + DATA[i].split("\\^")[4],
										SpnID, PROP.USER.UID };
								// execute runs the request off the main thread after this method
								// returns, so key, Value, URL1 and METHOD must keep these values
								// until the request is built.
								AsyncTaskRunner3 Proprunner3 = new AsyncTaskRunner3();
								Proprunner3.execute();
							}
						}
						return;
					}
				}

			} else {
				// Position 0 on a parent resets every spinner whose tag contains the child tag
				// recorded at the same index. This applies only to parents whose tag starts with
				// one of the six listed prefixes, so a district parent's children are not reset
				// here.
				if (pos == 0) {
					for (int i = 0; i < VecDepends.size(); i++) {
						if (VecDepends.elementAt(i).toString()
								.equals(spn.getTag().toString())) {
							if (VecDepends.elementAt(i).toString()
									.startsWith("CustBlock")
									|| VecDepends.elementAt(i).toString()
											.startsWith("CustGP")
									|| VecDepends.elementAt(i).toString()
											.startsWith("CustVillage")
									|| VecDepends.elementAt(i).toString()
											.startsWith("CustHab")
									|| VecDepends.elementAt(i).toString()
											.startsWith("CustMuni")
									|| VecDepends.elementAt(i).toString()
											.startsWith("CustWard")) {
								ArrayAdapter<String> adp = new ArrayAdapter<String>(
										this,
										android.R.layout.simple_spinner_item,
										PROP.F_SPN_DUMMY_VALUE);
								adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								for (int j = 0; j < L_SPN.size(); j++) {
									if (L_SPN.get(j).getTag().toString()
											.contains(L_DEPSPN.get(i).getTag().toString())) {
										L_SPN.get(j).setAdapter(adp);
										L_SPN_IDS.set(j,V_DUMMY_VALUES);
									}
								}

							}
						}
					}
				} else {
					for (int i = 0; i < VecDepends.size(); i++) {
						if (VecDepends.elementAt(i).toString()
								.equals(spn.getTag().toString())) {
							// A district selection fills a block child from master_mandal, or a
							// municipality child from municipal_ap.
							if (VecDepends.elementAt(i).toString()
									.startsWith("CustDistrict")) {
								Vector<String> Vecs = new Vector<String>();
								Vector<String> VecsId = new Vector<String>();

								String Bloackstr = "";
								if (L_DEPSPN.get(i).getTag().toString()
										.startsWith("CustBlock")) {
									String DistID = "";
									for (int j = 0; j < L_SPN.size(); j++) {
										if (L_SPN.get(j) == spn) {
											DistID = L_SPN_IDS.get(j).elementAt(
													pos);
											break;
										}
									}

									System.out.println("DistID===" + DistID);
									// The first master_mandal line starting with the district id
									// supplies the text between its first '^' and last '$', split
									// on '|' into "id-name" items. "05^01-A|02-B$" gives names
									// Select, A, B with ids Select, 01, 02. The match is a prefix
									// test, so line order decides between ids that share a prefix.
									String[] Bloackstr1 = readTxt(this,
											R.raw.master_mandal).trim()
											.split("\n");

									for (int x = 0; x < Bloackstr1.length; x++) {
										if (Bloackstr1[x].startsWith(DistID)) {
											Bloackstr = Bloackstr1[x]
													.substring(
															Bloackstr1[x]
																	.indexOf("^") + 1,
															Bloackstr1[x]
																	.lastIndexOf("$"));
											break;
										}
									}
									String[] BloackArr = Bloackstr.split("\\|");

									Vecs.add("Select");
									VecsId.add("Select");
									for (int j = 0; j < BloackArr.length; j++) {
										Vecs.add(BloackArr[j]
												.substring(BloackArr[j]
														.indexOf("-") + 1));
										VecsId.add(BloackArr[j].substring(0,
												BloackArr[j].indexOf("-")));
									}
								} else if (L_DEPSPN.get(i).getTag().toString()
										.startsWith("CustMuni")) {
									// The municipality list is the line at the selected position
									// minus one, which skips "Select". Each '|' item has a
									// three-character id followed by the name, so "101North" gives
									// id 101 and name North. distpos is kept for the ward lookup.
									Bloackstr = readTxt(this,
											R.raw.municipal_ap).trim().split(
											"\n")[pos - 1];
									distpos = pos - 1;
									String[] BloackArr = Bloackstr.split("\\|");

									Vecs.add("Select");
									VecsId.add("Select");
									for (int j = 0; j < BloackArr.length; j++) {
										Vecs.add(BloackArr[j].substring(3));
										VecsId.add(BloackArr[j].substring(0, 3));
									}

								}
								// The same adapter and id list go to every spinner whose tag
								// contains the child tag.
								ArrayAdapter<String> adp = new ArrayAdapter<String>(
										this,
										android.R.layout.simple_spinner_item,
										Vecs);
								adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								for (int j = 0; j < L_SPN.size(); j++) {

									if (L_SPN
											.get(j)
											.getTag()
											.toString()
											.contains(
													L_DEPSPN.get(i).getTag()
															.toString())) {
										L_SPN.get(j).setAdapter(adp);
										L_SPN_IDS.set(j, VecsId);
									}
								}
							} else if (VecDepends.elementAt(i).toString()
									.startsWith("CustBlock")) {
								// A block selection fills the GP child from master_gp, whose line
								// must start with the district id followed by '^'. The text up to
								// its last '$' splits on '#' into blocks shaped "blockId*gp|gp",
								// each gp being "id-name": "05^01*001-A|002-B#02*003-C$" with
								// block 01 gives A and B.
								String Bloackstr = "";
								String DistID = "";
								String blockId = "";
								String GPstr = "";
								String[] GPstr1;
								String[] gpArr;
								for (int j = 0; j < L_DEPSPN.size(); j++) {
									for (int k = 0; k < L_SPN.size(); k++) {
										if (L_SPN.get(k) == spn
												&& L_DEPSPN
														.get(j)
														.getTag()
														.toString()
														.equals(L_SPN.get(k)
																.getTag()
																.toString())) {
											DistID = L_SPN_IDS.get(j).elementAt(
													L_SPN.get(j)
															.getSelectedItemPosition());
											System.out.println("DistID======="
													+ DistID);
											break;
										}
									}
								}

								System.out.println("DistID===" + DistID);
								String[] Bloackstr1 = readTxt(this,
										R.raw.master_gp).trim().split("\n");

								for (int x = 0; x < Bloackstr1.length; x++) {
									if (Bloackstr1[x].startsWith(DistID + "^")) {
										Bloackstr = Bloackstr1[x].substring(
												Bloackstr1[x].indexOf("^") + 1,
												Bloackstr1[x].lastIndexOf("$"));
										break;
									}
								}
								GPstr1 = Bloackstr.split("\\#");
								for (int j = 0; j < L_SPN.size(); j++) {

									if (L_SPN.get(j) == spn) {
										blockId = L_SPN_IDS.get(j).elementAt(
												pos);
										break;
									}

								}
								System.out.println("blockId======="
										+ blockId);

								for (int x = 0; x < GPstr1.length; x++) {
									if (GPstr1[x].startsWith(blockId + "*")) {
										GPstr = GPstr1[x].substring(GPstr1[x]
												.indexOf("*") + 1);
										break;
									}
								}
								System.out.println("GPstr-----------" + GPstr);
								// When the block has no GP list, the child is reset to the
								// placeholder.
								if (GPstr.length() != 0) {
									gpArr = GPstr.split("\\|");
									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();
									Vecs.add("Select");
									VecsId.add("Select");
									System.out.println("gpArr..........."
											+ gpArr);
									for (int j = 0; j < gpArr.length; j++) {
										Vecs.add(gpArr[j].substring(gpArr[j]
												.indexOf("-") + 1));
										VecsId.add(gpArr[j].substring(0,
												gpArr[j].indexOf("-")));
									}
									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {
										if (L_SPN
												.get(j)
												.getTag()
												.toString()
												.contains(
														L_DEPSPN.get(i)
																.getTag()
																.toString())) {
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}

								} else {
									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {
										if (L_SPN
												.get(j)
												.getTag()
												.toString()
												.contains(
														L_DEPSPN.get(i)
																.getTag()
																.toString())) {
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}
								}

							} else if (VecDepends.elementAt(i).toString()
									.startsWith("CustGP")) {
								// A GP selection fills the village child from master_village. In
								// the district's line (between '^' and the last '$'), '#'
								// separates blocks, the text after '*' holds GPs separated by '@',
								// and the text after '!' in a GP holds "id-name" villages
								// separated by '|'. Block and district ids come from the parents'
								// current selections.
								String DistID = "";
								String blockId = "";
								String GPID = "";
								for (int x = 0; x < L_SPN.size(); x++) {
									System.out.println("GPID......" + GPID);
									if (L_SPN.get(x) == spn) {
										GPID = L_SPN_IDS.get(x).elementAt(pos);
										break;
									}
								}
								String[] Bloackstr1 = null;
								String[] GPstr1 = null;
								String data = "";
								for (int j = 0; j < L_DEPSPN.size(); j++) {
									if (L_DEPSPN.get(j) == spn) {

										blockId = L_SPN_IDS.get(j).elementAt(
												L_SPN.get(j)
														.getSelectedItemPosition());
										System.out.println("blockId........"
												+ blockId);

										for (int k = 0; k < L_DEPSPN.size(); k++) {
											if (L_DEPSPN.get(k) == L_SPN.get(j)) {
												DistID = L_SPN_IDS
														.get(k)
														.elementAt(
																L_SPN.get(k)
																		.getSelectedItemPosition());
												System.out
														.println("DistID............"
																+ DistID);

												break;
											}

										}

									}

								}

								String[] villagestr1 = readTxt(this,
										R.raw.master_village).trim().split("\n");

								for (int x = 0; x < villagestr1.length; x++) {
									if (villagestr1[x].startsWith(DistID)) {
										villagestr1[x] = villagestr1[x]
												.substring(villagestr1[x]
														.indexOf("^") + 1,
														villagestr1[x]
																.lastIndexOf("$"));
										GPstr1 = villagestr1[x].split("\\#");
										break;
									}
								}
								for (int y = 0; y < GPstr1.length; y++) {
									if (GPstr1[y].startsWith(blockId)) {
										GPstr1[y] = GPstr1[y].substring(GPstr1[y].indexOf("*") + 1);

										Bloackstr1 = GPstr1[y].split("\\@");
										
										break;
									}
								}
								for (int z = 0; z < Bloackstr1.length; z++) {
									if (Bloackstr1[z].startsWith((GPID))) {
										data = Bloackstr1[z]
												.substring(Bloackstr1[z]
														.indexOf("!") + 1);
										break;
									}
								}
								if (data.length() != 0) {
									String[] villArr = data.split("\\|");
									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();
									Vecs.add("Select");
									VecsId.add("Select");
									for (int j = 0; j < villArr.length; j++) {
										Vecs.add(villArr[j]
												.substring(villArr[j]
														.indexOf("-") + 1));
										VecsId.add(villArr[j].substring(0,
												villArr[j].indexOf("-")));
									}
									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {
										if (L_SPN
												.get(j)
												.getTag()
												.toString()
												.contains(
														L_DEPSPN.get(i)
																.getTag()
																.toString())) {
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}

								} else {
									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {
										if (L_SPN
												.get(j)
												.getTag()
												.toString()
												.contains(
														L_DEPSPN.get(i)
																.getTag()
																.toString())) {
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}

								}

							} else if (VecDepends.elementAt(i).toString()
									.startsWith("CustVillage")) {
								// A village selection fills habitations from master_habitation,
								// one level deeper than the village file: '#' blocks, '*' then '@'
								// GPs, '!' then '%' villages, and '&' then '|' habitations as
								// "id-name". The GP, block and district ids are found by walking
								// up the chain of parent spinners.
								String DistID = "";
								String blockId = "";
								String GPID = "";
								String VillageID = "";
								String habstr = "";
								String[] Bloackstr1 = null;
								String[] GPstr1 = null;
								String[] villagestr1 = null;

								for (int x = 0; x < L_SPN.size(); x++) {
									if (L_SPN.get(x) == spn) {
										VillageID = L_SPN_IDS.get(x).elementAt(
												pos);
										break;
									}
								}

								for (int j = 0; j < L_DEPSPN.size(); j++) {
									if (L_DEPSPN.get(j) == spn) {

										GPID = L_SPN_IDS.get(j).elementAt(
												L_SPN.get(j)
														.getSelectedItemPosition());
										System.out.println("GPID........"
												+ GPID);

										for (int k = 0; k < L_DEPSPN.size(); k++) {
											if (L_DEPSPN.get(k) == L_SPN.get(j)) {
												blockId = L_SPN_IDS
														.get(k)
														.elementAt(
																L_SPN.get(k)
																		.getSelectedItemPosition());
												System.out
														.println("blockId............"
																+ blockId);
												for (int l = 0; l < L_DEPSPN
														.size(); l++) {
													if (L_DEPSPN.get(l) == L_SPN
															.get(k)) {
														DistID = L_SPN_IDS
																.get(l)
																.elementAt(
																		L_SPN.get(
																				l)
																				.getSelectedItemPosition());
														System.out
																.println("DistID............"
																		+ DistID);
													}
												}
											}

										}

									}

								}

								String[] Diststr1 = readTxt(this,
										R.raw.master_habitation).trim().split("\n");

								for (int x = 0; x < Diststr1.length; x++) {
									if (Diststr1[x].startsWith(DistID)) {
										Diststr1[x] = Diststr1[x].substring(
												Diststr1[x].indexOf("^") + 1,
												Diststr1[x].lastIndexOf("$"));
										Bloackstr1 = Diststr1[x].split("\\#");
										break;
									}
								}
								for (int y = 0; y < Bloackstr1.length; y++) {
									if (Bloackstr1[y].startsWith(blockId)) {
										Bloackstr1[y] = Bloackstr1[y]
												.substring(Bloackstr1[y]
														.indexOf("*") + 1);
										GPstr1 = Bloackstr1[y].split("\\@");
										break;
									}
								}
								for (int z = 0; z < GPstr1.length; z++) {
									if (GPstr1[z].startsWith(GPID)) {
										GPstr1[z] = GPstr1[z].substring(GPstr1[z]
												.indexOf("!") + 1);
										villagestr1 = GPstr1[z].split("\\%");
										break;
									}
								}
								for (int a = 0; a < villagestr1.length; a++) {
									if (villagestr1[a].startsWith(VillageID)) {
										habstr = villagestr1[a]
												.substring(villagestr1[a]
														.indexOf("&") + 1);
										break;
									}
								}

								if (habstr.length() != 0) {
									String[] str = habstr.split("\\|");
									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();
									Vecs.add("Select");
									VecsId.add("Select");
									for (int j = 0; j < str.length; j++) {
										Vecs.add(str[j].substring(str[j]
												.indexOf("-") + 1));
										VecsId.add(str[j]
												.substring(0, str[j].indexOf("-")));
									}
									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {
										if (L_SPN
												.get(j)
												.getTag()
												.toString()
												.contains(
														L_DEPSPN.get(i)
																.getTag()
																.toString())) {
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}

								} else {
									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {
										if (L_SPN
												.get(j)
												.getTag()
												.toString()
												.contains(
														L_DEPSPN.get(i)
																.getTag()
																.toString())) {
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}

								}

							} else if (VecDepends.elementAt(i).toString()
									.startsWith("CustMuni")) {
								System.out.println("CustMuni...");

								// Ward lists come from ward_ap: the line at distpos, set by an
								// earlier district selection, split on '^', taking field pos-1.
								// Items are "id$name" separated by '|', so "W1$North|W2$South"
								// gives ids W1 and W2.
								blockpos = pos - 1;

								String Bloackstr = readTxt(this, R.raw.ward_ap)
										.trim().split("\n")[distpos];
								String GPstr = Bloackstr.split("\\^")[blockpos];
								if (GPstr.length() != 0) {
									String[] gpArr = GPstr.split("\\|");
									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();
									Vecs.add("Select");
									VecsId.add("Select");
									for (int j = 0; j < gpArr.length; j++) {
										Vecs.add(gpArr[j].substring(gpArr[j]
												.indexOf("$") + 1));
										VecsId.add(gpArr[j].substring(0,
												gpArr[j].indexOf("$")));
									}
									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {
										if (L_SPN
												.get(j)
												.getTag()
												.toString()
												.contains(
														L_DEPSPN.get(i)
																.getTag()
																.toString())) {
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}

								} else {
									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {
										if (L_SPN
												.get(j)
												.getTag()
												.toString()
												.contains(
														L_DEPSPN.get(i)
																.getTag()
																.toString())) {
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}

								}

							}

						}

					}

				}
			}
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Parses a LOCATION like "{X=10, Y=20}": the text from after the first '=' up to the last '}'
	 * is "10, Y=20"; X is what precedes the comma and Y what follows the next '='. Radio lists
	 * move down 8 before scaling, MaxYPosition keeps the unscaled maximum, and GSLocHelper
	 * converts both for this screen. Any parse failure shows an error and closes the activity with
	 * result 3344.
	 */
	private void setXYPositions(String str, String tag, String type) {
		try {
			if (PROP.track) {
				System.out.println("str :" + str);
			}
			str = str.substring(str.indexOf("=") + 1, str.lastIndexOf("}"));
			XPosition = Integer.parseInt(str.substring(0, str.indexOf(",")));
			YPosition = Integer.parseInt(str.substring(str.indexOf("=") + 1));
			if (tag.equals("radiobuttonlist"))
				YPosition = YPosition + 8;
			System.out.println("common_X_POS :" + PROP.common_X_POS);
			System.out.println("common_Y_POS :" + PROP.common_Y_POS);
			if (PROP.track)
				System.out.println("XPosition :" + XPosition + "\nYPosition :"
						+ YPosition);
			if (YPosition > MaxYPosition) {
				MaxYPosition = YPosition;
			}
			PROP.APP_TYPE = type;
			XPosition = GSLocHelper.getMyWidth(XPosition);
			YPosition = GSLocHelper.getMyHeight(YPosition);
			if (PROP.track)
				System.out.println("DP-XPosition :" + XPosition
						+ "\nDP-YPosition :" + YPosition);
		} catch (Exception e) {
			e.printStackTrace();
			GSLocHelper.showCustomToast(this, "error", "Wrong String from Back-end.", 0);
			sendReqBack(3344);
		}
	}

	/**
	 * Multiplies by the display density and adds 0.5 before truncating, which rounds: 11 at
	 * density 1.5 gives 16.5 + 0.5 = 17.
	 */
	public int GetDipsFromPixel(float pixels) {
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		System.out.println("pixels :" + pixels + "  scale :" + scale
				+ "  DPS " + (pixels * scale + 0.5f));
		return (int) (pixels * scale + 0.5f);
	}

	/**
	 * Checks registered fields in registration order and stops at the first failure: empty text,
	 * unchecked box, spinner at position 0, or radio group with nothing checked. If all pass,
	 * every EditText is checked for special characters. On failure it focuses the field and shows
	 * the message that follows '$' in the key.
	 */
	public boolean validateActivity() {
		Iterator<String> iter = validateFields.keySet().iterator();
		boolean flag = true;
		System.out.println("validateFields===" + validateFields);
		String key = "";
		System.out.println("while condetion before ...");
		while (iter.hasNext()) {

			key = iter.next();
			View view = validateFields.get(key);
			// Everything before '$' is the source part (a count, or numeric range data); the
			// message after it becomes the alert text.
			String source = key.split("\\$")[0].trim();
			key = key.split("\\$")[1];

			if (view instanceof EditText) {
				if (((EditText) view).getText().toString().trim().length() == 0) {
					GSLocHelper.setFocus((EditText) view);
					flag = false;
				} else {
					if (source.startsWith("-")) {
						try {
							long entered = Long.parseLong(((EditText) view)
									.getText().toString().trim());
							String et_Text="";
							et_Text = ((EditText) view).getText().toString()
									.trim();
							// Because the source starts with '-', element 0 is empty:
							// "-1-100-Enter 1 to 100-true-3-0" gives min 1, max 100, the message,
							// "true", max length 3 and count 0.
							String[] validates = source.trim().split("\\-");
							System.out.println("validates length........."
									+ validates.length);
							System.out.println("validates[0]........."
									+ validates[0]);
							System.out.println("validates[1]........."
									+ validates[1]);
							System.out.println("validates[2]........."
									+ validates[2]);
							System.out.println("validates[3]........."
									+ validates[3]);
							System.out.println("validates[4]........."
									+ validates[4]);
							System.out.println("validates[5]........."
									+ validates[5]);
							System.out.println("entered..." + entered);
							// "true" selects an inclusive range test, so 100 passes and 101 fails;
							// otherwise only the text length is limited, by field 5.
							if (validates[4].equals("true")) {
								if (entered >= Long.parseLong(validates[1]
										.trim())
										&& entered <= Long
												.parseLong(validates[2].trim())) {
								} else {
									flag = false;
								}
							} else {
								if(et_Text.length()>Integer.parseInt(validates[5].toString().trim())){
									flag = false;
								}
							}
							if (!flag) {
								GSLocHelper.setFocus((EditText) view);
								key = validates[3].trim();
								break;
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
							key = "Value out of range.";
							flag = false;
							GSLocHelper.setFocus((EditText) view);
							break;
						}
					}
				}
			} else if (view instanceof CheckBox) {
				if (!((CheckBox) view).isChecked()) {
					GSLocHelper.setFocus((CheckBox) view);
					flag = false;
				}
			} else if (view instanceof Spinner) {
				if (((Spinner) view).getSelectedItemPosition() == 0) {
					GSLocHelper.setFocus((Spinner) view);
					flag = false;
				}
			} else if (view instanceof RadioGroup) {
				if (((RadioGroup) view).getCheckedRadioButtonId() == -1) {
					GSLocHelper.setFocus((RadioGroup) view);
					flag = false;
				}
			}
			if (!flag) {
				break;
			}
		}

		if (flag) {
			for (int i = 0; i < L_ET.size(); i++) {
				if (GSLocHelper.checkSPCharacters(L_ET.get(i).getText()
						.toString().trim())) {
					key = "Special characters are not allowed.";
					flag = false;
					GSLocHelper.setFocus(L_ET.get(i));
					break;
				}
			}

		}
		if (!flag) {
			GSLocHelper.showCustomToast(this, "Alert", key.trim(), 1);
		}
		return flag;
	}

	/**
	 * Order matters: the home icon is checked before the ImageButton test, help buttons before the
	 * query button, and any other view is tried as a result button and as a date button.
	 */
	@Override
	public void onClick(View v) {
		if (v == iv_Home) {
			Intent intent = new Intent(this, FormsListActivity.class);
			startActivity(intent);
			finish();
		} else if (v instanceof ImageButton) {
			HelpButtonClick(v.getTag().toString().trim());
		} else if (v == btn_generateData) {
			if (getValidate()) {
				String sampleStr = "";
				// Query parameters are written ":name ... ;". Splitting on ':' gives the text
				// before the first parameter and then one segment per parameter. A segment's first
				// word is the control name, with '%' marking a prefix match, and its text after
				// ';' continues the query.
				if (pipeSplitp[1].toLowerCase().indexOf("where") != -1) {

					String[] colSplit = pipeSplitp[1].split("\\:");
					Vector<String> contlNameVec = new Vector<String>();

					for (int i = 1; i < colSplit.length; i++) {
						contlNameVec.addElement(colSplit[i].substring(0,
								colSplit[i].indexOf(" ")).trim());

					}

					// The page name is the text between "from" and "where", after its first '_':
					// "from tbl_Page where" gives "Page ".
					pagenameStr = colSplit[0].substring(colSplit[0]
							.toLowerCase().indexOf("from"), colSplit[0]
							.toLowerCase().indexOf("where"));
					pagenameStr = pagenameStr.substring(pagenameStr
							.indexOf("_") + 1);
					System.out.println("pagename in where:::" + pagenameStr);

					// Fill each ":name" parameter of the query with the entered value
					for (int i = 1; i < colSplit.length; i++) {
						for (int j = 0; j < nameArr.length; j++) {
							String name;
							if (contlNameVec.elementAt(i - 1).toString()
									.indexOf("%") != -1) {
								name = contlNameVec.elementAt(i - 1).toString()
										.replace('%', ' ').trim();
							} else {
								name = contlNameVec.elementAt(i - 1).toString();
							}
							// Example: "select * from tbl_Page where a = :dist ;and b like :name%
							// ;" with dist=12 and name=Ra becomes "select * from tbl_Page where a
							// = '12' and b like 'Ra%' ". Single quotes in values are doubled.
							if (name.equalsIgnoreCase(nameArr[j])) {
								if (colSplit[i].trim().indexOf("%") != -1) {
									colSplit[i] = "'"
											+ String.valueOf(idArr[j]).replace("'", "''")
											+ "%' "
											+ colSplit[i]
													.substring(colSplit[i]
															.indexOf(";") + 1)
													.trim();
								} else {
									colSplit[i] = "'"
											+ String.valueOf(idArr[j]).replace("'", "''")
											+ "' "
											+ colSplit[i]
													.substring(colSplit[i]
															.indexOf(";") + 1)
													.trim();
								}
							}
						}
					}
					for (int i = 0; i < colSplit.length; i++) {
						sampleStr += colSplit[i].trim() + " ";
					}
				} else {
					pagenameStr = pipeSplitp[1]
							.substring(pipeSplitp[1].toLowerCase().indexOf(
									"from"));
					pagenameStr = pagenameStr
							.substring(pagenameStr.indexOf("_") + 1);
					System.out.println("pagename::" + pagenameStr);
					sampleStr = pipeSplitp[1];
				}
				System.out.println("sample:::::" + sampleStr);
				// QueryURL, GetQueryData and the single "Query" property are read by
				// AsyncTaskRunner2 in the background.
				URL1 = getString(R.string.QueryURL);
				METHOD = "GetQueryData";
				System.out.println("METHOD:::::::" + METHOD);
				NAMESPACE = "http://tempuri.org/";
				key = new String[] { "Query" };
				Value = new String[] { sampleStr };

				progDailog = ProgressDialog.show(this, "Information.!",
						"Please Wait Loading Data from Server..", true);
				// The runner's onPostExecute dismisses progDailog whether rows arrive or not.
				AsyncTaskRunner2 Proprunner = new AsyncTaskRunner2();
				Proprunner.execute();

			}

		} else {
			if (childtv != null) {
				for (int pos = 0; pos < childtv.length; pos++) {
					System.out.println("onClick in else1::" + pos);
					Button b = childtv[pos];
					// Result buttons show their index and a popup menu; the menu's item clicks are
					// consumed with no further action.
					if (v == b) {
						System.out.println("onClick in else2");
						Toast.makeText(this, "pos::" + pos, Toast.LENGTH_SHORT).show();
						PopupMenu popup = new PopupMenu(DirectQueryReceiveActivity.this, v);

						// Inflating the Popup using xml file
						popup.getMenuInflater().inflate(R.menu.poupup_menu, popup.getMenu());

						// registering popup with OnMenuItemClickListener
						popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
							public boolean onMenuItemClick(MenuItem item) {
								return true;
							}
						});

						popup.show();// showing popup menu
					}
				}
			}

			for (int i = 0; i < L_BTN.size(); i++) {
				if (v == L_BTN.get(i)) {
					btnDateIndex = i;
					// The button text must be "dd-MM-yyyy". The month is made zero-based because
					// DatePickerDialog expects that, and btnDateIndex tells updateDate which
					// button to rewrite.
					String[] date = L_BTN.get(btnDateIndex).getText().toString()
							.trim().split("\\-");
					System.out.println("date :" + date);
					mYear = Integer.parseInt(date[2]);
					mMonth = Integer.parseInt(date[1]) - 1;
					mDay = Integer.parseInt(date[0]);
					System.out.println("mYear :" + mYear + " mMonth :" + mMonth
							+ " mDay :" + mDay);
					System.out.println("btnIndex ;" + btnDateIndex);

					// showDialog obtains the picker through onCreateDialog with DATE_DIALOG_ID.
					showDialog(DATE_DIALOG_ID);
				}
			}
		}

	}

	/**
	 * Collects query parameter values: for parameter l it reads DATA[1 + 2l] as the control entry,
	 * finds the control by CONTROL_ID, and stores its value in idArr[l] and its tag in nameArr[l].
	 * The first missing value shows a toast and stops the walk. Returns true whenever no value was
	 * missing, including when an entry's tag matches no branch.
	 */
	private boolean getValidate() {
		boolean flag = false;
		int z = 1, l;
		String data;
		CONTROL ctrlObj;
		int checkIndex=0;
		for (l = 0; l < idArr.length; l++) {
			System.out.println("idArr[" + l + "]::::" + idArr[l]);
			int cnt1 = 0;
			System.out.println("z is...." + z);
			data = (DATA[z].trim());
			System.out.println("data is...." + data);

			ctrlObj = new CONTROL();
			ctrlObj.setData(data.split("\\^"));
			if (ctrlObj.CONTROL_TAG.equals("CustomeComboBox".toLowerCase())) {
				int cnt = 0;
				for (int i = 0; i < L_SPN.size(); i++)
				{
					if (L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID)) 
					{
						if (L_SPN.get(i).getSelectedItemPosition() == 0) {
							Toast.makeText(DirectQueryReceiveActivity.this,
									"Please Select Value", Toast.LENGTH_SHORT).show();
							checkIndex++;
							cnt++;
						} else {
							// A default containing '%' keeps a trailing '%' on the chosen id, so
							// default "x%" with id 12 becomes "12%".
							if(idArr[l].indexOf("%")!=-1){
								idArr[l] = ((String) L_SPN_IDS.get(i).elementAt(
										(L_SPN.get(i).getSelectedItemPosition()))) + "%";
							}else{
								idArr[l] = (String) L_SPN_IDS.get(i).elementAt(
										(L_SPN.get(i).getSelectedItemPosition()));
							}
							nameArr[l] = L_SPN.get(i).getTag().toString();

						}
						break;
					}
				}
				if (cnt > 0) {
					flag = false;
					cnt1++;
					break;
				} else {
					flag = true;
				}
			} else if (ctrlObj.CONTROL_TAG.equals("DistComboBox".toLowerCase())) {
				int cnt = 0;
				for (int i = 0; i < L_SPN.size(); i++) {
					if (L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID)) {
						if (L_SPN.get(i).getSelectedItemPosition() == 0) {
							Toast.makeText(DirectQueryReceiveActivity.this,
									"Please Select District", Toast.LENGTH_SHORT).show();
							checkIndex++;
							cnt++;
						} else {
							idArr[l] = (String) L_SPN_IDS.get(i).elementAt(
									(L_SPN.get(i).getSelectedItemPosition()));
							nameArr[l] = L_SPN.get(i).getTag().toString();
						}
						break;
					}
				}
				if (cnt > 0) {
					flag = false;
					cnt1++;
					break;
				} else {
					flag = true;
				}
			} else if (ctrlObj.CONTROL_TAG.equals("BlockComboBox".toLowerCase())) {
				int cnt = 0;
				for (int i = 0; i < L_SPN.size(); i++) {
					if (L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID)) {
						if (L_SPN.get(i).getSelectedItemPosition() == 0) {
							Toast.makeText(DirectQueryReceiveActivity.this,
									"Please Select Block", Toast.LENGTH_SHORT).show();
							checkIndex++;
							cnt++;
						} else {
							idArr[l] = (String) L_SPN_IDS.get(i).elementAt(
									(L_SPN.get(i).getSelectedItemPosition()));
							nameArr[l] = L_SPN.get(i).getTag().toString();
							System.out.println("idarr::block::" + l + "...."
									+ idArr[l]);
						}
						break;
					}
				}
				if (cnt > 0) {
					flag = false;
					cnt1++;
					break;
				} else {
					flag = true;
				}
			} else if (ctrlObj.CONTROL_TAG.equals("GPComboBox".toLowerCase())) {
				int cnt = 0;
				for (int i = 0; i < L_SPN.size(); i++) {
					if (L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID)) {
						if (L_SPN.get(i).getSelectedItemPosition() == 0) {
							Toast.makeText(DirectQueryReceiveActivity.this,
									"Please Select GP", Toast.LENGTH_SHORT).show();
							checkIndex++;
							cnt++;
						} else {
							idArr[l] = (String) L_SPN_IDS.get(i).elementAt(
									(L_SPN.get(i).getSelectedItemPosition()));
							nameArr[l] = L_SPN.get(i).getTag().toString();
						}
						break;
					}
				}
				if (cnt > 0) {
					flag = false;
					cnt1++;
					break;
				} else {
					flag = true;
				}
			} else if (ctrlObj.CONTROL_TAG.equals("VillageComboBox".toLowerCase())) {
				int cnt = 0;
				for (int i = 0; i < L_SPN.size(); i++) {
					if (L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID)) {
						if (L_SPN.get(i).getSelectedItemPosition() == 0) {
							Toast.makeText(DirectQueryReceiveActivity.this,
									"Please Select Village", Toast.LENGTH_SHORT).show();
							checkIndex++;
							cnt++;
						} else {
							idArr[l] = (String) L_SPN_IDS.get(i).elementAt(
									(L_SPN.get(i).getSelectedItemPosition()));
							nameArr[l] = L_SPN.get(i).getTag().toString();
							System.out.println("idarr::VillageSPINNER::" + l
									+ "...." + idArr[l]);
						}
						break;
					}
				}

				if (cnt > 0) {
					flag = false;
					cnt1++;
					break;
				} else {
					flag = true;
				}
			} else if (ctrlObj.CONTROL_TAG.equals("HabComboBox".toLowerCase())) {
				int cnt = 0;
				for (int i = 0; i < L_SPN.size(); i++) {
					if (L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID)) {
						if (L_SPN.get(i).getSelectedItemPosition() == 0) {
							Toast.makeText(DirectQueryReceiveActivity.this,
									"Please Select Habitation", Toast.LENGTH_SHORT).show();
							checkIndex++;
							cnt++;
						} else {
							idArr[l] = (String) L_SPN_IDS.get(i).elementAt(
									(L_SPN.get(i).getSelectedItemPosition()));
							nameArr[l] = L_SPN.get(i).getTag().toString();
						}
						break;
					}
				}
				if (cnt > 0) {
					flag = false;
					cnt1++;
					break;
				} else {
					flag = true;
				}
			} else if (ctrlObj.CONTROL_TAG.equals("MuniComboBox".toLowerCase())) {
				int cnt = 0;
				for (int i = 0; i < L_SPN.size(); i++) {
					if (L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID)) {
						if (L_SPN.get(i).getSelectedItemPosition() == 0) {
							Toast.makeText(DirectQueryReceiveActivity.this,
									"Please Select Municipality", Toast.LENGTH_SHORT)
									.show();
							checkIndex++;
							cnt++;
						} else {
							idArr[l] = (String) L_SPN_IDS.get(i).elementAt(
									(L_SPN.get(i).getSelectedItemPosition()));
							nameArr[l] = L_SPN.get(i).getTag().toString();
						}
						break;
					}
				}

				if (cnt > 0) {
					flag = false;
					cnt1++;
					break;
				} else {
					flag = true;
				}
			} else if (ctrlObj.CONTROL_TAG.equals("WardComboBox".toLowerCase())) {
				int cnt = 0;
				for (int i = 0; i < L_SPN.size(); i++) {
					if (L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID)) {
						if (L_SPN.get(i).getSelectedItemPosition() == 0) {
							Toast.makeText(DirectQueryReceiveActivity.this,
									"Please Select Ward", Toast.LENGTH_SHORT).show();
							checkIndex++;
							cnt++;
						} else {
							idArr[l] = (String) L_SPN_IDS.get(i).elementAt(
									(L_SPN.get(i).getSelectedItemPosition()));
							nameArr[l] = L_SPN.get(i).getTag().toString();
						}
						break;
					}
				}

				if (cnt > 0) {
					flag = false;
					cnt1++;
					break;
				} else {
					flag = true;
				}
			} else if (ctrlObj.CONTROL_TAG.equals("combobox".toLowerCase())) {
				int cnt = 0;
				for (int i = 0; i < L_SPN.size(); i++) {
					if (L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID)) {
						if (L_SPN.get(i).getSelectedItemPosition() == 0) {
							Toast.makeText(DirectQueryReceiveActivity.this,
									"Please Select Value " + L_SPN.get(i).getTag(),
									Toast.LENGTH_SHORT).show();
							checkIndex++;
							cnt++;
						} else {
							idArr[l] = (String) L_SPN_IDS.get(i).elementAt(
									(L_SPN.get(i).getSelectedItemPosition()));
							nameArr[l] = L_SPN.get(i).getTag().toString();

						}
						break;
					}
				}
				if (cnt > 0) {
					flag = false;
					cnt1++;
					break;
				} else {
					flag = true;
				}
			} else if (ctrlObj.CONTROL_TAG.equals("txtbox")
					|| ctrlObj.CONTROL_TAG.equals("numarictextbox")
					|| ctrlObj.CONTROL_TAG.equals("textarea")
					|| ctrlObj.CONTROL_TAG.equals("password")) {
				int cnt = 0;
				for (int i = 0; i < L_ET.size(); i++) {
					if (L_ET.get(i).getTag().equals(ctrlObj.CONTROL_ID)) {

						if (L_ET.get(i).getText().toString().length() == 0) {
							Toast.makeText(DirectQueryReceiveActivity.this,
									"Please Enter Value", Toast.LENGTH_SHORT).show();
							checkIndex++;
							cnt++;

						} else {
							idArr[l] = L_ET.get(i).getText().toString();
							nameArr[l] = L_ET.get(i).getTag().toString();
						}
						break;
					}
				}
				if (cnt > 0) {
					flag = false;
					cnt1++;
					break;
				} else {
					flag = true;
				}
			} else if (ctrlObj.CONTROL_TAG.equals("checkbox")) {
				int cnt = 0;
				for (int i = 0; i < L_CB.size(); i++) {
					if (L_CB.get(i).getTag().equals(ctrlObj.CONTROL_ID)) {
						if (!L_CB.get(i).isChecked()) {
							Toast.makeText(DirectQueryReceiveActivity.this,
									"Please Select Check Box", Toast.LENGTH_SHORT).show();
							checkIndex++;
							cnt++;
						} else {
							idArr[l] = L_CB.get(i).getText().toString();
							nameArr[l] = L_CB.get(i).getTag().toString();
						}

						break;
					}
				}
				if (cnt > 0) {
					flag = false;
					cnt1++;
					break;
				} else {
					flag = true;
				}

			} else if (ctrlObj.CONTROL_TAG.equals("checklist")) {
				CheckBox[] cbn;
				int cnt = 0;
				for (int i = 0; i < L_CBG.size(); i++) {
					cbn = L_CBG.get(i);
					if (cbn[0].getTag().equals(ctrlObj.CONTROL_ID)) {
						int lk = cbn.length;
						int cnt2 = 0;
						// Checked box texts each end in ',', so with A and C checked the value is
						// "A,C,".
						String val = "";
						for (int j = 0; j < lk; j++) {
							if (cbn[j].isChecked()) {
								cnt2++;
								val += cbn[j].getText().toString() + ",";
							}
						}
						if (cnt2 == 0) {
							checkIndex++;
							Toast.makeText(DirectQueryReceiveActivity.this,
									"Please Select Check Box Group", Toast.LENGTH_SHORT)
									.show();
							cnt++;
							break;
						} else {
							idArr[l] = val;
							nameArr[l] = ctrlObj.CONTROL_ID.toString();
						}
						break;
					}
				}

				if (cnt > 0) {
					flag = false;
					cnt1++;
					break;
				} else {
					flag = true;
				}
			} else if (ctrlObj.CONTROL_TAG.equals("radio")) {
				int cnt = 0;
				for (int i = 0; i < L_RB.size(); i++) {
					if (L_RB.get(i).getTag().equals(ctrlObj.CONTROL_ID)) {
						if (!L_RB.get(i).isChecked()) {
							Toast.makeText(DirectQueryReceiveActivity.this,
									"Please Select Radio Box", Toast.LENGTH_SHORT)
									.show();
							checkIndex++;
							cnt++;
						} else {
							idArr[l] = L_RB.get(i).getText().toString();
							nameArr[l] = L_RB.get(i).getTag().toString();
						}
						break;
					}
				}
				if (cnt > 0) {
					flag = false;
					cnt1++;
					break;
				} else {
					flag = true;
				}

			} else if (ctrlObj.CONTROL_TAG.equals("radiobuttonlist")) {
				RadioButton rb[];
				int cnt = 0;
				for (int i = 0; i < L_RG.size(); i++) {
					if (L_RG.get(i).getTag().equals(ctrlObj.CONTROL_ID)) {
						rb = new RadioButton[L_RG.get(i).getChildCount()];
						int cnt2 = 0;
						String val = "";
						for (int j = 0; j < rb.length; j++) {
							rb[j] = new RadioButton(this);
							// The value is the text of the first checked child.
							rb[j] = (RadioButton) L_RG.get(i).getChildAt(j);
							if (rb[j].isChecked()) {
								cnt2++;
								val = ""+rb[j].getText();
								break;
							}
						}
						if (cnt2 == 0) {
							Toast.makeText(DirectQueryReceiveActivity.this,
									"Please Select Radio Group", Toast.LENGTH_SHORT)
									.show();
							checkIndex++;
							cnt++;
							break;
						} else {
							idArr[l] = val;
							nameArr[l] = L_RG.get(i).getTag().toString();
						}

						break;
					}
				}

				if (cnt > 0) {
					flag = false;
					cnt1++;
					break;
				} else {
					flag = true;
				}
			}
			if (cnt1 > 0) {
				break;
			} else {
				// Steps over the label entry to reach the next control entry.
				z = z + 2;
			}

		}
		// checkIndex counts failures; zero means every control that was looked up had a value.
		if(checkIndex==0){
			flag=true;
		}
		return flag;
	}

	/**
	 * Validation runs only when PROP.valide is set; otherwise the record is built directly.
	 */
	public void SubmitButtonClick(boolean forSave) {
		System.out.println("PROP.valide..." + PROP.valide);
		if (PROP.valide) {
			if (validateActivity())
				allFieldsOk(forSave);
		} else
			allFieldsOk(forSave);
	}

	public void allFieldsOk(boolean forSave) {
		boolean flag = true;
		formatPreCameraString();
		String IMEI = getIMEI();
		System.out.println("IMEI :" + IMEI);
		// Coordinates stay empty until MyLocationListener stores a fix.
		if (isGPS) {
			if (lat.length() == 0) {
				// TURN ON GPS if off else collect co-ordinates
				getGPS();
				flag = false;
			} else {
				sendingString += lat + "$" + lang + "@";
			}
		} else {
			sendingString += "GNA@";
		}
		if (flag) {
			sendingString += IMEI + "@";
			if (isCamera) {
				// check for image
				if (image_PATH.length() == 0) {
					// Open camera
					openCamera();
					flag = false;
				} else {
					System.out.println("Imagename"+image_PATH.substring(image_PATH.lastIndexOf("/") + 1));
					// Saving keeps the file path between PROP.IMGKEY markers so the image can be
					// read later; submitting embeds the image as the string GSLocHelper produces
					// from it.
					if (forSave) {
						sendingString += image_PATH.substring(image_PATH
								.lastIndexOf("/") + 1)
								+ "@"
								+ PROP.IMGKEY
								+ image_PATH
								+ PROP.IMGKEY;
					} else {
						sendingString += image_PATH.substring(image_PATH
								.lastIndexOf("/") + 1)
								+ "@"
								+ GSLocHelper.getImageString(image_PATH);
					}
				}
			} else {
				sendingString += "INA@INA";
			}
		}
		// //////////////////////// FOR SUBMIT /////////////////////////
		if (flag) {
			// The form id and the creator-user pair are prefixed only once all parts are present.
			sendingString = PROP.FT.FORM_ID + "@" + PROP.FT.CREATED_BY + "-"
					+ PROP.USER.UID + "@" + sendingString;
			if (forSave) {
				alertForSaveData();
			} else {
				soapConn();
			}
		}
	}

	/**
	 * Uses TelephonyManager.getDeviceId, which needs the phone-state permission.
	 */
	private String getIMEI() {
		TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		return telephonyManager.getDeviceId();
	}

	/**
	 * Serializes every control as "id^value$", grouped by type, and reorders the entries to match
	 * PROP.STRINGFORMAT. It then swaps the final '$' for '@'. The reordered string must be
	 * non-empty, or the trailing substring call throws.
	 */
	public void formatPreCameraString() {
		sendingString = "";
		for (int i = 0; i < L_ET.size(); i++) {
			sendingString += L_ET.get(i).getTag().toString().trim() + "^"
					+ L_ET.get(i).getText().toString().trim() + "$";
		}
		for (int i = 0; i < L_CB.size(); i++) {
			sendingString += L_CB.get(i).getTag().toString().trim() + "^";
			// Checkboxes, like standalone radio buttons below, write YES or NO.
			if (L_CB.get(i).isChecked()) {
				sendingString += "YES$";
			} else {
				sendingString += "NO$";
			}
		}

		for (int i = 0; i < L_CBG.size(); i++) {
			sendingString += L_CBG.get(i)[0].getTag().toString().trim() + "^";
			String temp = "";
			for (int j = 0; j < L_CBG.get(i).length; j++) {
				if (L_CBG.get(i)[j].isChecked()) {
					temp += L_CBG.get(i)[j].getText().toString().trim() + "_";
				}
			}
			// Checklist values join the checked texts with '_' and use "_" alone when nothing is
			// checked.
			if (temp.length() == 0)
				temp = "_";
			else
				temp = temp.substring(0, temp.length() - 1);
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
			System.out.println("L_SPN.get(i).getTag()========"
					+ L_SPN.get(i).getTag());
			// Spinners write "id-label" using the L_SPN_IDS entry at the selected position, e.g.
			// "D1^12-North".
			sendingString += L_SPN.get(i).getTag().toString().trim() + "^" +

			L_SPN_IDS
					.get(i)
					.elementAt(L_SPN.get(i).getSelectedItemPosition())
					+ "-"
					+ L_SPN.get(i).getSelectedItem().toString() + "$";
		}
		for (int i = 0; i < L_RG.size(); i++) {
			sendingString += L_RG.get(i).getTag().toString().trim() + "^";
			// An unchecked group writes "-Not selected-"; a checked one writes the checked
			// button's text.
			if (L_RG.get(i).getCheckedRadioButtonId() == -1) {
				sendingString += "-Not selected-$";
			} else {
				sendingString += ((RadioButton) findViewById(L_RG.get(i)
						.getCheckedRadioButtonId())).getText().toString()
						.trim()
						+ "$";
			}
		}

		for (int i = 0; i < L_BTN.size(); i++) {
			sendingString += L_BTN.get(i).getTag().toString().trim() + "^"
					+ L_BTN.get(i).getText().toString().trim() + "$";
		}

		System.out.println("sendingString :" + sendingString);
		alignStringAsPerOrder();
		// Replacing the final '$' with '@' closes the control part, which allFieldsOk follows with
		// the GPS part.
		sendingString = sendingString
				.substring(0, sendingString.length() - 1) + "@";
		System.out.println("sendingString :" + sendingString);

	}

	/**
	 * Reorders the '$'-separated entries to the id order in PROP.STRINGFORMAT, taking the first
	 * entry per id and dropping entries whose id is not listed. An entry with an empty value gets
	 * NULL: format "B$A$" and "A^1$B^$" give "B^NULL$A^1$". The key includes '^', so id A does not
	 * match an entry for AB.
	 */
	private void alignStringAsPerOrder() {
		System.out.println("sendingString :" + sendingString);
		String[] arr = sendingString.split("\\$");
		sendingString = "";
		String[] realArr = PROP.STRINGFORMAT.trim().split("\\$");
		String key = "";
		for (int i = 0; i < realArr.length; i++) {
			key = realArr[i].trim().split(" ")[0] + "^";
			for (int j = 0; j < arr.length; j++) {
				if (arr[j].startsWith(key)) {
					if (arr[j].trim().endsWith("^")) {
						arr[j] += "NULL";
					}
					sendingString += arr[j] + "$";
					break;
				}
			}
		}
		System.out.println("Properties.STRINGFORMAT.trim() :"
				+ PROP.STRINGFORMAT.trim());
		System.out.println("sendingString :" + sendingString);
	}

	/**
	 * Blank help text shows nothing.
	 */
	public void HelpButtonClick(String msg) {
		if (msg.trim().length() > 0) {
			gsHelper.showAlertBox("Help Message..!", msg);
		}
	}

	static final int DATE_DIALOG_ID = 1;
	private int mDay, mMonth, mYear;

	/**
	 * Builds the picker seeded with mYear, mMonth and mDay, which onClick sets from the tapped
	 * button's text.
	 */
	public Dialog onCreateDialog(int eid) {
		Dialog dialog = null;
		switch (eid) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(DirectQueryReceiveActivity.this, listener,
					mYear, mMonth, mDay);
			break;
		}
		return dialog;
	}

	/**
	 * Stores the picked date and rewrites the button at btnDateIndex.
	 */
	private DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mDay = dayOfMonth;
			mMonth = monthOfYear;
			mYear = year;
			updateDate();
		}
	};

	/**
	 * Formats as dd-MM-yyyy with zero padding and makes the month one-based again: day 5 with
	 * month index 2 gives "05-03-" followed by the four-digit year.
	 */
	private void updateDate() {
		L_BTN.get(btnDateIndex).setText(
				String.format("%02d-%02d-%04d", mDay, mMonth + 1, mYear));
	}

	private void showAllvalidations() {
		System.out.println("validateFields.size() :" + validateFields.size());
		for (int i = 0; i < validateFields.size(); i++) {
			System.out.println(validateFields.keySet().toArray()[i]);
		}
	}

	/******************* FOR GPS CALL **************************/
	private void getGPS() {
		// With GPS already on, a fix starts here; otherwise turnGPSOn begins enabling it, and the
		// dismissal of its progress dialog calls back into this method.
		if (turnGPSOn())
			gpsFinding();
	}

	/**
	 * Reads the allowed location providers. If "gps" is missing, it sends a broadcast to the
	 * settings widget provider and shows a progress dialog. A worker thread then waits 3 seconds,
	 * re-reads the setting, sets gpsString to "NO" if GPS is still off, and dismisses the dialog;
	 * onDismiss then shows gpsAlert or retries. Returns true only when GPS was already on.
	 */
	public boolean turnGPSOn() {
		boolean flag = false;
		String provider = Settings.Secure.getString(getApplicationContext().getContentResolver(),Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		Log.e("provider", provider);
		if (!provider.contains("gps")) { // if gps is disabled
			final Intent poke = new Intent();
			poke.setClassName("com.android.settings",
					"com.android.settings.widget.SettingsAppWidgetProvider");
			poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
			poke.setData(Uri.parse("3"));
			getApplicationContext().sendBroadcast(poke);
			progDial_OnGPS = new ProgressDialog(this);
			progDial_OnGPS.setMessage("Please Wait...  Turning On GPS...");
			progDial_OnGPS.setCancelable(false);
			progDial_OnGPS.setOnDismissListener(this);
			progDial_OnGPS.show();
			new Thread() {
				public void run() {
					try {
						Thread.sleep(3000);
						String provider = Settings.Secure
								.getString(getApplicationContext()
										.getContentResolver(),
										Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
						gpsString = "";
						if (!provider.contains("gps")) { // if gps is disabled
							gpsString = "NO";
						}
						progDial_OnGPS.dismiss();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();

		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Opens the settings screen with request code 2345; when it returns, onActivityResult retries
	 * getGPS.
	 */
	private void gpsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setTitle("GPS Adviser");
		alertDialog
				.setMessage("GPS is not Enabled.\nDo you want to Enable GPS ?");
		alertDialog.setPositiveButton("GPS Settings",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startActivityForResult(
								new Intent(
										Settings.ACTION_LOCATION_SOURCE_SETTINGS),
								2345);
					}
				});

		alertDialog.show();
	}

	/**
	 * Shows a countdown dialog at nine tenths of the screen width (1080 gives 972) and requests
	 * GPS updates every second with no distance threshold. The timer or the first fix dismisses
	 * the dialog, and onDismiss then decides on a network retry. Exceptions here are swallowed.
	 */
	public void gpsFinding() {
		try {
			loc = null;
			dialogGPS = new Dialog(this, R.style.myCoolDialog);
			dialogGPS.setContentView(R.layout.gps);
			((LinearLayout) dialogGPS.findViewById(R.id.ll_GPSMain))
					.getLayoutParams().width = width / 10 * 9;
			startTimer(dialogGPS, firstGPSFetchTime + 1);
			dialogGPS.setCancelable(false);
			dialogGPS.setOnDismissListener(this);
			dialogGPS.show();
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			myListener = new MyLocationListener();
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 1000L, 00.00f, myListener);
		} catch (Exception ex) {
		}

	}

	/**
	 * Works like gpsFinding but with the network provider; any countdown still running is
	 * cancelled first because both dialogs share waitTimer.
	 */
	public void gpsFindingNW() {
		try {
			loc = null;
			dialogNW = new Dialog(this, R.style.myCoolDialog);
			dialogNW.setContentView(R.layout.gps);
			((LinearLayout) dialogNW.findViewById(R.id.ll_GPSMain))
					.getLayoutParams().width = width / 10 * 9;
			((TextView) dialogNW.findViewById(R.id.tv_gpsFlag))
					.setText("Network");
			if (waitTimer != null) {
				waitTimer.cancel();
				waitTimer = null;
			}
			startTimer(dialogNW, nwGPSFetchTime + 1);
			dialogNW.setCancelable(false);
			dialogNW.setOnDismissListener(this);
			dialogNW.show();
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			myListener = new MyLocationListener();
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 1000L, 00.00f, myListener);
		} catch (Exception ex) {
		}
	}

	/**
	 * One timer serves whichever location dialog is showing.
	 */
	private CountDownTimer waitTimer;
	private TextView tv_timer = null;
	private String gpsString = "";

	/**
	 * Counts down in whole seconds and turns the text red at 15 seconds left. When it ends, it
	 * stops location updates and dismisses the showing dialog; with no fix, onDismiss then offers
	 * the network provider or reports a SIM problem.
	 */
	private void startTimer(Dialog dialog, int time) {
		tv_timer = (TextView) dialog.findViewById(R.id.tv_gpsTime);
		waitTimer = new CountDownTimer(time * 1000, 1000) {

			public void onTick(long millisUntilFinished) {
				if (millisUntilFinished / 1000 == 15) {
					tv_timer.setTextColor(Color.RED);
				}
				tv_timer.setText((millisUntilFinished / 1000) + " seconds");
			}

			public void onFinish() {
				if (locationManager != null && myListener != null) {
					locationManager.removeUpdates(myListener);
				}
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

	/**
	 * Takes the first non-null fix: stores latitude and longitude as strings, stops updates, shows
	 * the GPS indicator and switches GPS off. loc is set before the dialogs are dismissed, so
	 * onDismiss sees a fix and shows no fallback alert.
	 */
	private class MyLocationListener implements LocationListener {
		@Override
		public void onLocationChanged(Location location) {
			if (location != null) {
				loc = location;
				lat = "" + loc.getLatitude();
				lang = "" + loc.getLongitude();
				System.out.println("Co-ordinates are received");
				GSLocHelper.showCustomToast(DirectQueryReceiveActivity.this, "ok",
						"Co-ordinates are received.", 0);
				locationManager.removeUpdates(myListener);
				ll_dynamic_gps.setVisibility(LinearLayout.VISIBLE);
				turnGPSOff();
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

	// //////////////////////// END /////////////////////////

	public void AlertBoxforNetwork(Context ctx, String msg) {
		// "Yes" retries with the network provider; "No" does nothing.
		new AlertDialog.Builder(ctx)
				.setTitle("Message !")
				.setMessage(msg)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								gpsFindingNW();
							}
						})

				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).show();
	}

	/**
	 * For progDial_OnGPS, gpsString decides between the settings alert and a GPS retry. For the
	 * location dialogs, a missing fix leads to the network offer after GPS, or to a SIM alert
	 * after network. Other dialogs, such as progDailog1, fall through with no action.
	 */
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
					AlertBoxforNetwork(this,
							"GPS not found until now..!, use Network for GPS");
				} else if (dialog == dialogNW) {
					gsHelper.showAlertBox("Message..!",
							"Please Check SIM Availability");
				}
			}
		}
	}

	/**
	 * Sends the same toggle broadcast if GPS is on, then continues the submit chain: with a fix,
	 * and a required photo still missing, it opens the camera.
	 */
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
		if (loc != null) {
			if (isCamera) {
				if (image_PATH.length() == 0) {
					openCamera();
				}
			}
		} else {
			gsHelper.showAlertBox("Alert",
					"GPS co-ordinates not received please try again.");
		}
	}

	/********************* FOR CAMERA **************************/

	@SuppressLint("SimpleDateFormat")
	public void openCamera() {
		// Creates a per-day folder under IMG_FOLDER on external storage and names the file by
		// timestamp. tempImgPath remembers the expected file so onActivityResult can check it.
		// CameraActivity receives the folder and the name separately, with request code 1234.
		if (GSLocHelper.checkCameraHardware(this)) {
			try {
				// Adding Date in the Folder name
				SimpleDateFormat sdf = new java.text.SimpleDateFormat(
						"yyyy-MM-dd");
				String dateFileName = sdf.format(new Date());

				// Add Date n time to the image name
				SimpleDateFormat sdf1 = new java.text.SimpleDateFormat(
						"yyyyMMddHHmmss");
				String curentDateandTime = sdf1.format(new Date());

				File sdImageMainDirectory = new File(
						Environment.getExternalStorageDirectory().getPath()
								+ "/" + getString(R.string.IMG_FOLDER) + "/"
								+ dateFileName);
				if (!sdImageMainDirectory.exists()) {
					sdImageMainDirectory.mkdirs();
				}

				final String PATH = (Environment
						.getExternalStorageDirectory().getPath() + "/"
						+ getString(R.string.IMG_FOLDER) + "/" + dateFileName + "/");
				tempImgPath = PATH + curentDateandTime + ".jpg";
				PROP.CameraFlag = true;
				Intent cameraIntent = new Intent(this, CameraActivity.class);
				cameraIntent.putExtra("image_PATH", PATH);
				cameraIntent.putExtra("image_NAME", curentDateandTime + ".jpg");
				startActivityForResult(cameraIntent, 1234);
			} catch (Exception e) {
				gsHelper.showAlertBox("Message..!",
						"Error No: 001\nPlease contact Examplesoft technical person.\n"
								+ e.toString());
			}
		} else {
			gsHelper.showAlertBox("Message..!", "Camera Not Found.!");
		}
	}

	private String tempImgPath = "";
	private String imgAlert = "";
	private ImageView iv = null;
	private Dialog dialog;

	/**
	 * Request 1234 checks the expected photo file. When it is absent and no photo existed before,
	 * a cancelled capture gets a toast and a completed one an alert giving the reason. Request
	 * 2345 returns from location settings and retries GPS.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1234) {
			System.out.println("image_PATH :" + tempImgPath);
			if (imgResponse()) {

			} else if (image_PATH.length() == 0) {
				if (resultCode != RESULT_OK) {
					GSLocHelper.showCustomToast(DirectQueryReceiveActivity.this,
							"no", "Image not captured. Please try again.", 0);
				} else {
					gsHelper.showAlertBox("Alert..!", imgAlert);
					tempImgPath = "";
				}
			}

		} else if (requestCode == 2345) {
			getGPS();
		}
	}

	/**
	 * Accepts the photo only if the file at tempImgPath exists, then makes it image_PATH and shows
	 * the camera indicator. An open preview dialog gets the new bitmap instead of a toast. On
	 * failure, imgAlert carries the reason and tempImgPath is cleared.
	 */
	private boolean imgResponse() {
		boolean flag = false;
		imgAlert = "";
		File file = new File(tempImgPath);
		if (file.exists()) {
			Log.e("File exist :", "File exist at " + tempImgPath);
			try {
				if (dialog != null) {
					if (dialog.isShowing()) {
						Bitmap bMap = GSLocHelper.getImage(tempImgPath);
						iv.setImageBitmap(bMap);
					}
				} else {
					GSLocHelper.showCustomToast(DirectQueryReceiveActivity.this,
							"ok", "Image saved successfully.", 0);
				}
				image_PATH = tempImgPath;
				ll_dynamic_camera.setVisibility(LinearLayout.VISIBLE);
				flag = true;
			} catch (Exception e) {
				imgAlert = "Image Error No: 004\nPlease contact Examplesoft technical person.\n"
						+ e.toString();
				Log.e("Error reading file", e.toString());
				tempImgPath = "";
			}
		} else {
			imgAlert = "Image not found in SDCard.";
			tempImgPath = "";
		}
		return flag;
	}

	/**
	 * Shows image_PATH in a dialog. Retake opens the camera again, and since this dialog stays
	 * showing, imgResponse puts the new photo into iv.
	 */
	public void openImgPopup(final Dialog dialog) {
		dialog.setContentView(R.layout.img_popup);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.ll_IPOP_main);
		ll.getLayoutParams().width = width / 10 * 9;
		iv = (ImageView) dialog.findViewById(R.id.iv_IPOP);
		Bitmap bMap = GSLocHelper.getImage(image_PATH);
		iv.setImageBitmap(bMap);
		Button btnRetake = (Button) dialog.findViewById(R.id.btn_IPOP_ReTake);
		btnRetake.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openCamera();
			}
		});

		Button btnSave = (Button) dialog.findViewById(R.id.btn_IPOP_OK);
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(false);
		dialog.show();
	}

	// ///////////////////////// END
	// ///////////////////////////////////////////

	// //////////// FOR SOAP//////////////////////

	private void soapConn() {
		// Submits on a worker thread to SubmitData, choosing the key set by how many values
		// submitValues returns (WS_PROP.SUB_KEY for one). handlerSubmit then interprets soapRes on
		// the main thread.
		progSoap = ProgressDialog.show(this, "Please Wait...",
				"Submitting data", true);
		Thread th = new Thread() {
			public void run() {
				try {
					SoapService ss = new SoapService();
					String[] values = submitValues();
					soapRes = ss.call(WS_PROP.getURL("/MobileBackend.asmx"), "SubmitData",
							"http://tempuri.org/", values.length == 1 ? WS_PROP.SUB_KEY : WS_PROP.SUB_KEY1,
							values, "HIT_FOR_LIST");
				} catch (Exception e) {
					e.printStackTrace();
				}
				handlerSubmit.sendEmptyMessage(0);
				progSoap.dismiss();
			}
		};
		th.start();
	}

	/** The SubmitData values: the record alone, or (DynamicXActivity1's GPS survey) with ImagePath1..10 and GPS. */
	String[] submitValues() {
		// The record goes as a single value, so soapConn picks WS_PROP.SUB_KEY.
		return new String[] { sendingString };
	}

	/**
	 * Branches on the prefix of the first response string: $200 success, $100 server message, $102
	 * and $103 form-update notices, and anything else a generic failure. It expects soapRes to
	 * hold at least one element.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handlerSubmit = new Handler() {
		public void handleMessage(Message msg) {
			System.out.println("Responce String :" + soapRes.get(0));
			if (soapRes.get(0).startsWith("$200")) {
				serverHitPositiveRes();
			} else if (soapRes.get(0).startsWith("$100")) { // Alert String
				gsHelper.showAlertBox("Alert..!",
						GSLocHelper.responseFromServer(soapRes.get(0)));
			} else if (soapRes.get(0).startsWith("$102")) { // Form updation alert
				gsHelper.showAlertBox("Alert..!",
						"This form not available in server. Please updte the forms and try again.");
			} else if (soapRes.get(0).startsWith("$103")) { // Form updation alert
				gsHelper.showAlertBox("Alert..!",
						"This form data updated. Please updte the forms and try again.");
			} else {
				gsHelper.showAlertBox("Alert..!",
						"Server Not Respons.\n Please try again later");
			}
		}
	};

	/**
	 * Records the submission locally, deletes the photo, shows the server text and closes with
	 * result 1122.
	 */
	public void serverHitPositiveRes() {
		saveInReport();
		if (image_PATH.length() > 0) {
			GSLocHelper.deleteImage(image_PATH);
		}
		GSLocHelper.showCustomToast(this, "ok",
				GSLocHelper.responseFromServer(soapRes.get(0)), 0);
		sendReqBack(1122);
	}

	/**
	 * Writes a report row whose saved and sent times are the same moment, and stamps FORM_TABLE's
	 * SENT_DATE. The "hh" pattern gives a 12-hour clock with no AM/PM marker.
	 */
	private void saveInReport() {
		GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
		dbh.insertintoTable(this, "REPORTS_TABLE", new String[] { "FORM_ID", "UID",
				"CREATED_BY", "CREATED_ON", "DATA_LISTS", "SAVED_DATE",
				"SENT_DATE" }, new String[] { PROP.FT.FORM_ID, PROP.USER.UID,
				PROP.FT.CREATED_BY, PROP.FT.CREATED_ON, PROP.FT.DATA_LISTS,
				GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm"),
				GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm") });
		dbh.updateROW(this, "FORM_TABLE", new String[] { "SENT_DATE" },
				new String[] { GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm") },
				"FORM_ID", PROP.FT.FORM_ID);
		dbh.close();
	}

	/**
	 * Stores the whole record in SAVED_TABLE. With a photo, the record holds its path between
	 * IMGKEY markers, so the file stays on disk. Closes with result 1122.
	 */
	void saveFormData() {
		System.out.println("Saved Data :" + sendingString);
		GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
		dbh.insertintoTable(this, "SAVED_TABLE", new String[] { "UID", "FORM_ID",
				"CREATED_BY", "CREATED_ON", "DATA_LISTS", "SAVED_DATA",
				"SAVED_DATE" }, new String[] { PROP.USER.UID, PROP.FT.FORM_ID,
				PROP.FT.CREATED_BY, PROP.FT.CREATED_ON, PROP.FT.DATA_LISTS,
				sendingString, GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm") });
		dbh.updateROW(this, "FORM_TABLE", new String[] { "SAVED_DATE" },
				new String[] { GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm") },
				"FORM_ID", PROP.FT.FORM_ID);
		dbh.close();

		GSLocHelper.showCustomToast(this, "ok", "Data Saved Successfully.", 0);
		sendReqBack(1122);
	}

	public boolean forExit = false;

	/**
	 * A first press sets forExit for two seconds on a worker thread and shows a hint; a second
	 * press within that window closes the form with result 1122.
	 */
	@SuppressLint("ShowToast")
	@Override
	public void onBackPressed() {
		if (forExit) {
			new Intent();
			setResult(1122);
			finish();
		} else {
			// A second back press within two seconds exits the form
			Thread th = new Thread() {
				public void run() {
					try {
						forExit = true;
						Thread.sleep(2000);
						forExit = false;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			th.start();
			Toast.makeText(this,
					"Press twice to exit this form.",
					1500).show();
		}
	}

	/**
	 * On confirmation, deletes any captured photo and closes with result 3344.
	 */
	public void alertForExit() {
		new AlertDialog.Builder(this)
				.setTitle("Are you sure..!")
				.setMessage("You want to exit from this Form ?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								if (image_PATH.length() > 0) {
									GSLocHelper.deleteImage(image_PATH);
								}
								sendReqBack(3344);
							}
						})

				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).show();
	}

	/**
	 * Only the Save button stores the record; the message urges sending it early.
	 */
	public void alertForSaveData() {
		new AlertDialog.Builder(this)
				.setTitle("Data Saving...")
				.setMessage(
						"Are you sure you want to Save this Data in your mobile ?\n\n(Send this data to server as early as possible.)")
				.setPositiveButton("Save",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								saveFormData();
							}
						})

				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).show();
	}

	/**
	 * Stores the pixel size both here and in PROP so helper classes can read it.
	 */
	public void getScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;
		PROP.width = width;
		PROP.height = height;
		System.out.println("Screen Resolution :" + height + " / " + width);
	}

	/**
	 * Result codes used in this activity: 1122 after save or submit, 3344 on exit or a bad
	 * definition.
	 */
	private void sendReqBack(int res) {
		Intent intent = new Intent();
		setResult(res, intent);
		finish();
	}

	/**
	 * Reads a saved position for a form column, doubling single quotes in both values. With no row
	 * it returns 0; otherwise the first value must parse as an integer.
	 */
	public int getSelectedPostion(String FormName, String Coulname) {
		int ret = 0;
		GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
		String query = "select Columvalue from SAVEDControlePos_TABLE where FormName='"
				+ String.valueOf(FormName).replace("'", "''") + "' and ColumName='"
				+ String.valueOf(Coulname).replace("'", "''") + "';";
		String[] data = dbh.getColumnDataFromQuery(this, query);
		if (data != null) {
			ret = Integer.parseInt(data[0]);
		}
		dbh.close();
		return ret;
	}

	/**
	 * Acts only while intialflag is true and only logs: for each dependent listed in Hash_visi1
	 * for this tag, it prints the Hash_visi2 value stored under "tag,dependent".
	 */
	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		System.out.println("checked value is ....." + isChecked);
		System.out.println("View is ....." + view.getTag());
		if (intialflag == true) {
			if (Hash_visi1.containsKey(view.getTag())) {
				String[] dependentVisibles = Hash_visi1.get(view.getTag())
						.split("\\,");
				for (int k = 0; k < dependentVisibles.length; k++) {

					if (Hash_visi2
							.containsKey(view.getTag() + "," + dependentVisibles[k])) {
						String hash2value = Hash_visi2.get(view.getTag() + ","
								+ dependentVisibles[k]);
						System.out.println("hash2value ................"
								+ hash2value);
					}
				}
			}
		}

	}

	/**
	 * Logs the tag of the child whose id equals checkedId.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		System.out.println("group Group...." + group.getTag());
		System.out.println("checkedId...." + checkedId);
		if (intialflag == true) {
			for (int i = 0; i < group.getChildCount(); i++) {
				if (checkedId == group.getChildAt(i).getId()) {
					System.out.println("checked items is ...."
							+ group.getChildAt(i).getTag());
				}
			}
		}
	}

	/**
	 * ////////////////////// FOR GRID ////////////////// *
	 */

	public void createTable() {
		// Headers are the column names before '=' in the first row. tv_table has five rows and
		// generateHoriTable fills one per record, so it fits at most five records; endcnt holds
		// the smaller of the record count and 5.
		String[] split = PageNamesVec.elementAt(0).toString().split("\\;");
		Headers = new String[split.length];
		for (int i = 0; i < Headers.length; i++) {
			Headers[i] = split[i].substring(0, split[i].indexOf("=")).trim();
		}
		tv_table = new TextView[5][split.length];
		tbl_queryData.setVisibility(View.VISIBLE);
		tr_data = new TableRow[PageNamesVec.size()];
		v = new View[PageNamesVec.size()];
		if (PageNamesVec.size() < 5) {
			endcnt = PageNamesVec.size();
		} else {
			endcnt = 5;
		}
		createHeaders(Headers);
	}

	/**
	 * Clears the table, adds one bold white header cell per column, then adds the data rows.
	 */
	public void createHeaders(String[] arr) {
		tbl_queryData.removeAllViews();
		TableRow tr = new TableRow(this);
		for (int i = 0; i < arr.length; i++) {
			TableRow.LayoutParams tl1 = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.MATCH_PARENT);
			TextView sno = new TextView(this);
			sno.setText(arr[i]);
			sno.setTextColor(Color.WHITE);
			sno.setTextSize(20);
			sno.setTypeface(null, Typeface.BOLD);
			sno.setLayoutParams(tl1);
			sno.setPadding(20, 20, 20, 20);
			sno.setBackgroundResource(R.drawable.verticallineborder);
			tr.addView(sno);
		}
		tbl_queryData.addView(tr);
		generateHoriTable();
	}

	/**
	 * Adds one divider view and one row per record; cell text is whatever follows the first '=',
	 * and the background alternates with the record's parity.
	 */
	public void generateHoriTable() {
		TableRow.LayoutParams tl1 = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT);
		int k = 0;
		for (int i = 0; i < PageNamesVec.size(); i++) {

			String[] commaSplit = PageNamesVec.elementAt(i).toString()
					.split("\\;");

			tr_data[k] = new TableRow(this);
			v[k] = new View(this);
			v[k].setLayoutParams(new LinearLayout.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT, 2));
			v[k].setBackgroundColor(Color.BLACK);
			for (int j = 0; j < commaSplit.length; j++) {
				tv_table[k][j] = new TextView(this);
				tv_table[k][j].setTextColor(Color.BLACK);
				tv_table[k][j].setTextSize(15);
				tv_table[k][j].setGravity(Gravity.TOP | Gravity.LEFT);
				tv_table[k][j].setLayoutParams(tl1);
				tv_table[k][j].setText(" "
						+ commaSplit[j].substring(commaSplit[j].indexOf("=") + 1)
						+ " ");
				if (i % 2 == 0) {
					tv_table[k][j].setBackgroundResource(R.drawable.table1);
				} else {
					tv_table[k][j].setBackgroundResource(R.drawable.table2);
				}
				tr_data[k].addView(tv_table[k][j]);

			}
			tbl_queryData.addView(v[k]);
			tbl_queryData.addView(tr_data[k]);
			k++;
		}
	}

	/**
	 * generateTable gives each row its record index as id, so v.getId() picks the record. The
	 * record is passed through the static Helper.singleRecord before RecordDisplayActivity starts.
	 */
	View.OnClickListener btnclick = new View.OnClickListener() {

		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			Helper.singleRecord = PageNamesVec.elementAt(v.getId()).toString();
			startActivity(new Intent(DirectQueryReceiveActivity.this,
					RecordDisplayActivity.class));
		}
	};

	/**
	 * Opens a full-screen dialog with one card per record and one row per "column=value" field,
	 * showing only the value. Each row carries its record index as id and opens the detail screen.
	 * Back dismisses the dialog; home also finishes the activity. The local tbl_queryData is the
	 * dialog's table, not the activity field.
	 */
	public void generateTable(Activity ctx) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		final Dialog dialogbox = new Dialog(ctx,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.queryformtable);
		dialogbox.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		TableLayout tbl_queryData = (TableLayout) dialogbox
				.findViewById(R.id.tbl_queryData);

		v = new View[PageNamesVec.size()];
		TableRow.LayoutParams tl1 = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT);

		TableRow.LayoutParams tl2 = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams tbl1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
						);

		TableLayout tl_new;
		// One card per record, one row per column value
		for (int i = 0; i < PageNamesVec.size(); i++) {
			String[] commaSplit = PageNamesVec.elementAt(i).toString()
					.split("\\;");

			v[i] = new View(this);
			v[i].setLayoutParams(new LinearLayout.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT, 30));
			v[i].setPadding(0,0,0,30);
			tl_new = new TableLayout(this);
			tl_new.setLayoutParams(tbl1);
			tl_new.setGravity(Gravity.CENTER);

			tv_ver3 = new TextView[commaSplit.length];
	
			// tr_data and tv_ver3 are replaced for every record, so after the loop they hold only
			// the last card's views.
			tr_data = new TableRow[commaSplit.length];
			for (int j = 0; j < commaSplit.length; j++) {

				tr_data[j] = new TableRow(this);
				tv_ver3[j] = new TextView(this);
				tv_ver3[j].setTextColor(Color.BLUE);
				tv_ver3[j].setTextSize(15);
				tv_ver3[j].setGravity(Gravity.TOP | Gravity.LEFT);
				tv_ver3[j].setLayoutParams(tl2);
				tv_ver3[j].setText("   "
						+ commaSplit[j].substring(commaSplit[j].indexOf("=") + 1)
						+ "   ");

				tr_data[j].addView(tv_ver3[j]);
				tr_data[j].setId(i);
				tr_data[j].setLayoutParams(tl1);
				tr_data[j].setGravity(Gravity.LEFT);
				
				tr_data[j].setOnClickListener(btnclick);
				tl_new.addView(tr_data[j]);
			}
			tl_new.setPadding(5,35,5,5);
			tl_new.setBackgroundResource(R.drawable.dynamic_table2);
			
			tbl_queryData.addView(tl_new);
			tbl_queryData.addView(v[i]);
		}
		ImageView iv_back = (ImageView) dialogbox.findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
			}
		});

		ImageView iv_Home1 = (ImageView) dialogbox.findViewById(R.id.iv_Home1);
		iv_Home1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				DirectQueryReceiveActivity.this.finish();
			}
		});
		dialogbox.setCancelable(false);
		dialogbox.show();

	}

	// END/////////////////

	// ///////////////// AUTO SUGGEST SEARCH ////////////

	public void checkStructure() {
		// For each "column=..." part of selStr, finds the first VecControlesData entry whose part
		// after '$' starts with that column and concatenates the matches; the result is only
		// logged.
		String structureStr = "";
		String[] commaSplit = selStr.split("\\;");
		for (int i = 0; i < commaSplit.length; i++) {
			String colname = commaSplit[i].substring(0, commaSplit[i].indexOf("="))
					.trim();
			for (int j = 0; j < VecControlesData.size(); j++) {
				if (VecControlesData.elementAt(j).toString().split("\\$")[1].trim()
						.startsWith(colname)) {
					structureStr += VecControlesData.elementAt(j).toString() + "$";
					break;
				}
			}

		}
		System.out.println("structureStr:::" + structureStr);

	}

	// ////////////////////// QUERY CALLING /////////

	public void generateData() {
		// Builds the query the same way as the query button in onClick and is used when the form
		// has no controls; it also dismisses the loading dialog.
		progDailog1.dismiss();
		if (getValidate()) {
			String sampleStr = "";
			if (pipeSplitp[1].toLowerCase().indexOf("where") != -1) {

				String[] colSplit = pipeSplitp[1].split("\\:");
				Vector<String> contlNameVec = new Vector<String>();

				for (int i = 1; i < colSplit.length; i++) {
					contlNameVec.addElement(colSplit[i].substring(0,
							colSplit[i].indexOf(" ")).trim());

				}

				pagenameStr = colSplit[0].substring(colSplit[0].toLowerCase()
						.indexOf("from"), colSplit[0].toLowerCase().indexOf("where"));
				pagenameStr = pagenameStr.substring(pagenameStr.indexOf("_") + 1);
				System.out.println("pagename in where:::" + pagenameStr);

				// Fill each ":name" parameter of the query with the entered value
				for (int i = 1; i < colSplit.length; i++) {

					for (int j = 0; j < nameArr.length; j++) {
						String name;
						if (contlNameVec.elementAt(i - 1).toString().indexOf("%") != -1) {
							name = contlNameVec.elementAt(i - 1).toString()
									.replace('%', ' ').trim();
						} else {
							name = contlNameVec.elementAt(i - 1).toString();
						}
						if (name.equalsIgnoreCase(nameArr[j])) {
							if (colSplit[i].trim().indexOf("%") != -1) {
								colSplit[i] = "'"
										+ String.valueOf(idArr[j]).replace("'", "''")
										+ "%' "
										+ colSplit[i]
												.substring(
														colSplit[i].indexOf(";") + 1)
												.trim();
							} else {
								colSplit[i] = "'"
										+ String.valueOf(idArr[j]).replace("'", "''")
										+ "' "
										+ colSplit[i]
												.substring(
														colSplit[i].indexOf(";") + 1)
												.trim();
							}
						}
					}
				}
				for (int i = 0; i < colSplit.length; i++) {
					sampleStr += colSplit[i].trim() + " ";
				}
			} else {
				pagenameStr = pipeSplitp[1]
						.substring(pipeSplitp[1].toLowerCase().indexOf("from"));
				pagenameStr = pagenameStr.substring(pagenameStr.indexOf("_") + 1);
				System.out.println("pagename::" + pagenameStr);
				sampleStr = pipeSplitp[1];
			}
			System.out.println("sample:::::" + sampleStr);
			URL1 = getString(R.string.QueryURL);
			METHOD = "GetQueryData";
			System.out.println("METHOD:::::::" + METHOD);
			NAMESPACE = "http://tempuri.org/";
			key = new String[] { "Query" };
			Value = new String[] { sampleStr };

			progDailog = ProgressDialog.show(this, "Information.!",
					"Please Wait Loading Data from Server..", true);
			AsyncTaskRunner2 Proprunner = new AsyncTaskRunner2();
			Proprunner.execute();

		}
	}

	/**
	 * Sends key/Value to METHOD at URL1 in a .NET-style SOAP 1.1 envelope. Once the call finishes,
	 * it reads a DesignFormat value from the returned data set into VecControlesData.
	 */
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {

		private String resp;
		/**
		 * Shadows the activity's soapRes; nothing in this task reads it.
		 */
		private ArrayList<String> soapRes = null;

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading Pages..."); // Calls onProgressUpdate()
			try {

				final int methodType = SoapEnvelope.VER11;
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						methodType);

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
					// Transport errors leave bodyIn null, so the block below is skipped; only a
					// timeout stores its message.
					transport.call(NAMESPACE + METHOD, envelope);
				} catch (SocketTimeoutException e) {
					resp = e.getMessage();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				}
				System.out.println("envelope.bodyIn before if===" + envelope.bodyIn);
				if (envelope.bodyIn != null) {
					System.out.println("envelope.bodyIn===" + envelope.bodyIn);
					// getResponse throws SoapFault when the body is a fault; the outer catch turns
					// that into resp and leaves response2 null.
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

		String SOAP_ACTION;
		SoapObject response2;

		@Override
		protected void onPostExecute(String result) {
			try {
				PageNamesVec.removeAllElements();
				String DesignFormat = "";
				// The result is property 0, its "diffgram" child holds the data set as property 0,
				// and that set's children are the rows. A null response2 throws here, and the
				// catch dismisses the progress dialog.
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
							String PageName = category_list.getProperty("DesignFormat")
									.toString();
							// Each row overwrites DesignFormat, so the last row's value is the one
							// used, lower-cased.
							DesignFormat = PageName.toLowerCase();

						}
					}

				}
				System.out.println("deisg format:::" + DesignFormat);
				progDailog.dismiss();

				VecControlesData.removeAllElements();

				if (DesignFormat.trim().length() != 0) {
					System.out.println("desg....." + DesignFormat);

					String[] CnrlDesign = DesignFormat.split("\\$");

					// Pairs entries i and i+1 for odd i below length-4: a 10-entry design gives
					// the pairs (1,2), (3,4) and (5,6).
					for (int i = 1; i < CnrlDesign.length - 4; i++, i++)
						VecControlesData.add("" + CnrlDesign[i].toString() + "$"
								+ CnrlDesign[i + 1].toString());

					checkStructure();
				}
				progDailog.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
				progDailog.dismiss();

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
	 * Runs the query request built by onClick or generateData and shows the rows with
	 * generateTable.
	 */
	private class AsyncTaskRunner2 extends AsyncTask<String, String, String> {

		private String resp;
		private ArrayList<String> soapRes = null;

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading Pages..."); // Calls onProgressUpdate()
			try {

				final int methodType = SoapEnvelope.VER11;
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						methodType);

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
				System.out.println("envelope.bodyIn before if===" + envelope.bodyIn);
				if (envelope.bodyIn != null) {
					System.out.println("envelope.bodyIn===" + envelope.bodyIn);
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

		String SOAP_ACTION;
		SoapObject response2;

		@Override
		protected void onPostExecute(String result) {
			try {
				PageNamesVec.removeAllElements();
				// A null response means no reply body came back; a response with no properties
				// means the query returned no rows.
				if (response2 == null) {
					Toast.makeText(DirectQueryReceiveActivity.this, "Server Not Respons.\n Please try again later",
							Toast.LENGTH_SHORT).show();
				} else if (response2.getPropertyCount() > 0) {
					Object property1 = response2.getProperty(0);

					SoapObject SoapObject1 = (SoapObject) property1;

					Object property2 = SoapObject1.getProperty("diffgram");
					SoapObject SoapObject2 = (SoapObject) property2;
					if (SoapObject2.getPropertyCount() > 0) {
						Object property3 = SoapObject2.getProperty(0);

						SoapObject SoapObject3 = (SoapObject) property3;
						for (int i = 0; i < SoapObject3.getPropertyCount(); i++) {
							System.out.println("it...." + SoapObject3.getPropertyCount());
							Object property = SoapObject3.getProperty(i);

							if (property instanceof SoapObject) {
								String str = property.toString();

								SoapObject category_list = (SoapObject) property;

								// A row's toString looks like "Table{A=1; B=2; }"; keeping the
								// text after '{' up to the last ';' gives "A=1; B=2".
								str = str.substring(str.indexOf("{") + 1,
										str.lastIndexOf(';'));
								System.out.println("str::" + str);

								PageNamesVec.add(str);
							}
						}

					}
					System.out.println("vec:::::" + PageNamesVec);
					System.out.println("vec:::::" + PageNamesVec.size());

					generateTable(DirectQueryReceiveActivity.this);
				} else {
					Toast.makeText(DirectQueryReceiveActivity.this, "No Data For This Query...",
							Toast.LENGTH_SHORT).show();
				}
				progDailog.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
				progDailog.dismiss();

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
	 * Requests dependent items for a custom combo, trimming each key and value, then caches the
	 * result and fills the child spinner.
	 */
	private class AsyncTaskRunner3 extends AsyncTask<String, String, String> {

		private String resp;
		private ArrayList<String> soapRes = null;

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading Pages..."); // Calls onProgressUpdate()
			try {

				final int methodType = SoapEnvelope.VER11;
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						methodType);

				SoapObject request = new SoapObject(NAMESPACE, METHOD);

				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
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
				System.out.println("envelope.bodyIn before if===" + envelope.bodyIn);
				if (envelope.bodyIn != null) {
					System.out.println("envelope.bodyIn===" + envelope.bodyIn);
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

		String SOAP_ACTION;
		SoapObject response2;

		@Override
		protected void onPostExecute(String result) {
			try {

				// Ids start with "-- Select --" and names with "Not selected", so position 0 stays
				// a placeholder; each row's property 0 is the id and property 1 the name.
				vec1Id = new Vector<String>();
				vec1Name = new Vector<String>();

				vec1Id.addElement("-- Select --");
				vec1Name.addElement("Not selected");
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

							String Control_Name = category_list.getProperty(1)
									.toString();
							String Control_Id = category_list.getProperty(0)
									.toString();

							vec1Id.addElement(Control_Id);
							vec1Name.addElement(Control_Name);
						}
					}
					// Cached under controleId, the parent's tag. The same Vector instances also go
					// into L_SPN_IDS and the adapter. The child is the spinner whose tag equals
					// hash_Control_DepId's value for that parent. With no rows, nothing changes.
					GSLocHelper.hash_cust_spnIds.put(controleId, vec1Id);
					GSLocHelper.hash_cust_spnNames.put(controleId, vec1Name);
					ArrayAdapter<String> adp = new ArrayAdapter<String>(
							DirectQueryReceiveActivity.this,
							android.R.layout.simple_spinner_item, vec1Name);
					adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

					for (int j = 0; j < L_SPN.size(); j++) {
						if (L_SPN.get(j).getTag().toString()
								.equals(hash_Control_DepId.get(controleId))) {
							L_SPN.get(j).setAdapter(adp);
							L_SPN_IDS.set(j, vec1Id);
						}
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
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
	 * Replaced by each AsyncTaskRunner3 result, whose instances are shared with the cache and
	 * L_SPN_IDS.
	 */
	public Vector<String> vec1Id = new Vector<String>();
	public Vector<String> vec1Name = new Vector<String>();

}
