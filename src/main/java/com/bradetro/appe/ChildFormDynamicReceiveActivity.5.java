package com.bradetro.appe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class ChildFormDynamicReceiveActivity extends Activity implements View.OnClickListener, 
DialogInterface.OnDismissListener,AdapterView.OnItemSelectedListener,RadioGroup.OnCheckedChangeListener,
CompoundButton.OnCheckedChangeListener {

	Button btn_generateData;
	
	ImageView iv_Home,s_menu;
	String pagenameStr="";
	public String URL1 = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	String[] key, Value;
	String[] pipeSplitp=null;
	String[] idArr=null;
	String[] hashSplit=null;
	ProgressDialog progDailog;
	String[] commagpsSplit=new String[]{};
	String[] commadateSplit=new String[]{};
	ImageView imgGpscap;
	
private List<EditText> L_ET = new ArrayList<EditText>();
	
	private List<Button> L_BTN = new ArrayList<Button>();

	private int mYear, mMonth, mDay,btnDateIndex=0;

	private HashMap<String, View> validateFields = new LinkedHashMap<String, View>();
	private int XPosition = 0,YPosition=0,MaxYPosition=0;
	
	EditText et_gpsdist,et_fromdate,et_todate; 
	
	String childStr = "";
	private String gpsString = "";
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	// Receives the date chosen in the date picker and shows it in the active date field
	public Handler hand = new Handler() {

		public void handleMessage(Message msg) {
			String date = msg.getData().getString("date");
			et_test.setText(date);
		}
	};
	
	EditText et_test;
	
	int i = 0;
	

	private void setXYPositions(String strPos, String id, String type) {
		try {
			if (PROP.track) {
				System.out.println("str :" + strPos);
			}
			strPos = strPos.substring(strPos.indexOf("=") + 1,strPos.lastIndexOf("}"));
			XPosition = Integer.parseInt(strPos.substring(0, strPos.indexOf(",")));
			YPosition = Integer.parseInt(strPos.substring(strPos.indexOf("=") + 1));

			if (id.equals("radiobuttonlist")) {
				YPosition = YPosition + 8;
			}

			System.out.println("common_X_POS :" + PROP.common_X_POS);
			System.out.println("common_Y_POS :" + PROP.common_Y_POS);
			
			if (PROP.track) {
				System.out.println("XPosition :" + XPosition+ "\nYPosition :" + YPosition);
			}
			if (YPosition > MaxYPosition)
				MaxYPosition = YPosition;

			PROP.APP_TYPE = type;
			XPosition = GSLocHelper.getMyWidth(XPosition);
			YPosition = GSLocHelper.getMyHeight(YPosition);
            
			if (PROP.track)	
				System.out.println("DP-XPosition :" + XPosition + "\nDP-YPosition :" + YPosition);
		} catch (Exception e) {
			e.printStackTrace();
			GSLocHelper.showCustomToast(this, "error","Wrong String from Back-end.", 0);
			sendReqBack(3344); //Wrong String from Back-end.
		}
	}

	public int GetDipsFromPixel(float pixels) {
		final float scale = getResources().getDisplayMetrics().density;
		System.out.println("pixels :"+pixels+"  scale :"+scale+"  DPS "+((pixels * scale) + 0.5f));
		return (int) ((pixels * scale) + 0.5f);
	}

	public boolean validateActivity() {
		Iterator<String> iter = validateFields.keySet().iterator();
		System.out.println("validateFields===" + validateFields);
		boolean flag = true;
		String key = "";
		System.out.println("while condetion before ...");
		while (iter.hasNext()) {
			key = iter.next();
			View view = validateFields.get(key);
			String source = key.split("\\$")[0].trim();
			key = key.split("\\$")[1];
			if (view instanceof EditText) {
				if (((EditText) view).getText().toString().trim().length() == 0) {
					flag = false;
					GSLocHelper.setFocus((EditText) view);
					break;
				} else if (source.startsWith("-")) {
					try {
						long entered=Long.parseLong(((EditText) view).getText().toString().trim());
						String et_Text = ((EditText) view).getText().toString().trim();
						String[] validates = source.trim().split("\\-"); 
						System.out.println("validates length........."+validates.length);
						System.out.println("validates[0]........."+validates[0]);
						System.out.println("validates[1]........."+validates[1]);
						System.out.println("validates[2]........."+validates[2]);
						System.out.println("validates[3]........."+validates[3]);
						System.out.println("validates[4]........."+validates[4]);
						System.out.println("validates[5]........."+validates[5]);
						System.out.println("entered..."+entered);
						if (validates[4].equals("true")) {
							if (entered < Long.parseLong(validates[1].trim())|| entered > Long.parseLong(validates[2].trim())) {
								flag = false;
								GSLocHelper.setFocus((EditText) view);
								key = validates[3].trim();
								break;
							} else
								continue;
						}
						else if (et_Text.length() >Integer.parseInt(validates[5].toString().trim())) {// 5-number of characters allowed
							flag = false;
							GSLocHelper.setFocus((EditText) view);
							key = validates[3].trim();
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
						key = "Value out of range.";
						flag = false;
						GSLocHelper.setFocus((EditText) view);
						break;
					}
				}
			} else if (view instanceof CheckBox) {
				if (!((CheckBox) view).isChecked()) {
					GSLocHelper.setFocus((CheckBox) view);
					flag = false;
					break;
				}
			} else if (view instanceof Spinner) {
				if (((Spinner) view).getSelectedItemPosition() == 0) {
					GSLocHelper.setFocus((Spinner) view);
					flag = false;
					break;
				}
			} else if (view instanceof RadioGroup) {
				if (((RadioGroup) view).getCheckedRadioButtonId() == -1) {
					GSLocHelper.setFocus((RadioGroup) view);
					flag = false;
					break;
				}
			}
		}

		if (flag) {
			for (int i = 0; i < L_ET.size(); i++) {
				if (GSLocHelper.checkSPCharacters(L_ET.get(i).getText().toString().trim())) {
					key = "Special characters are not allowed.";
					flag = false;
					GSLocHelper.setFocus((L_ET.get(i)));
					break;
				}
			}
		}
		if (!flag)
			GSLocHelper.showCustomToast(this, "Alert", key.trim(), 1);
		return flag;
	}
	
	@Override
	public void onClick(View v) {

		System.out.println("onClick");

		if (v == iv_Home) {
			Intent intent = new Intent(this, FormsListActivity.class);
			startActivity(intent);
			finish();
		}
		
		else if (v==s_menu) {
			PopupMenu popup = new PopupMenu(this, s_menu);
			popup.getMenuInflater().inflate(R.menu.query_menu,
					popup.getMenu());
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						public boolean onMenuItemClick(MenuItem item) {
							switch (item.getItemId()) {
							case R.id.Item_Hor:
								createTable();
								break;

							case R.id.Item_Ver:
								generateVerTable();
								break;
								
							default:
								break;
							}
							return true;
						}
					});
			popup.show();
		}
		
		else if (v == btn_generateData) {
			
			if (getValidate() == true)
			{
				int cnt = 0,cnt1=0;
				if (idArr!=null) {
					for (int i = 0; i < idArr.length; i++) {
						System.out.println("ii......:::"+ idArr[i]);
					}
				}
				System.out.println("lenght:::"+commagpsSplit.length);
				String gpsData="NA";
				String dateStr="NA";
				
			if(!hashSplit[0].trim().equalsIgnoreCase("NA"))
			  {
				 gpsData="";
				if (commagpsSplit.length==0 && hashSplit[0].indexOf("Mandatory")!=-1)
				{
					if(et_gpsdist.getText().toString().length()==0)
					{
						Toast.makeText(this, "Please Enter Radius in Metres...\t", 0).show();
						cnt++;
					}
					else if(gpsString.trim().equals(""))
					{
						Toast.makeText(this, "Please Capture GPS...\t",0).show();
						cnt++;
					}
					else
						gpsData=gpsString+"@"+et_gpsdist.getText().toString();
				}
				else if (commagpsSplit.length==0 && hashSplit[0].indexOf("Optional")!=-1)
				{
					if(et_gpsdist.getText().toString().length()!=0 && !gpsString.trim().equals(""))
						gpsData=gpsString+"@"+et_gpsdist.getText().toString();
				}
				else 
				{
					 gpsData=hashSplit[0].substring(hashSplit[0].indexOf("&")+1).trim();
					 gpsData=gpsData.substring(gpsData.indexOf(",")+1)+"@"+gpsData.substring(0,gpsData.indexOf(","));
				}
			  }
			if(!hashSplit[1].trim().equalsIgnoreCase("NA"))
			  {
				dateStr="";
				if (commadateSplit.length==0 && hashSplit[1].indexOf("Mandatory")!=-1 && hashSplit[1].indexOf("Between")!=-1)
				{
					if(et_fromdate.getText().toString().length()==0)
					{
						Toast.makeText(this, "Please Select From Date...\t", 0).show();
						cnt1++;
					}
					else if(et_todate.getText().toString().length()==0)
					{
						Toast.makeText(this, "Please Select To Date...\t",0).show();
						cnt1++;
					}
					else
						dateStr="Between@"+et_fromdate.getText().toString()+","+et_todate.getText().toString();
				}
                else if (commadateSplit.length==0 && hashSplit[1].indexOf("Mandatory")!=-1)
				{
					if(et_fromdate.getText().toString().length()==0)
					{
						Toast.makeText(this, "Please Select From Date...\t", 0).show();
						cnt1++;
					}
					else
						dateStr="Day@"+et_fromdate.getText().toString();
				}
				else if (commadateSplit.length==0 && hashSplit[1].indexOf("Optional")!=-1 && hashSplit[1].indexOf("Between")!=-1)
				{
					if(et_fromdate.getText().toString().length()!=0)
						dateStr="Between@"+et_fromdate.getText().toString()+",";
					if(et_todate.getText().toString().length()!=0)
						dateStr+=et_todate.getText().toString();
				}
				else if (commadateSplit.length==0 && hashSplit[1].indexOf("Optional")!=-1)
				{
					if(et_fromdate.getText().toString().length()!=0)
						dateStr="Day@"+et_fromdate.getText().toString();
				}
				else 
				{
					if(hashSplit[1].indexOf("Between")!=-1)
					  dateStr="Between@"+hashSplit[1].substring(hashSplit[1].indexOf("&")+1).trim();
					else
					  dateStr="Day@"+hashSplit[1].substring(hashSplit[1].indexOf("&")+1).trim();
				}
			  }
				
		if (cnt==0 && cnt1==0) 
		{
			System.out.println("pipeSplitp[1]::"+pipeSplitp[1]);
			String setStr="";
				String[] splitarr=pipeSplitp[1].split("\\#");
				
				if (idArr!=null) {
					System.out.println("splitarr[1]::"+splitarr[1]);
					String[] capSplit=splitarr[1].split("\\^");
					System.out.println("idArr len::"+idArr.length);
					System.out.println("splitarr[1]::"+idArr);
					
					for (int i = 0; i < idArr.length; i++) {
						System.out.println("idarr["+i+"]::::"+idArr[i]);
						if(!idArr[i].trim().equals("0"))
					        setStr+=capSplit[i].substring(0, capSplit[i].indexOf(",")) +" '"+ idArr[i].trim()+"'";
					}
				}
				System.out.println("setStr:::"+setStr);
				System.out.println("tablename:::::"+splitarr[0]);
			    pagenameStr=splitarr[0].substring(splitarr[0].toLowerCase().indexOf("from") + 4,splitarr[0].toLowerCase().indexOf("where"));
	     String tbname=pagenameStr.trim();
			    pagenameStr = pagenameStr.substring(pagenameStr.indexOf("_") + 1);
			    System.out.println("pagename::"+pagenameStr);
			    splitarr[0]=AddStaticCol(splitarr[0]);
			    if (splitarr.length==3)
					setStr=splitarr[0]+setStr+splitarr[2];
			    else  if (splitarr.length==2)
		 			setStr=splitarr[0]+setStr;
				else
					setStr=splitarr[0].substring(0,splitarr[0].toLowerCase().indexOf("where"));
				 
				System.out.println("setStr:::::::"+setStr);
				
					Helper.tablename=tbname;
					System.out.println("pagename::"+pagenameStr);
					URL1 = getString(R.string.QueryURL);
					
                  if (gpsData.trim().equals("NA") && dateStr.trim().equals("NA"))
                  {
			        if (Helper.childStr.split("\\*")[8].trim().length()>0 && !setStr.contains("_GPS") && !setStr.contains("*"))
			        {
			        	String dispcol=setStr.substring(setStr.indexOf("Select") + 6, setStr.indexOf("From"));
			        	
			        	dispcol+=", "+tbname+"_GPS "+", "+tbname+"_trans_id ";
			        	
			        	setStr="Select"+dispcol+setStr.substring(setStr.indexOf("From"));
			        }
			        	
					    METHOD = "GetQueryData";
                  }	
                  else
                  {
                	  if(!gpsData.trim().equals("NA") && !setStr.contains("*"))
                	  {
                		  String dispcol=setStr.substring(setStr.indexOf("Select") + 6, setStr.indexOf("From"));
                		  
                		  dispcol+=", "+tbname+"_GPS "+", "+tbname+"_trans_id ";
                		  
                		  setStr="Select"+dispcol+setStr.substring(setStr.indexOf("From"));
                		  setStr+="#"+gpsData+"#"+dateStr;
                	  }
                	  else
					   setStr+="#"+gpsData+"#"+dateStr;
					  
					  METHOD = "GetGPSQueryData";
			       }
                  System.out.println("METHOD:::::::"+METHOD);
					NAMESPACE = "http://tempuri.org/";
					key = new String[]{ "Query"};
					Value = new String[]{setStr};
					progDailog = ProgressDialog.show(this,"Information.!","Please Wait Loading Data from Server..", true);

					AsyncTaskRunner2 Proprunner = new AsyncTaskRunner2();
					Proprunner.execute();
			}
			}
		}
      else if (v == imgGpscap) {
			getGPS();
		}
		else if (v instanceof ImageButton) {
			HelpButtonClick(v.getTag().toString().trim());
		}
		else if (v == et_fromdate) {	
			 
			 et_test=et_fromdate;
			 MyDatePicker mdp=new MyDatePicker(hand);
			 mdp.show(getFragmentManager(),"SET DATE");
			 
		}
		else if (v == et_todate) {
			 
			   et_test=et_todate;
			   MyDatePicker mdp=new MyDatePicker(hand);
		      mdp.show(getFragmentManager(), "SET DATE");
		      
		}
		else {

			for (int i = 0; i < L_BTN.size(); i++) {
				if (v == L_BTN.get(i)) {
					btnDateIndex = i;
					String[] date = L_BTN.get(btnDateIndex).getText().toString().trim().split("\\-");
					System.out.println("date :"+date);
					mYear = Integer.parseInt(date[2]);
					mMonth = Integer.parseInt(date[1]) - 1;
					mDay = Integer.parseInt(date[0]);
					System.out.println("mYear :"+mYear+" mMonth :"+mMonth+" mDay :"+mDay);
					System.out.println("btnIndex ;"+btnDateIndex);
					showDialog(1);
				}
			}
		}
	}
	
	
	// Rebuilds the select list, adding an "ID" column next to every customer column
	private String AddStaticCol(String data)
	{
		  String str,s1,data1=data;
	 	  data1=data1.substring(data1.toLowerCase().indexOf("select") + 6, data1.toLowerCase().indexOf("from"));
		  System.out.println("data1:::"+data1);
		
		  if (!data1.trim().equals("*")) { 
	 	  String[] commaSplit=data1.split("\\,");
			  for(int i=0;i<commaSplit.length;i++)
			  {
			  	  if (commaSplit[i].trim().toLowerCase().indexOf("cust")!=-1) 
			  	  {
			  	  	 commaSplit[i]+="ID,"+commaSplit[i];
			  	  } 
			  }
			  
			  s1="";
			  
			  for(int i=0;i<commaSplit.length;i++)
			  {
				  s1+=commaSplit[i]+",";
			  }
			  
			  if (s1.length()>0)
			  s1=s1.substring(0,s1.lastIndexOf(','));
			  
			  System.out.println("s1;;;"+s1);
			  
			  str="Select"+s1+data.substring(data.toLowerCase().indexOf("from"));
				
		 }
		 else
		  str="Select"+data1+data.substring(data.toLowerCase().indexOf("from"));
		
		 System.out.println("str;;;"+str);
		return str;
	}
	
	
	public void SubmitButtonClick(boolean chkflag)
	{
		System.out.println("PROP.valide..."+PROP.valide);
		if (PROP.valide) 
		{
			if(validateActivity()==true)
				allFieldsOk(chkflag);
		} else
			allFieldsOk(chkflag);
	}
}
