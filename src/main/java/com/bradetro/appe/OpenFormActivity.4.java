package com.bradetro.appe;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;
import blue.tenmin.helper.PROP;
import java.util.LinkedHashMap;
import java.util.Vector;

public class OpenFormActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
		View.OnLongClickListener, ColorPicker.OnColorChangedListener {

	ProgressDialog progDailog;
	ImageView s_menu, IVbtn_Add;
	ImageView iv_Home;
	Button btn_dynamic_Submit, btn_save, btn_preview;
	EditText et_heading, et_label[];
	String[] Value;
	String[] key;
	int Controlecount = 1;
	public String URL = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	String formName = "";
	String gpsStringData = "";
	String head = "";	
	boolean gpsflag = false;
	boolean CameraFlag = false;
	boolean editflag = false;
	ImageView[] img_addControle;
	ImageView[] imgEdit;
	ImageView[] imgDelete;
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();
	float xloc = 0;
	float yloc = 0;
	int updatevertion = 0;
	Vector<String> tblSettingNames = new Vector<String>();
	String ExceptionMsg = "";
	LinkedHashMap<String, String> hash_visi_cont = new LinkedHashMap<String, String>();
	int distcount = 0;
	private LinkedHashMap<String, Integer> dependentmap = new LinkedHashMap<String, Integer>();
	LinkedHashMap<String, String> Generalreportmap = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> GISreportmap = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> GISreportmap1 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> DrillDownreportmap = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> DrillDownreportmap1 = new LinkedHashMap<String, String>();

	String generalformname = "";
	String GISformname = "";
	String Drilldownformname = "";
	String Status = "";
	LinkedHashMap<String, String> SpinnrNamesmap = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> AdvSpinner = new LinkedHashMap<String, String>();
	Vector<String> fixloccontrols = new Vector<String>();
	Vector<String> VecfixControleNames = new Vector<String>();
	boolean fixcontrol = false;

	@Override
	public void onClick(View v) {

		if (v == iv_Home) {

			finish();

		} else if (v == s_menu) {
			System.out.println("status string is===="+Status);

			PopupMenu popup = new PopupMenu(OpenFormActivity.this, s_menu);
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.san_createpage_menu, popup.getMenu());

			// The DrillDown item is offered only when distcount is positive.
			if (distcount > 0) {

				popup.getMenu().add(0,4,3,"DrillDown Report");

			}

			
				// Status "2" hides the table-settings item.
				if (Status.equalsIgnoreCase("2")) {

				popup.getMenu().removeItem(R.id.item_TableSettings);

			} 

			if (!gpsflag) {

				popup.getMenu().removeItem(R.id.item_GISReport);

			}
			
			/*
			 *  option to move the controls
			 */
			if(Controlecount > 1){
				
				popup.getMenu().add(0,5,4,"Move Controls");
				
			}
			/*
			 *  option to switch the default user control on/off
			 */
			boolean fixconflag = false;
			// The default-user-control toggle is offered only when some entry of fixloccontrols is
			// among VecfixControleNames. Its label reflects the current fixcontrol state.
			for (int i = 0; i < fixloccontrols.size(); i++) {

				if(VecfixControleNames.contains(fixloccontrols.get(i))){
					
					fixconflag= true;
					break;
				}
			}
			if(fixconflag){
				if(!fixcontrol){
					popup.getMenu().add(0,6,5,"Defult User Control ON");
				}else{
					popup.getMenu().add(0,6,5,"Defult User Control OFF");
				}
			}
			
			// Items 4, 5 and 6 are added in code with literal ids, and this handler must match the
			// same numbers.
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

						public boolean onMenuItemClick(MenuItem item) {

							int id = item.getItemId();

							if (id == R.id.item_TableSettings) {
								TableSettings(OpenFormActivity.this);
							} else if (id == R.id.item_GeneralReport) {

								// Report views are built from VecControleNames, so at least one
								// named control is required.
								if (VecControleNames.size() > 0)
									GenReportView(OpenFormActivity.this);
								else
									Toast.makeText(
											getApplicationContext(),
											"No Columns Found, Please Add At least One Control",
											Toast.LENGTH_SHORT).show();
							} else if (id == R.id.item_GISReport) {
								if (VecControleNames.size() > 0)
									GISReportView(OpenFormActivity.this);
								else
									Toast.makeText(
											getApplicationContext(),
											"No Columns Found, Please Add At least One Control",
											Toast.LENGTH_SHORT).show();
							}else if(id == 4){									
								
								if (VecControleNames.size() > 0)
									DrillDownReportView(OpenFormActivity.this);
								else
									Toast.makeText(
											getApplicationContext(),
											"No Columns Found, Please Add At least One Control",
											Toast.LENGTH_SHORT).show();
								
							}else if(id== 5){
								
								MoveControles(OpenFormActivity.this);
								
							}else if(id == 6){
								if(!fixcontrol)
									fixcontrol = true;
								else 
									fixcontrol = false;
								
							}
							return true;

						}
					});

			popup.show();

		} else if (v == IVbtn_Add) {

			// Controlecount tracks the number of rows in VecControlesData, and each add appends a
			// "Label$NA" placeholder row.
			Controlecount++;
			VecControlesData.add("Label" + "$" + "NA");
			if (Controlecount > 0) {

				DynamicTables();
			} else {

				Controlecount++;
				DynamicTables();

			}

		} else if (v == btn_save) {
			String Controlesdata = "";
			String head = "";
			String TableColumns = "";
			String GeneralReportView = "";
			String GISReportView = "";
			String GISReportView1 = "";
			String DrillDownReportView = "";
			String	DrillDownReportView1 = "";
			

			System.out.println("SpinnrNamesmap====="+SpinnrNamesmap);

			if (Validate()) {

				// The report maps get default aliases, each column named as itself, only while
				// they are empty, so aliases already set are kept.
				if(Generalreportmap.size() == 0){

					for (int k = 0; k < VecControleNames
							.size(); k++) {
						
						if(SpinnrNamesmap.containsKey(VecControleNames
								.elementAt(k).toString())){
							Generalreportmap.put(VecControleNames
									.elementAt(k)+"ID", VecControleNames
									.elementAt(k)+"ID");
						}
						Generalreportmap.put(VecControleNames
								.elementAt(k), VecControleNames
								.elementAt(k));


					}
				}
				if(GISreportmap.size() == 0){

					for (int k = 0; k < VecControleNames
							.size(); k++) {
						
						if(SpinnrNamesmap.containsKey(VecControleNames
								.elementAt(k).toString())){
							
							GISreportmap.put(VecControleNames
									.elementAt(k), VecControleNames
									.elementAt(k)+"ID");
							GISreportmap1.put(VecControleNames
									.elementAt(k), VecControleNames
									.elementAt(k)+"ID");
						}
						GISreportmap.put(VecControleNames
								.elementAt(k), VecControleNames
								.elementAt(k));
						GISreportmap1.put(VecControleNames
								.elementAt(k), VecControleNames
								.elementAt(k));


					}
				}
				if(DrillDownreportmap.size() == 0){

					for (int k = 0; k < VecControleNames
							.size(); k++) {
						
						if(SpinnrNamesmap.containsKey(VecControleNames
								.elementAt(k).toString())){
							
							DrillDownreportmap.put(VecControleNames
									.elementAt(k), VecControleNames
									.elementAt(k)+"ID");
							DrillDownreportmap1.put(VecControleNames
									.elementAt(k), VecControleNames
									.elementAt(k)+"ID"+"^"+"0");
						}
						
						DrillDownreportmap.put(VecControleNames
								.elementAt(k), VecControleNames
								.elementAt(k));
						DrillDownreportmap1.put(VecControleNames
								.elementAt(k), VecControleNames
								.elementAt(k)+"^"+"0");


					}
				}
				

				for (int i = 0; i < VecControlesData.size(); i++) {

					String[] datastr = VecControlesData.elementAt(i)
							.toString().split("\\$");

					Controlesdata = Controlesdata
							+ "$"
							+ VecControlesData.elementAt(i)
									.toString();

				}

				// Each control gives one VARCHAR(250) column, and a spinner control also gets a
				// <name>ID column placed before it. For example, names Name and City, with City a
				// spinner, give "Name VARCHAR(250),CityID VARCHAR(250),City VARCHAR(250)".
				for (int i = 0; i < VecControleNames.size(); i++) {

					if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(i).toString())){

						String grpname = SpinnrNamesmap.get(VecControleNames.elementAt(i).toString());
						TableColumns = TableColumns
								+ ","
								+ (VecControleNames
										.elementAt(i)
										+ "ID" + " VARCHAR(250)");

						GeneralReportView = GeneralReportView + ","
								+ "["
								+ VecControleNames.elementAt(i)
								+ "ID"
								+ "] As "
								+ "["+Generalreportmap.get(VecControleNames.elementAt(i).toString())+"ID"+"]";
						
						GISReportView = GISReportView + ","
								+ "["
								+ VecControleNames.elementAt(i)
								+ "ID" + "] As "
								+ "["+GISreportmap.get(VecControleNames.elementAt(i).toString())+"ID"+"]";
						
						DrillDownReportView = DrillDownReportView + ","
								+ "["
								+ VecControleNames.elementAt(i)
								+ "ID" + "] As "
								+ "["+DrillDownreportmap.get(VecControleNames.elementAt(i).toString())+"ID"+"]";
						
						
					}

					TableColumns = TableColumns
							+ ","
							+ VecControleNames.elementAt(i)
							+ " VARCHAR(250)";

					GeneralReportView = GeneralReportView + ","
							+ "[" + VecControleNames.elementAt(i)
							+ "] As " + "["
							+ Generalreportmap.get(VecControleNames.elementAt(i).toString())+ "]";


					GISReportView = GISReportView + ","
							+ "[" + VecControleNames.elementAt(i)
							+ "] As " + "["
							+ GISreportmap.get(VecControleNames.elementAt(i).toString())+ "]";
					
					DrillDownReportView = DrillDownReportView + ","
							+ "[" + VecControleNames.elementAt(i)
							+ "] As " + "["
							+ DrillDownreportmap.get(VecControleNames.elementAt(i).toString())+ "]";


					if(GISreportmap1.containsKey(VecControleNames
							.elementAt(i)+"ID")){

						System.out.println("GISreportmap1.get(VecControleNames.elementAt(i) + ID)==="+GISreportmap1.get(VecControleNames
								.elementAt(i)+"ID"));

						// GISreportmap1 entries whose value is "NA" are left out of the second GIS
						// column list.
						if(!GISreportmap1.get(VecControleNames
								.elementAt(i)+"ID").equalsIgnoreCase("NA")){
							
							GISReportView1 = GISReportView1 + ","
									+ "["
									+ VecControleNames.elementAt(i)
									+ "ID" + "] As "
									+ "["+GISreportmap1.get(VecControleNames.elementAt(i)+"ID")+"]";
						}
					}
					if( GISreportmap1.containsKey(VecControleNames
							.elementAt(i)) && !GISreportmap1.get(VecControleNames
									.elementAt(i)).equals("NA")){

						GISReportView1 = GISReportView1 + ","
								+ "["
								+ VecControleNames.elementAt(i)
								+ "] As "
								+ "["+GISreportmap1.get(VecControleNames.elementAt(i))+"]";
					}
					
					if(DrillDownreportmap1.containsKey(VecControleNames
							.elementAt(i)+"ID") && !DrillDownreportmap1.get(VecControleNames
									.elementAt(i)+"ID").startsWith("NA^")){

				
							// Values in DrillDownreportmap1 read "<alias>^<mode>". Mode 0 becomes
							// Count, 1 becomes Sum and anything else Average. The defaults built
							// above always carry "^0", so strs[1] exists for them.
							String[] strs = DrillDownreportmap1.get(VecControleNames.elementAt(i)+"ID").split("\\^");
							
							if(strs[1].toString().trim().equals("0")){
								
								DrillDownReportView1 = DrillDownReportView1 + ","
										+ "["
										+ VecControleNames.elementAt(i)
										+ "ID" + "] As "
										+ "["+strs[0]+"]^Count";
								
							}else if(strs[1].toString().trim().equals("1")){
								
								DrillDownReportView1 = DrillDownReportView1 + ","
										+ "["
										+ VecControleNames.elementAt(i)
										+ "ID" + "] As "
										+ "["+strs[0]+"]^Sum";
							}
							else{
								
								DrillDownReportView1 = DrillDownReportView1 + ","
										+ "["
										+ VecControleNames.elementAt(i)
										+ "ID" + "] As "
										+ "["+strs[0]+"]^Average";
							}
							
						
					}
					
					if(DrillDownreportmap1.containsKey(VecControleNames
							.elementAt(i)) && !DrillDownreportmap1.get(VecControleNames
									.elementAt(i)).startsWith("NA^")){
						
						String[] strs = DrillDownreportmap1.get(VecControleNames.elementAt(i)).split("\\^");
						
						if(strs[1].toString().trim().equals("0")){
							
							DrillDownReportView1 = DrillDownReportView1 + ","
									+ "["
									+ VecControleNames.elementAt(i)
									+ "] As "
									+ "["+strs[0]+"]^Count";
							
						}
						else if(strs[1].toString().trim().equals("1")){
							
							DrillDownReportView1 = DrillDownReportView1 + ","
									+ "["
									+ VecControleNames.elementAt(i)
									+ "] As "
									+ "["+strs[0]+"]^Sum";
						}
						else{
							
							DrillDownReportView1 = DrillDownReportView1 + ","
									+ "["
									+ VecControleNames.elementAt(i)
									+ "] As "
									+ "["+strs[0]+"]^Average";
						}
						
					
					}

				}

				// This drops the "$" added before the first row entry. The header record is then
				// placed in front as the first record.
				Controlesdata = Controlesdata.substring(Controlesdata.indexOf("$")+1);

				TableColumns = TableColumns.substring(TableColumns.indexOf(",")+1);

				// ReportView layout is
				// "General-<name>@<cols>#DrillDown-<name>@<cols>|<aggregates>#GIS-<name>@<cols>|<cols>".
				// Each part is built with a leading comma, which substring(indexOf(",")+1) drops.
				// An empty part has indexOf -1, so substring(0) leaves it empty.
				String ReportView= "General-"+generalformname+"@"+GeneralReportView.substring(GeneralReportView.indexOf(",")+1)+"#DrillDown-"+Drilldownformname+"@"+DrillDownReportView.substring(DrillDownReportView.indexOf(",")+1)+"|"+DrillDownReportView1.substring(DrillDownReportView1.indexOf(",")+1)+"#GIS-"+GISformname+"@"+GISReportView.substring(GISReportView.indexOf(",")+1)+"|"+GISReportView1.substring(GISReportView1.indexOf(",")+1);
				ReportView =ReportView + "$$$$ASC";

                if(head.trim().length()==0){

                    int[] l1 = new int[2];
                    et_heading.getLocationInWindow(l1);
                    int hxloc = l1[0];
                    int hyloc = l1[1];

                    // The header record holds "^"-separated fields: name, width, {X=,Y=} window
                    // position, type, heading text, colours, font, size and flags, and it ends
                    // with fixcontrol. getMeasuredWidth and getMeasuredHeight return 0 if the view
                    // has not been measured yet.
                    head = "pnlmobile_mini_header"
                            + "^"
                            + et_heading.getMeasuredWidth()
                            + "^"
                            + "{X="+ hxloc + "" +",Y="+hyloc + "}"
                            + "^Header^"
                            + et_heading.getText().toString()
                            + "^^"
                            + "0288D1"
                            + "^"
                            + "Microsoft Sans Serif"
                            + "^"
                            + "14"
                            + "^"
                            + "ffffff"
                            + "^False^False^False^"
                            + et_heading.getMeasuredHeight()
                            + "^True^0,0^"+fixcontrol;
                }
                else{

                    String[] strspit = head.split("\\^");

                    head= strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+et_heading.getText().toString()+"^^"+strspit[6]+"^"+strspit[7]+"^"+strspit[8]+"^"+PROP.lblColor+"^"+strspit[10]+"^"+strspit[11]+"^"+strspit[12]+"^"+strspit[13]+"^1^True^0,0^"+fixcontrol;

                }

				Controlesdata = head
						+ "$" + Controlesdata;

				int[] bloc = new int[2];
				btn_dynamic_Submit.getLocationInWindow(bloc);
				int sxloc= bloc[0];
				int syloc = bloc[1];
				
				// The last field of the submit record is the row count plus one. For example, 3
				// rows give "4,2".
				String submitlbl = "subSubmit_sub"
						+ "^"
						+ btn_dynamic_Submit.getMeasuredWidth()
						+ "^"
						+ "{X="+ sxloc + "" +",Y="+syloc + "}"
						+ "^sub^"
						+ "Submit"
						+ "^"
						+ "^"
						+ "ffffff"
						+ "^"
						+ "Microsoft Sans Serif"
						+ "^"
						+ "14"
						+ "^"
						+ "000000"
						+ "^False^False^False^"
						+ btn_dynamic_Submit.getMeasuredHeight() + "^^^^"
						+ (VecControlesData.size() + 1) + ",2";

				Controlesdata = Controlesdata + "$"
						+ submitlbl;

				// GPS and camera records are appended in both branches, with a false flag when the
				// feature is off, so both records are always present after the submit record.
				if (gpsflag) {

					Controlesdata = Controlesdata + "$"
							+ gpsStringData;

				} else {

					Controlesdata = Controlesdata
							+ "$"
							+ ("PBGPS" + "^^^GPS^false^0,0");
				}
				if (CameraFlag) {

					Controlesdata = Controlesdata + "$"
							+ ("PBCAM" + "^^^camera^True^0,0");

				}  else {

					Controlesdata = Controlesdata
							+ "$"
							+ ("PBCAM"
									+ "^^^camera^false^0,0");
				}
		
				
				// table settings and exception info of the form
				
				if (tblSettingNames.size() > 0) {
					// Table setting names are joined with commas. The final form record and
					// Value[15] carry mode "exception" with the message when ExceptionMsg is
					// non-blank, and "update" otherwise. With no settings the mode is "none" and
					// Value[14] is "false".
					String tblsettStr = "";
				    for (int x = 0; x < tblSettingNames.size(); x++) {
						tblsettStr = tblsettStr + "," + tblSettingNames.elementAt(x);
					}
				    tblsettStr = tblsettStr.substring(tblsettStr.indexOf(",")+1);
				    if(ExceptionMsg.toString().trim().length() > 0){
				    	
				    	// A design that contains a CustDistrict control also lists DrillDown among
				    	// its reports.
				    	if(Controlesdata.contains("CustDistrict")){
				    		Controlesdata = Controlesdata + "$" + formName
									+ "^^FFFFFF" + "^Form" + "^exception^" + tblsettStr + "^"+ExceptionMsg+"^1^2^^Genarl,GPS,DrillDown^";
				    	}else{
				    	
							Controlesdata = Controlesdata + "$" + formName
									+ "^^FFFFFF" + "^Form" + "^exception^" + tblsettStr + "^"+ExceptionMsg+"^1^2^^Genarl,GPS^";
				    	}

							Value = new String[] {
									PROP.USER.UID,
									formName,
									formName,
									Controlesdata,
									gettodaydate(),
									PROP.USER.UID + "_" + formName,
									"second",
									TableColumns,
									ReportView,""+ updatevertion,
									"multipuletimes", gettodaydate(),
									"",
									"mobileT", 
									"True",
									"exception" + "^" + tblsettStr + "^" +ExceptionMsg};

					
				
				}else{

					if(Controlesdata.contains("CustDistrict")){
						Controlesdata = Controlesdata + "$" + formName
					+ "^^FFFFFF" + "^Form" + "^update^" + tblsettStr  + "^^1^2^^Genarl,GPS,DrillDown^";
					}else{
						 Controlesdata = Controlesdata + "$" + formName
								+ "^^FFFFFF" + "^Form" + "^update^" + tblsettStr  + "^^1^2^^Genarl,GPS^";
					}


					Value = new String[] {
							PROP.USER.UID,
							formName,
							formName,
							Controlesdata,
							gettodaydate(),
							PROP.USER.UID + "_" + formName,
							"second",
							TableColumns,
							ReportView,""+ updatevertion,
							"multipuletimes", gettodaydate(),
							"",
							"mobileT", 
							"True",
							"update"+ "^" + tblsettStr + "^"};
					
					
					
				}
					
				}else{
					if(Controlesdata.contains("CustDistrict")){
						Controlesdata = Controlesdata + "$" + formName
						+ "^^FFFFFF" + "^Form" + "^none^^^1^2^^Genarl,GPS,DrillDown^";
					}else{
						Controlesdata = Controlesdata + "$" + formName
								+ "^^FFFFFF" + "^Form" + "^none^^^1^2^^Genarl,GPS^";
					}
					Value = new String[] {
							PROP.USER.UID,
							formName,
							formName,
							Controlesdata,
							gettodaydate(),
							PROP.USER.UID + "_" + formName,
							"second",
							TableColumns,
							ReportView,""+ updatevertion,
							"multipuletimes", gettodaydate(),
							"",
							"mobileT", 
							"false",
							"none"+ "^" + "" + "^"};
				}				
				
				URL = getString(R.string.CreateFormURL);
				METHOD = "CreateDynamicPage";
				NAMESPACE = "http://tempuri.org/";
				// key and Value are parallel arrays sent as the service parameters. Both must keep
				// 16 entries in the same order, so Value[14] fills ISCompositeKeys and Value[15]
				// fills Primarykeys.
				key = new String[] { "UserId", "PageName", "ReportName",
						"DesignFormat", "Desing_Date", "TableName", "HitMode",
						"TableColumns", "ReportView", "Version",
						"Form_Validation", "LastUpdatedDate", "NewRow",
						"App_Type", "ISCompositeKeys", "Primarykeys" };

				progDailog = ProgressDialog
						.show(new ContextThemeWrapper(OpenFormActivity.this,
								R.style.NewDialog),
								"Information.!",
								"Please Wait Submiting Data to Server..",
								true);

				AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();

				Proprunner.execute();

			}

		} else if (v == btn_preview) {
			String Controlesdata = "";
			String head = "";
			String cameradata = "";

			if (Validate()) {

				// Preview joins rows with "#" rather than "$" and passes empty header and camera
				// data.
				for (int i = 0; i < VecControlesData.size(); i++) {
					Controlesdata = Controlesdata
							+ "#"
							+ VecControlesData.elementAt(i).toString();
				}

				Controlesdata = Controlesdata.substring(Controlesdata.indexOf("#") + 1);

				String gpsdata = "";

				if (gpsflag) {

					gpsdata = "true";

				} else {

					gpsdata = "false";
				}

				Intent preview = new Intent(OpenFormActivity.this,	PreviewActivity.class);
				preview.putExtra("ControleData", Controlesdata);
				preview.putExtra("GPSData", gpsdata);
				preview.putExtra("CameraData", cameradata);
				preview.putExtra("HeadData", head);
				startActivity(preview);

			}

		}  else {

			// img_addControle, imgEdit, imgDelete and et_label are indexed up to Controlecount, so
			// each must hold at least that many entries.
			for (int i = 0; i < Controlecount; i++) {

				if (v == img_addControle[i]) {

					int[] l = new int[2];
					img_addControle[i].getLocationInWindow(l);
					xloc = l[0];
					yloc = l[1];

					int[] l1 = new int[2];
					et_label[i].getLocationInWindow(l1);
					int etxloc = l1[0];
					int etyloc = l1[1];
					// The control dialog uses the add icon's x position but the label field's y
					// position.
					yloc = etyloc;
					editflag = false;
					ControleDialog(OpenFormActivity.this, i);

				} else if (v == imgEdit[i]) {

					String[] datastr = VecControlesData.elementAt(i)
							.substring(VecControlesData.elementAt(i).indexOf("$")+1).split("\\^");

					editflag = true;

					// datastr is the tag after "$" split on "^". Index 3 is the control type, and
					// CustomeComboBox gets its own properties dialog.
					if (datastr[3].trim().equalsIgnoreCase(
							"CustomeComboBox")) {

						CustomeControleProperties(
								OpenFormActivity.this,
								i,
								datastr[3],
								"Custome Controle"
										+ " : " + datastr[0]);

					} 
					
					else {

						ControlePropertiesDialog(OpenFormActivity.this,
								i, datastr[3], datastr[3] + " : "
										+ datastr[0]);

					}

				} else if (v == imgDelete[i]) {

					final int pos = i;

					new AlertDialog.Builder(
							new ContextThemeWrapper(
									OpenFormActivity.this,
									R.style.NewDialog))
							.setTitle("Message")
							.setMessage(
									"Are you sure..!\nYou want to Delete ?")
							.setNegativeButton(
									"No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {

										}
									})
							.setPositiveButton(
									"Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {

											boolean retflag = false;

											// check for dependent controls


											String cntag = VecControlesData.elementAt(pos).toString().split("\\$")[1].toString();

											if (!cntag.equals("NA")) {

												String controltag = VecControlesData.elementAt(pos).toString().split("\\$")[1].toString();

												if (controltag.split("\\^")[3].equalsIgnoreCase("CustomeComboBox")) {

													// A CustomeComboBox whose own name has a positive
													// count in dependentmap cannot be deleted. When its
													// field 5 key is in the map instead, that count is
													// decremented, and the entry is removed once the
													// count would drop below 1.
													if (dependentmap.containsKey(controltag.split("\\^")[0])) {

														int VL = dependentmap.get(controltag.split("\\^")[0]);

														if (VL > 0) {
															retflag = true;
														} else {

															dependentmap.remove(controltag.split("\\^")[0]);
														}

													} else if (dependentmap.containsKey(controltag.split("\\^")[5])) {

														int VL = dependentmap.get(controltag.split("\\^")[5]);

														if (VL > 1) {
															VL = VL - 1;
															dependentmap.put(controltag.split("\\^")[5], VL);
														} else {
															dependentmap.remove(controltag.split("\\^")[5]);
														}
													}
												}
											}

											if (retflag) {
												Toast.makeText(getApplicationContext(), "Please Delete Dependencies First", Toast.LENGTH_SHORT).show();
											} else {

												
													if (cntag.equals("NA")) {
														Controlecount--;
													} else {

														String cntname = cntag.substring(0, cntag.indexOf("^"));

														Controlecount--;

														if (VecControleNames.size() > 0 && VecControleNames.size() > pos) {

															if (tblSettingNames.contains(cntname)) {
																tblSettingNames.removeElement(cntname);
															}
															if (hash_visi_cont.containsKey(cntname)) {
																hash_visi_cont.remove(cntname);
															}

															if(Generalreportmap.size() > 0){
																Generalreportmap.remove(cntname);
															}
															if(GISreportmap.size() > 0){
																GISreportmap.remove(cntname);
																GISreportmap1.remove(cntname);
															}
															if(DrillDownreportmap.size() > 0){
																DrillDownreportmap.remove(cntname);
																DrillDownreportmap1.remove(cntname);
															}

															VecControleNames.remove(cntname);
														}
														// This covers the case where the block above was
														// skipped because pos was past the end of the names
														// list. It also covers a second copy of the name,
														// since Vector.remove(Object) removes only the first
														// occurrence.
														if (VecControleNames
																.contains(cntname)) {
															VecControleNames.remove(cntname);
														}

														if(AdvSpinner.containsKey(cntname)){
															AdvSpinner.remove(cntname);
														}

													}
													
													if (!cntag.equals("NA") && VecfixControleNames.contains(cntag.split("\\^")[4].toString().trim())) {
														
														VecfixControleNames
																.remove(cntag.split("\\^")[4]
																		.trim());
													}
													
													VecControlesData.remove(pos);

													// Deleting the last row leaves Controlecount at 0. A
													// "Label$NA" placeholder is added back so the form
													// always keeps at least one row.
													if (Controlecount == 0) {
														Controlecount++;
														VecControlesData
																.add("Label$NA");
													}
													if (Controlecount > 0) {

														DynamicTables();
													} else {

														Controlecount++;
														DynamicTables();
													}

												
											
											}

										}
									}).show();
				}
			}
		}

	}

}
