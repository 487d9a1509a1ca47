/*
 * Formats millisecond durations as zero-padded clock strings, and formats the current time as a
 * date-time string. The duration methods split whole seconds into parts with integer division and
 * pad any part below 10 with a leading zero.
 */
package com.tb.m29.user.widget;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTools {

    /**
     * 把毫秒转换成 分:秒，超出整小时的部分被舍去
     */
    public static String getCountTimeByLong(long finishTime) {
        // Integer division drops the sub-second remainder. For example, 3,725,000 ms gives 3725 s;
        // removing whole hours leaves 125 s, and the result is "02:05".
        int totalTime = (int) (finishTime / 1000);//秒

        if (3600 <= totalTime) {
            totalTime = totalTime - totalTime / 3600 * 3600;
        }

        int min = 0;
        if (60 <= totalTime) {
            min = totalTime / 60;
            totalTime = totalTime - min * 60;
        }
        int sec = 0;
        // A negative input leaves every part at 0, so it formats as "00:00" here and "00:00:00" in
        // getCountTimeByLong2.
        if (totalTime >= 0) {
            sec = totalTime;
        }

        StringBuilder sb = new StringBuilder();
        if (min < 10) {
            sb.append("0")
                    .append(min)
                    .append(":");
        } else {
            sb.append(min)
                    .append(":");
        }

        if (sec < 10) {
            sb.append("0")
                    .append(sec);
        } else {
            sb.append(sec);
        }

        return sb.toString();
    }

    /**
     * Like getCountTimeByLong but keeps the hours: 3,725,000 ms gives "01:02:05". Hours of 100 or
     * more print all their digits.
     */
    public static String getCountTimeByLong2(long finishTime) {
        int totalTime = (int) (finishTime / 1000);//秒


        int hour = 0;
        if (3600 <= totalTime) {
            hour = totalTime / 3600;
            totalTime = totalTime - hour * 3600;
        }

        int min = 0;
        if (60 <= totalTime) {
            min = totalTime / 60;
            totalTime = totalTime - min * 60;
        }
        int sec = 0;
        if (totalTime >= 0) {
            sec = totalTime;
        }

        StringBuilder sb = new StringBuilder();
        if (hour < 10) {
            sb.append("0")
                    .append(hour)
                    .append(":");
        } else {
            sb.append(hour)
                    .append(":");
        }

        if (min < 10) {
            sb.append("0")
                    .append(min)
                    .append(":");
        } else {
            sb.append(min)
                    .append(":");
        }

        if (sec < 10) {
            sb.append("0")
                    .append(sec);
        } else {
            sb.append(sec);
        }

        return sb.toString();
    }

    public  static String getDate(){
        Date dt=new Date();
        // Uses the default time zone and locale. A new formatter is made on each call, so no
        // SimpleDateFormat instance is shared between threads.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(dt);
    }

}
