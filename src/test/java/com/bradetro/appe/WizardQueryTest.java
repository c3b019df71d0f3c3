/*
 * Exercises wizard queries, designs beginning QUERY1_, against a Survey form and a Harvest form
 * whose rows are submitted through the SubmitData SOAP call. Setup helpers upload the form, submit
 * its rows and store a query. The tests then drive DynamicQueryCreateActivity to build a query,
 * DynamicQueryReceiveActivity to run it and OpenDynamicQueryActivity to edit it. Stored designs
 * are read back from the server's page table by page. Results are read from Helper.tabledataVec,
 * which holds one entry per result row once TablistForQueryIndex opens. spn_indexcolumns and
 * spn_headercol are static, so they are reached through the activity class.
 */
package com.bradetro.appe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Spinner;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Arrays;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Wizard (QUERY1_) queries: design them, run them, edit them. */
public class WizardQueryTest extends AppTestBase {

	/**
	 * The tail shared by every filter control entry. CTRLS and the Harvest controls add it after
	 * the control's caption, and for Mandal after its parent control name custDistrict.
	 */
	static final String F = "^ffffff^Microsoft Sans Serif^14^000000^False^False^False^38^1^^Y^^^^^NA^^0";
	/**
	 * Each custom combo has a value column and an ID column. The query filters on the ID columns
	 * and lists the value columns.
	 */
	static final String COLS = "Name VARCHAR(250),custDistrict VARCHAR(250),custDistrictID VARCHAR(250),"
			+ "custMandal VARCHAR(250),custMandalID VARCHAR(250)";

	/**
	 * The same controls appear in the form design and in the query design, so the query's filters
	 * are the form's own Name box and District and Mandal combos.
	 */
	static final String CTRLS = "lbl1^140^{X=1,Y=1}^lbl^Name^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^38^1^^1,1"
			+ "$Name^140^{X=150,Y=1}^txtbox^Name^" + F
			+ "$lbl2^140^{X=1,Y=50}^lbl^District^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^38^1^^2,1"
			+ "$custDistrict^140^{X=150,Y=50}^CustomeComboBox^District^" + F
			+ "$lbl3^140^{X=1,Y=99}^lbl^Mandal^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^38^1^^3,1"
			+ "$custMandal^140^{X=150,Y=99}^CustomeComboBox^Mandal^custDistrict" + F;
	/** The design the wizard makes in designWizardQuery: the three filters and a transaction date, listed by Name and custMandal. */
	static final String QUERY = "QUERY1_" + CTRLS + "|Select Name,custDistrict,custMandal From APPE1001_survey Where #Name =, Name ^ AND "
			+ "custDistrictID =, custDistrict ^ AND custMandalID =, custMandal # ORDER BY Name ASC|Mandatory^Mandatory^Mandatory"
			+ "|NA# trasnsdate  =  trasndate ^  AND ^Mandatory&0|pnlmobile_mini_header^320^{X=0,Y=64}^Header^Survey Query^^0288D1"
			+ "^Microsoft Sans Serif^14^ffffff^False^False^False^58^True^0,0|true^true^true#NA^NA^NA#0^0^0#0^0^0|Vertical|Name,custMandal|Name";

	/** An input form "Survey" (text box Name, custom combos District and its dependant Mandal) with four rows. */
	static void putSurveyForm() throws Exception {
		// The form design puts CTRLS between the header and submit entries and repeats COLS, the
		// same list that is sent as TableColumns.
		String design = "pnlmobile_mini_header^300^{X=0,Y=0}^Header^Survey^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^40^True^0,0$"
				+ CTRLS + "$subSubmit_sub^100^{X=0,Y=150}^sub^Submit^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^40^^^^4,2"
				+ "$PBGPS^^^GPS^false^0,0$PBCAM^^^camera^false^0,0$Survey^^FFFFFF^Form^none^" + COLS + "^^1^2^^Genarl,GPS^";
		assertTrue(soap(R.string.CreateFormURL, "CreateDynamicPage", "UserId", "APPE1001", "PageName", "Survey", "ReportName",
				"Survey", "DesignFormat", design, "Desing_Date", "12/01/2026", "TableName", "APPE1001_Survey", "HitMode", "first",
				"TableColumns", COLS, "ReportView", "", "Version", "1", "Form_Validation", "multipuletimes", "LastUpdatedDate",
				"12/01/2026", "NewRow", "", "App_Type", "mobileT", "ISCompositeKeys", "false", "Primarykeys", "none^^").contains("$200"));
		// Each row is the Name value, then control^value pairs joined by $, then a GPS part.
		// Values of the form id-name are stored split, so 0101-Secunderabad becomes
		// custMandalID=0101 and custMandal=Secunderabad. Three rows share the first row's name:
		// two are Hyderabad/Secunderabad (one at 17.3851,78.4868 and one at 18.0,79.5) and one is
		// Warangal.
		for (String row : new String[] { "Ravi$custDistrict^01-Hyderabad$custMandal^0101-Secunderabad@17.3851$78.4868",
				"Sita$custDistrict^01-Hyderabad$custMandal^0101-Secunderabad@GNA", "Ravi$custDistrict^02-Warangal$custMandal^0201-Hanamkonda@GNA",
				"Ravi$custDistrict^01-Hyderabad$custMandal^0101-Secunderabad@18.0$79.5" })
			assertTrue(soap(R.string.Submitdata, "SubmitData", "formdata", "Survey@APPE1001-APPE1001@Name^" + row + "@123@INA@INA").contains("$200"));
	}

	/** Stores a query as DynamicQueryCreateActivity's Finish does. */
	static void putQuery(String name, String design) throws Exception {
		// Differs from a form upload only in NewRow QUERY and empty TableColumns. TableName still
		// follows APPE1001_ plus the name.
		assertTrue(soap(R.string.CreateFormURL, "CreateDynamicPage", "UserId", "APPE1001", "PageName", name, "ReportName", name,
				"DesignFormat", design, "Desing_Date", "12/01/2026", "TableName", "APPE1001_" + name, "HitMode", "first",
				"TableColumns", "", "ReportView", "", "Version", "1", "Form_Validation", "multipuletimes", "LastUpdatedDate",
				"12/01/2026", "NewRow", "QUERY", "App_Type", "mobileT", "ISCompositeKeys", "false", "Primarykeys", "none^^").contains("$200"));
	}

	static String soap(int url, String method, String... kv) throws Exception {
		// Resolves the URL from a string resource, then calls the String-URL soap.
		return soap(RuntimeEnvironment.getApplication().getString(url), method, kv);
	}

	static String[] page(String name) throws Exception {
		try (Connection c = DriverManager.getConnection(server.jdbcUrl());
				ResultSet r = c.createStatement().executeQuery("SELECT design, version FROM page WHERE page_name = '" + name + "'")) {
			// Returns design and version, or null when no page has that name. designWizardQuery
			// relies on the null to show that a refused Finish stored nothing.
			return r.next() ? new String[] { r.getString(1), r.getString(2) } : null;
		}
	}

	/** Taps items in a multi-select spinner's dialog (ticks or unticks them), as a user does, and presses OK. */
	static void pick(MultiSelectSpinner s, String... items) {
		s.performClick();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		List<String> all = Arrays.asList(s.getItems());
		// Calls the spinner's own click handler with the item's index in getItems and the opposite
		// of its ticked state, so each listed item toggles. Picking an already ticked item unticks
		// it.
		for (String it : items) s.onClick(d, all.indexOf(it), !s.getSelectedStrings().contains(it));
		// The selection takes effect only when OK is pressed.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Picks item in a spinner once its list holds it. */
	static void select(Spinner s, String item) {
		// The lists may fill later from the server, so this waits until an entry with that text
		// exists.
		waitUntil(item + " in the list", () -> java.util.stream.IntStream.range(0, s.getCount()).anyMatch(i -> s.getItemAtPosition(i).toString().equals(item)));
		for (int i = 0; i < s.getCount(); i++)
			if (s.getItemAtPosition(i).toString().equals(item)) s.setSelection(i);
		waitUntil(item + " selected", () -> s.getSelectedItem().toString().equals(item));
	}

	/** Name Ravi, District Hyderabad, then Mandal Secunderabad from the mandals getDependentDyamicData gives for Hyderabad. */
	static void fillFilters(DynamicQueryReceiveActivity r) {
		// Waits for custMandal, the last filter built, before touching any. Filters are found by
		// their tag, which is the control name.
		waitUntil("the filters", () -> r.findViewById(android.R.id.content).findViewWithTag("custMandal") != null);
		((TextView) r.findViewById(android.R.id.content).findViewWithTag("Name")).setText("Ravi");
		select(r.findViewById(android.R.id.content).findViewWithTag("custDistrict"), "Hyderabad");
		Spinner mandal = r.findViewById(android.R.id.content).findViewWithTag("custMandal");
		// Waiting for exactly three entries means the dependent list has been reloaded for
		// Hyderabad before a mandal is picked from it.
		waitUntil("the mandals of Hyderabad", () -> mandal.getCount() == 3);
		select(mandal, "Secunderabad");
	}

	@Test
	public void designWizardQuery() throws Exception {
		putSurveyForm();
		FormsListActivity home = loginToHome();
		DynamicQueryCreateActivity w = openFromHome(home, R.id.menu_create_wizard_query, "SurveyQuery", DynamicQueryCreateActivity.class);
		// The table spinner must hold two entries. The table name appears in lowercase, as
		// "survey".
		waitUntil("the tables", () -> w.spn_table.getCount() == 2);
		select(w.spn_table, "survey");
		// The three controls and four column items must be loaded before ticking. "All" is one of
		// the column items, as optionalConditions picks it.
		waitUntil("the columns", () -> w.Controlecount == 3 && w.spn_columns.getItems().length == 4);
		pick(w.spn_columns, "Name", "custDistrict", "custMandal");
		click(w, R.id.btn_finish);
		// Finish without index columns is refused with this toast.
		assertEquals("Please Select Index Columns", lastToast());
		assertNull(page("SurveyQuery"));
		pick(DynamicQueryCreateActivity.spn_indexcolumns, "Name", "custMandal");
		select(DynamicQueryCreateActivity.spn_headercol, "Name");
		select(w.spn_ord, "Name");
		type(w, R.id.et_heading, "Survey Query");
		click(w, R.id.btn_finish);
		next(w, FormsListActivity.class);
		assertEquals("Query Created Successfully...", lastToast());
		// The exact match means any change to how the wizard writes designs must be mirrored in
		// QUERY.
		assertEquals(QUERY, page("SurveyQuery")[0]);
		sync(home);
		// Syncing brings the new query into the home list.
		assertTrue(rows(home).contains("SurveyQuery"));
	}

	@Test
	public void runWizardQuery() throws Exception {
		putSurveyForm();
		// Stores QUERY directly, skipping the wizard.
		putQuery("SurveyQuery", QUERY);
		FormsListActivity home = loginToHome();
		sync(home);
		DynamicQueryReceiveActivity r = openRow(home, "SurveyQuery", DynamicQueryReceiveActivity.class);
		fillFilters(r);
		// The from-date field opens a date dialog fragment tagged SET DATE. Saving state and
		// building a second activity from it acts like a configuration change.
		r.et_fromdate.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Bundle state = new Bundle();
		InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(r, state);
		Activity again = Robolectric.buildActivity(DynamicQueryReceiveActivity.class, r.getIntent()).setup(state).get(); // made again with the date dialog open, as on turning the screen
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(again.getFragmentManager().findFragmentByTag("SET DATE")); // that copy has no handler, so it closes
		// The dialog is taken from the first activity, whose fragment still holds it.
		DatePickerDialog d = (DatePickerDialog) ((DialogFragment) r.getFragmentManager().findFragmentByTag("SET DATE")).getDialog();
		Calendar today = Calendar.getInstance();
		// Today's date is picked so that the mandatory equal-date condition in QUERY still admits
		// the rows submitted in this run. The field shows the date as MM/dd/yyyy.
		d.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(today.getTime()), r.et_fromdate.getText().toString());
		click(r, R.id.btn_generateData);
		TablistForQueryIndex t = next(r, TablistForQueryIndex.class);
		// The heading is the query header's text.
		assertEquals("Survey Query", ((TextView) t.findViewById(R.id.tv_pk_header)).getText().toString());
		assertEquals(2, t.list.getAdapter().getCount()); // Sita's row and Ravi's Warangal row are filtered out
		// Each result row lists the ID and value columns side by side.
		assertTrue(Helper.tabledataVec.get(0), Helper.tabledataVec.get(0).contains("custMandalID=0101; custMandal=Secunderabad"));
		View row = t.list.getAdapter().getView(0, null, t.list);
		assertEquals("Ravi", ((TextView) row.findViewById(R.id.tv_ListRow_Name)).getText().toString());
		TableRow listed = (TableRow) ((TableLayout) row.findViewById(R.id.tbl_List)).getChildAt(0);
		// The list row shows the index column custMandal as its label and value text, joined and
		// trimmed.
		assertEquals("custMandal  : Secunderabad", (((TextView) listed.getChildAt(0)).getText() + "" + ((TextView) listed.getChildAt(1)).getText()).trim());
		t.list.performItemClick(row, 0, 0);
		RecordDisplayActivity rec = next(t, RecordDisplayActivity.class);
		// Opening a row shows the Name column, the chosen header column, as the record's heading.
		assertEquals("Ravi", ((TextView) rec.findViewById(R.id.tv_head)).getText().toString());
	}

	/** A Harvest form; a wizard query over it with Crop (=), Village (like) and the number box Acres (=) all optional, run with some filled. */
	@Test
	public void optionalConditions() throws Exception {
		String ctrls = "", cols = "";
		for (String c : "Farmer,Crop,Village,Acres".split(",")) {
			// Each name gets a label and a box. Acres uses numarictextbox, so its condition
			// compares a typed number.
			ctrls += "$lbl" + c + "^140^{X=1,Y=1}^lbl^" + c + "^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^38^1^^1,1$" + c + "^140^{X=150,Y=1}^" + (c.equals("Acres") ? "numarictextbox" : "txtbox") + "^" + c + "^" + F;
			// No comma goes before the first column, so cols is Farmer VARCHAR(250),Crop
			// VARCHAR(250) and so on.
			cols += (cols.isEmpty() ? "" : ",") + c + " VARCHAR(250)";
		}
		assertTrue(soap(R.string.CreateFormURL, "CreateDynamicPage", "UserId", "APPE1001", "PageName", "Harvest", "ReportName", "Harvest",
				"DesignFormat", "pnlmobile_mini_header^300^{X=0,Y=0}^Header^Harvest^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^40^True^0,0"
				+ ctrls + "$subSubmit_sub^100^{X=0,Y=200}^sub^Submit^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^40^^^^5,2$PBGPS^^^GPS^false^0,0"
				+ "$PBCAM^^^camera^false^0,0$Harvest^^FFFFFF^Form^none^" + cols + "^^1^2^^Genarl,GPS^", "Desing_Date", "12/01/2026",
				"TableName", "APPE1001_Harvest", "HitMode", "first", "TableColumns", cols, "ReportView", "", "Version", "1", "Form_Validation",
				"multipuletimes", "LastUpdatedDate", "12/01/2026", "NewRow", "", "App_Type", "mobileT", "ISCompositeKeys", "false", "Primarykeys", "none^^").contains("$200"));
		// Three Paddy and two Cotton rows. Siddipet occurs twice, and one Village value holds an
		// apostrophe to test quoting.
		for (String row : new String[] { "Ravi$Crop^Paddy$Village^Medak$Acres^4", "Sita$Crop^Paddy$Village^Siddipet$Acres^2",
				"Anil$Crop^Paddy$Village^Medchal$Acres^5", "Ravi$Crop^Cotton$Village^Raja's Farm$Acres^1", "Sita$Crop^Cotton$Village^Siddipet$Acres^3" })
			assertTrue(soap(R.string.Submitdata, "SubmitData", "formdata", "Harvest@APPE1001-APPE1001@Farmer^" + row + "@GNA@123@INA@INA").contains("$200"));
		FormsListActivity home = loginToHome();
		DynamicQueryCreateActivity w = openFromHome(home, R.id.menu_create_wizard_query, "HarvestQuery", DynamicQueryCreateActivity.class);
		waitUntil("the tables", () -> w.spn_table.getCount() == 2);
		select(w.spn_table, "harvest");
		waitUntil("the columns", () -> w.Controlecount == 4);
		pick(w.spn_columns, "All");
		pick(DynamicQueryCreateActivity.spn_indexcolumns, "Farmer");
		// Removing the Farmer condition leaves Crop, Village and Acres as conditions 0 to 2, so
		// spn_selectCond[1] is Village's.
		w.imgDelete[0].performClick(); // Farmer
		select(w.spn_selectCond[1], "like");
		// Unticking makes each remaining condition optional, so an empty field adds no filter.
		w.cb_mand[0].setChecked(false);
		w.cb_mand[1].setChecked(false);
		w.cb_mand[2].setChecked(false);
		// With the date condition removed, rows are not filtered by submit date.
		w.imgdateDelete.performClick();
		select(w.spn_ord, "Acres");
		// Acres descending puts the largest value in tabledataVec's first entry.
		select(w.spn_asc, "DESC");
		click(w, R.id.btn_finish);
		next(w, FormsListActivity.class);
		sync(home);
		// Each run holds the Crop, Village and Acres input, the expected row count and text the
		// first row must hold. For example, Paddy alone gives the three Paddy rows ordered 5, 4,
		// 2, so the first holds Acres=5. Sidd with like matches both Siddipet rows, Acres 3 and 2.
		for (String[] run : new String[][] { { "Paddy", "", "", "3", "Acres=5" }, { "", "Sidd", "", "2", "Acres=3" }, // the conditions optional
				{ "Cotton", "Sidd", "", "1", "Crop=Cotton; Village=Siddipet" }, { "Cotton", "", "1", "1", "Acres=1" }, // a typed number
				{ "", "Raja's", "", "1", "Village=Raja's Farm" }, { "", "", "", "5", "Acres=5" } }) { // a quote; none: every row
			// A fresh receive screen each run keeps earlier inputs from carrying over.
			DynamicQueryReceiveActivity r = openRow(home, "HarvestQuery", DynamicQueryReceiveActivity.class);
			((TextView) r.findViewById(android.R.id.content).findViewWithTag("Crop")).setText(run[0]);
			((TextView) r.findViewById(android.R.id.content).findViewWithTag("Village")).setText(run[1]);
			((TextView) r.findViewById(android.R.id.content).findViewWithTag("Acres")).setText(run[2]);
			click(r, R.id.btn_generateData);
			next(r, TablistForQueryIndex.class);
			assertEquals(Arrays.toString(run), Integer.parseInt(run[3]), Helper.tabledataVec.size());
			assertTrue(Helper.tabledataVec.get(0), Helper.tabledataVec.get(0).contains(run[4])); // Acres descending
		}
		// After the last run lists all five rows, the fifth holds Acres=1, the smallest.
		assertTrue(Helper.tabledataVec.get(4), Helper.tabledataVec.get(4).contains("Acres=1"));
	}

	@Test
	public void editWizardQuery() throws Exception {
		putSurveyForm();
		putQuery("SurveyQuery", QUERY);
		OpenpagesList open = openFromHome(loginToHome(), R.id.menu_open_form, null, OpenpagesList.class);
		int at = open.PageNames.indexOf("SurveyQuery");
		// The row is clicked by its index in PageNames.
		open.list.performItemClick(null, at, at);
		click(open, R.id.btn_Submit);
		OpenDynamicQueryActivity o = next(open, OpenDynamicQueryActivity.class);
		// Waits until the three saved columns are ticked again.
		waitUntil("the saved columns", () -> o.spn_columns.getSelectedStrings().size() == 3);
		assertEquals(Arrays.asList("Name", "custMandal"), OpenDynamicQueryActivity.spn_indexcolumns.getSelectedStrings());
		// custDistrict was ticked, so this toggle unticks it.
		pick(o.spn_columns, "custDistrict"); // unticked
		pick(OpenDynamicQueryActivity.spn_indexcolumns, "Name", "custMandal");
		select(OpenDynamicQueryActivity.spn_headercol, "Name");
		type(o, R.id.et_heading, "Ravi Survey");
		select(o.findViewById(android.R.id.content).findViewWithTag("custDistrict"), "Hyderabad");
		select(o.findViewById(android.R.id.content).findViewWithTag("custMandal"), "Secunderabad");
		// The third filter's visibility box is cleared; its chosen value still goes into the
		// design.
		o.cb_Visible[2].setChecked(false); // Mandal hidden, with its value kept
		click(o, R.id.btn_finish);
		next(o, FormsListActivity.class);
		String[] p = page("SurveyQuery");
		// Saving an edited query raises its version from 1 to 2.
		assertEquals("2", p[1]);
		// The select list no longer holds custDistrict.
		assertTrue(p[0], p[0].contains("|Select Name,custMandal From APPE1001_survey  Where #Name =, Name ^ AND "));
		assertTrue(p[0], p[0].contains("^Header^Ravi Survey^"));
		assertTrue(p[0], p[0].endsWith("|Vertical|Name,custMandal|Name"));
		assertTrue(p[0], p[0].contains("|true^true^false#NA^NA^Secunderabad#0^0^0101#0^0^1|")); // the hidden Mandal's own id
	}

	@Test
	public void gpsDesignSendsGetGPSQueryDataPlainOneGetQueryData() throws Exception {
		putSurveyForm();
		// Replaces the date condition with GPS AROUND, using 100 and a point next to the first
		// row's 17.3851,78.4868.
		putQuery("NearQuery", QUERY.replace("|NA# trasnsdate  =  trasndate ^  AND ^Mandatory&0|", "|GPS AROUND GPS ^ AND ^Mandatory&100,17.385-78.4867#NA|"));
		// This query has neither a date nor a GPS condition.
		putQuery("PlainQuery", QUERY.replace("|NA# trasnsdate  =  trasndate ^  AND ^Mandatory&0|", "|NA#NA|"));
		FormsListActivity home = loginToHome();
		sync(home);
		for (String q : new String[] { "NearQuery", "PlainQuery" }) {
			// Both rows that pass the name and district filters carry coordinates, so the GPS
			// condition alone makes the difference between the two queries.
			DynamicQueryReceiveActivity r = openRow(home, q, DynamicQueryReceiveActivity.class);
			fillFilters(r);
			click(r, R.id.btn_generateData);
			next(r, TablistForQueryIndex.class);
			assertEquals(q, q.equals("NearQuery") ? 1 : 2, Helper.tabledataVec.size()); // the 18.0,79.5 row is far away
			assertEquals(q, q.equals("NearQuery"), Helper.tabledataVec.get(0).contains("_GPS=17.3851,78.4868")); // only the GPS query adds the column
		}
	}

	@Test
	public void betweenDatesFixedInTheDesign() throws Exception {
		putSurveyForm();
		DynamicQueryCreateActivity w = openFromHome(loginToHome(), R.id.menu_create_wizard_query, "RangeQuery", DynamicQueryCreateActivity.class);
		waitUntil("the tables", () -> w.spn_table.getCount() == 2);
		select(w.spn_table, "survey");
		waitUntil("the columns", () -> w.Controlecount == 3 && w.spn_columns.getItems().length == 4);
		pick(w.spn_columns, "All");
		pick(DynamicQueryCreateActivity.spn_indexcolumns, "Name");
		// Choosing Between brings the To Date field in beside the From Date.
		select(w.spn_selectCondDate, "Between");
		w.et_fromdate.setText("12/01/2026");
		w.et_todate.setText("12/31/2026"); // the To Date field "Between" brings
		// Hiding the date condition leaves the range fixed in the design.
		w.cb_transdateVisible.setChecked(false);
		click(w, R.id.btn_finish);
		next(w, FormsListActivity.class);
		String design = page("RangeQuery")[0];
		// Picking All gives * as the select list.
		assertTrue(design, design.contains("|Select  *  From APPE1001_survey Where #"));
		// Both dates are stored comma-joined after &, where the plain equal condition in QUERY
		// stores 0.
		assertTrue(design, design.contains("|NA# trasnsdate Between trasndate ^  AND ^Mandatory&12/01/2026,12/31/2026|"));
	}
}
