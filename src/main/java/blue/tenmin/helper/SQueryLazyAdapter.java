/*
 * Turns each "label=value;label=value" string into one list row. The row title is the value whose
 * label appears in Helper.headercol. Any other label that appears in Helper.IndexingColumns
 * becomes a gray "label  : value" table row, and labels that appear in neither list are dropped.
 * For example, "Name=Ann;Age=30", with both labels indexed and "Name" as header, gives the title
 * "Ann" and one row "Age  : 30".
 */
package blue.tenmin.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bradetro.appe.Helper;
import com.bradetro.appe.R;

import java.util.Vector;

public class SQueryLazyAdapter extends BaseAdapter
{
	/** Context */
	private Context activity;
	SQLiteDatabase db;
	
	/** Arrays */
	private Vector<String> data;
	
	/**
	 * Static and shared by all instances; each constructor overwrites it.
	 */
	private static LayoutInflater inflater=null;

	public SQueryLazyAdapter(Context a,Vector<String> d) 
	{
		activity = a;
		data=d;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount()
	{
		return data.size();
		
	}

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
		if(convertView == null)
			vi = inflater.inflate(R.layout.list_row_query, null);
	  
		String  strvalue = data.get(position);
		System.out.println("strvalue======"+strvalue);
		String ValuesArr[] = strvalue.split("\\;");
	
		LinearLayout layout = (LinearLayout) vi.findViewById(R.id.ll_ListRow);
		
		TableLayout tbl_List =(TableLayout)vi.findViewById(R.id.tbl_List);
		// Recycled views still hold the table rows of an earlier item, so they are cleared before
		// new ones are added.
		tbl_List.removeAllViews();

		TextView tv_ListRow_Name = (TextView)vi.findViewById(R.id.tv_ListRow_Name);
		
		ImageView iv_line = (ImageView) vi.findViewById(R.id.iv_line);
		
		System.out.println("Helper.IndexingColums==="+Helper.IndexingColums);
		
		// The arrays are sized for every entry, though only entries that pass both checks are
		// filled into the table.
		TableRow tr_list[]=new TableRow[ValuesArr.length];
		TextView tv_label[]=new TextView[ValuesArr.length];
		TextView tv_value[]=new TextView[ValuesArr.length];
		
		for(int i=0;i<ValuesArr.length;i++)
		{
			tr_list[i]=new TableRow(activity);
			tv_label[i]=new TextView(activity);
			tv_value[i]=new TextView(activity);
			
			
			// Every entry must contain "=", or indexOf gives -1 and substring throws.
			String Labelstr = ValuesArr[i].substring(0, ValuesArr[i].indexOf("="));
			System.out.println("Labelstr==="+Labelstr);
			// The match is a case-insensitive substring test, so a label "Id" also matches a
			// column list holding "OrderId".
			if(Helper.IndexingColums.trim().toLowerCase().contains(Labelstr.trim().toLowerCase()))
			{
				
				if(Helper.headercol.trim().toLowerCase().contains(Labelstr.trim().toLowerCase()))
				{
					tv_ListRow_Name.setText(ValuesArr[i].substring(ValuesArr[i].indexOf("=")+1));
				}
				else
				{
					tv_label[i].setText(ValuesArr[i].substring(0,ValuesArr[i].indexOf("="))+"  : ");
					tv_label[i].setTextColor(Color.GRAY);
					tv_label[i].setTextSize(14);
					
					tv_value[i].setText(ValuesArr[i].substring(ValuesArr[i].indexOf("=")+1));
					tv_value[i].setTextColor(Color.GRAY);
					tv_value[i].setTextSize(14);
					
					tr_list[i].addView(tv_label[i]);
					tr_list[i].addView(tv_value[i]);
					tbl_List.addView(tr_list[i]);
				}
			}
			
			
		}
		
		return vi;
	}

}
