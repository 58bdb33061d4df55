package com.evlevex.files.ui.mainactivity;

/**
 * App_HiltComponents.ActivityC implements this, so the activity component injects MainActivity.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
