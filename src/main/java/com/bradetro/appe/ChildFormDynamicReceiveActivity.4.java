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
 * Fills dependent spinners when a parent spinner changes. Only the first branch whose tag set
 * contains the selected spinner's tag runs.
 */
public class ChildFormDynamicReceiveActivity extends Activity implements View.OnClickListener,
					DialogInterface.OnDismissListener, AdapterView.OnItemSelectedListener,
					RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
	
	/**
	 * Each entry is "^"-separated.
	 */
	private String[] DATA;
	String[] Value;
	int blockpos;
	int distpos;
	String[] key;
	public String URL1 = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	/**
	 * While this is above zero, a selection callback only decrements it. This lets a known number
	 * of callbacks pass without effect.
	 */
	int setPos = 0;
	
	/**
	 * L_SPN and L_SPN_IDS share indices. L_SPN_IDS.get(j).elementAt(pos) is the id of item pos in
	 * spinner j, and position 0 is always the "Select" placeholder.
	 */
	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
	/**
	 * One shared instance is assigned to every cleared spinner.
	 */
	private Vector<String> V_DUMMY_VALUES = new Vector<String>();
	/**
	 * A control whose DYN_QUERY ends with "*" plus a spinner tag is filled from that spinner.
	 */
	private Vector<CONTROL> dynamicSpinners = new Vector<CONTROL>();
	GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
	
	/**
	 * VecDepends.elementAt(i) is a parent tag and L_DEPSPN.get(i) is its child. The child's tag is
	 * found in L_SPN by substring match.
	 */
	Vector <String> VecDepends = new Vector<String>();
	
	private List<Spinner> L_DEPSPN = new ArrayList<Spinner>();
	
	TableRow[] tr_control;
	
	LinkedHashMap<String, String> Hash_visi1 = new LinkedHashMap<String, String>();
	boolean intialflag = true;
	Vector<String> vec_adv_spinners = new Vector<String>();
	/**
	 * Maps a spinner tag to the tag of the spinner it fills.
	 */
	LinkedHashMap<String, String> hash_Control_DepId = new LinkedHashMap<String, String>();
	String controleId = "";
	private int dynSpnPos = 0;
	int i = 0;
	
	@Override
	public void onItemSelected(AdapterView<?> spn, View arg1, int pos, long arg3) {
		
		// Every spinner routed here must carry a tag, because the dispatch below is done on
		// getTag().
		System.out.println("spn---"+spn.getTag().toString());
		System.out.println("pos---"+pos);
		System.out.println("setPos---"+setPos);
		
		Vector<String> viscon = new Vector<String>();
		Vector<String> vispos = new Vector<String>();
		LinkedHashMap<String, String[]> hashvis  = new LinkedHashMap<String, String[]>();
		Cursor c1,c2,c3;
		String Query;
		SQLiteDatabase db = dbh.getReadableDatabase();
		
		if(setPos == 0)
		{
			// Outside MobileMini only the dynamic-query controls are handled, and none of the
			// branches below run.
			if(!PROP.mtype.equals("MobileMini"))
			{
				System.out.println("OnClicked");
				System.out.println("dynamicSpinners :" + dynamicSpinners.size());
				
				for(int i = 0;i<dynamicSpinners.size();i++)
				{
					System.out.println("i :" + i);
					if(dynamicSpinners.elementAt(i).DYN_QUERY.endsWith("*"+spn.getTag().toString()))
					{
						System.out.println("Spn found :" + dynamicSpinners.elementAt(i));
						// The placeholder was chosen, so the child is emptied rather than loaded.
						if(pos==0){
							System.out.println("pos :" + pos);
							String key = dynamicSpinners.elementAt(i).CONTROL_ID;
							ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,
									PROP.F_SPN_DUMMY_VALUE);
							
							adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							
							// reset the spinner that depends on this one
							for(int j = 0;j<L_SPN.size();j++)
							{
								// This is a substring match, and only the first matching spinner
								// is reset.
								if(L_SPN.get(j).getTag().toString().contains(key)){
									L_SPN.get(j).setAdapter(adp);
									L_SPN_IDS.set(j, V_DUMMY_VALUES);
									break;
								}
							}
							// Only the first dynamic control that depends on spn is handled.
							break;
						}else
						{
							System.out.println("else pos :" + pos);
							dynSpnPos = i;
							
							final CONTROL control = dynamicSpinners.elementAt(i);
							
							loadDynSpinnerData(control, (Spinner)spn);
							break;
						}
					}
				}
			}
			else if(vec_adv_spinners.contains(spn.getTag().toString()))
			{
				System.out.println("vec_adv_spinners===="+vec_adv_spinners);
				if(intialflag)
				{
					for (int i = 0; i < L_SPN.size(); i++) {
						
						if(L_SPN.get(i).getTag().equals(spn.getTag())){
							
							Vector<String> Vecs = new Vector<String>();
							Vector<String> VecsId = new Vector<String>();
							Vecs.add("Select");
							VecsId.add("Select");
							Query="Select * from AdvaceSpinner_TABLE where DepSpinnerId =? and SelectedSpinnerItemId =?";
							System.out.println("Query=========="+Query);
							c2 = db.rawQuery(Query, new String[] { spn.getTag().toString(), String.valueOf(L_SPN_IDS.get(i).elementAt(pos)) });
							// Each row fills the spinner named in SpinnerId from SpinnerItems,
							// which holds "id-name,id-name". For example, "12-North,15-South"
							// gives names North and South and ids 12 and 15. Every item needs a
							// "-", and the id part cannot contain one.
							if(c2.getCount()>0)
							{
								while (c2.moveToNext()) 
								{
									String items = c2.getString(c2.getColumnIndex("SpinnerItems"));
									String SpinnerId= c2.getString(c2.getColumnIndex("SpinnerId"));
									
									String[] AllItems = items.split("\\,");
									for (int j = 0; j < AllItems.length; j++) {
										Vecs.add(AllItems[j].substring(AllItems[j].indexOf("-")+1));
										VecsId.add(AllItems[j].substring(0,AllItems[j].indexOf("-")));
									}
									ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this,android.R.layout.simple_spinner_item,Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for (int j = 0; j < L_SPN.size(); j++) {
										if(L_SPN.get(j).getTag().toString().equals(SpinnerId.trim())){
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}
								}
							}
							else{
								c2.close();
								Query="Select * from AdvaceSpinner_TABLE where DepSpinnerId =?";
								System.out.println("Query----------"+Query);
								c3 = db.rawQuery(Query, new String[] { spn.getTag().toString() });
								while (c3.moveToNext()) 
								{
									String SpnId = c3.getString(c2.getColumnIndex("SpinnerId"));
									
									ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this,android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for(int j = 0;j<L_SPN.size();j++)
									{
										if(L_SPN.get(j).getTag().toString().equals(SpnId))
										{
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}
								}
								c3.close();
							}
							// c2 is closed already when no rows were found.
							if(!c2.isClosed())
								c2.close();
						}
					}
					return;
				}
			}
			else if(hash_Control_DepId.containsKey(spn.getTag().toString()))
			{
				if(intialflag)
				{
					// Choosing the placeholder clears a customer-list child and never triggers a
					// request.
					if(pos==0)
					{
						String Spos ="";
						for (int i = 0; i < L_SPN.size(); i++) {
							if(L_SPN.get(i)==spn){
								Spos = L_SPN_IDS.get(i).elementAt(pos);
								break;
							}
						}
						if(GSLocHelper.hash_cust_spnNames.containsKey(hash_Control_DepId.get(spn.getTag().toString())))
						{
							ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this,android.R.layout.simple_spinner_item,
									PROP.F_SPN_DUMMY_VALUE);
							
							adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							
							for(int j = 0;j<L_SPN.size();j++)
							{
								if(L_SPN.get(j).getTag().toString().equals(hash_Control_DepId.get(spn.getTag().toString())))
								{
									L_SPN.get(j).setAdapter(adp);
									L_SPN_IDS.set(j, V_DUMMY_VALUES);
								}
							}
						}
						return;
					}
					String SpnID="";
					for (int i = 0; i < L_SPN.size(); i++) {
						if(L_SPN.get(i)==spn){
							SpnID = L_SPN_IDS.get(i).elementAt(pos);
							break;
						}
					}
					System.out.println("GSLocHelper.hash_cust_spnNames==="+GSLocHelper.hash_cust_spnNames);
					System.out.println("hash_Control_DepId======"+hash_Control_DepId);
					if(GSLocHelper.hash_cust_spnNames.containsKey(hash_Control_DepId.get(spn.getTag().toString())))
					{
						Vector<String> tempids = new Vector<String>();
						Vector<String> tempnames = new Vector<String>();
						Vector<String> tempVec = GSLocHelper.hash_cust_spnIds.get(hash_Control_DepId.get(spn.getTag().toString()));
						Vector<String> tempVec1 = GSLocHelper.hash_cust_spnNames.get(hash_Control_DepId.get(spn.getTag().toString()));
						
						tempnames.add("Select");
						tempids.add("Select");
						
						for(int i = 0;i<tempVec.size();i++)
						{
							// Child ids are kept when they start with the parent id. For example,
							// parent "05" keeps "0512" and "0530". tempVec and tempVec1 are
							// parallel lists.
							if(tempVec.elementAt(i).startsWith(SpnID)){
								tempids.add(tempVec.elementAt(i));
								tempnames.add(tempVec1.elementAt(i));
							}
						}
						if(tempids.size()>0){
							ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,
									tempnames);
							
							adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							
							for(int j = 0;j<L_SPN.size();j++)
							{
								if(L_SPN.get(j).getTag().toString().equals(hash_Control_DepId.get(spn.getTag().toString()))){
									L_SPN.get(j).setAdapter(adp);
									L_SPN_IDS.set(j, tempids);
								}
							}
						}
					}
					else{
						// No local list exists for the child, so the data is requested from the
						// web service. The request is described only through the fields set here,
						// and execute() receives no arguments.
						String SId ="";
						SId = hash_Control_DepId.get(spn.getTag().toString());
						
						// DATA[0] and the last four entries are never examined. Field 0 is the
						// control id and field 4 forms the control name.
						for (int q = 1; q < DATA.length - 4; q++) 
						{
							if(DATA[q].split("\\^")[0].equalsIgnoreCase(SId))
							{
								controleId =spn.getTag().toString();
								URL1 = getString(R.string.WebRequestURL);
								URL1 = "http://203.0.113.10/TENMINPLUS/10minwebrequest.asmx";
								
								NAMESPACE = "http://tempuri.org/";
								METHOD = "getDependentDyamicData";
								key = new String[3];
								key[0] = "ControlName";
								key[1] = "sltvalue";
								key[2] = "UserID";
								Value =  new String[3];
								Value[0] = "DC_"+DATA[q].split("\\^")[4];
								Value[1] = SpnID;
								Value[2] = PROP.USER.UID;
								
								AsyncTaskRunner3 Proprunner3 = new AsyncTaskRunner3();
								Proprunner3.execute();
							}
						}
					}
				}
			}
			else if(Hash_visi1.containsKey(spn.getTag().toString())){
				
				if(intialflag)
				{
					Query="Select * from Visible_TABLE where DepControleId =?";
					c1 = db.rawQuery(Query, new String[] { spn.getTag().toString() });
					while(c1.moveToNext())
					{
						viscon.add(c1.getString(c1.getColumnIndex("controleId")));
						vispos.add(c1.getString(c1.getColumnIndex("rowPos")));
						
						// hashvis is keyed by controleId, so a second row for the same control
						// replaces the item list of the first.
						hashvis.put(c1.getString(c1.getColumnIndex("controleId")), c1.getString(c1.getColumnIndex("SelectbleItems")).split(","));
					}
					c1.close();
					// The status is written before the query, so the query sees this selection
					// together with the stored states of the other spinners that control the same
					// row.
					for (int a = 0; a < viscon.size(); a++) {
						
						// The comparison is on displayed text, not ids. Items are split on ","
						// without trimming, so the text must match exactly.
						if(Arrays.asList(hashvis.get(viscon.elementAt(a))).contains(spn.getSelectedItem().toString()))
							GSDBHelper.updateRowData(getApplicationContext(), 
									"Visible_TABLE", 
									new String[] { "SelectStatus" },
									new String[] { "1" }, 
									new String[] { "DepControleId","controleId" },
									new String[] { spn.getTag().toString(),viscon.elementAt(a)});
						else
							GSDBHelper.updateRowData(getApplicationContext(), 
									"Visible_TABLE", 
									new String[] { "SelectStatus" },
									new String[] { "0" }, 
									new String[] { "DepControleId","controleId" },
									new String[] { spn.getTag().toString(),viscon.elementAt(a)});
						
						Query="Select * from Visible_TABLE where controleId =? and SelectStatus ='0'";
						c2= db.rawQuery(Query, new String[] { String.valueOf(viscon.elementAt(a)) });
						
						// the row is shown only when no dependency keeps it hidden
						if(c2.getCount() ==0)
						{
							// rowPos must be numeric and a valid index into tr_control.
							tr_control[Integer.parseInt(vispos.elementAt(a))].setVisibility(View.VISIBLE);
						}else
						{
							tr_control[Integer.parseInt(vispos.elementAt(a))].setVisibility(View.GONE);
						}
						c2.close();
					}
					return;
				}
			}
			else 
			{
				System.out.println("vecdepends...."+VecDepends);
				// The placeholder clears every child whose tag contains the dependent tag. Other
				// prefixes leave the children unchanged.
				if(pos ==0){
					for(int i = 0;i < VecDepends.size();i++)
					{
						if(VecDepends.elementAt(i).toString().equals(spn.getTag().toString())){
							
							if(VecDepends.elementAt(i).toString().startsWith("CustBlock") || VecDepends.elementAt(i).toString().startsWith("CustGP") || VecDepends.elementAt(i).toString().startsWith("CustVillage")
									||  VecDepends.elementAt(i).toString().startsWith("CustHab") ||  VecDepends.elementAt(i).toString().startsWith("CustMuni")
									|| VecDepends.elementAt(i).toString().startsWith("CustWard") )
							{
								ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,
										PROP.F_SPN_DUMMY_VALUE);
								
								adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								
								for(int j = 0;j<L_SPN.size();j++)
								{
									if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
									{
										L_SPN.get(j).setAdapter(adp);
										L_SPN_IDS.set(j, V_DUMMY_VALUES);
									}
								}
							}
						}
					}
				}
				else{
					
					System.out.println("spn.getTag().toString())......:::"+spn.getTag().toString());
					
					for(int i = 0;i < VecDepends.size();i++)
					{
						if(VecDepends.elementAt(i).toString().equals(spn.getTag().toString()))
						{
							// Parent and child levels: a district fills blocks from master_mandal
							// or municipalities from municipal_ap, a block fills GPs from
							// master_gp, a GP fills villages from master_village, a village fills
							// habitations from master_habitation, and a municipality fills wards
							// from ward_ap. Prefixes are matched case-sensitively.
							if(VecDepends.elementAt(i).toString().startsWith("custdistrict0"))
							{
								System.out.println("i.......:::"+i);
								Vector<String> Vecs = new Vector<String>();
								Vector<String> VecsId = new Vector<String>();
								String DistID="";
								
								if(L_DEPSPN.get(i).getTag().toString().startsWith("custblock0"))
								{
									String Bloackstr = "";
									
									for (int j = 0; j < L_SPN.size(); j++) 
									{
										if(L_SPN.get(j)==spn){
											DistID = L_SPN_IDS.get(i).elementAt(pos);
											break;
										}
									}
									
									System.out.println("DistID==="+DistID);
									String[] Bloackstr1=readTxt(ChildFormDynamicReceiveActivity.this,R.raw.master_mandal).trim().split("\n");
									
									// The line is matched on a bare id prefix, so district "1"
									// also matches a line for "12". The first line that matches
									// wins.
									for (int x = 0; x < Bloackstr1.length; x++) 
									{
										if(Bloackstr1[x].startsWith(DistID))
										{
											// The text between the first "^" and the last "$" is
											// the block list "id-name|id-name".
											Bloackstr = Bloackstr1[x].substring(Bloackstr1[x].indexOf("^")+1,Bloackstr1[x].lastIndexOf("$"));
											break;
										}
									}
									
									String[] BloackArr = Bloackstr.split("\\|");
									
									Vecs.add("Select");
									VecsId.add("Select");
									
									for (int j = 0; j < BloackArr.length; j++) 
									{
										Vecs.add(BloackArr[j].substring(BloackArr[j].indexOf("-")+1));
										VecsId.add(BloackArr[j].substring(0, BloackArr[j].indexOf("-")));
									}
								}
								else if(L_DEPSPN.get(i).getTag().toString().startsWith("CustMuni"))
								{
									String Bloackstr = "";
									
									Bloackstr = readTxt(ChildFormDynamicReceiveActivity.this,R.raw.municipal_ap).trim().split("\n")[pos - 1 ];
									// Kept so a later municipality selection can find this
									// district's line in ward_ap.
									distpos= pos-1;
									String[] BloackArr = Bloackstr.split("\\|");
									
									Vecs.add("Select");
									VecsId.add("Select");
									
									for (int j = 0; j < BloackArr.length; j++) 
									{
										// Each entry has a fixed 3-character id followed by the
										// name. For example, "101Guntur" gives id "101" and name
										// "Guntur".
										Vecs.add(BloackArr[j].substring(3));
										VecsId.add(BloackArr[j].substring(0, 3));
									}
								}
								
								ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, Vecs);
								adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								
								for (int j = 0; j < L_SPN.size(); j++) {
									if (L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString())) {
										L_SPN.get(j).setAdapter(adp);
										L_SPN_IDS.set(j, VecsId);
									}
								}
							}
							else if(VecDepends.elementAt(i).toString().startsWith("custblock0"))
							{
								String Bloackstr = "";
								
								String DistID = "";
								String blockId="",GPstr="";
								for(int j=0;j<L_DEPSPN.size();j++)
								{
									for(int k=0; k<L_SPN.size(); k++)
									{
										if(L_SPN.get(k)==spn){
											if(L_DEPSPN.get(j).getTag().toString().equals(L_SPN.get(k).getTag().toString()))
											{
												DistID = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
												System.out.println("DistID======="+DistID);
												break;
											}
										}
									}
								}
								
								System.out.println("DistID==="+DistID);
								
								// master_gp lines are
								// "distId^blockId*id-name|id-name#blockId*...$". The "^" and "*"
								// suffixes stop a short id from matching a longer one, so "1"
								// never matches "12".
								String[] Bloackstr1=readTxt(ChildFormDynamicReceiveActivity.this,R.raw.master_gp).trim().split("\n");
								
								for (int x = 0; x < Bloackstr1.length; x++) 
								{
									if(Bloackstr1[x].startsWith(DistID+"^"))
									{
										Bloackstr = Bloackstr1[x].substring(Bloackstr1[x].indexOf("^")+1,Bloackstr1[x].lastIndexOf("$"));
										break;
									}
								}
								
								String[] GPstr1=Bloackstr.split("\\#");
								
								for (int j = 0; j < L_SPN.size(); j++) 
								{
									if(L_SPN.get(j)==spn){
										blockId = L_SPN_IDS.get(j).elementAt(pos);
										break;
									}
								}
								
								System.out.println("blockId======="+blockId);
								
								for (int x = 0; x < GPstr1.length; x++) 
								{
									if(GPstr1[x].startsWith(blockId+"*"))
									{
										GPstr = GPstr1[x].substring(GPstr1[x].indexOf("*")+1);
										break;
									}
								}
								
								System.out.println("GPstr-----------"+GPstr);
								
								if(GPstr.length() != 0)
								{
									String[] gpArr = GPstr.split("\\|");
									
									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();
									
									Vecs.add("Select");
									VecsId.add("Select");
									
									System.out.println("gpArr..........."+gpArr);
									for (int j = 0; j < gpArr.length; j++) {
										Vecs.add(gpArr[j].substring(gpArr[j].indexOf("-")+1));
										VecsId.add(gpArr[j].substring(0,gpArr[j].indexOf("-")));
									}
									
									ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for (int j = 0; j < L_SPN.size(); j++) {
										if (L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString())) {
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}
								}else
								{
									ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for(int j = 0;j<L_SPN.size();j++)
									{
										if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
										{
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}
								}
							}
							else if(VecDepends.elementAt(i).toString().startsWith("custgp0"))
							{
								String[] Bloackstr1 = null;
								String[] GPstr1 = null;
								String DistID = "";
								String blockId = "";
								String GPID = "";
								String data = "";
								
								for(int x=0; x<L_SPN.size(); x++)
								{
									System.out.println("GPID......"+GPID);
									if(L_SPN.get(x)==spn)
									{
										GPID= L_SPN_IDS.get(x).elementAt(pos);
										break;
									}
								}
								
								// L_DEPSPN.get(j) is the child of L_SPN.get(j), so this finds the
								// parent of spn. The inner loop repeats the step to reach the
								// grandparent.
								for(int j=0;j<L_DEPSPN.size();j++)
								{
									if(L_DEPSPN.get(j)==spn){
										
										blockId=L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
										System.out.println("blockId........"+blockId);
										for(int k=0; k<L_DEPSPN.size(); k++)
										{
											if(L_DEPSPN.get(k)==L_SPN.get(j))
											{
												DistID= L_SPN_IDS.get(k).elementAt(L_SPN.get(k).getSelectedItemPosition());
												System.out.println("DistID............"+DistID);
												break;
											}
										}
									}
								}
								
								// A master_village line starting with the district id carries,
								// between "^" and the last "$", blocks split on "#". Each block is
								// "blockId*" followed by GPs split on "@", and each GP is "gpId!"
								// followed by "id-name|id-name".
								String[] villagestr1=readTxt(ChildFormDynamicReceiveActivity.this,R.raw.master_village).trim().split("\n");
								
								for(int x=0; x<villagestr1.length; x++)
								{
									if(villagestr1[x].startsWith(DistID))
									{
										// GPstr1 and Bloackstr1 stay null unless the district and
										// block ids are found in the file, so each selected id
										// must be present there.
										villagestr1[x]=villagestr1[x].substring(villagestr1[x].indexOf("^")+1,villagestr1[x].lastIndexOf("$"));
										GPstr1=villagestr1[x].split("\\#");
										break;
									}
								}
								for(int y=0; y<GPstr1.length; y++)
								{
									if(GPstr1[y].startsWith(blockId))
									{
										GPstr1[y]=GPstr1[y].substring(GPstr1[y].indexOf("*")+1);
										Bloackstr1=GPstr1[y].split("\\@");
										break;
									}
								}
								
								for(int z=0; z<Bloackstr1.length; z++)
								{
									if(Bloackstr1[z].startsWith(GPID))
									{
										data=Bloackstr1[z].substring(Bloackstr1[z].indexOf("!")+1);
										break;
									}
								}
								
								if(data.length() != 0)
								{
									String[] villArr = data.split("\\|");
									
									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();
									
									Vecs.add("Select");
									VecsId.add("Select");
									
									for (int j = 0; j < villArr.length; j++) {
										Vecs.add(villArr[j].substring(villArr[j].indexOf("-")+1));
										VecsId.add(villArr[j].substring(0,villArr[j].indexOf("-")));
									}
									
									ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for (int j = 0; j < L_SPN.size(); j++) {
										if (L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString())) {
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}
								}else
								{
									ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for(int j = 0;j<L_SPN.size();j++)
									{
										if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
										{
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}
								}
							}
							else if(VecDepends.elementAt(i).toString().startsWith("custvillage0"))
							{
								String[] Bloackstr1 = null;
								String[] GPstr1 = null;
								String[] villagestr1 = null;
								String DistID = "";
								String blockId = "";
								String GPID = "";
								String VillageID = "";
								String habstr = "";
								
								for(int x=0; x<L_SPN.size(); x++)
								{
									if(L_SPN.get(x)==spn)
									{
										VillageID= L_SPN_IDS.get(x).elementAt(pos);
										break;
									}
								}
								for(int j=0;j<L_DEPSPN.size();j++)
								{
									if(L_DEPSPN.get(j)==spn){
										GPID=L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
										System.out.println("GPID........"+GPID);
										for(int k=0; k<L_DEPSPN.size(); k++)
										{
											if(L_DEPSPN.get(k)==L_SPN.get(j)){
												blockId=L_SPN_IDS.get(k).elementAt(L_SPN.get(k).getSelectedItemPosition());
												System.out.println("blockId............"+blockId);
												for(int l=0; l<L_DEPSPN.size(); l++)
												{
													if(L_DEPSPN.get(l)==L_SPN.get(k)){
														DistID=L_SPN_IDS.get(l).elementAt(L_SPN.get(l).getSelectedItemPosition());
														System.out.println("DistID............"+DistID);
													}
												}
											}
										}
									}
								}
								
								// A master_habitation line nests one level deeper than
								// master_village. Villages are split on "%", each village id is
								// matched as a prefix, and the habitations come after the "&" as
								// "id-name|id-name".
								String[] Diststr1=readTxt(ChildFormDynamicReceiveActivity.this,R.raw.master_habitation).trim().split("\n");
								
								for(int x=0; x<Diststr1.length; x++)
								{
									if(Diststr1[x].startsWith(DistID))
									{
										Diststr1[x]=Diststr1[x].substring(Diststr1[x].indexOf("^")+1,Diststr1[x].lastIndexOf("$"));
										Bloackstr1=Diststr1[x].split("\\#");
										break;
									}
								}
								for(int y=0; y<Bloackstr1.length; y++)
								{
									if(Bloackstr1[y].startsWith(blockId))
									{
										Bloackstr1[y]=Bloackstr1[y].substring(Bloackstr1[y].indexOf("*")+1);
										GPstr1=Bloackstr1[y].split("\\@");
										break;
									}
								}
								
								for(int z=0; z<GPstr1.length; z++)
								{
									if(GPstr1[z].startsWith(GPID))
									{
										GPstr1[z]=GPstr1[z].substring(GPstr1[z].indexOf("!")+1);
										villagestr1 =GPstr1[z].split("\\%");
										break;
									}
								}
								
								for(int a=0; a<villagestr1.length; a++)
								{
									if(villagestr1[a].startsWith(VillageID))
									{
										habstr =villagestr1[a].substring(villagestr1[a].indexOf("&")+1);
										break;
									}
								}
								
								if(habstr.length() != 0)
								{
									String[] habArr = habstr.split("\\|");
									
									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();
									
									Vecs.add("Select");
									VecsId.add("Select");
									
									for (int j = 0; j < habArr.length; j++) {
										Vecs.add(habArr[j].substring(habArr[j].indexOf("-")+1));
										VecsId.add(habArr[j].substring(0,habArr[j].indexOf("-")));
									}
									
									ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for (int j = 0; j < L_SPN.size(); j++) 
									{
										if (L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
										{
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, VecsId);
										}
									}
								}else
								{
									ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for(int j = 0;j<L_SPN.size();j++)
									{
										if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
										{
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, V_DUMMY_VALUES);
										}
									}
								}
							}
							else if(VecDepends.elementAt(i).toString().startsWith("CustMuni")){
								System.out.println("CustMuni...");
								String GPstr = "";
								
								// distpos comes from the last district selection in this activity
								// and is 0 before any.
								blockpos = pos-1;
								
								GPstr =  readTxt(ChildFormDynamicReceiveActivity.this,R.raw.ward_ap).trim().split("\n")[distpos].split("\\^")[blockpos];
								
								if(GPstr.length() != 0)
								{
									String[] gpArr = GPstr.split("\\|");
									
									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();
									
									Vecs.add("Select");
									VecsId.add("Select");
									
									for (int j = 0; j < gpArr.length; j++) {
										Vecs.add(gpArr[j].substring(gpArr[j].indexOf("$")+1));
										VecsId.add(gpArr[j].substring(0,gpArr[j].indexOf("$")));
									}
									
									ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, Vecs);
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for (int j = 0; j < L_SPN.size(); j++) {
										if (L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString())) {
											L_SPN.get(j).setAdapter(adp);
											L_SPN_IDS.set(j, Vecs);
										}
									}
								}else
								{
									ArrayAdapter<String> adp = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,
											PROP.F_SPN_DUMMY_VALUE);
									
									adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									
									for(int j = 0;j<L_SPN.size();j++)
									{
										if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
										{
											L_SPN.get(j).setAdapter(adp);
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
		else
		{
			// Consumes one of the callbacks that setPos was set to skip.
			setPos -- ;
		}
	}
}
