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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.PROP;
import com.bradetro.appe.ColorPicker.OnColorChangedListener;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Form builder screen. Each row of the form is a "prefix$record" string in VecControlesData. Every
 * control gets a unique tag in VecControleNames.
 */
public class NewFormActivity1 extends Activity implements OnClickListener,OnCheckedChangeListener,OnItemSelectedListener,OnLongClickListener,OnColorChangedListener{

	
	
	/**
	 * Each entry is "prefix$record". Only the part after the first "$" is rewritten when a control
	 * is placed on a row.
	 */
	Vector<String> VecControlesData=new Vector<String>();
	/**
	 * Every tag ever generated. New tags are numbered to avoid any name already here.
	 */
	Vector<String> VecControleNames = new Vector<String>();


	Dialog dialogbox1;
	Button[] btn_control;//For ControleName
	EditText[] et_label;// For ControleName Under Controls

	GSDBHelper dbh;
	SQLiteDatabase db;

	/**
	 * Raised once per extra row added. It is raised to 1 before DynamicTables when it is zero.
	 */
	int Controlecount=1;

	String ControleString = "";

	float xloc=0,yloc=0;

	String[] key,Value;

	public String URL="", NAMESPACE = "http://tempuri.org/";

	private String METHOD = "";

	ProgressDialog progDailog;

	/**
	 * Number of controls of each level added. 0 means no parent exists yet, 1 means a single
	 * parent, more than 1 means the user chooses one.
	 */
	int distcount = 0,Blockcount = 0,Gpcount = 0,Villagecount = 0,municount = 0;

	String DependentID = "";

	LinkedHashMap<String, String> SpinnrNamesmap = new LinkedHashMap<String, String>();

	/**
	 * Parent tag to its number of dependent controls, starting at 1.
	 */
	private LinkedHashMap<String, Integer> dependentmap = new LinkedHashMap<String, Integer>();

	Vector<String> VecCustControlName = new Vector<String>();

	/**
	 * 1 right after an independent custom control was placed, 0 otherwise.
	 */
	int custcntlind = 0;

	int navindex = 0;

	int controldilogPos = 0;

	String lastcontroleName = "";

	/**
	 * Trimmed display names of the custom controls placed, one per record built.
	 */
	Vector<String> VecfixControleNames = new Vector<String>();

	String AutocalcStr = "NA";

	/**
	 * Builds the control picker for row pos of the form. Every handler writes into
	 * VecControlesData[pos], and some also add rows after pos.
	 */
	public void ControleDialog(Activity ctx,int pos) {

		// The full-screen no-title theme plus FLAG_FULLSCREEN hides the status bar while the list
		// is open.
		dialogbox1 = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox1.setContentView(R.layout.controls_list_box1);
		dialogbox1.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// This value does not last; it is set to false just before show().
		dialogbox1.setCancelable(true);

		// AutocalcStr goes back to "NA" each time the dialog opens.
		AutocalcStr = "NA";

		LinearLayout ll_customecontrol = (LinearLayout) dialogbox1
				.findViewById(R.id.ll_customecontrol);

		EditText et_name=(EditText)dialogbox1.findViewById(R.id.et_name);
		TextView tv_Head=(TextView)dialogbox1.findViewById(R.id.tv_Head);
		ImageView iv_close=(ImageView)dialogbox1.findViewById(R.id.iv_close);

		Button btn_Label=(Button)dialogbox1.findViewById(R.id.btn_Label);
		Button btn_Textbox=(Button)dialogbox1.findViewById(R.id.btn_Textbox);
		Button btn_Password=(Button)dialogbox1.findViewById(R.id.btn_Password);
		Button btn_numeric=(Button)dialogbox1.findViewById(R.id.btn_numeric);
		Button btn_phone=(Button)dialogbox1.findViewById(R.id.btn_Phone);
		Button btn_email=(Button)dialogbox1.findViewById(R.id.btn_Email);
		Button btn_TextArea=(Button)dialogbox1.findViewById(R.id.btn_TextArea);
		Button btn_date=(Button)dialogbox1.findViewById(R.id.btn_date);
		Button btn_CheckBox=(Button)dialogbox1.findViewById(R.id.btn_CheckBox);
		Button btn_RadioButton=(Button)dialogbox1.findViewById(R.id.btn_RadioButton);
		Button btn_DropDownList = (Button) dialogbox1
				.findViewById(R.id.btn_DropDownList);
		Button btn_radioButton=(Button)dialogbox1.findViewById(R.id.btn_checkboxlist);
		
		
		// Dynamic Button's creation for customecontrols............
		
		 btn_control = new Button[VecCustControlName.size()];
	        LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
	        // One button per custom control name, added in the vector's order. Trimmed names are
	        // shown with two leading spaces.
	        for(int i=0;i<VecCustControlName.size();i++){
	        	ImageView iv=new ImageView(this);
	        	
	        	iv.setLayoutParams(ll_params);
	        	iv.setBackgroundResource(R.drawable.cust_controls_bottom);
	        	btn_control[i]=new Button(this);
	        	btn_control[i].setText("  " + VecCustControlName.elementAt(i).toString().trim());
	        	btn_control[i].setTextColor(Color.parseColor("#000000"));
	        	btn_control[i].setGravity(Gravity.LEFT);
	        	btn_control[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.cust_controls, 0, 0, 0);
	        	btn_control[i].setBackgroundResource(R.drawable.buttonselectionforcust);
	        	ll_customecontrol.addView(btn_control[i]);
	        	
	        	btn_control[i].setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// distcount is raised on every custom-control click, before the clicked
						// button is matched. A later Block or Municipality click then sees a
						// non-zero count.
						distcount++;
						
						for (int s = 0; s < VecCustControlName.size(); s++) {

							// Buttons are matched by identity against btn_control, which is sized
							// from VecCustControlName when this dialog is built.
							if (v == btn_control[s]) {

								String controlstatus = "";
								String Dependent_Control = "";
								
								// A writable handle is opened for a single lookup and closed right
								// after the cursor.
								db = dbh.getWritableDatabase();
								
								String strs1 = "SELECT Control_Status , Dependent_Control FROM Customecontrol_TABLE"
										 + " where Control_Name =?";
								
								Cursor c11 = db.rawQuery(strs1, new String[] { VecCustControlName.elementAt(s) });
								
								// Only the first row is read. With no row, controlstatus stays ""
								// and the control takes the dependent branch with an empty
								// Dependent_Control.
								if (c11.getCount() > 0) {

									c11.moveToNext();

									controlstatus = c11.getString(0);

									Dependent_Control = c11.getString(1);

								}

								c11.close();

								db.close();
								
								// The comparison ignores case, so "independent" also matches.
								if (controlstatus.equalsIgnoreCase("Independent")) {
									
									int i = 1;
									
									String contrtag = "Cust" + VecCustControlName.elementAt(s) + i;
									
									// Custom tags start at suffix 1 and take the first number not
									// already in VecControleNames. With "CustCrop1" and
									// "CustCrop2" taken, the next is "CustCrop3".
									while (VecControleNames.contains(contrtag)) {
										
										i++;
										
										contrtag = "Cust" + VecCustControlName.elementAt(s) + i;
										
									}
									
									VecControleNames.add(contrtag);
									
									if (!SpinnrNamesmap.containsKey(contrtag)) {

										// Each tag maps to "<tag>ID^<tag>", e.g. "CustBlock0" to
										// "CustBlock0ID^CustBlock0". An existing mapping is left
										// unchanged.
										SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

									}
									
									int xcor = Math.round(xloc);
									int ycor = Math.round(yloc);
									
									// The record is split on "^". Fields in order: tag, "#",
									// "{X=..,Y=..}", type name, display name, parent tag, then
									// colour, font and the rest. Here the display name carries a
									// leading space and the parent field is a single space. The
									// dependent variants put a parent tag in the same sixth field,
									// so later fields keep their positions. Coordinates use
									// Math.round, so an xloc of 12.5 becomes 13 and 12.4 becomes
									// 12.
									ControleString=contrtag + "^#^{X=" + xcor + ",Y="
											+ ycor + "}^" + "CustomeComboBox" + "^ "
											+ VecCustControlName.elementAt(s) + "^ "
											+ "^FFFFFF"
											+ "^Microsoft Sans Serif"
											+ "^10" + "^000000" + "^False"
											+ "^False" + "^False" + "^#"
											+ "^1" + "^False" + "^NO"
											+ "^Select "
											+ VecCustControlName.elementAt(s)
											+ "^ " + "^ " + "^ "+"^ "+"^ "+"^#"+"^NA";
									
									VecfixControleNames.add(VecCustControlName.elementAt(s).trim());
									
									String data = VecControlesData.elementAt(pos)
											.toString();
									
									// Everything after the first "$" is replaced and the prefix up
									// to and including it is kept: "Label$old" becomes "Label$" +
									// ControleString. If the entry has no "$", indexOf gives -1,
									// the cut length becomes 0, and the entry becomes
									// ControleString with no prefix.
									data = data.substring(0, data.indexOf("$") + 1)
											+ ControleString;
									VecControlesData.setElementAt(data, pos);
									
									
									et_label[pos].setText(VecCustControlName.elementAt(s).toString());
									
									lastcontroleName = contrtag;
									
									// Marks the last pick as an independent custom control, so a
									// following dependent pick can attach to lastcontroleName.
									custcntlind = 1;
									
									// When the count is zero it is raised to 1 before the table is
									// rebuilt. Either way DynamicTables runs once.
									if (Controlecount > 0) {

										DynamicTables();

									} else {

										Controlecount++;

										DynamicTables();
									}

									if (dialogbox1.isShowing()) {

										dialogbox1.dismiss();

									}
									
								} else {
									
									int i = 1;
									
									String contrtag = "Cust" + VecCustControlName.elementAt(s).toString() + i;

									while (VecControleNames.contains(contrtag)) {

										i++;

										contrtag = "Cust" + VecCustControlName.elementAt(s).toString() + i;

									}
									
									// Only the text after the first underscore is kept: "X_Block"
									// becomes "Block". A value with no underscore is kept whole,
									// because indexOf gives -1 and the cut starts at 0.
									Dependent_Control = Dependent_Control.substring(Dependent_Control.indexOf("_")+1);

									// The whole ancestor chain is built unless the previous pick
									// was a custom control (custcntlind 1) whose tag starts with
									// this control's parent name. In that case the else branch
									// links the new control straight to lastcontroleName.
									if (custcntlind != 1 || !lastcontroleName.startsWith(Dependent_Control)) {

										Vector<String> vectdepcntls = new Vector<String>();
										
										vectdepcntls.add(VecCustControlName.elementAt(s).toString());
										vectdepcntls.add(Dependent_Control);

										String Dvalue = Dependent_Control;
										VecControleNames.add(contrtag);
										
										if (!SpinnrNamesmap.containsKey(contrtag)) {

											SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

										}
										
										
										int D = 1;
										
										String contrtagDvalue="Cust"+Dvalue+D;

										while (VecControleNames.contains(contrtagDvalue)) {

											D++;

											contrtagDvalue = "Cust" + Dvalue + D;
											
										}
										
										int VL1 = 1;

										// Same dependent count as the other paths, keyed by the
										// parent's generated tag rather than its plain name.
										if (dependentmap.containsKey(contrtagDvalue)) {

											VL1 = dependentmap.get(contrtagDvalue) + 1;

										}

										dependentmap.put(contrtagDvalue, VL1);

										
										int xcor = Math.round(xloc);
										int ycor = Math.round(yloc);
								
										ControleString=contrtag + "^#^{X=" + xcor + ",Y="
										+ ycor + "}^" + "CustomeComboBox" + "^"
										+ VecCustControlName.elementAt(s) + "^"
										+ contrtagDvalue
										+ "^FFFFFF"
										+ "^Microsoft Sans Serif"
										+ "^10" + "^000000" + "^False"
										+ "^False" + "^False" + "^#"
										+ "^1" + "^False" + "^NO"
										+ "^Select "
										+ VecCustControlName.elementAt(s)
										+ "^ " + "^ " + "^ "+"^ "+"^ "+"^#"+"^NA";

								VecfixControleNames.add(VecCustControlName.elementAt(s).trim());

								String data = VecControlesData.elementAt(pos)
										.toString();
								data = data.substring(0, data.indexOf("$") + 1)
										+ ControleString;
								VecControlesData.setElementAt(data, pos);
								
								
								
								// controle trails Dvalue by one step, so each record carries its
								// own name while its parent field points one level up.
								String controle = Dvalue;

								int cntpos = pos - 1;

								
								// Walks up the parent chain through getDependentValues until it
								// returns "NA". Each pass adds the current parent as a new control
								// after the chosen one. A "NODATA" answer clears Dvalue, so that
								// pass's control gets an empty parent field.
								while (!getDependentValues(Dvalue).equals("NA")) {

									
									if (!getDependentValues(Dvalue).equalsIgnoreCase("NODATA")) {

										vectdepcntls.add(getDependentValues(Dvalue));
										Dvalue = getDependentValues(Dvalue);

									} else {

										Dvalue = "";

									}
									
									// contrtagA is the tag reserved for the current ancestor
									// before contrtagDvalue moves on to the next one. It is
									// written with the next ancestor's tag as its parent, which
									// links each level to the one above.
									String contrtagA = contrtagDvalue;
									
									if (Dvalue.length() != 0) {

										

										int j = 1;
										
										contrtagDvalue = "Cust" + Dvalue + j;

										while (VecControleNames.contains(contrtagDvalue)) {

											j++;

											contrtagDvalue = "Cust" + Dvalue + j;

										}
										
										
										int VL = 1;
										
										if (dependentmap.containsKey(contrtagDvalue)) {

											VL = dependentmap.get(contrtagDvalue) + 1;

										}

										dependentmap.put(contrtagDvalue, VL);

									} else {

										// With no further ancestor the parent field of this record
										// stays empty, which marks the top of the chain.
										contrtagDvalue = "";

									}
									
									
									VecControleNames.add(contrtagA);
									
									if (!SpinnrNamesmap.containsKey(contrtagA)) {

										SpinnrNamesmap.put(contrtagA, contrtagA
												+ "ID^" + contrtagA);

									}
									
									int xcorA = Math.round(xloc);
									int ycorA = Math.round(yloc);
									
									String ControleStringA = contrtagA + "^#^{X=" + xcorA + ",Y="
											+ ycorA + "}^" + "CustomeComboBox"
											+ "^" + controle
											+ "^" + contrtagDvalue
											+ "^FFFFFF"
											+ "^Microsoft Sans Serif"
											+ "^10" + "^000000" + "^False"
											+ "^False" + "^False" + "^#"
											+ "^1" + "^False" + "^NO"
											+ "^Select "
											+ controle
											+ "^ "
											+ "^ "
											+ "^ "
											+ "^ "
											+ "^ "
											+ "^#"+"^NA";
									
									VecfixControleNames.add(controle.trim());
									
									// Added rows carry the "Label$" prefix that the substring cut
									// above keeps for the row at pos.
									String dataA = "Label$" + ControleStringA;
									
									// cntpos starts at pos - 1, so the first ancestor goes to pos,
									// the next to pos + 1, and so on. addvaluesinVect receives
									// these indexes in increasing order.
									cntpos++;
									addvaluesinVect(VecControlesData,
											cntpos, dataA);
									
									
									Controlecount++;
									
									controle = Dvalue;
									
									if (Dvalue.equalsIgnoreCase("NODATA")) {
										break;
									}
								}






								// The ordering of the new rows is passed to
								// setorderofcustomecontrol before the table is rebuilt, so
								// DynamicTables sees the final order.
								setorderofcustomecontrol(pos);

								if (Controlecount > 0) {

									DynamicTables();

								} else {

									Controlecount++;

									DynamicTables();
								}
								
								// vectdepcntls holds the chosen control first, then its ancestors
								// from nearest to farthest. Reading it from the end puts the
								// farthest ancestor's name in et_label[pos]. The loop needs at
								// least cntpos - pos + 2 names in vectdepcntls and et_label
								// entries up to cntpos + 1.
								int a = vectdepcntls.size()-1;

								for (int k = pos; k <= cntpos + 1; k++) {

									et_label[k].setText(vectdepcntls.elementAt(a));
									a--;

								}
								
								
								// Clearing these makes the next dependent pick build its own chain
								// instead of linking to this one.
								lastcontroleName="";
								custcntlind=0;

							}
									else {

										// This branch links the new control to the previous custom
										// control and reuses the single slot at pos.
										// lastcontroleName then moves on to the new tag, so
										// further picks of the same kind chain one after another.
										System.out.println("lastcontroleName=="
												+ lastcontroleName);
										
										
										VecControleNames.add(contrtag);
										
										
										if (!SpinnrNamesmap.containsKey(contrtag)) {

											SpinnrNamesmap.put(contrtag, contrtag
													+ "ID^" + contrtag);

										}
										
										// Counts dependents per parent tag. The first child of a
										// tag stores 1 and each later one adds 1, so a parent with
										// two children holds 2.
										int VL = 1;

										if (dependentmap
												.containsKey(lastcontroleName)) {

											VL = dependentmap.get(lastcontroleName) + 1;

										}

										dependentmap.put(lastcontroleName, VL);

										int xcor = Math.round(xloc);
										int ycor = Math.round(yloc);

										ControleString=contrtag + "^#^{X=" + xcor + ",Y="
												+ ycor + "}^" + "CustomeComboBox"
												+ "^"
												+ VecCustControlName.elementAt(s)
												+ "^"
												+ lastcontroleName
												+ "^FFFFFF"
												+ "^Microsoft Sans Serif"
												+ "^10" + "^000000" + "^False"
												+ "^False" + "^False" + "^#"
												+ "^1" + "^False" + "^NO"
												+ "^Select "
												+ VecCustControlName.elementAt(s)
												+ "^ " + "^ " + "^ "+"^ "+"^ "+"^#"+"^NA";

										VecfixControleNames.add(VecCustControlName.elementAt(s).trim());

										String data = VecControlesData.elementAt(pos)
												.toString();
										data = data.substring(0, data.indexOf("$") + 1)
												+ ControleString;
										VecControlesData.setElementAt(data, pos);

										et_label[pos].setText(VecCustControlName.elementAt(s).toString());

										lastcontroleName = contrtag;

										if (Controlecount > 0) {

											DynamicTables();

										} else {

											Controlecount++;

											DynamicTables();

										}

										if (dialogbox1.isShowing()) {

											dialogbox1.dismiss();

										}
									}

									System.out.println("VecControlesData========="
											+ VecControlesData);

									System.out.println("dependentmap===="
											+ dependentmap);
									if (dialogbox1.isShowing()) {

										dialogbox1.dismiss();

									}
								}
							}
						}
					}
				});
	        }
	        
	        ImageView iv_refresh = (ImageView) dialogbox1.findViewById(R.id.iv_refresh);
	        
	        iv_refresh.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Remembers which row the dialog was opened for before the server request
					// starts.
					controldilogPos = pos;

					// URL, METHOD, NAMESPACE, key and Value are set as fields here, before
					// AsyncTaskRunner1 starts. key and Value are parallel arrays: "Uid" pairs with
					// PROP.USER.UID.
					URL = getString(R.string.customeData);
					METHOD = "GetControlsData";
					NAMESPACE = "http://tempuri.org/";
					key = new String[]{"Uid"};
					Value = new String[]{PROP.USER.UID};

					navindex = 1;

					// The last argument makes the progress dialog indeterminate, since no progress
					// amount is known while loading.
					progDailog =  ProgressDialog.show(new ContextThemeWrapper(NewFormActivity1.this, R.style.NewDialog), "Information.!", "Please Wait Loading Custome Controles from Server..", true);

					AsyncTaskRunner1 Proprunner1 = new AsyncTaskRunner1();
					Proprunner1.execute();
					
				}
			});
		
		Button btn_dist = (Button) dialogbox1.findViewById(R.id.btn_dist);
		
		btn_dist.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				int i = 0;
				
				// Built-in tags start at suffix 0. With "CustDistrict0" and "CustDistrict1"
				// present, the next district is "CustDistrict2". Tags are only ever added to
				// VecControleNames here, so a number once used is not reused.
				String contrtag = "CustDistrict" + i;
				
				while (VecControleNames.contains(contrtag)) {

					i++;

					contrtag = "CustDistrict" + i;

				}
				
				DependentID = contrtag;
				
				VecControleNames.add(contrtag);
				
				if (!SpinnrNamesmap.containsKey(contrtag)) {

					SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

				}
				
				distcount++;
				int xcor = Math.round(xloc);
				int ycor = Math.round(yloc);
					
				// A district has no parent: the type name is followed by two empty fields (display
				// name and parent tag). The Block, GP, Village, Habitation, Municipality and Ward
				// records below put their parent's tag in that sixth field, e.g.
				// "CustBlock0^#^{X=13,Y=40}^BlockComboBox^^CustDistrict0^FFFFFF...".
				ControleString=contrtag + "^#^{X=" + xcor + ",Y="
						+ ycor + "}^" + "DistComboBox" + "^"
						+ "^"
						+ "^FFFFFF"
						+ "^Microsoft Sans Serif"
						+ "^10" + "^000000" + "^False"
						+ "^False" + "^False" + "^#"
						+ "^1" + "^False" + "^Yes"
						+ "^Invalid Selection"
						+ "^" + "^" + "^"+"^#";
				
				String data = VecControlesData.elementAt(pos)
						.toString();
				data = data.substring(0, data.indexOf("$") + 1)
						+ ControleString;
				VecControlesData.setElementAt(data, pos);
				et_label[pos].setText("District");
				
				if (Controlecount > 0) {

					DynamicTables();

				} else {

					Controlecount++;

					DynamicTables();
				}
				if (dialogbox1.isShowing()) {

					dialogbox1.dismiss();

				}
				
			}
		});
		
		Button btn_block = (Button) dialogbox1.findViewById(R.id.btn_block);
		
		btn_block.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				// distcount decides the Block flow. Zero means no district exists yet, so a
				// district and a block are added together. One means the single district is the
				// parent. More than one lets the user choose the parent in DependentDialog.
				if (distcount != 0) {

					// Blockcount is raised before the branch, so the DependentDialog path counts
					// the block too.
					Blockcount++;

					if (distcount > 1) {

						Vector<String> arrvec = new Vector<String>();
						// "Select" is always the first entry, ahead of the candidate parent tags
						// in the order they were added.
						arrvec.add("Select");
						
						for (int i = 0; i < VecControleNames.size(); i++) {

							if (VecControleNames.elementAt(i).toString()
									.startsWith("CustDistrict")) {

								arrvec.add(VecControleNames.elementAt(i));

							}
						}

						System.out.println("arrvec..............." + arrvec);
						DependentDialog(ctx, arrvec, pos, "CustBlock", "BlockComboBox", "Block");
						return;

					}
						
					int i = 0;
						
					String contrtag = "CustBlock" + i;
						
					while (VecControleNames.contains(contrtag)) {

						i++;

						contrtag = "CustBlock" + i;

					}
					
					// The loop keeps the last match, so with several districts the most recently
					// added one becomes the parent.
					for (int j = 0; j < VecControleNames.size(); j++) {

						if (VecControleNames.elementAt(j).toString().startsWith("CustDistrict")) {

							DependentID = VecControleNames.elementAt(j);

						}

					}

					VecControleNames.add(contrtag);
					
					if (!SpinnrNamesmap.containsKey(contrtag)) {

						SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

					}
						
						
					
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					
					ControleString=contrtag + "^#^{X=" + xcor + ",Y="
					+ ycor + "}^" + "BlockComboBox" + "^"
					+ "^"+ DependentID
					+ "^FFFFFF"
					+ "^Microsoft Sans Serif"
					+ "^10" + "^000000" + "^False"
					+ "^False" + "^False" + "^#"
					+ "^1" + "^False" + "^Yes"
					+ "^Invalid Selection"
					+ "^" + "^" + "^"+"^#";
					
					
					String data = VecControlesData.elementAt(pos)
							.toString();
					data = data.substring(0, data.indexOf("$") + 1)
							+ ControleString;
					VecControlesData.setElementAt(data, pos);
						
						int VL = 1;

						if (dependentmap.containsKey(DependentID)) {

							VL = dependentmap.get(DependentID) + 1;

						}

						dependentmap.put(DependentID, VL);
						
					et_label[pos].setText("Block");
					
					
					
					if(Controlecount>0){

		    			  
		    			  DynamicTables();
		    			
		    		  }else{
		    			  
		    			  Controlecount++;
		    			  
		    			  DynamicTables();
		    			  
		    		  }
					
					
					if (dialogbox1.isShowing()) {

	    				  dialogbox1.dismiss();
	    				  
	    			 }
					
						return;
					} else {

						// No district exists yet: the district replaces the entry at pos, and the
						// block is handed to addvaluesinVect at index pos.
						int i = 0;
						
						String contrtags = "CustDistrict" + i;
						
						while (VecControleNames.contains(contrtags)) {

							i++;

							contrtags = "CustDistrict" + i;

						}
						
						VecControleNames.add(contrtags);
						
						if (!SpinnrNamesmap.containsKey(contrtags)) {

							SpinnrNamesmap.put(contrtags, contrtags + "ID^" + contrtags);

						}
						
					
						distcount++;

						Blockcount++;
						
						
						int xcors = Math.round(xloc);
						int ycors = Math.round(yloc);
						
						ControleString=contrtags + "^#^{X=" + xcors + ",Y="
								+ ycors + "}^" + "DistComboBox" + "^"
								+ "^"
								+ "^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10" + "^000000" + "^False"
								+ "^False" + "^False" + "^#"
								+ "^1" + "^False" + "^Yes"
								+ "^Invalid Selection"
								+ "^" + "^" + "^"+"^#";
						
						String datas = VecControlesData.elementAt(pos)
								.toString();
						datas = datas.substring(0, datas.indexOf("$") + 1)
								+ ControleString;
						VecControlesData.setElementAt(datas, pos);
						et_label[pos].setText("District");

						DependentID=contrtags;
						
						
						int i1 = 0;
						
						String contrtag = "CustBlock" + i1;
						
						while (VecControleNames.contains(contrtag)) {

							i1++;

							contrtag = "CustBlock" + i1;

						}
						
						VecControleNames.add(contrtag);
						
						if (!SpinnrNamesmap.containsKey(contrtag)) {

							SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

						}
						
						int xcor = Math.round(xloc);
						int ycor = Math.round(yloc);
						
						ControleString=contrtag + "^#^{X=" + xcor + ",Y="
								+ ycor + "}^" + "BlockComboBox" + "^"
								+ "^" + contrtags
								+ "^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10" + "^000000" + "^False"
								+ "^False" + "^False" + "^#"
								+ "^1" + "^False" + "^Yes"
								+ "^Invalid Selection"
								+ "^" + "^" + "^"+"^#";
						
						String data = "Label$" + ControleString;
						// The block record gets a "Label$" prefix, the same prefix form the
						// substring cut above keeps.
						addvaluesinVect(VecControlesData, pos, data);
						
                        int VL=1;
						
						if (dependentmap.containsKey(contrtags)) {
						
							System.out.println("dependentmap.get(contrtags)=="
											+ dependentmap.get(contrtags));

							VL = dependentmap.get(contrtags) + 1;

						}

						dependentmap.put(contrtags, VL);
						
						Controlecount++;
						
						
						
						if (Controlecount > 0) {

							DynamicTables();

						} else {

							Controlecount++;

							DynamicTables();
						}
						
						et_label[pos].setText("District");
						// After DynamicTables, et_label must have entries up to pos + 1. A shorter
						// array throws ArrayIndexOutOfBoundsException here.
						et_label[pos+1].setText("Block");

						if (dialogbox1.isShowing()) {

							dialogbox1.dismiss();

						}
					}
					
			}
		});
		
		Button btn_gp = (Button) dialogbox1.findViewById(R.id.btn_gp);
		
		btn_gp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Same three-way rule as Block, keyed on Blockcount: none, one candidate parent,
				// or a choice through DependentDialog.
				if (Blockcount != 0) {

					Gpcount++;

					if (Blockcount > 1) {
						Vector<String> arrvec = new Vector<String>();
						arrvec.add("Select");
						
						for (int i = 0; i < VecControleNames.size(); i++) {

							if (VecControleNames.elementAt(i).toString().startsWith("CustBlock")) {

								arrvec.add(VecControleNames.elementAt(i));

							}
						}

						// The list dialog is closed before the parent chooser opens.
						dialogbox1.dismiss();
						DependentDialog(ctx, arrvec, pos, "CustGP", "GPComboBox", "Gram Panchayat");
						return;

					}

					int i = 0;
					
					String contrtag = "CustGP" + i;

					while (VecControleNames.contains(contrtag)) {

						i++;

						contrtag = "CustGP" + i;

					}
					
					for (int j = 0; j < VecControleNames.size(); j++) {

						if (VecControleNames.elementAt(j).toString().startsWith("CustBlock")) {

							DependentID = VecControleNames.elementAt(j);

						}

					}

					VecControleNames.add(contrtag);
					
					if (!SpinnrNamesmap.containsKey(contrtag)) {

						SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

					}
					
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
		
					ControleString=contrtag + "^#^{X=" + xcor + ",Y="
					+ ycor + "}^" + "GPComboBox" + "^"
					+ "^"+ DependentID
					+ "^FFFFFF"
					+ "^Microsoft Sans Serif"
					+ "^10" + "^000000" + "^False"
					+ "^False" + "^False" + "^#"
					+ "^1" + "^False" + "^Yes"
					+ "^Invalid Selection"
					+ "^" + "^" + "^"+"^#";
			
			
			String data = VecControlesData.elementAt(pos)
					.toString();
			data = data.substring(0, data.indexOf("$") + 1)
					+ ControleString;
			
			
			int VL=1;

			if (dependentmap.containsKey(DependentID)) {

				VL = dependentmap.get(DependentID) + 1;

			}

			dependentmap.put(DependentID, VL);
			
			
			
			VecControlesData.setElementAt(data, pos);
			et_label[pos].setText("Gram Panchayat");
			
			

			if(Controlecount>0){
				  
				  
				  DynamicTables();
				
			  }else{
				  
				  Controlecount++;
				  
				  DynamicTables();
				  
			  }
			
			if (dialogbox1.isShowing()) {

				  dialogbox1.dismiss();
				  
			 }
					
				}else{
					
					// With no block present, a full District, Block, GP chain is created. District
					// replaces pos, Block is passed at pos, GP at pos + 1.
					int s = 0;
					
					String contrtags = "CustDistrict" + s;
					
					while (VecControleNames.contains(contrtags)) {

						s++;

						contrtags = "CustDistrict" + s;

					}
					
					VecControleNames.add(contrtags);
					
					if (!SpinnrNamesmap.containsKey(contrtags)) {

						SpinnrNamesmap.put(contrtags, contrtags + "ID^" + contrtags);

					}
					
					
					distcount++;
					
					Blockcount++;
					
					Gpcount++;
					
					
	
					int xcors = Math.round(xloc);
					int ycors = Math.round(yloc);
					
					ControleString=contrtags + "^#^{X=" + xcors + ",Y="
							+ ycors + "}^" + "DistComboBox" + "^"
							+ "^"
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String datas = VecControlesData.elementAt(pos)
							.toString();
					datas = datas.substring(0, datas.indexOf("$") + 1)
							+ ControleString;
					
					
					
					
					VecControlesData.setElementAt(datas, pos);
					
					
					et_label[pos].setText("District");
					
					
					int b = 0;
					
					String contrtagb = "CustBlock" + b;
					
					while (VecControleNames.contains(contrtagb)) {

						b++;

						contrtagb = "CustBlock" + b;

					}

					VecControleNames.add(contrtagb);
					
					
					if (!SpinnrNamesmap.containsKey(contrtagb)) {

						SpinnrNamesmap.put(contrtagb, contrtagb + "ID^" + contrtagb);

					}
					
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					
					ControleString=contrtagb + "^#^{X=" + xcor + ",Y="
							+ ycor + "}^" + "BlockComboBox" + "^"
							+ "^" + contrtags
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String data = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos, data);
					
					int VL=1;

					if (dependentmap.containsKey(contrtags)) {

						System.out.println("dependentmap.get(contrtags)=="
								+ dependentmap.get(contrtags));

						VL = dependentmap.get(contrtags) + 1;

					}

					dependentmap.put(contrtags, VL);
					
					
					Controlecount++;
					
					
					
					int g = 0;
					
					String contrtagg = "CustGP" + g;
					
					while (VecControleNames.contains(contrtagg)) {

						g++;

						contrtagg = "CustGP" + g;

					}
					
					
					VecControleNames.add(contrtagg);
					
					
					if (!SpinnrNamesmap.containsKey(contrtagg)) {

						SpinnrNamesmap.put(contrtagg, contrtagg + "ID^" + contrtagg);

					}
					
					int xcorg = Math.round(xloc);
					int ycorg = Math.round(yloc);
					
					ControleString=contrtagg + "^#^{X=" + xcorg + ",Y="
							+ ycorg + "}^" + "GPComboBox" + "^"
							+ "^" + contrtagb
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String datag = "Label$" + ControleString;
					// Each added level uses the next index, so the rows end up as District, Block,
					// GP in that order.
					addvaluesinVect(VecControlesData, pos+1, datag);
					
					
					int VLg=1;

					if (dependentmap.containsKey(contrtagb)) {

						VLg = dependentmap.get(contrtagb) + 1;

					}

					dependentmap.put(contrtagb, VLg);
					
					
					Controlecount++;
					
					
					
					if (Controlecount > 0) {

						DynamicTables();

					} else {

						Controlecount++;

						DynamicTables();
					}
					
					et_label[pos].setText("District");
					et_label[pos+1].setText("Block");
					// et_label must reach pos + 2 after DynamicTables.
					et_label[pos+2].setText("Gram Panchayat");

					if (dialogbox1.isShowing()) {

						dialogbox1.dismiss();

					}
				}
			}
			});
		
		Button btn_village = (Button) dialogbox1.findViewById(R.id.btn_village);
		
		btn_village.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			
				// Same three-way rule keyed on Gpcount. With no GP present, the whole chain from
				// District down to Village is created.
				if (Gpcount != 0) {

					Villagecount++;

					if (Gpcount > 1) {

						Vector<String> arrvec = new Vector<String>();
						arrvec.add("Select");
						
						for (int i = 0; i < VecControleNames.size(); i++) {

							if (VecControleNames.elementAt(i).toString().startsWith("CustGP")) {

								arrvec.add(VecControleNames.elementAt(i));

							}
						}

						dialogbox1.dismiss();
						DependentDialog(ctx, arrvec, pos, "CustVillage", "VillageComboBox", "Village");
						return;

					}

					int i = 0;
					
					String contrtag = "CustVillage" + i;

					while (VecControleNames.contains(contrtag)) {

						i++;

						contrtag = "CustVillage" + i;

					}

					for (int j = 0; j < VecControleNames.size(); j++) {

						if (VecControleNames.elementAt(j).toString().startsWith("CustGP")) {

							DependentID = VecControleNames.elementAt(j);

						}

					}

					VecControleNames.add(contrtag);
					
					if (!SpinnrNamesmap.containsKey(contrtag)) {

						SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

					}

					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
		
					ControleString=contrtag + "^#^{X=" + xcor + ",Y="
					+ ycor + "}^" + "VillageComboBox" + "^"
					+ "^"+ DependentID
					+ "^FFFFFF"
					+ "^Microsoft Sans Serif"
					+ "^10" + "^000000" + "^False"
					+ "^False" + "^False" + "^#"
					+ "^1" + "^False" + "^Yes"
					+ "^Invalid Selection"
					+ "^" + "^" + "^"+"^#";
			
			
			String data = VecControlesData.elementAt(pos)
					.toString();
			data = data.substring(0, data.indexOf("$") + 1)
					+ ControleString;
			
			
			int VL=1;

			if (dependentmap.containsKey(DependentID)) {

				VL = dependentmap.get(DependentID) + 1;

			}

			dependentmap.put(DependentID, VL);
			
			
			
					VecControlesData.setElementAt(data, pos);
					et_label[pos].setText("Village");
					
					
					if(Controlecount>0){
						  
						  
						  DynamicTables();
						
					  }else{
						  
						  Controlecount++;
						  
						  DynamicTables();
						  
					  }
					
					if (dialogbox1.isShowing()) {

						  dialogbox1.dismiss();
						  
					 }
					
				}else{
					
					int s = 0;
					
					String contrtags = "CustDistrict" + s;
					
					while (VecControleNames.contains(contrtags)) {

						s++;

						contrtags = "CustDistrict" + s;

					}
					
					VecControleNames.add(contrtags);
					
					if (!SpinnrNamesmap.containsKey(contrtags)) {

						SpinnrNamesmap.put(contrtags, contrtags + "ID^" + contrtags);

					}
					
					
					
					distcount++;
					
					Blockcount++;
					
					Gpcount++;
					
					Villagecount++;
					
					
					int xcors = Math.round(xloc);
					int ycors = Math.round(yloc);
					
					ControleString=contrtags + "^#^{X=" + xcors + ",Y="
							+ ycors + "}^" + "DistComboBox" + "^"
							+ "^"
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					
					String datas = VecControlesData.elementAt(pos)
							.toString();

					datas = datas.substring(0, datas.indexOf("$") + 1)
							+ ControleString;
					VecControlesData.setElementAt(datas, pos);

					
					
					int b = 0;
					
					String contrtagb = "CustBlock" + b;
					
					while (VecControleNames.contains(contrtagb)) {

						b++;

						contrtagb = "CustBlock" + b;

					}
					
					
					
					VecControleNames.add(contrtagb);
					
					if (!SpinnrNamesmap.containsKey(contrtagb)) {

						SpinnrNamesmap.put(contrtagb, contrtagb + "ID^" + contrtagb);

					}
					
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					
					ControleString=contrtagb + "^#^{X=" + xcor + ",Y="
							+ ycor + "}^" + "BlockComboBox" + "^"
							+ "^" + contrtags
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String data = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos, data);
					
					
					int VL=1;

					if (dependentmap.containsKey(contrtags)) {

						System.out.println("dependentmap.get(contrtags)=="
								+ dependentmap.get(contrtags));

						VL = dependentmap.get(contrtags) + 1;

					}

					dependentmap.put(contrtags, VL);
					
					
					Controlecount++;
					
					
					int g = 0;
					
					String contrtagg = "CustGP" + g;
					
					while (VecControleNames.contains(contrtagg)) {

						g++;

						contrtagg = "CustGP" + g;

					}
					VecControleNames.add(contrtagg);
					
					if (!SpinnrNamesmap.containsKey(contrtagg)) {

						SpinnrNamesmap.put(contrtagg, contrtagg + "ID^" + contrtagg);

					}
					
					int xcorg = Math.round(xloc);
					int ycorg = Math.round(yloc);
					
					ControleString=contrtagg + "^#^{X=" + xcorg + ",Y="
							+ ycorg + "}^" + "GPComboBox" + "^"
							+ "^" + contrtagb
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String datag = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos+1, datag);
					
					
					int VLg=1;

					if (dependentmap.containsKey(contrtagb)) {

						VLg = dependentmap.get(contrtagb) + 1;

					}

					dependentmap.put(contrtagb, VLg);
					
					Controlecount++;
					

					int v = 0;
					
					String contrtagv = "CustVillage" + v;
					
					while (VecControleNames.contains(contrtagv)) {

						v++;

						contrtagv = "CustVillage" + v;

					}
					
					
					VecControleNames.add(contrtagv);
					
					if (!SpinnrNamesmap.containsKey(contrtagv)) {

						SpinnrNamesmap.put(contrtagv, contrtagv + "ID^" + contrtagv);

					}
					
					int xcorv = Math.round(xloc);
					int ycorv = Math.round(yloc);
					
					ControleString=contrtagv + "^#^{X=" + xcorv + ",Y="
							+ ycorv + "}^" + "VillageComboBox" + "^"
							+ "^" + contrtagg
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String datav = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos+2, datav);
					
					
					int VLv=1;

					if (dependentmap.containsKey(contrtagg)) {

						VLv = dependentmap.get(contrtagg) + 1;

					}

					dependentmap.put(contrtagg, VLv);
					
					
					Controlecount++;
					
					
					
					if (Controlecount > 0) {

						DynamicTables();

					} else {

						Controlecount++;

						DynamicTables();
					}
					
					et_label[pos].setText("District");
					et_label[pos+1].setText("Block");
					et_label[pos+2].setText("Gram Panchayat");
					// et_label must reach pos + 3 after DynamicTables.
					et_label[pos+3].setText("Village");

					if (dialogbox1.isShowing()) {

						dialogbox1.dismiss();

					}
				}
			
			}
		});
		
		
		Button btn_habitation = (Button) dialogbox1.findViewById(R.id.btn_habitation);
		
		btn_habitation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Keyed on Villagecount. With no village present, the chain from District down to
				// Habitation is created.
				if (Villagecount != 0) {

					if (Villagecount > 1) {

						Vector<String> arrvec = new Vector<String>();
						arrvec.add("Select");
						
						for (int i = 0; i < VecControleNames.size(); i++) {

							if (VecControleNames.elementAt(i).toString().startsWith("CustVillage")) {

								arrvec.add(VecControleNames.elementAt(i));

							}
						}
						
						dialogbox1.dismiss();
						
						// The chooser uses the prefix "CustHab" here, while the direct path below
						// builds "CustHabitation" tags.
						DependentDialog(ctx, arrvec, pos, "CustHab", "HabComboBox", "Habitation");
						
						return;

					}

					int i = 0;
					
					String contrtag = "CustHabitation" + i;

					while (VecControleNames.contains(contrtag)) {

						i++;

						contrtag = "CustHabitation" + i;

					}

					for (int j = 0; j < VecControleNames.size(); j++) {

						if (VecControleNames.elementAt(j).toString().startsWith("CustVillage")) {

							DependentID = VecControleNames.elementAt(j);

						}

					}

					VecControleNames.add(contrtag);
					
					if (!SpinnrNamesmap.containsKey(contrtag)) {

						SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

					}

					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					
					ControleString=contrtag + "^#^{X=" + xcor + ",Y="
					+ ycor + "}^" + "HabComboBox" + "^"
					+ "^"+ DependentID
					+ "^FFFFFF"
					+ "^Microsoft Sans Serif"
					+ "^10" + "^000000" + "^False"
					+ "^False" + "^False" + "^#"
					+ "^1" + "^False" + "^Yes"
					+ "^Invalid Selection"
					+ "^" + "^" + "^"+"^#";
			
			
			String data = VecControlesData.elementAt(pos)
					.toString();
			data = data.substring(0, data.indexOf("$") + 1)
					+ ControleString;
			
			
			int VL=1;

			if (dependentmap.containsKey(DependentID)) {

				VL = dependentmap.get(DependentID) + 1;

			}

			dependentmap.put(DependentID, VL);
			
			
					
			VecControlesData.setElementAt(data, pos);
			et_label[pos].setText("Habitation");
			
			
			if(Controlecount>0){
				  
				  
				  DynamicTables();
				
			  }else{
				  
				  Controlecount++;
				  
				  DynamicTables();
				  
			  }
			
			if (dialogbox1.isShowing()) {

				  dialogbox1.dismiss();
				  
			 }
					
				}else{
					
					int s = 0;
					
					String contrtags = "CustDistrict" + s;
					
					while (VecControleNames.contains(contrtags)) {

						s++;

						contrtags = "CustDistrict" + s;

					}
					
					VecControleNames.add(contrtags);
					
					if (!SpinnrNamesmap.containsKey(contrtags)) {

						SpinnrNamesmap.put(contrtags, contrtags + "ID^" + contrtags);

					}
					
					
					
					distcount++;
					
					Blockcount++;
					
					Gpcount++;
					
					Villagecount++;
					
					
					int xcors = Math.round(xloc);
					int ycors = Math.round(yloc);
					
					ControleString=contrtags + "^#^{X=" + xcors + ",Y="
							+ ycors + "}^" + "DistComboBox" + "^"
							+ "^"
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					
					String datas = VecControlesData.elementAt(pos)
							.toString();

					datas = datas.substring(0, datas.indexOf("$") + 1)
							+ ControleString;
					VecControlesData.setElementAt(datas, pos);

					
					System.out.println("VecControlesData==="+VecControlesData);
					
					
					int b = 0;
					
					String contrtagb = "CustBlock" + b;
					
					while (VecControleNames.contains(contrtagb)) {

						b++;

						contrtagb = "CustBlock" + b;

					}
					
					
					
					VecControleNames.add(contrtagb);
					
					if (!SpinnrNamesmap.containsKey(contrtagb)) {

						SpinnrNamesmap.put(contrtagb, contrtagb + "ID^" + contrtagb);

					}
					
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					
					ControleString=contrtagb + "^#^{X=" + xcor + ",Y="
							+ ycor + "}^" + "BlockComboBox" + "^"
							+ "^" + contrtags
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String data = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos, data);
					
					int VL=1;

					if (dependentmap.containsKey(contrtags)) {

						System.out.println("dependentmap.get(contrtags)=="
								+ dependentmap.get(contrtags));

						VL = dependentmap.get(contrtags) + 1;

					}

					dependentmap.put(contrtags, VL);
					
					
					Controlecount++;
					
					System.out.println("VecControlesData===" + VecControlesData);
					
					
					int g = 0;
					
					String contrtagg = "CustGP" + g;
					
					while (VecControleNames.contains(contrtagg)) {

						g++;

						contrtagg = "CustGP" + g;

					}
					VecControleNames.add(contrtagg);
					
					if (!SpinnrNamesmap.containsKey(contrtagg)) {

						SpinnrNamesmap.put(contrtagg, contrtagg + "ID^" + contrtagg);

					}
					
					int xcorg = Math.round(xloc);
					int ycorg = Math.round(yloc);
					
					ControleString=contrtagg + "^#^{X=" + xcorg + ",Y="
							+ ycorg + "}^" + "GPComboBox" + "^"
							+ "^" + contrtagb
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String datag = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos+1, datag);
					
					
					int VLg=1;

					if (dependentmap.containsKey(contrtagb)) {

						VLg = dependentmap.get(contrtagb) + 1;

					}

					dependentmap.put(contrtagb, VLg);
					
					
					Controlecount++;
					
					System.out.println("VecControlesData===" + VecControlesData);
					

					int v = 0;
					
					String contrtagv = "CustVillage" + v;
					
					while (VecControleNames.contains(contrtagv)) {

						v++;

						contrtagv = "CustVillage" + v;

					}
					
					
					VecControleNames.add(contrtagv);
					
					if (!SpinnrNamesmap.containsKey(contrtagv)) {

						SpinnrNamesmap.put(contrtagv, contrtagv + "ID^" + contrtagv);

					}
					
					int xcorv = Math.round(xloc);
					int ycorv = Math.round(yloc);
					
					ControleString=contrtagv + "^#^{X=" + xcorv + ",Y="
							+ ycorv + "}^" + "VillageComboBox" + "^"
							+ "^" + contrtagg
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String datav = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos+2, datav);
					
					
					int VLv=1;

					if (dependentmap.containsKey(contrtagg)) {

						VLv = dependentmap.get(contrtagg) + 1;

					}

					dependentmap.put(contrtagg, VLv);
					
					
					Controlecount++;
					
					System.out.println("VecControlesData===" + VecControlesData);
					

					int h = 0;
					
					String contrtagh = "CustHabitation" + h;
					
					while (VecControleNames.contains(contrtagh)) {

						h++;

						contrtagh = "CustHabitation" + h;

					}
					
					
					VecControleNames.add(contrtagh);
					
					if (!SpinnrNamesmap.containsKey(contrtagh)) {

						SpinnrNamesmap.put(contrtagh, contrtagh + "ID^" + contrtagh);

					}
					
					int xcorh = Math.round(xloc);
					int ycorh = Math.round(yloc);
					
					ControleString=contrtagh + "^#^{X=" + xcorh + ",Y="
							+ ycorh + "}^" + "HabComboBox" + "^"
							+ "^" + contrtagv
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String datah = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos+3, datah);
					
					
					int VLh=1;

					if (dependentmap.containsKey(contrtagv)) {

						VLh = dependentmap.get(contrtagv) + 1;

					}

					dependentmap.put(contrtagv, VLh);
					
					
					Controlecount++;
					
					
					System.out.println("VecControlesData===" + VecControlesData);
					
					
					
					if (Controlecount > 0) {

						DynamicTables();

					} else {

						Controlecount++;

						DynamicTables();
					}
					
					et_label[pos].setText("District");
					et_label[pos+1].setText("Block");
					et_label[pos+2].setText("Gram Panchayat");
					et_label[pos+3].setText("Village");
					// et_label must reach pos + 4 after DynamicTables.
					et_label[pos+4].setText("Habitation");

					if (dialogbox1.isShowing()) {

						dialogbox1.dismiss();

					}
				}
			
			}
		});
		
		Button btn_muni = (Button) dialogbox1.findViewById(R.id.btn_muni);
		
		btn_muni.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Municipalities hang off districts, so the same three-way rule uses distcount.
				if (distcount != 0) {

					municount++;

					if (distcount > 1) {

						Vector<String> arrvec = new Vector<String>();
						arrvec.add("Select");
						
						for (int i = 0; i < VecControleNames.size(); i++) {

							if (VecControleNames.elementAt(i).toString()
									.startsWith("CustDistrict")) {

								arrvec.add(VecControleNames.elementAt(i));

							}
						}

						System.out.println("arrvec..............." + arrvec);
						DependentDialog(ctx, arrvec, pos, "CustMuni", "MuniComboBox", "Municipalities");
						return;

					}
						
					int i = 0;
						
					String contrtag = "CustMuni" + i;
						
					while (VecControleNames.contains(contrtag)) {

						i++;

						contrtag = "CustMuni" + i;

					}
					
					for (int j = 0; j < VecControleNames.size(); j++) {

						if (VecControleNames.elementAt(j).toString().startsWith("CustDistrict")) {

							DependentID = VecControleNames.elementAt(j);

						}

					}

					VecControleNames.add(contrtag);
					
					if (!SpinnrNamesmap.containsKey(contrtag)) {

						SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

					}
						
						
					
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					
					ControleString=contrtag + "^#^{X=" + xcor + ",Y="
					+ ycor + "}^" + "MuniComboBox" + "^"
					+ "^"+ DependentID
					+ "^FFFFFF"
					+ "^Microsoft Sans Serif"
					+ "^10" + "^000000" + "^False"
					+ "^False" + "^False" + "^#"
					+ "^1" + "^False" + "^Yes"
					+ "^Invalid Selection"
					+ "^" + "^" + "^"+"^#";
					
					
					String data = VecControlesData.elementAt(pos)
							.toString();
					data = data.substring(0, data.indexOf("$") + 1)
							+ ControleString;
					VecControlesData.setElementAt(data, pos);
					
					System.out.println("DependentID==="+DependentID);
					
					int VL=1;

					if (dependentmap.containsKey(DependentID)) {

						System.out.println("dependentmap.get(DependentID)=="
								+ dependentmap.get(DependentID));

						VL = dependentmap.get(DependentID) + 1;

					}
					System.out.println("VL===="+VL);
					
					dependentmap.put(DependentID, VL);
					
					System.out.println("dependentmap==="+dependentmap);

					et_label[pos].setText("Municipalities");
					
					if(Controlecount>0){

		    			  
		    			  DynamicTables();
		    			
		    		  }else{
		    			  
		    			  Controlecount++;
		    			  
		    			  DynamicTables();
		    			  
		    		  }

					if (dialogbox1.isShowing()) {

	    				  dialogbox1.dismiss();
	    				  
	    			 }
					
						return;
					} else {

						// No district yet: district at pos, then the municipality is passed at pos
						// with the district as its parent.
						int i = 0;
						
						String contrtags = "CustDistrict" + i;
						
						while (VecControleNames.contains(contrtags)) {

							i++;

							contrtags = "CustDistrict" + i;

						}
						
						VecControleNames.add(contrtags);
						
						if (!SpinnrNamesmap.containsKey(contrtags)) {

							SpinnrNamesmap.put(contrtags, contrtags + "ID^" + contrtags);

						}
						
					
						distcount++;

						municount++;

						
						int xcors = Math.round(xloc);
						int ycors = Math.round(yloc);
						
						ControleString=contrtags + "^#^{X=" + xcors + ",Y="
								+ ycors + "}^" + "DistComboBox" + "^"
								+ "^"
								+ "^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10" + "^000000" + "^False"
								+ "^False" + "^False" + "^#"
								+ "^1" + "^False" + "^Yes"
								+ "^Invalid Selection"
								+ "^" + "^" + "^"+"^#";
						
						String datas = VecControlesData.elementAt(pos)
								.toString();
						datas = datas.substring(0, datas.indexOf("$") + 1)
								+ ControleString;
						VecControlesData.setElementAt(datas, pos);
						et_label[pos].setText("District");

						DependentID=contrtags;
						
						
						int l = 0;
						
						String contrtagl = "CustMuni" + l;
						
						while (VecControleNames.contains(contrtagl)) {

							l++;

							contrtagl = "CustMuni" + l;

						}
						
						VecControleNames.add(contrtagl);
						
						if (!SpinnrNamesmap.containsKey(contrtagl)) {

							SpinnrNamesmap.put(contrtagl, contrtagl + "ID^" + contrtagl);

						}
						
						int xcorm = Math.round(xloc);
						int ycorm = Math.round(yloc);
						
						ControleString=contrtagl + "^#^{X=" + xcorm + ",Y="
								+ ycorm + "}^" + "MuniComboBox" + "^"
								+ "^" + contrtags
								+ "^FFFFFF"
								+ "^Microsoft Sans Serif"
								+ "^10" + "^000000" + "^False"
								+ "^False" + "^False" + "^#"
								+ "^1" + "^False" + "^Yes"
								+ "^Invalid Selection"
								+ "^" + "^" + "^"+"^#";
						
						String data = "Label$" + ControleString;
						addvaluesinVect(VecControlesData, pos, data);
						
						
                        int VL=1;
						
						if (dependentmap.containsKey(contrtags)) {

							VL = dependentmap.get(contrtags) + 1;

						}

						dependentmap.put(contrtags, VL);
						
						
						Controlecount++;
						
						
						
						if (Controlecount > 0) {

							DynamicTables();

						} else {

							Controlecount++;

							DynamicTables();
						}
						
						et_label[pos].setText("District");
						et_label[pos+1].setText("Municipalities");

						if (dialogbox1.isShowing()) {

		    				  dialogbox1.dismiss();
		    				  
		    			 }
						
					}
				
			}
		});
		
		Button btn_wards = (Button) dialogbox1.findViewById(R.id.btn_wards);
		
		btn_wards.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Wards depend on municipalities. With none present, District, Municipality and
				// Ward are created together.
				if (municount != 0) {

					if (municount > 1) {

						Vector<String> arrvec = new Vector<String>();
						arrvec.add("Select");
						
						for (int i = 0; i < VecControleNames.size(); i++) {

							if (VecControleNames.elementAt(i).toString().startsWith("CustMuni")) {

								arrvec.add(VecControleNames.elementAt(i));

							}
						}

						dialogbox1.dismiss();
						DependentDialog(ctx, arrvec, pos, "CustWard", "WardComboBox", "Ward");
						return;

					} else {

						int i = 0;
						
						String contrtag = "CustWard" + i;
						
						while (VecControleNames.contains(contrtag)) {

							i++;

							contrtag = "CustWard" + i;

						}
						
						for (int j = 0; j < VecControleNames.size(); j++) {

							if (VecControleNames.elementAt(j).toString().startsWith("CustMuni")) {

								DependentID = VecControleNames.elementAt(j);

							}

						}

						VecControleNames.add(contrtag);
						
						if (!SpinnrNamesmap.containsKey(contrtag)) {

							SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);

						}
						
						int xcor = Math.round(xloc);
						int ycor = Math.round(yloc);
			
						ControleString=contrtag + "^#^{X=" + xcor + ",Y="
						+ ycor + "}^" + "WardComboBox" + "^"
						+ "^"+ DependentID
						+ "^FFFFFF"
						+ "^Microsoft Sans Serif"
						+ "^10" + "^000000" + "^False"
						+ "^False" + "^False" + "^#"
						+ "^1" + "^False" + "^Yes"
						+ "^Invalid Selection"
						+ "^" + "^" + "^"+"^#";
						
						
						String data = VecControlesData.elementAt(pos)
								.toString();
						data = data.substring(0, data.indexOf("$") + 1)
								+ ControleString;
						
						
						int VL=1;

						if (dependentmap.containsKey(DependentID)) {

							VL = dependentmap.get(DependentID) + 1;

						}

						dependentmap.put(DependentID, VL);
						
						
						VecControlesData.setElementAt(data, pos);
						et_label[pos].setText("Ward");
						
						if(Controlecount>0){

			    			  
			    			  DynamicTables();
			    			
			    		  }else{
			    			  
			    			  Controlecount++;
			    			  
			    			  DynamicTables();
			    			  
			    		  }
						
						if (dialogbox1.isShowing()) {

		    				  dialogbox1.dismiss();
		    				  
		    			 }
						
					}
				
				}else{
					
					int s = 0;
					
					String contrtags = "CustDistrict" + s;
					
					while (VecControleNames.contains(contrtags)) {

						s++;

						contrtags = "CustDistrict" + s;

					}
					
					VecControleNames.add(contrtags);
					
					if (!SpinnrNamesmap.containsKey(contrtags)) {

						SpinnrNamesmap.put(contrtags, contrtags + "ID^" + contrtags);

					}
					
					distcount++;
					
					municount++;
					
					int xcors = Math.round(xloc);
					int ycors = Math.round(yloc);
					
					ControleString=contrtags + "^#^{X=" + xcors + ",Y="
							+ ycors + "}^" + "DistComboBox" + "^"
							+ "^"
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					
					String datas = VecControlesData.elementAt(pos)
							.toString();
					datas = datas.substring(0, datas.indexOf("$") + 1)
							+ ControleString;
					VecControlesData.setElementAt(datas, pos);
					
					
					
					
					int l = 0;
					
					String contrtagl = "CustMuni" + l;
					
					while (VecControleNames.contains(contrtagl)) {

						l++;

						contrtagl = "CustMuni" + l;

					}
					
					
					
					
					VecControleNames.add(contrtagl);
					
					if (!SpinnrNamesmap.containsKey(contrtagl)) {

						SpinnrNamesmap.put(contrtagl, contrtagl + "ID^" + contrtagl);

					}
					
					
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);
					
					ControleString=contrtagl + "^#^{X=" + xcor + ",Y="
							+ ycor + "}^" + "MuniComboBox" + "^"
							+ "^" + contrtags
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String data = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos, data);
					
                    int VL=1;
					
					if (dependentmap.containsKey(contrtags)) {

						VL = dependentmap.get(contrtags) + 1;

					}

					dependentmap.put(contrtags, VL);
					
					
					
					Controlecount++;
					
					
					int g = 0;
					
					String contrtagg = "CustWard" + g;
					
					while (VecControleNames.contains(contrtagg)) {

						g++;

						contrtagg = "CustWard" + g;

					}
					VecControleNames.add(contrtagg);
					
					if (!SpinnrNamesmap.containsKey(contrtagg)) {

						SpinnrNamesmap.put(contrtagg, contrtagg + "ID^" + contrtagg);

					}
					
					int xcorg = Math.round(xloc);
					int ycorg = Math.round(yloc);
					
					ControleString=contrtagg + "^#^{X=" + xcorg + ",Y="
							+ ycorg + "}^" + "WardComboBox" + "^"
							+ "^" + contrtagl
							+ "^FFFFFF"
							+ "^Microsoft Sans Serif"
							+ "^10" + "^000000" + "^False"
							+ "^False" + "^False" + "^#"
							+ "^1" + "^False" + "^Yes"
							+ "^Invalid Selection"
							+ "^" + "^" + "^"+"^#";
					
					String datag = "Label$" + ControleString;
					addvaluesinVect(VecControlesData, pos + 1,
							datag);
					
					
					int VLg=1;

					if (dependentmap.containsKey(contrtagl)) {

						VLg = dependentmap.get(contrtagl) + 1;

					}

					dependentmap.put(contrtagl, VLg);
					
					
					Controlecount++;
					

					if (Controlecount > 0) {

						DynamicTables();

					} else {

						Controlecount++;

						DynamicTables();
					}
					
					et_label[pos].setText("District");
					et_label[pos+1].setText("Municipalities");
					// et_label must reach pos + 2 after DynamicTables.
					et_label[pos+2].setText("Ward");

					if (dialogbox1.isShowing()) {

	    				  dialogbox1.dismiss();
	    				  
	    			 }
					
				}
			}
		});
		// Label
		btn_Label.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Standard controls all go to ControlePropertiesDialog. The third argument is a
				// type code, passed exactly as spelled; the fourth is the title.
				ControlePropertiesDialog(ctx,pos,"lbl","Label");
			}
		});
		
		// Text Box
		btn_Textbox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
				ControlePropertiesDialog(ctx,pos,"txtbox","Text Box");
			}
		});
		
		//password
		
		btn_Password.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx,pos,"password","Password Box");
			}
		});
		
		//numaric text box
		btn_numeric.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx,pos,"numarictextbox","Numeric Text Box");
			}
		});
		
		//phone text box 
		btn_phone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx,pos,"phonenumber","Phone Number  Box");
			}
		});
		
		//email box text box
		btn_email.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx,pos,"email","Email Text Box");
			}
		});
		
		// Text Area
		btn_TextArea.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ControlePropertiesDialog(ctx,pos,"TextArea","Text Area");
			}
		});

		//Date
		btn_date.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				ControlePropertiesDialog(ctx,pos,"calender","Calender");
			}
		});
		
		// Check Box
		btn_CheckBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
				ControlePropertiesDialog(ctx,pos,"checkbox","Check Box");
			}
		});
		
		//Radio Button
		btn_RadioButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				ControlePropertiesDialog(ctx,pos,"RadioButtonList","Radio Button List");
			}
		});
		
		//Drop Down
		
		btn_DropDownList.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				ControlePropertiesDialog(ctx,pos,"ComboBox","Drop Down");
			}
		});
		
		//Check List
		
		btn_radioButton.setOnClickListener(new OnClickListener() {
			
			// This button is bound to R.id.btn_checkboxlist and opens the Check List properties.
			@Override
			public void onClick(View v) {
				
				ControlePropertiesDialog(ctx,pos,"checklist","Check List");
			}
		});

	  // Close Button
		iv_close.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialogbox1.dismiss();
			}
		});
		
		
		// This overrides setCancelable(true) set earlier. The dialog is shown non-cancelable, so
		// it is closed only by the close icon or by one of the handlers above.
		dialogbox1.setCancelable(false);
		dialogbox1.show();
	}
}
