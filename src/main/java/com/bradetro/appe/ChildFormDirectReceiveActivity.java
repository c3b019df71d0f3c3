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

public class ChildFormDirectReceiveActivity extends Activity implements
		View.OnClickListener, DialogInterface.OnDismissListener,
		AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener,
		CompoundButton.OnCheckedChangeListener {
	static final int DATE_DIALOG_ID = 1;
	private RelativeLayout rl_main, rl_MainFull;
	TableLayout tbl_GpsDate;
	TextView[] tv_ver1, tv_ver2, tv_ver3;
	TableRow[] tr_control, tr_data;
	TableLayout tbl_Controles, tbl_queryData;
	Button[] childtv;
	String[] key, Value;
	int blockpos, distpos, munipos, gppos;
	Button btn_generateData;
	ProgressDialog progDailog, progDailog1, progSoap;
	GSHelper gsHelper;
	private Dialog dialog;
	LinearLayout fl_dynamicX_footer;
	private Button img_camera;
	private Button img_gps;
	LinearLayout ll_dynamic_camera;
	LinearLayout ll_dynamic_gps;
	LocationManager locationManager;
	private int mDay;
	private int mMonth;
	private int mYear;
	CountDownTimer waitTimer;
	private List<EditText> L_ET = new ArrayList<EditText>();
	private List<CheckBox> L_CB = new ArrayList<CheckBox>();
	private List<CheckBox[]> L_CBG = new ArrayList<CheckBox[]>();
	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	private List<RadioButton> L_RB = new ArrayList<RadioButton>();
	private List<RadioGroup> L_RG = new ArrayList<RadioGroup>();
	private List<Button> L_BTN = new ArrayList<Button>();
	private String[] DATA;
	private TextView tv_header = null;
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
	private Vector<String> V_DUMMY_VALUES = new Vector<String>();
	private int btnDateIndex = 0;

	/**
	 * LinkedHashMap keeps fields in insertion order, so they are visited in the order they were
	 * added.
	 */
	private HashMap<String, View> validateFields = new LinkedHashMap<String, View>();
	private int hashCount = 0;
	ProgressDialog progDial_OnGPS;
	private Vector<CONTROL> dynamicSpinners = new Vector<CONTROL>();
	MyLocationListener myListener = null;
	Location loc = null;
	String lat = "";
	String lang = "";
	int CAMERA_REQUEST = 8888;
	public String image_PATH = "";
	public String image_str = "";
	private boolean isGPS = false;
	private boolean isCamera = false;
	private String sendingString = "";
	private int XPosition = 0;
	private int YPosition = 0;
	private int MaxYPosition = 0;
	Vector<String> VecDepends = new Vector<String>();
	private List<Spinner> L_DEPSPN = new ArrayList<Spinner>();
	HashMap<String, Integer> dependsMap = new HashMap<String, Integer>();
	LinkedHashMap<String, String> Hash_visi1 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> Hash_visi2 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> Hash_visi3 = new LinkedHashMap<String, String>();
	String[] pipeSplitp = null;
	String[] idArr = null;
	String[] nameArr = null;
	String[] Headers = null;
	TextView[][] tv_table = null;
	View[] v = null;
	public String URL1 = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	Vector<String> PageNamesVec = new Vector<String>();
	int startcnt = 0;
	int endcnt = 0;
	Vector<String> VecControlesData = new Vector<String>();
	String selStr = "";
	String pagenameStr = "";
	String linkname = "";
	String childStr = "";
	Vector<String> vec_adv_spinners = new Vector<String>();
	LinkedHashMap<String, String> hash_Control_DepId = new LinkedHashMap<String, String>();
	GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
	String controleId = "";
	private ArrayList<String> soapRes = null;
	private int dynSpnPos = 0;
	private int indipenDynSpnCount = 0;
	private int indipenDynSpnTot = 0;
	private String soapUrl = "";
	private String soapAlertMsg = "";
	private String soapValue = "";
	private Handler handlerSoap = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The message content is ignored; any message triggers the reload.
			loadFetchedData();
		}
	};
	int pos = 0;
	private DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// DatePicker months are zero-based, so January arrives as 0.
			mDay = dayOfMonth;
			mMonth = monthOfYear;
			mYear = year;
			updateDate();
		}
	};
	private String gpsString = "";
	private TextView tv_timer = null;
	private String tempImgPath = "";
	private String imgAlert = "";
	private ImageView iv = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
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
			// This is the placeholder entry for spinners that have no values yet.
			V_DUMMY_VALUES.add("Not selected");

			progDailog1 = ProgressDialog.show(ChildFormDirectReceiveActivity.this,
					"Please Wait...", "Loading Form", true);
			progDailog1.setOnDismissListener(this);
			Handler refresh = new Handler(Looper.getMainLooper());
			// Posting to the main looper lets the progress dialog show before initialPoint runs.
			// Exceptions thrown inside run() are not caught by the surrounding try, which only
			// covers the posting.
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
    public void initialPoint(){
    	int i;

		System.out.println("Properties.LANG_DATA.trim() :" + PROP.LANG_DATA.trim());
		if (PROP.LANG_DATA.trim().length() != 0) {
			PROP.LANGUAGE_MAP = new HashMap<String, String>();
			// The map lives after the first '@' as key^value entries separated by '$'. An entry
			// without '^' throws. Without '@' the map stays empty but not null. Blank LANG_DATA
			// leaves it null.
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
		GSLocHelper.setControlsAsperScreen(height, width);

		rl_main = (RelativeLayout) findViewById(R.id.rl_dynamicx);
		rl_MainFull = (RelativeLayout) findViewById(R.id.rl_dynamicx_main);


		// PROP.DATA must contain "_CF_", or indexOf returns -1 and substring throws. The static
		// field is overwritten, so running this twice cuts an already cut string. For example
		// "A|B[p*q*r_CF_s" becomes "A|B[p*q*r".
		PROP.DATA=PROP.DATA.substring(0, PROP.DATA.indexOf("_CF_"));
		
		System.out.println("data in prop::" + PROP.DATA);
		// Everything after the first "[" becomes childStr, and PROP.DATA keeps only the part
		// before it. With "A|B[p*q*r" that gives "p*q*r" and "A|B". If there is no "[", the next
		// line throws.
		childStr = PROP.DATA.substring(PROP.DATA.indexOf("[") + 1);
		PROP.DATA = PROP.DATA.substring(0, PROP.DATA.indexOf("["));
		// childStr needs at least one "*". Element 1 ("q" above) is the link name.
		linkname = childStr.split("\\*")[1];
		Helper.linkStr = childStr.split("\\*")[1];
		Helper.childStr=childStr;
		System.out.println("chldStr::" + childStr);
		System.out.println("PROP.DATA ::" + PROP.DATA);
		// At least six "|" fields are required. Field 4 must hold five "^" parts, and field 5 at
		// least three "#" parts, or the indexing below throws.
		pipeSplitp = PROP.DATA.trim().split("\\|");
		// '#' is turned into '$' so that both characters act as control separators.
		DATA = pipeSplitp[0].trim().replace('#', '$').split("\\$");
		idArr = pipeSplitp[5].split("\\#")[2].split("\\^");
		nameArr = new String[idArr.length];

		tv_header = (TextView) findViewById(R.id.tv_dynamicx_Header);
		tv_header.setText(pipeSplitp[4].split("\\^")[4]);
		Helper.headertitle=pipeSplitp[4].split("\\^")[4];
		for (i = 0; i < DATA.length; i++)
			System.out.println("DATA :::[" + i + "]:::::" + DATA[i].toString());

		tv_header = (TextView) findViewById(R.id.tv_dynamicx_Header);
		System.out.println("pipeSplitp[0]:::" + pipeSplitp[0]);
		// A first field of eight characters or fewer means there are no input controls. Data is
		// generated at once, and the controls table and button are hidden.
		if (pipeSplitp[0].trim().length() > 8) {
			addViews();
		} else {
			tbl_Controles.setVisibility(View.GONE);
			generateData();
			btn_generateData.setVisibility(View.GONE);
		}

		// Only addViews fills dynamicSpinners, so this never runs on the no-controls path.
		if (dynamicSpinners.size() > 0)
			indipenDynSpnLoad();

		GSLocHelper.setFocus(tv_header);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Debug menu entries appear only when PROP.isReal is false.
		if (!PROP.isReal) {
			menu.add(1, 1, 1, "Save".trim());
			menu.add(1, 2, 1, "Submit".trim());
			menu.add(1, 3, 1, "String".trim());
			menu.add(1, 4, 1, "Send String".trim());
		}
		return true;
	}

	@Override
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
		// The result from super is ignored and false is always returned.
		return false;
	}

	private void showString() {
		String strData = "";
		for (int i = 0; i < DATA.length; i++)
			strData += DATA[i] + "$\n\n\n";
		gsHelper.showAlertBox("String", "" + strData);
	}

boolean intialflag=true;

	public List<View> listViews=null;

	private Dialog dialogGPS = null, dialogNW = null;

	private int firstGPSFetchTime = 30;
	private int nwGPSFetchTime = 30;
	@SuppressLint("HandlerLeak")
	private Handler handlerSubmit = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// soapRes must be non-null with at least one element before this message is sent. The
			// reply is dispatched on its prefix; anything unmatched is treated as no server
			// response.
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

public boolean forExit = false;

int i = 0;
View.OnClickListener btnclick = new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		
		// The button id is used as an index into PageNamesVec, so ids must equal page positions.
		selStr = PageNamesVec.elementAt(v.getId()).toString();
		Intent i = new Intent(ChildFormDirectReceiveActivity.this,
				ChildFormSubActivity.class);
		// The child screen receives the selected page name joined to the full childStr with "*".
		i.putExtra("childStr", selStr + "*" + childStr);
		startActivity(i);

	}
};
public Vector<String> vec1Id = new Vector<String>();
public Vector<String> vec1Name = new Vector<String>();

}
