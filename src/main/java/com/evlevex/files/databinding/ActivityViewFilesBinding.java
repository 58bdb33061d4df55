/*
 * Exposes four views of activity_view_files.xml as final fields: ivDelete and ivRestore are
 * TextViews, ivShowImage is an ImageView and videoView is a VideoView.
 */
package com.evlevex.files.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_view_files.xml: the views that the code reads, by their ids.
 */
public abstract class ActivityViewFilesBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivDelete;

  @NonNull
  public final TextView ivRestore;

  @NonNull
  public final ImageView ivShowImage;

  @NonNull
  public final VideoView videoView;

  /**
   * The parameters arrive in slot order from ActivityViewFilesBindingImpl, bindings[1] to
   * bindings[4], so their order and types must match its casts.
   */
  protected ActivityViewFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivDelete,
      TextView ivRestore,
      ImageView ivShowImage,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivRestore = ivRestore;
    this.ivShowImage = ivShowImage;
    this.videoView = videoView;
  }
}
