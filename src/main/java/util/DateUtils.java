/*
 * Formats day-level dates and converts days to milliseconds. formatDate creates a new
 * SimpleDateFormat on every call, so that class, which is not thread-safe, is never shared.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import time.Clock;

/**
 * Day-level date texts ("yyyy-MM-dd") and day arithmetic.
 */
public final class DateUtils {
    public static String today() {
        return formatDate(Clock.INSTANCE.currentTimeMillis());
    }

    public static String formatDate(long millis) {
        // Uses the default time zone, so the same millis can format to different dates on devices
        // in different zones.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    public static long daysToMillis(long days) {
        return TimeUnit.DAYS.toMillis(days);
    }
}
