/*
 * Base callback for local data downloads, whose default ignores the success flag.
 */
package com.selnotro.atwork.modules.widget.manager

open class LocalDataDownloadCallback {

    open fun callback(success: Boolean) {

    }
}
