/*
 * Turns millisecond timestamps into display labels relative to the current day. getStartOfDay
 * gives local midnight today, which is the reference for the yesterday test and the six-month
 * cutoff. formatTimestamp and formatShortDate try the platform's isToday, then isYesterday, then a
 * locale-best date pattern. The time is added according to the device's 24-hour setting.
 * getDayLabel instead returns fixed English words and uses its own date pattern.
 */
package com.alleren.base.core.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;

import java.util.Calendar;
import java.util.Locale;

public abstract class DateTimeUtils {
	/**
	 * Joins the base label and the localized time with a space. Only the Today and Yesterday
	 * branches of formatTimestamp use it.
	 */
	private static String appendTime(long timestamp, boolean showTime, String base) {
		if (showTime) {
			Context context = AllerenApp.getAppContext();
			boolean is24HourFormat = DateFormat.is24HourFormat(context);
			String timeFormat = is24HourFormat ? DateFormat.getBestDateTimePattern(Locale.getDefault(), " HH:mm") :
					DateFormat.getBestDateTimePattern(Locale.getDefault(), " hh:mm a");
			String message = DateFormat.format(timeFormat, timestamp).toString();
			return base.concat(" ".concat(message));
		}
		return base;
	}

	/**
	 * Returns "Today", "Yesterday" or the full date for the given time.
	 */
	public static String getDayLabel(long conversationDate) {
		String label;
		// whenCal uses an English-locale calendar while nowCal uses the default one, and both are
		// compared by year and day-of-year.
		Calendar whenCal = Calendar.getInstance(Locale.ENGLISH);
		whenCal.setTimeInMillis(conversationDate);

		Calendar nowCal = getStartOfDay();
		if (nowCal.get(Calendar.YEAR) == whenCal.get(Calendar.YEAR) &&
				nowCal.get(Calendar.DAY_OF_YEAR) == whenCal.get(Calendar.DAY_OF_YEAR)) {
			label = "Today";
		} else {
			// Calendar.add rolls the year back on the first day of the year, so a timestamp from
			// the last day of the previous year still reads Yesterday.
			nowCal.add(Calendar.DAY_OF_YEAR, -1);

			if (nowCal.get(Calendar.YEAR) == whenCal.get(Calendar.YEAR) &&
					nowCal.get(Calendar.DAY_OF_YEAR) == whenCal.get(Calendar.DAY_OF_YEAR)) {
				label = "Yesterday";
			} else {
				label = DateFormat.format("MMMM dd, yyyy", whenCal).toString();
			}
		}
		return label;
	}

	/**
	 * Formats the timestamp as today, yesterday or a date (with the year when older than
	 * six months), optionally followed by the time.
	 */
	public static String formatTimestamp(long timestamp, boolean showTime) {
		Calendar when = Calendar.getInstance();
		when.setTimeInMillis(timestamp);

		if (DateUtils.isToday(timestamp)) {
			return appendTime(timestamp, showTime, AllerenApp.getAppContext().getResources().getString(R.string.today));
		} else if (isYesterday(when, null)) {
			return appendTime(timestamp, showTime, AllerenApp.getAppContext().getResources().getString(R.string.yesterday));
		} else {
			String pattern;
			// Timestamps before the six-month cutoff include the year, and newer ones show only
			// day and month.
			if (isOlderThanSixMonths(timestamp)) {
				pattern = "d MMMM, yyyy";
			} else {
				pattern = "d MMMM";
			}

			if (showTime) {
				pattern += getTimePattern();
			}

			// getBestDateTimePattern treats the pattern as a skeleton and reorders fields and
			// punctuation for the locale.
			String formatted = DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern);
			return DateFormat.format(formatted, when).toString();
		}
	}

	/**
	 * Formats and returns the given timestamp as a short date
	 *
	 * @param timestamp Time to format in milliseconds
	 * @return Formatted time as a short date
	 */
	public static String formatShortDate(long timestamp) {
		if (DateUtils.isToday(timestamp)) {
			return AllerenApp.getAppContext().getResources().getString(R.string.today);
		}

		Calendar when = Calendar.getInstance();
		when.setTimeInMillis(timestamp);

		if (isYesterday(when, null)) {
			return AllerenApp.getAppContext().getResources().getString(R.string.yesterday);
		} else {

			String pattern = "yyyy-M-d";
			String formatted = DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern);
			return DateFormat.format(formatted, timestamp).toString();
		}
	}

	private static String getTimePattern() {
		if (DateFormat.is24HourFormat(AllerenApp.getAppContext())) {
			return " HH:mm";
		} else {
			return " hh:mm a";
		}
	}

	public static Calendar getStartOfDay() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar;
	}

	/**
	 * The cutoff is local midnight today minus six calendar months, and a timestamp exactly at the
	 * cutoff does not count as older.
	 */
	public static boolean isOlderThanSixMonths(long timestamp) {
		Calendar calendar = getStartOfDay();
		calendar.add(Calendar.MONTH, -6);

		return calendar.getTimeInMillis() > timestamp;
	}

	/**
	 * With a null oldWhen, the year and day-of-year are compared against yesterday, computed from
	 * local midnight. Otherwise only the day-of-year numbers are compared: the result is true when
	 * when's is exactly one greater, for example 41 against 40.
	 */
	public static boolean isYesterday(Calendar when, Calendar oldWhen) {
		if (oldWhen == null) {
			Calendar cal = getStartOfDay();
			cal.add(Calendar.DAY_OF_YEAR, -1);
			return when.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
					&& when.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR);
		} else {
			return when.get(Calendar.DAY_OF_YEAR) == oldWhen.get(Calendar.DAY_OF_YEAR) + 1;
		}
	}
}
