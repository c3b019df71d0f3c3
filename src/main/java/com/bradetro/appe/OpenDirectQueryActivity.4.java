package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;
import java.util.LinkedHashMap;
import java.util.Vector;

public class OpenDirectQueryActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener
{
	int Controlecount = 1;
	EditText[] et_label;
	float xloc = 0, yloc = 0;
	String DependentID="";
	String ControleString = "";

	Dialog dialogbox1;

	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();

	// Number of combo boxes bound to each dependent ID
	private LinkedHashMap<String, Integer> dependentmap = new LinkedHashMap<String, Integer>();

	/*
	 * Shows a dialog where the user picks a dependent entry for a control, then stores
	 * the generated control data and refreshes the tables.
	 */
	public void DependentDialog(Activity ctx,final Vector<String> arrvec,final int pos, final String Custname,final String ComboBoxName, final String lblName)
	{
		final Dialog dialogbox2 = new Dialog(ctx);
		dialogbox2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox2.setContentView(R.layout.dbcontrole_prop);
		dialogbox2.setCancelable(true);

		System.out.println("Spinner------");
		final Spinner spn_list = (Spinner) dialogbox2.findViewById(R.id.spn_list);

		ArrayAdapter<String> adp_list = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, arrvec);
		adp_list.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn_list.setAdapter(adp_list);
System.out.println("arrvec========"+arrvec);
		Button btn_Ok = (Button) dialogbox2.findViewById(R.id.btn_Ok);		
		btn_Ok.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// Position 0 counts as no selection, so the first list entry can never be picked
				// as a dependent ID.
				if(spn_list.getSelectedItemPosition() != 0)
				{	
					// Find the first unused control name for this prefix
					int i = 0; 
					// Tries the suffixes 0, 1, 2, … in turn; if "X0" and "X1" are taken and
					// Custname is "X", the name is "X2".
					String contrtag = Custname + i;
			    	while(VecControleNames.contains(contrtag))
			    	{
			    		i++;
			    		contrtag = Custname + i;
			    	}
			    	VecControleNames.add(contrtag);
			    	
			    	DependentID = spn_list.getSelectedItem().toString();
			    	
			    	int VL = 1;	
			        if (dependentmap.containsKey(DependentID))
					{	
						// The count for a dependent ID starts at 1 and grows by one for each combo
						// box bound to it.
						VL = dependentmap.get(DependentID)+ 1;
					}
			        dependentmap.put(DependentID, VL);
					
					// Coordinates are rounded to whole pixels, so 12.5 becomes 13.
					int xcor = Math.round(xloc);
					int ycor = Math.round(yloc);		
					ControleString = contrtag + "^#^{X="+xcor+",Y="+ycor+"}^" + ComboBoxName + "^^"+DependentID +"^FFFFFF^Microsoft Sans Serif^10^000000^False^False^False^#^1^False^Yes^Invalid Selection" + "^^^^#";
								
					// Replace everything after the first '$' with the new control definition
					String data = VecControlesData.elementAt(pos).toString();
					// If the stored data has no '$', indexOf gives -1, so the prefix is empty and
					// the data becomes only the new control string.
					data = data.substring(0, data.indexOf("$")+1) + ControleString;
					VecControlesData.setElementAt(data, pos);

					et_label[pos].setText(lblName);
			        
			        // A count of zero or below is raised by one before the tables are rebuilt.
			        if(Controlecount > 0)
					{
						DynamicTables();
					}
					else
					{		
						Controlecount = Controlecount + 1;
						DynamicTables();
					}
			        
					if(dialogbox1.isShowing())
					{
						dialogbox1.dismiss();
					}
					
					dialogbox2.dismiss();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please Select DependentID",  Toast.LENGTH_SHORT).show();
				}
				
			}	
		});	
		
		dialogbox2.show();
	}
}
