/*
 * Maps the inflated activity_files layout into an array and hands its entries to the base
 * constructor: index 0 is the root LinearLayout and index 1 is the view whose id sViewsWithIds
 * maps to 1. No variables exist, so mDirtyFlags only records that an initial rebind is pending,
 * and executeBindings just clears it.
 */
package com.evlevex.files.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.evlevex.files.utilz.ads.adshelper.adView.NativeAdCustomView;

import androidx.databinding.DataBindingComponent;

import com.evlevex.files.R;

/**
 * Fills ActivityFilesBinding from the tagged root of activity_files.xml. The layout has no variables, so there is
 * nothing to bind beyond the views themselves.
 */
public class ActivityFilesBindingImpl extends ActivityFilesBinding {
  /**
   * Maps view ids to slots in the bindings array; slot 0 is left for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.nativeadview, 1);
  }

  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ActivityFilesBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 2 sizes the array to hold the root and the ad view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ActivityFilesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (NativeAdCustomView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
