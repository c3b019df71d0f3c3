/*
 * Tests child forms, forms whose records are tied to a row of a query result through a ParentID
 * column, from creation through data entry to editing. household seeds the server with an input
 * form, two of its records and two queries over it, HHDirect with a Village parameter and the
 * wizard query HHWizard, all sent through the app's own SoapService by page and service. Each test
 * logs in and reaches ChildFormCreateActivity by a different path: the home menu, an existing
 * query, a saved child, or a query being designed. saveChild waits for the upload, then reads the
 * stored design from the page table, and the checks compare that design's shape and the rows the
 * child's table receives.
 */
package com.bradetro.appe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import blue.tenmin.helper.SoapService;
import blue.tenmin.helper.WS_PROP;

/** Child forms: created on an existing query, run over a direct and a wizard query, edited. */
public class ChildFormTest extends AppTestBase {
	/**
	 * CreateDynamicPage's keys in the order page passes its values, so the two must be changed
	 * together.
	 */
	static final String KEYS = "UserId,PageName,ReportName,DesignFormat,Desing_Date,TableName,HitMode,TableColumns,ReportView,Version,"
			+ "Form_Validation,LastUpdatedDate,NewRow,App_Type,ISCompositeKeys,Primarykeys";

	static String head(String title) {
		// The header control each design starts with; only the title varies.
		return "pnlmobile_mini_header^300^{X=0,Y=0}^Header^" + title + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^40^True^0,0";
	}

	/** A label and a mandatory text box, as the designers write them. */
	static String field(String n) {
		// The text box carries the message "n is required", which the child form shows on an empty
		// box, as submitChild's first call checks.
		return "lbl_mini_" + n + "^100^{X=0,Y=0}^lbl^" + n + "^^ffffff^Microsoft Sans Serif^10^000000^False^False^False^40^1^^1,1$"
				+ n + "^200^{X=0,Y=0}^txtbox^^^ffffff^Microsoft Sans Serif^10^000000^False^False^False^40^1^^NO^" + n + " is required^ ^ ^ ^ ^50^";
	}

	/** A call through the app's own SoapService; the first value of the reply. */
	static String service(String url, String method, String keys, String... values) {
		// SubmitData is called for a list reply and every other method for a string reply; only
		// the first value is returned.
		return new SoapService().call(url, method, "http://tempuri.org/", keys.split(","), values,
				method.equals("SubmitData") ? "HIT_FOR_LIST" : WS_PROP.HIT_FOR_STRING).get(0);
	}

	static void page(String name, String design, String columns, String newRow) {
		// A page counts as created only when the reply contains $200.
		assertTrue(service(RuntimeEnvironment.getApplication().getString(R.string.CreateFormURL), "CreateDynamicPage", KEYS, "APPE1001", name, name, design,
				"2026-05-01 10:00:00", "APPE1001_" + name, "first", columns, "NA", "1", "multipuletimes", "2026-05-01 10:00:00", newRow,
				"mobileT", "false", "none^^").contains("$200"));
	}

	/** Form Household with two rows, a direct query with a Village box and a wizard query over it. */
	static void household() {
		// Household's two columns match its Name and Village fields; its NewRow value is empty,
		// while both queries below pass QUERY.
		page("Household", head("Household") + "$" + field("Name") + "$" + field("Village")
				+ "$subSubmit_sub^100^{X=0,Y=0}^sub^Submit^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^40^^^^3,2"
				+ "$PBGPS^^^GPS^false^0,0$PBCAM^^^camera^false^0,0$Household^^FFFFFF^Form^none^^^1^2^^Genarl,GPS^",
				"Name VARCHAR(250),Village VARCHAR(250)", "");
		// Both records share the village Kota, so the direct query for Kota returns each of them.
		for (String r : new String[] {"Name^Ravi$Village^Kota", "Name^Sita$Village^Kota"})
			assertTrue(service(WS_PROP.getURL("/MobileBackend.asmx"), "SubmitData", "formdata",
					"Household@APPE1001-APPE1001@" + r + "@GNA@1@INA@INA").startsWith("$200"));
		// After QUERY2_ come the parameter fields, then '|'-separated parts: the SQL with
		// :Village, taken from the box tagged Village, and the result header.
		page("HHDirect", "QUERY2_" + field("Village") + "|Select * From APPE1001_Household where Village = :Village ;|NA|NA#NA|"
				+ head("Households") + "|NA#NA#0#NA|Horizontal|NA|NA", "", "QUERY");
		// The wizard query has no parameter fields, so its design goes straight from QUERY1_ to
		// the SQL.
		page("HHWizard", "QUERY1_|Select * From APPE1001_Household|NA|NA#NA|" + head("Households")
				+ "|NA#NA#NA#NA|Horizontal|Name,Village|Name", "", "QUERY");
	}

	/** Names the child in ChildFormCreateActivity and saves it; returns the design uploaded. */
	static String saveChild(ChildFormCreateActivity create, String link) throws Exception {
		// The link name is typed before saving; the screen finishing is taken as the upload being
		// done.
		type(create, R.id.et_linkname, link);
		click(create, R.id.btn_save);
		waitUntil("the upload", () -> create.isFinishing());
		// childName is read from the screen, so this finds the design stored under the child's
		// name.
		return one("SELECT design FROM page WHERE page_name = '" + create.childName + "'");
	}

	/** Home, menu Create Child Form: the child on query, as QuerysListForChildFormCreation and ChildFormCreateActivity make it. */
	static String createChild(FormsListActivity home, String child, String query) throws Exception {
		QuerysListForChildFormCreation queries = openFromHome(home, R.id.menu_create_child_form, child,
				QuerysListForChildFormCreation.class);
		// The list fills in the background; two rows means both queries have arrived.
		waitUntil("the query list", () -> rows(queries).size() == 2);
		tapRow(queries, query);
		return saveChild(next(queries, ChildFormCreateActivity.class), "Visit");
	}

	@Test
	public void createChildOnAQueryAndFindItInTheInbox() throws Exception {
		household();
		FormsListActivity home = loginToHome();
		String design = createChild(home, "Visits", "HHDirect");
		// The design is CHILDFORM_ plus the query's design with its prefix lowered to query2_.
		assertTrue(design, design.startsWith("CHILDFORM_query2_lbl_mini_Village^") && design.contains("|Select * From APPE1001_Household"));
		// After '[' comes the '*'-separated child part read back by OpenChildFormActivity: child
		// name, link name, child fields, a flag, the child's table, then three NA and ParentID
		// before _CF_.
		assertTrue(design, design.endsWith("[Visits*Visit*" + field("Name") + "$" + field("Village") + "*false*APPE1001_Visits*NA*NA*NA*ParentID_CF_"));
		assertEquals("CHILD", one("SELECT page_type FROM page WHERE page_name = 'Visits'"));
		// A count of 0 over ParentID shows the child's table exists with that column and holds no
		// rows.
		assertEquals("0", one("SELECT COUNT(ParentID) FROM \"APPE1001_Visits\""));
		sync(home);
		assertTrue(rows(home).contains("Visits"));
	}

	/** The texts a table shows, each followed by "|". */
	static String texts(ViewGroup g) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < g.getChildCount(); i++)
			if (g.getChildAt(i) instanceof ViewGroup) sb.append(texts((ViewGroup) g.getChildAt(i)));
			else if (g.getChildAt(i) instanceof TextView) sb.append(((TextView) g.getChildAt(i)).getText()).append('|');
		return sb.toString();
	}

	/** Fills the child's boxes of ChildFormSubActivity and submits; returns the toast shown. */
	static String submitChild(ChildFormSubActivity sub, String name, String village) {
		// Fields are found by tag, which is the control name the design gives them.
		waitUntil("the child form", () -> sub.tbl_Controles.findViewWithTag("Name") != null);
		((TextView) sub.tbl_Controles.findViewWithTag("Name")).setText(name);
		((TextView) sub.tbl_Controles.findViewWithTag("Village")).setText(village);
		// Clearing toasts first means the wait below ends only on this submit's answer.
		ShadowToast.reset();
		click(sub, R.id.btn_generateData);
		waitUntil("the answer", () -> lastToast() != null);
		return lastToast();
	}

	@Test
	public void childDataForARecordOfADirectQuery() throws Exception {
		household();
		// Adds a third Kota record with no Name and, below, one whose village contains a quote.
		assertTrue(service(WS_PROP.getURL("/MobileBackend.asmx"), "SubmitData", "formdata",
				"Household@APPE1001-APPE1001@Village^Kota@GNA@1@INA@INA").startsWith("$200")); // no Name
		assertTrue(service(WS_PROP.getURL("/MobileBackend.asmx"), "SubmitData", "formdata",
				"Household@APPE1001-APPE1001@Name^Anil$Village^Kota's@GNA@1@INA@INA").startsWith("$200"));
		FormsListActivity home = loginToHome();
		createChild(home, "Visits", "HHDirect");
		sync(home);
		ChildFormDirectReceiveActivity first = openRow(home, "Visits", ChildFormDirectReceiveActivity.class);
		waitUntil("the query form", () -> first.tbl_Controles.findViewWithTag("Village") != null);
		ChildFormDirectReceiveActivity run = Robolectric.buildActivity(ChildFormDirectReceiveActivity.class, first.getIntent()).setup().get(); // made again, as on turning the screen
		waitUntil("the query form again", () -> run.tbl_Controles.findViewWithTag("Village") != null);
		((TextView) run.tbl_Controles.findViewWithTag("Village")).setText("Kota's");
		click(run, R.id.btn_generateData);
		assertEquals("Name|Village| Anil | Kota's |", texts(next(run, TableDisplayActivity.class).findViewById(R.id.tbl_queryData))); // the quote stays inside the SQL text
		((TextView) run.tbl_Controles.findViewWithTag("Village")).setText("Kota");
		click(run, R.id.btn_generateData);
		TableDisplayActivity table = next(run, TableDisplayActivity.class);
		TableLayout rowsTable = table.findViewById(R.id.tbl_queryData);
		// Three Kota records, one of them without Name, give 1 header + 3 × (separator + row) = 7
		// children.
		assertEquals(7, rowsTable.getChildCount()); // header, then a separator and a row per record
		assertEquals("Name|Village| Ravi | Kota | Sita | Kota | Kota |", texts(rowsTable)); // the form's own columns, a NULL one left out
		click(table, R.id.s_menu);
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		// Calls the popup's listener directly with Item_Ver, which switches the table to one small
		// table per record.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.Item_Ver));
		assertTrue(rowsTable.getChildAt(0) instanceof TableLayout); // a small table per record
		((ViewGroup) rowsTable.getChildAt(0)).getChildAt(0).performClick();
		ChildFormSubActivity sub = next(table, ChildFormSubActivity.class);
		assertEquals("Visits", ((TextView) sub.findViewById(R.id.tv_dynamicx_Header)).getText().toString());
		// The parent record appears above the child's boxes as name=value pairs.
		assertEquals("Name=Ravi|Village=Kota|", texts(sub.tbl_queryData));
		assertEquals("Name is required", submitChild(sub, "", "Kota"));
		// The failed check stores nothing in the child's table.
		assertEquals("0", one("SELECT COUNT(*) FROM \"APPE1001_Visits\""));
		assertTrue(submitChild(sub, "Ravi", "Kota").startsWith("Data Submitted"));
		// The stored ParentID is 1, taken from Ravi's record, the first one submitted.
		assertEquals("Ravi|Kota|1", one("SELECT Name || '|' || Village || '|' || ParentID FROM \"APPE1001_Visits\""));
	}

	@Test
	public void childDataForARecordOfAWizardQuery() throws Exception {
		household();
		FormsListActivity home = loginToHome();
		createChild(home, "Followups", "HHWizard");
		sync(home);
		ChildFormDynamicReceiveActivity first = openRow(home, "Followups", ChildFormDynamicReceiveActivity.class);
		// The first screen already moved on to the result list; rebuilding it with the same intent
		// must reach the list again.
		next(first, TablistForQueryData.class);
		ChildFormDynamicReceiveActivity run = Robolectric.buildActivity(ChildFormDynamicReceiveActivity.class, first.getIntent()).setup().get(); // made again, as on turning the screen
		TablistForQueryData list = next(run, TablistForQueryData.class);
		assertEquals(2, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
		// Row 1 is Sita's record, the second submitted, so the child row gets ParentID 2.
		shadowOf((ListView) list.findViewById(R.id.list)).performItemClick(1);
		ChildFormSubActivity sub = next(list, ChildFormSubActivity.class);
		assertTrue(submitChild(sub, "Sita", "Kota").startsWith("Data Submitted"));
		assertEquals("Sita|2", one("SELECT Name || '|' || ParentID FROM \"APPE1001_Followups\""));
	}

	@Test
	public void openAChildFormChangeItAndUploadTheNextVersion() throws Exception {
		household();
		// The child page is stored directly in its CHILDFORM form, so opening it tests how
		// OpenChildFormActivity parses that design.
		page("Visits", "CHILDFORM_query2_" + field("Village") + "|Select * From APPE1001_Household where Village = :Village ;|NA|NA#NA|"
				+ head("Households") + "|NA#NA#0#NA|Horizontal|NA|NA[Visits*Visit*" + field("Name") + "$" + field("Village")
				+ "*false*APPE1001_Visits*NA*NA*NA*ParentID_CF_", "Name VARCHAR(250),Village VARCHAR(250),ParentID VARCHAR(250)", "");
		OpenpagesList pages = openFromHome(loginToHome(), R.id.menu_open_form, null, OpenpagesList.class);
		int at = pages.PageNames.indexOf("Visits");
		// The row is clicked by index alone; the list's click handler is given no row view.
		pages.list.performItemClick(null, at, at);
		click(pages, R.id.btn_Submit);
		OpenChildFormActivity open = next(pages, OpenChildFormActivity.class);
		// readDesign took the link name Visit from the second '*' field of the child part.
		assertEquals("Visit", ((TextView) open.findViewById(R.id.et_linkname)).getText().toString());
		String design = saveChild(open, "Follow-up");
		assertEquals("Child Form Updated", lastToast());
		// readDesign sets the version to the Version extra plus one, so 1 becomes 2.
		assertEquals("2", one("SELECT version FROM page WHERE page_name = 'Visits'"));
		assertTrue(design, design.startsWith("CHILDFORM_query2_lbl_mini_Village^") && design.contains("[Visits*Follow-up*lbl_mini_Name^"));
	}

	/** Types the child's name in the child-name dialog the screen's menu icon opens. */
	static void nameChild(android.app.Activity screen, String name) {
		click(screen, R.id.s_menu);
		Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.et_name)).setText(name);
		d.findViewById(R.id.btn_Ok).performClick();
	}

	@Test
	public void createChildFromExistingQuery() throws Exception {
		household();
		ExistingQueryActivity existing = openFromHome(loginToHome(), R.id.menu_existing_query, null, ExistingQueryActivity.class);
		Spinner pages = existing.findViewById(R.id.spn_querypage);
		// Three entries means the page list has loaded; the wait below checks that the chosen
		// entry is the wizard query by its QUERY1_ prefix.
		waitUntil("the query pages", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
		pages.setSelection(2);
		waitUntil("the query design", () -> existing.DesignFormat.startsWith("QUERY1_"));
		click(existing, R.id.btn_next);
		// Next is refused until the query's columns have been downloaded.
		assertEquals("Please Download Column Data", lastToast());
		nameChild(existing, "Followups");
		click(existing, R.id.btn_getcoldata);
		waitUntil("the columns", () -> "Data Fetched Successfully".equals(lastToast()));
		click(existing, R.id.btn_next);
		String design = saveChild(next(existing, ChildFormCreateActivity.class), "Visit");
		// A child made from the wizard query carries the flag true, where the child of the direct
		// query had false.
		assertTrue(design, design.startsWith("CHILDFORM_query1_|Select * From APPE1001_Household|")
				&& design.contains("[Followups*Visit*lbl_mini_Name^") && design.contains("*true*APPE1001_Followups*"));
	}

	@Test
	public void createChildWhileDesigningADirectQuery() throws Exception {
		DirectQueryCreateActivity dq = DirectQueryTest.designScreen();
		nameChild(dq, "Calls");
		click(dq, R.id.btn_submit);
		String design = saveChild(next(dq, ChildFormCreateActivity.class), "Call");
		assertTrue(design, design.startsWith("CHILDFORM_query2_") && design.contains("|" + DirectQueryTest.QUERY + "|")
				&& design.contains("[Calls*Call*lbl0^"));
		// The new child's table exists with a ParentID column and no rows yet.
		assertEquals("0", one("SELECT COUNT(ParentID) FROM \"APPE1001_Calls\""));
	}

	@Test
	public void createChildWhileDesigningAWizardQuery() throws Exception {
		WizardQueryTest.putSurveyForm();
		DynamicQueryCreateActivity w = openFromHome(loginToHome(), R.id.menu_create_wizard_query, "SurveyQuery",
				DynamicQueryCreateActivity.class);
		waitUntil("the tables", () -> w.spn_table.getCount() == 2);
		WizardQueryTest.select(w.spn_table, "survey");
		// Waits until the table's three controls are read and the column choice offers four
		// entries, which include All.
		waitUntil("the columns", () -> w.Controlecount == 3 && w.spn_columns.getItems().length == 4);
		WizardQueryTest.pick(w.spn_columns, "All");
		WizardQueryTest.pick(DynamicQueryCreateActivity.spn_indexcolumns, "Name");
		nameChild(w, "Surveyed");
		click(w, R.id.btn_finish);
		String design = saveChild(next(w, ChildFormCreateActivity.class), "Revisit");
		// The child's design starts with the wizard query's own fields, lbl1 first, and its child
		// part reuses those fields.
		assertTrue(design, design.startsWith("CHILDFORM_query1_lbl1^") && design.contains("[Surveyed*Revisit*lbl1^"));
	}
}
