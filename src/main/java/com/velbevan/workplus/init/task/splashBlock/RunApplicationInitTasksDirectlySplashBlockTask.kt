/*
 * Block task with the id runApplicationInitTasksDirectly; it starts unfinished, so the splash
 * waits until doneTask is called.
 */
package com.velbevan.workplus.init.task.splashBlock

import com.velbevan.workplus.init.splash.ISplashBlockTask

class RunApplicationInitTasksDirectlySplashBlockTask : ISplashBlockTask {

    companion object {}

    override val id = "runApplicationInitTasksDirectly"

    override val name = "runApplicationInitTasksDirectly"

    override val block = true

    override var isTaskDone: Boolean = false
}
