package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewFormActivity1 extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, View.OnLongClickListener, ColorPicker.OnColorChangedListener {

	LinearLayout ll_Visible;
	int Controlecount=1;
	
	boolean editflag=false;
	
	/**
	 * Records indexed by Position, each "prefix$" followed by a '^'-separated control string.
	 */
	Vector<String> VecControlesData=new Vector<String>();
	Vector<String> VecItemsData=new Vector<String>();
	Vector<String> VecControleNames=new Vector<String>();
	
	Dialog dialogbox1;
	TableLayout tbl_items;
	EditText[] et_Items,et_Id;
	int items_count=0;
	
	String ControleString="";
	Button btn_visi_AddCont;
	float xloc=0,yloc=0;
	LinkedHashMap<String, String> SpinnrNamesmap=new LinkedHashMap<String, String>();
	
	ToggleButton swt_tab;
	/**
	 * Control name to its comma-joined items. Only list controls with items are added.
	 */
	LinkedHashMap<String, String> hash_visi_cont=new LinkedHashMap<String, String>();
	/**
	 * Visibility rules being edited: controlling control to chosen items. hash_visi_Saved1 holds
	 * the third part of each rule.
	 */
	LinkedHashMap<String,List<String>> hash_visi_Saved=new LinkedHashMap<String, List<String>>();
	LinkedHashMap<String, String> hash_visi_Saved1=new LinkedHashMap<String, String>();
	int visiCount=1;
	Spinner[] spn_visible_cont;
	Boolean addflag=false;
	Boolean AndOrflag=false;
	/**
	 * ComboBox name to its "id-name,..." items, offered as targets in the advanced spinner dialog.
	 */
	LinkedHashMap<String, String> AdvSpinner=new LinkedHashMap<String, String>();

	/**
	 * Names of numeric boxes offered to auto-calculation.
	 */
	Vector<String> autocalcEditTextNames=new Vector<String>();
	
	Vector<Vector<String>> vec_adv_VecItems=new Vector<Vector<String>>();
	ArrayAdapter<String> adp_prop_defult;
	
	MultiSelectSpinner[] adv_mySpinner;
	Spinner[] spn_advcontrole;
	boolean multispinnerflag=false;
	String[] editdataSpilt=null;
	int adv_main_count=0;
	int auto_main_count=1;
	Vector<Vector<String>> vec_auto_mmainVec=new Vector<Vector<String>>();
	Vector<String> vec_auto_Maincondetion=new Vector<String>();
	/**
	 * "NA" when the numeric box has no formula.
	 */
	String AutocalcStr="NA";
	Vector<Vector<SpinnerAdapter>> vec_auto_spinnerVec=new Vector<Vector<SpinnerAdapter>>();
	Vector<Vector<String>> vec_auto_Spnpos=new Vector<Vector<String>>();
	
	/**
	 * Builds and shows the properties dialog for a single form control: its tabs,
	 * input filters, per-type field visibility, and the assembly of the saved
	 * control string.
	 */
	public void ControlePropertiesDialog(final Activity ctx, final int Position, final String ControlTag, final String ControleName) {
		// These fields are shared by every properties dialog, so each opening starts from the same
		// counters.
		items_count=0;
		visiCount=1;
		adv_main_count=0;
		AutocalcStr="NA";
		VecItemsData.removeAllElements();
		final LinearLayout.LayoutParams		  params1= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		final Dialog dialogbox=new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.controle_properties_tabs);
		dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogbox.setCancelable(true);		

		TextView tv_controleName=(TextView)dialogbox.findViewById(R.id.tv_controleName);
		tv_controleName.setText(ControleName);
		
		final EditText et_name=(EditText)dialogbox.findViewById(R.id.et_name);
		final EditText cb_text=(EditText)dialogbox.findViewById(R.id.cb_text);
		
		final Button btn_tab1=(Button)dialogbox.findViewById(R.id.btn_tab1);
		final LinearLayout ll_Tab1=(LinearLayout)dialogbox.findViewById(R.id.ll_Tab1);

		final Button btn_tab2=(Button)dialogbox.findViewById(R.id.btn_tab2);
		final LinearLayout ll_Tab2=(LinearLayout)dialogbox.findViewById(R.id.ll_Tab2);

		final Button btn_tab3=(Button)dialogbox.findViewById(R.id.btn_tab3);
		final LinearLayout ll_Tab3=(LinearLayout)dialogbox.findViewById(R.id.ll_Tab3);
		
		final TextView tv_defvalue=(TextView)dialogbox.findViewById(R.id.tv_defvalue);
		final TextView tv_Autocalc=(TextView)dialogbox.findViewById(R.id.tv_Autocalc);
		EditText et_defvalue=(EditText)dialogbox.findViewById(R.id.et_defvalue);
		EditText et_value=(EditText) dialogbox.findViewById(R.id.et_num_defvalue);
		
		final EditText et_minlength=(EditText)dialogbox.findViewById(R.id.et_minlength);
		final LinearLayout ll_should=(LinearLayout)dialogbox.findViewById(R.id.ll_should);
		final CheckBox cb_Should=(CheckBox)dialogbox.findViewById(R.id.cb_Should);
		final EditText et_should=(EditText)dialogbox.findViewById(R.id.et_should);
		final CheckBox cb_barcode=(CheckBox)dialogbox.findViewById(R.id.cb_barcode);
		CheckBox cb_PhoneValidation=(CheckBox)dialogbox.findViewById(R.id.cb_PhoneValidation);
		
		
		btn_visi_AddCont=(Button)dialogbox.findViewById(R.id.btn_visi_AddCont);
		btn_visi_AddCont.setVisibility(View.GONE);
		btn_visi_AddCont.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int count=0;
				// Position 0 of each rule spinner counts as nothing chosen, so at least one row
				// must pick a real control.
				for (int i = 0; i < visiCount; i++) {
					if(spn_visible_cont[i].getSelectedItemPosition()!=0)
					{
						count+=1;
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
				else
				{
					// The current rows must save before a new row is added and the saved data
					// re-applied.
					if(savevisibilityTab()==true)
					{
						addflag=true;
						visiCount+=1;
						SetVisibilityTab();
						SetsavevisibilityData();
					}
				}
			}
		});
		
		ll_Visible=(LinearLayout)dialogbox.findViewById(R.id.ll_Visible);
		swt_tab=(ToggleButton)dialogbox.findViewById(R.id.switch_compat2);
		
		
		ll_Tab1.setVisibility(View.VISIBLE);
		ll_Tab2.setVisibility(View.GONE);
		ll_Tab3.setVisibility(View.GONE);
		
		btn_tab1.setBackgroundColor(Color.parseColor("#0089D1"));
		btn_tab1.setTextColor(Color.WHITE);
		btn_tab2.setBackgroundResource(R.drawable.alert_box1);
		btn_tab2.setTextColor(Color.BLACK);
		btn_tab3.setBackgroundResource(R.drawable.alert_box1);
		btn_tab3.setTextColor(Color.BLACK);
		
		btn_tab1.setOnClickListener(new OnClickListener() {
			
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
		
		btn_tab2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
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
		});
		
		
		btn_tab3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The visibility tab opens only when some list control has registered items.
				// AndOrflag is true only while it is showing.
				if(hash_visi_cont.size()>0)
				{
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

					// In edit mode the rows loaded from the saved rules are kept rather than
					// rebuilt.
					if(editflag==false)
					{
						SetVisibilityTab();
					}
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Controls not Available..", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// This runs before the listener is attached, so it does not fire here. ll_Visible keeps
		// its layout visibility until the user toggles the switch.
		swt_tab.setChecked(true);
		swt_tab.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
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
		
		// Returning "" rejects the whole inserted chunk, and an empty source (a deletion) passes
		// through. Names get letters and digits only, so they can't contain the '^', '$', '!',
		// '&', ',' or '-' separators used in the records.
		InputFilter filter = new InputFilter() { 
	        @Override
	        public CharSequence filter(CharSequence src, int start, 
	                int end, Spanned dst, int dstart, int dend) { 
	            String checkMe = String.valueOf(src);
	            Pattern pattern = Pattern.compile("[a-zA-Z0-9]+"); 
	            Matcher matcher = pattern.matcher(checkMe); 
	            return (src.equals("") || matcher.matches())? src : ""; 
	        }
	    };

	    et_name.setFilters(new InputFilter[] { filter, new InputFilter.LengthFilter(50) });
	    
	    InputFilter filter_name = new InputFilter() { 
	        @Override
	        public CharSequence filter(CharSequence src, int start, 
	                int end, Spanned dst, int dstart, int dend) { 
	            String checkMe = String.valueOf(src);
	            Pattern pattern = Pattern.compile("[a-zA-Z0-9 ().?:;]+"); 
	            Matcher matcher = pattern.matcher(checkMe); 
	            
	            return (src.equals("") || matcher.matches())? src : ""; 
	    } 
	    };
	    // The punctuation allowed here still excludes '^', so the default value can't shift record
	    // fields.
	    et_defvalue.setFilters(new InputFilter[] { filter_name, new InputFilter.LengthFilter(100) });
	    
	    InputFilter filter_cb_text = new InputFilter() { 
	        @Override
	        public CharSequence filter(CharSequence src, int start, 
	                int end, Spanned dst, int dstart, int dend) { 
	            String checkMe = String.valueOf(src);
	            Pattern pattern = Pattern.compile("[a-zA-Z0-9 .?()']+"); 
	            Matcher matcher = pattern.matcher(checkMe); 
	            return (src.equals("") || matcher.matches())? src : ""; 
	        } 
	    };
	    cb_text.setFilters(new InputFilter[] { filter_cb_text, new InputFilter.LengthFilter(100) });
		
		final LinearLayout ll_fontstyle=(LinearLayout)dialogbox.findViewById(R.id.ll_fontstyle);
		final LinearLayout ll_numricvalidation=(LinearLayout)dialogbox.findViewById(R.id.ll_numricvalidation);
		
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
		final EditText et_numlength_minlength=(EditText) dialogbox.findViewById(R.id.et_numlength_minlength);
		
		final CheckBox cb_num_Allownull=(CheckBox) dialogbox.findViewById(R.id.cb_num_Allownull);
		
		CheckBox cb_bold=(CheckBox)dialogbox.findViewById(R.id.cb_bold);
		CheckBox cb_italic=(CheckBox)dialogbox.findViewById(R.id.cb_italic);
		CheckBox cb_underline=(CheckBox)dialogbox.findViewById(R.id.cb_underline);
		LinearLayout ll_Allownull=(LinearLayout)dialogbox.findViewById(R.id.ll_Allownull);
		final CheckBox cb_Allownull=(CheckBox)dialogbox.findViewById(R.id.cb_Allownull);
		
		final EditText et_Error_Message=(EditText)dialogbox.findViewById(R.id.et_Error_Message);
		
		final LinearLayout ll_defult=(LinearLayout)dialogbox.findViewById(R.id.ll_defult);
		final CheckBox cb_defult=(CheckBox) dialogbox.findViewById(R.id.cb_defult);
		final Spinner spn_defult_single=(Spinner)dialogbox.findViewById(R.id.spn_defult_single);
		
		InputFilter filter_error = new InputFilter() { 
	        @Override
	        public CharSequence filter(CharSequence src, int start, 
	                int end, Spanned dst, int dstart, int dend) { 
	            String checkMe = String.valueOf(src);
	            Pattern pattern = Pattern.compile("[a-zA-Z0-9 _.?]+"); 
	            Matcher matcher = pattern.matcher(checkMe); 
	            return (src.equals("") || matcher.matches())? src : ""; 
	        } 
	    };
	    // Error messages land in field 17. The allowed characters exclude '^'.
	    et_Error_Message.setFilters(new InputFilter[] { filter_error, new InputFilter.LengthFilter(50) });
		
		
		final EditText et_maxlength=(EditText)dialogbox.findViewById(R.id.et_maxlength);
		
		cb_Should.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked==true)
				{
					et_should.setVisibility(View.VISIBLE);
				}
				else
				{
					et_should.setVisibility(View.GONE);
				}
				
			}
		});
		
		InputFilter numfilter=new InputFilter() { 
	        @Override
	        public CharSequence filter(CharSequence src, int start, 
	                int end, Spanned dst, int dstart, int dend) { 
	            String checkMe = String.valueOf(src);
	            Pattern pattern = Pattern.compile("[0-9]+"); 
	            Matcher matcher = pattern.matcher(checkMe); 
	            return (src.equals("") || matcher.matches())? src : ""; 
	        }
		} ;
		
		// Digits only, at most 3, so the max length is 0 to 999.
		et_maxlength.setFilters(new InputFilter[] { numfilter,new InputFilter.LengthFilter(3) });
		
		
		final LinearLayout ll_items=(LinearLayout)dialogbox.findViewById(R.id.ll_items);
		final TextView tv_Advance=(TextView)dialogbox.findViewById(R.id.tv_Advance);
		final Button btn_Add=(Button)dialogbox.findViewById(R.id.btn_Add);
		tbl_items=(TableLayout)dialogbox.findViewById(R.id.tbl_items);
		
		// Cleared so a new control never reads the previous control's fields.
		editdataSpilt=null;
		
		if(editflag==true)
		{
			// Both maps are rebuilt from the saved rules of this control only.
			hash_visi_Saved.clear();
			hash_visi_Saved1.clear();
			
			// Saved data follows the '$' and is '^'-separated; the last field holds the visibility rules
			String Editdata=VecControlesData.elementAt(Position).toString();
			Editdata=Editdata.substring(Editdata.indexOf("$")+1);
			editdataSpilt=Editdata.split("\\^");
			if(editdataSpilt[editdataSpilt.length-1].equalsIgnoreCase("NA"))
			{
				System.out.println("visible Data Not Availibe...");
			}
			else
			{
				// The switch listener is already registered at this point, so unchecking it here
				// also shows ll_Visible and the add button.
				swt_tab.setChecked(false);
				// Rules are '!'-separated, each "control&item,item&value". For example
				// "Gender&Male,Female&X" maps Gender to [Male, Female] in hash_visi_Saved and to
				// "X" in hash_visi_Saved1. Every rule must have all three '&' parts.
				String[] Arrvisiblities=editdataSpilt[editdataSpilt.length-1].split("\\!");
				
				// The row count follows the saved rule count, so the add handler reads exactly
				// that many spn_visible_cont entries.
				visiCount=Arrvisiblities.length;
				
				for (int a = 0; a < Arrvisiblities.length; a++) {
					String[] arry=Arrvisiblities[a].split("\\&");
					List<String> listarr=Arrays.asList(arry[1].split("\\,"));
					hash_visi_Saved.put(arry[0],listarr);
					hash_visi_Saved1.put(arry[0],arry[2]);
				}
				addflag=true;
				SetVisibilityTab();
				SetsavevisibilityData();
			}
		}
		
		if(ControlTag.equals("lbl"))
	    {
			ll_Allownull.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			cb_text.setVisibility(View.VISIBLE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			ll_defult.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			
			if(editflag==true)
			{
				et_name.setText(editdataSpilt[0].toString());
				cb_text.setText(editdataSpilt[4].toString());
				// Style flags are saved in the order bold, underline, italic, so italic is index
				// 12 and underline is 11.
				if(editdataSpilt[10].equalsIgnoreCase("True"))
				{
					cb_bold.setChecked(true);
				}
				if(editdataSpilt[12].equalsIgnoreCase("True"))
				{
					cb_italic.setChecked(true);
				}
				if(editdataSpilt[11].equalsIgnoreCase("True"))
				{
					cb_underline.setChecked(true);
				}
			}
	    }
		else if(ControlTag.equals("txtbox"))
	    {
			ll_defult.setVisibility(View.GONE);
			
			cb_text.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			et_minlength.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			tv_defvalue.setVisibility(View.VISIBLE);
			et_maxlength.setVisibility(View.VISIBLE);
			et_defvalue.setVisibility(View.VISIBLE);
			ll_should.setVisibility(View.VISIBLE);
			cb_barcode.setVisibility(View.VISIBLE);
			tv_Autocalc.setVisibility(View.VISIBLE);
			
			if(editflag==true)
			{
				et_name.setText(editdataSpilt[0].toString());
				et_defvalue.setText(editdataSpilt[4].toString());
				et_maxlength.setText(editdataSpilt[20].toString());
				
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					et_Error_Message.setVisibility(View.VISIBLE);
					et_maxlength.setVisibility(View.VISIBLE);
					
					et_maxlength.setText(editdataSpilt[22].toString());
					// cb_Allownull's listener is registered after this block, so unchecking it
					// here doesn't reveal the error field. That is done explicitly.
					cb_Allownull.setChecked(false);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
				if(editdataSpilt[15].toString().equalsIgnoreCase("NA")==false)
				{
					// cb_Should's listener is already attached, so checking it here also shows
					// et_should.
					cb_Should.setChecked(true);
					String strshould=editdataSpilt[15].toString().trim();
					strshould.replace("_", ",");
					et_should.setText(editdataSpilt[15].toString());
				}
				if(editdataSpilt[5].toString().equalsIgnoreCase("YES"))
					cb_barcode.setChecked(true);
			}
	    }
		else if(ControlTag.equals("checkbox"))
	    {
			ll_defult.setVisibility(View.GONE);
			
			cb_text.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			
			if(editflag==true)
			{
				et_name.setText(editdataSpilt[0].toString());
				cb_text.setText(editdataSpilt[4].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
				
			}
	    }
		else if(ControlTag.equals("RadioButtonList"))
	    {
			ll_defult.setVisibility(View.VISIBLE);
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			items_count=1;
			AddItems(ControlTag);
			
			if(editflag==true)
			{
				et_name.setText(editdataSpilt[0].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
				// Items are comma-joined, so the row count comes from the saved list. AddItems
				// must create at least items_count rows before the loop fills them.
				String[] items=editdataSpilt[5].split("\\,");
				items_count=items.length;
				AddItems(ControlTag);
				for (int i = 0; i < items_count; i++) 
				{
					et_Items[i].setText(items[i]);
				}
			}
	    }
		else if(ControlTag.equals("ComboBox"))
	    {
			cb_text.setVisibility(View.GONE);
			ll_defult.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.VISIBLE);
			items_count=1;
			AddItems(ControlTag);
			
			if(editflag==true)
			{
				et_name.setText(editdataSpilt[0].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
				
				String[] items=editdataSpilt[5].split("\\,");
				items_count=items.length;
				AddItems(ControlTag);
				for (int i = 0; i < items_count; i++) 
				{
					// A ComboBox item is stored as "id-name". The id is the text before the first
					// '-' and the name is everything after it.
					et_Id[i].setText(items[i].substring(0, items[i].indexOf("-")));
					et_Items[i].setText(items[i].substring(items[i].indexOf("-")+1));
				}
				
				System.out.println("editdataSpilt[editdataSpilt.length-3]==="+editdataSpilt[editdataSpilt.length-3]);
				
				// Field length-3 holds the advanced-spinner rules. The last two fields are the
				// closing "#" and the visibility data, so with 25 fields this is index 22.
				if(editdataSpilt[editdataSpilt.length-3].trim().length()!=0)
				{
					// While this ComboBox is edited, its own entry leaves AdvSpinner so it can't
					// target itself. The old items go to SEdititemsdata so that cancel can put
					// them back.
					if(AdvSpinner.containsKey(editdataSpilt[0].trim()))
					{
						SEdititemsdata=AdvSpinner.get(editdataSpilt[0].trim());
						AdvSpinner.remove(editdataSpilt[0].trim());
					}
					setAdvSpinnerData(editdataSpilt[editdataSpilt.length-3]);
				}
				
			}
	    }
		else if(ControlTag.equals("calender"))
	    {
			ll_defult.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			
			if(editflag==true)
			{
				et_name.setText(editdataSpilt[0].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
			}
	    }
		else if(ControlTag.equals("numarictextbox"))
	    {
			ll_defult.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.VISIBLE);
			rg_num_value.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			cb_num_Allownull.setChecked(true);
			cb_barcode.setVisibility(View.VISIBLE);
			tv_Autocalc.setVisibility(View.VISIBLE);
			cb_PhoneValidation.setVisibility(View.GONE);
 
			if(editflag==true)
	    	{
				// For a numeric box, fields 18 to 23 are max, min, value error message, validation
				// type ("Value"/"Length"), "min,max" length pair and phone validation, as written
				// by the numeric save string.
				System.out.println("editdataSpilt[21]...."+editdataSpilt[21]);
				et_name.setText(editdataSpilt[0].toString());
				
				AutocalcStr=editdataSpilt[4].toString();
				

				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					// cb_num_Allownull's listener is attached only later, so it does not fire
					// here. The error field and radio group are shown by hand.
					cb_num_Allownull.setChecked(false);
					et_num_Error_Message.setText(editdataSpilt[17].toString());
					et_num_Error_Message.setVisibility(View.VISIBLE);
					rg_num_value.setVisibility(View.VISIBLE);
					
					if(editdataSpilt[21].toString().equalsIgnoreCase("Value"))
					{
						// rb_num_value's listener is also attached later, so the matching panel's
						// visibility is set here directly.
						rb_num_value.setChecked(true);
						ll_num_value.setVisibility(View.VISIBLE);
						Et_num_max.setText(editdataSpilt[18].toString());
						Et_num_min.setText(editdataSpilt[19].toString());
						et_value_Error_Message.setText(editdataSpilt[20].toString());
					}
					else
					{
						rb_num_length.setChecked(true);
						ll_num_length.setVisibility(View.VISIBLE);
						// The length pair is "min,max", split at the first comma. For example
						// "2,10" gives min 2 and max 10.
						et_numlength_minlength.setText(editdataSpilt[22].substring(0, editdataSpilt[22].indexOf(",")));
						et_numlength_maxlength.setText(editdataSpilt[22].substring(editdataSpilt[22].indexOf(",")+1));
					}
					if(editdataSpilt[5].toString().equalsIgnoreCase("YES"))
					{
						cb_barcode.setChecked(true);
					}
					if(editdataSpilt[23].toString().equalsIgnoreCase("YES"))
					{
						cb_PhoneValidation.setChecked(true);
					}
				}
				if(editdataSpilt[4].toString().trim().equalsIgnoreCase("NA")==false)
				{
					// Same idea for auto-calculation. A numeric box with a formula drops out of
					// the candidate list during its own edit. Cancel re-adds it, and OK re-adds it
					// under the possibly new name.
					if(autocalcEditTextNames.contains(editdataSpilt[0].trim()))
					{
						autocalcEditTextNames.removeElement(editdataSpilt[0].trim());
					}
					System.out.println("Autocalculation Strin in Edit NumricBox ======="+editdataSpilt[4]);
					// In the stored record the formula uses '&' where the editor uses '*'. The
					// save path converts '*' back to '&'.
					setEditedAutocalcData(editdataSpilt[4].replace("&", "*"));
					AutoCalcAddMainLayout();
					setEditedAutocalcData1(editdataSpilt[4].replace("&", "*"));
					
					System.out.println("vec_auto_mmainVec Size at Editable====="+vec_auto_mmainVec.size());
					System.out.println("vec_auto_mmainVec at Editable====="+vec_auto_mmainVec);
					System.out.println("vec_auto_Maincondetion at Editable======"+vec_auto_Maincondetion);
					System.out.println("auto_main_count===="+auto_main_count);
				}
	    	}
	    }
		else if(ControlTag.equals("phonenumber"))
	    {
			ll_defult.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			
			if(editflag==true)
	    	{
				et_name.setText(editdataSpilt[0].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					et_Error_Message.setVisibility(View.VISIBLE);
					cb_Allownull.setChecked(false);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
	    	}
	    }
		else if(ControlTag.equals("email"))
	    {
			ll_defult.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			
			if(editflag==true)
	    	{
				et_name.setText(editdataSpilt[0].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					et_Error_Message.setVisibility(View.VISIBLE);
					cb_Allownull.setChecked(false);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
	    	}
	    }
		else if(ControlTag.equals("password"))
	    {
			ll_defult.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			
			if(editflag==true)
	    	{
				et_name.setText(editdataSpilt[0].toString());
				
				et_maxlength.setText(editdataSpilt[18].toString());
	    	}
	    }
		else if(ControlTag.equals("TextArea"))
	    {
			ll_defult.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			cb_barcode.setVisibility(View.VISIBLE);
			
			if(editflag==true)
	    	{
				et_name.setText(editdataSpilt[0].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_Allownull.setChecked(false);
					et_maxlength.setVisibility(View.GONE);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
					et_maxlength.setText(editdataSpilt[18].toString());
				}
				if(editdataSpilt[5].toString().equalsIgnoreCase("YES"))
					cb_barcode.setChecked(true);
			}
	    }
		else if(ControlTag.equals("checklist"))
	    {
			ll_defult.setVisibility(View.VISIBLE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			items_count=1;
			AddItems(ControlTag);
			
			if(editflag==true)
			{
				et_name.setText(editdataSpilt[0].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
				String[] items=editdataSpilt[5].split("\\,");
				items_count=items.length;
				AddItems(ControlTag);
				for (int i = 0; i < items_count; i++) 
				{
					et_Items[i].setText(items[i]);
				}
			}
	    }
	    
		
		cb_Allownull.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Re-checking allow-null clears the message, so the saved record carries an empty
				// one.
				if(isChecked==false)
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
		cb_num_Allownull.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked==true)
				{
					et_num_Error_Message.setVisibility(View.GONE);
					rg_num_value.setVisibility(View.GONE);
					ll_num_value.setVisibility(View.GONE);
					ll_num_length.setVisibility(View.GONE);
				}
				else
				{
					// Unchecking only shows the radio group. Both panels stay hidden until a kind
					// is picked.
					et_num_Error_Message.setVisibility(View.VISIBLE);
					rg_num_value.setVisibility(View.VISIBLE);
					ll_num_value.setVisibility(View.GONE);
					ll_num_length.setVisibility(View.GONE);
				}
			}
		});
		
		cb_defult.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Position 0 is the "Select" placeholder, which validation rejects. The first
				// empty item stops the build and leaves the spinner hidden.
				if(isChecked)
				{
					boolean retflag=true;
					Vector<String> vec_prop_defult=new Vector<String>();
					vec_prop_defult.add("Select");
					
					for (int i = 0; i < items_count; i++) 
					{
						if(et_Items[i].getText().toString().trim().length()==0)
						{	
							et_Items[i].setError("Please Enter Item Name and set Defult Selection");
							retflag=false;
							break;
						}
						else
						{
							vec_prop_defult.add(et_Items[i].getText().toString().trim());
						}
					}
					if(retflag)
					{
						adp_prop_defult=new ArrayAdapter<String>(NewFormActivity1.this, android.R.layout.simple_spinner_item, vec_prop_defult);  
						adp_prop_defult.setDropDownViewResource(android .R.layout.simple_spinner_dropdown_item);
						spn_defult_single.setAdapter(adp_prop_defult);
						spn_defult_single.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					spn_defult_single.setVisibility(View.GONE);
				}
					
			}
		});
		rb_num_value.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked==true)
				{
					ll_num_value.setVisibility(View.VISIBLE);
				}
				else
				{
					ll_num_value.setVisibility(View.GONE);
				}
			}
		});
		
		rb_num_length.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked==true)
				{
					ll_num_length.setVisibility(View.VISIBLE);
				}
				else
				{
					ll_num_length.setVisibility(View.GONE);
				}
			}
		});
		
		btn_Add.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Current item texts are collected before items_count grows and AddItems runs
				// again.
				GetItemsdata();
				items_count+=1;
				AddItems(ControlTag);
			}
		});
		
		System.out.println("AdvSpinner..."+AdvSpinner.size());
		
		tv_Advance.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(AdvSpinner.size()>0)
				{
					if(editflag==true)
						multispinnerflag=true;
					AdvancedSpinnerDialog(ctx);
				}
				else
					Toast.makeText(NewFormActivity1.this, "Controls Not Available", Toast.LENGTH_SHORT).show();
			}
		});
		
		tv_Autocalc.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(autocalcEditTextNames.size()>0)
				{
					Autocaluclation(ctx);
	 				if(editflag==true)
					{
						System.out.println("vec_auto_spinnerVec at autocal click===="+vec_auto_spinnerVec);
						System.out.println("vec_auto_Spnpos at autocal click===="+vec_auto_Spnpos);
						if(vec_auto_spinnerVec.size()>0)
						{
							AutoCalcSetAllData();
						}
					}
				}
				else
					Toast.makeText(NewFormActivity1.this, "Controls Not Available", Toast.LENGTH_SHORT).show();
			}
		});
		
		ImageView btn_Ok=(ImageView)dialogbox.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Boolean validateflag=true;
				if(et_name.getText().toString().trim().length()==0)
				{
					et_name.setError("Please Enter Name");
					validateflag=false;
				}
				else if(editflag==false && VecControleNames.contains(et_name.getText().toString().trim()))
				{
					et_name.setError("Control Name Already Exist");
					validateflag=false;
				}
				else
				{
					if(ControlTag.equals("txtbox"))
					{
						if(cb_Allownull.isChecked()==false)
						{
							if(et_Error_Message.getText().toString().trim().length()==0)
							{
								et_Error_Message.setError("Please Enter Error Message");
								validateflag=false;
							}
						}
					}
					else if(ControlTag.equals("RadioButtonList"))
					{
						if(cb_Allownull.isChecked()==false)
						{
							if(et_Error_Message.getText().toString().trim().length()==0)
							{
								et_Error_Message.setError("Please Enter Error Message");
								validateflag=false;
							}
						}
						if(cb_defult.isChecked())
						{
							if(spn_defult_single.getSelectedItemPosition()==0)
							{
								Toast.makeText(getApplicationContext(), "Please Select Defult Value", Toast.LENGTH_SHORT).show();
								spn_defult_single.requestFocus();
								validateflag=false;
							}
						}
						
						for (int i = 0; i < items_count; i++) 
						{
							if(et_Items[i].getText().toString().trim().length()==0)
							{	
								et_Items[i].setError("Please Enter Item Name");
								validateflag=false;
								break;
							}
						}
					}
					else if(ControlTag.equals("ComboBox"))
					{
						// Ids must be unique. Two empty ids are also caught here before the
						// empty-field check below.
						Vector<String> vecrep=new Vector<String>();
						for (int i = 0; i < items_count; i++) 
						{
							if(vecrep.contains(et_Id[i].getText().toString().trim()))
							{
								et_Id[i].setError("This Value Already Used..");
								validateflag=false;
								break;
							}
							vecrep.add(et_Id[i].getText().toString().trim());
						}
						
						for (int i = 0; i < items_count; i++) 
						{
							if(et_Items[i].getText().toString().trim().length()==0)
							{	
								et_Items[i].setError("Please Enter Item Name");
								validateflag=false;
								break;
							}
							else if(et_Id[i].getText().toString().trim().length()==0)
							{	
								et_Id[i].setError("Please Enter Item value");
								validateflag=false;
								break;
							}
						}
						if(cb_Allownull.isChecked()==false)
						{
							if(et_Error_Message.getText().toString().trim().length()==0)
							{
								et_Error_Message.setError("Please Enter Error Message");
								validateflag=false;
							}
						}
						if(cb_defult.isChecked())
						{
							if(spn_defult_single.getSelectedItemPosition()==0)
							{
								Toast.makeText(getApplicationContext(), "Please Select Defult Value", Toast.LENGTH_SHORT).show();
								spn_defult_single.requestFocus();
								validateflag=false;
							}
						}
					}
					else if(ControlTag.equals("checkbox"))
					{
						if(cb_text.getText().toString().trim().length()==0)
						{
							cb_text.setError("Please Enter Text");
							validateflag=false;
						}
						else
						{
							if(cb_Allownull.isChecked()==false)
							{
								if(et_Error_Message.getText().toString().trim().length()==0)
								{
									et_Error_Message.setError("Please Enter Error Message");
									validateflag=false;
								}
							}	
						}
					}
					else if(ControlTag.equals("numarictextbox"))
					{
						if(cb_num_Allownull.isChecked()==false)
						{
							if(et_num_Error_Message.getText().toString().trim().length()==0)
							{
								et_num_Error_Message.setError("Please Enter Null Error Message");
								validateflag=false;
							}
							else if(rb_num_value.isChecked())
							{
								if(Et_num_min.getText().toString().trim().length()==0)
								{	
									Et_num_min.setError("Please Enter Min Length.");
									validateflag=false;
								}
								else if(Et_num_max.getText().toString().trim().length()==0)
								{	
									Et_num_max.setError("Please Enter Max Length.");
									validateflag=false;
								}
								else if(Long.parseLong(Et_num_max.getText().toString().trim())< Long.parseLong(Et_num_min.getText().toString().trim()))
								{	
									Et_num_min.setError("Min Value Not Grater Then Maximum Value.");
									validateflag=false;
								}
								else if(et_value_Error_Message.getText().toString().trim().length()==0)
								{	
									et_value_Error_Message.setError("Please Enter Error Message.");
									validateflag=false;
								}
							}
							else if(rb_num_length.isChecked())
							{
								if(Long.parseLong(et_numlength_maxlength.getText().toString())< Long.parseLong(et_numlength_minlength.getText().toString()))
								{
									et_numlength_minlength.setError("Min Value Not Grater Then Maximum Value.");
									validateflag=false;
								}								
								else if(et_numlength_maxlength.getText().toString().trim().length()==0 || Long.parseLong(et_numlength_maxlength.getText().toString())==0)
								{	
									et_numlength_maxlength.setError("Please Enter Max Length.");
									validateflag=false;
								}
							}
							else if(rb_num_value.isChecked()==false && rb_num_length.isChecked()==false)
							{
								validateflag=false;
							}
						}
					}
					else if(ControlTag.equals("password"))
					{
						// A password needs a non-empty, non-zero max length. The field's filter
						// allows only digits.
						if(et_maxlength.getText().toString().trim().length()==0 || Long.parseLong(et_maxlength.getText().toString().trim())==0)
						{
							et_maxlength.setError("Please Enter Max Length.");
							validateflag=false;
						}
					}
					else if(ControlTag.equals("TextArea"))
					{
						if(cb_Allownull.isChecked()==false)
						{
							if(et_Error_Message.getText().toString().trim().length()==0)
							{
								et_Error_Message.setError("Please Enter Error Message");
								validateflag=false;
							}
						}	
					}
					else if(ControlTag.equals("checklist"))
					{
						if(cb_Allownull.isChecked()==false)
						{
							if(et_Error_Message.getText().toString().trim().length()==0)
							{
								et_Error_Message.setError("Please Enter Error Message");
								validateflag=false;
							}
						}
						if(cb_defult.isChecked())
						{
							if(spn_defult_single.getSelectedItemPosition()==0)
							{
								Toast.makeText(getApplicationContext(), "Please Select Defult Value", Toast.LENGTH_SHORT).show();
								spn_defult_single.requestFocus();
								validateflag=false;
							}
						}
						for (int i = 0; i < items_count; i++) 
						{
							if(et_Items[i].getText().toString().trim().length()==0)
							{	
								et_Items[i].setError("Please Item Name");
								validateflag=false;
								break;
							}
						}
					}
					// Visibility rules are validated and saved only when the switch is off. With
					// it on, the record ends in "^NA".
					if(swt_tab.isChecked()==false)
					{
						System.out.println("Validating Visiblity Tab");
						if(savevisibilityTab()==false)
						{
							validateflag=false;
						}
						else
						{
							if(hash_visi_Saved.containsValue(""))
							{
								Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
								validateflag=false;
							}
						}
					}
					if(validateflag)
					{
						// Math.round rounds half up, e.g. xloc 12.5 gives X=13 in "{X=13,Y=...}".
						int xcor=Math.round(xloc);
						int ycor=Math.round(yloc);
						
						String itemsdata="";
						String allownull="YES"; String numallownull="YES";
						String visi_cont="";
						String barcode="NO";
						String defultvalue="NA";
						String should="NA";
						String PhoneValidate="NO";
						
						// items_count is non-zero only for the list types, which set it in their
						// branches. Every other type keeps the reset value 0, so itemsdata stays
						// "".
						if(items_count!=0){
							for (int i = 0; i < items_count; i++) 
							{
								if(ControlTag.equals("ComboBox"))
									itemsdata+=","+et_Id[i].getText().toString().trim()+"-"+et_Items[i].getText().toString().trim();
								else									
									itemsdata+=","+et_Items[i].getText().toString().trim();
								visi_cont+=","+et_Items[i].getText().toString().trim();
							}
							// Drops the leading comma, e.g. ",A,B" becomes "A,B".
							itemsdata=itemsdata.substring(itemsdata.indexOf(",")+1);
							visi_cont.substring(visi_cont.indexOf(",")+1);
							
							// Registering the items here makes this control selectable in other
							// controls' visibility tab. The third tab requires at least one entry.
							if(itemsdata.length()>0)
							{
								hash_visi_cont.put(et_name.getText().toString().trim(), itemsdata);
							}
						}
						boolean fnbold=false, fnitalic=false, fnUnline=false;
						if(cb_bold.isChecked())
							fnbold=true;
						if(cb_italic.isChecked())
							fnitalic=true;
						if(cb_underline.isChecked())
							fnUnline=true;
						
						if(cb_Allownull.isChecked()==false)
						{
							allownull="NO";
						}
						if(cb_num_Allownull.isChecked()==false)
						{
							numallownull="NO";
						}
						
						// Anything other than the value radio, including neither radio chosen, is
						// saved as "Length".
						String ValidationType;
						if(rb_num_value.isChecked())
							ValidationType="Value";
						else
							ValidationType="Length";
						
						// "min,max" for length validation. It defaults to "0,100" when no max
						// length was typed, e.g. min 2 and max 10 give "2,10".
						String value="0,100";
						if(et_numlength_maxlength.getText().toString().trim().length()>0)
						{
							value=et_numlength_minlength.getText().toString().trim()+","+et_numlength_maxlength.getText().toString().trim();
						}
						
						// Saved as "Yes". Loading compares with equalsIgnoreCase("YES"), so it is
						// read back as checked.
						if(cb_barcode.isChecked())
							barcode="Yes";
						
						
						if(cb_defult.isChecked())
						{
							defultvalue=spn_defult_single.getSelectedItem().toString().trim();
						}
						
						String nameinAutocalcstr="";
						
						if(editflag==true)
						{
							// A rename keeps this control's items available to other controls'
							// visibility rules. remove followed by put moves the entry to the end
							// of the LinkedHashMap order.
							if(hash_visi_cont.containsKey(VecControleNames.elementAt(Position)))
							{
								String stvalu=hash_visi_cont.get(VecControleNames.elementAt(Position));
								hash_visi_cont.remove(VecControleNames.elementAt(Position));
								hash_visi_cont.put(et_name.getText().toString().trim(), stvalu);
							}
							nameinAutocalcstr=VecControleNames.get(Position);
							// Names stay aligned with VecControlesData by Position: replaced in
							// place when editing, appended when adding.
							VecControleNames.setElementAt(et_name
									.getText().toString().trim(), Position);
						}
						else
							VecControleNames.add(et_name.getText().toString().trim());
						String maxlength;
						
						// An empty max length on a TextArea falls back to "150". Otherwise the
						// typed value is used as is.
						if(et_maxlength.getText().toString().trim().length()==0 && (et_maxlength.getText().toString().trim().equals("0")|| ControlTag.equals("TextArea")))
							maxlength="150";
						else
							maxlength=et_maxlength.getText().toString().trim();
						
						
						if(cb_Should.isChecked())
						{
							should=et_should.getText().toString().trim();
							should.replace(",", "_");
						}
						
						if(cb_PhoneValidation.isChecked())
						{
							PhoneValidate="YES";
						}
						
						
						if(ControlTag.equals("numarictextbox"))
						{
							if(editflag==false)
							{
								autocalcEditTextNames.add(et_name.getText().toString().trim());
							}
							else
							{
								// Swaps the old name for the new one in the candidate list, or
								// adds it if it was taken out while editing.
								if(autocalcEditTextNames.contains(nameinAutocalcstr))
								{
									autocalcEditTextNames.remove(nameinAutocalcstr);
									autocalcEditTextNames.add(et_name.getText().toString().trim());
								}
								else
								{
									autocalcEditTextNames.add(et_name.getText().toString().trim());
								}
							}
							// A numeric box writes a different field layout from the other types:
							// validation type, length pair and phone flag sit at 21 to 23.
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+AutocalcStr.replace("*", "&")+"^"+barcode+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^ ^"+numallownull+"^"+et_num_Error_Message.getText().toString()+"^"+Et_num_max.getText().toString().trim()+"^"+Et_num_min.getText().toString()+"^"+et_value_Error_Message.getText().toString()+"^"+ValidationType+"^"+value+"^"+PhoneValidate+"^#";
						}
						else if(ControlTag.equalsIgnoreCase("txtbox"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+et_defvalue.getText().toString()+"^"+barcode+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^"+should+"^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^"+et_maxlength.getText().toString()+"^#";
						}
						else if(ControlTag.equalsIgnoreCase("textarea"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+"^"+barcode+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^"+maxlength+"^#";
						}
						else if(ControlTag.equalsIgnoreCase("phonenumber"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+et_defvalue.getText().toString()+"^"+barcode+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^"+should+"^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^10^#";
						}
						else if(ControlTag.equalsIgnoreCase("email"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+et_defvalue.getText().toString()+"^"+barcode+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^"+should+"^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^ ^#";
						}
						else if(ControlTag.equalsIgnoreCase("calender"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+"^" +""+itemsdata+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^ ^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^ ^#";
						}
						else if(ControlTag.equalsIgnoreCase("checkbox"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^ "+cb_text.getText().toString().trim()+"^"+itemsdata+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^ ^#";
						}
						else if(ControlTag.equals("checklist"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+" "+"^"+itemsdata+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^"+defultvalue+"^"+allownull+"^"+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^ ^#";
						}
						else if(ControlTag.equals("RadioButtonList"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+" "+"^"+itemsdata+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^"+defultvalue+"^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^ ^#";
						}
						else if(ControlTag.equalsIgnoreCase("ComboBox"))
						{
							String strs="";
							for (int i = 0; i < adv_main_count; i++) 
							{
								strs+="&"+spn_advcontrole[i].getSelectedItem().toString()+"_"+Mitemsdata(adv_mySpinner[i].getSelectedStrings())+"_"+IitemsData(vec_adv_VecItems.get(i));
							}
							// Each rule is "control_selected_items", joined by '&'. The leading
							// '&' is removed. With no rules strs stays "".
							if(strs.contains("&"))
								strs=strs.substring(strs.indexOf("&")+1);
							
							System.out.println("strs===================="+strs);
							
							// Re-registers this ComboBox as a target for other advanced spinners,
							// using its current "id-name,..." items.
							AdvSpinner.put(et_name.getText().toString(), itemsdata);
							
							
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+" "+"^"+itemsdata+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^"+defultvalue+"^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^"+strs+"^#";
							if(SpinnrNamesmap.containsKey(et_name.getText().toString().trim())==false)
							{
								// Each ComboBox maps to "NameID^Name", written only the first time
								// a name is seen, so later edits keep the first value.
								SpinnrNamesmap.put(et_name.getText().toString().trim(), et_name.getText().toString().trim()+"ID^"+et_name.getText().toString().trim());
							}
						}
						else if(ControlTag.equalsIgnoreCase("lbl"))
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+cb_text.getText().toString().trim()+"^"+itemsdata+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^ ^"+allownull+"^"+et_Error_Message.getText().toString()+"^"+maxlength+"^#";
						}
						else
						{
							ControleString=et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+"^"+itemsdata+"^ffffff^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^#^1^ ^"+allownull+"^"+et_Error_Message.getText().toString()+"^"+maxlength+"^#";
						}
						if(swt_tab.isChecked()==false)
						{
							System.out.println("swt_tab is not checked....");
							
							
							
							System.out.println("hash_visi_Saved......."+hash_visi_Saved);
							System.out.println("hash_visi_Saved1......."+hash_visi_Saved1);
							// This is the inverse of the edit-mode parse: "name&a,b&value" entries
							// joined by '!', with the leading '!' and ',' stripped. LinkedHashMap
							// keeps the rules in insertion order.
							Set<String> saveset=hash_visi_Saved.keySet();
							String[] visi_savecon=saveset.toArray(new String[saveset.size()]);
							String visibledata="";
							for (int j = 0; j < visi_savecon.length; j++) 
							{
								List<String> listcont=hash_visi_Saved.get(visi_savecon[j]);
								String visiitems="";
								for (int k = 0; k < listcont.size(); k++) 
								{
									visiitems+=","+listcont.get(k).toString();
								}
								visiitems=visiitems.substring(visiitems.indexOf(",")+1);
								visibledata+="!"+visi_savecon[j]+"&"+visiitems+"&"+hash_visi_Saved1.get(visi_savecon[j]);
							}
							visibledata=visibledata.substring(visibledata.indexOf("!")+1);
							
							ControleString+="^"+visibledata;
						}
						else
						{
							ControleString+="^NA";
						}
							
							System.out.println("ControleString................"+ControleString);
							
							
							// Only the text after '$' is replaced, so the prefix of the Position
							// entry is kept. If there is no '$', indexOf gives -1 and the whole
							// entry is replaced.
							String data=VecControlesData.elementAt(Position).toString();
							data=data.substring(0,data.indexOf("$")+1)+ControleString;
							VecControlesData.setElementAt(data, Position);
							
							// A zero counter is bumped before the rebuild. Otherwise the tables
							// are rebuilt directly.
							if(Controlecount>0){
								DynamicTables();
							}else{
								Controlecount++;
								DynamicTables();
							}
						if (dialogbox1.isShowing())
							dialogbox1.dismiss();
						custcntlind = 0;
						dialogbox.dismiss();
					}
				}
			}	
		});
		
		ImageView btn_cancel = (ImageView)dialogbox.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				// A new control returns to ControleDialog for the same Position instead of keeping
				// a half-made entry.
				if(editflag==false)
				{
					dialogbox1.dismiss();
					ControleDialog(ctx, Position);
				}
				else
				{
					// Puts back what edit mode removed, so cancelling leaves both lists as they
					// were before the dialog opened.
					if(ControlTag.equals("numarictextbox") && autocalcEditTextNames.contains(et_name.getText().toString().trim())==false)
					{
						autocalcEditTextNames.add(et_name.getText().toString().trim());
					}
					if(ControlTag.equalsIgnoreCase("ComboBox"))
					{
						if(AdvSpinner.containsKey(et_name.getText().toString().trim())==false)
						{
							AdvSpinner.put(et_name.getText().toString().trim(),SEdititemsdata);
						}
					}
				}
				dialogbox.dismiss();
			}
		});
		
		
		// This overrides the setCancelable(true) above, so Back can't close the dialog. Only OK or
		// cancel close it, and they are what restore or update AdvSpinner and
		// autocalcEditTextNames.
		dialogbox.setCancelable(false);
		dialogbox.show();
		
	}

	/**
	 * Items of the ComboBox being edited, taken out of AdvSpinner and restored on cancel.
	 */
	String SEdititemsdata="";
	int custcntlind = 0;
	
}
