package com.selnotro.atwork.infrastructure.lifecycle

import android.app.Activity

/**
 * 进入/离开应用的回调
 */
interface EnterLeaveAppListener {


    /**
     * 进入应用, 应用进程重现的话会触发
     */
    fun onEnterApp(activity: Activity?)


    /**
     * 离开应用, 进入后台的话, 会触发
     */
    fun onLeaveApp(activity: Activity?)
}
