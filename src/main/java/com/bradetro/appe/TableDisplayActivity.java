/*
 * Shows the records in Helper.tabledataVec, where each record is a ";"-separated list of
 * "name=value" fields. They appear either as one grid with a header row and a row per record, or
 * as a stack of two-column tables with one table per record. Helper.tableType picks the layout at
 * start, and the s_menu popup rebuilds either one later; both builders first clear tbl_queryData,
 * so switching replaces the old table. Location, image and internal id fields are hidden, and
 * tapping a record row opens ChildFormSubActivity for that record.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import java.lang.reflect.Array;

public class TableDisplayActivity extends Activity implements OnClickListener {
	  TableLayout tbl_Controles, tbl_queryData;
	  Button btn_generateData;
	  Button btn_prev, btn_next;
	  String selStr=""; 
	  /**
	   * Column names taken from the first record, shifted by one: index 0 stays null and
	   * createHeaders skips it.
	   */
	  String[] Headers = null;
	  ImageView s_menu;
	  TextView tv_dynamicx_Header;
	  TableRow tr_data[];
	  /**
	   * Grid cells indexed as [record][field]; the width is the first record's field count, so a
	   * later record with more fields would index past it.
	   */
	  TextView[][] tv_table=null;
	  TextView[]  tv_ver1,tv_ver2,tv_ver3;
	  View[] separators = null;
	  Button childtv[];	
	/**
	 * Serves as the record counter of generateVerTable's loop.
	 */
	int i=0;
	  /**
	   * Any tableType other than "Horizontal" after trimming, such as "Vertical" or "", gives the
	   * vertical layout.
	   */
	  @Override
	  public void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.queryformfrochild);
	    tv_dynamicx_Header=(TextView) findViewById(R.id.tv_dynamicx_Header);
	   	tv_dynamicx_Header.setText(Helper.headertitle);
	   	tbl_Controles=(TableLayout)findViewById(R.id.tbl_Controles);
	   	tbl_Controles.setVisibility(View.GONE);
	   	btn_generateData=(Button)findViewById(R.id.btn_generateData);
	   	btn_generateData.setVisibility(View.GONE);
	   	tbl_queryData=(TableLayout)findViewById(R.id.tbl_queryData);	
	   	s_menu=(ImageView)findViewById(R.id.s_menu);
	   	s_menu.setOnClickListener(this);	
	   	s_menu.setVisibility(View.VISIBLE);
	   	System.out.println("table type:::"+Helper.tableType);
	   	if(Helper.tableType.trim().equals("Horizontal")){
	   		createTable();
		}else{
			generateVerTable();
		}
	   	
	   	
	  }  
	 /**
	  * Sizes the grid arrays and runs createHeaders, which in turn runs generateHoriTable.
	  * Helper.tabledataVec must hold at least one record, and each field of its first record must
	  * contain "=", or elementAt or substring throws. Example: "Name= Ann ;Age=30" gives Headers
	  * {null, "Name", "Age"} and a tv_table of record count by 2.
	  */
	 public void createTable() {
		String[] commaSplit = Helper.tabledataVec.elementAt(0).toString().split("\\;");	
		Headers = new String[commaSplit.length+1];
		for (int i = 1; i < Headers.length; i++) {
			Headers[i] = commaSplit[i-1].substring(0, commaSplit[i-1].indexOf("=")).trim();
		}
		int[] dimension = {Helper.tabledataVec.size(), commaSplit.length};
		tv_table = (TextView[][]) Array.newInstance(TextView.class, dimension);
		childtv = new Button[Helper.tabledataVec.size()];
		tbl_queryData.setVisibility(View.VISIBLE);
		tr_data = new TableRow[Helper.tabledataVec.size()];
		separators=new View[Helper.tabledataVec.size()];
		createHeaders(Headers);
	}
	   
	/** A column (name or "name=value") is shown unless its name is a location, image or internal id column. */
	static boolean isShown(String col) {
		// Only the part before the first "=" is tested, ignoring case, so "Emp_GPS=12.5" becomes
		// "emp_gps" and is hidden, while "Note=x_did" stays shown.
		col = col.split("=")[0].trim().toLowerCase();
		return col.indexOf("_gps")==-1 && !col.contains("_image_path") && !col.contains("_did") && !col.contains("_trans_") && !col.contains("_employee_location");
	}

	/**
	 * Replaces everything in tbl_queryData with one bold white header row, with a cell per shown
	 * name, then appends the data rows. Headers and cells pass the same isShown test, so columns
	 * stay aligned as long as every record lists the first record's fields in the same order.
	 */
	public void createHeaders(String[] arr) {
		tbl_queryData.removeAllViews();
		TableRow tr = new TableRow(this);
		for (int pos = 0; pos < arr.length; pos++) {
			// location, image and internal id columns are not shown
			if(arr[pos] != null && isShown(arr[pos])){
				TableRow.LayoutParams tl1 = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				TextView sno = new TextView(this);
				sno.setText(arr[pos]);
				sno.setTextColor(Color.WHITE);
				sno.setTextSize(20);
				sno.setTypeface(null, Typeface.BOLD);
				sno.setLayoutParams(tl1);
				sno.setPadding(20, 20, 20, 20);
				sno.setBackgroundResource(R.drawable.verticallineborder); 
				tr.addView(sno);
			}	
		}
		tbl_queryData.addView(tr);
		generateHoriTable();
	}

	/**
	 * Appends, for each record, a 2-pixel black separator and then a row of its shown values, each
	 * wrapped in single spaces; backgrounds alternate table1 for even records and table2 for odd.
	 * A field without "=" shows whole, since indexOf gives -1 and the value starts at 0.
	 */
	public void generateHoriTable() {
		int j,k;
		k=0;
		LayoutParams tl1;
		tl1 = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		for (int pos = 0; pos < Helper.tabledataVec.size(); pos++) {
			String[] commaSplit = Helper.tabledataVec.elementAt(pos).toString().split("\\;");
			tr_data[k] = new TableRow(this);
			
			separators[k] = new View(this);			
			LinearLayout.LayoutParams tpar=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
			
			separators[k].setLayoutParams(tpar);
			separators[k].setBackgroundColor(Color.BLACK);
			
			for (j = 0; j < commaSplit.length; j++) {
				if(isShown(commaSplit[j])){
					tv_table[k][j] = new TextView(this);
					tv_table[k][j].setTextColor(Color.BLACK);
					tv_table[k][j].setTextSize(15);
					tv_table[k][j].setGravity(Gravity.LEFT|Gravity.TOP);
					tv_table[k][j].setLayoutParams(tl1);
					tv_table[k][j].setText(" "+commaSplit[j].substring(commaSplit[j].indexOf("=")+1)+ " ");
					
					if(pos%2==0)
						tv_table[k][j].setBackgroundResource(R.drawable.table1);
					else
						tv_table[k][j].setBackgroundResource(R.drawable.table2);
					
					tr_data[k].addView(tv_table[k][j]);
					// The row id is the record's index in Helper.tabledataVec, which btnclick
					// reads back; a record with no shown field gets neither id nor listener.
					tr_data[k].setId(pos);
					
					tr_data[k].setOnClickListener(btnclick);
				}
			}
			tbl_queryData.addView(separators[k]);
			tbl_queryData.addView(tr_data[k]);
			k++;
		}
		
	}
	/**
	 * Serves rows of both layouts: the view id picks the record, and the extra "childStr" is that
	 * record, then "*", then Helper.childStr, so "Age=30" with "P" gives "Age=30*P".
	 */
	OnClickListener btnclick = new OnClickListener() {
		public void onClick(View v) {
			selStr = Helper.tabledataVec.elementAt(v.getId()).toString();
			Intent i = new Intent(TableDisplayActivity.this, ChildFormSubActivity.class);
			i.putExtra("childStr", selStr+"*"+Helper.childStr);
			startActivity(i);
		}
	};
	/**
	 * Adds a nested TableLayout for each record, followed by a 2-pixel separator with 15 pixels of
	 * bottom padding. Field 0, if shown, becomes a centred size-20 title with no name label; each
	 * later shown field becomes a row of its name and its value in blue. Value backgrounds
	 * alternate by record parity, and every row carries the record index as its id. Each shown
	 * field must contain "=", since the label is cut at it.
	 */
	public void generateVerTable(){	
		tbl_queryData.setVisibility(View.VISIBLE);
		tbl_queryData.removeAllViews();
		separators=new View[Helper.tabledataVec.size()];
		 LayoutParams tl1 = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);	
		 LayoutParams t1params = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		 
		 // A span of 2 lets the title cover both the name and value columns of the rows below.
		 t1params.span=2;
		 t1params.gravity=Gravity.CENTER;
		for (i = 0; i < Helper.tabledataVec.size(); i++) {
			   String[] commaSplit = Helper.tabledataVec.elementAt(i).toString().split("\\;");	
			   
				separators[i] = new View(this);			
				LinearLayout.LayoutParams tpar=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
				
				separators[i].setLayoutParams(tpar);
				separators[i].setPadding(0, 0, 0, 15);
			   TableLayout tl_new= new TableLayout(this);
			   tl_new.setLayoutParams(tl1);
			   tv_ver1=new TextView[commaSplit.length];
			   tv_ver2=new TextView[commaSplit.length];
			   tv_ver3=new TextView[commaSplit.length];
			   tr_data=new TableRow[commaSplit.length];
			   tr_data=new TableRow[commaSplit.length+1];
			   childtv = new Button[Helper.tabledataVec.size()];
			   for(int j=0;j<commaSplit.length;j++){
					   if(isShown(commaSplit[j])){
					   tr_data[j] = new TableRow(this);
					   tv_ver1[j] = new TextView(this);
					   tv_ver1[j].setTextColor(Color.BLACK);
					   tv_ver1[j].setTextSize(15);
					   tv_ver1[j].setGravity(Gravity.LEFT|Gravity.TOP);
					   tv_ver1[j].setLayoutParams(tl1);
					   tv_ver1[j].setText(commaSplit[j].substring(0,commaSplit[j].indexOf("=")));
						   if(j==0)
							   tv_ver1[j].setTypeface(null, Typeface.BOLD);
					   tv_ver1[j].setBackgroundResource(R.drawable.verticallineborder);
					   
					   tv_ver3[j] = new TextView(this);
					   tv_ver3[j].setTextColor(Color.BLUE);
					   tv_ver3[j].setTextSize(15);
					   tv_ver3[j].setGravity(Gravity.LEFT|Gravity.TOP);
					   tv_ver3[j].setLayoutParams(tl1);
					   tv_ver3[j].setText("   "+commaSplit[j].substring(commaSplit[j].indexOf("=")+1));
					   
					   if(i%2==0)
							tv_ver3[j].setBackgroundResource(R.drawable.table1);
						else
							tv_ver3[j].setBackgroundResource(R.drawable.table2);
					   
					   // the first field spans both columns as the record title
					   if(j==0){
						   tv_ver3[j].setLayoutParams(t1params);
						   tv_ver3[j].setTextSize(20);
						   tr_data[j].addView(tv_ver3[j]);
					   }else{
					   tr_data[j].addView(tv_ver1[j]);
					   tr_data[j].addView(tv_ver3[j]);}
					   
					   tr_data[j].setId(i);
					   tr_data[j].setOnClickListener(btnclick);
					   
					   tl_new.addView(tr_data[j]);
					   
				   }
			   }
			   
				tl_new.setPadding(5, 35, 5, 5);
			   tbl_queryData.addView(tl_new);
			   tbl_queryData.addView(separators[i]);
			}	
	}

	/**
	 * Only s_menu taps are handled; Item_Hor and Item_Ver rebuild from the current
	 * Helper.tabledataVec, and every item returns true to mark the click consumed.
	 */
	@Override
	public void onClick(View v) {
		
		if (v == s_menu) {
			
			PopupMenu popup = new PopupMenu(this,s_menu);			
			popup.getMenuInflater().inflate(R.menu.query_menu,popup.getMenu());
			
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
			{
			    public boolean onMenuItemClick(MenuItem item)
			    {
			    	switch (item.getItemId()) {
				     case R.id.Item_Hor:
				    	 createTable();
				       break;
				     case R.id.Item_Ver:
				       generateVerTable();
				       break;
				    default:
				    	break;
			    }
			        return true; 
			    }
			});
			popup.show();	
			
		}
				
	}

	
	
}
