/*
 * Holds the layout's native ad slot as a final field, set once by the constructor;
 * ActivityFilesBindingImpl supplies it from its mapped views.
 */
package com.evlevex.files.databinding;

import android.view.View;
import com.evlevex.files.utilz.ads.adshelper.adView.NativeAdCustomView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_files.xml: the views that the code reads, by their ids.
 */
public abstract class ActivityFilesBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdCustomView nativeadview;

  /**
   * _localFieldCount is the number of observed fields, and the Impl passes 0.
   */
  protected ActivityFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAdCustomView nativeadview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeadview = nativeadview;
  }
}
