/*
 * Maps one pin record from the server's JSON onto the local PinMessageData model. Gson fills the
 * private fields, and fields missing from the JSON keep the empty-string, zero or empty-map
 * defaults. toPinMessageData copies them across, turns the body map back into a JSON string, and
 * rebuilds the message object from it.
 */
package com.selnotro.atwork.api.sdk.pin.model

import com.selnotro.atwork.infrastructure.model.pin.PinMessageData
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class PinDataResponseItem(

    @SerializedName("id")
    private val pinId: String = "",

    @SerializedName("pin_code")
    private val pinCode: String = "",

    @SerializedName("delivery_id")
    private val msgId: String = "",

    @SerializedName("source_domain")
    private val sourceDomain: String = "",

    @SerializedName("source_type")
    private val sourceType: String = "",

    @SerializedName("source_id")
    private val sourceId: String = "",

    @SerializedName("source_name")
    private val sourceName : String = "",

    @SerializedName("source_avatar")
    private val sourceAvatar : String = "",

    @SerializedName("operator_domain")
    private val operatorDomain : String = "",

    @SerializedName("operator_type")
    private val operatorType : String= "",

    @SerializedName("operator_id")
    private val operatorId  : String= "",
    @SerializedName("operator_name")
    private val operatorName : String = "",

    @SerializedName("body")
    private val body: Map<String, Any> = HashMap(),

    @SerializedName("body_type")
    private val bodyType: String = "",

    @SerializedName("body_string")
    private val bodyString : String= "",

    @SerializedName("delivery_time")
    private val deliveryTime: Long = 0L,

    @SerializedName("pin_time")
    private val pinTime: Long = 0L,

    @SerializedName("create_time")
    private val createTime: Long = 0L,

    @SerializedName("modify_time")
    private val modifyTime: Long = 0L,

    @SerializedName("cost")
    private val cost: Long = 0L,

    @SerializedName("disabled")
    val disabled: Boolean = false,
) {

    // The caller's ownerId becomes the chatId, since none of this record's fields carries a chat
    // id. The returned object also gets a message rebuilt from the body and, when that succeeds,
    // its searchable text.
    fun toPinMessageData(ownerId: String): PinMessageData {
        return PinMessageData().apply {

            pinId = this@PinDataResponseItem.pinId
            chatId = ownerId
            // The local message id is the record's delivery_id.
            msgId = this@PinDataResponseItem.msgId

            sourceDomain = this@PinDataResponseItem.sourceDomain
            sourceType = this@PinDataResponseItem.sourceType
            sourceId = this@PinDataResponseItem.sourceId
            sourceName = this@PinDataResponseItem.sourceName
            sourceAvatar = this@PinDataResponseItem.sourceAvatar


            operatorDomain = this@PinDataResponseItem.operatorDomain
            operatorType = this@PinDataResponseItem.operatorType
            operatorId = this@PinDataResponseItem.operatorId
            operatorName = this@PinDataResponseItem.operatorName


            bodyType = this@PinDataResponseItem.bodyType
            bodyString = this@PinDataResponseItem.bodyString
            deliveryTime = this@PinDataResponseItem.deliveryTime
            pinTime = this@PinDataResponseItem.pinTime
            createTime = this@PinDataResponseItem.createTime
            modifyTime = this@PinDataResponseItem.modifyTime
            mCost = this@PinDataResponseItem.cost

            disabled = this@PinDataResponseItem.disabled
            // A fresh Gson writes the map back to JSON text, so an empty body becomes "{}".
            body = Gson().toJson(this@PinDataResponseItem.body)


            // Inside apply these unqualified names resolve to the PinMessageData properties just
            // assigned, not to this item's fields. This call must therefore stay after the copies
            // above, and it receives the JSON string rather than the map.
            dataMessage = MessageCovertUtil.covertPureBodyToMessage(msgId, deliveryTime, bodyType, body)


            // Only a non-null converted message supplies searchableText, read from it as a
            // ChatPostMessage. When conversion yields null, searchableText keeps whatever
            // PinMessageData starts with.
            if (dataMessage != null) {
                searchableText = (dataMessage as ChatPostMessage).searchAbleString
            }


        }
    }

}
