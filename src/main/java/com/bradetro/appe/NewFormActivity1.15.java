package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Builds the advanced spinner editor. Each block pairs a control spinner, a multi-select spinner
 * and a table of name/value rows, and its state is kept in parallel vectors indexed by block.
 */
public class NewFormActivity1 extends Activity implements View.OnClickListener, 
     	CompoundButton.OnCheckedChangeListener,AdapterView.OnItemSelectedListener, 
     	View.OnLongClickListener, ColorPicker.OnColorChangedListener{
	       
		//Build elements used in Advanced Spinner
	    
		LinearLayout ll_adv_MainTable;
		LinearLayout[] ll_adv_Main1,ll_adv_Main2;

		Spinner[] spn_advcontrole;
		ArrayAdapter<String>[] adp_advspn;
		TextView[] tv_adv_equal;
		MultiSelectSpinner[] adv_mySpinner;
		TableLayout[] tbl_adv_main;

		Button[] btn_adv_Add,iv_adv_delete;
		Button btn_AddValue;
		
		Vector<String>[] Vec_adv_items;

		//Elements used to create multitextvalue grid
		EditText[] et_Items,et_Id;
		TableRow[] tr_Items;
		ImageView[] advitemDelete;
		
		//Set-Edit Flag
	    boolean editflag=false;
	    
		//Vector to stored Multiplle values in  Advanced Spinner
	    Vector<String> VecItemsData=new Vector<String>();
	    int items_count=0;

	    //Advanced Spinner
	    LinkedHashMap<String, String> AdvSpinner = new LinkedHashMap<String,String>(); 
	    
		//Vector to stored selected control positions in  Advanced Spinner
	    Vector<String> vec_adv_spnId=new Vector<String>();

	  	//Vector to stored multiple values associated to control in  Advanced Spinner
	    Vector<List<String>> vec_adv_mulspnValues=new Vector<List<String>>();
	    
		//Vector to stored multiple items values  in  Advanced Spinner
	    Vector<Vector<String>> vec_adv_VecItems=new Vector<Vector<String>>();
	    
		//LinkedHashMap to stored multiple items values  in  Advanced Spinner
		LinkedHashMap<String,List<String>> advitemsMap=new LinkedHashMap<String,List<String>>();
	    
		//Flags and count of main blocks in  Advanced Spinner
	    boolean multispinnerflag=false;
	    int adv_main_count=0;
	    boolean advspinnerflag=false;

		 //Vector to stored getMultitems  in  Advanced Spinner
		Vector<String[]> vec_adv_getmulspn=new Vector<String[]>();
	   
		
	    //Create Advanced Spinner Dialog
	    
	  	public void AdvancedSpinnerDialog(final Activity ctx){
		    final Dialog dialogboxa = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			dialogboxa.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogboxa.setContentView(R.layout.advancecombobox);
			dialogboxa.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialogboxa.setCancelable(true);
			
			ImageView btn_AdvOk=(ImageView)dialogboxa.findViewById(R.id.btn_AdvOk);
			ImageView btn_cancel=(ImageView)dialogboxa.findViewById(R.id.btn_cancel);
			ll_adv_MainTable=(LinearLayout)dialogboxa.findViewById(R.id.ll_adv_MainTable);
			
			btn_AddValue=(Button)dialogboxa.findViewById(R.id.btn_AddValue);
			
		    // A new spinner starts with one block holding one blank row; in edit mode the stored
		    // vectors are kept and redrawn.
		    if(!editflag)
			{
			    vec_adv_spnId.removeAllElements();
			    vec_adv_mulspnValues.removeAllElements();
			    vec_adv_VecItems.removeAllElements();
			    advitemsMap.clear();
			 
				adv_main_count=1;
				Vec_adv_items=new Vector[1];
				
				Vec_adv_items[0]=new Vector<String>();
				// "NA_NA" stands for a row with an empty name and an empty value.
				Vec_adv_items[0].add("NA_NA");
				
				vec_adv_VecItems.add(Vec_adv_items[0]);
			    
			}
			// Stays true while this dialog is open and is cleared only by a successful OK or by
			// Cancel.
			advspinnerflag=true;
			
			AdvSpnCreateMainLayout();
			
			btn_AddValue.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(advspnvalidate())
						Toast.makeText(getApplicationContext(),
								"Please Select Control..", Toast.LENGTH_SHORT).
								show();
					else{
						// Saves every existing block before the count grows, then appends one
						// entry to each parallel vector so all of them hold adv_main_count entries
						// before the rebuild.
						multispinnerflag=true;
					AdvGetMainItemsdata();
					checkavailiblitems();
					
					adv_main_count++;
					
					Vector<String> vtemp=new Vector<String>();
					vtemp.add("NA_NA");
			    	
					vec_adv_VecItems.add(vtemp);
			    	// "0" selects the "Select Control" entry in the new block.
			    	vec_adv_spnId.add("0");
			    	List<String> ll_temp=new LinkedList<String>();
			    	vec_adv_mulspnValues.add(ll_temp);
			    	AdvSpnCreateMainLayout();
					}
				}
			});
			
		btn_AdvOk.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Reads the screen into the vectors before checking for repeats and empty
						// fields.
						AdvGetMainItemsdata();
						
						
						System.out.println("vec_adv_spnId at btn_AdvOk.setOnClickListene==="+vec_adv_spnId);
						System.out.println("vec_adv_mulspnValue "
								+ "at btn_AdvOk.setOnClickListene=="+vec_adv_mulspnValues);
						System.out.println("vec_adv_getmulspn "
								+ "at btn_AdvOk.setOnClickListene====="+vec_adv_getmulspn);
						System.out.println("vec_adv_VecItems at "
								+ "btn_AdvOk.setOnClickListene===="+vec_adv_VecItems);
						
						
						// Item names must be unique across all blocks; two blank rows both give
						// the name "NA" and so also count as a repeat.
						boolean repflag=false;
						Vector<String> repVec=new Vector<String>();
						
						
						for(int i=0;i<vec_adv_VecItems.size();i++)
						{
							Vector<String> tepvec=vec_adv_VecItems.elementAt(i);
							for(int s=0;s<tepvec.size();s++)
							{
								// Every stored entry contains "_" because rows are saved as
								// "name_value" or as "NA_NA", and the input filters keep "_" out
								// of both fields, so the text before the first "_" is always the
								// item name.
								String id=tepvec.elementAt(s).
										substring(0,tepvec.elementAt(s).indexOf("_"));
								if(repVec.contains(id))
								{
									repflag=true;
									// This break only leaves the inner loop, but repflag stays
									// true, so one repeat is enough to block saving.
									break;
									
								}
								else
									repVec.add(id);
								
							}
						}
						
						// Blocks with missing names or values are rejected before the repeat check
						// is used.
						if(advSpinnervalidate())
						{
							Toast.makeText(getApplicationContext(), 
									"Please Fill Item Name and Values....", Toast.LENGTH_SHORT).show();
						}
						else if(!repflag)
						{
						VecItemsData.removeAllElements();
						for(int i=0;i<vec_adv_VecItems.size();i++)
						{
							Vector<String> temp_vec=vec_adv_VecItems.elementAt(i);
							for(int x=0;x<temp_vec.size();x++)
							{
								
								// The "_" separator becomes "-" in the saved list, e.g. "A1_red"
								// becomes "A1-red".
								VecItemsData.add(temp_vec.elementAt(x).replace("_","-"));
								
							}
						}
						
						
						advspinnerflag=false;
						// items_count has to match VecItemsData before AddItems reads it.
						items_count=VecItemsData.size();
						AddItems("ComboBox");
						dialogboxa.dismiss();
						}
						
						else
						{
							Toast.makeText(getApplicationContext(), 
									"Duplicate values not accepted. please Enter Unique values....",
									Toast.LENGTH_LONG).show();
							
							
						}
					}

				});
		
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					advspinnerflag=false;
					dialogboxa.dismiss();

				}
			});
			// This later call replaces the setCancelable(true) above, so the back key does not
			// close the dialog; only OK and Cancel do.
			dialogboxa.setCancelable(false);
			dialogboxa.show();
		}
 
	    @SuppressWarnings("unchecked")
	    public void AdvSpnCreateMainLayout()
	    {
	    ll_adv_MainTable.removeAllViews();

			// Every view array is reallocated at adv_main_count, so index i of each array, of
			// vec_adv_VecItems and of vec_adv_spnId all refer to the same block.
			LinearLayout[] ll_adv_Main0=new LinearLayout[adv_main_count];
			ll_adv_Main1=new LinearLayout[adv_main_count];
			ll_adv_Main2=new LinearLayout[adv_main_count];
			spn_advcontrole=new Spinner[adv_main_count];
			tv_adv_equal=new TextView[adv_main_count];
			adp_advspn=new ArrayAdapter[adv_main_count];
			adv_mySpinner=new MultiSelectSpinner[adv_main_count];
			tbl_adv_main=new TableLayout[adv_main_count];
			btn_adv_Add=new Button[adv_main_count];
			iv_adv_delete=new Button[adv_main_count];
			Vec_adv_items=new Vector[adv_main_count];

			LinearLayout.LayoutParams ll_main1params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT,2.3f);
			ll_main1params.weight=1;

			// A width of 0 with a weight lets the spinner and the "=" label share the row in a 1 :
			// 0.3 ratio.
			LinearLayout.LayoutParams ll_spnparams=new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			ll_spnparams.weight=1;
			LinearLayout.LayoutParams ll_tvparams=new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			ll_tvparams.weight=(float) 0.3;

			LinearLayout.LayoutParams ll_main2params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			LinearLayout.LayoutParams btnparams=new LinearLayout.LayoutParams(35,35);
			btnparams.gravity=Gravity.LEFT;

			LinearLayout.LayoutParams btnparams1=new LinearLayout.LayoutParams(35,35);
			btnparams1.gravity=Gravity.RIGHT;


			TableRow.LayoutParams spnparams=new TableRow.LayoutParams(200,
					TableRow.LayoutParams.WRAP_CONTENT,1);
			spnparams.gravity=Gravity.LEFT;

			for(int i=0;i<adv_main_count;i++)
			{
			ll_adv_Main0[i]=new LinearLayout(this);
			ll_adv_Main1[i]=new LinearLayout(this);
			ll_adv_Main2[i]=new LinearLayout(this);
			spn_advcontrole[i]=new Spinner(this);
			tv_adv_equal[i]=new TextView(this);
			adv_mySpinner[i]=new MultiSelectSpinner(this);

			btn_adv_Add[i]=new Button(this);
			tbl_adv_main[i]=new TableLayout(this);

			iv_adv_delete[i]=new Button(this);

			Vec_adv_items[i]=new Vector<String>();

			//****************Main1 Properties...
			ll_adv_Main1[i].setOrientation(LinearLayout.HORIZONTAL);
			ll_adv_Main1[i].setLayoutParams(ll_main1params);

			//******************Main2 Properties..
			ll_adv_Main2[i].setOrientation(LinearLayout.VERTICAL);
			ll_adv_Main1[i].setLayoutParams(ll_main2params);

			//Main0 Properties...

			ll_adv_Main0[i].setOrientation(LinearLayout.VERTICAL);
			ll_adv_Main0[i].setBackgroundResource(R.drawable.dynamic_table3);

			//*****************Spinner Properties...

			spn_advcontrole[i].setLayoutParams(ll_spnparams);

			//*****************MultiSelectSpinner Properties...

			adv_mySpinner[i].setLayoutParams(spnparams);

			//*****************Keys TextView Properties...
			tv_adv_equal[i].setLayoutParams(ll_tvparams);

			//*****************Delete Button Properties...
			
			iv_adv_delete[i].setLayoutParams(btnparams);
			iv_adv_delete[i].setBackgroundResource(R.drawable.cross);
			iv_adv_delete[i].setGravity(Gravity.LEFT);
			iv_adv_delete[i].setOnClickListener(new View.OnClickListener() {
			
				public void onClick(View v) {
					
					for(int c=0;c<adv_main_count;c++)
					{
						if(v==iv_adv_delete[c])
						{
							
							
							multispinnerflag=true;
							// Saves the current screen into the parallel vectors first, so that
							// removing index c drops only the deleted block and keeps edits in the
							// others.
							AdvGetMainItemsdata();
							

						System.out.println("vec_adv_mulspnValues at before remove==="
									+String.valueOf(vec_adv_mulspnValues.elementAt(c)));

							// These vectors are indexed by block, so each must lose the same
							// position to stay aligned with adv_main_count.
							vec_adv_spnId.remove(c);
							vec_adv_mulspnValues.remove(c);
							vec_adv_VecItems.remove(c);
						
							vec_adv_getmulspn.remove(c);
							
							ll_adv_MainTable.removeViewAt(c);
							adv_main_count--;
							
							AdvSpnCreateMainLayout();
							checkavailiblitems();
						}
					}
				}
			});
			
			
			//*****************Add Button Properties...
			
			btn_adv_Add[i].setGravity(Gravity.RIGHT);
			btn_adv_Add[i].setBackgroundResource(R.drawable.plus);
			btn_adv_Add[i].setLayoutParams(btnparams1);

			btn_adv_Add[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					for(int l=0;l<adv_main_count;l++)
					{
						if(v==btn_adv_Add[l])
						{
							// Typed text is read back into the vector before the table is rebuilt;
							// otherwise the rebuild would show only the old stored rows.
							Vector<String> tempvet=advGetItems(tbl_adv_main[l], vec_adv_VecItems.elementAt(l));
							tempvet.add("NA_NA");
							vec_adv_VecItems.setElementAt(tempvet, l);
							AdvAddItems(tbl_adv_main[l], vec_adv_VecItems.elementAt(l));
						}
					}
				}
			});


			//*****************tv_adv_equal Properties...


			tv_adv_equal[i].setText("=");

			tv_adv_equal[i].setTextColor(Color.BLACK);


			Set<String> advspnset=AdvSpinner.keySet();
			String[] adv_apnstr=advspnset.toArray(new String[advspnset.size()]);
			adp_advspn[i]=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
			adp_advspn[i].setDropDownViewResource(android.R.layout.simple_list_item_1);
			// Position 0 is the "Select Control" placeholder and the keys of AdvSpinner follow in
			// insertion order. Stored positions in vec_adv_spnId index into this list.
			adp_advspn[i].add("Select Control");
			adp_advspn[i].addAll(adv_apnstr);
			spn_advcontrole[i].setAdapter(adp_advspn[i]);
			spn_advcontrole[i].setOnItemSelectedListener(this);

			// vec_adv_VecItems must already hold at least adv_main_count entries here, or
			// elementAt throws.
			AdvAddItems(tbl_adv_main[i],vec_adv_VecItems.elementAt(i));

			ll_adv_Main1[i].addView(spn_advcontrole[i]);
			ll_adv_Main1[i].addView(tv_adv_equal[i]);
			ll_adv_Main1[i].addView(adv_mySpinner[i]);

			ll_adv_Main2[i].addView(tbl_adv_main[i]);
			ll_adv_Main2[i].addView(btn_adv_Add[i]);


			ll_adv_Main0[i].addView(ll_adv_Main1[i]);
			ll_adv_Main0[i].addView(ll_adv_Main2[i]);
		
		     LinearLayout ll_tem=new LinearLayout(this);
		     ll_tem.setOrientation(LinearLayout.VERTICAL);
		     
		     ll_tem.addView(iv_adv_delete[i]);
		     ll_tem.addView(ll_adv_Main0[i]);
		     
			ll_adv_MainTable.addView(ll_tem);

			}

			// Selections are restored only when stored block data exists, as in edit mode or after
			// a rebuild.
			if(vec_adv_spnId.size()>0)
			AdvSetMainData();
	    }
	    
	    
	    
		//Create Dynamic TableRows in  Advanced Spinner

	    public void AdvAddItems(TableLayout tbl_main,Vector<String> ItemsVect)
		{

		tbl_main.removeAllViews();
		
		TableRow[] tr_Items = new TableRow[ItemsVect.size()];
		EditText[] et_Items=new EditText[ItemsVect.size()];
		EditText[] et_Id=new EditText[ItemsVect.size()];
		advitemDelete=new ImageView[ItemsVect.size()];

		TableRow.LayoutParams trparams = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT, (float)2.5);
		
		trparams.gravity=Gravity.CENTER;
		trparams.weight=(float) 2.5;
		
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT);
		lblparams.gravity=Gravity.CENTER; 
		lblparams.weight=1;
		
		
		// In each row the name and value fields take weight 1 each and the delete icon takes 0.5.
		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT);
		
		imgparams.gravity=Gravity.CENTER;
		imgparams.weight=(float) 0.5;

		for(int i=0;i<ItemsVect.size();i++)
		{
		tr_Items[i]=new TableRow(this);
		tr_Items[i].setLayoutParams(trparams);

		et_Items[i]=new EditText(this);
		et_Id[i]=new EditText(this);

		System.out.println("ItemsVect.elementAt(i)=="+String.valueOf(ItemsVect.elementAt(i)));

		String itmdata=(String)ItemsVect.elementAt(i);
		advitemDelete[i]=new ImageView(this);

		et_Items[i].setHint("value");
		et_Items[i].setHintTextColor(Color.GRAY);
		et_Items[i].setTextColor(Color.BLACK);
		et_Items[i].setLayoutParams(lblparams);
		
		// Text after the first "_" is the value; "NA" is shown as an empty field, so "NA_NA" is a
		// blank row.
		if(itmdata.substring(itmdata.indexOf("_")+1).equals("NA"))
			et_Items[i].setText("");
		else
		et_Items[i].setText(itmdata.substring(itmdata.indexOf("_")+1));
		
		et_Items[i].setFilters(new InputFilter[] {
			    new InputFilter() {
			        public CharSequence filter(CharSequence src,
			                int start, 
			                int end, 
			                Spanned dst, 
			                int dstart, 
			                int dend) {
			            // A deletion arrives as an empty source and is passed through unchanged.
			            if(src.equals("")){ // for backspace
			                return src;
			            }
			            // Values allow letters, digits and spaces up to 20 characters; an
			            // insertion with any other character is dropped as a whole.
			            if(src.toString().matches("[a-zA-Z0-9 ]+")){
			                return src;
			            }
			            return "";
			        }
			    },
			    new InputFilter.LengthFilter(20)
			});
		
		et_Id[i].setHint("Item Name");
		et_Id[i].setHintTextColor(Color.GRAY);
		et_Id[i].setTextColor(Color.BLACK);
		et_Id[i].setLayoutParams(lblparams);
		if(itmdata.substring(0,itmdata.indexOf("_")).equals("NA"))
			et_Id[i].setText("");
		else
		et_Id[i].setText(itmdata.substring(0,itmdata.indexOf("_")));
		
		et_Id[i].setFilters(new InputFilter[] {
			    new InputFilter() {
			        public CharSequence filter(CharSequence src,
			                int start, 
			                int end, 
			                Spanned dst, 
			                int dstart, 
			                int dend) {
			            if(src.equals("")){ // for backspace
			                return src;
			            }
			            // Item names allow only letters and digits, up to 20 characters, which
			            // keeps "_" out of the stored "name_value" text.
			            if(src.toString().matches("[a-zA-Z0-9]+")){
			                return src;
			            }
			            return "";
			        }
			    },
			    new InputFilter.LengthFilter(20)
			});
		
		advitemDelete[i].setImageResource(R.drawable.delete);
		advitemDelete[i].setLayoutParams(imgparams);
		advitemDelete[i].setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
		for(int l=0;l<advitemDelete.length;l++)
		{
			if(v==advitemDelete[l])
			{
				// Rows are added in the same order as advitemDelete, so index l is also the row
				// position in its table.
				TableRow temtr=(TableRow)advitemDelete[l].getParent();
				TableLayout tbl_tem=(TableLayout)temtr.getParent();
				tbl_tem.removeViewAt(l);
				for(int k=0;k<adv_main_count;k++)
				{
					if(tbl_adv_main[k]==tbl_tem)
					{
						// After a row is removed, the block's vector is read again from the table
						// so the two stay the same length.
						Vector<String> tempvet=advGetItems(tbl_tem, vec_adv_VecItems.elementAt(k));
							
						vec_adv_VecItems.setElementAt(tempvet, k);
					}
				}
			}
		}
		}
		});

		tr_Items[i].addView(et_Id[i]);
		tr_Items[i].addView(et_Items[i]);
		tr_Items[i].addView(advitemDelete[i]);

		tbl_main.addView(tr_Items[i]);
		}
		}
	    
	    //Read DynamicTable items values to Vector in  Advanced Spinner
	    public Vector<String> advGetItems(TableLayout tbl_main,Vector<String> ItemsVect)
	    {
	    	// Clears and refills the given vector in place and returns that same instance.
	    	ItemsVect.removeAllElements();

	    	int trcout=tbl_main.getChildCount();

	    	for(int i=0;i<trcout;i++)
	    	{

	    	TableRow temptr=(TableRow)tbl_main.getChildAt(i);
	    	EditText temid=(EditText)temptr.getChildAt(0);
	    	EditText temvalue=(EditText)temptr.getChildAt(1);
	    	
	       	// A row with both fields blank after trimming is saved as "NA_NA". Otherwise the
	       	// untrimmed text is joined, so a name of "A1" with an empty value gives "A1_", and
	       	// "_x" reads back as an empty name with value "x".
	       	if(temid.getText().toString().trim().equals("")&&temvalue.getText().toString().trim().equals(""))
	    		ItemsVect.add("NA_NA");
	    	else
	    	ItemsVect.add(temid.getText().toString() +"_"+temvalue.getText().toString());

	    	}
	    	return ItemsVect;
	    }


	    public Vector<String> advAddItems(TableLayout tbl_main)
	    {

	    	// Works like advGetItems but builds a new vector, so stored block data never shares an
	    	// instance with the caller.
	    	Vector<String> tempvec=new Vector<String>();

	    	int trcout=tbl_main.getChildCount();

	    	for(int i=0;i<trcout;i++)
	    	{

	    	TableRow temptr=(TableRow)tbl_main.getChildAt(i);
	    	EditText temid=(EditText)temptr.getChildAt(0);
	    	EditText temvalue=(EditText)temptr.getChildAt(1);
	    	if(temid.getText().toString().trim().equals("")&&temvalue.getText().toString().trim().equals(""))
	    		tempvec.add("NA_NA");
	    	else
	    	tempvec.add(temid.getText().toString()+"_"+temvalue.getText().toString());

	    	}

	    	return tempvec;
	    }
	    
	    //Data Stored to Vectors in  Advanced Spinner
	    public void AdvGetMainItemsdata()
	    {
			vec_adv_spnId.removeAllElements();
			vec_adv_mulspnValues.removeAllElements();
			vec_adv_VecItems.removeAllElements();

			for(int i=0;i<adv_main_count;i++)
			{
			vec_adv_spnId.add(spn_advcontrole[i].getSelectedItemPosition()+"");
			vec_adv_mulspnValues.add(adv_mySpinner[i].getSelectedStrings());
			vec_adv_getmulspn.add(adv_mySpinner[i].getItems());
			vec_adv_VecItems.add(advAddItems(tbl_adv_main[i]));
			}

			System.out.println("vec_adv_spnId at AdvGetMainItemsdata==="+vec_adv_spnId);
			System.out.println("vec_adv_mulspnValue at AdvGetMainItemsdatas=="+vec_adv_mulspnValues);
			System.out.println("vec_adv_getmulspn at AdvGetMainItemsdata====="+vec_adv_getmulspn);
			System.out.println("vec_adv_VecItems at AdvGetMainItemsdata===="+vec_adv_VecItems);

	    }
	    
	    // Get Data from Vectors in  Advanced Spinner
	    
	    public void AdvSetMainData()
	    {
	    for(int i=0;i<vec_adv_spnId.size();i++)
	    	{
		    // Restores the control spinner from the stored position text, e.g. "2" selects the
		    // second key of AdvSpinner.
		    spn_advcontrole[i].setSelection(Integer.parseInt(vec_adv_spnId.elementAt(i).toString().trim()));

	    // The multi-select items and choices are put back only when something was selected in that
	    // block.
	    if(!vec_adv_mulspnValues.elementAt(i).isEmpty())
	    {
				Vector<String> tempvcc=new Vector<String>();
				tempvcc.addAll(Arrays.asList(vec_adv_getmulspn.elementAt(i)));

		System.out.println("vec_adv_getmulspn.elementAt("+i+") at AdvSetMainData===="+tempvcc);
		    adv_mySpinner[i].setItems(vec_adv_getmulspn.elementAt(i));

		    System.out.println("vec_adv_mulspnValues.elementAt(i)==="
					+String.valueOf(vec_adv_mulspnValues.elementAt(i)));

		    adv_mySpinner[i].setSelection(vec_adv_mulspnValues.elementAt(i));

	    }

	    	}
	    }
	  	    
	    /**
	     * Returns true when at least one block still shows "Select Control", so true means adding
	     * a block is refused.
	     */
	    public boolean advspnvalidate()
	    {
	    	boolean retflag=false;
	    	for(int i=0;i<spn_advcontrole.length;i++)
	    	{
	    		if(spn_advcontrole[i].getSelectedItemPosition()==0)
	    		{
	    			retflag=true;
	    			break;
	    		}
	    	}
	    	return retflag;
	    }
	   
		
}
