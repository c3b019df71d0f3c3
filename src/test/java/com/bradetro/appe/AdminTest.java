/*
 * Drives the package and DB-settings screens end to end against the test backend. putForms uploads
 * two input forms over SOAP, then each test logs in, syncs and walks menus, dialogs and lists
 * through the helpers tap, ok, clean, pagesList and offered. Results are checked both on screen
 * and in the server's database through h2, which flattens each row into a pipe-joined string.
 * Server changes finish in the background, so checks after a save go through waitUntil or ok
 * rather than reading at once.
 */
package com.bradetro.appe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowDialog;

/** Packages (create, edit membership) and server data clean-up (DB settings). */
public class AdminTest extends AppTestBase {
	/** Uploads the input forms Survey and Crops of APPE1001 as NewFormActivity1 does (CreateDynamicPage, HitMode first). */
	static void putForms() throws Exception {
		// Both passes build the same design with the form's name as header title and form name, so
		// Survey and Crops differ only in name and in their tables APPE1001_Survey and
		// APPE1001_Crops.
		for (String f : new String[]{"Survey", "Crops"}) {
			// Controls are separated by '$' and their fields by '^': a header, a label, a text box
			// named Name, a submit button, the GPS and camera entries, then the form's own
			// settings.
			String design = "pnlmobile_mini_header^300^{X=0,Y=0}^Header^" + f + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^40^True^0,0^"
					+ "$lbl0^140^{X=10,Y=60}^lbl^Name^^ffffff^Microsoft Sans Serif^14^-16777216^False^False^False^40^1^^1,1"
					+ "$Name^140^{X=160,Y=60}^txtbox^^^ffffff^Microsoft Sans Serif^10^000000^False^False^False^40^1^^NO^ Enter the name^ ^ ^ ^ ^^1,2^NA"
					+ "$subSubmit_sub^100^{X=100,Y=500}^sub^Submit^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^40^^^^2,2"
					+ "$PBGPS^^^GPS^false^0,0$PBCAM^^^camera^false^0,0$" + f + "^^FFFFFF^Form^none^^^1^2^^Genarl^";
			SoapObject req = new SoapObject("http://tempuri.org/", "CreateDynamicPage");
			// kv is read in pairs, key then value; TableColumns gives the single Name column that
			// the DB-settings test later fills directly.
			String[] kv = {"UserId", "APPE1001", "PageName", f, "ReportName", f, "DesignFormat", design, "Desing_Date", "2026-12-17",
					"TableName", "APPE1001_" + f, "HitMode", "first", "TableColumns", "Name VARCHAR(250)", "ReportView", "General-" + f + "@$$$$ASC",
					"Version", "1", "Form_Validation", "multipuletimes", "LastUpdatedDate", "2026-12-17", "NewRow", "", "App_Type", "mobileT",
					"ISCompositeKeys", "false", "Primarykeys", "none^^"};
			// Steps by two, so kv must hold an even number of entries, each key followed by its
			// value.
			for (int i = 0; i < kv.length; i += 2) req.addProperty(kv[i], kv[i + 1]);
			SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// The .NET flag and the tempuri.org namespace and SOAPAction follow the same request
			// shape AppTestBase.soap uses.
			env.dotNet = true;
			env.bodyOut = req;
			new HttpTransportSE(RuntimeEnvironment.getApplication().getString(R.string.CreateFormURL)).call("http://tempuri.org/CreateDynamicPage", env);
			// The whole reply is the assertion message, so a refused upload shows what the server
			// answered instead of only failing.
			assertTrue(env.bodyIn.toString(), env.bodyIn.toString().contains("$200"));
		}
	}

	/** The stand-in's rows for a query, each row's columns joined by '|'. */
	static List<String> h2(String sql) {
		List<String> out = new ArrayList<>();
		// A new connection per query lets waitUntil poll this repeatedly and see each state the
		// server has committed.
		try (Connection c = DriverManager.getConnection(server.jdbcUrl()); ResultSet rs = c.createStatement().executeQuery(sql)) {
			while (rs.next()) {
				String row = "";
				// JDBC columns start at 1; a row Field, Survey, 1 becomes "Field|Survey|1", and a
				// NULL column becomes the text null.
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) row += (i > 1 ? "|" : "") + rs.getString(i);
				out.add(row);
			}
		} catch (Exception e) {
			// Errors come back as a row, not an exception; a message beginning with Table becomes
			// "no table", which the delete checks compare against.
			out.add(e.getMessage().startsWith("Table") ? "no table" : e.getMessage());
		}
		return out;
	}

	/** Taps the form's label in the package dialog (toggling its tick) when name is given; returns the ticked forms. */
	static List<String> tap(Dialog box, String name) {
		// Each child of this list is one form row whose second child is a group holding the tick
		// box first and the label second.
		ViewGroup forms = box.findViewById(R.id.ll_AddForms);
		List<String> ticked = new ArrayList<>();
		for (int i = 0; i < forms.getChildCount(); i++) {
			ViewGroup rl = (ViewGroup) ((ViewGroup) forms.getChildAt(i)).getChildAt(1);
			TextView label = (TextView) rl.getChildAt(1);
			// The tick is read after the click, so a form ticked by this tap is already in the
			// result; with a null name nothing is clicked and only the current ticks are returned.
			if (label.getText().toString().equals(name)) label.performClick();
			if (((CheckBox) rl.getChildAt(0)).isChecked()) ticked.add(label.getText().toString());
		}
		return ticked;
	}

	static void ok(Dialog box) {
		box.findViewById(R.id.btn_Ok).performClick();
		// The dialog hiding is taken as the save having finished, so callers can read the database
		// right after.
		waitUntil("the package to be saved", () -> !box.isShowing());
	}

	@Test
	public void createAPackageFromHomeThenEditItsFormsAndItOpensExactlyThem() throws Exception {
		putForms();
		FormsListActivity home = loginToHome();
		sync(home);
		ManagePackagesList manage = openFromHome(home, R.id.menu_create_package, "Field", ManagePackagesList.class);
		Dialog box = ShadowDialog.getLatestDialog();
		assertEquals("Field", ((EditText) box.findViewById(R.id.et_name)).getText().toString());
		assertEquals(Arrays.asList("Survey"), tap(box, "Survey"));
		ok(box);
		// Only Survey was ticked, so apps_list holds just Survey and the new package starts at
		// version 1.
		assertEquals(Arrays.asList("Field|Survey|1"), h2("select package_name, apps_list, version from package"));

		pickMenu(home, R.id.menu_create_package); // the name is taken now, in any case
		Dialog ask = ShadowDialog.getLatestDialog();
		((EditText) ask.findViewById(R.id.et_name)).setText("FIELD");
		ask.findViewById(R.id.btn_Ok).performClick();
		// Field already exists, so the upper-case FIELD is refused, showing the name check ignores
		// case; the dialog stays up with the error on its name box.
		assertEquals("Package Name already exists..", ((EditText) ask.findViewById(R.id.et_name)).getError().toString());
		click(manage, R.id.iv_Home);
		assertTrue(manage.isFinishing());

		sync(home);
		assertTrue(rows(home).contains("Field"));
		manage = openFromHome(home, R.id.menu_manage_packages, null, ManagePackagesList.class);
		// A package row keeps its name and action icons in its second child: the name first, then
		// a group whose first icon is Edit.
		ViewGroup pack = (ViewGroup) ((ViewGroup) manage.findViewById(R.id.ll_main)).getChildAt(0);
		ViewGroup texts = (ViewGroup) pack.getChildAt(1);
		assertEquals("Field", ((TextView) texts.getChildAt(0)).getText().toString());
		((ViewGroup) texts.getChildAt(1)).getChildAt(0).performClick(); // Edit
		box = ShadowDialog.getLatestDialog();
		// A null name only reads the ticks: the edit dialog opens with the package's current form,
		// Survey, ticked.
		assertEquals(Arrays.asList("Survey"), tap(box, null));
		tap(box, "Survey");
		box.findViewById(R.id.btn_Ok).performClick(); // nothing ticked: nothing is sent
		assertTrue(box.isShowing());
		assertEquals(Arrays.asList("Crops"), tap(box, "Crops"));
		ok(box);
		assertEquals("Package Updated Success..", lastToast());
		// Editing replaces the form list and raises the version from 1 to 2.
		assertEquals(Arrays.asList("Field|Crops|2"), h2("select package_name, apps_list, version from package"));
		// In the app's local form table Crops now carries "Field," and Survey an empty value;
		// ordering FORM_ID descending puts Survey first.
		assertEquals(Arrays.asList("", "Field,"), Arrays.asList(HomeTest.appRows("TenMinPlus",
				"select PACKName from FORM_TABLE where FORM_ID in ('Survey','Crops') order by FORM_ID desc").stream().map(r -> r[0]).toArray()));

		sync(home);
		tapRow(home, "Field");
		// Opening the package lists only the forms it now holds.
		assertEquals(Arrays.asList("Crops"), rows(next(home, FormsListForPackage.class)));
	}

	/** From the home screen's DB Settings: picks the choice, then the entry, confirms; returns the home screen it goes back to. */
	static FormsListActivity clean(FormsListActivity home, int choice, List<String> offered, String entry) {
		// choice is the id of one of DBSettingsPage's radio buttons, and entry is the exact text
		// of a row in the list that follows.
		DBSettingsPage page = openFromHome(home, R.id.menu_db_settings, null, DBSettingsPage.class);
		((RadioButton) page.findViewById(choice)).setChecked(true);
		click(page, R.id.btn_Next);
		DBSetting_PagesList list = pagesList(page);
		assertEquals(offered, offered(list));
		ListView lv = list.findViewById(R.id.list);
		// The entry is found by its text in the list's ArrayAdapter and clicked with a real row
		// view at that position.
		int i = ((android.widget.ArrayAdapter<String>) lv.getAdapter()).getPosition(entry);
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		click(list, R.id.btn_Next);
		// The confirmation names Clear Data for the clear choice and the chosen entry for each
		// delete choice.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(choice == R.id.rb_ClearForm ? "Clear Data" : entry));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return next(list, FormsListActivity.class);
	}

	/** The list screen DBSettingsPage starts, its intent parcelled as the system does (the Vector extra arrives as an ArrayList). */
	static DBSetting_PagesList pagesList(DBSettingsPage page) {
		Parcel p = Parcel.obtain();
		started(page, DBSetting_PagesList.class).writeToParcel(p, 0);
		// Rewinds the parcel so reading starts at the data just written rather than at its end.
		p.setDataPosition(0);
		return Robolectric.buildActivity(DBSetting_PagesList.class, Intent.CREATOR.createFromParcel(p)).setup().get();
	}

	/** The entries a DBSetting_PagesList offers, sorted. */
	static List<String> offered(DBSetting_PagesList list) {
		ListView lv = list.findViewById(R.id.list);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) out.add((String) lv.getAdapter().getItem(i));
		// A null comparator sorts in natural String order, so the checks do not depend on the
		// order the server returns.
		out.sort(null);
		return out;
	}

	@Test
	public void dbSettingsClearAndDeleteFormsDataListsAndDataSourcesOnTheServer() throws Exception {
		putForms();
		try (Connection c = DriverManager.getConnection(server.jdbcUrl())) {
			// Two rows go straight into the form's table so the clear step has data to remove; the
			// name is quoted to keep its mixed case.
			c.createStatement().execute("insert into \"APPE1001_Survey\" (Name) values ('Ravi'), ('Sita')");
		}
		FormsListActivity home = loginToHome();
		sync(home);
		assertTrue(rows(home).size() == 2 && rows(home).containsAll(Arrays.asList("Crops", "Survey")));

		DBSettingsPage page = openFromHome(home, R.id.menu_db_settings, null, DBSettingsPage.class);
		click(page, R.id.btn_Next); // nothing chosen
		assertEquals("Please Select Type of Operation", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		((RadioButton) page.findViewById(R.id.rb_ClearForm)).setChecked(true);
		click(page, R.id.btn_Next);
		DBSetting_PagesList list = pagesList(page);
		click(list, R.id.btn_Next); // no entry chosen
		assertEquals("Please Select form", lastToast());
		assertFalse(list.isFinishing());

		// Clear empties the Survey table but leaves the form itself in place.
		home = clean(home, R.id.rb_ClearForm, Arrays.asList("crops", "survey"), "survey");
		waitUntil("the records to be cleared", () -> h2("select count(*) from \"APPE1001_Survey\"").equals(Arrays.asList("0")));
		home = clean(home, R.id.rb_DeleteForm, Arrays.asList("crops", "survey"), "crops");
		// Delete removes the Crops page row, and the next check shows its data table is dropped as
		// well.
		waitUntil("the form to be deleted", () -> h2("select page_name from page").equals(Arrays.asList("Survey")));
		assertEquals(Arrays.asList("no table"), h2("select * from \"APPE1001_Crops\""));
		sync(home);
		// After a sync the home list no longer shows the deleted form.
		assertEquals(Arrays.asList("Survey"), rows(home));

		// Data lists and data sources are offered by name; deleting the list locations also
		// removes the table DL_Districts.
		home = clean(home, R.id.rb_DeleteDataList, Arrays.asList("locations"), "locations");
		waitUntil("the data list to be deleted", () -> h2("select * from data_list").isEmpty());
		assertEquals(Arrays.asList("no table"), h2("select * from DL_Districts"));
		home = clean(home, R.id.rb_DeleteDataSource, Arrays.asList("mydb"), "mydb");
		waitUntil("the data source to be deleted", () -> h2("select * from data_source").isEmpty());

		// With every data list gone, picking that operation again ends in the loading-failure
		// alert.
		page = openFromHome(home, R.id.menu_db_settings, null, DBSettingsPage.class);
		((RadioButton) page.findViewById(R.id.rb_DeleteDataList)).setChecked(true);
		click(page, R.id.btn_Next);
		waitUntil("the empty list", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Fail To Loading Pages from server".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
	}
}
