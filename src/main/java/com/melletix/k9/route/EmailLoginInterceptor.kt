/*
 * Holds one shared pending post-login action; clearing it sets it to null.
 */
package com.melletix.k9.route

import android.content.Context
import com.melletix.k9.Account

var nextRouteActionAfterLogin: ((Context, Account) -> Unit)? = null

fun clearNextRouteAction() {
    nextRouteActionAfterLogin = null
}
