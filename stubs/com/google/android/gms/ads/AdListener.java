/*
 * Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), written for this project from
 * its callers: no served version has the API that the app calls, and no ad server exists here. Every
 * load reports a failure on the main thread, as on an offline device; nothing is ever shown.
 */
package com.google.android.gms.ads;

/** Events of a banner or native ad load. */
public abstract class AdListener {
  public void onAdFailedToLoad(LoadAdError adError) {
  }
}
