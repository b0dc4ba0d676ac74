/*
 * Supplies the preferences store that the property delegates read and write.
 */
package com.selnotro.atwork.infrastructure.utils

import android.content.SharedPreferences

interface SharedPreferencesOwner {
    val sharedPreferences: SharedPreferences
}
