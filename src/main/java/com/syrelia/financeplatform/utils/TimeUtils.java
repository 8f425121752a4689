package com.syrelia.financeplatform.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Clock helpers for the market screens: trading-hour windows and the dates of a one-day query.
 */
public class TimeUtils {

    /**
     * True when the current time lies between begin and end (inclusive) on today's clock.
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return minutes >= beginHour * 60 + beginMin && minutes <= endHour * 60 + endMin;
    }

    /**
     * Yesterday, formatted: the start date of a query that ends today.
     */
    public static String getCurrentDay1(String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Now, formatted.
     */
    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(Calendar.getInstance().getTime());
    }
}
