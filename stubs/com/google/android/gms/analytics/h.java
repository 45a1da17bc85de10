// Stand-in for the Google Analytics screen-view hit builder (HitBuilders.ScreenViewBuilder,
// obfuscated as h): builds the field map of a hit of type "screenview".
package com.google.android.gms.analytics;

public class h extends HitBuilder {

    public h() {
        super("screenview");
    }
}
