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

public class OpenDirectQueryActivity extends Activity implements View.OnClickListener,
CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener{
EditText et_GenReportname;
EditText[] et_reportview;
String formName = "";
Vector<String> VecControleNames = new Vector<String>();
LinkedHashMap<String, String> Generalreportmap = new LinkedHashMap<String, String>();
String generalformname="";


/**
 * Builds a full-screen dialog with one row per entry in VecControleNames. Each row pairs the
 * control name with an editable header text. On OK the header texts are saved into
 * Generalreportmap and generalformname.
 */
public void GenReportView(final Context c)
{	
	TableRow[] trow_reportview = new TableRow[VecControleNames.size()];
	TextView[] tv_reportview = new TextView[VecControleNames.size()];
	// This is kept as a field because the OK handler reads these fields after this method returns.
	et_reportview = new EditText[VecControleNames.size()];
	final Dialog dialogbox = new Dialog(c,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialogbox.setContentView(R.layout.newpage_reports);
	dialogbox.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
    et_GenReportname = (EditText) dialogbox.findViewById(R.id.et_GenReportname);	
    // A blank saved report name falls back to formName.
    if(generalformname.trim().length()==0)
    	generalformname=formName;
    et_GenReportname.setText(generalformname);
    // Places the cursor after the prefilled name.
    et_GenReportname.setSelection(et_GenReportname.getText().length());
    			
   ImageView iv_report_Ok = (ImageView)dialogbox.findViewById(R.id.iv_report_Ok);
   TextView tv_Reportname = (TextView) dialogbox.findViewById(R.id.tv_Reportname);
   tv_Reportname.setText("General Report Setting");
   TableLayout tbl_Reportview   = (TableLayout)dialogbox.findViewById(R.id.tbl_Reportview);
   TableRow.LayoutParams trow = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,
           2f);
   trow.gravity = Gravity.CENTER;
   // Zero width with weight 1 lets the weights alone split the row width.
   TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,LayoutParams.FILL_PARENT, 1f);
   lblparams.gravity = Gravity.LEFT;
   
   TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(0,LayoutParams.FILL_PARENT, (float) 0.5);
   lblparams1.gravity = Gravity.RIGHT;
   

   
  TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT, 1f);
  lbl_params.gravity = Gravity.CENTER_VERTICAL;
  lbl_params.gravity = Gravity.CENTER;

 TableRow.LayoutParams lbl_params1 = new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT, 1f);
 lbl_params1.gravity = Gravity.CENTER;

  TableRow trow_reportviewhead = new TableRow(this);
  trow_reportviewhead.setLayoutParams(trow);
  TextView tv_head1 =new TextView(this);
  tv_head1.setText("Column Name");
  tv_head1.setTypeface(null,Typeface.BOLD);
  tv_head1.setTextColor(Color.BLACK);
  tv_head1.setBackgroundResource(R.drawable.dynamic_table3);
  tv_head1.setGravity(Gravity.CENTER);
  tv_head1.setLayoutParams(lblparams);
  
  
  TextView tv_head2 =new TextView(this);
  tv_head2.setText("Header Text");
  tv_head2.setTypeface(null,Typeface.BOLD);
  tv_head2.setTextColor(Color.BLACK);
  tv_head2.setBackgroundResource(R.drawable.dynamic_table3);
  tv_head2.setGravity(Gravity.CENTER);
  tv_head2.setLayoutParams(lblparams);
  trow_reportviewhead.addView(tv_head1);
  trow_reportviewhead.addView(tv_head2);
  tbl_Reportview.addView(trow_reportviewhead);
   
   for(int i=0;i<VecControleNames.size();i++)
   {    
	    trow_reportview[i] = new TableRow(this);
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
  
    	// These are prefix tests, so a name like "CustDistrict2" also gets the "District" hint.
    	if (VecControleNames.elementAt(i).startsWith("CustDistrict"))
    	{
    		et_reportview[i].setHint("District");
    	}
    	else if (VecControleNames
				.elementAt(i).startsWith("CustBlock"))
		{
			et_reportview[i].setHint("Block");
		}
		else if (VecControleNames
				.elementAt(i).startsWith("CustGP"))
		{
			et_reportview[i].setHint("Gram Panchayat");
		}
		else if (VecControleNames
				.elementAt(i).startsWith("CustVillage"))
		{
			et_reportview[i].setHint("Village");
		}
		else if (VecControleNames
				.elementAt(i).startsWith("CustHabitation"))
		{
			et_reportview[i].setHint("Habitation");
		}
		else if (VecControleNames
				.elementAt(i).startsWith("CustMuni"))
		{
			et_reportview[i].setHint("Municipalities");
		}
		else if (VecControleNames
				.elementAt(i).startsWith("CustWard"))
		{
			et_reportview[i].setHint("Ward");
		}
		else
		{
		     	 et_reportview[i].setHint(VecControleNames.elementAt(i).toString());		     	 		     
		}		
	   // header text: letters, digits and spaces only, at most 20 characters
	   et_reportview[i].setFilters(new InputFilter[] {
				   new InputFilter() {
	   public CharSequence filter(CharSequence src, int start,int end, Spanned dst, int dstart, int dend) 
	     {
	        // Any inserted chunk with a character outside letters, digits and space is dropped
	        // whole. For example, pasting "ab-c" inserts nothing. An empty chunk, as in a
	        // deletion, always yields empty text.
	        if(!src.equals("") && !src.toString().matches("[a-zA-Z0-9 ]+")){
	            return "";
	        }
	        return src;
	     }              
   }
	,new InputFilter.LengthFilter(20)});
	   et_reportview[i].setTextSize(18);
     et_reportview[i].setLayoutParams(lbl_params1);
     ll.addView(et_reportview[i]);
     trow_reportview[i].addView(ll);							     
     tbl_Reportview.addView(trow_reportview[i]);
   	
   }
   // The pass below reads et_reportview by the position of each key in Generalreportmap, so it
   // depends on the map keys being in the same order as VecControleNames. The OK handler keeps
   // that true by filling this LinkedHashMap in VecControleNames order. A map with more keys than
   // there are fields would index past the array.
   if(Generalreportmap.size()>0)
   {
   Set<String> generalset=Generalreportmap.keySet(); 
   String[] general = generalset.toArray(new String[generalset.size()]);
  
	for(int k=0;k<general.length;k++)
	{
		if (general[k].startsWith("CustDistrict"))
    	{
    		et_reportview[k].setHint("District");
    	}
    	else if (general[k].startsWith("CustBlock"))
		{
			et_reportview[k].setHint("Block");
		}
		else if (general[k].startsWith("CustGP"))
		{
			et_reportview[k].setHint("Gram Panchayat");
		}
		else if (general[k].startsWith("CustVillage"))
		{
			et_reportview[k].setHint("Village");
		}
		else if (general[k].startsWith("CustHabitation"))
		{
			et_reportview[k].setHint("Habitation");
		}
		else if (general[k].startsWith("CustMuni"))
		{
			et_reportview[k].setHint("Municipalities");
		}
		else if (general[k].startsWith("CustWard"))
		{
			et_reportview[k].setHint("Ward");
		}
		else
		{
		     	 // Any name without a Cust prefix shows its previously saved header text as the
		     	 // hint.
		     	 et_reportview[k].setHint(Generalreportmap.get(general[k]));		     	 		     
		}	
	}
   }
   ImageView iv_report_close = (ImageView) dialogbox.findViewById(R.id.iv_report_close);
   iv_report_close.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			dialogbox.dismiss();
		}
	});
   iv_report_Ok.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
		// With a blank heading the dialog stays open, and neither the map nor the name changes.
		if(et_GenReportname.getText().toString().trim().length()!=0)
		{
			// Clearing before the refill drops keys from an earlier save, and insertion order then
			// follows VecControleNames.
			Generalreportmap.clear();
			generalformname=et_GenReportname.getText().toString().trim();
			
			for(int y=0;y<VecControleNames.size();y++)
			{
				// A blank field stores its hint, so after OK every control name has an entry. The
				// entry is the default label or the earlier header text.
				if(et_reportview[y].getText().toString().trim().length()==0)					
					Generalreportmap.put(VecControleNames.elementAt(y),et_reportview[y].getHint().toString());
				else
					Generalreportmap.put(VecControleNames.elementAt(y),et_reportview[y].getText().toString().trim());					
				
			}
			dialogbox.dismiss();
		}
		else
		{
			Toast.makeText(getApplicationContext(), "Please Enter Report Heading..", Toast.LENGTH_SHORT).show();
		}
	}
});
   // The back key cannot dismiss the dialog; only the close and OK images end it.
   dialogbox.setCancelable(false);
   dialogbox.show();
}
}
