/*
 * Small helpers that build lists and sets and test a nullable collection for content.
 */
package com.velbevan.ktx.collection

fun <T> singleList(o: T): List<T> {
    return listOf(o)
}

fun <T> Collection<T>?.isNotNullAndEmpty(): Boolean {
    // Both null and empty give false.
    return this != null && true == this.isNotEmpty()
}

/**
 * Keeps the first of any duplicates, in iteration order.
 */
fun <T> Collection<T>.toLinkedHashSet(): LinkedHashSet<T> {
    return LinkedHashSet(this)
}
