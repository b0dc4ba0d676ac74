/*
 * Stores a meet token and a keyboard height through delegates that use whatever preferences this
 * owner returns. The two-argument constructor swaps the default preferences for a per-domain file.
 */
package com.selnotro.meet.api.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.selnotro.atwork.infrastructure.utils.SharedPreferencesOwner
import com.selnotro.atwork.infrastructure.utils.int
import com.selnotro.atwork.infrastructure.utils.string

class MeetSharedPreferencesUtils(context: Context) : SharedPreferencesOwner {

    var meetToken: String? by string()

    var keyboardHeight: Int by int()

    private var preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    constructor(context: Context, domain: String?) : this(context) {
        // A null domain returns early and keeps the default preferences. Slashes become
        // underscores, so "a/b" uses the file wp_meet_a_b.
        val resultDomain = domain?.replace("/","_") ?: return
        preferences = context.getSharedPreferences("wp_meet_$resultDomain", Context.MODE_PRIVATE)
    }

    override val sharedPreferences: SharedPreferences get() = preferences

}
