/*
 * Describes a federation by its icon, localized names, domain, code, serial number, region and
 * endpoint, and travels as a Parcelable. The three getString methods feed name variants to
 * I18nInfo, and showName uses it with the application context to choose the displayed name.
 */
package com.selnotro.atwork.infrastructure.model.federation

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.infrastructure.model.i18n.I18nInfo
import com.w6s.ctxApp

class Federation(
    val icon: String?,
    val name: String?,

    val twName: String?,

    val enName: String?,

    val domainId: String,

    val code: String,

    val serialNo: String,

    val region: String,

    val endpoint: String
): I18nInfo, Parcelable {

    /**
     * Computed on each read through getNameI18n with the application context, not stored.
     */
    val showName: String?
        get() = this.getNameI18n(ctxApp)


    override fun getStringName(): String? {
        return name
    }

    override fun getStringTwName(): String? {
        return twName
    }

    override fun getStringEnName(): String? {
        return enName
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the first four fields may be null; this order is the order the private constructor
     * reads them back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.icon)
        out.writeString(this.name)
        out.writeString(this.twName)
        out.writeString(this.enName)
        out.writeString(this.domainId)
        out.writeString(this.code)
        out.writeString(this.serialNo)
        out.writeString(this.region)
        out.writeString(this.endpoint)
    }

    companion object CREATOR : Parcelable.Creator<Federation> {
        override fun createFromParcel(`in`: Parcel): Federation {
            return Federation(`in`)
        }

        override fun newArray(size: Int): Array<Federation?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The last five fields use !!, so a parcel holding null for any of them throws when read.
     */
    private constructor(source: Parcel) : this(
        icon = source.readString(),
        name = source.readString(),
        twName = source.readString(),
        enName = source.readString(),
        domainId = source.readString()!!,
        code = source.readString()!!,
        serialNo = source.readString()!!,
        region = source.readString()!!,
        endpoint = source.readString()!!
    )

}
