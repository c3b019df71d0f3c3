package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.util.LinkedHashMap;
import java.util.Vector;

public class DirectQueryCreateActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
		RadioGroup.OnCheckedChangeListener {

	/**
	 * These arrays are replaced on every call to DrillDownReportView, so they always hold the
	 * widgets of the dialog last opened.
	 */
	CheckBox[] cb_reportview;
	EditText et_GISReportname;
	EditText et_GenReportname;
	EditText[] et_reportview;
	TextView[] tv_tab2_reportview;
	EditText[] et_tab2_reportview;
	Spinner[] spn_type;
	String formName = "";
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();
	/**
	 * Maps control name to header text, filled in VecControleNames order.
	 */
	LinkedHashMap<String, String> DrillDownreportmap = new LinkedHashMap<String, String>();
	/**
	 * Maps control name to "header^formulaIndex", or to "NA^formulaIndex" when the column is
	 * hidden.
	 */
	LinkedHashMap<String, String> DrillDownreportmap1 = new LinkedHashMap<String, String>();
	String Drilldownformname = "";

	
	/**
	 * Shows a fullscreen dialog with one row per entry in VecControleNames. Tab 1 edits the header
	 * text stored in DrillDownreportmap. Tab 2 edits the header, formula and visibility stored in
	 * DrillDownreportmap1.
	 */
	public void DrillDownReportView(final Context ctx) {

		// All per-row arrays share the VecControleNames size. The loops and the OK handler index
		// them together.
		final TableRow[] trow_reportview = new TableRow[VecControleNames.size()];

		final TextView[] tv_reportview = new TextView[VecControleNames.size()];
		final TableRow[] trow_tab2_reportview = new TableRow[VecControleNames.size()];

		final TextView[] tv_tab2_reportview = new TextView[VecControleNames.size()];
		et_reportview = new EditText[VecControleNames.size()];
		final EditText[] et_tab2_reportview = new EditText[VecControleNames.size()];
		cb_reportview = new CheckBox[VecControleNames.size()];
		spn_type = new Spinner[VecControleNames.size()];
		ArrayAdapter[] adp_type = new ArrayAdapter[VecControleNames.size()];
		final Dialog dialogbox = new Dialog(ctx,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.newpage_gisreports);
		dialogbox.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Button bt_report_tab1 = (Button) dialogbox
				.findViewById(R.id.bt_report_tab1);
		Button bt_report_tab2 = (Button) dialogbox
				.findViewById(R.id.bt_report_tab2);

		bt_report_tab2.setText("Consolidation");

		final TextView tv_report_tab1 = (TextView) dialogbox
				.findViewById(R.id.tv_report_tab1);
		final TextView tv_report_tab2 = (TextView) dialogbox
				.findViewById(R.id.tv_report_tab2);
		final LinearLayout ll_report_Tab1 = (LinearLayout) dialogbox
				.findViewById(R.id.ll_report_Tab1);
		final LinearLayout ll_report_Tab2 = (LinearLayout) dialogbox
				.findViewById(R.id.ll_report_Tab2);

		et_GISReportname = (EditText) dialogbox
				.findViewById(R.id.et_GenReportname);

		// An empty or blank drill-down name falls back to formName.
		if (Drilldownformname.trim().length() == 0) {

			Drilldownformname = formName;
		}
		et_GISReportname.setText(Drilldownformname);
		// Places the cursor after the prefilled name.
		et_GISReportname.setSelection(et_GISReportname.getText().length());

		TableLayout tbl_Reportview2, tbl_Reportview;
		ImageView iv_report_Ok = (ImageView) dialogbox
				.findViewById(R.id.iv_report_Ok);
		TextView tv_Reportname = (TextView) dialogbox
				.findViewById(R.id.tv_Reportname);
		tv_Reportname.setText("DrillDown Report Setting");

		// The two tab buttons show one pane and header and hide the other. No other state changes.
		bt_report_tab1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tv_report_tab1.setVisibility(View.VISIBLE);
				tv_report_tab2.setVisibility(View.GONE);
				ll_report_Tab1.setVisibility(View.VISIBLE);
				ll_report_Tab2.setVisibility(View.GONE);
			}
		});
		bt_report_tab2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				tv_report_tab1.setVisibility(View.GONE);
				tv_report_tab2.setVisibility(View.VISIBLE);
				ll_report_Tab1.setVisibility(View.GONE);
				ll_report_Tab2.setVisibility(View.VISIBLE);
			}
		});

		tbl_Reportview = (TableLayout) dialogbox
				.findViewById(R.id.tbl_Reportview);

		TableRow.LayoutParams trow = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2.0f);
		trow.gravity = Gravity.CENTER;

		int i;

		TableRow.LayoutParams trow2 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 3.5f);
		trow.gravity = Gravity.CENTER;

		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1.0f);
		lblparams.gravity = Gravity.LEFT;
		// Width 0 with weight 0.5, against 1.0 for the other cells, makes the visibility column
		// half as wide.
		TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 0.5f);
		lblparams1.gravity = Gravity.RIGHT;

		TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f);
		lbl_params.gravity = Gravity.CENTER_VERTICAL;
		lbl_params.gravity = Gravity.CENTER;

		TableRow.LayoutParams lbl_params1 = new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1.0f);
		lbl_params1.gravity = Gravity.CENTER;
		TableRow trow_reportviewhead = new TableRow(
				DirectQueryCreateActivity.this);
		trow_reportviewhead.setLayoutParams(trow);

		final TextView tv_head1 = new TextView(DirectQueryCreateActivity.this);
		tv_head1.setText("Column Name");
		tv_head1.setTypeface(null, Typeface.BOLD);
		tv_head1.setTextColor(android.graphics.Color.BLACK);
		tv_head1.setBackgroundResource(R.drawable.dynamic_table3);
		tv_head1.setGravity(Gravity.CENTER);
		tv_head1.setLayoutParams(lblparams);

		final TextView tv_head2 = new TextView(DirectQueryCreateActivity.this);
		tv_head2.setText("Header Text");
		tv_head2.setTypeface(null, Typeface.BOLD);
		tv_head2.setTextColor(android.graphics.Color.BLACK);
		tv_head2.setBackgroundResource(R.drawable.dynamic_table3);
		tv_head2.setGravity(Gravity.CENTER);
		tv_head2.setLayoutParams(lblparams);

		trow_reportviewhead.addView(tv_head1);
		trow_reportviewhead.addView(tv_head2);

		tbl_Reportview.addView(trow_reportviewhead);

		for (i = 0; i < VecControleNames.size(); i++) {

			trow_reportview[i] = new TableRow(DirectQueryCreateActivity.this);

			trow_reportview[i].setLayoutParams(trow);

			tv_reportview[i] = new TextView(DirectQueryCreateActivity.this);
			et_reportview[i] = new EditText(DirectQueryCreateActivity.this);

			LinearLayout ll_label = new LinearLayout(
					DirectQueryCreateActivity.this);
			ll_label.setLayoutParams(lblparams);
			tv_reportview[i].setText(VecControleNames.elementAt(i).toString());
			tv_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			tv_reportview[i].setTextColor(android.graphics.Color.BLACK);

			tv_reportview[i].setLayoutParams(lbl_params);
			tv_reportview[i].setTextSize(18);

			ll_label.addView(tv_reportview[i]);
			trow_reportview[i].addView(ll_label);

			LinearLayout ll = new LinearLayout(DirectQueryCreateActivity.this);
			ll.setLayoutParams(lblparams);
			ll.setBackgroundResource(R.drawable.dynamic_table);

			// Cust* prefixes get a readable label as their hint. Other names use the control name
			// itself.
			if (VecControleNames.elementAt(i).startsWith("CustDistrict")) {
				et_reportview[i].setHint("District");

			} else if (VecControleNames.elementAt(i).startsWith("CustBlock")) {
				et_reportview[i].setHint("Block");

			} else if (VecControleNames.elementAt(i).startsWith("CustGP")) {
				et_reportview[i].setHint("Gram Panchayat");

			} else if (VecControleNames.elementAt(i).startsWith("CustVillage")) {
				et_reportview[i].setHint("Village");

			} else if (VecControleNames.elementAt(i).startsWith(
					"CustHabitation")) {
				et_reportview[i].setHint("Habitation");

			} else if (VecControleNames.elementAt(i).startsWith("CustMuni")) {
				et_reportview[i].setHint("Municipalities");

			} else if (VecControleNames.elementAt(i).startsWith("CustWard")) {
				et_reportview[i].setHint("Ward");

			} else {

				et_reportview[i].setHint(VecControleNames.elementAt(i)
						.toString());
			}

			InputFilter[] FilterArray = new InputFilter[2];

			FilterArray[0] = new InputFilter() {
				public CharSequence filter(CharSequence src, int start, int end,
						Spanned dst, int dstart, int dend) {

					// Only letters, digits and spaces are accepted
					if (src.equals("") || src.toString().matches("[a-zA-Z0-9 ]+")) {
						return src;
					}
					return "";

				}
			};
			// Caps each header at 20 characters. It runs after the character filter, so only
			// accepted text is counted.
			FilterArray[1] = new InputFilter.LengthFilter(20);

			et_reportview[i].setFilters(FilterArray);

			et_reportview[i].setTextSize(18);

			et_reportview[i].setLayoutParams(lbl_params1);

			ll.addView(et_reportview[i]);

			trow_reportview[i].addView(ll);

			tbl_Reportview.addView(trow_reportview[i]);
		}

		if (DrillDownreportmap.size() > 0) {

			String[] general = (String[]) DrillDownreportmap.keySet().toArray(
					new String[DrillDownreportmap.size()]);

			// Restores saved headers by position, relying on the same insertion order the OK
			// handler uses. They are set as hints, not text, so pressing OK with the field left
			// empty saves the same value again.
			for (int k = 0; k < general.length; k++) {

				et_reportview[k].setHint(DrillDownreportmap.get(general[k]));
			}
		}

		tbl_Reportview2 = (TableLayout) dialogbox
				.findViewById(R.id.tbl_Reportview2);

		TableRow trow_tab2head = new TableRow(DirectQueryCreateActivity.this);
		trow_reportviewhead.setLayoutParams(trow2);

		TextView tv_tab2_head1 = new TextView(DirectQueryCreateActivity.this);
		tv_tab2_head1.setText("Column Name");
		tv_tab2_head1.setTypeface(null, Typeface.BOLD);
		tv_tab2_head1.setTextColor(android.graphics.Color.BLACK);
		tv_tab2_head1.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head1.setGravity(Gravity.CENTER);
		tv_tab2_head1.setLayoutParams(lblparams);

		final TextView tv_tab2_head2 = new TextView(
				DirectQueryCreateActivity.this);
		tv_tab2_head2.setText("Header Text");
		tv_tab2_head2.setTypeface(null, Typeface.BOLD);
		tv_tab2_head2.setTextColor(android.graphics.Color.BLACK);
		tv_tab2_head2.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head2.setGravity(Gravity.CENTER);
		tv_tab2_head2.setLayoutParams(lblparams);

		final TextView tv_tab2_head3 = new TextView(
				DirectQueryCreateActivity.this);
		tv_tab2_head3.setText("Formula");
		tv_tab2_head3.setTypeface(null, Typeface.BOLD);
		tv_tab2_head3.setTextColor(android.graphics.Color.BLACK);
		tv_tab2_head3.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head3.setGravity(Gravity.CENTER);
		tv_tab2_head3.setLayoutParams(lblparams);

		final TextView tv_tab2_head4 = new TextView(
				DirectQueryCreateActivity.this);
		tv_tab2_head4.setText("Visibility");
		tv_tab2_head4.setTypeface(null, Typeface.BOLD);
		tv_tab2_head4.setTextColor(android.graphics.Color.BLACK);
		tv_tab2_head4.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head4.setGravity(Gravity.CENTER);
		tv_tab2_head4.setLayoutParams(lblparams1);

		trow_tab2head.addView(tv_tab2_head1);
		trow_tab2head.addView(tv_tab2_head2);
		trow_tab2head.addView(tv_tab2_head3);
		trow_tab2head.addView(tv_tab2_head4);
		tbl_Reportview2.addView(trow_tab2head);

		// Spinner positions map to these lists: 0 Count, 1 Sum, 2 Average. Non-numeric controls
		// only ever store 0.
		final String[] formula = { "Count", "Sum", "Average" };
		final String[] formula1 = { "Count" };
		for (i = 0; i < VecControleNames.size(); i++) {

			trow_tab2_reportview[i] = new TableRow(
					DirectQueryCreateActivity.this);

			trow_tab2_reportview[i].setLayoutParams(trow2);

			tv_tab2_reportview[i] = new TextView(
					DirectQueryCreateActivity.this);

			et_tab2_reportview[i] = new EditText(
					DirectQueryCreateActivity.this);

			cb_reportview[i] = new CheckBox(DirectQueryCreateActivity.this);
			spn_type[i] = new Spinner(DirectQueryCreateActivity.this);
			
			// Numeric controls offer all formulas, other controls only "Count"
			if (VecControlesData.elementAt(i).toString().split("\\$")[1].split("\\^")[3]
					.equals("numarictextbox"))
			{
				adp_type[i] = new ArrayAdapter<String>(DirectQueryCreateActivity.this,
						android.R.layout.simple_spinner_item, formula);
			}

			else
			{
				adp_type[i] = new ArrayAdapter<String>(DirectQueryCreateActivity.this,
						android.R.layout.simple_spinner_item, formula1);
			}
			// Uses a checked list item for the dropdown entries.
			adp_type[i]
					.setDropDownViewResource(android.R.layout.simple_list_item_checked);
			spn_type[i].setAdapter(adp_type[i]);
			LinearLayout ll_spn = new LinearLayout(
					DirectQueryCreateActivity.this);
			ll_spn.setLayoutParams(lblparams);
			ll_spn.setLayoutParams(lblparams);
			ll_spn.setBackgroundResource(R.drawable.dynamic_table);
			ll_spn.addView(spn_type[i]);

			LinearLayout ll_label = new LinearLayout(
					DirectQueryCreateActivity.this);
			ll_label.setLayoutParams(lblparams);
			tv_tab2_reportview[i].setText(VecControleNames.elementAt(i)
					.toString());
			tv_tab2_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			tv_tab2_reportview[i].setTextColor(android.graphics.Color.BLACK);

			tv_tab2_reportview[i].setLayoutParams(lbl_params);

			tv_tab2_reportview[i].setTextSize(15);

			ll_label.addView(tv_tab2_reportview[i]);
			trow_tab2_reportview[i].addView(ll_label);

			LinearLayout ll = new LinearLayout(DirectQueryCreateActivity.this);
			ll.setLayoutParams(lblparams);
			ll.setBackgroundResource(R.drawable.dynamic_table);

			if (VecControleNames.elementAt(i).startsWith("CustDistrict")) {
				et_tab2_reportview[i].setHint("District");

			} else if (VecControleNames.elementAt(i).startsWith("CustBlock")) {
				et_tab2_reportview[i].setHint("Block");

			} else if (VecControleNames.elementAt(i).startsWith("CustGP")) {
				et_tab2_reportview[i].setHint("Gram Panchayat");

			} else if (VecControleNames.elementAt(i).startsWith("CustVillage")) {
				et_tab2_reportview[i].setHint("Village");

			} else if (VecControleNames.elementAt(i).startsWith(
					"CustHabitation")) {
				et_tab2_reportview[i].setHint("Habitation");

			} else if (VecControleNames.elementAt(i).startsWith("CustMuni")) {
				et_tab2_reportview[i].setHint("Municipalities");

			} else if (VecControleNames.elementAt(i).startsWith("CustWard")) {
				et_tab2_reportview[i].setHint("Ward");

			} else {

				et_tab2_reportview[i].setHint(VecControleNames.elementAt(i)
						.toString());
			}

			InputFilter[] FilterArray = new InputFilter[2];

			FilterArray[0] = new InputFilter() {
				public CharSequence filter(CharSequence src, int start, int end,
						Spanned dst, int dstart, int dend) {

					// Only letters, digits and spaces are accepted
					if (src.equals("") || src.toString().matches("[a-zA-Z0-9 ]+")) {
						return src;
					}
					return "";

				}
			};
			FilterArray[1] = new InputFilter.LengthFilter(20);

			et_tab2_reportview[i].setFilters(FilterArray);

			et_tab2_reportview[i].setTextSize(15);

			et_tab2_reportview[i].setLayoutParams(lbl_params1);
			et_tab2_reportview[i].setSingleLine(false);
			cb_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			cb_reportview[i].setLayoutParams(lblparams1);
			// Columns start visible. Only a saved "NA^" value unchecks them.
			cb_reportview[i].setChecked(true);

			ll.addView(et_tab2_reportview[i]);

			trow_tab2_reportview[i].addView(ll);
			trow_tab2_reportview[i].addView(ll_spn);
			trow_tab2_reportview[i].addView(cb_reportview[i]);

			tbl_Reportview2.addView(trow_tab2_reportview[i]);

		}

		if (DrillDownreportmap1.size() > 0) {

			String[] general = (String[]) DrillDownreportmap1.keySet()
					.toArray(new String[DrillDownreportmap1.size()]);

			// Keys are matched to rows by position, so the map's insertion order must follow
			// VecControleNames. The OK handler refills it in that order, and a map with more
			// entries than rows would overrun the arrays.
			for (int k = 0; k < general.length; k++) {
				// A "NA^" value marks a hidden column, so its box is unchecked. For the Cust*
				// names the spinner is not restored and stays on its first item, "Count".
				if (DrillDownreportmap1.get(general[k]).startsWith("NA^")) {

					if (general[k].startsWith("CustDistrict")) {
						et_tab2_reportview[k].setHint("District");

					} else if (general[k].startsWith("CustBlock")) {
						et_tab2_reportview[k].setHint("Block");

					} else if (general[k].startsWith("CustGP")) {
						et_tab2_reportview[k].setHint("Gram Panchayat");

					} else if (general[k].startsWith("CustVillage")) {
						et_tab2_reportview[k].setHint("Village");

					} else if (general[k].startsWith("CustHabitation")) {
						et_tab2_reportview[k].setHint("Habitation");

					} else if (general[k].startsWith("CustMuni")) {
						et_tab2_reportview[k].setHint("Municipalities");

					} else if (general[k].startsWith("CustWard")) {
						et_tab2_reportview[k].setHint("Ward");

					} else {

						String sstr[] = (DrillDownreportmap1.get(general[k]))
								.split("\\^");

						et_tab2_reportview[k].setHint(general[k]);
						// sstr[1] is the spinner position saved by the OK handler. It indexes the
						// current adapter, so a numeric row restored with position 1 or 2 needs
						// the three-item formula list.
						spn_type[k]
								.setSelection(Integer.parseInt(sstr[1].toString()));

					}

					cb_reportview[k].setChecked(false);

				}

				else {

					String sstr[] = (DrillDownreportmap1.get(general[k]))
							.split("\\^");

					et_tab2_reportview[k].setHint(sstr[0]);
					spn_type[k]
							.setSelection(Integer.parseInt(sstr[1].toString()));
					cb_reportview[k].setChecked(true);

				}
			}

		}

		ImageView iv_report_close = (ImageView) dialogbox
				.findViewById(R.id.iv_report_close);
		iv_report_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Discards all edits and leaves both maps as they were.
				dialogbox.dismiss();

			}
		});

		iv_report_Ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// A blank report name leaves the dialog open with a toast and both maps untouched.
				// Otherwise both maps are cleared and rebuilt from every row.
				if (et_GISReportname.getText().toString().trim().length() != 0)
				{

					DrillDownreportmap.clear();

					Drilldownformname = et_GISReportname.getText()
							.toString().trim();

					int y;
					for (y = 0; y < VecControleNames.size(); y++) {

						// An empty box stores its hint. The hint is either the Cust* label, the
						// control name, or a header restored from an earlier save.
						if (et_reportview[y].getText().toString().trim()
								.length() == 0) {

							DrillDownreportmap.put(
									VecControleNames.elementAt(y),
									et_reportview[y].getHint()
										.toString());

						} else {
							DrillDownreportmap
									.put(VecControleNames.elementAt(y),
											et_reportview[y].getText()
													.toString().trim());
						}
					}
					DrillDownreportmap1.clear();

					// Stored as "header^formulaIndex", or "NA^formulaIndex" when hidden
					for (y = 0; y < et_tab2_reportview.length; y++) {
						
						if (cb_reportview[y].isChecked())
						{

							if (et_tab2_reportview[y].getText().toString().trim().length() == 0)
							{

								DrillDownreportmap1.put(
										VecControleNames.elementAt(y),
										et_tab2_reportview[y].getHint()
											.toString()+"^"+spn_type[y].getSelectedItemPosition());

							}
							else
							{
								DrillDownreportmap1
										.put(VecControleNames.elementAt(y),
												et_tab2_reportview[y].getText()
														.toString()+"^"+spn_type[y].getSelectedItemPosition());
							}
						}
						else
						{

							DrillDownreportmap1.put(
									VecControleNames.elementAt(y),
									"NA"+"^"+spn_type[y].getSelectedItemPosition());
						}

					}

					dialogbox.dismiss();

				}
				else
				{
					Toast.makeText(getApplicationContext(),
							"Please Enter Report Heading..", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});
		// The back key cannot dismiss the dialog. It closes only through the close icon or a
		// successful OK.
		dialogbox.setCancelable(false);
		dialogbox.show();
	}

}
