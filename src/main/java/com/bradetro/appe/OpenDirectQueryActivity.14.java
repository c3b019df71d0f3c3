package com.bradetro.appe;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import blue.tenmin.helper.GSDBHelper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class OpenDirectQueryActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * These two vectors are parallel, with the same index meaning the same control.
	 */
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();
	GSDBHelper dbh;
	SQLiteDatabase db;

	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	ProgressDialog progDailog;
	String URL1 = "";
	int index = 0;
	Vector<String> selControlesData = new Vector<String>();

	/**
	 * Returns true when the input is invalid. retfalg is never reset, so a failed item check also
	 * shows the second message.
	 */
	public boolean advSpinnervalidate() {
		boolean retfalg = false;
		for (int i = 0; i < vec_adv_VecItems.size(); i++) {
			Vector<String> temp_vec = vec_adv_VecItems.elementAt(i);

			for (int x = 0; x < temp_vec.size(); x++) {
				// The input filters allow no '_' in either field, so each entry has exactly one
				// separator. An entry with a value but no name has an empty first part and passes.
				String[] Str = temp_vec.elementAt(x).split("\\_");

				System.out.println("temp_vec.elementAt(" + x + ")==="
						+ temp_vec.elementAt(x));
				if (Str[0].toString().trim().equalsIgnoreCase("NA")) {
					retfalg = true;
					break;
				}
				// An item with a name but no value splits into a single part
				if (Str.length < 2 || Str[1].toString().trim().equalsIgnoreCase("NA")) {
					retfalg = true;
					break;
				}
			}
		}
		if (retfalg) {
			Toast.makeText(getApplicationContext(),
					"Please Fill Item Name and Values....", Toast.LENGTH_SHORT)
					.show();
		}
		for (int i = 0; i < adv_main_count; i++) {
			// Id 0 counts as no control chosen. Only the first adv_main_count sections are
			// checked.
			if (Integer.parseInt(vec_adv_spnId.elementAt(i).toString().trim()) == 0) {
				retfalg = true;
				break;
			}
			if (vec_adv_mulspnValues.elementAt(i).isEmpty()) {
				retfalg = true;
				break;
			}
		}
		if (retfalg) {
			Toast.makeText(getApplicationContext(),
					"Please Select Control and Value....", Toast.LENGTH_SHORT)
					.show();
		}

		return retfalg;
	}

	public Vector<String> advGetItems(TableLayout tbl_main,
			Vector<String> ItemsVect) {
		// Clears and refills the caller's vector in place and returns that same vector. Each row's
		// first two children must be EditTexts.
		ItemsVect.removeAllElements();
		int trcout = tbl_main.getChildCount();
		for (int i = 0; i < trcout; i++) {
			TableRow temptr = (TableRow) tbl_main.getChildAt(i);
			EditText temid = (EditText) temptr.getChildAt(0);
			EditText temvalue = (EditText) temptr.getChildAt(1);
			if (temid.getText().toString().trim().equals("")
					&& temvalue.getText().toString().trim().equals("")) {
				// A row with both fields blank is stored as the "NA_NA" placeholder that
				// advSpinnervalidate rejects.
				ItemsVect.add("NA" + "_" + "NA");
			} else {

				ItemsVect.add(temid.getText().toString() + "_"
						+ temvalue.getText().toString());
			}
		}
		return ItemsVect;
	}

	ImageView[] advitemDelete;

	public void AdvAddItems(TableLayout tbl_main, Vector<String> ItemsVect) {
		tbl_main.removeAllViews();
		TableRow[] tr_Items = new TableRow[ItemsVect.size()];
		EditText[] et_Items = new EditText[ItemsVect.size()];
		EditText[] et_Id = new EditText[ItemsVect.size()];
		advitemDelete = new ImageView[ItemsVect.size()];

		// The two fields have weight 1 and the icon has 0.5, so a row is split about 40%, 40% and
		// 20%.
		TableRow.LayoutParams trparams = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 2.5f);
		trparams.gravity = Gravity.CENTER;
		trparams.weight = 2.5f;
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		lblparams.gravity = Gravity.CENTER;
		lblparams.weight = 1;
		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		imgparams.gravity = Gravity.CENTER;
		imgparams.weight = 0.5f;
		for (int i = 0; i < ItemsVect.size(); i++) {

			tr_Items[i] = new TableRow(this);
			tr_Items[i].setLayoutParams(trparams);
			et_Items[i] = new EditText(this);
			et_Id[i] = new EditText(this);
			System.out.println("ItemsVect.elementAt(i)=="
					+ ItemsVect.elementAt(i));
			String itmdata = ItemsVect.elementAt(i);
			advitemDelete[i] = new ImageView(this);

			et_Items[i].setHint("value");
			et_Items[i].setHintTextColor(Color.GRAY);
			et_Items[i].setTextColor(Color.BLACK);
			et_Items[i].setLayoutParams(lblparams);
			// Every entry must contain '_'. Without one, the name substring below throws. A stored
			// "NA" is shown as an empty field.
			if (itmdata.substring(itmdata.indexOf("_") + 1).equals("NA")) {
				et_Items[i].setText("");
			} else {
				et_Items[i].setText(itmdata.substring(itmdata.indexOf("_") + 1));
			}

			// The whole inserted chunk is dropped if any character is not a letter, digit or
			// space. Input is capped at 20 characters.
			et_Items[i].setFilters(new InputFilter[] {

			new InputFilter() {

				public CharSequence filter(CharSequence src, int start,
						int end, Spanned dst, int dstart, int dend) {

					if (src.equals("") || src.toString().matches("[a-zA-Z0-9 ]+")) {
						return src;
					}
					return "";
				}
			}, new InputFilter.LengthFilter(20) });

			et_Id[i].setHint("Item Name");
			et_Id[i].setHintTextColor(Color.GRAY);
			et_Id[i].setTextColor(Color.BLACK);
			et_Id[i].setLayoutParams(lblparams);
			if (itmdata.substring(0, itmdata.indexOf("_")).equals("NA")) {
				et_Id[i].setText("");
			} else {
				et_Id[i].setText(itmdata.substring(0, itmdata.indexOf("_")));
			}
			et_Id[i].setFilters(new InputFilter[] {

			new InputFilter() {

				public CharSequence filter(CharSequence src, int start,
						int end, Spanned dst, int dstart, int dend) {

					// Names also reject spaces.
					if (src.equals("")
							|| src.toString().matches("[a-zA-Z0-9]+")) {
						return src;
					}
					return "";
				}
			}, new InputFilter.LengthFilter(20) });

			advitemDelete[i].setImageResource(R.drawable.delete);
			advitemDelete[i].setLayoutParams(imgparams);
			advitemDelete[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					for (int l = 0; l < advitemDelete.length; l++) {
						if (v == advitemDelete[l]) {
							TableRow temtr = (TableRow) advitemDelete[l]
									.getParent();
							TableLayout tbl_tem = (TableLayout) temtr
									.getParent();
							// Rows shift after earlier deletions, so remove the row itself
							tbl_tem.removeView(temtr);
							// Re-reads the table the row was removed from, so its entry in
							// vec_adv_VecItems matches the rows still shown.
							for (int k = 0; k < adv_main_count; k++) {
								if (tbl_adv_main[k] == tbl_tem) {
									Vector<String> tempvet = advGetItems(
											tbl_tem, vec_adv_VecItems
													.elementAt(k));
									vec_adv_VecItems.setElementAt(tempvet, k);

								}
							}

						}
					}

				}
			});

			tr_Items[i].addView(et_Id[i]);
			tr_Items[i].addView(et_Items[i]);
			tr_Items[i].addView(advitemDelete[i]);

			tbl_main.addView(tr_Items[i]);

		}

	}

	public void AdvSetMainData() {
		for (int i = 0; i < vec_adv_spnId.size(); i++) {
			// The stored id is used directly as the spinner position.
			spn_advcontrole[i].setSelection(Integer.parseInt(vec_adv_spnId
					.elementAt(i).toString().trim()));
			if (!vec_adv_mulspnValues.elementAt(i).isEmpty()) {
				adv_mySpinner[i]
						.setItems(vec_adv_getmulspn
								.elementAt(i));
				adv_mySpinner[i].setSelection(vec_adv_mulspnValues
						.elementAt(i));
			}
		}
	}

	/**
	 * Returns "NA" when no row matches and "NODATA" when the control is not "Dependent". Otherwise
	 * it returns the text after the first '_', so "abc_def" gives "def". Only the first row is
	 * read.
	 */
	public String getDependentValues(String colname) {
		String strvalue = new String();
		db = dbh.getWritableDatabase();
		String strs1 = "SELECT Control_Status , Dependent_Control FROM Customecontrol_TABLE where Control_Name = ?";
		Cursor c11 = db.rawQuery(strs1, new String[] { String.valueOf(colname) });

		if (c11.getCount() > 0) {
			c11.moveToNext();

			if (c11.getString(0).equalsIgnoreCase("Dependent")) {
				strvalue = c11.getString(1);
				strvalue = strvalue
						.substring(strvalue.indexOf("_") + 1,
								strvalue.length());
			} else {
				strvalue = "NODATA";
			}
		} else {
			strvalue = "NA";
		}
		c11.close();
		db.close();
		return strvalue;
	}

	// Reverses the order of the controls from pos to the end
	public void setorderofcustomecontrol(int pos) {
		Vector<String> tempvec = new Vector<String>();
		Vector<String> tempvec1 = new Vector<String>();
		// Example: for [a,b,c,d,e] with pos 2, the result is [a,b,e,d,c]. The names vector is
		// reordered the same way so both stay aligned by index.
		for (int i = pos; i < VecControlesData.size(); i++) {
			tempvec.add(VecControlesData.elementAt(i).toString());
			tempvec1.add(VecControleNames.elementAt(i).toString());
		}
		System.out.println("tempvec====="+tempvec);
		System.out.println("tempvec.size()==="+tempvec.size());
		int s = 0;
		for (int j = tempvec.size() - 1; j >= 0; j--) {
			System.out.println("tempvec.elementAt("+j+")=="+tempvec.elementAt(j));
			VecControlesData.set((pos + s), tempvec.elementAt(j));
			VecControleNames.set((pos + s), tempvec1.elementAt(j));
			s++;
		}
	}

	String[] Value;

	String[] key;
	/**
	 * Reads METHOD, URL1, key and Value from the activity when it runs, so they must be set before
	 * execute.
	 */
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {
		private String resp;
		String SOAP_ACTION;
		private ArrayList<String> soapRes = null;

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading contents..."); // Calls onProgressUpdate()
			try {
				// 110 is SOAP 1.1 in ksoap2's version numbering.
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						110);

				SoapObject request = new SoapObject(NAMESPACE, METHOD);
				// Value must be at least as long as key, since both are read by the same index.
				if (key.length > 0) {

					for (int i = 0; i < key.length; i++) {
						System.out.println("key:" + i + "===" + key[i]);
						System.out.println("Value" + i + "===" + Value[i]);
						request.addProperty(key[i], Value[i]);
					}
				}
				SOAP_ACTION = NAMESPACE + METHOD;

				// Makes ksoap2 write properties in the namespace-qualified form that ASP.NET
				// services expect.
				envelope.dotNet = true;
				envelope.bodyOut = request;

				org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(
						URL1);

				try {
					System.out.println("call method executed ..");
					// A timeout stores its message in resp. Other transport or parse errors are
					// only logged, leaving bodyIn null and resp unset.
					transport.call((NAMESPACE + METHOD), envelope);
				} catch (SocketTimeoutException e) {
					this.resp = e.getMessage();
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
					this.resp = response2.toString();
					System.out.println("resp======" + resp);

				}
			} catch (Exception e) {
				e.printStackTrace();

				this.resp = e.getMessage();

			}
			return resp;

		}

		SoapObject response2;

		@Override
		protected void onPostExecute(String result) {

			try {

				System.out.println("result==" + result);
				// Index 1 handles the update reply. Any other value parses the design dataset.
				if (index == 1) {

					// Success is shown only by the "$400" marker in the response text. If no
					// response came back, resp is null and the outer catch handles it.
					if (resp.trim().indexOf("$400") != -1) {
						Toast.makeText(OpenDirectQueryActivity.this,
								"Form Updated Successfully...",
								Toast.LENGTH_SHORT).show();

						Intent in = new Intent(OpenDirectQueryActivity.this,
								FormsListActivity.class);
						startActivity(in);
						// Finishing here keeps Back from returning to this form.
						finish();

					} else {
						Toast.makeText(OpenDirectQueryActivity.this,
								"Error in Form Creation...", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					String DesignFormat = "";

					// response2 is set only when a body arrived. Without one this line throws, and
					// the catch below dismisses the dialog.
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

								String PageName = null;
								PageName = category_list.getProperty(
										"DesignFormat").toString();
								// Only the last row's DesignFormat is kept, lower-cased.
								DesignFormat = PageName.toLowerCase();

							}
						}
					}

					progDailog.dismiss();

					selControlesData.removeAllElements();
					if (DesignFormat.trim().length() != 0) {
						System.out.println("desg....." + DesignFormat);
						String[] CnrlDesign = DesignFormat.split("\\$");

						// Skips part 0 and the last four parts, then pairs each odd part with the
						// next one. With 9 parts the bound is 5, so only (1,2) and (3,4) are
						// stored, as "part1$part2" and "part3$part4". split drops trailing empty
						// parts, which lowers the count.
						for (int i = 1; i < CnrlDesign.length - 4; i = i + 2) {
							selControlesData.add(CnrlDesign[i].toString() + "$"
									+ CnrlDesign[i + 1].toString());
						}
						System.out.println("selControlesData....."
								+ selControlesData.size());
						Toast.makeText(OpenDirectQueryActivity.this,
								"Data Fetched Successfully", Toast.LENGTH_LONG)
								.show();

					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				this.resp = e.getMessage();
				progDailog.dismiss();

			}
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(String... text) {

		}
	}

	Spinner[] spn_advcontrole;
	MultiSelectSpinner[] adv_mySpinner;
	EditText[] et_label;
	EditText[] et_Items;
	EditText[] et_Id;
	TableRow[] tr_Items;
	TableLayout[] tbl_adv_main;

	/**
	 * These are per-section lists indexed by section, valid for indices below adv_main_count.
	 */
	Vector<String> vec_adv_spnId = new Vector<String>();
	Vector<List<String>> vec_adv_mulspnValues = new Vector<List<String>>();
	Vector<Vector<String>> vec_adv_VecItems = new Vector<Vector<String>>();
	int adv_main_count = 0;
	Vector<String[]> vec_adv_getmulspn = new Vector<String[]>();

	private class MyEditText implements TextWatcher {

		EditText et;
		String ets = "";
		String st = "";

		public MyEditText(EditText et) {
			this.et = et;

		}

		public void afterTextChanged(Editable s) {

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void onTextChanged(CharSequence cs, int start, int before,
				int count) {

			for (int i = 0; i < et_label.length; i++) {
				if (et_label[i] == et) {

					if (et_label[i].getText().length() > 0
							&& Character.isDigit(et_label[i].getText().charAt(0)) == false) {
						st = et_label[i].getText().toString().substring(0, 1)
								.toUpperCase();

						ets = st
								+ et_label[i].getText().toString()
										.substring(1);

						// For a letter, the rewrite leaves an upper-case first character, so the
						// nested onTextChanged call that setText triggers does not rewrite again.
						if (et_label[i].getText().toString().substring(0, 1)
								.equals((st.toLowerCase()))) {
							et_label[i].setText(ets);
							et_label[i].setSelection(et_label[i].getText()
									.length());
						}
					}

					// Keeps the text after the first '$' and rebuilds the part before it.
					String str = VecControlesData.elementAt(i).toString();
					str = str.substring((str.indexOf("$") + 1), str.length());
					// Unspecified measure specs give the wrap-content height used in the record
					// below.
					et_label[i].measure(0, 0);

					int[] EtLocation = new int[2];
					et_label[i].getLocationInWindow(EtLocation);
					int etxloc = EtLocation[0];
					int etyloc = EtLocation[1];

					String lblString = "lbl" + i + "^" + 140 + "^" + "{X="
							+ etxloc + "," + "Y=" + etyloc + "}" + "^" + "lbl"
							+ "^" + cs + "^" + "" + "^" + "ffffff" + "^"
							+ "Microsoft Sans Serif" + "^" + "" + 14 + "^"
							+ "000000" + "^" + "False" + "^" + "False" + "^"
							+ "False" + "^"
							+ et_label[i].getMeasuredHeight() + "^" + "1"
							+ "^" + "" + "^" + (i + 1) + "," + 1;

					// VecControlesData must be index-aligned with et_label.
					VecControlesData.setElementAt(lblString + "$" + str, i);
				}
			}

		}

	}

}
