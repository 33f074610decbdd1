/*
 * Turns times into display text for expiring phone numbers: clock strings from seconds or
 * milliseconds, a date some days ahead, and a countdown worded by how much time is left.
 * Timestamps are compared with System.currentTimeMillis on every call, so results change as time
 * passes. ExpiryWindow picks the longest reminder window, among those feature flags enable, that
 * still ends before expiry, and reports how long to wait until it starts. Text comes from
 * resources reached through AllerenApp.getAppContext().
 */
package com.alleren.base.core.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.alleren.base.core.AllerenApp;
import com.alleren.base.repository.database.entities.PhoneNumber;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class ExpiryFormatter {

    /**
     * With a null insert the string is fetched unformatted; otherwise insert fills the resource's
     * format argument.
     */
    static String getFormattedString(@StringRes int inString, @Nullable String insert) {
        String answer = null;
        if (insert != null) {
            answer =  AllerenApp.getAppContext().getResources().getString(inString,insert);
        } else {
            answer = AllerenApp.getAppContext().getResources().getString(inString);
        }
        return answer;
    }

    @NonNull
    public static String formatSecondsClock(int seconds) {
        String answer = "";
        // Worked example: 3725 s splits into 5 s, 2 min and 1 h, giving "01:02:05". 125 s has no
        // hour part and gives "02:05". Hours do not wrap, so 100 hours prints "100:00:00".
        int secondsPart = seconds % 60;
        int minutePart = (seconds / 60) % 60;
        int hourPart = (seconds / 3600);
        if (hourPart > 0) {
            answer = String.format("%02d:%02d:%02d", hourPart, minutePart, secondsPart);
        } else {
            answer = String.format("%02d:%02d", minutePart, secondsPart);
        }
        return answer;
    }

    public static String formatMillisClock(int milliseconds) {
        // Integer division drops the remainder, so 1999 ms shows as "00:01".
        int seconds = milliseconds / 1000;
        return formatSecondsClock(seconds);
    }

    public static String formatDateAfterDays(int days, String dateFormat) {
        // The long literal makes the product 64-bit, so large day counts cannot overflow int. Days
        // are added as fixed 24-hour steps from now.
        long timestamp = System.currentTimeMillis() + (days * 86400000L);
        Date val = new Date(timestamp);
        // Formatting uses the default locale and time zone; an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(dateFormat);
        return dateFormat1.format(val);
    }

    public static int getDaysUntilExpiry(PhoneNumber number) {
        long now = System.currentTimeMillis();
        // The gap is held as a float, divided by milliseconds per day and rounded up: 1.2 days
        // left gives 2, and any time under a day gives 1. At or past expiry the result is below 1
        // and is reported as 0.
        float difference = number.getExpiresAt() - now;
        double days = Math.ceil(difference / 8.64E07F);
        if (days < 1) {
            return 0;
        }
        return (int) days;
    }

    @NonNull
    public static String getExpiryText(PhoneNumber phoneNumber) {
        String expiresIn = getTimeRemainingText(phoneNumber.getExpiresAt());

        if (expiresIn == null) {
            // Reached when getTimeRemainingText returns null because no time is left; the text is
            // upper-cased in the default locale.
            expiresIn = AllerenApp.getAppContext().getResources().getString(2132017869).toUpperCase();
        }
        return expiresIn;
    }


    public static String getTimeRemainingText(Long time) {
        // time is a boxed Long, so null throws NullPointerException when it is unboxed.
        float difference = time - System.currentTimeMillis();
        double days = Math.ceil(difference / 8.64E07F);
        // Rounding up makes anything over exactly 2 days count as at least 3: 50 hours gives
        // ceil(2.08) = 3. Up to 48 hours falls through to the hour checks, so 30 hours reads as 30
        // hours.
        if (days > 2) {
            return AllerenApp.getAppContext().getResources().getString(2132017634, (int) days);
        }
        double hours = Math.ceil(difference / 3.6E06F);
        double minutes = Math.ceil(difference / 60000.0F);
        // minutes == 60 catches the last minute before the hour, where hours rounds up to 1: 59.5
        // minutes shows as 1 hour. The first resource is used for a count of 1 and the second
        // otherwise. 90 minutes gives hours 2, while 45 minutes gives hours 1 and goes to the
        // minute branch.
        if (hours > 1 || minutes == 60) {
            return AllerenApp.getAppContext().getResources().getString(hours == 1 ? 2132017954 : 2132017958, (int) hours);
        } else if (minutes > 0) {
            return AllerenApp.getAppContext().getResources().getString(minutes == 1 ? 2132018168 : 2132018171, (int) minutes);
        }
        // Null means the expiry time has been reached or passed.
        return null;
    }

    public enum ExpiryWindow implements Serializable {
        /**
         * Each constant pairs a window length in seconds (259200 is 72 × 3600) with the resource
         * for its notification text; NONE uses -1 as its length.
         */
        HOUR72(259200L, 2132017884),
        HOUR48(172800L, 2132017883),
        HOUR24(86400L, 2132017882),
        HOUR1(3600L, 2132017881),
        NONE(-1L, 2132018247);

        final long seconds;
        final int stringId;

        ExpiryWindow(long seconds, @StringRes int stringId) {
            this.seconds = seconds;
            this.stringId = stringId;
        }

        /**
         * Any ordinal other than the first four, including NONE's own, maps to NONE.
         */
        public static ExpiryWindow fromOrdinal(int ordinal) {
            if (ordinal == HOUR72.ordinal()) {
                return HOUR72;
            } else if (ordinal == HOUR48.ordinal()) {
                return HOUR48;
            } else if (ordinal == HOUR24.ordinal()) {
                return HOUR24;
            } else if (ordinal == HOUR1.ordinal()) {
                return HOUR1;
            }
            return NONE;
        }

        public static ExpiryWindow getExpiryEnumByTime(long expiresAt) {
            long expiresSeconds = expiresAt / 1000;
            long nowSeconds = System.currentTimeMillis() / 1000;
            boolean hours72Enabled = AllerenApp.appComponent.featureFlags().isHour72ExpiryEnabled();
            boolean hours48Enabled = AllerenApp.appComponent.featureFlags().isHour48ExpiryEnabled();
            boolean hours24Enabled = AllerenApp.appComponent.featureFlags().isHour24ExpiryEnabled();
            boolean hours1Enabled = AllerenApp.appComponent.featureFlags().isHour1ExpiryEnabled();
            // Windows are tried from longest to shortest, and one is chosen only if expiry lies
            // strictly beyond it. With all flags on and 50 hours left, 72 fails and 48 wins;
            // exactly 48 hours left gives HOUR24.
            if (hours72Enabled && (expiresSeconds - (nowSeconds + HOUR72.getSeconds())) > 0) {
                return HOUR72;
            } else if (hours48Enabled && (expiresSeconds - (nowSeconds + HOUR48.getSeconds())) > 0) {
                return HOUR48;
            } else if (hours24Enabled && (expiresSeconds - (nowSeconds + HOUR24.getSeconds())) > 0) {
                return HOUR24;
            } else if (hours1Enabled && (expiresSeconds - (nowSeconds + HOUR1.getSeconds())) > 0) {
                return HOUR1;
            } else {
                return NONE;
            }
        }

        public Long getAlarmTime(long expiresAt) {
            long expiresSeconds = expiresAt / 1000;
            long nowSeconds = System.currentTimeMillis() / 1000;
            // The result is in seconds: with 50 hours left and HOUR48 it is 180000 - 172800 =
            // 7200. It is negative once the window has begun, and for NONE the -1 length adds one
            // second to the time left.
            return expiresSeconds - seconds - nowSeconds;
        }

        public String getNotificationString(String hint) {
            return getFormattedString(stringId,hint);
        }

        public long getSeconds() {
          return seconds;
        }
    }


}
