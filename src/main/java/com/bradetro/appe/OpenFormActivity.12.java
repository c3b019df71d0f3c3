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
import android.view.WindowManager.LayoutParams;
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

public class OpenFormActivity extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,AdapterView.OnItemSelectedListener,View.OnLongClickListener,ColorPicker.OnColorChangedListener {
	String formName="";
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames=new Vector<String>();
	Spinner[] spn_type;
	TextView tv_tab2_reportview[];
	EditText  et_reportview[],et_tab2_reportview[],et_GenReportname,et_GISReportname;
	CheckBox cb_reportview[];
	/**
	 * Column label to header text, in row-slot order; read back by position when the dialog
	 * reopens.
	 */
	LinkedHashMap<String, String> DrillDownreportmap=new LinkedHashMap<String, String>();
	/**
	 * Column label to "header^position" or "NA^position", in row-slot order.
	 */
	LinkedHashMap<String, String> DrillDownreportmap1=new LinkedHashMap<String, String>();
	String Drilldownformname="";

	LinkedHashMap<String, String> SpinnrNamesmap=new LinkedHashMap<String, String>();

	/**
	 * Builds and shows a full-screen dialog for drill-down report settings. Tab 1 sets a header
	 * per column. Tab 2 sets a header, aggregate formula and visibility per column.
	 * DrillDownreportmap, DrillDownreportmap1 and Drilldownformname change only when Ok succeeds.
	 * ctx owns the dialog, while the row views are created with this activity.
	 */
	public void DrillDownReportView(Context ctx)
	{
		// Every per-row array has one slot per control plus one per spinner control. Slots 0 to
		// n-1 follow VecControleNames by position. Slots from n on hold the extra "ID" rows, in
		// the order the spinner controls are met. For example, with names [Name, Dist, Age] and
		// Dist in SpinnrNamesmap, the length is 4 and slot 3 is "DistID".
		TableRow[] trow_reportview=new TableRow[VecControleNames.size()+SpinnrNamesmap.size()];
		final TextView[] tv_reportview=new TextView[VecControleNames.size()+SpinnrNamesmap.size()];
		TableRow[] trow_tab2_reportview=new TableRow[VecControleNames.size()+SpinnrNamesmap.size()];
		// These local arrays, and et_tab2_reportview below, shadow the fields of the same names.
		// The rows and the Ok handler use the locals.
		final TextView[] tv_tab2_reportview=new TextView[VecControleNames.size()+SpinnrNamesmap.size()];
		et_reportview=new EditText[VecControleNames.size()+SpinnrNamesmap.size()];
		final EditText[] et_tab2_reportview=new EditText[VecControleNames.size()+SpinnrNamesmap.size()];
		cb_reportview=new CheckBox[VecControleNames.size()+SpinnrNamesmap.size()];
		spn_type=new Spinner[VecControleNames.size()+SpinnrNamesmap.size()];
		ArrayAdapter[] adp_type=new ArrayAdapter[VecControleNames.size()+SpinnrNamesmap.size()];
		final Dialog dialogbox=new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.newpage_gisreports);
		dialogbox.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		Button bt_report_tab1=(Button) dialogbox.findViewById(R.id.bt_report_tab1);
		Button bt_report_tab2=(Button) dialogbox.findViewById(R.id.bt_report_tab2);
		bt_report_tab2.setText("Consolidation");
		final TextView tv_report_tab1=(TextView) dialogbox.findViewById(R.id.tv_report_tab1);
		final TextView tv_report_tab2=(TextView) dialogbox.findViewById(R.id.tv_report_tab2);
		final LinearLayout ll_report_Tab1=(LinearLayout) dialogbox.findViewById(R.id.ll_report_Tab1);
		final LinearLayout ll_report_Tab2=(LinearLayout) dialogbox.findViewById(R.id.ll_report_Tab2);
		et_GISReportname=(EditText)dialogbox.findViewById(R.id.et_GenReportname);
		// On first opening the report name defaults to the form name; afterwards it keeps the last
		// name accepted by Ok.
		if(Drilldownformname.trim().length()==0)
		{
			Drilldownformname=formName;
		}
		et_GISReportname.setText(Drilldownformname);
		// Puts the caret after the prefilled name.
		et_GISReportname.setSelection(et_GISReportname.getText().length());
		ImageView iv_report_Ok = (ImageView) dialogbox.findViewById(R.id.iv_report_Ok);
		TextView tv_Reportname = (TextView) dialogbox.findViewById(R.id.tv_Reportname);
		tv_Reportname.setText("DrillDown Report Setting");
		// Both tables are built up front and the tab buttons only switch visibility, so switching
		// tabs keeps edits.
		bt_report_tab1.setOnClickListener(new View.OnClickListener() 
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
		bt_report_tab2.setOnClickListener(new View.OnClickListener() 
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
		TableRow.LayoutParams trow=new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,2f);
		trow.gravity=Gravity.CENTER;
		TableRow.LayoutParams trow2=new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,3.5f);
		trow.gravity=Gravity.CENTER;
		TableRow.LayoutParams lblparams=new TableRow.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
		lblparams.gravity=Gravity.LEFT;
		TableRow.LayoutParams lblparams1=new TableRow.LayoutParams(0, LayoutParams.MATCH_PARENT, 0.5f);
		lblparams1.gravity=Gravity.RIGHT;
		TableRow.LayoutParams lbl_params=new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f);
		lbl_params.gravity=Gravity.CENTER_VERTICAL;
		lbl_params.gravity=Gravity.CENTER;
		TableRow.LayoutParams lbl_params1=new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
		lbl_params1.gravity=Gravity.CENTER;

		TableRow trow_reportviewhead=new TableRow(OpenFormActivity.this);
		trow_reportviewhead.setLayoutParams(trow);
		TextView tv_head1=new TextView(OpenFormActivity.this);
		tv_head1.setText("Column Name");
		tv_head1.setTypeface(null, Typeface.BOLD);
		tv_head1.setTextColor(Color.BLACK);
		tv_head1.setBackgroundResource(R.drawable.dynamic_table3);
		tv_head1.setGravity(Gravity.CENTER);
		tv_head1.setLayoutParams(lblparams);
		TextView tv_head2=new TextView(OpenFormActivity.this);
		tv_head2.setText("Header Text");
		tv_head2.setTypeface(null, Typeface.BOLD);
		tv_head2.setTextColor(Color.BLACK);
		tv_head2.setBackgroundResource(R.drawable.dynamic_table3);
		tv_head2.setGravity(Gravity.CENTER);
		tv_head2.setLayoutParams(lblparams);
		trow_reportviewhead.addView(tv_head1);
		trow_reportviewhead.addView(tv_head2);
		tbl_Reportview.addView(trow_reportviewhead);

		// rows for the extra "ID" columns of spinner controls are placed after the regular ones
		int s=VecControleNames.size();
		for(int i=0;i<VecControleNames.size();i++)
		{
         
			if (SpinnrNamesmap.containsKey(VecControleNames.elementAt(i))) 
			{
				trow_reportview[s]=new TableRow(OpenFormActivity.this);
				trow_reportview[s].setLayoutParams(trow);
				tv_reportview[s]=new TextView(OpenFormActivity.this);
				et_reportview[s]=new EditText(OpenFormActivity.this);
				LinearLayout ll_label=new LinearLayout(OpenFormActivity.this);
				ll_label.setLayoutParams(lblparams);
				tv_reportview[s].setText(VecControleNames.elementAt(i).toString()+"ID");
			
				tv_reportview[s].setBackgroundResource(R.drawable.dynamic_table);
				tv_reportview[s].setTextColor(Color.BLACK);
				tv_reportview[s].setLayoutParams(lbl_params);
				tv_reportview[s].setTextSize(18);
				ll_label.addView(tv_reportview[s]);
				trow_reportview[s].addView(ll_label);
				LinearLayout ll=new LinearLayout(OpenFormActivity.this);
				ll.setLayoutParams(lblparams);
				ll.setBackgroundResource(R.drawable.dynamic_table);

				et_reportview[s].setHint(VecControleNames.elementAt(i).toString()+"ID");
				// A change is accepted only when the whole inserted chunk is letters, digits or
				// spaces; a paste with any other character is dropped entirely. The empty-source
				// check lets deletions through, since the regex needs at least one character.
				// Keeping '^' out of typed text protects the "header^position" format saved on Ok.
				et_reportview[s].setFilters(new InputFilter[] 
						{ new InputFilter() 
							{ 
								public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) 
								{ 
									if(src.equals("")|| src.toString().matches("[a-zA-Z0-9 ]+")){ return src; } 
									return ""; 
								} 
							}, 
							new InputFilter.LengthFilter(100) 
						}); 
				et_reportview[s].setTextSize(18);
				et_reportview[s].setLayoutParams(lbl_params1);
				ll.addView(et_reportview[s]);
				trow_reportview[s].addView(ll);
				// The ID row goes into the table before the control's own row, so on screen it
				// sits just above it. In the arrays it sits after all regular rows. In the example
				// the table shows Name, DistID, Dist, Age.
				tbl_Reportview.addView(trow_reportview[s]);
				s=s+1;
			}
			trow_reportview[i]=new TableRow(OpenFormActivity.this);
			trow_reportview[i].setLayoutParams(trow);
			tv_reportview[i]=new TextView(OpenFormActivity.this);
			et_reportview[i]=new EditText(OpenFormActivity.this);
			LinearLayout ll_label=new LinearLayout(OpenFormActivity.this);
			ll_label.setLayoutParams(lblparams);
			tv_reportview[i].setText(VecControleNames.elementAt(i).toString());
		
			tv_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			tv_reportview[i].setTextColor(Color.BLACK);
			tv_reportview[i].setLayoutParams(lbl_params);
			tv_reportview[i].setTextSize(18);
			ll_label.addView(tv_reportview[i]);
			trow_reportview[i].addView(ll_label);
			LinearLayout ll=new LinearLayout(OpenFormActivity.this);
			ll.setLayoutParams(lblparams);
			ll.setBackgroundResource(R.drawable.dynamic_table);
			// Controls whose names start with these location prefixes get a readable place label
			// as their default header; others use their own name.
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


			et_reportview[i].setFilters(new InputFilter[] 
					{ new InputFilter() 
						{ 
							public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) 
							{ 
								if(src.equals("")|| src.toString().matches("[a-zA-Z0-9 ]+")){ return src; } 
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
		if(DrillDownreportmap.size()>0)
		{
			Set<String> generalset = DrillDownreportmap.keySet();
			String[] general=generalset.toArray(new String[generalset.size()]);
			// Saved keys are read back by position, not by name: the value of the k-th key becomes
			// the hint of slot k. This lines up because Ok writes every slot, in index order, into
			// a LinkedHashMap. If the control list changes between openings, values follow the
			// slot position rather than the column.
			for(int k=0;k<general.length;k++)
			{
				// A saved header comes back as a hint, not as text, so leaving the field empty on
				// Ok keeps it.
				et_reportview[k].setHint(DrillDownreportmap.get(general[k]));
			}
		}
		TableLayout tbl_Reportview2=(TableLayout)dialogbox.findViewById(R.id.tbl_Reportview2);
		TableRow trow_tab2head=new TableRow(OpenFormActivity.this);
		trow_tab2head.setLayoutParams(trow2);
		TextView tv_tab2_head1=new TextView(OpenFormActivity.this);
		tv_tab2_head1.setText("Column Name");
		tv_tab2_head1.setTypeface(null, Typeface.BOLD);
		tv_tab2_head1.setTextColor(Color.BLACK);
		tv_tab2_head1.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head1.setGravity(Gravity.CENTER);
		tv_tab2_head1.setLayoutParams(lblparams);
		TextView tv_tab2_head2=new TextView(OpenFormActivity.this);
		tv_tab2_head2.setText("Header Text");
		tv_tab2_head2.setTypeface(null, Typeface.BOLD);
		tv_tab2_head2.setTextColor(Color.BLACK);
		tv_tab2_head2.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head2.setGravity(Gravity.CENTER);
		tv_tab2_head2.setLayoutParams(lblparams);
		TextView tv_tab2_head3=new TextView(OpenFormActivity.this);
		tv_tab2_head3.setText("Formula");
		tv_tab2_head3.setTypeface(null, Typeface.BOLD);
		tv_tab2_head3.setTextColor(Color.BLACK);
		tv_tab2_head3.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head3.setGravity(Gravity.CENTER);
		tv_tab2_head3.setLayoutParams(lblparams);
		TextView tv_tab2_head4=new TextView(OpenFormActivity.this);
		tv_tab2_head4.setText("Visibility");
		tv_tab2_head4.setTypeface(null, Typeface.BOLD);
		tv_tab2_head4.setTextColor(Color.BLACK);
		tv_tab2_head4.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head4.setGravity(Gravity.CENTER);
		tv_tab2_head4.setLayoutParams(lblparams1);
		trow_tab2head.addView(tv_tab2_head1);
		trow_tab2head.addView(tv_tab2_head2);
		trow_tab2head.addView(tv_tab2_head3);
		trow_tab2head.addView(tv_tab2_head4);
		tbl_Reportview2.addView(trow_tab2head);
		// Saved spinner positions index these arrays: 0 is Count, 1 Sum, 2 Average for numeric
		// text boxes. Other controls offer only Count, so 0 is their only valid position.
		String[] formula={"Count","Sum","Average"};
		String[] formula1={"Count"};
		int s2=VecControleNames.size();
		for(int i=0;i<VecControleNames.size();i++)
		{
			if (SpinnrNamesmap.containsKey(VecControleNames.elementAt(i))) 
			{
				trow_tab2_reportview[s2]=new TableRow(OpenFormActivity.this);
				trow_tab2_reportview[s2].setLayoutParams(trow2);
				tv_tab2_reportview[s2]=new TextView(OpenFormActivity.this);
				et_tab2_reportview[s2]=new EditText(OpenFormActivity.this);
				cb_reportview[s2]=new CheckBox(OpenFormActivity.this);
				spn_type[s2]=new Spinner(OpenFormActivity.this);
				// The text after the first '$' of each VecControlesData entry holds the control
				// description: '^' field 0 is the control name and field 3 its type. If several
				// entries match, the last one decides the adapter. An adapter is set only when
				// some entry names this control.
				for(int j=0;j<VecControlesData.size();j++)
				{
					String contstr = VecControlesData.elementAt(j).toString().split("\\$")[1];
					if(contstr.split("\\^")[0].toString().equals(VecControleNames.elementAt(i).toString()))
					{
						if(contstr.split("\\^")[3].equals("numarictextbox"))
						{
							adp_type[s2]=new ArrayAdapter(OpenFormActivity.this,android.R.layout.simple_spinner_item,formula);
						}
						else
						{
							adp_type[s2]=new ArrayAdapter(OpenFormActivity.this,android.R.layout.simple_spinner_item,formula1);
						}
					}
				}


				adp_type[s2].setDropDownViewResource(android.R.layout.simple_list_item_checked);
				spn_type[s2].setAdapter(adp_type[s2]);
				LinearLayout ll_spn = new LinearLayout(OpenFormActivity.this);
				ll_spn.setLayoutParams(lblparams);
				ll_spn.setLayoutParams(lblparams);
				ll_spn.setBackgroundResource(R.drawable.dynamic_table);
				ll_spn.addView(spn_type[s2]);
				LinearLayout ll_label=new LinearLayout(OpenFormActivity.this);
				ll_label.setLayoutParams(lblparams);
				tv_tab2_reportview[s2].setText(VecControleNames.elementAt(i).toString()+"ID");
				tv_tab2_reportview[s2].setBackgroundResource(R.drawable.dynamic_table);
				tv_tab2_reportview[s2].setTextColor(Color.BLACK);
				tv_tab2_reportview[s2].setLayoutParams(lbl_params);
				tv_tab2_reportview[s2].setTextSize(15);
				ll_label.addView(tv_tab2_reportview[s2]);
				trow_tab2_reportview[s2].addView(ll_label);
				LinearLayout ll=new LinearLayout(OpenFormActivity.this);
				ll.setLayoutParams(lblparams);
				ll.setBackgroundResource(R.drawable.dynamic_table);
				et_tab2_reportview[s2].setHint(VecControleNames.elementAt(i).toString()+"ID");
				et_tab2_reportview[s2].setFilters(new InputFilter[] 
						{ new InputFilter() 
							{ 
								public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) 
								{ 
									if(src.equals("")|| src.toString().matches("[a-zA-Z0-9 ]+")){ return src; } 
									return ""; 
								} 
							}, 
							new InputFilter.LengthFilter(100)
						});
				et_tab2_reportview[s2].setTextSize(15);
				et_tab2_reportview[s2].setLayoutParams(lbl_params1);
				et_tab2_reportview[s2].setSingleLine(false);
				cb_reportview[s2].setBackgroundResource(R.drawable.dynamic_table);
				// Visibility checkboxes start checked; on Ok an unchecked row is saved with "NA"
				// in place of its header.
				cb_reportview[s2].setLayoutParams(lblparams1);
				cb_reportview[s2].setChecked(true);
				ll.addView(et_tab2_reportview[s2]);
				trow_tab2_reportview[s2].addView(ll);
				trow_tab2_reportview[s2].addView(ll_spn);
				trow_tab2_reportview[s2].addView(cb_reportview[s2]);
				tbl_Reportview2.addView(trow_tab2_reportview[s2]);
				s2=s2+1;
			}
			trow_tab2_reportview[i]=new TableRow(OpenFormActivity.this);
			trow_tab2_reportview[i].setLayoutParams(trow2);
			tv_tab2_reportview[i]=new TextView(OpenFormActivity.this);
			et_tab2_reportview[i]=new EditText(OpenFormActivity.this);
			cb_reportview[i]=new CheckBox(OpenFormActivity.this);
			spn_type[i]=new Spinner(OpenFormActivity.this);
			for(int j=0;j<VecControlesData.size();j++)
			{
				String contstr = VecControlesData.elementAt(j).toString().split("\\$")[1];
				if(contstr.split("\\^")[0].toString().equals(VecControleNames.elementAt(i).toString()))
				{
					if(contstr.split("\\^")[3].equals("numarictextbox"))
					{
						System.out.println("Controle is "+contstr.split("\\^")[0].toString());
						System.out.println("its numric");
						adp_type[i]=new ArrayAdapter(OpenFormActivity.this,android.R.layout.simple_spinner_item,formula);
					}
					else
					{
						adp_type[i]=new ArrayAdapter(OpenFormActivity.this,android.R.layout.simple_spinner_item,formula1);
					}
				}
			}
			adp_type[i].setDropDownViewResource(android.R.layout.simple_list_item_checked);
			spn_type[i].setAdapter(adp_type[i]);
			LinearLayout ll_spn = new LinearLayout(OpenFormActivity.this);
			ll_spn.setLayoutParams(lblparams);
			ll_spn.setLayoutParams(lblparams);
			ll_spn.setBackgroundResource(R.drawable.dynamic_table);
			ll_spn.addView(spn_type[i]);
			LinearLayout ll_label=new LinearLayout(OpenFormActivity.this);
			ll_label.setLayoutParams(lblparams);
			tv_tab2_reportview[i].setText(VecControleNames.elementAt(i).toString());
			tv_tab2_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			tv_tab2_reportview[i].setTextColor(Color.BLACK);
			tv_tab2_reportview[i].setLayoutParams(lbl_params);
			tv_tab2_reportview[i].setTextSize(15);
			ll_label.addView(tv_tab2_reportview[i]);
			trow_tab2_reportview[i].addView(ll_label);
			LinearLayout ll=new LinearLayout(OpenFormActivity.this);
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

			et_tab2_reportview[i].setFilters(new InputFilter[] 
					{ new InputFilter() 
						{ 
							public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) 
							{ 
								if(src.equals("")|| src.toString().matches("[a-zA-Z0-9 ]+")){ return src; } 
								return ""; 
							} 
						}, 
						new InputFilter.LengthFilter(100) 
					});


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

		if(DrillDownreportmap1.size()>0)
		{
			Set<String> generalset = DrillDownreportmap1.keySet();
			String[] general=generalset.toArray(new String[generalset.size()]);
			for(int k=0;k<general.length;k++)
			{
				// An "NA^" value marks a row that was unchecked. Its header falls back to a place
				// label or the column name, and its checkbox is cleared. Only the final branch
				// also restores the spinner position from the field after '^'.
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
						String[] sstr=DrillDownreportmap1.get(general[k]).split("\\^");
						et_tab2_reportview[k].setHint(general[k]);
						spn_type[k].setSelection(Integer.parseInt(sstr[1]));
					}

					cb_reportview[k].setChecked(false);

				}
				else
				{
					// Field 0 is the saved header, restored as a hint; field 1 is parsed as the
					// spinner position.
					String[] sstr=DrillDownreportmap1.get(general[k]).split("\\^");
					et_tab2_reportview[k].setHint(sstr[0]);
					spn_type[k].setSelection(Integer.parseInt(sstr[1]));
					cb_reportview[k].setChecked(true);
				}
			}
		}  
		ImageView iv_report_close = (ImageView) dialogbox.findViewById(R.id.iv_report_close);
		iv_report_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing discards edits, since the maps and report name change only on Ok.
				dialogbox.dismiss();
			}
		});
		iv_report_Ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A report name of only spaces counts as blank. A blank name keeps the dialog open
				// and leaves both maps unchanged.
				if(et_GISReportname.getText().toString().trim().length()!=0)
				{
					DrillDownreportmap.clear();
					Drilldownformname=et_GISReportname.getText().toString().trim();
					int y=0;
					// The map is rebuilt from every slot in index order, which is the order the
					// restore step relies on. An empty field stores the hint, so an untouched row
					// keeps its previous header or its default label.
					for( y=0;y<tv_reportview.length;y++)
					{
						if(et_reportview[y].getText().toString().trim().length()==0)
						{
							DrillDownreportmap.put(tv_reportview[y].getText().toString(), et_reportview[y].getHint().toString());
						}
						else
						{
							DrillDownreportmap.put(tv_reportview[y].getText().toString(),et_reportview[y].getText().toString().trim());
						}
					}
					DrillDownreportmap1.clear();
					// Each value is "header^position", where position indexes the formula spinner.
					// An unchecked row stores "NA^position" instead. For example, a numeric column
					// headed "Total" with Sum chosen is saved as "Total^1".
					for( y=0;y<tv_tab2_reportview.length;y++)
					{

						if(cb_reportview[y].isChecked())
						{
							if(et_tab2_reportview[y].getText().toString().trim().length()==0)
							{
								DrillDownreportmap1.put(tv_tab2_reportview[y].getText().toString(), et_tab2_reportview[y].getHint().toString()+"^"+spn_type[y].getSelectedItemPosition());
							}
							else
							{
								DrillDownreportmap1.put(tv_tab2_reportview[y].getText().toString(), et_tab2_reportview[y].getText().toString()+"^"+spn_type[y].getSelectedItemPosition());
							}
						}
						else
						{
							DrillDownreportmap1.put(tv_tab2_reportview[y].getText().toString(),"NA"+"^"+spn_type[y].getSelectedItemPosition());
						}
					}
					dialogbox.dismiss();
				}
				else
				{
					// Duration 0 is Toast.LENGTH_SHORT.
					Toast.makeText(getApplicationContext(),"Please Enter Report Heading..", 0).show();
				}
			}
		});
		// Back and outside touches are ignored, so the dialog closes only through the close icon
		// or a successful Ok.
		dialogbox.setCancelable(false);
		dialogbox.show();		
	}  

}
