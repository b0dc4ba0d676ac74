/*
 * Builds random strings by drawing each character independently, through a SecureRandom-backed
 * Kotlin Random, from a given set of characters. With no arguments it gives six decimal digits.
 */
package com.selnotro.atwork.infrastructure.utils.encryption

import java.security.SecureRandom
import kotlin.random.asKotlinRandom

private val secureRandom = SecureRandom().asKotlinRandom()

private val number = '0'..'9'

private val lowerCase = 'a'..'z'

private val upperCase = 'A'..'Z'

/**
 * Holds 62 characters: lowercase letters, then uppercase letters, then digits.
 */
val alphabet = lowerCase.plus(upperCase).plus(number)

fun nonce() = nonce(6)

fun nonce(length: Int) = nonce(number, length)

fun nonce(range: CharRange, length: Int) = nonce(range.toList(), length)

fun nonce(range: List<Char>, length: Int): String {
    val list = ArrayList<Char>(length)
    repeat(length) {
        list += range.random(secureRandom)
    }
    return list.joinToString(separator = "").padStart(length, '0')
}
