/*
 * Builds a RadioGroup with one button per comma-separated entry in data.ITEMS, each created by RB.
 * The first button is checked, and then any button whose text equals DefultValue is checked
 * instead. Errors are logged and the group is returned as built so far.
 */
package blue.tenmin.properties;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.PROP;

public class RBG 
{
	public RadioGroup add(Context ctx,CONTROL data)
	{
		RadioGroup rg=new RadioGroup(ctx);
		try
		{
			try
			{
				
				if(data.ITEMS.trim().length() != 0)
				{
					// Example: ITEMS "Yes, No" gives buttons "Yes" and "No"; blank ITEMS gives an
					// empty group.
					String[] arr=data.ITEMS.trim().split("\\,");
					RadioButton[] rb=new RadioButton[arr.length];
					for(int i=0;i<arr.length;i++)
					{
						// This rewrites data's TEXT, so after the loop data holds the last item's
						// text.
						data.setTEXT(arr[i].trim());
						rb[i]=new RB().add(ctx, data);
						
						System.out.println("COMM_CB_HEIGHT :"+PROP.COMM_CB_HEIGHT);
						
						// Each button spans the full width with the shared fixed row height.
						RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,PROP.COMM_CB_HEIGHT);
						rg.addView(rb[i], params1);
					}
					//Default set first item selected.
					rb[0].setChecked(true);
					
					
					// CHECK any item by using its Value Field(In this case it is TEXT Field)
					if(data.DefultValue.trim().length() > 0){
					// In a RadioGroup, checking a button clears the one checked before it. A match
					// therefore replaces the first-item default, and with no match the first item
					// stays checked.
					for(int i=0;i<arr.length;i++)
					{
					
						if(rb[i].getText().toString().trim().equals(data.DefultValue.trim())){
							rb[i].setChecked(true);
						}
					}
					}
				}

				// Applied even when ITEMS is blank.
				if(data.BG_COLOR.trim().length()!=0)
					rg.setBackgroundColor(Color.parseColor("#"+data.BG_COLOR.trim()));

				if(PROP.track)
					System.out.println("Radio Group : Control ID :"+data.CONTROL_ID);
			}
			catch(Exception e)
			{
				Log.e("Exp at 10Min ADD :",data.CONTROL_ID+"\n"+e.toString());
			}
			finally
			{}
		}
		catch(Throwable tr){}
		return rg;
	}
}
