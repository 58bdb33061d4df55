/*
 * Exposes one name constant through the interface's companion object.
 */
package com.evlevex.files.data.constant

interface Preferences {
    companion object{
        const val APP_NAME = "Sofit_DB"
    }
}
