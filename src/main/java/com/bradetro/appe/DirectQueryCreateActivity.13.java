package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Builds a full-screen dialog of rows, each pairing a control spinner with a multi-select spinner
 * and a table of items. Items are kept as "id_value" strings, and "NA_NA" stands for a blank item
 * row.
 */
public class DirectQueryCreateActivity extends Activity
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
		RadioGroup.OnCheckedChangeListener {
	LinkedHashMap<String, String> AdvSpinner = new LinkedHashMap<String, String>();
	LinkedHashMap<String, List<String>> advitemsMap = new LinkedHashMap<String, List<String>>();
	// Advanced Spinner
	LinearLayout ll_adv_MainTable;
	Button btn_adv_Add[];
	Spinner spn_advcontrole[];
	TextView tv_adv_equal[];
	Button btn_AddValue;
	ArrayAdapter<String> adp_advspn[];
	MultiSelectSpinner adv_mySpinner[];
	LinearLayout ll_adv_Main1[], ll_adv_Main2[];
	TableLayout tbl_adv_main[];
	Button iv_adv_delete[];
	Vector<String> vec_adv_spnId = new Vector<String>();
	Vector<List<String>> vec_adv_mulspnValues = new Vector<List<String>>();
	Vector<Vector<String>> vec_adv_VecItems = new Vector<Vector<String>>();
	Vector<String[]> vec_adv_getmulspn = new Vector<String[]>();
	Vector<String> VecItemsData = new Vector<String>();
	int adv_main_count = 0;
	int adv_sub_count = 0;
	int items_count = 0;
	Vector<String> Vec_adv_items[];
	TableRow tr_Items[];
	EditText et_Items[];
	EditText et_Id[];
	ImageView advitemDelete[];
	boolean multispinnerflag = false;
	boolean advspinnerflag = false;

	/**
	 * Starts every dialog from one row holding one blank item. The spinner-id list is left empty,
	 * so the first layout pass restores nothing.
	 */
	public void AdvancedSpinnerDialog(final Activity ctx) {
		final Dialog dialogboxa = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogboxa.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogboxa.setContentView(R.layout.advancecombobox);
		dialogboxa.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogboxa.setCancelable(true);
		vec_adv_spnId.removeAllElements();
		vec_adv_mulspnValues.removeAllElements();
		vec_adv_VecItems.removeAllElements();
		advitemsMap.clear();
		ImageView btn_AdvOk = (ImageView) dialogboxa.findViewById(R.id.btn_AdvOk);
		ImageView btn_cancel = (ImageView) dialogboxa.findViewById(R.id.btn_cancel);
		ll_adv_MainTable = (LinearLayout) dialogboxa.findViewById(R.id.ll_adv_MainTable);
		btn_AddValue = (Button) dialogboxa.findViewById(R.id.btn_AddValue);
		adv_main_count = 1;
		adv_sub_count = 1;
		advspinnerflag = true;
		// Every row view is recreated from vec_adv_VecItems, so the first row's blank item must be
		// in it before the first layout pass.
		Vec_adv_items = new Vector[1];
		Vec_adv_items[0] = new Vector<String>();
		Vec_adv_items[0].add("NA_NA");
		vec_adv_VecItems.add(Vec_adv_items[0]);
		AdvSpnCreateMainLayout();
		btn_AddValue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A true result blocks adding a row and shows the toast.
				if (advspnvalidate()) {
					Toast.makeText(getApplicationContext(), "Please Select Control..", Toast.LENGTH_SHORT).show();
				} else {
					multispinnerflag = true;
					// Rebuilding the layout discards every view, so the current rows are read into
					// the vectors before the count grows.
					AdvGetMainItemsdata();
					checkavailiblitems();
					adv_main_count++;
					// Adds a blank item, spinner position 0 and an empty selection for the new
					// row. With an empty selection, AdvSetMainData never reads vec_adv_getmulspn
					// for this row, which has no entry yet.
					Vector<String> vtemp = new Vector<String>();
					vtemp.add("NA_NA");
					vec_adv_VecItems.add(vtemp);
					vec_adv_spnId.add("0");
					List<String> ll_temp = new LinkedList<String>();
					vec_adv_mulspnValues.add(ll_temp);
					AdvSpnCreateMainLayout();
				}
			}
		});
		btn_AdvOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AdvGetMainItemsdata();
				boolean repflag = false;
				Vector<String> repVec = new Vector<String>();
				// An id is the text before the first "_", and it must be unique across all rows,
				// not just within one row. Once a repeat is found, repflag stays set.
				for (int i = 0; i < vec_adv_VecItems.size(); i++) {
					Vector<String> tepvec = (Vector<String>) vec_adv_VecItems.elementAt(i);
					for (int s = 0; s < tepvec.size(); s++) {
						String id = tepvec.elementAt(s).substring(0, tepvec.elementAt(s).indexOf("_"));
						if (repVec.contains(id)) {
							repflag = true;
							break;
						} else {
							repVec.add(id);
						}
					}
				}
				if (advSpinnervalidate()) {
					Toast.makeText(getApplicationContext(), "Please Fill Item Name and Values....", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (!repflag) {
						VecItemsData.removeAllElements();
						// Flattens the items of all rows, in row order, into "id-value" form. For
						// example, "A1_red" becomes "A1-red". The input filters keep "_" out of
						// both fields, so the only underscore replaced is the separator.
						for (int i = 0; i < vec_adv_VecItems.size(); i++) {
							Vector<String> temp_vec = vec_adv_VecItems.elementAt(i);
							for (int x = 0; x < temp_vec.size(); x++) {
								VecItemsData.add(temp_vec.elementAt(x).replace("_", "-"));
							}
						}
						advspinnerflag = false;
						items_count = VecItemsData.size();
						AddItems("ComboBox");
						dialogboxa.dismiss();
					} else {
						Toast.makeText(getApplicationContext(),
								"Duplicate values not accepted. please Enter Unique values....", Toast.LENGTH_LONG)
								.show();

					}
				}
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				advspinnerflag = false;
				dialogboxa.dismiss();
			}
		});

		// This later call overrides the earlier setCancelable(true), so the back key does not
		// close the dialog. Only the OK and cancel buttons dismiss it.
		dialogboxa.setCancelable(false);
		dialogboxa.show();

	}

	/**
	 * Recreates every row view and resizes the arrays to adv_main_count. Row state survives only
	 * through the vectors, so vec_adv_VecItems must hold at least adv_main_count entries.
	 */
	public void AdvSpnCreateMainLayout() {
		ll_adv_MainTable.removeAllViews();
		LinearLayout ll_adv_Main0[] = new LinearLayout[adv_main_count];
		ll_adv_Main1 = new LinearLayout[adv_main_count];
		ll_adv_Main2 = new LinearLayout[adv_main_count];
		spn_advcontrole = new Spinner[adv_main_count];
		tv_adv_equal = new TextView[adv_main_count];
		adp_advspn = new ArrayAdapter[adv_main_count];
		adv_mySpinner = new MultiSelectSpinner[adv_main_count];
		tbl_adv_main = new TableLayout[adv_main_count];
		btn_adv_Add = new Button[adv_main_count];
		iv_adv_delete = new Button[adv_main_count];
		Vec_adv_items = new Vector[adv_main_count];
		LinearLayout.LayoutParams ll_main1params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, (float) 2.3);
		ll_main1params.weight = 1;
		LinearLayout.LayoutParams ll_spnparams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		ll_spnparams.weight = 1;
		LinearLayout.LayoutParams ll_tvparams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		ll_tvparams.weight = (float) 0.3;
		LinearLayout.LayoutParams ll_main2params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams btnparams = new LinearLayout.LayoutParams(35, 35);
		btnparams.gravity = Gravity.LEFT;
		LinearLayout.LayoutParams btnparams1 = new LinearLayout.LayoutParams(35, 35);
		btnparams1.gravity = Gravity.RIGHT;
		TableRow.LayoutParams spnparams = new TableRow.LayoutParams(200, LayoutParams.WRAP_CONTENT, 1f);
		spnparams.gravity = Gravity.LEFT;
		for (int i = 0; i < adv_main_count; i++) {
			ll_adv_Main0[i] = new LinearLayout(this);
			ll_adv_Main1[i] = new LinearLayout(this);
			ll_adv_Main2[i] = new LinearLayout(this);
			spn_advcontrole[i] = new Spinner(this);
			tv_adv_equal[i] = new TextView(this);
			adv_mySpinner[i] = new MultiSelectSpinner(this);
			btn_adv_Add[i] = new Button(this);
			tbl_adv_main[i] = new TableLayout(this);
			iv_adv_delete[i] = new Button(this);
			Vec_adv_items[i] = new Vector<String>();
			ll_adv_Main1[i].setOrientation(LinearLayout.HORIZONTAL);
			ll_adv_Main1[i].setLayoutParams(ll_main1params);
			ll_adv_Main2[i].setOrientation(LinearLayout.VERTICAL);
			ll_adv_Main1[i].setLayoutParams(ll_main2params);
			ll_adv_Main0[i].setOrientation(LinearLayout.VERTICAL);
			ll_adv_Main0[i].setBackgroundResource(R.drawable.dynamic_table3);
			spn_advcontrole[i].setLayoutParams(ll_spnparams);
			adv_mySpinner[i].setLayoutParams(spnparams);
			tv_adv_equal[i].setLayoutParams(ll_tvparams);
			iv_adv_delete[i].setLayoutParams(btnparams);
			iv_adv_delete[i].setBackgroundResource(R.drawable.cross);
			iv_adv_delete[i].setGravity(Gravity.LEFT);
			iv_adv_delete[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Rows are matched by view identity. All four per-row vectors are snapshotted
					// first and then have index c removed, so they stay aligned with the rows.
					for (int c = 0; c < adv_main_count; c++) {
						if (v == iv_adv_delete[c]) {
							AdvGetMainItemsdata();
							vec_adv_spnId.remove(c);
							vec_adv_mulspnValues.remove(c);
							vec_adv_VecItems.remove(c);
							vec_adv_getmulspn.remove(c);
							ll_adv_MainTable.removeViewAt(c);
							adv_main_count--;
							AdvSpnCreateMainLayout();
							checkavailiblitems();
						}
					}
				}
			});
			btn_adv_Add[i].setGravity(Gravity.RIGHT);
			btn_adv_Add[i].setBackgroundResource(R.drawable.plus);
			btn_adv_Add[i].setLayoutParams(btnparams1);
			btn_adv_Add[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int l = 0; l < adv_main_count; l++) {
						if (v == btn_adv_Add[l]) {
							// Captures the edits made in this row's table, then appends a blank
							// item and redraws the table.
							Vector<String> tempvet = advGetItems(tbl_adv_main[l], vec_adv_VecItems.elementAt(l));
							tempvet.add("NA_NA");
							vec_adv_VecItems.setElementAt(tempvet, l);
							AdvAddItems(tbl_adv_main[l], vec_adv_VecItems.elementAt(l));
						}
					}
				}
			});
			tv_adv_equal[i].setText("=");
			tv_adv_equal[i].setTextColor(Color.BLACK);
			// Spinner position 0 is the "Select Control" prompt, and the AdvSpinner keys follow in
			// insertion order. Stored positions index this list, so the keys must not change
			// between saving and restoring.
			Set<String> advspnset = AdvSpinner.keySet();
			String adv_apnstr[] = advspnset.toArray(new String[advspnset.size()]);
			adp_advspn[i] = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
			adp_advspn[i].setDropDownViewResource(android.R.layout.simple_list_item_1);
			adp_advspn[i].add("Select Control");
			adp_advspn[i].addAll(adv_apnstr);
			spn_advcontrole[i].setAdapter(adp_advspn[i]);
			spn_advcontrole[i].setOnItemSelectedListener(this);
			AdvAddItems(tbl_adv_main[i], vec_adv_VecItems.elementAt(i));
			ll_adv_Main1[i].addView(spn_advcontrole[i]);
			ll_adv_Main1[i].addView(tv_adv_equal[i]);
			ll_adv_Main1[i].addView(adv_mySpinner[i]);
			ll_adv_Main2[i].addView(tbl_adv_main[i]);
			ll_adv_Main2[i].addView(btn_adv_Add[i]);
			ll_adv_Main0[i].addView(ll_adv_Main1[i]);
			ll_adv_Main0[i].addView(ll_adv_Main2[i]);
			LinearLayout ll_tem = new LinearLayout(this);
			ll_tem.setOrientation(LinearLayout.VERTICAL);
			ll_tem.addView(iv_adv_delete[i]);
			ll_tem.addView(ll_adv_Main0[i]);
			ll_adv_MainTable.addView(ll_tem);
		}
		// Skipped while no state has been captured, for example on the first layout pass.
		if (vec_adv_spnId.size() > 0) {
			AdvSetMainData();
		}
	}

	public void AdvGetMainItemsdata() {
		vec_adv_spnId.removeAllElements();
		vec_adv_mulspnValues.removeAllElements();
		vec_adv_VecItems.removeAllElements();
		// kept parallel to the other per-row vectors
		vec_adv_getmulspn.removeAllElements();
		for (int i = 0; i < adv_main_count; i++) {
			// Spinner positions are stored as text and parsed back in AdvSetMainData.
			vec_adv_spnId.add("" + spn_advcontrole[i].getSelectedItemPosition());
			vec_adv_mulspnValues.add(adv_mySpinner[i].getSelectedStrings());
			vec_adv_getmulspn.add(adv_mySpinner[i].getItems());
			vec_adv_VecItems.add(advAddItems(tbl_adv_main[i]));
		}
		System.out.println("after getting vec_adv_mulspnValues==" + vec_adv_mulspnValues);
	}

	public void AdvSetMainData() {
		for (int i = 0; i < vec_adv_spnId.size(); i++) {
			spn_advcontrole[i].setSelection(Integer.parseInt(vec_adv_spnId.elementAt(i).toString().trim()));
			if (!vec_adv_mulspnValues.elementAt(i).isEmpty()) {
				// The items are set before the selection because the selection refers to them.
				// Rows with nothing selected keep their freshly built spinner.
				adv_mySpinner[i].setItems(vec_adv_getmulspn.elementAt(i));
				adv_mySpinner[i].setSelection(vec_adv_mulspnValues.elementAt(i));
			}
		}
	}

	/**
	 * Every element must contain "_", or the substring calls throw. The id is the text before the
	 * first "_" and the value is the text after it. For example, "A1_red" shows "A1" and "red",
	 * and "NA_NA" shows two empty fields.
	 */
	public void AdvAddItems(TableLayout tbl_main, Vector<String> ItemsVect) {
		tbl_main.removeAllViews();
		// These locals shadow the fields of the same names, and the fields are not filled here.
		TableRow tr_Items[] = new TableRow[ItemsVect.size()];
		EditText et_Items[] = new EditText[ItemsVect.size()];
		EditText et_Id[] = new EditText[ItemsVect.size()];

		advitemDelete = new ImageView[ItemsVect.size()];
		TableRow.LayoutParams trparams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, (float) 2.5);
		trparams.gravity = Gravity.CENTER;
		trparams.weight = (float) 2.5;
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		lblparams.gravity = Gravity.CENTER;
		lblparams.weight = 1;
		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		imgparams.gravity = Gravity.CENTER;
		imgparams.weight = (float) 0.5;
		for (int i = 0; i < ItemsVect.size(); i++) {
			tr_Items[i] = new TableRow(this);
			tr_Items[i].setLayoutParams(trparams);
			et_Items[i] = new EditText(this);
			et_Id[i] = new EditText(this);
			System.out.println("ItemsVect.elementAt(i)==" + ItemsVect.elementAt(i));
			String itmdata = ItemsVect.elementAt(i);
			advitemDelete[i] = new ImageView(this);
			et_Items[i].setHint("value");
			et_Items[i].setHintTextColor(Color.GRAY);
			et_Items[i].setTextColor(Color.BLACK);
			et_Items[i].setLayoutParams(lblparams);
			if (itmdata.substring(itmdata.indexOf("_") + 1).equals("NA")) {
				et_Items[i].setText("");
			} else {
				et_Items[i].setText(itmdata.substring(itmdata.indexOf("_") + 1));
			}
			et_Items[i].setFilters(new InputFilter[] { new InputFilter() {
				public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
					// An empty source is a deletion and is let through. Otherwise the whole
					// insertion is dropped if any character falls outside letters, digits and
					// spaces.
					if (src.equals("")) { // for backspace
						return src;
					}
					if (src.toString().matches("[a-zA-Z0-9 ]+")) {
						return src;
					}
					return "";
				}
			}, new InputFilter.LengthFilter(20) });
			et_Id[i].setHint("Item Name");
			et_Id[i].setHintTextColor(Color.GRAY);
			et_Id[i].setTextColor(Color.BLACK);
			et_Id[i].setLayoutParams(lblparams);
			if (itmdata.substring(0, itmdata.indexOf("_")).equals("NA")) {
				et_Id[i].setText("");
			} else {
				et_Id[i].setText(itmdata.substring(0, itmdata.indexOf("_")));
			}
			et_Id[i].setFilters(new InputFilter[] { new InputFilter() {
				public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
					if (src.equals("")) { // for backspace
						return src;
					}
					// Item names allow letters and digits only, with no space or "_", so the id
					// split stays unambiguous.
					if (src.toString().matches("[a-zA-Z0-9]+")) {
						return src;
					}
					return "";
				}
			}, new InputFilter.LengthFilter(20) });
			advitemDelete[i].setImageResource(R.drawable.delete);
			advitemDelete[i].setLayoutParams(imgparams);
			advitemDelete[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					for (int l = 0; l < advitemDelete.length; l++) {
						if (v == advitemDelete[l]) {
							TableRow temtr = (TableRow) advitemDelete[l].getParent();
							TableLayout tbl_tem = (TableLayout) temtr.getParent();
							// Removes the row by its index in the table, then re-reads the table
							// into vec_adv_VecItems for the row that owns it.
							tbl_tem.removeViewAt(l);
							for (int k = 0; k < adv_main_count; k++) {
								if (tbl_adv_main[k] == tbl_tem) {
									Vector<String> tempvet = advGetItems(tbl_tem, vec_adv_VecItems.elementAt(k));
									vec_adv_VecItems.setElementAt(tempvet, k);
								}
							}
						}
					}
				}
			});
			tr_Items[i].addView(et_Id[i]);
			tr_Items[i].addView(et_Items[i]);
			tr_Items[i].addView(advitemDelete[i]);
			tbl_main.addView(tr_Items[i]);
		}
	}
}
