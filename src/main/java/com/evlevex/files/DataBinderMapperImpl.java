/*
 * Maps layout resource ids and root-view tags to generated binding classes for five activity
 * layouts. getDataBinder turns a layout id into a local index through INTERNAL_LAYOUT_ID_LOOKUP,
 * then checks the inflated root view's tag before constructing the matching binding; getLayoutId
 * goes the other way, from tag to layout id. convertBrIdToString resolves binding-variable ids to
 * names, and collectDependencies names one further mapper from the library.
 */
package com.evlevex.files;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlevex.files.databinding.ActivityFilesBindingImpl;
import com.evlevex.files.databinding.ActivityListingFilesBindingImpl;
import com.evlevex.files.databinding.ActivitySplashScreenBindingImpl;
import com.evlevex.files.databinding.ActivityViewFilesBindingImpl;
import com.evlevex.files.databinding.ActivityViewFilesDeletedBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder treats as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYFILES = 1;

  private static final int LAYOUT_ACTIVITYLISTINGFILES = 2;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 3;

  private static final int LAYOUT_ACTIVITYVIEWFILES = 4;

  private static final int LAYOUT_ACTIVITYVIEWFILESDELETED = 5;

  /**
   * Filled once in the static block below; capacity 5 matches the five layouts registered.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_files, LAYOUT_ACTIVITYFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_listing_files, LAYOUT_ACTIVITYLISTINGFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_files, LAYOUT_ACTIVITYVIEWFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_files_deleted, LAYOUT_ACTIVITYVIEWFILESDELETED);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_view_files gives 4; any unregistered id gives 0, and the method
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A registered layout whose root has no tag cannot be matched, so it throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFILES: {
          // Each case accepts only the tag ending in _0; any other tag for a known layout throws
          // IllegalArgumentException showing the received value.
          if ("layout/activity_files_0".equals(tag)) {
            return new ActivityFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTINGFILES: {
          if ("layout/activity_listing_files_0".equals(tag)) {
            return new ActivityListingFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_listing_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splash_screen_0".equals(tag)) {
            return new ActivitySplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWFILES: {
          if ("layout/activity_view_files_0".equals(tag)) {
            return new ActivityViewFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWFILESDELETED: {
          if ("layout/activity_view_files_deleted_0".equals(tag)) {
            return new ActivityViewFilesDeletedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_files_deleted is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout is handled here as a multi-root binding, so even a tagged, registered layout
      // ends at the null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unregistered tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_files_0" yields R.layout.activity_files; a tag absent from the map
    // gives null here and 0 is returned.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, returning "_all"; any other id yields null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returns the library's base-adapters mapper as the single dependency, in a new list on each
    // call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the id-to-name table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table, built on the first getLayoutId call; its keys are the same
   * tags getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_files_0", R.layout.activity_files);
      sKeys.put("layout/activity_listing_files_0", R.layout.activity_listing_files);
      sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout/activity_view_files_0", R.layout.activity_view_files);
      sKeys.put("layout/activity_view_files_deleted_0", R.layout.activity_view_files_deleted);
    }
  }
}
