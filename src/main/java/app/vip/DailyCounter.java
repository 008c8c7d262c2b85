/*
 * Per-type daily usage counter kept in Prefs, with a date string and a count stored under keys
 * built from each type's key. Reads return the stored count only when the stored date equals
 * DateUtils.today(), so a new day reads as zero. increment adds one on the same day, or stores
 * today's date and restarts the count at one.
 */
package app.vip;

import android.text.TextUtils;

import prefs.Prefs;
import util.DateUtils;

public class DailyCounter {

    public enum CounterType {
        /**
         * canUse needs the limit to be greater than today's count, so COMIC allows one use per day
         * and FACE allows none, since 0 > 0 is false.
         */
        COMIC("count_comic",1), FACE("count_face",0);

        CounterType(String key,int limit){
            this.key = key;
            this.limit = limit;
        }
        public String key;

        public int getLimit() {
            return limit;
        }

        public int limit;

        public static String keyOf(CounterType value) {
            return value.key;
        }
    }

    public static long todayCount(CounterType type) {
        final String dateKey = CounterType.keyOf(type) + "_date";
        final String countKey = CounterType.keyOf(type) + "_count";
        final String lastDate = Prefs.getString(dateKey, "");
        final String today = DateUtils.today();
        if (TextUtils.equals(lastDate, today)) {
            return Prefs.getLong(countKey, 0L);
        }
        return 0;
    }

    public static boolean exceedsLimit(CounterType type) {
        // The threshold is a fixed 50, independent of the type's limit.
        return todayCount(type) > 50;
    }

    public static boolean canUse(CounterType type) {
        long count = todayCount(type);
        return type.getLimit() > count;

    }

    public static void increment(CounterType type) {
        final String dateKey = CounterType.keyOf(type) + "_date";
        final String countKey = CounterType.keyOf(type) + "_count";
        final String lastDate = Prefs.getString(dateKey, "");
        final String today = DateUtils.today();
        if (TextUtils.equals(lastDate, today)) {
            final long count = Prefs.getLong(countKey, 0);
            Prefs.putLong(countKey, count + 1);
        } else {
            Prefs.putString(dateKey, today);
            Prefs.putLong(countKey, 1);
        }

    }
}
