/*
 * Declares navigation into mail screens: the account list, a message list by uuid with or without
 * a folder, a new account carrying attachments, and compose.
 */
package com.selnotro.eim.android.k9master.api

import android.content.Context

interface IK9EmailRouterV0 {
    fun routeAccounts(context: Context)

    fun routeMessageList(context: Context, uuid: String)

    fun routeNewAccountWithAttachment(context: Context, attachments:ArrayList<String>)

    fun routeMessageList(context: Context, uuid: String, folderName:String)

    fun routeMessageCompose(context: Context, attachments:List<String>? = null, email:String? = null, subject:String? = null)
}
