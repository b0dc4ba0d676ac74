/*
 * Decides whether a logged-in user may see or use a bot action, from Gson-parsed lists of user IDs
 * or usernames. Each public check rejects first if the negative list names either identifier, then
 * accepts if the positive list is missing, empty or names either one. Instances also cross Android
 * components as Parcels, where write and read order must match.
 */
package com.selnotro.atwork.infrastructure.newmessage.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@SuppressLint("ParcelCreator")
data class BotActionPermission(
    @Expose
    @SerializedName("visible")
    val visible: ArrayList<String>? = null,

    @Expose
    @SerializedName("invisible")
    val invisible : ArrayList<String>? = null,

    @Expose
    @SerializedName("allows")
    val allows: ArrayList<String>? = null,

    @Expose
    @SerializedName("denies")
    val denies: ArrayList<String>? = null,

    @Expose
    @SerializedName("deny_alert")
    val denyAlert: String? = null
) : Parcelable, Serializable {

    /**
     * Invisible listing either identifier hides the action; otherwise a match on either identifier
     * is enough.
     */
    fun visible(loginUserId: String, loginUsername: String): Boolean {
        // A negative match on either identifier wins, so a username on invisible overrides a user
        // ID on visible.
        if (invisible?.contains(loginUserId) == true || invisible?.contains(loginUsername) == true) {
            return false
        }

        // Example: visible = ["u1"], ID "u2", username "u1": this check fails and the username
        // check below returns true.
        if (checkVisible(loginUserId)) {
            return true
        }

        if (checkVisible(loginUsername)) {
            return true
        }

        return false
    }

    /**
     * Same logic as visible, using denies and allows; denyAlert is not consulted here.
     */
    fun authorized(loginUserId: String, loginUsername: String): Boolean {
        if (denies?.contains(loginUserId) == true || denies?.contains(loginUsername) == true) {
            return false
        }

        if (checkAuthorized(loginUserId)) {
            return true
        }

        if (checkAuthorized(loginUsername)) {
            return true
        }

        return false
    }

    private fun checkVisible(targetId: String): Boolean {
        invisible?.let {
            if (it.contains(targetId)) {
                return false
            }
        }

        visible?.let {
            // An empty list counts as no restriction, so anyone not excluded above is visible; a
            // null list, handled below, does the same.
            if (it.isEmpty()) {
                return true
            }

            return it.contains(targetId)
        }

        return true
    }

    private fun checkAuthorized(targetId: String): Boolean {
        denies?.let {
            if (it.contains(targetId)) {
                return false
            }
        }

        allows?.let {
            // Empty allows grants access to anyone not denied, the same as a null list.
            if (it.isEmpty()) {
                return true
            }

            return it.contains(targetId)
        }

        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Android writes a null list as a length marker, so createStringArrayList reads it back as
        // null; this field order must match createFromParcel.
        out.writeStringList(visible)
        out.writeStringList(invisible)
        out.writeStringList(allows)
        out.writeStringList(denies)
        out.writeString(denyAlert)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BotActionPermission> = object : Parcelable.Creator<BotActionPermission> {
            override fun createFromParcel(`in`: Parcel): BotActionPermission {
                // Arguments are positional, in the order writeToParcel wrote them.
                return BotActionPermission(
                    `in`.createStringArrayList(),
                    `in`.createStringArrayList(),
                    `in`.createStringArrayList(),
                    `in`.createStringArrayList(),
                    `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<BotActionPermission?> {
                return arrayOfNulls(size)
            }
        }
    }

}
