package com.evlevex.files.ui.viewdeletedimages;

/**
 * App_HiltComponents.ActivityC implements this, so the activity component injects ViewFilesDeletedActivity.
 */
public interface ViewFilesDeletedActivity_GeneratedInjector {
  void injectViewFilesDeletedActivity(ViewFilesDeletedActivity viewFilesDeletedActivity);
}
