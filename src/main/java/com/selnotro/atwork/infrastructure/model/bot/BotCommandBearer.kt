/*
 * Holds an app id and its bot commands, read from JSON through the Gson field names, and picks out
 * the commands whose scopes fit a given participant type. It is also flattened into an Android
 * Parcel and rebuilt from one, with writer and reader keeping the same field order.
 */
package com.selnotro.atwork.infrastructure.model.bot

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.google.gson.annotations.SerializedName

data class BotCommandBearer(
    @SerializedName("app_id")
    val appId: String = "",
    @SerializedName("commands")
    val commands: MutableList<BotCommand> = mutableListOf(),
): Parcelable {

    /**
     * Keeps a command only when its scopes list is non-null, non-empty and has at least one entry
     * that checkScope accepts, so a command with null or empty scopes is never returned.
     */
    fun getConversationCommands(participantType: ParticipantType): List<BotCommand> {
        val result = commands.filter { it.scopes?.isNotEmpty() == true && it.scopes?.any { scope ->
            checkScope(scope, participantType)
        } == true }

        LogUtil.d("[bot] getConversationCommands participantType: $participantType result: $result ")
        return result
    }

    // "BOT" and "APP" scopes both match app and bot participants
    fun checkScope(scope: String, participantType: ParticipantType): Boolean {
        // Any other scope is compared to participantType.stringValue() ignoring case; for example,
        // scope "bot" with ParticipantType.App gives true through the branch below.
        return if ("BOT".equals(scope, true) || "APP".equals(scope, true)) {
            participantType == ParticipantType.App || participantType == ParticipantType.Bot
        } else scope.equals(participantType.stringValue(), true)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(appId)

        // The count goes before the commands so createFromParcel knows how many BotCommand records
        // to read back.
        out.writeInt(commands.size)
        commands.forEach { command ->
            command.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BotCommandBearer> {
        override fun createFromParcel(parcel: Parcel): BotCommandBearer {
            val appId = parcel.readString()!!
            val commandsSize = parcel.readInt()
            val commandList = mutableListOf<BotCommand>()
            for (i in 0 until commandsSize) {
                commandList.add(BotCommand.CREATOR.createFromParcel(parcel))
            }

            return BotCommandBearer(appId, commandList)
        }

        override fun newArray(size: Int): Array<BotCommandBearer?> {
            return arrayOfNulls(size)
        }
    }
}
