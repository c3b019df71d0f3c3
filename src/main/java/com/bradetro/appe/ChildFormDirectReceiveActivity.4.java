package com.bradetro.appe;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

/**
 * Form screen whose spinners drive each other: picking an entry in one spinner refills the entries
 * and ids of the spinners that depend on it, or shows and hides table rows.
 */
public class ChildFormDirectReceiveActivity extends Activity implements
		View.OnClickListener, DialogInterface.OnDismissListener, AdapterView.OnItemSelectedListener,
		RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * L_SPN and L_SPN_IDS are parallel lists. Entry j of L_SPN_IDS holds the ids for spinner j,
	 * position for position, so adapter and ids must always be replaced together.
	 */
	private List<Spinner> L_SPN = new ArrayList<Spinner>();// all spinners list

	/**
	 * Each id vector has "Select" at position 0 to match the placeholder entry, so a spinner
	 * position can be used directly as an index into its id vector.
	 */
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();// all spinner ids list

	/**
	 * This one instance is handed to every spinner that is reset, so changing it would change the
	 * ids of all of them.
	 */
	private Vector<String> V_DUMMY_VALUES = new Vector<String>();

	private Vector<CONTROL> dynamicSpinners = new Vector<CONTROL>();

	Vector<String> VecDepends = new Vector<String>();

	/**
	 * Same index as VecDepends: L_DEPSPN.get(i) is the spinner filled when the spinner tagged
	 * VecDepends.elementAt(i) changes. The cascade branches also assume L_SPN.get(i) is that
	 * parent spinner.
	 */
	private List<Spinner> L_DEPSPN = new ArrayList<Spinner>();// DepSpinner list

	/**
	 * Keys are tags of spinners whose selection shows or hides rows through Visible_TABLE.
	 */
	LinkedHashMap<String, String> Hash_visi1 = new LinkedHashMap<String, String>();

	/**
	 * In MobileMini mode, selections are ignored by the advance, customer and visibility branches
	 * while this is false.
	 */
	boolean intialflag = true;
	public String URL1 = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";

	Vector<String> vec_adv_spinners = new Vector<String>();

	/**
	 * Maps a spinner tag to the tag of the spinner it fills.
	 */
	LinkedHashMap<String, String> hash_Control_DepId = new LinkedHashMap<String, String>();

	GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");

	private String[] DATA;

	String controleId = "";

	String[] Value;
	String[] key;
	TableRow[] tr_control;
	private int dynSpnPos = 0;

	/**
	 * distpos is set when a district is picked for a municipality spinner and read later for the
	 * ward lookup. A ward lookup before any district pick uses 0.
	 */
	int i = 0, blockpos, distpos;

	/**
	 * Refills whatever depends on the chosen spinner. pos 0 is the "Select" placeholder and
	 * usually resets the dependents to the dummy values.
	 */
	@Override
	public void onItemSelected(AdapterView<?> spn, View arg1, int pos, long arg3) {

		System.out.println("spn---" + spn.getTag().toString());
		Vector<String> viscon = new Vector<String>();
		Vector<String> vispos = new Vector<String>();
		LinkedHashMap<String, String[]> hashvis = new LinkedHashMap<String, String[]>();
		String Query;
		Cursor c2, c1, c3;
		SQLiteDatabase db = dbh.getReadableDatabase();
		// In this mode a dynamic spinner depends on spn when its DYN_QUERY ends with "*" plus
		// spn's tag. Only the first match is handled, because every path returns.
		if (!PROP.mtype.equals("MobileMini")) {

			System.out.println("OnClicked");
			System.out.println("dynamicSpinners :" + dynamicSpinners.size());
			for (int i = 0; i < dynamicSpinners.size(); i++) {
				System.out.println("i :" + i);
				if (dynamicSpinners.elementAt(i).DYN_QUERY.endsWith("*"
						+ spn.getTag().toString())) {
					System.out.println("Spn found :"
							+ dynamicSpinners.elementAt(i));
					if (pos == 0) {
						System.out.println("pos :" + pos);
						String key = dynamicSpinners.elementAt(i).CONTROL_ID;
						ArrayAdapter<String> adp = new ArrayAdapter<String>(
								this,
								android.R.layout.simple_spinner_item,
								PROP.F_SPN_DUMMY_VALUE);
						adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						for (int j = 0; j < L_SPN.size(); j++) {

							// Matched by substring, so the first spinner in L_SPN order whose tag
							// contains the key is reset.
							if (((L_SPN.get(j)).getTag().toString())
									.contains(key)) {

								(L_SPN.get(j)).setAdapter(adp);
								L_SPN_IDS.set(j, V_DUMMY_VALUES);
								return;
							}

						}
						return;
					} else {
						System.out.println("else pos :" + pos);
						// Remembers which dynamic spinner is being loaded.
						dynSpnPos = i;
						CONTROL control = dynamicSpinners.elementAt(i);

						loadDynSpinnerData(control, (Spinner) spn);
						return;

					}
				}
			}
		} else {

			if (vec_adv_spinners.contains(spn.getTag().toString())) {
				String Query1;

				System.out.println("vec_adv_spinners===="
						+ vec_adv_spinners);

				if (intialflag) {

					for (int i = 0; i < L_SPN.size(); i++) {

						if ((L_SPN.get(i)).getTag().equals(spn.getTag())) {

							// These vectors are created once per match, so when several rows come
							// back, each later row's adapter also holds the items of the earlier
							// rows.
							Vector<String> Vecs = new Vector<String>();
							Vector<String> VecsId = new Vector<String>();

							Vecs.add("Select");
							VecsId.add("Select");
							// Each row names a SpinnerId to fill and holds SpinnerItems as
							// "id-name" pairs separated by commas. For example, "12-Alpha,13-Beta"
							// gives names Select, Alpha, Beta and ids Select, 12, 13.
							Query1 = "Select * from AdvaceSpinner_TABLE where DepSpinnerId ='"
									+ spn.getTag().toString()
									+ "' and SelectedSpinnerItemId ='"
									+ L_SPN_IDS.get(i).elementAt(pos) + "'";
							System.out.println("Query==========" + Query1);
							c2 = db.rawQuery(Query1, null);
							if (c2.getCount() > 0) {
								while (c2.moveToNext()) {
									String items = c2.getString(c2
											.getColumnIndex("SpinnerItems"));
									String SpinnerId = c2.getString(c2
											.getColumnIndex("SpinnerId"));
									// Every item needs a "-". Without one, substring(0, -1) throws
									// StringIndexOutOfBoundsException.
									String[] AllItems = items.split("\\,");
									for (int j = 0; j < AllItems.length; j++) {
										Vecs.add(AllItems[j].substring(AllItems[j]
												.indexOf("-") + 1));
										VecsId.add(AllItems[j].substring(0,
												AllItems[j].indexOf("-")));
									}

									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {

										if ((L_SPN.get(j)).getTag().toString()
												.equals(SpinnerId.trim())) {

											(L_SPN.get(j)).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}

								}
							} else {
								// No rows for the selected id, so every spinner listed as
								// depending on spn is reset to the dummy values.
								c2.close();
								Query1 = "Select * from AdvaceSpinner_TABLE where DepSpinnerId ='"
										+ spn.getTag().toString() + "'";
								System.out.println("Query----------" + Query1);
								c3 = db.rawQuery(Query1, null);

								while (c3.moveToNext()) {
									String SpnId = c3.getString(c2
											.getColumnIndex("SpinnerId"));

									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {

										if ((L_SPN.get(j)).getTag().toString()
												.equals(SpnId)) {

											(L_SPN.get(j)).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}

								}
								c3.close();
							}

							// The branch that found rows leaves c2 open, so it is closed here.
							if (!c2.isClosed()) {
								c2.close();
							}

						}
					}
				}
			} else if (hash_Control_DepId.containsKey(spn.getTag().toString())) {// for all cust items
				if (intialflag) {

					// The placeholder resets the target only when it is a customer spinner known
					// to GSLocHelper.
					if (pos == 0) {
						String s = null;
						for (int j = 0; j < L_SPN.size(); j++) {
							if (L_SPN.get(j) == spn) {
								s = L_SPN_IDS.get(j).elementAt(pos);
								break;
							}
						}
						if (GSLocHelper.hash_cust_spnNames
								.containsKey(hash_Control_DepId.get(spn.getTag()
										.toString()))) {
							ArrayAdapter<String> adp = new ArrayAdapter<String>(
									this,
									android.R.layout.simple_spinner_item,
									PROP.F_SPN_DUMMY_VALUE);
							adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							for (int j = 0; j < L_SPN.size(); j++) {

								if ((L_SPN.get(j)).getTag().toString()
										.equals(hash_Control_DepId.get(spn
												.getTag().toString()))) {
									(L_SPN.get(j)).setAdapter(adp);
									L_SPN_IDS.set(j, V_DUMMY_VALUES);

								}
							}

						}

					} else if (pos != 0) {

						String SpnID = "";

						for (int j = 0; j < L_SPN.size(); j++) {
							if (L_SPN.get(j) == spn) {
								SpnID = L_SPN_IDS.get(j).elementAt(pos);
								break;
							}
						}

						System.out.println("GSLocHelper.hash_cust_spnNames==="
								+ GSLocHelper.hash_cust_spnNames);
						System.out.println("hash_Control_DepId======"
								+ hash_Control_DepId);

						if (GSLocHelper.hash_cust_spnNames
								.containsKey(hash_Control_DepId.get(spn.getTag()
										.toString()))) {
							// Keeps only the target ids that start with the selected id. Selecting
							// "05" keeps "0501" and "0502" and drops "0601". The match is a plain
							// prefix, so "1" also matches "10...".
							Vector<String> tempids = new Vector<String>();
							Vector<String> tempnames = new Vector<String>();
							Vector<String> tempVec = new Vector<String>();
							Vector<String> tempVec1 = new Vector<String>();
							tempVec = GSLocHelper.hash_cust_spnIds
									.get(hash_Control_DepId.get(spn.getTag()
											.toString()));
							tempVec1 = GSLocHelper.hash_cust_spnNames
									.get(hash_Control_DepId.get(spn.getTag()
											.toString()));

							tempnames.add("Select");
							tempids.add("Select");
							for (int i = 0; i < tempVec.size(); i++) {
								if (tempVec.elementAt(i).startsWith(SpnID)) {
									tempids.add(tempVec.elementAt(i));
									tempnames.add(tempVec1.elementAt(i));
								}
							}

							if (tempids.size() > 0) {
								ArrayAdapter<String> adp = new ArrayAdapter<String>(
										this,
										android.R.layout.simple_spinner_item,
										tempnames);
								adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								for (int j = 0; j < L_SPN.size(); j++) {

									if (((L_SPN.get(j)).getTag().toString())
											.equals(hash_Control_DepId.get(spn
													.getTag().toString()))) {
										(L_SPN.get(j)).setAdapter(adp);
										L_SPN_IDS.set(j, tempids);
									}
								}
							}

						} else {

							// When the target is not a known customer spinner, a DATA row whose
							// first '^' field equals the target tag triggers a web request. Field
							// 4 gives the control name.
							for (int i = 1; i < DATA.length - 4; i++) {
								String[] data = DATA[i].split("\\^");
								if (data[0].equalsIgnoreCase(hash_Control_DepId
										.get(spn.getTag().toString()))) {
									controleId = spn.getTag().toString();
									URL1 = getString(R.string.WebRequestURL);
									URL1 = "http://203.0.113.10/TENMINPLUS/10minwebrequest.asmx";
									NAMESPACE = "http://tempuri.org/";
									METHOD = "getDependentDyamicData";

									// key and Value are parallel: parameter name and parameter
									// value share an index. Both are set before execute().
									key = new String[3];
									key[0] = "ControlName";
									key[1] = "sltvalue";
									key[2] = "UserID";

									Value = new String[3];
									Value[0] = "DC_" + data[4];
									Value[1] = SpnID;
									Value[2] = PROP.USER.UID;

									AsyncTaskRunner3 Proprunner3 = new AsyncTaskRunner3();
									Proprunner3.execute();
								}
							}

						}
					}
				}
			} else if (Hash_visi1.containsKey(spn.getTag().toString())) {
				// Every row controlled by spn gets this spinner's SelectStatus written. The row is
				// then shown only when no driving spinner has status 0 for that control, so every
				// driver must allow it.
				if (intialflag) {

					// Visible & Hide Control
					Query = "Select * from Visible_TABLE where DepControleId ='"
							+ spn.getTag().toString() + "'";
					c1 = db.rawQuery(Query, null);
					while (c1.moveToNext()) {
						viscon.add(c1.getString(c1.getColumnIndex("controleId")));
						vispos.add(c1.getString(c1.getColumnIndex("rowPos")));
						// SelectbleItems is a comma-separated list of display texts. It is
						// compared with the selected text, not an id, so spacing and case must
						// match exactly.
						hashvis.put(c1.getString(c1.getColumnIndex("controleId")), 
								c1.getString(c1.getColumnIndex("SelectbleItems")).split(","));
					}
					c1.close();

					for (int a = 0; a < viscon.size(); a++) {

						//Visible
						if(Arrays.asList(hashvis.get(viscon.elementAt(a))).contains(spn.getSelectedItem().toString()))
						{
							GSDBHelper.updateRowData(getApplicationContext(), "Visible_TABLE", new String[]{"SelectStatus"}, new String[]{"1"},
									new String[]{"DepControleId", "controleId"}, new String[]{spn.getTag().toString(), viscon.elementAt(a)});
						}
						else//Hide
						{
							GSDBHelper.updateRowData(getApplicationContext(), "Visible_TABLE", new String[]{"SelectStatus"}, new String[]{"0"},
									new String[]{"DepControleId", "controleId"}, new String[]{spn.getTag().toString(), viscon.elementAt(a)});
						}

						Query = "Select * from Visible_TABLE where controleId ='"
								+ viscon.elementAt(a) + "' and SelectStatus ='0'";
						c2 = db.rawQuery(Query, null);
						if (c2.getCount() == 0) {
							// rowPos is an index into tr_control.
							tr_control[Integer.parseInt(vispos.elementAt(a))]
									.setVisibility(View.VISIBLE);

						} else {
							tr_control[Integer.parseInt(vispos.elementAt(a))]
									.setVisibility(View.GONE);
						}
						c2.close();
					}

				}

			} else {

				// Fallback for location cascades tied to VecDepends. The placeholder clears only
				// customer location spinners.
				if (pos == 0) {

					for (int i = 0; i < VecDepends.size(); i++) {

						if (VecDepends.elementAt(i).toString()
								.equals(spn.getTag().toString())) {
							if (VecDepends.elementAt(i).toString()
									.startsWith("CustBlock")
									|| VecDepends.elementAt(i).toString()
											.startsWith("CustGP")
									|| VecDepends.elementAt(i).toString()
											.startsWith("CustVillage")
									|| VecDepends.elementAt(i).toString()
											.startsWith("CustHab")
									|| VecDepends.elementAt(i).toString()
											.startsWith("CustMuni")
									|| VecDepends.elementAt(i).toString()
											.startsWith("CustWard")) {

								ArrayAdapter<String> adp = new ArrayAdapter<String>(
										this,
										android.R.layout.simple_spinner_item,
										PROP.F_SPN_DUMMY_VALUE);
								adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								for (int j = 0; j < L_SPN.size(); j++) {

									if (((L_SPN.get(j)).getTag().toString())
											.contains(L_DEPSPN.get(i).getTag()
													.toString())) {
										(L_SPN.get(j)).setAdapter(adp);
										L_SPN_IDS.set(j, V_DUMMY_VALUES);
									}
								}

							}
						}
					}

				} else {
					Vector<String> Vecs;
					Vector<String> VecsId;

					for (int i = 0; i < VecDepends.size(); i++) {

						if (VecDepends.elementAt(i).toString()
								.equals(spn.getTag().toString())) {
							if (VecDepends.elementAt(i).toString()
									.startsWith("CustDistrict")) {
								Vecs = new Vector<String>();
								VecsId = new Vector<String>();
								// District to block. Each master_mandal line is
								// "DistID^id-name|id-name$", and the part between the first '^'
								// and the last '$' is used. For example, "05^01-A|02-B$" gives A
								// and B with ids 01 and 02. The first line starting with DistID
								// wins, so "1" also matches a line for "10".
								if (L_DEPSPN.get(i).getTag().toString()
										.startsWith("CustBlock")) {
									String DistID = "";
									for (int j = 0; j < L_SPN.size(); j++) {
										if (L_SPN.get(j) == spn) {
											DistID = L_SPN_IDS.get(j)
													.elementAt(pos);
											break;
										}
									}
									System.out.println("DistID===" + DistID);
									String Bloackstr = "";
									// The raw file is read and split again on every selection.
									String[] Bloackstr1 = readTxt(this,
											R.raw.master_mandal).trim().split(
											"\n");
									for (int x = 0; x < Bloackstr1.length; x++) {
										if (Bloackstr1[x].startsWith(DistID)) {
											Bloackstr = Bloackstr1[x]
													.substring(
															Bloackstr1[x]
																	.indexOf("^") + 1,
															Bloackstr1[x]
																	.lastIndexOf("$"));
											break;
										}
									}
									// If no line matches, the list is a single empty string, and
									// substring(0, -1) throws.
									String[] BloackArr = Bloackstr.split("\\|");
									Vecs.add("Select");
									VecsId.add("Select");
									for (int j = 0; j < BloackArr.length; j++) {
										Vecs.add(BloackArr[j]
												.substring(BloackArr[j]
														.indexOf("-") + 1));
										VecsId.add(BloackArr[j].substring(0,
												BloackArr[j].indexOf("-")));
									}
								} else if (L_DEPSPN.get(i).getTag().toString()
										.startsWith("CustMuni")) {
									String Bloackstr = null;

									// The line index is the district position minus the "Select"
									// entry. Entries have a fixed 3-character id, so "101Alpha"
									// gives id 101 and name Alpha.
									Bloackstr = readTxt(this,
											R.raw.municipal_ap).trim().split(
											"\n")[pos - 1];
									// Kept for the ward lookup that follows a municipality pick.
									distpos = (pos - 1);
									String[] BloackArr = Bloackstr.split("\\|");
									Vecs.add("Select");
									VecsId.add("Select");
									for (int j = 0; j < BloackArr.length; j++) {
										Vecs.add(BloackArr[j].substring(3));
										VecsId.add(BloackArr[j].substring(0, 3));
									}

								}

								ArrayAdapter<String> adp = new ArrayAdapter<String>(
										this,
										android.R.layout.simple_spinner_item,
										Vecs);
								adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								for (int j = 0; j < L_SPN.size(); j++) {

									if (((L_SPN.get(j)).getTag().toString())
											.contains(L_DEPSPN.get(i).getTag()
													.toString())) {
										(L_SPN.get(j)).setAdapter(adp);
										L_SPN_IDS.set(j, VecsId);
									}
								}

							} else if (VecDepends.elementAt(i).toString()
									.startsWith("CustBlock")) {
								String DistID = "";
								String blockId = "";
								// The break exits only the inner loop. DistID is read from index j
								// of L_SPN_IDS and L_SPN, which relies on the shared-index layout
								// described at L_DEPSPN.
								for (int j = 0; j < L_DEPSPN.size(); j++) {
									for (int k = 0; k < L_SPN.size(); k++) {
										if (L_SPN.get(k) == spn
												&& L_DEPSPN
														.get(j)
														.getTag()
														.toString()
														.equals(L_SPN.get(k)
																.getTag()
																.toString())) {
											DistID = L_SPN_IDS.get(j)
													.elementAt(
															L_SPN.get(j)
																	.getSelectedItemPosition());
											System.out.println("DistID======="
													+ DistID);
											break;
										}
									}
								}
								System.out.println("DistID===" + DistID);
								String Bloackstr = "";
								String GPstr = "";
								// A master_gp line is
								// "DistID^blockId*id-name|id-name#blockId*...$". The '^' and '*'
								// suffixes keep "1" from matching "10".
								String[] Bloackstr1 = readTxt(this,
										R.raw.master_gp).trim().split("\n");
								for (int x = 0; x < Bloackstr1.length; x++) {
									if (Bloackstr1[x].startsWith(DistID + "^")) {
										Bloackstr = Bloackstr1[x]
												.substring(
														Bloackstr1[x]
																.indexOf("^") + 1,
														Bloackstr1[x]
																.lastIndexOf("$"));
										break;
									}
								}
								String[] GPstr1 = Bloackstr.split("\\#");
								for (int j = 0; j < L_SPN.size(); j++) {
									if (L_SPN.get(j) == spn) {
										blockId = L_SPN_IDS.get(j).elementAt(
												pos);
										break;
									}
								}
								System.out.println("blockId======="
										+ blockId);
								for (int x = 0; x < GPstr1.length; x++) {
									if (GPstr1[x].startsWith(blockId + "*")) {
										GPstr = GPstr1[x].substring(GPstr1[x]
												.indexOf("*") + 1);
										break;
									}
								}
								System.out.println("GPstr-----------"
										+ GPstr);
								// An empty GP list resets the target to the dummy values.
								if (GPstr.length() != 0) {
									String[] gpArr = GPstr.split("\\|");
									Vecs = new Vector<String>();
									VecsId = new Vector<String>();
									Vecs.add("Select");
									VecsId.add("Select");
									System.out.println("gpArr..........."
											+ gpArr);
									for (int j = 0; j < gpArr.length; j++) {
										Vecs.add(gpArr[j].substring(gpArr[j]
												.indexOf("-") + 1));
										VecsId.add(gpArr[j].substring(0,
												gpArr[j].indexOf("-")));
									}

									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {

										if (((L_SPN.get(j)).getTag()
												.toString())
												.contains(L_DEPSPN.get(i)
														.getTag().toString())) {
											(L_SPN.get(j)).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}

								} else {

									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {

										if (((L_SPN.get(j)).getTag()
												.toString())
												.contains(L_DEPSPN.get(i)
														.getTag().toString())) {
											(L_SPN.get(j)).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}
								}

							} else if (VecDepends.elementAt(i).toString()
									.startsWith("CustGP")) {
								String[] Bloackstr1 = null;

								String DistID = "";
								String blockId = "";
								String GPID = "";

								for (int x = 0; x < L_SPN.size(); x++) {
									System.out.println("GPID......" + GPID);
									if (L_SPN.get(x) == spn) {
										GPID = L_SPN_IDS.get(x).elementAt(pos);
										break;
									}
								}

								// Walks up the chain: the parent of spn gives blockId, and that
								// parent's parent gives DistID.
								for (int j = 0; j < L_DEPSPN.size(); j++) {
									if (L_DEPSPN.get(j) == spn) {

										blockId = L_SPN_IDS.get(j).elementAt(
												L_SPN.get(j)
														.getSelectedItemPosition());
										System.out.println("blockId........"
												+ blockId);
										for (int k = 0; k < L_DEPSPN.size(); k++) {
											if (L_DEPSPN.get(k) == L_SPN
													.get(j)) {
												DistID = L_SPN_IDS
														.get(k)
														.elementAt(
																L_SPN.get(k)
																		.getSelectedItemPosition());
												System.out
														.println("DistID............"
																+ DistID);
												break;
											}
										}

									}
								}

								String Diststr = "";
								// A master_village line is
								// "DistID^blockId*gpId!id-name|...@gpId!...#blockId*...$". Each
								// level is found by prefix, without a separator, so the first
								// prefix match wins.
								String[] villagestr1 = readTxt(this,
										R.raw.master_village).trim()
										.split("\n");
								String[] GPstr1 = null;
								for (int x = 0; x < villagestr1.length; x++) {
									if (villagestr1[x].startsWith(DistID)) {
										Diststr = villagestr1[x].substring(
												villagestr1[x].indexOf("^") + 1,
												villagestr1[x].lastIndexOf("$"));
										GPstr1 = Diststr.split("\\#");
										break;
									}
								}
								// If no district line matched, GPstr1 is still null here and this
								// loop throws NullPointerException.
								for (int y = 0; y < GPstr1.length; y++) {
									if (GPstr1[y].startsWith(blockId)) {
										GPstr1[y] = GPstr1[y].substring(GPstr1[y]
												.indexOf("*") + 1);
										Bloackstr1 = GPstr1[y].split("\\@");
										break;
									}
								}

								String data = "";
								for (int z = 0; z < Bloackstr1.length; z++) {
									if (Bloackstr1[z].startsWith(GPID)) {
										data = Bloackstr1[z]
												.substring(Bloackstr1[z]
														.indexOf("!") + 1);
										break;
									}
								}
								if (data.length() != 0) {
									String[] villArr = data.split("\\|");
									Vecs = new Vector<String>();
									VecsId = new Vector<String>();
									Vecs.add("Select");
									VecsId.add("Select");
									for (int j = 0; j < villArr.length; j++) {
										Vecs.add(villArr[j]
												.substring(villArr[j]
														.indexOf("-") + 1));
										VecsId.add(villArr[j].substring(0,
												villArr[j].indexOf("-")));
									}

									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {

										if (((L_SPN.get(j)).getTag()
												.toString())
												.contains(L_DEPSPN.get(i)
														.getTag().toString())) {
											(L_SPN.get(j)).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}

								} else {

									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {

										if (((L_SPN.get(j)).getTag()
												.toString())
												.contains(L_DEPSPN.get(i)
														.getTag().toString())) {
											(L_SPN.get(j)).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}
								}

							} else if (VecDepends.elementAt(i).toString()
									.startsWith("CustVillage")) {
								String Diststr = "";
								String blockId = "";
								String DistID = "";
								String GPID = "";
								String VillageID = "";
								for (int x = 0; x < L_SPN.size(); x++) {

									if (L_SPN.get(x) == spn) {
										VillageID = L_SPN_IDS.get(x)
												.elementAt(pos);
										break;
									}
								}

								// Three levels up: GP, then block, then district, using the same
								// shared-index layout.
								for (int j = 0; j < L_DEPSPN.size(); j++) {
									if (L_DEPSPN.get(j) == spn) {
										GPID = L_SPN_IDS.get(j).elementAt(
												L_SPN.get(j)
														.getSelectedItemPosition());
										System.out.println("GPID........"
												+ GPID);
										for (int k = 0; k < L_DEPSPN.size(); k++) {
											if (L_DEPSPN.get(k) == L_SPN
													.get(j)) {
												blockId = L_SPN_IDS
														.get(k)
														.elementAt(
																L_SPN.get(k)
																		.getSelectedItemPosition());
												System.out
														.println("blockId............"
																+ blockId);

												for (int l = 0; l < L_DEPSPN
														.size(); l++) {
													if (L_DEPSPN.get(l) == L_SPN
															.get(k)) {
														DistID = L_SPN_IDS
																.get(l)
																.elementAt(
																		L_SPN.get(
																				l)
																				.getSelectedItemPosition());
														System.out
																.println("DistID............"
																		+ DistID);
													}

												}
											}
										}
									}
								}

								// A master_habitation line nests one level below master_village.
								// Villages are separated by '%', and each is
								// "villageId&id-name|...".
								String[] Diststr1 = readTxt(this,
										R.raw.master_habitation).trim()
										.split("\n");
								String[] Bloackstr1 = null;
								String[] GPstr1 = null;
								String[] villagestr1 = null;
								for (int x = 0; x < Diststr1.length; x++) {
									if (Diststr1[x].startsWith(DistID)) {
										Diststr = Diststr1[x].substring(
												Diststr1[x].indexOf("^") + 1,
												Diststr1[x].lastIndexOf("$"));
										Bloackstr1 = Diststr.split("\\#");
										break;
									}
								}

								// A null Bloackstr1 or GPstr1, when nothing matched above, throws
								// NullPointerException in these loops.
								for (int y = 0; y < Bloackstr1.length; y++) {
									if (Bloackstr1[y].startsWith(blockId)) {
										Bloackstr1[y] = Bloackstr1[y].substring(Bloackstr1[y]
												.indexOf("*") + 1);
										GPstr1 = Bloackstr1[y].split("\\@");
										break;
									}
								}

								for (int z = 0; z < GPstr1.length; z++) {
									if (GPstr1[z].startsWith(GPID)) {
										GPstr1[z] = GPstr1[z].substring(GPstr1[z]
												.indexOf("!") + 1);
										villagestr1 = GPstr1[z].split("\\%");
										break;
									}
								}

								String habstr = "";

								for (int a = 0; a < villagestr1.length; a++) {
									if (villagestr1[a].startsWith(VillageID)) {
										habstr = villagestr1[a]
												.substring(villagestr1[a]
														.indexOf("&") + 1);
										break;
									}
								}
								if (habstr.length() != 0) {
									String[] habArr = habstr.split("\\|");
									Vecs = new Vector<String>();
									VecsId = new Vector<String>();
									Vecs.add("Select");
									VecsId.add("Select");
									for (int j = 0; j < habArr.length; j++) {
										Vecs.add(habArr[j].substring(habArr[j]
												.indexOf("-") + 1));
										VecsId.add(habArr[j].substring(0,
												habArr[j].indexOf("-")));
									}

									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {

										if (((L_SPN.get(j)).getTag()
												.toString())
												.contains(L_DEPSPN.get(i)
														.getTag().toString())) {
											(L_SPN.get(j)).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}

								} else {

									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {

										if (((L_SPN.get(j)).getTag()
												.toString())
												.contains(L_DEPSPN.get(i)
														.getTag().toString())) {
											(L_SPN.get(j)).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}
								}

							} else if (VecDepends.elementAt(i).toString()
									.startsWith("CustMuni")) { // Municipal

								System.out.println("CustMuni...");
								String GPstr = null;

								// Subtracting 1 skips the "Select" entry.
								blockpos = (pos - 1);

								// Line distpos of ward_ap holds one '^' field per municipality.
								// Each field is "id$name|id$name", so "01$North|02$South" gives
								// North and South.
								GPstr = readTxt(this, R.raw.ward_ap).trim().split(
										"\n")[distpos].split("\\^")[blockpos];

								if (GPstr.length() != 0) {
									String[] gpArr = GPstr.split("\\|");
									Vecs = new Vector<String>();
									VecsId = new Vector<String>();
									Vecs.add("Select");
									VecsId.add("Select");
									for (int j = 0; j < gpArr.length; j++) {
										Vecs.add(gpArr[j].substring(gpArr[j]
												.indexOf("$") + 1));
										VecsId.add(gpArr[j].substring(0,
												gpArr[j].indexOf("$")));
									}

									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {

										if (((L_SPN.get(j)).getTag()
												.toString())
												.contains(L_DEPSPN.get(i)
														.getTag().toString())) {
											(L_SPN.get(j)).setAdapter(adp);
											L_SPN_IDS.set(j, Vecs);
										}
									}
								} else {

									ArrayAdapter<String> adp = new ArrayAdapter<String>(
											this,
											android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									for (int j = 0; j < L_SPN.size(); j++) {

										if (((L_SPN.get(j)).getTag()
												.toString())
												.contains(L_DEPSPN.get(i)
														.getTag().toString())) {
											(L_SPN.get(j)).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}
								}
							}
						}
					}
				}
			}

		}
	}

}
