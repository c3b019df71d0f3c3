/*
 * Builds a saved query form on Android. The user picks a server table, and the screen lays out one
 * filter row for each control in that table's design. The finish button turns the choices into a
 * delimited design string with a query template and posts it back. Every server call runs through
 * an AsyncTask that reads the shared URL1, NAMESPACE, METHOD, key and Value fields, so they must
 * be set right before execute; index tells onPostExecute whether it got the page list (1), a
 * design (2) or the create result (3). Location and custom spinners are kept aligned with parallel
 * id lists, and cascades refill child spinners from raw text resources or a second SOAP call. A
 * GPS row and a transaction date row follow the controls, and GPS capture runs in a countdown
 * dialog that can fall back to the network provider.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;
import blue.tenmin.helper.WS_PROP;
import blue.tenmin.properties.CustomeSPNQ;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import srd.gshelp.GSHelper;

/**
 * Listens for spinners, clicks, check boxes, dialog dismissals and a radio group all at once. Each
 * callback tells its sources apart by comparing the event's view or dialog with fields, so a new
 * widget must be stored in a field before its events can be routed.
 */
public class DynamicQueryCreateActivity extends Activity implements AdapterView.OnItemSelectedListener,
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, DialogInterface.OnDismissListener,
		RadioGroup.OnCheckedChangeListener {

	Spinner spn_asc, spn_ord;
	ImageView iv_Home;
	String[] DistArr;
	public static LinearLayout ll_indexcol, ll_headercol;
	public static TableRow tr_indexcol;
	EditText[] et_label;
	/**
	 * Holds the index column choices. SetHeaderCOl copies the header adapter's entries after the
	 * leading Select into it and hands it to spn_indexcolumns.
	 */
	public static String[] indexcolArr = null;

	public static Spinner spn_headercol;
	public static ArrayAdapter<String> adp_headercol;

	LinearLayout ll_main, ll_cond;
	TableLayout tbl_Controles, tbl_date;
	TableRow tr_;
	TextView[] tv_inputcol, tv_tablecol, tv_ord, tv_title;

	String[] inputArr = null;
	ArrayAdapter<String> adp_asc, adp_ord, adp_visi;
	Spinner spn_table;
	QueryMultiSelectSpinner spn_columns;
	String tableStr = "", inputStr = "";
	int addcnt = 0;
	Button btn_finish;
	ImageView s_menu;
	String formName = "", gpsstr = "";
	String TableColumns = "", ReportView = "";
	/**
	 * gpsFlagdelete and dateFlagdelete turn true when the delete icon of the GPS or date row is
	 * tapped, and finish then writes NA for that part. inGPSFlag is true only when
	 * generateTransDate found GPS enabled in the design, so the GPS part is built only then.
	 */
	boolean gpsFlagdelete = false, dateFlagdelete = false, inGPSFlag = false;
	Spinner[] spn_cond;
	Spinner[] spn_selectCond;
	ImageView imgGpsCapture, imgGpsDelete, imgdateDelete;
	TableRow tr_gpscond, tr_gps, tr_trans;
	CheckBox[] cb_inputcol, cb_tablecol, cb_condcheck, cb_Visible, cb_mand;
	TextView tv_FL_header;
	CheckBox cb_gps, cb_gpsvisible, cb_transdate, cb_transdateVisible;

	int height = 0, width = 0;

	Boolean inFlag = false;
	private int mYear, mMonth, mDay;
	EditText et_fromdate, et_todate, et_gpsmetres, et_test;
	LinearLayout ll_from, ll_gps;
	Spinner spn_selectCondDate;
	String[] Headers = { "        ", "Table Column", "Input Column", "Condition" };
	String[] visi_con = { "AND", "OR" };
	/**
	 * Operators offered in each control row. visi_Select1 adds between, and DynamicTables swaps it
	 * in only for txtbox rows. Finish copies the chosen text straight into the query, so these
	 * strings are what the server receives.
	 */
	String[] visi_Select = { "=", "!=", ">", ">=", "<", "=<", "like", "%", "in" };
	String[] visi_Select1 = { "=", "!=", ">", ">=", "<", "=<", "like", "%", "in", "between" };
	/**
	 * One AND/OR toggle per control row, where checked means AND. Toggle i joins condition i to
	 * condition i+1, so the last row's toggle is never added to the table and finish never reads
	 * it.
	 */
	ToggleButton[] togglebt;
	ToggleButton toggletrans, toggletransGps;
	Vector<String> addvalueVec = new Vector<String>();
	ImageView[] img_addControle, imgDelete;
	TableRow[] tr_col, tr_cond, tr_control, tr_main, tr_ord;
	/**
	 * URL1, NAMESPACE, METHOD, key and Value make up the request that the next AsyncTaskRunner1 or
	 * AsyncTaskRunner3 sends. key and Value are parallel arrays of equal length, and each pair
	 * becomes one SOAP property.
	 */
	public String URL1 = "";
	String[] key, Value;
	public String NAMESPACE = "http://tempuri.org/";
	ProgressDialog progSoap;
	private String METHOD = "";
	Vector<String> PageNamesVec = new Vector<String>();
	/**
	 * Chooses the branch in AsyncTaskRunner1.onPostExecute: 1 parses the page list, 2 a table
	 * design, and 3 the create-form reply. It must be set together with the request fields.
	 */
	int index = 0;
	/**
	 * Each entry of VecControlesData and selControlesData has the form labelPart$controlPart, both
	 * caret separated. In controlPart, field 0 is the control name and spinner tag, 3 the control
	 * type, 4 its text, and 5 its comma item list or the name of the control it depends on. Row i
	 * of the UI is entry i of VecControlesData, which MyEditText and DynamicTables rewrite;
	 * selControlesData keeps the entries as loaded.
	 */
	Vector<String> selControlesData = new Vector<String>();
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();
	/**
	 * Controlecount is the row count DynamicTables sizes its arrays by, and it must equal
	 * VecControlesData.size(). ctrl_i is the loop counter of DynamicTables; generateOrderBy and
	 * generateTransDate tag their spinners with whatever value it holds at that moment.
	 */
	int Controlecount = 0, ctrl_i = 0, controlewidth = 0, controleheight = 0, distcount = 0, Blockcount = 0, Gpcount = 0, Villagecount = 0, municount = 0;
	ProgressDialog progDailog;
	String DependentID = "";
	/**
	 * Counts, for each value of control field 5, how many loaded controls name it as their parent.
	 * The delete handler refuses to remove a CustomeComboBox whose own name is still a key here,
	 * and lowers the parent's count when a child is removed.
	 */
	private LinkedHashMap<String, Integer> dependentmap = new LinkedHashMap<String, Integer>();
	/**
	 * L_SPN and L_SPN_IDS are parallel: the spinner at index j shows names, and L_SPN_IDS.get(j)
	 * holds the ids at matching positions, so every refill must set the adapter and the id vector
	 * at the same j. V_DUMMY_VALUES, never filled in this class, is the id list paired with the
	 * placeholder adapter.
	 */
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
	private Vector<String> V_DUMMY_VALUES = new Vector<String>();
	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	/**
	 * VecDepends holds, for each dependent location spinner in L_DEPSPN at the same index, the
	 * name of the spinner it depends on. dependsMap counts dependents per parent name. getView
	 * appends to all three, so they are cleared before every rebuild.
	 */
	Vector<String> VecDepends = new Vector<String>();
	private List<Spinner> L_DEPSPN = new ArrayList<Spinner>();
	HashMap<String, Integer> dependsMap = new HashMap<String, Integer>();
	/**
	 * True while rows are rebuilt by code. During that time onItemSelected skips its location
	 * cascade and onCheckedChanged skips the row Visible boxes, so selections made while building
	 * do not reset child spinners.
	 */
	boolean isFlag = false;
	MyLocationListener myListener = null;
	/**
	 * Holds lat-lng text once coordinates arrive, NO when GPS stayed off after the settings
	 * broadcast, and empty otherwise. The GPS Visible box can be cleared only when this is
	 * non-empty, and finish sends it together with the metres value.
	 */
	private String gpsString = "";
	Location loc = null;
	String lat = "";
	String lang = "";
	LocationManager locationManager;
	private Dialog dialogGPS = null, dialogNW = null;
	ProgressDialog progDial_OnGPS;

	/**
	 * Countdown lengths in seconds for the GPS and network dialogs. startTimer is given one second
	 * more, so each dialog runs 31 seconds.
	 */
	private int firstGPSFetchTime = 30, nwGPSFetchTime = 30;
	CountDownTimer waitTimer;
	GSHelper gsHelper;
	int blockpos, distpos, gppos, munipos;
	String tableFormat = "";
	/**
	 * childFlag and childnameStr are set by the child name dialog, as name*NA. When childFlag is
	 * true, finish also builds childSetStr for the child form screen.
	 */
	boolean childFlag = false;
	String childSetStr = "", childnameStr = "";
	/**
	 * Maps the name a CustomeComboBox lists in field 5 (its parent) to that CustomeComboBox's own
	 * tag, so selecting the parent can find the child to refill. A parent with two children keeps
	 * only the one registered later.
	 */
	LinkedHashMap<String, String> hash_Control_DepId = new LinkedHashMap<String, String>();
	/**
	 * False during onCreate, and from a table change until DynamicTables finishes. While it is
	 * false, CustomeComboBox parents are not handled by their cascade branch.
	 */
	boolean intialflag = true;
	/**
	 * Tag of the parent spinner whose children AsyncTaskRunner3 is fetching. The reply is cached
	 * in GSLocHelper under this key.
	 */
	String controleId = "";
	EditText et_name, et_heading;

	/**
	 * Copies the picked date into mYear, mMonth and mDay, and writes it into et_test as zero
	 * padded MM/DD/YYYY.
	 */
	private DatePickerDialog.OnDateSetListener listener1 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mDay = dayOfMonth;
			mMonth = monthOfYear;
			mYear = year;
			updateDisplay(et_test);
		}
	};

	// receives the date picked in MyDatePicker
	public Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Writes into whatever et_test points at, so callers must assign et_test before
			// showing MyDatePicker, as every date branch of onClick does.
			String date = msg.getData().getString("date");
			et_test.setText(date);
		}
	};

	private TextView tv_timer = null;
	public Vector<String> vec1Id = new Vector<String>();
	public Vector<String> vec1Name = new Vector<String>();

	/**
	 * Routes by source spinner. The table spinner loads that table's design, and a parent of a
	 * CustomeComboBox filters or fetches its child's items. The transaction date operator rebuilds
	 * the date inputs, and any other spinner with a dependent location spinner refills that child
	 * from a raw text resource. Each refill sets the child's adapter and replaces its id vector at
	 * the same index in L_SPN_IDS, keeping the pair aligned.
	 */
	@Override
	public void onItemSelected(AdapterView<?> spn, View view, int pos, long id) {
		if(spn == spn_table) {
			// Position 0 is the Select placeholder, so it loads nothing.
			if(pos > 0) {
				// Blocks the CustomeComboBox cascade until DynamicTables has rebuilt the rows. The
				// lists are emptied because getView registers every custom and location spinner
				// again.
				intialflag = false;
				L_SPN_IDS.clear();
				L_SPN.clear();
				hash_Control_DepId.clear();
				URL1 = getString(R.string.WebRequestURL);
				METHOD = "getdesigndetails";
				NAMESPACE = "http://tempuri.org/";
				key = new String[] { "Userid", "pagename" };
				Value = new String[] {PROP.USER.UID,spn_table.getSelectedItem().toString()};
				// index 2 makes onPostExecute parse the reply as a design and rebuild the rows.
				index = 2;
				progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Loading design from Server..",true);
				AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
				Proprunner.execute();
			}
		} else {
			// Only spinners that are parents of a CustomeComboBox react here, and only after the
			// rows are built. Everything else, including the date operator spinner, goes to the
			// else branch.
			if(intialflag && spn != spn_selectCondDate){
				if (hash_Control_DepId.containsKey(spn.getTag().toString())) {
					if(pos != 0){
						
						String SpnID = "";
						int j;
						// Finds the parent's slot in L_SPN to turn the selected position into an
						// id; for example, pos 2 reads element 2 of the parent's id vector.
						for(j = 0; j < L_SPN.size(); j++) {
							if(L_SPN.get(j) == spn) {
								SpnID = L_SPN_IDS.get(j).elementAt(pos);
								break;
							}
						}
						System.out.println("GSLocHelper.hash_cust_spnNames==="+ GSLocHelper.hash_cust_spnNames);
						System.out.println("hash_Control_DepId======"+ hash_Control_DepId);
						
						// If GSLocHelper already holds names under the child's tag, the child is
						// filled locally from that list. Otherwise its items are requested from
						// the server.
						if (GSLocHelper.hash_cust_spnNames.containsKey(hash_Control_DepId.get(spn.getTag().toString()))) {
							Vector<String> tempids = new Vector<String>();
							Vector<String> tempnames = new Vector<String>();
							Vector<String> tempVec = GSLocHelper.hash_cust_spnIds	.get(hash_Control_DepId.get(spn.getTag().toString()));
							Vector<String> tempVec1 = GSLocHelper.hash_cust_spnNames.get(hash_Control_DepId.get(spn.getTag().toString()));
							tempnames.add("Select");
							tempids.add("Select");
							for(int i=0; i<tempVec.size(); i++) {
								// Keeps child ids that start with the parent id. This is a prefix
								// match: with parent id 12, ids 1201 and 1205 pass and 1301 is
								// dropped. Select is added first so position 0 stays the
								// placeholder.
								if(tempVec.elementAt(i).startsWith(SpnID)) {
									tempids.add(tempVec.elementAt(i));
									tempnames.add(tempVec1.elementAt(i));
								}
							}
							if(tempids.size() > 0) {
								ArrayAdapter<String> adp = new ArrayAdapter<String>(
										DynamicQueryCreateActivity.this,android.R.layout.simple_spinner_item,tempnames);
								adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								// Replaces the child's adapter and id vector at the same index, so
								// finish can read the id at the selected position.
								for(j=0; j<L_SPN.size(); j++) {
									if(L_SPN.get(j).getTag().toString().equals(hash_Control_DepId.get(spn.getTag().toString()))) {
										L_SPN.get(j).setAdapter(adp);
										L_SPN_IDS.set(j, tempids);
									}
								}
							}
							return;
						} else {																			
							String SId = hash_Control_DepId.get(spn.getTag().toString());
							// Finds the child's entry by its name in field 0 and records the
							// parent in controleId. It then sends the child's field 4 with the DC_
							// prefix plus the selected parent id, and AsyncTaskRunner3 caches and
							// shows the reply. The request goes to the WS_PROP.IP endpoint, which
							// replaces the resource URL assigned on the line before.
							for (int i = 0; i < VecControlesData.size(); i++) {
								String constr = VecControlesData.elementAt(i).split("\\$")[1];
								if(constr.split("\\^")[0].equalsIgnoreCase(SId)) {
									controleId = spn.getTag().toString();
									URL1 = getString(R.string.WebRequestURL);
									URL1 = WS_PROP.IP + "TENMINPLUS/10minwebrequest.asmx";
									NAMESPACE = "http://tempuri.org/";
									METHOD = "getDependentDyamicData";
									key = new String[] { "ControlName", "sltvalue", "UserID" };
									Value = new String[] {"DC_" + constr.split("\\^")[4],SpnID,PROP.USER.UID};
									AsyncTaskRunner3 Proprunner3 = new AsyncTaskRunner3();
									Proprunner3.execute();
								}
							}
							return;
						}						
					}else{
						System.out.println("L_SPN==="+ L_SPN.size());
						System.out.println("L_SPN_IDS==="+ L_SPN_IDS.size());
						if (GSLocHelper.hash_cust_spnNames.containsKey(hash_Control_DepId.get(spn.getTag().toString()))) {
							ArrayAdapter<String> adp = new ArrayAdapter<String>(	DynamicQueryCreateActivity.this,android.R.layout.simple_spinner_item,PROP.F_SPN_DUMMY_VALUE);
							adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							for(int j=0; j<L_SPN.size(); j++) {
								if(L_SPN.get(j).getTag().toString().equals(hash_Control_DepId.get(spn.getTag().toString()))) {

									L_SPN.get(j).setAdapter(adp);
									L_SPN_IDS.set(j, V_DUMMY_VALUES);
								}
							}
						}
					}
				}
			}else{				
				if(spn == spn_selectCondDate){
					// Position 0 is the single-date operator and shows one field; position 1,
					// Between, shows labelled From and To fields. Each field is first filled by
					// updateDisplay and then overwritten with unpadded M/D/YYYY; for example,
					// mMonth 2 and mDay 5 give 3/5/ followed by the year.
					if (pos == 0) {
						ll_from.removeAllViews();
						et_fromdate = new EditText(this);
						et_fromdate.setHint("MM/DD/YYYY");
						updateDisplay(et_fromdate);
						et_fromdate.setText(new StringBuilder()
						.append(mMonth + 1).append("/").append(mDay)
						.append("/").append(mYear));
						et_fromdate.setOnClickListener(this);
						ll_from.addView(et_fromdate);
					} else {
						ll_from.removeAllViews();
						TextView tv = new TextView(this);
						tv.setText("From Date");
						tv.setTextSize(10);

						TextView tv1 = new TextView(this);
						tv1.setText("To Date");
						tv1.setTextSize(10);

						et_fromdate = new EditText(this);
						et_fromdate.setHint("MM/DD/YYYY");
						updateDisplay(et_fromdate);
						et_fromdate.setText(new StringBuilder()
						.append(mMonth + 1).append("/").append(mDay)
						.append("/").append(mYear));
						et_fromdate.setOnClickListener(this);

						et_todate = new EditText(this);
						et_todate.setHint("MM/DD/YYYY");
						updateDisplay(et_todate);
						et_todate.setText(new StringBuilder()
						.append(mMonth + 1).append("/").append(mDay)
						.append("/").append(mYear));
						et_todate.setOnClickListener(this);

						ll_from.addView(tv);
						ll_from.addView(et_fromdate);
						ll_from.addView(tv1);
						ll_from.addView(et_todate);
					}
				}else{
					System.out.println("isflag...." + isFlag);
					// Skipped while rows are rebuilt, so programmatic selections do not wipe child
					// spinners.
					if (!isFlag) {
						// When the placeholder is chosen, every dependent whose parent is this
						// spinner and whose parent name carries a location prefix is reset to the
						// placeholder list. Children are matched by tag containment, so any
						// spinner whose tag contains the dependent's tag is reset too.
						if (pos == 0) {
							for(int i=0; i<VecDepends.size(); i++) {
								if(VecDepends.elementAt(i).toString().equals(spn.getTag().toString())) {
									if(VecDepends.elementAt(i).toString().startsWith("custblock") 
											|| VecDepends.elementAt(i).toString().startsWith("custgp")
											|| VecDepends.elementAt(i).toString().startsWith("custvillage")
											|| VecDepends.elementAt(i).toString().startsWith("custhab")
											|| VecDepends.elementAt(i).toString().startsWith("custmuni")
											|| VecDepends.elementAt(i).toString().startsWith("custward")) {
										ArrayAdapter<String> adp = new ArrayAdapter<String>(DynamicQueryCreateActivity.this,
												android.R.layout.simple_spinner_item, PROP.F_SPN_DUMMY_VALUE);
										adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
										for(int j=0; j<L_SPN.size(); j++) {
											if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString())) {
												L_SPN.get(j).setAdapter(adp);
												L_SPN_IDS.set(j, V_DUMMY_VALUES);
											}
										}
									}
								}
							}
						}else {
							for(int i=0; i<VecDepends.size(); i++) {
								if(VecDepends.elementAt(i).toString().equals(spn.getTag().toString())) {
									// A district parent: a block child is filled from
									// master_mandal by district id, and a municipality child from
									// municipal_ap by line number.
									if (VecDepends.elementAt(i).toString().startsWith("custdistrict")) {
										Vector<String> Vecs = new Vector<String>();
										Vector<String> VecsId = new Vector<String>();
										String Bloackstr = "";
										String DistID = "";
										if (L_DEPSPN.get(i).getTag().toString().startsWith("custblock")) {
											System.out.println("size..." + L_SPN_IDS.size());
											int j;
											for (j = 0; j < L_SPN.size(); j++) {
												if (L_SPN.get(j) == spn) {
													System.out.println("i..." + i);
													// District id vectors are read at pos - 1, one less
													// than the other levels, which is the same offset
													// finish uses for distcombobox; for example, pos 3
													// takes element 2.
													DistID = L_SPN_IDS.get(j).elementAt(pos - 1);
													break;
												}
											}
											System.out.println("DistID==in dist===" + DistID);
											// master_mandal lines look like
											// distId^id-name|id-name$. The text between the first
											// caret and the last dollar is split on |, and each
											// item on its first dash; for example, 11-Alpha gives
											// id 11 and name Alpha.
											String[] Bloackstr1 = Helper.readTxt(DynamicQueryCreateActivity.this,R.raw.master_mandal).trim().split("\n");
											for (int x = 0; x < Bloackstr1.length; x++) {
												if (Bloackstr1[x].startsWith(DistID)) {
													Bloackstr = Bloackstr1[x].substring(Bloackstr1[x].indexOf("^") + 1,Bloackstr1[x].lastIndexOf("$"));
													break;
												}
											}
											System.out.println("Bloackstr==in dist===" + Bloackstr);
											String[] BloackArr = Bloackstr.split("\\|");
											Vecs.add("Select");
											VecsId.add("Select");
											for (j = 0; j < BloackArr.length; j++) {
												Vecs.add(BloackArr[j].substring(BloackArr[j].indexOf("-") + 1));
												VecsId.add(BloackArr[j].substring(0,BloackArr[j].indexOf("-")));
											}

										} else if (L_DEPSPN.get(i).getTag().toString().startsWith("custmuni")) {
											// Line pos - 1 of municipal_ap belongs to the chosen
											// district. Each | item is a three character id
											// followed by the name; for example, 101Town gives id
											// 101 and Town. distpos keeps the line for the ward
											// lookup.
											Bloackstr = Helper.readTxt(DynamicQueryCreateActivity.this,R.raw.municipal_ap).trim().split("\n")[pos - 1];
											distpos = pos - 1;
											String[] BloackArr = Bloackstr.split("\\|");
											Vecs.add("Select");
											VecsId.add("Select");
											for (int j = 0; j < BloackArr.length; j++) {
												Vecs.add(BloackArr[j].substring(3));
												VecsId.add(BloackArr[j].substring(0,3));
											}
										}
										ArrayAdapter<String> adp = new ArrayAdapter<String>(DynamicQueryCreateActivity.this,
												android.R.layout.simple_spinner_item, Vecs);
										adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
										for(int j=0; j<L_SPN.size(); j++) {
											if (L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString())) {
												L_SPN.get(j).setAdapter(adp);
												L_SPN_IDS.set(j, VecsId);
											}
										}
									} else if (VecDepends.elementAt(i).toString().startsWith("custblock")) {
										String Bloackstr = "";
										String DistID = "";
										String blockId = "";
										String GPstr = "";
										int j;
										// Finds this block spinner among the dependents and takes
										// its parent's name from VecDepends at the same index. It
										// then reads the parent district's selected id at position
										// - 1.
										for (j = 0; j < L_DEPSPN.size(); j++) {
											for (int k = 0; k < L_SPN.size(); k++) {
												if (L_SPN.get(k) == spn&& L_DEPSPN.get(j).getTag().toString().equals(L_SPN.get(k).getTag().toString())) {
														for (int m = 0; m < L_SPN.size(); m++) {
															if (L_SPN.get(m).getTag().toString().equals(VecDepends.elementAt(j))) {
																DistID = L_SPN_IDS.get(m).elementAt(L_SPN.get(m).getSelectedItemPosition() - 1);
															}
														}
														System.out.println("DistID====in block===" + DistID);
														break;
												}
											}
										}
										System.out.println("DistID===" + DistID);
										// master_gp lines look like distId^block*gps#block*gps$.
										// The line is matched on the district id plus a caret and
										// split on # into blocks. The block is chosen by its id
										// plus a star, and its part after the star is split on |
										// into id-name items.
										String[] Bloackstr1 = Helper.readTxt(DynamicQueryCreateActivity.this,R.raw.master_gp).trim().split("\n");
										int x;
										for (x = 0; x < Bloackstr1.length; x++) {
											if (Bloackstr1[x].startsWith(DistID+ "^")) {
												Bloackstr = Bloackstr1[x].substring(Bloackstr1[x].indexOf("^") + 1,Bloackstr1[x].lastIndexOf("$"));
												break;
											}
										}

										String[] GPstr1 = Bloackstr.split("\\#");
										for(j=0; j<L_SPN.size(); j++) {
											if(L_SPN.get(j) == spn) {
												blockId = L_SPN_IDS.get(j).elementAt(pos);
												break;
											}
										}
										System.out.println("blockId======="+ blockId);
										for(x = 0; x < GPstr1.length; x++) {
											if (GPstr1[x].startsWith(blockId + "*")) {
												GPstr = GPstr1[x].substring(GPstr1[x]	.indexOf("*") + 1);
												break;
											}
										}

										System.out.println("GPstr-----------"+ GPstr);
										// An unknown block, or one without GPs, leaves GPstr
										// empty, and the child gets the placeholder list instead.
										if (GPstr.length() != 0) {
											String[] gpArr = GPstr.split("\\|");
											Vector<String> Vecs = new Vector<String>();
											Vector<String> VecsId = new Vector<String>();
											Vecs.add("Select");
											VecsId.add("Select");
											System.out.println("gpArr..........."+ gpArr);
											for (j = 0; j < gpArr.length; j++) {
												Vecs.add(gpArr[j].substring(gpArr[j].indexOf("-") + 1));
												VecsId.add(gpArr[j].substring(0,gpArr[j].indexOf("-")));
											}
											ArrayAdapter<String> adp = new ArrayAdapter<String>(DynamicQueryCreateActivity.this,
													android.R.layout.simple_spinner_item,  Vecs);
											adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
											for(j=0; j<L_SPN.size(); j++) {
												if (L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString())) {
													L_SPN.get(j).setAdapter(adp);
													L_SPN_IDS.set(j, VecsId);
												}
											}
										} else {
											ArrayAdapter<String> adp = new ArrayAdapter<String>(DynamicQueryCreateActivity.this,
													android.R.layout.simple_spinner_item,PROP.F_SPN_DUMMY_VALUE);
											adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
											for(j=0; j<L_SPN.size(); j++) {
												if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString())) {
													L_SPN.get(j).setAdapter(adp);
													L_SPN_IDS.set(j, V_DUMMY_VALUES);
												}
											}
										}

									} else if (VecDepends.elementAt(i).toString().startsWith("custgp")) {
										String[] Bloackstr1 = null;
										String[] GPstr1 = null;
										String DistID = "";
										String blockId = "";
										String GPID = "";
										String data = "";
										int x;
										// The GP id comes from this spinner at pos. The block and
										// district ids are then read by index: the slot where this
										// spinner sits in L_DEPSPN is used to read L_SPN and
										// L_SPN_IDS, and that spinner is looked up in L_DEPSPN
										// again for the district at position - 1. This relies on
										// the order in which getView appended spinners to both
										// lists.
										for(x=0; x<L_SPN.size(); x++) {
											System.out.println("GPID......"+ GPID);
											if(L_SPN.get(x) == spn) {
												GPID = L_SPN_IDS.get(x).elementAt(pos);
												break;
											}
										}
										int j;
										for(j=0; j < L_DEPSPN.size(); j++) {
											if(L_DEPSPN.get(j) == spn) {
												blockId = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
												System.out.println("blockId........"+ blockId);
												for(int k=0; k<L_DEPSPN.size(); k++) {
													if(L_DEPSPN.get(k) == L_SPN.get(j)) {
														DistID = L_SPN_IDS.get(k).elementAt(L_SPN.get(k).getSelectedItemPosition() - 1);
														System.out.println("DistID............"+ DistID);
														break;
													}
												}
											}
										}

										// master_village lines nest one level deeper. After the
										// district match, the text splits on # into blocks, a
										// block's part after * splits on @ into GPs, and a GP's
										// part after ! holds the | separated id-name villages.
										// Matching uses startsWith, so ids are compared as
										// prefixes.
										String[] villagestr1 = Helper.readTxt(DynamicQueryCreateActivity.this,R.raw.master_village).trim().split("\n");
										for(x=0; x<villagestr1.length; x++) {
											if(villagestr1[x].startsWith(DistID)) {
												villagestr1[x] = villagestr1[x].substring(villagestr1[x].indexOf("^") + 1, villagestr1[x].lastIndexOf("$"));
												GPstr1 = villagestr1[x].split("\\#");
												break;
											}
										}
										for(int y=0; y < GPstr1.length; y++) {
											if(GPstr1[y].startsWith(blockId)) {
												GPstr1[y] = GPstr1[y].substring(GPstr1[y].indexOf("*") + 1);
												Bloackstr1 = GPstr1[y].split("\\@");
												break;
											}
										}

										System.out.println("Bloackstr1......."+ Bloackstr1);
										for(int z=0; z<Bloackstr1.length; z++) {
											if(Bloackstr1[z].startsWith(GPID)) {
												data = Bloackstr1[z].substring(Bloackstr1[z]	.indexOf("!") + 1);
												break;
											}
										}
										
										if (data.length() != 0) {
											String[] villArr = data.split("\\|");
											Vector<String> Vecs = new Vector<String>();
											Vector<String> VecsId = new Vector<String>();
											Vecs.add("Select");
											VecsId.add("Select");
											for (j = 0; j < villArr.length; j++) {
												Vecs.add(villArr[j].substring(villArr[j].indexOf("-") + 1));
												VecsId.add(villArr[j].substring(0,villArr[j].indexOf("-")));
											}
											ArrayAdapter<String> adp = new ArrayAdapter<String>(DynamicQueryCreateActivity.this,
													android.R.layout.simple_spinner_item,  Vecs);
											adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
											for (j = 0; j < L_SPN.size(); j++) {
												if (L_SPN.get(j).getTag().toString()
														.contains(L_DEPSPN.get(i).getTag().toString())) {
													L_SPN.get(j).setAdapter(adp);
													L_SPN_IDS.set(j, VecsId);
												}
											}
										} else {
											ArrayAdapter<String> adp = new ArrayAdapter<String>(DynamicQueryCreateActivity.this,
													android.R.layout.simple_spinner_item,  PROP.F_SPN_DUMMY_VALUE);
											adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
											for (j = 0; j < L_SPN.size(); j++) {
												if (L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString())) {
													L_SPN.get(j).setAdapter(adp);
													L_SPN_IDS.set(j, V_DUMMY_VALUES);
												} 
											}
										}
									} else if (VecDepends.elementAt(i).toString().startsWith("custvillage")) {
										String[] Bloackstr1 = null;
										String[] GPstr1 = null;
										String[] villagestr1 = null;
										String DistID = "";
										String blockId = "";
										String GPID = "";
										String VillageID = "";
										String habstr = "";
										int x;
										// Reads the village id from this spinner, then walks up
										// L_DEPSPN for the GP, block and district ids, using the
										// same index-based lookups as the GP branch.
										for(x=0; x<L_SPN.size(); x++) {
											if(L_SPN.get(x) == spn) {
												VillageID = L_SPN_IDS.get(x).elementAt(pos);
												break;
											}
										}
										int j;
										for(j=0; j<L_DEPSPN.size(); j++) {
											if(L_DEPSPN.get(j) == spn) {
												GPID = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
												System.out.println("GPID........"+ GPID);
												for(int k=0; k<L_DEPSPN.size(); k++) {
													if(L_DEPSPN.get(k) == L_SPN.get(j)) {
														blockId = L_SPN_IDS.get(k).elementAt(L_SPN.get(k).getSelectedItemPosition());
														System.out.println("blockId............"+ blockId);
														for(int l=0; l<L_DEPSPN.size(); l++) {
															if(L_DEPSPN.get(l) == L_SPN.get(k)) {
																DistID = L_SPN_IDS.get(l).elementAt(L_SPN.get(l).getSelectedItemPosition() - 1);
																System.out.println("DistID............"+ DistID);
															}
														}
													}
												}
											}
										}

										// master_habitation adds a fourth level: the district
										// line, # for blocks, @ for GPs and % for villages. After
										// a village's &, the | separated id-name habitations
										// follow.
										String[] Diststr1 = Helper.readTxt(DynamicQueryCreateActivity.this,R.raw.master_habitation).trim().split("\n");
										for(x = 0; x < Diststr1.length; x++) {
											if(Diststr1[x].startsWith(DistID)) {
												Diststr1[x] = Diststr1[x].substring(Diststr1[x].indexOf("^") + 1,Diststr1[x].lastIndexOf("$"));
												Bloackstr1 = Diststr1[x].split("\\#");
												break;
											}
										}
										for(int y=0; y<Bloackstr1.length; y++) {
											if(Bloackstr1[y].startsWith(blockId)) {
												Bloackstr1[y] = Bloackstr1[y].substring(Bloackstr1[y].indexOf("*") + 1);
												GPstr1 = Bloackstr1[y].split("\\@");
												break;
											}
										}

										for(int z=0; z<GPstr1.length; z++) {
											if (GPstr1[z].startsWith(GPID)) {
												GPstr1[z] = GPstr1[z].substring(GPstr1[z] .indexOf("!") + 1);
												villagestr1 = GPstr1[z].split("\\%");
												break;
											}
										}

										for(int a=0; a < villagestr1.length; a++) {
											if (villagestr1[a].startsWith(VillageID)) {
												habstr = villagestr1[a].substring(	villagestr1[a].indexOf("&") + 1);
												break;
											}
										}
										if (habstr.length() != 0) {
											String[] habArr = habstr.split("\\|");
											Vector<String> Vecs = new Vector<String>();
											Vector<String> VecsId = new Vector<String>();
											Vecs.add("Select");
											VecsId.add("Select");
											for (j = 0; j < habArr.length; j++) {
												Vecs.add(habArr[j].substring(habArr[j].indexOf("-") + 1));
												VecsId.add(habArr[j].substring(0,habArr[j].indexOf("-")));
											}
											ArrayAdapter<String> adp = new ArrayAdapter<String>(DynamicQueryCreateActivity.this,
													android.R.layout.simple_spinner_item,  Vecs);
											adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
											for (j = 0; j < L_SPN.size(); j++) {
												if (L_SPN.get(j).getTag().toString()
														.contains(L_DEPSPN.get(i).getTag().toString())) { 
													L_SPN.get(j).setAdapter(adp);
													L_SPN_IDS.set(j, VecsId);
												} 
											}
										} else {
											ArrayAdapter<String> adp = new ArrayAdapter<String>(	DynamicQueryCreateActivity.this,
													android.R.layout.simple_spinner_item,PROP.F_SPN_DUMMY_VALUE);
											adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
											for(j=0; j<L_SPN.size(); j++) {
												if (L_SPN.get(j).getTag().toString() .contains(L_DEPSPN.get(i).getTag().toString())) {
													L_SPN.get(j).setAdapter(adp);
													L_SPN_IDS.set(j, V_DUMMY_VALUES);
												} 
											}
										}
									} else if (VecDepends.elementAt(i).toString().startsWith("custmuni")) {
										// Municipality parent: blockpos is the chosen
										// municipality, and distpos is the line kept when the
										// district was chosen, so the district must have been
										// chosen first. Line distpos of ward_ap splits on ^ for
										// each municipality, then into | items of the form
										// id$name.
										blockpos = pos - 1;
										String Bloackstr = Helper.readTxt(DynamicQueryCreateActivity.this, R.raw.ward_ap).trim().split("\n")[distpos];
										String GPstr = Bloackstr.split("\\^")[blockpos];
										if (GPstr.length() != 0) {
											String[] gpArr = GPstr.split("\\|");
											Vector<String> Vecs = new Vector<String>();
											Vector<String> VecsId = new Vector<String>();
											Vecs.add("Select");
											VecsId.add("Select");
											for (int j = 0; j < gpArr.length; j++) {
												Vecs.add(gpArr[j].substring(gpArr[j].indexOf("$") + 1));
												VecsId.add(gpArr[j].substring(0,gpArr[j].indexOf("$")));
											}
											ArrayAdapter<String> adp = new ArrayAdapter<String>(	DynamicQueryCreateActivity.this,
													android.R.layout.simple_spinner_item, Vecs);
											adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
											for(int j=0; j<L_SPN.size(); j++) {
												if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString())) {
													L_SPN.get(j).setAdapter(adp);
													L_SPN_IDS.set(j, VecsId);
												} 
											}
										} else {
											ArrayAdapter<String> adp = new ArrayAdapter<String>(DynamicQueryCreateActivity.this,
													android.R.layout.simple_spinner_item, PROP.F_SPN_DUMMY_VALUE);
											adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
											for(int j=0; j<L_SPN.size(); j++) {
												if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString())) {
													L_SPN.get(j).setAdapter(adp);
													L_SPN_IDS.set(j, V_DUMMY_VALUES);
												} 
											}
										}
									}
								}
								System.gc();
							}
						}
					}

				}				
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {	}

	/**
	 * Removes the listener registered by gpsFinding or gpsFindingNW, so location updates stop when
	 * the screen is destroyed.
	 */
	@Override
	protected void onDestroy() {
		if (locationManager != null && myListener != null) {
			locationManager.removeUpdates(myListener);
		}
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, which follows later in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		gsHelper = new GSHelper(this);
		// The cascade stays off until the first design has been built.
		intialflag = false;
		System.out.println("user id:::"+PROP.USER.UID);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Get Current Date
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		setContentView(R.layout.wizard);
		getScreenSize();

		iv_Home = (ImageView) findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(this);

		tv_FL_header = (TextView) findViewById(R.id.tv_FL_header);

		s_menu = (ImageView) findViewById(R.id.s_menu);
		s_menu.setOnClickListener(this);

		ll_main = (LinearLayout) findViewById(R.id.ll_main);
		ll_indexcol = (LinearLayout) findViewById(R.id.ll_indexcol);
		tbl_Controles = (TableLayout) findViewById(R.id.tbl_Controles);
		ll_cond = (LinearLayout) findViewById(R.id.ll_cond);
		tbl_date = (TableLayout) findViewById(R.id.tbl_date);

		// Default layout sent at finish until the horizontal radio button is chosen.
		tableFormat = "Vertical";
		ll_headercol = (LinearLayout) findViewById(R.id.ll_headercol);

		spn_headercol = (Spinner) findViewById(R.id.spn_headercol);
		adp_headercol = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		adp_headercol.add("Select");
		adp_headercol.setDropDownViewResource(android.R.layout.simple_list_item_1);
		spn_headercol.setAdapter(adp_headercol);
		
		btn_finish = (Button) findViewById(R.id.btn_finish);
		btn_finish.setOnClickListener(this);

		// Order matters: generateMain creates spn_table and spn_columns, and generateIndexcol
		// creates spn_indexcolumns, which onClick and SetHeaderCOl use.
		generateMain();
		generateIndexcol();
		
		
		et_heading = (EditText) findViewById(R.id.et_heading);
		// Accepts a typed or pasted chunk only if it consists entirely of letters, digits and
		// spaces, and caps the heading at 90 characters. An empty source passes, so deletions
		// work.
		et_heading.setFilters(new InputFilter[] {
				new InputFilter() {
					@Override
					public CharSequence filter(CharSequence src, int start,
							int end, Spanned dst, int dstart, int dend) {

						if (src.equals("")
								|| src.toString().matches("[a-zA-Z0-9 ]+"))
							return src;
						return "";
					}
				}, new InputFilter.LengthFilter(90) });
		
		et_heading.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});
		
		// Upper-cases the first character when it is a lowercase letter; for example, report
		// becomes Report. setText calls this watcher again, but by then the first character is
		// already upper case and nothing changes, which ends the recursion.
		et_heading.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				int len = 0;
				if (et_heading.getText().length() > 0) {
					if (!Character.isDigit(et_heading.getText().charAt(0))) {
						String st = et_heading.getText().toString()
								.substring(len, len + 1).toUpperCase();
						String ets = st
								+ et_heading.getText().toString()
								.substring(len + 1);
						if (et_heading.getText().toString()
								.substring(len, len + 1).equals(st.toLowerCase())) {
							et_heading.setText(ets);
							et_heading.setSelection(et_heading.getText().length());
						}
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {				
			}
		});
		
		// The form name arrives as the inputCol extra. Finish uses it as page, report and table
		// name.
		formName = getIntent().getStringExtra("inputCol");
		tv_FL_header.setText(formName);
		
		// First request: the page list for this user, parsed under index 1 into spn_table.
		URL1 = getString(R.string.WebRequestURL);
		METHOD = "getChilddesigpages";
		NAMESPACE = "http://tempuri.org/";
		key = new String[] { "Userid","apptype" };
		Value = new String[] {PROP.USER.UID,"mobileT"};
		index = 1;
		progDailog = ProgressDialog.show(this, "Information.!","Please Wait Loading Tables from Server..", true);
		AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
		Proprunner.execute();

	}
	
	/**
	 * Builds the two top sections inside ll_main. The Table spinner starts with only Select and is
	 * filled after the page list loads. The multi-select Final Display Columns spinner is filled
	 * by the design load.
	 */
	public void generateMain() {
		tv_title = new TextView[2];

		android.widget.LinearLayout.LayoutParams llparams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		llparams.gravity = Gravity.LEFT;

		// EDITTEXT
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		lblparams.gravity = Gravity.LEFT;
		// SPINNERS
		TableRow.LayoutParams spnparams = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		spnparams.gravity = Gravity.LEFT;

		LinearLayout ll_tr1 = new LinearLayout(this);
		ll_tr1.setOrientation(LinearLayout.VERTICAL);
		ll_tr1.setLayoutParams(llparams);

		tv_title[0] = new TextView(this);
		tv_title[0].setLayoutParams(llparams);
		tv_title[0].setText("Table");
		tv_title[0].setTextSize(18);
		tv_title[0].setPadding(10, 0, 10, 0);
		
		LinearLayout ll_spn1 = new LinearLayout(this);
		ll_spn1.setOrientation(LinearLayout.VERTICAL);
		ll_spn1.setLayoutParams(llparams);
		ll_spn1.setBackgroundResource(R.drawable.dynamic_table3);
		
		adp_visi = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		adp_visi.add("Select");
		adp_visi.setDropDownViewResource(android.R.layout.simple_list_item_1);
		spn_table = new Spinner(this);
		spn_table.setAdapter(adp_visi);
		spn_table.setLayoutParams(llparams);
		spn_table.setOnItemSelectedListener(this);
		ll_spn1.addView(spn_table);
		
		ll_tr1.addView(tv_title[0]);
		ll_tr1.addView(ll_spn1);
		
		LinearLayout ll_tr2 = new LinearLayout(this);
		ll_tr2.setOrientation(LinearLayout.VERTICAL);		
		
		LinearLayout ll_spn2 = new LinearLayout(this);
		ll_spn2.setOrientation(LinearLayout.VERTICAL);
		ll_spn2.setBackgroundResource(R.drawable.dynamic_table3);
		
		tv_title[1] = new TextView(this);
		tv_title[1].setLayoutParams(lblparams);
		tv_title[1].setText("Final Display Columns");
		tv_title[1].setTextSize(18);
		tv_title[1].setPadding(10, 0, 10, 0);
		
		spn_columns = new QueryMultiSelectSpinner(this, 1);
		spn_columns.setLayoutParams(spnparams);
		ll_spn2.addView(spn_columns);
		
		ll_tr2.addView(tv_title[1]);
		ll_tr2.addView(ll_spn2);
		
		ll_main.addView(ll_tr1);
		ll_main.addView(ll_tr2);

	}
	/**
	 * Dispatches by clicked view: home, child name dialog, finish, GPS or date row deletion, GPS
	 * capture, the transaction date fields, and finally the date fields of calender controls.
	 */
	@Override
	public void onClick(View v) {
		if (v == iv_Home) {
			Intent intent = new Intent(DynamicQueryCreateActivity.this,FormsListActivity.class);
			startActivity(intent);
			finish();
		} else if(v == s_menu) {
			childNameDialog(DynamicQueryCreateActivity.this);
		} else if (v == btn_finish) {
			// Finish checks, in order, for a table, at least one display column and at least one
			// index column. Only the first failing check shows a toast.
			List<String> temp = spn_columns.getSelectedStrings();
			List<String> temp1 = spn_indexcolumns.getSelectedStrings();
			
			
			if (spn_table.getSelectedItemPosition() == 0) {
				Toast.makeText(this, "Please Select Table", Toast.LENGTH_LONG).show();
			} else if (temp.size() == 0) {
				Toast.makeText(this, "Please Select Final Display Columns",
						Toast.LENGTH_LONG).show();
			}else if (temp1.size() == 0) {
				Toast.makeText(this, "Please Select Index Columns",Toast.LENGTH_LONG).show();
			} else {
				String setStr = "", idStr = "", visibleData = "", posStr = "";
				// For each row, a cleared Visible box locks in the current value. setStr gets the
				// shown text, idStr the id or text (with a trailing % and space for like), and
				// posStr the spinner position or 0. A checked box sends NA, 0 and 0 instead. For
				// example, a hidden text row holding abc plus a visible row end as abc^NA, abc^0
				// and 0^0 once the trailing caret is cut.
				for (int i = 0; i < cb_Visible.length; i++) {
					if (!cb_Visible[i].isChecked()) {
						visibleData += "false^";
						System.out.println("i...if....." + i);
						String[] VData = VecControlesData.elementAt(i).toString().split("\\$");
						System.out.println("values....."+ VData[1].toString().trim().split("\\^")[3]);
						if (VData[1].toString().trim().split("\\^")[3].startsWith("txtbox") || VData[1].toString().trim().split("\\^")[3].startsWith("password")
								|| VData[1].toString().trim().split("\\^")[3].startsWith("numarictextbox") || VData[1].toString().trim().split("\\^")[3].startsWith("TextArea") 
								|| VData[1].toString().trim().split("\\^")[3].startsWith("calender")) {
							// Child 2 of a row is the value column that DynamicTables adds after
							// the label and operator, and its first child is the widget from
							// getView.
							View view = tr_control[i].getChildAt(2);
							EditText et = (EditText) ((LinearLayout) view).getChildAt(0);
							setStr += et.getText().toString() + "^";
							if (spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like")) {
								idStr += et.getText().toString() + "% ^";
							} else {
								idStr += et.getText().toString() + "^";
							} 
							posStr += "0"+ "^";
						} else if(VData[1].toString().trim().split("\\^")[3].startsWith("distcombobox")
								|| VData[1].toString().trim().split("\\^")[3].startsWith("blockcombobox")
								|| VData[1].toString().trim().split("\\^")[3].startsWith("gpcombobox")
								|| VData[1].toString().trim().split("\\^")[3].startsWith("villagecombobox")
								|| VData[1].toString().trim().split("\\^")[3].startsWith("habcombobox")
								|| VData[1].toString().trim().split("\\^")[3].startsWith("municombobox")
								|| VData[1].toString().trim().split("\\^")[3].startsWith("CustomeComboBox")){
							View view = tr_control[i].getChildAt(2);
							Spinner spn = (Spinner) ((LinearLayout) view).getChildAt(0);
							setStr += spn.getSelectedItem().toString() + "^";
							if(VData[1].toString().trim().split("\\^")[3].startsWith("CustomeComboBox")){
								if (spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like")) {
									// Location and custom spinners send the id at the selected
									// position from their paired id vector. District spinners use
									// position - 1, matching the district offset in
									// onItemSelected.
									idStr += L_SPN_IDS.get(L_SPN.indexOf(spn)).elementAt(spn.getSelectedItemPosition()) + "% ^";
								} else {
									idStr += L_SPN_IDS.get(L_SPN.indexOf(spn)).elementAt(spn.getSelectedItemPosition()) + "^";
								} 
							}else if(VData[1].toString().trim().split("\\^")[3].startsWith("distcombobox")){
								if (spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like")) {
									idStr += L_SPN_IDS.get(L_SPN.indexOf(spn)).elementAt(spn.getSelectedItemPosition() - 1) + "% ^";
								} else {
									idStr += L_SPN_IDS.get(L_SPN.indexOf(spn)).elementAt(spn.getSelectedItemPosition() - 1) + "^";
								}
							}else{
								if (spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like")) {
									idStr += L_SPN_IDS.get(L_SPN.indexOf(spn)).elementAt(spn.getSelectedItemPosition()) + "% ^";
								} else {
									idStr += L_SPN_IDS.get(L_SPN.indexOf(spn)).elementAt(spn.getSelectedItemPosition()) + "^";
								}
							}
							
							posStr += spn.getSelectedItemPosition() + "^";
						} else if (VData[1].toString().trim().split("\\^")[3].startsWith("combobox")) {
							View view = tr_control[i].getChildAt(2);
							Spinner spn = (Spinner) ((LinearLayout) view).getChildAt(0);
							setStr += spn.getSelectedItem().toString() + "^";
							if (spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like")) {
								idStr += spn.getSelectedItem().toString() + "% ^";
							} else {
								idStr += spn.getSelectedItem().toString() + "^";
							}
							posStr += spn.getSelectedItemPosition() + "^";
						}else if (VData[1].toString().trim().split("\\^")[3].startsWith("radiobuttonlist")) {
							System.out.println("radiobuttonlist...i m in");
							View view = tr_control[i].getChildAt(2);
							RadioGroup rg = (RadioGroup) ((LinearLayout) view)
									.getChildAt(0);
							int k = rg.getChildCount();
							RadioButton[] rb_Radio = new RadioButton[rg.getChildCount()];
							// Only the first checked radio button is used.
							for (int j = 0; j < k; j++) {
								rb_Radio[j] = (RadioButton) rg.getChildAt(j);
								if (rb_Radio[j].isChecked()) {
									setStr += rb_Radio[j].getText().toString()+"^";
									if (spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like")) {
										idStr += rb_Radio[j].getText().toString() + "% ^";
									} else {
										idStr += rb_Radio[j].getText().toString() + "^";
									}
									posStr += "0"+"^";
									break;
								}
							}
						} else if (VData[1].toString().trim().split("\\^")[3].startsWith("checkbox")) {
							View view = tr_control[i].getChildAt(2);
							CheckBox cb = (CheckBox) ((LinearLayout) view).getChildAt(0);
							setStr += cb.getText().toString() + "^";
							if (spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like")) {
								idStr += cb.getText().toString() + "% ^";
							} else {
								idStr += cb.getText().toString() + "^";
							} 
							posStr += "0"+"^";
						} else if (VData[1].toString().trim().split("\\^")[3].startsWith("checklist")) {
							View view = tr_control[i].getChildAt(2);
							View v1 = ((LinearLayout) view).getChildAt(0);
							LinearLayout ll = (LinearLayout) v1;
							String s1 = "";
							CheckBox[] cbarr = new CheckBox[ll.getChildCount()];
							// Checked items are joined with commas. onCheckedChanged does not let
							// Visible be cleared while no item is checked, so there is a trailing
							// comma to cut.
							for (int j = 0; j < cbarr.length; j++) {
								cbarr[j] = (CheckBox) ll.getChildAt(j);
								if (cbarr[j].isChecked()) {
									s1 += cbarr[j].getText().toString() + ",";
								}
							}
							setStr += s1.substring(0, s1.lastIndexOf(','))+"^";
							if (spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like")) {
								idStr += s1.substring(0, s1.lastIndexOf(',')) + "% ^";
							} else {
								idStr += s1.substring(0, s1.lastIndexOf(',')) + "^";
							} 
							posStr += "0"+"^";
						}
					} else {
						visibleData += "true^";
						System.out.println("i...else....." + i);
						setStr += "NA^";
						if (spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like")) {
							idStr += "0%^";
						} else {
							idStr += "0^";
						} 
						posStr += "0"+"^";
					}
				}

				System.out.println("setStr....." + setStr);
				System.out.println("idStr....." + idStr);
				
				String Controlesdata = "QUERY1_";
				String dispCol = "", mandop = "";
				// Header descriptor in the same caret layout as the control entries, built from
				// the heading field's window position and measured size. An empty heading still
				// yields a header entry, with empty text.
				int[] headLocation = new int[2];
				et_heading.getLocationInWindow(headLocation);
				int hxloc = headLocation[0];
				int hyloc = headLocation[1];
				String head;
				if(et_heading.getText().toString().trim().length() != 0){
					head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}^Header^" + et_heading.getText().toString() + "^" +
							"^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^"+et_heading.getMeasuredHeight()+"^True^"+"0,0";
				}else{
					head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}^Header^" + et_heading.getText().toString() + "^" +
							"^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^"+et_heading.getMeasuredHeight()+"^True^"+"0,0";
				}
				Vector<String> vec = new Vector<String>();
				// A selected All makes the display list *. Otherwise names are joined with commas;
				// for example, name and age give name,age once the last comma is cut.
				for (int i = 0; i < temp.size(); i++) {
					if (temp.get(i).toString().trim().equalsIgnoreCase("All")) {
						dispCol = " * ";
						break;
					} else {
						dispCol += temp.get(i) + ",";
					}
				}

				if(dispCol.contains(",")){
					dispCol = dispCol.substring(0,dispCol.lastIndexOf(','));
				}
				 String indexcol ="";
				     for (int i = 0; i < temp1.size(); i++) {
				    	 indexcol += temp1.get(i) + ",";
				     }
				     if(indexcol.trim().length()>0){
				    	 indexcol = indexcol.substring(0, indexcol.lastIndexOf(','));
				     }
				     
				     // NA unless a header column other than Select was chosen.
				     String headerCol = "NA";
						if(spn_headercol.getSelectedItemPosition() > 0)
							headerCol = spn_headercol.getSelectedItem().toString();
				System.out.println("discol::"+dispCol);
				System.out.println("vec size..."+vec.size());
				// Appends each control entry after the QUERY1_ prefix, separated by dollars, and
				// collects each control's name for the conditions. QUERY1_ is 7 characters, so a
				// longer string means at least one entry was added, and its trailing dollar is
				// cut.
				for (int i = 0; i < VecControlesData.size(); i++) {
					String data = VecControlesData.elementAt(i).toString();
					Controlesdata += data + "$";
					data = data.split("\\$")[1];
					vec.addElement(data.substring(0, data.indexOf('^')));
				}
				System.out.println("Controlesdata..."+Controlesdata);
				if(Controlesdata.trim().length() > 7){
					Controlesdata = Controlesdata.substring(0, Controlesdata.lastIndexOf('$'));
				}
				
				Helper.tablename = PROP.USER.UID + "_"+ spn_table.getSelectedItem().toString();
				
				String query;
				// The query is a template: conditions follow Where #, each written as column
				// operator, column, and joined by a caret plus AND or OR taken from the row
				// toggles.
				if (vec.isEmpty()) {
					query = "Select " + dispCol + " From "+PROP.USER.UID+ "_"+ spn_table.getSelectedItem().toString();
				} else {
					query = "Select " + dispCol + " From "+PROP.USER.UID+ "_"+ spn_table.getSelectedItem().toString() + " Where #";
				}

				for (int i = 0; i < vec.size(); i++) {
					String like = "", staticStr = "";
					if (spn_selectCond[i].getSelectedItem().toString().trim().equalsIgnoreCase("like")) {
						like = "%";
					}
					// Columns containing cust compare their ID column, and like adds % to the
					// value placeholder. For example, Name with = and CustDistrict with like,
					// joined by AND, give Name =, Name ^ AND CustDistrictID like, CustDistrict% .
					if (vec.elementAt(i).toString().toLowerCase().indexOf("cust") != -1) {
						staticStr = "ID";
					}
					query += vec.elementAt(i).toString() + staticStr + " "+ spn_selectCond[i].getSelectedItem().toString()+ ", " + vec.elementAt(i).toString() + like + " ";

					if (i != vec.size() - 1) {
						if (togglebt[i].isChecked()) {
							query += "^ AND ";
						} else {
							query += "^ OR ";
						}
					}

					// mandop gets one Mandatory or Optional per row, in row order.
					if (cb_mand[i].isChecked()) {
						mandop += "Mandatory^";
					} else {
						mandop += "Optional^";
					}

				}

				// The GPS part is built only when the design enables GPS and the row was not
				// deleted. It holds GPS AROUND GPS ^, the AND/OR join, ^Mandatory or ^Optional,
				// then & followed by 0, or by metres,lat-lng when Visible is cleared; 100 metres
				// gives &100,lat-lng.
				String gpsSet = "NA";
				String gps1 = "0";
				if (inGPSFlag) {
					if (!gpsFlagdelete) {
						gpsSet = "GPS AROUND GPS ^";
						if (toggletransGps.isChecked()) {
							gpsSet += " AND ";
						} else {
							gpsSet += " OR ";
						}
						if (cb_gps.isChecked()) {
							gpsSet += "^Mandatory";
						} else {
							gpsSet += "^Optional";
						}
						
						if(!cb_gpsvisible.isChecked()){
							gps1 = et_gpsmetres.getText().toString()+","+gpsString;	
						}
						
						gpsSet += "&"+gps1;
					}
				}
				System.out.println("query before...."+query);
				String dateSet = "NA";
				String transdate = "0";
				// The date part has the same shape: operator, join and mandatory flag, then &
				// followed by 0 or the locked dates, with the second date after a comma for
				// Between.
				if (!dateFlagdelete) {
					dateSet = "";
					dateSet += " trasnsdate "+ spn_selectCondDate.getSelectedItem().toString()+ " trasndate ^ ";
					if (toggletrans.isChecked()) {
						dateSet += " AND ";
					} else {
						dateSet += " OR ";
					}
					if (cb_transdate.isChecked()) {
						dateSet += "^Mandatory";
					} else {
						dateSet += "^Optional";
					}

					if(!cb_transdateVisible.isChecked()){
						if (spn_selectCondDate.getSelectedItemPosition() == 0) {
							transdate = et_fromdate.getText().toString();
						} else {
							transdate = et_fromdate.getText().toString()+","+et_todate.getText().toString();	
						}
					}
					dateSet += "&"+transdate;
				}
				// ORDER BY is added only when a column is chosen and a Where clause exists.
				if(spn_ord.getSelectedItemPosition() > 0 && !vec.isEmpty()) {
					query += "# ORDER BY "+spn_ord.getSelectedItem().toString()+" "+spn_asc.getSelectedItem().toString();
				}
				
				// Each caret list loses its trailing caret, or becomes NA when nothing was
				// collected.
				if (mandop.trim().length() > 0) {
					mandop = mandop.substring(0, mandop.lastIndexOf('^'));
				} else {
					mandop = "NA";
				}

				if (visibleData.trim().length() > 0) {
					visibleData = visibleData.substring(0, visibleData.lastIndexOf('^'));
				} else {
					visibleData = "NA";
				}
				if (setStr.trim().length() > 0) {
					setStr = setStr.substring(0, setStr.lastIndexOf('^'));
				} else {
					setStr = "NA";
				}
				if (idStr.trim().length() > 0) {
					idStr = idStr.substring(0, idStr.lastIndexOf('^'));
				} else {
					idStr = "NA";
				}
				if (posStr.trim().length() > 0) {
					posStr = posStr.substring(0, posStr.lastIndexOf('^'));
				} else {
					posStr = "NA";
				}
				System.out.println("query..."+query);
				// Final design string, pipe separated: controls, query, mandatory flags, the
				// GPS#date parts, header, visible#values#ids#positions, layout, index columns and
				// header column.
				Controlesdata += "|"+query+"|"+mandop+"|"+gpsSet+"#"+dateSet+"|"+head+"|"+visibleData+"#"+setStr+"#"+idStr+"#"+posStr+"|"+tableFormat+"|"+indexcol+"|"+headerCol;
				System.out.println("contrdata....."+Controlesdata);
				String data1 = "";
				// For a child form, the selected controls are passed along. All of them go when *
				// is shown; otherwise only those whose control part starts with a displayed column
				// name, ignoring case. The flag is true when the display list has as many columns
				// as there are controls.
				if(childFlag){
					boolean flag = false;
					if(dispCol.trim().indexOf("*") != -1){
						for (int i = 0; i < selControlesData.size(); i++) {
							data1 += selControlesData.elementAt(i).toString() + "$";
						}
						if (data1.length() > 0) {
							data1 = data1.substring(0, data1.lastIndexOf('$'));
						}
						flag = true;
					} else {
						String[] commaSplit = dispCol.split("\\,");
						for(int i = 0; i < commaSplit.length; i++) {
							System.out.println("s2::"+ commaSplit[i].trim().toLowerCase());
							for (int j = 0; j < selControlesData.size(); j++) {
								System.out.println("s1:::"+selControlesData.elementAt(j).toString().trim().toLowerCase());
								if(selControlesData.elementAt(j).toString().trim().toLowerCase().split("\\$")[1].startsWith(commaSplit[i].trim().toLowerCase())){
									data1 += selControlesData.elementAt(j).toString() + "$";
								}
							}
						}
						if(commaSplit.length == selControlesData.size()){
							flag = true;
						}
						if(data1.trim().length() > 0){
							data1 = data1.substring(0, data1.lastIndexOf('$'));
						}
					}
					childSetStr = Controlesdata + "@"+childnameStr+"*"+data1+"*"+flag;
				}
				
				// index 3 request that posts the form. Value lists its values in the order of key,
				// and the timestamp from gettodaydate is used twice.
				URL1 = getString(R.string.CreateFormURL);
				METHOD = "CreateDynamicPage";
				NAMESPACE = "http://tempuri.org/";
				key = new String[] { "UserId", "PageName", "ReportName","DesignFormat", "Desing_Date", "TableName","HitMode", "TableColumns", "ReportView", "Version","Form_Validation", "LastUpdatedDate" , "NewRow" , "App_Type" , "ISCompositeKeys","Primarykeys"};
				Value = new String[] { PROP.USER.UID,formName,formName,Controlesdata,gettodaydate(),PROP.USER.UID+"_"+formName,"first",TableColumns,ReportView,"1","multipuletimes",gettodaydate(),"QUERY","mobileT","false","none^^"};
				index = 3;
				progDailog = ProgressDialog.show(this, "Information.!","Please Wait Creating Form..", true);
				AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
				Proprunner.execute();
			}

		} else if(v == imgGpsDelete) {
			gpsFlagdelete = true;
			tr_gpscond.setVisibility(View.GONE);
			tr_gps.setVisibility(View.GONE);
			if(dateFlagdelete){
				tbl_date.setVisibility(View.GONE);
			}
		} else if (v == imgdateDelete) {
			dateFlagdelete = true;
			tr_.setVisibility(View.GONE);
			tr_trans.setVisibility(View.GONE);
			if(gpsFlagdelete || !inGPSFlag){
				tbl_date.setVisibility(View.GONE);
			}
		} else if(v == imgGpsCapture) {
			// Clears the previous coordinates, so the Visible check waits for new ones.
			gpsString = "";
			getGPS();
		} else if (v == et_fromdate || v == et_todate) {
			// et_test tells the Handler which field receives the picked date.
			et_test = (EditText) v;
			MyDatePicker mdp = new MyDatePicker(hand);
			mdp.show(getFragmentManager(), "SET DATE");
		} else {
			System.out.println("i m in else");
			// Any other click is checked against each calender control's field, and a match opens
			// the picker for that field.
			for(int i = 0; i < VecControlesData.size(); i++) {
				String[] VData = VecControlesData.elementAt(i).toString().split("\\$");
				System.out.println("values....."+ VData[1].toString().trim().split("\\^")[3]);
				if(VData[1].toString().trim().split("\\^")[3].trim().equals("calender") && ((LinearLayout) tr_control[i].getChildAt(2)).getChildAt(0) == v) {
					View view = tr_control[i].getChildAt(2);
					final EditText et = (EditText) ((LinearLayout) view).getChildAt(0);
					et_test = et;
					MyDatePicker mdp = new MyDatePicker(hand);
					mdp.show(getFragmentManager(), "SET DATE");
				}
			}
		}
	}

	/**
	 * Stores the display size. width sets the GPS dialogs to nine tenths of it, with integer
	 * division first; for example, 1080 gives 972.
	 */
	public void getScreenSize() {

		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;

	}

	/**
	 * Rebuilds every control row from VecControlesData, so Controlecount must equal its size. All
	 * row arrays are recreated, which discards the previous widgets and their state. Rows whose
	 * control part is NA get only add and delete icons. Other rows get a label, an operator, a
	 * value widget with Mandatory and Visible boxes, and a delete icon, followed by an AND/OR row
	 * for every row except the last.
	 */
	public void DynamicTables() {
		TextView tv1[] = new TextView[Controlecount];
		TextView tv2[] = new TextView[Controlecount];

		tbl_Controles.removeAllViews();

		cb_mand = new CheckBox[Controlecount];
		cb_Visible = new CheckBox[Controlecount];
		tr_control = new TableRow[Controlecount];
		tr_cond = new TableRow[Controlecount];
		et_label = new EditText[Controlecount];
		img_addControle = new ImageView[Controlecount];
		imgDelete = new ImageView[Controlecount];
		spn_selectCond = new Spinner[Controlecount];
		togglebt = new ToggleButton[Controlecount];

		
		android.widget.TableRow.LayoutParams trow = new android.widget.TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.MATCH_PARENT,
				android.widget.TableRow.LayoutParams.MATCH_PARENT, (float) 2.6);
		trow.gravity = Gravity.CENTER;
		trow.weight = (float) 1.0;
		
		android.widget.TableRow.LayoutParams lblparams = new android.widget.TableRow.LayoutParams(
				0,
				android.widget.TableRow.LayoutParams.MATCH_PARENT, (float) 1.0);
		lblparams.gravity = Gravity.LEFT;

		android.widget.TableRow.LayoutParams lblparams1 = new android.widget.TableRow.LayoutParams(
				0,
				android.widget.TableRow.LayoutParams.MATCH_PARENT, (float) 1.0);
		lblparams1.gravity = Gravity.RIGHT;

		android.widget.TableRow.LayoutParams viewparams = new android.widget.TableRow.LayoutParams(
				0,
				android.widget.TableRow.LayoutParams.MATCH_PARENT, (float) 0.3);
		viewparams.gravity = Gravity.CENTER;

		android.widget.TableRow.LayoutParams colLabel = new android.widget.TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.MATCH_PARENT,
				android.widget.TableRow.LayoutParams.MATCH_PARENT);

		android.widget.TableRow.LayoutParams lbl_params = new android.widget.TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.WRAP_CONTENT,
				android.widget.TableRow.LayoutParams.MATCH_PARENT, (float) 1.0);
		lbl_params.gravity = Gravity.LEFT;

		android.widget.TableRow.LayoutParams imgparams = new android.widget.TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 1.3);
		imgparams.gravity = Gravity.CENTER;
		android.widget.TableRow.LayoutParams imgparams1 = new android.widget.TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.WRAP_CONTENT,
				android.widget.TableRow.LayoutParams.MATCH_PARENT);
		imgparams1.gravity = Gravity.CENTER;

		android.widget.TableRow.LayoutParams controleparams = new android.widget.TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.WRAP_CONTENT,
				android.widget.TableRow.LayoutParams.MATCH_PARENT, (float) 1.0);
		controleparams.gravity = Gravity.CENTER;
		
		android.widget.TableRow.LayoutParams spnparams = new android.widget.TableRow.LayoutParams(
				20,
				android.widget.TableRow.LayoutParams.MATCH_PARENT, (float) 0.3);
		spnparams.gravity = Gravity.CENTER;

		android.widget.TableRow.LayoutParams trow1 = new android.widget.TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.MATCH_PARENT,
				android.widget.TableRow.LayoutParams.MATCH_PARENT, (float) 2.6);
		trow1.gravity = Gravity.CENTER;
		trow1.weight = (float) 1.0;

		android.widget.TableRow.LayoutParams lblparams_new = new android.widget.TableRow.LayoutParams(
				0,
				android.widget.TableRow.LayoutParams.MATCH_PARENT, (float) 1.0);
		lblparams_new.gravity = Gravity.CENTER;

		android.widget.TableRow.LayoutParams lblparams_new1 = new android.widget.TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 0.6);
		lblparams_new1.gravity = Gravity.CENTER;

		for (ctrl_i = 0; ctrl_i < Controlecount; ctrl_i++) {

			tr_control[ctrl_i] = new TableRow(this);
			et_label[ctrl_i] = new EditText(this);
			img_addControle[ctrl_i] = new ImageView(this);

			LinearLayout ll_label = new LinearLayout(this);
			ll_label.setLayoutParams(lblparams);

			tr_control[ctrl_i].setLayoutParams(trow);

			// A label part equal to Label leaves the field empty with a hint; otherwise field 4 of
			// the label part becomes the text.
			final String[] VData = VecControlesData.elementAt(ctrl_i).toString().split("\\$");
			if (VData[0].toString().trim().equalsIgnoreCase("Label")) {
				et_label[ctrl_i].setHint("Label");
				et_label[ctrl_i].setHintTextColor(Color.GRAY);
			} else {
				String[] valuelbl = VData[0].toString().split("\\^");
				et_label[ctrl_i].setText(valuelbl[4]);

			}

			et_label[ctrl_i].setBackgroundColor(Color.parseColor("#E7E3E3"));
			et_label[ctrl_i].setBackgroundResource(R.drawable.dynamic_table);
			et_label[ctrl_i].setTextColor(Color.BLACK);
			et_label[ctrl_i].setHintTextColor(Color.GRAY);
			et_label[ctrl_i].setTextColor(Color.BLACK);
			et_label[ctrl_i].setLayoutParams(lbl_params);
			// Same filter as the heading: letters, digits and spaces only, up to 100 characters.
			et_label[ctrl_i].setFilters(new InputFilter[] {
					new InputFilter() {
						@Override
						public CharSequence filter(CharSequence src, int start,
								int end, Spanned dst, int dstart, int dend) {

							if (src.equals("")
									|| src.toString().matches("[a-zA-Z0-9 ]+"))
								return src;
							return "";
						}
					}, new InputFilter.LengthFilter(100) });
			
			// Keeps the label part of entry i in step with the typed text.
			et_label[ctrl_i].addTextChangedListener(new MyEditText(
					et_label[ctrl_i]));

			ll_label.addView(et_label[ctrl_i]);

			tr_control[ctrl_i].addView(ll_label);

			ArrayAdapter<String> adp_select = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
			adp_select.addAll(visi_Select);
			adp_select.setDropDownViewResource(android.R.layout.simple_list_item_1);

			spn_selectCond[ctrl_i] = new Spinner(this);
			spn_selectCond[ctrl_i].setAdapter(adp_select);
			spn_selectCond[ctrl_i].setLayoutParams(spnparams);
			spn_selectCond[ctrl_i].setGravity(1);
			spn_selectCond[ctrl_i].setOnItemSelectedListener(this);
			spn_selectCond[ctrl_i].setBackgroundResource(R.drawable.dynamic_table);
			// The tag is the row index as text.
			spn_selectCond[ctrl_i].setTag(ctrl_i+"");

			tr_control[ctrl_i].addView(spn_selectCond[ctrl_i]);

			if (VData[1].toString().trim().equals("NA")) {

				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams1);
				ll.setBackgroundResource(R.drawable.dynamic_table);
				img_addControle[ctrl_i].setImageResource(R.drawable.addcont);
				img_addControle[ctrl_i].setLayoutParams(imgparams);
				img_addControle[ctrl_i].setOnClickListener(this);

				imgDelete[ctrl_i] = new ImageView(this);
				imgDelete[ctrl_i].setImageResource(R.drawable.delete);
				imgDelete[ctrl_i].setLayoutParams(imgparams1);
				imgDelete[ctrl_i].setOnClickListener(imgdelete_onclick);

				ll.addView(img_addControle[ctrl_i]);
				ll.addView(imgDelete[ctrl_i]);
				tr_control[ctrl_i].addView(ll);

			} else {
				imgDelete[ctrl_i] = new ImageView(this);

				LinearLayout ll_img = new LinearLayout(this);
				ll_img.setLayoutParams(viewparams);
				ll_img.setGravity(Gravity.CENTER_VERTICAL);
				ll_img.setBackgroundResource(R.drawable.dynamic_table);
				ll_img.setOrientation(LinearLayout.VERTICAL);

				imgDelete[ctrl_i].setImageResource(R.drawable.delete);

				imgDelete[ctrl_i].setOnClickListener(imgdelete_onclick);
				ll_img.addView(imgDelete[ctrl_i]);
				
				// Only txtbox rows get the operator list that includes between.
				String Str = VData[1].split("\\^")[3].trim();
				System.out.println("Str...."+Str);
				if (Str.trim().equalsIgnoreCase("txtbox")) {
					adp_select.clear();
					adp_select.addAll(visi_Select1);
					spn_selectCond[ctrl_i].setAdapter(adp_select);
				} 

				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams1);
				ll.setBackgroundResource(R.drawable.dynamic_table);
				ll.setOrientation(LinearLayout.VERTICAL);

				View view = getView(VData[1].toString());
				ll.addView(view);
				
				cb_mand[ctrl_i] = new CheckBox(this);
				cb_mand[ctrl_i].setText("Mandatory");
				cb_mand[ctrl_i].setTextSize(12);
				// Both boxes start checked, so by default each condition is mandatory and sends NA
				// for its value.
				cb_mand[ctrl_i].setChecked(true);

				cb_Visible[ctrl_i] = new CheckBox(this);
				cb_Visible[ctrl_i].setText("Visible");
				cb_Visible[ctrl_i].setTextSize(12);
				// The listener is attached before setChecked(true), so onCheckedChanged runs with
				// isChecked true, which only enables the widget.
				cb_Visible[ctrl_i].setOnCheckedChangeListener(this);	
				cb_Visible[ctrl_i].setChecked(true);

				ll.addView(cb_mand[ctrl_i]);
				ll.addView(cb_Visible[ctrl_i]);

				tr_control[ctrl_i].addView(ll);
				tr_control[ctrl_i].addView(ll_img);

				// measure(0, 0) asks for an unspecified size, which gives the widget's natural
				// size. Widths below 140 are raised to 140.
				view.measure(0, 0);
				controlewidth = view.getMeasuredWidth();
				controleheight = view.getMeasuredHeight();

				if (controlewidth < 140)
					controlewidth = 140;

				// When the entry holds # placeholders, the first three are filled with width,
				// height and row,2. For example, a#b#c#d for row 0 at 200 by 48 becomes
				// a200b48c1,2d.
				if (VecControlesData.elementAt(ctrl_i).toString().contains("#")) {
					String[] spilitdata = VecControlesData.elementAt(ctrl_i).toString().split("\\#");
					VecControlesData.setElementAt(spilitdata[0] + ""	+ controlewidth + spilitdata[1] + ""+ controleheight + spilitdata[2]+ ""+ (ctrl_i + 1) + "," + 2 + spilitdata[3],ctrl_i);
				}

			}

			tbl_Controles.addView(tr_control[ctrl_i]);

			tv1[ctrl_i] = new TextView(this);
			tv1[ctrl_i].setLayoutParams(lblparams_new);

			tv2[ctrl_i] = new TextView(this);
			tv2[ctrl_i].setLayoutParams(lblparams_new);

			tr_cond[ctrl_i] = new TableRow(this);
			tr_cond[ctrl_i].setLayoutParams(trow1);

			togglebt[ctrl_i] = new ToggleButton(this);
			togglebt[ctrl_i].setTextOn("AND");
			togglebt[ctrl_i].setTextOff("OR");
			togglebt[ctrl_i].setChecked(true);
			togglebt[ctrl_i].setLayoutParams(lblparams_new1);
			// The last row needs no join, so its toggle row is left out.
			if(ctrl_i != Controlecount-1){
				tr_cond[ctrl_i].addView(tv1[ctrl_i]);
				tr_cond[ctrl_i].addView(togglebt[ctrl_i]);
				tr_cond[ctrl_i].addView(tv2[ctrl_i]);

				tbl_Controles.addView(tr_cond[ctrl_i]);
			}
					
		}

		tbl_Controles.setVisibility(View.VISIBLE);
		// The rows are built, so the CustomeComboBox cascade may now react.
		intialflag = true;
	}

	/**
	 * Creates the input widget for one control part from its type in field 3, compared
	 * case-insensitively. Field 4 is the text or hint, and field 5 the comma item list or the
	 * parent name. A type not listed here returns null.
	 */
	public View getView(String vdata) {
		View view = null;
		String[] splitdata = vdata.split("\\^");
		if (splitdata[3].equalsIgnoreCase("lbl")) {
			TextView tv_lbl = new TextView(this);
			tv_lbl.setText(splitdata[4]);
			if (splitdata[10].equalsIgnoreCase("True")) {
				tv_lbl.setTypeface(null, android.graphics.Typeface.BOLD);
			}
			if (splitdata[11].equalsIgnoreCase("True")) {

				tv_lbl.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			}
			// Italic keeps bold when field 10 is also True.
			if (splitdata[12].equalsIgnoreCase("True")) {
				tv_lbl.setTypeface(null, splitdata[10].equalsIgnoreCase("True") ? android.graphics.Typeface.BOLD_ITALIC : android.graphics.Typeface.ITALIC);
			}
			view = tv_lbl;
		} else if (splitdata[3].equalsIgnoreCase("txtbox")) {
			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint(splitdata[4]);
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("password")) {
			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint(splitdata[4]);
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("numarictextbox")) {
			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint(splitdata[4]);
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("TextArea")) {
			EditText et_txtbox = new EditText(this);
			// Blank lines around the hint make the field taller.
			et_txtbox.setHint("\n\n" + splitdata[4] + "\n\n");
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("calender")) {
			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint("DD/MM/YYYY");
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			// Prefilled with today's date through updateDisplay; clicking it opens the picker
			// through onClick.
			updateDisplay(et_txtbox);
			et_txtbox.setOnClickListener(this);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("checkbox")) {
			CheckBox cb_checkbox = new CheckBox(this);
			cb_checkbox.setText(splitdata[4]);
			cb_checkbox.setHintTextColor(Color.GRAY);
			cb_checkbox.setTextColor(Color.BLACK);
			view = cb_checkbox;
		} else if (splitdata[3].equalsIgnoreCase("RadioButtonList")) {
			String[] arr_items = splitdata[5].split("\\,");
			RadioGroup rg_group = new RadioGroup(this);
			RadioButton[] rb_Radio = new RadioButton[arr_items.length];
			for (int ritem = 0; ritem < arr_items.length; ritem++) {
				rb_Radio[ritem] = new RadioButton(this);
				rb_Radio[ritem].setText(arr_items[ritem]);
				rb_Radio[ritem].setTextColor(Color.BLACK);
				rg_group.addView(rb_Radio[ritem]);
			}
			view = rg_group;
		} else if (splitdata[3].equalsIgnoreCase("ComboBox")) {
			Spinner spn_Spinner = new Spinner(this);
			String[] arr_apn = splitdata[5].split("\\,");
			System.out.println("arr_apn==" + arr_apn);
			ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
			adp.setDropDownViewResource(android.R.layout.simple_list_item_1);
			adp.add("Select");
			for (int i = 0; i < arr_apn.length; i++) {
				// Keeps the part before the first dash, so Yes-1 shows Yes. Checklist items below
				// keep the part after the dash instead.
				if (arr_apn[i].indexOf("-") != -1) {
					adp.add(arr_apn[i].substring(0, arr_apn[i].indexOf("-")));
				} else {
					adp.add(arr_apn[i]);
				}
			}

			spn_Spinner.setAdapter(adp);
			spn_Spinner.setTag(splitdata[0]);
			spn_Spinner.setTag(splitdata[0]);
			System.out.println("tag...." + splitdata[0]);
			view = spn_Spinner;
		} else if (splitdata[3].equalsIgnoreCase("checklist")) {
			String[] arr_apn = splitdata[5].split("\\,");
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.VERTICAL);

			CheckBox[] cb = new CheckBox[arr_apn.length];

			for (int i = 0; i < arr_apn.length; i++) {
				cb[i] = new CheckBox(this);
				cb[i].setText(arr_apn[i].substring(arr_apn[i].indexOf("-") + 1));
				cb[i].setTextColor(Color.BLACK);
				ll.addView(cb[i]);
			}
			view = ll;
		} else if(splitdata[3].equalsIgnoreCase("CustomeComboBox")) {
			// Registers the custom spinner with its own copy of GSLocHelper.L_SPN_VAL as its id
			// vector. When field 5 names a parent, that parent is mapped to this spinner.
			Spinner spnd = new CustomeSPNQ().add(DynamicQueryCreateActivity.this, splitdata);
			spnd.setTag(splitdata[0]);
			spnd.setOnItemSelectedListener(this);
			L_SPN.add(spnd);
			Vector<String> vec = new Vector<String>();
			vec.addAll(GSLocHelper.L_SPN_VAL);
			L_SPN_IDS.add(vec);

			if(splitdata[5].length() > 0)
				hash_Control_DepId.put(splitdata[5], splitdata[0]);
			view = spnd;
 		} else if(splitdata[3].equalsIgnoreCase("DistComboBox") || splitdata[3].equalsIgnoreCase("BlockComboBox") 
 				|| splitdata[3].equalsIgnoreCase("GPComboBox") || splitdata[3].equalsIgnoreCase("VillageComboBox")
 				|| splitdata[3].equalsIgnoreCase("HabComboBox") || splitdata[3].equalsIgnoreCase("MuniComboBox")
 				|| splitdata[3].equalsIgnoreCase("WardComboBox")){
 			
 			Spinner spn_Spinner = new Spinner(this);
 			// Location spinners start with only Select and are filled by the cascade in
 			// onItemSelected.
 			String[] arr_apn = {"Select"};
 			ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,arr_apn);
 			adp.setDropDownViewResource(android.R.layout.simple_list_item_1);
 			spn_Spinner.setAdapter(adp);
 			spn_Spinner.setTag(splitdata[0]);
 			
 			System.out.println("tag...." + splitdata[0]);
 			// Every level except district depends on the control named in field 5. That name is
 			// recorded in VecDepends, the spinner in L_DEPSPN at the same index, and the count in
 			// dependsMap.
 			if(splitdata[3].equalsIgnoreCase("BlockComboBox") ||
 					splitdata[3].equalsIgnoreCase("GPComboBox") ||
 					splitdata[3].equalsIgnoreCase("VillageComboBox") ||
 					splitdata[3].equalsIgnoreCase("HabComboBox") ||
 					splitdata[3].equalsIgnoreCase("MuniComboBox") ||
 					splitdata[3].equalsIgnoreCase("WardComboBox")) {
 				VecDepends.add(splitdata[5]);
 				L_DEPSPN.add(spn_Spinner);
 				int VL = 1;
 				if(dependsMap.containsKey(splitdata[5])){
 					VL = dependsMap.get(splitdata[5]) + 1;
 				}
 				dependsMap.put(splitdata[5], VL);
 			}
 			L_SPN.add(spn_Spinner);
 			Vector<String> vec = new Vector<String>();
			vec.addAll(GSLocHelper.L_SPN_VAL);
 			L_SPN_IDS.add(vec);
 			spn_Spinner.setOnItemSelectedListener(this);
 			view = spn_Spinner;
 			if(splitdata[3].equalsIgnoreCase("DistComboBox")) {
 			}
 		}
 
		return view;
	}

	/**
	 * Returns false when there are no controls, or when any entry still has NA as its label or
	 * control part; one toast is shown per such entry.
	 */
	public boolean Validate() {
		boolean retflag = true;
		if (VecControlesData.size() > 0) {
			for (int i = 0; i < VecControlesData.size(); i++) {
				String[] dataarr = VecControlesData.elementAt(i).split("\\$");
				if (dataarr[0].toString().trim()
						.equalsIgnoreCase("NA")) {
					retflag = false;
					Toast.makeText(this, "Please Change Label Text",
							Toast.LENGTH_LONG).show();
				} else if (dataarr[1].toString().trim()
						.equalsIgnoreCase("NA")) {
					retflag = false;
					Toast.makeText(this, "Please Add Controle",
							Toast.LENGTH_LONG).show();
				}
			}
		} else {
			return false;
		}
		return retflag;
	}

	/**
	 * Rebuilds the Order By section in ll_cond: a column spinner that the design load fills later,
	 * and an ASC/DESC spinner. Finish reads both only when a column other than Select is chosen.
	 */
	public void generateOrderBy() {
		
		ll_cond.removeAllViews();
		ll_cond.setVisibility(View.VISIBLE);
		tv_ord = new TextView[2];

		android.widget.LinearLayout.LayoutParams llparams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		llparams.gravity = Gravity.LEFT;

		// EDITTEXT
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		lblparams.gravity = Gravity.LEFT;
		// SPINNERS
		TableRow.LayoutParams spnparams = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		spnparams.gravity = Gravity.LEFT;

		LinearLayout ll_tr1 = new LinearLayout(this);
		ll_tr1.setOrientation(LinearLayout.VERTICAL);
		ll_tr1.setBackgroundResource(R.drawable.dynamic_table3);
		ll_tr1.setLayoutParams(llparams);

		tv_ord[0] = new TextView(this);
		tv_ord[0].setLayoutParams(lblparams);
		tv_ord[0].setText("Order By");
		tv_ord[0].setTextSize(18);
		tv_ord[0].setPadding(10, 0, 10, 0);

		adp_ord = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		adp_ord.add("Select");
		adp_ord.setDropDownViewResource(android.R.layout.simple_list_item_1);
		
		spn_ord = new Spinner(this);
		spn_ord.setAdapter(adp_ord);
		spn_ord.setLayoutParams(spnparams);
		spn_ord.setOnItemSelectedListener(this);
		spn_ord.setTag(ctrl_i+"");

		ll_cond.addView(tv_ord[0]);
		ll_tr1.addView(spn_ord);
		
		ll_cond.addView(ll_tr1);
		
		LinearLayout ll_tr2 = new LinearLayout(this);
		ll_tr2.setOrientation(LinearLayout.VERTICAL);
		ll_tr2.setBackgroundResource(R.drawable.dynamic_table3);
		ll_tr2.setLayoutParams(llparams);
		
		tv_ord[1] = new TextView(this);
		tv_ord[1].setLayoutParams(lblparams);
		tv_ord[1].setText("ASC/DESC");
		tv_ord[1].setTextSize(18);
		tv_ord[1].setPadding(10, 0, 10, 0);

		adp_asc = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		adp_asc.add("ASC");
		adp_asc.add("DESC");
		adp_asc.setDropDownViewResource(android.R.layout.simple_list_item_1);
		spn_asc = new Spinner(this);
		spn_asc.setAdapter(adp_asc);
		spn_asc.setLayoutParams(spnparams);
		spn_asc.setOnItemSelectedListener(this);
		spn_asc.setTag(ctrl_i+"");
		
		ll_cond.addView(tv_ord[1]);
		ll_tr2.addView(spn_asc);
		
		ll_cond.addView(ll_tr2);

	}

	/**
	 * Rebuilds tbl_date: GPS rows when field 4 of the design's GPS part is true, then the
	 * transaction date rows. Each part has an AND/OR toggle row above a row holding a disabled
	 * caption, an operator spinner, a value input with Mandatory and Visible boxes, and a delete
	 * icon.
	 */
	public void generateTransDate() {
		
		tbl_date.removeAllViews();
		tbl_date.setVisibility(View.VISIBLE);

		android.widget.TableRow.LayoutParams trow1 = new android.widget.TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.MATCH_PARENT,
				android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 2.6);
		trow1.gravity = Gravity.CENTER;
		trow1.weight = (float) 1.0;

		android.widget.TableRow.LayoutParams lblparams_new = new android.widget.TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 1.0);
		lblparams_new.gravity = Gravity.CENTER;

		android.widget.TableRow.LayoutParams lblparams_new1 = new android.widget.TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 0.6);
		lblparams_new1.gravity = Gravity.CENTER;

		// TABLEROW
				android.widget.TableRow.LayoutParams trow = new android.widget.TableRow.LayoutParams(
						android.widget.TableRow.LayoutParams.MATCH_PARENT,
						android.widget.TableRow.LayoutParams.MATCH_PARENT,
						(float) 2.6);
				trow.gravity = Gravity.CENTER;
				trow.weight = (float) 1.0;

		android.widget.TableRow.LayoutParams lblparams = new android.widget.TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 1.0);
		lblparams.gravity = Gravity.LEFT;

		// SPINNERS
		android.widget.TableRow.LayoutParams spnparams_gps = new android.widget.TableRow.LayoutParams(
				50, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 0.3);
		spnparams_gps.gravity = Gravity.CENTER;
		
		android.widget.TableRow.LayoutParams spnparams = new android.widget.TableRow.LayoutParams(
				20, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 0.3);
		spnparams.gravity = Gravity.CENTER;

		android.widget.TableRow.LayoutParams lblparams1 = new android.widget.TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 1.0);
		lblparams1.gravity = Gravity.CENTER;

		// IMAGEVIEW
		android.widget.TableRow.LayoutParams imgparams1 = new android.widget.TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.WRAP_CONTENT,
				android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 1.0);
		imgparams1.gravity = Gravity.CENTER;

		android.widget.TableRow.LayoutParams lbl_params = new android.widget.TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 1.0);
		lbl_params.gravity = Gravity.LEFT;

		android.widget.TableRow.LayoutParams viewparams = new android.widget.TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 0.3);
		viewparams.gravity = Gravity.CENTER;
		
		inGPSFlag = false;
		// gpsstr starts with PBGPS, as cut in onPostExecute, and its field 4 switches the GPS rows
		// on.
		if (gpsstr.split("\\^")[4].trim().equalsIgnoreCase("true")) {
			inGPSFlag = true;
			TextView tv1 = new TextView(this);
			tv1.setLayoutParams(lblparams_new);

			TextView tv2 = new TextView(this);
			tv2.setLayoutParams(lblparams_new);

			tr_gpscond = new TableRow(this);
			tr_gpscond.setLayoutParams(trow1);

			toggletransGps = new ToggleButton(this);
			toggletransGps.setTextOn("AND");
			toggletransGps.setTextOff("OR");
			toggletransGps.setChecked(true);
			toggletransGps.setLayoutParams(lblparams_new1);
			tr_gpscond.addView(tv1);
			tr_gpscond.addView(toggletransGps);
			tr_gpscond.addView(tv2);
			
			tbl_date.addView(tr_gpscond);

			tr_gps = new TableRow(this);
			tr_gps.setLayoutParams(trow);

			EditText et = new EditText(this);
			et.setBackgroundColor(Color.parseColor("#E7E3E3"));
			et.setBackgroundResource(R.drawable.dynamic_table);
			et.setTextColor(Color.BLACK);
			et.setHintTextColor(Color.GRAY);
			et.setTextColor(Color.BLACK);
			et.setLayoutParams(lbl_params);
			et.setText("  GPS  ");
			et.setEnabled(false);
			tr_gps.addView(et);

			ArrayAdapter<String> adp_select = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item);
			adp_select.addAll(new String[] { "Around" });
			adp_select.setDropDownViewResource(android.R.layout.simple_list_item_1);

			Spinner spn_selectCond = new Spinner(this);
			spn_selectCond.setAdapter(adp_select);
			spn_selectCond.setLayoutParams(spnparams_gps);
			spn_selectCond.setGravity(1);
			spn_selectCond.setOnItemSelectedListener(this);
			spn_selectCond.setBackgroundResource(R.drawable.dynamic_table);
			spn_selectCond.setTag(ctrl_i+"");
			tr_gps.addView(spn_selectCond);

			LinearLayout ll = new LinearLayout(this);
			ll.setLayoutParams(lblparams1);
			ll.setBackgroundResource(R.drawable.dynamic_table);
			ll.setOrientation(LinearLayout.VERTICAL);

			TextView tv_gps = new TextView(this);
			tv_gps.setBackgroundResource(R.drawable.dynamic_table);
			tv_gps.setTextColor(Color.BLACK);
			tv_gps.setText("In Metres");

			ll_gps = new LinearLayout(this);
			ll_gps.setOrientation(LinearLayout.HORIZONTAL);

			et_gpsmetres = new EditText(this);
			et_gpsmetres.setText("100");
			et_gpsmetres.setLayoutParams(lbl_params);
			// The metres field accepts digits only, up to 5 of them, and starts at 100.
			et_gpsmetres.setFilters(new InputFilter[] {
					new InputFilter() {
						@Override
						public CharSequence filter(CharSequence src, int start,
								int end, Spanned dst, int dstart, int dend) {

							if (src.equals("")
									|| src.toString().matches("[0-9]+"))
								return src;
							return "";
						}
					}, new InputFilter.LengthFilter(5) });

			imgGpsCapture = new ImageView(this);
			imgGpsCapture.setImageResource(R.drawable.gpsok);
			imgGpsCapture.setOnClickListener(this);

			ll_gps.addView(et_gpsmetres);
			ll_gps.addView(imgGpsCapture);
			
			cb_gps = new CheckBox(this);
			cb_gps.setText("Mandatory");
			cb_gps.setChecked(true);
			cb_gps.setTextSize(12);

			cb_gpsvisible = new CheckBox(this);
			cb_gpsvisible.setText("Visible");
			cb_gpsvisible.setChecked(true);
			cb_gpsvisible.setTextSize(12);
			cb_gpsvisible.setOnCheckedChangeListener(this);

			ll.addView(ll_gps);
			ll.addView(cb_gps);
			ll.addView(cb_gpsvisible);

			LinearLayout ll_img = new LinearLayout(this);
			ll_img.setLayoutParams(viewparams);
			ll_img.setBackgroundResource(R.drawable.dynamic_table);

			imgGpsDelete = new ImageView(this);
			imgGpsDelete.setImageResource(R.drawable.delete);
			imgGpsDelete.setOnClickListener(this);
			imgGpsDelete.setLayoutParams(imgparams1);
			ll_img.addView(imgGpsDelete);

			tr_gps.addView(ll);
			tr_gps.addView(ll_img);

			tbl_date.addView(tr_gps);

		}

		TextView tv1 = new TextView(this);
		tv1.setLayoutParams(lblparams_new);

		TextView tv2 = new TextView(this);
		tv2.setLayoutParams(lblparams_new);

		tr_ = new TableRow(this);
		tr_.setLayoutParams(trow1);

		toggletrans = new ToggleButton(this);
		toggletrans.setTextOn("AND");
		toggletrans.setTextOff("OR");
		toggletrans.setChecked(true);
		toggletrans.setLayoutParams(lblparams_new1);

		tr_.addView(tv1);
		tr_.addView(toggletrans);
		tr_.addView(tv2);

		tbl_date.addView(tr_);

		tr_trans = new TableRow(this);
		tr_trans.setLayoutParams(trow);

		EditText et = new EditText(this);
		et.setBackgroundColor(Color.parseColor("#E7E3E3"));
		et.setBackgroundResource(R.drawable.dynamic_table);
		et.setTextColor(Color.BLACK);
		et.setHintTextColor(Color.GRAY);
		et.setTextColor(Color.BLACK);
		et.setLayoutParams(lbl_params);
		et.setText("Transaction Date");
		et.setEnabled(false);
		tr_trans.addView(et);

		ArrayAdapter<String> adp_select = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		// Position 0 is a single date and position 1 is Between; onItemSelected, onCheckedChanged
		// and finish all rely on these positions.
		adp_select.addAll(new String[] { " = " });
		adp_select.addAll(new String[] { "Between" });
		adp_select.setDropDownViewResource(android.R.layout.simple_list_item_1);

		spn_selectCondDate = new Spinner(this);
		spn_selectCondDate.setAdapter(adp_select);
		spn_selectCondDate.setLayoutParams(spnparams);
		spn_selectCondDate.setGravity(1);
		spn_selectCondDate.setOnItemSelectedListener(this);
		spn_selectCondDate.setBackgroundResource(R.drawable.dynamic_table);
		spn_selectCondDate.setTag(ctrl_i+"");
		tr_trans.addView(spn_selectCondDate);

		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(lblparams1);
		ll.setBackgroundResource(R.drawable.dynamic_table);
		ll.setOrientation(LinearLayout.VERTICAL);

		ll_from = new LinearLayout(this);
		ll_from.setOrientation(LinearLayout.VERTICAL);

		et_fromdate = new EditText(this);
		et_fromdate.setHint("MM/DD/YYYY");
		updateDisplay(et_fromdate);
		// Unpadded M/D/YYYY replaces what updateDisplay wrote.
		et_fromdate.setText(new StringBuilder()
				.append(mMonth + 1).append("/").append(mDay)
				.append("/").append(mYear));
		et_fromdate.setOnClickListener(this);
		ll_from.addView(et_fromdate);
		
		cb_transdate = new CheckBox(this);
		cb_transdate.setText("Mandatory");
		cb_transdate.setChecked(true);
		cb_transdate.setTextSize(12);

		cb_transdateVisible = new CheckBox(this);
		cb_transdateVisible.setText("Visible");
		cb_transdateVisible.setChecked(true);
		cb_transdateVisible.setTextSize(12);
		cb_transdateVisible.setOnCheckedChangeListener(this);

		ll.addView(ll_from);
		ll.addView(cb_transdate);
		ll.addView(cb_transdateVisible);

		LinearLayout ll_img = new LinearLayout(this);
		ll_img.setLayoutParams(viewparams);
		ll_img.setBackgroundResource(R.drawable.dynamic_table);

		imgdateDelete = new ImageView(this);
		imgdateDelete.setImageResource(R.drawable.delete);
		imgdateDelete.setOnClickListener(this);
		imgdateDelete.setLayoutParams(imgparams1);
		ll_img.addView(imgdateDelete);

		tr_trans.addView(ll);
		tr_trans.addView(ll_img);

		tbl_date.addView(tr_trans);
	}

	/**
	 * Writes mMonth + 1, mDay and mYear as zero padded MM/DD/YYYY. For example, mMonth 0 and mDay
	 * 7 give 01/07/ followed by the four digit year.
	 */
	private void updateDisplay(EditText et) {
		et.setText(
				new StringBuilder()
						// Month is 0 based so add 1
						.append(String.format("%02d", mMonth + 1)).append("/")
						.append(String.format("%02d", mDay)).append("/")
						.append(String.format("%04d", mYear)));
	}

	/**
	 * Builds timestamp text as MM/DD/YYYY h:m:s AM or PM. Hours use the 12-hour clock with 0 shown
	 * as 12, and minutes and seconds are unpadded, so 13:05:09 gives 1:5:9 PM.
	 */
	public String gettodaydate() {
		Calendar c = Calendar.getInstance();
		String mYear = c.get(Calendar.YEAR) + "";
		String mnth = c.get(Calendar.MONTH) + 1 + "";
		String day = c.get(Calendar.DAY_OF_MONTH) + "";
		if (mnth.length() == 1) {
			mnth = "0" + mnth;
		}
		if (day.length() == 1) {
			day = "0" + day;
		}
		String AMPM = "AM";
		Calendar timer = Calendar.getInstance();
		int hr = timer.getTime().getHours();
		int mm = timer.getTime().getMinutes();
		int ss = timer.getTime().getSeconds();
		if (hr >= 12) {
			AMPM = "PM";
			hr -= 12;
		}
		if (hr == 0) {
			hr = 12;
		}
		return mnth + "/" + day + "/" + mYear + " " + hr + ":" + mm + ":" + ss + " "
				+ AMPM;
	}

	/**
	 * Handles the Visible boxes. Clearing one locks the current value and disables its input, but
	 * only when a value exists. Otherwise a toast asks for one and the box is checked again, which
	 * re-enters this method with isChecked true and just re-enables the input. Row boxes are
	 * ignored while rows are rebuilt.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == cb_gpsvisible) {
			View view = tr_gps.getChildAt(2);
			((LinearLayout) view).getChildAt(0);

			if (isChecked) {
				et_gpsmetres.setEnabled(true);
				imgGpsCapture.setEnabled(true);
			} else {
				
				// The GPS Visible box can be cleared only after coordinates have been captured.
				if (gpsString.trim().length() == 0) {
					Toast.makeText(this, "Please Capture GPS", Toast.LENGTH_SHORT).show();
					cb_gpsvisible.setChecked(true);
				} else {
					System.out.println("i m else gps");
					et_gpsmetres.setEnabled(false);
					imgGpsCapture.setEnabled(false);
				}
			}
		} else if (buttonView == cb_transdateVisible) {
			if (isChecked) {
				if (spn_selectCondDate.getSelectedItemPosition() == 0) {
					et_fromdate.setEnabled(true);
				} else {
					et_fromdate.setEnabled(true);
					et_todate.setEnabled(true);
				}
			} else {
				if (spn_selectCondDate.getSelectedItemPosition() == 0) {
					if (et_fromdate.getText().toString().trim().length() == 0) {
						Toast.makeText(this, "Please Capture Date", Toast.LENGTH_SHORT).show();
						cb_transdateVisible.setChecked(true);
					} else {
						et_fromdate.setEnabled(false);
					}
				} else {
					// With Between, both date fields must hold text before the dates can be
					// locked.
					if (et_fromdate.getText().toString().trim().length() == 0
							|| et_todate.getText().toString().trim().length() == 0) {
						Toast.makeText(this, "Please Capture Date",
								Toast.LENGTH_SHORT).show();
						cb_transdateVisible.setChecked(true);
					} else {
						et_fromdate.setEnabled(false);
						et_todate.setEnabled(false);
					}
				}
			}

		} else if (!isFlag) {
			for (int i = 0; i < cb_Visible.length; i++) {
				if (buttonView == cb_Visible[i]) {
					String[] VData = VecControlesData.elementAt(i).toString().split("\\$");
					if(VData[1].split("\\^")[3].equals("CustomeComboBox")){
						
						// Custom spinners are found by their tag, which is field 0 of the control
						// part.
						String SpnId = VData[1].split("\\^")[0];
						for (int j = 0; j < L_SPN.size(); j++) {
							if(L_SPN.get(j).getTag().toString().equals(SpnId)) {
								if(isChecked){
									L_SPN.get(j).setEnabled(true);
								}else {
									if(L_SPN.get(j).getSelectedItemPosition() == 0) {
										Toast.makeText(this, "Please Select Value", Toast.LENGTH_SHORT).show();
										cb_Visible[i].setChecked(true);
									} else {
										L_SPN.get(j).setEnabled(false);
									}
								}
								break;
							}
						}	
					}else if (VData[1].toString().trim().split("\\^")[3].startsWith("txtbox") || VData[1].toString().trim().split("\\^")[3].startsWith("password")
							|| VData[1].toString().trim().split("\\^")[3].startsWith("numarictextbox") || VData[1].toString().trim().split("\\^")[3].startsWith("TextArea") 
							|| VData[1].toString().trim().split("\\^")[3].startsWith("calender")) {
						View view = tr_control[i].getChildAt(2);
						View v = ((LinearLayout) view).getChildAt(0);
						final EditText et = (EditText) ((LinearLayout) view).getChildAt(0);
						if (isChecked) {
							et.setEnabled(true);
						} else {
							if (et.getText().toString().length() == 0) {
								Toast.makeText(this, "Please Enter Value", Toast.LENGTH_SHORT).show();
								cb_Visible[i].setChecked(true);
							} else {
								v.setEnabled(false);
							}
						}
					} else if(VData[1].toString().trim().split("\\^")[3].startsWith("combobox")) {
						View view = tr_control[i].getChildAt(2);
						final View v = ((LinearLayout) view).getChildAt(0);
						final Spinner spn3 = (Spinner) ((LinearLayout) view).getChildAt(0);
						if (isChecked) {
							v.setEnabled(true);
						} else {
							if (spn3.getSelectedItemPosition() == 0) {
								Toast.makeText(this, "Please Select Value", Toast.LENGTH_SHORT).show();
								cb_Visible[i].setChecked(true);
							} else {
								v.setEnabled(false);
							}
						}
						
					} else if (VData[1].toString().trim().split("\\^")[3]
							.startsWith("radiobuttonlist")) {
						View view = tr_control[i].getChildAt(2);
						View v = ((LinearLayout) view).getChildAt(0);
						RadioGroup rg = (RadioGroup) ((LinearLayout) view)	.getChildAt(0);
						int k = rg.getChildCount();
						RadioButton[] rb_Radio = new RadioButton[rg.getChildCount()];
						if (isChecked) {
							for (int j = 0; j < k; j++) {
								rb_Radio[j] = (RadioButton) rg.getChildAt(j);
								rb_Radio[j].setEnabled(true);
							}
							rg.setEnabled(true);
						} else {
							// At least one radio button must be checked before the group can be
							// locked.
							int cnt = 0;
							for (int j = 0; j < k; j++) {
								rb_Radio[j] = (RadioButton) rg.getChildAt(j);
								if (rb_Radio[j].isChecked()) {
									cnt++;
									break;
								}
							}
							if (cnt == 0) {
								Toast.makeText(this, "Please Select Radio Button",Toast.LENGTH_SHORT).show();
								cb_Visible[i].setChecked(true);
							} else {
								for (int j = 0; j < k; j++) {
									rb_Radio[j] = (RadioButton) rg.getChildAt(j);
									rb_Radio[j].setEnabled(false);
								}
								rg.setEnabled(false);
							}
						}
					} else if (VData[1].toString().trim().split("\\^")[3].startsWith("checkbox")) {
						View view = tr_control[i].getChildAt(2);
						View v = ((LinearLayout) view).getChildAt(0);
						CheckBox cb = (CheckBox) ((LinearLayout) view).getChildAt(0);
						if (isChecked) {
							v.setEnabled(true);
						} else {
							if (cb.isChecked() == false) {
								Toast.makeText(this, "Please Select Value",Toast.LENGTH_SHORT).show();
								cb_Visible[i].setChecked(true);
							} else {
								v.setEnabled(false);
							}
						}
					} else if (VData[1].toString().trim().split("\\^")[3].startsWith("checklist")) {
						View view = tr_control[i].getChildAt(2);
						View v = ((LinearLayout) view).getChildAt(0);
						LinearLayout ll = (LinearLayout) v;
						CheckBox[] cbarr = new CheckBox[ll.getChildCount()];
						if (isChecked) {
							for (int j = 0; j < cbarr.length; j++) {
								cbarr[j] = (CheckBox) ll.getChildAt(j);
								cbarr[j].setEnabled(true);
							}
							v.setEnabled(true);
						} else {
							int cnt = 0;
							for (int j = 0; j < cbarr.length; j++) {
								cbarr[j] = (CheckBox) ll.getChildAt(j);
								if (cbarr[j].isChecked()) {
									cnt++;
									break;
								}
							}
							if (cnt == 0) {
								Toast.makeText(this, "Please Select Value",Toast.LENGTH_SHORT).show();
								cb_Visible[i].setChecked(true);
							} else {
								for (int j = 0; j < cbarr.length; j++) {
									cbarr[j] = (CheckBox) ll.getChildAt(j);
									cbarr[j].setEnabled(false);
								}
								v.setEnabled(false);
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Starts a location request only when GPS is already on. Otherwise the progress dialog from
	 * turnGPSOn calls this again from onDismiss.
	 */
	private void getGPS() {
		if (turnGPSOn()) {
			gpsFinding();
		} 
	}
	
	/**
	 * Reads the allowed location providers. When gps is missing, it broadcasts to the settings
	 * widget, shows a progress dialog and, after 3 seconds, rechecks on a background thread; if
	 * GPS is still off it sets gpsString to NO, then dismisses the dialog. Returns true only when
	 * GPS was already on.
	 */
	public boolean turnGPSOn() {
		String provider = Settings.Secure.getString(
				getApplicationContext().getContentResolver(),
				Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		Log.e("provider", provider);
		if (provider.contains("gps")) { // gps is already enabled
			return true;
		} else {
			final Intent poke = new Intent();
			poke.setClassName("com.android.settings",
					"com.android.settings.widget.SettingsAppWidgetProvider");
			poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
			poke.setData(Uri.parse("3"));
			getApplicationContext().sendBroadcast(poke);
			progDial_OnGPS = new ProgressDialog(DynamicQueryCreateActivity.this);
			progDial_OnGPS.setMessage("Please Wait...  Turning On GPS...");
			progDial_OnGPS.setCancelable(false);
			progDial_OnGPS.setOnDismissListener(this);
			progDial_OnGPS.show();
			
			Thread daemonThread = new Thread() {
				@Override
				public void run() {
					try {
						Thread.sleep(3000);
						String provider = Settings.Secure.getString(
								getApplicationContext()
										.getContentResolver(),
								Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
						gpsString = "";
						if (!provider.contains("gps")) { // gps is still disabled
							gpsString = "NO";
						}
						progDial_OnGPS.dismiss();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			daemonThread.start();
			
			return false;
		}
	}
	
	
	/**
	 * Offers the location settings screen, started with request code 2345.
	 */
	private void gpsAlert() {
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		// Setting Dialog Title
		alertDialog.setTitle("GPS Adviser");
		// Setting Dialog Message
		alertDialog
				.setMessage("GPS is not Enabled.\nDo you want to Enable GPS ?");
		// On Pressing Setting button
		alertDialog.setPositiveButton("GPS Settings",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivityForResult(new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2345);
					}
				});
		alertDialog.show();
	}
	
	
	/**
	 * Shows the countdown dialog for firstGPSFetchTime + 1 seconds and asks the GPS provider for
	 * updates every 1000 ms with no minimum distance. The listener or the timer ends the wait. loc
	 * is cleared first so onDismiss can tell a timeout from received coordinates.
	 */
	public void gpsFinding() {
		try {
			loc = null;
			dialogGPS = new Dialog(DynamicQueryCreateActivity.this, R.style.myCoolDialog);
			dialogGPS.setContentView(R.layout.gps);
			LinearLayout ll = (LinearLayout) dialogGPS
					.findViewById(R.id.ll_GPSMain);
			ll.getLayoutParams().width = width / 10 * 9;
			startTimer(dialogGPS, firstGPSFetchTime + 1);
			dialogGPS.setCancelable(false);
			dialogGPS.setOnDismissListener(this);
			dialogGPS.show();

			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			myListener = new MyLocationListener();
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, myListener);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Network fallback, using the same dialog labelled Network. The previous timer is cancelled
	 * first because startTimer replaces waitTimer.
	 */
	public void gpsFindingNW() {
		try {
			loc = null;
			dialogNW = new Dialog(DynamicQueryCreateActivity.this, R.style.myCoolDialog);
			dialogNW.setContentView(R.layout.gps);
			LinearLayout ll1 = (LinearLayout) dialogNW	.findViewById(R.id.ll_GPSMain);
			ll1.getLayoutParams().width = width / 10 * 9;
			TextView tv_gpsflag = (TextView) dialogNW.findViewById(R.id.tv_gpsFlag);
			tv_gpsflag.setText("Network");
			if (waitTimer != null) {
				waitTimer.cancel();
				waitTimer = null;
			}
			startTimer(dialogNW, nwGPSFetchTime + 1);
			dialogNW.setCancelable(false);
			dialogNW.setOnDismissListener(this);
			dialogNW.show();

			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			myListener = new MyLocationListener();
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, myListener);
		} catch (Exception e) {
		}
	}

	/**
	 * Takes the first non-null location, stores it as lat-lng, stops updates and closes whichever
	 * dialog is open along with its timer. The dismissal reaches onDismiss with loc set, so no
	 * fallback is offered.
	 */
	private class MyLocationListener implements LocationListener {
		@Override
		public void onLocationChanged(Location location) {		
			if (location != null) {
				loc = location;
				lat = loc.getLatitude() + "";
				lang = loc.getLongitude() + "";
				gpsString = lat + "-" + lang;
				System.out.println("Co-ordinates are received");
				GSLocHelper.showCustomToast(DynamicQueryCreateActivity.this, "ok", "Co-ordinates are received.", Toast.LENGTH_SHORT);
				locationManager.removeUpdates(myListener);
				turnGPSOff();
				if (dialogGPS != null && dialogGPS.isShowing()) {
					dialogGPS.dismiss();
					if (waitTimer != null) {
						waitTimer.cancel();
						waitTimer = null;
					}
				}
				if (dialogNW != null && dialogNW.isShowing()) {
					dialogNW.dismiss();
					if (waitTimer != null) {
						waitTimer.cancel();
						waitTimer = null;
					}
				}
			} else {
				System.out.println("in loc null");
			}
		}

		@Override
		public void onProviderDisabled(String provider) {}

		@Override
		public void onProviderEnabled(String provider) {}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {}
	}
	
	/**
	 * Counts down from time seconds, updating the dialog each second and turning the text red at
	 * 15. When it finishes, it stops updates and dismisses the open dialog, so onDismiss sees loc
	 * still null. For example, time 31 runs for 31000 ms.
	 */
	private void startTimer(Dialog dialog, int time) {
		tv_timer = (TextView) dialog.findViewById(R.id.tv_gpsTime);
		waitTimer = new CountDownTimer(time * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				if (millisUntilFinished / 1000 == 15)
					tv_timer.setTextColor(Color.RED);
				tv_timer.setText(millisUntilFinished / 1000 + " seconds");
			}

			@Override
			public void onFinish() {
				if (locationManager != null && myListener != null) {
					locationManager.removeUpdates(myListener);
				}
				if (dialogGPS != null && dialogGPS.isShowing()) {
					dialogGPS.dismiss();
					if (waitTimer != null) {
						waitTimer.cancel();
						waitTimer = null;
					}
				}
				if (dialogNW != null && dialogNW.isShowing()) {
					dialogNW.dismiss();
					if (waitTimer != null) {
						waitTimer.cancel();
						waitTimer = null;
					}
				}
			}
		}.start();
	}
	
	/**
	 * Yes starts the network request; No just closes the dialog.
	 */
	public void AlertBoxforNetwork(Context ctx, String msg) {
		new AlertDialog.Builder(ctx)
				.setTitle("Message !")
				.setMessage(msg)
				.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int whichButton) {
						gpsFindingNW();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,	int whichButton) {
					}
				}).show();
	}
	
	/**
	 * After the GPS progress dialog closes, NO shows the settings alert, and anything else makes
	 * getGPS try again. When a location dialog closes with no location, the GPS dialog offers the
	 * network fallback and the network dialog asks the user to check the SIM.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		if(dialog == progDial_OnGPS) {
			if (gpsString.equals("NO")) {
				gpsAlert();
			} else {
				getGPS();
			}
		} else {
			if(loc == null){
				if (dialog == dialogGPS) {
					AlertBoxforNetwork(this,
							"GPS not found until now..!, use Network for GPS");

				} else if (dialog == dialogNW) {
					gsHelper.showAlertBox("Message..!",	"Please Check SIM Availability");
				}
			}
		}
	}
	
	/**
	 * Switches GPS back off through the same settings broadcast when it is on, and warns when no
	 * location was stored.
	 */
	private void turnGPSOff() {
		System.out.println("We are in Off");
		String provider = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		if (provider.contains("gps")) { // if gps is enabled
			final Intent poke = new Intent();
			poke.setClassName("com.android.settings",
					"com.android.settings.widget.SettingsAppWidgetProvider");
			poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
			poke.setData(Uri.parse("3"));
			sendBroadcast(poke);
		}
		if (loc == null)
			gsHelper.showAlertBox("Alert","GPS co-ordinates not received please try again.");
	}

	/**
	 * Deletes row i. A CustomeComboBox whose name is still a parent in dependentmap is kept and a
	 * toast is shown; deleting a child lowers its parent's count or removes it. For example, with
	 * CC2 depending on CC1, deleting CC1 is refused, while deleting CC2 removes CC1's count, after
	 * which CC1 can be deleted. The entry is then removed, the dependency lists cleared, and the
	 * rows rebuilt with isFlag true.
	 */
	View.OnClickListener imgdelete_onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		
			for (int i = 0; i < Controlecount; i++) {
				if (v == imgDelete[i]) {
					boolean retflag = false;
					final String cntag =VecControlesData.elementAt(i).toString().split("\\$")[1].toString();
					
					if(cntag.split("\\^")[3].equalsIgnoreCase("CustomeComboBox")){
						if(dependentmap.containsKey(cntag.split("\\^")[0])){
							int VL = dependentmap.get(cntag.split("\\^")[0]);
							if(VL > 0)
								retflag = true;
							else
								dependentmap.remove(cntag.split("\\^")[0]);
						}else if(dependentmap.containsKey(cntag.split("\\^")[5])){
							int VL = dependentmap.get(cntag.split("\\^")[5]);
							if(VL > 1) {
								dependentmap.put(cntag.split("\\^")[5], --VL);
							} else {
								dependentmap.remove(cntag.split("\\^")[5]);
							}
						}
					}
						
					
					if(retflag){
							Toast.makeText(getApplicationContext(), "Please Delete Dependencies First", Toast.LENGTH_SHORT).show();
					}else{
				
					String cntname = cntag.substring(0, cntag.indexOf('^'));
					// The count drops before the rebuild because DynamicTables sizes its arrays by
					// it.
					Controlecount--;
				
					if (VecControleNames.size() > 0 && VecControleNames.size() > i) {
						VecControleNames.remove(cntname);
					}
				
				VecControlesData.remove(i);
				if (Controlecount == 0) {
					tbl_Controles.setVisibility(View.GONE);
				}			
				       // Cleared because DynamicTables calls getView for every row, which appends
				       // each spinner again.
				       VecDepends.removeAllElements();
					    L_DEPSPN.clear();
				        dependsMap.clear();
				        L_SPN.clear();
					    L_SPN_IDS.clear();
				   
				if (Controlecount > 0) {
					isFlag = true;
					DynamicTables();
					isFlag = false;
				} else {
					isFlag = true;
					DynamicTables();
					isFlag = false;
				}

					if (Controlecount == 0) {
						tbl_Controles.setVisibility(View.GONE);
					}
				}				
			}
		}
	}
		};
		
		
	/**
	 * Sets the layout name sent at finish.
	 */
	@Override
	public void onCheckedChanged(RadioGroup rg, int checkedId) {
		if (checkedId == R.id.rb_horizontal) {
			tableFormat = "Horizontal";
		} else if (checkedId == R.id.rb_vertical) {
			tableFormat = "Vertical";
		}
		
	}
	
	/**
	 * Asks for a child form name, which must not be empty or start with a digit; it is stored as
	 * name*NA and childFlag is set. Cancel clears the name and childFlag. An earlier name is shown
	 * again when the dialog is reopened.
	 */
	public void childNameDialog(Activity ctx) {
		  android.widget.LinearLayout.LayoutParams lParams = new android.widget.LinearLayout.LayoutParams(
		    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		  final Dialog dialogbox = new Dialog(ctx);
		  dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		  dialogbox.setContentView(R.layout.childname);
		  dialogbox.setCancelable(true);

		  et_name = (EditText) dialogbox.findViewById(R.id.et_name);
		   TextView view1 = (TextView) dialogbox.findViewById(R.id.tv_Head);
		  if(childFlag){
			  et_name.setText(childnameStr.split("\\*")[0]);
		  }
		  ImageView btn_Ok = (ImageView) dialogbox.findViewById(R.id.btn_Ok);
		  btn_Ok.setOnClickListener(new View.OnClickListener() {
		   
		   @Override
		   public void onClick(View v) {
				if (et_name.getText().toString().trim().length() == 0) {
					et_name.setError("Form Name cannot be Empty..");
				} else if (et_name.getText().toString().trim()
						.substring(0, 1).matches("[0-9]")) {
					et_name.setError("Form Name Should Starts with Character..");
				} else {
					childnameStr = et_name.getText().toString() + "*"	+ "NA";
					childFlag = true;
					dialogbox.dismiss();
				}
		   }
		  });
		  ImageView btn_cancel = (ImageView) dialogbox.findViewById(R.id.btn_cancel);
		  btn_cancel.setOnClickListener(new View.OnClickListener() {
			   
			   @Override
			   public void onClick(View v) {
				   et_name.setText("");
				   et_name.setEnabled(false);
				   childFlag = false;
				   dialogbox.dismiss();
			   }
			  });
		  dialogbox.setCancelable(false);
		  dialogbox.show();
	 }
	/**
	 * Refills the header spinner with the chosen columns after Select. All expands to every
	 * dynamicArr entry except the last, which is the All marker itself. The same names, without
	 * Select, become the index column choices; for example, name and age give Select,name,age and
	 * indexcolArr name,age.
	 */
	public void SetHeaderCOl(List<String> temp){
		System.out.println("headercol::"+temp.size());
		ll_headercol.setVisibility(View.VISIBLE);
		adp_headercol.clear();
		adp_headercol.add("Select");
		for(int i=0; i<temp.size(); i++){
			if(!temp.get(i).toString().trim().equalsIgnoreCase("All")){
				adp_headercol.add(temp.get(i));
			}else{
				for(int j=0; j<dynamicArr.length; j++){
					if(j != dynamicArr.length-1) {
						adp_headercol.add(dynamicArr[j]);
					}
				}
				break;
			}
		}
		spn_headercol.setAdapter(adp_headercol);
		indexcolArr = new String[adp_headercol.getCount()-1];
		for(int k=0; k<indexcolArr.length; k++){
			indexcolArr[k] = adp_headercol.getItem(k+1).toString();
		}
		spn_indexcolumns.setItems(indexcolArr);
		ll_indexcol.setVisibility(View.VISIBLE);
	}
	
	public static QueryMultiSelectSpinner spn_indexcolumns;
	/**
	 * Adds the Index Columns title and its multi-select spinner to ll_indexcol. The spinner is
	 * kept in the static field spn_indexcolumns, which SetHeaderCOl refills.
	 */
	public void generateIndexcol() {
		tv_title = new TextView[1];

		android.widget.LinearLayout.LayoutParams lblparams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);

		// SPINNERS
		android.widget.LinearLayout.LayoutParams spnparams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		spnparams.gravity = Gravity.LEFT;

		LinearLayout ll_sub = new LinearLayout(DynamicQueryCreateActivity.this);
		ll_sub.setOrientation(LinearLayout.VERTICAL);
		ll_sub.setBackgroundResource(R.drawable.dynamic_table3);
		
		tv_title[0] = new TextView(DynamicQueryCreateActivity.this);
		tv_title[0].setLayoutParams(lblparams);
		tv_title[0].setText("Index Columns");
		tv_title[0].setTextSize(18);
		tv_title[0].setPadding(10, 0, 10, 0);

		spn_indexcolumns = new QueryMultiSelectSpinner(DynamicQueryCreateActivity.this, 2);
		spn_indexcolumns.setLayoutParams(spnparams);
		ll_sub.addView(spn_indexcolumns);
		
		ll_indexcol.addView(tv_title[0]);
		ll_indexcol.addView(ll_sub);
	}
	/**
	 * After the page list loads this holds page names; after a design load it holds control names
	 * with All last, which SetHeaderCOl relies on.
	 */
	public static String[] dynamicArr = null;
	
	/**
	 * Runs one SOAP call with the current request fields and handles the reply by index on the UI
	 * thread.
	 */
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String> {
		private String resp;
		SoapObject response2;
		private ArrayList<String> soapRes = null;
		String SOAP_ACTION;

		@Override
		protected String doInBackground(String... params) {
			publishProgress(new String[] { "Loading Pages..." });
			try {
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				// One property per key and value pair, in array order.
				SoapObject request = new SoapObject(NAMESPACE, METHOD);
				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
						System.out.println("key:" + i + "===" + key[i]);
						System.out.println("Value" + i + "===" + Value[i]);
						request.addProperty(key[i], Value[i]);
					}
				}
				SOAP_ACTION = NAMESPACE + METHOD;
				
				// Uses a .NET style envelope, and the action is NAMESPACE plus METHOD.
				envelope.dotNet = true;
				envelope.bodyOut = request;
				HttpTransportSE transport = new HttpTransportSE(URL1);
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
				PageNamesVec.removeAllElements();
				if (index == 1) {
					// The reply is a .NET DataSet: the first property, then its diffgram, then the
					// first table, whose rows are SoapObjects. Each row's PageName is lowercased.
					Object rootProp = response2.getProperty(0);
					SoapObject rootObj = (SoapObject) rootProp;
					Object diffProp = rootObj.getProperty("diffgram");
					SoapObject diffObj = (SoapObject) diffProp;
					if (diffObj.getPropertyCount() > 0) {
						Object listProp = diffObj.getProperty(0);
						SoapObject listObj = (SoapObject) listProp;
						for (int i = 0; i < listObj.getPropertyCount(); i++) {
							Object itemProp = listObj.getProperty(i);
							if (itemProp instanceof SoapObject) {
								SoapObject category_list = (SoapObject) itemProp;
								String PageName = category_list.getProperty("PageName").toString();
								PageNamesVec.add(PageName.toLowerCase());
							}
						}
					}
					progDailog.dismiss();
					adp_visi.clear();
					adp_visi.add("Select");
					dynamicArr = new String[PageNamesVec.size()];
					for(int i=0; i<dynamicArr.length; i++){
						dynamicArr[i] = PageNamesVec.elementAt(i).toString().trim();
						adp_visi.add(PageNamesVec.elementAt(i).toString().trim());
					}
					spn_table.setAdapter(adp_visi);
				} else if (index == 2) {
					isFlag = true;
					String DesignFormat = "";
					Object rootProp = response2.getProperty(0);
					SoapObject rootObj = (SoapObject) rootProp;
					Object diffProp = rootObj.getProperty("diffgram");
					SoapObject diffObj = (SoapObject) diffProp;
					if (diffObj.getPropertyCount() > 0) {
						Object listProp = diffObj.getProperty(0);
						SoapObject listObj = (SoapObject) listProp;
						for (int i = 0; i < listObj.getPropertyCount(); i++) {
							Object itemProp = listObj.getProperty(i);
							if (itemProp instanceof SoapObject) {
								SoapObject category_list = (SoapObject) itemProp;
								// The last row's DesignFormat is the one used.
								String PageName = category_list.getProperty("DesignFormat").toString();
								DesignFormat = PageName;
							}
						}
					}
					progDailog.dismiss();
					VecControleNames.removeAllElements();
					VecControlesData.removeAllElements();
					selControlesData.removeAllElements();
					if (DesignFormat.trim().length() != 0) {
						System.out.println("desg....."+DesignFormat);
						// DesignFormat splits on $ into label and control parts, taken in pairs
						// from index 1. The loop steps two at a time and stops before the last
						// four parts, so 9 parts give the pairs 1,2 and 3,4. A pair whose label
						// part ends in true is skipped.
						String[] CnrlDesign = DesignFormat.split("\\$");
						for (int i = 1; i < CnrlDesign.length - 4; i++) {
							String[] splitdata1 = CnrlDesign[i].split("\\^");
							if(!splitdata1[splitdata1.length-1].equalsIgnoreCase("true")) {
								VecControlesData.add(CnrlDesign[i].toString() + "$"
												+ CnrlDesign[i + 1].toString());
								String[] splitdata = CnrlDesign[i + 1].toString().split("\\^");
								VecControleNames.add(splitdata[0].toString());
								selControlesData.add(CnrlDesign[i].toString() + "$"	+ CnrlDesign[i + 1].toString());
							}
							i++;
						} 
						
						System.out.println("VecControlesData:::"+ VecControlesData.size());
						
						System.out.println("selControlesData:::"+ selControlesData.size());
						for(int j=0; j<VecControlesData.size(); j++){
							String datastr = VecControlesData.elementAt(j).toString().split("\\$")[1];
							String[] dataarr = datastr.split("\\^");
							if (dataarr[0].startsWith("CustDistrict")) {
								distcount++;
							} else if (dataarr[0].startsWith("CustBlock")) {
								Blockcount++;
							} else if (dataarr[0].startsWith("CustGP")) {
								Gpcount++;
							} else if (dataarr[0].startsWith("CustMuni")) {
								municount++;
							}
							
							// Counts how many controls name each field-5 value; the delete handler
							// uses this as a guard.
							int VL = 1;
							if(dependentmap.containsKey(dataarr[5])){
								VL = dependentmap.get(dataarr[5]) + 1;
							}
							dependentmap.put(dataarr[5], VL);
						  }											
						// Takes the text from just after the $ of $PBGPS up to $PBCAM, so gpsstr
						// starts with PBGPS. Both markers must be present.
						gpsstr = DesignFormat.substring(DesignFormat.indexOf("$PBGPS") + 1, DesignFormat.indexOf("$PBCAM"));
						System.out.println("gps..."+gpsstr);
						Controlecount = VecControlesData.size();
						// generateOrderBy must run before adp_ord is filled, because it recreates
						// the adapter.
						generateOrderBy();
						adp_ord.clear();
						adp_ord.add("Select");
						// Has one slot more than the controls; the extra slot is filled with All
						// at the end.
						dynamicArr = new String[VecControleNames.size()+1];
						for(int i=0; i<dynamicArr.length; i++){
							if(i != dynamicArr.length-1) {
								dynamicArr[i] = VecControleNames.elementAt(i).toString().trim();
								adp_ord.add(VecControleNames.elementAt(i).toString().trim());
							}
						}
						dynamicArr[dynamicArr.length-1] = "All";
						spn_columns.setItems(dynamicArr);
						spn_ord.setAdapter(adp_ord);
						// Cleared so that getView in DynamicTables registers each spinner once.
						VecDepends.removeAllElements();
						L_DEPSPN.clear();
				        dependsMap.clear();
				        L_SPN.clear();
				        L_SPN_IDS.clear();
						DynamicTables();
						generateTransDate();
						isFlag = false;
					}
				}else if (index == 3) { 
					if (childFlag) {
						// A reply containing $200 means success. A child form then goes to
						// ChildFormCreateActivity with childSetStr placed in Helper.childDataStr.
						if (resp.trim().indexOf("$200") != -1) {
							Toast.makeText(DynamicQueryCreateActivity.this,"Form Created Successfully...",Toast.LENGTH_SHORT).show();
							Helper.childDataStr = childSetStr;
							PROP.VecPageNames.add(formName);
							PROP.VecPageNames1.add(formName.toLowerCase());
							startActivity(new Intent(DynamicQueryCreateActivity.this,ChildFormCreateActivity.class));
							finish();
						} else {
							Toast.makeText(DynamicQueryCreateActivity.this,"Form Not Created ...",Toast.LENGTH_SHORT).show();
						}
					}else {
						if (resp.trim().indexOf("$200") != -1) {
							Toast.makeText(DynamicQueryCreateActivity.this,"Query Created Successfully...",Toast.LENGTH_SHORT).show();
							PROP.VecPageNames.add(formName);
							PROP.VecPageNames1.add(formName.toLowerCase());
							startActivity(new Intent(DynamicQueryCreateActivity.this,FormsListActivity.class));
							finish();
						} else {
							Toast.makeText(DynamicQueryCreateActivity.this,"Form Not Created ...",Toast.LENGTH_SHORT).show();
						}
					}
				} 

				progDailog.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
				progDailog.dismiss();
				Toast.makeText(DynamicQueryCreateActivity.this, "Unable to reach server, please try again", Toast.LENGTH_LONG).show();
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
	 * Fetches the items of a CustomeComboBox child for the selected parent and caches them in
	 * GSLocHelper under controleId.
	 */
	private class AsyncTaskRunner3 extends AsyncTask<String, String, String> {
		private String resp;
		SoapObject response2;
		private ArrayList<String> soapRes = null;
		String SOAP_ACTION;

		@Override
		protected String doInBackground(String... params) {
			publishProgress(new String[] { "Loading Pages..." });
			try {
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				SoapObject request = new SoapObject(NAMESPACE, METHOD);
				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
						request.addProperty(key[i].trim(), Value[i].trim());
					}
				}
				SOAP_ACTION = NAMESPACE + METHOD;

				envelope.dotNet = true;
				envelope.bodyOut = request;
				HttpTransportSE transport = new HttpTransportSE(URL1);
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
				// Position 0 holds the placeholder pair. In each row, property 0 is the id and
				// property 1 the name.
				vec1Id = new Vector<String>();
				vec1Name = new Vector<String>();
				vec1Id.addElement("-- Select --");
				vec1Name.addElement("Not selected");
				Object rootProp = response2.getProperty(0);
				SoapObject rootObj = (SoapObject) rootProp;
				Object diffProp = rootObj.getProperty("diffgram");
				SoapObject diffObj = (SoapObject) diffProp;
				if (diffObj.getPropertyCount() > 0) {
					Object listProp = diffObj.getProperty(0);
					SoapObject listObj = (SoapObject) listProp;
					for (int i = 0; i < listObj.getPropertyCount(); i++) {
						Object itemProp = listObj.getProperty(i);
						if (itemProp instanceof SoapObject) {
							SoapObject category_list = (SoapObject) itemProp;
							String Control_Name = category_list.getProperty(1).toString();
							String Control_Id = category_list.getProperty(0).toString();
							vec1Id.addElement(Control_Id);
							vec1Name.addElement(Control_Name);
						}
					}
					GSLocHelper.hash_cust_spnIds.put(controleId, vec1Id);
					GSLocHelper.hash_cust_spnNames.put(controleId, vec1Name);
					ArrayAdapter<String> adp = new ArrayAdapter<String>(DynamicQueryCreateActivity.this,
							android.R.layout.simple_spinner_item, vec1Name);
					adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// Fills the child mapped to controleId, setting its adapter and id vector at
					// the same index. Failures only print a trace and leave the child unchanged.
					for (int j = 0; j < L_SPN.size(); j++) {
						if (L_SPN.get(j).getTag().toString().equals(hash_Control_DepId.get(controleId))) {
							L_SPN.get(j).setAdapter(adp);
							L_SPN_IDS.set(j, vec1Id);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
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
	 * Watches one label field. It upper-cases the first letter, then rewrites the label part of
	 * that row's entry with the new text, the field's window position and height, and the row
	 * number, keeping the control part after the first $.
	 */
	private class MyEditText implements TextWatcher {
		String ets = "", st = "";
		EditText et;

		public MyEditText(EditText et) {
			this.et = et;
		}

		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
		}

		public void onTextChanged(CharSequence cs, int start, int before, int count) {
			// The row is found by matching the watched field in et_label.
			for (int i = 0; i < et_label.length; i++) {
				if (et_label[i] == et) {
					int len = 0;
					if (et_label[i].getText().length() > 0) {
						if (!Character.isDigit(et_label[i].getText().charAt(len))) {
							st = et_label[i].getText().toString().substring(len, len + 1).toUpperCase();
							ets = st+ et_label[i].getText().toString().substring(len + 1);
							if (et_label[i].getText().toString().substring(len,	len + 1).equals(st.toLowerCase())) {
								et_label[i].setText(ets);
								et_label[i].setSelection(et_label[i].getText().length());
							}
						}
					}
					String str = VecControlesData.elementAt(i).toString();
					str = str.substring(str.indexOf('$') + 1);
					
					et_label[i].measure(0, 0);
					int[] EtLocation = new int[2];
					et_label[i].getLocationInWindow(EtLocation);
					int etxloc = EtLocation[0];
					int etyloc = EtLocation[1];
					/*
					 * lbl1^135^{X=14,Y=21}^lbl^First_Name^^ffffff^Microsoft Sans
					 * Serif^14^000000^False^False^False^38^1^^1,1
					 */
					String lblString = "lbl" + i + "^140^{X=" + etxloc + ",Y="+ etyloc + "}^lbl^" + cs
							+ "^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^"
							+ et_label[i].getMeasuredHeight() + "^1^^" + (i + 1) + ",1";
					VecControlesData.setElementAt(lblString+"$"+str, i);
				}
			}
		}
	}
}
