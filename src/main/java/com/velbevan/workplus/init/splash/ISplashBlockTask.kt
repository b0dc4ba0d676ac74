/*
 * Contract for a startup task the splash can wait on, with doneTask as its completion signal to
 * SplashStartCore.
 */
package com.velbevan.workplus.init.splash

import com.selnotro.atwork.infrastructure.utils.LogUtil

interface ISplashBlockTask {

    val id: String

    val name: String

    val block: Boolean

    val label: String
        get() = "[ id: $id  name: $name]"

    var isTaskDone: Boolean

    fun doneTask() {
        LogUtil.i("[splash] doneTask  $label ")
        // Set before notifying so SplashStartCore's all-done check sees this task as finished.
        isTaskDone = true
        SplashStartCore.notifyTaskDone(id)
    }

}
