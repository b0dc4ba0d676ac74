/*
 * Builds a conversation participant from an untyped Gson map and resolves the name to show for it.
 * getParticipator fills the fields; getDisplayName then prefers a name looked up by user ID over
 * the parsed name.
 */
package com.selnotro.atwork.infrastructure.newmessage.model

import android.text.TextUtils
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.model.user.UserHandleBasic
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap

class Participator: UserHandleBasic() {

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    fun getDisplayName() : String? {
        // Falls back to the stored name when the lookup yields null or an empty string.
        var displayName = User.getNameFromProvider(userId)
        if (!displayName.isNullOrEmpty()) {
            return displayName
        }

        return name
    }


    companion object {

        @JvmStatic
        fun getParticipator(bodyMap: Any): Participator {
            val participator = Participator()

            try {
                // An empty string body yields a participator with no fields set.
                if (bodyMap is String && TextUtils.isEmpty(bodyMap)) {
                    return participator;
                }

                val linkedTreemap: LinkedTreeMap<String, Any> = bodyMap as LinkedTreeMap<String, Any>


                // A missing user_id or domain_id, or a body that is not a map, throws; the catch
                // below returns the participator with only the fields assigned before the failure.
                participator.userId = linkedTreemap["user_id"]!! as String
                participator.domainId = linkedTreemap["domain_id"]!! as String
                participator.name = linkedTreemap["name"] as String?
                participator.avatar = linkedTreemap["avatar"] as String?

            } catch (e : Exception) {
                e.printStackTrace()
            }



            return participator
        }
    }


}
