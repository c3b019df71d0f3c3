/*
 * Creates a TextView from a CONTROL's text, colors, font and style flags. When a language file is
 * loaded, a translation keyed by the control id replaces vd.TEXT on the control itself. Bold and
 * italic combine into one Typeface style, and the size is FONT_SIZE plus the shared
 * PROP.COMM_TXT_SIZE.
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

public class TV {

	public int STYLE = Typeface.NORMAL;
	private Typeface FONT_NAME;

	public TextView add(Context context, CONTROL vd) {

		TextView tv = new TextView(context);
		try {
			if (PROP.LANG_DATA.trim().length() != 0) // use the translated text when a language is loaded
			{
				if (PROP.LANGUAGE_MAP.containsKey(vd.CONTROL_ID))
					vd.TEXT = PROP.LANGUAGE_MAP.get(vd.CONTROL_ID).trim();
				System.out.println("vd.TEXT :" + vd.TEXT);
			}

			if (vd.TEXT.length() != 0)
				tv.setText(vd.TEXT);

			if (vd.BG_COLOR.length() != 0)
				tv.setBackgroundColor(Color.parseColor("#" + vd.BG_COLOR.trim()));

			if (vd.FG_COLOR.length() != 0) {

				if (!vd.FG_COLOR.trim().equals("000000")) // black is parsed
															// as a hex color
					tv.setTextColor(Integer.parseInt(vd.FG_COLOR.trim()));
				else
					tv.setTextColor(Color.parseColor("#" + vd.FG_COLOR.trim()));
			}

			if (vd.FONT_NAME.length() != 0)
				FONT_NAME = GSLocHelper.setFont(context, vd.FONT_NAME);

			if (vd.IS_BOLD) {
				STYLE = Typeface.BOLD;

			}
			if (vd.IS_UNDERLINE) {
				String mystring = vd.TEXT;
				SpannableString content = new SpannableString(mystring);
				content.setSpan(new UnderlineSpan(), 0, mystring.length(), 0);
				tv.setText(content);
			}
			if (vd.IS_ITALIC) {
				// Italic after bold yields BOLD_ITALIC.
				if (STYLE == Typeface.NORMAL)
					STYLE = Typeface.ITALIC;
				else
					STYLE = Typeface.BOLD_ITALIC;
			}
			tv.setTextSize(vd.FONT_SIZE+PROP.COMM_TXT_SIZE);
			tv.setTypeface(FONT_NAME, STYLE);
		} catch (Exception e) {
			Log.e("Exp at 10Min TV ADD :", e.toString());
		} catch (Throwable t) {

		}
		return tv;
	}
}
