/*
 * Robolectric tests of the form designer: building a form row by row with each control's
 * properties dialog, auto-calculation, conditional visibility, custom controls, reordering,
 * preview, GPS and table settings and reports. Helpers act on whichever dialog was shown most
 * recently, so each one must be called right after the click that opens the dialog it expects. The
 * tests save the form, then read the page row the server stored over JDBC and check fragments of
 * its caret- and dollar-delimited design text, its report view and its key settings, plus the
 * columns of the data table created for it.
 */
package com.bradetro.appe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TableLayout;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import blue.tenmin.helper.GSDBHelper;

public class NewFormDesignTest extends AppTestBase {
	/**
	 * Always the most recently shown dialog, so a nested dialog such as the colour palette
	 * replaces the outer one here.
	 */
	static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

	/**
	 * Runs 50 ms of looper time so that posted UI work, such as dialog refreshes, finishes before
	 * the next step.
	 */
	static void idle() { pass(50); }

	static void tap(Dialog d, int id) { d.findViewById(id).performClick(); idle(); }

	/**
	 * Sets the text directly rather than typing it, so key listeners on the field do not run.
	 */
	static void set(Dialog d, int id, String text) { ((TextView) d.findViewById(id)).setText(text); }

	static void check(Dialog d, int id, boolean on) { ((CompoundButton) d.findViewById(id)).setChecked(on); }

	static void addRow(NewFormActivity1 a) { click(a, R.id.btn_Add); }

	/** Types the row's label, opens the control list from the row's add icon, picks a control, names it; returns its properties dialog. */
	static Dialog control(NewFormActivity1 a, int row, String label, int button, String name) {
		// et_label, img_addControle and the other activity arrays are indexed by row, starting at
		// 0.
		a.et_label[row].setText(label);
		a.img_addControle[row].performClick();
		// The control list is the latest dialog; clicking a control type replaces it with that
		// type's properties dialog, whose name field is filled next.
		tap(dialog(), button);
		set(dialog(), R.id.et_name, name);
		return dialog();
	}

	/** Adds the first custom control of the control list's custom section at row. */
	static void customControl(NewFormActivity1 a, int row) {
		a.img_addControle[row].performClick();
		((ViewGroup) dialog().findViewById(R.id.ll_customecontrol)).getChildAt(0).performClick();
		idle();
	}

	static void deleteRow(NewFormActivity1 a, int row) {
		a.imgDelete[row].performClick();
		// The delete asks for confirmation; the positive button carries it out.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static void menu(NewFormActivity1 a, int itemId) {
		click(a, R.id.s_menu);
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		// Calls the popup's listener directly with the item found by id, rather than clicking a
		// view in the popup.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
		idle();
	}

	static NewFormActivity1 save(NewFormActivity1 a) {
		click(a, R.id.btn_save);
		// A successful save uploads the design and then finishes the activity, which this wait
		// relies on.
		waitUntil("the design to be uploaded and the screen closed", a::isFinishing);
		return a;
	}

	/** design, table_columns, report_view, primary_keys of the page the stand-in stored. */
	static String[] storedPage(String name) throws Exception {
		// The server's database is reached over JDBC; exactly one page row per name is expected,
		// and its four columns are returned in query order.
		try (Connection c = DriverManager.getConnection(server.jdbcUrl());
				ResultSet r = c.createStatement().executeQuery("SELECT design, table_columns, report_view, primary_keys FROM page WHERE page_name = '" + name + "'")) {
			assertTrue("page " + name + " stored", r.next());
			return new String[] {r.getString(1), r.getString(2), r.getString(3), r.getString(4)};
		}
	}

	@Test
	public void designPreviewAndSaveAForm() throws Exception {
		FormsListActivity home = loginToHome();
		NewFormActivity1 a = openFromHome(home, R.id.menu_create_form, "Survey", NewFormActivity1.class);

		// the heading and its colour, picked with ColorPicker in the heading's properties
		type(a, R.id.et_heading, "Crop survey");
		a.findViewById(R.id.et_heading).performLongClick();
		Dialog heading = dialog();
		tap(heading, R.id.btn_getcolor);
		// The palette is the first child of the colour dialog's content view; its children are
		// rows of colour swatches.
		ViewGroup palette = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) palette.getChildAt(1)).getChildAt(0).performClick(); // red
		// The chosen colour shows on the heading dialog's button, which was kept in a variable
		// because dialog() now returns the palette.
		assertEquals(Color.RED, ((ColorDrawable) heading.findViewById(R.id.btn_getcolor).getBackground()).getColor());
		assertNull(a.findViewById(android.R.id.content).getBackground()); // the designer itself keeps its look
		tap(heading, R.id.btn_lblpropOk);

		tap(control(a, 0, "Name", R.id.btn_Textbox, "FarmerName"), R.id.btn_Ok);
		a.imgEdit[0].performClick(); // made mandatory in its properties
		Dialog p = dialog();
		// Clearing "allow null" turns on the error message set next.
		check(p, R.id.cb_Allownull, false);
		set(p, R.id.et_Error_Message, "Enter the name");
		tap(p, R.id.btn_Ok);
		a.et_label[0].performLongClick(); // the label's own properties: bold
		Dialog label = dialog();
		check(label, R.id.cb_lbl_bold, true);
		tap(label, R.id.btn_lblpropOk);
		addRow(a);
		p = control(a, 1, "Age", R.id.btn_numeric, "Age"); // mandatory, 18 to 99
		check(p, R.id.cb_num_Allownull, false);
		set(p, R.id.et_num_Error_Message, "Enter the age");
		// Selects the value-range check; min 18 and max 99 appear as "^99^18^" in the stored
		// design.
		check(p, R.id.rb_num_value, true);
		set(p, R.id.Et_num_min, "18");
		set(p, R.id.Et_num_max, "99");
		set(p, R.id.et_value_Error_Message, "Age out of range");
		tap(p, R.id.btn_Ok);
		addRow(a);
		tap(control(a, 2, "Visit date", R.id.btn_date, "VisitDate"), R.id.btn_Ok);
		addRow(a);
		p = control(a, 3, "Crop", R.id.btn_DropDownList, "Crop");
		// Drop-down items are typed into the activity's et_Id and et_Items arrays; the dialog's
		// Add button makes row 1 available.
		a.et_Id[0].setText("1"); a.et_Items[0].setText("Rice");
		tap(p, R.id.btn_Add);
		a.et_Id[1].setText("2"); a.et_Items[1].setText("Wheat");
		tap(p, R.id.btn_Ok);
		addRow(a);
		p = control(a, 4, "Irrigated", R.id.btn_CheckBox, "Irrigated");
		set(p, R.id.cb_text, "Yes");
		tap(p, R.id.btn_Ok);
		addRow(a);
		p = control(a, 5, "Season", R.id.btn_RadioButton, "Season");
		a.et_Items[0].setText("Kharif");
		tap(p, R.id.btn_Add);
		a.et_Items[1].setText("Rabi");
		tap(p, R.id.btn_Ok);

		// Yield = Age squared, shown only when Crop is Rice
		addRow(a);
		p = control(a, 6, "Yield", R.id.btn_numeric, "Yield");
		tap(p, R.id.tv_Autocalc);
		Dialog auto = dialog();
		a.spn_auto_value1[0].setSelection(1); // Age
		((android.widget.Spinner) ((ViewGroup) ((ViewGroup) a.tbl_auto_Sub[0]).getChildAt(0)).getChildAt(1)).setSelection(2); // Square
		tap(auto, R.id.btn_auto_Ok);
		tap(p, R.id.btn_tab3);
		// Turning this switch off exposes the visibility settings used next; the idle lets them
		// appear.
		check(p, R.id.switch_compat2, false);
		idle();
		a.spn_visible_cont[0].setSelection(1); // Crop
		idle();
		a.mySpin[0].performClick(); // MultiSelectSpinner's choice list
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 1-Rice
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("1-Rice", a.mySpin[0].getSelectedItem());
		tap(p, R.id.btn_Ok);

		addRow(a);
		customControl(a, 7); // District, from the stand-in's custom controls

		addRow(a);
		tap(control(a, 8, "Phone", R.id.btn_Phone, "Phone"), R.id.btn_Ok);

		// refused: a row without a control
		addRow(a);
		click(a, R.id.btn_save);
		assertEquals("Please Add Control", lastToast());
		// Rows run from 0 to 9, so row 9 is the empty row added for the refusal above.
		deleteRow(a, 9);

		// move Age above Name
		menu(a, 5);
		Dialog move = dialog();
		// Moving row 0 down swaps it with row 1, so Age, which was second, becomes first.
		a.imgDown[0].performClick();
		tap(move, R.id.iv_Ok);
		assertEquals("Age", a.et_label[0].getText().toString());

		click(a, R.id.btn_preview);
		PreviewActivity preview = next(a, PreviewActivity.class);
		// Nine rows: Name, Age, Visit date, Crop, Irrigated, Season, Yield, the custom District
		// control and Phone.
		assertEquals(9, ((TableLayout) preview.findViewById(R.id.tbl_Controles)).getChildCount());
		assertEquals("Crop survey", ((TextView) preview.findViewById(R.id.tv_heading)).getText().toString());

		save(a);
		String design = storedPage("Survey")[0];
		for (String part : new String[] {"pnlmobile_mini_header^", "^Header^Crop survey^^0288D1^Microsoft Sans Serif^15^ff0000^", "^lbl^Name^^ffffff^Microsoft Sans Serif^14^-16777216^true^",
				"$Age^140^", "^numarictextbox^NA^NO^", "^NO^Enter the age^99^18^Age out of range^Value^",
				"^txtbox^^NO^", "^NO^ Enter the name^", "$VisitDate^", "^calender^", "^ComboBox^ ^1-Rice,2-Wheat^",
				"^checkbox^ Yes^", "^RadioButtonList^ ^Kharif,Rabi^", "^numarictextbox^Age,NA,SQ^", "^Crop&1-Rice&true$",
				"$CustDistrict1^", "^CustomeComboBox^ District^", "$Phone^", "^phonenumber^", "$PBGPS^^^GPS^false^0,0$PBCAM^^^camera^false^0,0$Survey^^FFFFFF^Form^none^"})
			assertTrue(part + " in " + design, design.contains(part));
		// The stored order follows the move: Age is written before FarmerName.
		assertTrue(design.indexOf("$Age^") < design.indexOf("$FarmerName^"));
		// Eleven columns from nine controls, because the Crop drop-down and the custom District
		// control each add an ID column (CropID and CustDistrict1ID).
		assertEquals("11", one("SELECT COUNT(*) FROM INFORMATION_SCHEMA.COLUMNS WHERE LOWER(TABLE_NAME) = 'appe1001_survey'"
				+ " AND COLUMN_NAME IN ('Age', 'FarmerName', 'VisitDate', 'CropID', 'Crop', 'Irrigated', 'Season', 'Yield', 'CustDistrict1ID', 'CustDistrict1', 'Phone')"));
		// After a sync the home list shows the new page, and the open-forms list includes it as
		// well.
		sync(home);
		assertTrue(rows(home).contains("Survey"));
		assertTrue(openFromHome(home, R.id.menu_open_form, null, OpenpagesList.class).PageNames.contains("Survey")); // without a restart
	}

	@Test
	public void settingsAndReportsAreKeptInTheUploadedDesign() throws Exception {
		FormsListActivity home = loginToHome();
		NewFormActivity1 a = openFromHome(home, R.id.menu_create_form, "Visits", NewFormActivity1.class);
		Dialog p = control(a, 0, "Crop", R.id.btn_DropDownList, "Crop");
		a.et_Id[0].setText("1"); a.et_Items[0].setText("Rice");
		tap(p, R.id.btn_Ok);
		addRow(a);
		tap(control(a, 1, "Name", R.id.btn_Textbox, "Name"), R.id.btn_Ok);
		addRow(a);
		customControl(a, 2);

		// the custom-control refresh reloads Customecontrol_TABLE from GetControlsData
		try (Connection c = DriverManager.getConnection(server.jdbcUrl())) {
			// Bumping the version on the server lets the refresh below prove that the table was
			// reloaded.
			c.createStatement().executeUpdate("UPDATE custom_control SET version = '2' WHERE control_name = 'District'");
		}
		// The Tmp combo box is added and deleted so that its columns do not leak into report_view.
		addRow(a); // a combo box added and deleted again leaves the reports' columns as they were
		p = control(a, 3, "Tmp", R.id.btn_DropDownList, "Tmp");
		a.et_Id[0].setText("1"); a.et_Items[0].setText("X");
		tap(p, R.id.btn_Ok);
		deleteRow(a, 3);
		addRow(a);
		a.img_addControle[3].performClick();
		tap(dialog(), R.id.iv_refresh);
		// The refresh rebuilds the control list, so the test waits until a showing dialog holds
		// the refresh icon again.
		waitUntil("the control list shown again", () -> dialog().findViewById(R.id.iv_refresh) != null && dialog().isShowing());
		try (GSDBHelper h = new GSDBHelper(a, "TenMinPlus");
				android.database.Cursor c = h.getReadableDatabase().rawQuery("SELECT Version FROM Customecontrol_TABLE WHERE Control_Name = 'District'", null)) {
			assertTrue(c.moveToNext());
			assertEquals("2", c.getString(0));
		}
		tap(dialog(), R.id.iv_close);
		// Row 3 was only used to reach the control list and is removed again before saving.
		deleteRow(a, 3);

		// GPS settings: a two-point line with 1-3 and 0-2 images
		click(a, R.id.rb_gps);
		Dialog gps = dialog();
		check(gps, R.id.rb_twopoint, true);
		((NumberPicker) gps.findViewById(R.id.num_two_1stmin)).setValue(1);
		((NumberPicker) gps.findViewById(R.id.num_two_1stmax)).setValue(3);
		((NumberPicker) gps.findViewById(R.id.num_two_2ndmax)).setValue(2);
		tap(gps, R.id.btn_Ok);

		// table settings: serial number and Name unique, with a message; shown again when reopened
		menu(a, R.id.item_TableSettings);
		Dialog ts = dialog();
		check(ts, R.id.cb_new_snp, true);
		((CompoundButton) ((ViewGroup) ts.findViewById(R.id.ll_addcon)).getChildAt(1)).setChecked(true);
		check(ts, R.id.rb_exception, true);
		set(ts, R.id.et_Message, "Visit already recorded");
		tap(ts, R.id.iv_Ok);
		// Reopened to confirm that the dialog shows the saved settings again.
		menu(a, R.id.item_TableSettings);
		ts = dialog();
		assertTrue(((CheckBox) ts.findViewById(R.id.cb_new_snp)).isChecked());
		assertEquals("Visit already recorded", ((TextView) ts.findViewById(R.id.et_Message)).getText().toString());
		tap(ts, R.id.iv_close);

		menu(a, R.id.item_GeneralReport);
		Dialog gr = dialog();
		set(gr, R.id.et_GenReportname, "Visit list");
		// This alias shows up in report_view as [Name] As [Farmer].
		a.et_reportview[1].setText("Farmer");
		tap(gr, R.id.iv_report_Ok);

		menu(a, R.id.item_GISReport); // offered once GPS is set
		Dialog gis = dialog();
		set(gis, R.id.et_GenReportname, "Visit map");
		tap(gis, R.id.bt_report_tab2);
		// Clearing the first layer checkbox leaves the Crop layer out of the GIS report.
		a.cb_reportview[0].setChecked(false); // no Crop layer
		tap(gis, R.id.iv_report_Ok);

		menu(a, 4); // drill-down, offered once a district control is on the form
		Dialog dd = dialog();
		set(dd, R.id.et_GenReportname, "Visit drill");
		tap(dd, R.id.iv_report_Ok);

		// save returns the finished activity, so its formName is read after the upload.
		String[] page = storedPage(save(a).formName);
		assertTrue(page[0], page[0].contains("$PBGPS^2^1-3,0-2^GPS^true^0,0$"));
		// The trailing page segment carries the exception mode, the key columns, the message and
		// the report kinds Genarl, GPS and DrillDown.
		assertTrue(page[0], page[0].endsWith("$Visits^^FFFFFF^Form^exception^APPE1001_Visits_Sno,Name^Visit already recorded^1^2^^Genarl,GPS,DrillDown^"));
		assertEquals("exception^APPE1001_Visits_Sno,Name^Visit already recorded", page[3]);
		assertTrue(page[2], page[2].startsWith("General-Visit list@[CropID] As [CropID],[Crop] As [Crop],[Name] As [Farmer],"));
		assertTrue(page[2], page[2].contains("#DrillDown-Visit drill@"));
		assertTrue(page[2], page[2].contains("#GIS-Visit map@"));
		// The drill-down section ends with its key column and sort order.
		assertTrue(page[2], page[2].endsWith("|[CropID] As [CropID]$$$$ASC"));
	}
}
