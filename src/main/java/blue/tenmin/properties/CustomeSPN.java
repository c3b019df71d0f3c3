/*
 * Builds a Spinner for a custom control. It looks up the control's status, type and file name in
 * the local SQLite table Customecontrol_TABLE, keyed by the control's TEXT. A "Full" control reads
 * "id,name" entries from a text file on external storage. Names fill the spinner list vec, while
 * the matching ids go into the shared GSLocHelper.L_SPN_VAL at the same positions, and dependent
 * controls park their lists in GSLocHelper maps keyed by CONTROL_ID for later calls. An inner
 * AsyncTask can instead fetch id/name rows from a SOAP service and append them to the same two
 * lists.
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

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;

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

public class CustomeSPN {
	public int STYLE=Typeface.NORMAL;
	public Typeface FONT_NAME = null;

	/**
	 * Holds the spinner items and is never cleared in add, so a second call on one instance
	 * appends to the items already there.
	 */
	public Vector<String> vec=new Vector<String>();
	Spinner spn;

	Context CTX;
	private ProgressDialog progDailog;

	GSDBHelper dbh;
	SQLiteDatabase db;

	String status = "";
	String Type = "";
	String textfilename = "";

	public String URL1 = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";

	/**
	 * key and Value are parallel arrays of SOAP parameter names and values; Value needs at least
	 * as many entries as key.
	 */
	String[] key;
	String[] Value;


	/**
	 * 
	 * @param ctx : To Get application info 
	 * @param data  : Tag details with different types 
	 * @return : The Spinners with preloaded values
	 */
	public Spinner add(Context ctx,CONTROL data) {

		spn = new Spinner(ctx);

		CTX = ctx;

		// Clearing the shared id list keeps position i in L_SPN_VAL aligned with item i of this
		// spinner.
		GSLocHelper.L_SPN_VAL.clear();

		try{
			try{

				dbh = new GSDBHelper(ctx, "TenMinPlus");
				db = dbh.getWritableDatabase();


				String strs1 = "SELECT Control_Status , DataControl_Type , TextFile_name FROM Customecontrol_TABLE where Control_Name = ?";

				Cursor c11 = db.rawQuery(strs1,new String[]{String.valueOf(data.TEXT)});
				// With no matching row, status, Type and textfilename keep their current values,
				// which are empty on a new instance, so control falls to the final branch and the
				// spinner shows only "-- Select --".
				if(c11.getCount() > 0)
				{
					c11.moveToNext();

					status = c11.getString(0);
					Type = c11.getString(1);
					textfilename = c11.getString(2);
				}
				c11.close();
				db.close();

				if(Type.equalsIgnoreCase("Full"))
				{
					// readTxt ends every line with '\n'. The trim below drops only the final one,
					// and each entry is trimmed again when it is split.
					String textString = readTxt(ctx, textfilename);
					
					//Entries are "id,name" separated by "|"
					String[] textstring = textString.trim().split("\\|");
					
					System.out.println("textstring........."+textstring);

					if(status.equalsIgnoreCase("Independent"))
					{

						GSLocHelper.L_SPN_VAL.add("Not selected");
						vec.addElement("-- Select --");
						for(int i=0;i<textstring.length;i++){

							// The text before the first comma is the id and the rest is the name,
							// so "3,A,B" gives id "3" and name "A,B". An entry with no comma
							// throws; the catch below logs it and the spinner is left without an
							// adapter.
							GSLocHelper.L_SPN_VAL.add(textstring[i].trim().substring(0,textstring[i].trim().indexOf(",")));
							vec.addElement(textstring[i].trim().substring(textstring[i].trim().indexOf(",")+1));
						}

						ArrayAdapter<String> adp;
						adp = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item,vec);
						adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spn.setAdapter(adp);

					}
					else
					{
						GSLocHelper.L_SPN_VAL.add("Not selected");
						vec.addElement("-- Select --");

						ArrayAdapter<String> adp;
						adp = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item,vec);
						adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spn.setAdapter(adp);
						
						// Dependent controls show only the placeholder here, while their full name
						// and id lists are stored per CONTROL_ID for a later call to read.
						Vector<String> tempVecNames = new Vector<String>();
						Vector<String> tempVecIds = new Vector<String>();
						
						for(int i=0;i<textstring.length;i++){


							tempVecNames.add(textstring[i].trim().substring(textstring[i].trim().indexOf(",")+1));
							tempVecIds.add(textstring[i].trim().substring(0,textstring[i].trim().indexOf(",")));
						}
						
						GSLocHelper.hash_cust_spnNames.put(data.CONTROL_ID, tempVecNames);
						GSLocHelper.hash_cust_spnIds.put(data.CONTROL_ID, tempVecIds);

					}


				}
				else
				{

					if(status.equalsIgnoreCase("Independent"))
					{

						// This path needs the maps already filled for this CONTROL_ID by an
						// earlier Full call; a missing key throws inside addAll and ends in the
						// catch. No placeholder is added here, so index 0 is the first stored
						// entry.
						GSLocHelper.L_SPN_VAL.addAll(GSLocHelper.hash_cust_spnIds.get(data.CONTROL_ID));

						vec.addAll(GSLocHelper.hash_cust_spnNames.get(data.CONTROL_ID));

						ArrayAdapter<String> adp;
						adp = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item,vec);
						adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spn.setAdapter(adp);

					}
					else
					{
						GSLocHelper.L_SPN_VAL.add("Not selected");

						vec.addElement("-- Select --");

						ArrayAdapter<String> adp;
						adp = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item,vec);
						adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spn.setAdapter(adp);
					}
				}

				if (data.FONT_NAME==null) {
				}


				if(PROP.track) {
					System.out.println("Spinner : Data :"+data.CONTROL_ID);
				}


			} catch(Exception e) {
				Log.e("Exp at 10Min ADD :",data.CONTROL_ID+"\n"+e.toString());
			}
		} catch(Throwable e) {
		} // end of try


		return spn;
	}//add method
	
	/**
	 * Method to read the Text files from External storage
	 * 
	 * @param ctx : Main interface to get access to application info
	 * @param Txt_name : Name of the file in the 10MinPlus folder
	 * @return : Entire File contents as a single string
	 */
	public static String readTxt(Context ctx,String Txt_name) {
		// The file is read from the 10MinPlus folder at the root of external storage.
		File sdcard = Environment.getExternalStorageDirectory();

		//Get the text file
		File file = new File(sdcard,"10MinPlus/"+Txt_name);

		//Read text from file
		StringBuilder text = new StringBuilder();

		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;

			// If the file is missing or reading fails, the empty catch returns whatever was read
			// so far, which may be an empty string.
			while ((line = br.readLine()) != null) {
				text.append(line);
				text.append('\n');
			}
			br.close();
		}
		catch (IOException e) {

		}

		return text.toString();
	}

	
	/**
	 * Sends a SOAP 1.1 request for NAMESPACE plus METHOD to URL1 and keeps the body in response2.
	 * It then fills vec and L_SPN_VAL from the reply's diffgram rows in onPostExecute, which uses
	 * CTX and spn, so add must have run first.
	 */
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {

		private String         resp;

		SoapObject response2;
		private ArrayList<String> soapRes=null;



		@Override
		protected String doInBackground(String... params) {

			publishProgress("Loading Pages...");

			SoapObject request;

			try{
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				request = new SoapObject(NAMESPACE, METHOD);


				if(key.length > 0)
				{
					for(int i=0;i<key.length;i++)
						request.addProperty(key[i],Value[i]);

				}

				String SOAP_ACTION = NAMESPACE + METHOD;
				// The dotNet flag makes ksoap2 encode the request in the form .NET web services
				// expect.
				envelope.dotNet = true;
				envelope.bodyOut = request;

				HttpTransportSE transport = new HttpTransportSE(URL1);

				try
				{
					System.out.println("call method executed ..");
					transport.call(NAMESPACE + METHOD, envelope);
				}
				catch(SocketTimeoutException e)
				{
					// After a timeout, resp holds the exception message and bodyIn stays null, so
					// the block below is skipped.
					resp = e.getMessage();
				}
				catch (IOException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				}

				System.out.println("envelope.bodyIn before if==="+envelope.bodyIn);
				if(envelope.bodyIn != null)
				{
					System.out.println("envelope.bodyIn==="+envelope.bodyIn);
					
					 envelope.getResponse();
					 
					 response2 = (SoapObject)envelope.bodyIn;
					 
					 resp = response2.toString();
					 
					 System.out.println("resp======"+resp);
				}

			}catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
			}


			return resp;
		}

		// -- Called before background thread is started
		protected void onPreExecute() {

		}

		// -- Called after method "doInBackground" gets completed
		protected void onPostExecute(String result) {
			try {
				GSLocHelper.L_SPN_VAL.add("Not selected");
				vec.addElement("-- Select --");
				
				// onPostExecute reads response2 and not its result argument. If no body arrived,
				// response2 is null, the walk throws, and the catch dismisses the dialog.
				Object response1 = response2.getProperty(0);
				
				SoapObject responseObj = (SoapObject) response1;
				
				Object diffgramProp = responseObj.getProperty("diffgram");
				
				SoapObject diffgram = (SoapObject) diffgramProp;
				
				
				if (diffgram.getPropertyCount() > 0)
				{
					Object rowItem = diffgram.getProperty(0);
					
					SoapObject row = (SoapObject) rowItem;
				
					
					for (int i = 0; i < row.getPropertyCount(); i++)
					{

						Object item = row.getProperty(i);
						
						if(item instanceof SoapObject)
						{
							SoapObject category_list = (SoapObject) item;
						
							// In each row, property 0 is the id and property 1 the display name,
							// appended in step to keep positions aligned.
							String Control_Name = category_list.getProperty(1).toString();
							
							String Control_Id = category_list.getProperty(0).toString();
							
							GSLocHelper.L_SPN_VAL.add(Control_Id);
							
							
							vec.addElement(Control_Name);
							
							
							ArrayAdapter<String> adp;
							adp = new ArrayAdapter<String>(CTX, android.R.layout.simple_spinner_item,vec);
							adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							// The adapter is rebuilt after every row, so the spinner always shows
							// all items added so far.
							spn.setAdapter(adp);
							
						}
						
					}

				}
				if(progDailog.isShowing())
				{
					progDailog.dismiss();
				}

			}catch(Exception e)
			{
				e.printStackTrace();
				resp = e.getMessage();

				progDailog.dismiss();


			}

		}

		// -- Called when background thread is running
		@Override
		protected void onProgressUpdate(String... text) {
		}

	}

} //Class
