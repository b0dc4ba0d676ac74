@file:JvmName("TaskMainFragmentKt")

package com.selnotro.atwork.modules.task.fragment

/**
 * 判断是否去数据库更新数据
 */
var refreshDbData = false

/**
 * 判断是否刷新数据
 */
var refreshData = false
