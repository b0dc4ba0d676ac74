/*
 * Parcelable list of choices plus the chosen one, which is null until set.
 */
package com.selnotro.atwork.component

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CommonPopSelectData(val itemList: List<String> = ArrayList(), var itemSelect: String? = null) : Parcelable
