/*
 * Enumerates the six authentication types available to callers of this API.
 */
package com.velbevan.w6s.email.api.model

enum class ExposeAuthType {
    PLAIN, CRAM_MD5, EXTERNAL, XOAUTH2, AUTOMATIC, LOGIN
}
