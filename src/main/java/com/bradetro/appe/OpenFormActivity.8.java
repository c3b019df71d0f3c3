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

/**
 * Form designer activity. The control properties dialog reads and writes one control's
 * '^'-separated record in VecControlesData and the name-keyed maps shared by all controls.
 */
public class OpenFormActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, View.OnLongClickListener,
		ColorPicker.OnColorChangedListener {

	/**
	 * Item rows in use. et_Items and et_Id are read at indexes 0 to items_count - 1.
	 */
	int items_count = 0;

	ToggleButton swt_tab;
	ArrayAdapter<String> adp_prop_defult;
	TableLayout tbl_items;
	EditText[] et_Items;

	EditText[] et_Id ;

	Spinner[] spn_visible_cont;
	Button btn_visi_AddCont;
	Dialog dialogbox1;


	MultiSelectSpinner[] adv_mySpinner;
	Spinner[] spn_advcontrole;

	LinearLayout ll_Visible;

	boolean multispinnerflag = false;
	/**
	 * Fields of the stored record while editing, null otherwise.
	 */
	String[] editdataSpilt = null;
	String SEdititemsdata = "";

	
	/**
	 * ComboBox name to its joined items.
	 */
	LinkedHashMap<String, String> 
	AdvSpinner = new LinkedHashMap<String, String>();
	
	
	/**
	 * Opens the full-screen properties dialog for the control at Position. ControlTag chooses the
	 * visible fields and the record layout. When editflag is set, the fields are filled from the
	 * stored record, and OK writes the rebuilt record back to the same position.
	 */
	public void ControlePropertiesDialog(final Activity ctx, final int Position,
			final String ControlTag, String ControleName) {

		// These counters and the item vector are shared with earlier dialogs and must be reset
		// before any rows are built.
		items_count = 0;
		visiCount = 1;
		adv_main_count = 0;
		AutocalcStr = "NA";
		VecItemsData.removeAllElements();

		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		final Dialog dialogbox = new Dialog(ctx,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// requestWindowFeature must come before setContentView, or the platform throws.
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.controle_properties_tabs);
		dialogbox.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogbox.setCancelable(true);

		TextView tv_controleName = (TextView) dialogbox
				.findViewById(R.id.tv_controleName);
		tv_controleName.setText(ControleName);

		final EditText et_name = (EditText) dialogbox.findViewById(R.id.et_name);
		final EditText cb_text = (EditText) dialogbox.findViewById(R.id.cb_text);

		Button btn_tab1 = (Button) dialogbox.findViewById(R.id.btn_tab1);
		final LinearLayout ll_Tab1 = (LinearLayout) dialogbox
				.findViewById(R.id.ll_Tab1);

		Button btn_tab2 = (Button) dialogbox.findViewById(R.id.btn_tab2);
		final LinearLayout ll_Tab2 = (LinearLayout) dialogbox
				.findViewById(R.id.ll_Tab2);

		Button btn_tab3 = (Button) dialogbox.findViewById(R.id.btn_tab3);
		final LinearLayout ll_Tab3 = (LinearLayout) dialogbox
				.findViewById(R.id.ll_Tab3);

		TextView tv_defvalue = (TextView) dialogbox
				.findViewById(R.id.tv_defvalue);
		TextView tv_Autocalc = (TextView) dialogbox
				.findViewById(R.id.tv_Autocalc);
		EditText et_defvalue = (EditText) dialogbox
				.findViewById(R.id.et_defvalue);

		EditText et_numvalue = (EditText) dialogbox
				.findViewById(R.id.et_num_defvalue);
		EditText et_minlength = (EditText) dialogbox
				.findViewById(R.id.et_minlength);

		final LinearLayout ll_should = (LinearLayout) dialogbox
				.findViewById(R.id.ll_should);
		final CheckBox cb_Should = (CheckBox) dialogbox
				.findViewById(R.id.cb_Should);
		final EditText et_should = (EditText) dialogbox
				.findViewById(R.id.et_should);

		final CheckBox cb_barcode = (CheckBox) dialogbox
				.findViewById(R.id.cb_barcode);
		final CheckBox cb_PhoneValidation = (CheckBox) dialogbox
				.findViewById(R.id.cb_PhoneValidation);

		btn_visi_AddCont = (Button) dialogbox
				.findViewById(R.id.btn_visi_AddCont);
		btn_visi_AddCont.setVisibility(View.GONE);
		btn_visi_AddCont.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Position 0 of each control spinner counts as no selection.
				int count = 0;
				for (int i = 0; i < visiCount; i++) {
					if (spn_visible_cont[i].getSelectedItemPosition() != 0) {
						count++;
					}
				}
				if (count == 0) {
					Toast.makeText(getApplicationContext(),
							"Please Select at least One Control....",
							Toast.LENGTH_SHORT).show();
				} else	if (visiCount == hash_visi_cont.size()) {
					Toast.makeText(getApplicationContext(),
							"All Controles are Added....", Toast.LENGTH_SHORT)
							.show();
				} else if (savevisibilityTab()) {
					addflag = true;
					visiCount++;
					SetVisibilityTab();
					SetsavevisibilityData();
				}
			}
		});

		ll_Visible = (LinearLayout) dialogbox.findViewById(R.id.ll_Visible);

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

		btn_tab1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// AndOrflag is true only while the rules tab is shown.
				AndOrflag = false;
				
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
				
				AndOrflag = false;
				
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
				// The rules tab opens only after some saved control has items. In edit mode the
				// rows restored while loading are kept instead of being rebuilt here.
				if (hash_visi_cont.size() > 0) {
					AndOrflag = true;					
					ll_Tab1.setVisibility(View.GONE);
					ll_Tab2.setVisibility(View.GONE);
					ll_Tab3.setVisibility(View.VISIBLE);
					btn_tab1.setBackgroundResource(R.drawable.alert_box1);
					btn_tab1.setTextColor(Color.BLACK);
					btn_tab2.setBackgroundResource(R.drawable.alert_box1);
					btn_tab2.setTextColor(Color.BLACK);
					btn_tab3.setBackgroundColor(Color.parseColor("#0089D1"));
					btn_tab3.setTextColor(Color.WHITE);
					if(!editflag){
						SetVisibilityTab();	
					}
					
				} else {
					Toast.makeText(getApplicationContext(),
							"Controls not Available..", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		// This is set before the listener is attached, so it does not fire. Later changes,
		// including the edit path unchecking it, show or hide the rules list and its add button.
		// Checked means no visibility rules.
		swt_tab.setChecked(true);
		swt_tab.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					ll_Visible.setVisibility(View.GONE);
					btn_visi_AddCont.setVisibility(View.GONE);
				} else {
					ll_Visible.setVisibility(View.VISIBLE);
					btn_visi_AddCont.setVisibility(View.VISIBLE);
				}
			}
		});

		// Any inserted chunk with a character outside the allowed set is dropped whole, and
		// deletions pass. For example, pasting "ab-c" inserts nothing. Names allow only letters
		// and digits, so they can never contain the '^', '$', '!', '&', ',' or '-' used as
		// separators, and they are capped at 50.
		InputFilter filter = new InputFilter() {
			public CharSequence filter(CharSequence src, int start, int end,
					Spanned dst, int dstart, int dend) {
				if (src.equals(""))
					return src;
				if (src.toString().matches("[a-zA-Z0-9]+"))
					return src;
				return "";
			}
		};
		InputFilter lengthFilter = new InputFilter.LengthFilter(50);
		et_name.setFilters(new InputFilter[] { filter, lengthFilter });

		// The default value also allows space and ( ) . ? : ; and is capped at 100.
		InputFilter filter_1 = new InputFilter() {
			public CharSequence filter(CharSequence src, int start, int end,
					Spanned dst, int dstart, int dend) {
				if (src.equals(""))
					return src;
				if (src.toString().matches("[a-zA-Z0-9 ().?:;]+"))
					return src;
				return "";
			}
		};
		InputFilter lengthFilter_1 = new InputFilter.LengthFilter(100);
		et_defvalue
				.setFilters(new InputFilter[] { filter_1, lengthFilter_1 });

		// The checkbox text also allows space, . ? ( ) and apostrophe, and is capped at 100.
		InputFilter filter_2 = new InputFilter() {
			public CharSequence filter(CharSequence src, int start, int end,
					Spanned dst, int dstart, int dend) {
				if (src.equals(""))
					return src;
				if (src.toString().matches("[a-zA-Z0-9 .?()']+"))
					return src;
				return "";
			}
		};
		InputFilter lengthFilter_2 = new InputFilter.LengthFilter(100);
		cb_text.setFilters(new InputFilter[] { filter_2, lengthFilter_2 });

		LinearLayout ll_fontstyle = (LinearLayout) dialogbox
				.findViewById(R.id.ll_fontstyle);

		LinearLayout ll_numricvalidation = (LinearLayout) dialogbox
				.findViewById(R.id.ll_numricvalidation);
		EditText et_num_Error_Message = (EditText) dialogbox
				.findViewById(R.id.et_num_Error_Message);
		final RadioGroup rg_num_value = (RadioGroup) dialogbox
				.findViewById(R.id.rg_num_value);

		final LinearLayout ll_num_value = (LinearLayout) dialogbox
				.findViewById(R.id.ll_num_value);
		final LinearLayout ll_num_length = (LinearLayout) dialogbox
				.findViewById(R.id.ll_num_length);

		RadioButton rb_num_value = (RadioButton) dialogbox
				.findViewById(R.id.rb_num_value);
		RadioButton rb_num_length = (RadioButton) dialogbox
				.findViewById(R.id.rb_num_length);

		EditText Et_num_min = (EditText) dialogbox
				.findViewById(R.id.Et_num_min);
		EditText Et_num_max = (EditText) dialogbox
				.findViewById(R.id.Et_num_max);
		EditText et_value_Error_Message = (EditText) dialogbox
				.findViewById(R.id.et_value_Error_Message);

		EditText et_numlength_maxlength = (EditText) dialogbox
				.findViewById(R.id.et_numlength_maxlength);
		EditText et_numlength_minlength = (EditText) dialogbox
				.findViewById(R.id.et_numlength_minlength);

		CheckBox cb_num_Allownull = (CheckBox) dialogbox
				.findViewById(R.id.cb_num_Allownull);
		CheckBox cb_bold = (CheckBox) dialogbox.findViewById(R.id.cb_bold);
		CheckBox cb_italic = (CheckBox) dialogbox.findViewById(R.id.cb_italic);
		CheckBox cb_underline = (CheckBox) dialogbox
				.findViewById(R.id.cb_underline);

		LinearLayout ll_Allownull = (LinearLayout) dialogbox
				.findViewById(R.id.ll_Allownull);
		final CheckBox cb_Allownull = (CheckBox) dialogbox
				.findViewById(R.id.cb_Allownull);
		final EditText et_Error_Message = (EditText) dialogbox
				.findViewById(R.id.et_Error_Message);

		LinearLayout ll_defult = (LinearLayout) dialogbox
				.findViewById(R.id.ll_defult);
		final CheckBox cb_defult = (CheckBox) dialogbox
				.findViewById(R.id.cb_defult);
		final Spinner spn_defult_single = (Spinner) dialogbox
				.findViewById(R.id.spn_defult_single);

		// The error message also allows space, _ . ? and is capped at 50.
		InputFilter filter_3 = new InputFilter() {
			public CharSequence filter(CharSequence src, int start, int end,
					Spanned dst, int dstart, int dend) {
				if (src.equals(""))
					return src;
				if (src.toString().matches("[a-zA-Z0-9 _.?]+"))
					return src;
				return "";
			}
		};
		InputFilter lengthFilter_3 = new InputFilter.LengthFilter(50);
		et_Error_Message.setFilters(new InputFilter[] { filter_3,
				lengthFilter_3 });

		final EditText et_maxlength = (EditText) dialogbox
				.findViewById(R.id.et_maxlength);

		cb_Should.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					et_should.setVisibility(View.VISIBLE);
				} else {
					et_should.setVisibility(View.GONE);
				}
			}
		});

		// The max length accepts digits only, at most 3, so 0 to 999.
		InputFilter filter_4 = new InputFilter() {
			public CharSequence filter(CharSequence src, int start, int end,
					Spanned dst, int dstart, int dend) {
				if (src.equals(""))
					return src;
				if (src.toString().matches("[0-9]+"))
					return src;
				return "";
			}
		};
		InputFilter lengthFilter_4 = new InputFilter.LengthFilter(3);
		et_maxlength.setFilters(new InputFilter[] { filter_4, lengthFilter_4 });

		LinearLayout ll_items = (LinearLayout) dialogbox
				.findViewById(R.id.ll_items);
		TextView tv_Advance = (TextView) dialogbox
				.findViewById(R.id.tv_Advance);
		Button btn_Add = (Button) dialogbox.findViewById(R.id.btn_Add);
		tbl_items = (TableLayout) dialogbox.findViewById(R.id.tbl_items);

		editdataSpilt = null;
		if (editflag) {
			hash_visi_Saved.clear();
			hash_visi_Saved1.clear();
			// The stored record keeps the '^'-separated properties after '$'; the last one holds the visibility rules
			String Editdata = VecControlesData.elementAt(Position).toString();
			// The stored record is a prefix, a '$', then the '^'-separated properties; if there is
			// no '$', indexOf gives -1 and the whole string is split. String.split drops trailing
			// empty fields, so the indexes counted from the end (length - 1 for the visibility
			// rules, length - 3 for the ComboBox advanced string) only hold while the last field
			// is never empty. The save path keeps that true by writing "NA" or the rules.
			Editdata = Editdata.substring(Editdata.indexOf("$") + 1);
			editdataSpilt = Editdata.split("\\^");		
			if (!editdataSpilt[editdataSpilt.length - 1].equalsIgnoreCase("NA")) {

				swt_tab.setChecked(false);
				// Visibility rules are '!'-separated, and each one is "control&item,item&third
				// part". For example "ctlA&one,two&v!ctlB&x&w" gives two rules, and ctlA maps to
				// [one, two] and "v". Each rule must have all three '&' parts, or arry[1] or
				// arry[2] throws. Arrays.asList returns a fixed-size list, so the lists stored
				// here cannot be added to or removed from.
				String[] Arrvisiblities = editdataSpilt[editdataSpilt.length - 1].split("\\!");
				// One visibility row is built per saved rule, so the count must be set before
				// SetVisibilityTab runs.
				visiCount = Arrvisiblities.length ;
				for (int a = 0; a < Arrvisiblities.length; a++) {
					String[] arry = Arrvisiblities[a].split("\\&");					
					List<String> listarr = Arrays.asList(arry[1].split("\\,"));
					hash_visi_Saved.put(arry[0], listarr);
					hash_visi_Saved1.put(arry[0], arry[2]);					
				}
				addflag = true;
				SetVisibilityTab();
				SetsavevisibilityData();
			} else {
				System.out.println("visible Data Not Availibe...");
			}
		}

		if (ControlTag.equals("lbl")) {
			ll_Allownull.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			cb_text.setVisibility(View.VISIBLE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			ll_defult.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);

			if (editflag) {
				// For lbl: 4 is the text, 10 bold, 11 underline and 12 italic, in the order save
				// writes them.
				et_name.setText(editdataSpilt[0].toString());
				cb_text.setText(editdataSpilt[4].toString());

				if (editdataSpilt[10].equalsIgnoreCase("True")) {
					cb_bold.setChecked(true);
				}
				if (editdataSpilt[12].equalsIgnoreCase("True")) {
					cb_italic.setChecked(true);
				}
				if (editdataSpilt[11].equalsIgnoreCase("True")) {
					cb_underline.setChecked(true);
				}

			}

		} else if (ControlTag.equals("txtbox")) {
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

			if (editflag) {
				et_name.setText(editdataSpilt[0].toString());
				et_defvalue.setText(editdataSpilt[4].toString());
				et_maxlength.setText(editdataSpilt[20].toString());
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
					et_Error_Message.setVisibility(View.VISIBLE);
					et_maxlength.setVisibility(View.VISIBLE);
					et_maxlength.setText(editdataSpilt[22].toString());
					cb_Allownull.setChecked(false);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
				if (!editdataSpilt[15].toString().equalsIgnoreCase("NA")) {
					cb_Should.setChecked(true);

					String strshould = editdataSpilt[15].toString().trim();
					strshould.replace("_", ",");

					et_should.setText(editdataSpilt[15].toString());
				}
				// Save writes "Yes", so the compare ignores case.
				if (editdataSpilt[5].toString().equalsIgnoreCase("YES")) {
					cb_barcode.setChecked(true);
				}
			}
		} else if (ControlTag.equals("checkbox")) {
			ll_defult.setVisibility(View.GONE);
			cb_text.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);

			if (editflag) {
				et_name.setText(editdataSpilt[0].toString());
				cb_text.setText(editdataSpilt[4].toString());

				if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}

			}

		} else if (ControlTag.equals("RadioButtonList")) {
			ll_defult.setVisibility(View.VISIBLE);
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);

			// The row arrays are sized from items_count. In edit mode AddItems runs again with the
			// stored count, and the fill loops assume et_Items and et_Id then hold at least
			// items_count entries.
			items_count = 1;
			AddItems(ControlTag);

			if (editflag) {
				et_name.setText(editdataSpilt[0].toString());

				if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}

				String[] items = editdataSpilt[5].split("\\,");
				items_count = items.length;

				AddItems(ControlTag);

				for (int i = 0; i < items_count; i++) {
					et_Items[i].setText(items[i]);
				}
			}
		} else if (ControlTag.equals("ComboBox")) {
			
			cb_text.setVisibility(View.GONE);
			ll_defult.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.VISIBLE);
			items_count = 1;
			AddItems(ControlTag);
			
			if (editflag) {
				et_name.setText(editdataSpilt[0].toString());
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
				String[] items = editdataSpilt[5].split("\\,");
				items_count = items.length;
				AddItems(ControlTag);
				
				for (int i = 0; i < items_count; i++) {
					// Each stored ComboBox item is "id-text", split at the first '-'. For example
					// "1-Red,2-Blue" gives ids 1 and 2 and texts Red and Blue. An item without '-'
					// makes substring(0, -1) throw.
					et_Id[i].setText(items[i].substring(0, items[i].indexOf("-")));
					et_Items[i].setText(items[i].substring(items[i].indexOf("-") + 1));
				}
				
				
				
				System.out.println("editdataSpilt[editdataSpilt.length-3]==="+editdataSpilt[editdataSpilt.length-3]);
				if(editdataSpilt[editdataSpilt.length-3].trim().length()!= 0){
					// While this ComboBox is edited, its own entry is taken out of AdvSpinner and
					// kept in SEdititemsdata. Saving puts it back with the new items, and cancel
					// puts back the kept value.
					if(AdvSpinner.containsKey(editdataSpilt[0].trim())){
						SEdititemsdata = AdvSpinner.get(editdataSpilt[0].trim());
						AdvSpinner.remove(editdataSpilt[0].trim());
					}
					setAdvSpinnerData(editdataSpilt[editdataSpilt.length-3]);
					
				}

			}
		} else if (ControlTag.equals("calender")) {
			ll_defult.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);

			if (editflag) {
				et_name.setText(editdataSpilt[0].toString());
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
			}

		} else if (ControlTag.equals("numarictextbox")) {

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
			cb_PhoneValidation.setVisibility(View.VISIBLE);

			if (editflag) {
				System.out.println("editdataSpilt[21]...." + editdataSpilt[21]);
				et_name.setText(editdataSpilt[0].toString());
				AutocalcStr = editdataSpilt[4].toString();
				
				// The numeric validation fields are filled only when null is disallowed. A
				// "min,max" length without ',' makes substring throw.
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
					cb_num_Allownull.setChecked(false);
					et_num_Error_Message.setText(editdataSpilt[17].toString());
					et_num_Error_Message.setVisibility(View.VISIBLE);
					rg_num_value.setVisibility(View.VISIBLE);
					if (editdataSpilt[21].toString().equalsIgnoreCase("Value")) {
						rb_num_value.setChecked(true);
						ll_num_value.setVisibility(View.VISIBLE);
						Et_num_max.setText(editdataSpilt[18].toString());
						Et_num_min.setText(editdataSpilt[19].toString());
						et_value_Error_Message.setText(editdataSpilt[20].toString());
					} else {
						rb_num_length.setChecked(true);
						ll_num_length.setVisibility(View.VISIBLE);
						et_numlength_minlength.setText(editdataSpilt[22].substring(0,editdataSpilt[22].indexOf(",")));
						et_numlength_maxlength.setText(editdataSpilt[22].substring(editdataSpilt[22].indexOf(",") + 1));
					}

					if (editdataSpilt[5].toString().equalsIgnoreCase("YES")) {
						cb_barcode.setChecked(true);
					}
					if (editdataSpilt[23].toString().equalsIgnoreCase("YES")) {
						cb_PhoneValidation.setChecked(true);
					}
				}
				

				if (!editdataSpilt[4].toString().trim().equalsIgnoreCase("NA")) {

					// While this numeric box is edited, its name is taken out of the autocalc
					// candidates. Cancel re-adds it, and save re-adds it under the possibly new
					// name.
					if (autocalcEditTextNames.contains(editdataSpilt[0].trim())) {
						autocalcEditTextNames.removeElement(editdataSpilt[0].trim());
					}

					System.out.println("Autocalculation Strin in Edit NumricBox ======="+ editdataSpilt[4]);
					// The stored autocalc string uses '&' where the editor uses '*'; this undoes
					// the conversion made at save.
					setEditedAutocalcData(editdataSpilt[4].replace("&", "*"));
					System.out.println("vec_auto_mmainVec Size at Editable====="+ vec_auto_mmainVec.size());
					System.out.println("vec_auto_mmainVec at Editable====="+ vec_auto_mmainVec);
					System.out.println("vec_auto_Maincondetion at Editable======"+ vec_auto_Maincondetion);
					System.out.println("auto_main_count====" + auto_main_count);
				}
				if (editdataSpilt[5].toString().equalsIgnoreCase("YES")) {
					cb_barcode.setChecked(true);
				}
			}

		} else if (ControlTag.equals("password")) {
			ll_defult.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);

			if (editflag) {
				et_name.setText(editdataSpilt[0].toString());
				// password falls into the generic save layout, where field 18 is the max length.
				et_maxlength.setText(editdataSpilt[18].toString());
			}

		} else if (ControlTag.equals("TextArea")) {
			ll_defult.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			cb_barcode.setVisibility(View.VISIBLE);

			if (editflag) {
				et_name.setText(editdataSpilt[0].toString());
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
					cb_Allownull.setChecked(false);
					et_maxlength.setVisibility(View.GONE);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
					et_maxlength.setText(editdataSpilt[18].toString());
				}
				if (editdataSpilt[5].toString().equalsIgnoreCase("YES")) {
					cb_barcode.setChecked(true);
				}
			}

		} else if (ControlTag.equals("checklist")) {

			ll_defult.setVisibility(View.VISIBLE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);

			items_count = 1;
			AddItems(ControlTag);
			if (editflag) {
				et_name.setText(editdataSpilt[0].toString());
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
					cb_Allownull.setChecked(false);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
				String[] items = editdataSpilt[5].split("\\,");
				items_count = items.length;
				AddItems(ControlTag);
				for (int i = 0; i < items_count; i++) {
					et_Items[i].setText(items[i]);
				}
			}
		}

		cb_Allownull.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (!isChecked) {
					et_Error_Message.setVisibility(View.VISIBLE);
				} else {
					et_Error_Message.setText("");
					et_Error_Message.setHint("Error Message");
					et_Error_Message.setVisibility(View.GONE);
				}
			}
		});

		cb_num_Allownull.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					et_num_Error_Message.setVisibility(View.GONE);
					rg_num_value.setVisibility(View.GONE);
					ll_num_value.setVisibility(View.GONE);
					ll_num_length.setVisibility(View.GONE);
				} else {
					et_num_Error_Message.setVisibility(View.VISIBLE);
					rg_num_value.setVisibility(View.VISIBLE);
					ll_num_value.setVisibility(View.GONE);
					ll_num_length.setVisibility(View.GONE);
				}
			}
		});

		// The default list is "Select" followed by the item texts. For example items A and B give
		// [Select, A, B]. Position 0 is the placeholder that validation rejects. An empty item
		// stops the build and leaves the list unchanged.
		cb_defult.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					boolean retflag = true;
					Vector<String> vec_prop_defult = new Vector<String>();
					vec_prop_defult.add("Select");
					for (int i = 0; i < items_count; i++) {
						if (et_Items[i].getText().toString().trim().length() == 0) {
							et_Items[i]
									.setError("Please Enter Item Name and set Defult Selection");
							retflag = false;
							break;
						}
						vec_prop_defult.add(et_Items[i].getText().toString()
								.trim());
					}
					if (retflag) {
						adp_prop_defult = new ArrayAdapter<String>(
								OpenFormActivity.this,
								android.R.layout.simple_spinner_item,
								vec_prop_defult);
						adp_prop_defult
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spn_defult_single.setAdapter(adp_prop_defult);
						spn_defult_single.setVisibility(View.VISIBLE);
					}
				} else {
					spn_defult_single.setVisibility(View.GONE);
				}
			}
		});

		
		rb_num_value.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					ll_num_value.setVisibility(View.VISIBLE);
				} else {
					ll_num_value.setVisibility(View.GONE);
				}
			}
		});
		
		rb_num_length.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					ll_num_length.setVisibility(View.VISIBLE);
				} else {
					ll_num_length.setVisibility(View.GONE);
				}
			}
		});

		btn_Add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Item text is collected before the row count grows and the rows are rebuilt.
				GetItemsdata();
				items_count++;
				AddItems(ControlTag);
			}
		});

		System.out.println("AdvSpinner..." + AdvSpinner.size());
		
		tv_Advance.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// In edit mode the advanced dialog is told, through multispinnerflag, to start
				// from stored selections.
				if(AdvSpinner.size() > 0){
					if(editflag){
						multispinnerflag = true;
					}						
					AdvancedSpinnerDialog(ctx);
				}else{
					Toast.makeText(OpenFormActivity.this,
							"Controls Not Available", Toast.LENGTH_SHORT)
							.show();						
				}
				
			}
		});
		
		tv_Autocalc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				if (autocalcEditTextNames.size() > 0) {					
					Autocaluclation(ctx);
					if(editflag){						
						System.out.println("vec_auto_spinnerVec at autocal click====" + vec_auto_spinnerVec);
						System.out.println("vec_auto_Spnpos at autocal click====" + vec_auto_Spnpos );
						
						AutoCalcAddMainLayout();
						setEditedAutocalcData1(editdataSpilt[4].replace("&", "*"));
						if(vec_auto_spinnerVec.size() > 0){
							AutoCalcSetAllData();
						}
					}					
				} else {
					Toast.makeText(OpenFormActivity.this,
							"Controls Not Available", Toast.LENGTH_SHORT)
							.show();
				}
				
				
			}
		});
		

		ImageView btn_Ok = (ImageView) dialogbox.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Boolean validateflag = true;
				if (et_name.getText().toString().trim().length() == 0) {
					et_name.setError("Please Enter Name");
					validateflag = false;
				} else if (!editflag
						&& VecControleNames.contains(et_name.getText()
								.toString().trim())) {
					et_name.setError("Control Name Already Exist");
					validateflag = false;
				} else {

					if (ControlTag.equals("txtbox")) {
						if (!cb_Allownull.isChecked()
								&& et_Error_Message.getText().toString().trim()
										.length() == 0) {
							et_Error_Message.setError("Please Enter Error Message");
							validateflag = false;
						}
					} else if (ControlTag.equals("RadioButtonList")) {

						if (!cb_Allownull.isChecked()
								&& et_Error_Message.getText().toString().trim()
										.length() == 0) {
							et_Error_Message.setError("Please Enter Error Message");
							validateflag = false;
						}

						if (cb_defult.isChecked()
								&& spn_defult_single
										.getSelectedItemPosition() == 0) {
							Toast.makeText(getApplicationContext(),
									"Please Select Defult Value",
									Toast.LENGTH_SHORT).show();
							spn_defult_single.requestFocus();
							validateflag = false;
						}

						for (int i = 0; i < items_count; i++) {
							if (et_Items[i].getText().toString().trim()
									.length() == 0) {
								et_Items[i].setError("Please Enter Item Name");
								validateflag = false;
								break;
							}
						}

					} else if (ControlTag.equals("ComboBox")) {

						// Duplicate ids are checked before empty ones, so two blank ids report
						// "already used".
						Vector<String> vecrep = new Vector<String>();
						
						
						for (int i = 0; i < items_count; i++) {
							
							if(vecrep.contains(et_Id[i].getText().toString().trim())){
								et_Id[i].setError("This Value Already Used..");
								validateflag = false;
								break;
							}else{
								vecrep.add(et_Id[i].getText().toString().trim());
							}								
							
						}
						
						
						for (int i = 0; i < items_count; i++) {
							if (et_Items[i].getText().toString().trim()
									.length() == 0) {
								et_Items[i].setError("Please Enter Item Name");
								validateflag = false;
								break;
							}
							if (et_Id[i].getText().toString().trim().length() == 0) {
								et_Id[i].setError("Please Enter Item value");
								validateflag = false;
								break;
							}
						}
						if (!cb_Allownull.isChecked()
								&& et_Error_Message.getText().toString().trim()
										.length() == 0) {
							et_Error_Message.setError("Please Enter Error Message");
							validateflag = false;
						}
						if (cb_defult.isChecked()
								&& spn_defult_single
										.getSelectedItemPosition() == 0) {
							Toast.makeText(getApplicationContext(),
									"Please Select Defult Value",
									Toast.LENGTH_SHORT).show();
							spn_defult_single.requestFocus();
							validateflag = false;
						}
					} else if (ControlTag.equals("checkbox")) {
						if (cb_text.getText().toString().trim().length() == 0) {
							cb_text.setError("Please Enter Text");
							validateflag = false;
						} else if (!cb_Allownull.isChecked()
								&& et_Error_Message.getText().toString().trim()
										.length() == 0) {
							et_Error_Message.setError("Please Enter Error Message");
							validateflag = false;
						}

					} else if (ControlTag.equals("numarictextbox")) {

						if (!cb_num_Allownull.isChecked()) {
							if (et_num_Error_Message.getText().toString()
									.trim().length() == 0) {
								et_num_Error_Message
										.setError("Please Enter Null Error Message");
								validateflag = false;
							} else if (rb_num_value.isChecked()) {
								if (Et_num_min.getText().toString().trim()
										.length() == 0) {
									Et_num_min.setError("Please Enter Min Length.");
									validateflag = false;
								} else if (Et_num_max.getText().toString()
										.trim().length() == 0) {
									Et_num_max.setError("Please Enter Max Length.");
									validateflag = false;
								} else if (Long.parseLong(Et_num_max.getText()
										.toString().trim()) < Long
										.parseLong(Et_num_min.getText()
												.toString().trim())) {
									Et_num_min
											.setError("Min Value Not Grater Then Maximum Value.");
									validateflag = false;
								} else if (et_value_Error_Message.getText()
										.toString().trim().length() == 0) {
									et_value_Error_Message.setError("Please Enter Error Message.");
									validateflag = false;
								}
							} else if (rb_num_length.isChecked()) {									
								if (Long.parseLong(et_numlength_maxlength.getText().toString()) < 
									Long.parseLong(et_numlength_minlength.getText().toString())) {
									et_numlength_minlength
											.setError("Min Value Not Grater Then Maximum Value.");
									validateflag = false;
								} else if (et_numlength_maxlength.getText()
										.toString().trim().length() == 0
										|| Long.parseLong(et_numlength_maxlength
												.getText().toString()) == 0) {
									et_numlength_maxlength
											.setError("Please Enter Max Length.");
									validateflag = false;
								}
							} else if (!rb_num_value.isChecked()
									|| !rb_num_length.isChecked()) {
								validateflag = false;
							}

						}
					} else if (ControlTag.equals("password")) {
						if (et_maxlength.getText().toString().trim().length() == 0
								|| Long.parseLong(et_maxlength.getText()
										.toString().trim()) == 0) {
							et_maxlength.setError("Please Enter Max Length.");
							validateflag = false;
						}
					} else if (ControlTag.equals("TextArea")) {

						if (!cb_Allownull.isChecked()
								&& et_Error_Message.getText().toString().trim()
										.length() == 0) {
							et_Error_Message.setError("Please Enter Error Message");
							validateflag = false;
						}

					} else if (ControlTag.equals("checklist")) {
						if (!cb_Allownull.isChecked()
								&& et_Error_Message.getText().toString().trim()
										.length() == 0) {
							et_Error_Message.setError("Please Enter Error Message");
							validateflag = false;
						}
						if (cb_defult.isChecked()
								&& spn_defult_single
										.getSelectedItemPosition() == 0) {
							Toast.makeText(getApplicationContext(),
									"Please Select Defult Value",
									Toast.LENGTH_SHORT).show();
							spn_defult_single.requestFocus();
							validateflag = false;
						}
						for (int i = 0; i < items_count; i++) {
							if (et_Items[i].getText().toString().trim()
									.length() == 0) {
								et_Items[i].setError("Please Item Name");
								validateflag = false;
								break;
							}
						}
					}

					// With the rules switch off, the current rows must save without error before
					// the control can be saved.
					if (!swt_tab.isChecked()) {
						
						System.out.println("Validating Visiblity Tab");
						
						if (!savevisibilityTab()) {
							validateflag = false;
						} else if (hash_visi_Saved.containsValue("")) {
							Toast.makeText(getApplicationContext(), "",
									Toast.LENGTH_SHORT).show();
							validateflag = false;
						}
					}

					if (validateflag) {
						// The position is rounded to whole units. For example xloc 12.6 becomes
						// X=13.
						int xcor = Math.round(xloc);
						int ycor = Math.round(yloc);
						String itemsdata = "";
						String allownull = "YES";
						String numallownull = "YES";
						String visi_cont = "";
						String barcode = "NO";
						String defultvalue = "NA";
						String should = "NA";
						String PhoneValidate = "NO";

						boolean fnbold = false, fnitalic = false, fnUnline = false;

						if (items_count != 0) {
							for (int i = 0; i < items_count; i++) {
								if(ControlTag.equals("ComboBox")){
									itemsdata += "," +  et_Id[i].getText().toString().trim() +"-"+ et_Items[i].getText().toString().trim();									
								}else{
									itemsdata += "," + et_Items[i].getText().toString().trim();
								}
									visi_cont += "," + et_Items[i].getText().toString().trim();							
							}
							// Items are joined with ',' and the leading comma is dropped. For
							// example ",A,B" becomes "A,B", and for ComboBox it becomes
							// "1-Red,2-Blue". Only controls with items get an entry in
							// hash_visi_cont, which is what the visibility tab and its add button
							// count.
							itemsdata = itemsdata.substring(itemsdata.indexOf(",") + 1);
							visi_cont.substring(visi_cont.indexOf(",") + 1);
							if(itemsdata.length() > 0){
								hash_visi_cont.put(et_name.getText().toString().trim(), itemsdata);
							}
						}
						if (cb_bold.isChecked()) {
							fnbold = true;
						}
						if (cb_italic.isChecked()) {
							fnitalic = true;
						}
						if (cb_underline.isChecked()) {
							fnUnline = true;
						}
						if (!cb_Allownull.isChecked()) {
							allownull = "NO";
						}
						if (!cb_num_Allownull.isChecked()) {
							numallownull = "NO";
						}
						// Any tag without the value radio checked is stored as "Length".
						String ValidationType = "Value";
						if (rb_num_value.isChecked()) {
							ValidationType = "Value";
						} else {
							ValidationType = "Length";
						}
						// When the length fields are empty, "0,100" is stored as the length range.
						String value = "0,100";
						if (et_numlength_maxlength.getText().toString().trim().length() > 0) {
							value = et_numlength_minlength.getText().toString()
									.trim()
									+ ","
									+ et_numlength_maxlength.getText()
											.toString().trim();
						}

						// This is written as "Yes" while the absent case is "NO", so the readers
						// compare without case.
						if (cb_barcode.isChecked()) {
							barcode = "Yes";
						}
						if (cb_defult.isChecked()) {
							defultvalue = spn_defult_single.getSelectedItem().toString().trim();
						}
						
						String nameinAutocalcstr ="";
						if (editflag) {

							
							// On rename, the items entry moves to the new key. In a LinkedHashMap
							// the remove and put also move the entry to the end of the iteration
							// order.
							if (hash_visi_cont.containsKey(VecControleNames.elementAt(Position))) {
								String stvalu = hash_visi_cont.get(VecControleNames.elementAt(Position));										
								hash_visi_cont.remove(VecControleNames.elementAt(Position));
								hash_visi_cont.put(et_name.getText().toString().trim(), stvalu);
							}
							
							// The old name is taken before the slot is overwritten; the autocalc
							// update below needs it. Updating in place keeps VecControleNames
							// aligned with VecControlesData by position.
							nameinAutocalcstr = VecControleNames.get(Position);
							VecControleNames.setElementAt(et_name.getText()
									.toString().trim(), Position);

						} else {
							VecControleNames.add(et_name.getText().toString()
									.trim());
						}

						// With an empty max length, only TextArea gets "150"; the other tags keep
						// the empty text.
						String maxlength;
						if (et_maxlength.getText().toString().trim().length() == 0
								&& (et_maxlength.getText().toString().trim()
										.equals("0") || ControlTag
										.equals("TextArea"))) {
							maxlength = "150";
						} else {
							maxlength = et_maxlength.getText().toString()
									.trim();
						}
						if (cb_Should.isChecked()) {
							should = et_should.getText().toString().trim();
							should.replace(",", "_");
						}

						Generalreportmap.put(et_name.getText().toString()
								.trim(), et_name.getText().toString().trim());

						GISreportmap.put(et_name.getText().toString().trim(),
								et_name.getText().toString().trim());
						GISreportmap1.put(et_name.getText().toString().trim(),
								et_name.getText().toString().trim());
						DrillDownreportmap.put(et_name.getText().toString()
								.trim(), et_name.getText().toString().trim());

						// The drill-down map stores "name^0". For example "Age" maps to "Age^0".
						// Putting an existing key again keeps its original place in these
						// LinkedHashMaps.
						DrillDownreportmap1.put(et_name.getText().toString()
								.trim(), et_name.getText().toString().trim()
								+ "^" + 0);

						if (cb_PhoneValidation.isChecked()) {
							PhoneValidate = "YES";
						}
						// Serialize the control's properties as a '^'-separated record
						if(ControlTag.equals("numarictextbox")){							
							// The candidate list gets this control's current name. In edit mode
							// the old name is replaced if present, so a renamed box is not listed
							// twice.
							if(!editflag){
								autocalcEditTextNames.add(et_name.getText().toString().trim());
							}else if (autocalcEditTextNames.contains(nameinAutocalcstr)) {	
								autocalcEditTextNames.remove(nameinAutocalcstr);
								autocalcEditTextNames.add(et_name.getText().toString().trim());
							}else{	
								autocalcEditTextNames.add(et_name.getText().toString().trim());
							} 	
							
							// Field positions in this record are what the edit path reads back: 4
							// is the autocalc string, 5 barcode, 16 allow-null, 17 null error, 18
							// max, 19 min, 20 value error, 21 validation type, 22 "min,max" length
							// and 23 phone validation. The visibility rules come last. Moving or
							// adding a field shifts every index in the edit path.
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag + "^" + AutocalcStr.replace("*", "&") + "^"
 									+  barcode+ "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"+ fnitalic + "^#^1^ ^" + numallownull
									+ "^" + et_num_Error_Message.getText().toString()
									+ "^" + Et_num_max.getText().toString().trim()
									+ "^" + Et_num_min.getText().toString() 
									+ "^" + et_value_Error_Message.getText().toString()
									+ "^" + ValidationType + "^" + value
									+ "^" + PhoneValidate + "^#";
							
						} else if (ControlTag
										.equalsIgnoreCase("txtbox")) {
							// For txtbox: 4 is the default value, 5 barcode, 15 the "should"
							// value, 16 allow-null, 17 the error message (written after a space)
							// and 22 the max length. These match the indexes read when editing.
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag + "^"
									+ et_defvalue.getText().toString() + "^"
									+ barcode + "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^" + should
									+ "^" + allownull + "^ "
									+ et_Error_Message.getText().toString()
									+ "^ ^ ^ ^ ^"
									+ et_maxlength.getText().toString() + "^#";
						} else if (ControlTag
								.equalsIgnoreCase("textarea")) {
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag + "^" + "^"
									+ barcode + "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^^"
									+ allownull + "^ "
									+ et_Error_Message.getText().toString()
									+ "^ ^ ^ ^ ^" + maxlength + "^#";
						} else if (ControlTag
								.equalsIgnoreCase("calender")) {
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag + "^" + "^"
									+ itemsdata
									+ "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^ ^" + allownull
									+ "^ "
									+ et_Error_Message.getText().toString()
									+ "^ ^ ^ ^ ^ ^#";
						} else if (ControlTag
								.equalsIgnoreCase("checkbox")) {
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag
									+ "^ "
									+ cb_text.getText().toString()
											.trim()
									+ "^"
									+ itemsdata
									+ "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^^" + allownull
									+ "^ "
									+ et_Error_Message.getText().toString()
									+ "^ ^ ^ ^ ^ ^#";
						} else if (ControlTag
								.equals("checklist")) {
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag + "^" + " " + "^"
									+ itemsdata
									+ "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^" + defultvalue
									+ "^" + allownull + "^"
									+ et_Error_Message.getText().toString()
									+ "^ ^ ^ ^ ^ ^#";
						} else if (ControlTag
								.equals("RadioButtonList")) {
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag + "^" + " " + "^"
									+ itemsdata
									+ "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^" + defultvalue
									+ "^" + allownull + "^ "
									+ et_Error_Message.getText().toString()
									+ "^ ^ ^ ^ ^ ^#";
						} else if (ControlTag
								.equalsIgnoreCase("ComboBox")) {
							
							// Each advanced row becomes "&control_M_I"; the leading '&' is then
							// removed. Row i uses spn_advcontrole[i], adv_mySpinner[i] and
							// vec_adv_VecItems[i], so all three must hold at least adv_main_count
							// entries.
							String strs = "";
							for(int i=0;i<adv_main_count;i++){
								strs += "&" +spn_advcontrole[i].getSelectedItem().toString()+"_"+Mitemsdata(adv_mySpinner[i].getSelectedStrings())+"_"+IitemsData(vec_adv_VecItems.get(i));
							}
							if(strs.contains("&")){
								strs = strs.substring(strs.indexOf("&")+1);
							}
							
							System.out.println("strs====================" + strs);
							AdvSpinner.put(et_name.getText().toString(), itemsdata);
							
							// When editing leaves the advanced rows empty, the stored advanced
							// string is kept, so opening and saving without touching them does not
							// erase it.
							if (editflag && strs.trim().length() == 0) {							
								strs = editdataSpilt[editdataSpilt.length-3];		
							}
							
							// For ComboBox the advanced string sits two fields before the
							// visibility rules, which is why it is read at length - 3.
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor
									+ "}^" + ControlTag + "^" +" "+"^"
									+ itemsdata
									+ "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^" + defultvalue
									+ "^" + allownull + "^ "
									+ et_Error_Message.getText().toString()
									+ "^ ^ ^ ^ ^"
									+ strs
									+ "^#";		
							
							// This is set only the first time a ComboBox name is saved. For
							// example "City" gets "CityID^City".
							if(!SpinnrNamesmap.containsKey(et_name.getText().toString().trim())){
								SpinnrNamesmap.put(et_name.getText().toString().trim(), et_name.getText().toString().trim()+"ID^"+et_name.getText().toString().trim());
							}

						} else if (ControlTag
								.equalsIgnoreCase("lbl")) {
							
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag + "^"
									+ cb_text.getText().toString().trim()
									+ "^" + itemsdata
									+ "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^ ^" + allownull
									+ "^"
									+ et_Error_Message.getText().toString()
									+ "^" + maxlength + "^#";
						} else {
							ControleString = et_name.getText().toString().trim()
									+ "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ ControlTag + "^" + "^"
									+ itemsdata
									+ "^ffffff^Microsoft Sans Serif^10^000000^"
									+ fnbold + "^" + fnUnline + "^"
									+ fnitalic + "^#^1^ ^" + allownull
									+ "^"
									+ et_Error_Message.getText().toString()
									+ "^" + maxlength + "^#";
						} 							
						
						
						if (!swt_tab.isChecked()) {
							
							System.out.println("swt_tab is not checked....");
							System.out.println("hash_visi_Saved......."+hash_visi_Saved);
							System.out.println("hash_visi_Saved1......."+hash_visi_Saved1);
							
							// This is the inverse of the parse at load time: rules joined by '!',
							// parts by '&', selected items by ','. The first loop makes ",a,b",
							// and dropping up to the first ',' leaves "a,b". The leading '!' is
							// dropped the same way.
							Set<String> saveset = hash_visi_Saved.keySet();
							String[] visi_savecon = saveset.toArray(new String[saveset.size()]);
							String visibledata = "";
							for (int j = 0; j < visi_savecon.length; j++) {
								List<String> listcont = hash_visi_Saved.get(visi_savecon[j]);
								String visiitems = "";
								for (int k = 0; k < listcont.size(); k++) {
									visiitems += "," + listcont.get(k).toString();
								}
								visiitems = visiitems.substring(visiitems.indexOf(",") + 1);
								
								visibledata += "!" + visi_savecon[j] + "&"+visiitems + "&"+ hash_visi_Saved1.get(visi_savecon[j]);									
							}							
							visibledata = visibledata.substring(visibledata.indexOf("!") + 1);							
							ControleString += "^"+ visibledata;
							
						} else {
							// With the rules switch on, an edited control keeps its stored last
							// field. Otherwise "NA" is written, so the record never ends in an
							// empty field.
							if (editflag) {
								if (editdataSpilt[editdataSpilt.length - 1].trim().length() != 0) {
									ControleString += "^" + editdataSpilt[editdataSpilt.length - 1];
								} else {
									ControleString += "^NA";
								}
							} else {
								ControleString += "^NA";
							}
						}

						System.out
								.println("ControleString................"
										+ ControleString);

						// Everything up to and including the '$' is kept and everything after it
						// is replaced. For example "P$old^fields" becomes "P$" + ControleString.
						// With no '$' the prefix is empty and the record becomes just
						// ControleString.
						String data = VecControlesData.elementAt(Position)
								.toString();
						data = data.substring(0, data.indexOf("$") + 1)
								+ ControleString;
						VecControlesData.setElementAt(data, Position);

						// Controlecount is raised only from zero, so after the first save it is at
						// least 1.
						if (Controlecount > 0) {					
							DynamicTables();
						} else {
							Controlecount++;
							DynamicTables();
						}
						// dialogbox1 must already be assigned; it is dismissed only if it is still
						// showing.
						if (dialogbox1.isShowing()) {
							dialogbox1.dismiss();

						}
						custcntlind = 0;
						dialogbox.dismiss();

					}
				}
			}
		});

		ImageView btn_cancel = (ImageView) dialogbox
				.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// When adding, cancel closes dialogbox1 and calls ControleDialog with the same
				// position. When editing, it puts back the entries that were taken out of the
				// autocalc list and AdvSpinner when the dialog opened.
				if (!editflag) {
					dialogbox1.dismiss();
					ControleDialog(ctx, Position);
				} else {
					if(ControlTag.equals("numarictextbox")){
						if(!autocalcEditTextNames.contains(et_name.getText().toString().trim())){
							autocalcEditTextNames.add(et_name.getText().toString().trim());
						}						
					}
					if(ControlTag.equalsIgnoreCase("ComboBox")){						
						if(!AdvSpinner.containsKey(et_name.getText().toString().trim())){
							AdvSpinner.put(et_name.getText().toString().trim(),SEdititemsdata);
						}											
					}
					
				}
				dialogbox.dismiss();
			}
		});

		// This overrides the setCancelable(true) made earlier, so the back key does not close the
		// dialog and only OK or cancel can. Both of these restore the shared state.
		dialogbox.setCancelable(false);
		dialogbox.show();
	}

	int Controlecount = 1;
	/**
	 * True while an existing control is edited; it selects prefill and the rename paths.
	 */
	boolean editflag = false;
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecItemsData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();

	String ControleString = "";

	float xloc = 0, yloc = 0;

	/**
	 * Control name to its joined items, for controls that have items.
	 */
	LinkedHashMap<String,String> hash_visi_cont = new LinkedHashMap<String,String>();
	/**
	 * Rule control to its selected items. hash_visi_Saved1 holds the third part of the same rule
	 * under the same key.
	 */
	LinkedHashMap<String, List<String>> hash_visi_Saved = new LinkedHashMap<String, List<String>>();
	LinkedHashMap<String,String> hash_visi_Saved1 = new LinkedHashMap<String,String>();
	
	/**
	 * Visibility rows built. spn_visible_cont is read below this count.
	 */
	int visiCount = 1;
	Boolean addflag = false;
	Boolean AndOrflag = false;

	LinkedHashMap<String,String> 
	Generalreportmap = new LinkedHashMap<String, String>();
	
	LinkedHashMap<String,String> 
	GISreportmap = new LinkedHashMap<String,String>();
	
	LinkedHashMap<String,String> 
	GISreportmap1 = new LinkedHashMap<String,String>();
	
	LinkedHashMap<String,String> 
	DrillDownreportmap = new LinkedHashMap<String, String>();
	
	LinkedHashMap<String,String> 
	DrillDownreportmap1 = new LinkedHashMap<String, String>();

	LinkedHashMap<String,String> 
	SpinnrNamesmap = new LinkedHashMap<String, String>();
	
	Vector<String> autocalcEditTextNames = new Vector<String>();

	int custcntlind = 0;

	/**
	 * Advanced rows in use for the ComboBox.
	 */
	int adv_main_count = 0;
	Vector<Vector<String>> vec_adv_VecItems = new Vector<Vector<String>>();

	int auto_main_count = 1;
	Vector<Vector<String>> vec_auto_mmainVec = new Vector<Vector<String>>();
	Vector<String> vec_auto_Maincondetion = new Vector<String>();
	String AutocalcStr = "NA";

	Vector<Vector<SpinnerAdapter>> vec_auto_spinnerVec = new 	Vector<Vector<SpinnerAdapter>>();
	Vector<Vector<String>> vec_auto_Spnpos = new Vector<Vector<String>>();
}
