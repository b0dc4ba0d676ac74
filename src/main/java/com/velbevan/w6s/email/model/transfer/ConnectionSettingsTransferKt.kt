/*
 * Builds library connection settings by converting the exposed incoming and outgoing settings,
 * each through its own transfer extension.
 */
package com.velbevan.w6s.email.model.transfer

import com.velbevan.w6s.email.api.model.ExposeConnectionSettings
import com.melletix.k9.ui.ConnectionSettings

fun ExposeConnectionSettings.transfer(): ConnectionSettings {
    return ConnectionSettings(
        incoming = this.incoming.transfer(),
        outgoing = this.outgoing.transfer()
    )
}
