package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import com.bradetro.appe.ColorPicker.OnColorChangedListener;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class NewFormActivity1 extends Activity implements OnClickListener,OnCheckedChangeListener,android.widget.AdapterView.OnItemSelectedListener,OnLongClickListener,OnColorChangedListener { 
	Dialog dialogbox1;
	int Controlecount=1;
	boolean editflag=false;
	Vector<String> VecControlesData =new Vector<String>();
	String ControleString="";
	ToggleButton  swt_tab;
	LinearLayout ll_Visible;
	Button btn_visi_AddCont;
	LinkedHashMap<String , String> hash_visi_cont=new LinkedHashMap<String, String>();
	LinkedHashMap<String , List<String>> hash_visi_Saved=new LinkedHashMap<String, List<String>>();
	LinkedHashMap<String , String> hash_visi_Saved1=new LinkedHashMap<String, String>();
	int visiCount=1;
	Boolean addflag=false,editaddflag=false;
	Spinner[] spn_visible_cont; 
	String[] editdataSpilt=null; 
	public void CustomeControleProperties(final Activity ctx , final int Position,final String ControlTag,final String ControleName) {
		// The row count restarts at one each time the dialog opens.
		visiCount=1;
		final Dialog dialogbox = new Dialog(ctx,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.custome_controle_properties);
		dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		TextView tv_controleName=(TextView)dialogbox.findViewById(R.id.tv_controleName);
		tv_controleName.setText(ControleName);
		final CheckBox cb_Allownull=(CheckBox)dialogbox.findViewById(R.id.cb_Allownull);
		final EditText et_Error_Message=(EditText)dialogbox.findViewById(R.id.et_Error_Message);
		LinearLayout  ll_Switxh =(LinearLayout)dialogbox.findViewById(R.id.ll_Switxh);
		et_Error_Message.setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence src, int start,
					int end, Spanned dst, int dstart, int dend) {			
				// Empty input is let through so deletions still work. Any insertion with a
				// character outside letters, digits, space, underscore, period and question mark
				// is dropped whole.
				if(src.equals("") || src.toString().matches("[a-zA-Z0-9 _.?]+")){
					return src; 
				}
				return ""; 
			} 
		}, new InputFilter.LengthFilter(100) });
		cb_Allownull.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// Unchecked means the field is required, so an error message must be given.
				// Checking the box clears it.
				if(!isChecked){ 
					et_Error_Message.setVisibility(View.VISIBLE);	

				}else {
					et_Error_Message.setText("");
					et_Error_Message.setHint("Error Message");
					et_Error_Message.setVisibility(View.GONE);

				}

			}
		});

		ll_Visible=(LinearLayout) dialogbox.findViewById(R.id.ll_Visible);

		ll_Switxh.setVisibility(View.GONE);	
		// The visibility switch is offered only when there are controls to link.
		if(hash_visi_cont.size()>0){
			ll_Switxh.setVisibility(View.VISIBLE);	
			SetVisibilityTab();}
		swt_tab=(ToggleButton)dialogbox.findViewById(R.id.switch_compat2);
		// This is set before the listener is attached, so it does not fire. The visibility rows
		// start hidden while the toggle is on.
		swt_tab.setChecked(true);
		swt_tab.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				boolean on = ((ToggleButton) buttonView).isChecked();

				if (on) {
					ll_Visible.setVisibility(View.GONE);	
					btn_visi_AddCont.setVisibility(View.GONE);	
				} else {
					ll_Visible.setVisibility(View.VISIBLE);	
					btn_visi_AddCont.setVisibility(View.VISIBLE);

				}
			}
		});	 
		btn_visi_AddCont=(Button)dialogbox.findViewById(R.id.btn_visi_AddCont);
		btn_visi_AddCont.setVisibility(View.GONE);
		btn_visi_AddCont.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int count=0;
				// Position 0 counts as no selection. Only the first visiCount spinners are
				// checked.
				for(int i=0;i<visiCount;i++){
					if(
							spn_visible_cont[i].getSelectedItemPosition()!=0
							)
					{ count++;	}
				}	

				if(count==0){
					Toast.makeText(getApplicationContext(), "Please Select at least One Control....", Toast.LENGTH_SHORT).show();
				}else{
					System.out.println("visiCount===="+visiCount);
					System.out.println("hash_visi_cont.size()==="+hash_visi_cont.size());
					// There is one row per control in hash_visi_cont, so no further row can be
					// added once they match.
					if(visiCount==hash_visi_cont.size())
					{Toast.makeText(getApplicationContext(), "All Controles are Added....", Toast.LENGTH_SHORT).show(); }
					else if(savevisibilityTab()) {
						addflag=true;
						if(editflag){
							editaddflag=true;	
						}
						// A row is added only after the current rows save successfully.
						visiCount=visiCount+1;
						SetVisibilityTab();

						SetsavevisibilityData();
					}}
			}
		});

		if(editflag){ 

			String Editdata=VecControlesData.elementAt(Position).toString();
			// The stored entry is a prefix up to "$", then "^"-separated fields. Field 16 holds
			// the allow-null flag and field 17 the error message.
			editdataSpilt=Editdata.substring(Editdata.indexOf("$")+1).split("\\^");
			if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
			{
				cb_Allownull.setChecked(false);
				et_Error_Message.setVisibility(View.VISIBLE);
				et_Error_Message.setText(editdataSpilt[17].toString());
			}

		}
		ImageView btn_Ok = (ImageView)dialogbox.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Boolean validateflag=true;

				if(!cb_Allownull.isChecked()&& et_Error_Message.getText().toString().trim().length()==0){
					et_Error_Message.setError("Please Enter Error Message");
					validateflag=false;

				} 

				// Visibility rules are validated and saved only while the toggle is off.
				if(!swt_tab.isChecked()){ 
					System.out.println("Validating Visiblity Tab");

					if(!savevisibilityTab()){
						validateflag=false;

					}else if(hash_visi_Saved.containsValue("")){
						Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
						validateflag=false;
					}

				}
				if(validateflag){
					String allownull="YES";
					if(!cb_Allownull.isChecked()){
						allownull="NO"; 
					}
					// Rebuild the "^"-separated control entry with the updated null/error fields
					ControleString=editdataSpilt[0]+"^"+editdataSpilt[1]+"^"+editdataSpilt[2]+"^"+editdataSpilt[3]+"^"+editdataSpilt[4]+"^"+editdataSpilt[5]+"^"+editdataSpilt[6]+"^"+editdataSpilt[7]+"^"+editdataSpilt[8]+"^"+editdataSpilt[9]+"^"+editdataSpilt[10]+"^"+editdataSpilt[11]+"^"+editdataSpilt[12]+"^"+editdataSpilt[13]+"^"+editdataSpilt[14]+"^"+editdataSpilt[15]+"^"+allownull+"^"+et_Error_Message.getText().toString()+"^ ^ ^ ^ ^ ^"+editdataSpilt[23];
					// With the toggle on, "NA" marks the entry as having no visibility rules.
					if(!swt_tab.isChecked()){
						System.out.println("swt_tab is not checked....");

						System.out.println("hash_visi_Saved......."+hash_visi_Saved);
						System.out.println("hash_visi_Saved1......."+hash_visi_Saved1);
						Set<String> saveset=	hash_visi_Saved.keySet();
						String[] visi_savecon=saveset.toArray(new String[saveset.size()]);
						String visibledata="";
						for(int j=0;j<visi_savecon.length;j++){
							List<String> listcont=hash_visi_Saved.get(visi_savecon[j]);

							String visiitems="";
							for(int k=0;k<listcont.size();k++){
								visiitems+=","+listcont.get(k).toString();
							}
							// Strips the leading comma, so ["a","b"] becomes "a,b". An empty list
							// stays "".
							visiitems=visiitems.substring(visiitems.indexOf(",")+1);
							visibledata+="!"+visi_savecon[j]+"&"+visiitems+"&"+hash_visi_Saved1.get(visi_savecon[j]);
						}
						// Drops the leading "!", so entries read "c1&a,b&v1!c2&x&v2".
						visibledata=visibledata.substring(visibledata.indexOf("!")+1);
						ControleString+="^"+visibledata;
					}else{
						ControleString+="^"+"NA";
					}

					String data=VecControlesData.elementAt(Position).toString();
					// Keeps everything up to and including "$" and replaces the rest. With no "$",
					// the whole entry is replaced.
					data=data.substring(0, data.indexOf("$")+1)+ControleString;
					VecControlesData.setElementAt(data, Position);
					if(Controlecount>0){
						DynamicTables();
					}else{
						Controlecount=Controlecount+1;
						DynamicTables(); 
					}


					dialogbox.dismiss();
				}
			}
		});
		ImageView btn_cancel = (ImageView)dialogbox.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// For a new control, cancelling closes the outer dialog and reopens the control
				// dialog for the same position. In edit mode only this dialog closes.
				if(!editflag){
					dialogbox1.dismiss();
					ControleDialog(ctx, Position);
				}
				dialogbox.dismiss();
			}
		});
		// Back cannot dismiss the dialog, so only OK or cancel closes it.
		dialogbox.setCancelable(false);

		dialogbox.show();
	}
}
