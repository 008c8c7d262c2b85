/*
 * Checks the twelve-hour life of the saved access token: a token saved 11 hours ago is served as
 * stored, while one saved 13 hours ago is replaced by a newly fetched token, which is written back
 * with a fresh save time.
 */
package app.face.baidu;

import static org.junit.Assert.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.Prefs;
import testutil.WithServer;

@RunWith(RobolectricTestRunner.class)
public class BaiduTokenManagerTest extends WithServer {
    private static final String TOKEN = "key_baidu_access_token";
    private static final String SAVED = "key_baidu_access_token_ms";
    private static final long HOUR = 3_600_000L;

    @Test
    public void aStoredTokenServesTwelveHoursThenANewOneIsFetched() {
        Prefs.putString(TOKEN, "stored");
        Prefs.putLong(SAVED, System.currentTimeMillis() - 11 * HOUR);
        // Clearing the in-memory token makes the next call read the saved values instead of
        // returning a cached one.
        BaiduTokenManager.accessToken = null;
        assertEquals("stored", BaiduTokenManager.getAccessToken());

        Prefs.putLong(SAVED, System.currentTimeMillis() - 13 * HOUR);
        BaiduTokenManager.accessToken = null;
        String fresh = BaiduTokenManager.getAccessToken();
        assertNotEquals("stored", fresh);
        assertEquals(fresh, Prefs.getString(TOKEN, ""));
        assertTrue(System.currentTimeMillis() - Prefs.getLong(SAVED, 0) < HOUR);
    }
}
