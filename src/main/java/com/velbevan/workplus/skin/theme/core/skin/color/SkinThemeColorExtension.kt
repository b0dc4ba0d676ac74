package com.velbevan.workplus.skin.theme.core.skin.color

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The current skin's colour for a "skin_" colour resource, else the resource's own colour.
 */
fun Context.getSkinThemeColor(@ColorRes resId: Int): ColorStateList =
    getSkinThemeColor(this, resId) ?: ContextCompat.getColorStateList(this, resId)!!
