package com.evlevex.files.ui.getFilesdeepactivity;

/**
 * App_HiltComponents.ActivityC implements this, so the activity component injects GetFilesDeepActivity.
 */
public interface GetFilesDeepActivity_GeneratedInjector {
  void injectGetFilesDeepActivity(GetFilesDeepActivity getFilesDeepActivity);
}
