package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

public class ChildFormDirectReceiveActivity extends Activity implements
		View.OnClickListener, DialogInterface.OnDismissListener,
		AdapterView.OnItemSelectedListener,
		RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

	String[] Value;

	Button btn_generateData;

	Button[] childtv;

	private Dialog dialog;

	private Button img_camera;

	private Button img_gps;

	String[] key;

	private int mDay;

	private int mMonth;

	private int mYear;

	ProgressDialog progDailog;

	private List<EditText> L_ET = new ArrayList<EditText>();

	private List<Button> L_BTN = new ArrayList<Button>();

	private int btnDateIndex = 0;

	private HashMap<String, View> validateFields = new LinkedHashMap<String, View>();

	public String image_PATH = "";

	private int XPosition = 0;

	private int YPosition = 0;

	private int MaxYPosition = 0;

	String[] pipeSplitp = null;

	String[] idArr = null;

	String[] nameArr = null;

	public String URL1 = "";

	public String NAMESPACE = "http://tempuri.org/";

	private String METHOD = "";

	String pagenameStr = "";

	int pos = 0;

	int i = 0;

	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

	private void setXYPositions(String str, String tag, String type) {
		try {
			if (PROP.track)
				System.out.println("str :" + str);
			str = str.substring(str.indexOf("=") + 1, str.lastIndexOf("}"));
			XPosition = Integer.parseInt(str.substring(0, str.indexOf(",")));
			YPosition = Integer.parseInt(str.substring((str.indexOf("=") + 1)));
			if (tag.equals("radiobuttonlist")) {
				YPosition += 8;
			}

			System.out.println("common_X_POS :" + PROP.common_X_POS);
			System.out.println("common_Y_POS :" + PROP.common_Y_POS);
			if (PROP.track)
				System.out.println("XPosition :" + XPosition + "\nYPosition :"
						+ YPosition);

			if (YPosition > MaxYPosition) {
				MaxYPosition = YPosition;
			}

			PROP.APP_TYPE = type;
			XPosition = GSLocHelper.getMyWidth(XPosition);
			YPosition = GSLocHelper.getMyHeight(YPosition);
			if (PROP.track)
				System.out.println("DP-XPosition :" + XPosition
						+ "\nDP-YPosition :" + YPosition);

		} catch (Exception e) {
			e.printStackTrace();
			GSLocHelper.showCustomToast(ChildFormDirectReceiveActivity.this,
					"error", "Wrong String from Back-end.", 0);
			sendReqBack(3344);
		}
	}

	public int GetDipsFromPixel(float pixels) {

		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		System.out.println("pixels :" + pixels + "  scale :" + scale
				+ "  DPS " + (pixels * scale + 0.5f));
		// Convert the dps to pixels, based on density scale
		return (int) (pixels * scale + 0.5f);
	}

	public boolean validateActivity() {
		boolean flag = true;
		String toThrow = "";
		Iterator iter = validateFields.keySet().iterator();
		System.out.println("validateFields===" + validateFields);
		// keys look like "<rules>$<label>"; rules starting with '-' carry
		// "-min-max-message-isRange-maxLength"
		while (iter.hasNext()) {
			String key = (String) iter.next();
			View value = (View) validateFields.get(key);
			String source = key.split("\\$")[0].trim();
			key = key.split("\\$")[1];
			toThrow = key;
			if (value instanceof EditText) {
				if (((EditText) value).getText().toString().trim().length() == 0) {
					GSLocHelper.setFocus((EditText) value);
					flag = false;
					break;
				} else if (source.startsWith("-")) {
					try {

						long entered = Long.parseLong(((EditText) value)
								.getText().toString().trim());
						final String et_Text = ((EditText) value).getText()
								.toString().trim();
						String[] validates = source.trim().split("\\-");

						System.out.println("validates length........."
								+ validates.length);
						System.out.println("validates[0]........."
								+ validates[0]);
						System.out.println("validates[1]........."
								+ validates[1]);
						System.out.println("validates[2]........."
								+ validates[2]);
						System.out.println("validates[3]........."
								+ validates[3]);
						System.out.println("validates[4]........."
								+ validates[4]);
						System.out.println("validates[5]........."
								+ validates[5]);
						System.out.println("entered..." + entered);
						if (validates[4].equals("true")) {

							if (entered >= Long.parseLong(validates[1].trim())
									&& entered <= Long.parseLong(validates[2]
											.trim())) {

							} else {
								GSLocHelper.setFocus((EditText) value);
								toThrow = validates[3].trim();

								flag = false;
								break;
							}
						} else {

							if (et_Text.length() > Integer
									.parseInt(validates[5].toString().trim())) {

								GSLocHelper.setFocus((EditText) value);
								toThrow = validates[3].trim();

								flag = false;
								break;
							}
						}
					} catch (NumberFormatException nfe) {
						nfe.printStackTrace();
						toThrow = "Value out of range.";
						GSLocHelper.setFocus((EditText) value);

						flag = false;
						break;
					}
				}
			} else if (value instanceof CheckBox) {
				if (!((CheckBox) value).isChecked()) {
					GSLocHelper.setFocus((CheckBox) value);
					flag = false;
					break;
				}
			} else if (value instanceof Spinner) {

				if (((Spinner) value).getSelectedItemPosition() == 0) {
					GSLocHelper.setFocus((Spinner) value);
					flag = false;
					break;
				}
			} else if (value instanceof RadioGroup) {
				if (((RadioGroup) value).getCheckedRadioButtonId() == -1) {
					GSLocHelper.setFocus((RadioGroup) value);
					flag = false;
					break;
				}
			}

		}
		if (flag) {
			for (int i = 0; i < L_ET.size(); i++) {
				if (GSLocHelper.checkSPCharacters(L_ET.get(i).getText()
						.toString().trim())) {
					toThrow = "Special characters are not allowed.";
					GSLocHelper.setFocus(L_ET.get(i));
					flag = false;
					break;
				}
			}
		}
		if (!flag) {
			GSLocHelper.showCustomToast(ChildFormDirectReceiveActivity.this,
					"Alert", toThrow.trim(), 1);
		}

		return flag;
	}

	public void onClick(View v) {

		if (v instanceof ImageButton) {
			HelpButtonClick(v.getTag().toString().trim());

		} else if (v == img_gps) {
			getGPS();

		} else if (v == btn_generateData) {
			if (getValidate()) {
				String sampleStr = "";
				System.out.println("pipeSplitp::" + pipeSplitp[1]);
				if (pipeSplitp[1].toLowerCase().indexOf("where") != -1) {
					String[] colSplit = pipeSplitp[1].split("\\:");

					Vector controlNameVec = new Vector();
					for (int i = 1; i < colSplit.length; i++) {
						controlNameVec.addElement(colSplit[i].substring(0,
								colSplit[i].indexOf(" ")).trim());
					}
					pagenameStr = colSplit[0].substring(
							colSplit[0].toLowerCase().indexOf("from"),
							colSplit[0].toLowerCase().indexOf("where"));
					pagenameStr = pagenameStr.substring(pagenameStr
							.indexOf("_") + 1);
					System.out.println("pagename  where::" + pagenameStr);

					for (int i = 1; i < colSplit.length; i++) {
						System.out.println("colSplit:::" + colSplit);
						for (int j = 0; j < nameArr.length; j++) {
							String name = "";
							if (controlNameVec.elementAt(i - 1).toString()
									.indexOf("%") != -1) {
								name = controlNameVec
										.elementAt(i - 1)
										.toString()
										.replace(
												controlNameVec.elementAt(i - 1)
														.toString().charAt(
																controlNameVec
																		.elementAt(
																				i - 1)
																		.toString()
																		.indexOf(
																				"%")),
												' ').trim();
							} else {
								name = controlNameVec.elementAt(i - 1)
										.toString();
							}

							System.out.println("name:::" + name);
							System.out.println("nameArr[j]:::" + nameArr[j]);
							if (name.equalsIgnoreCase(nameArr[j])) {
								if (colSplit[i].trim().indexOf("%") != -1) {
									colSplit[i] = "'"
											+ idArr[j]
											+ "%' "
											+ colSplit[i].substring(
													colSplit[i].indexOf(";") + 1)
													.trim();
								} else {
									colSplit[i] = "'"
											+ idArr[j]
											+ "' "
											+ colSplit[i].substring(
													colSplit[i].indexOf(";") + 1)
													.trim();
								}
							}
						}
					}

					for (int i = 0; i < colSplit.length; i++) {
						sampleStr = sampleStr + colSplit[i].trim() + " ";
					}
				} else {
					pagenameStr = pipeSplitp[1].substring(pipeSplitp[1]
							.toLowerCase().indexOf("from"));
					pagenameStr = pagenameStr.substring(pagenameStr
							.indexOf("_") + 1);
					System.out.println("pagename no where::" + pagenameStr);
					sampleStr = pipeSplitp[1];
				}
				System.out.println("sample:::::" + sampleStr);

				URL1 = getString(R.string.QueryURL);
				METHOD = "GetQueryData";
				System.out.println("METHOD:::::::" + METHOD);
				NAMESPACE = "http://tempuri.org/";
				key = new String[] { "Query" };
				Value = new String[] { sampleStr };

				progDailog = ProgressDialog.show(
						ChildFormDirectReceiveActivity.this, "Information.!",
						"Please Wait Loading Data from Server..", true);
				AsyncTaskRunner2 Proprunner = new AsyncTaskRunner2();
				Proprunner.execute();
			}
		} else if (v == img_camera) {
			if (image_PATH.length() != 0) {
				dialog = new Dialog(ChildFormDirectReceiveActivity.this,
						R.style.myCoolDialog);
				openImgPopup(dialog);
			}
		}

		else {
			for (int pos = 0; pos < childtv.length; pos++) {
				System.out.println("onClick in else1::"+pos);
				Button b = childtv[pos];
				if (v == b) {
					System.out.println("onClick in else2");
					
					Toast.makeText(ChildFormDirectReceiveActivity.this, "pos::"+pos, Toast.LENGTH_SHORT).show();

					PopupMenu popup = new PopupMenu(
							ChildFormDirectReceiveActivity.this, v);
					MenuInflater inflater = popup.getMenuInflater();
					inflater.inflate(R.menu.poupup_menu, popup.getMenu());
					popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						public boolean onMenuItemClick(MenuItem item) {
							return true;
						}
					});
					popup.show();
				}
			}
			for (int i = 0; i < L_BTN.size(); i++) {
				if (v == L_BTN.get(i)) {

					btnDateIndex = i;
					// button text holds the date as dd-MM-yyyy
					String[] date = L_BTN.get(btnDateIndex).getText().toString()
							.trim().split("\\-");
					System.out.println("date :" + date);
					mYear = Integer.parseInt(date[2]);
					mMonth = Integer.parseInt(date[1]) - 1;
					mDay = Integer.parseInt(date[0]);
					System.out.println("mYear :" + mYear + " mMonth :" + mMonth
							+ " mDay :" + mDay);
					System.out.println("btnIndex ;" + btnDateIndex);
					showDialog(1);
				}
			}

		}

	}

}
