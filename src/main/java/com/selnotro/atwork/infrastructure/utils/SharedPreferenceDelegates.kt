/*
 * Property delegates that store a SharedPreferencesOwner property in its preferences under the
 * property's own name, so renaming a property changes its stored key. Reads return the given
 * default when the key is absent. Writes go through apply(), which saves asynchronously and
 * reports no errors.
 */
package com.selnotro.atwork.infrastructure.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun int(defaultValue: Int = 0): ReadWriteProperty<SharedPreferencesOwner, Int> = object: ReadWriteProperty<SharedPreferencesOwner, Int> {
    override fun getValue(thisRef: SharedPreferencesOwner, property: KProperty<*>): Int {
        return thisRef.sharedPreferences.getInt(property.name, defaultValue)
    }

    override fun setValue(thisRef: SharedPreferencesOwner, property: KProperty<*>, value: Int) {
        thisRef.sharedPreferences.edit().putInt(property.name, value).apply()
    }
}

fun string(defaultValue: String? = null): ReadWriteProperty<SharedPreferencesOwner, String?> = object: ReadWriteProperty<SharedPreferencesOwner, String?> {
    override fun getValue(thisRef: SharedPreferencesOwner, property: KProperty<*>): String? {
        return thisRef.sharedPreferences.getString(property.name, defaultValue)
    }

    override fun setValue(thisRef: SharedPreferencesOwner, property: KProperty<*>, value: String?) {
        // Android treats a null value in putString as removing the key, so the next read gives the
        // default again.
        thisRef.sharedPreferences.edit().putString(property.name, value).apply()
    }
}
