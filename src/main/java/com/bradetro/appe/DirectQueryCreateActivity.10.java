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

public class DirectQueryCreateActivity extends Activity implements
View.OnClickListener,CompoundButton.OnCheckedChangeListener,AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener{
	EditText et_GenReportname,et_GISReportname;
	String formName=""; 
	/**
	 * These hold control names and control definitions at matching indexes. GISReportView reads
	 * the control type from each definition.
	 */
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();

	/**
	 * GISreportmap maps each control name to its header text, in VecControleNames order.
	 */
	LinkedHashMap<String, String> GISreportmap = new  LinkedHashMap<String, String>();
	/**
	 * GISreportmap1 maps each list-type control name to its header text, or to "NA" when the layer
	 * is hidden.
	 */
	LinkedHashMap<String, String> GISreportmap1 = new  LinkedHashMap<String, String>();

	EditText[] et_reportview,et_tab2_reportview;
    TextView[] tv_tab2_reportview;
    CheckBox[] cb_reportview;
    String GISformname="";

	/**
	 * This is true once the current dialog holds at least one list-type column, which enables the
	 * tab 2 button.
	 */
	boolean gistab2flag=false;

    // Shows the GIS report settings dialog: tab 1 sets header texts for all columns,
    // tab 2 sets header texts and visibility for list-type columns (layers).
    // On OK the choices are stored in GISreportmap and GISreportmap1 ("NA" = hidden).
    public void GISReportView(Context ctx)
    {
    	// This is reset on every opening and set again only if the loop below finds a list-type
    	// control. Until then tab 2 shows a toast instead of switching.
    	gistab2flag=false;
		TableRow[] trow_reportview;
		TextView[] tv_reportview;
		TableRow[] trow_tab2_reportview;
		
		// All arrays are indexed like VecControleNames. Tab 2 arrays hold a view at every index,
		// but only list-type rows are added to the table.
		trow_reportview = new TableRow[VecControleNames.size()];
		tv_reportview= new TextView[VecControleNames.size()];
		
		trow_tab2_reportview = new TableRow[VecControleNames.size()];
		tv_tab2_reportview= new TextView[VecControleNames.size()];
		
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
    	// When no GIS report name has been set yet, or it is blank, the form name is offered as
    	// the default heading.
    	if(GISformname.trim().length()==0)
		{
			GISformname =formName;
		}		
		et_GISReportname.setText(GISformname);
		
		// This puts the cursor after the prefilled name so typing appends to it.
		et_GISReportname.setSelection(et_GISReportname.getText().length());
				
        ImageView iv_report_Ok = (ImageView)dialogbox.findViewById(R.id.iv_report_Ok);
        TextView tv_Reportname=(TextView)dialogbox.findViewById(R.id.tv_Reportname);
        tv_Reportname.setText("GIS Report Setting");
        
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
   				// Tab 2 opens only when it has rows. Otherwise it would show just the header row.
   				if(gistab2flag)
   				{
   	                tv_report_tab1.setVisibility(View.GONE);
   	                tv_report_tab2.setVisibility(View.VISIBLE);
   	                
   	                ll_report_Tab1.setVisibility(View.GONE);
   	                ll_report_Tab2.setVisibility(View.VISIBLE);   	                
   				}
   				else
   				{
   					Toast.makeText(getApplicationContext(), "Layers Not Available..", Toast.LENGTH_SHORT).show();
   				}
   			}
   	    });	    
        
		TableLayout tbl_Reportview=(TableLayout)dialogbox.findViewById(R.id.tbl_Reportview);
		
		TableRow.LayoutParams trow=new TableRow.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,2f);
		trow.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams trow2=new TableRow.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,2.5f);
		trow.gravity = Gravity.CENTER;
				
        TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,LayoutParams.FILL_PARENT, 1f);
        lblparams.gravity=Gravity.LEFT;
        
        TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(0,LayoutParams.FILL_PARENT, .5f);
        lblparams1.gravity=Gravity.RIGHT;
    	
        TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT, 1);
        lbl_params.gravity=Gravity.CENTER_VERTICAL;
        lbl_params.gravity=Gravity.CENTER;
        
        TableRow.LayoutParams lbl_params1 = new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT, 1);
        lbl_params1.gravity=Gravity.CENTER;
        
 		TableRow trow_reportviewhead = new TableRow(this);
		trow_reportviewhead.setLayoutParams(trow);
		
 		TextView tv_head1 = new TextView(this);
 		tv_head1.setText("Column Name");		
 		tv_head1.setTypeface(null,Typeface.BOLD);
 		tv_head1.setTextColor(Color.BLACK);
 		tv_head1.setBackgroundResource(R.drawable.dynamic_table3);
	    tv_head1.setGravity(Gravity.CENTER);
	    tv_head1.setLayoutParams(lblparams);
	    
 		TextView tv_head2 = new TextView(this);
 		tv_head2.setText("Header Text"); 		
 		tv_head2.setTypeface(null,Typeface.BOLD);
 		tv_head2.setTextColor(Color.BLACK);
 		tv_head2.setBackgroundResource(R.drawable.dynamic_table3);
	    tv_head2.setGravity(Gravity.CENTER);
	    tv_head2.setLayoutParams(lblparams);
	    
 		TextView tv_head3 = new TextView(this);
	    
	    trow_reportviewhead.addView(tv_head1);
        trow_reportviewhead.addView(tv_head2);
        
        tbl_Reportview.addView(trow_reportviewhead);	       
		
        for(int i=0;i<VecControleNames.size();i++)
		{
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
		    
		    // Name prefixes map to readable labels. The hint also becomes the stored header when
		    // the field is left empty on OK.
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
		    
		    // allow only letters, digits and spaces, up to 20 characters
		    et_reportview[i].setFilters(new InputFilter[]{
		    	    new InputFilter() {
		    	        @Override
		    	        public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) 
		    	        {
		    	            // The whole inserted chunk is rejected if any character is not a
		    	            // letter, digit or space. A paste of "ab-c" is dropped entirely rather
		    	            // than becoming "abc". Empty input, as on deletion, comes back empty.
		    	            if(!src.equals("")&&!src.toString().matches("[a-zA-Z0-9 ]+")){
		    	                return "";
		    	            }

		    	            return src;
		    	        }
		    	    },new InputFilter.LengthFilter(20)
		    });
		    
		    et_reportview[i].setTextSize(18);
		    et_reportview[i].setLayoutParams(lbl_params1);
		    
		    ll.addView(et_reportview[i]);
		    trow_reportview[i].addView(ll);
		    
		    tbl_Reportview.addView(trow_reportview[i]);		    
		}
        
        // Saved headers are matched to rows by position, not by name. This relies on the OK
        // handler having filled GISreportmap in VecControleNames order. A map with more entries
        // than there are names overruns et_reportview.
        if(GISreportmap.size()>0)
       	{
       		Set<String> generalset =  GISreportmap.keySet();
       		String[] general = generalset.toArray(new String[generalset.size()]);       		
       		
       		for (int k = 0; k < general.length; k++)
       		{
       			// The saved header goes into the hint, not the text. When the field is left empty,
       			// OK stores the hint again, so the previous header survives another save.
       			et_reportview[k].setHint(GISreportmap.get(general[k]));
       		}
       	}        
        
        TableLayout tbl_Reportview2=(TableLayout)dialogbox.findViewById(R.id.tbl_Reportview2);
        
 		TableRow trow_tab2head = new TableRow(this);
		trow_reportviewhead.setLayoutParams(trow2);
		
 		TextView tv_tab2_head1 = new TextView(this);
 		tv_tab2_head1.setText("Column Name");		
 		tv_tab2_head1.setTypeface(null,Typeface.BOLD);
 		tv_tab2_head1.setTextColor(Color.BLACK);
 		tv_tab2_head1.setBackgroundResource(R.drawable.dynamic_table3);
	    tv_tab2_head1.setGravity(Gravity.CENTER);
	    tv_tab2_head1.setLayoutParams(lblparams);
	    
 		TextView tv_tab2_head2 = new TextView(this);
 		tv_tab2_head2.setText("Header Text"); 		
 		tv_tab2_head2.setTypeface(null,Typeface.BOLD);
 		tv_tab2_head2.setTextColor(Color.BLACK);
 		tv_tab2_head2.setBackgroundResource(R.drawable.dynamic_table3);
	    tv_tab2_head2.setGravity(Gravity.CENTER);
	    tv_tab2_head2.setLayoutParams(lblparams);
	    
 		TextView tv_tab2_head3 = new TextView(this);
 		tv_tab2_head3.setText("Visibility"); 		
 		tv_tab2_head3.setTypeface(null,Typeface.BOLD);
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
	           // VecControlesData must run parallel to VecControleNames, with at least as many
	           // entries. Each entry needs a '$' part at index 1 whose '^' field 3 names the
	           // control type. For example, "a$x^y^z^ComboBox" gives contstr "x^y^z^ComboBox" and
	           // type "ComboBox". Fewer parts or fields throw ArrayIndexOutOfBoundsException.
	           String contstr = VecControlesData.elementAt(i).toString().split("\\$")[1];					

	        	// These views are created for every index, even rows not shown, so later indexed
	        	// access finds no null entries.
	        	trow_tab2_reportview[i] = new TableRow(this);
	        	trow_tab2_reportview[i].setLayoutParams(trow2);
	        	
	        	tv_tab2_reportview[i] = new TextView(this);
			    et_tab2_reportview[i] = new EditText(this);
			    cb_reportview[i] = new CheckBox(this);

				// only list-type controls (radio list, combo box, check list) are shown as layers
				if(contstr.split("\\^")[3].equals("RadioButtonList") || contstr.split("\\^")[3].equals("ComboBox") || contstr.split("\\^")[3].equals("checklist"))
		    	{
					gistab2flag=true;
				    
				    LinearLayout ll_label = new LinearLayout(this);
				    ll_label.setLayoutParams(lblparams);
				    
				    tv_tab2_reportview[i].setText(VecControleNames.elementAt(i).toString());
				    tv_tab2_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
				    tv_tab2_reportview[i].setTextColor(Color.BLACK);
				    tv_tab2_reportview[i].setLayoutParams(lbl_params);
				    tv_tab2_reportview[i].setTextSize(18);
				    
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
				    
				    et_tab2_reportview[i].setFilters(new InputFilter[]{
				    	    new InputFilter() {
				    	        @Override
				    	        public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) 
				    	        {
				    	            if(!src.equals("")&&!src.toString().matches("[a-zA-Z0-9 ]+")){
				    	                return "";
				    	            }

				    	            return src;
				    	        }
				    	    },new InputFilter.LengthFilter(20)
				    });
				    
				    et_tab2_reportview[i].setTextSize(18);
				    et_tab2_reportview[i].setLayoutParams(lbl_params1);
				    
				    cb_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
				    cb_reportview[i].setLayoutParams(lblparams1);
				    // Layers are visible by default. Saved "NA" entries uncheck them further down.
				    cb_reportview[i].setChecked(true);
				    				    				    
				    ll.addView(et_tab2_reportview[i]);
				    
				    trow_tab2_reportview[i].addView(ll);
				    trow_tab2_reportview[i].addView(cb_reportview[i]);
				    
				    tbl_Reportview2.addView(trow_tab2_reportview[i]);
		    	}
		}
		
		System.out.println("GISreportmap1....."+GISreportmap1);
		
		// Unlike tab 1, layer settings are matched by control name. Names not in GISreportmap1
		// keep the defaults set above: a visible layer with the default hint.
		if(GISreportmap1.size()>0)
       	{
       		Set<String> generalset =  GISreportmap1.keySet();
       		String[] general = generalset.toArray(new String[generalset.size()]);       		
       		
       		for(int y=0;y<VecControleNames.size();y++)
       		{
       			// Every key is compared with every name. If a name appears twice in
       			// VecControleNames, each matching row receives the same setting.
       			for (int k = 0; k < general.length; k++)
           		{
           			if(VecControleNames.elementAt(y).equals(general[k]))
           			{
                       	// "NA" marks a hidden layer. It is not a header, so the hint reverts to
                       	// the default label for that name and the box is unchecked.
                       	if(GISreportmap1.get(general[k]).equals("NA"))
                       	{
                       		if(general[k].startsWith("CustDistrict"))
           				    {
           					    et_tab2_reportview[y].setHint("District");
           				    }
           				    else if(general[k].startsWith("CustBlock"))
           				    {
           					    et_tab2_reportview[y].setHint("Block");		    	
           				    }
           				    else if(general[k].startsWith("CustGP"))
           				    {
           					    et_tab2_reportview[y].setHint("Gram Panchayat");
           				    }
           				    else if(general[k].startsWith("CustVillage"))
           				    {
           					    et_tab2_reportview[y].setHint("Village");
           				    }
           				    else if(general[k].startsWith("CustHabitation"))
           				    {
           					    et_tab2_reportview[y].setHint("Habitation");
           				    }
           				    else if(general[k].startsWith("CustMuni"))
           				    {
           					    et_tab2_reportview[y].setHint("Municipalities");
           				    }
           				    else if(general[k].startsWith("CustWard"))
           				    {
           					    et_tab2_reportview[y].setHint("Ward");
           				    }
           				    else
           				    {
           					    et_tab2_reportview[y].setHint(general[k]);
           				    }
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
				
        ImageView iv_report_close = (ImageView)dialogbox.findViewById(R.id.iv_report_close);
        iv_report_close.setOnClickListener(new View.OnClickListener()
	    {
			@Override
			public void onClick(View v) 
			{
				dialogbox.dismiss();
			}
	    });
        
        iv_report_Ok.setOnClickListener(new View.OnClickListener()
		
        {
			@Override
			public void onClick(View v) {
				// An empty heading blocks saving, and the dialog stays open with a toast.
				if(et_GISReportname.getText().toString().trim().length()!=0)
				{					
					// Both maps are rebuilt only when a heading is entered. Closing the dialog
					// leaves the earlier settings untouched.
					GISreportmap.clear();
					GISformname =et_GISReportname.getText().toString().trim();
					
					for (int y = 0; y < VecControleNames.size(); y++)
					{
						// An empty field falls back to its hint. That is either the default label
						// for the name or the header restored from an earlier save, so every
						// column always gets a non-empty entry.
						if(et_reportview[y].getText().toString().trim().length()==0)
							GISreportmap.put(VecControleNames.elementAt(y),""+et_reportview[y].getHint().toString());
						else
							GISreportmap.put(VecControleNames.elementAt(y),et_reportview[y].getText().toString().trim());
					}
					
					GISreportmap1.clear();
					
					for (int i = 0; i < VecControleNames.size(); i++)
					{
						String contstr = VecControlesData.elementAt(i).toString().split("\\$")[1];					

						// This must use the same type test as the build loop. Non-list rows were
						// never given hints or added to the table, so they are left out of
						// GISreportmap1.
						if(contstr.split("\\^")[3].equals("RadioButtonList") || contstr.split("\\^")[3].equals("ComboBox") || contstr.split("\\^")[3].equals("checklist"))
						{	
							if(cb_reportview[i].isChecked())
							{
								if(et_tab2_reportview[i].getText().toString().trim().length()==0)
									GISreportmap1.put(tv_tab2_reportview[i].getText().toString(),""+et_tab2_reportview[i].getHint().toString());
								else
									GISreportmap1.put(tv_tab2_reportview[i].getText().toString(),et_tab2_reportview[i].getText().toString().trim());
							}
							else
								GISreportmap1.put(tv_tab2_reportview[i].getText().toString(), "NA");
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
        
        // Back and outside touches do not close the dialog. Only the close icon, or OK with a
        // non-empty heading, dismisses it.
        dialogbox.setCancelable(false);
        dialogbox.show();
    }

}
