/*
 * Finds fields and methods by name anywhere in an object's class chain, private ones included,
 * then reads, writes or invokes them after making them accessible. A member that can't be found
 * gives null or no effect, and access errors are printed and swallowed, so callers never see an
 * exception from these helpers.
 */
package com.tuya.smart.theme.dynamic.resource.util

import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

internal object ReflectionUtil {

    /**
     * Starts at the runtime class and climbs through superclasses, stopping before Object, so
     * members declared on Object are never found; the lowest class declaring the name wins.
     */
    fun getDeclaredField(obj: Any, name: String): Field? {
        var clazz: Class<*> = obj.javaClass
        while (clazz !== Any::class.java) {
            try {
                return clazz.getDeclaredField(name)
            } catch (e: Exception) {
            }

            clazz = clazz.superclass ?: throw kotlin.TypeCastException("null cannot be cast to non-null type java.lang.Class<*>")
        }
        return null
    }

    /**
     * Uses the same upward walk; parameterTypes must match the declared types exactly.
     */
    fun getDeclaredMethod(obj: Any, name: String, vararg parameterTypes: Class<*>): Method? {
        var clazz: Class<*> = obj.javaClass
        while (clazz !== Any::class.java) {
            try {
                return clazz.getDeclaredMethod(name, *parameterTypes)
            } catch (e: Exception) {
            }

            clazz = clazz.superclass ?: throw kotlin.TypeCastException("null cannot be cast to non-null type java.lang.Class<*>")
        }
        return null
    }

    /**
     * A missing field and a field holding null both return null, so callers can't tell them apart.
     */
    fun getFieldValue(obj: Any, name: String): Any? {
        val field = getDeclaredField(obj, name)
        if (null != field) {
            field!!.isAccessible = true
        }

        var value: Any? = null
        if (null != field) {
            try {
                value = field!!.get(obj)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return value
    }

    /**
     * Returns null for a missing method, a failed call, or a void or null result; exceptions
     * thrown by the target come wrapped in InvocationTargetException and are only printed.
     */
    fun invokeMethod(obj: Any, name: String, parameterTypes: Array<Class<*>>, parameters: Array<Any?>): Any? {
        val method = getDeclaredMethod(obj, name, *parameterTypes)
        if (null != method) {
            method!!.isAccessible = true
        }

        var value: Any? = null
        if (null != method) {
            try {
                value = method!!.invoke(obj, *parameters)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }

        }

        return value
    }

    /**
     * Does nothing if no field of that name exists.
     */
    fun setFieldValue(obj: Any, name: String, newValue: Any?) {
        val field = getDeclaredField(obj, name)
        if (null != field) {
            field!!.isAccessible = true
        }

        if (null != field) {
            try {
                field!!.set(obj, newValue)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }

    }
}
