/*
 * Carries one scan result (the decoded text, its bounding Rect in the image and a zoom factor
 * relative to 1.0) and makes it Parcelable so it can be passed between Android components.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order: string, then Rect,
 * then double.
 */
package com.velbevan.qrcode.util

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

data class QrCodeResult(var resultText: String? = null,
                        var resultRect: Rect? = null,
                        /**
                         * 预览缩放值，这里是以1.0为基准来作为相对值的，
                         * 可用[com.velbevan.qrcode.util.QrCodeUtils.zoomWork]进行相应的缩放处理
                         */
                        var zoomValue: Double = 1.0) : Parcelable {
    companion object CREATOR : Parcelable.Creator<QrCodeResult> {
        override fun createFromParcel(parcel: Parcel): QrCodeResult {
            // Reads the fields back in exactly the order writeToParcel wrote them. Reordering
            // either side would misread every value after the change.
            return QrCodeResult(
                parcel.readString(),
                parcel.readParcelable(QrCodeResult::class.java.classLoader),
                parcel.readDouble())
        }

        override fun newArray(size: Int): Array<QrCodeResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(resultText)
        out.writeParcelable(resultRect, i)
        out.writeDouble(zoomValue)
    }

}
