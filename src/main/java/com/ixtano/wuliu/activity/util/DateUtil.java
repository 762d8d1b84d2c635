package com.ixtano.wuliu.activity.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and arithmetic in the device time zone.
 */
public class DateUtil {

    public static String toPattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getNowString(String pattern) {
        return toPattern(new Date(), pattern);
    }

    /**
     * days may be negative, e.g. -365 gives the date a year back.
     */
    public static Date getBeforeAfterDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
