package com.bradetro.appe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.properties.CustomeSPNQ;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

/**
 * Editor screen that previews one table row per entry in VecControlesData: an editable label, the
 * control, and edit or delete icons. Every preview control is built disabled.
 */
public class DirectQueryCreateActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {
	TableLayout tbl_Controles;
	TableRow tr_control[];
	EditText et_label[];
	ImageView img_addControle[];
	ImageView imgDelete[], imgEdit[];
	int Controlecount = 1;
	Vector<String> VecControlesData = new Vector<String>();

	int ctrl_i = 0;
	int controlewidth = 0, controleheight = 0;

	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
	LinkedHashMap<String, String> hash_Control_DepId = new LinkedHashMap<String, String>();

	
	/**
	 * Clears and rebuilds every row from VecControlesData. Controlecount must not exceed the
	 * vector's size, or elementAt throws. The arrays are re-created here, so views from earlier
	 * calls are dropped.
	 */
	public void DynamicTables() {
		
		tbl_Controles.removeAllViews();
		tr_control = new TableRow[Controlecount];
		et_label = new EditText[Controlecount];
		img_addControle = new ImageView[Controlecount];
		imgEdit = new ImageView[Controlecount];
		imgDelete = new ImageView[Controlecount];

		TableRow.LayoutParams trow = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2f);
		
		trow.gravity = Gravity.CENTER;

		// Label, control and icon cells weigh 1 : 1 : 0.3. An empty "NA" row uses 1 : 1.3 for
		// label and icons.
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,android.widget.TableRow.LayoutParams.MATCH_PARENT, 1f);
		lblparams.gravity = Gravity.LEFT;

		TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(0,android.widget.TableRow.LayoutParams.MATCH_PARENT, 1f);
		lblparams1.gravity = Gravity.RIGHT;

		TableRow.LayoutParams lblparams0 = new TableRow.LayoutParams(0,android.widget.TableRow.LayoutParams.MATCH_PARENT, 1.3f);
		lblparams0.gravity = Gravity.RIGHT;
		lblparams0.span = 1;

		TableRow.LayoutParams viewparams = new TableRow.LayoutParams(0,android.widget.TableRow.LayoutParams.MATCH_PARENT, 0.3f);
		viewparams.gravity = Gravity.CENTER;

		TableRow.LayoutParams controleparams = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,android.widget.TableRow.LayoutParams.MATCH_PARENT, 1f);
		lbl_params.gravity = Gravity.LEFT;

		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0,android.widget.TableRow.LayoutParams.WRAP_CONTENT, 1.3f);
		imgparams.gravity = Gravity.CENTER|Gravity.CENTER_HORIZONTAL;

		TableRow.LayoutParams imgparams1 = new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT,android.widget.TableRow.LayoutParams.WRAP_CONTENT);
		imgparams1.gravity = Gravity.CENTER|Gravity.CENTER_HORIZONTAL;

		TableRow.LayoutParams controleparams1 = new TableRow.LayoutParams(0,android.widget.TableRow.LayoutParams.WRAP_CONTENT, 1f);
		controleparams1.gravity = Gravity.CENTER|Gravity.CENTER_HORIZONTAL;

		// ctrl_i is a field, so after this loop it equals Controlecount.
		for (ctrl_i = 0; ctrl_i < Controlecount; ctrl_i++) {
			tr_control[ctrl_i] = new TableRow(this);
			et_label[ctrl_i] = new EditText(this);
			img_addControle[ctrl_i] = new ImageView(this);
			LinearLayout ll_label = new LinearLayout(this);
			ll_label.setLayoutParams(lblparams);
			tr_control[ctrl_i].setLayoutParams(trow);
			tr_control[ctrl_i].setPadding(5, 0, 5, 0);

			// Entry layout: "<label data>$<control data>", each part split by '^'
			String[] VData = VecControlesData.elementAt(ctrl_i).toString()
					.split("\\$");
			// A label part of exactly "Label" (any case) means no label is set yet, so only a hint
			// is shown. Otherwise '^' field 4 holds the label text.
			if (VData[0].toString().trim()
					.equalsIgnoreCase("Label")) {
				et_label[ctrl_i].setHint("Label");
				et_label[ctrl_i].setHintTextColor(Color.GRAY);
			} else {
				String[] valuelbl = VData[0].toString().split("\\^");
				et_label[ctrl_i].setText(valuelbl[4]);
			}
			et_label[ctrl_i].setBackgroundColor(Color.parseColor("#E7E3E3"));
			et_label[ctrl_i].setBackgroundResource(R.drawable.dynamic_table);
			et_label[ctrl_i].setTextColor(Color.BLACK);
			et_label[ctrl_i].setPadding(5, 0, 5, 0);
			et_label[ctrl_i].setHintTextColor(Color.GRAY);
			et_label[ctrl_i].setTextColor(Color.BLACK);
			et_label[ctrl_i].setLayoutParams(lbl_params);
			// The filter rejects a whole inserted chunk if any character is not a letter, digit or
			// space. For example, pasting "ab-c" inserts nothing. Empty input such as a deletion
			// passes. The 40-character limit applies after this check.
			et_label[ctrl_i].setFilters(new InputFilter[] {new InputFilter() {
				@Override
				public CharSequence filter(
						CharSequence src, int start,
						int end, Spanned dst,
						int dstart, int dend) {
					if (!src.equals("")
							&& !src.toString()
									.matches(
											"[a-zA-Z0-9 ]+")) {
						return "";
					}
					return src;
				}
			}, new InputFilter.LengthFilter(40) });

			et_label[ctrl_i]
					.addTextChangedListener(new MyEditText(
							et_label[ctrl_i]));
			ll_label.addView(et_label[ctrl_i]);
			tr_control[ctrl_i].addView(ll_label);
			// "NA" marks a row with no control yet. It gets add and delete icons and never an edit
			// icon.
			if (VData[1].toString().trim().equals("NA")) {
				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams0);
				ll.setBackgroundResource(R.drawable.dynamic_table);
				img_addControle[ctrl_i].setImageResource(R.drawable.addcont);
				img_addControle[ctrl_i].setPadding(5, 5, 5, 0);
				img_addControle[ctrl_i].setLayoutParams(imgparams);
				img_addControle[ctrl_i].setOnClickListener(this);
				imgDelete[ctrl_i] = new ImageView(this);
				imgDelete[ctrl_i].setImageResource(R.drawable.delete);
				imgDelete[ctrl_i].setPadding(0, 5, 0, 0);
				imgDelete[ctrl_i].setLayoutParams(imgparams1);
				imgDelete[ctrl_i].setOnClickListener(this);
				ll.addView(img_addControle[ctrl_i]);
				ll.addView(imgDelete[ctrl_i]);
				tr_control[ctrl_i].addView(ll);
			} else {
				// Custom combo rows get only a delete icon, so imgEdit stays null at this index.
				if (VData[1].split("\\^")[3].equalsIgnoreCase("CustomeComboBox")) {

					imgDelete[ctrl_i] = new ImageView(this);
					LinearLayout ll_img = new LinearLayout(this);
					ll_img.setLayoutParams(viewparams);
					ll_img.setBackgroundResource(R.drawable.dynamic_table);
					ll_img.setOrientation(LinearLayout.VERTICAL);
					imgDelete[ctrl_i].setImageResource(R.drawable.delete);
					imgDelete[ctrl_i].setPadding(0, 5, 0, 0);
					imgDelete[ctrl_i].setOnClickListener(this);
					ll_img.addView(imgDelete[ctrl_i]);
					LinearLayout ll = new LinearLayout(this);
					ll.setLayoutParams(lblparams1);
					ll.setBackgroundResource(R.drawable.dynamic_table);
					View view = getView(VData[1].toString());
					view.setLayoutParams(controleparams1);
					ll.addView(view);

					tr_control[ctrl_i].addView(ll);
					tr_control[ctrl_i].addView(ll_img);
					// A spec of 0 is MeasureSpec.UNSPECIFIED, so this gives the control's natural
					// size before layout.
					view.measure(0, 0);
					controlewidth = view.getMeasuredWidth();
					controleheight = view.getMeasuredHeight();
					// The recorded width is at least 140. For example, a measured 96 is stored as
					// 140.
					if (controlewidth < 140) {
						controlewidth = 140;
					}
					// '#' placeholders receive the measured width, height and row position
					if (VecControlesData.elementAt(ctrl_i).toString().contains("#")) {
						// This entry needs at least three '#'-separated parts. Any part after the
						// third is not written back. For example, "a#b#c" at width 140, height 48
						// and row index 0 becomes "a140b48c1,2".
						String[] spilitdata = VecControlesData
								.elementAt(ctrl_i).toString()
								.split("\\#");
						VecControlesData.setElementAt(spilitdata[0]+ controlewidth
								+ spilitdata[1]
								+ controleheight
								+ spilitdata[2] + (ctrl_i + 1)
								+ ",2", ctrl_i);

					}
				} else {

					// The two icons are stacked vertically in one cell, edit above delete.
					imgEdit[ctrl_i] = new ImageView(this);
					imgDelete[ctrl_i] = new ImageView(this);
					LinearLayout ll_img = new LinearLayout(this);
					ll_img.setLayoutParams(viewparams);
					ll_img
							.setBackgroundResource(R.drawable.dynamic_table);
					ll_img.setOrientation(LinearLayout.VERTICAL);
					imgEdit[ctrl_i]
							.setImageResource(R.drawable.change);
					imgDelete[ctrl_i]
							.setImageResource(R.drawable.delete);
					imgDelete[ctrl_i].setPadding(0, 5, 0, 0);
					imgEdit[ctrl_i].setOnClickListener(this);
					imgDelete[ctrl_i].setOnClickListener(this);
					ll_img.addView(imgEdit[ctrl_i]);
					ll_img.addView(imgDelete[ctrl_i]);

					LinearLayout ll = new LinearLayout(this);
					ll.setLayoutParams(lblparams1);
					ll.setBackgroundResource(R.drawable.dynamic_table);
					View view = getView(VData[1].toString());
					view.setLayoutParams(controleparams1);
					ll.addView(view);

					tr_control[ctrl_i].addView(ll);
					tr_control[ctrl_i].addView(ll_img);
					view.measure(0, 0);
					controlewidth = view.getMeasuredWidth();
					controleheight = view.getMeasuredHeight();
					if (controlewidth < 140) {
						controlewidth = 140;
					}
					// This form needs at least four '#' parts, and the fourth is kept after the
					// row value. The result contains no '#', so later rebuilds leave it unchanged.
					if (VecControlesData.elementAt(ctrl_i).toString().contains("#")) {
						String[] spilitdata = VecControlesData
								.elementAt(ctrl_i).toString()
								.split("\\#");
						VecControlesData.setElementAt(spilitdata[0]+ controlewidth
								+ spilitdata[1]
								+ controleheight
								+ spilitdata[2] + (ctrl_i + 1)
								+ ",2" + spilitdata[3], ctrl_i);
					}
				}
			}
			tbl_Controles.addView(tr_control[ctrl_i]);
			System.out.println("VecControlesData=====" + VecControlesData);
		}
	}


	/**
	 * Builds a preview control from one '^'-separated control spec. Field 3 is the type
	 * (case-insensitive), 4 is the caption or hint, and 5 holds comma-separated items. Fields 10
	 * to 12 are "True" flags for bold, underline and italic.
	 */
	public View getView(String vdata) {

		View view = null;
		String[] splitdata = vdata.split("\\^");
		if (splitdata[3].equalsIgnoreCase("lbl")) {
			TextView tv_lbl = new TextView(this);
			tv_lbl.setText(splitdata[4]);

			if (splitdata[10].equalsIgnoreCase("True")) {
				tv_lbl.setTypeface(null, Typeface.BOLD);
			}
			if (splitdata[11].equalsIgnoreCase("True")) {
				// setPaintFlags replaces all paint flags with underline alone.
				tv_lbl.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			}
			// Each setTypeface call replaces the style, so when both bold and italic are "True"
			// the label ends up italic only.
			if (splitdata[12].equalsIgnoreCase("True")) {
				tv_lbl.setTypeface(null, Typeface.ITALIC);
			}
			view = tv_lbl;
		} else if (splitdata[3].equalsIgnoreCase("txtbox")) {
			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint(splitdata[4]);
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("password")) {
			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint(splitdata[4]);
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			view = et_txtbox;
		}else if (splitdata[3].equalsIgnoreCase("numarictextbox")) {
			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint(splitdata[4]);
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("TextArea")) {
			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint("\n\n" + splitdata[4] + "\n\n");
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);

			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("calender")) {

			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint("14/07/2015");
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			et_txtbox.setEnabled(false);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("checkbox")) {
			CheckBox cb_checkbox = new CheckBox(this);
			cb_checkbox.setText(splitdata[4]);
			cb_checkbox.setHintTextColor(Color.GRAY);
			cb_checkbox.setTextColor(Color.BLACK);
			view = cb_checkbox;

		} else if (splitdata[3].equalsIgnoreCase("RadioButtonList")) {
			String[] arr_items = splitdata[5].split("\\,");
			RadioGroup rg_group = new RadioGroup(this);
			RadioButton[] rb_Radio = new RadioButton[arr_items.length];
			for (int ritem = 0; ritem < arr_items.length; ritem++) {
				rb_Radio[ritem] = new RadioButton(this);
				rb_Radio[ritem].setText(arr_items[ritem]);
				rb_Radio[ritem].setTextColor(Color.BLACK);
				rg_group.addView(rb_Radio[ritem]);
			}
			view = rg_group;
		} else if (splitdata[3].equalsIgnoreCase("ComboBox")) {
			Spinner spn_Spinner1 = new Spinner(this);
			String[] arr_apn = splitdata[5].split("\\,");
			System.out.println("arr_apn==" + arr_apn);
			ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, arr_apn);
			adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
			spn_Spinner1.setAdapter(adp1);
			view = spn_Spinner1;

		} else if (splitdata[3].equalsIgnoreCase("checklist")) {
			String[] arr_apn = splitdata[5].split("\\,");
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.VERTICAL);
			CheckBox[] cb = new CheckBox[arr_apn.length];
			for (int i = 0; i < arr_apn.length; i++) {
				cb[i] = new CheckBox(this);
				// Shows the text after the first '-'. For example, "3-Red" shows "Red". An item
				// without '-' gives indexOf -1 + 1 = 0, so the whole item is shown.
				cb[i].setText(arr_apn[i].substring(arr_apn[i].indexOf("-") + 1));
				cb[i].setTextColor(Color.BLACK);
				ll.addView(cb[i]);
			}
			view = ll;
		} else if(splitdata[3].equalsIgnoreCase("CustomeComboBox")){
			Spinner spnd= new CustomeSPNQ().add(this,splitdata);
			// The tag holds field 0, the spec's id.
			spnd.setTag(splitdata[0]);
			L_SPN.add(spnd);
	
			// L_SPN and L_SPN_IDS grow together, so index n in both refers to the same spinner.
			// The vector takes the current contents of GSLocHelper.L_SPN_VAL.
			Vector<String> vec =new Vector<String>();
			vec.addAll(GSLocHelper.L_SPN_VAL);
			L_SPN_IDS.add(vec);

			// Maps field 5 to this spinner's id (field 0) when field 5 is non-empty. A repeated
			// field 5 overwrites the earlier id.
			if(splitdata[5].length()>0){		
				hash_Control_DepId.put(splitdata[5],splitdata[0]);
		
			}
			view=spnd;


		}else if(splitdata[3].equalsIgnoreCase("DistComboBox")|| splitdata[3].equalsIgnoreCase("BlockComboBox")||
				splitdata[3].equalsIgnoreCase("GPComboBox")||splitdata[3].equalsIgnoreCase("VillageComboBox")||
				splitdata[3].equalsIgnoreCase("HabComboBox")||splitdata[3].equalsIgnoreCase("MuniComboBox")
				||splitdata[3].equalsIgnoreCase("WardComboBox")){
			Spinner spn_Spinner1 = new Spinner(this);
			// Location combos show only the "Select" placeholder here. No item list is read from
			// the spec.
			String[] arr_apn ={"Select"};
			ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, arr_apn);
			adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
			spn_Spinner1.setAdapter(adp1);
			view = spn_Spinner1;

		}
		// Every returned control is disabled, so the preview takes no input.
		view.setEnabled(false);
		return view;
	}

	@Override
	@SuppressLint("ShowToast")
	public void onBackPressed() {
		finish();
	}

}
