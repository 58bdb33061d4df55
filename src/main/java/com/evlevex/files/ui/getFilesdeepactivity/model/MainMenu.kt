/*
 * Menu entry holding a background drawable resource, a label and mutable count text.
 */
package com.evlevex.files.ui.getFilesdeepactivity.model

data class  MainMenu(
    val background:Int,
    val name:String,
    var count:String
) {
}
