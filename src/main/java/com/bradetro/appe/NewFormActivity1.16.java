package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Environment;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import blue.tenmin.helper.GSDBHelper;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class NewFormActivity1 extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
View.OnLongClickListener, ColorPicker.OnColorChangedListener{
	
	TableLayout Move_tbl_Controles;
	
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();
	
	SQLiteDatabase db;
	GSDBHelper dbh;
	
	EditText[] move_et_label;
	ImageView iv_Ok;
	Spinner[] spn_advcontrole;
	
	Dialog dialogbox1;
	public String URL1 = "";
	LinkedHashMap<String, String> AdvSpinner = new LinkedHashMap<String, String>();
	Vector<String> vec_adv_spnId = new Vector<String>();
	Vector<List<String>> vec_adv_mulspnValues = new Vector<List<String>>();
	Vector<Vector<String>> vec_adv_VecItems = new Vector<Vector<String>>();
	LinkedHashMap<String, List<String>> advitemsMap = new LinkedHashMap<String, List<String>>();
	Vector<String> VecTextFilesUrls = new Vector<String>();
	Vector<String> VecTextFilesNames = new Vector<String>();
	
	int adv_main_count=0;
	int txtindex=0;
	public String textfileName= "";
	
	Vector<String> TempControlDataVec  = new Vector<String>();
	Vector<String> TempControlNamesVec  = new Vector<String>();
	
	
	
	/**
	 * Starts at most one download per call, for the entry at txtindex, then advances the index.
	 * Once txtindex reaches the list size, further calls do nothing. VecTextFilesUrls and
	 * VecTextFilesNames must stay the same length and index-aligned.
	 */
	public void getTextFiles(){
		File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"10MinPlus");
		if (!directory.exists()) {
			directory.mkdirs();
		}
		System.out.println("txtindex----"+txtindex);
		if(txtindex< VecTextFilesUrls.size()){
			// URL1 and textfileName are set before execute() so that the task started below reads
			// this entry's values.
			URL1=VecTextFilesUrls.elementAt(txtindex);
			textfileName=VecTextFilesNames.elementAt(txtindex);
			txtindex++;
			AsyncTaskRunner2 Proprunner2= new AsyncTaskRunner2();
			Proprunner2.execute();
		}
	}

	/******************************* COLLECT ADVANCED SPINNER ITEMS *********************************/

	public void checkavailiblitems(){
		Set<String> advspnset = AdvSpinner.keySet();
		String[] ss = advspnset.toArray(new String[advspnset.size()]);
		// For each advanced spinner i, the comma-separated items mapped to its selected text are
		// merged into advitemsMap. They go under the key of the item at stored position
		// vec_adv_spnId[i], skipping values already in vec_adv_mulspnValues[i] or already in that
		// key's list. spn_advcontrole and vec_adv_mulspnValues must have at least
		// vec_adv_spnId.size() entries.
		for(int i=0;i<vec_adv_spnId.size();i++){
			String item = AdvSpinner.get(spn_advcontrole[i].getSelectedItem().toString());
			System.out.println("item=="+item);
			String[] itemsdata = item.split("\\,");
			List<String> strings = Arrays.asList(itemsdata);
			List<String> listitem = vec_adv_mulspnValues.elementAt(i);
			for(int j=0;j<strings.size();j++){
				if(!listitem.contains(strings.get(j))){
					System.out.println("strings.get(j)=="+strings.get(j));
					if(advitemsMap.containsKey(spn_advcontrole[i].getItemAtPosition(Integer.parseInt(vec_adv_spnId.elementAt(i))))){
						if(!advitemsMap.get(spn_advcontrole[i].getItemAtPosition(Integer.parseInt(vec_adv_spnId.elementAt(i)))).contains(strings.get(j))){
							List<String> lt = advitemsMap.get(spn_advcontrole[i].getItemAtPosition(Integer.parseInt(vec_adv_spnId.elementAt(i))));
							lt.add(strings.get(j));
							advitemsMap.put(spn_advcontrole[i].getItemAtPosition(Integer.parseInt(vec_adv_spnId.elementAt(i))).toString(), lt);
							System.out.println("strings.get(j) is added=="+strings.get(j));
							System.out.println("advitemsMap==="+advitemsMap);
						}
					}else{
						List<String> lt = new LinkedList<String>();
						lt.add(strings.get(j));
						advitemsMap.put(spn_advcontrole[i].getItemAtPosition(Integer.parseInt(vec_adv_spnId.elementAt(i))).toString(), lt);
						System.out.println("advitemsMap==="+advitemsMap);
					}
				}
			}
		}
	}

	/******************************* SPINNER ADVANCED CONTROLE VALIDATION *********************************/

	public boolean advSpinnervalidate(){
		// A true result means validation failed, not passed. Both checks can fail, and then both
		// toasts are shown.
		boolean retfalg=false;
		System.out.println("vec_adv_VecItems at advSpinnervalidate===="+vec_adv_VecItems);
		for(int i=0;i<vec_adv_VecItems.size();i++){
			Vector<String> temp_vec = vec_adv_VecItems.elementAt(i);
			for(int x=0;x<temp_vec.size();x++){
				// Items are "name_value" pairs, and "NA" on either side marks a part not filled
				// in. The break only leaves the inner loop; once set, the flag stays true.
				String[] Str = temp_vec.elementAt(x).split("\\_");
				System.out.println("temp_vec.elementAt("+x+")==="+temp_vec.elementAt(x));
				if(Str[0].toString().trim().equalsIgnoreCase("NA")){
					retfalg =true;
					break;
				}else if(Str[1].toString().trim().equalsIgnoreCase("NA")){
					retfalg=true;
					break;
				}
			}
		}
		if(retfalg){
			Toast.makeText(getApplicationContext(), "Please Fill Item Name and Values....", Toast.LENGTH_SHORT).show();
		}
		System.out.println("adv_main_count at advSpinnervalidate==="+adv_main_count);
		System.out.println("vec_adv_spnId at advSpinnervalidate ===="+vec_adv_spnId);
		System.out.println("vec_adv_mulspnValues at advSpinnervalidate====="+vec_adv_mulspnValues);
		// adv_main_count must not exceed the sizes of vec_adv_spnId and vec_adv_mulspnValues. A
		// stored position of 0 counts as no control selected.
		for(int i=0;i<adv_main_count;i++){
			System.out.println("vec_adv_mulspnValues.elementAt("+i+") at advSpinnervalidate ===="+vec_adv_mulspnValues.elementAt(i));
			if(Integer.parseInt(vec_adv_spnId.elementAt(i).toString().trim())==0){
				retfalg=true;
				break;
			}else if(vec_adv_mulspnValues.elementAt(i).isEmpty()){
				retfalg=true;
				break;
			}
		}
		if(retfalg){
			Toast.makeText(getApplicationContext(), "Please Select Control and Value....", Toast.LENGTH_SHORT).show();
		}
		return retfalg;
	}
	/********************************** ADVANCED SPINNER DATA AND VALUES ******************************/
	public String Mitemsdata(List<String> lst){
		String str="";
		for(int i=0;i<lst.size();i++){
			str=str+","+lst.get(i);
		}
		return str.substring(str.indexOf(",")+1);
	}

	/**
	 * Same join, but "_" becomes "-" in each item, e.g. ["red_1","blue_2"] gives "red-1,blue-2".
	 */
	public String IitemsData(Vector<String> vecstr){
		String stdata="";
		for(int i=0;i<vecstr.size();i++){
			stdata=stdata+","+vecstr.elementAt(i).replace("_", "-");
		}
		return stdata.substring(stdata.indexOf(",")+1);
	}

/********************************** CHECK DEPENDENT CONTROLE ******************************/

	public String getDependentValues(String colname){
		String strvalue=new String();
		db= dbh.getWritableDatabase();
		String strs1="SELECT Control_Status , Dependent_Control FROM Customecontrol_TABLE where Control_Name = ?";
		Cursor c11=db.rawQuery(strs1, new String[]{colname});
		if(c11.getCount()>0)
		{
			c11.moveToNext();
			if(c11.getString(0).equalsIgnoreCase("Dependent"))
			{
				strvalue= c11.getString(1);
				strvalue= strvalue.substring(strvalue.indexOf("_")+1);	
			}else{
				strvalue="NODATA";
			}
		}else{
			strvalue="NA";
		}
		c11.close();
		// The database is opened and closed on every call, so callers hold no open handle
		// afterwards.
		db.close();
		return strvalue;
	}
	
	/**************************** GET ORDER OF CONTROLE ************************/

	public void setorderofcustomecontrol(int pos){

		Vector<String> tempvec = new Vector<String>();
		Vector<String> tempvec1 = new Vector<String>();
		System.out.println("VecControleNames===="+VecControleNames);
		System.out.println("VecControlesData===="+VecControlesData);
		Vector<Integer> vecpos = new Vector<Integer>(); 

		for(int i = pos;i<VecControlesData.size();i++){
			tempvec.add(VecControlesData.elementAt(i).toString());
			String contr= VecControlesData.elementAt(i).split("\\$")[1].toString().trim().split("\\^")[0].trim();
			// Names not found in VecControleNames are not collected, so they keep their place.
			if(VecControleNames.indexOf(contr) != -1){
				tempvec1.add(VecControleNames.elementAt(VecControleNames.indexOf(contr)).toString());
				vecpos.add(VecControleNames.indexOf(contr));
			}
		}

		int s =0;
		for(int j = (tempvec.size()-1);j >= 0;j--){
			VecControlesData.set(pos+s, tempvec.elementAt(j));
			s++;
		}

		int s1 = 0;

		// The collected names are written back in reverse into the same slots they came from. Only
		// those slots change.
		for(int j = (tempvec1.size()-1);j >=0;j--){
			VecControleNames.set(vecpos.elementAt(s1), tempvec1.elementAt(j));
			s1++;
		}
	}
	/*********************** CONTROLS MOVING DIALOG ************************/
	public void MoveControles(Activity ctx) {
		dialogbox1= new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox1.requestWindowFeature(Window.FEATURE_NO_TITLE);	


		dialogbox1.setContentView(R.layout.controls_moving);

		dialogbox1.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialogbox1.setCancelable(true);

		LinearLayout layout = (LinearLayout)dialogbox1.findViewById(R.id.ll_customecontrol);
		Move_tbl_Controles = (TableLayout)dialogbox1.findViewById(R.id.Move_tbl_Controles);
		// Moves are applied to copies. Only OK copies them back and rebuilds the form, while
		// cancel discards them.
		TempControlDataVec.removeAllElements();
		TempControlNamesVec.removeAllElements();
		TempControlDataVec.addAll(VecControlesData);
		TempControlNamesVec.addAll(VecControleNames);

		MoveingDynamicTable();
		ImageView iv_Ok = (ImageView)dialogbox1.findViewById(R.id.iv_Ok);
		iv_Ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				VecControlesData.removeAllElements();
				VecControleNames.removeAllElements();
				VecControlesData.addAll(TempControlDataVec);
				VecControleNames.addAll(TempControlNamesVec);
				DynamicTables();
				dialogbox1.dismiss();
			}
		});

		ImageView iv_cancel = (ImageView)dialogbox1.findViewById(R.id.iv_cancel);
		iv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogbox1.dismiss();
			}
		});

		// This overrides the earlier setCancelable(true), so the back key does not close the
		// dialog; only OK or cancel do.
		dialogbox1.setCancelable(false);
		dialogbox1.show();
	}

	/********************************** DYNAMIC TABLE FOR CONTROLS MOVING ********************************/

	TableRow[] move_tr_control;
	ImageView []imgUp,imgDown;
	ImageView[] move_img_addControle;
	/**
	 * Rebuilds every row from TempControlDataVec. The view arrays are reallocated to its size, so
	 * each index matches a list entry.
	 */
	public void MoveingDynamicTable() {

		Move_tbl_Controles.removeAllViews();
		move_tr_control = new TableRow[TempControlDataVec.size()];
		move_et_label = new EditText[TempControlDataVec.size()];

		imgUp= new ImageView[TempControlDataVec.size()];
		imgDown= new ImageView[TempControlDataVec.size()];
		move_img_addControle= new ImageView[TempControlDataVec.size()];

		TableRow.LayoutParams trow = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT,2.0f);
		trow.gravity=Gravity.CENTER;

		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(
				0,LayoutParams.MATCH_PARENT,1.0f);
		lblparams.gravity=Gravity.LEFT;

		TableRow.LayoutParams lblparamssan = new TableRow.LayoutParams(
				0,LayoutParams.MATCH_PARENT,2.0f);
		lblparamssan.gravity=Gravity.LEFT;
		lblparamssan.span=1;

		TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(
				0,LayoutParams.MATCH_PARENT,1.0f);
		lblparams1.gravity=Gravity.RIGHT;

		TableRow.LayoutParams lblparams0 = new TableRow.LayoutParams(
				0,LayoutParams.MATCH_PARENT,1.3f);
		lblparams0.gravity=Gravity.RIGHT;
		lblparams0.span=1;

		TableRow.LayoutParams viewparams = new TableRow.LayoutParams(
				0,LayoutParams.MATCH_PARENT,0.3f);
		viewparams.gravity=Gravity.CENTER;


		TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT,1.0f);
		lbl_params.gravity=Gravity.LEFT;

		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(
				0,LayoutParams.WRAP_CONTENT,1.3f);
		imgparams.gravity=Gravity.CENTER;

		TableRow.LayoutParams imgparams1 = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		imgparams1.gravity=Gravity.CENTER;

		TableRow.LayoutParams controleparams = new TableRow.LayoutParams(
				0,LayoutParams.WRAP_CONTENT,1.0f);
		controleparams.gravity=Gravity.CENTER;

		for(int ctrl_i=0; ctrl_i<TempControlDataVec.size(); ctrl_i++){

			move_tr_control[ctrl_i]= new TableRow(this);
			move_et_label[ctrl_i] = new EditText(this);
			LinearLayout ll_label  = new LinearLayout(this); 
			move_tr_control[ctrl_i].setLayoutParams(trow);
			move_tr_control[ctrl_i].setPadding(5, 0, 5, 0);

			// VData[0] is either "Label", meaning no label has been set yet, or a '^'-separated
			// record with the label text at index 4 and the merge flag second to last. VData[1] is
			// "NA" when no control is assigned.
			String[] VData=TempControlDataVec.elementAt(ctrl_i).toString().split("\\$");


			if(VData[0].toString().trim().equalsIgnoreCase("Label")){
				move_et_label[ctrl_i].setHint("Label");
				move_et_label[ctrl_i].setHintTextColor(Color.GRAY);
			} else{
				String[] valuelbl = VData[0].toString().split("\\^");
				move_et_label[ctrl_i].setHint("Label");
				move_et_label[ctrl_i].setText(valuelbl[4]);
			}
			move_et_label[ctrl_i].setBackgroundColor(Color.parseColor("#E7E3E3"));
			move_et_label[ctrl_i].setBackgroundResource(R.drawable.dynamic_table);
			move_et_label[ctrl_i].setTextColor(Color.BLACK);
			move_et_label[ctrl_i].setPadding(5, 0, 5, 0);
			move_et_label[ctrl_i].setHintTextColor(Color.GRAY);
			move_et_label[ctrl_i].setTextColor(Color.BLACK);
			move_et_label[ctrl_i].setLayoutParams(lbl_params);

			// Rejects a whole inserted chunk if any character falls outside letters, digits, space
			// and . ? ( ) =. Empty input passes so deletions still work. Labels are capped at 100
			// characters.
			move_et_label[ctrl_i].setFilters(new InputFilter[]{new InputFilter(){
				@Override
				public CharSequence filter(CharSequence src,int start,int end,Spanned dst,int dstart,int dend){
					if(src.equals("")||src.toString().matches("[a-zA-Z0-9 .?()=]+")){
						return src;
					}
					return "";//keep original
				}
			},
			new InputFilter.LengthFilter(100)
			});
			move_et_label[ctrl_i].setOnLongClickListener(this);
			move_et_label[ctrl_i].addTextChangedListener(new MyEditText(move_et_label[ctrl_i]));
			ll_label.addView(move_et_label[ctrl_i]);


			String[] sanspilt = VData[0].toString().split("\\^");

			boolean margeflag = false;
			// A bare "Label" splits into one part, so indexing length-2 without this guard would
			// throw.
			if(!VData[0].toString().trim().equalsIgnoreCase("Label")){
				if(sanspilt[sanspilt.length-2].equalsIgnoreCase("true")){
					margeflag=true;
				}
			}
			// A merged row has no control column; its label takes weight 2 instead of 1.
			if(margeflag){

				ll_label.setLayoutParams(lblparamssan); 
				move_tr_control[ctrl_i].addView(ll_label);

				imgUp[ctrl_i]= new ImageView(NewFormActivity1.this);
				imgDown[ctrl_i]= new ImageView(NewFormActivity1.this);
				LinearLayout ll_img = new LinearLayout(NewFormActivity1.this);
				ll_img.setLayoutParams(viewparams);
				ll_img.setBackgroundResource(R.drawable.dynamic_table);
				ll_img.setOrientation(LinearLayout.VERTICAL);
				ll_img.setGravity(Gravity.CENTER_VERTICAL);
				imgUp[ctrl_i].setImageResource(R.drawable.uparr);
				imgDown[ctrl_i].setImageResource(R.drawable.downarr);
				imgUp[ctrl_i].setOnClickListener(btnclick);
				imgDown[ctrl_i].setOnClickListener(btnclick);

				// The first row gets only a down arrow and the last only an up arrow. A single row
				// counts as first, so it shows a down arrow.
				if(ctrl_i==0){
					ll_img.addView(imgDown[ctrl_i]);
				}else if(ctrl_i==(TempControlDataVec.size()-1)){
					ll_img.addView(imgUp[ctrl_i]);
				}else{
					ll_img.addView(imgUp[ctrl_i]);
					ll_img.addView(imgDown[ctrl_i]);
				}
				move_tr_control[ctrl_i].addView(ll_img);
			} 
			else{
				ll_label.setLayoutParams(lblparams);
				move_tr_control[ctrl_i].addView(ll_label);

				// With no control assigned, an add button fills the control column. Otherwise a
				// preview built by getView from VData[1] does.
				if(VData[1].toString().trim().equals("NA")){
					LinearLayout ll_img = new LinearLayout(NewFormActivity1.this);
					ll_img.setLayoutParams(viewparams);
					ll_img.setBackgroundResource(R.drawable.dynamic_table);
					ll_img.setOrientation(LinearLayout.VERTICAL);
					imgUp[ctrl_i]= new ImageView(NewFormActivity1.this);
					imgDown[ctrl_i]= new ImageView(NewFormActivity1.this);
					imgUp[ctrl_i].setImageResource(R.drawable.uparr);
					imgDown[ctrl_i].setImageResource(R.drawable.downarr);
					imgUp[ctrl_i].setOnClickListener(btnclick);
					imgDown[ctrl_i].setOnClickListener(btnclick);
					if(ctrl_i==0){
						ll_img.addView(imgDown[ctrl_i]);
					}else if(ctrl_i==(TempControlDataVec.size()-1)){
						ll_img.addView(imgUp[ctrl_i]);
					}else{
						ll_img.addView(imgUp[ctrl_i]);
						ll_img.addView(imgDown[ctrl_i]);
					} 

					LinearLayout ll = new LinearLayout(NewFormActivity1.this);
					ll.setLayoutParams(lblparams1);
					ll.setBackgroundResource(R.drawable.dynamic_table);
					move_img_addControle[ctrl_i] = new ImageView(this);
					move_img_addControle[ctrl_i].setImageResource(R.drawable.addcont);
					move_img_addControle[ctrl_i].setPadding(5, 5, 5, 0);
					move_img_addControle[ctrl_i].setLayoutParams(imgparams);
					move_img_addControle[ctrl_i].setOnClickListener(this);
					ll.addView(move_img_addControle[ctrl_i]);

					move_tr_control[ctrl_i].addView(ll);
					move_tr_control[ctrl_i].addView(ll_img);
				}else{
					imgUp[ctrl_i]= new ImageView(NewFormActivity1.this);
					imgDown[ctrl_i]= new ImageView(NewFormActivity1.this);
					LinearLayout ll_img = new LinearLayout(NewFormActivity1.this);
					ll_img.setLayoutParams(viewparams);
					ll_img.setBackgroundResource(R.drawable.dynamic_table);
					ll_img.setOrientation(LinearLayout.VERTICAL);
					imgUp[ctrl_i].setImageResource(R.drawable.uparr);
					imgDown[ctrl_i].setImageResource(R.drawable.downarr);
					imgUp[ctrl_i].setOnClickListener(btnclick);
					imgDown[ctrl_i].setOnClickListener(btnclick);
					if(ctrl_i==0){
						ll_img.addView(imgDown[ctrl_i]);
					}else if(ctrl_i==(TempControlDataVec.size()-1)){
						ll_img.addView(imgUp[ctrl_i]);
					}else{
						ll_img.addView(imgUp[ctrl_i]);
						ll_img.addView(imgDown[ctrl_i]);
					} 
					LinearLayout ll = new LinearLayout(NewFormActivity1.this);
					ll.setLayoutParams(lblparams1);
					ll.setBackgroundResource(R.drawable.dynamic_table);
					View vi = getView(VData[1].toString());
					vi.setLayoutParams(controleparams);
					ll.addView(vi);

					move_tr_control[ctrl_i].addView(ll);
					move_tr_control[ctrl_i].addView(ll_img);
				}
			}
			Move_tbl_Controles.addView(move_tr_control[ctrl_i]);
		}
	}
}
