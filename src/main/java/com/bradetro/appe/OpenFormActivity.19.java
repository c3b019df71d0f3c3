package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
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

public class OpenFormActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, View.OnLongClickListener, ColorPicker.OnColorChangedListener {
	
	ProgressDialog progDailog;
	
	public String URL = "";
	public String NAMESPACE = "http://tempuri.org/";

	private String METHOD = "";
	/**
	 * key and Value are parallel, so Value needs at least key.length entries.
	 */
	String key[];
	String Value[];

	LinkedHashMap<String, String> AdvSpinner = new LinkedHashMap<String, String>();
	Vector<String> autocalcEditTextNames = new Vector<String>();
	
	Vector<String> vec_adv_spnId = new Vector<String>();
	Vector<List<String>> vec_adv_mulspnValues = new Vector<List<String>>();
	Vector<Vector<String>> vec_adv_VecItems = new Vector<Vector<String>>();
	/**
	 * When 1, onPostExecute reads the control list from the response; any other value is treated
	 * as a save result.
	 */
	int navindex = 0;
	Vector<String> VecTextFilesUrls = new Vector<String>();
	Vector<String> VecTextFilesNames = new Vector<String>();
	
	int adv_main_count = 0;
	Vector<String[]> vec_adv_getmulspn = new Vector<String[]>();
	
	int txtindex = 0;
	
	int auto_main_count = 1;
	
	
	/**
	 * Operator codes 1 to 4 are positions in this array, so changing its order changes the meaning
	 * of stored formulas.
	 */
	String str_auto_condetion[] = { "+", "-", "*", "/" };
	
	Vector<Vector<String>> vec_auto_mmainVec = new Vector<Vector<String>>();
	
	Vector<String> vec_auto_Maincondetion = new Vector<String>();
	
	TableLayout tbl_auto_Sub[];
	ArrayAdapter<String> adp_auto_value1[];
	Vector<Vector<SpinnerAdapter>> vec_auto_spinnerVec = new Vector<Vector<SpinnerAdapter>>();
	Vector<Vector<String>> vec_auto_Spnpos = new Vector<Vector<String>>();
	
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {
		private String resp;
		SoapObject response2;

		private ArrayList<String> soapRes = null;

		String SOAP_ACTION;

		@Override
		protected String doInBackground(String... params) {

			publishProgress("Loading contents..."); // Calls onProgressUpdate()
			try {

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				SoapObject request = new SoapObject(NAMESPACE, METHOD);

				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
						System.out.println("key:" + i + "===" + key[i]);
						System.out.println("Value" + i + "===" + Value[i]);
						request.addProperty(key[i], Value[i]);
					}
				}

				SOAP_ACTION = NAMESPACE + METHOD;
				// Makes ksoap2 encode the request for a .NET style service.
				envelope.dotNet = true;
				envelope.bodyOut = request;
				HttpTransportSE transport = new HttpTransportSE(URL);
				try {
					
					System.out.println("call method executed ..");
					// An IOException or XmlPullParserException leaves resp unset and bodyIn null,
					// so the task can return null.
					transport.call(NAMESPACE + METHOD, envelope);

				} catch (SocketTimeoutException e) {
					resp = e.getMessage();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				}
				System.out.println("envelope.bodyIn before if===" + envelope.bodyIn);
				if (envelope.bodyIn != null) {
					System.out.println("envelope.bodyIn===" + envelope.bodyIn);
					envelope.getResponse();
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
				if (navindex == 1) {
					// An empty or failed response makes response2 null. The resulting exception is
					// caught below and only dismisses the dialog.
					Object property = response2.getProperty(0);
					SoapObject obj_schema = (SoapObject) property;
					Object property2 = obj_schema.getProperty("diffgram");
					SoapObject obj_diffgram = (SoapObject) property2;

					if (obj_diffgram.getPropertyCount() > 0) {

						Object property3 = obj_diffgram.getProperty(0);
						SoapObject obj_Customecontrol_TABLE = (SoapObject) property3;

						for (int i = 0; i < obj_Customecontrol_TABLE
								.getPropertyCount(); i++) {
							Object contrlobj = obj_Customecontrol_TABLE
									.getProperty(i);
							if (contrlobj instanceof SoapObject) {
								SoapObject category_list = (SoapObject) contrlobj;

								String Control_Name = category_list
										.getProperty("Control_Name").toString();

								String Control_Type = category_list
										.getProperty("Control_Type").toString();

								String Control_Status = category_list
										.getProperty("Control_Status")
										.toString();
								String Dependent_Control = category_list
										.getProperty("Dependent_Control")
										.toString();
								// An empty element arrives as "anyType{}", so it is stored as "".
								if (Dependent_Control.equals("anyType{}")) {
									Dependent_Control = "";
								}

								String Reference_Colomns = category_list
										.getProperty("Reference_Colomns")
										.toString();

								String DataControl_Type = category_list
										.getProperty("DataControl_Type")
										.toString();

								category_list
										.getProperty("Created_DateTime")
										.toString();

								String Version = category_list
										.getProperty("Version").toString();
								String TextFile_name = category_list
										.getProperty("TextFile_name").toString();
								String TextFile_Path = category_list
										.getProperty("TextFile_Path")
										.toString();
							
								boolean flag = GSDBHelper
										.updateRowData(
												OpenFormActivity.this,
												"Customecontrol_TABLE",
												new String[] { "Control_Name",
														"Control_Type",
														"Control_Status",
														"Dependent_Control",
														"Reference_Colomns",
														"DataControl_Type",
														"Version",
														"TextFile_name",
														"TextFile_Path",
														"USerID"
														
												},
												new String[] { Control_Name,
														Control_Type,
														Control_Status,
														Dependent_Control,
														Reference_Colomns,
														DataControl_Type,
														Version,
														TextFile_name,
														TextFile_Path,
														PROP.USER.UID
														
												},
												new String[] { "Control_Name","Version"+" !" },
												new String[] { Control_Name,Version });
					
								
								// A file is queued only when the row update reports success, which
								// keeps the URL and name vectors index-aligned.
								if (flag) {
									VecTextFilesUrls.add(TextFile_Path);
									VecTextFilesNames.add(TextFile_name);
								}

							}
						}

					}
					System.out
							.println("VecTextFilesUrls===" + VecTextFilesUrls);
					System.out.println("VecTextFilesUrls.size-----"
							+ VecTextFilesUrls.size());
					// The dialog is dismissed here only when no text files are queued.
					if (VecTextFilesUrls.size() > 0) {

						txtindex = 0;
						getTextFiles();

					} else {
						progDailog.dismiss();
					}
								
				} else {
					System.out.println("result==" + result);
					// The markers are checked in this order, so a result with several markers
					// follows the first match. A null result throws, and the catch dismisses the
					// dialog.
					if (result.indexOf("$200") >= 0) {
						Toast.makeText(OpenFormActivity.this,
								"App Created Successfully", Toast.LENGTH_SHORT)
								.show();
						progDailog.dismiss();
						OpenFormActivity.this.finish();
					} else if (result.indexOf("$400") >= 0) {
						Toast.makeText(OpenFormActivity.this,
								"App Updated Successfully", Toast.LENGTH_SHORT)
								.show();
						progDailog.dismiss();
						Intent intent = new Intent(OpenFormActivity.this, FormsListActivity.class);
	    				// CLEAR_TOP returns to an existing FormsListActivity instead of stacking
	    				// another copy.
	    				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    				startActivity(intent);
						OpenFormActivity.this.finish();
					
					} else if (result.indexOf("$800") >= 0) {
						Toast.makeText(OpenFormActivity.this,
								"Table Exists with zero records", Toast.LENGTH_SHORT)
								.show();
						progDailog.dismiss();
						Intent intent = new Intent(OpenFormActivity.this, FormsListActivity.class);
	    				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    				startActivity(intent);
						OpenFormActivity.this.finish();
					
						
					} else {
						Toast.makeText(OpenFormActivity.this,
								result, Toast.LENGTH_SHORT).show();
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
	 * Encodes each "index^mode^op" entry as "name,NA,mode" or "NA,value,mode", with "_" between an
	 * entry and its operator. An index above the field count is written as a literal value. With
	 * fields [a,b], ["1^NA^1","5^1^NA"] gives "a,NA,NA_+_NA,5,SR".
	 */
	public String CreateAutoCalcSubString(Vector<String> tempvec) {
		String retstr = "";
		for (int x = 0; x < tempvec.size(); x++) {
			String[] tempstr = tempvec.elementAt(x).split("\\^");
			String StrA = "";
			if (x != tempvec.size() - 1) {
				// Main loop condition
				// Subloops
				if (!tempstr[1].equalsIgnoreCase("NA")) {
					if (tempstr[1].equals("1")) {

						// Indexes are 1-based, so 0 or a non-number throws here.
						if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames.size()) {
							StrA = "NA," + tempstr[0] + ",SR";
						} else {
							StrA = autocalcEditTextNames.get(Integer
									.parseInt(tempstr[0]) - 1)
									+ ",NA,SR";
						}
					} else {
						if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames.size()) {
							StrA = "NA," + tempstr[0] + ",SQ";
						} else {
							StrA = autocalcEditTextNames.get(Integer
									.parseInt(tempstr[0]) - 1)
									+ ",NA,SQ";
						}

					}
				} else {
					if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames.size()) {
						StrA = "NA," + tempstr[0] + ",NA";
					} else {
						StrA = autocalcEditTextNames.get(Integer
								.parseInt(tempstr[0]) - 1)
								+ ",NA,NA";
					}
				}
				retstr = retstr
						+ "_"
						+ StrA
						+ "_"
						+ str_auto_condetion[Integer.parseInt(tempstr[2]) - 1];

			} else {
				// last Subloop
				if (!tempstr[1].equalsIgnoreCase("NA")) {
					if (tempstr[1].equals("1")) {
						if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames.size()) {
							StrA = "NA," + tempstr[0] + ",SR";
						} else {
							StrA = autocalcEditTextNames.get(Integer
									.parseInt(tempstr[0]) - 1)
									+ ",NA,SR";
						}
					} else {
						if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames.size()) {
							StrA = "NA," + tempstr[0] + ",SQ";
						} else {
							StrA = autocalcEditTextNames.get(Integer
									.parseInt(tempstr[0]) - 1)
									+ ",NA,SQ";
						}

					}
				} else {
					if (Integer.parseInt(tempstr[0]) > autocalcEditTextNames.size()) {
						StrA = "NA," + tempstr[0] + ",NA";
					} else {
						StrA = autocalcEditTextNames.get(Integer
								.parseInt(tempstr[0]) - 1)
								+ ",NA,NA";
					}
				}
				// The last entry's operator is never written; it only separates entries.
				retstr = retstr + "_" + StrA;
			}

		}

		// Pieces are joined with a leading "_", so this drops it; an empty vector gives "" because
		// indexOf returns -1 and substring(0) keeps the whole string.
		return retstr.substring(retstr.indexOf("_") + 1);

	}
	
	public void staticvaluedialog(Activity ctx,final Spinner spn,final ArrayAdapter<String> adp)
	{	
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		
		final Dialog dialogbox = new Dialog(new ContextThemeWrapper(this, R.style.NewDialog));
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.autocalcstaticvaluebox);
		dialogbox.setCancelable(true);
		
		
		final EditText et_staticvalue = (EditText) dialogbox.findViewById(R.id.et_staticvalue);
		
		ImageView iv_Ok = (ImageView) dialogbox.findViewById(R.id.iv_Ok);

		iv_Ok.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {

					if(et_staticvalue.getText().toString().trim().length()==0)
					{
						et_staticvalue.setError("value cannot be Empty..");
					}
					else
					{
						// Removes and re-adds "Static" so it stays the last item after a new value
						// is inserted.
						adp.remove("Static");
						adp.add(et_staticvalue.getText().toString());
						adp.add("Static");
					
						dialogbox.dismiss();
					}
			}
		});

		ImageView iv_cancel = (ImageView) dialogbox.findViewById(R.id.iv_cancel);
		iv_cancel.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				dialogbox.dismiss();

			}
		});
		// This overrides setCancelable(true) above, so only the two buttons close the dialog.
		dialogbox.setCancelable(false);
		dialogbox.show();
	}
	
	//editmode
	public void setEditedAutocalcData(String Data)
	{
		vec_auto_spinnerVec.removeAllElements();
		vec_auto_Spnpos.removeAllElements();
		vec_auto_mmainVec.removeAllElements();
		vec_auto_Maincondetion.removeAllElements();
		// Counts parsed blocks from zero, so after this it equals the number of blocks added to
		// vec_auto_mmainVec.
		auto_main_count=0;
		
		if(Data.contains("|"))
		{
			String[] Mainblock =Data.split("\\|");
			for(int a=0;a<Mainblock.length;a++)
				{
				
				String[] Subblock=Mainblock[a].split("\\_");
				
				Vector<String> SubtempVec=new Vector<String>();
				for(int b=0;b<Subblock.length;b++)
				{
					String[] dataarr=Subblock[b].split("\\,");
					String strA="";
					if(!dataarr[0].equalsIgnoreCase("NA"))
					{
						// An unknown name gives index 0 here.
						strA=(autocalcEditTextNames.indexOf(dataarr[0])+1)+"^";
					}else{
						strA=dataarr[1]+"^";
						
					}
					if(!dataarr[2].equalsIgnoreCase("NA"))
					{
						if(dataarr[2].equalsIgnoreCase("SR"))
						{
							strA=strA+"1^";
						}else{
							strA=strA+"2^";
						}
						
					}else{
						strA=strA+"NA^";
					}
					// Skips the operator token after each value; the last value has none, so it
					// gets "NA".
					b++;
					if(b<Subblock.length)
					{
						System.out.println("3rd postion avai");
						for(int c=0;c<str_auto_condetion.length;c++)
						{
							// An operator outside + - * / appends nothing, leaving the entry
							// ending in "^".
							if(str_auto_condetion[c].equals(Subblock[b].trim()))
							{
								strA=strA+(c+1);
							}
						}
					}else{
						strA=strA+"NA";
					}
					SubtempVec.add(strA);
				}
				
				vec_auto_mmainVec.add(SubtempVec);
				// Steps past the operator between blocks, so the main conditions stay aligned with
				// the blocks.
				a++;
				//Mainloopcondetion = vec_auto_Maincondetion
				if(a<Mainblock.length)
				{
					auto_main_count++;

					for(int c=0;c<str_auto_condetion.length;c++)
					{	
						if(str_auto_condetion[c].equals(Mainblock[a].trim()))
						{
							vec_auto_Maincondetion.add(c+1+"");
						}
						
					}
				}else{
					auto_main_count++;
					vec_auto_Maincondetion.add("NA");
				}
			}
			
		
		}else{
			String[] Subblock=Data.split("\\_");
			Vector<String> SubtempVec=new Vector<String>();
			for(int b=0;b<Subblock.length;b++)
			{
				String[] dataarr=Subblock[b].split("\\,");
				String strA="";
				if(!dataarr[0].equalsIgnoreCase("NA"))
				{
					strA=(autocalcEditTextNames.indexOf(dataarr[0])+1)+"^";
				}else{
					strA=dataarr[1]+"^";
				}
				if(!dataarr[2].equalsIgnoreCase("NA"))
				{
					if(dataarr[2].equalsIgnoreCase("SR"))
					{
						strA=strA+"1^";
					}else{
						strA=strA+"2^";
					}
				}else{
					strA=strA+"NA^";
				}
				b++;
				if(b<Subblock.length)
				{
					System.out.println("3rd postion avai");
					for(int c=0;c<str_auto_condetion.length;c++)
					{
						if(str_auto_condetion[c].equals(Subblock[b].trim()))
						{
							strA=strA+(c+1);
						}
					}
				}else{
					strA=strA+"NA";
				}
				SubtempVec.add(strA);
			}
			vec_auto_mmainVec.add(SubtempVec);
			vec_auto_Maincondetion.add("NA");
			auto_main_count++;
		}	
		

	}
	
	
	/**
	 * Needs tbl_auto_Sub to hold auto_main_count tables, built from the same Data passed to
	 * setEditedAutocalcData.
	 */
	public void setEditedAutocalcData1(String Data)
	{
		
		System.out.println("auto_main_count at setEditedAutocalcData1==="+auto_main_count);
		
		// Even entries are blocks and odd entries are operators, so a moves in steps of 2.
		String[] Mainblock =Data.split("\\|");
		int a=0;int k=0;
		for(int i=0;i<auto_main_count;i++)
		{
			Vector<SpinnerAdapter> tempVecSpinnAdp=new Vector<SpinnerAdapter>();
			Vector<String> tempVecSpinPos=new Vector<String>();
			int trcount = tbl_auto_Sub[i].getChildCount();
			int b=0;
			
			String[] subblock=Mainblock[a].split("\\_");
			System.out.println("trcount==="+trcount);
			// value rows alternate with operator rows
			for(int j=0;j<trcount;j++, j++)
			{
				TableRow Tbrow = (TableRow)tbl_auto_Sub[k].getChildAt(j);
				final Spinner spn_value1=(Spinner) Tbrow.getChildAt(0);
				String[] subblockarr=subblock[b].split("\\,");
				System.out.println("subblockarr[0]===="+subblockarr[0]);	
				System.out.println("subblockarr[1]===="+subblockarr[1]);	
				if(!subblockarr[0].equalsIgnoreCase("NA"))
				{
					
					// Position 0 is "Select Item", so field positions are shifted by 1; an unknown
					// name selects "Select Item".
					spn_value1.setSelection(autocalcEditTextNames.indexOf(subblockarr[0])+1);
					tempVecSpinnAdp.add(spn_value1.getAdapter());
					tempVecSpinPos.add(spn_value1.getSelectedItemPosition()+"");
				}else{
					final ArrayAdapter<String> adp_auto_value1 = new ArrayAdapter<String>(
							this, android.R.layout.simple_spinner_item);
					adp_auto_value1.add("Select Item");
					adp_auto_value1.addAll(autocalcEditTextNames);
					// The adapter holds [Select Item, fields..., value, Static]. With 2 fields the
					// static value sits at position 3.
					adp_auto_value1.add(subblockarr[1].toString());
					adp_auto_value1.add("Static");
					adp_auto_value1
					.setDropDownViewResource(android.R.layout.simple_list_item_1);
					spn_value1.setAdapter(adp_auto_value1);
					// Picks the static value, which is at position size+1.
					spn_value1.setSelection(autocalcEditTextNames.size()+1);
					tempVecSpinnAdp.add(spn_value1.getAdapter());
					tempVecSpinPos.add(spn_value1.getSelectedItemPosition()+"");
				}
				
				b=b+2;
			}
			k++;
			a=a+2;
			System.out.println("tempVecSpinPos at setEditedAutocalcData1== "+tempVecSpinPos);
			System.out.println("tempVecSpinnAdp at setEditedAutocalcData1== "+tempVecSpinnAdp);
			vec_auto_spinnerVec.add(tempVecSpinnAdp);
			vec_auto_Spnpos.add(tempVecSpinPos);
			
		}
	}
	
	/**
	 * Each "&" entry reads "name_selected_items". Name must be a key of AdvSpinner, or get() below
	 * returns null and throws. All four vectors receive one element per entry.
	 */
	public void setAdvSpinnerData(String editdata)
	{
		vec_adv_spnId.removeAllElements();
		vec_adv_VecItems.removeAllElements();
		vec_adv_getmulspn.removeAllElements();
		vec_adv_mulspnValues.removeAllElements();
		
		String[] advdata=editdata.split("\\&");
		adv_main_count=advdata.length;
		
		Vector<String> vectemp=new Vector<String>();
		vectemp.addAll(AdvSpinner.keySet());
		for(int i=0;i<adv_main_count;i++)
		{
			String[] Spiltadvdata=advdata[i].split("\\_");
			Vector<String> TempVectItems=new Vector<String>();
			// This is the 1-based position of name in AdvSpinner's insertion order; an unknown
			// name stores "0".
			vec_adv_spnId.add((vectemp.indexOf(Spiltadvdata[0])+1)+"");
			
			// In the items field "-" stands for "_", because "_" already separates fields.
			Spiltadvdata[2]=Spiltadvdata[2].replace("-", "_");
			TempVectItems.addAll(Arrays.asList(Spiltadvdata[2].split("\\,")));
			vec_adv_VecItems.add(TempVectItems);
			String[] itemsdata=AdvSpinner.get(Spiltadvdata[0].trim()).split("\\,");
			vec_adv_getmulspn.add(itemsdata);
			String[] selectValues=Spiltadvdata[1].trim().split("\\,");
			// Arrays.asList gives a fixed-size list, so elements of vec_adv_mulspnValues cannot be
			// added to or removed from.
			List<String> templist=Arrays.asList(selectValues);
			vec_adv_mulspnValues.add(templist);
		}
		System.out.println("vec_adv_spnId at setAdvSpinnerData==="+vec_adv_spnId);
		System.out.println("vec_adv_mulspnValue at setAdvSpinnerData=="+vec_adv_mulspnValues);
		System.out.println("vec_adv_getmulspn at setAdvSpinnerData====="+vec_adv_getmulspn);
		System.out.println("vec_adv_VecItems at setAdvSpinnerData===="+vec_adv_VecItems);
		
	}

}
