package com.melletix.k9.helper

import com.melletix.k9.logging.Timber
import kotlin.time.measureTimedValue

/** Runs [block], logs how long it took and returns its value. */
inline fun <T> measureTimedValueAndLog(tag: String = "[email]", block: () -> T): T {
    val timedValue = measureTimedValue(block)
    Timber.d("$tag took ${timedValue.duration.inWholeMilliseconds} ms")
    return timedValue.value
}
