/*
 * Turns the inflated activity_view_files layout into a five-slot array through mapBindings and
 * hands slots 1 to 4 to ActivityViewFilesBinding, keeping slot 0, the root LinearLayout. No
 * variables or observables exist, so setVariable and onFieldChange return false for any id. The
 * only state is mDirtyFlags: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.evlevex.files.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;

import com.evlevex.files.R;

/**
 * Fills ActivityViewFilesBinding from the tagged root of activity_view_files.xml. The layout has no variables, so there is
 * nothing to bind beyond the views themselves.
 */
public class ActivityViewFilesBindingImpl extends ActivityViewFilesBinding {
  /**
   * The numbers are array slots; if a cast disagrees with a view's real class, the constructor
   * throws ClassCastException.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_delete, 1);
    sViewsWithIds.put(R.id.iv_restore, 2);
    sViewsWithIds.put(R.id.iv_show_image, 3);
    sViewsWithIds.put(R.id.video_view, 4);
  }

  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ActivityViewFilesBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 5 is the array size: the root plus four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityViewFilesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        (TextView) bindings[2],
        (ImageView) bindings[3],
        (VideoView) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the single dirty bit, and any nonzero value counts as pending.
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
