/*
 * Groups bot actions into rows and carries an acl that applies to any action without its own.
 * getVisibleActions passes this bearer into each action's visible check, so that fallback takes
 * effect. In the parcel, counts come first, then each action's data nested in order, then a flag
 * and the permission.
 */
package com.selnotro.atwork.infrastructure.newmessage.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BotActionBearer(
        @Expose
        @SerializedName("actions")
        val actions: List<List<BotAction>>,
        @Expose
        @SerializedName("acl")
        val permission: BotActionPermission? = null
) : Parcelable, Serializable {


    /**
     * Filters each row first, then drops rows left empty, keeping the order of rows and of
     * actions. For example, [[a, b], [c]] with only c hidden becomes [[a, b]].
     */
    fun getVisibleActions(loginUserId: String, loginUsername: String): List<List<BotAction>> {
        val group: List<List<BotAction>> = actions.map {
            it.filter { action ->
                action.visible(this, loginUserId, loginUsername)
            }
        }

        return group.filter {
            it.isNotEmpty()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: the group count, then for each group its size and each action's parcel data, then a
     * 0/1 flag and the permission.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(actions.size)
        for (group: List<BotAction> in actions) {
            out.writeInt(group.size)
            group.forEach { action ->
                action.writeToParcel(out, flags)
            }
        }

        if (permission == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            permission.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BotActionBearer> {
        /**
         * Reads in the same order as writeToParcel. Each BotAction.CREATOR call consumes one
         * action's fields, so the next action starts right after it.
         */
        override fun createFromParcel(parcel: Parcel): BotActionBearer {
            val groupCount = parcel.readInt()
            val actions: MutableList<MutableList<BotAction>> = ArrayList(groupCount)
            for (i in 0 until groupCount) {
                val groupSize = parcel.readInt()
                val group: MutableList<BotAction> = ArrayList(groupSize)
                for (j in 0 until groupSize) {
                    val action = BotAction.CREATOR.createFromParcel(parcel)
                    group.add(action)
                }
                actions.add(group)
            }

            var permission: BotActionPermission? = null
            // 0 means the bearer has no acl, and no permission data follows.
            val permissionRestriction = parcel.readInt()
            if (permissionRestriction != 0) {
                permission = BotActionPermission.CREATOR.createFromParcel(parcel)
            }

            return BotActionBearer(actions, permission)
        }

        override fun newArray(size: Int): Array<BotActionBearer?> {
            return arrayOfNulls(size)
        }
    }
}
