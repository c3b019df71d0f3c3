package com.bradetro.appe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.internal.view.ContextThemeWrapper;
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

/**
 * Form designer screen. Each entry of VecControlesData is "label$tag", Controlecount tracks the
 * number of rows, and Save sends the whole design with METHOD set to CreateDynamicPage.
 */
public class NewFormActivity1 extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, View.OnLongClickListener, ColorPicker.OnColorChangedListener {
    ImageView iv_Home, s_menu;
	ImageView IVbtn_Add;
	Button btn_dynamic_Submit;
	Button btn_save,btn_preview;
	EditText et_heading;

	


    ImageView[] img_addControle;
    ImageView[] imgEdit, imgDelete;

    EditText[] et_label;
	String[] Value,key;
    int Controlecount=1;
    String formName="";
    String head ="";
    String gpsStringData ="";
    ProgressDialog progDailog;
    boolean gpsflag =false;
    boolean CameraFlag =false;
    boolean editflag =false;
    Vector<String> VecControlesData =new Vector<String>();

    Vector<String> VecControleNames =new Vector<String>();

float xloc =0;
float yloc =0;
	public String URL="";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD ="";
	Vector<String> tblSettingNames =new Vector<String>();
    String ExceptionMsg ="";
    int distcount=0;
    LinkedHashMap<String, String> SpinnrNamesmap = new LinkedHashMap<String, String>();


    private LinkedHashMap<String, Integer> dependentmap = new LinkedHashMap<String, Integer>();

LinkedHashMap<String, String> hash_visi_cont = new LinkedHashMap<String, String>();

    LinkedHashMap<String, String> Generalreportmap = new LinkedHashMap<String, String>();
    LinkedHashMap<String, String> GISreportmap = new LinkedHashMap<String, String>();
    LinkedHashMap<String, String> GISreportmap1 = new LinkedHashMap<String, String>();
    LinkedHashMap<String, String> DrillDownreportmap = new LinkedHashMap<String, String>();
    LinkedHashMap<String, String> DrillDownreportmap1 = new LinkedHashMap<String, String>();

	String generalformname="", GISformname="", Drilldownformname="";

    LinkedHashMap<String, String> AdvSpinner = new LinkedHashMap<String, String>();  

Vector<String> fixloccontrols =new Vector<String>();
Vector<String> VecfixControleNames =new Vector<String>();

  boolean fixcontrol=false;

  
    @Override
    public void onClick(View v) {

        if (v == iv_Home) {
            finish();

        } else if (v == s_menu) {

            PopupMenu popup = new PopupMenu(NewFormActivity1.this, s_menu);
            popup.getMenuInflater().inflate(R.menu.san_createpage_menu, popup.getMenu());

            // Items 4, 5 and 6 are added at runtime and have no resource ids, so the listener
            // matches them by these literal numbers.
            if(distcount>0){
                popup.getMenu().add(0,4,3,"DrillDown Report");

            }
            
            // The GIS report is offered only while gpsflag is set.
            if(!gpsflag){
                    
               popup.getMenu().removeItem(R.id.item_GISReport);
            }

            // Moving controls needs at least two rows.
            if(Controlecount> 1 ){
               popup.getMenu().add(0,5,4,"Move Controls");
            }

// The default-control toggle appears only when one of fixloccontrols is among VecfixControleNames.
// Its label shows the state the toggle would switch to.
boolean fixconflag=false;
for(int i=0; i<fixloccontrols.size(); i++){
    if(VecfixControleNames.contains(fixloccontrols.get(i))){
        fixconflag=true;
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


            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {

                	int id = item.getItemId();


                     if (id == R.id.item_TableSettings) {

                        TableSettings(NewFormActivity1.this);

                    } else if (id == R.id.item_GeneralReport) {
                       if(VecControleNames.size() > 0){
                        GenReportView(NewFormActivity1.this);
                    }else{
                        Toast.makeText(getApplicationContext(),"No Columns Found, Please Add At least One Control",Toast.LENGTH_SHORT).show();
                    }
                    }  else if (id == R.id.item_GISReport) {
                   if(VecControleNames.size() > 0){
                    GISReportView(NewFormActivity1.this);
                }else{
                    Toast.makeText(getApplicationContext(),"No Columns Found, Please Add At least One Control",Toast.LENGTH_SHORT).show();
                }
                }
                else if (id == 4) {
                    if(VecControleNames.size() > 0){
                       DrillDownReportView(NewFormActivity1.this);
                }else{
                    Toast.makeText(getApplicationContext(),"No Columns Found, Please Add At least One Control",Toast.LENGTH_SHORT).show();
                }
                }

                else if (id == 5) {
                    MoveControles(NewFormActivity1.this);
                }else if (id == 6) {
                    if(!fixcontrol){
                        fixcontrol=true;
                    }else{
                        fixcontrol=false;
                    }
                }
                    return true;
                }
            });

            popup.show();

        } else if (v == IVbtn_Add) {
            	Controlecount++;
                // New rows start as the placeholder "Label$NA". "NA" after the "$" marks a row
                // with no control configured, and delete relies on that.
                VecControlesData.add("Label"+"$"+"NA");
                if(Controlecount>0){
                   DynamicTables();
               }else{
                Controlecount ++;
                DynamicTables();
            }

        }else if (v == btn_save) {

            String Controlesdata = "";
            String TableColumns ="";
            String GeneralReportView ="";
            String GISReportView ="";
            String GISReportView1 ="";
            String DrillDownReportView ="";
            String DrillDownReportView1 ="";

                                System.out.println("VecControleNames======"+VecControleNames);
               System.out.println("SpinnrNamesmap====== at onclick"+SpinnrNamesmap);

            if (Validate()) {
            	// Report column maps default to the control names when not configured yet
            	if(Generalreportmap.size()==0){
            		for(int k=0; k< VecControleNames.size(); k++){
            // Spinner controls also get an "ID" entry, put in before the name so the map order
            // matches the column order built below.
            if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(k))){
                Generalreportmap.put(VecControleNames.elementAt(k)+"ID", VecControleNames.elementAt(k)+"ID");
            }
            Generalreportmap.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k));
            }
            }

            if(GISreportmap.size()==0){
                for(int k=0; k< VecControleNames.size(); k++){
                    if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(k))){
                        GISreportmap.put(VecControleNames.elementAt(k)+"ID", VecControleNames.elementAt(k)+"ID");
                        GISreportmap1.put(VecControleNames.elementAt(k)+"ID", VecControleNames.elementAt(k)+"ID");
                    }
                    GISreportmap.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k));
                    GISreportmap1.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k));
                }
}

if(DrillDownreportmap.size()==0){
    for(int k=0; k< VecControleNames.size(); k++){
        if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(k))){
            DrillDownreportmap.put(VecControleNames.elementAt(k)+"ID", VecControleNames.elementAt(k)+"ID");
            // Drill-down detail values carry "^0", so a column nobody configured defaults to
            // Count.
            DrillDownreportmap1.put(VecControleNames.elementAt(k)+"ID", VecControleNames.elementAt(k)+"ID^0");
        }
        DrillDownreportmap.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k));
        DrillDownreportmap1.put(VecControleNames.elementAt(k), VecControleNames.elementAt(k)+"^0");
    }
}




for(int i=0; i< VecControlesData.size(); i++){
String[] controle = VecControlesData.elementAt(i).toString().split("\\$");
 // Rows are joined with "$", and each row has its own "$" between label and tag. The leading "$"
 // is stripped later by cutting at the first one.
 Controlesdata = Controlesdata + "$" + VecControlesData.elementAt(i).toString();

}
for(int i=0; i< VecControleNames.size(); i++){

    if(SpinnrNamesmap.containsKey(VecControleNames.elementAt(i))){
          String controlname = SpinnrNamesmap.get(VecControleNames.elementAt(i));
        // A control present in SpinnrNamesmap gets two columns with its ID column first, so "City"
        // becomes "CityID VARCHAR(250),City VARCHAR(250)".
        TableColumns = TableColumns +","+ VecControleNames.elementAt(i)+"ID"+" VARCHAR(250)";

   GeneralReportView = GeneralReportView +","+"["+ VecControleNames.elementAt(i)+"ID"+"] As ["+ Generalreportmap.get(VecControleNames.elementAt(i)+"ID")+"]";
   GISReportView = GISReportView +","+"["+ VecControleNames.elementAt(i)+"ID"+"] As ["+ GISreportmap.get(VecControleNames.elementAt(i)+"ID")+"]";
   DrillDownReportView = DrillDownReportView +","+"["+ VecControleNames.elementAt(i)+"ID"+"] As ["+ DrillDownreportmap.get(VecControleNames.elementAt(i)+"ID")+"]";
         
    }

        TableColumns = TableColumns +","+ VecControleNames.elementAt(i)+" VARCHAR(250)";

 GeneralReportView = GeneralReportView +","+"["+ VecControleNames.elementAt(i)+"] As ["+ Generalreportmap.get(VecControleNames.elementAt(i))+"]";
 GISReportView = GISReportView +","+"["+ VecControleNames.elementAt(i)+"] As ["+ GISreportmap.get(VecControleNames.elementAt(i))+"]";
 DrillDownReportView = DrillDownReportView +","+"["+ VecControleNames.elementAt(i)+"] As ["+ DrillDownreportmap.get(VecControleNames.elementAt(i))+"]";
    
 // Columns mapped to "NA" are left out of the second GIS list.
 if(GISreportmap1.containsKey(VecControleNames.elementAt(i)+"ID") && !GISreportmap1.get(VecControleNames.elementAt(i)+"ID").equals("NA")){
     GISReportView1 = GISReportView1 +","+"["+ VecControleNames.elementAt(i)+"ID"+"] As ["+ GISreportmap1.get(VecControleNames.elementAt(i)+"ID")+"]";
        }
 if(GISreportmap1.containsKey(VecControleNames.elementAt(i)) && !GISreportmap1.get(VecControleNames.elementAt(i)).equals("NA")){
     GISReportView1 = GISReportView1 +","+"["+ VecControleNames.elementAt(i)+"] As ["+ GISreportmap1.get(VecControleNames.elementAt(i))+"]";
 }

 // Values starting with "NA^" are left out of the drill-down aggregate list.
 if(DrillDownreportmap1.containsKey(VecControleNames.elementAt(i)+"ID") && !DrillDownreportmap1.get(VecControleNames.elementAt(i)+"ID").startsWith("NA^")){

    String[] strs= DrillDownreportmap1.get(VecControleNames.elementAt(i)+"ID").split("\\^");
    // The text after "^" selects the aggregate: "0" gives Count, "1" gives Sum and anything else
    // gives Average. For example "City^0" yields "[City] As [City]^Count".
    if(strs[1].toString().trim().equals("0")){
        DrillDownReportView1 = DrillDownReportView1 +","+"["+ VecControleNames.elementAt(i)+"ID"+"] As ["+ strs[0]+"]^Count";
    } 
    else if(strs[1].toString().trim().equals("1")){
        DrillDownReportView1 = DrillDownReportView1 +","+"["+ VecControleNames.elementAt(i)+"ID"+"] As ["+ strs[0]+"]^Sum";
    }else{
        DrillDownReportView1 = DrillDownReportView1 +","+"["+ VecControleNames.elementAt(i)+"ID"+"] As ["+ strs[1]+"]^Average";
    }

 
        }

  if(DrillDownreportmap1.containsKey(VecControleNames.elementAt(i)) && !DrillDownreportmap1.get(VecControleNames.elementAt(i)).startsWith("NA^")){

    String[] strs= DrillDownreportmap1.get(VecControleNames.elementAt(i)).split("\\^");
    if(strs[1].toString().trim().equals("0")){
        DrillDownReportView1 = DrillDownReportView1 +","+"["+ VecControleNames.elementAt(i)+"] As ["+ strs[0] +"]^Count";
    } 
    else if(strs[1].toString().trim().equals("1")){
        DrillDownReportView1 = DrillDownReportView1 +","+"["+ VecControleNames.elementAt(i)+"] As ["+ strs[0]+"]^Sum";
    }else{
        DrillDownReportView1 = DrillDownReportView1 +","+"["+ VecControleNames.elementAt(i)+"] As ["+ strs[1]+"]^Average";
    }

 }

 }

 System.out.println("GISReportView1..."+GISReportView1);
 System.out.println("DrillDownReportView1..."+DrillDownReportView1);
Controlesdata = Controlesdata.substring(Controlesdata.indexOf("$")+1);
TableColumns = TableColumns.substring(TableColumns.indexOf(",")+1);

// Sections are joined by "#", each as "Type-formname@columns"; DrillDown and GIS add "|" and then
// their second column list. Each substring after indexOf(",") drops the leading comma and leaves
// an empty list empty, because indexOf returns -1 and substring(0) keeps the whole string.
String ReportView = "General"+"-"+generalformname+"@"+GeneralReportView.substring(GeneralReportView.indexOf(",")+1)+"#"+"DrillDown"+"-"+Drilldownformname+"@"+DrillDownReportView.substring(DrillDownReportView.indexOf(",")+1)+"|"+DrillDownReportView1.substring(DrillDownReportView1.indexOf(",")+1)+"#"+"GIS"+"-"+GISformname+"@"+GISReportView.substring(GISReportView.indexOf(",")+1)+"|"+GISReportView1.substring(GISReportView1.indexOf(",")+1);
ReportView = ReportView+"$$$$"+"ASC";

 if(head.trim().length() == 0 ){
            int [] H_tempLocation = new int[2];
            et_heading.getLocationInWindow(H_tempLocation);
            int hxloc = H_tempLocation[0]; int hyloc = H_tempLocation[1]; 
            // This is built only while head is empty; once it is assigned, later saves take the
            // else branch. Measured size and window position read 0 until the heading has been
            // laid out.
            head ="pnlmobile_mini_header"+"^"+et_heading.getMeasuredWidth()+"^"+ "{X="+hxloc+",Y="+hyloc+"}"+"^Header"+"^"+et_heading.getText().toString()+"^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^"+et_heading.getMeasuredHeight()+"^True^"+"0,0"+"^"+fixcontrol;
        }else{
            
            String[] strspit =head.split("\\^");
            // This reuses fields 0-3 and 6-13 of the stored header, so head must already hold at
            // least 14 "^"-separated fields. Field 4 takes the current heading text and field 9
            // takes PROP.lblColor.
            head = strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+et_heading.getText().toString() +"^^"+strspit[6]+"^"+strspit[7]+"^"+strspit[8]+"^"+PROP.lblColor+"^"+strspit[10]+"^"+strspit[11]+"^"+strspit[12]+"^"+strspit[13]+"^1"+"^True"+"^0,0"+"^"+fixcontrol;
            
        }

// The header must be the first entry of the design string, ahead of all control rows.
Controlesdata = head+"$"+Controlesdata;

   int [] SubLocation = new int[2];
   btn_dynamic_Submit.getLocationInWindow(SubLocation);
   int sxloc = SubLocation[0]; int syloc = SubLocation[1]; 

 // The last field places Submit in the row after all controls; with 3 rows it is "4,2".
 String submitlbl = "subSubmit_sub"+"^"+btn_dynamic_Submit.getMeasuredWidth()+"^"+ "{X="+sxloc+",Y="+syloc+"}"+"^sub"+"^"+"Submit"+"^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^"+btn_dynamic_Submit.getMeasuredHeight()+"^^^^"+(VecControlesData.size()+1)+",2";
Controlesdata = Controlesdata +"$"+ submitlbl;
// The GPS and camera entries are always appended, and only their flag differs.
if(gpsflag){
 Controlesdata = Controlesdata +"$"+ gpsStringData;
}else{
	 Controlesdata = Controlesdata +"$"+"PBGPS"+"^^^GPS^false^0,0";
}

if(CameraFlag){
     Controlesdata = Controlesdata +"$"+"PBCAM"+"^^^camera^True^0,0";
}else{
     Controlesdata = Controlesdata +"$"+"PBCAM"+"^^^camera^false^0,0";
}
		
		// When table settings exist, the form entry and the last Value use "exception" mode if
		// ExceptionMsg is set, otherwise "update". With no settings the mode is "none" and
		// ISCompositeKeys is "false".
		if(tblSettingNames.size() > 0){
            String tblsettStr ="";
            for(int x=0; x< tblSettingNames.size(); x++){
                tblsettStr = tblsettStr+","+tblSettingNames.elementAt(x);
            }
            tblsettStr=tblsettStr.substring(tblsettStr.indexOf(",")+1);
            if(ExceptionMsg.toString().trim().length() > 0){

                // Any occurrence of "CustDistrict" in the design also lists DrillDown among the
                // report types.
                if(Controlesdata.contains("CustDistrict")){
                    Controlesdata = Controlesdata+"$"+formName+"^^FFFFFF^Form^exception^"+tblsettStr+"^"+ExceptionMsg+"^1^2^^Genarl,GPS,DrillDown^";
                }
                else{
                   Controlesdata = Controlesdata+"$"+formName+"^^FFFFFF^Form^exception^"+tblsettStr+"^"+ExceptionMsg+"^1^2^^Genarl,GPS^"; 
                }
             
                 Value = new String[]{PROP.USER.UID,formName,formName,Controlesdata,gettodaydate(), PROP.USER.UID+"_"+formName, "first", TableColumns,ReportView,"1","multipuletimes",gettodaydate(),"","mobileT","True","exception^"+tblsettStr+"^"+ExceptionMsg};
            }else{
                if(Controlesdata.contains("CustDistrict")){
                    Controlesdata = Controlesdata+"$"+formName+"^^FFFFFF^Form^update^"+tblsettStr+"^^1^2^^Genarl,GPS,DrillDown^";
                }
else{
 Controlesdata = Controlesdata+"$"+formName+"^^FFFFFF^Form^update^"+tblsettStr+"^^1^2^^Genarl,GPS^";
}
 Value = new String[]{PROP.USER.UID,formName,formName,Controlesdata,gettodaydate(), PROP.USER.UID+"_"+formName, "first", TableColumns,ReportView,"1","multipuletimes",gettodaydate(),"","mobileT","True","update^"+tblsettStr+"^"};
 
            }

        }else{
		if(Controlesdata.contains("CustDistrict")){
          Controlesdata = Controlesdata+"$"+formName+"^^FFFFFF^Form^none^^^1^2^^Genarl,GPS,DrillDown^";
        }  
        else{
           Controlesdata = Controlesdata+"$"+formName+"^^FFFFFF^Form^none^^^1^2^^Genarl,GPS^";
        }
		 Value = new String[]{PROP.USER.UID,formName,formName,Controlesdata,gettodaydate(), PROP.USER.UID+"_"+formName, "first",  TableColumns,ReportView,"1","multipuletimes",gettodaydate(),"","mobileT","false","none^^"};
	}

	URL=getString(R.string.CreateFormURL); METHOD="CreateDynamicPage"; NAMESPACE = "http://tempuri.org/";
	// These keys pair with Value by index, so both arrays must keep 16 entries in the same order.
	key = new String[] {"UserId","PageName","ReportName","DesignFormat","Desing_Date","TableName","HitMode","TableColumns","ReportView","Version","Form_Validation","LastUpdatedDate","NewRow","App_Type","ISCompositeKeys","Primarykeys"};
    // URL, METHOD, key and Value are all assigned before the task starts.
    progDailog = ProgressDialog.show(new ContextThemeWrapper(NewFormActivity1.this, R.style.NewDialog), "Information.!", "Please Wait Submiting Data to Server..", true);
    AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();Proprunner.execute();

}


    }else if (v == btn_preview) {

            String Controlesdata = "";
        
        if (Validate()) {
        for(int i=0; i< VecControlesData.size(); i++){
		 // Preview joins rows with "#" rather than the "$" used for saving. Its header also omits
		 // the trailing fixcontrol field.
		 Controlesdata = Controlesdata + "#" + VecControlesData.elementAt(i).toString();
        }
Controlesdata = Controlesdata.substring(Controlesdata.indexOf("#")+1);
String gpsdata = "";
String cameradata = "";

if(gpsflag){
   gpsdata = "true";
}else{
   gpsdata = "false";
}

    if(CameraFlag){
    cameradata = "true";
    }else{
    cameradata = "false";
    }

            if(head.trim().length() == 0 ){
            int [] H_tempLocation = new int[2];
            et_heading.getLocationInWindow(H_tempLocation);
            int hxloc = H_tempLocation[0]; int hyloc = H_tempLocation[1]; 
            head ="pnlmobile_mini_header"+"^"+et_heading.getMeasuredWidth()+"^"+ "{X="+hxloc+",Y="+hyloc+"}"+"^Header"+"^"+et_heading.getText().toString()+"^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^"+et_heading.getMeasuredHeight()+"^True^"+"0,0";
        }else{
            
            String[] strspit =head.split("\\^");
            head = strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+et_heading.getText().toString() +"^^"+strspit[6]+"^"+strspit[7]+"^"+strspit[8]+"^"+PROP.lblColor+"^"+strspit[10]+"^"+strspit[11]+"^"+strspit[12]+"^"+strspit[13]+"^1"+"^True"+"^0,0";
        }    


String PageName = formName+"^^FFFFFF^Form^none^^^1^2"; 
 Intent  intent = new Intent(NewFormActivity1.this, PreviewActivity.class); 
 intent.putExtra("ControleData", Controlesdata); 
 intent.putExtra("GPSData", gpsdata); 
 intent.putExtra("CameraData", cameradata); 
 intent.putExtra("HeadData", head); 
 startActivity(intent); 
 
		 }
	}else{

	
        // The clicked row is found by comparing the view with each row's buttons, so these arrays
        // must hold at least Controlecount entries.
        for (int i = 0; i < Controlecount; i++) {
        
				if (v == img_addControle[i]) {

                    int[] Location = new int[2];
                    img_addControle[i].getLocationInWindow(Location);

                    xloc = Location[0]; yloc = Location[1]; 

                    int[] EtLocation = new int[2];
                    et_label[i].getLocationInWindow(EtLocation);

                    int etxloc = EtLocation[0]; int etyloc = EtLocation[1]; 
                    // The dialog is placed at the add icon's x but at the label's y.
                    yloc = etyloc;
                    editflag = false;
                    ControleDialog(this,i);
				} else if (v == imgEdit[i]) {
					// The tag after the first "$" is "^"-separated: field 0 is the control name
					// and field 3 is its type.
					String[] datastr= VecControlesData.elementAt(i).substring(VecControlesData.elementAt(i).indexOf("$")+1).split("\\^");
					editflag = true;
				if(datastr[3].trim().equalsIgnoreCase("CustomeComboBox")){
					CustomeControleProperties(NewFormActivity1.this,i,datastr[3],"Custome Controle : "+datastr[0]);
				}else{
					ControlePropertiesDialog(NewFormActivity1.this,i,datastr[3],datastr[3]+" : "+datastr[0]);
				}
			} else if (v == imgDelete[i]) {

                // This is copied to a final local so the dialog callback can use the row index.
                final int pos = i;

                new AlertDialog.Builder(new ContextThemeWrapper(NewFormActivity1.this, R.style.NewDialog))
                        .setTitle("Message")
                        .setMessage("Are you sure..!\nYou want to Delete ?")
                        .setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {
                                    }
                                })
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {
														
														

                                 boolean retflag = false;                                
 String cntag =  VecControlesData.elementAt(pos).toString().split("\\$")[1].toString();

        if(!cntag.equals("NA")){
        String controltag = VecControlesData.elementAt(pos).toString().split("\\$")[1].toString();
        // dependentmap counts dependents. A combo box whose own name maps to a count above 0 still
        // has dependents and blocks deletion. Otherwise, deleting a dependent lowers its parent's
        // count under field 5, and the entry is dropped instead of reaching 0.
        if(controltag.split("\\^")[3].equalsIgnoreCase("CustomeComboBox")){
          if (dependentmap.containsKey(controltag.split("\\^")[0])) {
				int VL = dependentmap.get(controltag.split("\\^")[0]);
				if (VL  > 0) {
					retflag = true;
				} else {

                     dependentmap.remove(controltag.split("\\^")[0]);
	
					
					}
			} else if (dependentmap.containsKey(controltag.split("\\^")[5])) {
				int VL = dependentmap.get(controltag.split("\\^")[5]);
				if (VL> 1) {
					    VL--;
					    dependentmap.put(controltag.split("\\^")[5], VL);
                }else {
				    
				    dependentmap.remove(controltag.split("\\^")[5]);

				}
			}
             
         } 
         
}

		if(retflag){
          Toast.makeText(getApplicationContext(),"Please Delete Dependencies First",Toast.LENGTH_SHORT).show();
        }  else{


       if(cntag.equals("NA")){
         // The count drops for both placeholder and configured rows; the row itself is removed
         // only after the name cleanup.
         Controlecount--;
	    }
	    else{
         String cntname = cntag.substring(0,cntag.indexOf("^"));
         Controlecount--;
        if(VecControleNames.size() > 0){
            // Map cleanup runs only when VecControleNames has more entries than pos. The name is
            // still removed from VecControleNames below if present.
            if(VecControleNames.size() > pos){
                if(tblSettingNames.contains(cntname)){
                    tblSettingNames.removeElement(cntname);
                }
                if (hash_visi_cont.containsKey(cntname)){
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
        }
 if(VecControleNames.contains(cntname)){ 
			VecControleNames.remove(cntname);  
        }
 
     if(AdvSpinner.containsKey(cntname)){
        AdvSpinner.remove(cntname);
      }

            }
                                    
// Field 4 of the tag is the name tracked in VecfixControleNames.
if(!cntag.equals("NA") && VecfixControleNames.contains(cntag.split("\\^")[4].toString().trim())){
    VecfixControleNames.remove(cntag.split("\\^")[4].trim()); 
}
 
                                                  // The row is removed by index after the cleanup,
                                                  // since cntag was read from this same position.
                                                  VecControlesData.remove(pos);
                                                  

                                                    // Always keep at least one empty row
                                                    if (Controlecount == 0) {
                                                    Controlecount++;
                                                    VecControlesData.add("Label"+"$"+"NA");
                                                    
                                                        
                                                    }
                                                    if (Controlecount > 0) {
                                                    
                                                       DynamicTables();

                                                   }

                                                   else{
                                                    Controlecount ++;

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
