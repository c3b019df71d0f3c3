package com.bradetro.appe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Shows Helper.singleRecord as a label/value table. A field whose label appears in
 * Helper.headercol becomes the title instead of a row.
 */
public class RecordDisplayActivity extends Activity implements OnClickListener {
    ImageView iv_Home;
    TextView tv_head;
    LinearLayout ll_Main;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recorddisplay);
        System.out.println(" singleRecord:::" + Helper.singleRecord);
        iv_Home = (ImageView) findViewById(R.id.iv_Home);
        iv_Home.setOnClickListener(this);
        tv_head = (TextView) findViewById(R.id.tv_head);
        ll_Main = (LinearLayout) findViewById(R.id.ll_Main);
        genrateRecoedDisplay();
    }

    public void genrateRecoedDisplay() {
        LinearLayout.LayoutParams tbl_main = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        tbl_main.gravity = Gravity.CENTER;
        tbl_main.setMargins(5, 10, 5, 0);
        TableLayout tbl_List = new TableLayout(RecordDisplayActivity.this);
        // Format is "label=value;label=value"; every entry needs '=' or the substrings below
        // throw.
        String ValuesArr[] = Helper.singleRecord.split("\\;");
        TableLayout.LayoutParams tr_main = new TableLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        tr_main.gravity = Gravity.CENTER;

        TableRow.LayoutParams trline = new TableRow.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                2, 2);

        // Spacer spans both columns of the label/value row.
        trline.span = 2;
        // Width 0 with weight 1 per cell, against each row's weightSum of 2, splits the row evenly
        // between label and value.
        TableRow.LayoutParams trlabels = new TableRow.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // A record with fewer than two fields draws nothing, not even the header.
        if (ValuesArr.length > 1) {
            TableRow[] tr_list = new TableRow[ValuesArr.length];
            TextView[] tv_label = new TextView[ValuesArr.length];
            TextView[] tv_value = new TextView[ValuesArr.length];

            for (int i = 0; i < ValuesArr.length; i++) {
                tr_list[i] = new TableRow(RecordDisplayActivity.this);
                tv_label[i] = new TextView(RecordDisplayActivity.this);
                tv_value[i] = new TextView(RecordDisplayActivity.this);
                // The same LayoutParams objects are shared by every row.
                tr_list[i].setLayoutParams(tr_main);
                tr_list[i].setWeightSum(2);
                String Labelstr = ValuesArr[i].substring(0, ValuesArr[i].indexOf("="));

                // Substring test: "id" matches headercol "emp_id", and an empty label always
                // matches. Each match overwrites the title.
                if (Helper.headercol.trim().toLowerCase().contains(Labelstr.trim().toLowerCase()))
                {
                    tv_head.setText(ValuesArr[i].substring(ValuesArr[i].indexOf("=") + 1));
                } else if (Labelstr.trim().toLowerCase().contains("_sno")
                        || Labelstr.trim().toLowerCase().contains("emp_id")
                        || Labelstr.trim().toLowerCase().contains("trans_id")
                        || Labelstr.trim().toLowerCase().contains("trans_date")
                        || Labelstr.trim().toLowerCase().contains("is_active")
                        || Labelstr.trim().toLowerCase().contains("_gps")
                        || Labelstr.trim().toLowerCase().contains("_ime")
                        || Labelstr.trim().toLowerCase().contains("_image_path1")
                        || Labelstr.trim().toLowerCase().contains("_image_path2")
                        || Labelstr.trim().toLowerCase().contains("_image_path3")
                        || Labelstr.trim().toLowerCase().contains("_image_path4")
                        || Labelstr.trim().toLowerCase().contains("_image_path5")
                        || Labelstr.trim().toLowerCase().contains("_image_path6")
                        || Labelstr.trim().toLowerCase().contains("_image_path7")
                        || Labelstr.trim().toLowerCase().contains("_image_path8")
                        || Labelstr.trim().toLowerCase().contains("_image_path9")
                        || Labelstr.trim().toLowerCase().contains("_image_path10")
                        || Labelstr.trim().toLowerCase().contains("_did")
                        || Labelstr.trim().toLowerCase().contains("_employee_location")
                        || Labelstr.trim().toLowerCase().contains("transactiondate")
                        || Labelstr.trim().toLowerCase().contains("transactionmonth")
                        || Labelstr.trim().toLowerCase().contains("transactionyear")) {
                    // system columns are not shown
                } else {
                    // Labels containing any fragment listed above are skipped. "_image_path1"
                    // already covers "_image_path10".
                    tv_label[i].setText(ValuesArr[i].substring(0, ValuesArr[i].indexOf("=")).trim());
                    tv_label[i].setTextColor(Color.WHITE);
                    tv_label[i].setBackgroundColor(Color.parseColor("#006DA8"));
                    tv_label[i].setTextSize(16);
                    tv_label[i].setLayoutParams(trlabels);
                    tv_label[i].setPadding(0, 0, 5, 0);
                    tv_value[i].setText(ValuesArr[i].substring(ValuesArr[i].indexOf("=") + 1).trim());
                    tv_value[i].setTextColor(Color.parseColor("#006699"));
                    tv_value[i].setTextSize(16);
                    tv_value[i].setBackgroundColor(Color.parseColor("#B4D3E5"));
                    tv_value[i].setLayoutParams(trlabels);
                    tv_value[i].setPadding(10, 0, 0, 0);
                    TextView tv_line = new TextView(RecordDisplayActivity.this);
                    tv_line.setLayoutParams(trline);
                    tv_line.setPadding(0, 20, 0, 0);
                    tv_line.setText("    ");
                    tr_list[i].addView(tv_label[i]);
                    tr_list[i].addView(tv_value[i]);
                    TableRow tr_line = new TableRow(RecordDisplayActivity.this);
                    tr_line.addView(tv_line);
                    tr_line.setWeightSum(2);
                    tr_line.setLayoutParams(tr_main);

                    // A spacer row follows each shown row.
                    tbl_List.addView(tr_list[i]);
                    tbl_List.addView(tr_line);
                }

            }

            ll_Main.addView(tbl_List);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == iv_Home) {
            // Home always opens FormsListActivity and closes this screen.
            startActivity(new Intent(RecordDisplayActivity.this,
                    FormsListActivity.class));
            finish();
        }
    }
}
