package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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

public class DirectQueryCreateActivity extends Activity implements OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener{

	EditText et_name;
	int Controlecount = 1;
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();
	String ControleString = "";
	SQLiteDatabase db;
	GSDBHelper dbh;
	float xloc = 0 , yloc = 0;
	private LinkedHashMap<String, Integer> dependentmap = new LinkedHashMap<String, Integer>();
	Vector<String> VecCustControlName = new Vector<String>();
	LinkedHashMap<String,String> SpinnrNamesmap = new LinkedHashMap<String, String>();
	EditText[] et_label;
	Button[] btn_control;
	Dialog dialogbox1;
	int custcntlind=0;
	String lastcontroleName="";
	/**
	 * Shows a full-screen picker for the control at index pos of VecControlesData and et_label. It
	 * offers the built-in types and one button per entry in VecCustControlName.
	 */
	public void ControleDialog(final Activity ctx, final int pos) {

		dialogbox1 = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox1.setContentView(R.layout.controls_list_box1);	
		dialogbox1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogbox1.setCancelable(true);
		LinearLayout ll_customecontrol = (LinearLayout) dialogbox1.findViewById(R.id.ll_customecontrol);
		EditText text1 =  (EditText)dialogbox1.findViewById(R.id.et_name);

		TextView view= (TextView) dialogbox1.findViewById(R.id.tv_Head);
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
		Button btn_radioButton= (Button)dialogbox1.findViewById(R.id.btn_checkboxlist);


		btn_control = new Button[VecCustControlName.size()];
		LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < VecCustControlName.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(ll_params);
			iv.setBackgroundResource(R.drawable.cust_controls_bottom);
			
			btn_control[i] = new Button(this);
			btn_control[i].setText("  "+VecCustControlName.elementAt(i).toString().trim());
			btn_control[i].setTextColor(Color.parseColor("#000000"));
			btn_control[i].setGravity(Gravity.LEFT);
			btn_control[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.cust_controls, 0, 0, 0);
			btn_control[i].setBackgroundResource(R.drawable.buttonselectionforcust);
			
			ll_customecontrol.addView(btn_control[i]);
			
			btn_control[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int s = 0; s < VecCustControlName.size(); s++) {
						
						// Finds which custom button was pressed by identity against btn_control,
						// which was sized from VecCustControlName when the dialog was built.
						if(v==btn_control[s]){
							
						
						String controlstatus = "";
						String Dependent_Control = "";

						db = dbh.getWritableDatabase();

						// control name is passed as a bound argument
						String strs1 = "SELECT Control_Status , Dependent_Control FROM Customecontrol_TABLE where "
								+ "Control_Name" + " = ?";
						Cursor c11 = db.rawQuery(strs1, new String[] { VecCustControlName.elementAt(s) });
						// Only the first matching row is read. With no row, controlstatus stays
						// empty, so the control takes the dependent path with an empty
						// Dependent_Control.
						if (c11.getCount() > 0) {
							c11.moveToNext();
							controlstatus = c11.getString(0);
							Dependent_Control=c11.getString(1);
						}
						c11.close();
						// The database is opened and closed on each click, so db does not stay
						// open between selections.
						db.close();
						
						if(controlstatus.equalsIgnoreCase("Independent")){
							
							int i=1;
							// Uses the lowest free suffix starting at 1, e.g. if "CustCity1" is
							// taken the name becomes "CustCity2".
							String contrtag="Cust"+VecCustControlName.elementAt(s)+i;
							while(VecControleNames.contains(contrtag)){
								i++;
								contrtag="Cust"+VecCustControlName.elementAt(s)+i;
							}

							VecControleNames.add(contrtag);

							if (!SpinnrNamesmap.containsKey(contrtag)) {
								SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);
							}

							// Math.round on the float position, e.g. 12.5 becomes 13.
							int xcor = Math.round(xloc);
							int ycor = Math.round(yloc);
							// Fields are separated by "^" and sections by "^#^". The field after
							// the control name holds the parent control name, which is empty for
							// an independent control.
							ControleString = contrtag + "^#^" + "{X=" + xcor + "," + "Y=" + ycor + "}" + "^"+ "CustomeComboBox" + "^" + VecCustControlName.elementAt(s)
							+ "^" + "" + "^" + "FFFFFF" + "^" + "Microsoft Sans Serif" + "^" + "10" + "^" + "000000" + "^" + "False" + "^" + "False"+ "^" + "False" +"^#^1^False^Yes^Invalid Selection^^^^#";
							String data = VecControlesData.elementAt(pos).toString();
							// Keeps everything up to and including the first "$" and replaces the
							// rest. If there is no "$", indexOf gives -1 and the whole entry is
							// replaced.
							data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
							VecControlesData.setElementAt(data, pos);

							et_label[pos].setText(VecCustControlName.elementAt(s).toString());

							lastcontroleName=contrtag;
							
							custcntlind=1;
							
							// Both branches rebuild the table; a count of zero or less is raised
							// by one first.
							if (Controlecount > 0) {
								DynamicTables();
							} else {
								Controlecount = Controlecount + 1;
								DynamicTables();
							}
							
							if (dialogbox1.isShowing()) {
								dialogbox1.dismiss();
							}
							// Skips the debug output and the second dismiss below, because the
							// dialog is already closed.
							continue;
							
						}else{
							
							
							int i=1;
							String contrtag="Cust"+VecCustControlName.elementAt(s).toString()+i;
							while(VecControleNames.contains(contrtag)){
								i++;
								contrtag="Cust"+VecCustControlName.elementAt(s).toString()+i;
							}
							// Keeps the text after the first underscore, e.g. "X_Region" gives
							// "Region". With no underscore, indexOf returns -1 and the whole
							// string is kept.
							String Dvalue=Dependent_Control.substring(Dependent_Control.indexOf("_") + 1);
							
							// Chains onto the control added just before only while custcntlind is
							// 1 and that control's generated name begins with Dvalue. custcntlind
							// is not reset here, so several dependents in a row each chain onto
							// the previous one.
							if(custcntlind==1 && lastcontroleName.startsWith(Dvalue)){
								
								System.out.println("lastcontroleName=="+lastcontroleName);
								VecControleNames.add(contrtag);
								
								if (!SpinnrNamesmap.containsKey(contrtag)) {
									SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);
								}
								
								int VL1=1;
								// Counts how many dependent rows point at each parent name.
								if(dependentmap.containsKey(lastcontroleName)){
									VL1=dependentmap.get(lastcontroleName)+1;
								}
								
								dependentmap.put(lastcontroleName, VL1);
								int xcor = Math.round(xloc);
								int ycor = Math.round(yloc);
								ControleString = contrtag + "^#^" + "{X=" + xcor + "," + "Y=" + ycor + "}" + "^"+ "CustomeComboBox" + "^" + VecCustControlName.elementAt(s)
								+ "^" + lastcontroleName + "^" + "FFFFFF" + "^" + "Microsoft Sans Serif" + "^" + "10" + "^" + "000000" + "^" + "False" + "^" + "False"+ "^" + "False" +"^#^1^False^Yes^Invalid Selection^^^^#";
								String data = VecControlesData.elementAt(pos).toString();
								data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
								VecControlesData.setElementAt(data, pos);
								
								et_label[pos].setText(VecCustControlName.elementAt(s).toString());
								
								lastcontroleName=contrtag;
								
								if (Controlecount > 0) {
									DynamicTables();
								} else {
									Controlecount = Controlecount + 1;
									DynamicTables();
								}
								
								if (dialogbox1.isShowing()) {
									dialogbox1.dismiss();
								}
								
							}else{
								
							
							int tempDep_pos=pos;
							Vector<String> vectdepcntls=new Vector<String>();
							vectdepcntls.add(VecCustControlName.elementAt(s).toString());
							vectdepcntls.add(Dvalue);
							VecControleNames.add(contrtag);
							
							if (!SpinnrNamesmap.containsKey(contrtag)) {
								SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);
							}
							
							//for main dependent values only
							int D = 1;
							// Picks the first unused name for the parent without adding it to
							// VecControleNames yet; the loop adds it as contrtagA on its next
							// pass, so the name stays the same.
							String contrtagDvalue = "Cust"+Dvalue+D;
							while(VecControleNames.contains(contrtagDvalue)){
								D++;
								contrtagDvalue = "Cust"+Dvalue+D;
							}
							
							int VL1=1;
							if(dependentmap.containsKey(contrtagDvalue)){
								VL1=dependentmap.get(contrtagDvalue)+1;
							}
							
							dependentmap.put(contrtagDvalue, VL1);
							int xcor = Math.round(xloc);
							int ycor = Math.round(yloc);
							ControleString = contrtag + "^#^" + "{X=" + xcor + "," + "Y=" + ycor + "}" + "^"+ "CustomeComboBox" + "^" + VecCustControlName.elementAt(s)
							+ "^" + contrtagDvalue + "^" + "FFFFFF" + "^" + "Microsoft Sans Serif" + "^" + "10" + "^" + "000000" + "^" + "False" + "^" + "False"+ "^" + "False" +"^#^1^False^Yes^Invalid Selection^^^^#";
							String data = VecControlesData.elementAt(pos).toString();
							data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
							VecControlesData.setElementAt(data, pos);
							
							
							String controle=Dvalue;
							int cntpos=pos-1;
							// walk the chain of dependent controls, adding one row per link
							while(!getDependentValues(Dvalue).equals("NA")){
								if(!getDependentValues(Dvalue).equalsIgnoreCase("NODATA")){
									vectdepcntls.add(getDependentValues(Dvalue));
									Dvalue=getDependentValues(Dvalue);
								}else{
									Dvalue="";
								}
								
								
								
								String contrtagA=contrtagDvalue;
								if(Dvalue.length()!=0){
									
									D = 1;
									contrtagDvalue = "Cust"+Dvalue+D;
									while(VecControleNames.contains(contrtagDvalue)){
										D++;
										contrtagDvalue = "Cust"+Dvalue+D;
									}
									int VL=1;
									if(dependentmap.containsKey(contrtagDvalue)){
										VL=dependentmap.get(contrtagDvalue)+1;
									}
									
									dependentmap.put(contrtagDvalue, VL);
									
								}else{
									contrtagDvalue="";
								}
								
								VecControleNames.add(contrtagA);
								
								if (!SpinnrNamesmap.containsKey(contrtagA)) {
									SpinnrNamesmap.put(contrtagA, contrtagA + "ID^" + contrtagA);
								}
								
								int xcorA = Math.round(xloc);
								int ycorA = Math.round(yloc);
								String ControleStringA = contrtagA + "^#^" + "{X=" + xcorA + "," + "Y=" + ycorA + "}" + "^"+ "CustomeComboBox" + "^" + controle
								+ "^" + contrtagDvalue + "^" + "FFFFFF" + "^" + "Microsoft Sans Serif" + "^" + "10" + "^" + "000000" + "^" + "False" + "^" + "False"+ "^" + "False" +"^#^1^False^Yes^Invalid Selection^^^^#";
								String dataA = "Label$" + ControleStringA;
								// cntpos starts at pos-1, so the first chain row goes to index pos
								// and each later one to the next index.
								cntpos=cntpos+1;
								addvaluesinVect(VecControlesData, cntpos, dataA);

								Controlecount = Controlecount + 1;

								controle=Dvalue;
								if(Dvalue.equalsIgnoreCase("NODATA")){
									break;
								}
								
							}
							
							setorderofcustomecontrol(tempDep_pos);
							
							if (Controlecount > 0) {
								DynamicTables();
							} else {
								Controlecount = Controlecount + 1;
								DynamicTables();
							}
							
							
							int a=vectdepcntls.size()-1;
							// vectdepcntls holds the chosen control, then each ancestor in turn.
							// It is read backwards, so the row at pos gets the label of the last
							// ancestor found.
							for(int k=pos;k<=(cntpos+1);k++){
								et_label[k].setText(vectdepcntls.elementAt(a));
								a--;
							}
							
							lastcontroleName="";
							custcntlind=0;
							}

						}
						
						
						System.out.println("VecControlesData========="+VecControlesData);
						System.out.println("dependentmap===="+String.valueOf(dependentmap));

						if (dialogbox1.isShowing()) {
							dialogbox1.dismiss();
						}

						

						}


					}
				}
			});
		}

		// Each built-in type passes an internal tag and a display name to
		// ControlePropertiesDialog.
		btn_Label.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "lbl", "Label");
			}
		});
		btn_Textbox.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "txtbox", "Text Box");
			}
		});
		btn_Password.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "password", "Password Box");
			}
		});
		btn_numeric.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "numarictextbox",
						"Numeric Text Box");
			}
		});
		btn_TextArea.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "TextArea", "Text Area");
			}
		});
		btn_date.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "calender", "Calender");
			}
		});
		btn_CheckBox.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "checkbox", "Check Box");
			}
		});
		btn_RadioButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "RadioButtonList",
						"Radio Button List");
			}
		});
		btn_DropDownList.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "ComboBox", "Drop Down");
			}
		});
		// Bound to the btn_checkboxlist view and opens the "checklist" type.
		btn_radioButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "checklist", "Check List");
			}
		});

		iv_close.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialogbox1.dismiss();
			}
		});

		// This overrides the earlier setCancelable(true): back does not close the dialog, only
		// iv_close or a selection does.
		dialogbox1.setCancelable(false);
		dialogbox1.show();
	}
}
