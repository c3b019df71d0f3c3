package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class OpenFormActivity extends Activity implements OnClickListener,
		OnCheckedChangeListener, OnItemSelectedListener, OnLongClickListener,ColorPicker.OnColorChangedListener {

	ToggleButton swt_tab;
	Dialog dialogbox1;
	boolean editflag=false;
	Vector<String> VecControlesData = new Vector<String>();
	String ControleString = "";
	int Controlecount=1;
	LinkedHashMap<String, String> hash_visi_cont = new LinkedHashMap<String, String>();
	LinkedHashMap<String, List<String>> hash_visi_Saved = new LinkedHashMap<String, List<String>>();
	LinkedHashMap<String, String> hash_visi_Saved1 = new LinkedHashMap<String, String>();
	Button btn_visi_AddCont;
	LinearLayout ll_Visible;
	Spinner[] spn_visible_cont;
	int visiCount = 1;Boolean addflag=false;
	String[] editdataSpilt=null;

	/**
	 * Shows a full-screen dialog for a control's allow-null, error message and visibility
	 * settings, and writes the result back into VecControlesData at Position.
	 */
	public void CustomeControleProperties(final Activity ctx, final int Position,String ControlTag,String ControleName) {

		/** Creating an Dialog box **/
		visiCount = 1;
		final Dialog dialogbox = new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		/** To Hide the title bar **/
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.custome_controle_properties);
		dialogbox.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		/** Declaring the view elements **/
		ll_Visible = (LinearLayout) dialogbox.findViewById(R.id.ll_Visible);
		TextView tv_controleName = (TextView) dialogbox.findViewById(R.id.tv_controleName);
		tv_controleName.setText(ControleName);
		final CheckBox cb_Allownull = (CheckBox) dialogbox.findViewById(R.id.cb_Allownull);
		final EditText et_Error_Message = (EditText) dialogbox.findViewById(R.id.et_Error_Message);
		final LinearLayout ll_Switxh = (LinearLayout) dialogbox.findViewById(R.id.ll_Switxh);
		/** Restricting the edit box to letters, digits, space, underscore, dot and question mark, at most 50 characters **/
		et_Error_Message.setFilters(new InputFilter[] {
				new InputFilter() {
					@Override
					public CharSequence filter(CharSequence src, int start,
							int end, Spanned dst, int dstart, int dend) {

						// An empty source, as on deletion, always passes; any inserted chunk with
						// a character outside the set is dropped whole, so pasting "ab#" inserts
						// nothing.
						if (!src.equals("")) {
							if (src.toString().matches("[a-zA-Z0-9 _.?]+")) {
							} else
								return "";
						}
						return src;
					}
				}, new InputFilter.LengthFilter(50) });

		cb_Allownull.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// With allow null unchecked an error message is required on Ok; checking it clears
				// the message so none is saved.
				if (!isChecked) {
					et_Error_Message.setVisibility(View.VISIBLE);
				} else {
					et_Error_Message.setText("");
					et_Error_Message.setHint("Error Message");
					et_Error_Message.setVisibility(View.GONE);
				}
			}
		});
ll_Switxh.setVisibility(View.GONE);
		/** Creating an Switch tab **/
		swt_tab = (ToggleButton) dialogbox.findViewById(R.id.switch_compat2);
		// Starts checked, which keeps the visibility rows and the add button hidden until it is
		// switched off.
		swt_tab.setChecked(true);
		swt_tab.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				/**
				 * If checked, hide the visibility layout and the add button,
				 * otherwise show them
				 * **/if (isChecked) {
					ll_Visible.setVisibility(View.GONE);
					btn_visi_AddCont.setVisibility(View.GONE);
				} else {
					ll_Visible.setVisibility(View.VISIBLE);
					btn_visi_AddCont.setVisibility(View.VISIBLE);
				}
			}
		});

		/** Creating an add button **/
		btn_visi_AddCont = (Button) dialogbox.findViewById(R.id.btn_visi_AddCont);
		btn_visi_AddCont.setVisibility(View.GONE);
		/** If we clicked on this button we need to create visiBility tab Design **/
		btn_visi_AddCont.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				int count = 0;
				// A spinner at position 0 counts as nothing selected; spn_visible_cont must hold
				// at least visiCount entries.
				for (int i = 0; i < visiCount; i++) {
					if (spn_visible_cont[i].getSelectedItemPosition() == 0) {
					} else {
						count = count + 1;
					}
				}
				if (count == 0) {
					Toast.makeText(getApplicationContext(),
							"Please Select at least One Control....", 0).show();
				} else {
					System.out.println("visiCount====" + visiCount);
					System.out.println("hash_visi_cont.size()==="
							+ hash_visi_cont.size());
					// When the row count equals the number of controls, every control already has
					// a row.
					if (visiCount == hash_visi_cont.size()) {
						Toast.makeText(getApplicationContext(),
								"All Controles are Added....", 0).show();
					} else {
						/** Saving  the visibility data **/
						if(savevisibilityTab()){
							/** If we saved the added data set the boolean value to true **/
							addflag=true;
						// A new row is added only after the current rows saved successfully.
						visiCount = visiCount + 1;
						SetVisibilityTab();
						/** Setting the values in edit box **/
						SetsavevisibilityData();
						}
					}
				}
			}
		});
		/** Checking if edit flag is true **/
		if(editflag) {
			/** Getting the stored control data and splitting it to set values in views **/
			String Editdata = VecControlesData.elementAt(Position).toString();
			// The stored entry keeps everything after its first "$" as "^"-separated fields; at
			// least 24 fields are needed because indices 16, 17 and 23 are read here and on Ok.
			editdataSpilt = Editdata.substring(Editdata.indexOf("$") + 1).split("\\^");
			/** Here we are set Allow Property check box checked or not checked
			 * based on edit data and showing the error message edit box **/
			if (editdataSpilt[16].toString().equalsIgnoreCase("NO")) {
				cb_Allownull.setChecked(false);
				et_Error_Message.setVisibility(View.VISIBLE);
				et_Error_Message.setText(editdataSpilt[17].toString());
			}
		}

		ImageView btn_Ok = (ImageView) dialogbox.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Boolean validateflag=true;
				/** Validating the fields **/
				if (!cb_Allownull.isChecked()) {
					if (et_Error_Message.getText().toString().trim()
							.length() == 0) {
						et_Error_Message.setError("Please Enter Error Message");
						validateflag= false;
					}
				}
				/** If swt_tab is not checked we need to validate and save the visibility tab **/
				if (!swt_tab.isChecked()) {
					System.out.println("Validating Visiblity Tab");
					if(!savevisibilityTab()) {
						validateflag= false;
					}else{if (hash_visi_Saved.containsValue("")) {
						Toast.makeText(getApplicationContext(), "", 0).show();
						validateflag= false;
					}}
				}
				/** If all are Validations are successed we need to create the control string with editdataSpilt 
				 * with the values which are added on the components**/
				if (validateflag) {
					String allownull="YES";
					if(!cb_Allownull.isChecked()){
						allownull="NO";
					}
					// Fields 0 to 15 and 23 are copied unchanged, 16 becomes YES or NO, 17 the
					// error message, and 18 to 22 single spaces; a 25th field with visibility data
					// or NA is appended below.
					ControleString = editdataSpilt[0]+ "^"+ editdataSpilt[1]+ "^"
	                        + editdataSpilt[2] + "^"
	                        + editdataSpilt[3] + "^"
	                        + editdataSpilt[4] + "^"
	                        + editdataSpilt[5] + "^" 
	                        + editdataSpilt[6] + "^"
	                        + editdataSpilt[7] + "^" 
	                        + editdataSpilt[8] + "^"
	                        + editdataSpilt[9] + "^" 
	                        + editdataSpilt[10] + "^"
	                        + editdataSpilt[11] + "^"
	                        + editdataSpilt[12] + "^" 
	                        + editdataSpilt[13] + "^"
	                        + editdataSpilt[14] + "^"
	                        + editdataSpilt[15]+"^"+allownull+"^"+ et_Error_Message.getText().toString() + 
	                                "^ ^ ^ ^ ^ ^"+editdataSpilt[23];
					if (!swt_tab.isChecked()) {
						
						System.out.println("swt_tab is not checked....");
						/** saving the data if the toggle value is false and converting the saving data into String and add into the control string **/
						System.out.println("hash_visi_Saved......."
								+ hash_visi_Saved);
						System.out.println("hash_visi_Saved1......."
								+ hash_visi_Saved1);
						Set<String> saveset = hash_visi_Saved.keySet();
						String[] visi_savecon = (String[]) saveset
								.toArray(new String[saveset.size()]);
						String visibledata = "";
						for (int j = 0; j < visi_savecon.length; j++) {
							List<String> listcont = (List<String>) hash_visi_Saved
									.get(visi_savecon[j]);
							String visiitems = "";
							for (int k = 0; k < listcont.size(); k++) {
								visiitems = visiitems + ","
										+ listcont.get(k).toString();
							}
							// Drops the leading comma, so a list [a, b] turns ",a,b" into "a,b";
							// an empty list stays "".
							visiitems = visiitems.substring(visiitems
									.indexOf(",") + 1);
							// Each key becomes "key,items,extra" and entries are joined by "!",
							// e.g. "K1,a,b,x!K2,c,y" once the leading "!" is stripped below.
							visibledata = visibledata + "!"
									+ visi_savecon[j] + "," + visiitems + ","
									+ hash_visi_Saved1.get(visi_savecon[j]);
						}
						visibledata = visibledata.substring(visibledata
								.indexOf("!") + 1);
						ControleString = ControleString + "^" + visibledata;
					} else {
						ControleString = ControleString + "^NA";
					}
					/** Replacing the stored string of this control with the new control string **/
					String data = VecControlesData.elementAt(Position)
							.toString();
					// Keeps the prefix up to and including the first "$" and replaces everything
					// after it.
					data = data.substring(0, data.indexOf("$") + 1)+  ControleString ;
					VecControlesData.setElementAt(data, Position);
					 // Both branches rebuild the tables; a count of zero or less is first raised
					 // by one.
					 if(Controlecount > 0){
					    DynamicTables();
					 }else{
					  Controlecount=Controlecount+1;
					  DynamicTables();						
					} 
					dialogbox.dismiss();
				}

			}
		});
		ImageView btn_cancel = (ImageView) dialogbox.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				/** if edit flag is false we need to reopen the control dialog after clicking cancel icon **/
				if (!editflag) {
					dialogbox1.dismiss();					
					ControleDialog(ctx, Position);
				}
				dialogbox.dismiss();

			}
		});
		// The back key cannot close this dialog; only Ok or cancel dismiss it.
		dialogbox.setCancelable(false);
		dialogbox.show();

	}
}
