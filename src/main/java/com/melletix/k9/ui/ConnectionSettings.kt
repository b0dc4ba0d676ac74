package com.melletix.k9.ui

import com.melletix.k9.mail.ServerSettings

/** Incoming and outgoing server settings of an account being set up. */
data class ConnectionSettings(val incoming: ServerSettings, val outgoing: ServerSettings)
