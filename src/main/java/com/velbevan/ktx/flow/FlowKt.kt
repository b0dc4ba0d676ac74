/*
 * Widens a flow to nullable so an upstream exception ends it with one null instead of failing.
 */
package com.velbevan.ktx.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

fun <T> Flow<T>.asSafeNullableFlow(): Flow<T?> {
    return map<T, T?> { it }.catch { emit(null) }
}
