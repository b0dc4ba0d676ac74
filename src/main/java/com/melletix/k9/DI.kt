package com.melletix.k9

import java.util.concurrent.ConcurrentHashMap

/**
 * The mail engine's service registry: the host registers implementations (database, providers)
 * by type, and the engine looks them up.
 */
object DI {
    private val instances = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> register(clazz: Class<T>, instance: T) {
        instances[clazz] = instance
    }

    /** Throws IllegalStateException when nothing is registered for [clazz]. */
    @JvmStatic
    fun <T : Any> get(clazz: Class<T>): T =
        getOrNull(clazz) ?: throw IllegalStateException("No instance registered for ${clazz.name}")

    @JvmStatic
    fun <T : Any> getOrNull(clazz: Class<T>): T? = clazz.cast(instances[clazz])

    inline fun <reified T : Any> get(): T = get(T::class.java)

    inline fun <reified T : Any> getOrNull(): T? = getOrNull(T::class.java)
}
