/*
 * Checks that StartActivity, after 1000 ms of simulated time, starts CreateOTPActivity with its
 * generate-OTP button visible.
 */
package com.bradetro.appe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {
	@Test
	public void startScreenOpensOtpRegistration() {
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Without this time passing, StartActivity has started nothing yet.
		pass(1000);
		CreateOTPActivity otp = next(start, CreateOTPActivity.class);
		Button generate = otp.findViewById(R.id.btn_Splash_generateOTP);
		assertEquals(View.VISIBLE, generate.getVisibility());
	}
}
