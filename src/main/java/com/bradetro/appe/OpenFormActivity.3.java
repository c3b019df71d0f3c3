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
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import java.util.Vector;

/**
 * Form designer screen: each table row pairs an editable label with a disabled preview of its
 * control. Rows are rebuilt from "$"/"^"-encoded strings in VecControlesData.
 */
public class OpenFormActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
		View.OnLongClickListener, ColorPicker.OnColorChangedListener {
	TableLayout tbl_Controles;
	EditText[] et_label;
	ImageView[] img_addControle;
	ImageView[] imgEdit, imgDelete;
	int Controlecount = 1;
	Vector<String> VecControlesData = new Vector<String>();
	TableRow[] tr_control;
	int ctrl_i = 0;
	int controlewidth = 0, controleheight = 0;
	String Status = "";

	/**
	 * Rebuilds every row from scratch. Element i of VecControlesData drives row i, so the vector
	 * must hold at least Controlecount entries. Arrays are reallocated, and any previous views are
	 * discarded.
	 */
	public void DynamicTables() {

		tbl_Controles.removeAllViews();
		tr_control = new TableRow[Controlecount];
		et_label = new EditText[Controlecount];
		img_addControle = new ImageView[Controlecount];
		imgEdit = new ImageView[Controlecount];
		imgDelete = new ImageView[Controlecount];

		android.widget.TableRow.LayoutParams TblRow = new TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.FILL_PARENT,
				android.widget.TableRow.LayoutParams.WRAP_CONTENT, 2.0f);
		TblRow.gravity = Gravity.CENTER;
		LayoutParams lblparamssan = new TableRow.LayoutParams(0,
				android.widget.TableLayout.LayoutParams.FILL_PARENT, 2.0f);
		lblparamssan.gravity = Gravity.LEFT;
		lblparamssan.span = 1;
		LayoutParams lblparams = new TableRow.LayoutParams(0,
				LayoutParams.FILL_PARENT, 1.0f);
		lblparams.gravity = Gravity.LEFT;

		LayoutParams lblparams1 = new TableRow.LayoutParams(0,
				LayoutParams.FILL_PARENT, 1.0f);
		lblparams1.gravity = Gravity.RIGHT;

		LayoutParams lblparams0 = new TableRow.LayoutParams(0,
				LayoutParams.FILL_PARENT, 1.3f);
		lblparams0.gravity = Gravity.RIGHT;
		lblparams0.span = 1;

		android.widget.TableRow.LayoutParams viewparams = new TableRow.LayoutParams(
				0, LayoutParams.FILL_PARENT, 0.3f);
		viewparams.gravity = Gravity.CENTER;

		new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		LayoutParams lbl_params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT, 1.0f);
		lbl_params.gravity = Gravity.LEFT;

		LayoutParams imgparams = new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1.3f);
		imgparams.gravity = Gravity.CENTER;

		LayoutParams imgparams1 = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imgparams1.gravity = Gravity.CENTER;

		LayoutParams controleparams = new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		controleparams.gravity = Gravity.CENTER;

		System.out.println("status string is====" + Status);

		// ctrl_i is a field, so it equals Controlecount once the loop ends.
		for (ctrl_i = 0; ctrl_i < Controlecount; ctrl_i++) {
			tr_control[ctrl_i] = new TableRow(this);
			et_label[ctrl_i] = new EditText(this);
			img_addControle[ctrl_i] = new ImageView(this);
			LinearLayout ll_label = new LinearLayout(this);
			tr_control[ctrl_i].setLayoutParams(TblRow);
			tr_control[ctrl_i].setPadding(5, 0, 5, 0);
			// Each entry is "label$control". A bare "Label" label part marks an unset label.
			// Otherwise that part needs at least five "^" fields, and field 4 is the text.
			String[] VData = VecControlesData.elementAt(ctrl_i).toString()
					.split("\\$");
			// Label
			if (VData[0].toString().trim().equalsIgnoreCase("Label")) {
				et_label[ctrl_i].setHint("Label");
				et_label[ctrl_i].setHintTextColor(Color.GRAY);
			} else {
				String[] valuelbl = VData[0].toString().split("\\^");
				et_label[ctrl_i].setHint("Label");
				et_label[ctrl_i].setText(valuelbl[4]);
			}
			et_label[ctrl_i].setBackgroundColor(Color.parseColor("#E7E3E3"));
			et_label[ctrl_i].setBackgroundResource(R.drawable.dynamic_table);
			et_label[ctrl_i].setTextColor(Color.BLACK);
			et_label[ctrl_i].setPadding(5, 0, 5, 0);
			et_label[ctrl_i].setHintTextColor(Color.GRAY);
			et_label[ctrl_i].setTextColor(Color.BLACK);
			et_label[ctrl_i].setLayoutParams(lbl_params);
			et_label[ctrl_i].setFilters(new InputFilter[] { new InputFilter() {
				public CharSequence filter(CharSequence src, int start,
						int end, Spanned dst, int dstart, int dend) {
					// Deletions arrive as an empty src and always pass. Any other insertion is
					// accepted whole or dropped whole, so pasted text with one unmatched character
					// is lost entirely. Inside the class, ".-?" is a range from '.' to '?', which
					// also admits '/', ':', ';', '<' and '>'.
					if (src.equals("") || src.toString().matches("[a-zA-Z0-9 .-?()=]+")) {
						return src;
					}
					return "";
				}
			}, new InputFilter.LengthFilter(300) });
			et_label[ctrl_i].setOnLongClickListener(this);
			et_label[ctrl_i].addTextChangedListener(new MyEditText(
					et_label[ctrl_i]));
			ll_label.addView(et_label[ctrl_i]);
			String[] sanspilt = VData[0].toString().split("\\^");
			boolean margeflag = false;
			if (!VData[0].toString().trim().equalsIgnoreCase("Label")) {
				// The second-to-last "^" field set to "true" marks a merged row. That row shows
				// only the label spanning the width plus a delete icon, with no control.
				if (sanspilt[sanspilt.length - 2].equalsIgnoreCase("true")) {
					margeflag = true;
				}
			}
			if (margeflag) {
				ll_label.setLayoutParams(lblparamssan);
				tr_control[ctrl_i].addView(ll_label);
				// Controle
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
				// Status "2" builds the rows without edit, delete or add icons, leaving only label
				// and control.
				if (!Status.equalsIgnoreCase("2")) {
					ll_img.addView(imgDelete[ctrl_i]);
					tr_control[ctrl_i].addView(ll_img);
				}
			} else {
				ll_label.setLayoutParams(lblparams);
				tr_control[ctrl_i].addView(ll_label);
				// "NA" means no control is attached yet, so the row offers an add icon instead of
				// a preview.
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
					if (!Status.equalsIgnoreCase("2")) {
						ll.addView(img_addControle[ctrl_i]);
						ll.addView(imgDelete[ctrl_i]);
						tr_control[ctrl_i].addView(ll);
					}

				} else {
					// Controle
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

					if (!Status.equalsIgnoreCase("2")) {
						tr_control[ctrl_i].addView(ll_img);
					}

					// MeasureSpec value 0 means UNSPECIFIED with size 0, so the control reports
					// its natural size before layout. Widths under 140 are raised to 140.
					view.measure(0, 0);
					controlewidth = view.getMeasuredWidth();
					controleheight = view.getMeasuredHeight();
					if (controlewidth < 140) {
						controlewidth = 140;
					}
					// Fill the "#" placeholders with the measured size and position
					if (VecControlesData.elementAt(ctrl_i).toString()
							.contains("#")) {
						String[] spilitdata = VecControlesData
								.elementAt(ctrl_i).toString().split("\\#");
						VecControlesData
								.setElementAt(spilitdata[0] + controlewidth
										+ spilitdata[1] + controleheight
										+ spilitdata[2] + (ctrl_i + 1) + ",2"
										+ spilitdata[3], ctrl_i);
					}
				}
			}
			tbl_Controles.addView(tr_control[ctrl_i]);
			System.out.println("VecControlesData=====" + VecControlesData);
		}

	}

	/**
	 * The spec is "^"-separated: field 3 is the control type, 4 the text or hint, 5 a comma list
	 * of items, and 10 to 12 the bold, underline and italic flags. A type matching no branch
	 * leaves view null, and setEnabled then throws NullPointerException.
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
			et_txtbox.setHint("");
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
			RadioGroup rg_group = new RadioGroup(this);
			String[] arr_items = splitdata[5].split("\\,");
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
				// Only the text after the first "-" is shown, for example "3-Yes" shows "Yes".
				// Without a "-", indexOf returns -1 and the whole item is shown.
				cb[i].setText(arr_apn[i]
						.substring(arr_apn[i].indexOf("-") + 1));
				cb[i].setTextColor(Color.BLACK);
				ll.addView(cb[i]);
			}
			view = ll;
		} else if (splitdata[3].equalsIgnoreCase("DistComboBox")
				|| splitdata[3].equalsIgnoreCase("BlockComboBox")
				|| splitdata[3].equalsIgnoreCase("GPComboBox")
				|| splitdata[3].equalsIgnoreCase("VillageComboBox")
				|| splitdata[3].equalsIgnoreCase("HabComboBox")
				|| splitdata[3].equalsIgnoreCase("MuniComboBox")
				|| splitdata[3].equalsIgnoreCase("WardComboBox")) {
			// These types get only a "Select" placeholder. Their real items are not built here.
			Spinner spn_Spinner1 = new Spinner(this);
			String[] arr_apn = { "Select" };
			ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, arr_apn);
			adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
			spn_Spinner1.setAdapter(adp1);
			view = spn_Spinner1;
		} else if (splitdata[3].equalsIgnoreCase("CustomeComboBox")) {
			Spinner spn_Spinner1 = new Spinner(this);
			String[] arr_apn = { "Select" };
			ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, arr_apn);
			adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
			spn_Spinner1.setAdapter(adp1);
			view = spn_Spinner1;
		}
		// Every control is disabled, so the row is a preview and takes no input.
		view.setEnabled(false);
		return view;
	}

	@Override
	@SuppressLint("ShowToast")
	public void onBackPressed() {
		// Back asks for confirmation. "No" just dismisses the dialog, and only "Yes" finishes the
		// activity.
		new AlertDialog.Builder(new ContextThemeWrapper(this,
				R.style.NewDialog)).setTitle("Message")
				.setMessage("Are you sure..!\nYou want to Exit ?")
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						OpenFormActivity.this.finish();
					}
				}).show();

	}

}
