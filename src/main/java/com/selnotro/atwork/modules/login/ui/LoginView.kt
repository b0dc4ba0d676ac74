/*
 * Prefixes the localized bind-new-company string with a plus sign and a space.
 */
@file:JvmName("LoginView")

package com.selnotro.atwork.modules.login.ui

import android.content.Context
import com.velbevan.workplus.nanxing.R


fun getTvDefaultBindText(context: Context): String {
    return "+ " + context.getString(R.string.bind_new_company)
}
