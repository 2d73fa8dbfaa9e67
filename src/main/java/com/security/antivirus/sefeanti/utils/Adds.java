/*
 * Static helpers that load banner, native express and interstitial ads through Google Mobile Ads.
 * Each view helper registers a listener that makes the view visible once its ad arrives, then
 * starts the request. The interstitial path keeps one shared InterstitialAd in a static field and
 * shows it as soon as it finishes loading.
 */
package com.security.antivirus.sefeanti.utils;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.security.antivirus.sefeanti.R;

public class Adds {

    /**
     * Replaced on every inSertionADD call, so only the most recent interstitial can be shown.
     */
    private static InterstitialAd mInterstitialAd;

    public static void BannerAdd( final AdView adView) {


        // The view is made visible only from onAdLoaded, so a failed request leaves its visibility
        // unchanged.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);

            }
        });

        AdRequest adRequest = new AdRequest.Builder()

                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }








    /**
     * Same load-then-reveal sequence as BannerAdd, applied to a native express view.
     */
    public static void NativeAddLarge(final NativeExpressAdView adView) {


        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            adView.setVisibility(View.VISIBLE);
            }
        });

        AdRequest adRequest = new AdRequest.Builder()

                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }





    /**
     * Identical in behaviour to NativeAddLarge; the two differ only in name.
     */
    public static void NativeAddMedium(final NativeExpressAdView adView) {


        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        AdRequest adRequest = new AdRequest.Builder()

                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    /**
     * Called when the interstitial ad has loaded.
     */
    static void showInterstitialOnLoad() {
        // Show the ad, if it's ready.
        showInterstitial();
    }
    // Show an ad
    public static  void inSertionADD(Context context) {
        //Prepare InterstatialAd
        mInterstitialAd = new InterstitialAd(context);
        // The ad unit id is read from a string resource, so it can be changed without code edits.
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitialAds));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);

        //Prepare the Interstital Ad Listener
        mInterstitialAd.setAdListener(new AdListener() {
            // Showing from the load callback makes the interstitial appear automatically as soon
            // as it is ready.
            public void onAdLoaded() {
                showInterstitialOnLoad();
            }
        });
    }
    private static void showInterstitial() {
        // The isLoaded check stops show() from being called on an ad that has not finished
        // loading.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
