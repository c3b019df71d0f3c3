package com.bradetro.appe;

/**
 * Edits a CHILDFORM design (extras DesignFormat, Version, formname from OpenpagesList) on the
 * ChildFormCreateActivity screen and uploads it as the next version.
 */
public class OpenChildFormActivity extends ChildFormCreateActivity {
	@Override
	void readDesign() {
		String d = getIntent().getStringExtra("DesignFormat").trim();
		d = d.substring(10, d.indexOf("_CF_"));
		query = d.substring(0, d.indexOf('['));
		String[] f = d.substring(d.indexOf('[') + 1).split("\\*");
		childName = getIntent().getStringExtra("formname"); linkName = f[1]; cols = f[2]; flag = f[3];
		hitMode = "second";
		version = String.valueOf(Integer.parseInt(getIntent().getStringExtra("Version").trim()) + 1);
	}
}
