/*
 * A MessagingException for failed authentication that can also keep the server's reply text.
 */
package com.melletix.k9.mail

class AuthenticationFailedException @JvmOverloads constructor(
    message: String?,
    throwable: Throwable? = null,
    val messageFromServer: String? = null,
) : MessagingException(message, throwable)
