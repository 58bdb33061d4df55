/*
 * Single-method injector interface for App, implemented by the root SingletonC component.
 */
package com.evlevex.files;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
