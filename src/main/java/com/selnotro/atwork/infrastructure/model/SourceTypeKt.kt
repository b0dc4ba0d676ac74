/*
 * Case-insensitive test that a string equals USER's name, e.g. "user" matches.
 */
package com.selnotro.atwork.infrastructure.model

fun String.isUserSourceType() = SourceType.USER.toString().equals(this, true)
