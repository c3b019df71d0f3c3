package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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

public class OpenFormActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
		View.OnLongClickListener, ColorPicker.OnColorChangedListener {

	Button[] btn_adv_Add;
	Button[] iv_adv_delete;
	LinearLayout[] ll_adv_Main1, ll_adv_Main2;
	LinearLayout ll_adv_MainTable;
	Spinner[] spn_advcontrole;
	ArrayAdapter<String>[] adp_advspn;
	MultiSelectSpinner[] adv_mySpinner;
	TextView[] tv_adv_equal;
	TableLayout[] tbl_adv_main;
	Vector<String>[] Vec_adv_items;
	Button btn_AddValue;

	ImageView advitemDelete[];
	EditText et_Items[];
	EditText et_Id[];
	TableRow tr_Items[];

	boolean editflag = false;
	Vector<String> VecItemsData = new Vector<String>();
	int items_count = 0;

	LinkedHashMap<String, String> AdvSpinner = new LinkedHashMap<String, String>();
	Vector<String> vec_adv_spnId = new Vector<String>();
	Vector<List<String>> vec_adv_mulspnValues = new Vector<List<String>>();
	Vector<Vector<String>> vec_adv_VecItems = new Vector<Vector<String>>();
	LinkedHashMap<String, List<String>> advitemsMap = new LinkedHashMap<String, List<String>>();

	boolean multispinnerflag = false;
	int adv_main_count =0;
	boolean advspinnerflag = false;
	Vector<String[]> vec_adv_getmulspn=new Vector<String[]>();

	public void AdvancedSpinnerDialog(Activity ctx) {
		final Dialog dialogboxa = new Dialog(ctx,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogboxa.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogboxa.setContentView(R.layout.advancecombobox);
		dialogboxa.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogboxa.setCancelable(true);
		ImageView btn_AdvOk = (ImageView) dialogboxa
				.findViewById(R.id.btn_AdvOk);
		ImageView btn_cancel = (ImageView) dialogboxa
				.findViewById(R.id.btn_cancel);
		ll_adv_MainTable = (LinearLayout) dialogboxa
				.findViewById(R.id.ll_adv_MainTable);
		btn_AddValue = (Button) dialogboxa.findViewById(R.id.btn_AddValue);

		// On a fresh open the state is reset to one group holding one empty "NA_NA" row. When
		// editflag is set, the vectors from the previous session are kept and redrawn.
		if (!editflag) {
			vec_adv_spnId.removeAllElements();
			vec_adv_mulspnValues.removeAllElements();
			vec_adv_VecItems.removeAllElements();
			advitemsMap.clear();
			adv_main_count =1;
			Vec_adv_items = new Vector[1];
			Vec_adv_items[0] = new Vector<String>();
			// "NA_NA" marks an empty "id_value" row
			Vec_adv_items[0].add("NA_NA");
			vec_adv_VecItems.add(Vec_adv_items[0]);
		}
		advspinnerflag = true;
		AdvSpnCreateMainLayout();

		btn_AddValue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (advspnvalidate()) {
					Toast.makeText(getApplicationContext(),
							"Please Select Control..", Toast.LENGTH_SHORT)
							.show();
				} else {
					multispinnerflag = true;
					// The layout rebuild below recreates every widget, so the current selections
					// and rows must be read into the vectors first or they are lost.
					AdvGetMainItemsdata();
					checkavailiblitems();
					adv_main_count++;
					Vector<String> vtemp = new Vector<String>();
					vtemp.add("NA_NA");
					vec_adv_VecItems.add(vtemp);
					// A new group starts at spinner position "0" with an empty selection list. No
					// vec_adv_getmulspn entry is added, which is fine because AdvSetMainData reads
					// that vector only when the selection list is non-empty.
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
				System.out
						.println("vec_adv_spnId at btn_AdvOk.setOnClickListene==="
								+ vec_adv_spnId);
				System.out
						.println("vec_adv_mulspnValue at btn_AdvOk.setOnClickListene=="
								+ vec_adv_mulspnValues);
				System.out
						.println("vec_adv_getmulspn at btn_AdvOk.setOnClickListene====="
								+ vec_adv_getmulspn);
				System.out
						.println("vec_adv_VecItems at btn_AdvOk.setOnClickListene===="
								+ vec_adv_VecItems);
				boolean repflag = false;
				Vector<String> repVec = new Vector<String>();
				for (int i = 0; i < vec_adv_VecItems.size(); i++) {
					Vector<String> tepvec = vec_adv_VecItems.elementAt(i);
					for (int s = 0; s < tepvec.size(); s++) {
						// The id is the text before the first "_". Neither input filter lets "_"
						// be typed, so the first "_" always separates the id from the value. An
						// empty row gives the id "NA", so two empty rows anywhere also set
						// repflag.
						String id = tepvec.elementAt(s).substring(0,
								tepvec.elementAt(s).indexOf("_"));
						if (repVec.contains(id)) {
							repflag = true;
							// This break leaves only the inner loop, but once repflag is true it
							// stays true.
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
				} else if (!repflag) {
					VecItemsData.removeAllElements();
					for (int i = 0; i < vec_adv_VecItems.size(); i++) {
						Vector<String> temp_vec = vec_adv_VecItems.elementAt(i);
						for (int x = 0; x < temp_vec.size(); x++) {
							// Each entry is stored as "id-value", e.g. "Size_Large" becomes
							// "Size-Large".
							VecItemsData.add(temp_vec.elementAt(x).replace("_",
									"-"));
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
		});

		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				advspinnerflag = false;
				dialogboxa.dismiss();

			}
		});
		// This later call wins over the setCancelable(true) above, so the back key does not close
		// the dialog; only OK or cancel do.
		dialogboxa.setCancelable(false);
		dialogboxa.show();

	}

	public void AdvSpnCreateMainLayout() {
		// Every widget array is reallocated to adv_main_count and refilled. Index i in each array
		// and in the vec_adv_* vectors refers to the same group.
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
		// These are new empty vectors. The rows each group shows come from vec_adv_VecItems.
		Vec_adv_items = new Vector[adv_main_count];

		LinearLayout.LayoutParams ll_main1params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2.30f);
		ll_main1params.weight = 1.0f;
		LinearLayout.LayoutParams ll_spnparams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT);
		ll_spnparams.weight = 1.0f;
		LinearLayout.LayoutParams ll_tvparams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT);
		ll_tvparams.weight = 0.30f;
		LinearLayout.LayoutParams ll_main2params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams btnparams = new LinearLayout.LayoutParams(35,
				35);
		btnparams.gravity = Gravity.LEFT;
		LinearLayout.LayoutParams btnparams1 = new LinearLayout.LayoutParams(
				35, 35);
		btnparams1.gravity = Gravity.RIGHT;
		TableRow.LayoutParams spnparams = new TableRow.LayoutParams(200,
				LayoutParams.WRAP_CONTENT, 1.0f);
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
			iv_adv_delete[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					for (int c = 0; c < adv_main_count; c++) {
						if (v == iv_adv_delete[c]) {
							multispinnerflag = true;
							AdvGetMainItemsdata();
							System.out
									.println("vec_adv_mulspnValues at before remove==="
											+ vec_adv_mulspnValues.elementAt(c));
							// The four parallel vectors must lose the same index c, or later
							// groups would pair with another group's data.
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
			btn_adv_Add[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					for (int l = 0; l < adv_main_count; l++) {
						if (v == btn_adv_Add[l]) {
							// The table is read back into this group's vector before the new empty
							// row is appended, so text typed into the existing rows survives the
							// redraw of this table.
							Vector<String> tempvet = advGetItems(
									tbl_adv_main[l], vec_adv_VecItems
											.elementAt(l));
							tempvet.add("NA_NA");
							vec_adv_VecItems.setElementAt(tempvet, l);
							AdvAddItems(tbl_adv_main[l],
									vec_adv_VecItems.elementAt(l));
						}
					}

				}
			});

			tv_adv_equal[i].setText("=");
			tv_adv_equal[i].setTextColor(Color.BLACK);

			Set<String> advspnset = AdvSpinner.keySet();
			String[] adv_apnstr = advspnset.toArray(new String[advspnset.size()]);
			adp_advspn[i] = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item);
			adp_advspn[i]
					.setDropDownViewResource(android.R.layout.simple_list_item_1);
			// Position 0 is the placeholder. A real control at position p is the (p-1)th key of
			// AdvSpinner in insertion order.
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
		// On a fresh open no ids are recorded yet, so every spinner stays on "Select Control".
		if (vec_adv_spnId.size() > 0) {
			AdvSetMainData();
		}
	}

	/**
	 * Redraws one group's rows from "id_value" strings. Every entry must contain "_": without it
	 * indexOf returns -1 and substring(0, -1) throws.
	 */
	public void AdvAddItems(final TableLayout tbl_main,
			Vector<String> ItemsVect) {
		tbl_main.removeAllViews();

		final TableRow[] tr_Items = new TableRow[ItemsVect.size()];
		final EditText[] et_Items = new EditText[ItemsVect.size()];
		final EditText[] et_Id = new EditText[ItemsVect.size()];
		advitemDelete = new ImageView[ItemsVect.size()];

		TableRow.LayoutParams trparams = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2.5f);
		trparams.gravity = Gravity.CENTER;
		trparams.weight = 2.5f;
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		lblparams.gravity = Gravity.CENTER;
		lblparams.weight = 1.0f;
		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		imgparams.gravity = Gravity.CENTER;
		imgparams.weight = 0.5f;

		for (int i = 0; i < ItemsVect.size(); i++) {
			tr_Items[i] = new TableRow(this);
			tr_Items[i].setLayoutParams(trparams);
			et_Items[i] = new EditText(this);
			et_Id[i] = new EditText(this);
			System.out.println("ItemsVect.elementAt(i)=="
					+ ItemsVect.elementAt(i));
			String itmdata = ItemsVect.elementAt(i);
			advitemDelete[i] = new ImageView(this);

			et_Items[i].setHint("value");
			et_Items[i].setHintTextColor(Color.GRAY);
			et_Items[i].setTextColor(Color.BLACK);
			et_Items[i].setLayoutParams(lblparams);
			// Both "NA_NA" and "A_" show an empty value field.
			if (itmdata.substring(itmdata.indexOf("_") + 1).equals("NA")) {
				et_Items[i].setText("");
			} else {
				et_Items[i].setText(itmdata
						.substring(itmdata.indexOf("_") + 1));
			}

			et_Items[i].setFilters(new InputFilter[] { new InputFilter() {
				@Override
				public CharSequence filter(CharSequence src, int start,
						int end, Spanned dst, int dstart, int dend) {
					// The filter checks each inserted chunk as a whole, so pasting "ab-c" drops
					// the entire paste. An empty src, as in a deletion, passes unchanged.
					if (!src.equals("") && !src.toString().matches("[a-zA-Z0-9 ]+")) {
						return "";
					}
					return src;
				}
			}, new InputFilter.LengthFilter(20) });

			et_Id[i].setHint("Item Name");
			et_Id[i].setHintTextColor(Color.GRAY);
			et_Id[i].setTextColor(Color.BLACK);
			et_Id[i].setLayoutParams(lblparams);
			if (itmdata.substring(0, itmdata.indexOf("_")).equals("NA")) {
				et_Id[i].setText("");
			} else {
				et_Id[i].setText(itmdata
						.substring(0, itmdata.indexOf("_")));
			}

			et_Id[i].setFilters(new InputFilter[] { new InputFilter() {
				@Override
				public CharSequence filter(CharSequence src, int start,
						int end, Spanned dst, int dstart, int dend) {
					// Ids allow no spaces, while values do.
					if (!src.equals("") && !src.toString().matches("[a-zA-Z0-9]+")) {
						return "";
					}
					return src;
				}
			}, new InputFilter.LengthFilter(20) });

			advitemDelete[i].setImageResource(R.drawable.delete);
			advitemDelete[i].setLayoutParams(imgparams);

			advitemDelete[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					for (int l = 0; l < advitemDelete.length; l++) {
						if (v == advitemDelete[l]) {
							TableRow temtr = (TableRow) advitemDelete[l]
									.getParent();
							TableLayout tbl_tem = (TableLayout) temtr
									.getParent();
							// The row index l matches the child index because rows are added in
							// the same order as the icons.
							tbl_tem.removeViewAt(l);
							for (int k = 0; k < adv_main_count; k++) {
								if (tbl_adv_main[k] == tbl_tem) {
									// After the row is removed, the table is read back into the
									// group's vector so the vector matches the rows on screen.
									Vector<String> tempvet = advGetItems(
											tbl_tem,
											vec_adv_VecItems.elementAt(k));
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

	/**
	 * Clears and refills the vector passed in and returns that same instance. A row is "NA_NA"
	 * only when both fields are blank after trimming. Otherwise the raw, untrimmed text is joined,
	 * e.g. id "A" with an empty value gives "A_".
	 */
	public Vector<String> advGetItems(TableLayout tbl_main,
			Vector<String> ItemsVect) {
		ItemsVect.removeAllElements();
		int trcout = tbl_main.getChildCount();
		for (int i = 0; i < trcout; i++) {
			TableRow temptr = (TableRow) tbl_main.getChildAt(i);
			EditText temid = (EditText) temptr.getChildAt(0);
			EditText temvalue = (EditText) temptr.getChildAt(1);
			if (temid.getText().toString().trim().equals("") && temvalue.getText().toString().trim().equals("")) {
				ItemsVect.add("NA_NA");
			} else {
				ItemsVect.add(temid.getText().toString() + "_"
						+ temvalue.getText().toString());
			}
		}
		return ItemsVect;
	}

	/**
	 * Same encoding as advGetItems, but it builds a new vector and leaves existing ones untouched.
	 */
	public Vector<String> advAddItems(TableLayout tbl_main) {
		Vector<String> tempvec = new Vector<String>();

		int trcout = tbl_main.getChildCount();
		for (int i = 0; i < trcout; i++) {
			TableRow temptr = (TableRow) tbl_main.getChildAt(i);
			EditText temid = (EditText) temptr.getChildAt(0);
			EditText temvalue = (EditText) temptr.getChildAt(1);
			if (temid.getText().toString().trim().equals("") && temvalue.getText().toString().trim().equals("")) {
				tempvec.add("NA_NA");
			} else {
				tempvec.add(temid.getText().toString() + "_"
						+ temvalue.getText().toString());
			}
		}
		return tempvec;
	}

	/**
	 * Snapshot of every group's widgets into the parallel vectors. Entry i of each vector
	 * describes group i.
	 */
	public void AdvGetMainItemsdata() {

		vec_adv_spnId.removeAllElements();
		vec_adv_mulspnValues.removeAllElements();
		vec_adv_getmulspn.removeAllElements();
		vec_adv_VecItems.removeAllElements();

		for (int i = 0; i < adv_main_count; i++) {

			vec_adv_spnId.add(spn_advcontrole[i].getSelectedItemPosition()
					+ "");
			vec_adv_mulspnValues.add(adv_mySpinner[i].getSelectedStrings());
			vec_adv_getmulspn.add(adv_mySpinner[i].getItems());
			vec_adv_VecItems.add(advAddItems(tbl_adv_main[i]));

		}

		System.out.println("vec_adv_spnId at AdvGetMainItemsdata===" + vec_adv_spnId);
		System.out.println("vec_adv_mulspnValue at AdvGetMainItemsdatas==" + vec_adv_mulspnValues);
		System.out.println("vec_adv_getmulspn at AdvGetMainItemsdata====="+ vec_adv_getmulspn);
		System.out.println("vec_adv_VecItems at AdvGetMainItemsdata===="+ vec_adv_VecItems);

	}

	public void AdvSetMainData() {
		for (int i = 0; i < vec_adv_spnId.size(); i++) {
			// The stored value is the spinner position, so it must be a valid index into that
			// group's adapter.
			spn_advcontrole[i].setSelection(Integer.parseInt(vec_adv_spnId
					.elementAt(i).toString().trim()));

			// Items and selections are restored only for groups that had something selected.
			if (!vec_adv_mulspnValues.elementAt(i).isEmpty()) {
				Vector<String> tempvcc = new Vector<String>();
				tempvcc.addAll(Arrays.asList(vec_adv_getmulspn.elementAt(i)));
				System.out.println("vec_adv_getmulspn.elementAt("+ i + ") at AdvSetMainData===="+ tempvcc);
				adv_mySpinner[i].setItems(vec_adv_getmulspn.elementAt(i));
				System.out.println("vec_adv_mulspnValues.elementAt(i)===" + vec_adv_mulspnValues.elementAt(i));
				adv_mySpinner[i].setSelection(vec_adv_mulspnValues.elementAt(i));
			}
		}
	}

	/**
	 * Returns true if any group's control spinner is still on the placeholder at position 0. With
	 * no groups it returns false.
	 */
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

}
