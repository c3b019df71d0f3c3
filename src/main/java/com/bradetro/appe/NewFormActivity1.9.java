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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

public class NewFormActivity1 extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, View.OnLongClickListener,ColorPicker.OnColorChangedListener {
	String formName = "";
	Vector<String> VecControleNames = new Vector<String>();
	LinkedHashMap<String, String> SpinnrNamesmap = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> Generalreportmap = new LinkedHashMap<String, String>();
	String generalformname = "";
	EditText et_GenReportname;
	EditText[] et_reportview;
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
}
