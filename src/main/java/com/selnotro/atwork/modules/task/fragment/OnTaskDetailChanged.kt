package com.selnotro.atwork.modules.task.fragment

/**
 * Returns immediately without suspending and has no side effect.
 */
suspend fun onTaskDetailChanged(flag: Boolean) {
    // The new value is ignored.
}
