package com.bradetro.appe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ChildFormDynamicReceiveActivity extends Activity implements View.OnClickListener, DialogInterface.OnDismissListener, AdapterView.OnItemSelectedListener, 
RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener{
	String[] Value;
	ProgressDialog progDailog;
	ProgressDialog progDailog1;
	int endcnt=0;
	String pagenameStr="";
	String linkname="";
	public String URL1 = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	Vector<String> PageNamesVec = new Vector<String>();
	String [] pipeSplitp =null;
	String[] idArr =null;
	String[] hashSplit=null;
	String[] commagpsSplit = new String[0];
	String[] commadateSplit = new String[0];
	private List<EditText> L_ET = new ArrayList<EditText>();
	EditText et_fromdate;
	EditText et_todate;
	EditText et_gpsdist;
	TableLayout tbl_queryData;
	String[] Headers =null;
	TextView [] tv_ver1, tv_ver3;
	TableRow tr_data[];
	Button[] childtv;
	String[] key;
	TextView[][] tv_table=null;
	View []v=null;
	String[] commaindexcolSplit=null;
	private String gpsString="";
	int i=0;

	
	public void createTable()
	{
		String[] split = PageNamesVec.elementAt(0).toString().split("\\;");

		Headers = new String[split.length+1];

		for (int i = 0; i < Headers.length; i++) {
			if (i == 0) {
				Headers[i] = "Link Name";
			} else 
			{
		
				Headers[i] = split[i - 1].substring(0, split[i - 1].indexOf("=")).trim();
			}
		}

		int[] is = { PageNamesVec.size(), split.length };
		tv_table= (TextView[][]) Array.newInstance(TextView.class, is);
		childtv =new Button[PageNamesVec.size()];
		tbl_queryData.setVisibility(View.VISIBLE);
		tr_data=new TableRow[PageNamesVec.size()];
		v=new View[PageNamesVec.size()];
		
		if(PageNamesVec.size() < 5)
			endcnt=PageNamesVec.size();
		else
			endcnt=5;

		createHeaders(Headers);
	}
	
	
	
	public void createHeaders(String[] arr)
	{
	
		tbl_queryData.removeAllViews();
		TableRow tr = new TableRow(this);
		for(int i=0;i<arr.length;i++)
		{
	  		if(arr[i].trim().toLowerCase().indexOf("_gps")!=-1)
			 	 continue;

	  		
			TableRow.LayoutParams tl1 = new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.MATCH_PARENT, android.widget.TableRow.LayoutParams.MATCH_PARENT);
	
			TextView sno = new TextView(this);
			sno.setText(arr[i]);
			sno.setTextColor(Color.WHITE);
			sno.setTextSize(20);
			sno.setTypeface(null, Typeface.BOLD);
			sno.setLayoutParams(tl1);
			sno.setPadding(20, 20, 20, 20);
			sno.setBackgroundResource(R.drawable.verticallineborder);
			tr.addView(sno);
		}
		tbl_queryData.addView(tr);
		generateHoriTable();
		
	}

	public void generateHoriTable()
	{
		int k=0;
		TableRow.LayoutParams tl1 = new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.MATCH_PARENT, android.widget.TableRow.LayoutParams.MATCH_PARENT);

		for (int i = 0; i<PageNamesVec.size(); i++)
		{

			String[] commaSplit = PageNamesVec.elementAt(i).toString().split("\\;");
			
			tr_data[k]=new TableRow(this);
			v[k]= new View(this);
			v[k].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
			v[k].setBackgroundColor(android.graphics.Color.BLACK);
			
			childtv[i]=new Button(this);
			childtv[i].setId(i);
			childtv[i].setTextColor(Color.BLUE);
			childtv[i].setTextSize(15);
			childtv[i].setGravity(Gravity.TOP| Gravity.LEFT);
			childtv[i].setLayoutParams(tl1);
			childtv[i].setText("   "+linkname+" "+(i+1)); 
			
			if(i%2==0)
	  			  childtv[i].setBackgroundResource(R.drawable.table1);
	  		else
	  			childtv[i].setBackgroundResource(R.drawable.table2);
			
			
			childtv[i].setPaintFlags(childtv[i].getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			childtv[i].setOnClickListener(btnclick);
			tr_data[k].addView(childtv[i]);
			
			for (int j=0;j<commaSplit.length;j++)
			{
				if(commaSplit[j].trim().toLowerCase().indexOf("_gps")!=-1)
					 continue;
					  		
				tv_table[k][j]=new TextView(this);
				tv_table[k][j].setTextColor(android.graphics.Color.BLACK);
				tv_table[k][j].setTextSize(15);
				tv_table[k][j].setGravity(Gravity.TOP| Gravity.LEFT);
				tv_table[k][j].setLayoutParams(tl1);

				tv_table[k][j].setText(" "+commaSplit[j].substring(commaSplit[j].indexOf("=") + 1)+" ");
				
				if(i%2==0)	  			
					tv_table[k][j].setBackgroundResource(R.drawable.table1);
	  			else
	  				tv_table[k][j].setBackgroundResource(R.drawable.table2);

				tr_data[k].addView(tv_table[k][j]);
  
			}

			tbl_queryData.addView(v[k]);
			tbl_queryData.addView(tr_data[k]);
			k++;
		}

	}

	public void generateVerTable()
	{
		tbl_queryData.setVisibility(View.VISIBLE);
		tbl_queryData.removeAllViews();
		v=new View[PageNamesVec.size()];
		TableRow.LayoutParams trow1;
		TableRow.LayoutParams trow = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 2);
		trow.gravity = Gravity.CENTER;
		trow.weight = 1f;

		TableRow.LayoutParams tl1 = new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.MATCH_PARENT, android.widget.TableRow.LayoutParams.MATCH_PARENT,1);
	

		trow1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);	
		
		
		for (i = 0; i<PageNamesVec.size(); i++)
		{
			
			String[] commaSplit = PageNamesVec.elementAt(i).toString().split("\\;");
			
			v[i]= new View(this);
			v[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
			v[i].setPadding(0, 0, 0, 15);
			
		    TableLayout tl_new = new TableLayout(this);
			tl_new.setLayoutParams(tl1);
			
			tv_ver1 = new TextView[commaSplit.length];
			tv_ver3 = new TextView[commaSplit.length];
			tr_data = new TableRow[ commaSplit.length];
			tr_data = new TableRow[ commaSplit.length+1];
			childtv =new Button[PageNamesVec.size()];
			
		
			 for (int j=0;j<commaSplit.length;j++)
			 {
				// Only the index columns are displayed
				if(checkIndexCol(commaSplit[j].trim()))
				{
					tr_data[j]=new TableRow(this);
					tr_data[j].setLayoutParams(trow);
					
					tv_ver3[j]=new TextView(this);
					tv_ver3[j].setTextColor(Color.BLUE);
					tv_ver3[j].setTextSize(15);
					tv_ver3[j].setGravity(Gravity.TOP| Gravity.LEFT);
					tv_ver3[j].setLayoutParams(tl1);
					
					tv_ver3[j].setText("   "+commaSplit[j].substring(commaSplit[j].indexOf("=") + 1));
					
					if(j==0)
						tv_ver3[j].setTypeface(null, Typeface.BOLD);
					 
					if(i%2==0)
						tv_ver3[j].setBackgroundResource(R.drawable.table1);
		  			else
		  				tv_ver3[j].setBackgroundResource(R.drawable.table2);

					tr_data[j].addView(tv_ver3[j]);
					tr_data[j].setId(i);
					tr_data[j].setOnClickListener(btnclick);
					tl_new.addView(tr_data[j]);
					
				}
			 }
			 
			tl_new.setPadding(5, 35, 5, 5);
			tbl_queryData.addView(tl_new);
			tbl_queryData.addView(v[i]);
		}
	
	}

	
	
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {
		private String resp;

		@Override
		protected String doInBackground(String... params) {
			return resp;
		}
	}

	/*********** Generates data ***************/
	public void generateData()
	{
		progDailog1.dismiss();
		Toast.makeText(this, "Generate Data", Toast.LENGTH_LONG).show();
		
		System.out.println("i m in generatedata");
    	hashSplit=pipeSplitp[3].trim().split("\\#");
		boolean gb = getValidate();
		
		if(gb == true)
		{
			int cnt=0,cnt1=0;
			
			if(idArr!=null)
			{
				for(int i=0;i<idArr.length;i++)
				{
					System.out.println("ii......:::"+idArr[i]);
				}
			}
	    	System.out.println("lenght:::"+commagpsSplit.length);
	    
	    	String gpsData="NA";
			String dateStr="NA";
			System.out.println("hashSlpit len:;"+hashSplit.length);

			System.out.println("hashSplit[0]:::"+hashSplit[0]);
			
			if(!hashSplit[0].trim().equalsIgnoreCase("NA"))
			{  	
				gpsData="";
				if(commagpsSplit.length==0 && hashSplit[0].indexOf("Mandatory")!=-1)
				{
					if(et_gpsdist.getText().toString().length()==0)
					{
						Toast.makeText(this,"Please Enter Radius in Metres...\t",Toast.LENGTH_SHORT).show();
						cnt++;
					}
					else if(gpsString.trim().equals(""))
				    {
				    	Toast.makeText(this,"Please Capture GPS...\t",Toast.LENGTH_SHORT).show();
					    cnt++;
				    }
					
					else
					{
						gpsData = gpsString +"@"+et_gpsdist.getText().toString();
					}
				}
				else if(commagpsSplit.length==0 && hashSplit[0].indexOf("Optional")!=-1)
		    	{
					if(et_gpsdist.getText().toString().length()!=0 && !gpsString.trim().equals(""))
						gpsData = gpsString+"@"+et_gpsdist.getText().toString();
		    	}
				else
				{
					gpsData=hashSplit[0].substring(hashSplit[0].indexOf("&")+1).trim();
					// Swap the two comma-separated parts around '@'
					gpsData = gpsData.substring(gpsData.indexOf(",")+1)+"@"+ gpsData.substring(0,gpsData.indexOf(","));
				}
					
			}
			//############ Date Handling ######################//
			if(!hashSplit[1].trim().equalsIgnoreCase("NA"))
			{
				dateStr="";
				if(commadateSplit.length==0 && hashSplit[1].indexOf("Mandatory")!=-1  && hashSplit[1].indexOf("Between")!=-1)
		    	{
		    		if(et_fromdate.getText().toString().length()==0)
		    		{
		    			Toast.makeText(this,"Please Select From Date...\t",Toast.LENGTH_SHORT).show();
						cnt1++;
		    		}
		    		else if(et_todate.getText().toString().length()==0)
					{
						Toast.makeText(this,"Please Select To Date...\t",Toast.LENGTH_SHORT).show();
						cnt1++;
					}
		    		else
			    		dateStr="Between@"+et_fromdate.getText().toString()+","+et_todate.getText().toString();
		    	}
		    			    	
				else if(commadateSplit.length==0 && hashSplit[1].indexOf("Mandatory")!=-1)
				{
					 if(et_fromdate.getText().toString().length()==0)
 		    		{
 		    			Toast.makeText(this,"Please Select From Date...\t",Toast.LENGTH_SHORT).show();
 						cnt1++;
 		    		}
					 else
						 dateStr="Day@"+et_fromdate.getText().toString();
				}	
		    	else if(commadateSplit.length==0 && hashSplit[1].indexOf("Optional")!=-1  && hashSplit[1].indexOf("Between")!=-1 )
		    	{
		    		if(et_fromdate.getText().toString().length()!=0)
		    			dateStr="Between@"+et_fromdate.getText().toString()+",";
		    		else if(et_todate.getText().toString().length()!=0)
		    			dateStr+=et_todate.getText().toString();
		    	}
		    	else if(commadateSplit.length==0 && hashSplit[1].indexOf("Optional")!=-1)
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
			
		    if(cnt==0 && cnt1==0)
			{
	        String setStr="";
	    	System.out.println("pipeSplitp[1]::"+pipeSplitp[1]);
		    String[] splitarr = pipeSplitp[1].split("\\#");
		    
				if(idArr!=null)
				{
					System.out.println("splitarr[1]::"+splitarr[1]);
			    	String[] capSplit = splitarr[1].split("\\^");
					System.out.println("idArr len::"+idArr.length);
					for(int i=0;i<idArr.length;i++)
		    		{
						if(!idArr[i].trim().equals("0"))
						{
							setStr+=capSplit[i].substring(0,capSplit[i].indexOf(","))+" '"+idArr[i].trim()+"'";
						}
		    		}
				}			
			System.out.println("tablename:::::"+splitarr[0]);
			
			if(splitarr[0].trim().toLowerCase().indexOf("where")!=-1)
				pagenameStr =splitarr[0].toLowerCase().substring(splitarr[0].toLowerCase().indexOf("from")+4,splitarr[0].toLowerCase().indexOf("where"));
			else
				pagenameStr =splitarr[0].toLowerCase().substring(splitarr[0].toLowerCase().indexOf("from")+4);
			
			String tablename = pagenameStr;
			pagenameStr = pagenameStr.substring(pagenameStr.indexOf("_")+1);
			System.out.println("pagename::"+pagenameStr);
			System.out.println("splitarr.length:::::"+splitarr.length);
			
			if(splitarr.length==3)
			{
				if(splitarr[1].trim().length()==0)
				{
					setStr=splitarr[0].substring(0,splitarr[0].toLowerCase().indexOf("where"))+setStr+splitarr[2];
				}
				else
				{
					setStr=splitarr[0]+setStr +splitarr[2];
				}
			}
			else if(splitarr.length==2)
			{
				if(splitarr[1].trim().length()==0)
				{
					setStr=splitarr[0].substring(0,splitarr[0].toLowerCase().indexOf("where"))+setStr;
				}
				else
				{
					setStr=splitarr[0]+setStr;
				}
			}
			else
			{
				setStr=splitarr[0];
			}
			System.out.println("setStr:::::::"+setStr);
			URL1=getString(R.string.QueryURL);

			if(gpsData.trim().equals("NA") && dateStr.trim().equals("NA"))
			{
				// Add the GPS column when particular columns are selected
				if((!setStr.contains("*")) && (!setStr.contains("_GPS")))
		    	{
					String dispcol =setStr.substring(setStr.indexOf("Select")+ 6,setStr.indexOf("From"));
					dispcol = dispcol+", "+tablename+"_GPS ";
					setStr  = "Select"+dispcol +setStr.substring(setStr.indexOf("From"));
	            }
				
				METHOD="GetQueryData";
			}
			else
			{
				// Add the GPS column when particular columns are selected
				if(gpsData.trim().equals("NA") == false && !setStr.contains("*")) 
		    	{
					String dispcol =setStr.substring(setStr.indexOf("Select")+ 6,setStr.indexOf("From"));
					dispcol = dispcol+", "+tablename+"_GPS ";
					setStr  = "Select"+dispcol +setStr.substring(setStr.indexOf("From"));
					setStr = setStr+"#"+gpsData+"#"+dateStr;
	            }
				else
					setStr = setStr+"#"+gpsData+"#"+dateStr;
				METHOD="GetGPSQueryData";
			}
			System.out.println("METHOD:::::::"+METHOD);
			NAMESPACE = "http://tempuri.org/";
			key=new String[]{"Query"};
			Value=new String[]{setStr};
			
			progDailog = ProgressDialog.show(
					ChildFormDynamicReceiveActivity.this, "Information.!",
					"Please Wait Loading Data from Server..", true);
			AsyncTaskRunner2 Proprunner = new AsyncTaskRunner2();
			Proprunner.execute();
			}
		}
	}

	public boolean checkIndexCol(String label)
	{
		boolean flag = false;
		for(int i=0 ; i < commaindexcolSplit.length ; i++)
		{
			if(label.trim().indexOf(commaindexcolSplit[i].trim()) != -1 )
			{
				flag = true;
				break;
			}
		}
		return flag;
	}


	
	// Evaluates calcpartstr: operands ("tag,value,modifier") and operators separated by '_'
		public Double getsubvalue(String calcpartstr)
		{
			Double dblcal =0.0,dblA=0.0;
			
		String[] calcstr = calcpartstr.split("\\_");
		for(int b=0;b<calcstr.length;b++,b++)
		{
			String[] calA =  calcstr[b].split("\\,");
			dblA = 0.0;
			
			if(!calA[0].equalsIgnoreCase("NA"))
			{
				for (int j = 0; j < L_ET.size(); j++)
				{
					if(L_ET.get(j).getTag().toString().equalsIgnoreCase(calA[0]))
					{
						try
						{
							if(calA[2].equalsIgnoreCase("SR"))
								dblA = Math.sqrt(Double.parseDouble(L_ET.get(j).getText().toString().trim())); //Get Square root Of Number
							else if(calA[2].equalsIgnoreCase("SQ"))
								dblA = Double.parseDouble(L_ET.get(j).getText().toString().trim())*Double.parseDouble(L_ET.get(j).getText().toString().trim());//Get Square  Of Number
							else	
								dblA = Double.parseDouble(L_ET.get(j).getText().toString().trim());
					}
						catch(Exception e){dblA = 0.0;}
				
					}
				}
					System.out.println("dblA at =="+b+"=="+dblA);
					}
			
			else
			{
				try
				{
					if(calA[2].equalsIgnoreCase("SR"))
						dblA = Math.sqrt(Double.parseDouble(calA[1])); //Get Square root Of Number
					else if(calA[2].equalsIgnoreCase("SQ"))
						dblA = Double.parseDouble(calA[1])*Double.parseDouble(calA[1]);//Get Square  Of Number
					else	
						dblA = Double.parseDouble(calA[1]);
				}
					catch(Exception e){dblA = 0.0;}
				
				
				System.out.println("dblA at else =="+b+"=="+dblA);
			}
			
			if(calcstr.length == 1 || b==0)
				dblcal = dblA;
			else if(!(b==0))
			{
			if(calcstr[b-1].toString().trim().equals("*"))
			     dblcal = dblcal*dblA;
		    else if(calcstr[b-1].toString().trim().equals("+"))
			     dblcal = dblcal+dblA;
		    else if(calcstr[b-1].toString().trim().equals("-"))
			     dblcal = dblcal-dblA;
			else if(calcstr[b-1].toString().trim().equals("/"))
			     dblcal = dblcal/dblA;
			}
			
			System.out.println("dblcal at ====="+b+"=="+dblcal);
		}
		return dblcal;
		}
}
