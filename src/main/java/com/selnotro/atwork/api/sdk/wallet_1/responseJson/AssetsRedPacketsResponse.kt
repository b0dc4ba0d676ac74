/*
 * Holds a red packet response from Gson (a payment ticket, a grab ticket and the nested RedPacket)
 * and implements Parcelable so it can pass between Android components. Getters read through to the
 * nested packet.
 */
package com.selnotro.atwork.api.sdk.wallet_1.responseJson

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacket
import com.google.gson.annotations.SerializedName

@Keep
data class AssetsRedPacketsResponse(
    @SerializedName("payment_ticket")
    var paymentTicket: String? = "",
    @SerializedName("ticket")
    var grabTicket: String? = "",
    @SerializedName("red_packet")
    var redPacket: RedPacket? = RedPacket()
) : BasicResponseJSON(), Parcelable {

    /**
     * When redPacket or its id is null, toString gives the text "null" and does not throw.
     */
    val redPacketId :String
        get() {
            return redPacket?.redPacketId.toString()
        }

    val amount :Long
        get() {
            // Falls back to 0 when there is no packet or it has no amount.
            return redPacket?.amount ?: 0L
        }

    val payer :String
        get() {
            return redPacket?.getPayer().toString()
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match createFromParcel: two strings, then the packet. Inherited BasicResponseJSON
     * fields are not written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(paymentTicket)
        out.writeString(grabTicket)
        out.writeParcelable(redPacket, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AssetsRedPacketsResponse> {
            override fun createFromParcel(parcel: Parcel): AssetsRedPacketsResponse {
                return AssetsRedPacketsResponse(parcel.readString(), parcel.readString(), parcel.readParcelable(AssetsRedPacketsResponse::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<AssetsRedPacketsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
