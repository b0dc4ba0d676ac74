/*
 * Contract for components that show and hide a progress dialog, optionally cancelable and delayed.
 */
package com.velbevan.workplus.ui.component

/**
 *  具有procress loading的处理器
 * */
interface IProgressLoadingHandler {


    fun startProgressDialogLoading()

    fun stopProgressDialogLoading()

    fun startProgressDialogLoading(cancelable: Boolean, delay: Long)



}
