package com.bradetro.appe;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.PROP;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Form screen that restores saved spinner selections and refills the district, block, GP, village,
 * habitation and municipality spinners that depend on them.
 */
public class ChildFormDynamicReceiveActivity 
extends Activity
implements View.OnClickListener,
		   DialogInterface.OnDismissListener,
		   AdapterView.OnItemSelectedListener, 
		   RadioGroup.OnCheckedChangeListener,
		   CompoundButton.OnCheckedChangeListener
{
	private String[] DATA;
	/**
	 * blockpos and distpos carry a field index and a line index from earlier controls to the later
	 * municipality control.
	 */
	int blockpos ;
	int distpos ;
	
	/**
	 * Per-control arrays indexed by the order of control definitions in DATA: visibility flag,
	 * saved id and saved spinner position.
	 */
	String[] visibleArr = null;
	String[] idArr = null;
	String[] posArr = null;
	
	int setPos = 0;

	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	/**
	 * Id list for the spinner at the same index in L_SPN. Position p of that spinner maps to
	 * element p here.
	 */
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
	private Vector<String> V_DUMMY_VALUES = new Vector<String>();
	/**
	 * Dependent spinner for each L_SPN entry, read with the same index.
	 */
	private List<Spinner> L_DEPSPN = new ArrayList<Spinner>();
	int i = 0;
	
	private class AsyncTaskRunner1 extends AsyncTask<String, String, String>
	{
		/**
		 * All the work is done in onPostExecute, which runs on the UI thread where the spinners
		 * may be changed.
		 */
		@Override
		protected String doInBackground(String... params) 
		{
			return null;
		}
		
		// Restores the saved spinner selections and fills the dependent spinners from the bundled text resources.
		@Override
		protected void onPostExecute(String result)
		{
			int idx = 0;
			  for(int k = 0; k<DATA.length; k++)
				{
					// DATA holds pairs of entries; the control definition is the second one of each pair
					k++;
					String data = DATA[k].trim();
					 CONTROL ctrlObj = new CONTROL();
			         ctrlObj.setData(data.split("\\^"));
					 // Tags are compared against lowercase literals, so CONTROL_TAG must already
					 // be lowercase to match.
					 if(ctrlObj.CONTROL_TAG.equals("DistComboBox".toLowerCase()))
					 {
						 
						 System.out.println("i m setvalue dist");
						
						 
						if(visibleArr[idx].trim().equals("false"))
						{	
							// setPos counts the hidden controls whose saved position was restored.
							setPos++;
							
							for(int i = 0; i<L_SPN.size();i++)
							{
								if(L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID))
								{
									L_SPN.get(i).setSelection(Integer.parseInt(posArr[idx]));
									// The listener is cleared and the spinner disabled right after
									// the saved position is set, so the restored value stays fixed
									// and does not start the normal cascade. The dependent lists
									// are filled below instead.
									L_SPN.get(i).setOnItemSelectedListener(null);									
									L_SPN.get(i).setEnabled(false);	
									
									System.out.println("i.......:::"+i);

									Vector<String> Vecs = new Vector<String>();
									Vector<String> VecsId = new Vector<String>();

							    	String Bloackstr = "";

									
									if(L_DEPSPN.size()>0)
								 	{
							    		
							    		// L_DEPSPN is read with the index found in L_SPN, so the
							    		// two lists must stay aligned. The dependent's tag prefix
							    		// decides which resource feeds the refill.
							    		if (L_DEPSPN.get(i).getTag().toString().startsWith("custblock0"))
						    			{		
							    			
							    			String DistID ="";
							    			
							    			// An id may carry a suffix after a percent sign. Only
							    			// the part before the first one is the id, e.g. "12%x"
							    			// gives "12".
							    			if(idArr[idx].trim().indexOf("%")!=-1)
											{
												DistID =idArr[idx];
												DistID = DistID.substring(0, DistID.indexOf("%"));
											}
											else
											{
												DistID =idArr[idx];
											}
											
											
											System.out.println("DistID==="+DistID);
											
	 										String[] Bloackstr1 = readTxt(ChildFormDynamicReceiveActivity.this, R.raw.master_mandal).trim().split("\n");
	 										
	 											for (int x = 0; x < Bloackstr1.length; x++) 
												{
													if (Bloackstr1[x].startsWith(DistID)) 
													{
														
														// A master_mandal line is the district id, a caret,
														// the entries and a closing dollar sign. The text
														// between the first caret and the last dollar sign
														// is kept, e.g. "05^1-A|2-B$" gives "1-A|2-B".
														Bloackstr = Bloackstr1[x].substring(Bloackstr1[x].indexOf("^")+1, Bloackstr1[x].lastIndexOf("$"));
	 													break;
													}
												}
	 										  String[] BloackArr = Bloackstr.split("\\|");	
		 										
      											// Select goes first in both vectors so each spinner
      											// position maps to the same index in the names and
      											// in the ids.
      											Vecs.add("Select");
  												VecsId.add("Select");
	 										for (int j1 = 0; j1 < BloackArr.length; j1++) 
	 										{
	 											// Each entry splits at its first dash: "1-A" gives
	 											// id "1" and name "A".
	 											Vecs.add(BloackArr[j1].substring(BloackArr[j1].indexOf("-") + 1));
	 											VecsId.add(BloackArr[j1].substring(0, BloackArr[j1].indexOf("-")));		 										
											}		
	 										
						    			}
							    		
							    		
							    		 else if (L_DEPSPN.get(i).getTag().toString().startsWith("CustMuni"))
						    			 {
							            
						    				 // The saved position minus one picks the municipal_ap
						    				 // line, e.g. position 3 reads line index 2.
						    				 Bloackstr = readTxt(ChildFormDynamicReceiveActivity.this, R.raw.municipal_ap).trim().split("\n")[Integer.parseInt(posArr[idx])-1];
						    				 // distpos holds the zero-based municipal_ap line
						    				 // chosen here. It is read again when a later
						    				 // MuniComboBox control is restored, so the district
						    				 // control must come before the municipality control
						    				 // in DATA.
						    				 distpos =Integer.parseInt(posArr[idx])-1; 
						    				 String[] BloackArr = Bloackstr.split("\\|");	
		 										
      											Vecs.add("Select");
  												VecsId.add("Select");
	 										for (int j = 0; j < BloackArr.length; j++) 
	 										{
	 											// municipal_ap entries start with a fixed
	 											// three-character id followed by the name, e.g.
	 											// "101Abc" gives id "101" and name "Abc".
	 											Vecs.add(BloackArr[j].substring(3));
	 											VecsId.add(BloackArr[j].substring(0,3));		 										
											}							    				 
							            
						    			 }
							    		 
							    		 ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, Vecs);
							    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							    		 System.out.println("i:::"+L_DEPSPN.get(i).getTag().toString());
							    		 
								         for(int j= 0; j<L_SPN.size(); j++)
								         {
								        	 // Every spinner whose tag contains the dependent's
								        	 // tag gets the new adapter. Its id list is replaced
								        	 // at the same index so L_SPN_IDS stays parallel to
								        	 // L_SPN.
								        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
								        	 {
								        		 System.out.println("j:::"+j);
								        		 L_SPN.get(j).setAdapter(adp);
								        		 L_SPN_IDS.set(j,VecsId);
								        	 }
								         }
								        
								 	}							    		 

								}
							}
						}
					}
					 else  if(ctrlObj.CONTROL_TAG.equals("BlockComboBox".toLowerCase()))
					 {
						 System.out.println("i m setvalue block::"+posArr[idx]);
						
						 
						if(visibleArr[idx].trim().equals("false"))
						{	
							setPos++;
							
							for(int i = 0; i<L_SPN.size();i++)
							{
								if(L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID))
								{
									L_SPN.get(i).setSelection(Integer.parseInt(posArr[idx]));
									L_SPN.get(i).setOnItemSelectedListener(null);									
									L_SPN.get(i).setEnabled(false);	

									String Bloackstr = "";
						    		String GPstr = "";
						    				
				    				String DistID ="";
					    			
					    			// The block control takes its district id from the previous
					    			// idArr entry, so DATA must list the district control directly
					    			// before the block control.
					    			if(idArr[idx-1].trim().indexOf("%")!=-1)
									{
										DistID =idArr[idx-1];
										DistID = DistID.substring(0, DistID.indexOf("%"));
									}
									else
									{
										DistID =idArr[idx-1];
									}
									
									
									System.out.println("DistID==="+DistID);
									
									 String[] Bloackstr1 = readTxt(ChildFormDynamicReceiveActivity.this, R.raw.master_gp).trim().split("\n");

										for (int x = 0; x < Bloackstr1.length; x++) 
										{
											// The caret after the id makes the match exact, so
											// district "1" does not match a line for "12".
											if (Bloackstr1[x].startsWith(DistID+"^")) 
											{
												Bloackstr = Bloackstr1[x].substring(Bloackstr1[x].indexOf("^")+1, Bloackstr1[x].lastIndexOf("$"));
												break;
											}
										}
									  // Block sections of a master_gp line are separated by "#".
									  // Each starts with the block id and "*", followed by GP
									  // entries separated by "|".
									  String[] GPstr1 = Bloackstr.split("\\#");	
									  
									 String blockId ="";
					    			
					    			if(idArr[idx].trim().indexOf("%")!=-1)
										{
											blockId =idArr[idx];
											blockId = blockId.substring(0, blockId.indexOf("%"));
										}
										else
										{
											blockId =idArr[idx];
										}
										
										
										System.out.println("blockId======="+blockId);
									  
									if(GPstr1.length>0)
									{
										for (int x = 0; x < GPstr1.length; x++) 
	 										{
	 											if (GPstr1[x].startsWith(blockId+"*")) 
	 											{
	 												GPstr = GPstr1[x].substring(GPstr1[x].indexOf("*")+1);
	 												break;
	 											}
	 										}	   
									}
 										
 									System.out.println("GPstr-----------"+GPstr);

 									if(GPstr.length()!=0)
 									{
 										String[] gpArr = GPstr.split("\\|");						
 									
 										Vector<String> Vecs = new Vector<String>();
 										Vector<String> VecsId = new Vector<String>();
 										
  											Vecs.add("Select");
												VecsId.add("Select");
												System.out.println("gpArr..........."+gpArr);
 										for (int j = 0; j < gpArr.length; j++) 
 										{
 											Vecs.add(gpArr[j].substring(gpArr[j].indexOf("-") + 1));
 											VecsId.add(gpArr[j].substring(0, gpArr[j].indexOf("-")));		 										
										}							    		 
	 										
	 										  ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, Vecs);
									    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

										         for(int j= 0; j<L_SPN.size(); j++)
										         {
										        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
										        	 {
										        		 L_SPN.get(j).setAdapter(adp);
										        		 L_SPN_IDS.set(j,VecsId);
										        	 }
										         }
 									}
 									else
 									{
 										// With no GP list for the block, the dependent spinner
 										// falls back to the placeholder values, with
 										// V_DUMMY_VALUES as its ids.
 										ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, PROP.F_SPN_DUMMY_VALUE);
									    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

										         for(int j= 0; j<L_SPN.size(); j++)
										         {
										        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
										        	 {
										        		 L_SPN.get(j).setAdapter(adp);
										        		 L_SPN_IDS.set(j,V_DUMMY_VALUES);
										        	 }
										         }		 										
 									}
								}
							}
						}
					}
					 else  if(ctrlObj.CONTROL_TAG.equals("GPComboBox".toLowerCase()))
					 {
						 System.out.println("i m setvalue GP");
						
						 
						if(visibleArr[idx].trim().equals("false"))
						{	
							setPos++;
							
							for(int i = 0; i<L_SPN.size();i++)
							{
								if(L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID))
								{
									L_SPN.get(i).setSelection(Integer.parseInt(posArr[idx]));									
									L_SPN.get(i).setEnabled(false);									
									L_SPN.get(i).setOnItemSelectedListener(null);		
							    	
									String GPID ="";
	    			
	    							if(idArr[idx].trim().indexOf("%")!=-1)
									{
	    								GPID =idArr[idx];
										GPID = GPID.substring(0, GPID.indexOf("%"));
									}
									else
									{
										GPID =idArr[idx];
									}
									
									String blockId ="";
					    			
					    		// A GP control reads its block id from the previous entry and its
					    		// district id from the one before that, so DATA must hold
					    		// district, block and GP in that order.
					    		if(idArr[idx-1].trim().indexOf("%")!=-1)
									{
										blockId =idArr[idx-1];
										blockId = blockId.substring(0, blockId.indexOf("%"));
									}
									else
									{
										blockId =idArr[idx-1];
									}
									
									 String DistID ="";
									 
					    			if(idArr[idx-2].trim().indexOf("%")!=-1)
										{
	    									DistID =idArr[idx-2];
	    									DistID = DistID.substring(0, DistID.indexOf("%"));
										}
										else
										{
											DistID =idArr[idx-2];
										}
										
										// master_village nests a district line between "^" and
										// "$". Inside it, block sections are split by "#" and
										// opened by "*", GP sections are split by "@" and opened
										// by "!", and villages are separated by "|".
										String[] villagestr = readTxt(ChildFormDynamicReceiveActivity.this, R.raw.master_village).trim().split("\n");
										String[] Bloackstr1 = null;
										String[] GPstr1 = null;
											for (int x = 0; x < villagestr.length; x++) 
											{
												if (villagestr[x].startsWith(DistID)) 
												{
													villagestr[x] = villagestr[x].substring(villagestr[x].indexOf("^")+1, villagestr[x].lastIndexOf("$"));
													GPstr1 = villagestr[x].split("\\#");	
													break;
												}
											}
											
											for (int y = 0; y < GPstr1.length; y++) 
											{
												if (GPstr1[y].startsWith(blockId)) 
												{
													GPstr1[y] = GPstr1[y].substring(GPstr1[y].indexOf("*")+1);
													Bloackstr1 = GPstr1[y].split("\\@");	
													break;
												}
											}
											 
											// when no GP matches, data keeps the control definition
											for (int z = 0; z < Bloackstr1.length; z++) 
											{
												if (Bloackstr1[z].startsWith(GPID)) 
												{
													data = Bloackstr1[z].substring(Bloackstr1[z].indexOf("!")+1);
													break;
												}
											}
									
									if(data.length()!=0)
									{
										
										String[] villArr = data.split("\\|");						
	 									
		 										Vector<String> Vecs = new Vector<String>();
		 										Vector<String> VecsId = new Vector<String>();
		 										
		 										  Vecs.add("Select");
		 												VecsId.add("Select");
		 												
		 										for (int j = 0; j < villArr.length; j++) 
		 										{
		 											Vecs.add(villArr[j].substring(villArr[j].indexOf("-") + 1));
		 											VecsId.add(villArr[j].substring(0, villArr[j].indexOf("-")));		 										
												}							    		 
			 										
			 										 ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, Vecs);
											    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

												         for(int j= 0; j<L_SPN.size(); j++)
												         {
												        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
												        	 {
												        		 L_SPN.get(j).setAdapter(adp);
												        		 L_SPN_IDS.set(j,VecsId);
												        	 }
												         }
										}
									else
									{
										ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, PROP.F_SPN_DUMMY_VALUE);
							    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								         for(int j= 0; j<L_SPN.size(); j++)
								         {
								        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
								        	 {
								        		 L_SPN.get(j).setAdapter(adp);
								        		 L_SPN_IDS.set(j,V_DUMMY_VALUES);
								        		 
								        	 }
								         }
										
									}
								}
							}
						}
					}
					else if(ctrlObj.CONTROL_TAG.equals("VillageComboBox".toLowerCase()))
					 {
						 System.out.println("i m setvalue village");
						
						 
						if(visibleArr[idx].trim().equals("false"))
						{	
							setPos++;
							
							for(int i = 0; i<L_SPN.size();i++)
							{
								if(L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID))
								{
									L_SPN.get(i).setSelection(Integer.parseInt(posArr[idx]));								
									L_SPN.get(i).setOnItemSelectedListener(null);
									L_SPN.get(i).setEnabled(false);									
									
							    	String habstr = "";
							    	
									String VillageID ="";
	    			
	    							if(idArr[idx].trim().indexOf("%")!=-1)
									{
	    								VillageID =idArr[idx];
	    								VillageID = VillageID.substring(0, VillageID.indexOf("%"));
									}
									else
									{
										VillageID =idArr[idx];
									}
									
									String GPID ="";
					    			
						    		if(idArr[idx-1].trim().indexOf("%")!=-1)
										{
						    			GPID =idArr[idx-1];
						    			GPID = GPID.substring(0, GPID.indexOf("%"));
										}
										else
										{
											GPID =idArr[idx-1];
										}
									
									String blockId ="";
					    			
					    		// A village control reads GP, block and district ids from the
					    		// three entries before it, so it must be at least the fourth
					    		// control in DATA.
					    		if(idArr[idx-2].trim().indexOf("%")!=-1)
									{
										blockId =idArr[idx-2];
										blockId = blockId.substring(0, blockId.indexOf("%"));
									}
									else
									{
										blockId =idArr[idx-2];
									}
									
									 String DistID ="";
									 
					    			if(idArr[idx-3].trim().indexOf("%")!=-1)
										{
	    									DistID =idArr[idx-3];
	    									DistID = DistID.substring(0, DistID.indexOf("%"));
										}
										else
										{
											DistID =idArr[idx-3];
										}
										
										// master_habitation adds one level to that nesting.
										// Village sections are split by "%" and opened by "&",
										// followed by habitations separated by "|".
										String[] Diststr = readTxt(ChildFormDynamicReceiveActivity.this, R.raw.master_habitation).trim().split("\n");
										String[] Bloackstr1 = null;
										String[] GPstr1 = null;
										String[] villagestr1 = null;
											for (int x = 0; x < Diststr.length; x++) 
											{
												if (Diststr[x].startsWith(DistID)) 
												{
													Diststr[x] = Diststr[x].substring(Diststr[x].indexOf("^")+1, Diststr[x].lastIndexOf("$"));
													Bloackstr1 = Diststr[x].split("\\#");	
													break;
												}
											}
											
											for (int y = 0; y < Bloackstr1.length; y++) 
											{
												if (Bloackstr1[y].startsWith(blockId)) 
												{
													Bloackstr1[y] = Bloackstr1[y].substring(Bloackstr1[y].indexOf("*")+1);
													GPstr1 = Bloackstr1[y].split("\\@");	
													break;
												}
											}
											
											for (int z = 0; z < GPstr1.length; z++) 
											{
												if (GPstr1[z].startsWith(GPID)) 
												{
													GPstr1[z] = GPstr1[z].substring(GPstr1[z].indexOf("!")+1);
													villagestr1 = GPstr1[z].split("\\%");	
													break;
												}
											}
											
											for (int a = 0; a < villagestr1.length; a++) 
											{
												if (villagestr1[a].startsWith(VillageID)) 
												{
													habstr = villagestr1[a].substring(villagestr1[a].indexOf("&")+1);
													break;
												}
											}
	    								
									if(habstr.length()!=0)
									{
										
										String[] habArr = habstr.split("\\|");						
	 									
		 										Vector<String> Vecs = new Vector<String>();
		 										Vector<String> VecsId = new Vector<String>();
		 										
		 										Vecs.add("Select");
  												VecsId.add("Select");
  												
		 										for (int j = 0; j < habArr.length; j++) 
		 										{
		 											Vecs.add(habArr[j].substring(habArr[j].indexOf("-") + 1));
		 											VecsId.add(habArr[j].substring(0, habArr[j].indexOf("-")));		 										
												}							    		 
			 										
			 										 ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, Vecs);
											    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

												         for(int j= 0; j<L_SPN.size(); j++)
												         {
												        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
												        	 {
												        		 L_SPN.get(j).setAdapter(adp);
												        		 L_SPN_IDS.set(j,VecsId);
												        	 }
												         }
										}
									else
									{
										ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, PROP.F_SPN_DUMMY_VALUE);
							    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								         for(int j= 0; j<L_SPN.size(); j++)
								         {
								        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
								        	 {
								        		 L_SPN.get(j).setAdapter(adp);
								        		 L_SPN_IDS.set(j,V_DUMMY_VALUES);
								        		 
								        	 }
								         }
										
									}
								}
							}
						}
					}
					else if(ctrlObj.CONTROL_TAG.equals("HabComboBox".toLowerCase()))
					 {
						 System.out.println("i m setvalue hab..."+visibleArr[idx].trim());
						if(visibleArr[idx].trim().equals("false"))
						{					
							setPos++;
							
							for(int i = 0; i<L_SPN.size();i++)
							{
								if(L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID))
								{
									// Habitation is the last level, so only the selection is
									// restored and nothing is refilled.
									L_SPN.get(i).setSelection(Integer.parseInt(posArr[idx]));
									L_SPN.get(i).setOnItemSelectedListener(null);
									L_SPN.get(i).setEnabled(false);								
								}
							}
						}
					}
					else if(ctrlObj.CONTROL_TAG.equals("MuniComboBox".toLowerCase()))
					 {
						 
						// Unlike the other branches, this one runs whatever visibleArr says and
						// does not count toward setPos.
						for(int i = 0; i<L_SPN.size();i++)
						{
							if(L_SPN.get(i).getTag().equals(ctrlObj.CONTROL_ID))
							{
								L_SPN.get(i).setSelection(Integer.parseInt(posArr[idx]));
								L_SPN.get(i).setOnItemSelectedListener(null);
								L_SPN.get(i).setEnabled(false);	
								
								System.out.println("CustMuni...");
								
								// The previous id is parsed as a number and used directly as a
								// field index into the chosen ward_ap line.
								if(idArr[idx-1].trim().indexOf("%")!=-1)
								{
									blockpos =Integer.parseInt(idArr[idx-1].substring(0, idArr[idx-1].indexOf("%")));
								}
								else
								{
									blockpos =Integer.parseInt(idArr[idx-1]);
								}
				
		 							String	
		 								GPstr	 = readTxt(ChildFormDynamicReceiveActivity.this, R.raw.ward_ap).trim().split("\n")[distpos];

 									 // A ward_ap line holds one caret-separated field per block,
 									 // so blockpos 2 picks the third field.
 									 GPstr = GPstr.split("\\^")[blockpos];
 										
 										if(GPstr.length()!=0)
 										{
 										String[] gpArr = GPstr.split("\\|");						
 									
	 										Vector<String> Vecs = new Vector<String>();
	 										Vector<String> VecsId = new Vector<String>();
	 										
  											Vecs.add("Select");
  											VecsId.add("Select");
 										for (int j = 0; j < gpArr.length; j++) 
 										{
 											// Ward entries separate id and name with a dollar sign
 											// instead of a dash.
 											Vecs.add(gpArr[j].substring(gpArr[j].indexOf("$") + 1));
 											VecsId.add(gpArr[j].substring(0, gpArr[j].indexOf("$")));		 										
										}							    		 
		 										
		 										 ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, Vecs);
										    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	
											         for(int j= 0; j<L_SPN.size(); j++)
											         {
											        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
											        	 {
											        		 L_SPN.get(j).setAdapter(adp);
											        		 L_SPN_IDS.set(j,Vecs);
									 					     
											        	 }
											         }
 										}
 										else
 										{
 											ArrayAdapter<String> adp = new ArrayAdapter<String>(ChildFormDynamicReceiveActivity.this, android.R.layout.simple_spinner_item, PROP.F_SPN_DUMMY_VALUE);
								    		 adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									         for(int j= 0; j<L_SPN.size(); j++)
									         {
									        	 if(L_SPN.get(j).getTag().toString().contains(L_DEPSPN.get(i).getTag().toString()))
									        	 {
									        		 L_SPN.get(j).setAdapter(adp);
									        		 L_SPN_IDS.set(j,V_DUMMY_VALUES);
									        		 
									        	 }
									         }
 										}
							        
							}
						}		
					}
				// idx advances once per control definition, keeping visibleArr, idArr and posArr
				// aligned with the pairs in DATA.
				idx++;
			}
	 	}
	}
}
