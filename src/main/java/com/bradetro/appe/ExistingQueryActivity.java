/*
 * Lets the user pick a stored query page, load its design and the column layout of the table it
 * reads, name a child form, and then pass one combined description string to
 * ChildFormCreateActivity. Every server call runs through AsyncTaskRunner1, which reads the shared
 * URL1, METHOD, key and Value fields. Each caller therefore sets those fields and the index code
 * before calling execute. The index code tells onPostExecute how to read the reply: 1 fills the
 * page spinner, 2 stores the page design in DesignFormat, and 3 fills selControlesData with column
 * entries.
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

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ExistingQueryActivity extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener,RadioGroup.OnCheckedChangeListener{

	private String[] DATA;
	ImageView iv_Home;
	Spinner spn_querypage;
	TableLayout tbl_Controles;
	LinearLayout ll_tableformat;
	Button btn_next;
	RadioGroup rg_tableformat;
	RadioButton rb_horizontal,rb_vertical;
	String tableFormat="";
	boolean childFlag=false;
	String childnameStr="",childSetStr="";
	ImageView s_menu;
	Button btn_getcoldata;
	EditText et_name;
	public String URL1 = "";
	public String NAMESPACE="http://tempuri.org/";
	private String METHOD = "";
	 /**
	  * key and Value are parallel arrays of SOAP parameter names and values, so they must always
	  * have the same length, since the task indexes Value by key's positions.
	  */
	 String[] key;String[] Value;String[] dynamicArr;
    Vector<String> PageNamesVec=new Vector<String>();
    ArrayAdapter<String> adp_visi;
    /**
     * Set just before each execute, it selects which branch of onPostExecute parses the reply; a
     * value other than 1, 2 or 3 leaves the reply unread.
     */
    int index=0;
    String[] pipeSplitp=null;
    boolean intialflag=true;
    /**
     * Each entry has the form "first$second", built from pairs of the table design; btn_next
     * matches the second part against the selected column names.
     */
    Vector<String> selControlesData=new Vector<String>();
    /**
     * Set to 1 when the loaded design contains "QUERY1_", otherwise 2.
     */
    int queryIndex=0;
    /**
     * Pipe-separated design of the chosen page; its second field holds the query text that
     * getTableName parses.
     */
    String DesignFormat="";
    /**
     * Text between "select" and "from" in the page query, filled as a side effect of getTableName
     * and read later by btn_next.
     */
    String dispCol="";
    ProgressDialog progDailog;    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before setContentView, so this call
		// must stay ahead of the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.existingquery);
		iv_Home=(ImageView)findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(this);		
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
		URL1 = getString(R.string.WebRequestURL);
		METHOD = "getQueryFromNames";
        NAMESPACE = "http://tempuri.org/";
        key = new String[] { "Userid","apptype"};
		Value = new String[] { PROP.USER.UID,"mobileT"};
		// The reply to this first call is the page-name list, parsed by the index 1 branch.
		index=1;
		// The dialog stays up until onPostExecute dismisses it, on success or in its catch block.
		progDailog = ProgressDialog.show(this, "Information.!",
				"Please Wait Loading Query Pages from Server..", true);
		AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
		Proprunner.execute();
	}
	
	@Override
	public void onItemSelected(AdapterView<?> spn, View arg1, int pos,
			long arg3) {
		// Position 0 is the "Select" placeholder added by the index 1 branch, so choosing it
		// fetches nothing.
		if (spn == spn_querypage && pos>0) {
			URL1 = getString(R.string.WebRequestURL);
			METHOD = "getdesigndetails";
	        NAMESPACE = "http://tempuri.org/";
	        key = new String[] { "Userid","pagename"};
			Value = new String[] { PROP.USER.UID,spn_querypage.getSelectedItem().toString()};
			// Dropping columns fetched for the previous page makes btn_next ask for a fresh column
			// download for the new page.
			selControlesData.removeAllElements();
			index=2;
			progDailog = ProgressDialog.show(this, "Information.!",
					"Please Wait Loading design from Server..", true);
			AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
			Proprunner.execute();			
		}
	}
	// Returns the table name after FROM and stores the selected columns in dispCol
	public String getTableName(String data)
	{
		String tablename="";
		// Requires at least two pipe fields; onClick checks this before calling, otherwise index 1
		// would be out of bounds.
		String[] datapipeSplit=data.split("\\|");
		if(datapipeSplit[1].trim().toLowerCase().indexOf("where")!=-1)
		 {
		 // Lowercased copies only locate keywords; they have the same length, so the indexes also
		 // fit the original text, whose case is kept.
		 tablename=datapipeSplit[1].substring(datapipeSplit[1].toLowerCase().indexOf("from")+4, datapipeSplit[1].toLowerCase().indexOf("where"));
		 }else
		 {
		 tablename=datapipeSplit[1].substring(datapipeSplit[1].toLowerCase().indexOf("from")+4);
		 
		 }
		// Example: for "select a,b from T_orders where x=1" the text between from and where is "
		// T_orders ", and dropping up to the first underscore gives "orders"; with no underscore
		// indexOf gives -1, so the whole name is kept.
		tablename=tablename.substring(tablename.indexOf("_")+1).trim();
		// For the same example dispCol becomes " a,b ".
		dispCol=datapipeSplit[1].substring(datapipeSplit[1].toLowerCase().indexOf("select")+6, datapipeSplit[1].toLowerCase().indexOf("from"));
		return tablename;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	@Override
	public void onClick(View v) {
		if(v==iv_Home)
		{
			finish();
		}
		else if(v==btn_getcoldata)
		{
			if(spn_querypage.getSelectedItemPosition()==0)
			{
				Toast.makeText(this, "Please Select Query Page", Toast.LENGTH_LONG).show();
			}
			else if(DesignFormat.split("\\|").length<2)
			{
				Toast.makeText(this, "Design not available for this Query Page", Toast.LENGTH_LONG).show();
			}
			else
			{
				// getTableName also refreshes dispCol here, which btn_next reads later.
				String tablename=getTableName(DesignFormat);
				System.out.println("tablename::"+tablename);
				URL1 = getString(R.string.WebRequestURL);
				METHOD = "getdesigndetails";
		        NAMESPACE = "http://tempuri.org/";
		        key = new String[] { "Userid","pagename"};
				Value = new String[] { PROP.USER.UID,tablename};
				// The table name is sent as the page name, and the index 3 branch reads the reply
				// as column entries.
				index=3;
				progDailog = ProgressDialog.show(this, "Information.!",
						"Please Wait Loading design from Server..", true);
				AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
				Proprunner.execute();	
			}
		}
		else if(v==s_menu)
		{
			// Saving a name in the dialog also makes btn_getcoldata visible.
			childNameDialog(this);
		}
		else if(v==btn_next)
		{
			if(spn_querypage.getSelectedItemPosition()==0)
			{
				Toast.makeText(this, "Please Select Query Page", Toast.LENGTH_LONG).show();
			}
			else if(selControlesData.size()==0)
			{
				Toast.makeText(this, "Please Download Column Data", Toast.LENGTH_LONG).show();
			}
			else if(childFlag==false)
			{
				Toast.makeText(this, "Please Enter Child Form Data", Toast.LENGTH_LONG).show();
			}
			else
			{
				String data1="";
				String[] commaSplit;
				String designText=DesignFormat;
				boolean flag=false;
				// A "*" in the select list means every fetched column is taken, and the result is
				// marked complete.
				if(this.dispCol.trim().indexOf("*")!=-1)
				{
					for(int i=0;i<selControlesData.size();i++)
					{						
						data1+=selControlesData.elementAt(i).toString()+"$";
					}
					// Cuts the trailing "$"; selControlesData is non-empty here because of the
					// check above, so lastIndexOf finds a separator.
					data1=data1.substring(0, data1.lastIndexOf('$'));
					flag=true;
				}
				else
				{
					commaSplit=this.dispCol.split("\\,");
					for(int i=0;i<commaSplit.length;i++)
					{
						System.out.println("s2::"+commaSplit[i].trim().toLowerCase());
						for(int j=0;j<selControlesData.size();j++)
						{
							System.out.println("s1:::"+selControlesData.elementAt(j).toString().trim().toLowerCase());
							// A column is taken when the second half of its entry starts with the
							// trimmed select-list name, so one name can match several entries that
							// share a prefix.
							if(selControlesData.elementAt(j).toString().trim().split("\\$")[1].startsWith(commaSplit[i].trim()))
							{
								data1+=selControlesData.elementAt(j).toString()+"$";
							}
						}
					}
					// The result counts as complete only when the number of selected names equals
					// the number of fetched column entries.
					if(commaSplit.length==selControlesData.size())
					{
						flag=true;
					}
					if(data1.trim().length()>0)
					data1=data1.substring(0, data1.lastIndexOf('$'));
				}
				// The combined string has the form design@name*NA*columns*flag, handed over
				// through the static Helper field instead of the Intent.
				childSetStr=DesignFormat+"@"+childnameStr+"*"+data1+"*"+flag;
				Helper.childDataStr=childSetStr;
				startActivity(new Intent(this,ChildFormCreateActivity.class));
				finish();
			}
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup rg, int checkedId) {
		if (checkedId == R.id.rb_horizontal) {
			tableFormat="Horizontal";
			
		} else if (checkedId == R.id.rb_vertical) {
			tableFormat="Vertical";
			
		}
	}
	
	public void childNameDialog(Activity ctx) {
		new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		final Dialog dialogbox = new Dialog(ctx);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.childname);
		dialogbox.setCancelable(true);
		et_name=(EditText)dialogbox.findViewById(R.id.et_name);
		// Reopening the dialog shows the saved name, taken from before the "*NA" suffix.
		if(childFlag==true)
		{
			et_name.setText(childnameStr.split("\\*")[0]);
		}
		ImageView btn_Ok = (ImageView) dialogbox.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(et_name.getText().toString().trim().length()==0)
				{
					et_name.setError("Form Name cannot be Empty..");				
				}
				else
				{
					// Characters 48 to 57 are the ASCII digits, so a name that begins with a digit
					// is rejected.
					char ch=et_name.getText().toString().trim().substring(0,1).charAt(0);
					if(((int)ch)>=48 && ((int)ch)<=57)
		        	{
						et_name.setError("Form Name Should Starts with Character..");
		        	}
					else
					{
						// The "*NA" suffix is why the prefill above splits on "*".
						childnameStr=et_name.getText().toString()+"*"+"NA";
						childFlag=true;
						btn_getcoldata.setVisibility(View.VISIBLE);
						dialogbox.dismiss();
					}
				}
			}
		});
		ImageView btn_cancel = (ImageView) dialogbox
				.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel leaves childFlag and any saved name as they were; the field is disabled
				// only in this dialog, since each new dialog looks up et_name again.
				et_name.setText("");
				et_name.setEnabled(false);
				dialogbox.dismiss();
			}
		});
		dialogbox.setCancelable(false);
		dialogbox.show();
	}
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {
    	  private String resp;   	  
    	  private ArrayList<String> soapRes = null;
    	  SoapObject response2;
    	  String SOAP_ACTION;  
    	  

    	  @Override
    	  protected String doInBackground(String... params) {
    	    publishProgress("Loading Pages...");
    	    try {
    	      SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
    	          SoapEnvelope.VER11);
    	      SoapObject request = new SoapObject(
    	    		  NAMESPACE,METHOD);
    	      // Each parameter is added under its key in array order; Value must be at least as
    	      // long as key.
    	      if (key.length > 0) {
    	          for (int i = 0; i < key.length; i++) {
    	          
    	        	  System.out.println("key:"+i+"==="+key[i]);
    	        	  System.out.println("Value" +i+"==="+Value[i]);
    	            request.addProperty(key[i],
    	            		Value[i]);
    	          }
    	        }
    	      		        
    	      SOAP_ACTION = NAMESPACE+METHOD;
    	      // The dotNet flag makes ksoap2 encode the request the way an ASP.NET web service
    	      // expects.
    	      envelope.dotNet = true;
    	      envelope.bodyOut = request;
    	      HttpTransportSE transport = new HttpTransportSE(URL1);
    	      try {
    	        System.out.println("call method executed ..");
    	        // On a timeout or IO error bodyIn stays null, so response2 stays null and
    	        // onPostExecute fails into its catch, which shows the error toast.
    	        transport.call(NAMESPACE+METHOD, envelope);
    	        
    	      } catch (SocketTimeoutException e) {
    	        resp = e.getMessage();
    	      } catch (IOException e) {
    	        e.printStackTrace();
    	      } catch (XmlPullParserException e) {
    	        e.printStackTrace();
    	      }
    	      System.out.println("envelope.bodyIn before if==="+envelope.bodyIn);

    	      if (envelope.bodyIn != null) {
    	    	  System.out.println("envelope.bodyIn==="+envelope.bodyIn);
    	    	  // The result is discarded, but getResponse throws when the body is a SOAP fault,
    	    	  // which sends control to the outer catch.
    	    	  envelope.getResponse();
    	    	  response2=(SoapObject) envelope.bodyIn;  
    	    	    resp=response2.toString();
    	        
    	    	    System.out.println("resp======"+resp);    	    	    
    	      }
    	    } catch (Exception e) {
    	      e.printStackTrace();
    	      resp = e.getMessage();
    	    }
    	    
    	    return resp;
    	  }

    	  @Override
    	  protected void onPostExecute(String result) {
    	    // result is the value returned from doInBackground
    	    try {
    	    	// The page-name list is cleared on every reply, not only on the index 1 reply.
    	    	PageNamesVec.removeAllElements();
    	    	if(index==1){    		    		
    	    		 // Each branch expects the .NET DataSet shape: first property, then its
    	    		 // "diffgram", then its first child, whose SoapObject children are the rows.
    	    		 Object responseRoot=response2.getProperty(0);
    	    		 SoapObject rootObject=(SoapObject)responseRoot;
    	    		 Object diffgramProp=rootObject.getProperty("diffgram");
    	    		 SoapObject diffgram=(SoapObject) diffgramProp;
    	    		 if(diffgram.getPropertyCount() > 0){
    	    			 Object firstRow = diffgram.getProperty(0);
    	    			 SoapObject rowData=(SoapObject)firstRow;
    	    			 for (int i = 0; i < rowData.getPropertyCount(); i++) {
    	    	              Object item = rowData.getProperty(i);
    	    	              if (item instanceof SoapObject) {
    	    	                  SoapObject category_list = (SoapObject) item;
    	    	                  String PageName=category_list.getProperty("PageName").toString();
    	    	                  PageNamesVec.add(PageName);
    	    	                }
    	    			 } 
    	    		 }
    	    			progDailog.dismiss();
    	    			adp_visi = new ArrayAdapter<String>(ExistingQueryActivity.this,
    	    					android.R.layout.simple_spinner_item);
    	    			// "Select" is added, cleared and added again, so position 0 always holds
    	    			// exactly one placeholder ahead of the page names.
    	    			adp_visi.add("Select");
    	    			adp_visi
    	    					.setDropDownViewResource(android.R.layout.simple_list_item_1);
    	    			adp_visi.clear();
    	    			adp_visi.add("Select");
    	    			dynamicArr = new String[PageNamesVec.size()];
    	    			for (int i = 0; i < dynamicArr.length; i++) {
    	    				dynamicArr[i] = (PageNamesVec.elementAt(i)).toString()
    	    						.trim();
    	    				adp_visi.add((PageNamesVec.elementAt(i)).toString()
    	    						.trim());

    	    			}
    	    			spn_querypage.setAdapter(adp_visi);    	    			
    	    	}
    	    	else if(index==2){
    	    		DesignFormat="";
    	    		 Object responseRoot=response2.getProperty(0);
    	    		 SoapObject rootObject=(SoapObject)responseRoot;
    	    		 Object diffgramProp=rootObject.getProperty("diffgram");
    	    		 SoapObject diffgram=(SoapObject) diffgramProp;
    	    		 if(diffgram.getPropertyCount() > 0){
    	    			 Object firstRow = diffgram.getProperty(0);
    	    			 SoapObject rowData=(SoapObject)firstRow;
    	    			 for (int i = 0; i < rowData.getPropertyCount(); i++) {
    	    	              Object item = rowData.getProperty(i);
    	    	              if (item instanceof SoapObject) {
    	    	                  SoapObject category_list = (SoapObject) item;
    	    	                  String PageName=category_list.getProperty("DesignFormat").toString();
    	    	                  // When several rows are returned, the last row's design
    	    	                  // overwrites the earlier ones.
    	    	                  DesignFormat=PageName;
    	    	                }
    	    			 } 
    	    		 }
    	    			progDailog.dismiss();    	    			
    	    			System.out.println("desg....."+DesignFormat);
    	    			if(DesignFormat.trim().indexOf("QUERY1_")!=-1)
    	    			{
    	    				queryIndex=1;
    	    			}
    	    			else
    	    				queryIndex=2;
    	    			  	    			
    	    	}
    	    	else if(index==3){
    	    		// This local hides the field, so the page design stored by the index 2 branch
    	    		// is left unchanged for btn_next.
    	    		String DesignFormat="";
    	    		 Object responseRoot=response2.getProperty(0);
    	    		 SoapObject rootObject=(SoapObject)responseRoot;
    	    		 Object diffgramProp=rootObject.getProperty("diffgram");
    	    		 SoapObject diffgram=(SoapObject) diffgramProp;
    	    		 if(diffgram.getPropertyCount() > 0){
    	    			 Object firstRow = diffgram.getProperty(0);
    	    			 SoapObject rowData=(SoapObject)firstRow;
    	    			 for (int i = 0; i < rowData.getPropertyCount(); i++) {
    	    	              Object item = rowData.getProperty(i);
    	    	              if (item instanceof SoapObject) {
    	    	                  SoapObject category_list = (SoapObject) item;
    	    	                  String PageName=category_list.getProperty("DesignFormat").toString();
    	    	                  DesignFormat=PageName;
    	    	                }
    	    			 } 
    	    		 }
    	    			progDailog.dismiss();
    	    			selControlesData.removeAllElements();
    	    			if(DesignFormat.trim().length()!=0){
    	    				System.out.println("desg....."+DesignFormat);
    	    				// Example: nine "$" fields give the pairs 1$2 and 3$4; field 0 and the
    	    				// last four fields are never paired, because the loop stops before
    	    				// length minus four.
    	    				String[] CnrlDesign=DesignFormat.split("\\$");
    	    				// Pair up consecutive design entries as "first$second"
    	    				for(int i=1;i<CnrlDesign.length-4;i=i+2){
    	    					selControlesData.add(CnrlDesign[i].toString()+"$"+CnrlDesign[i+1].toString());
    	    				}
    	    				System.out.println("selControlesData....."+selControlesData.size());
    	    				Toast.makeText(ExistingQueryActivity.this, "Data Fetched Successfully", Toast.LENGTH_LONG).show();
    	    			}   	    			
    	    			
    	    	}    	    	     	     	    	
    	    	progDailog.dismiss();
    	    }catch(Exception e){
    	    	e.printStackTrace();
    	      resp = e.getMessage();
    	      progDailog.dismiss();
    	      Toast.makeText(ExistingQueryActivity.this, "Unable to load data from Server", Toast.LENGTH_LONG).show();
    	    }
    	  }

    	  @Override
    	  protected void onPreExecute() {
    	  }

    	  @Override
    	  protected void onProgressUpdate(String... text) {
    	  }
    	}
}
