/*
 * Tests received input forms in DynamicXActivity1: filling every control type, the validation
 * messages, GPS and camera capture, immediate submit, saving on the phone and sending later, and
 * GPS survey variants with several photos or points. homeWithForm uploads design(), seeds
 * custom-control items on the server, logs in and syncs; openForm, fill, the capture helpers and
 * saveRecord build on it in that order. Results are read on the server with stored and one, and on
 * the phone with GSDBHelper queries over SAVED_TABLE. Location and camera are simulated through
 * Robolectric shadows, and photo names follow the current second, so captures are spaced at least
 * a second apart.
 */
package com.bradetro.appe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import blue.tenmin.helper.GSDBHelper;
import blue.tenmin.helper.PROP;

/** Received input forms: fill and submit (J7), save, view, delete and send later (J8, J9). */
public class InputFormTest extends AppTestBase {
	/**
	 * FORM is both the page name and the last settings entry of the design; TABLE is the server
	 * table the page writes to.
	 */
	static final String FORM = "Survey", TABLE = "APPE1001_Survey";

	/** The design as NewFormActivity1 uploads it: header, label/control pairs, submit, GPS, camera, form settings. */
	static String design() {
		String style = "^ffffff^Microsoft Sans Serif^10^000000^False^False^False^40^1^";
		// Each row pairs a label caption with a control entry; the types cover text box, check
		// box, radio list, combo box with inline items, custom combo boxes (Mandal1 depends on
		// District1), a district/block pair (CustBlock0 depends on CustDistrict0) and numeric
		// boxes with a Value rule (Bags) and a Length rule (Quintals), each with the message shown
		// when its check fails.
		String[][] rows = {
				{"Name", "Name^140^{X=160,Y=60}^txtbox^^" + style + "^NO^ Enter the name^ ^ ^ ^ ^^1,2^NA"},
				{"Agree", "Agree^140^{X=160,Y=110}^checkbox^ I agree^" + style + "^YES^ ^ ^ ^ ^ ^ ^2,2^NA"},
				{"Gender", "Gender^140^{X=160,Y=160}^RadioButtonList^ ^Male,Female" + style + "^YES^ ^ ^ ^ ^ ^ ^3,2^NA"},
				{"Crop", "Crop^140^{X=160,Y=210}^ComboBox^ ^1-Rice,2-Wheat" + style + "^YES^ ^ ^ ^ ^ ^^4,2^NA"},
				{"District", "District1^140^{X=160,Y=260}^CustomeComboBox^ District^ " + style + "False^NO^Select District^ ^ ^ ^ ^ ^5,2^NA"},
				{"Mandal", "Mandal1^140^{X=160,Y=310}^CustomeComboBox^Mandal^District1" + style + "False^NO^Select Mandal^ ^ ^ ^ ^ ^6,2^NA"},
				{"State district", "CustDistrict0^140^{X=160,Y=360}^DistComboBox^^" + style + "False^Yes^Invalid Selection^^^^7,2"},
				{"Block", "CustBlock0^140^{X=160,Y=410}^BlockComboBox^^CustDistrict0" + style + "False^Yes^Invalid Selection^^^^8,2"},
				{"Scheme", "Scheme1^140^{X=160,Y=460}^CustomeComboBox^ Scheme^ " + style + "False^YES^ ^ ^ ^ ^ ^ ^9,2^NA"},
				{"Water", "Water1^140^{X=160,Y=510}^CustomeComboBox^ Water^ " + style + "False^YES^ ^ ^ ^ ^ ^ ^10,2^NA"},
				{"Bags", "Bags^140^{X=160,Y=560}^numarictextbox^^" + style + "^NO^Bags needed^20^1^Bags must be 1 to 20^Value^0,100^NO^NA"},
				{"Quintals", "Quintals^140^{X=160,Y=610}^numarictextbox^^" + style + "^NO^Quintals needed^ ^ ^Too many digits^Length^1,4^NO^NA"}};
		StringBuilder d = new StringBuilder("pnlmobile_mini_header^300^{X=0,Y=0}^Header^Village survey^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^40^True^0,0^");
		// Label i goes to grid cell (i+1, 1) at Y = 60 + 50 * i; for i = 2 that gives row 3 and
		// Y=160, level with the Gender control.
		for (int i = 0; i < rows.length; i++)
			d.append("$lbl").append(i).append("^140^{X=10,Y=").append(60 + 50 * i).append("}^lbl^").append(rows[i][0])
					.append("^^ffffff^Microsoft Sans Serif^14^-16777216^False^False^False^40^1^^").append(i + 1).append(",1$").append(rows[i][1]);
		// The settings tail turns both GPS and camera on, so submit and save first ask for a
		// location and a photo.
		return d + "$subSubmit_sub^100^{X=100,Y=500}^sub^Submit^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^40^^^^11,2"
				+ "$PBGPS^^^GPS^true^0,0$PBCAM^^^camera^True^0,0$" + FORM + "^^FFFFFF^Form^none^^^1^2^^Genarl,GPS,DrillDown^";
	}

	/** Designs the form on the stand-in (as NewFormActivity1 uploads it), logs APPE1001 in and syncs the inbox. */
	static FormsListActivity homeWithForm() throws Exception {
		String cols = "";
		// Each combo box stores an ID column and a text column and other controls store one; the
		// loop adds commas only between items, giving "Name VARCHAR(250),Agree VARCHAR(250),...".
		for (String c : "Name,Agree,Gender,CropID,Crop,District1ID,District1,Mandal1ID,Mandal1,CustDistrict0ID,CustDistrict0,CustBlock0ID,CustBlock0,Scheme1ID,Scheme1,Water1ID,Water1,Bags,Quintals".split(","))
			cols += (cols.isEmpty() ? "" : ",") + c + " VARCHAR(250)";
		Context ctx = RuntimeEnvironment.getApplication();
		String reply = soap(ctx.getString(R.string.CreateFormURL), "CreateDynamicPage", "UserId", "APPE1001", "PageName", FORM,
				"ReportName", FORM, "DesignFormat", design(), "Desing_Date", "12/17/2026", "TableName", TABLE, "HitMode", "first",
				"TableColumns", cols, "ReportView", "General-" + FORM + "@$$$$ASC", "Version", "1", "Form_Validation", "multipuletimes",
				"LastUpdatedDate", "12/17/2026", "NewRow", "", "App_Type", "mobileT", "ISCompositeKeys", "false", "Primarykeys", "none^^");
		assertTrue(reply, reply.contains("$200"));
		try (Connection c = DriverManager.getConnection(server.jdbcUrl())) { // custom controls whose lists come by getDataControlsDyamicData
			c.createStatement().executeUpdate("INSERT INTO custom_control (control_name, control_type, control_status, datacontrol_type, version,"
					+ " created_by) VALUES ('Scheme', 'Public', 'Independent', 'Dynamic', '1', 'APPE1001'), ('Water', 'Public', 'Independent', 'Dynamic', '1', 'APPE1001')");
			// Scheme gets two items and Water three; the form shows them after a leading entry,
			// hence the counts of 3 and more than 3 awaited in fill.
			c.createStatement().executeUpdate("INSERT INTO custom_control_item VALUES ('Scheme', 1, 'S1', 'Housing', NULL), ('Scheme', 2, 'S2', 'Pension', NULL),"
					+ " ('Water', 1, 'W1', 'Well', NULL), ('Water', 2, 'W2', 'Tap', NULL), ('Water', 3, 'W3', 'Tank', NULL)");
		}
		// With the camera feature reported, the form starts CameraActivity when a photo is needed.
		shadowOf(ctx.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		FormsListActivity home = loginToHome();
		sync(home);
		return home;
	}

	/**
	 * Tapping a form that has saved data opens the saved-data dialog; choice is the id of its View
	 * or Send entry, and idling runs the work that entry starts.
	 */
	static void savedDataDialog(FormsListActivity home, int choice) {
		tapRow(home, FORM);
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static DynamicXActivity1 openForm(FormsListActivity home) {
		DynamicXActivity1 form = openRow(home, FORM, DynamicXActivity1.class);
		// Controls are built asynchronously; the form counts as ready once the Mandal1 spinner
		// exists.
		waitUntil("the controls", () -> view(form, "Mandal1") != null);
		return form;
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T view(Activity form, String tag) {
		return (T) ((TableLayout) form.findViewById(R.id.tbl_Controles)).findViewWithTag(tag);
	}

	static void select(Spinner spn, int pos) {
		spn.setSelection(pos);
		pass(100); // the layout pass reports the choice to the form
	}

	/**
	 * An empty name is allowed so a test can reach the name message; every other control gets a
	 * fixed choice, waiting where a list is filled later.
	 */
	static void fill(DynamicXActivity1 form, String name) {
		((EditText) view(form, "Name")).setText(name);
		((CheckBox) view(form, "Agree")).setChecked(true);
		RadioGroup gender = view(form, "Gender");
		gender.check(gender.getChildAt(1).getId());
		select(view(form, "Crop"), 2);
		Spinner district = view(form, "District1"), mandal = view(form, "Mandal1");
		assertEquals("Warangal", district.getItemAtPosition(2));
		select(district, 1);
		// The mandal list is refilled only after a district is chosen, reaching three entries.
		waitUntil("the mandals", () -> mandal.getCount() == 3);
		select(mandal, 1);
		Spinner state = view(form, "CustDistrict0"), block = view(form, "CustBlock0");
		select(state, 2);
		// Choosing the district fills the block list at once, with Tenali at position 1.
		assertEquals("Tenali", block.getItemAtPosition(1));
		select(block, 1);
		Spinner scheme = view(form, "Scheme1");
		waitUntil("the schemes", () -> scheme.getCount() == 3);
		select(scheme, 2);
		Spinner water = view(form, "Water1");
		waitUntil("the water sources", () -> water.getCount() > 3 && "Tank".equals(water.getItemAtPosition(3)));
		select(water, 1);
		((EditText) view(form, "Bags")).setText("4");
		((EditText) view(form, "Quintals")).setText("42");
	}

	/** Answers the GPS wait with a fix and the camera with a picture; returns the picture's path. */
	static String fixAndPhoto(DynamicXActivity1 form) throws Exception {
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(17.385);
		loc.setLongitude(78.4867);
		loc.setAccuracy(5);
		loc.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) form.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(loc);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The last toast is the failure message, so a missing location shows what the form
		// reported.
		assertEquals(lastToast(), View.VISIBLE, form.findViewById(R.id.ll_dynamic_gps).getVisibility());
		// Peeking leaves the intent queued, so next() can still start CameraActivity from it.
		Intent toCamera = shadowOf(form).peekNextStartedActivityForResult().intent;
		CameraActivity camera = next(form, CameraActivity.class);
		Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		File photo = new File(((android.net.Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
		assertTrue(camera.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		shadowOf(form).receiveResult(toCamera, Activity.RESULT_OK, new Intent());
		assertEquals(View.VISIBLE, form.findViewById(R.id.ll_dynamic_camera).getVisibility());
		return photo.getPath();
	}

	/**
	 * Reads server rows as strings in SELECT column order; a NULL column stays null and later
	 * joins as "null".
	 */
	static List<String[]> stored(String sql) throws Exception {
		List<String[]> rows = new ArrayList<>();
		try (Connection c = DriverManager.getConnection(server.jdbcUrl()); ResultSet r = c.createStatement().executeQuery(sql)) {
			while (r.next()) {
				String[] row = new String[r.getMetaData().getColumnCount()];
				for (int i = 0; i < row.length; i++) row[i] = r.getString(i + 1);
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * Removes District and Scheme from the phone's custom-control table and the District file, so
	 * the form must fetch them; then walks the validation messages in order before a submit that
	 * succeeds.
	 */
	@Test
	public void fillPhotoGpsAndSubmit() throws Exception {
		FormsListActivity home = homeWithForm();
		Context ctx = RuntimeEnvironment.getApplication(); // District and Scheme as if created since login: not on the phone yet
		new GSDBHelper(ctx, "TenMinPlus").deleteRows(ctx, "Customecontrol_TABLE", "Control_Name", "District");
		new GSDBHelper(ctx, "TenMinPlus").deleteRows(ctx, "Customecontrol_TABLE", "Control_Name", "Scheme");
		// The assertion also proves the sync had written the file.
		assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "10MinPlus/District.txt").delete());
		DynamicXActivity1 form = openForm(home);
		assertEquals("  Village survey  ", ((android.widget.TextView) form.findViewById(R.id.tv_dynamicx_Header)).getText().toString());
		fill(form, "");
		click(form, R.id.btn_generateData);
		assertEquals("Enter the name", lastToast());

		((EditText) view(form, "Name")).setText("Ravi");
		((EditText) view(form, "Bags")).setText("35");
		click(form, R.id.btn_generateData);
		assertEquals("Bags must be 1 to 20", lastToast());
		((EditText) view(form, "Bags")).setText("4"); // within the range, but 2 characters long
		((EditText) view(form, "Quintals")).setText("");
		click(form, R.id.btn_generateData);
		assertEquals("Quintals needed", lastToast());
		((EditText) view(form, "Quintals")).setText("42");
		// With every control valid, this first press starts the location wait and the camera
		// instead of submitting.
		click(form, R.id.btn_generateData);
		String photo = fixAndPhoto(form);
		// The second press submits, closes the form with 1122 and deletes the photo.
		click(form, R.id.btn_generateData);
		waitUntil("the form to close", form::isFinishing);
		assertEquals(1122, shadowOf(form).getResultCode());
		assertFalse(new File(photo).exists());

		List<String[]> rows = stored("SELECT Name, Bags, Quintals, Agree, Gender, CropID, Crop, District1ID, District1, Mandal1ID, Mandal1,"
				+ " CustDistrict0ID, CustBlock0ID, CustBlock0, Scheme1ID, Scheme1, Water1, " + TABLE + "_GPS, " + TABLE + "_Image_Path1, " + TABLE + "_trans_emp_id FROM " + TABLE);
		assertEquals(1, rows.size());
		// Combo boxes store an ID and a text, for example CropID 2 with Wheat; GPS is stored as
		// "lat,lng", and the image column holds only the file name.
		assertEquals("Ravi|4|42|YES|Female|2|Wheat|01|Hyderabad|0101|Secunderabad|502|50201|Tenali|S2|Pension|Well|17.385,78.4867|" + new File(photo).getName() + "|APPE1001",
				String.join("|", rows.get(0)));
		// The upload table receives a non-empty data entry alongside the form row.
		assertFalse(stored("SELECT data FROM upload").get(0)[0].isEmpty());
	}

	/**
	 * Collects the trimmed text of each TextView under a view, depth first, each followed by one
	 * space; buttons and edit boxes count, since they are TextViews too.
	 */
	static String texts(View v) {
		if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText().toString().trim() + " ";
		String t = "";
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) t += texts(((android.view.ViewGroup) v).getChildAt(i));
		return t;
	}

	/** Fills the form, takes the fix and the photo on Save, confirms the save; returns the photo. */
	static String saveRecord(FormsListActivity home, DynamicXActivity1 form, String name) throws Exception {
		fill(form, name);
		click(form, R.id.btn_dynamic_Save);
		String photo = fixAndPhoto(form);
		click(form, R.id.btn_dynamic_Save);
		yes();
		assertTrue(form.isFinishing());
		assertEquals(1122, shadowOf(form).getResultCode());
		shadowOf(home).receiveResult(form.getIntent(), 1122, null);
		pass(1100); // a second later, so the next photo gets its own name
		return photo;
	}

	static void yes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void saveTwoViewDeleteOneSendTheOther() throws Exception {
		FormsListActivity home = homeWithForm();
		String asha = saveRecord(home, openForm(home), "Asha");
		String bala = saveRecord(home, openForm(home), "Bala");
		Context ctx = RuntimeEnvironment.getApplication();
		List<String[]> saved = new GSDBHelper(ctx, "TenMinPlus").getQueryData(ctx,
				"select SAVED_DATA, SAVED_Key1, SAVED_Key10, SAVED_Key11 from SAVED_TABLE order by row_id");
		assertEquals(2, saved.size());
		// The saved data ends with the photo path wrapped in PROP.IMGKEY markers.
		assertTrue(saved.get(1)[0], saved.get(1)[0].contains("Name^Bala$") && saved.get(1)[0].endsWith(PROP.IMGKEY + bala + PROP.IMGKEY));
		// Key11 stores the location as "lat$lng", with "$" in place of the comma used on the
		// server.
		assertEquals("INA|INA|17.385$78.4867", saved.get(1)[1] + "|" + saved.get(1)[2] + "|" + saved.get(1)[3]);

		savedDataDialog(home, R.id.tv_View_SDA);
		ViewSavedData view = next(home, ViewSavedData.class);
		LinearLayout records = view.findViewById(R.id.ll_viewData);
		assertEquals(2, records.getChildCount());
		assertTrue(texts(records.getChildAt(0)), texts(records.getChildAt(0)).contains("Asha"));
		assertTrue(texts(records.getChildAt(1)).contains("Bala"));
		records.getChildAt(0).findViewById(R.id.tl_ELR).performLongClick();
		yes();
		assertEquals(1, records.getChildCount());
		assertTrue(texts(records.getChildAt(0)).contains("Bala"));
		// Going back hands the view screen's result to home before the next dialog is opened.
		view.onBackPressed();
		shadowOf(home).receiveResult(view.getIntent(), shadowOf(view).getResultCode(), null);

		savedDataDialog(home, R.id.tv_Send_SDA);
		// Sending is asynchronous; it ends when SAVED_TABLE is empty, which getQueryData reports
		// as null.
		waitUntil("the saved row to be sent", () -> new GSDBHelper(ctx, "TenMinPlus").getQueryData(ctx, "select * from SAVED_TABLE") == null);
		List<String[]> rows = stored("SELECT Name, " + TABLE + "_GPS, " + TABLE + "_Image_Path1 FROM " + TABLE);
		assertEquals(1, rows.size());
		assertEquals("Bala|17.385,78.4867|" + new File(bala).getName(), String.join("|", rows.get(0)));
		String upload = stored("SELECT data FROM upload").get(0)[0];
		// The upload holds the image data, with no IMGKEY markers left.
		assertTrue(upload.length() > 100 && !upload.contains(PROP.IMGKEY));
		assertFalse(new File(bala).exists());
		assertTrue(new File(asha).exists()); // the deleted record's photo is not the sender's business

		tapRow(home, FORM); // no saved data left: the form opens without the saved-data dialog
		DynamicXActivity1 form = next(home, DynamicXActivity1.class);
		waitUntil("the controls", () -> view(form, "Mandal1") != null);
		saveRecord(home, form, "Chandu");
		// After another save, Send is offered again in the same visit, and the list then shows "0
		// Records".
		savedDataDialog(home, R.id.tv_Send_SDA); // a second Send in the same visit is confirmed too
		waitUntil("the second Send", () -> "All Records Submitted Successfully ".equals(lastToast()));
		pass(100);
		android.view.ViewGroup list = home.findViewById(R.id.list);
		assertEquals("0 Records", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_Norecords)).getText().toString());
	}

	/** homeWithForm, with the design's GPS entry replaced by a survey (and no plain photo). */
	static FormsListActivity homeWithSurvey(String gps) throws Exception {
		// The REPLACE covers every page row, so the count of 1 confirms exactly one page was
		// changed.
		FormsListActivity home = homeWithForm();
		try (Connection c = DriverManager.getConnection(server.jdbcUrl());
				java.sql.PreparedStatement ps = c.prepareStatement("UPDATE page SET design = REPLACE(design, ?, ?)")) {
			ps.setString(1, "PBGPS^^^GPS^true^0,0$PBCAM^^^camera^True");
			ps.setString(2, gps + "$PBCAM^^^camera^false");
			assertEquals(1, ps.executeUpdate());
		}
		return home;
	}

	static void fix(Activity form, double lat, double lng, long time) {
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(lat);
		loc.setLongitude(lng);
		loc.setTime(time);
		// Elapsed-realtime nanoseconds are set from the same milliseconds, times 1,000,000, so
		// timing checks see matching clocks; for example 61000 ms gives 61,000,000,000 ns.
		loc.setElapsedRealtimeNanos(time * 1000000);
		shadowOf((LocationManager) form.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(loc);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** The camera the form started takes a picture (or, with no picture, is cancelled); returns its path. */
	static String photo(Activity form, boolean take) throws Exception {
		Intent toCamera = shadowOf(form).peekNextStartedActivityForResult().intent;
		CameraActivity camera = next(form, CameraActivity.class);
		Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
		File photo = new File(((android.net.Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		if (take)
			try (FileOutputStream out = new FileOutputStream(photo)) {
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
		shadowOf(camera).receiveResult(capture, take ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
		shadowOf(form).receiveResult(toCamera, shadowOf(camera).getResultCode(), new Intent());
		Thread.sleep(1000); // the next photo gets its own name
		return photo.getPath();
	}

	static android.widget.Button button(int which) {
		return ShadowAlertDialog.getLatestAlertDialog().getButton(which);
	}

	static void tap(int which) {
		button(which).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void singlePointTakesOneToTwoPhotosAndSubmits() throws Exception {
		// With this GPS entry the form takes one point and accepts one or two photos, as the
		// messages and hidden button below show.
		DynamicXActivity1 form = openForm(homeWithSurvey("PBGPS^1^1-2^GPS^true^0,0"));
		fill(form, "Ravi");
		click(form, R.id.btn_generateData);
		fix(form, 17.385, 78.4867, 1000);
		photo(form, false);
		// A cancelled photo leaves none, so Finish is refused with the minimum-photo message.
		tap(DialogInterface.BUTTON_NEGATIVE); // Finish without a photo
		assertEquals("Take at least 1 photo(s) at this point.", lastToast());
		tap(DialogInterface.BUTTON_NEUTRAL);
		String first = photo(form, true);
		tap(DialogInterface.BUTTON_NEUTRAL);
		String second = photo(form, true);
		assertEquals(View.GONE, button(DialogInterface.BUTTON_NEUTRAL).getVisibility()); // no third photo
		tap(DialogInterface.BUTTON_NEGATIVE);
		waitUntil("the form to close", form::isFinishing);
		// Image columns hold generated names ImagePath1.jpg and ImagePath2.jpg, and the unused
		// third column stays null.
		assertEquals("17.385,78.4867|ImagePath1.jpg|ImagePath2.jpg|null", String.join("|", stored("SELECT " + TABLE + "_GPS, " + TABLE
				+ "_Image_Path1, " + TABLE + "_Image_Path2, " + TABLE + "_Image_Path3 FROM " + TABLE).get(0)));
		// Each of the two photos gives its own upload row longer than 100 characters.
		assertEquals("2", one("SELECT COUNT(*) FROM upload WHERE LENGTH(data) > 100"));
		assertFalse(new File(first).exists() || new File(second).exists());
	}

	@Test
	public void multiPointEveryMinuteSavedThenSent() throws Exception {
		// With this entry the form records points on a timer; the first point comes with Save.
		FormsListActivity home = homeWithSurvey("PBGPS^3^1-1,1-1^GPS^true^0,0");
		DynamicXActivity1 form = openForm(home);
		fill(form, "Asha");
		click(form, R.id.btn_dynamic_Save);
		fix(form, 17.385, 78.4867, 0);
		String first = photo(form, true);
		// While the timer is waiting for the next point, the positive button is hidden.
		assertEquals(View.GONE, button(DialogInterface.BUTTON_POSITIVE).getVisibility()); // the interval takes the next point
		// A reading 30 s after the first is ignored; the one at 61 s becomes the second point and
		// asks for its photo.
		fix(form, 17.3855, 78.487, 30000); // within the minute: no point
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		fix(form, 17.386, 78.4877, 61000);
		String second = photo(form, true);
		tap(DialogInterface.BUTTON_NEGATIVE);
		yes();
		assertTrue(form.isFinishing());
		shadowOf(home).receiveResult(form.getIntent(), 1122, null);
		Context ctx = RuntimeEnvironment.getApplication();
		// The saved row keeps the last photo path wrapped in IMGKEY markers, and Key11 joins both
		// points with ";", each as "lat$lng".
		assertEquals(PROP.IMGKEY + second + PROP.IMGKEY + "|INA|17.385$78.4867;17.386$78.4877", String.join("|", new GSDBHelper(ctx, "TenMinPlus")
				.getQueryData(ctx, "select SAVED_Key2, SAVED_Key3, SAVED_Key11 from SAVED_TABLE").get(0)));

		savedDataDialog(home, R.id.tv_Send_SDA);
		waitUntil("the saved row to be sent", () -> new GSDBHelper(ctx, "TenMinPlus").getQueryData(ctx, "select * from SAVED_TABLE") == null);
		// After Send the server stores both points with commas and one image column per photo.
		assertEquals("Asha|17.385,78.4867;17.386,78.4877|ImagePath1.jpg|ImagePath2.jpg", String.join("|", stored("SELECT Name, " + TABLE + "_GPS, "
				+ TABLE + "_Image_Path1, " + TABLE + "_Image_Path2 FROM " + TABLE).get(0)));
		assertEquals("2", one("SELECT COUNT(*) FROM upload WHERE LENGTH(data) > 100"));
		assertFalse(new File(first).exists() || new File(second).exists());
	}
}
