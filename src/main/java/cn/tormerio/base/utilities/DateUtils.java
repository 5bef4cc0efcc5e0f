/*
 * Converts between Date, epoch milliseconds and strings using SimpleDateFormat patterns, mainly
 * "yyyy-MM-dd HH:mm:ss". Every method builds its own formatter, so no formatter instance is shared
 * between threads. Parse methods return null when the text does not match the pattern;
 * getTimeIntervalFromString and within are built on them.
 */
package cn.tormerio.base.utilities;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {
	private static String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
	private static String monthDayFormat = "MM-dd";
	private static String minuteFormat = "yyyy-MM-dd HH:mm";
	private static String compactDateFormat = "yyyyMMddHHmmss";
	
	public static String getCurrentSimpleDate(Date dd) {
		SimpleDateFormat formatter = new SimpleDateFormat(compactDateFormat);
		String dateStr = formatter.format(dd);
		Log.i("gg", "dateStr"+dateStr);
		return dateStr;
	}
	
	/**
	 * Expects the full date-time pattern; a date with no time part does not parse, and the result
	 * is null.
	 */
	public static Date getDateFromString(String dateString) {
		SimpleDateFormat formatter = new SimpleDateFormat(dateTimeFormat);
		Date resultdate = null;
		try {
			resultdate = formatter.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return resultdate;
	}
	
	public static Date getDateFromString(String str, String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date returnDate = null;
		try {
			returnDate = formatter.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return returnDate;
	}
	
	/**
	 * Formats epoch milliseconds as year-month-day in the default time zone.
	 */
	public static String getLongFromString(long time){
		Date date = new Date(time);
		SimpleDateFormat sdf = null;
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}
	/**
	 * Like the method above, but down to seconds.
	 */
	public static String getLongSecondFromString(long time){
		Date date = new Date(time);
		SimpleDateFormat sdf = null;
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}
	
	/**
	 * Parses to minute precision; seconds in the text make it fail and return null.
	 */
	public static Date getMothDateFromString(String dateString) {
		SimpleDateFormat formatter = new SimpleDateFormat(minuteFormat);
		Date resultdate = null;
		try {
			resultdate = formatter.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return resultdate;
	}
	
	public static String getMothStringFromDate(Date dd) {
		SimpleDateFormat formatter = new SimpleDateFormat(monthDayFormat);
		String dateStr = formatter.format(dd);
		Log.i("gg", "dateStr"+dateStr);
		return dateStr;
	}
	
	public static String getStringFromDate(Date dd) {
		SimpleDateFormat formatter = new SimpleDateFormat(dateTimeFormat);
		return formatter.format(dd);
	}
	
	public static String getStringFromDate(Date dd, String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(dd);
	}
	
	/**
	 * Returns the first length characters. If length is negative or longer than the string, or
	 * datestring is null, substring throws; the exception is caught and "" is returned.
	 */
	public static String getStringFromDateString(String datestring,int length){
		String str="";
		try {
			str=datestring.substring(0,length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	
	/**
	 * Requires text in the full date-time pattern. If parsing fails, date is null and getTime
	 * throws NullPointerException.
	 */
	public static long getTimeIntervalFromString(String datestring) {
		Date date = getDateFromString(datestring);
		return date.getTime();
	}
	
	/**
	 * Returns true when fewer than within milliseconds have passed since midnight of date2, parsed
	 * as year-month-day. A future date gives a negative gap, so it returns true. For example, with
	 * date2 yesterday and the time now 10:00, the gap is 122400000 ms, so within 86400000 returns
	 * false.
	 */
	public static boolean within(String date2,long within) {
		Date date1 = new Date();
		Date date2_date = getDateFromString(date2,"yyyy-MM-dd");
		LogUtils.e("d1 d2", date1.getTime()+":"+date2_date.getTime()+":"+(date1.getTime()-date2_date.getTime())+"<"+within);
		if(date1.getTime()-date2_date.getTime()<within)
			return true;
		else
			return false;
	}
}
