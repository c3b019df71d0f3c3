/*
 * Shows a date picker that starts at today and reports the chosen date to the Handler given at
 * construction. The report is a Message whose data holds a "date" string of month, day and year
 * joined by del. Cancelling sends today's date in the same layout, so the handler gets one reply
 * either way.
 */
package com.bradetro.appe;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.DatePicker;

import java.util.Calendar;

public class MyDatePicker extends DialogFragment {

	int year, mon, day;
	Handler hand;
	String smon, sday;
	/**
	 * Separator placed between month, day and year; it is '/' unless the two-argument constructor
	 * sets another.
	 */
	char del = '/';

	/**
	 * Used by the framework to make the dialog again, as on turning the screen. That copy has no
	 * handler to answer, so it closes.
	 */
	public MyDatePicker() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (hand == null)
			dismiss();
	}

	public MyDatePicker(Handler h) {
		this.hand = h;
	}

	public MyDatePicker(Handler h, char del) {
		this.hand = h;
		this.del = del;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		dialog.dismiss();
		Message msg = new Message();
		Bundle extra = new Bundle();

		extra.putString("date", gettodaydate());
		msg.setData(extra);
		// Today's date stands in for the one not picked, in the same month-del-day-del-year
		// layout.
		hand.sendMessage(msg);
	}

	public String gettodaydate() {
		Calendar c = Calendar.getInstance();
		String mYear = c.get(Calendar.YEAR) + "";
		String mnth = (c.get(Calendar.MONTH) + 1) + "";
		String day = c.get(Calendar.DAY_OF_MONTH) + "";
		if (mnth.length() == 1)
			mnth = "0" + mnth;
		if (day.length() == 1)
			day = "0" + day;
		// Only this date part is returned, with month and day padded to two digits.
		String date = mnth + del + day + del + mYear;
		Calendar c1 = Calendar.getInstance();
		int hr = c1.getTime().getHours();
		int mm = c1.getTime().getMinutes();
		int ss = c1.getTime().getSeconds();
		if (hr > 12) {
			hr = hr - 12;
		}
		return date;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the current date as the default date in the picker
		final Calendar cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		mon = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		// Create a new instance of DatePickerDialog and return it
		DatePickerDialog.OnDateSetListener ll = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				if (dayOfMonth < 10) {
					sday = "0" + dayOfMonth;

				} else {
					String tmp = "";
					tmp = tmp.trim() + dayOfMonth;
					sday = tmp;
				}
				// monthOfYear is zero-based, so values below 9 cover months 1 to 9. Index 8
				// becomes "09" and index 9 becomes "10".
				if (monthOfYear < 9) {
					smon = "0" + (monthOfYear + 1);

				} else {
					String tmp = "";
					tmp = tmp.trim() + (monthOfYear + 1);
					smon = tmp;
				}

				Message msg = new Message();
				Bundle extra = new Bundle();

				extra.putString("date", smon + del + sday + del + year + "".trim());
				msg.setData(extra);
				hand.sendMessage(msg);
			}
		};
		// The picker opens on the fields set above. Inside onDateSet, year is shadowed by that
		// method's own parameter.
		return new DatePickerDialog(getActivity(), ll, year, mon, day);
	}

}
