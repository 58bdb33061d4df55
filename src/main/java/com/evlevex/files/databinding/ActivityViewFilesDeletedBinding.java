/*
 * Exposes rvListRecoveryItems, a RecyclerView, and tvNoData, a TextView, of
 * activity_view_files_deleted.xml as final fields set once by the constructor.
 */
package com.evlevex.files.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_view_files_deleted.xml: the views that the code reads, by their ids.
 */
public abstract class ActivityViewFilesDeletedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvListRecoveryItems;

  @NonNull
  public final TextView tvNoData;

  /**
   * The Impl passes bindings[1] and then bindings[2] here, matching this parameter order.
   */
  protected ActivityViewFilesDeletedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvListRecoveryItems,
      TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvListRecoveryItems = rvListRecoveryItems;
    this.tvNoData = tvNoData;
  }
}
