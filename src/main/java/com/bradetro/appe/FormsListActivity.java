/*
 * Shows every FORM_TABLE row of the current user and makes the user, menu and logout icons
 * visible. A sync first runs the parent's response handling, then fetches the packages on an
 * AsyncTask, rewrites the package rows and each form's PACKName, and reloads the list. Menu
 * entries either start a screen for result 1111 directly or ask for a new name first. A RES_FINISH
 * returned by any of those screens is passed on as this screen's own result.
 */
package com.bradetro.appe;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import blue.tenmin.helper.PROP;
import blue.tenmin.helper.WS_PROP;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/** The home screen: FormsListForPackage over all the user's forms and packages, with sync and the menu. */
public class FormsListActivity extends FormsListForPackage
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		img_logout.setVisibility(View.VISIBLE);
		findViewById(R.id.iv_FL_User).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_FL_Menu).setVisibility(View.VISIBLE);
	}

	@Override
	public boolean getForms()
	{
		SQLiteDatabase db = dbh.getReadableDatabase();
		// Only the current user's rows are read, with the highest RecentOrder first.
		mainData = dbh.cursortoListArr(db.rawQuery("select FORM_ID,VERSION,CREATED_BY,CREATED_ON,DATA_LISTS, SAVED_DATE, SENT_DATE, STATUS, TypeOfForm from FORM_TABLE where UID=? order by RecentOrder DESC", new String[]{PROP.USER.UID}));
		db.close();
		tv_NoForms.setVisibility(mainData.isEmpty() ? View.VISIBLE : View.GONE);
		tv_Header.setText("  Inbox (" + mainData.size() + ")");
		generateListView(null);
		// Tells the caller whether any row was found.
		return !mainData.isEmpty();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// A Package row opens the package-aware list for that package name. Every other row falls
		// through to the parent's handling.
		if (FTs.get(position).TypeofForm.equals("Package"))
			startActivityForResult(new Intent(this, FormsListForPackage.class).putExtra("PackageName", FTs.get(position).FORM_ID), 1111);
		else
			super.onItemClick(parent, view, position, id);
	}

	/** After GetDistributedPages, GetDistributedPackages: the package rows and each form's PACKName. */
	@Override
	public void handleResponse()
	{
		super.handleResponse();
		// Runs after the parent's handling, so the package rows are rebuilt on top of the freshly
		// synced forms.
		new SyncPackages().execute();
	}

	private class SyncPackages extends AsyncTask<String, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			pbRefresh.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params)
		{
			// Blocks on the background thread. The reply is read from gsSoapCon.soapRes in
			// onPostExecute, and a null reply leaves FORM_TABLE untouched.
			gsSoapCon.connect(WS_PROP.getURL("/DynamicDataList.asmx"), WS_PROP.GF_METHOD_Package
					, "http://tempuri.org/", null, WS_PROP.GF_KEY, soapValue, "HIT_FOR_LIST", "DOTNET");
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			pbRefresh.setVisibility(View.GONE);
			if (gsSoapCon.soapRes != null)
				savePackages(gsSoapCon.soapRes);
		}
	}

	private void savePackages(List<String> rows)
	{
		SQLiteDatabase db = dbh.getWritableDatabase();
		// Clearing every PACKName and deleting the old package rows first means packages and
		// memberships come only from this reply, so packages gone from the server disappear.
		db.execSQL("update FORM_TABLE set PACKName='' where UID=?", new Object[]{PROP.USER.UID});
		db.execSQL("delete from FORM_TABLE where UID=? and TypeOfForm='Package'", new Object[]{PROP.USER.UID});
		// Stops at the first NO_FORMS row. The -1 limit keeps trailing empty fields, so
		// "P1^1^me^d^" still gives arr[4] as "", and arr[4] is always reachable.
		for (int i = 0; i < rows.size() && !rows.get(i).equals(PROP.NO_FORMS); i++)
		{
			// PACKAGE^VERSION^CREATED_BY^CREATED_ON^APPS (comma-separated)
			String[] arr = rows.get(i).split("\\^", -1);
			// The package row gets PROP.NO_DATALIST as its data list and gettodaydate1() as its
			// RecentOrder.
			dbh.insertintoTable(db, "FORM_TABLE", new String[]{"UID", "FORM_ID", "VERSION", "CREATED_BY", "CREATED_ON", "DATA_LISTS", "TypeOfForm", "RecentOrder"},
					new String[]{PROP.USER.UID, arr[0].trim(), arr[1].trim(), arr[2].trim(), arr[3].trim(), PROP.NO_DATALIST, "Package", gettodaydate1()});
			// Appends "name," to each listed form, so a form in packages P1 and P2 ends with
			// PACKName "P1,P2,".
			for (String app : arr[4].split(","))
				db.execSQL("update FORM_TABLE set PACKName=PACKName||? where UID=? and FORM_ID=?", new Object[]{arr[0].trim() + ",", PROP.USER.UID, app.trim()});
		}
		db.close();
		// Reloads the list so the new package rows appear.
		getForms();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.home_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == R.id.menu_sync)
			hitForForms("Downloading...");
		else if (id == R.id.menu_offline_lists)
			alertForOfflineDatalist();
		else if (id == R.id.menu_create_form)
			askName("Form Name", PROP.VecPageNames1, NewFormActivity1.class, "Name");
		else if (id == R.id.menu_create_direct_query)
			askName("Query Name", PROP.VecPageNames1, DirectQueryCreateActivity.class, "inputCol");
		else if (id == R.id.menu_create_wizard_query)
			askName("Query Name", PROP.VecPageNames1, DynamicQueryCreateActivity.class, "inputCol");
		else if (id == R.id.menu_create_child_form)
			askName("Child Form Name", PROP.VecPageNames1, QuerysListForChildFormCreation.class, "Name");
		else if (id == R.id.menu_create_package)
			askName("Package Name", PROP.VecPackageNames, ManagePackagesList.class, "PackageName");
		else if (id == R.id.menu_existing_query)
			startActivityForResult(new Intent(this, ExistingQueryActivity.class), 1111);
		else if (id == R.id.menu_open_form)
			startActivityForResult(new Intent(this, OpenpagesList.class).putExtra("PageNamesVec", new ArrayList<String>(PROP.VecPageNames)), 1111);
		else if (id == R.id.menu_manage_packages)
			startActivityForResult(new Intent(this, ManagePackagesList.class), 1111);
		else if (id == R.id.menu_db_settings)
			startActivityForResult(new Intent(this, DBSettingsPage.class), 1111);
		else if (id == R.id.menu_logout)
			alertForLogout();
		else if (id == R.id.menu_exit)
			sendReqBack(PROP.RES_FINISH);
		// Returns true for every item, including ids not matched above.
		return true;
	}

	/** Asks the new name, refused as the designers' own name dialogs refuse it, then starts cls with it. */
	private void askName(final String title, final Vector<String> taken, final Class<?> cls, final String extra)
	{
		final Dialog dialogbox = new Dialog(this);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.childname);
		((TextView) dialogbox.findViewById(R.id.tv_Head)).setText(title);
		final EditText et_name = (EditText) dialogbox.findViewById(R.id.et_name);
		dialogbox.findViewById(R.id.btn_Ok).setOnClickListener(v -> {
			// Checks run in order: empty, leading digit, then the lowercased name against taken. A
			// match is therefore found only for lowercase entries in taken.
			String name = et_name.getText().toString().trim();
			if (name.length() == 0)
				et_name.setError(title + " cannot be Empty..");
			else if (Character.isDigit(name.charAt(0)))
				et_name.setError(title + " Should Starts with Character..");
			else if (taken.contains(name.toLowerCase()))
				et_name.setError(title + " already exists..");
			else
			{
				dialogbox.dismiss();
				// The name goes under the extra key the target screen reads, for example "Name" or
				// "inputCol".
				startActivityForResult(new Intent(this, cls).putExtra(extra, name), 1111);
			}
		});
		dialogbox.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialogbox.dismiss());
		dialogbox.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The result is set before the parent's handling, so a finish requested by a screen
		// started from here passes further up.
		if (resultCode == PROP.RES_FINISH)
			setResult(PROP.RES_FINISH);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
