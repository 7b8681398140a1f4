/*
 * Formats and parses time strings with a fixed set of SimpleDateFormat patterns, and compares them
 * with the current clock. Parsing uses one rule throughout: after printing the stack trace,
 * unparseable input becomes the current time, or false in the comparison methods, so callers get a
 * value rather than an exception. Weekday conversions go through localized string resources
 * reached via ContextUtils, which must be able to supply a context.
 */
package com.braravex.iot.utils;

import android.text.TextUtils;
import android.util.Log;

import com.braravex.iot.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time Util
 */
public class TimeUtils {

    private TimeUtils() {
        // Throwing rather than leaving the constructor empty blocks instantiation even through
        // reflection, so the class stays static-only.
        throw new AssertionError();
    }

    /**
     * Formats built from a pattern alone use the default locale and time zone, so the same string
     * maps to different milliseconds on devices in different zones.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");

    public static final SimpleDateFormat UseFormatOne = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM");
    public static final SimpleDateFormat YMDFORMAT = new SimpleDateFormat("yyyy-MM-dd");
    //当天时分秒
    public static final SimpleDateFormat HmsFORMAT = new SimpleDateFormat("HH:mm:ss");
    //当天时分
    public static final SimpleDateFormat HmFROMAT = new SimpleDateFormat("HH:mm");

    public static String getTime(long time, SimpleDateFormat dateFormat) {
        // Treats time as epoch milliseconds and renders it in the format's time zone.
        return dateFormat.format(new Date(time));
    }

    public static String getTime(long time) {
        return getTime(time, DEFAULT_DATE_FORMAT);
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }

    /**
     * Get the millisecond of a "yyyy-MM-dd HH:mm" time, or the current time if it can't be parsed
     *
     * @param time
     * @return
     */
    public static long getMilisconeds(String time) {
        Date time1 = null;
        try {
            time1 = UseFormatOne.parse(time);
            return time1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing failed, so the caller cannot tell a bad string from "now".
        return new Date().getTime();
    }

    /**
     * Get millisecond
     * @param time
     * @return
     */
    public static long getMilisconedsYMDHMS(String time) {
        Date time1 = null;
        try {
            time1 = DEFAULT_DATE_FORMAT.parse(time);
            return time1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date().getTime();
    }

    /**
     * Same parse-or-now rule with the caller's pattern. DateFormat.parse reads from the start and
     * ignores text after a full match.
     */
    public static long getMilisconeds(String time, SimpleDateFormat simpleDateFormat) {
        Date time1 = null;
        try {
            time1 = simpleDateFormat.parse(time);
            return time1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date().getTime();
    }

    /**
     * Minutes from a to b, both in "yyyy-MM-dd HH:mm". For example, 10:00 and 11:30 on the same
     * day differ by 5,400,000 ms, which gives 90. Returns -1 when b is equal to a or earlier,
     * while a gap under a minute truncates to 0. A string that fails to parse counts as now.
     */
    public static int getTimeDifferenceValue(String a, String b) {
        long ta = getMilisconeds(a);
        long tb = getMilisconeds(b);
        if (tb > ta) {
            return (int) ((tb - ta) / 1000 / 60);
        } else {
            return -1;
        }
    }
    /**
     * Same calculation as above, but both strings are parsed with the caller's pattern.
     */
    public static int getTimeDifferenceValue(String a, String b,SimpleDateFormat simpleDateFormat) {
        long ta = getMilisconeds(a , simpleDateFormat);
        long tb = getMilisconeds(b, simpleDateFormat);
        if (tb > ta) {
            return (int) ((tb - ta) / 1000 / 60);
        } else {
            return -1;
        }
    }


    /**
     * Relies on the lenient Calendar rolling day 0 back. For example, month 2 sets Calendar index
     * 2 (March), and day 0 becomes the last day of February: 29 in a leap year, 28 otherwise.
     */
    public static int getDayOfMonth(int year, int month) {
        Calendar time = Calendar.getInstance();
        //Day 0 of the following month is the last day of the given month (month counted from 1)
        time.set(year, month, 0);
        return time.get(Calendar.DAY_OF_MONTH);
    }

    public static String getAfterTime(String time, int minute, SimpleDateFormat simpleDateFormat){
        // The (long) cast comes before the multiply so minute*60000 is done in long; in int it
        // would overflow past 35,791 minutes. format receives a Long, which DateFormat treats as
        // epoch milliseconds. A time that fails to parse has the offset added to now.
        return simpleDateFormat.format(getMilisconeds(time,simpleDateFormat)+(long)minute*1000*60);
    }

    public static String getAfterTime(long time, int minute, SimpleDateFormat simpleDateFormat){
        // Same minute offset added directly to epoch milliseconds, with no parsing step.
        return simpleDateFormat.format(time+(long)minute*1000*60);
    }

    /**
     * Current Time Zone
     *
     * @return
     */
    public static String getTimeZone() {
        // ID of the device's default time zone, the same zone the formats above use.
        return Calendar.getInstance().getTimeZone().getID();
    }

    /**
     * Get current week
     *
     * @return number
     */
    public static int getDayOfWeek() {
        Date dateTime = new Date();
        Calendar cd = Calendar.getInstance();
        cd.setTime(dateTime);
        // Uses Calendar numbering, where 1 is Sunday and 7 is Saturday.
        return cd.get(Calendar.DAY_OF_WEEK);
    }


    /**
     * Number convert to string by week
     * @param dayWeek
     * @return
     */
    public static String numberToWeekDay(String dayWeek) {
        // Maps "1" through "7" to the Monday through Sunday resource strings; any other value,
        // including null, yields "".
        if (TextUtils.equals("1",dayWeek)) {
            return ContextUtils.getInstance().getContext().getResources().getString(R.string.mon);
        } else if (TextUtils.equals("2",dayWeek)) {
            return ContextUtils.getInstance().getContext().getResources().getString(R.string.tue);
        } else if (TextUtils.equals("3",dayWeek)) {
            return ContextUtils.getInstance().getContext().getResources().getString(R.string.wed);
        } else if (TextUtils.equals("4",dayWeek)) {
            return ContextUtils.getInstance().getContext().getResources().getString(R.string.thu);
        } else if (TextUtils.equals("5",dayWeek)) {
            return ContextUtils.getInstance().getContext().getResources().getString(R.string.fri);
        } else if (TextUtils.equals("6",dayWeek)) {
            return ContextUtils.getInstance().getContext().getResources().getString(R.string.sat);
        } else if (TextUtils.equals("7",dayWeek)) {
            return ContextUtils.getInstance().getContext().getResources().getString(R.string.sun);
        }
        return "";
    }

    /**
     * Week convert to number value
     * @param weekDay
     * @return
     */
    public static String weekDayToNumber(String weekDay) {
        // Inverse of numberToWeekDay, matched against strings in the current locale, so a weekday
        // name in another language returns "".
        if (TextUtils.equals(ContextUtils.getInstance().getContext().getResources().getString(R.string.mon),weekDay)) {
            return "1";
        } else if (TextUtils.equals(ContextUtils.getInstance().getContext().getResources().getString(R.string.tue),weekDay)) {
            return "2";
        } else if (TextUtils.equals(ContextUtils.getInstance().getContext().getResources().getString(R.string.wed),weekDay)) {
            return "3";
        } else if (TextUtils.equals(ContextUtils.getInstance().getContext().getResources().getString(R.string.thu),weekDay)) {
            return "4";
        } else if (TextUtils.equals(ContextUtils.getInstance().getContext().getResources().getString(R.string.fri),weekDay)) {
            return "5";
        } else if (TextUtils.equals(ContextUtils.getInstance().getContext().getResources().getString(R.string.sat),weekDay)) {
            return "6";
        } else if (TextUtils.equals(ContextUtils.getInstance().getContext().getResources().getString(R.string.sun),weekDay)) {
            return "7";
        }
        return "";
    }

    /***
     * 月份相互之间比较
     * @param from
     * @param to
     * @return
     */
    public static int mounthCompare(Date from, Date to) {

        // Compares year and month only: each date becomes year*12+month, and the result is to
        // minus from. For example, November of one year to February of the next gives (Y+1)*12+1 −
        // (Y*12+10) = 3. The last day of a month to the first of the next still gives 1. The
        // result is negative when to is earlier.
        Calendar calendarFrom = Calendar.getInstance();
        calendarFrom.setTime(from);

        Calendar calendarTo = Calendar.getInstance();
        calendarTo.setTime(to);

        //只要年月
        int monthFrom = calendarFrom.get(Calendar.YEAR)*12+calendarFrom.get(Calendar.MONTH);
        int monthTo = calendarTo.get(Calendar.YEAR)*12+calendarTo.get(Calendar.MONTH);

        //日
        long dayFrom = calendarFrom.getTimeInMillis();
        long dayTo = calendarTo.getTimeInMillis();
        long days = (dayTo - dayFrom)/(1000*60*60*24);

        return monthTo - monthFrom;
    }

    /**
     * Whether the given "yyyy-MM-dd HH:mm" time is later than now
     *
     * @return
     */
    public static boolean isLaterThanCurrentTime(String time) {
        try {
            Date lastDate = new Date();
            Date useDate = UseFormatOne.parse(time);
            // Strictly later than now; an equal time returns false, as does a parse failure.
            if (lastDate.getTime() < useDate.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same check as above with the caller's pattern.
     */
    public static boolean isLaterThanCurrentTime(String time, SimpleDateFormat simpleDateFormat) {
        try {
            Date lastDate = new Date();
            Date useDate = simpleDateFormat.parse(time);
            if (lastDate.getTime() < useDate.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    public static boolean isBeforeCurrentTime(String time, SimpleDateFormat simpleDateFormat) {
        // Now is formatted and parsed back through the same pattern, which truncates it to that
        // precision. With "yyyy-MM-dd", any time today is not before now, so only earlier days
        // return true; parse failure gives false.
        try {
            //当前时间
            String lastDate = simpleDateFormat.format(new Date());
            Date useDate = simpleDateFormat.parse(time);
            Date date = simpleDateFormat.parse(lastDate);
            Log.e("time","选择的时间:"+useDate.getTime()+"---当前的时间："+date.getTime());
            if (date.getTime() > useDate.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
}
