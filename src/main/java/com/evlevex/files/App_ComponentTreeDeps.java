/*
 * An empty package-private class that declares no fields, methods or constructors.
 */
package com.evlevex.files;

class App_ComponentTreeDeps {
}
