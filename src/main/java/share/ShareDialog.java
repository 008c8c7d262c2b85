/*
 * A dialog fragment that renders a share card from its public fields and forwards the share to
 * SocialSdk. The fields must be set, through the full constructor or directly, before the view is
 * created, because onCreateView reads them only once. onStart then widens the window when
 * fullWidth is set. Tapping confirm calls share, which shares, dismisses, and then runs onShared.
 */
package share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvolia.mojinclx.R;

import base.BaseDialog;
import image.ImageLoader;
import social.SocialSdk;

/**
 * Share dialog: shows the share card (icon, title, description) and, on "分享", hands title,
 * description, image URL and link to the social SDK. With sysLogo the card shows the app's own
 * icon (drawableRes), otherwise the image URL over that icon.
 */
public final class ShareDialog extends BaseDialog {
    /**
     * Passed to SocialSdk.share as the activity the share starts from.
     */
    public FragmentActivity activity;
    public String title;
    public String desc;
    public String imgUrl;
    public String shareUrl;
    public int drawableRes;
    public boolean sysLogo;
    /** Runs after a share was handed on; may be null. */
    public Runnable onShared;
    /** Whether the dialog spans the screen width. */
    public boolean fullWidth;
    /** Whether the cancel button shows. */
    public boolean showCancel;

    /**
     * The fragment framework calls this no-arg constructor when it recreates the dialog; none of
     * the fields are saved, so they then keep their defaults (null, 0, false).
     */
    public ShareDialog() {
    }

    public ShareDialog(FragmentActivity activity, String title, String desc, String imgUrl, String shareUrl,
                       int drawableRes, boolean sysLogo, Runnable onShared, boolean fullWidth, boolean showCancel) {
        this.activity = activity;
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.shareUrl = shareUrl;
        this.drawableRes = drawableRes;
        this.sysLogo = sysLogo;
        this.onShared = onShared;
        this.fullWidth = fullWidth;
        this.showCancel = showCancel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        ImageView icon = view.findViewById(R.id.share_icon);
        // drawableRes is either the icon itself or the placeholder shown while imgUrl loads, so it
        // must name a valid drawable in both cases.
        if (sysLogo) {
            icon.setImageResource(drawableRes);
        } else {
            ImageLoader.loadWithPlaceholder(icon, imgUrl, drawableRes);
        }
        ((TextView) view.findViewById(R.id.share_title)).setText(title);
        ((TextView) view.findViewById(R.id.share_desc)).setText(desc);
        View cancel = view.findViewById(R.id.share_cancel);
        // The listener is attached even when the button is hidden; GONE also keeps the button from
        // taking layout space.
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> dismiss());
        view.findViewById(R.id.share_confirm).setOnClickListener(v -> share());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog or its window can be null, for example when the fragment is used without a
        // dialog. The layout is set here because the dialog's window exists only once the dialog
        // has been created.
        if (fullWidth && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The order is share, then dismiss, then onShared, so the callback runs with the dialog
     * already dismissed.
     */
    public void share() {
        SocialSdk.INSTANCE.share(activity, title, desc, imgUrl, shareUrl);
        dismiss();
        if (onShared != null) {
            onShared.run();
        }
    }
}
