/*
 * Refreshes all tabs of the given fragment, passing an empty id list.
 */
package com.selnotro.atwork.modules.task.fragment

fun refreshOnReceive(fragment: TaskMainFragment) {
    val list = ArrayList<String>()
    fragment.refreshAllTabData(list)
}
