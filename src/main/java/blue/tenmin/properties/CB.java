/*
 * Builds one CheckBox from a CONTROL, setting its text, optional underline, colours, size and
 * typeface, and ticks it when its text matches the control's default value. The STYLE field is
 * only ever set or OR-ed into, never reset, so it carries over between calls on the same CB
 * instance.
 */
package blue.tenmin.properties;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.widget.CheckBox;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;

/*** 
 * 10Min Plus class to include CheckBox Tag
 */
public class CB {
public int SIZE = PROP.DEFAULT_TEXT_SIZE;
public int WIDTH = PROP.DEFAULT_WIDTH;
	public int STYLE=0;

	public CheckBox add(Context ctx,CONTROL data) {
		CheckBox cb = new CheckBox(ctx);
		try{
			try{

				cb.setText(data.TEXT);


				if(data.IS_BOLD) {
					STYLE=Typeface.BOLD;
				}


				//underline
				if(data.IS_UNDERLINE){

					String mystring = data.TEXT;
					SpannableString content = new SpannableString(mystring);
					content.setSpan(new UnderlineSpan(), 0, mystring.length(), 0);
					cb.setText(content);

				}

				//italic
				if(data.IS_ITALIC) {
					// When both flags are set, OR-ing ITALIC onto BOLD gives the bold-italic
					// style.
					STYLE |= Typeface.ITALIC;
				}


				if (data.BG_COLOR.length()!=0) { //Background Color
					cb.setBackgroundColor(Color.parseColor("#"+data.BG_COLOR.trim()));
				}

				if (data.FG_COLOR.length()!=0) { //Foreground Color
					cb.setTextColor(Color.parseColor("#"+data.FG_COLOR.trim()));
				}

				// The size is COMM_TXT_SIZE minus 2 plus FONT_SIZE, so with COMM_TXT_SIZE 16 and
				// FONT_SIZE 1 the box gets 15.
				cb.setTextSize(PROP.COMM_TXT_SIZE-2+data.FONT_SIZE);

				if(data.FONT_NAME != null || STYLE != Typeface.NORMAL){

					cb.setTypeface(GSLocHelper.setFont(ctx, data.FONT_NAME), STYLE);
				}
							
				if(PROP.track) {
					System.out.println("CheckBox : Data :"+data);
				}
				
				//Check the box when its text matches the default value
				if(data.DefultValue.length() > 0) {
					// Both sides are trimmed, so a DefultValue of " Yes " ticks a box whose text
					// is "Yes".
					if(data.TEXT.trim().equals(data.DefultValue.trim()))
						cb.setChecked(true);
				}

			} catch(Exception e) {
				Log.e("Exp at 10Min ADD :",data+"\n"+e.toString());
			}
		} catch(Throwable e) {
		} // end of try

		return cb;
	}

}
