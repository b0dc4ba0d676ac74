/*
 * Holds one bot action parsed from JSON by Gson and passed between Android components as a
 * Parcelable. Its visibility, authorization and deny-alert checks follow one order: the action's
 * own acl first, then the acl of the BotActionBearer passed in, then a default of allowed (or no
 * alert). getRouteUrl picks a target from the url map and puts the message's delivery id into it.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, with a 0/1 presence
 * flag before each nullable map and before the permission.
 */
package com.selnotro.atwork.infrastructure.newmessage.model

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BotAction(
        @Expose
        @SerializedName("id")
        val id: String? = null,
        @Expose
        @SerializedName("type")
        val type: String? = null,
        @Expose
        @SerializedName("name")
        val name: String? = null,
        @Expose
        @SerializedName("action")
        val action: String? = null,
        @Expose
        @SerializedName("values")
        val values: Map<String, String>? = null,
        @Expose
        @SerializedName("headers")
        val headers: Map<String, String>? = null,
        @Expose
        @SerializedName("url")
        val url: Map<String, String>? = null,
        @Expose
        @SerializedName("acl")
        val permission: BotActionPermission? = null) : Parcelable, Serializable {


    /**
     * If the action has its own acl, that acl's answer is final and the bearer's acl is never
     * consulted; the bearer's acl is used only when the action has none, and with neither the
     * action is visible.
     */
    fun visible(bearerConsidered: BotActionBearer, loginUserId: String, loginUsername: String): Boolean {
        permission?.let {
            return it.visible(loginUserId, loginUsername)
        }

        bearerConsidered.permission?.let {
            return it.visible(loginUserId, loginUsername)
        }

        return true
    }

    /**
     * Uses the same order as visible: the action's own acl decides alone when present, then the
     * bearer's acl, and with neither the action counts as authorized.
     */
    fun authorized(bearerConsidered: BotActionBearer, loginUserId: String, loginUsername: String): Boolean {
        permission?.let {
            return it.authorized(loginUserId, loginUsername)
        }

        bearerConsidered.permission?.let {
            return it.authorized(loginUserId, loginUsername)
        }

        return true
    }

    /**
     * Unlike visible and authorized, this falls through to the bearer's alert when the action has
     * an acl whose denyAlert is null. So an action can use its own acl for the decision but show
     * the bearer's alert text.
     */
    fun getDenyAlert(bearerConsidered: BotActionBearer): String? {
        permission?.let {
            it.denyAlert?.let { alert ->
                return alert
            }
        }

        bearerConsidered.permission?.let {
            it.denyAlert?.let { alert ->
                return alert
            }
        }

        return null
    }

    fun getRouteUrl(chatPostMessage: ChatPostMessage): String? {
        return url?.let {
            // prefer the android specific url, fall back to the generic one
            var targetUrl: String? = it["android"].takeUnless { android ->android.isNullOrEmpty() }
            if (targetUrl == null) {
                targetUrl = it["url"]
            }

            // Replaces every occurrence of the placeholder, not just the first.
            return targetUrl?.replace("{{messageId}}", chatPostMessage.deliveryId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: four strings, then for each of values, headers and url either 0 for null, or 1
     * followed by the size and key/value string pairs, then a flag and the permission's own data.
     * An empty map writes 1 then 0, so it comes back as empty, not null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeString(name)
        out.writeString(action)
        if (values == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(values.size)
            for (entry: Map.Entry<String, String> in values.entries) {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }

        if (headers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(headers.size)
            for (entry: Map.Entry<String, String> in headers.entries) {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }

        if (url == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(url.size)
            for (entry: Map.Entry<String, String> in url.entries) {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }

        if (permission == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            permission.writeToParcel(out, flags)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. If one read is out of step,
     * every later field is misread. LinkedHashMap keeps the entries in the order they were
     * written.
     */
    companion object CREATOR : Parcelable.Creator<BotAction> {
        override fun createFromParcel(parcel: Parcel): BotAction {
            val id = parcel.readString()
            val type = parcel.readString()
            val name = parcel.readString()
            val action = parcel.readString()

            var values: MutableMap<String, String>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                values = LinkedHashMap(size)
                for (i in 0 until size) {
                    // The key is read before the value, which matches the write order.
                    values[parcel.readString()] = parcel.readString()
                }
            }

            var headers: MutableMap<String, String>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                headers = LinkedHashMap(size)
                for (i in 0 until size) {
                    headers[parcel.readString()] = parcel.readString()
                }
            }

            var url: MutableMap<String, String>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                url = LinkedHashMap(size)
                for (i in 0 until size) {
                    url[parcel.readString()] = parcel.readString()
                }
            }

            var permission: BotActionPermission? = null
            if (parcel.readInt() != 0) {
                // The permission's data sits inline in the same parcel, so its creator must
                // consume exactly what its writeToParcel wrote.
                permission = BotActionPermission.CREATOR.createFromParcel(parcel)
            }

            return BotAction(id, type, name, action, values, headers, url, permission)
        }

        override fun newArray(size: Int): Array<BotAction?> {
            return arrayOfNulls(size)
        }
    }
}
