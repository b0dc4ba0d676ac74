/*
 * Caps a view's measured height. getHeightMeasureSpec replaces the incoming spec with an AT_MOST
 * spec at maxHeight. maxHeight starts at three quarters of the screen height, and init can
 * override it from the max_height XML attribute, or setMaxHeight can set it directly.
 */
package com.velbevan.workplus.ui.component.common

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import com.velbevan.workplus.ui.component.R
import com.selnotro.atwork.infrastructure.utils.ScreenUtils

class MaxHeightDelegator(context: Context) {

    private var maxHeight: Int = (ScreenUtils.getScreenHeight(context) * 0.75f).toInt()

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }

    fun getHeightMeasureSpec(originalHeightMeasureSpec: Int): Int {
        // A negative value, such as setMaxHeight(-1), turns the cap off and passes the original
        // spec through unchanged.
        if (maxHeight > -1) {
            return MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }

        return originalHeightMeasureSpec
    }

    fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)

            val maxHeight = attributeArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_max_height, -1)

            // -1 stands for an absent attribute, so the screen-based default is kept.
            if (-1 != maxHeight) {
                this.maxHeight = maxHeight
            }

            // The TypedArray has to be recycled once the value is read.
            attributeArray.recycle()
        }
    }

}
