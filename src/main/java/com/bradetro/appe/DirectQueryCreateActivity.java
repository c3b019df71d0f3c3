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
 * Screen for building a direct query form. On creation it sets up the
 * views, listeners and stored state, then loads the saved custom control data.
 */
public class DirectQueryCreateActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
		RadioGroup.OnCheckedChangeListener {
	

	GSSoapCon gsSoapCon;
	ToggleButton tg_gps, tg_camera;
	ToggleButton swt_tab;

	EditText et_Query;
	ImageView IVbtn_Add;
	TextView tv_FL_header ;
	ImageView s_menu;
	EditText et_heading;
	EditText et_name;
	EditText et_GenReportname, et_GISReportname, et_DrilldownReportname,et_Message;

	Button btn_getcoldata,btn_submit;
	Button btn_dynamic_Submit, btn_preview, btn_AddValue, btn_save;
	Button img_dynamic_gps, img_dynamic_camera;

	
	ImageView iv_Ok,imgEdit[],imgDelete[];
	ImageView img_addControle[];
	Button btn_control[];
	TableLayout tbl_Controles,tbl_items;
	TableRow tr_Items[],tr_control[];
	CheckBox cb_add[], cb_new_snp, cb_new_tran_Date, cb_new_tran_Loc, cb_new_tran_month, cb_new_tran_year, cb_new_emp_Id, cb_reportview[];
	ImageView itemRadio[],itemDelete[];
	EditText et_Id[],et_label[],et_reportview[],et_tab2_reportview[];
	EditText et_Items[];
	TextView tv_tab2_reportview[];
	TextView tv_visible_equal[];
	Button btn_visi_AddCont;
	ImageView imv_delete[];
	ImageView iv_visi_add;
	RadioButton rb_already, rb_exception;
    RadioGroup rg_setting; 
    Spinner spn_visible_cont[];
    Spinner spn_type[];
    Spinner spn_advcontrole[];
    TableRow  ll_visi[];
    LinearLayout ll_adv_Main1[],ll_adv_Main2[];
    ToggleButton tg_AndOr[];
    TableLayout tbl_adv_main[];
    Button btn_adv_Add[];
    TextView tv_adv_equal[];
    ImageView advitemDelete[];
    Button iv_adv_delete[];
    LinearLayout ll_visi_toggel[],ll_adv_MainTable;
    
    LinearLayout ll_Visible;
    String[] key;
    Vector<String>[] Vec_adv_items;

	public String URL = "";
	public String NAMESPACE = "http://tempuri.org/";
	

	

	int Controlecount = 1;
	String formName = "";
	Boolean gpsflag = false;
    Boolean CameraFlag = false;
	Boolean editflag = false;
 
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecItemsData = new Vector<String>();
    Vector<String> VecControleNames = new Vector<String>();

	int items_count = 0;
	String ControleString = "";
	float xloc = 0, yloc = 0;
	int ctrl_i = 0;
	
	int controlewidth = 0, controleheight = 0;
	private String METHOD="";
	int chkcount=0;
	 Vector<String> tblSettingNames = new Vector<String>();
	 ProgressDialog progDailog;
	 String ExceptionMsg ="";
	 int distcount=0,Blockcount=0,Gpcount=0,Villagecount=0,municount=0;
	 String DependentID="";
	    /**
	     * Linked maps keep insertion order, so iterating them follows the order entries were
	     * added.
	     */
	    private LinkedHashMap<String,Integer> dependentmap = new LinkedHashMap<String,Integer>();
	    SQLiteDatabase db;
	    GSDBHelper dbh;
	    String[] Value;
	    
	    LinkedHashMap<String, String> hash_visi_cont = new LinkedHashMap<String, String>();
	    LinkedHashMap<String, List<String>> hash_visi_Saved = new LinkedHashMap<String, List<String>>();
	    LinkedHashMap<String, String> hash_visi_Saved1 = new LinkedHashMap<String, String>();
	    int visiCount=1;
	    Vector<String> vec_visi_names=new Vector<String>();
	    Boolean addflag=false,AndOrflag=false;
	    LinkedHashMap<String,String> Generalreportmap=new LinkedHashMap<String,String>();
	    LinkedHashMap<String,String> GISreportmap=new LinkedHashMap<String,String>();
	    LinkedHashMap<String,String> GISreportmap1=new LinkedHashMap<String,String>();
        LinkedHashMap<String,String> DrillDownreportmap=new LinkedHashMap<String,String>();
        LinkedHashMap<String,String> DrillDownreportmap1=new LinkedHashMap<String,String>();
	    String generalformname="",GISformname="",Drilldownformname="";
	    String URL1="";
	    String TableColumns="";
	    String ReportView="";
	    
	    String tableFormat="";
	    boolean childFlag=false;
		String childnameStr="",childSetStr="";
		int index=0;
		Dialog dialogbox1;
		
		Vector<String> selControlesData=new Vector<String>();
		int height=0,width=0;
		
		Vector<String> VecCustControlName=new Vector<String>();
	    Vector<String> VecCustControlstatus=new Vector<String>();
	    
	    LinkedHashMap<String,String> SpinnrNamesmap=new LinkedHashMap<String,String>();
	    int custcntlind=0;
    	String lastcontroleName="";
	    
    	LinkedHashMap<String,String> AdvSpinner=new LinkedHashMap<String,String>();
    	Vector<String> vec_adv_spnId=new Vector<String>();
    	Vector<List<String>> vec_adv_mulspnValues=new Vector<List<String>>();
    	Vector<Vector<String>> vec_adv_VecItems=new Vector<Vector<String>>();
    	
    	    LinkedHashMap<String,List<String>> advitemsMap=new LinkedHashMap<String,List<String>>();
    		QueryMultiSelectSpinner mySpin[];
    		MultiSelectSpinner adv_mySpinner[];
    		
    		boolean multispinnerflag=false;
    		 private List<Spinner> L_SPN= new ArrayList<Spinner>();
    		 private List<Vector<String>> L_SPN_IDS= new ArrayList<Vector<String>>();
    		 LinkedHashMap<String,String> hash_Control_DepId=new LinkedHashMap<String,String>();
    		 
    		 boolean gistab2flag=false;
    		 int adv_main_count=0,adv_sub_count=0;
    		 boolean advspinnerflag=false;
    		 ArrayAdapter<String> adp_advspn[],adp_vis_cont[];
    		 Vector<String[]> vec_adv_getmulspn=new Vector<String[]>();
    		 LinkedHashMap<String,String[]> adv_getmulspn=new LinkedHashMap<String,String[]>();

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.direct_query);
		
		et_Query = (EditText) findViewById(R.id.et_Query);
		
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
		
		tableFormat = "Vertical";
		// These collections are emptied before the tables are built, so nothing is carried over.
		VecControleNames.removeAllElements();
		tblSettingNames.removeAllElements();
		Generalreportmap.clear();
		 GISreportmap.clear();
		
		// This is null when the launching intent has no "inputCol" extra.
		formName = getIntent().getStringExtra("inputCol");
		tv_FL_header = (TextView) findViewById(R.id.tv_FL_header);
		tv_FL_header.setText(formName);
		
		gsSoapCon = new GSSoapCon(this);

		
		IVbtn_Add = (ImageView) findViewById(R.id.btn_Add);
		IVbtn_Add.setOnClickListener(this);
		
		btn_dynamic_Submit = (Button) findViewById(R.id.btn_dynamic_Submit);
		
		img_dynamic_gps = (Button) findViewById(R.id.img_dynamic_gps);
		
		img_dynamic_camera=(Button) findViewById(R.id.img_dynamic_camera);
		et_heading = (EditText) findViewById(R.id.et_heading);
		
		// Heading accepts only letters, digits and spaces, up to 90 characters
		et_heading.setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence src, int start, int end,
					Spanned dst, int dstart, int dend) {
				// An empty source is a deletion and is let through. Any other inserted chunk is
				// kept only if every character is a letter, digit or space. One bad character
				// rejects the whole chunk, so a pasted "ab-c" inserts nothing.
				if ((src.equals(""))|| (src.toString().matches("[a-zA-Z0-9 ]+")))return src;
				return "";
			}
		}, new InputFilter.LengthFilter(90) });
		
		// Returning false leaves the long click unconsumed, so the default text handling still
		// runs.
		et_heading.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});
		
		// Capitalizes the first letter of the heading
		et_heading.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Setting the text here re-enters this watcher. The lowercase check at the next
				// test makes the re-entered call leave an already capitalized first letter alone.
				// Headings starting with a digit are skipped entirely. Example: typing "report"
				// becomes "Report".
				if ((et_heading.getText().length() > 0)
						&& (!Character.isDigit(et_heading.getText()
								.charAt(0)))) {
					String st = et_heading.getText().toString()
							.substring(0, 1).toUpperCase();
					String ets = st
							+ et_heading.getText().toString().substring(1);
					if (et_heading.getText().toString().substring(0, 1)
							.equals(st.toLowerCase())) {
						et_heading.setText(ets);
						// setText moves the cursor to the start, so it is put back at the end to
						// keep typing in place.
						et_heading.setSelection(et_heading.getText()
								.length());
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
		
		tbl_Controles=(TableLayout) findViewById(R.id.tbl_Controles);
	
				// This entry is placed before the tables are built by DynamicTables.
				VecControlesData.add("Label$NA");
		
		// Controlecount starts at 1, so here the first branch runs. Either way DynamicTables is
		// called once.
		if (Controlecount > 0){
			DynamicTables();	
			
		}
		else {
			
			Controlecount++;
			DynamicTables();
			
		}
		
		s_menu = (ImageView) findViewById(R.id.s_menu);
		s_menu.setOnClickListener(this);
		
		btn_getcoldata=(Button) findViewById(R.id.btn_getcoldata);
		btn_getcoldata.setOnClickListener(this);
		
		// Each report form name falls back to the screen's form name when blank. They start empty,
		// so on creation all three take formName. If the "inputCol" extra is absent, that value is
		// null.
		if(generalformname.trim().length() == 0)
			generalformname=formName;
		
		if(Drilldownformname.trim().length() == 0)
			Drilldownformname=formName;
		
		if(GISformname.trim().length() == 0)
			GISformname=formName;
		
		dbh = new GSDBHelper(this, "TenMinPlus");
   	 	db = dbh.getWritableDatabase();
		
   	 	// Column 0 is the name and column 1 the status, matching the select order. The two vectors
   	 	// are filled in step, so the same index pairs a name with its status.
   	 	String strs1 = "SELECT Control_Name , Control_Status FROM Customecontrol_TABLE";
			Cursor c11 =db.rawQuery(strs1, null);
			while (c11.moveToNext()){
				VecCustControlName.add(c11.getString(0));
				VecCustControlstatus.add(c11.getString(1));
			}
			c11.close();
		// The cursor is closed before its database, and the database is closed as soon as the
		// names are read.
		db.close();
	}

}
