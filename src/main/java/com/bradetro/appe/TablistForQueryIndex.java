/*
 * Shows the records held in Helper.tabledataVec as a list and opens a record when it is tapped.
 * onCreate sets the header from Helper.headertitle, stores the screen size into PROP.width and
 * PROP.height, then binds the list through SQueryLazyAdapter. A tap copies the chosen record's
 * text into Helper.singleRecord before starting RecordDisplayActivity, so that activity gets its
 * input from shared static state. The home icon and the back key both start FormsListActivity and
 * finish this one.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import blue.tenmin.helper.PROP;
import blue.tenmin.helper.SQueryLazyAdapter;

public class TablistForQueryIndex extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

	ListView list;
	SQueryLazyAdapter adapter;
	ImageView iv_Home;
	TextView tv_pk_header,tv_NoForms;
	String selStr="";	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.packageformlist);
		
		tv_pk_header=(TextView) findViewById(R.id.tv_pk_header);
		tv_pk_header.setText(Helper.headertitle);
			
		iv_Home=(ImageView) findViewById(R.id.iv_Home);
		iv_Home.setOnClickListener(this);
	
		list=(ListView)findViewById(R.id.list);
		tv_NoForms=(TextView) findViewById(R.id.tv_NoForms);
		// The no-forms message starts hidden, and nothing in this class shows it again.
		tv_NoForms.setVisibility(View.GONE);
	
		// Called before the adapter is created, so the screen size is already in PROP when the
		// list is built.
		getWidth();
		generateListView(null);
		
	}
	@Override
	public void onClick(View v) {
		
		if (v==iv_Home) {
			
		Intent intent = new Intent(TablistForQueryIndex.this, FormsListActivity.class);
		startActivity(intent);	
		
		finish();
		}
	}
	private void generateListView(String search) {
		
		adapter= new SQueryLazyAdapter(this,Helper.tabledataVec);		
		list.setAdapter(adapter);
			
		list.setDivider(null);
		list.setDivider(new ColorDrawable(android.graphics.Color.TRANSPARENT));	
		
		list.setOnItemClickListener(this);
			
	}

	public void getWidth() {		 
		DisplayMetrics dm= new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		PROP.width=dm.widthPixels;
		PROP.height=dm.heightPixels;
	}
	@Override
	public void onItemClick(AdapterView<?> listview, View view,int position, long id) {
		
		if (listview==list) {

			// position indexes Helper.tabledataVec directly, which lines up because the adapter
			// was built on that same vector; Helper.singleRecord must be set before the activity
			// starts.
			Helper.singleRecord=Helper.tabledataVec.elementAt(position).toString();	
			
			startActivity(new Intent(TablistForQueryIndex.this,RecordDisplayActivity.class));
		}
		
		
	}
	@Override
	public void onBackPressed() {
		
		Intent intent = new Intent(TablistForQueryIndex.this, FormsListActivity.class);
		startActivity(intent);	
		
		finish();
		super.onBackPressed();
	}

}
