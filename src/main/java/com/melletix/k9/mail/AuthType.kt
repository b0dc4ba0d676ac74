/*
 * Lists the ways an account can authenticate to a mail server.
 */
package com.melletix.k9.mail

enum class AuthType {
    PLAIN,
    CRAM_MD5,
    EXTERNAL,
    XOAUTH2,
    AUTOMATIC,
    LOGIN,
}
