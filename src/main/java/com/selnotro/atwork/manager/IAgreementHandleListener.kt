package com.selnotro.atwork.manager

/**
 * A screen that goes on with the start flow (biometric check, then the agreement to sign) once a
 * dialog shown over it, such as a non-forced update, is dismissed.
 */
interface IAgreementHandleListener {

    fun checkBioAuthAndSignFlow()
}
