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

/**
 * Serves as its own listener for clicks, long clicks, check changes, spinner selections and colour
 * picks. The listener fields below give some controls their own handlers instead.
 */
public class OpenFormActivity extends Activity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, View.OnLongClickListener,
        ColorPicker.OnColorChangedListener {

    ArrayAdapter<String>[] adp_auto_value1, adp_advspn, adp_vis_cont;
    ArrayAdapter<String> adp_prop_defult;
    Spinner[] spn_advcontrole, spn_auto_value1, spn_auto_condetion,
            spn_visible_cont;
    TableLayout[] tbl_auto_Sub, tbl_adv_main;
    EditText et_Message;
    EditText[] et_Id, et_label, move_et_label;
    LinearLayout ll_Visible, ll_auto_MainTable,
            ll_adv_MainTable;
    LinearLayout[] ll_adv_Main1, ll_adv_Main2, ll_Auto_main, ll_visi_toggel;
    TableRow[] tr_Items, ll_visi;
    TableRow tr_control[], move_tr_control[];
    TableLayout tbl_Controles, Move_tbl_Controles;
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
    String Controlestr[], Value[], key[];
    TableLayout tbl_items;
    FrameLayout fl_dynamicX_footer;
    TextView[] tv_visible_equal, tv_adv_equal, tv_tab2_reportview;
    ImageView iv_Home, s_menu;
    ToggleButton swt_tab, tg_AndOr[];
    Vector<String>[] vec_auto_Itmes, Vec_adv_items;
    EditText[] et_tab2_reportview;
    CheckBox cb_new_snp, cb_new_emp_Id, cb_new_tran_Loc, cb_new_tran_Date, cb_add[], cb_new_tran_month, cb_new_tran_year, cb_reportview[];
    EditText et_heading, et_GenReportname, et_GISReportname, et_DrilldownReportname, et_Items[], et_reportview[];
    ProgressDialog progDailog;
    Paint mPaint;
    public static Button btn_getcolor;
    Dialog dialogbox1;
    GSSoapCon gsSoapCon;
    int Controlecount = 1;
    String formName = "", gpsStringData = "", head = "",
            Imagestr = "", Headstr = "";
    boolean gpsflag = false, CameraFlag = false, editflag = false;
    Vector<String> VecControlesData = new Vector<String>(),
            VecItemsData = new Vector<String>(),
            VecControleNames = new Vector<String>(),
            VecReportNames = new Vector<String>();
    int items_count = 0;
    String ControleString = "";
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
    LinkedHashMap<String, String> hash_visi_cont = new LinkedHashMap<String, String>(), hash_visi_Saved1 = new LinkedHashMap<String, String>();
    LinkedHashMap<String, List<String>> hash_visi_Saved = new LinkedHashMap<String, List<String>>();
    int visiCount = 1;
    Vector<String> vec_visi_names = new Vector<String>();
    Boolean addflag = false, editaddflag = false, AndOrflag = false;
    int distcount = 0, Blockcount = 0, Gpcount = 0, Villagecount = 0,
            municount = 0;
    String DependentID = "";
    private LinkedHashMap<String, Integer> dependentmap = new LinkedHashMap<String, Integer>();
    LinkedHashMap<String, String> Generalreportmap = new LinkedHashMap<String, String>(),
            GISreportmap = new LinkedHashMap<String, String>(),
            GISreportmap1 = new LinkedHashMap<String, String>(),
            DrillDownreportmap = new LinkedHashMap<String, String>(),
            DrillDownreportmap1 = new LinkedHashMap<String, String>();
    String generalformname = "", GISformname = "", Drilldownformname = "",
            Status = "";
    boolean gpsopenflag = false;
    int startindex = 0;
    LinkedHashMap<String, String> SpinnrNamesmap = new LinkedHashMap<String, String>();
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
    int custcntlind = 0, navindex = 0, controldilogPos = 0;
    String lastcontroleName = "";
    Vector<String> VecTextFilesUrls = new Vector<String>(),
            VecTextFilesNames = new Vector<String>();
    Vector<String> fixloccontrols = new Vector<String>();
    Vector<String> VecfixControleNames = new Vector<String>();
    boolean fixcontrol = false;
    String[] editdataSpilt = null;
    String SEdititemsdata = "";
    boolean gistab2flag = false;
    int spnselcunt = 0, addcnt = 0;
    String gpsType = "", gpsInterval = "";
    boolean clearflag = false;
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

}
