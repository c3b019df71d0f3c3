/*
 * Shows the forms that belong to one package, read from the local SQLite store, and lets the user
 * search, open or batch-submit them. A tap loads the chosen form into the shared PROP fields. A
 * form with no stored definition is downloaded over SOAP and saved to FORM_TABLE. The definition
 * is then routed by markers in its text to a query, child-form or dynamic form activity. Before
 * the dynamic form opens, custom combo-box controls are fetched by AsyncTask runners; their starts
 * and finishes are counted in txtindex and txtdownloadedindex, and a polling thread waits for the
 * two counts to match. Saved rows are sent one at a time, each success starting the next send, and
 * results from launched activities come back under request code 1111.
 */
package com.bradetro.appe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.backend.prop.FORM_TABLE;
import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;
import blue.tenmin.helper.SLazyAdapter;
import blue.tenmin.helper.SoapService;
import blue.tenmin.helper.WS_PROP;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import srd.gshelp.GSDates;
import srd.gshelp.GSHelper;
import srd.gshelp.GSSoapCon;

/**
 * The activity is its own click, long-click, dismiss and item-click listener, so onClick,
 * onLongClick, onDismiss and onItemClick each first check which view or dialog fired before
 * acting.
 */
@SuppressLint({ "DefaultLocale", "HandlerLeak", "NewApi" })
public class FormsListForPackage extends Activity implements OnClickListener,OnLongClickListener,OnDismissListener, OnItemClickListener
{
	// Value and key are parallel arrays: AsyncTaskRunner1 and AsyncTaskRunner3 send key[i] with
	// Value[i] as SOAP properties, so Value needs at least as many entries as key.
	String[] Value;
	String[] key;
	TextView tv_Header, tv_pk_header;
	EditText et;
	int textlength=0;

	// sendingString serves two paths: the translation request built by startWebConForLanguage, and
	// the '#'-separated saved payload that soapPositiveRes splits next to IDS.
	private String sendingString="",IDS="";
	
	ImageView iv_Home;
	SLazyAdapter adapter;
	ProgressDialog progServerHit = null, progSoap;
	LocationManager locationManager;
	private ProgressDialog progDailog;
	// Holds the raw form-definition reply taken from pdSoap's result in onDismiss;
	// serverHitPositiveRes then trims it down to the form data.
	private String strResponse="";
	Double dist;
	Location loc = null;
	String lat="",lang="";
	int cnt=0;
	String SendingString="", Position="", CompareGPS="", findGPS="";
	
	// Helper for the main TenMinPlus database, used by openForm, onClickFired, checkForDataLists
	// and the runners; several other methods open their own GSDBHelper instead.
	GSDBHelper dbh = new GSDBHelper(FormsListForPackage.this, "TenMinPlus");	
	// Rows from getForms in the column order of its SELECT, so index 0 is FORM_ID, which the
	// search filter matches against; null when the query finds nothing.
	protected List<String[]> mainData = new ArrayList<String[]>();
	
	String languageFlag = "";
	// URL1, NAMESPACE and METHOD describe the next SOAP call; the runners copy URL1 and METHOD
	// when they are constructed, so these must be set before each runner is built.
	public String URL1 = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD="";
	private ListView list;
	ProgressDialog progressBar;
	protected TextView tv_NoForms;
	private ProgressDialog progressdilog1;
	protected Button img_logout;
	private TextView tv_lastSync;
	GSHelper gsHelper;	
	GSSoapCon gsSoapCon;
	private ProgressDialog pdSoap;
	String PackageName="";
	// The rows currently shown, rebuilt by generateListView; once a search filter is active, list
	// positions index into this list and not into mainData.
	ArrayList<FORM_TABLE> FTs = new ArrayList<FORM_TABLE>();
	// One saved record ready to send: slot 0 holds the saved data and slots 1 to 11 the saved
	// keys, which are passed as Value against WS_PROP.SUB_KEY1.
	String[] Keyvalues = new String[12];
	String row_id="";
	// Batch counters for MultipleSending: totalrecords is fixed on the first call of a batch, and
	// the batch ends when sucusscnt plus failcnt reaches it.
	int totalrecords=0;
	int sucusscnt=0;
	int failcnt=0;
	// False at the start of a batch; the Send button lowers it so that MultipleSending records a
	// fresh total.
	boolean firsttimeflag=false;
	// Tells AsyncTaskRunner1.onPostExecute which reply it is handling: 7 for a saved-record
	// submission, 1 for a custom control definition. The value read is whatever the latest caller
	// set.
	int navindex=0;
	// Set by soapConn's thread when the SOAP call throws; an empty value lets handlerSubmit read
	// soapRes as the reply.
	public String ANY_EXC = "";
	@SuppressLint("HandlerLeak")
	private Handler handlerSubmit = new Handler() {
		public void handleMessage(Message msg) {
			if (ANY_EXC.equals(""))
			{
				System.out.println("Responce String :" + soapRes.get(0));
				if (soapRes == null)
					gsHelper.showAlertBox("Alert..!", GSLocHelper.responseFromServer(strResponse));
				else if (soapRes.get(0).startsWith("$100"))
				{
					if (soapRes.get(0).substring(1).contains("$"))
						soapPositiveRes();
					else
						gsHelper.showAlertBox("Alert..!", GSLocHelper.responseFromServer(soapRes.get(0)));	
				}
				else if(soapRes.get(0).contains("$"))
					soapPositiveRes();
				else
					gsHelper.showAlertBox("Alert..!", "Server Not Respond Please Try Again..");
			}
			else
				gsHelper.showAlertBox("Alert..!", "Invalid saved data. You can't send this saved form");
			
		}
	};
	// Arguments for GetDistributedPages: hitForForms fills slots 0 and 1 from the user ID, and
	// slot 2 stays "mobile".
	protected String[] soapValue = {"","","mobile"};
	// Reply lines from the latest form-list sync or submission; cleared to null before a
	// submission, and also null when a call returns nothing.
	private ArrayList<String> soapRes = null;
	private int count=0;
	private String newFormNames ="";
	// Pending-work counters for custom controls: each started fetch adds one to txtindex and each
	// finished one adds one to txtdownloadedindex. Only their equality matters, so they are never
	// reset. They are volatile because the waiting thread in checkNewCustomecontrols reads them
	// while main-thread callbacks update them.
	volatile int txtindex=0;
	volatile int txtdownloadedindex=0;
	private int selItemPos=0;
	public boolean forExit=false;
	public String textfileName="";
	public String SScontroleName="";
	public String controleId="";
	// Dropdown IDs and names of the control AsyncTaskRunner3 parsed most recently; each run
	// replaces both with new vectors before storing them under its control.
	public Vector<String> vec1Id = new Vector<String>();
	public Vector<String> vec1Name = new Vector<String>();
	ProgressBar pbRefresh;
	
	// Order matters here: tv_NoForms and et must be found before initiate and closeSearch use
	// them, and PROP.FT is reset before getForms so the previous screen's selection is not carried
	// over.
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.packageformlist);
		System.out.println("onCreate()");

		list = (ListView) findViewById(R.id.list);		
		iv_Home = (ImageView) findViewById(R.id.iv_Home);		
		iv_Home.setOnClickListener(this);
		img_logout = (Button) findViewById(R.id.img_logout);
		img_logout.setOnClickListener(this);
		findViewById(R.id.iv_FL_User).setOnClickListener(v -> showImagePopup());
		
		// The package whose forms are listed; getForms matches it against the comma-terminated
		// PACKName column.
		PackageName = getIntent().getStringExtra("PackageName");
		
		tv_pk_header = (TextView)findViewById(R.id.tv_pk_header);
		tv_pk_header.setText(PackageName);
		
		tv_NoForms = (TextView)findViewById(R.id.tv_NoForms);	
		tv_lastSync = (TextView)findViewById(R.id.tv_LastSync);
		tv_lastSync.setText("Last Sync on : "+PROP.USER.LAST_FORMS_SYNC);
		
		tv_Header = (TextView)findViewById(R.id.tv_FL_header);
		pbRefresh = (ProgressBar)findViewById(R.id.pb_FL_Refresh);
		pbRefresh.setVisibility(View.GONE);
		
		gsSoapCon = new GSSoapCon(this);
		gsHelper = new GSHelper(FormsListForPackage.this);
		
		progressBar = new ProgressDialog(this);
		progressBar.setOnDismissListener(this);
		
		// Must run before any saved-data dialog opens, because that dialog sizes itself from
		// PROP.width.
		getWidth();
		
		PROP.FT = new FORM_TABLE();
		
		initiate();	
		closeSearch();
		
		getForms();
	}
	
	public void clsoeET(View v)
	{
		closeSearch();
	}

	// Hides the search box and swaps the close icon for the search icon. Clearing non-empty text
	// fires the TextWatcher, which rebuilds the full, unfiltered list; setText is skipped when the
	// box is already empty, which avoids a needless rebuild.
	private void closeSearch() 
	{
		et.setVisibility(View.GONE);
		((ImageView)findViewById(R.id.iv_FL_Close)).setVisibility(View.GONE);
		((ImageView)findViewById(R.id.iv_FL_Search)).setVisibility(View.VISIBLE);
		if(et.getText().toString().trim().length()!=0)
			et.setText("");
		hideKeyBoard();
	}
	
	public void openET(View v)
	{
		openSearch();
	}

	private void openSearch() 
	{
		et.setVisibility(View.VISIBLE);
		((ImageView)findViewById(R.id.iv_FL_Close)).setVisibility(View.VISIBLE);
		((ImageView)findViewById(R.id.iv_FL_Search)).setVisibility(View.GONE);
	}

	// Sets up live filtering, so every change to the text rebuilds the list through
	// generateListView. Focus goes to tv_NoForms and the soft keyboard is kept hidden, so the
	// search box does not take input when the screen opens.
	private void initiate()
	{
		et = (EditText)findViewById(R.id.et_gl_search);
		et.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				// Fires on every edit, including the clearing done by closeSearch, which brings
				// back the unfiltered list.
				generateListView(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		tv_NoForms.setFocusableInTouchMode(true);
		tv_NoForms.requestFocus();
		
	}

	@Override
	protected void onNewIntent(Intent intent) 
	{
		setIntent(intent);
		handleIntent(intent);
	}

	// Only logs a search query; the list filter itself is driven by the TextWatcher in initiate.
	private void handleIntent(Intent intent) 
	{
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) 
		{
			String query = intent.getStringExtra(SearchManager.QUERY);
			System.out.println("query========== :"+query);
		}
	}

	// PROP.FT is replaced before the offline list screen opens, so the form selected here stops
	// being the shared selection.
	protected void alertForOfflineDatalist() 
	{
		PROP.FT=new FORM_TABLE();
		Intent intent = new Intent(FormsListForPackage.this,OfflineDataLists.class);
		startActivity(intent);
	}

	// Rebuilds FTs from mainData on every call. With a non-empty search, only rows whose first
	// column, trimmed and lower-cased, contains the lower-cased search text are kept: search "Ins"
	// keeps "F_Inspect". A new adapter and new listeners are set each time.
	protected void generateListView(String search) 
	{
		FTs.clear();
		for(int i=0;mainData!=null && i<mainData.size();i++)
		{
			FORM_TABLE FT = new FORM_TABLE();
			FT.setDataFormList(mainData.get(i));
			if(search!=null && search.length()!=0)
			{
				if(mainData.get(i)[0].trim().toLowerCase().contains(search.toLowerCase()))
					FTs.add(FT);
			}
			else
				FTs.add(FT);
		}
		
		adapter = new SLazyAdapter(FormsListForPackage.this, FTs);		
		list.setAdapter(adapter);	
        list.setOnItemClickListener(this);
        // Long presses reuse onLongClick, which reads the row position from the view's tag.
        list.setOnItemLongClickListener((parent, view, position, id) -> onLongClick(view));
	}

	// Shared by the saved-data dialog and the image popup; whichever opened last holds the
	// reference.
	private Dialog dialog=null;
	
	// Offers Open, Send and View for a form that has saved rows. Send and View get listeners only
	// when savedDate is non-empty; otherwise they are only restyled and do nothing when tapped.
	public void alertForSavedData(String savedDate) 
	{
		dialog = new Dialog(FormsListForPackage.this, R.style.myCoolDialog);
		dialog.setContentView(R.layout.saved_data_alert);
		
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.ll_SDA);
		// Sets the dialog to 90 % of the screen width, dividing first: a 1085-pixel screen gives
		// 1085/10 = 108, and 108 × 9 = 972.
		ll.getLayoutParams().width = PROP.width / 10 * 9;
		
		TextView tv_Open = (TextView) dialog.findViewById(R.id.tv_Open_SDA);	
		tv_Open.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				nextActivity();
				dialog.dismiss();
			}
		});

		TextView tv_Send = (TextView) dialog.findViewById(R.id.tv_Send_SDA);
		if(savedDate != null && savedDate.trim().length() != 0)
		{
			tv_Send.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Updating RecentOrder moves this form to the top on the next getForms, which
					// orders rows by it in descending order.
					GSDBHelper.updateRowData(getApplicationContext(), "FORM_TABLE", new String[]{"RecentOrder"},new String[]{gettodaydate1()}, new String[]{"FORM_ID"}, new String[]{PROP.FT.FORM_ID});
					// Starts a new batch: the counters are cleared and firsttimeflag is lowered,
					// so MultipleSending captures this form's current saved-row count as the
					// total.
					firsttimeflag=false; sucusscnt=0; failcnt=0;
					MultipleSending();
					dialog.dismiss();
				}
			});
		}
		else
			tv_Send.setBackgroundResource(R.drawable.box_white_click);
		
		TextView tv_View = (TextView) dialog.findViewById(R.id.tv_View_SDA);
		if(savedDate != null && savedDate.trim().length() != 0)
		{
			tv_View.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					GSDBHelper.updateRowData(getApplicationContext(), "FORM_TABLE", new String[]{"RecentOrder"},new String[]{gettodaydate1()}, new String[]{"FORM_ID"}, new String[]{PROP.FT.FORM_ID});
					Intent intent = new Intent(FormsListForPackage.this,ViewSavedData.class);
					// Request code 1111 lets onActivityResult refresh or close this screen
					// depending on the viewer's result code.
					startActivityForResult(intent,1111);
					dialog.dismiss();
				}
			});
		}		
		else
			tv_View.setBackgroundResource(R.drawable.box_white_click);
		dialog.show();
	}

	
	
// Sends one saved row per call, and only the first row the query returns is read. After a "$200"
// reply, AsyncTaskRunner1 deletes that row and calls this method again, so the next query returns
// the following row. The chain stops at the first reply without "$200", or when successes plus
// failures reach totalrecords.
public void MultipleSending()
{
	  // AsyncTaskRunner1 copies these fields when it is constructed below, so they must be set
	  // before that.
	  URL1=getString(R.string.Submitdata);
	  METHOD = "SubmitData";
	  NAMESPACE = "http://tempuri.org/";
		
	  key=WS_PROP.SUB_KEY1;
	    GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
		SQLiteDatabase db = dbh.getWritableDatabase();
	  // Selects every saved row of the current user for PROP.FT.FORM_ID; only the first row is
	  // used.
	  String Strfilname="select * from SAVED_TABLE where UID='"+PROP.USER.UID+"' and FORM_ID='"+PROP.FT.FORM_ID+"';";   
        Cursor c11 = db.rawQuery(Strfilname, null);
	 	  
		    // The count is taken only on the first call of a batch; later calls see fewer rows
		    // because sent rows are deleted.
		    if(!firsttimeflag)
		    	{
		    	  firsttimeflag=true;
		    	  totalrecords = c11.getCount();		    	  
		    	}		    	
        if(c11.getCount() > 0)
        {     
        	{
                     // Moves to the first row; the getCount() > 0 check guarantees that it exists.
                     c11.moveToNext();
                     // Emptied before this row's strings are built; after a successful send,
                     // AsyncTaskRunner1 passes every path left in this list to deleteImages.
                     GSLocHelper.L_Sel_IMGPaths.clear();
                     Keyvalues[0]=GSLocHelper.getStringwithImage(c11.getString(c11.getColumnIndex("SAVED_DATA")));
                     Keyvalues[1]=c11.getString(c11.getColumnIndex("SAVED_Key1"));
                     Keyvalues[2]=c11.getString(c11.getColumnIndex("SAVED_Key2"));
                     Keyvalues[3]=c11.getString(c11.getColumnIndex("SAVED_Key3"));
                     Keyvalues[4]=c11.getString(c11.getColumnIndex("SAVED_Key4"));
                     Keyvalues[5]=c11.getString(c11.getColumnIndex("SAVED_Key5"));
                     Keyvalues[6]=c11.getString(c11.getColumnIndex("SAVED_Key6"));
                     Keyvalues[7]=c11.getString(c11.getColumnIndex("SAVED_Key7"));
                     Keyvalues[8]=c11.getString(c11.getColumnIndex("SAVED_Key8"));
                     Keyvalues[9]=c11.getString(c11.getColumnIndex("SAVED_Key9"));
                     Keyvalues[10]=c11.getString(c11.getColumnIndex("SAVED_Key10"));
                     Keyvalues[11]=c11.getString(c11.getColumnIndex("SAVED_Key11"));
                     // Keys 1 to 10 go through the same getStringwithImage step as the data when
                     // they are non-null; key 11 is sent as stored.
                     for(int k=1;k<=10;k++)
                    	 if(Keyvalues[k]!=null) Keyvalues[k]=GSLocHelper.getStringwithImage(Keyvalues[k]);
                     // Kept so that the success handler deletes exactly this row.
                     row_id= c11.getString(c11.getColumnIndex("row_id"));
                     // The value 7 routes the reply to the submission branch of
                     // AsyncTaskRunner1.onPostExecute.
                     navindex=7;
				 	  // Value is the Keyvalues array itself, so it pairs index by index with
				 	  // WS_PROP.SUB_KEY1.
				 	  Value=Keyvalues;
					
				 	// AsyncTaskRunner1.onPostExecute dismisses this dialog on each reply path,
				 	// including the exception path.
				 	progDailog = ProgressDialog.show(FormsListForPackage.this, "Information.!","Please Wait Sending Saved Data ...", true);
			        AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
			        Proprunner.execute();
			}
		   
        
        }     	    
        // The row's values are already in fields, so the cursor and database can close before the
        // task finishes.
        c11.close();
        db.close();
		   
	}

// Submits sendingString, with getStringwithImage applied, on a plain thread and shows progSoap
// while it runs.
private void soapConn() 
{
	progSoap = ProgressDialog.show(FormsListForPackage.this,"Please Wait...", "Submitting Saved data", true);
	// Cleared first so that handlerSubmit judges only the result of this call.
	soapRes = null;
	ANY_EXC = "";
	new Thread() {
		public void run() {
			try {
				System.out.println("sendingString::" + sendingString);
				System.out.println("sendingString images::"
						+ GSLocHelper.getStringwithImage(sendingString));
				SoapService ss = new SoapService();
				soapRes = ss.call(WS_PROP.getURL("/MobileBackend.asmx"),
						"SubmitData",
						"http://tempuri.org/", WS_PROP.SUB_KEY,
						new String[] { GSLocHelper.getStringwithImage(sendingString) },
						"HIT_FOR_LIST");
			} 
			catch (Exception e)
			{
				ANY_EXC = e.toString();
				e.printStackTrace();
			}
			// The message is sent even after an exception; handlerSubmit then reads ANY_EXC to
			// tell the two outcomes apart.
			handlerSubmit.sendEmptyMessage(0);
			progSoap.dismiss();
		}
	}.start();
}

// Matches the '$'-separated reply parts by position to the '#'-separated IDS and sendingString
// entries. Example: reply "$200$111" becomes ["200","111"]. The first saved row is deleted,
// stamped as sent and copied to REPORTS_TABLE; the second row's text goes into IMG_DontDelete so
// its images are kept, and the partial-success message is shown.
private void soapPositiveRes()
{
	String data = soapRes.get(0).trim();
	// A leading '$' is dropped first; otherwise split would yield an empty first part and shift
	// every index by one.
	if(data.startsWith("$"))
		data = data.substring(1);
	
	String []resStr = data.split("\\$");
	// IDS and sendingString must list the rows in the same order as the server's reply parts.
	String []ids = IDS.split("\\#");
	String []strData = sendingString.split("\\#");
	
	int count200=0, count111=0;
	String IMG_DontDelete = "";
	GSDBHelper dbh = new GSDBHelper(FormsListForPackage.this, "TenMinPlus");
	
	for(int i=0;i<resStr.length;i++)
	{
		System.out.println("resStr["+i+"] :"+resStr[i]);
		if(resStr[i].trim().startsWith("200"))
		{
			dbh.deleteRows(FormsListForPackage.this, "SAVED_TABLE", "row_id", ids[i]);
			dbh.updateROW(FormsListForPackage.this, "FORM_TABLE", new String[]{"SENT_DATE"}, new String[]{GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm")}, "FORM_ID", PROP.FT.FORM_ID);
	    	dbh.insertintoTable(FormsListForPackage.this, "REPORTS_TABLE", 
	    			new String[]{"FORM_ID","UID","CREATED_BY", "CREATED_ON", "DATA_LISTS", "SAVED_DATE", "SENT_DATE","RecentOrder"}, 
	    			new String[]{ PROP.FT.FORM_ID, PROP.USER.UID, PROP.FT.CREATED_BY, PROP.FT.CREATED_ON, PROP.FT.DATA_LISTS, PROP.FT.SAVE_DATE, GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm"),gettodaydate1()});
			count200++;
		}
		else if(resStr[i].trim().startsWith("111"))
		{
			IMG_DontDelete += strData[i];
			count111++;
		}
	}	
	
	System.out.println("count200: "+count200+" count111 :"+count111);
	
	// SAVED_DATE is emptied only when every part succeeded; an empty SAVED_DATE later leaves Send
	// and View inactive in alertForSavedData.
	if(count200 > 0)
	{
		System.out.println("1");
		if(count111 == 0)
		{
			dbh.updateROW(FormsListForPackage.this, "FORM_TABLE", new String[]{"SAVED_DATE"}, new String[]{""}, "FORM_ID", PROP.FT.FORM_ID);
			gsHelper.showAlertBox("Success..!", "All Saved data submitted successfully.");
		}
		else
			gsHelper.showAlertBox("Alert..!", "Some Forms data submitted successfully. Some forms data not submitted because, they contains duplicate data.");
	}
	else
	{
		System.out.println("2");
		if(count111 == 0)
			gsHelper.showAlertBox("Alert..!", GSLocHelper.responseFromServer(soapRes.get(0)));
		else
			gsHelper.showAlertBox("Alert..!", "Forms not submitted because, they contains duplicate data.");
	}
	
	// Walks backwards so that removals do not shift indices still to be checked. Paths that appear
	// in any duplicate row's text are kept, and every remaining path goes to deleteImages.
	for(int i=GSLocHelper.L_Sel_IMGPaths.size()-1;i>=0;i--)
	{
		if(IMG_DontDelete.contains(GSLocHelper.L_Sel_IMGPaths.get(i)))
			GSLocHelper.L_Sel_IMGPaths.remove(i);
	}
	
	GSLocHelper.deleteImages(GSLocHelper.L_Sel_IMGPaths);
	getForms();
	dbh.close();
}
	
	// Loads this package's forms for the current user, skipping rows whose TypeOfForm is
	// 'Package', with the newest RecentOrder first. The LIKE pattern needs the name followed by a
	// comma, so PACKName "Sales,Stock," matches package "Stock". When nothing matches, mainData
	// becomes null, the list view is not rebuilt and an alert is shown.
	public boolean getForms() 
	{
		GSDBHelper dbh = new GSDBHelper(FormsListForPackage.this, "TenMinPlus");		
		mainData = dbh.getCursorFromQueryData(FormsListForPackage.this, "select FORM_ID,VERSION,CREATED_BY,CREATED_ON,DATA_LISTS, SAVED_DATE, SENT_DATE, STATUS, TypeOfForm from FORM_TABLE where UID='"+PROP.USER.UID+"' and PACKName LIKE '%"+PackageName+",%' and TypeOfForm!='Package' order by RecentOrder DESC");
		System.out.println("mainData===="+mainData);
		if (mainData != null) 
		{
			tv_NoForms.setVisibility(View.GONE);
			// The count covers all loaded rows, not only those a search filter would show.
			tv_Header.setText("  Inbox (" + mainData.size() + ")");
			generateListView(null);
			return true;
		} 
		else 
		{
			gsHelper.showAlertBox("Message..!","No Apps Available for This Package..");
			return false;
		}
		
	}

	// Downloads the form definition for PROP.FT. onDismiss reads the reply when pdSoap is
	// dismissed, which is why this activity is set as pdSoap's dismiss listener.
	public void startWebCon() 
	{
		pdSoap = new ProgressDialog(this);
		pdSoap.setOnDismissListener(this);

		gsSoapCon.connect(WS_PROP.getURL("/DynamicDataList.asmx"),
				"DesignMobileString", "http://tempuri.org/", null,
				WS_PROP.DS_KEY, new String[] { 
				PROP.FT.CREATED_BY, PROP.FT.FORM_ID }, 
				"HIT_FOR_LIST", "DOTNET", pdSoap,
				"Please wait...", "Downloading Form.");
	}

	// Splits the downloaded definition. All '!' characters are removed. If the reply has '@'
	// parts, the fifth part up to its first '$' becomes PROP.KEY_STRING, and only the text before
	// the first '@' is kept. Example: "A^1@b@c@d@K9$x" gives KEY_STRING "K9" and form data "A^1".
	public void serverHitPositiveRes() 
	{
		PROP.KEY_STRING = "";
		System.out.println("Total strResponse :" + strResponse);
		
		System.out.println("After strResponse :" + strResponse);
		
		strResponse = strResponse.replaceAll("\\!", "");
		
		if (strResponse.contains("@")) 
			{
			if (strResponse.split("\\@").length > 4) 
			{
				PROP.KEY_STRING = strResponse.split("\\@")[4].trim().split("\\$")[0].trim();
				
			}
			System.out.println("FormData :"+ strResponse.split("\\@")[0].trim());
			strResponse = strResponse.split("\\@")[0].trim();
		}
		
		System.out.println("Sort strResponse :" + strResponse);
		// With no '^' in the text, lastIndexOf returns -1, so the whole string becomes
		// languageFlag.
		languageFlag = strResponse.substring(strResponse.lastIndexOf("^") + 1,strResponse.length());
		
		PROP.LANG_DATA = "";		
		PROP.DATA = strResponse.split("\\@")[0].trim();	
		
		if (languageFlag.trim().equals("2"))
		{
			openForm(strResponse);
		}
		else 
		{
			openForm(strResponse);
		}
		
	}

	// Stores the definition, language text and key string for the current user's form and marks it
	// OLD, then goes on to routing in nextActivity. A later tap finds FORM_DATA filled and skips
	// the download.
	private void openForm(String strResponse)
	{

		String query = "update FORM_TABLE set FORM_DATA='"+ sqlText(strResponse.trim()) + "'" + ", LANG_DATA=" + "'" + sqlText(PROP.LANG_DATA) + "'" +", KEY_STRING='"+sqlText(PROP.KEY_STRING)+"', STATUS='OLD'  where UID='" + PROP.USER.UID + "' and FORM_ID='" + PROP.FT .FORM_ID + "';";
		dbh.getQueryData(FormsListForPackage.this, query);
		nextActivity();
		
	}

	// Doubles single quotes so that values can sit inside '...' SQL literals: "it's" becomes
	// "it''s". null is returned as null.
	private static String sqlText(String s)
	{
		return s == null ? null : s.replace("'", "''");
	}
	
	// Runs once the translation reply is in: the reply becomes PROP.LANG_DATA, and the stored form
	// is saved with it.
	private void serverHitPositiveResLanguage() 
	{
		PROP.LANG_DATA = gsSoapCon.serviceResponse;
		System.out.println("Language String :"+ PROP.LANG_DATA);
		openForm(strResponse);
	}
	
	// Collects the ID and text of every label and header control in PROP.DATA as
	// "id^text$id^text", drops the trailing '$' and puts languageFlag and '@' in front. Example:
	// flag "2" with one label L1 reading "Name" sends "2@L1^Name". With no such controls, the form
	// is saved without translation. The reply is handled when progressBar is dismissed.
	public void startWebConForLanguage() 
	{
		sendingString="";
		String []DATA = PROP.DATA.trim().split("\\$");		
		for(int i=0;i<DATA.length;i++)
		{
			CONTROL ctrlObj = new CONTROL();
			ctrlObj.setData(DATA[i].trim().split("\\^"));
			
			// "lbl" must match exactly, while "header" is compared ignoring case.
			if(ctrlObj.CONTROL_TAG.equals("lbl")|| ctrlObj.CONTROL_TAG.equalsIgnoreCase("header"))
			{
					sendingString+=ctrlObj.CONTROL_ID+"^"+ctrlObj. TEXT+"$";					
			}
		}
		if(sendingString.trim().length()!=0)
		{
			sendingString = languageFlag.trim()+"@"+ sendingString.substring(0,sendingString.length()- 1);		
			String alertMsg = "Loading language files.";
			gsSoapCon.connect(WS_PROP.getLangURL("/ISB.asmx"),
					"TranslateGoogle", "http://tempuri.org/", null, WS_PROP.LANG_KEY,	
					new String[] { sendingString },
					"HIT_FOR_STRING", "DOTNET", progressBar,"Please wait...", alertMsg);
		}		
		else 
		{
			openForm(strResponse);
		}			
	}
	
	// Starts the form-list sync. The user ID is split after its fourth character: "ABCD123" gives
	// soapValue[0] = "123" and soapValue[1] = "ABCD"; an ID shorter than that goes entirely into
	// slot 1. languageFlag is cleared so that handleResponse takes the form-list branch.
	protected void hitForForms(String alertMsg) 
	{
		languageFlag="";
		soapValue[0]=PROP.USER.UID.substring(Math.min(4, PROP.USER.UID.length()));
		soapValue[1]=PROP.USER.UID.substring(0,Math.min(4, PROP.USER.UID.length()));
		
		tv_Header.setText(alertMsg);
		closeSearch();		
		new SyncData().execute();
	}
	
	// Reads the sync reply. null or "IFNA" means no forms, and the sync time is still recorded.
	// "Exception" is reported without touching the sync time. Anything else is a form list, unless
	// languageFlag is set, in which case serverHitPositiveResLanguage runs instead.
	public void handleResponse()
	{
		if(soapRes == null)
		{
			gsHelper.showAlertBox("Message...!", "No forms dispatched for you.");
			saveLastSync();
		}
		else if(soapRes.get(0).equals("IFNA"))
		{
			gsHelper.showAlertBox("Message...!", "No forms dispatched for you.");
			saveLastSync();
		}
		else if(soapRes.get(0).equals("Exception"))
			gsHelper.showAlertBox("Alert...!", "Server Not Respond Please Try Later..");
		else
		{
			if(languageFlag.length()==0)
				soapPosResponse();
			else
				serverHitPositiveResLanguage();
		}
	}

	// Writes the current time, formatted as dd-MM-yyyy HH:mm, to USER_TABLE, to PROP.USER and to
	// the header label.
	private void saveLastSync() 
	{
		GSDates gsDates = new GSDates();
		GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
		dbh.updateROW(this, "USER_TABLE", new String[]{"LAST_FORMS_SYNC"}, new String[]{gsDates.getTodayDate("dd-MM-yyyy HH:mm")}, "UID", PROP.USER.UID);
		PROP.USER.LAST_FORMS_SYNC = gsDates.getTodayDate("dd-MM-yyyy HH:mm");
		
		tv_lastSync.setText("Last Sync on : "+gsDates.getTodayDate("dd-MM-yyyy HH:mm"));
	}

	// Merges the sync reply into FORM_TABLE. Each line is '^'-separated: FORM_ID, VERSION,
	// CREATED_BY, CREATED_ON, DATA_LISTS, TypeOfForm. A known form whose version differs gets
	// FORM_DATA and LANG_DATA emptied, so its next tap downloads it again; an unknown form is
	// inserted. count holds how many forms were new or changed.
	private void soapPosResponse() 
	{	
		saveLastSync();
		
		try
		{
		count=0;
		newFormNames="";
		for(int i=0;i<soapRes.size();i++)
			System.out.println("soapRes("+i+") :"+soapRes.get(i));
		
		
		GSDBHelper dbh = new GSDBHelper(FormsListForPackage.this, "TenMinPlus");
		String query = "select FORM_ID,VERSION from FORM_TABLE where UID='"+PROP.USER.UID+"' and FORM_ID='";
		
		for(int i=0;i<soapRes.size();i++)
		{
			String str = "", version="";
			String []arr = soapRes.get(i).split("\\^");			
			// list is null when the form is not stored yet; str then stays empty and the insert
			// branch is taken.
			List<String[]> list = dbh.getCursorFromQueryData(FormsListForPackage.this, query+arr[0]+"';");
			newFormNames+=",'"+arr[0]+"'";
			if(list != null)
			{
				str = list.get(0)[0].toString().trim();
				version = list.get(0)[1].toString().trim();
			}
			
			if ((str != null)&& (str.trim().length() != 0))
			{
				System.out.println("\"" + arr[0]+ "\" this form is already in DB.");
				System.out.println("version=="+version);
				System.out.println("Updated Vertion ==="+arr[1]);
				
				if(!version.equals(arr[1].trim()))
				{	
					count++;
					System.out.println("New version found for this form :\""+arr[1]+"\" .");
					dbh.updateROW(this, "FORM_TABLE", new String[]{"FORM_DATA","LANG_DATA", "VERSION", "CREATED_BY", "CREATED_ON", "DATA_LISTS", "STATUS", "TypeOfForm"}, new String[]{"","",arr[1].trim(),arr[2].trim(),arr[3].trim(),arr[4].trim(),"UPDATED",arr[5].trim()}, "FORM_ID", arr[0].trim());
				}		
				else
					System.out.println("Old version found for this form :\""+arr[1]+"\" .");	
				
				// The value "DLNA" skips database creation; any other value is read as
				// '$'-separated database names.
				if(!arr[4].trim().equals("DLNA"))
					createNewDB(arr[4].trim().split("\\$"),arr[0].trim(), arr[2].trim());					
			}
			else
			{
				count++;
				System.out.println("\" "+ arr[0]+ " \" is new to DB.");
				dbh.insertintoTable(this, "FORM_TABLE", 
						new String[]{"UID", "FORM_ID", "VERSION", "CREATED_BY",
				"CREATED_ON", "DATA_LISTS","RecentOrder","TypeOfForm"}, new String[]{
					 PROP.USER.UID,arr[0].trim(), arr[1].trim(), arr[2].trim(),
					arr[3].trim(), arr[4].trim(),gettodaydate1(),arr[5].trim()});
				
				if(!arr[4].trim().equals("DLNA"))
					createNewDB(arr[4].trim().split("\\$"),arr[0].trim(), arr[2].trim());					
			}
		}
		
		// newFormNames is built as ",'F1','F2'", and dropping the leading comma gives an IN list.
		// Every stored form of this user that is not in the reply is then deleted, whatever its
		// package.
		if(newFormNames.length() > 0)
		{
			newFormNames =  newFormNames.substring(1);			
			dbh.getQueryData(FormsListForPackage.this, "delete from FORM_TABLE where UID='"+PROP.USER.UID+"' and FORM_ID not in ("+newFormNames+")");
		}

		if(count == 0)
			gsHelper.showAlertBox("Message..!", "All forms are up to date.");			
		else if(count == 1)
			gsHelper.showAlertBox("Message..!", count + " Form updated.");
		else
			gsHelper.showAlertBox("Message..!", count + " Forms updated.");
		
		dbh.close();
		getForms();
		}
		catch (Exception e) 
		{
			// Any parse failure ends up here, such as a line with fewer than six '^' parts; count
			// shows how many forms had been changed before it.
			gsHelper.showAlertBox("Alert..!", count+"Fail to update. Please try again.");
		}
	}	

	// Registers each data-list database. An unknown name has its database created by opening it
	// writable, and gets a DYN_DBS_DETAILS_TABLE row naming the form and owner. A known name gets
	// "$formId" appended to DYN_DB_FORM unless that text already contains the form ID: "F1" plus
	// F2 becomes "F1$F2".
	private void createNewDB(String []dbName, String formId, String ownerID)
	{
		GSDBHelper dbhMain = new GSDBHelper(FormsListForPackage.this, "TenMinPlus");
		
		for(int i=0;i<dbName.length;i++)
		{
			// A null result is taken to mean that the name is not registered yet.
			if(dbhMain.getQueryData(FormsListForPackage.this, "select * from DYN_DBS_DETAILS_TABLE where DYN_DB_NAME='"+dbName[i].trim()+"'") == null)
			{
				GSDBHelper dbh = new GSDBHelper(FormsListForPackage.this, dbName[i].trim());
				dbh.getWritableDatabase();
				 dbh.close();
				 dbhMain.insertintoTable(this, "DYN_DBS_DETAILS_TABLE", new String[]{"DYN_DB_NAME","DYN_DB_FORM", "DYN_DB_OWNER_ID"}, new String[]{dbName[i].trim(),formId.trim(), ownerID});
			}
			else
			{
				System.out.println("DB("+dbName[i].trim()+") Already existed.");
				dbhMain.getQueryData(FormsListForPackage.this, "update DYN_DBS_DETAILS_TABLE set DYN_DB_FORM=case when DYN_DB_FORM like '%"+formId.trim()+"%' then DYN_DB_FORM else DYN_DB_FORM || '$"+formId.trim()+"' end where DYN_DB_NAME='"+dbName[i].trim()+"';");
			}
		}
		dbhMain.close();
	}
	
	
	// Routes the loaded definition by markers in PROP.DATA, cutting PROP.DATA down to the text
	// after the marker before the target activity starts. CHILDFORM is checked first, then
	// QUERY1_, then QUERY2_; with none of them, the form's custom controls are prepared. Every
	// launch uses request code 1111.
	public void nextActivity()
	{
	    GSDBHelper.updateRowData(getApplicationContext(), "FORM_TABLE", new String[]{"RecentOrder"},new String[]{gettodaydate1()}, new String[]{"FORM_ID"}, new String[]{PROP.FT.FORM_ID});
		
		System.out.println("DATA :"+PROP.DATA+"\nSTRING :"+PROP.STRINGFORMAT+"\nLang_data :"+PROP.LANG_DATA);
		if (PROP.DATA.trim().indexOf("CHILDFORM") != -1) {
			// Adding 10 skips "CHILDFORM" (nine characters) and the one character after it.
			PROP.DATA = PROP.DATA.substring(PROP.DATA.indexOf("CHILDFORM")+10).trim();
			
			System.out.println("after split DATA :"+PROP.DATA);
			if (PROP.DATA.trim().toLowerCase().indexOf("query1_") != -1) {
				System.out.println("query1_---");
				// Adding 7 skips the seven characters of "query1_", so the kept text starts right
				// after the marker.
				PROP.DATA = PROP.DATA.trim().substring(PROP.DATA.trim().indexOf("query1_")+7);
				System.out.println("PROP.DATA.trim()==="+PROP.DATA.trim());
				Intent intent = new Intent(FormsListForPackage.this,ChildFormDynamicReceiveActivity.class);
				startActivityForResult(intent, 1111);
			} else {
				System.out.println("query1_ not found");
				PROP.DATA = PROP.DATA.substring(PROP.DATA.indexOf("query2_")+7);
				Intent intent = new Intent(FormsListForPackage.this,ChildFormDirectReceiveActivity.class);
				startActivityForResult(intent, 1111);
			}

		}
		else if (PROP.DATA.trim().indexOf("QUERY1_") != -1)
		{
			PROP.DATA = PROP.DATA.substring(PROP.DATA.indexOf("QUERY1_")+7);
			Intent intent = new Intent(FormsListForPackage.this,DynamicQueryReceiveActivity.class);
			startActivityForResult(intent,1111);
		}
		else if (PROP.DATA.trim().indexOf("QUERY2_") != -1)
		{
			PROP.DATA = PROP.DATA.substring(PROP.DATA.indexOf("QUERY2_")+7);
			Intent intent = new Intent(FormsListForPackage.this,DirectQueryReceiveActivity.class);
			startActivityForResult(intent, 1111);
		}
		else
		{
			checkNewCustomecontrols();
		}	
	}
	
	// Prepares custom combo boxes before the dynamic form opens. Each '$'-separated control has
	// '^' fields: 0 is the control ID, 3 its type and 4 its name. A combo box missing from
	// Customecontrol_TABLE is fetched with getDCDownload; one stored as not Full and Independent
	// has its items fetched with getDataControlsDyamicData.
	public void checkNewCustomecontrols()
	{
		String[]controls=PROP.DATA.trim().split("\\$");
		
		for(int i=0;i<controls.length;i++)
		{
			if(controls[i].split("\\^")[3].equalsIgnoreCase("CustomeComboBox"))
			{
				String query = "select DataControl_Type , Control_Status from Customecontrol_TABLE where Control_Name='"+controls[i].split("\\^")[4].trim()+"'";
				List<String[]> list=dbh.getQueryData(this, query);
				System.out.println("list====="+(list != null ? list.size() : 0));
				// null means the control was never stored, so its definition is requested;
				// navindex 1 makes AsyncTaskRunner1 store it and count its completion.
				if(list==null)
				{
					URL1=getString(R.string.WebRequestURL);
					METHOD = "getDCDownload";
					NAMESPACE = "http://tempuri.org/";
					key=new String[]{"ControlName" , "CreatedUserId"};
					Value=new String[]{controls[i].split("\\^")[4].toString(),PROP.FT.CREATED_BY};
					controleId=controls[i].split("\\^")[0];
					progDailog = ProgressDialog.show(FormsListForPackage.this, "Information.!","Please Wait Loading Custome Controles from Server..", true);
					navindex=1;
					txtindex=txtindex+1;
					AsyncTaskRunner1 Proprunner1 = new AsyncTaskRunner1();
			        Proprunner1.execute();
					
				}
				else if((!list.get(0)[0].equalsIgnoreCase("Full"))&& (list.get(0)[1].equalsIgnoreCase("Independent")))
				{
					txtindex=txtindex+1;
					URL1=getString(R.string.WebRequestURL);
					METHOD = "getDataControlsDyamicData";
					NAMESPACE = "http://tempuri.org/";
					key=new String[]{"ControlName", "UserID"};
					Value=new String[]{"DC_"+controls[i].split("\\^")[4].trim(), PROP.USER.UID};
					// These are set before the runner is built, because AsyncTaskRunner3 copies
					// controleId at construction and stores its results under that ID.
					SScontroleName=controls[i].split("\\^")[4];
					controleId=controls[i].split("\\^")[0];
					AsyncTaskRunner3 Proprunner3 = new AsyncTaskRunner3();
			        Proprunner3.execute();
			
					
				}
			}
		}
			try{
			// Waits until every pending custom control download has finished before opening the form
			Thread t = new Thread()
				{
					public void run()
					{
						while(true)
						{
							// With no controls to fetch, both counters are already equal, so the
							// form opens on the first check.
							if(txtindex==txtdownloadedindex)
							{
								break;
							}
							else
							{
								try {
									// Polls once a second; the runner callbacks on the main thread
									// advance txtdownloadedindex.
									sleep(1000);
								} 
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
							}
								
						}
						
						if(txtindex==txtdownloadedindex)
						{
								Intent intent = new Intent(FormsListForPackage.this,DynamicXActivity1.class);
								startActivityForResult(intent, 1111);
						}
					}
				};
			t.start();
	
			}catch(Exception e){}
	}
	
	// Child activities signal with result codes: 1122 reloads the list from the database, 2233
	// closes this screen as well, and other codes are ignored.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1111) {
			if (resultCode == 1122) {
				getForms();
			} else if (resultCode == 2233) 
			{
				finish();
			}
		}
	}

	// Home closes the screen and logout asks first. Any other view is treated as a row
	// LinearLayout whose tag holds its position, which is looked up in mainData rather than in the
	// filtered FTs.
	@Override
	public void onClick(View v)
	{
		if (v == iv_Home) 
		{
			finish();		
		}
		else if (v == img_logout) 
		{
			alertForLogout();
		}
		else
		{
			System.out.println("Clicked");
			int pos=Integer.parseInt(((LinearLayout)v).getTag().toString());
			selItemPos=pos;				
			PROP.FT=new FORM_TABLE();
			PROP.FT.setDataFormList(mainData.get(pos));
				
			// A form whose data lists were never synced gets the offline-list prompt instead of
			// opening.
			if(checkForDataLists(PROP.FT.getDATA_LISTS()))
				onClickFired();
			else
				alertForDataLists("This form need Offline datalist. Please load now.");
		}
	}

	// Shows the user's image in the shared dialog; tapping the image cancels the dialog.
	private void showImagePopup() {
		dialog = new Dialog(FormsListForPackage.this,R.style.myCoolDialog);
		dialog.setContentView(R.layout.popup_img);

		Bitmap bMap = GSLocHelper.getImage(PROP.USER.USER_IMG_PATH);

		ImageView iv_img = (ImageView) dialog.findViewById(R.id.iv_POPIMG);
		iv_img.setImageBitmap(bMap);
		iv_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}
	
	// Open starts OfflineDataLists; No only closes the dialog.
	public void alertForDataLists(String message)
	{
		 new AlertDialog.Builder(this)
		  .setTitle("Message...!")
		  .setMessage(message)
		  .setPositiveButton("Open", new DialogInterface.OnClickListener() 
		  {

		   public void onClick(DialogInterface dialog, int whichButton)
		   {
			   Intent intent = new Intent(FormsListForPackage.this,OfflineDataLists.class);
			   startActivity(intent);
		   }
		  })
		  .setNegativeButton("No", new DialogInterface.OnClickListener() 
		  {

		   public void onClick(DialogInterface dialog, int whichButton) 
		   {
		
		   }
		 
		  }).show();
	}
	
	// Opens the selected form after clearing the shared PROP fields, so nothing from the previous
	// form remains. With a stored definition, a form with no saved rows goes straight to
	// nextActivity; otherwise the saved-data dialog appears, with Send and View active only if
	// SAVED_DATE is set. With an empty definition, the form is downloaded. If the form row is
	// missing, nothing happens.
	public void onClickFired()
	{	
		PROP.DATA="";
		PROP.LANG_DATA="";
		PROP.KEY_STRING="";
		
		System.out.println("StaticClass.FORMID :"+PROP.FT.FORM_ID);
		
		String query = "select FORM_DATA, SAVED_DATE, LANG_DATA, KEY_STRING, STATUS from FORM_TABLE where UID='"+PROP.USER.UID+"' and FORM_ID='"+PROP.FT.FORM_ID+"'";
		List<String[]> list = dbh.getQueryData(FormsListForPackage.this, query);			
		if(list != null)
		{
			String []arr = list.get(0);
						
			if(arr[0] != null && arr[0].trim().length() != 0)
			{
				PROP.DATA = arr[0];
				PROP.LANG_DATA=arr[2];
				PROP.KEY_STRING=arr[3];

				SQLiteDatabase db = dbh.getWritableDatabase();
				String strs1="SELECT * FROM SAVED_TABLE where FORM_ID ='"+PROP.FT.FORM_ID+"'";   
		        Cursor c11 = db.rawQuery(strs1, null);
		       	
		        // A form with no saved rows opens directly; otherwise the user chooses what to do
		        // with those rows.
		        if(c11.getCount()==0)
				{
					nextActivity();
				}
				else if(arr[1] != null && arr[1].trim().length() != 0)
				{					
					alertForSavedData(arr[1].trim());
				}
				else
				{
					alertForSavedData(null);
				}
		        c11.close();
		        db.close();
			}
			else
			{
				System.out.println("No data found for this form in DB");
				languageFlag="";
				startWebCon();
			}		
		}
	}
	
	// Returns false when any listed database is registered with a null DYN_DB_SYNC_DATE; "DLNA"
	// and names that are not registered at all pass. Example: for "DB1$DB2" with DB2 unsynced, it
	// returns false on the second name.
	private boolean checkForDataLists(String dataLists) 
	{
		boolean z = true;
		if(!dataLists.trim().equals("DLNA"))
		{		
			String []dlArr = dataLists.trim().split("\\$");
			for(int i=0;i<dlArr.length;i++)
			{
				String query = "select DYN_DB_NAME,DYN_DB_SYNC_DATE from DYN_DBS_DETAILS_TABLE where DYN_DB_NAME='"+dlArr[i] +"' and DYN_DB_SYNC_DATE is null;";
				List<String[]> list = dbh.getQueryData(FormsListForPackage.this, query);
				if(list != null)
				{
					return false;
				}
			}	
		}
		return z;
	}

	// The tag is taken as an index into FTs, the rows currently shown. Returning false leaves the
	// event unconsumed.
	@Override
	public boolean onLongClick(View v) 
	{
		int pos=Integer.parseInt(((LinearLayout)v).getTag().toString());
		PROP.FT=FTs.get(pos);
		alertForDataLists("Do you want to open Offline datalist's of this form?");
		return false;
	}

	// Yes returns result code 1133 to the caller and closes this screen.
	public void alertForLogout() {
		new AlertDialog.Builder(this)
				.setTitle("Are you sure..!")
				.setMessage("You want to logout ?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								sendReqBack(1133);
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).show();
	}

	// Closes without setting a result, so the caller receives RESULT_CANCELED.
	@SuppressLint("ShowToast")
	public void onBackPressed() 
	{
		finish();	
	}

	// An empty Intent is attached; the caller gets only the code.
	protected void sendReqBack(int res) 
	{
		Intent intent = new Intent();
		setResult(res, intent);
		finish();
	}
	
	/** Stores the screen width and height. */
	public void getWidth() {
		// PROP.width later sizes the saved-data dialog.
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		PROP.width = dm.widthPixels;
		PROP.height = dm.heightPixels;
	}

	// onDismiss acts on progressBar only while this value is 0.
	private int hitCode = 0;

	// Dialog dismissal is the completion signal for gsSoapCon calls. Dismissing progressBar ends
	// the translation call, and any serviceResponse is stored as language data. Dismissing pdSoap
	// ends the form download: "$200-No Data Found" is reported as busy, a reply not starting with
	// "$100" is the definition, and "$100" replies are shown as server messages.
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		if (dialog == progressBar) 
		{
			if (hitCode == 0) 
			{
				if (gsSoapCon.serviceResponse != null) 
				{
					
					serverHitPositiveResLanguage();
				}
				else
					gsHelper.showAlertBox("Alert..!","Server Not Respons.\n Please try again later.");
			}
		}
		else if(dialog == pdSoap)
		{
			if(gsSoapCon.soapRes != null)
			{
				// Only the first reply line is used.
				strResponse = gsSoapCon.soapRes.get(0).trim();
				
				if(strResponse.contains("$200-No Data Found"))
					gsHelper.showAlertBox("Alert","Server Busy.\n\nPlease try again later");
				else if (!strResponse.startsWith("$100"))
					serverHitPositiveRes();
				else
					gsHelper.showAlertBox("Message..!",GSLocHelper.responseFromServer(strResponse));
				
			}
			else
				gsHelper.showAlertBox("Alert.!","Server Not Respond.\n Please try again later");
		}
	}

	private void hideKeyBoard()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(),0);
	}

	// Uses the position in FTs, so a tap opens the row the user sees even while a search is
	// active.
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
	{
		if(parent == list)
		{
			System.out.println("Clicked");
			selItemPos=position;
			PROP.FT=FTs.get(position);
				
			if(checkForDataLists(PROP.FT.getDATA_LISTS()))
				onClickFired();
			else
				alertForDataLists("This form need Offline datalist. Please load now.");
		}
	}
	
	public void OpenMenu(View v)
	{
		openOptionsMenu();
	}
	
	// Builds a MM/dd/yyyy timestamp on a 12-hour clock; month and day are zero-padded but hour,
	// minute and second are not. Example: 14:05:09 ends in "2:5:9 PM", and hour 0 becomes 12 AM.
	// The value fills RecentOrder, which getForms orders by.
	public String gettodaydate1()
	{
	        Calendar c = Calendar.getInstance();
	        String mYear = "" + c.get(Calendar.YEAR);
	        String mnth = "" + (c.get(Calendar.MONTH) + 1);
	        String day = "" + c.get(Calendar.DATE);
	        if (mnth.length() == 1)
	            mnth = "0" + mnth;
	        if (day.length() == 1)
	            day = "0" + day;
	        
	        String AMPM = "AM";
	        Calendar timer = Calendar.getInstance();
	         // Date.getHours, getMinutes and getSeconds are deprecated but still return the local
	         // clock time.
	         int hr = timer.getTime().getHours(); 
	         int mm = timer.getTime().getMinutes(); 
	         int ss = timer.getTime().getSeconds();
	         if(hr>=12)
	         {
	        	 AMPM = "PM";
	        	 if(hr>12)
	        		 hr -=12;
	         }
	         if(hr==0)
	        	 hr = 12;
	         
	        String dt = mnth + "/" + day + "/" + mYear + " " + hr + ":" + mm + ":" + ss+" "+AMPM;
	        return dt;
	}
	
// Makes one SOAP call with the copied URL, method and key/value pairs, then handles the reply on
// the main thread, either as a saved-record submission or as a custom control definition depending
// on navindex.
private class AsyncTaskRunner1 extends AsyncTask<String, String, String>
	{
		  private String resp;
		// This call's own copy of the call fields: the next custom control sets them again before this call runs.
		private final String sentUrl = URL1, sentMethod = METHOD, forControl = controleId;
		private final String[] sentKey = key, sentValue = Value;
		String SOAP_ACTION;
	    private ArrayList<String> soapRes = null;
	    SoapObject response2;
	    
		@Override
		protected String doInBackground(String... params)
		{
			publishProgress("Loading Pages...");
			try
			{
				// Properties are added in key order, pairing sentKey[i] with sentValue[i] in a
				// .NET-style SOAP 1.1 envelope.
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				SoapObject request = new SoapObject(NAMESPACE, sentMethod);
				if (sentKey.length > 0) {
					for (int i = 0; i < sentKey.length; i++) {
						request.addProperty(sentKey[i], sentValue[i]);
					}
				}
				SOAP_ACTION = NAMESPACE + METHOD;
				envelope.dotNet = true;
				envelope.bodyOut = request;
				HttpTransportSE transport = new HttpTransportSE(sentUrl);

				try 
				{
					System.out.println("call method executed ..");
					transport.call(NAMESPACE + sentMethod, envelope);
				}
				catch (SocketTimeoutException e) 
				{
					resp = e.getMessage();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				} catch (XmlPullParserException e)
				{
					e.printStackTrace();
				}

				System.out.println("envelope.bodyIn before if==="+ envelope.bodyIn);
				if (envelope.bodyIn != null)
				{
					System.out.println("envelope.bodyIn==="+ envelope.bodyIn);					
					// getResponse throws a SoapFault when the body is a fault, and that lands in
					// the outer catch.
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
			return resp;
		}		

		@Override
		protected void onPostExecute(String result)
		{			
			
			try
			
			{	
				
				
				// Submission branch: "$200" anywhere in the reply counts as success for this row.
				if (navindex==7)
				{
					if(response2.toString().contains("$200"))
					   		{
								dbh.deleteRows(FormsListForPackage.this, "SAVED_TABLE", "row_id", row_id);
								GSLocHelper.deleteImages(GSLocHelper.L_Sel_IMGPaths);
								     			    	   
								   sucusscnt=sucusscnt+1;
								  		    	   
				    	  // Once every row is counted, a summary is shown and the list reloads;
				    	  // otherwise the next saved row is sent.
				    	  if(totalrecords==sucusscnt+failcnt)
				    	   {
				    		  if(totalrecords==sucusscnt)
				    		  { 
				    			Toast.makeText(FormsListForPackage.this,"All Records Submitted Successfully ", Toast.LENGTH_SHORT).show();
				    		  }
				    		     else{
				    			 Toast.makeText(FormsListForPackage.this,sucusscnt +" Records are Submitted Successfully \n"+failcnt+" Records are Failed..", Toast.LENGTH_SHORT).show();
				    			 }
				    	    
				    		 progDailog.dismiss();	
				    		 getForms();
				    	   }else
				    	   {
				    		 progDailog.dismiss();
				    		 MultipleSending();
				    	   }				    			    		    	 				    	    				  		    	    
				    	      
					   }
					   else if(response2.toString().contains("$100"))
				   		{
									   
							   // A failure ends the chain: no further MultipleSending call is
							   // made, so the remaining rows stay saved.
							   failcnt=failcnt+1;
							Toast.makeText(FormsListForPackage.this,"Submition Failed Please Try Agian...", Toast.LENGTH_SHORT).show();
							progDailog.dismiss();
				   		}
					
				}
	          
	
				else{	 
					
						 // Reads a .NET DataSet reply: the first property, its "diffgram" child,
						 // then the first table, which has one child SoapObject per row.
						 SoapObject SoapObject1 = (SoapObject)response2.getProperty(0);	                    
		                SoapObject SoapObject2 = (SoapObject)SoapObject1.getProperty("diffgram");
		                                  
		                if(SoapObject2.getPropertyCount() > 0)
		                {	                	
		                	 SoapObject SoapObject3 = (SoapObject)SoapObject2.getProperty(0);
		                	 for (int i = 0; i < SoapObject3.getPropertyCount(); i++) 
		                	 {
		      	            	Object property = SoapObject3.getProperty(i);
		      	               if (property instanceof SoapObject) 
		      	                                {
		      	                               
		      	                          SoapObject category_list = (SoapObject) property;		                                      	                                      	                               
		      	                               	              	                        
		      	                               String Control_Name=category_list.getProperty("Control_Name").toString();
		      	                               String Control_Status=category_list.getProperty("Control_Status").toString();
		      	                               String Dependent_Control=category_list.getProperty("Dependent_Control").toString();
		      	                             
		      	                               // ksoap2 renders an empty element as "anyType{}", so
		      	                               // that value means the control has no dependency.
		      	                               if(Dependent_Control.equals("anyType{}"))
		      	                           	 
		      	                           		Dependent_Control="";
		      	                              
		      	                               String DataControl_Type=category_list.getProperty("DataControl_Type").toString();
		      	                               String Version=category_list.getProperty("Version").toString();
		      	                               
		      	                             String TextFile_name=category_list.getProperty("TextFile_name").toString();
		      	                             String TextFile_Path=category_list.getProperty("TextFile_Path").toString();

		      	                            	dbh.insertintoTable(FormsListForPackage.this, "Customecontrol_TABLE", new String[]{"Control_Name","Control_Status","Dependent_Control","DataControl_Type","Version","TextFile_name","TextFile_Path","USerID"} , new String[]{Control_Name,Control_Status,Dependent_Control,DataControl_Type,Version,TextFile_name,TextFile_Path,PROP.USER.UID});
		      	                             // Each follow-up fetch raises txtindex before this
		      	                             // runner's own completion is counted, so the waiting
		      	                             // thread never sees equal counters in between.
		      	                             // Example with one new Full control: txtindex goes 1
		      	                             // then 2, txtdownloadedindex becomes 1 at the end of
		      	                             // this callback and 2 when the file arrives.
		      	                             if(DataControl_Type.equalsIgnoreCase("Full"))
		      	                             {
			      	                             progressdilog1 = ProgressDialog.show(FormsListForPackage.this, "Information.!","Please Wait Downloading Custome Controls..", true);
		      	                    
		      	                              File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
		          	   									+ File.separator + "10MinPlus");
		          	   								if (!directory.exists()) {
		          	   									directory.mkdirs();
		          	   								}
		          	   								// URL1 and textfileName are set just before
		          	   								// AsyncTaskRunner2 is built, because it copies them.
		          	   								URL1=TextFile_Path;
		          	   								textfileName=TextFile_name;
		          	   								txtindex=txtindex+1;
		          	   								AsyncTaskRunner2 Proprunner2 = new AsyncTaskRunner2();
		              	  					        Proprunner2.execute();

		      	                             }
		      	                             else if(Control_Status.equalsIgnoreCase("Independent"))
		      	                             {
		      	                            	txtindex=txtindex+1;
		      	                            	URL1=getString(R.string.WebRequestURL);
		      	                            	METHOD = "getDataControlsDyamicData";
		      	                            	NAMESPACE = "http://tempuri.org/";
		      	                            	key=new String[]{"ControlName", "UserID"};
		      	                            	Value=new String[]{"DC_"+Control_Name, PROP.USER.UID};
		      	                            	SScontroleName=Control_Name;
		      	                            	// forControl is the ID this runner was created for,
		      	                            	// so the items are stored under the right control
		      	                            	// even if controleId has since changed.
		      	                            	controleId=forControl;
		      	                            	AsyncTaskRunner3 Proprunner3 = new AsyncTaskRunner3();
		      	                            	Proprunner3.execute();

		      	                             }

		      	                               
		      	                                }
		      	                     
		      	                        }  
 	                  }  
	                	                
	}
	 if(progDailog.isShowing())
			progDailog.dismiss();
		  
			}
	            
			catch (Exception e)
			{
				  e.printStackTrace();
			      resp = e.getMessage();
			    progDailog.dismiss();
			}
			// Counted here, outside the try, so a failed definition fetch still lets the waiting
			// thread finish.
			if (navindex==1)
				txtdownloadedindex=txtdownloadedindex+1;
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
// Downloads one custom control text file into the 10MinPlus folder on external storage, using the
// URL and file name copied when the task was built.
private class AsyncTaskRunner2 extends AsyncTask<String, String, String> {
	String resp="";	
	private final String sentUrl = URL1, sentFile = textfileName; // this download's own copy
	private Context context;
	public void setContext(Context contextf){
		context = contextf;
	}
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        
    }
	
	/**
	 * Downloading file in background thread
	 * */
	@Override
	protected String doInBackground(String... f_url) {
	    int count;
	    InputStream input = null;
	    OutputStream output = null;
	    try {
	        File baseDir = new File(Environment.getExternalStorageDirectory().toString() + "/10MinPlus");
	        File targetFile = new File(baseDir, sentFile);
	        String basePath = baseDir.getCanonicalPath();
	        // Canonical paths resolve "..", so a name such as "../x.txt" ends outside the folder
	        // and is refused before anything is fetched.
	        if (!targetFile.getCanonicalPath().startsWith(basePath + File.separator)) {
	            throw new IOException("Invalid file name: " + textfileName);
	        }
	        URL url = new URL(sentUrl);
	        URLConnection conection = url.openConnection();
	        conection.connect();
	        // getting file length
	        int lenghtOfFile = conection.getContentLength();

	        // input stream to read file - with 8k buffer
	        input = new BufferedInputStream(url.openStream(), 8192);

	        // Output stream to write file
	        output = new FileOutputStream(targetFile);

	        byte data[] = new byte[1024];

	        long total = 0;

	        // Progress is total*100 divided by the content length: 512 of 2048 bytes gives 25.
	        // onProgressUpdate is empty, so the value is not shown.
	        while ((count = input.read(data)) != -1) {
	            total += count;
	            // publishing the progress....
	            // After this onProgressUpdate will be called
	            publishProgress(""+(int)((total*100)/lenghtOfFile));

	            // writing data to file
	            output.write(data, 0, count);
	        }

	        // flushing output
	        output.flush();

	        // closing streams
	        output.close();
	        input.close();

	    } catch (Exception e) {
	        // Any failure is only logged; onPostExecute still counts the download as finished.
	        Log.e("Error: ", String.valueOf(e.getMessage()));
	    } finally {
	        try { if (output != null) output.close(); } catch (IOException e) {}
	        try { if (input != null) input.close(); } catch (IOException e) {}
	    }
		return null;
	}
	
    protected void onProgressUpdate(String... progress) {
        
    }

	/**
	 * After completing background task
	 * Dismiss the progress dialog
	 * **/
		@Override
	protected void onPostExecute(String file_url) {
	
		// Completion is counted whether or not the file was written, so the waiting form launch is
		// not held back.
		txtdownloadedindex=txtdownloadedindex+1;
		if(progressdilog1.isShowing())
			progressdilog1.dismiss();
		
	}

}

// Fetches the item list of an independent custom control and stores its IDs and names under the
// control ID in GSLocHelper's hash maps.
private class AsyncTaskRunner3 extends AsyncTask<String, String, String>
{
	  private String resp;
	private final String sentUrl = URL1, sentMethod = METHOD, forControl = controleId; // this call's own copy of the call fields
	private final String[] sentKey = key, sentValue = Value;
	String SOAP_ACTION;
    private ArrayList<String> soapRes = null;
    SoapObject response2;
    
	
		
    @Override
	protected String doInBackground(String... params)
	{
		publishProgress("Loading Pages...");
		try
		{
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			SoapObject request = new SoapObject(NAMESPACE, sentMethod);
			if (sentKey.length > 0) {
				for (int i = 0; i < sentKey.length; i++) {
					request.addProperty(sentKey[i], sentValue[i]);
				}
			}
			SOAP_ACTION = NAMESPACE + METHOD;
			envelope.dotNet = true;
			envelope.bodyOut = request;
			HttpTransportSE transport = new HttpTransportSE(sentUrl);

			try 
			{
				System.out.println("call method executed ..");
				transport.call(NAMESPACE + sentMethod, envelope);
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

			System.out.println("envelope.bodyIn before if==="+ envelope.bodyIn);
			if (envelope.bodyIn != null)
			{
				System.out.println("envelope.bodyIn==="+ envelope.bodyIn);					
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
		return resp;
	}		
     
	@Override
	protected void onPostExecute(String result)
	{			
		
		try
		
		{	    
			          
			 vec1Id = new Vector<String>(); // each control's own lists: the hash keeps them
			 vec1Name = new Vector<String>();
			 // Index 0 of both lists is a placeholder entry, so real items start at index 1.
			 vec1Id.addElement("-- Select --");
			 vec1Name.addElement("Not selected");

				 SoapObject SoapObject1 = (SoapObject)response2.getProperty(0);	                    
                SoapObject SoapObject2 = (SoapObject)SoapObject1.getProperty("diffgram");
                                  
                if(SoapObject2.getPropertyCount() > 0)
                {	                	
                	 SoapObject SoapObject3 = (SoapObject)SoapObject2.getProperty(0);
                	 for (int i = 0; i < SoapObject3.getPropertyCount(); i++) 
                	 {
      	            	Object property = SoapObject3.getProperty(i);
      	               if (property instanceof SoapObject) 
      	                                {
      	                               
      	                          SoapObject category_list = (SoapObject) property;		                                      	                                      	                               
      	                               	              	                        
      	                               // Columns are read by position: 0 is the item ID and 1 is
      	                               // its display name.
      	                               String Control_Name=category_list.getProperty(1).toString();
      	                            
      	                               String Control_Id=category_list.getProperty(0).toString();
      	                             
      	                               vec1Id.addElement(Control_Id);
      	                               vec1Name.addElement(Control_Name);

      	                               
      	                                }
      	                     
      	                        }  
	                	                
	                	    // Stored only when the reply has at least one table; otherwise the
	                	    // maps keep any earlier lists for this control.
	                	    GSLocHelper.hash_cust_spnIds.put(forControl, vec1Id);             
                     	    GSLocHelper.hash_cust_spnNames.put(forControl, vec1Name);  
             	}  
			
		  
			}
            
			catch (Exception e)
			{
				  e.printStackTrace();
			      resp = e.getMessage();
			
			}
			// Counted even after an exception, so one bad reply cannot keep the form from opening.
			txtdownloadedindex=txtdownloadedindex+1;
		 
		 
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




// Runs the form-list request off the main thread while the refresh spinner is shown; connect is
// called without a dialog here, and its soapRes is read after the background work ends.
private class SyncData extends AsyncTask<String, Void, String>
{
	@Override
	protected void onPreExecute() 
	{
		pbRefresh.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected String doInBackground(String... params) 
    {	
		gsSoapCon.connect(WS_PROP.getURL("/DynamicDataList.asmx"), "GetDistributedPages"
				, "http://tempuri.org/", null, WS_PROP.GF_KEY, soapValue, "HIT_FOR_LIST", "DOTNET");    	
        
		return null;
    }

      
        @Override
        protected void onPostExecute(String result)
        {
        	pbRefresh.setVisibility(View.GONE);
        	// Copied into the activity field that handleResponse and soapPosResponse read.
        	soapRes = gsSoapCon.soapRes;
        	handleResponse();
        }        
}

// Waits one second off the main thread, then starts the form-list sync with the header reading
// "Downloading...".
private class WaitAWhile extends AsyncTask<String, Void, String>
{
	@Override
	protected void onPreExecute() 
	{
		
	}
	
	@Override
	protected String doInBackground(String... params) 
    {
		try 
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
        return null;
    }

      
        @Override
        protected void onPostExecute(String result)
        {       	
        	hitForForms("Downloading...");
        }        
}	
}
