package com.bradetro.appe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.util.Vector;

/**
 * Editor screen that shows a form as table rows, one per record in VecControlesData, each with a
 * label, an optional control and edit or delete icons.
 */
public class NewFormActivity1 extends Activity implements View.OnClickListener,
CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, View.OnLongClickListener, ColorPicker.OnColorChangedListener

{

	
    TableLayout tbl_Controles;
	TableRow[] tr_control;
	/**
	 * Number of rows DynamicTables builds. It must not exceed the size of VecControlesData.
	 */
	int Controlecount = 1;
	EditText[] et_label;
	ImageView[] img_addControle,imgEdit,imgDelete ;
	/**
	 * One record per row, with the label and control parts separated by "$" and their fields
	 * separated by "^".
	 */
	Vector<String> VecControlesData = new Vector<String>();
	
	int controlewidth=0;
	int controleheight=0;
	 
	 
	/////////////////////  Dynamic Form Preview ///////////////////////////////////

	public void DynamicTables() 
	{
		// The rows are rebuilt from VecControlesData each time, so the old ones are cleared first
		// to avoid duplicates.
		tbl_Controles.removeAllViews();
		
		// All arrays are sized by Controlecount, and VecControlesData must hold at least that many
		// records, or elementAt throws.
		tr_control = new TableRow[Controlecount];
	     et_label   = new EditText[Controlecount];
	     img_addControle = new ImageView[Controlecount];
	     imgEdit         = new ImageView[Controlecount];
	     imgDelete       = new ImageView[Controlecount];

	     TableRow.LayoutParams trow = new TableRow.LayoutParams(
	    		 TableRow.LayoutParams.MATCH_PARENT,
	    		 TableRow.LayoutParams.WRAP_CONTENT,2f);
	    
	    trow.gravity = Gravity.CENTER;
	    
	    TableRow.LayoutParams lblparams = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT,1f);
	    lblparams.gravity = Gravity.LEFT;
	    
	    TableRow.LayoutParams lblparamssan = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT,2f);
	    lblparamssan.gravity = Gravity.LEFT;
	    lblparamssan.span=1;
	    
	    TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT,1f);
	    lblparams1.gravity = Gravity.RIGHT;
	    
	    TableRow.LayoutParams lblparams0 = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT,1.3f);
	    lblparams0.gravity = Gravity.RIGHT;
	    lblparams0.span=1;
	    
	    
	    TableRow.LayoutParams viewparams = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT,.3f);
	    viewparams.gravity = Gravity.CENTER;
	    
		TableRow.LayoutParams lytParams = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);

		TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT,1f);
	    lbl_params.gravity = Gravity.LEFT;
		
		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT,1.3f);
	    imgparams.gravity = Gravity.CENTER;
	    
		TableRow.LayoutParams imgparams1 = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
	    imgparams1.gravity = Gravity.CENTER;
	    
	    TableRow.LayoutParams controleparams = new TableRow.LayoutParams(
					0,
					TableRow.LayoutParams.WRAP_CONTENT,1.0f);
		controleparams.gravity=Gravity.CENTER;
	    
	     // Each pass builds one row from the record at the same index, so the row order follows
	     // the vector order.
	     for(int ctrl_i =0; ctrl_i<Controlecount;ctrl_i++)
	     {
	    	
	     tr_control[ctrl_i]  = new TableRow(this);
    	 et_label[ctrl_i]    = new EditText(this);
	     img_addControle[ctrl_i] = new ImageView(this);
	     LinearLayout ll_label = new LinearLayout(this);
	   
	     tr_control[ctrl_i].setLayoutParams(trow);
	     tr_control[ctrl_i].setPadding(5, 0, 5,0);
	     // ----------------------------------------------------------------------------Apply Style for EditText label----------------------------------    
	     String[] VData =VecControlesData.elementAt(ctrl_i).toString().split("\\$");
	       
	    // The record is split on "$": the first part describes the label and the second the
	    // control. The bare word "Label" means no label text has been entered yet.
	    if(VData[0].toString().trim().equalsIgnoreCase("Label"))
	      {
	    	et_label[ctrl_i].setHint("Label");
	    	et_label[ctrl_i].setHintTextColor(Color.GRAY);
	      }
	    else
	      {
	    	String[] valuelbl = VData[0].toString().split("\\^");
	    	
	    	et_label[ctrl_i].setHint("Label");
	    	// The fifth "^" field holds the label text.
	    	et_label[ctrl_i].setText(valuelbl[4]);
	       }
	    et_label[ctrl_i].setBackgroundColor(Color.parseColor("#E7E3E3"));
	    et_label[ctrl_i].setBackgroundResource(R.drawable.dynamic_table);
	    et_label[ctrl_i].setTextColor(Color.BLACK);
	    et_label[ctrl_i].setPadding(5, 0, 5,0);
	   
	    et_label[ctrl_i].setHintTextColor(Color.GRAY);
	    et_label[ctrl_i].setTextColor(Color.BLACK);
	    et_label[ctrl_i].setLayoutParams(lbl_params);
	    // A filter that narrows a text input to Alphabets, digits and the seletect symbols.
	    et_label[ctrl_i].setFilters(new InputFilter[] { new InputFilter() {
	        @Override
	        public CharSequence filter(CharSequence src, int start,
	                int end, Spanned dst, int dstart, int dend) {
	        	// Deletions call the filter with an empty source, so "" must pass or nothing could
	        	// be erased. Any other input passes only if every character matches, so a pasted
	        	// string with one other character is dropped whole.
	        	if (src.equals("") || src.toString().matches("[a-zA-Z0-9 .-?()=]+")) { 
	                    return src;
	            }  
	            return "";
	    }
	}, new InputFilter.LengthFilter(300) });
	    et_label[ctrl_i].setOnLongClickListener(this);
	    et_label[ctrl_i].addTextChangedListener(new MyEditText(et_label[ctrl_i]));
	    //--------------------------------------------Add Label View to its layout
	    ll_label.addView(et_label[ctrl_i]);
		  
	  //------------------------------------------------------------------Image View of Add Controls Symbol View ---------------------------------------
		
		 String[] sanspilt =VData[0].toString().split("\\^");
		 boolean margeflag = false;
		 // The second-to-last "^" field of the label record says whether the label is merged
		 // across the control column. A merged row has no control and shows only a delete icon.
		 if(!VData[0].toString().trim().equalsIgnoreCase("Label") && sanspilt[sanspilt.length-2].equalsIgnoreCase("true"))
			 margeflag=true;
		 
		if(margeflag)
		{
			// Weight 2 lets the label fill both the label and the control columns. Beside the 0.3
			// icon column it takes 2/2.3 of the row.
			ll_label.setLayoutParams(lblparamssan);
			tr_control[ctrl_i].addView(ll_label);
			imgEdit[ctrl_i]    = new ImageView(this);
			imgDelete[ctrl_i]    = new ImageView(this);
		    LinearLayout ll_img = new LinearLayout(this);
		    ll_img.setLayoutParams(viewparams);
		    ll_img.setBackgroundResource(R.drawable.dynamic_table);
		    ll_img.setOrientation(LinearLayout.VERTICAL);
		    imgEdit[ctrl_i].setImageResource(R.drawable.change);
		    imgDelete[ctrl_i].setImageResource(R.drawable.delete);
		    imgDelete[ctrl_i].setPadding(0,5,0,0);
		    imgEdit[ctrl_i].setOnClickListener(this);
		    imgDelete[ctrl_i].setOnClickListener(this);
		    
		 	ll_img.addView(imgDelete[ctrl_i]);	
		    tr_control[ctrl_i].addView(ll_img);
		}
		else
		{
			// Label 1, control 1 and icons 0.3 give the label 1/2.3 of the row width.
			ll_label.setLayoutParams(lblparams);
			tr_control[ctrl_i].addView(ll_label);		
		// "NA" means no control has been chosen yet, so the row offers add and delete icons
		// instead. imgEdit stays null for such rows.
		if(VData[1].toString().trim().equals("NA"))
	    {
	      LinearLayout ll = new LinearLayout(this);
	      ll.setLayoutParams(lblparams0);
	      ll.setBackgroundResource(R.drawable.dynamic_table);
	      img_addControle[ctrl_i].setImageResource(R.drawable.addcont);
	      img_addControle[ctrl_i].setPadding(5,5,5,0);
	      img_addControle[ctrl_i].setLayoutParams(imgparams);
		  img_addControle[ctrl_i].setOnClickListener(this);
		  imgDelete[ctrl_i]    = new ImageView(this);
		  imgDelete[ctrl_i].setImageResource(R.drawable.delete);
		  imgDelete[ctrl_i].setPadding(0,5,0,0);
		  imgDelete[ctrl_i].setLayoutParams(imgparams1);
		  imgDelete[ctrl_i].setOnClickListener(this);
		  
		  
		  //--------------------------------------------Add Image View of addControle to Table layout
		  ll.addView(img_addControle[ctrl_i]);
		  ll.addView(imgDelete[ctrl_i]);
		  tr_control[ctrl_i].addView(ll);
				  
	    }
	    else
	    {
	    	imgEdit[ctrl_i]    = new ImageView(this);
			imgDelete[ctrl_i]    = new ImageView(this);
		    LinearLayout ll_img = new LinearLayout(this);
		    ll_img.setLayoutParams(viewparams);
		    ll_img.setBackgroundResource(R.drawable.dynamic_table);
		    ll_img.setOrientation(LinearLayout.VERTICAL);
		    imgEdit[ctrl_i].setImageResource(R.drawable.change);
		    imgDelete[ctrl_i].setImageResource(R.drawable.delete);
		    imgDelete[ctrl_i].setPadding(0,5,0,0);
		    imgEdit[ctrl_i].setOnClickListener(this);
		    imgDelete[ctrl_i].setOnClickListener(this);
		    ll_img.addView(imgEdit[ctrl_i]);
		    ll_img.addView(imgDelete[ctrl_i]);
		    
		    LinearLayout ll = new LinearLayout(this);
		    ll.setLayoutParams(lblparams1);
		    ll.setBackgroundResource(R.drawable.dynamic_table);
		    //---------------------------------------------------------------Add Controles code----------------------------
		    View view =	getView(VData[1].toString());
		    view.setLayoutParams(controleparams);
		    ll.addView(view);
		    tr_control[ctrl_i].addView(ll);
		    tr_control[ctrl_i].addView(ll_img);
		    
		    //---------------------------------------------------------------get dynamic controle width and height---------
		    view.measure(0, 0);
		    controlewidth  = view.getMeasuredWidth(); 
		    controleheight = view.getMeasuredHeight(); 
		    // Narrow controls are recorded as at least 140 px wide.
		    if(controlewidth < 140)
		    {
		    	controlewidth = 140;
		    }
		    if(VecControlesData.elementAt(ctrl_i).toString().contains("#"))
		    {
		    	String[] spilitdata=VecControlesData.elementAt(ctrl_i).toString().split("\\#");
		    	// Each "#" marks a slot, filled in order with the measured width, the measured
		    	// height and the row number followed by ",2". With three markers, "a#b#c#d", width
		    	// 140, height 48 and row index 0 become "a140b48c1,2d". The markers are consumed,
		    	// so later rebuilds leave the stored size unchanged.
		    	VecControlesData.setElementAt(spilitdata[0] + controlewidth + spilitdata[1] + controleheight
		    			+ spilitdata[2]+(ctrl_i+1)+",2"+spilitdata[3],ctrl_i);
		    }
		  }
		}

		     tbl_Controles.addView(tr_control[ctrl_i]);	
		     
		     System.out.println("VecControlesData====="+VecControlesData );
	    }
	     
	}
	/**
	 * Builds a disabled preview of one control from its "^"-separated record. Field 3 is the type,
	 * 4 the text or hint, 5 a comma-separated item list, and 10, 11 and 12 the bold, underline and
	 * italic flags.
	 */
	public View getView(String vdata)
	  {
		  View view = null;
		  TextView tv_lbl;
		  CheckBox cb_checkbox;
		  String[] splitdata=  vdata.split("\\^");
		  
		  // The type must be one of the names below. Any other leaves view null, and the
		  // setEnabled call at the end then throws NullPointerException.
		  if(splitdata[3].equalsIgnoreCase("lbl"))
		  {
			  tv_lbl = new TextView(this);
			  tv_lbl.setText(splitdata[4]);
			  if(splitdata[10].equalsIgnoreCase("True"))
			  {
				  tv_lbl.setTypeface(null, Typeface.BOLD);
			  }  
			  if(splitdata[11].equalsIgnoreCase("True"))
			  {
				tv_lbl.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			  }  
			  if(splitdata[12].equalsIgnoreCase("True"))
			  {
				tv_lbl.setTypeface(null, Typeface.ITALIC);	  
			  }  
			  view = (View)tv_lbl;
		  }
		  
		  else if(splitdata[3].equalsIgnoreCase("txtbox"))
		  {
			  
			  EditText et_txtbox;
			  et_txtbox = new EditText(this);
			  et_txtbox.setHint(splitdata[4]);
			  et_txtbox.setHintTextColor(Color.GRAY);
			  et_txtbox.setTextColor(Color.BLACK);
			  view = (View)et_txtbox;
		  }
		  else if(splitdata[3].equalsIgnoreCase("password"))
		  {
			  
			  EditText et_txtbox;
			  et_txtbox = new EditText(this);
			  et_txtbox.setHint(splitdata[4]);
			  et_txtbox.setHintTextColor(Color.GRAY);
			  et_txtbox.setTextColor(Color.BLACK);
			  view = (View)et_txtbox;
		  }
		  else if(splitdata[3].equalsIgnoreCase("phonenumber"))
		  {
			  EditText et_txtbox;
			  et_txtbox = new EditText(this);
			  et_txtbox.setHint(splitdata[4]);
			  et_txtbox.setHintTextColor(Color.GRAY);
			  et_txtbox.setTextColor(Color.BLACK);
			  view = (View)et_txtbox;
		  }
		  else if(splitdata[3].equalsIgnoreCase("email"))
		  {
			  EditText et_txtbox;
			  et_txtbox = new EditText(this);
			  et_txtbox.setHint(splitdata[4]);
			  et_txtbox.setHintTextColor(Color.GRAY);
			  et_txtbox.setTextColor(Color.BLACK);
			  view = (View)et_txtbox;
		  }
		  else if(splitdata[3].equalsIgnoreCase("numarictextbox"))
		  {
			  EditText et_txtbox;
			  et_txtbox = new EditText(this);
			  et_txtbox.setHint("");
			  et_txtbox.setHintTextColor(Color.GRAY);
			  
			  et_txtbox.setTextColor(Color.BLACK);
			  view = (View)et_txtbox;
		  }
		  else if(splitdata[3].equalsIgnoreCase("TextArea"))
		  {
			  EditText et_txtbox;
			  et_txtbox = new EditText(this);
			  // The blank lines around the hint make the box four lines taller, and that height is
			  // what gets measured and stored for this control.
			  et_txtbox.setHint("\n\n"+splitdata[4]+"\n\n");
			  et_txtbox.setHintTextColor(Color.GRAY);
			  et_txtbox.setTextColor(Color.BLACK);
			  view = (View)et_txtbox;
		  }
		  else if(splitdata[3].equalsIgnoreCase("calender"))
		  {
			  EditText et_txtbox;
			  et_txtbox = new EditText(this);
			  et_txtbox.setHint("14/07/2015");
			  
			  et_txtbox.setHintTextColor(Color.GRAY);
			  
			  et_txtbox.setTextColor(Color.BLACK);
			  et_txtbox.setEnabled(false);
			  view = (View)et_txtbox;
		  }
		  else if(splitdata[3].equalsIgnoreCase("checkbox"))
		  {
			   cb_checkbox = new CheckBox(this);
			   cb_checkbox.setText( splitdata[4]);
			   cb_checkbox.setHintTextColor(Color.GRAY);
			   cb_checkbox.setTextColor(Color.BLACK);
			   view =(View)cb_checkbox;
		  }
		  else if(splitdata[3].equalsIgnoreCase("RadioButtonList"))
		  {
			  String[] arr_items = splitdata[5].split("\\,");
			   RadioGroup rg_group=new RadioGroup(this);
			   RadioButton rb_Radio [] = new RadioButton[arr_items.length];
			   for(int ritem=0; ritem<arr_items.length; ritem++)
			   {
				   rb_Radio[ritem] = new RadioButton(this);
				   rb_Radio[ritem].setText(arr_items[ritem]);
				   rb_Radio[ritem].setTextColor(Color.BLACK);
				   rg_group.addView(rb_Radio[ritem]);
			   }
			   view =(View)rg_group;
		  }
		  else if(splitdata[3].equalsIgnoreCase("ComboBox"))
		  { 
			   Spinner spn_Spinner1 = new Spinner(this);
			   String[] arr_apn = splitdata[5].split("\\,");
			   System.out.println("arr_apn=="+arr_apn);
				ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, arr_apn);
				adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
				spn_Spinner1.setAdapter(adp1);
				view = (View)spn_Spinner1;
		  }else if(splitdata[3].equalsIgnoreCase("checklist"))
			  	{
			  
			  	String[] arr_apn = splitdata[5].split("\\,");
			  	LinearLayout ll = new LinearLayout(this);
			  	ll.setOrientation(LinearLayout.VERTICAL);
			  		CheckBox cb[]=new CheckBox[arr_apn.length];
			  		for(int i=0;i<arr_apn.length;i++)
			  		{
			  			cb[i]=new CheckBox(this);
			  			// Only the text after the first "-" is shown, so "3-Rice" shows "Rice". An
			  			// item without "-" is shown whole, because indexOf returns -1.
			  			cb[i].setText(arr_apn[i].substring(arr_apn[i].indexOf("-")+1));
			  			
			  			cb[i].setTextColor(Color.BLACK);
			  			ll.addView(cb[i]);
			  		}
			  		view =(View)ll;	
			  		
			  	}else if(	splitdata[3].equalsIgnoreCase("DistComboBox")||
			  			splitdata[3].equalsIgnoreCase("BlockComboBox")||
			  			splitdata[3].equalsIgnoreCase("GPComboBox")||
			  			splitdata[3].equalsIgnoreCase("VillageComboBox")||
			  			splitdata[3].equalsIgnoreCase("HabComboBox")||
			  			splitdata[3].equalsIgnoreCase("MuniComboBox")||
			  			splitdata[3].equalsIgnoreCase("WardComboBox"))
			  		{
			  			Spinner spn_Spinner1 = new Spinner(this);
			  				// These lists get only a "Select" placeholder in the preview.
			  				String[] arr_apn = {"Select" };
			  				ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
			  						android.R.layout.simple_spinner_item,arr_apn );
			  				 adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
			  				 spn_Spinner1.setAdapter(adp1);
			  				 view = (View)spn_Spinner1;
			  		}
		  else if(splitdata[3].equalsIgnoreCase("CustomeComboBox"))
		  {
			  Spinner spn_Spinner1 = new Spinner(this);
			  String[] arr_apn = {"Select"};
			  ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item,arr_apn );
				 adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
				 spn_Spinner1.setAdapter(adp1);
				 view = (View)spn_Spinner1;
		  }
		  // Every preview control is disabled, so the form can be seen but not filled in.
		  view.setEnabled(false);
		  return view;
	  }
		
		/*******************************************************************************************************************
		 *  Exit from the Activity Overriding Back Press Event
		 * *****************************************************************************************************************
		 */

		@SuppressLint("ShowToast")
		@Override
		public void onBackPressed() {
			// Leaving asks for confirmation first. "No" only closes the dialog, and "Yes" finishes
			// the activity.
			new AlertDialog.Builder(new ContextThemeWrapper(this,
					R.style.NewDialog))
					.setTitle("Message")
					.setMessage("Are you sure..!" + "\n" + "You want to Exit ?")
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {

								}
							})
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) 
								{
									finish();
								}
							}).show();
		}
}
