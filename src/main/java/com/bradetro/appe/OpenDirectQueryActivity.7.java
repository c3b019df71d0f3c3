package com.bradetro.appe;
import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

public class OpenDirectQueryActivity extends Activity 
	     implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,AdapterView.OnItemSelectedListener,RadioGroup.OnCheckedChangeListener 
{
	TableLayout tbl_items;
	CheckBox cb_add[];
	ToggleButton tg_gps,tg_camera;
	EditText et_Items[],et_Id[],et_Message;
	Button img_dynamic_gps,img_dynamic_camera;
	RadioButton rb_exception,rb_already;
	ImageView iv_Ok,itemDelete[],itemRadio[];
	
	Boolean gpsflag = false,CameraFlag = false;
	int items_count = 0;
	int chkcount = 0;
	
	TableRow tr_Items[];
	
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecItemsData = new Vector<String>();

////////////////////////////////////////////////////////////////////////////////////////////	
	public void GetItemsdata()
	{
		VecItemsData.removeAllElements();
		for(int i=0;i<items_count;i++)
		{
			VecItemsData.add(et_Id[i].getText().toString().trim()+" - "+
			et_Items[i].getText().toString().trim());
		}
	}
////////////////////////////////////////////////////////////////////////////////////////////	
	public void AddItems(final String ControlTag)
	{	
		// Rebuilds every row from items_count, and any text not already saved in VecItemsData is
		// lost. VecItemsData must not hold more entries than items_count, because setItems indexes
		// the new arrays by entry.
		tbl_items.removeAllViews();
		tr_Items = new TableRow[items_count];
		et_Items = new EditText[items_count];
		et_Id = new EditText[items_count];
		itemDelete = new ImageView[items_count];
		itemRadio = new ImageView[items_count];
		
		// Layout parameters for the table rows and their cells
		TableRow.LayoutParams trparams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		trparams.gravity = Gravity.CENTER;
		trparams.weight = 3.0f;
		
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		lblparams.gravity = Gravity.CENTER;
		lblparams.weight = 2.0f;
		
		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		imgparams.gravity = Gravity.CENTER_VERTICAL;
		imgparams.weight = 0.5f;
		for(int i=0;i<items_count;i++)
		{
			tr_Items[i] = new TableRow(this);
			tr_Items[i].setLayoutParams(trparams);
			
			et_Items[i] = new EditText(this);
			et_Id[i] = new EditText(this);
			itemDelete[i] = new ImageView(this);
			itemRadio[i] = new ImageView(this);
			
			et_Items[i].setHint("Item Name");
			et_Items[i].setHintTextColor(Color.GRAY);
			et_Items[i].setTextColor(Color.BLACK);
			et_Items[i].setLayoutParams(lblparams);
			et_Items[i].setFilters(new InputFilter[]{
					new InputFilter() 
					{
					@Override
					public CharSequence filter(CharSequence src, int start,
							int end, Spanned dst, int dstart, int dend) {
						// An empty source is a deletion and is always let through. Any other
						// inserted chunk is dropped whole if it has a single character outside
						// letters, digits or space.
						if (src.equals("")) { // for backspace
							return src;
						}
						if (src.toString().matches("[a-zA-Z0-9 ]+")) {
							return src;
						}
						return "";
					}
				},new InputFilter.LengthFilter(20)
			});
			
			
			et_Id[i].setHint("value");
			et_Id[i].setHintTextColor(Color.GRAY);
			et_Id[i].setTextColor(Color.BLACK);
			et_Id[i].setLayoutParams(lblparams);
			et_Id[i].setFilters(new InputFilter[]{
					new InputFilter() 
					{
					@Override
					public CharSequence filter(CharSequence src, int start,
							int end, Spanned dst, int dstart, int dend) {
						
						if (src.equals("")) { // for backspace
							return src;
						}
						
						// Ids take no space, unlike item names. Both fields are capped at 20
						// characters.
						if (src.toString().matches("[a-zA-Z0-9]+")) {
							return src;
						}
						return "";
					}
				},new InputFilter.LengthFilter(20)
					
			});
					
			//setting images
			itemRadio[i].setImageResource(R.drawable.radio_button);
			itemRadio[i].setLayoutParams(imgparams);
			
			itemDelete[i].setImageResource(R.drawable.delete);
			itemDelete[i].setLayoutParams(imgparams);
			itemDelete[i].setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Finds the row whose delete icon was tapped. The text of every row is saved
					// before entry j is removed, so the rows that remain keep what was typed in
					// them.
					for(int j=0;j<items_count;j++)
					{
						if(v == itemDelete[j])
						{
							GetItemsdata();
							VecItemsData.removeElementAt(j);
							items_count--;
							// Deleting the last row leaves one empty row rather than an empty
							// table. VecItemsData is then empty, so setItems is not called.
							if(items_count ==0)
							{
								items_count = items_count+1;
							}
							AddItems(ControlTag);
						}
					}
				}
			});
			
			// Cell order is: the id field for a ComboBox or the radio image for a RadioButtonList,
			// then the name, then the delete icon.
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
////////////////////////////////////////////////////////////////////////////////////////////
	public void setItems(String ControlTag)
	{
		System.out.println("VecItemsData=="+VecItemsData);
		for(int i=0;i<VecItemsData.size();i++)
		{
			// Splits on the " - " separator written by GetItemsdata. Neither input filter lets a
			// '-' into a field, so each entry gives exactly two parts, even when the id or the
			// name is empty.
			String itemdta[] = VecItemsData.elementAt(i).toString().split("\\-");
			if(ControlTag.equals("ComboBox"))
			{
				et_Id[i].setText(itemdta[0].trim());
			}
			et_Items[i].setText(itemdta[1].trim());
		}
	}
////////////////////////////////////////////////////////////////////////////////////////////
	public String gettodaydate() 
	{ 
		Calendar c = Calendar.getInstance();

		final String mYear = "" + c.get(Calendar.YEAR);
		// Calendar months start at zero, hence the +1. Day and month are padded to two digits.
		String mnth = "" + (c.get(Calendar.MONTH) + 1);
		String day = "" + c.get(Calendar.DAY_OF_MONTH);

		if (mnth.length() == 1) 
		{
		 mnth = "0" + mnth;
		}
		if (day.length() == 1)
		{
		day = "0" + day;
		}

		String AMPM = "AM"; 
		Calendar timer = Calendar.getInstance();
		int hr = timer.getTime().getHours();
		int mm = timer.getTime().getMinutes();
		int ss = timer.getTime().getSeconds();

		// Hour 0 stays 0 AM, 12 stays 12 PM, and 13 becomes 1 PM. Minutes and seconds are not
		// padded, so 5 past shows as ":5:".
		if (hr >= 12) 
		{ 
			AMPM = "PM";
		}
		if (hr > 12) 
		{ 
			hr = hr - 12;
		}

		String strDate = day + "/" + mnth + "/" + mYear+" " + hr
		+":" + mm + ":" + ss + " " + AMPM;
		
		
		return strDate;
	}
//	//////////////////////////////////////////////////////////////////////////////////////////////////////
	public boolean Validate()
	{
		boolean ret = true;
		if(VecControlesData.size()>0)
		{
			for(int i=0;i<VecControlesData.size();i++)
			{
			// Each entry holds at least two '$'-separated fields: the label text, then the
			// control. "NA" in either field fails validation with a message. An empty list also
			// fails, but without a message.
			String[] dataarr = VecControlesData.elementAt(i).split("\\$");
				if(dataarr[0].toString().trim().equalsIgnoreCase("NA")) 
				{
					ret = false;
					Toast.makeText(this, "Please Change Label Text" , Toast.LENGTH_LONG).show();
					return ret;
				}
				
				if(dataarr[1].toString().trim().equalsIgnoreCase("NA")) 
				{
					ret = false;
					Toast.makeText(this, "Please Add Controle" , Toast.LENGTH_LONG).show();
					return ret;
				}
			}
		}
		else
		{
			ret = false;
		}
		return ret;
	}
	//////////////////////////////////
	
	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) 
	{
		if(v == tg_gps)
		{  
			// The flag flips on every change event, whatever isChecked says, and the icon follows
			// the flag.
			if(gpsflag)
			{
				gpsflag = false ;
				img_dynamic_gps.setBackgroundResource(R.drawable.gps2);
			}
			else
			{
				gpsflag = true;
			img_dynamic_gps.setBackgroundResource(R.drawable.gps1);
			}
		}
		else if(v == tg_camera)
		{
			if(CameraFlag)
			{
				CameraFlag = false ;
				img_dynamic_camera.setBackgroundResource(R.drawable.cam2);
			}
			else
			{
				CameraFlag = true;
			img_dynamic_camera.setBackgroundResource(R.drawable.cam1);
			}
		}
		else
		{
		
		for(int i=0;i<cb_add.length;i++)
		{
			if(v == cb_add[i])
			{
				if(isChecked)
				{
					// chkcount tracks how many add boxes are checked. While it is above zero, the
					// OK icon and both radios are available. The message field is enabled only if
					// exception is already chosen.
					chkcount = chkcount +1;
				}
				else
				{
					chkcount = chkcount -1;	
				}
				
				if(chkcount > 0)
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
	
}
