/*
 * Splash screen that shows the start layout, then after one second opens CreateOTPActivity and
 * finishes itself, so going back does not return here.
 */
package com.bradetro.appe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class StartActivity extends Activity
{
	public void onCreate(Bundle savedInstanceState) 

	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.startscreen);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				startActivity(new Intent(StartActivity.this, CreateOTPActivity.class));
				finish();
			}
		}, 1000);
	}
	@SuppressLint("MissingSuperCall")
	@Override
	public void onRequestPermissionsResult(int reqcode, String[] permiAray,
			int[] rescode) {
		// Only request code 1257 is handled, and it just prints each permission and its result
		// code.
		switch (reqcode) {

		case 1257: {
			for (String val : permiAray) {
				System.out.println("val:" + val);

			}
			for (int val : rescode) {
				System.out.println("rescode:" + val);

			}

		}
		}
	}


}
