/*
 * Turns the '|'-separated design in PROP.DATA into a query screen. addViews builds one table row
 * per label/control pair. onItemSelected refills dependent spinners from raw text files,
 * AdvaceSpinner_TABLE rules, cached lists or SOAP calls, and shows or hides rows through
 * Visible_TABLE. The generate button runs getValidate to copy entered values into idArr, merges
 * them with GPS and date terms into the SQL template, and AsyncTaskRunner2 sends the query and
 * opens resultScreen. A separate submit path serialises all controls into sendingString for saving
 * or sending. L_SPN with L_SPN_IDS, VecDepends with L_DEPSPN, and visibleArr, idArr and posArr
 * must stay index-aligned.
 */
package com.bradetro.appe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import srd.gshelp.GSHelper;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import blue.tenmin.helper.SoapService;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import android.widget.PopupMenu;
import android.widget.Toast;
import java.util.Iterator;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.widget.TableRow.LayoutParams;
import blue.tenmin.helper.WS_PROP;
import java.util.Calendar;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import java.lang.reflect.Array;
import android.location.LocationListener;
import java.net.SocketTimeoutException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Builds a data-entry form at runtime from '^'-separated control records in DATA, and routes
 * clicks, spinner picks, radio and checkbox changes and dialog dismissals from every generated
 * control back to this activity.
 * <p>
 * Fills dependent spinners when a parent spinner changes. Only the first branch whose tag set
 * contains the selected spinner's tag runs.
 * <p>
 * Every generated input control is kept in a list for its widget type. getValidate finds a control
 * by comparing the control's view tag with the CONTROL_ID parsed from the matching DATA entry.
 * <p>
 * Form screen that restores saved spinner selections and refills the district, block, GP, village,
 * habitation and municipality spinners that depend on them.
 * <p>
 * Screen that sends a SOAP request built from the parallel key and Value arrays, then either opens
 * TablistForQueryData with the returned rows or fills dependent spinners. It also takes a single
 * GPS fix.
 */
public class ChildFormDynamicReceiveActivity extends Activity implements
		View.OnClickListener, DialogInterface.OnDismissListener, AdapterView.OnItemSelectedListener,
		RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Id that onCreateDialog answers with a DatePickerDialog. The calendar buttons request it
	 * through showDialog(1), so the two values must stay equal.
	 */
	static final int DATE_DIALOG_ID = 1;
	/**
	 * Each entry is "^"-separated.
	 * <p>
     * Read only at odd indexes (1, 3, 5, ...), one entry for each caption entry. Each entry is a
     * caret-separated control description.
	 */
	private String[] DATA;
	// for request parameters
	String[] Value;
	/**
	 * Checked by imgResponse. While this dialog is showing, a newly captured photo is decoded into
	 * iv; when it is null, the capture is confirmed with a toast instead.
	 */
	private Dialog dialog;
	/**
	 * Radius field in metres, created only when the visibility part of the GPS setting is "0". The
	 * generate handlers read it as the number after '@' in the GPS term.
	 */
	EditText et_gpsdist;
	// date picker
	private int mDay, mMonth, mYear;
	/**
	 * Shown while turnGPSOn waits on the provider. onDismiss reacts to its dismissal by offering
	 * the location settings when gpsString is "NO", or by calling getGPS again otherwise.
	 */
	ProgressDialog progDial_OnGPS;
	private Button submitBtn;
	/**
	 * Countdown shared by both location dialogs. Every place that ends a dialog cancels it and
	 * sets it to null, so a later startTimer does not leave two timers running.
	 */
	CountDownTimer waitTimer;
	/**
	 * tbl_Controles receives the generated input rows, tbl_GpsDate the GPS radius and transaction
	 * date rows, and tbl_queryData the result grid built by createTable or generateVerTable.
	 */
	TableLayout tbl_Controles, tbl_GpsDate, tbl_queryData;
	/**
	 * tr_control is indexed by the row counter in addViews. Visible_TABLE stores that index as
	 * rowPos, so onItemSelected can later show or hide the row. tr_data is rebuilt by each
	 * result-grid builder.
	 */
	TableRow[] tr_control, tr_data;
	TableRow tr_gps, tr_trans;
	/**
	 * Text cells for the vertical result layout; only tv_ver3 receives views.
	 */
	TextView[] tv_ver1, tv_ver2, tv_ver3;
	/**
	 * One link button per result row. Each button's view id is its row index, which btnclick uses
	 * to pick the row out of PageNamesVec.
	 */
	Button[] childtv;
	int startcnt = 0;
	/**
	 * Set by createTable to the result row count, capped at five.
	 */
	int endcnt = 0;
	/**
	 * Result row string most recently opened by btnclick.
	 */
	String selStr = "";
	Button btn_fromdate, btn_todate, btn_generateData;
	EditText et_fromdate, et_todate, et_test;

	/**
	 * Text between FROM and WHERE of the SQL template, with everything up to the first '_'
	 * removed. For example " tbl_Survey " gives "Survey ".
	 */
	String pagenameStr = "";

	/**
	 * Second '*' field of childStr, set in cutChildPart. It is the caption of each row's link
	 * button, followed by the one-based row number.
	 */
	String linkname = "";
	// SOAP connection variables — URL1 is the WebService endpoint,
	// METHOD is the name of the remote procedure being called,
	// and NAMESPACE identifies the service namespace in the SOAP envelope
	public String URL1 = "";
	// soap connection
	ProgressDialog progDailog, progDailog1, progSoap;
	/**
	 * The SOAP action sent by both query runners is NAMESPACE followed directly by METHOD.
	 */
	public String NAMESPACE = "http://tempuri.org/";
	/**
	 * Set to GetQueryData, GetGPSQueryData or getDependentDyamicData just before an
	 * AsyncTaskRunner2 or AsyncTaskRunner3 starts. The runner reads it in its background step, so
	 * it must be assigned before execute.
	 */
	private String METHOD = "";
	/**
	 * Parameter names, index-aligned with Value. Each runner adds property key[i] with value
	 * Value[i], so both arrays must have the same length.
	 */
	String[] key;
	/**
	 * Result rows from AsyncTaskRunner2, each the text between the first '{' and the last ';' of a
	 * row object, such as "a=1; b=2". The grid builders split a row on ';' and then each cell at
	 * its first '='.
	 */
	Vector<String> PageNamesVec = new Vector<String>();
	int index = 0;
	GSHelper gsHelper;
	/**
	 * PROP.DATA split on '|'. Part 0 holds the control entries, 1 the '#'-separated SQL template,
	 * 2 the '^'-separated Mandatory/Optional captions, 3 the GPS#date settings, 4 the header
	 * (title in its fifth '^' field), 5 the saved state, 6 the table type, 7 the index columns and
	 * 8 the header columns.
	 */
	String[] pipeSplitp = null;
	/**
	 * Caption list split from part 2 in CreateGPSDate; getValidate splits the same part again on
	 * its own.
	 */
	String[] mandOPArr = null;
	/**
     * Index-aligned with the captions. An entry counts as visible only when it trims to "true",
     * ignoring case.
	 * <p>
	 * Per-control arrays indexed by the order of control definitions in DATA: visibility flag,
	 * saved id and saved spinner position.
	 */
	String[] visibleArr = null;
	/**
	 * Second '#' part of the saved state in pipeSplitp[5], one value per caption.
	 */
	String[] valueArr = null;
	/**
	 * Per-caption condition value. getValidate overwrites the entries of filled fields, and the
	 * query builders skip entries equal to "0" (the click handler also skips "0%"). A '%' already
	 * present stays at the end of the new value.
	 */
	String[] idArr = null;
	/**
	 * Saved spinner position per caption. AsyncTaskRunner1 applies it with setSelection to
	 * spinners whose visibility entry is "false".
	 */
	String[] posArr = null;
	/**
	 * True only while parseDesign builds the controls.
	 */
	boolean isFlag = true;
	/**
	 * Count of selection callbacks to absorb. AsyncTaskRunner1 raises it when it restores a saved
	 * position, and onItemSelected only decrements it while it is not zero, so a restored
	 * selection does not clear or refill the spinners below it.
	 */
	int setPos = 0;
	/**
	 * distpos is the row of the ward file chosen through the municipality list (selected position
	 * minus one); blockpos is the '^' column inside that row.
	 */
	int blockpos = 0, distpos = 0, munipos = 0, gppos = 0;

	/**
	 * GPS and date settings split from pipeSplitp[3] on '#'. Entry 0 is the GPS setting and entry
	 * 1 the date setting; each carries its visibility or fixed values after '&'.
	 */
	String[] hashSplit = null;
	/**
	 * Empty when the user enters GPS data. It is filled from the comma-separated values after '&'
	 * when the design fixes them, and then the generate handlers use the fixed values instead of
	 * the radius field.
	 */
	String[] commagpsSplit = {};
	/**
	 * Same rule as commagpsSplit, applied to the date setting.
	 */
	String[] commadateSplit = {};
	// gps service
	int height = 0, width = 0;
	/**
	 * Every generated edit text in creation order. Auto-calculation, getsubvalue, the
	 * special-character check and formatPreCameraString all scan it and match controls by view
	 * tag.
	 */
	private List<EditText> L_ET = new ArrayList<EditText>();
	/**
	 * Single checkboxes; formatPreCameraString writes YES or NO for each.
	 */
	private List<CheckBox> L_CB = new ArrayList<CheckBox>();
	/**
	 * One array per checklist. All boxes of a group share the control id as tag, so element 0's
	 * tag names the group.
	 */
	private List<CheckBox[]> L_CBG = new ArrayList<CheckBox[]>();
	// lists for spinners
	// spinner reference controls
	/**
	 * Parallel to L_SPN_IDS: index i holds the IDs behind the entries of spinner i.
	 * <p>
	 * L_SPN and L_SPN_IDS share indices. L_SPN_IDS.get(j).elementAt(pos) is the id of item pos in
	 * spinner j, and position 0 is always the "Select" placeholder.
	 */
	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	/**
	 * Single radio buttons, serialised as YES or NO.
	 */
	private List<RadioButton> L_RB = new ArrayList<RadioButton>();
	/**
	 * Radio groups; a group with no checked button is serialised as "-Not selected-".
	 */
	private List<RadioGroup> L_RG = new ArrayList<RadioGroup>();
	/**
	 * Calendar buttons. Each shows its date as text, which onClick parses to seed the picker and
	 * which updateDate rewrites.
	 */
	private List<Button> L_BTN = new ArrayList<Button>();
	private TextView tv_header = null;
	//spinner id`s
	/**
     * Kept in step with L_SPN: entry n holds the item ids of the spinner at L_SPN index n.
	 * <p>
     * Parallel to L_SPN: entry i holds the ids for spinner i, position for position. Adding to one
     * list without the other shifts every later lookup.
	 * <p>
	 * Id list for the spinner at the same index in L_SPN. Position p of that spinner maps to
	 * element p here.
	 */
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
	/**
     * One shared instance; every spinner that starts with dummy values points its L_SPN_IDS entry
     * at this same vector.
	 * <p>
	 * One shared instance is assigned to every cleared spinner.
	 */
	private Vector<String> V_DUMMY_VALUES = new Vector<String>();
	/**
	 * Index in L_BTN of the calendar button that receives the picked date; set in onClick before
	 * showDialog.
	 */
	private int btnDateIndex = 0;
	/**
	 * The LinkedHashMap keeps fields in insertion order.
	 * <p>
     * LinkedHashMap keeps insertion order, so fields are validated in the order they appear on the
     * form.
	 * <p>
	 * LinkedHashMap keeps insertion order for showAllvalidations.
	 */
	private HashMap<String, View> validateFields = new LinkedHashMap<String, View>();
	/**
	 * Appended to every validation key so the keys stay distinct; it only grows while addViews
	 * runs.
	 */
	private int hashCount = 0;
	/**
	 * Controls that have a DYN_QUERY. Entries ending in '*' have no parent and are loaded in turn
	 * at startup; the others are loaded when the spinner named after their last '*' changes.
	 */
	private Vector<CONTROL> dynamicSpinners = new Vector<CONTROL>();

	/**
	 * Receives location updates; kept so startTimer and the listener itself can remove the
	 * registration.
	 */
	MyLocationListener myListener = null;
	/**
	 * Last location received. It stays null while waiting, and onDismiss reads null as a failed
	 * attempt.
	 */
	Location loc = null;
	/**
	 * Latitude and longitude as text; allFieldsOk treats an empty lat as no position yet.
	 */
	String lat = "", lang = "";
	private Dialog dialogGPS = null, dialogNW = null;
	/**
	 * Seconds each location dialog waits. startTimer is given one second more so the countdown
	 * starts by showing the full value.
	 */
	private int firstGPSFetchTime = 30, nwGPSFetchTime = 30;

	LocationManager locationManager;

	int CAMERA_REQUEST = 8888;
	/**
	 * image_PATH is set only after imgResponse finds the captured file, and allFieldsOk treats an
	 * empty value as no image yet.
	 */
	public String image_PATH = "", image_str = "";

	/**
	 * When true, allFieldsOk requires a position (isGPS) or an image (isCamera), and starts that
	 * capture instead of sending if it is not there yet.
	 */
	private boolean isGPS = false, isCamera = false;
	/**
	 * Serialised form data. formatPreCameraString fills the fields part, then allFieldsOk appends
	 * the GPS, device id and image parts and puts the form and user ids in front.
	 */
	private String sendingString = "";
	// hold x position of controles
	// hold y position of controles
	private int XPosition = 0, YPosition = 0, MaxYPosition = 0;
	public List<View> listViews = null;

	/**
	 * Parent spinner tag (ITEMS) of each location spinner that depends on another, index-aligned
	 * with L_DEPSPN: VecDepends.get(i) is the parent of L_DEPSPN.get(i).
	 */
	Vector<String> VecDepends = new Vector<String>();
	/**
	 * Dependent location spinners. onItemSelected refills every spinner whose tag contains the tag
	 * of the matching entry here.
	 */
	private List<Spinner> L_DEPSPN = new ArrayList<Spinner>();
	/**
	 * Number of dependent spinners naming each parent tag. The first dependent stores 1, and each
	 * further one adds one.
	 */
	HashMap<String, Integer> dependsMap = new HashMap<String, Integer>();
	/**
	 * Every combobox id mapped to itself; onItemSelected uses membership to route a change to the
	 * Visible_TABLE rules.
	 */
	LinkedHashMap<String, String> Hash_visi1 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> Hash_visi2 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> Hash_visi3 = new LinkedHashMap<String, String>();
	ImageView iv_Home;
	/**
	 * False while addViews builds and true afterwards. The rule-driven branches of onItemSelected
	 * and both checked-change callbacks act only when it is true.
	 */
	boolean intialflag = true;
	/**
	 * Column titles for the horizontal result grid; entry 0 is "Link Name".
	 */
	String[] Headers = null;
	/**
	 * Cell views of the horizontal grid, indexed by row and then column.
	 */
	TextView[][] tv_table = null;
	View[] v = null;
	private RelativeLayout rl_main,rl_MainFull;
	/**
	 * Text after '[' in the design, '*'-separated. Field 1 is the link name and field 8 the link
	 * column tested by childLinked; btnclick passes the whole string to the child screen after the
	 * row text.
	 */
	String childStr = "";
	/**
	 * Index columns from pipeSplitp[7] with one trailing comma removed. checkIndexCol shows a
	 * column when its label contains any of them.
	 */
	String[] commaindexcolSplit = null;
	/**
	 * Parent spinner tags named by AdvaceSpinner_TABLE rules; a change on one of these is answered
	 * from that table.
	 */
	Vector<String> vec_adv_spinners = new Vector<String>();
	/**
	 * Parent tag (the CustomeComboBox's ITEMS) mapped to the CustomeComboBox's own id, so a change
	 * on the parent can find the child to refill.
	 */
	LinkedHashMap<String, String> hash_Control_DepId = new LinkedHashMap<String, String>();

	/**
	 * Local database holding the rule tables filled by addViews, plus the saved, report and form
	 * tables.
	 */
	GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
	ImageView imgGpscap, s_menu;
	/**
	 * Parent tag of the pending getDependentDyamicData request. AsyncTaskRunner3 stores the
	 * fetched lists under it and finds the child to refill through hash_Control_DepId.
	 */
	String controleId = "";

	/**
	 * Result list of the last SOAP call or offline query. loadFetchedData uses it as spinner
	 * items, and handlerSubmit reads its first entry as the status.
	 */
	private ArrayList<String> soapRes = null;
	/**
	 * Index into dynamicSpinners of the spinner being filled. It must be set before a load starts,
	 * because loadFetchedData runs later and uses it to find the target.
	 */
	private int dynSpnPos = 0;
	// Uncut PROP.DATA of this form, kept because PROP.DATA is cut in place.
	private static String rawFormData = "";
	/**
	 * Count of independent dynamic spinners already started; indipenDynSpnTot below is their
	 * total, counted by checkForDynamicSpinner.
	 */
	private int indipenDynSpnCount = 0;
	private int indipenDynSpnTot = 0;
	/**
	 * soapUrl, soapAlertMsg and soapValue are prepared by stringForSoap on the UI thread and read
	 * by the worker thread in loadOnlineDB.
	 */
	private String soapUrl = "";
	private String soapAlertMsg = "";
	private String soapValue = "";

	/**
	 * Bound to the thread that creates the activity, the UI thread. The worker in loadOnlineDB
	 * posts to it, so loadFetchedData runs where it may change adapters.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handlerSoap = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loadFetchedData();
		}
	};

	/**
	 * Date chosen for a calendar button. The month arrives zero-based and updateDate adds one.
	 */
	private DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mDay = dayOfMonth;
			mMonth = monthOfYear;
			mYear = year;
			updateDate();
		}
	};

	/**
	 * Holds "latitude-longitude" once a location arrives, "NO" when the provider was still off
	 * after turnGPSOn's wait, and empty otherwise. The generate handlers require it non-empty for
	 * a Mandatory GPS setting.
	 */
	private String gpsString = "";
	/**
	 * Set true when a new location request starts. The listener clears it after the first reading,
	 * so the toast and turnGPSOff happen once per request.
	 */
	boolean gpsflag = true;
	/**
	 * Countdown label in the current location dialog; it turns red at 15 seconds left.
	 */
	private TextView tv_timer = null;
	/**
	 * Path the camera screen was asked to write; it becomes image_PATH only if the file is found.
	 */
	private String tempImgPath = "";
	/**
	 * Reason imgResponse leaves for an absent or unreadable image; onActivityResult shows it.
	 */
	private String imgAlert = "";
	private ImageView iv = null;

	/**
	 * Runs on the UI thread after soapConn's worker finishes and picks the reaction from the
	 * status prefix at the start of the first response entry.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handlerSubmit = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// No list, an empty list or a null first entry all count as no usable reply.
			if (soapRes == null || soapRes.size() == 0 || soapRes.get(0) == null) {
				gsHelper.showAlertBox("Alert..!", "Server Not Respons.\n Please try again later");
				return;
			}
			System.out.println("Responce String :" + soapRes.get(0));
			// "$200" is success: the report is recorded and the screen closes. "$100" shows the
			// server's message, "$102" and "$103" ask for a forms update, and anything else counts
			// as no response.
			if (soapRes.get(0).startsWith("$200")) {
				serverHitPositiveRes();
			} else if (soapRes.get(0).startsWith("$100")) {
				gsHelper.showAlertBox("Alert..!", GSLocHelper.responseFromServer(soapRes.get(0)));
			} else if (soapRes.get(0).startsWith("$102")) {
				gsHelper.showAlertBox("Alert..!",
						"This form not available in server. Please updte the forms and try again.");
			} else if (soapRes.get(0).startsWith("$103")) {
				gsHelper.showAlertBox("Alert..!",
						"This form data updated. Please updte the forms and try again.");
			} else {
				gsHelper.showAlertBox("Alert..!", "Server Not Respons.\n Please try again later");
			}
		}
	};

	/**
	 * True for two seconds after the first back press; a second press inside that time closes the
	 * form.
	 */
	public boolean forExit = false;
	/** Where the query's rows are listed. */
	protected Class<?> resultScreen = TablistForQueryData.class;

	/**
	 * Writes the chosen date into et_test in MM/DD/YYYY form through updateDisplay.
	 */
	private DatePickerDialog.OnDateSetListener listener1 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mDay = dayOfMonth;
			mMonth = monthOfYear;
			mYear = year;
			updateDisplay(et_test);
		}
	};

	// Receives the date chosen in the date picker and shows it in the active date field
	public Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The picker delivers its formatted date under the "date" key of the message bundle.
			String date = msg.getData().getString("date");
			et_test.setText(date);
		}
	};

	/**
	 * Field used as the row counter in generateVerTable.
	 */
	int i = 0;

	// Opens the selected child page, passing its name together with the child string
	View.OnClickListener btnclick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Each link button or vertical row carries its row index as view id, so elementAt
			// returns that row. The child screen receives "row*childStr".
			selStr = PageNamesVec.elementAt(view.getId()).toString();
			Intent intent = new Intent(ChildFormDynamicReceiveActivity.this, ChildFormSubActivity.class);
			intent.putExtra("childStr", selStr + "*" + childStr);
			startActivity(intent);
		}
	};

	// Controls arrays
	public Vector<String> vec1Id = new Vector<String>();
	/**
	 * Names for the list AsyncTaskRunner3 builds, index-aligned with vec1Id; both start with a
	 * placeholder at position 0.
	 */
	public Vector<String> vec1Name = new Vector<String>();

	// Recomputes the auto-calculated fields whose formula uses the focused field
	View.OnFocusChangeListener et_onfocusChange = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			// One readable database is opened per focus change and closed after all matching
			// formulas are handled.
			SQLiteDatabase db = dbh.getReadableDatabase();
			for (int i = 0; i < L_ET.size(); i++) {
				// The callback fires both when focus is gained and when it is lost; only the edit
				// text whose focus changed is looked at.
				if (view == L_ET.get(i)) {
					// Rows were inserted by addViews for each numeric field with a formula. LIKE
					// with '%tag%' is a substring match, so a field tagged "a1" also finds
					// formulas that mention "a12".
					String Query = "Select * from AutoCal_TABLE where CalcPart like ?";
					String likeArg = "%" + L_ET.get(i).getTag() + "%";
					System.out.println("Query: " + Query + " [" + likeArg + "]");
					Cursor c1 = db.rawQuery(Query, new String[] { likeArg });
					if (c1.getCount() > 0) {
						while (c1.moveToNext()) {
							String str_edt = c1.getString(c1.getColumnIndex("EdittextId"));
							String calcpart = c1.getString(c1.getColumnIndex("CalcPart"));
							System.out.println("str_edt===" + str_edt);
							System.out.println("calcpart====" + calcpart);
							Double ddl = 0.0;
							// Operands and operators alternate: operand|op|operand|...
							String[] calc = calcpart.split("\\|");
							// The formula alternates operand and operator around '|', so a steps
							// by two. For "A|+|B", ddl starts as getsubvalue("A"), then the '+' at
							// index 1 adds getsubvalue("B"). An operator other than * + - / leaves
							// ddl unchanged.
							for (int a = 0; a < calc.length; a++, a++) {
								Double ddl1 = getsubvalue(calc[a]);
								System.out.println("getsubvalue(calc[" + a + "])=====" + getsubvalue(calc[a]));
								// The first operand only sets ddl; each later operand combines
								// with the operator just before it, strictly left to right.
								// "NA,2,N|+|NA,3,N|*|NA,4,N" gives (2+3)*4 = 20, not 14.
								if (calc.length != 1 && a != 0) {
									if (calc[a - 1].toString().trim().equals("*")) {
										ddl = ddl * ddl1;
									} else if (calc[a - 1].toString().trim().equals("+")) {
										ddl = ddl + ddl1;
									} else if (calc[a - 1].toString().trim().equals("-")) {
										ddl = ddl - ddl1;
									} else if (calc[a - 1].toString().trim().equals("/")) {
										// Division by zero gives Infinity or NaN here because the
										// values are doubles; no exception is raised.
										ddl = ddl / ddl1;
									}
								} else {
									ddl = ddl1;
								}
								System.out.println("ddl==at " + a + "===" + ddl);
							}
							System.out.println("ddl===" + ddl);
							// The result goes into every edit text whose tag equals EdittextId,
							// ignoring case, formatted to two decimals. For example 7.0/2 shows
							// "3.50".
							for (int j = 0; j < L_ET.size(); j++) {
								if (L_ET.get(j).getTag().toString().equalsIgnoreCase(str_edt)) {
									L_ET.get(j).setText("" + String.format("%.2f", ddl));
								}
							}
						}
					}
					c1.close();
				}
			}
			db.close();
		}
	};

	/**
	 * Clears the rule tables, shows a progress dialog and posts the form build to the main looper,
	 * so the dialog is on screen before the build runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryformfrochild);
		
		tbl_Controles = (TableLayout) findViewById(R.id.tbl_Controles);
		tbl_GpsDate = (TableLayout) findViewById(R.id.tbl_GpsDate);
		tbl_queryData = (TableLayout) findViewById(R.id.tbl_queryData);
		btn_generateData=(Button)findViewById(R.id.btn_generateData);
		btn_generateData.setOnClickListener(this);
		vec_adv_spinners.removeAllElements();
		gsHelper = new GSHelper(this);
		// addViews refills these three tables from the design. Rows left from an earlier form
		// would otherwise drive visibility, dependent spinners and auto-calculation on this one.
		dbh.deleteAllRows(getApplicationContext(), "Visible_TABLE");
		dbh.deleteAllRows(getApplicationContext(), "AdvaceSpinner_TABLE");
		dbh.deleteAllRows(getApplicationContext(), "AutoCal_TABLE");
		iv_Home = (ImageView) findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(this);
		s_menu=(ImageView)findViewById(R.id.s_menu);
		s_menu.setVisibility(View.GONE);
		gsHelper = new GSHelper(this);
		try {

			// Position 0 of every spinner that holds the dummy list maps to this id.
			V_DUMMY_VALUES.add("Not selected");
			progDailog1 = ProgressDialog.show(this, "Please Wait...",
					"Loading Form", true);
			// onDismiss takes no action for this dialog, because it is none of the dialogs that
			// method handles.
			progDailog1.setOnDismissListener(this);

			// The posted runnable runs after onCreate returns. initialPoint must come before
			// CreateGPSDate, because cutChildPart trims PROP.DATA and CreateGPSDate splits the
			// trimmed text again.
			Handler refresh = new Handler(Looper.getMainLooper());
			refresh.post(new Runnable() {
				public void run() {
					initialPoint();
					CreateGPSDate();
					progDailog1.dismiss();

				}
			});
		} catch (Exception e) {
		}

	}

	public void initialPoint() {
		// Created here so the generate handlers can read its text even when CreateGPSDate adds no
		// date row.
		et_fromdate=new EditText(ChildFormDynamicReceiveActivity.this);
		
		System.out.println("Properties.LANG_DATA.trim() :" + PROP.LANG_DATA.trim());
		// Language data takes the part after '@' as '$'-separated "key^value" pairs, so
		// "x@a^b$c^d" maps a to b and c to d. Empty data sets the map to null, and data without
		// '@' leaves an empty map.
		if (PROP.LANG_DATA.trim().length() != 0) {
			PROP.LANGUAGE_MAP = new HashMap<String, String>();
			if(PROP.LANG_DATA.contains("@")){
				String[] langStr = PROP.LANG_DATA.split("\\@")[1].trim().split("\\$");
				for(int i=0;i<langStr.length;i++){
					PROP.LANGUAGE_MAP.put(langStr[i].trim().split("\\^")[0], langStr[i].trim().split("\\^")[1]);
				}
			}
		}else{
			PROP.LANGUAGE_MAP = null;
		}
		// Screen size must be known before GSLocHelper scales control sizes.
		getScreenSize();
		System.out.println("Screen Pixels : WIDTH :"+width+"\nHEIGHT :"+height);
		GSLocHelper.setControlsAsperScreen(height, width);
		rl_main = (RelativeLayout) findViewById(R.id.rl_dynamicx);
		rl_MainFull = (RelativeLayout) findViewById(R.id.rl_dynamicx_main);
		// Must run before parseDesign, which expects PROP.DATA without the child part.
		cutChildPart();
		parseDesign();
	}

	/** Cuts the child-form part off PROP.DATA; DynamicQueryReceiveActivity's plain QUERY1 design has none. */
	protected void cutChildPart() {
		// The steps below must run in this order. For "A|B[x*y_CF_z", cutting at "_CF_" gives
		// "A|B[x*y", childStr becomes "x*y", and PROP.DATA becomes "A|B", so linkname is "y".
		// PROP.DATA is overwritten in place, so the uncut string is kept in rawFormData and put
		// back when this runs again.
		if (PROP.DATA.contains("_CF_"))
			rawFormData = PROP.DATA;
		else if (rawFormData.length() > 0)
			PROP.DATA = rawFormData;
		PROP.DATA = (PROP.DATA.substring(0,
				PROP.DATA.indexOf("_CF_")));
		System.out.println("data in prop::"+PROP.DATA);
		childStr = PROP.DATA.substring((PROP.DATA.indexOf("[")+1));
		PROP.DATA=PROP.DATA.substring(0,PROP.DATA.indexOf("["));
		linkname = childStr.split("\\*")[1];
		// Helper's static fields share the link name and child string with the screens opened
		// later.
		Helper.linkStr=childStr.split("\\*")[1];
		Helper.childStr =  childStr;
		System.out.println("chldStr::"+childStr);
		System.out.println("PROP.DATA ::"+PROP.DATA);
	}

	private void parseDesign() {
		// The trimmed design is split on '|'; parts up to index 8 are read across the class.
		pipeSplitp = PROP.DATA.trim().split("\\|");
		// '#' and '$' both separate entries, so '#' is turned into '$' first. The resulting
		// entries alternate between a label and its control.
		DATA = (pipeSplitp[0].trim()).replace('#', '$').split("\\$");
		tv_header = (TextView) findViewById(R.id.tv_dynamicx_Header);
		// Field 4 of part 4 is the screen title. It is also kept in Helper for the result screen,
		// together with the header and index column parts.
		tv_header.setText(pipeSplitp[4].split("\\^")[4]);
		Helper.headertitle=pipeSplitp[4].split("\\^")[4];
		Helper.headercol=pipeSplitp[8];
		Helper.IndexingColums=pipeSplitp[7];
		
		for (int i = 0; i < DATA.length; i++) {
			System.out.println("DATA :::[" + i + "]:::::" + DATA[i].toString());
		}
		isFlag = true;
		System.out.println("data 0 len::"+DATA[0].length());
		// With no control entries there is nothing to fill, so the query runs at once through
		// generateData and the generate button is hidden.
		if (DATA[0].trim().length() != 0) {
			addViews();
		} else {
			tbl_Controles.setVisibility(View.GONE);
			generateData();
			btn_generateData.setVisibility(View.GONE);
		}
		isFlag = false;

		// Starts the chain that loads each parameter-free dynamic spinner one after another.
		if (dynamicSpinners.size() > 0)
			indipenDynSpnLoad();
		
		GSLocHelper.setFocus(tv_header);
		System.out.println("dynamicSpinners..." + dynamicSpinners.size());
		System.out.println("VecDepends..." + VecDepends.size());
		System.out.println("V_DUMMY_VALUES..." + V_DUMMY_VALUES.size());

	}

	/**
	 * The menu items appear only when PROP.isReal is false.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		if (!PROP.isReal) {
			menu.add(1, 1, 1, "Save");
			menu.add(1, 2, 1, "Submit");
			menu.add(1, 3, 1, "String");
			menu.add(1, 4, 1, "Send String");
		}

		return true;
	}

	/**
	 * Item 1 saves locally, 2 submits, 3 shows the control entries and 4 shows the last
	 * sendingString. false is returned after the superclass call.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == 1) {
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
	 * Joins all control entries, each followed by "$" and blank lines, and shows them in an alert.
	 */
	private void showString() {
		String strData = "";
		for (int i = 0; i < DATA.length; i++) {
			strData = strData + DATA[i] + "$\n\n\n";
		}
		gsHelper.showAlertBox("String", strData);
	}

 	
 	/**
 	 * Builds the controls into tbl_Controles: each label entry is followed by its control entry,
 	 * and each pair gets one TableRow and one caption index x into the saved-state arrays. Besides
 	 * the views it fills the control lists, the rule tables, the dynamic and dependent spinner
 	 * records, PROP.STRINGFORMAT and validateFields, then starts AsyncTaskRunner1 to restore saved
 	 * selections.
 	 */
 	private void addViews() {
		String stFrmt = "";
		String mtype = "MobileMini";
		// Scans the first '^' field of each entry for "_mini_". PROP.mtype is set to "MobileMini"
		// right after the scan whatever it finds, and mtype keeps its initial value, so the branch
		// below always runs.
		for (int i = DATA.length - 1; i >= 0; i--) {
			String data = DATA[i].trim();
			if (data.split("\\^")[0].indexOf("_mini_") > 0) {
				mtype = "MobileMini";
				PROP.mtype = "MobileMini";
			} else {
				PROP.mtype = "None";
			}
		}
		PROP.mtype = "MobileMini";
		if (mtype.equalsIgnoreCase("MobileMini")) {
			// While false, the rule-driven spinner and checkbox handlers ignore changes caused by
			// building.
			intialflag = false;
			tbl_Controles.setVisibility(LinearLayout.VISIBLE);
			tbl_Controles.removeAllViews();
			TableLayout.LayoutParams tbl_params = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
			tbl_params.gravity = Gravity.CENTER;
			tbl_params.setMargins(5, 10, 5, 5);
			tbl_Controles.setLayoutParams(tbl_params);

			tbl_Controles.setGravity(Gravity.CENTER);
			// Rows carry a weight sum of 2, so a label and a control of weight 1 each share a row
			// evenly.
			tbl_Controles.setWeightSum(2);
			tbl_Controles.setBackgroundResource(R.drawable.dynamic_table);
			tr_control = new TableRow[DATA.length];
			int trcont = 0;

			TableRow.LayoutParams trow = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT, 2f);
			trow.gravity = Gravity.CENTER;

			TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT,1f);
			lbl_params.gravity = Gravity.CENTER_VERTICAL;
			lbl_params.gravity = Gravity.LEFT;

			TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0,TableRow.LayoutParams.MATCH_PARENT,1f);
			imgparams.gravity = Gravity.LEFT;
			System.out.println("pipeSplitp[5]===="+pipeSplitp[5]);
			// A local variable; the field of the same name is filled separately by CreateGPSDate.
			// The '#' parts are visibility, value, id and saved position, each '^'-separated with
			// one entry per caption.
			String[] hashSplit = pipeSplitp[5].split("\\#");
			System.out.println("hashSplit[2]-====="+hashSplit[2]);
			visibleArr=hashSplit[0].split("\\^");
			valueArr=hashSplit[1].split("\\^");
			idArr=hashSplit[2].split("\\^");
			posArr=hashSplit[3].split("\\^");
			// Caption index. It counts label/control pairs and indexes visibleArr, valueArr, idArr
			// and posArr.
			int x=0;
			// i advances once here and once more inside the body, so each pass consumes a label
			// and its control.
			for (int i = 0; i < DATA.length; i++) {

				tr_control[trcont] = new TableRow(this);
				tr_control[trcont].setLayoutParams(trow);
				tr_control[trcont].setPadding(5, 0, 5, 0);
				tr_control[trcont].setGravity(Gravity.CENTER);
				tr_control[trcont].setWeightSum(2f);
				String data = DATA[i].trim();
				// "lblline" and "lblline1" entries are skipped: no row is built, and neither
				// trcont nor x advances.
				if (!data.split("\\^")[3].equalsIgnoreCase("lblline")
						&& !data.split("\\^")[3].equalsIgnoreCase("lblline1")) {

					System.out.println("data is...." + data);

					CONTROL ctrlObj1 = new CONTROL();
					ctrlObj1.setData(data.split("\\^"));

					LinearLayout ll_label = new LinearLayout(this);
					ll_label.setLayoutParams(lbl_params);

					// When field 15 of the label is "true", the label row is added on its own and
					// the following control entry is skipped. trcont and x advance only in the
					// other branch.
					if (data.split("\\^")[15].toString().trim()
							.equalsIgnoreCase("true")) {
						ll_label.setLayoutParams(lbl_params);
					}
					// Hidden captions get no label, but the row is still created.
					if(visibleArr[x].trim().equals("true")){
					TextView TV1 = new TV().add(this, ctrlObj1);
					TV1.setBackgroundResource(R.drawable.dynamic_table);
					TV1.setPadding(5, 0, 5, 0);
					TV1.setLayoutParams(lbl_params);

					ll_label.addView(TV1);
						
					tr_control[trcont].addView(ll_label);
					}

					if (data.split("\\^")[15].toString().trim()
							.equalsIgnoreCase("true")) {
						tbl_Controles.addView(tr_control[trcont]);
						i++;
					} else {
						i++;
						// The entry after a label is its control.
						data = DATA[i].trim();
						System.out.println("data is...." + data);

					CONTROL ctrlObj = new CONTROL();
					ctrlObj.setData(data.split("\\^"));

					View view = null;
					// Text, numeric and multi-line inputs share one EditText path; only visible
					// ones are created and listed in L_ET.
					if (ctrlObj.CONTROL_TAG.equals("txtbox")
							|| ctrlObj.CONTROL_TAG.equals("numarictextbox")
							|| ctrlObj.CONTROL_TAG.equals("textarea")) {

						System.out.println("Edit text of ===--------"
								+ ctrlObj.CONTROL_TAG.trim());
						if(visibleArr[x].trim().equals("true")){
						EditText et = new ET().add(this, ctrlObj);
						et.setTag(ctrlObj.CONTROL_ID);
						et.setLayoutParams(imgparams);
						// Numeric fields start empty and recompute formulas on focus changes. When
						// TEXT holds a formula (anything but "NA"), the field is stored in
						// AutoCal_TABLE as a computed target and disabled. It then shows TEXT
						// parsed as a number, or 0.0 when TEXT is not numeric.
						if (ctrlObj.CONTROL_TAG.equals("numarictextbox")){	
							et.setText("");		
						et.setOnFocusChangeListener(et_onfocusChange);
						if(!ctrlObj.TEXT.equalsIgnoreCase("NA")){
						dbh.insertintoTable(getApplicationContext(),"AutoCal_TABLE",
								new String[] { "EdittextId",
										"CalcPart" },
								new String[] { ctrlObj.CONTROL_ID,
										ctrlObj.TEXT });
						et.setEnabled(false);
						Double ddl = 0.0;
						try{
						ddl= Double.parseDouble(ctrlObj.TEXT);
						}catch (Exception e) {
							ddl=0.0;
						}
						et.setText(ddl+"");
						}
						}
						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(et);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);

						tr_control[trcont].addView(ll_view);
						view = et;
						L_ET.add(et);
						}
					} else if (ctrlObj.CONTROL_TAG.equals("lbl")) {
						// Plain labels leave view null, so they get no STRINGFORMAT slot and no
						// validation entry.
						System.out.println("===Label===-");
						TextView TV1 = new TV().add(this, ctrlObj);

						TV1.setBackgroundResource(R.drawable.dynamic_table);
						TV1.setLayoutParams(imgparams);

						tr_control[trcont].addView(TV1);
					} else if (ctrlObj.CONTROL_TAG.equals("calender")){
						if(visibleArr[x].trim().equals("true")){
						Button btn=new Button(this);
						btn = new BTN().add(this, ctrlObj,btn);
						btn.setTag(ctrlObj.CONTROL_ID);
						btn.setLayoutParams(imgparams);
						btn.setOnClickListener(this);
						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(btn);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						tr_control[trcont].addView(ll_view);
						view = btn;
						L_BTN.add(btn);
						}
					} else if (ctrlObj.CONTROL_TAG.equals("password")) {
						System.out.println("===text Password===-");
						if(visibleArr[x].trim().equals("true")){
						
						EditText et = new ETPwd().add(this, ctrlObj);
						et.setTag(ctrlObj.CONTROL_ID);
						et.setLayoutParams(imgparams);
						LinearLayout ll_view = new LinearLayout(this);
						ll_view.setLayoutParams(imgparams);
						ll_view.addView(et);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						tr_control[trcont].addView(ll_view);
						view = et;
						L_ET.add(et);
						}
					} else if (ctrlObj.CONTROL_TAG.equals("checkbox")) {
						if(visibleArr[x].trim().equals("true")){
						CheckBox cb = new CB().add(this, ctrlObj);
						cb.setTag(ctrlObj.CONTROL_ID);
						cb.setLayoutParams(imgparams);
						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(cb);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						tr_control[trcont].addView(ll_view);
						view = cb;
						L_CB.add(cb);
						}
					} else if (ctrlObj.CONTROL_TAG.equals("checklist")) {
						// All boxes of a list share the control id as tag and also report to
						// onCheckedChanged.
						try {
							if(visibleArr[x].trim().equals("true")){
							LinearLayout ll = new LinearLayout(this);
							CheckBox cbn[] = new CBG().add(this, ll, ctrlObj);

							for (int a = 0; a < cbn.length; a++) {
								cbn[a].setTag(ctrlObj.CONTROL_ID);
								cbn[a].setOnCheckedChangeListener(this);
							}
							ll.setTag(ctrlObj.CONTROL_ID);
							ll.setOrientation(LinearLayout.VERTICAL);
							ll.setBackgroundResource(R.drawable.dynamic_table);
							ll.setLayoutParams(imgparams);
							tr_control[trcont].addView(ll);
							view = ll;
							L_CBG.add(cbn);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (ctrlObj.CONTROL_TAG.equals("radio")) {
						if(visibleArr[x].trim().equals("true")){
						RadioButton rb = new RB().add(this, ctrlObj);
						rb.setTag(ctrlObj.CONTROL_ID);
						rb.setLayoutParams(imgparams);
						tr_control[trcont].addView(rb);
						view = rb;
						rb.setBackgroundResource(R.drawable.dynamic_table);
						L_RB.add(rb);
						}

					} else if(ctrlObj.CONTROL_TAG.equals("combobox")){
						// A plain spinner. It is the only kind that can carry dependency rules
						// (third field from the end) and visibility rules (last field).
						System.out.println("i m in Spinner");
						if(visibleArr[x].trim().equals("true")){
						Spinner spn = new SPN().add(this, ctrlObj);
						spn.setTag(ctrlObj.CONTROL_ID);
						spn.setLayoutParams(imgparams);
						spn.setOnItemSelectedListener(this);
						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(spn);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						tr_control[trcont].addView(ll_view);
						spn.setOnItemSelectedListener(this);
						checkForDynamicSpinner(ctrlObj, spn);

						view = spn;
						// L_SPN and L_SPN_IDS are appended together. The id list is a fresh copy
						// of GSLocHelper.L_SPN_VAL, so later changes to that list do not alter it.
						L_SPN.add(spn);
						Vector<String> vec = new Vector<String>();
						vec.addAll(GSLocHelper.L_SPN_VAL);
						L_SPN_IDS.add(vec);
							String dataspilt[]=data.split("\\^");
							// The third field from the end holds '&'-separated dependency rules; a
							// blank field means none.
							String advdata=dataspilt[dataspilt.length-3].trim();
						if(advdata.trim().length()!=0){
						// dependent spinners: store each rule and start this spinner with dummy values
						String spns[]=advdata.split("\\&");
						for (int s = 0; s < spns.length; s++) {
							// A rule "parent_itemId-x_items" splits on '_' into the parent tag,
							// the parent item id (text before '-') and the items "id-name,id-name"
							// to show. For example "sp1_5-Five_3-A,4-B" stores parent sp1, item 5
							// and items "3-A,4-B".
							String listspn[]=spns[s].split("\\_");
							if(!vec_adv_spinners.contains(listspn[0]))
								vec_adv_spinners.add(listspn[0]);
							dbh.insertintoTable(getApplicationContext(), "AdvaceSpinner_TABLE",new String[] { "SpinnerId" ,	"DepSpinnerId" , "SelectedSpinnerItemId","SpinnerItems","SpinnerItemsIds"},	new String[] {ctrlObj.CONTROL_ID, listspn[0],listspn[1].substring(0,listspn[1].indexOf("-")),listspn[2],"" });
							}
						 ArrayAdapter<String> adp = new ArrayAdapter<String>(
									this, android.R.layout.simple_spinner_item,PROP.F_SPN_DUMMY_VALUE);
							adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							// A spinner with rules shows the dummy list until its parent picks an
							// item. The last L_SPN_IDS entry belongs to this spinner because both
							// lists were just appended.
							L_SPN.get(L_SPN_IDS.size()-1).setAdapter(adp);
							// The shared dummy vector is stored, not copied, so its contents must
							// never be changed for a single spinner.
							L_SPN_IDS.set(L_SPN_IDS.size()-1, V_DUMMY_VALUES);
						}
							// The last field holds visibility rules, or "NA".
							String visidata=dataspilt[dataspilt.length-1];
							Hash_visi1.put(ctrlObj.CONTROL_ID, ctrlObj.CONTROL_ID);
							if(!visidata.equalsIgnoreCase("NA")
									){
							// rows shown only on a condition are stored and hidden at first
							String visi_control[] =visidata.split("\\!");
							for (int c = 0; c < visi_control.length; c++) {
								// Each '!'-separated rule "parent,item,andor" becomes a
								// Visible_TABLE row keyed by this control and its row index, with
								// SelectStatus "0". The row stays hidden until onItemSelected
								// marks the rule as met.
								String visispilt[] = visi_control[c].split("\\,");
								
								dbh.insertintoTable(getApplicationContext(), "Visible_TABLE",new String[] { "controleId" ,	"rowPos" ,"DepControleId" , "SelectbleItems" , "SelectStatus" ,"AndOr"},	new String[] {ctrlObj.CONTROL_ID,trcont+"",visispilt[0],visispilt[1],"0",visispilt[2] });
									
							}
							tr_control[trcont].setVisibility(RadioGroup.GONE);
							}
						}
					} else if (ctrlObj.CONTROL_TAG.equals("CustomeComboBox".toLowerCase())) {
						// The tag is compared with the lower-cased name. The spinner is registered
						// in L_SPN even when hidden; only the row view depends on visibility.
						Spinner spnd = new CustomeSPN().add(this, ctrlObj);
						spnd.setTag(ctrlObj.CONTROL_ID);
						spnd.setLayoutParams(imgparams);
						if(ctrlObj.ITEMS.trim().length()>0){
							// ITEMS names the parent spinner; the parent tag is mapped to this
							// spinner's id.
							hash_Control_DepId.put(ctrlObj.ITEMS, ctrlObj.CONTROL_ID);
						}
						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(spnd);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						if(visibleArr[x].trim().equals("true")){
						tr_control[trcont].addView(ll_view);
						}
						spnd.setOnItemSelectedListener(this);
						checkForDynamicSpinner(ctrlObj, spnd);
						view = spnd;
						L_SPN.add(spnd);
						Vector<String> vec = new Vector<String>();
						vec.addAll(GSLocHelper.L_SPN_VAL);
						L_SPN_IDS.add(vec);
						} else if (ctrlObj.CONTROL_TAG
							.equals("DistComboBox")) {
					
						// District list; it is registered like the other location spinners but has
						// no parent of its own.
						Spinner spn = new DistSPN().add(this, ctrlObj);
						System.out.println("ctrlObj.ITEMS=="+ctrlObj.ITEMS);
						spn.setTag(ctrlObj.CONTROL_ID);

						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(spn);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						if(visibleArr[x].trim().equals("true")){
						tr_control[trcont].addView(ll_view);
						}
						spn.setOnItemSelectedListener(this);
						checkForDynamicSpinner(ctrlObj, spn);

						view = spn;
						L_SPN.add(spn);
						Vector<String> vec = new Vector<String>();
						vec.addAll(GSLocHelper.L_SPN_VAL);
						L_SPN_IDS.add(vec);

					} else if (ctrlObj.CONTROL_TAG.equals("BlockComboBox")) {

						Spinner spn = new BlockSPN().add(this, ctrlObj);
						spn.setTag(ctrlObj.CONTROL_ID);

						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(spn);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						if(visibleArr[x].trim().equals("true")){
						tr_control[trcont].addView(ll_view);
						}
						spn.setOnItemSelectedListener(this);
						System.out.println("ctrlObj.ITEMS=="+ctrlObj.ITEMS);
						// A non-empty ITEMS names the parent spinner. VecDepends and L_DEPSPN are
						// appended together, so index i pairs a parent tag with its dependent, and
						// dependsMap counts the dependents per parent.
						if(ctrlObj.ITEMS.length()>0){
								VecDepends.add(ctrlObj.ITEMS);
								L_DEPSPN.add(spn);

							int VL = 1;

							if (dependsMap.containsKey(ctrlObj.ITEMS))
								VL = dependsMap.get(ctrlObj.ITEMS) + 1;
							dependsMap.put(ctrlObj.ITEMS, VL);
						}
						checkForDynamicSpinner(ctrlObj, spn);

						view = spn;
						L_SPN.add(spn);
						Vector<String> vec = new Vector<String>();
						vec.addAll(GSLocHelper.L_SPN_VAL);
						L_SPN_IDS.add(vec);
					} else if (ctrlObj.CONTROL_TAG.equals("GPComboBox")) {
						Spinner spn = new BlockSPN().add(this, ctrlObj);
						spn.setTag(ctrlObj.CONTROL_ID);

						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(spn);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						if(visibleArr[x].trim().equals("true")){
						tr_control[trcont].addView(ll_view);
						}
						spn.setOnItemSelectedListener(this);
						if(ctrlObj.ITEMS.length()>0){
							VecDepends.add(ctrlObj.ITEMS);
							L_DEPSPN.add(spn);
							int VL = 1;

							if (dependsMap.containsKey(ctrlObj.ITEMS))
								VL = dependsMap.get(ctrlObj.ITEMS) + 1;
							dependsMap.put(ctrlObj.ITEMS, VL);
						}
						checkForDynamicSpinner(ctrlObj, spn);

						view = spn;
						L_SPN.add(spn);
						Vector<String> vec = new Vector<String>();
						vec.addAll(GSLocHelper.L_SPN_VAL);
						L_SPN_IDS.add(vec);
					} else if (ctrlObj.CONTROL_TAG.equals("VillageComboBox")) {
						Spinner spn = new BlockSPN().add(this, ctrlObj);
						spn.setTag(ctrlObj.CONTROL_ID);

						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(spn);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						if(visibleArr[x].trim().equals("true")){
						tr_control[trcont].addView(ll_view);
						}
						spn.setOnItemSelectedListener(this);
						if(ctrlObj.ITEMS.length()>0){
							VecDepends.add(ctrlObj.ITEMS);
							L_DEPSPN.add(spn);
							int VL = 1;

							if (dependsMap.containsKey(ctrlObj.ITEMS))
								VL = dependsMap.get(ctrlObj.ITEMS) + 1;
							dependsMap.put(ctrlObj.ITEMS, VL);
						}
						checkForDynamicSpinner(ctrlObj, spn);

						view = spn;
						L_SPN.add(spn);	
						Vector<String> vec = new Vector<String>();
						vec.addAll(GSLocHelper.L_SPN_VAL);
						L_SPN_IDS.add(vec);
					} else if (ctrlObj.CONTROL_TAG.equals("HabComboBox")) {
						Spinner spn = new BlockSPN().add(this, ctrlObj);
						spn.setTag(ctrlObj.CONTROL_ID);

						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(spn);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						if(visibleArr[x].trim().equals("true")){
						tr_control[trcont].addView(ll_view);
						}
						spn.setOnItemSelectedListener(this);
						if(ctrlObj.ITEMS.length()>0){
							VecDepends.add(ctrlObj.ITEMS);
							L_DEPSPN.add(spn);

							int VL = 1;

							if (dependsMap.containsKey(ctrlObj.ITEMS))
								VL = dependsMap.get(ctrlObj.ITEMS) + 1;
							dependsMap.put(ctrlObj.ITEMS, VL);
						}
						checkForDynamicSpinner(ctrlObj, spn);

						view = spn;
						L_SPN.add(spn);
						Vector<String> vec = new Vector<String>();
						vec.addAll(GSLocHelper.L_SPN_VAL);
						L_SPN_IDS.add(vec);
					} else if (ctrlObj.CONTROL_TAG.equals("MuniComboBox")) {
						Spinner spn = new BlockSPN().add(this, ctrlObj);
						spn.setTag(ctrlObj.CONTROL_ID);

						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(spn);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						if(visibleArr[x].trim().equals("true")){
						tr_control[trcont].addView(ll_view);
						}
						spn.setOnItemSelectedListener(this);

						if(ctrlObj.ITEMS.length()>0){
							VecDepends.add(ctrlObj.ITEMS);
							L_DEPSPN.add(spn);

							int VL = 1;

							if (dependsMap.containsKey(ctrlObj.ITEMS))
								VL = dependsMap.get(ctrlObj.ITEMS) + 1;
							dependsMap.put(ctrlObj.ITEMS, VL);
						}
						checkForDynamicSpinner(ctrlObj, spn);

						view = spn;
						L_SPN.add(spn);
						Vector<String> vec = new Vector<String>();
						vec.addAll(GSLocHelper.L_SPN_VAL);
						L_SPN_IDS.add(vec);
					} else if (ctrlObj.CONTROL_TAG.equals("WardComboBox")) {
						Spinner spn = new BlockSPN().add(this, ctrlObj);
						spn.setTag(ctrlObj.CONTROL_ID);

						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(spn);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						if(visibleArr[x].trim().equals("true")){
						tr_control[trcont].addView(ll_view);
						}
						spn.setOnItemSelectedListener(this);

						if(ctrlObj.ITEMS.length()>0){
							VecDepends.add(ctrlObj.ITEMS);
							L_DEPSPN.add(spn);

							int VL = 1;

							if (dependsMap.containsKey(ctrlObj.ITEMS))
								VL = dependsMap.get(ctrlObj.ITEMS) + 1;
							dependsMap.put(ctrlObj.ITEMS, VL);
						}
						checkForDynamicSpinner(ctrlObj, spn);

						view = spn;
						L_SPN.add(spn);
						Vector<String> vec = new Vector<String>();
						vec.addAll(GSLocHelper.L_SPN_VAL);
						L_SPN_IDS.add(vec);
					}

					else if (ctrlObj.CONTROL_TAG.equals("radiobuttonlist")) {
						// Radio groups report changes to onCheckedChanged and are validated by
						// whether any button is checked.
						if(visibleArr[x].trim().equals("true")){
						RadioGroup rg = new RBG().add(this, ctrlObj);
						rg.setTag(ctrlObj.CONTROL_ID);
						rg.getChildCount();
						rg.setOnCheckedChangeListener(this);
						rg.setLayoutParams(imgparams);
						LinearLayout ll_view = new LinearLayout(this);
						ll_view.setLayoutParams(imgparams);
						ll_view.addView(rg);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						tr_control[trcont].addView(ll_view);

						view = rg;
						L_RG.add(rg);
						}
					} 
					else  if(ctrlObj.CONTROL_TAG.equals("help")){
						// A help button keeps its help text as tag; onClick shows the tag of any
						// ImageButton as a help message.
						ImageButton ib = new ImageButton(this);
						ib.setBackgroundResource(R.drawable.onclick_help);
						ib.setTag(ctrlObj.HELP_DESC);
						ib.setOnClickListener(this);
						ib.setBackgroundResource(R.drawable.dynamic_table);
						ib.setLayoutParams(imgparams);
							
						tr_control[trcont].addView(ib);
					}
					// The row is added even when all its views were skipped as hidden.
					tbl_Controles.addView(tr_control[trcont]);
					if (view != null) {

						// Spinners reserve an extra "<id>ID" slot ahead of their own id, so tag c7
						// adds "c7ID$c7$" to the format.
						if (ctrlObj.CONTROL_TAG.equals("combobox".toLowerCase())
								|| ctrlObj.CONTROL_TAG.equalsIgnoreCase("DistComboBox".toLowerCase())
								|| ctrlObj.CONTROL_TAG.equalsIgnoreCase("BlockComboBox".toLowerCase())
								|| ctrlObj.CONTROL_TAG.equalsIgnoreCase("GPComboBox".toLowerCase())
								|| ctrlObj.CONTROL_TAG.equalsIgnoreCase("VillageComboBox".toLowerCase())
								|| ctrlObj.CONTROL_TAG.equalsIgnoreCase("HabComboBox".toLowerCase())
								|| ctrlObj.CONTROL_TAG.equalsIgnoreCase("MuniComboBox".toLowerCase())
								|| ctrlObj.CONTROL_TAG.equalsIgnoreCase("WardComboBox".toLowerCase())
								|| ctrlObj.CONTROL_TAG.equalsIgnoreCase("CustomeComboBox")) {
							stFrmt += ctrlObj.CONTROL_ID + "ID" + "$";
						}
						// ST: CONTROL ID SEPARATION
						stFrmt += ctrlObj.CONTROL_ID + "$";
						// ENDS: CONTROL ID SEPARATION

						// KEY VALUE MAPPING
						if (PROP.valide && ctrlObj.IS_VALIDATE) {
							// Validation keys exist only when PROP.valide is set and the control
							// asks for validation; the view is stored as the key's value.
							if (ctrlObj.CONTROL_TAG.equals("numarictextbox")) {

								if (ctrlObj.ERROR_MSG.trim().equals(""))
									ctrlObj.ERROR_MSG = ctrlObj.DYN_ON_OFF_KEY;

								// The counter follows MAX_LENGTH after its own "-", before " $ ".
								// The counter keeps each key unique even when two fields share an
								// error message.
								validateFields.put(("-" + ctrlObj.DYN_URL + "-"
										+ ctrlObj.DYN_QUERY + "-"
										+ ctrlObj.DYN_ON_OFF_KEY + "-"
										+ ctrlObj.IS_Value + "-"+ ctrlObj.MAX_LENGTH
										+ "-" + hashCount++ + " $ " + ctrlObj.ERROR_MSG),
										view);
							} else {
								// Plain key "n $ message"; validateActivity splits it at '$'.
								validateFields.put(hashCount++ + " $ "
										+ ctrlObj.ERROR_MSG, view);
							}
						}

					}
					// Only here do the row index and the caption index move on, after a control
					// has been handled.
					trcont++;
					x++;
				}
			}
		}

				// After the loop the first entry is parsed once more, only for its LOCATION and a
				// possible header tag.
				String data = DATA[0].trim();
				System.out.println("data is...." + data);

				CONTROL ctrlObj = new CONTROL();
				ctrlObj.setData(data.split("\\^"));

				YPosition = 0;
				XPosition = 0;
				// LOCATION must contain '=' for setXYPositions to parse it.
				if (ctrlObj.LOCATION.contains("=")
						&& ctrlObj.LOCATION.length() > 0) {
					setXYPositions(ctrlObj.LOCATION, ctrlObj.CONTROL_TAG, mtype);
				}

				// A header entry restyles the existing title view with white text on a blue
				// background.
				if (ctrlObj.CONTROL_TAG.equals("header")) {
					System.out.println("Header Found.........................!");
					new HEADER_TV().add(this, ctrlObj, tv_header);
					tv_header.setBackgroundColor(Color
							.parseColor("#0288D1"));
					tv_header.setTextColor(Color.parseColor("#ffffff"));
				}

			System.out.println("Hash_visi1=====" + Hash_visi1);
			System.out.println("Hash_visi2=====" + Hash_visi2);
			System.out.println("Hash_visi3=====" + Hash_visi3);
		}

		// Order in which alignStringAsPerOrder later arranges the serialised fields.
		PROP.STRINGFORMAT = stFrmt;
		System.out.println("STRINGFORMAT :" + PROP.STRINGFORMAT);

		if (PROP.track)
			showAllvalidations();
	
		finalCheck();
		 // From here on, selection and check changes drive the dependency and visibility rules.
		 intialflag = true;
		 
		 // Its background step does nothing, so onPostExecute runs on the UI thread soon after the
		 // build and restores saved selections.
		 AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
			Proprunner.execute();	
		System.out.println("im after setvalues");	
	}
	
	private void finalCheck() {

	}

	/**
	 * Records every control that has a DYN_QUERY. A query ending in '*' has no parent and is
	 * counted for the startup chain; one ending in "*c3" waits for spinner c3.
	 */
	private void checkForDynamicSpinner(CONTROL ctrlObj,Spinner spn){
		System.out.println("Dynamic Spinner QUERY :"+ctrlObj.DYN_QUERY);
		if( ctrlObj.DYN_QUERY.length() > 0 ){
			dynamicSpinners.add(ctrlObj);			
			if( ctrlObj.DYN_QUERY.endsWith("*") ) indipenDynSpnTot++;
		 }
	}
			
	/**
	 * Starts the next independent dynamic spinner. cout counts independent entries passed, and the
	 * entry whose rank equals indipenDynSpnCount is loaded and the count rises. With three such
	 * spinners the first call loads the first; after its data arrives loadFetchedData calls again,
	 * cout reaches 1 at the second, and that one is chosen.
	 */
	private void indipenDynSpnLoad(){
		System.out.println("indipenDynSpnLoad()");
		int cout=0;
		for( int i=0; i < dynamicSpinners.size(); ++i ){			
			if( dynamicSpinners.elementAt(i).DYN_QUERY.endsWith("*") ) {
				if(cout == indipenDynSpnCount){
					if(indipenDynSpnCount < indipenDynSpnTot){
						++indipenDynSpnCount;
						dynSpnPos=i;
						// dynSpnPos is set first, because loadFetchedData may run later from a
						// handler message and reads it then.
						loadDynSpinnerData(dynamicSpinners.elementAt(i), null);
						break;
					}
				}else cout++;				
			}
		}		
	}
	
	/**
	 * Thin entry point; stringForSoap builds the query text and picks the online or offline
	 * source.
	 */
	private void loadDynSpinnerData(CONTROL ctrlObj, Spinner spnSel){
		System.out.println("ON/Off Key :"+ctrlObj.DYN_ON_OFF_KEY);
		stringForSoap(ctrlObj, spnSel);
	}
		
	/**
	 * The data source name is the part of DYN_ON_OFF_KEY before '-', so "mydb-offline" names
	 * "mydb". The query runs synchronously, so loadFetchedData is called directly rather than
	 * through handlerSoap.
	 */
	private void loadOfflineDB(CONTROL ctrlObj, String dynQuery){
		String DBName=ctrlObj.DYN_ON_OFF_KEY.trim().split("\\-")[0].trim();
		System.out.println("Offline DBName :"+DBName);
		soapRes=GSDBHelper.getDataForDynSpn(this, DBName, dynQuery);
		loadFetchedData();		
	}
		
	/**
	 * DYN_QUERY is "label*query". The label names the progress message, and the query may contain
	 * "= [tag]" placeholders that take the selected id of the spinner with that tag.
	 */
	private void stringForSoap(CONTROL ctrlObj, Spinner spnSel){
		int i=0;
		boolean flag=true;
		
		soapUrl=ctrlObj.DYN_URL;
		// Part 0 labels the progress message and part 1 is the query; a third part does not change
		// soapValue.
		String[] valArr=ctrlObj.DYN_QUERY.split("\\*");
		String cntl_Name=valArr[0].trim();
		// "cntl_Dist" becomes "Dist", the text between the first and second '_'.
		if(cntl_Name.contains("cntl_")) cntl_Name=cntl_Name.split("\\_")[1].trim();			
		soapAlertMsg="Downloading "+cntl_Name.trim()+" details.";		
		String dynQuery=valArr[1];
		
		// Each pass replaces one placeholder. With "where d = [c3] and x=1" and c3's selected id
		// "12", the text becomes "where d = '12'  and x=1": the added space plus the original one.
		while(dynQuery.contains("= [")){
			String before=dynQuery.substring(0, dynQuery.indexOf("= [")+2);
			String after=dynQuery.substring(dynQuery.indexOf("= [")+2);
			String selSpnTag=after.substring(1, after.indexOf("]"));
			
			boolean isExist=false;
			String selValue="";
			// Tags ending in EMPLOYEE_Location take the value mapped to the current user's id, or
			// empty when there is none.
			if(selSpnTag.endsWith("EMPLOYEE_Location")){
				selValue=PROP.MAP_GC_VONAME.get(PROP.USER.UID);
				if(selValue == null) selValue="";
			}else{
				for(i=0;i<L_SPN.size();i++){
					if(L_SPN.get(i).getTag().equals(selSpnTag)){
						isExist=true;						
						// A parent still on "Select" empties the query, which also ends the loop.
						// Nothing is loaded; the user is sent to that parent instead.
						if(L_SPN.get(i).getSelectedItemPosition() == 0) { //Select
							dynQuery="";							
							flag=false;
						}else{
							// The id comes from L_SPN_IDS at the spinner's own index and selected
							// position, quoted by quoteLiteral.
							dynQuery=before+quoteLiteral(L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()))+" "+after.substring(after.indexOf("]")+1);
						}
						break;
					}
				}
			}			
			// A tag that matches no spinner is filled with selValue, which is empty unless the tag
			// ended in EMPLOYEE_Location, giving ''.
			if(!isExist) dynQuery=before+quoteLiteral(selValue)+" "+after.substring(after.indexOf("]")+1);
		}		
		if(valArr.length > 2) soapValue=dynQuery;
		else soapValue=dynQuery;
		System.out.println("soapValue : "+soapValue);
		// After the break, i still indexes the parent with no selection, so focus goes to it.
		if(!flag){
			GSLocHelper.setFocus(L_SPN.get(i));
			GSLocHelper.showCustomToast(this, "error", "Please select highlight", 0);
		}
		else if(ctrlObj.DYN_ON_OFF_KEY.trim().endsWith("offline")) loadOfflineDB(ctrlObj, dynQuery);
		else loadOnlineDB(ctrlObj);
	}	
	
	/**
	 * Wraps a value as a SQL string literal and doubles embedded quotes, so O'Neil becomes
	 * 'O''Neil'. A null argument becomes 'null' because String.valueOf prints it that way.
	 */
	private static String quoteLiteral(String value){
		return "'"+String.valueOf(value).replace("'", "''")+"'";
	}
	
	/**
	 * Runs the SOAP call for a dynamic spinner on a new thread, then hands the result to
	 * handlerSoap, which calls loadFetchedData on the UI thread.
	 */
	private void loadOnlineDB(CONTROL ctrlObj){
		// Part of DYN_ON_OFF_KEY before '-', sent as the second parameter next to the built query.
		final String dataSourceName=ctrlObj.DYN_ON_OFF_KEY.trim().split("\\-")[0].trim();
		progSoap=ProgressDialog.show(this, "Please Wait...", soapAlertMsg, true);
		new Thread(){
			@Override
			public void run() {
				try{
					SoapService ss = new SoapService();
					// If the call throws, soapRes keeps its previous value and the handler still
					// runs.
					soapRes=ss.call(soapUrl, PROP.soapDynSpnMethodName, PROP.soapNameSpace, PROP.soapDynSpnKey, new String[]{soapValue,dataSourceName},"HIT_FOR_DYN_SPN_LOAD");
				}catch(Exception e){
					e.printStackTrace();					
				}				
				handlerSoap.sendEmptyMessage(0);
				progSoap.dismiss();				
			}			
		}.start();			
	}
		
	/**
	 * Applies soapRes to the spinner chosen by dynSpnPos, then continues the startup chain if
	 * independent spinners remain.
	 */
	private void loadFetchedData(){		
		Vector<String> vec=new Vector<String>();
		vec.addAll(GSLocHelper.L_SPN_VAL);
		// dynSpnPos indexes dynamicSpinners, so the spinner is found in L_SPN by its tag.
		int spnPos=L_SPN.indexOf(tbl_Controles.findViewWithTag(dynamicSpinners.elementAt(dynSpnPos).CONTROL_ID));
		// The id list is reset from GSLocHelper.L_SPN_VAL before the items are chosen.
		L_SPN_IDS.set(spnPos, vec);
		// null shows the dummy list. A non-empty list whose first entry is neither null nor
		// "Exception" becomes the items; otherwise the old items stay.
		if(soapRes==null){			
			ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, PROP.F_SPN_DUMMY_VALUE);
			adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			L_SPN.get(spnPos).setAdapter(adp);
		}else if( soapRes.size()!=0 && soapRes.get(0) != null && !soapRes.get(0).equals("Exception")){
			ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, soapRes);
			adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			L_SPN.get(spnPos).setAdapter(adp);
		}		
		GSLocHelper.setFocus(L_SPN.get(spnPos));
		if(indipenDynSpnCount < indipenDynSpnTot ) indipenDynSpnLoad();
	}
	
	/**
	 * Reads a raw resource byte by byte and decodes it with the platform's default charset. After
	 * an IOException it returns what was read so far.
	 */
	public static String readTxt(Activity av, int res) {
		InputStream inputStream = av.getResources().openRawResource(res);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try {
			i = inputStream.read();
			while (i != -1) {	byteArrayOutputStream.write(i);
				i = inputStream.read();}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}		 
		return byteArrayOutputStream.toString();
	}
	
	/**
	 * Routes each spinner change to the first rule set that matches: dynamic queries
	 * (non-MobileMini forms only), AdvaceSpinner_TABLE parents, CustomeComboBox parents,
	 * visibility rules, and finally the district-to-habitation and municipality-to-ward chains
	 * read from raw files. Changes caused by restoring saved positions are absorbed through
	 * setPos.
	 */
	@Override
	public void onItemSelected(AdapterView<?> spn, View arg1, int pos, long arg3) {
		
		System.out.println("spn---"+spn.getTag().toString());
		System.out.println("pos---"+pos);
		System.out.println("setPos---"+setPos);
		
		Vector<String> viscon = new Vector<String>();
		Vector<String> vispos = new Vector<String>();
		LinkedHashMap<String, String[]> hashvis  = new LinkedHashMap<String, String[]>();
		Cursor c1,c2,c3;
		String Query;
		SQLiteDatabase db = dbh.getReadableDatabase();
		
		// While setPos is above zero, the change came from AsyncTaskRunner1 and is only counted
		// off in the final else.
		if(setPos == 0)
		{
			// Dynamic-query spinners are handled here only when PROP.mtype is not "MobileMini".
			if(!PROP.mtype.equals("MobileMini"))
			{
				System.out.println("OnClicked");
				System.out.println("dynamicSpinners :" + dynamicSpinners.size());
				
				for(int i = 0;i<dynamicSpinners.size();i++)
				{
					System.out.println("i :" + i);
					// A dynamic spinner whose query ends in "*<this tag>" depends on this spinner.
					if(dynamicSpinners.elementAt(i).DYN_QUERY.endsWith("*"+spn.getTag().toString()))
					{
						System.out.println("Spn found :" + dynamicSpinners.elementAt(i));
						// Position 0 does not query. Instead it resets the first spinner whose tag
						// contains the child's id to the dummy list.
						if(pos==0){
							System.out.println("pos :" + pos);
							String key = dynamicSpinners.elementAt(i).CONTROL_ID;
							ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,
									PROP.F_SPN_DUMMY_VALUE);
							
							adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							
							// reset the spinner that depends on this one
							for(int j = 0;j<L_SPN.size();j++)
							{
								if(L_SPN.get(j).getTag().toString().contains(key)){
									L_SPN.get(j).setAdapter(adp);
									L_SPN_IDS.set(j, V_DUMMY_VALUES);
									break;
								}
							}
							break;
						}else
						{
							System.out.println("else pos :" + pos);
							// dynSpnPos must point at the child before the load, because
							// loadFetchedData reads it later.
							dynSpnPos = i;
							
							final CONTROL control = dynamicSpinners.elementAt(i);
							
							loadDynSpinnerData(control, (Spinner)spn);
							break;
						}
					}
				}
			}
			else if(vec_adv_spinners.contains(spn.getTag().toString()))
			{
				System.out.println("vec_adv_spinners===="+vec_adv_spinners);
				// Answered only after the build; during building these rules are not applied.
				if(intialflag)
				{
					for (int i = 0; i < L_SPN.size(); i++) {
						
						if(L_SPN.get(i).getTag().equals(spn.getTag())){
							
							Vector<String> Vecs = new Vector<String>();
							Vector<String> VecsId = new Vector<String>();
							Vecs.add("Select");
							VecsId.add("Select");
							Query="Select * from AdvaceSpinner_TABLE where DepSpinnerId =? and SelectedSpinnerItemId =?";
							System.out.println("Query=========="+Query);
							// The rule is chosen by the id behind the selected position, taken
							// from this spinner's entry in L_SPN_IDS.
							c2 = db.rawQuery(Query, new String[] { spn.getTag().toString(), String.valueOf(L_SPN_IDS.get(i).elementAt(pos)) });
							if(c2.getCount()>0)
							{
								while (c2.moveToNext()) 
								{
									// SpinnerItems "3-A,4-B" becomes names [Select, A, B] and ids
									// [Select, 3, 4]: the text before '-' is the id and the text
									// after it the name.
									String items = c2.getString(c2.getColumnIndex("SpinnerItems"));
									String SpinnerId= c2.getString(c2.getColumnIndex("SpinnerId"));
									
									String[] AllItems = items.split("\\,");
									for (int j = 0; j < AllItems.length; j++) {
										Vecs.add(AllItems[j].substring(AllItems[j].indexOf("-")+1));
										VecsId.add(AllItems[j].substring(0,AllItems[j].indexOf("-")));
									}
									ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this,android.R.layout.simple_spinner_item,Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									// Every spinner whose tag equals the rule's SpinnerId receives
									// the list.
									for (int j = 0; j < L_SPN.size(); j++) {
										if(L_SPN.get(j).getTag().toString().equals(SpinnerId.trim())){
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}
								}
							}
							else{
								// No rule exists for this item, so each child of this parent goes
								// back to the dummy list.
								c2.close();
								Query="Select * from AdvaceSpinner_TABLE where DepSpinnerId =?";
								System.out.println("Query----------"+Query);
								c3 = db.rawQuery(Query, new String[] { spn.getTag().toString() });
								while (c3.moveToNext()) 
								{
									String SpnId = c3.getString(c2.getColumnIndex("SpinnerId"));
									
									ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this,android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for(int j = 0;j<L_SPN.size();j++)
									{
										if(L_SPN.get(j).getTag().toString().equals(SpnId))
										{
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}
								}
								c3.close();
							}
							if(!c2.isClosed())
								c2.close();
						}
					}
					return;
				}
			}
			else if(hash_Control_DepId.containsKey(spn.getTag().toString()))
			{
				// This spinner is the parent of a CustomeComboBox.
				if(intialflag)
				{
					// "Select" on the parent resets the child to the dummy list when GSLocHelper
					// holds cached lists under the child's id.
					if(pos==0)
					{
						String Spos ="";
						for (int i = 0; i < L_SPN.size(); i++) {
							if(L_SPN.get(i)==spn){
								Spos = L_SPN_IDS.get(i).elementAt(pos);
								break;
							}
						}
						if(GSLocHelper.hash_cust_spnNames.containsKey(hash_Control_DepId.get(spn.getTag().toString())))
						{
							ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this,android.R.layout.simple_spinner_item,
									PROP.F_SPN_DUMMY_VALUE);
							
							adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							
							for(int j = 0;j<L_SPN.size();j++)
							{
								if(L_SPN.get(j).getTag().toString().equals(hash_Control_DepId.get(spn.getTag().toString())))
								{
									L_SPN.get(j).setAdapter(adp);
									L_SPN_IDS.set(j, V_DUMMY_VALUES);
								}
							}
						}
						return;
					}
					String SpnID="";
					for (int i = 0; i < L_SPN.size(); i++) {
						if(L_SPN.get(i)==spn){
							// The parent's selected id, used either to filter the cached list or
							// to request the child list.
							SpnID = L_SPN_IDS.get(i).elementAt(pos);
							break;
						}
					}
					System.out.println("GSLocHelper.hash_cust_spnNames==="+GSLocHelper.hash_cust_spnNames);
					System.out.println("hash_Control_DepId======"+hash_Control_DepId);
					// A cached child list is filtered by id prefix. Parent id "12" keeps child ids
					// "1201" and "1299" but drops "1305"; the first entry is always the "Select"
					// placeholder.
					if(GSLocHelper.hash_cust_spnNames.containsKey(hash_Control_DepId.get(spn.getTag().toString())))
					{
						Vector<String> tempids = new Vector<String>();
						Vector<String> tempnames = new Vector<String>();
						Vector<String> tempVec = GSLocHelper.hash_cust_spnIds.get(hash_Control_DepId.get(spn.getTag().toString()));
						Vector<String> tempVec1 = GSLocHelper.hash_cust_spnNames.get(hash_Control_DepId.get(spn.getTag().toString()));
						
						tempnames.add("Select");
						tempids.add("Select");
						
						for(int i = 0;i<tempVec.size();i++)
						{
							if(tempVec.elementAt(i).startsWith(SpnID)){
								tempids.add(tempVec.elementAt(i));
								tempnames.add(tempVec1.elementAt(i));
							}
						}
						if(tempids.size()>0){
							ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,
									tempnames);
							
							adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							
							for(int j = 0;j<L_SPN.size();j++)
							{
								if(L_SPN.get(j).getTag().toString().equals(hash_Control_DepId.get(spn.getTag().toString()))){
									L_SPN.get(j).setAdapter(adp);
									L_SPN_IDS.set(j, tempids);
								}
							}
						}
					}
					else{
						String SId ="";
						SId = hash_Control_DepId.get(spn.getTag().toString());
						
						// DATA holds only the query's label/control pairs. Field 0 is the
						// control id and field 4 forms the control name.
						for (int q = 1; q < DATA.length; q++) 
						{
							// The child's entry is found by comparing field 0 with the child id.
							// Field 4 gives the control name, sent as "DC_" plus that name
							// together with the parent's selected id and the user id.
							if(DATA[q].split("\\^")[0].equalsIgnoreCase(SId))
							{
								controleId =spn.getTag().toString();
								URL1 = getString(R.string.WebRequestURL);
								// The endpoint used is the one built from WS_PROP.IP.
								// AsyncTaskRunner3 reads URL1, METHOD, key and Value when it runs,
								// so all four are set first.
								URL1 = WS_PROP.IP + "TENMINPLUS/10minwebrequest.asmx";
								
								NAMESPACE = "http://tempuri.org/";
								METHOD = "getDependentDyamicData";
								key = new String[3];
								key[0] = "ControlName";
								key[1] = "sltvalue";
								key[2] = "UserID";
								Value =  new String[3];
								Value[0] = "DC_"+DATA[q].split("\\^")[4];
								Value[1] = SpnID;
								Value[2] = PROP.USER.UID;
								
								AsyncTaskRunner3 Proprunner3 = new AsyncTaskRunner3();
								Proprunner3.execute();
							}
						}
					}
				}
			}
			else if(Hash_visi1.containsKey(spn.getTag().toString())){
				
				if(intialflag)
				{
					// Collects every visibility rule that names this spinner as its parent.
					Query="Select * from Visible_TABLE where DepControleId =?";
					c1 = db.rawQuery(Query, new String[] { spn.getTag().toString() });
					while(c1.moveToNext())
					{
						viscon.add(c1.getString(c1.getColumnIndex("controleId")));
						vispos.add(c1.getString(c1.getColumnIndex("rowPos")));
						
						hashvis.put(c1.getString(c1.getColumnIndex("controleId")), c1.getString(c1.getColumnIndex("SelectbleItems")).split(","));
					}
					c1.close();
					for (int a = 0; a < viscon.size(); a++) {
						
						// A rule is met when the selected item's text is listed in its
						// SelectbleItems; SelectStatus is set to "1" or "0" to match.
						if(Arrays.asList(hashvis.get(viscon.elementAt(a))).contains(spn.getSelectedItem().toString()))
							GSDBHelper.updateRowData(getApplicationContext(), 
									"Visible_TABLE", 
									new String[] { "SelectStatus" },
									new String[] { "1" }, 
									new String[] { "DepControleId","controleId" },
									new String[] { spn.getTag().toString(),viscon.elementAt(a)});
						else
							GSDBHelper.updateRowData(getApplicationContext(), 
									"Visible_TABLE", 
									new String[] { "SelectStatus" },
									new String[] { "0" }, 
									new String[] { "DepControleId","controleId" },
									new String[] { spn.getTag().toString(),viscon.elementAt(a)});
						
						// A row is shown only when none of its rules remain at "0", so every
						// parent must pick a matching item. The AndOr column is not read here.
						Query="Select * from Visible_TABLE where controleId =? and SelectStatus ='0'";
						c2= db.rawQuery(Query, new String[] { String.valueOf(viscon.elementAt(a)) });
						
						// the row is shown only when no dependency keeps it hidden
						if(c2.getCount() ==0)
						{
							// rowPos is the tr_control index stored when the row was built.
							tr_control[Integer.parseInt(vispos.elementAt(a))].setVisibility(View.VISIBLE);
						}else
						{
							tr_control[Integer.parseInt(vispos.elementAt(a))].setVisibility(View.GONE);
						}
						c2.close();
					}
					return;
				}
			}
			else 
			{
				System.out.println("vecdepends...."+VecDepends);
				// "Select" on a parent clears the dependents whose parent tag starts with one of
				// the Cust prefixes.
				if(pos ==0){
					for(int i = 0;i < VecDepends.size();i++)
					{
						if(VecDepends.elementAt(i).toString().equals(spn.getTag().toString())){
							
							if(VecDepends.elementAt(i).toString().startsWith("CustBlock") || VecDepends.elementAt(i).toString().startsWith("CustGP") || VecDepends.elementAt(i).toString().startsWith("CustVillage")
									||  VecDepends.elementAt(i).toString().startsWith("CustHab") ||  VecDepends.elementAt(i).toString().startsWith("CustMuni")
									|| VecDepends.elementAt(i).toString().startsWith("CustWard") )
							{
								ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,
										PROP.F_SPN_DUMMY_VALUE);
								
								adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								
								for(int j = 0;j<L_SPN.size();j++)
								{
									if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
									{
										L_SPN.get(j).setAdapter(adp);
										L_SPN_IDS.set(j, V_DUMMY_VALUES);
									}
								}
							}
						}
					}
				}
				else{
					
					System.out.println("spn.getTag().toString())......:::"+spn.getTag().toString());
					
					for(int i = 0;i < VecDepends.size();i++)
					{
						if(VecDepends.elementAt(i).toString().equals(spn.getTag().toString()))
						{
							// A district was picked. The dependent block list is read from
							// master_mandal, and the municipality list from municipal_ap.
							if(VecDepends.elementAt(i).toString().startsWith("custdistrict0"))
							{
								System.out.println("i.......:::"+i);
								Vector<String> Vecs = new Vector<String>();
								Vector<String> VecsId = new Vector<String>();
								String DistID="";
								
								if(L_DEPSPN.get(i).getTag().toString().startsWith("custblock0"))
								{
									String Bloackstr = "";
									
									for (int j = 0; j < L_SPN.size(); j++) 
									{
										if(L_SPN.get(j)==spn){
											DistID = L_SPN_IDS.get(j).elementAt(pos);
											break;
										}
									}
									
									System.out.println("DistID==="+DistID);
									// Each master_mandal line starts with a district id. The part
									// between the first '^' and the last '$' holds '|'-separated
									// "id-name" blocks, so "05^1-A|2-B$" gives names [Select, A,
									// B] and ids [Select, 1, 2].
									String[] Bloackstr1=readTxt(ChildFormDynamicReceiveActivity.this,R.raw.master_mandal).trim().split("\n");
									
									for (int x = 0; x < Bloackstr1.length; x++) 
									{
										if(Bloackstr1[x].startsWith(DistID))
										{
											Bloackstr = Bloackstr1[x].substring(Bloackstr1[x].indexOf("^")+1,Bloackstr1[x].lastIndexOf("$"));
											break;
										}
									}
									
									String[] BloackArr = Bloackstr.split("\\|");
									
									Vecs.add("Select");
									VecsId.add("Select");
									
									for (int j = 0; j < BloackArr.length; j++) 
									{
										Vecs.add(BloackArr[j].substring(BloackArr[j].indexOf("-")+1));
										VecsId.add(BloackArr[j].substring(0, BloackArr[j].indexOf("-")));
									}
								}
								else if(L_DEPSPN.get(i).getTag().toString().startsWith("CustMuni"))
								{
									String Bloackstr = "";
									
									// Municipalities are read by position: line pos-1 belongs to
									// item pos, since position 0 is "Select". Each entry is a
									// three-character id followed by the name, so "001Town" gives
									// id "001" and name "Town". distpos keeps the line for the
									// ward lookup.
									Bloackstr = readTxt(ChildFormDynamicReceiveActivity.this,R.raw.municipal_ap).trim().split("\n")[pos - 1 ];
									distpos= pos-1;
									String[] BloackArr = Bloackstr.split("\\|");
									
									Vecs.add("Select");
									VecsId.add("Select");
									
									for (int j = 0; j < BloackArr.length; j++) 
									{
										Vecs.add(BloackArr[j].substring(3));
										VecsId.add(BloackArr[j].substring(0, 3));
									}
								}
								
								// The list goes to every spinner whose tag contains the
								// dependent's tag.
								ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, Vecs);
								adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								
								for (int j = 0; j < L_SPN.size(); j++) {
									if (L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString())) {
										L_SPN.get(j).setAdapter(adp);
										L_SPN_IDS.set(j, VecsId);
									}
								}
							}
							else if(VecDepends.elementAt(i).toString().startsWith("custblock0"))
							{
								// A block was picked, so the dependent GP list is read from
								// master_gp.
								String Bloackstr = "";
								
								String DistID = "";
								String blockId="",GPstr="";
								for(int j=0;j<L_DEPSPN.size();j++)
								{
									for(int k=0; k<L_SPN.size(); k++)
									{
										if(L_SPN.get(k)==spn){
											if(L_DEPSPN.get(j).getTag().toString().equals(L_SPN.get(k).getTag().toString()))
											{
												DistID = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
												System.out.println("DistID======="+DistID);
												break;
											}
										}
									}
								}
								
								System.out.println("DistID==="+DistID);
								
								// A master_gp line is "districtId^group#group...$", each group
								// "blockId*gp|gp" with "id-name" entries. Appending '^' and '*' to
								// the ids keeps "1" from matching "12".
								String[] Bloackstr1=readTxt(ChildFormDynamicReceiveActivity.this,R.raw.master_gp).trim().split("\n");
								
								for (int x = 0; x < Bloackstr1.length; x++) 
								{
									if(Bloackstr1[x].startsWith(DistID+"^"))
									{
										Bloackstr = Bloackstr1[x].substring(Bloackstr1[x].indexOf("^")+1,Bloackstr1[x].lastIndexOf("$"));
										break;
									}
								}
								
								String[] GPstr1=Bloackstr.split("\\#");
								
								for (int j = 0; j < L_SPN.size(); j++) 
								{
									if(L_SPN.get(j)==spn){
										blockId = L_SPN_IDS.get(j).elementAt(pos);
										break;
									}
								}
								
								System.out.println("blockId======="+blockId);
								
								for (int x = 0; x < GPstr1.length; x++) 
								{
									if(GPstr1[x].startsWith(blockId+"*"))
									{
										GPstr = GPstr1[x].substring(GPstr1[x].indexOf("*")+1);
										break;
									}
								}
								
								System.out.println("GPstr-----------"+GPstr);
								
								// No matching group leaves GPstr empty, and the dependent falls
								// back to the dummy list.
								if(GPstr.length() != 0)
								{
									String[] gpArr = GPstr.split("\\|");
									
									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();
									
									Vecs.add("Select");
									VecsId.add("Select");
									
									System.out.println("gpArr..........."+gpArr);
									for (int j = 0; j < gpArr.length; j++) {
										Vecs.add(gpArr[j].substring(gpArr[j].indexOf("-")+1));
										VecsId.add(gpArr[j].substring(0,gpArr[j].indexOf("-")));
									}
									
									ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for (int j = 0; j < L_SPN.size(); j++) {
										if (L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString())) {
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}
								}else
								{
									ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for(int j = 0;j<L_SPN.size();j++)
									{
										if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
										{
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}
								}
							}
							else if(VecDepends.elementAt(i).toString().startsWith("custgp0"))
							{
								// A GP was picked. The village list comes from master_village,
								// nested as district line, then '#' block groups "blockId*...",
								// then '@' GP groups "gpId!villages", then '|' "id-name" entries.
								String[] Bloackstr1 = null;
								String[] GPstr1 = null;
								String DistID = "";
								String blockId = "";
								String GPID = "";
								String data = "";
								
								for(int x=0; x<L_SPN.size(); x++)
								{
									System.out.println("GPID......"+GPID);
									if(L_SPN.get(x)==spn)
									{
										GPID= L_SPN_IDS.get(x).elementAt(pos);
										break;
									}
								}
								
								for(int j=0;j<L_DEPSPN.size();j++)
								{
									if(L_DEPSPN.get(j)==spn){
										
										blockId=L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
										System.out.println("blockId........"+blockId);
										for(int k=0; k<L_DEPSPN.size(); k++)
										{
											if(L_DEPSPN.get(k)==L_SPN.get(j))
											{
												DistID= L_SPN_IDS.get(k).elementAt(L_SPN.get(k).getSelectedItemPosition());
												System.out.println("DistID............"+DistID);
												break;
											}
										}
									}
								}
								
								String[] villagestr1=readTxt(ChildFormDynamicReceiveActivity.this,R.raw.master_village).trim().split("\n");
								
								for(int x=0; x<villagestr1.length; x++)
								{
									if(villagestr1[x].startsWith(DistID))
									{
										villagestr1[x]=villagestr1[x].substring(villagestr1[x].indexOf("^")+1,villagestr1[x].lastIndexOf("$"));
										GPstr1=villagestr1[x].split("\\#");
										break;
									}
								}
								for(int y=0; y<GPstr1.length; y++)
								{
									if(GPstr1[y].startsWith(blockId))
									{
										GPstr1[y]=GPstr1[y].substring(GPstr1[y].indexOf("*")+1);
										Bloackstr1=GPstr1[y].split("\\@");
										break;
									}
								}
								
								for(int z=0; z<Bloackstr1.length; z++)
								{
									if(Bloackstr1[z].startsWith(GPID))
									{
										data=Bloackstr1[z].substring(Bloackstr1[z].indexOf("!")+1);
										break;
									}
								}
								
								if(data.length() != 0)
								{
									String[] villArr = data.split("\\|");
									
									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();
									
									Vecs.add("Select");
									VecsId.add("Select");
									
									for (int j = 0; j < villArr.length; j++) {
										Vecs.add(villArr[j].substring(villArr[j].indexOf("-")+1));
										VecsId.add(villArr[j].substring(0,villArr[j].indexOf("-")));
									}
									
									ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for (int j = 0; j < L_SPN.size(); j++) {
										if (L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString())) {
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}
								}else
								{
									ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for(int j = 0;j<L_SPN.size();j++)
									{
										if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
										{
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}
								}
							}
							else if(VecDepends.elementAt(i).toString().startsWith("custvillage0"))
							{
								// A village was picked. master_habitation adds one more level
								// under the GP groups: '%' village groups "villageId&habitations".
								String[] Bloackstr1 = null;
								String[] GPstr1 = null;
								String[] villagestr1 = null;
								String DistID = "";
								String blockId = "";
								String GPID = "";
								String VillageID = "";
								String habstr = "";
								
								for(int x=0; x<L_SPN.size(); x++)
								{
									if(L_SPN.get(x)==spn)
									{
										VillageID= L_SPN_IDS.get(x).elementAt(pos);
										break;
									}
								}
								for(int j=0;j<L_DEPSPN.size();j++)
								{
									if(L_DEPSPN.get(j)==spn){
										GPID=L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
										System.out.println("GPID........"+GPID);
										for(int k=0; k<L_DEPSPN.size(); k++)
										{
											if(L_DEPSPN.get(k)==L_SPN.get(j)){
												blockId=L_SPN_IDS.get(k).elementAt(L_SPN.get(k).getSelectedItemPosition());
												System.out.println("blockId............"+blockId);
												for(int l=0; l<L_DEPSPN.size(); l++)
												{
													if(L_DEPSPN.get(l)==L_SPN.get(k)){
														DistID=L_SPN_IDS.get(l).elementAt(L_SPN.get(l).getSelectedItemPosition());
														System.out.println("DistID............"+DistID);
													}
												}
											}
										}
									}
								}
								
								String[] Diststr1=readTxt(ChildFormDynamicReceiveActivity.this,R.raw.master_habitation).trim().split("\n");
								
								for(int x=0; x<Diststr1.length; x++)
								{
									if(Diststr1[x].startsWith(DistID))
									{
										Diststr1[x]=Diststr1[x].substring(Diststr1[x].indexOf("^")+1,Diststr1[x].lastIndexOf("$"));
										Bloackstr1=Diststr1[x].split("\\#");
										break;
									}
								}
								for(int y=0; y<Bloackstr1.length; y++)
								{
									if(Bloackstr1[y].startsWith(blockId))
									{
										Bloackstr1[y]=Bloackstr1[y].substring(Bloackstr1[y].indexOf("*")+1);
										GPstr1=Bloackstr1[y].split("\\@");
										break;
									}
								}
								
								for(int z=0; z<GPstr1.length; z++)
								{
									if(GPstr1[z].startsWith(GPID))
									{
										GPstr1[z]=GPstr1[z].substring(GPstr1[z].indexOf("!")+1);
										villagestr1 =GPstr1[z].split("\\%");
										break;
									}
								}
								
								for(int a=0; a<villagestr1.length; a++)
								{
									if(villagestr1[a].startsWith(VillageID))
									{
										habstr =villagestr1[a].substring(villagestr1[a].indexOf("&")+1);
										break;
									}
								}
								
								if(habstr.length() != 0)
								{
									String[] habArr = habstr.split("\\|");
									
									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();
									
									Vecs.add("Select");
									VecsId.add("Select");
									
									for (int j = 0; j < habArr.length; j++) {
										Vecs.add(habArr[j].substring(habArr[j].indexOf("-")+1));
										VecsId.add(habArr[j].substring(0,habArr[j].indexOf("-")));
									}
									
									ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for (int j = 0; j < L_SPN.size(); j++) 
									{
										if (L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
										{
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}
								}else
								{
									ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for(int j = 0;j<L_SPN.size();j++)
									{
										if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
										{
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}
								}
							}
							else if(VecDepends.elementAt(i).toString().startsWith("CustMuni")){
								// A municipality was picked. The ward list is column pos-1 of
								// ward_ap line distpos, split on '^'; its entries are
								// '|'-separated "id$name", so "4$North" gives id "4" and name
								// "North".
								System.out.println("CustMuni...");
								String GPstr = "";
								
								blockpos = pos-1;
								
								GPstr =  readTxt(ChildFormDynamicReceiveActivity.this,R.raw.ward_ap).trim().split("\n")[distpos].split("\\^")[blockpos];
								
								if(GPstr.length() != 0)
								{
									String[] gpArr = GPstr.split("\\|");
									
									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();
									
									Vecs.add("Select");
									VecsId.add("Select");
									
									for (int j = 0; j < gpArr.length; j++) {
										Vecs.add(gpArr[j].substring(gpArr[j].indexOf("$")+1));
										VecsId.add(gpArr[j].substring(0,gpArr[j].indexOf("$")));
									}
									
									ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for (int j = 0; j < L_SPN.size(); j++) {
										if (L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString())) {
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}
								}else
								{
									ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for(int j = 0;j<L_SPN.size();j++)
									{
										if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
										{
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
		else
		{
			// Counts off one restored selection without reacting to it.
			setPos -- ;
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	

	/**
	 * LOCATION looks like "{X=10, Y=20}". The text from the first '=' to the last '}' is "10,
	 * Y=20"; X is "10" before the comma, and Y is "20" after the next '='. Radio lists move down 8
	 * before GSLocHelper scales both values. A malformed value ends the screen with result 3344.
	 */
	private void setXYPositions(String strPos, String id, String type) {
		try {
			if (PROP.track) {
				System.out.println("str :" + strPos);
			}
			strPos = strPos.substring(strPos.indexOf("=") + 1,strPos.lastIndexOf("}"));
			XPosition = Integer.parseInt(strPos.substring(0, strPos.indexOf(",")));
			YPosition = Integer.parseInt(strPos.substring(strPos.indexOf("=") + 1));

			if (id.equals("radiobuttonlist")) {
				YPosition = YPosition + 8;
			}

			System.out.println("common_X_POS :" + PROP.common_X_POS);
			System.out.println("common_Y_POS :" + PROP.common_Y_POS);
			
			if (PROP.track) {
				System.out.println("XPosition :" + XPosition+ "\nYPosition :" + YPosition);
			}
			if (YPosition > MaxYPosition)
				MaxYPosition = YPosition;

			PROP.APP_TYPE = type;
			// The unscaled Y is kept for MaxYPosition; only XPosition and YPosition are scaled.
			XPosition = GSLocHelper.getMyWidth(XPosition);
			YPosition = GSLocHelper.getMyHeight(YPosition);
            
			if (PROP.track)	
				System.out.println("DP-XPosition :" + XPosition + "\nDP-YPosition :" + YPosition);
		} catch (Exception e) {
			e.printStackTrace();
			GSLocHelper.showCustomToast(this, "error","Wrong String from Back-end.", 0);
			sendReqBack(3344); //Wrong String from Back-end.
		}
	}

	/**
	 * Scales by the display density and rounds half up; 10 at density 1.5 gives 15.5, returned as
	 * 15.
	 */
	public int GetDipsFromPixel(float pixels) {
		final float scale = getResources().getDisplayMetrics().density;
		System.out.println("pixels :"+pixels+"  scale :"+scale+"  DPS "+((pixels * scale) + 0.5f));
		return (int) ((pixels * scale) + 0.5f);
	}

	/**
	 * Checks validateFields in insertion order and stops at the first failure, focusing that view
	 * and toasting its message. For numeric keys DYN_URL and DYN_QUERY act as bounds and
	 * DYN_ON_OFF_KEY as the range message. With "-1-100-Enter 1 to 100-true-3-0", the value 150
	 * fails with "Enter 1 to 100". When IS_Value is not "true", the text length must not exceed
	 * MAX_LENGTH instead.
	 */
	public boolean validateActivity() {
		Iterator<String> iter = validateFields.keySet().iterator();
		System.out.println("validateFields===" + validateFields);
		boolean flag = true;
		String key = "";
		System.out.println("while condetion before ...");
		while (iter.hasNext()) {
			key = iter.next();
			View view = validateFields.get(key);
			// The text before '$' is the rule source; the text after it is the message shown on
			// failure.
			String source = key.split("\\$")[0].trim();
			key = key.split("\\$")[1];
			if (view instanceof EditText) {
				if (((EditText) view).getText().toString().trim().length() == 0) {
					flag = false;
					GSLocHelper.setFocus((EditText) view);
					break;
				} else if (source.startsWith("-")) {
					try {
						// Numeric rules need a whole number; any other text falls into the catch
						// with "Value out of range.".
						long entered=Long.parseLong(((EditText) view).getText().toString().trim());
						String et_Text = ((EditText) view).getText().toString().trim();
						String[] validates = source.trim().split("\\-"); 
						System.out.println("validates length........."+validates.length);
						System.out.println("validates[0]........."+validates[0]);
						System.out.println("validates[1]........."+validates[1]);
						System.out.println("validates[2]........."+validates[2]);
						System.out.println("validates[3]........."+validates[3]);
						System.out.println("validates[4]........."+validates[4]);
						System.out.println("validates[5]........."+validates[5]);
						System.out.println("entered..."+entered);
						// When validates[4] is not "true", the length limit in validates[5]
						// applies instead.
						if (validates[4].equals("true")) {
							if (entered < Long.parseLong(validates[1].trim())|| entered > Long.parseLong(validates[2].trim())) {
								flag = false;
								GSLocHelper.setFocus((EditText) view);
								key = validates[3].trim();
								break;
							} else
								continue;
						}
						else if (et_Text.length() >Integer.parseInt(validates[5].toString().trim())) {// 5-number of characters allowed
							flag = false;
							GSLocHelper.setFocus((EditText) view);
							key = validates[3].trim();
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
						key = "Value out of range.";
						flag = false;
						GSLocHelper.setFocus((EditText) view);
						break;
					}
				}
			} else if (view instanceof CheckBox) {
				// A required checkbox must be ticked, a spinner must be off position 0, and a
				// radio group must have a checked button.
				if (!((CheckBox) view).isChecked()) {
					GSLocHelper.setFocus((CheckBox) view);
					flag = false;
					break;
				}
			} else if (view instanceof Spinner) {
				if (((Spinner) view).getSelectedItemPosition() == 0) {
					GSLocHelper.setFocus((Spinner) view);
					flag = false;
					break;
				}
			} else if (view instanceof RadioGroup) {
				if (((RadioGroup) view).getCheckedRadioButtonId() == -1) {
					GSLocHelper.setFocus((RadioGroup) view);
					flag = false;
					break;
				}
			}
		}

		if (flag) {
			// Only after all fields pass is every edit text checked for special characters.
			for (int i = 0; i < L_ET.size(); i++) {
				if (GSLocHelper.checkSPCharacters(L_ET.get(i).getText().toString().trim())) {
					key = "Special characters are not allowed.";
					flag = false;
					GSLocHelper.setFocus((L_ET.get(i)));
					break;
				}
			}
		}
		if (!flag)
			GSLocHelper.showCustomToast(this, "Alert", key.trim(), 1);
		return flag;
	}
	
	/**
	 * Dispatches clicks by identity: home, the popup menu, generate, GPS capture, help buttons,
	 * the two date fields, and finally the calendar buttons.
	 */
	@Override
	public void onClick(View v) {

		System.out.println("onClick");

		// Opens the forms list and closes this form.
		if (v == iv_Home) {
			Intent intent = new Intent(this, FormsListActivity.class);
			startActivity(intent);
			finish();
		}
		
		else if (v==s_menu) {
			PopupMenu popup = new PopupMenu(this, s_menu);
			popup.getMenuInflater().inflate(R.menu.query_menu,
					popup.getMenu());
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						public boolean onMenuItemClick(MenuItem item) {
							// The popup offers the horizontal or the vertical result layout.
							switch (item.getItemId()) {
							case R.id.Item_Hor:
								createTable();
								break;

							case R.id.Item_Ver:
								generateVerTable();
								break;
								
							default:
								break;
							}
							return true;
						}
					});
			popup.show();
		}
		
		else if (v == btn_generateData) {
			
			// The query runs only when getValidate finds every visible mandatory field filled;
			// getValidate also leaves the entered values in idArr.
			if (getValidate() == true)
			{
				// cnt counts GPS problems and cnt1 date problems; the query is sent only when both
				// stay zero.
				int cnt = 0,cnt1=0;
				if (idArr!=null) {
					for (int i = 0; i < idArr.length; i++) {
						System.out.println("ii......:::"+ idArr[i]);
					}
				}
				System.out.println("lenght:::"+commagpsSplit.length);
				String gpsData="NA";
				String dateStr="NA";
				
			if(!hashSplit[0].trim().equalsIgnoreCase("NA"))
			  {
				 gpsData="";
				if (commagpsSplit.length==0 && hashSplit[0].indexOf("Mandatory")!=-1)
				{
					if(et_gpsdist.getText().toString().length()==0)
					{
						Toast.makeText(this, "Please Enter Radius in Metres...\t", Toast.LENGTH_SHORT).show();
						cnt++;
					}
					else if(gpsString.trim().equals(""))
					{
						Toast.makeText(this, "Please Capture GPS...\t",0).show();
						cnt++;
					}
					else
						gpsData=gpsString+"@"+et_gpsdist.getText().toString();
				}
				else if (commagpsSplit.length==0 && hashSplit[0].indexOf("Optional")!=-1)
				{
					if(et_gpsdist.getText().toString().length()!=0 && !gpsString.trim().equals(""))
						gpsData=gpsString+"@"+et_gpsdist.getText().toString();
				}
				else 
				{
					 gpsData=hashSplit[0].substring(hashSplit[0].indexOf("&")+1).trim();
					 gpsData=gpsData.substring(gpsData.indexOf(",")+1)+"@"+gpsData.substring(0,gpsData.indexOf(","));
				}
			  }
			// Date term: "Between@from,to" or "Day@from" from the fields, or the fixed text after
			// '&'. An Optional Between setting with only a from date gives "Between@from,".
			if(!hashSplit[1].trim().equalsIgnoreCase("NA"))
			  {
				dateStr="";
				if (commadateSplit.length==0 && hashSplit[1].indexOf("Mandatory")!=-1 && hashSplit[1].indexOf("Between")!=-1)
				{
					if(et_fromdate.getText().toString().length()==0)
					{
						Toast.makeText(this, "Please Select From Date...\t", Toast.LENGTH_SHORT).show();
						cnt1++;
					}
					else if(et_todate.getText().toString().length()==0)
					{
						Toast.makeText(this, "Please Select To Date...\t",0).show();
						cnt1++;
					}
					else
						dateStr="Between@"+et_fromdate.getText().toString()+","+et_todate.getText().toString();
				}
                else if (commadateSplit.length==0 && hashSplit[1].indexOf("Mandatory")!=-1)
				{
					if(et_fromdate.getText().toString().length()==0)
					{
						Toast.makeText(this, "Please Select From Date...\t", Toast.LENGTH_SHORT).show();
						cnt1++;
					}
					else
						dateStr="Day@"+et_fromdate.getText().toString();
				}
				else if (commadateSplit.length==0 && hashSplit[1].indexOf("Optional")!=-1 && hashSplit[1].indexOf("Between")!=-1)
				{
					if(et_fromdate.getText().toString().length()!=0)
						dateStr="Between@"+et_fromdate.getText().toString()+",";
					if(et_todate.getText().toString().length()!=0)
						dateStr="Between@"+et_fromdate.getText().toString()+","+et_todate.getText().toString();
				}
				else if (commadateSplit.length==0 && hashSplit[1].indexOf("Optional")!=-1)
				{
					if(et_fromdate.getText().toString().length()!=0)
						dateStr="Day@"+et_fromdate.getText().toString();
				}
				else 
				{
					if(hashSplit[1].indexOf("Between")!=-1)
					  dateStr="Between@"+hashSplit[1].substring(hashSplit[1].indexOf("&")+1).trim();
					else
					  dateStr="Day@"+hashSplit[1].substring(hashSplit[1].indexOf("&")+1).trim();
				}
			  }
				
		if (cnt==0 && cnt1==0) 
		{
			System.out.println("pipeSplitp[1]::"+pipeSplitp[1]);
			String setStr="";
				// The template splits on '#' into the statement up to WHERE, the '^'-separated
				// conditions "prefix,...", and an optional tail.
				String[] splitarr=pipeSplitp[1].split("\\#");
				
				if (idArr!=null) {
					System.out.println("splitarr[1]::"+splitarr[1]);
					String[] capSplit=splitarr[1].split("\\^");
					System.out.println("idArr len::"+idArr.length);
					System.out.println("splitarr[1]::"+idArr);
					
					for (int i = 0; i < idArr.length; i++) {
						System.out.println("idarr["+i+"]::::"+idArr[i]);
						// Entries "0" and "0%" add no condition. Others add the condition text
						// before ',' plus the quoted value, and the leading AND or OR of the
						// result is then removed.
						if(!idArr[i].trim().equals("0") && !idArr[i].trim().equals("0%"))
					        setStr+=capSplit[i].substring(0, capSplit[i].indexOf(",")) +" "+ quoteLiteral(idArr[i].trim());
					}
					setStr=setStr.replaceFirst("^\\s*(AND|OR) ", "");
				}
				System.out.println("setStr:::"+setStr);
				System.out.println("tablename:::::"+splitarr[0]);
			    // The table name lies between FROM and WHERE, matched ignoring case, so the
			    // statement must contain both words.
			    pagenameStr=splitarr[0].substring(splitarr[0].toLowerCase().indexOf("from") + 4,splitarr[0].toLowerCase().indexOf("where"));
	     String tbname=pagenameStr.trim();
			    pagenameStr = pagenameStr.substring(pagenameStr.indexOf("_") + 1);
			    System.out.println("pagename::"+pagenameStr);
			    // Adds an id column beside each customer column before the conditions are
			    // attached.
			    splitarr[0]=AddStaticCol(splitarr[0]);
			    // With no conditions, WHERE and everything after it are cut.
			    if (setStr.trim().length()==0 && splitarr.length>1) // no condition used: no where
			    	splitarr[0]=splitarr[0].substring(0,splitarr[0].toLowerCase().indexOf("where"));
			    // Three parts put the conditions between head and tail, two append them, and any
			    // other count keeps only the text before WHERE.
			    if (splitarr.length==3)
					setStr=splitarr[0]+setStr+splitarr[2];
			    else  if (splitarr.length==2)
		 			setStr=splitarr[0]+setStr;
				else
					setStr=splitarr[0].substring(0,splitarr[0].toLowerCase().indexOf("where"));
				 
				System.out.println("setStr:::::::"+setStr);
				
					// The trimmed table name, prefix included, is shared with the result screen
					// through Helper.
					Helper.tablename=tbname;
					System.out.println("pagename::"+pagenameStr);
					// The query endpoint comes from a string resource; AsyncTaskRunner2 reads URL1
					// when it runs.
					URL1 = getString(R.string.QueryURL);
					
                  if (gpsData.trim().equals("NA") && dateStr.trim().equals("NA"))
                  {
			        // With no GPS or date term, a linked child adds the table's _GPS and _trans_id
			        // columns, unless the query selects '*' or already names _GPS.
			        if (childLinked() && !setStr.contains("_GPS") && !setStr.contains("*"))
			        {
			        	String dispcol=setStr.substring(setStr.indexOf("Select") + 6, setStr.indexOf("From"));
			        	
			        	dispcol+=", "+tbname+"_GPS "+", "+tbname+"_trans_id ";
			        	
			        	setStr="Select"+dispcol+setStr.substring(setStr.indexOf("From"));
			        }
			        	
					    METHOD = "GetQueryData";
                  }	
                  else
                  {
                	  // With a GPS or date term the method changes and the terms travel after the
                	  // query as "query#gps#date". The two extra columns are added only when a GPS
                	  // term exists and the query names its columns.
                	  if(!gpsData.trim().equals("NA") && !setStr.contains("*"))
                	  {
                		  String dispcol=setStr.substring(setStr.indexOf("Select") + 6, setStr.indexOf("From"));
                		  
                		  dispcol+=", "+tbname+"_GPS "+", "+tbname+"_trans_id ";
                		  
                		  setStr="Select"+dispcol+setStr.substring(setStr.indexOf("From"));
                		  setStr+="#"+gpsData+"#"+dateStr;
                	  }
                	  else
					   setStr+="#"+gpsData+"#"+dateStr;
					  
					  METHOD = "GetGPSQueryData";
			       }
                  System.out.println("METHOD:::::::"+METHOD);
					NAMESPACE = "http://tempuri.org/";
					// Both methods take the whole statement as their single "Query" parameter.
					key = new String[]{ "Query"};
					Value = new String[]{setStr};
					progDailog = ProgressDialog.show(this,"Information.!","Please Wait Loading Data from Server..", true);

					AsyncTaskRunner2 Proprunner = new AsyncTaskRunner2();
					Proprunner.execute();
			}
			}
		}
      else if (v == imgGpscap) {
			getGPS();
		}
		else if (v instanceof ImageButton) {
			// Help buttons are the only ImageButtons given this listener, and their tag is the
			// help text.
			HelpButtonClick(v.getTag().toString().trim());
		}
		else if (v == et_fromdate) {	
			 
			 // et_test names the field that the picker's message handler will write to.
			 et_test=et_fromdate;
			 MyDatePicker mdp=new MyDatePicker(hand);
			 mdp.show(getFragmentManager(),"SET DATE");
			 
		}
		else if (v == et_todate) {
			 
			   et_test=et_todate;
			   MyDatePicker mdp=new MyDatePicker(hand);
		      mdp.show(getFragmentManager(), "SET DATE");
		      
		}
		else {

			for (int i = 0; i < L_BTN.size(); i++) {
				if (v == L_BTN.get(i)) {
					btnDateIndex = i;
					// The button text is "dd-mm-yyyy". The month is made zero-based for the
					// picker, so "05-03-..." seeds day 5 and month index 2.
					String[] date = L_BTN.get(btnDateIndex).getText().toString().trim().split("\\-");
					System.out.println("date :"+date);
					mYear = Integer.parseInt(date[2]);
					mMonth = Integer.parseInt(date[1]) - 1;
					mDay = Integer.parseInt(date[0]);
					System.out.println("mYear :"+mYear+" mMonth :"+mMonth+" mDay :"+mDay);
					System.out.println("btnIndex ;"+btnDateIndex);
					showDialog(1);
				}
			}
		}
	}
	
	
	/** The child part names a link column (field 8), so the rows also list their GPS and trans id. */
	protected boolean childLinked() {
		// True when field 8 of the shared child string is not blank.
		return Helper.childStr.split("\\*")[8].trim().length()>0;
	}

	// Rebuilds the select list, adding an "ID" column next to every customer column
	private String AddStaticCol(String data)
	{
		  // For a column list other than '*', each column containing "cust" in any case is
		  // preceded by the same name with "ID" appended. The FROM clause and everything after it
		  // stay as they were.
		  String str,s1,data1=data;
	 	  data1=data1.substring(data1.toLowerCase().indexOf("select") + 6, data1.toLowerCase().indexOf("from"));
		  System.out.println("data1:::"+data1);
		
		  if (!data1.trim().equals("*")) { 
	 	  String[] commaSplit=data1.split("\\,");
			  for(int i=0;i<commaSplit.length;i++)
			  {
			  	  if (commaSplit[i].trim().toLowerCase().indexOf("cust")!=-1) 
			  	  {
			  	  	 commaSplit[i]=commaSplit[i].trim()+"ID,"+commaSplit[i];
			  	  } 
			  }
			  
			  s1="";
			  
			  for(int i=0;i<commaSplit.length;i++)
			  {
				  s1+=commaSplit[i]+",";
			  }
			  
			  if (s1.length()>0)
			  s1=s1.substring(0,s1.lastIndexOf(','));
			  
			  System.out.println("s1;;;"+s1);
			  
			  str="Select"+s1+data.substring(data.toLowerCase().indexOf("from"));
				
		 }
		 else
		  str="Select"+data1+data.substring(data.toLowerCase().indexOf("from"));
		
		 System.out.println("str;;;"+str);
		return str;
	}
	
	
	/**
	 * With PROP.valide set, the form is sent or saved only after validateActivity passes.
	 */
	public void SubmitButtonClick(boolean chkflag)
	{
		System.out.println("PROP.valide..."+PROP.valide);
		if (PROP.valide) 
		{
			if(validateActivity()==true)
				allFieldsOk(chkflag);
		} else
			allFieldsOk(chkflag);
	}

	/**
	 * Builds sendingString as "formId@creator-uid@fields@gps@deviceId@image". If the position or
	 * image is not there yet, its capture starts and nothing is sent, so the user submits again
	 * afterwards. Saving stores the image path between PROP.IMGKEY markers, while sending stores
	 * GSLocHelper's image string.
	 */
	public void allFieldsOk(boolean isSave) {
		formatPreCameraString();
		String IMEI = getIMEI();
		System.out.println("IMEI :" + IMEI);
		boolean allFieldsOk = true;
		if (isGPS) {
			// An empty latitude means no reading has arrived yet.
			if (lat.length() == 0) {
				getGPS();
				allFieldsOk = false;
			} else {
				sendingString += lat + "$" + lang + "@";
			}
		} else {
			// Without GPS the slot holds "GNA"; without a camera the image part becomes "INA@INA".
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
				sendingString += "INA@INA";
			}
		}

		if (allFieldsOk) {
			// The form and user ids go in front once all other parts are known.
			sendingString = PROP.FT.FORM_ID + "@" + PROP.FT.CREATED_BY + "-" + PROP.USER.UID + "@" + sendingString;
			if (isSave) {
				alertForSaveData();
			} else {
				soapConn();
			}
		}
	}

	private String getIMEI() {
		// getDeviceId needs the phone-state permission and can return null.
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
		String IMEI = telephonyManager.getDeviceId();
		return IMEI;
	}

	/**
	 * Writes one "tag^value$" entry per control, grouped by control type, then reorders them by
	 * PROP.STRINGFORMAT and turns the final '$' into '@'. "a^1$b^YES$" ends as "a^1$b^YES@".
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

		// Checked texts are joined with '_', as in "A_B"; when none is checked the value is "_".
		for (int i = 0; i < L_CBG.size(); i++) {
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

		// Spinners write "tag^id-text$", with the id taken from L_SPN_IDS at the selected
		// position.
		for (int i = 0; i < L_SPN.size(); i++) {
			System.out.println("L_SPN.get(i).getTag()========" + L_SPN.get(i).getTag());
			sendingString += L_SPN.get(i).getTag().toString().trim() + "^"
					+ L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "-"
					+ L_SPN.get(i).getSelectedItem().toString() + "$";
		}

		for (int i = 0; i < L_RG.size(); i++) {
			sendingString += L_RG.get(i).getTag().toString().trim() + "^";

			if (L_RG.get(i).getCheckedRadioButtonId() == -1) {
				sendingString += "-Not selected-" + "$";
			} else {
				// The checked button is found through the activity's view tree by its id.
				sendingString += ((RadioButton) findViewById(L_RG.get(i).getCheckedRadioButtonId())).getText().toString().trim() + "$";
			}
		}

		for (int i = 0; i < L_BTN.size(); i++) {
			sendingString += L_BTN.get(i).getTag().toString().trim() + "^" + L_BTN.get(i).getText().toString().trim() + "$";
		}

		System.out.println("sendingString :" + sendingString);

		alignStringAsPerOrder();
		// Drops the final '$' and closes the fields part with '@' so the next part can follow.
		sendingString = sendingString.substring(0, sendingString.length() - 1) + "@";
		System.out.println("sendingString :" + sendingString);
	}

	// Reorders the "tag^value$" entries to follow the order given by PROP.STRINGFORMAT
	private void alignStringAsPerOrder() {
		// For each tag in STRINGFORMAT, keeps the first entry starting with "tag^", in that order;
		// the '^' stops "c1" from matching "c12". An empty value becomes "NULL", and entries whose
		// tag is not listed are dropped. Format "c2$c1$" with "c1^x$c2^$" gives "c2^NULL$c1^x$".
		System.out.println("sendingString :" + sendingString);
		String[] arr = sendingString.split("\\$");
		sendingString = "";

		String[] realArr = PROP.STRINGFORMAT.trim().split("\\$");
		for (int i = 0; i < realArr.length; i++) {
			String key = realArr[i].trim().split(" ")[0] + "^";
			for (int j = 0; j < arr.length; j++) {
				if (arr[j].startsWith(key)) {
					// A value that is empty after '^' is sent as the literal NULL.
					if (arr[j].trim().endsWith("^")) {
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
		// Empty help text shows nothing.
		if (helpMSG.trim().length() > 0) {
			gsHelper.showAlertBox("Help Message..!", helpMSG);
		}
	}

	@Override
	public Dialog onCreateDialog(int id) {
		// Only the calendar picker id produces a dialog; any other id returns null.
		Dialog dialog = null;
		switch (id) {
			case 1:
				dialog = new DatePickerDialog(this, listener, mYear, mMonth, mDay);
				break;
		}
		return dialog;
	}

	private void updateDate() {
		// Writes day-month-year, zero-padded, onto the chosen calendar button, adding one to the
		// zero-based month.
		L_BTN.get(btnDateIndex).setText(String.format("%02d-%02d-%04d", mDay, (mMonth + 1), mYear).toString());
	}

	// end date picker

	private void showAllvalidations() {
		// Prints every validation key, one per line.
		System.out.println("validateFields.size() :" + validateFields.size());
		for (int i = 0; i < validateFields.size(); i++) {
			System.out.println((String) validateFields.keySet().toArray()[i]);
		}
	}

	private void getGPS() {
		// The listener uses gpsflag to act only once for this new request.
		gpsflag = true;
		if (turnGPSOn()) {
			gpsFinding();
		}
	}

	public boolean turnGPSOn() {
		boolean flag = false;
		// Reads the allowed providers. When "gps" is not among them, sends a broadcast to the
		// settings widget provider, waits three seconds on a worker thread and reads again; "NO"
		// in gpsString means it is still absent. Dismissing the progress dialog hands control to
		// onDismiss, and false is returned meanwhile.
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
		// Offers the location settings; coming back with request code 2345 makes onActivityResult
		// call getGPS again.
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

	public void gpsFinding() {
		// Shows the waiting dialog with a countdown and asks the GPS provider for updates every
		// second with no minimum distance; the first reading ends the wait.
		try {
			loc = null;
			dialogGPS = new Dialog(this, R.style.myCoolDialog);
			dialogGPS.setContentView(R.layout.gps);
			LinearLayout ll_main = (LinearLayout) dialogGPS.findViewById(R.id.ll_GPSMain);
			// The dialog width is nine tenths of the screen in whole tenths, so 1080 pixels gives
			// 972.
			ll_main.getLayoutParams().width = (width / 10) * 9;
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
		// Same as gpsFinding but using the network provider; an earlier timer is cancelled so only
		// one countdown runs.
		try {
			loc = null;
			dialogNW = new Dialog(this, R.style.myCoolDialog);
			dialogNW.setContentView(R.layout.gps);
			LinearLayout ll_main = (LinearLayout) dialogNW.findViewById(R.id.ll_GPSMain);
			ll_main.getLayoutParams().width = (width / 10) * 9;
			TextView tv_GPSFlag = (TextView) dialogNW.findViewById(R.id.tv_gpsFlag);
			tv_GPSFlag.setText("Network");
			if (waitTimer != null) {
				waitTimer.cancel();
				waitTimer = null;
			}
			startTimer(dialogNW, (nwGPSFetchTime + 1));
			dialogNW.setCancelable(false);
			dialogNW.setOnDismissListener(this);
			dialogNW.show();
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			myListener = new MyLocationListener();
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 0.0f, myListener);

		} catch (Exception e) {

		}
	}

	private void startTimer(final Dialog dialog, final int time) {
		// Ticks each second and turns red at 15 left. At the end it removes the updates and
		// dismisses whichever location dialog is showing, and onDismiss then finds loc still null.
		tv_timer = (TextView) dialog.findViewById(R.id.tv_gpsTime);
		waitTimer = new CountDownTimer(time * 1000, 1000) {
			public void onTick(long millisUntilFinished) {
				if (millisUntilFinished / 1000 == 15) {
					tv_timer.setTextColor(Color.RED);
				}
				tv_timer.setText(millisUntilFinished / 1000 + " seconds");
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

	public void AlertBoxforNetwork(Context context, String alertMsg) {

		// "Yes" retries with the network provider; "No" does nothing.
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
		// Dismissing the provider-wait dialog either offers the settings or retries. A location
		// dialog dismissed with no location offers the network provider after GPS, or reports a
		// SIM problem after the network provider. Other dialogs pass through with no action.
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
		// Sends the same settings broadcast again when GPS is on. It then opens the camera if an
		// image is still needed, or reports that no position was received.
		System.out.println("We are in Off");
		String provider = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

		if (provider.contains("gps")) { // if gps is enabled
			final Intent poke = new Intent();
			poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
			poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
			poke.setData(Uri.parse("3"));
			sendBroadcast(poke);
		}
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
		// Creates a folder per day under the image folder, names the file by timestamp and asks
		// CameraActivity to write there; the result arrives with request code 1234.
		if (GSLocHelper.checkCameraHardware(this)) {
			try {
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// For the camera, a found file sets image_PATH. Otherwise, while no image exists, a
		// cancelled capture gives a toast and a completed one shows imgAlert. Request code 2345 is
		// the return from the location settings.
		if (requestCode == 1234) {
			System.out.println("image_PATH :" + tempImgPath);

			if (imgResponse()) {

			} else if (image_PATH.length() == 0) {
				if (resultCode != RESULT_OK) {
					GSLocHelper.showCustomToast(this, "no","Image not captured. Please try again.",0);
				} else {
					gsHelper.showAlertBox("Alert..!", imgAlert);
					tempImgPath = "";
				}
			}
		} else if (requestCode == 2345) {
			getGPS();
		}
	}

	private boolean imgResponse(){
		// Returns true only when the file at tempImgPath exists and is shown or confirmed. A
		// failure clears tempImgPath and leaves its reason in imgAlert.
		imgAlert="";
		boolean flag=false;
		File file = new File(tempImgPath);

		if(file.exists()){
			Log.e("File exist :", "File exist at "+tempImgPath);
			try {
				if (dialog!=null) {
					if (dialog.isShowing()){
						Bitmap bMap = GSLocHelper.getImage(tempImgPath);
						iv.setImageBitmap(bMap);
					}
				}else{
					GSLocHelper.showCustomToast(this, "ok","Image saved successfully.",0);
				}
				image_PATH = tempImgPath;
				flag=true;
			} catch (Exception e) {
				imgAlert="Image Error No: 004\nPlease contact Northwind technical person.\n"+e.toString();
				Log.e("Error reading file", e.toString());
				tempImgPath="";
			}
		} else {
			imgAlert="Image not found in SDCard.";
			tempImgPath="";
		}
		return flag;
	}

	public void openImgPopup(final Dialog dialog) {
		// Shows the current image with Retake, which opens the camera again, and OK, which closes
		// the dialog; the dialog cannot be cancelled.
		dialog.setContentView(R.layout.img_popup);
		LinearLayout ll=(LinearLayout) dialog.findViewById(R.id.ll_IPOP_main);
		ll.getLayoutParams().width=width/10 * 9;
		iv=(ImageView) dialog.findViewById(R.id.iv_IPOP);
		Bitmap bMap = GSLocHelper.getImage(image_PATH);
		iv.setImageBitmap(bMap);
		Button btnRetake = (Button) dialog.findViewById(R.id.btn_IPOP_ReTake);
		btnRetake.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openCamera();
			}
		});
		Button btnSave = (Button) dialog.findViewById(R.id.btn_IPOP_OK);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Start Soap Connection
	 */
	private void soapConn(){
		// Sends sendingString as the single SubmitData parameter from a worker thread;
		// handlerSubmit interprets soapRes on the UI thread.
		progSoap = ProgressDialog.show(this, "Please Wait...", "Submitting data", true);
		new Thread()
		{
			public void run()
			{
				try
				{
					SoapService ss = new SoapService();
					soapRes = ss.call(WS_PROP.getURL("/MobileBackend.asmx"), "SubmitData",
							"http://tempuri.org/", WS_PROP.SUB_KEY,
							new String[] {sendingString},
							"HIT_FOR_LIST");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				handlerSubmit.sendEmptyMessage(0);
				progSoap.dismiss();
			} }.start();
	}

	public void serverHitPositiveRes(){
		// Records the report, shows the server's message and closes with result 1122.
		saveInReport();

		// The local image is deleted only after the server accepted the data.
		if(image_PATH.length()>0){
			GSLocHelper.deleteImage(image_PATH);
		}

		GSLocHelper.showCustomToast(this, "ok",GSLocHelper.responseFromServer(soapRes.get(0)),0);

		sendReqBack(1122);
	}

	private void saveInReport(){
		// Adds a report row with saved and sent dates both set to now, then stamps SENT_DATE on
		// the form row.
		GSDBHelper dbh=new GSDBHelper(this, "TenMinPlus");
		dbh.insertintoTable(this, "REPORTS_TABLE", 
				new String[] {"FORM_ID", "UID", "CREATED_BY", "CREATED_ON", "DATA_LISTS", "SAVED_DATE", "SENT_DATE"}, 
				new String[] {PROP.FT.FORM_ID, PROP.USER.UID, PROP.FT.CREATED_BY, PROP.FT.CREATED_ON, PROP.FT.DATA_LISTS, GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm"), GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm")});

		dbh.updateROW(this, "FORM_TABLE", new String[] {"SENT_DATE"}, new String[] {GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm")}, "FORM_ID", PROP.FT.FORM_ID);
		dbh.close();
	}

	private void saveFormData(){
		// Stores sendingString in SAVED_TABLE, stamps SAVED_DATE on the form row and closes with
		// result 1122.
		System.out.println("Saved Data :"+sendingString);

		GSDBHelper dbh=new GSDBHelper(this, "TenMinPlus");
		dbh.insertintoTable(this, "SAVED_TABLE", 
				new String[] {"UID", "FORM_ID", "CREATED_BY", "CREATED_ON", "DATA_LISTS", "SAVED_DATA", "SAVED_DATE"}, 
				new String[] {PROP.USER.UID, PROP.FT.FORM_ID, PROP.FT.CREATED_BY, PROP.FT.CREATED_ON, PROP.FT.DATA_LISTS, sendingString, GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm")});

		dbh.updateROW(this, "FORM_TABLE", new String[] {"SAVED_DATE"}, new String[] {GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm")}, "FORM_ID", PROP.FT.FORM_ID);
		dbh.close();

		GSLocHelper.showCustomToast(this, "ok","Data Saved Successfully.",0);
		sendReqBack(1122);
	}

	@SuppressLint("ShowToast")
	@Override
	public void onBackPressed() {
		// A second back press within two seconds closes with result 1122. The first press starts a
		// thread that holds forExit true for that time.
		if (forExit) {
			new Intent();
			setResult(1122);
			finish();
		} else {
			Thread timer_clr=new Thread(){
				public void run(){
					try {
						forExit=true;
						sleep(2000);
						forExit=false;
					} catch(Exception e){
						e.printStackTrace();
					}
				}
			};timer_clr.start();
			Toast.makeText(this, "Press twice to exit this form.", 1500).show();
		}

	}

	/**
	 * Confirming deletes any captured image and closes with result 3344.
	 */
	public void alertForExit(){

		new AlertDialog.Builder(this)
		.setTitle("Are you sure..!")
		.setMessage("You want to exit from this Form ?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				if(image_PATH.length()>0){
					GSLocHelper.deleteImage(image_PATH);
				}
				sendReqBack(3344);
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		})
		.show();
	}

	/**
	 * Confirming writes the form locally through saveFormData.
	 */
	public void alertForSaveData(){

		new AlertDialog.Builder(this)
		.setTitle("Data Saving...")
		.setMessage("Are you sure you want to Save this Data in your mobile ?\n\n(Send this data to server as early as possible.)")
		.setPositiveButton("Save", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				saveFormData();
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		})
		.show();
	}
	/*
	 * get Screen size
	 */
	public void getScreenSize(){
		// The size is also published through PROP.width and PROP.height.
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;

		PROP.width=width;
		PROP.height=height;

		System.out.println("Screen Resolution :" +height+" / "+width);
	}
	/**
	 * The result code tells the caller the outcome: 1122 after saving or sending, 3344 on abandon
	 * or a malformed design string.
	 */
	private void sendReqBack(int res){
		Intent i=new Intent();
		setResult(res, i);
		finish();
	}


	public int getSelectedPostion(String FormName,String Coulname){
		// Returns the saved position for a form and column, or 0 when none is stored.
		int ret=0;
		GSDBHelper dbh=new GSDBHelper(this, "TenMinPlus");
		// quotes are doubled so the values stay inside their SQL literals
		String query="select Columvalue from SAVEDControlePos_TABLE where FormName='"+String.valueOf(FormName).replace("'", "''")+"' and ColumName='"+String.valueOf(Coulname).replace("'", "''")+"';";
		String []data=dbh.getColumnDataFromQuery(this, query);
		if (data!=null) {
			// Only the first returned value is used.
			ret=Integer.parseInt(data[0]);
		}
		dbh.close();
		return ret;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean ischecked) {
		// Only looks up the visibility maps and prints; it changes no state.
		System.out.println("checked value is ....."+ischecked);
		System.out.println("View is ....."+view.getTag());
		if(intialflag){
			if(Hash_visi1.containsKey(view.getTag())){
				String []dependentVisibles=Hash_visi1.get(view.getTag()).split("\\,");
				for(int k=0;k<dependentVisibles.length;k++){
					if(Hash_visi2.containsKey(view.getTag()+","+dependentVisibles[k])){
						String hash2value=Hash_visi2.get(view.getTag()+","+dependentVisibles[k]);
						System.out.println("hash2value ................"+hash2value);
					}
				}
			}


		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Prints the tag of the checked button; it changes no state.
		System.out.println("group Group...."+group.getTag());
		System.out.println("checkedId...."+checkedId);
		if(intialflag){
			for(int i=0;i<group.getChildCount();i++){
				if(checkedId==group.getChildAt(i).getId()){
					System.out.println("checked items is ...."+group.getChildAt(i).getTag());
				}
			}
		}
	}

	// CREATE GPS Distance & DATE
	public void CreateGPSDate() {
		// Counts settings with fixed values. When both GPS and date are fixed there is nothing to
		// enter, and the table is hidden.
		int cnt=0;
		tbl_GpsDate.removeAllViews();
		// PROP.DATA has already been cut by cutChildPart, so this split matches the one in
		// parseDesign.
		pipeSplitp=PROP.DATA.trim().split("\\|");
		// "NA#NA" means neither GPS nor date is used.
		if (!pipeSplitp[3].trim().equals("NA#NA")) {
			tbl_GpsDate.setVisibility(View.VISIBLE);
		}

		hashSplit=pipeSplitp[3].trim().split("\\#");
		System.out.println("hashsplit[0]::::"+hashSplit[0]);
		mandOPArr=pipeSplitp[2].split("\\^"); // Each Operation Splitter

		LayoutParams trow1=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,2.6f);
		trow1.gravity=Gravity.CENTER;
		trow1.weight=1f;
		LayoutParams lblparams_new=new LayoutParams(0, LayoutParams.FILL_PARENT,1f);
		lblparams_new.gravity=Gravity.CENTER;

		LayoutParams lblparams_new1=new LayoutParams(0, LayoutParams.FILL_PARENT,0.6f);
		lblparams_new1.gravity=Gravity.CENTER;

		LayoutParams trow=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,2.6f);
		trow.gravity=Gravity.CENTER;
		trow.weight=1f;
		LayoutParams lblparams=new LayoutParams(0, LayoutParams.FILL_PARENT,1f);
		lblparams.gravity=Gravity.LEFT;

		LayoutParams spnparams_gps=new LayoutParams(50, LayoutParams.FILL_PARENT,0.3f);
		spnparams_gps.gravity=Gravity.CENTER;

		LayoutParams spnparams=new LayoutParams(20, LayoutParams.FILL_PARENT,0.3f);
		spnparams.gravity=Gravity.CENTER;

		LayoutParams lblparams1=new LayoutParams(0, LayoutParams.FILL_PARENT,1f);
		lblparams1.gravity=Gravity.CENTER;

		LayoutParams imgparams1=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT,1f);
		imgparams1.gravity=Gravity.CENTER;

		LayoutParams lbl_params=new LayoutParams(0, LayoutParams.FILL_PARENT,1f);
		lbl_params.gravity=Gravity.LEFT;

		LayoutParams viewparams=new LayoutParams(0, LayoutParams.FILL_PARENT,0.3f);
		viewparams.gravity=Gravity.CENTER;

		if(!hashSplit[0].trim().equals("NA")){  // GPS CONDITION CHECK
			System.out.println("[0]::::"+hashSplit[0]);
			// The text after '&' is "0" for a user-entered value; otherwise it holds
			// comma-separated fixed values.
			String visible=hashSplit[0].substring(hashSplit[0].indexOf("&")+1);
			if(visible.trim().equals("0")){
				// GPS row: a disabled caption field, then the radius field above the capture
				// image.
				tr_gps=new TableRow(this);
				tr_gps.setLayoutParams(trow);
				EditText et = new EditText(this);
				et.setBackgroundColor(Color.parseColor("#E7E3E3"));
				et.setBackgroundResource(R.drawable.dynamic_table);
				et.setTextColor(Color.BLACK);
				et.setHintTextColor(Color.GRAY);
				et.setTextColor(Color.BLACK);
				et.setLayoutParams(lbl_params);
				et.setText("  GPS  ");
				et.setEnabled(false);
				tr_gps.addView(et);

				LinearLayout ll=new LinearLayout(this);
				ll.setLayoutParams(lblparams1);
				ll.setBackgroundResource(R.drawable.dynamic_table);
				ll.setOrientation(LinearLayout.VERTICAL);

				et_gpsdist =new EditText(this);
				et_gpsdist.setTextColor(Color.BLACK);
				et_gpsdist.setHintTextColor(Color.GRAY);
				et_gpsdist.setTextColor(Color.BLACK);
				et_gpsdist.setHint("In Metres");
				et_gpsdist.setFilters(new InputFilter[] { new InputFilter() {
					@Override
					public CharSequence filter(CharSequence src, int start,int end, Spanned dst, int dstart, int dend) {
						// Accepts input made only of digits and spaces, at most four characters in
						// all.
						if (src.equals("") || src.toString().matches("[0-9 ]+"))
							return src;
						else
							return "";
					}
				}, new InputFilter.LengthFilter(4) });
				// Tapping the image calls getGPS through onClick.
				imgGpscap=new ImageView(this);
				imgGpscap.setImageResource(R.drawable.gpsok);
				imgGpscap.setOnClickListener(this);
				imgGpscap.setLayoutParams(imgparams1);

				ll.addView(et_gpsdist);
				ll.addView(imgGpscap);
				tr_gps.addView(ll);

				tbl_GpsDate.addView(tr_gps);
			}else{
				if(visible.trim().indexOf(",")!=-1){
					cnt++;
					commagpsSplit=null;
					commagpsSplit=visible.split("\\,");
				}else{
					commagpsSplit=new String[]{};
				}
			}
		}else{
			commagpsSplit=new String[]{};
		}
		if(!hashSplit[1].trim().equals("NA")){
			final Calendar c = Calendar.getInstance();
			// The picker fields default to today.
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);
			String visible=hashSplit[1].substring(hashSplit[1].indexOf("&")+1);

			// Date row: "0" shows the from date, plus the to date for Between settings.
			if(visible.trim().equals("0")){
				tr_trans=new TableRow(this);
				tr_trans.setLayoutParams(trow);
				EditText et = new EditText(this);
				et.setBackgroundColor(Color.parseColor("#E7E3E3"));
				et.setBackgroundResource(R.drawable.dynamic_table);
				et.setTextColor(Color.BLACK);
				et.setHintTextColor(Color.GRAY);
				et.setTextColor(Color.BLACK);
				et.setLayoutParams(lbl_params);
				et.setText("Transaction Date");
				et.setEnabled(false);
				tr_trans.addView(et);

				LinearLayout ll=new LinearLayout(this);
				ll.setLayoutParams(lblparams1);
				ll.setBackgroundResource(R.drawable.dynamic_table);
				ll.setOrientation(LinearLayout.VERTICAL);
				TextView tv= new TextView(this);
				tv.setText("From Date: ");
				tv.setTextSize(10);
				TextView tv1= new TextView(this);
				tv1.setText("To Date: ");
				tv1.setTextSize(10);

				et_fromdate.setHint("MM/DD/YYYY");
				updateDisplay(et_fromdate);
				// The unpadded M/D/YYYY text replaces the padded text updateDisplay just wrote.
				et_fromdate.setText((mMonth+1)+"/"+mDay+"/"+mYear);

				et_fromdate.setOnClickListener(this);

				et_todate=new EditText(this);
				et_todate.setHint("MM/DD/YYYY");
				updateDisplay(et_todate);
				et_todate.setText((mMonth+1)+"/"+mDay+"/"+mYear);;
				et_todate.setOnClickListener(this);

				ll.addView(tv);
				ll.addView(et_fromdate);
				if(hashSplit[1].trim().indexOf("Between")!=-1){
				ll.addView(tv1);
				ll.addView(et_todate);
				}
				commadateSplit=new String[]{};
				tr_trans.addView(ll);
				tbl_GpsDate.addView(tr_trans);
			}

			// Visibility other than "0" means fixed dates: commadateSplit receives them and cnt
			// counts the setting.
			if(hashSplit[1].trim().indexOf("Between")!=-1){
				if(!visible.trim().equals("0")){
					cnt++;
					commadateSplit=null;
					commadateSplit=visible.split("\\,");
				}else{
					commadateSplit=new String[]{};
				}
			}else{
				if(!visible.trim().equals("0")){
					cnt++;
					commadateSplit=null;
					commadateSplit=visible.split("\\,");
				}else{
					commadateSplit=new String[]{};
				}
			}
		}else{
			commadateSplit=new String[]{};
		}
		System.out.println("CNT in GPS::::"+cnt);
		// cnt is 2 only when both settings are fixed.
		if(cnt==2){
			tbl_GpsDate.setVisibility(View.GONE);
		}

	}
	private void updateDisplay(EditText et) {
		// MM/DD/YYYY from the current picker fields, with the month made one-based.
		et.setText(
				String.format("%02d/%02d/%04d",
						mMonth+1, mDay, mYear));
	}

    // Checks the visible mandatory fields and copies the entered values into idArr;
    // a "%" already present in an idArr entry is kept at the end of the new value.
    public boolean getValidate() {
        // Walks the captions in order. z is the control entry for caption l (1, 3, 5, ...) and
        // moves by two per caption, visible or not. A visible Mandatory control must be filled or
        // the whole walk stops, while visible Optional controls only copy values that are present.
        // The result is true when no mandatory check failed.
        boolean isValid = false;
        int z = 1;
        // Reset for each visible field. A failed mandatory field makes it nonzero, which ends the
        // whole caption loop.
        int cnt1 = 0;
        int cnt2 = 0;
        String captionarr[] = pipeSplitp[2].split("\\^");
        for (int l = 0; l < captionarr.length; l++) {
            if (captionarr[l].trim().equalsIgnoreCase("Mandatory") && visibleArr[l].trim().equalsIgnoreCase("true")) {
                cnt1 = 0;
                System.out.println("z is...."+z);
                String data = DATA[z].trim();
                System.out.println("data is...."+data);
                CONTROL controlObj = new CONTROL();
                controlObj.setData(data.split("\\^"));
                // Spinners copy the id at the selected position; position 0 fails a mandatory
                // check.
                if (controlObj.CONTROL_TAG.equalsIgnoreCase("CustomeComboBox")) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please Select value", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("DistComboBox")) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please Select District", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("BlockComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please Select Block", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                System.out.println("idarr::block::"+l+"...."+idArr[l]);
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("GPComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please Select GP", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("VillageComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please Select Village", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("HabComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please Select Habitation", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("MuniComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please Select Municipality", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("WardComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please Select Ward", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("txtbox") || controlObj.CONTROL_TAG.equals("numarictextbox") || controlObj.CONTROL_TAG.equals("textarea") || controlObj.CONTROL_TAG.equals("password")) {
                    // Text inputs copy their text; empty text fails.
                    for (int i = 0; i < L_ET.size(); i++) {
                        if (!L_ET.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_ET.get(i).getText().toString().length() == 0) {
                                Toast.makeText(this, "Please Enter Value", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_ET.get(i).getText().toString() + "%";
                                } else {
                                    idArr[l] = L_ET.get(i).getText().toString();
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("checkbox")) {
                    // A checkbox copies its own text when ticked and fails when not.
                    for (int i = 0; i < L_CB.size(); i++) {
                        if (!L_CB.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (!L_CB.get(i).isChecked()) {
                                Toast.makeText(this, "Please Select Check Box", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_CB.get(i).getText().toString() + "%";
                                } else {
                                    idArr[l] = L_CB.get(i).getText().toString();
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("checklist")) {

                    // Checklist values are joined with a trailing comma, as in "A,B,".
                    for (int i = 0; i < L_CBG.size(); i++) {
                        CheckBox cbn[] = L_CBG.get(i);


                        if (cbn[0].getTag().equals(controlObj.CONTROL_ID)) {
                            int lk = cbn.length;
                            int cnt = 0;
                            String val = "";
                            for (int j = 0; j < lk; j++) {
                                if (cbn[j].isChecked()) {
                                    cnt++;
                                    val += cbn[j].getText().toString() + ",";
                                }
                            }
                            if (cnt == 0) {
                                cnt2 += 1;
                                Toast.makeText(this, "Please Select Check Box Group", Toast.LENGTH_SHORT).show();
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = val + "%";
                                } else {
                                    idArr[l] = val;
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }

                }
                else if (controlObj.CONTROL_TAG.equals("radio")) {
                    for (int i = 0; i < L_RB.size(); i++) {
                        if (!L_RB.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (!L_RB.get(i).isChecked()) {
                                Toast.makeText(this, "Please Select Radio Box", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_RB.get(i).getText().toString() + "%";
                                } else {
                                    idArr[l] = L_RB.get(i).getText().toString();
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("radiobuttonlist")) {
                    // The text of the first checked button is taken.
                    for (int i = 0; i < L_RG.size(); i++) {
                        if (L_RG.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            RadioButton rb[] = new RadioButton[L_RG.get(i).getChildCount()];
                            int cnt = 0;
                            String val = "";
                            for (int j = 0; j < rb.length; j++) {
                                rb[j] = new RadioButton(this);
                                rb[j] = (RadioButton) L_RG.get(i).getChildAt(j);
                                if (rb[j].isChecked()) {
                                    cnt++;
                                    val = rb[j].getText() + "";
                                    break;
                                }
                            }
                            if (cnt == 0) {
                                Toast.makeText(this, "Please Select Radio Group", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = val + "%";
                                } else {
                                    idArr[l] = val;
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("combobox")) {
                    // Mandatory plain spinners copy the displayed text, whereas the Optional
                    // branch copies the id.
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please Select value", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN.get(i).getSelectedItem().toString() + "%";
                                } else {
                                    idArr[l] = L_SPN.get(i).getSelectedItem().toString();
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
            }
            else  if (captionarr[l].trim().equalsIgnoreCase("Optional") && visibleArr[l].trim().equalsIgnoreCase("true")){

                // Optional captions: fields left empty, unticked or on position 0 keep their
                // previous idArr entry.
                cnt1 = 0;
                String data = DATA[z].trim();

                CONTROL controlObj = new CONTROL();
                controlObj.setData(data.split("\\^"));

                if (controlObj.CONTROL_TAG.equals("DistComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                continue;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;

                    }
                }
                else if (controlObj.CONTROL_TAG.equals("BlockComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                continue;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("GPComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                continue;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("VillageComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                continue;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("HabComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                continue;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("MuniComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                continue;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("WardComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                continue;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("txtbox") || controlObj.CONTROL_TAG.equals("numarictextbox") || controlObj.CONTROL_TAG.equals("textarea") || controlObj.CONTROL_TAG.equals("password")) {
                    for (int i = 0; i < L_ET.size(); i++) {
                        if (!L_ET.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_ET.get(i).getText().toString().length() == 0) {
                                continue;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_ET.get(i).getText().toString() + "%";
                                } else {
                                    idArr[l] = L_ET.get(i).getText().toString();
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("checkbox")) {
                    for (int i = 0; i < L_CB.size(); i++) {
                        if (!L_CB.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (!L_CB.get(i).isChecked()) {
                                continue;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_CB.get(i).getText().toString() + "%";
                                } else {
                                    idArr[l] = L_CB.get(i).getText().toString();
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("checklist")) {
                    for (int i = 0; i < L_CBG.size(); i++) {
                        CheckBox cbn[] = L_CBG.get(i);
                        if (cbn[0].getTag().equals(controlObj.CONTROL_ID)) {
                            int lk = cbn.length;
                            int cnt = 0;
                            String val = "";
                            for (int j = 0; j < lk; j++) {
                                if (cbn[j].isChecked()) {
                                    cnt++;
                                    val += cbn[j].getText().toString() + ",";
                                }
                            }
                            if (cnt == 0) {
                                continue;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = val + "%";
                                } else {
                                    idArr[l] = val;
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("radio")) {
                    for (int i = 0; i < L_RB.size(); i++) {
                        if (!L_RB.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (!L_RB.get(i).isChecked()) {
                                continue;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_RB.get(i).getText().toString() + "%";
                                } else {
                                    idArr[l] = L_RB.get(i).getText().toString();
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("radiobuttonlist")) {
                    for (int i = 0; i < L_RG.size(); i++) {
                        if (L_RG.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            RadioButton rb[] = new RadioButton[L_RG.get(i).getChildCount()];
                            for (int j = 0; j < rb.length; j++) {
                                rb[j] = new RadioButton(this);
                                rb[j] = (RadioButton) L_RG.get(i).getChildAt(j);
                                if (rb[j].isChecked()) {
                                    if (idArr[l].indexOf("%") != -1) {
                                        idArr[l] = rb[j].getText() + "%";
                                    } else {
                                        idArr[l] = rb[j].getText() + "";
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("combobox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                continue;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }


            }

            // Moves on to the next control entry.
            z += 2;
        }
        if (cnt2 == 0) {
            isValid = true;
        }
        return isValid;
    }

	
	public void createTable()
	{
		// Headers come from the first row's "name=value" cells, so at least one row must exist.
		String[] split = PageNamesVec.elementAt(0).toString().split("\\;");

		// One more header than cells, for the link column.
		Headers = new String[split.length+1];

		for (int i = 0; i < Headers.length; i++) {
			if (i == 0) {
				Headers[i] = "Link Name";
			} else 
			{
		
				Headers[i] = split[i - 1].substring(0, split[i - 1].indexOf("=")).trim();
			}
		}

		int[] is = { PageNamesVec.size(), split.length };
		// Cell rows are sized by the first row's cell count.
		tv_table= (TextView[][]) Array.newInstance(TextView.class, is);
		childtv =new Button[PageNamesVec.size()];
		tbl_queryData.setVisibility(View.VISIBLE);
		tr_data=new TableRow[PageNamesVec.size()];
		v=new View[PageNamesVec.size()];
		
		// endcnt is the row count capped at five.
		if(PageNamesVec.size() < 5)
			endcnt=PageNamesVec.size();
		else
			endcnt=5;

		createHeaders(Headers);
	}
	
	
	
	public void createHeaders(String[] arr)
	{
	
		// Rebuilds the grid with one header row; headers containing "_gps" are left out.
		tbl_queryData.removeAllViews();
		TableRow tr = new TableRow(this);
		for(int i=0;i<arr.length;i++)
		{
	  		if(arr[i].trim().toLowerCase().indexOf("_gps")!=-1)
			 	 continue;

	  		
			TableRow.LayoutParams tl1 = new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.MATCH_PARENT, android.widget.TableRow.LayoutParams.MATCH_PARENT);
	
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

	public void generateHoriTable()
	{
		// k and i advance together, so each row's views share one index.
		int k=0;
		TableRow.LayoutParams tl1 = new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.MATCH_PARENT, android.widget.TableRow.LayoutParams.MATCH_PARENT);

		for (int i = 0; i<PageNamesVec.size(); i++)
		{

			// Row "a=1; b=2" gives cells " 1 " and " 2 "; cells whose name or value contains
			// "_gps" are skipped.
			String[] commaSplit = PageNamesVec.elementAt(i).toString().split("\\;");
			
			tr_data[k]=new TableRow(this);
			v[k]= new View(this);
			v[k].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
			v[k].setBackgroundColor(android.graphics.Color.BLACK);
			
			// The button id is the row index, read back by btnclick.
			childtv[i]=new Button(this);
			childtv[i].setId(i);
			childtv[i].setTextColor(Color.BLUE);
			childtv[i].setTextSize(15);
			childtv[i].setGravity(Gravity.TOP| Gravity.LEFT);
			childtv[i].setLayoutParams(tl1);
			// The link caption is the link name followed by the one-based row number.
			childtv[i].setText("   "+linkname+" "+(i+1)); 
			
			if(i%2==0)
	  			  childtv[i].setBackgroundResource(R.drawable.table1);
	  		else
	  			childtv[i].setBackgroundResource(R.drawable.table2);
			
			
			childtv[i].setPaintFlags(childtv[i].getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			childtv[i].setOnClickListener(btnclick);
			tr_data[k].addView(childtv[i]);
			
			for (int j=0;j<commaSplit.length;j++)
			{
				if(commaSplit[j].trim().toLowerCase().indexOf("_gps")!=-1)
					 continue;
					  		
				tv_table[k][j]=new TextView(this);
				tv_table[k][j].setTextColor(android.graphics.Color.BLACK);
				tv_table[k][j].setTextSize(15);
				tv_table[k][j].setGravity(Gravity.TOP| Gravity.LEFT);
				tv_table[k][j].setLayoutParams(tl1);

				tv_table[k][j].setText(" "+commaSplit[j].substring(commaSplit[j].indexOf("=") + 1)+" ");
				
				if(i%2==0)	  			
					tv_table[k][j].setBackgroundResource(R.drawable.table1);
	  			else
	  				tv_table[k][j].setBackgroundResource(R.drawable.table2);

				tr_data[k].addView(tv_table[k][j]);
  
			}

			tbl_queryData.addView(v[k]);
			tbl_queryData.addView(tr_data[k]);
			k++;
		}

	}

	public void generateVerTable()
	{
		// Each result row becomes its own small table showing only the index columns. Every shown
		// line carries the row index as id and opens the child screen on click.
		tbl_queryData.setVisibility(View.VISIBLE);
		tbl_queryData.removeAllViews();
		v=new View[PageNamesVec.size()];
		TableRow.LayoutParams trow1;
		TableRow.LayoutParams trow = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 2);
		trow.gravity = Gravity.CENTER;
		trow.weight = 1f;

		TableRow.LayoutParams tl1 = new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.MATCH_PARENT, android.widget.TableRow.LayoutParams.MATCH_PARENT,1);
	

		trow1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);	
		
		
		for (i = 0; i<PageNamesVec.size(); i++)
		{
			
			String[] commaSplit = PageNamesVec.elementAt(i).toString().split("\\;");
			
			v[i]= new View(this);
			v[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
			v[i].setPadding(0, 0, 0, 15);
			
		    // One table per result row, padded apart from the next.
		    TableLayout tl_new = new TableLayout(this);
			tl_new.setLayoutParams(tl1);
			
			tv_ver1 = new TextView[commaSplit.length];
			tv_ver3 = new TextView[commaSplit.length];
			tr_data = new TableRow[ commaSplit.length];
			tr_data = new TableRow[ commaSplit.length+1];
			childtv =new Button[PageNamesVec.size()];
			
		
			 for (int j=0;j<commaSplit.length;j++)
			 {
				// Only the index columns are displayed
				if(checkIndexCol(commaSplit[j].trim()))
				{
					tr_data[j]=new TableRow(this);
					tr_data[j].setLayoutParams(trow);
					
					tv_ver3[j]=new TextView(this);
					tv_ver3[j].setTextColor(Color.BLUE);
					tv_ver3[j].setTextSize(15);
					tv_ver3[j].setGravity(Gravity.TOP| Gravity.LEFT);
					tv_ver3[j].setLayoutParams(tl1);
					
					tv_ver3[j].setText("   "+commaSplit[j].substring(commaSplit[j].indexOf("=") + 1));
					
					// The first column of each row is bold.
					if(j==0)
						tv_ver3[j].setTypeface(null, Typeface.BOLD);
					 
					if(i%2==0)
						tv_ver3[j].setBackgroundResource(R.drawable.table1);
		  			else
		  				tv_ver3[j].setBackgroundResource(R.drawable.table2);

					tr_data[j].addView(tv_ver3[j]);
					tr_data[j].setId(i);
					tr_data[j].setOnClickListener(btnclick);
					tl_new.addView(tr_data[j]);
					
				}
			 }
			 
			tl_new.setPadding(5, 35, 5, 5);
			tbl_queryData.addView(tl_new);
			tbl_queryData.addView(v[i]);
		}
	
	}

	
	
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {
		private String resp;

		@Override
		protected String doInBackground(String... params) 
		{
			return null;
		}
		
		// Restores the saved spinner selections and fills the dependent spinners from the bundled text resources.
		@Override
		protected void onPostExecute(String result)
		{
			// idx is the caption index, one per label/control pair, parallel to visibleArr, idArr
			// and posArr.
			int idx = 0;
			  for(int k = 0; k<DATA.length; k++)
				{
					// DATA holds pairs of entries; the control definition is the second one of each pair
					k++;
					String data = DATA[k].trim();
					 CONTROL ctrlObj = new CONTROL();
			         ctrlObj.setData(data.split("\\^"));
					 // A hidden district list is set to its saved position, detached from the
					 // listener and disabled, with setPos raised first.
					 if(ctrlObj.CONTROL_TAG.equals("DistComboBox".toLowerCase()))
					 {
						 
						 System.out.println("i m setvalue dist");
						
						 
						if(visibleArr[idx].trim().equals("false"))
						{	
							setPos++;
							
							for(int i = 0; i<L_SPN.size();i++)
							{
								if(L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID))
								{
									// The saved position is applied before the listener is
									// removed.
									L_SPN.get(i).setSelection(Integer.parseInt(posArr[idx]));
									L_SPN.get(i).setOnItemSelectedListener(null);									
									L_SPN.get(i).setEnabled(false);	
									
									System.out.println("i.......:::"+i);

									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();

							    	String Bloackstr = "";

									
									if(L_DEPSPN.size()>0)
								 	{
							    		
							    		if (L_DEPSPN.get(i).getTag().toString().startsWith("custblock0"))
						    			{		
							    			
							    			String DistID ="";
							    			
							    			// Saved ids may end with '%', which is cut off before
							    			// the lookup.
							    			if(idArr[idx].trim().indexOf("%")!=-1)
											{
												DistID =idArr[idx];
												DistID = DistID.substring(0, DistID.indexOf("%"));
											}
											else
											{
												DistID =idArr[idx];
											}
											
											
											System.out.println("DistID==="+DistID);
											
	 										String[] Bloackstr1 = readTxt(ChildFormDynamicReceiveActivity.this, R.raw.master_mandal).trim().split("\n");
	 										
	 											for (int x = 0; x < Bloackstr1.length; x++) 
												{
													if (Bloackstr1[x].startsWith(DistID)) 
													{
														
														Bloackstr = Bloackstr1[x].substring(Bloackstr1[x].indexOf("^")+1, Bloackstr1[x].lastIndexOf("$"));
	 													break;
													}
												}
	 										  String[] BloackArr = Bloackstr.split("\\|");	
		 										
      											Vecs.add("Select");
  												VecsId.add("Select");
	 										for (int j1 = 0; j1 < BloackArr.length; j1++) 
	 										{
	 											Vecs.add(BloackArr[j1].substring(BloackArr[j1].indexOf("-") + 1));
	 											VecsId.add(BloackArr[j1].substring(0, BloackArr[j1].indexOf("-")));		 										
											}		
	 										
						    			}
							    		
							    		
							    		 else if (L_DEPSPN.get(i).getTag().toString().startsWith("CustMuni"))
						    			 {
							            
						    				 // The municipality line is the saved position minus
						    				 // one; distpos is kept for the ward lookup.
						    				 Bloackstr = readTxt(ChildFormDynamicReceiveActivity.this, R.raw.municipal_ap).trim().split("\n")[Integer.parseInt(posArr[idx])-1];
						    				 distpos =Integer.parseInt(posArr[idx])-1; 
						    				 String[] BloackArr = Bloackstr.split("\\|");	
		 										
      											Vecs.add("Select");
  												VecsId.add("Select");
	 										for (int j = 0; j < BloackArr.length; j++) 
	 										{
	 											Vecs.add(BloackArr[j].substring(3));
	 											VecsId.add(BloackArr[j].substring(0,3));		 										
											}							    				 
							            
						    			 }
							    		 
							    		 ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, Vecs);
							    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							    		 System.out.println("i:::"+L_DEPSPN.get(i).getTag().toString());
							    		 
								         for(int j= 0; j<L_SPN.size(); j++)
								         {
								        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
								        	 {
								        		 System.out.println("j:::"+j);
								        		 L_SPN.get(j).setAdapter(adp);
								        		 L_SPN_IDS.set(j,VecsId);
								        	 }
								         }
								        
								 	}							    		 

								}
							}
						}
					}
					 else  if(ctrlObj.CONTROL_TAG.equals("BlockComboBox".toLowerCase()))
					 {
						 // A hidden block list: the district id is the previous caption's value
						 // and the block id this caption's. The GP list is read from master_gp as
						 // in onItemSelected.
						 System.out.println("i m setvalue block::"+posArr[idx]);
						
						 
						if(visibleArr[idx].trim().equals("false"))
						{	
							setPos++;
							
							for(int i = 0; i<L_SPN.size();i++)
							{
								if(L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID))
								{
									L_SPN.get(i).setSelection(Integer.parseInt(posArr[idx]));
									L_SPN.get(i).setOnItemSelectedListener(null);									
									L_SPN.get(i).setEnabled(false);	

									String Bloackstr = "";
						    		String GPstr = "";
						    				
				    				String DistID ="";
					    			
					    			if(idArr[idx-1].trim().indexOf("%")!=-1)
									{
										DistID =idArr[idx-1];
										DistID = DistID.substring(0, DistID.indexOf("%"));
									}
									else
									{
										DistID =idArr[idx-1];
									}
									
									
									System.out.println("DistID==="+DistID);
									
									 String[] Bloackstr1 = readTxt(ChildFormDynamicReceiveActivity.this, R.raw.master_gp).trim().split("\n");

										for (int x = 0; x < Bloackstr1.length; x++) 
										{
											if (Bloackstr1[x].startsWith(DistID+"^")) 
											{
												Bloackstr = Bloackstr1[x].substring(Bloackstr1[x].indexOf("^")+1, Bloackstr1[x].lastIndexOf("$"));
												break;
											}
										}
									  String[] GPstr1 = Bloackstr.split("\\#");	
									  
									 String blockId ="";
					    			
					    			if(idArr[idx].trim().indexOf("%")!=-1)
										{
											blockId =idArr[idx];
											blockId = blockId.substring(0, blockId.indexOf("%"));
										}
										else
										{
											blockId =idArr[idx];
										}
										
										
										System.out.println("blockId======="+blockId);
									  
									if(GPstr1.length>0)
									{
										for (int x = 0; x < GPstr1.length; x++) 
	 										{
	 											if (GPstr1[x].startsWith(blockId+"*")) 
	 											{
	 												GPstr = GPstr1[x].substring(GPstr1[x].indexOf("*")+1);
	 												break;
	 											}
	 										}	   
									}
 										
 									System.out.println("GPstr-----------"+GPstr);

 									if(GPstr.length()!=0)
 									{
 										String[] gpArr = GPstr.split("\\|");						
 									
 										Vector<String> Vecs = new Vector<String>();
 										Vector<String> VecsId = new Vector<String>();
 										
  											Vecs.add("Select");
												VecsId.add("Select");
												System.out.println("gpArr..........."+gpArr);
 										for (int j = 0; j < gpArr.length; j++) 
 										{
 											Vecs.add(gpArr[j].substring(gpArr[j].indexOf("-") + 1));
 											VecsId.add(gpArr[j].substring(0, gpArr[j].indexOf("-")));		 										
										}							    		 
	 										
	 										  ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, Vecs);
									    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

										         for(int j= 0; j<L_SPN.size(); j++)
										         {
										        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
										        	 {
										        		 L_SPN.get(j).setAdapter(adp);
										        		 L_SPN_IDS.set(j,VecsId);
										        	 }
										         }
 									}
 									else
 									{
 										ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, PROP.F_SPN_DUMMY_VALUE);
									    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

										         for(int j= 0; j<L_SPN.size(); j++)
										         {
										        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
										        	 {
										        		 L_SPN.get(j).setAdapter(adp);
										        		 L_SPN_IDS.set(j,V_DUMMY_VALUES);
										        	 }
										         }		 										
 									}
								}
							}
						}
					}
					 else  if(ctrlObj.CONTROL_TAG.equals("GPComboBox".toLowerCase()))
					 {
						 // A hidden GP list: district, block and GP ids come from the three
						 // captions ending here, and villages are read from master_village.
						 System.out.println("i m setvalue GP");
						
						 
						if(visibleArr[idx].trim().equals("false"))
						{	
							setPos++;
							
							for(int i = 0; i<L_SPN.size();i++)
							{
								if(L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID))
								{
									L_SPN.get(i).setSelection(Integer.parseInt(posArr[idx]));									
									L_SPN.get(i).setEnabled(false);									
									L_SPN.get(i).setOnItemSelectedListener(null);		
							    	
									String GPID ="";
	    			
	    							if(idArr[idx].trim().indexOf("%")!=-1)
									{
	    								GPID =idArr[idx];
										GPID = GPID.substring(0, GPID.indexOf("%"));
									}
									else
									{
										GPID =idArr[idx];
									}
									
									String blockId ="";
					    			
					    		if(idArr[idx-1].trim().indexOf("%")!=-1)
									{
										blockId =idArr[idx-1];
										blockId = blockId.substring(0, blockId.indexOf("%"));
									}
									else
									{
										blockId =idArr[idx-1];
									}
									
									 String DistID ="";
									 
					    			if(idArr[idx-2].trim().indexOf("%")!=-1)
										{
	    									DistID =idArr[idx-2];
	    									DistID = DistID.substring(0, DistID.indexOf("%"));
										}
										else
										{
											DistID =idArr[idx-2];
										}
										
										String[] villagestr = readTxt(ChildFormDynamicReceiveActivity.this, R.raw.master_village).trim().split("\n");
										String[] Bloackstr1 = null;
										String[] GPstr1 = null;
											for (int x = 0; x < villagestr.length; x++) 
											{
												if (villagestr[x].startsWith(DistID)) 
												{
													villagestr[x] = villagestr[x].substring(villagestr[x].indexOf("^")+1, villagestr[x].lastIndexOf("$"));
													GPstr1 = villagestr[x].split("\\#");	
													break;
												}
											}
											
											for (int y = 0; y < GPstr1.length; y++) 
											{
												if (GPstr1[y].startsWith(blockId)) 
												{
													GPstr1[y] = GPstr1[y].substring(GPstr1[y].indexOf("*")+1);
													Bloackstr1 = GPstr1[y].split("\\@");	
													break;
												}
											}
											 
											// data is cleared first, so it stays empty when no GP matches
											data = "";
											for (int z = 0; z < Bloackstr1.length; z++) 
											{
												if (Bloackstr1[z].startsWith(GPID)) 
												{
													data = Bloackstr1[z].substring(Bloackstr1[z].indexOf("!")+1);
													break;
												}
											}
									
									if(data.length()!=0)
									{
										
										String[] villArr = data.split("\\|");						
	 									
		 										Vector<String> Vecs = new Vector<String>();
		 										Vector<String> VecsId = new Vector<String>();
		 										
		 										  Vecs.add("Select");
		 												VecsId.add("Select");
		 												
		 										for (int j = 0; j < villArr.length; j++) 
		 										{
		 											Vecs.add(villArr[j].substring(villArr[j].indexOf("-") + 1));
		 											VecsId.add(villArr[j].substring(0, villArr[j].indexOf("-")));		 										
												}							    		 
			 										
			 										 ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, Vecs);
											    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

												         for(int j= 0; j<L_SPN.size(); j++)
												         {
												        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
												        	 {
												        		 L_SPN.get(j).setAdapter(adp);
												        		 L_SPN_IDS.set(j,VecsId);
												        	 }
												         }
										}
									else
									{
										ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, PROP.F_SPN_DUMMY_VALUE);
							    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								         for(int j= 0; j<L_SPN.size(); j++)
								         {
								        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
								        	 {
								        		 L_SPN.get(j).setAdapter(adp);
								        		 L_SPN_IDS.set(j,V_DUMMY_VALUES);
								        		 
								        	 }
								         }
										
									}
								}
							}
						}
					}
					else if(ctrlObj.CONTROL_TAG.equals("VillageComboBox".toLowerCase()))
					 {
						 // A hidden village list: four captions give district, block, GP and
						 // village ids, and habitations are read from master_habitation.
						 System.out.println("i m setvalue village");
						
						 
						if(visibleArr[idx].trim().equals("false"))
						{	
							setPos++;
							
							for(int i = 0; i<L_SPN.size();i++)
							{
								if(L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID))
								{
									L_SPN.get(i).setSelection(Integer.parseInt(posArr[idx]));								
									L_SPN.get(i).setOnItemSelectedListener(null);
									L_SPN.get(i).setEnabled(false);									
									
							    	String habstr = "";
							    	
									String VillageID ="";
	    			
	    							if(idArr[idx].trim().indexOf("%")!=-1)
									{
	    								VillageID =idArr[idx];
	    								VillageID = VillageID.substring(0, VillageID.indexOf("%"));
									}
									else
									{
										VillageID =idArr[idx];
									}
									
									String GPID ="";
					    			
						    		if(idArr[idx-1].trim().indexOf("%")!=-1)
										{
						    			GPID =idArr[idx-1];
						    			GPID = GPID.substring(0, GPID.indexOf("%"));
										}
										else
										{
											GPID =idArr[idx-1];
										}
									
									String blockId ="";
					    			
					    		if(idArr[idx-2].trim().indexOf("%")!=-1)
									{
										blockId =idArr[idx-2];
										blockId = blockId.substring(0, blockId.indexOf("%"));
									}
									else
									{
										blockId =idArr[idx-2];
									}
									
									 String DistID ="";
									 
					    			if(idArr[idx-3].trim().indexOf("%")!=-1)
										{
	    									DistID =idArr[idx-3];
	    									DistID = DistID.substring(0, DistID.indexOf("%"));
										}
										else
										{
											DistID =idArr[idx-3];
										}
										
										String[] Diststr = readTxt(ChildFormDynamicReceiveActivity.this, R.raw.master_habitation).trim().split("\n");
										String[] Bloackstr1 = null;
										String[] GPstr1 = null;
										String[] villagestr1 = null;
											for (int x = 0; x < Diststr.length; x++) 
											{
												if (Diststr[x].startsWith(DistID)) 
												{
													Diststr[x] = Diststr[x].substring(Diststr[x].indexOf("^")+1, Diststr[x].lastIndexOf("$"));
													Bloackstr1 = Diststr[x].split("\\#");	
													break;
												}
											}
											
											for (int y = 0; y < Bloackstr1.length; y++) 
											{
												if (Bloackstr1[y].startsWith(blockId)) 
												{
													Bloackstr1[y] = Bloackstr1[y].substring(Bloackstr1[y].indexOf("*")+1);
													GPstr1 = Bloackstr1[y].split("\\@");	
													break;
												}
											}
											
											for (int z = 0; z < GPstr1.length; z++) 
											{
												if (GPstr1[z].startsWith(GPID)) 
												{
													GPstr1[z] = GPstr1[z].substring(GPstr1[z].indexOf("!")+1);
													villagestr1 = GPstr1[z].split("\\%");	
													break;
												}
											}
											
											for (int a = 0; a < villagestr1.length; a++) 
											{
												if (villagestr1[a].startsWith(VillageID)) 
												{
													habstr = villagestr1[a].substring(villagestr1[a].indexOf("&")+1);
													break;
												}
											}
	    								
									if(habstr.length()!=0)
									{
										
										String[] habArr = habstr.split("\\|");						
	 									
		 										Vector<String> Vecs = new Vector<String>();
		 										Vector<String> VecsId = new Vector<String>();
		 										
		 										Vecs.add("Select");
  												VecsId.add("Select");
  												
		 										for (int j = 0; j < habArr.length; j++) 
		 										{
		 											Vecs.add(habArr[j].substring(habArr[j].indexOf("-") + 1));
		 											VecsId.add(habArr[j].substring(0, habArr[j].indexOf("-")));		 										
												}							    		 
			 										
			 										 ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, Vecs);
											    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

												         for(int j= 0; j<L_SPN.size(); j++)
												         {
												        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
												        	 {
												        		 L_SPN.get(j).setAdapter(adp);
												        		 L_SPN_IDS.set(j,VecsId);
												        	 }
												         }
										}
									else
									{
										ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, PROP.F_SPN_DUMMY_VALUE);
							    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								         for(int j= 0; j<L_SPN.size(); j++)
								         {
								        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
								        	 {
								        		 L_SPN.get(j).setAdapter(adp);
								        		 L_SPN_IDS.set(j,V_DUMMY_VALUES);
								        		 
								        	 }
								         }
										
									}
								}
							}
						}
					}
					else if(ctrlObj.CONTROL_TAG.equals("HabComboBox".toLowerCase()))
					 {
						 // A hidden habitation list only gets its saved position; nothing depends
						 // on it.
						 System.out.println("i m setvalue hab..."+visibleArr[idx].trim());
						if(visibleArr[idx].trim().equals("false"))
						{					
							setPos++;
							
							for(int i = 0; i<L_SPN.size();i++)
							{
								if(L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID))
								{
									L_SPN.get(i).setSelection(Integer.parseInt(posArr[idx]));
									L_SPN.get(i).setOnItemSelectedListener(null);
									L_SPN.get(i).setEnabled(false);								
								}
							}
						}
					}
					else if(ctrlObj.CONTROL_TAG.equals("MuniComboBox".toLowerCase()))
					 {
						 
						// Municipality restoration runs whether or not the list is hidden. The
						// ward row is distpos, left by an earlier restoration or selection.
						for(int i = 0; i<L_SPN.size();i++)
						{
							if(L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID))
							{
								L_SPN.get(i).setSelection(Integer.parseInt(posArr[idx]));
								L_SPN.get(i).setOnItemSelectedListener(null);
								L_SPN.get(i).setEnabled(false);	
								
								System.out.println("CustMuni...");
								
								if(idArr[idx-1].trim().indexOf("%")!=-1)
								{
									// The ward column is the previous caption's saved value, read
									// as a number after any '%' is cut.
									blockpos =Integer.parseInt(idArr[idx-1].substring(0, idArr[idx-1].indexOf("%")));
								}
								else
								{
									blockpos =Integer.parseInt(idArr[idx-1]);
								}
				
		 							String	
		 								GPstr	 = readTxt(ChildFormDynamicReceiveActivity.this, R.raw.ward_ap).trim().split("\n")[distpos];

 									 GPstr = GPstr.split("\\^")[blockpos];
 										
 										if(GPstr.length()!=0)
 										{
 										String[] gpArr = GPstr.split("\\|");						
 									
	 										Vector<String> Vecs = new Vector<String>();
	 										Vector<String> VecsId = new Vector<String>();
	 										
  											Vecs.add("Select");
  											VecsId.add("Select");
 										for (int j = 0; j < gpArr.length; j++) 
 										{
 											Vecs.add(gpArr[j].substring(gpArr[j].indexOf("$") + 1));
 											VecsId.add(gpArr[j].substring(0, gpArr[j].indexOf("$")));		 										
										}							    		 
		 										
		 										 ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, Vecs);
										    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	
											         for(int j= 0; j<L_SPN.size(); j++)
											         {
											        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
											        	 {
											        		 L_SPN.get(j).setAdapter(adp);
											        		 L_SPN_IDS.set(j,VecsId);
									 					     
											        	 }
											         }
 										}
 										else
 										{
 											ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, PROP.F_SPN_DUMMY_VALUE);
								    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									         for(int j= 0; j<L_SPN.size(); j++)
									         {
									        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
									        	 {
									        		 L_SPN.get(j).setAdapter(adp);
									        		 L_SPN_IDS.set(j,V_DUMMY_VALUES);
									        		 
									        	 }
									         }
 										}
							        
							}
						}		
					}
				// Advances once per label/control pair.
				idx++;
			}
	 	}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(String... text) {

		}
	}

	/*********** Generates data ***************/
	public void generateData()
	{
		// Called from parseDesign when the form has no inputs, so the loading dialog is closed
		// here.
		progDailog1.dismiss();
		Toast.makeText(this, "Generate Data", Toast.LENGTH_LONG).show();
		
		System.out.println("i m in generatedata");
    	// Splits the GPS and date settings itself, since CreateGPSDate runs only after
    	// parseDesign.
    	hashSplit=pipeSplitp[3].trim().split("\\#");
		boolean gb = getValidate();
		
		if(gb == true)
		{
			int cnt=0,cnt1=0;
			
			if(idArr!=null)
			{
				for(int i=0;i<idArr.length;i++)
				{
					System.out.println("ii......:::"+idArr[i]);
				}
			}
	    	System.out.println("lenght:::"+commagpsSplit.length);
	    
	    	String gpsData="NA";
			String dateStr="NA";
			System.out.println("hashSlpit len:;"+hashSplit.length);

			System.out.println("hashSplit[0]:::"+hashSplit[0]);
			
			if(!hashSplit[0].trim().equalsIgnoreCase("NA"))
			{  	
				gpsData="";
				if(commagpsSplit.length==0 && hashSplit[0].indexOf("Mandatory")!=-1)
				{
					if(et_gpsdist.getText().toString().length()==0)
					{
						Toast.makeText(this,"Please Enter Radius in Metres...\t",Toast.LENGTH_SHORT).show();
						cnt++;
					}
					else if(gpsString.trim().equals(""))
				    {
				    	Toast.makeText(this,"Please Capture GPS...\t",Toast.LENGTH_SHORT).show();
					    cnt++;
				    }
					
					else
					{
						gpsData = gpsString +"@"+et_gpsdist.getText().toString();
					}
				}
				else if(commagpsSplit.length==0 && hashSplit[0].indexOf("Optional")!=-1)
		    	{
					if(et_gpsdist.getText().toString().length()!=0 && !gpsString.trim().equals(""))
						gpsData = gpsString+"@"+et_gpsdist.getText().toString();
		    	}
				else
				{
					gpsData=hashSplit[0].substring(hashSplit[0].indexOf("&")+1).trim();
					// Swap the two comma-separated parts around '@'
					gpsData = gpsData.substring(gpsData.indexOf(",")+1)+"@"+ gpsData.substring(0,gpsData.indexOf(","));
				}
					
			}
			//############ Date Handling ######################//
			if(!hashSplit[1].trim().equalsIgnoreCase("NA"))
			{
				dateStr="";
				if(commadateSplit.length==0 && hashSplit[1].indexOf("Mandatory")!=-1  && hashSplit[1].indexOf("Between")!=-1)
		    	{
		    		if(et_fromdate.getText().toString().length()==0)
		    		{
		    			Toast.makeText(this,"Please Select From Date...\t",Toast.LENGTH_SHORT).show();
						cnt1++;
		    		}
		    		else if(et_todate.getText().toString().length()==0)
					{
						Toast.makeText(this,"Please Select To Date...\t",Toast.LENGTH_SHORT).show();
						cnt1++;
					}
		    		else
			    		dateStr="Between@"+et_fromdate.getText().toString()+","+et_todate.getText().toString();
		    	}
		    			    	
				else if(commadateSplit.length==0 && hashSplit[1].indexOf("Mandatory")!=-1)
				{
					 if(et_fromdate.getText().toString().length()==0)
 		    		{
 		    			Toast.makeText(this,"Please Select From Date...\t",Toast.LENGTH_SHORT).show();
 						cnt1++;
 		    		}
					 else
						 dateStr="Day@"+et_fromdate.getText().toString();
				}	
		    	else if(commadateSplit.length==0 && hashSplit[1].indexOf("Optional")!=-1  && hashSplit[1].indexOf("Between")!=-1 )
		    	{
		    		if(et_fromdate.getText().toString().length()!=0)
		    			dateStr="Between@"+et_fromdate.getText().toString()+",";
		    		if(et_todate.getText().toString().length()!=0)
		    			dateStr="Between@"+et_fromdate.getText().toString()+","+et_todate.getText().toString();
		    	}
		    	else if(commadateSplit.length==0 && hashSplit[1].indexOf("Optional")!=-1)
		    	{
		    		if(et_fromdate.getText().toString().length()!=0)
		    			dateStr="Day@"+et_fromdate.getText().toString();
		    		
		    	}
		    	else
		    	{
		    		
		    		if(hashSplit[1].indexOf("Between")!=-1)
		    			dateStr="Between@"+hashSplit[1].substring(hashSplit[1].indexOf("&")+1).trim();
		    		else	
		    		    dateStr="Day@"+hashSplit[1].substring(hashSplit[1].indexOf("&")+1).trim();
		    	}
		   
			}
			
		    if(cnt==0 && cnt1==0)
			{
	        String setStr="";
	    	System.out.println("pipeSplitp[1]::"+pipeSplitp[1]);
		    String[] splitarr = pipeSplitp[1].split("\\#");
		    
				if(idArr!=null)
				{
					System.out.println("splitarr[1]::"+splitarr[1]);
			    	String[] capSplit = splitarr[1].split("\\^");
					System.out.println("idArr len::"+idArr.length);
					for(int i=0;i<idArr.length;i++)
		    		{
						// Unlike the click handler, only "0" is skipped here and no leading AND or
						// OR is removed.
						if(!idArr[i].trim().equals("0"))
						{
							setStr+=capSplit[i].substring(0,capSplit[i].indexOf(","))+" "+quoteLiteral(idArr[i].trim());
						}
		    		}
				}			
			System.out.println("tablename:::::"+splitarr[0]);
			
			// WHERE may be absent here; the table name then runs to the end of the statement.
			if(splitarr[0].trim().toLowerCase().indexOf("where")!=-1)
				pagenameStr =splitarr[0].toLowerCase().substring(splitarr[0].toLowerCase().indexOf("from")+4,splitarr[0].toLowerCase().indexOf("where"));
			else
				pagenameStr =splitarr[0].toLowerCase().substring(splitarr[0].toLowerCase().indexOf("from")+4);
			
			String tablename = pagenameStr;
			pagenameStr = pagenameStr.substring(pagenameStr.indexOf("_")+1);
			System.out.println("pagename::"+pagenameStr);
			System.out.println("splitarr.length:::::"+splitarr.length);
			
			// With no conditions, the text before WHERE is joined with the tail, if there is one.
			if(splitarr.length==3)
			{
				if(setStr.trim().length()==0)
				{
					setStr=splitarr[0].substring(0,splitarr[0].toLowerCase().indexOf("where"))+setStr+splitarr[2];
				}
				else
				{
					setStr=splitarr[0]+setStr +splitarr[2];
				}
			}
			else if(splitarr.length==2)
			{
				if(setStr.trim().length()==0)
				{
					setStr=splitarr[0].substring(0,splitarr[0].toLowerCase().indexOf("where"))+setStr;
				}
				else
				{
					setStr=splitarr[0]+setStr;
				}
			}
			else
			{
				setStr=splitarr[0];
			}
			System.out.println("setStr:::::::"+setStr);
			URL1=getString(R.string.QueryURL);

			// Without GPS or date terms only the _GPS column is added, not _trans_id.
			if(gpsData.trim().equals("NA") && dateStr.trim().equals("NA"))
			{
				// Add the GPS column when particular columns are selected
				if((!setStr.contains("*")) && (!setStr.contains("_GPS")))
		    	{
					String dispcol =setStr.substring(setStr.indexOf("Select")+ 6,setStr.indexOf("From"));
					dispcol = dispcol+", "+tablename+"_GPS ";
					setStr  = "Select"+dispcol +setStr.substring(setStr.indexOf("From"));
	            }
				
				METHOD="GetQueryData";
			}
			else
			{
				// Add the GPS column when particular columns are selected
				if(gpsData.trim().equals("NA") == false && !setStr.contains("*")) 
		    	{
					String dispcol =setStr.substring(setStr.indexOf("Select")+ 6,setStr.indexOf("From"));
					dispcol = dispcol+", "+tablename+"_GPS ";
					setStr  = "Select"+dispcol +setStr.substring(setStr.indexOf("From"));
					setStr = setStr+"#"+gpsData+"#"+dateStr;
	            }
				else
					setStr = setStr+"#"+gpsData+"#"+dateStr;
				METHOD="GetGPSQueryData";
			}
			System.out.println("METHOD:::::::"+METHOD);
			NAMESPACE = "http://tempuri.org/";
			key=new String[]{"Query"};
			Value=new String[]{setStr};
			
			progDailog = ProgressDialog.show(
					ChildFormDynamicReceiveActivity.this, "Information.!",
					"Please Wait Loading Data from Server..", true);
			AsyncTaskRunner2 Proprunner = new AsyncTaskRunner2();
			Proprunner.execute();
			}
		}
	}

	public boolean checkIndexCol(String label)
	{
		// True when the label contains any index column, so "Name" matches "FirstName=Ann".
		boolean flag = false;
		for(int i=0 ; i < commaindexcolSplit.length ; i++)
		{
			if(label.trim().indexOf(commaindexcolSplit[i].trim()) != -1 )
			{
				flag = true;
				break;
			}
		}
		return flag;
	}


	
	// Evaluates calcpartstr: operands ("tag,value,modifier") and operators separated by '_'
		public Double getsubvalue(String calcpartstr)
		{
			// Each operand is "tag,value,modifier", and operands alternate with operators around
			// '_'. Tag "NA" uses the literal value; any other tag uses the text of the edit text
			// with that tag. Modifier SR takes the square root and SQ the square.
			// "NA,4,N_*_NA,2,SQ" gives 4*(2*2) = 16, and unreadable numbers or absent fields count
			// as 0.0.
			Double dblcal =0.0,dblA=0.0;
			
		String[] calcstr = calcpartstr.split("\\_");
		for(int b=0;b<calcstr.length;b++,b++)
		{
			String[] calA =  calcstr[b].split("\\,");
			dblA = 0.0;
			
			if(!calA[0].equalsIgnoreCase("NA"))
			{
				for (int j = 0; j < L_ET.size(); j++)
				{
					// Tags match ignoring case; if several edit texts match, the last one read
					// wins.
					if(L_ET.get(j).getTag().toString().equalsIgnoreCase(calA[0]))
					{
						try
						{
							if(calA[2].equalsIgnoreCase("SR"))
								dblA = Math.sqrt(Double.parseDouble(L_ET.get(j).getText().toString().trim())); //Get Square root Of Number
							else if(calA[2].equalsIgnoreCase("SQ"))
								dblA = Double.parseDouble(L_ET.get(j).getText().toString().trim())*Double.parseDouble(L_ET.get(j).getText().toString().trim());//Get Square  Of Number
							else	
								dblA = Double.parseDouble(L_ET.get(j).getText().toString().trim());
					}
						catch(Exception e){dblA = 0.0;}
				
					}
				}
					System.out.println("dblA at =="+b+"=="+dblA);
					}
			
			else
			{
				try
				{
					if(calA[2].equalsIgnoreCase("SR"))
						dblA = Math.sqrt(Double.parseDouble(calA[1])); //Get Square root Of Number
					else if(calA[2].equalsIgnoreCase("SQ"))
						dblA = Double.parseDouble(calA[1])*Double.parseDouble(calA[1]);//Get Square  Of Number
					else	
						dblA = Double.parseDouble(calA[1]);
				}
					catch(Exception e){dblA = 0.0;}
				
				
				System.out.println("dblA at else =="+b+"=="+dblA);
			}
			
			// The first operand sets the total; later ones combine left to right with the operator
			// before them.
			if(calcstr.length == 1 || b==0)
				dblcal = dblA;
			else if(!(b==0))
			{
			if(calcstr[b-1].toString().trim().equals("*"))
			     dblcal = dblcal*dblA;
		    else if(calcstr[b-1].toString().trim().equals("+"))
			     dblcal = dblcal+dblA;
		    else if(calcstr[b-1].toString().trim().equals("-"))
			     dblcal = dblcal-dblA;
			else if(calcstr[b-1].toString().trim().equals("/"))
			     dblcal = dblcal/dblA;
			}
			
			System.out.println("dblcal at ====="+b+"=="+dblcal);
		}
		return dblcal;
		}

	// this class is for web service request and response get for pages and controls details.
	private class AsyncTaskRunner2 extends AsyncTask<String, String, String> {
		private String resp;
		SoapObject response2;
		private ArrayList<String> soapRes = null;
		String SOAP_ACTION;
		/**
		 * Builds a SOAP 1.1 request for METHOD in NAMESPACE with one property per key/Value pair,
		 * marks it .NET style and posts it to URL1. Transport errors leave bodyIn null, and
		 * onPostExecute then reports no response.
		 */
		@Override
		protected String doInBackground(String... params) {
			SoapSerializationEnvelope envelope2 = null;
			SoapObject request = null;
			publishProgress("Loading Pages...");
			try
			{
				envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				request = new SoapObject(NAMESPACE, METHOD);
				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
						System.out.println("key:" + i + "===" + key[i]);
						System.out.println("Value" + i + "===" + Value[i]);
						request.addProperty(key[i], Value[i]);
					}
				}
				SOAP_ACTION =NAMESPACE + METHOD;
				envelope2.dotNet = true;
				envelope2.bodyOut = request;
				HttpTransportSE transport = new HttpTransportSE(URL1);
				try
				{
					System.out.println("call method executed ..");
					transport.call(NAMESPACE + METHOD, envelope2);
				}
				catch (SocketTimeoutException e)
				{
					resp = e.getMessage();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				catch (XmlPullParserException e)
				{
					e.printStackTrace();
				}
				System.out.println("envelope.bodyIn before if===" + envelope2.bodyIn);
				// A null body means the call failed or timed out, and response2 stays null.
				if (envelope2.bodyIn != null)
				{
					System.out.println("envelope.bodyIn===" + envelope2.bodyIn);
					// getResponse throws when the body is a SOAP fault, and the outer catch turns
					// that into resp.
					envelope2.getResponse();
					response2 = (SoapObject) envelope2.bodyIn;
					resp = response2.toString();
					System.out.println("resp======" + resp);
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
				resp =e.getMessage();
			}
			return resp;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(String result) {

			try
			{

				// Both row lists are emptied before a new result, so rows from an earlier query
				// never mix in.
				PageNamesVec.removeAllElements();
				Helper.tabledataVec.removeAllElements();
				if (response2 == null)
				{
					Toast.makeText(ChildFormDynamicReceiveActivity.this, "Server Not Respons.\n Please try again later", Toast.LENGTH_SHORT).show();
					progDailog.dismiss();
					return;
				}
				if (response2.getPropertyCount() > 0)
				{
					progDailog.dismiss();
					// The rows sit in a .NET DataSet: property 0, then its "diffgram", then
					// property 0 again, whose children are the rows.
					Object property = response2.getProperty(0);
					SoapObject category_list = (SoapObject) property;
					property = category_list.getProperty("diffgram");
					SoapObject result12 = (SoapObject) property;
					if (result12.getPropertyCount() > 0)
					{
						property = result12.getProperty(0);
						SoapObject result512 = (SoapObject) property;
						// Only SoapObject children count as rows; plain values are skipped.
						for (int it = 0; it < result512.getPropertyCount(); it++)
						{
							System.out.println("it...."
									+ result512.getPropertyCount());
							property = result512.getProperty(it);
							if (property instanceof SoapObject)
							{

								// A row prints as "name{a=1; b=2; }"; the text between '{' and the
								// last ';' is kept, giving "a=1; b=2".
								String str = property.toString();
								SoapObject category_list123 = (SoapObject) property;
								str = str.substring(
										str.indexOf("{") + 1,
										str.lastIndexOf(';'));

								System.out
										.println("str::" + str);
								PageNamesVec.add(str);
								Helper.tabledataVec.add(str);

							}
						}
					}
					System.out.println("vec:::::"+ PageNamesVec);
					progDailog.dismiss();
					// One trailing comma is removed before the index columns are split.
					if(pipeSplitp[7].trim().endsWith(","))
					{
						pipeSplitp[7]=pipeSplitp[7].substring(0, pipeSplitp[7].lastIndexOf(','));
					}
					System.out.println("indexcol:::"+pipeSplitp[7]);
					commaindexcolSplit=pipeSplitp[7].split("\\,");
					// Both branches set the table type and open resultScreen.
					if(DATA[0].trim().length() !=0){
						Helper.tableType=pipeSplitp[6];
						startActivity(new Intent(ChildFormDynamicReceiveActivity.this, resultScreen));
					}else
					{
						Helper.tableType=pipeSplitp[6];
						startActivity(new Intent(ChildFormDynamicReceiveActivity.this, resultScreen));
					}

				}
				else{
					// No properties means the query matched nothing.
					Toast.makeText(ChildFormDynamicReceiveActivity.this, "No Data For This Query...", Toast.LENGTH_SHORT).show();
				}


				progDailog.dismiss();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				resp = e.getMessage();
				progDailog.dismiss();
			}


		}

		@Override
		protected void onProgressUpdate(String... text) {

		}
	}

	private class AsyncTaskRunner3 extends AsyncTask<String, String, String> {
		private String resp;
		SoapObject response2;
		private ArrayList<String> soapRes = null;
		String SOAP_ACTION;
		@Override
		protected String doInBackground(String... params) {
			SoapSerializationEnvelope envelope2 = null;
			SoapObject request = null;
			publishProgress("Loading Pages...");
			try
			{
				envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				request = new SoapObject(NAMESPACE, METHOD);
				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
						// Keys and values are trimmed before sending.
						request.addProperty(key[i].trim(), Value[i].trim());
					}
				}

				SOAP_ACTION =NAMESPACE + METHOD;
				envelope2.dotNet = true;
				envelope2.bodyOut = request;
				HttpTransportSE transport = new HttpTransportSE(URL1);
				try
				{
					System.out.println("call method executed ..");
					transport.call(NAMESPACE + METHOD, envelope2);
				}
				catch (SocketTimeoutException e)
				{
					resp = e.getMessage();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				catch (XmlPullParserException e)
				{
					e.printStackTrace();
				}
				System.out.println("envelope.bodyIn before if===" + envelope2.bodyIn);
				if (envelope2.bodyIn != null)
				{
					System.out.println("envelope.bodyIn===" + envelope2.bodyIn);
					envelope2.getResponse();
					response2 = (SoapObject) envelope2.bodyIn;
					resp = response2.toString();
					System.out.println("resp======" + resp);
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
				resp =e.getMessage();
			}
			return resp;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(String result) {
			try
			{
				// Fresh vectors each run, with a placeholder at position 0 so "Select" keeps
				// position 0 when the list is applied.
				vec1Id = new Vector<String>();
				vec1Name = new Vector<String>();
				vec1Id.addElement("-- Select --");
				vec1Name.addElement("Not selected");
				Object property = response2.getProperty(0);
				SoapObject category_list = (SoapObject) property;
				property = category_list.getProperty("diffgram");
				SoapObject result21 = (SoapObject) property;
				if (result21.getPropertyCount() > 0)
				{

					property = result21.getProperty(0);
					SoapObject result51 = (SoapObject) property;
					for (int it = 0; it < result51.getPropertyCount(); it++)
					{

						property = result51.getProperty(it);
						if (property instanceof SoapObject)
						{
							SoapObject category_list1 = (SoapObject) property;

							// In each row, property 0 is the id and property 1 the name.
							String Control_Name = category_list1
									.getProperty(1).toString();
							String Control_Id = category_list1.getProperty(0).toString();
							vec1Id.addElement(Control_Id);
							vec1Name.addElement(Control_Name);

						}
					}
					// Each run makes new Vectors, so the maps keep what earlier runs put in them.
					GSLocHelper.hash_cust_spnIds.put(controleId,vec1Id);
					GSLocHelper.hash_cust_spnNames.put(controleId,vec1Name);
					ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, vec1Name);
					adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					for(int k =0;k<L_SPN.size();k++)
					{
						// The child spinner is found through hash_Control_DepId by the parent tag
						// kept in controleId, and receives the new names and ids together.
						if(L_SPN.get(k).getTag().toString().equals(hash_Control_DepId.get(controleId)))
						{
							L_SPN.get(k).setAdapter(adp);
							L_SPN_IDS.set(k, vec1Id);
						}
					}

				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				resp = e.getMessage();

			}
		}

		@Override
		protected void onProgressUpdate(String... text) {

		}
	}
	
	private class MyLocationListener implements LocationListener {
		

		@Override
		public void onLocationChanged(Location location) {

			// The first location stops updates and stores lat, lang and gpsString as "lat-long".
			// On the first reading of a request it also shows a toast and calls turnGPSOff. The
			// open location dialog is dismissed and its timer cancelled, and onDismiss then finds
			// loc set.
			if (location != null) {
				loc = location;
				lat = loc.getLatitude() + "";
				lang = loc.getLongitude() + "";
				gpsString =lat +"-"+ lang;
				System.out.println("Co-ordinates are received");
				locationManager.removeUpdates(myListener);
				if (gpsflag) {
					GSLocHelper.showCustomToast(ChildFormDynamicReceiveActivity.this, "ok",
							"Co-ordinates are received.",
							Toast.LENGTH_SHORT);

					gpsflag = false;
					turnGPSOff();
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
}
