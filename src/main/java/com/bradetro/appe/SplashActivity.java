/*
 * Runs the app's login screen. It either restores a remembered user or shows a login form, and
 * checks credentials against the stored USER_TABLE row before falling back to an HTTP login URL.
 * After login it chains SOAP calls that fetch page names, then package names, then custom control
 * definitions when needed, and finally opens FormsListActivity. The stages share mutable fields:
 * URL1, METHOD, NAMESPACE, key and Value describe the next SOAP call, and webindex tells
 * AsyncTaskRunner1's onPostExecute which stage just finished, so each stage sets them before
 * starting the next task. Results go into the static PROP holder for later activities, files for
 * "Full" controls are downloaded one at a time, and the options menu can copy the SQLite database
 * to the app's external files folder.
 */
package com.bradetro.appe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import blue.tenmin.backend.prop.USER_TABLE;
import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.PROP;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import srd.gshelp.GSHTTP;
import srd.gshelp.GSHelper;

/**
 * The activity is its own click, dialog-dismiss and animation listener, so the callbacks below are
 * dispatched by view id, dialog identity or animation identity.
 */
public class SplashActivity extends Activity implements View.OnClickListener,
		DialogInterface.OnDismissListener, Animation.AnimationListener {
	GSHelper gsHelper;
	GSHTTP gshttp;
	/**
	 * Reassigned by onCreate, enableLogin and onActivityResult. The SOAP stages in
	 * AsyncTaskRunner1 use whichever instance was assigned last, while loadUserData and
	 * saveUserDetails use their own local helpers.
	 */
	GSDBHelper dbh;
	EditText et_userId;
	EditText et_Password;
	EditText et_Splash_OrgName;
	private LinearLayout ll_org;
	private TextView tv_version;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 opens the About screen. Any other id, which here can only be 2, goes to the
		// backup prompt.
		menu.add(1, 1, 1, "About 10Min");
		menu.add(1, 2, 1, "TAKE DB BACKUP");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			Intent intent = new Intent(SplashActivity.this, AboutActivity.class);
			startActivity(intent);
		} else {
			backUpAlert();
		}
		super.onOptionsItemSelected(item);
		return false;
	}

	@Override
	public void onBackPressed() {
		// Back does not ask for confirmation. It calls exit(), which finishes the activity and
		// kills the process.
		exit();
	}

	/**
	 * Wraps exit() in a Yes/No dialog. "No" has an empty handler, so the dialog just closes.
	 */
	public void alertForExit() {
		new AlertDialog.Builder(SplashActivity.this).setTitle("Message")
				.setMessage("Are you sure..!" + "\n" + "You want to EXIT ?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						exit();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters here. Views and listeners are wired first, then the database is opened
		// once so its tables exist, then the stored org name is read, then startAnim picks between
		// the remembered user and the login form, and finally the "From" extra may skip the form
		// entirely.
		super.onCreate(savedInstanceState);
		gsHelper = new GSHelper(this);
		gsHelper.setOrientation(getContentResolver(), false);
		setContentView(R.layout.splash);

		gshttp = new GSHTTP(this);
		ll_org = (LinearLayout) findViewById(R.id.ll_org);
		// Only this first instance gets the dismiss listener. Later, progDailog is replaced by
		// ProgressDialog.show and showProgressDialog, and those new dialogs are created without
		// it.
		progDailog = new ProgressDialog(SplashActivity.this);
		progDailog.setOnDismissListener(SplashActivity.this);

		fl_Splash_EU = (FrameLayout) findViewById(R.id.fl_Splash_EU);
		// Stays hidden until startExistAnimation shows it for a remembered user.
		fl_Splash_EU.setVisibility(View.GONE);
		anim_img = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bounce);
		anim_user = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.left_to_centre);

		getScreenSize();
		et_userId = (EditText) findViewById(R.id.et_Splash_UserID);
		// Each clear button is visible only while its field has non-blank text. For example,
		// typing "  " still keeps the button hidden, because the text is trimmed before the length
		// check.
		et_userId.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (et_userId.getText().toString().trim().length() == 0) {
					btn_UIDClear.setVisibility(View.GONE);
				} else {
					btn_UIDClear.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_Password = (EditText) findViewById(R.id.et_Splash_Password);
		et_Password.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (et_Password.getText().toString().trim().length() == 0) {
					btn_PWDClear.setVisibility(View.GONE);
				} else {
					btn_PWDClear.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_Splash_OrgName = (EditText) findViewById(R.id.et_Splash_OrgName);
		et_Splash_OrgName.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (et_Splash_OrgName.getText().toString().trim().length() == 0) {
					btn_OrgName.setVisibility(View.GONE);
				} else {
					btn_OrgName.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Tapping the remembered name goes straight to page loading. "Not you" starts invisible
		// and fades in only after anim_user ends.
		tv_ExistUser = (TextView) findViewById(R.id.tv_Splash_ExistUser);
		tv_ExistUser.setOnClickListener(this);
		tv_NotYou = (TextView) findViewById(R.id.tv_Splash_NotYou);
		tv_NotYou.setVisibility(View.INVISIBLE);
		tv_NotYou.setOnClickListener(this);
		btn_UIDClear = (Button) findViewById(R.id.btn_Splash_userId_clear);
		btn_UIDClear.setVisibility(View.GONE);
		btn_UIDClear.setOnClickListener(this);
		btn_PWDClear = (Button) findViewById(R.id.btn_Splash_Password_clear);
		btn_PWDClear.setVisibility(View.GONE);
		btn_PWDClear.setOnClickListener(this);
		btn_OrgName = (Button) findViewById(R.id.btn_Splash_OrgName_clear);
		btn_OrgName.setVisibility(View.GONE);
		btn_OrgName.setOnClickListener(this);

		btn_Login = (Button) findViewById(R.id.btn_Splash_Login);
		btn_Login.setOnClickListener(this);
		ll_Login = (LinearLayout) findViewById(R.id.ll_Splash_Login);
		ll_ExistUser = (LinearLayout) findViewById(R.id.ll_Splash_ExistUser);
		cb_Rem = (CheckBox) findViewById(R.id.cb_Splash_rem);

		tv_version = (TextView) findViewById(R.id.tv_splash_version);
		tv_version.setText("Version " + this.getString(R.string.VERSION));

		// Both animations report to onAnimationEnd, which tells them apart by reference.
		anim_img.setAnimationListener(this);
		anim_user.setAnimationListener(this);

		// This first open exists only to make GSDBHelper create or upgrade the database. Any
		// exception is swallowed so the screen still comes up.
		try {
			System.out.println("Going to create DB");
			dbh = new GSDBHelper(this, "TenMinPlus");
			dbh.getWritableDatabase();
			dbh.close();
			System.out.println("DONE");
		} catch (Exception ee) {

		}
		gsHelper.setFocus(tv_version);
		dbh = new GSDBHelper(this, "TenMinPlus");
		SQLiteDatabase db = dbh.getWritableDatabase();
		String strs1 = "SELECT ORGName,LOCATION,FixLOCATION FROM USER_TABLE";

		Cursor c11 = db.rawQuery(strs1, null);

		// If there are several rows, the values from the last row are kept. If there are none,
		// PROP keeps whatever values it already held.
		while (c11.moveToNext()) {
			PROP.ORG_Name = (String) c11.getString(c11
					.getColumnIndex("ORGName"));
			PROP.UserLocations = (String) c11.getString(c11
					.getColumnIndex("LOCATION"));
			PROP.UserFixLocation = (String) c11.getString(c11
					.getColumnIndex("FixLOCATION"));

		}
		c11.close();
		db.close();
		dbh.close();
		// When an org name is already stored, the org field is hidden and login asks only for user
		// id and password.
		if (!PROP.ORG_Name.trim().equals("")) {
			ll_org.setVisibility(View.GONE);
		}
		startAnim();
		// The launching intent is expected to carry "From". With "1", the device is registered and
		// pages load at once. With "2", pages load when online; offline, the activity's own
		// vectors go straight to the forms list. Any other value leaves the login screen showing.
		String from = getIntent().getStringExtra("From");
		if (from.equals("1")) {
			ll_ExistUser.setVisibility(View.GONE);
			ll_Login.setVisibility(View.GONE);
			deviceidregister();
			loadUserData();
			enableExist();
			nextActivity();

		} else if (from.equals("2")) {

			ll_ExistUser.setVisibility(View.GONE);
			ll_Login.setVisibility(View.GONE);
			loadUserData();
			if (isNetworkAvailable()) {
				nextActivity();
			} else {
				Intent intent = new Intent(SplashActivity.this,
						FormsListActivity.class);

				// The PROP vectors are emptied before being pointed at this activity's vectors.
				// Request code 1111 sends the forms list's result back to onActivityResult.
				PROP.VecPageNames.removeAllElements();
				PROP.VecPackageNames.removeAllElements();
				PROP.VecPageNames1.removeAllElements();
				PROP.VecPageNames = PageNamesVec;
				PROP.VecPageNames1 = PageNamesVec1;
				PROP.VecPackageNames = PackageNamesVec;
				startActivityForResult(intent, 1111);

			}

		}

	}

	/**
	 * The end of anim_user triggers the fade-in of "Not you" in onAnimationEnd.
	 */
	private void startExistAnimation() {
		fl_Splash_EU.setVisibility(View.VISIBLE);
		fl_Splash_EU.startAnimation(anim_user);
	}

	/**
	 * loadLastUser returns true for any saved id other than "NA". In that case the remembered
	 * panel is shown instead of the login form.
	 */
	private void startAnim() {

		if (loadLastUser()) {
			System.out.println("loadLastUser()......");
			tv_ExistUser.setText(PROP.USER.USER_NAME);
			ll_org.setVisibility(View.GONE);
			startExistAnimation();
		} else {
			enableLogin();
		}

	}

	private TextView tv_ExistUser, tv_NotYou;
	private LinearLayout ll_Login, ll_ExistUser;
	private Button btn_Login, btn_UIDClear, btn_PWDClear, btn_OrgName;
	private Animation anim_img, anim_user;
	ImageView ll_logo = null;
	private FrameLayout fl_Splash_EU;

	/**
	 * Hides the remembered-user panel and fades the login form in over 1000 ms. It then re-reads
	 * ORGName so the org field is hidden whenever an org is already stored. It never makes that
	 * field visible again.
	 */
	private void enableLogin() {
		ll_ExistUser.setVisibility(View.GONE);
		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(1000);
		ll_Login.setVisibility(View.VISIBLE);
		ll_Login.startAnimation(fadeIn);
		dbh = new GSDBHelper(this, "TenMinPlus");
		SQLiteDatabase db = dbh.getWritableDatabase();
		String strs1 = "SELECT ORGName FROM USER_TABLE";

		Cursor c11 = db.rawQuery(strs1, null);

		while (c11.moveToNext()) {
			PROP.ORG_Name = (String) c11.getString(c11
					.getColumnIndex("ORGName"));

		}
		System.out.println("PROP.ORG_Name..." + PROP.ORG_Name);
		c11.close();
		if (!PROP.ORG_Name.trim().equals("")) {
			ll_org.setVisibility(View.GONE);
		}
		db.close();
		dbh.close();
	}

	/**
	 * These three fields, together with key and Value, describe the next SOAP call. They are
	 * overwritten by nextActivity, each AsyncTaskRunner1 stage and deviceidregister, and
	 * getTextFiles reuses URL1 as a download URL.
	 */
	public String URL1 = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";

	private ProgressDialog progDailog;
	private String sendingString = "";
	/**
	 * Written by the worker thread in webConn1 and sendData1, and read on the main thread by
	 * webhandler and onDismiss.
	 */
	private String strResponse = "";

	/**
	 * Runs on the main thread after the login request. A reply starting with "success"
	 * (case-insensitive) saves and loads the user, registers the device and starts page loading.
	 * Any other reply shows "denied". A null or "$100-" reply means the request failed. On
	 * failure, ORG_Name is reset only if the org field was visible, so a stored org survives a
	 * failed attempt.
	 */
	@SuppressLint("HandlerLeak")
	private Handler webhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (strResponse != null && !strResponse.startsWith("$100-")) {
				System.out.println("Responce String :" + strResponse);
				if (strResponse.toLowerCase().startsWith("success")) {
					saveUserDetails();
					loadUserData();
					deviceidregister();
					enableExist();
					nextActivity();
				} else {
					gsHelper.showAlertBox("Access denied...!",
							"Invalid User details.");
					et_userId.setText("");
					et_Password.setText("");
					et_Splash_OrgName.setText("");
					if (ll_org.getVisibility() == View.VISIBLE) {
						PROP.ORG_Name = "";
					}
				}

			} else {
				et_userId.setText("");
				et_Password.setText("");
				et_Splash_OrgName.setText("");
				if (ll_org.getVisibility() == View.VISIBLE) {
					PROP.ORG_Name = "";
				}
				gsHelper.showAlertBox("Alert..!",
						"Server Not Respons.\n Please try again later");
			}
		}
	};
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressLint("DefaultLocale")
		@Override
		public void handleMessage(Message msg) {
		}
	};

	/**
	 * Filled by loadLastUser from PROP.MAP_GC_SCHEMA. It stays null unless a remembered id matched
	 * an entry there.
	 */
	private String[] LoginDetails = null;
	int height = 0;
	int width = 0;

	/**
	 * Stores the display size in pixels in height and width.
	 */
	public void getScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;
	}

	/**
	 * Builds the login query. For example, org "acme", uid "u1" and password "p&1" give
	 * "schemaName=acme&uid=u1&pwd=p%261&type=mobileT". sendData1 appends this directly to
	 * REAL_LOGIN_URL, so that string has to end where parameters can follow.
	 */
	public void startWebCon() {
		String uid = et_userId.getText().toString().trim();
		// substring(0, 4) needs at least four characters, so shorter ids skip this debug output.
		if (uid.length() >= 4) {
			System.out.println("uid.substring(0, 4) :" + uid.substring(0, 4));
			System.out.println("uid.substring(4) :" + uid.substring(4));
		}

		PROP.setLoginDetails(LoginDetails);
		// A typed org name is used only when none is stored. It then becomes both the schema name
		// and the org name.
		if (PROP.ORG_Name.trim().equals("")) {
			PROP.SCHEMA_NAME = et_Splash_OrgName.getText().toString().trim();
			PROP.ORG_Name = et_Splash_OrgName.getText().toString().trim();
		}

		sendingString = "schemaName=" + Uri.encode(PROP.ORG_Name) + "&uid=" + Uri.encode(uid)
				+ "&pwd=" + Uri.encode(et_Password.getText().toString().trim())
				+ "&type=mobileT";
		String URL = this.getString(R.string.REAL_LOGIN_URL);

		// Without a network, only a toast is shown. No request is sent and no dialog opens.
		if (isNetworkAvailable()) {
			webConn1(URL, sendingString, "Validating User.");
		} else {
			Toast.makeText(this,
					"Internet Not Available,Please Check Internet Connection",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Sends sendingString by GET through GSHTTP behind a dialog that cannot be cancelled.
	 */
	private void webConn(String url, String alert) {

		progDailog.setCancelable(false);
		gshttp.connect(url, "GET", sendingString, progDailog,
				"Please wait...", alert);
	}

	/**
	 * Shows a dialog that cannot be cancelled, runs the blocking request on a plain thread, and
	 * then lets webhandler handle strResponse on the main thread. The dialog is dismissed from the
	 * worker thread after the message is posted.
	 */
	private void webConn1(final String url, final String str, String Alert) {
		try {

			System.out.println("Sending URL :" + url);
			// The regex replaces everything after "pwd=" up to the next "&", so the password never
			// reaches the log.
			System.out.println("Sending String :" + str.replaceAll("pwd=[^&]*", "pwd=***"));
			progDailog = ProgressDialog.show(SplashActivity.this,
					"Please Wait...!", Alert, true);
			progDailog.setCancelable(false);
			new Thread() {
				@Override
				public void run() {
					try {
						strResponse = sendData1(str, url);
					} catch (Exception e) {
					}
					webhandler.sendEmptyMessage(0);
					progDailog.dismiss();
				};
			}.start();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Appends the query to the URL, runs a GET and reads the whole body into strResponse. Any
	 * exception becomes "$100-" followed by the exception class and "@!END", which webhandler
	 * treats as "server not responding". With no entity, the result is an empty string, which
	 * leads to the "denied" branch.
	 */
	public String sendData1(String data, String url) {

		try {

			HttpEntity resultentity = null;
			InputStream inputstream = null;
			strResponse = "";
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url + data);
			HttpResponse response = httpclient.execute(httpget);

			resultentity = response.getEntity();
			if (resultentity != null) {
				inputstream = resultentity.getContent();
				strResponse = convertStreamToString(inputstream);
				inputstream.close();
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			strResponse = "$100-" + e.getClass().toString() + "@!END";
		} catch (MalformedURLException e) {
			e.printStackTrace();
			strResponse = "$100-" + e.getClass().toString() + "@!END";
		} catch (IOException e) {
			strResponse = "$100-" + e.getClass().toString() + "@!END";
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			strResponse = "$100-" + e.getClass().toString() + "@!END";
		}

		System.out.println("strResponse: ---" + strResponse);

		return strResponse;

	}

	/**
	 * readLine drops line breaks, so a body of "a\nb" comes back as "ab". Both the reader and the
	 * raw stream are closed. An IOException returns whatever was read so far.
	 */
	public String convertStreamToString(InputStream is) {
		StringBuilder sb = new StringBuilder();
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		String line = null;
		try {
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			br.close();
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * The last login is always saved, so an unchecked box writes "NA". The panel switches to the
	 * remembered name only when "remember" is checked.
	 */
	private void enableExist() {
		saveLastLogin();
		if (cb_Rem.isChecked()) {
			tv_ExistUser.setText(PROP.USER.USER_NAME);
			ll_Login.setVisibility(View.GONE);
			ll_ExistUser.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Needs PROP.USER to be loaded, because its UID is the only SOAP argument. Setting webindex to
	 * 1 tells AsyncTaskRunner1's onPostExecute that the reply holds page names.
	 */
	private void nextActivity() {
		et_userId.setText("");
		et_Password.setText("");
		et_Splash_OrgName.setText("");

		webindex = 1;
		URL1 = this.getString(R.string.WebRequestURL);
		METHOD = "disppagenames";
		NAMESPACE = "http://tempuri.org/";

		key = new String[] { "UserID" };
		Value = new String[] { PROP.USER.UID };

		progDailog = ProgressDialog.show(SplashActivity.this,
				"Information.!", "Please Wait Loading Pages from Server..",
				true);
		progDailog.setCancelable(false);

		AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
		Proprunner.execute();

	}

	/**
	 * Loads the first USER_TABLE row into PROP.USER. It returns true only when the row exists and
	 * both trimmed fields match it. For example, a stored "u1"/"p1" with typed "u1 "/"p1" gives
	 * true. Callers that ignore the result use it only to load PROP.USER, which stays unchanged
	 * when getQueryData returns null.
	 */
	private boolean loadUserData() {
		GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
		String sql = "select UID, PASSWORD, USER_NAME, DESIGNATION, LOCATION, USER_IMG_URL, USER_IMG_PATH,LAST_FORMS_SYNC,ORGName from USER_TABLE";
		List<String[]> data = dbh.getQueryData(this, sql);
		boolean flag = true;
		if (data == null) {
			flag = false;
		} else {
			PROP.USER = new USER_TABLE();
			PROP.USER.setData(data.get(0));
			System.out.println("flag :" + flag);

			if (!PROP.USER.PASSWORD.equals(et_Password.getText().toString()
					.trim())
					|| !PROP.USER.UID.equals(et_userId.getText().toString()
							.trim())) {
				flag = false;
			}
		}
		dbh.close();
		System.out.println("flag :" + flag);
		return flag;
	}

	/**
	 * Parallel arrays of SOAP parameter names and values. They must have the same length, since
	 * the request loops index both by key's length.
	 */
	String[] key;
	String[] Value;

	@Override
	public void onClick(View view) {
		System.out.println("Fire");
		if (view.getId() == R.id.btn_Splash_userId_clear) {
			et_userId.setText("");
		} else if (view.getId() == R.id.btn_Splash_Password_clear) {
			et_Password.setText("");
		} else if (view.getId() == R.id.btn_Splash_OrgName_clear) {
			et_Splash_OrgName.setText("");
		} else if (view.getId() == R.id.tv_Splash_ExistUser) {
			nextActivity();
		} else if (view.getId() == R.id.tv_Splash_NotYou) {
			enableLogin();
		} else if (view.getId() == R.id.btn_Splash_Login) {
			// Set only when no org name is stored and the org field is also blank.
			boolean orgflag;
			orgflag = false;
			System.out.println("PROP.ORG_Name.trim() at login action..."
					+ PROP.ORG_Name.trim());

			if (PROP.ORG_Name.trim().equals("")
					&& et_Splash_OrgName.getText().toString().trim().length() == 0) {
				orgflag = true;
			}

			// The checks run in order: user id, then password, then org name, then the stored
			// user. The first failing check focuses its field and shows an alert.
			if (et_userId.getText().toString().trim().length() == 0) {
				et_userId.requestFocus();
				gsHelper.showAlertBox("Alert", "Please Enter User ID.");
			} else if (et_Password.getText().toString().trim().length() == 0) {
				et_Password.requestFocus();
				gsHelper.showAlertBox("Alert", "Please Enter Password.");
			} else if (orgflag) {
				et_Splash_OrgName.requestFocus();
				gsHelper.showAlertBox("Alert", "Please Enter Org Name.");
			} else if (!loadUserData()) {
				System.out.println("I AM IN LOGIN....");
				startWebCon();
			} else {
				deviceidregister();
				enableExist();
				nextActivity();
			}
		}
	}

	private CheckBox cb_Rem = null;

	/**
	 * Handles the forms list's result codes. 1122 does nothing beyond logging. 1133 logs out: it
	 * clears the remembered id, wipes USER_TABLE, opens CreateOTPActivity and finishes. 2233 exits
	 * the app.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1111) {
			if (resultCode == 1122) {
				System.out.println("RES_REFRESH");

			} else if (resultCode == 1133) {
				System.out.println("RES_LOGOUT");
				// Unchecking first makes saveLastLogin write "NA", so the next launch shows the
				// login form.
				cb_Rem.setChecked(false);
				saveLastLogin();
				enableLogin();

				dbh = new GSDBHelper(this, "TenMinPlus");
				dbh.deleteAllRows(getApplicationContext(), "USER_TABLE");
				dbh.close();

				Intent I2 = new Intent(SplashActivity.this,
						CreateOTPActivity.class);
				startActivity(I2);

				finish();

			} else if (resultCode == 2233) {
				System.out.println("RES_FINISH");
				exit();
			}
		}

	}

	/**
	 * Killing the process after finish also drops the static PROP state and any running tasks.
	 */
	private void exit() {

		finish();
		android.os.Process.killProcess(android.os.Process.myPid());

	}

	/**
	 * Follows the same branches as webhandler, but only for the dialog currently held in
	 * progDailog. Unlike webhandler, it does not register the device, and it does not check for
	 * "$100-", so a failure marker leads to the "denied" branch here.
	 */
	@SuppressLint("DefaultLocale")
	@Override
	public void onDismiss(DialogInterface dialog) {

		System.out.println("Responce String :" + strResponse);
		if (dialog == progDailog) {

			if (strResponse != null) {
				System.out.println("Responce String :" + strResponse);
				if (strResponse.toLowerCase().startsWith("success")) {
					saveUserDetails();
					loadUserData();
					enableExist();
					nextActivity();
				} else {
					gsHelper.showAlertBox("Access denied...!",
							"Invalid User details.");

					et_userId.setText("");
					et_Password.setText("");
					et_Splash_OrgName.setText("");

					if (ll_org.getVisibility() == View.VISIBLE) {
						PROP.ORG_Name = "";
					}
				}

			} else {
				et_userId.setText("");
				et_Password.setText("");
				et_Splash_OrgName.setText("");

				if (ll_org.getVisibility() == View.VISIBLE) {
					PROP.ORG_Name = "";
				}
				gsHelper.showAlertBox("Alert..!",
						"Server Not Respons.\n Please try again later");
			}

		}

	}

	@Override
	public void onAnimationEnd(Animation anim) {

		// When anim_img ends, startAnim runs. When the slide-in of the remembered user ends, "Not
		// you" fades in over 1000 ms.
		if (anim == anim_img) {
			System.out.println("On AnimationEnd()...anim_imag ....");
			startAnim();
		} else if (anim == anim_user) {
			Animation fadeIn = new AlphaAnimation(0, 1);
			fadeIn.setInterpolator(new DecelerateInterpolator());
			fadeIn.setDuration(1000);
			tv_NotYou.setVisibility(View.VISIBLE);
			tv_NotYou.startAnimation(fadeIn);
		}

	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

	/**
	 * Splits the login reply on "$" and stores pieces 2, 4, 5 and 7 as name, designation, location
	 * and image URL. For example, "success$a$Name$b$Desig$Loc$c$Img" gives "Name", "Desig", "Loc"
	 * and "Img". The reply needs at least eight pieces. The table is emptied first, so only one
	 * user row remains.
	 */
	private void saveUserDetails() {
		String[] data = strResponse.split("\\$");

		GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
		
		System.out.println("PROP.ORG_Name.trim() at saved User Details...");
		dbh.deleteAllRows(this, "USER_TABLE");
		dbh.insertintoTable(this, "USER_TABLE", new String[] { "UID",
				"PASSWORD", "USER_NAME", "DESIGNATION", "LOCATION",
				"USER_IMG_URL", "LAST_FORMS_SYNC", "ORGName" }, new String[] {
				et_userId.getText().toString().trim(),
				et_Password.getText().toString().trim(), data[2].trim(),
				data[4].trim(), 
				data[5].trim(), data[7].trim(),
				"Not yet", PROP.ORG_Name.trim() });
		
		dbh.close();
	}

	public String USERID = "";

	/**
	 * "NA" is the marker for "no remembered user". Any other value is the UID that loadLastUser
	 * restores.
	 */
	private void saveLastLogin() {
		String UID = "NA";
		if (cb_Rem.isChecked()) {
			UID = PROP.USER.UID;
		} else {
			UID = "NA";
		}
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("USERID", UID);
		editor.commit();
	}

	/**
	 * The first four characters of the saved id, or fewer for a shorter id, select the schema
	 * entry. For example, "AB12345" uses "AB12" and "AB" uses "AB". It returns true for any id
	 * other than "NA", whatever loadUserData finds.
	 */
	private boolean loadLastUser() {
		boolean z = false;
		USERID = PreferenceManager.getDefaultSharedPreferences(this).getString(
				"USERID", "NA");
		System.out.println("USERID===" + USERID);
		if (!USERID.equalsIgnoreCase("NA")) {

			LoginDetails = PROP.MAP_GC_SCHEMA.get(USERID.substring(0, Math.min(4, USERID.length())));
			if (LoginDetails != null) {
				PROP.setLoginDetails(LoginDetails);
			}

			z = true;
			loadUserData();
		}
		return z;
	}

	/**
	 * Runs one SOAP stage for each execution. doInBackground reads the shared URL1, METHOD,
	 * NAMESPACE, key and Value at run time, and onPostExecute uses webindex to parse the reply and
	 * start the next stage.
	 */
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {

		private String resp;
		private ArrayList<String> soapRes = null;
		SoapObject response2;
		String SOAP_ACTION;

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading Pages..."); // Calls
													// onProgressUpdate()
			try {
				System.out.println("URL1===" + URL1);
				System.out.println("METHOD=====" + METHOD);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				SoapObject request = new SoapObject(NAMESPACE, METHOD);

				// Each key[i] is sent with Value[i] as a request property.
				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
						System.out.println("Key is ===" + key[i]);
						System.out.println("Value is ===" + Value[i]);
						request.addProperty(key[i], Value[i]);
					}
				}

				SOAP_ACTION = NAMESPACE + METHOD;// not actually used
				// dotNet makes ksoap2 send the request in the form that .NET web services expect.
				envelope.dotNet = true;
				envelope.bodyOut = request;

				HttpTransportSE transport = new HttpTransportSE(URL1);

				// Transport errors are only logged. bodyIn then stays null, so response2 and resp
				// remain null.
				try {
					System.out.println("call method executed ..");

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
					// If the body is a SOAP fault, getResponse throws, and the outer catch stores
					// the message in resp.
					envelope.getResponse();
					response2 = (SoapObject) envelope.bodyIn;
					resp = response2.toString();
					System.out.println("resp======" + resp);

				}
			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
			}
			return resp;

		}

		@Override
		protected void onPostExecute(String result) {
			try {

				if (webindex == 1) {

					PageNamesVec = new Vector<String>(); // PROP.VecPageNames may hold the old one, which is cleared before the hand-off
					PageNamesVec1.removeAllElements();
					// Rows sit under property 0, then "diffgram", then property 0. Each row's
					// PageName is kept twice: in its original case in PageNamesVec and in lower
					// case in PageNamesVec1.
					if (response2.getPropertyCount() > 0) {
						Object property1 = response2.getProperty(0);
						SoapObject SoapObject1 = (SoapObject) property1;
						Object property2 = SoapObject1.getProperty("diffgram");
						SoapObject SoapObject2 = (SoapObject) property2;
						if (SoapObject2.getPropertyCount() > 0) {
							Object property3 = SoapObject2.getProperty(0);
							SoapObject SoapObject3 = (SoapObject) property3;

							for (int i = 0; i < SoapObject3.getPropertyCount(); i++) {
								Object property = SoapObject3.getProperty(i);
								if (property instanceof SoapObject) {
									SoapObject category_list = (SoapObject) property;
									String PageName = category_list.getProperty(
											"PageName").toString();
									PageNamesVec.add(PageName);
									PageNamesVec1.add(PageName.toLowerCase());
								}
							}
						}
					}

					progDailog.dismiss();

					// Stage 2 requests package names for the same user. The next onPostExecute
					// takes the webindex == 2 branch.
					URL1 = SplashActivity.this.getString(R.string.WebRequestURL);
					METHOD = "disppackagenames";
					NAMESPACE = "http://tempuri.org/";

					key = new String[] { "UserID" };
					Value = new String[] { PROP.USER.UID };

					webindex = 2;

					progDailog = ProgressDialog.show(SplashActivity.this,
							"Information.!",
							"Please Wait Loading Pages from Server..", true);
					progDailog.setCancelable(false);

					AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
					Proprunner.execute();

				}

				else if (webindex == 2) {
					// Package names are kept only in lower case.
					PackageNamesVec = new Vector<String>();
					if (response2.getPropertyCount() > 0) {
						Object property1 = response2.getProperty(0);
						SoapObject SoapObject1 = (SoapObject) property1;
						Object property2 = SoapObject1.getProperty("diffgram");
						SoapObject SoapObject2 = (SoapObject) property2;
						if (SoapObject2.getPropertyCount() > 0) {
							Object property3 = SoapObject2.getProperty(0);
							SoapObject SoapObject3 = (SoapObject) property3;

							for (int i = 0; i < SoapObject3.getPropertyCount(); i++) {
								Object property = SoapObject3.getProperty(i);
								if (property instanceof SoapObject) {
									SoapObject category_list = (SoapObject) property;
									String PageName = category_list.getProperty(
											"PackageName").toString();

									PackageNamesVec
											.add(PageName.toLowerCase());
								}
							}
						}
					}

					progDailog.dismiss();

					// Only the first cached row is checked. Controls are fetched again when the
					// table is empty or the row belongs to another UID. Otherwise the cache is
					// reused and the forms list opens directly.
					boolean retflag = false;

					SQLiteDatabase db = dbh.getWritableDatabase();
					String strs1 = "SELECT * FROM Customecontrol_TABLE";

					Cursor c11 = db.rawQuery(strs1, null);
					if (c11.getCount() > 0) {
						c11.moveToNext();
						String userid = (String) c11.getString(c11
								.getColumnIndex("USerID"));

						if (!userid.equalsIgnoreCase(PROP.USER.UID)) {
							retflag = true;
						} else {
							retflag = false;
						}
					} else {
						retflag = true;
					}
					c11.close();
					db.close();
					dbh.close();

					if (retflag) {
						URL1 = SplashActivity.this.getString(R.string.customeData);
						METHOD = "GetControlsData";
						NAMESPACE = "http://tempuri.org/";

						key = new String[] { "Uid" };
						Value = new String[] { PROP.USER.UID };

						webindex = 3;

						progDailog = ProgressDialog.show(SplashActivity.this,
								"Information.!",
								"Please Wait Loading Custome Controles from Server..",
								true);
						progDailog.setCancelable(false);

						AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
						Proprunner.execute();
					} else {
						// The PROP vectors are emptied and then pointed at this run's results
						// before the forms list opens.
						Intent intent = new Intent(SplashActivity.this,
								FormsListActivity.class);

						PROP.VecPageNames.removeAllElements();
						PROP.VecPackageNames.removeAllElements();
						PROP.VecPageNames = PageNamesVec;
						PROP.VecPageNames1 = PageNamesVec1;
						PROP.VecPackageNames = PackageNamesVec;
						startActivityForResult(intent, 1111);

					}

				}

				else if (webindex == 3) {
					// The old controls are wiped first. Each new row is tagged with the current
					// UID, so stage 2 can recognize the owner next time.
					dbh.deleteAllRows(SplashActivity.this,
							"Customecontrol_TABLE");
					if (response2.getPropertyCount() > 0) {

						Object property1 = response2.getProperty(0);
						SoapObject SoapObject1 = (SoapObject) property1;

						Object property2 = SoapObject1.getProperty("diffgram");
						SoapObject SoapObject2 = (SoapObject) property2;
						if (SoapObject2.getPropertyCount() > 0) {
							Object property3 = SoapObject2.getProperty(0);
							SoapObject SoapObject3 = (SoapObject) property3;

							for (int i = 0; i < SoapObject3.getPropertyCount(); i++) {
								Object property = SoapObject3.getProperty(i);
								if (property instanceof SoapObject) {
									SoapObject category_list = (SoapObject) property;
									String Control_Name = category_list
											.getProperty("Control_Name")
											.toString();
									String Control_Type = category_list
											.getProperty("Control_Type")
											.toString();
									String Control_Status = category_list
											.getProperty("Control_Status")
											.toString();
									String Dependent_Control = category_list
											.getProperty("Dependent_Control")
											.toString();
									// ksoap2 renders an empty element as "anyType{}", so it is
									// stored as an empty string.
									if (Dependent_Control.equals("anyType{}")) {
										Dependent_Control = "";
									}

									String Reference_Colomns = category_list
											.getProperty("Reference_Colomns")
											.toString();
									String DataControl_Type = category_list
											.getProperty("DataControl_Type")
											.toString();
									category_list
											.getProperty("Created_DateTime")
											.toString();
									String Version = category_list.getProperty(
											"Version").toString();
									String TextFile_name = category_list
											.getProperty("TextFile_name")
											.toString();
									String TextFile_Path = category_list
											.getProperty("TextFile_Path")
											.toString();

									dbh.insertintoTable(SplashActivity.this,
											"Customecontrol_TABLE",
											new String[] { "Control_Name",
													"Control_Type",
													"Control_Status",
													"Dependent_Control",
													"Reference_Colomns",
													"DataControl_Type",
													"Version", "TextFile_name",
													"TextFile_Path", "USerID" },
											new String[] { Control_Name,
													Control_Type, Control_Status,
													Dependent_Control,
													Reference_Colomns,
													DataControl_Type, Version,
													TextFile_name,
													TextFile_Path,
													PROP.USER.UID });
								}
							}
						}
					}

					if (progDailog.isShowing()) {
						progDailog.dismiss();
					}

					// Only controls with DataControl_Type 'Full' have text files to download.
					// Their path and name are queued in matching positions.
					SQLiteDatabase db = dbh.getWritableDatabase();

					String strs1 = "SELECT TextFile_Path , TextFile_name FROM Customecontrol_TABLE where "
							+ "DataControl_Type" + " ='Full'";
					Cursor c11 = db.rawQuery(strs1, null);

					while (c11.moveToNext()) {

						VecTextFilesUrls.add(c11.getString(0));
						VecTextFilesNames.add(c11.getString(1));
					}

					c11.close();
					db.close();

					// With files queued, the download chain opens the forms list when it finishes.
					// With none, the list opens now.
					if (VecTextFilesUrls.size() > 0) {

						getTextFiles();
					} else {
						Intent intent = new Intent(SplashActivity.this,
								FormsListActivity.class);

						PROP.VecPageNames.removeAllElements();
						PROP.VecPackageNames.removeAllElements();
						PROP.VecPageNames = PageNamesVec;
						PROP.VecPageNames1 = PageNamesVec1;
						PROP.VecPackageNames = PackageNamesVec;
						startActivityForResult(intent, 1111);

					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();

				progDailog.dismiss();
				gsHelper.showAlertBox("Alert..!",
						"Server Not Respons.\n Please try again later");

			}

		}

		@Override
		protected void onPreExecute() {
			// do nothing for now
		}

		@Override
		protected void onProgressUpdate(String... text) {
			// do nothing for now

		}
	}

	Vector<String> PageNamesVec = new Vector<String>();
	Vector<String> PageNamesVec1 = new Vector<String>();
	Vector<String> PackageNamesVec = new Vector<String>();
	/**
	 * webindex is 1, 2 or 3 for the SOAP stages and 4 during downloads. txtindex is the position
	 * of the next file to download.
	 */
	int webindex = 0;
	int txtindex = 0;
	public String textfileName = "";
	Vector<String> VecTextFilesUrls = new Vector<String>();
	Vector<String> VecTextFilesNames = new Vector<String>();

	/**
	 * Starts one download per call. txtindex is incremented before the task runs, so when the last
	 * file finishes it equals the queue size. For example, with three files, txtindex is 3 when
	 * the third completes, and the forms list opens.
	 */
	public void getTextFiles() {

		webindex = 4;

		File directory = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "10MinPlus");
		if (!directory.exists()) {
			directory.mkdirs();
		}

		if (txtindex < VecTextFilesUrls.size()) {

			URL1 = VecTextFilesUrls.elementAt(txtindex);
			textfileName = VecTextFilesNames.elementAt(txtindex);
			txtindex++;

			AsyncTaskRunner2 Proprunner2 = new AsyncTaskRunner2();
			Proprunner2.execute();

		}

	}

	/**
	 * Downloads URL1 into 10MinPlus/textfileName on external storage. It returns null on success
	 * or the file name on failure.
	 */
	private class AsyncTaskRunner2 extends AsyncTask<String, String, String> {

		String resp = "";
		private Context context;

		public void setContext(Context contextf) {
			context = contextf;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// showDialog shows the horizontal dialog built by onCreateDialog for
			// progress_bar_type.
			showDialog(progress_bar_type);
		}

		@Override
		protected String doInBackground(String... f_url) {
			int count;
			InputStream input = null;
			OutputStream output = null;
			File outFile = null;
			try {

				File baseDir = new File(Environment
						.getExternalStorageDirectory().toString(), "10MinPlus");
				outFile = new File(baseDir, textfileName);
				// Resolving the canonical path rejects names such as "../x" that would land
				// outside the 10MinPlus folder.
				if (!outFile.getCanonicalPath().startsWith(
						baseDir.getCanonicalPath() + File.separator)) {
					throw new IOException("Invalid file name: " + textfileName);
				}

				URL url = new URL(URL1);
				// This connection only supplies the length. The data is read through
				// url.openStream, which opens its own connection.
				URLConnection conection = url.openConnection();
				conection.connect();

				// getting file length
				int lenghtOfFile = conection.getContentLength();

				// input stream to read file - with 8k buffer
				input = new BufferedInputStream(url.openStream(),
						8192);

				// Output stream to write file

				output = new FileOutputStream(outFile);

				byte data[] = new byte[1024];

				long total = 0;

				while ((count = input.read(data)) != -1) {
					// Progress is total*100/length. For example, 512 of 2048 bytes gives 25.
					total += count;

					// publishing the progress....
					// After this onProgressUpdate will be called
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));

					// writing data to file
					output.write(data, 0, count);
				}

				// flushing output
				output.flush();

				// closing streams
				output.close();
				input.close();

			} catch (Exception e) {
				// A partly written file is deleted. The name is returned so onPostExecute can
				// report it.
				Log.e("Error: ", "Download failed: " + textfileName, e);
				if (output != null) {
					outFile.delete();
				}
				return textfileName;
			} finally {
				try {
					if (output != null) {
						output.close();
					}
				} catch (IOException e) {
				}
				try {
					if (input != null) {
						input.close();
					}
				} catch (IOException e) {
				}
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String file_url) {
			dismissDialog(progress_bar_type);
			if (file_url != null) {
				Toast.makeText(SplashActivity.this,
						"Could not download " + file_url, Toast.LENGTH_LONG)
						.show();
			}
			if (txtindex == VecTextFilesUrls.size()) {
				Intent intent = new Intent(SplashActivity.this,
						FormsListActivity.class);

				PROP.VecPageNames.removeAllElements();
				PROP.VecPackageNames.removeAllElements();
				PROP.VecPageNames = PageNamesVec;
				PROP.VecPageNames1 = PageNamesVec1;
				PROP.VecPackageNames = PackageNamesVec;
				startActivityForResult(intent, 1111);
			} else {
				getTextFiles();
			}
		}
	}

	/**
	 * Showing Dialog
	 * */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds the 0 to 100 horizontal progress dialog and keeps it in pDialog, which
		// AsyncTaskRunner2's onProgressUpdate updates.
		switch (id) {
		case progress_bar_type: // we set this to 0
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("Downloading files.. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.setCancelable(false);
			pDialog.show();
			return pDialog;
		default:
			return null;
		}
	}

	private ProgressDialog pDialog;
	public static final int progress_bar_type = 0;

	/**
	 * Returns false when there is no active network or it is not connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	private ProgressDialog progDailog1;

	/**
	 * Fills REG_DeviceID from GCMActivity.regId when it is blank. It then sends it with the UID
	 * through AsyncTaskRunner3, which copies the call fields when it is constructed. NAMESPACE is
	 * not copied, and nextActivity sets it to the same value.
	 */
	public void deviceidregister() {
		// Register to GCM

		if (Helper.REG_DeviceID.trim().length() == 0) {
			Helper.REG_DeviceID = GCMActivity.regId;
		}

		URL1 = this.getString(R.string.PushNotification);
		METHOD = "GetDeviceID";
		NAMESPACE = "http://tempuri.org/";

		key = new String[] { "UserID", "DeviceID" };
		Value = new String[] { PROP.USER.UID, Helper.REG_DeviceID };

		progDailog1 = ProgressDialog.show(SplashActivity.this,
				"Information.!", "Please Registring Device..", true);
		progDailog1.setCancelable(false);

		AsyncTaskRunner3 Proprunner3 = new AsyncTaskRunner3();
		Proprunner3.execute();

	}

	/**
	 * Sends the device registration. The reply is not parsed: onPostExecute only dismisses the
	 * registration dialog.
	 */
	private class AsyncTaskRunner3 extends AsyncTask<String, String, String> {

		private String resp;
		private ArrayList<String> soapRes = null;
		SoapObject response2;
		String SOAP_ACTION;
		// nextActivity() reuses the call fields right after this task starts, so it keeps its own copy.
		private final String url = URL1, method = METHOD;
		private final String[] keys = key, values = Value;

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading Pages..."); // Calls
													// onProgressUpdate()
			try {

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				SoapObject request = new SoapObject(NAMESPACE, method);

				if (keys.length > 0) {
					for (int i = 0; i < keys.length; i++) {
						System.out.println("Key is ===" + keys[i]);
						System.out.println("Value is ===" + values[i]);
						request.addProperty(keys[i], values[i]);
					}
				}

				SOAP_ACTION = NAMESPACE + method;// not actually used
				envelope.dotNet = true;
				envelope.bodyOut = request;

				HttpTransportSE transport = new HttpTransportSE(url);

				try {
					System.out.println("call method executed ..");

					transport.call(NAMESPACE + method, envelope);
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
					envelope.getResponse();
					response2 = (SoapObject) envelope.bodyIn;
					resp = response2.toString();
					System.out.println("resp======" + resp);

				}
			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
			}
			return resp;

		}

		@Override
		protected void onPostExecute(String result) {
			try {

				progDailog1.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();

				progDailog1.dismiss();

			}

		}

		@Override
		protected void onPreExecute() {
			// do nothing for now
		}

		@Override
		protected void onProgressUpdate(String... text) {
			// do nothing for now

		}
	}

	// Taking Backup
	public void backUpAlert() {
		// "Yes" starts the database copy. "No" has an empty handler and just closes the alert.
		AlertDialog alert = new AlertDialog.Builder(SplashActivity.this)
				.create();
		alert.setTitle("Alert!");
		alert.setMessage("Take DB Backup");
		alert.setButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				saveDBBackup();
			}
		});
		alert.setButton2("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		alert.show();
	}

	/**
	 * Copies the database on a worker thread. dbhandler then dismisses the dialog and shows a
	 * toast on the main thread.
	 */
	public void saveDBBackup() {
		showProgressDialog("please wait...");

		new Thread() {
			@Override
			public void run() {

				getDBBackUp("com.bradetro.appe", "TenMinPlus", "TenMinPlus");

				dbhandler.sendEmptyMessage(0);
			};
		}.start();
	}

	@SuppressLint("HandlerLeak")
	private Handler dbhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			dismissProgressDBDialog();

		}

	};

	private void showProgressDialog(String msg) {
		progDailog = new ProgressDialog(SplashActivity.this);
		progDailog.setTitle("DB Backup");
		progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDailog.setMessage(msg);
		progDailog.show();
	}

	private boolean dbBackupFailed = false;

	/**
	 * Copies the database file byte by byte to 10MinPlusDatabase/outDBName under the app's
	 * external files folder, replacing any earlier copy. Any failure sets dbBackupFailed, which
	 * decides the toast text.
	 */
	public void getDBBackUp(String packageName, String DBName, String outDBName) {
		dbBackupFailed = false;
		String fileName = getDatabasePath(DBName.trim()).getPath();
		String outfileName = getExternalFilesDir(null)
				+ "/10MinPlusDatabase/" + outDBName.trim();

		File f = new File(fileName);
		File fo = new File(outfileName);
		// The parent folder is created first so that createNewFile and the output stream can open
		// the target.
		fo.getParentFile().mkdirs();
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			if (!fo.exists()) {
				fo.createNewFile();
			}
			fis = new FileInputStream(f);
			fos = new FileOutputStream(outfileName);
			int i;
			while ((i = fis.read()) != -1) {
				fos.write(i);
			}
			fos.flush();
			fos.close();
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
			dbBackupFailed = true;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
			}
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
			}
		}

	}

	/**
	 * progDailog is the spinner from showProgressDialog, unless another dialog replaced it in the
	 * meantime.
	 */
	private void dismissProgressDBDialog() {
		if (progDailog != null) {
			progDailog.dismiss();
			Toast.makeText(SplashActivity.this, dbBackupFailed ? " DB backup failed"
					: " DB saved at : " + getExternalFilesDir(null) + "/10MinPlusDatabase/",
					Toast.LENGTH_LONG).show();
		}
	}
}
