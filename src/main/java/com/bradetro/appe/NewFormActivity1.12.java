package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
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
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import blue.tenmin.helper.PROP;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class NewFormActivity1 extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, View.OnLongClickListener, ColorPicker.OnColorChangedListener {

    LinearLayout ll_Visible;
    TableRow[] ll_visi;
    public static Button btn_getcolor;

    EditText et_heading;
    EditText[] et_label;
    Spinner[] spn_visible_cont;
    TextView[] tv_visible_equal;
    MultiSelectSpinner[] mySpin;
    ToggleButton[] tg_AndOr;

    LinearLayout[] ll_visi_toggel;

    String head = "";

    Vector<String> VecControlesData = new Vector<String>();

    LinkedHashMap<String, String> hash_visi_cont = new LinkedHashMap<String, String>();
    LinkedHashMap<String, List<String>> hash_visi_Saved = new LinkedHashMap<String, List<String>>();
    LinkedHashMap<String, String> hash_visi_Saved1 = new LinkedHashMap<String, String>();

    int visiCount = 1;

    MultiSelectSpinner[] adv_mySpinner;
    Spinner[] spn_advcontrole;
    Boolean addflag = false;
    Boolean editaddflag = false;

    boolean multispinnerflag = false;
    boolean editflag = false;
    boolean advspinnerflag = false;
    boolean deleteflag = false;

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
    LinkedHashMap<String, String> AdvSpinner = new LinkedHashMap<String, String>();
    LinkedHashMap<String, List<String>> advitemsMap = new LinkedHashMap<String, List<String>>();
    int spnselcunt = 0;
    Vector<String> vec_visi_names = new Vector<String>();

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
    
    int addcnt = 0;
    int adv_main_count = 0;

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
     * Edits the caret-separated head string. When head is first built, fields 9 to 12 are colour,
     * bold, underline and italic, and field 13 is the height.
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
            PROP.lblColor=Integer.parseInt(lblstrspit[9]);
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
                                    + num_size.getValue() + "^" + PROP.lblColor + "^" + cb_bold + "^" + cb_unline
                                    + "^" + cb_italic + "^" + et_heading.getMeasuredHeight() + "^True"+"^"+"0,0";

                        } else {

                            String[] strspit = head.split("\\^");
                            head = strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+strspit[4]+"^"+""+"^"+strspit[6]+"^"+strspit[7]+"^"
                            		+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+strspit[13]+"^1^True"+"^"+"0,0";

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

}
