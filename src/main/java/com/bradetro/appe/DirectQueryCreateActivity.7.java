package com.bradetro.appe;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;
import android.widget.ToggleButton;
import java.util.Calendar;
import java.util.Vector;

public class DirectQueryCreateActivity extends Activity implements
		View.OnClickListener,CompoundButton.OnCheckedChangeListener,AdapterView.OnItemSelectedListener,RadioGroup.OnCheckedChangeListener {

   EditText et_Message;
    ImageView iv_Ok;
    RadioButton rb_already,rb_exception;
    ToggleButton tg_camera;
    ToggleButton tg_gps;
    Button img_dynamic_gps;
    Button img_dynamic_camera;

	
	Boolean gpsflag=false;
	Boolean CameraFlag=false;
    
    Vector<String> VecControlesData=new Vector<String>();	
    
	TableLayout tbl_items;
	TableRow tr_Items[];
	EditText et_Items[],et_Id[];
	ImageView itemRadio[],itemDelete[];
	CheckBox cb_add[];
	int items_count=0;
	Vector<String> VecItemsData=new Vector<String>();
	
	
	/**
	 * Joins each row as "id - name". The input filters keep '-' out of both fields, so setItems
	 * can split each entry back into exactly two parts.
	 */
	public void GetItemsdata()
    {  
    	VecItemsData.removeAllElements();
    	for(int i=0;i<items_count;i++)
    	{
    		VecItemsData.add(
    				
    				et_Id[i].getText().toString().trim()+" - "+
							et_Items[i].getText().toString().trim()
					
    				
    				
    				);
    	}
    }
	/**
	 * Rebuilds every row from scratch. VecItemsData must hold no more entries than items_count, or
	 * setItems indexes past the new arrays. Rows beyond its size stay blank.
	 */
	public void AddItems(final String ControlTag)
	{
		tbl_items.removeAllViews();
		tr_Items=new TableRow[items_count];
		et_Items=new EditText[items_count];
		et_Id=new EditText[items_count];
		
		itemDelete=new ImageView[items_count];
		itemRadio=new ImageView[items_count];
		
		TableRow.LayoutParams trparams=new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,	TableRow.LayoutParams.WRAP_CONTENT); 
		trparams.gravity=Gravity.CENTER;
		trparams.weight=3f;
		
		// Zero width with weights splits the row by ratio. A ComboBox row gets id 2, name 2 and
		// delete 0.5, so each text field takes 2/4.5 of the width.
		TableRow.LayoutParams lblparams=new TableRow.LayoutParams(0,	TableRow.LayoutParams.WRAP_CONTENT); 
		lblparams.gravity=Gravity.CENTER;		
		lblparams.weight=2f;
		
		TableRow.LayoutParams imgparams=new TableRow.LayoutParams(0,	TableRow.LayoutParams.WRAP_CONTENT); 
		imgparams.gravity=Gravity.CENTER_VERTICAL;		
		imgparams.weight=0.5f;
		for (int i = 0; i < items_count; i++) 
		{
			tr_Items[i]=new TableRow(DirectQueryCreateActivity.this);
			tr_Items[i].setLayoutParams(trparams);
			
			et_Items[i]=new EditText(DirectQueryCreateActivity.this);
			et_Id[i]=new EditText(DirectQueryCreateActivity.this);
			
			itemDelete[i]=new ImageView(DirectQueryCreateActivity.this);
			itemRadio[i]=new ImageView(DirectQueryCreateActivity.this);
			
			et_Items[i].setHint("Item Name");
			et_Items[i].setHintTextColor(Color.GRAY);
			et_Items[i].setTextColor(Color.BLACK);
			et_Items[i].setLayoutParams(lblparams);
			
			
			// A chunk with any disallowed character is rejected whole, so a paste with one bad
			// character inserts nothing.
			et_Items[i].setFilters(new InputFilter[]{ new InputFilter(){ 
			    @Override public CharSequence filter(CharSequence src, int start, int end, android.text.Spanned dst, int dstart, int dend)
			    { 
			     // Only keep characters that are alphanumeric or spaces
			     if (src.equals("")||src.toString().matches("[a-zA-Z0-9 ]+"))
			     { return src; } return ""; }}

			    ,new InputFilter.LengthFilter(20) // Set the maximum length
			    });
			

			et_Id[i].setHint("value");
			et_Id[i].setHintTextColor(Color.GRAY);
			et_Id[i].setTextColor(Color.BLACK);
			et_Id[i].setLayoutParams(lblparams);
			
			
			et_Id[i].setFilters(new InputFilter[]{ new InputFilter(){ 
			    @Override public CharSequence filter(CharSequence src, int start, int end, android.text.Spanned dst, int dstart, int dend)
			    { 
			     // Only keep alphanumeric characters
			     if (src.equals("")||src.toString().matches("[a-zA-Z0-9]+"))
			     { return src; } return ""; }}

			    ,new InputFilter.LengthFilter(20) // Set the maximum length
			    });
			
			
			
			itemRadio[i].setImageResource(R.drawable.radio_button);
			itemRadio[i].setLayoutParams(imgparams);
			
			itemDelete[i].setImageResource(R.drawable.delete);
			itemDelete[i].setLayoutParams(imgparams);
			
			
			itemDelete[i].setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					// After the rebuild, v belongs to none of the new views, so the loop finds no
					// second match.
					for(int i=0;i<items_count;i++)
		    		{
						if(v==itemDelete[i])
						{
							// Captures the current texts before the arrays are replaced, so the
							// remaining rows keep what was typed.
							GetItemsdata();
							VecItemsData.removeElementAt(i);
							items_count--;
							// At least one row always remains. Deleting the last row leaves one
							// blank row, since VecItemsData is then empty.
							if(items_count==0){items_count++;}
							AddItems(ControlTag);
						}
		    		}
					
				}
			});
			
			if(ControlTag.equals("ComboBox"))
			{
				tr_Items[i].addView(et_Id[i]);
			}
			else if(ControlTag.equals("RadioButtonList"))
			{
				tr_Items[i].addView(itemRadio[i]);
			}
			tr_Items[i].addView(et_Items[i]);
			tr_Items[i].addView(itemDelete[i]);
			tbl_items.addView(tr_Items[i]);
			
			
		}
		
		if(VecItemsData.size()>0)
		{
			setItems(ControlTag);
		}
		
	}
	
	public void setItems(String ControlTag)
	{
		System.out.println("VecItemsData=="+VecItemsData);
		for(int i=0;i<VecItemsData.size();i++)
		{
			// For other control types the id part is read but discarded, since their rows show no
			// id field.
			String itemdta[]=VecItemsData.elementAt(i).toString().split("\\-");
			
			if(ControlTag.equals("ComboBox"))
			{
				et_Id[i].setText(itemdta[0].trim());
			}
			et_Items[i].setText(itemdta[1].trim());
		
		}
	}
	
	/**
	 * Gives dd/MM/yyyy with a 12-hour clock. Minutes and seconds are not padded, so 14:05:07 gives
	 * "2:5:7 PM".
	 */
	public String gettodaydate()
	{
		String tmpDate="";
		String day="",mnth="",mYear="";
		Calendar c = Calendar.getInstance(); 
		int yr = c.get(Calendar.YEAR);
		mYear=yr+"";
		int mnths = c.get(Calendar.MONTH)+1;
		mnth=mnths+"";
		int days = c.get(Calendar.DAY_OF_MONTH);
		day=days+"";
		
		if(mnth.length()==1)
		{
			mnth="0"+mnth; 
		}
		
		if(day.length()==1)
		{
			day="0"+day; 
		} 
		
		String AMPM="AM";
		
		
		
		 final Calendar timer = Calendar.getInstance();
		 int hr= timer.getTime().getHours();
		 int mm=timer.getTime().getMinutes();
		 int ss=timer.getTime().getSeconds();
		 
		 
		 // 12-hour clock: noon hour is PM, midnight hour shows as 12
		 if(hr>=12)
		 {
			 AMPM="PM";
			 if(hr>12)
			 {
				 hr = hr-12;
			 }
		 }
		 else if(hr==0)
		 {
			 hr=12;
		 }
		 
		 
		
		 
		 
		 tmpDate=day+"/"+mnth+"/"+mYear+" "+hr+":"+mm+":"+ss+" "+AMPM;
		 return tmpDate;
	}
	
	/**
	 * Each entry must hold at least two '$'-separated parts, label first, then control. "NA" in
	 * either part fails at the first such entry with a toast. An empty list fails without one.
	 */
	public boolean Validate()
	{
		boolean retflag=true;
		
		if(VecControlesData.size()>0)
		{
			for(int i=0;i<VecControlesData.size();i++)
			{
				String dataarr[]=VecControlesData.elementAt(i).split("\\$");
				if(dataarr[0].toString().trim().equalsIgnoreCase("NA"))
				{
					
					retflag=false;
					Toast.makeText(DirectQueryCreateActivity.this, "Please Change Label Text", Toast.LENGTH_LONG).show();
					break;
				}
				else if(dataarr[1].toString().trim().equalsIgnoreCase("NA"))
				{
					
					retflag=false;
					Toast.makeText(DirectQueryCreateActivity.this, "Please Add Controle", Toast.LENGTH_LONG).show();
					break;
				}
			}
		}
		else
		{
			retflag=false;
		}
		
		return retflag;
	}
	
	 @Override
	 public void onCheckedChanged(CompoundButton v,boolean isChecked) { 

	    	// The flag flips on every change event instead of reading isChecked, so it matches the
	    	// toggle only if both start in the same state.
	    	if(v==tg_gps)
	    	{
	    		if(gpsflag)
	    		{
	    			gpsflag=false;
	    			img_dynamic_gps.setBackgroundResource(R.drawable.gps2);
	    		}
	    		else
	    		{
	    			gpsflag=true;
	    			img_dynamic_gps.setBackgroundResource(R.drawable.gps1);
	    		}
	    		
	    		
	    	}

	    	else if(v==tg_camera)
	    	{
	    		if(CameraFlag)
	    		{
	    			CameraFlag=false;
	    			img_dynamic_camera.setBackgroundResource(R.drawable.cam2);
	    		}
	    		else
	    		{
	    			CameraFlag=true;
	    			img_dynamic_camera.setBackgroundResource(R.drawable.cam1);
	    		}
	    		
	    		
	    	}
	    	else
	    	{
	    		
	    		for(int i=0;i<cb_add.length;i++)
	    		{
		    		if(v==cb_add[i])
		    		{
		    			if(isChecked)
		    			{
		    				chkcount++;
		    			}
		    			else if(!isChecked)
		    			{
		    				chkcount--;
		    			}
		    			
		    			// The OK icon and both radio buttons are live only while at least one box
		    			// is checked. The message is editable only with the exception option
		    			// chosen.
		    			if(chkcount>0)
		    			{
			    			iv_Ok.setVisibility(View.VISIBLE);
			    			rb_already.setEnabled(true);
			    			rb_exception.setEnabled(true);
			    			
			    			if(rb_exception.isChecked())
			    			{
			    				et_Message.setEnabled(true);
			    			}
		    			}
		    			else
		    			{
		    				iv_Ok.setVisibility(View.GONE);
		    				et_Message.setText("");
			    			et_Message.setEnabled(false);
			    			 
			    			rb_already.setEnabled(false);
			    			rb_exception.setEnabled(false);

		    			}
		    			
		    		}
	    		}
	    	}
	    	
	    }
    /**
     * Number of cb_add boxes currently checked, kept in step by the listener above.
     */
    int chkcount=0;
}
