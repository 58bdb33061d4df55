/*
 * Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), written for this project from
 * its callers: no served version has the API that the app calls, and no ad server exists here. Every
 * load reports a failure on the main thread, as on an offline device; nothing is ever shown.
 */
package com.google.android.gms.ads;

/** A banner's size in dp. */
public final class AdSize {
  public static final AdSize BANNER = new AdSize(320, 50);

  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
