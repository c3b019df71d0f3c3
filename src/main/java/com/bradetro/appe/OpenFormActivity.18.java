package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;
import java.util.Vector;

public class OpenFormActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
		View.OnLongClickListener, ColorPicker.OnColorChangedListener {

	// -----------------Auto Calculation---------------------------------

	boolean editflag = false;

	Vector<String> autocalcEditTextNames = new Vector<String>();
	LinearLayout ll_auto_MainTable;

	LinearLayout ll_Auto_main[];
	TableLayout tbl_auto_Sub[];
	TableRow tr_Items[];
	Spinner spn_auto_value1[];
	ArrayAdapter<String> adp_auto_value1[];
	Button btn_auto_add1[], btn_auto_delete[];

	Spinner spn_auto_condetion[];
	int auto_main_count = 1;

	String str_auto_condetion[] = { "+", "-", "*", "/" };
	String str_auto_Singlecondetion[] = { "Square Root", "Square" };

	Vector<Vector<String>> vec_auto_mmainVec = new Vector<Vector<String>>();
	Vector<String> vec_auto_Maincondetion = new Vector<String>();

	Vector<String> vec_auto_Itmes[];

	String AutocalcStr = "NA";

	Vector<Vector<SpinnerAdapter>> vec_auto_spinnerVec = new Vector<Vector<SpinnerAdapter>>();
	Vector<Vector<String>> vec_auto_Spnpos = new Vector<Vector<String>>();

	boolean spinnerflag = true;

	/**
	 * Opens the full-screen formula editor. With editflag false it starts from one group holding
	 * one empty item; with editflag true it rebuilds from the vectors already held.
	 */
	public void Autocaluclation(Activity ctx) {

		final Dialog dialogboxa = new Dialog(ctx,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogboxa.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialogboxa.setContentView(R.layout.autocalcbox);

		dialogboxa.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Button btn_auto_add2;
		ImageView btn_auto_Ok, btn_auto_cancel;

		btn_auto_add2 = (Button) dialogboxa.findViewById(R.id.btn_auto_add2);
		btn_auto_Ok = (ImageView) dialogboxa.findViewById(R.id.btn_auto_Ok);
		btn_auto_cancel = (ImageView) dialogboxa
				.findViewById(R.id.btn_auto_cancel);

		ll_auto_MainTable = (LinearLayout) dialogboxa
				.findViewById(R.id.ll_auto_MainTable);

		if (!editflag) {
			vec_auto_mmainVec.removeAllElements();
			vec_auto_Maincondetion.removeAllElements();
			auto_main_count = 1;

			// Each item is stored as "value^function^condition", with "NA" for an unset part. For
			// example, "2^1^3" means the second name in autocalcEditTextNames, then "Square Root",
			// then "*" towards the next item.
			vec_auto_Itmes = new Vector[1];

			vec_auto_Itmes[0] = new Vector<String>();
			vec_auto_Itmes[0].add("NA^NA^NA");

			vec_auto_mmainVec.add(vec_auto_Itmes[0]);
		}

		AutoCalcAddMainLayout();

		// Add New main
		btn_auto_add2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				spinnerflag = false;

				System.out.println("Main Add Button Cliked=======");

				// The current screen must be read into the vectors before the count changes and
				// the layout is rebuilt, because the rebuild removes every view.
				AutoCalcGetAllData();

				auto_main_count++;

				Vector<String> vtemp = new Vector<String>();
				vtemp.add("NA^NA^NA");

				vec_auto_mmainVec.add(vtemp);
				// vec_auto_Maincondetion must hold exactly auto_main_count - 1 entries, since
				// AutoCalcGetAllData writes into it with setElementAt.
				vec_auto_Maincondetion.add("NA");

				AutoCalcAddMainLayout();
				AutoCalcSetAllData();

			}
		});

		// cancel Button Clicked
		btn_auto_cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				dialogboxa.dismiss();

			}
		});

		// ok Button Clicked
		btn_auto_Ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				AutoCalcGetAllData();

				if (ValidateAutoCalcData()) {
					System.out.println("vec_auto_mmainVec===="
							+ vec_auto_mmainVec);
					System.out.println("vec_auto_Maincondetion====="
							+ vec_auto_Maincondetion);

					CreateAutoCalcString();

					System.out.println("AutocalcStr====" + AutocalcStr);

					dialogboxa.dismiss();
				}

			}
		});

		// The back key cannot close the dialog, so only the cancel and ok buttons dismiss it.
		dialogboxa.setCancelable(false);
		dialogboxa.show();

	}

	// Generate Main Add TableLayout
	public void AutoCalcAddMainLayout() {

		System.out.println("auto_main_count in AutoCalcAddMainLayout==="
				+ auto_main_count);
		System.out.println("vec_auto_mmainVec====" + vec_auto_mmainVec);

		ll_auto_MainTable.removeAllViews();

		// Main Linear layout
		ll_Auto_main = new LinearLayout[auto_main_count];

		// condetion spinner
		spn_auto_condetion = new Spinner[auto_main_count];

		// Add dynamic Items Button
		btn_auto_add1 = new Button[auto_main_count];

		// remove main layout
		btn_auto_delete = new Button[auto_main_count];

		// Dynamic Sub Items Layout
		tbl_auto_Sub = new TableLayout[auto_main_count];

		ArrayAdapter<String> adp_auto_condetion = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		adp_auto_condetion.add("Select");
		adp_auto_condetion.addAll(str_auto_condetion);
		adp_auto_condetion
				.setDropDownViewResource(android.R.layout.simple_list_item_1);

		// LayoutParams for Main Linear layout
		LinearLayout.LayoutParams ll_auto_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ll_auto_params.gravity = Gravity.CENTER;

		// Params for Additems Buttons
		LinearLayout.LayoutParams btn_auto_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		btn_auto_params.gravity = Gravity.RIGHT;

		btn_auto_params.setMargins(5, 5, 5, 5);

		LinearLayout.LayoutParams btn_auto_paramsA = new LinearLayout.LayoutParams(
				50, 50);
		btn_auto_paramsA.gravity = Gravity.RIGHT;

		LinearLayout.LayoutParams spn_auto_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		spn_auto_params.gravity = Gravity.CENTER;

		spn_auto_params.setMargins(0, 5, 0, 5);

		for (int i = 0; i < auto_main_count; i++) {
			ll_Auto_main[i] = new LinearLayout(this);
			ll_Auto_main[i]
					.setBackgroundResource(R.drawable.dynamic_table4);
			ll_Auto_main[i].setLayoutParams(ll_auto_params);
			ll_Auto_main[i].setOrientation(LinearLayout.VERTICAL);

			btn_auto_add1[i] = new Button(this);
			btn_auto_add1[i].setBackgroundResource(R.drawable.add_row);
			btn_auto_add1[i].setLayoutParams(btn_auto_params);
			btn_auto_add1[i].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// The clicked group is found by comparing v with btn_auto_add1, so that array
					// must match the layout currently shown.
					for (int j = 0; j < auto_main_count; j++) {

						if (v == btn_auto_add1[j]) {

							spinnerflag = false;
							System.out
									.println("Sub Add Button is Clicked at postion is=== ==== "
											+ j);

							AutoCalcGetAllData();

							Vector<String> tempvec = vec_auto_mmainVec
									.elementAt(j);
							tempvec.add("NA^NA^NA");

							vec_auto_mmainVec.set(j, tempvec);

							AutoCalcAddItems(tbl_auto_Sub[j],
									vec_auto_mmainVec.elementAt(j));

							AutoCalcSetAllData();
						}
					}
				}
			});

			btn_auto_delete[i] = new Button(this);

			btn_auto_delete[i].setBackgroundResource(R.drawable.caution);
			btn_auto_delete[i].setLayoutParams(btn_auto_paramsA);
			btn_auto_delete[i].setGravity(Gravity.RIGHT);
			btn_auto_delete[i].setOnClickListener(AutoCalc_MainDel_btnclick);

			tbl_auto_Sub[i] = new TableLayout(this);
			AutoCalcAddItems(tbl_auto_Sub[i], vec_auto_mmainVec.elementAt(i));

			ll_Auto_main[i].addView(tbl_auto_Sub[i]);

			ll_Auto_main[i].addView(btn_auto_add1[i]);

			spn_auto_condetion[i] = new Spinner(this);
			spn_auto_condetion[i].setAdapter(adp_auto_condetion);
			spn_auto_condetion[i].setLayoutParams(spn_auto_params);

			ll_auto_MainTable.addView(ll_Auto_main[i]);

			if (i != (auto_main_count - 1)) {
				ll_auto_MainTable.addView(spn_auto_condetion[i]);
				ll_auto_MainTable.addView(btn_auto_delete[i]);
			}
		}

	}

	// Add items in Table Layout dynamicaly
	public void AutoCalcAddItems(TableLayout tbl_auto, Vector<String> vec_auto) {

		tbl_auto.removeAllViews();

		TableRow tr_Items[] = new TableRow[vec_auto.size()];

		Spinner spn_auto_items[] = new Spinner[vec_auto.size()];

		Spinner spn_auto_function[] = new Spinner[vec_auto.size()];

		// These fields are replaced on every call, so after a full rebuild they hold only the last
		// group's spinners.
		spn_auto_value1 = new Spinner[vec_auto.size()];
		adp_auto_value1 = new ArrayAdapter[vec_auto.size()];

		Button btn_auto_delete1[] = new Button[vec_auto.size()];

		ArrayAdapter<String> adp_auto_condetion = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		adp_auto_condetion.add("Operations");
		adp_auto_condetion.addAll(str_auto_condetion);
		adp_auto_condetion
				.setDropDownViewResource(android.R.layout.simple_list_item_1);

		// add adapters for Single value function
		ArrayAdapter<String> adp_auto_function = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		adp_auto_function.add("Functions");
		adp_auto_function.addAll(str_auto_Singlecondetion);
		adp_auto_function
				.setDropDownViewResource(android.R.layout.simple_list_item_1);

		// table layout Params
		TableLayout.LayoutParams tr_auto_params = new TableLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, 2.3f);

		// 1st Spinner Params
		TableRow.LayoutParams spn_auto_params = new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		spn_auto_params.gravity = Gravity.CENTER;
		spn_auto_params.weight = 1.0f;

		// Condetion Spinner for One Spinner
		TableRow.LayoutParams spn_auto_params1 = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		spn_auto_params1.gravity = Gravity.CENTER;

		// Delete Button for Row
		TableRow.LayoutParams btn_auto_params = new TableRow.LayoutParams(20,
				40);
		btn_auto_params.gravity = Gravity.RIGHT;
		btn_auto_params.weight = 0.3f;

		for (int i = 0; i < vec_auto.size(); i++) {
			tr_Items[i] = new TableRow(this);

			tr_Items[i].setOrientation(LinearLayout.HORIZONTAL);
			tr_Items[i].setLayoutParams(tr_auto_params);

			adp_auto_value1[i] = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item);
			// Position 0 means unset, positions 1 to names.size() are the names, and the last
			// position is "Static".
			adp_auto_value1[i].add("Select Item");
			adp_auto_value1[i].addAll(autocalcEditTextNames);
			adp_auto_value1[i].add("Static");
			adp_auto_value1[i]
					.setDropDownViewResource(android.R.layout.simple_list_item_1);

			spn_auto_value1[i] = new Spinner(this);
			spn_auto_value1[i].setAdapter(adp_auto_value1[i]);
			spn_auto_value1[i].setLayoutParams(spn_auto_params);
			spn_auto_value1[i]
					.setOnItemSelectedListener(Auto_spn_itemchangeListner);

			spn_auto_items[i] = new Spinner(this);
			spn_auto_items[i].setAdapter(adp_auto_condetion);
			spn_auto_items[i].setLayoutParams(spn_auto_params1);

			spn_auto_function[i] = new Spinner(this);
			spn_auto_function[i].setAdapter(adp_auto_function);
			spn_auto_function[i].setLayoutParams(spn_auto_params);

			btn_auto_delete1[i] = new Button(this);
			btn_auto_delete1[i].setLayoutParams(btn_auto_params);
			btn_auto_delete1[i].setBackgroundResource(R.drawable.delete);
			btn_auto_delete1[i].setOnClickListener(AutoCalc_Del_btnclick);

			tr_Items[i].addView(spn_auto_value1[i]);

			tr_Items[i].addView(spn_auto_function[i]);

			// A single remaining item gets no delete button.
			if (vec_auto.size() > 1) {
				tr_Items[i].addView(btn_auto_delete1[i]);
			}

			if (i != 0) {
				TableRow tr_condetion = new TableRow(this);
				tr_condetion.setGravity(Gravity.CENTER);

				tr_condetion.addView(spn_auto_items[i]);
				tbl_auto.addView(tr_condetion);
			}

			tbl_auto.addView(tr_Items[i]);
		}

	}

	// Get All data from auto Calculator
	public void AutoCalcGetAllData() {

		vec_auto_spinnerVec.removeAllElements();
		vec_auto_Spnpos.removeAllElements();

		int autocount = ll_auto_MainTable.getChildCount();

		int Maincondetionloc = 0;

		int k = 0;
		// The loop relies on the child order group, operator spinner, delete button. The two extra
		// i++ below skip the spinner and the button, and k counts groups.
		for (int i = 0; i < autocount; i++) {
			Vector<String> tempvecA = new Vector<String>();

			int trcount = tbl_auto_Sub[k].getChildCount();

			Vector<SpinnerAdapter> temp_apnadp = new Vector<SpinnerAdapter>();
			Vector<String> temp_spnpos = new Vector<String>();

			for (int j = 0; j < trcount; j++) {
				TableRow tr_temp = (TableRow) tbl_auto_Sub[k].getChildAt(j);

				String strA = "";

				Spinner spn_value1 = (Spinner) tr_temp.getChildAt(0);

				Spinner spn_function1 = (Spinner) tr_temp.getChildAt(1);

				temp_apnadp.add(spn_value1.getAdapter());
				temp_spnpos.add(spn_value1.getSelectedItemPosition() + "");

				if (spn_value1.getSelectedItemPosition() == 0) {
					strA += "NA^";
				} else {
					// A position past the last name is "Static", so its text is stored instead of
					// its position.
					if (spn_value1.getSelectedItemPosition() > autocalcEditTextNames
							.size()) {
						strA += spn_value1.getSelectedItem().toString() + "^";
					} else {
						strA += spn_value1.getSelectedItemPosition() + "^";
					}
				}

				if (spn_function1.getSelectedItemPosition() == 0) {
					strA += "NA^";
				} else {
					strA += spn_function1.getSelectedItemPosition() + "^";
				}

				// The operator stored with an item is read from the row that follows it. The extra
				// j++ skips that row, and the last item always gets "NA".
				if (j == (trcount - 1)) {
					strA += "NA";
				} else {
					j++;

					TableRow tr_temp2 = (TableRow) tbl_auto_Sub[k]
							.getChildAt(j);
					Spinner spn_condetion1 = (Spinner) tr_temp2.getChildAt(0);
					if (spn_condetion1.getSelectedItemPosition() == 0) {
						strA += "NA";
					} else {
						strA += spn_condetion1.getSelectedItemPosition();

					}
				}

				tempvecA.add(strA);
			}

			vec_auto_spinnerVec.add(temp_apnadp);
			vec_auto_Spnpos.add(temp_spnpos);

			System.out.println("tempvecA======" + tempvecA);

			vec_auto_mmainVec.setElementAt(tempvecA, k);

			if (i != (autocount - 1)) {
				i++;
				Spinner spn_condetion2 = (Spinner) ll_auto_MainTable
						.getChildAt(i);

				if (spn_condetion2.getSelectedItemPosition() == 0) {
					vec_auto_Maincondetion.setElementAt("NA", Maincondetionloc);
				} else {
					vec_auto_Maincondetion.setElementAt(
							spn_condetion2.getSelectedItemPosition() + "",
							Maincondetionloc);
				}

				i++;
				Maincondetionloc++;
			}

			k++;
		}

		System.out.println("vec_auto_Maincondetion===" + vec_auto_Maincondetion);

	}

	// SetAllData
	public void AutoCalcSetAllData() {
		for (int i = 0; i < auto_main_count; i++) {

			if (i != (auto_main_count - 1)) {
				Vector<SpinnerAdapter> temp_spn_apd = new Vector<SpinnerAdapter>();
				temp_spn_apd = vec_auto_spinnerVec.elementAt(i);

				Vector<String> temp_spn_pos = new Vector<String>();
				temp_spn_pos = vec_auto_Spnpos.elementAt(i);

				if (!vec_auto_Maincondetion.get(i).trim()
						.equalsIgnoreCase("NA")) {
					spn_auto_condetion[i].setSelection(Integer
							.parseInt(vec_auto_Maincondetion.get(i).trim()));
				}

				Vector<String> vec_temp = vec_auto_mmainVec.get(i);

				setAutocalTableData(tbl_auto_Sub[i], vec_temp, temp_spn_apd,
						temp_spn_pos, true, i);
			} else {
				Vector<SpinnerAdapter> temp_spn_apd = new Vector<SpinnerAdapter>();

				Vector<String> temp_spn_pos = new Vector<String>();

				if (tbl_auto_Sub[i].getChildCount() != 1) {
					temp_spn_apd = vec_auto_spinnerVec.elementAt(i);
					temp_spn_pos = vec_auto_Spnpos.elementAt(i);
				}

				Vector<String> vec_temp = vec_auto_mmainVec.get(i);
				setAutocalTableData(tbl_auto_Sub[i], vec_temp, temp_spn_apd,
						temp_spn_pos, false, i);
			}
		}

	}

	/**
	 * i walks the table rows while j walks the items, so i skips the operator row after each item.
	 * flag is true for every group except the last, and pos is the group's index.
	 */
	public void setAutocalTableData(TableLayout tbl_auto,
			Vector<String> vec_auto, Vector<SpinnerAdapter> vec_adp,
			Vector<String> vec_spnpos, boolean flag, int pos) {

		int j = 0;

		int tbl_childcount = tbl_auto.getChildCount();

		for (int i = 0; i < tbl_childcount; i++) {

			TableRow tr_auto = (TableRow) tbl_auto.getChildAt(i);

			Spinner spn_value = (Spinner) tr_auto.getChildAt(0);

			Spinner spn_function = (Spinner) tr_auto.getChildAt(1);

			// For the last group outside edit mode, the final row is left with the fresh adapter
			// unless it is also the first group, because that row may be new.
			if (!flag && pos == 0) {
				if (j < vec_adp.size()) {
					spn_value.setAdapter(vec_adp.elementAt(j));
					spn_value.setSelection(Integer.parseInt(vec_spnpos
							.elementAt(j).trim()));

				}
			} else if (flag) {
				if (j < vec_adp.size()) {
					spn_value.setAdapter(vec_adp.elementAt(j));
					spn_value.setSelection(Integer.parseInt(vec_spnpos
							.elementAt(j).trim()));

				}
			} else {
				if (!flag && editflag) {
					if (j < vec_adp.size()) {
						spn_value.setAdapter(vec_adp.elementAt(j));
						spn_value.setSelection(Integer.parseInt(vec_spnpos
								.elementAt(j).trim()));
					}
				} else if (!flag) {
					if (i != tbl_childcount - 1) {
						spn_value.setAdapter(vec_adp.elementAt(j));
						spn_value.setSelection(Integer.parseInt(vec_spnpos
								.elementAt(j).trim()));
					}
				}
			}

			if (j < vec_auto.size()) {
				String strA[];

				strA = vec_auto.elementAt(j).toString().split("\\^");

				if (!strA[0].equalsIgnoreCase("NA")) {

					if (Integer.parseInt(strA[0].trim()) > (autocalcEditTextNames
							.size())) {

						if (j < vec_adp.size()) {
							spn_value.setSelection(Integer.parseInt(vec_spnpos
									.elementAt(j).trim()));
						}
					} else {
						spn_value.setSelection(Integer.parseInt(strA[0].trim()));
					}
				}

				if (!strA[1].equalsIgnoreCase("NA")) {
					spn_function.setSelection(Integer.parseInt(strA[1].trim()));
				}

				if (i != tbl_childcount - 1) {
					i++;

					// The operator value is applied to the operator row just passed over with i++,
					// not to the item row.
					if (!strA[2].equalsIgnoreCase("NA")) {
						TableRow tr_temp = (TableRow) tbl_auto.getChildAt(i);

						Spinner spn_cond = (Spinner) tr_temp.getChildAt(0);
						spn_cond.setSelection(Integer.parseInt(strA[2].trim()));
					}
				}
				j++;
			} else {
				i++;
				j++;
			}

		}

	}

	// Validate the auto calculation data
	public boolean ValidateAutoCalcData() {

		boolean autocalretflag = true;
		for (int i = 0; i < auto_main_count; i++) {

			Vector<String> temp_vecV = vec_auto_mmainVec.elementAt(i);

			for (int j = 0; j < temp_vecV.size(); j++) {
				String[] strA = temp_vecV.elementAt(j).split("\\^");

				if (strA[0].equalsIgnoreCase("NA")) {
					autocalretflag = false;
					Toast.makeText(getApplicationContext(),
							"Please Select Value..", Toast.LENGTH_SHORT).show();
				}

				if (j != (temp_vecV.size() - 1)) {
					if (strA[2].equalsIgnoreCase("NA")) {
						autocalretflag = false;
						Toast.makeText(getApplicationContext(),
								"Please Select Condetion..",
								Toast.LENGTH_SHORT).show();
					}
				}
			}

			if (i != (auto_main_count - 1)) {
				if (vec_auto_Maincondetion.elementAt(i).equalsIgnoreCase("NA")) {
					autocalretflag = false;
					spn_auto_condetion[i].setFocusable(true);
					Toast.makeText(getApplicationContext(),
							"Please Select Condition..", Toast.LENGTH_SHORT)
							.show();
				}
			}

		}

		return autocalretflag;
	}

	/**
	 * Joins the groups as "sub|op|sub". For example, with two groups and operator position "2",
	 * "|A|-|B" becomes "A|-|B" after the leading bar is cut.
	 */
	public void CreateAutoCalcString() {

		String str1 = "";

		for (int i = 0; i < auto_main_count; i++) {

			Vector<String> temp_vecV = vec_auto_mmainVec.elementAt(i);

			String substr = CreateAutoCalcSubString(temp_vecV);

			if (i != (auto_main_count - 1)) {

				// Stored operator positions count from 1 because of the "Select" entry, so 1 maps
				// to str_auto_condetion[0].
				str1 += "|"
						+ substr
						+ "|"
						+ str_auto_condetion[Integer.parseInt(vec_auto_Maincondetion
								.get(i)) - 1];
			} else {
				str1 += "|" + substr;
			}

		}
		str1 = str1.substring(str1.indexOf("|") + 1);

		AutocalcStr = str1;
	}

	// -----------------Auto Calculation----------------------------------

}
