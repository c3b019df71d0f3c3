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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * Activity that serves as its own listener for clicks, check changes, item selections, long clicks
 * and color picker changes.
 */
public class NewFormActivity1 extends Activity implements OnClickListener,
CompoundButton.OnCheckedChangeListener ,OnItemSelectedListener,OnLongClickListener,
ColorPicker.OnColorChangedListener{

	TextView tv_tab2_reportview[];

	EditText et_reportview[],et_tab2_reportview[],
			 et_GISReportname,et_GenReportname;

	String formName = "";

	/**
	 * Control descriptors. The dialog takes the name and the type of each control from these
	 * entries.
	 */
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();
	CheckBox cb_reportview[];
	/**
	 * Only the keys are read here, as a test for which controls get an extra "ID" row.
	 */
	LinkedHashMap<String, String> SpinnrNamesmap = new LinkedHashMap<String, String>();
	/**
	 * Tab-1 saved headers, keyed by row label and inserted in slot order.
	 */
	LinkedHashMap<String, String> GISreportmap = new LinkedHashMap<String, String>();
	/**
	 * Tab-2 saved headers keyed by row label, with "NA" for an unticked column.
	 */
	LinkedHashMap<String, String> GISreportmap1 = new LinkedHashMap<String, String>();
	/**
	 * Report name kept between openings of the dialog; blank means use formName.
	 */
	String GISformname="";
boolean gistab2flag=false;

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
					Toast.makeText(getApplicationContext(), "Layers Not Available..", 0).show();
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

		
		
	int s=0;	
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


	// Rows are walked by slot, and slot i is checked against VecControlesData entry i. Only rows
	// whose same-numbered entry is a choice type are saved. An unticked box stores "NA" in place
	// of any header text.
	for (int i = 0; i < tv_tab2_reportview.length; i++) {

		{

			String contstr=VecControlesData.elementAt(i).toString().split("\\$")[1];
			
						if((contstr.split("\\^")[3].equals("RadioButtonList") || 
								contstr.split("\\^")[3].equals("ComboBox") || contstr.split("\\^")[3].equals("checklist"))){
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
							0).show();
				}
				
			}
		});

		// The back key cannot dismiss the dialog. It closes only through the close icon or an OK
		// with a non-blank report name.
		dialogbox.setCancelable(false);
		dialogbox.show();
	}


	
	
}
