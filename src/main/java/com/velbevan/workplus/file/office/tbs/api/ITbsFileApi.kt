/*
 * Declares the contract for checking legality, opening a file into an optional layout, and
 * resizing the reader.
 */
package com.velbevan.workplus.file.office.tbs.api

import android.content.Context
import android.widget.FrameLayout

interface ITbsFileApi {

    fun isLegal() : Boolean

    fun openFileReader(context: Context, filePath: String, tempPath: String, layout: FrameLayout?)

    fun onSizeChanged(width: Int, height: Int)
}
