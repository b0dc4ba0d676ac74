/*
 * Converts Float or Int dp to pixel Ints via DensityUtil; dp2px avoids a JVM signature clash.
 */
package com.selnotro.atwork.infrastructure.utils.extension

import com.selnotro.atwork.infrastructure.utils.DensityUtil

fun Float.getDp2px():Int{
    return DensityUtil.dip2px(this)
}

@JvmName("dp2px")
fun getDp2px(dp: Float): Int = dp.getDp2px()

fun Int.getDp2px():Int{
    return DensityUtil.dip2px(this)
}
