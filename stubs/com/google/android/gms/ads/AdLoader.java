/*
 * Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), written for this project from
 * its callers: no served version has the API that the app calls, and no ad server exists here. Every
 * load reports a failure on the main thread, as on an offline device; nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Loads native ads; each load reports its failure to the listener. */
public final class AdLoader {
  private final AdListener adListener;

  private AdLoader(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    LoadAdError.failLater(new LoadAdError.Callback() {
      @Override
      public void onFailed(LoadAdError error) {
        if (adListener != null) {
          adListener.onAdFailedToLoad(error);
        }
      }
    });
  }

  public static final class Builder {
    private AdListener adListener;

    public Builder(Context context, String adUnitId) {
    }

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      this.adListener = listener;
      return this;
    }

    public Builder withNativeAdOptions(NativeAdOptions options) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader(adListener);
    }
  }
}
