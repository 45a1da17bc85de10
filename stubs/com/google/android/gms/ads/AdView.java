// Stand-in for the Google Mobile Ads banner view (AdView): an empty frame that shows no ad
// content. loadAd fetches nothing; it reports a loaded ad to the listener from the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * There is no check for an ad size or ad unit id, which the library requires before loadAd and
     * throws without.
     */
    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener at the time of delivery gets the report.
                AdListener listener = adListener;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
