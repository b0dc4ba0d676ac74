/*
 * Rebuilds the more-options popup, always passing false as the third createMorePop flag.
 */
package com.selnotro.atwork.modules.task.fragment

suspend fun TaskDetailFragment.updateMorePop(addField: Boolean, del: Boolean, value: Boolean) {
    createMorePop(addField, del, false, value)
}
