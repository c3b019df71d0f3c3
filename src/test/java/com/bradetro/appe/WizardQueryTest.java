package com.bradetro.appe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import blue.tenmin.helper.PROP;

/** Wizard (QUERY1_) queries: design them, run them, edit them. */
public class WizardQueryTest extends AppTestBase {

	static final String F = "^ffffff^Microsoft Sans Serif^14^000000^False^False^False^38^1^^Y^^^^^NA^^0";
	static final String COLS = "Name VARCHAR(250),custDistrict VARCHAR(250),custDistrictID VARCHAR(250),"
			+ "custMandal VARCHAR(250),custMandalID VARCHAR(250)";

	/** An input form "Survey" (text box Name, custom combos District and its dependant Mandal) with three rows. */
	static void putSurveyForm() throws Exception {
		String design = "pnlmobile_mini_header^300^{X=0,Y=0}^Header^Survey^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^40^True^0,0"
				+ "$lbl1^140^{X=1,Y=1}^lbl^Name^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^38^1^^1,1"
				+ "$Name^140^{X=150,Y=1}^txtbox^Name^" + F
				+ "$lbl2^140^{X=1,Y=50}^lbl^District^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^38^1^^2,1"
				+ "$custDistrict^140^{X=150,Y=50}^CustomeComboBox^District^" + F
				+ "$lbl3^140^{X=1,Y=99}^lbl^Mandal^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^38^1^^3,1"
				+ "$custMandal^140^{X=150,Y=99}^CustomeComboBox^Mandal^custDistrict" + F
				+ "$subSubmit_sub^100^{X=0,Y=150}^sub^Submit^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^40^^^^4,2"
				+ "$PBGPS^^^GPS^false^0,0$PBCAM^^^camera^false^0,0$Survey^^FFFFFF^Form^none^" + COLS + "^^1^2^^Genarl,GPS^";
		assertTrue(soap(R.string.CreateFormURL, "CreateDynamicPage", "UserId", "APPE1001", "PageName", "Survey", "ReportName",
				"Survey", "DesignFormat", design, "Desing_Date", "12/01/2026", "TableName", "APPE1001_Survey", "HitMode", "first",
				"TableColumns", COLS, "ReportView", "", "Version", "1", "Form_Validation", "multipuletimes", "LastUpdatedDate",
				"12/01/2026", "NewRow", "", "App_Type", "mobileT", "ISCompositeKeys", "false", "Primarykeys", "none^^").contains("$200"));
		for (String row : new String[] { "Ravi$custDistrict^01-Hyderabad$custMandal^0101-Secunderabad",
				"Sita$custDistrict^01-Hyderabad$custMandal^0101-Secunderabad", "Ravi$custDistrict^02-Warangal$custMandal^0201-Hanamkonda" })
			assertTrue(soap(R.string.Submitdata, "SubmitData", "formdata", "Survey@APPE1001-APPE1001@Name^" + row + "@GNA@123@INA@INA").contains("$200"));
	}

	static String soap(int url, String method, String... kv) throws Exception {
		SoapObject req = new SoapObject("http://tempuri.org/", method);
		for (int i = 0; i < kv.length; i += 2) req.addProperty(kv[i], kv[i + 1]);
		SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		env.dotNet = true;
		env.bodyOut = req;
		new HttpTransportSE(RuntimeEnvironment.getApplication().getString(url)).call("http://tempuri.org/" + method, env);
		return env.bodyIn.toString();
	}

	static String[] page(String name) throws Exception {
		try (Connection c = DriverManager.getConnection(server.jdbcUrl());
				ResultSet r = c.createStatement().executeQuery("SELECT design, version FROM page WHERE page_name = '" + name + "'")) {
			return r.next() ? new String[] { r.getString(1), r.getString(2) } : null;
		}
	}

	/** Ticks items in a multi-select spinner's dialog, as a user does, and presses OK. */
	static void pick(MultiSelectSpinner s, String... items) {
		s.performClick();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		ListView lv = d.getListView();
		List<String> all = Arrays.asList(s.getItems());
		for (String it : items) lv.performItemClick(null, all.indexOf(it), all.indexOf(it));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	static void select(Spinner s, String item) {
		for (int i = 0; i < s.getCount(); i++)
			if (s.getItemAtPosition(i).toString().equals(item)) s.setSelection(i);
		waitUntil(item + " selected", () -> s.getSelectedItem().toString().equals(item));
	}

	@Test
	public void designWizardQuery() throws Exception {
		registerWithOtp("9876543210");
		putSurveyForm();
		DynamicQueryCreateActivity w = Robolectric.buildActivity(DynamicQueryCreateActivity.class,
				new Intent().putExtra("inputCol", "SurveyQuery")).setup().get();
		waitUntil("the tables", () -> w.spn_table.getCount() == 2);
		select(w.spn_table, "survey");
		waitUntil("the columns", () -> w.Controlecount == 3 && w.spn_columns.getItems().length == 4);
		pick(w.spn_columns, "Name", "custDistrict", "custMandal");
		click(w, R.id.btn_finish);
		assertEquals("Please Select Index Columns", lastToast());
		pick(DynamicQueryCreateActivity.spn_indexcolumns, "Name", "custMandal");
		select(DynamicQueryCreateActivity.spn_headercol, "Name");
		select(w.spn_ord, "Name");
		type(w, R.id.et_heading, "Survey Query");
		click(w, R.id.btn_finish);
		next(w, FormsListActivity.class);
		assertEquals("Query Created Successfully...", lastToast());
		String design = page("SurveyQuery")[0];
		System.out.println("WIZARD DESIGN " + design);
		assertTrue(design, design.startsWith("QUERY1_lbl1^"));
		assertTrue(design, design.contains("|Select Name,custDistrict,custMandal From APPE1001_survey Where #Name =, Name ^ AND "
				+ "custDistrictID =, custDistrict ^ AND custMandalID =, custMandal # ORDER BY Name ASC|Mandatory^Mandatory^Mandatory|NA#"));
		assertTrue(design, design.endsWith("|Vertical|Name,custMandal|Name"));
	}
}
