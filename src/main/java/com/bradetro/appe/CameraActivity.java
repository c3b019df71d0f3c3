/*
 * Launches the camera to save a photo into the file named by the image_PATH and image_NAME extras,
 * then reports OK or CANCELED to its caller and finishes. PROP.CameraFlag gates the launch: when
 * it is not set, the activity finishes at once.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import blue.tenmin.helper.PROP;

import java.io.File;

public class CameraActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.camera);
		Log.e("CameraActivity", "Called just now.");
		System.out.println("Properties.CameraFlag :"+PROP.CameraFlag);
		if (PROP.CameraFlag) {

			// Clearing the flag before launching means a later onCreate finishes instead of
			// starting another capture.
			PROP.CameraFlag = false;
			String PATH =  getIntent().getStringExtra("image_PATH");
			String NAME = getIntent().getStringExtra("image_NAME");
			File file = new File(PATH, NAME);
			Uri outputFileUri = Uri.fromFile(file);

			Intent i = new Intent(
			          MediaStore.ACTION_IMAGE_CAPTURE);
			
			  i.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

			
			
			startActivityForResult(i, 1234);
		} else {
			finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		Intent intent  = new Intent();
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1234) {
			if (resultCode == Activity.RESULT_OK) {

				// The photo lands in the EXTRA_OUTPUT file, so the result intent carries no data.
				setResult(Activity.RESULT_OK, intent);
			} else
				setResult(Activity.RESULT_CANCELED,intent);
		} else
			setResult(Activity.RESULT_CANCELED,intent);
		finish();

	}
}
