/*
 * Maps activity_view_files_deleted into a three-slot array and passes the views in slots 1 and 2,
 * those listed in sViewsWithIds, to the base class; slot 0 holds the root LinearLayout. The
 * constructor ends with invalidateAll, so a freshly built binding reports pending bindings until
 * executeBindings runs and resets mDirtyFlags to 0. There are no variables, so that run changes no
 * view.
 */
package com.evlevex.files.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import com.evlevex.files.R;

/**
 * Fills ActivityViewFilesDeletedBinding from the tagged root of activity_view_files_deleted.xml. The layout has no variables, so there is
 * nothing to bind beyond the views themselves.
 */
public class ActivityViewFilesDeletedBindingImpl extends ActivityViewFilesDeletedBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rv_list_recovery_items, 1);
    sViewsWithIds.put(R.id.tv_no_data, 2);
  }

  private final LinearLayout mboundView0;

  /**
   * Starts at -1, so hasPendingBindings is already true before the constructor's invalidateAll
   * narrows it to 1.
   */
  private long mDirtyFlags = -1;

  public ActivityViewFilesDeletedBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 3 covers the root plus rv_list_recovery_items and tv_no_data.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActivityViewFilesDeletedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (RecyclerView) bindings[1],
        (TextView) bindings[2]);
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
