/*
 * One reply entry in a set-status request: the reply text under reply and a list of agent
 * usernames under agents, both nullable. Equality compares both fields. hashCode combines them
 * with the multiplier 31 and counts null as 0, e.g. a null reply with null agents hashes to 0.
 */
package com.selnotro.atwork.api.sdk.workStatus.model

import com.google.gson.annotations.SerializedName

class SetWorkStatusReplyData(@SerializedName("reply")
                             private val reply: String?,

                             @SerializedName("agents")
                             private val agents: List<String>?) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetWorkStatusReplyData) return false

        if (reply != other.reply) return false
        if (agents != other.agents) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reply?.hashCode() ?: 0
        result = 31 * result + (agents?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SetWorkStatusReplyData(reply=$reply, agents=$agents)"
    }


}
