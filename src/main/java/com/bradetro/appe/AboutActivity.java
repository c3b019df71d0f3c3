/*
 * Shows a full-screen About screen with no title bar and a fixed app description. It appends the
 * ORGANIZATION string resource and the word Organization to the version text already in the
 * layout.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class AboutActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.about);

		super.setTitle("About");

		((TextView) findViewById(R.id.tv_about_app_details))
				.setText("10Min is built on the idea that any Admin can create a form with in 10 minutes, distribute to Group or individuals and check the response in reports format. It can be more efficient and even faster than ever before.");

		TextView tv_VersionUpdates = ((TextView) findViewById(R.id.tv_about_latest_version_details));
		// The existing layout text is trimmed first, so exactly one space separates it from the
		// organization name.
		tv_VersionUpdates.setText(tv_VersionUpdates.getText().toString()
				.trim()
				+ " "
				+ getString(R.string.ORGANIZATION) + " Organization");

	}
}
