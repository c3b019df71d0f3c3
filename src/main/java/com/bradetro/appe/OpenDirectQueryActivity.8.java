package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import blue.tenmin.helper.PROP;
import java.util.Vector;

public class OpenDirectQueryActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {

	String formName = "";
	Vector<String> VecControleNames = new Vector<String>();

	RadioButton rb_already, rb_exception;
	RadioGroup rg_setting;
	CheckBox cb_new_snp, cb_new_emp_Id, cb_new_tran_Date, cb_new_tran_month,
			cb_new_tran_year, cb_new_tran_Loc;
	CheckBox[] cb_add;
	ImageView iv_Ok;
	EditText et_Message;

	int chkcount = 0;
	Vector<String> tblSettingNames = new Vector<String>();

	String ExceptionMsg = "";

	// Shows the dialog for choosing the table settings and restores the saved choices.......

	 public void TableSettings(Context ctx) {
	        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
	  	  	Dialog dialogbox;
	 	    dialogbox=new Dialog(ctx);
	        dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogbox.setContentView(R.layout.table_settings);
			
			final ImageView iv_close = (ImageView) dialogbox.findViewById(R.id.iv_close);
			rg_setting = (RadioGroup) dialogbox.findViewById(R.id.rg_setting);
			rb_already = (RadioButton)  dialogbox.findViewById(R.id.rb_already);
			rb_exception = (RadioButton)  dialogbox.findViewById(R.id.rb_exception);
			iv_Ok = (ImageView)  dialogbox.findViewById(R.id.iv_Ok);
			// Hidden until a column is ticked.
			iv_Ok.setVisibility(View.GONE);
			// This handler reads et_Message only when it fires, which is after et_Message is
			// assigned below.
			rb_exception.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					// The message box opens only when exception mode is chosen and at least one
					// column is ticked; any other change empties both the box and ExceptionMsg.
					if (isChecked &&chkcount>0) {
						iv_Ok.setVisibility(View.VISIBLE);
						et_Message.setText("");
						et_Message.setEnabled(true);
					} else {
						ExceptionMsg="";
						et_Message.setText("");
						et_Message.setEnabled(false);
					}
				}
			});
			
			et_Message =(EditText) dialogbox.findViewById(R.id.et_Message);
			et_Message.setEnabled(false);
			
			LinearLayout ll_addcon = (LinearLayout) dialogbox.findViewById(R.id.ll_addcon);
			if(VecControleNames.size()>0){
				// Added controls report to this activity's own listener, not the counting handlers
				// below, so they never change chkcount.
				cb_add= new CheckBox[VecControleNames.size()];
				for(int i=0; i<VecControleNames.size();i++){
   		 		cb_add[i] = new CheckBox(this);
   		 		cb_add[i].setText(VecControleNames.elementAt(i).toString());
   		 		cb_add[i].setOnCheckedChangeListener(this);
   		 		ll_addcon.addView(cb_add[i]);
				}
			}

			cb_new_snp = (CheckBox) dialogbox.findViewById(R.id.cb_new_snp);
			// Label is user id, form name and suffix joined by underscores, e.g. UID "u1" and form
			// "F" give "u1_F_Sno".
			cb_new_snp.setText(PROP.USER.UID+"_"+formName+"_Sno");
			cb_new_snp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if (isChecked) {
						chkcount = chkcount + 1;
					} else {
						chkcount = chkcount - 1;
					}

					// chkcount is the number of fixed boxes ticked. At zero, Ok is hidden and both
					// setting types are disabled, so a choice cannot be confirmed without a
					// column.
					if (chkcount > 0) {
						iv_Ok.setVisibility(View.VISIBLE);
						rb_already.setEnabled(true);
						rb_exception.setEnabled(true);
						if (rb_exception.isChecked()) {
							et_Message.setEnabled(true);
						}
					} else {
						iv_Ok.setVisibility(View.GONE);
						et_Message.setText("");
						et_Message.setEnabled(false);
						rb_already.setEnabled(false);
						rb_exception.setEnabled(false);
					}

				}
			});

			cb_new_emp_Id = (CheckBox) dialogbox.findViewById(R.id.cb_new_emp_Id);
			cb_new_emp_Id.setText(PROP.USER.UID+"_"+formName+"_id");
			cb_new_emp_Id.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if (isChecked) {
						chkcount = chkcount + 1;
					} else {
						chkcount = chkcount - 1;
					}

					if (chkcount > 0) {
						iv_Ok.setVisibility(View.VISIBLE);
						rb_already.setEnabled(true);
						rb_exception.setEnabled(true);
						if (rb_exception.isChecked()) {
							et_Message.setEnabled(true);
						}
					} else {
						iv_Ok.setVisibility(View.GONE);
						et_Message.setText("");
						et_Message.setEnabled(false);
						rb_already.setEnabled(false);
						rb_exception.setEnabled(false);
					}

				}
			});
			
			cb_new_tran_Date = (CheckBox) dialogbox.findViewById(R.id.cb_new_tran_Date);
			cb_new_tran_Date.setText("TransactionDate");
			cb_new_tran_Date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if (isChecked) {
						chkcount = chkcount + 1;
					} else {
						chkcount = chkcount - 1;
					}

					if (chkcount > 0) {
						iv_Ok.setVisibility(View.VISIBLE);
						rb_already.setEnabled(true);
						rb_exception.setEnabled(true);
						if (rb_exception.isChecked()) {
							et_Message.setEnabled(true);
						}
					} else {
						iv_Ok.setVisibility(View.GONE);
						et_Message.setText("");
						et_Message.setEnabled(false);
						rb_already.setEnabled(false);
						rb_exception.setEnabled(false);
					}

				}
			});
			
			cb_new_tran_month = (CheckBox) dialogbox.findViewById(R.id.cb_new_tran_month);
			cb_new_tran_month.setText("TransactionMonth");
			cb_new_tran_month.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if (isChecked) {
						chkcount = chkcount + 1;
					} else {
						chkcount = chkcount - 1;
					}

					if (chkcount > 0) {
						iv_Ok.setVisibility(View.VISIBLE);
						rb_already.setEnabled(true);
						rb_exception.setEnabled(true);
						if (rb_exception.isChecked()) {
							et_Message.setEnabled(true);
						}
					} else {
						iv_Ok.setVisibility(View.GONE);
						et_Message.setText("");
						et_Message.setEnabled(false);
						rb_already.setEnabled(false);
						rb_exception.setEnabled(false);
					}

				}
			});
			
			cb_new_tran_year = (CheckBox) dialogbox.findViewById(R.id.cb_new_tran_year);
			cb_new_tran_year.setText("TransactionYear");
			cb_new_tran_year.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if (isChecked) {
						chkcount = chkcount + 1;
					} else {
						chkcount = chkcount - 1;
					}

					if (chkcount > 0) {
						iv_Ok.setVisibility(View.VISIBLE);
						rb_already.setEnabled(true);
						rb_exception.setEnabled(true);
						if (rb_exception.isChecked()) {
							et_Message.setEnabled(true);
						}
					} else {
						iv_Ok.setVisibility(View.GONE);
						et_Message.setText("");
						et_Message.setEnabled(false);
						rb_already.setEnabled(false);
						rb_exception.setEnabled(false);
					}

				}
			});
			
			cb_new_tran_Loc = (CheckBox) dialogbox.findViewById(R.id.cb_new_tran_Loc);
			cb_new_tran_Loc.setText(PROP.USER.UID+"_"+formName+"_EMPLOYEE_Location");
			cb_new_tran_Loc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if (isChecked) {
						chkcount = chkcount + 1;
					} else {
						chkcount = chkcount - 1;
					}

					if (chkcount > 0) {
						iv_Ok.setVisibility(View.VISIBLE);
						rb_already.setEnabled(true);
						rb_exception.setEnabled(true);
						if (rb_exception.isChecked()) {
							et_Message.setEnabled(true);
						}
					} else {
						iv_Ok.setVisibility(View.GONE);
						et_Message.setText("");
						et_Message.setEnabled(false);
						rb_already.setEnabled(false);
						rb_exception.setEnabled(false);
					}

				}
			});
			
			iv_Ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(rb_already.isChecked()||rb_exception.isChecked()){
						// Rebuilt from scratch on each confirm, so boxes unchecked since the last
						// save drop out; the fixed boxes come first, then the added ones in
						// VecControleNames order.
						tblSettingNames.removeAllElements();
						if(cb_new_snp.isChecked()){
							tblSettingNames.add(cb_new_snp.getText().toString());
						}
						if(cb_new_emp_Id.isChecked()){
							tblSettingNames.add(cb_new_emp_Id.getText().toString());
						}
						if(cb_new_tran_Date.isChecked()){
							tblSettingNames.add(cb_new_tran_Date.getText().toString());
						}
						if(cb_new_tran_month.isChecked()){
							tblSettingNames.add(cb_new_tran_month.getText().toString());
						}
						if(cb_new_tran_year.isChecked()){
							tblSettingNames.add(cb_new_tran_year.getText().toString());
						}
						if(cb_new_tran_Loc.isChecked()){
							tblSettingNames.add(cb_new_tran_Loc.getText().toString());
						}
						// cb_add is only created when VecControleNames is non-empty, so this guard
						// keeps the loop off a null array.
						if(VecControleNames.size()>0){
							for(int i=0;i<cb_add.length;i++){
								if(cb_add[i].isChecked()){
									tblSettingNames.add(cb_add[i].getText().toString());
								}
							}
						}
						if(rb_exception.isChecked()){
							// A blank or whitespace-only message falls back to the default text; a
							// non-blank one is stored untrimmed.
							if(et_Message.getText().toString().trim().length()>0){
								ExceptionMsg=et_Message.getText().toString();
							}else{
								ExceptionMsg="Record Already Exists";
							}
						}
						dialogbox.dismiss();	
					}else{
						// A duration of 0 is Toast.LENGTH_SHORT.
						Toast.makeText(getApplicationContext(), "Please Select Type of Setting....", 0).show();
					}					
				}
			});
			// Restoring runs after every listener is attached, so each setChecked call below fires
			// its handler, which updates chkcount and shows Ok and the radio buttons just as a
			// user tap would.
			if(tblSettingNames.size()>0){
				for(int i=0;i<tblSettingNames.size();i++){
					if(tblSettingNames.elementAt(i).equals(PROP.USER.UID+"_New_Sno")){	
						cb_new_snp.setChecked(true);	
					}else if(tblSettingNames.elementAt(i).equals(PROP.USER.UID+"_New_Emp_id")){	
						cb_new_emp_Id.setChecked(true);	
					}else if(tblSettingNames.elementAt(i).equals("TransactionDate")){	
						cb_new_tran_Date.setChecked(true);	
					}else if(tblSettingNames.elementAt(i).equals("TransactionMonth")){	
						cb_new_tran_month.setChecked(true);	
					}else if(tblSettingNames.elementAt(i).equals("TransactionYear")){	
						cb_new_tran_year.setChecked(true);	
					}else if(tblSettingNames.elementAt(i).equals(PROP.USER.UID+"_New_EMPLOYEE_Location")){	
						cb_new_tran_Loc.setChecked(true);	
					}else{
						for(int x=0; x<cb_add.length;x++){
							if(cb_add[x].getText().toString().equals(tblSettingNames.elementAt(i))){
								cb_add[x].setChecked(true);	
							}
						}
					}					
				}
				// A non-blank ExceptionMsg means the exception mode was last confirmed, because
				// unchecking rb_exception always clears it.
				if(ExceptionMsg.toString().trim().length()>0){
					// Checking this fires its listener, which clears et_Message, so the saved
					// message can only be put back after it.
					rb_exception.setChecked(true);
					et_Message.setText(ExceptionMsg);	
				}else{
					rb_already.setChecked(true);
				}
			}			
			iv_close.setOnClickListener(new View.OnClickListener() {
		      @Override
		      public void onClick(View v) {
		    	  dialogbox.dismiss();      	
		      }
		     });
			// Back and outside taps do not dismiss; only Ok (with a setting type) or the close
			// icon does, and close leaves tblSettingNames as it was.
			dialogbox.setCancelable(false);
			dialogbox.show();	        
	    }


}
