/*
 * Lists the action-sheet entries read from item_list; a missing key gives an empty list rather
 * than null.
 */
package com.selnotro.atwork.cordova.plugin.ui

import com.google.gson.annotations.SerializedName

data class ActionSheetUIParams(
    @SerializedName("item_list")
    val itemList: ArrayList<String> = arrayListOf()
) : W6sUIParams()
