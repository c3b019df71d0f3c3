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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

public class OpenFormActivity extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,AdapterView.OnItemSelectedListener,View.OnLongClickListener,ColorPicker.OnColorChangedListener {
	
	String formName = "";
	Vector<String> VecControleNames = new Vector<String>();
	EditText[] et_reportview;
	EditText et_GenReportname;
	
	/**
	 * Maps row label text to the chosen header text, in row order, so it can be replayed by index
	 * when the dialog reopens.
	 */
	LinkedHashMap<String, String> Generalreportmap = new LinkedHashMap<String, String>();
	String generalformname = "";
	
	LinkedHashMap<String, String> SpinnrNamesmap = new LinkedHashMap<String, String>();
	
	public void GenReportView(final Context ctx){
	    
	    // Each control gets a slot at its own index i, and each control named in SpinnrNamesmap
	    // also gets a later slot from VecControleNames.size() upward. With 3 controls and 1
	    // spinner there are 4 slots: 0 to 2 for the controls and 3 for the spinner's ID row. Slots
	    // from the control count upward are filled only for control names that are keys in
	    // SpinnrNamesmap.
	    final TableRow[] trow_reportview = new TableRow[VecControleNames.size()+SpinnrNamesmap.size()];
	    final TextView[] tv_reportview = new TextView[VecControleNames.size()+SpinnrNamesmap.size()];	//altogether we will having text box and label number 
        et_reportview = new EditText[VecControleNames.size()+SpinnrNamesmap.size()];
	    
        final Dialog dialogbox = new Dialog(ctx,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogbox.setContentView(R.layout.newpage_reports);
        dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        et_GenReportname = (EditText)dialogbox.findViewById(R.id.et_GenReportname);
        // A blank or whitespace-only saved heading falls back to the form name.
        if(generalformname.trim().length()==0)
        {
        	generalformname = formName;
        }
        et_GenReportname.setText(generalformname);
        // Puts the cursor after the prefilled heading.
        et_GenReportname.setSelection(et_GenReportname.getText().length()); 
      	ImageView iv_report_Ok = (ImageView)dialogbox.findViewById(R.id.iv_report_Ok);
      	final TextView tv_Reportname = (TextView)dialogbox.findViewById(R.id.tv_Reportname);
      	tv_Reportname.setText("General Report Setting");
      	TableLayout tbl_Reportview = (TableLayout)dialogbox.findViewById(R.id.tbl_Reportview);
      	
      	LayoutParams trow = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,2.0f);  	
      	trow.gravity = Gravity.CENTER;
      	
      	LayoutParams lblparams = new LayoutParams(0,LayoutParams.FILL_PARENT,1.0f);  	
      	lblparams.gravity = Gravity.LEFT;
      	
      	LayoutParams lblparams1 = new LayoutParams(0,LayoutParams.FILL_PARENT,0.5f);  	
      	lblparams1.gravity = Gravity.RIGHT;
      	
      	LayoutParams lbl_params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT,1.0f);  	
      	lbl_params.gravity = Gravity.CENTER_VERTICAL;
      	lbl_params.gravity = Gravity.CENTER;
      	
      	LayoutParams lbl_params1 = new LayoutParams(0,LayoutParams.WRAP_CONTENT,1.0f);  	
      	lbl_params1.gravity = Gravity.CENTER;
      	
      	final TableRow trow_reportviewhead = new TableRow(this);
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
        
        // j starts past the last control index so ID rows never overwrite a control's slot.
        int j=VecControleNames.size();
        
        // The table shows a spinner's ID row just above that control's own row. The arrays instead
        // keep all controls first and all ID rows after them.
        for (int i = 0; i < VecControleNames.size(); i++) {
        	if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(i))){
        		        		
        		trow_reportview[j] = new TableRow(this);
                trow_reportview[j].setLayoutParams(trow);
                
                tv_reportview[j] = new TextView(this);
                et_reportview[j] = new EditText(this);

                LinearLayout ll_label = new LinearLayout(OpenFormActivity.this);
                ll_label.setLayoutParams(lblparams);

                // The label and hint for the ID row are the control name with "ID" appended.
                tv_reportview[j].setText(VecControleNames.elementAt(i).toString()+"ID");
                tv_reportview[j].setBackgroundResource(R.drawable.dynamic_table);
                tv_reportview[j].setTextColor(Color.BLACK);
                tv_reportview[j].setLayoutParams(lbl_params);
                tv_reportview[j].setTextSize(18);                
                ll_label.addView(tv_reportview[j]);
                trow_reportview[j].addView(ll_label);
                
                
                LinearLayout ll = new LinearLayout(OpenFormActivity.this);
                ll.setLayoutParams(lblparams);
                ll.setBackgroundResource(R.drawable.dynamic_table);

                et_reportview[j].setHint(VecControleNames.elementAt(i)+"ID");
                
                // The regex must match the whole inserted chunk. A paste with any character other
                // than letters, digits or spaces is dropped entirely. Together with the length
                // filter, input stays within 100 characters.
                et_reportview[j].setFilters(new InputFilter[]{new InputFilter() {
                    public CharSequence filter(CharSequence src, int start,int end, Spanned dst, int dstart, int dend) {
                        if (src.equals("")) { //allow after backspace
                             return src;
                        }
                        if (src.toString().matches("[a-zA-Z0-9 ]+")) {
                             return src;
                        }
                        return "";
                   }
                 },new InputFilter.LengthFilter(100)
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

            LinearLayout ll_label = new LinearLayout(OpenFormActivity.this);
            ll_label.setLayoutParams(lblparams);

            tv_reportview[i].setText(VecControleNames.elementAt(i).toString());
            tv_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
            tv_reportview[i].setTextColor(Color.BLACK);
            tv_reportview[i].setLayoutParams(lbl_params);
            tv_reportview[i].setTextSize(18);                
            ll_label.addView(tv_reportview[i]);
            trow_reportview[i].addView(ll_label);
            
            
            LinearLayout ll = new LinearLayout(OpenFormActivity.this);
            ll.setLayoutParams(lblparams);
            ll.setBackgroundResource(R.drawable.dynamic_table);
            
            // These fixed prefixes get a plain-language hint. Any other control shows its own name
            // as the hint.
            if(VecControleNames.elementAt(i).startsWith("CustDistrict")){
            	et_reportview[i].setHint("District");
            }else if(VecControleNames.elementAt(i).startsWith("CustBlock")){
            	et_reportview[i].setHint("Block");
            }else if(VecControleNames.elementAt(i).startsWith("CustGP")){
            	et_reportview[i].setHint("Gram Panchayat");
            }else if(VecControleNames.elementAt(i).startsWith("CustVillage")){
            	et_reportview[i].setHint("Village");
            }else if(VecControleNames.elementAt(i).startsWith("CustHabitation")){
            	et_reportview[i].setHint("Habitation");
            }else if(VecControleNames.elementAt(i).startsWith("CustMuni")){
            	et_reportview[i].setHint("Municipalities");
            }else if(VecControleNames.elementAt(i).startsWith("CustWard")){
			    et_reportview[i].setHint("Ward");
			}else{
				et_reportview[i].setHint(VecControleNames.elementAt(i).toString());
			}
            
            
            // Same filter as the ID rows: whole chunks of letters, digits and spaces only, at most
            // 100 characters.
            et_reportview[i].setFilters(new InputFilter[]{new InputFilter() {
                public CharSequence filter(CharSequence src, int start,int end, Spanned dst, int dstart, int dend) {
                    if (src.equals("")) { //allow after backspace
                         return src;
                    }
                    if (src.toString().matches("[a-zA-Z0-9 ]+")) {
                         return src;
                    }
                    return "";
               }
             },new InputFilter.LengthFilter(100)
             });
            
            et_reportview[i].setTextSize(18);
            et_reportview[i].setLayoutParams(lbl_params1);
            ll.addView(et_reportview[i]);
            trow_reportview[i].addView(ll);
            
            tbl_Reportview.addView(trow_reportview[i]);
            
		}
        
        // Saved keys were inserted in array order by the OK handler, so the k-th key belongs to
        // et_reportview[k]. The saved header text is shown as a hint, not as text.
        if(Generalreportmap.size()>0){
        	Set<String> generalset = Generalreportmap.keySet();
		    String[] general = generalset.toArray(new String[generalset.size()]); 
		    for (int k = 0; k < general.length; k++) {
		    	et_reportview[k].setHint(Generalreportmap.get(general[k]));
		    }
        }
        
        ImageView iv_report_close = (ImageView)dialogbox.findViewById(R.id.iv_report_close);
        // Closing discards edits and leaves Generalreportmap and generalformname unchanged.
        iv_report_close.setOnClickListener(new View.OnClickListener() {
          
          @Override
          public void onClick(View arg0){
        	  dialogbox.dismiss();
	  		}
        });
        
        
        iv_report_Ok.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
            
              // A blank heading leaves the dialog open and changes nothing.
              if(et_GenReportname.getText().toString().trim().length()==0){
            		Toast.makeText(getApplicationContext(), "Please Enter Report Heading..", Toast.LENGTH_SHORT).show();
              }else{
            	  // The map is cleared only after the heading passes the check, so a rejected OK
            	  // keeps the earlier settings.
            	  Generalreportmap.clear();
            	  generalformname = et_GenReportname.getText().toString().trim();
            	  
            	  // An empty field stores its hint. That hint is either the default or a
            	  // previously saved value, so untouched fields keep their last header text.
            	  for(int y = 0 ; y < et_reportview.length ; y++){
	                  if(et_reportview[y].getText().toString().trim().length()==0){
	                	  // Keys are the label texts, so two rows with the same label collapse
	                	  // into one entry.
	                	  Generalreportmap.put(tv_reportview[y].getText().toString(), et_reportview[y].getHint().toString());
	                  }else{
	                	  Generalreportmap.put(tv_reportview[y].getText().toString(), et_reportview[y].getText().toString().trim());
	                  }
	             }
            	  
            	dialogbox.dismiss();
              }
            }
          });
        
        // The back key does not dismiss the dialog, so only the close or OK image can end it.
        dialogbox.setCancelable(false);
        dialogbox.show();
    }

}
