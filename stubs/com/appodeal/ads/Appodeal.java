// Stand-in for the Appodeal ad SDK, which is not served here and is not rebuilt:
// it takes the calls the app makes and shows no ad.
package com.appodeal.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class Appodeal {

    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4;
    public static final int BANNER_VIEW = 64;
    public static final int REWARDED_VIDEO = 128;

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
    }

    /** An empty banner container: no ad is ever loaded into it. */
    public static View getBannerView(Activity activity) {
        return new FrameLayout(activity);
    }

    /** Answers whether an ad was shown: never. */
    public static boolean show(Activity activity, int adTypes) {
        return false;
    }

    public static void onResume(Activity activity, int adTypes) {
    }
}
