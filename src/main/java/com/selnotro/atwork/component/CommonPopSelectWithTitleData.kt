/*
 * Parcelable holder of selectable items, the chosen item and a title, all kept in private vars.
 */
package com.selnotro.atwork.component

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CommonPopSelectWithTitleData(private var itemList: MutableList<String> = ArrayList(), private var itemSelect: String? = null, private var title: String? = null) : Parcelable
