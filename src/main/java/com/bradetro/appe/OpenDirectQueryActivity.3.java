package com.bradetro.appe;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.Toast;
import blue.tenmin.helper.PROP;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Screen for building a form from a typed SQL query. Each control row is kept three ways, and all
 * three share the row index i: VecControlesData[i], VecControleNames[i], and the widget arrays
 * img_addControle, et_label, imgEdit and imgDelete. Adding or deleting a row has to keep them
 * aligned. Every server call first sets key, Value, METHOD, NAMESPACE and index as a group and
 * then starts a new AsyncTaskRunner1.
 */
public class OpenDirectQueryActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {


    ImageView s_menu;
    Button btn_preview, btn_save, btn_submit;
    EditText et_heading, et_Query;

    Button btn_getcoldata;

    ImageView IVbtn_Add;

    String[] key, Value;

    /**
     * Number of rows on screen. It starts at 1 and the delete path never lets it stay at 0.
     */
    int Controlecount = 1;
    ImageView[] img_addControle;
    EditText[] et_label;
    ImageView[] imgEdit, imgDelete;

    String formName = "";
    Boolean gpsflag = false;
    Boolean CameraFlag = false, editflag = false;
    /**
     * Each entry is "Type$name^f1^f2^type^f4^parent...". The name is the text between the first
     * '$' and the first '^'. A fresh row is "Label$NA", which has no '^' part.
     */
    Vector<String> VecControlesData = new Vector<String>();
    Vector<String> VecControleNames = new Vector<String>();
    public String URL = "", NAMESPACE = "http://tempuri.org/";
    private String METHOD = "";
    float xloc = 0.0f, yloc = 0.0f;

    Vector<String> tblSettingNames = new Vector<String>();
    String ExceptionMsg = "";
    int distcount=0;
    /**
     * Maps a combo box name to the number of combo boxes that name it as their parent (field 5). A
     * parent with a count above 0 cannot be deleted.
     */
    private LinkedHashMap<String, Integer> dependentmap = new LinkedHashMap<String, Integer>();

    Button btn_dynamic_Submit;

    LinkedHashMap<String, String> hash_visi_cont = new LinkedHashMap<String, String>();
    LinkedHashMap<String, String> Generalreportmap = new LinkedHashMap<String, String>();
    LinkedHashMap<String, String> GISreportmap = new LinkedHashMap<String, String>();
    LinkedHashMap<String, String> GISreportmap1 = new LinkedHashMap<String, String>();
    LinkedHashMap<String, String> DrillDownreportmap = new LinkedHashMap<String, String>();
    LinkedHashMap<String, String> DrillDownreportmap1 = new LinkedHashMap<String, String>();
    String generalformname = "";
    String GISformname = "";
    String Drilldownformname = "";

    String URL1 = "";
    String TableColumns = "";
    String ReportView = "";
    String tableFormat = "";
    int index = 0;
    int updatevertion = 0;

    ProgressDialog progDailog;

    @Override
    public void onClick(View v) {
        if (v == btn_getcoldata) {
            if (et_Query.getText().toString().trim().length() == 0) {
                Toast.makeText(this, "Please Enter Query", Toast.LENGTH_LONG).show();
            } else if (et_Query.getText().toString().trim().toLowerCase().indexOf("from") == -1) {
                Toast.makeText(this, "Please Add From in Query", Toast.LENGTH_LONG).show();
            } else {
                // The text is lowercased here, so the page name sent to the server is lowercase.
                // Helper.tablename below keeps the original case.
                String query = et_Query.getText().toString().toLowerCase();
                String Tablename = "";
                if (et_Query.getText().toString().trim().toLowerCase().indexOf("where") != -1) {
                    // Uses the first "from" and the first "where" anywhere in the lowercased text,
                    // so "where" has to come after "from". The extracted name keeps its
                    // surrounding spaces, so " abc_xyz " becomes "xyz ".
                    Tablename = query.substring(query.indexOf("from") + 4, query.indexOf("where"));
                    System.out.println("table name::" + Tablename);
                    if (Tablename.indexOf("_") == -1) {
                        Toast.makeText(this, "Please Enter Correct Table Name", Toast.LENGTH_LONG).show();
                    } else {
                        Tablename = Tablename.substring(Tablename.indexOf("_") + 1);
                        URL1 = getString(R.string.WebRequestURL);
                        METHOD = "getdesigndetails";
                        NAMESPACE = "http://tempuri.org/";
                        key = new String[]{"Userid", "pagename"};
                        Value = new String[]{PROP.USER.UID, Tablename};
                        // index is 2 for this design lookup and 1 for the page-creation upload
                        // below.
                        index = 2;
                        progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Loading design from Server..", true);
                        AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
                        Proprunner.execute();
                    }
                } else {
                    Tablename = query.substring(query.indexOf("from") + 4);
                    System.out.println("table name::" + Tablename);
                    if (Tablename.indexOf("_") == -1) {
                        Toast.makeText(this, "Please Enter Correct Table Name", Toast.LENGTH_LONG).show();
                    } else {
                        // Everything up to and including the second underscore is cut off. "
                        // abc_12_tbl" becomes "tbl". If there is only one underscore, indexOf
                        // returns -1, so substring(0) leaves the text as it was after the first
                        // cut.
                        Tablename = Tablename.substring(Tablename.indexOf("_") + 1);
                        Tablename = Tablename.substring(Tablename.indexOf("_") + 1);
                        URL1 = getString(R.string.WebRequestURL);
                        METHOD = "getdesigndetails";
                        NAMESPACE = "http://tempuri.org/";
                        key = new String[]{"Userid", "pagename"};
                        Value = new String[]{PROP.USER.UID, Tablename};
                        index = 2;
                        progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Loading design from Server..", true);
                        AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
                        Proprunner.execute();

                    }
                }
            }
        } else if (v == s_menu) {
            childNameDialog(this);
        } else if (v == btn_submit) {

            System.out.println("vec contl data ::" + VecControlesData.size());
            System.out.println("vec contl names ::" + VecControleNames);

            boolean valFlag = true;

            if (et_Query.getText().toString().trim().toLowerCase().indexOf("where") != -1) {
                if (Validate()) {
                    valFlag = true;
                } else {
                    valFlag = true;
                }
            }

            System.out.println("valflag::" + valFlag);

            if (valFlag) {

                if (et_Query.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, "Please Enter Query", Toast.LENGTH_LONG).show();
                } else if (et_Query.getText().toString().trim().toLowerCase().indexOf("where") != -1 &
                        et_Query.getText().toString().trim().indexOf(":") == -1) {
                    Toast.makeText(this, "Please Add ':' Before Control Name", Toast.LENGTH_LONG).show();
                } else if (et_Query.getText().toString().trim().toLowerCase().indexOf("where") != -1 &
                        et_Query.getText().toString().indexOf(" ") == -1) {
                    Toast.makeText(this, "Please Add Space After Control Name", Toast.LENGTH_LONG).show();
                } else {
                    int contrlCnt = 0;
                    if (et_Query.getText().toString().trim().toLowerCase().indexOf("where") != -1) {

                        System.out.println("i m in where");
                        // Splitting on ':' leaves text that starts with a control name in every
                        // piece after the first. For example, "select * from t_x where a=:name and
                        // b=:age " gives "name and b=" and "age ", so the names are "name" and
                        // "age". A name at the very end of the text needs a trailing space, or it
                        // is rejected below.
                        String[] colSplit = et_Query.getText().toString().split("\\:");
                        Vector<String> contlNameVec = new Vector<String>();
                        int cnt = 0;
                        // Starts at 1 because piece 0 is the text before the first ':' and holds
                        // no control name.
                        for (int i = 1; i < colSplit.length; i++) {

                            if (colSplit[i].indexOf(" ") == -1) {
                                Toast.makeText(this, "Please Add SPACE After Control Name", Toast.LENGTH_LONG).show();
                                // Stops at the first piece with no space. cnt skips the name
                                // matching below, and contrlCnt blocks the upload.
                                cnt++;
                                contrlCnt++;
                                break;
                            } else {
                                String controlName = colSplit[i].substring(0, colSplit[i].indexOf(" "));
                                contlNameVec.addElement(controlName.trim());
                            }
                        }

                        if (cnt == 0) {

                            System.out.println("contlNameVec::" + contlNameVec);
                            System.out.println("contlNameVec cnt::" + contlNameVec.size());
                            int checkCnt = 0;
                            for (int j = 0; j < contlNameVec.size(); j++) {

                                String name = contlNameVec.elementAt(j).toString();

                                // Every control is checked against every query name and all hits
                                // are added into checkCnt. The test below compares only that total
                                // with the number of names. It reads each entry's name as the part
                                // before its first '^', so every entry needs a '^' after its '$'.
                                for (int i = 0; i < VecControlesData.size(); i++) {
                                    String[] dataarr = VecControlesData.elementAt(i).split("\\$");

                                    System.out.println("name:::" + name);
                                    // '%' becomes a space and is then trimmed away, so ":%age% "
                                    // matches a control named "age".
                                    name = name.replace('%', ' ');

                                    System.out.println("dataarr[1]:::" + dataarr[1].substring(0, dataarr[1].indexOf("^")).trim().toLowerCase());

                                    if (dataarr[1].substring(0, dataarr[1].indexOf("^")).trim().toLowerCase().
                                            equals(name.trim().toLowerCase())) {
                                        checkCnt++;
                                    }
                                }
                            }

                            System.out.println("check cnt::" + checkCnt);

                            if (contlNameVec.size() != checkCnt) {
                                Toast.makeText(this, "Please Enter Control Names in Query", Toast.LENGTH_LONG).show();
                                contrlCnt++;
                            }
                        }

                    } else {
                        System.out.println("i m in else where");
                    }

                    System.out.println("control cnt::;" + contrlCnt);

                    if (contrlCnt == 0) {
                        // "QUERY2_" is 7 characters, so a length above 8 means at least one entry
                        // and its '$' were appended. One entry "Label$NA" gives
                        // "QUERY2_Label$NA$", which becomes "QUERY2_Label$NA" with ids "0". With
                        // no entries, both become "NA" and the prefix is dropped.
                        String Controlesdata = "QUERY2_";
                        int[] headLocation = new int[2];
                        // Window position and measured size are in pixels and read 0 until the
                        // view has been laid out.
                        et_heading.getLocationInWindow(headLocation);
                        int hxloc = headLocation[0];
                        int hyloc = headLocation[1];
                        String head;
                        if (et_heading.getText().toString().trim().length() != 0) {
                            head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}" +
                                    "^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" +
                                    et_heading.getMeasuredHeight() + "^True^" + "0,0";
                        } else {
                            head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}" +
                                    "^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" +
                                    et_heading.getMeasuredHeight() + "^True^" + "0,0";
                        }
                        Vector<String> Vecids = new Vector<String>();
                        System.out.println("VecControlesData::" + VecControlesData);
                        String ids = "";
                        for (int i = 0; i < VecControlesData.size(); i++) {
                            String data = VecControlesData.elementAt(i).toString();
                            Controlesdata += data + "$";
                            ids += "0^";
                        }
                        if (Controlesdata.trim().length() > 8) {
                            Controlesdata = Controlesdata.substring(0, Controlesdata.lastIndexOf('$'));
                            ids = ids.substring(0, ids.lastIndexOf('^'));
                        } else {
                            Controlesdata = "NA";
                            ids = "NA";
                        }


                        // Pipe-separated layout:
                        // controls|query|NA|NA#NA|header|NA#NA#ids#NA|tableFormat|NA|NA. Fields
                        // are read by position, so the order must stay as it is.
                        Controlesdata += "|" + et_Query.getText().toString() + "|NA|NA#NA|" + head + "|NA#NA#" + ids + "#NA|"
                                + tableFormat + "|NA|NA";
                        System.out.println("Controlesdata:::" + Controlesdata);

                        String query1 = et_Query.getText().toString();

                        if (query1.trim().toLowerCase().indexOf("where") != -1) {
                            // Keeps the original case and any spaces around the name, because it
                            // slices the untouched query using indexes found in its lowercased
                            // copy.
                            Helper.tablename = query1.substring(query1.toLowerCase().indexOf("from") + 4, query1.toLowerCase().indexOf("where"));
                        } else {
                            Helper.tablename = query1.substring(query1.toLowerCase().indexOf("from") + 4);
                        }

                        URL1 = getString(R.string.CreateFormURL);
                        METHOD = "CreateDynamicPage";
                        NAMESPACE = "http://tempuri.org/";

                        key = new String[]{"UserId", "PageName", "ReportName", "DesignFormat", "Desing_Date", "TableName", "HitMode",
                                "TableColumns", "ReportView", "Version", "Form_Validation", "LastUpdatedDate", "NewRow", "App_Type", "ISCompositeKeys", "Primarykeys"};

                        // Value must line up one-to-one with the 16 names in key above. Version
                        // comes from updatevertion and HitMode is "second" here.
                        Value = new String[]{PROP.USER.UID, formName, formName, Controlesdata, gettodaydate(), PROP.USER.UID + "_" + formName, "second", TableColumns
                                , ReportView, updatevertion + "", "multipuletimes", gettodaydate(), "QUERY", "mobileT", "false", "none^^"};
                        index = 1;
                        progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Updating Form..", true);
                        AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
                        Proprunner.execute();
                    }
                }
            }

        } else if (v == s_menu) {
            PopupMenu popup = new PopupMenu(this, s_menu);
            popup.getMenuInflater().inflate(R.menu.san_createpage_menu, popup.getMenu());

            // Menu item id 4 is added only when distcount is above 0. The handler below matches it
            // by that number, so it must not clash with ids in the menu resource.
            if(distcount>0){
                popup.getMenu().add(0, 4, 3, "DrillDown Report");
            }
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int id = item.getItemId();
                    if (id == R.id.item_TableSettings) {
                        TableSettings(OpenDirectQueryActivity.this);
                    } else if (id == R.id.item_GeneralReport) {
                        if (VecControleNames.size() > 0) {
                            GenReportView(OpenDirectQueryActivity.this);
                        } else {
                            Toast.makeText(getApplicationContext(), "No Columns Found, Please Add At least One Controle", Toast.LENGTH_SHORT).show();
                        }

                    } else if (id == R.id.item_GISReport) {
                        if (VecControleNames.size() > 0) {
                            GISReportView(OpenDirectQueryActivity.this);
                        } else {
                            Toast.makeText(getApplicationContext(), "No Columns Found, Please Add At least One Controle", Toast.LENGTH_SHORT).show();
                        }

                    } else if (id == 4) {
                        if (VecControleNames.size() > 0) {
                            DrillDownReportView(OpenDirectQueryActivity.this);
                        } else {
                            Toast.makeText(getApplicationContext(), "No Columns Found, Please Add At least One Controle", Toast.LENGTH_SHORT).show();
                        }

                    }

                    return true;
                }
            });
            popup.show();
        } else if (v == IVbtn_Add) {
            // Each new row starts as a placeholder entry, and DynamicTables redraws every row from
            // VecControlesData.
            Controlecount++;
            VecControlesData.add("Label$" + "NA");
            if (Controlecount > 0) {
                DynamicTables();
            } else {
                Controlecount++;
                DynamicTables();
            }
        } else if (v == btn_save) {
            // These locals shadow the fields TableColumns and ReportView, so the fields the Submit
            // path sends are not changed here.
            String Controlesdata = "", TableColumns = "", GeneralReportView = "", GISReportView = "", GISReportView1 = "";
            String DrillDownReportView = "", DrillDownReportView1 = "";

            if (Validate()) {
                // Default labels are filled only when a map is empty; a map that already has
                // entries is left alone. Names starting with a known prefix get a fixed label, so
                // "CustDistrict1" shows as "District". Any other name is used as its own label.
                if (Generalreportmap.size() == 0) {
                    for (int k = 0; k < VecControleNames.size(); k++) {
                        if (VecControleNames.elementAt(k).startsWith("CustDistrict")) {
                            Generalreportmap.put(VecControleNames.elementAt(k), "District");
                        } else if (VecControleNames.elementAt(k).startsWith("CustBlock")) {
                            Generalreportmap.put(VecControleNames.elementAt(k), "Block");
                        } else if (VecControleNames.elementAt(k).startsWith("CustGP")) {
                            Generalreportmap.put(VecControleNames.elementAt(k), "Gram Panchayat");
                        } else if (VecControleNames.elementAt(k).startsWith("CustVillage")) {
                            Generalreportmap.put(VecControleNames.elementAt(k), "Village");
                        } else if (VecControleNames.elementAt(k).startsWith("CustHabitation")) {
                            Generalreportmap.put(VecControleNames.elementAt(k), "Habitation");
                        } else if (VecControleNames.elementAt(k).startsWith("CustMuni")) {
                            Generalreportmap.put(VecControleNames.elementAt(k), "Municipalities");
                        } else if (VecControleNames.elementAt(k).startsWith("CustWard")) {
                            Generalreportmap.put(VecControleNames.elementAt(k), "Ward");
                        } else {
                            Generalreportmap.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k));
                        }
                    }
                }

                if (GISreportmap.size() == 0) {
                    for (int k = 0; k < VecControleNames.size(); k++) {
                        if (VecControleNames.elementAt(k).startsWith("CustDistrict")) {
                            GISreportmap.put(VecControleNames.elementAt(k), "District");
                            GISreportmap1.put(VecControleNames.elementAt(k), "District");
                        } else if (VecControleNames.elementAt(k).startsWith("CustBlock")) {
                            GISreportmap.put(VecControleNames.elementAt(k), "Block");
                            GISreportmap1.put(VecControleNames.elementAt(k), "Block");
                        } else if (VecControleNames.elementAt(k).startsWith("CustGP")) {
                            GISreportmap.put(VecControleNames.elementAt(k), "Gram Panchayat");
                            GISreportmap1.put(VecControleNames.elementAt(k), "Gram Panchayat");
                        } else if (VecControleNames.elementAt(k).startsWith("CustVillage")) {
                            GISreportmap.put(VecControleNames.elementAt(k), "Village");
                            GISreportmap1.put(VecControleNames.elementAt(k), "Village");
                        } else if (VecControleNames.elementAt(k).startsWith("CustHabitation")) {
                            GISreportmap.put(VecControleNames.elementAt(k), "Habitation");
                            GISreportmap1.put(VecControleNames.elementAt(k), "Habitation");
                        } else if (VecControleNames.elementAt(k).startsWith("CustMuni")) {
                            GISreportmap.put(VecControleNames.elementAt(k), "Municipalities");
                            GISreportmap1.put(VecControleNames.elementAt(k), "Municipalities");
                        } else if (VecControleNames.elementAt(k).startsWith("CustWard")) {
                            GISreportmap.put(VecControleNames.elementAt(k), "Ward");
                            GISreportmap1.put(VecControleNames.elementAt(k), "Ward");
                        } else {
                            GISreportmap.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k));
                            GISreportmap1.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k));
                        }
                    }
                }

                if (DrillDownreportmap.size() == 0) {
                    for (int k = 0; k < VecControleNames.size(); k++) {
                        if (VecControleNames.elementAt(k).startsWith("CustDistrict")) {
                            DrillDownreportmap.put(VecControleNames.elementAt(k), "District");
                            // The digit after '^' picks the drill-down aggregate below: 0 is
                            // Count, 1 is Sum, anything else is Average.
                            DrillDownreportmap1.put(VecControleNames.elementAt(k), "District^0");
                        } else if (VecControleNames.elementAt(k).startsWith("CustBlock")) {
                            DrillDownreportmap.put(VecControleNames.elementAt(k), "Block");
                            DrillDownreportmap1.put(VecControleNames.elementAt(k), "Block^0");
                        } else if (VecControleNames.elementAt(k).startsWith("CustGP")) {
                            DrillDownreportmap.put(VecControleNames.elementAt(k), "Gram Panchayat");
                            DrillDownreportmap1.put(VecControleNames.elementAt(k), "Gram Panchayat^0");
                        } else if (VecControleNames.elementAt(k).startsWith("CustVillage")) {
                            DrillDownreportmap.put(VecControleNames.elementAt(k), "Village");
                            DrillDownreportmap1.put(VecControleNames.elementAt(k), "Village^0");
                        } else if (VecControleNames.elementAt(k).startsWith("CustHabitation")) {
                            DrillDownreportmap.put(VecControleNames.elementAt(k), "Habitation");
                            DrillDownreportmap1.put(VecControleNames.elementAt(k), "Habitation^0");
                        } else if (VecControleNames.elementAt(k).startsWith("CustMuni")) {
                            DrillDownreportmap.put(VecControleNames.elementAt(k), "Municipalities");
                            DrillDownreportmap1.put(VecControleNames.elementAt(k), "Municipalities^0");
                        } else if (VecControleNames.elementAt(k).startsWith("CustWard")) {
                            DrillDownreportmap.put(VecControleNames.elementAt(k), "Ward");
                            DrillDownreportmap1.put(VecControleNames.elementAt(k), "Ward^0");
                        } else {
                            DrillDownreportmap.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k));
                            DrillDownreportmap1.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k) + "^0");
                        }
                    }
                }

                for (int i = 0; i < VecControlesData.size(); i++) {
                    String[] spldta = VecControlesData.elementAt(i).toString().split("\\$");
                    Controlesdata += "$" + VecControlesData.elementAt(i).toString();
                    String value = spldta[1].toString().substring(0, spldta[1].toString().indexOf("^"));
                    // Every column is created as VARCHAR(250), whatever the control type.
                    TableColumns += "," + spldta[1].toString().substring(0, spldta[1].toString().indexOf("^")) + " VARCHAR(250)";
                    GeneralReportView += "," + "[" + value + "] As [" + Generalreportmap.get(VecControleNames.elementAt(i)) + "]";
                    GISReportView += "," + "[" + value + "] As [" + GISreportmap.get(VecControleNames.elementAt(i)) + "]";
                    DrillDownReportView += "," + "[" + value + "] As [" + DrillDownreportmap.get(VecControleNames.elementAt(i)) + "]";

                    // A GIS column whose label is "NA" is left out of the second GIS list, and a
                    // drill-down entry starting with "NA^" is left out of the aggregate list.
                    if (GISreportmap1.containsKey(VecControleNames.elementAt(i))) {
                        if (!GISreportmap1.get(VecControleNames.elementAt(i)).equals("NA"))
                            GISReportView1 += "," + "[" + value + "] As [" + GISreportmap1.get(VecControleNames.elementAt(i)) + "]";
                    }

                    if (DrillDownreportmap1.containsKey(VecControleNames.elementAt(i))) {
                        if (!DrillDownreportmap1.get(VecControleNames.elementAt(i)).startsWith("NA^")) {
                            String[] strs = DrillDownreportmap1.get(VecControleNames.elementAt(i)).split("\\^");
                            if (strs[1].toString().trim().equals("0")) {
                                DrillDownReportView1 += "," + "[" + value + "] As [" + strs[0] + "]^Count";
                            } else if (strs[1].toString().trim().equals("1")) {
                                DrillDownReportView1 += "," + "[" + value + "] As [" + strs[0] + "]^Sum";
                            } else {
                                DrillDownReportView1 += "," + "[" + value + "] As [" + strs[0] + "]^Average";
                            }

                        }
                    }
                }

                System.out.println("GISReportView1..." + GISReportView1);
                System.out.println("DrillDownReportView1..." + DrillDownReportView1);

                // Each list was built with a leading separator. indexOf plus 1 removes it, so
                // ",a,b" becomes "a,b". An empty list gives -1 + 1 = 0 and stays empty.
                Controlesdata = Controlesdata.substring(Controlesdata.indexOf("$") + 1);
                TableColumns = TableColumns.substring(TableColumns.indexOf(",") + 1);
                // Layout: "General-name@cols#DrillDown-name@cols|aggregates#GIS-name@cols|cols",
                // followed by "$$$$ASC".
                String ReportView = "General-" + generalformname + "@" + GeneralReportView.substring(GeneralReportView.indexOf(",") + 1)
                        + "#DrillDown-" + Drilldownformname + "@" + DrillDownReportView.substring(DrillDownReportView.indexOf(",") + 1) + "|" +
                        DrillDownReportView1.substring(DrillDownReportView1.indexOf(",") + 1)
                        + "#GIS-" + GISformname + "@" + GISReportView.substring(GISReportView.indexOf(",") + 1)
                        + "|" + GISReportView1.substring(GISReportView1.indexOf(",") + 1);

                ReportView += "$$$$ASC";

                //Header
                int[] headLocation = new int[2];
                et_heading.getLocationInWindow(headLocation);
                int hxloc = headLocation[0];
                int hyloc = headLocation[1];
                String head;
                if (et_heading.getText().toString().trim().length() != 0) {
                    head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}" +
                            "^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" +
                            et_heading.getMeasuredHeight() + "^True^" + "0,0";
                } else {
                    head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}" +
                            "^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" +
                            et_heading.getMeasuredHeight() + "^True^" + "0,0";
                }

                // Final order of the records is header, controls, submit button, GPS, camera, then
                // the form record last.
                Controlesdata = head + "$" + Controlesdata;

                //Submit
                int[] subLocation = new int[2];
                btn_dynamic_Submit.getLocationInWindow(subLocation);
                int sxloc = subLocation[0];
                int syloc = subLocation[1];

                // The last field is the control count plus one, then 2. With 3 controls it ends
                // "4,2".
                String submitlbl = "subSubmit_sub^" + btn_dynamic_Submit.getMeasuredWidth() + "^{X=" + sxloc + ",Y=" + syloc + "}" + "^sub^" +
                        "Submit" + "^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^"
                        + btn_dynamic_Submit.getMeasuredHeight() + "^^^^" + (VecControlesData.size() + 1) + "," + 2;
                Controlesdata += "$" + submitlbl;

                //GPS

                if (gpsflag) {
                    Controlesdata += "$PBGPS^^^GPS^true^0,0";
                } else {
                    Controlesdata += "$PBGPS^^^GPS^false^0,0";
                }
                if (CameraFlag) {
                    Controlesdata += "$PBCAM^^^camera^True^0,0";
                } else {
                    Controlesdata += "$PBCAM^^^camera^false^0,0";
                }


                // There are three variants of the form record. ISCompositeKeys is "True" whenever
                // table settings exist. Primarykeys is "exception^names^message", "update^names^"
                // or "none^^".
                if (tblSettingNames.size() > 0) {
                    String tblsettStr = "";
                    for (int x = 0; x < tblSettingNames.size(); x++) {
                        tblsettStr += "," + tblSettingNames.elementAt(x);
                    }
                    tblsettStr = tblsettStr.substring(tblsettStr.indexOf(",") + 1);
                    if (ExceptionMsg.toString().trim().length() > 0) {
                        // The contains test searches the whole string, including header text, not
                        // only control names.
                        if (Controlesdata.contains("CustDistrict")) {
                            Controlesdata += "$" + formName + "^^FFFFFF^Form^exception^" + tblsettStr + "^" + ExceptionMsg + "^1^2^Genarl,GPS,DrillDown^";
                        } else {
                            Controlesdata += "$" + formName + "^^FFFFFF^Form^exception^" + tblsettStr + "^" + ExceptionMsg + "^1^2^Genarl,GPS^";
                        }
                        Value = new String[]{PROP.USER.UID, formName, formName, Controlesdata, gettodaydate(), PROP.USER.UID + "_" + formName, "first", TableColumns
                                , ReportView, 1 + "", "multipuletimes", gettodaydate(), "", "mobileT", "True", "exception^" + tblsettStr + "^" + ExceptionMsg};
                    } else {
                        if (Controlesdata.contains("CustDistrict")) {
                            Controlesdata += "$" + formName + "^^FFFFFF^Form^update^" + tblsettStr + "^^1^2^Genarl,GPS,DrillDown^";
                        } else {
                            Controlesdata += "$" + formName + "^^FFFFFF^Form^update^" + tblsettStr + "^^1^2^Genarl,GPS^";
                        }
                        Value = new String[]{PROP.USER.UID, formName, formName, Controlesdata, gettodaydate(), PROP.USER.UID + "_" + formName, "first", TableColumns
                                , ReportView, 1 + "", "multipuletimes", gettodaydate(), "", "mobileT", "True", "update^" + tblsettStr + "^"};

                    }
                } else {
                    if (Controlesdata.contains("CustDistrict")) {
                        Controlesdata += "$" + formName + "^^FFFFFF^Form^none^^^1^2^Genarl,GPS,DrillDown^";
                    } else {
                        Controlesdata += "$" + formName + "^^FFFFFF^Form^none^^^1^2^Genarl,GPS^";
                    }
                    Value = new String[]{PROP.USER.UID, formName, formName, Controlesdata, gettodaydate(), PROP.USER.UID + "_" + formName, "first", TableColumns
                            , ReportView, 1 + "", "multipuletimes", gettodaydate(), "", "mobileT", "false", "none^^"};

                }
                URL = getString(R.string.CreateFormURL);
                METHOD = "CreateDynamicPage";
                NAMESPACE = "http://tempuri.org/";
                key = new String[]{"UserId", "PageName", "ReportName", "DesignFormat", "Desing_Date", "TableName", "HitMode",
                        "TableColumns", "ReportView", "Version", "Form_Validation", "LastUpdatedDate", "NewRow", "App_Type", "ISCompositeKeys", "Primarykeys"};

                progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Submiting Data to Server..", true);
                AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
                Proprunner.execute();
            }
        } else if (v == btn_preview) {
            String Controlesdata = "";

            if (Validate()) {
                for (int i = 0; i < VecControlesData.size(); i++) {
                    Controlesdata += "#" + VecControlesData.elementAt(i).toString();
                }
                // Rows are joined with '#' and the leading one is removed. With no rows, the
                // result stays empty.
                Controlesdata = Controlesdata.substring(Controlesdata.indexOf("#") + 1);
                String gpsdata, cameradata;

                if (gpsflag) {
                    gpsdata = "true";
                } else {
                    gpsdata = "false";
                }
                if (CameraFlag) {
                    cameradata = "true";
                } else {
                    cameradata = "false";
                }

                String formdata = formName + "^^FFFFFF^Form^none^^^1^2";
                Intent intent = new Intent(OpenDirectQueryActivity.this, PreviewActivity.class);
                intent.putExtra("ControleData", Controlesdata);
                intent.putExtra("GPSData", gpsdata);
                intent.putExtra("CameraData", cameradata);
                intent.putExtra("HeadData", et_heading.getText().toString());
                startActivity(intent);
            }
        } else {
            // Runs over Controlecount rows, so every widget array must hold at least that many
            // elements. Views are matched by identity.
            for (int i = 0; i < Controlecount; i++) {
                if (v == img_addControle[i]) {
                    int[] Location = new int[2];
                    img_addControle[i].getLocationInWindow(Location);
                    xloc = Location[0];
                    yloc = Location[1];

                    int[] EtLocation = new int[2];
                    et_label[i].getLocationInWindow(EtLocation);
                    int etxloc = EtLocation[0];
                    int etyloc = EtLocation[1];

                    // The dialog opens at the add button's x and the label's y.
                    yloc = etyloc;

                    editflag = false;
                    ControleDialog(OpenDirectQueryActivity.this, i);
                } else if (v == imgEdit[i]) {
                    // Reads the fields after the first '$'. datastr[0] is the name and datastr[3]
                    // is the type passed to the dialog.
                    String[] datastr = VecControlesData.elementAt(i).substring(VecControlesData.elementAt(i).indexOf("$") + 1).split("\\^");
                    editflag = true;
                    ControlePropertiesDialog(OpenDirectQueryActivity.this, i, datastr[3], datastr[0]);
                } else if (v == imgDelete[i]) {
                    boolean retflag = false;
                    // Field 0 of the part after '$' is the name, field 3 is the control type, and
                    // field 5 is the parent name.
                    String cntag = VecControlesData.elementAt(i).toString().split("\\$")[1].toString();
                    if (cntag.split("\\^")[3].equalsIgnoreCase("CustomeComboBox")) {
                        if (dependentmap.containsKey(cntag.split("\\^")[0])) {
                            if (dependentmap.get(cntag.split("\\^")[0]) > 0) {
                                retflag = true;
                            } else {
                                dependentmap.remove(cntag.split("\\^")[0]);
                            }
                        } else if (dependentmap.containsKey(cntag.split("\\^")[5])) {
                            // Deleting a dependent lowers its parent's count, and the entry is
                            // removed once the count would drop below 1.
                            int VL = dependentmap.get(cntag.split("\\^")[5]);
                            if (VL > 1) {
                                VL--;
                                dependentmap.put(cntag.split("\\^")[5], VL);
                            } else {
                                dependentmap.remove(cntag.split("\\^")[5]);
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

                            // Names are cleared from the settings list and the report maps only
                            // when VecControleNames has an entry at this row.
                            if (VecControleNames.size() > 0) {
                                if (VecControleNames.size() > i) {
                                    if (tblSettingNames.contains(cntname)) {
                                        tblSettingNames.removeElement(cntname);
                                    }
                                    hash_visi_cont.remove(cntname);
                                    if (Generalreportmap.size() > 0) {
                                        Generalreportmap.remove(cntname);
                                    }
                                    if (GISreportmap.size() > 0) {
                                        GISreportmap.remove(cntname);
                                        GISreportmap1.remove(cntname);
                                    }
                                    if (DrillDownreportmap.size() > 0) {
                                        DrillDownreportmap.remove(cntname);
                                        DrillDownreportmap1.remove(cntname);
                                    }
                                    VecControleNames.remove(cntname);
                                }
                            }
                        }
                        // Removed by index only after the name-based cleanup above, so i still
                        // refers to this row while that cleanup runs.
                        VecControlesData.remove(i);

                        // Keeps at least one row. Deleting the last one puts back a blank
                        // "Label$NA" row, so the widget loop always has a row to draw.
                        if (Controlecount == 0) {
                            Controlecount++;
                            VecControlesData.add("Label$" + "NA");

                        }

                        if (Controlecount > 0) {
                            DynamicTables();
                        } else {
                            Controlecount++;
                            DynamicTables();
                        }
                    }
                }
            }
        }
    }
}
