/*
 * Lets the user pick a saved query page from a SOAP service, load its design, fetch the column
 * controls of the table that design queries, and hand everything to ChildFormCreateActivity. Every
 * server call runs through AsyncTaskRunner1. It reads the shared fields URL1, NAMESPACE, METHOD,
 * key and Value, and its onPostExecute branches on index, which the caller sets before execute: 1
 * for the page list, 2 for the page design, 3 for the table columns. The steps must happen in
 * order. Pages load in onCreate, a spinner choice fills DesignFormat, the child name dialog sets
 * childFlag and shows the column button, that button fills selControlesData and dispCol, and only
 * then does the next button go on.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.Toast;

import blue.tenmin.helper.PROP;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ExistingQueryActivityold extends Activity 
							implements AdapterView.OnItemSelectedListener,View.OnClickListener,RadioGroup.OnCheckedChangeListener 
{
	
	
	Spinner spn_querypage;
	TableLayout tbl_Controles;
	Button btn_next;
	LinearLayout ll_tableformat;
	RadioGroup rg_tableformat;
	RadioButton rb_horizontal,rb_vertical;
	/**
	 * Orientation picked in the radio group; onCreate starts it as "Horizontal" and
	 * onCheckedChanged replaces it.
	 */
	String tableFormat="";
	/**
	 * Becomes true once the child name dialog accepts a name; btn_next refuses to continue while
	 * it is false.
	 */
	boolean childFlag=false;
	/**
	 * Holds the entered form name followed by "*NA"; the dialog reads back the part before "*" to
	 * prefill itself.
	 */
	String childnameStr="";
	String childSetStr="";
	
	public String URL1 = "";
    public String NAMESPACE ="http://tempuri.org/";
    private String METHOD = "";
    Vector<String> PageNamesVec=new Vector<String>();
    String[] key;
	  String[] Value;
	  /**
	   * Selects which reply parser onPostExecute runs, so it must be set before each
	   * AsyncTaskRunner1 is executed.
	   */
	  int index=0;
	  String[] pipeSplitp=null;
	  ArrayAdapter<String> adp_visi;
	 String[] dynamicArr;
	 private String[] DATA ;
	 ImageView s_menu;
	 boolean intialflag=true;
	 /**
	  * One entry per control of the queried table, each a "first$second" pair cut from the table
	  * design by the index 3 reply.
	  */
	 Vector<String> selControlesData=new Vector<String>();
	EditText et_name;
	Button btn_getcoldata;
	/**
	 * Set to 1 when the loaded page design contains "QUERY1_" and to 2 otherwise.
	 */
	int queryIndex=0;
	ProgressDialog progDailog ;
	/**
	 * Design string of the selected page, as returned by getdesigndetails; its second "|" field
	 * holds the select statement.
	 */
	String DesignFormat="";
	/**
	 * Text between "select" and "from" in the page's query, set by getTableName and used by
	 * btn_next to choose columns.
	 */
	String dispCol="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		System.out.println("user id:::"+PROP.USER.UID);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		
		setContentView(R.layout.existingquery);
		spn_querypage=(Spinner)findViewById(R.id.spn_querypage);
		spn_querypage.setOnItemSelectedListener(this);
		
		tbl_Controles=(TableLayout)findViewById(R.id.tbl_Controles);
		
		ll_tableformat=(LinearLayout)findViewById(R.id.ll_tableformat);
		
		
		btn_next=(Button)findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);
		
		
		rg_tableformat=(RadioGroup)findViewById(R.id.rg_tableformat);
		rb_horizontal=(RadioButton)findViewById(R.id.rb_horizontal);
		rb_vertical=(RadioButton)findViewById(R.id.rb_vertical);
		rg_tableformat.setOnCheckedChangeListener(this);
		tableFormat="Horizontal";
		
		s_menu=(ImageView)findViewById(R.id.s_menu);
		s_menu.setOnClickListener(this);
		
		btn_getcoldata=(Button)findViewById(R.id.btn_getcoldata);
		btn_getcoldata.setOnClickListener(this);
		
	 	// Requests the page list for this user; index 1 makes onPostExecute rebuild the spinner
	 	// from the reply.
	 	URL1=getString(R.string.WebRequestURL);
		 METHOD = "getQueryFromNames";
		  NAMESPACE = "http://tempuri.org/";
		  key = new String[] {"Userid","apptype"};
		  Value = new String[] {PROP.USER.UID,"mobileT"};
		  
		 
		 index=1;	 
			 
			 // The dialog is dismissed in onPostExecute, on both the success path and the catch
			 // path.
			 progDailog = ProgressDialog.show(this,
					  "Information.!", "Please Wait Loading Query Pages from Server..",true);
			 AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
			  Proprunner.execute();  	
	}

	@Override
	public void onItemSelected(AdapterView<?> spn, View arg1, int pos, long id) {
		if(spn==spn_querypage)
		{
			// Position 0 is the "Select" placeholder put ahead of the page names, so choosing it
			// sends no request.
			if(pos>0)
			{
				URL1=getString(R.string.WebRequestURL);
				 METHOD = "getdesigndetails";
				  NAMESPACE = "http://tempuri.org/";
				  key = new String[] {"Userid","pagename"};
				  Value = new String[] {PROP.USER.UID,spn_querypage.getSelectedItem().toString()};
				  
				 
				 index=2;
				 progDailog = ProgressDialog.show(this,
						  "Information.!", "Please Wait Loading design from Server..",true);
				 AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
				  Proprunner.execute();
			}
		}	
	}

	/**
	 * Runs the SOAP call described by the activity's shared fields on a background thread and
	 * stores the reply body in response2, which onPostExecute parses. A new instance is made for
	 * every request, so response2 starts out null each time.
	 */
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {
		 private String resp;
		 SoapObject response2;
	      @Override
	      protected String doInBackground(String... params) {
	         publishProgress("Loading Pages..."); // Calls onProgressUpdate()
	         try {
	        	 SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
	     	                110);
	     	        SoapObject request = new SoapObject(NAMESPACE, METHOD);
	     	        

	     	        // Each key is paired with the Value at the same position, so both arrays must
	     	        // have equal length; every call site sets them together.
	     	        if (key.length > 0) {
	     	            for (int i = 0; i < key.length; i++) {
	     	            	System.out.println("key:" + i + "===" + key[i]);
	     	            	System.out.println("Value" + i + "===" + Value[i]);
	     	                request.addProperty(key[i], Value[i]);
	     	            }

	     	        }

	     	        SOAP_ACTION = NAMESPACE + METHOD;
	     	        // Makes ksoap2 serialize the request in the form .NET web services expect.
	     	        envelope.dotNet = true;
	     	        envelope.bodyOut = request;

	     	        HttpTransportSE transport = new HttpTransportSE(URL1);
	     	        try {
	     	        	System.out.println("call method executed ..");
	     	        	
	     	            // On a timeout only the message is kept, and on other transport or parse
	     	            // errors only the stack trace is printed; in every one of these cases
	     	            // bodyIn stays null and response2 is not set.
	     	            transport.call(NAMESPACE + METHOD, envelope);
	     	        } catch (SocketTimeoutException e) {
	     	            resp = e.getMessage();
	     	        } catch (IOException e) {
	     	            e.printStackTrace();
	     	        } catch (XmlPullParserException e) {
	     	            e.printStackTrace();
	     	        }

	     	        System.out.println("envelope.bodyIn before if==="
	     	                + envelope.bodyIn);

	     	        if (envelope.bodyIn != null) {

	     	            System.out.println("envelope.bodyIn===" + envelope.bodyIn);
	     	            // ksoap2 throws here when the body is a SOAP fault, so the outer catch
	     	            // returns the fault message and response2 stays unset.
	     	            envelope.getResponse();
	     				 response2 = (SoapObject) envelope.bodyIn;

	    	             
					         		resp = response2.toString();
					         		System.out.println("resp======"+resp);	   		                    
	     	        }
	             
	         } catch (Exception e) {
	            e.printStackTrace();
	            resp = e.getMessage();
	         }
	         
	         // onPostExecute does not read this value; it works from response2 directly.
	         return resp;
	      }
	      

		  private String SOAP_ACTION;
		  private ArrayList<String> soapRes = null;

	      @Override
	      protected void onPostExecute(String result) {
	    	  
	    		try
	    		{  
	    			// The page list is cleared on every reply, whatever index is.
	    			PageNamesVec.removeAllElements();
	    		if(index==1)
		    	{
		    		// The reply is a .NET DataSet: the first property holds a "diffgram", and the
		    		// diffgram's first child holds one SoapObject per row. If the call failed,
		    		// response2 is null and this dereference falls into the catch below, which
		    		// shows the failure toast.
		    		Object localObject1 = response2.getProperty(0);
			           SoapObject  localSoapObject1 = (SoapObject)localObject1;
			           Object localObject2 = localSoapObject1.getProperty("diffgram");
			           SoapObject localSoapObject2 = (SoapObject)localObject2;
			           if(localSoapObject2.getPropertyCount()>0)
			           {
			           Object localObject3 = localSoapObject2.getProperty(0);
			           SoapObject localSoapObject3 = (SoapObject)localObject3;
			           String PageName="";
			          for(int i =0;i< localSoapObject3.getPropertyCount();i++)
			          {  
			        	  Object ChldProp = localSoapObject3.getProperty(i);
			        	  if (ChldProp instanceof SoapObject) 
			         	 {
			        		  SoapObject ChldSoapObject = (SoapObject) ChldProp;
			            	 // Each row is expected to carry a PageName column.
			            	 PageName = ChldSoapObject.getProperty("PageName").toString();
			            	 PageNamesVec.add(PageName);
			         	 } 
			          }
			           }
			    	 progDailog.dismiss();   
				
						adp_visi = new ArrayAdapter<String>(ExistingQueryActivityold.this, android.R.layout.simple_spinner_item);

						  adp_visi.add("Select");
						  adp_visi.setDropDownViewResource(android.R.layout.simple_list_item_1);

						  adp_visi.clear();
						  adp_visi.add("Select");
						  // Fills dynamicArr in the same order as the adapter, but one position
						  // lower, because the adapter starts with "Select".
						  dynamicArr=new String[PageNamesVec.size()];
						  for (int i = 0; i < dynamicArr.length; i++)
						  {
							  dynamicArr[i]=PageNamesVec.elementAt(i).toString().trim();
							  adp_visi.add(PageNamesVec.elementAt(i).toString().trim());
						  }
						  spn_querypage.setAdapter(adp_visi); 
				 }
		    	else if(index==2)
		    	{
		    		// Cleared first, so a reply with no rows leaves the page without a design, and
		    		// btn_getcoldata then refuses it.
		    		DesignFormat="";
		    		Object localObject1 = response2.getProperty(0);
			           SoapObject  localSoapObject1 = (SoapObject)localObject1;
			           Object localObject2 = localSoapObject1.getProperty("diffgram");
			           SoapObject localSoapObject2 = (SoapObject)localObject2;
			           if(localSoapObject2.getPropertyCount()>0)
			           {
			           Object localObject3 = localSoapObject2.getProperty(0);
			           SoapObject localSoapObject3 = (SoapObject)localObject3;
			           String PageName="";
			          for(int i =0;i< localSoapObject3.getPropertyCount();i++)
			          {  
			        	  Object ChldProp = localSoapObject3.getProperty(i);
			        	  if (ChldProp instanceof SoapObject) 
			         	 {
			        		  SoapObject ChldSoapObject = (SoapObject) ChldProp;
			            	 PageName = ChldSoapObject.getProperty("DesignFormat").toString();
			            	// With several rows, the last row's design wins.
			            	DesignFormat=PageName;
			            	 
			         	 } 
			          }
			           }
			    	 progDailog.dismiss();   
			   
			    	System.out.println("desg....."+DesignFormat);
			    	// An empty design contains no "QUERY1_", so it gives queryIndex 2.
			    	if(DesignFormat.trim().indexOf("QUERY1_")!=-1)
			    	{
			    		queryIndex=1;
			    	}
			    	else
			    	{
			    		queryIndex=2;
			    	}
			    	
		    	}
		    	else if(index==3)
		    	{
		    		// This local variable shadows the field, so the field keeps the page design
		    		// while the table design only feeds selControlesData.
		    		String DesignFormat="";
		    		Object localObject1 = response2.getProperty(0);
			           SoapObject  localSoapObject1 = (SoapObject)localObject1;
			           Object localObject2 = localSoapObject1.getProperty("diffgram");
			           SoapObject localSoapObject2 = (SoapObject)localObject2;
			           if(localSoapObject2.getPropertyCount()>0)
			           {
			           Object localObject3 = localSoapObject2.getProperty(0);
			           SoapObject localSoapObject3 = (SoapObject)localObject3;
			           String PageName="";
			          for(int i =0;i< localSoapObject3.getPropertyCount();i++)
			          {  
			        	  Object ChldProp = localSoapObject3.getProperty(i);
			        	  if (ChldProp instanceof SoapObject) 
			         	 {
			        		  SoapObject ChldSoapObject = (SoapObject) ChldProp;
			            	 PageName = ChldSoapObject.getProperty("DesignFormat").toString();
			            	 DesignFormat=PageName;
			         	 } 
			          }
			           }
			    	 progDailog.dismiss();   
			    	 // Cleared before parsing, so an empty table design leaves the list empty and
			    	 // btn_next keeps asking for column data.
			    	 selControlesData.removeAllElements();
			    	 if(DesignFormat.trim().length()!=0)
			    	 {
			    		 System.out.println("desg....."+DesignFormat);
			    		 // For example, "h$a1$b1$a2$b2$t1$t2$t3$t4" splits into 9 fields, and the
			    		 // loop stops below 9-4=5, so field 0 and the last four fields are never
			    		 // read.
			    		 String[] CnrlDesign=DesignFormat.split("\\$");
			    		 
			    		 // each control is stored as a pair of consecutive fields
			    		 for(int i=1;i<CnrlDesign.length-4;i++)
			    		 {
			    			 // The extra increment moves i by two per pass; in the 9-field example
			    			 // it yields "a1$b1" at i=1 and "a2$b2" at i=3.
			    			 selControlesData.add(CnrlDesign[i].toString() + "$" + CnrlDesign[i + 1].toString());
			    			 i++;
			    		 }
			    		 System.out.println("selControlesData....."+selControlesData.size());
			    		 Toast.makeText(ExistingQueryActivityold.this, "Data Fetched Successfully", Toast.LENGTH_LONG).show();
			    	 }
		    	}
		    	
		    	 progDailog.dismiss(); 
	    		}
		       catch (Exception e) 
		       {
					e.printStackTrace();
					resp = e.getMessage();
					// Any parse failure, including a reply without the expected rows, ends here
					// with a generic message.
					progDailog.dismiss();
					Toast.makeText(ExistingQueryActivityold.this, "Unable to load data from Server", Toast.LENGTH_LONG).show();
		       }
	      }
	      @Override
	      protected void onPreExecute() {
	    	 
	      }

	      @Override
	      protected void onProgressUpdate(String... text) {
	        
	      }
	   }

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

	/**
	 * Pulls the table name out of the query in the second "|" field. The caller guarantees that
	 * field exists, and the query must contain "select" and "from". Example: "x|select Name,Age
	 * from tbl_Student where id=1" gives " tbl_Student " between "from" and "where", then
	 * "Student" after the first underscore. dispCol becomes " Name,Age ".
	 */
	public String getTableName(String data)
	{
		String tablename="";
		String[] datapipeSplit=data.split("\\|");
		
		if(datapipeSplit[1].trim().toLowerCase().indexOf("where")!=-1)
		{
			tablename=datapipeSplit[1].substring(datapipeSplit[1].toLowerCase().indexOf("from")+4,datapipeSplit[1].toLowerCase().indexOf("where"));
		}
		else
		{
			tablename=datapipeSplit[1].substring(datapipeSplit[1].toLowerCase().indexOf("from")+4);
		}
		
		// Without an underscore indexOf gives -1, so +1 keeps the whole name.
		tablename=tablename.substring(tablename.indexOf("_") + 1).trim();
		// Index searches run on the lowercased copy but cut the original string; both have the
		// same length, so the positions match.
		dispCol=datapipeSplit[1].substring(datapipeSplit[1].toLowerCase().indexOf("select")+6,datapipeSplit[1].toLowerCase().indexOf("from"));
		return tablename;
	}

	@Override
	public void onClick(View v) {
		
		if(v==btn_getcoldata)
		{
			if(spn_querypage.getSelectedItemPosition()==0)
	 		{
	 			Toast.makeText(ExistingQueryActivityold.this, "Please Select Query Page", Toast.LENGTH_LONG).show();	
	 		}
	 		else if(DesignFormat.split("\\|").length<2)
	 		{
	 			Toast.makeText(ExistingQueryActivityold.this, "Query Page design is not loaded", Toast.LENGTH_LONG).show();
	 		}
	 		else
	 		{
	 			// Uses the design loaded for the selected page. A design without a "|" field
	 			// is turned away above.
	 			String tablename=getTableName(DesignFormat);
				System.out.println("tablename::"+tablename);	
				// Fetches the design of the table the query reads, not of the page; index 3 turns
				// it into selControlesData.
				URL1=getString(R.string.WebRequestURL);
				 METHOD = "getdesigndetails";
				 NAMESPACE = "http://tempuri.org/";
				 key = new String[] {"Userid","pagename"};
				 Value = new String[] {PROP.USER.UID,tablename};
				 
				 
				 index=3;	 
					 
					 progDailog = ProgressDialog.show(this,
							  "Information.!", "Please Wait Loading design from Server..",true);
					 AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
					  Proprunner.execute();  	
	 		}
			
		}
		else if(v==s_menu)
		{
			// The dialog must be completed first, because it is what makes btn_getcoldata visible.
			childNameDialog(ExistingQueryActivityold.this);
		}
		else if(v==btn_next)
		{
		 // Checks run in the order of the required steps, and the first step missing is the one
		 // reported.
		 if(spn_querypage.getSelectedItemPosition()==0)
	 		{
	 			Toast.makeText(ExistingQueryActivityold.this, "Please Select Query Page", Toast.LENGTH_LONG).show();	
	 		}
	 		else if(selControlesData.size()==0)
	 		{
	 			Toast.makeText(ExistingQueryActivityold.this, "Please Download Column Data", Toast.LENGTH_LONG).show();	
	 		}
	 		else if(!childFlag)
	 		{
	 			Toast.makeText(ExistingQueryActivityold.this, "Please Enter Child Form Data", Toast.LENGTH_LONG).show();	
	 		}
	 		else
	 		{
	 			String data1="";
	 			String s=DesignFormat;
	 			boolean flag=false;
	 			// A "*" column list selects every control, and the result joins them all with "$";
	 			// flag is true because nothing was left out.
	 			if(dispCol.trim().indexOf("*")!=-1)
	 			{
	 				for(int i=0;i<selControlesData.size();i++)
		 			{
		 				data1=data1+selControlesData.elementAt(i).toString()+"$";
		 			}
		 			data1=data1.substring(0,data1.lastIndexOf('$'));
		 			flag=true;
	 			}
	 			else
	 			{
	 				// Example: dispCol " Name,Age " with controls "c1$Name", "c2$Age", "c3$City"
	 				// gives data1 "c1$Name$c2$Age", and flag stays false because 2 columns differ
	 				// from 3 controls.
	 				String[] commaSplit=dispCol.split("\\,");
		 			for(int i=0;i<commaSplit.length;i++)
		 			{
		 				System.out.println("s2::"+commaSplit[i].trim().toLowerCase());
		 				for(int j=0;j<selControlesData.size();j++)
		 				{
		 					
		 					System.out.println("s1:::"+selControlesData.elementAt(j).toString().trim().toLowerCase());
		 					// Matches by prefix on the second half of each pair, so the output
		 					// follows column order rather than control order.
		 					if(selControlesData.elementAt(j).toString().trim().split("\\$")[1].startsWith(commaSplit[i].trim()))
		 					{
		 						data1=data1+selControlesData.elementAt(j).toString()+"$";
		 					}
		 				}
		 				
		 			}
		 			// flag compares only counts, not which controls matched.
		 			if(commaSplit.length==selControlesData.size())
		 			{
		 				flag=true;
		 			}
		 			// Guarded because no match leaves data1 empty, and lastIndexOf would return -1
		 			// and make substring throw.
		 			if(data1.trim().length()>0)
		 			{
		 				data1=data1.substring(0,data1.lastIndexOf('$'));
		 			}
	 			}
	 			
	 			// Layout passed on: page design, then "@", then name and "*NA", then "*", the
	 			// chosen controls, "*", and the flag; ChildFormCreateActivity reads it from
	 			// Helper.childDataStr.
	 			childSetStr=DesignFormat+"@"+childnameStr+"*"+data1+"*"+flag;
	 			Helper.childDataStr=childSetStr;
	 			startActivity(new Intent(ExistingQueryActivityold.this,ChildFormCreateActivity.class));
	 			
	 			// Closes this screen, so going back does not return here.
	 			finish();
	 		}
		  }
		}

	/**
	 * Records the chosen orientation in tableFormat; ids from other buttons leave it unchanged.
	 */
	@Override
	public void onCheckedChanged(RadioGroup rg, int id) {
		if(id==R.id.rb_horizontal)
		{
			tableFormat="Horizontal";
		}
		else if(id==R.id.rb_vertical)
		{
			tableFormat="Vertical";
		}
	}

	/**
	 * Shows a modal dialog that asks for the child form name. A valid name sets childnameStr and
	 * childFlag and shows the column button. Cancel only closes the dialog and leaves any earlier
	 * name and flag as they were.
	 */
	public void childNameDialog(final Activity ctx)
	{
	LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT );
     final Dialog dialogbox = new Dialog(ctx);
     dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
     dialogbox.setContentView(R.layout.childname);
     dialogbox.setCancelable(true);
     
     
     et_name=(EditText)dialogbox.findViewById(R.id.et_name);
     
     if(childFlag)
     {
    	 // Reopening after a name was accepted shows that name again, without the "*NA" suffix.
    	 et_name.setText(childnameStr.split("\\*")[0]);
     }
     
     ImageView btn_Ok = (ImageView)dialogbox.findViewById(R.id.btn_Ok);
     btn_Ok.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
    	  
    	  // The name must be non-blank and must not start with a digit; the check below looks at
    	  // the first character after trimming.
    	  if(et_name.getText().toString().trim().length()==0)
		  {
			  et_name.setError("Form Name cannot be Empty..");
		  }
    	  else if(et_name.getText().toString().trim().substring(0,1).matches("[0-9]"))
		  {
			  et_name.setError("Form Name Should Starts with Character..");
		  }
    	 else
	  	 {
    		 // The stored name is not trimmed, although the checks above used the trimmed text.
    		 childnameStr=et_name.getText().toString()+"*"+"NA";
    		 
    		 childFlag=true;
    		 // Calling the dialog again and confirming is how the column fetch becomes reachable.
    		 btn_getcoldata.setVisibility(View.VISIBLE);
    		 dialogbox.dismiss();
	  	 }
      }
     });

     ImageView btn_cancel = (ImageView)dialogbox.findViewById(R.id.btn_cancel);
     btn_cancel.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
       et_name.setText("");
       et_name.setEnabled(false);
       dialogbox.dismiss();
      }
     });
     // Overrides the earlier setCancelable(true), so back and outside touches do not close the
     // dialog; only Ok or Cancel do.
     dialogbox.setCancelable(false);
     dialogbox.show();

               }
	
	
}
