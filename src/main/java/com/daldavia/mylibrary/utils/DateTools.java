package com.daldavia.mylibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date and time helpers.
 */
public class DateTools {

    /**
     * A listing counts as new for this many days after it was created.
     */
    private static final int NEW_HOUSE_DAYS = 7;

    /**
     * The current time formatted with pattern, e.g. "yyyyMMdd" gives "20240131".
     */
    public static String getSystemTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * True when createDate ("yyyy-MM-dd", optionally followed by a time) lies within the last
     * NEW_HOUSE_DAYS days. A missing or unreadable date is not new.
     */
    public static boolean isNewHouse(String createDate) {
        if (createDate == null || createDate.length() < 10) {
            return false;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(createDate.substring(0, 10));
            return System.currentTimeMillis() - date.getTime() < TimeUnit.DAYS.toMillis(NEW_HOUSE_DAYS);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * True when the current time of day lies between start and end ("H:mm"), both included.
     * For example ("8:30", "21:00") is true from 8:30 to 21:00.
     */
    public static boolean isTimeRange(String start, String end) {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return minutes >= toMinutes(start) && minutes <= toMinutes(end);
    }

    private static int toMinutes(String time) {
        String[] parts = time.trim().split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
    }
}
