/*
 * Declares the suspending contract for handling an action on a calendar attachment, given a
 * Context and parsed data.
 */
package com.melletix.k9.calendar.spi

import android.content.Context
import com.melletix.k9.calendar.IcsActionRemoteResult
import com.melletix.k9.calendar.IcsData
import com.melletix.k9.mail.calendar.IcsAction

/**
 * 日历附件在邮件列表对应的操作栏，在通过对应[IcsAction.Type]获得对应的解析器后，提供相应的处理方法
 *
 */
interface IIcsActionProvider {
    /**
     * Suspends, so callers need a coroutine.
     */
    suspend fun handle(context: Context, action: IcsAction, data: IcsData): IcsActionRemoteResult
}
