package com.selnotro.atwork.infrastructure.model

/**
 * A contact to keep in the phone's own contacts: a name with its phone numbers and email
 * addresses.
 */
data class MobileContact(val name: String, val mobiles: List<String>?, val emails: List<String>?)
