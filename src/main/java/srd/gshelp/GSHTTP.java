/*
 * Sends an HTTP request and joins the response body into one string. The six-argument connect
 * checks its arguments and the network through GSHelper, shows a ProgressDialog and runs the
 * three-argument connect on a new thread. Outcomes land in the shared public fields: pageResponse
 * holds the body on success and null on failure, and errorMessage holds "OK" or the failure text.
 * The async call returns at once with no callback, so these fields are written from the worker
 * thread while the caller may already be reading them.
 */
package srd.gshelp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;

import org.apache.http.client.ClientProtocolException;

@SuppressWarnings("deprecation")
public class GSHTTP 
{
	private final String pageTag = "GSHTTP";
	/**
	 * Used to build the GSHelper created on each asynchronous connect.
	 */
	private Activity _activity;
	private GSHelper gsHelper;
	public final String METHODPOST = "POST";
	public final String METHODGET = "GET";
	public String pageResponse = "";
	public String errorMessage = "";
	public final String TITLE_PLEASEWAIT = "Please wait...";
	
	public GSHTTP(Activity activity)
	{
		this._activity = activity;
	}
    
	public void connect(final String pageUrl,final String pageMethod, final String inputData, final ProgressDialog progDailog, String dialogTitle, String dialogMessage)
	{
		gsHelper = new GSHelper(_activity);
		pageResponse = null;
		// Preset so that each null-argument branch below shows this text; pageResponse stays null
		// until the worker stores a body.
		errorMessage = "Invalid input data";
		if(pageUrl==null)
		{
			Log.e(pageTag, "pageUrl is null");
			gsHelper.showLongToast(errorMessage);
		}else if(pageMethod==null)
		{
			Log.e(pageTag, "pageMethod is null");
			gsHelper.showLongToast(errorMessage);
		}
		else if(inputData==null)
		{
			Log.e(pageTag, "inputData is null");
			gsHelper.showLongToast(errorMessage);
		}
		else if(progDailog==null)
		{
			Log.e(pageTag, "progDailog is null");
			gsHelper.showLongToast(errorMessage);
		}
		else
		{
			// Any value other than "OK" stays in errorMessage as the reason for the failure.
			errorMessage = gsHelper.isConnectingToInternet(pageTag);
			if(errorMessage.equals("OK"))
			{
				Log.i(pageTag, "pageUrl :" + pageUrl);
				Log.i(pageTag, "inputData :" + inputData);
				
				String msg = "Connecting...";
				// dialogMessage and dialogTitle are optional, and null falls back to these
				// defaults.
				if(dialogMessage!=null)
					msg = dialogMessage;
				String title = "Message";
				if(dialogTitle!=null)
					title = dialogTitle;
				
				progDailog.setTitle(title);
				progDailog.setMessage(msg);
				progDailog.show();
				
				Log.i(pageTag, "*** Connection Started ***");
				// The blocking request runs on a plain Thread; run dismisses the dialog on both
				// the success path and the exception path.
				new Thread()
				{
                     @Override
                     public void run()
                     {
                           try 
                           {
                        	   // On failure, addException clears pageResponse, and errorMessage no
                        	   // longer holds "OK", so the text read is kept only on success.
                        	   String response = connect(pageUrl, inputData,pageMethod);
                        	   if("OK".equals(errorMessage))
                        		   pageResponse = response;
                           }
                           catch (Exception e)
                           {
                        	   errorMessage = e.toString();
                        	   addException();
                           	   // Dismiss the Dialog
                        	   progDailog.dismiss();
                           }
                           // Dismiss the Dialog
                           progDailog.dismiss();
                     }
  
                }.start();
			}
			else
			{
				addException();
				gsHelper.showLongToast("No internet available.");
			}
		}
	}
	
	/**
	 * Blocking call, so run it off the main thread. A GET carries the data on the URL, other methods in the body.
	 */
	public String connect(String pageURL, String inputData, String methodType)
	{
		// On success this method leaves errorMessage unchanged, so the async caller's earlier "OK"
		// is what marks success.
		String strResponse = "";
		HttpURLConnection conn = null;
		BufferedReader br = null;
		try
		{
			// inputData is appended to the URL as given, so it is expected to carry its own "?"
			// and encoding; none is added here.
			URL url = new URL(METHODGET.equals(methodType) ? pageURL + inputData : pageURL);
			conn = (HttpURLConnection) url.openConnection();
			
			conn.setDoInput(true);
			conn.setRequestMethod(methodType);
			boolean hasBody = !METHODGET.equals(methodType);
			conn.setDoOutput(hasBody);
			conn.connect();
			
			if(hasBody)
			{
            OutputStream os = conn.getOutputStream();
            // getBytes() encodes with the platform default charset.
            os.write(inputData.getBytes());
            os.close();
			}
            
            br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
            String line;
            while ((line = br.readLine()) != null) 
            {
                // readLine strips line terminators, so a multi-line body comes back with no
                // newlines.
                strResponse+=line;
            }
            br.close();
            
			Log.i(pageTag, "*** Connection Completed ***");
		}
		catch (SocketException e)
		{
			// checkException may supply a friendlier text; a null result falls back to the
			// exception string. Every catch returns whatever had been read before the failure,
			// which may be "".
			errorMessage = gsHelper.checkException(e);
			
			if(errorMessage!=null)
				addException();
			else
			{
				errorMessage = e.toString();
				addException();
			}
		}
		catch (ClientProtocolException e)
		{
			errorMessage = e.toString();
			addException();
		}
		catch (MalformedURLException e) 
		{
			errorMessage = e.toString();
			addException();
		}
		catch (IOException e) 
		{
			errorMessage = e.toString();
			addException();
		}
		catch (Exception e) 
		{
			errorMessage = e.toString();
			addException();
		}
		finally
		{
			// Runs on every path so the reader and the connection are released even after an
			// exception.
			if(br!=null)
			{
				try { br.close(); } catch (IOException e) { }
			}
			if(conn!=null)
				conn.disconnect();
		}
		return strResponse;
	}
	
	/**
	 * Marks a failure for the async path: pageResponse is nulled and errorMessage, already set, is
	 * logged.
	 */
	private void addException()
	{
		pageResponse = null;
		Log.e(pageTag, "*** Connection Exception ***");
		Log.e(pageTag, errorMessage);
	}
}
