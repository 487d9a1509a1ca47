package com.mivador.luch.tools.date;

import java.util.Locale;

/**
 * Duration helpers for usage times that the server sends as a whole number of seconds. The two
 * steps are used together: parseToStr2 turns the seconds into "HH:mm:ss", and formatTime turns
 * that into display text.
 */
public class CalendarUtil {

    private CalendarUtil() {
    }

    /**
     * Seconds to "HH:mm:ss". Hours are not wrapped at 24, so 90061 gives "25:01:01"; 3725 gives
     * "01:02:05". Null, blank, negative or non-numeric input gives "00:00:00", and a fraction
     * such as "3725.0" is dropped.
     */
    public static String parseToStr2(String seconds) {
        long total = 0;
        if (seconds != null) {
            try {
                total = (long) Double.parseDouble(seconds.trim());
            } catch (NumberFormatException e) {
                total = 0;
            }
        }
        if (total < 0) {
            total = 0;
        }
        return String.format(Locale.US, "%02d:%02d:%02d",
                total / 3600, total % 3600 / 60, total % 60);
    }

    /**
     * "HH:mm:ss" to Chinese duration text, leaving out leading zero units: "01:02:05" gives
     * "1小时2分5秒", "00:02:05" gives "2分5秒" and "00:00:05" gives "5秒". Text of any other form is
     * returned unchanged, and null gives "".
     */
    public static String formatTime(String time) {
        if (time == null) {
            return "";
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 3) {
            return time;
        }
        long hours;
        long minutes;
        long seconds;
        try {
            hours = Long.parseLong(parts[0]);
            minutes = Long.parseLong(parts[1]);
            seconds = Long.parseLong(parts[2]);
        } catch (NumberFormatException e) {
            return time;
        }
        StringBuilder text = new StringBuilder();
        if (hours > 0) {
            text.append(hours).append("小时");
        }
        if (hours > 0 || minutes > 0) {
            text.append(minutes).append("分");
        }
        text.append(seconds).append("秒");
        return text.toString();
    }
}
