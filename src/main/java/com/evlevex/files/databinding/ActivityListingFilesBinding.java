/*
 * Exposes three views of activity_listing_files.xml as final fields, all set by the single
 * constructor that ActivityListingFilesBindingImpl calls with views cast from its mapped array.
 */
package com.evlevex.files.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_listing_files.xml: the views that the code reads, by their ids.
 */
public abstract class ActivityListingFilesBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bannerAd;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvNoFound;

  /**
   * The order of the view parameters must match the casts of bindings[1] to bindings[3] in the
   * Impl.
   */
  protected ActivityListingFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bannerAd,
      RecyclerView rvList,
      TextView tvNoFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAd = bannerAd;
    this.rvList = rvList;
    this.tvNoFound = tvNoFound;
  }
}
