/*
 * Maps W6sAPMInitParams to xCrash init parameters, copying only logDir.
 */
package com.velbevan.workplus.apm.crash.xcrash.sdk

import com.velbevan.workplus.apm.api.W6sAPMInitParams
import xcrash.XCrash

internal fun W6sAPMInitParams.transfer() : XCrash.InitParameters {
    val result = XCrash.InitParameters()
        .setLogDir(this.logDir)

    return result
}
