package com.bradetro.appe;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Screen that turns a server-described form into one '@'-separated submission string and hands it
 * to saving or sending.
 */
public class ChildFormDirectReceiveActivity extends Activity implements View.OnClickListener,DialogInterface.OnDismissListener,
															AdapterView.OnItemSelectedListener,RadioGroup.OnCheckedChangeListener,
															CompoundButton.OnCheckedChangeListener
{
	private String[] DATA;
	
	private List<EditText> L_ET = new ArrayList<EditText>();
	private List<CheckBox> L_CB = new ArrayList<CheckBox>(); 
	private List<CheckBox[]> L_CBG = new ArrayList<CheckBox[]>();
	private List<Spinner> L_SPN = new ArrayList<Spinner>();
	private List<RadioButton> L_RB = new ArrayList<RadioButton>();
	private List<RadioGroup> L_RG = new ArrayList<RadioGroup>();
	
	/**
	 * Kept parallel to L_SPN: entry j holds the ids for the items of spinner j, position for
	 * position.
	 */
	private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
	
	String lat="",lang="";
	public String image_PATH = "";
	
	private boolean isGPS = false;
	private boolean isCamera = false;
	private String sendingString="";
	
	/**
	 * One slot per form control, in form order; idArr.length sets how many controls getValidate
	 * visits.
	 */
	String[] idArr=null;
	String[] nameArr=null;
	int i=0;
	
	// Walks the form controls described in DATA (every second entry from index 1)
	// and stops at the first one that has no value.
	private boolean getValidate()
	{
	
		boolean t_v=false;
		int n_v=0,z;
		
		// Control i is described by DATA[2i+1]. With 3 controls it reads DATA[1], DATA[3] and
		// DATA[5], so DATA needs at least 6 entries.
		z=1;
		System.out.println("i m in validate:;"+idArr.length);
		// Stops at the first control that fails, so the user sees one toast at a time. A control
		// whose id matches no view neither fails nor changes its idArr slot.
		for(int i=0;i<idArr.length;i++)
		{
			
			System.out.println("idArr["+i+"]::::"+idArr[i]);
			int n=0;
			System.out.println("z is...."+z);
			String data=DATA[z].trim();
			System.out.println("data is...."+data);
			CONTROL control=new CONTROL();
			// Each description is '^'-separated fields, which CONTROL parses.
			control.setData(data.split("\\^"));
			
			// Tags are compared in lower case, so CONTROL_TAG must arrive lower-cased, e.g.
			// "distcombobox".
			if(control.CONTROL_TAG.equals("DistComboBox".toLowerCase()))
			{
				int cnt=0;
				for(int j=0;j<L_SPN.size();j++)
				{
					if(L_SPN.get(j).getTag().equals(control.CONTROL_ID))
					{
						// Position 0 counts as nothing chosen, so every spinner needs a
						// placeholder first item.
						if(L_SPN.get(j).getSelectedItemPosition()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Select District", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							// The id comes from the parallel list at the selected position. L_SPN
							// and L_SPN_IDS must stay index-aligned, or a wrong id is stored.
							idArr[i] = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
							nameArr[i] = L_SPN.get(j).getTag().toString();
						}
						
						break;
					}
				}			
				
				if(cnt>0)
				{
					n++;
					break;
				}
			
				
			}
			else if(control.CONTROL_TAG.equals("BlockComboBox".toLowerCase()))
			{
				int cnt=0;
				for(int j=0;j<L_SPN.size();j++)
				{
					if(L_SPN.get(j).getTag().equals(control.CONTROL_ID))
					{
						if(L_SPN.get(j).getSelectedItemPosition()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Select Block", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
							nameArr[i] = L_SPN.get(j).getTag().toString();
							System.out.println("idarr::block::"+i+"...."+idArr[i]);

						}
						
						break;
					}
				}
				
				if(cnt>0)
				{
					n++;
					break;
				}
		
				
			}
			else if(control.CONTROL_TAG.equals("GPComboBox".toLowerCase()))
			{
				int cnt=0;
				for(int j=0;j<L_SPN.size();j++)
				{
					if(L_SPN.get(j).getTag().equals(control.CONTROL_ID))
					{
						if(L_SPN.get(j).getSelectedItemPosition()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Select GP", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
							nameArr[i] = L_SPN.get(j).getTag().toString();

						}
						
						break;
					}
				}			
				
				if(cnt>0)
				{
					n++;
					break;
				}
		
				
			}
			else if(control.CONTROL_TAG.equals("VillageComboBox".toLowerCase()))
			{
				int cnt=0;
				for(int j=0;j<L_SPN.size();j++)
				{
					if(L_SPN.get(j).getTag().equals(control.CONTROL_ID))
					{
						if(L_SPN.get(j).getSelectedItemPosition()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Select Village", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
							nameArr[i] = L_SPN.get(j).getTag().toString();
							System.out.println("idarr::VillageSPINNER::"+i+"...."+idArr[i]);

						}
						
						break;
					}
				}	
				
				if(cnt>0)
				{
					n++;
					break;
				}
				
			}
			else if(control.CONTROL_TAG.equals("HabComboBox".toLowerCase()))
			{
				int cnt=0;
				for(int j=0;j<L_SPN.size();j++)
				{
					if(L_SPN.get(j).getTag().equals(control.CONTROL_ID))
					{
						if(L_SPN.get(j).getSelectedItemPosition()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Select Habitation", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
							nameArr[i] = L_SPN.get(j).getTag().toString();
						}
						
						break;
					}
				}	
				
				if(cnt>0)
				{
					n++;
					break;
				}
				
			}
			else if(control.CONTROL_TAG.equals("MuniComboBox".toLowerCase()))
			{
				int cnt=0;
				for(int j=0;j<L_SPN.size();j++)
				{
					if(L_SPN.get(j).getTag().equals(control.CONTROL_ID))
					{
						if(L_SPN.get(j).getSelectedItemPosition()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Select Municipality", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
							nameArr[i] = L_SPN.get(j).getTag().toString();
						}
						
						break;
					}
				}	
				
				if(cnt>0)
				{
					n++;
					break;
				}
		
				
			}
			else if(control.CONTROL_TAG.equals("WardComboBox".toLowerCase()))
			{
				int cnt=0;
				for(int j=0;j<L_SPN.size();j++)
				{
					if(L_SPN.get(j).getTag().equals(control.CONTROL_ID))
					{
						if(L_SPN.get(j).getSelectedItemPosition()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Select Ward", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
							nameArr[i] = L_SPN.get(j).getTag().toString();
						}
						
						break;
					}
				}	
				
				if(cnt>0)
				{
					n++;
					break;
				}
		
				
			}
			
			else if(control.CONTROL_TAG.equals("combobox".toLowerCase()))
			{
				int cnt=0;
				for(int j=0;j<L_SPN.size();j++)
				{
					if(L_SPN.get(j).getTag().equals(control.CONTROL_ID))
					{
						if(L_SPN.get(j).getSelectedItemPosition()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Select Value "+L_SPN.get(j).getTag(), Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_SPN_IDS.get(j).elementAt(L_SPN.get(j).getSelectedItemPosition());
							nameArr[i] = L_SPN.get(j).getTag().toString();
						}
						
						break;
					}
				}		
				
				if(cnt>0)
				{
					n++;
					break;
				}
				
				
			}
			else if(control.CONTROL_TAG.equals("txtbox") || control.CONTROL_TAG.equals("numarictextbox")
					|| control.CONTROL_TAG.equals("textarea") || control.CONTROL_TAG.equals("password"))
			{
				int cnt=0;
				for(int j=0;j<L_ET.size();j++)
				{
					if(L_ET.get(j).getTag().equals(control.CONTROL_ID))
					{
						
						if(L_ET.get(j).getText().toString().length()==0)
						{
							cnt++;
							Toast.makeText(this, "Please Enter Value", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_ET.get(j).getText().toString();
							nameArr[i] = L_ET.get(j).getTag().toString();
						}
						
						break;
					}
				}
				
				if(cnt>0)
				{
					n++;
					break;
				}
				
				
			}
			else if(control.CONTROL_TAG.equals("checkbox"))
			{
				int cnt=0;
				for(int j=0;j<L_CB.size();j++)
				{
					if(L_CB.get(j).getTag().equals(control.CONTROL_ID))
					{
						
						// A single checkbox must be ticked to pass.
						if(!L_CB.get(j).isChecked())
						{
							cnt++;
							Toast.makeText(this, "Please Select Check Box", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_CB.get(j).getText().toString();
							nameArr[i] = L_CB.get(j).getTag().toString();
						}
						
						break;
					}
				}
				
				if(cnt>0)
				{
					n++;
					break;
				}
				
			}
			else if(control.CONTROL_TAG.equals("checklist"))
			{
				String val="";
				
				int cnt=0;
				out:
				
				for(int i1=0;i1<L_CBG.size();i1++)
				{
					CheckBox[] cbn=L_CBG.get(i1);
					
					// Every group is matched through its first box, so groups must not be empty.
					if(cbn[0].getTag().equals(control.CONTROL_ID))
					{
						int lk = cbn.length;
						int cnt1 = 0;
						for(int j=0;j<lk;j++)
						{
							if(cbn[j].isChecked())
							{
								cnt1++;
								// Checked labels join with a trailing comma: ticking "A" and "B"
								// gives "A,B,".
								val += cbn[j].getText().toString()+",";
							}
						}
						
						
						if(cnt1==0)
						{
							n_v++;
							Toast.makeText(this, "Please Select Check Box Group", Toast.LENGTH_SHORT).show();
							cnt++;
							break out;
						}
						else
						{
							idArr[i] = val;
							// For a group the field name is the control id, not a view tag.
							nameArr[i] = control.CONTROL_ID.toString();
						}
						break;
					}
				}
				
				if(cnt>0)
				{
					n++;
					break;
				}
					
			}
			else if(control.CONTROL_TAG.equals("radio"))
			{
				int cnt=0;
				for(int j=0;j<L_RB.size();j++)
				{
					if(L_RB.get(j).getTag().equals(control.CONTROL_ID))
					{
						
						if(!L_RB.get(j).isChecked())
						{
							cnt++;
							Toast.makeText(this, "Please Select Radio Box", Toast.LENGTH_SHORT).show();
							n_v++;
							
						}
						else
						{
							idArr[i] = L_RB.get(j).getText().toString();
							nameArr[i] = L_RB.get(j).getTag().toString();
						}
						
						break;
					}
				}
				
				if(cnt>0)
				{
					n++;
					break;
				}
				
			}
			else if(control.CONTROL_TAG.equals("radiobuttonlist"))
			{
				String val="";
				int cnt=0;
				for(int xc=0;xc<L_RG.size();xc++)
				{
					if(L_RG.get(xc).getTag().equals(control.CONTROL_ID))
					{
						RadioButton[] rb=new RadioButton[L_RG.get(xc).getChildCount()];
						int cnt1=0;
						for(int ck=0;ck<rb.length;ck++)
						{
							rb[ck]=new RadioButton(this);
							// Every child of the group must be a RadioButton, or this cast throws.
							rb[ck]=(RadioButton) L_RG.get(xc).getChildAt(ck);
							if(rb[ck].isChecked())
							{
								cnt1++;
								// Only the first checked button's text is kept.
								val=rb[ck].getText()+"";
								break;
							}
						}
						
						
						if(cnt1==0)
						{
							Toast.makeText(this, "Please Select Radio Group", Toast.LENGTH_SHORT).show();
							n_v++;
							cnt++;
						}
						else
						{
							idArr[i] = val;
							nameArr[i] = L_RG.get(xc).getTag().toString();
						}
						
						break;
						
					}
				}
				
				if(cnt>0)
				{
					n++;
					break;
				}
			}
			
			if(n>0)
			{
				break;
			}
			
			z=z+2;
		}
		
		// True only when no control failed.
		if(n_v==0)
		{
			t_v=true;
		}
		
		return t_v;
		
	}
	
	public void SubmitButtonClick(boolean isForSaveData)
	{
		System.out.println("PROP.valide..."+PROP.valide);
		// Validation runs only when PROP.valide is set. Otherwise the string is built without any
		// checks.
		if(PROP.valide)
		{	
			boolean getValidate = validateActivity();
			if(getValidate)
			{
				allFieldsOk(isForSaveData);
			}
		}
		else
		{
			allFieldsOk(isForSaveData);
		}
		
	}
	
	public void allFieldsOk(boolean isForSaveData) {
		formatPreCameraString();
		
		
		String IMEI = getIMEI();
			
			System.out.println("IMEI :"+IMEI);
			
			boolean pro = true;
			
			// A GPS form with no fix yet asks for one and stops here, appending nothing further
			// and sending nothing.
			if(isGPS){
				if(lat.length()==0)
				{
					
					getGPS();
					pro = false;
				}
				else
				{
					sendingString += lat+"$"+lang+"@";
				}	
			}
			else
			{
				// Forms without GPS keep their slot with the "GNA" marker so later fields stay in
				// position.
				sendingString += "GNA@";
			}
			
			// IMEI and image are added only once the location step has succeeded.
			if(pro)
			{
				sendingString += IMEI+"@";
				
				if(isCamera)
				{
					if(image_PATH.length()==0)
					{
						openCamera();
						pro = false;
					}
					else
					{
						
						// The file name is the text after the last '/': "/x/y/p.jpg" gives
						// "p.jpg". A path with no '/' is used whole, because -1 + 1 = 0.
						System.out.println("Imagename"+image_PATH.substring(image_PATH.lastIndexOf("/")+1));
						if(isForSaveData)
						{
							
							// When saving, the path itself is stored between PROP.IMGKEY markers.
							// When sending, the string GSLocHelper.getImageString returns for that
							// path is used.
							sendingString += image_PATH.substring(image_PATH.lastIndexOf("/")+1)+"@"+PROP.IMGKEY+""+image_PATH+""+PROP.IMGKEY+"";
						
						}
						else
						{
							sendingString += image_PATH.substring(image_PATH.lastIndexOf("/")+1)+"@"+GSLocHelper.getImageString(image_PATH);
						
						}
						
					}	
				}
				else
				{
					// Two markers fill both the image-name and image slots.
					sendingString += "INA@INA";
				}
				
			}
			
			// The header is prefixed only when both location and image are in place. A no-GPS,
			// no-camera form ends as FORM_ID@CREATED_BY-UID@...GNA@<IMEI>@INA@INA.
			if(pro)
			{
				sendingString = PROP.FT.FORM_ID + "@"
								+PROP.FT.CREATED_BY+"-"+PROP.USER.UID+"@"
				 				+sendingString;
				
				if(isForSaveData)
				{
					alertForSaveData();
				}
				else
				{
					soapConn();
		
				}
		
				
			}
		
	}
	

	private String getIMEI()
	{
		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		
		// getDeviceId needs the READ_PHONE_STATE permission and can return null. A null is then
		// appended as the text "null".
		return telephonyManager.getDeviceId();
		
	}

}
