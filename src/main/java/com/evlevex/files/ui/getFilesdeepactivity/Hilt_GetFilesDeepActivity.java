/*
 * Gives GetFilesDeepActivity its Hilt activity component and injects it once. The constructor
 * registers a context-available listener, and that listener calls inject. inject gets the
 * component from componentManager and casts it to the injector interface. componentManager creates
 * the ActivityComponentManager on first use with double-checked locking.
 */
package com.evlevex.files.ui.getFilesdeepactivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of GetFilesDeepActivity: owns its activity component and injects it through
 * GetFilesDeepActivity_GeneratedInjector as soon as the activity's context is available, before onCreate's
 * body runs.
 */
public abstract class Hilt_GetFilesDeepActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * The field is volatile so that the double-checked read outside the lock sees a fully built
   * manager made by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_GetFilesDeepActivity() {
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
    // Subclasses may call or override inject; the flag keeps a second call from injecting twice.
    if (!injected) {
      injected = true;
      ((GetFilesDeepActivity_GeneratedInjector) this.generatedComponent()).injectGetFilesDeepActivity(UnsafeCasts.<GetFilesDeepActivity>unsafeCast(this));
    }
  }
}
