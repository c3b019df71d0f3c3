package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;

import blue.tenmin.helper.GSDBHelper;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

public class OpenFormActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		AdapterView.OnItemSelectedListener, View.OnLongClickListener, ColorPicker.OnColorChangedListener {

	Vector<String> VecControlesData = new Vector<String>();
	SQLiteDatabase db;
	GSDBHelper dbh;
	public String URL="";
	public String URL1="";
	ProgressDialog progDailog;

	Vector<String> VecCustControlName = new Vector<String>();
	Vector<String> VecCustControlstatus = new Vector<String>();

	int controldilogPos = 0;

	int txtindex = 0;

	Vector<String> VecTextFilesUrls = new Vector<String>();
	public String textfileName = "";

	Dialog dialogbox1;
	EditText[] et_label ; 
	
	private class AsyncTaskRunner2 extends AsyncTask<String, String, String> {

		String resp = "";

		private Context context;

		public void setContext(Context contextf) {
			context = contextf;
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... f_url) {
			int count;
			try {
				URL url = new URL(URL1);
				URLConnection conection = url.openConnection();
				conection.connect();

				int lenghtOfFile = conection.getContentLength();
				InputStream input = new BufferedInputStream(url.openStream(), 8192);
				// The 10MinPlus folder must already exist, or opening the file throws and is
				// caught below.
				OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().toString()
						+ "/10MinPlus/" + textfileName);

				byte data[] = new byte[1024];
				long total = 0;
				while ((count = input.read(data)) != -1) {

					total += count;
					// total is a long, so total * 100 does not overflow on large files. For
					// example, 512 of 2048 bytes gives 25.
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));

					output.write(data, 0, count);
				}
				output.flush();
				output.close();
				input.close();
			} catch (Exception e) {
				Log.e("Error: ", e.getMessage());
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
		}

		@Override
		protected void onPostExecute(String file_url) {
			// Dismiss the progress dialog once every text file has been fetched

			
			if (txtindex == VecTextFilesUrls.size()) {

				progDailog.dismiss();
				// Both lists are cleared so the query replaces their contents instead of adding to
				// them.
				VecCustControlName.removeAllElements();
				VecCustControlstatus.removeAllElements();
				Cursor c11;
				dbh = new GSDBHelper(OpenFormActivity.this, "TenMinPlus");
				db = dbh.getWritableDatabase();
				String str = "SELECT Control_Name , Control_Status FROM Customecontrol_TABLE where "
						+ "Control_Type" + " = 'Public'";
				c11 = db.rawQuery(str, null);
				while (c11.moveToNext()) {
					VecCustControlName.add(c11.getString(0));
					VecCustControlstatus.add(c11.getString(1));
				}
				c11.close();
				db.close();

				dialogbox1.dismiss();
				
				
				ControleDialog(OpenFormActivity.this, controldilogPos);
				

			} else {
				getTextFiles();
			}

		}

	}

	/*
	 * Keeps the stored control data of a label in step with its edit field and
	 * capitalises the first character of the typed text.
	 */
	private class MyEditText implements TextWatcher {

		String ets = "";
		String st = "";
		EditText et;

		public MyEditText(EditText et) {
			this.et = et;
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence cs, int start, int before, int count) {
			for (int i = 0; i < et_label.length; i++) {
				// The field is matched by identity, and its index i also selects its entry in
				// VecControlesData.
				if (et_label[i] == et) {
					if (et_label[i].getText().length() > 0 && !Character.isDigit(et_label[i].getText().charAt(0))) {
						st = et_label[i].getText().toString().substring(0, 1).toUpperCase();
						ets = st + et_label[i].getText().toString().substring(1);
						// Rewrite only when the first letter was lowercase. setText fires this
						// watcher again, and on that pass the text is already capitalised, so the
						// check stops a loop.
						if (et_label[i].getText().toString().substring(0, 1).equals(st.toLowerCase())
								&& !ets.equals(et_label[i].getText().toString())) {
							et_label[i].setText(ets);
							// setText moves the cursor, so put it back at the end of the text.
							et_label[i].setSelection(et_label[i].getText().length());
						}
					}
					// Each entry holds the control description before the first "$" and other data
					// after it, which is kept and appended back unchanged. An entry with no "$"
					// makes substring throw.
					String str = VecControlesData.elementAt(i).toString();
					String strA = str.substring(0, str.indexOf("$"));
					str = str.substring(str.indexOf("$") + 1);
					// measure(0, 0) fills in getMeasuredHeight, which the label string uses.
					et_label[i].measure(0, 0);
					int[] EtLocation = new int[2];
					et_label[i].getLocationInWindow(EtLocation);
					int etxloc = EtLocation[0];
					int etyloc = EtLocation[1];
					String lblString;
					if (strA.toString().trim().equals("Label")) {
						lblString = "lbl" + i + "^140^{X=" + etxloc + ",Y=" + etyloc + "}^lbl^" + cs
								+ "^^ffffff^Microsoft Sans Serif^14^-16777216^False^False^False^"
								+ et_label[i].getMeasuredHeight() + "^1^^" + (i + 1) + ",1";
					} else {
						// A non-label entry needs at least 17 "^"-separated fields. Field 4 is
						// replaced with the typed text and the rest are copied as they are.
						String[] strB = strA.split("\\^");
						lblString = strB[0] + "^" + strB[1] + "^" + strB[2] + "^" + strB[3] + "^" + cs + "^"
								+ strB[5] + "^" + strB[6] + "^" + strB[7] + "^" + strB[8] + "^" + strB[9] + "^"
								+ strB[10] + "^" + strB[11] + "^" + strB[12] + "^" + strB[13] + "^" + strB[14] + "^"
								+ strB[15] + "^" + strB[16];
						System.out.println("lblString----" + lblString);
					}
					VecControlesData.setElementAt(lblString + "$" + str, i);
				}
			}
		}
	}

}
