/*
 * Base for the mail screen activities; setLayout lets subclasses set their content view from a
 * layout resource.
 */
package com.melletix.k9.ui.base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/** Base of the mail screens. */
abstract class K9Activity : AppCompatActivity() {

    protected fun setLayout(@LayoutRes layoutResId: Int) {
        setContentView(layoutResId)
    }
}
