package com.bradetro.appe;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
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
 * Builds a data-entry form at runtime from '^'-separated control records in DATA, and routes
 * clicks, spinner picks, radio and checkbox changes and dialog dismissals from every generated
 * control back to this activity.
 */
public class ChildFormDynamicReceiveActivity extends Activity implements View.OnClickListener,
        DialogInterface.OnDismissListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener,
        CompoundButton.OnCheckedChangeListener {
   TableLayout tbl_Controles;
    TableRow[] tr_control;
    String[] pipeSplitp = null;
    String[] visibleArr = null;
    String[] valueArr=null;
    String[] idArr=null;
    String[] posArr=null;
    String[] hashSplit=null;
    private String DATA[];
	
	
    private List<EditText> L_ET = new ArrayList<EditText>();
    private List<CheckBox> L_CB = new ArrayList<CheckBox>();
    private List<CheckBox[]> L_CBG = new ArrayList<CheckBox[]>();
    private List<Spinner> L_SPN = new ArrayList<Spinner>();
    private List<RadioButton> L_RB = new ArrayList<RadioButton>();
    private List<RadioGroup> L_RG = new ArrayList<RadioGroup>();
    private List<Button> L_BTN = new ArrayList<Button>();
    
    private TextView tv_header = null;

    /**
     * Kept in step with L_SPN: entry n holds the item ids of the spinner at L_SPN index n.
     */
    private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
    /**
     * One shared instance; every spinner that starts with dummy values points its L_SPN_IDS entry
     * at this same vector.
     */
    private Vector<String> V_DUMMY_VALUES = new Vector<String>();

    /**
     * LinkedHashMap keeps insertion order, so fields are validated in the order they appear on the
     * form.
     */
    private HashMap<String, View> validateFields = new LinkedHashMap<String, View>();

    private int hashCount = 0;
    private int XPosition = 0; // hold x position of controles
    private int YPosition = 0; // hold y position of controles
    Vector<String> VecDepends = new Vector<String>();
    private List<Spinner> L_DEPSPN = new ArrayList<Spinner>();
    /**
     * Counts how many spinners name the same ITEMS value; two spinners with ITEMS "d1" give
     * {"d1"=2}.
     */
    HashMap<String, Integer> dependsMap = new HashMap<String, Integer>();
    LinkedHashMap<String, String> Hash_visi1 = new LinkedHashMap<String, String>();
    LinkedHashMap<String, String> Hash_visi2 = new LinkedHashMap<String, String>();
    LinkedHashMap<String, String> Hash_visi3 = new LinkedHashMap<String, String>();
    boolean intialflag = true;
    Vector<String> vec_adv_spinners = new Vector<String>();
    LinkedHashMap<String, String> hash_Control_DepId = new LinkedHashMap<String, String>();
    GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
 	
 	/**
 	 * Walks DATA in label/control pairs: a label record is followed by its control record unless
 	 * field 15 of the label is "true". Records of type "lblline" or "lblline1" in field 3 are
 	 * skipped and consume no row.
 	 */
 	private void addViews() {
		String stFrmt = "";
		String mtype = "MobileMini";
		for (int i = DATA.length - 1; i >= 0; i--) {
			String data = DATA[i].trim();
			if (data.split("\\^")[0].indexOf("_mini_") > 0) {
				mtype = "MobileMini";
				PROP.mtype = "MobileMini";
			} else {
				PROP.mtype = "None";
			}
		}
		PROP.mtype = "MobileMini";
		if (mtype.equalsIgnoreCase("MobileMini")) {
			// Stays false while the controls are built and is set back to true only after
			// finalCheck.
			intialflag = false;
			tbl_Controles.setVisibility(LinearLayout.VISIBLE);
			tbl_Controles.removeAllViews();
			TableLayout.LayoutParams tbl_params = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
			tbl_params.gravity = Gravity.CENTER;
			tbl_params.setMargins(5, 10, 5, 5);
			tbl_Controles.setLayoutParams(tbl_params);

			tbl_Controles.setGravity(Gravity.CENTER);
			// Label and control params each have width 0 and weight 1, so against this sum of 2
			// each takes half the row.
			tbl_Controles.setWeightSum(2);
			tbl_Controles.setBackgroundResource(R.drawable.dynamic_table);
			tr_control = new TableRow[DATA.length];
			int trcont = 0;

			TableRow.LayoutParams trow = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT, 2f);
			trow.gravity = Gravity.CENTER;

			TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT,1f);
			lbl_params.gravity = Gravity.CENTER_VERTICAL;
			lbl_params.gravity = Gravity.LEFT;

			TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0,TableRow.LayoutParams.MATCH_PARENT,1f);
			imgparams.gravity = Gravity.LEFT;
			System.out.println("pipeSplitp[5]===="+pipeSplitp[5]);
			// pipeSplitp[5] must hold at least four '#' parts: visibility, values, ids and
			// positions, each a '^' list with one entry per row. A shorter list fails with an
			// index error once x passes its end.
			String[] hashSplit = pipeSplitp[5].split("\\#");
			System.out.println("hashSplit[2]-====="+hashSplit[2]);
			visibleArr=hashSplit[0].split("\\^");
			valueArr=hashSplit[1].split("\\^");
			idArr=hashSplit[2].split("\\^");
			posArr=hashSplit[3].split("\\^");
			// x indexes visibleArr once per row, not once per DATA record.
			int x=0;
			for (int i = 0; i < DATA.length; i++) {

				tr_control[trcont] = new TableRow(this);
				tr_control[trcont].setLayoutParams(trow);
				tr_control[trcont].setPadding(5, 0, 5, 0);
				tr_control[trcont].setGravity(Gravity.CENTER);
				tr_control[trcont].setWeightSum(2f);
				String data = DATA[i].trim();
				if (!data.split("\\^")[3].equalsIgnoreCase("lblline")
						&& !data.split("\\^")[3].equalsIgnoreCase("lblline1")) {

					System.out.println("data is...." + data);

					CONTROL ctrlObj1 = new CONTROL();
					ctrlObj1.setData(data.split("\\^"));

					LinearLayout ll_label = new LinearLayout(this);
					ll_label.setLayoutParams(lbl_params);

					if (data.split("\\^")[15].toString().trim()
							.equalsIgnoreCase("true")) {
						ll_label.setLayoutParams(lbl_params);
					}
					// The label is added only when this row's visibility entry is exactly "true"
					// after trimming.
					if(visibleArr[x].trim().equals("true")){
					TextView TV1 = new TV().add(this, ctrlObj1);
					TV1.setBackgroundResource(R.drawable.dynamic_table);
					TV1.setPadding(5, 0, 5, 0);
					TV1.setLayoutParams(lbl_params);

					ll_label.addView(TV1);
						
					tr_control[trcont].addView(ll_label);
					}

					if (data.split("\\^")[15].toString().trim()
							.equalsIgnoreCase("true")) {
						tbl_Controles.addView(tr_control[trcont]);
						// A label-only row also skips the next record and leaves trcont and x
						// unchanged, so the next row reuses both indices.
						i++;
					} else {
						// A label that is not label-only must have a control record after it, or
						// DATA[i] is out of range.
						i++;
						data = DATA[i].trim();
						System.out.println("data is...." + data);

					CONTROL ctrlObj = new CONTROL();
					ctrlObj.setData(data.split("\\^"));

					View view = null;
					if (ctrlObj.CONTROL_TAG.equals("txtbox")
							|| ctrlObj.CONTROL_TAG.equals("numarictextbox")
							|| ctrlObj.CONTROL_TAG.equals("textarea")) {

						System.out.println("Edit text of ===--------"
								+ ctrlObj.CONTROL_TAG.trim());
						if(visibleArr[x].trim().equals("true")){
						EditText et = new ET().add(this, ctrlObj);
						et.setTag(ctrlObj.CONTROL_ID);
						et.setLayoutParams(imgparams);
						if (ctrlObj.CONTROL_TAG.equals("numarictextbox")){	
							et.setText("");		
						et.setOnFocusChangeListener(et_onfocusChange);
						// Any TEXT other than "NA" is saved as the field's calculation part and
						// the field is locked. It shows TEXT as a double, so "12" shows "12.0" and
						// text that does not parse shows "0.0".
						if(!ctrlObj.TEXT.equalsIgnoreCase("NA")){
						dbh.insertintoTable(getApplicationContext(),"AutoCal_TABLE",
								new String[] { "EdittextId",
										"CalcPart" },
								new String[] { ctrlObj.CONTROL_ID,
										ctrlObj.TEXT });
						et.setEnabled(false);
						Double ddl = 0.0;
						try{
						ddl= Double.parseDouble(ctrlObj.TEXT);
						}catch (Exception e) {
							ddl=0.0;
						}
						et.setText(ddl+"");
						}
						}
						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(et);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);

						tr_control[trcont].addView(ll_view);
						view = et;
						L_ET.add(et);
						}
					} else if (ctrlObj.CONTROL_TAG.equals("lbl")) {
						System.out.println("===Label===-");
						TextView TV1 = new TV().add(this, ctrlObj);

						TV1.setBackgroundResource(R.drawable.dynamic_table);
						TV1.setLayoutParams(imgparams);

						tr_control[trcont].addView(TV1);
					} else if (ctrlObj.CONTROL_TAG.equals("calender")){
						if(visibleArr[x].trim().equals("true")){
						Button btn=new Button(this);
						// BTN.add is given a Button and returns the one to use, so its result
						// replaces btn.
						btn = new BTN().add(this, ctrlObj,btn);
						btn.setTag(ctrlObj.CONTROL_ID);
						btn.setLayoutParams(imgparams);
						btn.setOnClickListener(this);
						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(btn);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						tr_control[trcont].addView(ll_view);
						view = btn;
						L_BTN.add(btn);
						}
					} else if (ctrlObj.CONTROL_TAG.equals("password")) {
						System.out.println("===text Password===-");
						if(visibleArr[x].trim().equals("true")){
						
						EditText et = new ETPwd().add(this, ctrlObj);
						et.setTag(ctrlObj.CONTROL_ID);
						et.setLayoutParams(imgparams);
						LinearLayout ll_view = new LinearLayout(this);
						ll_view.setLayoutParams(imgparams);
						ll_view.addView(et);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						tr_control[trcont].addView(ll_view);
						view = et;
						L_ET.add(et);
						}
					} else if (ctrlObj.CONTROL_TAG.equals("checkbox")) {
						if(visibleArr[x].trim().equals("true")){
						CheckBox cb = new CB().add(this, ctrlObj);
						cb.setTag(ctrlObj.CONTROL_ID);
						cb.setLayoutParams(imgparams);
						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(cb);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						tr_control[trcont].addView(ll_view);
						view = cb;
						L_CB.add(cb);
						}
					} else if (ctrlObj.CONTROL_TAG.equals("checklist")) {
						try {
							if(visibleArr[x].trim().equals("true")){
							LinearLayout ll = new LinearLayout(this);
							CheckBox cbn[] = new CBG().add(this, ll, ctrlObj);

							for (int a = 0; a < cbn.length; a++) {
								// Every box in the list carries the list's control id, so a change
								// on any box maps back to this control.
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
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (ctrlObj.CONTROL_TAG.equals("radio")) {
						if(visibleArr[x].trim().equals("true")){
						RadioButton rb = new RB().add(this, ctrlObj);
						rb.setTag(ctrlObj.CONTROL_ID);
						rb.setLayoutParams(imgparams);
						tr_control[trcont].addView(rb);
						view = rb;
						rb.setBackgroundResource(R.drawable.dynamic_table);
						L_RB.add(rb);
						}

					} else if(ctrlObj.CONTROL_TAG.equals("combobox")){
						System.out.println("i m in Spinner");
						if(visibleArr[x].trim().equals("true")){
						Spinner spn = new SPN().add(this, ctrlObj);
						spn.setTag(ctrlObj.CONTROL_ID);
						spn.setLayoutParams(imgparams);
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
						Vector<String> vec = new Vector<String>();
						// The shared L_SPN_VAL is copied into a new Vector so later changes to it
						// leave this spinner's entry unchanged.
						vec.addAll(GSLocHelper.L_SPN_VAL);
						L_SPN_IDS.add(vec);
							String dataspilt[]=data.split("\\^");
							// The third field from the end holds the dependency rules; an empty
							// field means this spinner drives no other spinner.
							String advdata=dataspilt[dataspilt.length-3].trim();
						if(advdata.trim().length()!=0){
						// dependent spinners: store each rule and start this spinner with dummy values
						String spns[]=advdata.split("\\&");
						for (int s = 0; s < spns.length; s++) {
							// Each rule is '_' separated: dependent spinner id, selected item id
							// followed by '-', then items. For "s7_3-x_A,B" the stored values are
							// "s7", "3" and "A,B". A rule whose second part has no '-' makes
							// substring throw.
							String listspn[]=spns[s].split("\\_");
							if(!vec_adv_spinners.contains(listspn[0]))
								vec_adv_spinners.add(listspn[0]);
							dbh.insertintoTable(getApplicationContext(), "AdvaceSpinner_TABLE",new String[] { "SpinnerId" ,	"DepSpinnerId" , "SelectedSpinnerItemId","SpinnerItems","SpinnerItemsIds"},	new String[] {ctrlObj.CONTROL_ID, listspn[0],listspn[1].substring(0,listspn[1].indexOf("-")),listspn[2],"" });
							}
						 ArrayAdapter<String> adp = new ArrayAdapter<String>(
									this, android.R.layout.simple_spinner_item,PROP.F_SPN_DUMMY_VALUE);
							adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							// L_SPN_IDS.size()-1 is the index of the spinner just added, which
							// relies on both lists growing together.
							L_SPN.get(L_SPN_IDS.size()-1).setAdapter(adp);
							L_SPN_IDS.set(L_SPN_IDS.size()-1, V_DUMMY_VALUES);
						}
							// The last field lists show conditions separated by '!'. Each
							// condition needs three ',' parts: controlling id, selectable items
							// and and/or. "NA" means the row is always shown.
							String visidata=dataspilt[dataspilt.length-1];
							Hash_visi1.put(ctrlObj.CONTROL_ID, ctrlObj.CONTROL_ID);
							if(!visidata.equalsIgnoreCase("NA")
									){
							// rows shown only on a condition are stored and hidden at first
							String visi_control[] =visidata.split("\\!");
							for (int c = 0; c < visi_control.length; c++) {
								String visispilt[] = visi_control[c].split("\\,");
								
								// The row is stored by its trcont index, which is the position in
								// tr_control used to find it later.
								dbh.insertintoTable(getApplicationContext(), "Visible_TABLE",new String[] { "controleId" ,	"rowPos" ,"DepControleId" , "SelectbleItems" , "SelectStatus" ,"AndOr"},	new String[] {ctrlObj.CONTROL_ID,trcont+"",visispilt[0],visispilt[1],"0",visispilt[2] });
									
							}
							tr_control[trcont].setVisibility(RadioGroup.GONE);
							}
						}
					} else if (ctrlObj.CONTROL_TAG.equals("CustomeComboBox".toLowerCase())) {
						Spinner spnd = new CustomeSPN().add(this, ctrlObj);
						spnd.setTag(ctrlObj.CONTROL_ID);
						spnd.setLayoutParams(imgparams);
						// If several spinners share one ITEMS value, the last one's id wins in
						// this map.
						if(ctrlObj.ITEMS.trim().length()>0){
							hash_Control_DepId.put(ctrlObj.ITEMS, ctrlObj.CONTROL_ID);
						}
						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(spnd);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						// Unlike the plain combobox, this spinner is created and registered even
						// when hidden; only adding it to the row depends on visibility.
						if(visibleArr[x].trim().equals("true")){
						tr_control[trcont].addView(ll_view);
						}
						spnd.setOnItemSelectedListener(this);
						checkForDynamicSpinner(ctrlObj, spnd);
						view = spnd;
						L_SPN.add(spnd);
						Vector<String> vec = new Vector<String>();
						vec.addAll(GSLocHelper.L_SPN_VAL);
						L_SPN_IDS.add(vec);
						} else if (ctrlObj.CONTROL_TAG
							.equals("DistComboBox")) {
					
						Spinner spn = new DistSPN().add(this, ctrlObj);
						System.out.println("ctrlObj.ITEMS=="+ctrlObj.ITEMS);
						spn.setTag(ctrlObj.CONTROL_ID);

						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(spn);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						if(visibleArr[x].trim().equals("true")){
						tr_control[trcont].addView(ll_view);
						}
						spn.setOnItemSelectedListener(this);
						checkForDynamicSpinner(ctrlObj, spn);

						view = spn;
						L_SPN.add(spn);
						Vector<String> vec = new Vector<String>();
						vec.addAll(GSLocHelper.L_SPN_VAL);
						L_SPN_IDS.add(vec);

					} else if (ctrlObj.CONTROL_TAG.equals("BlockComboBox")) {

						Spinner spn = new BlockSPN().add(this, ctrlObj);
						spn.setTag(ctrlObj.CONTROL_ID);

						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(spn);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						if(visibleArr[x].trim().equals("true")){
						tr_control[trcont].addView(ll_view);
						}
						spn.setOnItemSelectedListener(this);
						System.out.println("ctrlObj.ITEMS=="+ctrlObj.ITEMS);
						// VecDepends and L_DEPSPN grow together, so entry n in one matches entry n
						// in the other.
						if(ctrlObj.ITEMS.length()>0){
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
					} else if (ctrlObj.CONTROL_TAG.equals("GPComboBox")) {
						Spinner spn = new BlockSPN().add(this, ctrlObj);
						spn.setTag(ctrlObj.CONTROL_ID);

						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(spn);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						if(visibleArr[x].trim().equals("true")){
						tr_control[trcont].addView(ll_view);
						}
						spn.setOnItemSelectedListener(this);
						if(ctrlObj.ITEMS.length()>0){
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
					} else if (ctrlObj.CONTROL_TAG.equals("VillageComboBox")) {
						Spinner spn = new BlockSPN().add(this, ctrlObj);
						spn.setTag(ctrlObj.CONTROL_ID);

						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(spn);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						if(visibleArr[x].trim().equals("true")){
						tr_control[trcont].addView(ll_view);
						}
						spn.setOnItemSelectedListener(this);
						if(ctrlObj.ITEMS.length()>0){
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
					} else if (ctrlObj.CONTROL_TAG.equals("HabComboBox")) {
						Spinner spn = new BlockSPN().add(this, ctrlObj);
						spn.setTag(ctrlObj.CONTROL_ID);

						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(spn);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						if(visibleArr[x].trim().equals("true")){
						tr_control[trcont].addView(ll_view);
						}
						spn.setOnItemSelectedListener(this);
						if(ctrlObj.ITEMS.length()>0){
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
					} else if (ctrlObj.CONTROL_TAG.equals("MuniComboBox")) {
						Spinner spn = new BlockSPN().add(this, ctrlObj);
						spn.setTag(ctrlObj.CONTROL_ID);

						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(spn);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						if(visibleArr[x].trim().equals("true")){
						tr_control[trcont].addView(ll_view);
						}
						spn.setOnItemSelectedListener(this);

						if(ctrlObj.ITEMS.length()>0){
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
					} else if (ctrlObj.CONTROL_TAG.equals("WardComboBox")) {
						Spinner spn = new BlockSPN().add(this, ctrlObj);
						spn.setTag(ctrlObj.CONTROL_ID);

						LinearLayout ll_view = new LinearLayout(this);
						ll_view.addView(spn);
						ll_view.setLayoutParams(imgparams);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						if(visibleArr[x].trim().equals("true")){
						tr_control[trcont].addView(ll_view);
						}
						spn.setOnItemSelectedListener(this);

						if(ctrlObj.ITEMS.length()>0){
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
						if(visibleArr[x].trim().equals("true")){
						RadioGroup rg = new RBG().add(this, ctrlObj);
						rg.setTag(ctrlObj.CONTROL_ID);
						rg.getChildCount();
						rg.setOnCheckedChangeListener(this);
						rg.setLayoutParams(imgparams);
						LinearLayout ll_view = new LinearLayout(this);
						ll_view.setLayoutParams(imgparams);
						ll_view.addView(rg);
						ll_view.setBackgroundResource(R.drawable.dynamic_table);
						tr_control[trcont].addView(ll_view);

						view = rg;
						L_RG.add(rg);
						}
					} 
					else  if(ctrlObj.CONTROL_TAG.equals("help")){
						// The tag holds the help text, not a control id.
						ImageButton ib = new ImageButton(this);
						ib.setBackgroundResource(R.drawable.onclick_help);
						ib.setTag(ctrlObj.HELP_DESC);
						ib.setOnClickListener(this);
						ib.setBackgroundResource(R.drawable.dynamic_table);
						ib.setLayoutParams(imgparams);
							
						tr_control[trcont].addView(ib);
					}
					// The row is added even when every control in it was hidden and nothing went
					// into it.
					tbl_Controles.addView(tr_control[trcont]);
					// Only controls that produced a view reach the format string and validation.
					// Labels, help buttons and hidden controls of the visibility-checked types are
					// left out.
					if (view != null) {

						if (ctrlObj.CONTROL_TAG.equals("combobox".toLowerCase())
								|| ctrlObj.CONTROL_TAG.equalsIgnoreCase("DistComboBox".toLowerCase())
								|| ctrlObj.CONTROL_TAG.equalsIgnoreCase("BlockComboBox".toLowerCase())
								|| ctrlObj.CONTROL_TAG.equalsIgnoreCase("GPComboBox".toLowerCase())
								|| ctrlObj.CONTROL_TAG.equalsIgnoreCase("VillageComboBox".toLowerCase())
								|| ctrlObj.CONTROL_TAG.equalsIgnoreCase("HabComboBox".toLowerCase())
								|| ctrlObj.CONTROL_TAG.equalsIgnoreCase("MuniComboBox".toLowerCase())
								|| ctrlObj.CONTROL_TAG.equalsIgnoreCase("WardComboBox".toLowerCase())
								|| ctrlObj.CONTROL_TAG.equalsIgnoreCase("CustomeComboBox")) {
							// Spinners write two tokens, so id "c5" adds "c5ID$c5$", while a text
							// field "c6" adds only "c6$".
							stFrmt += ctrlObj.CONTROL_ID + "ID" + "$";
						}
						// ST: CONTROL ID SEPARATION
						stFrmt += ctrlObj.CONTROL_ID + "$";
						// ENDS: CONTROL ID SEPARATION

						// KEY VALUE MAPPING
						if (PROP.valide && ctrlObj.IS_VALIDATE) {
							if (ctrlObj.CONTROL_TAG.equals("numarictextbox")) {

								// An empty error message for a numeric field is replaced by its
								// DYN_ON_OFF_KEY.
								if (ctrlObj.ERROR_MSG.trim().equals(""))
									ctrlObj.ERROR_MSG = ctrlObj.DYN_ON_OFF_KEY;

								// The counter follows DYN_Length with no separator before " $ ".
								// The counter keeps each key unique even when two fields share an
								// error message.
								validateFields.put(("-" + ctrlObj.DYN_URL + "-"
										+ ctrlObj.MAX_LENGTH + "-"
										+ ctrlObj.DYN_ON_OFF_KEY + "-"
										+ ctrlObj.IS_Value + "-"+ ctrlObj.DYN_Length
										+ hashCount++ + " $ " + ctrlObj.ERROR_MSG),
										view);
							} else {
								// Other fields use "<counter> $ <message>", so counter 3 and
								// message "Required" give "3 $ Required".
								validateFields.put(hashCount++ + " $ "
										+ ctrlObj.ERROR_MSG, view);
							}
						}

					}
					trcont++;
					x++;
				}
			}
		}

				// The header always comes from the first record, after all rows are built.
				String data = DATA[0].trim();
				System.out.println("data is...." + data);

				CONTROL ctrlObj = new CONTROL();
				ctrlObj.setData(data.split("\\^"));

				// The position resets to 0,0 and is read from LOCATION only when it contains '='.
				YPosition = 0;
				XPosition = 0;
				if (ctrlObj.LOCATION.contains("=")
						&& ctrlObj.LOCATION.length() > 0) {
					setXYPositions(ctrlObj.LOCATION, ctrlObj.CONTROL_TAG, mtype);
				}

				if (ctrlObj.CONTROL_TAG.equals("header")) {
					System.out.println("Header Found.........................!");
					// tv_header must already refer to a view before this runs; the field starts as
					// null.
					new HEADER_TV().add(this, ctrlObj, tv_header);
					tv_header.setBackgroundColor(Color
							.parseColor("#0288D1"));
					tv_header.setTextColor(Color.parseColor("#ffffff"));
				}

			System.out.println("Hash_visi1=====" + Hash_visi1);
			System.out.println("Hash_visi2=====" + Hash_visi2);
			System.out.println("Hash_visi3=====" + Hash_visi3);
		}

		// Published only after every control has added its tokens.
		PROP.STRINGFORMAT = stFrmt;
		System.out.println("STRINGFORMAT :" + PROP.STRINGFORMAT);

		if (PROP.track)
			showAllvalidations();
	
		finalCheck();
		 intialflag = true;
		 
		 // Started only after the form is fully built and finalCheck has run.
		 AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
			Proprunner.execute();	
		System.out.println("im after setvalues");	
	}
}
