package viewbinding;

import android.view.View;

/**
 * A class that holds the views of one layout.
 */
public interface ViewBinding {
    View getRoot();
}
