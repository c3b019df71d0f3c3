/*
 * Builds a data-entry form at run time from the static PROP.DATA text and drives it until its data
 * is saved, sent or queried. initialPoint cuts PROP.DATA into its pipe-separated parts, and
 * addViews turns each label/control pair into a table row, registering the controls in per-kind
 * lists, validation keys and local rule tables. Spinner selections refill dependent spinners, from
 * a server call, the local database, raw text resources or cached server results, and show or hide
 * rows. The Save and Submit menu items validate, build one '@'-separated string (fields, location,
 * device id, image) and store it locally or post it by SOAP. The generate button validates through
 * getValidate, fills a SQL text from the entries and shows the returned rows. L_SPN and L_SPN_IDS
 * must always be changed together.
 */
package com.bradetro.appe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.LinearLayout;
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
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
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
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.Arrays;
import android.view.MenuInflater;
import android.widget.PopupMenu;
import android.widget.Toast;
import java.util.Iterator;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import blue.tenmin.helper.WS_PROP;
import android.location.LocationListener;
import android.os.AsyncTask;
import java.net.SocketTimeoutException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This activity builds a form at runtime from DATA and handles clicks, dialog dismissal, spinner
 * selection, radio group changes and checklist changes.
 * <p>
 * Form screen whose spinners drive each other: picking an entry in one spinner refills the entries
 * and ids of the spinners that depend on it, or shows and hides table rows.
 * <p>
 * Screen that turns a server-described form into one '@'-separated submission string and hands it
 * to saving or sending.
 */
public class ChildFormDirectReceiveActivity extends Activity implements
		View.OnClickListener, DialogInterface.OnDismissListener,
		AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener,
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Same value as the literal 1 that onClick passes to showDialog and that onCreateDialog
	 * matches to build the date picker.
	 */
	static final int DATE_DIALOG_ID = 1;
	private RelativeLayout rl_main, rl_MainFull;
	TableLayout tbl_GpsDate;
	TextView[] tv_ver1, tv_ver2, tv_ver3;
	/**
	 * tr_control is sized to DATA.length, but addViews fills only one row per label/control pair,
	 * so the upper half stays null; the rowPos values stored in Visible_TABLE index into this
	 * array.
	 */
	TableRow[] tr_control, tr_data;
	TableLayout tbl_Controles, tbl_queryData;
	/**
	 * One button per result row; each button's id is its position in PageNamesVec, which btnclick
	 * uses to pick the row that was tapped.
	 */
	Button[] childtv;
	/**
	 * Parallel arrays of SOAP parameter names and values. Every AsyncTaskRunner reads both fields
	 * when it runs, so they are set just before each execute call and a later assignment replaces
	 * what an earlier request would send.
	 */
	String[] key, Value;
	/**
	 * distpos is set when a municipality list is built for a chosen district and is read later as
	 * the line index into the ward resource; blockpos is the chosen municipality position minus
	 * one.
	 */
	int blockpos, distpos, munipos, gppos;
	Button btn_generateData;
	/**
	 * progDailog covers the query call and is closed in AsyncTaskRunner2.onPostExecute;
	 * progDailog1 covers the first form build; progSoap covers the spinner-load and submit
	 * threads.
	 */
	ProgressDialog progDailog, progDailog1, progSoap;
	GSHelper gsHelper;
	private Dialog dialog;
	LinearLayout fl_dynamicX_footer;
	private Button img_camera;
	private Button img_gps;
	LinearLayout ll_dynamic_camera;
	LinearLayout ll_dynamic_gps;
	LocationManager locationManager;
	/**
	 * mDay, mMonth and mYear seed the date picker and receive its result; mMonth is zero-based, as
	 * DatePickerDialog expects.
	 */
	private int mDay;
	private int mMonth;
	private int mYear;
	/**
	 * The one running countdown of the GPS or network dialog; it is cancelled and cleared whenever
	 * a location arrives or a new network search starts.
	 */
	CountDownTimer waitTimer;
	/**
	 * Each of these lists collects the controls of one kind in form order. formatPreCameraString
	 * walks them kind by kind, and alignStringAsPerOrder then restores form order.
	 */
	private List<EditText> L_ET = new ArrayList<EditText>();
	private List<CheckBox> L_CB = new ArrayList<CheckBox>();
	/**
	 * Each array is one checklist; every box carries the control id as its tag, so the first box's
	 * tag names the group.
	 */
	private List<CheckBox[]> L_CBG = new ArrayList<CheckBox[]>();
	// all spinners list
	/**
	 * L_SPN and L_SPN_IDS are parallel lists. Entry j of L_SPN_IDS holds the ids for spinner j,
	 * position for position, so adapter and ids must always be replaced together.
	 * <p>
	 * L_SPN and L_SPN_IDS are parallel: the id vector at index i belongs to the spinner at index
	 * i.
	 */
	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	private List<RadioButton> L_RB = new ArrayList<RadioButton>();
	private List<RadioGroup> L_RG = new ArrayList<RadioGroup>();
	private List<Button> L_BTN = new ArrayList<Button>();
	/**
	 * Label and control descriptors taken from the first pipe field of PROP.DATA after '#' is
	 * turned into '$'. Even indexes hold labels and odd indexes hold controls, so addViews and
	 * getValidate step through it two entries at a time.
	 */
	private String[] DATA;
	// Uncut PROP.DATA of this form, kept because PROP.DATA is cut in place.
	private static String rawFormData = "";
	private TextView tv_header = null;
	// all spinner ids list
	/**
	 * L_SPN_IDS is parallel to L_SPN: index i holds the ID list of spinner i.
	 * <p>
	 * Each id vector has "Select" at position 0 to match the placeholder entry, so a spinner
	 * position can be used directly as an index into its id vector.
	 * <p>
	 * Kept parallel to L_SPN: entry j holds the ids for the items of spinner j, position for
	 * position.
	 */
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
	/**
	 * One-entry id vector paired with every spinner reset to PROP.F_SPN_DUMMY_VALUE. It is shared
	 * by reference among all reset spinners, so adding to it would change every one of them.
	 */
	private Vector<String> V_DUMMY_VALUES = new Vector<String>();
	/**
	 * Index in L_BTN of the calendar button whose picker is open; updateDate writes the chosen
	 * date back to that button.
	 */
	private int btnDateIndex = 0;

	/**
	 * LinkedHashMap keeps fields in insertion order, so they are visited in the order they were
	 * added.
	 * <p>
	 * Declared as HashMap, but the LinkedHashMap keeps fields in insertion order, which is form
	 * order.
	 * <p>
	 * LinkedHashMap keeps the fields in insertion order, which showAllvalidations prints.
	 */
	private HashMap<String, View> validateFields = new LinkedHashMap<String, View>();
	/**
	 * Increasing number put into every validation key so that two fields with the same error
	 * message still get distinct keys in validateFields.
	 */
	private int hashCount = 0;
	ProgressDialog progDial_OnGPS;
	/**
	 * Controls with a non-empty DYN_QUERY, in form order. A query ending in a bare "*" has no
	 * parent and is loaded at start; one ending in "*" plus a spinner tag is loaded when that
	 * spinner changes.
	 */
	private Vector<CONTROL> dynamicSpinners = new Vector<CONTROL>();
	MyLocationListener myListener = null;
	Location loc = null;
	/**
	 * Filled by MyLocationListener as decimal strings; an empty lat tells allFieldsOk that no
	 * location has been received yet.
	 */
	String lat = "";
	String lang = "";
	int CAMERA_REQUEST = 8888;
	/**
	 * Path of the accepted photo; empty means none. It is set only in imgResponse, once the
	 * captured file is found on storage.
	 */
	public String image_PATH = "";
	public String image_str = "";
	/**
	 * When set, allFieldsOk requires a location or a photo before it builds the submission, and
	 * starts the GPS search or the camera instead when one is missing.
	 */
	private boolean isGPS = false;
	private boolean isCamera = false;
	/**
	 * Rebuilt from scratch by formatPreCameraString on each Save or Submit, then extended by
	 * allFieldsOk; the fourth menu item shows its last value.
	 */
	private String sendingString = "";
	private int XPosition = 0;
	private int YPosition = 0;
	private int MaxYPosition = 0;
	/**
	 * Parallel to L_DEPSPN: entry i is the tag of the spinner whose choice refills
	 * L_DEPSPN.get(i). A parent with several children appears once for each child.
	 */
	Vector<String> VecDepends = new Vector<String>();
	// DepSpinner list
	private List<Spinner> L_DEPSPN = new ArrayList<Spinner>();
	/**
	 * Counts how many child spinners name each parent tag; two children of the same parent give a
	 * value of 2.
	 */
	HashMap<String, Integer> dependsMap = new HashMap<String, Integer>();
	/**
	 * Every combobox id is stored here mapped to itself, so containsKey works as a membership test
	 * for spinners that may drive row visibility.
	 */
	LinkedHashMap<String, String> Hash_visi1 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> Hash_visi2 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> Hash_visi3 = new LinkedHashMap<String, String>();
	/**
	 * PROP.DATA split on '|'. Field 0 holds the controls, 1 the query text, 4 the '^' header
	 * fields, 5 the id list after its second '#', and 6 and 8 the table settings read after a
	 * query.
	 */
	String[] pipeSplitp = null;
	/**
	 * idArr starts as the names from pipeSplitp[5]. getValidate overwrites slot i with the value
	 * of the i-th control and puts that control's tag in nameArr[i]; the query builder matches
	 * names in nameArr and inserts the idArr entry at the same index.
	 */
	String[] idArr = null;
	String[] nameArr = null;
	String[] Headers = null;
	TextView[][] tv_table = null;
	View[] v = null;
	/**
	 * Endpoint, namespace and method read by the AsyncTaskRunners; like key and Value, they are
	 * set right before each request starts.
	 */
	public String URL1 = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	/**
	 * Rows returned by the query service, each the text "col=val; col=val" of one result row; the
	 * result tables and btnclick read it by index.
	 */
	Vector<String> PageNamesVec = new Vector<String>();
	int startcnt = 0;
	int endcnt = 0;
	/**
	 * Pairs of '$'-joined design parts filled by AsyncTaskRunner1 and searched by checkStructure.
	 */
	Vector<String> VecControlesData = new Vector<String>();
	/**
	 * Text of the result row last tapped, passed on to ChildFormSubActivity.
	 */
	String selStr = "";
	String pagenameStr = "";
	/**
	 * Second '*' field of childStr, used as the caption of every result-row button.
	 */
	String linkname = "";
	/**
	 * Text that followed '[' in PROP.DATA, forwarded to ChildFormSubActivity after the tapped row.
	 */
	String childStr = "";
	/**
	 * Tags of spinners named as parents in some control's advance-spinner field; onItemSelected
	 * checks this first and refills children from AdvaceSpinner_TABLE.
	 */
	Vector<String> vec_adv_spinners = new Vector<String>();
	/**
	 * Maps a spinner tag to the tag of the spinner it fills.
	 * <p>
	 * Maps a control id to the tag of the spinner whose choices depend on it.
	 */
	LinkedHashMap<String, String> hash_Control_DepId = new LinkedHashMap<String, String>();
	GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
	/**
	 * Tag of the parent spinner whose children AsyncTaskRunner3 is loading; its onPostExecute
	 * caches the result under this key and fills the child mapped to it.
	 */
	String controleId = "";
	/**
	 * Result of the latest dynamic spinner load or submit call. It is written by worker threads
	 * and read on the main thread after their handler message arrives.
	 */
	private ArrayList<String> soapRes = null;
	/**
	 * Index into dynamicSpinners of the spinner being loaded; loadFetchedData uses it to find
	 * which spinner receives the result.
	 */
	private int dynSpnPos = 0;
	/**
	 * indipenDynSpnCount counts the spinners without a parent that have been started;
	 * indipenDynSpnTot is how many such spinners the form has.
	 */
	private int indipenDynSpnCount = 0;
	private int indipenDynSpnTot = 0;
	/**
	 * Set by stringForSoap and read by the loadOnlineDB thread, so one load's values must be read
	 * before another load starts.
	 */
	private String soapUrl = "";
	private String soapAlertMsg = "";
	private String soapValue = "";
	/**
	 * Created during construction on the main thread, so loadFetchedData runs on the UI thread
	 * after the worker's empty message arrives.
	 */
	private Handler handlerSoap = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loadFetchedData();
		}
	};
	int pos = 0;
	/**
	 * Copies the picked date into the fields, then updateDate writes it to the calendar button
	 * that opened the picker.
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
	 * Set to "NO" by the GPS wait thread when GPS is still off after three seconds; onDismiss
	 * reads it to choose between the settings prompt and a new search.
	 */
	private String gpsString = "";
	private TextView tv_timer = null;
	private String tempImgPath = "";
	private String imgAlert = "";
	private ImageView iv = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only the layout, the fixed views and the generate button are set up here; the form
		// itself is built later by initialPoint.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryform);
		fl_dynamicX_footer = (LinearLayout) findViewById(R.id.fl_dynamicX_footer);
		tbl_Controles = (TableLayout) findViewById(R.id.tbl_Controles);
		tbl_GpsDate = (TableLayout) findViewById(R.id.tbl_GpsDate);
		tbl_queryData = (TableLayout) findViewById(R.id.tbl_queryData);
		btn_generateData = (Button) findViewById(R.id.btn_generateData);
		btn_generateData.setOnClickListener(this);
		gsHelper = new GSHelper(this);

		try {
			// Added once so that this shared id vector has one entry for the placeholder item of
			// the dummy spinner list.
			V_DUMMY_VALUES.add("Not selected");

			progDailog1 = ProgressDialog.show(ChildFormDirectReceiveActivity.this,
					"Please Wait...", "Loading Form", true);
			// onDismiss does nothing for this dialog: it is neither the GPS dialog nor a location
			// dialog, and loc checks fall through.
			progDailog1.setOnDismissListener(this);
			// Posting the build to the main looper lets onCreate return and the progress dialog be
			// laid out before initialPoint's work runs.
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

	int height = 0;
	int width = 0;
    /**
     * Parses the language table and the form text, builds the controls (or runs the query directly
     * for a form without controls) and then starts loading spinners that have no parent.
     */
    public void initialPoint(){
    	int i;

		System.out.println("Properties.LANG_DATA.trim() :" + PROP.LANG_DATA.trim());
		// The language text is read after its first '@' as '$'-separated "key^value" pairs:
		// "x@a^A$b^B" gives {a=A, b=B}. Text without '@' leaves an empty map, and empty text sets
		// the map to null.
		if (PROP.LANG_DATA.trim().length() != 0) {
			PROP.LANGUAGE_MAP = new HashMap<String, String>();
			if(PROP.LANG_DATA.contains("@")){
				String langStr[] = PROP.LANG_DATA.split("\\@")[1].trim()
						.split("\\$");
				for (i = 0; i < langStr.length; i++) {
					PROP.LANGUAGE_MAP.put(langStr[i].trim().split("\\^")[0],
							langStr[i].trim().split("\\^")[1]);
				}
			}
			
		}else {
			PROP.LANGUAGE_MAP=null;
		}

		getScreenSize();
		System.out.println("Screen Pixels : WIDTH :" + width + "\nHEIGHT :"
				+ height);
		// The screen size is handed to the layout helper before any control is created.
		GSLocHelper.setControlsAsperScreen(height, width);

		rl_main = (RelativeLayout) findViewById(R.id.rl_dynamicx);
		rl_MainFull = (RelativeLayout) findViewById(R.id.rl_dynamicx_main);


		// PROP.DATA must contain "_CF_", or indexOf returns -1 and substring throws. The static
		// field is overwritten, so the uncut string is kept in rawFormData and put back when this
		// runs again. For example "A|B[p*q*r_CF_s" becomes "A|B[p*q*r".
		if (PROP.DATA.contains("_CF_"))
			rawFormData = PROP.DATA;
		else if (rawFormData.length() > 0)
			PROP.DATA = rawFormData;
		PROP.DATA=PROP.DATA.substring(0, PROP.DATA.indexOf("_CF_"));
		
		System.out.println("data in prop::" + PROP.DATA);
		// Everything after the first '[' is the child link data, and PROP.DATA keeps only what
		// came before it. For "F|Q[x*Rows*y" childStr becomes "x*Rows*y", linkname and
		// Helper.linkStr become "Rows".
		childStr = PROP.DATA.substring(PROP.DATA.indexOf("[") + 1);
		PROP.DATA = PROP.DATA.substring(0, PROP.DATA.indexOf("["));
		linkname = childStr.split("\\*")[1];
		Helper.linkStr = childStr.split("\\*")[1];
		Helper.childStr=childStr;
		System.out.println("chldStr::" + childStr);
		System.out.println("PROP.DATA ::" + PROP.DATA);
		pipeSplitp = PROP.DATA.trim().split("\\|");
		// '#' is turned into '$' first so that both act as separators between descriptors.
		DATA = pipeSplitp[0].trim().replace('#', '$').split("\\$");
		// The id list is the third '#' part of field 5, split on '^'; nameArr gets the same length
		// so getValidate can fill both arrays slot by slot.
		idArr = pipeSplitp[5].split("\\#")[2].split("\\^");
		nameArr = new String[idArr.length];

		tv_header = (TextView) findViewById(R.id.tv_dynamicx_Header);
		// The fifth '^' part of field 4 is both the screen title and Helper.headertitle.
		tv_header.setText(pipeSplitp[4].split("\\^")[4]);
		Helper.headertitle=pipeSplitp[4].split("\\^")[4];
		for (i = 0; i < DATA.length; i++)
			System.out.println("DATA :::[" + i + "]:::::" + DATA[i].toString());

		tv_header = (TextView) findViewById(R.id.tv_dynamicx_Header);
		System.out.println("pipeSplitp[0]:::" + pipeSplitp[0]);
		// A first field of more than 8 characters is taken to hold controls; otherwise the
		// controls table is hidden and the query runs at once with no input.
		if (pipeSplitp[0].trim().length() > 8) {
			addViews();
		} else {
			tbl_Controles.setVisibility(View.GONE);
			generateData();
			btn_generateData.setVisibility(View.GONE);
		}

		// Spinners without a parent are loaded one after another, starting here and continuing
		// from loadFetchedData.
		if (dynamicSpinners.size() > 0)
			indipenDynSpnLoad();

		GSLocHelper.setFocus(tv_header);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu items are added only when PROP.isReal is false; otherwise the menu is empty.
		if (!PROP.isReal) {
			menu.add(1, 1, 1, "Save");
			menu.add(1, 2, 1, "Submit");
			menu.add(1, 3, 1, "String");
			menu.add(1, 4, 1, "Send String");
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items 1 and 2 run the same submission path, saving locally or sending to the server; 3
		// shows the descriptors and 4 the last built submission string.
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

	private void showString() {
		// Each descriptor is followed by '$' and blank lines so the alert shows one descriptor per
		// block.
		String strData = "";
		for (int i = 0; i < DATA.length; i++)
			strData += DATA[i] + "$\n\n\n";
		gsHelper.showAlertBox("String", "" + strData);
	}

/**
 * addViews clears this flag while it builds controls and sets it again at the end; onItemSelected
 * and both checked-change handlers act only while it is true.
 */
boolean intialflag=true;

	public List<View> listViews=null;

	private Dialog dialogGPS = null, dialogNW = null;

	/**
	 * Countdown lengths in seconds; startTimer receives one more second than these values.
	 */
	private int firstGPSFetchTime = 30;
	private int nwGPSFetchTime = 30;
	/**
	 * Runs on the main thread after soapConn's worker thread has stored the reply in soapRes.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handlerSubmit = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// A null soapRes is treated as no server response; otherwise it must hold at least one
			// element. The reply is dispatched on its prefix; anything unmatched is treated as no
			// server response.
			if (soapRes == null) {
				gsHelper.showAlertBox("Alert..!", "Server Not Respons.\n Please try again later");
				return;
			}
			System.out.println("Responce String :" + soapRes.get(0));
			if (soapRes.get(0).startsWith("$200")) {
				serverHitPositiveRes();
			} else if (soapRes.get(0).startsWith("$100")) {
				gsHelper.showAlertBox("Alert..!", GSLocHelper.responseFromServer(soapRes.get(0)));
			} else if (soapRes.get(0).startsWith("$102")) {
				gsHelper.showAlertBox("Alert..!", "This form not available in server. Please updte the forms and try again.");
			} else if (soapRes.get(0).startsWith("$103")) {
				gsHelper.showAlertBox("Alert..!", "This form data updated. Please updte the forms and try again.");
			} else {
				gsHelper.showAlertBox("Alert..!", "Server Not Respons.\n Please try again later");
			}
		}
	};

/**
	 * Set for two seconds after a back press; a second press in that time
	 * closes the form.
 */
public boolean forExit = false;

/**
 * Field loop counter; generateVerTable uses it as its row index.
 */
int i = 0;
/**
 * The clicked view's id is its row position, set by both result tables. The row's text, then '*',
 * then childStr goes to ChildFormSubActivity, so id 2 sends the third row.
 */
View.OnClickListener btnclick = new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		
		// elementAt throws when the id is not a valid row position.
		selStr = PageNamesVec.elementAt(v.getId()).toString();
		Intent i = new Intent(ChildFormDirectReceiveActivity.this,
				ChildFormSubActivity.class);
		i.putExtra("childStr", selStr + "*" + childStr);
		startActivity(i);

	}
};
/**
 * Id and name lists built by AsyncTaskRunner3, each starting with a placeholder so positions match
 * the spinner's items.
 */
public Vector<String> vec1Id = new Vector<String>();
public Vector<String> vec1Name = new Vector<String>();


	/*
	* Creates all the views of the form from DATA (label/control pairs) and defines their properties.
	*/
	private void addViews() {
	   	
		// stFrmt collects CONTROL_ID plus '$' for each control that produced a view, in form
		// order, and becomes PROP.STRINGFORMAT, which alignStringAsPerOrder later follows.
		String stFrmt = "";String mtype="MobileMini";

		// mtype starts as "MobileMini" and can only be set to that value, and PROP.mtype is forced
		// to it right after, so the block below always runs and onItemSelected takes its
		// "MobileMini" branch.
		for (int ii = DATA.length - 1; ii >= 0; ii--) {
			String data = DATA[ii].trim();
			if (data.split("\\^")[0].indexOf("_mini_") > 0) {
				mtype = "MobileMini";
				PROP.mtype = "MobileMini";
			} else
				PROP.mtype = "None";
		}
		PROP.mtype="MobileMini";
		if (mtype.equalsIgnoreCase("MobileMini")) {
			// Cleared so that selection and checked-change events raised while controls are built
			// are ignored.
			intialflag=false;
			tbl_Controles.setVisibility(View.VISIBLE);
			tbl_Controles.removeAllViews();
			// Table Properties
			TableLayout.LayoutParams tbl_params = new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			tbl_params.gravity = Gravity.CENTER;
			tbl_params.setMargins(5, 10, 5, 5);
			tbl_Controles.setLayoutParams(tbl_params);
			tbl_Controles.setGravity(Gravity.CENTER);
			tbl_Controles.setWeightSum(2);
			tbl_Controles.setBackgroundResource(R.drawable.dynamic_table);
			// Rows are kept in the tr_control field so that visibility changes can reach them
			tr_control = new TableRow[DATA.length];
			// One row per label/control pair. Since i advances by two each pass, trcont equals i/2
			// at the start of a row: six descriptors give rows 0, 1 and 2.
			int trcont = 0;
			// Table Row Properties
			TableRow.LayoutParams trow = new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 2);
			trow.gravity = Gravity.CENTER;
			// Label Layout Parameters
			TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(0,
					LayoutParams.FILL_PARENT, 1);
			lbl_params.gravity = Gravity.CENTER_VERTICAL;
			lbl_params.gravity = Gravity.LEFT;
			// Other View Layout Parameters
			TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0,
					LayoutParams.FILL_PARENT, 1);
			imgparams.gravity = Gravity.LEFT;

			
			// Each pass reads a label at i and its control at i+1, so DATA must have an even
			// length or DATA[i+1] is out of range.
			for (int i = 0; i < DATA.length; i++) {
				tr_control[trcont] = new TableRow(this);
				tr_control[trcont].setLayoutParams(trow);
				tr_control[trcont].setPadding(5, 0, 5, 0);
				tr_control[trcont].setGravity(Gravity.CENTER);
				String data = DATA[i].trim();
				System.out.println("data is...." + data);
				CONTROL ctrlObj = new CONTROL();
				// CONTROL takes the '^'-separated fields of one descriptor; CONTROL_TAG chooses
				// the widget below.
				ctrlObj.setData(data.split("\\^"));

				// Create Property Text View Starts Here

				LinearLayout ll_label = new LinearLayout(this);

				ll_label.setLayoutParams(lbl_params);
				TextView TV = new TV().add(this, ctrlObj);
				TV.setBackgroundResource(R.drawable.dynamic_table);
				TV.setPadding(5, 0, 5, 0);
				TV.setLayoutParams(lbl_params);
				ll_label.addView(TV);
				tr_control[trcont].addView(ll_label);

				// Create Property Text View Ends Here

				i++;

				// Control descriptor of the pair; the increment above moved i onto it.
				data = DATA[i].trim();
				System.out.println("data is...." + data);
				ctrlObj = new CONTROL();
				ctrlObj.setData(data.split("\\^"));
				View view = null;

				if (ctrlObj.CONTROL_TAG.equals("txtbox")
						|| ctrlObj.CONTROL_TAG.equals("numarictextbox")
						|| ctrlObj.CONTROL_TAG.equals("textarea")) {
					System.out.println("Edit text of ===--------"
							+ ctrlObj.CONTROL_TAG.trim());
					EditText et = new ET().add(this, ctrlObj);
					// The tag is the control id; later lookups, validation and the submission
					// string all find this field by it.
					et.setTag(ctrlObj.CONTROL_ID);
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(et);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);
					view = et;
					L_ET.add(et);
				} else if (ctrlObj.CONTROL_TAG.equals("lbl")) {
					System.out.println("===Label===-");
					TextView TV1 = new TV().add(this, ctrlObj);
					TV1.setBackgroundResource(R.drawable.dynamic_table);
					TV1.setLayoutParams(imgparams);
					tr_control[trcont].addView(TV1);

				} else if (ctrlObj.CONTROL_TAG.equals("calender")) {
					// Clicks on date buttons come back to onClick, which finds the button in L_BTN
					// and opens the picker seeded from its text.
					Button btn = new Button(this);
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
				}
				// Add Controls Properties
				else if (ctrlObj.CONTROL_TAG.equals("checkbox")) {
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
					// Every box of the group gets the control id as tag and this activity as
					// checked listener; a failure here leaves the row without a control.
					try {
						LinearLayout ll = new LinearLayout(this);
						CheckBox[] cbn = new CBG().add(this, ll, ctrlObj);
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
					// Each spinner type registers its tag, listener, dynamic query and id vector,
					// appending to L_SPN and L_SPN_IDS in the same step so index i of one matches
					// index i of the other.
					Spinner spn = new SPN().add(this, ctrlObj);
					spn.setTag(ctrlObj.CONTROL_ID);
					spn.setOnItemSelectedListener(this);

					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);

					spn.setOnItemSelectedListener(this);
					checkForDynamicSpinner(ctrlObj, spn);
					view = spn;
					L_SPN.add(spn);

					// The id vector is taken from GSLocHelper.L_SPN_VAL as it stands right after
					// the spinner was built, copied into a new Vector so later changes to that
					// shared list do not reach this entry.
					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);
					String dataspilt[] = data.split("\\^");
					// The third-from-last field lists, separated by '&', entries
					// "parent_item-x_items". For "S1_7-x_7a-Alpha,7b-Beta" a row is stored saying
					// that when S1 selects id "7", this spinner shows "7a-Alpha,7b-Beta".
					String advdata = dataspilt[dataspilt.length - 3].trim();
					if (advdata.trim().length() != 0) {
						String[] spns = advdata.split("\\&");
						for (int s = 0; s < spns.length; s++) {
							String listspn[] = spns[s].split("\\_");
							if (!vec_adv_spinners.contains(listspn[0])) {
								vec_adv_spinners.add(listspn[0]);
							}
							dbh.insertintoTable(
									getApplicationContext(),
									"AdvaceSpinner_TABLE",
									new String[] { "SpinnerId",
											"DepSpinnerId",
											"SelectedSpinnerItemId",
											"SpinnerItems", "SpinnerItemsIds" },
									new String[] {
											ctrlObj.CONTROL_ID,
											listspn[0],
											listspn[1].substring(0, listspn[1]
													.indexOf("-")), listspn[2],
											"" });
						}
						// A spinner with advance data starts with the dummy entries until its
						// parent is chosen. Both lists grew together just above, so size minus one
						// is this spinner's index.
						ArrayAdapter<String> adp = new ArrayAdapter<String>(
								this,
								android.R.layout.simple_spinner_item,
								PROP.F_SPN_DUMMY_VALUE);

						adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						L_SPN.get(L_SPN_IDS.size() - 1).setAdapter(adp);
						L_SPN_IDS.set((L_SPN_IDS.size() - 1), V_DUMMY_VALUES);
					}
					// The last field holds visibility rules, "NA" meaning none. Otherwise '!'
					// separates rules "parent,item,andOr", each stored with SelectStatus "0";
					// "S2,Yes,and" makes this row depend on S2 showing "Yes".
					String visidata = dataspilt[dataspilt.length - 1];
					Hash_visi1.put(ctrlObj.CONTROL_ID, ctrlObj.CONTROL_ID);
					if (!visidata.equalsIgnoreCase("NA")) {
						String visi_control[] = visidata.split("\\!");
						for (int c = 0; c < visi_control.length; c++) {
							String visispilt[] = visi_control[c].split("\\,");
							dbh.insertintoTable(
									getApplicationContext(),
									"Visible_TABLE",
									new String[] { "controleId", "rowPos",
											"DepControleId", "SelectbleItems",
											"SelectStatus", "AndOr" },
									new String[] { ctrlObj.CONTROL_ID,
											trcont + "", visispilt[0],
											visispilt[1], "0", visispilt[2] });
						}
						// A row with rules starts hidden; onItemSelected shows it once none of its
						// rules has SelectStatus "0".
						tr_control[trcont].setVisibility(View.GONE);
					}

				} else if (ctrlObj.CONTROL_TAG.equals("CustomeComboBox"
						.toLowerCase())) {
					Spinner spnd = new CustomeSPN().add(this, ctrlObj);
					spnd.setTag(ctrlObj.CONTROL_ID);
					// ITEMS names the parent spinner; hash_Control_DepId maps that parent to this
					// spinner so the parent's selection can refill it.
					if (ctrlObj.ITEMS.trim().length() > 0) {
						hash_Control_DepId.put(ctrlObj.ITEMS,
								ctrlObj.CONTROL_ID);
					}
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
					// A district spinner names no parent, so it is not entered in VecDepends.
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
					// ITEMS names the parent: its tag goes into VecDepends at the same index as
					// this spinner in L_DEPSPN, and dependsMap counts this child. Two blocks under
					// "CustDistrict1" leave 2 in dependsMap.
					if (ctrlObj.ITEMS.length() > 0) {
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

				else if (ctrlObj.CONTROL_TAG.equals("GPComboBox".toLowerCase())) {
					// Village, habitation, municipality and ward spinners below are built and
					// registered the same way as the block spinner.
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

				else if (ctrlObj.CONTROL_TAG.equals("VillageComboBox"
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
				else if (ctrlObj.CONTROL_TAG.equals("HabComboBox"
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

				else if (ctrlObj.CONTROL_TAG.equals("MuniComboBox".toLowerCase())) {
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
				else if (ctrlObj.CONTROL_TAG.equals("WardComboBox".toLowerCase())) {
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
					// The group reports checked changes to onCheckedChanged; its items are read
					// back by getValidate and formatPreCameraString.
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
					// The help text travels in the tag; onClick sends any ImageButton click to
					// HelpButtonClick with that text.
					ImageButton ib = new ImageButton(this);
					ib.setBackgroundResource(R.drawable.onclick_help);
					ib.setTag(ctrlObj.HELP_DESC);
					ib.setOnClickListener(ChildFormDirectReceiveActivity.this);

					ib.setBackgroundResource(R.drawable.dynamic_table);
					ib.setLayoutParams(imgparams);
					tr_control[trcont].addView(ib);
				}

				// The row is added whatever the tag, so an unknown tag still yields a row with
				// only its label.
				tbl_Controles.addView(tr_control[trcont]);
				// Labels and help buttons leave view null, so only input controls join the field
				// order and validation.
				if (view != null) {
					stFrmt += ctrlObj.CONTROL_ID + "$";

					// Rules are registered only when validation is switched on globally and the
					// control asks for it.
					if (PROP.valide)
						if (ctrlObj.IS_VALIDATE) {

							if (ctrlObj.CONTROL_TAG.equals("numarictextbox")) {
								if (ctrlObj.ERROR_MSG.trim().equals("")) {
									ctrlObj.ERROR_MSG = ctrlObj.DYN_ON_OFF_KEY;
								}
								// Numeric fields pack their limits into the key. The counter
								// follows MAX_LENGTH after its own '-', so MAX_LENGTH 10 and
								// counter 3 give "...-10-3 $ msg". An empty ERROR_MSG is replaced
								// by DYN_ON_OFF_KEY first.
								validateFields.put(
										"-" + ctrlObj.DYN_URL + "-"
												+ ctrlObj.DYN_QUERY + "-"
												+ ctrlObj.DYN_ON_OFF_KEY + "-"
												+ ctrlObj.IS_Value + "-"
												+ ctrlObj.MAX_LENGTH + "-"
												+ (hashCount++) + " $ "
												+ ctrlObj.ERROR_MSG, view);
							} else {
								// Other fields get only the counter, so their source part carries
								// no rules and validateActivity applies the empty-value check for
								// their type.
								validateFields.put((hashCount++) + " $ "
										+ ctrlObj.ERROR_MSG, view);
							}
						}

				}
				trcont++;
			}

			// DATA[0] is read again so the first label can set the screen position and, when its
			// tag is "header", style the title.
			String data = DATA[0].trim();
			System.out.println("data is...." + data);
			CONTROL ctrlObj = new CONTROL();
			ctrlObj.setData(data.split("\\^"));

			YPosition = 0;
			XPosition = 0;

			// Positions are parsed only from a LOCATION string that contains '='.
			if (ctrlObj.LOCATION.contains("=") && ctrlObj.LOCATION.length() > 0)
				setXYPositions(ctrlObj.LOCATION, ctrlObj.CONTROL_TAG, mtype);

			if (ctrlObj.CONTROL_TAG.equals("header")) {
				System.out.println("Header Found.........................!");
				new HEADER_TV().add(this, ctrlObj, tv_header);
				tv_header.setBackgroundColor(Color.parseColor("#0288D1"));
				tv_header.setTextColor(Color.parseColor("#ffffff"));
			}
			
		
			System.out.println("Hash_visi1====="+Hash_visi1);
			System.out.println("Hash_visi2====="+Hash_visi2);
			System.out.println("Hash_visi3====="+Hash_visi3);

		}
		
		// Written even when no controls were built, in which case stFrmt is empty.
		PROP.STRINGFORMAT = stFrmt;
		System.out.println("STRINGFORMAT :" + PROP.STRINGFORMAT);
		if (PROP.track)
			showAllvalidations();
		intialflag = true;
	}

	/**
	 * Loaded in form order: an independent spinner counts towards indipenDynSpnTot, a dependent
	 * one waits for its parent in onItemSelected.
	 */
	private void checkForDynamicSpinner(CONTROL ctrlObj, Spinner spn) {
		System.out.println("Dynamic Spinner QUERY :"+ctrlObj.DYN_QUERY);
		if(ctrlObj.DYN_QUERY.length()>0) {
			dynamicSpinners.add(ctrlObj);
			if(ctrlObj.DYN_QUERY.endsWith("*"))
				indipenDynSpnTot++;
		}
	}

	/**
	 * Starts exactly one load: the independent spinner whose rank among independent ones equals
	 * indipenDynSpnCount. With two such spinners, the first call loads the first, and
	 * loadFetchedData's call skips it (cout becomes 1) and loads the second.
	 */
	private void indipenDynSpnLoad() {
		System.out.println("indipenDynSpnLoad()");
		int cout = 0;
		for(int i=0;i<dynamicSpinners.size();i++) {
			if(dynamicSpinners.elementAt(i).DYN_QUERY.endsWith("*")) {
				if(cout == indipenDynSpnCount) {
					if(indipenDynSpnCount < indipenDynSpnTot) {
						indipenDynSpnCount = indipenDynSpnCount+1;
						dynSpnPos = i;
						loadDynSpinnerData(dynamicSpinners.elementAt(i), null);
						return;
					}
				}
				else cout ++;
			}
		}
	}

	/**
	 * Offline or online is decided inside stringForSoap after the query is filled in.
	 */
	private void loadDynSpinnerData(CONTROL ctrlObj,Spinner spnSel)	{
		System.out.println("ON/Off Key :"+ctrlObj.DYN_ON_OFF_KEY);
		stringForSoap(ctrlObj,spnSel);
	}

	/**
	 * The database name is the text before the first '-' of the key. The local lookup runs on the
	 * calling thread, so loadFetchedData follows at once without a handler.
	 */
	private void loadOfflineDB(CONTROL ctrlObj, String dynQuery) {
		String DBName = ctrlObj.DYN_ON_OFF_KEY.trim().split("\\-")[0].trim();
		System.out.println("Offline DBName :"+DBName);
		soapRes = GSDBHelper.getDataForDynSpn(this, DBName, dynQuery);
		loadFetchedData();
	}

	/**
	 * DYN_QUERY is split on '*': part 0 names the control for the progress text (the word after
	 * "cntl_" when present), part 1 is the SQL whose placeholders are filled from the current
	 * selections.
	 */
	private void stringForSoap(CONTROL ctrlObj,Spinner spnSel) {
		soapUrl = ctrlObj.DYN_URL;
		String []valArr = ctrlObj.DYN_QUERY.split("\\*");
		String cntl_Name= valArr[0].trim();
		if(cntl_Name.contains("cntl_"))cntl_Name=cntl_Name.split("\\_")[1].trim();
		soapAlertMsg="Downloading "+ cntl_Name.trim() +" details.";
		String dynQuery = valArr[1];
		boolean flag = true;
		int i = 0;
		int focusPos = 0;
		// Replace each "= [tag]" placeholder with the selected value of the spinner carrying that tag
		while(dynQuery.contains("= [")) {
			String before = dynQuery.substring(0,dynQuery.indexOf("= [")+2);
			String after = dynQuery.substring(dynQuery.indexOf("= [")+2);
			String selSpnTag= after.substring(1,after.indexOf("]"));

			boolean isExist=false;
			String selValue = "";
			// A tag ending in EMPLOYEE_Location takes the value mapped to the signed-in user, or
			// an empty string when there is none.
			if(selSpnTag.endsWith("EMPLOYEE_Location")) {
				selValue= PROP.MAP_GC_VONAME.get(PROP.USER.UID);
				if(selValue==null) {
					selValue="";
				}
			}
			else{
				for(i=0;i<L_SPN.size();i++) {
					if(L_SPN.get(i).getTag().equals(selSpnTag)) {
						isExist=true;
						if(L_SPN.get(i).getSelectedItemPosition()==0) {
							dynQuery="";flag=false;
							focusPos=i;
						}else {
							dynQuery =before+sqlLiteral(L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()))+" "+after.substring(after.indexOf("]")+1);
						}i=L_SPN.size();
					}
				}
			}
			// A tag that matches no spinner puts the quoted selValue in its place, which is ''
			// unless the EMPLOYEE_Location case filled it.
			if(!isExist) {
				dynQuery =before+sqlLiteral(selValue)+" "+after.substring(after.indexOf("]")+1);
			}
		}
		if(valArr.length>2) {
			this.soapValue=dynQuery;
		}else {
			this.soapValue=dynQuery;
		}
		
		System.out.println("soapValue : "+soapValue);
		// A blocked query focuses the parent and asks the user to choose; otherwise a key ending
		// in "offline" reads the local database and any other key calls the server.
		if(!flag){
			GSLocHelper.setFocus(L_SPN.get(focusPos));
			GSLocHelper.showCustomToast(this, "error", "Please select highlight", 0);
		}else if(ctrlObj.DYN_ON_OFF_KEY.trim().endsWith("offline")) loadOfflineDB(ctrlObj,dynQuery); 
		else loadOnlineDB(ctrlObj);
	}

	/**
	 * Wraps the value in single quotes and doubles any quote inside, so O'Neil becomes 'O''Neil';
	 * null becomes 'null' through String.valueOf.
	 */
	private static String sqlLiteral(String value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	/**
	 * The SOAP call runs on a new thread; the handler message brings the result to loadFetchedData
	 * on the main thread. The data source name is the key's text before its first '-'.
	 */
	private void loadOnlineDB(CONTROL ctrlObj) {
		
		String dataSourceName = ctrlObj.DYN_ON_OFF_KEY.trim().split("\\-")[0].trim();
		
		progSoap = ProgressDialog.show(this, "Please Wait...", soapAlertMsg, true); 
		
		new Thread(){
			public void run(){
				try{
					SoapService ss = new SoapService();		
					soapRes = ss.call(soapUrl, PROP.soapDynSpnMethodName, PROP.soapNameSpace, PROP.soapDynSpnKey,
							new String[]{soapValue,dataSourceName}, "HIT_FOR_DYN_SPN_LOAD");
				}catch(Exception e){e.printStackTrace();}
				handlerSoap.sendEmptyMessage(0);
				progSoap.dismiss();	
			}
		}.start();
	}

	/**
	 * The spinner's ids are replaced from GSLocHelper.L_SPN_VAL before the adapter is chosen. A
	 * null result shows the dummy entries; an empty result or "Exception" leaves the old adapter
	 * in place.
	 */
	private void loadFetchedData() {
		Vector<String> vec = new Vector<String>();
		vec.addAll(GSLocHelper.L_SPN_VAL);
		// dynSpnPos indexes dynamicSpinners, so the spinner is found in L_SPN by its tag.
		int spnPos = L_SPN.indexOf(tbl_Controles.findViewWithTag(dynamicSpinners.elementAt(dynSpnPos).CONTROL_ID));
		// The ID list is replaced in place, so L_SPN_IDS must already hold an entry at spnPos.
		L_SPN_IDS.set(spnPos, vec);

		if(soapRes == null) {
			ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, PROP.F_SPN_DUMMY_VALUE);
			adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			L_SPN.get(spnPos).setAdapter(adp);
		}
		else if(soapRes.size()==0 || soapRes.get(0)==null || soapRes.get(0).equals("Exception")){}
		else {
			ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, soapRes);
			adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			L_SPN.get(spnPos).setAdapter(adp);
		}

		GSLocHelper.setFocus(L_SPN.get(spnPos));
		// Continues the chain of independent spinners until every one has been started.
		if(indipenDynSpnCount < indipenDynSpnTot)
			indipenDynSpnLoad();
	}

	/**
	 * Copies the raw resource byte by byte into memory and decodes it with the platform default
	 * charset. A read error is printed and the bytes read so far are returned.
	 */
	public static String readTxt(Activity av, int res) {
		InputStream inputStream = av.getResources().openRawResource(res);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			int i = inputStream.read();
			while (i != -1){
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} 
		catch (IOException e) {e.printStackTrace();}
		return byteArrayOutputStream.toString();
	}

	/**
	 * Drives every dependency on a spinner choice. In the "MobileMini" case the spinner's tag is
	 * checked in order against advance-spinner parents, custom-spinner parents, visibility parents
	 * and the location hierarchy; the first match decides.
	 */
	@Override
	public void onItemSelected(AdapterView<?> spn, View arg1, int pos, long arg3) {

		System.out.println("spn---" + spn.getTag().toString());
		Vector<String> viscon = new Vector<String>();
		Vector<String> vispos = new Vector<String>();
		LinkedHashMap<String, String[]> hashvis = new LinkedHashMap<String, String[]>();
		String Query;
		Cursor c2, c1, c3;
		SQLiteDatabase db = dbh.getReadableDatabase();
		// Taken only when PROP.mtype is not "MobileMini"; addViews always sets it to that value.
		if (!PROP.mtype.equals("MobileMini")) {

			System.out.println("OnClicked");
			System.out.println("dynamicSpinners :" + dynamicSpinners.size());
			for (int i = 0; i < dynamicSpinners.size(); i++) {
				System.out.println("i :" + i);
				// A dynamic spinner depends on this one when its query ends with '*' followed by
				// this spinner's tag.
				if (dynamicSpinners.elementAt(i).DYN_QUERY.endsWith("*"
						+ spn.getTag().toString())) {
					System.out.println("Spn found :"
							+ dynamicSpinners.elementAt(i));
					// Choosing the placeholder resets the first spinner whose tag contains the
					// child's id to the dummy entries and stops.
					if (pos == 0) {
						System.out.println("pos :" + pos);
						String key = dynamicSpinners.elementAt(i).CONTROL_ID;
						ArrayAdapter<String> adp = new ArrayAdapter<String>(
								this,
								android.R.layout.simple_spinner_item,
								PROP.F_SPN_DUMMY_VALUE);
						adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						for (int j = 0; j < L_SPN.size(); j++) {

							if (((L_SPN.get(j)).getTag().toString())
									.contains(key)) {

								(L_SPN.get(j)).setAdapter(adp);
								L_SPN_IDS.set(j, V_DUMMY_VALUES);
								return;
							}

						}
						return;
					} else {
						System.out.println("else pos :" + pos);
						// The child's index is stored so loadFetchedData can find it after the
						// asynchronous load.
						dynSpnPos = i;
						CONTROL control = dynamicSpinners.elementAt(i);

						loadDynSpinnerData(control, (Spinner) spn);
						return;

					}
				}
			}
		} else {

			if (vec_adv_spinners.contains(spn.getTag().toString())) {
				String Query1;

				System.out.println("vec_adv_spinners===="
						+ vec_adv_spinners);

				if (intialflag) {

					for (int i = 0; i < L_SPN.size(); i++) {

						if ((L_SPN.get(i)).getTag().equals(spn.getTag())) {

							Vector<String> Vecs = new Vector<String>();
							Vector<String> VecsId = new Vector<String>();

							Vecs.add("Select");
							VecsId.add("Select");
							// Parent "S1" choosing id "7" finds the rows stored by addViews;
							// "7a-Alpha,7b-Beta" becomes names Select, Alpha, Beta and ids Select,
							// 7a, 7b for the spinner named in SpinnerId.
							Query1 = "Select * from AdvaceSpinner_TABLE where DepSpinnerId ='"
									+ spn.getTag().toString()
									+ "' and SelectedSpinnerItemId ='"
									+ L_SPN_IDS.get(i).elementAt(pos) + "'";
							System.out.println("Query==========" + Query1);
							c2 = db.rawQuery(Query1, null);
							if (c2.getCount() > 0) {
								while (c2.moveToNext()) {
									String items = c2.getString(c2
											.getColumnIndex("SpinnerItems"));
									String SpinnerId = c2.getString(c2
											.getColumnIndex("SpinnerId"));
									String[] AllItems = items.split("\\,");
									for (int j = 0; j < AllItems.length; j++) {
										Vecs.add(AllItems[j].substring(AllItems[j]
												.indexOf("-") + 1));
										VecsId.add(AllItems[j].substring(0,
												AllItems[j].indexOf("-")));
									}

									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {

										if ((L_SPN.get(j)).getTag().toString()
												.equals(SpinnerId.trim())) {

											(L_SPN.get(j)).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}

								}
							} else {
								// No stored items for this choice, the placeholder included, so
								// every child of this parent is reset to the dummy entries.
								c2.close();
								Query1 = "Select * from AdvaceSpinner_TABLE where DepSpinnerId ='"
										+ spn.getTag().toString() + "'";
								System.out.println("Query----------" + Query1);
								c3 = db.rawQuery(Query1, null);

								while (c3.moveToNext()) {
									String SpnId = c3.getString(c2
											.getColumnIndex("SpinnerId"));

									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {

										if ((L_SPN.get(j)).getTag().toString()
												.equals(SpnId)) {

											(L_SPN.get(j)).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}

								}
								c3.close();
							}

							if (!c2.isClosed()) {
								c2.close();
							}

						}
					}
				}
			} else if (hash_Control_DepId.containsKey(spn.getTag().toString())) {// for all cust items
				// Custom children: the placeholder resets the child when its list was cached;
				// another choice filters the cached list or asks the server when there is no
				// cache.
				if (intialflag) {

					if (pos == 0) {
						String s = null;
						for (int j = 0; j < L_SPN.size(); j++) {
							if (L_SPN.get(j) == spn) {
								s = L_SPN_IDS.get(j).elementAt(pos);
								break;
							}
						}
						if (GSLocHelper.hash_cust_spnNames
								.containsKey(hash_Control_DepId.get(spn.getTag()
										.toString()))) {
							ArrayAdapter<String> adp = new ArrayAdapter<String>(
									this,
									android.R.layout.simple_spinner_item,
									PROP.F_SPN_DUMMY_VALUE);
							adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							for (int j = 0; j < L_SPN.size(); j++) {

								if ((L_SPN.get(j)).getTag().toString()
										.equals(hash_Control_DepId.get(spn
												.getTag().toString()))) {
									(L_SPN.get(j)).setAdapter(adp);
									L_SPN_IDS.set(j, V_DUMMY_VALUES);

								}
							}

						}

					} else if (pos != 0) {

						String SpnID = "";

						for (int j = 0; j < L_SPN.size(); j++) {
							if (L_SPN.get(j) == spn) {
								SpnID = L_SPN_IDS.get(j).elementAt(pos);
								break;
							}
						}

						System.out.println("GSLocHelper.hash_cust_spnNames==="
								+ GSLocHelper.hash_cust_spnNames);
						System.out.println("hash_Control_DepId======"
								+ hash_Control_DepId);

						if (GSLocHelper.hash_cust_spnNames
								.containsKey(hash_Control_DepId.get(spn.getTag()
										.toString()))) {
							Vector<String> tempids = new Vector<String>();
							Vector<String> tempnames = new Vector<String>();
							Vector<String> tempVec = new Vector<String>();
							Vector<String> tempVec1 = new Vector<String>();
							tempVec = GSLocHelper.hash_cust_spnIds
									.get(hash_Control_DepId.get(spn.getTag()
											.toString()));
							tempVec1 = GSLocHelper.hash_cust_spnNames
									.get(hash_Control_DepId.get(spn.getTag()
											.toString()));

							tempnames.add("Select");
							tempids.add("Select");
							for (int i = 0; i < tempVec.size(); i++) {
								// A child id belongs to the chosen parent when it starts with the
								// parent's id: parent "12" keeps "1201" and drops "1305".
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

									if (((L_SPN.get(j)).getTag().toString())
											.equals(hash_Control_DepId.get(spn
													.getTag().toString()))) {
										(L_SPN.get(j)).setAdapter(adp);
										L_SPN_IDS.set(j, tempids);
									}
								}
							}

						} else {

							// The child's descriptor is looked up in DATA; its fifth field,
							// prefixed with "DC_", names the server control. AsyncTaskRunner3 then
							// fills and caches the child.
							for (int i = 1; i < DATA.length - 4; i++) {
								String[] data = DATA[i].split("\\^");
								if (data[0].equalsIgnoreCase(hash_Control_DepId
										.get(spn.getTag().toString()))) {
									controleId = spn.getTag().toString();
									URL1 = getString(R.string.WebRequestURL);
									URL1 = WS_PROP.IP + "TENMINPLUS/10minwebrequest.asmx";
									NAMESPACE = "http://tempuri.org/";
									METHOD = "getDependentDyamicData";

									key = new String[3];
									key[0] = "ControlName";
									key[1] = "sltvalue";
									key[2] = "UserID";

									Value = new String[3];
									Value[0] = "DC_" + data[4];
									Value[1] = SpnID;
									Value[2] = PROP.USER.UID;

									AsyncTaskRunner3 Proprunner3 = new AsyncTaskRunner3();
									Proprunner3.execute();
								}
							}

						}
					}
				}
			} else if (Hash_visi1.containsKey(spn.getTag().toString())) {
				if (intialflag) {

					// Visible & Hide Control
					Query = "Select * from Visible_TABLE where DepControleId ='"
							+ spn.getTag().toString() + "'";
					c1 = db.rawQuery(Query, null);
					while (c1.moveToNext()) {
						viscon.add(c1.getString(c1.getColumnIndex("controleId")));
						vispos.add(c1.getString(c1.getColumnIndex("rowPos")));
						hashvis.put(c1.getString(c1.getColumnIndex("controleId")), 
								c1.getString(c1.getColumnIndex("SelectbleItems")).split(","));
					}
					c1.close();

					for (int a = 0; a < viscon.size(); a++) {

						//Visible
						if(Arrays.asList(hashvis.get(viscon.elementAt(a))).contains(spn.getSelectedItem().toString()))
						{
							GSDBHelper.updateRowData(getApplicationContext(), "Visible_TABLE", new String[]{"SelectStatus"}, new String[]{"1"},
									new String[]{"DepControleId", "controleId"}, new String[]{spn.getTag().toString(), viscon.elementAt(a)});
						}
						else//Hide
						{
							GSDBHelper.updateRowData(getApplicationContext(), "Visible_TABLE", new String[]{"SelectStatus"}, new String[]{"0"},
									new String[]{"DepControleId", "controleId"}, new String[]{spn.getTag().toString(), viscon.elementAt(a)});
						}

						Query = "Select * from Visible_TABLE where controleId ='"
								+ viscon.elementAt(a) + "' and SelectStatus ='0'";
						c2 = db.rawQuery(Query, null);
						if (c2.getCount() == 0) {
							// rowPos was stored as text, so it is parsed back to index tr_control.
							tr_control[Integer.parseInt(vispos.elementAt(a))]
									.setVisibility(View.VISIBLE);

						} else {
							tr_control[Integer.parseInt(vispos.elementAt(a))]
									.setVisibility(View.GONE);
						}
						c2.close();
					}

				}

			} else {

				// Location hierarchy: entry i of VecDepends equal to this tag means
				// L_DEPSPN.get(i) is a child. The placeholder resets children only for the listed
				// parent kinds, so a district's children keep their entries.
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

									// Children are found by tag containment, so every spinner
									// whose tag contains the child's tag is changed.
									if (((L_SPN.get(j)).getTag().toString())
											.contains(L_DEPSPN.get(i).getTag()
													.toString())) {
										(L_SPN.get(j)).setAdapter(adp);
										L_SPN_IDS.set(j, V_DUMMY_VALUES);
									}
								}

							}
						}
					}

				} else {
					Vector<String> Vecs;
					Vector<String> VecsId;

					for (int i = 0; i < VecDepends.size(); i++) {

						if (VecDepends.elementAt(i).toString()
								.equals(spn.getTag().toString())) {
							// District parent, block child: the line of master_mandal starting
							// with the district id is cut between its first '^' and last '$'.
							// "05^01-North|02-South$" for "05" gives North and South with ids 01
							// and 02.
							if (VecDepends.elementAt(i).toString()
									.startsWith("CustDistrict")) {
								Vecs = new Vector<String>();
								VecsId = new Vector<String>();
								if (L_DEPSPN.get(i).getTag().toString()
										.startsWith("CustBlock")) {
									String DistID = "";
									for (int j = 0; j < L_SPN.size(); j++) {
										if (L_SPN.get(j) == spn) {
											DistID = L_SPN_IDS.get(j)
													.elementAt(pos);
											break;
										}
									}
									System.out.println("DistID===" + DistID);
									String Bloackstr = "";
									String[] Bloackstr1 = readTxt(this,
											R.raw.master_mandal).trim().split(
											"\n");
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
									String Bloackstr = null;

									Bloackstr = readTxt(this,
											R.raw.municipal_ap).trim().split(
											"\n")[pos - 1];
									distpos = (pos - 1);
									String[] BloackArr = Bloackstr.split("\\|");
									Vecs.add("Select");
									VecsId.add("Select");
									for (int j = 0; j < BloackArr.length; j++) {
										Vecs.add(BloackArr[j].substring(3));
										VecsId.add(BloackArr[j].substring(0, 3));
									}

								}

								ArrayAdapter<String> adp = new ArrayAdapter<String>(
										this,
										android.R.layout.simple_spinner_item,
										Vecs);
								adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								for (int j = 0; j < L_SPN.size(); j++) {

									if (((L_SPN.get(j)).getTag().toString())
											.contains(L_DEPSPN.get(i).getTag()
													.toString())) {
										(L_SPN.get(j)).setAdapter(adp);
										L_SPN_IDS.set(j, VecsId);
									}
								}

							} else if (VecDepends.elementAt(i).toString()
									.startsWith("CustBlock")) {
								String DistID = "";
								String blockId = "";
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
											DistID = L_SPN_IDS.get(j)
													.elementAt(
															L_SPN.get(j)
																	.getSelectedItemPosition());
											System.out.println("DistID======="
													+ DistID);
											break;
										}
									}
								}
								System.out.println("DistID===" + DistID);
								String Bloackstr = "";
								String GPstr = "";
								String[] Bloackstr1 = readTxt(this,
										R.raw.master_gp).trim().split("\n");
								for (int x = 0; x < Bloackstr1.length; x++) {
									// The district is matched with its trailing '^', and the block
									// with its trailing '*': "05^01*11-Ga|12-Gb#02*21-Gc$" with
									// block "01" gives Ga and Gb, ids 11 and 12.
									if (Bloackstr1[x].startsWith(DistID + "^")) {
										Bloackstr = Bloackstr1[x]
												.substring(
														Bloackstr1[x]
																.indexOf("^") + 1,
														Bloackstr1[x]
																.lastIndexOf("$"));
										break;
									}
								}
								String[] GPstr1 = Bloackstr.split("\\#");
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
								System.out.println("GPstr-----------"
										+ GPstr);
								// No panchayat list for the block resets the children to the dummy
								// entries.
								if (GPstr.length() != 0) {
									String[] gpArr = GPstr.split("\\|");
									Vecs = new Vector<String>();
									VecsId = new Vector<String>();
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

										if (((L_SPN.get(j)).getTag()
												.toString())
												.contains(L_DEPSPN.get(i)
														.getTag().toString())) {
											(L_SPN.get(j)).setAdapter(adp);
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

										if (((L_SPN.get(j)).getTag()
												.toString())
												.contains(L_DEPSPN.get(i)
														.getTag().toString())) {
											(L_SPN.get(j)).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}
								}

							} else if (VecDepends.elementAt(i).toString()
									.startsWith("CustGP")) {
								String[] Bloackstr1 = null;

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

								for (int j = 0; j < L_DEPSPN.size(); j++) {
									if (L_DEPSPN.get(j) == spn) {

										blockId = L_SPN_IDS.get(j).elementAt(
												L_SPN.get(j)
														.getSelectedItemPosition());
										System.out.println("blockId........"
												+ blockId);
										for (int k = 0; k < L_DEPSPN.size(); k++) {
											if (L_DEPSPN.get(k) == L_SPN
													.get(j)) {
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

								String Diststr = "";
								String[] villagestr1 = readTxt(this,
										R.raw.master_village).trim()
										.split("\n");
								String[] GPstr1 = null;
								for (int x = 0; x < villagestr1.length; x++) {
									if (villagestr1[x].startsWith(DistID)) {
										Diststr = villagestr1[x].substring(
												villagestr1[x].indexOf("^") + 1,
												villagestr1[x].lastIndexOf("$"));
										GPstr1 = Diststr.split("\\#");
										break;
									}
								}
								// GPstr1 stays null when no line starts with the district id, so
								// the district must be present in the resource.
								for (int y = 0; y < GPstr1.length; y++) {
									if (GPstr1[y].startsWith(blockId)) {
										GPstr1[y] = GPstr1[y].substring(GPstr1[y]
												.indexOf("*") + 1);
										Bloackstr1 = GPstr1[y].split("\\@");
										break;
									}
								}

								String data = "";
								for (int z = 0; z < Bloackstr1.length; z++) {
									if (Bloackstr1[z].startsWith(GPID)) {
										data = Bloackstr1[z]
												.substring(Bloackstr1[z]
														.indexOf("!") + 1);
										break;
									}
								}
								if (data.length() != 0) {
									String[] villArr = data.split("\\|");
									Vecs = new Vector<String>();
									VecsId = new Vector<String>();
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

										if (((L_SPN.get(j)).getTag()
												.toString())
												.contains(L_DEPSPN.get(i)
														.getTag().toString())) {
											(L_SPN.get(j)).setAdapter(adp);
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

										if (((L_SPN.get(j)).getTag()
												.toString())
												.contains(L_DEPSPN.get(i)
														.getTag().toString())) {
											(L_SPN.get(j)).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}
								}

							} else if (VecDepends.elementAt(i).toString()
									.startsWith("CustVillage")) {
								String Diststr = "";
								String blockId = "";
								String DistID = "";
								String GPID = "";
								String VillageID = "";
								for (int x = 0; x < L_SPN.size(); x++) {

									if (L_SPN.get(x) == spn) {
										VillageID = L_SPN_IDS.get(x)
												.elementAt(pos);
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
											if (L_DEPSPN.get(k) == L_SPN
													.get(j)) {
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
										R.raw.master_habitation).trim()
										.split("\n");
								String[] Bloackstr1 = null;
								String[] GPstr1 = null;
								String[] villagestr1 = null;
								for (int x = 0; x < Diststr1.length; x++) {
									if (Diststr1[x].startsWith(DistID)) {
										Diststr = Diststr1[x].substring(
												Diststr1[x].indexOf("^") + 1,
												Diststr1[x].lastIndexOf("$"));
										Bloackstr1 = Diststr.split("\\#");
										break;
									}
								}

								for (int y = 0; y < Bloackstr1.length; y++) {
									if (Bloackstr1[y].startsWith(blockId)) {
										Bloackstr1[y] = Bloackstr1[y].substring(Bloackstr1[y]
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

								String habstr = "";

								for (int a = 0; a < villagestr1.length; a++) {
									if (villagestr1[a].startsWith(VillageID)) {
										habstr = villagestr1[a]
												.substring(villagestr1[a]
														.indexOf("&") + 1);
										break;
									}
								}
								if (habstr.length() != 0) {
									String[] habArr = habstr.split("\\|");
									Vecs = new Vector<String>();
									VecsId = new Vector<String>();
									Vecs.add("Select");
									VecsId.add("Select");
									for (int j = 0; j < habArr.length; j++) {
										Vecs.add(habArr[j].substring(habArr[j]
												.indexOf("-") + 1));
										VecsId.add(habArr[j].substring(0,
												habArr[j].indexOf("-")));
									}

									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {

										if (((L_SPN.get(j)).getTag()
												.toString())
												.contains(L_DEPSPN.get(i)
														.getTag().toString())) {
											(L_SPN.get(j)).setAdapter(adp);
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

										if (((L_SPN.get(j)).getTag()
												.toString())
												.contains(L_DEPSPN.get(i)
														.getTag().toString())) {
											(L_SPN.get(j)).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}
								}

							} else if (VecDepends.elementAt(i).toString()
									.startsWith("CustMuni")) { // Municipal

								System.out.println("CustMuni...");
								String GPstr = null;

								blockpos = (pos - 1);

								GPstr = readTxt(this, R.raw.ward_ap).trim().split(
										"\n")[distpos].split("\\^")[blockpos];

								if (GPstr.length() != 0) {
									String[] gpArr = GPstr.split("\\|");
									Vecs = new Vector<String>();
									VecsId = new Vector<String>();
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

										if (((L_SPN.get(j)).getTag()
												.toString())
												.contains(L_DEPSPN.get(i)
														.getTag().toString())) {
											(L_SPN.get(j)).setAdapter(adp);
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

										if (((L_SPN.get(j)).getTag()
												.toString())
												.contains(L_DEPSPN.get(i)
														.getTag().toString())) {
											(L_SPN.get(j)).setAdapter(adp);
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

	/**
	 * Nothing to do: the listeners act only on a new selection.
	 */
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

	/**
	 * Reads "X=x,Y=y}" positions: "{X=12,Y=30}" is cut to "12,Y=30", X is the number before ','
	 * and Y the number after the next '='. A radio list is moved down by 8 before scaling.
	 */
	private void setXYPositions(String str, String tag, String type) {
		try {
			if (PROP.track)
				System.out.println("str :" + str);
			str = str.substring(str.indexOf("=") + 1, str.lastIndexOf("}"));
			XPosition = Integer.parseInt(str.substring(0, str.indexOf(",")));
			YPosition = Integer.parseInt(str.substring((str.indexOf("=") + 1)));
			if (tag.equals("radiobuttonlist")) {
				YPosition += 8;
			}

			System.out.println("common_X_POS :" + PROP.common_X_POS);
			System.out.println("common_Y_POS :" + PROP.common_Y_POS);
			if (PROP.track)
				System.out.println("XPosition :" + XPosition + "\nYPosition :"
						+ YPosition);

			// Keeps the largest unscaled Y seen so far.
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
			GSLocHelper.showCustomToast(ChildFormDirectReceiveActivity.this,
					"error", "Wrong String from Back-end.", 0);
			// A position string that cannot be parsed ends the form with result code 3344.
			sendReqBack(3344);
		}
	}

	/**
	 * Multiplies by display density and adds 0.5 before truncating, which rounds: 10 at density
	 * 1.5 gives 15.5, returned as 15.
	 */
	public int GetDipsFromPixel(float pixels) {

		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		System.out.println("pixels :" + pixels + "  scale :" + scale
				+ "  DPS " + (pixels * scale + 0.5f));
		// Convert the dps to pixels, based on density scale
		return (int) (pixels * scale + 0.5f);
	}

	/**
	 * Checks validateFields in insertion order, stops at the first failure, focuses that field and
	 * shows its message. Only when every field passes is each text field checked for special
	 * characters.
	 */
	public boolean validateActivity() {
		boolean flag = true;
		String toThrow = "";
		Iterator iter = validateFields.keySet().iterator();
		System.out.println("validateFields===" + validateFields);
		// keys look like "<rules>$<label>"; rules starting with '-' carry
		// "-min-max-message-isRange-maxLength"
		while (iter.hasNext()) {
			String key = (String) iter.next();
			View value = validateFields.get(key);
			// The part before '$' is the rule source and the part after is the message: "3 $ Enter
			// age" gives source "3" and message " Enter age".
			String source = key.split("\\$")[0].trim();
			key = key.split("\\$")[1];
			toThrow = key;
			if (value instanceof EditText) {
				// An empty text field fails before any numeric rule is tried.
				if (((EditText) value).getText().toString().trim().length() == 0) {
					GSLocHelper.setFocus((EditText) value);
					flag = false;
					break;
				} else if (source.startsWith("-")) {
					try {

						long entered = Long.parseLong(((EditText) value)
								.getText().toString().trim());
						final String et_Text = ((EditText) value).getText()
								.toString().trim();
						// Splitting "-1-100-Bad-true-3-0" gives an empty first item, so [1] is the
						// minimum 1, [2] the maximum 100, [3] the message, [4] the range flag, [5]
						// the length limit.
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
						// With the range flag "true", 150 fails against 1 to 100 and shows "Bad";
						// otherwise the text may have at most [5] characters.
						if (validates[4].equals("true")) {

							if (entered >= Long.parseLong(validates[1].trim())
									&& entered <= Long.parseLong(validates[2]
											.trim())) {

							} else {
								GSLocHelper.setFocus((EditText) value);
								toThrow = validates[3].trim();

								flag = false;
								break;
							}
						} else {

							if (et_Text.length() > Integer
									.parseInt(validates[5].toString().trim())) {

								GSLocHelper.setFocus((EditText) value);
								toThrow = validates[3].trim();

								flag = false;
								break;
							}
						}
					} catch (NumberFormatException nfe) {
						nfe.printStackTrace();
						toThrow = "Value out of range.";
						GSLocHelper.setFocus((EditText) value);

						flag = false;
						break;
					}
				}
			} else if (value instanceof CheckBox) {
				if (!((CheckBox) value).isChecked()) {
					GSLocHelper.setFocus((CheckBox) value);
					flag = false;
					break;
				}
			} else if (value instanceof Spinner) {

				if (((Spinner) value).getSelectedItemPosition() == 0) {
					GSLocHelper.setFocus((Spinner) value);
					flag = false;
					break;
				}
			} else if (value instanceof RadioGroup) {
				if (((RadioGroup) value).getCheckedRadioButtonId() == -1) {
					GSLocHelper.setFocus((RadioGroup) value);
					flag = false;
					break;
				}
			}

		}
		if (flag) {
			for (int i = 0; i < L_ET.size(); i++) {
				if (GSLocHelper.checkSPCharacters(L_ET.get(i).getText()
						.toString().trim())) {
					toThrow = "Special characters are not allowed.";
					GSLocHelper.setFocus(L_ET.get(i));
					flag = false;
					break;
				}
			}
		}
		if (!flag) {
			GSLocHelper.showCustomToast(ChildFormDirectReceiveActivity.this,
					"Alert", toThrow.trim(), 1);
		}

		return flag;
	}

	/**
	 * Routes clicks by which view was hit: help buttons, location button, generate button, photo
	 * button, result buttons, then date buttons.
	 */
	public void onClick(View v) {

		if (v instanceof ImageButton) {
			HelpButtonClick(v.getTag().toString().trim());

		} else if (v == img_gps) {
			getGPS();

		} else if (v == btn_generateData) {
			// The generate button runs getValidate, fills the query from the entries and starts
			// AsyncTaskRunner2; nothing is sent when a value is missing.
			if (getValidate()) {
				String sampleStr = "";
				System.out.println("pipeSplitp::" + pipeSplitp[1]);
				// Query text with "where" is split on ':'. Part 0 ends before the first value;
				// each later part starts with a control name, and its text up to ';' is replaced
				// by the entered value in quotes.
				if (pipeSplitp[1].toLowerCase().indexOf("where") != -1) {
					String[] colSplit = pipeSplitp[1].split("\\:");

					Vector controlNameVec = new Vector();
					for (int i = 1; i < colSplit.length; i++) {
						controlNameVec.addElement(colSplit[i].substring(0,
								colSplit[i].indexOf(" ")).trim());
					}
					// The page name is the text from "from" to "where", after its first '_': "from
					// T_Page where" gives "Page ".
					pagenameStr = colSplit[0].substring(
							colSplit[0].toLowerCase().indexOf("from"),
							colSplit[0].toLowerCase().indexOf("where"));
					pagenameStr = pagenameStr.substring(pagenameStr
							.indexOf("_") + 1);
					System.out.println("pagename  where::" + pagenameStr);

					for (int i = 1; i < colSplit.length; i++) {
						System.out.println("colSplit:::" + colSplit);
						for (int j = 0; j < nameArr.length; j++) {
							String name = "";
							if (controlNameVec.elementAt(i - 1).toString()
									.indexOf("%") != -1) {
								// A '%' in the control name marks a prefix match; it is removed to
								// find the control, and the value is then written as 'value%'.
								name = controlNameVec
										.elementAt(i - 1)
										.toString()
										.replace(
												controlNameVec.elementAt(i - 1)
														.toString().charAt(
																controlNameVec
																		.elementAt(
																				i - 1)
																		.toString()
																		.indexOf(
																				"%")),
												' ').trim();
							} else {
								name = controlNameVec.elementAt(i - 1)
										.toString();
							}

							System.out.println("name:::" + name);
							System.out.println("nameArr[j]:::" + nameArr[j]);
							// "where a = :Dist1 ;and b like :%Name ;" with values "05" and "Jo"
							// becomes "where a = '05' and b like 'Jo%'".
							if (name.equalsIgnoreCase(nameArr[j])) {
								if (colSplit[i].trim().indexOf("%") != -1) {
									colSplit[i] = "'"
											+ String.valueOf(idArr[j]).replace("'", "''")
											+ "%' "
											+ colSplit[i].substring(
													colSplit[i].indexOf(";") + 1)
													.trim();
								} else {
									colSplit[i] = "'"
											+ String.valueOf(idArr[j]).replace("'", "''")
											+ "' "
											+ colSplit[i].substring(
													colSplit[i].indexOf(";") + 1)
													.trim();
								}
							}
						}
					}

					for (int i = 0; i < colSplit.length; i++) {
						sampleStr = sampleStr + colSplit[i].trim() + " ";
					}
				} else {
					pagenameStr = pipeSplitp[1].substring(pipeSplitp[1]
							.toLowerCase().indexOf("from"));
					pagenameStr = pagenameStr.substring(pagenameStr
							.indexOf("_") + 1);
					System.out.println("pagename no where::" + pagenameStr);
					sampleStr = pipeSplitp[1];
				}
				System.out.println("sample:::::" + sampleStr);

				// Same request as generateData: method GetQueryData with one parameter, Query,
				// sent by AsyncTaskRunner2.
				URL1 = getString(R.string.QueryURL);
				METHOD = "GetQueryData";
				System.out.println("METHOD:::::::" + METHOD);
				NAMESPACE = "http://tempuri.org/";
				key = new String[] { "Query" };
				Value = new String[] { sampleStr };

				progDailog = ProgressDialog.show(
						ChildFormDirectReceiveActivity.this, "Information.!",
						"Please Wait Loading Data from Server..", true);
				AsyncTaskRunner2 Proprunner = new AsyncTaskRunner2();
				Proprunner.execute();
			}
		} else if (v == img_camera) {
			// The photo preview opens only after a photo has been accepted.
			if (image_PATH.length() != 0) {
				dialog = new Dialog(ChildFormDirectReceiveActivity.this,
						R.style.myCoolDialog);
				openImgPopup(dialog);
			}
		}

		else {
			if (childtv != null)
			for (int pos = 0; pos < childtv.length; pos++) {
				System.out.println("onClick in else1::"+pos);
				Button b = childtv[pos];
				if (v == b) {
					System.out.println("onClick in else2");
					
					// Result buttons show their position and a popup menu whose item clicks are
					// consumed without any action.
					Toast.makeText(ChildFormDirectReceiveActivity.this, "pos::"+pos, Toast.LENGTH_SHORT).show();

					PopupMenu popup = new PopupMenu(
							ChildFormDirectReceiveActivity.this, v);
					MenuInflater inflater = popup.getMenuInflater();
					inflater.inflate(R.menu.poupup_menu, popup.getMenu());
					popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						public boolean onMenuItemClick(MenuItem item) {
							return true;
						}
					});
					popup.show();
				}
			}
			for (int i = 0; i < L_BTN.size(); i++) {
				if (v == L_BTN.get(i)) {

					btnDateIndex = i;
					// button text holds the date as dd-MM-yyyy
					String[] date = L_BTN.get(btnDateIndex).getText().toString()
							.trim().split("\\-");
					System.out.println("date :" + date);
					mYear = Integer.parseInt(date[2]);
					// The picker wants a zero-based month, so month 3 in the text becomes mMonth
					// 2.
					mMonth = Integer.parseInt(date[1]) - 1;
					mDay = Integer.parseInt(date[0]);
					System.out.println("mYear :" + mYear + " mMonth :" + mMonth
							+ " mDay :" + mDay);
					System.out.println("btnIndex ;" + btnDateIndex);
					showDialog(1);
				}
			}

		}

	}
	
	// Walks the form controls described in DATA (every second entry from index 1)
	// and stops at the first one that has no value.
	private boolean getValidate()
	{
	
		// The result is true only when n_v stays zero, that is when no checked control lacked a
		// value.
		boolean t_v=false;
		int n_v=0,z;
		
		// z starts at the first control descriptor and moves two places per id entry, so three ids
		// check DATA[1], DATA[3] and DATA[5].
		z=1;
		System.out.println("i m in validate:;"+idArr.length);
		for(int i=0;i<idArr.length;i++)
		{
			
			System.out.println("idArr["+i+"]::::"+idArr[i]);
			int n=0;
			System.out.println("z is...."+z);
			String data=DATA[z].trim();
			System.out.println("data is...."+data);
			CONTROL control=new CONTROL();
			control.setData(data.split("\\^"));
			
			if(control.CONTROL_TAG.equals("DistComboBox".toLowerCase()))
			{
				int cnt=0;
				for(int j=0;j<L_SPN.size();j++)
				{
					if(L_SPN.get(j).getTag().equals(control.CONTROL_ID))
					{
						if(L_SPN.get(j).getSelectedItemPosition()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Select District", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							// A chosen spinner overwrites this slot with its selected id and puts
							// its tag in nameArr; the query builder reads both arrays.
							idArr[i] = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
							nameArr[i] = L_SPN.get(j).getTag().toString();
						}
						
						break;
					}
				}			
				
				// This break leaves the loop over idArr, so checking ends at the first missing
				// value and later slots keep their earlier contents.
				if(cnt>0)
				{
					n++;
					break;
				}
			
				
			}
			else if(control.CONTROL_TAG.equals("BlockComboBox".toLowerCase()))
			{
				int cnt=0;
				for(int j=0;j<L_SPN.size();j++)
				{
					if(L_SPN.get(j).getTag().equals(control.CONTROL_ID))
					{
						if(L_SPN.get(j).getSelectedItemPosition()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Select Block", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
							nameArr[i] = L_SPN.get(j).getTag().toString();
							System.out.println("idarr::block::"+i+"...."+idArr[i]);

						}
						
						break;
					}
				}
				
				if(cnt>0)
				{
					n++;
					break;
				}
		
				
			}
			else if(control.CONTROL_TAG.equals("GPComboBox".toLowerCase()))
			{
				int cnt=0;
				for(int j=0;j<L_SPN.size();j++)
				{
					if(L_SPN.get(j).getTag().equals(control.CONTROL_ID))
					{
						if(L_SPN.get(j).getSelectedItemPosition()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Select GP", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
							nameArr[i] = L_SPN.get(j).getTag().toString();

						}
						
						break;
					}
				}			
				
				if(cnt>0)
				{
					n++;
					break;
				}
		
				
			}
			else if(control.CONTROL_TAG.equals("VillageComboBox".toLowerCase()))
			{
				int cnt=0;
				for(int j=0;j<L_SPN.size();j++)
				{
					if(L_SPN.get(j).getTag().equals(control.CONTROL_ID))
					{
						if(L_SPN.get(j).getSelectedItemPosition()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Select Village", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
							nameArr[i] = L_SPN.get(j).getTag().toString();
							System.out.println("idarr::VillageSPINNER::"+i+"...."+idArr[i]);

						}
						
						break;
					}
				}	
				
				if(cnt>0)
				{
					n++;
					break;
				}
				
			}
			else if(control.CONTROL_TAG.equals("HabComboBox".toLowerCase()))
			{
				int cnt=0;
				for(int j=0;j<L_SPN.size();j++)
				{
					if(L_SPN.get(j).getTag().equals(control.CONTROL_ID))
					{
						if(L_SPN.get(j).getSelectedItemPosition()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Select Habitation", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
							nameArr[i] = L_SPN.get(j).getTag().toString();
						}
						
						break;
					}
				}	
				
				if(cnt>0)
				{
					n++;
					break;
				}
				
			}
			else if(control.CONTROL_TAG.equals("MuniComboBox".toLowerCase()))
			{
				int cnt=0;
				for(int j=0;j<L_SPN.size();j++)
				{
					if(L_SPN.get(j).getTag().equals(control.CONTROL_ID))
					{
						if(L_SPN.get(j).getSelectedItemPosition()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Select Municipality", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
							nameArr[i] = L_SPN.get(j).getTag().toString();
						}
						
						break;
					}
				}	
				
				if(cnt>0)
				{
					n++;
					break;
				}
		
				
			}
			else if(control.CONTROL_TAG.equals("WardComboBox".toLowerCase()))
			{
				int cnt=0;
				for(int j=0;j<L_SPN.size();j++)
				{
					if(L_SPN.get(j).getTag().equals(control.CONTROL_ID))
					{
						if(L_SPN.get(j).getSelectedItemPosition()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Select Ward", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
							nameArr[i] = L_SPN.get(j).getTag().toString();
						}
						
						break;
					}
				}	
				
				if(cnt>0)
				{
					n++;
					break;
				}
		
				
			}
			
			else if(control.CONTROL_TAG.equals("combobox".toLowerCase()))
			{
				int cnt=0;
				for(int j=0;j<L_SPN.size();j++)
				{
					if(L_SPN.get(j).getTag().equals(control.CONTROL_ID))
					{
						if(L_SPN.get(j).getSelectedItemPosition()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Select Value "+L_SPN.get(j).getTag(), Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
							nameArr[i] = L_SPN.get(j).getTag().toString();
						}
						
						break;
					}
				}		
				
				if(cnt>0)
				{
					n++;
					break;
				}
				
				
			}
			else if(control.CONTROL_TAG.equals("txtbox") || control.CONTROL_TAG.equals("numarictextbox")
					|| control.CONTROL_TAG.equals("textarea") || control.CONTROL_TAG.equals("password"))
			{
				int cnt=0;
				for(int j=0;j<L_ET.size();j++)
				{
					if(L_ET.get(j).getTag().equals(control.CONTROL_ID))
					{
						
						// Only an empty text fails here; blank spaces count as a value.
						if(L_ET.get(j).getText().toString().length()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Enter Value", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_ET.get(j).getText().toString();
							nameArr[i] = L_ET.get(j).getTag().toString();
						}
						
						break;
					}
				}
				
				if(cnt>0)
				{
					n++;
					break;
				}
				
				
			}
			else if(control.CONTROL_TAG.equals("checkbox"))
			{
				int cnt=0;
				for(int j=0;j<L_CB.size();j++)
				{
					if(L_CB.get(j).getTag().equals(control.CONTROL_ID))
					{
						
						if(!L_CB.get(j).isChecked())
						{
							cnt++;
							Toast.makeText(this, "Please Select Check Box", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_CB.get(j).getText().toString();
							nameArr[i] = L_CB.get(j).getTag().toString();
						}
						
						break;
					}
				}
				
				if(cnt>0)
				{
					n++;
					break;
				}
				
			}
			else if(control.CONTROL_TAG.equals("checklist"))
			{
				String val="";
				
				int cnt=0;
				out:
				
				for(int i1=0;i1<L_CBG.size();i1++)
				{
					CheckBox[] cbn=L_CBG.get(i1);
					
					if(cbn[0].getTag().equals(control.CONTROL_ID))
					{
						int lk = cbn.length;
						int cnt1 = 0;
						for(int j=0;j<lk;j++)
						{
							if(cbn[j].isChecked())
							{
								cnt1++;
								// Checked texts are joined with a trailing comma, so A and B give
								// "A,B,".
								val += cbn[j].getText().toString()+",";
							}
						}
						
						
						if(cnt1==0)
						{
							n_v++;
							Toast.makeText(this, "Please Select Check Box Group", Toast.LENGTH_SHORT).show();
							cnt++;
							break out;
						}
						else
						{
							idArr[i] = val;
							nameArr[i] = control.CONTROL_ID.toString();
						}
						break;
					}
				}
				
				if(cnt>0)
				{
					n++;
					break;
				}
					
			}
			else if(control.CONTROL_TAG.equals("radio"))
			{
				int cnt=0;
				for(int j=0;j<L_RB.size();j++)
				{
					if(L_RB.get(j).getTag().equals(control.CONTROL_ID))
					{
						
						if(!L_RB.get(j).isChecked())
						{
							cnt++;
							Toast.makeText(this, "Please Select Radio Box", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_RB.get(j).getText().toString();
							nameArr[i] = L_RB.get(j).getTag().toString();
						}
						
						break;
					}
				}
				
				if(cnt>0)
				{
					n++;
					break;
				}
				
			}
			else if(control.CONTROL_TAG.equals("radiobuttonlist"))
			{
				String val="";
				int cnt=0;
				for(int xc=0;xc<L_RG.size();xc++)
				{
					if(L_RG.get(xc).getTag().equals(control.CONTROL_ID))
					{
						// Children of the group are read as radio buttons, and the first checked
						// one supplies the value.
						RadioButton[] rb=new RadioButton[L_RG.get(xc).getChildCount()];
						int cnt1=0;
						for(int ck=0;ck<rb.length;ck++)
						{
							rb[ck]=new RadioButton(this);
							rb[ck]=(RadioButton) L_RG.get(xc).getChildAt(ck);
							if(rb[ck].isChecked())
							{
								cnt1++;
								val=rb[ck].getText()+"";
								break;
							}
						}
						
						
						if(cnt1==0)
						{
							Toast.makeText(this, "Please Select Radio Group", Toast.LENGTH_SHORT).show();
							n_v++;
							cnt++;
						}
						else
						{
							idArr[i] = val;
							nameArr[i] = L_RG.get(xc).getTag().toString();
						}
						
						break;
						
					}
				}
				
				if(cnt>0)
				{
					n++;
					break;
				}
			}
			
			if(n>0)
			{
				break;
			}
			
			z=z+2;
		}
		
		if(n_v==0)
		{
			t_v=true;
		}
		
		return t_v;
		
	}
	
	/**
	 * Validation runs only when PROP.valide is set; otherwise the submission string is built
	 * straight away.
	 */
	public void SubmitButtonClick(boolean isForSaveData)
	{
		System.out.println("PROP.valide..."+PROP.valide);
		if(PROP.valide)
		{	
			boolean getValidate = validateActivity();
			if(getValidate)
			{
				allFieldsOk(isForSaveData);
			}
		}
		else
		{
			allFieldsOk(isForSaveData);
		}
		
	}
	
	/**
	 * The final text is FORM_ID@CREATED_BY-UID@fields@location@deviceId@imageName@image. When a
	 * required location or photo is missing, its search is started and nothing is saved or sent;
	 * since formatPreCameraString restarts the string, a later attempt builds it from scratch.
	 */
	public void allFieldsOk(boolean isForSaveData) {
		formatPreCameraString();
		
		
		String IMEI = getIMEI();
			
			System.out.println("IMEI :"+IMEI);
			
			boolean pro = true;
			
			if(isGPS){
				if(lat.length()==0)
				{
					
					getGPS();
					pro = false;
				}
				else
				{
					// A location is written as "lat$lang@"; "GNA@" marks a form that needs none.
					sendingString += lat+"$"+lang+"@";
				}	
			}
			else
			{
				sendingString += "GNA@";
			}
			
			if(pro)
			{
				sendingString += IMEI+"@";
				
				if(isCamera)
				{
					if(image_PATH.length()==0)
					{
						openCamera();
						pro = false;
					}
					else
					{
						
						System.out.println("Imagename"+image_PATH.substring(image_PATH.lastIndexOf("/")+1));
						if(isForSaveData)
						{
							
							// Saving keeps the file path between PROP.IMGKEY markers; sending puts
							// the encoded image from GSLocHelper.getImageString in its place.
							sendingString += image_PATH.substring(image_PATH.lastIndexOf("/")+1)+"@"+PROP.IMGKEY+""+image_PATH+""+PROP.IMGKEY+"";
						
						}
						else
						{
							sendingString += image_PATH.substring(image_PATH.lastIndexOf("/")+1)+"@"+GSLocHelper.getImageString(image_PATH);
						
						}
						
					}	
				}
				else
				{
					// "INA@INA" fills both image parts when the form takes no photo.
					sendingString += "INA@INA";
				}
				
			}
			
			if(pro)
			{
				sendingString = PROP.FT.FORM_ID + "@"
								+PROP.FT.CREATED_BY+"-"+PROP.USER.UID+"@"
				 				+sendingString;
				
				if(isForSaveData)
				{
					alertForSaveData();
				}
				else
				{
					soapConn();
		
				}
		
				
			}
		
	}
	

	/**
	 * Returns the device id from TelephonyManager.getDeviceId as the device identifier in the
	 * submission.
	 */
	private String getIMEI()
	{
		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		
		return telephonyManager.getDeviceId();
		
	}
	
	
	/**
	 * Writes every field as "tag^value$", one control kind after another: YES/NO for boxes and
	 * single radios, '_'-joined checked texts (or "_") for checklists, "id-text" for spinners. The
	 * pieces are then put in form order and the last '$' becomes '@', e.g. "E1^abc$S1^05-North@".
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
			sendingString += L_SPN.get(i).getTag().toString().trim()+"^"+L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition())+"-"+L_SPN.get(i).getSelectedItem().toString()+"$";
		}
		for (int i = 0; i < L_RG.size(); i++) {
			sendingString += L_RG.get(i).getTag().toString().trim()+"^";
			if (L_RG.get(i).getCheckedRadioButtonId() == -1) {
				sendingString += "-Not selected-$";
			} else {
				// The checked button is looked up by id in the activity's view tree, so its id
				// must be findable there.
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
		sendingString = sendingString.substring(0, sendingString.length() - 1)
				+ "@";// removing $ in last..
		System.out.println("sendingString :" + sendingString);
	}

	/**
	 * Rebuilds the string in PROP.STRINGFORMAT order. Format "S1$E1$" with pieces "E1^abc" and
	 * "S1^05-North" gives "S1^05-North$E1^abc$"; a piece whose tag is not in the format is
	 * dropped.
	 */
	private void alignStringAsPerOrder() {
		System.out.println("sendingString :" + sendingString);
		String[] arr = sendingString.split("\\$");
		sendingString = "";
		String[] realArr = PROP.STRINGFORMAT.trim().split("\\$");
		for (int i = 0; i < realArr.length; i++) {
			// Matching on tag plus '^' keeps "E1^" from matching "E10^…".
			String key = realArr[i].trim().split(" ")[0] + "^";

			for (int j = 0; j < arr.length; j++) {
				if (arr[j].startsWith(key)) {
					// An empty value is written as "NULL".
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

	public void HelpButtonClick(String msg) {
		// Empty help text shows nothing.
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

	/**
	 * Prints each validation key in insertion order when tracing is on.
	 */
	private void showAllvalidations() {
		System.out.println("validateFields.size() :" + validateFields.size());
		for (int i = 0; i < validateFields.size(); i++) {
			System.out.println((String) validateFields.keySet().toArray()[i]);
		}
	}

	/**
	 * Searches only when GPS is already on; otherwise turnGPSOn starts switching it on and
	 * onDismiss calls back here.
	 */
	private void getGPS() {
		if (turnGPSOn()) {
			gpsFinding();
		}
	}

	/**
	 * Reads the allowed providers; without "gps" it broadcasts the settings widget toggle, waits
	 * three seconds on a worker thread and reads again. Dismissing the wait dialog brings
	 * onDismiss, which shows the GPS prompt or searches. Returns true only when GPS was on
	 * already.
	 */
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
		return flag;

	}

	/**
	 * The settings screen is opened for result 2345, and onActivityResult calls getGPS again on
	 * return.
	 */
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

	/**
	 * Shows the countdown dialog at nine tenths of the screen width (720 pixels give 648) and asks
	 * for GPS updates every 1000 ms with no minimum distance.
	 */
	public void gpsFinding() {
		try {
			loc = null;
			dialogGPS = new Dialog(ChildFormDirectReceiveActivity.this,
					R.style.myCoolDialog);
			dialogGPS.setContentView(R.layout.gps);
			LinearLayout ll_Left = (LinearLayout) dialogGPS
					.findViewById(R.id.ll_GPSMain);
		
			ll_Left.getLayoutParams().width = ((width / 10) * 9);
			
			// One second more than the configured time, so the display starts at the full count.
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

	/**
	 * Same as gpsFinding but with the network provider; any countdown still running is cancelled
	 * first so only one timer drives the dialogs.
	 */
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
			if (waitTimer != null) {
				waitTimer.cancel();
				waitTimer = null;
			}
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
		} catch (Exception e) {
		}

	}

	/**
	 * Shows the remaining seconds each tick, turning red at 15. When time runs out, updates stop
	 * and whichever dialog is showing is dismissed, which leads onDismiss to offer the next step.
	 */
	private void startTimer(Dialog dialog, int time) {
		tv_timer = ((TextView) dialog.findViewById(R.id.tv_gpsTime));
		waitTimer = new CountDownTimer(time * 1000, 1000) {
			public void onTick(long millisUntilFinished) {
				if ((millisUntilFinished / 1000) == 15)
					tv_timer.setTextColor(Color.RED);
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
	 * "Yes" starts a network search; "No" only closes the box.
	 */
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
	/**
	 * Broadcasts the same toggle when GPS is on. With a location in hand it opens the camera if
	 * the form needs a photo and has none yet.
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
			if (isCamera && image_PATH.length() ==0) {
				openCamera();
			}

		} else {
			gsHelper.showAlertBox("Alert",
					"GPS co-ordinates not received please try again.");
		}

	}

	/**
	 * Creates the folder IMG_FOLDER/yyyy-MM-dd on external storage and names the photo by the
	 * current time, yyyyMMddHHmmss.jpg. The expected path is kept in tempImgPath and
	 * CameraActivity is started for result 1234.
	 */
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
		if (requestCode == 1234) {
			System.out.println("image_PATH :" + tempImgPath);
			if (!imgResponse()) {
				if (image_PATH.length() == 0) {
					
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
	 * A photo counts as taken when its file exists. The preview is refreshed when the popup is
	 * showing, otherwise a toast confirms; the path then becomes image_PATH. A missing file or an
	 * error sets imgAlert and clears tempImgPath.
	 */
	private boolean imgResponse() {
		boolean flag = false;
		imgAlert = "";
		File file = new File(tempImgPath);
		if (file.exists()) {// image is correctly saved in sdcard.
			Log.e("File exist :", "File exist at " + tempImgPath);
			try{
				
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

	/**
	 * Also copies the size into PROP for other screens.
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
	 * Shows the current photo at nine tenths of the screen width; Retake opens the camera, and
	 * imgResponse refreshes the image while this dialog is open.
	 */
	public void openImgPopup(final Dialog dialog) {
		dialog.setContentView(R.layout.img_popup);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.ll_IPOP_main);
		ll.getLayoutParams().width = (width / 10) * 9;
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

	/**
	 * Result 1122 follows a save or a send; 3344 follows an unreadable position string or a
	 * confirmed exit.
	 */
	private void sendReqBack(int res) {
		Intent intent = new Intent();
		setResult(res, intent);
		finish();
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		System.out.println("checked value is ....." + isChecked);
		System.out.println("View is ....." + view.getTag());
		if (intialflag) {
			if (Hash_visi1.containsKey(view.getTag())) {
				String[] dependentVisibles = Hash_visi1.get(view.getTag()).split("\\,");
				for (int k = 0; k < dependentVisibles.length; k++) {
					if (Hash_visi2.containsKey(view.getTag() + "," + dependentVisibles[k])) {
						String hash2value = Hash_visi2.get(view.getTag() + "," + dependentVisibles[k]);
						System.out.println("hash2value ................" + hash2value);
					}
				}
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		System.out.println("group Group...." + group.getTag());
		System.out.println("checkedId...." + checkedId);
		if (intialflag) {
			for (int i = 0; i < group.getChildCount(); i++) {
				if (checkedId == group.getChildAt(i).getId()) {
					System.out.println("checked items is ...." + group.getChildAt(i).getTag());
				}
			}
		}
	}

	/**
	 * Returns the first value stored for the form and column, parsed as an int, or 0 when there is
	 * none; a value that is not a number makes parseInt throw.
	 */
	public int getSelectedPostion(String FormName, String Coulname) {
		int ret = 0;
		GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
		// quotes are doubled so the values stay inside their SQL literals
		String formName = FormName == null ? null : FormName.replace("'", "''");
		String columnName = Coulname == null ? null : Coulname.replace("'", "''");
		String query = "select Columvalue from SAVEDControlePos_TABLE where FormName='" + formName + "' and ColumName='"
				+ columnName + "';";
		String[] data = dbh.getColumnDataFromQuery(this, query);
		if (data != null) {
			ret = Integer.parseInt(data[0]);
		}
		dbh.close();
		return ret;
	}

	/**
	 * Headers are "Link Name" followed by the column names before '=' in the first row, so
	 * PageNamesVec must not be empty. endcnt is the row count capped at 5.
	 */
	public void createTable() {
		String[] split = PageNamesVec.elementAt(0).toString().split("\\;");
		Headers = new String[split.length + 1];
		for (int i = 0; i < Headers.length; i++) {
			if (i == 0) {
				Headers[i] = "Link Name";
			} else {
				Headers[i] = split[i - 1].substring(0, split[i - 1].indexOf("=")).trim();
			}
		}
		tv_table = new TextView[PageNamesVec.size()][split.length];
		childtv = new Button[PageNamesVec.size()];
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
	 * Clears the result table, adds one bold header row and then the data rows.
	 */
	public void createHeaders(String[] arr) {
		tbl_queryData.removeAllViews();
		TableRow tr = new TableRow(this);
		for (int i = 0; i < arr.length; i++) {
			TableRow.LayoutParams tl1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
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
	 * Each row gets a link button "   linkname n" and the first two column values:
	 * "Code=5;Area=North" shows " 5 " and " North ". Each row must have at least two columns;
	 * backgrounds alternate by row.
	 */
	public void generateHoriTable() {
		int k = 0;
		TableRow.LayoutParams tl1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < PageNamesVec.size(); i++) {
			String[] commaSplit = PageNamesVec.elementAt(i).toString().split("\\;");
			tr_data[k] = new TableRow(this);
			// thin black separator line above each row
			v[k] = new View(this);
			v[k].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
			v[k].setBackgroundColor(Color.BLACK);
			childtv[i] = new Button(this);
			childtv[i].setId(i);
			childtv[i].setTextColor(Color.BLUE);
			childtv[i].setTextSize(15);
			childtv[i].setGravity(Gravity.TOP | Gravity.LEFT);
			childtv[i].setLayoutParams(tl1);
			childtv[i].setText("   " + linkname + " " + (i + 1));
			if (i % 2 == 0) {
				childtv[i].setBackgroundResource(R.drawable.table1);
			} else {
				childtv[i].setBackgroundResource(R.drawable.table2);
			}
			childtv[i].setPaintFlags(childtv[i].getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			childtv[i].setOnClickListener(btnclick);
			tr_data[k].addView(childtv[i]);
			for (int j = 0; j < 2; j++) {
				tv_table[k][j] = new TextView(this);
				tv_table[k][j].setTextColor(Color.BLACK);
				tv_table[k][j].setTextSize(15);
				tv_table[k][j].setGravity(Gravity.TOP | Gravity.LEFT);
				tv_table[k][j].setLayoutParams(tl1);
				tv_table[k][j].setText(" " + commaSplit[j].substring(commaSplit[j].indexOf("=") + 1) + " ");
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
	 * Each result becomes its own small table with the first two values on separate rows, both
	 * clicking through btnclick with the row position as id.
	 */
	public void generateVerTable() {
		tbl_queryData.setVisibility(View.VISIBLE);
		tbl_queryData.removeAllViews();
		v = new View[PageNamesVec.size()];
		TableRow.LayoutParams tl1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT);
		TableRow.LayoutParams tl2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT);
		tl2.setMargins(100, 0, 0, 0);
		for (i = 0; i < PageNamesVec.size(); i++) {
			String[] commaSplit = PageNamesVec.elementAt(i).toString().split("\\;");
			v[i] = new View(this);
			v[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
			v[i].setPadding(0, 0, 0, 15);
			TableLayout tl_new = new TableLayout(this);
			tl_new.setLayoutParams(tl1);
			tv_ver1 = new TextView[commaSplit.length];
			tv_ver3 = new TextView[commaSplit.length];
			tr_data = new TableRow[commaSplit.length];
			tr_data = new TableRow[commaSplit.length + 1];
			childtv = new Button[PageNamesVec.size()];
			for (int j = 0; j < 2; j++) {
				tr_data[j] = new TableRow(this);
				tv_ver3[j] = new TextView(this);
				tv_ver3[j].setTextColor(Color.BLUE);
				tv_ver3[j].setTextSize(15);
				tv_ver3[j].setGravity(Gravity.TOP | Gravity.LEFT);
				tv_ver3[j].setLayoutParams(tl1);
				tv_ver3[j].setText("   " + commaSplit[j].substring(commaSplit[j].indexOf("=") + 1));
				if (i % 2 == 0) {
					tv_ver3[j].setBackgroundResource(R.drawable.table1);
				} else {
					tv_ver3[j].setBackgroundResource(R.drawable.table2);
				}
				tr_data[j].addView(tv_ver3[j]);
				tr_data[j].setId(i);
				tr_data[j].setOnClickListener(btnclick);
				tl_new.addView(tr_data[j]);
			}
			tl_new.setPadding(5, 35, 5, 5);
			tbl_queryData.addView(tl_new);
			tbl_queryData.addView(v[i]);
		}
	}

	/**
	 * Collects the design entries whose part after '$' starts with a column name from the tapped
	 * row; the result is only printed.
	 */
	public void checkStructure() {
		String structureStr = "";
		String[] commaSplit = selStr.split("\\;");
		for (int i = 0; i < commaSplit.length; i++) {
			String colname = commaSplit[i].substring(0, commaSplit[i].indexOf("=")).trim();
			for (int j = 0; j < VecControlesData.size(); j++) {
				if (VecControlesData.elementAt(j).toString().split("\\$")[1].trim().startsWith(colname)) {
					structureStr += VecControlesData.elementAt(j).toString() + "$";
					break;
				}
			}
		}
		System.out.println("structureStr:::" + structureStr);
	}

	/**
	 * Used when the form has no controls: closes the loading dialog, then runs the same validation
	 * and query filling as the generate button.
	 */
	public void generateData() {
		progDailog1.dismiss();
		if (getValidate()) {
			String sampleStr = "";
			if (pipeSplitp[1].toLowerCase().indexOf("where") != -1) {
				String[] colSplit = pipeSplitp[1].split("\\:");
				Vector<String> contlNameVec = new Vector<String>();
				for (int i = 1; i < colSplit.length; i++) {
					contlNameVec.addElement(colSplit[i].substring(0, colSplit[i].indexOf(" ")).trim());
				}
				pagenameStr = colSplit[0].substring(colSplit[0].toLowerCase().indexOf("from"),
						colSplit[0].toLowerCase().indexOf("where"));
				pagenameStr = pagenameStr.substring(pagenameStr.indexOf("_") + 1);
				System.out.println("pagename in where:::" + pagenameStr);
				for (int i = 1; i < colSplit.length; i++) {
					for (int j = 0; j < nameArr.length; j++) {
						String name = "";
						if (contlNameVec.elementAt(i - 1).toString().indexOf("%") != -1) {
							name = contlNameVec.elementAt(i - 1).toString().replace('%', ' ').trim();
						} else {
							name = contlNameVec.elementAt(i - 1).toString();
						}
						if (name.equalsIgnoreCase(nameArr[j])) {
							if (colSplit[i].trim().indexOf("%") != -1) {
								colSplit[i] = "'" + String.valueOf(idArr[j]).replace("'", "''") + "%' "
										+ colSplit[i].substring(colSplit[i].indexOf(";") + 1).trim();
							} else {
								colSplit[i] = "'" + String.valueOf(idArr[j]).replace("'", "''") + "' "
										+ colSplit[i].substring(colSplit[i].indexOf(";") + 1).trim();
							}
						}
					}
				}
				for (int i = 0; i < colSplit.length; i++) {
					sampleStr += colSplit[i].trim() + " ";
				}
			} else {
				pagenameStr = pipeSplitp[1].substring(pipeSplitp[1].toLowerCase().indexOf("from"));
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
			progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Loading Data from Server..", true);
			AsyncTaskRunner2 Proprunner = new AsyncTaskRunner2();
			Proprunner.execute();
		}

	}

	/**
	 * Posts the submission string to SubmitData on a worker thread; handlerSubmit then reads the
	 * reply on the main thread.
	 */
	private void soapConn() {
		progSoap = ProgressDialog.show(this, "Please Wait...", "Submitting data", true);
		new Thread() {
			public void run() {
				try {
					SoapService ss = new SoapService();
					soapRes = ss.call(WS_PROP.getURL("/MobileBackend.asmx"), "SubmitData", "http://tempuri.org/",
							WS_PROP.SUB_KEY, new String[] { sendingString }, "HIT_FOR_LIST");
				} catch (Exception e) {
					e.printStackTrace();
				}
				handlerSubmit.sendEmptyMessage(0);
				progSoap.dismiss();
			}
		}.start();
	}

	/**
	 * Records the sent form, deletes the photo, shows the server's text and closes the form with
	 * result 1122.
	 */
	public void serverHitPositiveRes() {
		saveInReport();
		if (image_PATH.length() > 0) {
			GSLocHelper.deleteImage(image_PATH);
		}
		GSLocHelper.showCustomToast(this, "ok", GSLocHelper.responseFromServer(soapRes.get(0)), 0);
		sendReqBack(1122);
	}

	/**
	 * Both the saved and sent dates in the report row get the current time, and FORM_TABLE's sent
	 * date is updated to match.
	 */
	private void saveInReport() {
		GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
		dbh.insertintoTable(this, "REPORTS_TABLE",
				new String[] { "FORM_ID", "UID", "CREATED_BY", "CREATED_ON", "DATA_LISTS", "SAVED_DATE", "SENT_DATE" },
				new String[] { PROP.FT.FORM_ID, PROP.USER.UID, PROP.FT.CREATED_BY, PROP.FT.CREATED_ON,
						PROP.FT.DATA_LISTS, GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm"),
						GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm") });
		dbh.updateROW(this, "FORM_TABLE", new String[] { "SENT_DATE" },
				new String[] { GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm") }, "FORM_ID", PROP.FT.FORM_ID);
		dbh.close();
	}

	/**
	 * Stores the full submission string with the form's details, updates FORM_TABLE's saved date
	 * and closes the form with result 1122.
	 */
	private void saveFormData() {
		System.out.println("Saved Data :" + sendingString);
		GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
		dbh.insertintoTable(this, "SAVED_TABLE",
				new String[] { "UID", "FORM_ID", "CREATED_BY", "CREATED_ON", "DATA_LISTS", "SAVED_DATA", "SAVED_DATE" },
				new String[] { PROP.USER.UID, PROP.FT.FORM_ID, PROP.FT.CREATED_BY, PROP.FT.CREATED_ON,
						PROP.FT.DATA_LISTS, sendingString, GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm") });
		dbh.updateROW(this, "FORM_TABLE", new String[] { "SAVED_DATE" },
				new String[] { GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm") }, "FORM_ID", PROP.FT.FORM_ID);
		dbh.close();
		GSLocHelper.showCustomToast(this, "ok", "Data Saved Successfully.", 0);
		sendReqBack(1122);
	}

	@SuppressLint("ShowToast")
	@Override
	public void onBackPressed() {
		// A second press within two seconds of the first closes the form with result 1122; the
		// first press only starts the window and shows a hint.
		if (forExit) {
			new Intent();
			setResult(1122);
			finish();
		} else {
			new Thread() {
				public void run() {
					try {
						forExit = true;
						Thread.sleep(2000);
						forExit = false;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
			Toast.makeText(ChildFormDirectReceiveActivity.this, "Press twice to exit this form.", 1500).show();
		}
	}

	/**
	 * Confirming exit deletes any photo and closes the form with result 3344.
	 */
	public void alertForExit() {
		new AlertDialog.Builder(this).setTitle("Are you sure..!")
				.setMessage("You want to exit from this Form ?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						if (image_PATH.length() > 0) {
							GSLocHelper.deleteImage(image_PATH);
						}
						sendReqBack(3344);
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
	}

	/**
	 * Only the "Save" answer stores the data; "No" leaves the form open unchanged.
	 */
	public void alertForSaveData() {
		new AlertDialog.Builder(this).setTitle("Data Saving...")
				.setMessage(
						"Are you sure you want to Save this Data in your mobile ?\n\n(Send this data to server as early as possible.)")
				.setPositiveButton("Save", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						saveFormData();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
	}

	/**
	 * Runs the query service: the request is built from NAMESPACE, METHOD, key and Value and
	 * posted to URL1 off the main thread, and onPostExecute shows the rows on the main thread.
	 */
	private class AsyncTaskRunner2 extends AsyncTask<String, String, String> {

		String SOAP_ACTION;
		private String resp;
		/**
		 * Hides the activity's soapRes inside this class.
		 */
		private ArrayList<String> soapRes = null;
		SoapObject response2;

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading Pages..."); // Calls onProgressUpdate()

			try {

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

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
					// Transport and parse errors are printed and leave response2 null, which
					// onPostExecute reports as no response.
					transport.call(NAMESPACE + METHOD, envelope);
				} catch (SocketTimeoutException e) {
					resp = e.getMessage();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {

					e.printStackTrace();
				}

				System.out.println("envelope.bodyIn before if==="
						+ envelope.bodyIn);

				if (envelope.bodyIn != null) {
					System.out.println("envelope.bodyIn==="
							+ envelope.bodyIn);

					// get the response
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

		@Override
		protected void onPostExecute(String result) {

			try {

				// Both row lists are cleared first so a new query never mixes with old rows.
				PageNamesVec.removeAllElements();
				Helper.tabledataVec.removeAllElements();
				// response2 stays null when the call failed or returned no body.
				if (response2 == null) {
					Toast.makeText(ChildFormDirectReceiveActivity.this, "Server Not Respons.\n Please try again later",
							Toast.LENGTH_SHORT).show();
				} else if (response2.getPropertyCount() > 0) {
					// The reply is read as a data set: property 0, its "diffgram", then the first
					// table, whose children are the rows.
					SoapObject category_list_s = (SoapObject) response2
							.getProperty(0);

					SoapObject oj12 = (SoapObject) category_list_s
							.getProperty("diffgram");

					if (oj12.getPropertyCount() > 0) {
						SoapObject oj11 = (SoapObject) oj12.getProperty(0);
						for (int i = 0; i < oj11.getPropertyCount(); i++) {
							System.out.println("it...."
									+ oj11.getPropertyCount());
							Object pj = (oj11.getProperty(i));

							if (pj instanceof SoapObject) {

								String str = pj.toString();
								SoapObject category_list = (SoapObject) pj;

								// The row text is kept between its first '{' and last ';', so
								// "anyType{Code=5; Area=North; }" is stored as "Code=5;
								// Area=North".
								str = str.substring(str.indexOf("{") + 1,
										str.lastIndexOf(';'));
								System.out.println("str::" + str);
								PageNamesVec.add(str);
								Helper.tabledataVec.add(str);

							}
						}
					}
					System.out.println("vec:::::" + PageNamesVec);
					System.out.println("vec:::::" + PageNamesVec.size());

					System.out.println("pipe 0 len::"
							+ pipeSplitp[0].trim().length());

					// A form with controls shows the rows in TableDisplayActivity using table
					// settings from fields 6 and 8; a form without controls shows them here.
					if (pipeSplitp[0].trim().length() > 8) {

						Helper.tableType = pipeSplitp[6];
						Helper.headercol = pipeSplitp[8];
						startActivity(new Intent(
								ChildFormDirectReceiveActivity.this,
								TableDisplayActivity.class));

					} else {

						generateVerTable();

					}

				} else {
					Toast.makeText(ChildFormDirectReceiveActivity.this,
							"No Data For This Query...", Toast.LENGTH_SHORT)
							.show();
				}
				progDailog.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
				progDailog.dismiss();
			}
			return;

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(String... text) {
		}

	}

	/**
	 * Fetches a design with the current key, Value and method, then keeps the DesignFormat of the
	 * last row, lowercased, and cuts it into control pairs.
	 */
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {

		String SOAP_ACTION;
		private String resp;
		private ArrayList<String> soapRes = null;
		SoapObject response2;

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading Pages..."); // Calls onProgressUpdate()

			try {

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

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

				System.out.println("envelope.bodyIn before if==="
						+ envelope.bodyIn);

				if (envelope.bodyIn != null) {
					System.out.println("envelope.bodyIn==="
							+ envelope.bodyIn);

					// get the response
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

		@Override
		protected void onPostExecute(String result) {

			try {

				PageNamesVec.removeAllElements();
				String DesignFormat = "";
				SoapObject category_list_s = (SoapObject) response2
						.getProperty(0);

				SoapObject oj12 = (SoapObject) category_list_s
						.getProperty("diffgram");
				if (oj12.getPropertyCount() > 0) {
					SoapObject oj11 = (SoapObject) oj12.getProperty(0);
					Object pj;
					SoapObject category_list;
					String PageName;
					for (int i = 0; i < oj11.getPropertyCount(); i++) {
						pj = (oj11.getProperty(i));
						if (pj instanceof SoapObject) {
							category_list = (SoapObject) pj;
							PageName = category_list.getProperty("DesignFormat")
									.toString();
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
					// controls are stored as consecutive pairs of "$"-separated parts
					for (int i = 1; i < CnrlDesign.length - 4; i++) {
						VecControlesData.add(CnrlDesign[i].toString() + "$"
								+ CnrlDesign[i + 1].toString());
						i++;
					}

					checkStructure();
				}
				progDailog.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
				progDailog.dismiss();
			}
			return;

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(String... text) {
		}

	}

	/**
	 * Fetches a parent's child list from the server. Property 0 of each row is the id and property
	 * 1 the name; both lists start with a placeholder so positions match the spinner.
	 */
	private class AsyncTaskRunner3 extends AsyncTask<String, String, String> {

		String SOAP_ACTION;
		private String resp;
		private ArrayList<String> soapRes = null;
		SoapObject response2;

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading Pages..."); // Calls onProgressUpdate()

			try {

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				SoapObject request = new SoapObject(NAMESPACE, METHOD);
				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {

						// Names and values are trimmed before they are sent.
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

				System.out.println("envelope.bodyIn before if==="
						+ envelope.bodyIn);

				if (envelope.bodyIn != null) {
					System.out.println("envelope.bodyIn==="
							+ envelope.bodyIn);

					// get the response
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

		@Override
		protected void onPostExecute(String result) {

			try {

				vec1Id = new Vector<String>();
				vec1Name = new Vector<String>();

				vec1Id.addElement("-- Select --");
				vec1Name.addElement("Not selected");

				SoapObject category_list_s = (SoapObject) response2
						.getProperty(0);

				SoapObject oj12 = (SoapObject) category_list_s
						.getProperty("diffgram");

				if (oj12.getPropertyCount() > 0) {
					SoapObject oj11 = (SoapObject) oj12.getProperty(0);
					for (int i = 0; i < oj11.getPropertyCount(); i++) {
						Object pj = (oj11.getProperty(i));

						if (pj instanceof SoapObject) {
							SoapObject category_list = (SoapObject) pj;

							String Control_Name = category_list.getProperty(1)
									.toString();
							String Control_Id = category_list.getProperty(0)
									.toString();

							vec1Id.addElement(Control_Id);
							vec1Name.addElement(Control_Name);
						}
					}

					// Caching under the parent's tag lets later choices of that parent be filtered
					// locally in onItemSelected.
					GSLocHelper.hash_cust_spnIds.put(controleId, vec1Id);
					GSLocHelper.hash_cust_spnNames.put(controleId, vec1Name);

					// fill the spinner that depends on this control
					ArrayAdapter<String> adp = new ArrayAdapter<String>(
							ChildFormDirectReceiveActivity.this,
							android.R.layout.simple_spinner_item, vec1Name);
					adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					for (int i = 0; i < L_SPN.size(); i++) {
						if (L_SPN.get(i).getTag().toString().equals(hash_Control_DepId.get(controleId))) {
							L_SPN.get(i).setAdapter(adp);
							L_SPN_IDS.set(i, vec1Id);
						}
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();

			}
			return;

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(String... text) {
		}

	}

	/**
	 * On the first location it stores the coordinates, stops updates, shows the GPS row, switches
	 * GPS back and closes the open dialog and its timer. loc is set first, so onDismiss raises no
	 * prompt.
	 */
	private class MyLocationListener implements LocationListener {
		public void onLocationChanged(Location loc1) {
			if (loc1 != null) {

				loc = loc1;
				lat = "" + loc.getLatitude();
				lang = "" + loc.getLongitude();

				System.out.println("Co-ordinates are received");
				GSLocHelper
						.showCustomToast(
								ChildFormDirectReceiveActivity.this,
								"ok",
								"Co-ordinates are received.",
								Toast.LENGTH_SHORT);

				locationManager.removeUpdates(myListener);

				ll_dynamic_gps.setVisibility(View.VISIBLE);
				img_gps.setBackgroundResource(R.drawable.gps1);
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

			}

			else {
				System.out.println("in loc null");

			}

		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}
}
