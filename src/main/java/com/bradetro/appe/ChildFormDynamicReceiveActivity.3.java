package com.bradetro.appe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;
import blue.tenmin.helper.SoapService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ChildFormDynamicReceiveActivity extends Activity 
implements View.OnClickListener, DialogInterface.OnDismissListener, AdapterView.OnItemSelectedListener, 
			RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
	 
	/**
	 * Parallel to L_SPN_IDS: index i holds the IDs behind the entries of spinner i.
	 */
	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
	
	private Vector<CONTROL> dynamicSpinners = new Vector<CONTROL>();	
	private ArrayList<String> soapRes = null;
	private int dynSpnPos = 0;		
	private int indipenDynSpnCount=0, indipenDynSpnTot=0;
	
	private String soapUrl="", soapAlertMsg="", soapValue="";
	@SuppressLint("HandlerLeak")
	private Handler handlerSoap=new Handler(){
		public void handleMessage(Message msg) { loadFetchedData();
		}
	};	
	ProgressDialog progSoap;
	
	private void finalCheck() {

	}

	private void checkForDynamicSpinner(CONTROL ctrlObj,Spinner spn){
		System.out.println("Dynamic Spinner QUERY :"+ctrlObj.DYN_QUERY);
		if( ctrlObj.DYN_QUERY.length() > 0 ){
			dynamicSpinners.add(ctrlObj);			
			if( ctrlObj.DYN_QUERY.endsWith("*") ) indipenDynSpnTot++;
		 }
	}
			
	/**
	 * Loads the indipenDynSpnCount-th spinner whose query ends in "*". loadFetchedData calls this
	 * again, so these spinners load one after another rather than at once.
	 */
	private void indipenDynSpnLoad(){
		System.out.println("indipenDynSpnLoad()");
		int cout=0;
		for( int i=0; i < dynamicSpinners.size(); ++i ){			
			if( dynamicSpinners.elementAt(i).DYN_QUERY.endsWith("*") ) {
				if(cout == indipenDynSpnCount){
					if(indipenDynSpnCount < indipenDynSpnTot){
						++indipenDynSpnCount;
						dynSpnPos=i;
						loadDynSpinnerData(dynamicSpinners.elementAt(i), null);
						break;
					}
				}else cout++;				
			}
		}		
	}
	
	private void loadDynSpinnerData(CONTROL ctrlObj, Spinner spnSel){
		System.out.println("ON/Off Key :"+ctrlObj.DYN_ON_OFF_KEY);
		stringForSoap(ctrlObj, spnSel);
	}
		
	private void loadOfflineDB(CONTROL ctrlObj, String dynQuery){
		String DBName=ctrlObj.DYN_ON_OFF_KEY.trim().split("\\-")[0].trim();
		System.out.println("Offline DBName :"+DBName);
		soapRes=GSDBHelper.getDataForDynSpn(this, DBName, dynQuery);
		loadFetchedData();		
	}
		
	private void stringForSoap(CONTROL ctrlObj, Spinner spnSel){
		int i=0;
		boolean flag=true;
		
		soapUrl=ctrlObj.DYN_URL;
		String[] valArr=ctrlObj.DYN_QUERY.split("\\*");
		String cntl_Name=valArr[0].trim();
		// "cntl_Region" becomes "Region" for the progress message.
		if(cntl_Name.contains("cntl_")) cntl_Name=cntl_Name.split("\\_")[1].trim();			
		soapAlertMsg="Downloading "+cntl_Name.trim()+" details.";		
		String dynQuery=valArr[1];
		
		// Each "= [tag]" is replaced by the quoted ID selected in the spinner tagged "tag". For
		// example, "CODE = [spnA]" becomes "CODE = 'a1' ". The loop ends once no placeholder is
		// left.
		while(dynQuery.contains("= [")){
			String before=dynQuery.substring(0, dynQuery.indexOf("= [")+2);
			String after=dynQuery.substring(dynQuery.indexOf("= [")+2);
			String selSpnTag=after.substring(1, after.indexOf("]"));
			
			boolean isExist=false;
			String selValue="";
			if(selSpnTag.endsWith("EMPLOYEE_Location")){
				selValue=PROP.MAP_GC_VONAME.get(PROP.USER.UID);
				if(selValue == null) selValue="";
			}else{
				for(i=0;i<L_SPN.size();i++){
					if(L_SPN.get(i).getTag().equals(selSpnTag)){
						isExist=true;						
						if(L_SPN.get(i).getSelectedItemPosition() == 0) { //Select
							// If a parent spinner is still on its first "Select" entry, the query
							// is cleared so the loop stops. i keeps that spinner's index for the
							// focus call below.
							dynQuery="";							
							flag=false;
						}else{
							dynQuery=before+quoteLiteral(L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()))+" "+after.substring(after.indexOf("]")+1);
						}
						break;
					}
				}
			}			
			// A tag that matches no spinner is filled with selValue, which is an empty string
			// unless it is the location tag.
			if(!isExist) dynQuery=before+quoteLiteral(selValue)+" "+after.substring(after.indexOf("]")+1);
		}		
		if(valArr.length > 2) soapValue=dynQuery;
		else soapValue=dynQuery;
		System.out.println("soapValue : "+soapValue);
		if(!flag){
			GSLocHelper.setFocus(L_SPN.get(i));
			GSLocHelper.showCustomToast(this, "error", "Please select highlight", 0);
		}
		else if(ctrlObj.DYN_ON_OFF_KEY.trim().endsWith("offline")) loadOfflineDB(ctrlObj, dynQuery);
		else loadOnlineDB(ctrlObj);
	}	
	
	/**
	 * Doubles embedded quotes, so O'Neil becomes 'O''Neil'. A null value becomes 'null'.
	 */
	private static String quoteLiteral(String value){
		return "'"+String.valueOf(value).replace("'", "''")+"'";
	}
	
	private void loadOnlineDB(CONTROL ctrlObj){
		// Uses the text before the first '-', so "SALES-online" gives "SALES".
		final String dataSourceName=ctrlObj.DYN_ON_OFF_KEY.trim().split("\\-")[0].trim();
		progSoap=ProgressDialog.show(this, "Please Wait...", soapAlertMsg, true);
		new Thread(){
			@Override
			public void run() {
				try{
					SoapService ss = new SoapService();
					soapRes=ss.call(soapUrl, PROP.soapDynSpnMethodName, PROP.soapNameSpace, PROP.soapDynSpnKey, new String[]{soapValue,dataSourceName},"HIT_FOR_DYN_SPN_LOAD");
				}catch(Exception e){
					e.printStackTrace();					
				}				
				// The network call runs off the UI thread. The handler brings the result back to
				// the thread that created it before any spinner is changed.
				handlerSoap.sendEmptyMessage(0);
				progSoap.dismiss();				
			}			
		}.start();			
	}
		
	private void loadFetchedData(){		
		Vector<String> vec=new Vector<String>();
		vec.addAll(GSLocHelper.L_SPN_VAL);
		// The target index must already exist in L_SPN_IDS, because set does not grow the list.
		L_SPN_IDS.set(dynSpnPos, vec);
		if(soapRes==null){			
			ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, PROP.F_SPN_DUMMY_VALUE);
			adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			L_SPN.get(dynSpnPos).setAdapter(adp);
		}else if( soapRes.size()!=0 && soapRes.get(0) != null && !soapRes.get(0).equals("Exception")){
			ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, soapRes);
			adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			L_SPN.get(dynSpnPos).setAdapter(adp);
		}		
		GSLocHelper.setFocus(L_SPN.get(dynSpnPos));
		if(indipenDynSpnCount < indipenDynSpnTot ) indipenDynSpnLoad();
	}
	
	public static String readTxt(Activity av, int res) {
		InputStream inputStream = av.getResources().openRawResource(res);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try {
			i = inputStream.read();
			while (i != -1) {	byteArrayOutputStream.write(i);
				i = inputStream.read();}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}		 
		// Decodes with the platform default charset. After an IOException, only the bytes read so
		// far are returned.
		return byteArrayOutputStream.toString();
	}
	
	int i=0;
}
