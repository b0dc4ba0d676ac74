/*
 * A single-method callback that is told when each fetched message is finished.
 */
package com.melletix.k9.mail

fun interface MessageRetrievalListener<T : Message> {
    fun messageFinished(message: T)
}
