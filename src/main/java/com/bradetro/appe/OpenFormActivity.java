package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import srd.gshelp.GSSoapCon;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import blue.tenmin.helper.PROP;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.TableRow.LayoutParams;
import android.content.Intent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;
import android.view.Window;
import android.view.WindowManager;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.CompoundButton.OnCheckedChangeListener;
import java.util.Set;
import java.util.Arrays;
import android.content.Context;
import java.util.Calendar;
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
import java.net.URLConnection;

/**
 * Serves as its own listener for clicks, long clicks, check changes, spinner selections and colour
 * picks. The listener fields below give some controls their own handlers instead.
 * <p>
 * Form designer screen: each table row pairs an editable label with a disabled preview of its
 * control. Rows are rebuilt from "$"/"^"-encoded strings in VecControlesData.
 * <p>
 * Form designer screen. The palette dialog writes a control definition into VecControlesData at a
 * chosen row. It may insert further rows after it for the controls that one depends on.
 * <p>
 * Form designer activity. The control properties dialog reads and writes one control's
 * '^'-separated record in VecControlesData and the name-keyed maps shared by all controls.
 * <p>
 * Activity that edits a form: it keeps the item rows of a list-type control and the state of the
 * table settings dialog. The fields below persist between dialog openings, so settings chosen once
 * are restored the next time.
 * <p>
 * The GPS settings state lives in the fields below and is kept across dialog openings, so
 * reopening gpsSettings shows the last accepted choice.
 */
public class OpenFormActivity extends Activity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, View.OnLongClickListener,
        ColorPicker.OnColorChangedListener {

    ArrayAdapter<String>[] adp_auto_value1, adp_advspn, adp_vis_cont;
    ArrayAdapter<String> adp_prop_defult;
    //Advance Properties..
    Spinner[] spn_advcontrole, spn_auto_value1, spn_auto_condetion,
            spn_visible_cont;
    TableLayout[] tbl_auto_Sub, tbl_adv_main;
    EditText et_Message;
    //to enter value for item
    EditText[] et_Id, et_label, move_et_label;
    LinearLayout ll_Visible, ll_auto_MainTable,
            ll_adv_MainTable;
    LinearLayout[] ll_adv_Main1, ll_adv_Main2, ll_Auto_main, ll_visi_toggel;
    //component for set items in controle 
    TableRow[] tr_Items, ll_visi;
    TableRow tr_control[], move_tr_control[];
    TableLayout tbl_Controles, Move_tbl_Controles;
    //to delete unwanted item
    //Radio button
    ImageView itemRadio[], itemDelete[], advitemDelete[];
    TextView tv_FL_header;
    ImageView img_addControle[], imv_delete[], move_img_addControle[], imgUp[], imgDown[], imgEdit[], imgDelete[];
    ImageView iv_visi_add, iv_Ok, IVbtn_Add;
    Button btn_control[], btn_save, btn_visi_AddCont, btn_AddValue, btn_preview,
            btn_dynamic_Submit, btn_adv_Add[], btn_auto_add1[], btn_auto_delete[], iv_adv_delete[];
    Spinner spn_type[];
    MultiSelectSpinner mySpin[], adv_mySpinner[];
    SQLiteDatabase db;
    GSDBHelper dbh;
    RadioGroup rg_gpsimage, rg_setting;
    RadioButton rb_image, rb_gps, rb_already, rb_exception;
    /**
	 * key and Value are parallel, so Value needs at least key.length entries.
     */
    String Controlestr[], Value[], key[];
    TableLayout tbl_items;
    FrameLayout fl_dynamicX_footer;
    TextView[] tv_visible_equal, tv_adv_equal, tv_tab2_reportview;
    ImageView iv_Home, s_menu;
    ToggleButton swt_tab, tg_AndOr[];
    Vector<String>[] vec_auto_Itmes, Vec_adv_items;
    EditText[] et_tab2_reportview;
    CheckBox cb_new_snp, cb_new_emp_Id, cb_new_tran_Loc, cb_new_tran_Date, cb_add[], cb_new_tran_month, cb_new_tran_year, cb_reportview[];
    //to enter all items in combobox,checkboxlist,radio button list
    EditText et_heading, et_GenReportname, et_GISReportname, et_DrilldownReportname, et_Items[], et_reportview[];
    ProgressDialog progDailog;
    Paint mPaint;
    public static Button btn_getcolor;
    Dialog dialogbox1;
    GSSoapCon gsSoapCon;
    /**
	 * Starts at 1, so the redraw branches above take the first path unless it is lowered
	 * elsewhere.
     */
    int Controlecount = 1;
    /**
	 * Empty until OK accepts valid settings, then "PBGPS^type^summary^GPS^true^0,0". It is emptied
	 * again by clear-then-OK.
     */
    String formName = "", gpsStringData = "", head = "",
            Imagestr = "", Headstr = "";
    // -----------------Auto Calculation---------------------------------
    /**
	 * True while an existing control is edited; it selects prefill and the rename paths.
     * <p>
	 * True after valid settings are accepted, false after clear-then-OK.
     */
    boolean gpsflag = false, CameraFlag = false, editflag = false;
    //store control data in vector
    //store control items
    /**
	 * Each entry is "<prefix>$<control string>". The handlers replace only what follows the first
	 * '$'.
     * <p>
	 * Every tag handed out so far. Each new tag is checked against it to stay unique.
     * <p>
     * Each entry is split on '$' in Validate: part 0 is the label text, part 1 the control, and
     * "NA" in either part marks a value not yet set.
     * <p>
     * Entries have the form "id - name", as built by GetItemsdata and split on '-' by setItems.
     */
    Vector<String> VecControlesData = new Vector<String>(),
            VecItemsData = new Vector<String>(),
            VecControleNames = new Vector<String>(),
            VecReportNames = new Vector<String>();
    // number of item rows
    /**
	 * Item rows in use. et_Items and et_Id are read at indexes 0 to items_count - 1.
     * <p>
     * Kept at one or more by the delete handler.
     */
    int items_count = 0;
    String ControleString = "";
    /**
	 * Position written into each new control string, rounded to whole numbers.
     */
    float xloc = 0, yloc = 0;
    int ctrl_i = 0;
    int controlewidth = 0;
    int controleheight = 0;
    public String URL = "", URL1 = "";
    public String NAMESPACE = "http://tempuri.org/";
    private String METHOD = "";
    int updatevertion = 0, chkcount = 0;
    Vector<String> tblSettingNames = new Vector<String>();
    String ExceptionMsg = "";
    //VISIBILITY PROPERTY ..
    /**
	 * Control name to its joined items, for controls that have items.
     */
    LinkedHashMap<String, String> hash_visi_cont = new LinkedHashMap<String, String>(), hash_visi_Saved1 = new LinkedHashMap<String, String>();
    /**
	 * Rule control to its selected items. hash_visi_Saved1 holds the third part of the same rule
	 * under the same key.
     */
    LinkedHashMap<String, List<String>> hash_visi_Saved = new LinkedHashMap<String, List<String>>();
    /**
	 * Visibility rows built. spn_visible_cont is read below this count.
     */
    int visiCount = 1;
    Vector<String> vec_visi_names = new Vector<String>();
    Boolean addflag = false, editaddflag = false, AndOrflag = false;
    /**
	 * Counts of location controls placed. Zero makes the matching button also insert the levels
	 * above it.
     */
    int distcount = 0, Blockcount = 0, Gpcount = 0, Villagecount = 0,
            municount = 0;
    String DependentID = "";
    /**
	 * For each parent tag, how many controls were attached to it, kept in insertion order.
     */
    private LinkedHashMap<String, Integer> dependentmap = new LinkedHashMap<String, Integer>();
    /**
	 * Maps row label text to the chosen header text, in row order, so it can be replayed by index
	 * when the dialog reopens.
     * <p>
	 * GISreportmap maps each tab 1 column label to its header text. Insertion order matters
	 * because it is restored by position.
     * <p>
	 * GISreportmap1 maps each list-type column label to its header text, or to "NA" when the
	 * column is hidden.
     * <p>
	 * Column label to header text, in row-slot order; read back by position when the dialog
	 * reopens.
     * <p>
	 * Column label to "header^position" or "NA^position", in row-slot order.
     */
    LinkedHashMap<String, String> Generalreportmap = new LinkedHashMap<String, String>(),
            GISreportmap = new LinkedHashMap<String, String>(),
            GISreportmap1 = new LinkedHashMap<String, String>(),
            DrillDownreportmap = new LinkedHashMap<String, String>(),
            DrillDownreportmap1 = new LinkedHashMap<String, String>();
    /**
	 * An empty or blank value means no GIS report name has been saved yet.
     */
    String generalformname = "", GISformname = "", Drilldownformname = "",
            Status = "";
    boolean gpsopenflag = false;
    int startindex = 0;
    /**
	 * Maps each tag to "<tag>ID^<tag>", added once per tag.
     * <p>
	 * Only the keys are read here. A control whose name is a key gets an extra "ID" row on both
	 * tabs.
     */
    LinkedHashMap<String, String> SpinnrNamesmap = new LinkedHashMap<String, String>();
    /**
	 * ComboBox name to its joined items.
     */
    LinkedHashMap<String, String> AdvSpinner = new LinkedHashMap<String, String>();
    Vector<String> autocalcEditTextNames = new Vector<String>();
    Vector<String> vec_adv_spnId = new Vector<String>();
    Vector<List<String>> vec_adv_mulspnValues = new Vector<List<String>>();
    Vector<Vector<String>> vec_adv_VecItems = new Vector<Vector<String>>();
    LinkedHashMap<String, List<String>> advitemsMap = new LinkedHashMap<String, List<String>>();
    boolean multispinnerflag = false;
    Vector<String> VecCustControlName = new Vector<String>(),
            VecCustControlstatus = new Vector<String>(),
            VecCustControl1 = new Vector<String>(),
            VecCustControl2 = new Vector<String>();
    /**
 * Set to 1 by the refresh handler before its request starts.
     * <p>
 * Row index of the palette that started the refresh.
     * <p>
	 * When 1, onPostExecute reads the control list from the response; any other value is treated
	 * as a save result.
     */
    int custcntlind = 0, navindex = 0, controldilogPos = 0;
    /**
 * Tag of the newest custom control row. It is empty when nothing can be chained to.
     */
    String lastcontroleName = "";
    Vector<String> VecTextFilesUrls = new Vector<String>(),
            VecTextFilesNames = new Vector<String>();
    Vector<String> fixloccontrols = new Vector<String>();
    /**
	 * Trimmed display names of the custom controls, appended in the order their rows are created.
     */
    Vector<String> VecfixControleNames = new Vector<String>();
    boolean fixcontrol = false;
    /**
	 * Fields of the stored record while editing, null otherwise.
     */
    String[] editdataSpilt = null;
    String SEdititemsdata = "";
    boolean gistab2flag = false;
    int spnselcunt = 0, addcnt = 0;
    String gpsType = "", gpsInterval = "";
    /**
	 * True only between the clear button and the next type selection or OK.
     */
    boolean clearflag = false;
    /**
	 * Advanced rows in use for the ComboBox.
     */
    int adv_main_count = 0;
    boolean advspinnerflag = false, deleteflag = false;
    Vector<String[]> vec_adv_getmulspn = new Vector<String[]>();
    LinkedHashMap<String, String[]> adv_getmulspn = new LinkedHashMap<String, String[]>();
    int txtindex = 0;
    public String textfileName = "";
    private ProgressDialog progressdilog1;

    Vector<String> TempControlDataVec=new Vector<String>();
    Vector<String> TempControlNamesVec=new Vector<String>();

    // Swaps a control with its neighbour when its up/down arrow is tapped
    View.OnClickListener btnclick=new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            System.out.println("Onclick methos Called.....");

            // imgUp[i] and imgDown[i] belong to the i-th entry of TempControlDataVec, so the image
            // arrays must follow that vector's order.
            for (int i = 0; i < TempControlDataVec.size(); i++) {

                if (imgUp[i]==v) {


                    String A = TempControlDataVec.elementAt(i);
                    String B = TempControlDataVec.elementAt(i-1);

                    TempControlDataVec.set(i, B);
                    TempControlDataVec.set(i-1, A);

                    // The control name is the text between the first '$' and the next '^'. For
                    // example, "T$Age^10" gives "Age". An entry without a '$' makes index 1 throw.
                    String AName = A.split("\\$")[1].split("\\^")[0];
                    String BName = B.split("\\$")[1].split("\\^")[0];

                    int Aindex=-1;
                    int Bindex=-1;

                    // The name list is reordered to match only when both names are in it.
                    // Otherwise only the data vector changes.
                    if (TempControlNamesVec.contains(AName)) {
                        Aindex=TempControlNamesVec.indexOf(AName);
                    }

                    if (TempControlNamesVec.contains(BName)) {
                        Bindex=TempControlNamesVec.indexOf(BName);
                    }

                    if (Aindex!=-1 && Bindex!=-1) {

                        TempControlNamesVec.set(Aindex, BName);
                        TempControlNamesVec.set(Bindex, AName);
                    }
                    // The table is redrawn from the swapped vectors so the on-screen order follows
                    // them.
                    MoveingDynamicTable();

                }
                else if (imgDown[i]==v) {


                    String A = TempControlDataVec.elementAt(i);
                    // This is the same exchange as the up arrow, but with the entry at i+1.
                    String B = TempControlDataVec.elementAt(i+1);

                    TempControlDataVec.set(i, B);
                    TempControlDataVec.set(i+1, A);


                    String AName = A.split("\\$")[1].split("\\^")[0];
                    String BName = B.split("\\$")[1].split("\\^")[0];

                    int Aindex=-1;
                    int Bindex=-1;


                    if (TempControlNamesVec.contains(AName)) {
                        Aindex=TempControlNamesVec.indexOf(AName);
                    }

                    if (TempControlNamesVec.contains(BName)) {
                        Bindex=TempControlNamesVec.indexOf(BName);
                    }

                    if (Aindex!=-1 && Bindex!=-1) {
                        TempControlNamesVec.set(Aindex, BName);
                        TempControlNamesVec.set(Bindex, AName);
                    }



                    MoveingDynamicTable();
                }
            }
        }
    };

    // Autocalc
    int auto_main_count = 1;
    /**
     * These are the operators offered between two values of an auto-calculation row.
     * <p>
	 * Operator codes 1 to 4 are positions in this array, so changing its order changes the meaning
	 * of stored formulas.
     */
    String str_auto_condetion[] = { "+", "-", "*", "/" };
    /**
     * These are the operations that take a single value.
     */
    String str_auto_Singlecondetion[] = { "Square Root", "Square" };
    Vector<Vector<String>> vec_auto_mmainVec = new Vector<Vector<String>>();
    Vector<String> vec_auto_Maincondetion = new Vector<String>();
    /**
     * Starts as "NA", the same marker used for empty rows below.
     * <p>
	 * Reset to "NA" each time the palette opens.
     */
    String AutocalcStr = "NA";
    Vector<Vector<SpinnerAdapter>> vec_auto_spinnerVec = new Vector<Vector<SpinnerAdapter>>();
    Vector<Vector<String>> vec_auto_Spnpos = new Vector<Vector<String>>();
    /**
     * While false, the next selection event is ignored once and the flag turns back to true.
     */
    boolean spinnerflag = true;

    View.OnClickListener AutoCalc_Del_btnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < auto_main_count; i++) {
                int childcnt = tbl_auto_Sub[i].getChildCount();
                int k = 0;
                // Only rows with more than one child are operand rows. k counts them, so the k-th
                // such row matches index k in vec_auto_mmainVec, vec_auto_spinnerVec and
                // vec_auto_Spnpos for block i.
                for (int j = 0; j < childcnt; j++) {
                    TableRow tr_auto = (TableRow) tbl_auto_Sub[i].getChildAt(j);
                    if (tr_auto.getChildCount() > 1) {
                        // The delete button is the third child of an operand row.
                        Button btn_del = (Button) tr_auto.getChildAt(2);
                        if (v == btn_del) {
                            // Reads the current screen values into the vectors before anything is
                            // removed, because the layout is rebuilt from those vectors.
                            AutoCalcGetAllData();

                            Vector<String> tempvec = vec_auto_mmainVec
                                    .elementAt(i);

                            tempvec.removeElementAt(k);

                            // A block never ends up empty: its removed last row is replaced by an
                            // "NA^NA^NA" placeholder. The spinner and position vectors just
                            // shrink.
                            if (tempvec.size() == 0) {
                                tempvec.add("NA^NA^NA");
                            }
                            vec_auto_mmainVec.set(i, tempvec);

                            Vector<SpinnerAdapter> tempvec_spn = vec_auto_spinnerVec
                                    .elementAt(i);
                            tempvec_spn.removeElementAt(k);
                            vec_auto_spinnerVec.set(i, tempvec_spn);

                            Vector<String> tempvec_spnpos = vec_auto_Spnpos
                                    .elementAt(i);
                            tempvec_spnpos.removeElementAt(k);
                            vec_auto_Spnpos.set(i, tempvec_spnpos);

                            // The layout is rebuilt first, and the saved data is put back into it
                            // afterwards.
                            AutoCalcAddMainLayout();
                            AutoCalcSetAllData();
                            break;
                        }
                        k++;
                    }
                }
            }
        }
    };

    View.OnClickListener AutoCalc_MainDel_btnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < auto_main_count; i++) {
                if (v == btn_auto_delete[i]) {
                    AutoCalcGetAllData();

                    // Block i is removed at i+1 in vec_auto_mmainVec but at i in the spinner and
                    // position vectors. The two sides are indexed one apart here.
                    vec_auto_mmainVec.removeElementAt(i + 1);
                    vec_auto_spinnerVec.removeElementAt(i);
                    vec_auto_Spnpos.removeElementAt(i);
                    // The joining condition at i is dropped for every block except the last one.
                    if (i != auto_main_count - 1) {
                        vec_auto_Maincondetion.removeElementAt(i);
                    }
                    // The count is lowered before rebuilding so the layout is drawn with one block
                    // fewer.
                    auto_main_count--;
                    AutoCalcAddMainLayout();
                    AutoCalcSetAllData();
                }
            }
        }
    };

    AdapterView.OnItemSelectedListener Auto_spn_itemchangeListner = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View v, int pos,
                                   long id) {
            if (spinnerflag) {
                // Position 0 never opens the dialog.
                if (pos > 0) {
                    int a = 0;
                    for (int x = 0; x < auto_main_count; x++) {
                        // a and b step in line with x and i.
                        int trowcount = tbl_auto_Sub[a]
                                .getChildCount();
                        int b = 0;
                        for (int i = 0; i < trowcount; i++) {
                            TableRow tr_temp = (TableRow) tbl_auto_Sub[a]
                                    .getChildAt(b);
                            if (tr_temp.getChildCount() > 0) {
                                // Only the first child of a row is compared with the spinner that
                                // fired.
                                Spinner spn_value = (Spinner) tr_temp
                                        .getChildAt(0);
                                // Choosing "Static", in any letter case, opens staticvaluedialog
                                // for that spinner. The cast assumes its adapter is an
                                // ArrayAdapter<String>.
                                if (parent == spn_value
                                        && spn_value.getSelectedItem()
                                        .toString()
                                        .equalsIgnoreCase(
                                                "Static")) {
                                    ArrayAdapter<String> temp_adp = (ArrayAdapter<String>) spn_value
                                            .getAdapter();
                                    staticvaluedialog(OpenFormActivity.this,
                                            spn_value, temp_adp);
                                }
                            }
                            b++;
                        }
                        a++;
                    }
                }
            } else {
                spinnerflag = true;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_form1);

		// Every "-"-separated location must contain "@", or substring(0, -1) throws. For example,
		// "A@1-B@2" adds "A" and "B".
		String[] fixloc = PROP.UserLocations.split("\\-");
		for (int i = 0; i < fixloc.length; i++) {
			fixloccontrols.addElement(fixloc[i].substring(0,
					fixloc[i].indexOf("@")));
		}
		startindex = 1;
		iv_Home = (ImageView) findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(this);

		rg_gpsimage = (RadioGroup) findViewById(R.id.rg_gpsimage);
		rb_gps = (RadioButton) findViewById(R.id.rb_gps);
		rb_gps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// startindex stays 1 while onCreate sets the form up, so this handler only opens
				// GPS settings once setup has finished.
				if (startindex == 0) {
					gpsSettings(OpenFormActivity.this);
				}
			}
		});
		rb_image = (RadioButton) findViewById(R.id.rb_image);
		rb_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Image tagging is toggled on and off, and either way GPS tagging ends up off.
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
		rb_gps.setBackgroundResource(R.drawable.geotagoff);
		rb_image.setBackgroundResource(R.drawable.imageoff);

		dbh = new GSDBHelper(OpenFormActivity.this, "TenMinPlus");
		db = dbh.getWritableDatabase();
		// Names and statuses are added in pairs, so the two vectors stay index-aligned.
		String strs1 = "SELECT " + "Control_Name" + " , " + "Control_Status"
				+ " FROM " + "Customecontrol_TABLE" + " where "
				+ "Control_Type" + " = " + "'Public'" + "";
		Cursor c11 = db.rawQuery(strs1, null);

		while (c11.moveToNext()) {

			VecCustControlName.add(c11.getString(0));
			VecCustControlstatus.add(c11.getString(1));
		}
		c11.close();
		db.close();

		VecControleNames.removeAllElements();
		tblSettingNames.removeAllElements();
		VecReportNames.removeAllElements();
		VecfixControleNames.removeAllElements();

		dialogbox1 = new Dialog(OpenFormActivity.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);

		String DesignFormat = getIntent().getStringExtra("DesignFormat");
		// The stored version comes in as a decimal string and the next save uses one more, e.g.
		// "3" gives 4. A missing or non-numeric extra throws here.
		updatevertion = Integer.parseInt(getIntent().getStringExtra("Version")) + 1;
		System.out.println("updatevertion===" + updatevertion);
		System.out.println("DesignFormat===" + DesignFormat);

		String Reportviewformate = getIntent().getStringExtra("ReportView");
		// Everything from the first "$" on is dropped. The rest must hold at least three "#"
		// sections: general at 0, drill-down at 1 and GIS at 2.
		Reportviewformate = Reportviewformate.substring(0,
				Reportviewformate.indexOf("$"));

		String[] report = Reportviewformate.split("\\#");
		// The form name is the text between the first "-" and the first "@"; "G-Sales@..." gives
		// "Sales".
		generalformname = report[0].substring(
				report[0].indexOf("-") + 1, report[0].indexOf("@"));
		String[] generalnames = report[0]
				.substring(report[0].indexOf("@") + 1).split(
						"\\,");

		for (int k = 0; k < generalnames.length; k++) {
			// Each entry has the form "[col] As [alias]". The key runs from the second character
			// to the first "]", and the value runs from after "As [" to the last "]". For example,
			// "[Name] As [Full Name]" maps Name to "Full Name".
			Generalreportmap.put(
					generalnames[k].substring(1,
							generalnames[k].indexOf("]")),
					generalnames[k].substring(
							generalnames[k].indexOf("As [") + 4,
							generalnames[k].lastIndexOf("]")));
		}
		Status = getIntent().getStringExtra("Status").trim();

		LinkedHashMap<String, String> temp = new LinkedHashMap<String, String>();

		GISformname = report[2].substring(
				report[2].indexOf("-") + 1, report[2].indexOf("@"));
		String GISstr = report[2].substring(report[2].indexOf("@") + 1);
		String[] GISReports = GISstr.split("\\|");
		// The part after "|" is optional and is only read when there are exactly two parts.
		if (GISReports.length == 2) {
			String[] GISStrings1 = GISReports[1].split("\\,");
			for (int k = 0; k < GISStrings1.length; k++) {
				temp.put(
						GISStrings1[k].substring(1,
								GISStrings1[k].indexOf("]")),
						GISStrings1[k].substring(
								GISStrings1[k].indexOf("As [") + 4,
								GISStrings1[k].lastIndexOf("]")));
			}
		}
		String[] GISStrings = GISReports[0].split("\\,");
		for (int k = 0; k < GISStrings.length; k++) {
			GISreportmap.put(
					GISStrings[k].substring(1,
							GISStrings[k].indexOf("]")),
					GISStrings[k].substring(
							GISStrings[k].indexOf("As [") + 4,
							GISStrings[k].lastIndexOf("]")));
			// GISreportmap1 gets the same keys in the same order as GISreportmap, with "NA" where
			// the optional part has no entry.
			if (temp.containsKey(GISStrings[k].substring(1, GISStrings[k].indexOf("]")))) {
				GISreportmap1.put(
						GISStrings[k].substring(1,
								GISStrings[k].indexOf("]")),
						temp.get(GISStrings[k].substring(1,
								GISStrings[k].indexOf("]"))));
			} else {
				GISreportmap1.put(
						GISStrings[k].substring(1,
								GISStrings[k].indexOf("]")), "NA");
			}
		}

		LinkedHashMap<String, String> temp1 = new LinkedHashMap<String, String>();

		Drilldownformname = report[1].substring(
				report[1].indexOf("-") + 1, report[1].indexOf("@"));
		String Drillstr = report[1].substring(report[1].indexOf("@") + 1);

		String[] DrillReports = Drillstr.split("\\|");

		// Unlike GIS, the drill-down part must contain a "|" section, or this index throws.
		String[] DrillStrings1 = DrillReports[1].split("\\,");
		for (int k = 0; k < DrillStrings1.length; k++) {

			String value = DrillStrings1[k].substring(
					DrillStrings1[k].indexOf("As [") + 4).replace("]",
					"");
			String valuestr = value;
			// The aggregate name after "^" becomes a code: Count is 0, Sum is 1 and Average is 2,
			// so "Amt^Sum" becomes "Amt^1". Any other name is kept as written.
			if (valuestr.substring(value.indexOf("^") + 1).equals("Count")) {
				value = value.substring(0, value.indexOf("^")) + "^0";
			} else if (valuestr.substring(value.indexOf("^") + 1)
					.equals("Sum")) {
				value = value.substring(0, value.indexOf("^")) + "^1";
			} else if (valuestr.substring(value.indexOf("^") + 1)
					.equals("Average")) {
				value = value.substring(0, value.indexOf("^")) + "^2";
			}

			temp1.put(
					DrillStrings1[k].substring(1,
							DrillStrings1[k].indexOf("]")), value);

		}
		String[] DrillStrings = DrillReports[0].split("\\,");
		for (int k = 0; k < DrillStrings.length; k++) {
			DrillDownreportmap.put(
					DrillStrings[k].substring(1,
							DrillStrings[k].indexOf("]")),
					DrillStrings[k].substring(
							DrillStrings[k].indexOf("As [") + 4,
							DrillStrings[k].lastIndexOf("]")));
			if (temp1.containsKey(DrillStrings[k].substring(1, DrillStrings[k].indexOf("]")))) {
				DrillDownreportmap1.put(
						DrillStrings[k].substring(1,
								DrillStrings[k].indexOf("]")),
						temp1.get(DrillStrings[k].substring(1,
								DrillStrings[k].indexOf("]"))));
			} else {
				// Columns with no aggregate default to "NA^0", which matches the Count code.
				DrillDownreportmap1.put(
						DrillStrings[k].substring(1,
								DrillStrings[k].indexOf("]")), "NA^0");
			}

		}

		// Field 0 of the design is the header. From field 1, label and data fields alternate in
		// pairs, and the last four fields are never read as controls.
		String[] CnrlDesign = DesignFormat.split("\\$");
		String[] fixedLocs = CnrlDesign[0].split("\\^");

		// A final header field of "true" sets fixcontrol.
		if(fixedLocs[fixedLocs.length-1].equalsIgnoreCase("true")){
			fixcontrol = true;
		}
		for (int i = 1; i < CnrlDesign.length - 4; i = i + 2) {
			VecControlesData.add(CnrlDesign[i].toString() + "$"
					+ CnrlDesign[i + 1].toString());

			String[] splitdata = CnrlDesign[i + 1].toString().split(
					"\\^");
			String[] lblspit = CnrlDesign[i].split("\\^");

			if (splitdata[3].equalsIgnoreCase("ComboBox")
					|| splitdata[3].equalsIgnoreCase("DistComboBox")
					|| splitdata[3].equalsIgnoreCase("BlockComboBox")
					|| splitdata[3].equalsIgnoreCase("GPComboBox")
					|| splitdata[3].equalsIgnoreCase("VillageComboBox")
					|| splitdata[3].equalsIgnoreCase("HabComboBox")
					|| splitdata[3].equalsIgnoreCase("MuniComboBox")
					|| splitdata[3].equalsIgnoreCase("WardComboBox")
					|| splitdata[3].equalsIgnoreCase("CustomeComboBox")) {

				SpinnrNamesmap.put(splitdata[0], splitdata[0] + "ID^"
						+ splitdata[0]);
				hash_visi_cont.put(splitdata[0], splitdata[5]);
				VecfixControleNames.add(splitdata[4].trim());
			} else if (splitdata[3]
					.equalsIgnoreCase("RadioButtonList")

					|| splitdata[3].equalsIgnoreCase("checklist")) {

				hash_visi_cont.put(splitdata[0], splitdata[5]);
			}
			if (splitdata[3]
					.equalsIgnoreCase("ComboBox")) {
				AdvSpinner.put(splitdata[0], splitdata[5]);
			}
			if(splitdata[3].equalsIgnoreCase("numarictextbox")){
				autocalcEditTextNames.add(splitdata[0].toString().trim());
			}
			// Controls whose label has "true" as its second-to-last field are left out of
			// VecControleNames.
			if(!lblspit[lblspit.length-2].equalsIgnoreCase("true")){
				VecControleNames.add(splitdata[0].toString());
			}
		}

		for (int j = 0; j < VecControlesData.size(); j++) {

			String datastr = VecControlesData.elementAt(j)
					.toString().split("\\$")[1];
			String[] dataarr = datastr.split("\\^");

			if (dataarr[0].startsWith("CustDistrict")) {
				distcount++;
			} else if (dataarr[0].startsWith("CustBlock")) {
				Blockcount++;
			} else if (dataarr[0].startsWith("CustGP")) {
				Gpcount++;
			} else if (dataarr[0].startsWith("CustMuni")) {
				municount++;
			}

			int VL = 1;
			// This counts how many controls share each field-5 value.
			if(dependentmap.containsKey(dataarr[5])){
				VL = dependentmap.get(dataarr[5])+1;
			}
			dependentmap.put(dataarr[5],VL);
		}
		System.out.println("VecControleNames==" + VecControleNames);
		et_heading = (EditText) findViewById(R.id.et_heading);
		// Headstr keeps its trailing "$". gpsStringData starts at "PBGPS" and stops before
		// "$PBCAM", and Imagestr runs from "PBCAM" up to the last "$". Both are split later and
		// must have a field 4.
		Headstr = DesignFormat.substring(0, DesignFormat.indexOf("$") + 1);
		gpsStringData = DesignFormat.substring(DesignFormat.indexOf("$PBGPS")+1, DesignFormat.indexOf("$PBCAM"));
		Imagestr = DesignFormat.substring(DesignFormat.indexOf("$PBCAM")+1, DesignFormat.lastIndexOf("$"));

		// Only status "1" leaves the heading editable.
		if (!getIntent().getStringExtra("Status").equals("1")) {
			et_heading.setEnabled(false);
		}

		formName = getIntent().getStringExtra("ReportName");

		tv_FL_header = (TextView) findViewById(R.id.tv_FL_header);
		tv_FL_header.setText(formName);
		gsSoapCon = new GSSoapCon(OpenFormActivity.this);

		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setBackgroundResource(R.drawable.update_form);
		btn_preview = (Button) findViewById(R.id.btn_preview);
		IVbtn_Add = (ImageView) findViewById(R.id.btn_Add);

		btn_save.setOnClickListener(this);
		btn_preview.setOnClickListener(this);
		IVbtn_Add.setOnClickListener(this);

		btn_dynamic_Submit = (Button) findViewById(R.id.btn_dynamic_Submit);

		// Character limitation for Edit Text
		et_heading.setFilters(new InputFilter[] { new InputFilter() {
			public CharSequence filter(CharSequence src, int start, int end,
					Spanned dst, int dstart, int dend) {
				// An empty source is a deletion and must pass. Any other insert is kept whole only
				// if it is entirely letters, digits and spaces; otherwise all of it is dropped.
				// The 90-character limit is then applied.
				if (src.equals("")) { // for backspace
					return src;
				}
				if (src.toString().matches("[a-zA-Z0-9 ]+")) {
					return src;
				}
				return "";
			}
		},
					// this sets the character length limitation
				new InputFilter.LengthFilter(90) });

		et_heading.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				HeadingProperties(OpenFormActivity.this, et_heading);
				return false;
			}
		});

		et_heading.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// setText calls this watcher again. The check that the first character is
				// lowercase stops a second pass, so there is no loop.
				if (et_heading.getText().length() > 0) {
					if (!Character.isDigit(et_heading.getText().charAt(0))) {
						String st = et_heading.getText().toString()
								.substring(0, 1).toUpperCase();
						String ets = st
								+ et_heading.getText().toString().substring(1);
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

		String[] headspilt = Headstr.split("\\^");
		et_heading.setText(headspilt[4].toString());
		head = Headstr;
		
		if(gpsStringData.split("\\^")[4].toString().trim().equalsIgnoreCase("true")){
			gpsflag = true;
			CameraFlag = false;
			rb_gps.setChecked(true);
			rb_gps.setBackgroundResource(R.drawable.geotagon);
			rb_image.setBackgroundResource(R.drawable.imageoff);
		}
		// This runs after the GPS check, so if both flags are "true" the image option wins.
		if(Imagestr.split("\\^")[4].toString().trim().equalsIgnoreCase("true")){
			CameraFlag = true;
			gpsflag = false;
			rb_image.setChecked(true);
			rb_gps.setBackgroundResource(R.drawable.geotagoff);
			rb_image.setBackgroundResource(R.drawable.imageon);
		}
		
		tbl_Controles = (TableLayout) findViewById(R.id.tbl_Controles);
		Controlecount = VecControlesData.size();
		
		// With no controls, the count is raised to 1, so DynamicTables never sees zero.
		if (Controlecount > 0) {
			DynamicTables();
		} else {
			Controlecount++;
			DynamicTables();
		}
		s_menu = (ImageView) findViewById(R.id.s_menu);
		s_menu.setOnClickListener(this);

		System.out.println("getIntent().getStringExtra==="
				+ getIntent().getStringExtra("Status"));

		// Status "2" hides the add button and disables the table and the tagging choice.
		if (getIntent().getStringExtra("Status").trim().equals("2")) {
			tbl_Controles.setEnabled(false);
			IVbtn_Add.setVisibility(View.GONE);
			rg_gpsimage.setEnabled(false);
		}

		// Empty report form names fall back to the form's own name.
		if (generalformname.trim().length() == 0) {
			generalformname = formName;
		}
		if (Drilldownformname.trim().length() == 0) {
			Drilldownformname = formName;
		}
		if (GISformname.trim().length() == 0) {
			GISformname = formName;
		}
		startindex = 0;
		System.out.println("hash_visi_cont--"+hash_visi_cont);
	}

	/**
	 * Rebuilds every row from scratch. Element i of VecControlesData drives row i, so the vector
	 * must hold at least Controlecount entries. Arrays are reallocated, and any previous views are
	 * discarded.
	 */
	public void DynamicTables() {

		tbl_Controles.removeAllViews();
		tr_control = new TableRow[Controlecount];
		et_label = new EditText[Controlecount];
		img_addControle = new ImageView[Controlecount];
		imgEdit = new ImageView[Controlecount];
		imgDelete = new ImageView[Controlecount];

		android.widget.TableRow.LayoutParams TblRow = new TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.FILL_PARENT,
				android.widget.TableRow.LayoutParams.WRAP_CONTENT, 2.0f);
		TblRow.gravity = Gravity.CENTER;
		LayoutParams lblparamssan = new TableRow.LayoutParams(0,
				android.widget.TableLayout.LayoutParams.FILL_PARENT, 2.0f);
		lblparamssan.gravity = Gravity.LEFT;
		lblparamssan.span = 1;
		LayoutParams lblparams = new TableRow.LayoutParams(0,
				LayoutParams.FILL_PARENT, 1.0f);
		lblparams.gravity = Gravity.LEFT;

		LayoutParams lblparams1 = new TableRow.LayoutParams(0,
				LayoutParams.FILL_PARENT, 1.0f);
		lblparams1.gravity = Gravity.RIGHT;

		LayoutParams lblparams0 = new TableRow.LayoutParams(0,
				LayoutParams.FILL_PARENT, 1.3f);
		lblparams0.gravity = Gravity.RIGHT;
		lblparams0.span = 1;

		android.widget.TableRow.LayoutParams viewparams = new TableRow.LayoutParams(
				0, LayoutParams.FILL_PARENT, 0.3f);
		viewparams.gravity = Gravity.CENTER;

		new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		LayoutParams lbl_params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT, 1.0f);
		lbl_params.gravity = Gravity.LEFT;

		LayoutParams imgparams = new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1.3f);
		imgparams.gravity = Gravity.CENTER;

		LayoutParams imgparams1 = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imgparams1.gravity = Gravity.CENTER;

		LayoutParams controleparams = new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		controleparams.gravity = Gravity.CENTER;

		System.out.println("status string is====" + Status);

		// ctrl_i is a field, so it equals Controlecount once the loop ends.
		for (ctrl_i = 0; ctrl_i < Controlecount; ctrl_i++) {
			tr_control[ctrl_i] = new TableRow(this);
			et_label[ctrl_i] = new EditText(this);
			img_addControle[ctrl_i] = new ImageView(this);
			LinearLayout ll_label = new LinearLayout(this);
			tr_control[ctrl_i].setLayoutParams(TblRow);
			tr_control[ctrl_i].setPadding(5, 0, 5, 0);
			// Each entry is "label$control". A bare "Label" label part marks an unset label.
			// Otherwise that part needs at least five "^" fields, and field 4 is the text.
			String[] VData = VecControlesData.elementAt(ctrl_i).toString()
					.split("\\$");
			// Label
			if (VData[0].toString().trim().equalsIgnoreCase("Label")) {
				et_label[ctrl_i].setHint("Label");
				et_label[ctrl_i].setHintTextColor(Color.GRAY);
			} else {
				String[] valuelbl = VData[0].toString().split("\\^");
				et_label[ctrl_i].setHint("Label");
				et_label[ctrl_i].setText(valuelbl[4]);
			}
			et_label[ctrl_i].setBackgroundColor(Color.parseColor("#E7E3E3"));
			et_label[ctrl_i].setBackgroundResource(R.drawable.dynamic_table);
			et_label[ctrl_i].setTextColor(Color.BLACK);
			et_label[ctrl_i].setPadding(5, 0, 5, 0);
			et_label[ctrl_i].setHintTextColor(Color.GRAY);
			et_label[ctrl_i].setTextColor(Color.BLACK);
			et_label[ctrl_i].setLayoutParams(lbl_params);
			et_label[ctrl_i].setFilters(new InputFilter[] { new InputFilter() {
				public CharSequence filter(CharSequence src, int start,
						int end, Spanned dst, int dstart, int dend) {
					// Deletions arrive as an empty src and always pass. Any other insertion is
					// accepted whole or dropped whole, so pasted text with one unmatched character
					// is lost entirely. Inside the class, ".-?" is a range from '.' to '?', which
					// also admits '/', ':', ';', '<' and '>'.
					if (src.equals("") || src.toString().matches("[a-zA-Z0-9 .-?()=]+")) {
						return src;
					}
					return "";
				}
			}, new InputFilter.LengthFilter(300) });
			et_label[ctrl_i].setOnLongClickListener(this);
			et_label[ctrl_i].addTextChangedListener(new MyEditText(
					et_label[ctrl_i]));
			ll_label.addView(et_label[ctrl_i]);
			String[] sanspilt = VData[0].toString().split("\\^");
			boolean margeflag = false;
			if (!VData[0].toString().trim().equalsIgnoreCase("Label")) {
				// The second-to-last "^" field set to "true" marks a merged row. That row shows
				// only the label spanning the width plus a delete icon, with no control.
				if (sanspilt[sanspilt.length - 2].equalsIgnoreCase("true")) {
					margeflag = true;
				}
			}
			if (margeflag) {
				ll_label.setLayoutParams(lblparamssan);
				tr_control[ctrl_i].addView(ll_label);
				// Controle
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
				// Status "2" builds the rows without edit, delete or add icons, leaving only label
				// and control.
				if (!Status.equalsIgnoreCase("2")) {
					ll_img.addView(imgDelete[ctrl_i]);
					tr_control[ctrl_i].addView(ll_img);
				}
			} else {
				ll_label.setLayoutParams(lblparams);
				tr_control[ctrl_i].addView(ll_label);
				// "NA" means no control is attached yet, so the row offers an add icon instead of
				// a preview.
				if (VData[1].toString().trim().equals("NA")) {
					LinearLayout ll = new LinearLayout(this);
					ll.setLayoutParams(lblparams0);
					ll.setBackgroundResource(R.drawable.dynamic_table);
					img_addControle[ctrl_i].setImageResource(R.drawable.addcont);
					img_addControle[ctrl_i].setPadding(5, 5, 5, 0);
					img_addControle[ctrl_i].setLayoutParams(imgparams);
					img_addControle[ctrl_i].setOnClickListener(this);
					imgDelete[ctrl_i] = new ImageView(this);
					imgDelete[ctrl_i].setImageResource(R.drawable.delete);
					imgDelete[ctrl_i].setPadding(0, 5, 0, 0);
					imgDelete[ctrl_i].setLayoutParams(imgparams1);
					imgDelete[ctrl_i].setOnClickListener(this);
					if (!Status.equalsIgnoreCase("2")) {
						ll.addView(img_addControle[ctrl_i]);
						ll.addView(imgDelete[ctrl_i]);
						tr_control[ctrl_i].addView(ll);
					}

				} else {
					// Controle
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

					if (!Status.equalsIgnoreCase("2")) {
						tr_control[ctrl_i].addView(ll_img);
					}

					// MeasureSpec value 0 means UNSPECIFIED with size 0, so the control reports
					// its natural size before layout. Widths under 140 are raised to 140.
					view.measure(0, 0);
					controlewidth = view.getMeasuredWidth();
					controleheight = view.getMeasuredHeight();
					if (controlewidth < 140) {
						controlewidth = 140;
					}
					// Fill the "#" placeholders with the measured size and position
					if (VecControlesData.elementAt(ctrl_i).toString()
							.contains("#")) {
						String[] spilitdata = VecControlesData
								.elementAt(ctrl_i).toString().split("\\#");
						VecControlesData
								.setElementAt(spilitdata[0] + controlewidth
										+ spilitdata[1] + controleheight
										+ spilitdata[2] + (ctrl_i + 1) + ",2"
										+ spilitdata[3], ctrl_i);
					}
				}
			}
			tbl_Controles.addView(tr_control[ctrl_i]);
			System.out.println("VecControlesData=====" + VecControlesData);
		}

	}

	/**
	 * The spec is "^"-separated: field 3 is the control type, 4 the text or hint, 5 a comma list
	 * of items, and 10 to 12 the bold, underline and italic flags. A type matching no branch
	 * leaves view null, and setEnabled then throws NullPointerException.
	 */
	public View getView(String vdata) {
		View view = null;
		String[] splitdata = vdata.split("\\^");
		if (splitdata[3].equalsIgnoreCase("lbl")) {
			TextView tv_lbl = new TextView(this);
			tv_lbl.setText(splitdata[4]);
			if (splitdata[10].equalsIgnoreCase("True")) {
				tv_lbl.setTypeface(null, Typeface.BOLD);
			}
			if (splitdata[11].equalsIgnoreCase("True")) {
				tv_lbl.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			}
			if (splitdata[12].equalsIgnoreCase("True")) {
				tv_lbl.setTypeface(null, splitdata[10].equalsIgnoreCase("True") ? Typeface.BOLD_ITALIC : Typeface.ITALIC);
			}
			view = tv_lbl;
		} else if (splitdata[3].equalsIgnoreCase("txtbox") || splitdata[3].equalsIgnoreCase("phonenumber") || splitdata[3].equalsIgnoreCase("email")) {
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
			RadioGroup rg_group = new RadioGroup(this);
			String[] arr_items = splitdata[5].split("\\,");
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
				// Only the text after the first "-" is shown, for example "3-Yes" shows "Yes".
				// Without a "-", indexOf returns -1 and the whole item is shown.
				cb[i].setText(arr_apn[i]
						.substring(arr_apn[i].indexOf("-") + 1));
				cb[i].setTextColor(Color.BLACK);
				ll.addView(cb[i]);
			}
			view = ll;
		} else if (splitdata[3].equalsIgnoreCase("DistComboBox")
				|| splitdata[3].equalsIgnoreCase("BlockComboBox")
				|| splitdata[3].equalsIgnoreCase("GPComboBox")
				|| splitdata[3].equalsIgnoreCase("VillageComboBox")
				|| splitdata[3].equalsIgnoreCase("HabComboBox")
				|| splitdata[3].equalsIgnoreCase("MuniComboBox")
				|| splitdata[3].equalsIgnoreCase("WardComboBox")) {
			// These types get only a "Select" placeholder. Their real items are not built here.
			Spinner spn_Spinner1 = new Spinner(this);
			String[] arr_apn = { "Select" };
			ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, arr_apn);
			adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
			spn_Spinner1.setAdapter(adp1);
			view = spn_Spinner1;
		} else if (splitdata[3].equalsIgnoreCase("CustomeComboBox")) {
			Spinner spn_Spinner1 = new Spinner(this);
			String[] arr_apn = { "Select" };
			ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, arr_apn);
			adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
			spn_Spinner1.setAdapter(adp1);
			view = spn_Spinner1;
		}
		// Every control is disabled, so the row is a preview and takes no input.
		view.setEnabled(false);
		return view;
	}

	@Override
	@SuppressLint("ShowToast")
	public void onBackPressed() {
		// Back asks for confirmation. "No" just dismisses the dialog, and only "Yes" finishes the
		// activity.
		new AlertDialog.Builder(new ContextThemeWrapper(this,
				R.style.NewDialog)).setTitle("Message")
				.setMessage("Are you sure..!\nYou want to Exit ?")
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						OpenFormActivity.this.finish();
					}
				}).show();

	}

	@Override
	public void onClick(View v) {

		if (v == iv_Home) {

			finish();

		} else if (v == s_menu) {
			System.out.println("status string is===="+Status);

			PopupMenu popup = new PopupMenu(OpenFormActivity.this, s_menu);
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.san_createpage_menu, popup.getMenu());

			// The DrillDown item is offered only when distcount is positive.
			if (distcount > 0) {

				popup.getMenu().add(0,4,3,"DrillDown Report");

			}

			
				// Status "2" hides the table-settings item.
				if (Status.equalsIgnoreCase("2")) {

				popup.getMenu().removeItem(R.id.item_TableSettings);

			} 

			if (!gpsflag) {

				popup.getMenu().removeItem(R.id.item_GISReport);

			}
			
			/*
			 *  option to move the controls
			 */
			if(Controlecount > 1){
				
				popup.getMenu().add(0,5,4,"Move Controls");
				
			}
			/*
			 *  option to switch the default user control on/off
			 */
			boolean fixconflag = false;
			// The default-user-control toggle is offered only when some entry of fixloccontrols is
			// among VecfixControleNames. Its label reflects the current fixcontrol state.
			for (int i = 0; i < fixloccontrols.size(); i++) {

				if(VecfixControleNames.contains(fixloccontrols.get(i))){
					
					fixconflag= true;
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
			
			// Items 4, 5 and 6 are added in code with literal ids, and this handler must match the
			// same numbers.
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

						public boolean onMenuItemClick(MenuItem item) {

							int id = item.getItemId();

							if (id == R.id.item_TableSettings) {
								TableSettings(OpenFormActivity.this);
							} else if (id == R.id.item_GeneralReport) {

								// Report views are built from VecControleNames, so at least one
								// named control is required.
								if (VecControleNames.size() > 0)
									GenReportView(OpenFormActivity.this);
								else
									Toast.makeText(
											getApplicationContext(),
											"No Columns Found, Please Add At least One Control",
											Toast.LENGTH_SHORT).show();
							} else if (id == R.id.item_GISReport) {
								if (VecControleNames.size() > 0)
									GISReportView(OpenFormActivity.this);
								else
									Toast.makeText(
											getApplicationContext(),
											"No Columns Found, Please Add At least One Control",
											Toast.LENGTH_SHORT).show();
							}else if(id == 4){									
								
								if (VecControleNames.size() > 0)
									DrillDownReportView(OpenFormActivity.this);
								else
									Toast.makeText(
											getApplicationContext(),
											"No Columns Found, Please Add At least One Control",
											Toast.LENGTH_SHORT).show();
								
							}else if(id== 5){
								
								MoveControles(OpenFormActivity.this);
								
							}else if(id == 6){
								if(!fixcontrol)
									fixcontrol = true;
								else 
									fixcontrol = false;
								
							}
							return true;

						}
					});

			popup.show();

		} else if (v == IVbtn_Add) {

			// Controlecount tracks the number of rows in VecControlesData, and each add appends a
			// "Label$NA" placeholder row.
			Controlecount++;
			VecControlesData.add("Label" + "$" + "NA");
			if (Controlecount > 0) {

				DynamicTables();
			} else {

				Controlecount++;
				DynamicTables();

			}

		} else if (v == btn_save) {
			String Controlesdata = "";
			String TableColumns = "";
			String GeneralReportView = "";
			String GISReportView = "";
			String GISReportView1 = "";
			String DrillDownReportView = "";
			String	DrillDownReportView1 = "";
			

			System.out.println("SpinnrNamesmap====="+SpinnrNamesmap);

			if (Validate()) {

				// The report maps get default aliases, each column named as itself, only while
				// they are empty, so aliases already set are kept.
				if(Generalreportmap.size() == 0){

					for (int k = 0; k < VecControleNames
							.size(); k++) {
						
						if(SpinnrNamesmap.containsKey(VecControleNames
								.elementAt(k).toString())){
							Generalreportmap.put(VecControleNames
									.elementAt(k)+"ID", VecControleNames
									.elementAt(k)+"ID");
						}
						Generalreportmap.put(VecControleNames
								.elementAt(k), VecControleNames
								.elementAt(k));


					}
				}
				if(GISreportmap.size() == 0){

					for (int k = 0; k < VecControleNames
							.size(); k++) {
						
						if(SpinnrNamesmap.containsKey(VecControleNames
								.elementAt(k).toString())){
							
							GISreportmap.put(VecControleNames
									.elementAt(k), VecControleNames
									.elementAt(k)+"ID");
							GISreportmap1.put(VecControleNames
									.elementAt(k), VecControleNames
									.elementAt(k)+"ID");
						}
						GISreportmap.put(VecControleNames
								.elementAt(k), VecControleNames
								.elementAt(k));
						GISreportmap1.put(VecControleNames
								.elementAt(k), VecControleNames
								.elementAt(k));


					}
				}
				if(DrillDownreportmap.size() == 0){

					for (int k = 0; k < VecControleNames
							.size(); k++) {
						
						if(SpinnrNamesmap.containsKey(VecControleNames
								.elementAt(k).toString())){
							
							DrillDownreportmap.put(VecControleNames
									.elementAt(k), VecControleNames
									.elementAt(k)+"ID");
							DrillDownreportmap1.put(VecControleNames
									.elementAt(k), VecControleNames
									.elementAt(k)+"ID"+"^"+"0");
						}
						
						DrillDownreportmap.put(VecControleNames
								.elementAt(k), VecControleNames
								.elementAt(k));
						DrillDownreportmap1.put(VecControleNames
								.elementAt(k), VecControleNames
								.elementAt(k)+"^"+"0");


					}
				}
				

				for (int i = 0; i < VecControlesData.size(); i++) {

					String[] datastr = VecControlesData.elementAt(i)
							.toString().split("\\$");

					Controlesdata = Controlesdata
							+ "$"
							+ VecControlesData.elementAt(i)
									.toString();

				}

				// Each control gives one VARCHAR(250) column, and a spinner control also gets a
				// <name>ID column placed before it. For example, names Name and City, with City a
				// spinner, give "Name VARCHAR(250),CityID VARCHAR(250),City VARCHAR(250)".
				for (int i = 0; i < VecControleNames.size(); i++) {

					if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(i).toString())){

						String grpname = SpinnrNamesmap.get(VecControleNames.elementAt(i).toString());
						TableColumns = TableColumns
								+ ","
								+ (VecControleNames
										.elementAt(i)
										+ "ID" + " VARCHAR(250)");

						GeneralReportView = GeneralReportView + ","
								+ "["
								+ VecControleNames.elementAt(i)
								+ "ID"
								+ "] As "
								+ "["+Generalreportmap.get(VecControleNames.elementAt(i).toString())+"ID"+"]";
						
						GISReportView = GISReportView + ","
								+ "["
								+ VecControleNames.elementAt(i)
								+ "ID" + "] As "
								+ "["+GISreportmap.get(VecControleNames.elementAt(i).toString())+"ID"+"]";
						
						DrillDownReportView = DrillDownReportView + ","
								+ "["
								+ VecControleNames.elementAt(i)
								+ "ID" + "] As "
								+ "["+DrillDownreportmap.get(VecControleNames.elementAt(i).toString())+"ID"+"]";
						
						
					}

					TableColumns = TableColumns
							+ ","
							+ VecControleNames.elementAt(i)
							+ " VARCHAR(250)";

					GeneralReportView = GeneralReportView + ","
							+ "[" + VecControleNames.elementAt(i)
							+ "] As " + "["
							+ Generalreportmap.get(VecControleNames.elementAt(i).toString())+ "]";


					GISReportView = GISReportView + ","
							+ "[" + VecControleNames.elementAt(i)
							+ "] As " + "["
							+ GISreportmap.get(VecControleNames.elementAt(i).toString())+ "]";
					
					DrillDownReportView = DrillDownReportView + ","
							+ "[" + VecControleNames.elementAt(i)
							+ "] As " + "["
							+ DrillDownreportmap.get(VecControleNames.elementAt(i).toString())+ "]";


					if(GISreportmap1.containsKey(VecControleNames
							.elementAt(i)+"ID")){

						System.out.println("GISreportmap1.get(VecControleNames.elementAt(i) + ID)==="+GISreportmap1.get(VecControleNames
								.elementAt(i)+"ID"));

						// GISreportmap1 entries whose value is "NA" are left out of the second GIS
						// column list.
						if(!GISreportmap1.get(VecControleNames
								.elementAt(i)+"ID").equalsIgnoreCase("NA")){
							
							GISReportView1 = GISReportView1 + ","
									+ "["
									+ VecControleNames.elementAt(i)
									+ "ID" + "] As "
									+ "["+GISreportmap1.get(VecControleNames.elementAt(i)+"ID")+"]";
						}
					}
					if( GISreportmap1.containsKey(VecControleNames
							.elementAt(i)) && !GISreportmap1.get(VecControleNames
									.elementAt(i)).equals("NA")){

						GISReportView1 = GISReportView1 + ","
								+ "["
								+ VecControleNames.elementAt(i)
								+ "] As "
								+ "["+GISreportmap1.get(VecControleNames.elementAt(i))+"]";
					}
					
					if(DrillDownreportmap1.containsKey(VecControleNames
							.elementAt(i)+"ID") && !DrillDownreportmap1.get(VecControleNames
									.elementAt(i)+"ID").startsWith("NA^")){

				
							// Values in DrillDownreportmap1 read "<alias>^<mode>". Mode 0 becomes
							// Count, 1 becomes Sum and anything else Average. The defaults built
							// above always carry "^0", so strs[1] exists for them.
							String[] strs = DrillDownreportmap1.get(VecControleNames.elementAt(i)+"ID").split("\\^");
							
							if(strs[1].toString().trim().equals("0")){
								
								DrillDownReportView1 = DrillDownReportView1 + ","
										+ "["
										+ VecControleNames.elementAt(i)
										+ "ID" + "] As "
										+ "["+strs[0]+"]^Count";
								
							}else if(strs[1].toString().trim().equals("1")){
								
								DrillDownReportView1 = DrillDownReportView1 + ","
										+ "["
										+ VecControleNames.elementAt(i)
										+ "ID" + "] As "
										+ "["+strs[0]+"]^Sum";
							}
							else{
								
								DrillDownReportView1 = DrillDownReportView1 + ","
										+ "["
										+ VecControleNames.elementAt(i)
										+ "ID" + "] As "
										+ "["+strs[0]+"]^Average";
							}
							
						
					}
					
					if(DrillDownreportmap1.containsKey(VecControleNames
							.elementAt(i)) && !DrillDownreportmap1.get(VecControleNames
									.elementAt(i)).startsWith("NA^")){
						
						String[] strs = DrillDownreportmap1.get(VecControleNames.elementAt(i)).split("\\^");
						
						if(strs[1].toString().trim().equals("0")){
							
							DrillDownReportView1 = DrillDownReportView1 + ","
									+ "["
									+ VecControleNames.elementAt(i)
									+ "] As "
									+ "["+strs[0]+"]^Count";
							
						}
						else if(strs[1].toString().trim().equals("1")){
							
							DrillDownReportView1 = DrillDownReportView1 + ","
									+ "["
									+ VecControleNames.elementAt(i)
									+ "] As "
									+ "["+strs[0]+"]^Sum";
						}
						else{
							
							DrillDownReportView1 = DrillDownReportView1 + ","
									+ "["
									+ VecControleNames.elementAt(i)
									+ "] As "
									+ "["+strs[0]+"]^Average";
						}
						
					
					}

				}

				// This drops the "$" added before the first row entry. The header record is then
				// placed in front as the first record.
				Controlesdata = Controlesdata.substring(Controlesdata.indexOf("$")+1);

				TableColumns = TableColumns.substring(TableColumns.indexOf(",")+1);

				// ReportView layout is
				// "General-<name>@<cols>#DrillDown-<name>@<cols>|<aggregates>#GIS-<name>@<cols>|<cols>".
				// Each part is built with a leading comma, which substring(indexOf(",")+1) drops.
				// An empty part has indexOf -1, so substring(0) leaves it empty.
				String ReportView= "General-"+generalformname+"@"+GeneralReportView.substring(GeneralReportView.indexOf(",")+1)+"#DrillDown-"+Drilldownformname+"@"+DrillDownReportView.substring(DrillDownReportView.indexOf(",")+1)+"|"+DrillDownReportView1.substring(DrillDownReportView1.indexOf(",")+1)+"#GIS-"+GISformname+"@"+GISReportView.substring(GISReportView.indexOf(",")+1)+"|"+GISReportView1.substring(GISReportView1.indexOf(",")+1);
				ReportView =ReportView + "$$$$ASC";

                if(head.trim().length()==0){

                    int[] l1 = new int[2];
                    et_heading.getLocationInWindow(l1);
                    int hxloc = l1[0];
                    int hyloc = l1[1];

                    // The header record holds "^"-separated fields: name, width, {X=,Y=} window
                    // position, type, heading text, colours, font, size and flags, and it ends
                    // with fixcontrol. getMeasuredWidth and getMeasuredHeight return 0 if the view
                    // has not been measured yet.
                    head = "pnlmobile_mini_header"
                            + "^"
                            + et_heading.getMeasuredWidth()
                            + "^"
                            + "{X="+ hxloc + "" +",Y="+hyloc + "}"
                            + "^Header^"
                            + et_heading.getText().toString()
                            + "^^"
                            + "0288D1"
                            + "^"
                            + "Microsoft Sans Serif"
                            + "^"
                            + "14"
                            + "^"
                            + "ffffff"
                            + "^False^False^False^"
                            + et_heading.getMeasuredHeight()
                            + "^True^0,0^"+fixcontrol;
                }
                else{

                    String[] strspit = head.split("\\^");

                    head= strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+et_heading.getText().toString()+"^^"+strspit[6]+"^"+strspit[7]+"^"+strspit[8]+"^"+strspit[9]+"^"+strspit[10]+"^"+strspit[11]+"^"+strspit[12]+"^"+strspit[13]+"^1^True^0,0^"+fixcontrol;

                }

				Controlesdata = head
						+ "$" + Controlesdata;

				int[] bloc = new int[2];
				btn_dynamic_Submit.getLocationInWindow(bloc);
				int sxloc= bloc[0];
				int syloc = bloc[1];
				
				// The last field of the submit record is the row count plus one. For example, 3
				// rows give "4,2".
				String submitlbl = "subSubmit_sub"
						+ "^"
						+ btn_dynamic_Submit.getMeasuredWidth()
						+ "^"
						+ "{X="+ sxloc + "" +",Y="+syloc + "}"
						+ "^sub^"
						+ "Submit"
						+ "^"
						+ "^"
						+ "ffffff"
						+ "^"
						+ "Microsoft Sans Serif"
						+ "^"
						+ "14"
						+ "^"
						+ "000000"
						+ "^False^False^False^"
						+ btn_dynamic_Submit.getMeasuredHeight() + "^^^^"
						+ (VecControlesData.size() + 1) + ",2";

				Controlesdata = Controlesdata + "$"
						+ submitlbl;

				// GPS and camera records are appended in both branches, with a false flag when the
				// feature is off, so both records are always present after the submit record.
				if (gpsflag) {

					Controlesdata = Controlesdata + "$"
							+ gpsStringData;

				} else {

					Controlesdata = Controlesdata
							+ "$"
							+ ("PBGPS" + "^^^GPS^false^0,0");
				}
				if (CameraFlag) {

					Controlesdata = Controlesdata + "$"
							+ ("PBCAM" + "^^^camera^True^0,0");

				}  else {

					Controlesdata = Controlesdata
							+ "$"
							+ ("PBCAM"
									+ "^^^camera^false^0,0");
				}
		
				
				// table settings and exception info of the form
				
				if (tblSettingNames.size() > 0) {
					// Table setting names are joined with commas. The final form record and
					// Value[15] carry mode "exception" with the message when ExceptionMsg is
					// non-blank, and "update" otherwise. With no settings the mode is "none" and
					// Value[14] is "false".
					String tblsettStr = "";
				    for (int x = 0; x < tblSettingNames.size(); x++) {
						tblsettStr = tblsettStr + "," + tblSettingNames.elementAt(x);
					}
				    tblsettStr = tblsettStr.substring(tblsettStr.indexOf(",")+1);
				    if(ExceptionMsg.toString().trim().length() > 0){
				    	
				    	// A design that contains a CustDistrict control also lists DrillDown among
				    	// its reports.
				    	if(Controlesdata.contains("CustDistrict")){
				    		Controlesdata = Controlesdata + "$" + formName
									+ "^^FFFFFF" + "^Form" + "^exception^" + tblsettStr + "^"+ExceptionMsg+"^1^2^^Genarl,GPS,DrillDown^";
				    	}else{
				    	
							Controlesdata = Controlesdata + "$" + formName
									+ "^^FFFFFF" + "^Form" + "^exception^" + tblsettStr + "^"+ExceptionMsg+"^1^2^^Genarl,GPS^";
				    	}

							Value = new String[] {
									PROP.USER.UID,
									formName,
									formName,
									Controlesdata,
									gettodaydate(),
									PROP.USER.UID + "_" + formName,
									"second",
									TableColumns,
									ReportView,""+ updatevertion,
									"multipuletimes", gettodaydate(),
									"",
									"mobileT", 
									"True",
									"exception" + "^" + tblsettStr + "^" +ExceptionMsg};

					
				
				}else{

					if(Controlesdata.contains("CustDistrict")){
						Controlesdata = Controlesdata + "$" + formName
					+ "^^FFFFFF" + "^Form" + "^update^" + tblsettStr  + "^^1^2^^Genarl,GPS,DrillDown^";
					}else{
						 Controlesdata = Controlesdata + "$" + formName
								+ "^^FFFFFF" + "^Form" + "^update^" + tblsettStr  + "^^1^2^^Genarl,GPS^";
					}


					Value = new String[] {
							PROP.USER.UID,
							formName,
							formName,
							Controlesdata,
							gettodaydate(),
							PROP.USER.UID + "_" + formName,
							"second",
							TableColumns,
							ReportView,""+ updatevertion,
							"multipuletimes", gettodaydate(),
							"",
							"mobileT", 
							"True",
							"update"+ "^" + tblsettStr + "^"};
					
					
					
				}
					
				}else{
					if(Controlesdata.contains("CustDistrict")){
						Controlesdata = Controlesdata + "$" + formName
						+ "^^FFFFFF" + "^Form" + "^none^^^1^2^^Genarl,GPS,DrillDown^";
					}else{
						Controlesdata = Controlesdata + "$" + formName
								+ "^^FFFFFF" + "^Form" + "^none^^^1^2^^Genarl,GPS^";
					}
					Value = new String[] {
							PROP.USER.UID,
							formName,
							formName,
							Controlesdata,
							gettodaydate(),
							PROP.USER.UID + "_" + formName,
							"second",
							TableColumns,
							ReportView,""+ updatevertion,
							"multipuletimes", gettodaydate(),
							"",
							"mobileT", 
							"false",
							"none"+ "^" + "" + "^"};
				}				
				
				URL = getString(R.string.CreateFormURL);
				METHOD = "CreateDynamicPage";
				NAMESPACE = "http://tempuri.org/";
				navindex = 0; // the reply is read as the upload's, even after a custom-control refresh
				// key and Value are parallel arrays sent as the service parameters. Both must keep
				// 16 entries in the same order, so Value[14] fills ISCompositeKeys and Value[15]
				// fills Primarykeys.
				key = new String[] { "UserId", "PageName", "ReportName",
						"DesignFormat", "Desing_Date", "TableName", "HitMode",
						"TableColumns", "ReportView", "Version",
						"Form_Validation", "LastUpdatedDate", "NewRow",
						"App_Type", "ISCompositeKeys", "Primarykeys" };

				progDailog = ProgressDialog
						.show(new ContextThemeWrapper(OpenFormActivity.this,
								R.style.NewDialog),
								"Information.!",
								"Please Wait Submiting Data to Server..",
								true);

				AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();

				Proprunner.execute();

			}

		} else if (v == btn_preview) {
			String Controlesdata = "";
			String cameradata = "" + CameraFlag;

			if (Validate()) {

				// Preview joins rows with "#" rather than "$".
				for (int i = 0; i < VecControlesData.size(); i++) {
					Controlesdata = Controlesdata
							+ "#"
							+ VecControlesData.elementAt(i).toString();
				}

				Controlesdata = Controlesdata.substring(Controlesdata.indexOf("#") + 1);

				String gpsdata = "";

				if (gpsflag) {

					gpsdata = "true";

				} else {

					gpsdata = "false";
				}

				Intent preview = new Intent(OpenFormActivity.this,	PreviewActivity.class);
				preview.putExtra("ControleData", Controlesdata);
				preview.putExtra("GPSData", gpsdata);
				preview.putExtra("CameraData", cameradata);
				preview.putExtra("HeadData", head);
				startActivity(preview);

			}

		}  else {

			// img_addControle, imgEdit, imgDelete and et_label are indexed up to Controlecount, so
			// each must hold at least that many entries.
			for (int i = 0; i < Controlecount; i++) {

				if (v == img_addControle[i]) {

					int[] l = new int[2];
					img_addControle[i].getLocationInWindow(l);
					xloc = l[0];
					yloc = l[1];

					int[] l1 = new int[2];
					et_label[i].getLocationInWindow(l1);
					int etxloc = l1[0];
					int etyloc = l1[1];
					// The control dialog uses the add icon's x position but the label field's y
					// position.
					yloc = etyloc;
					editflag = false;
					ControleDialog(OpenFormActivity.this, i);

				} else if (v == imgEdit[i]) {

					String[] datastr = VecControlesData.elementAt(i)
							.substring(VecControlesData.elementAt(i).indexOf("$")+1).split("\\^");

					editflag = true;

					// datastr is the tag after "$" split on "^". Index 3 is the control type, and
					// CustomeComboBox gets its own properties dialog.
					if (datastr[3].trim().equalsIgnoreCase(
							"CustomeComboBox")) {

						CustomeControleProperties(
								OpenFormActivity.this,
								i,
								datastr[3],
								"Custome Controle"
										+ " : " + datastr[0]);

					} 
					
					else {

						ControlePropertiesDialog(OpenFormActivity.this,
								i, datastr[3], datastr[3] + " : "
										+ datastr[0]);

					}

				} else if (v == imgDelete[i]) {

					final int pos = i;

					new AlertDialog.Builder(
							new ContextThemeWrapper(
									OpenFormActivity.this,
									R.style.NewDialog))
							.setTitle("Message")
							.setMessage(
									"Are you sure..!\nYou want to Delete ?")
							.setNegativeButton(
									"No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {

										}
									})
							.setPositiveButton(
									"Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {

											boolean retflag = false;

											// check for dependent controls


											String cntag = VecControlesData.elementAt(pos).toString().split("\\$")[1].toString();

											if (!cntag.equals("NA")) {

												String controltag = VecControlesData.elementAt(pos).toString().split("\\$")[1].toString();

												if (controltag.split("\\^")[3].equalsIgnoreCase("CustomeComboBox")) {

													// A CustomeComboBox whose own name has a positive
													// count in dependentmap cannot be deleted. When its
													// field 5 key is in the map instead, that count is
													// decremented, and the entry is removed once the
													// count would drop below 1.
													if (dependentmap.containsKey(controltag.split("\\^")[0])) {

														int VL = dependentmap.get(controltag.split("\\^")[0]);

														if (VL > 0) {
															retflag = true;
														} else {

															dependentmap.remove(controltag.split("\\^")[0]);
														}

													} else if (dependentmap.containsKey(controltag.split("\\^")[5])) {

														int VL = dependentmap.get(controltag.split("\\^")[5]);

														if (VL > 1) {
															VL = VL - 1;
															dependentmap.put(controltag.split("\\^")[5], VL);
														} else {
															dependentmap.remove(controltag.split("\\^")[5]);
														}
													}
												}
											}

											if (retflag) {
												Toast.makeText(getApplicationContext(), "Please Delete Dependencies First", Toast.LENGTH_SHORT).show();
											} else {

												
													if (cntag.equals("NA")) {
														Controlecount--;
													} else {

														String cntname = cntag.substring(0, cntag.indexOf("^"));

														Controlecount--;

														if (VecControleNames.size() > 0 && VecControleNames.size() > pos) {

															if (tblSettingNames.contains(cntname)) {
																tblSettingNames.removeElement(cntname);
															}
															if (hash_visi_cont.containsKey(cntname)) {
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
														// This covers the case where the block above was
														// skipped because pos was past the end of the names
														// list. It also covers a second copy of the name,
														// since Vector.remove(Object) removes only the first
														// occurrence.
														if (VecControleNames
																.contains(cntname)) {
															VecControleNames.remove(cntname);
														}

														if(AdvSpinner.containsKey(cntname)){
															AdvSpinner.remove(cntname);
														}
														SpinnrNamesmap.remove(cntname);

													}
													
													if (!cntag.equals("NA") && VecfixControleNames.contains(cntag.split("\\^")[4].toString().trim())) {
														
														VecfixControleNames
																.remove(cntag.split("\\^")[4]
																		.trim());
													}
													
													VecControlesData.remove(pos);

													// Deleting the last row leaves Controlecount at 0. A
													// "Label$NA" placeholder is added back so the form
													// always keeps at least one row.
													if (Controlecount == 0) {
														Controlecount++;
														VecControlesData
																.add("Label$NA");
													}
													if (Controlecount > 0) {

														DynamicTables();
													} else {

														Controlecount++;
														DynamicTables();
													}

												
											
											}

										}
									}).show();
				}
			}
		}

	}

	public void DependentDialog(final Activity ctx,
			final Vector<String> arrvec, final int pos, final String Custname,
			final String ComboBoxName, final String lblName) {

		final Dialog dialogbox2 = new Dialog(ctx);
		dialogbox2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox2.setContentView(R.layout.dbcontrole_prop);

		dialogbox2.setCancelable(true);

		System.out.println("Spinner------");
		final Spinner spn_list = (Spinner) dialogbox2
				.findViewById(R.id.spn_list);

		ArrayAdapter<String> adp_list = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, arrvec);

		adp_list.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spn_list.setAdapter(adp_list);

		System.out.println("arrvec========" + arrvec);

		Button btn_Ok = (Button) dialogbox2.findViewById(R.id.btn_Ok);

		btn_Ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Position 0 counts as no choice, so the first entry of arrvec works as a prompt.
				if (spn_list.getSelectedItemPosition() != 0) {
					// first control name with a numeric suffix that is not taken yet
					int i = 0;
					String contrtag = Custname + i;
					while (VecControleNames.contains(contrtag)) {
						i = i + 1;
						contrtag = Custname + i;
					}
					VecControleNames.add(contrtag);

					DependentID = spn_list.getSelectedItem().toString();
					// Counts the controls bound to each DependentID: the first use stores 1, the
					// next 2.
					int VL = 1;
					if (dependentmap.containsKey(DependentID))
						VL = dependentmap.get(DependentID) + 1;
					dependentmap.put(DependentID, VL);

					// Round to whole pixels, e.g. 12.5 becomes 13.
					int xcor = Math.round(xloc), ycor = Math.round(yloc);
					if (!SpinnrNamesmap.containsKey(contrtag))
						SpinnrNamesmap.put(contrtag, contrtag + "ID^"
								+ contrtag);
					ControleString = contrtag + "^#^{X=" + xcor + ",Y=" + ycor
							+ "}^" + ComboBoxName + "^^" + DependentID+ "^FFFFFF^Microsoft Sans Serif^10^000000^False^False^False" + "^#^1^False^Yes^Invalid Selection^^^^#";
					// pos must be a valid index for both VecControlesData and et_label.
					String data = VecControlesData.elementAt(pos).toString();
					// Keeps everything up to and including the first "$" and replaces the rest.
					// With no "$", indexOf gives -1, so the whole entry is replaced.
					data = data.substring(0, data.indexOf("$") + 1)
							+ ControleString;
					VecControlesData.setElementAt(data, pos);
					et_label[pos].setText(lblName);
					// Both branches rebuild the tables; a count of zero or less is first raised by
					// one.
					if (Controlecount > 0) {
						DynamicTables();
					} else {
						Controlecount++;
						DynamicTables();
					}
					// dialogbox1 must already exist here.
					if (dialogbox1.isShowing()) {
						dialogbox1.dismiss();
					}
					dialogbox2.dismiss();
				} else {
					Toast.makeText(getApplicationContext(),
							"Please Select DependentID", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		dialogbox2.show();

	}
	
	/**
	 * Shows the full-screen palette for row pos. Each choice overwrites the control part of that
	 * row. Chained choices also insert rows after pos, redraw the table and then label the
	 * affected rows.
	 */
	public void ControleDialog(final Activity ctx, final int pos)
	{
		
		 dialogbox1 = new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox1.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		dialogbox1.setContentView(R.layout.controls_list_box1);
		dialogbox1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogbox1.setCancelable(true);
		// Reset on every opening, so a value from the previous control does not carry over.
		AutocalcStr="NA";
		LinearLayout ll_customecontrol=(LinearLayout)dialogbox1.findViewById(R.id.ll_customecontrol);
		EditText	 text1=(EditText)dialogbox1.findViewById(R.id.et_name);
		TextView view1=(TextView)dialogbox1.findViewById(R.id.tv_Head);
		ImageView iv_close=(ImageView)dialogbox1.findViewById(R.id.iv_close);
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
		 
		 // Rebuilt on every opening. Each button's listener finds its index by comparing the
		 // clicked view against this array. The array and VecCustControlName must therefore keep
		 // the same length and order while the dialog is open.
		 btn_control=new Button[VecCustControlName.size()];
		 LinearLayout.LayoutParams ll_params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			for (int i = 0; i <VecCustControlName.size() ; i++) 
			{
				ImageView iv=new ImageView(this);
				iv.setLayoutParams(ll_params);
				iv.setBackgroundResource(R.drawable.cust_controls_bottom);
				btn_control[i]=new Button(this);
				btn_control[i].setText("  "+VecCustControlName.elementAt(i).toString().trim());
				btn_control[i].setTextColor(Color.parseColor("#000000"));
				btn_control[i].setGravity(Gravity.LEFT);
				btn_control[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.cust_controls, 0, 0, 0);
				btn_control[i].setBackgroundResource(R.drawable.buttonselectionforcust);
				ll_customecontrol.addView(btn_control[i]);
				btn_control[i].setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						distcount++;
						for (int s = 0; s < VecCustControlName.size(); s++) 
						{
							if (v == btn_control[s]) {
								String controlstatus="",Dependent_Control="";
								// Opened for one lookup and closed again before any form state
								// changes. The name is bound as a query argument, so quotes in it
								// need no escaping. Only the first matching row is read.
								db=dbh.getWritableDatabase();
								String strs1 = "SELECT Control_Status , Dependent_Control FROM "+ "Customecontrol_TABLE" + " where "+ "Control_Name" + " =?";
								Cursor c11 = db.rawQuery(strs1, new String[]{VecCustControlName.elementAt(s)});
								if (c11.getCount() > 0) {
									c11.moveToNext();
									controlstatus = c11.getString(0);
									Dependent_Control = c11.getString(1);
								}
								c11.close();
								db.close();
								// If Customecontrol_TABLE has no row for the name, controlstatus
								// and Dependent_Control stay empty and the control takes the
								// dependent path below.
								if(controlstatus.equalsIgnoreCase("Independent"))
								{
									// Custom tags are "Cust" plus the name plus a counter that
									// starts at 1 and rises until unused. For a name "Zone"
									// already placed twice, this yields "CustZone3".
									int i = 1;
									String contrtag="Cust"+VecCustControlName.elementAt(s)+ i;
									while (VecControleNames.contains(contrtag)) 
									{
										i++;
										contrtag="Cust"+VecCustControlName.elementAt(s)+ i; 
									}
									VecControleNames.add(contrtag);

									// Only the first mapping for a tag is kept. "CustZone1" maps
									// to "CustZone1ID^CustZone1".
									if (!SpinnrNamesmap.containsKey(contrtag)){
										SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
									}
									// Math.round on the float position rounds halves up, so 12.5
									// gives 13 and -0.5 gives 0.
									int xcor = Math.round(xloc);
									int ycor = Math.round(yloc);
									// Fields are separated by '^' in this order: tag, "#", the
									// rounded position as {X=..,Y=..}, the control type, the
									// display name (with a leading space here), and the parent tag
									// (a blank here). Fixed style values and the "Select <name>"
									// prompt follow. The dependent branches below put the parent
									// tag in the same slot, so field order must match across all
									// of them.
									ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
											+ "CustomeComboBox" + "^ " + VecCustControlName.elementAt(s)
											+ "^ " + "^FFFFFF"
											+ "^Microsoft Sans Serif"
											+ "^10"
											+ "^000000"
											+"^False"
											+"^False"
											+"^False"
											+"^#"
											+"^1"
											+"^False"
											+"^No"
											+"^Select "+VecCustControlName.elementAt(s)
											+"^ "
											+"^ "
											+"^ "
											+"^ "
											+"^ "
											+"^#"
											+"^NA";
									VecfixControleNames.add(VecCustControlName.elementAt(s).trim());
									String data = VecControlesData.elementAt(pos).toString();
									// Keeps everything up to and including the first '$' and
									// replaces the rest, so "Label$old" becomes "Label$" plus the
									// new control string. Without a '$', indexOf gives -1, the
									// kept prefix is empty and the whole entry is replaced.
									data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
									VecControlesData.setElementAt(data, pos);
									et_label[pos].setText(VecCustControlName.elementAt(s).toString());
									lastcontroleName=contrtag;
									// Marks the newest row as a custom control, so the next
									// dependent custom control can attach to lastcontroleName
									// instead of building its own chain.
									custcntlind=1;
									// The else branch raises Controlecount to at least 1 before
									// redrawing; both branches call DynamicTables.
									if (Controlecount > 0)
										DynamicTables();
									else {
										Controlecount++;
										DynamicTables();
									}
									if(dialogbox1.isShowing())
									{
										dialogbox1.dismiss();
									}
								}
								else
								{
									int i = 1;
									String contrtag="Cust"+VecCustControlName.elementAt(s).toString() + i;
									while (VecControleNames.contains(contrtag)) 
									{
										i++;
										contrtag="Cust"+VecCustControlName.elementAt(s).toString() + i; 
									}
									// Keeps only the text after the first '_', so "a_b" becomes
									// "b". With no '_', indexOf gives -1 and the whole string is
									// kept. An empty value stays empty, and startsWith("") below
									// is true for any lastcontroleName.
									Dependent_Control = Dependent_Control.substring(Dependent_Control.indexOf("_") + 1);
									// The control added just before is the one this control depends on
									if(custcntlind==1 && lastcontroleName.startsWith(Dependent_Control))
									{
										System.out.println("lastcontroleName=="+lastcontroleName);
										VecControleNames.add(contrtag);
										if (!SpinnrNamesmap.containsKey(contrtag)){
											SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
										}
										// dependentmap counts children per parent tag: the first
										// child stores 1, and each later one adds 1.
										int VL=1;
										if(dependentmap.containsKey(lastcontroleName))
										{
											VL=dependentmap.get(lastcontroleName)+1;
										}
										dependentmap.put(lastcontroleName, VL);


										int xcor = Math.round(xloc);
										int ycor = Math.round(yloc);
										ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
												+ "CustomeComboBox" + "^" + VecCustControlName.elementAt(s)+"^"
												+ lastcontroleName + "^FFFFFF"
												+ "^Microsoft Sans Serif"
												+ "^10"
												+ "^000000"
												+"^False"
												+"^False"
												+"^False"
												+"^#"
												+"^1"
												+"^False"
												+"^No"
												+"^Select "+VecCustControlName.elementAt(s)
												+"^ "
												+"^ "
												+"^ "
												+"^ "
												+"^ "
												+"^#"
												+"^NA";
										VecfixControleNames.add(VecCustControlName.elementAt(s).trim());
										String data = VecControlesData.elementAt(pos).toString();
										data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
										VecControlesData.setElementAt(data, pos);
										et_label[pos].setText(VecCustControlName.elementAt(s).toString());
										// custcntlind stays 1 and this tag becomes the next parent
										// candidate, so a further dependent control can chain onto
										// it.
										lastcontroleName=contrtag;
										if (Controlecount > 0)
											DynamicTables();
										else {
											Controlecount++;
											DynamicTables();
										}
										if(dialogbox1.isShowing())
										{
											dialogbox1.dismiss();
										}
									}
									else{
									// Adds this control together with the whole chain of controls it depends on
									Vector<String> vectdepcntls=new Vector<String>();
									// Collects names from the chosen control outward to its
									// ancestors. The rows are labelled from this list in reverse
									// once the chain is in place.
									vectdepcntls.add(VecCustControlName.elementAt(s).toString());
									vectdepcntls.add(Dependent_Control);
									String Dvalue=Dependent_Control;
									VecControleNames.add(contrtag);
									if (!SpinnrNamesmap.containsKey(contrtag)){
										SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
									}
									int D=1;
									// Reserves the first free tag for the direct parent. The
									// parent gets a new row in the loop below rather than reusing
									// an existing control.
									String contrtagDvalue = "Cust"+Dvalue + D;
									while (VecControleNames.contains(contrtagDvalue)) 
									{
										D++;
										contrtagDvalue = "Cust"+Dvalue + D;
									}
									int VL1=1;
									if(dependentmap.containsKey(contrtagDvalue))
									{
										VL1=dependentmap.get(contrtagDvalue)+1;
									}
									dependentmap.put(contrtagDvalue, VL1);
									int xcor = Math.round(xloc);
									int ycor = Math.round(yloc);
									ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
											+ "CustomeComboBox" + "^" + VecCustControlName.elementAt(s) + "^"+contrtagDvalue+"^FFFFFF"
											+ "^Microsoft Sans Serif"
											+ "^10"
											+ "^000000"
											+"^False"
											+"^False"
											+"^False"
											+"^#"
											+"^1"
											+"^False"
											+"^No"
											+"^Select "+VecCustControlName.elementAt(s)
											+"^ "
											+"^ "
											+"^ "
											+"^ "
											+"^ "
											+"^#"
											+"^NA";
									VecfixControleNames.add(VecCustControlName.elementAt(s).trim());
									String data = VecControlesData.elementAt(pos).toString();
									data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
									VecControlesData.setElementAt(data, pos);
									// Name of the ancestor whose row the current loop pass emits.
									String controle=Dvalue;
									int cntpos=pos-1;
									// Walks up the dependency chain one ancestor per pass until
									// getDependentValues answers "NA". Each pass emits a row for
									// the ancestor whose tag was reserved in the pass before and
									// reserves a tag for the next ancestor. That way every row
									// names its parent's tag before the parent's row exists. A
									// "NODATA" answer leaves Dvalue empty, so the row emitted in
									// that pass gets an empty parent field.
									while (!getDependentValues(Dvalue).equals("NA")) 
									{	
										if(!getDependentValues(Dvalue).equalsIgnoreCase("NODATA"))
										{
											vectdepcntls.add(getDependentValues(Dvalue));
											Dvalue=getDependentValues(Dvalue);
										}
										else
										{
											Dvalue=""; 
										}
										
										// contrtagA is the tag reserved in the previous pass for
										// the ancestor emitted now. contrtagDvalue then moves on
										// to the next ancestor and goes into this row as its
										// parent field.
										String contrtagA=contrtagDvalue;
										if(Dvalue.length()!=0)
										{
											int j=1;
											contrtagDvalue = "Cust"+Dvalue + j;
											while (VecControleNames.contains(contrtagDvalue)) 
											{
												j++;
												contrtagDvalue = "Cust"+Dvalue + j;
											}
											int VL=1;
											if(dependentmap.containsKey(contrtagDvalue))
											{
												VL=dependentmap.get(contrtagDvalue)+1;
											}
											dependentmap.put(contrtagDvalue, VL);
										}
										else
										{
											
											contrtagDvalue = "";
										}
										
										// contrtagA is registered only here, after the next
										// ancestor's tag has been chosen. The tag just chosen is
										// not added to VecControleNames until the following pass.
										VecControleNames.add(contrtagA);
										if (!SpinnrNamesmap.containsKey(contrtagA)){
											SpinnrNamesmap.put(contrtagA, String.valueOf(contrtagA)+"ID^"+contrtagA);
										}
										int xcorA = Math.round(xloc);
										int ycorA = Math.round(yloc);
										String ControleStringA = String.valueOf(contrtagA) + "^#^{X=" + xcorA + ",Y=" + ycorA + "}^"
												+ "CustomeComboBox" + "^" + controle + "^"+contrtagDvalue+"^FFFFFF"
												+ "^Microsoft Sans Serif"
												+ "^10"
												+ "^000000"
												+"^False"
												+"^False"
												+"^False"
												+"^#"
												+"^1"
												+"^False"
												+"^No"
												+"^Select "+controle
												+"^ "
												+"^ "
												+"^ "
												+"^ "
												+"^ "
												+"^#"
												+"^NA";
										VecfixControleNames.add(controle.trim());
										String dataA = "Label$" + ControleStringA;
										// cntpos starts at pos-1, so the first ancestor row is
										// passed pos, the next pos+1, and so on. After the loop,
										// cntpos holds the index given to the last one.
										cntpos++;
										addvaluesinVect(VecControlesData, cntpos, dataA);
										Controlecount++;
										controle=Dvalue;
										if(Dvalue.equalsIgnoreCase("NODATA"))
										{
											break;
										}
									}
									// Runs after every ancestor row is inserted and before the
									// table is redrawn.
									setorderofcustomecontrol(pos);
									if (Controlecount > 0)
										DynamicTables();
									else {
										Controlecount++;
										DynamicTables();
									}
									int a=vectdepcntls.size()-1;
									// Labels rows pos through cntpos+1 from the end of
									// vectdepcntls backwards, so the last name collected goes on
									// row pos. After one pass of the loop, cntpos is pos, so rows
									// pos and pos+1 take the last and second-to-last names.
									for (int k = pos; k <= cntpos+1; k++) 
									{
										et_label[k].setText(vectdepcntls.elementAt(a));
										a--;
									}
									// Cleared so a following dependent control does not attach to
									// the rows of this chain.
									lastcontroleName="";
									custcntlind=0;
									}
								System.out.println("VecControlesData========="+VecControlesData);
								System.out.println("dependentmap===="+dependentmap);
								if(dialogbox1.isShowing())
								{
									dialogbox1.dismiss();
								}
							}
						}
						}
						
					}
				});
			}
			
			ImageView iv_refresh=(ImageView)dialogbox1.findViewById(R.id.iv_refresh);
			iv_refresh.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// These fields are all set before execute(), so the task starts with this
					// request's URL, method and parameters. key and Value are parallel arrays:
					// key[i] names the parameter sent with Value[i].
					controldilogPos=pos;
					URL = getString(R.string.customeData);
					METHOD = "GetControlsData";
					NAMESPACE = "http://tempuri.org/";
					
					key=new String[]{"Uid"};
					Value=new String[]{PROP.USER.UID};
					navindex=1;
					progDailog = ProgressDialog.show(new ContextThemeWrapper(OpenFormActivity.this, R.style.NewDialog), "Information.!","Please Wait Loading Custome Controles from Server..", true);
					AsyncTaskRunner1 Proprunner1=new AsyncTaskRunner1();
					Proprunner1.execute();
					
				}
			});
			Button btn_dist=(Button)dialogbox1.findViewById(R.id.btn_dist);
			btn_dist.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Location tags start their counter at 0, so the first district is
					// "CustDistrict0".
					int i = 0;
					String contrtag ="CustDistrict"+i;
					while (VecControleNames.contains(contrtag)) 
					{
						i++;
						contrtag ="CustDistrict"+ i;
					}
					// Remembers the newest district as the parent for a block or municipality
					// added next.
					DependentID=contrtag;
					VecControleNames.add(contrtag);
					if (!SpinnrNamesmap.containsKey(contrtag)){
						SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
					}
					distcount++;
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					// Location controls leave the display-name field empty and carry the parent
					// tag in the field after it. A district has no parent, so both fields are
					// empty, giving "^^^FFFFFF".
					ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
							+ "DistComboBox" + "^^^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10"
							+ "^000000"
							+"^False"
							+"^False"
							+"^False"
							+"^#"
							+"^1"
							+"^False"
							+"^Yes"
							+"^Invalid Selection"
							+"^^^^#";
					String data = VecControlesData.elementAt(pos).toString();
					data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
					VecControlesData.setElementAt(data, pos);
					et_label[pos].setText("District");
					if (Controlecount > 0)
						DynamicTables();
					else {
						Controlecount++;
						DynamicTables();
					}
					if(dialogbox1.isShowing())
					{
						dialogbox1.dismiss();
					}
				}
			});
			
			Button btn_block=(Button)dialogbox1.findViewById(R.id.btn_block);
			btn_block.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a district yet, a district and a block are added together
					if(distcount==0)
					{int s = 0;
					String contrtags ="CustDistrict"+s;
					while (VecControleNames.contains(contrtags)) 
					{
						s++;
						contrtags ="CustDistrict"+ s;
					}
					VecControleNames.add(contrtags);
					if (!SpinnrNamesmap.containsKey(contrtags)){
						SpinnrNamesmap.put(contrtags, String.valueOf(contrtags)+"ID^"+contrtags);
					}
					distcount++;
					Blockcount++;
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					ControleString = String.valueOf(contrtags) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
							+ "DistComboBox" + "^^^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10"
							+ "^000000"
							+"^False"
							+"^False"
							+"^False"
							+"^#"
							+"^1"
							+"^False"
							+"^Yes"
							+"^Invalid Selection"
							+"^^^^#";
					String data = VecControlesData.elementAt(pos).toString();
					data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
					VecControlesData.setElementAt(data, pos);
					et_label[pos].setText("District");
					DependentID=contrtags;
					int i = 0;
					String contrtag ="CustBlock"+i;
					while (VecControleNames.contains(contrtag)) 
					{
						i++;
						contrtag ="CustBlock"+ i;
					}
					VecControleNames.add(contrtag);
					if (!SpinnrNamesmap.containsKey(contrtag)){
						SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
					}
					xcor = Math.round(xloc);
					ycor = Math.round(yloc);
					ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
							+ "BlockComboBox" + "^^"+contrtags+"^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10"
							+ "^000000"
							+"^False"
							+"^False"
							+"^False"
							+"^#"
							+"^1"
							+"^False"
							+"^Yes"
							+"^Invalid Selection"
							+"^^^^#";
					data = "Label$"+ControleString;
					// The labels below put this block at pos+1, matching the index given here.
					addvaluesinVect(VecControlesData, pos, data);
					// Records one more child under the district tag.
					int VL=1;
					if(dependentmap.containsKey(contrtags))
					{
						System.out.println("dependentmap.get(contrtags)=="+dependentmap.get(contrtags));
						VL=dependentmap.get(contrtags)+1;
					}
					dependentmap.put(contrtags, VL);
					// Controlecount rises once per extra row inserted. The row at pos is
					// overwritten, not counted.
					Controlecount++;
					if (Controlecount > 0)
						DynamicTables();
					else {
						Controlecount++;
						DynamicTables();
					}
					et_label[pos].setText("District");
					// These labels are written after DynamicTables. Indexes pos+1 and beyond need
					// et_label to cover the rows just inserted.
					et_label[pos+1].setText("Block");
					if(dialogbox1.isShowing())
					{
						dialogbox1.dismiss();
					}
					}
					else
					{
						// Blockcount is raised before the branch, so it counts the block even when
						// the parent choice is left to DependentDialog.
						Blockcount++;
						// With more than one district, the user picks the parent in
						// DependentDialog, whose list starts with a "Select" entry. With exactly
						// one, the loop below finds it.
						if(distcount>1)
						{
							Vector<String> arrvec=new Vector<String>();
							arrvec.add("Select");
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustDistrict"))
								{
									arrvec.add(VecControleNames.elementAt(arr));
								}	
							}
							System.out.println("arrvec..............."+arrvec);
							DependentDialog(ctx, arrvec, pos, "CustBlock", "BlockComboBox", "Block");
						}
						else
						{
							int i = 0;
							String contrtag ="CustBlock"+i;
							while (VecControleNames.contains(contrtag)) 
							{
								i++;
								contrtag ="CustBlock"+ i;
							}
							// Leaves DependentID at the last district tag in VecControleNames
							// order.
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustDistrict"))
								{
									DependentID=VecControleNames.elementAt(arr);
								}	
							}
							VecControleNames.add(contrtag);
							if (!SpinnrNamesmap.containsKey(contrtag)){
								SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
							}
							int xcor = Math.round(xloc);
							int ycor = Math.round(yloc);
							ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ "BlockComboBox" + "^^"+DependentID+"^FFFFFF"
									+ "^Microsoft Sans Serif"
									+ "^10"
									+ "^000000"
									+"^False"
									+"^False"
									+"^False"
									+"^#"
									+"^1"
									+"^False"
									+"^Yes"
									+"^Invalid Selection"
									+"^^^^#";
							String data = VecControlesData.elementAt(pos).toString();
							data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
							VecControlesData.setElementAt(data, pos);
							int VL=1;
							if(dependentmap.containsKey(DependentID))
							{
								VL=dependentmap.get(DependentID)+1;
							}
							dependentmap.put(DependentID, VL);
							et_label[pos].setText("Block");
							if (Controlecount > 0)
								DynamicTables();
							else {
								Controlecount++;
								DynamicTables();
							}
							if(dialogbox1.isShowing())
							{
								dialogbox1.dismiss();
							}
						}
						
					}
				}
			});
			Button btn_gp=(Button)dialogbox1.findViewById(R.id.btn_gp);
			btn_gp.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a block yet, district, block and gram panchayat are added together
					if(Blockcount==0)
					{
					int s = 0;
					String contrtags ="CustDistrict"+s;
					while (VecControleNames.contains(contrtags)) 
					{
						s++;
						contrtags ="CustDistrict"+ s;
					}
					VecControleNames.add(contrtags);
					if (!SpinnrNamesmap.containsKey(contrtags)){
						SpinnrNamesmap.put(contrtags, String.valueOf(contrtags)+"ID^"+contrtags);
					}
					distcount++;Blockcount++;Gpcount++;
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					ControleString = String.valueOf(contrtags) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
							+ "DistComboBox" + "^^^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10"
							+ "^000000"
							+"^False"
							+"^False"
							+"^False"
							+"^#"
							+"^1"
							+"^False"
							+"^Yes"
							+"^Invalid Selection"
							+"^^^^#";
					String data = VecControlesData.elementAt(pos).toString();
					data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
					VecControlesData.setElementAt(data, pos);
					et_label[pos].setText("District");
					int b = 0;
					String contrtagb ="CustBlock"+b;
					while (VecControleNames.contains(contrtagb)) 
					{
						b++;
						contrtagb ="CustBlock"+ b;
					}
					VecControleNames.add(contrtagb);
					if (!SpinnrNamesmap.containsKey(contrtagb)){
						SpinnrNamesmap.put(contrtagb, String.valueOf(contrtagb)+"ID^"+contrtagb);
					}
					xcor = Math.round(xloc);
					ycor = Math.round(yloc);
					ControleString = String.valueOf(contrtagb) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
							+ "BlockComboBox" + "^^"+contrtags+"^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10"
							+ "^000000"
							+"^False"
							+"^False"
							+"^False"
							+"^#"
							+"^1"
							+"^False"
							+"^Yes"
							+"^Invalid Selection"
							+"^^^^#";
					data = "Label$"+ControleString;
					addvaluesinVect(VecControlesData, pos, data);
					int VL=1;
					if(dependentmap.containsKey(contrtags))
					{
						System.out.println("dependentmap.get(contrtags)=="+dependentmap.get(contrtags));
						VL=dependentmap.get(contrtags)+1;
					}
					dependentmap.put(contrtags, VL);
					Controlecount++;
					
					
					int g = 0;
					String contrtagg ="CustGP"+g;
					while (VecControleNames.contains(contrtagg)) 
					{
						g++;
						contrtagg ="CustGP"+ g;
					}
					VecControleNames.add(contrtagg);
					if (!SpinnrNamesmap.containsKey(contrtagg)){
						SpinnrNamesmap.put(contrtagg, String.valueOf(contrtagg)+"ID^"+contrtagg);
					}
					xcor = Math.round(xloc);
					ycor = Math.round(yloc);
					ControleString = String.valueOf(contrtagg) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
							+ "GPComboBox" + "^^"+contrtagb+"^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10"
							+ "^000000"
							+"^False"
							+"^False"
							+"^False"
							+"^#"
							+"^1"
							+"^False"
							+"^Yes"
							+"^Invalid Selection"
							+"^^^^#";
					 data = "Label$"+ControleString;	
					addvaluesinVect(VecControlesData, pos+1, data);
					 VL=1;
					if(dependentmap.containsKey(contrtagb))
					{
						VL=dependentmap.get(contrtagb)+1;
					}
					dependentmap.put(contrtagb, VL);
					Controlecount++;
					if (Controlecount > 0)
						DynamicTables();
					else {
						Controlecount++;
						DynamicTables();
					}
					et_label[pos].setText("District");
					et_label[pos+1].setText("Block");
					et_label[pos+2].setText("Gram Panchayat");
					if(dialogbox1.isShowing())
					{
						dialogbox1.dismiss();
					}
					}
					else
					{
						Gpcount++;
						// Two or more blocks make the user choose the parent. With one block, it
						// is picked below.
						if(Blockcount>1)
						{
							Vector<String> arrvec=new Vector<String>();
							arrvec.add("Select");
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustBlock"))
								{
									arrvec.add(VecControleNames.elementAt(arr));
								}	
							}
							// The palette is closed before DependentDialog opens.
							dialogbox1.dismiss();
							DependentDialog(ctx, arrvec, pos, "CustGP", "GPComboBox", "Gram Panchayat");
						}
						else
						{
							int i = 0;
							String contrtag ="CustGP"+i;
							while (VecControleNames.contains(contrtag)) 
							{
								i++;
								contrtag ="CustGP"+ i;
							}
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustBlock"))
								{
									DependentID=VecControleNames.elementAt(arr);
								}	
							}
							VecControleNames.add(contrtag);
							if (!SpinnrNamesmap.containsKey(contrtag)){
								SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
							}
							int xcor = Math.round(xloc);
							int ycor = Math.round(yloc);
							ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ "GPComboBox" + "^^"+DependentID+"^FFFFFF"
									+ "^Microsoft Sans Serif"
									+ "^10"
									+ "^000000"
									+"^False"
									+"^False"
									+"^False"
									+"^#"
									+"^1"
									+"^False"
									+"^Yes"
									+"^Invalid Selection"
									+"^^^^#";
							String data = VecControlesData.elementAt(pos).toString();
							data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
							int VL=1;
							if(dependentmap.containsKey(DependentID))
							{
								VL=dependentmap.get(DependentID)+1;
							}
							dependentmap.put(DependentID, VL);
							VecControlesData.setElementAt(data, pos);
							et_label[pos].setText("Gram Panchayat");
							if (Controlecount > 0)
								DynamicTables();
							else {
								Controlecount++;
								DynamicTables();
							}
							if(dialogbox1.isShowing())
							{
								dialogbox1.dismiss();
							}
						}
						
					}
				}
			});
			
			Button btn_village=(Button)dialogbox1.findViewById(R.id.btn_village);
			btn_village.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a gram panchayat yet, the whole chain up to the village is added
					if(Gpcount==0)
					{
						int s = 0;
						String contrtags ="CustDistrict"+s;
						while (VecControleNames.contains(contrtags)) 
						{
							s++;
							contrtags ="CustDistrict"+ s;
						}
						VecControleNames.add(contrtags);
						if (!SpinnrNamesmap.containsKey(contrtags)){
							SpinnrNamesmap.put(contrtags, String.valueOf(contrtags)+"ID^"+contrtags);
						}
						distcount++;Blockcount++;Gpcount++;Villagecount++;
						int xcor = Math.round(xloc);
						int ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtags) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "DistComboBox" + "^^^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						String data = VecControlesData.elementAt(pos).toString();
						data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
						VecControlesData.setElementAt(data, pos);
						
						 int b = 0;
						 String contrtagb ="CustBlock"+b;
						while (VecControleNames.contains(contrtagb)) 
						{
							b++;
							contrtagb ="CustBlock"+ b;
						}
						VecControleNames.add(contrtagb);
						if (!SpinnrNamesmap.containsKey(contrtagb)){
							SpinnrNamesmap.put(contrtagb, String.valueOf(contrtagb)+"ID^"+contrtagb);
						}
						 xcor = Math.round(xloc);
						 ycor = Math.round(yloc);
						 ControleString = String.valueOf(contrtagb) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "BlockComboBox" + "^^"+contrtags+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						data = "Label$"+ControleString;
						addvaluesinVect(VecControlesData, pos, data);
						int VL=1;
						if(dependentmap.containsKey(contrtags))
						{
							System.out.println("dependentmap.get(contrtags)=="+dependentmap.get(contrtags));
							VL=dependentmap.get(contrtags)+1;
						}
						dependentmap.put(contrtags, VL);
						Controlecount++;
						
						
						int g = 0;
						String contrtagg ="CustGP"+g;
						while (VecControleNames.contains(contrtagg)) 
						{
							g++;
							contrtagg ="CustGP"+ g;
						}
						VecControleNames.add(contrtagg);
						if (!SpinnrNamesmap.containsKey(contrtagg)){
							SpinnrNamesmap.put(contrtagg, String.valueOf(contrtagg)+"ID^"+contrtagg);
						}
						xcor = Math.round(xloc);
						ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtagg) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "GPComboBox" + "^^"+contrtagb+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						 data = "Label$"+ControleString;	
						addvaluesinVect(VecControlesData, pos+1, data);
						 VL=1;
						if(dependentmap.containsKey(contrtagb))
						{
							VL=dependentmap.get(contrtagb)+1;
						}
						dependentmap.put(contrtagb, VL);
						Controlecount++;

						int h = 0;
						String contrtagh ="CustVillage"+h;
						while (VecControleNames.contains(contrtagh)) 
						{
							h++;
							contrtagh ="CustVillage"+ h;
						}
						VecControleNames.add(contrtagh);
						if (!SpinnrNamesmap.containsKey(contrtagh)){
							SpinnrNamesmap.put(contrtagh, String.valueOf(contrtagh)+"ID^"+contrtagh);
						}
						xcor = Math.round(xloc);
						ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtagh) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "VillageComboBox" + "^^"+contrtagg+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						 data = "Label$"+ControleString;	
						addvaluesinVect(VecControlesData, pos+2, data);
						 VL=1;
						if(dependentmap.containsKey(contrtagg))
						{
							VL=dependentmap.get(contrtagg)+1;
						}
						dependentmap.put(contrtagg, VL);
						Controlecount++;
						if (Controlecount > 0)
							DynamicTables();
						else {
							Controlecount++;
							DynamicTables();
						}
						et_label[pos].setText("District");
						et_label[pos+1].setText("Block");
						et_label[pos+2].setText("Gram Panchayat");
						et_label[pos+3].setText("Village");
						if(dialogbox1.isShowing())
						{
							dialogbox1.dismiss();
						}
					}
					else
					{
						Villagecount++;
						// Two or more gram panchayats make the user choose the parent. With one,
						// it is picked below.
						if(Gpcount>1)
						{
							Vector<String> arrvec=new Vector<String>();
							arrvec.add("Select");
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustGP"))
								{
									arrvec.add(VecControleNames.elementAt(arr));
								}	
							}
							dialogbox1.dismiss();
							DependentDialog(ctx, arrvec, pos, "CustVillage", "VillageComboBox", "Village");
						}
						else
						{
							int i = 0;
							String contrtag ="CustVillage"+i;
							while (VecControleNames.contains(contrtag)) 
							{
								i++;
								contrtag ="CustVillage"+ i;
							}
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustGP"))
								{
									DependentID=VecControleNames.elementAt(arr);
								}	
							}
							VecControleNames.add(contrtag);
							if (!SpinnrNamesmap.containsKey(contrtag)){
								SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
							}
							int xcor = Math.round(xloc);
							int ycor = Math.round(yloc);
							ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ "VillageComboBox" + "^^"+DependentID+"^FFFFFF"
									+ "^Microsoft Sans Serif"
									+ "^10"
									+ "^000000"
									+"^False"
									+"^False"
									+"^False"
									+"^#"
									+"^1"
									+"^False"
									+"^Yes"
									+"^Invalid Selection"
									+"^^^^#";
							String data = VecControlesData.elementAt(pos).toString();
							data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
							int VL=1;
							if(dependentmap.containsKey(DependentID))
							{
								VL=dependentmap.get(DependentID)+1;
							}
							dependentmap.put(DependentID, VL);
							VecControlesData.setElementAt(data, pos);
							et_label[pos].setText("Village");
							if (Controlecount > 0)
								DynamicTables();
							else {
								Controlecount++;
								DynamicTables();
							}
							if(dialogbox1.isShowing())
							{
								dialogbox1.dismiss();
							}
						}
						
					}
				}
			});
			
			Button btn_habitation=(Button)dialogbox1.findViewById(R.id.btn_habitation);
			btn_habitation.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a village yet, the whole chain up to the habitation is added
					if(Villagecount==0)
					{
						int s = 0;
						String contrtags ="CustDistrict"+s;
						while (VecControleNames.contains(contrtags)) 
						{
							s++;
							contrtags ="CustDistrict"+ s;
						}
						VecControleNames.add(contrtags);
						if (!SpinnrNamesmap.containsKey(contrtags)){
							SpinnrNamesmap.put(contrtags, String.valueOf(contrtags)+"ID^"+contrtags);
						}
						distcount++;Blockcount++;Gpcount++;Villagecount++;
						int xcor = Math.round(xloc);
						int ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtags) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "DistComboBox" + "^^^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						String data = VecControlesData.elementAt(pos).toString();
						data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
						VecControlesData.setElementAt(data, pos);
						System.out.println("VecControlesData==="+VecControlesData);
						 int b = 0;
						 String contrtagb ="CustBlock"+b;
						while (VecControleNames.contains(contrtagb)) 
						{
							b++;
							contrtagb ="CustBlock"+ b;
						}
						VecControleNames.add(contrtagb);
						if (!SpinnrNamesmap.containsKey(contrtagb)){
							SpinnrNamesmap.put(contrtagb, String.valueOf(contrtagb)+"ID^"+contrtagb);
						}
						 xcor = Math.round(xloc);
						 ycor = Math.round(yloc);
						 ControleString = String.valueOf(contrtagb) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "BlockComboBox" + "^^"+contrtags+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						data = "Label$"+ControleString;
						addvaluesinVect(VecControlesData, pos, data);
						int VL=1;
						if(dependentmap.containsKey(contrtags))
						{
							System.out.println("dependentmap.get(contrtags)=="+dependentmap.get(contrtags));
							VL=dependentmap.get(contrtags)+1;
						}
						dependentmap.put(contrtags, VL);
						Controlecount++;
						System.out.println("VecControlesData==="+VecControlesData);
						int g = 0;
						String contrtagg ="CustGP"+g;
						while (VecControleNames.contains(contrtagg)) 
						{
							g++;
							contrtagg ="CustGP"+ g;
						}
						VecControleNames.add(contrtagg);
						if (!SpinnrNamesmap.containsKey(contrtagg)){
							SpinnrNamesmap.put(contrtagg, String.valueOf(contrtagg)+"ID^"+contrtagg);
						}
						xcor = Math.round(xloc);
						ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtagg) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "GPComboBox" + "^^"+contrtagb+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						 data = "Label$"+ControleString;	
						addvaluesinVect(VecControlesData, pos+1, data);
						 VL=1;
						if(dependentmap.containsKey(contrtagb))
						{
							VL=dependentmap.get(contrtagb)+1;
						}
						dependentmap.put(contrtagb, VL);
						Controlecount++;
						System.out.println("VecControlesData==="+VecControlesData);
						int vi = 0;
						String contrtagv ="CustVillage"+vi;
						while (VecControleNames.contains(contrtagv)) 
						{
							vi++;
							contrtagv ="CustVillage"+ vi;
						}
						VecControleNames.add(contrtagv);
						if (!SpinnrNamesmap.containsKey(contrtagv)){
							SpinnrNamesmap.put(contrtagv, String.valueOf(contrtagv)+"ID^"+contrtagv);
						}
						xcor = Math.round(xloc);
						ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtagv) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "VillageComboBox" + "^^"+contrtagg+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						 data = "Label$"+ControleString;	
						addvaluesinVect(VecControlesData, pos+2, data);
						 VL=1;
						if(dependentmap.containsKey(contrtagg))
						{
							VL=dependentmap.get(contrtagg)+1;
						}
						dependentmap.put(contrtagg, VL);
						Controlecount++;
						System.out.println("VecControlesData==="+VecControlesData);
						int h = 0;
						String contrtagh ="CustHabitation"+h;
						while (VecControleNames.contains(contrtagh)) 
						{
							h++;
							contrtagh ="CustHabitation"+ h;
						}
						VecControleNames.add(contrtagh);
						if (!SpinnrNamesmap.containsKey(contrtagh)){
							SpinnrNamesmap.put(contrtagh, String.valueOf(contrtagh)+"ID^"+contrtagh);
						}
						 xcor = Math.round(xloc);
						 ycor = Math.round(yloc);
						 ControleString = String.valueOf(contrtagh) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "HabComboBox" + "^^"+contrtagv+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						data = "Label$"+ControleString;
						addvaluesinVect(VecControlesData, pos+3, data);
						 VL=1;
						if(dependentmap.containsKey(contrtagv))
						{
							VL=dependentmap.get(contrtagv)+1;
						}
						dependentmap.put(contrtagv, VL);
						Controlecount++;
						System.out.println("VecControlesData==="+VecControlesData);
						if (Controlecount > 0)
							DynamicTables();
						else {
							Controlecount++;
							DynamicTables();
						}
						et_label[pos].setText("District");
						et_label[pos+1].setText("Block");
						et_label[pos+2].setText("Gram Panchayat");
						et_label[pos+3].setText("Village");
						et_label[pos+4].setText("Habitation");
						if(dialogbox1.isShowing())
						{
							dialogbox1.dismiss();
						}
					}
					else
					{
						// Habitation has no counter of its own, so this branch changes none of the
						// level counts.
						if(Villagecount>1)
						{
							Vector<String> arrvec=new Vector<String>();
							arrvec.add("Select");
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustVillage"))
								{
									arrvec.add(VecControleNames.elementAt(arr));
								}	
							}
							dialogbox1.dismiss();
							DependentDialog(ctx, arrvec, pos, "CustHab", "HabComboBox", "Habitation");
						}
						else
						{
							int i = 0;
							String contrtag ="CustHabitation"+i;
							while (VecControleNames.contains(contrtag)) 
							{
								i++;
								contrtag ="CustHabitation"+ i;
							}
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustVillage"))
								{
									DependentID=VecControleNames.elementAt(arr);
								}	
							}
							VecControleNames.add(contrtag);
							if (!SpinnrNamesmap.containsKey(contrtag)){
								SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
							}
							int xcor = Math.round(xloc);
							int ycor = Math.round(yloc);
							ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ "HabComboBox" + "^^"+DependentID+"^FFFFFF"
									+ "^Microsoft Sans Serif"
									+ "^10"
									+ "^000000"
									+"^False"
									+"^False"
									+"^False"
									+"^#"
									+"^1"
									+"^False"
									+"^Yes"
									+"^Invalid Selection"
									+"^^^^#";
							String data = VecControlesData.elementAt(pos).toString();
							data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
							int VL=1;
							if(dependentmap.containsKey(DependentID))
							{
								VL=dependentmap.get(DependentID)+1;
							}
							dependentmap.put(DependentID, VL);
							VecControlesData.setElementAt(data, pos);
							et_label[pos].setText("Habitation");
							if (Controlecount > 0)
								DynamicTables();
							else {
								Controlecount++;
								DynamicTables();
							}
							if(dialogbox1.isShowing())
							{
								dialogbox1.dismiss();
							}
						}
						
					}
				}
			});
			
			
			Button btn_muni=(Button)dialogbox1.findViewById(R.id.btn_muni);
			btn_muni.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a district yet, a district and a municipality are added together
					if(distcount==0)
					{
						int i = 0;
						String contrtag ="CustDistrict"+i;
						while (VecControleNames.contains(contrtag)) 
						{
							i++;
							contrtag ="CustDistrict"+ i;
						}
						VecControleNames.add(contrtag);
						if (!SpinnrNamesmap.containsKey(contrtag)){
							SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
						}
						distcount++;municount++;
						int xcor = Math.round(xloc);
						int ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "DistComboBox" + "^^^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						String data = VecControlesData.elementAt(pos).toString();
						data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
						VecControlesData.setElementAt(data, pos);
						et_label[pos].setText("District");
						DependentID=contrtag;
						i = 0;
						contrtag ="CustMuni"+i;
						while (VecControleNames.contains(contrtag)) 
						{
							i++;
							contrtag ="CustMuni"+ i;
						}
						VecControleNames.add(contrtag);
						if (!SpinnrNamesmap.containsKey(contrtag)){
							SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
						}
						xcor = Math.round(xloc);
						ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "MuniComboBox" + "^^"+DependentID+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						data = "Label$"+ControleString;
						addvaluesinVect(VecControlesData, pos, data);
						int VL=1;
						if(dependentmap.containsKey(DependentID))
						{
							VL=dependentmap.get(DependentID)+1;
						}
						dependentmap.put(DependentID, VL);
						Controlecount++;
						if (Controlecount > 0)
							DynamicTables();
						else {
							Controlecount++;
							DynamicTables();
						}
						et_label[pos].setText("District");
						et_label[pos+1].setText("Municipalities");
						if(dialogbox1.isShowing())
						{
							dialogbox1.dismiss();
						}
					}
					else
					{
						municount++;
						// municount is raised before the branch, as with blocks, so it counts even
						// when DependentDialog decides the parent.
						if(distcount>1)
						{
							Vector<String> arrvec=new Vector<String>();
							arrvec.add("Select");
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustDistrict"))
								{
									arrvec.add(VecControleNames.elementAt(arr));
								}	
							}
							System.out.println("arrvec..............."+arrvec);
							DependentDialog(ctx, arrvec, pos, "CustMuni", "MuniComboBox", "Municipalities");
						}
						else
						{
							int i = 0;
							String contrtag ="CustMuni"+i;
							while (VecControleNames.contains(contrtag)) 
							{
								i++;
								contrtag ="CustMuni"+ i;
							}
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustDistrict"))
								{
									DependentID=VecControleNames.elementAt(arr);
								}	
							}
							VecControleNames.add(contrtag);
							if (!SpinnrNamesmap.containsKey(contrtag)){
								SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
							}
							int xcor = Math.round(xloc);
							int ycor = Math.round(yloc);
							ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ "MuniComboBox" + "^^"+DependentID+"^FFFFFF"
									+ "^Microsoft Sans Serif"
									+ "^10"
									+ "^000000"
									+"^False"
									+"^False"
									+"^False"
									+"^#"
									+"^1"
									+"^False"
									+"^Yes"
									+"^Invalid Selection"
									+"^^^^#";
							String data = VecControlesData.elementAt(pos).toString();
							data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
							VecControlesData.setElementAt(data, pos);
							System.out.println("DependentID==="+DependentID);
							int VL=1;
							if(dependentmap.containsKey(DependentID))
							{
								System.out.println("dependentmap.get(DependentID)=="+dependentmap.get(DependentID));
								VL=dependentmap.get(DependentID)+1;
							}
							System.out.println("VL===="+VL);
							dependentmap.put(DependentID, VL);
							System.out.println("dependentmap==="+dependentmap);
							et_label[pos].setText("Municipalities");
							if (Controlecount > 0)
								DynamicTables();
							else {
								Controlecount++;
								DynamicTables();
							}
							if(dialogbox1.isShowing())
							{
								dialogbox1.dismiss();
							}
						}
						
					}
				}
			});
			
			Button btn_wards=(Button)dialogbox1.findViewById(R.id.btn_wards);
			btn_wards.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a municipality yet, district, municipality and ward are added together
					if(municount==0)
					{
						int s = 0;
						String contrtags ="CustDistrict"+s;
						while (VecControleNames.contains(contrtags)) 
						{
							s++;
							contrtags ="CustDistrict"+ s;
						}
						VecControleNames.add(contrtags);
						if (!SpinnrNamesmap.containsKey(contrtags)){
							SpinnrNamesmap.put(contrtags, String.valueOf(contrtags)+"ID^"+contrtags);
						}
						distcount++;municount++;
						int xcor = Math.round(xloc);
						int ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtags) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "DistComboBox" + "^^^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						String data = VecControlesData.elementAt(pos).toString();
						data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
						VecControlesData.setElementAt(data, pos);
						
						int b = 0;
						String contrtagb ="CustMuni"+b;
						while (VecControleNames.contains(contrtagb)) 
						{
							b++;
							contrtagb ="CustMuni"+ b;
						}
						VecControleNames.add(contrtagb);
						if (!SpinnrNamesmap.containsKey(contrtagb)){
							SpinnrNamesmap.put(contrtagb, String.valueOf(contrtagb)+"ID^"+contrtagb);
						}
						xcor = Math.round(xloc);
						ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtagb) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "MuniComboBox" + "^^"+contrtags+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						data = "Label$"+ControleString;
						addvaluesinVect(VecControlesData, pos, data);
						int VL=1;
						if(dependentmap.containsKey(contrtags))
						{
							VL=dependentmap.get(contrtags)+1;
						}
						dependentmap.put(contrtags, VL);
						Controlecount++;
						
						int g = 0;
						String contrtagg ="CustWard"+g;
						while (VecControleNames.contains(contrtagg)) 
						{
							g++;
							contrtagg ="CustWard"+ g;
						}
						VecControleNames.add(contrtagg);
						if (!SpinnrNamesmap.containsKey(contrtagg)){
							SpinnrNamesmap.put(contrtagg, String.valueOf(contrtagg)+"ID^"+contrtagg);
						}
						xcor = Math.round(xloc);
						ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtagg) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "WardComboBox" + "^^"+contrtagb+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						 data = "Label$"+ControleString;	
						addvaluesinVect(VecControlesData, pos+1, data);
						 VL=1;
						if(dependentmap.containsKey(contrtagb))
						{
							VL=dependentmap.get(contrtagb)+1;
						}
						dependentmap.put(contrtagb, VL);
						Controlecount++;
						if (Controlecount > 0)
							DynamicTables();
						else {
							Controlecount++;
							DynamicTables();
						}
						et_label[pos].setText("District");
						et_label[pos+1].setText("Municipalities");
						et_label[pos+2].setText("Ward");
						if(dialogbox1.isShowing())
						{
							dialogbox1.dismiss();
						}
					}
					else
					{
						// Ward has no counter of its own. One municipality is picked
						// automatically, and more than one goes to DependentDialog.
						if(municount>1)
						{
							Vector<String> arrvec=new Vector<String>();
							arrvec.add("Select");
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustMuni"))
								{
									arrvec.add(VecControleNames.elementAt(arr));
								}	
							}
							dialogbox1.dismiss();
							DependentDialog(ctx, arrvec, pos, "CustWard", "WardComboBox", "Ward");
						}
						else
						{
							int i = 0;
							String contrtag ="CustWard"+i;
							while (VecControleNames.contains(contrtag)) 
							{
								i++;
								contrtag ="CustWard"+ i;
							}
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustMuni"))
								{
									DependentID=VecControleNames.elementAt(arr);
								}	
							}
							VecControleNames.add(contrtag);
							if (!SpinnrNamesmap.containsKey(contrtag)){
								SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
							}
							int xcor = Math.round(xloc);
							int ycor = Math.round(yloc);
							ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ "WardComboBox" + "^^"+DependentID+"^FFFFFF"
									+ "^Microsoft Sans Serif"
									+ "^10"
									+ "^000000"
									+"^False"
									+"^False"
									+"^False"
									+"^#"
									+"^1"
									+"^False"
									+"^Yes"
									+"^Invalid Selection"
									+"^^^^#";
							String data = VecControlesData.elementAt(pos).toString();
							data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
							int VL=1;
							if(dependentmap.containsKey(DependentID))
							{
								VL=dependentmap.get(DependentID)+1;
							}
							dependentmap.put(DependentID, VL);
							VecControlesData.setElementAt(data, pos);
							et_label[pos].setText("Ward");
							if (Controlecount > 0)
								DynamicTables();
							else {
								Controlecount++;
								DynamicTables();
							}
							if(dialogbox1.isShowing())
							{
								dialogbox1.dismiss();
							}
						}
						
					}
				}
			});
			
			
			btn_Label.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						// The standard controls pass a type key and a caption to
						// ControlePropertiesDialog. These handlers leave the palette open.
						ControlePropertiesDialog(ctx,pos, "lbl", "Label");
					
				}
			});

			btn_Textbox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "txtbox", "Text Box");
					
				}
			});

			btn_Password.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "password", "Password Box");
					
				}
			});
			btn_numeric.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "numarictextbox", "Numeric Text Box");
					
				}
			});
			btn_TextArea.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "TextArea", "Text Area");
					
				}
			});
			btn_date.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "calender", "Calender");
					
				}
			});
			btn_CheckBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "checkbox", "Check Box");
					
				}
			});
			btn_RadioButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "RadioButtonList", "Radio Button List");
					
				}
			});
			btn_DropDownList.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "ComboBox", "Drop Down");
					

				}
			});
			btn_radioButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "checklist", "Check List");
					
				}
			});
			iv_close.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialogbox1.dismiss();
				}
			});

		// Overrides setCancelable(true) above. The back key no longer closes the palette; only
		// iv_close or a handler that calls dismiss does.
		dialogbox1.setCancelable(false);
		dialogbox1.show();
		
	}

	/**
	 * Shows a full-screen dialog for a control's allow-null, error message and visibility
	 * settings, and writes the result back into VecControlesData at Position.
	 */
	public void CustomeControleProperties(final Activity ctx, final int Position,String ControlTag,String ControleName) {

		/** Creating an Dialog box **/
		visiCount = 1;
		final Dialog dialogbox = new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		/** To Hide the title bar **/
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.custome_controle_properties);
		dialogbox.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		/** Declaring the view elements **/
		ll_Visible = (LinearLayout) dialogbox.findViewById(R.id.ll_Visible);
		TextView tv_controleName = (TextView) dialogbox.findViewById(R.id.tv_controleName);
		tv_controleName.setText(ControleName);
		final CheckBox cb_Allownull = (CheckBox) dialogbox.findViewById(R.id.cb_Allownull);
		final EditText et_Error_Message = (EditText) dialogbox.findViewById(R.id.et_Error_Message);
		final LinearLayout ll_Switxh = (LinearLayout) dialogbox.findViewById(R.id.ll_Switxh);
		/** Restricting the edit box to letters, digits, space, underscore, dot and question mark, at most 50 characters **/
		et_Error_Message.setFilters(new InputFilter[] {
				new InputFilter() {
					@Override
					public CharSequence filter(CharSequence src, int start,
							int end, Spanned dst, int dstart, int dend) {

						// An empty source, as on deletion, always passes; any inserted chunk with
						// a character outside the set is dropped whole, so pasting "ab#" inserts
						// nothing.
						if (!src.equals("")) {
							if (src.toString().matches("[a-zA-Z0-9 _.?]+")) {
							} else
								return "";
						}
						return src;
					}
				}, new InputFilter.LengthFilter(50) });

		cb_Allownull.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// With allow null unchecked an error message is required on Ok; checking it clears
				// the message so none is saved.
				if (!isChecked) {
					et_Error_Message.setVisibility(View.VISIBLE);
				} else {
					et_Error_Message.setText("");
					et_Error_Message.setHint("Error Message");
					et_Error_Message.setVisibility(View.GONE);
				}
			}
		});
ll_Switxh.setVisibility(View.GONE);
		/** Creating an Switch tab **/
		swt_tab = (ToggleButton) dialogbox.findViewById(R.id.switch_compat2);
		// Starts checked, which keeps the visibility rows and the add button hidden until it is
		// switched off.
		swt_tab.setChecked(true);
		swt_tab.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				/**
				 * If checked, hide the visibility layout and the add button,
				 * otherwise show them
				 * **/if (isChecked) {
					ll_Visible.setVisibility(View.GONE);
					btn_visi_AddCont.setVisibility(View.GONE);
				} else {
					ll_Visible.setVisibility(View.VISIBLE);
					btn_visi_AddCont.setVisibility(View.VISIBLE);
				}
			}
		});

		/** Creating an add button **/
		btn_visi_AddCont = (Button) dialogbox.findViewById(R.id.btn_visi_AddCont);
		btn_visi_AddCont.setVisibility(View.GONE);
		/** If we clicked on this button we need to create visiBility tab Design **/
		btn_visi_AddCont.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				int count = 0;
				// A spinner at position 0 counts as nothing selected; spn_visible_cont must hold
				// at least visiCount entries.
				for (int i = 0; i < visiCount; i++) {
					if (spn_visible_cont[i].getSelectedItemPosition() == 0) {
					} else {
						count = count + 1;
					}
				}
				if (count == 0) {
					Toast.makeText(getApplicationContext(),
							"Please Select at least One Control....", 0).show();
				} else {
					System.out.println("visiCount====" + visiCount);
					System.out.println("hash_visi_cont.size()==="
							+ hash_visi_cont.size());
					// When the row count equals the number of controls, every control already has
					// a row.
					if (visiCount == hash_visi_cont.size()) {
						Toast.makeText(getApplicationContext(),
								"All Controles are Added....", 0).show();
					} else {
						/** Saving  the visibility data **/
						if(savevisibilityTab()){
							/** If we saved the added data set the boolean value to true **/
							addflag=true;
						// A new row is added only after the current rows saved successfully.
						visiCount = visiCount + 1;
						SetVisibilityTab();
						/** Setting the values in edit box **/
						SetsavevisibilityData();
						}
					}
				}
			}
		});
		/** Checking if edit flag is true **/
		if(editflag) {
			/** Getting the stored control data and splitting it to set values in views **/
			String Editdata = VecControlesData.elementAt(Position).toString();
			// The stored entry keeps everything after its first "$" as "^"-separated fields; at
			// least 24 fields are needed because indices 16, 17 and 23 are read here and on Ok.
			editdataSpilt = Editdata.substring(Editdata.indexOf("$") + 1).split("\\^");
			/** Here we are set Allow Property check box checked or not checked
			 * based on edit data and showing the error message edit box **/
			if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
				cb_Allownull.setChecked(false);
				et_Error_Message.setVisibility(View.VISIBLE);
				et_Error_Message.setText(editdataSpilt[17].toString());
			}
		}

		ImageView btn_Ok = (ImageView) dialogbox.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Boolean validateflag=true;
				/** Validating the fields **/
				if (!cb_Allownull.isChecked()) {
					if (et_Error_Message.getText().toString().trim()
							.length() == 0) {
						et_Error_Message.setError("Please Enter Error Message");
						validateflag= false;
					}
				}
				/** If swt_tab is not checked we need to validate and save the visibility tab **/
				if (!swt_tab.isChecked()) {
					System.out.println("Validating Visiblity Tab");
					if(!savevisibilityTab()) {
						validateflag= false;
					}else{if (hash_visi_Saved.containsValue("")) {
						Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
						validateflag= false;
					}}
				}
				/** If all are Validations are successed we need to create the control string with editdataSpilt 
				 * with the values which are added on the components**/
				if (validateflag) {
					String allownull="YES";
					if(!cb_Allownull.isChecked()){
						allownull="NO";
					}
					// Fields 0 to 15 and 23 are copied unchanged, 16 becomes YES or NO, 17 the
					// error message, and 18 to 22 single spaces; a 25th field with visibility data
					// or NA is appended below.
					ControleString = editdataSpilt[0]+ "^"+ editdataSpilt[1]+ "^"
	                        + editdataSpilt[2] + "^"
	                        + editdataSpilt[3] + "^"
	                        + editdataSpilt[4] + "^"
	                        + editdataSpilt[5] + "^" 
	                        + editdataSpilt[6] + "^"
	                        + editdataSpilt[7] + "^" 
	                        + editdataSpilt[8] + "^"
	                        + editdataSpilt[9] + "^" 
	                        + editdataSpilt[10] + "^"
	                        + editdataSpilt[11] + "^"
	                        + editdataSpilt[12] + "^" 
	                        + editdataSpilt[13] + "^"
	                        + editdataSpilt[14] + "^"
	                        + editdataSpilt[15]+"^"+allownull+"^"+ et_Error_Message.getText().toString() + 
	                                "^ ^ ^ ^ ^ ^"+editdataSpilt[23];
					if (!swt_tab.isChecked()) {
						
						System.out.println("swt_tab is not checked....");
						/** saving the data if the toggle value is false and converting the saving data into String and add into the control string **/
						System.out.println("hash_visi_Saved......."
								+ hash_visi_Saved);
						System.out.println("hash_visi_Saved1......."
								+ hash_visi_Saved1);
						Set<String> saveset = hash_visi_Saved.keySet();
						String[] visi_savecon = (String[]) saveset
								.toArray(new String[saveset.size()]);
						String visibledata = "";
						for (int j = 0; j < visi_savecon.length; j++) {
							List<String> listcont = (List<String>) hash_visi_Saved
									.get(visi_savecon[j]);
							String visiitems = "";
							for (int k = 0; k < listcont.size(); k++) {
								visiitems = visiitems + ","
										+ listcont.get(k).toString();
							}
							// Drops the leading comma, so a list [a, b] turns ",a,b" into "a,b";
							// an empty list stays "".
							visiitems = visiitems.substring(visiitems
									.indexOf(",") + 1);
							// Each key becomes "key,items,extra" and entries are joined by "!",
							// e.g. "K1,a,b,x!K2,c,y" once the leading "!" is stripped below.
							visibledata = visibledata + "!"
									+ visi_savecon[j] + "," + visiitems + ","
									+ hash_visi_Saved1.get(visi_savecon[j]);
						}
						visibledata = visibledata.substring(visibledata
								.indexOf("!") + 1);
						ControleString = ControleString + "^" + visibledata;
					} else {
						ControleString = ControleString + "^NA";
					}
					/** Replacing the stored string of this control with the new control string **/
					String data = VecControlesData.elementAt(Position)
							.toString();
					// Keeps the prefix up to and including the first "$" and replaces everything
					// after it.
					data = data.substring(0, data.indexOf("$") + 1)+  ControleString ;
					VecControlesData.setElementAt(data, Position);
					 // Both branches rebuild the tables; a count of zero or less is first raised
					 // by one.
					 if(Controlecount > 0){
					    DynamicTables();
					 }else{
					  Controlecount=Controlecount+1;
					  DynamicTables();						
					} 
					dialogbox.dismiss();
				}

			}
		});
		ImageView btn_cancel = (ImageView) dialogbox.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				/** if edit flag is false we need to reopen the control dialog after clicking cancel icon **/
				if (!editflag) {
					dialogbox1.dismiss();					
					ControleDialog(ctx, Position);
				}
				dialogbox.dismiss();

			}
		});
		// The back key cannot close this dialog; only Ok or cancel dismiss it.
		dialogbox.setCancelable(false);
		dialogbox.show();

	}
	
	
	/**
	 * Opens the full-screen properties dialog for the control at Position. ControlTag chooses the
	 * visible fields and the record layout. When editflag is set, the fields are filled from the
	 * stored record, and OK writes the rebuilt record back to the same position.
	 */
	public void ControlePropertiesDialog(final Activity ctx, final int Position,
			final String ControlTag, String ControleName) {

		// These counters and the item vector are shared with earlier dialogs and must be reset
		// before any rows are built.
		items_count = 0;
		visiCount = 1;
		adv_main_count = 0;
		AutocalcStr = "NA";
		VecItemsData.removeAllElements();

		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		final Dialog dialogbox = new Dialog(ctx,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// requestWindowFeature must come before setContentView, or the platform throws.
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.controle_properties_tabs);
		dialogbox.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogbox.setCancelable(true);

		TextView tv_controleName = (TextView) dialogbox
				.findViewById(R.id.tv_controleName);
		tv_controleName.setText(ControleName);

		final EditText et_name = (EditText) dialogbox.findViewById(R.id.et_name);
		final EditText cb_text = (EditText) dialogbox.findViewById(R.id.cb_text);

		Button btn_tab1 = (Button) dialogbox.findViewById(R.id.btn_tab1);
		final LinearLayout ll_Tab1 = (LinearLayout) dialogbox
				.findViewById(R.id.ll_Tab1);

		Button btn_tab2 = (Button) dialogbox.findViewById(R.id.btn_tab2);
		final LinearLayout ll_Tab2 = (LinearLayout) dialogbox
				.findViewById(R.id.ll_Tab2);

		Button btn_tab3 = (Button) dialogbox.findViewById(R.id.btn_tab3);
		final LinearLayout ll_Tab3 = (LinearLayout) dialogbox
				.findViewById(R.id.ll_Tab3);

		TextView tv_defvalue = (TextView) dialogbox
				.findViewById(R.id.tv_defvalue);
		TextView tv_Autocalc = (TextView) dialogbox
				.findViewById(R.id.tv_Autocalc);
		EditText et_defvalue = (EditText) dialogbox
				.findViewById(R.id.et_defvalue);

		EditText et_numvalue = (EditText) dialogbox
				.findViewById(R.id.et_num_defvalue);
		EditText et_minlength = (EditText) dialogbox
				.findViewById(R.id.et_minlength);

		final LinearLayout ll_should = (LinearLayout) dialogbox
				.findViewById(R.id.ll_should);
		final CheckBox cb_Should = (CheckBox) dialogbox
				.findViewById(R.id.cb_Should);
		final EditText et_should = (EditText) dialogbox
				.findViewById(R.id.et_should);

		final CheckBox cb_barcode = (CheckBox) dialogbox
				.findViewById(R.id.cb_barcode);
		final CheckBox cb_PhoneValidation = (CheckBox) dialogbox
				.findViewById(R.id.cb_PhoneValidation);

		btn_visi_AddCont = (Button) dialogbox
				.findViewById(R.id.btn_visi_AddCont);
		btn_visi_AddCont.setVisibility(View.GONE);
		btn_visi_AddCont.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Position 0 of each control spinner counts as no selection.
				int count = 0;
				for (int i = 0; i < visiCount; i++) {
					if (spn_visible_cont[i].getSelectedItemPosition() != 0) {
						count++;
					}
				}
				if (count == 0) {
					Toast.makeText(getApplicationContext(),
							"Please Select at least One Control....",
							Toast.LENGTH_SHORT).show();
				} else	if (visiCount == hash_visi_cont.size()) {
					Toast.makeText(getApplicationContext(),
							"All Controles are Added....", Toast.LENGTH_SHORT)
							.show();
				} else if (savevisibilityTab()) {
					addflag = true;
					visiCount++;
					SetVisibilityTab();
					SetsavevisibilityData();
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

		btn_tab1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// AndOrflag is true only while the rules tab is shown.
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

		btn_tab2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				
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
		});
		btn_tab3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				// The rules tab opens only after some saved control has items. In edit mode the
				// rows restored while loading are kept instead of being rebuilt here.
				if (hash_visi_cont.size() > 0) {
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
					if(!editflag){
						SetVisibilityTab();	
					}
					
				} else {
					Toast.makeText(getApplicationContext(),
							"Controls not Available..", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		// This is set before the listener is attached, so it does not fire. Later changes,
		// including the edit path unchecking it, show or hide the rules list and its add button.
		// Checked means no visibility rules.
		swt_tab.setChecked(true);
		swt_tab.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					ll_Visible.setVisibility(View.GONE);
					btn_visi_AddCont.setVisibility(View.GONE);
				} else {
					ll_Visible.setVisibility(View.VISIBLE);
					btn_visi_AddCont.setVisibility(View.VISIBLE);
				}
			}
		});

		// Any inserted chunk with a character outside the allowed set is dropped whole, and
		// deletions pass. For example, pasting "ab-c" inserts nothing. Names allow only letters
		// and digits, so they can never contain the '^', '$', '!', '&', ',' or '-' used as
		// separators, and they are capped at 50.
		InputFilter filter = new InputFilter() {
			public CharSequence filter(CharSequence src, int start, int end,
					Spanned dst, int dstart, int dend) {
				if (src.equals(""))
					return src;
				if (src.toString().matches("[a-zA-Z0-9]+"))
					return src;
				return "";
			}
		};
		InputFilter lengthFilter = new InputFilter.LengthFilter(50);
		et_name.setFilters(new InputFilter[] { filter, lengthFilter });

		// The default value also allows space and ( ) . ? : ; and is capped at 100.
		InputFilter filter_1 = new InputFilter() {
			public CharSequence filter(CharSequence src, int start, int end,
					Spanned dst, int dstart, int dend) {
				if (src.equals(""))
					return src;
				if (src.toString().matches("[a-zA-Z0-9 ().?:;]+"))
					return src;
				return "";
			}
		};
		InputFilter lengthFilter_1 = new InputFilter.LengthFilter(100);
		et_defvalue
				.setFilters(new InputFilter[] { filter_1, lengthFilter_1 });

		// The checkbox text also allows space, . ? ( ) and apostrophe, and is capped at 100.
		InputFilter filter_2 = new InputFilter() {
			public CharSequence filter(CharSequence src, int start, int end,
					Spanned dst, int dstart, int dend) {
				if (src.equals(""))
					return src;
				if (src.toString().matches("[a-zA-Z0-9 .?()']+"))
					return src;
				return "";
			}
		};
		InputFilter lengthFilter_2 = new InputFilter.LengthFilter(100);
		cb_text.setFilters(new InputFilter[] { filter_2, lengthFilter_2 });

		LinearLayout ll_fontstyle = (LinearLayout) dialogbox
				.findViewById(R.id.ll_fontstyle);

		LinearLayout ll_numricvalidation = (LinearLayout) dialogbox
				.findViewById(R.id.ll_numricvalidation);
		EditText et_num_Error_Message = (EditText) dialogbox
				.findViewById(R.id.et_num_Error_Message);
		final RadioGroup rg_num_value = (RadioGroup) dialogbox
				.findViewById(R.id.rg_num_value);

		final LinearLayout ll_num_value = (LinearLayout) dialogbox
				.findViewById(R.id.ll_num_value);
		final LinearLayout ll_num_length = (LinearLayout) dialogbox
				.findViewById(R.id.ll_num_length);

		RadioButton rb_num_value = (RadioButton) dialogbox
				.findViewById(R.id.rb_num_value);
		RadioButton rb_num_length = (RadioButton) dialogbox
				.findViewById(R.id.rb_num_length);

		EditText Et_num_min = (EditText) dialogbox
				.findViewById(R.id.Et_num_min);
		EditText Et_num_max = (EditText) dialogbox
				.findViewById(R.id.Et_num_max);
		EditText et_value_Error_Message = (EditText) dialogbox
				.findViewById(R.id.et_value_Error_Message);

		EditText et_numlength_maxlength = (EditText) dialogbox
				.findViewById(R.id.et_numlength_maxlength);
		EditText et_numlength_minlength = (EditText) dialogbox
				.findViewById(R.id.et_numlength_minlength);

		CheckBox cb_num_Allownull = (CheckBox) dialogbox
				.findViewById(R.id.cb_num_Allownull);
		CheckBox cb_bold = (CheckBox) dialogbox.findViewById(R.id.cb_bold);
		CheckBox cb_italic = (CheckBox) dialogbox.findViewById(R.id.cb_italic);
		CheckBox cb_underline = (CheckBox) dialogbox
				.findViewById(R.id.cb_underline);

		LinearLayout ll_Allownull = (LinearLayout) dialogbox
				.findViewById(R.id.ll_Allownull);
		final CheckBox cb_Allownull = (CheckBox) dialogbox
				.findViewById(R.id.cb_Allownull);
		final EditText et_Error_Message = (EditText) dialogbox
				.findViewById(R.id.et_Error_Message);

		LinearLayout ll_defult = (LinearLayout) dialogbox
				.findViewById(R.id.ll_defult);
		final CheckBox cb_defult = (CheckBox) dialogbox
				.findViewById(R.id.cb_defult);
		final Spinner spn_defult_single = (Spinner) dialogbox
				.findViewById(R.id.spn_defult_single);

		// The error message also allows space, _ . ? and is capped at 50.
		InputFilter filter_3 = new InputFilter() {
			public CharSequence filter(CharSequence src, int start, int end,
					Spanned dst, int dstart, int dend) {
				if (src.equals(""))
					return src;
				if (src.toString().matches("[a-zA-Z0-9 _.?]+"))
					return src;
				return "";
			}
		};
		InputFilter lengthFilter_3 = new InputFilter.LengthFilter(50);
		et_Error_Message.setFilters(new InputFilter[] { filter_3,
				lengthFilter_3 });

		final EditText et_maxlength = (EditText) dialogbox
				.findViewById(R.id.et_maxlength);

		cb_Should.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					et_should.setVisibility(View.VISIBLE);
				} else {
					et_should.setVisibility(View.GONE);
				}
			}
		});

		// The max length accepts digits only, at most 3, so 0 to 999.
		InputFilter filter_4 = new InputFilter() {
			public CharSequence filter(CharSequence src, int start, int end,
					Spanned dst, int dstart, int dend) {
				if (src.equals(""))
					return src;
				if (src.toString().matches("[0-9]+"))
					return src;
				return "";
			}
		};
		InputFilter lengthFilter_4 = new InputFilter.LengthFilter(3);
		et_maxlength.setFilters(new InputFilter[] { filter_4, lengthFilter_4 });

		LinearLayout ll_items = (LinearLayout) dialogbox
				.findViewById(R.id.ll_items);
		TextView tv_Advance = (TextView) dialogbox
				.findViewById(R.id.tv_Advance);
		Button btn_Add = (Button) dialogbox.findViewById(R.id.btn_Add);
		tbl_items = (TableLayout) dialogbox.findViewById(R.id.tbl_items);

		editdataSpilt = null;
		if (editflag) {
			hash_visi_Saved.clear();
			hash_visi_Saved1.clear();
			// The stored record keeps the '^'-separated properties after '$'; the last one holds the visibility rules
			String Editdata = VecControlesData.elementAt(Position).toString();
			// The stored record is a prefix, a '$', then the '^'-separated properties; if there is
			// no '$', indexOf gives -1 and the whole string is split. String.split drops trailing
			// empty fields, so the indexes counted from the end (length - 1 for the visibility
			// rules, length - 3 for the ComboBox advanced string) only hold while the last field
			// is never empty. The save path keeps that true by writing "NA" or the rules.
			Editdata = Editdata.substring(Editdata.indexOf("$") + 1);
			editdataSpilt = Editdata.split("\\^");		
			if (!editdataSpilt[editdataSpilt.length - 1].equalsIgnoreCase("NA")) {

				swt_tab.setChecked(false);
				// Visibility rules are '!'-separated, and each one is "control&item,item&third
				// part". For example "ctlA&one,two&v!ctlB&x&w" gives two rules, and ctlA maps to
				// [one, two] and "v". Each rule must have all three '&' parts, or arry[1] or
				// arry[2] throws. Arrays.asList returns a fixed-size list, so the lists stored
				// here cannot be added to or removed from.
				String[] Arrvisiblities = editdataSpilt[editdataSpilt.length - 1].split("\\!");
				// One visibility row is built per saved rule, so the count must be set before
				// SetVisibilityTab runs.
				visiCount = Arrvisiblities.length ;
				for (int a = 0; a < Arrvisiblities.length; a++) {
					String[] arry = Arrvisiblities[a].split("\\&");					
					List<String> listarr = Arrays.asList(arry[1].split("\\,"));
					hash_visi_Saved.put(arry[0], listarr);
					hash_visi_Saved1.put(arry[0], arry[2]);					
				}
				addflag = true;
				SetVisibilityTab();
				SetsavevisibilityData();
			} else {
				System.out.println("visible Data Not Availibe...");
			}
		}

		if (ControlTag.equals("lbl")) {
			ll_Allownull.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			cb_text.setVisibility(View.VISIBLE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			ll_defult.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);

			if (editflag) {
				// For lbl: 4 is the text, 10 bold, 11 underline and 12 italic, in the order save
				// writes them.
				et_name.setText(editdataSpilt[0].toString());
				cb_text.setText(editdataSpilt[4].toString());

				if (editdataSpilt[10].equalsIgnoreCase("True")) {
					cb_bold.setChecked(true);
				}
				if (editdataSpilt[12].equalsIgnoreCase("True")) {
					cb_italic.setChecked(true);
				}
				if (editdataSpilt[11].equalsIgnoreCase("True")) {
					cb_underline.setChecked(true);
				}

			}

		} else if (ControlTag.equals("txtbox")) {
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

			if (editflag) {
				et_name.setText(editdataSpilt[0].toString());
				et_defvalue.setText(editdataSpilt[4].toString());
				et_maxlength.setText(editdataSpilt[20].toString());
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
					et_Error_Message.setVisibility(View.VISIBLE);
					et_maxlength.setVisibility(View.VISIBLE);
					et_maxlength.setText(editdataSpilt[22].toString());
					cb_Allownull.setChecked(false);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
				if (!editdataSpilt[15].toString().equalsIgnoreCase("NA")) {
					cb_Should.setChecked(true);

					String strshould = editdataSpilt[15].toString().trim();
					strshould.replace("_", ",");

					et_should.setText(editdataSpilt[15].toString());
				}
				// Save writes "Yes", so the compare ignores case.
				if (editdataSpilt[5].toString().equalsIgnoreCase("YES")) {
					cb_barcode.setChecked(true);
				}
			}
		} else if (ControlTag.equals("checkbox")) {
			ll_defult.setVisibility(View.GONE);
			cb_text.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);

			if (editflag) {
				et_name.setText(editdataSpilt[0].toString());
				cb_text.setText(editdataSpilt[4].toString());

				if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}

			}

		} else if (ControlTag.equals("RadioButtonList")) {
			ll_defult.setVisibility(View.VISIBLE);
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);

			// The row arrays are sized from items_count. In edit mode AddItems runs again with the
			// stored count, and the fill loops assume et_Items and et_Id then hold at least
			// items_count entries.
			items_count = 1;
			AddItems(ControlTag);

			if (editflag) {
				et_name.setText(editdataSpilt[0].toString());

				if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}

				String[] items = editdataSpilt[5].split("\\,");
				items_count = items.length;

				AddItems(ControlTag);

				for (int i = 0; i < items_count; i++) {
					et_Items[i].setText(items[i]);
				}
			}
		} else if (ControlTag.equals("ComboBox")) {
			
			cb_text.setVisibility(View.GONE);
			ll_defult.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.VISIBLE);
			items_count = 1;
			AddItems(ControlTag);
			
			if (editflag) {
				et_name.setText(editdataSpilt[0].toString());
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
				String[] items = editdataSpilt[5].split("\\,");
				items_count = items.length;
				AddItems(ControlTag);
				
				for (int i = 0; i < items_count; i++) {
					// Each stored ComboBox item is "id-text", split at the first '-'. For example
					// "1-Red,2-Blue" gives ids 1 and 2 and texts Red and Blue. An item without '-'
					// makes substring(0, -1) throw.
					et_Id[i].setText(items[i].substring(0, items[i].indexOf("-")));
					et_Items[i].setText(items[i].substring(items[i].indexOf("-") + 1));
				}
				
				
				
				System.out.println("editdataSpilt[editdataSpilt.length-3]==="+editdataSpilt[editdataSpilt.length-3]);
				if(editdataSpilt[editdataSpilt.length-3].trim().length()!= 0){
					// While this ComboBox is edited, its own entry is taken out of AdvSpinner and
					// kept in SEdititemsdata. Saving puts it back with the new items, and cancel
					// puts back the kept value.
					if(AdvSpinner.containsKey(editdataSpilt[0].trim())){
						SEdititemsdata = AdvSpinner.get(editdataSpilt[0].trim());
						AdvSpinner.remove(editdataSpilt[0].trim());
					}
					setAdvSpinnerData(editdataSpilt[editdataSpilt.length-3]);
					
				}

			}
		} else if (ControlTag.equals("calender")) {
			ll_defult.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);

			if (editflag) {
				et_name.setText(editdataSpilt[0].toString());
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
			}

		} else if (ControlTag.equals("numarictextbox")) {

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
			cb_PhoneValidation.setVisibility(View.VISIBLE);

			if (editflag) {
				System.out.println("editdataSpilt[21]...." + editdataSpilt[21]);
				et_name.setText(editdataSpilt[0].toString());
				AutocalcStr = editdataSpilt[4].toString();
				
				// The numeric validation fields are filled only when null is disallowed. A
				// "min,max" length without ',' makes substring throw.
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
					cb_num_Allownull.setChecked(false);
					et_num_Error_Message.setText(editdataSpilt[17].toString());
					et_num_Error_Message.setVisibility(View.VISIBLE);
					rg_num_value.setVisibility(View.VISIBLE);
					if (editdataSpilt[21].toString().equalsIgnoreCase("Value")) {
						rb_num_value.setChecked(true);
						ll_num_value.setVisibility(View.VISIBLE);
						Et_num_max.setText(editdataSpilt[18].toString());
						Et_num_min.setText(editdataSpilt[19].toString());
						et_value_Error_Message.setText(editdataSpilt[20].toString());
					} else {
						rb_num_length.setChecked(true);
						ll_num_length.setVisibility(View.VISIBLE);
						et_numlength_minlength.setText(editdataSpilt[22].substring(0,editdataSpilt[22].indexOf(",")));
						et_numlength_maxlength.setText(editdataSpilt[22].substring(editdataSpilt[22].indexOf(",") + 1));
					}

					if (editdataSpilt[5].toString().equalsIgnoreCase("YES")) {
						cb_barcode.setChecked(true);
					}
					if (editdataSpilt[23].toString().equalsIgnoreCase("YES")) {
						cb_PhoneValidation.setChecked(true);
					}
				}
				

				if (!editdataSpilt[4].toString().trim().equalsIgnoreCase("NA")) {

					// While this numeric box is edited, its name is taken out of the autocalc
					// candidates. Cancel re-adds it, and save re-adds it under the possibly new
					// name.
					if (autocalcEditTextNames.contains(editdataSpilt[0].trim())) {
						autocalcEditTextNames.removeElement(editdataSpilt[0].trim());
					}

					System.out.println("Autocalculation Strin in Edit NumricBox ======="+ editdataSpilt[4]);
					// The stored autocalc string uses '&' where the editor uses '*'; this undoes
					// the conversion made at save.
					setEditedAutocalcData(editdataSpilt[4].replace("&", "*"));
					System.out.println("vec_auto_mmainVec Size at Editable====="+ vec_auto_mmainVec.size());
					System.out.println("vec_auto_mmainVec at Editable====="+ vec_auto_mmainVec);
					System.out.println("vec_auto_Maincondetion at Editable======"+ vec_auto_Maincondetion);
					System.out.println("auto_main_count====" + auto_main_count);
				}
				if (editdataSpilt[5].toString().equalsIgnoreCase("YES")) {
					cb_barcode.setChecked(true);
				}
			}

		} else if (ControlTag.equals("password")) {
			ll_defult.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);

			if (editflag) {
				et_name.setText(editdataSpilt[0].toString());
				// password falls into the generic save layout, where field 18 is the max length.
				et_maxlength.setText(editdataSpilt[18].toString());
			}

		} else if (ControlTag.equals("TextArea")) {
			ll_defult.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			cb_barcode.setVisibility(View.VISIBLE);

			if (editflag) {
				et_name.setText(editdataSpilt[0].toString());
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
					cb_Allownull.setChecked(false);
					et_maxlength.setVisibility(View.GONE);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
					et_maxlength.setText(editdataSpilt[18].toString());
				}
				if (editdataSpilt[5].toString().equalsIgnoreCase("YES")) {
					cb_barcode.setChecked(true);
				}
			}

		} else if (ControlTag.equals("checklist")) {

			ll_defult.setVisibility(View.VISIBLE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);

			items_count = 1;
			AddItems(ControlTag);
			if (editflag) {
				et_name.setText(editdataSpilt[0].toString());
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
				String[] items = editdataSpilt[5].split("\\,");
				items_count = items.length;
				AddItems(ControlTag);
				for (int i = 0; i < items_count; i++) {
					et_Items[i].setText(items[i]);
				}
			}
		}

		cb_Allownull.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (!isChecked) {
					et_Error_Message.setVisibility(View.VISIBLE);
				} else {
					et_Error_Message.setText("");
					et_Error_Message.setHint("Error Message");
					et_Error_Message.setVisibility(View.GONE);
				}
			}
		});

		cb_num_Allownull.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					et_num_Error_Message.setVisibility(View.GONE);
					rg_num_value.setVisibility(View.GONE);
					ll_num_value.setVisibility(View.GONE);
					ll_num_length.setVisibility(View.GONE);
				} else {
					et_num_Error_Message.setVisibility(View.VISIBLE);
					rg_num_value.setVisibility(View.VISIBLE);
					ll_num_value.setVisibility(View.GONE);
					ll_num_length.setVisibility(View.GONE);
				}
			}
		});

		// The default list is "Select" followed by the item texts. For example items A and B give
		// [Select, A, B]. Position 0 is the placeholder that validation rejects. An empty item
		// stops the build and leaves the list unchanged.
		cb_defult.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					boolean retflag = true;
					Vector<String> vec_prop_defult = new Vector<String>();
					vec_prop_defult.add("Select");
					for (int i = 0; i < items_count; i++) {
						if (et_Items[i].getText().toString().trim().length() == 0) {
							et_Items[i]
									.setError("Please Enter Item Name and set Defult Selection");
							retflag = false;
							break;
						}
						vec_prop_defult.add(et_Items[i].getText().toString()
								.trim());
					}
					if (retflag) {
						adp_prop_defult = new ArrayAdapter<String>(
								OpenFormActivity.this,
								android.R.layout.simple_spinner_item,
								vec_prop_defult);
						adp_prop_defult
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spn_defult_single.setAdapter(adp_prop_defult);
						spn_defult_single.setVisibility(View.VISIBLE);
					}
				} else {
					spn_defult_single.setVisibility(View.GONE);
				}
			}
		});

		
		rb_num_value.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					ll_num_value.setVisibility(View.VISIBLE);
				} else {
					ll_num_value.setVisibility(View.GONE);
				}
			}
		});
		
		rb_num_length.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					ll_num_length.setVisibility(View.VISIBLE);
				} else {
					ll_num_length.setVisibility(View.GONE);
				}
			}
		});

		btn_Add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Item text is collected before the row count grows and the rows are rebuilt.
				GetItemsdata();
				items_count++;
				AddItems(ControlTag);
			}
		});

		System.out.println("AdvSpinner..." + AdvSpinner.size());
		
		tv_Advance.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// In edit mode the advanced dialog is told, through multispinnerflag, to start
				// from stored selections.
				if(AdvSpinner.size() > 0){
					if(editflag){
						multispinnerflag = true;
					}						
					AdvancedSpinnerDialog(ctx);
				}else{
					Toast.makeText(OpenFormActivity.this,
							"Controls Not Available", Toast.LENGTH_SHORT)
							.show();						
				}
				
			}
		});
		
		tv_Autocalc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				if (autocalcEditTextNames.size() > 0) {					
					Autocaluclation(ctx);
					if(editflag){						
						System.out.println("vec_auto_spinnerVec at autocal click====" + vec_auto_spinnerVec);
						System.out.println("vec_auto_Spnpos at autocal click====" + vec_auto_Spnpos );
						
						AutoCalcAddMainLayout();
						setEditedAutocalcData1(editdataSpilt[4].replace("&", "*"));
						if(vec_auto_spinnerVec.size() > 0){
							AutoCalcSetAllData();
						}
					}					
				} else {
					Toast.makeText(OpenFormActivity.this,
							"Controls Not Available", Toast.LENGTH_SHORT)
							.show();
				}
				
				
			}
		});
		

		ImageView btn_Ok = (ImageView) dialogbox.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Boolean validateflag = true;
				if (et_name.getText().toString().trim().length() == 0) {
					et_name.setError("Please Enter Name");
					validateflag = false;
				} else if (!editflag
						&& VecControleNames.contains(et_name.getText()
								.toString().trim())) {
					et_name.setError("Control Name Already Exist");
					validateflag = false;
				} else {

					if (ControlTag.equals("txtbox")) {
						if (!cb_Allownull.isChecked()
								&& et_Error_Message.getText().toString().trim()
										.length() == 0) {
							et_Error_Message.setError("Please Enter Error Message");
							validateflag = false;
						}
					} else if (ControlTag.equals("RadioButtonList")) {

						if (!cb_Allownull.isChecked()
								&& et_Error_Message.getText().toString().trim()
										.length() == 0) {
							et_Error_Message.setError("Please Enter Error Message");
							validateflag = false;
						}

						if (cb_defult.isChecked()
								&& spn_defult_single
										.getSelectedItemPosition() == 0) {
							Toast.makeText(getApplicationContext(),
									"Please Select Defult Value",
									Toast.LENGTH_SHORT).show();
							spn_defult_single.requestFocus();
							validateflag = false;
						}

						for (int i = 0; i < items_count; i++) {
							if (et_Items[i].getText().toString().trim()
									.length() == 0) {
								et_Items[i].setError("Please Enter Item Name");
								validateflag = false;
								break;
							}
						}

					} else if (ControlTag.equals("ComboBox")) {

						// Duplicate ids are checked before empty ones, so two blank ids report
						// "already used".
						Vector<String> vecrep = new Vector<String>();
						
						
						for (int i = 0; i < items_count; i++) {
							
							if(vecrep.contains(et_Id[i].getText().toString().trim())){
								et_Id[i].setError("This Value Already Used..");
								validateflag = false;
								break;
							}else{
								vecrep.add(et_Id[i].getText().toString().trim());
							}								
							
						}
						
						
						for (int i = 0; i < items_count; i++) {
							if (et_Items[i].getText().toString().trim()
									.length() == 0) {
								et_Items[i].setError("Please Enter Item Name");
								validateflag = false;
								break;
							}
							if (et_Id[i].getText().toString().trim().length() == 0) {
								et_Id[i].setError("Please Enter Item value");
								validateflag = false;
								break;
							}
						}
						if (!cb_Allownull.isChecked()
								&& et_Error_Message.getText().toString().trim()
										.length() == 0) {
							et_Error_Message.setError("Please Enter Error Message");
							validateflag = false;
						}
						if (cb_defult.isChecked()
								&& spn_defult_single
										.getSelectedItemPosition() == 0) {
							Toast.makeText(getApplicationContext(),
									"Please Select Defult Value",
									Toast.LENGTH_SHORT).show();
							spn_defult_single.requestFocus();
							validateflag = false;
						}
					} else if (ControlTag.equals("checkbox")) {
						if (cb_text.getText().toString().trim().length() == 0) {
							cb_text.setError("Please Enter Text");
							validateflag = false;
						} else if (!cb_Allownull.isChecked()
								&& et_Error_Message.getText().toString().trim()
										.length() == 0) {
							et_Error_Message.setError("Please Enter Error Message");
							validateflag = false;
						}

					} else if (ControlTag.equals("numarictextbox")) {

						if (!cb_num_Allownull.isChecked()) {
							if (et_num_Error_Message.getText().toString()
									.trim().length() == 0) {
								et_num_Error_Message
										.setError("Please Enter Null Error Message");
								validateflag = false;
							} else if (rb_num_value.isChecked()) {
								if (Et_num_min.getText().toString().trim()
										.length() == 0) {
									Et_num_min.setError("Please Enter Min Length.");
									validateflag = false;
								} else if (Et_num_max.getText().toString()
										.trim().length() == 0) {
									Et_num_max.setError("Please Enter Max Length.");
									validateflag = false;
								} else if (Long.parseLong(Et_num_max.getText()
										.toString().trim()) < Long
										.parseLong(Et_num_min.getText()
												.toString().trim())) {
									Et_num_min
											.setError("Min Value Not Grater Then Maximum Value.");
									validateflag = false;
								} else if (et_value_Error_Message.getText()
										.toString().trim().length() == 0) {
									et_value_Error_Message.setError("Please Enter Error Message.");
									validateflag = false;
								}
							} else if (rb_num_length.isChecked()) {									
								if (Long.parseLong(et_numlength_maxlength.getText().toString()) < 
									Long.parseLong(et_numlength_minlength.getText().toString())) {
									et_numlength_minlength
											.setError("Min Value Not Grater Then Maximum Value.");
									validateflag = false;
								} else if (et_numlength_maxlength.getText()
										.toString().trim().length() == 0
										|| Long.parseLong(et_numlength_maxlength
												.getText().toString()) == 0) {
									et_numlength_maxlength
											.setError("Please Enter Max Length.");
									validateflag = false;
								}
							} else if (!rb_num_value.isChecked()
									|| !rb_num_length.isChecked()) {
								validateflag = false;
							}

						}
					} else if (ControlTag.equals("password")) {
						if (et_maxlength.getText().toString().trim().length() == 0
								|| Long.parseLong(et_maxlength.getText()
										.toString().trim()) == 0) {
							et_maxlength.setError("Please Enter Max Length.");
							validateflag = false;
						}
					} else if (ControlTag.equals("TextArea")) {

						if (!cb_Allownull.isChecked()
								&& et_Error_Message.getText().toString().trim()
										.length() == 0) {
							et_Error_Message.setError("Please Enter Error Message");
							validateflag = false;
						}

					} else if (ControlTag.equals("checklist")) {
						if (!cb_Allownull.isChecked()
								&& et_Error_Message.getText().toString().trim()
										.length() == 0) {
							et_Error_Message.setError("Please Enter Error Message");
							validateflag = false;
						}
						if (cb_defult.isChecked()
								&& spn_defult_single
										.getSelectedItemPosition() == 0) {
							Toast.makeText(getApplicationContext(),
									"Please Select Defult Value",
									Toast.LENGTH_SHORT).show();
							spn_defult_single.requestFocus();
							validateflag = false;
						}
						for (int i = 0; i < items_count; i++) {
							if (et_Items[i].getText().toString().trim()
									.length() == 0) {
								et_Items[i].setError("Please Item Name");
								validateflag = false;
								break;
							}
						}
					}

					// With the rules switch off, the current rows must save without error before
					// the control can be saved.
					if (!swt_tab.isChecked()) {
						
						System.out.println("Validating Visiblity Tab");
						
						if (!savevisibilityTab()) {
							validateflag = false;
						} else if (hash_visi_Saved.containsValue("")) {
							Toast.makeText(getApplicationContext(), "",
									Toast.LENGTH_SHORT).show();
							validateflag = false;
						}
					}

					if (validateflag) {
						// The position is rounded to whole units. For example xloc 12.6 becomes
						// X=13.
						int xcor = Math.round(xloc);
						int ycor = Math.round(yloc);
						String itemsdata = "";
						String allownull = "YES";
						String numallownull = "YES";
						String visi_cont = "";
						String barcode = "NO";
						String defultvalue = "NA";
						String should = "NA";
						String PhoneValidate = "NO";

						boolean fnbold = false, fnitalic = false, fnUnline = false;

						if (items_count != 0) {
							for (int i = 0; i < items_count; i++) {
								if(ControlTag.equals("ComboBox")){
									itemsdata += "," +  et_Id[i].getText().toString().trim() +"-"+ et_Items[i].getText().toString().trim();									
								}else{
									itemsdata += "," + et_Items[i].getText().toString().trim();
								}
									visi_cont += "," + et_Items[i].getText().toString().trim();							
							}
							// Items are joined with ',' and the leading comma is dropped. For
							// example ",A,B" becomes "A,B", and for ComboBox it becomes
							// "1-Red,2-Blue". Only controls with items get an entry in
							// hash_visi_cont, which is what the visibility tab and its add button
							// count.
							itemsdata = itemsdata.substring(itemsdata.indexOf(",") + 1);
							visi_cont.substring(visi_cont.indexOf(",") + 1);
							if(itemsdata.length() > 0){
								hash_visi_cont.put(et_name.getText().toString().trim(), itemsdata);
							}
						}
						if (cb_bold.isChecked()) {
							fnbold = true;
						}
						if (cb_italic.isChecked()) {
							fnitalic = true;
						}
						if (cb_underline.isChecked()) {
							fnUnline = true;
						}
						if (!cb_Allownull.isChecked()) {
							allownull = "NO";
						}
						if (!cb_num_Allownull.isChecked()) {
							numallownull = "NO";
						}
						// Any tag without the value radio checked is stored as "Length".
						String ValidationType = "Value";
						if (rb_num_value.isChecked()) {
							ValidationType = "Value";
						} else {
							ValidationType = "Length";
						}
						// When the length fields are empty, "0,100" is stored as the length range.
						String value = "0,100";
						if (et_numlength_maxlength.getText().toString().trim().length() > 0) {
							value = et_numlength_minlength.getText().toString()
									.trim()
									+ ","
									+ et_numlength_maxlength.getText()
											.toString().trim();
						}

						// This is written as "Yes" while the absent case is "NO", so the readers
						// compare without case.
						if (cb_barcode.isChecked()) {
							barcode = "Yes";
						}
						if (cb_defult.isChecked()) {
							defultvalue = spn_defult_single.getSelectedItem().toString().trim();
						}
						
						String nameinAutocalcstr ="";
						if (editflag) {

							
							// On rename, the items entry moves to the new key. In a LinkedHashMap
							// the remove and put also move the entry to the end of the iteration
							// order.
							if (hash_visi_cont.containsKey(VecControleNames.elementAt(Position))) {
								String stvalu = hash_visi_cont.get(VecControleNames.elementAt(Position));										
								hash_visi_cont.remove(VecControleNames.elementAt(Position));
								hash_visi_cont.put(et_name.getText().toString().trim(), stvalu);
							}
							
							// The old name is taken before the slot is overwritten; the autocalc
							// update below needs it. Updating in place keeps VecControleNames
							// aligned with VecControlesData by position.
							nameinAutocalcstr = VecControleNames.get(Position);
							VecControleNames.setElementAt(et_name.getText()
									.toString().trim(), Position);

						} else {
							VecControleNames.add(et_name.getText().toString()
									.trim());
						}

						// With an empty max length, only TextArea gets "150"; the other tags keep
						// the empty text.
						String maxlength;
						if (et_maxlength.getText().toString().trim().length() == 0
								&& (et_maxlength.getText().toString().trim()
										.equals("0") || ControlTag
										.equals("TextArea"))) {
							maxlength = "150";
						} else {
							maxlength = et_maxlength.getText().toString()
									.trim();
						}
						if (cb_Should.isChecked()) {
							should = et_should.getText().toString().trim();
							should.replace(",", "_");
						}

						Generalreportmap.put(et_name.getText().toString()
								.trim(), et_name.getText().toString().trim());

						GISreportmap.put(et_name.getText().toString().trim(),
								et_name.getText().toString().trim());
						GISreportmap1.put(et_name.getText().toString().trim(),
								et_name.getText().toString().trim());
						DrillDownreportmap.put(et_name.getText().toString()
								.trim(), et_name.getText().toString().trim());

						// The drill-down map stores "name^0". For example "Age" maps to "Age^0".
						// Putting an existing key again keeps its original place in these
						// LinkedHashMaps.
						DrillDownreportmap1.put(et_name.getText().toString()
								.trim(), et_name.getText().toString().trim()
								+ "^" + 0);

						if (cb_PhoneValidation.isChecked()) {
							PhoneValidate = "YES";
						}
						// Serialize the control's properties as a '^'-separated record
						if(ControlTag.equals("numarictextbox")){							
							// The candidate list gets this control's current name. In edit mode
							// the old name is replaced if present, so a renamed box is not listed
							// twice.
							if(!editflag){
								autocalcEditTextNames.add(et_name.getText().toString().trim());
							}else if (autocalcEditTextNames.contains(nameinAutocalcstr)) {	
								autocalcEditTextNames.remove(nameinAutocalcstr);
								autocalcEditTextNames.add(et_name.getText().toString().trim());
							}else{	
								autocalcEditTextNames.add(et_name.getText().toString().trim());
							} 	
							
							// Field positions in this record are what the edit path reads back: 4
							// is the autocalc string, 5 barcode, 16 allow-null, 17 null error, 18
							// max, 19 min, 20 value error, 21 validation type, 22 "min,max" length
							// and 23 phone validation. The visibility rules come last. Moving or
							// adding a field shifts every index in the edit path.
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag + "^" + AutocalcStr.replace("*", "&") + "^"
 									+  barcode+ "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"+ fnitalic + "^#^1^ ^" + numallownull
									+ "^" + et_num_Error_Message.getText().toString()
									+ "^" + Et_num_max.getText().toString().trim()
									+ "^" + Et_num_min.getText().toString() 
									+ "^" + et_value_Error_Message.getText().toString()
									+ "^" + ValidationType + "^" + value
									+ "^" + PhoneValidate + "^#";
							
						} else if (ControlTag
										.equalsIgnoreCase("txtbox")) {
							// For txtbox: 4 is the default value, 5 barcode, 15 the "should"
							// value, 16 allow-null, 17 the error message (written after a space)
							// and 22 the max length. These match the indexes read when editing.
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag + "^"
									+ et_defvalue.getText().toString() + "^"
									+ barcode + "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^" + should
									+ "^" + allownull + "^ "
									+ et_Error_Message.getText().toString()
									+ "^ ^ ^ ^ ^"
									+ et_maxlength.getText().toString() + "^#";
						} else if (ControlTag
								.equalsIgnoreCase("textarea")) {
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag + "^" + "^"
									+ barcode + "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^^"
									+ allownull + "^ "
									+ et_Error_Message.getText().toString()
									+ "^ ^ ^ ^ ^" + maxlength + "^#";
						} else if (ControlTag
								.equalsIgnoreCase("calender")) {
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag + "^" + "^"
									+ itemsdata
									+ "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^ ^" + allownull
									+ "^ "
									+ et_Error_Message.getText().toString()
									+ "^ ^ ^ ^ ^ ^#";
						} else if (ControlTag
								.equalsIgnoreCase("checkbox")) {
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag
									+ "^ "
									+ cb_text.getText().toString()
											.trim()
									+ "^"
									+ itemsdata
									+ "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^^" + allownull
									+ "^ "
									+ et_Error_Message.getText().toString()
									+ "^ ^ ^ ^ ^ ^#";
						} else if (ControlTag
								.equals("checklist")) {
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag + "^" + " " + "^"
									+ itemsdata
									+ "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^" + defultvalue
									+ "^" + allownull + "^"
									+ et_Error_Message.getText().toString()
									+ "^ ^ ^ ^ ^ ^#";
						} else if (ControlTag
								.equals("RadioButtonList")) {
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag + "^" + " " + "^"
									+ itemsdata
									+ "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^" + defultvalue
									+ "^" + allownull + "^ "
									+ et_Error_Message.getText().toString()
									+ "^ ^ ^ ^ ^ ^#";
						} else if (ControlTag
								.equalsIgnoreCase("ComboBox")) {
							
							// Each advanced row becomes "&control_M_I"; the leading '&' is then
							// removed. Row i uses spn_advcontrole[i], adv_mySpinner[i] and
							// vec_adv_VecItems[i], so all three must hold at least adv_main_count
							// entries.
							String strs = "";
							for(int i=0;i<adv_main_count;i++){
								strs += "&" +spn_advcontrole[i].getSelectedItem().toString()+"_"+Mitemsdata(adv_mySpinner[i].getSelectedStrings())+"_"+IitemsData(vec_adv_VecItems.get(i));
							}
							if(strs.contains("&")){
								strs = strs.substring(strs.indexOf("&")+1);
							}
							
							System.out.println("strs====================" + strs);
							AdvSpinner.put(et_name.getText().toString(), itemsdata);
							
							// When editing leaves the advanced rows empty, the stored advanced
							// string is kept, so opening and saving without touching them does not
							// erase it.
							if (editflag && strs.trim().length() == 0) {							
								strs = editdataSpilt[editdataSpilt.length-3];		
							}
							
							// For ComboBox the advanced string sits two fields before the
							// visibility rules, which is why it is read at length - 3.
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor
									+ "}^" + ControlTag + "^" +" "+"^"
									+ itemsdata
									+ "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^" + defultvalue
									+ "^" + allownull + "^ "
									+ et_Error_Message.getText().toString()
									+ "^ ^ ^ ^ ^"
									+ strs
									+ "^#";		
							
							// This is set only the first time a ComboBox name is saved. For
							// example "City" gets "CityID^City".
							if(!SpinnrNamesmap.containsKey(et_name.getText().toString().trim())){
								SpinnrNamesmap.put(et_name.getText().toString().trim(), et_name.getText().toString().trim()+"ID^"+et_name.getText().toString().trim());
							}

						} else if (ControlTag
								.equalsIgnoreCase("lbl")) {
							
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag + "^"
									+ cb_text.getText().toString().trim()
									+ "^" + itemsdata
									+ "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^ ^" + allownull
									+ "^"
									+ et_Error_Message.getText().toString()
									+ "^" + maxlength + "^#";
						} else {
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag + "^" + "^"
									+ itemsdata
									+ "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^ ^" + allownull
									+ "^"
									+ et_Error_Message.getText().toString()
									+ "^" + maxlength + "^#";
						} 							
						
						
						if (!swt_tab.isChecked()) {
							
							System.out.println("swt_tab is not checked....");
							System.out.println("hash_visi_Saved......."+hash_visi_Saved);
							System.out.println("hash_visi_Saved1......."+hash_visi_Saved1);
							
							// This is the inverse of the parse at load time: rules joined by '!',
							// parts by '&', selected items by ','. The first loop makes ",a,b",
							// and dropping up to the first ',' leaves "a,b". The leading '!' is
							// dropped the same way.
							Set<String> saveset = hash_visi_Saved.keySet();
							String[] visi_savecon = saveset.toArray(new String[saveset.size()]);
							String visibledata = "";
							for (int j = 0; j < visi_savecon.length; j++) {
								List<String> listcont = hash_visi_Saved.get(visi_savecon[j]);
								String visiitems = "";
								for (int k = 0; k < listcont.size(); k++) {
									visiitems += "," + listcont.get(k).toString();
								}
								visiitems = visiitems.substring(visiitems.indexOf(",") + 1);
								
								visibledata += "!" + visi_savecon[j] + "&"+visiitems + "&"+ hash_visi_Saved1.get(visi_savecon[j]);									
							}							
							visibledata = visibledata.substring(visibledata.indexOf("!") + 1);							
							ControleString += "^"+ visibledata;
							
						} else {
							// With the rules switch on, an edited control keeps its stored last
							// field. Otherwise "NA" is written, so the record never ends in an
							// empty field.
							if (editflag) {
								if (editdataSpilt[editdataSpilt.length - 1].trim().length() != 0) {
									ControleString += "^" + editdataSpilt[editdataSpilt.length - 1];
								} else {
									ControleString += "^NA";
								}
							} else {
								ControleString += "^NA";
							}
						}

						System.out
								.println("ControleString................"
										+ ControleString);

						// Everything up to and including the '$' is kept and everything after it
						// is replaced. For example "P$old^fields" becomes "P$" + ControleString.
						// With no '$' the prefix is empty and the record becomes just
						// ControleString.
						String data = VecControlesData.elementAt(Position)
								.toString();
						data = data.substring(0, data.indexOf("$") + 1)
								+ ControleString;
						VecControlesData.setElementAt(data, Position);

						// Controlecount is raised only from zero, so after the first save it is at
						// least 1.
						if (Controlecount > 0) {					
							DynamicTables();
						} else {
							Controlecount++;
							DynamicTables();
						}
						// dialogbox1 must already be assigned; it is dismissed only if it is still
						// showing.
						if (dialogbox1.isShowing()) {
							dialogbox1.dismiss();

						}
						custcntlind = 0;
						dialogbox.dismiss();

					}
				}
			}
		});

		ImageView btn_cancel = (ImageView) dialogbox
				.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// When adding, cancel closes dialogbox1 and calls ControleDialog with the same
				// position. When editing, it puts back the entries that were taken out of the
				// autocalc list and AdvSpinner when the dialog opened.
				if (!editflag) {
					dialogbox1.dismiss();
					ControleDialog(ctx, Position);
				} else {
					if(ControlTag.equals("numarictextbox")){
						if(!autocalcEditTextNames.contains(et_name.getText().toString().trim())){
							autocalcEditTextNames.add(et_name.getText().toString().trim());
						}						
					}
					if(ControlTag.equalsIgnoreCase("ComboBox")){						
						if(!AdvSpinner.containsKey(et_name.getText().toString().trim())){
							AdvSpinner.put(et_name.getText().toString().trim(),SEdititemsdata);
						}											
					}
					
				}
				dialogbox.dismiss();
			}
		});

		// This overrides the setCancelable(true) made earlier, so the back key does not close the
		// dialog and only OK or cancel can. Both of these restore the shared state.
		dialogbox.setCancelable(false);
		dialogbox.show();
	}
    /**
     * Snapshots every row before AddItems rebuilds the views, so typed text survives a rebuild.
     * Rows of controls other than ComboBox have an id field that is never shown, so their entry is
     * " - name".
     */
    public void GetItemsdata() {
        /*get all items data into vector*/
        VecItemsData.removeAllElements();
        for (int i = 0; i < items_count; i++) {
            VecItemsData.add(et_Id[i].getText().toString().trim() + " - "
                    + et_Items[i].getText().toString().trim());
        }
    }
    /**
     * Rebuilds all item rows from scratch, one per items_count, and refills them from
     * VecItemsData. VecItemsData must not hold more entries than items_count, or setItems indexes
     * past the new arrays.
     */
    public void AddItems(final String ControlTag) {
        /*Add items to controle*/
        tbl_items.removeAllViews();
        tr_Items = new TableRow[items_count];
        et_Items = new EditText[items_count];
        et_Id = new EditText[items_count];
        itemDelete = new ImageView[items_count];
        itemRadio = new ImageView[items_count];
        TableRow.LayoutParams trparams = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        trparams.gravity = Gravity.CENTER;
        trparams.weight = 3;
        // Width 0 lets the weights share the row. In a ComboBox row, id 2 + name 2 + delete 0.5 =
        // 4.5, so each text field gets about 44% and the icon about 11%.
        TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.WRAP_CONTENT);
        lblparams.gravity = Gravity.CENTER;
        lblparams.weight = 2;
        TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.WRAP_CONTENT);
        imgparams.gravity = Gravity.CENTER_VERTICAL;
        imgparams.weight = .5f;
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
            et_Items[i].setFilters(new InputFilter[] { new InputFilter() {
                @Override
                public CharSequence filter(CharSequence src, int start,
                        int end, Spanned dest, int dstart, int dend) {
                    // An empty source is a deletion; passing it through keeps backspace working.
                    if (src.equals("")) {
                        return src;
                    }
                    // The check runs on the whole inserted chunk, so pasted text with any other
                    // character is dropped entirely. Excluding '-' keeps the "id - name" split in
                    // setItems to exactly two parts.
                    if (src.toString().matches("[a-zA-Z0-9 ]+")) {                            
                        return src;
                    }
                    return "";
                }
            }, new InputFilter.LengthFilter(100) });

            et_Id[i].setHint("value");
            et_Id[i].setHintTextColor(Color.GRAY);
            et_Id[i].setTextColor(Color.BLACK);
            et_Id[i].setLayoutParams(lblparams);
            et_Id[i].setFilters(new InputFilter[] { new InputFilter() {
                @Override
                public CharSequence filter(CharSequence src, int start,
                        int end, Spanned dest, int dstart, int dend) {
                    if (src.equals("")) {
                        return src;
                    }
                    // Unlike the name, the value allows no spaces.
                    if (src.toString().matches("[a-zA-Z0-9]+")) {
                        return src;
                    }
                    return "";
                }
            }, new InputFilter.LengthFilter(100) });

            itemRadio[i].setImageResource(R.drawable.radio_button);
            itemRadio[i].setLayoutParams(imgparams);
            itemDelete[i].setImageResource(R.drawable.delete);
            itemDelete[i].setLayoutParams(imgparams);
            itemDelete[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view is found by identity, because the row index is not stored
                    // on the view.
                    for (int j = 0; j < items_count; j++) {
                        if (v == itemDelete[j]) {
                            // The snapshot must be taken before removing index j, so the remaining
                            // rows keep their text in the new order.
                            GetItemsdata();
                            VecItemsData.removeElementAt(j);
                            items_count--;
                            // always keep at least one item row
                            if (items_count == 0) {
                                items_count++;
                            }
                            // The rebuild replaces itemDelete with new views, so v matches no
                            // later index in this loop.
                            AddItems(ControlTag);
                        }
                    }
                }
            });

            // Only ComboBox rows show the value field, and only RadioButtonList rows show the
            // radio icon; other controls get name and delete only.
            if (ControlTag.equals("ComboBox")) {
                tr_Items[i].addView(et_Id[i]);
            } else if (ControlTag.equals("RadioButtonList")) {
                tr_Items[i].addView(itemRadio[i]);
            }

            tr_Items[i].addView(et_Items[i]);
            tr_Items[i].addView(itemDelete[i]);
            tbl_items.addView(tr_Items[i]);
        }
        // Fresh rows stay blank when there is no snapshot, for example after the last row was
        // deleted and one empty row was put back.
        if (VecItemsData.size() > 0) {
            setItems(ControlTag);
        }
    }
    public void setItems(String ControlTag) {
        /*set values to items*/
        System.out.println("VecItemsData==" + VecItemsData);
        for (int i = 0; i < VecItemsData.size(); i++) {

            // Part 0 is the id and part 1 the name. The input filters keep '-' out of both, so the
            // split yields both parts even when the id is empty.
            String[] itemdta = VecItemsData.elementAt(i).toString()
                    .split("\\-");

            if (ControlTag.equals("ComboBox")) {
                et_Id[i].setText(itemdta[0].trim());
            }
            et_Items[i].setText(itemdta[1].trim());
        }
    }
    /**
     * Returns "dd/MM/yyyy h:m:s AM|PM". Month and day are padded to two digits; the hour, minute
     * and second are not. For example, 14:05:07 prints as "2:5:7 PM".
     */
    public String gettodaydate() {
        /*get today's date and time as text*/
        String mYear, mnth, day;
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR) + "";
        // Calendar.MONTH is zero-based, so January is 0 and becomes "01".
        mnth = (c.get(Calendar.MONTH) + 1) + "";
        day = c.get(Calendar.DAY_OF_MONTH) + "";
        if (mnth.length() == 1) {
            mnth = '0' + mnth;
        }
        if (day.length() == 1) {
            day = '0' + day;
        }
        int hr, mm, ss;
        String AMPM = "AM";
        Calendar timer = Calendar.getInstance();
        hr = timer.getTime().getHours();
        mm = timer.getTime().getMinutes();
        ss = timer.getTime().getSeconds();

        if (hr >= 12) {
            AMPM = "PM";
            if (hr > 12)
                hr -= 12;
        }
        if (hr == 0)
            hr = 12;

        return day + "/" + mnth + "/" + mYear + " " + hr + ":" + mm + ":" + ss
                + " " + AMPM;
    }
    
    /**
     * Checks every control entry and shows one toast per failing entry, so several toasts can
     * appear. Returns false when there are no controls at all.
     */
    public boolean Validate() {
        /*validation for all controls*/
        boolean retflag = true;
        if (VecControlesData.size() > 0) {
            for (int i = 0; i < VecControlesData.size(); i++) {

                // Each entry must contain '$'. Without it, part 1 is missing and reading it
                // throws.
                String[] dataarr = VecControlesData.elementAt(i).split(
                        "\\$");
                if (dataarr[0].toString().trim().equalsIgnoreCase("NA")) {

                    retflag = false;
                    Toast.makeText(OpenFormActivity.this,
                            "Please Change Label Text", Toast.LENGTH_LONG)
                            .show();
                } else if (dataarr[1].toString().trim()
                        .equalsIgnoreCase("NA")) {
                    retflag = false;
                    Toast.makeText(OpenFormActivity.this,
                            "Please Add Control", Toast.LENGTH_LONG)
                            .show();
                } else if (dataarr[0].toString().trim()
                        .equalsIgnoreCase("Label")) {
                    // et_label must be indexed in step with VecControlesData.
                    et_label[i].setText("");
                }
            }

            return retflag;
        } else {
            return false;
        }
    }

    /**
     * Handles only the dynamic cb_add boxes. The six fixed boxes have their own listeners with the
     * same counting rule.
     */
    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        for (int i = 0; i < cb_add.length; i++) {
            if (v == cb_add[i]) {
                if (isChecked) {
                    chkcount = chkcount + 1;
                } else {
                    chkcount = chkcount - 1;
                }
                // chkcount counts every checked box in the dialog. The Ok icon and the radio
                // buttons are usable only while at least one is checked.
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
    /**
     * Shows the uniqueness-settings dialog. Checkbox names are collected into tblSettingNames, and
     * the exception message into ExceptionMsg, only when Ok is pressed.
     */
    public void TableSettings(Context ctx) {
        /*show table settings dialog*/
        LinearLayout.LayoutParams lprms = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final Dialog dialogbox = new Dialog(ctx);
        dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogbox.setContentView(R.layout.table_settings);
        ImageView iv_close = (ImageView) dialogbox.findViewById(R.id.iv_close);
        rg_setting = (RadioGroup) dialogbox.findViewById(R.id.rg_setting);
        rb_already = (RadioButton) dialogbox.findViewById(R.id.rb_already);
        rb_exception = (RadioButton) dialogbox.findViewById(R.id.rb_exception);
        iv_Ok = (ImageView) dialogbox.findViewById(R.id.iv_Ok);
        iv_Ok.setVisibility(View.GONE);
        // This listener runs only after et_Message is assigned further down, since nothing checks
        // rb_exception before then.
        rb_exception
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        if (isChecked && chkcount > 0) {
                            iv_Ok.setVisibility(View.VISIBLE);
                            et_Message.setText("");
                            et_Message.setEnabled(true);
                        } else {
                            // Leaving the exception choice clears ExceptionMsg; an empty
                            // ExceptionMsg is what restores "already" on the next opening.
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
        if (VecControleNames.size() > 0) {
            // The boxes are recreated on every opening, one per control name, in the same order.
            cb_add = new CheckBox[VecControleNames.size()];
            for (int i = 0; i < VecControleNames.size(); i++) {
                cb_add[i] = new CheckBox(this);
                cb_add[i].setText(VecControleNames.elementAt(i).toString());
                cb_add[i].setOnCheckedChangeListener(OpenFormActivity.this);
                ll_addcon.addView(cb_add[i]);
            }
        }

        cb_new_snp = (CheckBox) dialogbox.findViewById(R.id.cb_new_snp);
        /* combine name into userId_formName_ConstraintName */
        cb_new_snp.setText(PROP.USER.UID + "_" + formName + "_New_Sno");
        cb_new_snp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                if (isChecked) {
                    chkcount = chkcount + 1;
                } else {
                    chkcount = chkcount - 1;
                }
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
        cb_new_emp_Id.setText(PROP.USER.UID + "_" + formName + "_New_Emp_id");
        cb_new_emp_Id
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        if (isChecked) {
                            chkcount = chkcount + 1;
                        } else {
                            chkcount = chkcount - 1;
                        }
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
                        if (isChecked) {
                            chkcount = chkcount + 1;
                        } else {
                            chkcount = chkcount - 1;
                        }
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
                        if (isChecked) {
                            chkcount = chkcount + 1;
                        } else {
                            chkcount = chkcount - 1;
                        }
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
                        if (isChecked) {
                            chkcount = chkcount + 1;
                        } else {
                            chkcount = chkcount - 1;
                        }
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

        cb_new_tran_Loc = (CheckBox) dialogbox
                .findViewById(R.id.cb_new_tran_Loc);
        // This name has no form part, so the restore comparison must match it without formName.
        cb_new_tran_Loc.setText(PROP.USER.UID + "_New_EMPLOYEE_Location"); 
        cb_new_tran_Loc
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        if (isChecked) {
                            chkcount = chkcount + 1;
                        } else {
                            chkcount = chkcount - 1;
                        }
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

        // Dismisses only once a radio button is chosen. It rebuilds tblSettingNames from scratch:
        // fixed boxes first, then the control boxes.
        iv_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((!rb_already.isChecked()) && (!rb_exception.isChecked())) {
                    Toast.makeText(getApplicationContext(),
                            "Please Select Type of Setting....",
                            Toast.LENGTH_SHORT).show();
                } else {
                    tblSettingNames.removeAllElements();
                    if (cb_new_snp.isChecked()) {
                        tblSettingNames.add(cb_new_snp.getText().toString());
                    }
                    if (cb_new_emp_Id.isChecked()) {
                        tblSettingNames
                                .add(cb_new_emp_Id.getText().toString());
                    }
                    if (cb_new_tran_Date.isChecked()) {
                        tblSettingNames.add(cb_new_tran_Date.getText()
                                .toString());
                    }
                    if (cb_new_tran_month.isChecked()) {
                        tblSettingNames.add(cb_new_tran_month.getText()
                                .toString());
                    }
                    if (cb_new_tran_year.isChecked()) {
                        tblSettingNames.add(cb_new_tran_year.getText()
                                .toString());
                    }
                    if (cb_new_tran_Loc.isChecked()) {
                        tblSettingNames
                                .add(cb_new_tran_Loc.getText().toString());
                    }
                    // cb_add is allocated only when there are control names, so its length is read
                    // only then.
                    if (VecControleNames.size() > 0) {
                        for (int i = 0; i < cb_add.length; i++) {
                            if (cb_add[i].isChecked()) {
                                tblSettingNames.add(cb_add[i].getText()
                                        .toString());
                            }
                        }
                    }
                    if (rb_exception.isChecked()) {
                        if (et_Message.getText().toString().trim().length() > 0) {
                            ExceptionMsg = et_Message.getText().toString();
                        } else {
                            // A blank message on the exception choice falls back to this default
                            // text.
                            ExceptionMsg = "Record Already Exists";
                        }
                    }
                    dialogbox.dismiss();
                }
            }
        });

        // restore previously chosen settings
        if (tblSettingNames.size() > 0) {
            for (int i = 0; i < tblSettingNames.size(); i++) {
                if (tblSettingNames.elementAt(i).equals(
                		PROP.USER.UID + "_" + formName + "_New_Sno")) {
                    cb_new_snp.setChecked(true);
                } else if (tblSettingNames.elementAt(i).equals(
                		PROP.USER.UID + "_" + formName + "_New_Emp_id")) {
                    cb_new_emp_Id.setChecked(true);
                } else if (tblSettingNames.elementAt(i).equals(
                		"TransactionDate")) {
                    cb_new_tran_Date.setChecked(true);
                } else if (tblSettingNames.elementAt(i).equals(
                		"TransactionMonth")) {
                    cb_new_tran_month.setChecked(true);
                } else if (tblSettingNames.elementAt(i).equals(
                		"TransactionYear")) {
                    cb_new_tran_year.setChecked(true);
                } else if (tblSettingNames.elementAt(i).equals(
                		PROP.USER.UID + "_New_EMPLOYEE_Location")) {
                    cb_new_tran_Loc.setChecked(true);
                } else {
                    // Names not matching a fixed box are looked up among the control boxes by
                    // their text.
                    for (int x = 0; x < cb_add.length; x++) {
                        if (cb_add[x].getText().toString()
                                .equals(tblSettingNames.elementAt(i))) {
                            cb_add[x].setChecked(true);
                        }
                    }
                }
            }
            if (ExceptionMsg.toString().trim().length() > 0) {
               // Checking fires the listener, which clears et_Message, so the text must be set
               // afterwards.
               rb_exception.setChecked(true);
               et_Message.setText(ExceptionMsg);
            } else {
               rb_already.setChecked(true);
            }         
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogbox.dismiss();
            }
        });
        // The dialog closes only through the close icon or a valid Ok. Closing leaves
        // tblSettingNames and ExceptionMsg as they were before the dialog opened.
        dialogbox.setCancelable(false);
        dialogbox.show();
    }
	
	public void GenReportView(final Context ctx){
	    
	    // Each control gets a slot at its own index i, and each control named in SpinnrNamesmap
	    // also gets a later slot from VecControleNames.size() upward. With 3 controls and 1
	    // spinner there are 4 slots: 0 to 2 for the controls and 3 for the spinner's ID row. Slots
	    // from the control count upward are filled only for control names that are keys in
	    // SpinnrNamesmap.
	    final TableRow[] trow_reportview = new TableRow[VecControleNames.size()+SpinnrNamesmap.size()];
	    final TextView[] tv_reportview = new TextView[VecControleNames.size()+SpinnrNamesmap.size()];	//altogether we will having text box and label number 
        et_reportview = new EditText[VecControleNames.size()+SpinnrNamesmap.size()];
	    
        final Dialog dialogbox = new Dialog(ctx,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogbox.setContentView(R.layout.newpage_reports);
        dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        et_GenReportname = (EditText)dialogbox.findViewById(R.id.et_GenReportname);
        // A blank or whitespace-only saved heading falls back to the form name.
        if(generalformname.trim().length()==0)
        {
        	generalformname = formName;
        }
        et_GenReportname.setText(generalformname);
        // Puts the cursor after the prefilled heading.
        et_GenReportname.setSelection(et_GenReportname.getText().length()); 
      	ImageView iv_report_Ok = (ImageView)dialogbox.findViewById(R.id.iv_report_Ok);
      	final TextView tv_Reportname = (TextView)dialogbox.findViewById(R.id.tv_Reportname);
      	tv_Reportname.setText("General Report Setting");
      	TableLayout tbl_Reportview = (TableLayout)dialogbox.findViewById(R.id.tbl_Reportview);
      	
      	LayoutParams trow = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,2.0f);  	
      	trow.gravity = Gravity.CENTER;
      	
      	LayoutParams lblparams = new LayoutParams(0,LayoutParams.FILL_PARENT,1.0f);  	
      	lblparams.gravity = Gravity.LEFT;
      	
      	LayoutParams lblparams1 = new LayoutParams(0,LayoutParams.FILL_PARENT,0.5f);  	
      	lblparams1.gravity = Gravity.RIGHT;
      	
      	LayoutParams lbl_params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT,1.0f);  	
      	lbl_params.gravity = Gravity.CENTER_VERTICAL;
      	lbl_params.gravity = Gravity.CENTER;
      	
      	LayoutParams lbl_params1 = new LayoutParams(0,LayoutParams.WRAP_CONTENT,1.0f);  	
      	lbl_params1.gravity = Gravity.CENTER;
      	
      	final TableRow trow_reportviewhead = new TableRow(this);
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
        
        // j starts past the last control index so ID rows never overwrite a control's slot.
        int j=VecControleNames.size();
        
        // The table shows a spinner's ID row just above that control's own row. The arrays instead
        // keep all controls first and all ID rows after them.
        for (int i = 0; i < VecControleNames.size(); i++) {
        	if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(i))){
        		        		
        		trow_reportview[j] = new TableRow(this);
                trow_reportview[j].setLayoutParams(trow);
                
                tv_reportview[j] = new TextView(this);
                et_reportview[j] = new EditText(this);

                LinearLayout ll_label = new LinearLayout(OpenFormActivity.this);
                ll_label.setLayoutParams(lblparams);

                // The label and hint for the ID row are the control name with "ID" appended.
                tv_reportview[j].setText(VecControleNames.elementAt(i).toString()+"ID");
                tv_reportview[j].setBackgroundResource(R.drawable.dynamic_table);
                tv_reportview[j].setTextColor(Color.BLACK);
                tv_reportview[j].setLayoutParams(lbl_params);
                tv_reportview[j].setTextSize(18);                
                ll_label.addView(tv_reportview[j]);
                trow_reportview[j].addView(ll_label);
                
                
                LinearLayout ll = new LinearLayout(OpenFormActivity.this);
                ll.setLayoutParams(lblparams);
                ll.setBackgroundResource(R.drawable.dynamic_table);

                et_reportview[j].setHint(VecControleNames.elementAt(i)+"ID");
                
                // The regex must match the whole inserted chunk. A paste with any character other
                // than letters, digits or spaces is dropped entirely. Together with the length
                // filter, input stays within 100 characters.
                et_reportview[j].setFilters(new InputFilter[]{new InputFilter() {
                    public CharSequence filter(CharSequence src, int start,int end, Spanned dst, int dstart, int dend) {
                        if (src.equals("")) { //allow after backspace
                             return src;
                        }
                        if (src.toString().matches("[a-zA-Z0-9 ]+")) {
                             return src;
                        }
                        return "";
                   }
                 },new InputFilter.LengthFilter(100)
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

            LinearLayout ll_label = new LinearLayout(OpenFormActivity.this);
            ll_label.setLayoutParams(lblparams);

            tv_reportview[i].setText(VecControleNames.elementAt(i).toString());
            tv_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
            tv_reportview[i].setTextColor(Color.BLACK);
            tv_reportview[i].setLayoutParams(lbl_params);
            tv_reportview[i].setTextSize(18);                
            ll_label.addView(tv_reportview[i]);
            trow_reportview[i].addView(ll_label);
            
            
            LinearLayout ll = new LinearLayout(OpenFormActivity.this);
            ll.setLayoutParams(lblparams);
            ll.setBackgroundResource(R.drawable.dynamic_table);
            
            // These fixed prefixes get a plain-language hint. Any other control shows its own name
            // as the hint.
            if(VecControleNames.elementAt(i).startsWith("CustDistrict")){
            	et_reportview[i].setHint("District");
            }else if(VecControleNames.elementAt(i).startsWith("CustBlock")){
            	et_reportview[i].setHint("Block");
            }else if(VecControleNames.elementAt(i).startsWith("CustGP")){
            	et_reportview[i].setHint("Gram Panchayat");
            }else if(VecControleNames.elementAt(i).startsWith("CustVillage")){
            	et_reportview[i].setHint("Village");
            }else if(VecControleNames.elementAt(i).startsWith("CustHabitation")){
            	et_reportview[i].setHint("Habitation");
            }else if(VecControleNames.elementAt(i).startsWith("CustMuni")){
            	et_reportview[i].setHint("Municipalities");
            }else if(VecControleNames.elementAt(i).startsWith("CustWard")){
			    et_reportview[i].setHint("Ward");
			}else{
				et_reportview[i].setHint(VecControleNames.elementAt(i).toString());
			}
            
            
            // Same filter as the ID rows: whole chunks of letters, digits and spaces only, at most
            // 100 characters.
            et_reportview[i].setFilters(new InputFilter[]{new InputFilter() {
                public CharSequence filter(CharSequence src, int start,int end, Spanned dst, int dstart, int dend) {
                    if (src.equals("")) { //allow after backspace
                         return src;
                    }
                    if (src.toString().matches("[a-zA-Z0-9 ]+")) {
                         return src;
                    }
                    return "";
               }
             },new InputFilter.LengthFilter(100)
             });
            
            et_reportview[i].setTextSize(18);
            et_reportview[i].setLayoutParams(lbl_params1);
            ll.addView(et_reportview[i]);
            trow_reportview[i].addView(ll);
            
            tbl_Reportview.addView(trow_reportview[i]);
            
		}
        
        // Saved keys were inserted in array order by the OK handler, so the k-th key belongs to
        // et_reportview[k]. The saved header text is shown as a hint, not as text.
        if(Generalreportmap.size()>0){
        	Set<String> generalset = Generalreportmap.keySet();
		    String[] general = generalset.toArray(new String[generalset.size()]); 
		    for (int k = 0; k < general.length; k++) {
		    	et_reportview[k].setHint(Generalreportmap.get(general[k]));
		    }
        }
        
        ImageView iv_report_close = (ImageView)dialogbox.findViewById(R.id.iv_report_close);
        // Closing discards edits and leaves Generalreportmap and generalformname unchanged.
        iv_report_close.setOnClickListener(new View.OnClickListener() {
          
          @Override
          public void onClick(View arg0){
        	  dialogbox.dismiss();
	  		}
        });
        
        
        iv_report_Ok.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
            
              // A blank heading leaves the dialog open and changes nothing.
              if(et_GenReportname.getText().toString().trim().length()==0){
            		Toast.makeText(getApplicationContext(), "Please Enter Report Heading..", Toast.LENGTH_SHORT).show();
              }else{
            	  // The map is cleared only after the heading passes the check, so a rejected OK
            	  // keeps the earlier settings.
            	  Generalreportmap.clear();
            	  generalformname = et_GenReportname.getText().toString().trim();
            	  
            	  // An empty field stores its hint. That hint is either the default or a
            	  // previously saved value, so untouched fields keep their last header text.
            	  for(int y = 0 ; y < et_reportview.length ; y++){
	                  if(et_reportview[y].getText().toString().trim().length()==0){
	                	  // Keys are the label texts, so two rows with the same label collapse
	                	  // into one entry.
	                	  Generalreportmap.put(tv_reportview[y].getText().toString(), et_reportview[y].getHint().toString());
	                  }else{
	                	  Generalreportmap.put(tv_reportview[y].getText().toString(), et_reportview[y].getText().toString().trim());
	                  }
	             }
            	  
            	dialogbox.dismiss();
              }
            }
          });
        
        // The back key does not dismiss the dialog, so only the close or OK image can end it.
        dialogbox.setCancelable(false);
        dialogbox.show();
    }

	// Builds the GIS report settings dialog: its two tabs, the column rows, and the handling of
	// the Ok and close buttons.
    public void GISReportView(final Context ctx)
    {
        // Reset on every open. It becomes true only if the tab 2 build below finds at least one
        // list-type control, and the tab 2 button checks it before switching.
        gistab2flag = false;
        // Every array gets one slot per control plus one per SpinnrNamesmap entry. For example, 5
        // controls with 2 spinners give 7 slots: 0..4 hold the control rows and 5..6 hold the
        // extra "ID" rows, in the order those spinners appear in VecControleNames.
        TableRow[] trow_reportview = new TableRow[(VecControleNames.size()+SpinnrNamesmap.size())];
        TextView[] tv_reportview = new TextView[(VecControleNames.size()+SpinnrNamesmap.size())];
        TableRow[] trow_tab2_reportview = new TableRow[(VecControleNames.size()+SpinnrNamesmap.size())];
        tv_tab2_reportview = new TextView[(VecControleNames.size()+SpinnrNamesmap.size())];
        et_reportview = new EditText[(VecControleNames.size()+SpinnrNamesmap.size())];
        et_tab2_reportview = new EditText[(VecControleNames.size()+SpinnrNamesmap.size())];
        cb_reportview = new CheckBox[(VecControleNames.size()+SpinnrNamesmap.size())];

        // The fullscreen theme and the window flag below together make the dialog cover the whole
        // screen, including the status bar.
        final Dialog dialogbox = new Dialog(ctx,  android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogbox.setContentView(R.layout.newpage_gisreports);
        dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Button bt_report_tab1 = (Button) dialogbox.findViewById(R.id.bt_report_tab1);
        Button bt_report_tab2 = (Button) dialogbox.findViewById(R.id.bt_report_tab2);
        final TextView tv_report_tab1=(TextView)dialogbox.findViewById(R.id.tv_report_tab1);
        final TextView tv_report_tab2=(TextView)dialogbox.findViewById(R.id.tv_report_tab2);
        final LinearLayout ll_report_Tab1=(LinearLayout)dialogbox.findViewById(R.id.ll_report_Tab1);
        final LinearLayout ll_report_Tab2=(LinearLayout)dialogbox.findViewById(R.id.ll_report_Tab2);
        et_GISReportname=(EditText)dialogbox.findViewById(R.id.et_GenReportname);

        System.out.println("GISformname...."+GISformname);
        // With no saved GIS report name yet, the form name is offered as the default heading.
        if (GISformname.trim().length()==0){
            GISformname=formName;
        }
        et_GISReportname.setText(GISformname);
        // This puts the cursor after the prefilled name so typing appends to it.
        et_GISReportname.setSelection(et_GISReportname.getText().length());
        ImageView iv_report_Ok = (ImageView) dialogbox.findViewById(R.id.iv_report_Ok);
        TextView tv_Reportname =(TextView) dialogbox.findViewById(R.id.tv_Reportname);
        tv_Reportname.setText("GIS Report Setting");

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
                // The layers tab opens only when at least one list-type column was built.
                // Otherwise the user stays on tab 1 and sees a toast.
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

        TableLayout tbl_Reportview=(TableLayout)dialogbox.findViewById(R.id.tbl_Reportview);
        LayoutParams trow = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2f);
        trow.gravity = Gravity.CENTER;

        LayoutParams trow2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2.5f);
        trow.gravity = Gravity.CENTER;

        // Width 0 lets the weight alone set the column width. In a tab 2 row the label, input and
        // checkbox weights are 1, 1 and 0.5, which splits the row 40% / 40% / 20%.
        LayoutParams lblparams = new LayoutParams(0, LayoutParams.MATCH_PARENT,1f);
        lblparams.gravity= Gravity.LEFT;

        // The Visibility column's 0.5 weight matches the checkbox cells beneath it, keeping the
        // header aligned with the rows.
        LayoutParams lblparams1 = new LayoutParams(0, LayoutParams.MATCH_PARENT,.5f);
        lblparams1.gravity= Gravity.RIGHT;

        LayoutParams lbl_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,1f);
        lbl_params.gravity = Gravity.CENTER_VERTICAL;
        lbl_params.gravity=Gravity.CENTER;

        LayoutParams lbl_params1 = new LayoutParams(0, LayoutParams.WRAP_CONTENT,1f);
        lbl_params1.gravity=Gravity.CENTER;

        TableRow trow_reportviewhead = new TableRow(OpenFormActivity.this);
        trow_reportviewhead.setLayoutParams(trow);

        TextView tv_head1= new TextView(OpenFormActivity.this);
        tv_head1.setText("Column Name");
        tv_head1.setTypeface(null, Typeface.BOLD);
        tv_head1.setTextColor(Color.BLACK);
        tv_head1.setBackgroundResource(R.drawable.dynamic_table3);
        tv_head1.setGravity(Gravity.CENTER);
        tv_head1.setLayoutParams(lblparams);

        TextView tv_head2= new TextView(OpenFormActivity.this);
        tv_head2.setText("Header Text");
        tv_head2.setTypeface(null, Typeface.BOLD);
        tv_head2.setTextColor(Color.BLACK);
        tv_head2.setBackgroundResource(R.drawable.dynamic_table3);
        tv_head2.setGravity(Gravity.CENTER);
        tv_head2.setLayoutParams(lblparams);

        TextView tv_head3 = new TextView(OpenFormActivity.this);

        trow_reportviewhead.addView(tv_head1);
        trow_reportviewhead.addView(tv_head2);

        tbl_Reportview.addView(trow_reportviewhead);
        // rows for the "ID" columns of spinner controls are stored after the regular control rows
        int j=VecControleNames.size();
        // The spinner's "ID" row is added to the table before the control's own row, so it shows
        // above it on screen. Its array slot, however, comes after all the regular rows.
        for (int i = 0; i < (VecControleNames.size()); i++) {
            if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(i))){
                trow_reportview[j] = new TableRow(OpenFormActivity.this);
                trow_reportview[j].setLayoutParams(trow);
                tv_reportview[j] = new TextView(OpenFormActivity.this);
                et_reportview[j] = new EditText(OpenFormActivity.this);
                LinearLayout ll_label = new LinearLayout(OpenFormActivity.this);
                ll_label.setLayoutParams(lblparams);
                tv_reportview[j].setText(VecControleNames.elementAt(i).toString()+"ID");
                tv_reportview[j].setBackgroundResource(R.drawable.dynamic_table);
                tv_reportview[j].setTextColor(Color.BLACK);
                tv_reportview[j].setLayoutParams(lbl_params);
                tv_reportview[j].setTextSize(18);
                ll_label.addView(tv_reportview[j]);
                trow_reportview[j].addView(ll_label);
                LinearLayout ll = new LinearLayout(OpenFormActivity.this);
                ll.setLayoutParams(lblparams);
                ll.setBackgroundResource(R.drawable.dynamic_table);

                et_reportview[j].setHint(VecControleNames.elementAt(i).toString()+"ID");
                et_reportview[j].setFilters(new InputFilter[] {
                        new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {

                                if(src.equals("")){ // for backspace
                                    return src;
                                }
                                // A chunk of input containing any character other than a letter,
                                // digit or space is dropped entirely, not stripped. For example,
                                // pasting "Zone-1" inserts nothing, rather than "Zone1".
                                if(src.toString().matches("[a-zA-Z0-9 ]+")){
                                    return src;
                                }
                                return "";
                            }
                        },new InputFilter.LengthFilter(100)
                });
                et_reportview[j].setTextSize(18);
                et_reportview[j].setLayoutParams(lbl_params1);
                ll.addView(et_reportview[j]);
                trow_reportview[j].addView(ll);
                tbl_Reportview.addView(trow_reportview[j]);
                // Each spinner control takes the next free slot after the regular ones.
                j++;
            }
            trow_reportview[i] = new TableRow(OpenFormActivity.this);
            trow_reportview[i].setLayoutParams(trow);
            tv_reportview[i] = new TextView(OpenFormActivity.this);
            et_reportview[i] = new EditText(OpenFormActivity.this);
            LinearLayout ll_label = new LinearLayout(OpenFormActivity.this);
            ll_label.setLayoutParams(lblparams);
            tv_reportview[i].setText(VecControleNames.elementAt(i).toString());
            tv_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
            tv_reportview[i].setTextColor(Color.BLACK);
            tv_reportview[i].setLayoutParams(lbl_params);
            tv_reportview[i].setTextSize(18);
            ll_label.addView(tv_reportview[i]);
            trow_reportview[i].addView(ll_label);
            LinearLayout ll = new LinearLayout(OpenFormActivity.this);
            ll.setLayoutParams(lblparams);
            ll.setBackgroundResource(R.drawable.dynamic_table);

            // Matching is by prefix, so "CustDistrict2" also gets the "District" hint. Names
            // without one of these prefixes use the control name itself.
            if(VecControleNames.elementAt(i).startsWith("CustDistrict")){
                et_reportview[i].setHint("District");
            }
            else if(VecControleNames.elementAt(i).startsWith("CustBlock")){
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
            }else{
                et_reportview[i].setHint(VecControleNames.elementAt(i).toString());
            }

            et_reportview[i].setFilters(new InputFilter[] {
                    new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
                            if(src.equals("")){ // for backspace
                                return src;
                            }
                            if(src.toString().matches("[a-zA-Z0-9 ]+")){
                                return src;
                            }
                            return "";
                        }
                    },new InputFilter.LengthFilter(100)
            });
            et_reportview[i].setTextSize(18);
            et_reportview[i].setLayoutParams(lbl_params1);
            ll.addView(et_reportview[i]);
            trow_reportview[i].addView(ll);
            tbl_Reportview.addView(trow_reportview[i]);
        }
        // Saved header texts are applied by position. The k-th key in the map's insertion order
        // goes to et_reportview[k]. The Ok handler writes the keys in slot order, so positions
        // line up as long as the control list has not changed since the last save.
        if(GISreportmap.size()>0){
            Set<String> generalset = GISreportmap.keySet();
            String[] general =generalset.toArray(new String[generalset.size()]);
            for(int k=0;k<general.length;k++){
                // The saved value goes in as a hint, not as text. If the user leaves the field
                // empty, Ok stores the hint again, so the previous header text is kept.
                et_reportview[k].setHint(GISreportmap.get(general[k]));
            }
        }

        TableLayout tbl_Reportview2=(TableLayout)dialogbox.findViewById(R.id.tbl_Reportview2);

        TableRow trow_tab2head = new TableRow(OpenFormActivity.this);
        trow_reportviewhead.setLayoutParams(trow2);

        TextView tv_tab2_head1= new TextView(OpenFormActivity.this);
        tv_tab2_head1.setText("Column Name");
        tv_tab2_head1.setTypeface(null, Typeface.BOLD);
        tv_tab2_head1.setTextColor(Color.BLACK);
        tv_tab2_head1.setBackgroundResource(R.drawable.dynamic_table3);
        tv_tab2_head1.setGravity(Gravity.CENTER);
        tv_tab2_head1.setLayoutParams(lblparams);

        TextView tv_tab2_head2= new TextView(OpenFormActivity.this);
        tv_tab2_head2.setText("Header Text");
        tv_tab2_head2.setTypeface(null, Typeface.BOLD);
        tv_tab2_head2.setTextColor(Color.BLACK);
        tv_tab2_head2.setBackgroundResource(R.drawable.dynamic_table3);
        tv_tab2_head2.setGravity(Gravity.CENTER);
        tv_tab2_head2.setLayoutParams(lblparams);

        TextView tv_tab2_head3= new TextView(OpenFormActivity.this);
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
        for (int i = 0; i < (VecControleNames.size()); i++) {
            boolean chkflag = false;
            if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(i))){
                trow_tab2_reportview[s] = new TableRow(OpenFormActivity.this);
                trow_tab2_reportview[s].setLayoutParams(trow2);
                tv_tab2_reportview[s] = new TextView(OpenFormActivity.this);
                et_tab2_reportview[s] = new EditText(OpenFormActivity.this);
                cb_reportview[s] = new CheckBox(OpenFormActivity.this);

                for (int j1 = 0; j1 < VecControlesData.size(); j1++) {
                    // The part of each VecControlesData entry after the first '$' is a
                    // '^'-separated list. Field 0 is the control name and field 3 is its type. For
                    // example, "a$Name^b^c^ComboBox" gives name "Name" and type "ComboBox". An
                    // entry with no '$', or with fewer than four fields, throws
                    // ArrayIndexOutOfBoundsException.
                    String contstr = VecControlesData.elementAt(j1).toString().split("\\$")[1];
                    // Only these three exact, case-sensitive type names make a column appear on
                    // the layers tab.
                    if ((contstr.split("\\^")[0].toString().equals(VecControleNames.elementAt(i).toString())) && (contstr.split("\\^")[3].equals("RadioButtonList") || contstr.split("\\^")[3].equals("ComboBox") || contstr.split("\\^")[3].equals("checklist"))) {
                        chkflag = true;
                    }
                }
                if(chkflag){
                    gistab2flag=true;
                    LinearLayout ll_label = new LinearLayout(OpenFormActivity.this);
                    ll_label.setLayoutParams(lblparams);
                    tv_tab2_reportview[s].setText(VecControleNames.elementAt(i).toString()+"ID");
                    tv_tab2_reportview[s].setBackgroundResource(R.drawable.dynamic_table);
                    tv_tab2_reportview[s].setTextColor(Color.BLACK);
                    tv_tab2_reportview[s].setLayoutParams(lbl_params);
                    tv_tab2_reportview[s].setTextSize(18);
                    ll_label.addView(tv_tab2_reportview[s]);
                    trow_tab2_reportview[s].addView(ll_label);
                    LinearLayout ll = new LinearLayout(OpenFormActivity.this);
                    ll.setLayoutParams(lblparams);
                    ll.setBackgroundResource(R.drawable.dynamic_table);

                    et_tab2_reportview[s].setHint(VecControleNames.elementAt(i).toString()+"ID");
                    et_tab2_reportview[s].setFilters(new InputFilter[] {
                            new InputFilter() {
                                @Override
                                public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
                                    if(src.equals("")){ // for backspace
                                        return src;
                                    }
                                    if(src.toString().matches("[a-zA-Z0-9 ]+")){
                                        return src;
                                    }
                                    return "";
                                }
                            },new InputFilter.LengthFilter(100)
                    });
                    et_tab2_reportview[s].setTextSize(18);
                    et_tab2_reportview[s].setLayoutParams(lbl_params1);
                    cb_reportview[s].setBackgroundResource(R.drawable.dynamic_table);
                    cb_reportview[s].setLayoutParams(lblparams1);
                    // New list-type columns start checked, that is, visible in the report.
                    cb_reportview[s].setChecked(true);
                    ll.addView(et_tab2_reportview[s]);
                    trow_tab2_reportview[s].addView(ll);
                    trow_tab2_reportview[s].addView(cb_reportview[s]);
                    tbl_Reportview2.addView(trow_tab2_reportview[s]);
                }
                s++;
            }
            trow_tab2_reportview[i] = new TableRow(OpenFormActivity.this);
            trow_tab2_reportview[i].setLayoutParams(trow2);
            tv_tab2_reportview[i] = new TextView(OpenFormActivity.this);
            et_tab2_reportview[i] = new EditText(OpenFormActivity.this);
            cb_reportview[i] = new CheckBox(OpenFormActivity.this);

            chkflag = false;
            for (int j1 = 0; j1 < VecControlesData.size(); j1++) {
                String contstr = VecControlesData.elementAt(j1).toString().split("\\$")[1];
                if ((contstr.split("\\^")[0].toString().equals(VecControleNames.elementAt(i).toString())) && (contstr.split("\\^")[3].equals("RadioButtonList") || contstr.split("\\^")[3].equals("ComboBox") || contstr.split("\\^")[3].equals("checklist"))) {
                    chkflag = true;
                }
            }
            if(chkflag){
                gistab2flag=true;
                LinearLayout ll_label = new LinearLayout(OpenFormActivity.this);
                ll_label.setLayoutParams(lblparams);
                tv_tab2_reportview[i].setText(VecControleNames.elementAt(i).toString());
                tv_tab2_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
                tv_tab2_reportview[i].setTextColor(Color.BLACK);
                tv_tab2_reportview[i].setLayoutParams(lbl_params);
                tv_tab2_reportview[i].setTextSize(18);
                ll_label.addView(tv_tab2_reportview[i]);
                trow_tab2_reportview[i].addView(ll_label);
                LinearLayout ll = new LinearLayout(OpenFormActivity.this);
                ll.setLayoutParams(lblparams);
                ll.setBackgroundResource(R.drawable.dynamic_table);

                if(VecControleNames.elementAt(i).startsWith("CustDistrict")){
                    et_tab2_reportview[i].setHint("District");
                }
                else if(VecControleNames.elementAt(i).startsWith("CustBlock")){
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
                }else{
                    et_tab2_reportview[i].setHint(VecControleNames.elementAt(i).toString());
                }

                et_tab2_reportview[i].setFilters(new InputFilter[] {
                        new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
                                if(src.equals("")){ // for backspace
                                    return src;
                                }
                                if(src.toString().matches("[a-zA-Z0-9 ]+")){
                                    return src;
                                }
                                return "";
                            }
                        },new InputFilter.LengthFilter(100)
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
        if(GISreportmap1.size()>0){
            Set<String> generalset = GISreportmap1.keySet();
            String[] general =generalset.toArray(new String[generalset.size()]);
            // Tab 2 settings are restored by matching the label text, not by position. Rows for
            // non-list controls keep an empty label and never match a saved key.
            for (int y = 0; y < tv_tab2_reportview.length;y++){
                for (int k=0; k < general.length; k++) {
                    if (tv_tab2_reportview[y].getText().toString().equals(general[k])){
                        // "NA" marks a column the user unchecked. The hint goes back to the column
                        // name and the checkbox is cleared, which mirrors how Ok writes "NA".
                        if(GISreportmap1.get(general[k]).equals("NA")){
                            et_tab2_reportview[y].setHint(general[k]);
                            cb_reportview[y].setChecked(false);
                        }else{
                            et_tab2_reportview[y].setHint(GISreportmap1.get(general[k]));
                            cb_reportview[y].setChecked(true);
                        }
                    }
                }
            }
        }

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
                // The report heading must be non-blank after trimming. Otherwise a toast is shown,
                // the dialog stays open, and neither map is touched.
                if(et_GISReportname.getText().toString().trim().length()!=0){
                    // Both maps are cleared and rebuilt on each Ok, so entries for controls that
                    // no longer exist do not carry over.
                    GISreportmap.clear();
                    GISformname = et_GISReportname.getText().toString().trim();
                    // Every slot up to tv_reportview.length is read here, so the build loop must
                    // have filled each one. That holds when every SpinnrNamesmap key is also a
                    // name in VecControleNames.
                    for (int y = 0; y < tv_reportview.length; y++) {
                        // An empty field falls back to its hint. That hint is the column label,
                        // the friendly district/block/etc. label, or the previously saved header.
                        if (et_reportview[y].getText().toString().trim().length() == 0) {
                            GISreportmap.put(tv_reportview[y].getText().toString(), et_reportview[y].getHint().toString());
                        } else {
                            GISreportmap.put(tv_reportview[y].getText().toString(), et_reportview[y].getText().toString().trim());
                        }
                    }

                    GISreportmap1.clear();
                    for (int i = 0; i < tv_tab2_reportview.length; i++) {
                        if (tv_tab2_reportview[i] != null && tv_tab2_reportview[i].getText().length() > 0) {
                            if (cb_reportview[i].isChecked()) {
                                if (et_tab2_reportview[i].getText().toString().trim().length() == 0) {
                                    GISreportmap1.put(tv_tab2_reportview[i].getText().toString(), et_tab2_reportview[i].getHint().toString());
                                } else {
                                    GISreportmap1.put(tv_tab2_reportview[i].getText().toString(), et_tab2_reportview[i].getText().toString().trim());
                                }
                            } else {
                                // An unchecked column is stored as "NA" whatever text was typed in
                                // its field.
                                GISreportmap1.put(tv_tab2_reportview[i].getText().toString(), "NA");
                            }
                        }
                    }

                    // The dialog is dismissed only after both maps have been rebuilt.
                    dialogbox.dismiss();
                }else{
                    Toast.makeText(getApplicationContext(), "Please Enter Report Heading..", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Back and outside touches do not close the dialog. It closes only through the close icon,
        // which discards all edits and leaves both maps unchanged, or through a valid Ok.
        dialogbox.setCancelable(false);
        dialogbox.show();
    }

	/**
	 * Builds and shows a full-screen dialog for drill-down report settings. Tab 1 sets a header
	 * per column. Tab 2 sets a header, aggregate formula and visibility per column.
	 * DrillDownreportmap, DrillDownreportmap1 and Drilldownformname change only when Ok succeeds.
	 * ctx owns the dialog, while the row views are created with this activity.
	 */
	public void DrillDownReportView(Context ctx)
	{
		// Every per-row array has one slot per control plus one per spinner control. Slots 0 to
		// n-1 follow VecControleNames by position. Slots from n on hold the extra "ID" rows, in
		// the order the spinner controls are met. For example, with names [Name, Dist, Age] and
		// Dist in SpinnrNamesmap, the length is 4 and slot 3 is "DistID".
		TableRow[] trow_reportview=new TableRow[VecControleNames.size()+SpinnrNamesmap.size()];
		final TextView[] tv_reportview=new TextView[VecControleNames.size()+SpinnrNamesmap.size()];
		TableRow[] trow_tab2_reportview=new TableRow[VecControleNames.size()+SpinnrNamesmap.size()];
		// These local arrays, and et_tab2_reportview below, shadow the fields of the same names.
		// The rows and the Ok handler use the locals.
		final TextView[] tv_tab2_reportview=new TextView[VecControleNames.size()+SpinnrNamesmap.size()];
		et_reportview=new EditText[VecControleNames.size()+SpinnrNamesmap.size()];
		final EditText[] et_tab2_reportview=new EditText[VecControleNames.size()+SpinnrNamesmap.size()];
		cb_reportview=new CheckBox[VecControleNames.size()+SpinnrNamesmap.size()];
		spn_type=new Spinner[VecControleNames.size()+SpinnrNamesmap.size()];
		ArrayAdapter[] adp_type=new ArrayAdapter[VecControleNames.size()+SpinnrNamesmap.size()];
		final Dialog dialogbox=new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.newpage_gisreports);
		dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Button bt_report_tab1=(Button) dialogbox.findViewById(R.id.bt_report_tab1);
		Button bt_report_tab2=(Button) dialogbox.findViewById(R.id.bt_report_tab2);
		bt_report_tab2.setText("Consolidation");
		final TextView tv_report_tab1=(TextView) dialogbox.findViewById(R.id.tv_report_tab1);
		final TextView tv_report_tab2=(TextView) dialogbox.findViewById(R.id.tv_report_tab2);
		final LinearLayout ll_report_Tab1=(LinearLayout) dialogbox.findViewById(R.id.ll_report_Tab1);
		final LinearLayout ll_report_Tab2=(LinearLayout) dialogbox.findViewById(R.id.ll_report_Tab2);
		et_GISReportname=(EditText)dialogbox.findViewById(R.id.et_GenReportname);
		// On first opening the report name defaults to the form name; afterwards it keeps the last
		// name accepted by Ok.
		if(Drilldownformname.trim().length()==0)
		{
			Drilldownformname=formName;
		}
		et_GISReportname.setText(Drilldownformname);
		// Puts the caret after the prefilled name.
		et_GISReportname.setSelection(et_GISReportname.getText().length());
		ImageView iv_report_Ok = (ImageView) dialogbox.findViewById(R.id.iv_report_Ok);
		TextView tv_Reportname = (TextView) dialogbox.findViewById(R.id.tv_Reportname);
		tv_Reportname.setText("DrillDown Report Setting");
		// Both tables are built up front and the tab buttons only switch visibility, so switching
		// tabs keeps edits.
		bt_report_tab1.setOnClickListener(new View.OnClickListener() 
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
		bt_report_tab2.setOnClickListener(new View.OnClickListener() 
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
		TableRow.LayoutParams trow=new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,2f);
		trow.gravity=Gravity.CENTER;
		TableRow.LayoutParams trow2=new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,3.5f);
		trow.gravity=Gravity.CENTER;
		TableRow.LayoutParams lblparams=new TableRow.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
		lblparams.gravity=Gravity.LEFT;
		TableRow.LayoutParams lblparams1=new TableRow.LayoutParams(0, LayoutParams.MATCH_PARENT, 0.5f);
		lblparams1.gravity=Gravity.RIGHT;
		TableRow.LayoutParams lbl_params=new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f);
		lbl_params.gravity=Gravity.CENTER_VERTICAL;
		lbl_params.gravity=Gravity.CENTER;
		TableRow.LayoutParams lbl_params1=new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
		lbl_params1.gravity=Gravity.CENTER;

		TableRow trow_reportviewhead=new TableRow(OpenFormActivity.this);
		trow_reportviewhead.setLayoutParams(trow);
		TextView tv_head1=new TextView(OpenFormActivity.this);
		tv_head1.setText("Column Name");
		tv_head1.setTypeface(null, Typeface.BOLD);
		tv_head1.setTextColor(Color.BLACK);
		tv_head1.setBackgroundResource(R.drawable.dynamic_table3);
		tv_head1.setGravity(Gravity.CENTER);
		tv_head1.setLayoutParams(lblparams);
		TextView tv_head2=new TextView(OpenFormActivity.this);
		tv_head2.setText("Header Text");
		tv_head2.setTypeface(null, Typeface.BOLD);
		tv_head2.setTextColor(Color.BLACK);
		tv_head2.setBackgroundResource(R.drawable.dynamic_table3);
		tv_head2.setGravity(Gravity.CENTER);
		tv_head2.setLayoutParams(lblparams);
		trow_reportviewhead.addView(tv_head1);
		trow_reportviewhead.addView(tv_head2);
		tbl_Reportview.addView(trow_reportviewhead);

		// rows for the extra "ID" columns of spinner controls are placed after the regular ones
		int s=VecControleNames.size();
		for(int i=0;i<VecControleNames.size();i++)
		{
         
			if (SpinnrNamesmap.containsKey(VecControleNames.elementAt(i))) 
			{
				trow_reportview[s]=new TableRow(OpenFormActivity.this);
				trow_reportview[s].setLayoutParams(trow);
				tv_reportview[s]=new TextView(OpenFormActivity.this);
				et_reportview[s]=new EditText(OpenFormActivity.this);
				LinearLayout ll_label=new LinearLayout(OpenFormActivity.this);
				ll_label.setLayoutParams(lblparams);
				tv_reportview[s].setText(VecControleNames.elementAt(i).toString()+"ID");
			
				tv_reportview[s].setBackgroundResource(R.drawable.dynamic_table);
				tv_reportview[s].setTextColor(Color.BLACK);
				tv_reportview[s].setLayoutParams(lbl_params);
				tv_reportview[s].setTextSize(18);
				ll_label.addView(tv_reportview[s]);
				trow_reportview[s].addView(ll_label);
				LinearLayout ll=new LinearLayout(OpenFormActivity.this);
				ll.setLayoutParams(lblparams);
				ll.setBackgroundResource(R.drawable.dynamic_table);

				et_reportview[s].setHint(VecControleNames.elementAt(i).toString()+"ID");
				// A change is accepted only when the whole inserted chunk is letters, digits or
				// spaces; a paste with any other character is dropped entirely. The empty-source
				// check lets deletions through, since the regex needs at least one character.
				// Keeping '^' out of typed text protects the "header^position" format saved on Ok.
				et_reportview[s].setFilters(new InputFilter[] 
						{ new InputFilter() 
							{ 
								public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) 
								{ 
									if(src.equals("")|| src.toString().matches("[a-zA-Z0-9 ]+")){ return src; } 
									return ""; 
								} 
							}, 
							new InputFilter.LengthFilter(100) 
						}); 
				et_reportview[s].setTextSize(18);
				et_reportview[s].setLayoutParams(lbl_params1);
				ll.addView(et_reportview[s]);
				trow_reportview[s].addView(ll);
				// The ID row goes into the table before the control's own row, so on screen it
				// sits just above it. In the arrays it sits after all regular rows. In the example
				// the table shows Name, DistID, Dist, Age.
				tbl_Reportview.addView(trow_reportview[s]);
				s=s+1;
			}
			trow_reportview[i]=new TableRow(OpenFormActivity.this);
			trow_reportview[i].setLayoutParams(trow);
			tv_reportview[i]=new TextView(OpenFormActivity.this);
			et_reportview[i]=new EditText(OpenFormActivity.this);
			LinearLayout ll_label=new LinearLayout(OpenFormActivity.this);
			ll_label.setLayoutParams(lblparams);
			tv_reportview[i].setText(VecControleNames.elementAt(i).toString());
		
			tv_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			tv_reportview[i].setTextColor(Color.BLACK);
			tv_reportview[i].setLayoutParams(lbl_params);
			tv_reportview[i].setTextSize(18);
			ll_label.addView(tv_reportview[i]);
			trow_reportview[i].addView(ll_label);
			LinearLayout ll=new LinearLayout(OpenFormActivity.this);
			ll.setLayoutParams(lblparams);
			ll.setBackgroundResource(R.drawable.dynamic_table);
			// Controls whose names start with these location prefixes get a readable place label
			// as their default header; others use their own name.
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


			et_reportview[i].setFilters(new InputFilter[] 
					{ new InputFilter() 
						{ 
							public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) 
							{ 
								if(src.equals("")|| src.toString().matches("[a-zA-Z0-9 ]+")){ return src; } 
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
		if(DrillDownreportmap.size()>0)
		{
			Set<String> generalset = DrillDownreportmap.keySet();
			String[] general=generalset.toArray(new String[generalset.size()]);
			// Saved keys are read back by position, not by name: the value of the k-th key becomes
			// the hint of slot k. This lines up because Ok writes every slot, in index order, into
			// a LinkedHashMap. If the control list changes between openings, values follow the
			// slot position rather than the column.
			for(int k=0;k<general.length;k++)
			{
				// A saved header comes back as a hint, not as text, so leaving the field empty on
				// Ok keeps it.
				et_reportview[k].setHint(DrillDownreportmap.get(general[k]));
			}
		}
		TableLayout tbl_Reportview2=(TableLayout)dialogbox.findViewById(R.id.tbl_Reportview2);
		TableRow trow_tab2head=new TableRow(OpenFormActivity.this);
		trow_tab2head.setLayoutParams(trow2);
		TextView tv_tab2_head1=new TextView(OpenFormActivity.this);
		tv_tab2_head1.setText("Column Name");
		tv_tab2_head1.setTypeface(null, Typeface.BOLD);
		tv_tab2_head1.setTextColor(Color.BLACK);
		tv_tab2_head1.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head1.setGravity(Gravity.CENTER);
		tv_tab2_head1.setLayoutParams(lblparams);
		TextView tv_tab2_head2=new TextView(OpenFormActivity.this);
		tv_tab2_head2.setText("Header Text");
		tv_tab2_head2.setTypeface(null, Typeface.BOLD);
		tv_tab2_head2.setTextColor(Color.BLACK);
		tv_tab2_head2.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head2.setGravity(Gravity.CENTER);
		tv_tab2_head2.setLayoutParams(lblparams);
		TextView tv_tab2_head3=new TextView(OpenFormActivity.this);
		tv_tab2_head3.setText("Formula");
		tv_tab2_head3.setTypeface(null, Typeface.BOLD);
		tv_tab2_head3.setTextColor(Color.BLACK);
		tv_tab2_head3.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head3.setGravity(Gravity.CENTER);
		tv_tab2_head3.setLayoutParams(lblparams);
		TextView tv_tab2_head4=new TextView(OpenFormActivity.this);
		tv_tab2_head4.setText("Visibility");
		tv_tab2_head4.setTypeface(null, Typeface.BOLD);
		tv_tab2_head4.setTextColor(Color.BLACK);
		tv_tab2_head4.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head4.setGravity(Gravity.CENTER);
		tv_tab2_head4.setLayoutParams(lblparams1);
		trow_tab2head.addView(tv_tab2_head1);
		trow_tab2head.addView(tv_tab2_head2);
		trow_tab2head.addView(tv_tab2_head3);
		trow_tab2head.addView(tv_tab2_head4);
		tbl_Reportview2.addView(trow_tab2head);
		// Saved spinner positions index these arrays: 0 is Count, 1 Sum, 2 Average for numeric
		// text boxes. Other controls offer only Count, so 0 is their only valid position.
		String[] formula={"Count","Sum","Average"};
		String[] formula1={"Count"};
		int s2=VecControleNames.size();
		for(int i=0;i<VecControleNames.size();i++)
		{
			if (SpinnrNamesmap.containsKey(VecControleNames.elementAt(i))) 
			{
				trow_tab2_reportview[s2]=new TableRow(OpenFormActivity.this);
				trow_tab2_reportview[s2].setLayoutParams(trow2);
				tv_tab2_reportview[s2]=new TextView(OpenFormActivity.this);
				et_tab2_reportview[s2]=new EditText(OpenFormActivity.this);
				cb_reportview[s2]=new CheckBox(OpenFormActivity.this);
				spn_type[s2]=new Spinner(OpenFormActivity.this);
				// The text after the first '$' of each VecControlesData entry holds the control
				// description: '^' field 0 is the control name and field 3 its type. If several
				// entries match, the last one decides the adapter. An adapter is set only when
				// some entry names this control.
				for(int j=0;j<VecControlesData.size();j++)
				{
					String contstr = VecControlesData.elementAt(j).toString().split("\\$")[1];
					if(contstr.split("\\^")[0].toString().equals(VecControleNames.elementAt(i).toString()))
					{
						if(contstr.split("\\^")[3].equals("numarictextbox"))
						{
							adp_type[s2]=new ArrayAdapter(OpenFormActivity.this,android.R.layout.simple_spinner_item,formula);
						}
						else
						{
							adp_type[s2]=new ArrayAdapter(OpenFormActivity.this,android.R.layout.simple_spinner_item,formula1);
						}
					}
				}


				adp_type[s2].setDropDownViewResource(android.R.layout.simple_list_item_checked);
				spn_type[s2].setAdapter(adp_type[s2]);
				LinearLayout ll_spn = new LinearLayout(OpenFormActivity.this);
				ll_spn.setLayoutParams(lblparams);
				ll_spn.setLayoutParams(lblparams);
				ll_spn.setBackgroundResource(R.drawable.dynamic_table);
				ll_spn.addView(spn_type[s2]);
				LinearLayout ll_label=new LinearLayout(OpenFormActivity.this);
				ll_label.setLayoutParams(lblparams);
				tv_tab2_reportview[s2].setText(VecControleNames.elementAt(i).toString()+"ID");
				tv_tab2_reportview[s2].setBackgroundResource(R.drawable.dynamic_table);
				tv_tab2_reportview[s2].setTextColor(Color.BLACK);
				tv_tab2_reportview[s2].setLayoutParams(lbl_params);
				tv_tab2_reportview[s2].setTextSize(15);
				ll_label.addView(tv_tab2_reportview[s2]);
				trow_tab2_reportview[s2].addView(ll_label);
				LinearLayout ll=new LinearLayout(OpenFormActivity.this);
				ll.setLayoutParams(lblparams);
				ll.setBackgroundResource(R.drawable.dynamic_table);
				et_tab2_reportview[s2].setHint(VecControleNames.elementAt(i).toString()+"ID");
				et_tab2_reportview[s2].setFilters(new InputFilter[] 
						{ new InputFilter() 
							{ 
								public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) 
								{ 
									if(src.equals("")|| src.toString().matches("[a-zA-Z0-9 ]+")){ return src; } 
									return ""; 
								} 
							}, 
							new InputFilter.LengthFilter(100)
						});
				et_tab2_reportview[s2].setTextSize(15);
				et_tab2_reportview[s2].setLayoutParams(lbl_params1);
				et_tab2_reportview[s2].setSingleLine(false);
				cb_reportview[s2].setBackgroundResource(R.drawable.dynamic_table);
				// Visibility checkboxes start checked; on Ok an unchecked row is saved with "NA"
				// in place of its header.
				cb_reportview[s2].setLayoutParams(lblparams1);
				cb_reportview[s2].setChecked(true);
				ll.addView(et_tab2_reportview[s2]);
				trow_tab2_reportview[s2].addView(ll);
				trow_tab2_reportview[s2].addView(ll_spn);
				trow_tab2_reportview[s2].addView(cb_reportview[s2]);
				tbl_Reportview2.addView(trow_tab2_reportview[s2]);
				s2=s2+1;
			}
			trow_tab2_reportview[i]=new TableRow(OpenFormActivity.this);
			trow_tab2_reportview[i].setLayoutParams(trow2);
			tv_tab2_reportview[i]=new TextView(OpenFormActivity.this);
			et_tab2_reportview[i]=new EditText(OpenFormActivity.this);
			cb_reportview[i]=new CheckBox(OpenFormActivity.this);
			spn_type[i]=new Spinner(OpenFormActivity.this);
			for(int j=0;j<VecControlesData.size();j++)
			{
				String contstr = VecControlesData.elementAt(j).toString().split("\\$")[1];
				if(contstr.split("\\^")[0].toString().equals(VecControleNames.elementAt(i).toString()))
				{
					if(contstr.split("\\^")[3].equals("numarictextbox"))
					{
						System.out.println("Controle is "+contstr.split("\\^")[0].toString());
						System.out.println("its numric");
						adp_type[i]=new ArrayAdapter(OpenFormActivity.this,android.R.layout.simple_spinner_item,formula);
					}
					else
					{
						adp_type[i]=new ArrayAdapter(OpenFormActivity.this,android.R.layout.simple_spinner_item,formula1);
					}
				}
			}
			adp_type[i].setDropDownViewResource(android.R.layout.simple_list_item_checked);
			spn_type[i].setAdapter(adp_type[i]);
			LinearLayout ll_spn = new LinearLayout(OpenFormActivity.this);
			ll_spn.setLayoutParams(lblparams);
			ll_spn.setLayoutParams(lblparams);
			ll_spn.setBackgroundResource(R.drawable.dynamic_table);
			ll_spn.addView(spn_type[i]);
			LinearLayout ll_label=new LinearLayout(OpenFormActivity.this);
			ll_label.setLayoutParams(lblparams);
			tv_tab2_reportview[i].setText(VecControleNames.elementAt(i).toString());
			tv_tab2_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			tv_tab2_reportview[i].setTextColor(Color.BLACK);
			tv_tab2_reportview[i].setLayoutParams(lbl_params);
			tv_tab2_reportview[i].setTextSize(15);
			ll_label.addView(tv_tab2_reportview[i]);
			trow_tab2_reportview[i].addView(ll_label);
			LinearLayout ll=new LinearLayout(OpenFormActivity.this);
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

			et_tab2_reportview[i].setFilters(new InputFilter[] 
					{ new InputFilter() 
						{ 
							public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) 
							{ 
								if(src.equals("")|| src.toString().matches("[a-zA-Z0-9 ]+")){ return src; } 
								return ""; 
							} 
						}, 
						new InputFilter.LengthFilter(100) 
					});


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

		if(DrillDownreportmap1.size()>0)
		{
			Set<String> generalset = DrillDownreportmap1.keySet();
			String[] general=generalset.toArray(new String[generalset.size()]);
			for(int k=0;k<general.length;k++)
			{
				// An "NA^" value marks a row that was unchecked. Its header falls back to a place
				// label or the column name, and its checkbox is cleared. Only the final branch
				// also restores the spinner position from the field after '^'.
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
						String[] sstr=DrillDownreportmap1.get(general[k]).split("\\^");
						et_tab2_reportview[k].setHint(general[k]);
						spn_type[k].setSelection(Integer.parseInt(sstr[1]));
					}

					cb_reportview[k].setChecked(false);

				}
				else
				{
					// Field 0 is the saved header, restored as a hint; field 1 is parsed as the
					// spinner position.
					String[] sstr=DrillDownreportmap1.get(general[k]).split("\\^");
					et_tab2_reportview[k].setHint(sstr[0]);
					spn_type[k].setSelection(Integer.parseInt(sstr[1]));
					cb_reportview[k].setChecked(true);
				}
			}
		}  
		ImageView iv_report_close = (ImageView) dialogbox.findViewById(R.id.iv_report_close);
		iv_report_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing discards edits, since the maps and report name change only on Ok.
				dialogbox.dismiss();
			}
		});
		iv_report_Ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A report name of only spaces counts as blank. A blank name keeps the dialog open
				// and leaves both maps unchanged.
				if(et_GISReportname.getText().toString().trim().length()!=0)
				{
					DrillDownreportmap.clear();
					Drilldownformname=et_GISReportname.getText().toString().trim();
					int y=0;
					// The map is rebuilt from every slot in index order, which is the order the
					// restore step relies on. An empty field stores the hint, so an untouched row
					// keeps its previous header or its default label.
					for( y=0;y<tv_reportview.length;y++)
					{
						if(et_reportview[y].getText().toString().trim().length()==0)
						{
							DrillDownreportmap.put(tv_reportview[y].getText().toString(), et_reportview[y].getHint().toString());
						}
						else
						{
							DrillDownreportmap.put(tv_reportview[y].getText().toString(),et_reportview[y].getText().toString().trim());
						}
					}
					DrillDownreportmap1.clear();
					// Each value is "header^position", where position indexes the formula spinner.
					// An unchecked row stores "NA^position" instead. For example, a numeric column
					// headed "Total" with Sum chosen is saved as "Total^1".
					for( y=0;y<tv_tab2_reportview.length;y++)
					{

						if(cb_reportview[y].isChecked())
						{
							if(et_tab2_reportview[y].getText().toString().trim().length()==0)
							{
								DrillDownreportmap1.put(tv_tab2_reportview[y].getText().toString(), et_tab2_reportview[y].getHint().toString()+"^"+spn_type[y].getSelectedItemPosition());
							}
							else
							{
								DrillDownreportmap1.put(tv_tab2_reportview[y].getText().toString(), et_tab2_reportview[y].getText().toString()+"^"+spn_type[y].getSelectedItemPosition());
							}
						}
						else
						{
							DrillDownreportmap1.put(tv_tab2_reportview[y].getText().toString(),"NA"+"^"+spn_type[y].getSelectedItemPosition());
						}
					}
					dialogbox.dismiss();
				}
				else
				{
					Toast.makeText(getApplicationContext(),"Please Enter Report Heading..", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Back and outside touches are ignored, so the dialog closes only through the close icon
		// or a successful Ok.
		dialogbox.setCancelable(false);
		dialogbox.show();		
	}  

	/**
	 * Replaces VecControlesData with a copy of Vec that has Value inserted right after index pos,
	 * e.g. [a,b,c] with pos 1 and x gives [a,b,x,c]. If pos is outside 0..size-1, Value is dropped
	 * and the result is a plain copy.
	 */
	@SuppressWarnings("all")
	public  void addvaluesinVect(Vector<String> Vec,int pos,String Value)
	{
		Vector<String> Retvec=new Vector<String>();
		for (int i = 0; i < Vec.size(); i++) {
			if (i!=pos) {
				Retvec.add(Vec.elementAt(i));
			}
			else{
				Retvec.add(Vec.elementAt(i)); //add current
				Retvec.add(Value); //add New value	
			}
	     }
		
		// Retvec is fully built before this clear, so passing VecControlesData itself as Vec still
		// works.
		VecControlesData.removeAllElements();
		VecControlesData=(Vector<String>)Retvec.clone();
	}

	/**
	 * Rebuilds both saved maps from the visiCount rows. hash_visi_Saved maps control name to
	 * chosen values; hash_visi_Saved1 maps it to the AND/OR toggle as "true"/"false". Returns
	 * false if any row is unselected or repeats a control, but valid rows before and after it are
	 * still stored.
	 */
	@SuppressWarnings("all")
	public  boolean  savevisibilityTab()
	{
		boolean retflag=true;
		hash_visi_Saved.clear();
		hash_visi_Saved1.clear();
		System.out.println("visiCount---"+visiCount);
		for (int i = 0; i < visiCount; i++) {
			
			// Position 0 is the "Select Control" placeholder; names are trimmed before the
			// duplicate check, so the first row with a name wins.
			if (spn_visible_cont[i].getSelectedItemPosition()!=0 && !hash_visi_Saved.containsKey(""+spn_visible_cont[i].getSelectedItem().toString().trim())) {
				 hash_visi_Saved.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(), mySpin[i].getSelectedStrings());
				// The last row has no toggle, so it is always stored as "true".
				if (i==visiCount-1) {

					hash_visi_Saved1.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(),"true");
				}
				else
					hash_visi_Saved1.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(),""+tg_AndOr[i].isChecked());
				 	
			}
			else if (hash_visi_Saved.containsKey(""+spn_visible_cont[i].getSelectedItem().toString().trim())) {
				 Toast.makeText(getApplicationContext(), "Same Controles are Added....", Toast.LENGTH_SHORT).show();
				 retflag=false;
				 
			}
			else
			{

				Toast.makeText(getApplicationContext(), "Select Control Name....", Toast.LENGTH_SHORT).show();
				retflag=false;
			}
			
		}

			System.out.println("hash_visi_Saved ..at savevisibility Tab is..."+hash_visi_Saved);
			System.out.println("hash_visi_Saved1 ..at savevisibility Tab is..."+hash_visi_Saved1);
		
		return retflag;
	}
	
	/**
	 * Row j gets the j-th saved control in insertion order, so the row arrays must already hold at
	 * least as many rows as hash_visi_Saved has keys.
	 */
	@SuppressWarnings("all")
	public void SetsavevisibilityData()
	{
		System.out.println("hash_visi_Saved======"+hash_visi_Saved);
		System.out.println("hash_visi_Saved1======"+hash_visi_Saved1);
		String visi_spn[];
		Set<String> saveset=hash_visi_Saved.keySet(); //all controles get..
		String[] visi_savecon = saveset.toArray(new String[saveset.size()]);
		
		Set<String> spnset=hash_visi_cont.keySet();
		visi_spn = spnset.toArray(new String[spnset.size()]);
		
		for (int j = 0; j < visi_savecon.length; j++) {
			
			for (int k = 0;k < visi_spn.length; k++) {
				
				if(visi_spn[k].equals((visi_savecon[j])))
				{
					System.out.println("K is ---"+k);
					System.out.println("j is ===="+j);
					spnselcunt++;
					// k+1 skips the placeholder at adapter index 0; adapter order matches
					// hash_visi_cont key order. Each programmatic selection is counted in
					// spnselcunt so onItemSelected can ignore the callbacks it fires.
					spn_visible_cont[j].setSelection(k+1);
					
				}
				
			}
			// The value list of a control is one comma-separated string; items must be set before
			// the saved selection is applied.
			String[] itemsdata=hash_visi_cont.get(visi_savecon[j]).split("\\,");
			mySpin[j].setItems(itemsdata);
			mySpin[j].setSelection(hash_visi_Saved.get(visi_savecon[j]));
			
			// A single saved row has no toggle to restore; "NA" leaves the toggle at its default.
			if(visi_savecon.length!=1)
			{
				String tg_item=hash_visi_Saved1.get(visi_savecon[j]);
				if(!tg_item.equals("NA"))
				{
					if (tg_item.equalsIgnoreCase("true")) {
						tg_AndOr[j].setChecked(true);
					}
					else
						tg_AndOr[j].setChecked(false);
				}
			}
			
		}
	}

	/**
	 * Rebuilds every row widget from scratch, so earlier selections are lost until
	 * SetsavevisibilityData restores them.
	 */
	@SuppressWarnings("all")
	public void SetVisibilityTab()
	{	
		 TableLayout tbl_visi_con;
		 tbl_visi_con=new TableLayout(this);
		 vec_visi_names.removeAllElements();
		 ll_Visible.removeAllViews();
		 spn_visible_cont=new Spinner[visiCount];
		 tv_visible_equal=new TextView[visiCount];
		 mySpin=new MultiSelectSpinner[visiCount];
		 tg_AndOr=new ToggleButton[visiCount];
		 ll_visi=new TableRow[visiCount];
		 ll_visi_toggel=new LinearLayout[visiCount];
		 
		 TableLayout tbl1[]=new TableLayout[visiCount]; 
		 TableLayout tbl2[]=new TableLayout[visiCount];
		 TableRow tbl1_tr1[]=new TableRow[visiCount];
		 LinearLayout ll_tr2[]=new LinearLayout[visiCount];
		 
		 TableRow tr_main[]=new TableRow[visiCount];
		 TableRow tr_main1[]=new TableRow[visiCount];
		 
		 
		 vec_visi_names.add("Select");
		 vec_visi_names.addAll(hash_visi_cont.keySet());
		 
		 		
		 TableRow.LayoutParams Tablepar=new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		 Tablepar.gravity=Gravity.CENTER;
		 Tablepar.weight=1.0f;
		 
		 TableRow.LayoutParams trow=new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,2.5f);
		 trow.gravity=Gravity.CENTER;
		 trow.weight=1.0f;

		 TableRow.LayoutParams spnparams=new TableRow.LayoutParams(100, LayoutParams.WRAP_CONTENT,1.0f);
		 spnparams.gravity=Gravity.LEFT;
		 
		 
		 TableRow.LayoutParams ll2_params=new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 ll2_params.gravity=Gravity.CENTER;
		 ll2_params.weight=1.0f;
		 
		 TableRow.LayoutParams tb2_params=new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 
		 TableRow.LayoutParams tr_mainparams=new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1.0f);
		 tr_mainparams.gravity=Gravity.CENTER;
		 
		 Set<String> myset=hash_visi_cont.keySet();
		 final String visi_con[] = myset.toArray(new String[myset.size()]);
		 
		for (int i = 0; i < visiCount; i++) {
			// Properties Related Data Inclde
			tbl1[i]=new TableLayout(this);
			tbl2[i]=new TableLayout(this);
			tbl1_tr1[i]=new TableRow(this);
			ll_tr2[i]=new LinearLayout(this);
			tr_main[i]=new TableRow(this);
			tr_main1[i]=new TableRow(this);
			tr_main[i].setBackgroundResource(R.drawable.dynamic_table);
			spn_visible_cont[i]=new Spinner(this);
			tv_visible_equal[i]=new TextView(this);
			mySpin[i]=new MultiSelectSpinner(this);
			tg_AndOr[i]=new ToggleButton(this);

			ArrayAdapter<String> adp_visi=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
			// The placeholder keeps each control at its key index plus one, which the position
			// checks and SetsavevisibilityData rely on.
			adp_visi.add("Select Control");
			adp_visi.addAll(visi_con);
			adp_visi.setDropDownViewResource(android.R.layout.simple_list_item_1);
			spn_visible_cont[i].setAdapter(adp_visi);
			
			spn_visible_cont[i].setLayoutParams(spnparams);
			spn_visible_cont[i].setOnItemSelectedListener(this);
			tv_visible_equal[i].setText("  = ");
			tv_visible_equal[i].setTextSize(15.0f);
			tv_visible_equal[i].setTextColor(Color.BLACK);
			
			mySpin[i].setLayoutParams(spnparams);
			
			// Add View to Row...
			
			tbl1_tr1[i].setLayoutParams(trow);
			tbl1_tr1[i].addView(spn_visible_cont[i]);
			tbl1_tr1[i].addView(tv_visible_equal[i]);
			tbl1_tr1[i].addView(mySpin[i]);
			
			
			// add To Table....
			  
			tbl1[i].setLayoutParams(Tablepar);
			tbl1[i].addView(tbl1_tr1[i]);
			
			tr_main[i].setLayoutParams(tr_mainparams);
			tr_main[i].addView(tbl1[i]); 
			
			tbl_visi_con.addView(tr_main[i]);
			 
			
			// every row except the last gets an AND/OR toggle below it
			if (visiCount!=1 && i!=visiCount-1) {
				ll_tr2[i].setLayoutParams(ll2_params);
				tr_main1[i].setGravity(Gravity.CENTER);
				
				tg_AndOr[i].setTextOn("AND");
				tg_AndOr[i].setTextColor(Color.BLACK);
				tg_AndOr[i].setTextOff("OR");
				// Checked shows "AND", so AND is the default join.
				tg_AndOr[i].setChecked(true);
				
				TextView t1=new TextView(this);
				t1.setText("    ");
				TextView t2=new TextView(this);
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
	
	 
	@SuppressWarnings("all")
	@Override
	public void onItemSelected(AdapterView<?> v, View arg1, int position,long arg3)
	{
		((TextView)v.getChildAt(0)).setTextColor(Color.BLACK);
		
		// While multispinnerflag is set, callbacks are only counted and ignored until
		// adv_main_count-1 have arrived, or adv_main_count when deleteflag is set; then handling
		// resumes.
		if (advspinnerflag) 
		{
			if (multispinnerflag) {
				
				System.out.println("addcnt=="+addcnt);
				addcnt++;
				
				if (addcnt==adv_main_count-1 && !deleteflag) {
					multispinnerflag=false;
					addcnt=0;
				}
				else if (addcnt==adv_main_count && deleteflag) {
					multispinnerflag=false;
					deleteflag=false;
					addcnt=0;
				}
				
			}
			else
			{
				for (int x = 0; x < adv_main_count; x++) {
					
					if (v==spn_advcontrole[x] && position!=0) {
						
						// A list in advitemsMap takes precedence over the comma-separated list in
						// AdvSpinner.
						if (advitemsMap.containsKey(spn_advcontrole[x].getSelectedItem().toString())) 
						{
							adv_mySpinner[x].setItems(advitemsMap.get(spn_advcontrole[x].getSelectedItem().toString()));
							adv_mySpinner[x].setVisibility(View.VISIBLE);
						}
						else
						{
							String[] itemsdata=AdvSpinner.get(spn_advcontrole[x].getSelectedItem().toString()).split("\\,");
							adv_mySpinner[x].setItems(itemsdata);
							adv_mySpinner[x].setVisibility(View.VISIBLE);
						}
					
					}
				}
			}
			
			
		}else {
		
			// Value lists are only reloaded while addflag is clear.
			if (!addflag) 
			{
				System.out.println("visiCount===="+visiCount);
				for (int i = 0; i < visiCount; i++) {

					if (v==spn_visible_cont[i]) {
						if (spn_visible_cont[i].getSelectedItemPosition()!=0) {

							String item=hash_visi_cont.get(spn_visible_cont[i].getSelectedItem().toString());
					
							System.out.println("item==="+item);
							String[] itemsdata=item.split("\\,");
						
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
		
				// Each ignored callback decrements spnselcunt and handling resumes at zero; with
				// editaddflag the first callback clears addflag at once.
				if (editflag) {
					addflag=true;
					spnselcunt--;
					if (spnselcunt==0) {
					addflag=false;
					}
					
				}
				else if (editaddflag) {
					addflag=false;
				}
				else
				{
					addflag=true;
					spnselcunt--;
					if (spnselcunt==0) {
					addflag=false;
					}
				}
			}
		}
	}

	@SuppressWarnings("all")
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	@SuppressWarnings("all")
	@Override
	public boolean onLongClick(View v)
	{
		System.out.println("v=="+v);
		for (int i = 0; i < et_label.length; i++) 
		{
			if (v==et_label[i])
			{
				System.out.println("i=="+i);
				System.out.println("et_label[i]==="+et_label[i]);
				
				LabelProperties(OpenFormActivity.this, i);
				
			}
		}
		
		// Returning false leaves the long click unconsumed.
		return false;
	}
	 /**
	  * Style dialog for the heading. head changes only on OK; Cancel leaves it as it was. The size
	  * picker always starts at 15 because the stored size is not read back.
	  */
	 @SuppressWarnings("all")
	 public void HeadingProperties(Activity ctx,EditText et)
	   {
		 final Dialog dialogboxb = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		 dialogboxb.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 dialogboxb.setContentView(R.layout.labelproperties);
		 dialogboxb.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 
		 TextView view1= (TextView) dialogboxb.findViewById(R.id.lbl_name);
		 final NumberPicker num_size=(NumberPicker) dialogboxb.findViewById(R.id.num_size);
		 num_size.setMinValue(10);
		 num_size.setMaxValue(40);
		 num_size.setValue(15);
		
		 ImageView btn_lblpropCancel=(ImageView) dialogboxb.findViewById(R.id.btn_lblpropCancel);
		 ImageView btn_lblpropOk=(ImageView) dialogboxb.findViewById(R.id.btn_lblpropOk);
		 
		 final CheckBox cb_lbl_bold=(CheckBox) dialogboxb.findViewById(R.id.cb_lbl_bold);
		 final CheckBox cb_lbl_Italic=(CheckBox) dialogboxb.findViewById(R.id.cb_lbl_Italic);
		 final CheckBox cb_lbl_unline=(CheckBox) dialogboxb.findViewById(R.id.cb_lbl_unline);
		final CheckBox cb_mearge=(CheckBox) dialogboxb.findViewById(R.id.cb_mearge);
		cb_mearge.setVisibility(View.GONE);
		 btn_getcolor=(Button) dialogboxb.findViewById(R.id.btn_getcolor);
		 // Reset first so a heading with no record starts black instead of keeping the last label
		 // colour.
		 PROP.lblColor=Color.BLACK;
	// head is a '^'-separated record: 9 = colour, 10 = bold, 11 = underline, 12 = italic
	if (head.trim().length()>0) 
	{
		// A non-empty head needs at least 13 fields here; field 9 is the colour as hex RRGGBB, as the
		// form's HEADER_TV reads it.
		String lblstrspit[]=head.split("\\^");
		if (lblstrspit[10].toString().equalsIgnoreCase("true"))
		{
			cb_lbl_bold.setChecked(true);
		}
		if (lblstrspit[11].toString().equalsIgnoreCase("true")){
			cb_lbl_unline.setChecked(true);
		}
		if (lblstrspit[12].toString().equalsIgnoreCase("true")) {
			cb_lbl_Italic.setChecked(true);
		}
		PROP.lblColor=Color.parseColor("#"+lblstrspit[9]);
		
	}
	btn_getcolor.setBackgroundColor(PROP.lblColor);
	
	btn_getcolor.setOnClickListener(new View.OnClickListener()
		{
		    public void onClick(View v) 
		    {
		    	
			   	ColorPicker cp = new ColorPicker(OpenFormActivity.this, OpenFormActivity.this, "", PROP.lblColor,-1,btn_getcolor.getId(),2);
			     cp.show();
			}
		});
		btn_lblpropOk.setOnClickListener(new View.OnClickListener() 
		{
		                   
		public void onClick(View v) 
		{
			boolean cb_bold=false,cb_italic=false,cb_unline=false;
			if (cb_lbl_bold.isChecked())
				cb_bold=true;
			if (cb_lbl_Italic.isChecked())
				cb_italic=true;
			if (cb_lbl_unline.isChecked())
				cb_unline=true;
			
			
		
			// The first save builds a 16-field record, with the position written as "{X=12,Y=80}".
			// Location and measured size are read when OK is pressed, so they are zero if the
			// heading has not been laid out.
			if(head.trim().trim().length()==0)
			{
				int[] headLocation=new int[2];
				et_heading.getLocationInWindow( headLocation);  
				int hxloc= headLocation[0];
				int hyloc=headLocation[1];
				head="pnlmobile_mini_header^"+et_heading.getMeasuredWidth()+"^{X="+hxloc+",Y="+hyloc+"}"+"^Header^"+et_heading.getText().toString()+"^^"+"0288D1^Microsoft Sans Serif^"+num_size.getValue()+"^"+String.format("%06x", PROP.lblColor & 0xFFFFFF)+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+et_heading.getMeasuredHeight()+"^True^0,0";
			}
			else
			{
				// Later saves keep fields 0-4, 6, 7 and 13, including the position from the first
				// save, empty field 5 and replace 8-12 with the dialog values. They need at least
				// 14 fields.
				String strspit[]=head.split("\\^");
				head=strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+strspit[4]+"^"+""+"^"+strspit[6]+"^"+strspit[7]+"^"+num_size.getValue()+"^"+String.format("%06x", PROP.lblColor & 0xFFFFFF)+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+strspit[13]+"^1^True^0,0";
			}
			
			 dialogboxb.dismiss();
		}
		});
		btn_lblpropCancel.setOnClickListener(new  View.OnClickListener()
	    {
				public void onClick(View v)
			    {
					  dialogboxb.dismiss();

			    }
		});
		// Back does not close the dialog; only OK and Cancel dismiss it.
		dialogboxb.setCancelable(false);
		dialogboxb.show();
  }
	//********************************************************** PROPERTIES METHODS *******************************************************************//
	public void LabelProperties(Activity ctx,final int pos){
		
		
		final Dialog dialogboxb  = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen); 
		dialogboxb.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogboxb.setContentView(R.layout.labelproperties);
		dialogboxb.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		TextView view1=(TextView)dialogboxb.findViewById(R.id.lbl_name);
		final NumberPicker num_size=(NumberPicker)dialogboxb.findViewById(R.id.num_size);
		num_size.setMinValue(10);
		num_size.setMaxValue(40);
		num_size.setValue(15);
		ImageView btn_lblpropCancel=(ImageView)dialogboxb.findViewById(R.id.btn_lblpropCancel);
		ImageView btn_lblpropOk=(ImageView)dialogboxb.findViewById(R.id.btn_lblpropOk);
		CheckBox cb_lbl_bold=(CheckBox)dialogboxb.findViewById(R.id.cb_lbl_bold);
		CheckBox cb_lbl_Italic=(CheckBox)dialogboxb.findViewById(R.id.cb_lbl_Italic);
		CheckBox cb_lbl_unline=(CheckBox)dialogboxb.findViewById(R.id.cb_lbl_unline);
		CheckBox cb_mearge=(CheckBox)dialogboxb.findViewById(R.id.cb_mearge);
		btn_getcolor=(Button)dialogboxb.findViewById(R.id.btn_getcolor);
		// Every entry must contain '$'; without it, indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		String lblstr=VecControlesData.elementAt(pos).toString();
		String lblstrA=lblstr.substring(0, lblstr.indexOf("$"));
		// Reset the shared color first so a new "Label" entry starts black instead of inheriting
		// the color of the last label edited.
		PROP.lblColor=Color.BLACK;
		// A descriptor of just "Label" marks a label never configured, so the picker defaults are
		// kept and no fields are read.
		if(!lblstrA.toString().trim().equals("Label"))
		{
			// '^'-separated fields: [8] font size, [9] font color, [10] bold, [11] underline, [12] italic, [13] height, [15] merge
			String[] lblstrspit=lblstrA.split("\\^");
			
			// A configured descriptor needs at least 16 '^' fields, or these lookups throw
			// ArrayIndexOutOfBoundsException.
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
			// Throws NumberFormatException if the stored size is not an integer.
			num_size.setValue(Integer.parseInt(lblstrspit[8].toString().trim()));
			
			if(lblstrspit[15].toString().equalsIgnoreCase("true"))
			{
				cb_mearge.setChecked(true);
			}
			
			
		  // The color is stored as a signed decimal int, because opaque colors such as Color.BLACK
		  // are negative.
		  PROP.lblColor=Integer.parseInt(lblstrspit[9]);
			
			
		}
		
		
		btn_getcolor.setBackgroundColor(PROP.lblColor);
		
		btn_getcolor.setOnClickListener(new View.OnClickListener() 
		{
			 

			@Override
			public void onClick(View v) {
				new ColorPicker(OpenFormActivity.this, OpenFormActivity.this,"",PROP.lblColor ,Color.WHITE,OpenFormActivity.btn_getcolor.getId(),2).show();
				
			}
		});
		
		btn_lblpropOk.setOnClickListener(new View.OnClickListener() {
			
			 @Override
			 public void onClick(View v) {
				 boolean cb_bold=false, cb_italic=false, cb_unline=false,cb_mear=false;
                 if(cb_lbl_bold.isChecked()){cb_bold=true;}
                 if(cb_lbl_Italic.isChecked()){cb_italic=true;}
                 if(cb_lbl_unline.isChecked()){cb_unline=true;}
                 if(cb_mearge.isChecked()){cb_mear=true;}
                 // The stored entry holds the label descriptor before '$' and the rest after it
                 String str=VecControlesData.elementAt(pos).toString();
          		 String strA=str.substring(0, str.indexOf("$"));
          		 str=str.substring(str.indexOf("$")+1);
                 // Measuring with 0 (UNSPECIFIED) specs makes getMeasuredHeight valid even before
                 // the view has been laid out.
                 et_label[pos].measure(0,0);
  				int [] EtLocation=new int[2];
  				et_label[pos].getLocationInWindow(EtLocation);
  				int etxloc, etyloc;
  				etxloc=EtLocation[0];
  				etyloc=EtLocation[1];
                 String lblString, lblString1;
                 
                 if(strA.toString().trim().equals("Label"))
         		 {
                	 // For pos 2 this builds "lbl2^140^{X=x,Y=y}^lbl^^^ffffff^...^3,1", where the
                	 // trailing "(pos+1),n" separates the first copy (n=1) from the second (n=2).
                	 lblString = "lbl"+pos+"^"+140+"^"+"{X="+etxloc+",Y="+etyloc+"}"+"^"+"lbl"+"^"+""+"^"+""+"^"+"ffffff"+"^"+"Microsoft Sans Serif"+"^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+et_label[pos].getMeasuredHeight()+"^"+1+"^"+cb_mear+"^"+(pos+1)+","+1;
                	 lblString1 = "lbl"+pos+"^"+140+"^"+"{X="+etxloc+",Y="+etyloc+"}"+"^"+"lbl"+"^"+""+"^"+""+"^"+"ffffff"+"^"+"Microsoft Sans Serif"+"^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+et_label[pos].getMeasuredHeight()+"^"+1+"^"+"false"+"^"+(pos+1)+","+2;
         		 }
         		 else
         		 {
         			String[] strspit=strA.split("\\^");
         			// Fields 0-4, 6, 7 and 13 are kept as stored, field 5 is cleared, field 14 is
         			// forced to 1, and the rest come from the dialog.
         			lblString=strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+strspit[4]+"^"+""+"^"+strspit[6]+"^"+strspit[7]+"^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+strspit[13]+"^"+1+"^"+cb_mear+"^"+(pos+1)+","+1;
         			lblString1=strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+strspit[4]+"^"+""+"^"+strspit[6]+"^"+strspit[7]+"^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+strspit[13]+"^"+1+"^"+"false"+"^"+(pos+1)+","+2;
         		 }
                 System.out.println("lblString at lebel properties------"+lblString);
                 
                 
                 // When merging, the text after '$' is replaced with the second copy, otherwise it
                 // is kept unchanged.
                 if(cb_mear)
                 {
                	 VecControlesData.setElementAt(lblString+"$"+lblString1, pos);
                 }
                 else
                 {
                	 VecControlesData.setElementAt(lblString+"$"+str, pos);
                	 
                 }
                DynamicTables();
			    dialogboxb.dismiss();
			 }
			 });
		
		btn_lblpropCancel.setOnClickListener(new View.OnClickListener() {
			 
			 @Override
			 public void onClick(View v) {
				 dialogboxb.dismiss();
			 }
			 });
		// The dialog can only be closed with the Ok or Cancel buttons.
		dialogboxb.setCancelable(false);
		dialogboxb.show();
		}

	@Override
	public void colorChanged(String key, int color) {
		findViewById(android.R.id.content).setBackgroundColor(color);
	}

	/**
	 * Shows the GPS settings dialog: validates the chosen GPS type and intervals and stores
	 * the resulting GPS string, or restores the saved selections when the dialog opens again.
	 */
	public void gpsSettings(Activity ctx) {
		final Dialog dialogbox = new Dialog(ctx);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.gpssettings);
		dialogbox.setCancelable(true);
		// Reset on every open, so OK demands a fresh type choice unless the restore below checks a
		// type button and thereby sets gpsType again.
		gpsType = "";
		gpsInterval = "";
		final NumberPicker num_single_min = (NumberPicker) dialogbox
				.findViewById(R.id.num_single_min);
		final NumberPicker num_single_max = (NumberPicker) dialogbox
				.findViewById(R.id.num_single_max);

		final NumberPicker num_two_1stmin = (NumberPicker) dialogbox
				.findViewById(R.id.num_two_1stmin);
		final NumberPicker num_two_1stmax = (NumberPicker) dialogbox
				.findViewById(R.id.num_two_1stmax);
		final NumberPicker num_two_2ndmin = (NumberPicker) dialogbox
				.findViewById(R.id.num_two_2ndmin);
		final NumberPicker num_two_2ndmax = (NumberPicker) dialogbox
				.findViewById(R.id.num_two_2ndmax);

		final NumberPicker num_multi_min = (NumberPicker) dialogbox
				.findViewById(R.id.num_multi_min);
		final NumberPicker num_multi_max = (NumberPicker) dialogbox
				.findViewById(R.id.num_multi_max);

		final NumberPicker num_four_1stmin = (NumberPicker) dialogbox
				.findViewById(R.id.num_four_1stmin);
		final NumberPicker num_four_1stmax = (NumberPicker) dialogbox
				.findViewById(R.id.num_four_1stmax);
		final NumberPicker num_four_2ndmin = (NumberPicker) dialogbox
				.findViewById(R.id.num_four_2ndmin);
		final NumberPicker num_four_2ndmax = (NumberPicker) dialogbox
				.findViewById(R.id.num_four_2ndmax);
		final NumberPicker num_four_3rdmin = (NumberPicker) dialogbox
				.findViewById(R.id.num_four_3rdmin);
		final NumberPicker num_four_3rdmax = (NumberPicker) dialogbox
				.findViewById(R.id.num_four_3rdmax);
		final NumberPicker num_four_4thmin = (NumberPicker) dialogbox
				.findViewById(R.id.num_four_4thmin);
		final NumberPicker num_four_4thmax = (NumberPicker) dialogbox
				.findViewById(R.id.num_four_4thmax);

		final NumberPicker num_poly_min = (NumberPicker) dialogbox
				.findViewById(R.id.num_poly_min);
		final NumberPicker num_poly_max = (NumberPicker) dialogbox
				.findViewById(R.id.num_poly_max);

		final NumberPicker num_vt_1stmin = (NumberPicker) dialogbox
				.findViewById(R.id.num_vt_1stmin);
		final NumberPicker num_vt_1stmax = (NumberPicker) dialogbox
				.findViewById(R.id.num_vt_1stmax);
		final NumberPicker num_vt_2ndmin = (NumberPicker) dialogbox
				.findViewById(R.id.num_vt_2ndmin);
		final NumberPicker num_vt_2ndmax = (NumberPicker) dialogbox
				.findViewById(R.id.num_vt_2ndmax);

		// Upper picker bounds per type: single 10; two-point, multi-point and polygon 5;
		// four-point 2; vehicle 4. Restored values are set after these bounds.
		num_single_min.setMaxValue(0);
		num_single_min.setMaxValue(10);
		num_single_max.setMaxValue(0);
		num_single_max.setMaxValue(10);

		num_two_1stmin.setMaxValue(0);
		num_two_1stmin.setMaxValue(5);
		num_two_1stmax.setMaxValue(0);
		num_two_1stmax.setMaxValue(5);

		num_two_2ndmin.setMaxValue(0);
		num_two_2ndmin.setMaxValue(5);
		num_two_2ndmax.setMaxValue(0);
		num_two_2ndmax.setMaxValue(5);

		num_multi_min.setMaxValue(0);
		num_multi_min.setMaxValue(5);
		num_multi_max.setMaxValue(0);
		num_multi_max.setMaxValue(5);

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

		num_poly_min.setMaxValue(0);
		num_poly_min.setMaxValue(5);
		num_poly_max.setMaxValue(0);
		num_poly_max.setMaxValue(5);

		num_vt_1stmin.setMaxValue(0);
		num_vt_1stmin.setMaxValue(4);
		num_vt_1stmax.setMaxValue(0);
		num_vt_1stmax.setMaxValue(4);

		num_vt_2ndmin.setMaxValue(0);
		num_vt_2ndmin.setMaxValue(4);
		num_vt_2ndmax.setMaxValue(0);
		num_vt_2ndmax.setMaxValue(4);

		final RadioGroup rg_gpstypes = (RadioGroup) dialogbox
				.findViewById(R.id.rg_gpstypes);
		final RadioGroup rg_multi_interval = (RadioGroup) dialogbox
				.findViewById(R.id.rg_multi_interval);
		final RadioGroup rg_poly_interval = (RadioGroup) dialogbox
				.findViewById(R.id.rg_poly_interval);

		final RadioButton rb_Single = (RadioButton) dialogbox
				.findViewById(R.id.rb_Single);
		final RadioButton rb_twopoint = (RadioButton) dialogbox
				.findViewById(R.id.rb_twopoint);
		final RadioButton rb_multpoint = (RadioButton) dialogbox
				.findViewById(R.id.rb_multpoint);
		final RadioButton rb_suare = (RadioButton) dialogbox
				.findViewById(R.id.rb_suare);
		final RadioButton rb_polygone = (RadioButton) dialogbox
				.findViewById(R.id.rb_polygone);
		final RadioButton rb_vehicle = (RadioButton) dialogbox
				.findViewById(R.id.rb_vehicle);

		final LinearLayout ll_single = (LinearLayout) dialogbox
				.findViewById(R.id.ll_single);
		final LinearLayout ll_twopintline = (LinearLayout) dialogbox
				.findViewById(R.id.ll_twopintline);
		final LinearLayout ll_multiLine = (LinearLayout) dialogbox
				.findViewById(R.id.ll_multiLine);
		final LinearLayout ll_fourpintline = (LinearLayout) dialogbox
				.findViewById(R.id.ll_fourpintline);
		final LinearLayout ll_plyLine = (LinearLayout) dialogbox
				.findViewById(R.id.ll_plyLine);
		final LinearLayout ll_vehicle = (LinearLayout) dialogbox
				.findViewById(R.id.ll_vehicle);

		final EditText et_multi_intervalTime = (EditText) dialogbox
				.findViewById(R.id.et_multi_intervalTime);
		final EditText et_multi_intervaldistance = (EditText) dialogbox
				.findViewById(R.id.et_multi_intervaldistance);

		final EditText et_poly_intervalTime = (EditText) dialogbox
				.findViewById(R.id.et_poly_intervalTime);
		final EditText et_poly_intervaldistance = (EditText) dialogbox
				.findViewById(R.id.et_poly_intervaldistance);

		rg_multi_interval
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						System.out
								.println("rg_multi_interval  Group..........");

						if (checkedId == R.id.rb_multi_intervalTime) {
							// intervalTime
							et_multi_intervalTime.setVisibility(View.VISIBLE);
							et_multi_intervaldistance.setVisibility(View.GONE);

							// gpsInterval is shared with the polygon group. Whichever interval
							// button was tapped last, in either group, decides the value.
							gpsInterval = "1";

						} else if (checkedId == R.id.rb_multi_intervalDistance) {
							et_multi_intervalTime.setVisibility(View.GONE);
							et_multi_intervaldistance.setVisibility(View.VISIBLE);
							gpsInterval = "2";
						}

					}
				});
		rg_poly_interval
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						System.out
								.println("rg_poly_interval  Group..........");

						if (checkedId == R.id.rb_poly_intervalTime) {
							// intervalTime
							et_poly_intervalTime.setVisibility(View.VISIBLE);
							et_poly_intervaldistance.setVisibility(View.GONE);

							gpsInterval = "1";

						} else if (checkedId == R.id.rb_poly_intervalDistance) {
							et_poly_intervalTime.setVisibility(View.GONE);
							et_poly_intervaldistance.setVisibility(View.VISIBLE);

							gpsInterval = "2";
						}

					}
				});

		rg_gpstypes
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						System.out.println("rg_gpstypes  Group..........");

						// Exactly one layout is visible per type, and the type codes "1" to "6"
						// are what the OK handler and the saved string use.
						if (checkedId == R.id.rb_Single) {
							gpsType = "1";
							clearflag = false;
							ll_single.setVisibility(View.VISIBLE);
							ll_twopintline.setVisibility(View.GONE);
							ll_multiLine.setVisibility(View.GONE);
							ll_fourpintline.setVisibility(View.GONE);
							ll_plyLine.setVisibility(View.GONE);
							ll_vehicle.setVisibility(View.GONE);

						} else if (checkedId == R.id.rb_twopoint) {
							clearflag = false;
							gpsType = "2";
							ll_single.setVisibility(View.GONE);
							ll_multiLine.setVisibility(View.GONE);
							ll_twopintline.setVisibility(View.VISIBLE);
							ll_fourpintline.setVisibility(View.GONE);
							ll_plyLine.setVisibility(View.GONE);
							ll_vehicle.setVisibility(View.GONE);
						} else if (checkedId == R.id.rb_multpoint) {
							clearflag = false;
							gpsType = "3";
							ll_single.setVisibility(View.GONE);
							ll_twopintline.setVisibility(View.GONE);
							ll_multiLine.setVisibility(View.VISIBLE);
							ll_fourpintline.setVisibility(View.GONE);
							ll_plyLine.setVisibility(View.GONE);
							ll_vehicle.setVisibility(View.GONE);
						} else if (checkedId == R.id.rb_suare) {
							clearflag = false;
							gpsType = "4";
							ll_single.setVisibility(View.GONE);
							ll_twopintline.setVisibility(View.GONE);
							ll_multiLine.setVisibility(View.GONE);
							ll_fourpintline.setVisibility(View.VISIBLE);
							ll_plyLine.setVisibility(View.GONE);
							ll_vehicle.setVisibility(View.GONE);
						} else if (checkedId == R.id.rb_polygone) {
							clearflag = false;
							gpsType = "5";
							ll_single.setVisibility(View.GONE);
							ll_multiLine.setVisibility(View.GONE);
							ll_twopintline.setVisibility(View.GONE);
							ll_fourpintline.setVisibility(View.GONE);
							ll_plyLine.setVisibility(View.VISIBLE);
							ll_vehicle.setVisibility(View.GONE);
						} else if (checkedId == R.id.rb_vehicle) {
							clearflag = false;
							gpsType = "6";
							ll_single.setVisibility(View.GONE);
							ll_twopintline.setVisibility(View.GONE);
							ll_multiLine.setVisibility(View.GONE);
							ll_fourpintline.setVisibility(View.GONE);
							ll_plyLine.setVisibility(View.GONE);
							ll_vehicle.setVisibility(View.VISIBLE);
						}

					}
				});

		final ImageView btn_clear = (ImageView) dialogbox
				.findViewById(R.id.btn_clear);
		btn_clear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Unchecking every button leaves gpsType at its last value. Only clearflag tells
				// OK to treat the dialog as cleared.
				rb_Single.setChecked(false);
				rb_twopoint.setChecked(false);
				rb_multpoint.setChecked(false);
				rb_suare.setChecked(false);
				rb_polygone.setChecked(false);
				rb_vehicle.setChecked(false);

				ll_single.setVisibility(View.GONE);
				ll_twopintline.setVisibility(View.GONE);
				ll_multiLine.setVisibility(View.GONE);
				ll_fourpintline.setVisibility(View.GONE);
				ll_plyLine.setVisibility(View.GONE);
				ll_vehicle.setVisibility(View.GONE);

				clearflag = true;
			}
		});
		final ImageView btn_Ok = (ImageView) dialogbox
				.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Set by the first failing check. That check's toast is the only message shown,
				// and the dialog stays open while flag is true.
				boolean flag = false;
				System.out.println("clearflag====" + clearflag);
				// Clear followed by OK drops the saved GPS settings and turns both option icons
				// off. Picking any type after clearing resets clearflag, so OK validates again
				// instead.
				if (clearflag) {
					gpsflag = false;
					gpsStringData = "";
					rb_gps.setBackgroundResource(R.drawable.geotagoff);
					rb_image.setBackgroundResource(R.drawable.imageoff);
					dialogbox.dismiss();
				} else {
					// Empty gpsType means no type button was checked since the dialog opened, or
					// the clear button unchecked them all.
					if (gpsType.trim().length() == 0) {
						Toast.makeText(getApplicationContext(),
								"Please Select Type of GPS.", Toast.LENGTH_SHORT)
								.show();
						flag = true;
					} else {
						if (gpsType.equals("1")) {

							// Each point must have min <= max. Equal values pass, e.g. 3-3.
							if (num_single_min.getValue() > num_single_max
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							}

						} else if (gpsType.equals("2")) {
							if (num_two_1stmin.getValue() > num_two_1stmax
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In First point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							} else if (num_two_2ndmin.getValue() > num_two_2ndmax
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In Second point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							}
						} else if (gpsType.equals("3")) {
							if (num_multi_min.getValue() > num_multi_max
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In First point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							} else {
								// Types 3 and 5 also need an interval mode. It is "1" for time and
								// "2" for distance, set by the interval radio groups.
								if (gpsInterval.trim().length() == 0) {
									Toast.makeText(getApplicationContext(),
											"Please Select GPS Intervals..",
											Toast.LENGTH_SHORT).show();
									flag = true;
								} else {
									if (gpsInterval.equals("1")) {
										// An empty field is rejected before parseInt runs, so the
										// parse only sees non-blank text. Time must parse to at
										// least 1; distance, checked below, to at least 10.
										if (et_multi_intervalTime.getText()
												.toString().trim().length() == 0
												|| Integer
														.parseInt(et_multi_intervalTime
																.getText()
																.toString()
																.trim()) < 1) {
											Toast.makeText(
													getApplicationContext(),
													"GPS Intervals Not Less Than 10 Minutes..",
													Toast.LENGTH_SHORT).show();
											flag = true;
										}
									} else if (gpsInterval.equals("2")) {
										if (et_multi_intervaldistance
												.getText().toString().trim()
												.length() == 0
												|| Integer
														.parseInt(et_multi_intervaldistance
																.getText()
																.toString()
																.trim()) < 10) {
											Toast.makeText(
													getApplicationContext(),
													"GPS Intervals Not Less Than 500 Meters..",
													Toast.LENGTH_SHORT).show();
											flag = true;
										}
									}
								}
							}

						} else if (gpsType.equals("4")) {
							if (num_four_1stmin.getValue() > num_four_1stmax
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In First point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							} else if (num_four_2ndmin.getValue() > num_four_2ndmax
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In Second point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							} else if (num_four_3rdmin.getValue() > num_four_3rdmax
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In Third point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							} else if (num_four_4thmin.getValue() > num_four_4thmax
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In Fourth point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							}
						} else if (gpsType.equals("5")) {
							if (num_poly_min.getValue() > num_poly_max
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In First point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							} else {
								if (gpsInterval.trim().length() == 0) {
									Toast.makeText(getApplicationContext(),
											"Please Select GPS Intervals..",
											Toast.LENGTH_SHORT).show();
									flag = true;
								} else {
									if (gpsInterval.equals("1")) {
										if (et_poly_intervalTime.getText()
												.toString().trim().length() == 0
												|| Integer
														.parseInt(et_poly_intervalTime
																.getText()
																.toString()
																.trim()) < 1) {
											Toast.makeText(
													getApplicationContext(),
													"GPS Intervals Not Less Than 10 Minutes..",
													Toast.LENGTH_SHORT).show();
											flag = true;
										}
									} else if (gpsInterval.equals("2")) {
										if (et_poly_intervaldistance.getText()
												.toString().trim().length() == 0
												|| Integer
														.parseInt(et_poly_intervaldistance
																.getText()
																.toString()
																.trim()) < 10) {
											Toast.makeText(
													getApplicationContext(),
													"GPS Intervals Not Less Than 500 Meters..",
													Toast.LENGTH_SHORT).show();
											flag = true;
										}
									}
								}
							}

						} else if (gpsType.equals("6")) {
							if (num_vt_1stmin.getValue() > num_vt_1stmax
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In Start point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							} else if (num_vt_2ndmin.getValue() > num_vt_2ndmax
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In End point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							}
						}
						// Reached only when every check for the chosen type passed.
						if (!flag) {
							gpsflag = true;
							// Accepting GPS settings turns CameraFlag off and shows the image
							// option as off while the GPS option shows on.
							CameraFlag = false;
							// Each point becomes "min-max", and points are joined by ','. Interval
							// types append ",mode-value", e.g. multi-point 2-4 with a 15 time
							// interval gives "2-4,1-15".
							String gpsSummary = "";
							if (gpsType.trim().equals("1")) {
								gpsSummary = num_single_min.getValue() + "-"
										+ num_single_max.getValue();
							} else if (gpsType.trim().equals("2")) {
								gpsSummary = num_two_1stmin.getValue() + "-"
										+ num_two_1stmax.getValue() + ","
										+ num_two_2ndmin.getValue() + "-"
										+ num_two_2ndmax.getValue();
							} else if (gpsType.trim().equals("3")) {
								gpsSummary = num_multi_min.getValue() + "-"
										+ num_multi_max.getValue();

								// Any gpsInterval other than "1" writes the distance field.
								// Validation has already required a non-empty value.
								if (gpsInterval.trim().equals("1")) {
									gpsSummary += ",1-"
											+ et_multi_intervalTime.getText()
													.toString().trim();
								} else {
									gpsSummary += ",2-"
											+ et_multi_intervaldistance
													.getText().toString()
													.trim();
								}
							} else if (gpsType.trim().equals("4")) {
								gpsSummary = num_four_1stmin.getValue() + "-"
										+ num_four_1stmax.getValue() + ","
										+ num_four_2ndmin.getValue() + "-"
										+ num_four_2ndmax.getValue() + ","
										+ num_four_3rdmin.getValue() + "-"
										+ num_four_3rdmax.getValue() + ","
										+ num_four_4thmin.getValue() + "-"
										+ num_four_4thmax.getValue();
							} else if (gpsType.trim().equals("5")) {
								gpsSummary = num_poly_min.getValue() + "-"
										+ num_poly_max.getValue();

								if (gpsInterval.trim().equals("1")) {
									gpsSummary += ",1-"
											+ et_poly_intervalTime.getText()
													.toString().trim();
								} else {
									gpsSummary += ",2-"
											+ et_poly_intervaldistance
													.getText().toString()
													.trim();
								}
							} else if (gpsType.trim().equals("6")) {
								gpsSummary = num_vt_1stmin.getValue() + "-"
										+ num_vt_1stmax.getValue() + ","
										+ num_vt_2ndmin.getValue() + "-"
										+ num_vt_2ndmax.getValue();
							}

							// Fields are separated by '^': tag, type, point counts, label, enabled, location
							gpsStringData = "PBGPS^" + gpsType + "^" + gpsSummary
									+ "^GPS^true^0,0";
							rb_gps.setBackgroundResource(R.drawable.geotagon);
							rb_image.setBackgroundResource(R.drawable.imageoff);

							dialogbox.dismiss();
						}
					}
				}
			}
		});

		final ImageView btn_cancel = (ImageView) dialogbox
				.findViewById(R.id.btn_cancel);
		// Cancel keeps gpsStringData, gpsflag and CameraFlag as they were.
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialogbox.dismiss();
			}
		});
		// Overrides the earlier setCancelable(true), so back and outside touches do not close the
		// dialog. Only the clear-then-OK, OK and cancel paths dismiss it.
		dialogbox.setCancelable(false);
		dialogbox.show();
		// Restores from the last accepted string, e.g. "PBGPS^2^1-3,0-2^GPS^true^0,0". Field 2 is
		// split on ',' per point, then on '-' into min and max. Parsing relies on no saved value
		// containing '^', ',' or '-'.
		if (gpsStringData.trim().length() > 0) {
			// The local gpsType shadows the field. Checking a radio button below fires the
			// rg_gpstypes listener, which sets the field gpsType, clears clearflag and shows the
			// matching layout. This only works because the listeners are attached before this
			// block runs.
			String gpsType = gpsStringData.split("\\^")[1];
			if (gpsType.trim().equals("1")) {
				rb_Single.setChecked(true);
				String[] value = gpsStringData.split("\\^")[2].split("\\-");
				num_single_min.setValue(Integer.parseInt(value[0].trim()));
				num_single_max.setValue(Integer.parseInt(value[1].trim()));
			} else if (gpsType.trim().equals("2")) {
				rb_twopoint.setChecked(true);
				String[] values = gpsStringData.split("\\^")[2].split("\\,");
				num_two_1stmin.setValue(Integer.parseInt(values[0].split("\\-")[0]
						.trim()));
				num_two_1stmax.setValue(Integer.parseInt(values[0].split("\\-")[1]
						.trim()));

				num_two_2ndmin.setValue(Integer.parseInt(values[1].split("\\-")[0]
						.trim()));
				num_two_2ndmax.setValue(Integer.parseInt(values[1].split("\\-")[1]
						.trim()));

			} else if (gpsType.trim().equals("3")) {
				rb_multpoint.setChecked(true);
				String[] values = gpsStringData.split("\\^")[2].split("\\,");

				num_multi_min.setValue(Integer.parseInt(values[0].split("\\-")[0]
						.trim()));
				num_multi_max.setValue(Integer.parseInt(values[0].split("\\-")[1]
						.trim()));

				// The interval radio buttons are not checked here, so no listener runs.
				// gpsInterval is assigned directly from the saved "1" (time) or "2" (distance)
				// prefix, keeping the interval check on OK satisfied.
				if (values[1].split("\\-")[0].equals("1")) {
					gpsInterval = values[1].split("\\-")[0];
					et_multi_intervalTime.setText(values[1].split("\\-")[1]);
				} else {
					gpsInterval = values[1].split("\\-")[0];
					et_multi_intervaldistance
							.setText(values[1].split("\\-")[1]);
				}

			} else if (gpsType.trim().equals("4")) {
				rb_suare.setChecked(true);
				String[] values = gpsStringData.split("\\^")[2].split("\\,");
				num_four_1stmin.setValue(Integer.parseInt(values[0].split("\\-")[0]
						.trim()));
				num_four_1stmax.setValue(Integer.parseInt(values[0].split("\\-")[1]
						.trim()));

				num_four_2ndmin.setValue(Integer.parseInt(values[1].split("\\-")[0]
						.trim()));
				num_four_2ndmax.setValue(Integer.parseInt(values[1].split("\\-")[1]
						.trim()));

				num_four_3rdmin.setValue(Integer.parseInt(values[2].split("\\-")[0]
						.trim()));
				num_four_3rdmax.setValue(Integer.parseInt(values[2].split("\\-")[1]
						.trim()));

				num_four_4thmin.setValue(Integer.parseInt(values[3].split("\\-")[0]
						.trim()));
				num_four_4thmax.setValue(Integer.parseInt(values[3].split("\\-")[1]
						.trim()));

			} else if (gpsType.trim().equals("5")) {
				rb_polygone.setChecked(true);
				String[] values = gpsStringData.split("\\^")[2].split("\\,");
				num_poly_min.setValue(Integer.parseInt(values[0].split("\\-")[0]
						.trim()));
				num_poly_max.setValue(Integer.parseInt(values[0].split("\\-")[1]
						.trim()));

				// Same restore as multi-point: "1" fills the time field, any other prefix fills
				// the distance field.
				if (values[1].split("\\-")[0].equals("1")) {
					gpsInterval = values[1].split("\\-")[0];
					et_poly_intervalTime.setText(values[1].split("\\-")[1]);
				} else {
					gpsInterval = values[1].split("\\-")[0];
					et_poly_intervaldistance
							.setText(values[1].split("\\-")[1]);
				}
			} else if (gpsType.trim().equals("6")) {
				rb_vehicle.setChecked(true);
				String[] values = gpsStringData.split("\\^")[2].split("\\,");
				num_vt_1stmin.setValue(Integer.parseInt(values[0].split("\\-")[0]
						.trim()));
				num_vt_1stmax.setValue(Integer.parseInt(values[0].split("\\-")[1]
						.trim()));

				num_vt_2ndmin.setValue(Integer.parseInt(values[1].split("\\-")[0]
						.trim()));
				num_vt_2ndmax.setValue(Integer.parseInt(values[1].split("\\-")[1]
						.trim()));
			}
		}

	}

	public void AdvancedSpinnerDialog(Activity ctx) {
		final Dialog dialogboxa = new Dialog(ctx,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogboxa.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogboxa.setContentView(R.layout.advancecombobox);
		dialogboxa.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogboxa.setCancelable(true);
		ImageView btn_AdvOk = (ImageView) dialogboxa
				.findViewById(R.id.btn_AdvOk);
		ImageView btn_cancel = (ImageView) dialogboxa
				.findViewById(R.id.btn_cancel);
		ll_adv_MainTable = (LinearLayout) dialogboxa
				.findViewById(R.id.ll_adv_MainTable);
		btn_AddValue = (Button) dialogboxa.findViewById(R.id.btn_AddValue);

		// On a fresh open the state is reset to one group holding one empty "NA_NA" row. When
		// editflag is set, the vectors from the previous session are kept and redrawn.
		if (!editflag) {
			vec_adv_spnId.removeAllElements();
			vec_adv_mulspnValues.removeAllElements();
			vec_adv_VecItems.removeAllElements();
			advitemsMap.clear();
			adv_main_count =1;
			Vec_adv_items = new Vector[1];
			Vec_adv_items[0] = new Vector<String>();
			// "NA_NA" marks an empty "id_value" row
			Vec_adv_items[0].add("NA_NA");
			vec_adv_VecItems.add(Vec_adv_items[0]);
		}
		advspinnerflag = true;
		AdvSpnCreateMainLayout();

		btn_AddValue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (advspnvalidate()) {
					Toast.makeText(getApplicationContext(),
							"Please Select Control..", Toast.LENGTH_SHORT)
							.show();
				} else {
					multispinnerflag = true;
					// The layout rebuild below recreates every widget, so the current selections
					// and rows must be read into the vectors first or they are lost.
					AdvGetMainItemsdata();
					checkavailiblitems();
					adv_main_count++;
					Vector<String> vtemp = new Vector<String>();
					vtemp.add("NA_NA");
					vec_adv_VecItems.add(vtemp);
					// A new group starts at spinner position "0" with an empty selection list. No
					// vec_adv_getmulspn entry is added, which is fine because AdvSetMainData reads
					// that vector only when the selection list is non-empty.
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
				AdvGetMainItemsdata();
				System.out
						.println("vec_adv_spnId at btn_AdvOk.setOnClickListene==="
								+ vec_adv_spnId);
				System.out
						.println("vec_adv_mulspnValue at btn_AdvOk.setOnClickListene=="
								+ vec_adv_mulspnValues);
				System.out
						.println("vec_adv_getmulspn at btn_AdvOk.setOnClickListene====="
								+ vec_adv_getmulspn);
				System.out
						.println("vec_adv_VecItems at btn_AdvOk.setOnClickListene===="
								+ vec_adv_VecItems);
				boolean repflag = false;
				Vector<String> repVec = new Vector<String>();
				for (int i = 0; i < vec_adv_VecItems.size(); i++) {
					Vector<String> tepvec = vec_adv_VecItems.elementAt(i);
					for (int s = 0; s < tepvec.size(); s++) {
						// The id is the text before the first "_". Neither input filter lets "_"
						// be typed, so the first "_" always separates the id from the value. An
						// empty row gives the id "NA", so two empty rows anywhere also set
						// repflag.
						String id = tepvec.elementAt(s).substring(0,
								tepvec.elementAt(s).indexOf("_"));
						if (repVec.contains(id)) {
							repflag = true;
							// This break leaves only the inner loop, but once repflag is true it
							// stays true.
							break;
						} else {
							repVec.add(id);
						}
					}
				}

				if (advSpinnervalidate()) {
					Toast.makeText(getApplicationContext(),
							"Please Fill Item Name and Values....",
							Toast.LENGTH_SHORT).show();
				} else if (!repflag) {
					VecItemsData.removeAllElements();
					for (int i = 0; i < vec_adv_VecItems.size(); i++) {
						Vector<String> temp_vec = vec_adv_VecItems.elementAt(i);
						for (int x = 0; x < temp_vec.size(); x++) {
							// Each entry is stored as "id-value", e.g. "Size_Large" becomes
							// "Size-Large".
							VecItemsData.add(temp_vec.elementAt(x).replace("_",
									"-"));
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
		});

		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				advspinnerflag = false;
				dialogboxa.dismiss();

			}
		});
		// This later call wins over the setCancelable(true) above, so the back key does not close
		// the dialog; only OK or cancel do.
		dialogboxa.setCancelable(false);
		dialogboxa.show();

	}

	public void AdvSpnCreateMainLayout() {
		// Every widget array is reallocated to adv_main_count and refilled. Index i in each array
		// and in the vec_adv_* vectors refers to the same group.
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
		// These are new empty vectors. The rows each group shows come from vec_adv_VecItems.
		Vec_adv_items = new Vector[adv_main_count];

		LinearLayout.LayoutParams ll_main1params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2.30f);
		ll_main1params.weight = 1.0f;
		LinearLayout.LayoutParams ll_spnparams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT);
		ll_spnparams.weight = 1.0f;
		LinearLayout.LayoutParams ll_tvparams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT);
		ll_tvparams.weight = 0.30f;
		LinearLayout.LayoutParams ll_main2params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams btnparams = new LinearLayout.LayoutParams(35,
				35);
		btnparams.gravity = Gravity.LEFT;
		LinearLayout.LayoutParams btnparams1 = new LinearLayout.LayoutParams(
				35, 35);
		btnparams1.gravity = Gravity.RIGHT;
		TableRow.LayoutParams spnparams = new TableRow.LayoutParams(200,
				LayoutParams.WRAP_CONTENT, 1.0f);
		spnparams.gravity = Gravity.LEFT;

		for (int i = 0; i < adv_main_count; i++) {

			ll_adv_Main0[i] = new LinearLayout(this);
			ll_adv_Main1[i] = new LinearLayout(this);
			ll_adv_Main2[i] = new LinearLayout(this);
			spn_advcontrole[i] = new Spinner(this);
			tv_adv_equal[i] = new TextView(this);
			adv_mySpinner[i] = new MultiSelectSpinner(this);
			btn_adv_Add[i] = new Button(this);
			tbl_adv_main[i] = new TableLayout(this);
			iv_adv_delete[i] = new Button(this);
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
			iv_adv_delete[i].setBackgroundResource(R.drawable.cross);
			iv_adv_delete[i].setGravity(Gravity.LEFT);
			iv_adv_delete[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					for (int c = 0; c < adv_main_count; c++) {
						if (v == iv_adv_delete[c]) {
							multispinnerflag = true;
							AdvGetMainItemsdata();
							System.out
									.println("vec_adv_mulspnValues at before remove==="
											+ vec_adv_mulspnValues.elementAt(c));
							// The four parallel vectors must lose the same index c, or later
							// groups would pair with another group's data.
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
			btn_adv_Add[i].setBackgroundResource(R.drawable.plus);
			btn_adv_Add[i].setLayoutParams(btnparams1);
			btn_adv_Add[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					for (int l = 0; l < adv_main_count; l++) {
						if (v == btn_adv_Add[l]) {
							// The table is read back into this group's vector before the new empty
							// row is appended, so text typed into the existing rows survives the
							// redraw of this table.
							Vector<String> tempvet = advGetItems(
									tbl_adv_main[l], vec_adv_VecItems
											.elementAt(l));
							tempvet.add("NA_NA");
							vec_adv_VecItems.setElementAt(tempvet, l);
							AdvAddItems(tbl_adv_main[l],
									vec_adv_VecItems.elementAt(l));
						}
					}

				}
			});

			tv_adv_equal[i].setText("=");
			tv_adv_equal[i].setTextColor(Color.BLACK);

			Set<String> advspnset = AdvSpinner.keySet();
			String[] adv_apnstr = advspnset.toArray(new String[advspnset.size()]);
			adp_advspn[i] = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item);
			adp_advspn[i]
					.setDropDownViewResource(android.R.layout.simple_list_item_1);
			// Position 0 is the placeholder. A real control at position p is the (p-1)th key of
			// AdvSpinner in insertion order.
			adp_advspn[i].add("Select Control");
			adp_advspn[i].addAll(adv_apnstr);

			spn_advcontrole[i].setAdapter(adp_advspn[i]);
			spn_advcontrole[i].setOnItemSelectedListener(this);

			AdvAddItems(tbl_adv_main[i], vec_adv_VecItems.elementAt(i));

			ll_adv_Main1[i].addView(spn_advcontrole[i]);
			ll_adv_Main1[i].addView(tv_adv_equal[i]);
			ll_adv_Main1[i].addView(adv_mySpinner[i]);
			ll_adv_Main2[i].addView(tbl_adv_main[i]);
			ll_adv_Main2[i].addView(btn_adv_Add[i]);

			ll_adv_Main0[i].addView(ll_adv_Main1[i]);
			ll_adv_Main0[i].addView(ll_adv_Main2[i]);
			LinearLayout ll_tem = new LinearLayout(this);
			ll_tem.setOrientation(LinearLayout.VERTICAL);
			ll_tem.addView(iv_adv_delete[i]);
			ll_tem.addView(ll_adv_Main0[i]);
			ll_adv_MainTable.addView(ll_tem);
		}
		// On a fresh open no ids are recorded yet, so every spinner stays on "Select Control".
		if (vec_adv_spnId.size() > 0) {
			AdvSetMainData();
		}
	}

	/**
	 * Redraws one group's rows from "id_value" strings. Every entry must contain "_": without it
	 * indexOf returns -1 and substring(0, -1) throws.
	 */
	public void AdvAddItems(final TableLayout tbl_main,
			Vector<String> ItemsVect) {
		tbl_main.removeAllViews();

		final TableRow[] tr_Items = new TableRow[ItemsVect.size()];
		final EditText[] et_Items = new EditText[ItemsVect.size()];
		final EditText[] et_Id = new EditText[ItemsVect.size()];
		advitemDelete = new ImageView[ItemsVect.size()];

		TableRow.LayoutParams trparams = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2.5f);
		trparams.gravity = Gravity.CENTER;
		trparams.weight = 2.5f;
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		lblparams.gravity = Gravity.CENTER;
		lblparams.weight = 1.0f;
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
			// Both "NA_NA" and "A_" show an empty value field.
			if (itmdata.substring(itmdata.indexOf("_") + 1).equals("NA")) {
				et_Items[i].setText("");
			} else {
				et_Items[i].setText(itmdata
						.substring(itmdata.indexOf("_") + 1));
			}

			et_Items[i].setFilters(new InputFilter[] { new InputFilter() {
				@Override
				public CharSequence filter(CharSequence src, int start,
						int end, Spanned dst, int dstart, int dend) {
					// The filter checks each inserted chunk as a whole, so pasting "ab-c" drops
					// the entire paste. An empty src, as in a deletion, passes unchanged.
					if (!src.equals("") && !src.toString().matches("[a-zA-Z0-9 ]+")) {
						return "";
					}
					return src;
				}
			}, new InputFilter.LengthFilter(20) });

			et_Id[i].setHint("Item Name");
			et_Id[i].setHintTextColor(Color.GRAY);
			et_Id[i].setTextColor(Color.BLACK);
			et_Id[i].setLayoutParams(lblparams);
			if (itmdata.substring(0, itmdata.indexOf("_")).equals("NA")) {
				et_Id[i].setText("");
			} else {
				et_Id[i].setText(itmdata
						.substring(0, itmdata.indexOf("_")));
			}

			et_Id[i].setFilters(new InputFilter[] { new InputFilter() {
				@Override
				public CharSequence filter(CharSequence src, int start,
						int end, Spanned dst, int dstart, int dend) {
					// Ids allow no spaces, while values do.
					if (!src.equals("") && !src.toString().matches("[a-zA-Z0-9]+")) {
						return "";
					}
					return src;
				}
			}, new InputFilter.LengthFilter(20) });

			advitemDelete[i].setImageResource(R.drawable.delete);
			advitemDelete[i].setLayoutParams(imgparams);

			advitemDelete[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					for (int l = 0; l < advitemDelete.length; l++) {
						if (v == advitemDelete[l]) {
							TableRow temtr = (TableRow) advitemDelete[l]
									.getParent();
							TableLayout tbl_tem = (TableLayout) temtr
									.getParent();
							// The row index l matches the child index because rows are added in
							// the same order as the icons.
							tbl_tem.removeViewAt(l);
							for (int k = 0; k < adv_main_count; k++) {
								if (tbl_adv_main[k] == tbl_tem) {
									// After the row is removed, the table is read back into the
									// group's vector so the vector matches the rows on screen.
									Vector<String> tempvet = advGetItems(
											tbl_tem,
											vec_adv_VecItems.elementAt(k));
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
	 * Clears and refills the vector passed in and returns that same instance. A row is "NA_NA"
	 * only when both fields are blank after trimming. Otherwise the raw, untrimmed text is joined,
	 * e.g. id "A" with an empty value gives "A_".
	 */
	public Vector<String> advGetItems(TableLayout tbl_main,
			Vector<String> ItemsVect) {
		ItemsVect.removeAllElements();
		int trcout = tbl_main.getChildCount();
		for (int i = 0; i < trcout; i++) {
			TableRow temptr = (TableRow) tbl_main.getChildAt(i);
			EditText temid = (EditText) temptr.getChildAt(0);
			EditText temvalue = (EditText) temptr.getChildAt(1);
			if (temid.getText().toString().trim().equals("") && temvalue.getText().toString().trim().equals("")) {
				ItemsVect.add("NA_NA");
			} else {
				ItemsVect.add(temid.getText().toString() + "_"
						+ temvalue.getText().toString());
			}
		}
		return ItemsVect;
	}

	/**
	 * Same encoding as advGetItems, but it builds a new vector and leaves existing ones untouched.
	 */
	public Vector<String> advAddItems(TableLayout tbl_main) {
		Vector<String> tempvec = new Vector<String>();

		int trcout = tbl_main.getChildCount();
		for (int i = 0; i < trcout; i++) {
			TableRow temptr = (TableRow) tbl_main.getChildAt(i);
			EditText temid = (EditText) temptr.getChildAt(0);
			EditText temvalue = (EditText) temptr.getChildAt(1);
			if (temid.getText().toString().trim().equals("") && temvalue.getText().toString().trim().equals("")) {
				tempvec.add("NA_NA");
			} else {
				tempvec.add(temid.getText().toString() + "_"
						+ temvalue.getText().toString());
			}
		}
		return tempvec;
	}

	/**
	 * Snapshot of every group's widgets into the parallel vectors. Entry i of each vector
	 * describes group i.
	 */
	public void AdvGetMainItemsdata() {

		vec_adv_spnId.removeAllElements();
		vec_adv_mulspnValues.removeAllElements();
		vec_adv_getmulspn.removeAllElements();
		vec_adv_VecItems.removeAllElements();

		for (int i = 0; i < adv_main_count; i++) {

			vec_adv_spnId.add(spn_advcontrole[i].getSelectedItemPosition()
					+ "");
			vec_adv_mulspnValues.add(adv_mySpinner[i].getSelectedStrings());
			vec_adv_getmulspn.add(adv_mySpinner[i].getItems());
			vec_adv_VecItems.add(advAddItems(tbl_adv_main[i]));

		}

		System.out.println("vec_adv_spnId at AdvGetMainItemsdata===" + vec_adv_spnId);
		System.out.println("vec_adv_mulspnValue at AdvGetMainItemsdatas==" + vec_adv_mulspnValues);
		System.out.println("vec_adv_getmulspn at AdvGetMainItemsdata====="+ vec_adv_getmulspn);
		System.out.println("vec_adv_VecItems at AdvGetMainItemsdata===="+ vec_adv_VecItems);

	}

	public void AdvSetMainData() {
		for (int i = 0; i < vec_adv_spnId.size(); i++) {
			// The stored value is the spinner position, so it must be a valid index into that
			// group's adapter.
			spn_advcontrole[i].setSelection(Integer.parseInt(vec_adv_spnId
					.elementAt(i).toString().trim()));

			// Items and selections are restored only for groups that had something selected.
			if (!vec_adv_mulspnValues.elementAt(i).isEmpty()) {
				Vector<String> tempvcc = new Vector<String>();
				tempvcc.addAll(Arrays.asList(vec_adv_getmulspn.elementAt(i)));
				System.out.println("vec_adv_getmulspn.elementAt("+ i + ") at AdvSetMainData===="+ tempvcc);
				adv_mySpinner[i].setItems(vec_adv_getmulspn.elementAt(i));
				System.out.println("vec_adv_mulspnValues.elementAt(i)===" + vec_adv_mulspnValues.elementAt(i));
				adv_mySpinner[i].setSelection(vec_adv_mulspnValues.elementAt(i));
			}
		}
	}

	/**
	 * Returns true if any group's control spinner is still on the placeholder at position 0. With
	 * no groups it returns false.
	 */
	public boolean advspnvalidate() {
		boolean retflag = false;

		for (int i = 0; i < spn_advcontrole.length; i++) {
			if (spn_advcontrole[i].getSelectedItemPosition() == 0) {
				retflag = true;
				break;
			}
		}

		return retflag;
	}

	/**
	 * For each advanced spinner, adds to advitemsMap every value of the selected item that is not
	 * yet in the matching list of vec_adv_mulspnValues, keyed by the spinner item at the stored
	 * position. The selected item text must be a key of AdvSpinner, and spn_advcontrole needs at
	 * least vec_adv_spnId.size() entries.
	 */
	public void checkavailiblitems() {
		Set<String> advspnset = AdvSpinner.keySet();
		String[] ss = advspnset.toArray(new String[advspnset.size()]);

		for (int i = 0; i < vec_adv_spnId.size(); i++) {
			String item = AdvSpinner.get(spn_advcontrole[i].getSelectedItem()
					.toString());
			System.out.println("item==" + item);

			// Splits the comma list, e.g. "red,blue" gives "red" and "blue"; Arrays.asList gives a
			// fixed-size view, so strings is only read.
			String[] itemsdata = item.split("\\,");
			List<String> strings = Arrays.asList(itemsdata);
			List<String> listitem = vec_adv_mulspnValues.elementAt(i);
			for (int j = 0; j < strings.size(); j++) {
				if (!listitem.contains(strings.get(j))) {
					System.out.println("strings.get(j)==" + strings.get(j));
					if (advitemsMap.containsKey(spn_advcontrole[i]
							.getItemAtPosition(Integer
									.parseInt(vec_adv_spnId.elementAt(i))))) {
						// A value already listed under this key is not added again.
						if (!advitemsMap
								.get(spn_advcontrole[i]
										.getItemAtPosition(Integer
												.parseInt(vec_adv_spnId
														.elementAt(i))))
								.contains(strings.get(j))) {
							List<String> lt = advitemsMap.get(spn_advcontrole[i]
									.getItemAtPosition(Integer
											.parseInt(vec_adv_spnId
													.elementAt(i))));
							lt.add(strings.get(j));

							advitemsMap
									.put(spn_advcontrole[i]
											.getItemAtPosition(Integer
													.parseInt(vec_adv_spnId
															.elementAt(i)))
											.toString(), lt);

							System.out.println("strings.get(j) is added=="
									+ strings.get(j));
							System.out.println("advitemsMap===" + advitemsMap);
						}
					} else {
						List<String> lt = new LinkedList<String>();
						lt.add(strings.get(j));

						advitemsMap
								.put(spn_advcontrole[i]
										.getItemAtPosition(
												Integer.parseInt(vec_adv_spnId
														.elementAt(i)))
										.toString(), lt);
						System.out.println("advitemsMap===" + advitemsMap);
					}

				}

			}

		}

	}

	/**
	 * Returns true when validation fails, so callers should go on only on false; both toasts can
	 * show in one call. Each entry in vec_adv_VecItems must contain an underscore, as
	 * "name_value", since Str[1] is read whenever the name part is not "NA".
	 */
	public boolean advSpinnervalidate() {
		boolean retfalg = false;

		System.out.println("vec_adv_VecItems at advSpinnervalidate===="
				+ vec_adv_VecItems);

		for (int i = 0; i < vec_adv_VecItems.size(); i++) {
			Vector<String> temp_vec = vec_adv_VecItems.elementAt(i);
			for (int x = 0; x < temp_vec.size(); x++) {
				String[] Str = temp_vec.elementAt(x).split("\\_");
				System.out.println("temp_vec.elementAt(" + x + ")==="
						+ temp_vec.elementAt(x));
				if (Str[0].toString().trim().equalsIgnoreCase("NA")) {
					retfalg = true;
					// This break leaves only the inner loop; the outer loop keeps scanning, but
					// the flag stays true.
					break;
				} else if (Str[1].toString().trim().equalsIgnoreCase("NA")) {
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

		System.out.println("adv_main_count at advSpinnervalidate==="
				+ adv_main_count);

		System.out.println("vec_adv_spnId at advSpinnervalidate ===="
				+ vec_adv_spnId);

		System.out.println("vec_adv_mulspnValues at advSpinnervalidate====="
				+ vec_adv_mulspnValues);

		for (int i = 0; i < adv_main_count; i++) {
			System.out.println("vec_adv_mulspnValues.elementAt(" + i
					+ ") at advSpinnervalidate ===="
					+ vec_adv_mulspnValues.elementAt(i));

			// Position 0 counts as no control chosen. The first adv_main_count entries of
			// vec_adv_spnId and vec_adv_mulspnValues must exist.
			if (Integer.parseInt(vec_adv_spnId.elementAt(i).toString().trim()) == 0) {
				retfalg = true;
				break;
			} else if (vec_adv_mulspnValues.elementAt(i).isEmpty()) {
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

	public String Mitemsdata(List<String> lst)

	{
		String str = "";

		for (int i = 0; i < lst.size(); i++) {
			str += "," + lst.get(i);
		}
		// Drops the leading comma: ["a","b"] builds ",a,b" and returns "a,b". An empty list
		// returns "" because indexOf gives -1 and substring(0) is the whole string.
		return str.substring(str.indexOf(",") + 1);

	}

	public String IitemsData(Vector<String> vecstr) {
		String stdata = "";
		for (int i = 0; i < vecstr.size(); i++) {
			// Underscores become hyphens, so "x_1" and "y_2" give "x-1,y-2".
			stdata += "," + vecstr.elementAt(i).replace("_", "-");
		}
		return stdata.substring(stdata.indexOf(",") + 1);
	}

	/**
	 * Returns the part of Dependent_Control after its first underscore when Control_Status is
	 * "Dependent" in any case, "NODATA" for any other status, and "NA" when no row matches; only
	 * the first row is read. E.g. "3_City" gives "City"; with no underscore the whole value comes
	 * back.
	 */
	public String getDependentValues(String colname) {
		String strvalue = "";

		// The database is opened for this call and closed before returning, so the db field is
		// closed afterwards.
		db = dbh.getWritableDatabase();
		String strs1 = "SELECT Control_Status , Dependent_Control FROM Customecontrol_TABLE where Control_Name = ?";

		Cursor c11 = db.rawQuery(strs1, new String[] { colname });
		if (c11.getCount() > 0) {
			c11.moveToNext();
			if (c11.getString(0).equalsIgnoreCase("Dependent")) {
				strvalue = c11.getString(1);
				strvalue = strvalue.substring(strvalue.indexOf("_") + 1);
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

	/**
	 * Reverses VecControlesData from pos to the end in place, e.g. A,B,C from pos becomes C,B,A.
	 * Names found in VecControleNames are reversed among the slots they were found in. Every entry
	 * from pos on must contain "$".
	 */
	public void setorderofcustomecontrol(int pos) {
		Vector<String> tempvec = new Vector<String>();
		Vector<String> tempvec1 = new Vector<String>();
		System.out.println("VecControleNames====" + VecControleNames);
		System.out.println("VecControlesData====" + VecControlesData);
		Vector<Integer> vecpos = new Vector<Integer>();
		for (int i = pos; i < VecControlesData.size(); i++) {
			tempvec.add(VecControlesData.elementAt(i).toString());

			// The name is the text between the first "$" and the next "^", e.g. "Label$City^x"
			// gives "City".
			String contr = VecControlesData.elementAt(i).split("\\$")[1]
					.toString().trim().split("\\^")[0].trim();

			if (VecControleNames.indexOf(contr) != -1) {
				tempvec1.add(VecControleNames.elementAt(VecControleNames
						.indexOf(contr)).toString());

				vecpos.add(VecControleNames.indexOf(contr));
			}
		}
		// write the collected entries back in reverse order
		int s = 0;
		for (int j = tempvec.size() - 1; j >= 0; j--) {
			VecControlesData.set(pos + s, tempvec.elementAt(j));
			s++;
		}
		int s1 = 0;
		for (int j = tempvec1.size() - 1; j >= 0; j--) {
			VecControleNames.set(vecpos.elementAt(s1), tempvec1.elementAt(j));
			s1++;
		}

	}

	/**
	 * Files go under a 10MinPlus folder on external storage, which is created first if absent.
	 */
	public void getTextFiles() {
		File directory = new File(
				Environment.getExternalStorageDirectory().getAbsolutePath()
						+ java.io.File.separator + "10MinPlus");

		if (!directory.exists()) {
			directory.mkdirs();

		}
		System.out.println("txtindex----" + txtindex);
		// download the next pending text file, one at a time
		if (txtindex < VecTextFilesUrls.size()) {
			int i = txtindex;
			URL1 = VecTextFilesUrls.elementAt(i);
			textfileName = VecTextFilesNames.elementAt(i);
			// txtindex moves on before the task starts, so the next call picks the following file.
			// The current URL and name stay in URL1 and textfileName until that call replaces
			// them.
			txtindex++;
			AsyncTaskRunner2 Proprunner2 = new AsyncTaskRunner2();
			Proprunner2.execute();
		}
	}

	/**
	 * Edits are made on the TempControlDataVec and TempControlNamesVec copies; Ok copies them back
	 * and rebuilds the main table with DynamicTables, Cancel drops them.
	 */
	public void MoveControles(Activity ctx) {
		dialogbox1 = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox1.setContentView(R.layout.controls_moving);
		dialogbox1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogbox1.setCancelable(true);

		LinearLayout layout = (LinearLayout) dialogbox1
				.findViewById(R.id.ll_customecontrol);
		Move_tbl_Controles = (TableLayout) dialogbox1
				.findViewById(R.id.Move_tbl_Controles);

		TempControlDataVec.removeAllElements();
		TempControlNamesVec.removeAllElements();

		TempControlDataVec.addAll(VecControlesData);
		TempControlNamesVec.addAll(VecControleNames);
		MoveingDynamicTable();

		ImageView iv_Ok = (ImageView) dialogbox1.findViewById(R.id.iv_Ok);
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

		ImageView iv_cancel = (ImageView) dialogbox1
				.findViewById(R.id.iv_cancel);
		iv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogbox1.dismiss();
			}
		});
		// This later call overrides setCancelable(true) above, so a back press does not close the
		// dialog; only Ok or Cancel does.
		dialogbox1.setCancelable(false);
		dialogbox1.show();

	}

	/**
	 * Rebuilds every row from TempControlDataVec. Each entry is "label$control", where the label
	 * part is "Label" or a ^-separated spec and the control part is "NA" or a spec passed to
	 * getView. The arrays are recreated on each call so index i matches entry i.
	 */
	public void MoveingDynamicTable() {
		Move_tbl_Controles.removeAllViews();

		move_tr_control = new TableRow[TempControlDataVec.size()];
		move_et_label = new EditText[TempControlDataVec.size()];
		imgUp = new ImageView[TempControlDataVec.size()];
		imgDown = new ImageView[TempControlDataVec.size()];
		move_img_addControle = new ImageView[TempControlDataVec.size()];

		TableRow.LayoutParams trow = new TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.MATCH_PARENT,
				android.widget.TableRow.LayoutParams.WRAP_CONTENT, (float) 2);
		trow.gravity = Gravity.CENTER;

		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 1);
		lblparams.gravity = Gravity.LEFT;

		TableRow.LayoutParams lblparamssan = new TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 2);
		lblparamssan.gravity = Gravity.LEFT;
		lblparamssan.span = 1;

		TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 1);
		lblparams1.gravity = Gravity.RIGHT;

		TableRow.LayoutParams lblparams0 = new TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 1.3);
		lblparams0.gravity = Gravity.RIGHT;
		lblparams0.span = 1;

		TableRow.LayoutParams viewparams = new TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) .3);
		viewparams.gravity = Gravity.CENTER;

		TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 1);
		lbl_params.gravity = Gravity.LEFT;

		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.WRAP_CONTENT,
				(float) 1.3);
		imgparams.gravity = Gravity.CENTER;

		TableRow.LayoutParams imgparams1 = new TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT);
		imgparams1.gravity = Gravity.CENTER;

		TableRow.LayoutParams controleparams = new TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.WRAP_CONTENT,
				(float) 1);
		controleparams.gravity = Gravity.CENTER;

		for (int i = 0; i < TempControlDataVec.size(); i++) {

			move_tr_control[i] = new TableRow(OpenFormActivity.this);
			move_et_label[i] = new EditText(OpenFormActivity.this);
			LinearLayout ll_label = new LinearLayout(OpenFormActivity.this);
			move_tr_control[i].setLayoutParams(trow);
			move_tr_control[i].setPadding(5, 0, 5, 0);

			String[] VData = TempControlDataVec.elementAt(i).toString()
					.split("\\$");

			if (VData[0].toString().trim().equalsIgnoreCase("Label")) {
				move_et_label[i].setHint("Label");
				move_et_label[i].setHintTextColor(Color.GRAY);
			} else {
				String[] valuelbl = VData[0].toString().split("\\^");
				move_et_label[i].setHint("Label");
				// The fifth ^-field holds the label text, so any spec other than "Label" needs at
				// least five fields.
				move_et_label[i].setText(valuelbl[4]);
			}
			move_et_label[i].setBackgroundColor(Color.parseColor("#E7E3E3"));
			move_et_label[i]
					.setBackgroundResource(R.drawable.dynamic_table);

			move_et_label[i].setTextColor(Color.BLACK);
			move_et_label[i].setPadding(5, 0, 5, 0);
			move_et_label[i].setHintTextColor(Color.GRAY);
			move_et_label[i].setTextColor(Color.BLACK);
			move_et_label[i].setLayoutParams(lbl_params);
			// only letters, digits, space and . ? ( ) = are accepted, up to 100 chars
			move_et_label[i].setFilters(new InputFilter[] {
					new InputFilter() {
						@Override
						public CharSequence filter(CharSequence src,
								int start, int end, Spanned dst, int dstart,
								int dend) {

							// An empty source passes so deletions go through. Any other character
							// drops the whole inserted chunk, so a paste with one disallowed
							// character inserts nothing.
							if (src
									.equals("")
									|| src.toString()
											.matches("[a-zA-Z0-9 .?()=]+")) {
								return src;
							}
							return "";
						}
					}, new InputFilter.LengthFilter(100) });
			move_et_label[i].setOnLongClickListener(this);
			move_et_label[i].addTextChangedListener(new MyEditText(
					move_et_label[i]));
			ll_label.addView(move_et_label[i]);
			String[] sanspilt = VData[0].toString().split("\\^");
			boolean margeflag = false;

			if (!VData[0].toString().trim().equalsIgnoreCase("Label")) {
				// A second-to-last ^-field of "true" marks a merged row: the label takes weight 2
				// and no control cell is added.
				if (sanspilt[sanspilt.length - 2].equalsIgnoreCase("true")) {
					margeflag = true;
				}
			}

			if (margeflag) {
				ll_label.setLayoutParams(lblparamssan);

				move_tr_control[i].addView(ll_label);

				imgUp[i] = new ImageView(OpenFormActivity.this);
				imgDown[i] = new ImageView(OpenFormActivity.this);
				LinearLayout ll_img = new LinearLayout(
						OpenFormActivity.this);
				ll_img.setLayoutParams(viewparams);
				ll_img.setBackgroundResource(R.drawable.dynamic_table);
				
				ll_img.setOrientation(LinearLayout.VERTICAL);
				ll_img.setGravity(Gravity.CENTER_VERTICAL);

				imgUp[i].setImageResource(R.drawable.uparr);
				imgDown[i].setImageResource(R.drawable.downarr);
				imgUp[i].setOnClickListener(btnclick);
				imgDown[i].setOnClickListener(btnclick);
				// The first row gets only a down arrow and the last only an up arrow; with a
				// single entry only the down arrow shows, since i == 0 is checked first.
				if (i == 0) {
					ll_img.addView(imgDown[i]);
				} else if (i == TempControlDataVec.size() - 1) {
					ll_img.addView(imgUp[i]);
				} else {

					ll_img.addView(imgUp[i]);
					ll_img.addView(imgDown[i]);

				}
				move_tr_control[i].addView(ll_img);

			} else {

				ll_label.setLayoutParams(lblparams);
				move_tr_control[i].addView(ll_label);
				// "NA" means no control yet, so the row shows an add button instead of a control
				// preview.
				if (VData[1].toString().trim().equals("NA")) {

					LinearLayout ll_img = new LinearLayout(
							OpenFormActivity.this);
					ll_img.setLayoutParams(viewparams);
					ll_img.setBackgroundResource(R.drawable.dynamic_table);
					ll_img.setOrientation(LinearLayout.VERTICAL);
					imgUp[i] = new ImageView(OpenFormActivity.this);
					imgDown[i] = new ImageView(OpenFormActivity.this);

					imgUp[i].setImageResource(R.drawable.uparr);
					imgDown[i].setImageResource(R.drawable.downarr);
					imgUp[i].setOnClickListener(btnclick);
					imgDown[i].setOnClickListener(btnclick);
					if (i == 0) {
						ll_img.addView(imgDown[i]);
					} else if (i == TempControlDataVec.size() - 1) {
						ll_img.addView(imgUp[i]);
					} else {

						ll_img.addView(imgUp[i]);
						ll_img.addView(imgDown[i]);

					}

					LinearLayout ll = new LinearLayout(OpenFormActivity.this);
					ll.setLayoutParams(lblparams1);
					ll.setBackgroundResource(R.drawable.dynamic_table);
					// move_img_addControle[i] is set only for "NA" rows and stays null for the
					// others.
					move_img_addControle[i] = new ImageView(
							OpenFormActivity.this);
					move_img_addControle[i]
							.setImageResource(R.drawable.addcont);
					move_img_addControle[i].setPadding(5, 5, 5, 0);
					move_img_addControle[i].setLayoutParams(imgparams);
					move_img_addControle[i].setOnClickListener(this);

					ll.addView(move_img_addControle[i]);

					move_tr_control[i].addView(ll);
					move_tr_control[i].addView(ll_img);

				} else {

					imgUp[i] = new ImageView(OpenFormActivity.this);
					imgDown[i] = new ImageView(OpenFormActivity.this);
					LinearLayout ll_img = new LinearLayout(
							OpenFormActivity.this);
					ll_img.setLayoutParams(viewparams);

					ll_img.setBackgroundResource(R.drawable.dynamic_table);
					ll_img.setOrientation(LinearLayout.VERTICAL);

					imgUp[i].setImageResource(R.drawable.uparr);
					imgDown[i].setImageResource(R.drawable.downarr);
					imgUp[i].setOnClickListener(btnclick);
					imgDown[i].setOnClickListener(btnclick);
					if (i == 0) {
						ll_img.addView(imgDown[i]);
					} else if (i == TempControlDataVec.size() - 1) {
						ll_img.addView(imgUp[i]);
					} else {

						ll_img.addView(imgUp[i]);
						ll_img.addView(imgDown[i]);

					}

					LinearLayout ll = new LinearLayout(OpenFormActivity.this);
					ll.setLayoutParams(lblparams1);
					ll.setBackgroundResource(R.drawable.dynamic_table);

					View view = getView(VData[1].toString());
					if (view != null) {
					view.setLayoutParams(controleparams);
					ll.addView(view);
					}
					move_tr_control[i].addView(ll);

					move_tr_control[i].addView(ll_img);
				}

			}
			Move_tbl_Controles.addView(move_tr_control[i]);

		}

	}

	/**
	 * Opens the full-screen formula editor. With editflag false it starts from one group holding
	 * one empty item; with editflag true it rebuilds from the vectors already held.
	 */
	public void Autocaluclation(Activity ctx) {

		final Dialog dialogboxa = new Dialog(ctx,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogboxa.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialogboxa.setContentView(R.layout.autocalcbox);

		dialogboxa.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Button btn_auto_add2;
		ImageView btn_auto_Ok, btn_auto_cancel;

		btn_auto_add2 = (Button) dialogboxa.findViewById(R.id.btn_auto_add2);
		btn_auto_Ok = (ImageView) dialogboxa.findViewById(R.id.btn_auto_Ok);
		btn_auto_cancel = (ImageView) dialogboxa
				.findViewById(R.id.btn_auto_cancel);

		ll_auto_MainTable = (LinearLayout) dialogboxa
				.findViewById(R.id.ll_auto_MainTable);

		if (!editflag) {
			vec_auto_mmainVec.removeAllElements();
			vec_auto_Maincondetion.removeAllElements();
			auto_main_count = 1;

			// Each item is stored as "value^function^condition", with "NA" for an unset part. For
			// example, "2^1^3" means the second name in autocalcEditTextNames, then "Square Root",
			// then "*" towards the next item.
			vec_auto_Itmes = new Vector[1];

			vec_auto_Itmes[0] = new Vector<String>();
			vec_auto_Itmes[0].add("NA^NA^NA");

			vec_auto_mmainVec.add(vec_auto_Itmes[0]);
		}

		AutoCalcAddMainLayout();

		// Add New main
		btn_auto_add2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				spinnerflag = false;

				System.out.println("Main Add Button Cliked=======");

				// The current screen must be read into the vectors before the count changes and
				// the layout is rebuilt, because the rebuild removes every view.
				AutoCalcGetAllData();

				auto_main_count++;

				Vector<String> vtemp = new Vector<String>();
				vtemp.add("NA^NA^NA");

				vec_auto_mmainVec.add(vtemp);
				// vec_auto_Maincondetion must hold exactly auto_main_count - 1 entries, since
				// AutoCalcGetAllData writes into it with setElementAt.
				vec_auto_Maincondetion.add("NA");

				AutoCalcAddMainLayout();
				AutoCalcSetAllData();

			}
		});

		// cancel Button Clicked
		btn_auto_cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				dialogboxa.dismiss();

			}
		});

		// ok Button Clicked
		btn_auto_Ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				AutoCalcGetAllData();

				if (ValidateAutoCalcData()) {
					System.out.println("vec_auto_mmainVec===="
							+ vec_auto_mmainVec);
					System.out.println("vec_auto_Maincondetion====="
							+ vec_auto_Maincondetion);

					CreateAutoCalcString();

					System.out.println("AutocalcStr====" + AutocalcStr);

					dialogboxa.dismiss();
				}

			}
		});

		// The back key cannot close the dialog, so only the cancel and ok buttons dismiss it.
		dialogboxa.setCancelable(false);
		dialogboxa.show();

	}

	// Generate Main Add TableLayout
	public void AutoCalcAddMainLayout() {

		System.out.println("auto_main_count in AutoCalcAddMainLayout==="
				+ auto_main_count);
		System.out.println("vec_auto_mmainVec====" + vec_auto_mmainVec);

		ll_auto_MainTable.removeAllViews();

		// Main Linear layout
		ll_Auto_main = new LinearLayout[auto_main_count];

		// condetion spinner
		spn_auto_condetion = new Spinner[auto_main_count];

		// Add dynamic Items Button
		btn_auto_add1 = new Button[auto_main_count];

		// remove main layout
		btn_auto_delete = new Button[auto_main_count];

		// Dynamic Sub Items Layout
		tbl_auto_Sub = new TableLayout[auto_main_count];

		ArrayAdapter<String> adp_auto_condetion = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		adp_auto_condetion.add("Select");
		adp_auto_condetion.addAll(str_auto_condetion);
		adp_auto_condetion
				.setDropDownViewResource(android.R.layout.simple_list_item_1);

		// LayoutParams for Main Linear layout
		LinearLayout.LayoutParams ll_auto_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ll_auto_params.gravity = Gravity.CENTER;

		// Params for Additems Buttons
		LinearLayout.LayoutParams btn_auto_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		btn_auto_params.gravity = Gravity.RIGHT;

		btn_auto_params.setMargins(5, 5, 5, 5);

		LinearLayout.LayoutParams btn_auto_paramsA = new LinearLayout.LayoutParams(
				50, 50);
		btn_auto_paramsA.gravity = Gravity.RIGHT;

		LinearLayout.LayoutParams spn_auto_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		spn_auto_params.gravity = Gravity.CENTER;

		spn_auto_params.setMargins(0, 5, 0, 5);

		for (int i = 0; i < auto_main_count; i++) {
			ll_Auto_main[i] = new LinearLayout(this);
			ll_Auto_main[i]
					.setBackgroundResource(R.drawable.dynamic_table4);
			ll_Auto_main[i].setLayoutParams(ll_auto_params);
			ll_Auto_main[i].setOrientation(LinearLayout.VERTICAL);

			btn_auto_add1[i] = new Button(this);
			btn_auto_add1[i].setBackgroundResource(R.drawable.add_row);
			btn_auto_add1[i].setLayoutParams(btn_auto_params);
			btn_auto_add1[i].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// The clicked group is found by comparing v with btn_auto_add1, so that array
					// must match the layout currently shown.
					for (int j = 0; j < auto_main_count; j++) {

						if (v == btn_auto_add1[j]) {

							spinnerflag = false;
							System.out
									.println("Sub Add Button is Clicked at postion is=== ==== "
											+ j);

							AutoCalcGetAllData();

							Vector<String> tempvec = vec_auto_mmainVec
									.elementAt(j);
							tempvec.add("NA^NA^NA");

							vec_auto_mmainVec.set(j, tempvec);

							AutoCalcAddItems(tbl_auto_Sub[j],
									vec_auto_mmainVec.elementAt(j));

							AutoCalcSetAllData();
						}
					}
				}
			});

			btn_auto_delete[i] = new Button(this);

			btn_auto_delete[i].setBackgroundResource(R.drawable.caution);
			btn_auto_delete[i].setLayoutParams(btn_auto_paramsA);
			btn_auto_delete[i].setGravity(Gravity.RIGHT);
			btn_auto_delete[i].setOnClickListener(AutoCalc_MainDel_btnclick);

			tbl_auto_Sub[i] = new TableLayout(this);
			AutoCalcAddItems(tbl_auto_Sub[i], vec_auto_mmainVec.elementAt(i));

			ll_Auto_main[i].addView(tbl_auto_Sub[i]);

			ll_Auto_main[i].addView(btn_auto_add1[i]);

			spn_auto_condetion[i] = new Spinner(this);
			spn_auto_condetion[i].setAdapter(adp_auto_condetion);
			spn_auto_condetion[i].setLayoutParams(spn_auto_params);

			ll_auto_MainTable.addView(ll_Auto_main[i]);

			if (i != (auto_main_count - 1)) {
				ll_auto_MainTable.addView(spn_auto_condetion[i]);
				ll_auto_MainTable.addView(btn_auto_delete[i]);
			}
		}

	}

	// Add items in Table Layout dynamicaly
	public void AutoCalcAddItems(TableLayout tbl_auto, Vector<String> vec_auto) {

		tbl_auto.removeAllViews();

		TableRow tr_Items[] = new TableRow[vec_auto.size()];

		Spinner spn_auto_items[] = new Spinner[vec_auto.size()];

		Spinner spn_auto_function[] = new Spinner[vec_auto.size()];

		// These fields are replaced on every call, so after a full rebuild they hold only the last
		// group's spinners.
		spn_auto_value1 = new Spinner[vec_auto.size()];
		adp_auto_value1 = new ArrayAdapter[vec_auto.size()];

		Button btn_auto_delete1[] = new Button[vec_auto.size()];

		ArrayAdapter<String> adp_auto_condetion = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		adp_auto_condetion.add("Operations");
		adp_auto_condetion.addAll(str_auto_condetion);
		adp_auto_condetion
				.setDropDownViewResource(android.R.layout.simple_list_item_1);

		// add adapters for Single value function
		ArrayAdapter<String> adp_auto_function = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		adp_auto_function.add("Functions");
		adp_auto_function.addAll(str_auto_Singlecondetion);
		adp_auto_function
				.setDropDownViewResource(android.R.layout.simple_list_item_1);

		// table layout Params
		TableLayout.LayoutParams tr_auto_params = new TableLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, 2.3f);

		// 1st Spinner Params
		TableRow.LayoutParams spn_auto_params = new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		spn_auto_params.gravity = Gravity.CENTER;
		spn_auto_params.weight = 1.0f;

		// Condetion Spinner for One Spinner
		TableRow.LayoutParams spn_auto_params1 = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		spn_auto_params1.gravity = Gravity.CENTER;

		// Delete Button for Row
		TableRow.LayoutParams btn_auto_params = new TableRow.LayoutParams(20,
				40);
		btn_auto_params.gravity = Gravity.RIGHT;
		btn_auto_params.weight = 0.3f;

		for (int i = 0; i < vec_auto.size(); i++) {
			tr_Items[i] = new TableRow(this);

			tr_Items[i].setOrientation(LinearLayout.HORIZONTAL);
			tr_Items[i].setLayoutParams(tr_auto_params);

			adp_auto_value1[i] = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item);
			// Position 0 means unset, positions 1 to names.size() are the names, and the last
			// position is "Static".
			adp_auto_value1[i].add("Select Item");
			adp_auto_value1[i].addAll(autocalcEditTextNames);
			adp_auto_value1[i].add("Static");
			adp_auto_value1[i]
					.setDropDownViewResource(android.R.layout.simple_list_item_1);

			spn_auto_value1[i] = new Spinner(this);
			spn_auto_value1[i].setAdapter(adp_auto_value1[i]);
			spn_auto_value1[i].setLayoutParams(spn_auto_params);
			spn_auto_value1[i]
					.setOnItemSelectedListener(Auto_spn_itemchangeListner);

			spn_auto_items[i] = new Spinner(this);
			spn_auto_items[i].setAdapter(adp_auto_condetion);
			spn_auto_items[i].setLayoutParams(spn_auto_params1);

			spn_auto_function[i] = new Spinner(this);
			spn_auto_function[i].setAdapter(adp_auto_function);
			spn_auto_function[i].setLayoutParams(spn_auto_params);

			btn_auto_delete1[i] = new Button(this);
			btn_auto_delete1[i].setLayoutParams(btn_auto_params);
			btn_auto_delete1[i].setBackgroundResource(R.drawable.delete);
			btn_auto_delete1[i].setOnClickListener(AutoCalc_Del_btnclick);

			tr_Items[i].addView(spn_auto_value1[i]);

			tr_Items[i].addView(spn_auto_function[i]);

			// A single remaining item gets no delete button.
			if (vec_auto.size() > 1) {
				tr_Items[i].addView(btn_auto_delete1[i]);
			}

			if (i != 0) {
				TableRow tr_condetion = new TableRow(this);
				tr_condetion.setGravity(Gravity.CENTER);

				tr_condetion.addView(spn_auto_items[i]);
				tbl_auto.addView(tr_condetion);
			}

			tbl_auto.addView(tr_Items[i]);
		}

	}

	// Get All data from auto Calculator
	public void AutoCalcGetAllData() {

		vec_auto_spinnerVec.removeAllElements();
		vec_auto_Spnpos.removeAllElements();

		int autocount = ll_auto_MainTable.getChildCount();

		int Maincondetionloc = 0;

		int k = 0;
		// The loop relies on the child order group, operator spinner, delete button. The two extra
		// i++ below skip the spinner and the button, and k counts groups.
		for (int i = 0; i < autocount; i++) {
			Vector<String> tempvecA = new Vector<String>();

			int trcount = tbl_auto_Sub[k].getChildCount();

			Vector<SpinnerAdapter> temp_apnadp = new Vector<SpinnerAdapter>();
			Vector<String> temp_spnpos = new Vector<String>();

			for (int j = 0; j < trcount; j++) {
				TableRow tr_temp = (TableRow) tbl_auto_Sub[k].getChildAt(j);

				String strA = "";

				Spinner spn_value1 = (Spinner) tr_temp.getChildAt(0);

				Spinner spn_function1 = (Spinner) tr_temp.getChildAt(1);

				temp_apnadp.add(spn_value1.getAdapter());
				temp_spnpos.add(spn_value1.getSelectedItemPosition() + "");

				if (spn_value1.getSelectedItemPosition() == 0) {
					strA += "NA^";
				} else {
					// A position past the last name is "Static", so its text is stored instead of
					// its position.
					if (spn_value1.getSelectedItemPosition() > autocalcEditTextNames
							.size()) {
						strA += spn_value1.getSelectedItem().toString() + "^";
					} else {
						strA += spn_value1.getSelectedItemPosition() + "^";
					}
				}

				if (spn_function1.getSelectedItemPosition() == 0) {
					strA += "NA^";
				} else {
					strA += spn_function1.getSelectedItemPosition() + "^";
				}

				// The operator stored with an item is read from the row that follows it. The extra
				// j++ skips that row, and the last item always gets "NA".
				if (j == (trcount - 1)) {
					strA += "NA";
				} else {
					j++;

					TableRow tr_temp2 = (TableRow) tbl_auto_Sub[k]
							.getChildAt(j);
					Spinner spn_condetion1 = (Spinner) tr_temp2.getChildAt(0);
					if (spn_condetion1.getSelectedItemPosition() == 0) {
						strA += "NA";
					} else {
						strA += spn_condetion1.getSelectedItemPosition();

					}
				}

				tempvecA.add(strA);
			}

			vec_auto_spinnerVec.add(temp_apnadp);
			vec_auto_Spnpos.add(temp_spnpos);

			System.out.println("tempvecA======" + tempvecA);

			vec_auto_mmainVec.setElementAt(tempvecA, k);

			if (i != (autocount - 1)) {
				i++;
				Spinner spn_condetion2 = (Spinner) ll_auto_MainTable
						.getChildAt(i);

				if (spn_condetion2.getSelectedItemPosition() == 0) {
					vec_auto_Maincondetion.setElementAt("NA", Maincondetionloc);
				} else {
					vec_auto_Maincondetion.setElementAt(
							spn_condetion2.getSelectedItemPosition() + "",
							Maincondetionloc);
				}

				i++;
				Maincondetionloc++;
			}

			k++;
		}

		System.out.println("vec_auto_Maincondetion===" + vec_auto_Maincondetion);

	}

	// SetAllData
	public void AutoCalcSetAllData() {
		for (int i = 0; i < auto_main_count; i++) {

			if (i != (auto_main_count - 1)) {
				Vector<SpinnerAdapter> temp_spn_apd = new Vector<SpinnerAdapter>();
				temp_spn_apd = vec_auto_spinnerVec.elementAt(i);

				Vector<String> temp_spn_pos = new Vector<String>();
				temp_spn_pos = vec_auto_Spnpos.elementAt(i);

				if (!vec_auto_Maincondetion.get(i).trim()
						.equalsIgnoreCase("NA")) {
					spn_auto_condetion[i].setSelection(Integer
							.parseInt(vec_auto_Maincondetion.get(i).trim()));
				}

				Vector<String> vec_temp = vec_auto_mmainVec.get(i);

				setAutocalTableData(tbl_auto_Sub[i], vec_temp, temp_spn_apd,
						temp_spn_pos, true, i);
			} else {
				Vector<SpinnerAdapter> temp_spn_apd = new Vector<SpinnerAdapter>();

				Vector<String> temp_spn_pos = new Vector<String>();

				if (tbl_auto_Sub[i].getChildCount() != 1) {
					temp_spn_apd = vec_auto_spinnerVec.elementAt(i);
					temp_spn_pos = vec_auto_Spnpos.elementAt(i);
				}

				Vector<String> vec_temp = vec_auto_mmainVec.get(i);
				setAutocalTableData(tbl_auto_Sub[i], vec_temp, temp_spn_apd,
						temp_spn_pos, false, i);
			}
		}

	}

	/**
	 * i walks the table rows while j walks the items, so i skips the operator row after each item.
	 * flag is true for every group except the last, and pos is the group's index.
	 */
	public void setAutocalTableData(TableLayout tbl_auto,
			Vector<String> vec_auto, Vector<SpinnerAdapter> vec_adp,
			Vector<String> vec_spnpos, boolean flag, int pos) {

		int j = 0;

		int tbl_childcount = tbl_auto.getChildCount();

		for (int i = 0; i < tbl_childcount; i++) {

			TableRow tr_auto = (TableRow) tbl_auto.getChildAt(i);

			Spinner spn_value = (Spinner) tr_auto.getChildAt(0);

			Spinner spn_function = (Spinner) tr_auto.getChildAt(1);

			// For the last group outside edit mode, the final row is left with the fresh adapter
			// unless it is also the first group, because that row may be new.
			if (!flag && pos == 0) {
				if (j < vec_adp.size()) {
					spn_value.setAdapter(vec_adp.elementAt(j));
					spn_value.setSelection(Integer.parseInt(vec_spnpos
							.elementAt(j).trim()));

				}
			} else if (flag) {
				if (j < vec_adp.size()) {
					spn_value.setAdapter(vec_adp.elementAt(j));
					spn_value.setSelection(Integer.parseInt(vec_spnpos
							.elementAt(j).trim()));

				}
			} else {
				if (!flag && editflag) {
					if (j < vec_adp.size()) {
						spn_value.setAdapter(vec_adp.elementAt(j));
						spn_value.setSelection(Integer.parseInt(vec_spnpos
								.elementAt(j).trim()));
					}
				} else if (!flag) {
					if (i != tbl_childcount - 1) {
						spn_value.setAdapter(vec_adp.elementAt(j));
						spn_value.setSelection(Integer.parseInt(vec_spnpos
								.elementAt(j).trim()));
					}
				}
			}

			if (j < vec_auto.size()) {
				String strA[];

				strA = vec_auto.elementAt(j).toString().split("\\^");

				if (!strA[0].equalsIgnoreCase("NA")) {

					if (Integer.parseInt(strA[0].trim()) > (autocalcEditTextNames
							.size())) {

						if (j < vec_adp.size()) {
							spn_value.setSelection(Integer.parseInt(vec_spnpos
									.elementAt(j).trim()));
						}
					} else {
						spn_value.setSelection(Integer.parseInt(strA[0].trim()));
					}
				}

				if (!strA[1].equalsIgnoreCase("NA")) {
					spn_function.setSelection(Integer.parseInt(strA[1].trim()));
				}

				if (i != tbl_childcount - 1) {
					i++;

					// The operator value is applied to the operator row just passed over with i++,
					// not to the item row.
					if (!strA[2].equalsIgnoreCase("NA")) {
						TableRow tr_temp = (TableRow) tbl_auto.getChildAt(i);

						Spinner spn_cond = (Spinner) tr_temp.getChildAt(0);
						spn_cond.setSelection(Integer.parseInt(strA[2].trim()));
					}
				}
				j++;
			} else {
				i++;
				j++;
			}

		}

	}

	// Validate the auto calculation data
	public boolean ValidateAutoCalcData() {

		boolean autocalretflag = true;
		for (int i = 0; i < auto_main_count; i++) {

			Vector<String> temp_vecV = vec_auto_mmainVec.elementAt(i);

			for (int j = 0; j < temp_vecV.size(); j++) {
				String[] strA = temp_vecV.elementAt(j).split("\\^");

				if (strA[0].equalsIgnoreCase("NA")) {
					autocalretflag = false;
					Toast.makeText(getApplicationContext(),
							"Please Select Value..", Toast.LENGTH_SHORT).show();
				}

				if (j != (temp_vecV.size() - 1)) {
					if (strA[2].equalsIgnoreCase("NA")) {
						autocalretflag = false;
						Toast.makeText(getApplicationContext(),
								"Please Select Condetion..",
								Toast.LENGTH_SHORT).show();
					}
				}
			}

			if (i != (auto_main_count - 1)) {
				if (vec_auto_Maincondetion.elementAt(i).equalsIgnoreCase("NA")) {
					autocalretflag = false;
					spn_auto_condetion[i].setFocusable(true);
					Toast.makeText(getApplicationContext(),
							"Please Select Condition..", Toast.LENGTH_SHORT)
							.show();
				}
			}

		}

		return autocalretflag;
	}

	/**
	 * Joins the groups as "sub|op|sub". For example, with two groups and operator position "2",
	 * "|A|-|B" becomes "A|-|B" after the leading bar is cut.
	 */
	public void CreateAutoCalcString() {

		String str1 = "";

		for (int i = 0; i < auto_main_count; i++) {

			Vector<String> temp_vecV = vec_auto_mmainVec.elementAt(i);

			String substr = CreateAutoCalcSubString(temp_vecV);

			if (i != (auto_main_count - 1)) {

				// Stored operator positions count from 1 because of the "Select" entry, so 1 maps
				// to str_auto_condetion[0].
				str1 += "|"
						+ substr
						+ "|"
						+ str_auto_condetion[Integer.parseInt(vec_auto_Maincondetion
								.get(i)) - 1];
			} else {
				str1 += "|" + substr;
			}

		}
		str1 = str1.substring(str1.indexOf("|") + 1);

		AutocalcStr = str1;
	}

	// -----------------Auto Calculation----------------------------------

	
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {
		private String resp;
		SoapObject response2;

		private ArrayList<String> soapRes = null;

		String SOAP_ACTION;

		@Override
		protected String doInBackground(String... params) {

			publishProgress("Loading contents..."); // Calls onProgressUpdate()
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
				// Makes ksoap2 encode the request for a .NET style service.
				envelope.dotNet = true;
				envelope.bodyOut = request;
				HttpTransportSE transport = new HttpTransportSE(URL);
				try {
					
					System.out.println("call method executed ..");
					// An IOException or XmlPullParserException leaves resp unset and bodyIn null,
					// so the task can return null.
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

		@Override
		protected void onPostExecute(String result) {
			try {
				
				System.out.println("result==" + result);
				if (navindex == 1) {
					// An empty or failed response makes response2 null. The resulting exception is
					// caught below and only dismisses the dialog.
					Object property = response2.getProperty(0);
					SoapObject obj_schema = (SoapObject) property;
					Object property2 = obj_schema.getProperty("diffgram");
					SoapObject obj_diffgram = (SoapObject) property2;

					if (obj_diffgram.getPropertyCount() > 0) {

						Object property3 = obj_diffgram.getProperty(0);
						SoapObject obj_Customecontrol_TABLE = (SoapObject) property3;

						for (int i = 0; i < obj_Customecontrol_TABLE
								.getPropertyCount(); i++) {
							Object contrlobj = obj_Customecontrol_TABLE
									.getProperty(i);
							if (contrlobj instanceof SoapObject) {
								SoapObject category_list = (SoapObject) contrlobj;

								String Control_Name = category_list
										.getProperty("Control_Name").toString();

								String Control_Type = category_list
										.getProperty("Control_Type").toString();

								String Control_Status = category_list
										.getProperty("Control_Status")
										.toString();
								String Dependent_Control = category_list
										.getProperty("Dependent_Control")
										.toString();
								// An empty element arrives as "anyType{}", so it is stored as "".
								if (Dependent_Control.equals("anyType{}")) {
									Dependent_Control = "";
								}

								String Reference_Colomns = category_list
										.getProperty("Reference_Colomns")
										.toString();

								String DataControl_Type = category_list
										.getProperty("DataControl_Type")
										.toString();

								category_list
										.getProperty("Created_DateTime")
										.toString();

								String Version = category_list
										.getProperty("Version").toString();
								String TextFile_name = category_list
										.getProperty("TextFile_name").toString();
								String TextFile_Path = category_list
										.getProperty("TextFile_Path")
										.toString();
							
								boolean flag = GSDBHelper
										.updateRowData(
												OpenFormActivity.this,
												"Customecontrol_TABLE",
												new String[] { "Control_Name",
														"Control_Type",
														"Control_Status",
														"Dependent_Control",
														"Reference_Colomns",
														"DataControl_Type",
														"Version",
														"TextFile_name",
														"TextFile_Path",
														"USerID"
														
												},
												new String[] { Control_Name,
														Control_Type,
														Control_Status,
														Dependent_Control,
														Reference_Colomns,
														DataControl_Type,
														Version,
														TextFile_name,
														TextFile_Path,
														PROP.USER.UID
														
												},
												new String[] { "Control_Name","Version"+" !" },
												new String[] { Control_Name,Version });
					
								
								// A file is queued only when the row update reports success, which
								// keeps the URL and name vectors index-aligned.
								if (flag) {
									VecTextFilesUrls.add(TextFile_Path);
									VecTextFilesNames.add(TextFile_name);
								}

							}
						}

					}
					System.out
							.println("VecTextFilesUrls===" + VecTextFilesUrls);
					System.out.println("VecTextFilesUrls.size-----"
							+ VecTextFilesUrls.size());
					// The dialog is dismissed here only when no text files are queued.
					if (VecTextFilesUrls.size() > 0) {

						txtindex = 0;
						getTextFiles();

					} else {
						progDailog.dismiss();
					}
								
				} else {
					System.out.println("result==" + result);
					// The markers are checked in this order, so a result with several markers
					// follows the first match. A null result throws, and the catch dismisses the
					// dialog.
					if (result.indexOf("$200") >= 0) {
						Toast.makeText(OpenFormActivity.this,
								"App Created Successfully", Toast.LENGTH_SHORT)
								.show();
						progDailog.dismiss();
						OpenFormActivity.this.finish();
					} else if (result.indexOf("$400") >= 0) {
						Toast.makeText(OpenFormActivity.this,
								"App Updated Successfully", Toast.LENGTH_SHORT)
								.show();
						progDailog.dismiss();
						Intent intent = new Intent(OpenFormActivity.this, FormsListActivity.class);
	    				// CLEAR_TOP returns to an existing FormsListActivity instead of stacking
	    				// another copy.
	    				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    				startActivity(intent);
						OpenFormActivity.this.finish();
					
					} else if (result.indexOf("$800") >= 0) {
						Toast.makeText(OpenFormActivity.this,
								"Table Exists with zero records", Toast.LENGTH_SHORT)
								.show();
						progDailog.dismiss();
						Intent intent = new Intent(OpenFormActivity.this, FormsListActivity.class);
	    				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    				startActivity(intent);
						OpenFormActivity.this.finish();
					
						
					} else {
						Toast.makeText(OpenFormActivity.this,
								result, Toast.LENGTH_SHORT).show();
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

	/**
	 * Encodes each "index^mode^op" entry as "name,NA,mode" or "NA,value,mode", with "_" between an
	 * entry and its operator. An index above the field count is written as a literal value. With
	 * fields [a,b], ["1^NA^1","5^1^NA"] gives "a,NA,NA_+_NA,5,SR".
	 */
	public String CreateAutoCalcSubString(Vector<String> tempvec) {
		String retstr = "";
		for (int x = 0; x < tempvec.size(); x++) {
			String[] tempstr = tempvec.elementAt(x).split("\\^");
			String StrA = "";
			if (x != tempvec.size() - 1) {
				// Main loop condition
				// Subloops
				if (!tempstr[1].equalsIgnoreCase("NA")) {
					if (tempstr[1].equals("1")) {

						// Indexes are 1-based, so 0 or a non-number throws here.
						if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames.size()) {
							StrA = "NA," + tempstr[0] + ",SR";
						} else {
							StrA = autocalcEditTextNames.get(Integer
									.parseInt(tempstr[0]) - 1)
									+ ",NA,SR";
						}
					} else {
						if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames.size()) {
							StrA = "NA," + tempstr[0] + ",SQ";
						} else {
							StrA = autocalcEditTextNames.get(Integer
									.parseInt(tempstr[0]) - 1)
									+ ",NA,SQ";
						}

					}
				} else {
					if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames.size()) {
						StrA = "NA," + tempstr[0] + ",NA";
					} else {
						StrA = autocalcEditTextNames.get(Integer
								.parseInt(tempstr[0]) - 1)
								+ ",NA,NA";
					}
				}
				retstr = retstr
						+ "_"
						+ StrA
						+ "_"
						+ str_auto_condetion[Integer.parseInt(tempstr[2]) - 1];

			} else {
				// last Subloop
				if (!tempstr[1].equalsIgnoreCase("NA")) {
					if (tempstr[1].equals("1")) {
						if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames.size()) {
							StrA = "NA," + tempstr[0] + ",SR";
						} else {
							StrA = autocalcEditTextNames.get(Integer
									.parseInt(tempstr[0]) - 1)
									+ ",NA,SR";
						}
					} else {
						if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames.size()) {
							StrA = "NA," + tempstr[0] + ",SQ";
						} else {
							StrA = autocalcEditTextNames.get(Integer
									.parseInt(tempstr[0]) - 1)
									+ ",NA,SQ";
						}

					}
				} else {
					if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames.size()) {
						StrA = "NA," + tempstr[0] + ",NA";
					} else {
						StrA = autocalcEditTextNames.get(Integer
								.parseInt(tempstr[0]) - 1)
								+ ",NA,NA";
					}
				}
				// The last entry's operator is never written; it only separates entries.
				retstr = retstr + "_" + StrA;
			}

		}

		// Pieces are joined with a leading "_", so this drops it; an empty vector gives "" because
		// indexOf returns -1 and substring(0) keeps the whole string.
		return retstr.substring(retstr.indexOf("_") + 1);

	}
	
	public void staticvaluedialog(Activity ctx,final Spinner spn,final ArrayAdapter<String> adp)
	{	
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		
		final Dialog dialogbox = new Dialog(new ContextThemeWrapper(this, R.style.NewDialog));
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.autocalcstaticvaluebox);
		dialogbox.setCancelable(true);
		
		
		final EditText et_staticvalue = (EditText) dialogbox.findViewById(R.id.et_staticvalue);
		
		ImageView iv_Ok = (ImageView) dialogbox.findViewById(R.id.iv_Ok);

		iv_Ok.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {

					if(et_staticvalue.getText().toString().trim().length()==0)
					{
						et_staticvalue.setError("value cannot be Empty..");
					}
					else
					{
						// Removes and re-adds "Static" so it stays the last item after a new value
						// is inserted.
						adp.remove("Static");
						adp.add(et_staticvalue.getText().toString());
						adp.add("Static");
					
						dialogbox.dismiss();
					}
			}
		});

		ImageView iv_cancel = (ImageView) dialogbox.findViewById(R.id.iv_cancel);
		iv_cancel.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				dialogbox.dismiss();

			}
		});
		// This overrides setCancelable(true) above, so only the two buttons close the dialog.
		dialogbox.setCancelable(false);
		dialogbox.show();
	}
	
	//editmode
	public void setEditedAutocalcData(String Data)
	{
		vec_auto_spinnerVec.removeAllElements();
		vec_auto_Spnpos.removeAllElements();
		vec_auto_mmainVec.removeAllElements();
		vec_auto_Maincondetion.removeAllElements();
		// Counts parsed blocks from zero, so after this it equals the number of blocks added to
		// vec_auto_mmainVec.
		auto_main_count=0;
		
		if(Data.contains("|"))
		{
			String[] Mainblock =Data.split("\\|");
			for(int a=0;a<Mainblock.length;a++)
				{
				
				String[] Subblock=Mainblock[a].split("\\_");
				
				Vector<String> SubtempVec=new Vector<String>();
				for(int b=0;b<Subblock.length;b++)
				{
					String[] dataarr=Subblock[b].split("\\,");
					String strA="";
					if(!dataarr[0].equalsIgnoreCase("NA"))
					{
						// An unknown name gives index 0 here.
						strA=(autocalcEditTextNames.indexOf(dataarr[0])+1)+"^";
					}else{
						strA=dataarr[1]+"^";
						
					}
					if(!dataarr[2].equalsIgnoreCase("NA"))
					{
						if(dataarr[2].equalsIgnoreCase("SR"))
						{
							strA=strA+"1^";
						}else{
							strA=strA+"2^";
						}
						
					}else{
						strA=strA+"NA^";
					}
					// Skips the operator token after each value; the last value has none, so it
					// gets "NA".
					b++;
					if(b<Subblock.length)
					{
						System.out.println("3rd postion avai");
						for(int c=0;c<str_auto_condetion.length;c++)
						{
							// An operator outside + - * / appends nothing, leaving the entry
							// ending in "^".
							if(str_auto_condetion[c].equals(Subblock[b].trim()))
							{
								strA=strA+(c+1);
							}
						}
					}else{
						strA=strA+"NA";
					}
					SubtempVec.add(strA);
				}
				
				vec_auto_mmainVec.add(SubtempVec);
				// Steps past the operator between blocks, so the main conditions stay aligned with
				// the blocks.
				a++;
				//Mainloopcondetion = vec_auto_Maincondetion
				if(a<Mainblock.length)
				{
					auto_main_count++;

					for(int c=0;c<str_auto_condetion.length;c++)
					{	
						if(str_auto_condetion[c].equals(Mainblock[a].trim()))
						{
							vec_auto_Maincondetion.add(c+1+"");
						}
						
					}
				}else{
					auto_main_count++;
					vec_auto_Maincondetion.add("NA");
				}
			}
			
		
		}else{
			String[] Subblock=Data.split("\\_");
			Vector<String> SubtempVec=new Vector<String>();
			for(int b=0;b<Subblock.length;b++)
			{
				String[] dataarr=Subblock[b].split("\\,");
				String strA="";
				if(!dataarr[0].equalsIgnoreCase("NA"))
				{
					strA=(autocalcEditTextNames.indexOf(dataarr[0])+1)+"^";
				}else{
					strA=dataarr[1]+"^";
				}
				if(!dataarr[2].equalsIgnoreCase("NA"))
				{
					if(dataarr[2].equalsIgnoreCase("SR"))
					{
						strA=strA+"1^";
					}else{
						strA=strA+"2^";
					}
				}else{
					strA=strA+"NA^";
				}
				b++;
				if(b<Subblock.length)
				{
					System.out.println("3rd postion avai");
					for(int c=0;c<str_auto_condetion.length;c++)
					{
						if(str_auto_condetion[c].equals(Subblock[b].trim()))
						{
							strA=strA+(c+1);
						}
					}
				}else{
					strA=strA+"NA";
				}
				SubtempVec.add(strA);
			}
			vec_auto_mmainVec.add(SubtempVec);
			vec_auto_Maincondetion.add("NA");
			auto_main_count++;
		}	
		

	}
	
	
	/**
	 * Needs tbl_auto_Sub to hold auto_main_count tables, built from the same Data passed to
	 * setEditedAutocalcData.
	 */
	public void setEditedAutocalcData1(String Data)
	{
		
		System.out.println("auto_main_count at setEditedAutocalcData1==="+auto_main_count);
		
		// Even entries are blocks and odd entries are operators, so a moves in steps of 2.
		String[] Mainblock =Data.split("\\|");
		int a=0;int k=0;
		for(int i=0;i<auto_main_count;i++)
		{
			Vector<SpinnerAdapter> tempVecSpinnAdp=new Vector<SpinnerAdapter>();
			Vector<String> tempVecSpinPos=new Vector<String>();
			int trcount = tbl_auto_Sub[i].getChildCount();
			int b=0;
			
			String[] subblock=Mainblock[a].split("\\_");
			System.out.println("trcount==="+trcount);
			// value rows alternate with operator rows
			for(int j=0;j<trcount;j++, j++)
			{
				TableRow Tbrow = (TableRow)tbl_auto_Sub[k].getChildAt(j);
				final Spinner spn_value1=(Spinner) Tbrow.getChildAt(0);
				String[] subblockarr=subblock[b].split("\\,");
				System.out.println("subblockarr[0]===="+subblockarr[0]);	
				System.out.println("subblockarr[1]===="+subblockarr[1]);	
				if(!subblockarr[0].equalsIgnoreCase("NA"))
				{
					
					// Position 0 is "Select Item", so field positions are shifted by 1; an unknown
					// name selects "Select Item".
					spn_value1.setSelection(autocalcEditTextNames.indexOf(subblockarr[0])+1);
					tempVecSpinnAdp.add(spn_value1.getAdapter());
					tempVecSpinPos.add(spn_value1.getSelectedItemPosition()+"");
				}else{
					final ArrayAdapter<String> adp_auto_value1 = new ArrayAdapter<String>(
							this, android.R.layout.simple_spinner_item);
					adp_auto_value1.add("Select Item");
					adp_auto_value1.addAll(autocalcEditTextNames);
					// The adapter holds [Select Item, fields..., value, Static]. With 2 fields the
					// static value sits at position 3.
					adp_auto_value1.add(subblockarr[1].toString());
					adp_auto_value1.add("Static");
					adp_auto_value1
					.setDropDownViewResource(android.R.layout.simple_list_item_1);
					spn_value1.setAdapter(adp_auto_value1);
					// Picks the static value, which is at position size+1.
					spn_value1.setSelection(autocalcEditTextNames.size()+1);
					tempVecSpinnAdp.add(spn_value1.getAdapter());
					tempVecSpinPos.add(spn_value1.getSelectedItemPosition()+"");
				}
				
				b=b+2;
			}
			k++;
			a=a+2;
			System.out.println("tempVecSpinPos at setEditedAutocalcData1== "+tempVecSpinPos);
			System.out.println("tempVecSpinnAdp at setEditedAutocalcData1== "+tempVecSpinnAdp);
			vec_auto_spinnerVec.add(tempVecSpinnAdp);
			vec_auto_Spnpos.add(tempVecSpinPos);
			
		}
	}
	
	/**
	 * Each "&" entry reads "name_selected_items". Name must be a key of AdvSpinner, or get() below
	 * returns null and throws. All four vectors receive one element per entry.
	 */
	public void setAdvSpinnerData(String editdata)
	{
		vec_adv_spnId.removeAllElements();
		vec_adv_VecItems.removeAllElements();
		vec_adv_getmulspn.removeAllElements();
		vec_adv_mulspnValues.removeAllElements();
		
		String[] advdata=editdata.split("\\&");
		adv_main_count=advdata.length;
		
		Vector<String> vectemp=new Vector<String>();
		vectemp.addAll(AdvSpinner.keySet());
		for(int i=0;i<adv_main_count;i++)
		{
			String[] Spiltadvdata=advdata[i].split("\\_");
			Vector<String> TempVectItems=new Vector<String>();
			// This is the 1-based position of name in AdvSpinner's insertion order; an unknown
			// name stores "0".
			vec_adv_spnId.add((vectemp.indexOf(Spiltadvdata[0])+1)+"");
			
			// In the items field "-" stands for "_", because "_" already separates fields.
			Spiltadvdata[2]=Spiltadvdata[2].replace("-", "_");
			TempVectItems.addAll(Arrays.asList(Spiltadvdata[2].split("\\,")));
			vec_adv_VecItems.add(TempVectItems);
			String[] itemsdata=AdvSpinner.get(Spiltadvdata[0].trim()).split("\\,");
			vec_adv_getmulspn.add(itemsdata);
			String[] selectValues=Spiltadvdata[1].trim().split("\\,");
			// Arrays.asList gives a fixed-size list, so elements of vec_adv_mulspnValues cannot be
			// added to or removed from.
			List<String> templist=Arrays.asList(selectValues);
			vec_adv_mulspnValues.add(templist);
		}
		System.out.println("vec_adv_spnId at setAdvSpinnerData==="+vec_adv_spnId);
		System.out.println("vec_adv_mulspnValue at setAdvSpinnerData=="+vec_adv_mulspnValues);
		System.out.println("vec_adv_getmulspn at setAdvSpinnerData====="+vec_adv_getmulspn);
		System.out.println("vec_adv_VecItems at setAdvSpinnerData===="+vec_adv_VecItems);
		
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

				int lenghtOfFile = conection.getContentLength();
				InputStream input = new BufferedInputStream(url.openStream(), 8192);
				// The 10MinPlus folder must already exist, or opening the file throws and is
				// caught below.
				OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().toString()
						+ "/10MinPlus/" + textfileName);

				byte data[] = new byte[1024];
				long total = 0;
				while ((count = input.read(data)) != -1) {

					total += count;
					// total is a long, so total * 100 does not overflow on large files. For
					// example, 512 of 2048 bytes gives 25.
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));

					output.write(data, 0, count);
				}
				output.flush();
				output.close();
				input.close();
			} catch (Exception e) {
				Log.e("Error: ", String.valueOf(e.getMessage()));
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
		}

		@Override
		protected void onPostExecute(String file_url) {
			// Dismiss the progress dialog once every text file has been fetched

			
			if (txtindex == VecTextFilesUrls.size()) {

				progDailog.dismiss();
				// Both lists are cleared so the query replaces their contents instead of adding to
				// them.
				VecCustControlName.removeAllElements();
				VecCustControlstatus.removeAllElements();
				Cursor c11;
				dbh = new GSDBHelper(OpenFormActivity.this, "TenMinPlus");
				db = dbh.getWritableDatabase();
				String str = "SELECT Control_Name , Control_Status FROM Customecontrol_TABLE where "
						+ "Control_Type" + " = 'Public'";
				c11 = db.rawQuery(str, null);
				while (c11.moveToNext()) {
					VecCustControlName.add(c11.getString(0));
					VecCustControlstatus.add(c11.getString(1));
				}
				c11.close();
				db.close();

				dialogbox1.dismiss();
				
				
				ControleDialog(OpenFormActivity.this, controldilogPos);
				

			} else {
				getTextFiles();
			}

		}

	}

	/*
	 * Keeps the stored control data of a label in step with its edit field and
	 * capitalises the first character of the typed text.
	 */
	private class MyEditText implements TextWatcher {

		String ets = "";
		String st = "";
		EditText et;

		public MyEditText(EditText et) {
			this.et = et;
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence cs, int start, int before, int count) {
			for (int i = 0; i < et_label.length; i++) {
				// The field is matched by identity, and its index i also selects its entry in
				// VecControlesData.
				if (et_label[i] == et) {
					if (et_label[i].getText().length() > 0 && !Character.isDigit(et_label[i].getText().charAt(0))) {
						st = et_label[i].getText().toString().substring(0, 1).toUpperCase();
						ets = st + et_label[i].getText().toString().substring(1);
						// Rewrite only when the first letter was lowercase. setText fires this
						// watcher again, and on that pass the text is already capitalised, so the
						// check stops a loop.
						if (et_label[i].getText().toString().substring(0, 1).equals(st.toLowerCase())
								&& !ets.equals(et_label[i].getText().toString())) {
							et_label[i].setText(ets);
							// setText moves the cursor, so put it back at the end of the text.
							et_label[i].setSelection(et_label[i].getText().length());
						}
					}
					// Each entry holds the control description before the first "$" and other data
					// after it, which is kept and appended back unchanged. An entry with no "$"
					// makes substring throw.
					String str = VecControlesData.elementAt(i).toString();
					String strA = str.substring(0, str.indexOf("$"));
					str = str.substring(str.indexOf("$") + 1);
					// measure(0, 0) fills in getMeasuredHeight, which the label string uses.
					et_label[i].measure(0, 0);
					int[] EtLocation = new int[2];
					et_label[i].getLocationInWindow(EtLocation);
					int etxloc = EtLocation[0];
					int etyloc = EtLocation[1];
					String lblString;
					if (strA.toString().trim().equals("Label")) {
						lblString = "lbl" + i + "^140^{X=" + etxloc + ",Y=" + etyloc + "}^lbl^" + cs
								+ "^^ffffff^Microsoft Sans Serif^14^-16777216^False^False^False^"
								+ et_label[i].getMeasuredHeight() + "^1^^" + (i + 1) + ",1";
					} else {
						// A non-label entry needs at least 17 "^"-separated fields. Field 4 is
						// replaced with the typed text and the rest are copied as they are.
						String[] strB = strA.split("\\^");
						lblString = strB[0] + "^" + strB[1] + "^" + strB[2] + "^" + strB[3] + "^" + cs + "^"
								+ strB[5] + "^" + strB[6] + "^" + strB[7] + "^" + strB[8] + "^" + strB[9] + "^"
								+ strB[10] + "^" + strB[11] + "^" + strB[12] + "^" + strB[13] + "^" + strB[14] + "^"
								+ strB[15] + "^" + strB[16];
						System.out.println("lblString----" + lblString);
					}
					VecControlesData.setElementAt(lblString + "$" + str, i);
				}
			}
		}
	}
}
