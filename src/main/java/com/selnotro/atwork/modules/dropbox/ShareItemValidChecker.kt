/*
 * Returns 0 for a future expiry, -1 for a passed one, and 1 when time lies outside 1 until
 * 9999999999999.
 */
package com.selnotro.atwork.modules.dropbox

import com.selnotro.atwork.infrastructure.utils.TimeUtil

fun isFileOverdue(time: Long): Int {
    if (time in 1 until 9999999999999) {
        val intervalTime = time - TimeUtil.getCurrentTimeInMillis()
        return if (intervalTime > 0) {
            0
        } else {
            -1
        }
    }
    return 1
}
