/*
 * Names the two message body formats: plain text and HTML.
 */
package com.melletix.k9.message

enum class SimpleMessageFormat {
    TEXT,
    HTML
}
