package com.bradetro.appe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;
import blue.tenmin.helper.PROP;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class DirectQueryCreateActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
		RadioGroup.OnCheckedChangeListener
		 {

	String[] Value;
	String[] key;
	String formName = "";
	Vector<String> VecControlesData = new Vector<String>();
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	String URL1 = "";
	ProgressDialog progDailog;
	boolean childFlag = false;
	String childSetStr = "";
	int index = 0;
	Vector<String> selControlesData = new Vector<String>();
	
	EditText et_label[];
	Spinner spn_advcontrole[];
	LinkedHashMap<String, String> AdvSpinner = new LinkedHashMap<String, String>();
	Vector<String> vec_adv_spnId = new Vector<String>();
	Vector<List<String>> vec_adv_mulspnValues = new Vector<List<String>>();
	Vector<Vector<String>> vec_adv_VecItems = new Vector<Vector<String>>();
	LinkedHashMap<String, List<String>> advitemsMap = new LinkedHashMap<String, List<String>>();
	
	int adv_main_count = 0;
	
	/**
	 * Refills the caller's vector with one entry per table row, assuming each row holds an id
	 * EditText at child 0 and a value EditText at child 1. A row with both fields blank becomes
	 * "NA_NA", so it is caught as missing during validation.
	 */
	public Vector<String> advGetItems(TableLayout tbl_main, Vector<String> ItemsVect) {
		ItemsVect.removeAllElements();
		TableRow temptr;
		EditText temid, temvalue;
		int trcout = tbl_main.getChildCount();
		for (int i = 0; i < trcout; i++) {
			temptr = (TableRow) tbl_main.getChildAt(i);
			temid = (EditText) temptr.getChildAt(0);
			temvalue = (EditText) temptr.getChildAt(1);
			if (temid.getText().toString().trim().equals("") && temvalue.getText().toString().trim().equals(""))
				ItemsVect.add("NA_NA");
			else
				ItemsVect.add(temid.getText().toString() + "_" + temvalue.getText().toString());	
		}
		return ItemsVect;
	}	
	
	/**
	 * Returns true when input is incomplete, so callers proceed only on false. Both toasts can
	 * show in one call.
	 */
	public boolean advSpinnervalidate(){
		
		boolean retfalg=false;
		
		 for(int i=0;i<vec_adv_VecItems.size();i++){
			 Vector<String> temp_vec=vec_adv_VecItems.elementAt(i);
			 for(int x=0;x<temp_vec.size();x++){
				 // Splits on every underscore, so only the first two parts of the entry are
				 // checked.
				 String Str[]=temp_vec.elementAt(x).split("\\_");
				 System.out.println("temp_vec.elementAt("+x+")==="+temp_vec.elementAt(x));
				 if(Str[0].toString().trim().equalsIgnoreCase("NA")){
					 retfalg=true;
					 // This break leaves only the inner loop; later vectors are still scanned, but
					 // the flag stays true.
					 break;
				 }
				 if(Str[1].toString().trim().equalsIgnoreCase("NA")){
					 retfalg=true;
					 break;
				 }
			 }
		 }
		 if(retfalg){
			 Toast.makeText(getApplicationContext(), "Please Fill Item Name and Values....", Toast.LENGTH_SHORT).show();  
		 }
		 // vec_adv_spnId and vec_adv_mulspnValues must hold at least adv_main_count entries. A
		 // stored id of 0 means no control was chosen.
		 for(int i=0;i<adv_main_count;i++){
			 if(Integer.parseInt(vec_adv_spnId.elementAt(i).toString().trim())==0){
				 retfalg=true;
				 break;
			 }
			 if(vec_adv_mulspnValues.elementAt(i).isEmpty()){
				 retfalg=true;
				 break;
			 }
		 }
		 if(retfalg){
			 Toast.makeText(getApplicationContext(), "Please Select Control and Value....", Toast.LENGTH_SHORT).show();  
		 }
		
		return retfalg;
	}
	
	/**
	 * Same row encoding as advGetItems, but builds and returns a new vector instead of refilling
	 * one.
	 */
	public Vector<String> advAddItems(TableLayout tbl_main) {
		Vector<String> tempvec = new Vector<String>();
		TableRow temptr;
		EditText temid, temvalue;
		int trcout = tbl_main.getChildCount();
		for (int i = 0; i < trcout; i++) {
			temptr = (TableRow) tbl_main.getChildAt(i);
			temid = (EditText) temptr.getChildAt(0);
			temvalue = (EditText) temptr.getChildAt(1);
			if (temid.getText().toString().trim().equals("") && temvalue.getText().toString().trim().equals(""))
				tempvec.add("NA_NA");
			else
				tempvec.add(temid.getText().toString() + "_" + temvalue.getText().toString());
		}
		return tempvec;
	}
	
	/**
	 * Position 0 is treated as "nothing selected"; true means at least one spinner still shows it.
	 */
	public boolean advspnvalidate(){
		boolean retflag=false;
		for(int i=0;i<spn_advcontrole.length;i++){
			if(spn_advcontrole[i].getSelectedItemPosition()==0){
				retflag=true;
				break;
			}
		}
		return retflag;
	}

	

		/**
		 * For each spinner, collects the items offered by its selected control that are not in the
		 * chosen list, and records them in advitemsMap under the item at the stored spinner id.
		 * AdvSpinner needs a key for every selectable spinner text, otherwise item is null.
		 */
		public void checkavailiblitems() {
			Set<String> advspnset = AdvSpinner.keySet();
			String[] ss = (String[]) advspnset.toArray(new String[advspnset.size()]);

			for (int i = 0; i < vec_adv_spnId.size(); i++) {

				String item = AdvSpinner.get(spn_advcontrole[i].getSelectedItem().toString());
				System.out.println("item==" + item);
				String[] itemsdata = item.split("\\,");
				List<String> strings = Arrays.asList(itemsdata);
				// figure out which items from `strings` are not in `listitem`
				List<String> listitem = vec_adv_mulspnValues.elementAt(i);
				for (int j = 0; j < strings.size(); j++) {
					if (!listitem.contains(strings.get(j))) {
						System.out.println("strings.get(j)==" + strings.get(j));
						if (advitemsMap.containsKey(spn_advcontrole[i].getItemAtPosition(Integer.parseInt(vec_adv_spnId.elementAt(i))))) {
							if (!advitemsMap.get(spn_advcontrole[i].getItemAtPosition(Integer.parseInt(vec_adv_spnId.elementAt(i)))).contains(strings.get(j))) {
								List<String> lt = advitemsMap.get(spn_advcontrole[i]
										.getItemAtPosition(Integer.parseInt(vec_adv_spnId.elementAt(i))));
								// lt is a LinkedList created below, so add is supported here.
								lt.add(strings.get(j));
								advitemsMap.put(spn_advcontrole[i]
										.getItemAtPosition(
												Integer.parseInt(vec_adv_spnId.elementAt(i))).toString(), lt);
								System.out.println("strings.get(j) is added=="
										+ strings.get(j));
								System.out.println("advitemsMap===" + advitemsMap);
							}
						} else {
							List<String> lt = new LinkedList<String>();
							lt.add(strings.get(j));
							advitemsMap.put(spn_advcontrole[i]
									.getItemAtPosition(
											Integer.parseInt(vec_adv_spnId
													.elementAt(i))).toString(), lt);
							System.out.println("advitemsMap===" + advitemsMap);
						}

					}
				}

			}
		}
	
		/**
		 * Joins with commas; the leading comma is cut off: ["a","b"] gives ",a,b", then "a,b". An
		 * empty list gives "", because indexOf returns -1 and substring(0) keeps the whole string.
		 */
		public String Mitemsdata(List<String> lst) {
			String str = "";
			for (int i = 0; i < lst.size(); i++) {
				str += "," + lst.get(i);
			}
			return str.substring(str.indexOf(",") + 1);
		}

		/**
		 * Every underscore becomes a hyphen before joining: ["x_1","NA_NA"] gives "x-1,NA-NA".
		 */
		public String IitemsData(Vector<String> vecstr) {
			String stdata = "";
			for (int i = 0; i < vecstr.size(); i++) {
				stdata += "," + vecstr.elementAt(i).replace("_", "-");
			}
			return stdata.substring(stdata.indexOf(",") + 1);
		}
		

	/**
	 * Sends METHOD with the key/Value pairs to URL1. index selects how onPostExecute reads the
	 * reply: 1 for form creation, otherwise a design lookup.
	 */
	private class AsyncTaskRunner1 extends
			AsyncTask<String, String, String> {

		String SOAP_ACTION;

		private String resp;

		private ArrayList<String> soapRes = null;

		SoapObject response2;

		@Override
		protected String doInBackground(String... params) {

			publishProgress("Loading contents...");
			try {

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				SoapObject request = new SoapObject(NAMESPACE, METHOD);

				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
						System.out.println("key:" + i + "===" + key[i]);
						System.out.println("Value" + i + "===" + Value[i]);
						// Value must be at least as long as key; pairs are matched by index.
						request.addProperty(key[i], Value[i]);
					}
				}

				SOAP_ACTION = NAMESPACE + METHOD;

				envelope.dotNet = true;
				envelope.bodyOut = request;

				HttpTransportSE transport = new HttpTransportSE(URL1);

				// Transport errors are caught here, so bodyIn stays null and resp holds the
				// timeout message or nothing.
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

					// Throws when bodyIn is a SOAP fault, so the outer catch turns the fault text
					// into resp.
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
				
				if(index==1){
					
					// A reply containing "$200" counts as success; a null resp ends in the catch
					// below.
					if(resp.trim().indexOf("$200")!=-1){
						
						//update success
						
						if(childFlag){
							//proceed to child set
							
							Toast.makeText(DirectQueryCreateActivity.this, "Form Created Successfully...", Toast.LENGTH_SHORT).show();
							PROP.VecPageNames1.add(formName);
							// The child screen reads its input from this static field, so it is
							// set before starting that activity.
							Helper.childDataStr = childSetStr;
							startActivity(new Intent(DirectQueryCreateActivity.this,ChildFormCreateActivity.class));

							// Finishing keeps Back from returning to this form.
							finish();
							
						}else{
							
							//just update success so move to main
							
							Toast.makeText(DirectQueryCreateActivity.this, "Form Created Successfully...", Toast.LENGTH_SHORT).show();
							PROP.VecPageNames1.add(formName);
	                    	startActivity(new Intent(DirectQueryCreateActivity.this,FormsListActivity.class));

	                    	finish();
							
						}
						
						
					}else{
						
						//update failed
						
						Toast.makeText(DirectQueryCreateActivity.this, "Error in Form Creation...", Toast.LENGTH_SHORT).show();
					}
					
				}else{
				
				String DesignFormat="";

				Object getDataObj = (Object) response2.getProperty(0);
				SoapObject GetDataObj = (SoapObject) getDataObj;

				Object objDiffgram = GetDataObj.getProperty("diffgram");
				SoapObject Diffgram = (SoapObject) objDiffgram;

				// Reads DesignFormat from each row of the diffgram table; when there are several
				// rows, the last one wins.
				if (Diffgram.getPropertyCount() > 0) {
					Object objN1 = Diffgram.getProperty(0);
					SoapObject N1 = (SoapObject) objN1;

					for (int j = 0; j < N1.getPropertyCount(); j++) {
						Object objPageNames1 = N1.getProperty(j);

						if ((objPageNames1 instanceof SoapObject)) {
							SoapObject category_list1 = (SoapObject) objPageNames1;
							
							String PageName = category_list1.getProperty("DesignFormat")
									.toString();
							DesignFormat = PageName.toLowerCase();
												
						}
					}
				}
				
				progDailog.dismiss();
				selControlesData.removeAllElements();
				if (!(DesignFormat.trim().length() == 0)) {
					
					String[] CnrlDesign = DesignFormat.split("\\$");
					System.out.println("desg....." + DesignFormat);
					// Joins entries into "a$b" pairs, starting at index 1 and stepping by 2 with l
					// += 1 below. With 10 parts, l is 1, 3 and 5, giving pairs 1-2, 3-4 and 5-6;
					// entry 0 and the last four are never used.
					for (int l = 1; l < CnrlDesign.length - 4; l++) {
						selControlesData.add(CnrlDesign[l].toString()
								+ "$" + CnrlDesign[l + 1].toString());
						l = l + 1;
					}
					System.out.println("selControlesData....."+selControlesData.size());

					Toast.makeText(DirectQueryCreateActivity.this, "Data Fetched Successfully",
							Toast.LENGTH_LONG).show();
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
	 * Capitalizes the label text as it is typed and rewrites that label's descriptor in
	 * VecControlesData. Indexes in et_label and VecControlesData must line up.
	 */
	private class MyEditText implements TextWatcher {

		EditText et;

		String ets = "", st = "";

		public MyEditText(EditText et) {
			super();
			this.et = et;
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence cs, int start, int before,
				int count) {

			for (int i = 0; i < et_label.length; i++) {
				if (et_label[i] == et) {
					if (et_label[i].getText().length() > 0) {
						if (Character.isDigit(et_label[i].getText().charAt(0))) {

						} else {
							st=et_label[i].getText().toString().substring(0, 1)
									.toUpperCase();
							
							ets = st
									+ et_label[i].getText().toString()
											.substring(1);
							
							// setText calls this watcher again. For a lowercase letter, the first
							// character is then already upper case, so the text is not set a
							// second time.
							if(et_label[i].getText().toString().substring(0, 1).equals(st.toLowerCase())){
								et_label[i].setText(ets);
							// setText moves the cursor back, so it is put at the end again.
							et_label[i].setSelection(et_label[i].getText()
									.length());
							}
						}
					}
					String str = VecControlesData.elementAt(i).toString();
					// Keeps everything after the first "$" and rebuilds only the part before it.
					str = str.substring(str.indexOf("$") + 1);
					// Measuring with unspecified specs gives getMeasuredHeight a value before the
					// height is written into the descriptor.
					et_label[i].measure(0, 0);

					int[] EtLocation = new int[2];
					et_label[i].getLocationInWindow(EtLocation);
					int etxloc = EtLocation[0];
					int etyloc = EtLocation[1];
					String lblString = "lbl" + i + "^" + 140 + "^" + "{X="
							+ etxloc + "," + "Y=" + etyloc + "}" + "^"
							+ "lbl" + "^" + cs
							+ "^" + "^" + "ffffff" + "^" + "Microsoft Sans Serif"
							+ "^"+14+"^"+"000000"+"^"+"False"+"^"+"False"+"^"+"False"
							+"^"+et_label[i].getMeasuredHeight()
							+"^"+1+"^^"+(i+1)+","+1;
					VecControlesData.setElementAt(lblString+"$"+str, i);

				}
			}

		}

	}

}
