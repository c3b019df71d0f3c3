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
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

/**
 * Activity that also acts as the listener for its views and hosts the GIS report setting dialog.
 */
public class OpenDirectQueryActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {
	
	String formName="";
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();
	LinkedHashMap<String,String> GISreportmap = new LinkedHashMap<String, String>();
	LinkedHashMap<String,String> GISreportmap1 = new LinkedHashMap<String, String>();
	String GISformname="";
	EditText[] et_reportview,et_tab2_reportview;
	TextView[] tv_tab2_reportview;
	EditText et_GISReportname,et_GenReportname;
	CheckBox[] cb_reportview;
	boolean gistab2flag=false;
	
	/**
	 * Builds a full-screen dialog with two tabs. The first sets a header text per field. The
	 * second sets header text and visibility for list-type fields only. OK writes them to
	 * GISreportmap and GISreportmap1, and reopening fills the boxes back in from those maps.
	 */
	public void GISReportView(final Context ctx)
	{
		
		// Reset before rebuilding; the layer loop sets it only if at least one field qualifies.
		// Otherwise the second tab shows a toast instead of an empty table.
		gistab2flag=false;
		
		// Arrays are sized to the field count and reassigned on every call, so the OK handler
		// reads the views of the dialog currently shown.
		TableRow[] trow_reportview = new TableRow[VecControleNames.size()];
		TextView[] tv_reportview = new TextView[VecControleNames.size()];
		
		TableRow[] trow_tab2_reportview = new TableRow[VecControleNames.size()];
		tv_tab2_reportview = new TextView[VecControleNames.size()];
		
		
		et_reportview = new EditText[VecControleNames.size()];
		et_tab2_reportview = new EditText[VecControleNames.size()];
		
		cb_reportview = new CheckBox[VecControleNames.size()];
		
		final Dialog dialogbox = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.newpage_gisreports);
		dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Button bt_report_tab1=(Button)dialogbox.findViewById(R.id.bt_report_tab1);
		Button bt_report_tab2=(Button)dialogbox.findViewById(R.id.bt_report_tab2);
		final TextView tv_report_tab1=(TextView)dialogbox.findViewById(R.id.tv_report_tab1);
		final TextView tv_report_tab2=(TextView)dialogbox.findViewById(R.id.tv_report_tab2);
		final LinearLayout ll_report_Tab1=(LinearLayout)dialogbox.findViewById(R.id.ll_report_Tab1);
		final LinearLayout ll_report_Tab2=(LinearLayout)dialogbox.findViewById(R.id.ll_report_Tab2);
		
		et_GISReportname = (EditText)dialogbox.findViewById(R.id.et_GenReportname);
		System.out.println("GISformname...."+GISformname);
		// A blank or whitespace-only saved name falls back to the form name.
		if(GISformname.trim().length()==0){
			GISformname = formName;
		}
		et_GISReportname.setText(GISformname);
		// Puts the cursor after the prefilled name.
		et_GISReportname.setSelection(et_GISReportname.getText().length());
		
		ImageView iv_report_Ok =(ImageView)dialogbox.findViewById(R.id.iv_report_Ok);
		
		TextView tv_Reportname = (TextView)dialogbox.findViewById(R.id.tv_Reportname);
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
		
		TableLayout tbl_Reportview = (TableLayout) dialogbox.findViewById(R.id.tbl_Reportview);

		// Both rows fill the width; the weights 2 and 2.5 only matter inside a weighted parent.
		TableRow.LayoutParams trow = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT,2f);
		trow.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams trow2 = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT,2.5f);
		trow.gravity = Gravity.CENTER;
		

		// Zero width with weight 1 splits the row evenly between the label and entry columns. The
		// visibility column's 0.5 weight makes it half as wide.
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,
				TableRow.LayoutParams.MATCH_PARENT, 1f);
		lblparams.gravity = Gravity.LEFT;

		TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(0,
				TableRow.LayoutParams.MATCH_PARENT, .5f);
		lblparams1.gravity = Gravity.RIGHT;
		
		TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.MATCH_PARENT, 1f);
		lbl_params.gravity = Gravity.CENTER_VERTICAL;
		lbl_params.gravity=Gravity.CENTER;
		

		TableRow.LayoutParams lbl_params1 = new TableRow.LayoutParams(0,
				TableRow.LayoutParams.WRAP_CONTENT, 1f);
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
		
		TextView hidden = new TextView(this);
	
		trow_reportviewhead.addView(tv_head1);
		trow_reportviewhead.addView(tv_head2);
		
		
		tbl_Reportview.addView(trow_reportviewhead);
		
		for(int i=0;i<VecControleNames.size();i++)
		{
			
			trow_reportview[i] = new TableRow(this);
			trow_reportview[i].setLayoutParams(trow);
			
			tv_reportview[i] = new TextView(this);
			et_reportview[i] = new EditText(this);
			
			
			LinearLayout ll_label=new LinearLayout(this);
			ll_label.setLayoutParams(lblparams);
			
			tv_reportview[i].setText(VecControleNames.elementAt(i).toString());
			tv_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			tv_reportview[i].setTextColor(Color.BLACK);
			tv_reportview[i].setLayoutParams(lbl_params);
			tv_reportview[i].setTextSize(18);
			
			ll_label.addView(tv_reportview[i]);
			
			trow_reportview[i].addView(ll_label);
			
			LinearLayout ll=new LinearLayout(this);
			ll.setLayoutParams(lblparams);
			ll.setBackgroundResource(R.drawable.dynamic_table);
			// Prefix matching lets numbered or suffixed names, such as "CustBlock2", share one
			// friendly hint.
			if(VecControleNames.elementAt(i).startsWith("CustDistrict"))
			{
				et_reportview[i].setHint("District");
			}
			else if(VecControleNames.elementAt(i).startsWith("CustBlock"))
			{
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
			}
			else{
				et_reportview[i].setHint(VecControleNames.elementAt(i).toString());
			}
			InputFilter filter = new InputFilter() {
			        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			            // Rejects the whole inserted chunk if any character is not a letter, digit
			            // or space. Pasting "A-1" inserts nothing. Empty source (a deletion)
			            // always passes.
			            if(!source.equals("")&& !source.toString().matches("[a-zA-Z0-9 ]+")){
			                return "";
			            }
			            return source;
			        }
			    };
			// The length cap of 20 runs alongside the character filter, in the same array.
			et_reportview[i].setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(20)});
			et_reportview[i].setTextSize(18);
			et_reportview[i].setLayoutParams(lbl_params1);
			ll.addView(et_reportview[i]);
			
			trow_reportview[i].addView(ll);
			
			tbl_Reportview.addView(trow_reportview[i]);
			
		}
		
		// Saved headings are applied by position, not by name. This relies on GISreportmap's
		// insertion order matching VecControleNames, which the OK handler keeps. The map must not
		// have more entries than there are fields.
		if(GISreportmap.size()>0){
			Set<String> generalset=GISreportmap.keySet();
			String[] general=generalset.toArray(new String[generalset.size()]);
			for(int k=0;k<general.length;k++){
				et_reportview[k].setHint(GISreportmap.get(general[k]));
			}
		}
		
		//----------------Layer Code-----------------------------
		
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
		
		for(int i=0;i<VecControleNames.size();i++)
		{
			// Each VecControlesData entry must hold a "$" whose second part has at least four
			// "^"-separated fields; the fourth is the control type. VecControlesData needs at
			// least as many entries as VecControleNames, or this throws.
			String contstr=VecControlesData.elementAt(i).toString().split("\\$")[1];
			
			trow_tab2_reportview[i] = new TableRow(this);
			trow_tab2_reportview[i].setLayoutParams(trow2);
			
			tv_tab2_reportview[i] = new TextView(this);
			et_tab2_reportview[i] = new EditText(this);
				
			cb_reportview[i] = new CheckBox(this);
			
			// Only RadioButtonList, ComboBox and checklist fields get a layer row. The views for
			// other indices are still created above, so the arrays hold no nulls when later loops
			// index them by name.
			if(contstr.split("\\^")[3].equals("RadioButtonList")||contstr.split("\\^")[3].equals("ComboBox")||contstr.split("\\^")[3].equals("checklist")){
				
				gistab2flag=true;
			
			LinearLayout ll_label=new LinearLayout(this);
			ll_label.setLayoutParams(lblparams);
			
			tv_tab2_reportview[i].setText(VecControleNames.elementAt(i).toString());
			tv_tab2_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			tv_tab2_reportview[i].setTextColor(Color.BLACK);
			tv_tab2_reportview[i].setLayoutParams(lbl_params);
			tv_tab2_reportview[i].setTextSize(18);
			
			ll_label.addView(tv_tab2_reportview[i]);
			
			trow_tab2_reportview[i].addView(ll_label);
			
			LinearLayout ll=new LinearLayout(this);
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
			}
			else{
				et_tab2_reportview[i].setHint(VecControleNames.elementAt(i).toString());
			}
			InputFilter filter1 = new InputFilter() {
			        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			            if(!source.equals("")&& !source.toString().matches("[a-zA-Z0-9 ]+")){
			                return "";
			            }
			            return source;
			        }
			    };
			et_tab2_reportview[i].setFilters(new InputFilter[]{filter1,new InputFilter.LengthFilter(20)});
			et_tab2_reportview[i].setTextSize(18);
			et_tab2_reportview[i].setLayoutParams(lbl_params1);
			
			cb_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			cb_reportview[i].setLayoutParams(lblparams1);
			
			// Default is checked; saved settings below may uncheck it.
			cb_reportview[i].setChecked(true);
			
			ll.addView(et_tab2_reportview[i]);
			
			trow_tab2_reportview[i].addView(ll);
			trow_tab2_reportview[i].addView(cb_reportview[i]);
			
			
			tbl_Reportview2.addView(trow_tab2_reportview[i]);
			
			}
			
		}
		
		System.out.println("GISreportmap1....."+GISreportmap1);
		if(GISreportmap1.size()>0){
			Set<String> generalset=GISreportmap1.keySet();
			String[] general=generalset.toArray(new String[generalset.size()]);
			
			// Keys are matched by field name, so entries for fields no longer in VecControleNames
			// are ignored.
			for(int y=0;y<VecControleNames.size();y++){
				for(int k=0;k<general.length;k++){
					if(VecControleNames.elementAt(y).equals(general[k])){
						// "NA" is the marker the OK handler stores for an unchecked layer. It
						// restores the default hint and clears the box instead of showing "NA".
						if(GISreportmap1.get(general[k]).equals("NA")){
							if(general[k].startsWith("CustDistrict"))
							{
								et_tab2_reportview[y].setHint("District");
							}
							else if(general[k].startsWith("CustBlock"))
							{
								et_tab2_reportview[y].setHint("Block");
								
							}
							else if(general[k].startsWith("CustGP")){
								et_tab2_reportview[y].setHint("Gram Panchayat");
							}
							else if(general[k].startsWith("CustVillage")){
								et_tab2_reportview[y].setHint("Village");
							}
							else if(general[k].startsWith("CustHabitation")){
								et_tab2_reportview[y].setHint("Habitation");
							}
							else if(general[k].startsWith("CustMuni")){
								et_tab2_reportview[y].setHint("Municipalities");
							}
							else if(general[k].startsWith("CustWard")){
								et_tab2_reportview[y].setHint("Ward");
							}
							else{
								et_tab2_reportview[y].setHint(general[k]);
							}
							
							cb_reportview[y].setChecked(false);
						}else{
							et_tab2_reportview[y].setHint(GISreportmap1.get(general[k]));
							cb_reportview[y].setChecked(true);
						}
						
					}
				}
			}
		}
		
		ImageView iv_report_close=(ImageView)dialogbox.findViewById(R.id.iv_report_close);
		iv_report_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
			}
		});
		
		iv_report_Ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The report heading is required; without it the dialog stays open.
				if(et_GISReportname.getText().toString().trim().length()!=0){
					
					// Clearing happens only after the name check passes, so a rejected OK leaves
					// both maps as they were. Rebuilding them drops headings for fields that no
					// longer exist.
					GISreportmap.clear();
					GISformname=et_GISReportname.getText().toString().trim();
					for(int y=0;y<VecControleNames.size();y++){
						 
						// An empty box falls back to its hint, which holds the last saved heading.
						// Saving without typing therefore keeps the previous value.
						if(et_reportview[y].getText().toString().trim().length()==0){
							GISreportmap.put(VecControleNames.elementAt(y), et_reportview[y].getHint().toString());
						}else{
							GISreportmap.put(VecControleNames.elementAt(y), et_reportview[y].getText().toString().trim());
						}
						
					}
					
					//------------------Layer Setting-------------------------    
					
					GISreportmap1.clear();
					
					for(int i=0;i<VecControleNames.size();i++)
					{
						String contstr=VecControlesData.elementAt(i).toString().split("\\$")[1];
						
						if(contstr.split("\\^")[3].equals("RadioButtonList")||contstr.split("\\^")[3].equals("ComboBox")||contstr.split("\\^")[3].equals("checklist")){
							
							// Unchecked layers are still stored, as "NA", so reopening the dialog
							// can restore the unchecked state.
							if(cb_reportview[i].isChecked()==true){
								if(et_tab2_reportview[i].getText().toString().trim().length()==0){
									// Keyed by the label text, which is the VecControleNames
									// entry; the restore loop above matches on that name.
									GISreportmap1.put(tv_tab2_reportview[i].getText().toString(), et_tab2_reportview[i].getHint().toString());
								}else{
								
									GISreportmap1.put(tv_tab2_reportview[i].getText().toString(), et_tab2_reportview[i].getText().toString().trim());
								}
							}else{
								GISreportmap1.put(tv_tab2_reportview[i].getText().toString(), "NA");
							}
							
						
				      }
						
				    }
					
					dialogbox.dismiss();
					
				}else{
					Toast.makeText(getApplicationContext(), "Please Enter Report Heading..", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		
		// Back does not dismiss the dialog. Only the close icon, which keeps the saved maps
		// untouched, or a successful OK closes it.
		dialogbox.setCancelable(false);
		dialogbox.show();
		

	}
}
