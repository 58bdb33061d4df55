/*
 * Supplies the Hilt activity component of ViewFilesDeletedActivity and performs field injection.
 * The listener registered in the constructor runs inject when AppCompatActivity reports a context.
 * inject reaches the component through componentManager, which creates one
 * ActivityComponentManager lazily under componentManagerLock and reuses it afterwards.
 */
package com.evlevex.files.ui.viewdeletedimages;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of ViewFilesDeletedActivity: owns its activity component and injects it through
 * ViewFilesDeletedActivity_GeneratedInjector as soon as the activity's context is available, before onCreate's
 * body runs.
 */
public abstract class Hilt_ViewFilesDeletedActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * The flag is set before injecting, so injection happens at most once per instance.
   */
  private boolean injected = false;

  Hilt_ViewFilesDeletedActivity() {
    super();
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check skips the lock once the manager exists. The second check, inside the lock,
    // stops two threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ViewFilesDeletedActivity_GeneratedInjector) this.generatedComponent()).injectViewFilesDeletedActivity(UnsafeCasts.<ViewFilesDeletedActivity>unsafeCast(this));
    }
  }
}
