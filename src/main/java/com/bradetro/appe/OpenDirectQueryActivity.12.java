package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import android.widget.ToggleButton;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class OpenDirectQueryActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener{

	Vector<String> VecControlesData = new Vector<String>();
	
	 Spinner[] spn_visible_cont;
	 TextView[] tv_visible_equal;
	 QueryMultiSelectSpinner[] mySpin;
	 LinearLayout[] ll_visi_toggel;
	 LinkedHashMap<String, String> hash_visi_cont=new LinkedHashMap<String, String>();
	 LinkedHashMap<String, List<String>> hash_visi_Saved=new LinkedHashMap<String, List<String>>();
	 LinearLayout ll_Visible;
	 ToggleButton[] tg_AndOr;
	    TableRow[] ll_visi;
	LinkedHashMap<String, String> hash_visi_Saved1=new LinkedHashMap<String, String>();
	 Button btn_getcoldata;
	 EditText et_name;
	 int visiCount = 1;
	 Vector<String> vec_visi_names = new Vector<String>();
	 Boolean addflag=false;
	 String tableFormat="";
	 String childnameStr="";
	/**
	 * Builds a copy of Vec with Value inserted right after index pos, and stores it in
	 * VecControlesData rather than in Vec. For example, [a, b, c] with pos 1 and Value x gives [a,
	 * b, x, c]. If pos is outside 0..size-1, Value is never added.
	 */
	public void addvaluesinVect(Vector<String> Vec, int pos, String Value) {
		Vector<String> Retvec = new Vector<String>();
		for (int i = 0; i < Vec.size(); i++) {
			if (i != pos) {
				Retvec.add(Vec.elementAt(i));
			} else {
				Retvec.add(Vec.elementAt(i));
				Retvec.add(Value);
			}
		}
		VecControlesData.removeAllElements();
		VecControlesData=(Vector<String>) Retvec.clone();
	}
	
	//Visibility Tab//
	 public boolean savevisibilityTab()
	 {
		 boolean retflag=true;
		 hash_visi_Saved.clear();
		 hash_visi_Saved1.clear();
		 System.out.println("visiCount---"+visiCount);
		 	for(int i=0;i<visiCount;i++)
		 	{
		 		if(spn_visible_cont[i].getSelectedItemPosition()!=0 && !hash_visi_Saved.containsKey(""+spn_visible_cont[i].getSelectedItem().toString().trim()))
		 		{
		 			
		 			hash_visi_Saved.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(), mySpin[i].getSelectedStrings());
		 			
		 			// The last row has no AND/OR toggle on screen, so its join value is always
		 			// stored as "true".
		 			if(i==visiCount-1)
					{
		 				hash_visi_Saved1.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(), "true");
					}
		 			else
		 			{
		 				hash_visi_Saved1.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(), ""+tg_AndOr[i].isChecked());
		 			}
		 			
		 		}
		 		else if(hash_visi_Saved.containsKey(""+spn_visible_cont[i].getSelectedItem().toString().trim()))
		 		{
		 			Toast.makeText(getApplicationContext(), "Same Controles are Added....", Toast.LENGTH_SHORT).show();	
		 			retflag=false;
		 			
		 		}
		 		else
		 		{
		 			Toast.makeText(getApplicationContext(), "Select Controle Name....", Toast.LENGTH_SHORT).show();
		 			retflag=false;
		 		}
		 	}
		 	
		 	System.out.println("hash_visi_Saved ..at savevisibility Tab is..."+hash_visi_Saved);
		 	System.out.println("hash_visi_Saved1 ..at savevisibility Tab is..."+hash_visi_Saved1);
		 	return retflag;
	 }
	
	 
	 /**
	  * Restores saved row j into on-screen row j, so SetVisibilityTab must already have built at
	  * least as many rows as there are saved entries.
	  */
	 public void SetsavevisibilityData()
	 {
		 System.out.println("hash_visi_Saved======"+hash_visi_Saved);
		 System.out.println("hash_visi_Saved1======"+hash_visi_Saved1);
		 Set<String> saveset = hash_visi_Saved.keySet();
		 String visi_savecon[] = saveset.toArray(new String[saveset.size()]);
		 
		 Set<String> spn_set = hash_visi_cont.keySet();
		 String visi_spn[] = spn_set.toArray(new String[spn_set.size()]);
		 String tg_item="";
		 
		 for(int j=0;j<visi_savecon.length;j++)
		 {
			for(int k=0;k<visi_spn.length;k++)
			{
				// visi_spn has the same order as the spinner adapter, because both come from
				// hash_visi_cont's key set.
				if(visi_spn[k].toString().equals(visi_savecon[j].toString()))
				{
					System.out.println("K is ---"+k);
					// +1 skips the "Select Control" entry at the top of the spinner
					spn_visible_cont[j].setSelection(k+1);
				}
				
			}
			String itemsdata[] = hash_visi_cont.get(visi_savecon[j]).split("\\,");
			mySpin[j].setItems(itemsdata);
			mySpin[j].setSelection(hash_visi_Saved.get(visi_savecon[j]));
			// Toggles are restored only when more than one row was saved. A stored "NA" leaves the
			// toggle at its current state.
			if(visi_savecon.length!=1)
			{
			tg_item=hash_visi_Saved1.get(visi_savecon[j]);
			 if(!tg_item.equals("NA"))
			 {
				if(tg_item.equalsIgnoreCase("true"))
				 {
					 tg_AndOr[j].setChecked(true);
				 }
				 else
				 {
					 tg_AndOr[j].setChecked(false);
				 }
			 }
			}
		 }
		
	 }
	 
	 @SuppressWarnings("deprecation")
		public void SetVisibilityTab()
		    {
	        	TableLayout tbl_visi_con = new TableLayout(OpenDirectQueryActivity.this);
				vec_visi_names.removeAllElements();
				ll_Visible.removeAllViews();
				spn_visible_cont = new Spinner[visiCount];
				tv_visible_equal = new TextView[visiCount];
				mySpin = new QueryMultiSelectSpinner[visiCount];
				tg_AndOr = new ToggleButton[visiCount];
				ll_visi = new TableRow[visiCount];
				ll_visi_toggel = new LinearLayout[visiCount];
				TableLayout tbl1[] = new TableLayout[visiCount];
				TableLayout tbl2[] = new TableLayout[visiCount];
				TableRow tbl1_tr1[] = new TableRow[visiCount];
				LinearLayout ll_tr2[] = new LinearLayout[visiCount];
				TableRow tr_main[] = new TableRow[visiCount];
				TableRow tr_main1[] = new TableRow[visiCount];
				
				
				vec_visi_names.add("Select");
				vec_visi_names.addAll(hash_visi_cont.keySet());
				TableRow.LayoutParams Tablepar = new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT);
	
				Tablepar.gravity = Gravity.CENTER;
				Tablepar.weight = 1.0f;
	
				TableRow.LayoutParams trow = new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT, 2.5f);
	
				trow.gravity = Gravity.CENTER;
				trow.weight = 1.0f;
	
				// Fixed width of 100 pixels plus weight 1, shared by both spinners in a row.
				TableRow.LayoutParams spnparams = new TableRow.LayoutParams(
						100, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
	
				spnparams.gravity = Gravity.LEFT;
				
				TableRow.LayoutParams ll2_params = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
	
				ll2_params.gravity = Gravity.CENTER;
				ll2_params.weight = 1.0f;
				
				TableRow.LayoutParams tv1_params = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
				
				TableRow.LayoutParams tr_mainparams = new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT,1.0f);
	
				tr_mainparams.gravity = Gravity.CENTER;
		
				
				Set<String> myset = hash_visi_cont.keySet();
			    String visi_con[] = myset.toArray(new String[myset.size()]);
			    
			    
			    
				
				for (int i = 0; i < visiCount; i++) {
					tbl1[i] = new TableLayout(OpenDirectQueryActivity.this);
					tbl2[i] = new TableLayout(OpenDirectQueryActivity.this);
					tbl1_tr1[i] = new TableRow(OpenDirectQueryActivity.this);
					ll_tr2[i] = new LinearLayout(OpenDirectQueryActivity.this);
					tr_main[i] = new TableRow(OpenDirectQueryActivity.this);
					tr_main1[i] = new TableRow(OpenDirectQueryActivity.this);
					
					tr_main[i].setBackgroundResource(R.drawable.dynamic_table);
					spn_visible_cont[i] = new Spinner(OpenDirectQueryActivity.this);
					tv_visible_equal[i] = new TextView(OpenDirectQueryActivity.this);
					mySpin[i] = new QueryMultiSelectSpinner(OpenDirectQueryActivity.this,2);
					
					tg_AndOr[i]=new ToggleButton(OpenDirectQueryActivity.this);
					
					ArrayAdapter<String> adp_visi = new ArrayAdapter<String>(OpenDirectQueryActivity.this,android.R.layout.simple_spinner_item);
					
					adp_visi.add("Select Control");
					adp_visi.addAll(visi_con);
					adp_visi.setDropDownViewResource(android.R.layout.simple_list_item_1);
					spn_visible_cont[i].setAdapter(adp_visi);
					spn_visible_cont[i].setLayoutParams(spnparams);
					spn_visible_cont[i].setOnItemSelectedListener(this);
					
					
					tv_visible_equal[i].setText("  = ");
					tv_visible_equal[i].setTextSize(15);
					tv_visible_equal[i].setTextColor(Color.BLACK);
					
					mySpin[i].setLayoutParams(spnparams);
					
					
					tbl1_tr1[i].setLayoutParams(trow);
					tbl1_tr1[i].addView(spn_visible_cont[i]);
					tbl1_tr1[i].addView(tv_visible_equal[i]);
					tbl1_tr1[i].addView(mySpin[i]);
					
					tbl1[i].setLayoutParams(Tablepar);
					tbl1[i].addView(tbl1_tr1[i]);
					
					tr_main[i].setLayoutParams(tr_mainparams);
					tr_main[i].addView(tbl1[i]);
					
					tbl_visi_con.addView(tr_main[i]);
					
					
					
					// A toggle row is placed only between condition rows, so n rows get n-1
					// toggles. tg_AndOr still has an entry for the last row, but that entry is
					// never attached.
					if(visiCount!=1)
					{
					    if(i!=visiCount-1)
						{
						ll_tr2[i].setLayoutParams(ll2_params);
						tr_main1[i].setGravity(Gravity.CENTER);
						
						
						tg_AndOr[i].setTextOn("AND");
						tg_AndOr[i].setTextColor(Color.BLACK);
						tg_AndOr[i].setTextOff("OR");
						// New rows default to AND.
						tg_AndOr[i].setChecked(true);
						TextView t1=new TextView(OpenDirectQueryActivity.this);
						t1.setText("    ");
						// white text used as a spacer before the AND/OR toggle
						TextView t2=new TextView(OpenDirectQueryActivity.this);
						t2.setText("BBBBBBBAAAAA");
						t2.setTextColor(Color.WHITE);
						
						tg_AndOr[i].setGravity(Gravity.CENTER);
				 		ll_tr2[i].addView(t1);
				 		ll_tr2[i].addView(t2);
				 		ll_tr2[i].addView(tg_AndOr[i]);
				 		tr_main1[i].addView(ll_tr2[i]);
						tbl_visi_con.addView(tr_main1[i]);
						}
					}

				}
				ll_Visible.addView(tbl_visi_con);
				
		 }
	 
	 
	
	
	@Override
	public void onCheckedChanged(RadioGroup rg, int checkedId) {
		
		// Any other checked id leaves tableFormat unchanged.
		if(checkedId==R.id.rb_horizontal)
		{
			tableFormat="Horizontal";
		}
		else if(checkedId==R.id.rb_vertical)
		{
			tableFormat="Vertical";
		}

	}

	
	@Override
	public void onItemSelected(AdapterView<?> v, View arg1, int arg2, long arg3) {
		((TextView) v.getChildAt(0)).setTextColor(Color.BLACK);
		// When addflag is set, this one selection callback is ignored and the flag is cleared.
		if(addflag==false)
		{
		System.out.println("visiCount===="+visiCount);
		for (int i = 0; i < visiCount; i++) {
			if (v == spn_visible_cont[i]) {
				
				// Position 0 is the "Select Control" placeholder, so there are no values to load
				// for it.
				if(spn_visible_cont[i].getSelectedItemPosition()!=0)
				{
				String item=hash_visi_cont.get(spn_visible_cont[i].getSelectedItem().toString());
				System.out.println("item==="+item);
				// The stored values for a control are one comma-separated string.
				String itemsdata[] = item.split("\\,");
				System.out.println("i==="+i);
				mySpin[i].setItems(itemsdata);
				}
				tv_visible_equal[i].setVisibility(View.VISIBLE);
				mySpin[i].setVisibility(View.VISIBLE);
			}
		}
		}
		else
		{
			addflag=false;
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
	
	
	public void childNameDialog(final Activity ctx)
    {
    	      	
        LinearLayout.LayoutParams calParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
		
		final Dialog dialogbox=new Dialog(ctx);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.childname);
		dialogbox.setCancelable(true);
		
		et_name=(EditText) dialogbox.findViewById(R.id.et_name);
		
		final ImageView btn_Ok=(ImageView) dialogbox.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The name must be non-blank and must not start with a digit. The saved value
				// keeps the untrimmed text and adds "*NA".
				if(et_name.getText().toString().trim().length()==0)
				{
					et_name.setError("Form Name cannot be Empty..");
				}
				else if(et_name.getText().toString().trim().substring(0,1).matches("[0-9]"))
	            {
					et_name.setError("Form Name Should Starts with Character..");
	            }
				else
				{
				childnameStr=et_name.getText().toString()+"*NA";
				btn_getcoldata.setVisibility(View.VISIBLE);
				dialogbox.dismiss();
				}
			}
		});
		
		final ImageView btn_cancel=(ImageView) dialogbox.findViewById(R.id.btn_cancel);
		
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				et_name.setText("");
				// Cancelling clears and disables the name field, and it does not show
				// btn_getcoldata.
				et_name.setEnabled(false);
				
			 	 dialogbox.dismiss();
			 		 
			 	 
			}
		});
		
		// This overrides the earlier setCancelable(true), so back or outside taps do not close the
		// dialog. Only the two buttons close it.
		dialogbox.setCancelable(false);
		dialogbox.show();
    	
    }
  //Variables//
    int height=0;
    int width=0;
    
  //getting ScreenSize Function//
    
    public void getScreenSize()
    {
    	 DisplayMetrics dm = new DisplayMetrics();
         // These are pixel sizes for the current orientation.
         getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
         this.height = dm.heightPixels;
         this.width = dm.widthPixels;
    }
    
    //Function for Getting Page Name//
    
	public String getPageName(String data)
	{
		String page="";
		    data=data.toLowerCase();
		String temp;
	
		if(data.trim().toLowerCase().indexOf("where")!=-1)
 		{
			temp=data.substring(data.indexOf("from")+4,data.indexOf("where"));
 		}
		else
		{
			temp=data.substring(data.indexOf("from")+4);
		}
	    page=temp.substring(temp.indexOf("_")+1);
   
         return page;
    	
	}
}
