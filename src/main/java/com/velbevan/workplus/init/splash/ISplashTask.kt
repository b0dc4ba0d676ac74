/*
 * Splash task that SplashStartCore starts itself, by calling run, when its run begins.
 */
package com.velbevan.workplus.init.splash

interface ISplashTask : ISplashBlockTask {

    fun run()
}
