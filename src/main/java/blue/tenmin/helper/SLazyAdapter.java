/*
 * Binds a list of form records to a list view, one row per form. For each row it reuses or
 * inflates the row layout, then shows the form id, creator and creation date. It counts that
 * form's rows in SAVED_TABLE through a database it opens and closes within the same call. The form
 * type picks the row icon and decides whether the record count and divider line are shown.
 */
package blue.tenmin.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import blue.tenmin.backend.prop.FORM_TABLE;

import com.bradetro.appe.R;

import java.util.ArrayList;

public class SLazyAdapter extends BaseAdapter
{
	/** Context */
	private Context activity;
	SQLiteDatabase db;
	
	/** Arrays */
	private ArrayList<FORM_TABLE> data;
	
	/**
	 * Static, so every adapter shares one inflater and each new instance replaces it.
	 */
	private static LayoutInflater inflater=null;

	public SLazyAdapter(Context a,ArrayList<FORM_TABLE> forms) 
	{
		activity = a;
		data=forms;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount()
	{
		return data.size();
	}

	/**
	 * Returns the position itself, not the FORM_TABLE at that position.
	 */
	public Object getItem(int position)
	{
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		
		View vi = convertView;
		// A recycled row is reused as it is; only a null convertView leads to inflating list_row.
		if(convertView == null)
			vi = inflater.inflate(R.layout.list_row, null);

		FORM_TABLE FT = data.get(position);
		
		LinearLayout layout = (LinearLayout) vi.findViewById(R.id.ll_ListRow);
		// Tagging the layout with the position lets click handlers find which form was tapped.
		layout.setTag(position);
		ImageView iv_ListRow_Icon = (ImageView) vi.findViewById(R.id.iv_ListRow_Icon);
		
		// Each row opens its own writable database and queries it on the UI thread; the connection
		// is closed just before returning. For example, three saved rows for the form show "3
		// Records".
		db = new GSDBHelper(activity,"TenMinPlus").getWritableDatabase();
		String strs = "SELECT * FROM SAVED_TABLE where FORM_ID =?";
	    Cursor c11 = db.rawQuery(strs,new String[]{String.valueOf(FT.getFORM_ID())});
	    int reccount = c11.getCount();
	    c11.close();
	    
	    TextView tv_Norecords = (TextView) vi.findViewById(R.id.tv_Norecords);
	    tv_Norecords.setText(reccount+" Records");

		TextView tv_name = (TextView)vi.findViewById(R.id.tv_ListRow_Name);
		tv_name.setTag(FT.getFORM_ID());
		tv_name.setText(FT.getFORM_ID());
		
		TextView tv_line = (TextView)vi.findViewById(R.id.tv_line);
		
		TextView tv_By = (TextView)vi.findViewById(R.id.tv_ListRow_By);
		tv_By.setText(""+FT.getCREATED_BY());
		
		TextView tv_ON = (TextView)vi.findViewById(R.id.tv_ListRow_On);
		tv_ON.setText("ON : "+FT.CREATED_ON);
		
		
		// TypeofForm must be non-null. Query forms get their own icon, an empty count text and a
		// hidden divider; Child, InputForm and any other type show the divider.
		if(FT.TypeofForm.equalsIgnoreCase("Query"))
		{
			iv_ListRow_Icon.setImageResource(R.drawable.home_query);
			tv_Norecords.setText("");
			tv_line.setVisibility(View.GONE);
			
		}
		else if(FT.TypeofForm.equalsIgnoreCase("Child"))
		{
			iv_ListRow_Icon.setImageResource(R.drawable.home_child);
			tv_line.setVisibility(View.VISIBLE);
		}
		else if(FT.TypeofForm.equalsIgnoreCase("InputForm"))
		{
			iv_ListRow_Icon.setImageResource(R.drawable.home_input);
			tv_line.setVisibility(View.VISIBLE);
		}
		else
		{
			iv_ListRow_Icon.setImageResource(R.drawable.home_package);
			tv_line.setVisibility(View.VISIBLE);
		}
		if(FT.SAVE_DATE != null)
		{
			if(FT.SAVE_DATE.length() > 0)
			{
			}
		}

		if(FT.STATUS.equals(PROP.OLD_FORM))
		{
		}
		else if(FT.STATUS.equals(PROP.UPDATED_FORM))
		{
		}
		db.close();
		return vi;
	}

}
