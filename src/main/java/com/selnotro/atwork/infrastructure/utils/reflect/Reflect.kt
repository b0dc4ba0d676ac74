package com.selnotro.atwork.infrastructure.utils.reflect

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Fluent reflection on a class (its static members) or an object: call a method, read a field,
 * private ones included, looking up the class hierarchy.
 */
class Reflect private constructor(private val type: Class<*>, private val target: Any?) {

    companion object {

        /** The class of this name, for its static members. */
        @JvmStatic
        fun on(className: String): Reflect = Reflect(Class.forName(className), null)

        @JvmStatic
        fun on(target: Any): Reflect = Reflect(target.javaClass, target)
    }

    /** Calls the method (by name and arguments) and wraps its result. */
    fun call(name: String, vararg args: Any?): Reflect {
        val method = findMethod(name, args)
        method.isAccessible = true
        val result = method.invoke(if (Modifier.isStatic(method.modifiers)) null else target, *args)
        return if (null == result) Reflect(method.returnType, null) else Reflect(result.javaClass, result)
    }

    /** The value of the field of this name. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(name: String): T {
        val field = findField(name)
        field.isAccessible = true
        return field.get(if (Modifier.isStatic(field.modifiers)) null else target) as T
    }

    private fun hierarchy(): Sequence<Class<*>> = generateSequence(type) { it.superclass }

    private fun findField(name: String): Field =
        hierarchy().mapNotNull { c -> c.declaredFields.firstOrNull { it.name == name } }.firstOrNull()
            ?: throw NoSuchFieldException("${type.name}.$name")

    private fun findMethod(name: String, args: Array<out Any?>): Method =
        hierarchy().mapNotNull { c ->
            c.declaredMethods.firstOrNull { m ->
                m.name == name && m.parameterTypes.size == args.size &&
                    m.parameterTypes.indices.all { i -> accepts(m.parameterTypes[i], args[i]) }
            }
        }.firstOrNull() ?: throw NoSuchMethodException("${type.name}.$name")

    private fun accepts(parameterType: Class<*>, arg: Any?): Boolean {
        if (null == arg) return !parameterType.isPrimitive
        val boxed = when (parameterType) {
            java.lang.Integer.TYPE -> java.lang.Integer::class.java
            java.lang.Long.TYPE -> java.lang.Long::class.java
            java.lang.Boolean.TYPE -> java.lang.Boolean::class.java
            java.lang.Float.TYPE -> java.lang.Float::class.java
            java.lang.Double.TYPE -> java.lang.Double::class.java
            java.lang.Short.TYPE -> java.lang.Short::class.java
            java.lang.Byte.TYPE -> java.lang.Byte::class.java
            java.lang.Character.TYPE -> java.lang.Character::class.java
            else -> parameterType
        }
        return boxed.isInstance(arg)
    }
}
