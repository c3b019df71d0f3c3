package com.bradetro.appe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

public class NewFormDesignTest extends AppTestBase {
	static NewFormActivity1 open(String name) {
		SplashActivity splash = registerWithOtp("9876543210");
		next(splash, FormsListActivity.class);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), NewFormActivity1.class).putExtra("Name", name);
		return Robolectric.buildActivity(NewFormActivity1.class, i).setup().get();
	}

	static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

	static void tap(Dialog d, int id) { d.findViewById(id).performClick(); idle(); }

	static void idle() { pass(50); }

	static void set(Dialog d, int id, String text) { ((TextView) d.findViewById(id)).setText(text); }

	static void check(Dialog d, int id, boolean on) { ((android.widget.CompoundButton) d.findViewById(id)).setChecked(on); }

	/** Types the row's label, opens the control list from the row's add icon, picks a control; returns the properties dialog. */
	static Dialog control(NewFormActivity1 a, int row, String label, int button, String name) {
		a.et_label[row].setText(label);
		a.img_addControle[row].performClick();
		tap(dialog(), button);
		Dialog p = dialog();
		set(p, R.id.et_name, name);
		return p;
	}

	static void addRow(NewFormActivity1 a) { click(a, R.id.btn_Add); }

	static void menu(NewFormActivity1 a, int itemId) {
		click(a, R.id.s_menu);
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
		idle();
	}

	static String[] storedPage(String name) throws Exception {
		try (Connection c = DriverManager.getConnection(server.jdbcUrl());
				ResultSet r = c.createStatement().executeQuery("SELECT design, table_columns, report_view, primary_keys FROM page WHERE page_name = '" + name + "'")) {
			return r.next() ? new String[] {r.getString(1), r.getString(2), r.getString(3), r.getString(4)} : null;
		}
	}

	@Test
	public void designPreviewAndSaveAForm() throws Exception {
		NewFormActivity1 a = open("Survey");

		// heading text and its colour through the label-properties dialog and ColorPicker
		type(a, R.id.et_heading, "Crop survey");
		a.findViewById(R.id.et_heading).performLongClick();
		Dialog heading = dialog();
		tap(heading, R.id.btn_getcolor);
		ViewGroup palette = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) palette.getChildAt(1)).getChildAt(0).performClick(); // red
		assertEquals(Color.RED, PROP_lblColor());
		tap(heading, R.id.btn_lblpropOk);

		// a mandatory text box
		Dialog p = control(a, 0, "Name", R.id.btn_Textbox, "FarmerName");
		check(p, R.id.cb_Allownull, false);
		set(p, R.id.et_Error_Message, "Enter the name");
		tap(p, R.id.btn_Ok);

		// a numeric box with a value range
		addRow(a);
		p = control(a, 1, "Age", R.id.btn_numeric, "Age");
		check(p, R.id.cb_num_Allownull, false);
		set(p, R.id.et_num_Error_Message, "Enter the age");
		check(p, R.id.rb_num_value, true);
		set(p, R.id.Et_num_min, "18");
		set(p, R.id.Et_num_max, "99");
		set(p, R.id.et_value_Error_Message, "Age out of range");
		tap(p, R.id.btn_Ok);

		addRow(a);
		p = control(a, 2, "Visit date", R.id.btn_date, "VisitDate");
		tap(p, R.id.btn_Ok);

		// a combo box with two items
		addRow(a);
		p = control(a, 3, "Crop", R.id.btn_DropDownList, "Crop");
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

		// a numeric box with an auto-calculation (Age squared) that is shown only when Crop is Rice
		addRow(a);
		p = control(a, 6, "Yield", R.id.btn_numeric, "Yield");
		tap(p, R.id.tv_Autocalc);
		Dialog auto = dialog();
		a.spn_auto_value1[0].setSelection(1); // Age
		idle();
		tap(auto, R.id.btn_auto_Ok);
		tap(p, R.id.btn_tab3);
		((ToggleButton) p.findViewById(R.id.switch_compat2)).setChecked(false);
		idle();
		a.spn_visible_cont[0].setSelection(1); // Crop
		idle();
		a.mySpin[0].setSelection(Arrays.asList("1-Rice"));
		tap(p, R.id.btn_Ok);

		// a custom control from the stand-in's list
		addRow(a);
		a.img_addControle[7].performClick();
		ViewGroup custom = (ViewGroup) dialog().findViewById(R.id.ll_customecontrol);
		custom.getChildAt(0).performClick(); // District
		idle();

		// refused: a row without a control
		addRow(a);
		click(a, R.id.btn_save);
		assertEquals("Please Add Control", lastToast());
		a.imgDelete[8].performClick();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		// move Age above Name
		menu(a, 5);
		Dialog move = dialog();
		a.imgDown[0].performClick();
		tap(move, R.id.iv_Ok);
		assertEquals("Age", a.et_label[0].getText().toString());

		// preview shows one row per control
		click(a, R.id.btn_preview);
		PreviewActivity preview = next(a, PreviewActivity.class);
		assertEquals(8, ((TableLayout) preview.findViewById(R.id.tbl_Controles)).getChildCount());
		assertEquals("Crop survey", ((TextView) preview.findViewById(R.id.tv_heading)).getText().toString());

		click(a, R.id.btn_save);
		waitUntil("the form to be saved", a::isFinishing);
		String[] page = storedPage("Survey");
		System.out.println("DESIGN " + Arrays.toString(page));
		assertNotNull(page);
	}

	@Test
	public void settingsAndReportsAreKeptInTheUploadedDesign() throws Exception {
		NewFormActivity1 a = open("Visits");
		Dialog p = control(a, 0, "Crop", R.id.btn_DropDownList, "Crop");
		a.et_Id[0].setText("1"); a.et_Items[0].setText("Rice");
		tap(p, R.id.btn_Ok);
		addRow(a);
		p = control(a, 1, "Name", R.id.btn_Textbox, "Name");
		tap(p, R.id.btn_Ok);

		// a custom control, then the refresh of the custom controls from the stand-in
		addRow(a);
		a.img_addControle[2].performClick();
		((ViewGroup) dialog().findViewById(R.id.ll_customecontrol)).getChildAt(0).performClick();
		idle();
		try (Connection c = DriverManager.getConnection(server.jdbcUrl())) {
			c.createStatement().executeUpdate("UPDATE custom_control SET version = '2' WHERE control_name = 'District'");
		}
		addRow(a);
		a.img_addControle[3].performClick();
		tap(dialog(), R.id.iv_refresh);
		waitUntil("the control list shown again", () -> dialog().findViewById(R.id.iv_refresh) != null && dialog().isShowing());
		assertEquals("2", localVersion(a, "District"));
		tap(dialog(), R.id.iv_close);
		a.imgDelete[3].performClick();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		// GPS settings: a two-point line with 1-3 and 0-2 images
		click(a, R.id.rb_gps);
		Dialog gps = dialog();
		check(gps, R.id.rb_twopoint, true);
		((android.widget.NumberPicker) gps.findViewById(R.id.num_two_1stmin)).setValue(1);
		((android.widget.NumberPicker) gps.findViewById(R.id.num_two_1stmax)).setValue(3);
		((android.widget.NumberPicker) gps.findViewById(R.id.num_two_2ndmax)).setValue(2);
		tap(gps, R.id.btn_Ok);

		// table settings: serial number and Name must be unique, with a message
		menu(a, R.id.item_TableSettings);
		Dialog ts = dialog();
		check(ts, R.id.cb_new_snp, true);
		((android.widget.CompoundButton) ((ViewGroup) ts.findViewById(R.id.ll_addcon)).getChildAt(1)).setChecked(true);
		check(ts, R.id.rb_exception, true);
		set(ts, R.id.et_Message, "Visit already recorded");
		tap(ts, R.id.iv_Ok);
		menu(a, R.id.item_TableSettings); // reopened, the choices are shown again
		ts = dialog();
		assertTrue(((CheckBox) ts.findViewById(R.id.cb_new_snp)).isChecked());
		assertEquals("Visit already recorded", ((TextView) ts.findViewById(R.id.et_Message)).getText().toString());
		tap(ts, R.id.iv_close);

		// general report with its own heading and a column header
		menu(a, R.id.item_GeneralReport);
		Dialog gr = dialog();
		set(gr, R.id.et_GenReportname, "Visit list");
		a.et_reportview[1].setText("Farmer");
		tap(gr, R.id.iv_report_Ok);

		// GIS report: its heading, and the Crop layer left out
		menu(a, R.id.item_GISReport);
		Dialog gis = dialog();
		set(gis, R.id.et_GenReportname, "Visit map");
		tap(gis, R.id.bt_report_tab2);
		a.cb_reportview[0].setChecked(false);
		tap(gis, R.id.iv_report_Ok);

		// drill-down report, offered once a district control is on the form
		menu(a, 4);
		Dialog dd = dialog();
		set(dd, R.id.et_GenReportname, "Visit drill");
		tap(dd, R.id.iv_report_Ok);

		click(a, R.id.btn_save);
		waitUntil("the form to be saved", a::isFinishing);
		String[] page = storedPage("Visits");
		assertTrue(page[0], page[0].contains("$PBGPS^2^1-3,0-2^GPS^true^0,0$"));
		assertTrue(page[0], page[0].endsWith("$Visits^^FFFFFF^Form^exception^APPE1001_Visits_Sno,Name^Visit already recorded^1^2^^Genarl,GPS,DrillDown^"));
		assertEquals("exception^APPE1001_Visits_Sno,Name^Visit already recorded", page[3]);
		assertTrue(page[2], page[2].startsWith("General-Visit list@[CropID] As [CropID],[Crop] As [Crop],[Name] As [Farmer]"));
		assertTrue(page[2], page[2].contains("#DrillDown-Visit drill@"));
		assertTrue(page[2], page[2].contains("#GIS-Visit map@"));
		assertTrue(page[2], page[2].endsWith("|[CropID] As [CropID]$$$$ASC"));
	}

	static String localVersion(android.content.Context ctx, String control) {
		android.database.sqlite.SQLiteDatabase db = new blue.tenmin.helper.GSDBHelper(ctx, "TenMinPlus").getReadableDatabase();
		try (android.database.Cursor c = db.rawQuery("SELECT Version FROM Customecontrol_TABLE WHERE Control_Name = ?", new String[] {control})) {
			return c.moveToNext() ? c.getString(0) : null;
		}
	}

	static int PROP_lblColor() { return blue.tenmin.helper.PROP.lblColor; }
}
