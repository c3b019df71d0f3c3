/*
 * Runs one HTTP request on a background AsyncTask while a progress dialog is shown, and leaves the
 * outcome in the public fields pageResponse and errorMessage. connect checks its arguments and the
 * network through GSHelper, then shows the dialog, keeps it in _pd and starts SyncData, which
 * calls callServerPage off the main thread. Every failure path goes through addException, which
 * sets pageResponse to null and dismisses _pd if one is set. The task returns nothing to the
 * caller, so a caller reads the two fields once the request has finished.
 */
package srd.gshelp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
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

public class CopyOfGSHTTP {
	private Activity _activity;
	private ProgressDialog _pd;
	private GSHelper gsHelper;
	
	private final String pageTag = "GSHTTP";
	public final String METHODPOST = "POST";
	public final String METHODGET = "GET";
	
	public final String TITLE_PLEASEWAIT = "Please wait...";

	public String pageResponse = "";
	public String errorMessage = "";

	public CopyOfGSHTTP(Activity activity) {
		_activity = activity;
	}
	
	/**
	 * Connect URL and fetch Page with the given method
	 * 
	 * @param pageUrl Url of the URL
	 * @param pageMethod URL Method
	 * @param inputData Data String
	 * @param progDailog Progress dialog object
	 * @param dialogTitle Optional, If you want to show other title in progress dailog pass it here. Or pass NULL, Default title is used
	 * @param dialogMessage Optional, If you want to show other Message in progress dailog pass it here. Or pass NULL, Default Message is used
	 */
	public void connect(String pageUrl, String pageMethod, String inputData, ProgressDialog progDailog, String dialogTitle, String dialogMessage) {
		gsHelper = new GSHelper(_activity);
		// Each call starts with a null response and a generic error. Any null argument leaves both
		// as they are and only shows a toast, without starting a request.
		pageResponse = null;
		errorMessage = "Invalid input data";

		if (pageUrl == null) {
			Log.e(pageTag, "pageUrl is null");
			
			gsHelper.showLongToast(errorMessage);
		} else if (pageMethod == null) {
			Log.e(pageTag, "pageMethod is null");
			
			gsHelper.showLongToast(errorMessage);
		} else if (inputData == null) {
			Log.e(pageTag, "inputData is null");

			gsHelper.showLongToast(errorMessage);
		} else if (progDailog == null) {
			Log.e(pageTag, "progDailog is null");

			gsHelper.showLongToast(errorMessage);
		} else {
			errorMessage = gsHelper.isConnectingToInternet(pageTag);
			
			// The network check result is kept in errorMessage, so after a successful request it
			// still reads "OK"; on failure it holds the reason.
			if (errorMessage.equals("OK")) {
				Log.i(pageTag, "pageUrl :" + pageUrl);
				Log.i(pageTag, "inputData :" + inputData);

				String message, title;
				
				message = dialogMessage == null ? "Connecting..." : dialogMessage;
				
				title = dialogTitle == null ? "Message" : dialogTitle;

				progDailog.setTitle(title);
				progDailog.setMessage(message);
				progDailog.show();
				
				_pd = progDailog;
				
				Log.i(pageTag, "*** Connection Started ***");

				// The array order is url, method, data, and doInBackground reorders them for
				// callServerPage.
				new SyncData().execute(new String[] { pageUrl, pageMethod, inputData });
			} else
				addException();
		}
	}

	private String callServerPage(String pageURL, String inputData, String methodType, boolean checkResponse) {
		String strResponse = "";
		HttpURLConnection c = null;

		try {
			URL url = new URL(METHODGET.equals(methodType) ? pageURL + inputData : pageURL);
			c = (HttpURLConnection) url.openConnection();			
			
			c.setDoInput(true);
			
			c.setRequestMethod(methodType);
			
			c.setDoOutput(!METHODGET.equals(methodType));
			
			c.connect();
			
			if (!METHODGET.equals(methodType)) {
				OutputStream output = c.getOutputStream();
				
				output.write(inputData.getBytes());
				
				output.close();
			}
			
			BufferedReader br = new BufferedReader(new InputStreamReader(c.getInputStream()));
			
			String str;
			
			// readLine strips line endings, so a reply of several lines comes back joined without
			// separators.
			while (null != ((str = br.readLine()))) {
				strResponse += str;
			}

			br.close();

			Log.i(pageTag, "*** Connection Completed ***");

			return strResponse;
		} catch (SocketException e) {
			// When checkException returns null, the exception text is used as the message instead.
			errorMessage = gsHelper.checkException(e);

			if (errorMessage != null) {
				addException();
			} else {
				errorMessage = e.toString();
				addException();
			}
		} catch (ClientProtocolException e) {
			errorMessage = e.toString();
			addException();
		} catch (MalformedURLException e) {
			errorMessage = e.toString();
			addException();
		} catch (IOException e) {
			errorMessage = e.toString();
			addException();
		} catch (Exception e) {
			errorMessage = e.toString();
			addException();
		} finally {
			if (c != null)
				c.disconnect();
		}

		return null;
	}

	private void addException() {
		pageResponse = null;

		Log.e("GSHTTP", "*** Connection Exception ***");
		Log.e("GSHTTP", errorMessage);
		
		// The dialog is not set yet when the network check fails before connecting
		if (_pd != null)
			_pd.dismiss();
	}

	private class SyncData extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {

			System.out.println("params.length :"+ params.length);
			
			try {
				pageResponse = callServerPage(params[0].trim(), params[2].trim(), params[1].trim(), false);
			} catch (Exception e) {
				errorMessage = e.toString();
				addException();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the main thread after doInBackground, whether the request succeeded or not.
			_pd.dismiss();
		}
	}
}
