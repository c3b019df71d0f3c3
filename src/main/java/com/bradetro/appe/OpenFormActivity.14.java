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

public class OpenFormActivity  extends Activity implements View.OnLongClickListener,AdapterView.OnItemSelectedListener,CompoundButton.OnCheckedChangeListener,View.OnClickListener,ColorPicker.OnColorChangedListener{
	
	EditText[] et_label;
	
	
	Vector<String> VecControlesData=new Vector<String>();
	public static Button btn_getcolor;
	//********************************************************** PROPERTIES METHODS *******************************************************************//
	public void LabelProperties(Activity ctx,final int pos){
		
		
		final Dialog dialogboxb  = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen); 
		dialogboxb.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogboxb.setContentView(R.layout.labelproperties);
		dialogboxb.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		TextView view1=(TextView)dialogboxb.findViewById(R.id.lbl_name);
		final NumberPicker num_size=(NumberPicker)dialogboxb.findViewById(R.id.num_size);
		num_size.setMinValue(10);
		num_size.setMaxValue(40);
		num_size.setValue(15);
		ImageView btn_lblpropCancel=(ImageView)dialogboxb.findViewById(R.id.btn_lblpropCancel);
		ImageView btn_lblpropOk=(ImageView)dialogboxb.findViewById(R.id.btn_lblpropOk);
		CheckBox cb_lbl_bold=(CheckBox)dialogboxb.findViewById(R.id.cb_lbl_bold);
		CheckBox cb_lbl_Italic=(CheckBox)dialogboxb.findViewById(R.id.cb_lbl_Italic);
		CheckBox cb_lbl_unline=(CheckBox)dialogboxb.findViewById(R.id.cb_lbl_unline);
		CheckBox cb_mearge=(CheckBox)dialogboxb.findViewById(R.id.cb_mearge);
		btn_getcolor=(Button)dialogboxb.findViewById(R.id.btn_getcolor);
		// Every entry must contain '$'; without it, indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		String lblstr=VecControlesData.elementAt(pos).toString();
		String lblstrA=lblstr.substring(0, lblstr.indexOf("$"));
		// Reset the shared color first so a new "Label" entry starts black instead of inheriting
		// the color of the last label edited.
		PROP.lblColor=Color.BLACK;
		// A descriptor of just "Label" marks a label never configured, so the picker defaults are
		// kept and no fields are read.
		if(!lblstrA.toString().trim().equals("Label"))
		{
			// '^'-separated fields: [8] font size, [9] font color, [10] bold, [11] underline, [12] italic, [13] height, [15] merge
			String[] lblstrspit=lblstrA.split("\\^");
			
			// A configured descriptor needs at least 16 '^' fields, or these lookups throw
			// ArrayIndexOutOfBoundsException.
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
			// Throws NumberFormatException if the stored size is not an integer.
			num_size.setValue(Integer.parseInt(lblstrspit[8].toString().trim()));
			
			if(lblstrspit[15].toString().equalsIgnoreCase("true"))
			{
				cb_mearge.setChecked(true);
			}
			
			
		  // The color is stored as a signed decimal int, because opaque colors such as Color.BLACK
		  // are negative.
		  PROP.lblColor=Integer.parseInt(lblstrspit[9]);
			
			
		}
		
		
		btn_getcolor.setBackgroundColor(PROP.lblColor);
		
		btn_getcolor.setOnClickListener(new View.OnClickListener() 
		{
			 

			@Override
			public void onClick(View v) {
				new ColorPicker(OpenFormActivity.this, OpenFormActivity.this,"",PROP.lblColor ,Color.WHITE,OpenFormActivity.btn_getcolor.getId(),2).show();
				
			}
		});
		
		btn_lblpropOk.setOnClickListener(new View.OnClickListener() {
			
			 @Override
			 public void onClick(View v) {
				 boolean cb_bold=false, cb_italic=false, cb_unline=false,cb_mear=false;
                 if(cb_lbl_bold.isChecked()){cb_bold=true;}
                 if(cb_lbl_Italic.isChecked()){cb_italic=true;}
                 if(cb_lbl_unline.isChecked()){cb_unline=true;}
                 if(cb_mearge.isChecked()){cb_mear=true;}
                 // The stored entry holds the label descriptor before '$' and the rest after it
                 String str=VecControlesData.elementAt(pos).toString();
          		 String strA=str.substring(0, str.indexOf("$"));
          		 str=str.substring(str.indexOf("$")+1);
                 // Measuring with 0 (UNSPECIFIED) specs makes getMeasuredHeight valid even before
                 // the view has been laid out.
                 et_label[pos].measure(0,0);
  				int [] EtLocation=new int[2];
  				et_label[pos].getLocationInWindow(EtLocation);
  				int etxloc, etyloc;
  				etxloc=EtLocation[0];
  				etyloc=EtLocation[1];
                 String lblString, lblString1;
                 
                 if(strA.toString().trim().equals("Label"))
         		 {
                	 // For pos 2 this builds "lbl2^140^{X=x,Y=y}^lbl^^^ffffff^...^3,1", where the
                	 // trailing "(pos+1),n" separates the first copy (n=1) from the second (n=2).
                	 lblString = "lbl"+pos+"^"+140+"^"+"{X="+etxloc+",Y="+etyloc+"}"+"^"+"lbl"+"^"+""+"^"+""+"^"+"ffffff"+"^"+"Microsoft Sans Serif"+"^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+et_label[pos].getMeasuredHeight()+"^"+1+"^"+cb_mear+"^"+(pos+1)+","+1;
                	 lblString1 = "lbl"+pos+"^"+140+"^"+"{X="+etxloc+",Y="+etyloc+"}"+"^"+"lbl"+"^"+""+"^"+""+"^"+"ffffff"+"^"+"Microsoft Sans Serif"+"^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+et_label[pos].getMeasuredHeight()+"^"+1+"^"+"false"+"^"+(pos+1)+","+2;
         		 }
         		 else
         		 {
         			String[] strspit=strA.split("\\^");
         			// Fields 0-4, 6, 7 and 13 are kept as stored, field 5 is cleared, field 14 is
         			// forced to 1, and the rest come from the dialog.
         			lblString=strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+strspit[4]+"^"+""+"^"+strspit[6]+"^"+strspit[7]+"^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+strspit[13]+"^"+1+"^"+cb_mear+"^"+(pos+1)+","+1;
         			lblString1=strspit[0]+"^"+strspit[1]+"^"+strspit[2]+"^"+strspit[3]+"^"+strspit[4]+"^"+""+"^"+strspit[6]+"^"+strspit[7]+"^"+num_size.getValue()+"^"+PROP.lblColor+"^"+cb_bold+"^"+cb_unline+"^"+cb_italic+"^"+strspit[13]+"^"+1+"^"+"false"+"^"+(pos+1)+","+2;
         		 }
                 System.out.println("lblString at lebel properties------"+lblString);
                 
                 
                 // When merging, the text after '$' is replaced with the second copy, otherwise it
                 // is kept unchanged.
                 if(cb_mear)
                 {
                	 VecControlesData.setElementAt(lblString+"$"+lblString1, pos);
                 }
                 else
                 {
                	 VecControlesData.setElementAt(lblString+"$"+str, pos);
                	 
                 }
                DynamicTables();
			    dialogboxb.dismiss();
			 }
			 });
		
		btn_lblpropCancel.setOnClickListener(new View.OnClickListener() {
			 
			 @Override
			 public void onClick(View v) {
				 dialogboxb.dismiss();
			 }
			 });
		// The dialog can only be closed with the Ok or Cancel buttons.
		dialogboxb.setCancelable(false);
		dialogboxb.show();
		}

	@Override
	public void colorChanged(String key, int color) {
		findViewById(android.R.id.content).setBackgroundColor(color);
	}
}
