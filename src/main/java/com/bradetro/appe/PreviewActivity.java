/*
 * Builds a read-only preview of a form from caret, dollar and hash delimited strings passed in the
 * launching Intent. onCreate styles the heading from "HeadData" and hides the GPS and camera
 * sections when their extras are "false". It then splits "ControleData" into row specs and calls
 * DynamicTables, which must run after Controlestr is set. DynamicTables turns each spec into a
 * TableRow holding a label cell and, unless the label is merged, a control cell whose widget comes
 * from getView. The widgets have no input handling, and the close icon or any key press ends the
 * activity.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class PreviewActivity extends Activity implements View.OnClickListener {
	TextView tv_heading;
	Button img_dynamic_gps,img_dynamic_camera;
	ImageView iv_close;
	TableLayout tbl_Controles;
	/**
	 * Row specs from the "ControleData" extra; DynamicTables reads this, so it must be assigned
	 * before that call.
	 */
	String[] Controlestr;
	 /**
	  * Recreated with one slot per row spec on each DynamicTables call; index i holds row i, and
	  * the matching tv_label slot holds its label.
	  */
	 TableRow[] tr_control;
	 TextView[]tv_label;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview_form1);
		
		tbl_Controles = (TableLayout)findViewById(R.id.tbl_Controles);
		
		tv_heading = (TextView)findViewById(R.id.tv_heading);
		// Heading attributes are separated by '^'
		String[] head = getIntent().getStringExtra("HeadData").split("\\^");
		System.out.println("Head========"+getIntent().getStringExtra("HeadData"));
		// Inside this block fields 8 and 10 to 12 are read as well, so a heading spec with more
		// than four fields must carry at least thirteen.
		if(head.length>4)
		{
			tv_heading.setText(head[4]);
			// Field 8 is an integer size in scaled pixels; a non-numeric value throws
			// NumberFormatException.
			tv_heading.setTextSize(Integer.parseInt(head[8]));
			
		if(head[10].equalsIgnoreCase("True"))
		{
			tv_heading.setTypeface(null, Typeface.BOLD); 
		}
		
		if(head[11].equalsIgnoreCase("True"))
		{
			// setPaintFlags replaces the paint flags with the underline flag alone.
			tv_heading.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		}
		
		if(head[12].equalsIgnoreCase("True"))
		{
			// Reapplies the typeface so italic keeps bold when field 10 is also true: True,x,True
			// gives BOLD_ITALIC, and False,x,True gives ITALIC.
			tv_heading.setTypeface(null, head[10].equalsIgnoreCase("True") ? Typeface.BOLD_ITALIC : Typeface.ITALIC); 
		}
		
		}
		
	
		img_dynamic_gps = (Button)findViewById(R.id.img_dynamic_gps);
		img_dynamic_camera = (Button)findViewById(R.id.img_dynamic_camera);
		iv_close = (ImageView) findViewById(R.id.iv_close);
		
		
		iv_close.setOnClickListener(this);
		
		
		LinearLayout ll_gps  = (LinearLayout) findViewById(R.id.ll_gps);
		
		LinearLayout ll_cam  = (LinearLayout) findViewById(R.id.ll_cam);
		
		
		
		  // Only the text "false", in any case, hides a section; any other value leaves it
		  // visible. getStringExtra returns null for an absent extra, so a missing extra makes
		  // this call throw.
		  if(getIntent().getStringExtra("GPSData").equalsIgnoreCase("false"))
		  {
		     img_dynamic_gps.setBackgroundResource(R.drawable.gps2);
		     ll_gps.setVisibility(View.GONE);
		    
			
		  }
		  
		  if(getIntent().getStringExtra("CameraData").equalsIgnoreCase("false"))
		  {
		     img_dynamic_camera.setBackgroundResource(R.drawable.cam2);
		     ll_cam.setVisibility(View.GONE);
		  }
		
		
		// One entry per table row, separated by '#'
		Controlestr = getIntent().getStringExtra("ControleData").split("\\#");
		DynamicTables();
	}
	
	
	public void DynamicTables()
	{
		// Clearing first lets a repeat call rebuild the table instead of appending duplicate rows.
		tbl_Controles.removeAllViews();
		tr_control = new TableRow[Controlestr.length];
		tv_label = new TextView[Controlestr.length];
		
		// These layout-param objects are shared by every row built below, so changing one changes
		// all rows.
		TableRow.LayoutParams trow = new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 2);
		trow.gravity = Gravity.CENTER;
		//##################  For Lables   ###########################
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,
				LayoutParams.FILL_PARENT, 1);
		// Label and control cells each weigh 1, so an unmerged row splits its width evenly between
		// them; a merged label uses weight 2.
		lblparams.gravity= Gravity.LEFT;
		//##################  For Lables   ###########################
		 TableRow.LayoutParams lblparamssan = new TableRow.LayoutParams(0,  LayoutParams.FILL_PARENT, 2);
		 lblparamssan.gravity= Gravity.LEFT;
		 lblparamssan.span=1;
		 //##################  For controlers   ###########################
		 TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(0, LayoutParams.FILL_PARENT,1);
		 lblparams1.gravity= Gravity.RIGHT;
		 TableRow.LayoutParams lblparams0 = new TableRow.LayoutParams(0, LayoutParams.FILL_PARENT,(float) 1.3);
		 lblparams0.gravity= Gravity.RIGHT;
		 lblparams0.span=1;
		 TableRow.LayoutParams viewparams = new TableRow.LayoutParams(0, LayoutParams.FILL_PARENT,(float) 0.3);
		 viewparams.gravity= Gravity.CENTER_VERTICAL;
		 
		TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT,1);
		lbl_params.gravity= Gravity.CENTER_VERTICAL;
		lbl_params.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, (float) 1.3);
		imgparams.gravity= Gravity.CENTER;
		TableRow.LayoutParams controleparams = new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, (float) 1.0);
		controleparams.gravity= Gravity.CENTER;
		
		// For example "A$B#C$D" yields two rows: A and C are label specs, and B and D are control
		// specs.
		for (int ctrl_i = 0; ctrl_i < Controlestr.length; ctrl_i++) {
			
			tr_control[ctrl_i] = new TableRow(this);
			tv_label[ctrl_i] = new TextView(this);

			
			LinearLayout ll_label = new LinearLayout(this);
			
			tr_control[ctrl_i].setLayoutParams(trow);
			tr_control[ctrl_i].setPadding(5, 0, 5, 0);

			// Label part and control part are separated by '$'
			String[] VData = Controlestr[ctrl_i].toString()
					.split("\\$");

			
			// An entry whose label part is just "Label" gets an empty label cell and skips all
			// style parsing.
			if (VData[0].toString().trim()
					.equalsIgnoreCase("Label")) {
				tv_label[ctrl_i].setText("");
				tv_label[ctrl_i].setTextColor(Color.BLACK);
			}
			else
			{
				// STYLE keeps whichever of the three checks matched last, so a true field 12 gives
				// BOLD_ITALIC regardless of fields 10 and 11.
				int STYLE=0;
				String[] valuelbl = VData[0].toString().split("\\^");
				// Label specs use the same caret fields as control specs: 4 is the text, 8 the
				// size, 9 the colour and 10 to 12 the style flags. For field 9, "-16777216" parses
				// to 0xFF000000, opaque black.
				tv_label[ctrl_i].setText(valuelbl[4]);
				// The colour is a signed decimal ARGB integer, except "000000" (the direct query screens' black), as TV reads it.
				tv_label[ctrl_i].setTextColor(valuelbl[9].equals("000000") ? Color.BLACK : Integer.parseInt(valuelbl[9]));
				
				if(valuelbl[10].equalsIgnoreCase("true"))
				{
					STYLE=Typeface.BOLD; 
				}
				
				if(valuelbl[11].equalsIgnoreCase("true"))
				{
					STYLE=Typeface.BOLD;
				}
				
				if(valuelbl[12].equalsIgnoreCase("true"))
				{
					STYLE=Typeface.BOLD_ITALIC; 
				}
				tv_label[ctrl_i].setTypeface(Typeface.DEFAULT, STYLE);
				tv_label[ctrl_i].setTextSize(Integer.parseInt(valuelbl[8]));
				
			}
			tv_label[ctrl_i].setBackgroundColor(Color.parseColor("#E7E3E3"));
			tv_label[ctrl_i].setBackgroundResource(R.drawable.dynamic_table);
			tv_label[ctrl_i].setPadding(5, 10, 5, 10);
			
			 tv_label[ctrl_i].setLayoutParams(lbl_params);
			ll_label.addView(tv_label[ctrl_i]);
			
			
			
			// Re-splits the label spec. A "Label" entry splits into a single element, so the merge
			// check below is skipped for it, since index length-2 would be -1.
			String[] sanspilt = VData[0].toString().split("\\^");
			
			// A label flagged as merged spans the row without a control
			boolean margeflag=false;
			
			if(!VData[0].toString().trim().equalsIgnoreCase("Label"))
			{
			// The merge flag is the second-to-last field, for example index 13 of a fifteen-field
			// spec.
			if(sanspilt[sanspilt.length-2].equalsIgnoreCase("true"))
			{
				margeflag=true;
			}
			}
			if(margeflag)
			{
				// A merged row gets only the label cell, so VData[1] is never read and the entry
				// needs no '$' part.
				ll_label.setLayoutParams(lblparamssan);
				tr_control[ctrl_i].addView(ll_label);
				
			}
			else
			{
			ll_label.setLayoutParams(lblparams);
			tr_control[ctrl_i].addView(ll_label);
			LinearLayout ll = new LinearLayout(this);
			//##################  For controlers   ###########################
			ll.setLayoutParams(lblparams1);
			
			ll.setBackgroundResource(R.drawable.dynamic_table);
			
			
			
			// getView returns null for an unknown control type, which leaves the control cell
			// empty while it is still added to the row.
			View view = getView(VData[1].toString());
			if (view != null) {
		    view.setLayoutParams(controleparams);
			ll.addView(view);
			}
			
			
			tr_control[ctrl_i].addView(ll);
			}
			
			tbl_Controles.addView(tr_control[ctrl_i]);
			
		}

	}
	/**
	 * Maps field 3 of a control spec, compared ignoring case, to a new widget, and returns null
	 * for unknown types. Field 4 supplies the text or hint, and field 5 supplies a comma-separated
	 * item list.
	 */
	public View getView(String vdata) {

		View view = null;
            
			String[] splitdata = vdata.split("\\^");
			
			if(splitdata[3].equalsIgnoreCase("lbl"))
			{
				TextView tv_lbl= new TextView(this);
				tv_lbl.setText(splitdata[4]);
				
				if(splitdata[10].equalsIgnoreCase("True"))
				{
					tv_lbl.setTypeface(null, Typeface.BOLD); 
				}
				
				if(splitdata[11].equalsIgnoreCase("True"))
				{
					tv_lbl.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
				}
				
				if(splitdata[12].equalsIgnoreCase("True"))
				{
					tv_lbl.setTypeface(null, splitdata[10].equalsIgnoreCase("True") ? Typeface.BOLD_ITALIC : Typeface.ITALIC); 
				}
				
				view = tv_lbl;
			}
			else if(splitdata[3].equalsIgnoreCase("txtbox")||splitdata[3].equalsIgnoreCase("phonenumber")||splitdata[3].equalsIgnoreCase("email"))
			{
				// Text, phone, email, password and numeric types all become the same plain
				// EditText; no input type is set, so the preview shows only the hint.
				EditText et_txtbox = new EditText(this);
				et_txtbox.setHint(splitdata[4]);
				view =et_txtbox;
			}else if(splitdata[3].equalsIgnoreCase("password"))
			{
				EditText et_txtbox = new EditText(this);
				et_txtbox.setHint(splitdata[4]);
				view =et_txtbox;
			}
			else if(splitdata[3].equalsIgnoreCase("numarictextbox"))
			{
				EditText et_txtbox = new EditText(this);
				et_txtbox.setHint(splitdata[4]);
				view =et_txtbox;
			}
			else if(splitdata[3].equalsIgnoreCase("TextArea"))
			{
				EditText et_txtbox = new EditText(this);
				// The blank lines around the hint make the empty field render several lines tall.
				et_txtbox.setHint("\n\n"+splitdata[4]+"\n\n");
				view =et_txtbox;
			}
			else if(splitdata[3].equalsIgnoreCase("calender"))
			{
				EditText et_txtbox = new EditText(this);
				et_txtbox.setHint("14/07/2015");
				// A date field is shown greyed out and cannot be typed into.
				et_txtbox.setEnabled(false);
				view =et_txtbox;
			}else if(splitdata[3].equalsIgnoreCase("checkbox"))
			{
				CheckBox cb_checkbox = new CheckBox(this);
				cb_checkbox.setText(splitdata[4]);
				view = cb_checkbox;
			}else if(splitdata[3].equalsIgnoreCase("RadioButtonList"))
			{
				// Items sit in one RadioGroup so only one can be checked; the item list "Yes,No"
				// gives two buttons.
				String[] arr_items = splitdata[5].split("\\,");
				RadioGroup rg_group =  new RadioGroup(this);
				RadioButton[] rb_Radio = new RadioButton[arr_items.length];
				for(int ritem=0;ritem<arr_items.length;ritem++)
				{
					rb_Radio[ritem] = new RadioButton(this);
					rb_Radio[ritem].setText(arr_items[ritem]);
					rg_group.addView(rb_Radio[ritem]);
				}
				view =rg_group;
			} else if(splitdata[3].equalsIgnoreCase("ComboBox"))
			{
				Spinner spn_Spinner1 = new Spinner(this);
				String[] arr_apn = splitdata[5].split("\\,");
				System.out.println("arr_apn=="+arr_apn);
				ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item);
				// The "Select" prompt comes first, so the item list "A,B" yields Select, A, B.
				adp1.add("Select");
				for (int i = 0; i < arr_apn.length; i++) {
					adp1.add(arr_apn[i].toString());
				}
				adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
				spn_Spinner1.setAdapter(adp1);
				view =spn_Spinner1;
			}
			else if(splitdata[3].equalsIgnoreCase("DistComboBox")||splitdata[3].equalsIgnoreCase("BlockComboBox")||
					splitdata[3].equalsIgnoreCase("GPComboBox")||splitdata[3].equalsIgnoreCase("VillageComboBox")
					||splitdata[3].equalsIgnoreCase("HabComboBox")||splitdata[3].equalsIgnoreCase("MuniComboBox")
					||splitdata[3].equalsIgnoreCase("WardComboBox")||
					splitdata[3].equalsIgnoreCase("CustomeComboBox"))
			{
				Spinner spn_Spinner1 = new Spinner(this);
				// These location-style combo boxes show only the "Select" prompt, since no items
				// are loaded for the preview.
				String[] arr_apn ={"Select"};
				ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item,arr_apn);
				adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
				spn_Spinner1.setAdapter(adp1);
				view =spn_Spinner1;
			}
			else if(splitdata[3].equalsIgnoreCase("checklist"))
			{
				// Unlike RadioButtonList, each item is an independent checkbox, and the boxes are
				// stacked vertically.
				String[] arr_apn = splitdata[5].split("\\,");
				LinearLayout ll = new LinearLayout(this);
				ll.setOrientation(LinearLayout.VERTICAL);
				CheckBox[] cb = new CheckBox[arr_apn.length];
				for(int i=0;i<arr_apn.length;i++)
				{
					cb[i] =new CheckBox(this);
					cb[i].setText(arr_apn[i].toString());
					ll.addView(cb[i]);
				}
				view =ll;
			}
			
			
		return view;
	}
	
	

	
	@Override
    public void onBackPressed() {
		// Finishing before the default back handling closes the preview.
		finish();
        
      
       
        super.onBackPressed();
    }
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key press, not only back, finishes the activity before the default key handling
		// runs.
		finish();
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onClick(View v) {
// Only the close icon is registered with this listener, and a click on it ends the preview.
if(v==iv_close)
{
	finish();
}
		
	}

}
