/*
 * Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), written for this project from
 * its callers: no served version has the API that the app calls, and no ad server exists here. Every
 * load reports a failure on the main thread, as on an offline device; nothing is ever shown.
 */
package com.google.android.gms.ads;

/** An error with its code and message. */
public class AdError {
  private final int code;
  private final String message;

  public AdError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }
}
