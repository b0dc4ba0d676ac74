/*
 * Receives reader events as an integer code plus two untyped payload values.
 */
package com.velbevan.workplus.file.office.x5.model

interface X5ReaderCallback {
    fun onCallBackAction(code: Int, o: Any?, o1: Any?)

    companion object {
        val NOTIFY_ERRORCODE = 19
        val NOTIFY_CANDISPLAY = 12
    }

}
