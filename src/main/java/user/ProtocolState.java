/*
 * Stores consent as a single Prefs flag: accept sets it, and isAccepted reads it, defaulting to
 * false when it was never set.
 */
package user;

import prefs.Prefs;

/**
 * Whether the user has agreed to the privacy policy and the service agreement.
 */
public final class ProtocolState {
    private static final String KEY_ACCEPTED = "protocol_accepted";

    public static Boolean isAccepted() {
        return Prefs.getBoolean(KEY_ACCEPTED, false);
    }

    public static void accept() {
        Prefs.putBoolean(KEY_ACCEPTED, true);
    }
}
