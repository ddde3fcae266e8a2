/*
 * Stateless string helpers; dates format with Locale.CHINA and a new SimpleDateFormat per call,
 * and the many alias methods just forward to formatTime, formatNumber or isInvalidMobile.
 */
package com.torvelio.base.utils;

import android.text.Html;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers: emptiness, the server's unix-second timestamps as dates, money formats and phone
 * checks. isInvalidMobile and its aliases answer true for a number that is NOT a valid mainland
 * mobile number; isPhoneNumber answers true for a valid one.
 */
public class StringUtils {
    private static final String DEFAULT_TIME = "yyyy-MM-dd HH:mm";

    public static boolean isEmpty(String s) {
        // The literal text "null" counts as empty, as do null and whitespace-only strings.
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    /** Unix seconds (or milliseconds) as text to a date in the given pattern; "" when unreadable. */
    public static String formatTime(String ts, String pattern) {
        if (isEmpty(ts)) return "";
        try {
            long t = Long.parseLong(ts.trim());
            // Up to 10 characters is read as seconds and scaled to milliseconds; longer values,
            // such as 13 digits, are taken as milliseconds already.
            if (ts.trim().length() <= 10) t *= 1000L;
            return new SimpleDateFormat(pattern == null ? DEFAULT_TIME : pattern, Locale.CHINA).format(new Date(t));
        } catch (NumberFormatException e) {
            // Non-numeric text, including decimals, is returned unchanged; only empty input gives
            // "".
            return ts;
        }
    }

    /** A typed amount as a number; empty text or text that is no number, such as a lone ".", gives 0. */
    public static double parseAmount(String text) {
        if (isEmpty(text)) return 0;
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String formatTime(String ts) {
        return formatTime(ts, DEFAULT_TIME);
    }

    public static String formatTimestamp(String ts, String pattern) {
        return formatTime(ts, pattern);
    }

    /** A time of day, "HH:mm". */
    public static String formatTimestamp(String ts) {
        return formatTime(ts, "HH:mm");
    }

    public static String formatDate(String ts) {
        return formatTime(ts, "yyyy-MM-dd");
    }

    public static String formatHtml(String html) {
        // Parses as HTML and keeps only the text, so tags drop out and entities become characters.
        return html == null ? "" : Html.fromHtml(html).toString();
    }

    /** A number as text in a DecimalFormat pattern such as "0.00"; unreadable text stays as it is. */
    public static String formatNumber(String value, String pattern) {
        try {
            // E.g. "3.14159" with "0.00" gives "3.14", and "5" gives "5.00".
            return new DecimalFormat(pattern).format(Double.parseDouble(value));
        } catch (RuntimeException e) {
            // Catches null input and bad patterns as well as unparseable numbers, returning the
            // input as it is.
            return value;
        }
    }

    public static String formatDecimal(String value, String pattern) {
        return formatNumber(value, pattern);
    }

    public static String formatMoney(String value, String pattern) {
        return formatNumber(value, pattern);
    }

    public static String formatPrice(String value, String pattern) {
        return formatNumber(value, pattern);
    }

    public static Date addToDate(Date date, int calendarField, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add carries into larger fields: adding 1 MONTH to January 31 gives the last day
        // of February.
        c.add(calendarField, amount);
        return c.getTime();
    }

    public static String getYear(Date date) {
        return new SimpleDateFormat("yyyy", Locale.CHINA).format(date);
    }

    public static String getMonth(Date date) {
        // Two digits, zero-padded, e.g. "03"; getDay works the same way.
        return new SimpleDateFormat("MM", Locale.CHINA).format(date);
    }

    public static String getDay(Date date) {
        return new SimpleDateFormat("dd", Locale.CHINA).format(date);
    }

    /** True when the text is not an 11-digit mainland mobile number. */
    public static boolean isInvalidMobile(String phone) {
        // The pattern must match the whole string: 11 digits, a 1 then 3 to 9, e.g. "13812345678"
        // passes, while spaces or a +86 prefix fail.
        return phone == null || !phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isInvalidPhone(String phone) {
        return isInvalidMobile(phone);
    }

    public static boolean isNotMobile(String phone) {
        return isInvalidMobile(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return !isInvalidMobile(phone);
    }
}
