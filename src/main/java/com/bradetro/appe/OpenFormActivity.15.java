package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

/**
 * The GPS settings state lives in the fields below and is kept across dialog openings, so
 * reopening gpsSettings shows the last accepted choice.
 */
public class OpenFormActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
		View.OnLongClickListener, ColorPicker.OnColorChangedListener {
	RadioButton rb_gps, rb_image;
	/**
	 * Empty until OK accepts valid settings, then "PBGPS^type^summary^GPS^true^0,0". It is emptied
	 * again by clear-then-OK.
	 */
	String gpsStringData = "";
	/**
	 * True after valid settings are accepted, false after clear-then-OK.
	 */
	boolean gpsflag = false;
	boolean CameraFlag = false;
	String gpsType = "";
	String gpsInterval = "";
	/**
	 * True only between the clear button and the next type selection or OK.
	 */
	boolean clearflag = false;

	/**
	 * Shows the GPS settings dialog: validates the chosen GPS type and intervals and stores
	 * the resulting GPS string, or restores the saved selections when the dialog opens again.
	 */
	public void gpsSettings(Activity ctx) {
		final Dialog dialogbox = new Dialog(ctx);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.gpssettings);
		dialogbox.setCancelable(true);
		// Reset on every open, so OK demands a fresh type choice unless the restore below checks a
		// type button and thereby sets gpsType again.
		gpsType = "";
		gpsInterval = "";
		final NumberPicker num_single_min = (NumberPicker) dialogbox
				.findViewById(R.id.num_single_min);
		final NumberPicker num_single_max = (NumberPicker) dialogbox
				.findViewById(R.id.num_single_max);

		final NumberPicker num_two_1stmin = (NumberPicker) dialogbox
				.findViewById(R.id.num_two_1stmin);
		final NumberPicker num_two_1stmax = (NumberPicker) dialogbox
				.findViewById(R.id.num_two_1stmax);
		final NumberPicker num_two_2ndmin = (NumberPicker) dialogbox
				.findViewById(R.id.num_two_2ndmin);
		final NumberPicker num_two_2ndmax = (NumberPicker) dialogbox
				.findViewById(R.id.num_two_2ndmax);

		final NumberPicker num_multi_min = (NumberPicker) dialogbox
				.findViewById(R.id.num_multi_min);
		final NumberPicker num_multi_max = (NumberPicker) dialogbox
				.findViewById(R.id.num_multi_max);

		final NumberPicker num_four_1stmin = (NumberPicker) dialogbox
				.findViewById(R.id.num_four_1stmin);
		final NumberPicker num_four_1stmax = (NumberPicker) dialogbox
				.findViewById(R.id.num_four_1stmax);
		final NumberPicker num_four_2ndmin = (NumberPicker) dialogbox
				.findViewById(R.id.num_four_2ndmin);
		final NumberPicker num_four_2ndmax = (NumberPicker) dialogbox
				.findViewById(R.id.num_four_2ndmax);
		final NumberPicker num_four_3rdmin = (NumberPicker) dialogbox
				.findViewById(R.id.num_four_3rdmin);
		final NumberPicker num_four_3rdmax = (NumberPicker) dialogbox
				.findViewById(R.id.num_four_3rdmax);
		final NumberPicker num_four_4thmin = (NumberPicker) dialogbox
				.findViewById(R.id.num_four_4thmin);
		final NumberPicker num_four_4thmax = (NumberPicker) dialogbox
				.findViewById(R.id.num_four_4thmax);

		final NumberPicker num_poly_min = (NumberPicker) dialogbox
				.findViewById(R.id.num_poly_min);
		final NumberPicker num_poly_max = (NumberPicker) dialogbox
				.findViewById(R.id.num_poly_max);

		final NumberPicker num_vt_1stmin = (NumberPicker) dialogbox
				.findViewById(R.id.num_vt_1stmin);
		final NumberPicker num_vt_1stmax = (NumberPicker) dialogbox
				.findViewById(R.id.num_vt_1stmax);
		final NumberPicker num_vt_2ndmin = (NumberPicker) dialogbox
				.findViewById(R.id.num_vt_2ndmin);
		final NumberPicker num_vt_2ndmax = (NumberPicker) dialogbox
				.findViewById(R.id.num_vt_2ndmax);

		// Upper picker bounds per type: single 10; two-point, multi-point and polygon 5;
		// four-point 2; vehicle 4. Restored values are set after these bounds.
		num_single_min.setMaxValue(0);
		num_single_min.setMaxValue(10);
		num_single_max.setMaxValue(0);
		num_single_max.setMaxValue(10);

		num_two_1stmin.setMaxValue(0);
		num_two_1stmin.setMaxValue(5);
		num_two_1stmax.setMaxValue(0);
		num_two_1stmax.setMaxValue(5);

		num_two_2ndmin.setMaxValue(0);
		num_two_2ndmin.setMaxValue(5);
		num_two_2ndmax.setMaxValue(0);
		num_two_2ndmax.setMaxValue(5);

		num_multi_min.setMaxValue(0);
		num_multi_min.setMaxValue(5);
		num_multi_max.setMaxValue(0);
		num_multi_max.setMaxValue(5);

		num_four_1stmin.setMaxValue(0);
		num_four_1stmin.setMaxValue(2);
		num_four_1stmax.setMaxValue(0);
		num_four_1stmax.setMaxValue(2);

		num_four_2ndmin.setMaxValue(0);
		num_four_2ndmin.setMaxValue(2);
		num_four_2ndmax.setMaxValue(0);
		num_four_2ndmax.setMaxValue(2);

		num_four_3rdmin.setMaxValue(0);
		num_four_3rdmin.setMaxValue(2);
		num_four_3rdmax.setMaxValue(0);
		num_four_3rdmax.setMaxValue(2);

		num_four_4thmin.setMaxValue(0);
		num_four_4thmin.setMaxValue(2);
		num_four_4thmax.setMaxValue(0);
		num_four_4thmax.setMaxValue(2);

		num_poly_min.setMaxValue(0);
		num_poly_min.setMaxValue(5);
		num_poly_max.setMaxValue(0);
		num_poly_max.setMaxValue(5);

		num_vt_1stmin.setMaxValue(0);
		num_vt_1stmin.setMaxValue(4);
		num_vt_1stmax.setMaxValue(0);
		num_vt_1stmax.setMaxValue(4);

		num_vt_2ndmin.setMaxValue(0);
		num_vt_2ndmin.setMaxValue(4);
		num_vt_2ndmax.setMaxValue(0);
		num_vt_2ndmax.setMaxValue(4);

		final RadioGroup rg_gpstypes = (RadioGroup) dialogbox
				.findViewById(R.id.rg_gpstypes);
		final RadioGroup rg_multi_interval = (RadioGroup) dialogbox
				.findViewById(R.id.rg_multi_interval);
		final RadioGroup rg_poly_interval = (RadioGroup) dialogbox
				.findViewById(R.id.rg_poly_interval);

		final RadioButton rb_Single = (RadioButton) dialogbox
				.findViewById(R.id.rb_Single);
		final RadioButton rb_twopoint = (RadioButton) dialogbox
				.findViewById(R.id.rb_twopoint);
		final RadioButton rb_multpoint = (RadioButton) dialogbox
				.findViewById(R.id.rb_multpoint);
		final RadioButton rb_suare = (RadioButton) dialogbox
				.findViewById(R.id.rb_suare);
		final RadioButton rb_polygone = (RadioButton) dialogbox
				.findViewById(R.id.rb_polygone);
		final RadioButton rb_vehicle = (RadioButton) dialogbox
				.findViewById(R.id.rb_vehicle);

		final LinearLayout ll_single = (LinearLayout) dialogbox
				.findViewById(R.id.ll_single);
		final LinearLayout ll_twopintline = (LinearLayout) dialogbox
				.findViewById(R.id.ll_twopintline);
		final LinearLayout ll_multiLine = (LinearLayout) dialogbox
				.findViewById(R.id.ll_multiLine);
		final LinearLayout ll_fourpintline = (LinearLayout) dialogbox
				.findViewById(R.id.ll_fourpintline);
		final LinearLayout ll_plyLine = (LinearLayout) dialogbox
				.findViewById(R.id.ll_plyLine);
		final LinearLayout ll_vehicle = (LinearLayout) dialogbox
				.findViewById(R.id.ll_vehicle);

		final EditText et_multi_intervalTime = (EditText) dialogbox
				.findViewById(R.id.et_multi_intervalTime);
		final EditText et_multi_intervaldistance = (EditText) dialogbox
				.findViewById(R.id.et_multi_intervaldistance);

		final EditText et_poly_intervalTime = (EditText) dialogbox
				.findViewById(R.id.et_poly_intervalTime);
		final EditText et_poly_intervaldistance = (EditText) dialogbox
				.findViewById(R.id.et_poly_intervaldistance);

		rg_multi_interval
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						System.out
								.println("rg_multi_interval  Group..........");

						if (checkedId == R.id.rb_multi_intervalTime) {
							// intervalTime
							et_multi_intervalTime.setVisibility(View.VISIBLE);
							et_multi_intervaldistance.setVisibility(View.GONE);

							// gpsInterval is shared with the polygon group. Whichever interval
							// button was tapped last, in either group, decides the value.
							gpsInterval = "1";

						} else if (checkedId == R.id.rb_multi_intervalDistance) {
							et_multi_intervalTime.setVisibility(View.GONE);
							et_multi_intervaldistance.setVisibility(View.VISIBLE);
							gpsInterval = "2";
						}

					}
				});
		rg_poly_interval
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						System.out
								.println("rg_poly_interval  Group..........");

						if (checkedId == R.id.rb_poly_intervalTime) {
							// intervalTime
							et_poly_intervalTime.setVisibility(View.VISIBLE);
							et_poly_intervaldistance.setVisibility(View.GONE);

							gpsInterval = "1";

						} else if (checkedId == R.id.rb_poly_intervalDistance) {
							et_poly_intervalTime.setVisibility(View.GONE);
							et_poly_intervaldistance.setVisibility(View.VISIBLE);

							gpsInterval = "2";
						}

					}
				});

		rg_gpstypes
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						System.out.println("rg_gpstypes  Group..........");

						// Exactly one layout is visible per type, and the type codes "1" to "6"
						// are what the OK handler and the saved string use.
						if (checkedId == R.id.rb_Single) {
							gpsType = "1";
							clearflag = false;
							ll_single.setVisibility(View.VISIBLE);
							ll_twopintline.setVisibility(View.GONE);
							ll_multiLine.setVisibility(View.GONE);
							ll_fourpintline.setVisibility(View.GONE);
							ll_plyLine.setVisibility(View.GONE);
							ll_vehicle.setVisibility(View.GONE);

						} else if (checkedId == R.id.rb_twopoint) {
							clearflag = false;
							gpsType = "2";
							ll_single.setVisibility(View.GONE);
							ll_multiLine.setVisibility(View.GONE);
							ll_twopintline.setVisibility(View.VISIBLE);
							ll_fourpintline.setVisibility(View.GONE);
							ll_plyLine.setVisibility(View.GONE);
							ll_vehicle.setVisibility(View.GONE);
						} else if (checkedId == R.id.rb_multpoint) {
							clearflag = false;
							gpsType = "3";
							ll_single.setVisibility(View.GONE);
							ll_twopintline.setVisibility(View.GONE);
							ll_multiLine.setVisibility(View.VISIBLE);
							ll_fourpintline.setVisibility(View.GONE);
							ll_plyLine.setVisibility(View.GONE);
							ll_vehicle.setVisibility(View.GONE);
						} else if (checkedId == R.id.rb_suare) {
							clearflag = false;
							gpsType = "4";
							ll_single.setVisibility(View.GONE);
							ll_twopintline.setVisibility(View.GONE);
							ll_multiLine.setVisibility(View.GONE);
							ll_fourpintline.setVisibility(View.VISIBLE);
							ll_plyLine.setVisibility(View.GONE);
							ll_vehicle.setVisibility(View.GONE);
						} else if (checkedId == R.id.rb_polygone) {
							clearflag = false;
							gpsType = "5";
							ll_single.setVisibility(View.GONE);
							ll_multiLine.setVisibility(View.GONE);
							ll_twopintline.setVisibility(View.GONE);
							ll_fourpintline.setVisibility(View.GONE);
							ll_plyLine.setVisibility(View.VISIBLE);
							ll_vehicle.setVisibility(View.GONE);
						} else if (checkedId == R.id.rb_vehicle) {
							clearflag = false;
							gpsType = "6";
							ll_single.setVisibility(View.GONE);
							ll_twopintline.setVisibility(View.GONE);
							ll_multiLine.setVisibility(View.GONE);
							ll_fourpintline.setVisibility(View.GONE);
							ll_plyLine.setVisibility(View.GONE);
							ll_vehicle.setVisibility(View.VISIBLE);
						}

					}
				});

		final ImageView btn_clear = (ImageView) dialogbox
				.findViewById(R.id.btn_clear);
		btn_clear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Unchecking every button leaves gpsType at its last value. Only clearflag tells
				// OK to treat the dialog as cleared.
				rb_Single.setChecked(false);
				rb_twopoint.setChecked(false);
				rb_multpoint.setChecked(false);
				rb_suare.setChecked(false);
				rb_polygone.setChecked(false);
				rb_vehicle.setChecked(false);

				ll_single.setVisibility(View.GONE);
				ll_twopintline.setVisibility(View.GONE);
				ll_multiLine.setVisibility(View.GONE);
				ll_fourpintline.setVisibility(View.GONE);
				ll_plyLine.setVisibility(View.GONE);
				ll_vehicle.setVisibility(View.GONE);

				clearflag = true;
			}
		});
		final ImageView btn_Ok = (ImageView) dialogbox
				.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Set by the first failing check. That check's toast is the only message shown,
				// and the dialog stays open while flag is true.
				boolean flag = false;
				System.out.println("clearflag====" + clearflag);
				// Clear followed by OK drops the saved GPS settings and turns both option icons
				// off. Picking any type after clearing resets clearflag, so OK validates again
				// instead.
				if (clearflag) {
					gpsflag = false;
					gpsStringData = "";
					rb_gps.setBackgroundResource(R.drawable.geotagoff);
					rb_image.setBackgroundResource(R.drawable.imageoff);
					dialogbox.dismiss();
				} else {
					// Empty gpsType means no type button was checked since the dialog opened, or
					// the clear button unchecked them all.
					if (gpsType.trim().length() == 0) {
						Toast.makeText(getApplicationContext(),
								"Please Select Type of GPS.", Toast.LENGTH_SHORT)
								.show();
						flag = true;
					} else {
						if (gpsType.equals("1")) {

							// Each point must have min <= max. Equal values pass, e.g. 3-3.
							if (num_single_min.getValue() > num_single_max
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							}

						} else if (gpsType.equals("2")) {
							if (num_two_1stmin.getValue() > num_two_1stmax
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In First point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							} else if (num_two_2ndmin.getValue() > num_two_2ndmax
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In Second point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							}
						} else if (gpsType.equals("3")) {
							if (num_multi_min.getValue() > num_multi_max
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In First point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							} else {
								// Types 3 and 5 also need an interval mode. It is "1" for time and
								// "2" for distance, set by the interval radio groups.
								if (gpsInterval.trim().length() == 0) {
									Toast.makeText(getApplicationContext(),
											"Please Select GPS Intervals..",
											Toast.LENGTH_SHORT).show();
									flag = true;
								} else {
									if (gpsInterval.equals("1")) {
										// An empty field is rejected before parseInt runs, so the
										// parse only sees non-blank text. Time must parse to at
										// least 1; distance, checked below, to at least 10.
										if (et_multi_intervalTime.getText()
												.toString().trim().length() == 0
												|| Integer
														.parseInt(et_multi_intervalTime
																.getText()
																.toString()
																.trim()) < 1) {
											Toast.makeText(
													getApplicationContext(),
													"GPS Intervals Not Less Than 10 Minutes..",
													Toast.LENGTH_SHORT).show();
											flag = true;
										}
									} else if (gpsInterval.equals("2")) {
										if (et_multi_intervaldistance
												.getText().toString().trim()
												.length() == 0
												|| Integer
														.parseInt(et_multi_intervaldistance
																.getText()
																.toString()
																.trim()) < 10) {
											Toast.makeText(
													getApplicationContext(),
													"GPS Intervals Not Less Than 500 Meters..",
													Toast.LENGTH_SHORT).show();
											flag = true;
										}
									}
								}
							}

						} else if (gpsType.equals("4")) {
							if (num_four_1stmin.getValue() > num_four_1stmax
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In First point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							} else if (num_four_2ndmin.getValue() > num_four_2ndmax
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In Second point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							} else if (num_four_3rdmin.getValue() > num_four_3rdmax
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In Third point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							} else if (num_four_4thmin.getValue() > num_four_4thmax
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In Fourth point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							}
						} else if (gpsType.equals("5")) {
							if (num_poly_min.getValue() > num_poly_max
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In First point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							} else {
								if (gpsInterval.trim().length() == 0) {
									Toast.makeText(getApplicationContext(),
											"Please Select GPS Intervals..",
											Toast.LENGTH_SHORT).show();
									flag = true;
								} else {
									if (gpsInterval.equals("1")) {
										if (et_poly_intervalTime.getText()
												.toString().trim().length() == 0
												|| Integer
														.parseInt(et_poly_intervalTime
																.getText()
																.toString()
																.trim()) < 1) {
											Toast.makeText(
													getApplicationContext(),
													"GPS Intervals Not Less Than 10 Minutes..",
													Toast.LENGTH_SHORT).show();
											flag = true;
										}
									} else if (gpsInterval.equals("2")) {
										if (et_poly_intervaldistance.getText()
												.toString().trim().length() == 0
												|| Integer
														.parseInt(et_poly_intervaldistance
																.getText()
																.toString()
																.trim()) < 10) {
											Toast.makeText(
													getApplicationContext(),
													"GPS Intervals Not Less Than 500 Meters..",
													Toast.LENGTH_SHORT).show();
											flag = true;
										}
									}
								}
							}

						} else if (gpsType.equals("6")) {
							if (num_vt_1stmin.getValue() > num_vt_1stmax
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In Start point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							} else if (num_vt_2ndmin.getValue() > num_vt_2ndmax
									.getValue()) {
								Toast.makeText(
										getApplicationContext(),
										"In End point Minimum Images Count not more then Maximum Images..",
										Toast.LENGTH_SHORT).show();
								flag = true;
							}
						}
						// Reached only when every check for the chosen type passed.
						if (!flag) {
							gpsflag = true;
							// Accepting GPS settings turns CameraFlag off and shows the image
							// option as off while the GPS option shows on.
							CameraFlag = false;
							// Each point becomes "min-max", and points are joined by ','. Interval
							// types append ",mode-value", e.g. multi-point 2-4 with a 15 time
							// interval gives "2-4,1-15".
							String gpsSummary = "";
							if (gpsType.trim().equals("1")) {
								gpsSummary = num_single_min.getValue() + "-"
										+ num_single_max.getValue();
							} else if (gpsType.trim().equals("2")) {
								gpsSummary = num_two_1stmin.getValue() + "-"
										+ num_two_1stmax.getValue() + ","
										+ num_two_2ndmin.getValue() + "-"
										+ num_two_2ndmax.getValue();
							} else if (gpsType.trim().equals("3")) {
								gpsSummary = num_multi_min.getValue() + "-"
										+ num_multi_max.getValue();

								// Any gpsInterval other than "1" writes the distance field.
								// Validation has already required a non-empty value.
								if (gpsInterval.trim().equals("1")) {
									gpsSummary += ",1-"
											+ et_multi_intervalTime.getText()
													.toString().trim();
								} else {
									gpsSummary += ",2-"
											+ et_multi_intervaldistance
													.getText().toString()
													.trim();
								}
							} else if (gpsType.trim().equals("4")) {
								gpsSummary = num_four_1stmin.getValue() + "-"
										+ num_four_1stmax.getValue() + ","
										+ num_four_2ndmin.getValue() + "-"
										+ num_four_2ndmax.getValue() + ","
										+ num_four_3rdmin.getValue() + "-"
										+ num_four_3rdmax.getValue() + ","
										+ num_four_4thmin.getValue() + "-"
										+ num_four_4thmax.getValue();
							} else if (gpsType.trim().equals("5")) {
								gpsSummary = num_poly_min.getValue() + "-"
										+ num_poly_max.getValue();

								if (gpsInterval.trim().equals("1")) {
									gpsSummary += ",1-"
											+ et_poly_intervalTime.getText()
													.toString().trim();
								} else {
									gpsSummary += ",2-"
											+ et_poly_intervaldistance
													.getText().toString()
													.trim();
								}
							} else if (gpsType.trim().equals("6")) {
								gpsSummary = num_vt_1stmin.getValue() + "-"
										+ num_vt_1stmax.getValue() + ","
										+ num_vt_2ndmin.getValue() + "-"
										+ num_vt_2ndmax.getValue();
							}

							// Fields are separated by '^': tag, type, point counts, label, enabled, location
							gpsStringData = "PBGPS^" + gpsType + "^" + gpsSummary
									+ "^GPS^true^0,0";
							rb_gps.setBackgroundResource(R.drawable.geotagon);
							rb_image.setBackgroundResource(R.drawable.imageoff);

							dialogbox.dismiss();
						}
					}
				}
			}
		});

		final ImageView btn_cancel = (ImageView) dialogbox
				.findViewById(R.id.btn_cancel);
		// Cancel keeps gpsStringData, gpsflag and CameraFlag as they were.
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialogbox.dismiss();
			}
		});
		// Overrides the earlier setCancelable(true), so back and outside touches do not close the
		// dialog. Only the clear-then-OK, OK and cancel paths dismiss it.
		dialogbox.setCancelable(false);
		dialogbox.show();
		// Restores from the last accepted string, e.g. "PBGPS^2^1-3,0-2^GPS^true^0,0". Field 2 is
		// split on ',' per point, then on '-' into min and max. Parsing relies on no saved value
		// containing '^', ',' or '-'.
		if (gpsStringData.trim().length() > 0) {
			// The local gpsType shadows the field. Checking a radio button below fires the
			// rg_gpstypes listener, which sets the field gpsType, clears clearflag and shows the
			// matching layout. This only works because the listeners are attached before this
			// block runs.
			String gpsType = gpsStringData.split("\\^")[1];
			if (gpsType.trim().equals("1")) {
				rb_Single.setChecked(true);
				String[] value = gpsStringData.split("\\^")[2].split("\\-");
				num_single_min.setValue(Integer.parseInt(value[0].trim()));
				num_single_max.setValue(Integer.parseInt(value[1].trim()));
			} else if (gpsType.trim().equals("2")) {
				rb_twopoint.setChecked(true);
				String[] values = gpsStringData.split("\\^")[2].split("\\,");
				num_two_1stmin.setValue(Integer.parseInt(values[0].split("\\-")[0]
						.trim()));
				num_two_1stmax.setValue(Integer.parseInt(values[0].split("\\-")[1]
						.trim()));

				num_two_2ndmin.setValue(Integer.parseInt(values[1].split("\\-")[0]
						.trim()));
				num_two_2ndmax.setValue(Integer.parseInt(values[1].split("\\-")[1]
						.trim()));

			} else if (gpsType.trim().equals("3")) {
				rb_multpoint.setChecked(true);
				String[] values = gpsStringData.split("\\^")[2].split("\\,");

				num_multi_min.setValue(Integer.parseInt(values[0].split("\\-")[0]
						.trim()));
				num_multi_max.setValue(Integer.parseInt(values[0].split("\\-")[1]
						.trim()));

				// The interval radio buttons are not checked here, so no listener runs.
				// gpsInterval is assigned directly from the saved "1" (time) or "2" (distance)
				// prefix, keeping the interval check on OK satisfied.
				if (values[1].split("\\-")[0].equals("1")) {
					gpsInterval = values[1].split("\\-")[0];
					et_multi_intervalTime.setText(values[1].split("\\-")[1]);
				} else {
					gpsInterval = values[1].split("\\-")[0];
					et_multi_intervaldistance
							.setText(values[1].split("\\-")[1]);
				}

			} else if (gpsType.trim().equals("4")) {
				rb_suare.setChecked(true);
				String[] values = gpsStringData.split("\\^")[2].split("\\,");
				num_four_1stmin.setValue(Integer.parseInt(values[0].split("\\-")[0]
						.trim()));
				num_four_1stmax.setValue(Integer.parseInt(values[0].split("\\-")[1]
						.trim()));

				num_four_2ndmin.setValue(Integer.parseInt(values[1].split("\\-")[0]
						.trim()));
				num_four_2ndmax.setValue(Integer.parseInt(values[1].split("\\-")[1]
						.trim()));

				num_four_3rdmin.setValue(Integer.parseInt(values[2].split("\\-")[0]
						.trim()));
				num_four_3rdmax.setValue(Integer.parseInt(values[2].split("\\-")[1]
						.trim()));

				num_four_4thmin.setValue(Integer.parseInt(values[3].split("\\-")[0]
						.trim()));
				num_four_4thmax.setValue(Integer.parseInt(values[3].split("\\-")[1]
						.trim()));

			} else if (gpsType.trim().equals("5")) {
				rb_polygone.setChecked(true);
				String[] values = gpsStringData.split("\\^")[2].split("\\,");
				num_poly_min.setValue(Integer.parseInt(values[0].split("\\-")[0]
						.trim()));
				num_poly_max.setValue(Integer.parseInt(values[0].split("\\-")[1]
						.trim()));

				// Same restore as multi-point: "1" fills the time field, any other prefix fills
				// the distance field.
				if (values[1].split("\\-")[0].equals("1")) {
					gpsInterval = values[1].split("\\-")[0];
					et_poly_intervalTime.setText(values[1].split("\\-")[1]);
				} else {
					gpsInterval = values[1].split("\\-")[0];
					et_poly_intervaldistance
							.setText(values[1].split("\\-")[1]);
				}
			} else if (gpsType.trim().equals("6")) {
				rb_vehicle.setChecked(true);
				String[] values = gpsStringData.split("\\^")[2].split("\\,");
				num_vt_1stmin.setValue(Integer.parseInt(values[0].split("\\-")[0]
						.trim()));
				num_vt_1stmax.setValue(Integer.parseInt(values[0].split("\\-")[1]
						.trim()));

				num_vt_2ndmin.setValue(Integer.parseInt(values[1].split("\\-")[0]
						.trim()));
				num_vt_2ndmax.setValue(Integer.parseInt(values[1].split("\\-")[1]
						.trim()));
			}
		}

	}

}
