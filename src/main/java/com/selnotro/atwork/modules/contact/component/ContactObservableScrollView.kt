package com.selnotro.atwork.modules.contact.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * A ScrollView that reports its scroll position, so that a profile page can fade its title bar in
 * as the header scrolls away.
 */
class ContactObservableScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    var onScrollChangedListener: ((scrollY: Int, oldScrollY: Int) -> Unit)? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedListener?.invoke(t, oldt)
    }
}
