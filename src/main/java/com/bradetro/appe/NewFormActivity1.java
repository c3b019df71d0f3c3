package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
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
import android.widget.SpinnerAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.PROP;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import srd.gshelp.GSSoapCon;

public class NewFormActivity1 extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,AdapterView.OnItemSelectedListener,View.OnLongClickListener,ColorPicker.OnColorChangedListener {
	
	
	EditText[] move_et_label;
	 TableRow[] move_tr_control;
	 ImageView[] move_img_addControle;
	 
	int Controlecount=1;
	ImageView IVbtn_Add;
	Button btn_save, btn_preview,img_dynamic_gps,img_dynamic_camera;
	EditText[] et_label;
	EditText[] et_Id;
    EditText[] et_Items;
	String formName = "";
	EditText et_heading;
	TableLayout tbl_Controles,tbl_items, Move_tbl_Controles;
	String head = "";
	ToggleButton tg_gps;
	LinearLayout ll_gps;
	EditText et_Message;
	String gpsStringData = "";
	Button btn_dynamic_Submit;
	GSSoapCon gsSoapCon;
	ImageView iv_Home, iv_Ok;
	
	public static Button btn_getcolor;
	boolean gpsflag = false,CameraFlag=false;
	boolean editflag = false;
	
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecItemsData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();
	int items_count = 0;
	String ControleString = "";
	 Paint mPaint;
	float xloc = 0.0f;
	float yloc = 0.0f;
	int controlewidth = 0,controleheight = 0;
	
	public String URL = "";
	public String URL1  = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	
	RadioGroup rg_setting;
	RadioButton rb_already, rb_exception,rb_gps,rb_image;
	TextView tv_FL_header;
	ProgressDialog progDailog;
	
	ImageView s_menu;
	Dialog dialogbox1;
	int chkcount = 0;
	
	Vector<String> tblSettingNames = new Vector<String>();
	
	String ExceptionMsg = "";
	
	EditText et_GenReportname,et_GISReportname,et_DrilldownReportname;

	private ProgressDialog progressdilog1;
	
	int distcount=0;
	int Blockcount=0;
	int Gpcount=0;
	int Villagecount=0;
	int municount=0;
	String DependentID = "";
	LinkedHashMap<String,String> SpinnrNamesmap=new LinkedHashMap<String,String>();
	private  LinkedHashMap<String, Integer> dependentmap= new LinkedHashMap<String, Integer>();
	
	LinkedHashMap<String,String> hash_visi_cont=new LinkedHashMap<String,String>();
	LinkedHashMap<String,List<String>> hash_visi_Saved=new LinkedHashMap<String,List<String>>();
	LinkedHashMap<String,String> hash_visi_Saved1=new LinkedHashMap<String,String>();
	TableRow[] ll_visi,tr_Items;
	TableRow[] tr_control;
	TableLayout[] tbl_adv_main,tbl_auto_Sub;
	ImageView[] imgEdit,imgDelete,imgUp,imgDown,itemDelete,itemRadio;
	MultiSelectSpinner[] mySpin;
	
	int visiCount=1;
	Vector<String> vec_visi_names=new Vector<String>();
	Button btn_visi_AddCont,btn_AddValue;
	ImageView iv_visi_add;
	Boolean addflag=false,editaddflag=false,AndOrflag=false;
	Spinner[] spn_visible_cont,spn_type;
	Button[] btn_control;
	ToggleButton[] tg_AndOr;
	
	LinkedHashMap<String,String> Generalreportmap=new LinkedHashMap<String,String>();
	LinkedHashMap<String,String> GISreportmap=new LinkedHashMap<String,String>();
	LinkedHashMap<String,String> GISreportmap1=new LinkedHashMap<String,String>();
	LinkedHashMap<String,String> DrillDownreportmap=new LinkedHashMap<String,String>();
	LinkedHashMap<String,String> DrillDownreportmap1=new LinkedHashMap<String,String>();
	
	String generalformname="",GISformname="",Drilldownformname="";
	
	
	String[] key;
	boolean gpsopenflag=false;
	String[] Value;
	LinkedHashMap<String,String> AdvSpinner=new LinkedHashMap<String,String>();
	
	Vector<String> autocalcEditTextNames=new Vector<String>();
	
	Vector<String> vec_adv_spnId = new Vector<String>();
	Vector<List<String>> vec_adv_mulspnValues = new Vector<List<String>>();
	Vector<Vector<String>> vec_adv_VecItems = new Vector<Vector<String>>();
	LinkedHashMap<String,List<String>> advitemsMap=new LinkedHashMap<String,List<String>>();
	boolean multispinnerflag=false;
	
	
	
	ArrayAdapter<String> adp_prop_defult;
	ArrayAdapter<String>[] adp_advspn;
	ArrayAdapter<String>[] adp_vis_cont,adp_auto_value1;
	
	LinearLayout ll_Visible, ll_auto_MainTable, ll_adv_MainTable;
	LinearLayout[] ll_adv_Main1,ll_adv_Main2,ll_Auto_main;
	LinearLayout[] ll_visi_toggel;
	ImageView[] img_addControle;
	ImageView[] advitemDelete,imv_delete;
	Button[] iv_adv_delete;
	Button[] btn_auto_delete;
	
	Button[] btn_adv_Add,btn_auto_add1;
	
	CheckBox cb_new_emp_Id,cb_new_snp,cb_new_tran_Date,cb_new_tran_Loc,cb_new_tran_month,cb_new_tran_year;
	CheckBox[] cb_add,cb_reportview;
	
	EditText[] et_tab2_reportview,et_reportview;
	TextView[] tv_tab2_reportview,tv_visible_equal;
	TextView[] tv_adv_equal;
	MultiSelectSpinner[] adv_mySpinner;
	Vector<String>[] Vec_adv_items;
	Spinner[] spn_advcontrole,spn_auto_value1,spn_auto_condetion;
	
	Vector<String> VecCustControlName=new Vector<String>();
	Vector<String> VecCustControlstatus=new Vector<String>();
	Vector<String> VecCustControl1=new Vector<String>();
	Vector<String> VecCustControl2=new Vector<String>();
	int custcntlind=0;
	
    int navindex=0;
    int controldilogPos=0;
	String lastcontroleName="";
	Vector<String> VecTextFilesUrls = new Vector<String>();
	Vector<String> VecTextFilesNames = new Vector<String>();
	Vector<String> vecContNames = new Vector<String>();
	Vector<String> fixloccontrols=new Vector<String>();
	Vector<String>VecfixControleNames=new Vector<String>();
	boolean fixcontrol=false;
	
	String editdataSpilt[] = null;
	String SEdititemsdata = "";
	ToggleButton swt_tab;
	boolean gistab2flag = false;
	int spnselcunt=0,addcnt=0;
	String gpsType="",gpsInterval="";
	boolean clearflag=false;
	int adv_main_count=0;
	boolean advspinnerflag=false;
	boolean deleteflag=false;
	Vector<String[]> vec_adv_getmulspn=new Vector<String[]>();
	LinkedHashMap<String,String[]> adv_getmulspn=new LinkedHashMap<String,String[]>();
	int txtindex=0;
	public String textfileName="";
	Vector<String> TempControlDataVec=new Vector<String>();
	Vector<String> TempControlNamesVec=new Vector<String>();
	
	
	GSDBHelper dbh;
	SQLiteDatabase db;
	
	// Function to move a control one row up or down, swapping its data and its name with the neighbour
	View.OnClickListener btnclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			System.out.println("Onclick methos Called.....");
			// Up is meant only for rows after the first and Down only for rows before the last,
			// because the neighbour at i-1 or i+1 must exist. imgUp and imgDown need at least as
			// many entries as TempControlDataVec.
			for(int i=0;i<TempControlDataVec.size();i++){
				if(imgUp[i]==v){
					String current=TempControlDataVec.elementAt(i);
					String previous=TempControlDataVec.elementAt(i-1);
					TempControlDataVec.set(i,previous);
					TempControlDataVec.set(i-1,current);
					
					// The control name is the text between the first '$' and the next '^'. For
					// example, "Text$Age^x" gives "Age". Every entry must contain a '$'.
					String currentName=current.split("\\$")[1].split("\\^")[0];
					String previousName=previous.split("\\$")[1].split("\\^")[0];
					int currentIndex=-1;
					int previousIndex=-1;
					if(TempControlNamesVec.contains(currentName)){
						currentIndex=TempControlNamesVec.indexOf(currentName);
					}
					if(TempControlNamesVec.contains(previousName)){
						previousIndex=TempControlNamesVec.indexOf(previousName);
					}
					// Names are swapped only when both are listed. Otherwise TempControlNamesVec
					// keeps its order, even though the data rows have already been swapped.
					if(currentIndex!=-1 && previousIndex!=-1){
						TempControlNamesVec.set(currentIndex,previousName);
						TempControlNamesVec.set(previousIndex,currentName);
					}
					// Redraws the rows from the swapped vector so the screen shows the new order.
					MoveingDynamicTable();
				}
				else if(imgDown[i]==v){
					String current=TempControlDataVec.elementAt(i);
					String next=TempControlDataVec.elementAt(i+1);
					TempControlDataVec.set(i,next);
					TempControlDataVec.set(i+1,current);
					
					String currentName=current.split("\\$")[1].split("\\^")[0];
					String nextName=next.split("\\$")[1].split("\\^")[0];
					int currentIndex=-1;
					int nextIndex=-1;
					if(TempControlNamesVec.contains(currentName)){
						currentIndex=TempControlNamesVec.indexOf(currentName);
					}
					if(TempControlNamesVec.contains(nextName)){
						nextIndex=TempControlNamesVec.indexOf(nextName);
					}
					if(currentIndex!=-1 && nextIndex!=-1){
						TempControlNamesVec.set(currentIndex,nextName);
						TempControlNamesVec.set(nextIndex,currentName);
					}
					MoveingDynamicTable();
				}
			}
		}
	};
	
	/*------------------ COORDINATORS AUTO CALCULATION ---------------------*/
	
	int auto_main_count=1;
	String str_auto_condetion[]={"+","-","*","/"};
	String[] str_auto_Singlecondetion={"Square Root","Square"};
	Vector<Vector<String>> vec_auto_mmainVec=new Vector<Vector<String>>();
	Vector<String> vec_auto_Maincondetion=new Vector<String>();
	String AutocalcStr="NA";
	
	Vector<Vector<SpinnerAdapter>> vec_auto_spinnerVec=new Vector<Vector<SpinnerAdapter>>();
	
	Vector<Vector<String>> vec_auto_Spnpos=new Vector<Vector<String>>();
	boolean spinnerflag=true;
	
	Vector<String> vec_auto_Itmes[];
	
	
	// Function to delete the rows from autscalculation
    View.OnClickListener AutoCalc_Del_btnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int k=0;
            for(int i=0;i<auto_main_count;i++)
            {
                int childcnt=tbl_auto_Sub[i].getChildCount();

                // k counts only rows with more than one child, so it is this row's index inside
                // the group's stored lists. Single-child rows have no entry there.
                k=0;
                for(int j=0;j<childcnt;j++){

                    TableRow tr_auto=(TableRow)tbl_auto_Sub[i].getChildAt(j);

                    if(tr_auto.getChildCount()>1)
                    {


                        // Rows with more than one child keep their delete button at position 2, so
                        // they need at least three children.
                        Button btn_del=(Button)tr_auto.getChildAt(2);
                        if(v==btn_del)
                        {

                            // TO GET ALL THE DETAILS IN TO THE LISTS

                            AutoCalcGetAllData();


                            // The same index k is removed from all three per-group lists so they
                            // stay aligned.
                            Vector<String> tempvec=vec_auto_mmainVec.elementAt(i);
                            tempvec.removeElementAt(k);

                            // A group's row list is never left empty. A row of "NA^NA^NA" takes
                            // the place of the last removed row.
                            if(tempvec.size()==0){
                                tempvec.add("NA^NA^NA");
                            }

                            vec_auto_mmainVec.set(i,tempvec);



                            Vector<SpinnerAdapter> tempvec_spn=vec_auto_spinnerVec.elementAt(i);
                            tempvec_spn.removeElementAt(k);
                            vec_auto_spinnerVec.set(i,tempvec_spn);


                            Vector<String> tempvec_spnpos=vec_auto_Spnpos.elementAt(i);
                            tempvec_spnpos.removeElementAt(k);
                            vec_auto_Spnpos.set(i,tempvec_spnpos);


                            // TO ADD ALL THE DETAILS FROM LISTS INTO LAYOUT

                            AutoCalcAddMainLayout();
                            // Rebuild first, then refill, so the recreated views get the values
                            // captured above.
                            AutoCalcSetAllData();
                            // This ends only the row scan of this group. The outer group loop
                            // keeps going.
                            break;
                        }
                        else{
                            k++;
                        }
                    }
                }
            }

        }
    };
	
    // Functuon to delete the main rows of autocalculation layout
	
	View.OnClickListener AutoCalc_MainDel_btnclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) 
		{
			for(int i=0;i<auto_main_count;i++){
	
				if(v==btn_auto_delete[i])
				{
					// Current screen values are saved into the lists before the layout is rebuilt
					// with one group fewer.
					AutoCalcGetAllData();
		    			
		    		    vec_auto_mmainVec.removeElementAt(i+1);
		    			
		    			vec_auto_spinnerVec.removeElementAt(i);
		    			
		    			vec_auto_Spnpos.removeElementAt(i);
		    			
		    			// Conditions join neighbouring groups, so there is one fewer condition
		    			// than groups. No condition is removed when the last group is deleted.
		    			if(!(i==auto_main_count-1)){
		    				vec_auto_Maincondetion.removeElementAt(i);
		    			}
		    			
		    			// Decremented before the rebuild so AutoCalcAddMainLayout draws the
		    			// reduced number of groups.
		    			auto_main_count--;
		    			
		    			AutoCalcAddMainLayout();
		    			
		    			AutoCalcSetAllData();
	
				}
	
			}
	
		}
	};
    // Function to get the constant value for autocalculation

	AdapterView.OnItemSelectedListener Auto_spn_itemchangeListner=new AdapterView.OnItemSelectedListener() { 
		public void onItemSelected(AdapterView<?> v, View vi, int pos,long arg3) {
	 
			// A false spinnerflag swallows exactly one selection event and then re-arms the flag.
			// This lets code that sets a selection itself skip the static-value dialog, since
			// setSelection also fires onItemSelected.
			if(spinnerflag){
				
				// Position 0 never opens the dialog.
				if(pos>0){
					int mainPos=0;

					for(int x=0;x<auto_main_count;x++)
					{
						
					
						
							// mainPos advances in step with x, so it is the index of the group
							// being scanned.
							int trowcount=tbl_auto_Sub[mainPos].getChildCount();
							
									int rowPos=0;
									
									for(int i=0;i<trowcount;i++){
										TableRow tr_temp=(TableRow)tbl_auto_Sub[mainPos].getChildAt(rowPos);
										
										if(tr_temp.getChildCount()>0){

											Spinner spn_value =(Spinner)tr_temp.getChildAt(0);
											
											if( v== spn_value){
												                                              				
												// Only the "Static" entry, compared without case,
												// asks for a constant through the dialog.
												if(spn_value.getSelectedItem().toString().equalsIgnoreCase("Static"))
												{
													ArrayAdapter<String> temp_adp=(ArrayAdapter)spn_value.getAdapter();
													
													
													staticvaluedialog(NewFormActivity1.this, spn_value, temp_adp);


												}

												
											}										
										}
										rowPos++;
									}
							
	
						mainPos++;
					}
	
				}
			}
			else{
				spinnerflag=true;
			}
			
		}
	
		

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	@Override
    public void onCreate(Bundle savedInstanceState) {

		// Must run before setContentView, because a window feature cannot be requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide the title
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN); 

        setContentView(R.layout.new_form1);     
        
        // UserLocations is a '-'-separated list whose parts each contain '@'. Only the text before
        // '@' is kept, so "a@1-b@2" yields "a" and "b". A part without '@' makes substring throw.
        String fixloc[]=PROP.UserLocations.split("\\-");
        
        for(int i=0;i<fixloc.length;i++){
        	fixloccontrols.addElement(fixloc[i].substring(0, fixloc[i].indexOf("@")));
        }

        rb_gps=(RadioButton)findViewById(R.id.rb_gps);

		rb_gps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

					gpsSettings(NewFormActivity1.this);

			}
		});

		rb_image=(RadioButton)findViewById(R.id.rb_image);

		rb_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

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

		iv_Home=(ImageView)findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(this);

		rb_gps.setBackgroundResource(R.drawable.geotagoff);
		rb_image.setBackgroundResource(R.drawable.imageoff);

		VecControleNames.removeAllElements();
		VecfixControleNames.removeAllElements();
		tblSettingNames.removeAllElements();
		Generalreportmap.clear();
		GISreportmap.clear();


		formName = getIntent().getStringExtra("Name");

		tv_FL_header=(TextView)findViewById(R.id.tv_FL_header);

		tv_FL_header.setText(formName);

		gsSoapCon = new GSSoapCon(this);

		btn_save = (Button) findViewById(R.id.btn_save);
		btn_preview = (Button) findViewById(R.id.btn_preview);
		IVbtn_Add = (ImageView) findViewById(R.id.btn_Add);

		btn_save.setOnClickListener(this);
		btn_preview.setOnClickListener(this);
		IVbtn_Add.setOnClickListener(this);

		btn_dynamic_Submit=(Button)findViewById(R.id.btn_dynamic_Submit);
		img_dynamic_gps=(Button)findViewById(R.id.img_dynamic_gps);
		img_dynamic_camera=(Button)findViewById(R.id.img_dynamic_camera);

		et_heading=(EditText)findViewById(R.id.et_heading);
		
		et_heading.setFilters(new InputFilter[]{
				
				new InputFilter() {

			        @Override
			        public CharSequence filter(CharSequence src, int start,int end, Spanned dst, int dstart,int dend) {


			               // Deletions pass an empty source, and returning it lets them through.
			               if(src.equals("")){ // for backspace 
			                         return src;
			               }

			               // Each inserted chunk is kept or dropped as a whole, so pasting "ab-c"
			               // inserts nothing. The length filter that follows caps the heading at
			               // 90 characters.
			               if(src.toString().matches("[a-zA-Z0-9 ]+")){
			            	   
			                         return src;
			              }

			               return "";
			        }
			  },
			  new InputFilter.LengthFilter(90)});
		
		et_heading.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) 
			{
				HeadingProperties(NewFormActivity1.this,et_heading);
				return false;
			}
		});
		
		et_heading.addTextChangedListener(new TextWatcher() {
 			
 			@Override
 			public void onTextChanged(CharSequence s, int start, int before, int count) {
 				// Capitalises the first character unless it is a digit.
 				if(et_heading.getText().length()>0){
 					if(!Character.isDigit(et_heading.getText().charAt(0)))
 					{
 						String st=et_heading.getText().toString().substring(0, 1).toUpperCase();
 						String ets=st+et_heading.getText().toString().substring(1);
 						// Rewrites only when the first character was lowercase. The setText below
 						// fires this watcher again, and this check stops that second pass from
 						// repeating.
 						if(et_heading.getText().toString().substring(0, 1).equals(st.toLowerCase()))
 						{
 							
 								et_heading.setText(ets);
 								// Puts the cursor back at the end after the text is replaced.
 								et_heading.setSelection(et_heading.getText().length());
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
		
		tbl_Controles = (TableLayout) findViewById(R.id.tbl_Controles);

		// Seeds the first control entry before DynamicTables draws the table.
		VecControlesData.add("Label"+"$"+"NA");

		// Controlecount starts at 1, so DynamicTables normally runs directly. The else path adds
		// one first.
		if(Controlecount > 0){

			DynamicTables();

		}else{
			Controlecount++;
			DynamicTables();
		}

		s_menu=(ImageView)findViewById(R.id.s_menu);
		s_menu.setOnClickListener(this);

		// Each report name falls back to the form name when blank. These fields start empty here,
		// so all three take formName.
		if(generalformname.trim().length()==0){
			generalformname=formName;
		}
		if(Drilldownformname.trim().length()==0){
			Drilldownformname=formName;
		}
		if(GISformname.trim().length()==0){
			GISformname=formName;
		}



		dbh=new GSDBHelper(this,"TenMinPlus");
		db=dbh.getWritableDatabase();
		String strs1 = "SELECT Control_Name , Control_Status FROM Customecontrol_TABLE where Control_Type = 'Public'";
		Cursor c11 = db.rawQuery(strs1, null);
		// Names and statuses are added in pairs, so the two vectors stay index-aligned.
		while (c11.moveToNext()) {
			VecCustControlName.add(c11.getString(0));
			VecCustControlstatus.add(c11.getString(1));
		}
		c11.close();
		// The database is closed once the rows are read. Later use of db needs a new connection.
		db.close();
	}
}
