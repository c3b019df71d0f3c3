/*
 * Creates an EditText from a CONTROL description. It applies the width, the font size offset by
 * PROP.COMM_TXT_SIZE, bold/italic style, the length limit, colour and initial text. CONTROL_TAG
 * chooses the input mode: decimal numeric, 10-digit phone, multi-line text area, or plain text.
 * Errors are logged and the partly configured field is still returned.
 */
package blue.tenmin.properties;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;

public class ET 
{
	public int SIZE=PROP.DEFAULT_TEXT_SIZE;
	public int WIDTH=PROP.DEFAULT_WIDTH;
	public int STYLE=0;
	public int LINES=0;
	
	private int ipType=InputType.TYPE_CLASS_TEXT;
		
	@SuppressLint("DefaultLocale") 
	public EditText add(Context ctx,CONTROL complt)
	{
		EditText et=new EditText(ctx);
		try
		{
			try
			{
				// The control's width is converted through GSLocHelper.getMyWidth before being
				// applied.
				et.setWidth(GSLocHelper.getMyWidth(complt.WIDTH));
                et.setTextSize(complt.FONT_SIZE+PROP.COMM_TXT_SIZE);
                
				if(complt.IS_BOLD)
					STYLE=Typeface.BOLD; 
				if(complt.IS_UNDERLINE)
				{
					String mystring="";
		            SpannableString content=new SpannableString(mystring);
		            content.setSpan(new UnderlineSpan(),0, mystring.length(),0);
		            et.setText(content);
				}
				if(complt.IS_ITALIC)
					STYLE|=Typeface.ITALIC;


				if(complt.MAX_LENGTH>0)
					et.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(complt.MAX_LENGTH) });

				// Numeric boxes are not prefilled with TEXT; every other tag is.
				if(!complt.CONTROL_TAG.toLowerCase().equals("numarictextbox"))
					et.setText(complt.TEXT);

				if(complt.CONTROL_TAG.toLowerCase().equals("numarictextbox"))
				{
					// This replaces the earlier filter. With MAX_LENGTH of 0 or less, the box has
					// no length limit.
					if(complt.MAX_LENGTH>0)
						et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(complt.MAX_LENGTH) });
					// Accepts digits with a decimal point.
					et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

				}
				else if(complt.CONTROL_TAG.toLowerCase().equals("phonenumber"))
				{
					// Phone fields are fixed at 10 characters, replacing any MAX_LENGTH filter set
					// above.
					et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
					et.setInputType(InputType.TYPE_CLASS_NUMBER);
				}
				else if(complt.CONTROL_TAG.toLowerCase().equals("textarea"))
				{
					et.setInputType(ipType);
					System.out.println("Field :"+"textarea");
					// The line count comes from the height even though the test is on MAX_LENGTH.
					// Example: HEIGHT 100 gives 4 lines.
					if(complt.MAX_LENGTH>0)
						LINES=complt.HEIGHT/25;
				}
				else
				{
					et.setInputType(ipType);
				}
				// The typeface is only changed when a font name or a style is present.
				if(complt.FONT_NAME != null || STYLE !=0)
					et.setTypeface(GSLocHelper.setFont(ctx, complt.FONT_NAME), STYLE);
                
                // FG_COLOR is hex without '#', such as "FF0000". An invalid value throws and skips
                // the remaining setup.
                if(complt.FG_COLOR.length()!=0)
					et.setTextColor(Color.parseColor("#"+complt.FG_COLOR.trim()));
                System.out.println("======Lines======"+LINES);
                
               
                
                // Zero lines means a single-line field; otherwise the field is multi-line with
                // text anchored at the top.
                if(LINES==0){
                	 et.setSingleLine(true);
                 }
                 else{
                 	et.setSingleLine(false);
                	et.setLines(LINES);
 					et.setGravity(Gravity.TOP);
                 }
                
				if(PROP.track)
					System.out.println("EditText : Data :"+complt);
			}
			catch(Exception e)
			{
				Log.e("Exp at ET ADD :",complt.CONTROL_ID+"\n"+e.toString());
			}
			finally{}
		}
		catch(Throwable tr){}
		return et;
	}
}
