/*
 * Block task with the id runApplicationInitTasksSignedPrivacyPolicy; it starts unfinished, so the
 * splash waits for doneTask or the five-second timeout.
 */
package com.velbevan.workplus.init.task.splashBlock

import com.velbevan.workplus.init.splash.ISplashBlockTask

class RunApplicationInitTasksSignedPrivacyPolicySplashBlockTask: ISplashBlockTask {

    companion object {}

    override val id = "runApplicationInitTasksSignedPrivacyPolicy"

    override val name = "runApplicationInitTasksSignedPrivacyPolicy"

    override val block = true

    override var isTaskDone: Boolean = false

}
