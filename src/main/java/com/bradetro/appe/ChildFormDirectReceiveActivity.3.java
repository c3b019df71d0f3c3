package com.bradetro.appe;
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

public class ChildFormDirectReceiveActivity extends Activity implements View.OnClickListener,
DialogInterface.OnDismissListener,AdapterView.OnItemSelectedListener,RadioGroup.OnCheckedChangeListener,CompoundButton.OnCheckedChangeListener
{
	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
	private Vector<CONTROL> dynamicSpinners = new Vector<CONTROL>();

	private ArrayList<String> soapRes = null;

	private int dynSpnPos = 0;
	private int indipenDynSpnCount = 0;
	private int indipenDynSpnTot = 0;

	private String soapUrl = "", soapValue="",soapAlertMsg="";

	int i = 0;

	private void checkForDynamicSpinner(CONTROL ctrlObj, Spinner spn) {
		System.out.println("Dynamic Spinner QUERY :"+ctrlObj.DYN_QUERY);
		if(ctrlObj.DYN_QUERY.length()>0) {
			dynamicSpinners.add(ctrlObj);
			if(ctrlObj.DYN_QUERY.endsWith("*"))
				indipenDynSpnTot++;
		}
	}

	/**
	 * Loads only the next independent spinner, meaning one whose query ends with "*". When
	 * indipenDynSpnCount is 1, the first such spinner is skipped and the second is loaded.
	 * loadFetchedData calls this again until the count reaches indipenDynSpnTot.
	 */
	private void indipenDynSpnLoad() {
		System.out.println("indipenDynSpnLoad()");
		int cout = 0;
		for(int i=0;i<dynamicSpinners.size();i++) {
			if(dynamicSpinners.elementAt(i).DYN_QUERY.endsWith("*")) {
				if(cout == indipenDynSpnCount) {
					if(indipenDynSpnCount < indipenDynSpnTot) {
						indipenDynSpnCount = indipenDynSpnCount+1;
						dynSpnPos = i;
						loadDynSpinnerData(dynamicSpinners.elementAt(i), null);
						return;
					}
				}
				else cout ++;
			}
		}
	}

	private void loadDynSpinnerData(CONTROL ctrlObj,Spinner spnSel)	{
		System.out.println("ON/Off Key :"+ctrlObj.DYN_ON_OFF_KEY);
		stringForSoap(ctrlObj,spnSel);
	}

	private void loadOfflineDB(CONTROL ctrlObj, String dynQuery) {
		String DBName = ctrlObj.DYN_ON_OFF_KEY.trim().split("\\-")[0].trim();
		System.out.println("Offline DBName :"+DBName);
		soapRes = GSDBHelper.getDataForDynSpn(this, DBName, dynQuery);
		loadFetchedData();
	}

	private void stringForSoap(CONTROL ctrlObj,Spinner spnSel) {
		soapUrl = ctrlObj.DYN_URL;
		// DYN_QUERY must hold a "*", because the control name comes before it and the query after
		// it. Without one, valArr[1] throws.
		String []valArr = ctrlObj.DYN_QUERY.split("\\*");
		String cntl_Name= valArr[0].trim();
		if(cntl_Name.contains("cntl_"))cntl_Name=cntl_Name.split("\\_")[1].trim();
		soapAlertMsg="Downloading "+ cntl_Name.trim() +" details.";
		String dynQuery = valArr[1];
		boolean flag = true;
		int i = 0;
		int focusPos = 0;
		// Replace each "= [tag]" placeholder with the selected value of the spinner carrying that tag
		while(dynQuery.contains("= [")) {
			String before = dynQuery.substring(0,dynQuery.indexOf("= [")+2);
			String after = dynQuery.substring(dynQuery.indexOf("= [")+2);
			String selSpnTag= after.substring(1,after.indexOf("]"));

			boolean isExist=false;
			String selValue = "";
			if(selSpnTag.endsWith("EMPLOYEE_Location")) {
				selValue= PROP.MAP_GC_VONAME.get(PROP.USER.UID);
				if(selValue==null) {
					selValue="";
				}
			}
			else{
				// Setting i to the list size ends the search at the first spinner whose tag
				// matches.
				for(i=0;i<L_SPN.size();i++) {
					if(L_SPN.get(i).getTag().equals(selSpnTag)) {
						isExist=true;
						if(L_SPN.get(i).getSelectedItemPosition()==0) {
							dynQuery="";flag=false;
							focusPos=i;
						}else {
							dynQuery =before+sqlLiteral(L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()))+" "+after.substring(after.indexOf("]")+1);
						}i=L_SPN.size();
					}
				}
			}
			// A tag that matches no spinner is filled with selValue, which is empty unless the tag
			// is the employee location.
			if(!isExist) {
				dynQuery =before+sqlLiteral(selValue)+" "+after.substring(after.indexOf("]")+1);
			}
		}
		if(valArr.length>2) {
			this.soapValue=dynQuery;
		}else {
			this.soapValue=dynQuery;
		}
		
		System.out.println("soapValue : "+soapValue);
		if(!flag){
			GSLocHelper.setFocus(L_SPN.get(focusPos));
			GSLocHelper.showCustomToast(this, "error", "Please select highlight", 0);
		}else if(ctrlObj.DYN_ON_OFF_KEY.trim().endsWith("offline")) loadOfflineDB(ctrlObj,dynQuery); 
		else loadOnlineDB(ctrlObj);
	}

	/**
	 * Doubles embedded quotes, so O'Brien becomes 'O''Brien'. A null value becomes the text
	 * 'null'.
	 */
	private static String sqlLiteral(String value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	ProgressDialog progSoap;
	private Handler handlerSoap = new Handler(){
		public void handleMessage(Message msg){
			loadFetchedData();
		}
	};

	private void loadOnlineDB(CONTROL ctrlObj) {
		
		// The data source name is the part of DYN_ON_OFF_KEY before the first "-".
		String dataSourceName = ctrlObj.DYN_ON_OFF_KEY.trim().split("\\-")[0].trim();
		
		progSoap = ProgressDialog.show(this, "Please Wait...", soapAlertMsg, true); 
		
		new Thread(){
			public void run(){
				try{
					SoapService ss = new SoapService();		
					soapRes = ss.call(soapUrl, PROP.soapDynSpnMethodName, PROP.soapNameSpace, PROP.soapDynSpnKey,
							new String[]{soapValue,dataSourceName}, "HIT_FOR_DYN_SPN_LOAD");
				}catch(Exception e){e.printStackTrace();}
				// The message is sent even when the call threw, so the dialog always closes and
				// the chain continues.
				handlerSoap.sendEmptyMessage(0);
				progSoap.dismiss();	
			}
		}.start();
	}

	private void loadFetchedData() {
		Vector<String> vec = new Vector<String>();
		vec.addAll(GSLocHelper.L_SPN_VAL);
		// The ID list is replaced in place, so L_SPN_IDS must already hold an entry at dynSpnPos.
		L_SPN_IDS.set(dynSpnPos, vec);

		if(soapRes == null) {
			ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, PROP.F_SPN_DUMMY_VALUE);
			adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			L_SPN.get(dynSpnPos).setAdapter(adp);
		}
		else if(soapRes.size()==0 || soapRes.get(0)==null || soapRes.get(0).equals("Exception")){}
		else {
			ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, soapRes);
			adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			L_SPN.get(dynSpnPos).setAdapter(adp);
		}

		GSLocHelper.setFocus(L_SPN.get(dynSpnPos));
		if(indipenDynSpnCount < indipenDynSpnTot)
			indipenDynSpnLoad();
	}

	public static String readTxt(Activity av, int res) {
		InputStream inputStream = av.getResources().openRawResource(res);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			int i = inputStream.read();
			while (i != -1){
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} 
		catch (IOException e) {e.printStackTrace();}
		// Bytes are decoded with the platform default charset.
		return byteArrayOutputStream.toString();
	}
}
