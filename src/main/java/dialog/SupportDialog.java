/*
 * Shows the support layout as a BaseDialog and lets its close view dismiss it.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvolia.mojinclx.R;

import base.BaseDialog;

/**
 * Customer support dialog: the support contact and a close button.
 */
public final class SupportDialog extends BaseDialog {

    public SupportDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the dialog fragment adds the returned view itself.
        View view = inflater.inflate(R.layout.dialog_support, container, false);
        // The layout must contain support_close; otherwise findViewById returns null and this call
        // throws.
        view.findViewById(R.id.support_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
