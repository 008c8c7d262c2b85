package base;

import androidx.fragment.app.DialogFragment;

/**
 * The base of the app's dialogs.
 */
public class BaseDialog extends DialogFragment {
}
