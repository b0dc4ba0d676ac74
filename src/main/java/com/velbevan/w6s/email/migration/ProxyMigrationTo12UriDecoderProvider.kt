/*
 * Adapts an exposed migration-12 URI decoder to the library's decoder interface by forwarding each
 * call to the wrapped provider. match passes its answer through unchanged. decode converts the
 * exposed server settings it gets back into a library ServerSettings through the transfer
 * extension.
 */
package com.velbevan.w6s.email.migration

import com.velbevan.w6s.email.api.migration.ExposeMigrationTo12UriDecoderProvider
import com.velbevan.w6s.email.model.transfer.transfer
import com.melletix.k9.mail.ServerSettings
import com.melletix.k9.preferences.migrations.migration12.spi.IMigrationTo12UriDecoderProvider

class ProxyMigrationTo12UriDecoderProvider(private val migrationTo12UriDecoderProvider: ExposeMigrationTo12UriDecoderProvider): IMigrationTo12UriDecoderProvider {

    override fun match(uri: String): Boolean {
        return migrationTo12UriDecoderProvider.match(uri)
    }

    /**
     * The scheme may be null and is forwarded as is.
     */
    override fun decode(scheme: String?, uri: String): ServerSettings {
        return migrationTo12UriDecoderProvider.decode(scheme, uri).transfer()
    }
}
