package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

public class OpenFormActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, View.OnLongClickListener, ColorPicker.OnColorChangedListener {

	String formName="";
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();
	EditText et_GenReportname, et_GISReportname;
	TextView[] tv_tab2_reportview;
	
	EditText[] et_reportview, et_tab2_reportview;
	CheckBox[] cb_reportview;
	/**
	 * GISreportmap maps each tab 1 column label to its header text. Insertion order matters
	 * because it is restored by position.
	 */
	LinkedHashMap<String, String> GISreportmap = new LinkedHashMap<String, String>();
	/**
	 * GISreportmap1 maps each list-type column label to its header text, or to "NA" when the
	 * column is hidden.
	 */
	LinkedHashMap<String, String> GISreportmap1 = new LinkedHashMap<String, String>();
	/**
	 * An empty or blank value means no GIS report name has been saved yet.
	 */
	String GISformname="";
	/**
	 * Only the keys are read here. A control whose name is a key gets an extra "ID" row on both
	 * tabs.
	 */
	LinkedHashMap<String,String> SpinnrNamesmap = new LinkedHashMap<String, String>();
	boolean gistab2flag = false;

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
        int s=0;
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
                        String contstr = VecControlesData.elementAt(i).toString().split("\\$")[1];
                        if (((contstr.split("\\^")[3].equals("RadioButtonList")) || (contstr.split("\\^")[3].equals("ComboBox")) || (contstr.split("\\^")[3].equals("checklist")))) {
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
}
