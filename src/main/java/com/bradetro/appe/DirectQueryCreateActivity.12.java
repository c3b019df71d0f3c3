package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

import blue.tenmin.helper.GSDBHelper;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class DirectQueryCreateActivity extends Activity  implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,AdapterView.OnItemSelectedListener,RadioGroup.OnCheckedChangeListener{

			Button   btn_getcoldata;

			
	LinearLayout ll_Visible;
	
	  Spinner[] spn_visible_cont;//variable for visibility tab controles....
	  TextView[] tv_visible_equal;
	  QueryMultiSelectSpinner[] mySpin;
	  ToggleButton[] tg_AndOr;
	  TableRow[ ] ll_visi;
	  LinearLayout[ ] ll_visi_toggel;//Variable Declarations for Toggle addition at runtime
	  
	  SQLiteDatabase db;
	  GSDBHelper dbh;
	
	  /**
	   * One condition row exists by default.
	   */
	  int visiCount=1;			 //Variable declaration for incrementing the visibility tab  
	  Vector<String> VecControlesData=new Vector<String>();//array to save the controles.....
	  Vector<String> VecControleNames=new Vector<String>();
	  LinkedHashMap<String, String> hash_visi_cont = new LinkedHashMap<String,String>();
		LinkedHashMap<String , List<String>> hash_visi_Saved = new LinkedHashMap<String, List<String>>();
		LinkedHashMap<String, String >  hash_visi_Saved1= new LinkedHashMap<String, String>();
			
		Vector<String> vec_visi_names=new Vector<String>();
		
		  
		Boolean addflag=false;
		String tableFormat="";
		boolean childFlag=false;
		String childnameStr="";
		int height=0;
		int width=0;
		EditText et_name;//Name of the child Form
		
		/**
		 * Rebuilds VecControlesData (not Vec) as a copy of Vec with Value inserted right after
		 * index pos. For example, [a,b,c] with pos 1 gives [a,b,x,c]. If pos is outside 0..size-1,
		 * Value is not added at all.
		 */
		public void addvaluesinVect(Vector<String> Vec,int pos,String Value){
			Vector<String> Retvec=new Vector<String>();  //new string vector holding the result
			for(int i=0;i<Vec.size();i++){    			//looping until vector size greaterthan i
				
				if(i!=pos){
					Retvec.add(Vec.elementAt(i));		//if pos is not equal to i(add the value to Retvect
					}
				else{
				   Retvec.add(Vec.elementAt(i));		  //if pos is equal to i(add the value to Retvect
				   Retvec.add(Value);					  //add the value to  Retvec
				     }
			}
					// Clearing empties the old vector object itself, so any other reference to it
					// sees it empty before the field is reassigned.
					VecControlesData.removeAllElements();		//the elements are removed from the vector using this method
					VecControlesData= (Vector<String>) Retvec.clone(); //replace the controls with a copy of Retvec
			
			
			
		}
	
		public boolean savevisibilityTab(){
				boolean retflag=true;
			   hash_visi_Saved.clear();
			   hash_visi_Saved1.clear();
				System.out.println("visiCount---"+visiCount);
				for(int i=0;i<visiCount;i++){
					// Row 0 is the placeholder and a control may appear only once. A rejected row
					// sets retflag false, but the loop goes on, so valid rows are still saved.
					if(spn_visible_cont[i].getSelectedItemPosition()!=0 && !hash_visi_Saved.containsKey(""+spn_visible_cont[i].getSelectedItem().toString().trim())){ //checking the spinner selectedcontrol name is not equals to 0 and Same control are not added...  
									hash_visi_Saved.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(), mySpin[i].getSelectedStrings());
									// The last row has no AND/OR toggle, so it always stores
									// "true".
									if(i==(visiCount-1)){
										hash_visi_Saved1.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(), "true");									
										}
									else{
										hash_visi_Saved1.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(), ""+tg_AndOr[i].isChecked());
									}
					}
					else if(hash_visi_Saved.containsKey(""+spn_visible_cont[i].getSelectedItem().toString().trim()))
					{
						Toast.makeText(getApplicationContext(),"Same Controles are Added....",Toast.LENGTH_SHORT).show();
						retflag= false;
					}
				    else 						
				    {
						Toast.makeText(getApplicationContext(),"Select Controle Name....", Toast.LENGTH_SHORT).show();
						retflag= false;	
				     }
		
				}//for Loop
				
				System.out.println("hash_visi_Saved ..at savevisibility Tab is..."+hash_visi_Saved);	
				System.out.println("hash_visi_Saved1 ..at savevisibility Tab is..."+hash_visi_Saved1);
		return retflag;
			}
	
	   //Restores the saved visibility conditions into the visibility rows
			public void SetsavevisibilityData(){
				System.out.println("hash_visi_Saved======"+hash_visi_Saved);
				System.out.println("hash_visi_Saved1======"+hash_visi_Saved1);
				Set<String> saveset= hash_visi_Saved.keySet();
				String[] visi_savecon= saveset.toArray(new String[saveset.size()]);
				Set<String> myset= hash_visi_cont.keySet();
				String[] visi_spn=myset.toArray(new String[myset.size()]);
				// Row j receives the j-th saved condition, so visiCount must be at least the
				// number of saved keys or the row arrays overflow.
				for(int j=0;j<visi_savecon.length;j++)
				{
					 for(int k=0;k<visi_spn.length;k++){    
						if(visi_spn[k].equals(visi_savecon[j]))
						   {
							 System.out.println("K is ---"+k);
							 // Adapter position 0 is the "Select Control" placeholder, so the key
							 // at index k of hash_visi_cont sits at position k + 1.
							 spn_visible_cont[j].setSelection(k + 1);     
						   }
					}
						String[] itemsdata = hash_visi_cont.get(visi_savecon[j]).split("\\,");//set the Items  into Multiselect selection from the  visible hashmapcontrols
						mySpin[j].setItems(itemsdata);
						mySpin[j].setSelection(hash_visi_Saved.get(visi_savecon[j])); // Set the Saved Spinner items   
			
								// Toggles are restored only when there is more than one condition.
								// The last row's stored "true" lands on a toggle that is never
								// added to the layout, and "NA" leaves the toggle as it is.
								if(visi_savecon.length!=1)
								{
									String tg_item =hash_visi_Saved1.get(visi_savecon[j]);  //set the saved AND/OR state on the toggle
									if(!(tg_item.equals("NA")))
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
			
			/**
			 * Recreates every row array with visiCount entries and discards current selections.
			 * Anything not stored by savevisibilityTab is lost, and SetsavevisibilityData puts it
			 * back.
			 */
			public void SetVisibilityTab(){
					TableLayout tbl_visi_con=new TableLayout(this);
					vec_visi_names.removeAllElements();
					ll_Visible.removeAllViews();
					spn_visible_cont=new Spinner[visiCount];
					tv_visible_equal=new TextView[visiCount];
					mySpin=new QueryMultiSelectSpinner[visiCount];
					tg_AndOr=new ToggleButton[visiCount];
					ll_visi=new TableRow[visiCount];
					ll_visi_toggel=new LinearLayout[visiCount];
					TableLayout[] tbl1=new TableLayout[visiCount];
					TableLayout[] tbl2=new TableLayout[visiCount];
					TableRow[]  tbl1_tr1=new TableRow[visiCount];
					LinearLayout[] ll_tr2=new LinearLayout[visiCount];
					TableRow[]  tr_main=new TableRow[visiCount];
					TableRow[]  tr_main1=new TableRow[visiCount];
					vec_visi_names.add("Select");
					vec_visi_names.addAll(hash_visi_cont.keySet());
					
					TableRow.LayoutParams Tablepar= new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
					Tablepar.gravity=Gravity.CENTER;
					Tablepar.weight=1;
					TableRow.LayoutParams trow=new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,2.5f);
					trow.gravity=Gravity.CENTER;
					trow.weight=1;
					// This object is shared by both spinners in each row: 100px wide with weight
					// 1.
					TableRow.LayoutParams spnparams=new TableRow.LayoutParams(100,LayoutParams.WRAP_CONTENT,1.0f);
					spnparams.gravity=Gravity.LEFT;
					TableRow.LayoutParams ll2_params=new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					ll2_params.gravity=Gravity.CENTER;
					ll2_params.weight=1;
					TableRow.LayoutParams lp_toggleOnOf= new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					TableRow.LayoutParams tr_mainparams=new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,1.0f);
					tr_mainparams.gravity=Gravity.CENTER;
					
					Set<String> myset= hash_visi_cont.keySet();
					String[] visi_con= myset.toArray(new String[myset.size()]);
					
					for(int i=0;i<visiCount;i++){
						
						    tbl1[i]=new TableLayout(this);
						    tbl2[i]=new TableLayout(this);
						    tbl1_tr1[i]=new TableRow(this);
						    ll_tr2[i]=new LinearLayout(this);
						    tr_main[i]=new TableRow(this);
						    tr_main1[i]=new TableRow(this);
						     tr_main[i].setBackgroundResource(R.drawable.dynamic_table);
						     spn_visible_cont[i]=new Spinner(this);
						     tv_visible_equal[i]=new TextView(this);
						     mySpin[i]=new QueryMultiSelectSpinner(this, 2);
						     tg_AndOr[i]=new ToggleButton(this);
						     ArrayAdapter<String> adp_visi = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
						     adp_visi.add("Select Control");
						     // Keys are added in LinkedHashMap insertion order, which is the order
						     // SetsavevisibilityData relies on for k + 1.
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
						 
							     // every row except the last one gets an AND/OR toggle below it
							     if(visiCount!=1 && i!=(visiCount-1))
							     {
							    	 ll_tr2[i].setLayoutParams(ll2_params);  //set TableRow layout params
							    	 tr_main1[i].setGravity(Gravity.CENTER);
							    	 tg_AndOr[i].setTextOn("AND");
							    	 tg_AndOr[i].setTextColor(Color.BLACK);
							    	 tg_AndOr[i].setTextOff("OR");
							    	 // New toggles start checked, which shows "AND".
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
			public void onItemSelected(AdapterView<?> v, View arg1, int arg2, long arg3) {
				((TextView) v.getChildAt(0)).setTextColor(Color.BLACK);
				// addflag swallows exactly one selection event and then resets, so the next event
				// is handled normally.
				if(!addflag){
					System.out.println("visiCount===="+visiCount);
					for(int i=0;i<visiCount;i++){
						if(v==spn_visible_cont[i]){
							if(spn_visible_cont[i].getSelectedItemPosition()!=0){  //checking the spinner selectedcontrol name is not equals to 0   
								String item=hash_visi_cont.get(spn_visible_cont[i].getSelectedItem().toString());
								System.out.println("item==="+item);
								// hash_visi_cont values are comma-separated option lists for the
								// multi-select spinner.
								String[] itemsdata = item.split("\\,");   //set the Items  into Multiselect selection from the  visible hashmap controls	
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

			@Override
			public void onCheckedChanged(RadioGroup rg, int checkedId) {
				// Any other checkedId leaves tableFormat unchanged.
				if(checkedId==R.id.rb_horizontal)
				{
					tableFormat="Horizontal";
				}
				else if(checkedId==R.id.rb_vertical)
				{
					tableFormat="Vertical";
				}
			}
		

			public void childNameDialog(final Activity ctx){
				LinearLayout.LayoutParams layoutparams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				final Dialog  dialogbox=new Dialog(ctx);
				dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogbox.setContentView(R.layout.childname);
				dialogbox.setCancelable(true);
				et_name=(EditText)dialogbox.findViewById(R.id.et_name);
				if(childFlag)
				{
					// childnameStr has the form "name*NA", so the part before "*" is the name
					// entered earlier.
					et_name.setText(childnameStr.split("\\*")[0]);
				}
				ImageView btn_Ok=(ImageView)dialogbox.findViewById(R.id.btn_Ok);
				btn_Ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(et_name.getText().toString().trim().length()==0)
						{
							et_name.setError("Form Name cannot be Empty..");
						}
						else if(et_name.getText().toString().trim().substring(0, 1).matches("[0-9]"))
						{
							et_name.setError("Form Name Should Starts with Character..");
						}
						else
						{
							childnameStr=et_name.getText().toString()+"*NA";
							childFlag=true;
							btn_getcoldata.setVisibility(View.VISIBLE);	
							dialogbox.dismiss(); 
						}
						
					}
				});
				ImageView btn_cancel=(ImageView)dialogbox.findViewById(R.id.btn_cancel);
				btn_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cancel also disables the field, so the dialog's text box stays disabled.
						et_name.setText("");
						et_name.setEnabled(false);
						dialogbox.dismiss();
					}
				});
			
				
				// This overrides the setCancelable(true) above, so back and outside touches do not
				// close the dialog; only the OK and cancel buttons dismiss it.
				dialogbox.setCancelable(false);
				dialogbox.show() ;
			}
			
			public void getScreenSize(){
				DisplayMetrics dm=new DisplayMetrics();
				getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
				
				// These are raw pixel sizes of the default display.
				height = dm.heightPixels;
				width = dm.widthPixels;
			}
			
			/**
			 * Returns the text after the first "_" of Dependent_Control when the status is
			 * "Dependent", with case ignored. It returns "NODATA" when the control exists but is
			 * not dependent, and "NA" when no row matches. Only the first row is read.
			 */
			public String getDependentValues(String colname){
				String strvalue;
			  strvalue=new String();
				db=dbh.getWritableDatabase();
		  		String strs1 = "SELECT Control_Status , Dependent_Control FROM Customecontrol_TABLE where Control_Name = ?";
				Cursor c11 = db.rawQuery(strs1, new String[] { String.valueOf(colname) });
				if (c11.getCount()>0)
				{
					c11.moveToNext();
					if(c11.getString(0).equalsIgnoreCase("Dependent"))
					{
						strvalue=c11.getString(1);
						// If there is no "_", indexOf gives -1 and the whole string is kept. For
						// example, "tbl_col" gives "col".
						strvalue=strvalue.substring(strvalue.indexOf("_")+1);
					}
					else
					{
						strvalue="NODATA";
					}
				}
				else
				{
					strvalue="NA";
				}
				c11.close();
				// The database is opened and closed on every call.
				db.close();
			return strvalue;
			
			}
			
			
			/**
			 * Reverses the tail from pos to the end in both vectors in parallel. For example,
			 * [a,b,c,d] with pos 1 becomes [a,d,c,b]. VecControleNames must be at least as long as
			 * VecControlesData.
			 */
			public void setorderofcustomecontrol(int pos)
			{
				Vector<String> tempvec=new Vector<String>();
				Vector<String> tempvec1=new Vector<String>();
			
				{
					for(int i=pos;i<VecControlesData.size();i++){
						tempvec.add(VecControlesData.elementAt(i).toString());
						tempvec1.add(VecControleNames.elementAt(i).toString());
						}	
					int s=0;
					System.out.println("tempvec====="+tempvec);
					System.out.println("tempvec.size()==="+tempvec.size());
					for(int j=tempvec.size()-1;j>=0;j--){
						System.out.println("tempvec.elementAt("+j+")=="+tempvec.elementAt(j));
						VecControlesData.set(pos+s,tempvec.elementAt(j));
						VecControleNames.set(pos+s,tempvec1.elementAt(j));
						s++;
					}
				}
	
				
			}
}
