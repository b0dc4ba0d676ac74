/*
 * Positions a header view against an AppBarLayout in a CoordinatorLayout. The coordinator calls
 * layoutDependsOn to pick the app bar as the dependency, then calls onDependentViewChanged
 * whenever it moves. That callback sets the child's y from the app bar's y, reading the pin height
 * from a dimension resource on every call.
 */
package com.selnotro.atwork.modules.wallet_1.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.velbevan.workplus.nanxing.R
import com.google.android.material.appbar.AppBarLayout

class RedEnvelopeDetailHeadBehavior(context: Context?, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {

    companion object {}

    /**
     * Only an AppBarLayout sibling counts as a dependency, so other siblings never trigger
     * repositioning.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency.isDependOn()
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val headerHeight = child.height.toFloat()
        val topSize = dependency.y
        val headerPinHeight = getHeaderPinHeight(parent.context)

        // follow the app bar until the header would scroll above the pin height, then keep it pinned
        if (topSize + headerHeight > headerPinHeight) {
            child.y = topSize
        } else {
            // With a 200 px header, a 120 px pin height and the app bar at y -150, the sum is 50,
            // so y becomes -80 and the header's bottom 120 px stay visible.
            child.y = headerPinHeight - headerHeight
        }
        // True tells the coordinator that the child's position changed.
        return true
    }

    private fun View.isDependOn(): Boolean {
        return this is AppBarLayout
    }

}

fun getHeaderPinHeight(context: Context): Float {
    return context.resources.getDimension(R.dimen.header_pin_height)
}
