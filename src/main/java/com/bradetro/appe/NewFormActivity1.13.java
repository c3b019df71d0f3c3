package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import blue.tenmin.helper.PROP;
import java.util.Vector;

public class NewFormActivity1 extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, View.OnLongClickListener, ColorPicker.OnColorChangedListener 
{
    EditText[] et_label;

	Vector<String> VecControlesData = new Vector<String>();
	public static Button btn_getcolor;

	// Shows a dialog that reads a label's stored data, lets the user edit it, and writes it back.
	public void LabelProperties(final Activity ctx,  final int pos)
	{
		// pos must index both VecControlesData and et_label.
		final Dialog dialogboxb = new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogboxb.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogboxb.setContentView(R.layout.labelproperties);
		dialogboxb.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
	TextView view1=(TextView)dialogboxb.findViewById(R.id.lbl_name);	
   	NumberPicker num_size=(NumberPicker)dialogboxb.findViewById(R.id.num_size);
   	num_size.setMinValue(10);
   	num_size.setMaxValue(40);
   	num_size.setValue(15);
	ImageView btn_lblpropCancel = (ImageView)dialogboxb.findViewById(R.id.btn_lblpropCancel);
	ImageView btn_lblpropOk=(ImageView)dialogboxb.findViewById(R.id.btn_lblpropOk);
   	CheckBox cb_lbl_bold=(CheckBox)dialogboxb.findViewById(R.id.cb_lbl_bold);
   	CheckBox cb_lbl_Italic=(CheckBox)dialogboxb.findViewById(R.id.cb_lbl_Italic);
   	CheckBox cb_lbl_unline=(CheckBox)dialogboxb.findViewById(R.id.cb_lbl_unline);
   	CheckBox cb_mearge=(CheckBox)dialogboxb.findViewById(R.id.cb_mearge);
   	btn_getcolor=(Button)dialogboxb.findViewById(R.id.btn_getcolor);
   	String	lblstr =VecControlesData.elementAt(pos).toString();				
	// Each entry holds two caret-separated records joined by "$", and only the first is read here.
	// An entry with no "$" makes indexOf return -1, and substring then throws.
	lblstr=lblstr.substring(0,lblstr.indexOf("$"));
	// Resets to black so a fresh "Label" entry doesn't show the color left by the previous dialog.
	PROP.lblColor=Color.BLACK;
	if(!lblstr.toString().trim().equals("Label"))
	{
		String[] lblstrspit=lblstr.split("\\^");
		// A stored record needs at least 16 fields: 8 size, 9 color, 10 bold, 11 underline, 12
		// italic, 15 merge. A shorter one throws here.
		if(lblstrspit[10].toString().equalsIgnoreCase("true"))
		{
			cb_lbl_bold.setChecked(true);
		}
		if(lblstrspit[11].toString().equalsIgnoreCase("true"))
		{
			cb_lbl_unline.setChecked(true);
		}
		if(lblstrspit[12].toString().equalsIgnoreCase("true"))
		{
			cb_lbl_Italic.setChecked(true);
		}
		System.out.println("lblstrspit[8]=="+lblstrspit[8]);
		num_size.setValue(Integer.parseInt(lblstrspit[8].toString().trim()));
		if(lblstrspit[15].toString().equalsIgnoreCase("true"))
		{
			cb_mearge.setChecked(true);
		}
		PROP.lblColor=Integer.parseInt(lblstrspit[9]);
	}
	
	btn_getcolor.setBackgroundColor(PROP.lblColor);
	btn_getcolor.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		new ColorPicker(NewFormActivity1.this, NewFormActivity1.this, "", PROP.lblColor, -1, btn_getcolor.getId(),1).show();
			}
		});
	btn_lblpropOk.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View arg0){
			boolean cb_bold=false,cb_italic=false,cb_unline=false,cb_mear=false;
			if(cb_lbl_bold.isChecked())
			cb_bold=true;
			if(cb_lbl_Italic.isChecked())
			cb_italic=true;
			if(cb_lbl_unline.isChecked())
			cb_unline=true;
			if(cb_mearge.isChecked())
			cb_mear=true;
			String str = VecControlesData.elementAt(pos).toString();
			String strA = str.substring(0,str.indexOf("$"));  
			str = str.substring(str.indexOf("$") +1);
			String lblString="";String lblString1=""; 
			// Measuring with UNSPECIFIED gives the field's natural height, which becomes field 13
			// of a new record.
			et_label[pos].measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
			int[] EtLocation = new int[2];
			et_label[pos].getLocationInWindow(EtLocation);
			int etxloc = EtLocation[0]; int etyloc = EtLocation[1];
			if(strA.toString().trim().equals("Label"))
			{
				// The two records differ only in the merge field (always "false" in the second)
				// and the trailing ",1" or ",2".
				lblString="lbl"+pos+"^"+"140^{X="+etxloc+",Y="+etyloc+"}^"+"lbl^^^ffffff^Microsoft Sans Serif^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+et_label[pos].getMeasuredHeight()+"^1^"+cb_mear+"^"+(pos+1)+","+1	;						
				lblString1="lbl"+pos+"^"+"140^{X="+etxloc+",Y="+etyloc+"}^"+"lbl^^^ffffff^Microsoft Sans Serif^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+et_label[pos].getMeasuredHeight()+"^1^"+"false"+"^"+(pos+1)+","+2	;			
			}
			else
			{
				String[] strspit=strA.split("\\^");							
				// Keeps fields 0–4, 6, 7 and 13, clears field 5, rewrites field 14 as 1 and
				// replaces the edited style fields.
				lblString=strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+strspit[4]+"^^"+strspit[6]+"^"+strspit[7]+"^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+strspit[13]+"^1^"+cb_mear+"^"+(pos+1)+","+1;
				lblString1=	strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+strspit[4]+"^^"+strspit[6]+"^"+strspit[7]+"^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+strspit[13]+"^1^"+"false"+"^"+(pos+1)+","+2;
			}
			System.out.println("lblString at lebel properties------"+lblString);
			// With merge set, both halves are rewritten. Otherwise the second half after "$" stays
			// unchanged.
			if(cb_mear)
			VecControlesData.setElementAt(lblString+"$"+lblString1,pos);													
			else
			VecControlesData.setElementAt(lblString+"$"+str,pos);														
			DynamicTables();
			dialogboxb.dismiss();
		}
	
	});
	btn_lblpropCancel.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v)
		{
			dialogboxb.dismiss();
		}
		
	});
	// Only the Ok and Cancel buttons close the dialog, so the stored entry changes only through
	// Ok.
	dialogboxb.setCancelable(false);
	dialogboxb.show();
	}
	@Override
	public void colorChanged(String key, int color) {
		View view=findViewById(android.R.id.content);
		view.setBackgroundColor(color);
	}
}
