/*
 * Tests the home list after login: syncing pages and packages shared with APPE1001 into the app's
 * TenMinPlus database, searching and opening rows, loading an offline data list into its own
 * database, viewing and deleting saved records, logging out, and the checks of the name dialogs.
 * distribute writes the server rows directly over JDBC, and most tests then log in and sync,
 * because the list shows only what a sync has written. appRows and text read state on the app
 * side, and answer presses a button on the latest alert and lets the main thread catch up.
 */
package com.bradetro.appe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.PROP;

public class HomeTest extends AppTestBase {
	/**
	 * Stand-in setup: APPE1002's pages Survey (input form), Stock (input form: a drop-down, then one fed by the data list
	 * Locations) and Census (direct query), and package Field (Survey), all sent to APPE1001.
	 */
	static void distribute() throws Exception {
		// style and lbl are shared caret tails for control and label entries; Stock has two combo
		// boxes, Crop with inline items and Dist whose items come from a query over DL_Districts
		// in the data list Locations-offline.
		String style = "^ffffff^Microsoft Sans Serif^10^000000^False^False^False^40^1^^YES^ ^", lbl = "^^ffffff^Microsoft Sans Serif^14^-16777216^False^False^False^40^1^^";
		String stock = "pnlmobile_mini_header^300^{X=0,Y=0}^Header^Stock^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^40^True^0,0^"
				+ "$lbl0^140^{X=10,Y=60}^lbl^Crop" + lbl + "1,1$Crop^140^{X=160,Y=60}^ComboBox^ ^1-Rice,2-Wheat" + style + " ^ ^ ^ ^^1,2^NA"
				+ "$lbl1^140^{X=10,Y=110}^lbl^District" + lbl + "2,1$Dist^140^{X=160,Y=110}^ComboBox^ ^" + style + "Dist*select DistrictID, DistrictName from DL_Districts*^ ^Locations-offline^ ^^2,2^NA"
				+ "$subSubmit_sub^100^{X=100,Y=160}^sub^Submit^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^40^^^^3,2$PBGPS^^^GPS^false^0,0$PBCAM^^^camera^false^0,0$Stock^^FFFFFF^Form^none^^^1^2^^Genarl^";
		// Page, package and distribution rows are inserted without the SOAP upload; each
		// distribution row shares one page or package of APPE1002 with APPE1001, and Census is a
		// QUERY page at version 2.
		try (Connection c = DriverManager.getConnection(server.jdbcUrl()); Statement s = c.createStatement()) {
			s.execute("INSERT INTO page (owner, page_name, page_type, design, version) VALUES"
					+ " ('APPE1002', 'Survey', 'FORM', 'pnlmobile_mini_header^Survey^0^Label', '1'),"
					+ " ('APPE1002', 'Stock', 'FORM', '" + stock + "', '1'),"
					+ " ('APPE1002', 'Census', 'QUERY', 'QUERY2_x|select 1|NA', '2')");
			s.execute("INSERT INTO package (owner, package_name, apps_list, version) VALUES ('APPE1002', 'Field', 'Survey', '1')");
			s.execute("INSERT INTO distribution VALUES ('PAGE', 'APPE1002', 'Survey', 'APPE1001'), ('PAGE', 'APPE1002', 'Stock', 'APPE1001'),"
					+ " ('PAGE', 'APPE1002', 'Census', 'APPE1001'), ('PACKAGE', 'APPE1002', 'Field', 'APPE1001')");
		}
	}

	/**
	 * Opens the named app database through GSDBHelper, runs the query, closes the helper, and
	 * returns null rather than an empty list so tests can assert absence with assertNull.
	 */
	static List<String[]> appRows(String db, String query) {
		GSDBHelper dbh = new GSDBHelper(RuntimeEnvironment.getApplication(), db);
		List<String[]> rows = dbh.cursortoListArr(dbh.getReadableDatabase().rawQuery(query, null));
		dbh.close();
		return rows.isEmpty() ? null : rows;
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// pass(0) lets work posted by the click run before the test goes on.
		pass(0);
	}

	/**
	 * Sync replaces the "Not yet" last-sync text, lists three pages and the package, and records
	 * each page's type and package in FORM_TABLE.
	 */
	@Test
	public void syncListsFormsAndPackagesAndAPackageOpensItsOwnForms() throws Exception {
		distribute();
		FormsListActivity home = loginToHome();
		assertTrue(text(home, R.id.tv_LastSync).endsWith("Not yet"));
		sync(home);
		assertEquals(4, rows(home).size());
		assertTrue(rows(home).containsAll(Arrays.asList("Survey", "Stock", "Census", "Field")));
		assertFalse(text(home, R.id.tv_LastSync).endsWith("Not yet"));
		// PACKName holds the package list with a trailing comma, so a form in one package reads
		// "Field,".
		assertEquals(Arrays.asList("InputForm", "Field,"), Arrays.asList(appRows("TenMinPlus", "select TypeOfForm, PACKName from FORM_TABLE where FORM_ID='Survey'").get(0)));
		assertEquals("QUERY", appRows("TenMinPlus", "select TypeOfForm from FORM_TABLE where FORM_ID='Census'").get(0)[0]);

		// Tapping a package opens a list of only its own forms, showing the same last-sync text as
		// home.
		tapRow(home, "Field");
		FormsListForPackage pkg = next(home, FormsListForPackage.class);
		assertEquals("Field", pkg.getIntent().getStringExtra("PackageName"));
		assertEquals(Arrays.asList("Survey"), rows(pkg));
		assertEquals(text(home, R.id.tv_LastSync), text(pkg, R.id.tv_LastSync));
	}

	@Test
	public void searchFiltersTheListAndATapOpensTheFormShown() throws Exception {
		distribute();
		FormsListActivity home = loginToHome();
		sync(home);
		// An old RecentOrder moves Census to the end; the second sync keeps the value instead of
		// resetting it, so Census is the fourth row.
		new GSDBHelper(home, "TenMinPlus").updateROW(home, "FORM_TABLE", new String[]{"RecentOrder"}, new String[]{"01/01/2000 1:0:0 AM"}, "FORM_ID", "Census");
		sync(home); // keeps RecentOrder: Census is now the last row
		assertEquals("Census", rows(home).get(3));
		click(home, R.id.iv_FL_Search);
		// Typing filters the list by the search text, leaving only Census.
		type(home, R.id.et_gl_search, "Cen");
		assertEquals(Arrays.asList("Census"), rows(home));
		tapRow(home, "Census");
		// Opening a query row starts DirectQueryReceiveActivity with PROP.FT and PROP.DATA set;
		// the data is the stored design without its QUERY2_ prefix.
		started(home, DirectQueryReceiveActivity.class);
		assertEquals("Census", PROP.FT.FORM_ID);
		assertEquals("x|select 1|NA", PROP.DATA);
		// Closing the search restores all four rows.
		click(home, R.id.iv_FL_Close);
		assertEquals(4, rows(home).size());
	}

	@Test
	public void longPressLoadsTheFormsOfflineDataListIntoItsOwnDatabase() throws Exception {
		distribute();
		FormsListActivity home = loginToHome();
		sync(home);
		ListView list = home.findViewById(R.id.list);
		int i = rows(home).indexOf("Stock");
		// A long press on Stock asks to open its offline data lists; the only list has never been
		// loaded, so it shows "Not yet".
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(i, null, list), i, i);
		answer(AlertDialog.BUTTON_POSITIVE);
		OfflineDataLists lists = next(home, OfflineDataLists.class);
		LinearLayout ll = lists.findViewById(R.id.ll_formList);
		assertEquals(1, ll.getChildCount());
		assertEquals("Not yet", ((TextView) ll.getChildAt(0).findViewById(R.id.tv_ListRow_On)).getText().toString());
		ll.getChildAt(0).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		// Loading is asynchronous; its end is marked by a sync date in DYN_DBS_DETAILS_TABLE, and
		// the districts are then stored in a separate Locations database.
		waitUntil("the list to load", () -> appRows("TenMinPlus", "select 1 from DYN_DBS_DETAILS_TABLE where DYN_DB_SYNC_DATE is not null") != null);
		List<String[]> districts = appRows("Locations", "select DistrictID, DistrictName from DL_Districts order by DistrictID");
		assertEquals(3, districts.size());
		assertEquals(Arrays.asList("02", "Warangal"), Arrays.asList(districts.get(1)));
		DynamicXActivity1 form = openRow(home, "Stock", DynamicXActivity1.class); // the list fills its own drop-down, not the one before it
		android.widget.Spinner crop = InputFormTest.view(form, "Crop"), dist = InputFormTest.view(form, "Dist");
		// Crop has three entries with Wheat at position 2, and Dist shows the second district at
		// position 2, one place after its index in the query result.
		assertEquals("3 Wheat", crop.getCount() + " " + crop.getItemAtPosition(2));
		assertEquals("Warangal", dist.getItemAtPosition(2));
	}

	@Test
	public void viewSavedDataAndDeleteRecordsByLongPress() throws Exception {
		distribute();
		FormsListActivity home = loginToHome();
		sync(home);
		// The first open also sets up the form record, so the saved rows inserted next belong to a
		// known form.
		tapRow(home, "Survey"); // first open: DesignMobileString stores the design, then the input form
		started(home, DynamicXActivity1.class);
		GSDBHelper dbh = new GSDBHelper(home, "TenMinPlus");
		for (String age : new String[]{"30", "41"}) {
			dbh.insertintoTable(home, "SAVED_TABLE", new String[]{"UID", "FORM_ID", "CREATED_BY", "SAVED_DATA", "SAVED_DATE"},
					new String[]{"APPE1001", "Survey", "APPE1002", "Survey@APPE1002-APPE1001@cntl_Name^Ravi$cntl_Age^" + age + "@GNA@IMEI@INA@INA", "17/12/2026 10:00"});
		}
		// A SAVED_DATE on the form makes a tap open the saved-data dialog instead of the form.
		dbh.updateROW(home, "FORM_TABLE", new String[]{"SAVED_DATE"}, new String[]{"17/12/2026 10:00"}, "FORM_ID", "Survey");

		tapRow(home, "Survey");
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_View_SDA).performClick();
		ViewSavedData view = next(home, ViewSavedData.class);
		LinearLayout records = view.findViewById(R.id.ll_viewData);
		assertEquals(2, records.getChildCount());
		TableRow values = (TableRow) ((TableLayout) records.getChildAt(1).findViewById(R.id.tl_ELR)).getChildAt(1);
		// Values are shown padded with three spaces on each side; the second record's first value
		// is its age.
		assertEquals("   41   ", ((TextView) values.getChildAt(0)).getText().toString());

		// A confirmed long press deletes both the card and its SAVED_TABLE row.
		records.getChildAt(0).findViewById(R.id.tl_ELR).performLongClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, records.getChildCount());
		assertEquals(1, appRows("TenMinPlus", "select * from SAVED_TABLE").size());
		records.getChildAt(0).findViewById(R.id.tl_ELR).performLongClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertNull(appRows("TenMinPlus", "select * from SAVED_TABLE"));
		// Deleting the last record closes the screen with RES_REFRESH and clears the form's
		// SAVED_DATE.
		assertTrue(view.isFinishing());
		assertEquals(PROP.RES_REFRESH, shadowOf(view).getResultCode());
		assertEquals("", appRows("TenMinPlus", "select SAVED_DATE from FORM_TABLE where FORM_ID='Survey'").get(0)[0]);
	}

	@Test
	public void logoutReturnsToOtpRegistration() {
		// registerWithOtp leaves the splash screen registered so it can start home and later
		// receive home's result.
		SplashActivity splash = registerWithOtp("9876543210");
		FormsListActivity home = next(splash, FormsListActivity.class);
		click(home, R.id.iv_FL_User); // the user's photo pops up
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Tapping the popup image closes the user photo before logout is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_POPIMG).performClick();
		click(home, R.id.img_logout);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(home.isFinishing());
		assertEquals(PROP.RES_LOGOUT, shadowOf(home).getResultCode());
		// Handing home's RES_LOGOUT back to the splash screen sends it to CreateOTPActivity, with
		// USER_TABLE emptied.
		shadowOf(splash).receiveResult(home.getIntent(), shadowOf(home).getResultCode(), null);
		CreateOTPActivity otp = next(splash, CreateOTPActivity.class);
		assertNull(appRows("TenMinPlus", "select * from USER_TABLE"));
		assertEquals(android.view.View.VISIBLE, otp.findViewById(R.id.btn_Splash_generateOTP).getVisibility());
	}

	@Test
	public void refusals() throws Exception {
		distribute();
		FormsListActivity home = loginToHome();
		sync(home);
		// a form needing an offline data list that is not loaded yet
		tapRow(home, "Stock");
		// Stock's drop-down needs the Locations list, which no test step has loaded here, so
		// opening it is refused.
		assertEquals("This form need Offline datalist. Please load now.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(AlertDialog.BUTTON_NEGATIVE);

		// name dialog: empty, leading digit, a taken form or package name (any case)
		pickMenu(home, R.id.menu_create_form);
		Dialog d = ShadowDialog.getLatestDialog();
		EditText name = d.findViewById(R.id.et_name);
		// Each case is checked with the same dialog: empty, a leading digit, then a name that
		// matches an existing form only when case is ignored; the dialog stays open throughout.
		for (String[] c : new String[][]{{"", "Form Name cannot be Empty.."}, {"9Forms", "Form Name Should Starts with Character.."}, {"SURVEY", "Form Name already exists.."}}) {
			name.setText(c[0]);
			d.findViewById(R.id.btn_Ok).performClick();
			assertEquals(c[1], String.valueOf(name.getError()));
		}
		assertTrue(d.isShowing());
		name.setText("Visits");
		d.findViewById(R.id.btn_Ok).performClick();
		// A valid name starts NewFormActivity1 with the name as the "Name" extra.
		assertEquals("Visits", started(home, NewFormActivity1.class).getStringExtra("Name"));

		pickMenu(home, R.id.menu_create_package);
		d = ShadowDialog.getLatestDialog();
		name = d.findViewById(R.id.et_name);
		// "field" matches the package Field once case is ignored.
		name.setText("field");
		d.findViewById(R.id.btn_Ok).performClick();
		assertEquals("Package Name already exists..", String.valueOf(name.getError()));
		assertTrue(d.isShowing());

		// a screen asking to finish everything (2233) finishes home with 2233; 1122 reloads
		shadowOf(home).receiveResult(new Intent(home, NewFormActivity1.class), PROP.RES_FINISH, null);
		assertTrue(home.isFinishing());
		assertEquals(PROP.RES_FINISH, shadowOf(home).getResultCode());
	}
}
