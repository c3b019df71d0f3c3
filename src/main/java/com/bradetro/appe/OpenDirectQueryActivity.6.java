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

public class OpenDirectQueryActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener
{

	ToggleButton swt_tab;
	EditText et_Id[];
	EditText et_Items[];
	EditText et_name;
	MultiSelectSpinner adv_mySpinner[];
	Spinner spn_advcontrole[];
	Button btn_visi_AddCont;
	LinearLayout ll_Visible;
	Spinner spn_visible_cont[];
	TableLayout tbl_items;
	Dialog dialogbox1;

	int Controlecount = 1;
	Boolean editflag = false;
	Vector<String> VecControlesData = new Vector();
	Vector<String> VecItemsData = new Vector();
	Vector<String> VecControleNames = new Vector();
	int items_count = 0;
	String ControleString = "";
	float xloc = 0, yloc = 0;
	LinkedHashMap<String, String> hash_visi_cont = new LinkedHashMap<String, String>();
	LinkedHashMap<String, List<String>> hash_visi_Saved = new LinkedHashMap<String, List<String>>();
	LinkedHashMap<String, String> hash_visi_Saved1 = new LinkedHashMap<String, String>();
	int visiCount = 1;
	Boolean addflag = false;
	Boolean AndOrflag = false;

	// Advanced Spinner Declarations
	LinkedHashMap<String, String> SpinnrNamesmap = new LinkedHashMap<String, String>();
	int custcntlind = 0;
	LinkedHashMap<String, String> AdvSpinner = new LinkedHashMap<String, String>();
	Vector<Vector<String>> vec_adv_VecItems = new Vector();
	int adv_main_count = 0;

	/**
	 * Opens the fullscreen properties dialog for the control at Position. ControlTag decides which
	 * fields show, what Ok validates and the layout of the "^" record written after the "$" in
	 * VecControlesData at Position. With editflag set, the fields are first filled from that
	 * record.
	 */
	public void ControlePropertiesDialog(final Activity ctx, final int Position, final String ControlTag, String ControleName)
	{
		// Resets per-dialog state. items_count stays 0 for tags without item rows, so their
		// records get an empty items field.
		items_count = 0;
		visiCount = 1;
		VecItemsData.removeAllElements();
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		final Dialog dialogbox = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.controle_properties_tabs);
		dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogbox.setCancelable(true);

		TextView tv_controleName = (TextView) dialogbox.findViewById(R.id.tv_controleName);
		tv_controleName.setText(ControleName);
		final EditText et_name = (EditText) dialogbox.findViewById(R.id.et_name);
		final EditText cb_text = (EditText) dialogbox.findViewById(R.id.cb_text);
		final Button btn_tab1 = (Button) dialogbox.findViewById(R.id.btn_tab1);
		final LinearLayout ll_Tab1 = (LinearLayout) dialogbox.findViewById(R.id.ll_Tab1);
		final Button btn_tab2 = (Button) dialogbox.findViewById(R.id.btn_tab2);
		final LinearLayout ll_Tab2 = (LinearLayout) dialogbox.findViewById(R.id.ll_Tab2);
		final Button btn_tab3 = (Button) dialogbox.findViewById(R.id.btn_tab3);
		final LinearLayout ll_Tab3 = (LinearLayout) dialogbox.findViewById(R.id.ll_Tab3);

		final TextView tv_defvalue = (TextView) dialogbox.findViewById(R.id.tv_defvalue);
		final EditText et_defvalue = (EditText) dialogbox.findViewById(R.id.et_defvalue);
		final EditText et_num_defvalue = (EditText) dialogbox.findViewById(R.id.et_num_defvalue);
		final EditText et_minlength = (EditText) dialogbox.findViewById(R.id.et_minlength);

		final LinearLayout ll_should = (LinearLayout) dialogbox.findViewById(R.id.ll_should);

		final CheckBox cb_Should = (CheckBox) dialogbox.findViewById(R.id.cb_Should);
		final EditText et_should = (EditText) dialogbox.findViewById(R.id.et_should);

		btn_visi_AddCont = (Button) dialogbox.findViewById(R.id.btn_visi_AddCont);
		btn_visi_AddCont.setVisibility(View.GONE);
		// Adds one more visibility rule row. At least one row must have a spinner past position 0.
		// Rows stop at the number of controls in hash_visi_cont. The current rows are saved before
		// visiCount grows, so SetVisibilityTab rebuilds with one extra row.
		btn_visi_AddCont.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				int count = 0;
				for (int i = 0; i < visiCount; i++)
				{
					if (spn_visible_cont[i].getSelectedItemPosition() != 0)
					{
						count++;
					}
				}
				if (count == 0)
				{
					Toast.makeText(getApplicationContext(), "Please Select at least One Control....", Toast.LENGTH_SHORT).show();
				}
				else
				{
					if (visiCount == hash_visi_cont.size())
					{
						Toast.makeText(getApplicationContext(), "All Controles are Added....", Toast.LENGTH_SHORT).show();
					}
					else
					{
						if (savevisibilityTab())
						{
							addflag = true;
							visiCount++;
							SetVisibilityTab();
							SetsavevisibilityData();
						}
					}
				}
			}
		});
		ll_Visible = (LinearLayout) dialogbox.findViewById(R.id.ll_Visible);
		swt_tab = (ToggleButton) dialogbox.findViewById(R.id.switch_compat2);

		ll_Tab1.setVisibility(View.VISIBLE);
		ll_Tab2.setVisibility(View.GONE);
		ll_Tab3.setVisibility(View.GONE);
		// The selected tab gets the blue fill and white text. The others get the alert_box1
		// background with black text.
		btn_tab1.setBackgroundColor(Color.parseColor("#0089D1"));
		btn_tab1.setTextColor(Color.WHITE);
		btn_tab2.setBackgroundResource(R.drawable.alert_box1);
		btn_tab2.setTextColor(Color.BLACK);
		btn_tab3.setBackgroundResource(R.drawable.alert_box1);
		btn_tab3.setTextColor(Color.BLACK);
		btn_tab1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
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
		btn_tab2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// These tags have no validation fields, so tab 2 stays closed for them.
				if (ControlTag.equals("lbl") || ControlTag.equals("calender") || ControlTag.equals("checkbox") || ControlTag.equals("RadioButtonList") || ControlTag.equals("ComboBox") || ControlTag.equals("checklist"))
				{
					Toast.makeText(getApplicationContext(), "Validation Not Available for this Control..", Toast.LENGTH_SHORT).show();
				}
				else
				{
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
			}
		});
		btn_tab3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Tab 3 needs at least one saved control with items. AndOrflag is true only while
				// this tab is open.
				if (hash_visi_cont.size() > 0)
				{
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
					SetVisibilityTab();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Controls not Available..", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Checked means no visibility rules. The rule rows and their add button stay hidden, and
		// Ok neither validates nor saves them.
		swt_tab.setChecked(true);
		swt_tab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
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

		// The name is written into "^"- and ","-separated records, so only letters and digits
		// pass, up to 50 characters. A chunk with any other character is dropped whole, not
		// trimmed. The src.equals("") check lets deletions through.
		et_name.setFilters(new InputFilter[] { new InputFilter()//Name filter for validation
		{
			@Override
			public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend)
			{
				if (src.equals(""))
				{ // for backspace
					return src;
				}
				if (src.toString().matches("[a-zA-Z0-9]+"))
				{
					return src;
				}
				return "";
			}
		}, new InputFilter.LengthFilter(50) });
		// The allowed set leaves out "^", ",", "-" and "|", which separate fields and items in the
		// saved record.
		et_defvalue.setFilters(new InputFilter[] { new InputFilter()//default value filter
		{
			@Override
			public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend)
			{
				if (src.equals(""))
				{ // for backspace
					return src;
				}
				if (src.toString().matches("[a-zA-Z0-9 ().?:;]+"))
				{
					return src;
				}
				return "";
			}
		}, new InputFilter.LengthFilter(100) });

		cb_text.setFilters(new InputFilter[] { new InputFilter()//text filter for validations
		{
			@Override
			public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend)
			{
				if (src.equals(""))
				{ // for backspace
					return src;
				}
				if (src.toString().matches("[a-zA-Z0-9 .?()']+"))
				{
					return src;
				}
				return "";
			}
		}, new InputFilter.LengthFilter(100) });

		// Declarations for Validations

		LinearLayout ll_fontstyle = (LinearLayout) dialogbox.findViewById(R.id.ll_fontstyle);

		LinearLayout ll_numricvalidation = (LinearLayout) dialogbox.findViewById(R.id.ll_numricvalidation);

		// Null Validations
		final EditText et_num_Error_Message = (EditText) dialogbox.findViewById(R.id.et_num_Error_Message);

		// Value Validations
		final RadioGroup rg_num_value = (RadioGroup) dialogbox.findViewById(R.id.rg_num_value);

		LinearLayout ll_num_value = (LinearLayout) dialogbox.findViewById(R.id.ll_num_value);

		LinearLayout ll_num_length = (LinearLayout) dialogbox.findViewById(R.id.ll_num_length);
		final RadioButton rb_num_value = (RadioButton) dialogbox.findViewById(R.id.rb_num_value);
		final RadioButton rb_num_length = (RadioButton) dialogbox.findViewById(R.id.rb_num_length);

		final EditText Et_num_min = (EditText) dialogbox.findViewById(R.id.Et_num_min);
		final EditText Et_num_max = (EditText) dialogbox.findViewById(R.id.Et_num_max);
		final EditText et_value_Error_Message = (EditText) dialogbox.findViewById(R.id.et_value_Error_Message);

		// Length Validation
		final EditText et_numlength_maxlength = (EditText) dialogbox.findViewById(R.id.et_numlength_maxlength);

		final CheckBox cb_num_Allownull = (CheckBox) dialogbox.findViewById(R.id.cb_num_Allownull);

		final CheckBox cb_bold = (CheckBox) dialogbox.findViewById(R.id.cb_bold);
		final CheckBox cb_italic = (CheckBox) dialogbox.findViewById(R.id.cb_italic);
		final CheckBox cb_underline = (CheckBox) dialogbox.findViewById(R.id.cb_underline);

		LinearLayout ll_Allownull = (LinearLayout) dialogbox.findViewById(R.id.ll_Allownull);

		final CheckBox cb_Allownull = (CheckBox) dialogbox.findViewById(R.id.cb_Allownull);
		final EditText et_Error_Message = (EditText) dialogbox.findViewById(R.id.et_Error_Message);

		et_Error_Message.setFilters(new InputFilter[] { new InputFilter()
		{
			@Override
			public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend)
			{
				if (src.equals(""))
				{ // for backspace
					return src;
				}
				if (src.toString().matches("[a-zA-Z0-9 _.?]+"))
				{
					return src;
				}
				return "";
			}
		}, new InputFilter.LengthFilter(50) });

		final EditText et_maxlength = (EditText) dialogbox.findViewById(R.id.et_maxlength);
		// Shows the extra text field while the box is checked
		cb_Should.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{

					et_should.setVisibility(View.VISIBLE);

				}
				else
				{

					et_should.setVisibility(View.GONE);

				}
			}
		});

		// Only digits pass, at most three, so the max length is 0 to 999 and parseInt on it stays
		// in int range.
		et_maxlength.setFilters(new InputFilter[] { new InputFilter()
		{
			@Override
			public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend)
			{
				if (src.equals(""))
				{ // for backspace
					return src;
				}
				if (src.toString().matches("[0-9]+"))
				{
					return src;
				}
				return "";
			}
		}, new InputFilter.LengthFilter(3) });
		LinearLayout ll_items = (LinearLayout) dialogbox.findViewById(R.id.ll_items);

		TextView tv_Advance = (TextView) dialogbox.findViewById(R.id.tv_Advance);

		Button btn_Add = (Button) dialogbox.findViewById(R.id.btn_Add);
		tbl_items = (TableLayout) dialogbox.findViewById(R.id.tbl_items);
		// Editing reads the stored record back. Everything after the first "$" is split on "^", so
		// each index below is a fixed field position in the strings built under btn_Ok: 0 name, 4
		// text or default value, 5 items, 10 bold, 11 underline, 12 italic, 16 allow-null flag.
		String editdataSpilt[] = null;
		if (editflag)
		{
			String Editdata = VecControlesData.elementAt(Position).toString();
			Editdata = Editdata.substring(Editdata.indexOf("$") + 1);
			editdataSpilt = Editdata.split("\\^");
		}

		if (ControlTag.equals("lbl"))
		{
			ll_Allownull.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			cb_text.setVisibility(View.VISIBLE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			if (editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				cb_text.setText(editdataSpilt[4].toString());
				// The record stores bold, underline, italic at 10, 11, 12, matching fnbold,
				// fnUnline, fnitalic when saved.
				if (editdataSpilt[10].equalsIgnoreCase("True"))
				{
					cb_bold.setChecked(true);
				}
				if (editdataSpilt[12].equalsIgnoreCase("True"))
				{
					cb_italic.setChecked(true);
				}
				if (editdataSpilt[11].equalsIgnoreCase("True"))
				{
					cb_underline.setChecked(true);
				}
			}
		}
		else if (ControlTag.equals("txtbox"))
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
			if (editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				et_defvalue.setText(editdataSpilt[4].toString());
				et_maxlength.setText(editdataSpilt[20].toString());
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					et_Error_Message.setVisibility(View.VISIBLE);
					et_maxlength.setVisibility(View.VISIBLE);
					cb_Allownull.setChecked(false);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
			}
		}
		else if (ControlTag.equals("checkbox"))
		{
			cb_text.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			if (editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				cb_text.setText(editdataSpilt[4].toString());
			}
		}
		else if (ControlTag.equals("RadioButtonList"))
		{
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			// A new control starts with one empty item row. In edit mode AddItems runs again after
			// items_count takes the saved count, since the fill loop indexes et_Items up to
			// items_count.
			items_count = 1;
			AddItems(ControlTag);
			if (editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				String items[] = editdataSpilt[5].split("\\,");
				items_count = items.length;
				AddItems(ControlTag);
				for (int i = 0; i < items_count; i++)
				{
					et_Items[i].setText(items[i]);
				}
			}
		}
		else if (ControlTag.equals("ComboBox"))
		{
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.VISIBLE);
			items_count = 1;
			AddItems(ControlTag);
			if (editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				String items[] = editdataSpilt[5].split("\\,");
				items_count = items.length;
				AddItems(ControlTag);
				for (int i = 0; i < items_count; i++)
				{
					// The id is the text before the first "-" and the name is everything after it,
					// so "2-Blue" gives "2" and "Blue".
					et_Id[i].setText(items[i].substring(0, items[i].indexOf("-")));
					et_Items[i].setText(items[i].substring(items[i].indexOf("-") + 1));
				}
			}
		}
		else if (ControlTag.equals("calender"))
		{
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			if (editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
			}
		}
		else if (ControlTag.equals("numarictextbox"))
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

			// Nulls are allowed by default. Unchecking shows the null message and the value or
			// length choice.
			cb_num_Allownull.setChecked(true);
			if (editflag)
			{
				System.out.println("editdataSpilt[21]...." + editdataSpilt[21]);
				et_name.setText(editdataSpilt[0].toString());
				et_defvalue.setText(editdataSpilt[4].toString());
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_num_Allownull.setChecked(false);
					et_num_Error_Message.setText(editdataSpilt[17].toString());
					et_num_Error_Message.setVisibility(View.VISIBLE);
					rg_num_value.setVisibility(View.VISIBLE);

					if (editdataSpilt[21].toString().equalsIgnoreCase("Value"))
					{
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
						et_numlength_maxlength.setText(editdataSpilt[22].toString());
					}
				}
			}
		}
		else if (ControlTag.equals("password"))
		{
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			if (editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				et_maxlength.setText(editdataSpilt[18].toString());
			}
		}
		else if (ControlTag.equals("TextArea"))
		{
			et_maxlength.setVisibility(View.GONE);
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			if (editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				if (editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_Allownull.setChecked(false);
					et_maxlength.setVisibility(View.VISIBLE);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
					et_maxlength.setText(editdataSpilt[18].toString());
				}
			}
		}
		else if (ControlTag.equals("checklist"))
		{
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			items_count = 1;
			AddItems(ControlTag);
			if (editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				String items[] = editdataSpilt[5].split("\\,");
				items_count = items.length;
				AddItems(ControlTag);
				for (int i = 0; i < items_count; i++)
				{
					et_Items[i].setText(items[i]);

				}
			}
		}

		cb_Allownull.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (!isChecked)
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

		cb_num_Allownull.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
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

		rb_num_value.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					ll_num_value.setVisibility(View.VISIBLE);
				}
				else
				{
					ll_num_value.setVisibility(View.GONE);
				}
			}
		});

		rb_num_length.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					ll_num_length.setVisibility(View.VISIBLE);
				}
				else
				{
					ll_num_length.setVisibility(View.GONE);
				}
			}
		});

		btn_Add.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// GetItemsdata runs before the count grows, then AddItems lays out items_count
				// rows.
				GetItemsdata();
				items_count++;
				AddItems(ControlTag);
			}
		});
		System.out.println("AdvSpinner..." + AdvSpinner.size());
		tv_Advance.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (AdvSpinner.size() > 0)
				{
					AdvancedSpinnerDialog(ctx);
				}
				else
				{
					Toast.makeText(OpenDirectQueryActivity.this, "Controls Not Available", Toast.LENGTH_SHORT).show();
				}
			}
		});

		ImageView btn_Ok = (ImageView) dialogbox.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				int xcor, ycor;
				Boolean validateflag = true;
				if (et_name.getText().toString().trim().length() == 0)
				{
					et_name.setError("Please Enter Name");
					validateflag = false;
				}
				else if (!editflag && VecControleNames.contains(et_name.getText().toString().trim()))
				{
					et_name.setError("Control Name Already Exist");
					validateflag = false;
				}
				else
				{
					if (ControlTag.equals("txtbox"))
					{

						if (cb_Allownull.isChecked())
						{

						}
						else
						{
							if (et_Error_Message.getText().toString().trim().length() == 0)
							{
								et_Error_Message.setError("Please Enter Error Message");
								validateflag = false;
							}
						}
					}
					else if (ControlTag.equals("RadioButtonList"))
					{
						for (int i = 0; i < items_count; i++)
						{
							if (et_Items[i].getText().toString().trim().length() == 0)
							{
								et_Items[i].setError("Please Item Name");
								validateflag = false;
								break;
							}
						}
					}
					else if (ControlTag.equals("ComboBox"))
					{
						Vector vecrep = new Vector();
						// Item values must be unique among the rows. A blank id is recorded here
						// too, so two blank ids are reported as a duplicate before the blank check
						// below runs.
						for (int i = 0; i < items_count; i++)
						{
							if (vecrep.contains(et_Id[i].getText().toString().trim()))
							{
								et_Id[i].setError("This Value Already Used..");
								validateflag = false;
								break;
							}
							vecrep.add(et_Id[i].getText().toString().trim());
						}
						for (int i = 0; i < items_count; i++)
						{
							if (et_Items[i].getText().toString().trim().length() == 0)
							{
								et_Items[i].setError("Please Item Name");
								validateflag = false;
								break;
							}
							else if (et_Id[i].getText().toString().trim().length() == 0)
							{
								et_Id[i].setError("Please Item value");
								validateflag = false;
								break;
							}
						}
					}
					else if (ControlTag.equals("checkbox"))
					{
						if (cb_text.getText().toString().trim().length() == 0)
						{
							cb_text.setError("Please Enter Text");
							validateflag = false;
						}
					}
					else if (ControlTag.equals("numarictextbox"))
					{
						if (cb_num_Allownull.isChecked())
						{
						}
						else
						{
							if (et_num_Error_Message.getText().toString().trim().length() == 0)
							{
								et_num_Error_Message.setError("Please Enter Null Error Message");
								validateflag = false;
							}
							else
							{
								// The value rule needs min, max with max not below min, and its
								// own message. The length rule needs a non-zero max length.
								if (rb_num_value.isChecked())
								{
									if (Et_num_min.getText().toString().trim().length() == 0)
									{
										Et_num_min.setError("Please Enter Min Length.");
										validateflag = false;
									}
									else if (Et_num_max.getText().toString().trim().length() == 0)
									{
										Et_num_max.setError("Please Enter Max Length.");
										validateflag = false;
									}
									else if (Integer.parseInt(Et_num_max.getText().toString().trim()) < Integer.parseInt(Et_num_min.getText().toString().trim()))
									{
										Et_num_min.setError("Min Value Not Grater Then Maximum Value.");
										validateflag = false;
									}
									else if (et_value_Error_Message.getText().toString().trim().length() == 0)
									{
										et_value_Error_Message.setError("Please Enter Error Message.");
										validateflag = false;
									}
								}
								else if (rb_num_length.isChecked())
								{
									// The empty check comes first, so parseInt never sees an empty
									// string.
									if (et_numlength_maxlength.getText().toString().trim().length() == 0 || Integer.parseInt(et_numlength_maxlength.getText().toString()) == 0)
									{
										et_numlength_maxlength.setError("Please Enter Max Length.");
										validateflag = false;
									}
								}
								else if (!rb_num_value.isChecked() || !rb_num_length.isChecked())
								{
									validateflag = false;
								}
							}
						}
					}
					else if (ControlTag.equals("password"))
					{
						// The empty check short-circuits before parseInt. The filter keeps the
						// text to digits only.
						if (et_maxlength.getText().toString().trim().length() == 0 || Integer.parseInt(et_maxlength.getText().toString().trim()) == 0)
						{
							et_maxlength.setError("Please Enter Max Length.");
							validateflag = false;
						}
					}
					else if (ControlTag.equals("TextArea"))
					{
						if (cb_Allownull.isChecked())
						{

						}
						else
						{
							if (et_Error_Message.getText().toString().trim().length() == 0)
							{
								et_Error_Message.setError("Please Enter Error Message");
								validateflag = false;
							}
						}
					}
					else if (ControlTag.equals("checklist"))
					{

						for (int i = 0; i < items_count; i++)
						{
							if (et_Items[i].getText().toString().trim().length() == 0)
							{
								et_Items[i].setError("Please Item Name");
								validateflag = false;
								break;
							}
						}
					}

					if (!swt_tab.isChecked())
					{
						System.out.println("Validating Visiblity Tab");
						if (!savevisibilityTab())
						{
							validateflag = false;
						}
						else
						{
							if (hash_visi_Saved.containsValue(""))
							{
								Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
								validateflag = false;
							}
						}
					}
					if (validateflag)
					{
						// The position comes from xloc/yloc rounded half up, so 12.5 gives 13 and
						// 12.4 gives 12.
						xcor = Math.round(xloc);
						ycor = Math.round(yloc);
						String itemsdata = "";
						String allownull = "YES";
						String numallownull = "YES";
						String visi_cont = "";
						boolean fnbold = false, fnitalic = false, fnUnline = false;
						if (items_count != 0)
						{
							for (int i = 0; i < items_count; i++)
							{
								if (ControlTag.equals("ComboBox"))
								{
									// ComboBox items are stored as id-name pairs. The edit branch
									// splits each pair at its first "-", so an id must be free of
									// "-" to read back the same.
									itemsdata = itemsdata + "," + et_Id[i].getText().toString().trim();
									itemsdata = itemsdata + "-" + et_Items[i].getText().toString().trim();
								}
								else
								{
									itemsdata = itemsdata + "," + et_Items[i].getText().toString().trim();
								}
								visi_cont = visi_cont + "," + et_Items[i].getText().toString().trim();
							}
							// Strips the leading comma from the join, so ",1-Red,2-Blue" becomes
							// "1-Red,2-Blue". With no comma, indexOf returns -1 and the string
							// stays whole.
							itemsdata = itemsdata.substring(itemsdata.indexOf(",") + 1);
							visi_cont.substring(visi_cont.indexOf(",") + 1);
							if (itemsdata.length() > 0)
							{
								// Only controls with items get an entry, keyed by control name.
								// The visibility tab and its add button work from this map.
								hash_visi_cont.put(et_name.getText().toString().trim(), itemsdata);
							}
						}
						if (cb_bold.isChecked())
						{
							fnbold = true;
						}
						if (cb_italic.isChecked())
						{
							fnitalic = true;
						}
						if (cb_underline.isChecked())
						{
							fnUnline = true;
						}
						if (!cb_Allownull.isChecked())
						{
							allownull = "NO";
						}
						if (!cb_num_Allownull.isChecked())
						{
							numallownull = "NO";
						}
						String ValidationType = "";
						// "Length" is written whenever the value radio is unchecked, including
						// when neither radio is checked.
						if (rb_num_value.isChecked())
						{
							ValidationType = "Value".trim();
						}
						else
						{
							ValidationType = "Length".trim();
						}
						// This is the max length for the numeric length rule. It is "100" when the
						// field is empty.
						String value = "100";
						if (et_numlength_maxlength.getText().toString().trim().length() > 0)
						{
							value = et_numlength_maxlength.getText().toString().trim();
						}
						String stvalu = "";
						if (editflag)
						{
							// Editing keeps VecControleNames aligned with VecControlesData at
							// Position and re-keys the hash_visi_cont entry under the current
							// name. Remove then put moves the entry to the end of the
							// LinkedHashMap's order.
							stvalu = hash_visi_cont.get(VecControleNames.elementAt(Position));
							hash_visi_cont.remove(VecControleNames.elementAt(Position));
							hash_visi_cont.put(et_name.getText().toString().trim(), stvalu);
							VecControleNames.setElementAt(et_name.getText().toString().trim(), Position);
						}
						else
						{
							VecControleNames.add(et_name.getText().toString().trim());
						}
						String maxlength;
						// In effect only an empty field on a TextArea becomes "150". For other
						// tags an empty field stays empty.
						if (et_maxlength.getText().toString().trim().length() == 0 && (et_maxlength.getText().toString().trim().equals("0") || ControlTag.equals("TextArea")))
						{
							maxlength = "150";
						}
						else
						{
							maxlength = et_maxlength.getText().toString().trim();
						}
						if (ControlTag.equals("numarictextbox"))
						{
							// The numeric edit branch reads fields back in this order: 16 null
							// flag, 17 null message, 18 max, 19 min, 20 value message, 21 "Value"
							// or "Length", 22 max length. Moving a field here shifts every index
							// read on edit.
							ControleString = et_name.getText().toString().trim() + "^" + "#^{X=" + xcor + "," + "Y=" + ycor + "}" + "^" + ControlTag + "^" + (et_defvalue.getText().toString()) + "^" + itemsdata + "^" + "ffffff^Microsoft Sans Serif^10^000000^" + fnbold + "^" + fnUnline + "^" + fnitalic + "^#^1^^" + numallownull + "^" + et_num_Error_Message.getText().toString() + "^" + Et_num_max.getText().toString().trim() + "^" + Et_num_min.getText().toString() + "^" + et_value_Error_Message.getText().toString() + "^" + ValidationType + "^" + value + "^#";
						}
						else if (ControlTag.equalsIgnoreCase("txtbox"))
						{
							// Fields 17 to 20 of this record have a space after the caret, so they
							// are read back with that leading space.
							ControleString = et_name.getText().toString().trim() + "^" + "#^{X=" + xcor + "," + "Y=" + ycor + "}" + "^" + ControlTag + "^" + (et_defvalue.getText().toString()) + "^" + itemsdata + "^" + "ffffff^Microsoft Sans Serif^10^000000^" + fnbold + "^" + fnUnline + "^" + fnitalic + "^#^1^^" + allownull + "^ " + et_Error_Message.getText().toString() + "^ " + Et_num_max.getText().toString().trim() + "^ " + Et_num_min.getText().toString() + "^ " + et_maxlength.getText().toString() + "^#";
						}
						else if (ControlTag.equals("RadioButtonList"))
						{
							// RadioButtonList records are shorter: field 14 holds "True" instead
							// of "1", and the record ends after an empty field 15 with no null
							// flag, message or max length.
							ControleString = et_name.getText().toString().trim() + "^" + "#^{X=" + xcor + "," + "Y=" + ycor + "}" + "^" + ControlTag + "^" + "^" + itemsdata + "^" + "ffffff^Microsoft Sans Serif^10^000000^" + fnbold + "^" + fnUnline + "^" + fnitalic + "^#^True^^" + "#";
						}
						else if (ControlTag.equalsIgnoreCase("ComboBox"))
						{
							String strs = "";
							for (int i = 0; i < adv_main_count; i++)
							{
								// Each entry joins the chosen control, Mitemsdata of the
								// multi-select and IitemsData of vec_adv_VecItems at i with "_".
								// Entries are joined by "|" and the leading one is cut off. All
								// three must hold adv_main_count entries.
								strs = strs + "|" + spn_advcontrole[i].getSelectedItem().toString() + "_" + Mitemsdata(adv_mySpinner[i].getSelectedStrings()) + "_" + IitemsData(vec_adv_VecItems.get(i));
							}
							strs = strs.substring(strs.indexOf("|") + 1);
							System.out.println("strs====================" + strs);

							// Registers this ComboBox's items, so tv_Advance on later ComboBoxes
							// has controls to offer.
							AdvSpinner.put(et_name.getText().toString(), itemsdata);
							ControleString = et_name.getText().toString().trim() + "^" + "#^{X=" + xcor + "," + "Y=" + ycor + "}" + "^" + ControlTag + "^" + "^" + itemsdata + "^" + "ffffff^Microsoft Sans Serif^10^000000^" + fnbold + "^" + fnUnline + "^" + fnitalic + "^#^1^False^YES^Invalid Selection^^^" + strs + "^#";
							if (!SpinnrNamesmap.containsKey(et_name.getText().toString().trim()))
							{
								// Added on first save only, so "Color" maps to "ColorID^Color".
								SpinnrNamesmap.put(et_name.getText().toString().trim(), et_name.getText().toString().trim() + "ID^" + et_name.getText().toString().trim());
							}
						}
						else if (ControlTag.equalsIgnoreCase("checkbox"))
						{
							ControleString = et_name.getText().toString().trim() + "^" + "#^{X=" + xcor + "," + "Y=" + ycor + "}" + "^" + ControlTag + "^" + cb_text.getText().toString().trim() + "^" + itemsdata + "^" + "ffffff^Microsoft Sans Serif^10^000000^" + fnbold + "^" + fnUnline + "^" + fnitalic + "^#^1^^" + allownull + "^" + et_Error_Message.getText().toString() + "^" + maxlength + "^#";
						}
						else if (ControlTag.equalsIgnoreCase("lbl"))
						{
							ControleString = et_name.getText().toString().trim() + "^" + "#^{X=" + xcor + "," + "Y=" + ycor + "}" + "^" + ControlTag + "^" + cb_text.getText().toString().trim() + "^" + itemsdata + "^" + "ffffff^Microsoft Sans Serif^10^000000^" + fnbold + "^" + fnUnline + "^" + fnitalic + "^#^1^^" + allownull + "^" + et_Error_Message.getText().toString() + "^" + maxlength + "^#";
						}
						else
						{
							ControleString = et_name.getText().toString().trim() + "^" + "#^{X=" + xcor + "," + "Y=" + ycor + "}" + "^" + ControlTag + "^" + "^" + itemsdata + "^" + "ffffff^Microsoft Sans Serif^10^000000^" + fnbold + "^" + fnUnline + "^" + fnitalic + "^#^1^^" + allownull + "^" + et_Error_Message.getText().toString() + "^" + maxlength + "^#";
						}
						if (!swt_tab.isChecked())
						{
							System.out.println("swt_tab is not checked....");
							System.out.println("hash_visi_Saved......." + hash_visi_Saved);
							System.out.println("hash_visi_Saved1......." + hash_visi_Saved1);
							Set<String> saveset = hash_visi_Saved.keySet();
							String visi_savecon[] = saveset.toArray(new String[saveset.size()]);
							String visibledata = "";
							String visiitems = "";
							for (int j = 0; j < visi_savecon.length; j++)
							{
								List<String> listcont = hash_visi_Saved.get(visi_savecon[j]);
								visiitems = "";
								for (int k = 0; k < listcont.size(); k++)
								{
									visiitems = visiitems + "," + listcont.get(k).toString();
								}
								// Drops the leading comma, so ",A,B" becomes "A,B".
								visiitems = visiitems.substring(visiitems.indexOf(",") + 1);
								visibledata = visibledata + "!" + visi_savecon[j] + "|" + visiitems + "|" + hash_visi_Saved1.get(visi_savecon[j]);
							}
							// Entries are "name|item,item|value from hash_visi_Saved1" joined by
							// "!", and the leading "!" is cut off. When hash_visi_Saved is empty
							// the string stays "".
							visibledata = visibledata.substring(visibledata.indexOf("!") + 1);
							ControleString = ControleString + "^" + visibledata;
						}
						else
						{
							// "NA" marks a record without visibility rules.
							ControleString = ControleString + "^" + "NA";
						}
						System.out.println("ControleString................" + ControleString);
						String data = VecControlesData.elementAt(Position).toString();
						// Keeps the record's prefix up to and including the first "$" and replaces
						// only what follows, so "p$old" becomes "p$" + ControleString.
						data = data.substring(0, data.indexOf("$") + 1);
						data = data + ControleString;
						VecControlesData.setElementAt(data, Position);
						// Both branches redraw with DynamicTables. Controlecount is raised first
						// only when it is 0 or less.
						if (Controlecount > 0)
						{
							DynamicTables();
						}
						else
						{
							Controlecount++;
							DynamicTables();
						}
						// dialogbox1 is closed too once the control is saved.
						if (dialogbox1.isShowing())
						{
							dialogbox1.dismiss();
						}
						custcntlind = 0;
						dialogbox.dismiss();
					}
				}
			}
		});
		ImageView btn_cancel = (ImageView) dialogbox.findViewById(R.id.btn_cancel);

		btn_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// For a new control, cancel also closes dialogbox1 and reopens ControleDialog for
				// the same Position. When editing, only this dialog closes.
				if (editflag)
				{
				}
				else
				{
					dialogbox1.dismiss();
					ControleDialog(ctx, Position);
				}
				dialogbox.dismiss();
			}
		});

		// Overrides setCancelable(true) above. Back no longer closes the dialog, so it ends only
		// through Ok or cancel.
		dialogbox.setCancelable(false);
		dialogbox.show();
	}

}
