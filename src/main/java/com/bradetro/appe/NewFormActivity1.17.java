package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;
import java.util.Vector;

public class NewFormActivity1 extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		AdapterView.OnItemSelectedListener, View.OnLongClickListener, ColorPicker.OnColorChangedListener {

	boolean editflag = false;

	Vector<String> autocalcEditTextNames = new Vector<String>();		// To store Edittext Names that are Displayed at Autocalcultion Spinner

	// Autocalcultion Layout
	LinearLayout ll_auto_MainTable;
	Button btn_auto_add1[];
	Button btn_auto_delete[];
	

	int auto_main_count = 1;
	LinearLayout ll_Auto_main[];
	TableLayout tbl_auto_Sub[];
	Spinner spn_auto_condetion[],spn_auto_value1[];
	String str_auto_condetion[] = {"+","-","*","/"};				// For Operations Spinner
	String str_auto_Singlecondetion[] = {"Square Root","Square"};			// For Functions Spinner
	ArrayAdapter<String> adp_auto_value1[];
	
	/**
	 * This holds auto_main_count groups. Each item is "value^function^operator", with "NA" where
	 * nothing is chosen.
	 */
	Vector<Vector<String>> vec_auto_mmainVec= new Vector<Vector<String>>();			// For Main Vectors
	Vector<String> vec_auto_Itmes[];							//  For Sub Vectors
	/**
	 * This keeps one operator position per gap between groups, so it has auto_main_count - 1
	 * entries.
	 */
	Vector<String> vec_auto_Maincondetion =new Vector<String>();

	String AutocalcStr = "NA";

	TableRow tr_Items[];

	/**
	 * AutoCalcGetAllData fills these so the value spinners' adapters and positions survive a
	 * rebuild.
	 */
	Vector<Vector<SpinnerAdapter>> vec_auto_spinnerVec = new Vector<Vector<SpinnerAdapter>>();			// For Storing Spinner Adapter Values
	Vector<Vector<String>> vec_auto_Spnpos = new Vector<Vector<String>>();								// For Storing Spinner Selected Positions

	boolean spinnerflag = true;

	
	/*   Autocalcultion Dialog Box*/
	public void Autocaluclation(Activity ctx) {
		final Dialog dialogboxa = new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogboxa.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogboxa.setContentView(R.layout.autocalcbox);
		dialogboxa.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Button btn_auto_add2 = (Button) dialogboxa.findViewById(R.id.btn_auto_add2);
		ImageView btn_auto_Ok = (ImageView) dialogboxa.findViewById(R.id.btn_auto_Ok);
		ImageView btn_auto_cancel = (ImageView) dialogboxa.findViewById(R.id.btn_auto_cancel);
		ll_auto_MainTable = (LinearLayout) dialogboxa.findViewById(R.id.ll_auto_MainTable);
		
		// Outside edit mode, the model restarts as one group holding one empty item, "NA^NA^NA",
		// with no group operators. In edit mode the stored vectors are shown as they are.
		if(!editflag){
			vec_auto_mmainVec.removeAllElements();
			vec_auto_Maincondetion.removeAllElements();

			// for Intial One Row Add
			auto_main_count = 1;
			vec_auto_Itmes = new Vector[1];
			vec_auto_Itmes[0] = new Vector<String>();
			vec_auto_Itmes[0].add("NA^NA^NA");
			vec_auto_mmainVec.add(vec_auto_Itmes[0]);
		}
		
		// To Add MainTable
		AutoCalcAddMainLayout();
		
		// Add Main Layout After Click on Add Button
		btn_auto_add2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				spinnerflag  = false;
				System.out.println("Main Add Button Cliked=======");
				AutoCalcGetAllData();
				// The order matters. Selections are read from the current views first, because
				// AutoCalcAddMainLayout discards every view, and they are restored afterwards. The
				// added "NA" keeps one group operator per gap.
				auto_main_count += 1;
				Vector<String> vtemp = new Vector<String>();
				vtemp.add("NA^NA^NA");
				vec_auto_mmainVec.add(vtemp);
				vec_auto_Maincondetion.add("NA");
				AutoCalcAddMainLayout();
				AutoCalcSetAllData();

			}
		});
		
		// Autocalcultion Cancel Button
		btn_auto_cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Cancel leaves AutocalcStr as it was.
				dialogboxa.dismiss();
			}
		});
		
		// Autocalcultion Ok Button
		btn_auto_Ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The views are read into the vectors first, because validation and the output
				// string work from the vectors. Invalid input leaves the dialog open, with a toast
				// for each missing choice.
				AutoCalcGetAllData();
				if (ValidateAutoCalcData()) {
					System.out.println("vec_auto_mmainVec===="+vec_auto_mmainVec);
					System.out.println("vec_auto_Maincondetion====="+vec_auto_Maincondetion);
					CreateAutoCalcString();
					System.out.println("AutocalcStr===="+AutocalcStr);
					dialogboxa.dismiss();
				}
			}
		});

		// The dialog is not cancelable, so it closes only through OK or Cancel.
		dialogboxa.setCancelable(false);
		dialogboxa.show();
	}
	
	// To Add Autocalcultion Main Layout
	public void AutoCalcAddMainLayout() {

		System.out.println("auto_main_count in AutoCalcAddMainLayout==="+auto_main_count);
		System.out.println("vec_auto_mmainVec===="+vec_auto_mmainVec);
		ll_auto_MainTable.removeAllViews();
		ll_Auto_main = new LinearLayout[auto_main_count];
		spn_auto_condetion = new Spinner[auto_main_count];
		btn_auto_add1 = new Button[auto_main_count];
		btn_auto_delete = new Button[auto_main_count];
		tbl_auto_Sub =	new TableLayout[auto_main_count];

		ArrayAdapter<String> adp_auto_condetion = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
		adp_auto_condetion.add("Select");
		adp_auto_condetion.addAll(str_auto_condetion);
		adp_auto_condetion.setDropDownViewResource(android.R.layout.simple_list_item_1);

		LinearLayout.LayoutParams ll_auto_params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		ll_auto_params.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams btn_auto_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		btn_auto_params.gravity = Gravity.RIGHT;
		btn_auto_params.setMargins(5,5,5,5);

		LinearLayout.LayoutParams btn_auto_paramsA = new LinearLayout.LayoutParams(50,50);
		btn_auto_paramsA.gravity = Gravity.RIGHT;

		LinearLayout.LayoutParams spn_auto_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		spn_auto_params.gravity = Gravity.CENTER;
		spn_auto_params.setMargins(0, 5, 0, 5);
		
		// Add Layout Creations
		for (int i = 0; i < auto_main_count; i++) {

			ll_Auto_main[i] = new LinearLayout(this);
			ll_Auto_main[i].setBackgroundResource(R.drawable.dynamic_table4);
			ll_Auto_main[i].setLayoutParams(ll_auto_params);
			ll_Auto_main[i].setOrientation(LinearLayout.VERTICAL);
			
			// Sub Add Buttons
			btn_auto_add1[i] = new Button(this);
			btn_auto_add1[i].setBackgroundResource(R.drawable.add_row);
			btn_auto_add1[i].setLayoutParams(btn_auto_params);
			btn_auto_add1[i].setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					for (int j = 0; j < auto_main_count; j++) {
						// One listener is used per button, and the group is found by matching the
						// clicked view. Only that group's table is rebuilt, and then all
						// selections are restored.
						if (v == btn_auto_add1[j]) {
							spinnerflag  = false;
							System.out.println("Sub Add Button is Clicked at postion is=== ==== "+j);
							AutoCalcGetAllData();
							Vector<String> tempvec = vec_auto_mmainVec.elementAt(j);
							tempvec.add("NA^NA^NA");
							vec_auto_mmainVec.set(j, tempvec);
							AutoCalcAddItems(tbl_auto_Sub[j],vec_auto_mmainVec.elementAt(j));
							AutoCalcSetAllData();
						}
					}
				}
			});
			
			// Delete Button
			btn_auto_delete[i] = new Button(this);
			btn_auto_delete[i].setBackgroundResource(R.drawable.caution);
			btn_auto_delete[i].setLayoutParams(btn_auto_paramsA);
			btn_auto_delete[i].setGravity(Gravity.RIGHT);
			btn_auto_delete[i].setOnClickListener(AutoCalc_MainDel_btnclick);

			// For Adding Table
			tbl_auto_Sub[i] = new TableLayout(this);
			AutoCalcAddItems(tbl_auto_Sub[i], vec_auto_mmainVec.elementAt(i));

			// For Adding Views
			ll_Auto_main[i].addView(tbl_auto_Sub[i]);
			ll_Auto_main[i].addView(btn_auto_add1[i]);
			
			// For Main Operator Spinner
			spn_auto_condetion[i] = new Spinner(this);
			spn_auto_condetion[i].setAdapter(adp_auto_condetion);
			spn_auto_condetion[i].setLayoutParams(spn_auto_params);

			ll_auto_MainTable.addView(ll_Auto_main[i]);			// For Adding Main LinearLayout
			// The last group gets no operator spinner or delete button, so group operators sit
			// only between groups.
			if (i != auto_main_count - 1) {
				ll_auto_MainTable.addView(spn_auto_condetion[i]);	// For Adding Main Opertor Spinner
				ll_auto_MainTable.addView(btn_auto_delete[i]);		// For Adding MainDeletion Button
			}
		}
	}
	
	// To Add Table Layout
	public void AutoCalcAddItems(TableLayout tbl_auto, Vector<String> vec_auto) {

		tbl_auto.removeAllViews();
		TableRow tr_Items[] = new TableRow[vec_auto.size()];
		Spinner spn_auto_items[] = new Spinner[vec_auto.size()];

		Spinner spn_auto_function[] = new Spinner[vec_auto.size()];
		// These fields keep only the spinners and adapters of the most recently built table.
		spn_auto_value1 = new Spinner[vec_auto.size()];
		adp_auto_value1 = new ArrayAdapter[vec_auto.size()];
		Button btn_auto_delete1[] = new Button[vec_auto.size()];
		
		// For Operator spinner
		ArrayAdapter<String> adp_auto_condetion = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
		adp_auto_condetion.add("Operations");
		adp_auto_condetion.addAll(str_auto_condetion);
		adp_auto_condetion.setDropDownViewResource(android.R.layout.simple_list_item_1);

		// For Function Spinner
		ArrayAdapter<String> adp_auto_function = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
		adp_auto_function.add("Functions");
		adp_auto_function.addAll(str_auto_Singlecondetion);
		adp_auto_function.setDropDownViewResource(android.R.layout.simple_list_item_1);

		TableLayout.LayoutParams tr_auto_params = new TableLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT,2.3f);

		TableRow.LayoutParams spn_auto_params = new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT);
		spn_auto_params.gravity = Gravity.CENTER;
		spn_auto_params.weight = 1.0f;

		TableRow.LayoutParams spn_auto_params1 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		spn_auto_params1.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams btn_auto_params = new TableRow.LayoutParams(20,40);
		btn_auto_params.gravity = Gravity.RIGHT;
		btn_auto_params.weight = 0.3f;

		for (int i = 0; i < vec_auto.size(); i++) {

			tr_Items[i] = new TableRow(this);
			tr_Items[i].setOrientation(LinearLayout.HORIZONTAL);
			tr_Items[i].setLayoutParams(tr_auto_params);

			// For Editext Name Spinnner
			adp_auto_value1[i] = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
			adp_auto_value1[i].add("Select Item");
			adp_auto_value1[i].addAll(autocalcEditTextNames);
			adp_auto_value1[i].add("Static");
			adp_auto_value1[i].setDropDownViewResource(android.R.layout.simple_list_item_1);

			spn_auto_value1[i] = new Spinner(this);
			spn_auto_value1[i].setAdapter(adp_auto_value1[i]);
			spn_auto_value1[i].setLayoutParams(spn_auto_params);
			spn_auto_value1[i].setOnItemSelectedListener(Auto_spn_itemchangeListner);

			// Operator Spinner
			spn_auto_items[i] = new Spinner(this);
			spn_auto_items[i].setAdapter(adp_auto_condetion);
			spn_auto_items[i].setLayoutParams(spn_auto_params1);

			// Function Spinner
			spn_auto_function[i] = new Spinner(this);
			spn_auto_function[i].setAdapter(adp_auto_function);
			spn_auto_function[i].setLayoutParams(spn_auto_params);

			btn_auto_delete1[i] = new Button(this);
			btn_auto_delete1[i].setLayoutParams(btn_auto_params);
			btn_auto_delete1[i].setBackgroundResource(R.drawable.delete);
			btn_auto_delete1[i].setOnClickListener(AutoCalc_Del_btnclick);

			tr_Items[i].addView(spn_auto_value1[i]);
			tr_Items[i].addView(spn_auto_function[i]);
			// Delete buttons appear only when the group has more than one item, so the only row of
			// a group cannot be deleted here.
			if (vec_auto.size() > 1) {
				tr_Items[i].addView(btn_auto_delete1[i]);
			}
			// Each item after the first is preceded by its own operator row, which gives 2m-1 rows
			// for m items.
			if (i != 0) {
				TableRow tr_condetion = new TableRow(this);
				tr_condetion.setGravity(Gravity.CENTER);
				tr_condetion.addView(spn_auto_items[i]);
				tbl_auto.addView(tr_condetion);
			}
			tbl_auto.addView(tr_Items[i]);
		}
	}
	
	
	// To Get All Data From The Autocalculation Layout
	public void AutoCalcGetAllData() {

		vec_auto_spinnerVec.removeAllElements();
		vec_auto_Spnpos.removeAllElements();

		// The main table's children run group, operator spinner, delete button, group, and so on,
		// ending with the last group, so n groups give 3n-2 children. Here i walks the views while
		// k counts the groups; with 3 groups there are 7 children and the groups sit at 0, 3 and
		// 6.
		int autocount = ll_auto_MainTable.getChildCount(),Maincondetionloc=0,k=0;
		for (int i = 0; i < autocount; i++) {
			Vector<String> tempvecA = new Vector<String>();
			int trcount = tbl_auto_Sub[k].getChildCount();

			Vector<SpinnerAdapter> temp_apnadp= new Vector<SpinnerAdapter>();
			Vector<String> temp_spnpos = new Vector<String>();

			for (int j = 0; j < trcount; j++) {
				TableRow tr_temp = (TableRow) tbl_auto_Sub[k].getChildAt(j);
				Spinner spn_value1 = (Spinner) tr_temp.getChildAt(0);
				Spinner spn_function1 = (Spinner) tr_temp.getChildAt(1);

				// Store Adapter Values and Selected Positions
				temp_apnadp.add(spn_value1.getAdapter());
				temp_spnpos.add(spn_value1.getSelectedItemPosition()+"");
				
				String strA = "";

				if (spn_value1.getSelectedItemPosition() == 0) {
					strA += "NA^";
				}
				else if(spn_value1.getSelectedItemPosition() > autocalcEditTextNames.size()){
					strA += spn_value1.getSelectedItem().toString()+"^";
				}
				
				else {
					strA += spn_value1.getSelectedItemPosition()+"^";
				}
				if (spn_function1.getSelectedItemPosition() == 0) {
					strA += "NA^";
				}
				else {
					strA += spn_function1.getSelectedItemPosition()+"^";
				}
				if (j == trcount - 1) {
					strA += "NA";
				}

				else {
					// Item rows and operator rows alternate as item, operator, item. The operator
					// row after item j is read here and stored as item j's third field, and the
					// loop's j++ then lands on the next item row. Two items give three rows and
					// strings such as "2^NA^1" and "3^1^NA".
					tr_temp = (TableRow) tbl_auto_Sub[k].getChildAt(++j);
					Spinner spn_condetion1 = (Spinner) tr_temp.getChildAt(0);
					if (spn_condetion1.getSelectedItemPosition() == 0) {
						strA += "NA";
					}
					else {
						strA += spn_condetion1.getSelectedItemPosition();
					}
				}
				tempvecA.add(strA);
			}
			
			// Store All Adapters And Selected Positions to Respected Vectors
			vec_auto_spinnerVec.add(temp_apnadp);
			vec_auto_Spnpos.add(temp_spnpos);
			
			System.out.println("tempvecA======"+tempvecA);
			vec_auto_mmainVec.setElementAt(tempvecA, k);

			// Only groups other than the last are followed by an operator spinner and a delete
			// button. ++i reads the spinner, i++ skips the button, and the loop's own increment
			// reaches the next group.
			if (i != autocount - 1) {
				Spinner spn_condetion2 = (Spinner) ll_auto_MainTable.getChildAt(++i);
				if (spn_condetion2.getSelectedItemPosition() == 0) {
					// vec_auto_Maincondetion must already hold one entry per gap, because
					// setElementAt throws if the vector is shorter.
					vec_auto_Maincondetion.setElementAt("NA", Maincondetionloc);
				}
				else {
					vec_auto_Maincondetion.setElementAt(spn_condetion2.getSelectedItemPosition()+"", Maincondetionloc);
				}
				i++;
				Maincondetionloc++;
			}
			k++;
		}
		System.out.println("vec_auto_Maincondetion==="+vec_auto_Maincondetion);
	}
	
	
	// To Set All Data to The Autocalculation Main,Sub Tables
	public void AutoCalcSetAllData() {

		TableLayout tbl_auto1;
		for (int i = 0; i < auto_main_count; i++) {
			Vector<SpinnerAdapter> temp_spn_apd;
			Vector<String> temp_spn_pos;
			// Every group except the last restores its group operator spinner and its saved row
			// adapters.
			if (i != auto_main_count - 1) {
				temp_spn_apd= new Vector<SpinnerAdapter>();
				temp_spn_apd = vec_auto_spinnerVec.elementAt(i);
				
				temp_spn_pos= new Vector<String>();
				temp_spn_pos = vec_auto_Spnpos.elementAt(i);
				
				if (!vec_auto_Maincondetion.get(i).trim().equalsIgnoreCase("NA")) {
					spn_auto_condetion[i].setSelection(Integer.parseInt(vec_auto_Maincondetion.get(i).trim()));
				}
				Vector<String> vec_temp = vec_auto_mmainVec.get(i);
				tbl_auto1 = tbl_auto_Sub[i];
				
				setAutocalTableData(tbl_auto1, vec_temp, temp_spn_apd,temp_spn_pos,true,i);
			} else {
				temp_spn_apd = new Vector<SpinnerAdapter>();
				temp_spn_pos= new Vector<String>();
				
				// A single-row last group takes no saved adapters. After the main Add, the saved
				// vectors cover only the groups present at the last AutoCalcGetAllData, so the new
				// group has no entry there.
				if(tbl_auto_Sub[i].getChildCount()!=1){
					temp_spn_apd = vec_auto_spinnerVec.elementAt(i);
					temp_spn_pos= vec_auto_Spnpos.elementAt(i);
				}
				
				System.out.println("temp_spn_apd at AutoCalcSetAllData===="+temp_spn_apd);
				System.out.println("temp_spn_pos at AutoCalcSetAllData===="+temp_spn_pos);
				Vector<String> vec_temp = vec_auto_mmainVec.get(i);
				tbl_auto1 = tbl_auto_Sub[i];
				setAutocalTableData(tbl_auto1, vec_temp, temp_spn_apd,temp_spn_pos,false,i);
			}
		}
	}
	
	// To Set Data to Sub Tables
	public void setAutocalTableData(TableLayout tbl_auto,Vector<String> vec_auto,Vector<SpinnerAdapter> vec_adp,Vector<String> vec_spnpos,boolean flag,int pos) {
		
		int tbl_childcount = tbl_auto.getChildCount();
		for (int i=0,j=0; i<tbl_childcount; i++){
			TableRow tr_auto = (TableRow) tbl_auto.getChildAt(i);

			Spinner spn_value = (Spinner) tr_auto.getChildAt(0);
			Spinner spn_function = (Spinner) tr_auto.getChildAt(1);
			
			if (!flag && pos==0) {
				// Rows beyond the saved adapters keep the fresh adapter built by AutoCalcAddItems.
				if (j < vec_adp.size()) {
					spn_value.setAdapter(vec_adp.elementAt(j));
					spn_value.setSelection(Integer.parseInt(vec_spnpos.elementAt(j).trim()));
				}
			}else if (flag) {
				if (j < vec_adp.size()) {
					spn_value.setAdapter(vec_adp.elementAt(j));
					spn_value.setSelection(Integer.parseInt(vec_spnpos.elementAt(j).trim()));
				}
			}
			else if (!flag && editflag) {
				if (j < vec_adp.size()) {
					spn_value.setAdapter(vec_adp.elementAt(j));
					spn_value.setSelection(Integer.parseInt(vec_spnpos.elementAt(j).trim()));
				}
			}
			
			else if(!flag && i!=tbl_childcount-1){
				spn_value.setAdapter(vec_adp.elementAt(j));
				spn_value.setSelection(Integer.parseInt(vec_spnpos.elementAt(j).trim()));
			}
			if (j < vec_auto.size()) {
				// The fields are value, function and operator. The operator belongs to the next
				// row, which i then steps past.
				String[] strA = vec_auto.elementAt(j).toString().split("\\^");
				if (!strA[0].equalsIgnoreCase("NA")) {
					
					if(Integer.parseInt(strA[0].trim()) > autocalcEditTextNames.size()){
						
						if (j < vec_adp.size()) {
							spn_value.setSelection(Integer.parseInt(vec_spnpos.elementAt(j).trim()));
						}
					}
					else{
						spn_value.setSelection(Integer.parseInt(strA[0].trim()));	
					}
				}
				if (!strA[1].equalsIgnoreCase("NA")) {
					spn_function.setSelection(Integer.parseInt(strA[1].trim()));

				}
				if (i != tbl_childcount - 1) {
					i += 1;
					if (!strA[2].equalsIgnoreCase("NA")) {
						tr_auto = (TableRow) tbl_auto.getChildAt(i);
						Spinner spn_cond = (Spinner) tr_auto.getChildAt(0);
						spn_cond.setSelection(Integer.parseInt(strA[2].trim()));
					}
				}
				j++;
			} else {
				// Rows past the stored items are skipped two at a time, stepping over an item and
				// the operator row after it.
				i += 1;
				j++;
			}
		}
	}
	
	// To Validate the Autocalcultion Data
	public boolean ValidateAutoCalcData() {
		// Functions are optional. Every item needs a value, every item except the group's last
		// needs an operator, and every group except the last needs a group operator.
		boolean autocalretflag = true;

		for (int i = 0; i < auto_main_count; i++) {

			Vector<String> temp_vecV = vec_auto_mmainVec.elementAt(i);
			for (int j = 0; j < temp_vecV.size(); j++) {
				String[] strA = temp_vecV.elementAt(j).split("\\^");
				if (strA[0].equalsIgnoreCase("NA")) {
					autocalretflag = false;
					Toast.makeText(getApplicationContext(),"Please Select Value..",Toast.LENGTH_SHORT).show();
				}
				if (j != temp_vecV.size() - 1) {
					if (strA[2].equalsIgnoreCase("NA")) {
						autocalretflag = false;
						Toast.makeText(getApplicationContext(),"Please Select Condetion..",Toast.LENGTH_SHORT).show();
					}
				}
			}
			if (i != auto_main_count - 1) {
				if (vec_auto_Maincondetion.elementAt(i).equalsIgnoreCase("NA")) {
					autocalretflag = false;
					spn_auto_condetion[i].setFocusable(true);
					Toast.makeText(getApplicationContext(),"Please Select Condition..",Toast.LENGTH_SHORT).show();
				}
			}
		}
		return autocalretflag;
	}
	
	// To Create Autocalcultion String
	public void CreateAutoCalcString() {

		String  str1 = "";
		for (int i = 0; i < auto_main_count; i++) {
			Vector<String> temp_vecV = vec_auto_mmainVec.elementAt(i);
			String substr = CreateAutoCalcSubString(temp_vecV);

			if (i != auto_main_count - 1) {
				// Operator positions start at 1 after the "Select" entry, so 1 maps to "+" and 4
				// to "/". Each non-last entry must be numeric here, and ValidateAutoCalcData
				// checks this before OK calls this method.
				str1 += "|" + substr + "|"+str_auto_condetion[Integer.parseInt(vec_auto_Maincondetion.get(i))- 1];
			} else {
				str1 += "|" + substr;
			}
		}
		// This drops the leading "|". Two groups with sub strings A and B and group operator "3"
		// give "A|*|B".
		str1 = str1.substring(str1.indexOf("|") + 1);
		AutocalcStr = str1;
	}
}
