/*
 * Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), written for this project from
 * its callers: no served version has the API that the app calls, and no ad server exists here. Every
 * load reports a failure on the main thread, as on an offline device; nothing is ever shown.
 */
package com.google.android.gms.ads;

/** An ad request; it carries nothing, since no server receives it. */
public final class AdRequest {
  public static final int ERROR_CODE_NETWORK_ERROR = 2;

  private AdRequest() {
  }

  public static final class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
