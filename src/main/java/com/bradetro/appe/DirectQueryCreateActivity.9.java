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
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

public class DirectQueryCreateActivity extends Activity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {

    // GENERAL REPORT

    EditText et_GenReportname, et_reportview[];

    String formName = "";

    Vector<String> VecControleNames = new Vector<String>();

    LinkedHashMap<String, String> Generalreportmap = new LinkedHashMap<String, String>();

    String generalformname = "";

    /**
     * Builds a fullscreen dialog with one row per entry of VecControleNames: the column name on
     * the left and an editable header text on the right. On OK it saves the report heading and the
     * header texts into generalformname and Generalreportmap.
     */
    public void GenReportView(Context ctx) {
        // All three arrays share the size of VecControleNames. et_reportview is a field so the OK
        // handler can read the fields after this method returns.
        final TableRow[] trow_reportview = new TableRow[VecControleNames.size()];
        TextView[] tv_reportview = new TextView[VecControleNames.size()];
        et_reportview = new EditText[VecControleNames.size()];

        final Dialog dialogbox = new Dialog(ctx,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogbox.setContentView(R.layout.newpage_reports);
        dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        et_GenReportname = (EditText) dialogbox.findViewById(R.id.et_GenReportname);

        // A blank or whitespace-only saved name falls back to formName.
        if (generalformname.trim().length() == 0) {
            generalformname = formName;
        }

        et_GenReportname.setText(generalformname);

        // Puts the cursor after the prefilled name.
        et_GenReportname.setSelection(et_GenReportname.getText().length());

        ImageView iv_report_Ok = (ImageView) dialogbox.findViewById(R.id.iv_report_Ok);

        TextView tv_Reportname = (TextView) dialogbox.findViewById(R.id.tv_Reportname);
        tv_Reportname.setText("General Report Setting");

        TableLayout tbl_Reportview = (TableLayout) dialogbox
                .findViewById(R.id.tbl_Reportview);

        TableRow.LayoutParams trow = new TableRow.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2.0f);
        trow.gravity = Gravity.CENTER;

        // Width 0 with a weight makes cells split the row by weight. Both header cells and both
        // body cells use weight 1, so the columns line up.
        TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,
                LayoutParams.MATCH_PARENT, 1.0f);
        lblparams.gravity = Gravity.LEFT;
        TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(0,
                LayoutParams.MATCH_PARENT, 0.5f);
        lblparams1.gravity = Gravity.RIGHT;
        TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f);
        lbl_params.gravity = Gravity.CENTER_VERTICAL;
        // This replaces CENTER_VERTICAL, so labels are centered both ways.
        lbl_params.gravity = Gravity.CENTER;

        TableRow.LayoutParams lbl_params1 = new TableRow.LayoutParams(0,
                LayoutParams.WRAP_CONTENT, 1.0f);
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

        trow_reportviewhead.addView(tv_head1);
        trow_reportviewhead.addView(tv_head2);

        tbl_Reportview.addView(trow_reportviewhead);

        for (int i = 0; i < VecControleNames.size(); i++) {
            trow_reportview[i] = new TableRow(this);
            trow_reportview[i].setLayoutParams(trow);

            tv_reportview[i] = new TextView(this);

            et_reportview[i] = new EditText(this);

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

            // Prefix matching gives the same hint to any control name that starts with these
            // stems.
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

            et_reportview[i].setFilters(new InputFilter[]{new InputFilter() {
                public CharSequence filter(CharSequence src, int start, int end,
                                           Spanned dst, int dstart, int dend) {
                    // Deletions arrive as an empty source; returning it unchanged lets backspace
                    // through.
                    if (src.equals("")) { // for backspace
                        return src;
                    }
                    // The whole inserted chunk is tested at once. A paste such as "ab-c" is
                    // dropped entirely rather than stripped to "abc".
                    if (src.toString().matches("[a-zA-Z0-9 ]+")) {
                        return src;
                    }
                    // An empty result rejects the insertion. The LengthFilter below then caps the
                    // field at 20 characters.
                    return "";
                }
            }, new InputFilter.LengthFilter(20)});

            et_reportview[i].setTextSize(18);
            et_reportview[i].setLayoutParams(lbl_params1);
            ll.addView(et_reportview[i]);

            trow_reportview[i].addView(ll);

            tbl_Reportview.addView(trow_reportview[i]);
        }

        // Saved texts are restored as hints, not text, matched by position: key k goes to row k.
        // This holds because the OK handler inserts keys in VecControleNames order and a
        // LinkedHashMap keeps that order.
        if (Generalreportmap.size() > 0) {
            Set<String> generalset = Generalreportmap.keySet();
            String[] general = generalset.toArray(new String[generalset.size()]);
            for (int k = 0; k < general.length; k++) {
                if (general[k].startsWith("CustDistrict")) {
                    et_reportview[k].setHint("District");
                } else if (general[k].startsWith("CustBlock")) {
                    et_reportview[k].setHint("Block");
                } else if (general[k].startsWith("CustGP")) {
                    et_reportview[k].setHint("Gram Panchayat");
                } else if (general[k].startsWith("CustVillage")) {
                    et_reportview[k].setHint("Village");
                } else if (general[k].startsWith("CustHabitation")) {
                    et_reportview[k].setHint("Habitation");
                } else if (general[k].startsWith("CustMuni")) {
                    et_reportview[k].setHint("Municipalities");
                } else if (general[k].startsWith("CustWard")) {
                    et_reportview[k].setHint("Ward");
                } else {
                    et_reportview[k].setHint(Generalreportmap.get(general[k]));
                }
            }
        }

        ImageView iv_report_close = (ImageView) dialogbox
                .findViewById(R.id.iv_report_close);
        iv_report_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogbox.dismiss();
            }
        });

        iv_report_Ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a blank or whitespace-only heading the dialog stays open and the map is
                // left unchanged.
                if (et_GenReportname.getText().toString().trim().length() != 0) {
                    // Clearing first rebuilds the insertion order from the current
                    // VecControleNames. A plain put on an existing key would keep that key's old
                    // position, and the restore loop reads by position.
                    Generalreportmap.clear();

                    generalformname = et_GenReportname.getText().toString()
                            .trim();

                    for (int y = 0; y < VecControleNames.size(); y++) {
                        // A blank field stores its hint, so every control gets an entry. The hint
                        // is either the default label or the previously saved text, so leaving a
                        // field empty keeps the earlier choice.
                        if (et_reportview[y].getText().toString().trim()
                                .length() == 0) {
                            Generalreportmap.put(VecControleNames.elementAt(y),
                                    et_reportview[y].getHint().toString());
                        } else {
                            Generalreportmap.put(VecControleNames.elementAt(y),
                                    et_reportview[y].getText().toString()
                                            .trim());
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

        // The back key cannot dismiss the dialog. It closes only through the close icon, or
        // through OK with a non-blank heading.
        dialogbox.setCancelable(false);
        dialogbox.show();
    }

}
