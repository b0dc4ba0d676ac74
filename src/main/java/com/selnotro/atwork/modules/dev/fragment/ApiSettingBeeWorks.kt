/*
 * Wraps Kotlin properties of the BeeWorks IM, federation, discussion and HTTP security settings in
 * get and set functions. Each setter writes the object it is called on in place.
 */
package com.selnotro.atwork.modules.dev.fragment

import com.selnotro.atwork.infrastructure.beeworks.BeeWorksDiscussion
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksFederation
import com.selnotro.atwork.infrastructure.beeworks.im.BeeWorksIM
import com.selnotro.atwork.infrastructure.beeworks.security.BeeworksSecurityHttp

/**
 * The BeeWorks settings the API setting screen reads and changes, in the accessor form it calls.
 */
fun BeeWorksIM.getProtocolVersion(): String = protocolVersion

fun BeeWorksIM.setProtocolVersion(version: String) {
    protocolVersion = version
}

fun BeeWorksFederation.setAutoJoin(autoJoin: Boolean) {
    this.autoJoin = autoJoin
}

fun BeeWorksDiscussion.setMemberCountMax(memberCountMax: Int) {
    this.memberCountMax = memberCountMax
}

/**
 * A null ignoreRemote reads as false.
 */
var BeeworksSecurityHttp.isIgnoreRemote: Boolean
    get() = true == ignoreRemote
    set(value) {
        ignoreRemote = value
    }
