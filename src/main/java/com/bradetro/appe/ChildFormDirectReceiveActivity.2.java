package com.bradetro.appe;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;
import blue.tenmin.properties.BTN;
import blue.tenmin.properties.BlockSPN;
import blue.tenmin.properties.CB;
import blue.tenmin.properties.CBG;
import blue.tenmin.properties.CustomeSPN;
import blue.tenmin.properties.DistSPN;
import blue.tenmin.properties.ET;
import blue.tenmin.properties.ETPwd;
import blue.tenmin.properties.HEADER_TV;
import blue.tenmin.properties.RB;
import blue.tenmin.properties.RBG;
import blue.tenmin.properties.SPN;
import blue.tenmin.properties.TV;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

/**
 * This activity builds a form at runtime from DATA and handles clicks, dialog dismissal, spinner
 * selection, radio group changes and checklist changes.
 */
public class ChildFormDirectReceiveActivity extends Activity
		implements
		android.view.View.OnClickListener,
		DialogInterface.OnDismissListener,
		android.widget.AdapterView.OnItemSelectedListener,
		android.widget.RadioGroup.OnCheckedChangeListener,
		CompoundButton.OnCheckedChangeListener {

	private String[] DATA;
	TableLayout tbl_Controles;
	TableRow[] tr_control;

	private List<EditText> L_ET = new ArrayList<EditText>();
	private List<CheckBox> L_CB = new ArrayList<CheckBox>();
	private List<CheckBox[]> L_CBG = new ArrayList<CheckBox[]>();
	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	private List<RadioButton> L_RB = new ArrayList<RadioButton>();
	private List<RadioGroup> L_RG = new ArrayList<RadioGroup>();
	private List<Button> L_BTN = new ArrayList<Button>();

	private TextView tv_header = null;

	/**
	 * L_SPN_IDS is parallel to L_SPN: index i holds the ID list of spinner i.
	 */
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
	private Vector<String> V_DUMMY_VALUES = new Vector<String>();

	/**
	 * Declared as HashMap, but the LinkedHashMap keeps fields in insertion order, which is form
	 * order.
	 */
	private HashMap<String, View> validateFields = new LinkedHashMap<String, View>();
	private int hashCount = 0;

	private int XPosition = 0, YPosition = 0;

	Vector<String> VecDepends = new Vector<String>();
	private List<Spinner> L_DEPSPN = new ArrayList<Spinner>();
	HashMap<String, Integer> dependsMap = new HashMap<String, Integer>();

	LinkedHashMap<String, String> Hash_visi1 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> Hash_visi2 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> Hash_visi3 = new LinkedHashMap<String, String>();

	boolean intialflag = true;

	Vector<String> vec_adv_spinners = new Vector<String>();

	LinkedHashMap<String, String> hash_Control_DepId = new LinkedHashMap<String, String>();

	GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");

	/*
	* Creates all the views of the form from DATA (label/control pairs) and defines their properties.
	*/
	private void addViews() {
	   	
		String stFrmt = "";String mtype="MobileMini";

		// This walks DATA from the end, so PROP.mtype is left reflecting DATA[0]. A match needs
		// "_mini_" after position 0 of the first ^ field.
		for (int ii = DATA.length - 1; ii >= 0; ii--) {
			String data = DATA[ii].trim();
			if (data.split("\\^")[0].indexOf("_mini_") > 0) {
				mtype = "MobileMini";
				PROP.mtype = "MobileMini";
			} else
				PROP.mtype = "None";
		}
		// This sets PROP.mtype to "MobileMini" whatever the loop chose. Since mtype also starts as
		// "MobileMini", the branch below is always taken.
		PROP.mtype="MobileMini";
		if (mtype.equalsIgnoreCase("MobileMini")) {
			// intialflag stays false while the views are built and is set back to true at the end.
			intialflag=false;
			tbl_Controles.setVisibility(View.VISIBLE);
			// Only the table's views are cleared. The control lists, validateFields, hashCount and
			// the dependency maps keep what earlier calls added.
			tbl_Controles.removeAllViews();
			// Table Properties
			TableLayout.LayoutParams tbl_params = new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			tbl_params.gravity = Gravity.CENTER;
			tbl_params.setMargins(5, 10, 5, 5);
			tbl_Controles.setLayoutParams(tbl_params);
			tbl_Controles.setGravity(Gravity.CENTER);
			tbl_Controles.setWeightSum(2);
			tbl_Controles.setBackgroundResource(R.drawable.dynamic_table);
			// Rows are kept in a local array; the tr_control field is not filled here
			TableRow[] tr_control = new TableRow[DATA.length];
			int trcont = 0;
			// Table Row Properties
			TableRow.LayoutParams trow = new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 2);
			trow.gravity = Gravity.CENTER;
			// Label Layout Parameters
			TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(0,
					LayoutParams.FILL_PARENT, 1);
			lbl_params.gravity = Gravity.CENTER_VERTICAL;
			// The second assignment wins, so labels use LEFT gravity.
			lbl_params.gravity = Gravity.LEFT;
			// Other View Layout Parameters
			TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0,
					LayoutParams.FILL_PARENT, 1);
			imgparams.gravity = Gravity.LEFT;

			
			for (int i = 0; i < DATA.length; i++) {
				tr_control[trcont] = new TableRow(this);
				tr_control[trcont].setLayoutParams(trow);
				tr_control[trcont].setPadding(5, 0, 5, 0);
				tr_control[trcont].setGravity(Gravity.CENTER);
				String data = DATA[i].trim();
				System.out.println("data is...." + data);
				CONTROL ctrlObj = new CONTROL();
				ctrlObj.setData(data.split("\\^"));

				// Create Property Text View Starts Here

				LinearLayout ll_label = new LinearLayout(this);

				ll_label.setLayoutParams(lbl_params);
				TextView TV = new TV().add(this, ctrlObj);
				TV.setBackgroundResource(R.drawable.dynamic_table);
				TV.setPadding(5, 0, 5, 0);
				TV.setLayoutParams(lbl_params);
				ll_label.addView(TV);
				tr_control[trcont].addView(ll_label);

				// Create Property Text View Ends Here

				i++;

				data = DATA[i].trim();
				System.out.println("data is...." + data);
				ctrlObj = new CONTROL();
				ctrlObj.setData(data.split("\\^"));
				View view = null;

				// Tags are compared exactly. The combo branches compare against lower-cased names,
				// so those tags must arrive lower case, such as "blockcombobox".
				if (ctrlObj.CONTROL_TAG.equals("txtbox")
						|| ctrlObj.CONTROL_TAG.equals("numarictextbox")
						|| ctrlObj.CONTROL_TAG.equals("textarea")) {
					System.out.println("Edit text of ===--------"
							+ ctrlObj.CONTROL_TAG.trim());
					EditText et = new ET().add(this, ctrlObj);
					et.setTag(ctrlObj.CONTROL_ID);
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(et);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);
					view = et;
					L_ET.add(et);
				} else if (ctrlObj.CONTROL_TAG.equals("lbl")) {
					System.out.println("===Label===-");
					TextView TV1 = new TV().add(this, ctrlObj);
					TV1.setBackgroundResource(R.drawable.dynamic_table);
					TV1.setLayoutParams(imgparams);
					tr_control[trcont].addView(TV1);

				} else if (ctrlObj.CONTROL_TAG.equals("calender")) {
					Button btn = new Button(this);
					btn = new BTN().add(this, ctrlObj, btn);
					btn.setTag(ctrlObj.CONTROL_ID);
					btn.setOnClickListener(this);

					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(btn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);

					view = btn;
					L_BTN.add(btn);
				} else if (ctrlObj.CONTROL_TAG.equals("password")) {
					System.out.println("===text Password===-");
					EditText et = new ETPwd().add(this, ctrlObj);
					et.setTag(ctrlObj.CONTROL_ID);

					LinearLayout ll_view = new LinearLayout(this);
					ll_view.setLayoutParams(imgparams);
					ll_view.addView(et);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);
					view = et;
					L_ET.add(et);
				}
				// Add Controls Properties
				else if (ctrlObj.CONTROL_TAG.equals("checkbox")) {
					CheckBox cb = new CB().add(this, ctrlObj);
					cb.setTag(ctrlObj.CONTROL_ID);
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(cb);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);
					view = cb;
					L_CB.add(cb);
				} else if (ctrlObj.CONTROL_TAG.equals("checklist")) {
					// If the checklist fails, the row is still added without a control, and view
					// stays null.
					try {
						LinearLayout ll = new LinearLayout(this);
						CheckBox[] cbn = new CBG().add(this, ll, ctrlObj);
						for (int a = 0; a < cbn.length; a++) {
							cbn[a].setTag(ctrlObj.CONTROL_ID);
							cbn[a].setOnCheckedChangeListener(this);
						}
						ll.setTag(ctrlObj.CONTROL_ID);
						ll.setOrientation(LinearLayout.VERTICAL);
						ll.setBackgroundResource(R.drawable.dynamic_table);
						ll.setLayoutParams(imgparams);
						tr_control[trcont].addView(ll);
						view = ll;
						L_CBG.add(cbn);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (ctrlObj.CONTROL_TAG.equals("radio")) {
					RadioButton rb = new RB().add(this, ctrlObj);
					rb.setTag(ctrlObj.CONTROL_ID);
					rb.setLayoutParams(imgparams);
					tr_control[trcont].addView(rb);
					view = rb;
					rb.setBackgroundResource(R.drawable.dynamic_table);
					L_RB.add(rb);
				} else if (ctrlObj.CONTROL_TAG.equals("combobox")) {
					Spinner spn = new SPN().add(this, ctrlObj);
					spn.setTag(ctrlObj.CONTROL_ID);
					spn.setOnItemSelectedListener(this);

					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);

					spn.setOnItemSelectedListener(this);
					checkForDynamicSpinner(ctrlObj, spn);
					view = spn;
					L_SPN.add(spn);

					// addAll copies the shared GSLocHelper.L_SPN_VAL after checkForDynamicSpinner
					// has run, so later changes to that list leave this entry alone.
					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);
					String dataspilt[] = data.split("\\^");
					// The advanced spinner field is third from the end, so a combobox entry needs
					// at least three ^ fields. Entries are split on '&', then on '_'. The second
					// part must contain '-'. For example, "S2_7-x_y" stores DepSpinnerId "S2",
					// SelectedSpinnerItemId "7" and SpinnerItems "y".
					String advdata = dataspilt[dataspilt.length - 3].trim();
					if (advdata.trim().length() != 0) {
						String[] spns = advdata.split("\\&");
						for (int s = 0; s < spns.length; s++) {
							String listspn[] = spns[s].split("\\_");
							if (!vec_adv_spinners.contains(listspn[0])) {
								vec_adv_spinners.add(listspn[0]);
							}
							dbh.insertintoTable(
									getApplicationContext(),
									"AdvaceSpinner_TABLE",
									new String[] { "SpinnerId",
											"DepSpinnerId",
											"SelectedSpinnerItemId",
											"SpinnerItems", "SpinnerItemsIds" },
									new String[] {
											ctrlObj.CONTROL_ID,
											listspn[0],
											listspn[1].substring(0, listspn[1]
													.indexOf("-")), listspn[2],
											"" });
						}
						ArrayAdapter<String> adp = new ArrayAdapter<String>(
								this,
								android.R.layout.simple_spinner_item,
								PROP.F_SPN_DUMMY_VALUE);

						adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						// L_SPN_IDS.size() - 1 points at the spinner just added only because L_SPN
						// and L_SPN_IDS always grow together, one entry each per spinner.
						L_SPN.get(L_SPN_IDS.size() - 1).setAdapter(adp);
						// Every spinner with advanced data shares this one V_DUMMY_VALUES instance
						// instead of its own copy.
						L_SPN_IDS.set((L_SPN_IDS.size() - 1), V_DUMMY_VALUES);
					}
					// The last ^ field holds visibility rules; "NA" in any case means the row is
					// always shown. Otherwise rules are split on '!' and each needs three
					// ','-parts, so "C5,2,and!C6,1,or" gives two Visible_TABLE rows. The row then
					// starts as GONE.
					String visidata = dataspilt[dataspilt.length - 1];
					// Every combobox gets a self-mapping here, whether or not it has visibility
					// rules.
					Hash_visi1.put(ctrlObj.CONTROL_ID, ctrlObj.CONTROL_ID);
					if (!visidata.equalsIgnoreCase("NA")) {
						String visi_control[] = visidata.split("\\!");
						for (int c = 0; c < visi_control.length; c++) {
							String visispilt[] = visi_control[c].split("\\,");
							dbh.insertintoTable(
									getApplicationContext(),
									"Visible_TABLE",
									new String[] { "controleId", "rowPos",
											"DepControleId", "SelectbleItems",
											"SelectStatus", "AndOr" },
									new String[] { ctrlObj.CONTROL_ID,
											trcont + "", visispilt[0],
											visispilt[1], "0", visispilt[2] });
						}
						tr_control[trcont].setVisibility(View.GONE);
					}

				} else if (ctrlObj.CONTROL_TAG.equals("CustomeComboBox"
						.toLowerCase())) {
					Spinner spnd = new CustomeSPN().add(this, ctrlObj);
					spnd.setTag(ctrlObj.CONTROL_ID);
					// hash_Control_DepId maps ITEMS to this control. A later custom spinner with
					// the same ITEMS overwrites the entry.
					if (ctrlObj.ITEMS.trim().length() > 0) {
						hash_Control_DepId.put(ctrlObj.ITEMS,
								ctrlObj.CONTROL_ID);
					}
					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spnd);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);

					spnd.setOnItemSelectedListener(this);
					checkForDynamicSpinner(ctrlObj, spnd);
					view = spnd;
					L_SPN.add(spnd);

					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);

				} else if (ctrlObj.CONTROL_TAG.equals("DistComboBox"
						.toLowerCase())) {
					Spinner spn = new DistSPN().add(this, ctrlObj);
					System.out.println("ctrlObj.ITEMS==" + ctrlObj.ITEMS);
					spn.setTag(ctrlObj.CONTROL_ID);

					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);

					spn.setOnItemSelectedListener(this);
					checkForDynamicSpinner(ctrlObj, spn);
					view = spn;
					L_SPN.add(spn);

					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);

				} else if (ctrlObj.CONTROL_TAG.equals("BlockComboBox"
						.toLowerCase())) {
					Spinner spn = new BlockSPN().add(this, ctrlObj);
					spn.setTag(ctrlObj.CONTROL_ID);

					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);

					spn.setOnItemSelectedListener(this);
					System.out.println("ctrlObj.ITEMS==" + ctrlObj.ITEMS);
					// A non-empty ITEMS is kept in VecDepends and L_DEPSPN at the same index.
					// dependsMap counts the spinners per ITEMS key, so two spinners with ITEMS
					// "D1" leave D1 = 2.
					if (ctrlObj.ITEMS.length() > 0) {
						VecDepends.add(ctrlObj.ITEMS);
						L_DEPSPN.add(spn);

						int VL = 1;
						if (dependsMap.containsKey(ctrlObj.ITEMS))
							VL = dependsMap.get(ctrlObj.ITEMS) + 1;

						dependsMap.put(ctrlObj.ITEMS, VL);
					}

					checkForDynamicSpinner(ctrlObj, spn);
					view = spn;
					L_SPN.add(spn);

					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);
				}

				else if (ctrlObj.CONTROL_TAG.equals("GPComboBox".toLowerCase())) {
					Spinner spn = new BlockSPN().add(this, ctrlObj);
					spn.setTag(ctrlObj.CONTROL_ID);

					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);

					spn.setOnItemSelectedListener(this);
					if (ctrlObj.ITEMS.length() > 0) {
						VecDepends.add(ctrlObj.ITEMS);
						L_DEPSPN.add(spn);

						int VL = 1;
						if (dependsMap.containsKey(ctrlObj.ITEMS))
							VL = dependsMap.get(ctrlObj.ITEMS) + 1;

						dependsMap.put(ctrlObj.ITEMS, VL);
					}

					checkForDynamicSpinner(ctrlObj, spn);
					view = spn;
					L_SPN.add(spn);

					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);
				}

				else if (ctrlObj.CONTROL_TAG.equals("VillageComboBox"
						.toLowerCase())) {
					Spinner spn = new BlockSPN().add(this, ctrlObj);
					spn.setTag(ctrlObj.CONTROL_ID);

					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);

					spn.setOnItemSelectedListener(this);
					if (ctrlObj.ITEMS.length() > 0) {
						VecDepends.add(ctrlObj.ITEMS);
						L_DEPSPN.add(spn);

						int VL = 1;
						if (dependsMap.containsKey(ctrlObj.ITEMS))
							VL = dependsMap.get(ctrlObj.ITEMS) + 1;

						dependsMap.put(ctrlObj.ITEMS, VL);
					}

					checkForDynamicSpinner(ctrlObj, spn);
					view = spn;
					L_SPN.add(spn);

					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);
				}
				else if (ctrlObj.CONTROL_TAG.equals("HabComboBox"
						.toLowerCase())) {
					Spinner spn = new BlockSPN().add(this, ctrlObj);
					spn.setTag(ctrlObj.CONTROL_ID);

					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);

					spn.setOnItemSelectedListener(this);
					if (ctrlObj.ITEMS.length() > 0) {
						VecDepends.add(ctrlObj.ITEMS);
						L_DEPSPN.add(spn);

						int VL = 1;
						if (dependsMap.containsKey(ctrlObj.ITEMS))
							VL = dependsMap.get(ctrlObj.ITEMS) + 1;

						dependsMap.put(ctrlObj.ITEMS, VL);
					}

					checkForDynamicSpinner(ctrlObj, spn);
					view = spn;
					L_SPN.add(spn);

					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);
				}

				else if (ctrlObj.CONTROL_TAG.equals("MuniComboBox".toLowerCase())) {
					Spinner spn = new BlockSPN().add(this, ctrlObj);
					spn.setTag(ctrlObj.CONTROL_ID);

					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);

					spn.setOnItemSelectedListener(this);
					if (ctrlObj.ITEMS.length() > 0) {
						VecDepends.add(ctrlObj.ITEMS);
						L_DEPSPN.add(spn);

						int VL = 1;
						if (dependsMap.containsKey(ctrlObj.ITEMS))
							VL = dependsMap.get(ctrlObj.ITEMS) + 1;

						dependsMap.put(ctrlObj.ITEMS, VL);
					}

					checkForDynamicSpinner(ctrlObj, spn);
					view = spn;
					L_SPN.add(spn);

					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);
				}
				else if (ctrlObj.CONTROL_TAG.equals("WardComboBox".toLowerCase())) {
					Spinner spn = new BlockSPN().add(this, ctrlObj);
					spn.setTag(ctrlObj.CONTROL_ID);

					LinearLayout ll_view = new LinearLayout(this);
					ll_view.addView(spn);
					ll_view.setLayoutParams(imgparams);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);

					spn.setOnItemSelectedListener(this);
					if (ctrlObj.ITEMS.length() > 0) {
						VecDepends.add(ctrlObj.ITEMS);
						L_DEPSPN.add(spn);

						int VL = 1;
						if (dependsMap.containsKey(ctrlObj.ITEMS))
							VL = dependsMap.get(ctrlObj.ITEMS) + 1;

						dependsMap.put(ctrlObj.ITEMS, VL);
					}

					checkForDynamicSpinner(ctrlObj, spn);
					view = spn;
					L_SPN.add(spn);

					Vector<String> vec = new Vector<String>();
					vec.addAll(GSLocHelper.L_SPN_VAL);
					L_SPN_IDS.add(vec);
				}
				else if (ctrlObj.CONTROL_TAG.equals("radiobuttonlist")) {
					RadioGroup rg = new RBG().add(this, ctrlObj);
					rg.setTag(ctrlObj.CONTROL_ID);
					rg.getChildCount();
					rg.setOnCheckedChangeListener(this);

					LinearLayout ll_view = new LinearLayout(this);
					ll_view.setLayoutParams(imgparams);
					ll_view.addView(rg);
					ll_view.setBackgroundResource(R.drawable.dynamic_table);
					tr_control[trcont].addView(ll_view);

					view = rg;
					L_RG.add(rg);
				} else if (ctrlObj.CONTROL_TAG.equals("help")) {
					ImageButton ib = new ImageButton(this);
					ib.setBackgroundResource(R.drawable.onclick_help);
					// Unlike other controls, the help button's tag is the HELP_DESC text, not a
					// CONTROL_ID.
					ib.setTag(ctrlObj.HELP_DESC);
					ib.setOnClickListener(ChildFormDirectReceiveActivity.this);

					// This replaces the onclick_help background set above, so the button shows
					// dynamic_table.
					ib.setBackgroundResource(R.drawable.dynamic_table);
					ib.setLayoutParams(imgparams);
					tr_control[trcont].addView(ib);
				}

				// Each pair adds exactly one row, hidden or not, so trcont always equals the row's
				// index in tbl_Controles. Visible_TABLE stores this index as rowPos.
				tbl_Controles.addView(tr_control[trcont]);
				if (view != null) {
					// This builds the CONTROL_IDs in form order, each followed by '$', for example
					// "A$B$". Labels, help buttons and checklists that failed to build add
					// nothing.
					stFrmt += ctrlObj.CONTROL_ID + "$";

					// Only controls with a view are validated, and only when both PROP.valide and
					// IS_VALIDATE hold. hashCount keeps keys unique, and the LinkedHashMap keeps
					// them in form order.
					if (PROP.valide)
						if (ctrlObj.IS_VALIDATE) {

							if (ctrlObj.CONTROL_TAG.equals("numarictextbox")) {
								if (ctrlObj.ERROR_MSG.trim().equals("")) {
									ctrlObj.ERROR_MSG = ctrlObj.DYN_ON_OFF_KEY;
								}
								// Numeric fields pack their limits into the key. The counter is
								// appended to DYN_Length with no separator, so DYN_Length "10" and
								// counter 3 give "...-103 $ msg". An empty ERROR_MSG is replaced
								// by DYN_ON_OFF_KEY first.
								validateFields.put(
										"-" + ctrlObj.DYN_URL + "-"
												+ ctrlObj.MAX_LENGTH + "-"
												+ ctrlObj.DYN_ON_OFF_KEY + "-"
												+ ctrlObj.IS_Value + "-"
												+ ctrlObj.DYN_Length
												+ (hashCount++) + " $ "
												+ ctrlObj.ERROR_MSG, view);
							} else {
								validateFields.put((hashCount++) + " $ "
										+ ctrlObj.ERROR_MSG, view);
							}
						}

				}
				trcont++;
			}

			// DATA[0] is parsed again because it is both the first label and the form-level
			// descriptor for location and header.
			String data = DATA[0].trim();
			System.out.println("data is...." + data);
			CONTROL ctrlObj = new CONTROL();
			ctrlObj.setData(data.split("\\^"));

			YPosition = 0;
			XPosition = 0;

			// Positions stay 0,0 unless LOCATION contains '='.
			if (ctrlObj.LOCATION.contains("=") && ctrlObj.LOCATION.length() > 0)
				setXYPositions(ctrlObj.LOCATION, ctrlObj.CONTROL_TAG, mtype);

			if (ctrlObj.CONTROL_TAG.equals("header")) {
				System.out.println("Header Found.........................!");
				new HEADER_TV().add(this, ctrlObj, tv_header);
				// Colors are set after HEADER_TV.add so they are applied last.
				tv_header.setBackgroundColor(Color.parseColor("#0288D1"));
				tv_header.setTextColor(Color.parseColor("#ffffff"));
			}
			
		
			System.out.println("Hash_visi1====="+Hash_visi1);
			System.out.println("Hash_visi2====="+Hash_visi2);
			System.out.println("Hash_visi3====="+Hash_visi3);

		}
		
		// STRINGFORMAT is published before showAllvalidations runs.
		PROP.STRINGFORMAT = stFrmt;
		System.out.println("STRINGFORMAT :" + PROP.STRINGFORMAT);
		if (PROP.track)
			showAllvalidations();
		intialflag = true;
	}
}
