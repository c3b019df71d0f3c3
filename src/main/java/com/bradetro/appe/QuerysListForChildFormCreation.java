/*
 * Lets the user pick a stored query for the child form named by the "Name" intent extra, then
 * builds that child form's definition through three chained SOAP calls to one web service. Each
 * call is set up by writing METHOD, key, Value and index on the activity and then starting a new
 * AsyncTaskRunner1. Its onPostExecute branches on index. Stage 1 fills the list of page names, a
 * tap on a name starts stage 2 to fetch that query's design, and stage 2 starts stage 3 to fetch
 * the design of the table the query reads. Stage 3 packs the results into Helper.childDataStr and
 * opens ChildFormCreateActivity.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import blue.tenmin.backend.prop.FORM_TABLE;
import blue.tenmin.helper.PROP;
import blue.tenmin.helper.SCLazyAdapter;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class QuerysListForChildFormCreation extends Activity implements OnClickListener, OnItemClickListener
{
	ImageView iv_Home;
	TextView tv_pk_header;
	public String URL1 = "", NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	/**
	 * Selects which stage onPostExecute handles: 1 for page names, 2 for the query design, 3 for
	 * the table design.
	 */
	int index = 0;
	/**
	 * Parallel arrays: key[i] is sent with Value[i] as one SOAP parameter, so both must have the
	 * same length.
	 */
	String key[], Value[];
	ProgressDialog progDailog;
	/**
	 * Page names from stage 1. It also backs the list adapter, so a tapped position in onItemClick
	 * indexes straight into it.
	 */
	Vector<String> PageNamesVec = new Vector<String>();
	ListView list;
	SCLazyAdapter adapter;
	TextView tv_query,tv_NoForms;
	/**
	 * DesignFormat1 keeps the query design from stage 2. dispCol is set as a side effect of
	 * getTableName and is read in stage 3.
	 */
	String DesignFormat = "",DesignFormat1 = "",dispCol="",childSetStr="",childnameStr="";
	 int queryIndex = 0;
	 /**
	  * Control entries from stage 3, each made of two "$"-separated design parts joined back with
	  * "$".
	  */
	 Vector< String >  selControlesData = new Vector<String>();
	
	 String ChilfFormName = "";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.packageformlist);
		ChilfFormName = getIntent().getStringExtra("Name");
		// The "*NA" suffix becomes part of the string handed to the next screen in stage 3.
		childnameStr = ChilfFormName+"*NA";
		iv_Home = (ImageView) findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(this);

		tv_pk_header = (TextView) findViewById(R.id.tv_pk_header);
		tv_pk_header.setText(ChilfFormName);
		
		tv_query = (TextView) findViewById(R.id.tv_query);		
		tv_query.setVisibility(View.VISIBLE);		
		
		tv_NoForms = (TextView) findViewById(R.id.tv_NoForms);		
		tv_NoForms.setVisibility(View.GONE);
		
		list = (ListView) findViewById(R.id.list);
		
		URL1 = getString(R.string.WebRequestURL);
		METHOD = "getQueryFromNames";
		NAMESPACE = "http://tempuri.org/";
		key = new String[] { "Userid", "apptype" };

		Value = new String[] { PROP.USER.UID, "mobileT" }; 

		// All request fields must be set before execute, because doInBackground reads them from
		// this activity when it runs.
		index = 1;
		progDailog = ProgressDialog.show(QuerysListForChildFormCreation.this, "Information.!",
				"Please Wait Loading Query Pages from Server..", true);
		AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
		Proprunner.execute();

		getWidth();
		PROP.FT = new FORM_TABLE();

	}
	
	public void onClick(View v)
	{
		if (v == iv_Home)
		{
			finish();
		}

	}

	/**
	 * Stores the screen size in pixels in the static PROP fields.
	 */
	public void getWidth()
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		PROP.width = dm.widthPixels;
		PROP.height = dm.heightPixels;

	}
	/**
	 * The search argument is not read; the adapter is built directly from PageNamesVec.
	 */
	private void generateListView(String search) {

		adapter = new SCLazyAdapter(QuerysListForChildFormCreation.this, PageNamesVec);
		list.setAdapter(adapter);
		list.setOnItemClickListener(QuerysListForChildFormCreation.this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == list)
		{
			
			// The tapped name is sent as the page name, so stage 2 fetches that query's design.
			String QueryName = PageNamesVec.elementAt(position);			
				
				URL1 = getString(R.string.WebRequestURL);
				METHOD = "getdesigndetails";
				NAMESPACE = "http://tempuri.org/";
				key = new String[] { "Userid", "pagename" };

				Value = new String[] { PROP.USER.UID, QueryName }; 

				index = 2;
				progDailog = ProgressDialog.show(QuerysListForChildFormCreation.this, "Information.!",
						"Please Wait Loading design from Server..", true);
				AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
				Proprunner.execute();

		}

	}
	

	/**
	 * Runs one SOAP call off the main thread using the activity's current request fields, then
	 * handles the reply on the main thread according to index.
	 */
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String>
	{
		private String resp;
		private ArrayList<String> soapRes = null;
		SoapObject response2;
		String SOAP_ACTION;

		@Override
		protected String doInBackground(String... params)
		{
			publishProgress("Loading Pages..."); // Calls onProgressUpdate()
			try
			{

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				SoapObject request = new SoapObject(NAMESPACE, METHOD);
				if (key.length > 0)
				{
					for (int i = 0; i < key.length; i++)
					{
						System.out.println("key:" + i + "===" + key[i]);
						System.out.println("Value" + i + "===" + Value[i]);

						// Each key/value pair becomes a named property of the request, in array
						// order.
						request.addProperty(key[i], Value[i]);
					}

				}
				SOAP_ACTION = NAMESPACE + METHOD;
				// dotNet makes ksoap2 encode the request the way ASP.NET web services expect.
				envelope.dotNet = true;
				envelope.bodyOut = request;
				HttpTransportSE transport = new HttpTransportSE(URL1);
				try
				{
					System.out.println("call method executed ..");
					// Transport and parse errors are caught here. The envelope then has no body,
					// so response2 stays null for this task.
					transport.call(NAMESPACE + METHOD, envelope);

				} catch (SocketTimeoutException e)
				{
					resp = e.getMessage();
				} catch (IOException e)
				{
					e.printStackTrace();
				} catch (XmlPullParserException e)
				{
					e.printStackTrace();
				}
				System.out.println("envelope.bodyIn before if===" + envelope.bodyIn);
				if (envelope.bodyIn != null)
				{
					System.out.println("envelope.bodyIn===" + envelope.bodyIn);
					// getResponse throws if the body is a SOAP fault, which sends control to the
					// outer catch before response2 is set.
					envelope.getResponse();
					response2 = (SoapObject) envelope.bodyIn;
					resp = response2.toString();
					System.out.println("resp======" + resp);


				}

			} catch (Exception e)
			{
				e.printStackTrace();
				resp = e.getMessage();
			}
			// Returns the response text or an error message; onPostExecute does not use this value
			// and reads response2 instead.
			return resp;
		}

		@Override
		protected void onPostExecute(String result)
		{
			// execution of result of Long time consuming operation

			try
			{
				if (index == 1)
				{
					// Step 1 only, as the vector backs the list adapter.
					PageNamesVec.removeAllElements();
					// The reply is walked as property 0, then its "diffgram", then that node's
					// first child. That child's SoapObject children are the rows, and non-object
					// children are skipped.
					Object property = response2.getProperty(0);

					SoapObject sChild = (SoapObject) property;

					property = sChild.getProperty("diffgram");
					SoapObject sChild1 = (SoapObject) property;
					if (sChild1.getPropertyCount() > 0)
					{
						property = sChild1.getProperty(0);
						SoapObject pnames = (SoapObject) property;

						String PageName = "";
						for (int i = 0; i < pnames.getPropertyCount(); i++)
						{

							Object property2 = pnames.getProperty(i);
							if (property2 instanceof SoapObject)
							{
								SoapObject category_list = (SoapObject) property2;
								PageName = category_list.getProperty("PageName").toString();
								PageNamesVec.add(PageName);

							}
						}
					}

					progDailog.dismiss();
					// With no names the list is left without an adapter, and tv_NoForms stays
					// hidden.
					if (PageNamesVec.size() > 0)
					{
						generateListView(null);
					}
				}

				else if (index == 2)
				{

					DesignFormat  = "";
					Object property = response2.getProperty(0);

					SoapObject sChild = (SoapObject) property;

					property = sChild.getProperty("diffgram");
					SoapObject sChild1 = (SoapObject) property;
					if (sChild1.getPropertyCount() > 0)
					{
						property = sChild1.getProperty(0);
						SoapObject pnames = (SoapObject) property;

						String PageName = "";
						for (int i = 0; i < pnames.getPropertyCount(); i++)
						{

							Object property2 = pnames.getProperty(i);
							if (property2 instanceof SoapObject)
							{
								SoapObject category_list = (SoapObject) property2;
								PageName = category_list.getProperty("DesignFormat").toString();
								// Each row overwrites the value, so the last row's DesignFormat is
								// the one kept.
								DesignFormat = PageName;

							}
						}
					}

					DesignFormat1 = DesignFormat;
					
					progDailog.dismiss();
					
					System.out.println("desg....."+DesignFormat);
					if(DesignFormat.trim().indexOf("QUERY1_")!= -1)
					{
						queryIndex = 1;
					}
					else
					{
						queryIndex = 2;
					}
					
					
					// getTableName also sets dispCol, which stage 3 needs, so this call must run
					// before stage 3 starts.
					String tablename = getTableName(DesignFormat);
					System.out.println("tablename::"+tablename);
					
					URL1 = getString(R.string.WebRequestURL);
					METHOD = "getdesigndetails";
					NAMESPACE = "http://tempuri.org/";
					key = new String[] { "Userid", "pagename" };

					Value = new String[] { PROP.USER.UID, tablename }; 

					// Chains stage 3 from inside stage 2's result handler, asking for the design
					// of the queried table.
					index = 3;
					progDailog = ProgressDialog.show(QuerysListForChildFormCreation.this, "Information.!",
							"Please Wait Loading design from Server..", true);
					AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
					Proprunner.execute();

				
				}
				else if(index == 3)
				{

					// This local shadows the field, so DesignFormat1 still holds the query design
					// used in childSetStr.
					String DesignFormat = "";
					Object property = response2.getProperty(0);

					SoapObject sChild = (SoapObject) property;

					property = sChild.getProperty("diffgram");
					SoapObject sChild1 = (SoapObject) property;
					if (sChild1.getPropertyCount() > 0)
					{
						property = sChild1.getProperty(0);
						SoapObject pnames = (SoapObject) property;

						String PageName = "";
						for (int i = 0; i < pnames.getPropertyCount(); i++)
						{

							Object property2 = pnames.getProperty(i);
							if (property2 instanceof SoapObject)
							{
								SoapObject category_list = (SoapObject) property2;
								PageName = category_list.getProperty("DesignFormat").toString();
								DesignFormat = PageName;

							}
						}
					}

					progDailog.dismiss();
					 boolean mValue = false;
					selControlesData.removeAllElements();
					if(DesignFormat.trim().length()!= 0)
					{
						
						System.out.println("desg....."+DesignFormat);
						
						String[] CnrlDesign = DesignFormat.split("\\$");
							
						// Pairs part i with part i+1, and the extra i++ makes the loop step by
						// two. Part 0 and the last four parts are skipped. For example, 9 parts
						// give pairs 1$2 and 3$4, and then i=5 ends the loop.
						for(int i=1;i<CnrlDesign.length-4;i++)
						{
							selControlesData.add(CnrlDesign[i].toString()+"$"+CnrlDesign[i+1].toString());
			    			i++;
			    		}
						// A part three from the end that starts with "PBGPS" carries a flag in its
						// fifth "^" field, and "true" in any letter case sets mValue.
						if(CnrlDesign[CnrlDesign.length - 3].startsWith("PBGPS")) {
							String gpsflagstr = CnrlDesign[CnrlDesign.length - 3].split("\\^")[4];
							mValue = gpsflagstr.equalsIgnoreCase("true") ? true : false;
						}
					}
					System.out.println("selControlesData===="+selControlesData);	
					
					
					String data1 = "";
					
					System.out.println("dispCol===="+dispCol);	
					// A "*" in the column list keeps every control. Otherwise controls are kept in
					// column order when their name part starts with a listed column, so one
					// control is added once for each column it matches.
					if(dispCol.trim().indexOf("*")!= -1)
					{
						for(int i=0;i<selControlesData.size();i++)
						{
							data1 = data1 + selControlesData.elementAt(i).toString()+"$";
						}
						if(data1.length() > 0)
						{
							data1 = data1.substring(0, data1.lastIndexOf('$'));
						}
						
					}
					else
					{
						String[] datapipeSplit = dispCol.split("\\,");		
						
						for(int j=0;j<datapipeSplit.length;j++)
						{
							System.out.println("s2::"+(datapipeSplit[j].trim()));
							for(int i=0;i<selControlesData.size();i++)
							{
								System.out.println("s1:::"+(selControlesData.elementAt(i).toString().trim()));
								
								// The control name is the second part of the pair, e.g. "name"
								// from "x$name".
								String ControlName = selControlesData.elementAt(i).toString().trim().split("\\$")[1];
								
								if(ControlName.startsWith(datapipeSplit[j].trim()) )
								{
									data1 = data1 + selControlesData.elementAt(i).toString()+"$";
								}
							}
						}
						System.out.println("data1====="+data1);	
						
						if(data1.trim().length() > 0)
						{
							// Drops the trailing "$" left by the loop.
							data1 = data1.substring(0, data1.lastIndexOf('$'));
						}
					}
					
					
					// For a query design Q, form "Orders", controls "a$b" and no GPS flag, this
					// gives "Q@Orders*NA*a$b*false".
					childSetStr = DesignFormat1+"@"+childnameStr+"*"+data1+"*"+mValue;
					
					System.out.println("childSetStr==========="+childSetStr);	
					
					
					// The result is passed in a static field rather than the intent, so it must be
					// set before the next activity starts.
					Helper.childDataStr = childSetStr;
					
					startActivity(new Intent(QuerysListForChildFormCreation.this, ChildFormCreateActivity.class));
					finish();
				}

			} catch (Exception e)
			{

				// Any parse failure, including a null response2 or a missing diffgram, ends here.
				// It only closes the dialog and leaves the screen as it was.
				e.printStackTrace();
				resp = e.getMessage();
				progDailog.dismiss();
			}
		}

		@Override
		protected void onPreExecute()
		{
		}

		@Override
		protected void onProgressUpdate(String... text)
		{
		}
	}
	
	/**
	 * Treats the text after the first "|" as a SQL query and returns the table between "from" and
	 * any "where", minus everything up to the first "_". For example, "select name,age from
	 * T_Customer where id=1" gives "Customer". It throws if the design has no "|".
	 */
	public String getTableName(String data)
	{
		String tablename;
		String[] datapipeSplit = data.split("\\|");
		if(datapipeSplit[1].trim().toLowerCase().indexOf("where") != -1 )
		{
			tablename = datapipeSplit[1].substring(datapipeSplit[1].toLowerCase().indexOf("from")+4,  datapipeSplit[1].toLowerCase().indexOf("where"));
		}
		else
		{
			tablename = datapipeSplit[1].substring(datapipeSplit[1].toLowerCase().indexOf("from")+4);
		}
		
		// Without a "_" indexOf gives -1, so the whole trimmed text is kept.
		tablename = tablename.substring(tablename.indexOf("_")+1).trim();
		System.out.println("datapipeSplit[1]===="+datapipeSplit[1]);
		// For "select name,age from T_Customer" the substring from index 6 up to "from" is "
		// name,age ", and its entries are trimmed when matched in stage 3.
		dispCol = datapipeSplit[1].trim().substring(datapipeSplit[1].trim().toLowerCase().indexOf("Select")+7, datapipeSplit[1].trim().toLowerCase().indexOf("from"));
		System.out.println("dispCol at gettableName=="+dispCol);	
		
		return tablename;
	}

}
