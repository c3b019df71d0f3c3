/*
 * Lists the current form's saved entries for the current user and lets one be deleted with a long
 * press. mainLogic queries SAVED_TABLE by PROP.USER.UID and PROP.FT.FORM_ID. If nothing comes
 * back, it clears SAVED_DATE in FORM_TABLE, shows a toast and finishes with result 1122; otherwise
 * generateView builds one card per row, with field names over values parsed by getData. Each
 * card's table carries its row_id as a tag, which onLongClick copies into rowId so deleteRecord
 * can remove that row and rerun mainLogic.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;

import java.util.ArrayList;
import java.util.List;

public class ViewSavedData extends Activity implements View.OnLongClickListener{
	
	LinearLayout ll_viewData = null;
	List<String[]> masterList = new ArrayList<String[]>();
	int width;
	
	private String rowId = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.view_saved_data);
		((TextView)findViewById(R.id.tv_VSD_header)).setText("\" "+PROP.FT.FORM_ID+" \"  form Saved data");
		System.out.println("ViewSavedData");
		
		ll_viewData = (LinearLayout)findViewById(R.id.ll_viewData);
		
		width = getWidth();
		
		mainLogic();
	}
	
	private void mainLogic() {
		
		GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
		
		// Both values go through sqlEscapeString, which quotes them, so the query compares them as
		// text literals.
		String query = "select row_id, SAVED_DATE, SAVED_DATA from SAVED_TABLE where UID="+DatabaseUtils.sqlEscapeString(String.valueOf(PROP.USER.UID))+" and FORM_ID="+DatabaseUtils.sqlEscapeString(String.valueOf(PROP.FT.FORM_ID))+";";
		masterList = dbh.getCursorFromQueryData(this, query);
		
		System.out.println("masterList"+masterList);
		
		// A null list is the only case treated as having no saved data; after finish() the method
		// still goes on to close the helper.
		if (masterList == null) {
			/**
			 * If there is not records then update The saved date flag in 'form_table' table with empty string.
			 */
			dbh.updateROW(this, "FORM_TABLE", new String[] {"SAVED_DATE"}, new String[] {""}, "FORM_ID", PROP.FT.FORM_ID);
			
			GSLocHelper.showCustomToast(this, "alert", "No more saved data for this form.", 0);
			
			/**
			 * Now Send the request back
			 */
			Intent in = new Intent();
			setResult(1122, in);
			finish();
		}
		else
			generateView();
		
		dbh.close();
	}
	
	private void generateView() {
		System.out.println("generateListView()");
		
		ll_viewData.removeAllViews();
		
		for (int i=0; i<masterList.size(); i++) {
			View view = getLayoutInflater().inflate(R.layout.edit_list_row, ll_viewData, false);
			
			TextView tv_time = (TextView)view.findViewById(R.id.tv_ELR_Time);
			tv_time.setText(masterList.get(i)[1]);
			
			List<String[]> list = getData(masterList.get(i)[2]);
			
			TableLayout tl = (TableLayout)view.findViewById(R.id.tl_ELR);
			// The row_id from column 0 is kept on the table so that a long press can find the
			// record to delete.
			tl.setTag(masterList.get(i)[0]);
			tl.setOnLongClickListener(this);
			TableRow tr[] = new TableRow[2];
			
			tr[0] = new TableRow(this);
			// Both loops walk the pairs from last to first, so each header cell stays above its
			// own value cell.
			for (int j=list.size()-1; j>=0; j--) {
				
				String cntl_Name = list.get(j)[0];
				
				// A name such as "cntl_Name" is shown as "Name", the part after the first
				// underscore.
				if (cntl_Name.contains("cntl_"))
					cntl_Name = cntl_Name.split("\\_")[1].trim();
				
				tr[0].addView(addTextView("   "+cntl_Name+"   ", 14, Color.BLACK, Typeface.BOLD, Gravity.CENTER_VERTICAL));
			}
			tl.addView(tr[0]);
			
			tr[1] = new TableRow(this);
			for (int j=list.size()-1; j>=0; j--) {

				String tempStr = list.get(j)[1];
				
				// A value with exactly one dash keeps only the text after it, so "12-Yes" becomes
				// "Yes" while "a-b-c" is left whole. For "abc-", split drops the trailing empty
				// piece, index 1 throws, and the catch leaves "abc-" unchanged.
				if (tempStr.contains("-")) {
					String str2 = tempStr.substring(tempStr.indexOf("-")+1);
					
					if (!str2.contains("-")) {
						try {
							tempStr = tempStr.split("\\-")[1];
						} catch (Exception e) {							
						}
					}
				}
				
				tr[1].addView(addTextView("   "+tempStr+"   ", 14, Color.BLACK, Typeface.NORMAL, Gravity.CENTER_VERTICAL));
			}
			tl.addView(tr[1]);
			
			ll_viewData.addView(view);
		}
	}
	
	// The third '@'-separated part of the saved data holds '$'-separated name^value pairs.
	private List<String[]> getData(String str) {
		
		// For example, "x@y@cntl_Name^Bob$Age" yields ["cntl_Name","Bob"] and ["Age",""]; any pair
		// that does not split into exactly two parts gets an empty value. Input with fewer than
		// three '@' parts throws here.
		String arr[] = str.split("\\@")[2].trim().split("\\$");

		List<String[]> list = new ArrayList<String[]>();
		
		for (int i=0; i<arr.length; i++) {
			
			String value = "";
			
			String tempArr[] = arr[i].split("\\^");
			
			if (tempArr.length == 2)
				value = tempArr[1];
			
			list.add(new String[]{tempArr[0], value});
		}
		
		return list;
	}

	public TextView addTextView(String text, int size, int color, int style, int gravity) {
		
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setTextColor(color);
		tv.setTextSize(size);
		tv.setGravity(gravity);
		tv.setTypeface(null, style);
		
		return tv;
	}

	public int getWidth() {
		DisplayMetrics dm= new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

		return dm.widthPixels;
	}

	private void deleteRecord(){
		GSDBHelper dbh = new GSDBHelper(this, "TenMinPlus");
		dbh.deleteRows(this, "SAVED_TABLE", "row_id", rowId);
		dbh.close();

		GSLocHelper.showCustomToast(this, "ok", "Record Deleted.", 0);
		
		// Rerunning mainLogic redraws the remaining cards. If the deleted row was the last one, it
		// clears the form's saved date and closes the screen.
		mainLogic();
	}


	@Override
	public void onBackPressed() {
		// Back always returns result 1122, the same code used when no saved data is left.
		sendReqBack(1122);
	}

	private void sendReqBack(int res) {
		Intent intent = new Intent();
		setResult(res, intent);
		finish();
	}
	
	@Override
	public boolean onLongClick(final View v) {
		// Tables from generateView pass this check, since TableLayout is a LinearLayout.
		if (v instanceof LinearLayout) {
			rowId= v.getTag().toString();

			new AlertDialog.Builder(this)
			.setTitle("Saved data deletion")
			.setMessage("Are you sure..! You want to delete this saved data?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int whichButton) {

					deleteRecord();
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					// Do nothing.
				}
			}).show();
		}
		return false;
	}

}
