/*
 * Implements the title-bar view interface, but each accessor throws NullPointerException instead
 * of returning a view. The constructor passes null!! to ConstraintLayout, which throws before any
 * instance can exist.
 */
package com.selnotro.atwork.modules.file.component

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class FileLocalPreviewShellView protected constructor() : ConstraintLayout(null!!), IFileOpenViewTitleBarView {

    override fun tvTitle(): TextView {
        throw NullPointerException()
    }

    override fun ivBack(): ImageView {
        throw NullPointerException()
    }

    override fun ivMore(): ImageView {
        throw NullPointerException()
    }

}
