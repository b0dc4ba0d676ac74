package com.melletix.k9.preferences.migrations.migration12.spi

import com.melletix.k9.mail.ServerSettings

/** Lets the host decode store URIs of its own schemes when settings are migrated to version 12. */
interface IMigrationTo12UriDecoderProvider {
    fun match(uri: String): Boolean
    fun decode(scheme: String?, uri: String): ServerSettings
}
