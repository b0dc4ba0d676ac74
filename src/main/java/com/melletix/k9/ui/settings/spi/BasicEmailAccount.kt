/*
 * Holds an email address, an optional password and an optional display name.
 */
package com.melletix.k9.ui.settings.spi

data class BasicEmailAccount(
    val email: String,
    val pwd: String?,
    val name: String?,
)
