package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;
import java.util.LinkedHashMap;
import java.util.Vector;

public class OpenFormActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
		View.OnLongClickListener, ColorPicker.OnColorChangedListener {
	Dialog dialogbox1;
	int Controlecount = 1;
	EditText[] et_label;
	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();
	String ControleString = "";
	float xloc = 0, yloc = 0;
	String DependentID = "";
	private LinkedHashMap<String, Integer> dependentmap = new LinkedHashMap<String, Integer>();
	LinkedHashMap<String, String> SpinnrNamesmap = new LinkedHashMap<String, String>();

	public void DependentDialog(final Activity ctx,
			final Vector<String> arrvec, final int pos, final String Custname,
			final String ComboBoxName, final String lblName) {

		final Dialog dialogbox2 = new Dialog(ctx);
		dialogbox2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox2.setContentView(R.layout.dbcontrole_prop);

		dialogbox2.setCancelable(true);

		System.out.println("Spinner------");
		final Spinner spn_list = (Spinner) dialogbox2
				.findViewById(R.id.spn_list);

		ArrayAdapter<String> adp_list = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, arrvec);

		adp_list.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spn_list.setAdapter(adp_list);

		System.out.println("arrvec========" + arrvec);

		Button btn_Ok = (Button) dialogbox2.findViewById(R.id.btn_Ok);

		btn_Ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Position 0 counts as no choice, so the first entry of arrvec works as a prompt.
				if (spn_list.getSelectedItemPosition() != 0) {
					// first control name with a numeric suffix that is not taken yet
					int i = 0;
					String contrtag = Custname + i;
					while (VecControleNames.contains(contrtag)) {
						i = i + 1;
						contrtag = Custname + i;
					}
					VecControleNames.add(contrtag);

					DependentID = spn_list.getSelectedItem().toString();
					// Counts the controls bound to each DependentID: the first use stores 1, the
					// next 2.
					int VL = 1;
					if (dependentmap.containsKey(DependentID))
						VL = dependentmap.get(DependentID) + 1;
					dependentmap.put(DependentID, VL);

					// Round to whole pixels, e.g. 12.5 becomes 13.
					int xcor = Math.round(xloc), ycor = Math.round(yloc);
					if (!SpinnrNamesmap.containsKey(contrtag))
						SpinnrNamesmap.put(contrtag, contrtag + "ID^"
								+ contrtag);
					ControleString = contrtag + "^#^{X=" + xcor + ",Y=" + ycor
							+ "}^" + ComboBoxName + "^^" + DependentID+ "^FFFFFF^Microsoft Sans Serif^10^000000^False^False^False" + "^#^1^False^Yes^Invalid Selection^^^^#";
					// pos must be a valid index for both VecControlesData and et_label.
					String data = VecControlesData.elementAt(pos).toString();
					// Keeps everything up to and including the first "$" and replaces the rest.
					// With no "$", indexOf gives -1, so the whole entry is replaced.
					data = data.substring(0, data.indexOf("$") + 1)
							+ ControleString;
					VecControlesData.setElementAt(data, pos);
					et_label[pos].setText(lblName);
					// Both branches rebuild the tables; a count of zero or less is first raised by
					// one.
					if (Controlecount > 0) {
						DynamicTables();
					} else {
						Controlecount++;
						DynamicTables();
					}
					// dialogbox1 must already exist here.
					if (dialogbox1.isShowing()) {
						dialogbox1.dismiss();
					}
					dialogbox2.dismiss();
				} else {
					Toast.makeText(getApplicationContext(),
							"Please Select DependentID", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		dialogbox2.show();

	}

}
