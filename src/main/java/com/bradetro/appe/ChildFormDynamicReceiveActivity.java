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

public class ChildFormDynamicReceiveActivity extends Activity implements
		View.OnClickListener, DialogInterface.OnDismissListener, AdapterView.OnItemSelectedListener,
		RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

	static final int DATE_DIALOG_ID = 1;
	private String[] DATA;
	String[] Value;
	private Dialog dialog;
	EditText et_gpsdist;
	private int mDay, mMonth, mYear;
	ProgressDialog progDial_OnGPS;
	private Button submitBtn;
	CountDownTimer waitTimer;
	TableLayout tbl_Controles, tbl_GpsDate, tbl_queryData;
	TableRow[] tr_control, tr_data;
	TableRow tr_gps, tr_trans;
	TextView[] tv_ver1, tv_ver2, tv_ver3;
	Button[] childtv;
	int startcnt = 0;
	int endcnt = 0;
	String selStr = "";
	Button btn_fromdate, btn_todate, btn_generateData;
	EditText et_fromdate, et_todate, et_test;

	String pagenameStr = "";

	String linkname = "";
	public String URL1 = "";
	ProgressDialog progDailog, progDailog1, progSoap;
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	String[] key;
	Vector<String> PageNamesVec = new Vector<String>();
	int index = 0;
	GSHelper gsHelper;
	String[] pipeSplitp = null;
	String[] mandOPArr = null;
	String[] visibleArr = null;
	String[] valueArr = null;
	String[] idArr = null;
	String[] posArr = null;
	boolean isFlag = true;
	int setPos = 0;
	int blockpos = 0, distpos = 0, munipos = 0, gppos = 0;

	String[] hashSplit = null;
	String[] commagpsSplit = {};
	String[] commadateSplit = {};
	int height = 0, width = 0;
	private List<EditText> L_ET = new ArrayList<EditText>();
	private List<CheckBox> L_CB = new ArrayList<CheckBox>();
	private List<CheckBox[]> L_CBG = new ArrayList<CheckBox[]>();
	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	private List<RadioButton> L_RB = new ArrayList<RadioButton>();
	private List<RadioGroup> L_RG = new ArrayList<RadioGroup>();
	private List<Button> L_BTN = new ArrayList<Button>();
	private TextView tv_header = null;
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
	private Vector<String> V_DUMMY_VALUES = new Vector<String>();
	private int btnDateIndex = 0;
	/**
	 * The LinkedHashMap keeps fields in insertion order.
	 */
	private HashMap<String, View> validateFields = new LinkedHashMap<String, View>();
	private int hashCount = 0;
	private Vector<CONTROL> dynamicSpinners = new Vector<CONTROL>();

	MyLocationListener myListener = null;
	Location loc = null;
	String lat = "", lang = "";
	private Dialog dialogGPS = null, dialogNW = null;
	private int firstGPSFetchTime = 30, nwGPSFetchTime = 30;

	LocationManager locationManager;

	int CAMERA_REQUEST = 8888;
	public String image_PATH = "", image_str = "";

	private boolean isGPS = false, isCamera = false;
	private String sendingString = "";
	private int XPosition = 0, YPosition = 0, MaxYPosition = 0;
	public List<View> listViews = null;

	Vector<String> VecDepends = new Vector<String>();
	private List<Spinner> L_DEPSPN = new ArrayList<Spinner>();
	HashMap<String, Integer> dependsMap = new HashMap<String, Integer>();
	LinkedHashMap<String, String> Hash_visi1 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> Hash_visi2 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> Hash_visi3 = new LinkedHashMap<String, String>();
	ImageView iv_Home;
	boolean intialflag = true;
	String[] Headers = null;
	TextView[][] tv_table = null;
	View[] v = null;
	private RelativeLayout rl_main,rl_MainFull;
	String childStr = "";
	String[] commaindexcolSplit = null;
	Vector<String> vec_adv_spinners = new Vector<String>();
	LinkedHashMap<String, String> hash_Control_DepId = new LinkedHashMap<String, String>();

	GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
	ImageView imgGpscap, s_menu;
	String controleId = "";

	private ArrayList<String> soapRes = null;
	private int dynSpnPos = 0;
	private int indipenDynSpnCount = 0;
	private int indipenDynSpnTot = 0;
	private String soapUrl = "";
	private String soapAlertMsg = "";
	private String soapValue = "";

	@SuppressLint("HandlerLeak")
	private Handler handlerSoap = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs loadFetchedData on the thread that created the handler, after the fetch posts
			// its message.
			loadFetchedData();
		}
	};

	private DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mDay = dayOfMonth;
			// DatePicker months are zero-based, so January arrives as 0.
			mMonth = monthOfYear;
			mYear = year;
			updateDate();
		}
	};

	private String gpsString = "";
	boolean gpsflag = true;
	private TextView tv_timer = null;
	private String tempImgPath = "";
	private String imgAlert = "";
	private ImageView iv = null;

	@SuppressLint("HandlerLeak")
	private Handler handlerSubmit = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			System.out.println("Responce String :" + soapRes.get(0));
			// soapRes must be filled before this message is sent. Only a "$200" prefix counts as
			// success; "$100", "$102" and "$103" each show their own alert, and anything else is
			// treated as no response.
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

	public boolean forExit = false;

	private DatePickerDialog.OnDateSetListener listener1 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mDay = dayOfMonth;
			mMonth = monthOfYear;
			mYear = year;
			updateDisplay(et_test);
		}
	};

	public Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String date = msg.getData().getString("date");
			et_test.setText(date);
		}
	};

	int i = 0;

	// Opens the selected child page, passing its name together with the child string
	View.OnClickListener btnclick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The view id is used as the index into PageNamesVec, so each child button's id must
			// equal its position in that vector.
			selStr = PageNamesVec.elementAt(view.getId()).toString();
			Intent intent = new Intent(ChildFormDynamicReceiveActivity.this, ChildFormSubActivity.class);
			// The child page receives the selected page name and the current child string joined
			// by '*'.
			intent.putExtra("childStr", selStr + "*" + childStr);
			startActivity(intent);
		}
	};

	public Vector<String> vec1Id = new Vector<String>();
	public Vector<String> vec1Name = new Vector<String>();

	// Recomputes the auto-calculated fields whose formula uses the focused field
	View.OnFocusChangeListener et_onfocusChange = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			SQLiteDatabase db = dbh.getReadableDatabase();
			for (int i = 0; i < L_ET.size(); i++) {
				if (view == L_ET.get(i)) {
					String Query = "Select * from AutoCal_TABLE where CalcPart like ?";
					// LIKE with "%tag%" matches any formula whose text contains the tag, so a tag
					// that is a prefix of another tag also matches that tag's formulas.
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
							// Operands sit at even indexes and operators at odd ones, so the loop
							// steps by two and reads the operator at a-1. Evaluation is strictly
							// left to right with no precedence: "2|+|3|*|4" gives (2+3)*4 = 20,
							// not 14. An unknown operator leaves the running value unchanged.
							for (int a = 0; a < calc.length; a++, a++) {
								Double ddl1 = getsubvalue(calc[a]);
								System.out.println("getsubvalue(calc[" + a + "])=====" + getsubvalue(calc[a]));
								if (calc.length != 1 && a != 0) {
									if (calc[a - 1].toString().trim().equals("*")) {
										ddl = ddl * ddl1;
									} else if (calc[a - 1].toString().trim().equals("+")) {
										ddl = ddl + ddl1;
									} else if (calc[a - 1].toString().trim().equals("-")) {
										ddl = ddl - ddl1;
									} else if (calc[a - 1].toString().trim().equals("/")) {
										ddl = ddl / ddl1;
									}
								} else {
									ddl = ddl1;
								}
								System.out.println("ddl==at " + a + "===" + ddl);
							}
							System.out.println("ddl===" + ddl);
							for (int j = 0; j < L_ET.size(); j++) {
								if (L_ET.get(j).getTag().toString().equalsIgnoreCase(str_edt)) {
									// Every field whose tag equals EdittextId, ignoring case, gets
									// the result with two decimals, e.g. 20 becomes "20.00". The
									// format follows the default locale.
									L_ET.get(j).setText("" + String.format("%.2f", ddl));
								}
							}
						}
					}
					// Each cursor is closed here, and the database once after the loop.
					c1.close();
				}
			}
			db.close();
		}
	};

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
		// These tables are emptied on every create, so no rows from an earlier form remain.
		dbh.deleteAllRows(getApplicationContext(), "Visible_TABLE");
		dbh.deleteAllRows(getApplicationContext(), "AdvaceSpinner_TABLE");
		dbh.deleteAllRows(getApplicationContext(), "AutoCal_TABLE");
		iv_Home = (ImageView) findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(this);
		s_menu=(ImageView)findViewById(R.id.s_menu);
		s_menu.setVisibility(View.GONE);
		gsHelper = new GSHelper(this);
		try {

			// "Not selected" is the first entry of the placeholder values.
			V_DUMMY_VALUES.add("Not selected");
			progDailog1 = ProgressDialog.show(this, "Please Wait...",
					"Loading Form", true);
			progDailog1.setOnDismissListener(this);

			// The runnable runs on the main thread after onCreate returns. The catch below covers
			// only the posting, so exceptions inside run() are not caught here.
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
		et_fromdate=new EditText(ChildFormDynamicReceiveActivity.this);
		
		System.out.println("Properties.LANG_DATA.trim() :" + PROP.LANG_DATA.trim());
		if (PROP.LANG_DATA.trim().length() != 0) {
			PROP.LANGUAGE_MAP = new HashMap<String, String>();
			if(PROP.LANG_DATA.contains("@")){
				// The map is built from the segment after the first '@'. Entries are separated by
				// '$' and written as key^value; an entry without '^' throws.
				String[] langStr = PROP.LANG_DATA.split("\\@")[1].trim().split("\\$");
				for(int i=0;i<langStr.length;i++){
					PROP.LANGUAGE_MAP.put(langStr[i].trim().split("\\^")[0], langStr[i].trim().split("\\^")[1]);
				}
			}
		}else{
			// A blank LANG_DATA leaves no language map, so readers of LANGUAGE_MAP must allow
			// null.
			PROP.LANGUAGE_MAP = null;
		}
		getScreenSize();
		System.out.println("Screen Pixels : WIDTH :"+width+"\nHEIGHT :"+height);
		GSLocHelper.setControlsAsperScreen(height, width);
		rl_main = (RelativeLayout) findViewById(R.id.rl_dynamicx);
		rl_MainFull = (RelativeLayout) findViewById(R.id.rl_dynamicx_main);
		// The steps below must run in this order. For "A|B[x*y_CF_z", cutting at "_CF_" gives
		// "A|B[x*y", childStr becomes "x*y", and PROP.DATA becomes "A|B", so linkname is "y".
		// PROP.DATA is overwritten in place, so a second call finds no "_CF_" and substring
		// throws.
		PROP.DATA = (PROP.DATA.substring(0,
				PROP.DATA.indexOf("_CF_")));
		System.out.println("data in prop::"+PROP.DATA);
		childStr = PROP.DATA.substring((PROP.DATA.indexOf("[")+1));
		PROP.DATA=PROP.DATA.substring(0,PROP.DATA.indexOf("["));
		linkname = childStr.split("\\*")[1];
		Helper.linkStr=childStr.split("\\*")[1];
		Helper.childStr =  childStr;
		System.out.println("chldStr::"+childStr);
		System.out.println("PROP.DATA ::"+PROP.DATA);
		pipeSplitp = PROP.DATA.trim().split("\\|");
		// '#' is turned into '$' so that both act as field separators.
		DATA = (pipeSplitp[0].trim()).replace('#', '$').split("\\$");
		tv_header = (TextView) findViewById(R.id.tv_dynamicx_Header);
		// pipeSplitp needs at least nine fields, since index 8 is read below. The title is the
		// fifth '^' field of field 4.
		tv_header.setText(pipeSplitp[4].split("\\^")[4]);
		Helper.headertitle=pipeSplitp[4].split("\\^")[4];
		Helper.headercol=pipeSplitp[8];
		Helper.IndexingColums=pipeSplitp[7];
		
		for (int i = 0; i < DATA.length; i++) {
			System.out.println("DATA :::[" + i + "]:::::" + DATA[i].toString());
		}
		// isFlag is true only while the views are being built here.
		isFlag = true;
		System.out.println("data 0 len::"+DATA[0].length());
		if (DATA[0].trim().length() != 0) {
			addViews();
		} else {
			tbl_Controles.setVisibility(View.GONE);
			generateData();
			btn_generateData.setVisibility(View.GONE);
		}
		isFlag = false;

		// Independent dynamic spinners are loaded only after addViews has collected them.
		if (dynamicSpinners.size() > 0)
			indipenDynSpnLoad();
		
		GSLocHelper.setFocus(tv_header);
		System.out.println("dynamicSpinners..." + dynamicSpinners.size());
		System.out.println("VecDepends..." + VecDepends.size());
		System.out.println("V_DUMMY_VALUES..." + V_DUMMY_VALUES.size());

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// These debug entries are added only when PROP.isReal is false.
		if (!PROP.isReal) {
			menu.add(1, 1, 1, "Save".trim());
			menu.add(1, 2, 1, "Submit".trim());
			menu.add(1, 3, 1, "String".trim());
			menu.add(1, 4, 1, "Send String".trim());
		}

		return true;
	}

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
		// false is returned even after an item has been handled.
		return false;
	}

	private void showString() {
		String strData = "";
		for (int i = 0; i < DATA.length; i++) {
			strData = strData + DATA[i] + "$\n\n\n";
		}
		gsHelper.showAlertBox("String", strData);
	}

}
