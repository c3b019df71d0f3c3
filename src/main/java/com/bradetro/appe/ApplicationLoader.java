/*
 * Application subclass that stores itself, the application context and a main-thread Handler in
 * static fields during onCreate, so other code can reach them without a Context. It also keeps
 * static selections for the current group and a one-shot init flag. getDeviceID depends on
 * onCreate having run, because it reads through applicationContext.
 */
package com.bradetro.appe;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;

public class ApplicationLoader extends Application {
	private static ApplicationLoader mInstance;

	public static final String TAG = ApplicationLoader.class.getSimpleName();

	public static volatile Context applicationContext = null;
	public static volatile Handler applicationHandler = null;
	public static boolean isCircularImage = false;
	public static volatile boolean isScreenOn = false;

	public static String GropId_Selected = null;
	public static String GropName_Selected = null;
	public static String GroupAdmin_Selected = null;
	public static byte[] GroupImage = null;

	private static volatile boolean applicationInited = false;
	public static final String PROPERTY_REG_ID = "registration_id";
	public static final String APP = "10MinPlus";

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		// Below API level 11, networking is set to prefer IPv4 addresses.
		if (Build.VERSION.SDK_INT < 11) {
			System.setProperty("java.net.preferIPv4Stack", "true");
			System.setProperty("java.net.preferIPv6Addresses", "false");
		}
		applicationContext = getApplicationContext();
		applicationHandler = new Handler(applicationContext.getMainLooper());

	}

	public static void postInitApplication() {
		if (applicationInited) 
			return;

		applicationInited = true;
	}

	public static synchronized ApplicationLoader getInstance() {
		return mInstance;
	}

	public static String getDeviceID() {
		SharedPreferences prefs = applicationContext.getSharedPreferences(
				APP, Context.MODE_PRIVATE);
		// Returns the stored "regId" entry, or an empty string when none is saved.
		String isFirstUsingApp = prefs.getString("regId", "");
		return isFirstUsingApp;

	}
}
