/*
 * Parcelable holder of two mutable string lists, main and sub content, each empty unless given.
 */
package com.selnotro.atwork.component

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CommonPopMainAndSubData(val itemMainContentList: MutableList<String> = ArrayList(), val itemSubContentList: MutableList<String> = ArrayList()) : Parcelable
