package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class DirectQueryCreateActivity extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,AdapterView.OnItemSelectedListener,RadioGroup.OnCheckedChangeListener  {

	MultiSelectSpinner[] adv_mySpinner;
	Button btn_visi_AddCont;
	Dialog dialogbox1;
	EditText[] et_Id,et_Items;
	EditText et_name;
	LinearLayout ll_Visible;
	Spinner[] spn_advcontrole;
	Spinner[] spn_visible_cont;
	ToggleButton swt_tab;
	TableLayout tbl_items;
	int Controlecount=1;
	Boolean editflag=false;
	Vector<String> VecControlesData=new Vector<String>();
	Vector<String> VecItemsData=new Vector<String>();
	Vector<String> VecControleNames=new Vector<String>();
	int items_count=0;
	String ControleString="";
	float xloc=0.0f;
	float yloc=0.0f;
	LinkedHashMap<String, String> hash_visi_cont=new LinkedHashMap<String, String>();
	LinkedHashMap<String, List<String>> hash_visi_Saved=new LinkedHashMap<String, List<String>>();
	LinkedHashMap<String, String> hash_visi_Saved1=new LinkedHashMap<String, String>();
	int visiCount=1;
	Boolean addflag=false;
	Boolean AndOrflag=false;
	LinkedHashMap<String, String> SpinnrNamesmap=new LinkedHashMap<String, String>();
	int custcntlind=0;
	LinkedHashMap<String, String> AdvSpinner=new LinkedHashMap<String, String>();
	Vector<Vector<String>> vec_adv_VecItems=new Vector<Vector<String>>();
	int adv_main_count=0;

	// Shows the properties dialog for a control: fills the tabs for the control type,
	// validates the input and stores the composed control string.
	public void ControlePropertiesDialog(final Activity ctx,final int Position,final String ControlTag,String ControleName)
	{
		
		// These fields are shared by every dialog this method opens, so the item and visibility
		// counts start fresh each time.
		items_count=0;
		visiCount=1;
		VecItemsData.removeAllElements();
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		final Dialog dialogbox = new Dialog(ctx , android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.controle_properties_tabs);

		
		// this is for full screen dialog box 
	dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogbox.setCancelable(true);

		TextView tv_controleName=(TextView) dialogbox.findViewById(R.id.tv_controleName);
		tv_controleName.setText(ControleName);
		
		final EditText et_name=(EditText) dialogbox.findViewById(R.id.et_name);
		final EditText cb_text=(EditText) dialogbox.findViewById(R.id.cb_text);
		
		/*  Tab Creation Code Started here */
		final Button btn_tab1=(Button) dialogbox.findViewById(R.id.btn_tab1);
		final LinearLayout ll_Tab1=(LinearLayout) dialogbox.findViewById(R.id.ll_Tab1);

		final Button btn_tab2=(Button) dialogbox.findViewById(R.id.btn_tab2);
		final LinearLayout ll_Tab2=(LinearLayout) dialogbox.findViewById(R.id.ll_Tab2);
		
		final Button btn_tab3=(Button) dialogbox.findViewById(R.id.btn_tab3);
		final LinearLayout ll_Tab3=(LinearLayout) dialogbox.findViewById(R.id.ll_Tab3);
		
		final TextView tv_defvalue=(TextView) dialogbox.findViewById(R.id.tv_defvalue);
		final EditText et_defvalue=(EditText) dialogbox.findViewById(R.id.et_defvalue);
	    final EditText et_num_defvalue=(EditText) dialogbox.findViewById(R.id.et_num_defvalue);
		final EditText et_minlength=(EditText) dialogbox.findViewById(R.id.et_minlength);
		final LinearLayout ll_should=(LinearLayout) dialogbox.findViewById(R.id.ll_should);
		final CheckBox cb_Should=(CheckBox) dialogbox.findViewById(R.id.cb_Should);
		
		 final EditText et_should=(EditText) dialogbox.findViewById(R.id.et_should);
		 btn_visi_AddCont=(Button) dialogbox.findViewById(R.id.btn_visi_AddCont);
		 btn_visi_AddCont.setVisibility(View.GONE);
		 btn_visi_AddCont.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
			
				// A spinner left at position 0 counts as no choice. spn_visible_cont must hold at
				// least visiCount spinners.
				int count =0;
				for(int i=0;i<visiCount;i++)
				{
					if(spn_visible_cont[i].getSelectedItemPosition()!=0)
					{
						count++;
					}
				}
				if(count==0)
				{
					Toast.makeText(getApplicationContext(), "Please Select at least One Control....", Toast.LENGTH_SHORT).show();
				}
				else if(visiCount==hash_visi_cont.size())
				{
					Toast.makeText(getApplicationContext(), "All Controles are Added....", Toast.LENGTH_SHORT).show();
				}
				else if(savevisibilityTab())
				{
					// visiCount is raised only after the current rows are saved successfully.
					addflag=true;
					
					visiCount++;
					 SetVisibilityTab();
					 SetsavevisibilityData();
				}
				
		
				
			}
		});
		
		 ll_Visible=(LinearLayout) dialogbox.findViewById(R.id.ll_Visible);
		swt_tab = (ToggleButton) dialogbox.findViewById(R.id.switch_compat2);
		
	
		
		ll_Tab1.setVisibility(View.VISIBLE);
		ll_Tab2.setVisibility(View.GONE);
		ll_Tab3.setVisibility(View.GONE);
		btn_tab1.setBackgroundColor(Color.parseColor("#0089D1"));
		btn_tab1.setTextColor(Color.WHITE);
		
		btn_tab2.setBackgroundResource(R.drawable.alert_box1);
		btn_tab2.setTextColor(Color.BLACK);
	
		btn_tab3.setBackgroundResource(R.drawable.alert_box1);
		btn_tab3.setTextColor(Color.BLACK);
		
		btn_tab1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AndOrflag=false;
					ll_Tab1.setVisibility(View.VISIBLE);
					ll_Tab2.setVisibility(View.GONE);
					ll_Tab3.setVisibility(View.GONE);
					btn_tab1.setBackgroundColor(Color.parseColor("#0089D1"));
					btn_tab1.setTextColor(Color.WHITE);
					
					btn_tab2.setBackgroundResource(R.drawable.alert_box1);
					btn_tab2.setTextColor(Color.BLACK);
				
					btn_tab3.setBackgroundResource(R.drawable.alert_box1);
					btn_tab3.setTextColor(Color.BLACK);
					
					
				}
			});
			
	btn_tab2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					 // These types have no validation tab, so the click leaves the current tab
					 // shown.
					 if(ControlTag.equals("lbl")||ControlTag.equals("calender")||ControlTag.equals("checkbox")||ControlTag.equals("RadioButtonList")||ControlTag.equals("ComboBox")||ControlTag.equals("checklist"))
					 {
						 Toast.makeText(getApplicationContext(), "Validation Not Available for this Control..", Toast.LENGTH_SHORT).show(); 
					 }
					 else
					 {
						 AndOrflag=false;
						 
							ll_Tab1.setVisibility(View.GONE);
							ll_Tab2.setVisibility(View.VISIBLE);
							ll_Tab3.setVisibility(View.GONE);
							btn_tab1.setBackgroundResource(R.drawable.alert_box1);
							btn_tab1.setTextColor(Color.BLACK);
							
							btn_tab2.setBackgroundColor(Color.parseColor("#0089D1"));
							btn_tab2.setTextColor(Color.WHITE);
						
							btn_tab3.setBackgroundResource(R.drawable.alert_box1);
							btn_tab3.setTextColor(Color.BLACK);
					 }
				
					
					
				}
			});

	btn_tab3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// hash_visi_cont gains entries only from controls saved with items, so this
					// tab stays closed until such a control exists.
					if(hash_visi_cont.size()>0)
					{
					 // AndOrflag is true only while the visibility tab is shown.
					 AndOrflag=true;
					ll_Tab1.setVisibility(View.GONE);
					ll_Tab2.setVisibility(View.GONE);
					ll_Tab3.setVisibility(View.VISIBLE);
					btn_tab1.setBackgroundResource(R.drawable.alert_box1);
					btn_tab1.setTextColor(Color.BLACK);
					
					btn_tab2.setBackgroundResource(R.drawable.alert_box1);
					btn_tab2.setTextColor(Color.BLACK);
				
					btn_tab3.setBackgroundColor(Color.parseColor("#0089D1"));
					btn_tab3.setTextColor(Color.WHITE);
					
					SetVisibilityTab();
					
				}
					else
					{
						Toast.makeText(getApplicationContext(), "Controls not Available..", Toast.LENGTH_SHORT).show();
					}
				}
			});
	
	/*  Tab Creation Code Ended here */
	
	
	
	swt_tab.setChecked(true);
	
		  
		 	
		 swt_tab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
				if(isChecked)
				{
				
					ll_Visible.setVisibility(View.GONE);
					btn_visi_AddCont.setVisibility(View.GONE);
				}
				else
				{
					ll_Visible.setVisibility(View.VISIBLE);
					btn_visi_AddCont.setVisibility(View.VISIBLE);
				}
		     }
		});
		et_name.setFilters(new InputFilter[] {new InputFilter() {
			@Override
			public CharSequence filter(CharSequence src, int start, int end,Spanned dst, int dstart, int dend) {
				// Rejects the whole inserted chunk if any character in it is outside the set, so
				// pasting "ab#" inserts nothing. Letters and digits only keeps "^", "$", ",", "|"
				// and "!" out of names, and those are separators in the saved record.
				return (!src.equals("")&&!src.toString().matches("[a-zA-Z0-9]+"))?"":src;
			    }
			  }
		,
		new InputFilter.LengthFilter(50)
		  });
		et_defvalue.setFilters(new InputFilter[] {new InputFilter() {
			@Override
			public CharSequence filter(CharSequence src, int start, int end,Spanned dst, int dstart, int dend) {
				return (!src.equals("")&&!src.toString().matches("[a-zA-Z0-9 ().?:;]+"))?"":src;
			    }
			  }
		,
		new InputFilter.LengthFilter(100)
		  });
		
		
		
		cb_text.setFilters(new InputFilter[] {new InputFilter() {
			@Override
			public CharSequence filter(CharSequence src, int start, int end,Spanned dst, int dstart, int dend) {
				return (!src.equals("")&&!src.toString().matches("[a-zA-Z0-9 .?()']+"))?"":src;
			    }
			  }
		,
		new InputFilter.LengthFilter(100)
		  });
		
		
		
		
		
		
		
		final LinearLayout ll_fontstyle=(LinearLayout) dialogbox.findViewById(R.id.ll_fontstyle);
		final LinearLayout ll_numricvalidation=(LinearLayout) dialogbox.findViewById(R.id.ll_numricvalidation);
	    final EditText et_num_Error_Message=(EditText) dialogbox.findViewById(R.id.et_num_Error_Message);
	    final RadioGroup rg_num_value=(RadioGroup) dialogbox.findViewById(R.id.rg_num_value);
	    final LinearLayout ll_num_value=(LinearLayout) dialogbox.findViewById(R.id.ll_num_value);
	    final LinearLayout ll_num_length=(LinearLayout) dialogbox.findViewById(R.id.ll_num_length);
	    final RadioButton rb_num_value=(RadioButton) dialogbox.findViewById(R.id.rb_num_value);
	    final RadioButton rb_num_length=(RadioButton) dialogbox.findViewById(R.id.rb_num_length);
	    final EditText Et_num_min=(EditText) dialogbox.findViewById(R.id.Et_num_min);
	    final EditText Et_num_max=(EditText) dialogbox.findViewById(R.id.Et_num_max);
	    final EditText et_value_Error_Message=(EditText) dialogbox.findViewById(R.id.et_value_Error_Message);
	    final EditText et_numlength_maxlength=(EditText) dialogbox.findViewById(R.id.et_numlength_maxlength);
	    
	   final CheckBox cb_num_Allownull=(CheckBox) dialogbox.findViewById(R.id.cb_num_Allownull);
	    
	    
	    final CheckBox cb_bold=(CheckBox) dialogbox.findViewById(R.id.cb_bold);
	    final CheckBox cb_italic=(CheckBox) dialogbox.findViewById(R.id.cb_italic);
	    final CheckBox cb_underline=(CheckBox) dialogbox.findViewById(R.id.cb_underline);
	    
		final LinearLayout ll_Allownull=(LinearLayout) dialogbox.findViewById(R.id.ll_Allownull);
		
		final CheckBox cb_Allownull=(CheckBox) dialogbox.findViewById(R.id.cb_Allownull);
	    final EditText et_Error_Message=(EditText) dialogbox.findViewById(R.id.et_Error_Message);
	    et_Error_Message.setFilters(new InputFilter[] {new InputFilter() {
			@Override
			public CharSequence filter(CharSequence src, int start, int end,Spanned dst, int dstart, int dend) {
				return (!src.equals("")&&!src.toString().matches("[a-zA-Z0-9 _.?]+"))?"":src;
			    }
			  }
		,
		new InputFilter.LengthFilter(50)
		  });
	    
		
		
		final EditText et_maxlength=(EditText) dialogbox.findViewById(R.id.et_maxlength);
		
		cb_Should.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked)
				{
					et_should.setVisibility(View.VISIBLE);
				}
				else
				{
					et_should.setVisibility(View.GONE);
				}
			}
		});
		
		et_maxlength.setFilters(new InputFilter[] {new InputFilter() {
			@Override
			public CharSequence filter(CharSequence src, int start, int end,Spanned dst, int dstart, int dend) {
				// Digits only and at most three of them, so the value is at most 999 and the
				// parseInt on it below cannot overflow.
				return (!src.equals("")&&!src.toString().matches("[0-9]+"))?"":src;
			    }
			  }
		,
		new InputFilter.LengthFilter(3)
		  });
		final LinearLayout ll_items=(LinearLayout) dialogbox.findViewById(R.id.ll_items);
		final TextView tv_Advance=(TextView) dialogbox.findViewById(R.id.tv_Advance);
		
		final Button btn_Add=(Button) dialogbox.findViewById(R.id.btn_Add);
		tbl_items =(TableLayout) dialogbox.findViewById(R.id.tbl_items);
		String[] editdataSpilt = null;
		if(editflag)
		{
			
			String Editdata=VecControlesData.elementAt(Position).toString();
			Editdata=Editdata.substring(Editdata.indexOf("$")+1);
			// The stored record keeps a prefix up to the first "$" and the control's fields after
			// it, joined by "^". The caret is escaped because split takes a regex. Field positions
			// follow the save order below: 0 name, 2 location, 3 tag, 4 text or default, 5 items,
			// 10 bold, 11 underline, 12 italic, 16 allow-null flag, 17 error message. Split drops
			// only trailing empty fields, so empty fields in the middle keep their positions.
			editdataSpilt=Editdata.split("\\^");
		}
		if(ControlTag.equals("lbl"))
		{
			ll_Allownull.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			cb_text.setVisibility(View.VISIBLE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			
			if(editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				cb_text.setText(editdataSpilt[4].toString());
				// Bold is field 10, underline 11 and italic 12, matching the save order fnbold,
				// fnUnline, fnitalic.
				if(editdataSpilt[10].equalsIgnoreCase("True"))
				{
					cb_bold.setChecked(true);
				}
				if(editdataSpilt[12].equalsIgnoreCase("True"))
				{
					cb_italic.setChecked(true);
				}if(editdataSpilt[11].equalsIgnoreCase("True"))
				{
					cb_underline.setChecked(true);
				}
			}
		}
		else if(ControlTag.equals("txtbox"))
		{
			cb_text.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			et_minlength.setVisibility(View.VISIBLE);
			tv_Advance.setVisibility(View.GONE);
			tv_defvalue.setVisibility(View.VISIBLE);
			et_maxlength.setVisibility(View.VISIBLE);
			et_defvalue.setVisibility(View.VISIBLE);
			ll_should.setVisibility(View.VISIBLE);
			
			if(editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				et_defvalue.setText(editdataSpilt[4].toString());
				// Text box fields 17 to 20 are saved with a space after each "^", so the max
				// length read here starts with that space.
				et_maxlength.setText(editdataSpilt[20].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					et_Error_Message.setVisibility(View.VISIBLE);
					 et_maxlength.setVisibility(View.VISIBLE);
					cb_Allownull.setChecked(false);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
			}
		}else if(ControlTag.equals("checkbox"))
		{
			cb_text.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			if(editflag)
			{
				
				et_name.setText(editdataSpilt[0].toString());
				cb_text.setText(editdataSpilt[4].toString());
			}

		}
		else if(ControlTag.equals("RadioButtonList"))
		{
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			// One blank row is built first. In edit mode the rows are built again with the saved
			// count, and the fill loop needs at least items_count rows in et_Items.
			items_count=1;
			AddItems(ControlTag);
			
			if(editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				// Items are read back by splitting on commas, so an item text that holds a comma
				// comes back as extra items.
				String[] items=editdataSpilt[5].split("\\,");
				items_count=items.length;
				AddItems(ControlTag);
				for(int i=0;i<items_count;i++)
				{
					et_Items[i].setText(items[i]);
				}

			}
		}
		else if(ControlTag.equals("ComboBox"))
		{
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.VISIBLE);
			items_count=1;
			AddItems(ControlTag);
			if(editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				
				String[] items=editdataSpilt[5].split("\\,");
				items_count=items.length;
				AddItems(ControlTag);
				for(int i=0;i<items_count;i++)
				{
					// Each ComboBox item is stored as "value-text", and the value ends at the
					// first "-". An item with no "-" makes substring throw.
					et_Id[i].setText(items[i].substring(0,items[i].indexOf("-")));
					et_Items[i].setText(items[i].substring((items[i].indexOf("-")+1)));
				}
				
			}
			
		}
		else if(ControlTag.equals("calender"))
		{
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			if(editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				
			}

			
		}
		else if(ControlTag.equals("numarictextbox"))
		{
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.VISIBLE);
			rg_num_value.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			tv_defvalue.setVisibility(View.VISIBLE);
			et_num_defvalue.setVisibility(View.VISIBLE);
			cb_num_Allownull.setChecked(true);
			if(editflag)
			{
				System.out.println("editdataSpilt[21]...."+editdataSpilt[21]);
				et_name.setText(editdataSpilt[0].toString());
				et_defvalue.setText(editdataSpilt[4].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_num_Allownull.setChecked(false);
					et_num_Error_Message.setText(editdataSpilt[17].toString());
					et_num_Error_Message.setVisibility(View.VISIBLE);
					rg_num_value.setVisibility(View.VISIBLE);
					// Numeric records hold max at 18, min at 19, the value error message at 20,
					// "Value" or "Length" at 21 and the max length at 22.
					if(editdataSpilt[21].toString().equalsIgnoreCase("Value"))
					{
						rb_num_value.setChecked(true);
						ll_num_value.setVisibility(View.VISIBLE);
						Et_num_max.setText(editdataSpilt[18].toString());
						Et_num_min.setText(editdataSpilt[19].toString());
						et_value_Error_Message.setText(editdataSpilt[20].toString());
					}else
					{
						rb_num_length.setChecked(true);
						ll_num_length.setVisibility(View.VISIBLE);
						et_numlength_maxlength.setText(editdataSpilt[22].toString());
					}
				}
			}
		}
		else if(ControlTag.equals("password"))
		{
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			if(editflag)
			{
				
				et_name.setText(editdataSpilt[0].toString());
				// Password and TextArea records use the general layout, where the max length sits
				// at field 18.
				et_maxlength.setText(editdataSpilt[18].toString());
				
			}
		}
		else if(ControlTag.equals("TextArea"))
		{
			et_maxlength.setVisibility(View.GONE);
			
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			if(editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_Allownull.setChecked(false);
					et_maxlength.setVisibility(View.VISIBLE);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
					et_maxlength.setText(editdataSpilt[18].toString());
				}
			}
		}
		else if(ControlTag.equals("checklist"))
		{
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			items_count=1;
			AddItems(ControlTag);
			if(editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				String[] items=editdataSpilt[5].split("\\,");
				items_count=items.length;
				AddItems(ControlTag);
				for(int i=0;i<items_count;i++)
				{
					et_Items[i].setText(items[i]);
				}

			}
		}
		cb_Allownull.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(!isChecked)
				 {
					 et_Error_Message.setVisibility(View.VISIBLE);
				 }
				 else
				 {
					 et_Error_Message.setText("");
					 et_Error_Message.setHint("Error Message");
					 et_Error_Message.setVisibility(View.GONE);
				 }
				
			}
		});
		cb_num_Allownull.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked)
				 {
					 et_num_Error_Message.setVisibility(View.GONE);
					 rg_num_value.setVisibility(View.GONE);
					 ll_num_value.setVisibility(View.GONE);
					 ll_num_length.setVisibility(View.GONE);
				 }
				 else
				 {
					 et_num_Error_Message.setVisibility(View.VISIBLE);
					 rg_num_value.setVisibility(View.VISIBLE);
					 ll_num_value.setVisibility(View.GONE);
					 ll_num_length.setVisibility(View.GONE);
				 }
				
			}
		});
		rb_num_value.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked)
				{
					ll_num_value.setVisibility(View.VISIBLE);
				}
				else
				{
					ll_num_value.setVisibility(View.GONE);
				}
				
			}
		});
		rb_num_length.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked)
				{
					ll_num_length.setVisibility(View.VISIBLE);
				}
				else
				{
					ll_num_length.setVisibility(View.GONE);
				}
				
			}
		});
		btn_Add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The current row text is read before the rows are rebuilt with one more.
				GetItemsdata();
				items_count++;
				AddItems(ControlTag);

			}
		});
	
		
		System.out.println("AdvSpinner..."+AdvSpinner.size());
		tv_Advance.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				
				if(AdvSpinner.size()>0)
				{
					AdvancedSpinnerDialog(ctx);
				}else
				{
					Toast.makeText(DirectQueryCreateActivity.this, "Controls Not Available", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		ImageView btn_Ok=(ImageView) dialogbox.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) 
			{
				Boolean validateflag=true;
				
				if(et_name.getText().toString().trim().length()==0)
				{ 
					validateflag=false;
					et_name.setError("Please Enter Name");
				}
				else if(!editflag&&(VecControleNames.contains(et_name.getText().toString().trim())))
				{
					validateflag=false;
					et_name.setError("Control Name Already Exist");
				}
				else
				{
					if(ControlTag.equals("txtbox"))
					{
						
						if(!cb_Allownull.isChecked()&&et_Error_Message.getText().toString().trim().length()==0)
						{
							validateflag=false;
							et_Error_Message.setError("Please Enter Error Message");
						}
					}
					else if(ControlTag.equals("RadioButtonList"))
					{
						for(int i=0;i<items_count;i++)
						{
							if(et_Items[i].getText().toString().trim().length()==0)
							{
								validateflag=false;
								et_Items[i].setError("Please Item Name");
								break;
							}
						}
					}else if(ControlTag.equals("ComboBox"))
					{
						Vector<String> vecrep=new Vector<String>();
						    
						for(int i=0;i<items_count;i++)
						{
							// Values are checked for duplicates before emptiness, so two blank
							// values are reported as already used.
							if(vecrep.contains(et_Id[i].getText().toString().trim()))
							{
								
								et_Id[i].setError("This Value Already Used..");
								validateflag=false;
								break;
							}
							else
							{
								vecrep.add(et_Id[i].getText().toString().trim());
							}
							
							
						}
					
					
						for(int i=0;i<items_count;i++)
						{
							if(et_Items[i].getText().toString().trim().length()==0)
							{
								validateflag=false;
								et_Items[i].setError("Please Item Name");
								break;
							}
							else if(et_Id[i].getText().toString().trim().length()==0)
							{
								validateflag=false;
								et_Id[i].setError("Please Item value");
								break;
							}
						}
					}
					else if(ControlTag.equals("checkbox"))
					{
						if(cb_text.getText().toString().trim().length()==0)
						{
							validateflag=false;
							cb_text.setError("Please Enter Text");
						}
					}
					
					
					else if(ControlTag.equals("numarictextbox"))
					{
						if(!cb_num_Allownull.isChecked())
						{
							if(et_num_Error_Message.getText().toString().trim().length()==0)
							{
								validateflag=false;
								et_num_Error_Message.setError("Please Enter Null Error Message");
							}else
							{
								if(rb_num_value.isChecked())
								{
									if(Et_num_min.getText().toString().trim().length()==0)
									{
										validateflag=false;
										Et_num_min.setError("Please Enter Min Length.");
									}else if(Et_num_max.getText().toString().trim().length()==0)
									{
										validateflag=false;
										Et_num_max.setError("Please Enter Max Length.");
									}
									else if(Integer.parseInt(Et_num_max.getText().toString().trim())<Integer.parseInt(Et_num_min.getText().toString().trim()))
									{
										validateflag=false;
										Et_num_min.setError("Min Value Not Grater Then Maximum Value.");
									}else if(et_value_Error_Message.getText().toString().trim().length()==0)
									{
										validateflag=false;
										et_value_Error_Message.setError("Please Enter Error Message.");
									}
								}
								else if(rb_num_length.isChecked())
								{
									if(et_numlength_maxlength.getText().toString().trim().length()==0||Integer.parseInt(et_numlength_maxlength.getText().toString())==0)
									{
										validateflag=false;
										et_numlength_maxlength.setError("Please Enter Max Length.");
									}
								
									
								
								}
								else if(rb_num_value.isChecked()&&rb_num_length.isChecked())
								{
									
								}
								else
								{
									validateflag=false;
								}
							}
						}
					}
					
					else if(ControlTag.equals("password"))
					{
						if(et_maxlength.getText().toString().trim().length()==0||Integer.parseInt(et_maxlength.getText().toString().trim())==0)
						{
							validateflag=false;
							et_maxlength.setError("Please Enter Max Length.");
						}
						
					}
					else if(ControlTag.equals("TextArea"))
					{
						
						if(!cb_Allownull.isChecked()&&et_Error_Message.getText().toString().trim().length()==0)
						{
							validateflag=false;
							et_Error_Message.setError("Please Enter Error Message");
						}
					}
					else if(ControlTag.equals("checklist"))
					{
						for(int i=0;i<items_count;i++)
						{
							if(et_Items[i].getText().toString().trim().length()==0)
							{
								validateflag=false;
								et_Items[i].setError("Please Item Name");
								break;
							}
						}
					
					}
					// A checked toggle hides the visibility section, so its rows are validated and
					// saved only while the toggle is off.
					if(!swt_tab.isChecked())
					{
						System.out.println("Validating Visiblity Tab");
						if(!savevisibilityTab())
						{
							validateflag=false;
						}
						else if(hash_visi_Saved.containsValue(""))
						{
							validateflag=false;
							Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
						}
					}
					if(validateflag)
					{
						// Math.round on a float gives the nearest int, with halves rounding up, so
						// 12.5 becomes 13.
						int xcor=Math.round(xloc);
						int ycor=Math.round(yloc);
						String itemsdata="";
						String allownull="YES";
						String maxlength="";
						String numallownull="YES";
						String visi_cont="";
						boolean fnbold=false;
						boolean fnitalic=false;
						boolean fnUnline=false;
						// items_count stays 0 except for list controls, so other types save an
						// empty items field and add nothing to hash_visi_cont.
						if(items_count!=0)
						{
							for(int i=0;i<items_count;i++)
							{
								if(ControlTag.equals("ComboBox"))
								{
									itemsdata=itemsdata+","+et_Id[i].getText().toString().trim()+"-"+et_Items[i].getText().toString().trim(); 
								}
								else
								{
									itemsdata=itemsdata+","+et_Items[i].getText().toString().trim();
								}
								visi_cont=visi_cont+","+et_Items[i].getText().toString().trim();
							}
							// Every item was added with a leading comma, so cutting up to the
							// first comma removes just that one. For example, items "Red" and
							// "Blue" give ",Red,Blue" and then "Red,Blue". A ComboBox with values
							// 1 and 2 gives "1-Red,2-Blue".
							itemsdata=itemsdata.substring(itemsdata.indexOf(",")+1);
							visi_cont=visi_cont.substring(visi_cont.indexOf(",")+1);
							if(itemsdata.length()>0)
							{
							   hash_visi_cont.put(et_name.getText().toString().trim(),itemsdata);
							}
						}
						
						if(cb_bold.isChecked())
						{
							fnbold=true;
						}
						if(cb_italic.isChecked())
						{
							fnitalic=true;
						}
						if(cb_underline.isChecked())
						{
							fnUnline=true;
						}
						if(!cb_Allownull.isChecked())
						{
							allownull="NO";
						}
						if(!cb_num_Allownull.isChecked())
						{
							numallownull="NO";
						}
						String ValidationType;
						if(rb_num_value.isChecked())
						{
							ValidationType="Value";
						}else
						{
							ValidationType="Length";
						}
						// The last numeric field is 100 when no max length is typed, and this
						// applies to value validation too.
						String value="100";
						if(et_numlength_maxlength.getText().toString().trim().length()>0)
						{
							  value=et_numlength_maxlength.getText().toString().trim();
						}
						if(editflag)
						{
							// In edit mode, Position indexes both VecControleNames and
							// VecControlesData. Removing the key and putting it again moves the
							// entry to the end of the LinkedHashMap's order.
							String stvalu=hash_visi_cont.get(VecControleNames.elementAt(Position));
							hash_visi_cont.remove(VecControleNames.elementAt(Position));
							hash_visi_cont.put(et_name.getText().toString().trim(), stvalu);
							VecControleNames.setElementAt(et_name.getText().toString().trim(), Position);
							
						}
						
						else{VecControleNames.add(et_name.getText().toString().trim());}
						// Only an empty max length on a TextArea is replaced by 150. An empty
						// field on any other control is saved empty.
						if(et_maxlength.getText().toString().trim().length()==0&&(et_maxlength.getText().toString().trim().equals("0")||ControlTag.equals("TextArea")))
						{
							maxlength="150";
						}else
						{
							maxlength=et_maxlength.getText().toString().trim();
						}
						if(ControlTag.equals("numarictextbox"))
						{
							ControleString=(et_name.getText().toString().trim())+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+et_defvalue.getText().toString()+"^"+itemsdata+"^ffffff"+"^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^"+"#^1^^"+numallownull+"^"+et_num_Error_Message.getText().toString()+"^"+Et_num_max.getText().toString().trim()+"^"+Et_num_min.getText().toString()+"^"+et_value_Error_Message.getText().toString()+"^"+ValidationType+"^"+value+"^#";
						}
						else if(ControlTag.equalsIgnoreCase("txtbox"))
						{
							ControleString=(et_name.getText().toString().trim())+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+et_defvalue.getText().toString()+"^"+itemsdata+"^ffffff"+"^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^"+"#^1^^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ "+Et_num_max.getText().toString().trim()+"^ "+Et_num_min.getText().toString()+"^ "+et_maxlength.getText().toString()+"^#";
						}
						
						else if(ControlTag.equals("RadioButtonList"))
						{
							// RadioButtonList saves an empty text field and "True" at field 14.
							ControleString=(et_name.getText().toString().trim())+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+"^"+itemsdata+"^ffffff"+"^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^"+"#^True^^"+"#";
						}
						else if(ControlTag.equalsIgnoreCase("ComboBox"))
						{
							String strs="";
							// Each advanced row becomes "control_selected_items", and the rows are
							// joined by "|". spn_advcontrole, adv_mySpinner and vec_adv_VecItems
							// must each hold at least adv_main_count entries. With adv_main_count
							// at zero, strs stays empty because indexOf gives -1 and substring(0)
							// keeps it.
							for(int i=0;i<adv_main_count;i++)
							{
								strs=strs+"|"+spn_advcontrole[i].getSelectedItem().toString()+"_"+Mitemsdata(adv_mySpinner[i].getSelectedStrings())+"_"+IitemsData(vec_adv_VecItems.get(i));
							}
							strs=strs.substring(strs.indexOf("|")+1);
							System.out.println("strs===================="+strs);
							// Registers this ComboBox so that tv_Advance in later dialogs has a
							// control to offer. The key is the untrimmed name.
							AdvSpinner.put(et_name.getText().toString(), itemsdata);
							// ComboBox fields 14 to 17 are fixed as "1", "False", "YES" and
							// "Invalid Selection". Fields 18 and 19 are empty, and the advanced
							// rows go at 20.
							ControleString=(et_name.getText().toString().trim())+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+"^"+itemsdata+"^ffffff"+"^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^"+"#^1^False^YES^"+"Invalid Selection"+"^^^"+strs+"^#";
							
							// Only the first save under a name adds the "nameID^name" entry; later
							// saves leave it as it is.
							if(!SpinnrNamesmap.containsKey(et_name.getText().toString().trim()))
							{
								SpinnrNamesmap.put(et_name.getText().toString().trim(), et_name.getText().toString().trim()+"ID^"+et_name.getText().toString().trim());
							}
						}
						else if(ControlTag.equalsIgnoreCase("checkbox"))
						{
							ControleString=(et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+cb_text.getText().toString().trim()+"^"+itemsdata+"^ffffff"+"^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^"+"#^1^^"+allownull+"^"+et_Error_Message.getText().toString()+"^"+maxlength+"^#");
						}
						else if(ControlTag.equalsIgnoreCase("lbl"))
						{
							ControleString=(et_name.getText().toString().trim())+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+cb_text.getText().toString().trim()+"^"+itemsdata+"^ffffff"+"^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^"+"#^1^^"+allownull+"^"+et_Error_Message.getText().toString()+"^"+maxlength+"^#";
						}
						
						else
						{
							ControleString=(et_name.getText().toString().trim())+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+"^"+itemsdata+"^ffffff"+"^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^"+"#^1^^"+allownull+"^"+et_Error_Message.getText().toString()+"^"+maxlength+"^#";
						}	
						if(!swt_tab.isChecked())
						{
							System.out.println("swt_tab is not checked....");
							System.out.println("hash_visi_Saved......."+hash_visi_Saved);
							System.out.println("hash_visi_Saved1......."+hash_visi_Saved1);
							Set<String> saveset = hash_visi_Saved.keySet();
							String[] visi_savecon=saveset.toArray(new String[saveset.size()]);
							String visibledata="";
							// Each saved control becomes "!name|items|value", with its items
							// comma-joined and the value taken from hash_visi_Saved1. For example,
							// "Cb1" with items "A" and "B" and value "x" gives "Cb1|A,B|x" once
							// the first "!" is cut. An empty item list leaves the middle part
							// empty.
							for(int j=0;j<visi_savecon.length;j++)
							{
								List<String> listcont=hash_visi_Saved.get(visi_savecon[j]);
								String visiitems="";
								for(int k=0;k<listcont.size();k++)
								{
									visiitems=visiitems+","+listcont.get(k).toString();
								}
								visiitems=visiitems.substring(visiitems.indexOf(",")+1);
								visibledata=visibledata+"!"+visi_savecon[j]+"|"+visiitems+"|"+hash_visi_Saved1.get(visi_savecon[j]);
							}
							// The joined data becomes the last "^" field. It is "NA" when the
							// toggle is on.
							visibledata=visibledata.substring(visibledata.indexOf("!")+1);
							ControleString=ControleString+"^"+visibledata;
						}
						else
						{
							ControleString=ControleString+"^"+"NA";
						}
						System.out.println("ControleString................"+ControleString);
						
						String data=VecControlesData.elementAt(Position).toString();
						// Keeps everything up to and including the first "$" and replaces the rest
						// with the new fields. If there is no "$", indexOf gives -1, so nothing of
						// the old record is kept.
						data=(data.substring(0, data.indexOf("$")+1))+ControleString;
						VecControlesData.setElementAt(data, Position);

						// Both branches rebuild the table. The second one first raises
						// Controlecount from zero or below.
						if(Controlecount>0)
						{
							DynamicTables();
						}
						else{
							Controlecount++;
							
							DynamicTables();
							
							}
						// dialogbox1 must be non-null here, because it is closed along with this
						// dialog.
						if(dialogbox1.isShowing())
						{
							dialogbox1.dismiss();
						}
						custcntlind=0;
						dialogbox.dismiss();
					}
					
				}	
			}
		});
		
		ImageView btn_cancel=(ImageView) dialogbox.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				
				// When creating, cancel closes dialogbox1 and calls ControleDialog with the same
				// position. When editing, it only closes this dialog.
				if(!editflag)
				{
					dialogbox1.dismiss();
					ControleDialog(ctx,Position);
				}
				dialogbox.dismiss();
			}
		});
	
		
		// This overrides the earlier setCancelable(true), so Back does not close the dialog; only
		// the Ok and cancel images do.
		dialogbox.setCancelable(false);
		dialogbox.show();
	
	}
	
}
