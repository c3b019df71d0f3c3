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
 * This part holds the GPS settings dialog and the state it keeps between openings.
 */
public class NewFormActivity1 extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener , AdapterView.OnItemSelectedListener,
View.OnLongClickListener,ColorPicker.OnColorChangedListener
{

	

	/**
	 * Both must be assigned before OK is pressed, since every OK outcome except a validation
	 * failure sets their backgrounds.
	 */
	RadioButton rb_gps, rb_image;
	/**
	 * Empty means no GPS setting is saved. Otherwise it holds the string built by OK, which is
	 * parsed again on the next open.
	 */
	String gpsStringData="";
	/**
	 * gpsflag is true only after a valid OK and goes false when a Clear is confirmed. A GPS save
	 * always sets CameraFlag false.
	 */
	boolean gpsflag=false,CameraFlag=false;

	// Shows the GPS settings dialog: builds its controls, saves the chosen GPS mode and interval,
	// and restores them when reopened.
	public void gpsSettings(final Activity ctx)
	{
		// Create custom dialog object
		final Dialog dialogbox = new Dialog(ctx);
		// Every control lookup and listener is local to this dialog instance, so each call builds
		// a fresh dialog and reads prior choices only from gpsStringData.
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.gpssettings);
		dialogbox.setCancelable(true);
		// Both selections are reset on every open; the restore block below sets them again when
		// gpsStringData holds a saved setting.
		gpsType="";
		gpsInterval="";
		
		NumberPicker num_single_min=(NumberPicker) dialogbox.findViewById(R.id.num_single_min);// single
		NumberPicker num_single_max=(NumberPicker) dialogbox.findViewById(R.id.num_single_max);
		
		
		NumberPicker num_two_1stmin=(NumberPicker) dialogbox.findViewById(R.id.num_two_1stmin);// two
		NumberPicker num_two_1stmax=(NumberPicker) dialogbox.findViewById(R.id.num_two_1stmax);
		NumberPicker num_two_2ndmin=(NumberPicker) dialogbox.findViewById(R.id.num_two_2ndmin);
		NumberPicker num_two_2ndmax=(NumberPicker) dialogbox.findViewById(R.id.num_two_2ndmax);
		
		
		NumberPicker num_multi_min=(NumberPicker) dialogbox.findViewById(R.id.num_multi_min);// mult
		NumberPicker num_multi_max=(NumberPicker) dialogbox.findViewById(R.id.num_multi_max);
		// four
		NumberPicker num_four_1stmin=(NumberPicker) dialogbox.findViewById(R.id.num_four_1stmin);
		NumberPicker num_four_1stmax=(NumberPicker) dialogbox.findViewById(R.id.num_four_1stmax);
		NumberPicker num_four_2ndmin=(NumberPicker) dialogbox.findViewById(R.id.num_four_2ndmin);
		NumberPicker num_four_2ndmax=(NumberPicker) dialogbox.findViewById(R.id.num_four_2ndmax);
		NumberPicker num_four_3rdmin=(NumberPicker) dialogbox.findViewById(R.id.num_four_3rdmin);
		NumberPicker num_four_3rdmax=(NumberPicker) dialogbox.findViewById(R.id.num_four_3rdmax);
		NumberPicker num_four_4thmin=(NumberPicker) dialogbox.findViewById(R.id.num_four_4thmin);
		NumberPicker num_four_4thmax=(NumberPicker) dialogbox.findViewById(R.id.num_four_4thmax);
		
		// polyLne
		NumberPicker num_poly_min=(NumberPicker) dialogbox.findViewById(R.id.num_poly_min);
		NumberPicker num_poly_max=(NumberPicker) dialogbox.findViewById(R.id.num_poly_max);


		NumberPicker num_vt_1stmin=(NumberPicker) dialogbox.findViewById(R.id.num_vt_1stmin);
		NumberPicker num_vt_1stmax=(NumberPicker) dialogbox.findViewById(R.id.num_vt_1stmax);
		NumberPicker num_vt_2ndmin=(NumberPicker) dialogbox.findViewById(R.id.num_vt_2ndmin);
		NumberPicker num_vt_2ndmax=(NumberPicker) dialogbox.findViewById(R.id.num_vt_2ndmax);

		
		
		// single
		num_single_min.setMaxValue(0);
		num_single_min.setMaxValue(10);
		
		num_single_max.setMaxValue(0);
		num_single_max.setMaxValue(10);
		// single
		
		// two
		num_two_1stmin.setMaxValue(0);
		num_two_1stmin.setMaxValue(5);
		
		num_two_1stmax.setMaxValue(0);
		num_two_1stmax.setMaxValue(5);
		
		// two
		
		num_two_2ndmin.setMaxValue(0);
		num_two_2ndmin.setMaxValue(5);
		
		num_two_2ndmax.setMaxValue(0);
		num_two_2ndmax.setMaxValue(5);
		
		// multi
		
		num_multi_min.setMaxValue(0);
		num_multi_min.setMaxValue(10);
		
		num_multi_max.setMaxValue(0);
		num_multi_max.setMaxValue(10);
		
		// four ponit
		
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
		
		// polyLine
		
		num_poly_min.setMaxValue(0);
		num_poly_min.setMaxValue(10);
		
		num_poly_max.setMaxValue(0);
		num_poly_max.setMaxValue(10);

		//vehicele Tracking
		
		num_vt_1stmin.setMaxValue(0);
		num_vt_1stmin.setMaxValue(4);
		
		num_vt_1stmax.setMaxValue(0);
		num_vt_1stmax.setMaxValue(4);
		
		num_vt_2ndmin.setMaxValue(0);
		num_vt_2ndmin.setMaxValue(4);
		
		num_vt_2ndmax.setMaxValue(0);
		num_vt_2ndmax.setMaxValue(4);
		
	
		
		RadioGroup rg_gpstypes = (RadioGroup) dialogbox.findViewById(R.id.rg_gpstypes);
		RadioGroup rg_multi_interval=(RadioGroup)dialogbox.findViewById(R.id.rg_multi_interval);
		RadioGroup rg_poly_interval=(RadioGroup)dialogbox.findViewById(R.id.rg_poly_interval);
		
		
		RadioButton rb_Single = (RadioButton) dialogbox.findViewById(R.id.rb_Single);
		RadioButton rb_twopoint=(RadioButton) dialogbox.findViewById(R.id.rb_twopoint);
		RadioButton rb_multpoint=(RadioButton) dialogbox.findViewById(R.id.rb_multpoint);
		RadioButton rb_suare=(RadioButton) dialogbox.findViewById(R.id.rb_suare);
		RadioButton rb_polygone=(RadioButton) dialogbox.findViewById(R.id.rb_polygone);
		RadioButton rb_vehicle=(RadioButton) dialogbox.findViewById(R.id.rb_vehicle);
		
		// layout declaration
		LinearLayout ll_single=(LinearLayout)dialogbox.findViewById(R.id.ll_single);
		LinearLayout ll_twopintline=(LinearLayout)dialogbox.findViewById(R.id.ll_twopintline);
		LinearLayout ll_multiLine=(LinearLayout)dialogbox.findViewById(R.id.ll_multiLine);
		LinearLayout ll_fourpintline=(LinearLayout)dialogbox.findViewById(R.id.ll_fourpintline);
		LinearLayout ll_plyLine=(LinearLayout)dialogbox.findViewById(R.id.ll_plyLine);
		LinearLayout ll_vehicle=(LinearLayout)dialogbox.findViewById(R.id.ll_vehicle);
		
		// multi point
		final EditText et_multi_intervalTime=(EditText)dialogbox.findViewById(R.id.et_multi_intervalTime);
		final EditText et_multi_intervaldistance=(EditText)dialogbox.findViewById(R.id.et_multi_intervaldistance);
		// polyLine
		
		final EditText et_poly_intervalTime=(EditText)dialogbox.findViewById(R.id.et_poly_intervalTime);
		final EditText et_poly_intervaldistance=(EditText)dialogbox.findViewById(R.id.et_poly_intervaldistance);
		
		// The multi-point and polyline groups both write the one gpsInterval field. OK reads it
		// only under type 3 or 5, so whichever group changed last decides the interval.
		rg_multi_interval.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				System.out.println("rg_multi_interval  Group..........");
				 if (checkedId == R.id.rb_multi_intervalTime) 
				 {
					 et_multi_intervalTime.setVisibility(LinearLayout.VISIBLE);
					 et_multi_intervaldistance.setVisibility(LinearLayout.GONE);
					 gpsInterval="1";
					
				 }
				 else if(checkedId==R.id.rb_multi_intervalDistance)
				 {
					 et_multi_intervalTime.setVisibility(LinearLayout.GONE);
					 et_multi_intervaldistance.setVisibility(LinearLayout.VISIBLE);
					 gpsInterval="2";
					
				 }
				 else if(checkedId==R.id.rb_multi_intervalchange)
				 {
					 et_multi_intervaldistance.setVisibility(LinearLayout.GONE);
					 et_multi_intervalTime.setVisibility(LinearLayout.GONE);
					 gpsInterval="3";
					
				 }
			}
		});
		
		rg_poly_interval.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				
				System.out.println("rg_poly_interval  Group..........");
				 if (checkedId == R.id.rb_poly_intervalTime) 
				 {
					 et_poly_intervalTime.setVisibility(LinearLayout.VISIBLE);
					 et_poly_intervaldistance.setVisibility(LinearLayout.GONE);
					 gpsInterval="1";
					
				 }
				 else if(checkedId==R.id.rb_poly_intervalDistance)
				 {
					 et_poly_intervalTime.setVisibility(LinearLayout.GONE);
					 et_poly_intervaldistance.setVisibility(LinearLayout.VISIBLE);
					 gpsInterval="2";
					
				 }
				 else if(checkedId==R.id.rb_poly_intervalchange)
				 {
					 et_poly_intervaldistance.setVisibility(LinearLayout.GONE);
					 et_poly_intervalTime.setVisibility(LinearLayout.GONE);
					 gpsInterval="3";
					
				 }
			
				
			}
		});
		
		rg_gpstypes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				System.out.println("rg_gpstypes  Group..........");
				if (checkedId == R.id.rb_Single)
				{
					gpsType="1";
					// Choosing any type cancels a pending Clear.
					clearflag=false;
					ll_single.setVisibility(LinearLayout.VISIBLE);
					ll_twopintline.setVisibility(LinearLayout.GONE);
					ll_multiLine.setVisibility(LinearLayout.GONE);
					ll_fourpintline.setVisibility(LinearLayout.GONE);
					ll_plyLine.setVisibility(LinearLayout.GONE);
					ll_vehicle.setVisibility(LinearLayout.GONE);
				    
				}
				else if(checkedId==R.id.rb_twopoint)
				{
					clearflag=false;
					gpsType="2";
					ll_single.setVisibility(LinearLayout.GONE);
					ll_multiLine.setVisibility(LinearLayout.GONE);
					ll_twopintline.setVisibility(LinearLayout.VISIBLE);
					ll_fourpintline.setVisibility(LinearLayout.GONE);
					ll_plyLine.setVisibility(LinearLayout.GONE);
					ll_vehicle.setVisibility(LinearLayout.GONE);
					
					
				}
				else if(checkedId==R.id.rb_multpoint)
				{
					clearflag=false;
					gpsType="3";// multi point selected
					ll_single.setVisibility(LinearLayout.GONE);
					ll_twopintline.setVisibility(LinearLayout.GONE);
					ll_multiLine.setVisibility(LinearLayout.VISIBLE);
					ll_fourpintline.setVisibility(LinearLayout.GONE);
					ll_plyLine.setVisibility(LinearLayout.GONE);
					ll_vehicle.setVisibility(LinearLayout.GONE);
					
					
				}
				else if(checkedId==R.id.rb_suare)
				{
					clearflag=false;
					gpsType="4";
					ll_single.setVisibility(LinearLayout.GONE);
					ll_twopintline.setVisibility(LinearLayout.GONE);
					ll_multiLine.setVisibility(LinearLayout.GONE);
					ll_fourpintline.setVisibility(LinearLayout.VISIBLE);
					ll_plyLine.setVisibility(LinearLayout.GONE);
					ll_vehicle.setVisibility(LinearLayout.GONE);
					
					
				}
				else if(checkedId==R.id.rb_polygone)
				{
					clearflag=false;
					gpsType="5";
					ll_single.setVisibility(LinearLayout.GONE);
					ll_multiLine.setVisibility(LinearLayout.GONE);
					ll_twopintline.setVisibility(LinearLayout.GONE);
					ll_fourpintline.setVisibility(LinearLayout.GONE);
					ll_plyLine.setVisibility(LinearLayout.VISIBLE);
					ll_vehicle.setVisibility(LinearLayout.GONE);
					
					
				}
				else if(checkedId==R.id.rb_vehicle)
				{
					clearflag=false;
					gpsType="6";
					ll_single.setVisibility(LinearLayout.GONE);
					ll_twopintline.setVisibility(LinearLayout.GONE);
					ll_multiLine.setVisibility(LinearLayout.GONE);
					ll_fourpintline.setVisibility(LinearLayout.GONE);
					ll_plyLine.setVisibility(LinearLayout.GONE);
					ll_vehicle.setVisibility(LinearLayout.VISIBLE);
		
				}
			}
		});

		// clear button declaration
		ImageView btn_clear = (ImageView) dialogbox.findViewById(R.id.btn_clear);
		btn_clear.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				                   
			                   	// Unchecking every type button hides all panels but leaves gpsType
			                   	// as it was; clearflag tells OK to ignore it.
			                   	rb_Single.setChecked(false);
								rb_twopoint.setChecked(false);
								rb_multpoint.setChecked(false);
								rb_suare.setChecked(false);
								rb_polygone.setChecked(false);
								rb_vehicle.setChecked(false);
								
								ll_single.setVisibility(LinearLayout.GONE);
								ll_twopintline.setVisibility(LinearLayout.GONE);
								ll_multiLine.setVisibility(LinearLayout.GONE);
								ll_fourpintline.setVisibility(LinearLayout.GONE);
								ll_plyLine.setVisibility(LinearLayout.GONE);
								ll_vehicle.setVisibility(LinearLayout.GONE);
								// OK checks this flag before anything else.
								clearflag=true;
								
			}
		});
		 ImageView btn_Ok = (ImageView) dialogbox.findViewById(R.id.btn_Ok);
		
		btn_Ok.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				boolean flag=false;
				System.out.println("clearflag===="+clearflag);
				// After Clear, with no type picked since, OK discards the saved setting: gpsflag
				// goes false, gpsStringData becomes empty and both icons turn off. Picking any
				// type resets clearflag, so OK then validates normally.
				if(clearflag)
				{
					gpsflag=false;
					gpsStringData="";
					rb_gps.setBackgroundResource(R.drawable.geotagoff);
					rb_image.setBackgroundResource(R.drawable.imageoff);
					 dialogbox.dismiss();
					
				}
				else
				{
					// Checks stop at the first failure and show one toast. The flag then keeps the
					// dialog open and leaves the previous gpsStringData untouched.
					if(gpsType.trim().length()==0)
					{
						Toast.makeText(getApplicationContext(), "Please Select Type of GPS.",Toast.LENGTH_SHORT).show();
						flag=true;
					}
					else if(gpsType.equals("1"))
					{
						if(num_single_min.getValue()>num_single_max.getValue())
						{
							Toast.makeText(getApplicationContext(), "Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						
						
					}
					else if(gpsType.equals("2"))
					{
						if(num_two_1stmin.getValue()>num_two_1stmax.getValue())
						{
							Toast.makeText(getApplicationContext(), "In First point Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(num_two_2ndmin.getValue()>num_two_2ndmax.getValue())
						{
							Toast.makeText(getApplicationContext(), "In Second point Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						
					}
					else if(gpsType.equals("3"))
					{
						if(num_multi_min.getValue()>num_multi_max.getValue())
						{
							Toast.makeText(getApplicationContext(), "Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(gpsInterval.trim().length()==0)
						{
							Toast.makeText(getApplicationContext(), "Please Select GPS Intervals..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(gpsInterval.equals("1"))
						{
							// A time interval must be non-empty and at least 1 minute; the
							// distance branch below needs at least 10 meters. Empty text is caught
							// by the length test before parseInt runs.
							if(et_multi_intervalTime.getText().toString().trim().length()==0 || Integer.parseInt(et_multi_intervalTime.getText().toString().trim())<1)
							{
								Toast.makeText(getApplicationContext(), "GPS Intervals Not Less Than 1 Minutes..",Toast.LENGTH_SHORT).show();
								flag=true;
							}
							
						}
						else if(gpsInterval.equals("2"))
						{
							if(et_multi_intervaldistance.getText().toString().trim().length()==0 || Integer.parseInt(et_multi_intervaldistance.getText().toString().trim())<10)
							{
								Toast.makeText(getApplicationContext(), "GPS Intervals Not Less Than 10 Meters..",Toast.LENGTH_SHORT).show();
								flag=true;
							}
							
						}
						
						
					}
					else if(gpsType.equals("4"))
					{
						if(num_four_1stmin.getValue()>num_four_1stmax.getValue())
						{
							Toast.makeText(getApplicationContext(), "In First point Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(num_four_2ndmin.getValue()>num_four_2ndmax.getValue())
						{
							Toast.makeText(getApplicationContext(), "In Second point Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(num_four_3rdmin.getValue()>num_four_3rdmax.getValue())
						{
							Toast.makeText(getApplicationContext(), "In Third point Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(num_four_4thmin.getValue()>num_four_4thmax.getValue())
						{
							Toast.makeText(getApplicationContext(), "In Fourth point Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
					}
					else if(gpsType.equals("5"))
					{
						if(num_poly_min.getValue()>num_poly_max.getValue())
						{
							Toast.makeText(getApplicationContext(), "Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(gpsInterval.trim().length()==0)
						{
							Toast.makeText(getApplicationContext(), "Please Select GPS Intervals..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(gpsInterval.equals("1"))
						{
							if(et_poly_intervalTime.getText().toString().trim().length()==0 || Integer.parseInt(et_poly_intervalTime.getText().toString().trim())<1)
							{
								Toast.makeText(getApplicationContext(), "GPS Intervals Not Less Than 1 Minutes..",Toast.LENGTH_SHORT).show();
								flag=true;
							}
							
						}
						else if(gpsInterval.equals("2"))
						{
							if(et_poly_intervaldistance.getText().toString().trim().length()==0 || Integer.parseInt(et_poly_intervaldistance.getText().toString().trim())<10)
							{
								Toast.makeText(getApplicationContext(), "GPS Intervals Not Less Than 10 Meters..",Toast.LENGTH_SHORT).show();
								flag=true;
							}
							
						}
					}
					else if(gpsType.equals("6"))
					{
						if(num_vt_1stmin.getValue()>num_vt_1stmax.getValue())
						{
							Toast.makeText(getApplicationContext(), "In Start point Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
						else if(num_vt_2ndmin.getValue()>num_vt_2ndmax.getValue())
						{
							Toast.makeText(getApplicationContext(), "In End point Minimum Images Count not more then Maximum Images..",Toast.LENGTH_SHORT).show();
							flag=true;
						}
					}
					
					if(!flag)
					{
						gpsflag=true;
						// Saving GPS clears CameraFlag and turns the image icon off, so GPS and
						// camera are not both marked on.
						CameraFlag=false;
						String tempvl="";
						if(gpsType.trim().equals("1"))
						{
							tempvl=num_single_min.getValue()+"-"+num_single_max.getValue();
						}
						else if(gpsType.trim().equals("2"))
						{
							tempvl=num_two_1stmin.getValue()+"-"+num_two_1stmax.getValue()+","+num_two_2ndmin.getValue()+"-"+num_two_2ndmax.getValue();
						}
						else if(gpsType.trim().equals("3"))
						{
							tempvl=num_multi_min.getValue()+"-"+num_multi_max.getValue();
							if(gpsInterval.trim().equals("1"))
							{
								tempvl=tempvl+",1-"+et_multi_intervalTime.getText().toString().trim();
							}
							else if(gpsInterval.trim().equals("2"))
							{
								tempvl=tempvl+",2-"+et_multi_intervaldistance.getText().toString().trim();
							}
							else
							{
								// Interval kind 3 has no value of its own; 0 fills the slot so the
								// restore split still finds two parts.
								tempvl=tempvl+",3-0";
							}
						}
						else if(gpsType.trim().equals("4"))
						{
							// Four pairs are written in point order, first to fourth, matching the
							// four values[] reads on restore.
							tempvl=num_four_1stmin.getValue()+"-"+num_four_1stmax.getValue()+","+num_four_2ndmin.getValue()+"-"+num_four_2ndmax.getValue()
							+","+num_four_3rdmin.getValue()+"-"+num_four_3rdmax.getValue()+","+num_four_4thmin.getValue()+"-"+num_four_4thmax.getValue();
						
						}
						else if(gpsType.trim().equals("5"))
						{
							tempvl=num_poly_min.getValue()+"-"+num_poly_max.getValue();
							if(gpsInterval.trim().equals("1"))
							{
								tempvl=tempvl+",1-"+et_poly_intervalTime.getText().toString().trim();
							}
							else if(gpsInterval.trim().equals("2"))
							{
								tempvl=tempvl+",2-"+et_poly_intervaldistance.getText().toString().trim();
							}
							else
							{
								tempvl=tempvl+",3-0";
							}
						}
						else if(gpsType.trim().equals("6"))
						{
							tempvl=num_vt_1stmin.getValue()+"-"+num_vt_1stmax.getValue()+","+num_vt_2ndmin.getValue()+"-"+num_vt_2ndmax.getValue();
						}
						
						
						
						
						
						// Saved format is PBGPS^type^values^GPS^true^0,0. Values holds min-max
						// image pairs joined by commas, and types 3 and 5 add an interval pair
						// after them. Example: two-point with 1 to 3 and 0 to 2 images gives
						// PBGPS^2^1-3,0-2^GPS^true^0,0. Multi-point with 2 to 5 images every 15
						// minutes gives PBGPS^3^2-5,1-15^GPS^true^0,0. The restore block at the
						// end splits on ^, comma and hyphen, so these separators must stay in step
						// with it.
						gpsStringData="PBGPS"+"^"+gpsType+"^"+tempvl+"^"+"GPS"+"^"+"true"+"^"+"0,0";
						rb_gps.setBackgroundResource(R.drawable.geotagon);
						rb_image.setBackgroundResource(R.drawable.imageoff);
						dialogbox.dismiss();
					}
				}
				
			}
		});
		
		ImageView btn_cancel = (ImageView) dialogbox.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Cancel keeps the previously saved gpsStringData. gpsType and gpsInterval may
				// still hold choices made in this session, but both are reset on the next open.
				dialogbox.dismiss();
				
			}
		});
		
		// This overrides setCancelable(true) above. Back press and outside taps no longer close
		// the dialog; only the three buttons do.
		dialogbox.setCancelable(false);
		dialogbox.show();
		
		// Restore runs after the listeners are attached so that setChecked fires rg_gpstypes. That
		// listener sets the gpsType field, clears clearflag and shows the matching panel. If this
		// block ran before the setOnCheckedChangeListener calls, gpsType would stay empty and OK
		// would ask for a type again.
		if(gpsStringData.trim().length()>0)
		{
			// This local shadows the gpsType field; the field is filled by the rg_gpstypes
			// listener, not here.
			String gpsType=gpsStringData.split("\\^")[1];
			if(gpsType.trim().equals("1"))
			{
				rb_Single.setChecked(true);
				// Type 1 values hold a single pair, for example "2-5" restores min 2 and max 5.
				String[] value=gpsStringData.split("\\^")[2].split("\\-");
				num_single_min.setValue(Integer.parseInt(value[0].trim()));
				num_single_max.setValue(Integer.parseInt(value[1].trim()));
				
			}
			else if(gpsType.trim().equals("2"))
			{
				rb_twopoint.setChecked(true);
				// Point pairs are comma-separated in order, first then second; four-point reads
				// four pairs, vehicle reads start then end.
				String[] values=gpsStringData.split("\\^")[2].split("\\,");
				num_two_1stmin.setValue(Integer.parseInt(values[0].split("\\-")[0].trim()));
				num_two_1stmax.setValue(Integer.parseInt(values[0].split("\\-")[1].trim()));
				num_two_2ndmin.setValue(Integer.parseInt(values[1].split("\\-")[0].trim()));
				num_two_2ndmax.setValue(Integer.parseInt(values[1].split("\\-")[1].trim()));
				
			}
			else if(gpsType.trim().equals("3"))
			{
				rb_multpoint.setChecked(true);
				String[] values=gpsStringData.split("\\^")[2].split("\\,");
				num_multi_min.setValue(Integer.parseInt(values[0].split("\\-")[0].trim()));
				num_multi_max.setValue(Integer.parseInt(values[0].split("\\-")[1].trim()));
				
				// For types 3 and 5 the saved interval kind is copied straight into gpsInterval so
				// OK validates against it. Only the matching edit text receives the saved value;
				// kind 3 has no edit text, and its 0 is dropped.
				if(values[1].split("\\-")[0].equals("1"))
				{
					gpsInterval=values[1].split("\\-")[0];
					et_multi_intervalTime.setText(values[1].split("\\-")[1]);
				}
				else if(values[1].split("\\-")[0].equals("2"))
				{
					gpsInterval=values[1].split("\\-")[0];
					et_multi_intervaldistance.setText(values[1].split("\\-")[1]);
				}
				else
				{
					gpsInterval=values[1].split("\\-")[0];
				}
				
			}
			else if(gpsType.trim().equals("4"))
			{
				rb_suare.setChecked(true);
				String[] values=gpsStringData.split("\\^")[2].split("\\,");
				num_four_1stmin.setValue(Integer.parseInt(values[0].split("\\-")[0].trim()));
				num_four_1stmax.setValue(Integer.parseInt(values[0].split("\\-")[1].trim()));
				num_four_2ndmin.setValue(Integer.parseInt(values[1].split("\\-")[0].trim()));
				num_four_2ndmax.setValue(Integer.parseInt(values[1].split("\\-")[1].trim()));
				num_four_3rdmin.setValue(Integer.parseInt(values[2].split("\\-")[0].trim()));
				num_four_3rdmax.setValue(Integer.parseInt(values[2].split("\\-")[1].trim()));
				num_four_4thmin.setValue(Integer.parseInt(values[3].split("\\-")[0].trim()));
				num_four_4thmax.setValue(Integer.parseInt(values[3].split("\\-")[1].trim()));
				
			}
			else if(gpsType.trim().equals("5"))
			{
				rb_polygone.setChecked(true);
				String[] values=gpsStringData.split("\\^")[2].split("\\,");
				num_poly_min.setValue(Integer.parseInt(values[0].split("\\-")[0].trim()));
				num_poly_max.setValue(Integer.parseInt(values[0].split("\\-")[1].trim()));
				if(values[1].split("\\-")[0].equals("1"))
				{
					gpsInterval=values[1].split("\\-")[0];
					et_poly_intervalTime.setText(values[1].split("\\-")[1]);
				}
				else if(values[1].split("\\-")[0].equals("2"))
				{
					gpsInterval=values[1].split("\\-")[0];
					et_poly_intervaldistance.setText(values[1].split("\\-")[1]);
				}
				else
				{
					gpsInterval=values[1].split("\\-")[0];
				}
			}
			else if(gpsType.trim().equals("6"))
			{
				rb_vehicle.setChecked(true);
				String[] values=gpsStringData.split("\\^")[2].split("\\,");
				num_vt_1stmin.setValue(Integer.parseInt(values[0].split("\\-")[0].trim()));
				num_vt_1stmax.setValue(Integer.parseInt(values[0].split("\\-")[1].trim()));
				num_vt_2ndmin.setValue(Integer.parseInt(values[1].split("\\-")[0].trim()));
				num_vt_2ndmax.setValue(Integer.parseInt(values[1].split("\\-")[1].trim()));
			}
			
			
		}

	
	}
	
	/**
	 * gpsType codes are 1 single, 2 two-point, 3 multi-point, 4 rb_suare, 5 rb_polygone and 6
	 * vehicle, or empty when nothing is picked. gpsInterval is 1 for time, 2 for distance and 3
	 * for the intervalchange option, or empty when none is picked.
	 */
	String gpsType="",gpsInterval="";
	boolean clearflag=false;
}
