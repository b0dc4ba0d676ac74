/*
 * Models the JSON body of a role view reply. Gson fills result with the role ids under "roles" and
 * a flat list of nodes. Each node is a DocRoleNode carrying user, role, position and path fields.
 * Names for display come from the I18nInfo getters or from displayName.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.employee.Position
import com.selnotro.atwork.infrastructure.model.i18n.I18nInfo
import com.selnotro.atwork.infrastructure.model.user.User
import com.google.gson.annotations.SerializedName
import com.prirator.model.RoleId

import java.util.ArrayList

class RoleViewsResp : BasicResponseJSON() {

    /**
     * Starts as an empty Result, so a reply without "result" still yields empty lists.
     */
    @SerializedName("result")
    val result: Result = Result()

    class Result {
        @SerializedName("roles")
        val docRoles: ArrayList<RoleId> = arrayListOf()

        @SerializedName("nodes")
        val nodes: ArrayList<DocRoleNode> = arrayListOf()
    }

    /**
     * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor,
     * and fields absent from the JSON keep these defaults.
     */
    class DocRoleNode(
        @SerializedName("id")
        var id: String = "",

        @SerializedName("code")
        private val code: String = "",

        @SerializedName("name")
        var name: String = "",

        @SerializedName("user_id")
        val userId: String = "",

        @SerializedName("username")
        private val username: String = "",

        @SerializedName("avatar")
        var avatar: String = "",

        @SerializedName("logo")
        var logo: String = "",

        @SerializedName("sort_order")
        private val sort: Long = 0,

        @SerializedName("positions")
        var positions: ArrayList<Position> = arrayListOf(),

        @SerializedName("extended")
        val extended: Boolean = false,

        @SerializedName("system")
        val system: Boolean = false,

        @SerializedName("role_id")
        var roleId: String = "",

        @SerializedName("role_name")
        private val roleName: String = "",

        @SerializedName("role_en_name")
        private val roleEnName: String = "",

        @SerializedName("role_tw_name")
        private val roleTwName: String = "",

        @SerializedName("type")
        var type: String = "",

        @SerializedName("role_property")
        val roleProperty: String = "",

        @SerializedName("full_name_path")
        var fullNamePath: String = "",

        @SerializedName("path")
        val path: String = ""
    ): I18nInfo {
        /**
         * Expose the private role_name, role_en_name and role_tw_name values through I18nInfo.
         */
        override fun getStringName() = roleName
        override fun getStringEnName() = roleEnName
        override fun getStringTwName() = roleTwName
        /**
         * Computed on each read, not stored. For example, when User.getNameFromProvider(userId)
         * returns null or "", the JSON name is used instead; any non-empty result wins.
         */
        val displayName: String
            get() = User.getNameFromProvider(userId).let { rcd ->
                if (!rcd.isNullOrEmpty()) rcd
                else name
            }
    }
}
