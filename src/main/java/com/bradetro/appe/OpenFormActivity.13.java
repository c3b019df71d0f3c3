package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import blue.tenmin.helper.PROP;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

@SuppressWarnings("all")
public class OpenFormActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, View.OnLongClickListener,ColorPicker.OnColorChangedListener
{
	String head="";
	EditText et_label[];
	EditText et_heading;
	
	boolean editflag=false;
	Vector<String> VecControlesData=new Vector<String>();
	
	//VISIBILITY PROPERTY ..
	
	LinkedHashMap<String, String> hash_visi_cont=new LinkedHashMap<String, String>();
	LinkedHashMap<String, List<String>> hash_visi_Saved=new LinkedHashMap<String, List<String>>();
	
	LinkedHashMap<String, String> hash_visi_Saved1=new LinkedHashMap<String, String>();
	LinearLayout ll_visi_toggel[];
	TextView tv_visible_equal[];
	MultiSelectSpinner[] mySpin;
	ToggleButton[] tg_AndOr;
	TableRow[] ll_visi;
	Spinner spn_visible_cont[];
	int visiCount=1;
	LinearLayout ll_Visible;
	Vector<String> vec_visi_names=new Vector<String>();
	Boolean addflag=false;
	Boolean editaddflag=false;
	 
     //Advance Properties..
    Spinner[] spn_advcontrole;
    LinkedHashMap<String, String> AdvSpinner=new LinkedHashMap<String, String>();
	 MultiSelectSpinner[] adv_mySpinner; 
	 LinkedHashMap<String, List<String>> advitemsMap=new LinkedHashMap<String, List<String>>();
	 
	 boolean multispinnerflag=false;
	 int spnselcunt=0;
	 int addcnt=0;
	 int adv_main_count=0;
	 boolean advspinnerflag=false;
	 
	 public static  Button btn_getcolor;
		boolean deleteflag=false;

	/**
	 * Replaces VecControlesData with a copy of Vec that has Value inserted right after index pos,
	 * e.g. [a,b,c] with pos 1 and x gives [a,b,x,c]. If pos is outside 0..size-1, Value is dropped
	 * and the result is a plain copy.
	 */
	public  void addvaluesinVect(Vector<String> Vec,int pos,String Value)
	{
		Vector<String> Retvec=new Vector<String>();
		for (int i = 0; i < Vec.size(); i++) {
			if (i!=pos) {
				Retvec.add(Vec.elementAt(i));
			}
			else{
				Retvec.add(Vec.elementAt(i)); //add current
				Retvec.add(Value); //add New value	
			}
	     }
		
		// Retvec is fully built before this clear, so passing VecControlesData itself as Vec still
		// works.
		VecControlesData.removeAllElements();
		VecControlesData=(Vector<String>)Retvec.clone();
	}

	/**
	 * Rebuilds both saved maps from the visiCount rows. hash_visi_Saved maps control name to
	 * chosen values; hash_visi_Saved1 maps it to the AND/OR toggle as "true"/"false". Returns
	 * false if any row is unselected or repeats a control, but valid rows before and after it are
	 * still stored.
	 */
	public  boolean  savevisibilityTab()
	{
		boolean retflag=true;
		hash_visi_Saved.clear();
		hash_visi_Saved1.clear();
		System.out.println("visiCount---"+visiCount);
		for (int i = 0; i < visiCount; i++) {
			
			// Position 0 is the "Select Control" placeholder; names are trimmed before the
			// duplicate check, so the first row with a name wins.
			if (spn_visible_cont[i].getSelectedItemPosition()!=0 && !hash_visi_Saved.containsKey(""+spn_visible_cont[i].getSelectedItem().toString().trim())) {
				 hash_visi_Saved.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(), mySpin[i].getSelectedStrings());
				// The last row has no toggle, so it is always stored as "true".
				if (i==visiCount-1) {

					hash_visi_Saved1.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(),"true");
				}
				else
					hash_visi_Saved1.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(),""+tg_AndOr[i].isChecked());
				 	
			}
			else if (hash_visi_Saved.containsKey(""+spn_visible_cont[i].getSelectedItem().toString().trim())) {
				 Toast.makeText(getApplicationContext(), "Same Controles are Added....", Toast.LENGTH_SHORT).show();
				 retflag=false;
				 
			}
			else
			{

				Toast.makeText(getApplicationContext(), "Select Control Name....", Toast.LENGTH_SHORT).show();
				retflag=false;
			}
			
		}

			System.out.println("hash_visi_Saved ..at savevisibility Tab is..."+hash_visi_Saved);
			System.out.println("hash_visi_Saved1 ..at savevisibility Tab is..."+hash_visi_Saved1);
		
		return retflag;
	}
	
	/**
	 * Row j gets the j-th saved control in insertion order, so the row arrays must already hold at
	 * least as many rows as hash_visi_Saved has keys.
	 */
	public void SetsavevisibilityData()
	{
		System.out.println("hash_visi_Saved======"+hash_visi_Saved);
		System.out.println("hash_visi_Saved1======"+hash_visi_Saved1);
		String visi_spn[];
		Set<String> saveset=hash_visi_Saved.keySet(); //all controles get..
		String[] visi_savecon = saveset.toArray(new String[saveset.size()]);
		
		Set<String> spnset=hash_visi_cont.keySet();
		visi_spn = spnset.toArray(new String[spnset.size()]);
		
		for (int j = 0; j < visi_savecon.length; j++) {
			
			for (int k = 0;k < visi_spn.length; k++) {
				
				if(visi_spn[k].equals((visi_savecon[j])))
				{
					System.out.println("K is ---"+k);
					System.out.println("j is ===="+j);
					spnselcunt++;
					// k+1 skips the placeholder at adapter index 0; adapter order matches
					// hash_visi_cont key order. Each programmatic selection is counted in
					// spnselcunt so onItemSelected can ignore the callbacks it fires.
					spn_visible_cont[j].setSelection(k+1);
					
				}
				
			}
			// The value list of a control is one comma-separated string; items must be set before
			// the saved selection is applied.
			String[] itemsdata=hash_visi_cont.get(visi_savecon[j]).split("\\,");
			mySpin[j].setItems(itemsdata);
			mySpin[j].setSelection(hash_visi_Saved.get(visi_savecon[j]));
			
			// A single saved row has no toggle to restore; "NA" leaves the toggle at its default.
			if(visi_savecon.length!=1)
			{
				String tg_item=hash_visi_Saved1.get(visi_savecon[j]);
				if(!tg_item.equals("NA"))
				{
					if (tg_item.equalsIgnoreCase("true")) {
						tg_AndOr[j].setChecked(true);
					}
					else
						tg_AndOr[j].setChecked(false);
				}
			}
			
		}
	}

	/**
	 * Rebuilds every row widget from scratch, so earlier selections are lost until
	 * SetsavevisibilityData restores them.
	 */
	public void SetVisibilityTab()
	{	
		 TableLayout tbl_visi_con;
		 tbl_visi_con=new TableLayout(this);
		 vec_visi_names.removeAllElements();
		 ll_Visible.removeAllViews();
		 spn_visible_cont=new Spinner[visiCount];
		 tv_visible_equal=new TextView[visiCount];
		 mySpin=new MultiSelectSpinner[visiCount];
		 tg_AndOr=new ToggleButton[visiCount];
		 ll_visi=new TableRow[visiCount];
		 ll_visi_toggel=new LinearLayout[visiCount];
		 
		 TableLayout tbl1[]=new TableLayout[visiCount]; 
		 TableLayout tbl2[]=new TableLayout[visiCount];
		 TableRow tbl1_tr1[]=new TableRow[visiCount];
		 LinearLayout ll_tr2[]=new LinearLayout[visiCount];
		 
		 TableRow tr_main[]=new TableRow[visiCount];
		 TableRow tr_main1[]=new TableRow[visiCount];
		 
		 
		 vec_visi_names.add("Select");
		 vec_visi_names.addAll(hash_visi_cont.keySet());
		 
		 		
		 TableRow.LayoutParams Tablepar=new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		 Tablepar.gravity=Gravity.CENTER;
		 Tablepar.weight=1.0f;
		 
		 TableRow.LayoutParams trow=new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,2.5f);
		 trow.gravity=Gravity.CENTER;
		 trow.weight=1.0f;

		 TableRow.LayoutParams spnparams=new TableRow.LayoutParams(100, LayoutParams.WRAP_CONTENT,1.0f);
		 spnparams.gravity=Gravity.LEFT;
		 
		 
		 TableRow.LayoutParams ll2_params=new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 ll2_params.gravity=Gravity.CENTER;
		 ll2_params.weight=1.0f;
		 
		 TableRow.LayoutParams tb2_params=new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 
		 TableRow.LayoutParams tr_mainparams=new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1.0f);
		 tr_mainparams.gravity=Gravity.CENTER;
		 
		 Set<String> myset=hash_visi_cont.keySet();
		 final String visi_con[] = myset.toArray(new String[myset.size()]);
		 
		for (int i = 0; i < visiCount; i++) {
			// Properties Related Data Inclde
			tbl1[i]=new TableLayout(this);
			tbl2[i]=new TableLayout(this);
			tbl1_tr1[i]=new TableRow(this);
			ll_tr2[i]=new LinearLayout(this);
			tr_main[i]=new TableRow(this);
			tr_main1[i]=new TableRow(this);
			tr_main[i].setBackgroundResource(R.drawable.dynamic_table);
			spn_visible_cont[i]=new Spinner(this);
			tv_visible_equal[i]=new TextView(this);
			mySpin[i]=new MultiSelectSpinner(this);
			tg_AndOr[i]=new ToggleButton(this);

			ArrayAdapter<String> adp_visi=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
			// The placeholder keeps each control at its key index plus one, which the position
			// checks and SetsavevisibilityData rely on.
			adp_visi.add("Select Control");
			adp_visi.addAll(visi_con);
			adp_visi.setDropDownViewResource(android.R.layout.simple_list_item_1);
			spn_visible_cont[i].setAdapter(adp_visi);
			
			spn_visible_cont[i].setLayoutParams(spnparams);
			spn_visible_cont[i].setOnItemSelectedListener(this);
			tv_visible_equal[i].setText("  = ");
			tv_visible_equal[i].setTextSize(15.0f);
			tv_visible_equal[i].setTextColor(Color.BLACK);
			
			mySpin[i].setLayoutParams(spnparams);
			
			// Add View to Row...
			
			tbl1_tr1[i].setLayoutParams(trow);
			tbl1_tr1[i].addView(spn_visible_cont[i]);
			tbl1_tr1[i].addView(tv_visible_equal[i]);
			tbl1_tr1[i].addView(mySpin[i]);
			
			
			// add To Table....
			  
			tbl1[i].setLayoutParams(Tablepar);
			tbl1[i].addView(tbl1_tr1[i]);
			
			tr_main[i].setLayoutParams(tr_mainparams);
			tr_main[i].addView(tbl1[i]); 
			
			tbl_visi_con.addView(tr_main[i]);
			 
			
			// every row except the last gets an AND/OR toggle below it
			if (visiCount!=1 && i!=visiCount-1) {
				ll_tr2[i].setLayoutParams(ll2_params);
				tr_main1[i].setGravity(Gravity.CENTER);
				
				tg_AndOr[i].setTextOn("AND");
				tg_AndOr[i].setTextColor(Color.BLACK);
				tg_AndOr[i].setTextOff("OR");
				// Checked shows "AND", so AND is the default join.
				tg_AndOr[i].setChecked(true);
				
				TextView t1=new TextView(this);
				t1.setText("    ");
				TextView t2=new TextView(this);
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
		ll_Visible.addView(tbl_visi_con);
	}
	
	 
	@Override
	public void onItemSelected(AdapterView<?> v, View arg1, int position,long arg3)
	{
		((TextView)v.getChildAt(0)).setTextColor(Color.BLACK);
		
		// While multispinnerflag is set, callbacks are only counted and ignored until
		// adv_main_count-1 have arrived, or adv_main_count when deleteflag is set; then handling
		// resumes.
		if (advspinnerflag) 
		{
			if (multispinnerflag) {
				
				System.out.println("addcnt=="+addcnt);
				addcnt++;
				
				if (addcnt==adv_main_count-1 && !deleteflag) {
					multispinnerflag=false;
					addcnt=0;
				}
				else if (addcnt==adv_main_count && deleteflag) {
					multispinnerflag=false;
					deleteflag=false;
					addcnt=0;
				}
				
			}
			else
			{
				for (int x = 0; x < adv_main_count; x++) {
					
					if (v==spn_advcontrole[x] && position!=0) {
						
						// A list in advitemsMap takes precedence over the comma-separated list in
						// AdvSpinner.
						if (advitemsMap.containsKey(spn_advcontrole[x].getSelectedItem().toString())) 
						{
							adv_mySpinner[x].setItems(advitemsMap.get(spn_advcontrole[x].getSelectedItem().toString()));
							adv_mySpinner[x].setVisibility(View.VISIBLE);
						}
						else
						{
							String[] itemsdata=AdvSpinner.get(spn_advcontrole[x].getSelectedItem().toString()).split("\\,");
							adv_mySpinner[x].setItems(itemsdata);
							adv_mySpinner[x].setVisibility(View.VISIBLE);
						}
					
					}
				}
			}
			
			
		}else {
		
			// Value lists are only reloaded while addflag is clear.
			if (!addflag) 
			{
				System.out.println("visiCount===="+visiCount);
				for (int i = 0; i < visiCount; i++) {

					if (v==spn_visible_cont[i]) {
						if (spn_visible_cont[i].getSelectedItemPosition()!=0) {

							String item=hash_visi_cont.get(spn_visible_cont[i].getSelectedItem().toString());
					
							System.out.println("item==="+item);
							String[] itemsdata=item.split("\\,");
						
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
		
				// Each ignored callback decrements spnselcunt and handling resumes at zero; with
				// editaddflag the first callback clears addflag at once.
				if (editflag) {
					addflag=true;
					spnselcunt--;
					if (spnselcunt==0) {
					addflag=false;
					}
					
				}
				else if (editaddflag) {
					addflag=false;
				}
				else
				{
					addflag=true;
					spnselcunt--;
					if (spnselcunt==0) {
					addflag=false;
					}
				}
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	@Override
	public boolean onLongClick(View v)
	{
		System.out.println("v=="+v);
		for (int i = 0; i < et_label.length; i++) 
		{
			if (v==et_label[i])
			{
				System.out.println("i=="+i);
				System.out.println("et_label[i]==="+et_label[i]);
				
				LabelProperties(OpenFormActivity.this, i);
				
			}
		}
		
		// Returning false leaves the long click unconsumed.
		return false;
	}
	 /**
	  * Style dialog for the heading. head changes only on OK; Cancel leaves it as it was. The size
	  * picker always starts at 15 because the stored size is not read back.
	  */
	 public void HeadingProperties(Activity ctx,EditText et)
	   {
		 final Dialog dialogboxb = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		 dialogboxb.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 dialogboxb.setContentView(R.layout.labelproperties);
		 dialogboxb.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 
		 TextView view1= (TextView) dialogboxb.findViewById(R.id.lbl_name);
		 final NumberPicker num_size=(NumberPicker) dialogboxb.findViewById(R.id.num_size);
		 num_size.setMinValue(10);
		 num_size.setMaxValue(40);
		 num_size.setValue(15);
		
		 ImageView btn_lblpropCancel=(ImageView) dialogboxb.findViewById(R.id.btn_lblpropCancel);
		 ImageView btn_lblpropOk=(ImageView) dialogboxb.findViewById(R.id.btn_lblpropOk);
		 
		 final CheckBox cb_lbl_bold=(CheckBox) dialogboxb.findViewById(R.id.cb_lbl_bold);
		 final CheckBox cb_lbl_Italic=(CheckBox) dialogboxb.findViewById(R.id.cb_lbl_Italic);
		 final CheckBox cb_lbl_unline=(CheckBox) dialogboxb.findViewById(R.id.cb_lbl_unline);
		final CheckBox cb_mearge=(CheckBox) dialogboxb.findViewById(R.id.cb_mearge);
		cb_mearge.setVisibility(View.GONE);
		 btn_getcolor=(Button) dialogboxb.findViewById(R.id.btn_getcolor);
		 // Reset first so a heading with no record starts black instead of keeping the last label
		 // colour.
		 PROP.lblColor=Color.BLACK;
	// head is a '^'-separated record: 9 = colour, 10 = bold, 11 = underline, 12 = italic
	if (head.trim().length()>0) 
	{
		// A non-empty head needs at least 13 fields here, and field 9 must parse as an int or
		// parseInt throws.
		String lblstrspit[]=head.split("\\^");
		if (lblstrspit[10].toString().equalsIgnoreCase("true"))
		{
			cb_lbl_bold.setChecked(true);
		}
		if (lblstrspit[11].toString().equalsIgnoreCase("true")){
			cb_lbl_unline.setChecked(true);
		}
		if (lblstrspit[12].toString().equalsIgnoreCase("true")) {
			cb_lbl_Italic.setChecked(true);
		}
		PROP.lblColor=Integer.parseInt(lblstrspit[9]);
		
	}
	btn_getcolor.setBackgroundColor(PROP.lblColor);
	
	btn_getcolor.setOnClickListener(new View.OnClickListener()
		{
		    public void onClick(View v) 
		    {
		    	
			   	ColorPicker cp = new ColorPicker(OpenFormActivity.this, OpenFormActivity.this, "", PROP.lblColor,-1,btn_getcolor.getId(),2);
			     cp.show();
			}
		});
		btn_lblpropOk.setOnClickListener(new View.OnClickListener() 
		{
		                   
		public void onClick(View v) 
		{
			boolean cb_bold=false,cb_italic=false,cb_unline=false;
			if (cb_lbl_bold.isChecked())
				cb_bold=true;
			if (cb_lbl_Italic.isChecked())
				cb_italic=true;
			if (cb_lbl_unline.isChecked())
				cb_unline=true;
			
			
		
			// The first save builds a 16-field record, with the position written as "{X=12,Y=80}".
			// Location and measured size are read when OK is pressed, so they are zero if the
			// heading has not been laid out.
			if(head.trim().trim().length()==0)
			{
				int[] headLocation=new int[2];
				et_heading.getLocationInWindow( headLocation);  
				int hxloc= headLocation[0];
				int hyloc=headLocation[1];
				head="pnlmobile_mini_header^"+et_heading.getMeasuredWidth()+"^{X="+hxloc+",Y="+hyloc+"}"+"^Header^"+et_heading.getText().toString()+"^^"+"0288D1^Microsoft Sans Serif^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+et_heading.getMeasuredHeight()+"^True^0,0";
			}
			else
			{
				// Later saves keep fields 0-4, 6, 7 and 13, including the position from the first
				// save, empty field 5 and replace 8-12 with the dialog values. They need at least
				// 14 fields.
				String strspit[]=head.split("\\^");
				head=strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+strspit[4]+"^"+""+"^"+strspit[6]+"^"+strspit[7]+"^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+strspit[13]+"^1^True^0,0";
			}
			
			 dialogboxb.dismiss();
		}
		});
		btn_lblpropCancel.setOnClickListener(new  View.OnClickListener()
	    {
				public void onClick(View v)
			    {
					  dialogboxb.dismiss();

			    }
		});
		// Back does not close the dialog; only OK and Cancel dismiss it.
		dialogboxb.setCancelable(false);
		dialogboxb.show();
  }

}
