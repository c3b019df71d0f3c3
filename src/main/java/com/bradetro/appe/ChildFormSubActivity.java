package com.bradetro.appe;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import blue.tenmin.helper.PROP;

/**
 * Child data for one parent record. Extra childStr = "<record col=val; …>*" + Helper.childStr
 * (name*link*lbl$ctl$…*flag*table*NA*NA*NA*linkColumn). Shows the record, builds the child's
 * controls with DirectQueryReceiveActivity's form machinery plus the link column holding the
 * parent's trans id (else its first value), and submits them as the child form's data.
 */
public class ChildFormSubActivity extends DirectQueryReceiveActivity {
	String record, link = "", linkCol;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		String[] f = getIntent().getStringExtra("childStr").split("\\*");
		record = f[0];
		linkCol = f[9];
		for (String kv : record.split(";"))
			if (link.length() == 0 || kv.toLowerCase().contains("_trans_id="))
				link = kv.substring(kv.indexOf('=') + 1).trim();
		PROP.DATA = f[3] + "$lbl_mini_" + linkCol + "^100^{X=0,Y=0}^lbl^" + f[2] + "^^ffffff^Microsoft Sans Serif^10^000000^False^False^False^40^1^^1,1$"
				+ linkCol + "^200^{X=0,Y=0}^txtbox^^^ffffff^Microsoft Sans Serif^10^000000^False^False^False^40^1^^YES^ ^ ^ ^ ^ ^ ^"
				+ "|NA|NA|NA#NA|pnlmobile_mini_header^^^Header^" + f[1] + "|NA#NA#NA#NA|Vertical|NA|NA";
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initialPoint() {
		String title = Helper.headertitle, col = Helper.headercol; // the parent's record list keeps its titles
		super.initialPoint();
		Helper.headertitle = title;
		Helper.headercol = col;
		btn_generateData.setText("Submit");
		EditText et = (EditText) tbl_Controles.findViewWithTag(linkCol);
		et.setText(link);
		et.setEnabled(false);
		tbl_queryData.setVisibility(View.VISIBLE);
		for (String kv : record.split(";")) {
			if (!TableDisplayActivity.isShown(kv))
				continue;
			TextView tv = new TextView(this);
			tv.setText(kv.trim());
			tbl_queryData.addView(tv);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btn_generateData)
			SubmitButtonClick(false);
		else
			super.onClick(v);
	}
}
