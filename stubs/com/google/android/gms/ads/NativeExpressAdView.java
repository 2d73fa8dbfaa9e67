// Stand-in for Google Mobile Ads' NativeExpressAdView: an empty native ad view that never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
