package blue.tenmin.properties;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;

/*** 
 * 10Min Plus class to include CheckBox Group Tag 
 */
public class CBG {

	/**
	 * 
	 * @param ctx : Main Interface to Get application info 
	 * @param ll : Container to hold CheckBox Group
	 * @param data : Tag details with different types
	 * @return : Checkboxes Array
	 */
	public CheckBox[] add(Context ctx,LinearLayout ll,CONTROL data) {

		// Stays null when ITEMS is blank or when an exception happens before the array is built.
		CheckBox[] cbn = null;

		try{
			try{

				/*****************************************************************
				 * Setting the Layout params to LinearLayout Object
				 *****************************************************************/			
				ll.setLayoutParams(new RelativeLayout.LayoutParams(GSLocHelper.getMyWidth(data.WIDTH),RelativeLayout.LayoutParams.WRAP_CONTENT));			
				
				if(data.ITEMS.trim().length() != 0) {
					/*****************************************************************
					 * TEXT VALUE SHOULD BE IN "VALUE1,VALUE2,VALUE3"
					 *****************************************************************/
					String[] arr = data.ITEMS.trim().split("\\,");						

					cbn = new CheckBox[arr.length];
					for(int i=0;i<arr.length;i++) {
						
						String rb = arr[i].trim();
						// Overwrites data.TEXT for each item, so after the loop it holds the last
						// item's text.
						data.setTEXT(rb);
						cbn[i] = new CB().add(ctx, data);					
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
								PROP.COMM_CB_HEIGHT);					
						ll.addView(cbn[i],params);

					}// end of for loop

				}// end of if			

				if(data.BG_COLOR.trim().length() != 0) {
					//To set the Background Color:
					ll.setBackgroundColor(Color.parseColor("#"+data.BG_COLOR.trim()));
				}



				if(PROP.track) {
					System.out.println("CheckBox Group : ID :"+data.CONTROL_ID);
				}

			} catch(Exception e) {
				Log.e("Exception at CheckBox Group ADD :",data.CONTROL_ID+"\n"+e.toString());
			}
		} catch(Throwable e) {
		} // end of try catch

		return cbn;
	} // add method


	/**
	 * Joins the values with "^", putting TEXT in place of index 4, and ends with "$"
	 */
	public String getString(String[] data,String TEXT){
		// Example: {"a","b","c","d","e","f"} with TEXT "X" gives "a^b^c^d^X^f$". With four or
		// fewer values, TEXT is never inserted.
		String result="";

		for(int i=0;i<data.length; i++)
			if(i==4){
				result+=TEXT+"^";
			}
			else{
				result+=data[i]+"^";
			}

		// With an empty array, lastIndexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		result=result.substring(0, result.lastIndexOf("^"))+"$";

		return result;
	}
}
