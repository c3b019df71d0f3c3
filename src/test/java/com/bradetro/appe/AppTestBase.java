package com.bradetro.appe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Starts the stand-in backend, points the app at it, and walks the app's screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	static {
		System.setProperty("tenmin.server", "http://127.0.0.1:" + StandInServer.PORT + "/");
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

	private static Intent peek(Activity from, Class<?> cls) {
		Intent i = shadowOf(from).peekNextStartedActivity();
		return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()) ? i : null;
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
}
