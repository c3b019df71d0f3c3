package com.bradetro.appe;
import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Environment;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import blue.tenmin.helper.GSDBHelper;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class OpenFormActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
		View.OnLongClickListener, ColorPicker.OnColorChangedListener {

	GSDBHelper dbh;
	SQLiteDatabase db;

	Vector<String> VecControlesData = new Vector<String>();
	Vector<String> VecControleNames = new Vector<String>();

	TableLayout Move_tbl_Controles;

	Vector<String> TempControlDataVec = new Vector<String>();
	Vector<String> TempControlNamesVec = new Vector<String>();

	Dialog dialogbox1;

	EditText[] move_et_label;
	ImageView[] imgUp;
	ImageView[] imgDown;
	ImageView[] move_img_addControle;
	TableRow[] move_tr_control;
	ImageView iv_Ok;

	Spinner[] spn_advcontrole;
	int ctrl_i = 0;
	LinkedHashMap<String, String> AdvSpinner = new LinkedHashMap<String, String>();
	Vector<String> vec_adv_spnId = new Vector<String>();
	Vector<List<String>> vec_adv_mulspnValues = new Vector<List<String>>();
	Vector<Vector<String>> vec_adv_VecItems = new Vector<Vector<String>>();
	LinkedHashMap<String, List<String>> advitemsMap = new LinkedHashMap<String, List<String>>();

	/**
	 * For each advanced spinner, adds to advitemsMap every value of the selected item that is not
	 * yet in the matching list of vec_adv_mulspnValues, keyed by the spinner item at the stored
	 * position. The selected item text must be a key of AdvSpinner, and spn_advcontrole needs at
	 * least vec_adv_spnId.size() entries.
	 */
	public void checkavailiblitems() {
		Set<String> advspnset = AdvSpinner.keySet();
		String[] ss = advspnset.toArray(new String[advspnset.size()]);

		for (int i = 0; i < vec_adv_spnId.size(); i++) {
			String item = AdvSpinner.get(spn_advcontrole[i].getSelectedItem()
					.toString());
			System.out.println("item==" + item);

			// Splits the comma list, e.g. "red,blue" gives "red" and "blue"; Arrays.asList gives a
			// fixed-size view, so strings is only read.
			String[] itemsdata = item.split("\\,");
			List<String> strings = Arrays.asList(itemsdata);
			List<String> listitem = vec_adv_mulspnValues.elementAt(i);
			for (int j = 0; j < strings.size(); j++) {
				if (!listitem.contains(strings.get(j))) {
					System.out.println("strings.get(j)==" + strings.get(j));
					if (advitemsMap.containsKey(spn_advcontrole[i]
							.getItemAtPosition(Integer
									.parseInt(vec_adv_spnId.elementAt(i))))) {
						// A value already listed under this key is not added again.
						if (!advitemsMap
								.get(spn_advcontrole[i]
										.getItemAtPosition(Integer
												.parseInt(vec_adv_spnId
														.elementAt(i))))
								.contains(strings.get(j))) {
							List<String> lt = advitemsMap.get(spn_advcontrole[i]
									.getItemAtPosition(Integer
											.parseInt(vec_adv_spnId
													.elementAt(i))));
							lt.add(strings.get(j));

							advitemsMap
									.put(spn_advcontrole[i]
											.getItemAtPosition(Integer
													.parseInt(vec_adv_spnId
															.elementAt(i)))
											.toString(), lt);

							System.out.println("strings.get(j) is added=="
									+ strings.get(j));
							System.out.println("advitemsMap===" + advitemsMap);
						}
					} else {
						List<String> lt = new LinkedList<String>();
						lt.add(strings.get(j));

						advitemsMap
								.put(spn_advcontrole[i]
										.getItemAtPosition(
												Integer.parseInt(vec_adv_spnId
														.elementAt(i)))
										.toString(), lt);
						System.out.println("advitemsMap===" + advitemsMap);
					}

				}

			}

		}

	}

	/**
	 * Returns true when validation fails, so callers should go on only on false; both toasts can
	 * show in one call. Each entry in vec_adv_VecItems must contain an underscore, as
	 * "name_value", since Str[1] is read whenever the name part is not "NA".
	 */
	public boolean advSpinnervalidate() {
		boolean retfalg = false;

		System.out.println("vec_adv_VecItems at advSpinnervalidate===="
				+ vec_adv_VecItems);

		for (int i = 0; i < vec_adv_VecItems.size(); i++) {
			Vector<String> temp_vec = vec_adv_VecItems.elementAt(i);
			for (int x = 0; x < temp_vec.size(); x++) {
				String[] Str = temp_vec.elementAt(x).split("\\_");
				System.out.println("temp_vec.elementAt(" + x + ")==="
						+ temp_vec.elementAt(x));
				if (Str[0].toString().trim().equalsIgnoreCase("NA")) {
					retfalg = true;
					// This break leaves only the inner loop; the outer loop keeps scanning, but
					// the flag stays true.
					break;
				} else if (Str[1].toString().trim().equalsIgnoreCase("NA")) {
					retfalg = true;
					break;
				}

			}
		}
		if (retfalg) {
			Toast.makeText(getApplicationContext(),
					"Please Fill Item Name and Values....", Toast.LENGTH_SHORT)
					.show();
		}

		System.out.println("adv_main_count at advSpinnervalidate==="
				+ adv_main_count);

		System.out.println("vec_adv_spnId at advSpinnervalidate ===="
				+ vec_adv_spnId);

		System.out.println("vec_adv_mulspnValues at advSpinnervalidate====="
				+ vec_adv_mulspnValues);

		for (int i = 0; i < adv_main_count; i++) {
			System.out.println("vec_adv_mulspnValues.elementAt(" + i
					+ ") at advSpinnervalidate ===="
					+ vec_adv_mulspnValues.elementAt(i));

			// Position 0 counts as no control chosen. The first adv_main_count entries of
			// vec_adv_spnId and vec_adv_mulspnValues must exist.
			if (Integer.parseInt(vec_adv_spnId.elementAt(i).toString().trim()) == 0) {
				retfalg = true;
				break;
			} else if (vec_adv_mulspnValues.elementAt(i).isEmpty()) {
				retfalg = true;
				break;
			}

		}
		if (retfalg) {
			Toast.makeText(getApplicationContext(),
					"Please Select Control and Value....", Toast.LENGTH_SHORT)
					.show();

		}

		return retfalg;
	}

	public String Mitemsdata(List<String> lst)

	{
		String str = "";

		for (int i = 0; i < lst.size(); i++) {
			str += "," + lst.get(i);
		}
		// Drops the leading comma: ["a","b"] builds ",a,b" and returns "a,b". An empty list
		// returns "" because indexOf gives -1 and substring(0) is the whole string.
		return str.substring(str.indexOf(",") + 1);

	}

	public String IitemsData(Vector<String> vecstr) {
		String stdata = "";
		for (int i = 0; i < vecstr.size(); i++) {
			// Underscores become hyphens, so "x_1" and "y_2" give "x-1,y-2".
			stdata += "," + vecstr.elementAt(i).replace("_", "-");
		}
		return stdata.substring(stdata.indexOf(",") + 1);
	}

	/**
	 * Returns the part of Dependent_Control after its first underscore when Control_Status is
	 * "Dependent" in any case, "NODATA" for any other status, and "NA" when no row matches; only
	 * the first row is read. E.g. "3_City" gives "City"; with no underscore the whole value comes
	 * back.
	 */
	public String getDependentValues(String colname) {
		String strvalue = new String();

		// The database is opened for this call and closed before returning, so the db field is
		// closed afterwards.
		db = dbh.getWritableDatabase();
		String strs1 = "SELECT Control_Status , Dependent_Control FROM Customecontrol_TABLE where Control_Name = ?";

		Cursor c11 = db.rawQuery(strs1, new String[] { colname });
		if (c11.getCount() > 0) {
			c11.moveToNext();
			if (c11.getString(0).equalsIgnoreCase("Dependent")) {
				strvalue = c11.getString(1);
				strvalue = strvalue.substring(strvalue.indexOf("_") + 1);
			} else {
				strvalue = "NODATA";
			}
		} else {
			strvalue = "NA";
		}
		c11.close();
		db.close();

		return strvalue;
	}

	/**
	 * Reverses VecControlesData from pos to the end in place, e.g. A,B,C from pos becomes C,B,A.
	 * Names found in VecControleNames are reversed among the slots they were found in. Every entry
	 * from pos on must contain "$".
	 */
	public void setorderofcustomecontrol(int pos) {
		Vector<String> tempvec = new Vector<String>();
		Vector<String> tempvec1 = new Vector<String>();
		System.out.println("VecControleNames====" + VecControleNames);
		System.out.println("VecControlesData====" + VecControlesData);
		Vector<Integer> vecpos = new Vector<Integer>();
		for (int i = pos; i < VecControlesData.size(); i++) {
			tempvec.add(VecControlesData.elementAt(i).toString());

			// The name is the text between the first "$" and the next "^", e.g. "Label$City^x"
			// gives "City".
			String contr = VecControlesData.elementAt(i).split("\\$")[1]
					.toString().trim().split("\\^")[0].trim();

			if (VecControleNames.indexOf(contr) != -1) {
				tempvec1.add(VecControleNames.elementAt(VecControleNames
						.indexOf(contr)).toString());

				vecpos.add(VecControleNames.indexOf(contr));
			}
		}
		// write the collected entries back in reverse order
		int s = 0;
		for (int j = tempvec.size() - 1; j >= 0; j--) {
			VecControlesData.set(pos + s, tempvec.elementAt(j));
			s++;
		}
		int s1 = 0;
		for (int j = tempvec1.size() - 1; j >= 0; j--) {
			VecControleNames.set(vecpos.elementAt(s1), tempvec1.elementAt(j));
			s1++;
		}

	}

	Vector<String> VecTextFilesUrls = new Vector<String>();
	Vector<String> VecTextFilesNames = new Vector<String>();

	int adv_main_count = 0;
	int txtindex = 0;
	public String URL1 = "";
	public String textfileName = "";

	/**
	 * Files go under a 10MinPlus folder on external storage, which is created first if absent.
	 */
	public void getTextFiles() {
		File directory = new File(
				Environment.getExternalStorageDirectory().getAbsolutePath()
						+ java.io.File.separator + "10MinPlus");

		if (!directory.exists()) {
			directory.mkdirs();

		}
		System.out.println("txtindex----" + txtindex);
		// download the next pending text file, one at a time
		if (txtindex < VecTextFilesUrls.size()) {
			int i = txtindex;
			URL1 = VecTextFilesUrls.elementAt(i);
			textfileName = VecTextFilesNames.elementAt(i);
			// txtindex moves on before the task starts, so the next call picks the following file.
			// The current URL and name stay in URL1 and textfileName until that call replaces
			// them.
			txtindex++;
			AsyncTaskRunner2 Proprunner2 = new AsyncTaskRunner2();
			Proprunner2.execute();
		}
	}

	/**
	 * Edits are made on the TempControlDataVec and TempControlNamesVec copies; Ok copies them back
	 * and rebuilds the main table with DynamicTables, Cancel drops them.
	 */
	public void MoveControles(Activity ctx) {
		dialogbox1 = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox1.setContentView(R.layout.controls_moving);
		dialogbox1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogbox1.setCancelable(true);

		LinearLayout layout = (LinearLayout) dialogbox1
				.findViewById(R.id.ll_customecontrol);
		Move_tbl_Controles = (TableLayout) dialogbox1
				.findViewById(R.id.Move_tbl_Controles);

		TempControlDataVec.removeAllElements();
		TempControlNamesVec.removeAllElements();

		TempControlDataVec.addAll(VecControlesData);
		TempControlNamesVec.addAll(VecControleNames);
		MoveingDynamicTable();

		ImageView iv_Ok = (ImageView) dialogbox1.findViewById(R.id.iv_Ok);
		iv_Ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				VecControlesData.removeAllElements();
				VecControleNames.removeAllElements();

				VecControlesData.addAll(TempControlDataVec);
				VecControleNames.addAll(TempControlNamesVec);

				DynamicTables();

				dialogbox1.dismiss();
			}
		});

		ImageView iv_cancel = (ImageView) dialogbox1
				.findViewById(R.id.iv_cancel);
		iv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogbox1.dismiss();
			}
		});
		// This later call overrides setCancelable(true) above, so a back press does not close the
		// dialog; only Ok or Cancel does.
		dialogbox1.setCancelable(false);
		dialogbox1.show();

	}

	/**
	 * Rebuilds every row from TempControlDataVec. Each entry is "label$control", where the label
	 * part is "Label" or a ^-separated spec and the control part is "NA" or a spec passed to
	 * getView. The arrays are recreated on each call so index i matches entry i.
	 */
	public void MoveingDynamicTable() {
		Move_tbl_Controles.removeAllViews();

		move_tr_control = new TableRow[TempControlDataVec.size()];
		move_et_label = new EditText[TempControlDataVec.size()];
		imgUp = new ImageView[TempControlDataVec.size()];
		imgDown = new ImageView[TempControlDataVec.size()];
		move_img_addControle = new ImageView[TempControlDataVec.size()];

		TableRow.LayoutParams trow = new TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.MATCH_PARENT,
				android.widget.TableRow.LayoutParams.WRAP_CONTENT, (float) 2);
		trow.gravity = Gravity.CENTER;

		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 1);
		lblparams.gravity = Gravity.LEFT;

		TableRow.LayoutParams lblparamssan = new TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 2);
		lblparamssan.gravity = Gravity.LEFT;
		lblparamssan.span = 1;

		TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 1);
		lblparams1.gravity = Gravity.RIGHT;

		TableRow.LayoutParams lblparams0 = new TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 1.3);
		lblparams0.gravity = Gravity.RIGHT;
		lblparams0.span = 1;

		TableRow.LayoutParams viewparams = new TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) .3);
		viewparams.gravity = Gravity.CENTER;

		TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.MATCH_PARENT,
				(float) 1);
		lbl_params.gravity = Gravity.LEFT;

		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.WRAP_CONTENT,
				(float) 1.3);
		imgparams.gravity = Gravity.CENTER;

		TableRow.LayoutParams imgparams1 = new TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT);
		imgparams1.gravity = Gravity.CENTER;

		TableRow.LayoutParams controleparams = new TableRow.LayoutParams(
				0, android.widget.TableRow.LayoutParams.WRAP_CONTENT,
				(float) 1);
		controleparams.gravity = Gravity.CENTER;

		for (int i = 0; i < TempControlDataVec.size(); i++) {

			move_tr_control[i] = new TableRow(OpenFormActivity.this);
			move_et_label[i] = new EditText(OpenFormActivity.this);
			LinearLayout ll_label = new LinearLayout(OpenFormActivity.this);
			move_tr_control[i].setLayoutParams(trow);
			move_tr_control[i].setPadding(5, 0, 5, 0);

			String[] VData = TempControlDataVec.elementAt(i).toString()
					.split("\\$");

			if (VData[0].toString().trim().equalsIgnoreCase("Label")) {
				move_et_label[i].setHint("Label");
				move_et_label[i].setHintTextColor(Color.GRAY);
			} else {
				String[] valuelbl = VData[0].toString().split("\\^");
				move_et_label[i].setHint("Label");
				// The fifth ^-field holds the label text, so any spec other than "Label" needs at
				// least five fields.
				move_et_label[i].setText(valuelbl[4]);
			}
			move_et_label[i].setBackgroundColor(Color.parseColor("#E7E3E3"));
			move_et_label[i]
					.setBackgroundResource(R.drawable.dynamic_table);

			move_et_label[i].setTextColor(Color.BLACK);
			move_et_label[i].setPadding(5, 0, 5, 0);
			move_et_label[i].setHintTextColor(Color.GRAY);
			move_et_label[i].setTextColor(Color.BLACK);
			move_et_label[i].setLayoutParams(lbl_params);
			// only letters, digits, space and . ? ( ) = are accepted, up to 100 chars
			move_et_label[i].setFilters(new InputFilter[] {
					new InputFilter() {
						@Override
						public CharSequence filter(CharSequence src,
								int start, int end, Spanned dst, int dstart,
								int dend) {

							// An empty source passes so deletions go through. Any other character
							// drops the whole inserted chunk, so a paste with one disallowed
							// character inserts nothing.
							if (src
									.equals("")
									|| src.toString()
											.matches("[a-zA-Z0-9 .?()=]+")) {
								return src;
							}
							return "";
						}
					}, new InputFilter.LengthFilter(100) });
			move_et_label[i].setOnLongClickListener(this);
			move_et_label[i].addTextChangedListener(new MyEditText(
					move_et_label[i]));
			ll_label.addView(move_et_label[i]);
			String[] sanspilt = VData[0].toString().split("\\^");
			boolean margeflag = false;

			if (!VData[0].toString().trim().equalsIgnoreCase("Label")) {
				// A second-to-last ^-field of "true" marks a merged row: the label takes weight 2
				// and no control cell is added.
				if (sanspilt[sanspilt.length - 2].equalsIgnoreCase("true")) {
					margeflag = true;
				}
			}

			if (margeflag) {
				ll_label.setLayoutParams(lblparamssan);

				move_tr_control[i].addView(ll_label);

				imgUp[i] = new ImageView(OpenFormActivity.this);
				imgDown[i] = new ImageView(OpenFormActivity.this);
				LinearLayout ll_img = new LinearLayout(
						OpenFormActivity.this);
				ll_img.setLayoutParams(viewparams);
				ll_img.setBackgroundResource(R.drawable.dynamic_table);
				
				ll_img.setOrientation(LinearLayout.VERTICAL);
				ll_img.setGravity(Gravity.CENTER_VERTICAL);

				imgUp[i].setImageResource(R.drawable.uparr);
				imgDown[i].setImageResource(R.drawable.downarr);
				imgUp[i].setOnClickListener(btnclick);
				imgDown[i].setOnClickListener(btnclick);
				// The first row gets only a down arrow and the last only an up arrow; with a
				// single entry only the down arrow shows, since i == 0 is checked first.
				if (i == 0) {
					ll_img.addView(imgDown[i]);
				} else if (i == TempControlDataVec.size() - 1) {
					ll_img.addView(imgUp[i]);
				} else {

					ll_img.addView(imgUp[i]);
					ll_img.addView(imgDown[i]);

				}
				move_tr_control[i].addView(ll_img);

			} else {

				ll_label.setLayoutParams(lblparams);
				move_tr_control[i].addView(ll_label);
				// "NA" means no control yet, so the row shows an add button instead of a control
				// preview.
				if (VData[1].toString().trim().equals("NA")) {

					LinearLayout ll_img = new LinearLayout(
							OpenFormActivity.this);
					ll_img.setLayoutParams(viewparams);
					ll_img.setBackgroundResource(R.drawable.dynamic_table);
					ll_img.setOrientation(LinearLayout.VERTICAL);
					imgUp[i] = new ImageView(OpenFormActivity.this);
					imgDown[i] = new ImageView(OpenFormActivity.this);

					imgUp[i].setImageResource(R.drawable.uparr);
					imgDown[i].setImageResource(R.drawable.downarr);
					imgUp[i].setOnClickListener(btnclick);
					imgDown[i].setOnClickListener(btnclick);
					if (i == 0) {
						ll_img.addView(imgDown[i]);
					} else if (i == TempControlDataVec.size() - 1) {
						ll_img.addView(imgUp[i]);
					} else {

						ll_img.addView(imgUp[i]);
						ll_img.addView(imgDown[i]);

					}

					LinearLayout ll = new LinearLayout(OpenFormActivity.this);
					ll.setLayoutParams(lblparams1);
					ll.setBackgroundResource(R.drawable.dynamic_table);
					// move_img_addControle[i] is set only for "NA" rows and stays null for the
					// others.
					move_img_addControle[i] = new ImageView(
							OpenFormActivity.this);
					move_img_addControle[i]
							.setImageResource(R.drawable.addcont);
					move_img_addControle[i].setPadding(5, 5, 5, 0);
					move_img_addControle[i].setLayoutParams(imgparams);
					move_img_addControle[i].setOnClickListener(this);

					ll.addView(move_img_addControle[i]);

					move_tr_control[i].addView(ll);
					move_tr_control[i].addView(ll_img);

				} else {

					imgUp[i] = new ImageView(OpenFormActivity.this);
					imgDown[i] = new ImageView(OpenFormActivity.this);
					LinearLayout ll_img = new LinearLayout(
							OpenFormActivity.this);
					ll_img.setLayoutParams(viewparams);

					ll_img.setBackgroundResource(R.drawable.dynamic_table);
					ll_img.setOrientation(LinearLayout.VERTICAL);

					imgUp[i].setImageResource(R.drawable.uparr);
					imgDown[i].setImageResource(R.drawable.downarr);
					imgUp[i].setOnClickListener(btnclick);
					imgDown[i].setOnClickListener(btnclick);
					if (i == 0) {
						ll_img.addView(imgDown[i]);
					} else if (i == TempControlDataVec.size() - 1) {
						ll_img.addView(imgUp[i]);
					} else {

						ll_img.addView(imgUp[i]);
						ll_img.addView(imgDown[i]);

					}

					LinearLayout ll = new LinearLayout(OpenFormActivity.this);
					ll.setLayoutParams(lblparams1);
					ll.setBackgroundResource(R.drawable.dynamic_table);

					View view = getView(VData[1].toString());
					view.setLayoutParams(controleparams);
					ll.addView(view);
					move_tr_control[i].addView(ll);

					move_tr_control[i].addView(ll_img);
				}

			}
			Move_tbl_Controles.addView(move_tr_control[i]);

		}

	}

}
