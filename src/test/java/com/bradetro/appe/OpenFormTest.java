/*
 * Drives the open-and-edit path end to end. Each test uploads a design with the CreateDynamicPage
 * SOAP call, logs in, picks the page in OpenpagesList and lands in the activity that the design's
 * kind opens. The shared helpers run in this order: upload puts the page on the server, then
 * submit can find it in PageNames, then colour works inside the opened editor. Results are checked
 * on the device side (toasts, started activities, the local FORM_TABLE) and in the server's page
 * table through SQL run by one. An upload counts as done when the version has risen and the
 * expected pieces are in the stored design text.
 */
package com.bradetro.appe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;

import org.junit.Test;

import blue.tenmin.helper.GSDBHelper;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Opening an existing design from OpenpagesList, editing it in OpenFormActivity and uploading the next version. */
public class OpenFormTest extends AppTestBase {

	/**
	 * A caret-separated field list per control, with controls joined by $.
	 * phoneAndEmailBoxesOpenPreviewAndAreKept rewrites it by replacing every "Survey" and the
	 * "$subSubmit_sub" entry, so both must stay in it. The header prefix, the lbl entry and the
	 * Name box are what later assertions search for.
	 */
	static final String SURVEY = "pnlmobile_mini_header^300^{X=0,Y=50}^Header^Survey^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^40^True^0,0^false"
			+ "$lbl0^140^{X=10,Y=120}^lbl^Name^^ffffff^Microsoft Sans Serif^14^-16777216^False^False^False^40^1^^1,1"
			+ "$Name^140^{X=160,Y=120}^txtbox^^false^ffffff^Microsoft Sans Serif^10^000000^false^false^false^40^1^^false^ ^ ^ ^ ^ ^^1,2^NA"
			+ "$subSubmit_sub^100^{X=0,Y=400}^sub^Submit^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^40^^^^2,2"
			+ "$PBGPS^^^GPS^false^0,0$PBCAM^^^camera^false^0,0$Survey^^FFFFFF^Form^none^^^1^2^^Genarl,GPS^";
	/**
	 * Sent as ReportView with every upload. editAndUploadNextVersion expects that, once a combo
	 * box is added and the GIS layers tab is visited, the stored view ends with the combo's ID and
	 * value columns in place of the GIS part's last column list.
	 */
	static final String VIEW = "General-Survey@[Name] As [Name]#DrillDown-Survey@[Name] As [Name]|[Name] As [Name]^Count"
			+ "#GIS-Survey@[Name] As [Name]|[Name] As [Name]$$$$ASC";

	/** Puts the form on the stand-in as NewFormActivity1 uploads it (CreateDynamicPage, HitMode first). */
	static void uploadSurvey() throws Exception {
		// The single Name column matches the one text box in SURVEY.
		upload("Survey", SURVEY, "Name VARCHAR(250)");
	}

	/**
	 * Sends every field CreateDynamicPage takes, with Version 1 and HitMode first, so each call
	 * creates version 1 of the page with table APPE1001_ plus the name. The reply must contain
	 * $200, and it is used as the assertion message so a refused upload shows the server's answer.
	 */
	static void upload(String name, String design, String columns) throws Exception {
		String r = soap(server.baseUrl() + "/TENMINPLUS/CreateForm.asmx", "CreateDynamicPage", "UserId", "APPE1001", "PageName", name,
				"ReportName", name, "DesignFormat", design, "Desing_Date", "01/05/2026 10:0:0 AM", "TableName", "APPE1001_" + name,
				"HitMode", "first", "TableColumns", columns, "ReportView", VIEW, "Version", "1", "Form_Validation", "multipuletimes",
				"LastUpdatedDate", "01/05/2026 10:0:0 AM", "NewRow", "", "App_Type", "mobileT", "ISCompositeKeys", "false", "Primarykeys", "none^^");
		assertTrue(r, r.contains("$200"));
	}

	/** Home menu Open Form: OpenpagesList with the user's pages; page picked (unless null) and Submit pressed. */
	static OpenpagesList submit(FormsListActivity home, String page) {
		OpenpagesList pages = openFromHome(home, R.id.menu_open_form, null, OpenpagesList.class);
		// The row index comes from PageNames, so the clicked row is the one whose name matches. A
		// null page skips the click, which lets openDispatchesOnTheDesignKind press Submit with
		// nothing chosen.
		if (page != null) shadowOf((ListView) pages.findViewById(R.id.list)).performItemClick(pages.PageNames.indexOf(page));
		click(pages, R.id.btn_Submit);
		return pages;
	}

	/** Long-presses a heading or label, picks the first colour of the given palette row (1 red, 3 blue), presses OK. */
	static void colour(View v, int row) {
		v.performLongClick();
		Dialog props = ShadowDialog.getLatestDialog();
		props.findViewById(R.id.btn_getcolor).performClick();
		// The colour picker is now the newest dialog. Its content's first child holds one palette
		// row per child, and the first swatch of the requested row is clicked.
		ViewGroup grid = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		((ViewGroup) ((ViewGroup) grid.getChildAt(0)).getChildAt(row)).getChildAt(0).performClick();
		// OK is pressed on the properties dialog held in props, not on the newest dialog, because
		// the picker has replaced it as the latest one.
		props.findViewById(R.id.btn_lblpropOk).performClick();
	}

	@Test
	public void editAndUploadNextVersion() throws Exception {
		uploadSurvey();
		FormsListActivity home = loginToHome();
		// SURVEY has a pnlmobile_mini_header design, so Submit hands over to OpenFormActivity,
		// which next returns.
		OpenFormActivity form = next(submit(home, "Survey"), OpenFormActivity.class);

		// heading colour (stored as hex) to blue, then label text and colour to red
		colour(form.findViewById(R.id.et_heading), 3);
		// et_label follows row order: 0 is the uploaded Name row, and 1 and 2 are the rows btn_Add
		// creates below.
		form.et_label[0].setText("Full name");
		colour(form.et_label[0], 1);

		// a new row with a text box
		click(form, R.id.btn_Add);
		form.et_label[1].setText("Age");
		form.img_addControle[1].performClick();
		form.dialogbox1.findViewById(R.id.iv_refresh).performClick(); // custom controls from the server first
		// Refreshing shows a progress dialog while the server answers. The text-box button is
		// pressed only once that dialog is gone and dialogbox1 shows again, so the click reaches
		// the control list loaded after the refresh.
		waitUntil("the custom controls", () -> !form.progDailog.isShowing() && form.dialogbox1.isShowing());
		form.dialogbox1.findViewById(R.id.btn_Textbox).performClick();
		// The control-properties dialog is the newest dialog. The name typed into it becomes the
		// control's tag, which the inbox check later finds with findViewWithTag("Age").
		Dialog cp = ShadowDialog.getLatestDialog();
		((TextView) cp.findViewById(R.id.et_name)).setText("Age");
		cp.findViewById(R.id.btn_Ok).performClick();

		// a combo box, then the GIS report with its layers tab
		click(form, R.id.btn_Add);
		form.et_label[2].setText("Crop");
		form.img_addControle[2].performClick();
		form.dialogbox1.findViewById(R.id.btn_DropDownList).performClick();
		cp = ShadowDialog.getLatestDialog();
		((TextView) cp.findViewById(R.id.et_name)).setText("Crop");
		// Fills the first id and item pair of the combo's list before OK. The combo's name, Crop,
		// is what the GIS view later lists as [CropID] and [Crop].
		form.et_Id[0].setText("1");
		form.et_Items[0].setText("Rice");
		cp.findViewById(R.id.btn_Ok).performClick();
		form.findViewById(R.id.rb_gps).performClick(); // the GIS report needs GPS tagging
		Dialog gps = ShadowDialog.getLatestDialog();
		((RadioButton) gps.findViewById(R.id.rb_Single)).setChecked(true);
		gps.findViewById(R.id.btn_Ok).performClick();
		click(form, R.id.s_menu);
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		// The popup item is not clicked through a view; the shadow's listener is called directly
		// with the GIS report item.
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_GISReport));
		Dialog gis = ShadowDialog.getLatestDialog();
		// Visiting the second tab before OK is what the report_view assertion below relies on for
		// the layer columns.
		gis.findViewById(R.id.bt_report_tab2).performClick();
		gis.findViewById(R.id.iv_report_Ok).performClick();

		click(form, R.id.btn_save);
		// Waits on the success toast rather than a fixed delay, because the upload finishes in the
		// background.
		waitUntil("the upload", () -> "App Updated Successfully".equals(lastToast()));
		// After a successful save the editor starts FormsListActivity again.
		started(form, FormsListActivity.class);
		// Syncing pulls the new version into the device database, so FORM_TABLE in TenMinPlus
		// reads version 2 below, up from the uploaded 1.
		sync(home);
		assertEquals("2", new GSDBHelper(home, "TenMinPlus").getQueryData(home, "select VERSION from FORM_TABLE where FORM_ID='Survey'").get(0)[0]);
		DynamicXActivity1 inbox = openRow(home, "Survey", DynamicXActivity1.class);
		ViewGroup table = inbox.findViewById(R.id.tbl_Controles);
		// The inbox builds its controls after opening, so the test waits for the Age control's tag
		// to appear.
		waitUntil("the new control", () -> table.findViewWithTag("Age") != null);
		ArrayList<View> label = new ArrayList<>();
		table.findViewsWithText(label, "Full name", View.FIND_VIEWS_WITH_TEXT);
		// Palette row 1 gives Color.RED, which is compared as Android's int colour. The design
		// below must hold that same int between carets.
		assertEquals(Color.RED, ((TextView) label.get(0)).getCurrentTextColor());

		assertEquals("2", one("SELECT version FROM page WHERE page_name = 'Survey'"));
		String design = one("SELECT design FROM page WHERE page_name = 'Survey'");
		assertTrue(design, design.contains("^lbl^Full name^") && design.contains("^" + Color.RED + "^"));
		// The header prefix must carry 0000ff, the hex form of palette row 3, where the upload had
		// ffffff, and 15 where it had 14.
		assertTrue(design, design.contains("$Age^") && design.startsWith("pnlmobile_mini_header^300^{X=0,Y=50}^Header^Survey^^0288D1^Microsoft Sans Serif^15^0000ff^"));
		String view = one("SELECT report_view FROM page WHERE page_name = 'Survey'");
		assertTrue(view, view.endsWith("|[CropID] As [CropID],[Crop] As [Crop]$$$$ASC")); // the GIS layers tab
		// Returns 0 only if the save added an Age column to the data table. Without the column the
		// SQL fails instead of giving a count.
		assertEquals("0", one("SELECT COUNT(Age) FROM \"APPE1001_Survey\""));
	}

	@Test
	public void phoneAndEmailBoxesOpenPreviewAndAreKept() throws Exception {
		// Phone and Email boxes as NewFormActivity1 writes them
		String box = "^140^{X=160,Y=120}^%s^^NO^ffffff^Microsoft Sans Serif^10^000000^false^false^false^58^1^NA^YES^ ^ ^ ^ ^ ^10^%d,2^NA";
		// Renames every Survey in SURVEY, including the table and form entries, and inserts label
		// and box pairs for Phone and Email before the submit entry. The %d gives 2 for Phone and
		// 3 for Email, matching the 2,1 and 3,1 of their labels.
		upload("Contacts", SURVEY.replace("Survey", "Contacts").replace("$subSubmit_sub", "$lbl1^140^{X=10,Y=170}^lbl^Phone^^ffffff^Microsoft Sans Serif^14^-16777216^False^False^False^40^1^^2,1"
				+ "$Phone" + String.format(box, "phonenumber", 2) + "$lbl2^140^{X=10,Y=220}^lbl^Email^^ffffff^Microsoft Sans Serif^14^-16777216^False^False^False^40^1^^3,1"
				+ "$Email" + String.format(box, "email", 3) + "$subSubmit_sub"), "Name VARCHAR(250),Phone VARCHAR(250),Email VARCHAR(250)");
		OpenFormActivity form = next(submit(loginToHome(), "Contacts"), OpenFormActivity.class);
		click(form, R.id.btn_preview);
		PreviewActivity preview = next(form, PreviewActivity.class);
		// The preview heading comes from the renamed header.
		assertEquals("Contacts", ((TextView) preview.findViewById(R.id.tv_heading)).getText().toString());
		assertEquals(View.GONE, preview.findViewById(R.id.ll_cam).getVisibility()); // the photo option is off

		// Rows are Name 0, Phone 1 and Email 2, so this renames the Phone label and the row
		// btn_Add creates next is index 3.
		form.et_label[1].setText("Mobile");
		click(form, R.id.btn_Add);
		form.et_label[3].setText("Town");
		form.img_addControle[3].performClick();
		form.dialogbox1.findViewById(R.id.btn_Textbox).performClick();
		Dialog cp = ShadowDialog.getLatestDialog();
		((TextView) cp.findViewById(R.id.et_name)).setText("Town");
		cp.findViewById(R.id.btn_Ok).performClick();
		click(form, R.id.btn_save);
		waitUntil("the upload", () -> "App Updated Successfully".equals(lastToast()));
		assertEquals("2", one("SELECT version FROM page WHERE page_name = 'Contacts'"));
		String design = one("SELECT design FROM page WHERE page_name = 'Contacts'");
		// The phonenumber and email box types must survive the save unchanged, next to the renamed
		// label and the new Town box.
		assertTrue(design, design.contains("^lbl^Mobile^") && design.contains("$Phone^140^{X=160,Y=120}^phonenumber^")
				&& design.contains("$Email^140^{X=160,Y=120}^email^") && design.contains("$Town^"));
	}

	@Test
	public void formWithRowsOpensWithStructureLocked() throws Exception {
		uploadSurvey();
		FormsListActivity home = loginToHome();
		try (Connection c = DriverManager.getConnection(server.jdbcUrl())) {
			// The data row is written straight into the server table before the page is opened.
			// The test expects this row to make OpenFormActivity open with Status 2 and its
			// structure locked.
			c.createStatement().execute("INSERT INTO \"APPE1001_Survey\" (Name) VALUES ('Asha')");
		}
		OpenFormActivity form = next(submit(home, "Survey"), OpenFormActivity.class);
		assertEquals("2", form.getIntent().getStringExtra("Status"));
		assertEquals(View.GONE, form.findViewById(R.id.btn_Add).getVisibility());
		assertFalse(form.findViewById(R.id.et_heading).isEnabled());
		// The row's edit-icon container has been taken out of the row, so its parent is null.
		assertNull(((View) form.imgEdit[0].getParent()).getParent()); // no edit / delete icons on the rows
		click(form, R.id.s_menu);
		// The Table Settings item is missing from the menu of a locked form.
		assertNull(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.item_TableSettings));

		form.et_label[0].setText("Full name"); // labels stay editable
		click(form, R.id.btn_save);
		waitUntil("the upload", () -> "App Updated Successfully".equals(lastToast()));
		// A locked save still raises the version to 2 and keeps the new label text.
		assertEquals("2", one("SELECT version FROM page WHERE page_name = 'Survey'"));
		assertTrue(one("SELECT design FROM page WHERE page_name = 'Survey'").contains("^lbl^Full name^"));
		// The row inserted before opening is read back unchanged after the save.
		assertEquals("Asha", one("SELECT Name FROM \"APPE1001_Survey\""));
	}

	@Test
	public void openDispatchesOnTheDesignKind() throws Exception {
		// The design's leading text picks the activity: QUERY2_ opens OpenDirectQueryActivity,
		// QUERY1_ opens OpenDynamicQueryActivity and CHILDFORM opens OpenChildFormActivity. A
		// pnlheader header is refused as a web form.
		upload("Trips", "QUERY2_lbl0^x$Place^y|SELECT * FROM APPE1001_Survey|NA|NA#NA|Trips|NA#NA#0^0#NA|Vertical|NA|NA", "");
		upload("Wiz", "QUERY1_lbl0^x$Place^y|select # from ^APPE1001_Survey|Mandatory|NA#NA|Wiz|NA#NA#NA#NA|NA|NA|NA", "");
		upload("Kids", "CHILDFORM query2_lbl0^x$Place^y|SELECT 1|NA", "");
		upload("Web", SURVEY.replace("pnlmobile_mini_header", "pnlheader"), "Name VARCHAR(250)");
		FormsListActivity home = loginToHome();
		submit(home, null);
		// Submit with no row chosen only shows this toast.
		assertEquals("Please Select form", lastToast());

		Intent query = started(submit(home, "Trips"), OpenDirectQueryActivity.class);
		assertEquals("Trips", query.getStringExtra("formname"));
		// The Version extra is the 1 that upload sent, and DesignFormat is passed through with its
		// QUERY2_ start.
		assertEquals("1", query.getStringExtra("Version"));
		assertTrue(query.getStringExtra("DesignFormat").startsWith("QUERY2_"));
		assertEquals("Wiz", started(submit(home, "Wiz"), OpenDynamicQueryActivity.class).getStringExtra("formname"));
		assertEquals("Kids", started(submit(home, "Kids"), OpenChildFormActivity.class).getStringExtra("formname"));

		OpenpagesList web = submit(home, "Web");
		// The alert appears after a server round trip, so the test waits for it. The match is
		// exact, trailing space included.
		waitUntil("the web-form message", () -> "This is Web Based Form Not Edit in Mobile.. ".equals(
				String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// Drains every queued started intent and checks that none targets OpenFormActivity, so the
		// web form is never opened for editing.
		for (Intent i; (i = shadowOf(web).getNextStartedActivity()) != null;) {
			assertFalse(i.toString(), String.valueOf(i.getComponent()).contains("OpenFormActivity"));
		}
	}
}
