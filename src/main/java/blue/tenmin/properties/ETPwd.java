/*
 * Creates a masked password EditText from a CONTROL description. It applies width, style, length
 * limit, colour and font size. The control's TEXT is used as a hint, not as content. A bad colour
 * value is handled locally so that the later setup still runs.
 */
package blue.tenmin.properties;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.widget.EditText;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;

public class ETPwd 
{
	public String TEXT="";
	public int STYLE=0; 
	/**
	 * The password variation hides the typed characters.
	 */
	private int ipType=InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
	
	@SuppressWarnings({ "deprecation" })
	public EditText add(Context ctx,CONTROL complt)
	{
		EditText et=new EditText(ctx);
		try
		{
			try
			{
				et.setWidth(GSLocHelper.getMyWidth(complt.WIDTH));
                
				if(complt.IS_BOLD)
					STYLE=Typeface.BOLD; 
				if(complt.IS_UNDERLINE)
				{
					// TEXT is "" unless a caller sets it before add.
					String mystring=TEXT;
		            SpannableString content=new SpannableString(mystring);
		            content.setSpan(new UnderlineSpan(),0, mystring.length(),0);
		            et.setText(content);
				}
				if(complt.IS_ITALIC)
					STYLE|=Typeface.ITALIC;


				if(complt.MAX_LENGTH>0)
					et.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(complt.MAX_LENGTH) });

				// An invalid hex colour is logged and the default text colour is kept.
				if(complt.FG_COLOR.length()!=0)
				{
					try
					{
						et.setTextColor(Color.parseColor("#"+complt.FG_COLOR.trim()));
					}
					catch(IllegalArgumentException e)
					{
						Log.e("Exp at 10Min ADD :",complt+"\n"+e.toString());
					}
				}

                et.setTextSize(complt.FONT_SIZE+PROP.COMM_TXT_SIZE);
                // The control text only appears as placeholder text while the field is empty.
                et.setHint(complt.TEXT);
				
				if(complt.FONT_NAME != null || STYLE !=0)
					et.setTypeface(GSLocHelper.setFont(ctx, complt.FONT_NAME), STYLE);
                et.setSingleLine(true);
				// Applied last so the password input type is in effect on the returned field.
				et.setInputType(ipType);
			
				if(PROP.track)
					System.out.println("Password : Data :"+complt);
			}
			catch(Exception e)
			{
				Log.e("Exp at 10Min ADD :",complt+"\n"+e.toString());
			}
			finally{}
		}
		catch(Throwable tr){}
		return et;
	}
}
