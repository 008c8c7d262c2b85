/*
 * Turns bytes into standard Base64 text with no line breaks, for embedding in a request body.
 */
package aip;

import android.util.Base64;

/**
 * Base64 text of image bytes, on one line, as the face service expects it.
 */
public final class Base64Utils {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
