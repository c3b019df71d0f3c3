/*
 * Feeds a list view from a vector of names: getCount follows the vector's size, and getView reuses
 * the recycled row when one is passed, otherwise inflating list_row, then sets the icon and name
 * and resets the row's other fields.
 */
package blue.tenmin.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.appe.R;

import java.util.Vector;

/** One list_row per query page name, shown with the query icon, in the vector's order. */
public class SCLazyAdapter extends BaseAdapter
{
	/** Context */
	private Context activity;
	
	/** Arrays */
	private Vector<String> data;
	
	/**
	 * Static, so each new adapter replaces the inflater shared by all instances; getView uses
	 * whichever was stored last.
	 */
	private static LayoutInflater inflater=null;

	public SCLazyAdapter(Context a,Vector<String> names) 
	{
		activity = a;
		data=names;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount()
	{
		return data.size();
	}

	public Object getItem(int position)
	{
		// Returns the position itself, not the name stored at it.
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View vi = convertView;
		if(convertView == null)
			vi = inflater.inflate(R.layout.list_row, null);

		ImageView iv_ListRow_Icon = (ImageView) vi.findViewById(R.id.iv_ListRow_Icon);
		iv_ListRow_Icon.setImageResource(R.drawable.home_query);

		TextView tv_name = (TextView)vi.findViewById(R.id.tv_ListRow_Name);
		// The three unused text fields and the separator are reset on every call, not only on
		// inflate, because a recycled row may still show values from an earlier position.
		tv_name.setText(data.get(position));

		((TextView) vi.findViewById(R.id.tv_Norecords)).setText("");
		((TextView) vi.findViewById(R.id.tv_ListRow_By)).setText("");
		((TextView) vi.findViewById(R.id.tv_ListRow_On)).setText("");
		vi.findViewById(R.id.tv_line).setVisibility(View.GONE);
		return vi;
	}

}
