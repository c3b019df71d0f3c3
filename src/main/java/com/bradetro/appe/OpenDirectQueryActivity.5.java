package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import blue.tenmin.helper.GSDBHelper;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Form designer screen; it keeps the control entries in parallel vectors and maps keyed by control
 * tag.
 */
public class OpenDirectQueryActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {

	/*
	 * Builds the control-picker dialog and handles the clicks that add custom and dependent
	 * controls to the form at the given position.
	 */
	public void ControleDialog(final Activity ctx, final int pos) {

		dialogbox1 = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox1.setContentView(R.layout.controls_list_box1);
		dialogbox1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogbox1.setCancelable(true);

		LinearLayout ll_customecontrol = (LinearLayout) dialogbox1.findViewById(R.id.ll_customecontrol);
		EditText et_Name = (EditText) dialogbox1.findViewById(R.id.et_name);
		TextView tv_Head = (TextView) dialogbox1.findViewById(R.id.tv_Head);
		ImageView iv_close = (ImageView) dialogbox1.findViewById(R.id.iv_close);

		Button btn_Label = (Button) dialogbox1.findViewById(R.id.btn_Label);
		Button btn_Textbox = (Button) dialogbox1.findViewById(R.id.btn_Textbox);
		Button btn_Password = (Button) dialogbox1.findViewById(R.id.btn_Password);
		Button btn_numeric = (Button) dialogbox1.findViewById(R.id.btn_numeric);
		Button btn_TextArea = (Button) dialogbox1.findViewById(R.id.btn_TextArea);
		Button btn_date = (Button) dialogbox1.findViewById(R.id.btn_date);
		Button btn_CheckBox = (Button) dialogbox1.findViewById(R.id.btn_CheckBox);
		Button btn_RadioButton = (Button) dialogbox1.findViewById(R.id.btn_RadioButton);
		Button btn_DropDownList = (Button) dialogbox1.findViewById(R.id.btn_DropDownList);
		Button btn_radioButton = (Button) dialogbox1.findViewById(R.id.btn_checkboxlist);

		// Sized to the custom control list at the time the dialog is built.
		btn_control = new Button[VecCustControlName.size()];

		LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < VecCustControlName.size(); i++) {

			ImageView iv = new ImageView(this);
			iv.setLayoutParams(ll_params);
			iv.setBackgroundResource(R.drawable.cust_controls_bottom);

			btn_control[i] = new Button(this);
			btn_control[i].setText("  " + VecCustControlName.elementAt(i).toString().trim());
			btn_control[i].setTextColor(Color.parseColor("#000000"));
			btn_control[i].setGravity(Gravity.LEFT);
			btn_control[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.cust_controls, 0, 0, 0);
			btn_control[i].setBackgroundResource(R.drawable.buttonselectionforcust);
			ll_customecontrol.addView(btn_control[i]);

			btn_control[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Every button shares the same handler body, so the clicked one is found by
					// identity.
					for (int s = 0; s < VecCustControlName.size(); s++) {
						if (v == btn_control[s]) {

							String strs;
							String controlstatus = "";
							String Dependent_Control = "";

							// The database is opened and closed on every click.
							db = dbh.getWritableDatabase();
							strs = "SELECT Control_Status , Dependent_Control FROM Customecontrol_TABLE where " + "Control_Name" + " =?";
							Cursor c11 = db.rawQuery(strs, new String[] { String.valueOf(VecCustControlName.elementAt(s)) });

							// With no matching row both values stay empty and the control goes
							// down the dependent branch.
							if (c11.getCount() > 0) {
								// Only the first matching row is used.
								c11.moveToNext();
								controlstatus = c11.getString(0);
								Dependent_Control = c11.getString(1);
							}
							c11.close();
							db.close();

							if (controlstatus.equalsIgnoreCase("Independent")) {

								// Picks the smallest suffix from 1 not yet in VecControleNames,
								// e.g. "CustCity1" taken gives "CustCity2"; tags must stay unique
								// because other lookups are keyed by them.
								int i = 1;
								String contrtag = "Cust" + VecCustControlName.elementAt(s) + i;
								while (VecControleNames.contains(contrtag)) {
									i++;
									contrtag = "Cust" + VecCustControlName.elementAt(s) + i;
								}

								VecControleNames.add(contrtag);
								// Only the first mapping for a tag is kept.
								if (!SpinnrNamesmap.containsKey(contrtag)) {
									SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);
								}

								int xcor = Math.round(xloc);
								int ycor = Math.round(yloc);

								// Fields are separated by "^"; the field after the control name
								// holds the parent tag and is empty for an independent control.
								ControleString = contrtag + "^#^{X=" + xcor + ",Y=" + ycor + "}^" + "CustomeComboBox" + "^" + VecCustControlName.elementAt(s) + "^" + "" + "^FFFFFF^Microsoft Sans Serif^10^000000^False^False^False" + "^#^" + "1" + "^False^Yes^Invalid Selection" + "^^^^#";
								String data = VecControlesData.elementAt(pos).toString();
								// Keeps everything up to and including the first "$" and replaces
								// the rest, e.g. "Label$old" becomes "Label$" + ControleString;
								// with no "$" the entry becomes ControleString alone.
								data = data.substring(0, data.indexOf("$") + 1) + ControleString;
								VecControlesData.setElementAt(data, pos);

								et_label[pos].setText(VecCustControlName.elementAt(s).toString());
								lastcontroleName = contrtag;
								// Records this control as the one a following dependent control
								// may attach to.
								custcntlind = 1;

								// Ensures Controlecount is at least 1 before the form is rebuilt.
								if (Controlecount > 0) {
									DynamicTables();
								} else {
									Controlecount++;
									DynamicTables();
								}

								if (dialogbox1.isShowing()) {
									dialogbox1.dismiss();
								}
								continue;
							} else {

								int i = 1;
								String contrtag = "Cust" + VecCustControlName.elementAt(s).toString() + i;
								while (VecControleNames.contains(contrtag)) {
									i++;
									contrtag = "Cust" + VecCustControlName.elementAt(s).toString() + i;
								}
								// Keeps only the text after the first "_"; with no "_", indexOf
								// gives -1 and the whole string is kept, e.g. "x_City" becomes
								// "City".
								Dependent_Control = Dependent_Control.substring(Dependent_Control.indexOf("_") + 1);

								// A dependent control attaches to the last custom control only
								// while custcntlind is 1 and that control's tag starts with the
								// stripped dependency name; otherwise the else branch builds the
								// whole parent chain.
								if (custcntlind == 1 && ((lastcontroleName).startsWith(Dependent_Control))) {
									
									
									System.out.println("lastcontroleName=="+lastcontroleName);

									VecControleNames.add(contrtag);
									if (!SpinnrNamesmap.containsKey(contrtag)) {
										SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);
									}
									int VL1 = 1;

									// dependentmap counts dependents per parent tag; the first
									// dependent stores 1.
									if (dependentmap.containsKey(lastcontroleName)) {
										VL1 = (Integer) dependentmap.get(lastcontroleName);
										VL1 += 1;

									}
									dependentmap.put(lastcontroleName, VL1);

									int xcor = Math.round(xloc);
									int ycor = Math.round(yloc);

									ControleString = contrtag + "^#^{X=" + xcor + ",Y=" + ycor + "}^" + "CustomeComboBox" + "^" + VecCustControlName.elementAt(s) + "^" + lastcontroleName + "^FFFFFF^Microsoft Sans Serif^10^000000^False^False^False" + "^#^" + "1" + "^False^Yes^Invalid Selection" + "^^^^#";
									String data = VecControlesData.elementAt(pos).toString();
									data = data.substring(0, data.indexOf("$") + 1) + ControleString;
									VecControlesData.setElementAt(data, pos);

									et_label[pos].setText(VecCustControlName.elementAt(s).toString());
									lastcontroleName = contrtag;

									if (Controlecount > 0) {
										DynamicTables();
									} else {
										Controlecount++;
										DynamicTables();
									}

									if (dialogbox1.isShowing()) {
										dialogbox1.dismiss();
									}

								} else {
									
									String Dvalue = Dependent_Control;
									String controle = "";
									String contrtagA = "";
									Vector<String> vectdepcntls = new Vector<String>();
									int cntpos = pos - 1;
									vectdepcntls.add(VecCustControlName.elementAt(s).toString());
									vectdepcntls.add(Dependent_Control);
									VecControleNames.add(contrtag);
									if (!SpinnrNamesmap.containsKey(contrtag)) {
										SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);
									}

									// Tag the parent will get; it is not registered until the loop
									// adds it as contrtagA.
									int D = 1;
									String contrtagDvalue = "Cust" + Dvalue + D;
									while (VecControleNames.contains(contrtagDvalue)) {
										D++;
										contrtagDvalue = "Cust" + Dvalue + D;
									}
									int VL1 = 1;
									if (dependentmap.containsKey(contrtagDvalue)) {
										VL1 = (Integer) dependentmap.get(contrtagDvalue);
										VL1 += 1;
									}
									dependentmap.put(contrtagDvalue, VL1);

									int xcor = Math.round(xloc);
									int ycor = Math.round(yloc);

									ControleString = contrtag + "^#^{X=" + xcor + ",Y=" + ycor + "}^" + "CustomeComboBox" + "^" + VecCustControlName.elementAt(s) + "^" + contrtagDvalue + "^FFFFFF^Microsoft Sans Serif^10^000000^False^False^False" + "^#^" + "1" + "^False^Yes^Invalid Selection" + "^^^^#";
									String data = VecControlesData.elementAt(pos).toString();
									data = data.substring(0, data.indexOf("$") + 1) + ControleString;
									VecControlesData.setElementAt(data, pos);

									controle = Dvalue;
									contrtagA = contrtagDvalue;
									// Walk the chain of dependent controls and add one entry per level
									while (!getDependentValues(Dvalue).equals("NA")) {

										// "NODATA" clears Dvalue, so this level gets an empty
										// parent field and no new parent tag; the loop stops only
										// when getDependentValues returns "NA".
										if (getDependentValues(Dvalue).equalsIgnoreCase("NODATA")) {
											Dvalue = "";
										} else {
											vectdepcntls.add(getDependentValues(Dvalue));
											Dvalue = getDependentValues(Dvalue);
										}
										// Each pass shifts one level up: contrtagA is the tag of
										// the current level and contrtagDvalue becomes its
										// parent's tag, written as the parent field of the entry
										// built below.
										contrtagA = contrtagDvalue;
										if (Dvalue.length() != 0) {
											int j = 1;
											contrtagDvalue = "Cust" + Dvalue + j;
											while (VecControleNames.contains(contrtagDvalue)) {
												j++;
												contrtagDvalue = "Cust" + Dvalue + j;
											}
											int VL = 1;
											if (dependentmap.containsKey(contrtagDvalue)) {
												VL = (Integer) dependentmap.get(contrtagDvalue);
												VL += 1;
											}
											dependentmap.put(contrtagDvalue, VL);
										} else {
											contrtagDvalue = "";
										}
										VecControleNames.add(contrtagA);
										if (!SpinnrNamesmap.containsKey(contrtagA)) {
											SpinnrNamesmap.put(contrtagA, contrtagA + "ID^" + contrtagA);
										}

										xcor = Math.round(xloc);
										ycor = Math.round(yloc);

										String ControleStringA = contrtagA + "^#^{X=" + xcor + ",Y=" + ycor + "}^" + "CustomeComboBox" + "^" + controle + "^" + contrtagDvalue + "^FFFFFF^Microsoft Sans Serif^10^000000^False^False^False" + "^#^" + "1" + "^False^Yes^Invalid Selection" + "^^^^#";
										// The "Label$" prefix keeps the same "$" split used for
										// the entry at pos.
										String dataA = "Label$" + ControleStringA;

										// cntpos starts at pos - 1, so generated entries go to
										// indexes pos, pos + 1 and onward.
										cntpos++;
										addvaluesinVect(VecControlesData, cntpos, dataA);

										// Controlecount grows by one for every generated parent
										// entry.
										Controlecount++;
										controle = Dvalue;
										if (Dvalue.equalsIgnoreCase("NODATA")) {
											break;
										}
									}
									setorderofcustomecontrol(pos);
									if (Controlecount > 0) {
										DynamicTables();
									} else {
										Controlecount++;
										DynamicTables();
									}
									// Labels are taken from the end of vectdepcntls backwards, so
									// the furthest ancestor added is written at pos.
									int a = vectdepcntls.size() - 1;
									for (int k = pos; k <= cntpos + 1; k++) {
										
										et_label[k].setText(vectdepcntls.elementAt(a));
										a--;
									}

									// Clears the chaining state so the next dependent control
									// builds its own chain instead of attaching here.
									lastcontroleName = "";
									custcntlind = 0;

								}
							}
							System.out.println("VecControlesData=========" + VecControlesData);
							System.out.println("dependentmap====" + dependentmap);

					

							if (dialogbox1.isShowing()) {

								dialogbox1.dismiss();

							}

						}
					}

				}
			});
		}

		btn_Label.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ControlePropertiesDialog(ctx, pos, "lbl", "Label");
			}
		});

		btn_Textbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ControlePropertiesDialog(ctx, pos, "txtbox", "Text Box");
			}
		});

		btn_Password.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "password", "Password Box");
			}
		});

		btn_numeric.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "numarictextbox", "Numeric Text Box");
			}
		});

		btn_TextArea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "TextArea", "Text Area");
			}
		});

		btn_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "calender", "Calender");
			}
		});

		btn_CheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "checkbox", "Check Box");
			}
		});

		btn_RadioButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "RadioButtonList", "Radio Button List");
			}
		});

		btn_DropDownList.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "ComboBox", "Drop Down");
			}
		});

		btn_radioButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "checklist", "Check List");
			}
		});

		iv_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogbox1.dismiss();
			}
		});

		// Overrides the earlier setCancelable(true), so the back key no longer dismisses the
		// dialog.
		dialogbox1.setCancelable(false);
		dialogbox1.show();
	}

	Button[] btn_control;

	/**
	 * Starts at 1.
	 */
	int Controlecount = 1;
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();
	String ControleString = "";
	float xloc = 0;
	float yloc = 0;
	Dialog dialogbox1;
	EditText et_name;

	/**
	 * Parent control tag to the number of dependent controls that point to it.
	 */
	private LinkedHashMap<String, Integer> dependentmap = new LinkedHashMap<String, Integer>();
	Vector<String> VecCustControlName = new Vector<String>();// Vec for Custome Control Name
	GSDBHelper dbh;
	SQLiteDatabase db;
	/**
	 * Control tag to "tagID^tag".
	 */
	LinkedHashMap<String, String> SpinnrNamesmap = new LinkedHashMap<String, String>();

	EditText[] et_label;
	/**
	 * 1 after an independent custom control was added, 0 after a dependent chain was built.
	 */
	int custcntlind = 0;
	String lastcontroleName = "";
}
