/*
 * Holds one system-defined work status: id, icon, title and reply with optional en and tw
 * variants, an optional reply object, suggestion and disabled flags, and a sort order that Gson
 * reads from the sort_order key. The constructor hands the shared fields to WorkStatusData and
 * also keeps private copies, which equals, hashCode, toString and writeToParcel read. Parceling is
 * positional, so writeToParcel and the nested Creator must keep the same field order.
 */
package com.selnotro.atwork.infrastructure.model.workStatus.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SystemWorkStatusData : WorkStatusData {

    /**
     * These private copies are what every method of this class reads.
     */
    private val _statusId: WorkStatusIdData
    private val _icon: String
    private val _title: String
    private val _enTitle: String?
    private val _twTitle: String?
    private val _reply: String
    private val _enReply: String?
    private val _twReply: String?
    private val _statusReplay: WorkStatusReplyData?
    private val _suggestion: Boolean
    private val _disabled: Boolean

    @SerializedName(value = "sort_order")
    val sortOrder: Int

    constructor(
        _statusId: WorkStatusIdData,
        _icon: String,
        _title: String,
        _enTitle: String?,
        _twTitle: String?,
        _reply: String,
        _enReply: String?,
        _twReply: String?,
        _statusReplay: WorkStatusReplyData?,
        _suggestion: Boolean,
        _disabled: Boolean,
        sortOrder: Int
    ) : super(_statusId, _icon, _title, _enTitle, _twTitle, _reply, _enReply, _twReply, _statusReplay, _suggestion, _disabled) {
        this._statusId = _statusId
        this._icon = _icon
        this._title = _title
        this._enTitle = _enTitle
        this._twTitle = _twTitle
        this._reply = _reply
        this._enReply = _enReply
        this._twReply = _twReply
        this._statusReplay = _statusReplay
        this._suggestion = _suggestion
        this._disabled = _disabled
        this.sortOrder = sortOrder
    }

    /**
     * Equal only when all twelve fields match. Nullable values compare with ==, so two nulls count
     * as equal, and an object of any other class, such as UserWorkStatusData, gives false.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true

        }

        if (other !is SystemWorkStatusData) {
            return false

        }

        val that = other as SystemWorkStatusData?

        if (_statusId != that!!._statusId) return false
        if (_icon != that._icon) return false
        if (_title != that._title) return false
        if (_enTitle != that._enTitle) return false
        if (_twTitle != that._twTitle) return false
        if (_reply != that._reply) return false
        if (_enReply != that._enReply) return false
        if (_twReply != that._twReply) return false
        if (_statusReplay != that._statusReplay) return false
        if (_suggestion != that._suggestion) return false
        if (_disabled != that._disabled) return false
        return sortOrder == that.sortOrder
    }

    /**
     * Folds the fields in the same order as equals, with 0 for a null field. For example, hashes 5
     * for _statusId and 7 for _icon give 31*5+7 = 162 after the second step.
     */
    override fun hashCode(): Int {
        var result = _statusId.hashCode()
        result = 31 * result + _icon.hashCode()
        result = 31 * result + _title.hashCode()
        result = 31 * result + if (_enTitle != null) _enTitle.hashCode() else 0
        result = 31 * result + if (_twTitle != null) _twTitle.hashCode() else 0
        result = 31 * result + _reply.hashCode()
        result = 31 * result + if (_enReply != null) _enReply.hashCode() else 0
        result = 31 * result + if (_twReply != null) _twReply.hashCode() else 0
        result = 31 * result + if (_statusReplay != null) _statusReplay.hashCode() else 0
        result = 31 * result + _suggestion.hashCode()
        result = 31 * result + _disabled.hashCode()
        result = 31 * result + sortOrder.hashCode()
        return result
    }

    override fun toString(): String {
        return "SystemWorkStatusData(_statusId=$_statusId, _icon=$_icon, _title=$_title, _enTitle=$_enTitle, _twTitle=$_twTitle, _reply=$_reply, _enReply=$_enReply, _twReply=$_twReply, _statusReplay=$_statusReplay, _suggestion=$_suggestion, _disabled=$_disabled, sortOrder=$sortOrder)"
    }

    /**
     * Writes in the order Creator reads. Nullable strings go straight through writeString, while
     * the optional reply object is preceded by a 0 (absent) or 1 (present) int. Booleans are
     * written as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        _statusId.writeToParcel(out, flags)
        out.writeString(_icon)
        out.writeString(_title)
        out.writeString(_enTitle)
        out.writeString(_twTitle)
        out.writeString(_reply)
        out.writeString(_enReply)
        out.writeString(_twReply)
        //可空对象先写入0/1标记
        if (_statusReplay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            _statusReplay.writeToParcel(out, flags)
        }
        out.writeInt(if (_suggestion) 1 else 0)
        out.writeInt(if (_disabled) 1 else 0)
        out.writeInt(sortOrder)
    }

    class Creator : Parcelable.Creator<SystemWorkStatusData> {
        /**
         * Constructor arguments are evaluated left to right, which lines the reads up with the
         * write order. A null string for _icon, _title or _reply hits !! and throws
         * NullPointerException.
         */
        override fun createFromParcel(source: Parcel): SystemWorkStatusData {
            return SystemWorkStatusData(
                WorkStatusIdData.CREATOR.createFromParcel(source),
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString()!!,
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else WorkStatusReplyData.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<SystemWorkStatusData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SystemWorkStatusData> = Creator()
    }
}
