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
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

public class NewFormActivity1 extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,AdapterView.OnItemSelectedListener,View.OnLongClickListener, ColorPicker.OnColorChangedListener
{
	String formName="";
	Vector<String> VecControlesData=new Vector<String>();
	Vector<String> VecControleNames=new Vector<String>();
	LinkedHashMap<String, String> SpinnrNamesmap=new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> DrillDownreportmap=new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> DrillDownreportmap1=new LinkedHashMap<String, String>();
	EditText[] et_tab2_reportview;
	
	TextView[] tv_tab2_reportview;
	EditText et_GISReportname,et_GenReportname;
	EditText[] et_reportview;
	String Drilldownformname="";
	CheckBox[] cb_reportview;
	Spinner[] spn_type;
	/**
	 * Builds and shows the full-screen drill-down report settings dialog. It has two tabs: header
	 * text per column, and a consolidation tab with header, aggregate and visibility per column.
	 * The fields DrillDownreportmap, DrillDownreportmap1 and Drilldownformname are read to prefill
	 * the dialog and are rewritten only when OK is pressed with a non-empty report name.
	 */
	public void DrillDownReportView(Context ctx)
	{  
		
		
		// Every per-row array has one slot per control plus one per spinner name. Slots 0..n-1
		// hold the controls in VecControleNames order, and slots from n on hold the extra "ID"
		// rows in the order their spinners are met. Example: names [A, S, B] with S a spinner
		// gives 0=A, 1=S, 2=B, 3=S+"ID".
		TableRow[] trow_reportview=new TableRow[VecControleNames.size()+SpinnrNamesmap.size()];
		final TextView[] tv_reportview=new TextView[VecControleNames.size()+SpinnrNamesmap.size()];
		TableRow[] trow_tab2_reportview=new TableRow[VecControleNames.size()+SpinnrNamesmap.size()];
		final TextView[] tv_tab2_reportview=new TextView[VecControleNames.size()+SpinnrNamesmap.size()];	
		
		et_reportview=new EditText[VecControleNames.size()+SpinnrNamesmap.size()];
		final EditText[] et_tab2_reportview=new EditText[VecControleNames.size()+SpinnrNamesmap.size()];	
		cb_reportview=new CheckBox[VecControleNames.size()+SpinnrNamesmap.size()];
		spn_type=new Spinner[VecControleNames.size()+SpinnrNamesmap.size()];
		ArrayAdapter<String>[] adp_type=new ArrayAdapter[VecControleNames.size()+SpinnrNamesmap.size()];
		
		
		
		final Dialog dialogbox = new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.newpage_gisreports);
		dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Button bt_report_tab1=(Button)dialogbox.findViewById(R.id.bt_report_tab1);
		Button bt_report_tab2=(Button)dialogbox.findViewById(R.id.bt_report_tab2);
		bt_report_tab2.setText("Consolidation");
		final TextView tv_report_tab1=(TextView)dialogbox.findViewById(R.id.tv_report_tab1);
		final TextView tv_report_tab2=(TextView)dialogbox.findViewById(R.id.tv_report_tab2);
		final LinearLayout ll_report_Tab1=(LinearLayout)dialogbox.findViewById(R.id.ll_report_Tab1);
		final LinearLayout ll_report_Tab2=(LinearLayout)dialogbox.findViewById(R.id.ll_report_Tab2);
		et_GISReportname=(EditText)dialogbox.findViewById(R.id.et_GenReportname);
		// A blank saved report name falls back to the form name, so the heading field never opens
		// empty when formName is set.
		if(Drilldownformname.trim().length()==0)
		{
			Drilldownformname=formName;
		}
		et_GISReportname.setText(Drilldownformname);
		// Puts the cursor after the prefilled name rather than at its start.
		et_GISReportname.setSelection(et_GISReportname.getText().length());
		ImageView iv_report_Ok=(ImageView)dialogbox.findViewById(R.id.iv_report_Ok);
		TextView tv_Reportname=(TextView)dialogbox.findViewById(R.id.tv_Reportname);
		tv_Reportname.setText("DrillDown Report Setting");
		bt_report_tab1.setOnClickListener
		(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				tv_report_tab1.setVisibility(View.VISIBLE);
				tv_report_tab2.setVisibility(View.GONE);
				
				ll_report_Tab1.setVisibility(View.VISIBLE);
				ll_report_Tab2.setVisibility(View.GONE);
			}
		});
		
		bt_report_tab2.setOnClickListener
		(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				tv_report_tab1.setVisibility(View.GONE);
				tv_report_tab2.setVisibility(View.VISIBLE);
				
				ll_report_Tab1.setVisibility(View.GONE);
				ll_report_Tab2.setVisibility(View.VISIBLE);
			}
		});
		TableLayout tbl_Reportview=(TableLayout)dialogbox.findViewById(R.id.tbl_Reportview);
		TableRow.LayoutParams trow=new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT,2.0f);
		trow.gravity=Gravity.CENTER;
		TableRow.LayoutParams trow2=new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT,3.5f);
		trow.gravity=Gravity.CENTER;
		TableRow.LayoutParams lblparams=new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT,1);
		lblparams.gravity=Gravity.LEFT;
		TableRow.LayoutParams lblparams1=new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT,0.5f);
		lblparams1.gravity=Gravity.RIGHT;
		TableRow.LayoutParams lbl_params=new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT,1);
		lbl_params.gravity=Gravity.CENTER_VERTICAL;
		lbl_params.gravity=Gravity.CENTER;
		       
		TableRow.LayoutParams lbl_params1=new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1);
		lbl_params1.gravity=Gravity.CENTER;
		TableRow trow_reportviewhead=new TableRow(this);
		trow_reportviewhead.setLayoutParams(trow);
		TextView tv_head1=new TextView(this);
		tv_head1.setText("Column Name");
		tv_head1.setTypeface(null, Typeface.BOLD);
		tv_head1.setTextColor(Color.BLACK);
		tv_head1.setBackgroundResource(R.drawable.dynamic_table3);
		tv_head1.setGravity(Gravity.CENTER);
		tv_head1.setLayoutParams(lblparams);
		TextView tv_head2=new TextView(this);
		tv_head2.setText("Header Text");
		tv_head2.setTypeface(null, Typeface.BOLD);
		tv_head2.setTextColor(Color.BLACK);
		tv_head2.setBackgroundResource(R.drawable.dynamic_table3);
		tv_head2.setGravity(Gravity.CENTER);
		tv_head2.setLayoutParams(lblparams);
		
		trow_reportviewhead.addView(tv_head1);
		trow_reportviewhead.addView(tv_head2);
		tbl_Reportview.addView(trow_reportviewhead);
		// Spinner controls get an extra "ID" row, stored after the regular control rows
		int spinRow=VecControleNames.size();
		for(int i=0;i<VecControleNames.size();i++)
		{
			
			
			if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(i)))
			{
				// The ID row is added to the table before its control's row but stored past the
				// end of the regular slots. Screen order for [A, S, B] is A, SID, S, B, while
				// array order is A, S, B, SID.
				trow_reportview[spinRow]=new TableRow(this);
				trow_reportview[spinRow].setLayoutParams(trow);
				tv_reportview[spinRow]=new TextView(this);
				et_reportview[spinRow]=new EditText(this);
				
				
				LinearLayout ll_label = new LinearLayout(this);
				ll_label.setLayoutParams(lblparams);
				tv_reportview[spinRow].setText(VecControleNames.elementAt(i).toString()+"ID");
				tv_reportview[spinRow].setBackgroundResource(R.drawable.dynamic_table);
				tv_reportview[spinRow].setTextColor(Color.BLACK);
				tv_reportview[spinRow].setLayoutParams(lbl_params);
				tv_reportview[spinRow].setTextSize(18);
				ll_label.addView(tv_reportview[spinRow]);
				
				trow_reportview[spinRow].addView(ll_label);
				
				
				
				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams);
				ll.setBackgroundResource(R.drawable.dynamic_table);
				et_reportview[spinRow].setHint(VecControleNames.elementAt(i).toString()+"ID");
					
				et_reportview[spinRow].setFilters(new InputFilter[]{new InputFilter() {

		            @Override
		            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
		                // Only letters, digits and spaces get through. An empty source is let
		                // through so deletions still work. A rejected chunk is dropped whole, so
		                // pasting "a-b" inserts nothing. Keeping '^' out also keeps the
		                // "header^position" values saved below splittable into exactly two parts.
		                if (src.equals("") || (src.toString().matches("[a-zA-Z0-9 ]+"))) {
		                    return src;
		                }
		                return "";
		            }
		        }, new InputFilter.LengthFilter(100) });
				
				et_reportview[spinRow].setTextSize(18);
				
				et_reportview[spinRow].setLayoutParams(lbl_params1);
				ll.addView(et_reportview[spinRow]);		
				trow_reportview[spinRow].addView(ll);
				tbl_Reportview.addView(trow_reportview[spinRow]);
				spinRow=spinRow+1;
			}
			trow_reportview[i]=new TableRow(this);
			trow_reportview[i].setLayoutParams(trow);
			tv_reportview[i]=new TextView(this);
			et_reportview[i]=new EditText(this);
			
			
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
			// Hints are chosen by name prefix, so any control whose name starts with one of these
			// prefixes gets the fixed label.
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
			
			et_reportview[i].setFilters(new InputFilter[]{new InputFilter() {

		            @Override
		            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
		                if (src.equals("") || (src.toString().matches("[a-zA-Z0-9 ]+"))) {
		                    return src;
		                }
		                return "";
		            }
		        }, new InputFilter.LengthFilter(100) });
			
			
			et_reportview[i].setTextSize(18);
			et_reportview[i].setLayoutParams(lbl_params1);
			ll.addView(et_reportview[i]);		
			
			trow_reportview[i].addView(ll);
			tbl_Reportview.addView(trow_reportview[i]);
		}
		
		// Restores saved headers by position. The k-th key is matched to slot k, which holds
		// because OK stores keys in slot order into an insertion-ordered map. The saved text goes
		// into the hint, not the text, and OK falls back to the hint when the field is left empty,
		// so an untouched row keeps its old header.
		if(DrillDownreportmap.size()>0)
		{
			Set<String> generalset=DrillDownreportmap.keySet();
			String[] general = generalset.toArray(new String[generalset.size()]);  
			for(int k=0;k<general.length;k++)
			{
				
				et_reportview[k].setHint(DrillDownreportmap.get(general[k]));
			}
		}
	    
		
		TableLayout tbl_Reportview2=(TableLayout)dialogbox.findViewById(R.id.tbl_Reportview2);
		TableRow trow_tab2head=new TableRow(this);
		trow_reportviewhead.setLayoutParams(trow2);
		TextView tv_tab2_head1=new TextView(this);
		tv_tab2_head1.setText("Column Name");
		tv_tab2_head1.setTypeface(null, Typeface.BOLD);
		tv_tab2_head1.setTextColor(Color.BLACK);
		tv_tab2_head1.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head1.setGravity(Gravity.CENTER);
		tv_tab2_head1.setLayoutParams(lblparams);
		TextView tv_tab2_head2=new TextView(this);
		tv_tab2_head2.setText("Header Text");
		tv_tab2_head2.setTypeface(null, Typeface.BOLD);
		tv_tab2_head2.setTextColor(Color.BLACK);
		tv_tab2_head2.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head2.setGravity(Gravity.CENTER);
		tv_tab2_head2.setLayoutParams(lblparams);
		
		TextView tv_tab2_head3=new TextView(this);
		tv_tab2_head3.setText("Formula");
		tv_tab2_head3.setTypeface(null, Typeface.BOLD);
		tv_tab2_head3.setTextColor(Color.BLACK);
		tv_tab2_head3.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head3.setGravity(Gravity.CENTER);
		tv_tab2_head3.setLayoutParams(lblparams);
		
		TextView tv_tab2_head4=new TextView(this);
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
		
	
		// Starts at the same offset as spinRow, so both tabs share one slot layout and
		// cb_reportview/spn_type line up with et_reportview by index.
		int tab2Row=VecControleNames.size();
		
		for(int i=0;i<VecControleNames.size();i++)
		{
			String[] spnDat=new String[3];
			spnDat[0]="Count";
			spnDat[1]="Sum";
			spnDat[2]="Average";
			
			
			if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(i)))
			{
				trow_tab2_reportview[tab2Row]=new TableRow(this);
				trow_tab2_reportview[tab2Row].setLayoutParams(trow2);
				tv_tab2_reportview[tab2Row]=new TextView(this);
				et_tab2_reportview[tab2Row]=new EditText(this);
				cb_reportview[tab2Row]=new CheckBox(this);
				spn_type[tab2Row]=new Spinner(this);
				for( int j=0;j<VecControlesData.size();j++)
				{
					// Each VecControlesData entry is read as "...$name^?^?^type...": part 1 after
					// '$', then field 0 is the control name and field 3 is the type. Every control
					// name needs a matching entry, since the adapter is only assigned when one
					// matches. If several entries match, the last one wins.
					String contstr=VecControlesData.elementAt(j).toString().split("\\$")[1];
					if(contstr.split("\\^")[0].toString().equals(VecControleNames.elementAt(i).toString()))
					{
						// Numeric text boxes offer Count/Sum/Average, and all other controls only
						// Count. The saved spinner position therefore means 0=Count, 1=Sum,
						// 2=Average.
						if(contstr.split("\\^")[3].equals("numarictextbox"))
						{
							
							adp_type[tab2Row]=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spnDat);
						}
						else
						{
							String[] spnDat1=new String[1];
							spnDat1[0]="Count";
							adp_type[tab2Row]=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spnDat1);
						}	
					}	
				}
				adp_type[tab2Row].setDropDownViewResource(android.R.layout.simple_list_item_checked);
				spn_type[tab2Row].setAdapter(adp_type[tab2Row]);
				
				LinearLayout ll_spn = new LinearLayout(this);
				ll_spn.setLayoutParams(lblparams);
				
				ll_spn.setLayoutParams(lblparams);
				ll_spn.setBackgroundResource(R.drawable.dynamic_table);
				ll_spn.addView(spn_type[tab2Row]);
				
				
				LinearLayout ll_label = new LinearLayout(this);
				ll_label.setLayoutParams(lblparams);
				tv_tab2_reportview[tab2Row].setText(VecControleNames.elementAt(i).toString()+"ID");
				tv_tab2_reportview[tab2Row].setBackgroundResource(R.drawable.dynamic_table);
				tv_tab2_reportview[tab2Row].setTextColor(Color.BLACK);
				tv_tab2_reportview[tab2Row].setLayoutParams(lbl_params);
				tv_tab2_reportview[tab2Row].setTextSize(15);
				ll_label.addView(tv_tab2_reportview[tab2Row]);
				
				trow_tab2_reportview[tab2Row].addView(ll_label);
				
				
				
				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams);
				ll.setBackgroundResource(R.drawable.dynamic_table);
				et_tab2_reportview[tab2Row].setHint(VecControleNames.elementAt(i).toString()+"ID");
				et_tab2_reportview[tab2Row].setFilters(new InputFilter[]{new InputFilter() {

		            @Override
		            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
		                if (src.equals("") || (src.toString().matches("[a-zA-Z0-9 ]+"))) {
		                    return src;
		                }
		                return "";
		            }
		        }, new InputFilter.LengthFilter(100) });
				et_tab2_reportview[tab2Row].setTextSize(15);
				
				et_tab2_reportview[tab2Row].setLayoutParams(lbl_params1);
				et_tab2_reportview[tab2Row].setSingleLine(false);
				cb_reportview[tab2Row].setBackgroundResource(R.drawable.dynamic_table);
				cb_reportview[tab2Row].setLayoutParams(lblparams1);
				// Rows start visible. A saved "NA^" value below unchecks them again.
				cb_reportview[tab2Row].setChecked(true);
				ll.addView(et_tab2_reportview[tab2Row]);
				
				trow_tab2_reportview[tab2Row].addView(ll);
				trow_tab2_reportview[tab2Row].addView(ll_spn);
				trow_tab2_reportview[tab2Row].addView(cb_reportview[tab2Row]);
				tbl_Reportview2.addView(trow_tab2_reportview[tab2Row]);
				tab2Row=tab2Row+1;
			}
			trow_tab2_reportview[i]=new TableRow(this);
			trow_tab2_reportview[i].setLayoutParams(trow2);
			tv_tab2_reportview[i]=new TextView(this);
			et_tab2_reportview[i]=new EditText(this);
			cb_reportview[i]=new CheckBox(this);
			spn_type[i]=new Spinner(this);
			for( int j=0;j<VecControlesData.size();j++)
			{
				String contstr=VecControlesData.elementAt(j).toString().split("\\$")[1];
				if(contstr.split("\\^")[0].toString().equals(VecControleNames.elementAt(i).toString()))
				{
					if(contstr.split("\\^")[3].equals("numarictextbox"))
					{
						System.out.println("Controle is "+contstr.split("\\^")[0].toString());
						System.out.println("its numric");
						adp_type[i]=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spnDat);
					}
					else
					{
						String[] spnDat1=new String[1];
						spnDat1[0]="Count";
						adp_type[i]=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spnDat1);
					}	
				}	
			}
			adp_type[i].setDropDownViewResource(android.R.layout.simple_list_item_checked);
			spn_type[i].setAdapter(adp_type[i]);
			
			LinearLayout ll_spn = new LinearLayout(this);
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
			
			
			
			LinearLayout ll = new LinearLayout(this);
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
				
			
			
			et_tab2_reportview[i].setFilters(new InputFilter[]{new InputFilter() {

		            @Override
		            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
		                if (src.equals("") || (src.toString().matches("[a-zA-Z0-9 ]+"))) {
		                    return src;
		                }
		                return "";
		            }
		        }, new InputFilter.LengthFilter(100) });
			
			
			et_tab2_reportview[i].setTextSize(15);
			et_tab2_reportview[i].setLayoutParams(lbl_params1);
			et_tab2_reportview[i].setSingleLine(false);
			cb_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			cb_reportview[i].setLayoutParams(lblparams1);
			cb_reportview[i].setChecked(true);
			ll.addView(et_tab2_reportview[i]);
			
			trow_tab2_reportview[i].addView(ll);
			trow_tab2_reportview[i].addView(ll_spn);
			
			trow_tab2_reportview[i].addView(cb_reportview[i]);
			tbl_Reportview2.addView(trow_tab2_reportview[i]);
		}
		
		// Values have the form "header^position", or "NA^position" for a row that was unchecked.
		// Restoring by index k relies on the same slot-order insertion as the first tab.
		if(DrillDownreportmap1.size()>0)
		{
			Set<String> generalset=DrillDownreportmap1.keySet();
			String[] general = generalset.toArray(new String[generalset.size()]);  
			for(int k=0;k<general.length;k++)
			{
				if(DrillDownreportmap1.get(general[k]).startsWith("NA^"))
				{
					// For unchecked Cust* rows only the fixed hint is reset. Their spinner keeps
					// its default position even though a position was saved.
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
						// An unchecked row saved "NA" instead of its header, so the hint falls
						// back to the column name. Only the aggregate choice is restored.
						String[] sstr=DrillDownreportmap1.get(general[k]).split("\\^");
						et_tab2_reportview[k].setHint(general[k]);
						spn_type[k].setSelection(Integer.parseInt(sstr[1]));
					}
					cb_reportview[k].setChecked(false);
					
				}
				else
				{
					// Checked rows get back their saved header as hint and their aggregate
					// position. parseInt assumes the part after '^' is the integer written by OK.
					String[] sstr=DrillDownreportmap1.get(general[k]).split("\\^");
					et_tab2_reportview[k].setHint(sstr[0]);
					spn_type[k].setSelection(Integer.parseInt(sstr[1]));
					cb_reportview[k].setChecked(true);
				}
			}
		}
		ImageView iv_report_close=(ImageView)dialogbox.findViewById(R.id.iv_report_close);
		iv_report_close.setOnClickListener
		(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// Closing discards all edits. The maps and the report name stay as they were
				// before the dialog opened.
				dialogbox.dismiss();
			}
		});
		iv_report_Ok.setOnClickListener
		(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// An empty report name blocks saving. The toast is shown, the dialog stays open,
				// and nothing is changed.
				if(et_GISReportname.getText().toString().trim().length()!=0)
				{
					
					// Cleared before refilling so that keys from controls no longer shown do not
					// linger. Insertion follows slot order, which the restore step above depends
					// on.
					DrillDownreportmap.clear();
					Drilldownformname=et_GISReportname.getText().toString().trim();
					for(int y=0;y<tv_reportview.length;y++)
					{
						// An empty entry saves the hint. That is either the fixed/default label or
						// the header restored on the previous open.
						if(et_reportview[y].getText().toString().trim().length()==0)
						{
							DrillDownreportmap.put(tv_reportview[y].getText().toString(), et_reportview[y].getHint().toString());
						}
						else
						{
							DrillDownreportmap.put(tv_reportview[y].getText().toString(), et_reportview[y].getText().toString().trim());
						}
					}
					DrillDownreportmap1.clear();
					for(int y=0;y<tv_tab2_reportview.length;y++)
					{
						if(cb_reportview[y].isChecked())
						{
							
							if(et_tab2_reportview[y].getText().toString().trim().length()==0)
							{
								// Stored as "header^spinnerPosition". Header text cannot contain
								// '^' because of the input filter.
								DrillDownreportmap1.put(tv_tab2_reportview[y].getText().toString(), et_tab2_reportview[y].getHint().toString()+"^"+spn_type[y].getSelectedItemPosition());
							}
							else
							{
								DrillDownreportmap1.put(tv_tab2_reportview[y].getText().toString() , et_tab2_reportview[y].getText().toString()+"^"+spn_type[y].getSelectedItemPosition());
							}
							
						}
						else
						{
							// Unchecked rows save "NA" in place of the header, so any header typed
							// for a hidden column is not kept.
							DrillDownreportmap1.put(tv_tab2_reportview[y].getText().toString(), "NA"+"^"+spn_type[y].getSelectedItemPosition());
						}
					}
					
					dialogbox.dismiss();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please Enter Report Heading..", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Back does not dismiss the dialog. It closes only through the close or OK icons.
		dialogbox.setCancelable(false);
		dialogbox.show();
	
	}

	
}
