package net.zentetor.babysleep;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {

    final MainActivity mainActivity;

    MainAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // The banner stays hidden once ads have been removed.
        if (!mainActivity.isAdsRemoved()) {
            mainActivity.adView.setVisibility(View.VISIBLE);
        }
    }
}
