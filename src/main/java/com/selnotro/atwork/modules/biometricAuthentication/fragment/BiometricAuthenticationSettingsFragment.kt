package com.selnotro.atwork.modules.biometricAuthentication.fragment

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.w6s.base.BasicApplication
import com.w6s.ctxApp

fun getProtectDurationShow(): String {
    val biometricAuthenticationDuration = PersonalShareInfo.getInstance().getBiometricAuthenticationDuration(ctxApp)
    // The stored duration is in milliseconds and the integer division drops the remainder, e.g.
    // 90000 ms shows as 1 minute and anything under 60000 ms shows as instant.
    return getProtectDurationShow(biometricAuthenticationDuration/ 60 / 1000)
}

fun getProtectDurationShow(protectMinutes: Long): String {
    // Zero minutes shows the "instantly" text instead of a minute count.
    return if (0L == protectMinutes) {
        BasicApplication.getResourceString(R.string.instantly)
    } else {
        BasicApplication.getResourceString(R.string.minutes_show, protectMinutes)
    }
}
