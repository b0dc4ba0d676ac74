package com.selnotro.atwork.api.sdk.app

import com.selnotro.atwork.api.sdk.NetWorkFailListener

/** The one-time user ticket that a web app or meeting service exchanges for the login user. */
interface GetUserTicketListener : NetWorkFailListener {
    fun getUserTicketSuccess(userTicket: String)
}
