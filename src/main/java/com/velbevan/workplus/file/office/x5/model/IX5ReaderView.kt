/*
 * Handle to an open reader; onStop forwards the host's stop event.
 */
package com.velbevan.workplus.file.office.x5.model

interface IX5ReaderView {

    fun onStop()

}
