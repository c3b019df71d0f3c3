package blue.tenmin.properties;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.widget.Button;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;

/*** 
 * 10Min Plus class to include Button Tag* 
 */
public class BTN {
	public int WIDTH = PROP.DEFAULT_WIDTH;
	public int STYLE = Typeface.NORMAL;
	private Typeface FONT_NAME = null;

	/**
	 * Bold and italic are kept in the STYLE field, which is set afresh on each call on the same
	 * BTN instance.
	 */
	public Button add(Context ctx,CONTROL ctrlObj,Button btn) {

		try {
			try {

				if(ctrlObj.FG_COLOR.length() != 0) {
					//Setting the foreground Color
					btn.setTextColor(Color.parseColor("#"+ctrlObj.FG_COLOR.trim()));
				}

				//Setting Width space to Button

				if (!ctrlObj.CONTROL_TAG.equals("sub")){
					btn.setWidth(GSLocHelper.getMyWidth(ctrlObj.WIDTH));
				}

				//Setting the TEXT, or today's date when no text is given
				if(ctrlObj.TEXT.length() != 0){
					// Two spaces on each side pad the label inside the button.
					btn.setText("  "+ctrlObj.TEXT+"  ");
				} else {
					btn.setText(GSLocHelper.getTodayDate("dd-MM-yyyy"));
				}



				FONT_NAME = null;
				STYLE = Typeface.NORMAL;
				if(ctrlObj.FONT_NAME.length() != 0) {
					FONT_NAME = GSLocHelper.setFont(ctx, ctrlObj.FONT_NAME);
				}

				if(ctrlObj.IS_BOLD) {
					STYLE = Typeface.BOLD;
				}

				//underline
				if(ctrlObj.IS_UNDERLINE){

					// The underlined text is the raw TEXT, so it replaces the padded label set
					// above.
					String mystring = ctrlObj.TEXT;
					SpannableString content = new SpannableString(mystring);
					content.setSpan(new UnderlineSpan(), 0, mystring.length(), 0);
					btn.setText(content);

				}

				//italic
				if(ctrlObj.IS_ITALIC) {
					STYLE |= Typeface.ITALIC;
				}


				btn.setTextSize(ctrlObj.FONT_SIZE);


				// Only sets a typeface when a font or a style was chosen, so plain buttons keep
				// the theme's typeface.
				if(FONT_NAME != null || STYLE != Typeface.NORMAL){
					btn.setTypeface(FONT_NAME, STYLE);

				}

			} catch(Exception e) {
				Log.e("Exp at 10Min BTN ADD :",e.toString());
			}
		} catch(Throwable e) {
		} // end of trycatch

		// On any error, the button is returned with whatever styling was applied before the
		// failure.
		return btn;
	}
}
