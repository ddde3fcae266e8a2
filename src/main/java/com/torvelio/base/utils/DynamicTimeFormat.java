/*
 * SimpleDateFormat subclass whose format picks a pattern on each call from how many calendar days
 * ago the date was, then puts the text into a String.format template.
 */
package com.torvelio.base.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The refresh header's "last updated" time: today's times as HH:mm, yesterday's as 昨天 HH:mm,
 * older ones with their date. A non-empty format wraps the result ("更新于 %s").
 */
public class DynamicTimeFormat extends SimpleDateFormat {
    private final String format;

    public DynamicTimeFormat(String format) {
        super("HH:mm", Locale.CHINA);
        // A null or empty template becomes "%s", so the time shows on its own.
        this.format = format == null || format.isEmpty() ? "%s" : format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        // Day difference from year and day-of-year: the same day gives 0 and HH:mm, the previous
        // day in the same year gives 1.
        int days = (now.get(Calendar.YEAR) - then.get(Calendar.YEAR)) * 366
                + now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        String pattern = days == 0 ? "HH:mm" : days == 1 ? "昨天 HH:mm" : "MM-dd HH:mm";
        // A fresh formatter per call, since the pattern changes with the date.
        String text = new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        return toAppendTo.append(String.format(format, text));
    }
}
