/*
 * Account record whose private uuid, name and email still drive equality.
 */
package com.velbevan.w6s.email.api.model

data class ExposeAccount(private val uuid: String, private val name: String?, private val email: String) {

}
