/*
 * Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), written for this project from
 * its callers: no served version has the API that the app calls, and no ad server exists here. Every
 * load reports a failure on the main thread, as on an offline device; nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The error of a failed load. */
public final class LoadAdError extends AdError {
  public LoadAdError(int code, String message) {
    super(code, message);
  }

  /** Hands the offline failure of a load to its callback on the main thread. */
  public static void failLater(final Callback callback) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        callback.onFailed(new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error: no ad server"));
      }
    });
  }

  /** What a load does with its failure. */
  public interface Callback {
    void onFailed(LoadAdError error);
  }
}
