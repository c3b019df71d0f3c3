/*
 * Builds a Spinner from a control's ITEMS string of comma-separated value-label pairs. Labels go
 * into vec, which backs the adapter, and values go into the static GSLocHelper.L_SPN_VAL in the
 * same order, with both lists starting with a placeholder. The default is matched against labels,
 * and the spinner is returned even if building fails.
 */
package blue.tenmin.properties;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;

import java.util.Vector;

public class SPN {

	public Vector<String> vec = new Vector<String>();
	public int STYLE = Typeface.NORMAL;
	public Typeface FONT_NAME = null;

	public Spinner add(Context context, CONTROL data) {
		Spinner spn = new Spinner(context);
		// L_SPN_VAL is static and cleared here, so it holds only the values of the newest spinner.
		GSLocHelper.L_SPN_VAL.clear();
		try {
			try {
				if (data.ITEMS.trim().length() == 0) {

					GSLocHelper.L_SPN_VAL.add("-- No data --");
					vec.addElement("-- No data --");

				} else {

					GSLocHelper.L_SPN_VAL.add("Not selected");
					vec.addElement("-- Select --");
					if (data.ITEMS.trim().contains(",")) {

						String[] arr = data.ITEMS.split("\\,");

						// each item is "value-label"
						for (int i = 0; i < arr.length; i++) {
							GSLocHelper.L_SPN_VAL.add(arr[i].trim().split("\\-")[0]);
							// For "2-Blue" the value is "2" and the label is "Blue"; with no
							// hyphen, indexOf gives -1, so the whole item is both value and label.
							vec.addElement(arr[i].trim().substring(
									arr[i].trim().indexOf("-") + 1));
						}

					} else {
						GSLocHelper.L_SPN_VAL.add(data.ITEMS.trim().split("\\-")[0]);
						vec.addElement(data.ITEMS.trim().substring(
								data.ITEMS.trim().indexOf("-") + 1));
					}

				}

				ArrayAdapter<String> adp = new ArrayAdapter<String>(context,
						android.R.layout.simple_spinner_item, vec);

				adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spn.setAdapter(adp);

				if (data.FONT_NAME == null) {
				}

				if (PROP.track)
					System.out.println("Spinner : Data :" + data.CONTROL_ID);

				// select the default value if it is one of the items
				if (data.DefultValue.trim().length() > 0) {
					if (vec.contains(data.DefultValue))
						spn.setSelection(adp.getPosition(data.DefultValue.trim()));
				}

			} catch (Exception e) {
				Log.e("Exp at 10Min ADD :", data.CONTROL_ID + "\n" + e.toString());
			}
		} catch (Throwable t) {

		}
		return spn;

	}
}
