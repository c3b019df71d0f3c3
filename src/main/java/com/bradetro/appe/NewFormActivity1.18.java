package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.PROP;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/*This Activity contain controls to create New App and also edit an existing App
 */

public class NewFormActivity1 extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, View.OnLongClickListener,
		ColorPicker.OnColorChangedListener {

	String formName = "";
	public String URL = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	ProgressDialog progDailog;
	String[] key;
	String[] Value;



	/**
	 * Builds the saved auto-calc string from entries of the form "operand^mode^operator". Operand
	 * is a 1-based position in autocalcEditTextNames; a number above its size is kept as a literal
	 * static value, written as "NA,<value>,<mode>". Operand and operator must parse as integers,
	 * or parseInt throws. Example with names [a,b] and entries ["1^1^1","5^NA^NA"]: the result is
	 * "a,NA,SR_+_NA,5,NA".
	 */
	public String CreateAutoCalcSubString(Vector<String> tempvec) {
		String retstr = "";
		for (int x = 0; x < tempvec.size(); x++) {
			String[] tempstr = tempvec.elementAt(x).split("\\^");
			String StrA;
			if (x != tempvec.size() - 1) {
				if (!tempstr[1].equalsIgnoreCase("NA")) {
					if (tempstr[1].equals("1")) {
						if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames
								.size())
							StrA = "NA," + tempstr[0] + ",SR";
						else
							StrA = autocalcEditTextNames.get(Integer
									.parseInt(tempstr[0]) - 1)
									+ ",NA,SR";
					} else {
						if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames
								.size())
							StrA = "NA," + tempstr[0] + ",SQ";
						else
							StrA = autocalcEditTextNames.get(Integer
									.parseInt(tempstr[0]) - 1)
									+ ",NA,SQ";
					}
				} else {
					if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames
							.size())
						StrA = "NA," + tempstr[0] + ",NA";
					else
						StrA = autocalcEditTextNames.get(Integer
								.parseInt(tempstr[0]) - 1)
								+ ",NA,NA";
				}
				// Every entry except the last carries its operator, as a 1-based index into
				// str_auto_condetion.
				retstr += "_"
						+ StrA
						+ "_"
						+ str_auto_condetion[Integer.parseInt(tempstr[2]) - 1];
			} else {
				if (!tempstr[1].equalsIgnoreCase("NA")) {
					if (tempstr[1].equals("1")) {
						if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames
								.size())
							StrA = "NA," + tempstr[0] + ",SR";
						else
							StrA = autocalcEditTextNames.get(Integer
									.parseInt(tempstr[0]) - 1)
									+ ",NA,SR";
					} else {
						if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames
								.size())
							StrA = "NA," + tempstr[0] + ",SQ";
						else
							StrA = autocalcEditTextNames.get(Integer
									.parseInt(tempstr[0]) - 1)
									+ ",NA,SQ";
					}
				} else {
					if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames
							.size())
						StrA = "NA," + tempstr[0] + ",NA";
					else
						StrA = autocalcEditTextNames.get(Integer
								.parseInt(tempstr[0]) - 1)
								+ ",NA,NA";
				}
				retstr += "_" + StrA;
			}

		}
		// Drops the leading "_". An empty vector gives "", since indexOf returns -1 and
		// substring(0) is the whole string.
		return retstr.substring(retstr.indexOf("_") + 1);
	}

	public void staticvaluedialog(final Activity ctx, final Spinner spn,
			final ArrayAdapter<String> adp) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		final Dialog dialogbox = new Dialog(new ContextThemeWrapper(this, R.style.NewDialog));
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.autocalcstaticvaluebox);
		dialogbox.setCancelable(true);
		final EditText et_staticvalue = (EditText) dialogbox
				.findViewById(R.id.et_staticvalue);
		
		ImageView iv_Ok=(ImageView)dialogbox.findViewById(R.id.iv_Ok);
		iv_Ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (et_staticvalue.getText().toString().trim().length() == 0)
					et_staticvalue.setError("value cannot be Empty..");
				else {
					// Removes and re-adds "Static" so that it stays the last item after the new
					// value.
					adp.remove("Static");
					adp.add(et_staticvalue.getText().toString());
					adp.add("Static");
					dialogbox.dismiss();
				}
				
			}
		});
		
		
		final ImageView iv_cancel=(ImageView)dialogbox.findViewById(R.id.iv_cancel);
		iv_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
				
			}
		});

		// Overrides the earlier setCancelable(true). Back and outside touches won't close the
		// dialog; only the OK and cancel images dismiss it.
		dialogbox.setCancelable(false);
		dialogbox.show();
	}

	/**
	 * Inverse of CreateAutoCalcSubString. "|" separates main blocks and "_" separates operands,
	 * and operators alternate with both. With names [a,b], "a,NA,SR_+_NA,5,NA" gives
	 * ["1^1^1","5^NA^NA"]. An unknown name gives position 0, because indexOf returns -1.
	 */
	public void setEditedAutocalcData(String Data) {

		vec_auto_spinnerVec.removeAllElements();
		vec_auto_Spnpos.removeAllElements();
		vec_auto_mmainVec.removeAllElements();
		vec_auto_Maincondetion.removeAllElements();
		auto_main_count = 0;
		if (Data.contains("|")) {
			String[] Mainblock = Data.split("\\|");
			for (int a = 0; a < Mainblock.length; a++) {
				String[] Subblock = Mainblock[a].split("\\_");
				Vector<String> SubtempVec = new Vector<String>();
				for (int b = 0; b < Subblock.length; b++) {
					String[] dataarr = Subblock[b].split("\\,");
					String strA;
					if (!dataarr[0].equalsIgnoreCase("NA")) {
						strA = (autocalcEditTextNames.indexOf(dataarr[0]) + 1)
								+ "^";

					} else {
						strA = dataarr[1] + "^";
					}
					if (!dataarr[2].equalsIgnoreCase("NA")) {
						if (dataarr[2].equalsIgnoreCase("SR"))
							strA += "1^";
						else
							strA += "2^";
					} else
						strA += "NA^";

					// Skips the operator token that follows each operand. An operator missing from
					// str_auto_condetion appends nothing, leaving the entry with only two fields.
					b++;
					if (b < Subblock.length) {
						System.out.println("3rd postion avai");
						for (int c = 0; c < str_auto_condetion.length; c++) {
							if (str_auto_condetion[c]
									.equals(Subblock[b].trim())) {
								strA = strA + (c + 1);
							}
						}
					} else
						strA += "NA";
					SubtempVec.add(strA);
				}
				vec_auto_mmainVec.add(SubtempVec);
				// Skips the main operator between blocks. The last block always gets "NA", since
				// nothing follows it.
				a++;
				if (a < Mainblock.length) {
					auto_main_count++;
					for (int c = 0; c < str_auto_condetion.length; c++) {
						if (str_auto_condetion[c].equals(Mainblock[a].trim())) {
							vec_auto_Maincondetion.add("" + (c + 1));
						}
					}
				} else {
					auto_main_count++;
					vec_auto_Maincondetion.add("NA");
				}
			}

		} else {
			String[] Subblock = Data.split("\\_");
			Vector<String> SubtempVec = new Vector<String>();
			for (int b = 0; b < Subblock.length; b++) {
				String[] dataarr = Subblock[b].split("\\,");
				String strA;
				if (!dataarr[0].equalsIgnoreCase("NA")) {
					strA = (autocalcEditTextNames.indexOf(dataarr[0]) + 1)
							+ "^";

				} else {
					strA = dataarr[1] + "^";
				}
				if (!dataarr[2].equalsIgnoreCase("NA")) {
					if (dataarr[2].equalsIgnoreCase("SR"))
						strA += "1^";
					else
						strA += "2^";
				} else
					strA += "NA^";

				b++;
				if (b < Subblock.length) {
					System.out.println("3rd postion avai");
					for (int c = 0; c < str_auto_condetion.length; c++) {
						if (str_auto_condetion[c].equals(Subblock[b].trim())) {
							strA = strA + (c + 1);
						}
					}
				} else
					strA += "NA";
				SubtempVec.add(strA);
			}
			vec_auto_mmainVec.add(SubtempVec);
			vec_auto_Maincondetion.add("NA");
			auto_main_count++;

		}
	}

	/**
	 * Must run after setEditedAutocalcData, because it relies on auto_main_count. tbl_auto_Sub
	 * also needs at least that many tables, with spinner rows and operator rows alternating.
	 */
	public void setEditedAutocalcData1(String Data) {
		System.out.println("auto_main_count at setEditedAutocalcData1==="
				+ auto_main_count);
		String[] Mainblock = Data.split("\\|");
		int a = 0;
		int k = 0;
		for (int i = 0; i < auto_main_count; i++) {
			Vector<SpinnerAdapter> tempVecSpinnAdp = new Vector<SpinnerAdapter>();
			Vector<String> tempVecSpinPos = new Vector<String>();
			final int trcount = tbl_auto_Sub[i].getChildCount();
			int b = 0;
			String[] subblock = Mainblock[a].split("\\_");
			System.out.println("trcount===" + trcount);
			// Steps by two to read only spinner rows. b also steps by two, so it skips operator
			// tokens in the same way.
			for (int j = 0; j < trcount; j++, j++) {
				Spinner spn_value1 = ((Spinner) ((TableRow) tbl_auto_Sub[k]
						.getChildAt(j)).getChildAt(0));

				String[] subblockarr = subblock[b].split("\\,");
				System.out.println("subblockarr[0]====" + subblockarr[0]);
				System.out.println("subblockarr[1]====" + subblockarr[1]);
				if (!subblockarr[0].equalsIgnoreCase("NA")) {
					// Position 0 holds "Select Item", so a name's spinner position is its list
					// index plus one.
					spn_value1.setSelection(autocalcEditTextNames
							.indexOf(subblockarr[0]) + 1);
					tempVecSpinnAdp.add(spn_value1.getAdapter());
					tempVecSpinPos.add(spn_value1.getSelectedItemPosition()
							+ "");
				} else {

					// Rebuilds the adapter so the static value sits just before "Static". With
					// names [a,b], the items are [Select Item,a,b,5,Static] and selection 3 is
					// autocalcEditTextNames.size()+1.
					ArrayAdapter<String> adp_auto_value1 = new ArrayAdapter<String>(
							this, android.R.layout.simple_spinner_item);
					adp_auto_value1.add("Select Item");
					adp_auto_value1.addAll(autocalcEditTextNames);
					adp_auto_value1.add("" + subblockarr[1]);
					adp_auto_value1.add("Static");
					adp_auto_value1
							.setDropDownViewResource(android.R.layout.simple_list_item_1);
					spn_value1.setAdapter(adp_auto_value1);
					spn_value1.setSelection(autocalcEditTextNames.size() + 1);
					tempVecSpinnAdp.add(spn_value1.getAdapter());
					tempVecSpinPos.add(spn_value1.getSelectedItemPosition()
							+ "");
				}
				b = b + 2;
			}
			k++;
			a = a + 2;
			System.out.println("tempVecSpinPos at setEditedAutocalcData1== "
					+ tempVecSpinPos);
			System.out.println("tempVecSpinnAdp at setEditedAutocalcData1== "
					+ tempVecSpinnAdp);
			vec_auto_spinnerVec.add(tempVecSpinnAdp);
			vec_auto_Spnpos.add(tempVecSpinPos);
		}
	}

	/**
	 * Entries are separated by "&", each as "id_selectedValues_items". The four vec_adv_ vectors
	 * stay index-aligned, one element per entry.
	 */
	public void setAdvSpinnerData(String editdata) {
		vec_adv_spnId.removeAllElements();
		vec_adv_VecItems.removeAllElements();
		vec_adv_getmulspn.removeAllElements();
		vec_adv_mulspnValues.removeAllElements();
		String[] advdata = editdata.split("\\&");
		adv_main_count = advdata.length;

		Vector<String> vectemp = new Vector<String>();
		vectemp.addAll(AdvSpinner.keySet());
		for (int i = 0; i < adv_main_count; i++) {
			String[] Spiltadvdata = advdata[i].split("\\_");
			Vector<String> TempVectItems = new Vector<String>();
			// Id is the 1-based position of the key in AdvSpinner's insertion order. An unknown
			// key gives 0.
			vec_adv_spnId.add("" + (vectemp.indexOf(Spiltadvdata[0]) + 1));

			// Items arrive with "-" in place of "_", because "_" is the field separator.
			Spiltadvdata[2] = Spiltadvdata[2].replace("-", "_");
			TempVectItems
					.addAll(Arrays.asList(Spiltadvdata[2].split("\\,")));
			vec_adv_VecItems.add(TempVectItems);

			// Looks the key up trimmed, whereas the id lookup above uses it untrimmed. A key not
			// in AdvSpinner makes get return null and split throw.
			String[] itemsdata = AdvSpinner.get(Spiltadvdata[0].trim()).split(
					"\\,");
			vec_adv_getmulspn.add(itemsdata);
			String[] selectValues = Spiltadvdata[1].trim().split("\\,");
			// Arrays.asList gives a fixed-size list, so add or remove on it throws.
			List<String> templist = Arrays.asList(selectValues);
			vec_adv_mulspnValues.add(templist);
		}

		System.out.println("vec_adv_spnId at setAdvSpinnerData==="
				+ vec_adv_spnId);
		System.out.println("vec_adv_mulspnValue at setAdvSpinnerData=="
				+ vec_adv_mulspnValues);
		System.out.println("vec_adv_getmulspn at setAdvSpinnerData====="
				+ vec_adv_getmulspn);
		System.out.println("vec_adv_VecItems at setAdvSpinnerData===="
				+ vec_adv_VecItems);
	}

	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {

		private String resp;
		private ArrayList<String> soapRes = null;
		SoapObject response2;
		String SOAP_ACTION;

		@Override
		protected String doInBackground(String... params) {

			publishProgress("Loading contents...");
			try {
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				SoapObject request = new SoapObject(NAMESPACE, METHOD);
				// key and Value are parallel arrays; Value needs at least key.length elements.
				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
						System.out.println("key:" + i + "===" + key[i]);
						System.out.println("Value" + i + "===" + Value[i]);
						request.addProperty(key[i], Value[i]);
					}
				}
				SOAP_ACTION = NAMESPACE + METHOD;
				// dotNet makes ksoap2 encode the request the way .NET SOAP services expect.
				envelope.dotNet = true;
				envelope.bodyOut = request;
				HttpTransportSE transport = new HttpTransportSE(URL);
				try {
					System.out.println("call method executed ..");
					transport.call(NAMESPACE + METHOD, envelope);

				} catch (SocketTimeoutException e) {
					resp = e.getMessage();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				}

				System.out.println("envelope.bodyIn before if==="
						+ envelope.bodyIn);
				if (envelope.bodyIn != null) {
					System.out.println("envelope.bodyIn===" + envelope.bodyIn);

					Object response = envelope.getResponse();
					// response2 is set only when a body arrived. onPostExecute reads it for
					// navindex 1, and any resulting exception is caught there.
					response2 = (SoapObject) envelope.bodyIn;

					resp = response2.toString();
					System.out.println("resp======" + resp);
				}
			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
			}
			return resp;
		}

		@Override
		protected void onPostExecute(String result) {
			try {

				System.out.println("result==" + result);

				// navindex 1 means the response is a DataSet whose rows sit under "diffgram". Each
				// row updates Customecontrol_TABLE, matched on Control_Name and Version.
				if (navindex == 1) {

					Object RootResult1 = (Object) response2.getProperty(0);
					SoapObject RootResult = (SoapObject) RootResult1;
					Object RootResult2 = (Object) RootResult
							.getProperty("diffgram");
					SoapObject RootResult22 = (SoapObject) RootResult2;
					if (RootResult22.getPropertyCount() > 0) {
						Object RootResult3 = (Object) RootResult22
								.getProperty(0);
						SoapObject RootResult33 = (SoapObject) RootResult3;
						for (int i = 0; i < RootResult33.getPropertyCount(); i++) {
							Object RootResult5 = RootResult33.getProperty(i);
							if (RootResult5 instanceof SoapObject) {
								SoapObject category_list = (SoapObject) RootResult5;
								String Control_Name = category_list.getProperty(
										"Control_Name").toString();
								String Control_Type = category_list.getProperty(
										"Control_Type").toString();
								String Control_Status = category_list
										.getProperty("Control_Status")
										.toString();
								String Dependent_Control = category_list
										.getProperty("Dependent_Control")
										.toString();

								// ksoap2 renders an empty element as the text "anyType{}", so that
								// case is stored as an empty string.
								if (Dependent_Control.equals("anyType{}"))
									Dependent_Control = "";
								String Reference_Colomns = category_list
										.getProperty("Reference_Colomns")
										.toString();
								String DataControl_Type = category_list
										.getProperty("DataControl_Type")
										.toString();
								String Created_DateTime = category_list
										.getProperty("Created_DateTime")
										.toString();
								String Version = category_list.getProperty(
										"Version").toString();
								String TextFile_name = category_list.getProperty(
										"TextFile_name").toString();
								String TextFile_Path = category_list.getProperty(
										"TextFile_Path").toString();
								boolean flag = GSDBHelper
										.updateRowData(
												NewFormActivity1.this,
												"Customecontrol_TABLE",
												new String[] {
														"Control_Name",
														"Control_Type",
														"Control_Status",
														"Dependent_Control",
														"Reference_Colomns",
														"DataControl_Type",
														"Version",
														"TextFile_name",
														"TextFile_Path",
														"USerID" },
												new String[] { Control_Name,
														Control_Type,
														Control_Status,
														Dependent_Control,
														Reference_Colomns,
														DataControl_Type,
														Version,
														TextFile_name,
														TextFile_Path,
														PROP.USER.UID },

												new String[] { "Control_Name",
														"Version" + " !" }, // key
												new String[] { Control_Name,
														Version });

								// Only rows the database update accepted queue their text file for
								// download.
								if (flag) {

									VecTextFilesUrls.add(TextFile_Path);
									VecTextFilesNames.add(TextFile_name);
								}
							}

						}

					}

					System.out.println("VecTextFilesUrls===" + VecTextFilesUrls);
					System.out.println("VecTextFilesUrls.size-----"
							+ VecTextFilesUrls.size());
					// getTextFiles continues from txtindex 0. The progress dialog is dismissed
					// here only when nothing is queued.
					if (VecTextFilesUrls.size() > 0) {
						txtindex = 0;
						getTextFiles();

					} else {
						progDailog.dismiss();
					}

				} else {

					// "$200" means created, "$400" updated, and "$800" the table exists with zero
					// records. Any other result is shown as-is and the activity stays open.
					if (result.indexOf("$200") >= 0) {
						// Records the new form's lower-cased name in PROP.VecPageNames1.
						PROP.VecPageNames1.add(formName.toLowerCase());
						Toast.makeText(NewFormActivity1.this,
								"App Created Successfully", Toast.LENGTH_SHORT)
								.show();
						progDailog.dismiss();
						finish();
					} else if (result.indexOf("$400") >= 0) {
						Toast.makeText(NewFormActivity1.this,
								"App Updated Successfully", Toast.LENGTH_SHORT)
								.show();
						progDailog.dismiss();
						finish();
					} else if (result.indexOf("$800") >= 0) {
						Toast.makeText(NewFormActivity1.this,
								"Table Exists with zero records",
								Toast.LENGTH_SHORT).show();
						progDailog.dismiss();
						finish();
					} else {
						Toast.makeText(NewFormActivity1.this, result,
								Toast.LENGTH_SHORT).show();
						progDailog.dismiss();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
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

	/**
	 * LinkedHashMap keeps insertion order, which defines the ids in vec_adv_spnId.
	 */
	LinkedHashMap<String, String> AdvSpinner = new LinkedHashMap<String, String>();
	Vector<String> autocalcEditTextNames = new Vector<String>();
	Vector<String> vec_adv_spnId = new Vector<String>();
	Vector<List<String>> vec_adv_mulspnValues = new Vector<List<String>>();
	Vector<Vector<String>> vec_adv_VecItems = new Vector<Vector<String>>();
	int navindex = 0;
	Vector<String> VecTextFilesUrls = new Vector<String>();
	Vector<String> VecTextFilesNames = new Vector<String>();

	int adv_main_count = 0;
	
	
	ArrayAdapter<String>[] adp_auto_value1;

	Vector<String[]> vec_adv_getmulspn = new Vector<String[]>();
	int txtindex = 0;

	/**
	 * Starts at 1. setEditedAutocalcData resets it to 0 and counts one per main block.
	 */
	int auto_main_count = 1;
	TableLayout[] tbl_auto_Sub;
	/**
	 * Operator order sets the 1-based codes used in saved data: 1 "+", 2 "-", 3 "*", 4 "/".
	 * Reordering changes how existing data is read.
	 */
	String[] str_auto_condetion = { "+", "-", "*", "/" };
	Vector<Vector<String>> vec_auto_mmainVec = new Vector<Vector<String>>();
	Vector<String> vec_auto_Maincondetion = new Vector<String>();

	Vector<Vector<SpinnerAdapter>> vec_auto_spinnerVec = new Vector<Vector<SpinnerAdapter>>();

	Vector<Vector<String>> vec_auto_Spnpos = new Vector<Vector<String>>();
	
	 
}
