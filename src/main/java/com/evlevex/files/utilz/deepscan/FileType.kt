/*
 * Lists the file categories a deep scan can collect.
 */
package com.evlevex.files.utilz.deepscan

enum class FileType {
    DOCUMENT,
    MUSIC,
    VIDEO,
    IMAGES,
    HIDDEN
}
