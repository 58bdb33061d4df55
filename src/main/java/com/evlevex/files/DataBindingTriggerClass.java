/*
 * An empty public class that declares no members or behavior.
 */
package com.evlevex.files;

public class DataBindingTriggerClass {
}
