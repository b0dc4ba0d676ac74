/*
 * Holds a meeting notice's details, mapped by Gson from JSON keys of the same name, and carries
 * them between Android components as a Parcel. writeToParcel writes the strings and longs in
 * declaration order, and it writes a 0/1 presence flag before the nullable Int and before each
 * list so that null survives the trip. CREATOR reads the values back in exactly that sequence and
 * passes them positionally to the secondary constructor. List elements go through Java
 * serialization, one writeSerializable per element. Three helpers answer whether the meeting is
 * reserved, whether it is waiting to start, and whether the logged-in user organised it.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.template

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.google.gson.annotations.SerializedName

/**
 * The primary constructor sets nothing, so every field starts as null or 0 until it is assigned.
 */
class MeetingNoticeData(): Parcelable {

    /**
     * 会议号
     */
    @SerializedName("meetingId")
    var meetingId: String?= null

    /**
     * 会议序列号
     */
    @SerializedName("meetingNo")
    var meetingNo: String?= null

    /**
     * 会议标题
     */
    @SerializedName("meetingName")
    var meetingName: String?= null

    /**
     * 会议类型
     */
    @SerializedName("meetingType")
    var meetingType:String?= null

    /**
     * 模板标题
     */
    @SerializedName("templateTitle")
    var templateTitle: String?= null

    /**
     * 会议开始时间
     */
    @SerializedName("startTime")
    var startTime: Long = 0

    /**
     * 会议结束时间
     */
    @SerializedName("endTime")
    var endTime: Long = 0

    /**
     * 预约开始时间
     */
    @SerializedName("reserveStartTime")
    var reserveStartTime: Long = 0

    /**
     * 预约结束时间
     */
    @SerializedName("reserveEndTime")
    var reserveEndTime: Long = 0

    /**
     * 会议业务枚举
     */
    @SerializedName("meetingBizType")
    var meetingBizType: Int?= null

    /**
     * wp 业务类型
     */
    @SerializedName("wpMeetBizType")
    var wpMeetBizType: String?= null

    /**
     * 会议组织者id
     */
    @SerializedName("organizerId")
    var organizerId: String?= null

    /**
     * 会议组织者名称
     */
    @SerializedName("organizerName")
    var organizerName: String?= null

    /**
     * 会议状态
     */
    @SerializedName("status")
    var status: String?= null

    /**
     * These two lists have no SerializedName, so Gson maps them by their field names.
     */
    var templateActions: List<TemplateMessage.TemplateAction>? = null
    var templateDatas: List<TemplateMessage.TemplateData>? = null

    /**
     * Delegates to the empty primary constructor and then assigns every field. createFromParcel
     * calls it with positional arguments, so the parameter order must stay in step with that call.
     */
    constructor(
        meetingId: String? = null,
        meetingNo: String? = null,
        meetingName: String? = null,
        meetingType: String? = null,
        templateTitle: String? = null,
        startTime: Long = 0,
        endTime: Long = 0,
        reserveStartTime: Long = 0,
        reserveEndTime: Long = 0,
        meetingBizType: Int? = null,
        wpMeetBizType: String? = null,
        organizerId: String? = null,
        organizerName: String? = null,
        status: String? = null,
        templateActions: List<TemplateMessage.TemplateAction>? = null,
        templateDatas: List<TemplateMessage.TemplateData>? = null
    ) : this() {
        this.meetingId = meetingId
        this.meetingNo = meetingNo
        this.meetingName = meetingName
        this.meetingType = meetingType
        this.templateTitle = templateTitle
        this.startTime = startTime
        this.endTime = endTime
        this.reserveStartTime = reserveStartTime
        this.reserveEndTime = reserveEndTime
        this.meetingBizType = meetingBizType
        this.wpMeetBizType = wpMeetBizType
        this.organizerId = organizerId
        this.organizerName = organizerName
        this.status = status
        this.templateActions = templateActions
        this.templateDatas = templateDatas
    }

    /**
     * 是否预约会议
     * 如果 [reserveStartTime] 不为0， 及此会议为预约会议
     */
    fun isReserveMeeting() = reserveStartTime != 0L

    /**
     * Compares against the exact, case-sensitive text "Waiting". A null status gives false.
     */
    fun isMeetingWait2Start() = status == "Waiting"

    /**
     * Plain equality with organizerId. When organizerId is null, this is true only if the login
     * user id is null as well.
     */
    fun isOrganizer(context: Context): Boolean = LoginUserInfo.getInstance().getLoginUserId(context) == organizerId

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(meetingId)
        parcel.writeString(meetingNo)
        parcel.writeString(meetingName)
        parcel.writeString(meetingType)
        parcel.writeString(templateTitle)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeLong(reserveStartTime)
        parcel.writeLong(reserveEndTime)
        // A null value writes only 0. A value of 3 writes 1 and then 3, so the reader must check
        // the flag before reading the value.
        if (meetingBizType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(meetingBizType!!)
        }
        parcel.writeString(wpMeetBizType)
        parcel.writeString(organizerId)
        parcel.writeString(organizerName)
        parcel.writeString(status)
        // The layout is flag, size, then one serialized element per entry. An empty list writes 1
        // and 0, so it reads back as an empty list rather than null.
        if (templateActions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(templateActions!!.size)
            templateActions?.forEach {
                parcel.writeSerializable(it)
            }
        }
        // templateDatas uses the same layout and comes after templateActions, matching the read
        // order in createFromParcel.
        if (templateDatas == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(templateDatas!!.size)
            templateDatas?.forEach {
                parcel.writeSerializable(it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MeetingNoticeData> {
            override fun createFromParcel(parcel: Parcel): MeetingNoticeData {
                val meetingId = parcel.readString()
                val meetingNo = parcel.readString()
                val meetingName = parcel.readString()
                val meetingType = parcel.readString()
                val templateTitle = parcel.readString()
                val startTime = parcel.readLong()
                val endTime = parcel.readLong()
                val reserveStartTime = parcel.readLong()
                val reserveEndTime = parcel.readLong()
                // The first readInt consumes the flag. The value is read only when the flag is
                // non-zero, which mirrors the branch in writeToParcel.
                val meetingBizType = if(parcel.readInt() == 0) null else parcel.readInt()
                val wpMeetBizType = parcel.readString()
                val organizerId = parcel.readString()
                val organizerName = parcel.readString()
                val status = parcel.readString()
                // Reads the element count and then casts each deserialized object back to
                // TemplateAction. The result is always an ArrayList, whatever List type was
                // written.
                val templateActions = if(parcel.readInt() == 0) null else ArrayList<TemplateMessage.TemplateAction>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(parcel.readSerializable() as TemplateMessage.TemplateAction)
                    }
                }
                val templateDatas = if(parcel.readInt() == 0) null else ArrayList<TemplateMessage.TemplateData>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(parcel.readSerializable() as TemplateMessage.TemplateData)
                    }
                }
                // The arguments are positional and must follow the constructor's parameter order.
                // Swapping two same-typed values, such as startTime and endTime, would still
                // compile.
                return MeetingNoticeData(meetingId, meetingNo, meetingName, meetingType, templateTitle, startTime,
                    endTime, reserveStartTime, reserveEndTime, meetingBizType, wpMeetBizType, organizerId,
                    organizerName, status, templateActions, templateDatas)
            }

            override fun newArray(size: Int): Array<MeetingNoticeData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
