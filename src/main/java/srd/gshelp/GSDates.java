/*
 * Parses, compares, shifts and formats dates held as "dd/MM/yyyy" strings or as day, month and
 * year ints, using java.util.Calendar in the default time zone. Most public methods build a
 * Calendar through one of the getCalender overloads and then hand it to checkDayHelper,
 * getDateAsDDMMYYYY or daysBetween. The past and future checks instead split the strings and
 * compare the numeric fields. Failures are caught, logged and copied into the shared errorMessage
 * field, so callers read that field to tell a failed false, null or 0 from a real one.
 */
package srd.gshelp;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class GSDates
{
	private final String pageTag = "GSDates";
	/**
	 * Matched as prefixes of Date.toString() by checkDayHelper.
	 */
	public final String SUNDAY = "Sun";
	public final String MONDAY = "Mon";
	public final String TUESDAY = "Tue";
	public final String Wednesday = "Wed";
	public final String THURSDAY = "Thu";
	public final String FRIDAY = "Fri";
	public final String SATURDAY = "Sat";
	/**
	 * Empty means no failure recorded since the last reset; only checkDay, checkToday and
	 * isDateBtnDates clear it before working.
	 */
	public String errorMessage = "";
	
	/**
	 * Selector keys for isPastOrFutureDate, compared with equals.
	 */
	private String FORPAST = "FORPAST";
	private String FORFUTURE = "FORFUTURE";

	public GSDates()
    {
	}
	
	/**
	 * month is 1-based, because getCalender subtracts 1; the result is true when the date's
	 * weekday matches any of the given short names.
	 */
	public boolean checkDay(int date,int month,int year,String... day)
	{
		errorMessage = "";
		Calendar cal = getCalender(date,month,year);
		return checkDayHelper(cal, day);
	}
	
	public boolean checkDay(String inputDate,String... day)
	{
		errorMessage = "";
		Calendar cal = getCalender(inputDate);
		return checkDayHelper(cal, day);
	}
	
	public boolean checkToday(String... day)
	{
		errorMessage = "";
		Calendar cal = getCalender();
		return checkDayHelper(cal, day);
	}
	
	/**
	 * Inclusive range test: a date equal to either bound counts as inside. A parse failure makes
	 * both checks return false, which would read as inside, so errorMessage, cleared first, is
	 * checked as well.
	 */
	public boolean isDateBtnDates(String startDate,String endDate,String toBeCheckedDate)
	{
		boolean result = false;
		errorMessage = "";
		try 
		{
			System.out.println("startDate :"+startDate+" endDate :"+endDate+" toBeCheckedDate :"+toBeCheckedDate);
			if(startDate!=null&&toBeCheckedDate!=null&&endDate!=null)
			{
				if(isPastDate(startDate, toBeCheckedDate)==false &&
					isFutureDate(endDate, toBeCheckedDate)==false &&
					errorMessage.length()==0)
					result = true;
			}
		} 
		catch (Exception e) 
		{
			this.errorMessage = e.toString();
		}
		return result;
	}
	
	/**
	 * Returns null when inputDate cannot be parsed; a negative after counts backwards, and
	 * Calendar carries over month and year, e.g. day 30 of month 1 plus 3 gives "02/02/…".
	 */
	public String getDateAfterDays(String inputDate,int after)
	{
		Calendar cal = getCalender(inputDate);
		if(cal == null)
			return null;
		cal.add(Calendar.DATE, after);
		return getDateAsDDMMYYYY(cal);
	}

	/**
	 * Out-of-range values roll over because a Calendar is lenient by default, e.g. date 32, month
	 * 1 becomes "01/02/…".
	 */
	public String getDateAfterDays(int date,int month,int year,int after)
	{
		Calendar cal = getCalender(date,month,year);
		cal.add(Calendar.DATE, after);
		return getDateAsDDMMYYYY(cal);
	}

	public String getDateAfterToday(int after)
	{
		Calendar cal = getCalender();
		cal.add(Calendar.DATE, after);
		return getDateAsDDMMYYYY(cal);
	}
	
	/**
	 * dateFormat is a SimpleDateFormat pattern; an invalid pattern throws here, uncaught.
	 */
	public String getTodayDate(String dateFormat)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		String dateString = sdf.format(new Date());
		return dateString;
	}
	
	/**
	 * Uses the same layout the string parsers expect, so today's date can feed straight into the
	 * comparisons.
	 */
	public String getTodayDate()
	{
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		String dateString = sdf.format(new Date());
		return dateString;
	}
	
	/**
	 * Strictly earlier than today; the same day gives false.
	 */
	public boolean isPastDate(String inputDate)
	{
		return isPastOrFutureDate(getTodayDate(),inputDate,FORPAST);
	}

	public boolean isPastDate(String currentDate,String inputDate)
	{
		return isPastOrFutureDate(currentDate,inputDate,FORPAST);
	}
	
	public boolean isFutureDate(String inputDate)
	{
		return isPastOrFutureDate(getTodayDate(),inputDate,FORFUTURE);
	}
	
	public boolean isFutureDate(String currentDate,String inputDate)
	{
		return isPastOrFutureDate(currentDate,inputDate,FORFUTURE);
	}
	
	// Dates are "dd/MM/yyyy"; compares year, then month, then day.
	private boolean isPastOrFutureDate(String currentDate,String inputDate,String key)
	{
		boolean flag = false;
		try
		{
			// Each string needs at least three fields; fewer makes index [2] fail, which lands in
			// the catch and gives false. Unpadded fields such as "5/3/2020" parse fine.
			String curr[] = currentDate.split("\\/");
			String next[] = inputDate.split("\\/");
			int currDate[] = new int[curr.length];
			int newDate[] = new int[next.length];
		
			for(int i=0;i<next.length;i++)
			{
				currDate[i] = Integer.parseInt(curr[i]);
				newDate[i] = Integer.parseInt(next[i]);
			}
			if(key.equals(FORPAST))
			{
				// Example: current 10/5/Y against input 9/5/Y has equal years and months and 10 >
				// 9, so the input is past.
				if(currDate[2]>newDate[2])
					flag = true;
				else if(currDate[2]==newDate[2] && currDate[1]>newDate[1])
					flag = true;
				else if(currDate[2]==newDate[2] && currDate[1]==newDate[1] && currDate[0]>newDate[0])
					flag = true;
			}
			if(key.equals(FORFUTURE))
			{
				if(newDate[2]>currDate[2])
					flag = true;
				else if(newDate[2]==currDate[2] && newDate[1]>currDate[1])
					flag = true;
				else if(newDate[2]==currDate[2] && newDate[1]==currDate[1] && newDate[0]>currDate[0])
					flag = true;
			}
		} 
		catch (Exception e) 
		{
			this.errorMessage = e.toString();
			Log.e(pageTag, e.toString());
			flag = false;
		}
		return flag;
	}
	
	public long getDiffFromTodayDate(int date,int month,int year)
	{
		// Builds an unpadded "d/m/y" string, which the split parser in getCalender accepts.
		return daysBetween(getTodayDate(), date+"/"+month+"/"+year);
	}
	
	public long getDiffFromTodayDate(String inputDate)
	{
		return daysBetween(getTodayDate(), inputDate);
	}
	
	public long getDiffBetweenDays(String startDate,String endDate)
	{
		return daysBetween(startDate, endDate);
	}
	
	/**
	 * Returns a signed count of calendar days, positive when endDate is later. An unparsable date
	 * leaves a null Calendar, so the NullPointerException is caught and 0 is returned.
	 */
	private long daysBetween(String startDate,String endDate)
	{
		long num = 0;
		try 
		{
			Calendar sDate = getCalender(startDate);
			Calendar eDate = getCalender(endDate);
					
			// Both Calendars keep the current time of day. sDate is built first, so its millis are
			// never later than eDate's. Start day 3, end day 1: steps to day 2 (-1) and then to
			// day 1 (-2), where sDate is no longer after eDate.
			if(sDate.after(eDate))
			{
				while(sDate.after(eDate))
				{
					sDate.add(Calendar.DATE, -1);
					num--;
				} 
			}
			else if(sDate.before(eDate))
			{
				// The loop also steps past eDate's own day, so it runs one extra step
				num--;
				while(!sDate.after(eDate))
				{
					sDate.add(Calendar.DATE, 1);
					num++;
				} 
			}
		} 
		catch (Exception e) 
		{
			this.errorMessage = e.toString();
			Log.e(pageTag, e.toString());
			num = 0;
		}
		return num;
	}
	
	private Calendar getCalender(String inputDate)
	{
		Calendar cal = null;
		try 
		{
			// Only the date fields are set, so the hour, minute and second of the current moment
			// remain. The lenient Calendar turns "31/02/Y" into a day in March.
			String[] date = inputDate.split("\\/");
			cal = Calendar.getInstance();
			cal.set(Calendar.YEAR,Integer.parseInt(date[2]));
			cal.set(Calendar.MONTH,Integer.parseInt(date[1])-1);
			cal.set(Calendar.DAY_OF_MONTH,Integer.parseInt(date[0]));
			System.out.println("inputDate :"+cal.getTime().toString());
		} 
		catch (Exception e) 
		{
			this.errorMessage = e.toString();
			Log.e(pageTag, e.toString());
			cal = null;
		}
		return cal;
	}
	
	private Calendar getCalender(int date, int month, int year)
	{
		Calendar cal = null;
		try 
		{
			cal = Calendar.getInstance();
			cal.set(year, month - 1, date);
			System.out.println("inputDate :"+cal.getTime().toString());
		} 
		catch (Exception e) 
		{
			this.errorMessage = e.toString();
			Log.e(pageTag, e.toString());
			cal = null;
		}
		return cal;
	}
	
	private Calendar getCalender()
	{
		Calendar cal = null;
		try 
		{
			cal = Calendar.getInstance();
			cal.setTime(new Date());
			System.out.println("inputDate :"+cal.getTime().toString());
		} 
		catch (Exception e) 
		{
			this.errorMessage = e.toString();
			Log.e(pageTag, e.toString());
			cal = null;
		}
		return cal;
	}
	
	// Date.toString() starts with the short day name, e.g. "Sun".
	private boolean checkDayHelper(Calendar cal,String... day)
	{
        // A null entry in day throws inside the loop; the exception is recorded and any earlier
        // match still stands.
        boolean isDay = false;
        if(day!=null)
        {
        	if(cal!=null)
        	{
		        try 
				{
					for(int i=0;i<day.length;i++)
					{
						// Date.toString() always uses English day abbreviations, whatever the
						// locale, and trim lets " Sun" match.
						if(cal.getTime().toString().startsWith(day[i].trim()))
						{
							isDay = true;
							break;
						}
					}
				} 
				catch (Exception e)
				{
					this.errorMessage = e.toString();
					Log.e(pageTag, e.toString());
				}
        	}
        }
        return isDay;
	}
	
	private String getDateAsDDMMYYYY(Calendar cal)
	{
		String date = null;
		try 
		{
			// Day and month are zero-padded to two digits, e.g. day 5 of month 3 gives "05/03/…";
			// the year is not padded.
			String day = ""+cal.get(Calendar.DATE);
			if(day.length()==1)
				day = "0" + day;
			String mnth = ""+(cal.get(Calendar.MONTH)+1);
			if(mnth.length()==1)
				mnth = "0" + mnth;
			date = day + "/" + mnth + "/" +cal.get(Calendar.YEAR); 
		} 
		catch (Exception e) 
		{
			this.errorMessage = e.toString();
			Log.e(pageTag, e.toString());
			date = null;
		}
		return date;
	}
}
