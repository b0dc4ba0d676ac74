package com.selnotro.atwork.infrastructure.model.orgization

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A department of an organisation: its name, and its place in the tree as department ids and
 * names from the top, each separated by "/".
 */
@Parcelize
data class Department(
    @SerializedName("name") var name: String = "",
    @SerializedName("path") var path: String = "",
    @SerializedName("full_name_path") var fullNamePath: String = ""
) : Parcelable
