package com.bradetro.appe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import blue.tenmin.helper.GSDBHelper;

public class HomeTest extends AppTestBase {
	/** Pages Survey and Census of APPE1002 sent to APPE1001, and package Field (Survey) sent to APPE1001. */
	static void distribute() throws Exception {
		try (Connection c = DriverManager.getConnection(server.jdbcUrl()); Statement s = c.createStatement()) {
			s.execute("INSERT INTO page (owner, page_name, page_type, design, version) VALUES"
					+ " ('APPE1002', 'Survey', 'FORM', 'pnlmobile_mini_header^Survey^0^Label', '1'),"
					+ " ('APPE1002', 'Census', 'QUERY', 'QUERY2_x|select 1|NA', '2')");
			s.execute("INSERT INTO package (owner, package_name, apps_list, version) VALUES ('APPE1002', 'Field', 'Survey', '1')");
			s.execute("INSERT INTO distribution VALUES ('PAGE', 'APPE1002', 'Survey', 'APPE1001'),"
					+ " ('PAGE', 'APPE1002', 'Census', 'APPE1001'), ('PACKAGE', 'APPE1002', 'Field', 'APPE1001')");
		}
	}

	static List<String[]> appRows(String query) {
		return new GSDBHelper(org.robolectric.RuntimeEnvironment.getApplication(), "TenMinPlus").getQueryData(
				org.robolectric.RuntimeEnvironment.getApplication(), query);
	}

	@Test
	public void syncListsFormsAndPackagesAndAPackageOpensItsOwnForms() throws Exception {
		distribute();
		FormsListActivity home = loginToHome();
		assertTrue(((TextView) home.findViewById(R.id.tv_LastSync)).getText().toString().endsWith("Not yet"));
		sync(home);
		assertEquals(3, rows(home).size());
		assertTrue(rows(home).containsAll(Arrays.asList("Survey", "Census", "Field")));
		assertFalse(((TextView) home.findViewById(R.id.tv_LastSync)).getText().toString().endsWith("Not yet"));
		assertEquals(Arrays.asList("InputForm", "Field,"), Arrays.asList(appRows("select TypeOfForm, PACKName from FORM_TABLE where FORM_ID='Survey'").get(0)));
		assertEquals("QUERY", appRows("select TypeOfForm from FORM_TABLE where FORM_ID='Census'").get(0)[0]);

		tapRow(home, "Field");
		FormsListForPackage pkg = next(home, FormsListForPackage.class);
		assertEquals("Field", pkg.getIntent().getStringExtra("PackageName"));
		assertEquals(Arrays.asList("Survey"), rows(pkg));
	}
}
