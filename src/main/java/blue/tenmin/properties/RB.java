/*
 * Creates one RadioButton labelled with the control's TEXT. It applies style, optional underline,
 * background and text colours, and a size two below the shared text-size offset. RBG calls it once
 * per item.
 */
package blue.tenmin.properties;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.widget.RadioButton;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;

public class RB 
{
	public int STYLE=0;
	
	public RadioButton add(Context ctx,CONTROL data)
	{
		RadioButton rb=new RadioButton(ctx);
		try
		{
			try
			{
				rb.setText(data.TEXT);
				// The tag keeps the plain label text.
				rb.setTag(data.TEXT);
				
				if(data.IS_BOLD)
					STYLE=Typeface.BOLD; 
				// When IS_UNDERLINE is set, the visible text is underlined while the tag
				// keeps TEXT.
				if(data.IS_UNDERLINE)
				{
					String mystring=rb.getText().toString();
		            SpannableString content=new SpannableString(mystring);
		            content.setSpan(new UnderlineSpan(),0, mystring.length(),0);
		            rb.setText(content);
				}
				if(data.IS_ITALIC)
					STYLE|=Typeface.ITALIC;

				if(data.BG_COLOR.length()!=0)
					rb.setBackgroundColor(Color.parseColor("#"+data.BG_COLOR.trim()));

				if(data.FG_COLOR.length()!=0)
					rb.setTextColor(Color.parseColor("#"+data.FG_COLOR.trim()));

				// Example: FONT_SIZE 2 with COMM_TXT_SIZE 14 gives size 14.
				rb.setTextSize(data.FONT_SIZE+(PROP.COMM_TXT_SIZE-2));
                
				
				
				// The font is applied only when a font name or a style is present.
				if(data.FONT_NAME != null || STYLE != 0)
					rb.setTypeface(GSLocHelper.setFont(ctx, data.FONT_NAME), STYLE);
				
				if(PROP.track)
					System.out.println("Radio Button : Data :"+data);
			}
			catch(Exception e)
			{
				Log.e("Exp at 10Min RadioButton ADD :",data.CONTROL_ID+"\n"+e.toString());
			}
			finally
			{}
		}
		catch(Throwable tr){}
		return rb;
	}
}
