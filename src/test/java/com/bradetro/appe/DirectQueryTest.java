/*
 * Exercises direct SQL query screens end to end against the local server from AppTestBase:
 * designing a query, running it and opening a result record, and editing one that is already
 * uploaded. surveyWithRows seeds the server with an input form and three submitted rows so the
 * query has data to return. designScreen builds on that and drives the create screen up to one
 * complete filter row, leaving submit to the caller so each test can change the query text first.
 * The tests check both the screen (toasts, views) and what the server stored in its page table.
 */
package com.bradetro.appe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Direct SQL query forms: design (DirectQueryCreateActivity), run (DirectQueryReceiveActivity), edit (OpenDirectQueryActivity). */
public class DirectQueryTest extends AppTestBase {

	/**
	 * The :Village placeholder must match the name of a control added on the design screen; the
	 * tests alter it to reach each validation message.
	 */
	static final String QUERY = "select Name,Village from APPE1001_Survey where Village = :Village ;";

	/**
	 * Builds one caret-separated control entry: id, width, position, control type tag and caption
	 * text, then fixed style fields, and the grid cell as "row,column" in the second-to-last field
	 * (for example "1,2" is row 1, column 2).
	 */
	static String ctl(String id, String tag, String text, String row) {
		return id + "^140^{X=0,Y=0}^" + tag + "^" + text + "^^ffffff^Microsoft Sans Serif^10^000000^false^false^false^40^1^^YES^ ^ ^ ^ ^" + row + "^NA";
	}

	/** An input form "Survey" (Name, Village) of APPE1001 with three submitted rows, as NewFormActivity1 and SubmitData send them. */
	static void surveyWithRows() throws Exception {
		// Entries are joined by "$": the header, two label/text-box pairs in grid rows 1 and 2,
		// the submit button in row 3, GPS and camera entries, and a closing form-settings entry
		// named Survey.
		String design = "pnlmobile_mini_header^300^{X=0,Y=0}^Header^Survey^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^40^True^0,0"
				+ "$" + ctl("lbl0", "lbl", "Name", "1,1") + "$" + ctl("Name", "txtbox", "", "1,2")
				+ "$" + ctl("lbl1", "lbl", "Village", "2,1") + "$" + ctl("Village", "txtbox", "", "2,2")
				+ "$subSubmit_sub^100^{X=0,Y=0}^sub^Submit^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^40^^^^3,2"
				+ "$PBGPS^^^GPS^false^0,0$PBCAM^^^camera^false^0,0$Survey^^FFFFFF^Form^none^^^1^2^^Genarl,GPS^";
		// CreateDynamicPage creates the page and its APPE1001_Survey table with the listed
		// columns; a reply containing "$200" is taken as success here and after each SubmitData.
		String r = soap(server.baseUrl() + "/", "CreateDynamicPage", "UserId", "APPE1001", "PageName", "Survey", "ReportName", "Survey",
				"DesignFormat", design, "Desing_Date", "1/1/2026", "TableName", "APPE1001_Survey", "HitMode", "first",
				"TableColumns", "Name VARCHAR(250),Village VARCHAR(250)", "ReportView", "General-Survey@[Name] As [Name]$$$$ASC",
				"Version", "1", "Form_Validation", "multipuletimes", "LastUpdatedDate", "1/1/2026", "NewRow", "",
				"App_Type", "mobileT", "ISCompositeKeys", "false", "Primarykeys", "none^^");
		assertTrue(r, r.contains("$200"));
		for (String row : new String[] {"Ravi^Kondapur", "Sita^Kondapur", "Gopal^Nandyal"}) {
			String[] v = row.split("\\^");
			// formdata carries the form name, the user pair and caret name/value pairs joined by
			// "$", followed by fixed trailing fields.
			r = soap(server.baseUrl() + "/", "SubmitData", "formdata", "Survey@APPE1001-APPE1001@Name^" + v[0] + "$Village^" + v[1] + "@GNA@IMEI1@INA");
			assertTrue(r, r.contains("$200"));
		}
	}

	/** From the app's start: the home screen's Create Direct Query "VillageQuery" over Survey, with its heading, SQL,
	 *  the form's columns fetched and a text box "Village" for the :Village filter in its first row. */
	static DirectQueryCreateActivity designScreen() throws Exception {
		surveyWithRows();
		// openFromHome picks the menu item, enters the name in the name dialog and returns the
		// started DirectQueryCreateActivity.
		DirectQueryCreateActivity dq = openFromHome(loginToHome(), R.id.menu_create_direct_query, "VillageQuery", DirectQueryCreateActivity.class);
		type(dq, R.id.et_heading, "Village people");
		type(dq, R.id.et_Query, QUERY);
		assertEquals(View.VISIBLE, dq.findViewById(R.id.btn_getcoldata).getVisibility());
		// Fetching the columns is asynchronous; the toast marks completion, and the two entries in
		// selControlesData match the two selected columns.
		click(dq, R.id.btn_getcoldata);
		waitUntil("the columns", () -> "Data Fetched Successfully".equals(lastToast()));
		assertEquals(2, dq.selControlesData.size());
		dq.et_label[0].setText("Village");
		click(dq, R.id.btn_submit); // a row with no control yet is refused
		assertEquals("Please Add Controle", lastToast());
		// Row 0's add button opens a control-type chooser; choosing a text box opens the
		// properties dialog, where the name must equal the placeholder without its colon.
		dq.img_addControle[0].performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_Textbox).performClick();
		Dialog props = ShadowDialog.getLatestDialog();
		((EditText) props.findViewById(R.id.et_name)).setText("Village");
		((CheckBox) props.findViewById(R.id.cb_Allownull)).setChecked(true);
		props.findViewById(R.id.btn_Ok).performClick();
		return dq;
	}

	/**
	 * Checks submit's refusals in turn: a placeholder without a colon, then a colon name that
	 * matches no control, then row deletion, then a successful save.
	 */
	@Test
	public void designDirectQuery() throws Exception {
		DirectQueryCreateActivity dq = designScreen();
		type(dq, R.id.et_Query, QUERY.replace(":Village", "Village"));
		click(dq, R.id.btn_submit);
		assertEquals("Please Add ':' Before Control Name", lastToast());
		// ":Villages" has the colon but names no control, so the second message appears instead of
		// the first.
		type(dq, R.id.et_Query, QUERY.replace(":Village", ":Villages"));
		click(dq, R.id.btn_submit);
		assertEquals("Please Enter Control Names in Query", lastToast());
		type(dq, R.id.et_Query, QUERY);
		click(dq, R.id.btn_Add);
		click(dq, R.id.btn_Add);
		// After two Adds the rows are 0 to 2; deleting row 2 leaves Controlecount at 2, and
		// deleting row 1 leaves only the filled row 0 so submit can pass.
		dq.imgDelete[2].performClick(); // an empty row goes
		assertEquals(2, dq.Controlecount);
		dq.imgDelete[1].performClick();
		click(dq, R.id.btn_submit);
		FormsListActivity home = next(dq, FormsListActivity.class);
		// one() reads the server database; the saved design starts with QUERY2_, holds the query
		// between pipes and carries the Village control entry.
		String design = one("SELECT design FROM page WHERE page_name = 'VillageQuery'");
		assertTrue(design, design.startsWith("QUERY2_") && design.contains("|" + QUERY + "|"));
		assertTrue(design, design.contains("$Village^"));
		// The new page appears on the home list only after a sync.
		sync(home);
		assertTrue(rows(home).contains("VillageQuery"));
	}

	@Test
	public void runDirectQuery() throws Exception {
		DirectQueryCreateActivity dq = designScreen();
		click(dq, R.id.btn_submit);
		FormsListActivity home = next(dq, FormsListActivity.class);
		sync(home);
		// The new query must already be listed under Open Form without restarting the app.
		assertTrue(openFromHome(home, R.id.menu_open_form, null, OpenpagesList.class).PageNames.contains("VillageQuery")); // without a restart
		pickMenu(home, R.id.menu_create_direct_query);
		Dialog name = ShadowDialog.getLatestDialog();
		((TextView) name.findViewById(R.id.et_name)).setText("villagequery");
		name.findViewById(R.id.btn_Ok).performClick();
		// The name dialog rejects an existing query name regardless of case.
		assertEquals("Query Name already exists..", String.valueOf(((TextView) name.findViewById(R.id.et_name)).getError()));
		name.dismiss();
		// Opening the row starts the receive screen, whose header shows the heading typed at
		// design time.
		DirectQueryReceiveActivity run = openRow(home, "VillageQuery", DirectQueryReceiveActivity.class);
		assertEquals("Village people", ((TextView) run.findViewById(R.id.tv_dynamicx_Header)).getText().toString());
		((EditText) run.findViewById(R.id.tbl_Controles).findViewWithTag("Village")).setText("Kondapur");
		click(run, R.id.btn_generateData);
		// Checking for iv_Home1 tells the results dialog apart from any earlier dialog.
		waitUntil("the results", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.iv_Home1) != null);
		TableLayout rows = ShadowDialog.getLatestDialog().findViewById(R.id.tbl_queryData);
		// Two survey rows match the filter, so two records give four children.
		assertEquals(4, rows.getChildCount()); // a card and a spacer per record
		// The first card's first row holds the Name value in its first cell, trimmed because it is
		// padded.
		TableRow first = (TableRow) ((TableLayout) rows.getChildAt(0)).getChildAt(0);
		assertEquals("Ravi", ((TextView) first.getChildAt(0)).getText().toString().trim());
		first.performClick();
		RecordDisplayActivity rec = next(run, RecordDisplayActivity.class);
		// The record screen lists fields as label/value rows; child 2 is the Village row.
		TableLayout fields = (TableLayout) ((LinearLayout) rec.findViewById(R.id.ll_Main)).getChildAt(0);
		TableRow village = (TableRow) fields.getChildAt(2);
		assertEquals("Village", ((TextView) village.getChildAt(0)).getText().toString());
		assertEquals("Kondapur", ((TextView) village.getChildAt(1)).getText().toString());
		click(rec, R.id.iv_Home);
		next(rec, FormsListActivity.class);
	}

	/**
	 * Uploads a QUERY2_ page directly, then opens it through Open Form, edits heading, query and
	 * controls, previews, and saves as a new version.
	 */
	@Test
	public void editDirectQuery() throws Exception {
		surveyWithRows();
		// The design is built in the same pipe-separated layout the create screen saves: control
		// entries, the query, then further sections including the header entry with the heading
		// text.
		String r = soap(server.baseUrl() + "/", "CreateDynamicPage", "UserId", "APPE1001", "PageName", "VillageQuery", "ReportName", "VillageQuery",
				"DesignFormat", "QUERY2_" + ctl("lbl0", "lbl", "Village", "1,1") + "$" + ctl("Village", "txtbox", "", "1,2") + "|" + QUERY
						+ "|NA|NA#NA|pnlmobile_mini_header^312^{X=4,Y=68}^Header^Village people^^0288D1^Microsoft Sans Serif^14^ffffff"
						+ "^False^False^False^58^True^0,0|NA#NA#0#NA|Vertical|NA|NA",
				"Desing_Date", "1/1/2026", "TableName", "APPE1001_VillageQuery", "HitMode", "first", "TableColumns", "", "ReportView", "",
				"Version", "1", "Form_Validation", "multipuletimes", "LastUpdatedDate", "1/1/2026", "NewRow", "QUERY",
				"App_Type", "mobileT", "ISCompositeKeys", "false", "Primarykeys", "none^^");
		assertTrue(r, r.contains("$200"));
		OpenpagesList list = openFromHome(loginToHome(), R.id.menu_open_form, null, OpenpagesList.class);
		ListView lv = list.findViewById(R.id.list);
		int at = list.PageNames.indexOf("VillageQuery");
		// Selecting the item and pressing submit opens the query editor filled from the stored
		// design.
		lv.performItemClick(lv.getAdapter().getView(at, null, lv), at, at);
		click(list, R.id.btn_Submit);
		OpenDirectQueryActivity open = next(list, OpenDirectQueryActivity.class);
		assertEquals(QUERY, ((EditText) open.findViewById(R.id.et_Query)).getText().toString());
		assertEquals("Village people", ((EditText) open.findViewById(R.id.et_heading)).getText().toString());
		type(open, R.id.et_heading, "People by village");
		// The LIKE form keeps the :Village placeholder, so the edited query still passes
		// validation.
		String like = QUERY.replace("= :Village ;", "like :Village% ;");
		type(open, R.id.et_Query, like);
		// The preview shows the edited heading and draws the label in the colour from its entry.
		click(open, R.id.btn_preview);
		PreviewActivity preview = next(open, PreviewActivity.class);
		assertEquals("People by village", ((TextView) preview.findViewById(R.id.tv_heading)).getText().toString());
		assertEquals(Color.BLACK, preview.tv_label[0].getCurrentTextColor()); // the label's "000000"
		open.imgEdit[0].performClick(); // the loaded Village box: edit, then OK
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_Ok).performClick();
		click(open, R.id.btn_Add);
		// The row just added is empty, so deleting it leaves Controlecount at 1.
		open.imgDelete[1].performClick(); // an empty row goes
		assertEquals(1, open.Controlecount);
		click(open, R.id.btn_Add);
		open.et_label[1].setText("Name");
		click(open, R.id.btn_submit); // a row with no control yet is refused
		assertEquals("Please Add Controle", lastToast());
		open.img_addControle[1].performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_Textbox).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).setText("Name");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_Ok).performClick();
		// Saving reports an update, raises the stored version from 1 to 2 and stores the new query
		// and heading.
		click(open, R.id.btn_submit);
		next(open, FormsListActivity.class);
		assertEquals("Form Updated Successfully...", lastToast());
		String design = one("SELECT design FROM page WHERE page_name = 'VillageQuery'");
		assertTrue(design, design.contains("|" + like + "|") && design.contains("^Header^People by village^"));
		assertEquals("2", one("SELECT version FROM page WHERE page_name = 'VillageQuery'"));
	}
}
