/*
 * Implementations test whether a URI string matches and decode it into server settings.
 */
package com.velbevan.w6s.email.api.migration

import com.velbevan.w6s.email.api.model.ExposeServerSettings

interface ExposeMigrationTo12UriDecoderProvider {
    fun match(uri: String): Boolean
    fun decode(scheme: String?, uri: String): ExposeServerSettings
}
