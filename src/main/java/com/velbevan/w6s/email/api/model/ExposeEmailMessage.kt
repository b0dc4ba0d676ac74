package com.velbevan.w6s.email.api.model

/**
 * messageId is private yet still counts in equals, so equal-looking messages can differ.
 */
data class ExposeEmailMessage(
        private val messageId: String,
        val subject: String,
        val sender: String,
        val sentTime: Long,
        val read: Boolean
) {
}
