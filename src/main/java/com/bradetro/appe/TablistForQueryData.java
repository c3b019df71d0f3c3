/*
 * Lists the records of Helper.tabledataVec through SQueryLazyAdapter and opens
 * ChildFormSubActivity for a tapped record, passing it joined to Helper.childStr by "*". The
 * screen size is stored in PROP before the adapter is built. The home icon and the back key both
 * start FormsListActivity and finish this screen.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import blue.tenmin.helper.PROP;
import blue.tenmin.helper.SQueryLazyAdapter;

public class TablistForQueryData extends Activity  implements  OnClickListener,OnItemClickListener{
	
	SQueryLazyAdapter adapter;
	ListView list;
	TextView tv_pk_header,tv_NoForms;
	ImageView iv_Home;
	String selStr=""; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.packageformlist);
		tv_pk_header=(TextView) findViewById(R.id.tv_pk_header);
		tv_pk_header.setText(Helper.headertitle);
		
		iv_Home=(ImageView) findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(this);
		
		list=(ListView)findViewById(R.id.list);
		tv_NoForms=(TextView)findViewById(R.id.tv_NoForms);
		tv_NoForms.setVisibility(View.GONE);
		// Runs before generateListView, so PROP.width and PROP.height are already set when the
		// adapter is created.
		getWidth();
		generateListView(null);
	}

	public void onClick(View v) {
		if (v == iv_Home) {
			Intent i = new Intent(TablistForQueryData.this, FormsListActivity.class);
			startActivity(i);
			finish();
		}
		
	}
	
	private void generateListView(String search){
		adapter=new SQueryLazyAdapter(this, Helper.tabledataVec);
		list.setAdapter(adapter);		
		list.setOnItemClickListener(this);
	}
	/**
	 * Reads the default display's size in pixels into the shared PROP.width and PROP.height.
	 */
	public void getWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

		PROP.width = dm.widthPixels;
		PROP.height = dm.heightPixels;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if(adapterView==list){
			// The tapped position is used directly as the index into Helper.tabledataVec; for
			// example, record "Age=30" with childStr "P" is sent as "Age=30*P".
			selStr = Helper.tabledataVec.elementAt(position).toString();
			Intent i = new Intent(TablistForQueryData.this,ChildFormSubActivity.class);
			i.putExtra("childStr", selStr+"*"+Helper.childStr);
			startActivity(i);
		}
	}
	@Override
	public void onBackPressed() {
		Intent i = new Intent(TablistForQueryData.this, FormsListActivity.class);
		startActivity(i);
		finish();
		super.onBackPressed();
	}
	
	
}
