package face.report.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class FaceScoreFormatterTest {

    @Test
    public void aScoreBeatsItselfPlusThirtyPercentOfTheGapToAHundred() {
        long count = UserStats.getUserCount();
        String text = FaceScoreFormatter.buildScoreText("50", true).toString();
        assertTrue(text, text.startsWith("截止当前一共有" + count + "位用户"));
        Matcher rank = Pattern.compile("排名第(\\d+)名，超过了65%的用户").matcher(text);
        assertTrue(text, rank.find());
        assertEquals(count * 35 / 100, Long.parseLong(rank.group(1)), 1);
    }
}
