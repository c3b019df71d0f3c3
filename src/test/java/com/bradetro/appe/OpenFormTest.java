package com.bradetro.appe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Opening an existing design from OpenpagesList, editing it in OpenFormActivity and uploading the next version. */
public class OpenFormTest extends AppTestBase {

	static final String SURVEY = "pnlmobile_mini_header^300^{X=0,Y=50}^Header^Survey^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^40^True^0,0^false"
			+ "$lbl0^140^{X=10,Y=120}^lbl^Name^^ffffff^Microsoft Sans Serif^14^-16777216^False^False^False^40^1^^1,1"
			+ "$Name^140^{X=160,Y=120}^txtbox^^false^ffffff^Microsoft Sans Serif^10^000000^false^false^false^40^1^^false^ ^ ^ ^ ^ ^^1,2^NA"
			+ "$subSubmit_sub^100^{X=0,Y=400}^sub^Submit^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^40^^^^2,2"
			+ "$PBGPS^^^GPS^false^0,0$PBCAM^^^camera^false^0,0$Survey^^FFFFFF^Form^none^^^1^2^^Genarl,GPS^";
	static final String VIEW = "General-Survey@[Name] As [Name]#DrillDown-Survey@[Name] As [Name]|[Name] As [Name]^Count"
			+ "#GIS-Survey@[Name] As [Name]|[Name] As [Name]$$$$ASC";

	/** Puts the form on the stand-in as NewFormActivity1 uploads it (CreateDynamicPage, HitMode first). */
	static void uploadSurvey() throws Exception {
		String[] key = { "UserId", "PageName", "ReportName", "DesignFormat", "Desing_Date", "TableName", "HitMode",
				"TableColumns", "ReportView", "Version", "Form_Validation", "LastUpdatedDate", "NewRow", "App_Type",
				"ISCompositeKeys", "Primarykeys" };
		String[] val = { "APPE1001", "Survey", "Survey", SURVEY, "01/05/2026 10:0:0 AM", "APPE1001_Survey", "first",
				"Name VARCHAR(250)", VIEW, "1", "multipuletimes", "01/05/2026 10:0:0 AM", "", "mobileT", "false", "none^^" };
		SoapObject request = new SoapObject("http://tempuri.org/", "CreateDynamicPage");
		for (int i = 0; i < key.length; i++) request.addProperty(key[i], val[i]);
		SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		env.dotNet = true;
		env.bodyOut = request;
		new HttpTransportSE("http://127.0.0.1:8087/TENMINPLUS/CreateForm.asmx").call("http://tempuri.org/CreateDynamicPage", env);
		assertTrue(env.bodyIn.toString(), env.bodyIn.toString().contains("$200"));
	}

	static String one(String sql) throws Exception {
		try (Connection c = DriverManager.getConnection(server.jdbcUrl()); ResultSet rs = c.createStatement().executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** OpenpagesList from its entry, the page picked and opened: returns the editor it starts. */
	static OpenFormActivity openSurvey() {
		Intent in = new Intent().putExtra("PageNamesVec", new ArrayList<>(Arrays.asList("Survey")));
		OpenpagesList pages = Robolectric.buildActivity(OpenpagesList.class, in).setup().get();
		ListView list = pages.findViewById(R.id.list);
		shadowOf(list).performItemClick(0);
		click(pages, R.id.btn_Submit);
		return next(pages, OpenFormActivity.class);
	}

	@Test
	public void editAndUploadNextVersion() throws Exception {
		registerWithOtp("9876543210");
		uploadSurvey();
		OpenFormActivity form = openSurvey();

		// label text and colour
		form.et_label[0].setText("Full name");
		form.et_label[0].performLongClick();
		Dialog props = ShadowDialog.getLatestDialog();
		props.findViewById(R.id.btn_getcolor).performClick();
		ViewGroup grid = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		((ViewGroup) ((ViewGroup) ((ViewGroup) grid.getChildAt(0)).getChildAt(1))).getChildAt(0).performClick(); // red
		props.findViewById(R.id.btn_lblpropOk).performClick();

		// a new row with a text box
		click(form, R.id.btn_Add);
		form.et_label[1].setText("Age");
		form.img_addControle[1].performClick();
		form.dialogbox1.findViewById(R.id.btn_Textbox).performClick();
		Dialog cp = ShadowDialog.getLatestDialog();
		((android.widget.EditText) cp.findViewById(R.id.et_name)).setText("Age");
		cp.findViewById(R.id.btn_Ok).performClick();

		click(form, R.id.btn_save);
		waitUntil("the upload", () -> "App Updated Successfully".equals(lastToast()));
		assertEquals(FormsListActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

		assertEquals("2", one("SELECT version FROM page WHERE page_name = 'Survey'"));
		String design = one("SELECT design FROM page WHERE page_name = 'Survey'");
		assertTrue(design, design.contains("^lbl^Full name^") && design.contains("^" + Color.RED + "^"));
		assertTrue(design, design.contains("$Age^"));
		assertEquals("0", one("SELECT COUNT(Age) FROM \"APPE1001_Survey\""));
	}
}
