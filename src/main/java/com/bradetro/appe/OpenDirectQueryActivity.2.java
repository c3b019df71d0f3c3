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
import android.view.View.MeasureSpec;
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
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.properties.CustomeSPNQ;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

/**
 * Builds the dynamic table of form controls and creates the individual view for each control type.
 */
public class OpenDirectQueryActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
		RadioGroup.OnCheckedChangeListener {

	/**
	 * The Label column takes weight 1, the control column 1 and the icon column 0.3, so in a
	 * control row of 2.3 the label gets about 43% and the icons about 13%; in an "NA" row the add
	 * area takes 1.3, about 57%.
	 */
	TableLayout tbl_Controles;
	TableRow[] tr_control;
	EditText[] et_label;
	ImageView[] img_addControle;
	ImageView[] imgEdit;
	ImageView[] imgDelete;
	int Controlecount = 1;
	Vector<String> VecControlesData = new Vector<String>();
	int ctrl_i = 0;
	int controlewidth = 0, controleheight = 0;
	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
	LinkedHashMap<String, String> hash_Control_DepId = new LinkedHashMap<String, String>();

	public void DynamicTables() {

		// Clear the table and reallocate the row arrays so repeated calls rebuild rows instead of
		// adding to them.
		tbl_Controles.removeAllViews();

		tr_control = new TableRow[Controlecount];
		et_label = new EditText[Controlecount];
		img_addControle = new ImageView[Controlecount];
		imgEdit = new ImageView[Controlecount];
		imgDelete = new ImageView[Controlecount];

		LayoutParams trow, lblparams, lblparams1, lblparams0, viewparams, tblparams, lbl_params, imgparams, imgparams1, controleparams;

		trow = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 2f);
		trow.gravity = Gravity.CENTER;

		lblparams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		lblparams.gravity = Gravity.LEFT;

		lblparams1 = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		lblparams1.gravity = Gravity.RIGHT;

		lblparams0 = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.3f);
		lblparams0.gravity = Gravity.RIGHT;
		lblparams0.span = 1;

		viewparams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 0.3f);
		viewparams.gravity = Gravity.CENTER;

		tblparams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		lbl_params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT, 1f);
		lbl_params.gravity = Gravity.LEFT;

		imgparams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.3f);
		imgparams.gravity = Gravity.CENTER;

		imgparams1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		imgparams1.gravity = Gravity.CENTER;

		controleparams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
		controleparams.gravity = Gravity.CENTER;

		// ctrl_i is a field, so it is left equal to Controlecount when the loop ends.
		for (ctrl_i = 0; ctrl_i < Controlecount; ctrl_i++) {

			tr_control[ctrl_i] = new TableRow(this);
			et_label[ctrl_i] = new EditText(this);
			img_addControle[ctrl_i] = new ImageView(this);
			LinearLayout ll_label = new LinearLayout(this);

			ll_label.setLayoutParams(lblparams);

			tr_control[ctrl_i].setLayoutParams(trow);
			tr_control[ctrl_i].setPadding(5, 0, 5, 0);
			// VecControlesData needs at least Controlecount entries. Each entry is
			// "label$control", and both parts must be present.
			String[] VData = VecControlesData.elementAt(ctrl_i).toString()
					.split("\\$");

			// "Label" marks a row with no label text yet. Otherwise the label text is field 4 of
			// the '^'-separated label part.
			if (VData[0].toString().trim().equalsIgnoreCase("Label")) {
				et_label[ctrl_i].setHint("Label");
				et_label[ctrl_i].setHintTextColor(Color.GRAY);
			} else {
				String[] valuelbl = (VData[0].toString().split("\\^"));
				et_label[ctrl_i].setText(valuelbl[4]);
			}

			et_label[ctrl_i].setBackgroundColor(Color.parseColor("#E7E3E3"));
			et_label[ctrl_i].setBackgroundResource(R.drawable.dynamic_table);
			et_label[ctrl_i].setTextColor(Color.BLACK);
			et_label[ctrl_i].setPadding(5, 0, 5, 0);
			et_label[ctrl_i].setHintTextColor(Color.GRAY);
			et_label[ctrl_i].setTextColor(Color.BLACK);
			et_label[ctrl_i].setLayoutParams(lbl_params);

			// Only letters, digits and spaces, at most 40 characters
			et_label[ctrl_i].setFilters(new InputFilter[] {
					new InputFilter() {
						@Override
						public CharSequence filter(CharSequence src, int start,
								int end, Spanned dst, int dstart, int dend) {
							// An empty source (a deletion) passes through. Any inserted chunk with
							// even one other character is dropped whole, so pasting "ab-c" inserts
							// nothing.
							if (src.equals("")
									|| src.toString().matches("[a-zA-Z0-9 ]+")) {
								return src;
							}
							return "";
						}
					}, new InputFilter.LengthFilter(40) });

			et_label[ctrl_i].addTextChangedListener(new MyEditText(
					et_label[ctrl_i]));

			ll_label.addView(et_label[ctrl_i]);

			tr_control[ctrl_i].addView(ll_label);

			// "NA" marks a row with no control chosen yet. It shows only add and delete icons, and
			// imgEdit stays null for this index.
			if (VData[1].toString().trim().equals("NA")) {
				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams0);
				ll.setBackgroundResource(R.drawable.dynamic_table);

				img_addControle[ctrl_i]
						.setImageResource(R.drawable.addcont);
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
			} else if (VData[1].split("\\^")[3]
					.equalsIgnoreCase("CustomeComboBox")) {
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
				view.setLayoutParams(controleparams);
				ll.addView(view);

				tr_control[ctrl_i].addView(ll);
				tr_control[ctrl_i].addView(ll_img);

				// Measure with no constraints to get the control's natural size before layout. The
				// width is then raised to at least 140.
				view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
				controlewidth = view.getMeasuredWidth();
				controleheight = view.getMeasuredHeight();

				if (controlewidth < 140) {
					controlewidth = 140;
				}

				// Fill the '#' slots with width, height and "row,2". For example, "a#b#c" with
				// width 160, height 48 and row index 0 becomes "a160b48c1,2". This branch keeps
				// only the first three pieces. Because no '#' is left afterwards, later rebuilds
				// skip this step.
				if (VecControlesData.elementAt(ctrl_i).toString().contains("#")) {

					String[] spilitdata = (VecControlesData.elementAt(ctrl_i)
							.toString()).split("\\#");
					VecControlesData.setElementAt(spilitdata[0]
							+ controlewidth + spilitdata[1] + controleheight
							+ spilitdata[2] + (ctrl_i + 1) + "," + 2,
							ctrl_i);
				}

			} else {
				imgEdit[ctrl_i] = new ImageView(this);
				imgDelete[ctrl_i] = new ImageView(this);
				LinearLayout ll_img = new LinearLayout(this);
				ll_img.setLayoutParams(viewparams);
				ll_img.setBackgroundResource(R.drawable.dynamic_table);
				ll_img.setOrientation(LinearLayout.VERTICAL);
				imgEdit[ctrl_i].setImageResource(R.drawable.change);
				imgDelete[ctrl_i].setImageResource(R.drawable.delete);
				imgDelete[ctrl_i].setPadding(0, 5, 0, 0);
				imgEdit[ctrl_i].setOnClickListener(this);
				imgDelete[ctrl_i].setOnClickListener(this);
				ll_img.addView(imgEdit[ctrl_i]);
				ll_img.addView(imgDelete[ctrl_i]);

				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams1);
				ll.setBackgroundResource(R.drawable.dynamic_table);

				View view = getView(VData[1].toString());
				view.setLayoutParams(controleparams);
				ll.addView(view);

				tr_control[ctrl_i].addView(ll);
				tr_control[ctrl_i].addView(ll_img);

				view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
				controlewidth = view.getMeasuredWidth();
				controleheight = view.getMeasuredHeight();

				if (controlewidth < 140) {
					controlewidth = 140;
				}

				// Same rewrite, keeping a fourth piece. The entry needs text after the third '#',
				// because split drops trailing empty pieces and spilitdata[3] would then be
				// missing.
				if (VecControlesData.elementAt(ctrl_i).toString().contains("#")) {

					String[] spilitdata = (VecControlesData.elementAt(ctrl_i)
							.toString()).split("\\#");
					VecControlesData.setElementAt(spilitdata[0]
							+ controlewidth + spilitdata[1] + controleheight
							+ spilitdata[2] + (ctrl_i + 1) + "," + 2
							+ spilitdata[3], ctrl_i);
				}
			}

			tbl_Controles.addView(tr_control[ctrl_i]);
			System.out.println("VecControlesData====="+VecControlesData);
		}
	}

	/**
	 * Field 3 of the '^'-separated data selects the control type, and field 4 holds its text or
	 * hint. For lists, field 5 holds the comma-separated items. For CustomeComboBox, field 0 is
	 * the control id and field 5 is used as a dependency key.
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
				tv_lbl.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			}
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
		} else if (splitdata[3].equalsIgnoreCase("numarictextbox")) {
			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint(splitdata[4]);
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("TextArea")) {
			EditText et_txtbox = new EditText(this);
			// The blank lines around the hint make the empty text area taller.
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
				// Items look like "3-Yes" and show the text after the first '-', here "Yes". An
				// item without '-' shows whole, since indexOf gives -1.
				cb[i].setText(arr_apn[i].substring(arr_apn[i].indexOf("-") + 1));
				cb[i].setTextColor(Color.BLACK);
				ll.addView(cb[i]);
			}

			view = ll;
		} else if (splitdata[3].equalsIgnoreCase("CustomeComboBox")) {

			CustomeSPNQ spnd = new CustomeSPNQ();
			// L_SPN and L_SPN_IDS are filled together, so the same index refers to the same
			// spinner.
			Spinner spnd1 = spnd.add(this, splitdata);
			spnd1.setTag(splitdata[0]);

			L_SPN.add(spnd1);
			Vector<String> vec = new Vector<String>();
			// Copy into a new Vector so this entry keeps the values GSLocHelper.L_SPN_VAL held at
			// this point.
			vec.addAll(GSLocHelper.L_SPN_VAL);
			L_SPN_IDS.add(vec);

			if (splitdata[5].length() > 0) {
				// A repeated key replaces the earlier id but keeps its original place in the
				// LinkedHashMap order.
				hash_Control_DepId.put(splitdata[5], splitdata[0]);
			}
			view = spnd1;

		} else if (splitdata[3].equalsIgnoreCase("DistComboBox")
				|| splitdata[3].equalsIgnoreCase("BlockComboBox")
				|| splitdata[3].equalsIgnoreCase("GPComboBox")
				|| splitdata[3].equalsIgnoreCase("VillageComboBox")
				|| splitdata[3].equalsIgnoreCase("HabComboBox")
				|| splitdata[3].equalsIgnoreCase("MuniComboBox")
				|| splitdata[3].equalsIgnoreCase("WardComboBox")) {

			Spinner spn_Spinner1 = new Spinner(this);
			// Location combos start with only "Select".
			String[] arr_apn = { "Select" };
			ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, arr_apn);
			adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
			spn_Spinner1.setAdapter(adp1);

			view = spn_Spinner1;

		}
		// Every control is built disabled, because the table only previews it. The type must match
		// one of the branches above; otherwise view is still null here.
		view.setEnabled(false);
		return view;

	}

	@Override
	@SuppressLint("ShowToast")
	public void onBackPressed() {

		finish();
	}
}
