package com.velbevan.w6s.email.api.model

/**
 * uid is private yet still counts in equals, so equal-looking messages can differ.
 */
data class ExposeEmailMessage(
        private val uid: String,
        val subject: String,
        val sender: String,
        val sentDate: Long,
        val unRead: Boolean
) {
}
