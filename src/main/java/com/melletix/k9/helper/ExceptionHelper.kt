package com.melletix.k9.helper

object ExceptionHelper {
    /** The message of the innermost cause, or its class name when it has none. */
    @JvmStatic
    fun getRootCauseMessage(t: Throwable): String {
        var rootCause = t
        var nextCause: Throwable?
        do {
            nextCause = rootCause.cause
            if (nextCause != null) {
                rootCause = nextCause
            }
        } while (nextCause != null)
        return rootCause.message ?: rootCause.javaClass.simpleName
    }
}
