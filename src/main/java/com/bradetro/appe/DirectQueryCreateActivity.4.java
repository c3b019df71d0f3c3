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

public class DirectQueryCreateActivity extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,AdapterView.OnItemSelectedListener,RadioGroup.OnCheckedChangeListener{

	Dialog dialogbox1;
	EditText [] et_label;
	
	int Controlecount=1;
	Vector<String>VecControlesData=new Vector<String>();
	Vector<String>VecControleNames=new Vector<String>();
	String ControleString = "";
	float xloc=0,yloc=0;
	String DependentID="";
	private LinkedHashMap<String, Integer> dependentmap=new LinkedHashMap<String, Integer>();

	public void DependentDialog(final Activity ctx,Vector<String>arrvec,final int pos,final String Custname,final String ComboBoxName,final String lblName)
	{
		 final Dialog dialogbox2 = new Dialog(ctx);

		 dialogbox2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//setContentView

		 dialogbox2.setContentView(R.layout.dbcontrole_prop);
		 dialogbox2.setCancelable(true);
		 System.out.println("Spinner------");
			final Spinner spn_list = (Spinner) dialogbox2.findViewById(R.id.spn_list);
			ArrayAdapter<String> adp_list=new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item,arrvec);
			adp_list.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spn_list.setAdapter(adp_list);
			System.out.println("arrvec========"+arrvec);
			   // Setting Button value
		   Button btn_Ok = (Button)dialogbox2.findViewById(R.id.btn_Ok);
		  btn_Ok.setOnClickListener(new View.OnClickListener() {
	          @Override
	          public void onClick(View v) {
		// Index 0 counts as no choice, so the first entry of arrvec can never be picked as a
		// DependentID.
		if(spn_list.getSelectedItemPosition()!=0)
			{

	    String contrtag="";
			int i=0;
			// find the first control name not yet in use
			contrtag=Custname+i;
			// Takes the lowest free suffix: with "cmb0" and "cmb1" taken, "cmb2" is used.
			while(VecControleNames.contains(contrtag)){
				i=i+1;
				contrtag=Custname+i;
			}
			VecControleNames.add(contrtag);
			DependentID=spn_list.getSelectedItem().toString();
			int VL=1;
			// Counts how often each DependentID was chosen: 1 on first use, then 2, 3 and so on.
			if(dependentmap.containsKey(DependentID)){
				VL=dependentmap.get(DependentID)+1;
			}
			dependentmap.put(DependentID, VL);
			// Rounds to the nearest whole number, so 12.5 becomes 13.
			int xcor=Math.round(xloc);
			int ycor=Math.round(yloc);
			ControleString = contrtag+"^#^{X="+xcor+",Y="+ycor+"}^"+ComboBoxName+"^^"+DependentID+"^FFFFFF^Microsoft Sans Serif^10^000000^False^False^False"+"^#^1^False^Yes^Invalid Selection"+"^^^^#" ;
			String data=VecControlesData.elementAt(pos).toString();
        	// Keeps the text up to and including the first "$" and replaces the rest; with no "$",
        	// indexOf gives -1 and only ControleString remains.
        	data=data.substring(0,data.indexOf("$")+1);
        	data=data+ControleString;//Controles data
        	VecControlesData.setElementAt(data, pos);
			et_label[pos].setText(lblName);
			if(Controlecount>0){
					DynamicTables();
			}else{
			Controlecount++;
			DynamicTables();
			}
			// Closes the first dialog only if it is still open.
			if(dialogbox1.isShowing()){
				dialogbox1.dismiss();
			}
			dialogbox2.dismiss();

}
	else
{
	Toast.makeText(getApplicationContext(),"Please Select DependentID", Toast.LENGTH_SHORT).show();
}
		 }
			});
		                dialogbox2.show();
	}
}
