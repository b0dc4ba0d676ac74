/*
 * Models one red-packet transaction that Gson fills from snake_case JSON keys and that Android
 * passes between components as a Parcelable. writeToParcel and the CREATOR's createFromParcel form
 * a pair: they must write and read the fields in the same order. Each nullable object, Boolean or
 * enum is preceded by an int flag, 0 for null and 1 for present. Helper methods work out the
 * packet's state from its counts and times: expiry compares expireTime with TimeUtil's clock,
 * refund state compares surplus with quantity, and conversation kind comes from the wrapped
 * conversation's type.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import androidx.annotation.Keep

import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.google.gson.annotations.SerializedName

import kotlin.math.abs

@Keep
data class RedPacketInfo(

    /**
     * 账户
     */
    @SerializedName("account")
    var account: AccountInfo? = AccountInfo(),

    /**
     * 总金额
     */
    @SerializedName("amount")
    var amount: Long = 0L,

    /**
     * 属性
     */
    @SerializedName("attributes")
    var attributes: ArrayList<Map<String, String>>? = arrayListOf(),

    /**
     * 所剩余额
     */
    @SerializedName("balance")
    var balance: Long = 0L,

    /**
     * 会话
     */
    @SerializedName("conversation")
    var conversation: ConversationWrapper? = ConversationWrapper(),

    /**
     * 创建时间
     */
    @SerializedName("create_time")
    var createTime: Long = 0L,

    /**
     * 流通货币
     */
    @SerializedName("currency")
    var currency: String? = "",

    /**
     * 时间间隔
     */
    @SerializedName("duration")
    var duration: Long = 0L,

    /**
     * 交易结束时间
     */
    @SerializedName("end_time")
    var endTime: Long = 0L,

    /**
     * 过期时间, 0表示不过期
     */
    @SerializedName("expire_time")
    var expireTime: Long = 0L,

    /**
     * 发放方
     */
    @SerializedName("from_account")
    var fromAccount: AccountInfo? = AccountInfo(),

    /**
     * 是否被领取
     */
    @SerializedName("kept")
    var kept: Boolean? = false,

    /**
     * 关联交易id
     */
    @SerializedName("main_transaction_id")
    var mainTransactionId: String? = null,

    /**
     * 关联交易类型
     */
    @SerializedName("main_transaction_type")
    var mainTransactionType: RedEnvelopeType? = RedEnvelopeType.identical_red_packet,

    /**
     * 退款交易id
     */
    @SerializedName("refund_transaction_id")
    var refundTransactionId: String? = null,

    /**
     * 最佳手气
     */
    @SerializedName("maximal")
    var maximal: Boolean? = false,

    /**
     * 修改时间
     */
    @SerializedName("modify_time")
    var modifyTime: Long = 0L,

    /**
     * 支付状态
     */
    @SerializedName("payment_status")
    var paymentStatus: PaymentStatus? = PaymentStatus.success,

    /**
     * 流通平台
     */
    @SerializedName("provider")
    var provider: String? = "workplus",

    /**
     * 红包个数
     */
    @SerializedName("quantity")
    var quantity: Long = 0L,

    /**
     * 状态
     */
    @SerializedName("status")
    var status: TransactionsStatus? = TransactionsStatus.completed,

    /**
     * 摘要
     */
    @SerializedName("summary")
    var summary: String? = "",

    /**
     * 剩余数目
     */
    @SerializedName("surplus")
    var surplus: Long = 0L,

    /**
     * id + 域id
     */
    @SerializedName("transaction_id")
    var transactionId: IdDomainId? = IdDomainId(),

    /**
     * 类型
     */
    @SerializedName("type")
    var type: RedEnvelopeType? = RedEnvelopeType.identical_red_packet

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketInfo> = object : Parcelable.Creator<RedPacketInfo> {
            // Reads fields in exactly the order writeToParcel writes them. Each enum is rebuilt
            // with valueOf, which throws if the stored name matches no constant. The inner maps
            // are built as LinkedHashMap<String?, String?> and cast without a check, so any null
            // strings read back stay in them.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): RedPacketInfo = RedPacketInfo(
                    account = if (0 != source.readInt())  parcelableCreator<AccountInfo>().createFromParcel(source) else null,
                    amount = source.readLong(),
                    attributes = (if (0 != source.readInt())  kotlin.run { val length = source.readInt(); ArrayList<Map<String, String>>(length).apply { repeat(length) { add(kotlin.run { val length = source.readInt(); LinkedHashMap<String?, String?>(length).apply { repeat(length) { put(source.readString(), source.readString()) } } } as Map<String, String>) } } } else null),
                    balance = source.readLong(),
                    conversation = if (0 != source.readInt())  ConversationWrapper.CREATOR.createFromParcel(source) else null,
                    createTime = source.readLong(),
                    currency = source.readString(),
                    duration = source.readLong(),
                    endTime = source.readLong(),
                    expireTime = source.readLong(),
                    fromAccount = if (0 != source.readInt())  parcelableCreator<AccountInfo>().createFromParcel(source) else null,
                    kept = if (0 != source.readInt()) 0 != source.readInt() else null,
                    mainTransactionId = source.readString(),
                    mainTransactionType = if (0 != source.readInt()) RedEnvelopeType.valueOf(source.readString()!!) else null,
                    refundTransactionId = source.readString(),
                    maximal = if (0 != source.readInt()) 0 != source.readInt() else null,
                    modifyTime = source.readLong(),
                    paymentStatus = if (0 != source.readInt()) PaymentStatus.valueOf(source.readString()!!) else null,
                    provider = source.readString(),
                    quantity = source.readLong(),
                    status = if (0 != source.readInt()) TransactionsStatus.valueOf(source.readString()!!) else null,
                    summary = source.readString(),
                    surplus = source.readLong(),
                    transactionId = if (0 != source.readInt())  IdDomainId.CREATOR.createFromParcel(source) else null,
                    type = if (0 != source.readInt()) RedEnvelopeType.valueOf(source.readString()!!) else null
            )

            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<RedPacketInfo?> = arrayOfNulls(size)
        }
    }

    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int = 0

    // Any field added, removed or reordered here must change the same way in createFromParcel, or
    // every later field is read from the wrong bytes.
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // Writes a presence flag and then lets the nested object write itself; the reader uses the
        // same flag to choose between the creator and null.
        if (account == null) writeInt(0) else run { writeInt(1); account!!.writeToParcel(this, flags) }
        writeLong(amount)
        // Writes a flag, the list size, and for each map its size followed by key/value pairs. For
        // example, [{"key":"payer","value":"u1"}] becomes 1, 1, 2, "key", "payer", "value", "u1".
        if (attributes == null) writeInt(0) else run { writeInt(1); writeInt(attributes!!.size); attributes!!.forEach { it -> writeInt(it.size); it.forEach { writeString(it.key); writeString(it.value) } } }
        writeLong(balance)
        if (conversation == null) writeInt(0) else run { writeInt(1); conversation!!.writeToParcel(this, flags) }
        writeLong(createTime)
        writeString(currency)
        writeLong(duration)
        writeLong(endTime)
        writeLong(expireTime)
        if (fromAccount == null) writeInt(0) else run { writeInt(1); fromAccount!!.writeToParcel(this, flags) }
        // Writes the Boolean as a flag followed by 1 or 0, so a null kept reads back as null
        // rather than false.
        if (kept == null) writeInt(0) else run { writeInt(1); writeInt(if (kept!!) 1 else 0) }
        writeString(mainTransactionId)
        // Enums travel by name, so renaming a constant breaks the valueOf lookup in
        // createFromParcel.
        if (mainTransactionType == null) writeInt(0) else run { writeInt(1); writeString(mainTransactionType!!.name) }
        writeString(refundTransactionId)
        if (maximal == null) writeInt(0) else run { writeInt(1); writeInt(if (maximal!!) 1 else 0) }
        writeLong(modifyTime)
        if (paymentStatus == null) writeInt(0) else run { writeInt(1); writeString(paymentStatus!!.name) }
        writeString(provider)
        writeLong(quantity)
        if (status == null) writeInt(0) else run { writeInt(1); writeString(status!!.name) }
        writeString(summary)
        writeLong(surplus)
        if (transactionId == null) writeInt(0) else run { writeInt(1); transactionId!!.writeToParcel(this, flags) }
        if (type == null) writeInt(0) else run { writeInt(1); writeString(type!!.name) }
    }

    /**
     * 获取扩展属性
     */
    fun getAttribute(keyValue: String): String? = (attributes?.find {keyValue == it["key"] })?.get("value")

    /**
     * 根据过期时间判断红包是否过期
     */
    fun expired(): Boolean {
        // An expireTime of 0 never expires. For example, with expireTime 1000 and a clock of 1500
        // the packet is expired, but at 900 it is not.
        return expireTime > 0 && TimeUtil.getCurrentTimeInMillis() > expireTime
    }

    fun expirationDuration(): Long {
        // The difference is taken as an absolute value, so the result is the time left before
        // expiry or the time passed since it. With expireTime 0 it returns the current clock
        // value.
        return abs(expireTime - TimeUtil.getCurrentTimeInMillis())
    }

    /**
     * 根据剩余数量判断红包是否被抢光
     */
    fun snatchedOut(): Boolean {
        // Only surplus is checked; quantity is not consulted.
        return surplus == 0L
    }

    /**
     * 是否全退款
     */
    fun refunded(): Boolean {
        // A packet counts as fully refunded when it has expired and nothing was claimed. For
        // example, quantity 5 with surplus 5 gives true.
        return expired() && surplus == quantity
    }

    /**
     * 是否部分退款
     */
    fun partialRefund(): Boolean {

        if (expired()) {
            // True only when some but not all packets remain. With quantity 5, a surplus of 3 is
            // partial, while 5 (a full refund) and 0 (all claimed) are not. When quantity is 1 or
            // less the range is empty.
            return surplus in 1..quantity - 1
        }

        // A packet that has not expired is never reported as partially refunded.
        return false
    }

    /**
     * 是否是手气最佳
     */
    fun bestLuck(): Boolean {
        // A null maximal counts as false.
        return maximal == true
    }

    /**
     * 红包id
     */
    fun getTransactionId_2(): String? {
        // Returns null when transactionId is null.
        return transactionId?.id
    }

    /**
     * 红包域id
     */
    fun getTransactionDomainId(): String? {
        return transactionId?.domain_id
    }

    /**
     * 账户的用户id
     */
    fun getAccountId(): String? {
        // Returns null when there is no account.
        return account?.accountId
    }

    /**
     * 发放方的用户id
     */
    fun getFromAccountId(): String? {
        return fromAccount?.accountId
    }

    /**
     * 红包的付款方
     */
    val payer: String?
        get() = getAttribute(PAYER)

    /**
     * 是否是拼手气
     */
    fun isRandomRedPacket(): Boolean {
        // Either the main transaction type or the packet's own type being random is enough.
        return RedEnvelopeType.random_red_packet == mainTransactionType || RedEnvelopeType.random_red_packet == type
    }

    fun fromUserConversation(): Boolean {
        // A null wrapper or null inner conversation makes the comparison false.
        return conversation?.conversation?.type == AssetsType.USER
    }

    fun fromDiscussionConversation(): Boolean {
        return conversation?.conversation?.type == AssetsType.DISCUSSION
    }

    // Returns the conversation id only for discussion conversations, and null otherwise.
    fun getDiscussionId(): String? {
        return if (fromDiscussionConversation()) {
            conversation?.conversation?.id
        } else null
    }

    /**
     * 不绑定红包过期退款
     */
    fun collectNotBind2Refunded(): Boolean {

        // All three conditions must hold: collection type, refunded status and refunded payment
        // status.
        return type == RedEnvelopeType.red_packet_collection && status == TransactionsStatus.refunded && paymentStatus == PaymentStatus.refunded
    }

    /**
     * 绑定红包过期退款
     */
    fun expired2Refunded(): Boolean {

        // Either refund type qualifies, but only with completed status and successful payment.
        return (type == RedEnvelopeType.red_packet_partial_refund || type == RedEnvelopeType.red_packet_refund) &&
                status == TransactionsStatus.completed && paymentStatus == PaymentStatus.success
    }

}
