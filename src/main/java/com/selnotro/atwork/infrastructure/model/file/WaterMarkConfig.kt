/*
 * Carries watermark settings across Android Parcels: a nullable on/off flag, a colour string and a
 * content string. writeToParcel writes a presence marker before the flag so that null survives the
 * round trip, then writes both strings. Creator reads the values back in the same order and is
 * exposed as CREATOR for the framework.
 */
package com.selnotro.atwork.infrastructure.model.file

import android.os.Parcel
import android.os.Parcelable

/**
 * 用于描述水印配置的数据model
 */
data class WaterMarkConfig(
        var showWatermark: Boolean? = false,
        var watermarkColor: String? = null,
        var watermarkContent: String? = null
): Parcelable {

    constructor(showWatermark: Boolean?) : this(showWatermark, null, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // 先写入是否为空的标记, 再写入布尔值
        val showWatermark = this.showWatermark
        if (showWatermark == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (showWatermark) 1 else 0)
        }
        out.writeString(watermarkColor)
        out.writeString(watermarkContent)
    }

    class Creator : Parcelable.Creator<WaterMarkConfig> {
        override fun createFromParcel(src: Parcel): WaterMarkConfig {
            return WaterMarkConfig().apply {
                // A 0 marker means null and no flag int follows; otherwise the next int is the
                // flag, so the ints 1,0 read back as false.
                showWatermark = if (src.readInt() == 0) null else src.readInt() != 0
                watermarkColor = src.readString()
                watermarkContent = src.readString()
            }
        }

        override fun newArray(size: Int): Array<WaterMarkConfig?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaterMarkConfig> = Creator()
    }

}
