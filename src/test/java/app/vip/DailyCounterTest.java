package app.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.Prefs;
import util.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class DailyCounterTest {

    @Test
    public void usesCountPerDayAgainstTheLimits() {
        assertTrue(DailyCounter.canUse(DailyCounter.CounterType.COMIC));
        DailyCounter.increment(DailyCounter.CounterType.COMIC);
        assertEquals(1, DailyCounter.todayCount(DailyCounter.CounterType.COMIC));
        assertFalse(DailyCounter.canUse(DailyCounter.CounterType.COMIC));

        // A count from another day is worth nothing, and the next use starts today's at 1.
        Prefs.putString("count_face_date", "2000-01-01");
        Prefs.putLong("count_face_count", 70);
        assertEquals(0, DailyCounter.todayCount(DailyCounter.CounterType.FACE));
        assertFalse(DailyCounter.exceedsLimit(DailyCounter.CounterType.FACE));
        DailyCounter.increment(DailyCounter.CounterType.FACE);
        assertEquals(1, DailyCounter.todayCount(DailyCounter.CounterType.FACE));
        assertEquals(DateUtils.today(), Prefs.getString("count_face_date", ""));

        Prefs.putLong("count_face_count", 51);
        assertTrue(DailyCounter.exceedsLimit(DailyCounter.CounterType.FACE));
    }
}
