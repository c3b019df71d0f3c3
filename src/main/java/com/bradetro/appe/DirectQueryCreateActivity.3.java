package com.bradetro.appe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.Toast;
import blue.tenmin.helper.PROP;
import java.util.LinkedHashMap;
import java.util.Vector;

public class DirectQueryCreateActivity extends Activity implements View.OnClickListener , CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,RadioGroup.OnCheckedChangeListener {
	EditText[] et_label;
	EditText et_heading,et_Query;

	Button btn_dynamic_Submit, btn_save,btn_preview,btn_submit,btn_getcoldata;

	int Controlecount = 1;

	String formName = "";
	Boolean gpsflag=false,CameraFlag=false;
	Boolean editflag=false;

	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();
	float xloc = 0, yloc = 0;
	ImageView[] img_addControle,imgEdit,imgDelete;

	ImageView s_menu;
	ProgressDialog progDailog;
	ImageView IVbtn_Add;

	String[] key, Value; // for Multiplepairs

	// For Soaply pairs Request
	public String URL = "", NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	Vector<String> tblSettingNames = new Vector<String>();
	String ExceptionMsg = "";
	int distcount=0;

	private LinkedHashMap<String, Integer> dependentmap = new LinkedHashMap<String, Integer>();
	LinkedHashMap<String, String> hash_visi_cont = new LinkedHashMap<String, String>();

	LinkedHashMap<String, String> Generalreportmap = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> GISreportmap = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> GISreportmap1 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> DrillDownreportmap = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> DrillDownreportmap1 = new LinkedHashMap<String, String>();

	String generalformname="";
	String GISformname="";
	String Drilldownformname="";
	String URL1="";
	String TableColumns="";
	String ReportView="";
	String tableFormat="";

	boolean childFlag=false;
	String childnameStr="";
	String childSetStr="";
	int index=0;
	Vector<String> selControlesData = new Vector<String>();

	@Override
	public void onClick(View v) {

		if (v ==btn_getcoldata) {
			if (et_Query.getText().toString().trim().length() == 0) {
				Toast.makeText(this, "Please Enter Query", Toast.LENGTH_LONG).show();
			}else if(et_Query.getText().toString().trim().toLowerCase().indexOf("from")==-1){
				Toast.makeText(this, "Please Add From in Query", Toast.LENGTH_LONG).show();
			}else{
				String query=et_Query.getText().toString().toLowerCase();
				String table_name="";
				if(et_Query.getText().toString().trim().toLowerCase().indexOf("where")!=-1) {
					table_name = query.substring(query.indexOf("from") + 4, query.indexOf("where"));
					System.out.println("table name::" + table_name);
					if (table_name.indexOf("_") == -1) {
						Toast.makeText(this, "Please Enter Correct Table Name", Toast.LENGTH_LONG).show();
					} else {
						table_name = table_name.substring(table_name.indexOf("_") + 1);
						URL1 = getString(R.string.WebRequestURL);
						METHOD = "getdesigndetails";
						NAMESPACE = "http://tempuri.org/";
						key = new String[]{"Userid", "pagename"};
						Value = new String[]{PROP.USER.UID, table_name};
						index=2;
						progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Loading design from Server..", true);
						AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
						Proprunner.execute();
					}
				}else{
					table_name = query.substring(query.indexOf("from") + 4);
					System.out.println("table name::" + table_name);
					if (table_name.indexOf("_") == -1) {
						Toast.makeText(this, "Please Enter Correct Table Name", Toast.LENGTH_LONG).show();
					} else {
						table_name = table_name.substring(table_name.indexOf("_") + 1);
						table_name = table_name.substring(table_name.indexOf("_") + 1);
						URL1 = getString(R.string.WebRequestURL);
						METHOD = "getdesigndetails";
						NAMESPACE = "http://tempuri.org/";
						key = new String[]{"Userid", "pagename"};
						Value = new String[]{PROP.USER.UID, table_name};
						index=2;
						progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Loading design from Server..", true);
						AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
						Proprunner.execute();
					}

				}
			}
		} else if (v == s_menu) {
			childNameDialog(this);
		}else if(v==btn_submit){
			System.out.println("vec contl data ::"+VecControlesData.size());
			System.out.println("vec contl names ::"+VecControleNames);
			boolean valFlag;
			if(et_Query.getText().toString().trim().toLowerCase().indexOf("where")!=-1 && Validate()){
				valFlag=true;
			}else{
				valFlag=true;
			}
			System.out.println("valflag::"+valFlag);
			if(valFlag) {
				if (et_Query.getText().toString().trim().length() == 0) {
					Toast.makeText(this, "Please Enter Query", Toast.LENGTH_LONG).show();
				}else if (et_Query.getText().toString().trim().toLowerCase().indexOf("where") != -1 && et_Query.getText().toString().trim().indexOf(":") == -1) {
					Toast.makeText(this, "Please Add ':' Before Control Name", Toast.LENGTH_LONG).show();
				}else if (et_Query.getText().toString().trim().toLowerCase().indexOf("where") != -1 && et_Query.getText().toString().indexOf(" ") == -1) {
					Toast.makeText(this, "Please Add Space After Control Name", Toast.LENGTH_LONG).show();
				}else if(childFlag && selControlesData.size()==0){
					Toast.makeText(this, "Please Download Columns Data", Toast.LENGTH_LONG).show();
				}else {
					int contrlCnt = 0;
					if (et_Query.getText().toString().trim().toLowerCase().indexOf("where") != -1) {
						System.out.println("i m in where");
						String[] colSplit=et_Query.getText().toString().split("\\:");
						Vector<String> contlNameVec=new Vector<String>();
						contrlCnt=0;
						int cnt=0;
						for(int i=1;i<colSplit.length;i++) {
							if (colSplit[i].indexOf(" ") == -1) {
								Toast.makeText(this, "Please Add SPACE After Control Name", Toast.LENGTH_LONG).show();
								cnt++;
								contrlCnt++;
								break;
							}else{
								contlNameVec.addElement(colSplit[i].substring(0,colSplit[i].indexOf(" ")).trim());
							}
						}
						if(cnt==0) {
							System.out.println("contlNameVec::" + contlNameVec);
							System.out.println("contlNameVec cnt::" + contlNameVec.size());
							int checkCnt=0;
							for (int j = 0; j < contlNameVec.size(); j++) {
								String name = contlNameVec.elementAt(j).toString();
								for (int i = 0; i < VecControlesData.size(); i++) {
									String data = VecControlesData.elementAt(i);
									String[] dataarr = data.split("\\$");
									System.out.println("name:::" + name);
									name = name.replace('%',' ');
									System.out.println("dataarr[1]:::" + dataarr[1].substring(0,dataarr[1].indexOf("^")).trim().toLowerCase());
									if (dataarr[1].substring(0,dataarr[1].indexOf("^")).trim().toLowerCase().equals(name.trim().toLowerCase())) {
										checkCnt++;
									}
								}
							}
							System.out.println("check cnt::"+checkCnt);
							if(contlNameVec.size()!=checkCnt){
								Toast.makeText(this, "Please Enter Control Names in Query", Toast.LENGTH_LONG).show();
								contrlCnt++;
							}
						}
					}else{
						contrlCnt=0;
						System.out.println("i m in else where");
					}
					System.out.println("control cnt::;"+contrlCnt);
					if (contrlCnt == 0) {
						String Controlesdata = "QUERY2_";
						int[] headLocation = new int[2];
						et_heading.getLocationInWindow(headLocation);
						int hxloc = headLocation[0];
						int hyloc = headLocation[1];
						String head = "";
						if (et_heading.getText().toString().trim().length() != 0) {
							head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" + et_heading.getMeasuredHeight() + "^True^" + "0,0";
						} else {
							head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" + et_heading.getMeasuredHeight() + "^True^" + "0,0";
						}

						Vector<String> genrelVec = new Vector<String>();
						System.out.println("VecControlesData::" + VecControlesData);
						String ids="";
						for (int i = 0; i < VecControlesData.size(); i++) {
							String data = VecControlesData.elementAt(i).toString();
							Controlesdata = Controlesdata + data + "$";
							ids=ids+"0^";
						}


						if (Controlesdata.trim().length() > 8) {
							Controlesdata = Controlesdata.substring(0, Controlesdata.lastIndexOf('$'));
							ids = ids.substring(0, ids.lastIndexOf('^'));
						}else {
							Controlesdata = "NA";
							ids="NA";
						}

						Controlesdata = Controlesdata + "|" + et_Query.getText().toString() + "|" + "NA" + "|" + "NA#NA" + "|" + head + "|" + "NA#NA#" + ids + "#NA" + "|" + tableFormat + "|NA|NA";
						System.out.println("Controlesdata:::" + Controlesdata);
						String query1 = et_Query.getText().toString();
						String tableName;
						if (query1.trim().toLowerCase().indexOf("where") != -1) {
							tableName = query1.substring(query1.toLowerCase().indexOf("from") + 4, query1.toLowerCase().indexOf("where"));
						} else {
							tableName = query1.substring(query1.toLowerCase().indexOf("from") + 4);
						}
						Helper.tablename = tableName;

						String data="";
						if(childFlag){

							boolean flag=false;
							String query=et_Query.getText().toString();
							String dispCol=query.substring(query.toLowerCase().indexOf("select")+6,query.toLowerCase().indexOf("from"));
							if(dispCol.trim().indexOf("*")!=-1){
								for(int i=0;i<selControlesData.size();i++){
									data=data+selControlesData.elementAt(i).toString()+"$";
								}
								data=data.substring(0,data.lastIndexOf('$'));
								flag=true;
							}else{
								String[] commaSplit=dispCol.split("\\,");
								for(int i=0;i<commaSplit.length;i++){
									System.out.println("s2::"+commaSplit[i].trim().toLowerCase());
									for(int j=0;j<selControlesData.size();j++){
										System.out.println("s1:::"+selControlesData.elementAt(j).toString().trim().toLowerCase());
										if(selControlesData.elementAt(j).toString().trim().toLowerCase().split("\\$")[1].startsWith(commaSplit[i].trim().toLowerCase())){
											data=data+selControlesData.elementAt(j).toString()+"$";
										}
									}
								}
								if(commaSplit.length==selControlesData.size()){
									flag=true;
								}
								if(data.trim().length()>0){
									data=data.substring(0,data.lastIndexOf('$'));
								}
							}

							childSetStr=Controlesdata+"@"+childnameStr+"*"+data+"*"+flag;

						}

						URL1 = getString(R.string.CreateFormURL);
						METHOD = "CreateDynamicPage";
						NAMESPACE = "http://tempuri.org/";
						key = new String[]{"UserId", "PageName", "ReportName", "DesignFormat", "Desing_Date", "TableName", "HitMode", "TableColumns", "ReportView", "Version", "Form_Validation", "LastUpdatedDate", "NewRow", "App_Type","ISCompositeKeys","Primarykeys"};
						Value = new String[]{PROP.USER.UID, formName, formName, Controlesdata, gettodaydate(), PROP.USER.UID + "_" + formName, "first", TableColumns, ReportView, "1", "multipuletimes", gettodaydate(), "QUERY", "mobileT","false","none^^"};

						index=1;
						progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Creating Form..", true);
						AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
						Proprunner.execute();
					}
				}
			}
		} else if (v == s_menu) {
			PopupMenu popup = new PopupMenu(this, s_menu);
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.san_createpage_menu, popup.getMenu());

			if(distcount>0) {
				popup.getMenu().add(0, 4, 3, "DrillDown Report");
			}

			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					int id = item.getItemId();
					if (id == R.id.item_TableSettings) {
						TableSettings(DirectQueryCreateActivity.this);
					} else if (id == R.id.item_GeneralReport) {
						if (VecControleNames.size() > 0) {
							GenReportView(DirectQueryCreateActivity.this);
						} else {
							Toast.makeText(getApplicationContext(), "No Columns Found, Please Add At least One Controle", Toast.LENGTH_SHORT).show();
						}
					}else if (id == R.id.item_GISReport) {
						if (VecControleNames.size() > 0) {
							GISReportView(DirectQueryCreateActivity.this);
						} else {
							Toast.makeText(getApplicationContext(), "No Columns Found, Please Add At least One Controle", Toast.LENGTH_SHORT).show();
						}
					}  else if (id == 4) {
						if (VecControleNames.size() > 0) {
							DrillDownReportView(DirectQueryCreateActivity.this);
						} else {
							Toast.makeText(getApplicationContext(), "No Columns Found, Please Add At least One Controle", Toast.LENGTH_SHORT).show();
						}
					}
					return true;
				}
			});
			popup.show();
		} else if (v == IVbtn_Add) {
			Controlecount++;
			VecControlesData.add("Label$" + "NA");
			if (Controlecount > 0) {
				DynamicTables();
			} else {
				Controlecount++;
				DynamicTables();
			}
		} else if (v == btn_save) {

			String Controlesdata = "",TableColumns = "",GeneralReportView = "",GISReportView = "",GISReportView1 = "",DrillDownReportView = "",DrillDownReportView1 = "";

			if (Validate()) {

				if(Generalreportmap.size()==0){
					for(int k=0;k<VecControleNames.size();k++){  //for General Report
						if(VecControleNames.elementAt(k).startsWith("CustDistrict")){
							Generalreportmap.put(VecControleNames.elementAt(k),"District");
						}else if(VecControleNames.elementAt(k).startsWith("CustBlock")){
							Generalreportmap.put(VecControleNames.elementAt(k),"Block");
						}else if(VecControleNames.elementAt(k).startsWith("CustGP")){
							Generalreportmap.put(VecControleNames.elementAt(k),"Gram Panchayat");
						}else if(VecControleNames.elementAt(k).startsWith("CustVillage")){
							Generalreportmap.put(VecControleNames.elementAt(k),"Village");
						}else if(VecControleNames.elementAt(k).startsWith("CustHabitation")){
							Generalreportmap.put(VecControleNames.elementAt(k),"Habitation");
						}else if(VecControleNames.elementAt(k).startsWith("CustMuni")){
							Generalreportmap.put(VecControleNames.elementAt(k),"Municipalities");
						}else if(VecControleNames.elementAt(k).startsWith("CustWard")){
							Generalreportmap.put(VecControleNames.elementAt(k),"Ward");
						}else{
							Generalreportmap.put(VecControleNames.elementAt(k),VecControleNames.elementAt(k));
						}
					}
				}

				if(GISreportmap.size()==0){
					for(int k=0;k<VecControleNames.size();k++){  //for GIS Report
						if(VecControleNames.elementAt(k).startsWith("CustDistrict")){
							GISreportmap.put(VecControleNames.elementAt(k),"District");
							GISreportmap1.put(VecControleNames.elementAt(k),"District");
						}else if(VecControleNames.elementAt(k).startsWith("CustBlock")){
							GISreportmap.put(VecControleNames.elementAt(k),"Block");
							GISreportmap1.put(VecControleNames.elementAt(k),"Block");
						}else if(VecControleNames.elementAt(k).startsWith("CustGP")){
							GISreportmap.put(VecControleNames.elementAt(k),"Gram Panchayat");
							GISreportmap1.put(VecControleNames.elementAt(k),"Gram Panchayat");
						}else if(VecControleNames.elementAt(k).startsWith("CustVillage")){
							GISreportmap.put(VecControleNames.elementAt(k),"Village");
							GISreportmap1.put(VecControleNames.elementAt(k),"Village");
						}else if(VecControleNames.elementAt(k).startsWith("CustHabitation")){
							GISreportmap.put(VecControleNames.elementAt(k),"Habitation");
							GISreportmap1.put(VecControleNames.elementAt(k),"Habitation");
						}else if(VecControleNames.elementAt(k).startsWith("CustMuni")){
							GISreportmap.put(VecControleNames.elementAt(k),"Municipalities");
							GISreportmap1.put(VecControleNames.elementAt(k),"Municipalities");
						}else if(VecControleNames.elementAt(k).startsWith("CustWard")){
							GISreportmap.put(VecControleNames.elementAt(k),"Ward");
							GISreportmap1.put(VecControleNames.elementAt(k),"Ward");
						}else{
							GISreportmap.put(VecControleNames.elementAt(k),VecControleNames.elementAt(k));
							GISreportmap1.put(VecControleNames.elementAt(k),VecControleNames.elementAt(k));
						}
					}
				}

				if(DrillDownreportmap.size()==0){
					for(int k=0;k<VecControleNames.size();k++){  //for DrillDown Report
						if(VecControleNames.elementAt(k).startsWith("CustDistrict")){
							DrillDownreportmap.put(VecControleNames.elementAt(k),"District");
							DrillDownreportmap1.put(VecControleNames.elementAt(k),"District^0");
						}else if(VecControleNames.elementAt(k).startsWith("CustBlock")){
							DrillDownreportmap.put(VecControleNames.elementAt(k),"Block");
							DrillDownreportmap1.put(VecControleNames.elementAt(k),"Block^0");
						}else if(VecControleNames.elementAt(k).startsWith("CustGP")){
							DrillDownreportmap.put(VecControleNames.elementAt(k),"Gram Panchayat");
							DrillDownreportmap1.put(VecControleNames.elementAt(k),"Gram Panchayat^0");
						}else if(VecControleNames.elementAt(k).startsWith("CustVillage")){
							DrillDownreportmap.put(VecControleNames.elementAt(k),"Village");
							DrillDownreportmap1.put(VecControleNames.elementAt(k),"Village^0");
						}else if(VecControleNames.elementAt(k).startsWith("CustHabitation")){
							DrillDownreportmap.put(VecControleNames.elementAt(k),"Habitation");
							DrillDownreportmap1.put(VecControleNames.elementAt(k),"Habitation^0");
						}else if(VecControleNames.elementAt(k).startsWith("CustMuni")){
							DrillDownreportmap.put(VecControleNames.elementAt(k),"Municipalities");
							DrillDownreportmap1.put(VecControleNames.elementAt(k),"Municipalities^0");
						}else if(VecControleNames.elementAt(k).startsWith("CustWard")){
							DrillDownreportmap.put(VecControleNames.elementAt(k),"Ward");
							DrillDownreportmap1.put(VecControleNames.elementAt(k),"Ward^0");
						}else{
							DrillDownreportmap.put(VecControleNames.elementAt(k),VecControleNames.elementAt(k));
							DrillDownreportmap1.put(VecControleNames.elementAt(k),VecControleNames.elementAt(k)+"^0");
						}
					}
				}

				for (int i = 0; i < VecControlesData.size(); i++) {

					String[] spldta=VecControlesData.elementAt(i).toString().split("\\$");

					Controlesdata = Controlesdata + "$" + VecControlesData.elementAt(i).toString();

					String value=spldta[1].toString().substring(0,spldta[1].toString().indexOf("^"));
					TableColumns = TableColumns + "," + spldta[1].toString().substring(0,spldta[1].toString().indexOf("^")) + " VARCHAR(250)";

					GeneralReportView = GeneralReportView + "," + "[" + value + "] As [" + Generalreportmap.get(VecControleNames.elementAt(i)) + "]";
					GISReportView = GISReportView + "," + "[" + value + "] As [" + GISreportmap.get(VecControleNames.elementAt(i)) + "]";
					DrillDownReportView = DrillDownReportView + "," + "[" + value + "] As [" + DrillDownreportmap.get(VecControleNames.elementAt(i)) + "]";

					if(GISreportmap1.containsKey(VecControleNames.elementAt(i)) && !GISreportmap1.get(VecControleNames.elementAt(i)).equals("NA")){
						GISReportView1 =GISReportView1+","+"["+value+"] As ["+GISreportmap1.get(VecControleNames.elementAt(i))+"]";
					}

					if(DrillDownreportmap1.containsKey(VecControleNames.elementAt(i)) && !DrillDownreportmap1.get(VecControleNames.elementAt(i)).startsWith("NA^")){
						String[] strs=DrillDownreportmap1.get(VecControleNames.elementAt(i)).split("\\^");

						if(strs[1].toString().trim().equals("0")){
							DrillDownReportView1 =DrillDownReportView1+","+"["+value+"] As ["+strs[0]+"]^Count";
						}else if(strs[1].toString().trim().equals("1")){
							DrillDownReportView1 =DrillDownReportView1+","+"["+value+"] As ["+strs[0]+"]^Sum";
						}else{
							DrillDownReportView1 =DrillDownReportView1+","+"["+value+"] As ["+strs[0]+"]^Average";
						}
					}

				}
				System.out.println("GISReportView1..."+GISReportView1);
				System.out.println("DrillDownReportView1..."+DrillDownReportView1);
				Controlesdata = Controlesdata.substring(Controlesdata.indexOf("$") + 1);

				TableColumns = TableColumns.substring(TableColumns.indexOf(",") + 1);

				String ReportView="General-"+generalformname+"@"+GeneralReportView.substring(GeneralReportView.indexOf(",") + 1)+"#DrillDown-"+
						Drilldownformname+"@"+DrillDownReportView.substring(DrillDownReportView.indexOf(",") + 1)+"|"+DrillDownReportView1.substring(DrillDownReportView1.indexOf(",") + 1)+
						"#GIS-"+GISformname+"@"+GISReportView.substring(GISReportView.indexOf(",") + 1)+"|"+GISReportView1.substring(GISReportView1.indexOf(",") + 1);
				ReportView=ReportView+"$$$$ASC";

				int[] headLocation = new int[2];
				et_heading.getLocationInWindow(headLocation);
				int hxloc = headLocation[0];
				int hyloc = headLocation[1];
				String head = "";
				if (et_heading.getText().toString().trim().length() != 0) {
					head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" + et_heading.getMeasuredHeight() + "^True^" + "0,0";
				} else {
					head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" + et_heading.getMeasuredHeight() + "^True^" + "0,0";
				}
				Controlesdata = head + "$" + Controlesdata;

				int[] subLocation = new int[2];
				btn_dynamic_Submit.getLocationInWindow(subLocation);
				int sxloc = subLocation[0];
				int syloc = subLocation[1];
				String submitlbl = "subSubmit_sub^" + btn_dynamic_Submit.getMeasuredWidth() + "^{X=" + sxloc + ",Y=" + syloc + "}^sub^" + "Submit" + "^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^" + btn_dynamic_Submit.getMeasuredHeight() + "^^^^" + (VecControlesData.size() + 1) +",2";
				Controlesdata = Controlesdata + "$" + submitlbl;

				if (gpsflag) {
					Controlesdata = Controlesdata + "$PBGPS^^^GPS^true^0,0";
				} else {
					Controlesdata = Controlesdata + "$PBGPS^^^GPS^false^0,0";
				}

				if (CameraFlag) {
					Controlesdata = Controlesdata + "$PBCAM^^^camera^True^0,0";
				} else {
					Controlesdata = Controlesdata + "$PBCAM^^^camera^false^0,0";
				}

				if(tblSettingNames.size()>0){

					String tblsettStr="";
					for(int x=0;x<tblSettingNames.size();x++){
						tblsettStr=tblsettStr+","+tblSettingNames.elementAt(x);
					}
					tblsettStr=tblsettStr.substring(tblsettStr.indexOf(",")+1);
					if(ExceptionMsg.toString().trim().length()>0){
						if(Controlesdata.contains("CustDistrict")){
							Controlesdata=Controlesdata+"$"+formName+"^^FFFFFF^Form^exception^"+tblsettStr+"^"+ExceptionMsg+"^1^2^Genarl,GPS,DrillDown^";
						}else{
							Controlesdata=Controlesdata+"$"+formName+"^^FFFFFF^Form^exception^"+tblsettStr+"^"+ExceptionMsg+"^1^2^Genarl,GPS^";
						}
						Value = new String[]{PROP.USER.UID, formName, formName, Controlesdata, gettodaydate(), PROP.USER.UID+"_"+formName, "first", TableColumns, ReportView, "1","multipuletimes",gettodaydate(),"","mobileT","True","exception^"+tblsettStr+"^"+ExceptionMsg};
					}else{
						if(Controlesdata.contains("CustDistrict")){
							Controlesdata=Controlesdata+"$"+formName+"^^FFFFFF^Form^update^"+tblsettStr+"^^1^2^Genarl,GPS,DrillDown^";
						}else{
							Controlesdata=Controlesdata+"$"+formName+"^^FFFFFF^Form^update^"+tblsettStr+"^^1^2^Genarl,GPS^";
						}
						Value = new String[]{PROP.USER.UID, formName, formName, Controlesdata, gettodaydate(), PROP.USER.UID+"_"+formName, "first", TableColumns, ReportView, "1","multipuletimes",gettodaydate(),"","mobileT","True","update^"+tblsettStr+"^"};
					}

				}else{

					if(Controlesdata.contains("CustDistrict")){
						Controlesdata=Controlesdata+"$"+formName+"^^FFFFFF^Form^none^^^1^2^Genarl,GPS,DrillDown^";
					}else{
						Controlesdata=Controlesdata+"$"+formName+"^^FFFFFF^Form^none^^^1^2^Genarl,GPS^";
					}


					Value = new String[]{PROP.USER.UID, formName, formName, Controlesdata, gettodaydate(), PROP.USER.UID+"_"+formName, "first", TableColumns, ReportView, "1","multipuletimes",gettodaydate(),"","mobileT","false","none^^"};
				}

				URL = getString(R.string.CreateFormURL);
				METHOD = "CreateDynamicPage";
				NAMESPACE = "http://tempuri.org/";
				key = new String[]{"UserId", "PageName", "ReportName","DesignFormat","Desing_Date","TableName","HitMode","TableColumns","ReportView","Version","Form_Validation","LastUpdatedDate","NewRow","App_Type","ISCompositeKeys","Primarykeys"};
				progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Submiting Data to Server..", true);
				AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
				Proprunner.execute();
			}
		} else if (v== btn_preview) {
			String Controlesdata = "";
			if (Validate()) {

				for (int i = 0; i < VecControlesData.size(); i++) {
					Controlesdata = Controlesdata + "#" + VecControlesData.elementAt(i).toString();
				}

				Controlesdata = Controlesdata.substring(Controlesdata.indexOf("#") + 1);


				String gpsdata,cameradata;

				if (gpsflag) {
					gpsdata = "true";
				} else {
					gpsdata = "false";
				}

				if (CameraFlag) {
					cameradata = "true";
				} else {
					cameradata = "false";
				}
				String data=formName+"^^FFFFFF^Form^none^^^1^2";

				Intent intent = new Intent(DirectQueryCreateActivity.this, PreviewActivity.class);
				intent.putExtra("ControleData", Controlesdata);
				intent.putExtra("GPSData", gpsdata);
				intent.putExtra("CameraData", cameradata);
				intent.putExtra("HeadData",et_heading.getText().toString());
				startActivity(intent);

			}
		} else {
			for (int i = 0; i < Controlecount; i++) {

				if (v == img_addControle[i]) {
					int[] Location = new int[2];
					img_addControle[i].getLocationInWindow(Location);
					xloc = Location[0];
					yloc = Location[1];

					int[] EtLocation = new int[2];
					et_label[i].getLocationInWindow(EtLocation);
					int etxloc = EtLocation[0];
					int etyloc = EtLocation[1];

					yloc=etyloc;
					editflag=false;

					ControleDialog(DirectQueryCreateActivity.this, i);

				} else if (v == imgEdit[i]) {
					String[] datastr=VecControlesData.elementAt(i).substring(VecControlesData.elementAt(i).indexOf("$")+1).split("\\^");
					editflag=true;
					ControlePropertiesDialog(DirectQueryCreateActivity.this, i, datastr[3], datastr[0]);
				} else if (v == imgDelete[i]) {
					boolean retflag=false;
					String cntag=VecControlesData.elementAt(i).toString().split("\\$")[1].toString();

					if(cntag.split("\\^")[3].equalsIgnoreCase("CustomeComboBox")) {  //for deleting dependent parent combobox
						if (dependentmap.containsKey(cntag.split("\\^")[0])) {
							if (dependentmap.get(cntag.split("\\^")[0]) > 0) {
								retflag=true;
							}else{
								dependentmap.remove(cntag.split("\\^")[0]);
							}
						}else if(dependentmap.containsKey(cntag.split("\\^")[5])){  //for deleting child combobox
							int VL=dependentmap.get(cntag.split("\\^")[5]);
							if (VL > 1) {
								VL=VL-1;
								dependentmap.put(cntag.split("\\^")[5],VL);
							}else{
								dependentmap.remove(cntag.split("\\^")[5]);
							}
						}
					}

					if(retflag){
						Toast.makeText(getApplicationContext(), "Please Delete Dependencies First", Toast.LENGTH_SHORT).show();
					}else{
						if (cntag.equals("NA")) {
							Controlecount--;
						} else {
							String cntname=cntag.substring(0,cntag.indexOf("^"));
							Controlecount--;

							if(VecControleNames.size()>0 && VecControleNames.size()>i){

								if(tblSettingNames.contains(cntname)){
									tblSettingNames.removeElement(cntname);
								}
								hash_visi_cont.remove(cntname);
								if(Generalreportmap.size()>0){
									Generalreportmap.remove(cntname);
								}
								if(GISreportmap.size()>0){
									GISreportmap.remove(cntname);
									GISreportmap1.remove(cntname);
								}
								if(DrillDownreportmap.size()>0){
									DrillDownreportmap.remove(cntname);
									DrillDownreportmap1.remove(cntname);
								}

								VecControleNames.remove(cntname);
							}
						}
						VecControlesData.remove(i);

						if (Controlecount == 0) {
							Controlecount++;
							VecControlesData.add("Label$" + "NA");
						}
						if (Controlecount > 0) {
							DynamicTables();
						} else {
							Controlecount++;
							DynamicTables();
						}
					}

				}
			}
		}
	}

}
