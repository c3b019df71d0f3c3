/*
 * Builds a drop-down for a configurable control from one of two sources. It looks up the control's
 * status, data type and text file name in the local Customecontrol_TABLE, keyed by data[4]. For
 * type "Full" it reads pipe-separated "id,label" entries from a text file on external storage.
 * Other types reuse id and label vectors that an earlier call cached in the GSLocHelper maps under
 * data[0]. GSLocHelper.L_SPN_VAL and vec stay index-aligned: entry i of L_SPN_VAL is the id for
 * label i, with "Not selected"/"-- Select --" at position 0. A private background task can fill
 * the same two lists from a SOAP service.
 */
package blue.tenmin.properties;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.GSLocHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class CustomeSPNQ
{

	public int STYLE=0;
	public Typeface FONT_NAME=null;
	/**
	 * Labels shown by the spinner; each index matches the id at the same index in
	 * GSLocHelper.L_SPN_VAL.
	 */
	public Vector<String> vec=new Vector<String>();
	/**
	 * Parallel arrays of SOAP parameters: key[i] is sent with the value Value[i] by
	 * AsyncTaskRunner1.
	 */
	String[] Value;
	String[] key;
	Spinner spn;
	Context CTX;
	/**
	 * These default to "" so that, when no table row matches, Type is not "Full" and status is not
	 * "Independent". The spinner then gets only the placeholder entry.
	 */
	String status="";
	String Type="";
	String textfilename="";
	private ProgressDialog progDailog;
	GSDBHelper dbh;
	SQLiteDatabase db;


	/**
	 * Returns the spinner even when loading fails; in that case it may have no adapter. data[4]
	 * selects the table row, and data[0] is the key for the cached id and label vectors.
	 */
	public Spinner add(Context ctx,String[] data)
	{
		spn=new Spinner(ctx);
		CTX=ctx;
		// Cleared because the ids must line up with this spinner's labels from index 0.
		GSLocHelper.L_SPN_VAL.clear();
		try
		{

			try
			{

				dbh=new GSDBHelper(ctx,"TenMinPlus");
				db=dbh.getWritableDatabase();
				String query = "SELECT Control_Status , DataControl_Type , TextFile_name FROM Customecontrol_TABLE where Control_Name = ?";
				System.out.println("Query======"+query);
				Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(data[4])});
				// Only the first matching row is read; any others are ignored.
				if(cursor.getCount() > 0){
					cursor.moveToNext();
					status= cursor.getString(0);
					Type=cursor.getString(1);
					textfilename = cursor.getString(2);
				}
							
				cursor.close();
				db.close();

				if( Type.equalsIgnoreCase("Full")){
					// Example: file text "1,Red|2,Blue\n" trims and splits to ["1,Red", "2,Blue"].
					// An empty or missing file gives [""], where indexOf returns -1 and substring
					// throws, so the catch leaves the spinner without an adapter.
					String[] textstring = readTxt(ctx, textfilename).trim().split("\\|");
					System.out.println("textstring........."+textstring);
					if(status.equalsIgnoreCase("Independent"))
					{
						GSLocHelper.L_SPN_VAL.add("Not selected");
						vec.addElement("-- Select --");

						for(int i=0; i<textstring.length; i++)
						{
							// Splits at the first comma: "3,A,B" gives id "3" and label "A,B".
							GSLocHelper.L_SPN_VAL.add(textstring[i].trim().substring(0, textstring[i].trim().indexOf(",")));
							vec.addElement(textstring[i].trim().substring(textstring[i].trim().indexOf(",")+1));
						}

						ArrayAdapter<String> adp=new ArrayAdapter<String>(ctx,android.R.layout.simple_spinner_item, vec);
						adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spn.setAdapter(adp);

					}
					else{

						// Non-independent controls show only the placeholder here. Their full
						// lists are stored under data[0] for later reads through the non-"Full"
						// branch.
						GSLocHelper.L_SPN_VAL.add("Not selected");
						vec.addElement("-- Select --");

						ArrayAdapter<String> adp=new ArrayAdapter<String>(ctx,android.R.layout.simple_spinner_item, vec);
						adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spn.setAdapter(adp);


						Vector<String> tempVecNames=new Vector<String>();
						Vector<String> tempVecIds=new Vector<String>();
						for(int i=0; i<textstring.length; i++)
						{
							tempVecNames.add(textstring[i].trim().substring(textstring[i].trim().indexOf(",")+1));
							tempVecIds.add(textstring[i].trim().substring(0, textstring[i].trim().indexOf(",")));

						}
						GSLocHelper.hash_cust_spnNames.put(data[0], tempVecNames);
						GSLocHelper.hash_cust_spnIds.put(data[0],tempVecIds);

					}
				}
				else{

					if(status.equalsIgnoreCase("Independent"))
					{
						// If no entry exists for data[0], get returns null and addAll throws. The
						// catch below then leaves spn without an adapter. Position 0 pairs the
						// "-- Select --" label with the "Not selected" id.
						GSLocHelper.L_SPN_VAL.add("Not selected");
						vec.addElement("-- Select --");

						GSLocHelper.L_SPN_VAL.addAll(GSLocHelper.hash_cust_spnIds.get(data[0]));
						vec.addAll(GSLocHelper.hash_cust_spnNames.get(data[0]));

						ArrayAdapter<String> adp=new ArrayAdapter<String>(ctx,android.R.layout.simple_spinner_item, vec);
						adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spn.setAdapter(adp);

					}
					else{

						GSLocHelper.L_SPN_VAL.add("Not selected");
						vec.addElement("-- Select --");

						ArrayAdapter<String> adp=new ArrayAdapter<String>(ctx,android.R.layout.simple_spinner_item, vec);
						adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spn.setAdapter(adp);

					}

				}
				System.out.println("vec======"+vec);
			}
			catch(Exception e){
				// Errors are logged with the control key, and the spinner is still returned below.
				Log.e("Exp at 10Min ADD :",data[0]+"\n"+e.toString());
			}
			finally
			{}
		}
		catch(Throwable tr)
		{}

		return spn;
	}

	/**
	 * Reads 10MinPlus/<txtname> under external storage, ending every line with '\n'. If an
	 * IOException occurs, it returns whatever was read before it, which may be "".
	 */
	public static String readTxt(Context ctx,String txtname) {

		File sdcard = Environment.getExternalStorageDirectory();

		//Get the text file
		File file = new File(sdcard,"10MinPlus/"+txtname);

		//Read text from file
		StringBuilder text = new StringBuilder();

		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;

			while ((line = br.readLine()) != null)
			{
				text.append(line);
				text.append('\n');
			}
			br.close();
		}
		catch (IOException e)
		{
		}

		return text.toString();
	}



	/**
	 * SOAP endpoint and method name. The action string sent is NAMESPACE + METHOD.
	 */
	public String URL1 = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";

	/**
	 * Loads the spinner items from the web service in the background.
	 * 
	 * **/
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String>
	{
		private String resp;
		/**
		 * Set in doInBackground and read in onPostExecute on the UI thread.
		 */
		SoapObject response2;
		private ArrayList<String> soapRes = null;
		String SOAP_ACTION;

		@Override
		protected String doInBackground(String... params)
		{


			// onProgressUpdate is empty, so this message has no visible effect.
			publishProgress("Loading Pages..."); // Calls onProgressUpdate()
			try
			{


				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				SoapObject request = new SoapObject(NAMESPACE, METHOD);
				if(key.length>0)
				{
					for(int i=0;i<key.length;i++)
					{
						request.addProperty(key[i], Value[i]);	
					}
				}

				SOAP_ACTION = NAMESPACE + METHOD;
				// Marks the envelope for a .NET-style service, as ksoap2 expects for such
				// endpoints.
				envelope.dotNet = true;
				envelope.bodyOut = request;
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL1);
				try 
				{
					System.out.println("call method executed ..");
					// Transport and parse errors are only printed. bodyIn then stays null, so resp
					// is null, or holds the timeout message.
					androidHttpTransport.call(NAMESPACE + METHOD,envelope);
				} 
				catch (SocketTimeoutException s)
				{
					resp = s.getMessage();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				catch (XmlPullParserException ex) 
				{
					ex.printStackTrace();
				}

				System.out.println("envelope.bodyIn before if==="+envelope.bodyIn);
				if (envelope.bodyIn != null)
				{
					System.out.println("envelope.bodyIn==="+envelope.bodyIn);
					// getResponse throws if the body is a SOAP fault; the outer catch then stores
					// the message as resp.
					envelope.getResponse();
					response2 = (SoapObject) envelope.bodyIn;
					resp = response2.toString();
					System.out.println("resp======"+ resp);

				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				resp = e.getMessage();
			}
			return resp;
		}

		@Override
		protected void onPostExecute(String result)
		{


			try
			{
				GSLocHelper.L_SPN_VAL.add("Not selected");
				vec.addElement("-- Select --");

				// Expected shape: response → property 0 → "diffgram" → property 0 (a data set) →
				// one SoapObject per row, with property 0 the id and property 1 the label.
				SoapObject response1 = (SoapObject) response2.getProperty(0);
				SoapObject diffgram1 = (SoapObject) response1.getProperty("diffgram");
				SoapObject diffgram = (SoapObject) diffgram1;

				if (diffgram.getPropertyCount() > 0)
				{

					SoapObject NewDataSet = (SoapObject) diffgram.getProperty(0);
					String Control_Name,Control_Id;
					for(int j=0;j<NewDataSet.getPropertyCount();j++)
					{
						Object obj=NewDataSet.getProperty(j);
						// Row entries that are not SoapObjects, such as plain values, are skipped.
						if(obj instanceof SoapObject)
						{
							SoapObject category_list = (SoapObject) obj;
							Control_Name = category_list.getProperty(1).toString();
							Control_Id = category_list.getProperty(0).toString();

							GSLocHelper.L_SPN_VAL.add(Control_Id);
							vec.addElement(Control_Name);


							// The adapter is rebuilt after each row, so the last one built holds
							// every label.
							ArrayAdapter<String> adp=new ArrayAdapter<String>(CTX,android.R.layout.simple_spinner_item, vec);
							adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spn.setAdapter(adp);
						}
					}




				}
				if(progDailog.isShowing())
				{
					progDailog.dismiss();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				resp = e.getMessage();
				progDailog.dismiss();

				
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(String... text) {

		}

	}
}
