/*
 * Holds one named entry of a widget release, mapped by Gson. WidgetReleaseData.getEntryValue looks
 * up entries by property and returns the matching entryPoint. Every field is nullable and starts
 * as null.
 */
package com.selnotro.atwork.infrastructure.model.widget

import com.google.gson.annotations.SerializedName

class WidgetReleaseEntryData {
    @SerializedName("property")
    val property: String? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("entry_point")
    val entryPoint: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WidgetReleaseEntryData) return false

        if (property != other.property) return false
        if (name != other.name) return false
        if (entryPoint != other.entryPoint) return false

        return true
    }

    override fun hashCode(): Int {
        // On a nullable value, hashCode gives 0 for null, so an entry whose fields are all missing
        // hashes to 0.
        var result = property.hashCode()
        result = 31 * result + (name.hashCode())
        result = 31 * result + (entryPoint.hashCode())
        return result
    }

    override fun toString(): String {
        return "WidgetReleaseEntryData(property=$property, name=$name, entryPoint=$entryPoint)"
    }


}
