/*
 * Derives the count from the clock alone and stores no state; each call reads Clock.INSTANCE
 * again.
 */
package face.report.format;

import time.Clock;

/**
 * The number of users the reports compare a score against: a base count that grows by a fixed
 * number every day.
 */
public final class UserStats {
    private static final long BASE_COUNT = 126800L;
    private static final long DAILY_GROWTH = 350L;
    /** 2024-01-01 00:00 UTC, the day the base count was taken. */
    private static final long BASE_DAY_MILLIS = 1704067200000L;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static long getUserCount() {
        // Counts whole days since the base day, rounded down and never below zero. For example,
        // 10.5 days after it gives 10, and 126800 + 10 × 350 = 130300. A clock set before the base
        // day yields the base count.
        long days = Math.max(0L, (Clock.INSTANCE.currentTimeMillis() - BASE_DAY_MILLIS) / DAY_MILLIS);
        return BASE_COUNT + days * DAILY_GROWTH;
    }
}
