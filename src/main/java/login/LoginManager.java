/*
 * Holds no fields. Every getter reads Prefs on each call and gets an empty string for a missing
 * key. login and logout write the keys before posting, so observers of LoginEvents already read
 * the new values.
 */
package login;

import android.text.TextUtils;

import prefs.Prefs;

/**
 * The signed-in user, kept in the app's prefs. login stores the user and the channel used, and
 * posts true on LoginEvents; logout forgets the user (not the last channel) and posts false.
 */
public final class LoginManager {
    public static final LoginManager INSTANCE = new LoginManager();

    public static final String KEY_USER_ID = "sp_user_id";
    public static final String KEY_NICKNAME = "sp_user_nickname";
    public static final String KEY_AVATAR = "sp_user_avatar";
    /** The login screen reads this key to tag the channel used last time. */
    public static final String KEY_LAST_CHANNEL = "sp_last_login_channel";

    public static boolean isLoggedIn() {
        // Only the user id decides. A login with an empty userId still posts true, yet this method
        // returns false.
        return !TextUtils.isEmpty(getUserId());
    }

    public static String getUserId() {
        return Prefs.getString(KEY_USER_ID, "");
    }

    public static String getNickname() {
        return Prefs.getString(KEY_NICKNAME, "");
    }

    public static String getAvatar() {
        return Prefs.getString(KEY_AVATAR, "");
    }

    public static String getLastChannel() {
        return Prefs.getString(KEY_LAST_CHANNEL, "");
    }

    public static void login(String userId, String nickname, String avatar, String channel) {
        Prefs.putString(KEY_USER_ID, userId);
        Prefs.putString(KEY_NICKNAME, nickname);
        Prefs.putString(KEY_AVATAR, avatar);
        Prefs.putString(KEY_LAST_CHANNEL, channel);
        LoginEvents.post(true);
    }

    /**
     * KEY_LAST_CHANNEL is left in place, so the login screen can still mark the last channel after
     * a logout.
     */
    public static void logout() {
        Prefs.remove(KEY_USER_ID);
        Prefs.remove(KEY_NICKNAME);
        Prefs.remove(KEY_AVATAR);
        LoginEvents.post(false);
    }
}
