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

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.view.Gravity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.CompoundButton.OnCheckedChangeListener;
import com.bradetro.appe.ColorPicker.OnColorChangedListener;
import java.util.Set;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.content.Context;
import java.util.Calendar;
import android.view.WindowManager.LayoutParams;
import android.widget.NumberPicker;
import java.util.LinkedList;
import android.os.Environment;
import java.io.File;
import android.os.AsyncTask;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;
import android.util.Log;
import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/*This Activity contain controls to create New App and also edit an existing App
 */
/**
 * Editor screen that shows a form as table rows, one per record in VecControlesData, each with a
 * label, an optional control and edit or delete icons.
 * <p>
 * Form designer screen. Each entry of VecControlesData is "label$tag", Controlecount tracks the
 * number of rows, and Save sends the whole design with METHOD set to CreateDynamicPage.
 * <p>
 * Form builder screen. Each row of the form is a "prefix$record" string in VecControlesData. Every
 * control gets a unique tag in VecControleNames.
 * <p>
 * Activity that builds a form and edits its item grid and table settings dialog; one instance acts
 * as listener for the dynamic checkboxes, so any unlisted checkbox reaching onCheckedChanged is
 * ignored.
 * <p>
 * Activity that serves as its own listener for clicks, check changes, item selections, long clicks
 * and color picker changes.
 * <p>
 * This part holds the GPS settings dialog and the state it keeps between openings.
 * <p>
 * Builds the advanced spinner editor. Each block pairs a control spinner, a multi-select spinner
 * and a table of name/value rows, and its state is kept in parallel vectors indexed by block.
 */
public class NewFormActivity1 extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,AdapterView.OnItemSelectedListener,View.OnLongClickListener,ColorPicker.OnColorChangedListener {
	
	
	EditText[] move_et_label;
	 /********************************** DYNAMIC TABLE FOR CONTROLS MOVING ********************************/
	 TableRow[] move_tr_control;
	 ImageView[] move_img_addControle;
	 
	/**
	 * Number of rows DynamicTables builds. It must not exceed the size of VecControlesData.
	 * <p>
	 * Raised once per extra row added. It is raised to 1 before DynamicTables when it is zero.
	 */
	int Controlecount=1;
	ImageView IVbtn_Add;
	Button btn_save, btn_preview,img_dynamic_gps,img_dynamic_camera;
	// For ControleName Under Controls
	EditText[] et_label;
	EditText[] et_Id;
    //Elements used to create multitextvalue grid
    EditText[] et_Items;
	String formName = "";
	EditText et_heading;
	// GRID 1
	TableLayout tbl_Controles,tbl_items, Move_tbl_Controles;
	String head = "";
	ToggleButton tg_gps;
	LinearLayout ll_gps;
	EditText et_Message;
	/**
	 * Empty means no GPS setting is saved. Otherwise it holds the string built by OK, which is
	 * parsed again on the next open.
	 */
	String gpsStringData = "";
	Button btn_dynamic_Submit;
	GSSoapCon gsSoapCon;
	/* form Controles variables */
	ImageView iv_Home, iv_Ok;
	
	public static Button btn_getcolor;
	/**
	 * gpsflag is true only after a valid OK and goes false when a Clear is confirmed. A GPS save
	 * always sets CameraFlag false.
	 */
	boolean gpsflag = false,CameraFlag=false;
	//Set-Edit Flag
	boolean editflag = false;
	
	// Vector to Contain form Data
	/**
	 * One record per row, with the label and control parts separated by "$" and their fields
	 * separated by "^".
	 * <p>
	 * Each entry is "prefix$record". Only the part after the first "$" is rewritten when a control
	 * is placed on a row.
	 * <p>
	 * Records indexed by Position, each "prefix$" followed by a '^'-separated control string.
	 * <p>
	 * Control descriptors. The dialog takes the name and the type of each control from these
	 * entries.
	 */
	Vector<String> VecControlesData = new Vector<String>();
	// Vector to Contain Items Data For Radiobuttons & Dropdownlist
	//Vector to stored Multiplle values in  Advanced Spinner
	Vector<String> VecItemsData = new Vector<String>();
	// Vector to Store Controle Names
	/**
	 * Every tag ever generated. New tags are numbered to avoid any name already here.
	 */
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
	/**
	 * Both must be assigned before OK is pressed, since every OK outcome except a validation
	 * failure sets their backgrounds.
	 */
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
	
	/**
	 * Number of controls of each level added. 0 means no parent exists yet, 1 means a single
	 * parent, more than 1 means the user chooses one.
	 */
	int distcount=0;
	int Blockcount=0;
	int Gpcount=0;
	int Villagecount=0;
	int municount=0;
	String DependentID = "";
	/**
	 * Only the keys are read here, as a test for which controls get an extra "ID" row.
	 */
	LinkedHashMap<String,String> SpinnrNamesmap=new LinkedHashMap<String,String>();
	/**
	 * Contained dependent id details
	 * <p>
	 * Parent tag to its number of dependent controls, starting at 1.
	 */
	private  LinkedHashMap<String, Integer> dependentmap= new LinkedHashMap<String, Integer>();
	
	/**
	 * Control name to its comma-joined items. Only list controls with items are added.
	 */
	LinkedHashMap<String,String> hash_visi_cont=new LinkedHashMap<String,String>();
	/**
	 * Visibility rules being edited: controlling control to chosen items. hash_visi_Saved1 holds
	 * the third part of each rule.
	 */
	LinkedHashMap<String,List<String>> hash_visi_Saved=new LinkedHashMap<String,List<String>>();
	LinkedHashMap<String,String> hash_visi_Saved1=new LinkedHashMap<String,String>();
	TableRow[] ll_visi,tr_Items;
	TableRow[] tr_control;
	TableLayout[] tbl_adv_main,tbl_auto_Sub;
	// ImageView to Delete Rows from Table
	ImageView[] imgEdit,imgDelete,imgUp,imgDown,itemDelete,itemRadio;
	MultiSelectSpinner[] mySpin;
	
	int visiCount=1;
	Vector<String> vec_visi_names=new Vector<String>();
	Button btn_visi_AddCont,btn_AddValue;
	ImageView iv_visi_add;
	Boolean addflag=false,editaddflag=false,AndOrflag=false;
	Spinner[] spn_visible_cont,spn_type;
	//For ControleName
	Button[] btn_control;
	ToggleButton[] tg_AndOr;
	
	LinkedHashMap<String,String> Generalreportmap=new LinkedHashMap<String,String>();
	/**
	 * Tab-1 saved headers, keyed by row label and inserted in slot order.
	 */
	LinkedHashMap<String,String> GISreportmap=new LinkedHashMap<String,String>();
	/**
	 * Tab-2 saved headers keyed by row label, with "NA" for an unticked column.
	 */
	LinkedHashMap<String,String> GISreportmap1=new LinkedHashMap<String,String>();
	LinkedHashMap<String,String> DrillDownreportmap=new LinkedHashMap<String,String>();
	LinkedHashMap<String,String> DrillDownreportmap1=new LinkedHashMap<String,String>();
	
	/**
	 * Report name kept between openings of the dialog; blank means use formName.
	 */
	String generalformname="",GISformname="",Drilldownformname="";
	
	
	String[] key;
	boolean gpsopenflag=false;
	String[] Value;
	//Advanced Spinner
	/**
	 * ComboBox name to its "id-name,..." items, offered as targets in the advanced spinner dialog.
	 * <p>
	 * LinkedHashMap keeps insertion order, which defines the ids in vec_adv_spnId.
	 */
	LinkedHashMap<String,String> AdvSpinner=new LinkedHashMap<String,String>();
	
	// To store Edittext Names that are Displayed at Autocalcultion Spinner
	/**
	 * Names of numeric boxes offered to auto-calculation.
	 */
	Vector<String> autocalcEditTextNames=new Vector<String>();
	
	//Vector to stored selected control positions in  Advanced Spinner
	Vector<String> vec_adv_spnId = new Vector<String>();
	//Vector to stored multiple values associated to control in  Advanced Spinner
	Vector<List<String>> vec_adv_mulspnValues = new Vector<List<String>>();
	//Vector to stored multiple items values  in  Advanced Spinner
	Vector<Vector<String>> vec_adv_VecItems = new Vector<Vector<String>>();
	//LinkedHashMap to stored multiple items values  in  Advanced Spinner
	LinkedHashMap<String,List<String>> advitemsMap=new LinkedHashMap<String,List<String>>();
	//Flags and count of main blocks in  Advanced Spinner
	boolean multispinnerflag=false;
	
	
	
	ArrayAdapter<String> adp_prop_defult;
	ArrayAdapter<String>[] adp_advspn;
	ArrayAdapter<String>[] adp_vis_cont,adp_auto_value1;
	
	//Build elements used in Advanced Spinner
	// Autocalcultion Layout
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
	/**
	 * 1 right after an independent custom control was placed, 0 otherwise.
	 */
	int custcntlind=0;
	
    int navindex=0;
    int controldilogPos=0;
	String lastcontroleName="";
	Vector<String> VecTextFilesUrls = new Vector<String>();
	Vector<String> VecTextFilesNames = new Vector<String>();
	Vector<String> vecContNames = new Vector<String>();
	Vector<String> fixloccontrols=new Vector<String>();
	/**
	 * Trimmed display names of the custom controls placed, one per record built.
	 */
	Vector<String>VecfixControleNames=new Vector<String>();
	boolean fixcontrol=false;
	
	String editdataSpilt[] = null;
	/**
	 * Items of the ComboBox being edited, taken out of AdvSpinner and restored on cancel.
	 */
	String SEdititemsdata = "";
	ToggleButton swt_tab;
	boolean gistab2flag = false;
	int spnselcunt=0,addcnt=0;
	/**
	 * gpsType codes are 1 single, 2 two-point, 3 multi-point, 4 rb_suare, 5 rb_polygone and 6
	 * vehicle, or empty when nothing is picked. gpsInterval is 1 for time, 2 for distance and 3
	 * for the intervalchange option, or empty when none is picked.
	 */
	String gpsType="",gpsInterval="";
	boolean clearflag=false;
	int adv_main_count=0;
	boolean advspinnerflag=false;
	boolean deleteflag=false;
	//Vector to stored getMultitems  in  Advanced Spinner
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
	
	/**
	 * Starts at 1. setEditedAutocalcData resets it to 0 and counts one per main block.
	 */
	int auto_main_count=1;
	// For Operations Spinner
	/**
	 * Operator order sets the 1-based codes used in saved data: 1 "+", 2 "-", 3 "*", 4 "/".
	 * Reordering changes how existing data is read.
	 */
	String str_auto_condetion[]={"+","-","*","/"};
	// For Functions Spinner
	String[] str_auto_Singlecondetion={"Square Root","Square"};
	// For Main Vectors
	/**
	 * This holds auto_main_count groups. Each item is "value^function^operator", with "NA" where
	 * nothing is chosen.
	 */
	Vector<Vector<String>> vec_auto_mmainVec=new Vector<Vector<String>>();
	/**
	 * This keeps one operator position per gap between groups, so it has auto_main_count - 1
	 * entries.
	 */
	Vector<String> vec_auto_Maincondetion=new Vector<String>();
	/**
	 * "NA" when the numeric box has no formula.
	 */
	String AutocalcStr="NA";
	
	// For Storing Spinner Adapter Values
	/**
	 * AutoCalcGetAllData fills these so the value spinners' adapters and positions survive a
	 * rebuild.
	 */
	Vector<Vector<SpinnerAdapter>> vec_auto_spinnerVec=new Vector<Vector<SpinnerAdapter>>();
	
	// For Storing Spinner Selected Positions
	Vector<Vector<String>> vec_auto_Spnpos=new Vector<Vector<String>>();
	boolean spinnerflag=true;
	
	//  For Sub Vectors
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
	 
	 
	/////////////////////  Dynamic Form Preview ///////////////////////////////////

	public void DynamicTables() 
	{
		// The rows are rebuilt from VecControlesData each time, so the old ones are cleared first
		// to avoid duplicates.
		tbl_Controles.removeAllViews();
		
		// All arrays are sized by Controlecount, and VecControlesData must hold at least that many
		// records, or elementAt throws.
		tr_control = new TableRow[Controlecount];
	     et_label   = new EditText[Controlecount];
	     img_addControle = new ImageView[Controlecount];
	     imgEdit         = new ImageView[Controlecount];
	     imgDelete       = new ImageView[Controlecount];

	     TableRow.LayoutParams trow = new TableRow.LayoutParams(
	    		 TableRow.LayoutParams.MATCH_PARENT,
	    		 TableRow.LayoutParams.WRAP_CONTENT,2f);
	    
	    trow.gravity = Gravity.CENTER;
	    
	    TableRow.LayoutParams lblparams = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT,1f);
	    lblparams.gravity = Gravity.LEFT;
	    
	    TableRow.LayoutParams lblparamssan = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT,2f);
	    lblparamssan.gravity = Gravity.LEFT;
	    lblparamssan.span=1;
	    
	    TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT,1f);
	    lblparams1.gravity = Gravity.RIGHT;
	    
	    TableRow.LayoutParams lblparams0 = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT,1.3f);
	    lblparams0.gravity = Gravity.RIGHT;
	    lblparams0.span=1;
	    
	    
	    TableRow.LayoutParams viewparams = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT,.3f);
	    viewparams.gravity = Gravity.CENTER;
	    
		TableRow.LayoutParams lytParams = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);

		TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT,1f);
	    lbl_params.gravity = Gravity.LEFT;
		
		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT,1.3f);
	    imgparams.gravity = Gravity.CENTER;
	    
		TableRow.LayoutParams imgparams1 = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
	    imgparams1.gravity = Gravity.CENTER;
	    
	    TableRow.LayoutParams controleparams = new TableRow.LayoutParams(
					0,
					TableRow.LayoutParams.WRAP_CONTENT,1.0f);
		controleparams.gravity=Gravity.CENTER;
	    
	     // Each pass builds one row from the record at the same index, so the row order follows
	     // the vector order.
	     for(int ctrl_i =0; ctrl_i<Controlecount;ctrl_i++)
	     {
	    	
	     tr_control[ctrl_i]  = new TableRow(this);
    	 et_label[ctrl_i]    = new EditText(this);
	     img_addControle[ctrl_i] = new ImageView(this);
	     LinearLayout ll_label = new LinearLayout(this);
	   
	     tr_control[ctrl_i].setLayoutParams(trow);
	     tr_control[ctrl_i].setPadding(5, 0, 5,0);
	     // ----------------------------------------------------------------------------Apply Style for EditText label----------------------------------    
	     String[] VData =VecControlesData.elementAt(ctrl_i).toString().split("\\$");
	       
	    // The record is split on "$": the first part describes the label and the second the
	    // control. The bare word "Label" means no label text has been entered yet.
	    if(VData[0].toString().trim().equalsIgnoreCase("Label"))
	      {
	    	et_label[ctrl_i].setHint("Label");
	    	et_label[ctrl_i].setHintTextColor(Color.GRAY);
	      }
	    else
	      {
	    	String[] valuelbl = VData[0].toString().split("\\^");
	    	
	    	et_label[ctrl_i].setHint("Label");
	    	// The fifth "^" field holds the label text.
	    	et_label[ctrl_i].setText(valuelbl[4]);
	       }
	    et_label[ctrl_i].setBackgroundColor(Color.parseColor("#E7E3E3"));
	    et_label[ctrl_i].setBackgroundResource(R.drawable.dynamic_table);
	    et_label[ctrl_i].setTextColor(Color.BLACK);
	    et_label[ctrl_i].setPadding(5, 0, 5,0);
	   
	    et_label[ctrl_i].setHintTextColor(Color.GRAY);
	    et_label[ctrl_i].setTextColor(Color.BLACK);
	    et_label[ctrl_i].setLayoutParams(lbl_params);
	    // A filter that narrows a text input to Alphabets, digits and the seletect symbols.
	    et_label[ctrl_i].setFilters(new InputFilter[] { new InputFilter() {
	        @Override
	        public CharSequence filter(CharSequence src, int start,
	                int end, Spanned dst, int dstart, int dend) {
	        	// Deletions call the filter with an empty source, so "" must pass or nothing could
	        	// be erased. Any other input passes only if every character matches, so a pasted
	        	// string with one other character is dropped whole.
	        	if (src.equals("") || src.toString().matches("[a-zA-Z0-9 .-?()=]+")) { 
	                    return src;
	            }  
	            return "";
	    }
	}, new InputFilter.LengthFilter(300) });
	    et_label[ctrl_i].setOnLongClickListener(this);
	    et_label[ctrl_i].addTextChangedListener(new MyEditText(et_label[ctrl_i]));
	    //--------------------------------------------Add Label View to its layout
	    ll_label.addView(et_label[ctrl_i]);
		  
	  //------------------------------------------------------------------Image View of Add Controls Symbol View ---------------------------------------
		
		 String[] sanspilt =VData[0].toString().split("\\^");
		 boolean margeflag = false;
		 // The second-to-last "^" field of the label record says whether the label is merged
		 // across the control column. A merged row has no control and shows only a delete icon.
		 if(!VData[0].toString().trim().equalsIgnoreCase("Label") && sanspilt[sanspilt.length-2].equalsIgnoreCase("true"))
			 margeflag=true;
		 
		if(margeflag)
		{
			// Weight 2 lets the label fill both the label and the control columns. Beside the 0.3
			// icon column it takes 2/2.3 of the row.
			ll_label.setLayoutParams(lblparamssan);
			tr_control[ctrl_i].addView(ll_label);
			imgEdit[ctrl_i]    = new ImageView(this);
			imgDelete[ctrl_i]    = new ImageView(this);
		    LinearLayout ll_img = new LinearLayout(this);
		    ll_img.setLayoutParams(viewparams);
		    ll_img.setBackgroundResource(R.drawable.dynamic_table);
		    ll_img.setOrientation(LinearLayout.VERTICAL);
		    imgEdit[ctrl_i].setImageResource(R.drawable.change);
		    imgDelete[ctrl_i].setImageResource(R.drawable.delete);
		    imgDelete[ctrl_i].setPadding(0,5,0,0);
		    imgEdit[ctrl_i].setOnClickListener(this);
		    imgDelete[ctrl_i].setOnClickListener(this);
		    
		 	ll_img.addView(imgDelete[ctrl_i]);	
		    tr_control[ctrl_i].addView(ll_img);
		}
		else
		{
			// Label 1, control 1 and icons 0.3 give the label 1/2.3 of the row width.
			ll_label.setLayoutParams(lblparams);
			tr_control[ctrl_i].addView(ll_label);		
		// "NA" means no control has been chosen yet, so the row offers add and delete icons
		// instead. imgEdit stays null for such rows.
		if(VData[1].toString().trim().equals("NA"))
	    {
	      LinearLayout ll = new LinearLayout(this);
	      ll.setLayoutParams(lblparams0);
	      ll.setBackgroundResource(R.drawable.dynamic_table);
	      img_addControle[ctrl_i].setImageResource(R.drawable.addcont);
	      img_addControle[ctrl_i].setPadding(5,5,5,0);
	      img_addControle[ctrl_i].setLayoutParams(imgparams);
		  img_addControle[ctrl_i].setOnClickListener(this);
		  imgDelete[ctrl_i]    = new ImageView(this);
		  imgDelete[ctrl_i].setImageResource(R.drawable.delete);
		  imgDelete[ctrl_i].setPadding(0,5,0,0);
		  imgDelete[ctrl_i].setLayoutParams(imgparams1);
		  imgDelete[ctrl_i].setOnClickListener(this);
		  
		  
		  //--------------------------------------------Add Image View of addControle to Table layout
		  ll.addView(img_addControle[ctrl_i]);
		  ll.addView(imgDelete[ctrl_i]);
		  tr_control[ctrl_i].addView(ll);
				  
	    }
	    else
	    {
	    	imgEdit[ctrl_i]    = new ImageView(this);
			imgDelete[ctrl_i]    = new ImageView(this);
		    LinearLayout ll_img = new LinearLayout(this);
		    ll_img.setLayoutParams(viewparams);
		    ll_img.setBackgroundResource(R.drawable.dynamic_table);
		    ll_img.setOrientation(LinearLayout.VERTICAL);
		    imgEdit[ctrl_i].setImageResource(R.drawable.change);
		    imgDelete[ctrl_i].setImageResource(R.drawable.delete);
		    imgDelete[ctrl_i].setPadding(0,5,0,0);
		    imgEdit[ctrl_i].setOnClickListener(this);
		    imgDelete[ctrl_i].setOnClickListener(this);
		    ll_img.addView(imgEdit[ctrl_i]);
		    ll_img.addView(imgDelete[ctrl_i]);
		    
		    LinearLayout ll = new LinearLayout(this);
		    ll.setLayoutParams(lblparams1);
		    ll.setBackgroundResource(R.drawable.dynamic_table);
		    //---------------------------------------------------------------Add Controles code----------------------------
		    View view =	getView(VData[1].toString());
		    view.setLayoutParams(controleparams);
		    ll.addView(view);
		    tr_control[ctrl_i].addView(ll);
		    tr_control[ctrl_i].addView(ll_img);
		    
		    //---------------------------------------------------------------get dynamic controle width and height---------
		    view.measure(0, 0);
		    controlewidth  = view.getMeasuredWidth(); 
		    controleheight = view.getMeasuredHeight(); 
		    // Narrow controls are recorded as at least 140 px wide.
		    if(controlewidth < 140)
		    {
		    	controlewidth = 140;
		    }
		    if(VecControlesData.elementAt(ctrl_i).toString().contains("#"))
		    {
		    	String[] spilitdata=VecControlesData.elementAt(ctrl_i).toString().split("\\#");
		    	// Each "#" marks a slot, filled in order with the measured width, the measured
		    	// height and the row number followed by ",2". With three markers, "a#b#c#d", width
		    	// 140, height 48 and row index 0 become "a140b48c1,2d". The markers are consumed,
		    	// so later rebuilds leave the stored size unchanged.
		    	VecControlesData.setElementAt(spilitdata[0] + controlewidth + spilitdata[1] + controleheight
		    			+ spilitdata[2]+(ctrl_i+1)+",2"+spilitdata[3],ctrl_i);
		    }
		  }
		}

		     tbl_Controles.addView(tr_control[ctrl_i]);	
		     
		     System.out.println("VecControlesData====="+VecControlesData );
	    }
	     
	}
	/**
	 * Builds a disabled preview of one control from its "^"-separated record. Field 3 is the type,
	 * 4 the text or hint, 5 a comma-separated item list, and 10, 11 and 12 the bold, underline and
	 * italic flags.
	 */
	public View getView(String vdata)
	  {
		  View view = null;
		  TextView tv_lbl;
		  CheckBox cb_checkbox;
		  String[] splitdata=  vdata.split("\\^");
		  
		  // The type must be one of the names below. Any other leaves view null, and the
		  // setEnabled call at the end then throws NullPointerException.
		  if(splitdata[3].equalsIgnoreCase("lbl"))
		  {
			  tv_lbl = new TextView(this);
			  tv_lbl.setText(splitdata[4]);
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
			  view = (View)tv_lbl;
		  }
		  
		  else if(splitdata[3].equalsIgnoreCase("txtbox"))
		  {
			  
			  EditText et_txtbox;
			  et_txtbox = new EditText(this);
			  et_txtbox.setHint(splitdata[4]);
			  et_txtbox.setHintTextColor(Color.GRAY);
			  et_txtbox.setTextColor(Color.BLACK);
			  view = (View)et_txtbox;
		  }
		  else if(splitdata[3].equalsIgnoreCase("password"))
		  {
			  
			  EditText et_txtbox;
			  et_txtbox = new EditText(this);
			  et_txtbox.setHint(splitdata[4]);
			  et_txtbox.setHintTextColor(Color.GRAY);
			  et_txtbox.setTextColor(Color.BLACK);
			  view = (View)et_txtbox;
		  }
		  else if(splitdata[3].equalsIgnoreCase("phonenumber"))
		  {
			  EditText et_txtbox;
			  et_txtbox = new EditText(this);
			  et_txtbox.setHint(splitdata[4]);
			  et_txtbox.setHintTextColor(Color.GRAY);
			  et_txtbox.setTextColor(Color.BLACK);
			  view = (View)et_txtbox;
		  }
		  else if(splitdata[3].equalsIgnoreCase("email"))
		  {
			  EditText et_txtbox;
			  et_txtbox = new EditText(this);
			  et_txtbox.setHint(splitdata[4]);
			  et_txtbox.setHintTextColor(Color.GRAY);
			  et_txtbox.setTextColor(Color.BLACK);
			  view = (View)et_txtbox;
		  }
		  else if(splitdata[3].equalsIgnoreCase("numarictextbox"))
		  {
			  EditText et_txtbox;
			  et_txtbox = new EditText(this);
			  et_txtbox.setHint("");
			  et_txtbox.setHintTextColor(Color.GRAY);
			  
			  et_txtbox.setTextColor(Color.BLACK);
			  view = (View)et_txtbox;
		  }
		  else if(splitdata[3].equalsIgnoreCase("TextArea"))
		  {
			  EditText et_txtbox;
			  et_txtbox = new EditText(this);
			  // The blank lines around the hint make the box four lines taller, and that height is
			  // what gets measured and stored for this control.
			  et_txtbox.setHint("\n\n"+splitdata[4]+"\n\n");
			  et_txtbox.setHintTextColor(Color.GRAY);
			  et_txtbox.setTextColor(Color.BLACK);
			  view = (View)et_txtbox;
		  }
		  else if(splitdata[3].equalsIgnoreCase("calender"))
		  {
			  EditText et_txtbox;
			  et_txtbox = new EditText(this);
			  et_txtbox.setHint("14/07/2015");
			  
			  et_txtbox.setHintTextColor(Color.GRAY);
			  
			  et_txtbox.setTextColor(Color.BLACK);
			  et_txtbox.setEnabled(false);
			  view = (View)et_txtbox;
		  }
		  else if(splitdata[3].equalsIgnoreCase("checkbox"))
		  {
			   cb_checkbox = new CheckBox(this);
			   cb_checkbox.setText( splitdata[4]);
			   cb_checkbox.setHintTextColor(Color.GRAY);
			   cb_checkbox.setTextColor(Color.BLACK);
			   view =(View)cb_checkbox;
		  }
		  else if(splitdata[3].equalsIgnoreCase("RadioButtonList"))
		  {
			  String[] arr_items = splitdata[5].split("\\,");
			   RadioGroup rg_group=new RadioGroup(this);
			   RadioButton rb_Radio [] = new RadioButton[arr_items.length];
			   for(int ritem=0; ritem<arr_items.length; ritem++)
			   {
				   rb_Radio[ritem] = new RadioButton(this);
				   rb_Radio[ritem].setText(arr_items[ritem]);
				   rb_Radio[ritem].setTextColor(Color.BLACK);
				   rg_group.addView(rb_Radio[ritem]);
			   }
			   view =(View)rg_group;
		  }
		  else if(splitdata[3].equalsIgnoreCase("ComboBox"))
		  { 
			   Spinner spn_Spinner1 = new Spinner(this);
			   String[] arr_apn = splitdata[5].split("\\,");
			   System.out.println("arr_apn=="+arr_apn);
				ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, arr_apn);
				adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
				spn_Spinner1.setAdapter(adp1);
				view = (View)spn_Spinner1;
		  }else if(splitdata[3].equalsIgnoreCase("checklist"))
			  	{
			  
			  	String[] arr_apn = splitdata[5].split("\\,");
			  	LinearLayout ll = new LinearLayout(this);
			  	ll.setOrientation(LinearLayout.VERTICAL);
			  		CheckBox cb[]=new CheckBox[arr_apn.length];
			  		for(int i=0;i<arr_apn.length;i++)
			  		{
			  			cb[i]=new CheckBox(this);
			  			// Only the text after the first "-" is shown, so "3-Rice" shows "Rice". An
			  			// item without "-" is shown whole, because indexOf returns -1.
			  			cb[i].setText(arr_apn[i].substring(arr_apn[i].indexOf("-")+1));
			  			
			  			cb[i].setTextColor(Color.BLACK);
			  			ll.addView(cb[i]);
			  		}
			  		view =(View)ll;	
			  		
			  	}else if(	splitdata[3].equalsIgnoreCase("DistComboBox")||
			  			splitdata[3].equalsIgnoreCase("BlockComboBox")||
			  			splitdata[3].equalsIgnoreCase("GPComboBox")||
			  			splitdata[3].equalsIgnoreCase("VillageComboBox")||
			  			splitdata[3].equalsIgnoreCase("HabComboBox")||
			  			splitdata[3].equalsIgnoreCase("MuniComboBox")||
			  			splitdata[3].equalsIgnoreCase("WardComboBox"))
			  		{
			  			Spinner spn_Spinner1 = new Spinner(this);
			  				// These lists get only a "Select" placeholder in the preview.
			  				String[] arr_apn = {"Select" };
			  				ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
			  						android.R.layout.simple_spinner_item,arr_apn );
			  				 adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
			  				 spn_Spinner1.setAdapter(adp1);
			  				 view = (View)spn_Spinner1;
			  		}
		  else if(splitdata[3].equalsIgnoreCase("CustomeComboBox"))
		  {
			  Spinner spn_Spinner1 = new Spinner(this);
			  String[] arr_apn = {"Select"};
			  ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item,arr_apn );
				 adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
				 spn_Spinner1.setAdapter(adp1);
				 view = (View)spn_Spinner1;
		  }
		  // Every preview control is disabled, so the form can be seen but not filled in.
		  view.setEnabled(false);
		  return view;
	  }
		
		/*******************************************************************************************************************
		 *  Exit from the Activity Overriding Back Press Event
		 * *****************************************************************************************************************
		 */

		@SuppressLint("ShowToast")
		@Override
		public void onBackPressed() {
			// Leaving asks for confirmation first. "No" only closes the dialog, and "Yes" finishes
			// the activity.
			new AlertDialog.Builder(new ContextThemeWrapper(this,
					R.style.NewDialog))
					.setTitle("Message")
					.setMessage("Are you sure..!" + "\n" + "You want to Exit ?")
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {

								}
							})
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) 
								{
									finish();
								}
							}).show();
		}

  
    @Override
    public void onClick(View v) {

        if (v == iv_Home) {
            finish();

        } else if (v == s_menu) {

            PopupMenu popup = new PopupMenu(NewFormActivity1.this, s_menu);
            popup.getMenuInflater().inflate(R.menu.san_createpage_menu, popup.getMenu());

            // Items 4, 5 and 6 are added at runtime and have no resource ids, so the listener
            // matches them by these literal numbers.
            if(distcount>0){
                popup.getMenu().add(0,4,3,"DrillDown Report");

            }
            
            // The GIS report is offered only while gpsflag is set.
            if(!gpsflag){
                    
               popup.getMenu().removeItem(R.id.item_GISReport);
            }

            // Moving controls needs at least two rows.
            if(Controlecount> 1 ){
               popup.getMenu().add(0,5,4,"Move Controls");
            }

// The default-control toggle appears only when one of fixloccontrols is among VecfixControleNames.
// Its label shows the state the toggle would switch to.
boolean fixconflag=false;
for(int i=0; i<fixloccontrols.size(); i++){
    if(VecfixControleNames.contains(fixloccontrols.get(i))){
        fixconflag=true;
        break;
    }
}

if(fixconflag){
    if(!fixcontrol){
        popup.getMenu().add(0,6,5,"Defult User Control ON");
    }else{
        popup.getMenu().add(0,6,5,"Defult User Control OFF");
    }
}


            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {

                	int id = item.getItemId();


                     if (id == R.id.item_TableSettings) {

                        TableSettings(NewFormActivity1.this);

                    } else if (id == R.id.item_GeneralReport) {
                       if(VecControleNames.size() > 0){
                        GenReportView(NewFormActivity1.this);
                    }else{
                        Toast.makeText(getApplicationContext(),"No Columns Found, Please Add At least One Control",Toast.LENGTH_SHORT).show();
                    }
                    }  else if (id == R.id.item_GISReport) {
                   if(VecControleNames.size() > 0){
                    GISReportView(NewFormActivity1.this);
                }else{
                    Toast.makeText(getApplicationContext(),"No Columns Found, Please Add At least One Control",Toast.LENGTH_SHORT).show();
                }
                }
                else if (id == 4) {
                    if(VecControleNames.size() > 0){
                       DrillDownReportView(NewFormActivity1.this);
                }else{
                    Toast.makeText(getApplicationContext(),"No Columns Found, Please Add At least One Control",Toast.LENGTH_SHORT).show();
                }
                }

                else if (id == 5) {
                    MoveControles(NewFormActivity1.this);
                }else if (id == 6) {
                    if(!fixcontrol){
                        fixcontrol=true;
                    }else{
                        fixcontrol=false;
                    }
                }
                    return true;
                }
            });

            popup.show();

        } else if (v == IVbtn_Add) {
            	Controlecount++;
                // New rows start as the placeholder "Label$NA". "NA" after the "$" marks a row
                // with no control configured, and delete relies on that.
                VecControlesData.add("Label"+"$"+"NA");
                if(Controlecount>0){
                   DynamicTables();
               }else{
                Controlecount ++;
                DynamicTables();
            }

        }else if (v == btn_save) {

            String Controlesdata = "";
            String TableColumns ="";
            String GeneralReportView ="";
            String GISReportView ="";
            String GISReportView1 ="";
            String DrillDownReportView ="";
            String DrillDownReportView1 ="";

                                System.out.println("VecControleNames======"+VecControleNames);
               System.out.println("SpinnrNamesmap====== at onclick"+SpinnrNamesmap);

            if (Validate()) {
            	// Report column maps default to the control names when not configured yet
            	if(Generalreportmap.size()==0){
            		for(int k=0; k< VecControleNames.size(); k++){
            // Spinner controls also get an "ID" entry, put in before the name so the map order
            // matches the column order built below.
            if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(k))){
                Generalreportmap.put(VecControleNames.elementAt(k)+"ID", VecControleNames.elementAt(k)+"ID");
            }
            Generalreportmap.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k));
            }
            }

            if(GISreportmap.size()==0){
                for(int k=0; k< VecControleNames.size(); k++){
                    if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(k))){
                        GISreportmap.put(VecControleNames.elementAt(k)+"ID", VecControleNames.elementAt(k)+"ID");
                        GISreportmap1.put(VecControleNames.elementAt(k)+"ID", VecControleNames.elementAt(k)+"ID");
                    }
                    GISreportmap.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k));
                    GISreportmap1.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k));
                }
}

if(DrillDownreportmap.size()==0){
    for(int k=0; k< VecControleNames.size(); k++){
        if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(k))){
            DrillDownreportmap.put(VecControleNames.elementAt(k)+"ID", VecControleNames.elementAt(k)+"ID");
            // Drill-down detail values carry "^0", so a column nobody configured defaults to
            // Count.
            DrillDownreportmap1.put(VecControleNames.elementAt(k)+"ID", VecControleNames.elementAt(k)+"ID^0");
        }
        DrillDownreportmap.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k));
        DrillDownreportmap1.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k)+"^0");
    }
}




for(int i=0; i< VecControlesData.size(); i++){
String[] controle = VecControlesData.elementAt(i).toString().split("\\$");
 // Rows are joined with "$", and each row has its own "$" between label and tag. The leading "$"
 // is stripped later by cutting at the first one.
 Controlesdata = Controlesdata + "$" + VecControlesData.elementAt(i).toString();

}
for(int i=0; i< VecControleNames.size(); i++){

    if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(i))){
          String controlname = SpinnrNamesmap.get(VecControleNames.elementAt(i));
        // A control present in SpinnrNamesmap gets two columns with its ID column first, so "City"
        // becomes "CityID VARCHAR(250),City VARCHAR(250)".
        TableColumns = TableColumns +","+ VecControleNames.elementAt(i)+"ID"+" VARCHAR(250)";

   GeneralReportView = GeneralReportView +","+"["+ VecControleNames.elementAt(i)+"ID"+"] As ["+ Generalreportmap.get(VecControleNames.elementAt(i)+"ID")+"]";
   GISReportView = GISReportView +","+"["+ VecControleNames.elementAt(i)+"ID"+"] As ["+ GISreportmap.get(VecControleNames.elementAt(i)+"ID")+"]";
   DrillDownReportView = DrillDownReportView +","+"["+ VecControleNames.elementAt(i)+"ID"+"] As ["+ DrillDownreportmap.get(VecControleNames.elementAt(i)+"ID")+"]";
         
    }

        TableColumns = TableColumns +","+ VecControleNames.elementAt(i)+" VARCHAR(250)";

 GeneralReportView = GeneralReportView +","+"["+ VecControleNames.elementAt(i)+"] As ["+ Generalreportmap.get(VecControleNames.elementAt(i))+"]";
 GISReportView = GISReportView +","+"["+ VecControleNames.elementAt(i)+"] As ["+ GISreportmap.get(VecControleNames.elementAt(i))+"]";
 DrillDownReportView = DrillDownReportView +","+"["+ VecControleNames.elementAt(i)+"] As ["+ DrillDownreportmap.get(VecControleNames.elementAt(i))+"]";
    
 // Columns mapped to "NA" are left out of the second GIS list.
 if(GISreportmap1.containsKey(VecControleNames.elementAt(i)+"ID") && !GISreportmap1.get(VecControleNames.elementAt(i)+"ID").equals("NA")){
     GISReportView1 = GISReportView1 +","+"["+ VecControleNames.elementAt(i)+"ID"+"] As ["+ GISreportmap1.get(VecControleNames.elementAt(i)+"ID")+"]";
        }
 if(GISreportmap1.containsKey(VecControleNames.elementAt(i)) && !GISreportmap1.get(VecControleNames.elementAt(i)).equals("NA")){
     GISReportView1 = GISReportView1 +","+"["+ VecControleNames.elementAt(i)+"] As ["+ GISreportmap1.get(VecControleNames.elementAt(i))+"]";
 }

 // Values starting with "NA^" are left out of the drill-down aggregate list.
 if(DrillDownreportmap1.containsKey(VecControleNames.elementAt(i)+"ID") && !DrillDownreportmap1.get(VecControleNames.elementAt(i)+"ID").startsWith("NA^")){

    String[] strs= DrillDownreportmap1.get(VecControleNames.elementAt(i)+"ID").split("\\^");
    // The text after "^" selects the aggregate: "0" gives Count, "1" gives Sum and anything else
    // gives Average. For example "City^0" yields "[City] As [City]^Count".
    if(strs[1].toString().trim().equals("0")){
        DrillDownReportView1 = DrillDownReportView1 +","+"["+ VecControleNames.elementAt(i)+"ID"+"] As ["+ strs[0]+"]^Count";
    } 
    else if(strs[1].toString().trim().equals("1")){
        DrillDownReportView1 = DrillDownReportView1 +","+"["+ VecControleNames.elementAt(i)+"ID"+"] As ["+ strs[0]+"]^Sum";
    }else{
        DrillDownReportView1 = DrillDownReportView1 +","+"["+ VecControleNames.elementAt(i)+"ID"+"] As ["+ strs[1]+"]^Average";
    }

 
        }

  if(DrillDownreportmap1.containsKey(VecControleNames.elementAt(i)) && !DrillDownreportmap1.get(VecControleNames.elementAt(i)).startsWith("NA^")){

    String[] strs= DrillDownreportmap1.get(VecControleNames.elementAt(i)).split("\\^");
    if(strs[1].toString().trim().equals("0")){
        DrillDownReportView1 = DrillDownReportView1 +","+"["+ VecControleNames.elementAt(i)+"] As ["+ strs[0] +"]^Count";
    } 
    else if(strs[1].toString().trim().equals("1")){
        DrillDownReportView1 = DrillDownReportView1 +","+"["+ VecControleNames.elementAt(i)+"] As ["+ strs[0]+"]^Sum";
    }else{
        DrillDownReportView1 = DrillDownReportView1 +","+"["+ VecControleNames.elementAt(i)+"] As ["+ strs[1]+"]^Average";
    }

 }

 }

 System.out.println("GISReportView1..."+GISReportView1);
 System.out.println("DrillDownReportView1..."+DrillDownReportView1);
Controlesdata = Controlesdata.substring(Controlesdata.indexOf("$")+1);
TableColumns = TableColumns.substring(TableColumns.indexOf(",")+1);

// Sections are joined by "#", each as "Type-formname@columns"; DrillDown and GIS add "|" and then
// their second column list. Each substring after indexOf(",") drops the leading comma and leaves
// an empty list empty, because indexOf returns -1 and substring(0) keeps the whole string.
String ReportView = "General"+"-"+generalformname+"@"+GeneralReportView.substring(GeneralReportView.indexOf(",")+1)+"#"+"DrillDown"+"-"+Drilldownformname+"@"+DrillDownReportView.substring(DrillDownReportView.indexOf(",")+1)+"|"+DrillDownReportView1.substring(DrillDownReportView1.indexOf(",")+1)+"#"+"GIS"+"-"+GISformname+"@"+GISReportView.substring(GISReportView.indexOf(",")+1)+"|"+GISReportView1.substring(GISReportView1.indexOf(",")+1);
ReportView = ReportView+"$$$$"+"ASC";

 if(head.trim().length() == 0 ){
            int [] H_tempLocation = new int[2];
            et_heading.getLocationInWindow(H_tempLocation);
            int hxloc = H_tempLocation[0]; int hyloc = H_tempLocation[1]; 
            // This is built only while head is empty; once it is assigned, later saves take the
            // else branch. Measured size and window position read 0 until the heading has been
            // laid out.
            head ="pnlmobile_mini_header"+"^"+et_heading.getMeasuredWidth()+"^"+ "{X="+hxloc+",Y="+hyloc+"}"+"^Header"+"^"+et_heading.getText().toString()+"^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^"+et_heading.getMeasuredHeight()+"^True^"+"0,0"+"^"+fixcontrol;
        }else{
            
            String[] strspit =head.split("\\^");
            // This reuses fields 0-3 and 6-13 of the stored header, so head must already hold at
            // least 14 "^"-separated fields. Field 4 takes the current heading text; field 9 keeps
            // the heading colour set in HeadingProperties.
            head = strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+et_heading.getText().toString() +"^^"+strspit[6]+"^"+strspit[7]+"^"+strspit[8]+"^"+strspit[9]+"^"+strspit[10]+"^"+strspit[11]+"^"+strspit[12]+"^"+strspit[13]+"^1"+"^True"+"^0,0"+"^"+fixcontrol;
            
        }

// The header must be the first entry of the design string, ahead of all control rows.
Controlesdata = head+"$"+Controlesdata;

   int [] SubLocation = new int[2];
   btn_dynamic_Submit.getLocationInWindow(SubLocation);
   int sxloc = SubLocation[0]; int syloc = SubLocation[1]; 

 // The last field places Submit in the row after all controls; with 3 rows it is "4,2".
 String submitlbl = "subSubmit_sub"+"^"+btn_dynamic_Submit.getMeasuredWidth()+"^"+ "{X="+sxloc+",Y="+syloc+"}"+"^sub"+"^"+"Submit"+"^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^"+btn_dynamic_Submit.getMeasuredHeight()+"^^^^"+(VecControlesData.size()+1)+",2";
Controlesdata = Controlesdata +"$"+ submitlbl;
// The GPS and camera entries are always appended, and only their flag differs.
if(gpsflag){
 Controlesdata = Controlesdata +"$"+ gpsStringData;
}else{
	 Controlesdata = Controlesdata +"$"+"PBGPS"+"^^^GPS^false^0,0";
}

if(CameraFlag){
     Controlesdata = Controlesdata +"$"+"PBCAM"+"^^^camera^True^0,0";
}else{
     Controlesdata = Controlesdata +"$"+"PBCAM"+"^^^camera^false^0,0";
}
		
		// When table settings exist, the form entry and the last Value use "exception" mode if
		// ExceptionMsg is set, otherwise "update". With no settings the mode is "none" and
		// ISCompositeKeys is "false".
		if(tblSettingNames.size() > 0){
            String tblsettStr ="";
            for(int x=0; x< tblSettingNames.size(); x++){
                tblsettStr = tblsettStr+","+tblSettingNames.elementAt(x);
            }
            tblsettStr=tblsettStr.substring(tblsettStr.indexOf(",")+1);
            if(ExceptionMsg.toString().trim().length() > 0){

                // Any occurrence of "CustDistrict" in the design also lists DrillDown among the
                // report types.
                if(Controlesdata.contains("CustDistrict")){
                    Controlesdata = Controlesdata+"$"+formName+"^^FFFFFF^Form^exception^"+tblsettStr+"^"+ExceptionMsg+"^1^2^^Genarl,GPS,DrillDown^";
                }
                else{
                   Controlesdata = Controlesdata+"$"+formName+"^^FFFFFF^Form^exception^"+tblsettStr+"^"+ExceptionMsg+"^1^2^^Genarl,GPS^"; 
                }
             
                 Value = new String[]{PROP.USER.UID,formName,formName,Controlesdata,gettodaydate(), PROP.USER.UID+"_"+formName, "first", TableColumns,ReportView,"1","multipuletimes",gettodaydate(),"","mobileT","True","exception^"+tblsettStr+"^"+ExceptionMsg};
            }else{
                if(Controlesdata.contains("CustDistrict")){
                    Controlesdata = Controlesdata+"$"+formName+"^^FFFFFF^Form^update^"+tblsettStr+"^^1^2^^Genarl,GPS,DrillDown^";
                }
else{
 Controlesdata = Controlesdata+"$"+formName+"^^FFFFFF^Form^update^"+tblsettStr+"^^1^2^^Genarl,GPS^";
}
 Value = new String[]{PROP.USER.UID,formName,formName,Controlesdata,gettodaydate(), PROP.USER.UID+"_"+formName, "first", TableColumns,ReportView,"1","multipuletimes",gettodaydate(),"","mobileT","True","update^"+tblsettStr+"^"};
 
            }

        }else{
		if(Controlesdata.contains("CustDistrict")){
          Controlesdata = Controlesdata+"$"+formName+"^^FFFFFF^Form^none^^^1^2^^Genarl,GPS,DrillDown^";
        }  
        else{
           Controlesdata = Controlesdata+"$"+formName+"^^FFFFFF^Form^none^^^1^2^^Genarl,GPS^";
        }
		 Value = new String[]{PROP.USER.UID,formName,formName,Controlesdata,gettodaydate(), PROP.USER.UID+"_"+formName, "first",  TableColumns,ReportView,"1","multipuletimes",gettodaydate(),"","mobileT","false","none^^"};
	}

	URL=getString(R.string.CreateFormURL); METHOD="CreateDynamicPage"; NAMESPACE = "http://tempuri.org/"; navindex=0;
	// These keys pair with Value by index, so both arrays must keep 16 entries in the same order.
	key = new String[] {"UserId","PageName","ReportName","DesignFormat","Desing_Date","TableName","HitMode","TableColumns","ReportView","Version","Form_Validation","LastUpdatedDate","NewRow","App_Type","ISCompositeKeys","Primarykeys"};
    // URL, METHOD, key and Value are all assigned before the task starts.
    progDailog = ProgressDialog.show(new ContextThemeWrapper(NewFormActivity1.this, R.style.NewDialog), "Information.!", "Please Wait Submiting Data to Server..", true);
    AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();Proprunner.execute();

}


    }else if (v == btn_preview) {

            String Controlesdata = "";
        
        if (Validate()) {
        for(int i=0; i< VecControlesData.size(); i++){
		 // Preview joins rows with "#" rather than the "$" used for saving. Its header also omits
		 // the trailing fixcontrol field.
		 Controlesdata = Controlesdata + "#" + VecControlesData.elementAt(i).toString();
        }
Controlesdata = Controlesdata.substring(Controlesdata.indexOf("#")+1);
String gpsdata = "";
String cameradata = "";

if(gpsflag){
   gpsdata = "true";
}else{
   gpsdata = "false";
}

    if(CameraFlag){
    cameradata = "true";
    }else{
    cameradata = "false";
    }

            if(head.trim().length() == 0 ){
            int [] H_tempLocation = new int[2];
            et_heading.getLocationInWindow(H_tempLocation);
            int hxloc = H_tempLocation[0]; int hyloc = H_tempLocation[1]; 
            head ="pnlmobile_mini_header"+"^"+et_heading.getMeasuredWidth()+"^"+ "{X="+hxloc+",Y="+hyloc+"}"+"^Header"+"^"+et_heading.getText().toString()+"^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^"+et_heading.getMeasuredHeight()+"^True^"+"0,0";
        }else{
            
            String[] strspit =head.split("\\^");
            head = strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+et_heading.getText().toString() +"^^"+strspit[6]+"^"+strspit[7]+"^"+strspit[8]+"^"+strspit[9]+"^"+strspit[10]+"^"+strspit[11]+"^"+strspit[12]+"^"+strspit[13]+"^1"+"^True"+"^0,0";
        }    


String PageName = formName+"^^FFFFFF^Form^none^^^1^2"; 
 Intent  intent = new Intent(NewFormActivity1.this, PreviewActivity.class); 
 intent.putExtra("ControleData", Controlesdata); 
 intent.putExtra("GPSData", gpsdata); 
 intent.putExtra("CameraData", cameradata); 
 intent.putExtra("HeadData", head); 
 startActivity(intent); 
 
		 }
	}else{

	
        // The clicked row is found by comparing the view with each row's buttons, so these arrays
        // must hold at least Controlecount entries.
        for (int i = 0; i < Controlecount; i++) {
        
				if (v == img_addControle[i]) {

                    int[] Location = new int[2];
                    img_addControle[i].getLocationInWindow(Location);

                    xloc = Location[0]; yloc = Location[1]; 

                    int[] EtLocation = new int[2];
                    et_label[i].getLocationInWindow(EtLocation);

                    int etxloc = EtLocation[0]; int etyloc = EtLocation[1]; 
                    // The dialog is placed at the add icon's x but at the label's y.
                    yloc = etyloc;
                    editflag = false;
                    ControleDialog(this,i);
				} else if (v == imgEdit[i]) {
					// The tag after the first "$" is "^"-separated: field 0 is the control name
					// and field 3 is its type.
					String[] datastr= VecControlesData.elementAt(i).substring(VecControlesData.elementAt(i).indexOf("$")+1).split("\\^");
					editflag = true;
				if(datastr[3].trim().equalsIgnoreCase("CustomeComboBox")){
					CustomeControleProperties(NewFormActivity1.this,i,datastr[3],"Custome Controle : "+datastr[0]);
				}else{
					ControlePropertiesDialog(NewFormActivity1.this,i,datastr[3],datastr[3]+" : "+datastr[0]);
				}
			} else if (v == imgDelete[i]) {

                // This is copied to a final local so the dialog callback can use the row index.
                final int pos = i;

                new AlertDialog.Builder(new ContextThemeWrapper(NewFormActivity1.this, R.style.NewDialog))
                        .setTitle("Message")
                        .setMessage("Are you sure..!\nYou want to Delete ?")
                        .setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {
                                    }
                                })
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {
														
														

                                 boolean retflag = false;                                
 String cntag =  VecControlesData.elementAt(pos).toString().split("\\$")[1].toString();

        if(!cntag.equals("NA")){
        String controltag = VecControlesData.elementAt(pos).toString().split("\\$")[1].toString();
        // dependentmap counts dependents. A combo box whose own name maps to a count above 0 still
        // has dependents and blocks deletion. Otherwise, deleting a dependent lowers its parent's
        // count under field 5, and the entry is dropped instead of reaching 0.
        if(controltag.split("\\^")[3].equalsIgnoreCase("CustomeComboBox")){
          if (dependentmap.containsKey(controltag.split("\\^")[0])) {
				int VL = dependentmap.get(controltag.split("\\^")[0]);
				if (VL  > 0) {
					retflag = true;
				} else {

                     dependentmap.remove(controltag.split("\\^")[0]);
	
					
					}
			} else if (dependentmap.containsKey(controltag.split("\\^")[5])) {
				int VL = dependentmap.get(controltag.split("\\^")[5]);
				if (VL> 1) {
					    VL--;
					    dependentmap.put(controltag.split("\\^")[5], VL);
                }else {
				    
				    dependentmap.remove(controltag.split("\\^")[5]);

				}
			}
             
         } 
         
}

		if(retflag){
          Toast.makeText(getApplicationContext(),"Please Delete Dependencies First",Toast.LENGTH_SHORT).show();
        }  else{


       if(cntag.equals("NA")){
         // The count drops for both placeholder and configured rows; the row itself is removed
         // only after the name cleanup.
         Controlecount--;
	    }
	    else{
         String cntname = cntag.substring(0,cntag.indexOf("^"));
         Controlecount--;
        if(VecControleNames.size() > 0){
            // Map cleanup runs only when VecControleNames has more entries than pos. The name is
            // still removed from VecControleNames below if present.
            if(VecControleNames.size() > pos){
                if(tblSettingNames.contains(cntname)){
                    tblSettingNames.removeElement(cntname);
                }
                if (hash_visi_cont.containsKey(cntname)){
                   hash_visi_cont.remove(cntname);
                }
                if(Generalreportmap.size() > 0){
                   Generalreportmap.remove(cntname);
                }
                if(GISreportmap.size() > 0){
                   GISreportmap.remove(cntname);
                   GISreportmap1.remove(cntname);
                }
                if(DrillDownreportmap.size() > 0){
                   DrillDownreportmap.remove(cntname);
                   DrillDownreportmap1.remove(cntname);
                }
               
                VecControleNames.remove(cntname);
            }      
        }
 if(VecControleNames.contains(cntname)){ 
			VecControleNames.remove(cntname);  
        }
 
     if(AdvSpinner.containsKey(cntname)){
        AdvSpinner.remove(cntname);
      }
     SpinnrNamesmap.remove(cntname);

            }
                                    
// Field 4 of the tag is the name tracked in VecfixControleNames.
if(!cntag.equals("NA") && VecfixControleNames.contains(cntag.split("\\^")[4].toString().trim())){
    VecfixControleNames.remove(cntag.split("\\^")[4].trim()); 
}
 
                                                  // The row is removed by index after the cleanup,
                                                  // since cntag was read from this same position.
                                                  VecControlesData.remove(pos);
                                                  

                                                    // Always keep at least one empty row
                                                    if (Controlecount == 0) {
                                                    Controlecount++;
                                                    VecControlesData.add("Label"+"$"+"NA");
                                                    
                                                        
                                                    }
                                                    if (Controlecount > 0) {
                                                    
                                                       DynamicTables();

                                                   }

                                                   else{
                                                    Controlecount ++;

                                                    DynamicTables();
                                                }
                                                    
                                                  
                                            }
                                         }
                                        
                    }).show();
			}
	
        }

    }
    }

	
	/**
	 * dependentID methods Popup
	 * 
	 */

	public void DependentDialog(Activity ctx, Vector<String> ArrVec,final int pos,
			final String Custname, final String ComboBoxName,final String lblName) {

		final Dialog dialogbox2 = new Dialog(ctx);

		dialogbox2.requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		dialogbox2.setContentView(R.layout.dbcontrole_prop);

		dialogbox2.setCancelable(true);
		
		
		System.out.println("Spinner------");

		final Spinner spn_list = (Spinner) dialogbox2.findViewById(R.id.spn_list);
		ArrayAdapter<String> adp_list = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, ArrVec);
		adp_list.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn_list.setAdapter(adp_list);	
		System.out.println("arrvec========" + ArrVec);
		Button btn_Ok = (Button) dialogbox2.findViewById(R.id.btn_Ok);
		
		btn_Ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Position 0 is never accepted as a choice; it only shows the toast and leaves the
				// dialog open.
				if(spn_list.getSelectedItemPosition()!=0){
					// first unused name of the form Custname + index
					int i = 0;
					String contrtag = Custname + i;
					while (VecControleNames.contains(contrtag)) {
						i++;
						contrtag = Custname + i;
					}
					VecControleNames.add(contrtag);
					DependentID = spn_list.getSelectedItem().toString();
				
					// Counts how often each DependentID has been chosen: the first pick stores 1,
					// the next 2.
					int VL = 1;
					if(dependentmap.containsKey(DependentID)){
						VL = dependentmap.get(DependentID) + 1;
					}
					dependentmap.put(DependentID, VL);
	
					// Drop location is rounded to whole pixels, e.g. 12.5 becomes 13.
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					
					// An existing entry for this name is kept, not overwritten.
					if(!SpinnrNamesmap.containsKey(contrtag)){
						SpinnrNamesmap.put(contrtag, contrtag +"ID^"+contrtag);
				}
					
					ControleString = contrtag
							+ "^#^{X="
							+ xcor
							+ ",Y="
							+ ycor
							+ "}^"
							+ ComboBoxName
							+ "^^"
							+ DependentID
							+ "^FFFFFF^Microsoft Sans Serif^10^000000^False^False^False^#^1^False^Yes^Invalid Selection"
							+ "^^^^#";
					
					String data = VecControlesData.elementAt(pos).toString();
					// Keeps everything up to and including the first "$" and replaces the rest
					// with the new control string. With no "$", indexOf gives -1, so the whole
					// entry is replaced.
					data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
					VecControlesData.setElementAt(data, pos);
					et_label[pos].setText(lblName);
					// DynamicTables runs either way; the count is raised to 1 only when it is not
					// yet positive.
					if (Controlecount > 0) {
						DynamicTables();
					} else {
						Controlecount++;
						DynamicTables();
					}
					// dialogbox1 must already be set here, or this call fails.
					if (dialogbox1.isShowing())
						dialogbox1.dismiss();

					dialogbox2.dismiss();	
				
			}else{
				Toast.makeText(getApplicationContext(), "Please Select DependentID", Toast.LENGTH_SHORT).show();
			}
		}
		});
		dialogbox2.show();
	}

	/**
	 * Builds the control picker for row pos of the form. Every handler writes into
	 * VecControlesData[pos], and some also add rows after pos.
	 */
	public void ControleDialog(Activity ctx,int pos) {

		// The full-screen no-title theme plus FLAG_FULLSCREEN hides the status bar while the list
		// is open.
		dialogbox1 = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox1.setContentView(R.layout.controls_list_box1);
		dialogbox1.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// This value does not last; it is set to false just before show().
		dialogbox1.setCancelable(true);

		// AutocalcStr goes back to "NA" each time the dialog opens.
		AutocalcStr = "NA";

		LinearLayout ll_customecontrol = (LinearLayout) dialogbox1
				.findViewById(R.id.ll_customecontrol);

		EditText et_name=(EditText)dialogbox1.findViewById(R.id.et_name);
		TextView tv_Head=(TextView)dialogbox1.findViewById(R.id.tv_Head);
		ImageView iv_close=(ImageView)dialogbox1.findViewById(R.id.iv_close);

		Button btn_Label=(Button)dialogbox1.findViewById(R.id.btn_Label);
		Button btn_Textbox=(Button)dialogbox1.findViewById(R.id.btn_Textbox);
		Button btn_Password=(Button)dialogbox1.findViewById(R.id.btn_Password);
		Button btn_numeric=(Button)dialogbox1.findViewById(R.id.btn_numeric);
		Button btn_phone=(Button)dialogbox1.findViewById(R.id.btn_Phone);
		Button btn_email=(Button)dialogbox1.findViewById(R.id.btn_Email);
		Button btn_TextArea=(Button)dialogbox1.findViewById(R.id.btn_TextArea);
		Button btn_date=(Button)dialogbox1.findViewById(R.id.btn_date);
		Button btn_CheckBox=(Button)dialogbox1.findViewById(R.id.btn_CheckBox);
		Button btn_RadioButton=(Button)dialogbox1.findViewById(R.id.btn_RadioButton);
		Button btn_DropDownList = (Button) dialogbox1
				.findViewById(R.id.btn_DropDownList);
		Button btn_radioButton=(Button)dialogbox1.findViewById(R.id.btn_checkboxlist);
		
		
		// Dynamic Button's creation for customecontrols............
		
		 btn_control = new Button[VecCustControlName.size()];
	        LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
	        // One button per custom control name, added in the vector's order. Trimmed names are
	        // shown with two leading spaces.
	        for(int i=0;i<VecCustControlName.size();i++){
	        	ImageView iv=new ImageView(this);
	        	
	        	iv.setLayoutParams(ll_params);
	        	iv.setBackgroundResource(R.drawable.cust_controls_bottom);
	        	btn_control[i]=new Button(this);
	        	btn_control[i].setText("  " + VecCustControlName.elementAt(i).toString().trim());
	        	btn_control[i].setTextColor(Color.parseColor("#000000"));
	        	btn_control[i].setGravity(Gravity.LEFT);
	        	btn_control[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.cust_controls, 0, 0, 0);
	        	btn_control[i].setBackgroundResource(R.drawable.buttonselectionforcust);
	        	ll_customecontrol.addView(btn_control[i]);
	        	
	        	btn_control[i].setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// distcount is raised on every custom-control click, before the clicked
						// button is matched. A later Block or Municipality click then sees a
						// non-zero count.
						distcount++;
						
						for (int s = 0; s < VecCustControlName.size(); s++) {

							// Buttons are matched by identity against btn_control, which is sized
							// from VecCustControlName when this dialog is built.
							if (v == btn_control[s]) {

								String controlstatus = "";
								String Dependent_Control = "";
								
								// A writable handle is opened for a single lookup and closed right
								// after the cursor.
								db = dbh.getWritableDatabase();
								
								String strs1 = "SELECT Control_Status , Dependent_Control FROM Customecontrol_TABLE"
										 + " where Control_Name =?";
								
								Cursor c11 = db.rawQuery(strs1, new String[] { VecCustControlName.elementAt(s) });
								
								// Only the first row is read. With no row, controlstatus stays ""
								// and the control takes the dependent branch with an empty
								// Dependent_Control.
								if (c11.getCount() > 0) {

									c11.moveToNext();

									controlstatus = c11.getString(0);

									Dependent_Control = c11.getString(1);

								}

								c11.close();

								db.close();
								
								// The comparison ignores case, so "independent" also matches.
								if (controlstatus.equalsIgnoreCase("Independent")) {
									
									int i = 1;
									
									String contrtag = "Cust" + VecCustControlName.elementAt(s) + i;
									
									// Custom tags start at suffix 1 and take the first number not
									// already in VecControleNames. With "CustCrop1" and
									// "CustCrop2" taken, the next is "CustCrop3".
									while (VecControleNames.contains(contrtag)) {
										
										i++;
										
										contrtag = "Cust" + VecCustControlName.elementAt(s) + i;
										
									}
									
									VecControleNames.add(contrtag);
									
									if (!SpinnrNamesmap.containsKey(contrtag)) {

										// Each tag maps to "<tag>ID^<tag>", e.g. "CustBlock0" to
										// "CustBlock0ID^CustBlock0". An existing mapping is left
										// unchanged.
										SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

									}
									
									int xcor = Math.round(xloc);
									int ycor = Math.round(yloc);
									
									// The record is split on "^". Fields in order: tag, "#",
									// "{X=..,Y=..}", type name, display name, parent tag, then
									// colour, font and the rest. Here the display name carries a
									// leading space and the parent field is a single space. The
									// dependent variants put a parent tag in the same sixth field,
									// so later fields keep their positions. Coordinates use
									// Math.round, so an xloc of 12.5 becomes 13 and 12.4 becomes
									// 12.
									ControleString=contrtag + "^#^{X=" + xcor + ",Y="
											+ ycor + "}^" + "CustomeComboBox" + "^ "
											+ VecCustControlName.elementAt(s) + "^ "
											+ "^FFFFFF"
											+ "^Microsoft Sans Serif"
											+ "^10" + "^000000" + "^False"
											+ "^False" + "^False" + "^#"
											+ "^1" + "^False" + "^NO"
											+ "^Select "
											+ VecCustControlName.elementAt(s)
											+ "^ " + "^ " + "^ "+"^ "+"^ "+"^#"+"^NA";
									
									VecfixControleNames.add(VecCustControlName.elementAt(s).trim());
									
									String data = VecControlesData.elementAt(pos)
											.toString();
									
									// Everything after the first "$" is replaced and the prefix up
									// to and including it is kept: "Label$old" becomes "Label$" +
									// ControleString. If the entry has no "$", indexOf gives -1,
									// the cut length becomes 0, and the entry becomes
									// ControleString with no prefix.
									data = data.substring(0, data.indexOf("$") + 1)
											+ ControleString;
									VecControlesData.setElementAt(data, pos);
									
									
									et_label[pos].setText(VecCustControlName.elementAt(s).toString());
									
									lastcontroleName = contrtag;
									
									// Marks the last pick as an independent custom control, so a
									// following dependent pick can attach to lastcontroleName.
									custcntlind = 1;
									
									// When the count is zero it is raised to 1 before the table is
									// rebuilt. Either way DynamicTables runs once.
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
									
									int i = 1;
									
									String contrtag = "Cust" + VecCustControlName.elementAt(s).toString() + i;

									while (VecControleNames.contains(contrtag)) {

										i++;

										contrtag = "Cust" + VecCustControlName.elementAt(s).toString() + i;

									}
									
									// Only the text after the first underscore is kept: "X_Block"
									// becomes "Block". A value with no underscore is kept whole,
									// because indexOf gives -1 and the cut starts at 0.
									Dependent_Control = Dependent_Control.substring(Dependent_Control.indexOf("_")+1);

									// The whole ancestor chain is built unless the previous pick
									// was a custom control (custcntlind 1) whose tag starts with
									// this control's parent name. In that case the else branch
									// links the new control straight to lastcontroleName.
									if (custcntlind != 1 || !lastcontroleName.startsWith(Dependent_Control)) {

										Vector<String> vectdepcntls = new Vector<String>();
										
										vectdepcntls.add(VecCustControlName.elementAt(s).toString());
										vectdepcntls.add(Dependent_Control);

										String Dvalue = Dependent_Control;
										VecControleNames.add(contrtag);
										
										if (!SpinnrNamesmap.containsKey(contrtag)) {

											SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

										}
										
										
										int D = 1;
										
										String contrtagDvalue="Cust"+Dvalue+D;

										while (VecControleNames.contains(contrtagDvalue)) {

											D++;

											contrtagDvalue = "Cust" + Dvalue + D;
											
										}
										
										int VL1 = 1;

										// Same dependent count as the other paths, keyed by the
										// parent's generated tag rather than its plain name.
										if (dependentmap.containsKey(contrtagDvalue)) {

											VL1 = dependentmap.get(contrtagDvalue) + 1;

										}

										dependentmap.put(contrtagDvalue, VL1);

										
										int xcor = Math.round(xloc);
										int ycor = Math.round(yloc);
								
										ControleString=contrtag + "^#^{X=" + xcor + ",Y="
										+ ycor + "}^" + "CustomeComboBox" + "^"
										+ VecCustControlName.elementAt(s) + "^"
										+ contrtagDvalue
										+ "^FFFFFF"
										+ "^Microsoft Sans Serif"
										+ "^10" + "^000000" + "^False"
										+ "^False" + "^False" + "^#"
										+ "^1" + "^False" + "^NO"
										+ "^Select "
										+ VecCustControlName.elementAt(s)
										+ "^ " + "^ " + "^ "+"^ "+"^ "+"^#"+"^NA";

								VecfixControleNames.add(VecCustControlName.elementAt(s).trim());

								String data = VecControlesData.elementAt(pos)
										.toString();
								data = data.substring(0, data.indexOf("$") + 1)
										+ ControleString;
								VecControlesData.setElementAt(data, pos);
								
								
								
								// controle trails Dvalue by one step, so each record carries its
								// own name while its parent field points one level up.
								String controle = Dvalue;

								int cntpos = pos - 1;

								
								// Walks up the parent chain through getDependentValues until it
								// returns "NA". Each pass adds the current parent as a new control
								// after the chosen one. A "NODATA" answer clears Dvalue, so that
								// pass's control gets an empty parent field.
								while (!getDependentValues(Dvalue).equals("NA")) {

									
									if (!getDependentValues(Dvalue).equalsIgnoreCase("NODATA")) {

										vectdepcntls.add(getDependentValues(Dvalue));
										Dvalue = getDependentValues(Dvalue);

									} else {

										Dvalue = "";

									}
									
									// contrtagA is the tag reserved for the current ancestor
									// before contrtagDvalue moves on to the next one. It is
									// written with the next ancestor's tag as its parent, which
									// links each level to the one above.
									String contrtagA = contrtagDvalue;
									
									if (Dvalue.length() != 0) {

										

										int j = 1;
										
										contrtagDvalue = "Cust" + Dvalue + j;

										while (VecControleNames.contains(contrtagDvalue)) {

											j++;

											contrtagDvalue = "Cust" + Dvalue + j;

										}
										
										
										int VL = 1;
										
										if (dependentmap.containsKey(contrtagDvalue)) {

											VL = dependentmap.get(contrtagDvalue) + 1;

										}

										dependentmap.put(contrtagDvalue, VL);

									} else {

										// With no further ancestor the parent field of this record
										// stays empty, which marks the top of the chain.
										contrtagDvalue = "";

									}
									
									
									VecControleNames.add(contrtagA);
									
									if (!SpinnrNamesmap.containsKey(contrtagA)) {

										SpinnrNamesmap.put(contrtagA, contrtagA
												+ "ID^" + contrtagA);

									}
									
									int xcorA = Math.round(xloc);
									int ycorA = Math.round(yloc);
									
									String ControleStringA = contrtagA + "^#^{X=" + xcorA + ",Y="
											+ ycorA + "}^" + "CustomeComboBox"
											+ "^" + controle
											+ "^" + contrtagDvalue
											+ "^FFFFFF"
											+ "^Microsoft Sans Serif"
											+ "^10" + "^000000" + "^False"
											+ "^False" + "^False" + "^#"
											+ "^1" + "^False" + "^NO"
											+ "^Select "
											+ controle
											+ "^ "
											+ "^ "
											+ "^ "
											+ "^ "
											+ "^ "
											+ "^#"+"^NA";
									
									VecfixControleNames.add(controle.trim());
									
									// Added rows carry the "Label$" prefix that the substring cut
									// above keeps for the row at pos.
									String dataA = "Label$" + ControleStringA;
									
									// cntpos starts at pos - 1, so the first ancestor goes to pos,
									// the next to pos + 1, and so on. addvaluesinVect receives
									// these indexes in increasing order.
									cntpos++;
									addvaluesinVect(VecControlesData,
											cntpos, dataA);
									
									
									Controlecount++;
									
									controle = Dvalue;
									
									if (Dvalue.equalsIgnoreCase("NODATA")) {
										break;
									}
								}






								// The ordering of the new rows is passed to
								// setorderofcustomecontrol before the table is rebuilt, so
								// DynamicTables sees the final order.
								setorderofcustomecontrol(pos);

								if (Controlecount > 0) {

									DynamicTables();

								} else {

									Controlecount++;

									DynamicTables();
								}
								
								// vectdepcntls holds the chosen control first, then its ancestors
								// from nearest to farthest. Reading it from the end puts the
								// farthest ancestor's name in et_label[pos]. The loop needs at
								// least cntpos - pos + 2 names in vectdepcntls and et_label
								// entries up to cntpos + 1.
								int a = vectdepcntls.size()-1;

								for (int k = pos; k <= cntpos + 1; k++) {

									et_label[k].setText(vectdepcntls.elementAt(a));
									a--;

								}
								
								
								// Clearing these makes the next dependent pick build its own chain
								// instead of linking to this one.
								lastcontroleName="";
								custcntlind=0;

							}
									else {

										// This branch links the new control to the previous custom
										// control and reuses the single slot at pos.
										// lastcontroleName then moves on to the new tag, so
										// further picks of the same kind chain one after another.
										System.out.println("lastcontroleName=="
												+ lastcontroleName);
										
										
										VecControleNames.add(contrtag);
										
										
										if (!SpinnrNamesmap.containsKey(contrtag)) {

											SpinnrNamesmap.put(contrtag, contrtag
													+ "ID^" + contrtag);

										}
										
										// Counts dependents per parent tag. The first child of a
										// tag stores 1 and each later one adds 1, so a parent with
										// two children holds 2.
										int VL = 1;

										if (dependentmap
												.containsKey(lastcontroleName)) {

											VL = dependentmap.get(lastcontroleName) + 1;

										}

										dependentmap.put(lastcontroleName, VL);

										int xcor = Math.round(xloc);
										int ycor = Math.round(yloc);

										ControleString=contrtag + "^#^{X=" + xcor + ",Y="
												+ ycor + "}^" + "CustomeComboBox"
												+ "^"
												+ VecCustControlName.elementAt(s)
												+ "^"
												+ lastcontroleName
												+ "^FFFFFF"
												+ "^Microsoft Sans Serif"
												+ "^10" + "^000000" + "^False"
												+ "^False" + "^False" + "^#"
												+ "^1" + "^False" + "^NO"
												+ "^Select "
												+ VecCustControlName.elementAt(s)
												+ "^ " + "^ " + "^ "+"^ "+"^ "+"^#"+"^NA";

										VecfixControleNames.add(VecCustControlName.elementAt(s).trim());

										String data = VecControlesData.elementAt(pos)
												.toString();
										data = data.substring(0, data.indexOf("$") + 1)
												+ ControleString;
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
									}

									System.out.println("VecControlesData========="
											+ VecControlesData);

									System.out.println("dependentmap===="
											+ dependentmap);
									if (dialogbox1.isShowing()) {

										dialogbox1.dismiss();

									}
								}
							}
						}
					}
				});
	        }
	        
	        ImageView iv_refresh = (ImageView) dialogbox1.findViewById(R.id.iv_refresh);
	        
	        iv_refresh.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Remembers which row the dialog was opened for before the server request
					// starts.
					controldilogPos = pos;

					// URL, METHOD, NAMESPACE, key and Value are set as fields here, before
					// AsyncTaskRunner1 starts. key and Value are parallel arrays: "Uid" pairs with
					// PROP.USER.UID.
					URL = getString(R.string.customeData);
					METHOD = "GetControlsData";
					NAMESPACE = "http://tempuri.org/";
					key = new String[]{"Uid"};
					Value = new String[]{PROP.USER.UID};

					navindex = 1;

					// The last argument makes the progress dialog indeterminate, since no progress
					// amount is known while loading.
					progDailog =  ProgressDialog.show(new ContextThemeWrapper(NewFormActivity1.this, R.style.NewDialog), "Information.!", "Please Wait Loading Custome Controles from Server..", true);

					AsyncTaskRunner1 Proprunner1 = new AsyncTaskRunner1();
					Proprunner1.execute();
					
				}
			});
		
		Button btn_dist = (Button) dialogbox1.findViewById(R.id.btn_dist);
		
		btn_dist.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				int i = 0;
				
				// Built-in tags start at suffix 0. With "CustDistrict0" and "CustDistrict1"
				// present, the next district is "CustDistrict2". Tags are only ever added to
				// VecControleNames here, so a number once used is not reused.
				String contrtag = "CustDistrict" + i;
				
				while (VecControleNames.contains(contrtag)) {

					i++;

					contrtag = "CustDistrict" + i;

				}
				
				DependentID = contrtag;
				
				VecControleNames.add(contrtag);
				
				if (!SpinnrNamesmap.containsKey(contrtag)) {

					SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

				}
				
				distcount++;
				int xcor = Math.round(xloc);
				int ycor = Math.round(yloc);
					
				// A district has no parent: the type name is followed by two empty fields (display
				// name and parent tag). The Block, GP, Village, Habitation, Municipality and Ward
				// records below put their parent's tag in that sixth field, e.g.
				// "CustBlock0^#^{X=13,Y=40}^BlockComboBox^^CustDistrict0^FFFFFF...".
				ControleString=contrtag + "^#^{X=" + xcor + ",Y="
						+ ycor + "}^" + "DistComboBox" + "^"
						+ "^"
						+ "^FFFFFF"
						+ "^Microsoft Sans Serif"
						+ "^10" + "^000000" + "^False"
						+ "^False" + "^False" + "^#"
						+ "^1" + "^False" + "^Yes"
						+ "^Invalid Selection"
						+ "^" + "^" + "^"+"^#";
				
				String data = VecControlesData.elementAt(pos)
						.toString();
				data = data.substring(0, data.indexOf("$") + 1)
						+ ControleString;
				VecControlesData.setElementAt(data, pos);
				et_label[pos].setText("District");
				
				if (Controlecount > 0) {

					DynamicTables();

				} else {

					Controlecount++;

					DynamicTables();
				}
				if (dialogbox1.isShowing()) {

					dialogbox1.dismiss();

				}
				
			}
		});
		
		Button btn_block = (Button) dialogbox1.findViewById(R.id.btn_block);
		
		btn_block.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				// distcount decides the Block flow. Zero means no district exists yet, so a
				// district and a block are added together. One means the single district is the
				// parent. More than one lets the user choose the parent in DependentDialog.
				if (distcount != 0) {

					// Blockcount is raised before the branch, so the DependentDialog path counts
					// the block too.
					Blockcount++;

					if (distcount > 1) {

						Vector<String> arrvec = new Vector<String>();
						// "Select" is always the first entry, ahead of the candidate parent tags
						// in the order they were added.
						arrvec.add("Select");
						
						for (int i = 0; i < VecControleNames.size(); i++) {

							if (VecControleNames.elementAt(i).toString()
									.startsWith("CustDistrict")) {

								arrvec.add(VecControleNames.elementAt(i));

							}
						}

						System.out.println("arrvec..............." + arrvec);
						DependentDialog(ctx, arrvec, pos, "CustBlock", "BlockComboBox", "Block");
						return;

					}
						
					int i = 0;
						
					String contrtag = "CustBlock" + i;
						
					while (VecControleNames.contains(contrtag)) {

						i++;

						contrtag = "CustBlock" + i;

					}
					
					// The loop keeps the last match, so with several districts the most recently
					// added one becomes the parent.
					for (int j = 0; j < VecControleNames.size(); j++) {

						if (VecControleNames.elementAt(j).toString().startsWith("CustDistrict")) {

							DependentID = VecControleNames.elementAt(j);

						}

					}

					VecControleNames.add(contrtag);
					
					if (!SpinnrNamesmap.containsKey(contrtag)) {

						SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

					}
						
						
					
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					
					ControleString=contrtag + "^#^{X=" + xcor + ",Y="
					+ ycor + "}^" + "BlockComboBox" + "^"
					+ "^"+ DependentID
					+ "^FFFFFF"
					+ "^Microsoft Sans Serif"
					+ "^10" + "^000000" + "^False"
					+ "^False" + "^False" + "^#"
					+ "^1" + "^False" + "^Yes"
					+ "^Invalid Selection"
					+ "^" + "^" + "^"+"^#";
					
					
					String data = VecControlesData.elementAt(pos)
							.toString();
					data = data.substring(0, data.indexOf("$") + 1)
							+ ControleString;
					VecControlesData.setElementAt(data, pos);
						
						int VL = 1;

						if (dependentmap.containsKey(DependentID)) {

							VL = dependentmap.get(DependentID) + 1;

						}

						dependentmap.put(DependentID, VL);
						
					et_label[pos].setText("Block");
					
					
					
					if(Controlecount>0){

		    			  
		    			  DynamicTables();
		    			
		    		  }else{
		    			  
		    			  Controlecount++;
		    			  
		    			  DynamicTables();
		    			  
		    		  }
					
					
					if (dialogbox1.isShowing()) {

	    				  dialogbox1.dismiss();
	    				  
	    			 }
					
						return;
					} else {

						// No district exists yet: the district replaces the entry at pos, and the
						// block is handed to addvaluesinVect at index pos.
						int i = 0;
						
						String contrtags = "CustDistrict" + i;
						
						while (VecControleNames.contains(contrtags)) {

							i++;

							contrtags = "CustDistrict" + i;

						}
						
						VecControleNames.add(contrtags);
						
						if (!SpinnrNamesmap.containsKey(contrtags)) {

							SpinnrNamesmap.put(contrtags, contrtags + "ID^" + contrtags);

						}
						
					
						distcount++;

						Blockcount++;
						
						
						int xcors = Math.round(xloc);
						int ycors = Math.round(yloc);
						
						ControleString=contrtags + "^#^{X=" + xcors + ",Y="
								+ ycors + "}^" + "DistComboBox" + "^"
								+ "^"
								+ "^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10" + "^000000" + "^False"
								+ "^False" + "^False" + "^#"
								+ "^1" + "^False" + "^Yes"
								+ "^Invalid Selection"
								+ "^" + "^" + "^"+"^#";
						
						String datas = VecControlesData.elementAt(pos)
								.toString();
						datas = datas.substring(0, datas.indexOf("$") + 1)
								+ ControleString;
						VecControlesData.setElementAt(datas, pos);
						et_label[pos].setText("District");

						DependentID=contrtags;
						
						
						int i1 = 0;
						
						String contrtag = "CustBlock" + i1;
						
						while (VecControleNames.contains(contrtag)) {

							i1++;

							contrtag = "CustBlock" + i1;

						}
						
						VecControleNames.add(contrtag);
						
						if (!SpinnrNamesmap.containsKey(contrtag)) {

							SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

						}
						
						int xcor = Math.round(xloc);
						int ycor = Math.round(yloc);
						
						ControleString=contrtag + "^#^{X=" + xcor + ",Y="
								+ ycor + "}^" + "BlockComboBox" + "^"
								+ "^" + contrtags
								+ "^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10" + "^000000" + "^False"
								+ "^False" + "^False" + "^#"
								+ "^1" + "^False" + "^Yes"
								+ "^Invalid Selection"
								+ "^" + "^" + "^"+"^#";
						
						String data = "Label$" + ControleString;
						// The block record gets a "Label$" prefix, the same prefix form the
						// substring cut above keeps.
						addvaluesinVect(VecControlesData, pos, data);
						
                        int VL=1;
						
						if (dependentmap.containsKey(contrtags)) {
						
							System.out.println("dependentmap.get(contrtags)=="
											+ dependentmap.get(contrtags));

							VL = dependentmap.get(contrtags) + 1;

						}

						dependentmap.put(contrtags, VL);
						
						Controlecount++;
						
						
						
						if (Controlecount > 0) {

							DynamicTables();

						} else {

							Controlecount++;

							DynamicTables();
						}
						
						et_label[pos].setText("District");
						// After DynamicTables, et_label must have entries up to pos + 1. A shorter
						// array throws ArrayIndexOutOfBoundsException here.
						et_label[pos+1].setText("Block");

						if (dialogbox1.isShowing()) {

							dialogbox1.dismiss();

						}
					}
					
			}
		});
		
		Button btn_gp = (Button) dialogbox1.findViewById(R.id.btn_gp);
		
		btn_gp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Same three-way rule as Block, keyed on Blockcount: none, one candidate parent,
				// or a choice through DependentDialog.
				if (Blockcount != 0) {

					Gpcount++;

					if (Blockcount > 1) {
						Vector<String> arrvec = new Vector<String>();
						arrvec.add("Select");
						
						for (int i = 0; i < VecControleNames.size(); i++) {

							if (VecControleNames.elementAt(i).toString().startsWith("CustBlock")) {

								arrvec.add(VecControleNames.elementAt(i));

							}
						}

						// The list dialog is closed before the parent chooser opens.
						dialogbox1.dismiss();
						DependentDialog(ctx, arrvec, pos, "CustGP", "GPComboBox", "Gram Panchayat");
						return;

					}

					int i = 0;
					
					String contrtag = "CustGP" + i;

					while (VecControleNames.contains(contrtag)) {

						i++;

						contrtag = "CustGP" + i;

					}
					
					for (int j = 0; j < VecControleNames.size(); j++) {

						if (VecControleNames.elementAt(j).toString().startsWith("CustBlock")) {

							DependentID = VecControleNames.elementAt(j);

						}

					}

					VecControleNames.add(contrtag);
					
					if (!SpinnrNamesmap.containsKey(contrtag)) {

						SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

					}
					
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
		
					ControleString=contrtag + "^#^{X=" + xcor + ",Y="
					+ ycor + "}^" + "GPComboBox" + "^"
					+ "^"+ DependentID
					+ "^FFFFFF"
					+ "^Microsoft Sans Serif"
					+ "^10" + "^000000" + "^False"
					+ "^False" + "^False" + "^#"
					+ "^1" + "^False" + "^Yes"
					+ "^Invalid Selection"
					+ "^" + "^" + "^"+"^#";
			
			
			String data = VecControlesData.elementAt(pos)
					.toString();
			data = data.substring(0, data.indexOf("$") + 1)
					+ ControleString;
			
			
			int VL=1;

			if (dependentmap.containsKey(DependentID)) {

				VL = dependentmap.get(DependentID) + 1;

			}

			dependentmap.put(DependentID, VL);
			
			
			
			VecControlesData.setElementAt(data, pos);
			et_label[pos].setText("Gram Panchayat");
			
			

			if(Controlecount>0){
				  
				  
				  DynamicTables();
				
			  }else{
				  
				  Controlecount++;
				  
				  DynamicTables();
				  
			  }
			
			if (dialogbox1.isShowing()) {

				  dialogbox1.dismiss();
				  
			 }
					
				}else{
					
					// With no block present, a full District, Block, GP chain is created. District
					// replaces pos, Block is passed at pos, GP at pos + 1.
					int s = 0;
					
					String contrtags = "CustDistrict" + s;
					
					while (VecControleNames.contains(contrtags)) {

						s++;

						contrtags = "CustDistrict" + s;

					}
					
					VecControleNames.add(contrtags);
					
					if (!SpinnrNamesmap.containsKey(contrtags)) {

						SpinnrNamesmap.put(contrtags, contrtags + "ID^" + contrtags);

					}
					
					
					distcount++;
					
					Blockcount++;
					
					Gpcount++;
					
					
	
					int xcors = Math.round(xloc);
					int ycors = Math.round(yloc);
					
					ControleString=contrtags + "^#^{X=" + xcors + ",Y="
							+ ycors + "}^" + "DistComboBox" + "^"
							+ "^"
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String datas = VecControlesData.elementAt(pos)
							.toString();
					datas = datas.substring(0, datas.indexOf("$") + 1)
							+ ControleString;
					
					
					
					
					VecControlesData.setElementAt(datas, pos);
					
					
					et_label[pos].setText("District");
					
					
					int b = 0;
					
					String contrtagb = "CustBlock" + b;
					
					while (VecControleNames.contains(contrtagb)) {

						b++;

						contrtagb = "CustBlock" + b;

					}

					VecControleNames.add(contrtagb);
					
					
					if (!SpinnrNamesmap.containsKey(contrtagb)) {

						SpinnrNamesmap.put(contrtagb, contrtagb + "ID^" + contrtagb);

					}
					
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					
					ControleString=contrtagb + "^#^{X=" + xcor + ",Y="
							+ ycor + "}^" + "BlockComboBox" + "^"
							+ "^" + contrtags
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String data = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos, data);
					
					int VL=1;

					if (dependentmap.containsKey(contrtags)) {

						System.out.println("dependentmap.get(contrtags)=="
								+ dependentmap.get(contrtags));

						VL = dependentmap.get(contrtags) + 1;

					}

					dependentmap.put(contrtags, VL);
					
					
					Controlecount++;
					
					
					
					int g = 0;
					
					String contrtagg = "CustGP" + g;
					
					while (VecControleNames.contains(contrtagg)) {

						g++;

						contrtagg = "CustGP" + g;

					}
					
					
					VecControleNames.add(contrtagg);
					
					
					if (!SpinnrNamesmap.containsKey(contrtagg)) {

						SpinnrNamesmap.put(contrtagg, contrtagg + "ID^" + contrtagg);

					}
					
					int xcorg = Math.round(xloc);
					int ycorg = Math.round(yloc);
					
					ControleString=contrtagg + "^#^{X=" + xcorg + ",Y="
							+ ycorg + "}^" + "GPComboBox" + "^"
							+ "^" + contrtagb
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String datag = "Label$" + ControleString;
					// Each added level uses the next index, so the rows end up as District, Block,
					// GP in that order.
					addvaluesinVect(VecControlesData, pos+1, datag);
					
					
					int VLg=1;

					if (dependentmap.containsKey(contrtagb)) {

						VLg = dependentmap.get(contrtagb) + 1;

					}

					dependentmap.put(contrtagb, VLg);
					
					
					Controlecount++;
					
					
					
					if (Controlecount > 0) {

						DynamicTables();

					} else {

						Controlecount++;

						DynamicTables();
					}
					
					et_label[pos].setText("District");
					et_label[pos+1].setText("Block");
					// et_label must reach pos + 2 after DynamicTables.
					et_label[pos+2].setText("Gram Panchayat");

					if (dialogbox1.isShowing()) {

						dialogbox1.dismiss();

					}
				}
			}
			});
		
		Button btn_village = (Button) dialogbox1.findViewById(R.id.btn_village);
		
		btn_village.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			
				// Same three-way rule keyed on Gpcount. With no GP present, the whole chain from
				// District down to Village is created.
				if (Gpcount != 0) {

					Villagecount++;

					if (Gpcount > 1) {

						Vector<String> arrvec = new Vector<String>();
						arrvec.add("Select");
						
						for (int i = 0; i < VecControleNames.size(); i++) {

							if (VecControleNames.elementAt(i).toString().startsWith("CustGP")) {

								arrvec.add(VecControleNames.elementAt(i));

							}
						}

						dialogbox1.dismiss();
						DependentDialog(ctx, arrvec, pos, "CustVillage", "VillageComboBox", "Village");
						return;

					}

					int i = 0;
					
					String contrtag = "CustVillage" + i;

					while (VecControleNames.contains(contrtag)) {

						i++;

						contrtag = "CustVillage" + i;

					}

					for (int j = 0; j < VecControleNames.size(); j++) {

						if (VecControleNames.elementAt(j).toString().startsWith("CustGP")) {

							DependentID = VecControleNames.elementAt(j);

						}

					}

					VecControleNames.add(contrtag);
					
					if (!SpinnrNamesmap.containsKey(contrtag)) {

						SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

					}

					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
		
					ControleString=contrtag + "^#^{X=" + xcor + ",Y="
					+ ycor + "}^" + "VillageComboBox" + "^"
					+ "^"+ DependentID
					+ "^FFFFFF"
					+ "^Microsoft Sans Serif"
					+ "^10" + "^000000" + "^False"
					+ "^False" + "^False" + "^#"
					+ "^1" + "^False" + "^Yes"
					+ "^Invalid Selection"
					+ "^" + "^" + "^"+"^#";
			
			
			String data = VecControlesData.elementAt(pos)
					.toString();
			data = data.substring(0, data.indexOf("$") + 1)
					+ ControleString;
			
			
			int VL=1;

			if (dependentmap.containsKey(DependentID)) {

				VL = dependentmap.get(DependentID) + 1;

			}

			dependentmap.put(DependentID, VL);
			
			
			
					VecControlesData.setElementAt(data, pos);
					et_label[pos].setText("Village");
					
					
					if(Controlecount>0){
						  
						  
						  DynamicTables();
						
					  }else{
						  
						  Controlecount++;
						  
						  DynamicTables();
						  
					  }
					
					if (dialogbox1.isShowing()) {

						  dialogbox1.dismiss();
						  
					 }
					
				}else{
					
					int s = 0;
					
					String contrtags = "CustDistrict" + s;
					
					while (VecControleNames.contains(contrtags)) {

						s++;

						contrtags = "CustDistrict" + s;

					}
					
					VecControleNames.add(contrtags);
					
					if (!SpinnrNamesmap.containsKey(contrtags)) {

						SpinnrNamesmap.put(contrtags, contrtags + "ID^" + contrtags);

					}
					
					
					
					distcount++;
					
					Blockcount++;
					
					Gpcount++;
					
					Villagecount++;
					
					
					int xcors = Math.round(xloc);
					int ycors = Math.round(yloc);
					
					ControleString=contrtags + "^#^{X=" + xcors + ",Y="
							+ ycors + "}^" + "DistComboBox" + "^"
							+ "^"
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					
					String datas = VecControlesData.elementAt(pos)
							.toString();

					datas = datas.substring(0, datas.indexOf("$") + 1)
							+ ControleString;
					VecControlesData.setElementAt(datas, pos);

					
					
					int b = 0;
					
					String contrtagb = "CustBlock" + b;
					
					while (VecControleNames.contains(contrtagb)) {

						b++;

						contrtagb = "CustBlock" + b;

					}
					
					
					
					VecControleNames.add(contrtagb);
					
					if (!SpinnrNamesmap.containsKey(contrtagb)) {

						SpinnrNamesmap.put(contrtagb, contrtagb + "ID^" + contrtagb);

					}
					
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					
					ControleString=contrtagb + "^#^{X=" + xcor + ",Y="
							+ ycor + "}^" + "BlockComboBox" + "^"
							+ "^" + contrtags
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String data = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos, data);
					
					
					int VL=1;

					if (dependentmap.containsKey(contrtags)) {

						System.out.println("dependentmap.get(contrtags)=="
								+ dependentmap.get(contrtags));

						VL = dependentmap.get(contrtags) + 1;

					}

					dependentmap.put(contrtags, VL);
					
					
					Controlecount++;
					
					
					int g = 0;
					
					String contrtagg = "CustGP" + g;
					
					while (VecControleNames.contains(contrtagg)) {

						g++;

						contrtagg = "CustGP" + g;

					}
					VecControleNames.add(contrtagg);
					
					if (!SpinnrNamesmap.containsKey(contrtagg)) {

						SpinnrNamesmap.put(contrtagg, contrtagg + "ID^" + contrtagg);

					}
					
					int xcorg = Math.round(xloc);
					int ycorg = Math.round(yloc);
					
					ControleString=contrtagg + "^#^{X=" + xcorg + ",Y="
							+ ycorg + "}^" + "GPComboBox" + "^"
							+ "^" + contrtagb
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String datag = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos+1, datag);
					
					
					int VLg=1;

					if (dependentmap.containsKey(contrtagb)) {

						VLg = dependentmap.get(contrtagb) + 1;

					}

					dependentmap.put(contrtagb, VLg);
					
					Controlecount++;
					

					int v = 0;
					
					String contrtagv = "CustVillage" + v;
					
					while (VecControleNames.contains(contrtagv)) {

						v++;

						contrtagv = "CustVillage" + v;

					}
					
					
					VecControleNames.add(contrtagv);
					
					if (!SpinnrNamesmap.containsKey(contrtagv)) {

						SpinnrNamesmap.put(contrtagv, contrtagv + "ID^" + contrtagv);

					}
					
					int xcorv = Math.round(xloc);
					int ycorv = Math.round(yloc);
					
					ControleString=contrtagv + "^#^{X=" + xcorv + ",Y="
							+ ycorv + "}^" + "VillageComboBox" + "^"
							+ "^" + contrtagg
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String datav = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos+2, datav);
					
					
					int VLv=1;

					if (dependentmap.containsKey(contrtagg)) {

						VLv = dependentmap.get(contrtagg) + 1;

					}

					dependentmap.put(contrtagg, VLv);
					
					
					Controlecount++;
					
					
					
					if (Controlecount > 0) {

						DynamicTables();

					} else {

						Controlecount++;

						DynamicTables();
					}
					
					et_label[pos].setText("District");
					et_label[pos+1].setText("Block");
					et_label[pos+2].setText("Gram Panchayat");
					// et_label must reach pos + 3 after DynamicTables.
					et_label[pos+3].setText("Village");

					if (dialogbox1.isShowing()) {

						dialogbox1.dismiss();

					}
				}
			
			}
		});
		
		
		Button btn_habitation = (Button) dialogbox1.findViewById(R.id.btn_habitation);
		
		btn_habitation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Keyed on Villagecount. With no village present, the chain from District down to
				// Habitation is created.
				if (Villagecount != 0) {

					if (Villagecount > 1) {

						Vector<String> arrvec = new Vector<String>();
						arrvec.add("Select");
						
						for (int i = 0; i < VecControleNames.size(); i++) {

							if (VecControleNames.elementAt(i).toString().startsWith("CustVillage")) {

								arrvec.add(VecControleNames.elementAt(i));

							}
						}
						
						dialogbox1.dismiss();
						
						// The chooser uses the prefix "CustHab" here, while the direct path below
						// builds "CustHabitation" tags.
						DependentDialog(ctx, arrvec, pos, "CustHab", "HabComboBox", "Habitation");
						
						return;

					}

					int i = 0;
					
					String contrtag = "CustHabitation" + i;

					while (VecControleNames.contains(contrtag)) {

						i++;

						contrtag = "CustHabitation" + i;

					}

					for (int j = 0; j < VecControleNames.size(); j++) {

						if (VecControleNames.elementAt(j).toString().startsWith("CustVillage")) {

							DependentID = VecControleNames.elementAt(j);

						}

					}

					VecControleNames.add(contrtag);
					
					if (!SpinnrNamesmap.containsKey(contrtag)) {

						SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

					}

					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					
					ControleString=contrtag + "^#^{X=" + xcor + ",Y="
					+ ycor + "}^" + "HabComboBox" + "^"
					+ "^"+ DependentID
					+ "^FFFFFF"
					+ "^Microsoft Sans Serif"
					+ "^10" + "^000000" + "^False"
					+ "^False" + "^False" + "^#"
					+ "^1" + "^False" + "^Yes"
					+ "^Invalid Selection"
					+ "^" + "^" + "^"+"^#";
			
			
			String data = VecControlesData.elementAt(pos)
					.toString();
			data = data.substring(0, data.indexOf("$") + 1)
					+ ControleString;
			
			
			int VL=1;

			if (dependentmap.containsKey(DependentID)) {

				VL = dependentmap.get(DependentID) + 1;

			}

			dependentmap.put(DependentID, VL);
			
			
					
			VecControlesData.setElementAt(data, pos);
			et_label[pos].setText("Habitation");
			
			
			if(Controlecount>0){
				  
				  
				  DynamicTables();
				
			  }else{
				  
				  Controlecount++;
				  
				  DynamicTables();
				  
			  }
			
			if (dialogbox1.isShowing()) {

				  dialogbox1.dismiss();
				  
			 }
					
				}else{
					
					int s = 0;
					
					String contrtags = "CustDistrict" + s;
					
					while (VecControleNames.contains(contrtags)) {

						s++;

						contrtags = "CustDistrict" + s;

					}
					
					VecControleNames.add(contrtags);
					
					if (!SpinnrNamesmap.containsKey(contrtags)) {

						SpinnrNamesmap.put(contrtags, contrtags + "ID^" + contrtags);

					}
					
					
					
					distcount++;
					
					Blockcount++;
					
					Gpcount++;
					
					Villagecount++;
					
					
					int xcors = Math.round(xloc);
					int ycors = Math.round(yloc);
					
					ControleString=contrtags + "^#^{X=" + xcors + ",Y="
							+ ycors + "}^" + "DistComboBox" + "^"
							+ "^"
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					
					String datas = VecControlesData.elementAt(pos)
							.toString();

					datas = datas.substring(0, datas.indexOf("$") + 1)
							+ ControleString;
					VecControlesData.setElementAt(datas, pos);

					
					System.out.println("VecControlesData==="+VecControlesData);
					
					
					int b = 0;
					
					String contrtagb = "CustBlock" + b;
					
					while (VecControleNames.contains(contrtagb)) {

						b++;

						contrtagb = "CustBlock" + b;

					}
					
					
					
					VecControleNames.add(contrtagb);
					
					if (!SpinnrNamesmap.containsKey(contrtagb)) {

						SpinnrNamesmap.put(contrtagb, contrtagb + "ID^" + contrtagb);

					}
					
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					
					ControleString=contrtagb + "^#^{X=" + xcor + ",Y="
							+ ycor + "}^" + "BlockComboBox" + "^"
							+ "^" + contrtags
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String data = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos, data);
					
					int VL=1;

					if (dependentmap.containsKey(contrtags)) {

						System.out.println("dependentmap.get(contrtags)=="
								+ dependentmap.get(contrtags));

						VL = dependentmap.get(contrtags) + 1;

					}

					dependentmap.put(contrtags, VL);
					
					
					Controlecount++;
					
					System.out.println("VecControlesData===" + VecControlesData);
					
					
					int g = 0;
					
					String contrtagg = "CustGP" + g;
					
					while (VecControleNames.contains(contrtagg)) {

						g++;

						contrtagg = "CustGP" + g;

					}
					VecControleNames.add(contrtagg);
					
					if (!SpinnrNamesmap.containsKey(contrtagg)) {

						SpinnrNamesmap.put(contrtagg, contrtagg + "ID^" + contrtagg);

					}
					
					int xcorg = Math.round(xloc);
					int ycorg = Math.round(yloc);
					
					ControleString=contrtagg + "^#^{X=" + xcorg + ",Y="
							+ ycorg + "}^" + "GPComboBox" + "^"
							+ "^" + contrtagb
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String datag = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos+1, datag);
					
					
					int VLg=1;

					if (dependentmap.containsKey(contrtagb)) {

						VLg = dependentmap.get(contrtagb) + 1;

					}

					dependentmap.put(contrtagb, VLg);
					
					
					Controlecount++;
					
					System.out.println("VecControlesData===" + VecControlesData);
					

					int v = 0;
					
					String contrtagv = "CustVillage" + v;
					
					while (VecControleNames.contains(contrtagv)) {

						v++;

						contrtagv = "CustVillage" + v;

					}
					
					
					VecControleNames.add(contrtagv);
					
					if (!SpinnrNamesmap.containsKey(contrtagv)) {

						SpinnrNamesmap.put(contrtagv, contrtagv + "ID^" + contrtagv);

					}
					
					int xcorv = Math.round(xloc);
					int ycorv = Math.round(yloc);
					
					ControleString=contrtagv + "^#^{X=" + xcorv + ",Y="
							+ ycorv + "}^" + "VillageComboBox" + "^"
							+ "^" + contrtagg
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String datav = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos+2, datav);
					
					
					int VLv=1;

					if (dependentmap.containsKey(contrtagg)) {

						VLv = dependentmap.get(contrtagg) + 1;

					}

					dependentmap.put(contrtagg, VLv);
					
					
					Controlecount++;
					
					System.out.println("VecControlesData===" + VecControlesData);
					

					int h = 0;
					
					String contrtagh = "CustHabitation" + h;
					
					while (VecControleNames.contains(contrtagh)) {

						h++;

						contrtagh = "CustHabitation" + h;

					}
					
					
					VecControleNames.add(contrtagh);
					
					if (!SpinnrNamesmap.containsKey(contrtagh)) {

						SpinnrNamesmap.put(contrtagh, contrtagh + "ID^" + contrtagh);

					}
					
					int xcorh = Math.round(xloc);
					int ycorh = Math.round(yloc);
					
					ControleString=contrtagh + "^#^{X=" + xcorh + ",Y="
							+ ycorh + "}^" + "HabComboBox" + "^"
							+ "^" + contrtagv
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String datah = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos+3, datah);
					
					
					int VLh=1;

					if (dependentmap.containsKey(contrtagv)) {

						VLh = dependentmap.get(contrtagv) + 1;

					}

					dependentmap.put(contrtagv, VLh);
					
					
					Controlecount++;
					
					
					System.out.println("VecControlesData===" + VecControlesData);
					
					
					
					if (Controlecount > 0) {

						DynamicTables();

					} else {

						Controlecount++;

						DynamicTables();
					}
					
					et_label[pos].setText("District");
					et_label[pos+1].setText("Block");
					et_label[pos+2].setText("Gram Panchayat");
					et_label[pos+3].setText("Village");
					// et_label must reach pos + 4 after DynamicTables.
					et_label[pos+4].setText("Habitation");

					if (dialogbox1.isShowing()) {

						dialogbox1.dismiss();

					}
				}
			
			}
		});
		
		Button btn_muni = (Button) dialogbox1.findViewById(R.id.btn_muni);
		
		btn_muni.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Municipalities hang off districts, so the same three-way rule uses distcount.
				if (distcount != 0) {

					municount++;

					if (distcount > 1) {

						Vector<String> arrvec = new Vector<String>();
						arrvec.add("Select");
						
						for (int i = 0; i < VecControleNames.size(); i++) {

							if (VecControleNames.elementAt(i).toString()
									.startsWith("CustDistrict")) {

								arrvec.add(VecControleNames.elementAt(i));

							}
						}

						System.out.println("arrvec..............." + arrvec);
						DependentDialog(ctx, arrvec, pos, "CustMuni", "MuniComboBox", "Municipalities");
						return;

					}
						
					int i = 0;
						
					String contrtag = "CustMuni" + i;
						
					while (VecControleNames.contains(contrtag)) {

						i++;

						contrtag = "CustMuni" + i;

					}
					
					for (int j = 0; j < VecControleNames.size(); j++) {

						if (VecControleNames.elementAt(j).toString().startsWith("CustDistrict")) {

							DependentID = VecControleNames.elementAt(j);

						}

					}

					VecControleNames.add(contrtag);
					
					if (!SpinnrNamesmap.containsKey(contrtag)) {

						SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

					}
						
						
					
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					
					ControleString=contrtag + "^#^{X=" + xcor + ",Y="
					+ ycor + "}^" + "MuniComboBox" + "^"
					+ "^"+ DependentID
					+ "^FFFFFF"
					+ "^Microsoft Sans Serif"
					+ "^10" + "^000000" + "^False"
					+ "^False" + "^False" + "^#"
					+ "^1" + "^False" + "^Yes"
					+ "^Invalid Selection"
					+ "^" + "^" + "^"+"^#";
					
					
					String data = VecControlesData.elementAt(pos)
							.toString();
					data = data.substring(0, data.indexOf("$") + 1)
							+ ControleString;
					VecControlesData.setElementAt(data, pos);
					
					System.out.println("DependentID==="+DependentID);
					
					int VL=1;

					if (dependentmap.containsKey(DependentID)) {

						System.out.println("dependentmap.get(DependentID)=="
								+ dependentmap.get(DependentID));

						VL = dependentmap.get(DependentID) + 1;

					}
					System.out.println("VL===="+VL);
					
					dependentmap.put(DependentID, VL);
					
					System.out.println("dependentmap==="+dependentmap);

					et_label[pos].setText("Municipalities");
					
					if(Controlecount>0){

		    			  
		    			  DynamicTables();
		    			
		    		  }else{
		    			  
		    			  Controlecount++;
		    			  
		    			  DynamicTables();
		    			  
		    		  }

					if (dialogbox1.isShowing()) {

	    				  dialogbox1.dismiss();
	    				  
	    			 }
					
						return;
					} else {

						// No district yet: district at pos, then the municipality is passed at pos
						// with the district as its parent.
						int i = 0;
						
						String contrtags = "CustDistrict" + i;
						
						while (VecControleNames.contains(contrtags)) {

							i++;

							contrtags = "CustDistrict" + i;

						}
						
						VecControleNames.add(contrtags);
						
						if (!SpinnrNamesmap.containsKey(contrtags)) {

							SpinnrNamesmap.put(contrtags, contrtags + "ID^" + contrtags);

						}
						
					
						distcount++;

						municount++;

						
						int xcors = Math.round(xloc);
						int ycors = Math.round(yloc);
						
						ControleString=contrtags + "^#^{X=" + xcors + ",Y="
								+ ycors + "}^" + "DistComboBox" + "^"
								+ "^"
								+ "^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10" + "^000000" + "^False"
								+ "^False" + "^False" + "^#"
								+ "^1" + "^False" + "^Yes"
								+ "^Invalid Selection"
								+ "^" + "^" + "^"+"^#";
						
						String datas = VecControlesData.elementAt(pos)
								.toString();
						datas = datas.substring(0, datas.indexOf("$") + 1)
								+ ControleString;
						VecControlesData.setElementAt(datas, pos);
						et_label[pos].setText("District");

						DependentID=contrtags;
						
						
						int l = 0;
						
						String contrtagl = "CustMuni" + l;
						
						while (VecControleNames.contains(contrtagl)) {

							l++;

							contrtagl = "CustMuni" + l;

						}
						
						VecControleNames.add(contrtagl);
						
						if (!SpinnrNamesmap.containsKey(contrtagl)) {

							SpinnrNamesmap.put(contrtagl, contrtagl + "ID^" + contrtagl);

						}
						
						int xcorm = Math.round(xloc);
						int ycorm = Math.round(yloc);
						
						ControleString=contrtagl + "^#^{X=" + xcorm + ",Y="
								+ ycorm + "}^" + "MuniComboBox" + "^"
								+ "^" + contrtags
								+ "^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10" + "^000000" + "^False"
								+ "^False" + "^False" + "^#"
								+ "^1" + "^False" + "^Yes"
								+ "^Invalid Selection"
								+ "^" + "^" + "^"+"^#";
						
						String data = "Label$" + ControleString;
						addvaluesinVect(VecControlesData, pos, data);
						
						
                        int VL=1;
						
						if (dependentmap.containsKey(contrtags)) {

							VL = dependentmap.get(contrtags) + 1;

						}

						dependentmap.put(contrtags, VL);
						
						
						Controlecount++;
						
						
						
						if (Controlecount > 0) {

							DynamicTables();

						} else {

							Controlecount++;

							DynamicTables();
						}
						
						et_label[pos].setText("District");
						et_label[pos+1].setText("Municipalities");

						if (dialogbox1.isShowing()) {

		    				  dialogbox1.dismiss();
		    				  
		    			 }
						
					}
				
			}
		});
		
		Button btn_wards = (Button) dialogbox1.findViewById(R.id.btn_wards);
		
		btn_wards.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Wards depend on municipalities. With none present, District, Municipality and
				// Ward are created together.
				if (municount != 0) {

					if (municount > 1) {

						Vector<String> arrvec = new Vector<String>();
						arrvec.add("Select");
						
						for (int i = 0; i < VecControleNames.size(); i++) {

							if (VecControleNames.elementAt(i).toString().startsWith("CustMuni")) {

								arrvec.add(VecControleNames.elementAt(i));

							}
						}

						dialogbox1.dismiss();
						DependentDialog(ctx, arrvec, pos, "CustWard", "WardComboBox", "Ward");
						return;

					} else {

						int i = 0;
						
						String contrtag = "CustWard" + i;
						
						while (VecControleNames.contains(contrtag)) {

							i++;

							contrtag = "CustWard" + i;

						}
						
						for (int j = 0; j < VecControleNames.size(); j++) {

							if (VecControleNames.elementAt(j).toString().startsWith("CustMuni")) {

								DependentID = VecControleNames.elementAt(j);

							}

						}

						VecControleNames.add(contrtag);
						
						if (!SpinnrNamesmap.containsKey(contrtag)) {

							SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

						}
						
						int xcor = Math.round(xloc);
						int ycor = Math.round(yloc);
			
						ControleString=contrtag + "^#^{X=" + xcor + ",Y="
						+ ycor + "}^" + "WardComboBox" + "^"
						+ "^"+ DependentID
						+ "^FFFFFF"
						+ "^Microsoft Sans Serif"
						+ "^10" + "^000000" + "^False"
						+ "^False" + "^False" + "^#"
						+ "^1" + "^False" + "^Yes"
						+ "^Invalid Selection"
						+ "^" + "^" + "^"+"^#";
						
						
						String data = VecControlesData.elementAt(pos)
								.toString();
						data = data.substring(0, data.indexOf("$") + 1)
								+ ControleString;
						
						
						int VL=1;

						if (dependentmap.containsKey(DependentID)) {

							VL = dependentmap.get(DependentID) + 1;

						}

						dependentmap.put(DependentID, VL);
						
						
						VecControlesData.setElementAt(data, pos);
						et_label[pos].setText("Ward");
						
						if(Controlecount>0){

			    			  
			    			  DynamicTables();
			    			
			    		  }else{
			    			  
			    			  Controlecount++;
			    			  
			    			  DynamicTables();
			    			  
			    		  }
						
						if (dialogbox1.isShowing()) {

		    				  dialogbox1.dismiss();
		    				  
		    			 }
						
					}
				
				}else{
					
					int s = 0;
					
					String contrtags = "CustDistrict" + s;
					
					while (VecControleNames.contains(contrtags)) {

						s++;

						contrtags = "CustDistrict" + s;

					}
					
					VecControleNames.add(contrtags);
					
					if (!SpinnrNamesmap.containsKey(contrtags)) {

						SpinnrNamesmap.put(contrtags, contrtags + "ID^" + contrtags);

					}
					
					distcount++;
					
					municount++;
					
					int xcors = Math.round(xloc);
					int ycors = Math.round(yloc);
					
					ControleString=contrtags + "^#^{X=" + xcors + ",Y="
							+ ycors + "}^" + "DistComboBox" + "^"
							+ "^"
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					
					String datas = VecControlesData.elementAt(pos)
							.toString();
					datas = datas.substring(0, datas.indexOf("$") + 1)
							+ ControleString;
					VecControlesData.setElementAt(datas, pos);
					
					
					
					
					int l = 0;
					
					String contrtagl = "CustMuni" + l;
					
					while (VecControleNames.contains(contrtagl)) {

						l++;

						contrtagl = "CustMuni" + l;

					}
					
					
					
					
					VecControleNames.add(contrtagl);
					
					if (!SpinnrNamesmap.containsKey(contrtagl)) {

						SpinnrNamesmap.put(contrtagl, contrtagl + "ID^" + contrtagl);

					}
					
					
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					
					ControleString=contrtagl + "^#^{X=" + xcor + ",Y="
							+ ycor + "}^" + "MuniComboBox" + "^"
							+ "^" + contrtags
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String data = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos, data);
					
                    int VL=1;
					
					if (dependentmap.containsKey(contrtags)) {

						VL = dependentmap.get(contrtags) + 1;

					}

					dependentmap.put(contrtags, VL);
					
					
					
					Controlecount++;
					
					
					int g = 0;
					
					String contrtagg = "CustWard" + g;
					
					while (VecControleNames.contains(contrtagg)) {

						g++;

						contrtagg = "CustWard" + g;

					}
					VecControleNames.add(contrtagg);
					
					if (!SpinnrNamesmap.containsKey(contrtagg)) {

						SpinnrNamesmap.put(contrtagg, contrtagg + "ID^" + contrtagg);

					}
					
					int xcorg = Math.round(xloc);
					int ycorg = Math.round(yloc);
					
					ControleString=contrtagg + "^#^{X=" + xcorg + ",Y="
							+ ycorg + "}^" + "WardComboBox" + "^"
							+ "^" + contrtagl
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String datag = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos + 1,
							datag);
					
					
					int VLg=1;

					if (dependentmap.containsKey(contrtagl)) {

						VLg = dependentmap.get(contrtagl) + 1;

					}

					dependentmap.put(contrtagl, VLg);
					
					
					Controlecount++;
					

					if (Controlecount > 0) {

						DynamicTables();

					} else {

						Controlecount++;

						DynamicTables();
					}
					
					et_label[pos].setText("District");
					et_label[pos+1].setText("Municipalities");
					// et_label must reach pos + 2 after DynamicTables.
					et_label[pos+2].setText("Ward");

					if (dialogbox1.isShowing()) {

	    				  dialogbox1.dismiss();
	    				  
	    			 }
					
				}
			}
		});
		// Label
		btn_Label.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Standard controls all go to ControlePropertiesDialog. The third argument is a
				// type code, passed exactly as spelled; the fourth is the title.
				ControlePropertiesDialog(ctx,pos,"lbl","Label");
			}
		});
		
		// Text Box
		btn_Textbox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
				ControlePropertiesDialog(ctx,pos,"txtbox","Text Box");
			}
		});
		
		//password
		
		btn_Password.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx,pos,"password","Password Box");
			}
		});
		
		//numaric text box
		btn_numeric.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx,pos,"numarictextbox","Numeric Text Box");
			}
		});
		
		//phone text box 
		btn_phone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx,pos,"phonenumber","Phone Number  Box");
			}
		});
		
		//email box text box
		btn_email.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx,pos,"email","Email Text Box");
			}
		});
		
		// Text Area
		btn_TextArea.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx,pos,"TextArea","Text Area");
			}
		});

		//Date
		btn_date.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				ControlePropertiesDialog(ctx,pos,"calender","Calender");
			}
		});
		
		// Check Box
		btn_CheckBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
				ControlePropertiesDialog(ctx,pos,"checkbox","Check Box");
			}
		});
		
		//Radio Button
		btn_RadioButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				ControlePropertiesDialog(ctx,pos,"RadioButtonList","Radio Button List");
			}
		});
		
		//Drop Down
		
		btn_DropDownList.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				ControlePropertiesDialog(ctx,pos,"ComboBox","Drop Down");
			}
		});
		
		//Check List
		
		btn_radioButton.setOnClickListener(new OnClickListener() {
			
			// This button is bound to R.id.btn_checkboxlist and opens the Check List properties.
			@Override
			public void onClick(View v) {
				
				ControlePropertiesDialog(ctx,pos,"checklist","Check List");
			}
		});

	  // Close Button
		iv_close.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialogbox1.dismiss();
			}
		});
		
		
		// This overrides setCancelable(true) set earlier. The dialog is shown non-cancelable, so
		// it is closed only by the close icon or by one of the handlers above.
		dialogbox1.setCancelable(false);
		dialogbox1.show();
	}
	public void CustomeControleProperties(final Activity ctx , final int Position,final String ControlTag,final String ControleName) {
		// The row count restarts at one each time the dialog opens.
		visiCount=1;
		final Dialog dialogbox = new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.custome_controle_properties);
		dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		TextView tv_controleName=(TextView)dialogbox.findViewById(R.id.tv_controleName);
		tv_controleName.setText(ControleName);
		final CheckBox cb_Allownull=(CheckBox)dialogbox.findViewById(R.id.cb_Allownull);
		final EditText et_Error_Message=(EditText)dialogbox.findViewById(R.id.et_Error_Message);
		LinearLayout  ll_Switxh =(LinearLayout)dialogbox.findViewById(R.id.ll_Switxh);
		et_Error_Message.setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence src, int start,
					int end, Spanned dst, int dstart, int dend) {			
				// Empty input is let through so deletions still work. Any insertion with a
				// character outside letters, digits, space, underscore, period and question mark
				// is dropped whole.
				if(src.equals("") || src.toString().matches("[a-zA-Z0-9 _.?]+")){
					return src; 
				}
				return ""; 
			} 
		}, new InputFilter.LengthFilter(100) });
		cb_Allownull.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// Unchecked means the field is required, so an error message must be given.
				// Checking the box clears it.
				if(!isChecked){ 
					et_Error_Message.setVisibility(View.VISIBLE);	

				}else {
					et_Error_Message.setText("");
					et_Error_Message.setHint("Error Message");
					et_Error_Message.setVisibility(View.GONE);

				}

			}
		});

		ll_Visible=(LinearLayout) dialogbox.findViewById(R.id.ll_Visible);

		ll_Switxh.setVisibility(View.GONE);	
		// The visibility switch is offered only when there are controls to link.
		if(hash_visi_cont.size()>0){
			ll_Switxh.setVisibility(View.VISIBLE);	
			SetVisibilityTab();}
		swt_tab=(ToggleButton)dialogbox.findViewById(R.id.switch_compat2);
		// This is set before the listener is attached, so it does not fire. The visibility rows
		// start hidden while the toggle is on.
		swt_tab.setChecked(true);
		swt_tab.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				boolean on = ((ToggleButton) buttonView).isChecked();

				if (on) {
					ll_Visible.setVisibility(View.GONE);	
					btn_visi_AddCont.setVisibility(View.GONE);	
				} else {
					ll_Visible.setVisibility(View.VISIBLE);	
					btn_visi_AddCont.setVisibility(View.VISIBLE);

				}
			}
		});	 
		btn_visi_AddCont=(Button)dialogbox.findViewById(R.id.btn_visi_AddCont);
		btn_visi_AddCont.setVisibility(View.GONE);
		btn_visi_AddCont.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int count=0;
				// Position 0 counts as no selection. Only the first visiCount spinners are
				// checked.
				for(int i=0;i<visiCount;i++){
					if(
							spn_visible_cont[i].getSelectedItemPosition()!=0
							)
					{ count++;	}
				}	

				if(count==0){
					Toast.makeText(getApplicationContext(), "Please Select at least One Control....", Toast.LENGTH_SHORT).show();
				}else{
					System.out.println("visiCount===="+visiCount);
					System.out.println("hash_visi_cont.size()==="+hash_visi_cont.size());
					// There is one row per control in hash_visi_cont, so no further row can be
					// added once they match.
					if(visiCount==hash_visi_cont.size())
					{Toast.makeText(getApplicationContext(), "All Controles are Added....", Toast.LENGTH_SHORT).show(); }
					else if(savevisibilityTab()) {
						addflag=true;
						if(editflag){
							editaddflag=true;	
						}
						// A row is added only after the current rows save successfully.
						visiCount=visiCount+1;
						SetVisibilityTab();

						SetsavevisibilityData();
					}}
			}
		});

		if(editflag){ 

			String Editdata=VecControlesData.elementAt(Position).toString();
			// The stored entry is a prefix up to "$", then "^"-separated fields. Field 16 holds
			// the allow-null flag and field 17 the error message.
			editdataSpilt=Editdata.substring(Editdata.indexOf("$")+1).split("\\^");
			if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
			{
				cb_Allownull.setChecked(false);
				et_Error_Message.setVisibility(View.VISIBLE);
				et_Error_Message.setText(editdataSpilt[17].toString());
			}

		}
		ImageView btn_Ok = (ImageView)dialogbox.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Boolean validateflag=true;

				if(!cb_Allownull.isChecked()&& et_Error_Message.getText().toString().trim().length()==0){
					et_Error_Message.setError("Please Enter Error Message");
					validateflag=false;

				} 

				// Visibility rules are validated and saved only while the toggle is off.
				if(!swt_tab.isChecked()){ 
					System.out.println("Validating Visiblity Tab");

					if(!savevisibilityTab()){
						validateflag=false;

					}else if(hash_visi_Saved.containsValue("")){
						Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
						validateflag=false;
					}

				}
				if(validateflag){
					String allownull="YES";
					if(!cb_Allownull.isChecked()){
						allownull="NO"; 
					}
					// Rebuild the "^"-separated control entry with the updated null/error fields
					ControleString=editdataSpilt[0]+"^"+editdataSpilt[1]+"^"+editdataSpilt[2]+"^"+editdataSpilt[3]+"^"+editdataSpilt[4]+"^"+editdataSpilt[5]+"^"+editdataSpilt[6]+"^"+editdataSpilt[7]+"^"+editdataSpilt[8]+"^"+editdataSpilt[9]+"^"+editdataSpilt[10]+"^"+editdataSpilt[11]+"^"+editdataSpilt[12]+"^"+editdataSpilt[13]+"^"+editdataSpilt[14]+"^"+editdataSpilt[15]+"^"+allownull+"^"+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^ ^"+editdataSpilt[23];
					// With the toggle on, "NA" marks the entry as having no visibility rules.
					if(!swt_tab.isChecked()){
						System.out.println("swt_tab is not checked....");

						System.out.println("hash_visi_Saved......."+hash_visi_Saved);
						System.out.println("hash_visi_Saved1......."+hash_visi_Saved1);
						Set<String> saveset=	hash_visi_Saved.keySet();
						String[] visi_savecon=saveset.toArray(new String[saveset.size()]);
						String visibledata="";
						for(int j=0;j<visi_savecon.length;j++){
							List<String> listcont=hash_visi_Saved.get(visi_savecon[j]);

							String visiitems="";
							for(int k=0;k<listcont.size();k++){
								visiitems+=","+listcont.get(k).toString();
							}
							// Strips the leading comma, so ["a","b"] becomes "a,b". An empty list
							// stays "".
							visiitems=visiitems.substring(visiitems.indexOf(",")+1);
							visibledata+="!"+visi_savecon[j]+"&"+visiitems+"&"+hash_visi_Saved1.get(visi_savecon[j]);
						}
						// Drops the leading "!", so entries read "c1&a,b&v1!c2&x&v2".
						visibledata=visibledata.substring(visibledata.indexOf("!")+1);
						ControleString+="^"+visibledata;
					}else{
						ControleString+="^"+"NA";
					}

					String data=VecControlesData.elementAt(Position).toString();
					// Keeps everything up to and including "$" and replaces the rest. With no "$",
					// the whole entry is replaced.
					data=data.substring(0, data.indexOf("$")+1)+ControleString;
					VecControlesData.setElementAt(data, Position);
					if(Controlecount>0){
						DynamicTables();
					}else{
						Controlecount=Controlecount+1;
						DynamicTables(); 
					}


					dialogbox.dismiss();
				}
			}
		});
		ImageView btn_cancel = (ImageView)dialogbox.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// For a new control, cancelling closes the outer dialog and reopens the control
				// dialog for the same position. In edit mode only this dialog closes.
				if(!editflag){
					dialogbox1.dismiss();
					ControleDialog(ctx, Position);
				}
				dialogbox.dismiss();
			}
		});
		// Back cannot dismiss the dialog, so only OK or cancel closes it.
		dialogbox.setCancelable(false);

		dialogbox.show();
	}
	
	/**
	 * Builds and shows the properties dialog for a single form control: its tabs,
	 * input filters, per-type field visibility, and the assembly of the saved
	 * control string.
	 */
	public void ControlePropertiesDialog(final Activity ctx, final int Position, final String ControlTag, final String ControleName) {
		// These fields are shared by every properties dialog, so each opening starts from the same
		// counters.
		items_count=0;
		visiCount=1;
		adv_main_count=0;
		AutocalcStr="NA";
		VecItemsData.removeAllElements();
		final LinearLayout.LayoutParams		  params1= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		final Dialog dialogbox=new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.controle_properties_tabs);
		dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogbox.setCancelable(true);		

		TextView tv_controleName=(TextView)dialogbox.findViewById(R.id.tv_controleName);
		tv_controleName.setText(ControleName);
		
		final EditText et_name=(EditText)dialogbox.findViewById(R.id.et_name);
		final EditText cb_text=(EditText)dialogbox.findViewById(R.id.cb_text);
		
		final Button btn_tab1=(Button)dialogbox.findViewById(R.id.btn_tab1);
		final LinearLayout ll_Tab1=(LinearLayout)dialogbox.findViewById(R.id.ll_Tab1);

		final Button btn_tab2=(Button)dialogbox.findViewById(R.id.btn_tab2);
		final LinearLayout ll_Tab2=(LinearLayout)dialogbox.findViewById(R.id.ll_Tab2);

		final Button btn_tab3=(Button)dialogbox.findViewById(R.id.btn_tab3);
		final LinearLayout ll_Tab3=(LinearLayout)dialogbox.findViewById(R.id.ll_Tab3);
		
		final TextView tv_defvalue=(TextView)dialogbox.findViewById(R.id.tv_defvalue);
		final TextView tv_Autocalc=(TextView)dialogbox.findViewById(R.id.tv_Autocalc);
		EditText et_defvalue=(EditText)dialogbox.findViewById(R.id.et_defvalue);
		EditText et_value=(EditText) dialogbox.findViewById(R.id.et_num_defvalue);
		
		final EditText et_minlength=(EditText)dialogbox.findViewById(R.id.et_minlength);
		final LinearLayout ll_should=(LinearLayout)dialogbox.findViewById(R.id.ll_should);
		final CheckBox cb_Should=(CheckBox)dialogbox.findViewById(R.id.cb_Should);
		final EditText et_should=(EditText)dialogbox.findViewById(R.id.et_should);
		final CheckBox cb_barcode=(CheckBox)dialogbox.findViewById(R.id.cb_barcode);
		CheckBox cb_PhoneValidation=(CheckBox)dialogbox.findViewById(R.id.cb_PhoneValidation);
		
		
		btn_visi_AddCont=(Button)dialogbox.findViewById(R.id.btn_visi_AddCont);
		btn_visi_AddCont.setVisibility(View.GONE);
		btn_visi_AddCont.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int count=0;
				// Position 0 of each rule spinner counts as nothing chosen, so at least one row
				// must pick a real control.
				for (int i = 0; i < visiCount; i++) {
					if(spn_visible_cont[i].getSelectedItemPosition()!=0)
					{
						count+=1;
					}
				}
				if(count==0)
				{
					Toast.makeText(getApplicationContext(), "Please Select at least One Control....", Toast.LENGTH_SHORT).show();
				}
				else if(visiCount==hash_visi_cont.size())
				{
					Toast.makeText(getApplicationContext(), "All Controles are Added....", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// The current rows must save before a new row is added and the saved data
					// re-applied.
					if(savevisibilityTab()==true)
					{
						addflag=true;
						visiCount+=1;
						SetVisibilityTab();
						SetsavevisibilityData();
					}
				}
			}
		});
		
		ll_Visible=(LinearLayout)dialogbox.findViewById(R.id.ll_Visible);
		swt_tab=(ToggleButton)dialogbox.findViewById(R.id.switch_compat2);
		
		
		ll_Tab1.setVisibility(View.VISIBLE);
		ll_Tab2.setVisibility(View.GONE);
		ll_Tab3.setVisibility(View.GONE);
		
		btn_tab1.setBackgroundColor(Color.parseColor("#0089D1"));
		btn_tab1.setTextColor(Color.WHITE);
		btn_tab2.setBackgroundResource(R.drawable.alert_box1);
		btn_tab2.setTextColor(Color.BLACK);
		btn_tab3.setBackgroundResource(R.drawable.alert_box1);
		btn_tab3.setTextColor(Color.BLACK);
		
		btn_tab1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AndOrflag=false;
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
		
		btn_tab2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				AndOrflag=false;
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
		});
		
		
		btn_tab3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The visibility tab opens only when some list control has registered items.
				// AndOrflag is true only while it is showing.
				if(hash_visi_cont.size()>0)
				{
					AndOrflag=true;
					ll_Tab1.setVisibility(View.GONE);
					ll_Tab2.setVisibility(View.GONE);
					ll_Tab3.setVisibility(View.VISIBLE);
					
					btn_tab1.setBackgroundResource(R.drawable.alert_box1);
					btn_tab1.setTextColor(Color.BLACK);
					btn_tab2.setBackgroundResource(R.drawable.alert_box1);
					btn_tab2.setTextColor(Color.BLACK);
					btn_tab3.setBackgroundColor(Color.parseColor("#0089D1"));
					btn_tab3.setTextColor(Color.WHITE);

					// In edit mode the rows loaded from the saved rules are kept rather than
					// rebuilt.
					if(editflag==false)
					{
						SetVisibilityTab();
					}
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Controls not Available..", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// This runs before the listener is attached, so it does not fire here. ll_Visible keeps
		// its layout visibility until the user toggles the switch.
		swt_tab.setChecked(true);
		swt_tab.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked)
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
		
		// Returning "" rejects the whole inserted chunk, and an empty source (a deletion) passes
		// through. Names get letters and digits only, so they can't contain the '^', '$', '!',
		// '&', ',' or '-' separators used in the records.
		InputFilter filter = new InputFilter() { 
	        @Override
	        public CharSequence filter(CharSequence src, int start, 
	                int end, Spanned dst, int dstart, int dend) { 
	            String checkMe = String.valueOf(src);
	            Pattern pattern = Pattern.compile("[a-zA-Z0-9]+"); 
	            Matcher matcher = pattern.matcher(checkMe); 
	            return (src.equals("") || matcher.matches())? src : ""; 
	        }
	    };

	    et_name.setFilters(new InputFilter[] { filter, new InputFilter.LengthFilter(50) });
	    
	    InputFilter filter_name = new InputFilter() { 
	        @Override
	        public CharSequence filter(CharSequence src, int start, 
	                int end, Spanned dst, int dstart, int dend) { 
	            String checkMe = String.valueOf(src);
	            Pattern pattern = Pattern.compile("[a-zA-Z0-9 ().?:;]+"); 
	            Matcher matcher = pattern.matcher(checkMe); 
	            
	            return (src.equals("") || matcher.matches())? src : ""; 
	    } 
	    };
	    // The punctuation allowed here still excludes '^', so the default value can't shift record
	    // fields.
	    et_defvalue.setFilters(new InputFilter[] { filter_name, new InputFilter.LengthFilter(100) });
	    
	    InputFilter filter_cb_text = new InputFilter() { 
	        @Override
	        public CharSequence filter(CharSequence src, int start, 
	                int end, Spanned dst, int dstart, int dend) { 
	            String checkMe = String.valueOf(src);
	            Pattern pattern = Pattern.compile("[a-zA-Z0-9 .?()']+"); 
	            Matcher matcher = pattern.matcher(checkMe); 
	            return (src.equals("") || matcher.matches())? src : ""; 
	        } 
	    };
	    cb_text.setFilters(new InputFilter[] { filter_cb_text, new InputFilter.LengthFilter(100) });
		
		final LinearLayout ll_fontstyle=(LinearLayout)dialogbox.findViewById(R.id.ll_fontstyle);
		final LinearLayout ll_numricvalidation=(LinearLayout)dialogbox.findViewById(R.id.ll_numricvalidation);
		
		final EditText et_num_Error_Message=(EditText) dialogbox.findViewById(R.id.et_num_Error_Message);
			
		final RadioGroup rg_num_value=(RadioGroup) dialogbox.findViewById(R.id.rg_num_value);
		final LinearLayout ll_num_value=(LinearLayout) dialogbox.findViewById(R.id.ll_num_value);
		final LinearLayout ll_num_length=(LinearLayout) dialogbox.findViewById(R.id.ll_num_length);
		final RadioButton rb_num_value=(RadioButton) dialogbox.findViewById(R.id.rb_num_value);
		final RadioButton rb_num_length=(RadioButton) dialogbox.findViewById(R.id.rb_num_length);
		
		final EditText Et_num_min=(EditText) dialogbox.findViewById(R.id.Et_num_min);
		final EditText Et_num_max=(EditText) dialogbox.findViewById(R.id.Et_num_max);
		final EditText et_value_Error_Message=(EditText) dialogbox.findViewById(R.id.et_value_Error_Message);
		final EditText et_numlength_maxlength=(EditText) dialogbox.findViewById(R.id.et_numlength_maxlength);
		final EditText et_numlength_minlength=(EditText) dialogbox.findViewById(R.id.et_numlength_minlength);
		
		final CheckBox cb_num_Allownull=(CheckBox) dialogbox.findViewById(R.id.cb_num_Allownull);
		
		CheckBox cb_bold=(CheckBox)dialogbox.findViewById(R.id.cb_bold);
		CheckBox cb_italic=(CheckBox)dialogbox.findViewById(R.id.cb_italic);
		CheckBox cb_underline=(CheckBox)dialogbox.findViewById(R.id.cb_underline);
		LinearLayout ll_Allownull=(LinearLayout)dialogbox.findViewById(R.id.ll_Allownull);
		final CheckBox cb_Allownull=(CheckBox)dialogbox.findViewById(R.id.cb_Allownull);
		
		final EditText et_Error_Message=(EditText)dialogbox.findViewById(R.id.et_Error_Message);
		
		final LinearLayout ll_defult=(LinearLayout)dialogbox.findViewById(R.id.ll_defult);
		final CheckBox cb_defult=(CheckBox) dialogbox.findViewById(R.id.cb_defult);
		final Spinner spn_defult_single=(Spinner)dialogbox.findViewById(R.id.spn_defult_single);
		
		InputFilter filter_error = new InputFilter() { 
	        @Override
	        public CharSequence filter(CharSequence src, int start, 
	                int end, Spanned dst, int dstart, int dend) { 
	            String checkMe = String.valueOf(src);
	            Pattern pattern = Pattern.compile("[a-zA-Z0-9 _.?]+"); 
	            Matcher matcher = pattern.matcher(checkMe); 
	            return (src.equals("") || matcher.matches())? src : ""; 
	        } 
	    };
	    // Error messages land in field 17. The allowed characters exclude '^'.
	    et_Error_Message.setFilters(new InputFilter[] { filter_error, new InputFilter.LengthFilter(50) });
		
		
		final EditText et_maxlength=(EditText)dialogbox.findViewById(R.id.et_maxlength);
		
		cb_Should.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked==true)
				{
					et_should.setVisibility(View.VISIBLE);
				}
				else
				{
					et_should.setVisibility(View.GONE);
				}
				
			}
		});
		
		InputFilter numfilter=new InputFilter() { 
	        @Override
	        public CharSequence filter(CharSequence src, int start, 
	                int end, Spanned dst, int dstart, int dend) { 
	            String checkMe = String.valueOf(src);
	            Pattern pattern = Pattern.compile("[0-9]+"); 
	            Matcher matcher = pattern.matcher(checkMe); 
	            return (src.equals("") || matcher.matches())? src : ""; 
	        }
		} ;
		
		// Digits only, at most 3, so the max length is 0 to 999.
		et_maxlength.setFilters(new InputFilter[] { numfilter,new InputFilter.LengthFilter(3) });
		
		
		final LinearLayout ll_items=(LinearLayout)dialogbox.findViewById(R.id.ll_items);
		final TextView tv_Advance=(TextView)dialogbox.findViewById(R.id.tv_Advance);
		final Button btn_Add=(Button)dialogbox.findViewById(R.id.btn_Add);
		tbl_items=(TableLayout)dialogbox.findViewById(R.id.tbl_items);
		
		// Cleared so a new control never reads the previous control's fields.
		editdataSpilt=null;
		
		if(editflag==true)
		{
			// Both maps are rebuilt from the saved rules of this control only.
			hash_visi_Saved.clear();
			hash_visi_Saved1.clear();
			
			// Saved data follows the '$' and is '^'-separated; the last field holds the visibility rules
			String Editdata=VecControlesData.elementAt(Position).toString();
			Editdata=Editdata.substring(Editdata.indexOf("$")+1);
			editdataSpilt=Editdata.split("\\^");
			if(editdataSpilt[editdataSpilt.length-1].equalsIgnoreCase("NA"))
			{
				System.out.println("visible Data Not Availibe...");
			}
			else
			{
				// The switch listener is already registered at this point, so unchecking it here
				// also shows ll_Visible and the add button.
				swt_tab.setChecked(false);
				// Rules are '!'-separated, each "control&item,item&value". For example
				// "Gender&Male,Female&X" maps Gender to [Male, Female] in hash_visi_Saved and to
				// "X" in hash_visi_Saved1. Every rule must have all three '&' parts.
				String[] Arrvisiblities=editdataSpilt[editdataSpilt.length-1].split("\\!");
				
				// The row count follows the saved rule count, so the add handler reads exactly
				// that many spn_visible_cont entries.
				visiCount=Arrvisiblities.length;
				
				for (int a = 0; a < Arrvisiblities.length; a++) {
					String[] arry=Arrvisiblities[a].split("\\&");
					List<String> listarr=Arrays.asList(arry[1].split("\\,"));
					hash_visi_Saved.put(arry[0],listarr);
					hash_visi_Saved1.put(arry[0],arry[2]);
				}
				addflag=true;
				SetVisibilityTab();
				SetsavevisibilityData();
			}
		}
		
		if(ControlTag.equals("lbl"))
	    {
			ll_Allownull.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			cb_text.setVisibility(View.VISIBLE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			ll_defult.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			
			if(editflag==true)
			{
				et_name.setText(editdataSpilt[0].toString());
				cb_text.setText(editdataSpilt[4].toString());
				// Style flags are saved in the order bold, underline, italic, so italic is index
				// 12 and underline is 11.
				if(editdataSpilt[10].equalsIgnoreCase("True"))
				{
					cb_bold.setChecked(true);
				}
				if(editdataSpilt[12].equalsIgnoreCase("True"))
				{
					cb_italic.setChecked(true);
				}
				if(editdataSpilt[11].equalsIgnoreCase("True"))
				{
					cb_underline.setChecked(true);
				}
			}
	    }
		else if(ControlTag.equals("txtbox"))
	    {
			ll_defult.setVisibility(View.GONE);
			
			cb_text.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			et_minlength.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			tv_defvalue.setVisibility(View.VISIBLE);
			et_maxlength.setVisibility(View.VISIBLE);
			et_defvalue.setVisibility(View.VISIBLE);
			ll_should.setVisibility(View.VISIBLE);
			cb_barcode.setVisibility(View.VISIBLE);
			tv_Autocalc.setVisibility(View.VISIBLE);
			
			if(editflag==true)
			{
				et_name.setText(editdataSpilt[0].toString());
				et_defvalue.setText(editdataSpilt[4].toString());
				et_maxlength.setText(editdataSpilt[20].toString());
				
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					et_Error_Message.setVisibility(View.VISIBLE);
					et_maxlength.setVisibility(View.VISIBLE);
					
					et_maxlength.setText(editdataSpilt[22].toString());
					// cb_Allownull's listener is registered after this block, so unchecking it
					// here doesn't reveal the error field. That is done explicitly.
					cb_Allownull.setChecked(false);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
				if(editdataSpilt[15].toString().equalsIgnoreCase("NA")==false)
				{
					// cb_Should's listener is already attached, so checking it here also shows
					// et_should.
					cb_Should.setChecked(true);
					String strshould=editdataSpilt[15].toString().trim();
					strshould.replace("_", ",");
					et_should.setText(editdataSpilt[15].toString());
				}
				if(editdataSpilt[5].toString().equalsIgnoreCase("YES"))
					cb_barcode.setChecked(true);
			}
	    }
		else if(ControlTag.equals("checkbox"))
	    {
			ll_defult.setVisibility(View.GONE);
			
			cb_text.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			
			if(editflag==true)
			{
				et_name.setText(editdataSpilt[0].toString());
				cb_text.setText(editdataSpilt[4].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
				
			}
	    }
		else if(ControlTag.equals("RadioButtonList"))
	    {
			ll_defult.setVisibility(View.VISIBLE);
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			items_count=1;
			AddItems(ControlTag);
			
			if(editflag==true)
			{
				et_name.setText(editdataSpilt[0].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
				// Items are comma-joined, so the row count comes from the saved list. AddItems
				// must create at least items_count rows before the loop fills them.
				String[] items=editdataSpilt[5].split("\\,");
				items_count=items.length;
				AddItems(ControlTag);
				for (int i = 0; i < items_count; i++) 
				{
					et_Items[i].setText(items[i]);
				}
			}
	    }
		else if(ControlTag.equals("ComboBox"))
	    {
			cb_text.setVisibility(View.GONE);
			ll_defult.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.VISIBLE);
			items_count=1;
			AddItems(ControlTag);
			
			if(editflag==true)
			{
				et_name.setText(editdataSpilt[0].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
				
				String[] items=editdataSpilt[5].split("\\,");
				items_count=items.length;
				AddItems(ControlTag);
				for (int i = 0; i < items_count; i++) 
				{
					// A ComboBox item is stored as "id-name". The id is the text before the first
					// '-' and the name is everything after it.
					et_Id[i].setText(items[i].substring(0, items[i].indexOf("-")));
					et_Items[i].setText(items[i].substring(items[i].indexOf("-")+1));
				}
				
				System.out.println("editdataSpilt[editdataSpilt.length-3]==="+editdataSpilt[editdataSpilt.length-3]);
				
				// Field length-3 holds the advanced-spinner rules. The last two fields are the
				// closing "#" and the visibility data, so with 25 fields this is index 22.
				if(editdataSpilt[editdataSpilt.length-3].trim().length()!=0)
				{
					// While this ComboBox is edited, its own entry leaves AdvSpinner so it can't
					// target itself. The old items go to SEdititemsdata so that cancel can put
					// them back.
					if(AdvSpinner.containsKey(editdataSpilt[0].trim()))
					{
						SEdititemsdata=AdvSpinner.get(editdataSpilt[0].trim());
						AdvSpinner.remove(editdataSpilt[0].trim());
					}
					setAdvSpinnerData(editdataSpilt[editdataSpilt.length-3]);
				}
				
			}
	    }
		else if(ControlTag.equals("calender"))
	    {
			ll_defult.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			
			if(editflag==true)
			{
				et_name.setText(editdataSpilt[0].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
			}
	    }
		else if(ControlTag.equals("numarictextbox"))
	    {
			ll_defult.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.VISIBLE);
			rg_num_value.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			cb_num_Allownull.setChecked(true);
			cb_barcode.setVisibility(View.VISIBLE);
			tv_Autocalc.setVisibility(View.VISIBLE);
			cb_PhoneValidation.setVisibility(View.GONE);
 
			if(editflag==true)
	    	{
				// For a numeric box, fields 18 to 23 are max, min, value error message, validation
				// type ("Value"/"Length"), "min,max" length pair and phone validation, as written
				// by the numeric save string.
				System.out.println("editdataSpilt[21]...."+editdataSpilt[21]);
				et_name.setText(editdataSpilt[0].toString());
				
				AutocalcStr=editdataSpilt[4].toString();
				

				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					// cb_num_Allownull's listener is attached only later, so it does not fire
					// here. The error field and radio group are shown by hand.
					cb_num_Allownull.setChecked(false);
					et_num_Error_Message.setText(editdataSpilt[17].toString());
					et_num_Error_Message.setVisibility(View.VISIBLE);
					rg_num_value.setVisibility(View.VISIBLE);
					
					if(editdataSpilt[21].toString().equalsIgnoreCase("Value"))
					{
						// rb_num_value's listener is also attached later, so the matching panel's
						// visibility is set here directly.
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
						// The length pair is "min,max", split at the first comma. For example
						// "2,10" gives min 2 and max 10.
						et_numlength_minlength.setText(editdataSpilt[22].substring(0, editdataSpilt[22].indexOf(",")));
						et_numlength_maxlength.setText(editdataSpilt[22].substring(editdataSpilt[22].indexOf(",")+1));
					}
					if(editdataSpilt[5].toString().equalsIgnoreCase("YES"))
					{
						cb_barcode.setChecked(true);
					}
					if(editdataSpilt[23].toString().equalsIgnoreCase("YES"))
					{
						cb_PhoneValidation.setChecked(true);
					}
				}
				if(editdataSpilt[4].toString().trim().equalsIgnoreCase("NA")==false)
				{
					// Same idea for auto-calculation. A numeric box with a formula drops out of
					// the candidate list during its own edit. Cancel re-adds it, and OK re-adds it
					// under the possibly new name.
					if(autocalcEditTextNames.contains(editdataSpilt[0].trim()))
					{
						autocalcEditTextNames.removeElement(editdataSpilt[0].trim());
					}
					System.out.println("Autocalculation Strin in Edit NumricBox ======="+editdataSpilt[4]);
					// In the stored record the formula uses '&' where the editor uses '*'. The
					// save path converts '*' back to '&'.
					setEditedAutocalcData(editdataSpilt[4].replace("&", "*"));
					AutoCalcAddMainLayout();
					setEditedAutocalcData1(editdataSpilt[4].replace("&", "*"));
					
					System.out.println("vec_auto_mmainVec Size at Editable====="+vec_auto_mmainVec.size());
					System.out.println("vec_auto_mmainVec at Editable====="+vec_auto_mmainVec);
					System.out.println("vec_auto_Maincondetion at Editable======"+vec_auto_Maincondetion);
					System.out.println("auto_main_count===="+auto_main_count);
				}
	    	}
	    }
		else if(ControlTag.equals("phonenumber"))
	    {
			ll_defult.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			
			if(editflag==true)
	    	{
				et_name.setText(editdataSpilt[0].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					et_Error_Message.setVisibility(View.VISIBLE);
					cb_Allownull.setChecked(false);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
	    	}
	    }
		else if(ControlTag.equals("email"))
	    {
			ll_defult.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			
			if(editflag==true)
	    	{
				et_name.setText(editdataSpilt[0].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					et_Error_Message.setVisibility(View.VISIBLE);
					cb_Allownull.setChecked(false);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
	    	}
	    }
		else if(ControlTag.equals("password"))
	    {
			ll_defult.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			
			if(editflag==true)
	    	{
				et_name.setText(editdataSpilt[0].toString());
				
				et_maxlength.setText(editdataSpilt[18].toString());
	    	}
	    }
		else if(ControlTag.equals("TextArea"))
	    {
			ll_defult.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			cb_barcode.setVisibility(View.VISIBLE);
			
			if(editflag==true)
	    	{
				et_name.setText(editdataSpilt[0].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_Allownull.setChecked(false);
					et_maxlength.setVisibility(View.GONE);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
					et_maxlength.setText(editdataSpilt[18].toString());
				}
				if(editdataSpilt[5].toString().equalsIgnoreCase("YES"))
					cb_barcode.setChecked(true);
			}
	    }
		else if(ControlTag.equals("checklist"))
	    {
			ll_defult.setVisibility(View.VISIBLE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			items_count=1;
			AddItems(ControlTag);
			
			if(editflag==true)
			{
				et_name.setText(editdataSpilt[0].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
				String[] items=editdataSpilt[5].split("\\,");
				items_count=items.length;
				AddItems(ControlTag);
				for (int i = 0; i < items_count; i++) 
				{
					et_Items[i].setText(items[i]);
				}
			}
	    }
	    
		
		cb_Allownull.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Re-checking allow-null clears the message, so the saved record carries an empty
				// one.
				if(isChecked==false)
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
		cb_num_Allownull.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked==true)
				{
					et_num_Error_Message.setVisibility(View.GONE);
					rg_num_value.setVisibility(View.GONE);
					ll_num_value.setVisibility(View.GONE);
					ll_num_length.setVisibility(View.GONE);
				}
				else
				{
					// Unchecking only shows the radio group. Both panels stay hidden until a kind
					// is picked.
					et_num_Error_Message.setVisibility(View.VISIBLE);
					rg_num_value.setVisibility(View.VISIBLE);
					ll_num_value.setVisibility(View.GONE);
					ll_num_length.setVisibility(View.GONE);
				}
			}
		});
		
		cb_defult.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Position 0 is the "Select" placeholder, which validation rejects. The first
				// empty item stops the build and leaves the spinner hidden.
				if(isChecked)
				{
					boolean retflag=true;
					Vector<String> vec_prop_defult=new Vector<String>();
					vec_prop_defult.add("Select");
					
					for (int i = 0; i < items_count; i++) 
					{
						if(et_Items[i].getText().toString().trim().length()==0)
						{	
							et_Items[i].setError("Please Enter Item Name and set Defult Selection");
							retflag=false;
							break;
						}
						else
						{
							vec_prop_defult.add(et_Items[i].getText().toString().trim());
						}
					}
					if(retflag)
					{
						adp_prop_defult=new ArrayAdapter<String>(NewFormActivity1.this, android.R.layout.simple_spinner_item, vec_prop_defult);  
						adp_prop_defult.setDropDownViewResource(android .R.layout.simple_spinner_dropdown_item);
						spn_defult_single.setAdapter(adp_prop_defult);
						spn_defult_single.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					spn_defult_single.setVisibility(View.GONE);
				}
					
			}
		});
		rb_num_value.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked==true)
				{
					ll_num_value.setVisibility(View.VISIBLE);
				}
				else
				{
					ll_num_value.setVisibility(View.GONE);
				}
			}
		});
		
		rb_num_length.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked==true)
				{
					ll_num_length.setVisibility(View.VISIBLE);
				}
				else
				{
					ll_num_length.setVisibility(View.GONE);
				}
			}
		});
		
		btn_Add.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Current item texts are collected before items_count grows and AddItems runs
				// again.
				GetItemsdata();
				items_count+=1;
				AddItems(ControlTag);
			}
		});
		
		System.out.println("AdvSpinner..."+AdvSpinner.size());
		
		tv_Advance.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(AdvSpinner.size()>0)
				{
					if(editflag==true)
						multispinnerflag=true;
					AdvancedSpinnerDialog(ctx);
				}
				else
					Toast.makeText(NewFormActivity1.this, "Controls Not Available", Toast.LENGTH_SHORT).show();
			}
		});
		
		tv_Autocalc.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(autocalcEditTextNames.size()>0)
				{
					Autocaluclation(ctx);
	 				if(editflag==true)
					{
						System.out.println("vec_auto_spinnerVec at autocal click===="+vec_auto_spinnerVec);
						System.out.println("vec_auto_Spnpos at autocal click===="+vec_auto_Spnpos);
						if(vec_auto_spinnerVec.size()>0)
						{
							AutoCalcSetAllData();
						}
					}
				}
				else
					Toast.makeText(NewFormActivity1.this, "Controls Not Available", Toast.LENGTH_SHORT).show();
			}
		});
		
		ImageView btn_Ok=(ImageView)dialogbox.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Boolean validateflag=true;
				if(et_name.getText().toString().trim().length()==0)
				{
					et_name.setError("Please Enter Name");
					validateflag=false;
				}
				else if(editflag==false && VecControleNames.contains(et_name.getText().toString().trim()))
				{
					et_name.setError("Control Name Already Exist");
					validateflag=false;
				}
				else
				{
					if(ControlTag.equals("txtbox"))
					{
						if(cb_Allownull.isChecked()==false)
						{
							if(et_Error_Message.getText().toString().trim().length()==0)
							{
								et_Error_Message.setError("Please Enter Error Message");
								validateflag=false;
							}
						}
					}
					else if(ControlTag.equals("RadioButtonList"))
					{
						if(cb_Allownull.isChecked()==false)
						{
							if(et_Error_Message.getText().toString().trim().length()==0)
							{
								et_Error_Message.setError("Please Enter Error Message");
								validateflag=false;
							}
						}
						if(cb_defult.isChecked())
						{
							if(spn_defult_single.getSelectedItemPosition()==0)
							{
								Toast.makeText(getApplicationContext(), "Please Select Defult Value", Toast.LENGTH_SHORT).show();
								spn_defult_single.requestFocus();
								validateflag=false;
							}
						}
						
						for (int i = 0; i < items_count; i++) 
						{
							if(et_Items[i].getText().toString().trim().length()==0)
							{	
								et_Items[i].setError("Please Enter Item Name");
								validateflag=false;
								break;
							}
						}
					}
					else if(ControlTag.equals("ComboBox"))
					{
						// Ids must be unique. Two empty ids are also caught here before the
						// empty-field check below.
						Vector<String> vecrep=new Vector<String>();
						for (int i = 0; i < items_count; i++) 
						{
							if(vecrep.contains(et_Id[i].getText().toString().trim()))
							{
								et_Id[i].setError("This Value Already Used..");
								validateflag=false;
								break;
							}
							vecrep.add(et_Id[i].getText().toString().trim());
						}
						
						for (int i = 0; i < items_count; i++) 
						{
							if(et_Items[i].getText().toString().trim().length()==0)
							{	
								et_Items[i].setError("Please Enter Item Name");
								validateflag=false;
								break;
							}
							else if(et_Id[i].getText().toString().trim().length()==0)
							{	
								et_Id[i].setError("Please Enter Item value");
								validateflag=false;
								break;
							}
						}
						if(cb_Allownull.isChecked()==false)
						{
							if(et_Error_Message.getText().toString().trim().length()==0)
							{
								et_Error_Message.setError("Please Enter Error Message");
								validateflag=false;
							}
						}
						if(cb_defult.isChecked())
						{
							if(spn_defult_single.getSelectedItemPosition()==0)
							{
								Toast.makeText(getApplicationContext(), "Please Select Defult Value", Toast.LENGTH_SHORT).show();
								spn_defult_single.requestFocus();
								validateflag=false;
							}
						}
					}
					else if(ControlTag.equals("checkbox"))
					{
						if(cb_text.getText().toString().trim().length()==0)
						{
							cb_text.setError("Please Enter Text");
							validateflag=false;
						}
						else
						{
							if(cb_Allownull.isChecked()==false)
							{
								if(et_Error_Message.getText().toString().trim().length()==0)
								{
									et_Error_Message.setError("Please Enter Error Message");
									validateflag=false;
								}
							}	
						}
					}
					else if(ControlTag.equals("numarictextbox"))
					{
						if(cb_num_Allownull.isChecked()==false)
						{
							if(et_num_Error_Message.getText().toString().trim().length()==0)
							{
								et_num_Error_Message.setError("Please Enter Null Error Message");
								validateflag=false;
							}
							else if(rb_num_value.isChecked())
							{
								if(Et_num_min.getText().toString().trim().length()==0)
								{	
									Et_num_min.setError("Please Enter Min Length.");
									validateflag=false;
								}
								else if(Et_num_max.getText().toString().trim().length()==0)
								{	
									Et_num_max.setError("Please Enter Max Length.");
									validateflag=false;
								}
								else if(Long.parseLong(Et_num_max.getText().toString().trim())< Long.parseLong(Et_num_min.getText().toString().trim()))
								{	
									Et_num_min.setError("Min Value Not Grater Then Maximum Value.");
									validateflag=false;
								}
								else if(et_value_Error_Message.getText().toString().trim().length()==0)
								{	
									et_value_Error_Message.setError("Please Enter Error Message.");
									validateflag=false;
								}
							}
							else if(rb_num_length.isChecked())
							{
								if(Long.parseLong(et_numlength_maxlength.getText().toString())< Long.parseLong(et_numlength_minlength.getText().toString()))
								{
									et_numlength_minlength.setError("Min Value Not Grater Then Maximum Value.");
									validateflag=false;
								}								
								else if(et_numlength_maxlength.getText().toString().trim().length()==0 || Long.parseLong(et_numlength_maxlength.getText().toString())==0)
								{	
									et_numlength_maxlength.setError("Please Enter Max Length.");
									validateflag=false;
								}
							}
							else if(rb_num_value.isChecked()==false && rb_num_length.isChecked()==false)
							{
								validateflag=false;
							}
						}
					}
					else if(ControlTag.equals("password"))
					{
						// A password needs a non-empty, non-zero max length. The field's filter
						// allows only digits.
						if(et_maxlength.getText().toString().trim().length()==0 || Long.parseLong(et_maxlength.getText().toString().trim())==0)
						{
							et_maxlength.setError("Please Enter Max Length.");
							validateflag=false;
						}
					}
					else if(ControlTag.equals("TextArea"))
					{
						if(cb_Allownull.isChecked()==false)
						{
							if(et_Error_Message.getText().toString().trim().length()==0)
							{
								et_Error_Message.setError("Please Enter Error Message");
								validateflag=false;
							}
						}	
					}
					else if(ControlTag.equals("checklist"))
					{
						if(cb_Allownull.isChecked()==false)
						{
							if(et_Error_Message.getText().toString().trim().length()==0)
							{
								et_Error_Message.setError("Please Enter Error Message");
								validateflag=false;
							}
						}
						if(cb_defult.isChecked())
						{
							if(spn_defult_single.getSelectedItemPosition()==0)
							{
								Toast.makeText(getApplicationContext(), "Please Select Defult Value", Toast.LENGTH_SHORT).show();
								spn_defult_single.requestFocus();
								validateflag=false;
							}
						}
						for (int i = 0; i < items_count; i++) 
						{
							if(et_Items[i].getText().toString().trim().length()==0)
							{	
								et_Items[i].setError("Please Item Name");
								validateflag=false;
								break;
							}
						}
					}
					// Visibility rules are validated and saved only when the switch is off. With
					// it on, the record ends in "^NA".
					if(swt_tab.isChecked()==false)
					{
						System.out.println("Validating Visiblity Tab");
						if(savevisibilityTab()==false)
						{
							validateflag=false;
						}
						else
						{
							if(hash_visi_Saved.containsValue(""))
							{
								Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
								validateflag=false;
							}
						}
					}
					if(validateflag)
					{
						// Math.round rounds half up, e.g. xloc 12.5 gives X=13 in "{X=13,Y=...}".
						int xcor=Math.round(xloc);
						int ycor=Math.round(yloc);
						
						String itemsdata="";
						String allownull="YES"; String numallownull="YES";
						String visi_cont="";
						String barcode="NO";
						String defultvalue="NA";
						String should="NA";
						String PhoneValidate="NO";
						
						// items_count is non-zero only for the list types, which set it in their
						// branches. Every other type keeps the reset value 0, so itemsdata stays
						// "".
						if(items_count!=0){
							for (int i = 0; i < items_count; i++) 
							{
								if(ControlTag.equals("ComboBox"))
									itemsdata+=","+et_Id[i].getText().toString().trim()+"-"+et_Items[i].getText().toString().trim();
								else									
									itemsdata+=","+et_Items[i].getText().toString().trim();
								visi_cont+=","+et_Items[i].getText().toString().trim();
							}
							// Drops the leading comma, e.g. ",A,B" becomes "A,B".
							itemsdata=itemsdata.substring(itemsdata.indexOf(",")+1);
							visi_cont.substring(visi_cont.indexOf(",")+1);
							
							// Registering the items here makes this control selectable in other
							// controls' visibility tab. The third tab requires at least one entry.
							if(itemsdata.length()>0)
							{
								hash_visi_cont.put(et_name.getText().toString().trim(), itemsdata);
							}
						}
						boolean fnbold=false, fnitalic=false, fnUnline=false;
						if(cb_bold.isChecked())
							fnbold=true;
						if(cb_italic.isChecked())
							fnitalic=true;
						if(cb_underline.isChecked())
							fnUnline=true;
						
						if(cb_Allownull.isChecked()==false)
						{
							allownull="NO";
						}
						if(cb_num_Allownull.isChecked()==false)
						{
							numallownull="NO";
						}
						
						// Anything other than the value radio, including neither radio chosen, is
						// saved as "Length".
						String ValidationType;
						if(rb_num_value.isChecked())
							ValidationType="Value";
						else
							ValidationType="Length";
						
						// "min,max" for length validation. It defaults to "0,100" when no max
						// length was typed, e.g. min 2 and max 10 give "2,10".
						String value="0,100";
						if(et_numlength_maxlength.getText().toString().trim().length()>0)
						{
							value=et_numlength_minlength.getText().toString().trim()+","+et_numlength_maxlength.getText().toString().trim();
						}
						
						// Saved as "Yes". Loading compares with equalsIgnoreCase("YES"), so it is
						// read back as checked.
						if(cb_barcode.isChecked())
							barcode="Yes";
						
						
						if(cb_defult.isChecked())
						{
							defultvalue=spn_defult_single.getSelectedItem().toString().trim();
						}
						
						String nameinAutocalcstr="";
						
						if(editflag==true)
						{
							// A rename keeps this control's items available to other controls'
							// visibility rules. remove followed by put moves the entry to the end
							// of the LinkedHashMap order.
							if(hash_visi_cont.containsKey(VecControleNames.elementAt(Position)))
							{
								String stvalu=hash_visi_cont.get(VecControleNames.elementAt(Position));
								hash_visi_cont.remove(VecControleNames.elementAt(Position));
								hash_visi_cont.put(et_name.getText().toString().trim(), stvalu);
							}
							nameinAutocalcstr=VecControleNames.get(Position);
							// Names stay aligned with VecControlesData by Position: replaced in
							// place when editing, appended when adding.
							VecControleNames.setElementAt(et_name
									.getText().toString().trim(), Position);
						}
						else
							VecControleNames.add(et_name.getText().toString().trim());
						String maxlength;
						
						// An empty max length on a TextArea falls back to "150". Otherwise the
						// typed value is used as is.
						if(et_maxlength.getText().toString().trim().length()==0 && (et_maxlength.getText().toString().trim().equals("0")|| ControlTag.equals("TextArea")))
							maxlength="150";
						else
							maxlength=et_maxlength.getText().toString().trim();
						
						
						if(cb_Should.isChecked())
						{
							should=et_should.getText().toString().trim();
							should.replace(",", "_");
						}
						
						if(cb_PhoneValidation.isChecked())
						{
							PhoneValidate="YES";
						}
						
						
						if(ControlTag.equals("numarictextbox"))
						{
							if(editflag==false)
							{
								autocalcEditTextNames.add(et_name.getText().toString().trim());
							}
							else
							{
								// Swaps the old name for the new one in the candidate list, or
								// adds it if it was taken out while editing.
								if(autocalcEditTextNames.contains(nameinAutocalcstr))
								{
									autocalcEditTextNames.remove(nameinAutocalcstr);
									autocalcEditTextNames.add(et_name.getText().toString().trim());
								}
								else
								{
									autocalcEditTextNames.add(et_name.getText().toString().trim());
								}
							}
							// A numeric box writes a different field layout from the other types:
							// validation type, length pair and phone flag sit at 21 to 23.
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+AutocalcStr.replace("*", "&")+"^"+barcode+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^ ^"+numallownull+"^"+et_num_Error_Message.getText().toString()+"^"+Et_num_max.getText().toString().trim()+"^"+Et_num_min.getText().toString()+"^"+et_value_Error_Message.getText().toString()+"^"+ValidationType+"^"+value+"^"+PhoneValidate+"^#";
						}
						else if(ControlTag.equalsIgnoreCase("txtbox"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+et_defvalue.getText().toString()+"^"+barcode+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^"+should+"^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^"+et_maxlength.getText().toString()+"^#";
						}
						else if(ControlTag.equalsIgnoreCase("textarea"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+"^"+barcode+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^"+maxlength+"^#";
						}
						else if(ControlTag.equalsIgnoreCase("phonenumber"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+et_defvalue.getText().toString()+"^"+barcode+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^"+should+"^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^10^#";
						}
						else if(ControlTag.equalsIgnoreCase("email"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+et_defvalue.getText().toString()+"^"+barcode+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^"+should+"^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^ ^#";
						}
						else if(ControlTag.equalsIgnoreCase("calender"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+"^" +""+itemsdata+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^ ^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^ ^#";
						}
						else if(ControlTag.equalsIgnoreCase("checkbox"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^ "+cb_text.getText().toString().trim()+"^"+itemsdata+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^ ^#";
						}
						else if(ControlTag.equals("checklist"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+" "+"^"+itemsdata+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^"+defultvalue+"^"+allownull+"^"+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^ ^#";
						}
						else if(ControlTag.equals("RadioButtonList"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+" "+"^"+itemsdata+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^"+defultvalue+"^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^ ^#";
						}
						else if(ControlTag.equalsIgnoreCase("ComboBox"))
						{
							String strs="";
							for (int i = 0; i < adv_main_count; i++) 
							{
								strs+="&"+spn_advcontrole[i].getSelectedItem().toString()+"_"+Mitemsdata(adv_mySpinner[i].getSelectedStrings())+"_"+IitemsData(vec_adv_VecItems.get(i));
							}
							// Each rule is "control_selected_items", joined by '&'. The leading
							// '&' is removed. With no rules strs stays "".
							if(strs.contains("&"))
								strs=strs.substring(strs.indexOf("&")+1);
							
							System.out.println("strs===================="+strs);
							
							// Re-registers this ComboBox as a target for other advanced spinners,
							// using its current "id-name,..." items.
							AdvSpinner.put(et_name.getText().toString(), itemsdata);
							
							
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+" "+"^"+itemsdata+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^"+defultvalue+"^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^"+strs+"^#";
							if(SpinnrNamesmap.containsKey(et_name.getText().toString().trim())==false)
							{
								// Each ComboBox maps to "NameID^Name", written only the first time
								// a name is seen, so later edits keep the first value.
								SpinnrNamesmap.put(et_name.getText().toString().trim(), et_name.getText().toString().trim()+"ID^"+et_name.getText().toString().trim());
							}
						}
						else if(ControlTag.equalsIgnoreCase("lbl"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+cb_text.getText().toString().trim()+"^"+itemsdata+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^ ^"+allownull+"^"+et_Error_Message.getText().toString()+"^"+maxlength+"^#";
						}
						else
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+"^"+itemsdata+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^ ^"+allownull+"^"+et_Error_Message.getText().toString()+"^"+maxlength+"^#";
						}
						if(swt_tab.isChecked()==false)
						{
							System.out.println("swt_tab is not checked....");
							
							
							
							System.out.println("hash_visi_Saved......."+hash_visi_Saved);
							System.out.println("hash_visi_Saved1......."+hash_visi_Saved1);
							// This is the inverse of the edit-mode parse: "name&a,b&value" entries
							// joined by '!', with the leading '!' and ',' stripped. LinkedHashMap
							// keeps the rules in insertion order.
							Set<String> saveset=hash_visi_Saved.keySet();
							String[] visi_savecon=saveset.toArray(new String[saveset.size()]);
							String visibledata="";
							for (int j = 0; j < visi_savecon.length; j++) 
							{
								List<String> listcont=hash_visi_Saved.get(visi_savecon[j]);
								String visiitems="";
								for (int k = 0; k < listcont.size(); k++) 
								{
									visiitems+=","+listcont.get(k).toString();
								}
								visiitems=visiitems.substring(visiitems.indexOf(",")+1);
								visibledata+="!"+visi_savecon[j]+"&"+visiitems+"&"+hash_visi_Saved1.get(visi_savecon[j]);
							}
							visibledata=visibledata.substring(visibledata.indexOf("!")+1);
							
							ControleString+="^"+visibledata;
						}
						else
						{
							ControleString+="^NA";
						}
							
							System.out.println("ControleString................"+ControleString);
							
							
							// Only the text after '$' is replaced, so the prefix of the Position
							// entry is kept. If there is no '$', indexOf gives -1 and the whole
							// entry is replaced.
							String data=VecControlesData.elementAt(Position).toString();
							data=data.substring(0,data.indexOf("$")+1)+ControleString;
							VecControlesData.setElementAt(data, Position);
							
							// A zero counter is bumped before the rebuild. Otherwise the tables
							// are rebuilt directly.
							if(Controlecount>0){
								DynamicTables();
							}else{
								Controlecount++;
								DynamicTables();
							}
						if (dialogbox1.isShowing())
							dialogbox1.dismiss();
						custcntlind = 0;
						dialogbox.dismiss();
					}
				}
			}	
		});
		
		ImageView btn_cancel = (ImageView)dialogbox.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				// A new control returns to ControleDialog for the same Position instead of keeping
				// a half-made entry.
				if(editflag==false)
				{
					dialogbox1.dismiss();
					ControleDialog(ctx, Position);
				}
				else
				{
					// Puts back what edit mode removed, so cancelling leaves both lists as they
					// were before the dialog opened.
					if(ControlTag.equals("numarictextbox") && autocalcEditTextNames.contains(et_name.getText().toString().trim())==false)
					{
						autocalcEditTextNames.add(et_name.getText().toString().trim());
					}
					if(ControlTag.equalsIgnoreCase("ComboBox"))
					{
						if(AdvSpinner.containsKey(et_name.getText().toString().trim())==false)
						{
							AdvSpinner.put(et_name.getText().toString().trim(),SEdititemsdata);
						}
					}
				}
				dialogbox.dismiss();
			}
		});
		
		
		// This overrides the setCancelable(true) above, so Back can't close the dialog. Only OK or
		// cancel close it, and they are what restore or update AdvSpinner and
		// autocalcEditTextNames.
		dialogbox.setCancelable(false);
		dialogbox.show();
		
	}

	/**
	 * Snapshots the grid text into VecItemsData as "id - name" before rows are rebuilt, since
	 * AddItems discards every EditText. Rows outside a ComboBox keep an empty id, giving " -
	 * name".
	 */
	public void GetItemsdata() {
		VecItemsData.removeAllElements();
		for (int i = 0; i < items_count; i++) {
			VecItemsData.add(et_Id[i].getText().toString().trim() + " - "
					+ et_Items[i].getText().toString().trim());
		}
	}

	/**
	 * Rebuilds all items_count rows from scratch. VecItemsData must hold no more than items_count
	 * entries, because setItems indexes the new arrays by its size.
	 */
	public void AddItems(String ControlTag) {
		tbl_items.removeAllViews();

		tr_Items = new TableRow[items_count];
		et_Items = new EditText[items_count];
		et_Id = new EditText[items_count];
		itemDelete = new ImageView[items_count];
		itemRadio = new ImageView[items_count];

		TableRow.LayoutParams trparams = new TableRow.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		trparams.gravity = Gravity.CENTER;
		trparams.weight = 3.0f;

		// edittext
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(
				0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lblparams.gravity = Gravity.CENTER;
		lblparams.weight = 2.0f;

		// imageview
		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		imgparams.gravity = Gravity.CENTER_VERTICAL;
		imgparams.weight = 0.5f;

		for (int i = 0; i < items_count; i++) {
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

			// Rejects a whole inserted chunk unless it is letters, digits or spaces. Keeping '-'
			// out matters because setItems splits stored items on '-'. An empty source (a
			// deletion) always passes.
			et_Items[i].setFilters(new InputFilter[] {
					new InputFilter() {

						@Override
						public CharSequence filter(CharSequence src,
								int start, int end, Spanned dst, int dstart,
								int dend) {
							if (!src.equals("")
									&& !src.toString().matches("[a-zA-Z0-9 ]+")) {
								return "";
							}
							return src;
						}
					}, new InputFilter.LengthFilter(100) });

			et_Id[i].setHint("value");
			et_Id[i].setHintTextColor(Color.GRAY);
			et_Id[i].setTextColor(Color.BLACK);

			et_Id[i].setLayoutParams(lblparams);

			// The value field also refuses spaces, so an id is one alphanumeric token of up to 100
			// characters.
			et_Id[i].setFilters(new InputFilter[] {
					new InputFilter() {
						@Override
						public CharSequence filter(CharSequence src,
								int start, int end, Spanned dst, int dstart,
								int dend) {
							if (!src.equals("")
									&& !src.toString().matches("[a-zA-Z0-9]+")) {
								return "";
							}
							return src;
						}
					}, new InputFilter.LengthFilter(100) });

			itemRadio[i].setImageResource(R.drawable.radio_button);
			itemRadio[i].setLayoutParams(imgparams);

			itemDelete[i].setImageResource(R.drawable.delete);
			itemDelete[i].setLayoutParams(imgparams);
			itemDelete[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Text is captured before removal so the remaining rows keep what was typed.
					// The count never drops below one, so deleting the last row leaves one blank
					// row.
					for (int j = 0; j < items_count; j++) {
						if (v == itemDelete[j]) {
							GetItemsdata();
							VecItemsData.removeElementAt(j);
							items_count--;
							if (items_count == 0)
								items_count++;
							AddItems(ControlTag);
						}
					}
				}
			});
			// Only ComboBox rows show the value field and only RadioButtonList rows show the radio
			// icon; every row has the name field and delete icon.
			if (ControlTag.equals("ComboBox"))
				tr_Items[i].addView(et_Id[i]);
			else if (ControlTag.equals("RadioButtonList"))
				tr_Items[i].addView(itemRadio[i]);
			tr_Items[i].addView(et_Items[i]);
			tr_Items[i].addView(itemDelete[i]);
			tbl_items.addView(tr_Items[i]);
		}
		if (VecItemsData.size() > 0) {
			setItems(ControlTag);
		}
	}

	/**
	 * Splits each stored entry on '-' into id and name. For example, "A1 - Red" fills id "A1" and
	 * name "Red"; ids are written only for ComboBox.
	 */
	public void setItems(String ControlTag) {

		System.out.println("VecItemsData==" + VecItemsData);
		for (int i = 0; i < VecItemsData.size(); i++) {
			String itemdta[] = VecItemsData.elementAt(i).toString()
					.split("\\-");
			if (ControlTag.equals("ComboBox"))
				et_Id[i].setText(itemdta[0].trim());

			et_Items[i].setText(itemdta[1].trim());
		}
	}

	/**
	 * Builds day/month/year then a 12-hour time. Day and month are zero-padded, but hour, minute
	 * and second are not: 14:07:09 on the 5th of March gives "05/03/<year> 2:7:9 PM". Hour 0 stays
	 * "0 AM" and hour 12 stays "12 PM".
	 */
	public String gettodaydate() {
		String currentDate;
		final Calendar c = Calendar.getInstance();
		String mYear = c.get(Calendar.YEAR) + "";
		String mnth = (c.get(Calendar.MONTH) + 1) + "";
		String day = c.get(Calendar.DATE) + "";
		if (mnth.length() == 1)
			mnth = "0" + mnth;
		if (day.length() == 1)
			day = "0" + day;

		String AMPM = "AM";

		Calendar timer = Calendar.getInstance();
		int hr = timer.getTime().getHours();
		int mm = timer.getTime().getMinutes();
		int ss = timer.getTime().getSeconds();
		if (hr >= 12) {
			AMPM = "PM";
			if (hr > 12)
				hr = hr - 12;
		}
		if (hr == 0)
			hr = 12;
		currentDate = day + "/" + mnth + "/" + mYear + " " + hr + ":" + mm
				+ ":" + ss + " " + AMPM;
		return currentDate;
	}

	/**
	 * Each entry is "label$control", with "NA" meaning unset. Every bad entry shows its own toast
	 * and the loop goes on. An empty form returns false with no message.
	 */
	public boolean Validate() {
		boolean retflag = true;
		if (VecControlesData.size() > 0) {
			for (int i = 0; i < VecControlesData.size(); i++) {
				String dataarr[] = VecControlesData.elementAt(i).split("\\$");
				if (dataarr[0].toString().trim().equalsIgnoreCase("NA")) {
					retflag = false;
					Toast.makeText(this, "Please Change Label Text",
							Toast.LENGTH_LONG).show();
				} else if (dataarr[1].toString().trim()
						.equalsIgnoreCase("NA")) {
					retflag = false;
					Toast.makeText(this, "Please Add Control",
							Toast.LENGTH_LONG).show();

				} else if (dataarr[0].toString().trim()
						.equalsIgnoreCase("Label")) {
					// et_label is indexed in step with VecControlesData, so both must have the
					// same order and length.
					et_label[i].setText("");
				}
			}
		} else {
			return false;
		}
		return retflag;
	}

	/**
	 * chkcount is shared by the dynamic checkboxes and the six fixed ones. The OK icon and the
	 * setting type radios are live only while at least one box is checked.
	 */
	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		for (int i = 0; i < cb_add.length; i++) {
			if (v == cb_add[i]) {
				if (isChecked)
					chkcount++;
				else
					chkcount--;

				if (chkcount > 0) {
					iv_Ok.setVisibility(View.VISIBLE);
					rb_already.setEnabled(true);
					rb_exception.setEnabled(true);
					if (rb_exception.isChecked())
						et_Message.setEnabled(true);
				} else {
					iv_Ok.setVisibility(View.GONE);
					et_Message.setText("");
					et_Message.setEnabled(false);
					rb_already.setEnabled(false);
					rb_exception.setEnabled(false);
				}

			}
		}
	}

	public void TableSettings(Context ctx) {
		LinearLayout.LayoutParams lipm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		final Dialog dialogbox = new Dialog(ctx);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.table_settings);

		ImageView iv_close = (ImageView) dialogbox
				.findViewById(R.id.iv_close);

		rg_setting = (RadioGroup) dialogbox.findViewById(R.id.rg_setting);
		rb_already = (RadioButton) dialogbox.findViewById(R.id.rb_already);
		rb_exception = (RadioButton) dialogbox.findViewById(R.id.rb_exception);

		iv_Ok = (ImageView) dialogbox.findViewById(R.id.iv_Ok);
		// OK stays hidden until a checkbox raises chkcount above zero.
		iv_Ok.setVisibility(View.GONE);

		rb_exception
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Choosing the exception type starts with an empty message. Leaving it
						// clears ExceptionMsg, which is how a later reopen knows to select
						// rb_already.
						if (isChecked && chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							et_Message.setText("");
							et_Message.setEnabled(true);
						} else {
							ExceptionMsg = "";
							et_Message.setText("");
							et_Message.setEnabled(false);
						}
					}
				});
		et_Message = (EditText) dialogbox.findViewById(R.id.et_Message);
		et_Message.setEnabled(false);

		LinearLayout ll_addcon = (LinearLayout) dialogbox
				.findViewById(R.id.ll_addcon);

		// cb_add is created only when there are control names, so later uses of it are guarded by
		// the same size check.
		if (VecControleNames.size() > 0) {
			cb_add = new CheckBox[VecControleNames.size()];

			for (int i = 0; i < VecControleNames.size(); i++) {

				cb_add[i] = new CheckBox(this);
				cb_add[i].setText(VecControleNames.elementAt(i).toString());
				cb_add[i].setOnCheckedChangeListener(this);
				ll_addcon.addView(cb_add[i]);
			}
		}

		cb_new_snp = (CheckBox) dialogbox.findViewById(R.id.cb_new_snp);
		cb_new_snp.setText(PROP.USER.UID + "_" + formName + "_Sno");
		cb_new_snp
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount++;
						else
							chkcount--;
						if (chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if (rb_exception.isChecked())
								et_Message.setEnabled(true);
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
		cb_new_emp_Id.setText(PROP.USER.UID + "_" + formName + "_id");
		cb_new_emp_Id
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount++;
						else
							chkcount--;
						if (chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if (rb_exception.isChecked())
								et_Message.setEnabled(true);
						} else {
							iv_Ok.setVisibility(View.GONE);
							et_Message.setText("");
							et_Message.setEnabled(false);
							rb_already.setEnabled(false);
							rb_exception.setEnabled(false);
						}

					}
				});
		cb_new_tran_Date = (CheckBox) dialogbox
				.findViewById(R.id.cb_new_tran_Date);
		cb_new_tran_Date.setText("TransactionDate");
		cb_new_tran_Date
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount++;
						else
							chkcount--;
						if (chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if (rb_exception.isChecked())
								et_Message.setEnabled(true);
						} else {
							iv_Ok.setVisibility(View.GONE);
							et_Message.setText("");
							et_Message.setEnabled(false);
							rb_already.setEnabled(false);
							rb_exception.setEnabled(false);
						}

					}
				});

		cb_new_tran_month = (CheckBox) dialogbox
				.findViewById(R.id.cb_new_tran_month);
		cb_new_tran_month.setText("TransactionMonth");
		cb_new_tran_month
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount++;
						else
							chkcount--;
						if (chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if (rb_exception.isChecked())
								et_Message.setEnabled(true);
						} else {
							iv_Ok.setVisibility(View.GONE);
							et_Message.setText("");
							et_Message.setEnabled(false);
							rb_already.setEnabled(false);
							rb_exception.setEnabled(false);
						}

					}
				});

		cb_new_tran_year = (CheckBox) dialogbox
				.findViewById(R.id.cb_new_tran_year);
		cb_new_tran_year.setText("TransactionYear");
		cb_new_tran_year
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount++;
						else
							chkcount--;
						if (chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if (rb_exception.isChecked())
								et_Message.setEnabled(true);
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
		cb_new_tran_Loc.setText(PROP.USER.UID + "_" + formName + "_EMPLOYEE_Location");
		cb_new_tran_Loc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked)
					chkcount++;
				else
					chkcount--;
				if (chkcount > 0) {
					iv_Ok.setVisibility(View.VISIBLE);
					rb_already.setEnabled(true);
					rb_exception.setEnabled(true);
					if (rb_exception.isChecked())
						et_Message.setEnabled(true);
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
				// A setting type must be chosen. The names list is rebuilt on every OK, with fixed
				// boxes in dialog order, then control names.
				if (rb_already.isChecked() || rb_exception.isChecked()) {
					tblSettingNames.removeAllElements();
					if (cb_new_snp.isChecked())
						tblSettingNames.add(cb_new_snp.getText().toString());

					if (cb_new_emp_Id.isChecked())
						tblSettingNames.add(cb_new_emp_Id.getText().toString());

					if (cb_new_tran_Date.isChecked())
						tblSettingNames.add(cb_new_tran_Date.getText()
								.toString());

					if (cb_new_tran_month.isChecked())
						tblSettingNames.add(cb_new_tran_month.getText()
								.toString());

					if (cb_new_tran_year.isChecked())
						tblSettingNames.add(cb_new_tran_year.getText()
								.toString());
					if (cb_new_tran_Loc.isChecked())
						tblSettingNames.add(cb_new_tran_Loc.getText()
								.toString());

					if (VecControleNames.size() > 0) {

						for (int i = 0; i < cb_add.length; i++) {
							if (cb_add[i].isChecked())
								tblSettingNames
										.add(cb_add[i].getText().toString());

						}
					}
					// A blank message falls back to "Record Already Exists"; ExceptionMsg keeps
					// the text untrimmed.
					if (rb_exception.isChecked()) {
						if (et_Message.getText().toString().trim().length() > 0)
							ExceptionMsg = et_Message.getText().toString();
						else
							ExceptionMsg = "Record Already Exists";
					}

					dialogbox.dismiss();

				} else {
					Toast.makeText(getApplicationContext(),
							"Please Select Type of Setting....",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Restore the previously saved settings into the dialog
		if (tblSettingNames.size() > 0) {
			// Runs after all listeners are installed, so each setChecked(true) on a fresh,
			// unchecked box fires its listener and rebuilds chkcount and the OK icon state.
			for (int i = 0; i < tblSettingNames.size(); i++) {
				if (tblSettingNames.elementAt(i).equals(
						cb_new_snp.getText().toString()))
					cb_new_snp.setChecked(true);
				else if (tblSettingNames.elementAt(i).equals(
						cb_new_emp_Id.getText().toString()))
					cb_new_emp_Id.setChecked(true);
				else if (tblSettingNames.elementAt(i).equals(
						"TransactionDate"))
					cb_new_tran_Date.setChecked(true);
				else if (tblSettingNames.elementAt(i).equals(
						"TransactionMonth"))
					cb_new_tran_month.setChecked(true);
				else if (tblSettingNames.elementAt(i).equals(
						"TransactionYear"))
					cb_new_tran_year.setChecked(true);
				else if (tblSettingNames.elementAt(i).equals(
						cb_new_tran_Loc.getText().toString()))
					cb_new_tran_Loc.setChecked(true);
				else {

					for (int x = 0; x < cb_add.length; x++) {
						if (cb_add[x].getText().toString()
								.equals(tblSettingNames.elementAt(i)))
							cb_add[x].setChecked(true);
					}
				}
			}
			// rb_exception must be checked before the text is set, because its listener clears
			// et_Message when it becomes checked.
			if (ExceptionMsg.toString().trim().length() > 0) {
				rb_exception.setChecked(true);
				et_Message.setText(ExceptionMsg);
			} else
				rb_already.setChecked(true);
		}

		iv_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
			}
		});
		// Back and outside touches cannot close the dialog; only the close icon or a valid OK
		// dismisses it.
		dialogbox.setCancelable(false);
		dialogbox.show();
	}
	 /**
     * FUNCTION TO DESIGN DIALOG FOR GENERAL REPORT HEADING
     * @param ctx context the dialog is created with
     */
    public void GenReportView(Context ctx) {
        // Slots 0 to VecControleNames.size()-1 hold the regular columns. Each name that is a
        // SpinnrNamesmap key gets an extra "ID" slot after them. For example, [Name, State] with
        // State as a spinner gives length 3: 0 Name, 1 State, 2 StateID.
        TableRow[] trow_reportview = new TableRow[VecControleNames.size() + SpinnrNamesmap.size()];
        TextView[] tv_reportview = new TextView[VecControleNames.size() + SpinnrNamesmap.size()];
        // This is a field, not a local, so the OK listener reads the array built by the latest
        // call.
        et_reportview = new EditText[VecControleNames.size() + SpinnrNamesmap.size()];
        final Dialog dialogbox = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogbox.setContentView(R.layout.newpage_reports);
        dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        et_GenReportname = (EditText) dialogbox.findViewById(R.id.et_GenReportname);
        // Without a saved heading, the form name is offered as the default.
        if (generalformname.trim().length() == 0) {
            generalformname = formName;
        }
        et_GenReportname.setText(generalformname);
        // Places the cursor after the prefilled heading.
        et_GenReportname.setSelection(et_GenReportname.getText()
                .length());
        ImageView iv_report_Ok = (ImageView) dialogbox
                .findViewById(R.id.iv_report_Ok);
        final TextView tv_Reportname = (TextView) dialogbox
                .findViewById(R.id.tv_Reportname);
        tv_Reportname.setText("General Report Setting");

        final TableLayout tbl_Reportview = (TableLayout) dialogbox
                .findViewById(R.id.tbl_Reportview);
        TableRow.LayoutParams trow = new TableRow.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 2f);
        trow.gravity = Gravity.CENTER;
        TableRow.LayoutParams lblparams = new TableRow.LayoutParams(
                0, LayoutParams.MATCH_PARENT, 1f);
        lblparams.gravity = Gravity.LEFT;
        TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(
                0, LayoutParams.MATCH_PARENT, 0.5f);
        lblparams1.gravity = Gravity.RIGHT;
        TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f);
        lbl_params.gravity = Gravity.CENTER_VERTICAL;
        lbl_params.gravity = Gravity.CENTER;
        TableRow.LayoutParams lbl_params1 = new TableRow.LayoutParams(
                0, LayoutParams.WRAP_CONTENT, 1.0f);
        lbl_params1.gravity = Gravity.CENTER;
        TableRow trow_reportviewhead = new TableRow(this);
        trow_reportviewhead.setLayoutParams(trow);
        // ================ Head Column Name =====================
        TextView tv_head1 = new TextView(this);
        tv_head1.setText("Column Name");
        tv_head1.setTypeface(null, Typeface.BOLD);
        tv_head1.setTextColor(Color.BLACK);
        tv_head1.setBackgroundResource(R.drawable.dynamic_table3);
        tv_head1.setGravity(Gravity.CENTER);
        tv_head1.setLayoutParams(lblparams);
        TextView tv_head2 = new TextView(this);
        // ================ Head Header Name =====================
        tv_head2.setText("Header Text");
        tv_head2.setTypeface(null, Typeface.BOLD);
        tv_head2.setTextColor(Color.BLACK);
        tv_head2.setBackgroundResource(R.drawable.dynamic_table3);
        tv_head2.setGravity(Gravity.CENTER);
        tv_head2.setLayoutParams(lblparams);
        trow_reportviewhead.addView(tv_head1);
        trow_reportviewhead.addView(tv_head2);
        tbl_Reportview.addView(trow_reportviewhead);
        // rows for spinner "ID" columns are stored after the regular columns
        int j = VecControleNames.size();

        for (int i = 0; i < VecControleNames.size(); i++) {
            // The "ID" row is added to the table before its column's own row. On screen, the order
            // for the example above is header, Name, StateID, State, while the array order stays
            // as set out above.
            if (SpinnrNamesmap.containsKey(VecControleNames.elementAt(i))) {
                trow_reportview[j] = new TableRow(this);
                trow_reportview[j].setLayoutParams(trow);
                tv_reportview[j] = new TextView(this);
                et_reportview[j] = new EditText(this);
                LinearLayout ll_label = new LinearLayout(this);
                ll_label.setLayoutParams(lblparams);
                tv_reportview[j].setText(VecControleNames.elementAt(i)
                        .toString() + "ID");
                tv_reportview[j].setBackgroundResource(R.drawable.dynamic_table);
                tv_reportview[j].setTextColor(Color.BLACK);
                tv_reportview[j].setLayoutParams(lbl_params);
                tv_reportview[j].setTextSize(18f);
                ll_label.addView(tv_reportview[j]);
                trow_reportview[j].addView(ll_label);


                LinearLayout ll = new LinearLayout(this);
                ll.setLayoutParams(lblparams);
                ll.setBackgroundResource(R.drawable.dynamic_table);
                et_reportview[j].setHint(VecControleNames.elementAt(i)
                        + "ID");
                // The two filters run in order. The first drops any inserted chunk containing a
                // character other than a letter, digit or space. LengthFilter then caps the field
                // at 100 characters.
                et_reportview[j].setFilters(new InputFilter[]{
                        new InputFilter() {
                            public CharSequence filter(
                                    CharSequence src,
                                    int start,
                                    int end,
                                    Spanned dst,
                                    int dstart,
                                    int dend) {
                                // A deletion passes an empty source, so it is returned as is and
                                // never blocked.
                                if (src.equals("")) { // for backspace
                                    return src;
                                }
                                if (src.toString().matches("[a-zA-Z0-9 ]+")) {
                                    return src;
                                }
                                // Returning "" rejects the whole inserted chunk. A paste with one
                                // disallowed character therefore inserts nothing.
                                return "";
                            }
                        },
                        new InputFilter.LengthFilter(100)}

                );
                et_reportview[j].setTextSize(18f);
                et_reportview[j].setLayoutParams(lbl_params1);
                ll.addView(et_reportview[j]);
                trow_reportview[j].addView(ll);
                tbl_Reportview.addView(trow_reportview[j]);
                j++;
            }

            trow_reportview[i] = new TableRow(this);
            trow_reportview[i].setLayoutParams(trow);
            tv_reportview[i] = new TextView(this);
            et_reportview[i] = new EditText(this);
            LinearLayout ll_label = new LinearLayout(this);
            ll_label.setLayoutParams(lblparams);
            tv_reportview[i].setText(VecControleNames.elementAt(i)
                    .toString());
            tv_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
            tv_reportview[i].setTextColor(Color.BLACK);
            tv_reportview[i].setLayoutParams(lbl_params);
            tv_reportview[i].setTextSize(18f);
            ll_label.addView(tv_reportview[i]);
            trow_reportview[i].addView(ll_label);
//=========================== EditText Column ===============================================
            LinearLayout ll = new LinearLayout(this);
            ll.setLayoutParams(lblparams);
            ll.setBackgroundResource(R.drawable.dynamic_table);
            // Location columns are matched by prefix, so a name that only begins with one of these
            // prefixes still gets the short label as its default header.
            if (VecControleNames.elementAt(i).startsWith("CustDistrict")) {
                et_reportview[i].setHint("District");
            } else if (VecControleNames.elementAt(i).startsWith("CustBlock")) {
                et_reportview[i].setHint("Block");
            } else if (VecControleNames.elementAt(i).startsWith("CustGP")) {
                et_reportview[i].setHint("Gram Panchayat");
            } else if (VecControleNames.elementAt(i).startsWith("CustVillage")) {
                et_reportview[i].setHint("Village");
            } else if (VecControleNames.elementAt(i).startsWith("CustHabitation")) {
                et_reportview[i].setHint("Habitation");
            } else if (VecControleNames.elementAt(i).startsWith("CustMuni")) {
                et_reportview[i].setHint("Municipalities");
            } else if (VecControleNames.elementAt(i).startsWith("CustWard")) {
                et_reportview[i].setHint("Ward");
            } else {
                et_reportview[i].setHint(VecControleNames.elementAt(i)
                        .toString());
            }
            // These are the same filters as on the "ID" fields, so both kinds of header accept the
            // same characters.
            et_reportview[i].setFilters(new InputFilter[]{
                    new InputFilter() {
                        public CharSequence filter(
                                CharSequence src,
                                int start,
                                int end,
                                Spanned dst,
                                int dstart,
                                int dend) {
                            if (src.equals("")) { // for backspace
                                return src;
                            }
                            if (src.toString().matches("[a-zA-Z0-9 ]+")) {
                                return src;
                            }
                            return "";
                        }
                    },
                    new InputFilter.LengthFilter(100)}

            );
            et_reportview[i].setTextSize(18f);
            et_reportview[i].setLayoutParams(lbl_params1);
            ll.addView(et_reportview[i]);
            trow_reportview[i].addView(ll);
            tbl_Reportview.addView(trow_reportview[i]);
        }
        if (Generalreportmap.size() > 0) {
            Set<String> generalset = Generalreportmap.keySet();
            String[] general = generalset.toArray(new String[generalset.size()]);
            // Saved entries are restored by position. The OK handler inserts one entry per slot in
            // index order, and the map keeps insertion order, so the k-th key belongs to slot k.
            // Two slots with the same label share one key, which shifts every later position.
            for (int k = 0; k < general.length; k++) {
                // A saved value comes back as the hint, not the text. If the field is left blank,
                // OK stores the hint again, so earlier headers carry over until they are
                // overwritten.
                et_reportview[k].setHint(Generalreportmap.get(general[k]));
            }

        }
        ImageView iv_report_close = (ImageView) dialogbox
                .findViewById(R.id.iv_report_close);
        iv_report_close.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                dialogbox.dismiss();
            }
        });
        iv_report_Ok.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                // Settings are saved only when the report heading is non-blank. Otherwise the map
                // and generalformname stay as they were and the dialog stays open.
                if (et_GenReportname.getText().toString().trim().length() != 0) {
                    // The map is cleared before it is refilled so its key order follows the
                    // current slot order. The restore step above depends on that order.
                    Generalreportmap.clear();
                    generalformname = et_GenReportname
                            .getText().toString().trim();
                    // Every slot is read here, so each SpinnrNamesmap key is expected to appear in
                    // VecControleNames; otherwise its "ID" slot is never created.
                    for (int y = 0; y < et_reportview.length; y++) {
                        // A blank field saves its hint, so each column always gets a header: the
                        // column name, the location label, or the value saved last time.
                        if (et_reportview[y].getText().toString()
                                .trim().length() == 0) {
                            Generalreportmap.put(tv_reportview[y].getText()
                                    .toString(), et_reportview[y].getHint()
                                    .toString());
                        } else {
                            Generalreportmap.put(tv_reportview[y].getText()
                                    .toString(), et_reportview[y].getText()
                                    .toString().trim());
                        }

                    }
                    dialogbox.dismiss();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Please Enter Report Heading..", Toast.LENGTH_SHORT)
                            .show();

                }

            }

        });
        // Back does not close the dialog, so it is dismissed only by the close button, which
        // discards the edits, or by a valid OK.
        dialogbox.setCancelable(false);
        dialogbox.show();
    }

	/*
	 * Builds the GIS report settings dialog: it lays out the report-column rows on two tabs, wires
	 * the tab buttons and the close and OK actions, and saves the entered report names and
	 * visibility choices.
	 */
	public void GISReportView(final Context ctx) {

		// This is reset on every opening, so tab 2 stays locked unless this build finds a
		// choice-type control.
		gistab2flag=false;
		// Each per-row array has room for one slot per control plus one per spinner key. Slots 0
		// to n-1 hold the controls in VecControleNames order, and the extra "ID" rows fill slots
		// from n upward. With 3 controls of which 1 is a spinner, the arrays have 4 slots and its
		// ID row sits in slot 3. In the table, though, the ID row is added above its own control.
		TableRow[] trow_reportview = new TableRow[VecControleNames.size() + SpinnrNamesmap.size()];
		final TextView[] tv_reportview = new TextView[VecControleNames.size() + SpinnrNamesmap.size()];
		TableRow[] trow_tab2_reportview = new TableRow[VecControleNames.size() + SpinnrNamesmap.size()];
		tv_tab2_reportview = new TextView[VecControleNames.size() + SpinnrNamesmap.size()];
		et_reportview = new EditText[VecControleNames.size() + SpinnrNamesmap.size()];
		et_tab2_reportview = new EditText[VecControleNames.size() + SpinnrNamesmap.size()];
		cb_reportview = new CheckBox[VecControleNames.size() + SpinnrNamesmap.size()];

		
		final Dialog dialogbox = new Dialog(ctx,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// Feature 1 is Window.FEATURE_NO_TITLE. Window features must be requested before
		// setContentView, or the dialog throws.
		dialogbox.requestWindowFeature(1);
		dialogbox.setContentView(R.layout.newpage_gisreports);
		dialogbox.getWindow().setFlags(
				LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		
		Button bt_report_tab1 = (Button) dialogbox.findViewById(R.id.bt_report_tab1);
		Button bt_report_tab2 = (Button) dialogbox.findViewById(R.id.bt_report_tab2);
		final TextView tv_report_tab1 = (TextView) dialogbox.findViewById(R.id.tv_report_tab1);
		final TextView tv_report_tab2 = (TextView) dialogbox.findViewById(R.id.tv_report_tab2);
		final LinearLayout ll_report_Tab1 = (LinearLayout) dialogbox.findViewById(R.id.ll_report_Tab1);
		final LinearLayout ll_report_Tab2 = (LinearLayout) dialogbox.findViewById(R.id.ll_report_Tab2);


		et_GISReportname = (EditText) dialogbox.findViewById(R.id.et_GenReportname);

		System.out.println("GISformname...."+GISformname);
		// A blank saved name falls back to the form name. The chosen name is kept in the field
		// across openings.
		if(GISformname.trim().length()==0)
			GISformname=formName;
		
		et_GISReportname.setText(GISformname);

		// This puts the cursor after the prefilled name.
		et_GISReportname.setSelection(et_GISReportname.getText().length());

		 final ImageView iv_report_Ok = (ImageView) dialogbox.findViewById(R.id.iv_report_Ok);
		
		TextView tv_Reportname = (TextView) dialogbox.findViewById(R.id.tv_Reportname);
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
				// Without any choice-type control the tab-2 table holds only its header, so the
				// switch is refused with a short toast.
				if(gistab2flag)
				{
				tv_report_tab1.setVisibility(View.GONE);
				tv_report_tab2.setVisibility(View.VISIBLE);
				ll_report_Tab1.setVisibility(View.GONE);
				ll_report_Tab2.setVisibility(View.VISIBLE);
				}
				else
					Toast.makeText(getApplicationContext(), "Layers Not Available..", Toast.LENGTH_SHORT).show();
			}
		});

		TableLayout tbl_Reportview = (TableLayout) dialogbox.findViewById(R.id.tbl_Reportview);
		TableRow.LayoutParams trow = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2f);
		trow.gravity = Gravity.CENTER;

		TableRow.LayoutParams trow2 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2.5f);
		trow.gravity = Gravity.CENTER;


		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(
				0, LayoutParams.MATCH_PARENT, 1f);
		lblparams.gravity = Gravity.LEFT;

		// Zero width with weights 1, 1 and 0.5 splits a row 40%, 40% and 20%, so the visibility
		// column is half as wide as each text column.
		TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(
				0, LayoutParams.MATCH_PARENT, .5f);
		lblparams1.gravity = Gravity.RIGHT;

		TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f);
		lbl_params.gravity = Gravity.CENTER_VERTICAL;
		lbl_params.gravity = Gravity.CENTER;

		TableRow.LayoutParams lbl_params1 = new TableRow.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, 1f);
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

		TextView tv_head3 = new TextView(this);

		trow_reportviewhead.addView(tv_head1);
		trow_reportviewhead.addView(tv_head2);
		tbl_Reportview.addView(trow_reportviewhead);

		int i, j;
		j = VecControleNames.size();

		for (i = 0; i < VecControleNames.size(); i++) {

			// spinner fields get an extra "ID" row stored after the regular rows
			if (SpinnrNamesmap.containsKey(VecControleNames.elementAt(i))) {

				trow_reportview[j] = new TableRow(this);
				trow_reportview[j].setLayoutParams(trow);
				tv_reportview[j] = new TextView(this);
				et_reportview[j] = new EditText(this);
				LinearLayout ll_label = new LinearLayout(this);
				ll_label.setLayoutParams(lblparams);
				tv_reportview[j].setText(VecControleNames
						.elementAt(i).toString() + "ID");
				tv_reportview[j].setBackgroundResource(R.drawable.dynamic_table);
				tv_reportview[j].setTextColor(Color.BLACK);
				tv_reportview[j].setLayoutParams(lbl_params);
				tv_reportview[j].setTextSize(18);
				ll_label.addView(tv_reportview[j]);
				trow_reportview[j].addView(ll_label);

				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams);
				ll.setBackgroundResource(R.drawable.dynamic_table);

				et_reportview[j].setHint(VecControleNames
						.elementAt(i).toString() + "ID");
				
				et_reportview[j].setFilters(new InputFilter[] {
	                    new InputFilter() {
	                        @Override
	                        public CharSequence filter(CharSequence src,
	                                                   int start,
	                                                   int end,
	                                                   Spanned dest,
	                                                   int dstart,
	                                                   int dend) {
	                            // An empty source means text is being deleted, so it passes
	                            // unchanged.
	                            if(src.equals("")){ // for backspace
	                                return src;
	                            }
	                            // An insertion is kept only if every character is a letter, digit
	                            // or space; otherwise the whole chunk is dropped. Pasting "ab-c"
	                            // inserts nothing. The length filter that follows caps the field
	                            // at 100 characters.
	                            if(src.toString().matches("[a-zA-Z0-9 ]+")){
	                                return src;
	                            }
	                            return "";
	                        }
	                    },
	                    new InputFilter.LengthFilter(100)
	            });

				et_reportview[j].setTextSize(18);

				et_reportview[j].setLayoutParams(lbl_params1);
				ll.addView(et_reportview[j]);
				trow_reportview[j].addView(ll);
				tbl_Reportview.addView(trow_reportview[j]);
				j++;
			}

			trow_reportview[i] = new TableRow(this);
			trow_reportview[i].setLayoutParams(trow);
			tv_reportview[i] = new TextView(this);
			et_reportview[i] = new EditText(this);
			LinearLayout ll_label = new LinearLayout(this);
			ll_label.setLayoutParams(lblparams);
			
			tv_reportview[i].setText(VecControleNames
					.elementAt(i).toString());
			
			tv_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			tv_reportview[i].setTextColor(Color.BLACK);
			tv_reportview[i].setLayoutParams(lbl_params);
			tv_reportview[i].setTextSize(18);
			ll_label.addView(tv_reportview[i]);
			trow_reportview[i].addView(ll_label);

			LinearLayout ll = new LinearLayout(this);
			ll.setLayoutParams(lblparams);
			ll.setBackgroundResource(R.drawable.dynamic_table);
			// Hints are matched by prefix and the first matching branch wins, so "CustDistrict2"
			// also shows "District". Any other control shows its own name as hint.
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
				et_reportview[i].setHint(VecControleNames
						.elementAt(i).toString());
			}

			et_reportview[i].setFilters(new InputFilter[] {
                    new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence src,
                                                   int start,
                                                   int end,
                                                   Spanned dest,
                                                   int dstart,
                                                   int dend) {
                            if(src.equals("")){ // for backspace
                                return src;
                            }
                            if(src.toString().matches("[a-zA-Z0-9 ]+")){
                                return src;
                            }
                            return "";
                        }
                    },
                    new InputFilter.LengthFilter(100)
            });

			et_reportview[i].setTextSize(18);

			et_reportview[i].setLayoutParams(lbl_params1);
			
			ll.addView(et_reportview[i]);
			trow_reportview[i].addView(ll);
			tbl_Reportview.addView(trow_reportview[i]);

		}
		
		
if(GISreportmap.size()>0)
		{
			Set<String> generalset=GISreportmap.keySet();
			
			String[] general=generalset.toArray(new String[generalset.size()]);
			
			// Saved headers are restored by position: the k-th key of GISreportmap becomes the
			// hint of slot k. This holds only because the OK handler refills the map in slot order
			// and LinkedHashMap keeps insertion order.
			for(int k=0;k<general.length;k++)
			{
			et_reportview[k].setHint(GISreportmap.get(general[k]));
			}
		}
		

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

		
		
	int s=VecControleNames.size();	
		for (i = 0; i < VecControleNames.size(); i++) {
			
			boolean chkflag=false;
			
			if (SpinnrNamesmap.containsKey(VecControleNames.elementAt(i))) {

				trow_tab2_reportview[s] = new TableRow(this);
				trow_tab2_reportview[s].setLayoutParams(trow2);
				tv_tab2_reportview[s] = new TextView(this);
				et_tab2_reportview[s] = new EditText(this);
				cb_reportview[s] = new CheckBox(this);
				

				for(int j1=0;j1<VecControlesData.size();j1++)
				{
				
					// Each VecControlesData entry is read as the segment after the first '$',
					// split on '^'. Part 0 is the control name and part 3 its type. An entry
					// without '$', or with fewer than four parts, throws
					// ArrayIndexOutOfBoundsException here.
					String contstr=VecControlesData.elementAt(j1).toString().split("\\$")[1];
					if(contstr.split("\\^")[0].toString().equals(VecControleNames.elementAt(i).toString()))
					{
						
						// Only RadioButtonList, ComboBox and checklist controls get a tab-2 row.
						// Finding any of them sets gistab2flag, which unlocks the second tab.
						if((contstr.split("\\^")[3].equals("RadioButtonList") || contstr.split("\\^")[3].equals("ComboBox")
								|| contstr.split("\\^")[3].equals("checklist")))
						{
							chkflag=true;
						}
					}
				}
				
				if(chkflag)
				{
					gistab2flag=true;
				LinearLayout ll_label = new LinearLayout(this);
				ll_label.setLayoutParams(lblparams);
				tv_tab2_reportview[s].setText(VecControleNames
						.elementAt(i).toString()+"ID");
				
				
				tv_tab2_reportview[s].setBackgroundResource(R.drawable.dynamic_table);
				tv_tab2_reportview[s].setTextColor(Color.BLACK);
				tv_tab2_reportview[s].setLayoutParams(lbl_params);
				tv_tab2_reportview[s].setTextSize(18);
				
				ll_label.addView(tv_tab2_reportview[s]);
				trow_tab2_reportview[s].addView(ll_label);
				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams);
				ll.setBackgroundResource(R.drawable.dynamic_table);

				et_tab2_reportview[s].setHint(VecControleNames
						.elementAt(i).toString()+"ID");
				et_tab2_reportview[s].setFilters(new InputFilter[] {
	                    new InputFilter() {
	                        @Override
	                        public CharSequence filter(CharSequence src,
	                                                   int start,
	                                                   int end,
	                                                   Spanned dest,
	                                                   int dstart,
	                                                   int dend) {
	                            if(src.equals("")){ // for backspace
	                                return src;
	                            }
	                            if(src.toString().matches("[a-zA-Z0-9 ]+")){
	                                return src;
	                            }
	                            return "";
	                        }
	                    },
	                    new InputFilter.LengthFilter(100)
	            });
				et_tab2_reportview[s].setTextSize(18);

				et_tab2_reportview[s].setLayoutParams(lbl_params1);

				cb_reportview[s].setBackgroundResource(R.drawable.dynamic_table);
				cb_reportview[s].setLayoutParams(lblparams1);
				// New rows start ticked; the restore loop below unticks those saved as "NA".
				cb_reportview[s].setChecked(true);
				

				
				ll.addView(et_tab2_reportview[s]);
				trow_tab2_reportview[s].addView(ll);
				trow_tab2_reportview[s].addView(cb_reportview[s]);
				

				tbl_Reportview2.addView(trow_tab2_reportview[s]);
				}
				s++;
			}
				trow_tab2_reportview[i] = new TableRow(this);
				trow_tab2_reportview[i].setLayoutParams(trow2);
				tv_tab2_reportview[i] = new TextView(this);
				et_tab2_reportview[i] = new EditText(this);
				cb_reportview[i] = new CheckBox(this);
				

				chkflag=false;
				
				for(int j1=0;j1<VecControlesData.size();j1++)
				{
				
					String contstr=VecControlesData.elementAt(j1).toString().split("\\$")[1];
					if(contstr.split("\\^")[0].toString().equals(VecControleNames.elementAt(i).toString()))
					{
						
						
						if((contstr.split("\\^")[3].equals("RadioButtonList") || contstr.split("\\^")[3].equals("ComboBox")
								|| contstr.split("\\^")[3].equals("checklist")))
						{
							chkflag=true;
						}
					}
				}
				
				if(chkflag)
				{
					gistab2flag=true;
				LinearLayout ll_label = new LinearLayout(this);
				ll_label.setLayoutParams(lblparams);
				tv_tab2_reportview[i].setText(VecControleNames
						.elementAt(i).toString());
				
				
				tv_tab2_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
				tv_tab2_reportview[i].setTextColor(Color.BLACK);
				tv_tab2_reportview[i].setLayoutParams(lbl_params);
				tv_tab2_reportview[i].setTextSize(18);
				
				ll_label.addView(tv_tab2_reportview[i]);
				trow_tab2_reportview[i].addView(ll_label);
				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams);
				ll.setBackgroundResource(R.drawable.dynamic_table);
				
				// Same prefix-to-hint mapping as tab 1, so both tabs show the same default header
				// for a control.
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
					et_tab2_reportview[i].setHint(VecControleNames
							.elementAt(i).toString());
				}
				et_tab2_reportview[i].setFilters(new InputFilter[] {
	                    new InputFilter() {
	                        @Override
	                        public CharSequence filter(CharSequence src,
	                                                   int start,
	                                                   int end,
	                                                   Spanned dest,
	                                                   int dstart,
	                                                   int dend) {
	                            if(src.equals("")){ // for backspace
	                                return src;
	                            }
	                            if(src.toString().matches("[a-zA-Z0-9 ]+")){
	                                return src;
	                            }
	                            return "";
	                        }
	                    },
	                    new InputFilter.LengthFilter(100)
	            });
				et_tab2_reportview[i].setTextSize(18);

				et_tab2_reportview[i].setLayoutParams(lbl_params1);

				cb_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
				cb_reportview[i].setLayoutParams(lblparams1);
				cb_reportview[i].setChecked(true);
				

				
				ll.addView(et_tab2_reportview[i]);
				trow_tab2_reportview[i].addView(ll);
				trow_tab2_reportview[i].addView(cb_reportview[i]);
				

				tbl_Reportview2.addView(trow_tab2_reportview[i]);
			
				
				}
			
		}
	
		System.out.println("GISreportmap1....."+GISreportmap1);
		
		if(GISreportmap1.size()>0)
		{
			Set<String> generalset=GISreportmap1.keySet();
			
			String[] general=generalset.toArray(new String[generalset.size()]);
			
			for(int y=0;y<tv_tab2_reportview.length;y++)
			{
			
			
			for(int k=0;k<general.length;k++)
			{
				if(tv_tab2_reportview[y].getText().toString().equals(general[k]))
				{
				// "NA" is the marker the OK handler stores for an unticked column. Such a row gets
				// its own label as hint and an unticked box. Rows are matched to saved entries by
				// label text, not by position.
				if(GISreportmap1.get(general[k]).equals("NA"))
				{	
				
				
			et_tab2_reportview[y].setHint(general[k]);
			cb_reportview[y].setChecked(false);
				}	
			else
			{
				et_tab2_reportview[y].setHint(GISreportmap1.get(general[k]));
				cb_reportview[y].setChecked(true);
			}	
				
			}
			
			}
			
			}
			
		}
		
		

		ImageView iv_report_close = (ImageView) dialogbox.findViewById(R.id.iv_report_close);

		iv_report_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing drops all edits; both maps keep their last saved values.
				dialogbox.dismiss();
			}
		});
		
		iv_report_Ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// A blank report name shows a toast and leaves the dialog open with both maps
				// untouched. Otherwise both maps are rebuilt from scratch.
				if (et_GISReportname.getText().toString().trim().length() != 0) {
					 
					// Clearing before refilling makes the key order follow slot order again, which
					// the restore loop above relies on.
					GISreportmap.clear();
					
					GISformname = et_GISReportname.getText().toString().trim();
				
					for (int y = 0; y < tv_reportview.length; y++) {

						// A blank field saves its hint, which is the control name, a place-name
						// label or the previously saved header. Clearing a field therefore never
						// stores an empty header.
						if ((et_reportview[y].getText().toString().trim().length() == 0)) {
							
							GISreportmap.put(tv_reportview[y].getText().toString(), et_reportview[y].getHint().toString());
						} else {
							GISreportmap.put(tv_reportview[y].getText().toString(), et_reportview[y].getText().toString().trim());
								}

					}
					
					
					GISreportmap1.clear();


	// Rows are walked by slot. Only the slots the build loop filled as choice-type rows (those
	// given a column name) are saved. An unticked box stores "NA" in place of any header text.
	for (int i = 0; i < tv_tab2_reportview.length; i++) {

		{
						if(tv_tab2_reportview[i]!=null && tv_tab2_reportview[i].getText().length()>0){
			if (cb_reportview[i].isChecked()) {
				if ((et_tab2_reportview[i].getText().toString().trim().length() == 0)) {
					GISreportmap1.put(tv_tab2_reportview[i].getText().toString(), et_tab2_reportview[i].getHint().toString());
				} else {
					GISreportmap1.put(tv_tab2_reportview[i].getText().toString(), et_tab2_reportview[i].getText().toString().trim());
					}




			} else
				GISreportmap1.put(tv_tab2_reportview[i].getText().toString(), "NA");
		}

						}
	}
	
	dialogbox.dismiss();

					
					
				} else {
					Toast.makeText(getApplicationContext(), "Please Enter Report Heading..",
							Toast.LENGTH_SHORT).show();
				}
				
			}
		});

		// The back key cannot dismiss the dialog. It closes only through the close icon or an OK
		// with a non-blank report name.
		dialogbox.setCancelable(false);
		dialogbox.show();
	}
	/**
	 * Builds and shows the full-screen drill-down report settings dialog. It has two tabs: header
	 * text per column, and a consolidation tab with header, aggregate and visibility per column.
	 * The fields DrillDownreportmap, DrillDownreportmap1 and Drilldownformname are read to prefill
	 * the dialog and are rewritten only when OK is pressed with a non-empty report name.
	 */
	public void DrillDownReportView(Context ctx)
	{  
		
		
		// Every per-row array has one slot per control plus one per spinner name. Slots 0..n-1
		// hold the controls in VecControleNames order, and slots from n on hold the extra "ID"
		// rows in the order their spinners are met. Example: names [A, S, B] with S a spinner
		// gives 0=A, 1=S, 2=B, 3=S+"ID".
		TableRow[] trow_reportview=new TableRow[VecControleNames.size()+SpinnrNamesmap.size()];
		final TextView[] tv_reportview=new TextView[VecControleNames.size()+SpinnrNamesmap.size()];
		TableRow[] trow_tab2_reportview=new TableRow[VecControleNames.size()+SpinnrNamesmap.size()];
		final TextView[] tv_tab2_reportview=new TextView[VecControleNames.size()+SpinnrNamesmap.size()];	
		
		et_reportview=new EditText[VecControleNames.size()+SpinnrNamesmap.size()];
		final EditText[] et_tab2_reportview=new EditText[VecControleNames.size()+SpinnrNamesmap.size()];	
		cb_reportview=new CheckBox[VecControleNames.size()+SpinnrNamesmap.size()];
		spn_type=new Spinner[VecControleNames.size()+SpinnrNamesmap.size()];
		ArrayAdapter<String>[] adp_type=new ArrayAdapter[VecControleNames.size()+SpinnrNamesmap.size()];
		
		
		
		final Dialog dialogbox = new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.newpage_gisreports);
		dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Button bt_report_tab1=(Button)dialogbox.findViewById(R.id.bt_report_tab1);
		Button bt_report_tab2=(Button)dialogbox.findViewById(R.id.bt_report_tab2);
		bt_report_tab2.setText("Consolidation");
		final TextView tv_report_tab1=(TextView)dialogbox.findViewById(R.id.tv_report_tab1);
		final TextView tv_report_tab2=(TextView)dialogbox.findViewById(R.id.tv_report_tab2);
		final LinearLayout ll_report_Tab1=(LinearLayout)dialogbox.findViewById(R.id.ll_report_Tab1);
		final LinearLayout ll_report_Tab2=(LinearLayout)dialogbox.findViewById(R.id.ll_report_Tab2);
		et_GISReportname=(EditText)dialogbox.findViewById(R.id.et_GenReportname);
		// A blank saved report name falls back to the form name, so the heading field never opens
		// empty when formName is set.
		if(Drilldownformname.trim().length()==0)
		{
			Drilldownformname=formName;
		}
		et_GISReportname.setText(Drilldownformname);
		// Puts the cursor after the prefilled name rather than at its start.
		et_GISReportname.setSelection(et_GISReportname.getText().length());
		ImageView iv_report_Ok=(ImageView)dialogbox.findViewById(R.id.iv_report_Ok);
		TextView tv_Reportname=(TextView)dialogbox.findViewById(R.id.tv_Reportname);
		tv_Reportname.setText("DrillDown Report Setting");
		bt_report_tab1.setOnClickListener
		(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				tv_report_tab1.setVisibility(View.VISIBLE);
				tv_report_tab2.setVisibility(View.GONE);
				
				ll_report_Tab1.setVisibility(View.VISIBLE);
				ll_report_Tab2.setVisibility(View.GONE);
			}
		});
		
		bt_report_tab2.setOnClickListener
		(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				tv_report_tab1.setVisibility(View.GONE);
				tv_report_tab2.setVisibility(View.VISIBLE);
				
				ll_report_Tab1.setVisibility(View.GONE);
				ll_report_Tab2.setVisibility(View.VISIBLE);
			}
		});
		TableLayout tbl_Reportview=(TableLayout)dialogbox.findViewById(R.id.tbl_Reportview);
		TableRow.LayoutParams trow=new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT,2.0f);
		trow.gravity=Gravity.CENTER;
		TableRow.LayoutParams trow2=new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT,3.5f);
		trow.gravity=Gravity.CENTER;
		TableRow.LayoutParams lblparams=new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT,1);
		lblparams.gravity=Gravity.LEFT;
		TableRow.LayoutParams lblparams1=new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT,0.5f);
		lblparams1.gravity=Gravity.RIGHT;
		TableRow.LayoutParams lbl_params=new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT,1);
		lbl_params.gravity=Gravity.CENTER_VERTICAL;
		lbl_params.gravity=Gravity.CENTER;
		       
		TableRow.LayoutParams lbl_params1=new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1);
		lbl_params1.gravity=Gravity.CENTER;
		TableRow trow_reportviewhead=new TableRow(this);
		trow_reportviewhead.setLayoutParams(trow);
		TextView tv_head1=new TextView(this);
		tv_head1.setText("Column Name");
		tv_head1.setTypeface(null, Typeface.BOLD);
		tv_head1.setTextColor(Color.BLACK);
		tv_head1.setBackgroundResource(R.drawable.dynamic_table3);
		tv_head1.setGravity(Gravity.CENTER);
		tv_head1.setLayoutParams(lblparams);
		TextView tv_head2=new TextView(this);
		tv_head2.setText("Header Text");
		tv_head2.setTypeface(null, Typeface.BOLD);
		tv_head2.setTextColor(Color.BLACK);
		tv_head2.setBackgroundResource(R.drawable.dynamic_table3);
		tv_head2.setGravity(Gravity.CENTER);
		tv_head2.setLayoutParams(lblparams);
		
		trow_reportviewhead.addView(tv_head1);
		trow_reportviewhead.addView(tv_head2);
		tbl_Reportview.addView(trow_reportviewhead);
		// Spinner controls get an extra "ID" row, stored after the regular control rows
		int spinRow=VecControleNames.size();
		for(int i=0;i<VecControleNames.size();i++)
		{
			
			
			if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(i)))
			{
				// The ID row is added to the table before its control's row but stored past the
				// end of the regular slots. Screen order for [A, S, B] is A, SID, S, B, while
				// array order is A, S, B, SID.
				trow_reportview[spinRow]=new TableRow(this);
				trow_reportview[spinRow].setLayoutParams(trow);
				tv_reportview[spinRow]=new TextView(this);
				et_reportview[spinRow]=new EditText(this);
				
				
				LinearLayout ll_label = new LinearLayout(this);
				ll_label.setLayoutParams(lblparams);
				tv_reportview[spinRow].setText(VecControleNames.elementAt(i).toString()+"ID");
				tv_reportview[spinRow].setBackgroundResource(R.drawable.dynamic_table);
				tv_reportview[spinRow].setTextColor(Color.BLACK);
				tv_reportview[spinRow].setLayoutParams(lbl_params);
				tv_reportview[spinRow].setTextSize(18);
				ll_label.addView(tv_reportview[spinRow]);
				
				trow_reportview[spinRow].addView(ll_label);
				
				
				
				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams);
				ll.setBackgroundResource(R.drawable.dynamic_table);
				et_reportview[spinRow].setHint(VecControleNames.elementAt(i).toString()+"ID");
					
				et_reportview[spinRow].setFilters(new InputFilter[]{new InputFilter() {

		            @Override
		            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
		                // Only letters, digits and spaces get through. An empty source is let
		                // through so deletions still work. A rejected chunk is dropped whole, so
		                // pasting "a-b" inserts nothing. Keeping '^' out also keeps the
		                // "header^position" values saved below splittable into exactly two parts.
		                if (src.equals("") || (src.toString().matches("[a-zA-Z0-9 ]+"))) {
		                    return src;
		                }
		                return "";
		            }
		        }, new InputFilter.LengthFilter(100) });
				
				et_reportview[spinRow].setTextSize(18);
				
				et_reportview[spinRow].setLayoutParams(lbl_params1);
				ll.addView(et_reportview[spinRow]);		
				trow_reportview[spinRow].addView(ll);
				tbl_Reportview.addView(trow_reportview[spinRow]);
				spinRow=spinRow+1;
			}
			trow_reportview[i]=new TableRow(this);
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
			// Hints are chosen by name prefix, so any control whose name starts with one of these
			// prefixes gets the fixed label.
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
			
			et_reportview[i].setFilters(new InputFilter[]{new InputFilter() {

		            @Override
		            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
		                if (src.equals("") || (src.toString().matches("[a-zA-Z0-9 ]+"))) {
		                    return src;
		                }
		                return "";
		            }
		        }, new InputFilter.LengthFilter(100) });
			
			
			et_reportview[i].setTextSize(18);
			et_reportview[i].setLayoutParams(lbl_params1);
			ll.addView(et_reportview[i]);		
			
			trow_reportview[i].addView(ll);
			tbl_Reportview.addView(trow_reportview[i]);
		}
		
		// Restores saved headers by position. The k-th key is matched to slot k, which holds
		// because OK stores keys in slot order into an insertion-ordered map. The saved text goes
		// into the hint, not the text, and OK falls back to the hint when the field is left empty,
		// so an untouched row keeps its old header.
		if(DrillDownreportmap.size()>0)
		{
			Set<String> generalset=DrillDownreportmap.keySet();
			String[] general = generalset.toArray(new String[generalset.size()]);  
			for(int k=0;k<general.length;k++)
			{
				
				et_reportview[k].setHint(DrillDownreportmap.get(general[k]));
			}
		}
	    
		
		TableLayout tbl_Reportview2=(TableLayout)dialogbox.findViewById(R.id.tbl_Reportview2);
		TableRow trow_tab2head=new TableRow(this);
		trow_reportviewhead.setLayoutParams(trow2);
		TextView tv_tab2_head1=new TextView(this);
		tv_tab2_head1.setText("Column Name");
		tv_tab2_head1.setTypeface(null, Typeface.BOLD);
		tv_tab2_head1.setTextColor(Color.BLACK);
		tv_tab2_head1.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head1.setGravity(Gravity.CENTER);
		tv_tab2_head1.setLayoutParams(lblparams);
		TextView tv_tab2_head2=new TextView(this);
		tv_tab2_head2.setText("Header Text");
		tv_tab2_head2.setTypeface(null, Typeface.BOLD);
		tv_tab2_head2.setTextColor(Color.BLACK);
		tv_tab2_head2.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head2.setGravity(Gravity.CENTER);
		tv_tab2_head2.setLayoutParams(lblparams);
		
		TextView tv_tab2_head3=new TextView(this);
		tv_tab2_head3.setText("Formula");
		tv_tab2_head3.setTypeface(null, Typeface.BOLD);
		tv_tab2_head3.setTextColor(Color.BLACK);
		tv_tab2_head3.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head3.setGravity(Gravity.CENTER);
		tv_tab2_head3.setLayoutParams(lblparams);
		
		TextView tv_tab2_head4=new TextView(this);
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
		
	
		// Starts at the same offset as spinRow, so both tabs share one slot layout and
		// cb_reportview/spn_type line up with et_reportview by index.
		int tab2Row=VecControleNames.size();
		
		for(int i=0;i<VecControleNames.size();i++)
		{
			String[] spnDat=new String[3];
			spnDat[0]="Count";
			spnDat[1]="Sum";
			spnDat[2]="Average";
			
			
			if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(i)))
			{
				trow_tab2_reportview[tab2Row]=new TableRow(this);
				trow_tab2_reportview[tab2Row].setLayoutParams(trow2);
				tv_tab2_reportview[tab2Row]=new TextView(this);
				et_tab2_reportview[tab2Row]=new EditText(this);
				cb_reportview[tab2Row]=new CheckBox(this);
				spn_type[tab2Row]=new Spinner(this);
				for( int j=0;j<VecControlesData.size();j++)
				{
					// Each VecControlesData entry is read as "...$name^?^?^type...": part 1 after
					// '$', then field 0 is the control name and field 3 is the type. Every control
					// name needs a matching entry, since the adapter is only assigned when one
					// matches. If several entries match, the last one wins.
					String contstr=VecControlesData.elementAt(j).toString().split("\\$")[1];
					if(contstr.split("\\^")[0].toString().equals(VecControleNames.elementAt(i).toString()))
					{
						// Numeric text boxes offer Count/Sum/Average, and all other controls only
						// Count. The saved spinner position therefore means 0=Count, 1=Sum,
						// 2=Average.
						if(contstr.split("\\^")[3].equals("numarictextbox"))
						{
							
							adp_type[tab2Row]=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spnDat);
						}
						else
						{
							String[] spnDat1=new String[1];
							spnDat1[0]="Count";
							adp_type[tab2Row]=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spnDat1);
						}	
					}	
				}
				adp_type[tab2Row].setDropDownViewResource(android.R.layout.simple_list_item_checked);
				spn_type[tab2Row].setAdapter(adp_type[tab2Row]);
				
				LinearLayout ll_spn = new LinearLayout(this);
				ll_spn.setLayoutParams(lblparams);
				
				ll_spn.setLayoutParams(lblparams);
				ll_spn.setBackgroundResource(R.drawable.dynamic_table);
				ll_spn.addView(spn_type[tab2Row]);
				
				
				LinearLayout ll_label = new LinearLayout(this);
				ll_label.setLayoutParams(lblparams);
				tv_tab2_reportview[tab2Row].setText(VecControleNames.elementAt(i).toString()+"ID");
				tv_tab2_reportview[tab2Row].setBackgroundResource(R.drawable.dynamic_table);
				tv_tab2_reportview[tab2Row].setTextColor(Color.BLACK);
				tv_tab2_reportview[tab2Row].setLayoutParams(lbl_params);
				tv_tab2_reportview[tab2Row].setTextSize(15);
				ll_label.addView(tv_tab2_reportview[tab2Row]);
				
				trow_tab2_reportview[tab2Row].addView(ll_label);
				
				
				
				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams);
				ll.setBackgroundResource(R.drawable.dynamic_table);
				et_tab2_reportview[tab2Row].setHint(VecControleNames.elementAt(i).toString()+"ID");
				et_tab2_reportview[tab2Row].setFilters(new InputFilter[]{new InputFilter() {

		            @Override
		            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
		                if (src.equals("") || (src.toString().matches("[a-zA-Z0-9 ]+"))) {
		                    return src;
		                }
		                return "";
		            }
		        }, new InputFilter.LengthFilter(100) });
				et_tab2_reportview[tab2Row].setTextSize(15);
				
				et_tab2_reportview[tab2Row].setLayoutParams(lbl_params1);
				et_tab2_reportview[tab2Row].setSingleLine(false);
				cb_reportview[tab2Row].setBackgroundResource(R.drawable.dynamic_table);
				cb_reportview[tab2Row].setLayoutParams(lblparams1);
				// Rows start visible. A saved "NA^" value below unchecks them again.
				cb_reportview[tab2Row].setChecked(true);
				ll.addView(et_tab2_reportview[tab2Row]);
				
				trow_tab2_reportview[tab2Row].addView(ll);
				trow_tab2_reportview[tab2Row].addView(ll_spn);
				trow_tab2_reportview[tab2Row].addView(cb_reportview[tab2Row]);
				tbl_Reportview2.addView(trow_tab2_reportview[tab2Row]);
				tab2Row=tab2Row+1;
			}
			trow_tab2_reportview[i]=new TableRow(this);
			trow_tab2_reportview[i].setLayoutParams(trow2);
			tv_tab2_reportview[i]=new TextView(this);
			et_tab2_reportview[i]=new EditText(this);
			cb_reportview[i]=new CheckBox(this);
			spn_type[i]=new Spinner(this);
			for( int j=0;j<VecControlesData.size();j++)
			{
				String contstr=VecControlesData.elementAt(j).toString().split("\\$")[1];
				if(contstr.split("\\^")[0].toString().equals(VecControleNames.elementAt(i).toString()))
				{
					if(contstr.split("\\^")[3].equals("numarictextbox"))
					{
						System.out.println("Controle is "+contstr.split("\\^")[0].toString());
						System.out.println("its numric");
						adp_type[i]=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spnDat);
					}
					else
					{
						String[] spnDat1=new String[1];
						spnDat1[0]="Count";
						adp_type[i]=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spnDat1);
					}	
				}	
			}
			adp_type[i].setDropDownViewResource(android.R.layout.simple_list_item_checked);
			spn_type[i].setAdapter(adp_type[i]);
			
			LinearLayout ll_spn = new LinearLayout(this);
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
			
			
			
			LinearLayout ll = new LinearLayout(this);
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
				
			
			
			et_tab2_reportview[i].setFilters(new InputFilter[]{new InputFilter() {

		            @Override
		            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
		                if (src.equals("") || (src.toString().matches("[a-zA-Z0-9 ]+"))) {
		                    return src;
		                }
		                return "";
		            }
		        }, new InputFilter.LengthFilter(100) });
			
			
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
		
		// Values have the form "header^position", or "NA^position" for a row that was unchecked.
		// Restoring by index k relies on the same slot-order insertion as the first tab.
		if(DrillDownreportmap1.size()>0)
		{
			Set<String> generalset=DrillDownreportmap1.keySet();
			String[] general = generalset.toArray(new String[generalset.size()]);  
			for(int k=0;k<general.length;k++)
			{
				if(DrillDownreportmap1.get(general[k]).startsWith("NA^"))
				{
					// For unchecked Cust* rows only the fixed hint is reset. Their spinner keeps
					// its default position even though a position was saved.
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
						// An unchecked row saved "NA" instead of its header, so the hint falls
						// back to the column name. Only the aggregate choice is restored.
						String[] sstr=DrillDownreportmap1.get(general[k]).split("\\^");
						et_tab2_reportview[k].setHint(general[k]);
						spn_type[k].setSelection(Integer.parseInt(sstr[1]));
					}
					cb_reportview[k].setChecked(false);
					
				}
				else
				{
					// Checked rows get back their saved header as hint and their aggregate
					// position. parseInt assumes the part after '^' is the integer written by OK.
					String[] sstr=DrillDownreportmap1.get(general[k]).split("\\^");
					et_tab2_reportview[k].setHint(sstr[0]);
					spn_type[k].setSelection(Integer.parseInt(sstr[1]));
					cb_reportview[k].setChecked(true);
				}
			}
		}
		ImageView iv_report_close=(ImageView)dialogbox.findViewById(R.id.iv_report_close);
		iv_report_close.setOnClickListener
		(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// Closing discards all edits. The maps and the report name stay as they were
				// before the dialog opened.
				dialogbox.dismiss();
			}
		});
		iv_report_Ok.setOnClickListener
		(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// An empty report name blocks saving. The toast is shown, the dialog stays open,
				// and nothing is changed.
				if(et_GISReportname.getText().toString().trim().length()!=0)
				{
					
					// Cleared before refilling so that keys from controls no longer shown do not
					// linger. Insertion follows slot order, which the restore step above depends
					// on.
					DrillDownreportmap.clear();
					Drilldownformname=et_GISReportname.getText().toString().trim();
					for(int y=0;y<tv_reportview.length;y++)
					{
						// An empty entry saves the hint. That is either the fixed/default label or
						// the header restored on the previous open.
						if(et_reportview[y].getText().toString().trim().length()==0)
						{
							DrillDownreportmap.put(tv_reportview[y].getText().toString(), et_reportview[y].getHint().toString());
						}
						else
						{
							DrillDownreportmap.put(tv_reportview[y].getText().toString(), et_reportview[y].getText().toString().trim());
						}
					}
					DrillDownreportmap1.clear();
					for(int y=0;y<tv_tab2_reportview.length;y++)
					{
						if(cb_reportview[y].isChecked())
						{
							
							if(et_tab2_reportview[y].getText().toString().trim().length()==0)
							{
								// Stored as "header^spinnerPosition". Header text cannot contain
								// '^' because of the input filter.
								DrillDownreportmap1.put(tv_tab2_reportview[y].getText().toString(), et_tab2_reportview[y].getHint().toString()+"^"+spn_type[y].getSelectedItemPosition());
							}
							else
							{
								DrillDownreportmap1.put(tv_tab2_reportview[y].getText().toString() , et_tab2_reportview[y].getText().toString()+"^"+spn_type[y].getSelectedItemPosition());
							}
							
						}
						else
						{
							// Unchecked rows save "NA" in place of the header, so any header typed
							// for a hidden column is not kept.
							DrillDownreportmap1.put(tv_tab2_reportview[y].getText().toString(), "NA"+"^"+spn_type[y].getSelectedItemPosition());
						}
					}
					
					dialogbox.dismiss();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please Enter Report Heading..", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Back does not dismiss the dialog. It closes only through the close or OK icons.
		dialogbox.setCancelable(false);
		dialogbox.show();
	
	}

    /**
     * Inserts Value directly after index pos and stores the result in VecControlesData, whichever
     * vector was passed in. For example, [a,b,c], pos 1, x gives [a,b,x,c]. If pos is outside the
     * vector, the result is a copy without Value.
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
        // Clearing only after Retvec is complete matters when Vec is VecControlesData itself,
        // since clearing first would empty the source.
        VecControlesData.removeAllElements();

        VecControlesData = (Vector<String>) Retvec.clone();

    }

    /**
     * Rebuilds both saved maps from the current rows. Any row with no control picked, or with a
     * control already used, makes the result false and shows a toast, but the loop still checks
     * the other rows. A repeated control keeps the entry from its first row.
     */
    public boolean savevisibilityTab() {
        boolean retflag = true;
        hash_visi_Saved.clear();
        hash_visi_Saved1.clear();
        System.out.println("visiCount---" + visiCount);
        for (int i = 0; i < visiCount; i++) {
            String key = "" + spn_visible_cont[i].getSelectedItem().toString().trim();
            if (spn_visible_cont[i].getSelectedItemPosition() != 0 && !hash_visi_Saved.containsKey(key)) {
                hash_visi_Saved.put(key, mySpin[i].getSelectedStrings());
                // the last row has no AND/OR toggle of its own
                if (i == visiCount - 1) {
                    hash_visi_Saved1.put(key, "true");
                } else {
                    // Holds the toggle state as the text "true"/"false", where true means AND. For
                    // example, 3 rows store toggles 0 and 1, and row 2 stores "true".
                    hash_visi_Saved1.put(key, "" + tg_AndOr[i].isChecked());
                }
            } else if (hash_visi_Saved.containsKey(key)) {
                Toast.makeText(getApplicationContext(), "Same Controles are Added....", Toast.LENGTH_SHORT).show();
                retflag = false;
            } else {
                Toast.makeText(getApplicationContext(), "Select Control Name....", Toast.LENGTH_SHORT).show();
                retflag = false;
            }
        }
        System.out.println("hash_visi_Saved ..at savevisibility Tab is..." + hash_visi_Saved);
        System.out.println("hash_visi_Saved1 ..at savevisibility Tab is..." + hash_visi_Saved1);
        return retflag;
    }

    /**
     * Restores saved rows in the insertion order of hash_visi_Saved, so saved key j goes back into
     * row j. Every saved key must also be a key of hash_visi_cont, and visiCount must be at least
     * the number of saved keys.
     */
    public void SetsavevisibilityData() {
        System.out.println("hash_visi_Saved======" + hash_visi_Saved);
        System.out.println("hash_visi_Saved1======" + hash_visi_Saved1);
        Set<String> saveset = hash_visi_Saved.keySet();
        String[] visi_savecon = saveset.toArray(new String[saveset.size()]);
        Set<String> spnset = hash_visi_cont.keySet();
        String[] visi_spn = spnset.toArray(new String[spnset.size()]);
        for (int j = 0; j < visi_savecon.length; j++) {
            for (int k = 0; k < visi_spn.length; k++) {
                if (visi_spn[k].equals(visi_savecon[j])) {
                    System.out.println("K is ---" + k);
                    System.out.println("j is ====" + j);
                    // Each setSelection here raises a later onItemSelected callback. The count
                    // lets that callback count these down instead of treating them as user picks.
                    spnselcunt++;
                    // position 0 of the spinner is "Select Control"
                    spn_visible_cont[j].setSelection(k + 1);
                }
            }
            // String.split drops trailing empty strings, so "a,b," yields two items.
            String[] itemsdata = hash_visi_cont.get(visi_savecon[j]).split("\\,");
            mySpin[j].setItems(itemsdata);
            mySpin[j].setSelection(hash_visi_Saved.get(visi_savecon[j]));
            // A single row has no toggle, so its stored value is ignored. "NA" leaves the toggle
            // at its default, which is checked (AND).
            if (visi_savecon.length != 1) {
                String tg_item = hash_visi_Saved1.get(visi_savecon[j]);
                if (!tg_item.equals("NA")) {
                    if (tg_item.equalsIgnoreCase("true")) {
                        tg_AndOr[j].setChecked(true);
                    } else {
                        tg_AndOr[j].setChecked(false);
                    }
                }
            }
        }
    }
   
    /**
     * Rebuilds every row from scratch with visiCount rows, so all earlier selections are lost.
     * Call savevisibilityTab first to keep them and SetsavevisibilityData afterwards to restore
     * them.
     */
    public void SetVisibilityTab() {

        TableLayout tbl_visi_con = new TableLayout(this);

        vec_visi_names.removeAllElements();
        ll_Visible.removeAllViews();

        spn_visible_cont = new Spinner[visiCount];
        tv_visible_equal = new TextView[visiCount];

        mySpin = new MultiSelectSpinner[visiCount];
        tg_AndOr = new ToggleButton[visiCount];

        ll_visi = new TableRow[visiCount];
        ll_visi_toggel = new LinearLayout[visiCount];
        TableLayout[] tbl1 = new TableLayout[visiCount];
        TableLayout[] tbl2 = new TableLayout[visiCount];

        TableRow[] tbl1_tr1 = new TableRow[visiCount];
        LinearLayout[] ll_tr2 = new LinearLayout[visiCount];

        TableRow[] tr_main = new TableRow[visiCount];
        TableRow[] tr_main1 = new TableRow[visiCount];

        vec_visi_names.add("Select");
        vec_visi_names.addAll(hash_visi_cont.keySet());

        TableRow.LayoutParams Tablepar = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        Tablepar.gravity = Gravity.CENTER;
        Tablepar.weight = (float) 1;

        TableRow.LayoutParams trow = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT, (float) 2.5);
        trow.gravity = Gravity.CENTER;
        trow.weight = (float) 1;

        TableRow.LayoutParams spnparams = new TableRow.LayoutParams(100,
                TableRow.LayoutParams.WRAP_CONTENT, (float) 1);
        spnparams.gravity = Gravity.LEFT;

        TableRow.LayoutParams ll2_params = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        ll2_params.gravity = Gravity.CENTER;
        ll2_params.weight = (float) 1;

        TableRow.LayoutParams tr_2spnparams = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);

        TableRow.LayoutParams tr_mainparams = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT, (float) 1);
        tr_mainparams.gravity = Gravity.CENTER;

        Set<String> myset = hash_visi_cont.keySet();
        String[] visi_con = myset.toArray(new String[myset.size()]);

        for (int i = 0; i < visiCount; i++) {

            tbl1[i] = new TableLayout(this);
            tbl2[i] = new TableLayout(this);

            tbl1_tr1[i] = new TableRow(this);
            ll_tr2[i] = new LinearLayout(this);

            tr_main[i] = new TableRow(this);
            tr_main1[i] = new TableRow(this);

            tr_main[i].setBackgroundResource(R.drawable.dynamic_table);

            spn_visible_cont[i] = new Spinner(this);
            tv_visible_equal[i] = new TextView(this);
            mySpin[i] = new MultiSelectSpinner(this);

            tg_AndOr[i] = new ToggleButton(this);

            ArrayAdapter<String> adp_visi = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item);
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
            

            // An AND/OR toggle row goes only between two condition rows, so n rows get n-1 toggles
            // and a single row gets none.
            if (visiCount != 1 && i != visiCount - 1) {

                ll_tr2[i].setLayoutParams(ll2_params);

                tr_main1[i].setGravity(Gravity.CENTER);
                tg_AndOr[i].setTextOn("AND");
                tg_AndOr[i].setTextColor(Color.BLACK);
                tg_AndOr[i].setTextOff("OR");
                // Checked means AND, the default for a new row.
                tg_AndOr[i].setChecked(true);

                TextView t1 = new TextView(this);
                t1.setText("    ");

                TextView t2 = new TextView(this);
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

        ll_Visible.addView(tbl_visi_con);

    }

    /**
     * One listener serves both the advanced and the visibility spinners, so each branch first
     * matches v against its own arrays. The cast assumes the spinner already shows a child view.
     */
    @Override
    public void onItemSelected(AdapterView<?> v, View arg1, int position,
            long arg3) {

        int i;
        ((TextView) v.getChildAt(0)).setTextColor(Color.BLACK);
        
        if (advspinnerflag) {

            if (!multispinnerflag) {

                for (int x = 0; x < adv_main_count; x++) {
                    if (v == spn_advcontrole[x]) {

                        if (position != 0) {

                            if (advitemsMap.containsKey(spn_advcontrole[x].getSelectedItem().toString())) {
                                adv_mySpinner[x].setItems(advitemsMap.get(spn_advcontrole[x].getSelectedItem().toString()));
                                adv_mySpinner[x].setVisibility(TextView.VISIBLE);
                            } else {
                                String item = AdvSpinner.get(spn_advcontrole[x].getSelectedItem().toString());
                                String[] itemsdata = item.split("\\,");
                                adv_mySpinner[x].setItems(itemsdata);
                                adv_mySpinner[x].setVisibility(TextView.VISIBLE);
                            }
                        }
                    }
                }

            } else {

                System.out.println("addcnt==" + addcnt);

                addcnt++;

                if (addcnt == adv_main_count - 1 && !deleteflag) {
                    multispinnerflag = false;
                    addcnt = 0;
                } else if (addcnt == adv_main_count && deleteflag) {
                    multispinnerflag = false;
                    deleteflag = false;
                    addcnt = 0;
                }

            }

        } else {
            if (!addflag) {
                System.out.println("visiCount====" + visiCount);
                for (i = 0; i < visiCount; i++) {
                    if (v == spn_visible_cont[i]) {

                        if (spn_visible_cont[i].getSelectedItemPosition() != 0) {
                            String item = hash_visi_cont.get(spn_visible_cont[i].getSelectedItem().toString());
                            System.out.println("item===" + item);
                            String[] itemsdata = item.split("\\,");
                            System.out.println("i===" + i);
                            mySpin[i].setItems(itemsdata);
                        }
                        tv_visible_equal[i].setVisibility(TextView.VISIBLE);
                        mySpin[i].setVisibility(MultiSelectSpinner.VISIBLE);
                    }

                }
            } else {
                if (editflag) {
                    System.out.println("spnselcunt======" + spnselcunt);
                    addflag = true;
                    spnselcunt--;
                    if (spnselcunt == 0) {
                        addflag = false;
                    }

                } else if (editaddflag) {
                    addflag = false;
                } else {
                    addflag = true;
                    spnselcunt--;
                    if (spnselcunt == 0) {
                        addflag = false;
                    }
                }

            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    @Override
    public boolean onLongClick(View v) {
        System.out.println("v==" + v);

        for(int i=0;i<et_label.length;i++){
             if(v==et_label[i]){
                 System.out.println("i=="+i);
                 System.out.println("et_label[i]==="+et_label[i]);
                 LabelProperties(this,i);
             }
        }
        // Returning false leaves the long press unconsumed, so the field's default long-press
        // handling still runs.
        return false;
    }
    
    /**
     * Edits the caret-separated head string. When head is first built, fields 9 to 12 are colour
     * (hex RRGGBB, as the form's HEADER_TV reads it), bold, underline and italic, and field 13 is
     * the height.
     */
    public void HeadingProperties(Activity ctx,final  EditText  et) {

        final Dialog dialogboxb = new Dialog(ctx,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogboxb.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogboxb.setContentView(R.layout.labelproperties);
        dialogboxb.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TextView view1 = (TextView) dialogboxb.findViewById(R.id.lbl_name);
        final NumberPicker num_size = (NumberPicker) dialogboxb.findViewById(R.id.num_size);

        // The size range is 10 to 40 and always opens at 15. The stored size is not read back into
        // it.
        num_size.setMinValue(10);
        num_size.setMaxValue(40);
        num_size.setValue(15);

        ImageView btn_lblpropCancel = (ImageView) dialogboxb.findViewById(R.id.btn_lblpropCancel);
        ImageView btn_lblpropOk = (ImageView) dialogboxb.findViewById(R.id.btn_lblpropOk);
        final CheckBox cb_lbl_bold = (CheckBox) dialogboxb.findViewById(R.id.cb_lbl_bold);
        final CheckBox cb_lbl_Italic= (CheckBox) dialogboxb.findViewById(R.id.cb_lbl_Italic);
        final CheckBox cb_lbl_unline= (CheckBox) dialogboxb.findViewById(R.id.cb_lbl_unline);
        CheckBox cb_mearge= (CheckBox) dialogboxb.findViewById(R.id.cb_mearge);

        cb_mearge.setVisibility(CheckBox.GONE);
        btn_getcolor = (Button) dialogboxb.findViewById(R.id.btn_getcolor);
        // Resetting to black first means a new heading starts black. A saved heading then replaces
        // it with its stored colour, which the colour picker opens with.
        PROP.lblColor=Color.BLACK;
        
        // head must have at least 13 fields here, and at least 14 when Ok rewrites it, which reads
        // field 13.
        if (head.trim().length() > 0) {
            String[] lblstrspit = head.split("\\^");
            if (lblstrspit[10].toString().equalsIgnoreCase("true")) {
                cb_lbl_bold.setChecked(true);
            }
            if (lblstrspit[11].toString().equalsIgnoreCase("true")) {
                cb_lbl_unline.setChecked(true);
            }
            if (lblstrspit[12].toString().equalsIgnoreCase("true")) {
                cb_lbl_Italic.setChecked(true);
            }
            PROP.lblColor=Color.parseColor("#"+lblstrspit[9]);
        }
        btn_getcolor.setBackgroundColor(PROP.lblColor);
        
        btn_getcolor.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                new ColorPicker(NewFormActivity1.this, NewFormActivity1.this, "", PROP.lblColor, Color.WHITE,btn_getcolor.getId(),1).show();
               
            }
        });

        btn_lblpropOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               
                        boolean cb_bold = false, cb_italic = false, cb_unline = false;

                        if (cb_lbl_bold.isChecked()) {
                            cb_bold = true;
                        }

                        if (cb_lbl_Italic.isChecked()) {
                            cb_italic = true;

                        }
                        if (cb_lbl_unline.isChecked()) {
                            cb_unline = true;
                        }

                        // Position and size are measured only when head is first built. Later
                        // edits keep the stored position, width, text and height and replace only
                        // style fields.
                        if (head.trim().trim().length() == 0) {

                            int headLocation[] = new int[2];
                            // These are window coordinates. They, and the measured sizes, are zero
                            // until the heading has been laid out.
                            et_heading.getLocationInWindow(headLocation);
                            int hxloc = headLocation[0];
                            int hyloc = headLocation[1];

                            head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth()
                                    + "^{X=" + hxloc + ",Y=" + hyloc + "}^Header^"
                                    + et_heading.getText().toString() + "^^0288D1^" + "Microsoft Sans Serif" + "^"
                                    + num_size.getValue() + "^" + String.format("%06x", PROP.lblColor & 0xFFFFFF) + "^" + cb_bold + "^" + cb_unline
                                    + "^" + cb_italic + "^" + et_heading.getMeasuredHeight() + "^True"+"^"+"0,0";

                        } else {

                            String[] strspit = head.split("\\^");
                            head = strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+strspit[4]+"^"+""+"^"+strspit[6]+"^"+strspit[7]+"^"
                            		+num_size.getValue()+"^"+String.format("%06x", PROP.lblColor & 0xFFFFFF)+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+strspit[13]+"^1^True"+"^"+"0,0";

                        }

                        dialogboxb.dismiss();

            }
        });

        btn_lblpropCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogboxb.dismiss();

            }
        });

        // The dialog cannot be cancelled with Back, so it closes only through Ok or Cancel. Cancel
        // leaves head unchanged.
        dialogboxb.setCancelable(false);
        dialogboxb.show();

    }

	// Shows a dialog that reads a label's stored data, lets the user edit it, and writes it back.
	public void LabelProperties(final Activity ctx,  final int pos)
	{
		// pos must index both VecControlesData and et_label.
		final Dialog dialogboxb = new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogboxb.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogboxb.setContentView(R.layout.labelproperties);
		dialogboxb.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
	TextView view1=(TextView)dialogboxb.findViewById(R.id.lbl_name);	
   	NumberPicker num_size=(NumberPicker)dialogboxb.findViewById(R.id.num_size);
   	num_size.setMinValue(10);
   	num_size.setMaxValue(40);
   	num_size.setValue(15);
	ImageView btn_lblpropCancel = (ImageView)dialogboxb.findViewById(R.id.btn_lblpropCancel);
	ImageView btn_lblpropOk=(ImageView)dialogboxb.findViewById(R.id.btn_lblpropOk);
   	CheckBox cb_lbl_bold=(CheckBox)dialogboxb.findViewById(R.id.cb_lbl_bold);
   	CheckBox cb_lbl_Italic=(CheckBox)dialogboxb.findViewById(R.id.cb_lbl_Italic);
   	CheckBox cb_lbl_unline=(CheckBox)dialogboxb.findViewById(R.id.cb_lbl_unline);
   	CheckBox cb_mearge=(CheckBox)dialogboxb.findViewById(R.id.cb_mearge);
   	btn_getcolor=(Button)dialogboxb.findViewById(R.id.btn_getcolor);
   	String	lblstr =VecControlesData.elementAt(pos).toString();				
	// Each entry holds two caret-separated records joined by "$", and only the first is read here.
	// An entry with no "$" makes indexOf return -1, and substring then throws.
	lblstr=lblstr.substring(0,lblstr.indexOf("$"));
	// Resets to black so a fresh "Label" entry doesn't show the color left by the previous dialog.
	PROP.lblColor=Color.BLACK;
	if(!lblstr.toString().trim().equals("Label"))
	{
		String[] lblstrspit=lblstr.split("\\^");
		// A stored record needs at least 16 fields: 8 size, 9 color, 10 bold, 11 underline, 12
		// italic, 15 merge. A shorter one throws here.
		if(lblstrspit[10].toString().equalsIgnoreCase("true"))
		{
			cb_lbl_bold.setChecked(true);
		}
		if(lblstrspit[11].toString().equalsIgnoreCase("true"))
		{
			cb_lbl_unline.setChecked(true);
		}
		if(lblstrspit[12].toString().equalsIgnoreCase("true"))
		{
			cb_lbl_Italic.setChecked(true);
		}
		System.out.println("lblstrspit[8]=="+lblstrspit[8]);
		num_size.setValue(Integer.parseInt(lblstrspit[8].toString().trim()));
		if(lblstrspit[15].toString().equalsIgnoreCase("true"))
		{
			cb_mearge.setChecked(true);
		}
		PROP.lblColor=Integer.parseInt(lblstrspit[9]);
	}
	
	btn_getcolor.setBackgroundColor(PROP.lblColor);
	btn_getcolor.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		new ColorPicker(NewFormActivity1.this, NewFormActivity1.this, "", PROP.lblColor, -1, btn_getcolor.getId(),1).show();
			}
		});
	btn_lblpropOk.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View arg0){
			boolean cb_bold=false,cb_italic=false,cb_unline=false,cb_mear=false;
			if(cb_lbl_bold.isChecked())
			cb_bold=true;
			if(cb_lbl_Italic.isChecked())
			cb_italic=true;
			if(cb_lbl_unline.isChecked())
			cb_unline=true;
			if(cb_mearge.isChecked())
			cb_mear=true;
			String str = VecControlesData.elementAt(pos).toString();
			String strA = str.substring(0,str.indexOf("$"));  
			str = str.substring(str.indexOf("$") +1);
			String lblString="";String lblString1=""; 
			// Measuring with UNSPECIFIED gives the field's natural height, which becomes field 13
			// of a new record.
			et_label[pos].measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
			int[] EtLocation = new int[2];
			et_label[pos].getLocationInWindow(EtLocation);
			int etxloc = EtLocation[0]; int etyloc = EtLocation[1];
			if(strA.toString().trim().equals("Label"))
			{
				// The two records differ only in the merge field (always "false" in the second)
				// and the trailing ",1" or ",2".
				lblString="lbl"+pos+"^"+"140^{X="+etxloc+",Y="+etyloc+"}^"+"lbl^^^ffffff^Microsoft Sans Serif^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+et_label[pos].getMeasuredHeight()+"^1^"+cb_mear+"^"+(pos+1)+","+1	;						
				lblString1="lbl"+pos+"^"+"140^{X="+etxloc+",Y="+etyloc+"}^"+"lbl^^^ffffff^Microsoft Sans Serif^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+et_label[pos].getMeasuredHeight()+"^1^"+"false"+"^"+(pos+1)+","+2	;			
			}
			else
			{
				String[] strspit=strA.split("\\^");							
				// Keeps fields 0–4, 6, 7 and 13, clears field 5, rewrites field 14 as 1 and
				// replaces the edited style fields.
				lblString=strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+strspit[4]+"^^"+strspit[6]+"^"+strspit[7]+"^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+strspit[13]+"^1^"+cb_mear+"^"+(pos+1)+","+1;
				lblString1=	strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+strspit[4]+"^^"+strspit[6]+"^"+strspit[7]+"^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+strspit[13]+"^1^"+"false"+"^"+(pos+1)+","+2;
			}
			System.out.println("lblString at lebel properties------"+lblString);
			// With merge set, both halves are rewritten. Otherwise the second half after "$" stays
			// unchanged.
			if(cb_mear)
			VecControlesData.setElementAt(lblString+"$"+lblString1,pos);													
			else
			VecControlesData.setElementAt(lblString+"$"+str,pos);														
			DynamicTables();
			dialogboxb.dismiss();
		}
	
	});
	btn_lblpropCancel.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v)
		{
			dialogboxb.dismiss();
		}
		
	});
	// Only the Ok and Cancel buttons close the dialog, so the stored entry changes only through
	// Ok.
	dialogboxb.setCancelable(false);
	dialogboxb.show();
	}
	@Override
	public void colorChanged(String key, int color) {
		View view=findViewById(android.R.id.content);
		view.setBackgroundColor(color);
	}

	// Shows the GPS settings dialog: builds its controls, saves the chosen GPS mode and interval,
	// and restores them when reopened.
	public void gpsSettings(final Activity ctx)
	{
		// Create custom dialog object
		final Dialog dialogbox = new Dialog(ctx);
		// Every control lookup and listener is local to this dialog instance, so each call builds
		// a fresh dialog and reads prior choices only from gpsStringData.
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.gpssettings);
		dialogbox.setCancelable(true);
		// Both selections are reset on every open; the restore block below sets them again when
		// gpsStringData holds a saved setting.
		gpsType="";
		gpsInterval="";
		
		NumberPicker num_single_min=(NumberPicker) dialogbox.findViewById(R.id.num_single_min);// single
		NumberPicker num_single_max=(NumberPicker) dialogbox.findViewById(R.id.num_single_max);
		
		
		NumberPicker num_two_1stmin=(NumberPicker) dialogbox.findViewById(R.id.num_two_1stmin);// two
		NumberPicker num_two_1stmax=(NumberPicker) dialogbox.findViewById(R.id.num_two_1stmax);
		NumberPicker num_two_2ndmin=(NumberPicker) dialogbox.findViewById(R.id.num_two_2ndmin);
		NumberPicker num_two_2ndmax=(NumberPicker) dialogbox.findViewById(R.id.num_two_2ndmax);
		
		
		NumberPicker num_multi_min=(NumberPicker) dialogbox.findViewById(R.id.num_multi_min);// mult
		NumberPicker num_multi_max=(NumberPicker) dialogbox.findViewById(R.id.num_multi_max);
		// four
		NumberPicker num_four_1stmin=(NumberPicker) dialogbox.findViewById(R.id.num_four_1stmin);
		NumberPicker num_four_1stmax=(NumberPicker) dialogbox.findViewById(R.id.num_four_1stmax);
		NumberPicker num_four_2ndmin=(NumberPicker) dialogbox.findViewById(R.id.num_four_2ndmin);
		NumberPicker num_four_2ndmax=(NumberPicker) dialogbox.findViewById(R.id.num_four_2ndmax);
		NumberPicker num_four_3rdmin=(NumberPicker) dialogbox.findViewById(R.id.num_four_3rdmin);
		NumberPicker num_four_3rdmax=(NumberPicker) dialogbox.findViewById(R.id.num_four_3rdmax);
		NumberPicker num_four_4thmin=(NumberPicker) dialogbox.findViewById(R.id.num_four_4thmin);
		NumberPicker num_four_4thmax=(NumberPicker) dialogbox.findViewById(R.id.num_four_4thmax);
		
		// polyLne
		NumberPicker num_poly_min=(NumberPicker) dialogbox.findViewById(R.id.num_poly_min);
		NumberPicker num_poly_max=(NumberPicker) dialogbox.findViewById(R.id.num_poly_max);


		NumberPicker num_vt_1stmin=(NumberPicker) dialogbox.findViewById(R.id.num_vt_1stmin);
		NumberPicker num_vt_1stmax=(NumberPicker) dialogbox.findViewById(R.id.num_vt_1stmax);
		NumberPicker num_vt_2ndmin=(NumberPicker) dialogbox.findViewById(R.id.num_vt_2ndmin);
		NumberPicker num_vt_2ndmax=(NumberPicker) dialogbox.findViewById(R.id.num_vt_2ndmax);

		
		
		// single
		num_single_min.setMaxValue(0);
		num_single_min.setMaxValue(10);
		
		num_single_max.setMaxValue(0);
		num_single_max.setMaxValue(10);
		// single
		
		// two
		num_two_1stmin.setMaxValue(0);
		num_two_1stmin.setMaxValue(5);
		
		num_two_1stmax.setMaxValue(0);
		num_two_1stmax.setMaxValue(5);
		
		// two
		
		num_two_2ndmin.setMaxValue(0);
		num_two_2ndmin.setMaxValue(5);
		
		num_two_2ndmax.setMaxValue(0);
		num_two_2ndmax.setMaxValue(5);
		
		// multi
		
		num_multi_min.setMaxValue(0);
		num_multi_min.setMaxValue(10);
		
		num_multi_max.setMaxValue(0);
		num_multi_max.setMaxValue(10);
		
		// four ponit
		
		num_four_1stmin.setMaxValue(0);
		num_four_1stmin.setMaxValue(2);
		
		num_four_1stmax.setMaxValue(0);
		num_four_1stmax.setMaxValue(2);
		
		num_four_2ndmin.setMaxValue(0);
		num_four_2ndmin.setMaxValue(2);
		
		num_four_2ndmax.setMaxValue(0);
		num_four_2ndmax.setMaxValue(2);
		
		num_four_3rdmin.setMaxValue(0);
		num_four_3rdmin.setMaxValue(2);
		
		num_four_3rdmax.setMaxValue(0);
		num_four_3rdmax.setMaxValue(2);
		
		num_four_4thmin.setMaxValue(0);
		num_four_4thmin.setMaxValue(2);
		
		num_four_4thmax.setMaxValue(0);
		num_four_4thmax.setMaxValue(2);
		
		// polyLine
		
		num_poly_min.setMaxValue(0);
		num_poly_min.setMaxValue(10);
		
		num_poly_max.setMaxValue(0);
		num_poly_max.setMaxValue(10);

		//vehicele Tracking
		
		num_vt_1stmin.setMaxValue(0);
		num_vt_1stmin.setMaxValue(4);
		
		num_vt_1stmax.setMaxValue(0);
		num_vt_1stmax.setMaxValue(4);
		
		num_vt_2ndmin.setMaxValue(0);
		num_vt_2ndmin.setMaxValue(4);
		
		num_vt_2ndmax.setMaxValue(0);
		num_vt_2ndmax.setMaxValue(4);
		
	
		
		RadioGroup rg_gpstypes = (RadioGroup) dialogbox.findViewById(R.id.rg_gpstypes);
		RadioGroup rg_multi_interval=(RadioGroup)dialogbox.findViewById(R.id.rg_multi_interval);
		RadioGroup rg_poly_interval=(RadioGroup)dialogbox.findViewById(R.id.rg_poly_interval);
		
		
		RadioButton rb_Single = (RadioButton) dialogbox.findViewById(R.id.rb_Single);
		RadioButton rb_twopoint=(RadioButton) dialogbox.findViewById(R.id.rb_twopoint);
		RadioButton rb_multpoint=(RadioButton) dialogbox.findViewById(R.id.rb_multpoint);
		RadioButton rb_suare=(RadioButton) dialogbox.findViewById(R.id.rb_suare);
		RadioButton rb_polygone=(RadioButton) dialogbox.findViewById(R.id.rb_polygone);
		RadioButton rb_vehicle=(RadioButton) dialogbox.findViewById(R.id.rb_vehicle);
		
		// layout declaration
		LinearLayout ll_single=(LinearLayout)dialogbox.findViewById(R.id.ll_single);
		LinearLayout ll_twopintline=(LinearLayout)dialogbox.findViewById(R.id.ll_twopintline);
		LinearLayout ll_multiLine=(LinearLayout)dialogbox.findViewById(R.id.ll_multiLine);
		LinearLayout ll_fourpintline=(LinearLayout)dialogbox.findViewById(R.id.ll_fourpintline);
		LinearLayout ll_plyLine=(LinearLayout)dialogbox.findViewById(R.id.ll_plyLine);
		LinearLayout ll_vehicle=(LinearLayout)dialogbox.findViewById(R.id.ll_vehicle);
		
		// multi point
		final EditText et_multi_intervalTime=(EditText)dialogbox.findViewById(R.id.et_multi_intervalTime);
		final EditText et_multi_intervaldistance=(EditText)dialogbox.findViewById(R.id.et_multi_intervaldistance);
		// polyLine
		
		final EditText et_poly_intervalTime=(EditText)dialogbox.findViewById(R.id.et_poly_intervalTime);
		final EditText et_poly_intervaldistance=(EditText)dialogbox.findViewById(R.id.et_poly_intervaldistance);
		
		// The multi-point and polyline groups both write the one gpsInterval field. OK reads it
		// only under type 3 or 5, so whichever group changed last decides the interval.
		rg_multi_interval.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				System.out.println("rg_multi_interval  Group..........");
				 if (checkedId == R.id.rb_multi_intervalTime) 
				 {
					 et_multi_intervalTime.setVisibility(LinearLayout.VISIBLE);
					 et_multi_intervaldistance.setVisibility(LinearLayout.GONE);
					 gpsInterval="1";
					
				 }
				 else if(checkedId==R.id.rb_multi_intervalDistance)
				 {
					 et_multi_intervalTime.setVisibility(LinearLayout.GONE);
					 et_multi_intervaldistance.setVisibility(LinearLayout.VISIBLE);
					 gpsInterval="2";
					
				 }
				 else if(checkedId==R.id.rb_multi_intervalchange)
				 {
					 et_multi_intervaldistance.setVisibility(LinearLayout.GONE);
					 et_multi_intervalTime.setVisibility(LinearLayout.GONE);
					 gpsInterval="3";
					
				 }
			}
		});
		
		rg_poly_interval.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				
				System.out.println("rg_poly_interval  Group..........");
				 if (checkedId == R.id.rb_poly_intervalTime) 
				 {
					 et_poly_intervalTime.setVisibility(LinearLayout.VISIBLE);
					 et_poly_intervaldistance.setVisibility(LinearLayout.GONE);
					 gpsInterval="1";
					
				 }
				 else if(checkedId==R.id.rb_poly_intervalDistance)
				 {
					 et_poly_intervalTime.setVisibility(LinearLayout.GONE);
					 et_poly_intervaldistance.setVisibility(LinearLayout.VISIBLE);
					 gpsInterval="2";
					
				 }
				 else if(checkedId==R.id.rb_poly_intervalchange)
				 {
					 et_poly_intervaldistance.setVisibility(LinearLayout.GONE);
					 et_poly_intervalTime.setVisibility(LinearLayout.GONE);
					 gpsInterval="3";
					
				 }
			
				
			}
		});
		
		rg_gpstypes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				System.out.println("rg_gpstypes  Group..........");
				if (checkedId == R.id.rb_Single)
				{
					gpsType="1";
					// Choosing any type cancels a pending Clear.
					clearflag=false;
					ll_single.setVisibility(LinearLayout.VISIBLE);
					ll_twopintline.setVisibility(LinearLayout.GONE);
					ll_multiLine.setVisibility(LinearLayout.GONE);
					ll_fourpintline.setVisibility(LinearLayout.GONE);
					ll_plyLine.setVisibility(LinearLayout.GONE);
					ll_vehicle.setVisibility(LinearLayout.GONE);
				    
				}
				else if(checkedId==R.id.rb_twopoint)
				{
					clearflag=false;
					gpsType="2";
					ll_single.setVisibility(LinearLayout.GONE);
					ll_multiLine.setVisibility(LinearLayout.GONE);
					ll_twopintline.setVisibility(LinearLayout.VISIBLE);
					ll_fourpintline.setVisibility(LinearLayout.GONE);
					ll_plyLine.setVisibility(LinearLayout.GONE);
					ll_vehicle.setVisibility(LinearLayout.GONE);
					
					
				}
				else if(checkedId==R.id.rb_multpoint)
				{
					clearflag=false;
					gpsType="3";// multi point selected
					ll_single.setVisibility(LinearLayout.GONE);
					ll_twopintline.setVisibility(LinearLayout.GONE);
					ll_multiLine.setVisibility(LinearLayout.VISIBLE);
					ll_fourpintline.setVisibility(LinearLayout.GONE);
					ll_plyLine.setVisibility(LinearLayout.GONE);
					ll_vehicle.setVisibility(LinearLayout.GONE);
					
					
				}
				else if(checkedId==R.id.rb_suare)
				{
					clearflag=false;
					gpsType="4";
					ll_single.setVisibility(LinearLayout.GONE);
					ll_twopintline.setVisibility(LinearLayout.GONE);
					ll_multiLine.setVisibility(LinearLayout.GONE);
					ll_fourpintline.setVisibility(LinearLayout.VISIBLE);
					ll_plyLine.setVisibility(LinearLayout.GONE);
					ll_vehicle.setVisibility(LinearLayout.GONE);
					
					
				}
				else if(checkedId==R.id.rb_polygone)
				{
					clearflag=false;
					gpsType="5";
					ll_single.setVisibility(LinearLayout.GONE);
					ll_multiLine.setVisibility(LinearLayout.GONE);
					ll_twopintline.setVisibility(LinearLayout.GONE);
					ll_fourpintline.setVisibility(LinearLayout.GONE);
					ll_plyLine.setVisibility(LinearLayout.VISIBLE);
					ll_vehicle.setVisibility(LinearLayout.GONE);
					
					
				}
				else if(checkedId==R.id.rb_vehicle)
				{
					clearflag=false;
					gpsType="6";
					ll_single.setVisibility(LinearLayout.GONE);
					ll_twopintline.setVisibility(LinearLayout.GONE);
					ll_multiLine.setVisibility(LinearLayout.GONE);
					ll_fourpintline.setVisibility(LinearLayout.GONE);
					ll_plyLine.setVisibility(LinearLayout.GONE);
					ll_vehicle.setVisibility(LinearLayout.VISIBLE);
		
				}
			}
		});

		// clear button declaration
		ImageView btn_clear = (ImageView) dialogbox.findViewById(R.id.btn_clear);
		btn_clear.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				                   
			                   	// Unchecking every type button hides all panels but leaves gpsType
			                   	// as it was; clearflag tells OK to ignore it.
			                   	rb_Single.setChecked(false);
								rb_twopoint.setChecked(false);
								rb_multpoint.setChecked(false);
								rb_suare.setChecked(false);
								rb_polygone.setChecked(false);
								rb_vehicle.setChecked(false);
								
								ll_single.setVisibility(LinearLayout.GONE);
								ll_twopintline.setVisibility(LinearLayout.GONE);
								ll_multiLine.setVisibility(LinearLayout.GONE);
								ll_fourpintline.setVisibility(LinearLayout.GONE);
								ll_plyLine.setVisibility(LinearLayout.GONE);
								ll_vehicle.setVisibility(LinearLayout.GONE);
								// OK checks this flag before anything else.
								clearflag=true;
								
			}
		});
		 ImageView btn_Ok = (ImageView) dialogbox.findViewById(R.id.btn_Ok);
		
		btn_Ok.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				boolean flag=false;
				System.out.println("clearflag===="+clearflag);
				// After Clear, with no type picked since, OK discards the saved setting: gpsflag
				// goes false, gpsStringData becomes empty and both icons turn off. Picking any
				// type resets clearflag, so OK then validates normally.
				if(clearflag)
				{
					gpsflag=false;
					gpsStringData="";
					rb_gps.setBackgroundResource(R.drawable.geotagoff);
					rb_image.setBackgroundResource(R.drawable.imageoff);
					 dialogbox.dismiss();
					
				}
				else
				{
					// Checks stop at the first failure and show one toast. The flag then keeps the
					// dialog open and leaves the previous gpsStringData untouched.
					if(gpsType.trim().length()==0)
					{
						Toast.makeText(getApplicationContext(), "Please Select Type of GPS.",Toast.LENGTH_SHORT).show();
						flag=true;
					}
					else if(gpsType.equals("1"))
					{
						if(num_single_min.getValue()>num_single_max.getValue())
						{
							Toast.makeText(getApplicationContext(), "Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						
						
					}
					else if(gpsType.equals("2"))
					{
						if(num_two_1stmin.getValue()>num_two_1stmax.getValue())
						{
							Toast.makeText(getApplicationContext(), "In First point Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(num_two_2ndmin.getValue()>num_two_2ndmax.getValue())
						{
							Toast.makeText(getApplicationContext(), "In Second point Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						
					}
					else if(gpsType.equals("3"))
					{
						if(num_multi_min.getValue()>num_multi_max.getValue())
						{
							Toast.makeText(getApplicationContext(), "Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(gpsInterval.trim().length()==0)
						{
							Toast.makeText(getApplicationContext(), "Please Select GPS Intervals..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(gpsInterval.equals("1"))
						{
							// A time interval must be non-empty and at least 1 minute; the
							// distance branch below needs at least 10 meters. Empty text is caught
							// by the length test before parseInt runs.
							if(et_multi_intervalTime.getText().toString().trim().length()==0 || Integer.parseInt(et_multi_intervalTime.getText().toString().trim())<1)
							{
								Toast.makeText(getApplicationContext(), "GPS Intervals Not Less Than 1 Minutes..",Toast.LENGTH_SHORT).show();
								flag=true;
							}
							
						}
						else if(gpsInterval.equals("2"))
						{
							if(et_multi_intervaldistance.getText().toString().trim().length()==0 || Integer.parseInt(et_multi_intervaldistance.getText().toString().trim())<10)
							{
								Toast.makeText(getApplicationContext(), "GPS Intervals Not Less Than 10 Meters..",Toast.LENGTH_SHORT).show();
								flag=true;
							}
							
						}
						
						
					}
					else if(gpsType.equals("4"))
					{
						if(num_four_1stmin.getValue()>num_four_1stmax.getValue())
						{
							Toast.makeText(getApplicationContext(), "In First point Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(num_four_2ndmin.getValue()>num_four_2ndmax.getValue())
						{
							Toast.makeText(getApplicationContext(), "In Second point Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(num_four_3rdmin.getValue()>num_four_3rdmax.getValue())
						{
							Toast.makeText(getApplicationContext(), "In Third point Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(num_four_4thmin.getValue()>num_four_4thmax.getValue())
						{
							Toast.makeText(getApplicationContext(), "In Fourth point Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
					}
					else if(gpsType.equals("5"))
					{
						if(num_poly_min.getValue()>num_poly_max.getValue())
						{
							Toast.makeText(getApplicationContext(), "Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(gpsInterval.trim().length()==0)
						{
							Toast.makeText(getApplicationContext(), "Please Select GPS Intervals..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(gpsInterval.equals("1"))
						{
							if(et_poly_intervalTime.getText().toString().trim().length()==0 || Integer.parseInt(et_poly_intervalTime.getText().toString().trim())<1)
							{
								Toast.makeText(getApplicationContext(), "GPS Intervals Not Less Than 1 Minutes..",Toast.LENGTH_SHORT).show();
								flag=true;
							}
							
						}
						else if(gpsInterval.equals("2"))
						{
							if(et_poly_intervaldistance.getText().toString().trim().length()==0 || Integer.parseInt(et_poly_intervaldistance.getText().toString().trim())<10)
							{
								Toast.makeText(getApplicationContext(), "GPS Intervals Not Less Than 10 Meters..",Toast.LENGTH_SHORT).show();
								flag=true;
							}
							
						}
					}
					else if(gpsType.equals("6"))
					{
						if(num_vt_1stmin.getValue()>num_vt_1stmax.getValue())
						{
							Toast.makeText(getApplicationContext(), "In Start point Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(num_vt_2ndmin.getValue()>num_vt_2ndmax.getValue())
						{
							Toast.makeText(getApplicationContext(), "In End point Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
					}
					
					if(!flag)
					{
						gpsflag=true;
						// Saving GPS clears CameraFlag and turns the image icon off, so GPS and
						// camera are not both marked on.
						CameraFlag=false;
						String tempvl="";
						if(gpsType.trim().equals("1"))
						{
							tempvl=num_single_min.getValue()+"-"+num_single_max.getValue();
						}
						else if(gpsType.trim().equals("2"))
						{
							tempvl=num_two_1stmin.getValue()+"-"+num_two_1stmax.getValue()+","+num_two_2ndmin.getValue()+"-"+num_two_2ndmax.getValue();
						}
						else if(gpsType.trim().equals("3"))
						{
							tempvl=num_multi_min.getValue()+"-"+num_multi_max.getValue();
							if(gpsInterval.trim().equals("1"))
							{
								tempvl=tempvl+",1-"+et_multi_intervalTime.getText().toString().trim();
							}
							else if(gpsInterval.trim().equals("2"))
							{
								tempvl=tempvl+",2-"+et_multi_intervaldistance.getText().toString().trim();
							}
							else
							{
								// Interval kind 3 has no value of its own; 0 fills the slot so the
								// restore split still finds two parts.
								tempvl=tempvl+",3-0";
							}
						}
						else if(gpsType.trim().equals("4"))
						{
							// Four pairs are written in point order, first to fourth, matching the
							// four values[] reads on restore.
							tempvl=num_four_1stmin.getValue()+"-"+num_four_1stmax.getValue()+","+num_four_2ndmin.getValue()+"-"+num_four_2ndmax.getValue()
							+","+num_four_3rdmin.getValue()+"-"+num_four_3rdmax.getValue()+","+num_four_4thmin.getValue()+"-"+num_four_4thmax.getValue();
						
						}
						else if(gpsType.trim().equals("5"))
						{
							tempvl=num_poly_min.getValue()+"-"+num_poly_max.getValue();
							if(gpsInterval.trim().equals("1"))
							{
								tempvl=tempvl+",1-"+et_poly_intervalTime.getText().toString().trim();
							}
							else if(gpsInterval.trim().equals("2"))
							{
								tempvl=tempvl+",2-"+et_poly_intervaldistance.getText().toString().trim();
							}
							else
							{
								tempvl=tempvl+",3-0";
							}
						}
						else if(gpsType.trim().equals("6"))
						{
							tempvl=num_vt_1stmin.getValue()+"-"+num_vt_1stmax.getValue()+","+num_vt_2ndmin.getValue()+"-"+num_vt_2ndmax.getValue();
						}
						
						
						
						
						
						// Saved format is PBGPS^type^values^GPS^true^0,0. Values holds min-max
						// image pairs joined by commas, and types 3 and 5 add an interval pair
						// after them. Example: two-point with 1 to 3 and 0 to 2 images gives
						// PBGPS^2^1-3,0-2^GPS^true^0,0. Multi-point with 2 to 5 images every 15
						// minutes gives PBGPS^3^2-5,1-15^GPS^true^0,0. The restore block at the
						// end splits on ^, comma and hyphen, so these separators must stay in step
						// with it.
						gpsStringData="PBGPS"+"^"+gpsType+"^"+tempvl+"^"+"GPS"+"^"+"true"+"^"+"0,0";
						rb_gps.setBackgroundResource(R.drawable.geotagon);
						rb_image.setBackgroundResource(R.drawable.imageoff);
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
				// Cancel keeps the previously saved gpsStringData. gpsType and gpsInterval may
				// still hold choices made in this session, but both are reset on the next open.
				dialogbox.dismiss();
				
			}
		});
		
		// This overrides setCancelable(true) above. Back press and outside taps no longer close
		// the dialog; only the three buttons do.
		dialogbox.setCancelable(false);
		dialogbox.show();
		
		// Restore runs after the listeners are attached so that setChecked fires rg_gpstypes. That
		// listener sets the gpsType field, clears clearflag and shows the matching panel. If this
		// block ran before the setOnCheckedChangeListener calls, gpsType would stay empty and OK
		// would ask for a type again.
		if(gpsStringData.trim().length()>0)
		{
			// This local shadows the gpsType field; the field is filled by the rg_gpstypes
			// listener, not here.
			String gpsType=gpsStringData.split("\\^")[1];
			if(gpsType.trim().equals("1"))
			{
				rb_Single.setChecked(true);
				// Type 1 values hold a single pair, for example "2-5" restores min 2 and max 5.
				String[] value=gpsStringData.split("\\^")[2].split("\\-");
				num_single_min.setValue(Integer.parseInt(value[0].trim()));
				num_single_max.setValue(Integer.parseInt(value[1].trim()));
				
			}
			else if(gpsType.trim().equals("2"))
			{
				rb_twopoint.setChecked(true);
				// Point pairs are comma-separated in order, first then second; four-point reads
				// four pairs, vehicle reads start then end.
				String[] values=gpsStringData.split("\\^")[2].split("\\,");
				num_two_1stmin.setValue(Integer.parseInt(values[0].split("\\-")[0].trim()));
				num_two_1stmax.setValue(Integer.parseInt(values[0].split("\\-")[1].trim()));
				num_two_2ndmin.setValue(Integer.parseInt(values[1].split("\\-")[0].trim()));
				num_two_2ndmax.setValue(Integer.parseInt(values[1].split("\\-")[1].trim()));
				
			}
			else if(gpsType.trim().equals("3"))
			{
				rb_multpoint.setChecked(true);
				String[] values=gpsStringData.split("\\^")[2].split("\\,");
				num_multi_min.setValue(Integer.parseInt(values[0].split("\\-")[0].trim()));
				num_multi_max.setValue(Integer.parseInt(values[0].split("\\-")[1].trim()));
				
				// For types 3 and 5 the saved interval kind is copied straight into gpsInterval so
				// OK validates against it. Only the matching edit text receives the saved value;
				// kind 3 has no edit text, and its 0 is dropped.
				if(values[1].split("\\-")[0].equals("1"))
				{
					gpsInterval=values[1].split("\\-")[0];
					et_multi_intervalTime.setText(values[1].split("\\-")[1]);
				}
				else if(values[1].split("\\-")[0].equals("2"))
				{
					gpsInterval=values[1].split("\\-")[0];
					et_multi_intervaldistance.setText(values[1].split("\\-")[1]);
				}
				else
				{
					gpsInterval=values[1].split("\\-")[0];
				}
				
			}
			else if(gpsType.trim().equals("4"))
			{
				rb_suare.setChecked(true);
				String[] values=gpsStringData.split("\\^")[2].split("\\,");
				num_four_1stmin.setValue(Integer.parseInt(values[0].split("\\-")[0].trim()));
				num_four_1stmax.setValue(Integer.parseInt(values[0].split("\\-")[1].trim()));
				num_four_2ndmin.setValue(Integer.parseInt(values[1].split("\\-")[0].trim()));
				num_four_2ndmax.setValue(Integer.parseInt(values[1].split("\\-")[1].trim()));
				num_four_3rdmin.setValue(Integer.parseInt(values[2].split("\\-")[0].trim()));
				num_four_3rdmax.setValue(Integer.parseInt(values[2].split("\\-")[1].trim()));
				num_four_4thmin.setValue(Integer.parseInt(values[3].split("\\-")[0].trim()));
				num_four_4thmax.setValue(Integer.parseInt(values[3].split("\\-")[1].trim()));
				
			}
			else if(gpsType.trim().equals("5"))
			{
				rb_polygone.setChecked(true);
				String[] values=gpsStringData.split("\\^")[2].split("\\,");
				num_poly_min.setValue(Integer.parseInt(values[0].split("\\-")[0].trim()));
				num_poly_max.setValue(Integer.parseInt(values[0].split("\\-")[1].trim()));
				if(values[1].split("\\-")[0].equals("1"))
				{
					gpsInterval=values[1].split("\\-")[0];
					et_poly_intervalTime.setText(values[1].split("\\-")[1]);
				}
				else if(values[1].split("\\-")[0].equals("2"))
				{
					gpsInterval=values[1].split("\\-")[0];
					et_poly_intervaldistance.setText(values[1].split("\\-")[1]);
				}
				else
				{
					gpsInterval=values[1].split("\\-")[0];
				}
			}
			else if(gpsType.trim().equals("6"))
			{
				rb_vehicle.setChecked(true);
				String[] values=gpsStringData.split("\\^")[2].split("\\,");
				num_vt_1stmin.setValue(Integer.parseInt(values[0].split("\\-")[0].trim()));
				num_vt_1stmax.setValue(Integer.parseInt(values[0].split("\\-")[1].trim()));
				num_vt_2ndmin.setValue(Integer.parseInt(values[1].split("\\-")[0].trim()));
				num_vt_2ndmax.setValue(Integer.parseInt(values[1].split("\\-")[1].trim()));
			}
			
			
		}

	
	}
	   
		
	    //Create Advanced Spinner Dialog
	    
	  	public void AdvancedSpinnerDialog(final Activity ctx){
		    final Dialog dialogboxa = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			dialogboxa.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogboxa.setContentView(R.layout.advancecombobox);
			dialogboxa.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialogboxa.setCancelable(true);
			
			ImageView btn_AdvOk=(ImageView)dialogboxa.findViewById(R.id.btn_AdvOk);
			ImageView btn_cancel=(ImageView)dialogboxa.findViewById(R.id.btn_cancel);
			ll_adv_MainTable=(LinearLayout)dialogboxa.findViewById(R.id.ll_adv_MainTable);
			
			btn_AddValue=(Button)dialogboxa.findViewById(R.id.btn_AddValue);
			
		    // A new spinner starts with one block holding one blank row; in edit mode the stored
		    // vectors are kept and redrawn.
		    if(!editflag)
			{
			    vec_adv_spnId.removeAllElements();
			    vec_adv_mulspnValues.removeAllElements();
			    vec_adv_VecItems.removeAllElements();
			    advitemsMap.clear();
			 
				adv_main_count=1;
				Vec_adv_items=new Vector[1];
				
				Vec_adv_items[0]=new Vector<String>();
				// "NA_NA" stands for a row with an empty name and an empty value.
				Vec_adv_items[0].add("NA_NA");
				
				vec_adv_VecItems.add(Vec_adv_items[0]);
			    
			}
			// Stays true while this dialog is open and is cleared only by a successful OK or by
			// Cancel.
			advspinnerflag=true;
			
			AdvSpnCreateMainLayout();
			
			btn_AddValue.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(advspnvalidate())
						Toast.makeText(getApplicationContext(),
								"Please Select Control..", Toast.LENGTH_SHORT).
								show();
					else{
						// Saves every existing block before the count grows, then appends one
						// entry to each parallel vector so all of them hold adv_main_count entries
						// before the rebuild.
						multispinnerflag=true;
					AdvGetMainItemsdata();
					checkavailiblitems();
					
					adv_main_count++;
					
					Vector<String> vtemp=new Vector<String>();
					vtemp.add("NA_NA");
			    	
					vec_adv_VecItems.add(vtemp);
			    	// "0" selects the "Select Control" entry in the new block.
			    	vec_adv_spnId.add("0");
			    	List<String> ll_temp=new LinkedList<String>();
			    	vec_adv_mulspnValues.add(ll_temp);
			    	AdvSpnCreateMainLayout();
					}
				}
			});
			
		btn_AdvOk.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Reads the screen into the vectors before checking for repeats and empty
						// fields.
						AdvGetMainItemsdata();
						
						
						System.out.println("vec_adv_spnId at btn_AdvOk.setOnClickListene==="+vec_adv_spnId);
						System.out.println("vec_adv_mulspnValue "
								+ "at btn_AdvOk.setOnClickListene=="+vec_adv_mulspnValues);
						System.out.println("vec_adv_getmulspn "
								+ "at btn_AdvOk.setOnClickListene====="+vec_adv_getmulspn);
						System.out.println("vec_adv_VecItems at "
								+ "btn_AdvOk.setOnClickListene===="+vec_adv_VecItems);
						
						
						// Item names must be unique across all blocks; two blank rows both give
						// the name "NA" and so also count as a repeat.
						boolean repflag=false;
						Vector<String> repVec=new Vector<String>();
						
						
						for(int i=0;i<vec_adv_VecItems.size();i++)
						{
							Vector<String> tepvec=vec_adv_VecItems.elementAt(i);
							for(int s=0;s<tepvec.size();s++)
							{
								// Every stored entry contains "_" because rows are saved as
								// "name_value" or as "NA_NA", and the input filters keep "_" out
								// of both fields, so the text before the first "_" is always the
								// item name.
								String id=tepvec.elementAt(s).
										substring(0,tepvec.elementAt(s).indexOf("_"));
								if(repVec.contains(id))
								{
									repflag=true;
									// This break only leaves the inner loop, but repflag stays
									// true, so one repeat is enough to block saving.
									break;
									
								}
								else
									repVec.add(id);
								
							}
						}
						
						// Blocks with missing names or values are rejected before the repeat check
						// is used.
						if(advSpinnervalidate())
						{
							Toast.makeText(getApplicationContext(), 
									"Please Fill Item Name and Values....", Toast.LENGTH_SHORT).show();
						}
						else if(!repflag)
						{
						VecItemsData.removeAllElements();
						for(int i=0;i<vec_adv_VecItems.size();i++)
						{
							Vector<String> temp_vec=vec_adv_VecItems.elementAt(i);
							for(int x=0;x<temp_vec.size();x++)
							{
								
								// The "_" separator becomes "-" in the saved list, e.g. "A1_red"
								// becomes "A1-red".
								VecItemsData.add(temp_vec.elementAt(x).replace("_","-"));
								
							}
						}
						
						
						advspinnerflag=false;
						// items_count has to match VecItemsData before AddItems reads it.
						items_count=VecItemsData.size();
						AddItems("ComboBox");
						dialogboxa.dismiss();
						}
						
						else
						{
							Toast.makeText(getApplicationContext(), 
									"Duplicate values not accepted. please Enter Unique values....",
									Toast.LENGTH_LONG).show();
							
							
						}
					}

				});
		
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					advspinnerflag=false;
					dialogboxa.dismiss();

				}
			});
			// This later call replaces the setCancelable(true) above, so the back key does not
			// close the dialog; only OK and Cancel do.
			dialogboxa.setCancelable(false);
			dialogboxa.show();
		}
 
	    @SuppressWarnings("unchecked")
	    public void AdvSpnCreateMainLayout()
	    {
	    ll_adv_MainTable.removeAllViews();

			// Every view array is reallocated at adv_main_count, so index i of each array, of
			// vec_adv_VecItems and of vec_adv_spnId all refer to the same block.
			LinearLayout[] ll_adv_Main0=new LinearLayout[adv_main_count];
			ll_adv_Main1=new LinearLayout[adv_main_count];
			ll_adv_Main2=new LinearLayout[adv_main_count];
			spn_advcontrole=new Spinner[adv_main_count];
			tv_adv_equal=new TextView[adv_main_count];
			adp_advspn=new ArrayAdapter[adv_main_count];
			adv_mySpinner=new MultiSelectSpinner[adv_main_count];
			tbl_adv_main=new TableLayout[adv_main_count];
			btn_adv_Add=new Button[adv_main_count];
			iv_adv_delete=new Button[adv_main_count];
			Vec_adv_items=new Vector[adv_main_count];

			LinearLayout.LayoutParams ll_main1params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT,2.3f);
			ll_main1params.weight=1;

			// A width of 0 with a weight lets the spinner and the "=" label share the row in a 1 :
			// 0.3 ratio.
			LinearLayout.LayoutParams ll_spnparams=new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			ll_spnparams.weight=1;
			LinearLayout.LayoutParams ll_tvparams=new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			ll_tvparams.weight=(float) 0.3;

			LinearLayout.LayoutParams ll_main2params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			LinearLayout.LayoutParams btnparams=new LinearLayout.LayoutParams(35,35);
			btnparams.gravity=Gravity.LEFT;

			LinearLayout.LayoutParams btnparams1=new LinearLayout.LayoutParams(35,35);
			btnparams1.gravity=Gravity.RIGHT;


			TableRow.LayoutParams spnparams=new TableRow.LayoutParams(200,
					TableRow.LayoutParams.WRAP_CONTENT,1);
			spnparams.gravity=Gravity.LEFT;

			for(int i=0;i<adv_main_count;i++)
			{
			ll_adv_Main0[i]=new LinearLayout(this);
			ll_adv_Main1[i]=new LinearLayout(this);
			ll_adv_Main2[i]=new LinearLayout(this);
			spn_advcontrole[i]=new Spinner(this);
			tv_adv_equal[i]=new TextView(this);
			adv_mySpinner[i]=new MultiSelectSpinner(this);

			btn_adv_Add[i]=new Button(this);
			tbl_adv_main[i]=new TableLayout(this);

			iv_adv_delete[i]=new Button(this);

			Vec_adv_items[i]=new Vector<String>();

			//****************Main1 Properties...
			ll_adv_Main1[i].setOrientation(LinearLayout.HORIZONTAL);
			ll_adv_Main1[i].setLayoutParams(ll_main1params);

			//******************Main2 Properties..
			ll_adv_Main2[i].setOrientation(LinearLayout.VERTICAL);
			ll_adv_Main1[i].setLayoutParams(ll_main2params);

			//Main0 Properties...

			ll_adv_Main0[i].setOrientation(LinearLayout.VERTICAL);
			ll_adv_Main0[i].setBackgroundResource(R.drawable.dynamic_table3);

			//*****************Spinner Properties...

			spn_advcontrole[i].setLayoutParams(ll_spnparams);

			//*****************MultiSelectSpinner Properties...

			adv_mySpinner[i].setLayoutParams(spnparams);

			//*****************Keys TextView Properties...
			tv_adv_equal[i].setLayoutParams(ll_tvparams);

			//*****************Delete Button Properties...
			
			iv_adv_delete[i].setLayoutParams(btnparams);
			iv_adv_delete[i].setBackgroundResource(R.drawable.cross);
			iv_adv_delete[i].setGravity(Gravity.LEFT);
			iv_adv_delete[i].setOnClickListener(new View.OnClickListener() {
			
				public void onClick(View v) {
					
					for(int c=0;c<adv_main_count;c++)
					{
						if(v==iv_adv_delete[c])
						{
							
							
							multispinnerflag=true;
							// Saves the current screen into the parallel vectors first, so that
							// removing index c drops only the deleted block and keeps edits in the
							// others.
							AdvGetMainItemsdata();
							

						System.out.println("vec_adv_mulspnValues at before remove==="
									+String.valueOf(vec_adv_mulspnValues.elementAt(c)));

							// These vectors are indexed by block, so each must lose the same
							// position to stay aligned with adv_main_count.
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
			
			
			//*****************Add Button Properties...
			
			btn_adv_Add[i].setGravity(Gravity.RIGHT);
			btn_adv_Add[i].setBackgroundResource(R.drawable.plus);
			btn_adv_Add[i].setLayoutParams(btnparams1);

			btn_adv_Add[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					for(int l=0;l<adv_main_count;l++)
					{
						if(v==btn_adv_Add[l])
						{
							// Typed text is read back into the vector before the table is rebuilt;
							// otherwise the rebuild would show only the old stored rows.
							Vector<String> tempvet=advGetItems(tbl_adv_main[l], vec_adv_VecItems.elementAt(l));
							tempvet.add("NA_NA");
							vec_adv_VecItems.setElementAt(tempvet, l);
							AdvAddItems(tbl_adv_main[l], vec_adv_VecItems.elementAt(l));
						}
					}
				}
			});


			//*****************tv_adv_equal Properties...


			tv_adv_equal[i].setText("=");

			tv_adv_equal[i].setTextColor(Color.BLACK);


			Set<String> advspnset=AdvSpinner.keySet();
			String[] adv_apnstr=advspnset.toArray(new String[advspnset.size()]);
			adp_advspn[i]=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
			adp_advspn[i].setDropDownViewResource(android.R.layout.simple_list_item_1);
			// Position 0 is the "Select Control" placeholder and the keys of AdvSpinner follow in
			// insertion order. Stored positions in vec_adv_spnId index into this list.
			adp_advspn[i].add("Select Control");
			adp_advspn[i].addAll(adv_apnstr);
			spn_advcontrole[i].setAdapter(adp_advspn[i]);
			spn_advcontrole[i].setOnItemSelectedListener(this);

			// vec_adv_VecItems must already hold at least adv_main_count entries here, or
			// elementAt throws.
			AdvAddItems(tbl_adv_main[i],vec_adv_VecItems.elementAt(i));

			ll_adv_Main1[i].addView(spn_advcontrole[i]);
			ll_adv_Main1[i].addView(tv_adv_equal[i]);
			ll_adv_Main1[i].addView(adv_mySpinner[i]);

			ll_adv_Main2[i].addView(tbl_adv_main[i]);
			ll_adv_Main2[i].addView(btn_adv_Add[i]);


			ll_adv_Main0[i].addView(ll_adv_Main1[i]);
			ll_adv_Main0[i].addView(ll_adv_Main2[i]);
		
		     LinearLayout ll_tem=new LinearLayout(this);
		     ll_tem.setOrientation(LinearLayout.VERTICAL);
		     
		     ll_tem.addView(iv_adv_delete[i]);
		     ll_tem.addView(ll_adv_Main0[i]);
		     
			ll_adv_MainTable.addView(ll_tem);

			}

			// Selections are restored only when stored block data exists, as in edit mode or after
			// a rebuild.
			if(vec_adv_spnId.size()>0)
			AdvSetMainData();
	    }
	    
	    
	    
		//Create Dynamic TableRows in  Advanced Spinner

	    public void AdvAddItems(TableLayout tbl_main,Vector<String> ItemsVect)
		{

		tbl_main.removeAllViews();
		
		TableRow[] tr_Items = new TableRow[ItemsVect.size()];
		EditText[] et_Items=new EditText[ItemsVect.size()];
		EditText[] et_Id=new EditText[ItemsVect.size()];
		advitemDelete=new ImageView[ItemsVect.size()];

		TableRow.LayoutParams trparams = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT, (float)2.5);
		
		trparams.gravity=Gravity.CENTER;
		trparams.weight=(float) 2.5;
		
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT);
		lblparams.gravity=Gravity.CENTER; 
		lblparams.weight=1;
		
		
		// In each row the name and value fields take weight 1 each and the delete icon takes 0.5.
		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT);
		
		imgparams.gravity=Gravity.CENTER;
		imgparams.weight=(float) 0.5;

		for(int i=0;i<ItemsVect.size();i++)
		{
		tr_Items[i]=new TableRow(this);
		tr_Items[i].setLayoutParams(trparams);

		et_Items[i]=new EditText(this);
		et_Id[i]=new EditText(this);

		System.out.println("ItemsVect.elementAt(i)=="+String.valueOf(ItemsVect.elementAt(i)));

		String itmdata=(String)ItemsVect.elementAt(i);
		advitemDelete[i]=new ImageView(this);

		et_Items[i].setHint("value");
		et_Items[i].setHintTextColor(Color.GRAY);
		et_Items[i].setTextColor(Color.BLACK);
		et_Items[i].setLayoutParams(lblparams);
		
		// Text after the first "_" is the value; "NA" is shown as an empty field, so "NA_NA" is a
		// blank row.
		if(itmdata.substring(itmdata.indexOf("_")+1).equals("NA"))
			et_Items[i].setText("");
		else
		et_Items[i].setText(itmdata.substring(itmdata.indexOf("_")+1));
		
		et_Items[i].setFilters(new InputFilter[] {
			    new InputFilter() {
			        public CharSequence filter(CharSequence src,
			                int start, 
			                int end, 
			                Spanned dst, 
			                int dstart, 
			                int dend) {
			            // A deletion arrives as an empty source and is passed through unchanged.
			            if(src.equals("")){ // for backspace
			                return src;
			            }
			            // Values allow letters, digits and spaces up to 20 characters; an
			            // insertion with any other character is dropped as a whole.
			            if(src.toString().matches("[a-zA-Z0-9 ]+")){
			                return src;
			            }
			            return "";
			        }
			    },
			    new InputFilter.LengthFilter(20)
			});
		
		et_Id[i].setHint("Item Name");
		et_Id[i].setHintTextColor(Color.GRAY);
		et_Id[i].setTextColor(Color.BLACK);
		et_Id[i].setLayoutParams(lblparams);
		if(itmdata.substring(0,itmdata.indexOf("_")).equals("NA"))
			et_Id[i].setText("");
		else
		et_Id[i].setText(itmdata.substring(0,itmdata.indexOf("_")));
		
		et_Id[i].setFilters(new InputFilter[] {
			    new InputFilter() {
			        public CharSequence filter(CharSequence src,
			                int start, 
			                int end, 
			                Spanned dst, 
			                int dstart, 
			                int dend) {
			            if(src.equals("")){ // for backspace
			                return src;
			            }
			            // Item names allow only letters and digits, up to 20 characters, which
			            // keeps "_" out of the stored "name_value" text.
			            if(src.toString().matches("[a-zA-Z0-9]+")){
			                return src;
			            }
			            return "";
			        }
			    },
			    new InputFilter.LengthFilter(20)
			});
		
		advitemDelete[i].setImageResource(R.drawable.delete);
		advitemDelete[i].setLayoutParams(imgparams);
		advitemDelete[i].setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
		for(int l=0;l<advitemDelete.length;l++)
		{
			if(v==advitemDelete[l])
			{
				// Rows are added in the same order as advitemDelete, so index l is also the row
				// position in its table.
				TableRow temtr=(TableRow)advitemDelete[l].getParent();
				TableLayout tbl_tem=(TableLayout)temtr.getParent();
				tbl_tem.removeViewAt(l);
				for(int k=0;k<adv_main_count;k++)
				{
					if(tbl_adv_main[k]==tbl_tem)
					{
						// After a row is removed, the block's vector is read again from the table
						// so the two stay the same length.
						Vector<String> tempvet=advGetItems(tbl_tem, vec_adv_VecItems.elementAt(k));
							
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
	    
	    //Read DynamicTable items values to Vector in  Advanced Spinner
	    public Vector<String> advGetItems(TableLayout tbl_main,Vector<String> ItemsVect)
	    {
	    	// Clears and refills the given vector in place and returns that same instance.
	    	ItemsVect.removeAllElements();

	    	int trcout=tbl_main.getChildCount();

	    	for(int i=0;i<trcout;i++)
	    	{

	    	TableRow temptr=(TableRow)tbl_main.getChildAt(i);
	    	EditText temid=(EditText)temptr.getChildAt(0);
	    	EditText temvalue=(EditText)temptr.getChildAt(1);
	    	
	       	// A row with both fields blank after trimming is saved as "NA_NA". Otherwise the
	       	// untrimmed text is joined, so a name of "A1" with an empty value gives "A1_", and
	       	// "_x" reads back as an empty name with value "x".
	       	if(temid.getText().toString().trim().equals("")&&temvalue.getText().toString().trim().equals(""))
	    		ItemsVect.add("NA_NA");
	    	else
	    	ItemsVect.add(temid.getText().toString() +"_"+temvalue.getText().toString());

	    	}
	    	return ItemsVect;
	    }


	    public Vector<String> advAddItems(TableLayout tbl_main)
	    {

	    	// Works like advGetItems but builds a new vector, so stored block data never shares an
	    	// instance with the caller.
	    	Vector<String> tempvec=new Vector<String>();

	    	int trcout=tbl_main.getChildCount();

	    	for(int i=0;i<trcout;i++)
	    	{

	    	TableRow temptr=(TableRow)tbl_main.getChildAt(i);
	    	EditText temid=(EditText)temptr.getChildAt(0);
	    	EditText temvalue=(EditText)temptr.getChildAt(1);
	    	if(temid.getText().toString().trim().equals("")&&temvalue.getText().toString().trim().equals(""))
	    		tempvec.add("NA_NA");
	    	else
	    	tempvec.add(temid.getText().toString()+"_"+temvalue.getText().toString());

	    	}

	    	return tempvec;
	    }
	    
	    //Data Stored to Vectors in  Advanced Spinner
	    public void AdvGetMainItemsdata()
	    {
			vec_adv_spnId.removeAllElements();
			vec_adv_mulspnValues.removeAllElements();
			vec_adv_VecItems.removeAllElements();

			for(int i=0;i<adv_main_count;i++)
			{
			vec_adv_spnId.add(spn_advcontrole[i].getSelectedItemPosition()+"");
			vec_adv_mulspnValues.add(adv_mySpinner[i].getSelectedStrings());
			vec_adv_getmulspn.add(adv_mySpinner[i].getItems());
			vec_adv_VecItems.add(advAddItems(tbl_adv_main[i]));
			}

			System.out.println("vec_adv_spnId at AdvGetMainItemsdata==="+vec_adv_spnId);
			System.out.println("vec_adv_mulspnValue at AdvGetMainItemsdatas=="+vec_adv_mulspnValues);
			System.out.println("vec_adv_getmulspn at AdvGetMainItemsdata====="+vec_adv_getmulspn);
			System.out.println("vec_adv_VecItems at AdvGetMainItemsdata===="+vec_adv_VecItems);

	    }
	    
	    // Get Data from Vectors in  Advanced Spinner
	    
	    public void AdvSetMainData()
	    {
	    for(int i=0;i<vec_adv_spnId.size();i++)
	    	{
		    // Restores the control spinner from the stored position text, e.g. "2" selects the
		    // second key of AdvSpinner.
		    spn_advcontrole[i].setSelection(Integer.parseInt(vec_adv_spnId.elementAt(i).toString().trim()));

	    // The multi-select items and choices are put back only when something was selected in that
	    // block.
	    if(!vec_adv_mulspnValues.elementAt(i).isEmpty())
	    {
				Vector<String> tempvcc=new Vector<String>();
				tempvcc.addAll(Arrays.asList(vec_adv_getmulspn.elementAt(i)));

		System.out.println("vec_adv_getmulspn.elementAt("+i+") at AdvSetMainData===="+tempvcc);
		    adv_mySpinner[i].setItems(vec_adv_getmulspn.elementAt(i));

		    System.out.println("vec_adv_mulspnValues.elementAt(i)==="
					+String.valueOf(vec_adv_mulspnValues.elementAt(i)));

		    adv_mySpinner[i].setSelection(vec_adv_mulspnValues.elementAt(i));

	    }

	    	}
	    }
	  	    
	    /**
	     * Returns true when at least one block still shows "Select Control", so true means adding
	     * a block is refused.
	     */
	    public boolean advspnvalidate()
	    {
	    	boolean retflag=false;
	    	for(int i=0;i<spn_advcontrole.length;i++)
	    	{
	    		if(spn_advcontrole[i].getSelectedItemPosition()==0)
	    		{
	    			retflag=true;
	    			break;
	    		}
	    	}
	    	return retflag;
	    }
	
	
	
	/**
	 * Starts at most one download per call, for the entry at txtindex, then advances the index.
	 * Once txtindex reaches the list size, further calls do nothing. VecTextFilesUrls and
	 * VecTextFilesNames must stay the same length and index-aligned.
	 */
	public void getTextFiles(){
		File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"10MinPlus");
		if (!directory.exists()) {
			directory.mkdirs();
		}
		System.out.println("txtindex----"+txtindex);
		if(txtindex< VecTextFilesUrls.size()){
			// URL1 and textfileName are set before execute() so that the task started below reads
			// this entry's values.
			URL1=VecTextFilesUrls.elementAt(txtindex);
			textfileName=VecTextFilesNames.elementAt(txtindex);
			txtindex++;
			AsyncTaskRunner2 Proprunner2= new AsyncTaskRunner2();
			Proprunner2.execute();
		}
	}

	/******************************* COLLECT ADVANCED SPINNER ITEMS *********************************/

	public void checkavailiblitems(){
		Set<String> advspnset = AdvSpinner.keySet();
		String[] ss = advspnset.toArray(new String[advspnset.size()]);
		// For each advanced spinner i, the comma-separated items mapped to its selected text are
		// merged into advitemsMap. They go under the key of the item at stored position
		// vec_adv_spnId[i], skipping values already in vec_adv_mulspnValues[i] or already in that
		// key's list. spn_advcontrole and vec_adv_mulspnValues must have at least
		// vec_adv_spnId.size() entries.
		for(int i=0;i<vec_adv_spnId.size();i++){
			String item = AdvSpinner.get(spn_advcontrole[i].getSelectedItem().toString());
			System.out.println("item=="+item);
			String[] itemsdata = item.split("\\,");
			List<String> strings = Arrays.asList(itemsdata);
			List<String> listitem = vec_adv_mulspnValues.elementAt(i);
			for(int j=0;j<strings.size();j++){
				if(!listitem.contains(strings.get(j))){
					System.out.println("strings.get(j)=="+strings.get(j));
					if(advitemsMap.containsKey(spn_advcontrole[i].getItemAtPosition(Integer.parseInt(vec_adv_spnId.elementAt(i))))){
						if(!advitemsMap.get(spn_advcontrole[i].getItemAtPosition(Integer.parseInt(vec_adv_spnId.elementAt(i)))).contains(strings.get(j))){
							List<String> lt = advitemsMap.get(spn_advcontrole[i].getItemAtPosition(Integer.parseInt(vec_adv_spnId.elementAt(i))));
							lt.add(strings.get(j));
							advitemsMap.put(spn_advcontrole[i].getItemAtPosition(Integer.parseInt(vec_adv_spnId.elementAt(i))).toString(), lt);
							System.out.println("strings.get(j) is added=="+strings.get(j));
							System.out.println("advitemsMap==="+advitemsMap);
						}
					}else{
						List<String> lt = new LinkedList<String>();
						lt.add(strings.get(j));
						advitemsMap.put(spn_advcontrole[i].getItemAtPosition(Integer.parseInt(vec_adv_spnId.elementAt(i))).toString(), lt);
						System.out.println("advitemsMap==="+advitemsMap);
					}
				}
			}
		}
	}

	/******************************* SPINNER ADVANCED CONTROLE VALIDATION *********************************/

	public boolean advSpinnervalidate(){
		// A true result means validation failed, not passed. Both checks can fail, and then both
		// toasts are shown.
		boolean retfalg=false;
		System.out.println("vec_adv_VecItems at advSpinnervalidate===="+vec_adv_VecItems);
		for(int i=0;i<vec_adv_VecItems.size();i++){
			Vector<String> temp_vec = vec_adv_VecItems.elementAt(i);
			for(int x=0;x<temp_vec.size();x++){
				// Items are "name_value" pairs, and "NA" on either side marks a part not filled
				// in. The break only leaves the inner loop; once set, the flag stays true.
				String[] Str = temp_vec.elementAt(x).split("\\_");
				System.out.println("temp_vec.elementAt("+x+")==="+temp_vec.elementAt(x));
				if(Str[0].toString().trim().equalsIgnoreCase("NA")){
					retfalg =true;
					break;
				}else if(Str[1].toString().trim().equalsIgnoreCase("NA")){
					retfalg=true;
					break;
				}
			}
		}
		if(retfalg){
			Toast.makeText(getApplicationContext(), "Please Fill Item Name and Values....", Toast.LENGTH_SHORT).show();
		}
		System.out.println("adv_main_count at advSpinnervalidate==="+adv_main_count);
		System.out.println("vec_adv_spnId at advSpinnervalidate ===="+vec_adv_spnId);
		System.out.println("vec_adv_mulspnValues at advSpinnervalidate====="+vec_adv_mulspnValues);
		// adv_main_count must not exceed the sizes of vec_adv_spnId and vec_adv_mulspnValues. A
		// stored position of 0 counts as no control selected.
		for(int i=0;i<adv_main_count;i++){
			System.out.println("vec_adv_mulspnValues.elementAt("+i+") at advSpinnervalidate ===="+vec_adv_mulspnValues.elementAt(i));
			if(Integer.parseInt(vec_adv_spnId.elementAt(i).toString().trim())==0){
				retfalg=true;
				break;
			}else if(vec_adv_mulspnValues.elementAt(i).isEmpty()){
				retfalg=true;
				break;
			}
		}
		if(retfalg){
			Toast.makeText(getApplicationContext(), "Please Select Control and Value....", Toast.LENGTH_SHORT).show();
		}
		return retfalg;
	}
	/********************************** ADVANCED SPINNER DATA AND VALUES ******************************/
	public String Mitemsdata(List<String> lst){
		String str="";
		for(int i=0;i<lst.size();i++){
			str=str+","+lst.get(i);
		}
		return str.substring(str.indexOf(",")+1);
	}

	/**
	 * Same join, but "_" becomes "-" in each item, e.g. ["red_1","blue_2"] gives "red-1,blue-2".
	 */
	public String IitemsData(Vector<String> vecstr){
		String stdata="";
		for(int i=0;i<vecstr.size();i++){
			stdata=stdata+","+vecstr.elementAt(i).replace("_", "-");
		}
		return stdata.substring(stdata.indexOf(",")+1);
	}

/********************************** CHECK DEPENDENT CONTROLE ******************************/

	public String getDependentValues(String colname){
		String strvalue="";
		db= dbh.getWritableDatabase();
		String strs1="SELECT Control_Status , Dependent_Control FROM Customecontrol_TABLE where Control_Name = ?";
		Cursor c11=db.rawQuery(strs1, new String[]{colname});
		if(c11.getCount()>0)
		{
			c11.moveToNext();
			if(c11.getString(0).equalsIgnoreCase("Dependent"))
			{
				strvalue= c11.getString(1);
				strvalue= strvalue.substring(strvalue.indexOf("_")+1);	
			}else{
				strvalue="NODATA";
			}
		}else{
			strvalue="NA";
		}
		c11.close();
		// The database is opened and closed on every call, so callers hold no open handle
		// afterwards.
		db.close();
		return strvalue;
	}
	
	/**************************** GET ORDER OF CONTROLE ************************/

	public void setorderofcustomecontrol(int pos){

		Vector<String> tempvec = new Vector<String>();
		Vector<String> tempvec1 = new Vector<String>();
		System.out.println("VecControleNames===="+VecControleNames);
		System.out.println("VecControlesData===="+VecControlesData);
		Vector<Integer> vecpos = new Vector<Integer>(); 

		for(int i = pos;i<VecControlesData.size();i++){
			tempvec.add(VecControlesData.elementAt(i).toString());
			String contr= VecControlesData.elementAt(i).split("\\$")[1].toString().trim().split("\\^")[0].trim();
			// Names not found in VecControleNames are not collected, so they keep their place.
			if(VecControleNames.indexOf(contr) != -1){
				tempvec1.add(VecControleNames.elementAt(VecControleNames.indexOf(contr)).toString());
				vecpos.add(VecControleNames.indexOf(contr));
			}
		}

		int s =0;
		for(int j = (tempvec.size()-1);j >= 0;j--){
			VecControlesData.set(pos+s, tempvec.elementAt(j));
			s++;
		}

		int s1 = 0;

		// The collected names are written back in reverse into the same slots they came from. Only
		// those slots change.
		for(int j = (tempvec1.size()-1);j >=0;j--){
			VecControleNames.set(vecpos.elementAt(s1), tempvec1.elementAt(j));
			s1++;
		}
	}
	/*********************** CONTROLS MOVING DIALOG ************************/
	public void MoveControles(Activity ctx) {
		dialogbox1= new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox1.requestWindowFeature(Window.FEATURE_NO_TITLE);	


		dialogbox1.setContentView(R.layout.controls_moving);

		dialogbox1.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialogbox1.setCancelable(true);

		LinearLayout layout = (LinearLayout)dialogbox1.findViewById(R.id.ll_customecontrol);
		Move_tbl_Controles = (TableLayout)dialogbox1.findViewById(R.id.Move_tbl_Controles);
		// Moves are applied to copies. Only OK copies them back and rebuilds the form, while
		// cancel discards them.
		TempControlDataVec.removeAllElements();
		TempControlNamesVec.removeAllElements();
		TempControlDataVec.addAll(VecControlesData);
		TempControlNamesVec.addAll(VecControleNames);

		MoveingDynamicTable();
		ImageView iv_Ok = (ImageView)dialogbox1.findViewById(R.id.iv_Ok);
		iv_Ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				VecControlesData.removeAllElements();
				VecControleNames.removeAllElements();
				VecControlesData.addAll(TempControlDataVec);
				VecControleNames.addAll(TempControlNamesVec);
				DynamicTables();
				dialogbox1.dismiss();
			}
		});

		ImageView iv_cancel = (ImageView)dialogbox1.findViewById(R.id.iv_cancel);
		iv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogbox1.dismiss();
			}
		});

		// This overrides the earlier setCancelable(true), so the back key does not close the
		// dialog; only OK or cancel do.
		dialogbox1.setCancelable(false);
		dialogbox1.show();
	}
	/**
	 * Rebuilds every row from TempControlDataVec. The view arrays are reallocated to its size, so
	 * each index matches a list entry.
	 */
	public void MoveingDynamicTable() {

		Move_tbl_Controles.removeAllViews();
		move_tr_control = new TableRow[TempControlDataVec.size()];
		move_et_label = new EditText[TempControlDataVec.size()];

		imgUp= new ImageView[TempControlDataVec.size()];
		imgDown= new ImageView[TempControlDataVec.size()];
		move_img_addControle= new ImageView[TempControlDataVec.size()];

		TableRow.LayoutParams trow = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT,2.0f);
		trow.gravity=Gravity.CENTER;

		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(
				0,LayoutParams.MATCH_PARENT,1.0f);
		lblparams.gravity=Gravity.LEFT;

		TableRow.LayoutParams lblparamssan = new TableRow.LayoutParams(
				0,LayoutParams.MATCH_PARENT,2.0f);
		lblparamssan.gravity=Gravity.LEFT;
		lblparamssan.span=1;

		TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(
				0,LayoutParams.MATCH_PARENT,1.0f);
		lblparams1.gravity=Gravity.RIGHT;

		TableRow.LayoutParams lblparams0 = new TableRow.LayoutParams(
				0,LayoutParams.MATCH_PARENT,1.3f);
		lblparams0.gravity=Gravity.RIGHT;
		lblparams0.span=1;

		TableRow.LayoutParams viewparams = new TableRow.LayoutParams(
				0,LayoutParams.MATCH_PARENT,0.3f);
		viewparams.gravity=Gravity.CENTER;


		TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT,1.0f);
		lbl_params.gravity=Gravity.LEFT;

		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(
				0,LayoutParams.WRAP_CONTENT,1.3f);
		imgparams.gravity=Gravity.CENTER;

		TableRow.LayoutParams imgparams1 = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		imgparams1.gravity=Gravity.CENTER;

		TableRow.LayoutParams controleparams = new TableRow.LayoutParams(
				0,LayoutParams.WRAP_CONTENT,1.0f);
		controleparams.gravity=Gravity.CENTER;

		for(int ctrl_i=0; ctrl_i<TempControlDataVec.size(); ctrl_i++){

			move_tr_control[ctrl_i]= new TableRow(this);
			move_et_label[ctrl_i] = new EditText(this);
			LinearLayout ll_label  = new LinearLayout(this); 
			move_tr_control[ctrl_i].setLayoutParams(trow);
			move_tr_control[ctrl_i].setPadding(5, 0, 5, 0);

			// VData[0] is either "Label", meaning no label has been set yet, or a '^'-separated
			// record with the label text at index 4 and the merge flag second to last. VData[1] is
			// "NA" when no control is assigned.
			String[] VData=TempControlDataVec.elementAt(ctrl_i).toString().split("\\$");


			if(VData[0].toString().trim().equalsIgnoreCase("Label")){
				move_et_label[ctrl_i].setHint("Label");
				move_et_label[ctrl_i].setHintTextColor(Color.GRAY);
			} else{
				String[] valuelbl = VData[0].toString().split("\\^");
				move_et_label[ctrl_i].setHint("Label");
				move_et_label[ctrl_i].setText(valuelbl[4]);
			}
			move_et_label[ctrl_i].setBackgroundColor(Color.parseColor("#E7E3E3"));
			move_et_label[ctrl_i].setBackgroundResource(R.drawable.dynamic_table);
			move_et_label[ctrl_i].setTextColor(Color.BLACK);
			move_et_label[ctrl_i].setPadding(5, 0, 5, 0);
			move_et_label[ctrl_i].setHintTextColor(Color.GRAY);
			move_et_label[ctrl_i].setTextColor(Color.BLACK);
			move_et_label[ctrl_i].setLayoutParams(lbl_params);

			// Rejects a whole inserted chunk if any character falls outside letters, digits, space
			// and . ? ( ) =. Empty input passes so deletions still work. Labels are capped at 100
			// characters.
			move_et_label[ctrl_i].setFilters(new InputFilter[]{new InputFilter(){
				@Override
				public CharSequence filter(CharSequence src,int start,int end,Spanned dst,int dstart,int dend){
					if(src.equals("")||src.toString().matches("[a-zA-Z0-9 .?()=]+")){
						return src;
					}
					return "";//keep original
				}
			},
			new InputFilter.LengthFilter(100)
			});
			move_et_label[ctrl_i].setOnLongClickListener(this);
			move_et_label[ctrl_i].addTextChangedListener(new MyEditText(move_et_label[ctrl_i]));
			ll_label.addView(move_et_label[ctrl_i]);


			String[] sanspilt = VData[0].toString().split("\\^");

			boolean margeflag = false;
			// A bare "Label" splits into one part, so indexing length-2 without this guard would
			// throw.
			if(!VData[0].toString().trim().equalsIgnoreCase("Label")){
				if(sanspilt[sanspilt.length-2].equalsIgnoreCase("true")){
					margeflag=true;
				}
			}
			// A merged row has no control column; its label takes weight 2 instead of 1.
			if(margeflag){

				ll_label.setLayoutParams(lblparamssan); 
				move_tr_control[ctrl_i].addView(ll_label);

				imgUp[ctrl_i]= new ImageView(NewFormActivity1.this);
				imgDown[ctrl_i]= new ImageView(NewFormActivity1.this);
				LinearLayout ll_img = new LinearLayout(NewFormActivity1.this);
				ll_img.setLayoutParams(viewparams);
				ll_img.setBackgroundResource(R.drawable.dynamic_table);
				ll_img.setOrientation(LinearLayout.VERTICAL);
				ll_img.setGravity(Gravity.CENTER_VERTICAL);
				imgUp[ctrl_i].setImageResource(R.drawable.uparr);
				imgDown[ctrl_i].setImageResource(R.drawable.downarr);
				imgUp[ctrl_i].setOnClickListener(btnclick);
				imgDown[ctrl_i].setOnClickListener(btnclick);

				// The first row gets only a down arrow and the last only an up arrow. A single row
				// counts as first, so it shows a down arrow.
				if(ctrl_i==0){
					ll_img.addView(imgDown[ctrl_i]);
				}else if(ctrl_i==(TempControlDataVec.size()-1)){
					ll_img.addView(imgUp[ctrl_i]);
				}else{
					ll_img.addView(imgUp[ctrl_i]);
					ll_img.addView(imgDown[ctrl_i]);
				}
				move_tr_control[ctrl_i].addView(ll_img);
			} 
			else{
				ll_label.setLayoutParams(lblparams);
				move_tr_control[ctrl_i].addView(ll_label);

				// With no control assigned, an add button fills the control column. Otherwise a
				// preview built by getView from VData[1] does.
				if(VData[1].toString().trim().equals("NA")){
					LinearLayout ll_img = new LinearLayout(NewFormActivity1.this);
					ll_img.setLayoutParams(viewparams);
					ll_img.setBackgroundResource(R.drawable.dynamic_table);
					ll_img.setOrientation(LinearLayout.VERTICAL);
					imgUp[ctrl_i]= new ImageView(NewFormActivity1.this);
					imgDown[ctrl_i]= new ImageView(NewFormActivity1.this);
					imgUp[ctrl_i].setImageResource(R.drawable.uparr);
					imgDown[ctrl_i].setImageResource(R.drawable.downarr);
					imgUp[ctrl_i].setOnClickListener(btnclick);
					imgDown[ctrl_i].setOnClickListener(btnclick);
					if(ctrl_i==0){
						ll_img.addView(imgDown[ctrl_i]);
					}else if(ctrl_i==(TempControlDataVec.size()-1)){
						ll_img.addView(imgUp[ctrl_i]);
					}else{
						ll_img.addView(imgUp[ctrl_i]);
						ll_img.addView(imgDown[ctrl_i]);
					} 

					LinearLayout ll = new LinearLayout(NewFormActivity1.this);
					ll.setLayoutParams(lblparams1);
					ll.setBackgroundResource(R.drawable.dynamic_table);
					move_img_addControle[ctrl_i] = new ImageView(this);
					move_img_addControle[ctrl_i].setImageResource(R.drawable.addcont);
					move_img_addControle[ctrl_i].setPadding(5, 5, 5, 0);
					move_img_addControle[ctrl_i].setLayoutParams(imgparams);
					move_img_addControle[ctrl_i].setOnClickListener(this);
					ll.addView(move_img_addControle[ctrl_i]);

					move_tr_control[ctrl_i].addView(ll);
					move_tr_control[ctrl_i].addView(ll_img);
				}else{
					imgUp[ctrl_i]= new ImageView(NewFormActivity1.this);
					imgDown[ctrl_i]= new ImageView(NewFormActivity1.this);
					LinearLayout ll_img = new LinearLayout(NewFormActivity1.this);
					ll_img.setLayoutParams(viewparams);
					ll_img.setBackgroundResource(R.drawable.dynamic_table);
					ll_img.setOrientation(LinearLayout.VERTICAL);
					imgUp[ctrl_i].setImageResource(R.drawable.uparr);
					imgDown[ctrl_i].setImageResource(R.drawable.downarr);
					imgUp[ctrl_i].setOnClickListener(btnclick);
					imgDown[ctrl_i].setOnClickListener(btnclick);
					if(ctrl_i==0){
						ll_img.addView(imgDown[ctrl_i]);
					}else if(ctrl_i==(TempControlDataVec.size()-1)){
						ll_img.addView(imgUp[ctrl_i]);
					}else{
						ll_img.addView(imgUp[ctrl_i]);
						ll_img.addView(imgDown[ctrl_i]);
					} 
					LinearLayout ll = new LinearLayout(NewFormActivity1.this);
					ll.setLayoutParams(lblparams1);
					ll.setBackgroundResource(R.drawable.dynamic_table);
					View vi = getView(VData[1].toString());
					vi.setLayoutParams(controleparams);
					ll.addView(vi);

					move_tr_control[ctrl_i].addView(ll);
					move_tr_control[ctrl_i].addView(ll_img);
				}
			}
			Move_tbl_Controles.addView(move_tr_control[ctrl_i]);
		}
	}

	
	/*   Autocalcultion Dialog Box*/
	public void Autocaluclation(Activity ctx) {
		final Dialog dialogboxa = new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogboxa.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogboxa.setContentView(R.layout.autocalcbox);
		dialogboxa.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Button btn_auto_add2 = (Button) dialogboxa.findViewById(R.id.btn_auto_add2);
		ImageView btn_auto_Ok = (ImageView) dialogboxa.findViewById(R.id.btn_auto_Ok);
		ImageView btn_auto_cancel = (ImageView) dialogboxa.findViewById(R.id.btn_auto_cancel);
		ll_auto_MainTable = (LinearLayout) dialogboxa.findViewById(R.id.ll_auto_MainTable);
		
		// Outside edit mode, the model restarts as one group holding one empty item, "NA^NA^NA",
		// with no group operators. In edit mode the stored vectors are shown as they are.
		if(!editflag){
			vec_auto_mmainVec.removeAllElements();
			vec_auto_Maincondetion.removeAllElements();

			// for Intial One Row Add
			auto_main_count = 1;
			vec_auto_Itmes = new Vector[1];
			vec_auto_Itmes[0] = new Vector<String>();
			vec_auto_Itmes[0].add("NA^NA^NA");
			vec_auto_mmainVec.add(vec_auto_Itmes[0]);
		}
		
		// To Add MainTable
		AutoCalcAddMainLayout();
		
		// Add Main Layout After Click on Add Button
		btn_auto_add2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				spinnerflag  = false;
				System.out.println("Main Add Button Cliked=======");
				AutoCalcGetAllData();
				// The order matters. Selections are read from the current views first, because
				// AutoCalcAddMainLayout discards every view, and they are restored afterwards. The
				// added "NA" keeps one group operator per gap.
				auto_main_count += 1;
				Vector<String> vtemp = new Vector<String>();
				vtemp.add("NA^NA^NA");
				vec_auto_mmainVec.add(vtemp);
				vec_auto_Maincondetion.add("NA");
				AutoCalcAddMainLayout();
				AutoCalcSetAllData();

			}
		});
		
		// Autocalcultion Cancel Button
		btn_auto_cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Cancel leaves AutocalcStr as it was.
				dialogboxa.dismiss();
			}
		});
		
		// Autocalcultion Ok Button
		btn_auto_Ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The views are read into the vectors first, because validation and the output
				// string work from the vectors. Invalid input leaves the dialog open, with a toast
				// for each missing choice.
				AutoCalcGetAllData();
				if (ValidateAutoCalcData()) {
					System.out.println("vec_auto_mmainVec===="+vec_auto_mmainVec);
					System.out.println("vec_auto_Maincondetion====="+vec_auto_Maincondetion);
					CreateAutoCalcString();
					System.out.println("AutocalcStr===="+AutocalcStr);
					dialogboxa.dismiss();
				}
			}
		});

		// The dialog is not cancelable, so it closes only through OK or Cancel.
		dialogboxa.setCancelable(false);
		dialogboxa.show();
	}
	
	// To Add Autocalcultion Main Layout
	public void AutoCalcAddMainLayout() {

		System.out.println("auto_main_count in AutoCalcAddMainLayout==="+auto_main_count);
		System.out.println("vec_auto_mmainVec===="+vec_auto_mmainVec);
		ll_auto_MainTable.removeAllViews();
		ll_Auto_main = new LinearLayout[auto_main_count];
		spn_auto_condetion = new Spinner[auto_main_count];
		btn_auto_add1 = new Button[auto_main_count];
		btn_auto_delete = new Button[auto_main_count];
		tbl_auto_Sub =	new TableLayout[auto_main_count];

		ArrayAdapter<String> adp_auto_condetion = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
		adp_auto_condetion.add("Select");
		adp_auto_condetion.addAll(str_auto_condetion);
		adp_auto_condetion.setDropDownViewResource(android.R.layout.simple_list_item_1);

		LinearLayout.LayoutParams ll_auto_params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		ll_auto_params.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams btn_auto_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		btn_auto_params.gravity = Gravity.RIGHT;
		btn_auto_params.setMargins(5,5,5,5);

		LinearLayout.LayoutParams btn_auto_paramsA = new LinearLayout.LayoutParams(50,50);
		btn_auto_paramsA.gravity = Gravity.RIGHT;

		LinearLayout.LayoutParams spn_auto_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		spn_auto_params.gravity = Gravity.CENTER;
		spn_auto_params.setMargins(0, 5, 0, 5);
		
		// Add Layout Creations
		for (int i = 0; i < auto_main_count; i++) {

			ll_Auto_main[i] = new LinearLayout(this);
			ll_Auto_main[i].setBackgroundResource(R.drawable.dynamic_table4);
			ll_Auto_main[i].setLayoutParams(ll_auto_params);
			ll_Auto_main[i].setOrientation(LinearLayout.VERTICAL);
			
			// Sub Add Buttons
			btn_auto_add1[i] = new Button(this);
			btn_auto_add1[i].setBackgroundResource(R.drawable.add_row);
			btn_auto_add1[i].setLayoutParams(btn_auto_params);
			btn_auto_add1[i].setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					for (int j = 0; j < auto_main_count; j++) {
						// One listener is used per button, and the group is found by matching the
						// clicked view. Only that group's table is rebuilt, and then all
						// selections are restored.
						if (v == btn_auto_add1[j]) {
							spinnerflag  = false;
							System.out.println("Sub Add Button is Clicked at postion is=== ==== "+j);
							AutoCalcGetAllData();
							Vector<String> tempvec = vec_auto_mmainVec.elementAt(j);
							tempvec.add("NA^NA^NA");
							vec_auto_mmainVec.set(j, tempvec);
							AutoCalcAddItems(tbl_auto_Sub[j],vec_auto_mmainVec.elementAt(j));
							AutoCalcSetAllData();
						}
					}
				}
			});
			
			// Delete Button
			btn_auto_delete[i] = new Button(this);
			btn_auto_delete[i].setBackgroundResource(R.drawable.caution);
			btn_auto_delete[i].setLayoutParams(btn_auto_paramsA);
			btn_auto_delete[i].setGravity(Gravity.RIGHT);
			btn_auto_delete[i].setOnClickListener(AutoCalc_MainDel_btnclick);

			// For Adding Table
			tbl_auto_Sub[i] = new TableLayout(this);
			AutoCalcAddItems(tbl_auto_Sub[i], vec_auto_mmainVec.elementAt(i));

			// For Adding Views
			ll_Auto_main[i].addView(tbl_auto_Sub[i]);
			ll_Auto_main[i].addView(btn_auto_add1[i]);
			
			// For Main Operator Spinner
			spn_auto_condetion[i] = new Spinner(this);
			spn_auto_condetion[i].setAdapter(adp_auto_condetion);
			spn_auto_condetion[i].setLayoutParams(spn_auto_params);

			ll_auto_MainTable.addView(ll_Auto_main[i]);			// For Adding Main LinearLayout
			// The last group gets no operator spinner or delete button, so group operators sit
			// only between groups.
			if (i != auto_main_count - 1) {
				ll_auto_MainTable.addView(spn_auto_condetion[i]);	// For Adding Main Opertor Spinner
				ll_auto_MainTable.addView(btn_auto_delete[i]);		// For Adding MainDeletion Button
			}
		}
	}
	
	// To Add Table Layout
	public void AutoCalcAddItems(TableLayout tbl_auto, Vector<String> vec_auto) {

		tbl_auto.removeAllViews();
		TableRow tr_Items[] = new TableRow[vec_auto.size()];
		Spinner spn_auto_items[] = new Spinner[vec_auto.size()];

		Spinner spn_auto_function[] = new Spinner[vec_auto.size()];
		// These fields keep only the spinners and adapters of the most recently built table.
		spn_auto_value1 = new Spinner[vec_auto.size()];
		adp_auto_value1 = new ArrayAdapter[vec_auto.size()];
		Button btn_auto_delete1[] = new Button[vec_auto.size()];
		
		// For Operator spinner
		ArrayAdapter<String> adp_auto_condetion = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
		adp_auto_condetion.add("Operations");
		adp_auto_condetion.addAll(str_auto_condetion);
		adp_auto_condetion.setDropDownViewResource(android.R.layout.simple_list_item_1);

		// For Function Spinner
		ArrayAdapter<String> adp_auto_function = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
		adp_auto_function.add("Functions");
		adp_auto_function.addAll(str_auto_Singlecondetion);
		adp_auto_function.setDropDownViewResource(android.R.layout.simple_list_item_1);

		TableLayout.LayoutParams tr_auto_params = new TableLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT,2.3f);

		TableRow.LayoutParams spn_auto_params = new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT);
		spn_auto_params.gravity = Gravity.CENTER;
		spn_auto_params.weight = 1.0f;

		TableRow.LayoutParams spn_auto_params1 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		spn_auto_params1.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams btn_auto_params = new TableRow.LayoutParams(20,40);
		btn_auto_params.gravity = Gravity.RIGHT;
		btn_auto_params.weight = 0.3f;

		for (int i = 0; i < vec_auto.size(); i++) {

			tr_Items[i] = new TableRow(this);
			tr_Items[i].setOrientation(LinearLayout.HORIZONTAL);
			tr_Items[i].setLayoutParams(tr_auto_params);

			// For Editext Name Spinnner
			adp_auto_value1[i] = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
			adp_auto_value1[i].add("Select Item");
			adp_auto_value1[i].addAll(autocalcEditTextNames);
			adp_auto_value1[i].add("Static");
			adp_auto_value1[i].setDropDownViewResource(android.R.layout.simple_list_item_1);

			spn_auto_value1[i] = new Spinner(this);
			spn_auto_value1[i].setAdapter(adp_auto_value1[i]);
			spn_auto_value1[i].setLayoutParams(spn_auto_params);
			spn_auto_value1[i].setOnItemSelectedListener(Auto_spn_itemchangeListner);

			// Operator Spinner
			spn_auto_items[i] = new Spinner(this);
			spn_auto_items[i].setAdapter(adp_auto_condetion);
			spn_auto_items[i].setLayoutParams(spn_auto_params1);

			// Function Spinner
			spn_auto_function[i] = new Spinner(this);
			spn_auto_function[i].setAdapter(adp_auto_function);
			spn_auto_function[i].setLayoutParams(spn_auto_params);

			btn_auto_delete1[i] = new Button(this);
			btn_auto_delete1[i].setLayoutParams(btn_auto_params);
			btn_auto_delete1[i].setBackgroundResource(R.drawable.delete);
			btn_auto_delete1[i].setOnClickListener(AutoCalc_Del_btnclick);

			tr_Items[i].addView(spn_auto_value1[i]);
			tr_Items[i].addView(spn_auto_function[i]);
			// Delete buttons appear only when the group has more than one item, so the only row of
			// a group cannot be deleted here.
			if (vec_auto.size() > 1) {
				tr_Items[i].addView(btn_auto_delete1[i]);
			}
			// Each item after the first is preceded by its own operator row, which gives 2m-1 rows
			// for m items.
			if (i != 0) {
				TableRow tr_condetion = new TableRow(this);
				tr_condetion.setGravity(Gravity.CENTER);
				tr_condetion.addView(spn_auto_items[i]);
				tbl_auto.addView(tr_condetion);
			}
			tbl_auto.addView(tr_Items[i]);
		}
	}
	
	
	// To Get All Data From The Autocalculation Layout
	public void AutoCalcGetAllData() {

		vec_auto_spinnerVec.removeAllElements();
		vec_auto_Spnpos.removeAllElements();

		// The main table's children run group, operator spinner, delete button, group, and so on,
		// ending with the last group, so n groups give 3n-2 children. Here i walks the views while
		// k counts the groups; with 3 groups there are 7 children and the groups sit at 0, 3 and
		// 6.
		int autocount = ll_auto_MainTable.getChildCount(),Maincondetionloc=0,k=0;
		for (int i = 0; i < autocount; i++) {
			Vector<String> tempvecA = new Vector<String>();
			int trcount = tbl_auto_Sub[k].getChildCount();

			Vector<SpinnerAdapter> temp_apnadp= new Vector<SpinnerAdapter>();
			Vector<String> temp_spnpos = new Vector<String>();

			for (int j = 0; j < trcount; j++) {
				TableRow tr_temp = (TableRow) tbl_auto_Sub[k].getChildAt(j);
				Spinner spn_value1 = (Spinner) tr_temp.getChildAt(0);
				Spinner spn_function1 = (Spinner) tr_temp.getChildAt(1);

				// Store Adapter Values and Selected Positions
				temp_apnadp.add(spn_value1.getAdapter());
				temp_spnpos.add(spn_value1.getSelectedItemPosition()+"");
				
				String strA = "";

				if (spn_value1.getSelectedItemPosition() == 0) {
					strA += "NA^";
				}
				else if(spn_value1.getSelectedItemPosition() > autocalcEditTextNames.size()){
					strA += spn_value1.getSelectedItem().toString()+"^";
				}
				
				else {
					strA += spn_value1.getSelectedItemPosition()+"^";
				}
				if (spn_function1.getSelectedItemPosition() == 0) {
					strA += "NA^";
				}
				else {
					strA += spn_function1.getSelectedItemPosition()+"^";
				}
				if (j == trcount - 1) {
					strA += "NA";
				}

				else {
					// Item rows and operator rows alternate as item, operator, item. The operator
					// row after item j is read here and stored as item j's third field, and the
					// loop's j++ then lands on the next item row. Two items give three rows and
					// strings such as "2^NA^1" and "3^1^NA".
					tr_temp = (TableRow) tbl_auto_Sub[k].getChildAt(++j);
					Spinner spn_condetion1 = (Spinner) tr_temp.getChildAt(0);
					if (spn_condetion1.getSelectedItemPosition() == 0) {
						strA += "NA";
					}
					else {
						strA += spn_condetion1.getSelectedItemPosition();
					}
				}
				tempvecA.add(strA);
			}
			
			// Store All Adapters And Selected Positions to Respected Vectors
			vec_auto_spinnerVec.add(temp_apnadp);
			vec_auto_Spnpos.add(temp_spnpos);
			
			System.out.println("tempvecA======"+tempvecA);
			vec_auto_mmainVec.setElementAt(tempvecA, k);

			// Only groups other than the last are followed by an operator spinner and a delete
			// button. ++i reads the spinner, i++ skips the button, and the loop's own increment
			// reaches the next group.
			if (i != autocount - 1) {
				Spinner spn_condetion2 = (Spinner) ll_auto_MainTable.getChildAt(++i);
				if (spn_condetion2.getSelectedItemPosition() == 0) {
					// vec_auto_Maincondetion must already hold one entry per gap, because
					// setElementAt throws if the vector is shorter.
					vec_auto_Maincondetion.setElementAt("NA", Maincondetionloc);
				}
				else {
					vec_auto_Maincondetion.setElementAt(spn_condetion2.getSelectedItemPosition()+"", Maincondetionloc);
				}
				i++;
				Maincondetionloc++;
			}
			k++;
		}
		System.out.println("vec_auto_Maincondetion==="+vec_auto_Maincondetion);
	}
	
	
	// To Set All Data to The Autocalculation Main,Sub Tables
	public void AutoCalcSetAllData() {

		TableLayout tbl_auto1;
		for (int i = 0; i < auto_main_count; i++) {
			Vector<SpinnerAdapter> temp_spn_apd;
			Vector<String> temp_spn_pos;
			// Every group except the last restores its group operator spinner and its saved row
			// adapters.
			if (i != auto_main_count - 1) {
				temp_spn_apd= new Vector<SpinnerAdapter>();
				temp_spn_apd = vec_auto_spinnerVec.elementAt(i);
				
				temp_spn_pos= new Vector<String>();
				temp_spn_pos = vec_auto_Spnpos.elementAt(i);
				
				if (!vec_auto_Maincondetion.get(i).trim().equalsIgnoreCase("NA")) {
					spn_auto_condetion[i].setSelection(Integer.parseInt(vec_auto_Maincondetion.get(i).trim()));
				}
				Vector<String> vec_temp = vec_auto_mmainVec.get(i);
				tbl_auto1 = tbl_auto_Sub[i];
				
				setAutocalTableData(tbl_auto1, vec_temp, temp_spn_apd,temp_spn_pos,true,i);
			} else {
				temp_spn_apd = new Vector<SpinnerAdapter>();
				temp_spn_pos= new Vector<String>();
				
				// A single-row last group takes no saved adapters. After the main Add, the saved
				// vectors cover only the groups present at the last AutoCalcGetAllData, so the new
				// group has no entry there.
				if(tbl_auto_Sub[i].getChildCount()!=1){
					temp_spn_apd = vec_auto_spinnerVec.elementAt(i);
					temp_spn_pos= vec_auto_Spnpos.elementAt(i);
				}
				
				System.out.println("temp_spn_apd at AutoCalcSetAllData===="+temp_spn_apd);
				System.out.println("temp_spn_pos at AutoCalcSetAllData===="+temp_spn_pos);
				Vector<String> vec_temp = vec_auto_mmainVec.get(i);
				tbl_auto1 = tbl_auto_Sub[i];
				setAutocalTableData(tbl_auto1, vec_temp, temp_spn_apd,temp_spn_pos,false,i);
			}
		}
	}
	
	// To Set Data to Sub Tables
	public void setAutocalTableData(TableLayout tbl_auto,Vector<String> vec_auto,Vector<SpinnerAdapter> vec_adp,Vector<String> vec_spnpos,boolean flag,int pos) {
		
		int tbl_childcount = tbl_auto.getChildCount();
		for (int i=0,j=0; i<tbl_childcount; i++){
			TableRow tr_auto = (TableRow) tbl_auto.getChildAt(i);

			Spinner spn_value = (Spinner) tr_auto.getChildAt(0);
			Spinner spn_function = (Spinner) tr_auto.getChildAt(1);
			
			if (!flag && pos==0) {
				// Rows beyond the saved adapters keep the fresh adapter built by AutoCalcAddItems.
				if (j < vec_adp.size()) {
					spn_value.setAdapter(vec_adp.elementAt(j));
					spn_value.setSelection(Integer.parseInt(vec_spnpos.elementAt(j).trim()));
				}
			}else if (flag) {
				if (j < vec_adp.size()) {
					spn_value.setAdapter(vec_adp.elementAt(j));
					spn_value.setSelection(Integer.parseInt(vec_spnpos.elementAt(j).trim()));
				}
			}
			else if (!flag && editflag) {
				if (j < vec_adp.size()) {
					spn_value.setAdapter(vec_adp.elementAt(j));
					spn_value.setSelection(Integer.parseInt(vec_spnpos.elementAt(j).trim()));
				}
			}
			
			else if(!flag && i!=tbl_childcount-1){
				spn_value.setAdapter(vec_adp.elementAt(j));
				spn_value.setSelection(Integer.parseInt(vec_spnpos.elementAt(j).trim()));
			}
			if (j < vec_auto.size()) {
				// The fields are value, function and operator. The operator belongs to the next
				// row, which i then steps past.
				String[] strA = vec_auto.elementAt(j).toString().split("\\^");
				if (!strA[0].equalsIgnoreCase("NA")) {
					
					if(Integer.parseInt(strA[0].trim()) > autocalcEditTextNames.size()){
						
						if (j < vec_adp.size()) {
							spn_value.setSelection(Integer.parseInt(vec_spnpos.elementAt(j).trim()));
						}
					}
					else{
						spn_value.setSelection(Integer.parseInt(strA[0].trim()));	
					}
				}
				if (!strA[1].equalsIgnoreCase("NA")) {
					spn_function.setSelection(Integer.parseInt(strA[1].trim()));

				}
				if (i != tbl_childcount - 1) {
					i += 1;
					if (!strA[2].equalsIgnoreCase("NA")) {
						tr_auto = (TableRow) tbl_auto.getChildAt(i);
						Spinner spn_cond = (Spinner) tr_auto.getChildAt(0);
						spn_cond.setSelection(Integer.parseInt(strA[2].trim()));
					}
				}
				j++;
			} else {
				// Rows past the stored items are skipped two at a time, stepping over an item and
				// the operator row after it.
				i += 1;
				j++;
			}
		}
	}
	
	// To Validate the Autocalcultion Data
	public boolean ValidateAutoCalcData() {
		// Functions are optional. Every item needs a value, every item except the group's last
		// needs an operator, and every group except the last needs a group operator.
		boolean autocalretflag = true;

		for (int i = 0; i < auto_main_count; i++) {

			Vector<String> temp_vecV = vec_auto_mmainVec.elementAt(i);
			for (int j = 0; j < temp_vecV.size(); j++) {
				String[] strA = temp_vecV.elementAt(j).split("\\^");
				if (strA[0].equalsIgnoreCase("NA")) {
					autocalretflag = false;
					Toast.makeText(getApplicationContext(),"Please Select Value..",Toast.LENGTH_SHORT).show();
				}
				if (j != temp_vecV.size() - 1) {
					if (strA[2].equalsIgnoreCase("NA")) {
						autocalretflag = false;
						Toast.makeText(getApplicationContext(),"Please Select Condetion..",Toast.LENGTH_SHORT).show();
					}
				}
			}
			if (i != auto_main_count - 1) {
				if (vec_auto_Maincondetion.elementAt(i).equalsIgnoreCase("NA")) {
					autocalretflag = false;
					spn_auto_condetion[i].setFocusable(true);
					Toast.makeText(getApplicationContext(),"Please Select Condition..",Toast.LENGTH_SHORT).show();
				}
			}
		}
		return autocalretflag;
	}
	
	// To Create Autocalcultion String
	public void CreateAutoCalcString() {

		String  str1 = "";
		for (int i = 0; i < auto_main_count; i++) {
			Vector<String> temp_vecV = vec_auto_mmainVec.elementAt(i);
			String substr = CreateAutoCalcSubString(temp_vecV);

			if (i != auto_main_count - 1) {
				// Operator positions start at 1 after the "Select" entry, so 1 maps to "+" and 4
				// to "/". Each non-last entry must be numeric here, and ValidateAutoCalcData
				// checks this before OK calls this method.
				str1 += "|" + substr + "|"+str_auto_condetion[Integer.parseInt(vec_auto_Maincondetion.get(i))- 1];
			} else {
				str1 += "|" + substr;
			}
		}
		// This drops the leading "|". Two groups with sub strings A and B and group operator "3"
		// give "A|*|B".
		str1 = str1.substring(str1.indexOf("|") + 1);
		AutocalcStr = str1;
	}



	/**
	 * Builds the saved auto-calc string from entries of the form "operand^mode^operator". Operand
	 * is a 1-based position in autocalcEditTextNames; a number above its size is kept as a literal
	 * static value, written as "NA,<value>,<mode>". Operand and operator must parse as integers,
	 * or parseInt throws. Example with names [a,b] and entries ["1^1^1","5^NA^NA"]: the result is
	 * "a,NA,SR_+_NA,5,NA".
	 */
	public String CreateAutoCalcSubString(Vector<String> tempvec) {
		String retstr = "";
		for (int x = 0; x < tempvec.size(); x++) {
			String[] tempstr = tempvec.elementAt(x).split("\\^");
			String StrA;
			if (x != tempvec.size() - 1) {
				if (!tempstr[1].equalsIgnoreCase("NA")) {
					if (tempstr[1].equals("1")) {
						if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames
								.size())
							StrA = "NA," + tempstr[0] + ",SR";
						else
							StrA = autocalcEditTextNames.get(Integer
									.parseInt(tempstr[0]) - 1)
									+ ",NA,SR";
					} else {
						if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames
								.size())
							StrA = "NA," + tempstr[0] + ",SQ";
						else
							StrA = autocalcEditTextNames.get(Integer
									.parseInt(tempstr[0]) - 1)
									+ ",NA,SQ";
					}
				} else {
					if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames
							.size())
						StrA = "NA," + tempstr[0] + ",NA";
					else
						StrA = autocalcEditTextNames.get(Integer
								.parseInt(tempstr[0]) - 1)
								+ ",NA,NA";
				}
				// Every entry except the last carries its operator, as a 1-based index into
				// str_auto_condetion.
				retstr += "_"
						+ StrA
						+ "_"
						+ str_auto_condetion[Integer.parseInt(tempstr[2]) - 1];
			} else {
				if (!tempstr[1].equalsIgnoreCase("NA")) {
					if (tempstr[1].equals("1")) {
						if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames
								.size())
							StrA = "NA," + tempstr[0] + ",SR";
						else
							StrA = autocalcEditTextNames.get(Integer
									.parseInt(tempstr[0]) - 1)
									+ ",NA,SR";
					} else {
						if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames
								.size())
							StrA = "NA," + tempstr[0] + ",SQ";
						else
							StrA = autocalcEditTextNames.get(Integer
									.parseInt(tempstr[0]) - 1)
									+ ",NA,SQ";
					}
				} else {
					if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames
							.size())
						StrA = "NA," + tempstr[0] + ",NA";
					else
						StrA = autocalcEditTextNames.get(Integer
								.parseInt(tempstr[0]) - 1)
								+ ",NA,NA";
				}
				retstr += "_" + StrA;
			}

		}
		// Drops the leading "_". An empty vector gives "", since indexOf returns -1 and
		// substring(0) is the whole string.
		return retstr.substring(retstr.indexOf("_") + 1);
	}

	public void staticvaluedialog(final Activity ctx, final Spinner spn,
			final ArrayAdapter<String> adp) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		final Dialog dialogbox = new Dialog(new ContextThemeWrapper(this, R.style.NewDialog));
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.autocalcstaticvaluebox);
		dialogbox.setCancelable(true);
		final EditText et_staticvalue = (EditText) dialogbox
				.findViewById(R.id.et_staticvalue);
		
		ImageView iv_Ok=(ImageView)dialogbox.findViewById(R.id.iv_Ok);
		iv_Ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (et_staticvalue.getText().toString().trim().length() == 0)
					et_staticvalue.setError("value cannot be Empty..");
				else {
					// Removes and re-adds "Static" so that it stays the last item after the new
					// value.
					adp.remove("Static");
					adp.add(et_staticvalue.getText().toString());
					adp.add("Static");
					dialogbox.dismiss();
				}
				
			}
		});
		
		
		final ImageView iv_cancel=(ImageView)dialogbox.findViewById(R.id.iv_cancel);
		iv_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				
			}
		});

		// Overrides the earlier setCancelable(true). Back and outside touches won't close the
		// dialog; only the OK and cancel images dismiss it.
		dialogbox.setCancelable(false);
		dialogbox.show();
	}

	/**
	 * Inverse of CreateAutoCalcSubString. "|" separates main blocks and "_" separates operands,
	 * and operators alternate with both. With names [a,b], "a,NA,SR_+_NA,5,NA" gives
	 * ["1^1^1","5^NA^NA"]. An unknown name gives position 0, because indexOf returns -1.
	 */
	public void setEditedAutocalcData(String Data) {

		vec_auto_spinnerVec.removeAllElements();
		vec_auto_Spnpos.removeAllElements();
		vec_auto_mmainVec.removeAllElements();
		vec_auto_Maincondetion.removeAllElements();
		auto_main_count = 0;
		if (Data.contains("|")) {
			String[] Mainblock = Data.split("\\|");
			for (int a = 0; a < Mainblock.length; a++) {
				String[] Subblock = Mainblock[a].split("\\_");
				Vector<String> SubtempVec = new Vector<String>();
				for (int b = 0; b < Subblock.length; b++) {
					String[] dataarr = Subblock[b].split("\\,");
					String strA;
					if (!dataarr[0].equalsIgnoreCase("NA")) {
						strA = (autocalcEditTextNames.indexOf(dataarr[0]) + 1)
								+ "^";

					} else {
						strA = dataarr[1] + "^";
					}
					if (!dataarr[2].equalsIgnoreCase("NA")) {
						if (dataarr[2].equalsIgnoreCase("SR"))
							strA += "1^";
						else
							strA += "2^";
					} else
						strA += "NA^";

					// Skips the operator token that follows each operand. An operator missing from
					// str_auto_condetion appends nothing, leaving the entry with only two fields.
					b++;
					if (b < Subblock.length) {
						System.out.println("3rd postion avai");
						for (int c = 0; c < str_auto_condetion.length; c++) {
							if (str_auto_condetion[c]
									.equals(Subblock[b].trim())) {
								strA = strA + (c + 1);
							}
						}
					} else
						strA += "NA";
					SubtempVec.add(strA);
				}
				vec_auto_mmainVec.add(SubtempVec);
				// Skips the main operator between blocks. The last block always gets "NA", since
				// nothing follows it.
				a++;
				if (a < Mainblock.length) {
					auto_main_count++;
					for (int c = 0; c < str_auto_condetion.length; c++) {
						if (str_auto_condetion[c].equals(Mainblock[a].trim())) {
							vec_auto_Maincondetion.add("" + (c + 1));
						}
					}
				} else {
					auto_main_count++;
					vec_auto_Maincondetion.add("NA");
				}
			}

		} else {
			String[] Subblock = Data.split("\\_");
			Vector<String> SubtempVec = new Vector<String>();
			for (int b = 0; b < Subblock.length; b++) {
				String[] dataarr = Subblock[b].split("\\,");
				String strA;
				if (!dataarr[0].equalsIgnoreCase("NA")) {
					strA = (autocalcEditTextNames.indexOf(dataarr[0]) + 1)
							+ "^";

				} else {
					strA = dataarr[1] + "^";
				}
				if (!dataarr[2].equalsIgnoreCase("NA")) {
					if (dataarr[2].equalsIgnoreCase("SR"))
						strA += "1^";
					else
						strA += "2^";
				} else
					strA += "NA^";

				b++;
				if (b < Subblock.length) {
					System.out.println("3rd postion avai");
					for (int c = 0; c < str_auto_condetion.length; c++) {
						if (str_auto_condetion[c].equals(Subblock[b].trim())) {
							strA = strA + (c + 1);
						}
					}
				} else
					strA += "NA";
				SubtempVec.add(strA);
			}
			vec_auto_mmainVec.add(SubtempVec);
			vec_auto_Maincondetion.add("NA");
			auto_main_count++;

		}
	}

	/**
	 * Must run after setEditedAutocalcData, because it relies on auto_main_count. tbl_auto_Sub
	 * also needs at least that many tables, with spinner rows and operator rows alternating.
	 */
	public void setEditedAutocalcData1(String Data) {
		System.out.println("auto_main_count at setEditedAutocalcData1==="
				+ auto_main_count);
		String[] Mainblock = Data.split("\\|");
		int a = 0;
		int k = 0;
		for (int i = 0; i < auto_main_count; i++) {
			Vector<SpinnerAdapter> tempVecSpinnAdp = new Vector<SpinnerAdapter>();
			Vector<String> tempVecSpinPos = new Vector<String>();
			final int trcount = tbl_auto_Sub[i].getChildCount();
			int b = 0;
			String[] subblock = Mainblock[a].split("\\_");
			System.out.println("trcount===" + trcount);
			// Steps by two to read only spinner rows. b also steps by two, so it skips operator
			// tokens in the same way.
			for (int j = 0; j < trcount; j++, j++) {
				Spinner spn_value1 = ((Spinner) ((TableRow) tbl_auto_Sub[k]
						.getChildAt(j)).getChildAt(0));

				String[] subblockarr = subblock[b].split("\\,");
				System.out.println("subblockarr[0]====" + subblockarr[0]);
				System.out.println("subblockarr[1]====" + subblockarr[1]);
				if (!subblockarr[0].equalsIgnoreCase("NA")) {
					// Position 0 holds "Select Item", so a name's spinner position is its list
					// index plus one.
					spn_value1.setSelection(autocalcEditTextNames
							.indexOf(subblockarr[0]) + 1);
					tempVecSpinnAdp.add(spn_value1.getAdapter());
					tempVecSpinPos.add(spn_value1.getSelectedItemPosition()
							+ "");
				} else {

					// Rebuilds the adapter so the static value sits just before "Static". With
					// names [a,b], the items are [Select Item,a,b,5,Static] and selection 3 is
					// autocalcEditTextNames.size()+1.
					ArrayAdapter<String> adp_auto_value1 = new ArrayAdapter<String>(
							this, android.R.layout.simple_spinner_item);
					adp_auto_value1.add("Select Item");
					adp_auto_value1.addAll(autocalcEditTextNames);
					adp_auto_value1.add("" + subblockarr[1]);
					adp_auto_value1.add("Static");
					adp_auto_value1
							.setDropDownViewResource(android.R.layout.simple_list_item_1);
					spn_value1.setAdapter(adp_auto_value1);
					spn_value1.setSelection(autocalcEditTextNames.size() + 1);
					tempVecSpinnAdp.add(spn_value1.getAdapter());
					tempVecSpinPos.add(spn_value1.getSelectedItemPosition()
							+ "");
				}
				b = b + 2;
			}
			k++;
			a = a + 2;
			System.out.println("tempVecSpinPos at setEditedAutocalcData1== "
					+ tempVecSpinPos);
			System.out.println("tempVecSpinnAdp at setEditedAutocalcData1== "
					+ tempVecSpinnAdp);
			vec_auto_spinnerVec.add(tempVecSpinnAdp);
			vec_auto_Spnpos.add(tempVecSpinPos);
		}
	}

	/**
	 * Entries are separated by "&", each as "id_selectedValues_items". The four vec_adv_ vectors
	 * stay index-aligned, one element per entry.
	 */
	public void setAdvSpinnerData(String editdata) {
		vec_adv_spnId.removeAllElements();
		vec_adv_VecItems.removeAllElements();
		vec_adv_getmulspn.removeAllElements();
		vec_adv_mulspnValues.removeAllElements();
		String[] advdata = editdata.split("\\&");
		adv_main_count = advdata.length;

		Vector<String> vectemp = new Vector<String>();
		vectemp.addAll(AdvSpinner.keySet());
		for (int i = 0; i < adv_main_count; i++) {
			String[] Spiltadvdata = advdata[i].split("\\_");
			Vector<String> TempVectItems = new Vector<String>();
			// Id is the 1-based position of the key in AdvSpinner's insertion order. An unknown
			// key gives 0.
			vec_adv_spnId.add("" + (vectemp.indexOf(Spiltadvdata[0]) + 1));

			// Items arrive with "-" in place of "_", because "_" is the field separator.
			Spiltadvdata[2] = Spiltadvdata[2].replace("-", "_");
			TempVectItems
					.addAll(Arrays.asList(Spiltadvdata[2].split("\\,")));
			vec_adv_VecItems.add(TempVectItems);

			// Looks the key up trimmed, whereas the id lookup above uses it untrimmed. A key not
			// in AdvSpinner makes get return null and split throw.
			String[] itemsdata = AdvSpinner.get(Spiltadvdata[0].trim()).split(
					"\\,");
			vec_adv_getmulspn.add(itemsdata);
			String[] selectValues = Spiltadvdata[1].trim().split("\\,");
			// Arrays.asList gives a fixed-size list, so add or remove on it throws.
			List<String> templist = Arrays.asList(selectValues);
			vec_adv_mulspnValues.add(templist);
		}

		System.out.println("vec_adv_spnId at setAdvSpinnerData==="
				+ vec_adv_spnId);
		System.out.println("vec_adv_mulspnValue at setAdvSpinnerData=="
				+ vec_adv_mulspnValues);
		System.out.println("vec_adv_getmulspn at setAdvSpinnerData====="
				+ vec_adv_getmulspn);
		System.out.println("vec_adv_VecItems at setAdvSpinnerData===="
				+ vec_adv_VecItems);
	}

	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {

		private String resp;
		private ArrayList<String> soapRes = null;
		SoapObject response2;
		String SOAP_ACTION;

		@Override
		protected String doInBackground(String... params) {

			publishProgress("Loading contents...");
			try {
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				SoapObject request = new SoapObject(NAMESPACE, METHOD);
				// key and Value are parallel arrays; Value needs at least key.length elements.
				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
						System.out.println("key:" + i + "===" + key[i]);
						System.out.println("Value" + i + "===" + Value[i]);
						request.addProperty(key[i], Value[i]);
					}
				}
				SOAP_ACTION = NAMESPACE + METHOD;
				// dotNet makes ksoap2 encode the request the way .NET SOAP services expect.
				envelope.dotNet = true;
				envelope.bodyOut = request;
				HttpTransportSE transport = new HttpTransportSE(URL);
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
					System.out.println("envelope.bodyIn===" + envelope.bodyIn);

					Object response = envelope.getResponse();
					// response2 is set only when a body arrived. onPostExecute reads it for
					// navindex 1, and any resulting exception is caught there.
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

				System.out.println("result==" + result);

				// navindex 1 means the response is a DataSet whose rows sit under "diffgram". Each
				// row updates Customecontrol_TABLE, matched on Control_Name and Version.
				if (navindex == 1) {

					Object RootResult1 = response2.getProperty(0);
					SoapObject RootResult = (SoapObject) RootResult1;
					Object RootResult2 = RootResult
							.getProperty("diffgram");
					SoapObject RootResult22 = (SoapObject) RootResult2;
					if (RootResult22.getPropertyCount() > 0) {
						Object RootResult3 = RootResult22
								.getProperty(0);
						SoapObject RootResult33 = (SoapObject) RootResult3;
						for (int i = 0; i < RootResult33.getPropertyCount(); i++) {
							Object RootResult5 = RootResult33.getProperty(i);
							if (RootResult5 instanceof SoapObject) {
								SoapObject category_list = (SoapObject) RootResult5;
								String Control_Name = category_list.getProperty(
										"Control_Name").toString();
								String Control_Type = category_list.getProperty(
										"Control_Type").toString();
								String Control_Status = category_list
										.getProperty("Control_Status")
										.toString();
								String Dependent_Control = category_list
										.getProperty("Dependent_Control")
										.toString();

								// ksoap2 renders an empty element as the text "anyType{}", so that
								// case is stored as an empty string.
								if (Dependent_Control.equals("anyType{}"))
									Dependent_Control = "";
								String Reference_Colomns = category_list
										.getProperty("Reference_Colomns")
										.toString();
								String DataControl_Type = category_list
										.getProperty("DataControl_Type")
										.toString();
								String Created_DateTime = category_list
										.getProperty("Created_DateTime")
										.toString();
								String Version = category_list.getProperty(
										"Version").toString();
								String TextFile_name = category_list.getProperty(
										"TextFile_name").toString();
								String TextFile_Path = category_list.getProperty(
										"TextFile_Path").toString();
								boolean flag = GSDBHelper
										.updateRowData(
												NewFormActivity1.this,
												"Customecontrol_TABLE",
												new String[] {
														"Control_Name",
														"Control_Type",
														"Control_Status",
														"Dependent_Control",
														"Reference_Colomns",
														"DataControl_Type",
														"Version",
														"TextFile_name",
														"TextFile_Path",
														"USerID" },
												new String[] { Control_Name,
														Control_Type,
														Control_Status,
														Dependent_Control,
														Reference_Colomns,
														DataControl_Type,
														Version,
														TextFile_name,
														TextFile_Path,
														PROP.USER.UID },

												new String[] { "Control_Name",
														"Version" + " !" }, // key
												new String[] { Control_Name,
														Version });

								// Only rows the database update accepted queue their text file for
								// download.
								if (flag) {

									VecTextFilesUrls.add(TextFile_Path);
									VecTextFilesNames.add(TextFile_name);
								}
							}

						}

					}

					System.out.println("VecTextFilesUrls===" + VecTextFilesUrls);
					System.out.println("VecTextFilesUrls.size-----"
							+ VecTextFilesUrls.size());
					// getTextFiles continues from txtindex 0. The progress dialog is dismissed
					// here only when nothing is queued.
					if (VecTextFilesUrls.size() > 0) {
						txtindex = 0;
						getTextFiles();

					} else {
						progDailog.dismiss();
					}

				} else {

					// "$200" means created, "$400" updated, and "$800" the table exists with zero
					// records. Any other result is shown as-is and the activity stays open.
					if (result.indexOf("$200") >= 0) {
						// Records the new form's name in PROP.VecPageNames and, lower-cased, in PROP.VecPageNames1.
						PROP.VecPageNames.add(formName);
						PROP.VecPageNames1.add(formName.toLowerCase());
						Toast.makeText(NewFormActivity1.this,
								"App Created Successfully", Toast.LENGTH_SHORT)
								.show();
						progDailog.dismiss();
						finish();
					} else if (result.indexOf("$400") >= 0) {
						Toast.makeText(NewFormActivity1.this,
								"App Updated Successfully", Toast.LENGTH_SHORT)
								.show();
						progDailog.dismiss();
						finish();
					} else if (result.indexOf("$800") >= 0) {
						Toast.makeText(NewFormActivity1.this,
								"Table Exists with zero records",
								Toast.LENGTH_SHORT).show();
						progDailog.dismiss();
						finish();
					} else {
						Toast.makeText(NewFormActivity1.this, result,
								Toast.LENGTH_SHORT).show();
						progDailog.dismiss();
					}
				}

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


    private class AsyncTaskRunner2 extends AsyncTask<String, String, String> {
        String resp = "";
        private Context context;

        public void setContext(Context contextf) {
            context = contextf;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(URL1);

                URLConnection conection = url.openConnection();
                conection.connect();
                // used to compute a 0-100% progress value
                int lenghtOfFile = conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().toString() + "/10MinPlus/" + textfileName);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                // Errors are only logged, and onPostExecute still runs after one.
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String file_url) {

            // The control list reloads only once txtindex has reached the number of text file
            // URLs. Until then, control goes back to getTextFiles.
            if (txtindex == VecTextFilesUrls.size()) {
                progDailog.dismiss();
                // Both lists are emptied before the reload so their rows are not added twice.
                VecCustControlName.removeAllElements();
                VecCustControlstatus.removeAllElements();
                dbh = new GSDBHelper(NewFormActivity1.this, "TenMinPlus");
                db = dbh.getWritableDatabase();
                String strs1 = "SELECT Control_Name , Control_Status FROM Customecontrol_TABLE where " + "Control_Type" + " = 'Public'";
                Cursor c11 = db.rawQuery(strs1, null);
                while (c11.moveToNext()) {
                    VecCustControlName.add(c11.getString(0));
                    VecCustControlstatus.add(c11.getString(1));
                }
                c11.close();
                db.close();
                dialogbox1.dismiss();
                ControleDialog(NewFormActivity1.this, controldilogPos);

            } else {
                getTextFiles();
            }

        }

    }


    // Capitalizes the first letter of a label field and rewrites its control data entry
    private class MyEditText implements TextWatcher{
        String ets = "",st="";
        EditText et;
        public MyEditText(EditText et) {
            this.et=et;
        }
        public void afterTextChanged(Editable s) {
        }
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {
        }
        public void onTextChanged(CharSequence cs, int start, int before,int count) {
            for (int i = 0; i < et_label.length; i++) {
                if (et_label[i] == et) {
                    if (et_label[i].getText().length()>0) {
                        if (!Character.isDigit(et_label[i].getText().charAt(0))) {
                            st = et_label[i].getText().toString().substring(0, 1).toUpperCase();
                            ets = st + et_label[i].getText().toString().substring(1);
                            // Rewrites only when the first character was lowercase. setText fires
                            // this watcher again, and on that pass the letter is already
                            // uppercase, so the check stops it from rewriting over and over.
                            if (et_label[i].getText().toString().substring(0, 1).equals(st.toLowerCase())) {
                                et_label[i].setText(ets);
                                // setText moves the cursor to the start, so it is put back at the
                                // end of the text.
                                et_label[i].setSelection(et_label[i].getText().length());
                            }
                        }
                    }

                    // Each entry is "descriptor$rest". Only the descriptor is rebuilt, and the
                    // rest is joined back on unchanged below.
                    String str = VecControlesData.elementAt(i).toString();

                    String strA = str.substring(0, str.indexOf("$"));
                    str = str.substring(str.indexOf("$") + 1);
                    String lblString = null;

                        // Measuring first gives getMeasuredHeight a value to use in the
                        // descriptor.
                        et_label[i].measure(0, 0);
                        int[] EtLocation = new int[2];
                        et_label[i].getLocationInWindow(EtLocation);
                        int etxloc = EtLocation[0];
                        int etyloc = EtLocation[1];
                        // A plain "Label" entry has no descriptor yet, so one is built from its
                        // index, window position, current text, measured height and 1-based order.
                        if (strA.toString().trim().equals("Label")) {
                            lblString = "lbl" + i + "^140" + "^{X=" + etxloc + ",Y=" + etyloc + "}^lbl^" + cs + "^^" + "ffffff" + "^Microsoft Sans Serif^14^-16777216^False^False^False^" + et_label[i].getMeasuredHeight() + "^1^^" + (i + 1) + ",1";
                        } else {
                            // The existing descriptor needs at least 17 caret-separated fields.
                            // Field 4 becomes the typed text, and any field after index 16 is
                            // dropped. For example, "a^b^c^d^old^..." becomes "a^b^c^d^New^...".
                            String[] strB = strA.split("\\^");
                            lblString = strB[0] + "^" + strB[1] + "^" + strB[2] + "^" + strB[3] + "^" + cs + "^" + strB[5] + "^" + strB[6] + "^" + strB[7] + "^" + strB[8] + "^" + strB[9] + "^" + strB[10] + "^" + strB[11] + "^" + strB[12] + "^" + strB[13] + "^" + strB[14] + "^" + strB[15] + "^" + strB[16];
                            System.out.println("lblString----"+lblString);
                        }
                        VecControlesData.setElementAt(lblString + "$" + str, i);

                }
            }
        }
    }
}
