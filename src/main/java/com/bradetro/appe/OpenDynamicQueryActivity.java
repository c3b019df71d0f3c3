/*
 * Edits a saved query-style report design and sends it back. onCreate splits the "|"-separated
 * design from the launching intent and starts AsyncTaskRunner1 with index 2. When that reply
 * arrives, onPostExecute turns the control pairs into VecControlesData and builds the screen
 * through DynamicTables, generateTransDate and setdesignSpinner. Selecting a value in a location
 * or custom spinner refills its dependent spinners, either from raw text resources, from a cached
 * list, or through an AsyncTaskRunner3 request. The finish button reads every row back into the
 * same field layout, including the query, mandatory flags, GPS and date parts, header and fixed
 * values, and saves it with index 3. Every request reads the shared fields key, Value, METHOD,
 * URL1 and index, so each call sets them just before its runner is executed.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;
import blue.tenmin.helper.WS_PROP;
import blue.tenmin.properties.CustomeSPNQ;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import srd.gshelp.GSHelper;

/**
 * The activity is its own listener for spinner selections, clicks, checkbox changes, dialog
 * dismissals and radio group changes. Each callback below first works out which view fired, by
 * comparing it with stored references or by reading its tag.
 */
public class OpenDynamicQueryActivity extends Activity implements AdapterView.OnItemSelectedListener,
		View.OnClickListener, CompoundButton.OnCheckedChangeListener,DialogInterface.OnDismissListener,RadioGroup.OnCheckedChangeListener
{
	ImageView s_menu;
	TextView tv_FL_header;
	LinearLayout ll_main, ll_cond;
	/**
	 * Value is paired with key by index when a runner builds its request. The two arrays are
	 * therefore replaced together and must have the same length, or the request loop reads past
	 * the end of Value.
	 */
	String[] DistArr, Value;
	ArrayAdapter<String> adp_ord,adp_asc;
	Spinner spn_ord,spn_asc;
	TextView tv_title[];
	TextView tv_ord[];
	String[] inputArr = null;
	/**
	 * Holds the column names that can be chosen for the current design. After the index 2 reply,
	 * "All" is always the last entry, and SetHeaderCOl and setdesignSpinner skip that last slot
	 * when they list the real columns.
	 */
	public static String[] dynamicArr = null;
	String tableStr = "";
	String inputStr = "";
	int addcnt = 0;
	String formName = "";
	String gpsstr = "";
	private int mYear,  mDay;
	String TableColumns = "",ReportView = "";
	boolean gpsFlagdelete = false,dateFlagdelete = false,inGPSFlag=false;
	String[] Headers = { "        " ,"Table Column","Input Column","Condition" };
	Button btn_finish;
	TableLayout tbl_Controles,tbl_date;
	TableRow tr_,tr_gps,tr_gpscond,tr_trans; 
	/**
	 * tr_control holds one row per control. In a row built from a real control, child 2 is a
	 * LinearLayout whose first child is the input view; the finish code, the click handler and the
	 * Visible checks all reach the value through that path.
	 */
	TableRow[] tr_main,tr_col,tr_cond,tr_control,tr_ord;
	TextView[] tv_tablecol,tv_inputcol;
	EditText[] et_label;
	ImageView[] img_addControle;
	ImageView[] imgDelete;
	ImageView imgGpsDelete,imgdateDelete;
	String[] visi_con ={"AND","OR"};
	/**
	 * Operators offered in each condition row. visi_Select1 adds "between" and is used only for
	 * txtbox controls. The chosen text is copied into the query exactly as it is shown.
	 */
	String[] visi_Select ={"=","!=",">",">=","<","=<","like","%","in"};
	String[] visi_Select1 ={"=","!=",">",">=","<","=<","like","%","in","between"};
	Vector<String> addvalueVec = new Vector<String>();
	/**
	 * URL1, NAMESPACE, METHOD, key, Value and index together describe the next SOAP request. Both
	 * runners read them on their background thread, so the code assigns them just before it calls
	 * execute.
	 */
	public String URL1="", NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	Vector<String> PageNamesVec = new Vector<String>();
	String[] key;
	/**
	 * Picks the branch of AsyncTaskRunner1.onPostExecute: 1 reads a list of page names, 2 loads a
	 * design, and 3 checks the result of a save.
	 */
	int index = 0;
	/**
	 * Each VecControlesData entry is a label part, then "$", then a control part; both parts are
	 * "^"-separated field lists. In the control part, field 0 is the id, 3 the type, 4 the text
	 * and 5 the items or the parent id. selControlesData gets the same entries when a design
	 * loads, and VecControleNames gets the control ids.
	 */
	Vector<String> selControlesData = new Vector<String>();
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();
	/**
	 * Controlecount is the number of rows DynamicTables builds, and it must equal
	 * VecControlesData.size(). ctrl_i is that method's loop index; its current value is also used
	 * as a tag by generateOrderBy and generateTransDate.
	 */
	int Controlecount=0, ctrl_i=0;
	int controlewidth = 0,controleheight = 0;

	int distcount=0;
	int Blockcount=0;
	int Gpcount=0;
	int Villagecount=0;
	int municount=0;
	String DependentID="";
	/**
	 * Counts, for each parent id (field 5 of a control part), how many loaded controls name it.
	 * The delete handler uses this count to refuse deleting a custom spinner that other controls
	 * still depend on.
	 */
	private LinkedHashMap<String, Integer> dependentmap = new LinkedHashMap<String,Integer>();
	
	/**
	 * Index-aligned with L_SPN: entry j is the id list for spinner j, read at the selected
	 * position to turn a shown name into its id. Both lists are cleared together before
	 * DynamicTables runs, because getView appends to both for every spinner it builds.
	 */
	private List<Vector<String>> L_SPN_IDS=new ArrayList<Vector<String>>();
	/**
	 * An empty id list, installed whenever a dependent spinner is reset to the
	 * PROP.F_SPN_DUMMY_VALUE list.
	 */
	private Vector<String>V_DUMMY_VALUES=new Vector<String>();
	/**
	 * All spinners that getView builds for custom and location controls, in row order.
	 */
	private List<Spinner> L_SPN=new ArrayList<Spinner>();
	/**
	 * VecDepends and L_DEPSPN are index-aligned: entry i holds the parent tag and the dependent
	 * spinner for one dependent location control. The cascade code finds dependents by matching
	 * the selected spinner's tag against VecDepends.
	 */
	Vector<String> VecDepends = new Vector<String>();
	private List<Spinner> L_DEPSPN=new ArrayList<Spinner>();
	/**
	 * Number of dependent location spinners for each parent tag. getView rebuilds it, and it is
	 * cleared together with the other spinner lists.
	 */
	HashMap<String, Integer> dependsMap=new HashMap<String, Integer>();
	/**
	 * True while a design is loading or rows are being rebuilt. onItemSelected and
	 * onCheckedChanged skip their cascade and validation work while it is set. This matters
	 * because DynamicTables checks each new Visible box, and that call fires the checkbox
	 * listener.
	 */
	boolean isFlag=false;
	
	/**
	 * Static fields. SetHeaderCOl fills the header spinner and the index column selector from the
	 * chosen display columns, and indexcolArr keeps the index column choices without the leading
	 * "Select".
	 */
	public static Spinner spn_headercol;
	public static ArrayAdapter<String> adp_headercol;
	public static LinearLayout ll_headercol,ll_indexcol;
	public static TableRow tr_indexcol;
	public static QueryMultiSelectSpinner spn_indexcolumns;
	public static String[] indexcolArr=null;
	/**
	 * Written into the saved design after the mandatory, GPS, header and value parts. It starts as
	 * "Vertical" and changes only in the radio group callback.
	 */
	String tableFormat="";
	String childSetStr="", childnameStr="";
	
	/**
	 * Version sent with the save: one more than the Version extra received in the intent.
	 */
	int updatevertion=0;  
    int height=0,width=0;
    Boolean inFlag=false; 
    /**
     * distpos holds the municipality line chosen with the district, and blockpos the ward column
     * chosen with the municipality. The ward lookup therefore relies on a district having been
     * picked first.
     */
    int distpos,blockpos,gppos,munipos;
    /**
     * Fields of the intent's design, split on "|": 0 controls, 1 query, 2 mandatory flags, 3 GPS
     * and date, 4 header, 5 fixed values, 6 table format, 7 index columns, 8 header column. The
     * finish button writes the fields in this same order.
     */
    String[] pipedesignSplit=null;
    String pagename="";
    /**
     * Display columns read from the saved query by setdesignSpinner, or just "All" when that query
     * selected everything with *.
     */
    String[] opencol = null;
    
    /**
     * Reads the design, version and form name from the intent and builds the fixed parts of the
     * screen. It then requests the saved design from the server; the condition rows are built only
     * when that reply arrives.
     */
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Must come before setContentView, because a window feature cannot be requested once the
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		gsHelper = new GSHelper(this);
		
		System.out.println("user id:::"+PROP.USER.UID);
		String DesignFormat=this.getIntent().getStringExtra("DesignFormat");
		// A missing or non-numeric Version extra makes parseInt throw here, and the activity fails
		// to start.
		updatevertion=Integer.parseInt(this.getIntent().getStringExtra("Version"))+1;
		System.out.println("updatevertion==="+updatevertion);
		formName=this.getIntent().getStringExtra("formname");
		
		System.out.println("DesignFormat==="+DesignFormat);
		// The design needs at least nine "|" fields: index 1 is used straight away, and indexes 3,
		// 4, 7 and 8 are read later while the screen is built.
		pipedesignSplit=DesignFormat.split("\\|");
		
		// Table name without the user prefix. For example, a query "Select a From u1_sales" gives
		// "sales". This name is sent to getdesigndetails and used in the rebuilt query.
		pagename=getPageName(pipedesignSplit[1]);
		
		
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		// Today's date fills mYear, mMonth and mDay. The date fields show it until a picker
		// changes these values.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		setContentView(R.layout.wizard);
		getScreenSize();
		s_menu = (ImageView) findViewById(R.id.s_menu);
		s_menu.setOnClickListener(this);
		s_menu.setVisibility(View.GONE);

		tv_FL_header = (TextView) findViewById(R.id.tv_FL_header);
		tv_FL_header.setText(formName);

		ll_main = (LinearLayout) findViewById(R.id.ll_main);
		ll_indexcol=(LinearLayout)findViewById(R.id.ll_indexcol);
		tbl_Controles = (TableLayout) findViewById(R.id.tbl_Controles);
		ll_cond = (LinearLayout) findViewById(R.id.ll_cond);
		tbl_date = (TableLayout) findViewById(R.id.tbl_date);
		
		tableFormat="Vertical";
		
		ll_headercol = (LinearLayout) findViewById(R.id.ll_headercol);
		spn_headercol =(Spinner) findViewById(R.id.spn_headercol);
		adp_headercol= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		adp_headercol.add("Select");
		adp_headercol.setDropDownViewResource(android.R.layout.simple_list_item_1);
		spn_headercol.setAdapter(adp_headercol);
			
		
		btn_finish = (Button) findViewById(R.id.btn_finish);
		btn_finish.setOnClickListener(this);

		// generateMain creates spn_columns and generateIndexcol creates spn_indexcolumns. Both
		// must exist before the design reply arrives, because onPostExecute and SetHeaderCOl fill
		// them.
		generateMain();
		
		generateIndexcol();
		
		et_heading = (EditText) findViewById(R.id.et_heading);
		// Each inserted chunk must contain only letters, digits and spaces, or it is dropped
		// whole; pasting "Sales-2" therefore inserts nothing. The length filter caps the heading
		// at 90 characters.
		et_heading.setFilters(new InputFilter[] { new InputFilter() {
			public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
				return (src.equals("") || (src.toString().matches("[a-zA-Z0-9 ]+")) ? src: "");
			}
		}, new InputFilter.LengthFilter(90)});
		// Returning false leaves the platform's default long-press handling in place.
		et_heading.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});
		et_heading.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			// Uppercases a leading lowercase letter and moves the cursor to the end. setText fires
			// this watcher again, but by then the first letter already differs from its lowercase
			// form, so the check fails and no further rewrite happens. A leading digit is left
			// alone.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (et_heading.getText().length() > 0) {
					if (!Character.isDigit(et_heading.getText().charAt(0))) {
						String st = et_heading.getText().toString().substring(0, 1).toUpperCase();
						String ets = st + et_heading.getText().toString().substring(1);
						if (et_heading.getText().toString().substring(0, 1).equals(st.toLowerCase())) {
							et_heading.setText(ets);
							et_heading.setSelection(et_heading.getText().length());
						}
					}
				}
			}
		});

		
		// Field 4 of the saved header part is the heading text; it is the same slot that the
		// finish button writes into head.
		et_heading.setText(pipedesignSplit[4].split("\\^")[4]);
		URL1 = getString(R.string.WebRequestURL);
		METHOD = "getdesigndetails";
		NAMESPACE = "http://tempuri.org/";
		// Asks for the saved design of this page under the current user. Setting index to 2 sends
		// the reply to the design loader.
		key = new String[] {"Userid","pagename"};
		Value = new String[] {PROP.USER.UID,pagename};
		index = 2;
		// Dismissed in AsyncTaskRunner1.onPostExecute, on both its normal path and its exception
		// path.
		progDailog = ProgressDialog.show(OpenDynamicQueryActivity.this,"Information.!", "Please Wait Loading design from Server..",true);
		AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
		Proprunner.execute();
	}

	/**
	 * Shared by the load and save requests. Each request assigns a new dialog before its runner
	 * starts.
	 */
	ProgressDialog progDailog;

	/**
	 * Adds two bordered containers to ll_main. The second holds the Final Display Columns title
	 * and spn_columns, whose items are set once the design loads. adp_visi is prepared here but is
	 * filled only by the index 1 reply.
	 */
	public void generateMain() {

		tv_title = new TextView[2];
		LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		llparams.gravity = Gravity.LEFT;

		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		lblparams.gravity = Gravity.LEFT;
		TableRow.LayoutParams spnparams = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		spnparams.gravity = Gravity.LEFT;

		LinearLayout ll_tr1 = new LinearLayout(this);
		ll_tr1.setOrientation(LinearLayout.VERTICAL);
		ll_tr1.setBackgroundResource(R.drawable.dynamic_table3);
		ll_tr1.setLayoutParams(llparams);

		tv_title[0] = new TextView(this);
		tv_title[0].setLayoutParams(lblparams);
		tv_title[0].setText("Table");
		tv_title[0].setTextSize(18);
		tv_title[0].setPadding(10, 0, 10, 0);
	

		LinearLayout ll_spn1 = new LinearLayout(this);
		ll_spn1.setOrientation(LinearLayout.VERTICAL);
		ll_spn1.setBackgroundResource(R.drawable.dynamic_table3);
		ll_spn1.setLayoutParams(llparams);

		
		adp_visi = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		adp_visi.add("Select");
		adp_visi.setDropDownViewResource(android.R.layout.simple_list_item_1);
		

		ll_tr1.addView(tv_title[0]);
	

		LinearLayout ll_spn2 = new LinearLayout(this);
		ll_spn2.setOrientation(LinearLayout.VERTICAL);
		ll_spn2.setBackgroundResource(R.drawable.dynamic_table3);

		tv_title[0] = new TextView(this);
		tv_title[0].setLayoutParams(lblparams);
		tv_title[0].setTextSize(18);
		tv_title[0].setPadding(10, 0, 10, 0);
		tv_title[0].setText(pagename.toUpperCase());

		tv_title[1] = new TextView(this);
		tv_title[1].setLayoutParams(lblparams);
		tv_title[1].setText("Final Display Columns");
		tv_title[1].setTextSize(18);
		tv_title[1].setPadding(10, 0, 10, 0);
		
		spn_columns = new QueryMultiSelectSpinner(this, 3);
		spn_columns.setLayoutParams(spnparams);
	
		ll_spn2.addView(tv_title[1]);
		ll_spn2.addView(spn_columns);
	
		ll_main.addView(ll_spn1);
		ll_main.addView(ll_spn2);
		
		
	}
	Spinner spn_selectCondDate;
	QueryMultiSelectSpinner spn_columns;
	ToggleButton toggletrans,toggletransGps;
	ArrayAdapter<String> adp_visi;
	/**
	 * Handles spinner selections in three ways. A parent of a custom spinner refills its child.
	 * The date condition spinner switches between one date field and two. Location spinners refill
	 * their dependents from raw text resources. When no values are found, a dependent is reset to
	 * the PROP.F_SPN_DUMMY_VALUE list.
	 */
	@Override
	public void onItemSelected(AdapterView<?> spn, View view, int pos, long id) {

		// While intialflag is set, only spinners whose tag is a key of hash_Control_DepId are
		// handled, that is, parents of a CustomeComboBox, and the date condition. The geographic
		// cascade handling below runs only when it is cleared.
		if(intialflag && spn != spn_selectCondDate)
		{
			// A key of hash_Control_DepId is a parent tag, and its value is the tag of the custom
			// spinner that depends on it. Any other spinner falls through here with nothing done.
			if (hash_Control_DepId.containsKey(spn.getTag().toString())) 
			{
				if (pos != 0) 
				{
					String SpnID="";
					int j;
					// Finds the parent in L_SPN so its id can be read at the same position in
					// L_SPN_IDS. If the parent is not found, SpnID stays empty.
					for(j=0;j<L_SPN.size();j++)
	              	 {
	              		 if(L_SPN.get(j)==spn)
	              		 {	              			
	              			SpnID=L_SPN_IDS.get(j).elementAt(pos);
	              			break;	              			
	              		 }
	              	 }
					
					System.out.println("GSLocHelper.hash_cust_spnNames==="+GSLocHelper.hash_cust_spnNames);
					System.out.println("hash_Control_DepId======"+hash_Control_DepId);
					
					// values of the dependent spinner are already cached: filter them by the selected id
					if (GSLocHelper.hash_cust_spnNames.containsKey(hash_Control_DepId.get(spn.getTag().toString()))) 
					{
						Vector<String> tempids = new Vector<String>();
						Vector<String> tempnames = new Vector<String>();
						
						Vector<String> tempVec = GSLocHelper.hash_cust_spnIds.get(hash_Control_DepId.get(spn.getTag().toString()));
						Vector<String> tempVec1 = GSLocHelper.hash_cust_spnNames.get(hash_Control_DepId.get(spn.getTag().toString()));
						tempnames.add("Select");
						tempids.add("Select");
						// Keeps the cached child ids that start with the parent id. For example,
						// parent id "12" keeps "1201" and "1210" but not "1305". Names are taken
						// at the same indexes, so the cached id and name vectors must line up.
						for (int i = 0; i < tempVec.size(); i++) 
						{
							if (tempVec.elementAt(i).startsWith(SpnID)) 
							{
								tempids.add(tempVec.elementAt(i));
								tempnames.add(tempVec1.elementAt(i));
							}
						}
						if (tempids.size() > 0) 
						{
							ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,tempnames);
							adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							// Every spinner tagged with the child id gets the filtered list. Its
							// id list is replaced in the same slot, so names and ids stay aligned.
							for (j = 0; j < L_SPN.size(); j++) 
							{
								if (L_SPN.get(j).getTag().toString().equals(hash_Control_DepId.get(spn.getTag().toString()))) 
								{
									L_SPN.get(j).setAdapter(adp);
									L_SPN_IDS.set(j, tempids);
								}
							}
						}
					}	
					else
					{
						 // No cached list exists for the child yet, so its values are requested
						 // from the server. The request fields are set for each matching control,
						 // and AsyncTaskRunner3 caches the reply and fills the child.
						 String SId=hash_Control_DepId.get(spn.getTag().toString());
              		
		                    for(int i=0;i<VecControlesData.size();i++)
		                  	{
		                  		 String constr=VecControlesData.elementAt(i).split("\\$")[1];
		                  		 if(constr.split("\\^")[0].equalsIgnoreCase(SId))
		                  		 {
		                  			 // AsyncTaskRunner3 reads controleId after its call, so
		                  			 // controleId must hold the parent tag before execute runs.
		                  			 controleId=spn.getTag().toString();
		                  			 URL1 = getString(R.string.WebRequestURL);
			     					 URL1=WS_PROP.IP + "service/webrequest.asmx";
			     					 NAMESPACE = "http://tempuri.org/";
			     					 METHOD = "getDependentDyamicData";
			     					 key = new String[] {"ControlName","sltvalue", "UserID" };	
			     					// ControlName is "DC_" followed by field 4 of the child
			     					// control; sltvalue is the parent's selected id.
			     					String[] keyArr={"DC_"+constr.split("\\^")[4],SpnID,PROP.USER.UID};
			     					Value=keyArr;
		                			 AsyncTaskRunner3 Proprunner3 = new AsyncTaskRunner3();
			     					 Proprunner3.execute();
		                  		 }
		                  	}                 
					}
				 }
		   else
		   {
			   System.out.println("L_SPN==="+L_SPN.size());
			   System.out.println("L_SPN_IDS==="+L_SPN_IDS.size());
			   
			   // The parent is back on "Select": a child that has a cached list is reset to the
			   // PROP.F_SPN_DUMMY_VALUE list with an empty id list.
			   if (GSLocHelper.hash_cust_spnNames.containsKey(hash_Control_DepId.get(spn.getTag().toString())))
			   {
				   ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,PROP.F_SPN_DUMMY_VALUE);
					adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					for (int j = 0; j < L_SPN.size(); j++) {
						if (L_SPN.get(j).getTag().toString().equals(hash_Control_DepId.get(spn.getTag().toString()))) {
							L_SPN.get(j).setAdapter(adp);
							L_SPN_IDS.set(j, V_DUMMY_VALUES);
						}
					}
			   } 
		   }										
		}

		} else {
			// Date condition spinner. Position 0 is " = " with one date field; position 1 is
			// Between with a from field and a to field. ll_from is emptied and rebuilt to match.
			if (spn == spn_selectCondDate) {
				if (pos == 0) 
				{
					ll_from.removeAllViews();
					et_fromdate = new EditText(this);
					et_fromdate.setHint("MM/DD/YYYY");
					updateDisplay(et_fromdate);
					// The padded date written by updateDisplay is replaced at once by an unpadded
					// month/day/year. For example, month index 2 and day 5 give "3/5/" followed by
					// the year.
					et_fromdate.setText(((mMonth + 1) + "/" + mDay + "/" + mYear));
					et_fromdate.setOnClickListener(this);
					ll_from.addView(et_fromdate);
				} 
				else
				{
					ll_from.removeAllViews();
					TextView tv=new TextView(this);
					tv.setText("From Date");
					tv.setTextSize(10);
					
					TextView tv1=new TextView(this);
					tv1.setText("To Date");
					tv1.setTextSize(10);
					
					et_fromdate = new EditText(this);
					et_fromdate.setHint("MM/DD/YYYY");
					updateDisplay(et_fromdate);
					et_fromdate.setText(((mMonth + 1) + "/" + mDay + "/" + mYear));
					et_fromdate.setOnClickListener(this);
					
					et_todate = new EditText(this);
					et_todate.setHint("MM/DD/YYYY");
					updateDisplay(et_todate);
					et_todate.setText(((mMonth + 1) + "/" + mDay + "/" + mYear));
					et_todate.setOnClickListener(this);

					ll_from.addView(tv);
					ll_from.addView(et_fromdate);
					
					ll_from.addView(tv1);
					ll_from.addView(et_todate);
				}
			} 
			else
			{
				System.out.println("isflag...."+isFlag);
				// Skipped while isFlag is set, so building the rows does not trigger lookups.
				if(!isFlag)
				{
					// When a location parent goes back to "Select", every spinner whose tag
					// contains the recorded dependent tag is reset. This happens only when the
					// parent tag starts with one of the listed prefixes, so a district parent is
					// not reset here.
					if(pos==0)
					{
						for(int i=0;i<VecDepends.size();i++)
		                    {
		                  	   if(VecDepends.elementAt(i).toString().equals(spn.getTag().toString()))
		                  	   {
		                  		if((VecDepends.elementAt(i).toString().startsWith("custblock")) ||
		                  		(VecDepends.elementAt(i).toString().startsWith("custgp")) ||
		                  		(VecDepends.elementAt(i).toString().startsWith("custvillage")) || 
		                  		(VecDepends.elementAt(i).toString().startsWith("custhab")) ||
		                  		(VecDepends.elementAt(i).toString().startsWith("custmuni")) ||
		                  		(VecDepends.elementAt(i).toString().startsWith("custward")))
		                        {
		                  		  ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,PROP.F_SPN_DUMMY_VALUE);
		                  		    adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		                  		    for(int j=0;j<L_SPN.size();j++)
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
					else
					{					
					// Refills each dependent registered under the selected spinner's tag. The
					// lookup used depends on the prefix of the parent tag.
					for(int i=0;i<VecDepends.size();i++)
					{
					     if(VecDepends.elementAt(i).toString().equals(spn.getTag().toString()))
					     {
					    	 // For a district parent, ids are read at the position minus one. The
					    	 // lists built below start with a "Select" slot, so they are read at
					    	 // the position itself.
					    	 if(VecDepends.elementAt(i).toString().startsWith("custdistrict"))
					    	 {
					    		   Vector<String>Vecs=new Vector<String>();
					    		   Vector<String> VecsId=new Vector<String>();
					    	       String Bloackstr="",DistID="";
					    	       if(L_DEPSPN.get(i).getTag().toString().startsWith("custblock"))
					    	       {
					    		 		System.out.println("size..."+L_SPN_IDS.size());
					    		 		for(int i1=0;i1<L_SPN.size();i1++)
					    		 		{
					    		 			if(L_SPN.get(i1)==spn)
					    		 			{
					    		 				System.out.println("i..."+i);
					    		 				DistID=L_SPN_IDS.get(i1).elementAt(pos-1 );
					    		 				break;
					    		 			}
					    		 		}
					    		 		System.out.println("DistID==in dist==="+DistID);
					    		 		// Each master_mandal line starts with a district id. The
					    		 		// text between the first "^" and the last "$" is a "|"
					    		 		// list of id-name pairs; for example,
					    		 		// "7^11-North|12-South$" gives the names North and South
					    		 		// with the ids 11 and 12. Lines are matched by prefix
					    		 		// only.
					    		 		String[] Bloackstr1 = Helper.readTxt(this,R.raw.master_mandal).trim().split("\n");
					    		 		for (int x = 0; x < Bloackstr1.length; x++) 
					    		 		{
					    		 			if (Bloackstr1[x].startsWith(DistID)) 
					    		 			{
					    		 				Bloackstr = Bloackstr1[x]
					    		 						.substring(
					    		 								Bloackstr1[x]
					    		 										.indexOf("^") + 1,
					    		 								Bloackstr1[x]
					    		 										.lastIndexOf("$"));
					    		 				break;
					    		 			}

					    		 		}
					    		 		System.out.println("Bloackstr==in dist==="+Bloackstr);
					    		 		String[] BloackArr=Bloackstr.split("\\|");
					    		 		Vecs.add("Select");
					    		 		VecsId.add("Select");
					    		 		for(int j1=0;j1<BloackArr.length;j1++)
					    		 		{
					    		 			Vecs.add(BloackArr[j1].substring(BloackArr[j1].indexOf("-")+1));
					    		 			VecsId.add(BloackArr[j1].substring(0, BloackArr[j1].indexOf("-")));
					    		 		}
					    	       }
					    	       else if(L_DEPSPN.get(i).getTag().toString().startsWith("custmuni"))
					    	       {					    	    	   
					   					// Municipal lines are chosen by position, not by id:
					   					// district position 3 reads line index 2. That index is
					   					// kept in distpos for the later ward lookup.
					   					Bloackstr = Helper.readTxt(this,R.raw.municipal_ap).trim().split("\n")[pos-1];
					   					distpos=pos-1;
					    		    	String[] BloackArr=Bloackstr.split("\\|");
										Vecs.add("Select");
										VecsId.add("Select");
										for(int j=0;j<BloackArr.length;j++)
										{
											 // Each entry is a three-character id followed by the
											 // name. For example, "101Town" gives the id "101" and
											 // the name "Town".
											 Vecs.add(BloackArr[j].substring(3));
											 VecsId.add(BloackArr[j].substring(0,3));	
										}
					    	    	   
					    	       }
					    			  // The new list goes to every spinner whose tag contains the
					    			  // dependent tag, and that spinner's id list is replaced in
					    			  // the same slot.
					    			  ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,Vecs);
					                  		    adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					                  		    for(int j=0;j<L_SPN.size();j++)
					                  		    {
					                  		        if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
					                  		        {
						                  		        	L_SPN.get(j).setAdapter(adp);
						                  		        	L_SPN_IDS.set(j, VecsId);
						                  		     }
					                  		     }
					    	 }
					    	 else if(VecDepends.elementAt(i).toString().startsWith("custblock"))
					    	 {					    	       
								String Bloackstr = "";
								String DistID="";
								String blockId="";
								String GPstr="";
								// Finds the L_DEPSPN entry j whose tag matches the selected block
								// spinner. It then reads the district id from the L_SPN and
								// L_SPN_IDS entries at that same index j, one before that
								// spinner's position.
								for(int j=0;j<L_DEPSPN.size();j++)
								{
								    for(int k=0;k<L_SPN.size();k++)
								     {
									        if((L_SPN.get(k)==spn)&&(L_DEPSPN.get(j).getTag().toString().equals(L_SPN.get(k).getTag().toString())))
									        {
												DistID=L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition()-1 );
												System.out.println("DistID====in block==="+DistID);
												break;
									        }
								     }
								}
								System.out.println("DistID==="+DistID);
					    		
								String[] Bloackstr1 = Helper.readTxt(this,
										R.raw.master_gp).trim().split("\n");
								for (int x = 0; x < Bloackstr1.length; x++) {
									// The "^" after the id stops "1" from matching a line that
									// starts with "12".
									if (Bloackstr1[x].startsWith(DistID+"^")) {
										Bloackstr = Bloackstr1[x].substring(
												Bloackstr1[x].indexOf("^") + 1,
												Bloackstr1[x].lastIndexOf("$"));
										break;
									}

								}
								// Block groups are separated by "#". The group that starts with
								// the selected block id plus "*" holds that block's "|" list of
								// id-name pairs, for example "31*401-Ash|402-Elm".
								String[] GPstr1 = Bloackstr.split("\\#");
									for (int j=0;j<L_SPN.size();j++)
									{
										if (L_SPN.get(j)==spn) 
										{
											// Block lists built here start with "Select", so the
											// block id is read at the position itself.
											blockId = L_SPN_IDS.get(j).elementAt(pos);
											break;
										}
									}
									System.out.println("blockId======="+blockId);
									for (int x = 0; x < GPstr1.length; x++)
									{
										if (GPstr1[x].startsWith(blockId + "*")) 
										{
											GPstr = GPstr1[x].substring(
													GPstr1[x].indexOf("*") + 1);
											break;
										}
									}
							
		 	               		System.out.println("GPstr-----------"+GPstr);
								// If no group matched, GPstr stays empty and the dependents get
								// the PROP.F_SPN_DUMMY_VALUE list instead.
								if (GPstr.length() != 0)
								{
									String[] gpArr = GPstr.split("\\|");									
									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();
									Vecs.add("Select");
									VecsId.add("Select");
									System.out.println("gpArr..........."+gpArr);
									for (int j = 0; j < gpArr.length; j++) {
										Vecs.add(gpArr[j].substring(gpArr[j]
												.indexOf("-") + 1));
										VecsId.add(gpArr[j].substring(0, gpArr[j]
												.indexOf("-")));
									}
									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
										for (int j = 0; j < L_SPN.size(); j++) 
										{	if (L_SPN.get(j).getTag().toString()
												.contains(
														L_DEPSPN.get(i).getTag()
																.toString())) 
										{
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
										for (int j = 0; j < L_SPN.size(); j++) 
										{if (L_SPN.get(j).getTag().toString()
												.contains(
														L_DEPSPN.get(i).getTag()
																.toString())) 
										 {
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j,V_DUMMY_VALUES);
										 }
										}								
								}
					    	 
					     }

					    else if(VecDepends.elementAt(i).toString().startsWith("custgp"))
						   {
					    	    // GP parent. master_village nests district, block and GP, for
					    	    // example "7^31*401!9001-Oak|9002-Pine@402!...#32*...$". Block
					    	    // groups split on "#", GP groups on "@", and the village list
					    	    // follows "!".
					    	    String[] Bloackstr1 = null; 
								String [] GPstr1 = null;
								
								String DistID = "";
								String blockId="";
								String GPID="";
								String data="";
								
								for(int x=0;x<L_SPN.size();x++)
								{
									System.out.println("GPID......"+GPID);
									if(L_SPN.get(x)==spn)
									{								
										// The GP list starts with "Select", so GPID is read at the
										// position itself.
										GPID= L_SPN_IDS.get(x).elementAt(pos);
										break;
									}
								}
								
								// Climbs the chain. The L_DEPSPN slot j of the selected spinner
								// gives the block id from the L_SPN entry at the same index j. The
								// entry k whose dependent is that spinner gives the district id,
								// one before its position.
								for(int j=0;j<L_DEPSPN.size();j++)
								{
									if(L_DEPSPN.get(j)==spn)
									{										
										blockId=L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition() );
										System.out.println("blockId........"+blockId);
										for(int k=0;k<L_DEPSPN.size();k++)
										{
											if(L_DEPSPN.get(k)==L_SPN.get(j))
											{
												DistID=L_SPN_IDS.get(k).elementAt(L_SPN.get(k).getSelectedItemPosition()-1 );
												System.out.println("DistID............"+DistID);
												break;
											}
										}										
									}									
								}	
								
							    String[] villagestr1 = Helper.readTxt(this,R.raw.master_village).trim().split("\n");
							    for(int x=0;x<villagestr1.length;x++)
							    {
							    	if (villagestr1[x].startsWith(DistID)) 
									{
							    		villagestr1[x]= villagestr1[x].substring(villagestr1[x].indexOf("^") + 1,
												villagestr1[x].lastIndexOf("$"));
					  					 GPstr1=villagestr1[x].split("\\#");					  			    
					  					break;
									}
							    }
					  			for (int y = 0; y < GPstr1.length; y++) 
								{
					  				if (GPstr1[y].startsWith(blockId)) 
									{ 
					  					GPstr1[y]= GPstr1[y].substring(GPstr1[y].indexOf(
									               "*") + 1);
					 					Bloackstr1= GPstr1[y].split("\\@");
					  			
					  					break;
									}
								}
					  			System.out.println("Bloackstr1......."+Bloackstr1);
					  			 for (int z = 0; z < Bloackstr1.length; z++) 
									{
					  				 if (Bloackstr1[z].startsWith(GPID)) 
										{						
					  					 data = Bloackstr1[z].substring(Bloackstr1[z].indexOf("!") + 1);
					  					 break;
										}
									}
							    
		 	               		// An empty village list resets the dependents to the
		 	               		// PROP.F_SPN_DUMMY_VALUE list.
		 	               		if (data.length() != 0)
								{
									String[] villArr = data.split("\\|");									
									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();
									Vecs.add("Select");
									VecsId.add("Select");
									for (int j = 0; j < villArr.length; j++) {
										Vecs.add(villArr[j].substring(villArr[j]
												.indexOf("-") + 1));
										VecsId.add(villArr[j].substring(0, villArr[j]
												.indexOf("-")));
									}
									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
										for (int j = 0; j < L_SPN.size(); j++) 
										{	
											if (L_SPN.get(j).getTag().toString()
												.contains(
														L_DEPSPN.get(i).getTag()
																.toString())) 
										    {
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
										for (int j = 0; j < L_SPN.size(); j++) 
										{if (L_SPN.get(j).getTag().toString()
												.contains(
														L_DEPSPN.get(i).getTag()
																.toString())) 
										 {
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j,V_DUMMY_VALUES);
										 }
										}							
								}		
						   }
					
					    else if(VecDepends.elementAt(i).toString().startsWith("custvillage"))
						   {
					    	  // Village parent. master_habitation adds one more level:
					    	  // "district^block*gp!village&hab-list%village&...@gp!...#block*...$".
					    	  // Villages split on "%", and the habitation list follows "&".
					    	  String[] Bloackstr1 = null; 
								String [] GPstr1 = null;
								String [] villagestr1 = null;
								String DistID = "";
								String blockId="";
								String GPID="";
								String VillageID="";
								String habstr="";
								
								for(int x=0;x<L_SPN.size();x++)
								{
									if(L_SPN.get(x)==spn)
									{								
										VillageID= L_SPN_IDS.get(x).elementAt(pos);
										break;
									}
								}
								
								// Three nested searches climb from the village spinner to its GP,
								// block and district spinners. GP and block ids are read at the
								// position, and the district id one before it.
								for(int j=0;j<L_DEPSPN.size();j++)
								{
									if(L_DEPSPN.get(j)==spn)
									{										
										GPID=L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition() );
										System.out.println("GPID........"+GPID);
										for(int k=0;k<L_DEPSPN.size();k++)
										{
											if(L_DEPSPN.get(k)==L_SPN.get(j))
											{
												blockId=L_SPN_IDS.get(k).elementAt(L_SPN.get(k).getSelectedItemPosition() );
												System.out.println("blockId............"+blockId);
												for(int l=0;l<L_DEPSPN.size();l++)
												{
													if(L_DEPSPN.get(l)==L_SPN.get(k))
													{
														DistID=L_SPN_IDS.get(l).elementAt(L_SPN.get(l).getSelectedItemPosition() -1);
														System.out.println("DistID............"+DistID);
													}
												}											
												
											}
										}
										
										
									}									
								}	
								String[] Diststr1 = Helper.readTxt(this,R.raw.master_habitation).trim().split("\n");
							    for(int x=0;x<Diststr1.length;x++)
							    {
							    	if (Diststr1[x].startsWith(DistID)) 
									{
							    		Diststr1[x]= Diststr1[x].substring(Diststr1[x].indexOf("^") + 1,
							    				Diststr1[x].lastIndexOf("$"));
					  					 Bloackstr1=Diststr1[x].split("\\#");					  			    
					  					break;
									}
							    }
					  			for (int y = 0; y < Bloackstr1.length; y++) 
								{
					  				if (Bloackstr1[y].startsWith(blockId)) 
									{ 
					  					Bloackstr1[y]= Bloackstr1[y].substring(Bloackstr1[y].indexOf(
					  							"*") + 1);
					  					GPstr1= Bloackstr1[y].split("\\@");
					  			
					  					break;
									}
								}
					  			for (int z = 0; z < GPstr1.length; z++) 
								{
				  				 if (GPstr1[z].startsWith(GPID)) 
									{					
				  					 GPstr1[z] = GPstr1[z].substring(GPstr1[z].indexOf("!") + 1);
				  					 villagestr1=GPstr1[z].split("\\%");
				  					 break;
									}					  			    
								}
					  			for (int a = 0; a < villagestr1.length; a++) 
								{
									if (villagestr1[a].startsWith(VillageID)) 
									{
										habstr = villagestr1[a].substring(villagestr1[a].indexOf("&") + 1);
										break;
									}
				  				
								}
		 	               		if (habstr.length() != 0)
								{
									String[] habArr = habstr.split("\\|");									
									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();
									Vecs.add("Select");
									VecsId.add("Select");
									for (int j = 0; j < habArr.length; j++) {
										Vecs.add(habArr[j].substring(habArr[j]
												.indexOf("-") + 1));
										VecsId.add(habArr[j].substring(0, habArr[j]
												.indexOf("-")));
									}
									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
										for (int j = 0; j < L_SPN.size(); j++) {
										
											if (L_SPN.get(j).getTag().toString()
												.contains(
														L_DEPSPN.get(i).getTag()
																.toString())) 
											{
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
										if (L_SPN.get(j).getTag().toString()
												.contains(
														L_DEPSPN.get(i).getTag()
																.toString())) 
										{
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j,V_DUMMY_VALUES);
									    }
								    }							
								}		
						} 
					
					    else if(VecDepends.elementAt(i).toString().startsWith("custmuni"))
						{					    	       
								// Municipality parent. Line distpos of ward_ap, set when the
								// district was chosen, is split on "^" into one column per
								// municipality. Column pos-1 is a "|" list of "id$name" entries,
								// for example "5$East|6$West".
								String Bloackstr = "";
								String GPstr="";
								
									blockpos=pos-1;
					    		
								String[] Bloackstr1 = Helper.readTxt(this,R.raw.ward_ap).trim().split("\n");
								 Bloackstr=Bloackstr1[distpos];
								 GPstr=Bloackstr.split("\\^")[blockpos];
		 	               		
								if (GPstr.length() != 0)
								{
									String[] gpArr = GPstr.split("\\|");									
									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();
									Vecs.add("Select");
									VecsId.add("Select");
								
									for (int j = 0; j < gpArr.length; j++) {
										Vecs.add(gpArr[j].substring(gpArr[j]
												.indexOf("$") + 1));
										VecsId.add(gpArr[j].substring(0, gpArr[j]
												.indexOf("$")));
									}
									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);									
										for (int j = 0; j < L_SPN.size(); j++) 
									 {
											if (L_SPN.get(j).getTag().toString()
												.contains(
														L_DEPSPN.get(i).getTag()
																.toString())) 
										    {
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
										for (int j = 0; j < L_SPN.size(); j++) 
										{if (L_SPN.get(j).getTag().toString()
												.contains(
														L_DEPSPN.get(i).getTag()
																.toString())) 
										 {
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j,V_DUMMY_VALUES);
									     }
								    }							
								}		
						}  
				     }
				     System.gc();
					}
					}
				}
			}
		}
	}
	

/**
 * Takes the table name out of a query: the text after the first "from" and before "where" (or to
 * the end), lowercased, after its first "_". For example, "Select a From u1_orders Where #x" gives
 * "orders " with the trailing space kept. Without a "_", the whole slice is returned.
 */
public String getPageName(String data)
{
	String s=data.toLowerCase();
	String s1;
	if(s.trim().toLowerCase().indexOf("where")!=-1)
	{
		s1=s.substring(s.indexOf("from")+4, s.indexOf("where"));
	}
	else
	{
		s1=s.substring(s.indexOf("from")+4);
	}
	return s1.substring(s1.indexOf("_")+1);
}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
	ImageView imgGpsCapture;
	LinearLayout ll_gps,ll_from;
	CheckBox cb_gps,cb_gpsvisible,cb_transdate,cb_transdateVisible;
	EditText et_gpsmetres,et_heading;
	Spinner[] spn_selectCond;
	ToggleButton[] togglebt;
	
	/**
	 * Routes clicks. The finish button builds and sends the edited design, and the delete images
	 * hide the GPS or date rows. The GPS image starts a fix, and the date fields, including
	 * calender controls in the rows, open MyDatePicker.
	 */
	@Override
	public void onClick(View v) {
		if (v == s_menu)
		{
			childNameDialog(this);
		} 	
		else if (v == btn_finish) {
			// temp holds the chosen display columns and temp1 the chosen index columns. Both must
			// be non-empty before anything is built; otherwise a toast asks for them.
			List<String> temp = spn_columns.getSelectedStrings();
			List<String> temp1 = spn_indexcolumns.getSelectedStrings();
			if (temp.size() == 0) 
			{
				Toast.makeText(this, "Please Select Final Display Columns",Toast.LENGTH_LONG).show();
			} 
			else {
				if(temp1.size()!=0)
				{
					String setStr="",idStr="",visibleData="",posStr="";
					// One pass over the rows fills four "^" lists in row order. visibleData gets
					// the flag, setStr the shown value, idStr the value or id used in the query,
					// and posStr the spinner position.
					for(int i=0;i<cb_Visible.length;i++)
					{
						// An unchecked Visible box means the current value is stored with the
						// design. onCheckedChanged only lets a box be cleared once a value exists.
						if(!cb_Visible[i].isChecked())
						{
							visibleData+="false^";
							System.out.println("i...if....."+i);
							String[] VData=VecControlesData.elementAt(i).toString().split("\\$");
							System.out.println("values....."+VData[1].toString().trim().split("\\^")[3]);
							// Types are matched here with case-sensitive startsWith, while getView
							// ignores case. The case written in field 3 therefore decides which
							// branch reads the value.
							if((VData[1].toString().trim().split("\\^")[3].startsWith("txtbox")) ||
									(VData[1].toString().trim().split("\\^")[3].startsWith("password")) ||
									(VData[1].toString().trim().split("\\^")[3].startsWith("numarictextbox")) ||
									(VData[1].toString().trim().split("\\^")[3].startsWith("TextArea")) ||
									(VData[1].toString().trim().split("\\^")[3].startsWith("calender")))
							    {
								  // Child 2 of the row is the container built in DynamicTables,
								  // and its first child is the input view.
								  View view = (LinearLayout) tr_control[i].getChildAt(2);
								  EditText et = (EditText) ((LinearLayout) view).getChildAt(0); 
								  setStr+=et.getText().toString()+"^";
								  // With the "like" operator, "% " is appended to the query value;
								  // for example, "abc" becomes "abc% ".
								  if(spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like"))
								  {
								  idStr+=et.getText().toString()+"% ^";
								  }else
								  {	idStr+=et.getText().toString()+"^";   }
								  posStr+="0^";
							    }
							   else if((VData[1].toString().trim().split("\\^")[3].startsWith("distcombobox")) ||
										(VData[1].toString().trim().split("\\^")[3].startsWith("blockcombobox")) ||
										(VData[1].toString().trim().split("\\^")[3].startsWith("gpcombobox")) ||
										(VData[1].toString().trim().split("\\^")[3].startsWith("villagecombobox")) ||
										(VData[1].toString().trim().split("\\^")[3].startsWith("habcombobox")) ||
										(VData[1].toString().trim().split("\\^")[3].startsWith("municombobox"))|| 
										(VData[1].toString().trim().split("\\^")[3].startsWith("CustomeComboBox")))
							    {
							    	View view = (LinearLayout) tr_control[i].getChildAt(2);
								    Spinner spn = (Spinner) ((LinearLayout) view).getChildAt(0);
								    // This spinner's index in L_SPN, used to read its id list from
								    // L_SPN_IDS.
								    int si=L_SPN.indexOf(spn);
								    setStr+=spn.getSelectedItem().toString()+"^";
								   
								    if(VData[1].toString().trim().split("\\^")[3].startsWith("CustomeComboBox"))
								    {
								    	if(spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like"))
									      { 
									    	  idStr+=L_SPN_IDS.get(si).elementAt(spn.getSelectedItemPosition())+"% ^";
									      }
									    else
									      {  idStr+=L_SPN_IDS.get(si).elementAt(spn.getSelectedItemPosition())+"^"; }
								    }else
								    if(VData[1].toString().trim().split("\\^")[3].startsWith("distcombobox"))
								    {
								    	// District ids are offset by one from spinner positions,
								    	// so position 3 reads id index 2. The other location lists
								    	// have "Select" at 0 and are read at the position itself.
								    	if(spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like"))
									      { 
									    	  idStr+=L_SPN_IDS.get(si).elementAt(spn.getSelectedItemPosition()-1)+"% ^";
									      }
									    else
									      {  idStr+=L_SPN_IDS.get(si).elementAt(spn.getSelectedItemPosition()-1)+"^"; }
								    System.out.println("value in dist::"+L_SPN_IDS.get(si).elementAt(spn.getSelectedItemPosition()-1));
								    }
								    else
							        { if(spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like"))
								      { 
								      idStr+=L_SPN_IDS.get(si).elementAt(spn.getSelectedItemPosition())+"% ^";
								      }
								      else
								      {  idStr+=L_SPN_IDS.get(si).elementAt(spn.getSelectedItemPosition())+"^"; }
					                }
								    // Spinner controls record their selected position. Text, radio
								    // and check controls store 0 instead.
								    posStr+=spn.getSelectedItemPosition()+"^";
							   }
								else if((VData[1].toString().trim().split("\\^")[3].startsWith("combobox")))
								 {View view = (LinearLayout) tr_control[i].getChildAt(2);
								  Spinner spn = (Spinner) ((LinearLayout) view).getChildAt(0);
								  setStr+=spn.getSelectedItem().toString()+"^";
								  if(spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like"))
								  { 
								  idStr+=spn.getSelectedItem().toString()+"% ^";
								  }
								  else
								  {  idStr+=spn.getSelectedItem().toString()+"^"; }
								  posStr+=spn.getSelectedItemPosition()+"^";
								 }
								else if(VData[1].toString().trim().split("\\^")[3].startsWith("radiobuttonlist"))
							    {
									// The first checked button gives the value. If no button is
									// checked, nothing is added to any of the lists for this row.
									System.out.println("radiobuttonlist...i m in");
								    View view = (LinearLayout) tr_control[i].getChildAt(2);
								    RadioGroup rg = (RadioGroup) ((LinearLayout) view).getChildAt(0);
									int k = rg.getChildCount();
									RadioButton[] rb_Radio = new RadioButton[rg.getChildCount()];
									for (int j = 0; j < k; j++) 
									{
										rb_Radio[j] = (RadioButton) rg.getChildAt(j);
										if (rb_Radio[j].isChecked()) 
										{
											setStr+=rb_Radio[j].getText().toString()+"^";
											if(spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like"))
											  { 
											  idStr+=rb_Radio[j].getText().toString()+"% ^";
											  }
											  else
											  {  idStr+=rb_Radio[j].getText().toString()+"^"; }
											  posStr+="0^";
											break;
										}
									}
							       }
								else 
								{
									 if(VData[1].toString().trim().split("\\^")[3].startsWith("checkbox"))
								     {View view = (LinearLayout) tr_control[i].getChildAt(2);
									  CheckBox cb = (CheckBox) ((LinearLayout) view).getChildAt(0);
									  setStr+=cb.getText().toString()+"^";
									  if(spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like"))
									  { 
									  idStr+=cb.getText().toString()+"% ^";
									  }
									  else
									  {  idStr+=cb.getText().toString()+"^"; }
									  posStr+="0^";
								    }								 
									 else  if(VData[1].toString().trim().split("\\^")[3].startsWith("checklist"))
									 {
										 // The checked boxes are joined with "," and the trailing
										 // comma is cut off. For example, Red and Blue checked
										 // give "Red,Blue".
										 View view = (LinearLayout) tr_control[i].getChildAt(2);
										 View v1 = (LinearLayout) ((LinearLayout) view).getChildAt(0);
										 LinearLayout ll = (LinearLayout) v1;

											String s = "";
											CheckBox[] cbarr = new CheckBox[ll.getChildCount()];
											for (int j = 0; j < cbarr.length; j++) {
												cbarr[j] = (CheckBox) ll.getChildAt(j);
												if (cbarr[j].isChecked()) {
													s += cbarr[j].getText().toString() + ",";											
												}
											}
											setStr+=s.substring(0,s.lastIndexOf(','))+"^";
											  if(spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like"))
											  { 
											  idStr+=s.substring(0,s.lastIndexOf(','))+"% ^";
											  }
											  else
											  {  idStr+=s.substring(0,s.lastIndexOf(','))+"^"; }
											  posStr+="0^";
										 }
								}
							}
					else
						{
						// A visible row stores NA as its value, 0 as its query value (0% for
						// like), and 0 as its position.
						visibleData+="true^";
						System.out.println("i...else....."+i);
						setStr+="NA^";
						 if(spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like"))
						  { 
						   idStr+="0%^";
						  }
						  else
						  {  idStr+="0^"; }
						 posStr+="0^";
						}
				     }
					System.out.println("setStr....."+setStr);
					System.out.println("idStr....."+idStr);

					String Controlesdata = "QUERY1_",dispCol="",mandop="";

					// The heading's window position and measured size go into the header part. On
					// the next open, its field 4 is read back as the heading text.
					int[] headLocation = new int[2];
					et_heading.getLocationInWindow(headLocation);
					int hxloc = headLocation[0];
					int hyloc = headLocation[1];
					
					String head;				
					if(et_heading.getText().toString().trim().length()!=0)
					{ head = "pnlmobile_mini_header" + "^" + et_heading.getMeasuredWidth() + "^{X="+ hxloc +",Y="+ hyloc +"}" + "^" +"Header"+ "^" + et_heading.getText().toString() + "^" + "^"
					   + "0288D1" + "^" + "Microsoft Sans Serif" + "^" + 14 + "^" + "ffffff" +"^" + "False"+"^"+"False"+"^"+"False"+"^"+
					   et_heading.getMeasuredHeight()+"^" +"True"+"^"+"0,0"; }
					else
					{
						head = "pnlmobile_mini_header" + "^" + et_heading.getMeasuredWidth() + "^{X="+ hxloc +",Y="+ hyloc +"}" + "^" +"Header"+ "^" + et_heading.getText().toString() + "^" + "^"
						   + "0288D1" + "^" + "Microsoft Sans Serif" + "^" + 14 + "^" + "ffffff" +"^" + "False"+"^"+"False"+"^"+"False"+"^"+
						   et_heading.getMeasuredHeight()+"^" +"True"+"^"+"0,0"; 
					}

					Vector<String> vec = new Vector<String>();
					
					// Joins the chosen columns with commas, so [a, b] gives "a,b". If "All"
					// appears, dispCol becomes " * " and the loop stops, so any columns listed
					// before it are dropped.
					for (int i = 0; i < temp.size(); i++) 
					{
						if (temp.get(i).toString().trim().equalsIgnoreCase("All")) 
						{
							dispCol = " * ";
							break;
						} 
						else 
							dispCol +=  temp.get(i)+",";
					}
					if(dispCol.trim().endsWith(","))
					{
						dispCol=dispCol.substring(0, dispCol.lastIndexOf(","));
					}
					
					// Index columns are joined the same way; an empty choice stays empty.
					String indexcol="";
					for(int i=0;i<temp1.size();i++)
				    {
				    	indexcol+=temp1.get(i)+",";
				    }
					if(indexcol.trim().length()>0)
					indexcol = indexcol.substring(0, indexcol.lastIndexOf(',')); 
					
					// The header column stays "NA" while the spinner is on "Select".
					String headerCol="NA";
					if(spn_headercol.getSelectedItemPosition()>0)
					{
					headerCol = spn_headercol.getSelectedItem().toString(); 
					}
	                System.out.println("discol::"+dispCol);

					System.out.println("vec size..." + vec.size());
					// Writes every row again as label$control, joined by "$" after the "QUERY1_"
					// prefix. Each control's id is collected into vec for the WHERE part.
					for (int i = 0; i < VecControlesData.size(); i++) 
					{
						String data = VecControlesData.elementAt(i).toString();
						Controlesdata += data + "$";
						data = data.split("\\$")[1];
						vec.addElement(data.substring(0, data.indexOf('^')));
					}               
					System.out.println("Controlesdata..."+Controlesdata);
					// Cuts the final "$" only when at least one row was added, because "QUERY1_"
					// alone is seven characters long.
					if(Controlesdata.trim().length()>7)
					{
						Controlesdata = Controlesdata.substring(0,Controlesdata.lastIndexOf('$'));
					}

					String query;
					// Records the user-prefixed table name in Helper.tablename; it is the same
					// name the query reads from.
					Helper.tablename = PROP.USER.UID + "_" + pagename;
					// With no rows the query has no WHERE. Otherwise " Where #" opens the
					// condition part, which is closed by "#" only when ORDER BY follows.
					if (vec.isEmpty()) {
						query = "Select " + dispCol + " From "+ PROP.USER.UID + "_" + pagename;
					} else {
						query = "Select " + dispCol + " From "+ PROP.USER.UID + "_" + pagename + " Where #";
					}

					// Each row adds "id op, id ", and like adds "%" to the second id. Rows are
					// joined by "^ AND " or "^ OR ", taken from the toggle after each row. For
					// example, rows age ">" and CustDistrict "=" joined by AND give "age >, age ^
					// AND CustDistrictID =, CustDistrict ".
					for (int i = 0; i < vec.size(); i++) 
					{
						String like="",staticStr="";
						if(spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like"))
						{
							like="%";
						}

						// Ids that contain "cust" in any case get "ID" appended on the left side
						// of the condition.
						if(vec.elementAt(i).toString().toLowerCase().indexOf("cust")!=-1)
						{
							staticStr="ID";
						}
						query += vec.elementAt(i).toString() +staticStr+" "+  (spn_selectCond[i].getSelectedItem().toString())+", " + vec.elementAt(i).toString() +like+" ";
						if (i != vec.size() - 1) {
							if (togglebt[i].isChecked()) {
								query += "^ AND ";
							} else {
								query += "^ OR ";
							}
						}
						// mandop collects Mandatory or Optional for each row, in the same order as
						// the conditions.
						if (cb_mand[i].isChecked()) {
							mandop += "Mandatory" + "^";
						} else {
							mandop += "Optional" + "^";
						}
					}
					String gpsSet = "NA",gps1="0";
					String transdate="0";
					// The GPS part is written only when the design had one and its row was not
					// deleted. For example, AND, mandatory and a fixed 100 metres at 12.5-45.25
					// give "GPS AROUND GPS ^ AND ^Mandatory&100,12.5-45.25". A visible GPS row
					// ends with "&0".
					if(inGPSFlag)
					{   if (!gpsFlagdelete)
						{
					   gpsSet = "GPS AROUND GPS ^";
						if(toggletransGps.isChecked())
						{
							gpsSet+=" AND ";
						}
						else
						{
							gpsSet+=" OR ";
						}
						if (cb_gps.isChecked()) 
						{
							gpsSet += "^Mandatory";
						} 
						else 
						{
							gpsSet += "^Optional";
						}
						if(!cb_gpsvisible.isChecked())
						{
							gps1=et_gpsmetres.getText().toString()+","+gpsString;
						}
						gpsSet += "&"+gps1;
						}
					}
					System.out.println("query before...."+query);
					String dateSet = "NA";
					// The date part has the same shape, with the chosen operator between the two
					// date names. When Visible is cleared, the fixed date, or the from,to pair for
					// Between, follows "&".
					if(!dateFlagdelete)
					{
					dateSet="";
					dateSet+=" trasnsdate "+spn_selectCondDate.getSelectedItem().toString()+" trasndate ^ ";
					if(toggletrans.isChecked())
					{
						dateSet+=" AND ";
					}
					else
					{
						dateSet+=" OR ";
					}
					if (cb_transdate.isChecked()) 
					{
						dateSet += "^Mandatory";
					} 
					else 
					{
						dateSet += "^Optional";
					}
					
					if(!cb_transdateVisible.isChecked())
					{
						if(spn_selectCondDate.getSelectedItemPosition()==0)
						{ transdate=et_fromdate.getText().toString(); }
						else
						{ transdate=et_fromdate.getText().toString()+","
                        +et_todate.getText().toString();
						}					
					}
					dateSet += "&"+transdate;
					
				    }

					// ORDER BY is added only when a column is chosen and a WHERE part exists. The
					// "#" before it closes the condition section.
					if((spn_ord.getSelectedItemPosition()>0)&&(!vec.isEmpty()))
					{
						query += "# ORDER BY " + spn_ord.getSelectedItem().toString() + " " + spn_asc.getSelectedItem().toString();
					}

					// Each list loses its trailing "^", and an empty list becomes "NA".
					if(mandop.trim().length()>0)
				    {
				       mandop=mandop.substring(0, mandop.lastIndexOf('^'));
				    }else
				    {  mandop="NA";   }
					
					if(visibleData.trim().length()>0)
					{
						visibleData=visibleData.substring(0, visibleData.lastIndexOf('^'));
					}else
					{  visibleData="NA";   }
					if(setStr.trim().length()>0)
				    {
				       setStr=setStr.substring(0, setStr.lastIndexOf('^'));
				    }else
				    {  setStr="NA";   }
					if(idStr.trim().length()>0)
				    {
				       idStr=idStr.substring(0, idStr.lastIndexOf('^'));
				    }else
				    {  idStr="NA";   }
					
					if(posStr.trim().length()>0)
					{
						posStr=posStr.substring(0, posStr.lastIndexOf('^'));
					} else
					{  posStr="NA";   }
					System.out.println("query..." + query);

					// Final design, in the field order that is read back on the next open:
					// controls | query | mandatory flags | GPS#date | header |
					// visible#values#ids#positions | table format | index columns | header column.
					Controlesdata+="|"+ query+ "|"+mandop+"|"+ gpsSet+"#"+dateSet+"|" + head+"|"+visibleData+"#"+
					setStr+"#"+idStr+"#"+posStr+"|"+tableFormat+"|"+indexcol+"|"+headerCol; 
					
					System.out.println("contrdata....."+Controlesdata);

					URL1 = getString(R.string.CreateFormURL);
					METHOD = "CreateDynamicPage";
					NAMESPACE = "http://tempuri.org/";
					// Sixteen keys, paired by index with the sixteen values below.
					key = new String[] {"UserId", "PageName", "ReportName",
							"DesignFormat", "Desing_Date", "TableName",
							"HitMode", "TableColumns", "ReportView", "Version",
							"Form_Validation", "LastUpdatedDate", "NewRow",
							"App_Type", "ISCompositeKeys",	"Primarykeys" };
							Value = new String[] { PROP.USER.UID, formName, formName, Controlesdata, gettodaydate(),
							PROP.USER.UID + "_" + formName, "second",TableColumns, ReportView, updatevertion + "","multipuletimes",
							gettodaydate(), "QUERY", "mobileT", "false","none^^" };

					// Setting index to 3 makes onPostExecute look for "$400" in the reply. On a
					// match, it opens FormsListActivity and finishes this screen.
					index = 3;
					progDailog = ProgressDialog.show(OpenDynamicQueryActivity.this,
							"Information.!", "Please Wait Updating Form..",true);
					AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
					Proprunner.execute();
				}
				else
				{
					Toast.makeText(this, "Please Select Index Columns",Toast.LENGTH_LONG).show();	
				}
			}

		} else if (v == imgGpsDelete) {
			// gpsFlagdelete makes the finish step write "NA" for the GPS part.
			gpsFlagdelete = true;
			tr_gpscond.setVisibility(View.GONE);
			tr_gps.setVisibility(View.GONE);
		} else if (v == imgdateDelete) {
			// dateFlagdelete makes the finish step write "NA" for the date part.
			dateFlagdelete = true;
			tr_.setVisibility(View.GONE);
			tr_trans.setVisibility(View.GONE);
		} else if (v == imgGpsCapture) {
			// Cleared first, so a new fix is needed before the GPS Visible box can be unchecked.
			gpsString="";
			getGPS();
		} else if (v == et_fromdate || v == et_todate) {
			// et_test tells the handler which field should receive the picked date.
			et_test = (EditText) v;
			MyDatePicker mdp = new MyDatePicker(hand);
			mdp.show(getFragmentManager(), "SET DATE");
		}else
		{
			System.out.println("i m in else");
			// Any other click is compared with the calender controls in the rows, and a matching
			// field opens the date picker.
			for(int i=0;i<VecControlesData.size();i++)
			{
				String[] VData=VecControlesData.elementAt(i).toString().split("\\$");
				System.out.println("values....."+VData[1].toString().trim().split("\\^")[3]);
				if(VData[1].toString().trim().split("\\^")[3].trim().equals("calender"))
				{
				 	View view = (LinearLayout) tr_control[i].getChildAt(2);
					EditText et = (EditText) ((LinearLayout) view)
							.getChildAt(0);
					if(et == v)
					{
					et_test = et;
					MyDatePicker mdp = new MyDatePicker(hand);
					mdp.show(getFragmentManager(), "SET DATE");
					}
				}
			}
			
		}
	}
	
	/**
	 * Stores the display size in pixels. The GPS dialogs are sized to nine tenths of the width;
	 * for example, 720 gives 72 * 9 = 648.
	 */
	public void getScreenSize()
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;
	}
	
	/**
	 * cb_mand and cb_Visible are filled only for rows with a real control. A row whose control
	 * part is NA leaves its slots null.
	 */
	CheckBox[] cb_mand,cb_Visible,cb_condcheck;
	
	
	/**
	 * Rebuilds tbl_Controles from VecControlesData. Each entry gets a row with a label, an
	 * operator spinner, the control container and a delete image, and an AND/OR toggle row goes
	 * between rows. Each control is also measured and its size written back into its entry. Both
	 * callers clear L_SPN and the related lists first and set isFlag around the call.
	 */
	public void DynamicTables()
	{
	  TextView tv1[] = new TextView[Controlecount];
	  TextView tv2[] = new TextView[Controlecount];
	  tbl_Controles.removeAllViews();
	  cb_mand = new CheckBox[Controlecount];
	  cb_Visible = new CheckBox[Controlecount];
	  tr_control = new TableRow[Controlecount];
	  tr_cond = new TableRow[Controlecount];
	  et_label = new EditText[Controlecount];
	  img_addControle = new ImageView[Controlecount];
	  imgDelete = new ImageView[Controlecount];
	  spn_selectCond=new Spinner[Controlecount];
	  togglebt=new ToggleButton[Controlecount];
	  
	  	ArrayAdapter<String> adp_select;

		TableRow.LayoutParams trow = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 2.6f);
		trow.gravity = Gravity.CENTER;
		trow.weight=1;
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT, 1f);
		lblparams.gravity = Gravity.LEFT;
		TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT, 1f);
		lblparams1.gravity = Gravity.RIGHT;
		TableRow.LayoutParams viewparams = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT, 0.3f);
		viewparams.gravity = Gravity.CENTER;

		TableRow.LayoutParams lblparams2 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT);
		TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT, 1f);
		lbl_params.gravity = Gravity.LEFT;
		
		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT, 1.3f);
		imgparams.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams imgparams1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT);
		imgparams1.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams controleparams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT,1f);
		controleparams.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams spnparams = new TableRow.LayoutParams(20, TableRow.LayoutParams.FILL_PARENT, 0.3f);
		spnparams.gravity = Gravity.CENTER;
		
		
		
		TableRow.LayoutParams trow1 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 2.6f);
		trow1.gravity = Gravity.CENTER;
		trow1.weight=1;
		
		TableRow.LayoutParams lblparams_new = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT, 1f);
		lblparams_new.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams lblparams_new1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT, 0.6f);
		lblparams_new1.gravity = Gravity.CENTER;

		ctrl_i = 0;
		while (ctrl_i < Controlecount) 
		{
			tr_control[ctrl_i] = new TableRow(this);
			et_label[ctrl_i] = new EditText(this);
			img_addControle[ctrl_i] = new ImageView(this);
			LinearLayout ll_label = new LinearLayout(this);
			ll_label.setLayoutParams(lblparams);

			tr_control[ctrl_i].setLayoutParams(trow);
			String[] VData=VecControlesData.elementAt(ctrl_i).toString().split("\\$");
			// A label part that is just "Label" gets a hint; any other label uses its field 4 as
			// text.
			if(VData[0].toString().trim().equalsIgnoreCase("Label"))
			{
				et_label[ctrl_i].setHint("Label");
				et_label[ctrl_i].setHintTextColor(Color.GRAY);
			} else {
				String[] valuelbl = VData[0].toString().split("\\^");
				et_label[ctrl_i].setText(valuelbl[4]);
			}
			et_label[ctrl_i].setBackgroundColor(Color.parseColor("#E7E3E3"));
			et_label[ctrl_i].setBackgroundResource(R.drawable.dynamic_table);
			et_label[ctrl_i].setTextColor(Color.BLACK);
			et_label[ctrl_i].setHintTextColor(Color.GRAY);
			et_label[ctrl_i].setTextColor(Color.BLACK);
			et_label[ctrl_i].setLayoutParams(lbl_params);
			// Labels accept only letters, digits and spaces, up to 40 characters. MyEditText
			// rewrites the row's label part on every change.
			et_label[ctrl_i].setFilters(new InputFilter[] { new InputFilter() {
				public CharSequence filter(CharSequence src, int start,int end, Spanned dst, int dstart, int dend) {
					return (src.equals("") || (src.toString().matches("[a-zA-Z0-9 ]+")) ? src: "");
				}
			}, new InputFilter.LengthFilter(40) });
			et_label[ctrl_i].addTextChangedListener(new MyEditText(et_label[ctrl_i]));
			
			ll_label.addView(et_label[ctrl_i]);
			tr_control[ctrl_i].addView(ll_label);
    		
    		// Each row gets its own adapter, because the txtbox case below clears it and refills
    		// it with the list that includes between.
    		adp_select = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
			adp_select.addAll(visi_Select);
			adp_select.setDropDownViewResource(android.R.layout.simple_list_item_1);
			spn_selectCond[ctrl_i] =new Spinner(this);
			spn_selectCond[ctrl_i].setAdapter(adp_select);
			spn_selectCond[ctrl_i].setLayoutParams(spnparams);
			spn_selectCond[ctrl_i].setGravity(Gravity.CENTER_HORIZONTAL);
			spn_selectCond[ctrl_i].setOnItemSelectedListener(this);
			spn_selectCond[ctrl_i].setBackgroundResource(R.drawable.dynamic_table);
			// Operator spinners are tagged with their row index as text.
			spn_selectCond[ctrl_i].setTag("" + ctrl_i);
			tr_control[ctrl_i].addView(spn_selectCond[ctrl_i]);

			// A control part of NA gets add and delete images instead of an input, and no
			// Mandatory or Visible boxes.
			if (VData[1].toString().trim().equals("NA")) 
			{
				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams1);
				ll.setBackgroundResource(R.drawable.dynamic_table);

				img_addControle[ctrl_i].setImageResource(R.drawable.addcont);
				img_addControle[ctrl_i].setLayoutParams(imgparams);
				img_addControle[ctrl_i].setOnClickListener(this);

				imgDelete[ctrl_i] = new ImageView(this);
				imgDelete[ctrl_i].setImageResource(R.drawable.delete);
				imgDelete[ctrl_i].setLayoutParams(imgparams1);
				imgDelete[ctrl_i].setOnClickListener(imgdelete_onclick);

				ll.addView(img_addControle[ctrl_i]);
				ll.addView(imgDelete[ctrl_i]);

				tr_control[ctrl_i].addView(ll);
			} else {

				imgDelete[ctrl_i] = new ImageView(this);
				LinearLayout ll_img = new LinearLayout(this);
				ll_img.setLayoutParams(viewparams);
				ll_img.setGravity(Gravity.CENTER_VERTICAL);
				ll_img.setBackgroundResource(R.drawable.dynamic_table);
				ll_img.setOrientation(LinearLayout.VERTICAL);

				imgDelete[ctrl_i].setImageResource(R.drawable.delete);
				imgDelete[ctrl_i].setOnClickListener(imgdelete_onclick);

				ll_img.addView(imgDelete[ctrl_i]);
				
				String Str=VData[1].split("\\^")[3].trim();
				System.out.println("Str...."+Str);
				if(Str.trim().equalsIgnoreCase("txtbox"))
				{
    		adp_select.clear();
			adp_select.addAll(visi_Select1);
			spn_selectCond[ctrl_i].setAdapter(adp_select);
				}
				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams1);
				ll.setBackgroundResource(R.drawable.dynamic_table);
				ll.setOrientation(LinearLayout.VERTICAL);
				View view = getView(VData[1].toString());
				if (view != null) {
				ll.addView(view);
				}
				
				// Every rebuilt row starts as Mandatory and Visible, so choices made before a
				// rebuild are not carried over.
				cb_mand[ctrl_i] = new CheckBox(this);
				cb_mand[ctrl_i].setText("Mandatory");
				cb_mand[ctrl_i].setTextSize(12);
				cb_mand[ctrl_i].setChecked(true);
				
				cb_Visible[ctrl_i] = new CheckBox(this);
				cb_Visible[ctrl_i].setText("Visible");
				cb_Visible[ctrl_i].setTextSize(12);
				// The listener is attached before setChecked(true), so that call reaches
				// onCheckedChanged; isFlag stops it from validating.
				cb_Visible[ctrl_i].setOnCheckedChangeListener(this);
				
				cb_Visible[ctrl_i].setChecked(true);
				ll.addView(cb_mand[ctrl_i]);
				ll.addView(cb_Visible[ctrl_i]);

				tr_control[ctrl_i].addView(ll);
				tr_control[ctrl_i].addView(ll_img);

				// measure(0, 0) asks for the view's natural size without limits. Widths under 140
				// are raised to 140.
				view.measure(0, 0);
				controlewidth = view.getMeasuredWidth();
				controleheight = view.getMeasuredHeight();
				if (controlewidth < 140) controlewidth = 140;
				// Entries that contain "#" markers get the size and row number filled in. For
				// example, "a#b#c#d" with width 200 and height 50 in row 0 becomes "a200b50c1,2d".
				if (VecControlesData.elementAt(ctrl_i).toString().contains("#")) {
					String[] spilitdata = VecControlesData.elementAt(ctrl_i).toString().split("\\#");
					VecControlesData.setElementAt(spilitdata[0] + controlewidth + spilitdata[1] + controleheight+ spilitdata[2] + (ctrl_i + 1) + ","+ "2" + spilitdata[3], ctrl_i);
				}
			}
			tbl_Controles.addView(tr_control[ctrl_i]);
			tv1[ctrl_i]=new TextView(this);
			tv1[ctrl_i].setLayoutParams(lblparams_new);
			tv2[ctrl_i]=new TextView(this);
			tv2[ctrl_i].setLayoutParams(lblparams_new);
			tr_cond[ctrl_i] = new TableRow(this);
			tr_cond[ctrl_i].setLayoutParams(trow1);
			
			
			togglebt[ctrl_i]=new ToggleButton(this);
		    togglebt[ctrl_i].setTextOn("AND");
		    togglebt[ctrl_i].setTextOff("OR");
		    togglebt[ctrl_i].setChecked(true);
		    togglebt[ctrl_i].setLayoutParams(lblparams_new1);
		    

		    // No toggle row follows the last control. togglebt[i] decides how row i is joined to
		    // row i+1 in the query.
		    if(ctrl_i!=Controlecount-1)
			{
		    tr_cond[ctrl_i].addView(tv1[ctrl_i]);
		    tr_cond[ctrl_i].addView(togglebt[ctrl_i]);
		    tr_cond[ctrl_i].addView(tv2[ctrl_i]);
		    	
		    tbl_Controles.addView(tr_cond[ctrl_i]);
			}

			ctrl_i++;
		}
		tbl_Controles.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Builds the input view for one control part from its "^" fields, choosing by the type in
	 * field 3 without regard to case; unknown types return null. Spinners for custom and location
	 * types are also added to L_SPN with an id list in L_SPN_IDS, and dependents are registered
	 * for the cascade.
	 */
	public View getView(String vdata) {
		View view = null;
		String[] splitdata = vdata.split("\\^");

		if (splitdata[3].equalsIgnoreCase("lbl")) {
			TextView tv_lbl = new TextView(this);
			tv_lbl.setText(splitdata[4]);
			
			// Fields 10, 11 and 12 are the bold, underline and italic flags. When italic and bold
			// are both set, bold is kept.
			if(splitdata[10].equalsIgnoreCase("True"))
			{
				tv_lbl.setTypeface(null, Typeface.BOLD); 

			}
			if(splitdata[11].equalsIgnoreCase("True"))
			{
				tv_lbl.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

			}
			if(splitdata[12].equalsIgnoreCase("True"))
			{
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
			et_txtbox.setHint("");
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("TextArea")) {
			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint("\n\n" + splitdata[4] + "\n\n");
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);

			view = et_txtbox;

		} else if (splitdata[3].equalsIgnoreCase("calender")) {
			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint("DD/MM/YYYY");
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			updateDisplay(et_txtbox);
			et_txtbox.setOnClickListener(this);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("checkbox")) {
			CheckBox cb_checkbox = new CheckBox(this);
			cb_checkbox.setText(splitdata[4]);
			cb_checkbox.setHintTextColor(Color.GRAY);
			cb_checkbox.setTextColor(Color.BLACK);

			view = cb_checkbox;
		}
		else if (splitdata[3].equalsIgnoreCase("RadioButtonList")) {
			// Field 5 is a comma list of button texts, and no button starts checked.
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
			// Items are separated by commas, and each keeps the text before its first "-". For
			// example, "Yes-1,No-2" shows Select, Yes and No.
			String[] arr_apn = splitdata[5].split("\\,");
			System.out.println("arr_apn=="+arr_apn);
			ArrayAdapter<String> adp1 = new ArrayAdapter<String>(
					this,
					android.R.layout.simple_spinner_item);
			adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
			adp1.add("Select");
			for (int i = 0; i < arr_apn.length; i++) {
				if(arr_apn[i].indexOf("-")!=-1)
				{
				adp1.add(arr_apn[i].substring(0,arr_apn[i].indexOf("-")));
				}else
				{
				adp1.add(arr_apn[i]);	
				}
			}
			spn_Spinner1.setAdapter(adp1);
			spn_Spinner1.setTag(splitdata[0]);
			System.out.println("tag...."+splitdata[0]);
			view = spn_Spinner1;
		} else if (splitdata[3].equalsIgnoreCase("checklist")) {
			String[] arr_apn = splitdata[5].split("\\,");
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.VERTICAL);
			CheckBox[] cb = new CheckBox[arr_apn.length];
			for (int i = 0; i < arr_apn.length; i++) {
				cb[i] = new CheckBox(this);
				// Checklist items keep the text after "-", so "1-Red" shows Red; an item without
				// "-" is shown whole.
				cb[i].setText(arr_apn[i].substring(arr_apn[i].indexOf("-")+1));
				cb[i].setTextColor(Color.BLACK);
				ll.addView(cb[i]);
		     }
			view = ll;
		}			
		else if (splitdata[3].equalsIgnoreCase("CustomeComboBox")) {
			
			// The ids are copied from GSLocHelper.L_SPN_VAL right after the spinner is built, so
			// they are a copy taken at that moment.
			Spinner spnd=new CustomeSPNQ().add(this, splitdata);
			spnd.setTag(splitdata[0]);
			spnd.setOnItemSelectedListener(this);
            
			
			L_SPN.add(spnd);
			Vector<String> vec=new Vector<String>();
			vec.addAll(GSLocHelper.L_SPN_VAL);
			
			L_SPN_IDS.add(vec);  
		    // A non-empty field 5 names the parent. The map goes from the parent tag to this
		    // spinner's tag, and only one child per parent is kept.
		    if (splitdata[5].length() > 0) 
		    {
			hash_Control_DepId.put(splitdata[5], splitdata[0]);
		    }
			view = spnd;
		}		
				
		else if ((splitdata[3].equalsIgnoreCase("DistComboBox"))
				|| (splitdata[3].equalsIgnoreCase("BlockComboBox"))
				|| (splitdata[3].equalsIgnoreCase("GPComboBox"))
				|| (splitdata[3].equalsIgnoreCase("VillageComboBox"))
				|| (splitdata[3].equalsIgnoreCase("HabComboBox"))
				|| (splitdata[3].equalsIgnoreCase("MuniComboBox"))
				|| (splitdata[3].equalsIgnoreCase("WardComboBox")))
		{
			// Location spinners start with only "Select"; onItemSelected fills them once their
			// parent has a selection.
			Spinner spn_Spinner1 = new Spinner(this);
			String[] arr_apn = { "Select" };
			ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, arr_apn);
			adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
			spn_Spinner1.setAdapter(adp1);
			spn_Spinner1.setTag(splitdata[0]);
			System.out.println("tag...."+splitdata[0]);

			// Every location type except DistComboBox is registered as a dependent of the parent
			// named in field 5.
			if ((splitdata[3].equalsIgnoreCase("BlockComboBox"))
					|| (splitdata[3].equalsIgnoreCase("GPComboBox"))
					|| (splitdata[3].equalsIgnoreCase("VillageComboBox"))
					|| (splitdata[3].equalsIgnoreCase("HabComboBox"))
					|| (splitdata[3].equalsIgnoreCase("MuniComboBox"))
					|| (splitdata[3].equalsIgnoreCase("WardComboBox"))) 
			{
				VecDepends.add(splitdata[5]);
				L_DEPSPN.add(spn_Spinner1);
				int VL=1;
				 if(dependsMap.containsKey(splitdata[5]))
				 {
				    VL=(int)dependsMap.get(splitdata[5])+1;
				}
				 dependsMap.put(splitdata[5], VL);
			}

			// L_SPN and L_SPN_IDS are appended together so their indexes stay aligned.
			L_SPN.add(spn_Spinner1);
			Vector<String> vec = new Vector<String>();
			vec.addAll(GSLocHelper.L_SPN_VAL);
			L_SPN_IDS.add(vec);
			spn_Spinner1.setOnItemSelectedListener(this);
			view = spn_Spinner1;
			splitdata[3].equalsIgnoreCase("DistComboBox");
		}
		return view;
	}
	
	/**
	 * Returns false for an empty design, or when any entry's label part or control part is NA,
	 * showing a toast for each entry that fails.
	 */
	public boolean Validate() {
		boolean retflag = true;

		if (VecControlesData.size() > 0) {
			for (int i = 0; i < VecControlesData.size(); i++) {
				String[] dataarr = VecControlesData.elementAt(i).split("\\$");

				if (dataarr[0].toString().trim().equalsIgnoreCase("NA")) {
					retflag = false;
					Toast.makeText(this, "Please Change Label Text",
							Toast.LENGTH_LONG).show();
				} else if (dataarr[1].toString().trim().equalsIgnoreCase("NA")) {
					retflag = false;
					Toast.makeText(this, "Please Add Controle",
							Toast.LENGTH_LONG).show();
				}
			}
		} else {
			retflag = false;
		}
		return retflag;
	}
	
	/**
	 * Rebuilds ll_cond with the order-by column spinner and an ASC/DESC spinner. Position 0 of
	 * spn_ord, "Select", means no ORDER BY is written.
	 */
	public void generateOrderBy() {
		ll_cond.removeAllViews();
		ll_cond.setVisibility(View.VISIBLE);
		tv_ord = new TextView[2];
		LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		llparams.gravity = Gravity.LEFT;

		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		lblparams.gravity = Gravity.LEFT;
		TableRow.LayoutParams spnparams = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		spnparams.gravity = Gravity.LEFT;

		LinearLayout ll_tr1 = new LinearLayout(this);
		ll_tr1.setOrientation(LinearLayout.VERTICAL);
		ll_tr1.setBackgroundResource(R.drawable.dynamic_table3);
		ll_tr1.setLayoutParams(llparams);

		tv_ord[0] = new TextView(this);
		tv_ord[0].setLayoutParams(lblparams);
		tv_ord[0].setText("Order By");
		tv_ord[0].setTextSize(18);
		tv_ord[0].setPadding(10, 0, 10, 0);
	

		// Filled with the design's columns by the index 2 reply.
		adp_ord = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
		adp_ord.add("Select");
		adp_ord.setDropDownViewResource(android.R.layout.simple_list_item_1);
		spn_ord = new Spinner(this);
		spn_ord.setAdapter(adp_ord);
		spn_ord.setLayoutParams(spnparams);
		spn_ord.setOnItemSelectedListener(this);
		spn_ord.setTag("" + ctrl_i);

	

		ll_cond.addView(tv_ord[0]);
		ll_tr1.addView(spn_ord);
		ll_cond.addView(ll_tr1);

		LinearLayout ll_tr2 = new LinearLayout(this);
		ll_tr2.setOrientation(LinearLayout.VERTICAL);
		ll_tr2.setBackgroundResource(R.drawable.dynamic_table3);
		ll_tr2.setLayoutParams(llparams);

		tv_ord[1] = new TextView(this);
		tv_ord[1].setLayoutParams(lblparams);
		tv_ord[1].setText("ASC/DESC");
		tv_ord[1].setTextSize(18);
		tv_ord[1].setPadding(10, 0, 10, 0);
		
		adp_asc = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
		adp_asc.add("ASC");
		adp_asc.add("DESC");
		adp_asc.setDropDownViewResource(android.R.layout.simple_list_item_1);
		spn_asc = new Spinner(this);
		spn_asc.setAdapter(adp_asc);
		spn_asc.setLayoutParams(spnparams);
		spn_asc.setOnItemSelectedListener(this);
		spn_asc.setTag("" + ctrl_i);

	

		ll_cond.addView(tv_ord[1]);
		ll_tr2.addView(spn_asc);
		ll_cond.addView(ll_tr2);
	}
	
	Spinner spn_cond[];
	/**
	 * Builds the optional GPS and transaction date rows from field 3 of the design, split on "#":
	 * part 0 is GPS and part 1 is the date, with NA meaning the row is absent. An absent row sets
	 * its delete flag so that the finish step writes NA.
	 */
	public void generateTransDate()
	{
		tbl_date.removeAllViews();
		tbl_date.setVisibility(View.VISIBLE);
		TableRow.LayoutParams trow1 = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 2.6f);
		trow1.gravity = Gravity.CENTER;
		trow1.weight=1;
		
		TableRow.LayoutParams lblparams_new = new TableRow.LayoutParams(0, LayoutParams.FILL_PARENT, 1f);
		lblparams_new.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams lblparams_new1 = new TableRow.LayoutParams(0, LayoutParams.FILL_PARENT, 0.6f);
		lblparams_new1.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams trow = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 2.6f);
		trow.gravity = Gravity.CENTER;
		trow.weight=1;

		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT, 1f);
		lblparams.gravity = Gravity.LEFT;
		
		TableRow.LayoutParams spnparams_gps = new TableRow.LayoutParams(50, TableRow.LayoutParams.FILL_PARENT, 0.3f);
		spnparams_gps.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams spnparams = new TableRow.LayoutParams(20, TableRow.LayoutParams.FILL_PARENT, 0.3f);
		spnparams.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT, 1f);
		lblparams1.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams imgparams1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT,1f);
		imgparams1.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT, 1f);
		lbl_params.gravity = Gravity.LEFT;
		
		TableRow.LayoutParams viewparams = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT, 0.3f);
		viewparams.gravity = Gravity.CENTER;
		
		inGPSFlag=false;
	// inGPSFlag records that a GPS row exists; the finish step checks it together with
	// gpsFlagdelete.
	if(!pipedesignSplit[3].split("\\#")[0].trim().equals("NA"))
	{
		inGPSFlag=true;
		TextView tv1=new TextView(this);
		tv1.setLayoutParams(lblparams_new);
		TextView tv2=new TextView(this);
		tv2.setLayoutParams(lblparams_new);
		tr_gpscond = new TableRow(this);
		tr_gpscond.setLayoutParams(trow1);
		
	    toggletransGps=new ToggleButton(this);
	    toggletransGps.setTextOn("AND");
	    toggletransGps.setTextOff("OR");
	    toggletransGps.setChecked(true);
	    toggletransGps.setLayoutParams(lblparams_new1);
	    
		tr_gpscond.addView(tv1);
		tr_gpscond.addView(toggletransGps);
		tr_gpscond.addView(tv2);
		tbl_date.addView(tr_gpscond);
		
		tr_gps = new TableRow(this);
		tr_gps.setLayoutParams(trow);
		
		EditText et = new EditText(this);
		et.setBackgroundColor(Color.parseColor("#E7E3E3"));
		et.setBackgroundResource(R.drawable.dynamic_table);
		et.setTextColor(Color.BLACK);
		et.setHintTextColor(Color.GRAY);
		et.setTextColor(Color.BLACK);
		et.setLayoutParams(lbl_params);
		et.setText("  GPS  ");
		// A disabled EditText serves as the fixed label of the row.
		et.setEnabled(false);
		tr_gps.addView(et);	
		
		ArrayAdapter<String> adp_select;
	    adp_select = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		adp_select.addAll(new String[]{"Around"});
		adp_select.setDropDownViewResource(android.R.layout.simple_list_item_1);
		Spinner spn_selectCond =new Spinner(this);
		spn_selectCond.setAdapter(adp_select);
		spn_selectCond.setLayoutParams(spnparams_gps);
		spn_selectCond.setGravity(Gravity.CENTER_HORIZONTAL);
		spn_selectCond.setOnItemSelectedListener(this);
		spn_selectCond.setBackgroundResource(R.drawable.dynamic_table);
		spn_selectCond.setTag("" + ctrl_i);
		tr_gps.addView(spn_selectCond);
		
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(lblparams1);
		ll.setBackgroundResource(R.drawable.dynamic_table);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		TextView tv_gps=new TextView(this);
		tv_gps.setBackgroundResource(R.drawable.dynamic_table); 
		tv_gps.setTextColor(Color.BLACK); 
		tv_gps.setText("In Metres");
	
		ll_gps = new LinearLayout(this);
		ll_gps.setOrientation(LinearLayout.HORIZONTAL);
	
		// Radius in metres: digits only, at most five characters, starting at 100.
		et_gpsmetres= new EditText(this);
		et_gpsmetres.setText("100");
		et_gpsmetres.setLayoutParams(lbl_params);
		et_gpsmetres.setFilters(new InputFilter[] { new InputFilter() {
			public CharSequence filter(CharSequence src, int start,int end, Spanned dst, int dstart, int dend) {
				return (src.equals("") || (src.toString().matches("[0-9]+")) ? src: "");
			}
		}, new InputFilter.LengthFilter(5) });
		
		
		imgGpsCapture=new ImageView(this);
		imgGpsCapture.setImageResource(R.drawable.gpsok);
		imgGpsCapture.setOnClickListener(this);
		ll_gps.addView(et_gpsmetres);
		ll_gps.addView(imgGpsCapture);
		
		
		cb_gps=new CheckBox(this);
		cb_gps.setText("Mandatory");
		cb_gps.setChecked(true);
		cb_gps.setTextSize(12);
		
		cb_gpsvisible=new CheckBox(this);
		cb_gpsvisible.setText("Visible");
		cb_gpsvisible.setChecked(true);
		cb_gpsvisible.setTextSize(12);
		cb_gpsvisible.setOnCheckedChangeListener(this);
		
		ll.addView(ll_gps);
		ll.addView(cb_gps);
		ll.addView(cb_gpsvisible);
		
		LinearLayout ll_img = new LinearLayout(this);
		ll_img.setLayoutParams(viewparams);
		ll_img.setBackgroundResource(R.drawable.dynamic_table);
		
		imgGpsDelete = new ImageView(this);
		imgGpsDelete.setImageResource(R.drawable.delete);
		imgGpsDelete.setOnClickListener(this);
		imgGpsDelete.setLayoutParams(imgparams1);
		
		ll_img.addView(imgGpsDelete);
		
		tr_gps.addView(ll);
		tr_gps.addView(ll_img);
		tbl_date.addView(tr_gps);
	}
	else
	{
		gpsFlagdelete = true;
	}

	if(!pipedesignSplit[3].split("\\#")[1].trim().equals("NA"))
	{
		TextView tv1=new TextView(this);
		tv1.setLayoutParams(lblparams_new);
		TextView tv2=new TextView(this);
		tv2.setLayoutParams(lblparams_new);
		tr_ = new TableRow(this);
		tr_.setLayoutParams(trow1);
		
	    toggletrans=new ToggleButton(this);
	    toggletrans.setTextOn("AND");
	    toggletrans.setTextOff("OR");
	    toggletrans.setChecked(true);
	    toggletrans.setLayoutParams(lblparams_new1);
	    
		tr_.addView(tv1);
		tr_.addView(toggletrans);
		tr_.addView(tv2);
		tbl_date.addView(tr_);
	
		tr_trans = new TableRow(this);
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
		
		ArrayAdapter<String> adp_select;
	    adp_select = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		adp_select.addAll(new String[]{" = "});
		adp_select.addAll(new String[]{"Between"});
		adp_select.setDropDownViewResource(android.R.layout.simple_list_item_1);
		// Position 0 is " = " and position 1 is Between; onItemSelected rebuilds ll_from to match.
		spn_selectCondDate =new Spinner(this);
		spn_selectCondDate.setAdapter(adp_select);
		spn_selectCondDate.setLayoutParams(spnparams);
		spn_selectCondDate.setGravity(Gravity.CENTER_HORIZONTAL);
		spn_selectCondDate.setOnItemSelectedListener(this);
		spn_selectCondDate.setBackgroundResource(R.drawable.dynamic_table);
		spn_selectCondDate.setTag("" + ctrl_i);
		tr_trans.addView(spn_selectCondDate);
		
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(lblparams1);
		ll.setBackgroundResource(R.drawable.dynamic_table);
		ll.setOrientation(LinearLayout.VERTICAL);
	
		ll_from=new LinearLayout(this);
		ll_from.setOrientation(LinearLayout.VERTICAL);
	
		et_fromdate=new EditText(this);
		et_fromdate.setHint("MM/DD/YYYY");
		updateDisplay(et_fromdate);
		et_fromdate.setText(((mMonth + 1) + "/" + mDay + "/" + mYear));
		et_fromdate.setOnClickListener(this);
		ll_from.addView(et_fromdate);
		
		cb_transdate=new CheckBox(this);
		cb_transdate.setText("Mandatory");
		cb_transdate.setChecked(true);
		cb_transdate.setTextSize(12);
		
		cb_transdateVisible=new CheckBox(this);
		cb_transdateVisible.setText("Visible");
		cb_transdateVisible.setChecked(true);
		cb_transdateVisible.setTextSize(12);
		cb_transdateVisible.setOnCheckedChangeListener(this);
		
		ll.addView(ll_from);
		ll.addView(cb_transdate);
		ll.addView(cb_transdateVisible);
		
		LinearLayout ll_img = new LinearLayout(this);
		ll_img.setLayoutParams(viewparams);
		ll_img.setBackgroundResource(R.drawable.dynamic_table);
		
		imgdateDelete = new ImageView(this);
		imgdateDelete.setImageResource(R.drawable.delete);
		imgdateDelete.setOnClickListener(this);
		imgdateDelete.setLayoutParams(imgparams1);
		
		ll_img.addView(imgdateDelete);
		
		tr_trans.addView(ll);
		tr_trans.addView(ll_img);
		tbl_date.addView(tr_trans);	
	}
	else
	{
		dateFlagdelete = true;
	}
		
	}
	
	private int mMonth;
	/**
	 * Stores the picked date and writes it, zero-padded, into et_test.
	 */
	private DatePickerDialog.OnDateSetListener listener1 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mDay = dayOfMonth;
			mMonth = monthOfYear;
			mYear = year;
			updateDisplay(et_test);
		}

	};
    EditText et_fromdate,et_todate;
    EditText et_test;

	/**
	 * Formats the date as MM/DD/YYYY with zero padding. mMonth is zero-based, so 0 is shown as 01.
	 */
	private void updateDisplay(EditText et) {
		et.setText(String.format("%02d/%02d/%04d", (mMonth + 1), mDay, mYear));
	}

	/**
	 * Returns "MM/DD/YYYY h:m:s AM/PM". Hours from 12 on are marked PM, and hours show as 1 to 12. Minutes
	 * and seconds are not padded, so 14:05:09 gives "2:5:9 PM".
	 */
	public String gettodaydate() {
		String AMPM = "AM";
		Calendar c = Calendar.getInstance();
		String mYear = c.get(Calendar.YEAR) + "";
		String mnth = c.get(Calendar.MONTH) + 1 + "";
		String day = c.get(Calendar.DATE) + "";
		if (mnth.length() == 1) {
			mnth = "0" + mnth;
		}
		if (day.length() == 1) {
			day = "0" + day;
		}
		Calendar timer = Calendar.getInstance();
		int hr = timer.getTime().getHours();
		int mm = timer.getTime().getMinutes();
		int ss = timer.getTime().getSeconds();
		// Hour 12 is marked PM and becomes 0, which the next check turns back into 12. Hour 0
		// stays AM and is also shown as 12.
		if (hr >= 12) {
			AMPM = "PM";
			hr = hr - 12;
		}
		if (hr == 0) {
			hr = 12;
		}

		return mnth + "/" + day + "/" + mYear + " " + hr + ":" + mm + ":" + ss
				+ " " + AMPM;
	}

	/**
	 * Receives the picked date from MyDatePicker under the "date" key and writes it into et_test.
	 * The click handler sets et_test before it shows the picker.
	 */
	public Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String date = msg.getData().getString("date");
			et_test.setText(date);
		}
	};

	 /**
	  * Guards the Visible boxes. Clearing a box requires a value to be present and then locks the
	  * input; checking it again unlocks the input. When a clear is refused, the box is checked
	  * again, which runs this method once more with isChecked true.
	  */
	 @Override
	 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	 {
		 if(buttonView==cb_gpsvisible)
		 {
			 View view = (LinearLayout) tr_gps.getChildAt(2);
			 LinearLayout ll = (LinearLayout) ((LinearLayout) view).getChildAt(0);
			 if(isChecked)
			 {
				 et_gpsmetres.setEnabled(true);
				 imgGpsCapture.setEnabled(true);
			 }
			 else
			 {
				 // No coordinates have been captured yet, so the box is forced back on.
				 if(gpsString.trim().length()==0)
				 {
					 Toast.makeText(this, "Please Capture GPS",Toast.LENGTH_SHORT).show(); 
					 cb_gpsvisible.setChecked(true);
				 }
				 else
				 {
					 System.out.println("i m else gps");
					 et_gpsmetres.setEnabled(false);
					 imgGpsCapture.setEnabled(false);

				 }
			 }
		 }
		else if(buttonView==cb_transdateVisible)
		 {
			 // Clearing the date row's Visible box needs the from date, or both dates for Between,
			 // before the fields are disabled.
			 if(isChecked)
			 {
			    if(spn_selectCondDate.getSelectedItemPosition()==0)
			    { et_fromdate.setEnabled(true);	  }
				else
				{ et_fromdate.setEnabled(true); 
				  et_todate.setEnabled(true); }
			 }
			 else
			 {
				 if(spn_selectCondDate.getSelectedItemPosition()==0)
				 {
					 if(et_fromdate.getText().toString().trim().length()==0)
					 {
						 Toast.makeText(this, "Please Capture Date",Toast.LENGTH_SHORT).show(); 
						 cb_transdateVisible.setChecked(true);
					 }else
					 {
						 et_fromdate.setEnabled(false); 
					 }
			     }
				 else
					{
					 if((et_fromdate.getText().toString().trim().length()==0)||  (et_todate.getText().toString().trim().length()==0))
					 {
						 Toast.makeText(this, "Please Capture Date",Toast.LENGTH_SHORT).show(); 
						 cb_transdateVisible.setChecked(true);
					 }else
					 {
					 et_fromdate.setEnabled(false); 
					 et_todate.setEnabled(false); 
					 }
			    }

			 }
		 }
		 else 
		 {
			 // Row checkboxes are ignored while isFlag is set. The row's type in field 3 decides
			 // how its value is tested and locked.
			 if(!isFlag) 
			{
			for(int i=0;i<cb_Visible.length;i++)
			{
				   if(buttonView==cb_Visible[i])
				   {
				    	String[] VData=VecControlesData.elementAt(i).toString().split("\\$");
				    	// Custom spinners are found by their tag, and position 0 counts as having
				    	// no value.
				    	if(VData[1].split("\\^")[3].equals("CustomeComboBox"))
				    	{
				    		String SpnId=VData[1].split("\\^")[0];
				    		for(int j=0;j<L_SPN.size();j++)
				    		{
				    			if(L_SPN.get(j).getTag().toString().equals(SpnId))
				    			{
									if (isChecked) 
									{									
										(L_SPN.get(j)).setEnabled(true);
										break;
									} 
									else 
									{
										if ((L_SPN.get(j)).getSelectedItemPosition() == 0) {
											Toast.makeText(this,
													"Please Select Value",
													Toast.LENGTH_SHORT).show();
											cb_Visible[i].setChecked(true);
											break;
										} else {
											
											(L_SPN.get(j)).setEnabled(false);
											break;
										}
									}
				    		      }
				    		  }   
				    	}
				    	else
				    	if((VData[1].toString().trim().split("\\^")[3].startsWith("txtbox")) ||
					      (VData[1].toString().trim().split("\\^")[3].startsWith("password")) ||
					      (VData[1].toString().trim().split("\\^")[3].startsWith("numarictextbox")) ||
					      (VData[1].toString().trim().split("\\^")[3].startsWith("TextArea")) ||
					      (VData[1].toString().trim().split("\\^")[3].startsWith("calender")))
					  {
						  // Text-like controls need non-empty text before they can be locked.
						  View view = (LinearLayout) tr_control[i].getChildAt(2);
						  View v = ((LinearLayout) view).getChildAt(0);
						  EditText et = (EditText) ((LinearLayout) view).getChildAt(0);
						  if(isChecked)
						  {
							  et.setEnabled(true);
						  }else
						  {
							  if(et.getText().toString().length()==0)
							  {
								  Toast.makeText(this, "Please Enter Value",Toast.LENGTH_SHORT).show();  
								  cb_Visible[i].setChecked(true);
							  }else
							  {v.setEnabled(false); }
						  }
					      
						}
					   else if(VData[1].toString().trim().split("\\^")[3].startsWith("combobox")) 
						{
						   View view = (LinearLayout) tr_control[i].getChildAt(2);
						   View v=((LinearLayout) view).getChildAt(0);
						   Spinner spn3 = (Spinner) ((LinearLayout) view).getChildAt(0);
						   if(isChecked)
						   { v.setEnabled(true); }
						   else
							{
								 if(spn3.getSelectedItemPosition()==0)
					             {	
				                	   Toast.makeText(this, "Please Select Value",Toast.LENGTH_SHORT).show(); 
				                	   cb_Visible[i].setChecked(true);
					             }
								 else
								 {
									   v.setEnabled(false); 
								 }					
							}
						}
					    else if(VData[1].toString().trim().split("\\^")[3].startsWith("radiobuttonlist"))
					    {
							// Radio and checklist controls need at least one checked item. Locking
							// disables every child and the group itself.
							View view = (LinearLayout) tr_control[i].getChildAt(2);
							View v=(LinearLayout) ((LinearLayout) view).getChildAt(0);
							RadioGroup rg = (RadioGroup) ((LinearLayout) view).getChildAt(0);
							int k = rg.getChildCount();
							RadioButton[] rb_Radio = new RadioButton[rg.getChildCount()];
							if(isChecked)
							{
								for (int j = 0; j < k; j++) 
								{
									rb_Radio[j] = (RadioButton) rg.getChildAt(j);
									rb_Radio[j].setEnabled(true);
								}
								rg.setEnabled(true);
							}else
							{
								int cnt=0;
								for (int j = 0; j < k; j++) 
								{
									rb_Radio[j] = (RadioButton) rg.getChildAt(j);
									if(rb_Radio[j].isChecked())
									{  cnt++;  break;  } 
								}
								if(cnt==0)
								{
									Toast.makeText(this, "Please Select Radio Button",Toast.LENGTH_SHORT).show(); 
									cb_Visible[i].setChecked(true);
								}
								else
								{
									for (int j = 0; j < k; j++) 
									{
										rb_Radio[j] = (RadioButton) rg.getChildAt(j);
										rb_Radio[j].setEnabled(false);
									}
									rg.setEnabled(false);
								 }
							}
					    }
						else 
						{
							 // A single checkbox must itself be checked before it can be locked.
							 if(VData[1].toString().trim().split("\\^")[3].startsWith("checkbox"))
						     {
								View view = (LinearLayout) tr_control[i].getChildAt(2);
								View v=((LinearLayout) view).getChildAt(0);
								CheckBox cb = (CheckBox) ((LinearLayout) view).getChildAt(0);
								if(isChecked)
								{
									v.setEnabled(true);
								}else
								{
									if(!cb.isChecked())
									{
										Toast.makeText(this, "Please Select Value",Toast.LENGTH_SHORT).show(); 
										cb_Visible[i].setChecked(true);	
									}
									else
									{
										v.setEnabled(false);
									}
								}
						     }else  if(VData[1].toString().trim().split("\\^")[3].startsWith("checklist"))
							 {
								 	View view = (LinearLayout) tr_control[i].getChildAt(2);
								 	View v=(LinearLayout) ((LinearLayout) view).getChildAt(0);
								  	LinearLayout ll = (LinearLayout) v;

									CheckBox[] cbarr = new CheckBox[ll.getChildCount()];
									if(isChecked)
									{
										for (int j = 0; j < cbarr.length; j++) 
										{
											cbarr[j] = (CheckBox) ll.getChildAt(j);
											cbarr[j].setEnabled(true);
										}
										v.setEnabled(true);
									}else
									{
									   int cnt=0;
									   for (int j = 0; j < cbarr.length; j++) 
										{
											cbarr[j] = (CheckBox) ll.getChildAt(j);
											if(cbarr[j].isChecked())
											{ cnt++; break; }
									   } 
										if(cnt==0)
										{
											Toast.makeText(this, "Please Select Value",Toast.LENGTH_SHORT).show(); 
											cb_Visible[i].setChecked(true);
										}
										else
										{
											for (int j = 0; j < cbarr.length; j++) 
											{
												cbarr[j] = (CheckBox) ll.getChildAt(j);
												cbarr[j].setEnabled(false);
											}
											v.setEnabled(false);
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
	 * Sets tableFormat from the horizontal or vertical radio button; any other id leaves it
	 * unchanged.
	 */
	@Override
	public void onCheckedChanged(RadioGroup rg, int checkedId)
	{
		if (checkedId == R.id.rb_horizontal)
		{
			tableFormat = "Horizontal";
		}
		else if (checkedId == R.id.rb_vertical)
		{
			tableFormat = "Vertical";
		}
	}

	/**
	 * Starts a GPS fix at once when the provider is on. Otherwise turnGPSOn tries to switch it on,
	 * and the dismissal of its progress dialog calls getGPS again.
	 */
	private void getGPS() 
	{
		boolean flag = turnGPSOn();
		if (flag) 
		{
			gpsFinding();
		}
	}
	 
	 /**
	  * Returns true only when the allowed providers already include gps. Otherwise it sends a
	  * toggle broadcast to the settings widget and waits three seconds on a worker thread. If gps
	  * is still off, it records "NO" in gpsString, then dismisses the dialog so that onDismiss can
	  * continue.
	  */
	 public boolean turnGPSOn() 
	 {
		    boolean retflag = false;
		    String provider = android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(), android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		    Log.e("provider",provider);

		    if(!provider.contains("gps")){ //if gps is disabled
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
				new Thread()
				{
					public void run()
					{
						try {
							Thread.sleep(3000);
						    String provider = android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(), android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

							gpsString="";
							if (!provider.contains("gps")){
							 gpsString="NO";
							}
							progDial_OnGPS.dismiss();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}.start();
		    }
		    else
		    {
		    	retflag = true;
		    }
		    return retflag;
		}
	 
	private void gpsAlert() 			
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	    alertDialog.setTitle("GPS Adviser");
	    alertDialog.setMessage("GPS is not Enabled.\nDo you want to Enable GPS ?");
	    alertDialog.setPositiveButton("GPS Settings", new DialogInterface.OnClickListener() 
	    {
	            public void onClick(DialogInterface dialog,int which)
		        {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 2345);
	             }
	    });
	    alertDialog.show(); 
	}
	
	
	LocationManager locationManager;
	MyLocationListener myListener = null;
	/**
	 * Empty at first, "NO" after a failed switch-on, or "lat-long" after a fix.
	 */
	private String gpsString = "";
	/**
	 * loc stays null until a location arrives; onDismiss uses this to decide whether the fix
	 * failed.
	 */
	Location loc = null;
	String lat = "", lang = "";
	private Dialog dialogGPS = null,dialogNW=null;
	ProgressDialog progDial_OnGPS;
	/**
	 * Seconds each fix may take. startTimer is given one more, so the countdown runs for 31
	 * seconds.
	 */
	private int firstGPSFetchTime = 30, nwGPSFetchTime = 30;
	CountDownTimer waitTimer;
	/**
	 * Shows the countdown dialog and asks the GPS provider for updates every second with no
	 * minimum distance. Either the first location or the end of the countdown closes the dialog.
	 * Any exception is caught and ignored.
	 */
	public void gpsFinding() {
		try {
			loc = null;
			dialogGPS = new Dialog(this, R.style.myCoolDialog);
			dialogGPS.setContentView(R.layout.gps);
			LinearLayout ll = (LinearLayout) dialogGPS.findViewById(R.id.ll_GPSMain);
			ll.getLayoutParams().width = (width / 10) * 9;
			startTimer(dialogGPS, firstGPSFetchTime + 1);
			dialogGPS.setCancelable(false);
			dialogGPS.setOnDismissListener(this);
			dialogGPS.show();

			locationManager = (LocationManager) getSystemService(Activity.LOCATION_SERVICE);
			myListener = new MyLocationListener();
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 1000, 0,myListener);
			
		} catch (Exception e) {
		}
	}

	/**
	 * Works like gpsFinding but uses the network provider and a "Network" label. Any running
	 * countdown is cancelled first, so only one timer updates the shared tv_timer.
	 */
	public void gpsFindingNW() {
		try {
			loc = null;
			dialogNW = new Dialog(this, R.style.myCoolDialog);
			dialogNW.setContentView(R.layout.gps);
			LinearLayout ll = (LinearLayout) dialogNW.findViewById(R.id.ll_GPSMain);
			ll.getLayoutParams().width = (width / 10) * 9;
			((TextView) dialogNW.findViewById(R.id.tv_gpsFlag)).setText("Network");
			if (waitTimer != null) {
				waitTimer.cancel();
				waitTimer = null;
			}
			startTimer(dialogNW, nwGPSFetchTime + 1);
			dialogNW.setCancelable(false);
			dialogNW.setOnDismissListener(this);
			dialogNW.show();
			locationManager = (LocationManager) getSystemService(Activity.LOCATION_SERVICE);
			myListener = new MyLocationListener();
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 1000, 0,myListener);
		} catch (Exception e) {
		}
	}

	private TextView tv_timer = null;

	/**
	 * tv_timer points at the label in the given dialog, and its text turns red at 15 seconds. When
	 * the countdown ends, updates stop and the open dialog is dismissed, which makes onDismiss
	 * report the missing fix.
	 */
	private void startTimer(Dialog dialog, int time) {
		tv_timer = (TextView) dialog.findViewById(R.id.tv_gpsTime);
		waitTimer = new CountDownTimer(time * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				if (millisUntilFinished / 1000 == 15) {
					tv_timer.setTextColor(Color.RED);
				}
				tv_timer.setText((millisUntilFinished / 1000) + " seconds");
			}

			@Override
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
	 * Stores the first non-null location as "lat-long"; for example, 12.5 and 45.25 give
	 * "12.5-45.25". It then stops updates and closes the dialog with loc set, so onDismiss shows
	 * nothing.
	 */
	private class MyLocationListener implements LocationListener {
		@Override
		public void onLocationChanged(Location location) {
			if (location != null) {
				loc = location;
				lat = loc.getLatitude() + "";
				lang = loc.getLongitude() + "";
				gpsString = lat + "-" + lang;
				System.out.println("Co-ordinates are received");
				GSLocHelper.showCustomToast(
						OpenDynamicQueryActivity.this,
						"ok",
						"Co-ordinates are received.",
						Toast.LENGTH_SHORT);
				locationManager.removeUpdates(myListener);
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

	/**
	 * For the GPS switch-on dialog, "NO" leads to the settings prompt, and anything else retries
	 * getGPS. For the fix dialogs, a null loc offers the network provider after GPS, or shows a
	 * SIM message after the network attempt.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (dialog == progDial_OnGPS) {
			if(gpsString.equals("NO"))
			{
				gpsAlert();
			} else {
				getGPS();
			}
		} else {
			if (loc == null) {
				if (dialog == dialogGPS) {
					String msg = "GPS not found until now..!, use Network for GPS";
					AlertBoxforNetwork(this, msg);
				} else if (dialog == dialogNW) {
					gsHelper.showAlertBox("Message..!","Please Check SIM Availability");
				}
			}
		}
	}
	
	GSHelper gsHelper;
	/**
	 * Sends the same toggle broadcast when gps is on, then shows an alert if no location was
	 * received.
	 */
	private void turnGPSOff() 
	{
		System.out.println("We are in Off");
		String provider = android.provider.Settings.Secure.getString(
                getContentResolver(),
                android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
  	if(provider.contains("gps")){ //if gps is enabled
  			final Intent poke = new Intent();
  			poke.setClassName("com.android.settings","com.android.settings.widget.SettingsAppWidgetProvider");
  			poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
  			poke.setData(Uri.parse("3"));
  			sendBroadcast(poke);
  		}
	if (loc == null) {
			gsHelper.showAlertBox("Alert","GPS co-ordinates not received please try again.");
		}
	}

	/**
	 * Yes starts a network fix through gpsFindingNW; No closes the box without trying again.
	 */
	public void AlertBoxforNetwork(Context ctx, String msg) {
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
	ProgressDialog progSoap;
	
	/**
	 * Sends the request described by the shared fields and keeps the raw reply in response2.
	 * onPostExecute then acts according to index.
	 */
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {
		private String resp;
		SoapObject response2;
		String SOAP_ACTION;

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading Pages...");
			try {
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapSerializationEnvelope.VER11);
				// Each key is added with the Value at the same index.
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

				// A timeout stores its message in resp. Other transport errors are only printed,
				// and when there is no bodyIn the result stays null.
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
				// resp becomes the text form of the reply, which the index 3 branch searches.
				if (envelope.bodyIn != null) {
					System.out.println("envelope.bodyIn===" + envelope.bodyIn);
					Object response = envelope.getResponse();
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

		/**
		 * If the call failed, response2 is null for indexes 1 and 2. The first property read then
		 * throws, and the catch below still dismisses the dialog.
		 */
		@Override
		protected void onPostExecute(String result) 
		{
			try {
				PageNamesVec.removeAllElements();
				// Page list reply: each row under diffgram gives a PageName, which is lowercased
				// and added to PageNamesVec, adp_visi and dynamicArr.
				if (index == 1)
				{

					Object property = response2.getProperty(0);
					SoapObject pii = (SoapObject) property;
					Object property1 = pii.getProperty("diffgram");
					SoapObject so1 = (SoapObject) property1;
					if (so1.getPropertyCount() > 0) {
						Object propertyformname = so1.getProperty(0);
						SoapObject forms_list = (SoapObject) propertyformname;
						for (int i = 0; i < forms_list.getPropertyCount(); i++) {
							Object newform_list = forms_list.getProperty(i);
							if (newform_list instanceof SoapObject) {
								SoapObject category_list = (SoapObject) newform_list;
								String PageName = category_list.getProperty(
										"PageName").toString();
								PageNamesVec.add(PageName.toLowerCase());
							}

						}
					}
					progDailog.dismiss();
					adp_visi.clear();
					adp_visi.add("Select");
					
					dynamicArr = new String[PageNamesVec.size()];
					for (int i = 0; i < dynamicArr.length; i++) 
					{
						dynamicArr[i] = PageNamesVec.elementAt(i).toString().trim();
						adp_visi.add(PageNamesVec.elementAt(i).toString().trim());
					}
				} else if (index == 2) 
				{
					// isFlag stays true until the screen has been rebuilt below.
					isFlag = true;
					String DesignFormat="";
					Object property = response2.getProperty(0);
					SoapObject pii = (SoapObject) property;
					Object property1 = pii.getProperty("diffgram");
					SoapObject so1 = (SoapObject) property1;
					if (so1.getPropertyCount() > 0) 
					{
						Object propertyformname = so1.getProperty(0);
						SoapObject forms_list = (SoapObject) propertyformname;
						// If several rows come back, the last row's DesignFormat is kept. It only
						// decides whether the screen is rebuilt and which columns are offered.
						for (int i = 0; i < forms_list.getPropertyCount(); i++) {
							Object newform_list = forms_list.getProperty(i);
							if (newform_list instanceof SoapObject) {
								SoapObject category_list = (SoapObject) newform_list;
								String PageName = category_list.getProperty("DesignFormat").toString();
								DesignFormat=PageName;
							} 						
						}
					}
					progDailog.dismiss();
					VecControleNames.removeAllElements();
					VecControlesData.removeAllElements();
					selControlesData.removeAllElements();
					
					if(DesignFormat.trim().length()!=0)
					 {
						System.out.println("desg....."+DesignFormat);
						// The rows come from the intent's design, not from the server's. Its first
						// seven characters are dropped, the length of the "QUERY1_" prefix that
						// the finish step writes.
						String opendesign=pipedesignSplit[0];
						opendesign=opendesign.substring(7);
						
						String[] CnrlDesign = opendesign.split("\\$");
						// Pieces come in label and control pairs, so the index advances by two. A
						// label whose last field is "true" drops its pair.
						for (int i = 0; i < CnrlDesign.length; i++, i++) 
						{
							String[] splitdata1 = CnrlDesign[i].split("\\^");
							if (!splitdata1[splitdata1.length - 1].equalsIgnoreCase("true")) 
							{
								VecControlesData.add(CnrlDesign[i].toString()+ "$"+ CnrlDesign[i + 1].toString());
								String[] splitdata = CnrlDesign[i + 1].toString().split("\\^");
								VecControleNames.add(splitdata[0].toString());
								selControlesData.add(CnrlDesign[i].toString()+ "$"+ CnrlDesign[i + 1].toString());
								
								
							}
						}
						System.out.println("VecControlesData:::"+VecControlesData.size());
						System.out.println("selControlesData:::"+selControlesData.size());
						String datastr,dataarr[];
						// distcount and the similar counters count controls by id prefix.
						// dependentmap counts how many controls name each parent in field 5; for
						// example, two rows with parent P map P to 2.
						for(int j=0;j<VecControlesData.size();j++)
						{   datastr=VecControlesData.elementAt(j).toString().split("\\$")[1];
							dataarr=datastr.split("\\^");
							
							 if(dataarr[0].startsWith("CustDistrict"))
          	               {
          		           distcount++;
          	                }
                       	    else  if(dataarr[0].startsWith("CustBlock"))
		                    {
		                    	 Blockcount++;
		                    }
                            else  if(dataarr[0].startsWith("CustGP"))
     	                    {
     	                    	 Gpcount++;
     	                    }
                            else  if(dataarr[0].startsWith("CustMuni"))
    	                    {
    	                    	municount++;
    	                    }
							int VL=1;
							if (dependentmap.containsKey(dataarr[5])) 
							{
								VL = dependentmap.get(dataarr[5]) + 1;
								
							}
							dependentmap.put(dataarr[5], VL);
							
						}
						System.out.println("gps..."+gpsstr);
						
					 // Column names come from the server's design: field 0 of every second "$"
					 // piece starting at index 2, stopping before the last four pieces. Ten pieces
					 // give pieces 2, 4 and 6.
					 String[] CnrlDesign_new=DesignFormat.split("\\$");
					 Vector<String> VecControlesData_new=new Vector<String>();
					 for (int i = 1; i < CnrlDesign_new.length-4; i++, i++) 
					 {
						VecControlesData_new.add(CnrlDesign_new[i + 1].toString().split("\\^")[0].toString());
					 }				
					
						System.out.println("VecControlesData_new:::"+VecControlesData_new.size());
					 
					 Controlecount=VecControlesData.size();
					 
					 generateOrderBy();
					 adp_ord.clear();
					 adp_ord.add("Select");
					 // One extra slot holds "All" at the end, while adp_ord gets only the real
					 // columns.
					 dynamicArr = new String[VecControlesData_new.size()+1];
					 for (int i = 0; i < dynamicArr.length; i++) 
					{
						 if(i!=dynamicArr.length-1)
						 {  
						   dynamicArr[i] = VecControlesData_new.elementAt(i).toString().trim();
						   adp_ord.add(VecControlesData_new.elementAt(i).toString().trim());
						   
						 }
					}
					 dynamicArr[dynamicArr.length-1]="All";
					 spn_columns.setItems(dynamicArr);
					 spn_ord.setAdapter(adp_ord);
					 
					 // Cleared before DynamicTables, because getView adds every spinner again.
					 VecDepends.removeAllElements();
					 L_DEPSPN.clear();
					 dependsMap.clear();
					 L_SPN.clear();
					 L_SPN_IDS.clear();
					 
					 DynamicTables();
				     generateTransDate();
				     
					 // Restores the column, header and index selections from the saved query; it
					 // relies on dynamicArr being set above.
					 setdesignSpinner(pipedesignSplit[1]);
					 isFlag=false;
					}					 					
					
				}				
				else if(index==3)
					{
						// Success is recognised only by "$400" in the reply text. Anything else,
						// including a null reply, shows the failure toast and keeps this screen
						// open.
						if(resp!=null && resp.trim().indexOf("$400")!=-1)
						{
							Toast.makeText(OpenDynamicQueryActivity.this, "Form Updated Successfully...",Toast.LENGTH_SHORT).show();
					        
							Intent i=new Intent(OpenDynamicQueryActivity.this,FormsListActivity.class);
					        startActivity(i);
	                        finish();
						}
						else
						{
							Toast.makeText(OpenDynamicQueryActivity.this, "Form Not Updated ...",Toast.LENGTH_SHORT).show();
						}
					}

				// Dismisses the dialog on every branch, including the page list branch that has
				// already dismissed it.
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
	
	EditText et_name;
	/**
	 * Asks for a name that is not empty and does not start with a digit, and stores it as name*NA
	 * in childnameStr. Cancel clears and disables the field. The later setCancelable(false)
	 * overrides the earlier true, so only the two images close the dialog.
	 */
	public void childNameDialog(Activity ctx) 
	{
		@SuppressWarnings("unused")
		LinearLayout.LayoutParams llparams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		final Dialog dialogbox=new Dialog(ctx);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    dialogbox.setContentView(R.layout.childname);
	    dialogbox.setCancelable(true);
	    
		et_name=(EditText)dialogbox.findViewById(R.id.et_name);
		TextView view1=(TextView)dialogbox.findViewById(R.id.tv_Head);

		ImageView btn_Ok = (ImageView) dialogbox.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (et_name.getText().toString().trim().length() == 0) {
					et_name.setError("Form Name cannot be Empty..");
				}else if (et_name.getText().toString().trim().substring(0, 1).matches("[0-9]")) {
					et_name.setError("Form Name Should Starts with Character..");

				} else {
					
					childnameStr=et_name.getText().toString()+"*"+"NA";
					dialogbox.dismiss();
				}
			}
		});
		
		ImageView btn_cancel = (ImageView) dialogbox.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				et_name.setText("");
				et_name.setEnabled(false);
				dialogbox.dismiss();
			}
		});		
		dialogbox.setCancelable(false);
	    dialogbox.show();
	}
	
	
	/**
	 * Refills the header column spinner with "Select" and the chosen columns; "All" expands to
	 * every column in dynamicArr except its last "All" slot. The same list without "Select" then
	 * goes to spn_indexcolumns. For example, choosing [a, b] gives header items Select, a, b and
	 * index items a, b.
	 */
	public void SetHeaderCOl(List<String> temp) { 
            	 System.out.println("headercol::"+temp.size());
                 ll_headercol.setVisibility(View.VISIBLE);
                 adp_headercol.clear();
                 adp_headercol.add("Select");
                 for (int i = 0; i < temp.size(); i++) 
             	{
                 	   if(!temp.get(i).toString().trim().equalsIgnoreCase("All"))
                 	   {
                 		  adp_headercol.add(temp.get(i).trim());
                 	   }
                 	   else
                 	   {	                 		 
                 	    	for (int j = 0; j < dynamicArr.length; j++) 
                         	{
                         	  if (j != dynamicArr.length - 1) 
                         		{
                         	  	 adp_headercol.add(dynamicArr[j].trim());
                         		}
                         	 }       
                 	   		break;
                 	   }
             	}  
                 spn_headercol.setAdapter(adp_headercol);
                
             	indexcolArr=new String[adp_headercol.getCount()-1];
             	for(int i=0;i<indexcolArr.length;i++)
             	{
             		indexcolArr[i]=adp_headercol.getItem(i+1).toString();
             	}
           	  	ll_indexcol.setVisibility(View.VISIBLE);
           	 	spn_indexcolumns.setItems(indexcolArr);
	    }
	
	/**
	 * Restores the saved header column (field 8), the display columns (opencol) and the index
	 * columns (field 7, a comma list). It must run after SetHeaderCOl, which fills the header
	 * spinner and indexcolArr.
	 */
	public void setdesnSpinner()
	{  
		System.out.println("spn cnt::"+spn_headercol.getCount());
	       setSpinnerPos(pipedesignSplit[8], spn_headercol);
       
	       spn_columns.setItems(dynamicArr);
	       List<String> selection1 = new LinkedList<String>();
	       for (int i = 0; i < opencol.length; i++) 
	       {
	    	 System.out.println("opencol["+i+"]==="+opencol[i]);
	         selection1.add(opencol[i].trim());
	       }
	     	  spn_columns.setSelection(selection1);
	     	  
	     	  spn_indexcolumns.setItems(indexcolArr);
		      List<String> selection = new LinkedList<String>();
		      String[] commaSplit=pipedesignSplit[7].trim().split("\\,");
		       System.out.println("commaSplit===="+commaSplit);
		       for (int i = 0; i < commaSplit.length; i++) 
		       {
		         selection.add(commaSplit[i].trim());
	           }
			 spn_indexcolumns.setSelection(selection);		       
		
	}
	
	/**
	 * Selects the first item equal to name, ignoring case. With no match, the selection stays as
	 * it was.
	 */
	public void setSpinnerPos(String name,Spinner spn) {
        int k = 0;
        System.out.println("name in getspnPos::"+name);
        System.out.println("spn tag::"+spn.getCount());
        for (int i = 0; i < spn.getCount(); i++) 
        {
        	System.out.println("spn.getItemAtPosition(i).toString()::"+spn.getItemAtPosition(i).toString()); 
        	
            if (spn.getItemAtPosition(i).toString().toLowerCase().equals(name.toLowerCase())) 
            {
                k = i;
                spn.setSelection(k, true);
                break;
            }
        }
        System.out.println("k::"+k);
    }
	
	/**
	 * Reads the display columns between "Select" and "From" in the saved query; the match is
	 * case-sensitive. For example, "Select a,b From u1_x" gives [a, b], and "*" gives opencol
	 * ["All"] and selects every real column. It then rebuilds the header and index choices and
	 * restores the saved picks.
	 */
	public void setdesignSpinner(String data)
	{
		 String discol=data.substring(data.indexOf("Select")+6, data.indexOf("From"));
		  List<String> selection = new LinkedList<String>();
		  if(discol.trim().equals("*"))
		  {
			opencol=new String[1];  
			opencol[0]  ="All";
		     for (int i = 0; i < dynamicArr.length-1; i++) 
		     {
		       selection.add(dynamicArr[i].trim());
		     }

		  }
		  else
		  {			  
		   String[] commaSplit=discol.trim().split("\\,");
		   opencol=commaSplit;
		   for (int i = 0; i < commaSplit.length; i++) 
		   {
		      selection.add(commaSplit[i].trim());
		   }
		  }
          System.out.println("opencol==="+opencol);
          SetHeaderCOl(selection);
          setdesnSpinner();
	}
	
	/**
	 * Fetches the values of a custom child spinner for the parent id held in Value. Keys and
	 * values are trimmed before they are sent.
	 */
	private class AsyncTaskRunner3 extends AsyncTask<String, String, String> {
		private String resp;
		SoapObject response2;
		String SOAP_ACTION;

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading Pages...");
			try {
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapSerializationEnvelope.VER11);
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
					Object response = envelope.getResponse();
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
		protected void onPostExecute(String result) 
		{
			try 
			{
				
				// Each reply row gives the id at property 0 and the name at property 1. The lists
				// start with "-- Select --" and "Not selected", so index 0 of both is the
				// unselected entry.
				vec1Id = new Vector<String>();
				vec1Name = new Vector<String>();

				vec1Id.addElement("-- Select --");
				vec1Name.addElement("Not selected");
				Object property = response2.getProperty(0);
				SoapObject pii = (SoapObject) property;
				Object property1 = pii.getProperty("diffgram");
				SoapObject so1 = (SoapObject) property1;
				if (so1.getPropertyCount() > 0) 
				{
					Object propertyformname = so1.getProperty(0);
					SoapObject forms_list = (SoapObject) propertyformname;
					for (int i = 0; i < forms_list.getPropertyCount(); i++) 
					{
						Object newform_list = forms_list.getProperty(i);
						if (newform_list instanceof SoapObject) 
						{
							SoapObject category_list = (SoapObject) newform_list;
							String Control_Name = category_list.getProperty(1).toString();
							String Control_Id = category_list.getProperty(0).toString();
							vec1Id.addElement(Control_Id);
							vec1Name.addElement(Control_Name);
						}

					}
					// Cached in GSLocHelper under controleId, the parent tag set before the
					// request.
					GSLocHelper.hash_cust_spnIds.put(controleId, vec1Id);
					GSLocHelper.hash_cust_spnNames.put(controleId, vec1Name);

					ArrayAdapter<String> adp = new ArrayAdapter<String>(
							OpenDynamicQueryActivity.this,
							android.R.layout.simple_spinner_item, vec1Name);
					adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// Installs the list on every spinner tagged with the child id recorded for
					// that parent, and replaces its id list at the same index.
					for (int j = 0; j < L_SPN.size(); j++) {
						if 	((L_SPN.get(j)).getTag().toString()
								.equals(hash_Control_DepId.get(controleId))) 
						{
							(L_SPN.get(j)).setAdapter(adp);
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
	 * Adds the Index Columns title and a multi-select to ll_indexcol; SetHeaderCOl later makes the
	 * container visible and fills the multi-select.
	 */
	public void generateIndexcol(){
		tv_title = new TextView[1];
		LinearLayout.LayoutParams lblparams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams spnparams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		spnparams.gravity = Gravity.LEFT;

		LinearLayout ll_sub = new LinearLayout(this);
		ll_sub.setOrientation(LinearLayout.VERTICAL);
		ll_sub.setBackgroundResource(R.drawable.dynamic_table3);

		tv_title[0] = new TextView(this);
		tv_title[0].setLayoutParams(lblparams);
		tv_title[0].setText("Index Columns");
		tv_title[0].setTextSize(18);
		tv_title[0].setPadding(10, 0, 10, 0);
		
		spn_indexcolumns=new QueryMultiSelectSpinner(this,2);
		spn_indexcolumns.setLayoutParams(spnparams);
		
		ll_sub.addView(spn_indexcolumns);

		ll_indexcol.addView(tv_title[0]);
		ll_indexcol.addView(ll_sub);
	}
	
	/**
	 * Watches one row label. It capitalises the first letter and rewrites that row's label part
	 * with a fixed width of 140, the label's window position, its measured height and the row
	 * number. The control part after the first "$" is kept unchanged.
	 */
	private class MyEditText implements TextWatcher {
		EditText et;
		String st = "";
		String ets = "";
		public MyEditText(EditText et) {
			this.et = et;
		}

		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) 
		{
		}

		public void onTextChanged(CharSequence cs, int start, int before,
				int count) 
		{
			for(int i=0;i<et_label.length;i++)
			 {
			   if(et_label[i]==et)
			   {
				    if (et_label[i].getText().length() > 0) {
								if (!Character.isDigit(et_label[i].getText().charAt(0))) {
									st = et_label[i].getText().toString().substring(0,1).toUpperCase();
									ets = st+ et_label[i].getText().toString().substring(1);
									if (et_label[i].getText().toString().substring(0,1).equals(st.toLowerCase()))
									{
										et_label[i].setText(ets);
										et_label[i].setSelection(et_label[i].getText().length());
									}
								}
                    	}

					String str = VecControlesData.elementAt(i).toString();
					str = str.substring(str.indexOf("$") + 1);

					et_label[i].measure(0, 0);

					int[] EtLocation = new int[2];
					et_label[i].getLocationInWindow(EtLocation);
					int etxloc = EtLocation[0];
					int etyloc = EtLocation[1];

					// The new text goes into field 4, which DynamicTables reads back as the label
					// text. The last field is the row number and 1, for example "3,1" for row
					// index 2.
					String lblString = ("lbl" + i + "^" + 140+ "^{X="+ etxloc +",Y="+ etyloc +"}" + "^" + "lbl"+ "^"
							+ cs + "^" +"^"+ "ffffff" + "^" + "Microsoft Sans Serif"
							+ "^" + 14 + "^" + "000000" +"^" + "False"+"^"+"False"+"^"+"False"+"^"+
							et_label[i].getMeasuredHeight()+"^" +"1"+"^"+""+"^"+ (i+1) +","+ "1") ;
				
					VecControlesData.setElementAt(lblString + "$" + str, i);
			    }
			  }
			
			
		}

	}

     /**
      * Filled by AsyncTaskRunner3, with the unselected entry first.
      */
     public Vector<String> vec1Id = new Vector<String>();
	 public Vector<String> vec1Name = new Vector<String>();
	 String controleId="";
	 /**
	  * Maps a parent tag to the tag of its dependent custom spinner; getView fills it.
	  */
	 LinkedHashMap<String, String> hash_Control_DepId = new LinkedHashMap<String, String>();
	 boolean intialflag=true;
	 
	
	 /**
	  * Deletes the row whose delete image was tapped, unless it is a custom spinner that other
	  * controls depend on, and then rebuilds the table.
	  */
	 View.OnClickListener imgdelete_onclick=new View.OnClickListener()
     {
       @Override
       public void onClick(View v) 
       {
       for(int i=0;i<Controlecount;i++)
	       {
	    	 if(v==imgDelete[i])
	  	   	 {
	    		 boolean retflag=false;
	             String cntag=VecControlesData.elementAt(i).toString().split("\\$")[1].toString();
	    	   	  if(cntag.split("\\^")[3].equalsIgnoreCase("CustomeComboBox"))
			         {
	    		   // A custom spinner listed as a parent in dependentmap blocks the delete while
	    		   // its count is above zero.
	    		   if (dependentmap.containsKey(cntag.split("\\^")[0])) 
	    		   {
				        int VL=dependentmap.get(cntag.split("\\^")[0]);
				        if(VL>0)
				        {
				        	 retflag=true;
				        }
				        else
				        {
				        	dependentmap.remove(cntag.split("\\^")[0]);
				        }
	    		   }
	    		   else if (dependentmap.containsKey(cntag.split("\\^")[5]))
	    		   {
	    			   // A dependent custom spinner lowers its parent's count, and the entry is
	    			   // removed once the count is one or less.
	    			   int VL = dependentmap.get(cntag.split("\\^")[5]);
					    if(VL>1)
					    {
					        VL=VL-1;
	    			        dependentmap.put(cntag.split("\\^")[5], VL);
					    }else
					    {
					    	dependentmap.remove(cntag.split("\\^")[5]);
					    }
	    		   }
			         }
	    	   	  if (retflag) 
				  {
					Toast.makeText(getApplicationContext(),"Please Delete Dependencies First",Toast.LENGTH_SHORT).show();								
				  } 
	    	   	  else 
	    	   	  {
	  	         String cntname=cntag.substring(0, cntag.indexOf("^"));
	  	         // Controlecount must drop together with the entry removed below, because
	  	         // DynamicTables builds that many rows from VecControlesData.
	  	         Controlecount--;
	  		     if(VecControleNames.size()>0 && VecControleNames.size()>i)
	  			 {
	  	          // Removes the name by value, not by index.
	  	          VecControleNames.remove(cntname);
	  			 }
	  	        VecControlesData.remove(i);
	  	        if(Controlecount==0)
	  	        {
	  	           tbl_Controles.setVisibility(View.GONE);
	  	        }
	  		 // The dependency lists are cleared because DynamicTables rebuilds them through
	  		 // getView, and isFlag keeps the Visible checks quiet in the meantime.
	  		 VecDepends.removeAllElements();
	  	     L_DEPSPN.clear();
	  	     dependsMap.clear();
	  		 L_SPN.clear();			 
	  	     L_SPN_IDS.clear(); 
	  	    if(Controlecount>0)
	        {	
	        	isFlag=true;
	  	 	DynamicTables();
	  	 	isFlag=false;
	        }
	  	else
	  	{
	  		isFlag=true;
	        DynamicTables();
	        isFlag=false;
	  	}
	    	   	  }
	  	    }
	       }
        }
     };

}
