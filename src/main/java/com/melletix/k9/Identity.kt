package com.melletix.k9

/** A sender identity of an account: the name and address written into From. */
data class Identity(
    val description: String? = null,
    val name: String? = null,
    val email: String? = null,
    val signature: String? = null,
    val signatureUse: Boolean = false,
    val replyTo: String? = null,
)
