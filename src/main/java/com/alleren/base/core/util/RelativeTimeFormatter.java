/*
 * Builds relative-time phrases from second counts or millisecond differences. The constructor
 * loads the unit words and format patterns once. formatTimeAgo measures from a timestamp to now
 * and passes the result to formatTimeDifference, which picks a unit by size, formats the count and
 * joins it with an optional prefix and a suffix through joinParts. setPastSuffix changes the
 * instance, so it affects every later call on it.
 */
package com.alleren.base.core.util;

import android.content.res.Resources;

import com.alleren.base.core.AllerenApp;

public class RelativeTimeFormatter {

	private String prefix = null;
	private String futureLabel = null;
	private String pastSuffix;
	private String futureSuffix;
	private String justNow;

	private String secondSingular;
	private String secondsPlural;
	private String secondsAgo;

	private String minuteSingular;
	private String minutesPlural;
	private String minutesAgo;

	private String hourSingular;
	private String hoursPlural;

	private String daySingular;
	private String daysPlural;

	private String weekSingular;
	private String weeksPlural;

	private String monthSingular;
	private String monthsPlural;

	private String minutesFormat;

	/**
	 * This field initialiser runs before the constructor body, which reads every label through it.
	 */
	private final Resources resources = AllerenApp.getAppContext().getResources();


	public RelativeTimeFormatter() {
		pastSuffix = resources.getString(2132017289);
		futureSuffix = resources.getString(2132017299);
		justNow = resources.getString(2132018175);

		secondSingular = resources.getString(2132018629);
		secondsPlural = resources.getString(2132018631);
		secondsAgo = resources.getString(2132017298);

		minuteSingular = resources.getString(2132018167);
		minutesPlural = resources.getString(2132018170);
		minutesAgo = resources.getString(2132017294);
		minutesFormat = resources.getString(2132017295);

		hourSingular = resources.getString(2132017292);
		hoursPlural = resources.getString(2132017293);

		daySingular = resources.getString(2132017290);
		daysPlural = resources.getString(2132017291);

		weekSingular = resources.getString(2132017296);
		weeksPlural = resources.getString(2132017297);

		monthSingular = resources.getString(2132017300);
		monthsPlural = resources.getString(2132017301);
	}

	/**
	 * A null or empty prefix or suffix is skipped along with its separating space, so ("", "5",
	 * "x") gives "5 x".
	 */
	public String joinParts(String prefix, String middle, String suffix) {
		StringBuilder sb = new StringBuilder();
		if(prefix != null && prefix.length() > 0) {
			sb.append(prefix).append(' ');
		}

		sb.append(middle);

		if(suffix != null && suffix.length() > 0) {
			sb.append(' ').append(suffix);
		}

		return sb.toString();
	}

	public RelativeTimeFormatter setPastSuffix(String pastSuffix) {
		this.pastSuffix = pastSuffix;
		return this;
	}

	/**
	 * Seconds and minutes put the rounded count before a unit word; hour and day strings are
	 * format patterns that receive the count. For example, 150 s is 2.5 minutes and rounds to 3
	 * with the plural word, and 7200 s is 2 hours with the plural hour pattern.
	 */
	public String formatSeconds(int totalSeconds) {
		double minutes = totalSeconds / 60.0D;
		double hours = minutes / 60.0D;
		double days = hours / 24.0D;

		String timePart;
		if(minutes < 1.0D) {
			timePart = String.format("%d %s", new Object[]{Long.valueOf(Math.round((double)totalSeconds)), totalSeconds < 2?this.secondSingular:this.secondsPlural});
		} else if(minutes < 60.0D) {
			timePart = String.format("%d %s", new Object[]{Long.valueOf(Math.round(minutes)), minutes < 2.0D?this.minuteSingular:this.minutesPlural});
		} else if(hours < 24.0D) {
			timePart = String.format(hours < 2.0D?this.hourSingular:this.hoursPlural, new Object[]{Long.valueOf(Math.round(hours))});
		} else {
			timePart = String.format(days < 2.0D?this.daySingular:this.daysPlural, new Object[]{Long.valueOf(Math.round(days))});
		}
		return timePart;
	}

	public String formatTimeDifference(long diff, boolean showOnly) {
		// Future wording applies only when the difference is zero or negative and showOnly is
		// true; otherwise the past suffix is used, even for negative differences.
		String prefix = diff <= 0L && showOnly ? this.futureLabel : this.prefix;
		String suffix = diff <= 0L && showOnly ? this.futureSuffix : this.pastSuffix;
		// Integer division first drops leftover milliseconds, and the magnitude is used. Under 2
		// minutes gives the just-now text. 3 hours (10,800,000 ms) is 180 minutes, which uses the
		// plural hour pattern with 3.
		double minutes = Math.abs(diff) / 1000L / 60.0D;
		double hours = minutes / 60.0D;
		double days = hours / 24.0D;
		String timePart = minutes < 2.0D?String.format(this.justNow, new Object[0]):(minutes < 60.0D?String.format(this.minutesFormat, new Object[]{Long.valueOf(Math.round(minutes))}):(hours < 24.0D?String.format(hours < 2.0D?this.hourSingular:this.hoursPlural, new Object[]{Long.valueOf(Math.round(hours))}):String.format(days < 2.0D?this.daySingular:this.daysPlural, new Object[]{Long.valueOf(Math.round(days))})));
		return this.joinParts(prefix, timePart, suffix);
	}

	public String formatTimeAgo(long stamp) {
		long now = System.currentTimeMillis();
		// showOnly is false here, so a stamp in the future still gets the past suffix.
		return this.formatTimeDifference(now - stamp, false);
	}

}
