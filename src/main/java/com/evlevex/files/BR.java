/*
 * Holds one binding-variable id, _all, which DataBinderMapperImpl maps to its name.
 */
package com.evlevex.files;

public class BR {
  public static final int _all = 0;
}
