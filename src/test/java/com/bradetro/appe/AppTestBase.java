package com.bradetro.appe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Starts the stand-in backend, points the app at it, and walks the app's screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	static {
		System.setProperty("tenmin.server", "http://127.0.0.1:" + StandInServer.PORT + "/");
		// A spinner reports a choice once, on its layout pass, as on a device (not also at once from setSelection).
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	static StandInServer server;

	@Before
	public void startServer() {
		server = StandInServer.start();
		server.reset();
	}

	/** Runs the main looper until cond holds, giving the app's background calls time to answer. */
	static void waitUntil(String what, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) return;
			try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
		}
		fail("timed out waiting for " + what);
	}

	/** Calls a stand-in SOAP method as the app does (ksoap2), with name/value pairs; returns the reply as text. */
	static String soap(String url, String method, String... kv) throws Exception {
		SoapObject req = new SoapObject("http://tempuri.org/", method);
		for (int i = 0; i < kv.length; i += 2) req.addProperty(kv[i], kv[i + 1]);
		SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		env.dotNet = true;
		env.bodyOut = req;
		new HttpTransportSE(url).call("http://tempuri.org/" + method, env);
		return env.bodyIn.toString();
	}

	/** The first column of the first row sql gives in the stand-in's DB, or null. */
	static String one(String sql) throws Exception {
		try (Connection c = DriverManager.getConnection(server.jdbcUrl()); ResultSet rs = c.createStatement().executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** Lets postDelayed work such as the start screen's 1000 ms run. */
	static void pass(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits for from to start cls and brings that screen up with the same intent. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		waitUntil(cls.getSimpleName() + " to be started", () -> peek(from, cls) != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Waits for from to start cls and returns that intent, without bringing the screen up. */
	static Intent started(Activity from, Class<?> cls) {
		waitUntil(cls.getSimpleName() + " to be started", () -> peek(from, cls) != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** The next start of cls, passing over the starts before it that the test does not follow. */
	private static Intent peek(Activity from, Class<?> cls) {
		Intent i;
		while ((i = shadowOf(from).peekNextStartedActivity()) != null
				&& (i.getComponent() == null || !i.getComponent().getClassName().equals(cls.getName())))
			shadowOf(from).getNextStartedActivity();
		return i;
	}

	static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** First start of the app: start screen, OTP registration of a seeded user, splash chain. */
	static SplashActivity registerWithOtp(String mobile) {
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		pass(1000);
		CreateOTPActivity otp = next(start, CreateOTPActivity.class);
		type(otp, R.id.et_Splash_mobile, mobile);
		click(otp, R.id.btn_Splash_generateOTP);
		waitUntil("the OTP row", () -> otp.findViewById(R.id.btn_Splash_OTPSubmit).getVisibility() == View.VISIBLE);
		type(otp, R.id.et_Splash_OTP, server.lastOtp(mobile));
		click(otp, R.id.btn_Splash_OTPSubmit);
		return next(otp, SplashActivity.class);
	}

	/** registerWithOtp for APPE1001, then the splash chain's hand-off to the home screen. */
	static FormsListActivity loginToHome() {
		return next(registerWithOtp("9876543210"), FormsListActivity.class);
	}

	/** Picks an item of the screen's own options menu (the item must be in it). */
	static void pickMenu(Activity a, int menuItemId) {
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(menuItemId);
		assertNotNull("menu item", item);
		a.onOptionsItemSelected(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Menu Sync: GetDistributedPages, then GetDistributedPackages; waits until both are stored. */
	static void sync(FormsListActivity home) {
		pickMenu(home, R.id.menu_sync);
		View busy = home.findViewById(R.id.pb_FL_Refresh);
		waitUntil("the sync", () -> busy.getVisibility() == View.GONE);
	}

	/** Picks the menu item, types newName in the name dialog when one is given, returns the started screen. */
	static <T extends Activity> T openFromHome(FormsListActivity home, int menuItemId, String newName, Class<T> cls) {
		pickMenu(home, menuItemId);
		if (newName != null) {
			Dialog d = ShadowDialog.getLatestDialog();
			((TextView) d.findViewById(R.id.et_name)).setText(newName);
			d.findViewById(R.id.btn_Ok).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return next(home, cls);
	}

	/** Taps the inbox row named formName (DesignMobileString, custom controls, the saved-data dialog's Open) and returns the started screen. */
	static <T extends Activity> T openRow(FormsListActivity home, String formName, Class<T> cls) {
		tapRow(home, formName);
		waitUntil(cls.getSimpleName() + " or the saved-data dialog", () -> peek(home, cls) != null || savedDataDialog() != null);
		if (peek(home, cls) == null) {
			savedDataDialog().findViewById(R.id.tv_Open_SDA).performClick();
		}
		return next(home, cls);
	}

	/** Taps the row of the list showing name (a form or a package). */
	static void tapRow(Activity screen, String name) {
		ListView list = screen.findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.tv_ListRow_Name)).getText().toString().equals(name)) {
				list.performItemClick(row, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no row " + name);
	}

	/** The names the list shows, in order. */
	static java.util.List<String> rows(Activity screen) {
		ListView list = screen.findViewById(R.id.list);
		java.util.List<String> names = new java.util.ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_ListRow_Name)).getText().toString());
		}
		return names;
	}

	private static Dialog savedDataDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() && d.findViewById(R.id.tv_Open_SDA) != null ? d : null;
	}
}
