package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class OpenDirectQueryActivity extends Activity implements
		OnClickListener, CompoundButton.OnCheckedChangeListener,
		AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {
	Spinner[] spn_advcontrole;
	TextView[] tv_adv_equal;
	ArrayAdapter<String>[] adp_advspn;
	MultiSelectSpinner[] adv_mySpinner;
	LinearLayout[] ll_adv_Main1, ll_adv_Main2;
	LinearLayout ll_adv_MainTable;
	TableLayout[] tbl_adv_main;
	Button[] btn_adv_Add, iv_adv_delete;
	Button btn_AddValue;
	int adv_main_count = 0, adv_sub_count = 0;
	boolean advspinnerflag = false;
	Vector<String[]> vec_adv_getmulspn = new Vector<String[]>();
	Vector<String>[] Vec_adv_items;
	Vector<String> VecItemsData = new Vector<String>();
	int items_count = 0;
	LinkedHashMap<String, String> AdvSpinner = new LinkedHashMap<String, String>();
	Vector<String> vec_adv_spnId = new Vector<String>();
	Vector<List<String>> vec_adv_mulspnValues = new Vector<List<String>>();
	Vector<Vector<String>> vec_adv_VecItems = new Vector<Vector<String>>();
	LinkedHashMap<String, List<String>> advitemsMap = new LinkedHashMap<String, List<String>>();
	boolean multispinnerflag = false;

	public void AdvancedSpinnerDialog(Activity ctx) {
		final Dialog dialogboxa = new Dialog(ctx,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
		ImageView btn_cancel = (ImageView) dialogboxa
				.findViewById(R.id.btn_cancel);
		ll_adv_MainTable = (LinearLayout) dialogboxa
				.findViewById(R.id.ll_adv_MainTable);
		btn_AddValue = (Button) dialogboxa.findViewById(R.id.btn_AddValue);
		adv_main_count = 1;
		adv_sub_count = 1;
		advspinnerflag = true;
		Vec_adv_items = new Vector[1];
		Vec_adv_items[0] = new Vector<String>();
		Vec_adv_items[0].add("NA_NA");
		vec_adv_VecItems.add(Vec_adv_items[0]);
		AdvSpnCreateMainLayout();
		btn_AddValue.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// advspnvalidate returns true when some row still shows "Select Control", so true
				// here means the input is not ready.
				if (advspnvalidate()) {
					Toast.makeText(getApplicationContext(),
							"Please Select Control..", Toast.LENGTH_SHORT)
							.show();
				} else {
					multispinnerflag = true;
					// The current widget contents must be captured before adv_main_count grows,
					// because the rebuild below discards every row's views.
					AdvGetMainItemsdata();
					checkavailiblitems();
					adv_main_count++;
					Vector<String> vtemp = new Vector<String>();
					// These appends keep vec_adv_VecItems, vec_adv_spnId and vec_adv_mulspnValues
					// at one entry per row. The rebuild reads vec_adv_VecItems by row index.
					vtemp.add("NA_NA");
					vec_adv_VecItems.add(vtemp);
					vec_adv_spnId.add("0");
					List<String> ll_temp = new LinkedList<String>();
					vec_adv_mulspnValues.add(ll_temp);
					AdvSpnCreateMainLayout();
				}
			}
		});
		btn_AdvOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AdvGetMainItemsdata();
				boolean repflag = false;
				Vector<String> repVec = new Vector<String>();
				// Each entry is "id_value", and the id is the text before the first underscore.
				// Empty rows are stored as "NA_NA" and give the id "NA", so two blank rows
				// anywhere count as a duplicate.
				for (int i = 0; i < vec_adv_VecItems.size(); i++) {
					Vector<String> tepvec = vec_adv_VecItems.elementAt(i);
					for (int s = 0; s < tepvec.size(); s++) {
						String id = tepvec.elementAt(s).substring(0,
								tepvec.elementAt(s).indexOf("_"));
						if (repVec.contains(id)) {
							repflag = true;
							// This break only leaves the inner loop. repflag stays true, so the
							// outer loop scanning on does not change the outcome.
							break;
						} else {
							repVec.add(id);
						}
					}
				}
				if (advSpinnervalidate()) {
					Toast.makeText(getApplicationContext(),
							"Please Fill Item Name and Values....",
							Toast.LENGTH_SHORT).show();
				} else {
					if (!repflag) {
						VecItemsData.removeAllElements();
						for (int i = 0; i < vec_adv_VecItems.size(); i++) {
							Vector<String> temp_vec = vec_adv_VecItems
									.elementAt(i);
							for (int x = 0; x < temp_vec.size(); x++) {
								// Every underscore becomes a dash, including any inside the typed
								// id or value, so "a_b" is stored as "a-b".
								VecItemsData.add(temp_vec.elementAt(x)
										.replace("_", "-"));
							}
						}
						advspinnerflag = false;
						items_count = VecItemsData.size();
						AddItems("ComboBox");
						dialogboxa.dismiss();
					} else {
						Toast.makeText(
								getApplicationContext(),
								"Duplicate values not accepted. please Enter Unique values....",
								Toast.LENGTH_LONG).show();
					}

				}
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				advspinnerflag = false;
				dialogboxa.dismiss();
			}
		});
		// This later call replaces the setCancelable(true) above, so the dialog is shown
		// non-cancelable.
		dialogboxa.setCancelable(false);
		dialogboxa.show();
	}

	@SuppressWarnings("unchecked")
	public void AdvSpnCreateMainLayout() {
		// All rows are recreated from the parallel vectors each time, so the arrays below are
		// always sized to the current adv_main_count.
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
		LinearLayout.LayoutParams ll_main1params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2.3f);
		ll_main1params.weight = 1.0f;
		LinearLayout.LayoutParams ll_spnparams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ll_spnparams.weight = 1.0f;
		LinearLayout.LayoutParams ll_tvparams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ll_tvparams.weight = 0.3f;
		LinearLayout.LayoutParams ll_main2params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams btnparams = new LinearLayout.LayoutParams(35, 35);
		btnparams.gravity = Gravity.LEFT;
		LinearLayout.LayoutParams btnparams1 = new LinearLayout.LayoutParams(35, 35);
		btnparams1.gravity = Gravity.RIGHT;
		TableRow.LayoutParams spnparams = new TableRow.LayoutParams(200,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		spnparams.gravity = Gravity.LEFT;
		for (int i = 0; i < adv_main_count; i++) {
			ll_adv_Main0[i] = new LinearLayout(OpenDirectQueryActivity.this);
			ll_adv_Main1[i] = new LinearLayout(OpenDirectQueryActivity.this);
			ll_adv_Main2[i] = new LinearLayout(OpenDirectQueryActivity.this);
			spn_advcontrole[i] = new Spinner(OpenDirectQueryActivity.this);
			tv_adv_equal[i] = new TextView(OpenDirectQueryActivity.this);
			adv_mySpinner[i] = new MultiSelectSpinner(
					OpenDirectQueryActivity.this);
			btn_adv_Add[i] = new Button(OpenDirectQueryActivity.this);
			tbl_adv_main[i] = new TableLayout(OpenDirectQueryActivity.this);
			iv_adv_delete[i] = new Button(OpenDirectQueryActivity.this);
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
			iv_adv_delete[i]
					.setBackgroundResource(R.drawable.cross);
			iv_adv_delete[i].setGravity(Gravity.LEFT);
			iv_adv_delete[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Handlers find their row by comparing view identity against the current
					// arrays, because indices shift whenever rows are rebuilt.
					for (int c = 0; c < adv_main_count; c++) {
						if (v == iv_adv_delete[c]) {
							// The snapshot is taken first so the other rows keep their edits. Then
							// index c is removed from each parallel list so that entries stay
							// aligned by row.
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
			btn_adv_Add[i]
					.setBackgroundResource(R.drawable.plus);
			btn_adv_Add[i].setLayoutParams(btnparams1);
			btn_adv_Add[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int l = 0; l < adv_main_count; l++) {
						if (v == btn_adv_Add[l]) {
							// The table's typed values are re-read first so they survive when
							// AdvAddItems redraws that table with one extra blank ("NA_NA") row.
							Vector<String> tempvet = advGetItems(
									tbl_adv_main[l], vec_adv_VecItems
											.elementAt(l));
							tempvet.add("NA_NA");
							vec_adv_VecItems.setElementAt(tempvet, l);
							AdvAddItems(tbl_adv_main[l], vec_adv_VecItems
									.elementAt(l));
						}
					}
				}
			});
			tv_adv_equal[i].setText("=");
			tv_adv_equal[i].setTextColor(Color.BLACK);
			Set<String> advspnset = AdvSpinner.keySet();
			String[] adv_apnstr = advspnset.toArray(new String[advspnset.size()]);
			adp_advspn[i] = new ArrayAdapter<String>(
					OpenDirectQueryActivity.this,
					android.R.layout.simple_spinner_item);
			adp_advspn[i]
					.setDropDownViewResource(android.R.layout.simple_list_item_1);
			// Position 0 is the placeholder, so AdvSpinner keys start at position 1, in insertion
			// order. Saved positions in vec_adv_spnId depend on this offset.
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
			LinearLayout ll_tem = new LinearLayout(
					OpenDirectQueryActivity.this);
			ll_tem.setOrientation(LinearLayout.VERTICAL);
			ll_tem.addView(iv_adv_delete[i]);
			ll_tem.addView(ll_adv_Main0[i]);
			ll_adv_MainTable.addView(ll_tem);
		}
		// Saved selections exist only after a snapshot. When the dialog first opens, the vector is
		// empty and the rows stay at their defaults.
		if (vec_adv_spnId.size() > 0) {
			AdvSetMainData();
		}
	}

	public boolean advspnvalidate() {
		boolean retflag = false;
		for (int i = 0; i < spn_advcontrole.length; i++) {
			if (spn_advcontrole[i].getSelectedItemPosition() == 0) {
				retflag = true;
				break;
			}
		}
		return retflag;

	}

	/**
	 * For each row, this records every value of the chosen control (a comma-separated AdvSpinner
	 * entry) that is not ticked in that row's multi-select. The values are stored in advitemsMap
	 * under the control name at the saved position, and duplicates are skipped. spn_advcontrole
	 * and vec_adv_spnId must be aligned by row.
	 */
	public void checkavailiblitems() {
		Set<String> advspnset = AdvSpinner.keySet();
		String[] ss = advspnset.toArray(new String[advspnset.size()]);
		for (int i = 0; i < vec_adv_spnId.size(); i++) {
			String item = AdvSpinner.get(spn_advcontrole[i].getSelectedItem()
					.toString());
			System.out.println("item==" + item);
			String itemsdata[] = item.split("\\,");
			List<String> strings = Arrays.asList(itemsdata);
			List<String> listitem = vec_adv_mulspnValues.elementAt(i);
			for (int j = 0; j < strings.size(); j++) {
				if (!listitem.contains(strings.get(j))) {
					System.out.println("strings.get(j)==" + strings.get(j));
					if (advitemsMap.containsKey(spn_advcontrole[i]
							.getItemAtPosition(Integer
									.parseInt(vec_adv_spnId.elementAt(i))))) {
						if (!advitemsMap.get(
								spn_advcontrole[i].getItemAtPosition(Integer
										.parseInt(vec_adv_spnId.elementAt(i))))
								.contains(strings.get(j))) {

							List<String> lt = advitemsMap.get(spn_advcontrole[i]
									.getItemAtPosition(Integer
											.parseInt(vec_adv_spnId
													.elementAt(i))));
							lt.add(strings.get(j));
							advitemsMap.put(spn_advcontrole[i]
									.getItemAtPosition(
											Integer.parseInt(vec_adv_spnId
													.elementAt(i))).toString(),
									lt);
							System.out
									.println("strings.get(j) is added==" + strings.get(j));
							System.out.println("advitemsMap===" + advitemsMap);
						}
					} else {
						List<String> lt = new LinkedList<String>();
						lt.add(strings.get(j));
						advitemsMap.put(spn_advcontrole[i]
								.getItemAtPosition(
										Integer.parseInt(vec_adv_spnId
												.elementAt(i))).toString(), lt);
						System.out.println("advitemsMap===" + advitemsMap);
					}

				}
			}
		}
	}

	/**
	 * This joins with commas, then drops the leading comma. For example, ["a","b"] builds ",a,b"
	 * and returns "a,b". An empty list returns "".
	 */
	public String Mitemsdata(List<String> lst) {
		String str = "";
		for (int i = 0; i < lst.size(); i++) {
			str = str + "," + lst.get(i);
		}
		return str.substring(str.indexOf(",") + 1);
	}

	/**
	 * This is the same join, but it turns underscores into dashes. For example, ["1_x","NA_NA"]
	 * gives "1-x,NA-NA".
	 */
	public String IitemsData(Vector<String> vecstr) {
		String stdata = "";
		for (int i = 0; i < vecstr.size(); i++) {
			stdata = stdata + "," + vecstr.elementAt(i).replace("_", "-");
		}
		return stdata.substring(stdata.indexOf(",") + 1);
	}

	/**
	 * This refills the per-row vectors from the live widgets, indexed by row. The spinner position
	 * is kept as a decimal string because readers use Integer.parseInt on it.
	 */
	public void AdvGetMainItemsdata() {
		vec_adv_spnId.removeAllElements();
		vec_adv_mulspnValues.removeAllElements();
		vec_adv_VecItems.removeAllElements();
		for (int i = 0; i < adv_main_count; i++) {
			vec_adv_spnId
					.add(new StringBuilder().append(
							spn_advcontrole[i].getSelectedItemPosition())
							.toString());
			vec_adv_mulspnValues.add(adv_mySpinner[i].getSelectedStrings());
			vec_adv_getmulspn.add(adv_mySpinner[i].getItems());
			vec_adv_VecItems.add(advAddItems(tbl_adv_main[i]));
		}
		System.out.println("after getting vec_adv_mulspnValues=="
				+ vec_adv_mulspnValues);
	}

	// Reads "id_value" pairs from the table rows; rows with both fields empty become "NA_NA".
	public Vector<String> advAddItems(TableLayout tbl_main) {
		TableRow temptr;
		EditText temid, temvalue;
		Vector<String> tempvec = new Vector<String>();
		int trcout = tbl_main.getChildCount();
		for (int i = 0; i < trcout; i++) {
			// Each child must be a TableRow whose first two children are EditTexts (id, then
			// value), or the casts fail.
			temptr = (TableRow) tbl_main.getChildAt(i);
			temid = (EditText) temptr.getChildAt(0);
			temvalue = (EditText) temptr.getChildAt(1);
			// Trimming applies only to this test; stored text keeps its spaces. A row with just
			// one field filled gives "_value" or "id_".
			if (temid.getText().toString().trim().equals("")
					&& temvalue.getText().toString().trim().equals("")) {
				tempvec.add("NA_NA");
			} else {
				tempvec.add(temid.getText().toString() + "_"
						+ temvalue.getText().toString());
			}
		}
		return tempvec;
	}

}
