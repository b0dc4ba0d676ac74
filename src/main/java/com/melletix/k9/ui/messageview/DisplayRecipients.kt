package com.melletix.k9.ui.messageview

/**
 * Pairs the recipient names to display with a separately stored total recipient count.
 */
data class DisplayRecipients(
    val recipientNames: List<CharSequence>,
    val numberOfRecipients: Int,
)
