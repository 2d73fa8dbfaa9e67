// Stand-in for Google Mobile Ads' AdListener: callbacks for ad events (none ever fire here).
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
