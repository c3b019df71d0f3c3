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
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;
import blue.tenmin.helper.SoapService;
import blue.tenmin.helper.WS_PROP;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Vector;

public class ChildFormDirectReceiveActivity extends Activity implements View.OnClickListener,
		DialogInterface.OnDismissListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener,
		CompoundButton.OnCheckedChangeListener {
	ProgressDialog progSoap, progDailog, progDailog1;
	int height = 0;
	int width = 0;
	private ImageView iv = null;
	TableLayout tbl_queryData;
	String[] Value;
	Button[] childtv;
	TableRow[] tr_data;
	public String image_PATH = "";
	private String sendingString = "";

	LinkedHashMap<String, String> Hash_visi1 = new LinkedHashMap<String, String>();
	LinkedHashMap<String, String> Hash_visi2 = new LinkedHashMap<String, String>();
	boolean intialflag = true;
	private ArrayList<String> soapRes = null;
	String[] key;
	String[] pipeSplitp = null;
	String[] Headers = null;
	TextView[][] tv_table = null;
	View[] v = null;
	public String URL1 = "";
	public String NAMESPACE = "http://tempuri.org/";
	private String METHOD = "";
	Vector<String> PageNamesVec = new Vector<String>();

	public void getScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;
		PROP.width = width;
		PROP.height = height;
		System.out.println("Screen Resolution :" + height + " / " + width);
	}

	public void openImgPopup(final Dialog dialog) {
		dialog.setContentView(R.layout.img_popup);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.ll_IPOP_main);
		ll.getLayoutParams().width = (width / 10) * 9;
		iv = (ImageView) dialog.findViewById(R.id.iv_IPOP);
		Bitmap bMap = GSLocHelper.getImage(image_PATH);
		iv.setImageBitmap(bMap);
		Button btnRetake = (Button) dialog.findViewById(R.id.btn_IPOP_ReTake);
		btnRetake.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCamera();
			}
		});
		Button btnSave = (Button) dialog.findViewById(R.id.btn_IPOP_OK);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(false);
		dialog.show();
	}

	private void sendReqBack(int res) {
		Intent intent = new Intent();
		setResult(res, intent);
		finish();
	}

	int endcnt = 0;
	Vector<String> VecControlesData = new Vector<String>();

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		System.out.println("checked value is ....." + isChecked);
		System.out.println("View is ....." + view.getTag());
		if (intialflag) {
			if (Hash_visi1.containsKey(view.getTag())) {
				String[] dependentVisibles = Hash_visi1.get(view.getTag()).split("\\,");
				for (int k = 0; k < dependentVisibles.length; k++) {
					if (Hash_visi2.containsKey(view.getTag() + "," + dependentVisibles[k])) {
						String hash2value = Hash_visi2.get(view.getTag() + "," + dependentVisibles[k]);
						System.out.println("hash2value ................" + hash2value);
					}
				}
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		System.out.println("group Group...." + group.getTag());
		System.out.println("checkedId...." + checkedId);
		if (intialflag) {
			for (int i = 0; i < group.getChildCount(); i++) {
				if (checkedId == group.getChildAt(i).getId()) {
					System.out.println("checked items is ...." + group.getChildAt(i).getTag());
				}
			}
		}
	}

	public int getSelectedPostion(String FormName, String Coulname) {
		int ret = 0;
		GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
		// quotes are doubled so the values stay inside their SQL literals
		String formName = FormName == null ? null : FormName.replace("'", "''");
		String columnName = Coulname == null ? null : Coulname.replace("'", "''");
		String query = "select Columvalue from SAVEDControlePos_TABLE where FormName='" + formName + "' and ColumName='"
				+ columnName + "';";
		String[] data = dbh.getColumnDataFromQuery(this, query);
		if (data != null) {
			ret = Integer.parseInt(data[0]);
		}
		dbh.close();
		return ret;
	}

	TextView tv_ver1[], tv_ver3[];
	int i = 0;
	String selStr = "", pagenameStr = "", linkname = "";

	public void createTable() {
		String[] split = PageNamesVec.elementAt(0).toString().split("\\;");
		Headers = new String[split.length + 1];
		for (int i = 0; i < Headers.length; i++) {
			if (i == 0) {
				Headers[i] = "Link Name";
			} else {
				Headers[i] = split[i - 1].substring(0, split[i - 1].indexOf("=")).trim();
			}
		}
		tv_table = new TextView[PageNamesVec.size()][split.length];
		childtv = new Button[PageNamesVec.size()];
		tbl_queryData.setVisibility(View.VISIBLE);
		tr_data = new TableRow[PageNamesVec.size()];
		v = new View[PageNamesVec.size()];
		if (PageNamesVec.size() < 5) {
			endcnt = PageNamesVec.size();
		} else {
			endcnt = 5;
		}
		createHeaders(Headers);
	}

	public void createHeaders(String[] arr) {
		tbl_queryData.removeAllViews();
		TableRow tr = new TableRow(this);
		for (int i = 0; i < arr.length; i++) {
			TableRow.LayoutParams tl1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.MATCH_PARENT);
			TextView sno = new TextView(this);
			sno.setText(arr[i]);
			sno.setTextColor(Color.WHITE);
			sno.setTextSize(20);
			sno.setTypeface(null, Typeface.BOLD);
			sno.setLayoutParams(tl1);
			sno.setPadding(20, 20, 20, 20);
			sno.setBackgroundResource(R.drawable.verticallineborder);
			tr.addView(sno);
		}
		tbl_queryData.addView(tr);
		generateHoriTable();
	}

	public void generateHoriTable() {
		int k = 0;
		TableRow.LayoutParams tl1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < PageNamesVec.size(); i++) {
			String[] commaSplit = PageNamesVec.elementAt(i).toString().split("\\;");
			tr_data[k] = new TableRow(this);
			// thin black separator line above each row
			v[k] = new View(this);
			v[k].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
			v[k].setBackgroundColor(Color.BLACK);
			childtv[i] = new Button(this);
			childtv[i].setId(i);
			childtv[i].setTextColor(Color.BLUE);
			childtv[i].setTextSize(15);
			childtv[i].setGravity(Gravity.TOP | Gravity.LEFT);
			childtv[i].setLayoutParams(tl1);
			childtv[i].setText("   " + linkname + " " + (i + 1));
			if (i % 2 == 0) {
				childtv[i].setBackgroundResource(R.drawable.table1);
			} else {
				childtv[i].setBackgroundResource(R.drawable.table2);
			}
			childtv[i].setPaintFlags(childtv[i].getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			childtv[i].setOnClickListener(btnclick);
			tr_data[k].addView(childtv[i]);
			for (int j = 0; j < 2; j++) {
				tv_table[k][j] = new TextView(this);
				tv_table[k][j].setTextColor(Color.BLACK);
				tv_table[k][j].setTextSize(15);
				tv_table[k][j].setGravity(Gravity.TOP | Gravity.LEFT);
				tv_table[k][j].setLayoutParams(tl1);
				tv_table[k][j].setText(" " + commaSplit[j].substring(commaSplit[j].indexOf("=") + 1) + " ");
				if (i % 2 == 0) {
					tv_table[k][j].setBackgroundResource(R.drawable.table1);
				} else {
					tv_table[k][j].setBackgroundResource(R.drawable.table2);
				}
				tr_data[k].addView(tv_table[k][j]);
			}
			tbl_queryData.addView(v[k]);
			tbl_queryData.addView(tr_data[k]);
			k++;
		}
	}

	public void generateVerTable() {
		tbl_queryData.setVisibility(View.VISIBLE);
		tbl_queryData.removeAllViews();
		v = new View[PageNamesVec.size()];
		TableRow.LayoutParams tl1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT);
		TableRow.LayoutParams tl2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT);
		tl2.setMargins(100, 0, 0, 0);
		for (i = 0; i < PageNamesVec.size(); i++) {
			String[] commaSplit = PageNamesVec.elementAt(i).toString().split("\\;");
			v[i] = new View(this);
			v[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
			v[i].setPadding(0, 0, 0, 15);
			TableLayout tl_new = new TableLayout(this);
			tl_new.setLayoutParams(tl1);
			tv_ver1 = new TextView[commaSplit.length];
			tv_ver3 = new TextView[commaSplit.length];
			tr_data = new TableRow[commaSplit.length];
			tr_data = new TableRow[commaSplit.length + 1];
			childtv = new Button[PageNamesVec.size()];
			for (int j = 0; j < 2; j++) {
				tr_data[j] = new TableRow(this);
				tv_ver3[j] = new TextView(this);
				tv_ver3[j].setTextColor(Color.BLUE);
				tv_ver3[j].setTextSize(15);
				tv_ver3[j].setGravity(Gravity.TOP | Gravity.LEFT);
				tv_ver3[j].setLayoutParams(tl1);
				tv_ver3[j].setText("   " + commaSplit[j].substring(commaSplit[j].indexOf("=") + 1));
				if (i % 2 == 0) {
					tv_ver3[j].setBackgroundResource(R.drawable.table1);
				} else {
					tv_ver3[j].setBackgroundResource(R.drawable.table2);
				}
				tr_data[j].addView(tv_ver3[j]);
				tr_data[j].setId(i);
				tr_data[j].setOnClickListener(btnclick);
				tl_new.addView(tr_data[j]);
			}
			tl_new.setPadding(5, 35, 5, 5);
			tbl_queryData.addView(tl_new);
			tbl_queryData.addView(v[i]);
		}
	}

	public void checkStructure() {
		String structureStr = "";
		String[] commaSplit = selStr.split("\\;");
		for (int i = 0; i < commaSplit.length; i++) {
			String colname = commaSplit[i].substring(0, commaSplit[i].indexOf("=")).trim();
			for (int j = 0; j < VecControlesData.size(); j++) {
				if (VecControlesData.elementAt(j).toString().split("\\$")[1].trim().startsWith(colname)) {
					structureStr += VecControlesData.elementAt(j).toString() + "$";
					break;
				}
			}
		}
		System.out.println("structureStr:::" + structureStr);
	}

	String[] idArr = null, nameArr = null;

	public void generateData() {
		progDailog1.dismiss();
		if (getValidate()) {
			String sampleStr = "";
			if (pipeSplitp[1].toLowerCase().indexOf("where") != -1) {
				String[] colSplit = pipeSplitp[1].split("\\:");
				Vector<String> contlNameVec = new Vector<String>();
				for (int i = 1; i < colSplit.length; i++) {
					contlNameVec.addElement(colSplit[i].substring(0, colSplit[i].indexOf(" ")).trim());
				}
				pagenameStr = colSplit[0].substring(colSplit[0].toLowerCase().indexOf("from"),
						colSplit[0].toLowerCase().indexOf("where"));
				pagenameStr = pagenameStr.substring(pagenameStr.indexOf("_") + 1);
				System.out.println("pagename in where:::" + pagenameStr);
				for (int i = 1; i < colSplit.length; i++) {
					for (int j = 0; j < nameArr.length; j++) {
						String name = "";
						if (contlNameVec.elementAt(i - 1).toString().indexOf("%") != -1) {
							name = contlNameVec.elementAt(i - 1).toString().replace('%', ' ').trim();
						} else {
							name = contlNameVec.elementAt(i - 1).toString();
						}
						if (name.equalsIgnoreCase(nameArr[j])) {
							if (colSplit[i].trim().indexOf("%") != -1) {
								colSplit[i] = "'" + idArr[j] + "%' "
										+ colSplit[i].substring(colSplit[i].indexOf(";") + 1).trim();
							} else {
								colSplit[i] = "'" + idArr[j] + "' "
										+ colSplit[i].substring(colSplit[i].indexOf(";") + 1).trim();
							}
						}
					}
				}
				for (int i = 0; i < colSplit.length; i++) {
					sampleStr += colSplit[i].trim() + " ";
				}
			} else {
				pagenameStr = pipeSplitp[1].substring(pipeSplitp[1].toLowerCase().indexOf("from"));
				pagenameStr = pagenameStr.substring(pagenameStr.indexOf("_") + 1);
				System.out.println("pagename::" + pagenameStr);
				sampleStr = pipeSplitp[1];
			}
			System.out.println("sample:::::" + sampleStr);
			URL1 = getString(R.string.QueryURL);
			METHOD = "GetQueryData";
			System.out.println("METHOD:::::::" + METHOD);
			NAMESPACE = "http://tempuri.org/";
			key = new String[] { "Query" };
			Value = new String[] { sampleStr };
			progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Loading Data from Server..", true);
			AsyncTaskRunner2 Proprunner = new AsyncTaskRunner2();
			Proprunner.execute();
		}

	}

	private void soapConn() {
		progSoap = ProgressDialog.show(this, "Please Wait...", "Submitting data", true);
		new Thread() {
			public void run() {
				try {
					SoapService ss = new SoapService();
					soapRes = ss.call(WS_PROP.getURL("/MobileBackend.asmx"), "SubmitData", "http://tempuri.org/",
							WS_PROP.SUB_KEY, new String[] { sendingString }, "HIT_FOR_LIST");
				} catch (Exception e) {
					e.printStackTrace();
				}
				handlerSubmit.sendEmptyMessage(0);
				progSoap.dismiss();
			}
		}.start();
	}

	public void serverHitPositiveRes() {
		saveInReport();
		if (image_PATH.length() > 0) {
			GSLocHelper.deleteImage(image_PATH);
		}
		GSLocHelper.showCustomToast(this, "ok", GSLocHelper.responseFromServer(soapRes.get(0)), 0);
		sendReqBack(1122);
	}

	private void saveInReport() {
		GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
		dbh.insertintoTable(this, "REPORTS_TABLE",
				new String[] { "FORM_ID", "UID", "CREATED_BY", "CREATED_ON", "DATA_LISTS", "SAVED_DATE", "SENT_DATE" },
				new String[] { PROP.FT.FORM_ID, PROP.USER.UID, PROP.FT.CREATED_BY, PROP.FT.CREATED_ON,
						PROP.FT.DATA_LISTS, GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm"),
						GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm") });
		dbh.updateROW(this, "FORM_TABLE", new String[] { "SENT_DATE" },
				new String[] { GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm") }, "FORM_ID", PROP.FT.FORM_ID);
		dbh.close();
	}

	private void saveFormData() {
		System.out.println("Saved Data :" + sendingString);
		GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
		dbh.insertintoTable(this, "SAVED_TABLE",
				new String[] { "UID", "FORM_ID", "CREATED_BY", "CREATED_ON", "DATA_LISTS", "SAVED_DATA", "SAVED_DATE" },
				new String[] { PROP.USER.UID, PROP.FT.FORM_ID, PROP.FT.CREATED_BY, PROP.FT.CREATED_ON,
						PROP.FT.DATA_LISTS, sendingString, GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm") });
		dbh.updateROW(this, "FORM_TABLE", new String[] { "SAVED_DATE" },
				new String[] { GSLocHelper.getTodayDate("dd/MM/yyyy hh:mm") }, "FORM_ID", PROP.FT.FORM_ID);
		dbh.close();
		GSLocHelper.showCustomToast(this, "ok", "Data Saved Successfully.", 0);
		sendReqBack(1122);
	}

	/**
	 * Set for two seconds after a back press; a second press in that time
	 * closes the form.
	 */
	public boolean forExit = false;

	@SuppressLint("ShowToast")
	@Override
	public void onBackPressed() {
		if (forExit) {
			new Intent();
			setResult(1122);
			finish();
		} else {
			new Thread() {
				public void run() {
					try {
						forExit = true;
						Thread.sleep(2000);
						forExit = false;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
			Toast.makeText(ChildFormDirectReceiveActivity.this, "Press twice to exit this form.", 1500).show();
		}
	}

	public void alertForExit() {
		new AlertDialog.Builder(this).setTitle("Are you sure..!")
				.setMessage("You want to exit from this Form ?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						if (image_PATH.length() > 0) {
							GSLocHelper.deleteImage(image_PATH);
						}
						sendReqBack(3344);
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
	}

	public void alertForSaveData() {
		new AlertDialog.Builder(this).setTitle("Data Saving...")
				.setMessage(
						"Are you sure you want to Save this Data in your mobile ?\n\n(Send this data to server as early as possible.)")
				.setPositiveButton("Save", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						saveFormData();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
	}

}
