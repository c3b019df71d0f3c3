package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.PROP;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Form designer screen. The palette dialog writes a control definition into VecControlesData at a
 * chosen row. It may insert further rows after it for the controls that one depends on.
 */
public class OpenFormActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, View.OnLongClickListener, ColorPicker.OnColorChangedListener {
	SQLiteDatabase db;GSDBHelper dbh;
	EditText[] et_label;
	Button[] btn_control;
	Dialog dialogbox1;
	/**
	 * Starts at 1, so the redraw branches above take the first path unless it is lowered
	 * elsewhere.
	 */
	int Controlecount = 1;
	/**
	 * Each entry is "<prefix>$<control string>". The handlers replace only what follows the first
	 * '$'.
	 */
	Vector<String> VecControlesData=new Vector<String>();
	/**
	 * Every tag handed out so far. Each new tag is checked against it to stay unique.
	 */
	Vector<String> VecControleNames=new Vector<String>();
	String ControleString="";
	/**
	 * Position written into each new control string, rounded to whole numbers.
	 */
	float xloc=0,yloc=0;
	public String URL = "";
	public String NAMESPACE = "http://tempuri.org/";private String METHOD = "";
	/**
	 * Counts of location controls placed. Zero makes the matching button also insert the levels
	 * above it.
	 */
	int distcount=0,Blockcount=0,Gpcount=0,Villagecount=0,municount=0;
	ProgressDialog progDailog;
	String DependentID="";
	/**
	 * For each parent tag, how many controls were attached to it, kept in insertion order.
	 */
	private LinkedHashMap<String, Integer> dependentmap=new LinkedHashMap<String, Integer>();

	/**
	 * Maps each tag to "<tag>ID^<tag>", added once per tag.
	 */
	LinkedHashMap<String, String> SpinnrNamesmap=new LinkedHashMap<String, String>();
	Vector<String> VecCustControlName=new Vector<String>();
	int custcntlind=0;
	
	/**
	 * Shows the full-screen palette for row pos. Each choice overwrites the control part of that
	 * row. Chained choices also insert rows after pos, redraw the table and then label the
	 * affected rows.
	 */
	public void ControleDialog(final Activity ctx, final int pos)
	{
		
		 dialogbox1 = new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox1.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		dialogbox1.setContentView(R.layout.controls_list_box1);
		dialogbox1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogbox1.setCancelable(true);
		// Reset on every opening, so a value from the previous control does not carry over.
		AutocalcStr="NA";
		LinearLayout ll_customecontrol=(LinearLayout)dialogbox1.findViewById(R.id.ll_customecontrol);
		EditText	 text1=(EditText)dialogbox1.findViewById(R.id.et_name);
		TextView view1=(TextView)dialogbox1.findViewById(R.id.tv_Head);
		ImageView iv_close=(ImageView)dialogbox1.findViewById(R.id.iv_close);
		 Button btn_Label = (Button) dialogbox1.findViewById(R.id.btn_Label);
		 Button btn_Textbox = (Button) dialogbox1.findViewById(R.id.btn_Textbox);
		 Button btn_Password = (Button) dialogbox1.findViewById(R.id.btn_Password);
		 Button btn_numeric = (Button) dialogbox1.findViewById(R.id.btn_numeric);
		 Button btn_TextArea = (Button) dialogbox1.findViewById(R.id.btn_TextArea);
		 Button btn_date = (Button) dialogbox1.findViewById(R.id.btn_date);
		 Button btn_CheckBox = (Button) dialogbox1.findViewById(R.id.btn_CheckBox);
		 Button btn_RadioButton = (Button) dialogbox1.findViewById(R.id.btn_RadioButton);
		 Button btn_DropDownList = (Button) dialogbox1.findViewById(R.id.btn_DropDownList);
		 Button btn_radioButton = (Button) dialogbox1.findViewById(R.id.btn_checkboxlist);
		 
		 // Rebuilt on every opening. Each button's listener finds its index by comparing the
		 // clicked view against this array. The array and VecCustControlName must therefore keep
		 // the same length and order while the dialog is open.
		 btn_control=new Button[VecCustControlName.size()];
		 LinearLayout.LayoutParams ll_params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			for (int i = 0; i <VecCustControlName.size() ; i++) 
			{
				ImageView iv=new ImageView(this);
				iv.setLayoutParams(ll_params);
				iv.setBackgroundResource(R.drawable.cust_controls_bottom);
				btn_control[i]=new Button(this);
				btn_control[i].setText("  "+VecCustControlName.elementAt(i).toString().trim());
				btn_control[i].setTextColor(Color.parseColor("#000000"));
				btn_control[i].setGravity(Gravity.LEFT);
				btn_control[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.cust_controls, 0, 0, 0);
				btn_control[i].setBackgroundResource(R.drawable.buttonselectionforcust);
				ll_customecontrol.addView(btn_control[i]);
				btn_control[i].setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						distcount++;
						for (int s = 0; s < VecCustControlName.size(); s++) 
						{
							if (v == btn_control[s]) {
								String controlstatus="",Dependent_Control="";
								// Opened for one lookup and closed again before any form state
								// changes. The name is bound as a query argument, so quotes in it
								// need no escaping. Only the first matching row is read.
								db=dbh.getWritableDatabase();
								String strs1 = "SELECT Control_Status , Dependent_Control FROM "+ "Customecontrol_TABLE" + " where "+ "Control_Name" + " =?";
								Cursor c11 = db.rawQuery(strs1, new String[]{VecCustControlName.elementAt(s)});
								if (c11.getCount() > 0) {
									c11.moveToNext();
									controlstatus = c11.getString(0);
									Dependent_Control = c11.getString(1);
								}
								c11.close();
								db.close();
								// If Customecontrol_TABLE has no row for the name, controlstatus
								// and Dependent_Control stay empty and the control takes the
								// dependent path below.
								if(controlstatus.equalsIgnoreCase("Independent"))
								{
									// Custom tags are "Cust" plus the name plus a counter that
									// starts at 1 and rises until unused. For a name "Zone"
									// already placed twice, this yields "CustZone3".
									int i = 1;
									String contrtag="Cust"+VecCustControlName.elementAt(s)+ i;
									while (VecControleNames.contains(contrtag)) 
									{
										i++;
										contrtag="Cust"+VecCustControlName.elementAt(s)+ i; 
									}
									VecControleNames.add(contrtag);

									// Only the first mapping for a tag is kept. "CustZone1" maps
									// to "CustZone1ID^CustZone1".
									if (!SpinnrNamesmap.containsKey(contrtag)){
										SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
									}
									// Math.round on the float position rounds halves up, so 12.5
									// gives 13 and -0.5 gives 0.
									int xcor = Math.round(xloc);
									int ycor = Math.round(yloc);
									// Fields are separated by '^' in this order: tag, "#", the
									// rounded position as {X=..,Y=..}, the control type, the
									// display name (with a leading space here), and the parent tag
									// (a blank here). Fixed style values and the "Select <name>"
									// prompt follow. The dependent branches below put the parent
									// tag in the same slot, so field order must match across all
									// of them.
									ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
											+ "CustomeComboBox" + "^ " + VecCustControlName.elementAt(s)
											+ "^ " + "^FFFFFF"
											+ "^Microsoft Sans Serif"
											+ "^10"
											+ "^000000"
											+"^False"
											+"^False"
											+"^False"
											+"^#"
											+"^1"
											+"^False"
											+"^No"
											+"^Select "+VecCustControlName.elementAt(s)
											+"^ "
											+"^ "
											+"^ "
											+"^ "
											+"^ "
											+"^#"
											+"^NA";
									VecfixControleNames.add(VecCustControlName.elementAt(s).trim());
									String data = VecControlesData.elementAt(pos).toString();
									// Keeps everything up to and including the first '$' and
									// replaces the rest, so "Label$old" becomes "Label$" plus the
									// new control string. Without a '$', indexOf gives -1, the
									// kept prefix is empty and the whole entry is replaced.
									data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
									VecControlesData.setElementAt(data, pos);
									et_label[pos].setText(VecCustControlName.elementAt(s).toString());
									lastcontroleName=contrtag;
									// Marks the newest row as a custom control, so the next
									// dependent custom control can attach to lastcontroleName
									// instead of building its own chain.
									custcntlind=1;
									// The else branch raises Controlecount to at least 1 before
									// redrawing; both branches call DynamicTables.
									if (Controlecount > 0)
										DynamicTables();
									else {
										Controlecount++;
										DynamicTables();
									}
									if(dialogbox1.isShowing())
									{
										dialogbox1.dismiss();
									}
								}
								else
								{
									int i = 1;
									String contrtag="Cust"+VecCustControlName.elementAt(s).toString() + i;
									while (VecControleNames.contains(contrtag)) 
									{
										i++;
										contrtag="Cust"+VecCustControlName.elementAt(s).toString() + i; 
									}
									// Keeps only the text after the first '_', so "a_b" becomes
									// "b". With no '_', indexOf gives -1 and the whole string is
									// kept. An empty value stays empty, and startsWith("") below
									// is true for any lastcontroleName.
									Dependent_Control = Dependent_Control.substring(Dependent_Control.indexOf("_") + 1);
									// The control added just before is the one this control depends on
									if(custcntlind==1 && lastcontroleName.startsWith(Dependent_Control))
									{
										System.out.println("lastcontroleName=="+lastcontroleName);
										VecControleNames.add(contrtag);
										if (!SpinnrNamesmap.containsKey(contrtag)){
											SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
										}
										// dependentmap counts children per parent tag: the first
										// child stores 1, and each later one adds 1.
										int VL=1;
										if(dependentmap.containsKey(lastcontroleName))
										{
											VL=dependentmap.get(lastcontroleName)+1;
										}
										dependentmap.put(lastcontroleName, VL);


										int xcor = Math.round(xloc);
										int ycor = Math.round(yloc);
										ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
												+ "CustomeComboBox" + "^" + VecCustControlName.elementAt(s)+"^"
												+ lastcontroleName + "^FFFFFF"
												+ "^Microsoft Sans Serif"
												+ "^10"
												+ "^000000"
												+"^False"
												+"^False"
												+"^False"
												+"^#"
												+"^1"
												+"^False"
												+"^No"
												+"^Select "+VecCustControlName.elementAt(s)
												+"^ "
												+"^ "
												+"^ "
												+"^ "
												+"^ "
												+"^#"
												+"^NA";
										VecfixControleNames.add(VecCustControlName.elementAt(s).trim());
										String data = VecControlesData.elementAt(pos).toString();
										data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
										VecControlesData.setElementAt(data, pos);
										et_label[pos].setText(VecCustControlName.elementAt(s).toString());
										// custcntlind stays 1 and this tag becomes the next parent
										// candidate, so a further dependent control can chain onto
										// it.
										lastcontroleName=contrtag;
										if (Controlecount > 0)
											DynamicTables();
										else {
											Controlecount++;
											DynamicTables();
										}
										if(dialogbox1.isShowing())
										{
											dialogbox1.dismiss();
										}
									}
									else{
									// Adds this control together with the whole chain of controls it depends on
									Vector<String> vectdepcntls=new Vector<String>();
									// Collects names from the chosen control outward to its
									// ancestors. The rows are labelled from this list in reverse
									// once the chain is in place.
									vectdepcntls.add(VecCustControlName.elementAt(s).toString());
									vectdepcntls.add(Dependent_Control);
									String Dvalue=Dependent_Control;
									VecControleNames.add(contrtag);
									if (!SpinnrNamesmap.containsKey(contrtag)){
										SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
									}
									int D=1;
									// Reserves the first free tag for the direct parent. The
									// parent gets a new row in the loop below rather than reusing
									// an existing control.
									String contrtagDvalue = "Cust"+Dvalue + D;
									while (VecControleNames.contains(contrtagDvalue)) 
									{
										D++;
										contrtagDvalue = "Cust"+Dvalue + D;
									}
									int VL1=1;
									if(dependentmap.containsKey(contrtagDvalue))
									{
										VL1=dependentmap.get(contrtagDvalue)+1;
									}
									dependentmap.put(contrtagDvalue, VL1);
									int xcor = Math.round(xloc);
									int ycor = Math.round(yloc);
									ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
											+ "CustomeComboBox" + "^" + VecCustControlName.elementAt(s) + "^"+contrtagDvalue+"^FFFFFF"
											+ "^Microsoft Sans Serif"
											+ "^10"
											+ "^000000"
											+"^False"
											+"^False"
											+"^False"
											+"^#"
											+"^1"
											+"^False"
											+"^No"
											+"^Select "+VecCustControlName.elementAt(s)
											+"^ "
											+"^ "
											+"^ "
											+"^ "
											+"^ "
											+"^#"
											+"^NA";
									VecfixControleNames.add(VecCustControlName.elementAt(s).trim());
									String data = VecControlesData.elementAt(pos).toString();
									data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
									VecControlesData.setElementAt(data, pos);
									// Name of the ancestor whose row the current loop pass emits.
									String controle=Dvalue;
									int cntpos=pos-1;
									// Walks up the dependency chain one ancestor per pass until
									// getDependentValues answers "NA". Each pass emits a row for
									// the ancestor whose tag was reserved in the pass before and
									// reserves a tag for the next ancestor. That way every row
									// names its parent's tag before the parent's row exists. A
									// "NODATA" answer leaves Dvalue empty, so the row emitted in
									// that pass gets an empty parent field.
									while (!getDependentValues(Dvalue).equals("NA")) 
									{	
										if(!getDependentValues(Dvalue).equalsIgnoreCase("NODATA"))
										{
											vectdepcntls.add(getDependentValues(Dvalue));
											Dvalue=getDependentValues(Dvalue);
										}
										else
										{
											Dvalue=""; 
										}
										
										// contrtagA is the tag reserved in the previous pass for
										// the ancestor emitted now. contrtagDvalue then moves on
										// to the next ancestor and goes into this row as its
										// parent field.
										String contrtagA=contrtagDvalue;
										if(Dvalue.length()!=0)
										{
											int j=1;
											contrtagDvalue = "Cust"+Dvalue + j;
											while (VecControleNames.contains(contrtagDvalue)) 
											{
												j++;
												contrtagDvalue = "Cust"+Dvalue + j;
											}
											int VL=1;
											if(dependentmap.containsKey(contrtagDvalue))
											{
												VL=dependentmap.get(contrtagDvalue)+1;
											}
											dependentmap.put(contrtagDvalue, VL);
										}
										else
										{
											
											contrtagDvalue = "";
										}
										
										// contrtagA is registered only here, after the next
										// ancestor's tag has been chosen. The tag just chosen is
										// not added to VecControleNames until the following pass.
										VecControleNames.add(contrtagA);
										if (!SpinnrNamesmap.containsKey(contrtagA)){
											SpinnrNamesmap.put(contrtagA, String.valueOf(contrtagA)+"ID^"+contrtagA);
										}
										int xcorA = Math.round(xloc);
										int ycorA = Math.round(yloc);
										String ControleStringA = String.valueOf(contrtagA) + "^#^{X=" + xcorA + ",Y=" + ycorA + "}^"
												+ "CustomeComboBox" + "^" + controle + "^"+contrtagDvalue+"^FFFFFF"
												+ "^Microsoft Sans Serif"
												+ "^10"
												+ "^000000"
												+"^False"
												+"^False"
												+"^False"
												+"^#"
												+"^1"
												+"^False"
												+"^No"
												+"^Select "+controle
												+"^ "
												+"^ "
												+"^ "
												+"^ "
												+"^ "
												+"^#"
												+"^NA";
										VecfixControleNames.add(controle.trim());
										String dataA = "Label$" + ControleStringA;
										// cntpos starts at pos-1, so the first ancestor row is
										// passed pos, the next pos+1, and so on. After the loop,
										// cntpos holds the index given to the last one.
										cntpos++;
										addvaluesinVect(VecControlesData, cntpos, dataA);
										Controlecount++;
										controle=Dvalue;
										if(Dvalue.equalsIgnoreCase("NODATA"))
										{
											break;
										}
									}
									// Runs after every ancestor row is inserted and before the
									// table is redrawn.
									setorderofcustomecontrol(pos);
									if (Controlecount > 0)
										DynamicTables();
									else {
										Controlecount++;
										DynamicTables();
									}
									int a=vectdepcntls.size()-1;
									// Labels rows pos through cntpos+1 from the end of
									// vectdepcntls backwards, so the last name collected goes on
									// row pos. After one pass of the loop, cntpos is pos, so rows
									// pos and pos+1 take the last and second-to-last names.
									for (int k = pos; k <= cntpos+1; k++) 
									{
										et_label[k].setText(vectdepcntls.elementAt(a));
										a--;
									}
									// Cleared so a following dependent control does not attach to
									// the rows of this chain.
									lastcontroleName="";
									custcntlind=0;
									}
								System.out.println("VecControlesData========="+VecControlesData);
								System.out.println("dependentmap===="+dependentmap);
								if(dialogbox1.isShowing())
								{
									dialogbox1.dismiss();
								}
							}
						}
						}
						
					}
				});
			}
			
			ImageView iv_refresh=(ImageView)dialogbox1.findViewById(R.id.iv_refresh);
			iv_refresh.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// These fields are all set before execute(), so the task starts with this
					// request's URL, method and parameters. key and Value are parallel arrays:
					// key[i] names the parameter sent with Value[i].
					controldilogPos=pos;
					URL = getString(R.string.customeData);
					METHOD = "GetControlsData";
					NAMESPACE = "http://tempuri.org/";
					
					key=new String[]{"Uid"};
					Value=new String[]{PROP.USER.UID};
					navindex=1;
					progDailog = ProgressDialog.show(new ContextThemeWrapper(OpenFormActivity.this, R.style.NewDialog), "Information.!","Please Wait Loading Custome Controles from Server..", true);
					AsyncTaskRunner1 Proprunner1=new AsyncTaskRunner1();
					Proprunner1.execute();
					
				}
			});
			Button btn_dist=(Button)dialogbox1.findViewById(R.id.btn_dist);
			btn_dist.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Location tags start their counter at 0, so the first district is
					// "CustDistrict0".
					int i = 0;
					String contrtag ="CustDistrict"+i;
					while (VecControleNames.contains(contrtag)) 
					{
						i++;
						contrtag ="CustDistrict"+ i;
					}
					// Remembers the newest district as the parent for a block or municipality
					// added next.
					DependentID=contrtag;
					VecControleNames.add(contrtag);
					if (!SpinnrNamesmap.containsKey(contrtag)){
						SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
					}
					distcount++;
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					// Location controls leave the display-name field empty and carry the parent
					// tag in the field after it. A district has no parent, so both fields are
					// empty, giving "^^^FFFFFF".
					ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
							+ "DistComboBox" + "^^^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10"
							+ "^000000"
							+"^False"
							+"^False"
							+"^False"
							+"^#"
							+"^1"
							+"^False"
							+"^Yes"
							+"^Invalid Selection"
							+"^^^^#";
					String data = VecControlesData.elementAt(pos).toString();
					data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
					VecControlesData.setElementAt(data, pos);
					et_label[pos].setText("District");
					if (Controlecount > 0)
						DynamicTables();
					else {
						Controlecount++;
						DynamicTables();
					}
					if(dialogbox1.isShowing())
					{
						dialogbox1.dismiss();
					}
				}
			});
			
			Button btn_block=(Button)dialogbox1.findViewById(R.id.btn_block);
			btn_block.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a district yet, a district and a block are added together
					if(distcount==0)
					{int s = 0;
					String contrtags ="CustDistrict"+s;
					while (VecControleNames.contains(contrtags)) 
					{
						s++;
						contrtags ="CustDistrict"+ s;
					}
					VecControleNames.add(contrtags);
					if (!SpinnrNamesmap.containsKey(contrtags)){
						SpinnrNamesmap.put(contrtags, String.valueOf(contrtags)+"ID^"+contrtags);
					}
					distcount++;
					Blockcount++;
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					ControleString = String.valueOf(contrtags) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
							+ "DistComboBox" + "^^^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10"
							+ "^000000"
							+"^False"
							+"^False"
							+"^False"
							+"^#"
							+"^1"
							+"^False"
							+"^Yes"
							+"^Invalid Selection"
							+"^^^^#";
					String data = VecControlesData.elementAt(pos).toString();
					data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
					VecControlesData.setElementAt(data, pos);
					et_label[pos].setText("District");
					DependentID=contrtags;
					int i = 0;
					String contrtag ="CustBlock"+i;
					while (VecControleNames.contains(contrtag)) 
					{
						i++;
						contrtag ="CustBlock"+ i;
					}
					VecControleNames.add(contrtag);
					if (!SpinnrNamesmap.containsKey(contrtag)){
						SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
					}
					xcor = Math.round(xloc);
					ycor = Math.round(yloc);
					ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
							+ "BlockComboBox" + "^^"+contrtags+"^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10"
							+ "^000000"
							+"^False"
							+"^False"
							+"^False"
							+"^#"
							+"^1"
							+"^False"
							+"^Yes"
							+"^Invalid Selection"
							+"^^^^#";
					data = "Label$"+ControleString;
					// The labels below put this block at pos+1, matching the index given here.
					addvaluesinVect(VecControlesData, pos, data);
					// Records one more child under the district tag.
					int VL=1;
					if(dependentmap.containsKey(contrtags))
					{
						System.out.println("dependentmap.get(contrtags)=="+dependentmap.get(contrtags));
						VL=dependentmap.get(contrtags)+1;
					}
					dependentmap.put(contrtags, VL);
					// Controlecount rises once per extra row inserted. The row at pos is
					// overwritten, not counted.
					Controlecount++;
					if (Controlecount > 0)
						DynamicTables();
					else {
						Controlecount++;
						DynamicTables();
					}
					et_label[pos].setText("District");
					// These labels are written after DynamicTables. Indexes pos+1 and beyond need
					// et_label to cover the rows just inserted.
					et_label[pos+1].setText("Block");
					if(dialogbox1.isShowing())
					{
						dialogbox1.dismiss();
					}
					}
					else
					{
						// Blockcount is raised before the branch, so it counts the block even when
						// the parent choice is left to DependentDialog.
						Blockcount++;
						// With more than one district, the user picks the parent in
						// DependentDialog, whose list starts with a "Select" entry. With exactly
						// one, the loop below finds it.
						if(distcount>1)
						{
							Vector<String> arrvec=new Vector<String>();
							arrvec.add("Select");
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustDistrict"))
								{
									arrvec.add(VecControleNames.elementAt(arr));
								}	
							}
							System.out.println("arrvec..............."+arrvec);
							DependentDialog(ctx, arrvec, pos, "CustBlock", "BlockComboBox", "Block");
						}
						else
						{
							int i = 0;
							String contrtag ="CustBlock"+i;
							while (VecControleNames.contains(contrtag)) 
							{
								i++;
								contrtag ="CustBlock"+ i;
							}
							// Leaves DependentID at the last district tag in VecControleNames
							// order.
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustDistrict"))
								{
									DependentID=VecControleNames.elementAt(arr);
								}	
							}
							VecControleNames.add(contrtag);
							if (!SpinnrNamesmap.containsKey(contrtag)){
								SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
							}
							int xcor = Math.round(xloc);
							int ycor = Math.round(yloc);
							ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ "BlockComboBox" + "^^"+DependentID+"^FFFFFF"
									+ "^Microsoft Sans Serif"
									+ "^10"
									+ "^000000"
									+"^False"
									+"^False"
									+"^False"
									+"^#"
									+"^1"
									+"^False"
									+"^Yes"
									+"^Invalid Selection"
									+"^^^^#";
							String data = VecControlesData.elementAt(pos).toString();
							data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
							VecControlesData.setElementAt(data, pos);
							int VL=1;
							if(dependentmap.containsKey(DependentID))
							{
								VL=dependentmap.get(DependentID)+1;
							}
							dependentmap.put(DependentID, VL);
							et_label[pos].setText("Block");
							if (Controlecount > 0)
								DynamicTables();
							else {
								Controlecount++;
								DynamicTables();
							}
							if(dialogbox1.isShowing())
							{
								dialogbox1.dismiss();
							}
						}
						
					}
				}
			});
			Button btn_gp=(Button)dialogbox1.findViewById(R.id.btn_gp);
			btn_gp.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a block yet, district, block and gram panchayat are added together
					if(Blockcount==0)
					{
					int s = 0;
					String contrtags ="CustDistrict"+s;
					while (VecControleNames.contains(contrtags)) 
					{
						s++;
						contrtags ="CustDistrict"+ s;
					}
					VecControleNames.add(contrtags);
					if (!SpinnrNamesmap.containsKey(contrtags)){
						SpinnrNamesmap.put(contrtags, String.valueOf(contrtags)+"ID^"+contrtags);
					}
					distcount++;Blockcount++;Gpcount++;
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					ControleString = String.valueOf(contrtags) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
							+ "DistComboBox" + "^^^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10"
							+ "^000000"
							+"^False"
							+"^False"
							+"^False"
							+"^#"
							+"^1"
							+"^False"
							+"^Yes"
							+"^Invalid Selection"
							+"^^^^#";
					String data = VecControlesData.elementAt(pos).toString();
					data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
					VecControlesData.setElementAt(data, pos);
					et_label[pos].setText("District");
					int b = 0;
					String contrtagb ="CustBlock"+b;
					while (VecControleNames.contains(contrtagb)) 
					{
						b++;
						contrtagb ="CustBlock"+ b;
					}
					VecControleNames.add(contrtagb);
					if (!SpinnrNamesmap.containsKey(contrtagb)){
						SpinnrNamesmap.put(contrtagb, String.valueOf(contrtagb)+"ID^"+contrtagb);
					}
					xcor = Math.round(xloc);
					ycor = Math.round(yloc);
					ControleString = String.valueOf(contrtagb) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
							+ "BlockComboBox" + "^^"+contrtags+"^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10"
							+ "^000000"
							+"^False"
							+"^False"
							+"^False"
							+"^#"
							+"^1"
							+"^False"
							+"^Yes"
							+"^Invalid Selection"
							+"^^^^#";
					data = "Label$"+ControleString;
					addvaluesinVect(VecControlesData, pos, data);
					int VL=1;
					if(dependentmap.containsKey(contrtags))
					{
						System.out.println("dependentmap.get(contrtags)=="+dependentmap.get(contrtags));
						VL=dependentmap.get(contrtags)+1;
					}
					dependentmap.put(contrtags, VL);
					Controlecount++;
					
					
					int g = 0;
					String contrtagg ="CustGP"+g;
					while (VecControleNames.contains(contrtagg)) 
					{
						g++;
						contrtagg ="CustGP"+ g;
					}
					VecControleNames.add(contrtagg);
					if (!SpinnrNamesmap.containsKey(contrtagg)){
						SpinnrNamesmap.put(contrtagg, String.valueOf(contrtagg)+"ID^"+contrtagg);
					}
					xcor = Math.round(xloc);
					ycor = Math.round(yloc);
					ControleString = String.valueOf(contrtagg) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
							+ "GPComboBox" + "^^"+contrtagb+"^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10"
							+ "^000000"
							+"^False"
							+"^False"
							+"^False"
							+"^#"
							+"^1"
							+"^False"
							+"^Yes"
							+"^Invalid Selection"
							+"^^^^#";
					 data = "Label$"+ControleString;	
					addvaluesinVect(VecControlesData, pos+1, data);
					 VL=1;
					if(dependentmap.containsKey(contrtagb))
					{
						VL=dependentmap.get(contrtagb)+1;
					}
					dependentmap.put(contrtagb, VL);
					Controlecount++;
					if (Controlecount > 0)
						DynamicTables();
					else {
						Controlecount++;
						DynamicTables();
					}
					et_label[pos].setText("District");
					et_label[pos+1].setText("Block");
					et_label[pos+2].setText("Gram Panchayat");
					if(dialogbox1.isShowing())
					{
						dialogbox1.dismiss();
					}
					}
					else
					{
						Gpcount++;
						// Two or more blocks make the user choose the parent. With one block, it
						// is picked below.
						if(Blockcount>1)
						{
							Vector<String> arrvec=new Vector<String>();
							arrvec.add("Select");
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustBlock"))
								{
									arrvec.add(VecControleNames.elementAt(arr));
								}	
							}
							// The palette is closed before DependentDialog opens.
							dialogbox1.dismiss();
							DependentDialog(ctx, arrvec, pos, "CustGP", "GPComboBox", "Gram Panchayat");
						}
						else
						{
							int i = 0;
							String contrtag ="CustGP"+i;
							while (VecControleNames.contains(contrtag)) 
							{
								i++;
								contrtag ="CustGP"+ i;
							}
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustBlock"))
								{
									DependentID=VecControleNames.elementAt(arr);
								}	
							}
							VecControleNames.add(contrtag);
							if (!SpinnrNamesmap.containsKey(contrtag)){
								SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
							}
							int xcor = Math.round(xloc);
							int ycor = Math.round(yloc);
							ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ "GPComboBox" + "^^"+DependentID+"^FFFFFF"
									+ "^Microsoft Sans Serif"
									+ "^10"
									+ "^000000"
									+"^False"
									+"^False"
									+"^False"
									+"^#"
									+"^1"
									+"^False"
									+"^Yes"
									+"^Invalid Selection"
									+"^^^^#";
							String data = VecControlesData.elementAt(pos).toString();
							data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
							int VL=1;
							if(dependentmap.containsKey(DependentID))
							{
								VL=dependentmap.get(DependentID)+1;
							}
							dependentmap.put(DependentID, VL);
							VecControlesData.setElementAt(data, pos);
							et_label[pos].setText("Gram Panchayat");
							if (Controlecount > 0)
								DynamicTables();
							else {
								Controlecount++;
								DynamicTables();
							}
							if(dialogbox1.isShowing())
							{
								dialogbox1.dismiss();
							}
						}
						
					}
				}
			});
			
			Button btn_village=(Button)dialogbox1.findViewById(R.id.btn_village);
			btn_village.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a gram panchayat yet, the whole chain up to the village is added
					if(Gpcount==0)
					{
						int s = 0;
						String contrtags ="CustDistrict"+s;
						while (VecControleNames.contains(contrtags)) 
						{
							s++;
							contrtags ="CustDistrict"+ s;
						}
						VecControleNames.add(contrtags);
						if (!SpinnrNamesmap.containsKey(contrtags)){
							SpinnrNamesmap.put(contrtags, String.valueOf(contrtags)+"ID^"+contrtags);
						}
						distcount++;Blockcount++;Gpcount++;Villagecount++;
						int xcor = Math.round(xloc);
						int ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtags) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "DistComboBox" + "^^^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						String data = VecControlesData.elementAt(pos).toString();
						data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
						VecControlesData.setElementAt(data, pos);
						
						 int b = 0;
						 String contrtagb ="CustBlock"+b;
						while (VecControleNames.contains(contrtagb)) 
						{
							b++;
							contrtagb ="CustBlock"+ b;
						}
						VecControleNames.add(contrtagb);
						if (!SpinnrNamesmap.containsKey(contrtagb)){
							SpinnrNamesmap.put(contrtagb, String.valueOf(contrtagb)+"ID^"+contrtagb);
						}
						 xcor = Math.round(xloc);
						 ycor = Math.round(yloc);
						 ControleString = String.valueOf(contrtagb) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "BlockComboBox" + "^^"+contrtags+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						data = "Label$"+ControleString;
						addvaluesinVect(VecControlesData, pos, data);
						int VL=1;
						if(dependentmap.containsKey(contrtags))
						{
							System.out.println("dependentmap.get(contrtags)=="+dependentmap.get(contrtags));
							VL=dependentmap.get(contrtags)+1;
						}
						dependentmap.put(contrtags, VL);
						Controlecount++;
						
						
						int g = 0;
						String contrtagg ="CustGP"+g;
						while (VecControleNames.contains(contrtagg)) 
						{
							g++;
							contrtagg ="CustGP"+ g;
						}
						VecControleNames.add(contrtagg);
						if (!SpinnrNamesmap.containsKey(contrtagg)){
							SpinnrNamesmap.put(contrtagg, String.valueOf(contrtagg)+"ID^"+contrtagg);
						}
						xcor = Math.round(xloc);
						ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtagg) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "GPComboBox" + "^^"+contrtagb+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						 data = "Label$"+ControleString;	
						addvaluesinVect(VecControlesData, pos+1, data);
						 VL=1;
						if(dependentmap.containsKey(contrtagb))
						{
							VL=dependentmap.get(contrtagb)+1;
						}
						dependentmap.put(contrtagb, VL);
						Controlecount++;

						int h = 0;
						String contrtagh ="CustVillage"+h;
						while (VecControleNames.contains(contrtagh)) 
						{
							h++;
							contrtagh ="CustVillage"+ h;
						}
						VecControleNames.add(contrtagh);
						if (!SpinnrNamesmap.containsKey(contrtagh)){
							SpinnrNamesmap.put(contrtagh, String.valueOf(contrtagh)+"ID^"+contrtagh);
						}
						xcor = Math.round(xloc);
						ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtagh) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "VillageComboBox" + "^^"+contrtagg+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						 data = "Label$"+ControleString;	
						addvaluesinVect(VecControlesData, pos+2, data);
						 VL=1;
						if(dependentmap.containsKey(contrtagg))
						{
							VL=dependentmap.get(contrtagg)+1;
						}
						dependentmap.put(contrtagg, VL);
						Controlecount++;
						if (Controlecount > 0)
							DynamicTables();
						else {
							Controlecount++;
							DynamicTables();
						}
						et_label[pos].setText("District");
						et_label[pos+1].setText("Block");
						et_label[pos+2].setText("Gram Panchayat");
						et_label[pos+3].setText("Village");
						if(dialogbox1.isShowing())
						{
							dialogbox1.dismiss();
						}
					}
					else
					{
						Villagecount++;
						// Two or more gram panchayats make the user choose the parent. With one,
						// it is picked below.
						if(Gpcount>1)
						{
							Vector<String> arrvec=new Vector<String>();
							arrvec.add("Select");
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustGP"))
								{
									arrvec.add(VecControleNames.elementAt(arr));
								}	
							}
							dialogbox1.dismiss();
							DependentDialog(ctx, arrvec, pos, "CustVillage", "VillageComboBox", "Village");
						}
						else
						{
							int i = 0;
							String contrtag ="CustVillage"+i;
							while (VecControleNames.contains(contrtag)) 
							{
								i++;
								contrtag ="CustVillage"+ i;
							}
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustGP"))
								{
									DependentID=VecControleNames.elementAt(arr);
								}	
							}
							VecControleNames.add(contrtag);
							if (!SpinnrNamesmap.containsKey(contrtag)){
								SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
							}
							int xcor = Math.round(xloc);
							int ycor = Math.round(yloc);
							ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ "VillageComboBox" + "^^"+DependentID+"^FFFFFF"
									+ "^Microsoft Sans Serif"
									+ "^10"
									+ "^000000"
									+"^False"
									+"^False"
									+"^False"
									+"^#"
									+"^1"
									+"^False"
									+"^Yes"
									+"^Invalid Selection"
									+"^^^^#";
							String data = VecControlesData.elementAt(pos).toString();
							data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
							int VL=1;
							if(dependentmap.containsKey(DependentID))
							{
								VL=dependentmap.get(DependentID)+1;
							}
							dependentmap.put(DependentID, VL);
							VecControlesData.setElementAt(data, pos);
							et_label[pos].setText("Village");
							if (Controlecount > 0)
								DynamicTables();
							else {
								Controlecount++;
								DynamicTables();
							}
							if(dialogbox1.isShowing())
							{
								dialogbox1.dismiss();
							}
						}
						
					}
				}
			});
			
			Button btn_habitation=(Button)dialogbox1.findViewById(R.id.btn_habitation);
			btn_habitation.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a village yet, the whole chain up to the habitation is added
					if(Villagecount==0)
					{
						int s = 0;
						String contrtags ="CustDistrict"+s;
						while (VecControleNames.contains(contrtags)) 
						{
							s++;
							contrtags ="CustDistrict"+ s;
						}
						VecControleNames.add(contrtags);
						if (!SpinnrNamesmap.containsKey(contrtags)){
							SpinnrNamesmap.put(contrtags, String.valueOf(contrtags)+"ID^"+contrtags);
						}
						distcount++;Blockcount++;Gpcount++;Villagecount++;
						int xcor = Math.round(xloc);
						int ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtags) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "DistComboBox" + "^^^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						String data = VecControlesData.elementAt(pos).toString();
						data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
						VecControlesData.setElementAt(data, pos);
						System.out.println("VecControlesData==="+VecControlesData);
						 int b = 0;
						 String contrtagb ="CustBlock"+b;
						while (VecControleNames.contains(contrtagb)) 
						{
							b++;
							contrtagb ="CustBlock"+ b;
						}
						VecControleNames.add(contrtagb);
						if (!SpinnrNamesmap.containsKey(contrtagb)){
							SpinnrNamesmap.put(contrtagb, String.valueOf(contrtagb)+"ID^"+contrtagb);
						}
						 xcor = Math.round(xloc);
						 ycor = Math.round(yloc);
						 ControleString = String.valueOf(contrtagb) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "BlockComboBox" + "^^"+contrtags+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						data = "Label$"+ControleString;
						addvaluesinVect(VecControlesData, pos, data);
						int VL=1;
						if(dependentmap.containsKey(contrtags))
						{
							System.out.println("dependentmap.get(contrtags)=="+dependentmap.get(contrtags));
							VL=dependentmap.get(contrtags)+1;
						}
						dependentmap.put(contrtags, VL);
						Controlecount++;
						System.out.println("VecControlesData==="+VecControlesData);
						int g = 0;
						String contrtagg ="CustGP"+g;
						while (VecControleNames.contains(contrtagg)) 
						{
							g++;
							contrtagg ="CustGP"+ g;
						}
						VecControleNames.add(contrtagg);
						if (!SpinnrNamesmap.containsKey(contrtagg)){
							SpinnrNamesmap.put(contrtagg, String.valueOf(contrtagg)+"ID^"+contrtagg);
						}
						xcor = Math.round(xloc);
						ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtagg) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "GPComboBox" + "^^"+contrtagb+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						 data = "Label$"+ControleString;	
						addvaluesinVect(VecControlesData, pos+1, data);
						 VL=1;
						if(dependentmap.containsKey(contrtagb))
						{
							VL=dependentmap.get(contrtagb)+1;
						}
						dependentmap.put(contrtagb, VL);
						Controlecount++;
						System.out.println("VecControlesData==="+VecControlesData);
						int vi = 0;
						String contrtagv ="CustVillage"+vi;
						while (VecControleNames.contains(contrtagv)) 
						{
							vi++;
							contrtagv ="CustVillage"+ vi;
						}
						VecControleNames.add(contrtagv);
						if (!SpinnrNamesmap.containsKey(contrtagv)){
							SpinnrNamesmap.put(contrtagv, String.valueOf(contrtagv)+"ID^"+contrtagv);
						}
						xcor = Math.round(xloc);
						ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtagv) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "VillageComboBox" + "^^"+contrtagg+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						 data = "Label$"+ControleString;	
						addvaluesinVect(VecControlesData, pos+2, data);
						 VL=1;
						if(dependentmap.containsKey(contrtagg))
						{
							VL=dependentmap.get(contrtagg)+1;
						}
						dependentmap.put(contrtagg, VL);
						Controlecount++;
						System.out.println("VecControlesData==="+VecControlesData);
						int h = 0;
						String contrtagh ="CustHabitation"+h;
						while (VecControleNames.contains(contrtagh)) 
						{
							h++;
							contrtagh ="CustHabitation"+ h;
						}
						VecControleNames.add(contrtagh);
						if (!SpinnrNamesmap.containsKey(contrtagh)){
							SpinnrNamesmap.put(contrtagh, String.valueOf(contrtagh)+"ID^"+contrtagh);
						}
						 xcor = Math.round(xloc);
						 ycor = Math.round(yloc);
						 ControleString = String.valueOf(contrtagh) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "HabComboBox" + "^^"+contrtagv+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						data = "Label$"+ControleString;
						addvaluesinVect(VecControlesData, pos+3, data);
						 VL=1;
						if(dependentmap.containsKey(contrtagv))
						{
							VL=dependentmap.get(contrtagv)+1;
						}
						dependentmap.put(contrtagv, VL);
						Controlecount++;
						System.out.println("VecControlesData==="+VecControlesData);
						if (Controlecount > 0)
							DynamicTables();
						else {
							Controlecount++;
							DynamicTables();
						}
						et_label[pos].setText("District");
						et_label[pos+1].setText("Block");
						et_label[pos+2].setText("Gram Panchayat");
						et_label[pos+3].setText("Village");
						et_label[pos+4].setText("Habitation");
						if(dialogbox1.isShowing())
						{
							dialogbox1.dismiss();
						}
					}
					else
					{
						// Habitation has no counter of its own, so this branch changes none of the
						// level counts.
						if(Villagecount>1)
						{
							Vector<String> arrvec=new Vector<String>();
							arrvec.add("Select");
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustVillage"))
								{
									arrvec.add(VecControleNames.elementAt(arr));
								}	
							}
							dialogbox1.dismiss();
							DependentDialog(ctx, arrvec, pos, "CustHab", "HabComboBox", "Habitation");
						}
						else
						{
							int i = 0;
							String contrtag ="CustHabitation"+i;
							while (VecControleNames.contains(contrtag)) 
							{
								i++;
								contrtag ="CustHabitation"+ i;
							}
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustVillage"))
								{
									DependentID=VecControleNames.elementAt(arr);
								}	
							}
							VecControleNames.add(contrtag);
							if (!SpinnrNamesmap.containsKey(contrtag)){
								SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
							}
							int xcor = Math.round(xloc);
							int ycor = Math.round(yloc);
							ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ "HabComboBox" + "^^"+DependentID+"^FFFFFF"
									+ "^Microsoft Sans Serif"
									+ "^10"
									+ "^000000"
									+"^False"
									+"^False"
									+"^False"
									+"^#"
									+"^1"
									+"^False"
									+"^Yes"
									+"^Invalid Selection"
									+"^^^^#";
							String data = VecControlesData.elementAt(pos).toString();
							data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
							int VL=1;
							if(dependentmap.containsKey(DependentID))
							{
								VL=dependentmap.get(DependentID)+1;
							}
							dependentmap.put(DependentID, VL);
							VecControlesData.setElementAt(data, pos);
							et_label[pos].setText("Habitation");
							if (Controlecount > 0)
								DynamicTables();
							else {
								Controlecount++;
								DynamicTables();
							}
							if(dialogbox1.isShowing())
							{
								dialogbox1.dismiss();
							}
						}
						
					}
				}
			});
			
			
			Button btn_muni=(Button)dialogbox1.findViewById(R.id.btn_muni);
			btn_muni.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a district yet, a district and a municipality are added together
					if(distcount==0)
					{
						int i = 0;
						String contrtag ="CustDistrict"+i;
						while (VecControleNames.contains(contrtag)) 
						{
							i++;
							contrtag ="CustDistrict"+ i;
						}
						VecControleNames.add(contrtag);
						if (!SpinnrNamesmap.containsKey(contrtag)){
							SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
						}
						distcount++;municount++;
						int xcor = Math.round(xloc);
						int ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "DistComboBox" + "^^^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						String data = VecControlesData.elementAt(pos).toString();
						data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
						VecControlesData.setElementAt(data, pos);
						et_label[pos].setText("District");
						DependentID=contrtag;
						i = 0;
						contrtag ="CustMuni"+i;
						while (VecControleNames.contains(contrtag)) 
						{
							i++;
							contrtag ="CustMuni"+ i;
						}
						VecControleNames.add(contrtag);
						if (!SpinnrNamesmap.containsKey(contrtag)){
							SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
						}
						xcor = Math.round(xloc);
						ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "MuniComboBox" + "^^"+DependentID+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						data = "Label$"+ControleString;
						addvaluesinVect(VecControlesData, pos, data);
						int VL=1;
						if(dependentmap.containsKey(DependentID))
						{
							VL=dependentmap.get(DependentID)+1;
						}
						dependentmap.put(DependentID, VL);
						Controlecount++;
						if (Controlecount > 0)
							DynamicTables();
						else {
							Controlecount++;
							DynamicTables();
						}
						et_label[pos].setText("District");
						et_label[pos+1].setText("Municipalities");
						if(dialogbox1.isShowing())
						{
							dialogbox1.dismiss();
						}
					}
					else
					{
						municount++;
						// municount is raised before the branch, as with blocks, so it counts even
						// when DependentDialog decides the parent.
						if(distcount>1)
						{
							Vector<String> arrvec=new Vector<String>();
							arrvec.add("Select");
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustDistrict"))
								{
									arrvec.add(VecControleNames.elementAt(arr));
								}	
							}
							System.out.println("arrvec..............."+arrvec);
							DependentDialog(ctx, arrvec, pos, "CustMuni", "MuniComboBox", "Municipalities");
						}
						else
						{
							int i = 0;
							String contrtag ="CustMuni"+i;
							while (VecControleNames.contains(contrtag)) 
							{
								i++;
								contrtag ="CustMuni"+ i;
							}
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustDistrict"))
								{
									DependentID=VecControleNames.elementAt(arr);
								}	
							}
							VecControleNames.add(contrtag);
							if (!SpinnrNamesmap.containsKey(contrtag)){
								SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
							}
							int xcor = Math.round(xloc);
							int ycor = Math.round(yloc);
							ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ "MuniComboBox" + "^^"+DependentID+"^FFFFFF"
									+ "^Microsoft Sans Serif"
									+ "^10"
									+ "^000000"
									+"^False"
									+"^False"
									+"^False"
									+"^#"
									+"^1"
									+"^False"
									+"^Yes"
									+"^Invalid Selection"
									+"^^^^#";
							String data = VecControlesData.elementAt(pos).toString();
							data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
							VecControlesData.setElementAt(data, pos);
							System.out.println("DependentID==="+DependentID);
							int VL=1;
							if(dependentmap.containsKey(DependentID))
							{
								System.out.println("dependentmap.get(DependentID)=="+dependentmap.get(DependentID));
								VL=dependentmap.get(DependentID)+1;
							}
							System.out.println("VL===="+VL);
							dependentmap.put(DependentID, VL);
							System.out.println("dependentmap==="+dependentmap);
							et_label[pos].setText("Municipalities");
							if (Controlecount > 0)
								DynamicTables();
							else {
								Controlecount++;
								DynamicTables();
							}
							if(dialogbox1.isShowing())
							{
								dialogbox1.dismiss();
							}
						}
						
					}
				}
			});
			
			Button btn_wards=(Button)dialogbox1.findViewById(R.id.btn_wards);
			btn_wards.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a municipality yet, district, municipality and ward are added together
					if(municount==0)
					{
						int s = 0;
						String contrtags ="CustDistrict"+s;
						while (VecControleNames.contains(contrtags)) 
						{
							s++;
							contrtags ="CustDistrict"+ s;
						}
						VecControleNames.add(contrtags);
						if (!SpinnrNamesmap.containsKey(contrtags)){
							SpinnrNamesmap.put(contrtags, String.valueOf(contrtags)+"ID^"+contrtags);
						}
						distcount++;municount++;
						int xcor = Math.round(xloc);
						int ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtags) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "DistComboBox" + "^^^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						String data = VecControlesData.elementAt(pos).toString();
						data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
						VecControlesData.setElementAt(data, pos);
						
						int b = 0;
						String contrtagb ="CustMuni"+b;
						while (VecControleNames.contains(contrtagb)) 
						{
							b++;
							contrtagb ="CustMuni"+ b;
						}
						VecControleNames.add(contrtagb);
						if (!SpinnrNamesmap.containsKey(contrtagb)){
							SpinnrNamesmap.put(contrtagb, String.valueOf(contrtagb)+"ID^"+contrtagb);
						}
						xcor = Math.round(xloc);
						ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtagb) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "MuniComboBox" + "^^"+contrtags+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						data = "Label$"+ControleString;
						addvaluesinVect(VecControlesData, pos, data);
						int VL=1;
						if(dependentmap.containsKey(contrtags))
						{
							VL=dependentmap.get(contrtags)+1;
						}
						dependentmap.put(contrtags, VL);
						Controlecount++;
						
						int g = 0;
						String contrtagg ="CustWard"+g;
						while (VecControleNames.contains(contrtagg)) 
						{
							g++;
							contrtagg ="CustWard"+ g;
						}
						VecControleNames.add(contrtagg);
						if (!SpinnrNamesmap.containsKey(contrtagg)){
							SpinnrNamesmap.put(contrtagg, String.valueOf(contrtagg)+"ID^"+contrtagg);
						}
						xcor = Math.round(xloc);
						ycor = Math.round(yloc);
						ControleString = String.valueOf(contrtagg) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
								+ "WardComboBox" + "^^"+contrtagb+"^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10"
								+ "^000000"
								+"^False"
								+"^False"
								+"^False"
								+"^#"
								+"^1"
								+"^False"
								+"^Yes"
								+"^Invalid Selection"
								+"^^^^#";
						 data = "Label$"+ControleString;	
						addvaluesinVect(VecControlesData, pos+1, data);
						 VL=1;
						if(dependentmap.containsKey(contrtagb))
						{
							VL=dependentmap.get(contrtagb)+1;
						}
						dependentmap.put(contrtagb, VL);
						Controlecount++;
						if (Controlecount > 0)
							DynamicTables();
						else {
							Controlecount++;
							DynamicTables();
						}
						et_label[pos].setText("District");
						et_label[pos+1].setText("Municipalities");
						et_label[pos+2].setText("Ward");
						if(dialogbox1.isShowing())
						{
							dialogbox1.dismiss();
						}
					}
					else
					{
						// Ward has no counter of its own. One municipality is picked
						// automatically, and more than one goes to DependentDialog.
						if(municount>1)
						{
							Vector<String> arrvec=new Vector<String>();
							arrvec.add("Select");
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustMuni"))
								{
									arrvec.add(VecControleNames.elementAt(arr));
								}	
							}
							dialogbox1.dismiss();
							DependentDialog(ctx, arrvec, pos, "CustWard", "WardComboBox", "Ward");
						}
						else
						{
							int i = 0;
							String contrtag ="CustWard"+i;
							while (VecControleNames.contains(contrtag)) 
							{
								i++;
								contrtag ="CustWard"+ i;
							}
							for (int arr = 0; arr < VecControleNames.size(); arr++)
							{
								if(VecControleNames.elementAt(arr).toString().startsWith("CustMuni"))
								{
									DependentID=VecControleNames.elementAt(arr);
								}	
							}
							VecControleNames.add(contrtag);
							if (!SpinnrNamesmap.containsKey(contrtag)){
								SpinnrNamesmap.put(contrtag, String.valueOf(contrtag)+"ID^"+contrtag);
							}
							int xcor = Math.round(xloc);
							int ycor = Math.round(yloc);
							ControleString = String.valueOf(contrtag) + "^#^{X=" + xcor + ",Y=" + ycor + "}^"
									+ "WardComboBox" + "^^"+DependentID+"^FFFFFF"
									+ "^Microsoft Sans Serif"
									+ "^10"
									+ "^000000"
									+"^False"
									+"^False"
									+"^False"
									+"^#"
									+"^1"
									+"^False"
									+"^Yes"
									+"^Invalid Selection"
									+"^^^^#";
							String data = VecControlesData.elementAt(pos).toString();
							data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
							int VL=1;
							if(dependentmap.containsKey(DependentID))
							{
								VL=dependentmap.get(DependentID)+1;
							}
							dependentmap.put(DependentID, VL);
							VecControlesData.setElementAt(data, pos);
							et_label[pos].setText("Ward");
							if (Controlecount > 0)
								DynamicTables();
							else {
								Controlecount++;
								DynamicTables();
							}
							if(dialogbox1.isShowing())
							{
								dialogbox1.dismiss();
							}
						}
						
					}
				}
			});
			
			
			btn_Label.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						// The standard controls pass a type key and a caption to
						// ControlePropertiesDialog. These handlers leave the palette open.
						ControlePropertiesDialog(ctx,pos, "lbl", "Label");
					
				}
			});

			btn_Textbox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "txtbox", "Text Box");
					
				}
			});

			btn_Password.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "password", "Password Box");
					
				}
			});
			btn_numeric.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "numarictextbox", "Numeric Text Box");
					
				}
			});
			btn_TextArea.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "TextArea", "Text Area");
					
				}
			});
			btn_date.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "calender", "Calender");
					
				}
			});
			btn_CheckBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "checkbox", "Check Box");
					
				}
			});
			btn_RadioButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "RadioButtonList", "Radio Button List");
					
				}
			});
			btn_DropDownList.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "ComboBox", "Drop Down");
					

				}
			});
			btn_radioButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						ControlePropertiesDialog(ctx,pos, "checklist", "Check List");
					
				}
			});
			iv_close.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialogbox1.dismiss();
				}
			});

		// Overrides setCancelable(true) above. The back key no longer closes the palette; only
		// iv_close or a handler that calls dismiss does.
		dialogbox1.setCancelable(false);
		dialogbox1.show();
		
	}

	String[] Value;
	String[] key;
/**
 * Set to 1 by the refresh handler before its request starts.
 */
int navindex=0;
/**
 * Row index of the palette that started the refresh.
 */
int controldilogPos=0;
/**
 * Tag of the newest custom control row. It is empty when nothing can be chained to.
 */
String lastcontroleName = "";
	/**
	 * Trimmed display names of the custom controls, appended in the order their rows are created.
	 */
	Vector<String> VecfixControleNames=new Vector<String>();
	/**
	 * Reset to "NA" each time the palette opens.
	 */
	String AutocalcStr = "NA";

	
}
