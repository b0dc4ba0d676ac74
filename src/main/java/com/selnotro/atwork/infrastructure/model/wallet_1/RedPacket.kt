/*
 * Models a red packet read from JSON through Gson and passed between Android components as a
 * Parcelable. Most query methods forward to the nested redPacket info and fall back to false or
 * zero when it is null. The sender and collector checks compare account ids with the logged-in
 * user id. getRedPacketState combines these checks into one RedPacketStatus with a fixed priority.
 * writeToParcel and createFromParcel must handle the six fields in the same order with the same
 * presence flags, or every later field is misread.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming the class, so the SerializedName keys still bind. Every
 * constructor parameter has a default, so a call with no arguments gives empty nested objects and
 * an empty collects list.
 */
@Keep
data class RedPacket(
        @SerializedName("red_packet")
        var redPacket: RedPacketInfo? = RedPacketInfo(),
        @SerializedName("collects")
        var collects: List<RedPacketInfo>? = listOf(),
        @SerializedName("self")
        var self: RedPacketInfo? = RedPacketInfo(),
        @SerializedName("refund")
        var refund: RedPacketInfo? = RedPacketInfo(),
        @SerializedName("self_collected")
        var selfCollected: Boolean? = false,
        @SerializedName("cover")
        var cover: CoverInfo? = CoverInfo()
): Parcelable{


    /**
     * Calling toString on the null-safe chain yields the text "null" when redPacket is missing, so
     * this property is never a Kotlin null.
     */
    val redPacketId: String
        get() = redPacket?.getTransactionId_2().toString()

    /**
     * Zero when either redPacket or its amount is null.
     */
    val amount: Long
        get() = redPacket?.amount?:0

    fun getPayer(): String {
        return redPacket?.payer.toString()
    }

    /**
     * This method and the next four flag methods forward to redPacket and report false when it is
     * null.
     */
    fun fromUserConversation(): Boolean {
        return redPacket?.fromUserConversation()?:false
    }

    fun expired(): Boolean {
        return redPacket?.expired()?:false
    }

    fun refunded(): Boolean {
        return redPacket?.refunded()?:false
    }

    fun partialRefund(): Boolean {
        return redPacket?.partialRefund()?:false
    }

    fun snatchedOut(): Boolean {
        return redPacket?.snatchedOut()?:false
    }

    fun isRandomRedPacket(): Boolean {
        return redPacket?.isRandomRedPacket()?:false
    }

    /**
     * Compares the logged-in user id with the packet's account id; a null redPacket puts null on
     * the right side of the comparison.
     */
    fun sendFromMe(context: Context): Boolean {
        return LoginUserInfo.getInstance().getLoginUserId(context) == redPacket?.getAccountId()
    }

    /**
     * Fetches the login user id once per element; a null or empty collects list gives false.
     */
    fun collectContainsMe(context: Context): Boolean {
        val containsMe = collects?.find {
            LoginUserInfo.getInstance().getLoginUserId(context) == it.getAccountId()
        }

        return containsMe != null
    }

    /**
     * Returns the media of the first cover whose catalog equals COLLECTED_COVER, or null when
     * cover, its list or a match is absent.
     */
    fun getCollectedCover(): String? {
        return cover?.covers?.find {
            it.catalog == COLLECTED_COVER
        }?.media
    }

    /**
     * Same lookup as getCollectedCover, but for the COVER catalog.
     */
    fun getCover(): String? {
        return cover?.covers?.find {
            it.catalog == COVER
        }?.media
    }

    fun getRedPacketState(context: Context): RedPacketStatus {
        val snatchedOut = snatchedOut()
        val isExpired = expired()
        val isCollectContainsMe = collectContainsMe(context)
        val isRefunded = refunded()
        val isPartialRefund = partialRefund()

        return when {
            isCollectContainsMe -> {
                RedPacketStatus.STATE_RECEIVED
            }
            snatchedOut -> {
                RedPacketStatus.STATE_SNATCHED_OUT
            }
            // Only the sender sees refund states; a non-sender sees a refunded, unexpired packet
            // as STATE_INIT.
            sendFromMe(context) -> {
                when {
                    isRefunded -> RedPacketStatus.STATE_REFUND
                    isPartialRefund -> RedPacketStatus.STATE_PARTIAL_REFUND
                    else -> {
                        when {
                            isExpired -> RedPacketStatus.STATE_EXPIRED
                            else -> {
                                RedPacketStatus.STATE_INIT
                            }
                        }
                    }
                }
            }
            // Reached only by non-senders who have not collected and whose packet is not snatched
            // out.
            isExpired -> {
                RedPacketStatus.STATE_EXPIRED
            }
            else -> {
                RedPacketStatus.STATE_INIT
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // each nullable field is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (redPacket == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            redPacket?.writeToParcel(out, flags)
        }

        if (collects == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The element count is written before the elements, so createFromParcel knows how many
            // to read back.
            out.writeInt(collects!!.size)
            collects!!.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (self == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            self?.writeToParcel(out, flags)
        }

        if (refund == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            refund?.writeToParcel(out, flags)
        }

        if (selfCollected == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The boolean is stored as 1 or 0 after its presence flag.
            out.writeInt(if (selfCollected!!) 1 else 0)
        }

        if (cover == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cover?.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RedPacket> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them; any nonzero presence
         * flag counts as present.
         */
        override fun createFromParcel(parcel: Parcel): RedPacket {
            val hasRedPacket = parcel.readInt()
            val redPacket: RedPacketInfo? = run {
                when(hasRedPacket) {
                    0 -> {
                        null
                    }
                    else -> {
                        RedPacketInfo.CREATOR.createFromParcel(parcel)
                    }
                }
            }

            val hasCollects = parcel.readInt()
            val collects: MutableList<RedPacketInfo>? = run {
                when(hasCollects) {
                    0 -> {
                        null
                    }
                    else -> {
                        // Rebuilds the list from the stored count; a count of zero yields an empty
                        // list, not null.
                        val size = parcel.readInt()
                        val collects = mutableListOf<RedPacketInfo>()
                        for (index in 0 until size) {
                            collects.add(RedPacketInfo.CREATOR.createFromParcel(parcel))
                        }
                        collects
                    }
                }
            }

            val hasSelf = parcel.readInt()
            val self: RedPacketInfo? = run {
                when(hasSelf) {
                    0 -> {
                        null
                    }
                    else -> {
                        RedPacketInfo.CREATOR.createFromParcel(parcel)
                    }
                }
            }

            val hasRefund = parcel.readInt()
            val refund: RedPacketInfo? = run {
                when(hasRefund) {
                    0 -> {
                        null
                    }
                    else -> {
                        RedPacketInfo.CREATOR.createFromParcel(parcel)
                    }
                }
            }

            val hasSelfCollected = parcel.readInt()
            val selfCollected: Boolean? = run {
                when(hasSelfCollected) {
                    0 -> {
                        null
                    }
                    else -> {
                        parcel.readInt() != 0
                    }
                }
            }

            val hasCover = parcel.readInt()
            val cover: CoverInfo? = run {
                when(hasCover) {
                    0 -> {
                        null
                    }
                    else -> {
                        CoverInfo.CREATOR.createFromParcel(parcel)
                    }
                }
            }

            return RedPacket(redPacket, collects, self, refund, selfCollected, cover)
        }

        /**
         * Gives a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<RedPacket?> {
            return arrayOfNulls(size)
        }
    }
}
