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
import java.util.Set;
import java.util.Vector;

public class OpenDirectQueryActivity extends Activity implements View.OnClickListener,
		 CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {
	String formName="";
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();
	EditText et_GenReportname,et_GISReportname;
	CheckBox[] cb_reportview;
	EditText[] et_reportview, et_tab2_reportview;
	TextView[] tv_tab2_reportview;
	Spinner[] spn_type;
	
	/**
	 * Maps control name to tab-1 header text, in VecControleNames order.
	 */
	LinkedHashMap<String, String> DrillDownreportmap = new LinkedHashMap<String, String>();
	/**
	 * Maps control name to "header^formula position", or to "NA^formula position" for a hidden
	 * column.
	 */
	LinkedHashMap<String, String> DrillDownreportmap1 = new LinkedHashMap<String, String>();
	
	String Drilldownformname = "";
	
	/**
	 * Builds a full-screen, two-tab dialog with one row per entry in VecControleNames. Tab 1 edits
	 * header text; tab 2 edits header, formula and visibility. Saved values from both maps are
	 * loaded back into the rows. Nothing is written to the maps until OK succeeds, so closing the
	 * dialog leaves the earlier settings as they were.
	 */
	public void DrillDownReportView(Context ctx) {
		TableRow[] trow_reportview = new TableRow[VecControleNames.size()];
		TextView[] tv_reportview = new TextView[VecControleNames.size()];
		TableRow[] trow_tab2_reportview = new TableRow[VecControleNames.size()];
		TextView[] tv_tab2_reportview = new TextView[VecControleNames.size()];
		et_reportview = new EditText[VecControleNames.size()];
		// This local array shadows the field of the same name, and the OK handler reads this local
		// copy. The tab-2 TextView array above does the same.
		final EditText[] et_tab2_reportview = new EditText[VecControleNames.size()];
		cb_reportview = new CheckBox[VecControleNames.size()];
		spn_type = new Spinner[VecControleNames.size()];
		ArrayAdapter[] adp_type = new ArrayAdapter[VecControleNames.size()];
		// A full-screen theme and no title bar give the dialog the whole screen, so the tab
		// buttons act as its only navigation.
		final Dialog dialogbox = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.newpage_gisreports);
		dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
		
		final Button bt_report_tab1 = (Button) dialogbox.findViewById(R.id.bt_report_tab1);
		final Button bt_report_tab2 = (Button) dialogbox.findViewById(R.id.bt_report_tab2);
		bt_report_tab2.setText("Consolidation");
		final TextView tv_report_tab1 = (TextView) dialogbox.findViewById(R.id.tv_report_tab1);
		final TextView tv_report_tab2 = (TextView) dialogbox.findViewById(R.id.tv_report_tab2);
		final LinearLayout ll_report_Tab1 = (LinearLayout) dialogbox.findViewById(R.id.ll_report_Tab1);
		final LinearLayout ll_report_Tab2 = (LinearLayout) dialogbox.findViewById(R.id.ll_report_Tab2);
		
		
		//edittext Layout-------------------------------------
		et_GISReportname = (EditText) dialogbox.findViewById(R.id.et_GenReportname);
		// An empty drill-down name falls back to the form name on every open.
		if(Drilldownformname.trim().length() == 0)
		{
			Drilldownformname = formName;
		}
		et_GISReportname.setText(Drilldownformname);
		// Puts the cursor after the prefilled name.
		et_GISReportname.setSelection(et_GISReportname.getText().length());
		
		final ImageView iv_report_Ok = (ImageView) dialogbox.findViewById(R.id.iv_report_Ok);
		TextView tv_Reportname = (TextView) dialogbox.findViewById(R.id.tv_Reportname);
		tv_Reportname.setText("DrillDown Report Setting");
		
		// Switches to tab 1 by showing its indicator and panel and hiding tab 2's.
		bt_report_tab1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_report_tab1.setVisibility(View.VISIBLE);
				tv_report_tab2.setVisibility(View.GONE);
				ll_report_Tab1.setVisibility(View.VISIBLE);
				ll_report_Tab2.setVisibility(View.GONE);				
			}
		});
		
		// Switches to tab 2, the mirror of the tab 1 switch.
		bt_report_tab2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_report_tab1.setVisibility(View.GONE);
				tv_report_tab2.setVisibility(View.VISIBLE);
				ll_report_Tab1.setVisibility(View.GONE);
				ll_report_Tab2.setVisibility(View.VISIBLE);
			}
		});
		
		
		TableLayout tbl_Reportview = (TableLayout) dialogbox.findViewById(R.id.tbl_Reportview);
		TableRow.LayoutParams trow = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT , TableRow.LayoutParams.WRAP_CONTENT,2);
		trow.gravity=Gravity.CENTER;
				
		TableRow.LayoutParams trow2 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT , TableRow.LayoutParams.WRAP_CONTENT,3.5f);
		trow.gravity=Gravity.CENTER;
        
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT ,1);
        lblparams.gravity = Gravity.LEFT;
        
        TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT ,0.5f);
        lblparams1.gravity = Gravity.RIGHT;
        
        TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT ,1);
        lbl_params.gravity = Gravity.CENTER_VERTICAL;
        lbl_params.gravity = Gravity.CENTER;
        
        TableRow.LayoutParams lbl_params1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT ,1);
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
			//TableLayout =========================================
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
			
			LinearLayout  ll = new LinearLayout(this);
			ll.setLayoutParams(lblparams);
			ll.setBackgroundResource(R.drawable.dynamic_table);
			// These hints also serve as the default header text, because a blank field saves its
			// hint on OK.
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
			// only letters, digits and spaces are accepted
			InputFilter filter = new InputFilter() {
			   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			       // A deletion gives an empty source and passes. Any inserted text containing a
			       // character outside letters, digits and space is dropped whole, so a paste with
			       // one bad character inserts nothing.
			       if (!source.equals("") && !source.toString().matches("[a-zA-Z0-9 ]+")) {
			           return "";
			       }
			       return source;
			   }
			};
			// The character filter runs before the 20-character length cap.
			et_reportview[i].setFilters(new InputFilter[] { filter, new InputFilter.LengthFilter(20) });
			et_reportview[i].setTextSize(18);
			et_reportview[i].setLayoutParams(lbl_params1);
			ll.addView(et_reportview[i]);
			trow_reportview[i].addView(ll);
			
			tbl_Reportview.addView(trow_reportview[i]);
		}
		
		// Saved tab-1 headers are shown as hints rather than text, so leaving a field blank keeps
		// the saved value.
		if(DrillDownreportmap.size() > 0)
		{	
			Set<String> generalset = DrillDownreportmap.keySet();
			String[] general = generalset.toArray(new String[generalset.size()]);
			
			// Keys are matched to rows by position, not by name. This relies on the map keeping
			// insertion order and on the OK handler having filled it in VecControleNames order. A
			// map with more keys than there are rows throws.
			for (int k = 0; k < general.length; k++) {
				et_reportview[k].setHint(DrillDownreportmap.get(general[k]));
			}
		}
		/************************* Tab2 Design *********************************/
		
		//TableLayout Tab2 =========================================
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
		        tv_tab2_head3.setText("Formula");
		        tv_tab2_head3.setTypeface(null, Typeface.BOLD);
		        tv_tab2_head3.setTextColor(Color.BLACK);
		        tv_tab2_head3.setBackgroundResource(R.drawable.dynamic_table3);
		        tv_tab2_head3.setGravity(Gravity.CENTER);
		        tv_tab2_head3.setLayoutParams(lblparams);

		        TextView tv_tab2_head4 = new TextView(this);
		        tv_tab2_head4.setText("Visibility");
		        tv_tab2_head4.setTypeface(null, Typeface.BOLD);
		        tv_tab2_head3.setTextColor(Color.BLACK);
		        tv_tab2_head4.setBackgroundResource(R.drawable.dynamic_table3);
		        tv_tab2_head4.setGravity(Gravity.CENTER);
		        tv_tab2_head4.setLayoutParams(lblparams1);		        
		        
		        trow_tab2head.addView(tv_tab2_head1);
		        trow_tab2head.addView(tv_tab2_head2);
		        trow_tab2head.addView(tv_tab2_head3);
		        trow_tab2head.addView(tv_tab2_head4);
		        tbl_Reportview2.addView(trow_tab2head);		        
		
		// The position of each name here is the number stored after "^": 0 Count, 1 Sum, 2
		// Average.
		String[] formula = { "Count", "Sum", "Average" };
		
		String[] formula1 = { "Count" };
				
		for (int i = 0; i < VecControleNames.size(); i++) {
			//TableLayout =========================================
			trow_tab2_reportview[i] = new TableRow(this);
			trow_tab2_reportview[i].setLayoutParams(trow2);
			
			tv_tab2_reportview[i] = new TextView(this);
			et_tab2_reportview[i] = new EditText(this);
			cb_reportview[i] = new CheckBox(this);
			
			spn_type[i] = new Spinner(this);			
			// numeric controls offer all formulas, others only a count
			if(VecControlesData.elementAt(i).toString().split("\\$")[1].split("\\^")[3].equals("numarictextbox"))
			{
				adp_type[i] = new ArrayAdapter(this,android.R.layout.simple_spinner_item,formula);
			}	
			else
			{
				adp_type[i] = new ArrayAdapter(this,android.R.layout.simple_spinner_item,formula1);
			}	
			
			adp_type[i].setDropDownViewResource(android.R.layout.simple_list_item_checked);				

			spn_type[i].setAdapter(adp_type[i]);
			
			LinearLayout  ll_spn = new LinearLayout(this);
			ll_spn.setLayoutParams(lblparams);
			ll_spn.setLayoutParams(lblparams);
			ll_spn.setBackgroundResource(R.drawable.dynamic_table);
			ll_spn.addView(spn_type[i]);
						
			LinearLayout ll_label = new LinearLayout(this);
			ll_label.setLayoutParams(lblparams);
			
			tv_tab2_reportview[i].setText(VecControleNames.elementAt(i).toString());
			tv_tab2_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			tv_tab2_reportview[i].setTextColor(Color.BLACK);
			tv_tab2_reportview[i].setLayoutParams(lbl_params);
			tv_tab2_reportview[i].setTextSize(15);
			ll_label.addView(tv_tab2_reportview[i]);
			trow_tab2_reportview[i].addView(ll_label);
			
			LinearLayout  ll = new LinearLayout(this);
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
			
			// only letters, digits and spaces are accepted
			InputFilter filter = new InputFilter() {
			   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			       if (!source.equals("") && !source.toString().matches("[a-zA-Z0-9 ]+")) {
			           return "";
			       }
			       return source;
			   }
			};
			
			et_tab2_reportview[i].setFilters(new InputFilter[] { filter, new InputFilter.LengthFilter(20) });
			
			et_tab2_reportview[i].setTextSize(15);
			et_tab2_reportview[i].setLayoutParams(lbl_params1);
			et_tab2_reportview[i].setSingleLine(false);

			cb_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			cb_reportview[i].setLayoutParams(lblparams1);
			// Every column starts visible; saved "NA^" entries uncheck it below.
			cb_reportview[i].setChecked(true);
			
			ll.addView(et_tab2_reportview[i]);
	
			trow_tab2_reportview[i].addView(ll);
			trow_tab2_reportview[i].addView(ll_spn);
			trow_tab2_reportview[i].addView(cb_reportview[i]);
			
			tbl_Reportview2.addView(trow_tab2_reportview[i]);
		}
		
		if(DrillDownreportmap1.size() > 0)
		{	
			Set<String> generalset = DrillDownreportmap1.keySet();
			String[] general = generalset.toArray(new String[generalset.size()]);
			
			// Same positional rule as tab 1. Values have the form "header^position" or
			// "NA^position". The number after "^" must be a valid index into that row's spinner,
			// so a stored 1 or 2 only fits a numeric row.
			for (int k = 0; k < general.length; k++) {
				// "NA^" marks a row that was unchecked on save. Its header was not stored, so the
				// hint goes back to the default label and the checkbox is cleared.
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
						// For a non-location column, the hint is reset to the raw control name
						// while the stored formula position is still restored.
						String sstr[] = DrillDownreportmap1.get(general[k]).split("\\^");
						et_tab2_reportview[k].setHint(general[k]);
						spn_type[k].setSelection(Integer.parseInt(sstr[1]));
					}	
					
					cb_reportview[k].setChecked(false);
				}
				else
				{
					String sstr[] = DrillDownreportmap1.get(general[k]).split("\\^");
					et_tab2_reportview[k].setHint(sstr[0]);
					spn_type[k].setSelection(Integer.parseInt(sstr[1]));
					cb_reportview[k].setChecked(true);
				}
			}
		}
		
		/**************************************** Tab2 End ************************************************/
		
		
		ImageView iv_report_close = (ImageView) dialogbox.findViewById(R.id.iv_report_close);
		iv_report_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
			}
		});

		

		// Both maps are rebuilt only here, and only when the heading is present.
		iv_report_Ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// A report heading is required. A blank heading only shows a toast and leaves the
				// dialog open with all edits in place.
				if(et_GISReportname.getText().toString().trim().length()  != 0)
				{	
					                // Tab1 Data Storage Starts Here....
					DrillDownreportmap.clear();	
					Drilldownformname = et_GISReportname.getText().toString().trim();
					for (int y = 0; y < VecControleNames.size(); y++) {
						// A blank field falls back to its hint, which is either the default label
						// or the previously saved header. So a stored tab-1 value is never taken
						// from empty text.
						if(et_reportview[y].getText().toString().trim().length() == 0)
						{
							DrillDownreportmap.put(VecControleNames.elementAt(y), et_reportview[y].getHint().toString());	
						}
						else
						{	
							DrillDownreportmap.put(VecControleNames.elementAt(y), et_reportview[y].getText().toString().trim());
						}
					}	
				    // Tab1 Data Storage Ends Here....
					
					// Tab2 Data Storage Starts Here....
					DrillDownreportmap1.clear();	
					// The array length equals VecControleNames.size(), so every row is written,
					// including unchecked ones.
					for (int y = 0; y < et_tab2_reportview.length; y++) {
						if(cb_reportview[y].isChecked())
						{
							if(et_tab2_reportview[y].getText().toString().trim().length() == 0)
							{
								// A blank field stores its hint, so reopening shows the saved
								// header as the hint. For example, a checked numeric row with Sum
								// selected and "Total" typed is stored as "Total^1".
								DrillDownreportmap1.put(VecControleNames.elementAt(y), et_tab2_reportview[y].getHint().toString()+"^"+spn_type[y].getSelectedItemPosition());	
							}
							else
							{	
								DrillDownreportmap1.put(VecControleNames.elementAt(y), et_tab2_reportview[y].getText().toString()+"^"+spn_type[y].getSelectedItemPosition());	
							}
						}
						else
						{
							// An unchecked row keeps only its formula choice. For example, Average
							// on a hidden row is stored as "NA^2".
							DrillDownreportmap1.put(VecControleNames.elementAt(y), "NA^"+spn_type[y].getSelectedItemPosition());
						}
					}
					// Tab2 Data Storage Ends Here....
					
					dialogbox.dismiss();
				}
				else
				{
					// A duration of 0 is Toast.LENGTH_SHORT.
					Toast.makeText(getApplicationContext(), "Please Enter Report Heading..", 0).show();
				}	
				
			}
		});

		
		// The back key cannot dismiss the dialog. It closes only through the close icon, which
		// discards edits, or through a valid OK.
		dialogbox.setCancelable(false);
		dialogbox.show();
	}
	
}
