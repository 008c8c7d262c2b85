package social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the social (share) SDK, an outside service that can't be had here. It keeps what it
 * is given so that a run can see it: the keys and channel, the activity results handed to it and
 * the shares asked of it.
 */
public final class SocialSdk {
    public static final SocialSdk INSTANCE = new SocialSdk();

    public String shareKey;
    public String channel;
    public boolean setUp;
    public boolean initialized;
    public final List<int[]> activityResults = new ArrayList<>();
    public final List<String[]> shares = new ArrayList<>();

    public void setup(Context context, String shareKey, String channel) {
        this.shareKey = shareKey;
        this.channel = channel;
        setUp = true;
    }

    public void init(Context context, String shareKey, String channel) {
        this.shareKey = shareKey;
        this.channel = channel;
        initialized = true;
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        activityResults.add(new int[]{requestCode, resultCode});
    }

    /** Records the share; a real SDK would hand it to the chosen app. */
    public boolean share(Activity activity, String title, String desc, String imageUrl, String url) {
        shares.add(new String[]{title, desc, imageUrl, url});
        return true;
    }
}
