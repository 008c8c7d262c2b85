/*
 * Fetches the drawable through ContextCompat, which works across API levels and applies the
 * context's theme. Nothing is cached here.
 */
package icons;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Loads a drawable resource for use as a compound icon.
 */
public final class IconLoader {

    public static Drawable load(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
