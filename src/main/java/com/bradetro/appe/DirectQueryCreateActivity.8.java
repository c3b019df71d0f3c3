package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import blue.tenmin.helper.PROP;
import java.util.Vector;

/**
 * Activity that collects table settings in a dialog; the dynamic check boxes report to this
 * activity's onCheckedChanged.
 */
public class DirectQueryCreateActivity extends Activity implements View.OnClickListener,
		OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
		RadioGroup.OnCheckedChangeListener {

	/**
	 * One check box per VecControleNames entry, in the same order; only built when that vector is
	 * non-empty.
	 */
	CheckBox[] cb_add;
	CheckBox cb_new_snp, cb_new_emp_Id, cb_new_tran_Date, cb_new_tran_month,
			cb_new_tran_year, cb_new_tran_Loc;
	RadioGroup rg_setting;
	RadioButton rb_already, rb_exception;
	ImageView iv_Ok;
	EditText et_Message;

	String formName = "";
	Vector<String> VecControleNames = new Vector<String>();

	int chkcount = 0;
	/**
	 * Labels of the boxes checked when OK was last pressed: the fixed boxes first, then the
	 * dynamic ones in list order.
	 */
	Vector<String> tblSettingNames = new Vector<String>();
	/**
	 * Empty means "already" mode when the dialog is reopened; any non-blank text selects the
	 * exception radio.
	 */
	String ExceptionMsg = "";

	/*
	 * Shows the table settings dialog: builds the check boxes and radio
	 * buttons, restores the previously chosen settings, and collects the
	 * selection when OK is pressed.
	 */
	@SuppressWarnings("deprecation")
	public void TableSettings(Context ctx) {

		new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		final Dialog dialogbox = new Dialog(ctx);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.table_settings);
		ImageView iv_close = (ImageView) dialogbox.findViewById(R.id.iv_close);
		rg_setting = (RadioGroup) dialogbox.findViewById(R.id.rg_setting);
		rb_already = (RadioButton) dialogbox.findViewById(R.id.rb_already);
		rb_exception = (RadioButton) dialogbox
				.findViewById(R.id.rb_exception);
		iv_Ok = (ImageView) dialogbox.findViewById(R.id.iv_Ok);
		// OK stays hidden until at least one fixed box is checked.
		iv_Ok.setVisibility(View.GONE);
		// This listener reads et_Message, which is only assigned further down. No check change can
		// happen before that assignment, so the order is safe as written.
		rb_exception.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking, or checking while no box is ticked, clears the stored message.
				// Picking rb_already therefore discards an earlier exception text.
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

		if (VecControleNames.size() > 0) {
			// Rebuilt on every call, so cb_add always matches the current VecControleNames size.
			cb_add = new CheckBox[VecControleNames.size()];
			for (int i = 0; i < VecControleNames.size(); i++) {
				cb_add[i] = new CheckBox(this);
				cb_add[i].setText(VecControleNames.elementAt(i).toString());
				// These boxes use the activity's listener, not the inline ones, so chkcount does
				// not change here.
				cb_add[i].setOnCheckedChangeListener(this);
				ll_addcon.addView(cb_add[i]);
			}
		}

		cb_new_snp = (CheckBox) dialogbox.findViewById(R.id.cb_new_snp);
		// The label is also the saved setting name. For example, UID "u1" and formName "Emp" give
		// "u1_Emp_Sno".
		cb_new_snp.setText(PROP.USER.UID + "_" + formName + "_Sno");
		cb_new_snp.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// chkcount counts the checked fixed boxes. At 0, OK is hidden and both radios are
				// disabled.
				if (isChecked)
					chkcount += 1;
				else
					chkcount -= 1;
				
				if(chkcount > 0) {
					iv_Ok.setVisibility(View.VISIBLE);
					rb_already.setEnabled(true);
					rb_exception.setEnabled(true);
					if(rb_exception.isChecked())
						et_Message.setEnabled(true);
				}else {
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
		cb_new_emp_Id.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked)
					chkcount += 1;
				else
					chkcount -= 1;
				if(chkcount > 0) {
					iv_Ok.setVisibility(View.VISIBLE);
					rb_already.setEnabled(true);
					rb_exception.setEnabled(true);
					if(rb_exception.isChecked())
						et_Message.setEnabled(true);
				}else {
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
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount += 1;
						else
							chkcount -= 1;
						if(chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if(rb_exception.isChecked())
								et_Message.setEnabled(true);
						}else {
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
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount += 1;
						else
							chkcount -= 1;
						if(chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if(rb_exception.isChecked())
								et_Message.setEnabled(true);
						}else {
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
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount += 1;
						else
							chkcount -= 1;
						if(chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if(rb_exception.isChecked())
								et_Message.setEnabled(true);
						}else {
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
		cb_new_tran_Loc.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount += 1;
						else
							chkcount -= 1;
						if(chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if(rb_exception.isChecked())
								et_Message.setEnabled(true);
						}else {
							iv_Ok.setVisibility(View.GONE);
							et_Message.setText("");
							et_Message.setEnabled(false);
							rb_already.setEnabled(false);
							rb_exception.setEnabled(false);
						}
					}
				});

		iv_Ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!rb_already.isChecked() && !rb_exception.isChecked())
					Toast.makeText(getApplicationContext(),
							"Please Select Type of Setting....",
							Toast.LENGTH_SHORT).show();
				else {
					// Cleared first so pressing OK again does not append duplicates.
					tblSettingNames.removeAllElements();

					if (cb_new_snp.isChecked())
						tblSettingNames.add(cb_new_snp.getText().toString());

					if (cb_new_emp_Id.isChecked())
						tblSettingNames.add(cb_new_emp_Id.getText().toString());

					if (cb_new_tran_Date.isChecked())
						tblSettingNames.add(cb_new_tran_Date.getText()
								.toString());

					if (cb_new_tran_month.isChecked())
						tblSettingNames.add(cb_new_tran_month.getText().toString());

					if (cb_new_tran_year.isChecked())
						tblSettingNames.add(cb_new_tran_year.getText()
								.toString());
					
					if (cb_new_tran_Loc.isChecked())
						tblSettingNames.add(cb_new_tran_Loc.getText()
								.toString());

					// Guard needed because cb_add is null when no controls were added.
					if (VecControleNames.size() > 0) {
						for (int i = 0; i < cb_add.length; i++) {
							if (cb_add[i].isChecked()) {
								tblSettingNames.add(cb_add[i].getText()
										.toString());
							}
						}
					}

					
					if (rb_exception.isChecked()) {
						// Blank or whitespace-only input falls back to the default message.
						if(et_Message.getText().toString().trim().length() > 0)
							ExceptionMsg = et_Message.getText().toString();
						else
							ExceptionMsg = "Record Already Exists";
					}
					dialogbox.dismiss();
				}
			}
		});

		// Restoring runs after the listeners are attached, so each setChecked below also updates
		// chkcount and OK visibility.
		if (tblSettingNames.size() > 0) {
			for (int i = 0; i < tblSettingNames.size(); i++) {
				if (tblSettingNames.elementAt(i).equals(PROP.USER.UID+ "_New_Sno"))
					cb_new_snp.setChecked(true);
				else 
					if (tblSettingNames.elementAt(i).equals(PROP.USER.UID+ "_New_Emp_id"))
						cb_new_emp_Id.setChecked(true);
				else 
					if (tblSettingNames.elementAt(i).equals("TransactionDate"))
						cb_new_tran_Date.setChecked(true);
				else 
					if (tblSettingNames.elementAt(i).equals("TransactionMonth"))
						cb_new_tran_month.setChecked(true);
				else 
					if (tblSettingNames.elementAt(i).equals("TransactionYear"))
						cb_new_tran_year.setChecked(true);
				else 
					if (tblSettingNames.elementAt(i).equals(PROP.USER.UID+ "_New_EMPLOYEE_Location"))
						cb_new_tran_Loc.setChecked(true);
				else if (VecControleNames.size() > 0)
				{
					for (int x = 0; x < cb_add.length; x++) {
						if (cb_add[x].getText().toString().equals(tblSettingNames.elementAt(i))) 
							cb_add[x].setChecked(true);
					}
				}
			}
			
			// setChecked triggers the rb_exception listener, which blanks et_Message. The text
			// must be set afterwards, or it would be wiped.
			if(ExceptionMsg.toString().trim().length() > 0) {
				rb_exception.setChecked(true);
				et_Message.setText(ExceptionMsg);
			}else
				rb_already.setChecked(true);
		}

		iv_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
			}
		});

		// Not cancelable, so the dialog closes only through the close icon or a valid OK.
		dialogbox.setCancelable(false);
		dialogbox.show();
	}

}
