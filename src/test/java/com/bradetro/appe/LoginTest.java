/*
 * Robolectric tests of the sign-in paths: registering a mobile number by OTP, the refusals on the
 * OTP screen, signing in again as a different user from the splash screen, and the splash menu's
 * About and database backup. Each test drives activities through AppTestBase helpers and a local
 * server. It then checks what landed in the app's SQLite database, the files on external storage,
 * the server's tables and the static PROP lists filled while the splash chain loads.
 */
package com.bradetro.appe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.PROP;

public class LoginTest extends AppTestBase {

	/** Back from the home screen the splash started: the splash shows again. */
	static void backFromHome(SplashActivity splash) {
		// The splash must already have started the home screen; home's back press sets the result
		// that is replayed below.
		FormsListActivity home = next(splash, FormsListActivity.class);
		home.onBackPressed();
		// Hands home's result code and intent to the splash as its activity result, so the splash
		// reacts as if home had really closed.
		shadowOf(splash).receiveResult(home.getIntent(), shadowOf(home).getResultCode(), null);
	}

	static String alertText() {
		// Throws if no alert dialog has been shown yet, so callers must first check
		// getLatestAlertDialog for null.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void registerWithOtpRunsTheSplashChainToHome() throws Exception {
		// Served forms must exist before registration, since the splash chain downloads them.
		HomeTest.distribute();
		SplashActivity splash = registerWithOtp("9876543210");
		next(splash, FormsListActivity.class);
		// Compared as TreeSets so the order in which the pages were loaded does not matter.
		assertEquals(new TreeSet<>(List.of("Census", "Stock", "Survey")), new TreeSet<>(PROP.VecPageNames));
		assertEquals(List.of("field"), PROP.VecPackageNames);
		List<String[]> user = new GSDBHelper(splash, "TenMinPlus").getQueryData(splash, "select UID, USER_NAME, ORGName from USER_TABLE");
		assertArrayEquals(new String[] {"APPE1001", "Ravi Kumar", "APPE"}, user.get(0));
		List<String[]> controls = new GSDBHelper(splash, "TenMinPlus").getQueryData(splash, "select Control_Name, USerID from Customecontrol_TABLE order by Control_Name");
		// Ordered by Control_Name, so District comes first of the two stored custom controls.
		assertArrayEquals(new String[] {"District", "APPE1001"}, controls.get(0));
		assertEquals(2, controls.size());
		File txt = new File(Environment.getExternalStorageDirectory(), "10MinPlus/District.txt");
		assertEquals("01,Hyderabad|02,Warangal|03,Karimnagar", new String(Files.readAllBytes(txt.toPath())));
		assertEquals("1", one("SELECT COUNT(*) FROM device WHERE user_id = 'APPE1001'"));
	}

	@Test
	public void otpRefusals() {
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		pass(1000);
		CreateOTPActivity otp = next(start, CreateOTPActivity.class);
		// Both numbers get the same toast: one has five digits, the other has ten digits but
		// starts with 5, so length alone does not decide validity.
		for (String bad : new String[] {"98765", "5876543210"}) {
			type(otp, R.id.et_Splash_mobile, bad);
			click(otp, R.id.btn_Splash_generateOTP);
			assertEquals("Please Enter Valid Mobile Number", lastToast());
		}
		type(otp, R.id.et_Splash_mobile, "9999999999");
		click(otp, R.id.btn_Splash_generateOTP);
		// This refusal comes back from the server, so it is awaited rather than asserted at once.
		waitUntil("the refusal", () -> "Mobile number not registered with APPE".equals(lastToast()));
		type(otp, R.id.et_Splash_mobile, "9876543210");
		click(otp, R.id.btn_Splash_generateOTP);
		waitUntil("the OTP row", () -> otp.findViewById(R.id.btn_Splash_OTPSubmit).getVisibility() == View.VISIBLE);
		type(otp, R.id.et_Splash_OTP, "123");
		click(otp, R.id.btn_Splash_OTPSubmit);
		assertEquals("Please Enter Six Digits OTP.", lastToast());
		// Chooses an OTP that differs from the one the server issued; if the server sent 000000,
		// then 111111 is typed instead.
		String wrong = server.lastOtp("9876543210").equals("000000") ? "111111" : "000000";
		type(otp, R.id.et_Splash_OTP, wrong);
		click(otp, R.id.btn_Splash_OTPSubmit);
		waitUntil("the wrong OTP refusal", () -> "Invalid OTP".equals(lastToast()));
		// The screen stays open after the server refuses the OTP.
		assertFalse(otp.isFinishing());
	}

	@Test
	public void comeBackAndLogInAgainOnTheSplash() throws Exception {
		HomeTest.distribute();
		// First registration; the second StartActivity below finds the user already registered.
		started(registerWithOtp("8765432109"), FormsListActivity.class);
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		pass(1000);
		CreateOTPActivity otp = next(start, CreateOTPActivity.class);
		SplashActivity splash = next(otp, SplashActivity.class);
		// On this later launch the OTP screen passes the splash a From extra of "2".
		assertEquals("2", splash.getIntent().getStringExtra("From"));
		backFromHome(splash);
		pass(2000); // "Not you?" fades in
		assertTrue(splash.findViewById(R.id.tv_Splash_NotYou).isShown());
		click(splash, R.id.tv_Splash_NotYou);
		assertTrue(splash.findViewById(R.id.et_Splash_Password).isShown());
		type(splash, R.id.et_Splash_UserID, "APPE1001");
		type(splash, R.id.et_Splash_Password, "wrong");
		click(splash, R.id.btn_Splash_Login);
		// Null is checked first because alertText needs a dialog to exist.
		waitUntil("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null && alertText().equals("Invalid User details."));
		// Dismissed so the next login's dialog is not confused with this one.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		type(splash, R.id.et_Splash_UserID, "APPE1001");
		type(splash, R.id.et_Splash_Password, "ravi@1001");
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Captures stdout while the login request runs; autoflush makes the text visible at once.
		System.setOut(new PrintStream(log, true));
		try {
			click(splash, R.id.btn_Splash_Login);
		} finally {
			// Restored in finally so a failed click cannot leave later tests writing into the
			// buffer.
			System.setOut(out);
		}
		assertTrue(log.toString(), log.toString().contains("pwd=***") && !log.toString().contains("ravi%401001")); // the password stays out of the log
		next(splash, FormsListActivity.class);
		// "Not you?": the app carries on as the new user alone
		List<String[]> users = new GSDBHelper(splash, "TenMinPlus").getQueryData(splash, "select UID from USER_TABLE");
		// Only the newly signed-in user remains; the user from the registration above has been
		// replaced.
		assertEquals(List.of("APPE1001"), users.stream().map(u -> u[0]).toList());
		assertEquals("1", one("SELECT COUNT(*) FROM device WHERE user_id = 'APPE1001'"));
		assertEquals(new TreeSet<>(List.of("Census", "Stock", "Survey")), new TreeSet<>(PROP.VecPageNames));
	}

	@Test
	public void splashMenuShowsAboutAndBacksUpTheDatabase() throws Exception {
		SplashActivity splash = registerWithOtp("9876543210");
		backFromHome(splash);
		// Menu item 1 opens About; item 2 below asks to confirm a database backup.
		shadowOf(splash).clickMenuItem(1);
		AboutActivity about = next(splash, AboutActivity.class);
		String text = ((TextView) about.findViewById(R.id.tv_about_latest_version_details)).getText().toString();
		assertEquals("This version is licensed to APPE Organization", text);
		assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
		shadowOf(splash).clickMenuItem(2);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The expected toast has a leading space and a trailing slash, and names the app-specific
		// external files directory.
		waitUntil("the backup", () -> (" DB saved at : " + splash.getExternalFilesDir(null) + "/10MinPlusDatabase/").equals(lastToast()));
		File copy = new File(splash.getExternalFilesDir(null), "10MinPlusDatabase/TenMinPlus"); // the app's own folder, which other apps can't read
		assertFalse(new File(Environment.getExternalStorageDirectory(), "10MinPlusDatabase").exists());
		// The backup must match the live database byte for byte.
		assertArrayEquals(Files.readAllBytes(splash.getDatabasePath("TenMinPlus").toPath()), Files.readAllBytes(copy.toPath()));
	}
}
