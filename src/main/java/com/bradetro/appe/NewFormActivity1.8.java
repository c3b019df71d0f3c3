package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;
import blue.tenmin.helper.PROP;
import java.util.Calendar;
import java.util.Vector;

/**
 * Activity that builds a form and edits its item grid and table settings dialog; one instance acts
 * as listener for the dynamic checkboxes, so any unlisted checkbox reaching onCheckedChanged is
 * ignored.
 */
public class NewFormActivity1 extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
		View.OnLongClickListener, ColorPicker.OnColorChangedListener {
	/* form Controles variables */

	ImageView iv_Ok;
	CheckBox[] cb_add;
	EditText et_Message;
	EditText et_label[];

	String formName = "";

	// Vector to Contain form Data
	Vector<String> VecControlesData = new Vector<String>();
	// Vector to Contain Items Data For Radiobuttons & Dropdownlist
	Vector<String> VecItemsData = new Vector<String>();
	// Vector to Store Controle Names
	Vector<String> VecControleNames = new Vector<String>();
	// GRID 1
	TableLayout tbl_items;
	TableRow tr_Items[];
	EditText et_Items[];
	EditText et_Id[];

	// ImageView to Delete Rows from Table
	ImageView itemDelete[];
	ImageView itemRadio[];
	int items_count = 0;

	/**
	 * Snapshots the grid text into VecItemsData as "id - name" before rows are rebuilt, since
	 * AddItems discards every EditText. Rows outside a ComboBox keep an empty id, giving " -
	 * name".
	 */
	public void GetItemsdata() {
		VecItemsData.removeAllElements();
		for (int i = 0; i < items_count; i++) {
			VecItemsData.add(et_Id[i].getText().toString().trim() + " - "
					+ et_Items[i].getText().toString().trim());
		}
	}

	/**
	 * Rebuilds all items_count rows from scratch. VecItemsData must hold no more than items_count
	 * entries, because setItems indexes the new arrays by its size.
	 */
	public void AddItems(String ControlTag) {
		tbl_items.removeAllViews();

		tr_Items = new TableRow[items_count];
		et_Items = new EditText[items_count];
		et_Id = new EditText[items_count];
		itemDelete = new ImageView[items_count];
		itemRadio = new ImageView[items_count];

		TableRow.LayoutParams trparams = new TableRow.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		trparams.gravity = Gravity.CENTER;
		trparams.weight = 3.0f;

		// edittext
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(
				0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lblparams.gravity = Gravity.CENTER;
		lblparams.weight = 2.0f;

		// imageview
		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		imgparams.gravity = Gravity.CENTER_VERTICAL;
		imgparams.weight = 0.5f;

		for (int i = 0; i < items_count; i++) {
			tr_Items[i] = new TableRow(this);
			tr_Items[i].setLayoutParams(trparams);

			et_Items[i] = new EditText(this);
			et_Id[i] = new EditText(this);

			itemDelete[i] = new ImageView(this);
			itemRadio[i] = new ImageView(this);

			et_Items[i].setHint("Item Name");
			et_Items[i].setHintTextColor(Color.GRAY);
			et_Items[i].setTextColor(Color.BLACK);

			et_Items[i].setLayoutParams(lblparams);

			// Rejects a whole inserted chunk unless it is letters, digits or spaces. Keeping '-'
			// out matters because setItems splits stored items on '-'. An empty source (a
			// deletion) always passes.
			et_Items[i].setFilters(new InputFilter[] {
					new InputFilter() {

						@Override
						public CharSequence filter(CharSequence src,
								int start, int end, Spanned dst, int dstart,
								int dend) {
							if (!src.equals("")
									&& !src.toString().matches("[a-zA-Z0-9 ]+")) {
								return "";
							}
							return src;
						}
					}, new InputFilter.LengthFilter(100) });

			et_Id[i].setHint("value");
			et_Id[i].setHintTextColor(Color.GRAY);
			et_Id[i].setTextColor(Color.BLACK);

			et_Id[i].setLayoutParams(lblparams);

			// The value field also refuses spaces, so an id is one alphanumeric token of up to 100
			// characters.
			et_Id[i].setFilters(new InputFilter[] {
					new InputFilter() {
						@Override
						public CharSequence filter(CharSequence src,
								int start, int end, Spanned dst, int dstart,
								int dend) {
							if (!src.equals("")
									&& !src.toString().matches("[a-zA-Z0-9]+")) {
								return "";
							}
							return src;
						}
					}, new InputFilter.LengthFilter(100) });

			itemRadio[i].setImageResource(R.drawable.radio_button);
			itemRadio[i].setLayoutParams(imgparams);

			itemDelete[i].setImageResource(R.drawable.delete);
			itemDelete[i].setLayoutParams(imgparams);
			itemDelete[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Text is captured before removal so the remaining rows keep what was typed.
					// The count never drops below one, so deleting the last row leaves one blank
					// row.
					for (int j = 0; j < items_count; j++) {
						if (v == itemDelete[j]) {
							GetItemsdata();
							VecItemsData.removeElementAt(j);
							items_count--;
							if (items_count == 0)
								items_count++;
							AddItems(ControlTag);
						}
					}
				}
			});
			// Only ComboBox rows show the value field and only RadioButtonList rows show the radio
			// icon; every row has the name field and delete icon.
			if (ControlTag.equals("ComboBox"))
				tr_Items[i].addView(et_Id[i]);
			else if (ControlTag.equals("RadioButtonList"))
				tr_Items[i].addView(itemRadio[i]);
			tr_Items[i].addView(et_Items[i]);
			tr_Items[i].addView(itemDelete[i]);
			tbl_items.addView(tr_Items[i]);
		}
		if (VecItemsData.size() > 0) {
			setItems(ControlTag);
		}
	}

	/**
	 * Splits each stored entry on '-' into id and name. For example, "A1 - Red" fills id "A1" and
	 * name "Red"; ids are written only for ComboBox.
	 */
	public void setItems(String ControlTag) {

		System.out.println("VecItemsData==" + VecItemsData);
		for (int i = 0; i < VecItemsData.size(); i++) {
			String itemdta[] = VecItemsData.elementAt(i).toString()
					.split("\\-");
			if (ControlTag.equals("ComboBox"))
				et_Id[i].setText(itemdta[0].trim());

			et_Items[i].setText(itemdta[1].trim());
		}
	}

	/**
	 * Builds day/month/year then a 12-hour time. Day and month are zero-padded, but hour, minute
	 * and second are not: 14:07:09 on the 5th of March gives "05/03/<year> 2:7:9 PM". Hour 0 stays
	 * "0 AM" and hour 12 stays "12 PM".
	 */
	public String gettodaydate() {
		String currentDate;
		final Calendar c = Calendar.getInstance();
		String mYear = c.get(Calendar.YEAR) + "";
		String mnth = (c.get(Calendar.MONTH) + 1) + "";
		String day = c.get(Calendar.DATE) + "";
		if (mnth.length() == 1)
			mnth = "0" + mnth;
		if (day.length() == 1)
			day = "0" + day;

		String AMPM = "AM";

		Calendar timer = Calendar.getInstance();
		int hr = timer.getTime().getHours();
		int mm = timer.getTime().getMinutes();
		int ss = timer.getTime().getSeconds();
		if (hr >= 12) {
			AMPM = "PM";
			if (hr > 12)
				hr = hr - 12;
		}
		currentDate = day + "/" + mnth + "/" + mYear + " " + hr + ":" + mm
				+ ":" + ss + " " + AMPM;
		return currentDate;
	}

	/**
	 * Each entry is "label$control", with "NA" meaning unset. Every bad entry shows its own toast
	 * and the loop goes on. An empty form returns false with no message.
	 */
	public boolean Validate() {
		boolean retflag = true;
		if (VecControlesData.size() > 0) {
			for (int i = 0; i < VecControlesData.size(); i++) {
				String dataarr[] = VecControlesData.elementAt(i).split("\\$");
				if (dataarr[0].toString().trim().equalsIgnoreCase("NA")) {
					retflag = false;
					Toast.makeText(this, "Please Change Label Text",
							Toast.LENGTH_LONG).show();
				} else if (dataarr[1].toString().trim()
						.equalsIgnoreCase("NA")) {
					retflag = false;
					Toast.makeText(this, "Please Add Control",
							Toast.LENGTH_LONG).show();

				} else if (dataarr[0].toString().trim()
						.equalsIgnoreCase("Label")) {
					// et_label is indexed in step with VecControlesData, so both must have the
					// same order and length.
					et_label[i].setText("");
				}
			}
		} else {
			return false;
		}
		return retflag;
	}

	RadioGroup rg_setting;
	RadioButton rb_already, rb_exception;
	CheckBox cb_new_snp, cb_new_emp_Id, cb_new_tran_Date, cb_new_tran_month,
			cb_new_tran_year, cb_new_tran_Loc;

	int chkcount = 0;

	/**
	 * chkcount is shared by the dynamic checkboxes and the six fixed ones. The OK icon and the
	 * setting type radios are live only while at least one box is checked.
	 */
	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		for (int i = 0; i < cb_add.length; i++) {
			if (v == cb_add[i]) {
				if (isChecked)
					chkcount++;
				else
					chkcount--;

				if (chkcount > 0) {
					iv_Ok.setVisibility(View.VISIBLE);
					rb_already.setEnabled(true);
					rb_exception.setEnabled(true);
					if (rb_exception.isChecked())
						et_Message.setEnabled(true);
				} else {
					iv_Ok.setVisibility(View.GONE);
					et_Message.setText("");
					et_Message.setEnabled(false);
					rb_already.setEnabled(false);
					rb_exception.setEnabled(false);
				}

			}
		}
	}

	Vector<String> tblSettingNames = new Vector<String>();

	String ExceptionMsg = "";

	public void TableSettings(Context ctx) {
		LinearLayout.LayoutParams lipm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		final Dialog dialogbox = new Dialog(ctx);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.table_settings);

		ImageView iv_close = (ImageView) dialogbox
				.findViewById(R.id.iv_close);

		rg_setting = (RadioGroup) dialogbox.findViewById(R.id.rg_setting);
		rb_already = (RadioButton) dialogbox.findViewById(R.id.rb_already);
		rb_exception = (RadioButton) dialogbox.findViewById(R.id.rb_exception);

		iv_Ok = (ImageView) dialogbox.findViewById(R.id.iv_Ok);
		// OK stays hidden until a checkbox raises chkcount above zero.
		iv_Ok.setVisibility(View.GONE);

		rb_exception
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Choosing the exception type starts with an empty message. Leaving it
						// clears ExceptionMsg, which is how a later reopen knows to select
						// rb_already.
						if (isChecked && chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							et_Message.setText("");
							et_Message.setEnabled(true);
						} else {
							ExceptionMsg = "";
							et_Message.setText("");
							et_Message.setEnabled(false);
						}
					}
				});
		et_Message = (EditText) dialogbox.findViewById(R.id.et_Message);
		et_Message.setEnabled(false);

		LinearLayout ll_addcon = (LinearLayout) dialogbox
				.findViewById(R.id.ll_addcon);

		// cb_add is created only when there are control names, so later uses of it are guarded by
		// the same size check.
		if (VecControleNames.size() > 0) {
			cb_add = new CheckBox[VecControleNames.size()];

			for (int i = 0; i < VecControleNames.size(); i++) {

				cb_add[i] = new CheckBox(this);
				cb_add[i].setText(VecControleNames.elementAt(i).toString());
				cb_add[i].setOnCheckedChangeListener(this);
				ll_addcon.addView(cb_add[i]);
			}
		}

		cb_new_snp = (CheckBox) dialogbox.findViewById(R.id.cb_new_snp);
		cb_new_snp.setText(PROP.USER.UID + "_" + formName + "_Sno");
		cb_new_snp
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount++;
						else
							chkcount--;
						if (chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if (rb_exception.isChecked())
								et_Message.setEnabled(true);
						} else {
							iv_Ok.setVisibility(View.GONE);
							et_Message.setText("");
							et_Message.setEnabled(false);
							rb_already.setEnabled(false);
							rb_exception.setEnabled(false);
						}

					}
				});

		cb_new_emp_Id = (CheckBox) dialogbox.findViewById(R.id.cb_new_emp_Id);
		cb_new_emp_Id.setText(PROP.USER.UID + "_" + formName + "_id");
		cb_new_emp_Id
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount++;
						else
							chkcount--;
						if (chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if (rb_exception.isChecked())
								et_Message.setEnabled(true);
						} else {
							iv_Ok.setVisibility(View.GONE);
							et_Message.setText("");
							et_Message.setEnabled(false);
							rb_already.setEnabled(false);
							rb_exception.setEnabled(false);
						}

					}
				});
		cb_new_tran_Date = (CheckBox) dialogbox
				.findViewById(R.id.cb_new_tran_Date);
		cb_new_tran_Date.setText("TransactionDate");
		cb_new_tran_Date
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount++;
						else
							chkcount--;
						if (chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if (rb_exception.isChecked())
								et_Message.setEnabled(true);
						} else {
							iv_Ok.setVisibility(View.GONE);
							et_Message.setText("");
							et_Message.setEnabled(false);
							rb_already.setEnabled(false);
							rb_exception.setEnabled(false);
						}

					}
				});

		cb_new_tran_month = (CheckBox) dialogbox
				.findViewById(R.id.cb_new_tran_month);
		cb_new_tran_month.setText("TransactionMonth");
		cb_new_tran_month
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount++;
						else
							chkcount--;
						if (chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if (rb_exception.isChecked())
								et_Message.setEnabled(true);
						} else {
							iv_Ok.setVisibility(View.GONE);
							et_Message.setText("");
							et_Message.setEnabled(false);
							rb_already.setEnabled(false);
							rb_exception.setEnabled(false);
						}

					}
				});

		cb_new_tran_year = (CheckBox) dialogbox
				.findViewById(R.id.cb_new_tran_year);
		cb_new_tran_year.setText("TransactionYear");
		cb_new_tran_year
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount++;
						else
							chkcount--;
						if (chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if (rb_exception.isChecked())
								et_Message.setEnabled(true);
						} else {
							iv_Ok.setVisibility(View.GONE);
							et_Message.setText("");
							et_Message.setEnabled(false);
							rb_already.setEnabled(false);
							rb_exception.setEnabled(false);
						}
					}
				});
		cb_new_tran_Loc = (CheckBox) dialogbox.findViewById(R.id.cb_new_tran_Loc);
		cb_new_tran_Loc.setText(PROP.USER.UID + "_" + formName + "_EMPLOYEE_Location");
		cb_new_tran_Loc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked)
					chkcount++;
				else
					chkcount--;
				if (chkcount > 0) {
					iv_Ok.setVisibility(View.VISIBLE);
					rb_already.setEnabled(true);
					rb_exception.setEnabled(true);
					if (rb_exception.isChecked())
						et_Message.setEnabled(true);
				} else {
					iv_Ok.setVisibility(View.GONE);
					et_Message.setText("");
					et_Message.setEnabled(false);
					rb_already.setEnabled(false);
					rb_exception.setEnabled(false);
				}

			}
		});

		iv_Ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A setting type must be chosen. The names list is rebuilt on every OK, with fixed
				// boxes in dialog order, then control names.
				if (rb_already.isChecked() || rb_exception.isChecked()) {
					tblSettingNames.removeAllElements();
					if (cb_new_snp.isChecked())
						tblSettingNames.add(cb_new_snp.getText().toString());

					if (cb_new_emp_Id.isChecked())
						tblSettingNames.add(cb_new_emp_Id.getText().toString());

					if (cb_new_tran_Date.isChecked())
						tblSettingNames.add(cb_new_tran_Date.getText()
								.toString());

					if (cb_new_tran_month.isChecked())
						tblSettingNames.add(cb_new_tran_month.getText()
								.toString());

					if (cb_new_tran_year.isChecked())
						tblSettingNames.add(cb_new_tran_year.getText()
								.toString());
					if (cb_new_tran_Loc.isChecked())
						tblSettingNames.add(cb_new_tran_Loc.getText()
								.toString());

					if (VecControleNames.size() > 0) {

						for (int i = 0; i < cb_add.length; i++) {
							if (cb_add[i].isChecked())
								tblSettingNames
										.add(cb_add[i].getText().toString());

						}
					}
					// A blank message falls back to "Record Already Exists"; ExceptionMsg keeps
					// the text untrimmed.
					if (rb_exception.isChecked()) {
						if (et_Message.getText().toString().trim().length() > 0)
							ExceptionMsg = et_Message.getText().toString();
						else
							ExceptionMsg = "Record Already Exists";
					}

					dialogbox.dismiss();

				} else {
					Toast.makeText(getApplicationContext(),
							"Please Select Type of Setting....",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Restore the previously saved settings into the dialog
		if (tblSettingNames.size() > 0) {
			// Runs after all listeners are installed, so each setChecked(true) on a fresh,
			// unchecked box fires its listener and rebuilds chkcount and the OK icon state.
			for (int i = 0; i < tblSettingNames.size(); i++) {
				if (tblSettingNames.elementAt(i).equals(
						PROP.USER.UID + "_New_Sno"))
					cb_new_snp.setChecked(true);
				else if (tblSettingNames.elementAt(i).equals(
						PROP.USER.UID + "_New_Emp_id"))
					cb_new_emp_Id.setChecked(true);
				else if (tblSettingNames.elementAt(i).equals(
						"TransactionDate"))
					cb_new_tran_Date.setChecked(true);
				else if (tblSettingNames.elementAt(i).equals(
						"TransactionMonth"))
					cb_new_tran_month.setChecked(true);
				else if (tblSettingNames.elementAt(i).equals(
						"TransactionYear"))
					cb_new_tran_year.setChecked(true);
				else if (tblSettingNames.elementAt(i).equals(
						PROP.USER.UID + "_New_EMPLOYEE_Location"))
					cb_new_tran_Loc.setChecked(true);
				else {

					for (int x = 0; x < cb_add.length; x++) {
						if (cb_add[x].getText().toString()
								.equals(tblSettingNames.elementAt(i)))
							cb_add[x].setChecked(true);
					}
				}
			}
			// rb_exception must be checked before the text is set, because its listener clears
			// et_Message when it becomes checked.
			if (ExceptionMsg.toString().trim().length() > 0) {
				rb_exception.setChecked(true);
				et_Message.setText(ExceptionMsg);
			} else
				rb_already.setChecked(true);
		}

		iv_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
			}
		});
		// Back and outside touches cannot close the dialog; only the close icon or a valid OK
		// dismisses it.
		dialogbox.setCancelable(false);
		dialogbox.show();
	}

	
}
