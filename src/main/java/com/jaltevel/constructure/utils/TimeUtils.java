package com.jaltevel.constructure.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times from the server are Unix seconds.
 */
public class TimeUtils {

    /**
     * Unix seconds of today's local midnight.
     */
    public static long getDayStartUnixTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * Local date of the given Unix seconds, e.g. "2020.01.31".
     */
    public static String getTimeString(long unixTime) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(unixTime * 1000));
    }
}
