/*
 * Holds the cropped image path and optional image data from an OCR result, with Gson field names,
 * and makes it Parcelable so it can travel in Bundles and Intents; createFromParcel must read
 * fields in the exact order writeToParcel writes them.
 */
package com.selnotro.atwork.modules.ocr.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class OcrResultResponse(
        @field:SerializedName("crop_path") val cropPath: String,
        @SerializedName("crop_img") var cropImg: String? = null) : Parcelable {

    /**
     * The order (cropPath, then cropImg) is the wire format createFromParcel reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(cropPath)
            writeString(cropImg)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OcrResultResponse> = object : Parcelable.Creator<OcrResultResponse> {

            // cropPath is non-null, so the !! throws if a null string was written there; cropImg
            // may come back null.
            override fun createFromParcel(parcel: Parcel) = OcrResultResponse(
                    parcel.readString()!!,
                    parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<OcrResultResponse>(size)
        }
    }
}
