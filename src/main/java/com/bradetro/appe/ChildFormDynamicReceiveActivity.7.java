package com.bradetro.appe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;
import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;
import blue.tenmin.helper.SoapService;
import blue.tenmin.helper.WS_PROP;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import srd.gshelp.GSHelper;

public class ChildFormDynamicReceiveActivity extends Activity implements View.OnClickListener, DialogInterface.OnDismissListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

	private Dialog dialog;

	GSHelper gsHelper;

	ProgressDialog progSoap; // soap connection

	String []pipeSplitp=null,mandOPArr=null;
	String []hashSplit=null,commagpsSplit=new String[]{},commadateSplit=new String[]{};

	ImageView imgGpscap;

	private int mYear,mMonth,mDay;

	EditText et_gpsdist,et_fromdate,et_todate;

	TableLayout tbl_GpsDate;
	TableRow tr_gps,tr_trans;

	private String sendingString="";

	boolean intialflag=true;

	private ArrayList<String>soapRes=null;

	private String tempImgPath="";
	private String imgAlert="";
	private ImageView iv=null;

	public boolean forExit=false;
	int i=0;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1234) {
			System.out.println("image_PATH :" + tempImgPath);

			// A true result means the file exists and image_PATH now points to it. A failure only
			// alerts when no earlier image is kept in image_PATH; otherwise the earlier image
			// stays silently.
			if (imgResponse()) {

			} else if (image_PATH.length() == 0) {
				// A non-OK result means the camera was cancelled. An OK result with no readable
				// file shows the message imgResponse left in imgAlert.
				if (resultCode != RESULT_OK) {
					GSLocHelper.showCustomToast(this, "no","Image not captured. Please try again.",0);
				} else {
					gsHelper.showAlertBox("Alert..!", imgAlert);
					tempImgPath = "";
				}
			}
		} else if (requestCode == 2345) {
			getGPS();
		}
	}

	/**
	 * image_PATH is replaced only when the new file exists and loads. Any failure clears
	 * tempImgPath so a stale path is not reused.
	 */
	private boolean imgResponse(){
		imgAlert="";
		boolean flag=false;
		File file = new File(tempImgPath);

		if(file.exists()){
			Log.e("File exist :", "File exist at "+tempImgPath);
			try {
				// While the preview popup is open, the new image refreshes it in place. With no
				// dialog, a toast confirms the save instead.
				if (dialog!=null) {
					if (dialog.isShowing()){
						Bitmap bMap = GSLocHelper.getImage(tempImgPath);
						iv.setImageBitmap(bMap);
					}
				}else{
					GSLocHelper.showCustomToast(this, "ok","Image saved successfully.",0);
				}
				image_PATH = tempImgPath;
				flag=true;
			} catch (Exception e) {
				imgAlert="Image Error No: 004\nPlease contact Northwind technical person.\n"+e.toString();
				Log.e("Error reading file", e.toString());
				tempImgPath="";
			}
		} else {
			imgAlert="Image not found in SDCard.";
			tempImgPath="";
		}
		return flag;
	}

	public void openImgPopup(final Dialog dialog) {
		dialog.setContentView(R.layout.img_popup);
		LinearLayout ll=(LinearLayout) dialog.findViewById(R.id.ll_IPOP_main);
		// This uses integer division first, so width must already be set by getScreenSize, or the
		// popup gets width 0. For example, 1085 px gives 108 * 9 = 972.
		ll.getLayoutParams().width=width/10 * 9;
		iv=(ImageView) dialog.findViewById(R.id.iv_IPOP);
		Bitmap bMap = GSLocHelper.getImage(image_PATH);
		iv.setImageBitmap(bMap);
		Button btnRetake = (Button) dialog.findViewById(R.id.btn_IPOP_ReTake);
		btnRetake.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openCamera();
			}
		});
		Button btnSave = (Button) dialog.findViewById(R.id.btn_IPOP_OK);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Start Soap Connection
	 */
	private void soapConn(){
		progSoap = ProgressDialog.show(this, "Please Wait...", "Submitting data", true);
		new Thread()
		{
			public void run()
			{
				try
				{
					SoapService ss = new SoapService();
					soapRes = ss.call(WS_PROP.getURL("/MobileBackend.asmx"), "SubmitData",
							"http://tempuri.org/", WS_PROP.SUB_KEY,
							new String[] {sendingString},
							"HIT_FOR_LIST");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// This is signalled whether or not the call threw. The handler must cope with
				// soapRes being null or left over from an earlier call.
				handlerSubmit.sendEmptyMessage(0);
				progSoap.dismiss();
			} }.start();
	}

	public void serverHitPositiveRes(){
		// The report row is written before the image is deleted and before the result code is
		// returned. soapRes must hold at least one entry for get(0).
		saveInReport();

		if(image_PATH.length()>0){
			GSLocHelper.deleteImage(image_PATH);
		}

		GSLocHelper.showCustomToast(this, "ok",GSLocHelper.responseFromServer(soapRes.get(0)),0);

		sendReqBack(1122);
	}

	private void saveInReport(){
		GSDBHelper dbh=new GSDBHelper(this, "TenMinPlus");
		dbh.insertintoTable(this, "REPORTS_TABLE", 
				new String[] {"FORM_ID", "UID", "CREATED_BY", "CREATED_ON", "DATA_LISTS", "SAVED_DATE", "SENT_DATE"}, 
				new String[] {PROP.FT.FORM_ID, PROP.USER.UID, PROP.FT.CREATED_BY, PROP.FT.CREATED_ON, PROP.FT.DATA_LISTS, GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm"), GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm")});

		dbh.updateROW(this, "FORM_TABLE", new String[] {"SENT_DATE"}, new String[] {GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm")}, "FORM_ID", PROP.FT.FORM_ID);
		dbh.close();
	}

	private void saveFormData(){
		System.out.println("Saved Data :"+sendingString);

		GSDBHelper dbh=new GSDBHelper(this, "TenMinPlus");
		dbh.insertintoTable(this, "SAVED_TABLE", 
				new String[] {"UID", "FORM_ID", "CREATED_BY", "CREATED_ON", "DATA_LISTS", "SAVED_DATA", "SAVED_DATE"}, 
				new String[] {PROP.USER.UID, PROP.FT.FORM_ID, PROP.FT.CREATED_BY, PROP.FT.CREATED_ON, PROP.FT.DATA_LISTS, sendingString, GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm")});

		dbh.updateROW(this, "FORM_TABLE", new String[] {"SAVED_DATE"}, new String[] {GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm")}, "FORM_ID", PROP.FT.FORM_ID);
		dbh.close();

		GSLocHelper.showCustomToast(this, "ok","Data Saved Successfully.",0);
		sendReqBack(1122);
	}

	@SuppressLint("ShowToast")
	@Override
	public void onBackPressed() {
		// The first press arms forExit for 2000 ms on a background thread. Only a second press
		// inside that window closes the form, with result 1122.
		if (forExit) {
			new Intent();
			setResult(1122);
			finish();
		} else {
			Thread timer_clr=new Thread(){
				public void run(){
					try {
						forExit=true;
						sleep(2000);
						forExit=false;
					} catch(Exception e){
						e.printStackTrace();
					}
				}
			};timer_clr.start();
			Toast.makeText(this, "Press twice to exit this form.", 1500).show();
		}

	}

	public void alertForExit(){

		new AlertDialog.Builder(this)
		.setTitle("Are you sure..!")
		.setMessage("You want to exit from this Form ?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Leaving discards any captured image. Result 3344 tells the caller nothing was
				// saved or sent.
				if(image_PATH.length()>0){
					GSLocHelper.deleteImage(image_PATH);
				}
				sendReqBack(3344);
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		})
		.show();
	}

	public void alertForSaveData(){

		new AlertDialog.Builder(this)
		.setTitle("Data Saving...")
		.setMessage("Are you sure you want to Save this Data in your mobile ?\n\n(Send this data to server as early as possible.)")
		.setPositiveButton("Save", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				saveFormData();
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		})
		.show();
	}

	int height=0,width=0;
	/*
	 * get Screen size
	 */
	public void getScreenSize(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;

		// The screen size is copied into PROP so other screens can reuse it without measuring
		// again.
		PROP.width=width;
		PROP.height=height;

		System.out.println("Screen Resolution :" +height+" / "+width);
	}

	public String image_PATH = "";
	private void sendReqBack(int res){
		Intent i=new Intent();
		setResult(res, i);
		finish();
	}

	LinkedHashMap<String,String> Hash_visi1=new LinkedHashMap<String,String>();
	LinkedHashMap<String,String> Hash_visi2=new LinkedHashMap<String,String>();


	public int getSelectedPostion(String FormName,String Coulname){
		// This returns 0 when no row matches. Otherwise it parses only the first value, which must
		// be an integer string or parseInt throws.
		int ret=0;
		GSDBHelper dbh=new GSDBHelper(this, "TenMinPlus");
		// quotes are doubled so the values stay inside their SQL literals
		String query="select Columvalue from SAVEDControlePos_TABLE where FormName='"+String.valueOf(FormName).replace("'", "''")+"' and ColumName='"+String.valueOf(Coulname).replace("'", "''")+"';";
		String []data=dbh.getColumnDataFromQuery(this, query);
		if (data!=null) {
			ret=Integer.parseInt(data[0]);
		}
		dbh.close();
		return ret;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean ischecked) {
		System.out.println("checked value is ....."+ischecked);
		System.out.println("View is ....."+view.getTag());
		// Listeners act only while intialflag is set. Hash_visi2 keys are the view tag, a comma,
		// and one dependent name taken from Hash_visi1.
		if(intialflag){
			if(Hash_visi1.containsKey(view.getTag())){
				String []dependentVisibles=Hash_visi1.get(view.getTag()).split("\\,");
				for(int k=0;k<dependentVisibles.length;k++){
					if(Hash_visi2.containsKey(view.getTag()+","+dependentVisibles[k])){
						String hash2value=Hash_visi2.get(view.getTag()+","+dependentVisibles[k]);
						System.out.println("hash2value ................"+hash2value);
					}
				}
			}


		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		System.out.println("group Group...."+group.getTag());
		System.out.println("checkedId...."+checkedId);
		if(intialflag){
			for(int i=0;i<group.getChildCount();i++){
				// The checked id is matched against each child so the checked item's tag can be
				// read.
				if(checkedId==group.getChildAt(i).getId()){
					System.out.println("checked items is ...."+group.getChildAt(i).getTag());
				}
			}
		}
	}

	// CREATE GPS Distance & DATE
	public void CreateGPSDate() {
		int cnt=0;
		tbl_GpsDate.removeAllViews();
		// PROP.DATA is pipe-separated and must hold at least four fields. Field 2 lists operations
		// split on "^", and field 3 is "gps#date", where each half is "NA" or text ending in "&"
		// plus a visibility value.
		pipeSplitp=PROP.DATA.trim().split("\\|");
		// The table is made visible unless field 3 is exactly "NA#NA". It can still be hidden
		// again at the end once both halves carry comma lists.
		if (!pipeSplitp[3].trim().equals("NA#NA")) {
			tbl_GpsDate.setVisibility(View.VISIBLE);
		}

		hashSplit=pipeSplitp[3].trim().split("\\#");
		System.out.println("hashsplit[0]::::"+hashSplit[0]);
		mandOPArr=pipeSplitp[2].split("\\^"); // Each Operation Splitter

		LayoutParams trow1=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,2.6f);
		trow1.gravity=Gravity.CENTER;
		trow1.weight=1f;
		LayoutParams lblparams_new=new LayoutParams(0, LayoutParams.FILL_PARENT,1f);
		lblparams_new.gravity=Gravity.CENTER;

		LayoutParams lblparams_new1=new LayoutParams(0, LayoutParams.FILL_PARENT,0.6f);
		lblparams_new1.gravity=Gravity.CENTER;

		LayoutParams trow=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,2.6f);
		trow.gravity=Gravity.CENTER;
		trow.weight=1f;
		LayoutParams lblparams=new LayoutParams(0, LayoutParams.FILL_PARENT,1f);
		lblparams.gravity=Gravity.LEFT;

		LayoutParams spnparams_gps=new LayoutParams(50, LayoutParams.FILL_PARENT,0.3f);
		spnparams_gps.gravity=Gravity.CENTER;

		LayoutParams spnparams=new LayoutParams(20, LayoutParams.FILL_PARENT,0.3f);
		spnparams.gravity=Gravity.CENTER;

		LayoutParams lblparams1=new LayoutParams(0, LayoutParams.FILL_PARENT,1f);
		lblparams1.gravity=Gravity.CENTER;

		LayoutParams imgparams1=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT,1f);
		imgparams1.gravity=Gravity.CENTER;

		LayoutParams lbl_params=new LayoutParams(0, LayoutParams.FILL_PARENT,1f);
		lbl_params.gravity=Gravity.LEFT;

		LayoutParams viewparams=new LayoutParams(0, LayoutParams.FILL_PARENT,0.3f);
		viewparams.gravity=Gravity.CENTER;

		if(!hashSplit[0].trim().equals("NA")){  // GPS CONDITION CHECK
			System.out.println("[0]::::"+hashSplit[0]);
			// If there is no "&", indexOf gives -1 and substring(0) keeps the whole text. So
			// "12,40" and "x&12,40" both yield "12,40".
			String visible=hashSplit[0].substring(hashSplit[0].indexOf("&")+1);
			// A value of "0" builds the GPS input row. Any other value is kept as a comma list and
			// builds no row.
			if(visible.trim().equals("0")){
				tr_gps=new TableRow(this);
				tr_gps.setLayoutParams(trow);
				EditText et = new EditText(this);
				et.setBackgroundColor(Color.parseColor("#E7E3E3"));
				et.setBackgroundResource(R.drawable.dynamic_table);
				et.setTextColor(Color.BLACK);
				et.setHintTextColor(Color.GRAY);
				et.setTextColor(Color.BLACK);
				et.setLayoutParams(lbl_params);
				et.setText("  GPS  ");
				et.setEnabled(false);
				tr_gps.addView(et);

				LinearLayout ll=new LinearLayout(this);
				ll.setLayoutParams(lblparams1);
				ll.setBackgroundResource(R.drawable.dynamic_table);
				ll.setOrientation(LinearLayout.VERTICAL);

				et_gpsdist =new EditText(this);
				et_gpsdist.setTextColor(Color.BLACK);
				et_gpsdist.setHintTextColor(Color.GRAY);
				et_gpsdist.setTextColor(Color.BLACK);
				et_gpsdist.setHint("In Metres");
				et_gpsdist.setFilters(new InputFilter[] { new InputFilter() {
					@Override
					public CharSequence filter(CharSequence src, int start,int end, Spanned dst, int dstart, int dend) {
						// Only digits and spaces pass. An empty source is let through so deletions
						// still work. Together with the length filter this caps the entry at four
						// characters, at most 9999 metres.
						if (src.equals("") || src.toString().matches("[0-9 ]+"))
							return src;
						else
							return "";
					}
				}, new InputFilter.LengthFilter(4) });
				imgGpscap=new ImageView(this);
				imgGpscap.setImageResource(R.drawable.gpsok);
				imgGpscap.setOnClickListener(this);
				imgGpscap.setLayoutParams(imgparams1);

				ll.addView(et_gpsdist);
				ll.addView(imgGpscap);
				tr_gps.addView(ll);

				tbl_GpsDate.addView(tr_gps);
			}else{
				// The GPS half counts toward cnt only when its value contains a comma. A single
				// value such as "5" leaves cnt unchanged and clears the list.
				if(visible.trim().indexOf(",")!=-1){
					cnt++;
					commagpsSplit=null;
					commagpsSplit=visible.split("\\,");
				}else{
					commagpsSplit=new String[]{};
				}
			}
		}else{
			commagpsSplit=new String[]{};
		}
		if(!hashSplit[1].trim().equals("NA")){
			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);
			String visible=hashSplit[1].substring(hashSplit[1].indexOf("&")+1);

			if(visible.trim().equals("0")){
				tr_trans=new TableRow(this);
				tr_trans.setLayoutParams(trow);
				EditText et = new EditText(this);
				et.setBackgroundColor(Color.parseColor("#E7E3E3"));
				et.setBackgroundResource(R.drawable.dynamic_table);
				et.setTextColor(Color.BLACK);
				et.setHintTextColor(Color.GRAY);
				et.setTextColor(Color.BLACK);
				et.setLayoutParams(lbl_params);
				et.setText("Transaction Date");
				et.setEnabled(false);
				tr_trans.addView(et);

				LinearLayout ll=new LinearLayout(this);
				ll.setLayoutParams(lblparams1);
				ll.setBackgroundResource(R.drawable.dynamic_table);
				ll.setOrientation(LinearLayout.VERTICAL);
				TextView tv= new TextView(this);
				tv.setText("From Date: ");
				tv.setTextSize(10);
				TextView tv1= new TextView(this);
				tv1.setText("To Date: ");
				tv1.setTextSize(10);

				et_fromdate.setHint("MM/DD/YYYY");
				// The padded text from updateDisplay is overwritten on the next line by unpadded
				// month/day. Month 3, day 5 gives "03/05/yyyy" and then "3/5/yyyy".
				updateDisplay(et_fromdate);
				et_fromdate.setText((mMonth+1)+"/"+mDay+"/"+mYear);

				et_fromdate.setOnClickListener(this);

				et_todate=new EditText(this);
				et_todate.setHint("MM/DD/YYYY");
				updateDisplay(et_todate);
				et_todate.setText((mMonth+1)+"/"+mDay+"/"+mYear);;
				et_todate.setOnClickListener(this);

				ll.addView(tv);
				ll.addView(et_fromdate);
				if(hashSplit[1].trim().indexOf("Between")!=-1){
				ll.addView(tv1);
				ll.addView(et_todate);
				}
				commadateSplit=new String[]{};
				tr_trans.addView(ll);
				tbl_GpsDate.addView(tr_trans);
			}

			// Both branches do the same thing: any date value other than "0" counts toward cnt and
			// is split on commas. "Between" only decides whether the To Date field is shown above.
			if(hashSplit[1].trim().indexOf("Between")!=-1){
				if(!visible.trim().equals("0")){
					cnt++;
					commadateSplit=null;
					commadateSplit=visible.split("\\,");
				}else{
					commadateSplit=new String[]{};
				}
			}else{
				if(!visible.trim().equals("0")){
					cnt++;
					commadateSplit=null;
					commadateSplit=visible.split("\\,");
				}else{
					commadateSplit=new String[]{};
				}
			}
		}else{
			commadateSplit=new String[]{};
		}
		System.out.println("CNT in GPS::::"+cnt);
		// cnt reaches 2 only when GPS held a comma list and date held a non-"0" value. For
		// example, "g&1,2#d&3" gives cnt 2 and hides the table even though it was made visible
		// earlier.
		if(cnt==2){
			tbl_GpsDate.setVisibility(View.GONE);
		}

	}
	/**
	 * Calendar months are zero-based, hence the +1. The output is MM/DD/YYYY zero-padded, e.g.
	 * month index 2, day 5 gives "03/05/" followed by the year.
	 */
	private void updateDisplay(EditText et) {
		et.setText(
				String.format("%02d/%02d/%04d",
						mMonth+1, mDay, mYear));
	}

}
