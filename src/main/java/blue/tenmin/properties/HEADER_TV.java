/*
 * Styles an existing TextView as a header from a CONTROL. If language data is loaded, it first
 * swaps in the translated text, which also overwrites complt.TEXT. It then applies the padded
 * text, background and foreground colours, font, style and size. Errors are logged and the same
 * view is returned.
 */
package blue.tenmin.properties;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.widget.TextView;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;

public class HEADER_TV 
{
	public int STYLE=0;
	private Typeface FONT_NAME;

	public TextView add(Context ctx,CONTROL complt,TextView txtview)
	{
		try
		{
			try
			{
				// A translation is used only when language data is present and the map has this
				// control's id.
				if(PROP.LANG_DATA.trim().length()!= 0){
					if(PROP.LANGUAGE_MAP.containsKey(complt.CONTROL_ID))
					{
						complt.TEXT = PROP.LANGUAGE_MAP.get(complt.CONTROL_ID).trim();

					}
					System.out.println("vd.TEXT :"+complt.TEXT);
				}

				// Two spaces pad each side. The underline branch below replaces this with the
				// unpadded text.
				txtview.setText("  "+complt.TEXT+"  ");
				if(complt.BG_COLOR.length()!=0)
					txtview.setBackgroundColor(Color.parseColor("#"+complt.BG_COLOR));
				if(complt.FG_COLOR.length()!=0)
					txtview.setTextColor(Color.parseColor("#"+complt.FG_COLOR.trim()));
				// With an empty font name, FONT_NAME stays null, and setTypeface keeps the default
				// family.
				if(complt.FONT_NAME.length()!= 0)
					FONT_NAME=GSLocHelper.setFont(ctx, complt.FONT_NAME);
				if(complt.IS_BOLD)
					STYLE=Typeface.BOLD;
				if(complt.IS_UNDERLINE)
				{
					String mystring=complt.TEXT;
		            SpannableString content=new SpannableString(mystring);
		            content.setSpan(new UnderlineSpan(),0, mystring.length(),0);
		            txtview.setText(content);
				}
				if(complt.IS_ITALIC)
					if(STYLE==0)	STYLE=Typeface.ITALIC;else STYLE=Typeface.BOLD_ITALIC;

				txtview.setTextSize(complt.FONT_SIZE);
				txtview.setTypeface(FONT_NAME, STYLE);
			}
			catch(Exception e)
			{
				Log.e("Exp at 10Min HEADER_TV ADD :",e.toString());
			}
			finally{}
		}
		catch(Throwable tr){}
		return txtview;
	}
}
