/*
 * Gson serializes the three private fields under the keys type, suffix_path and file; only file
 * must be non-null.
 */
package com.selnotro.atwork.api.sdk.ocr.model

import com.google.gson.annotations.SerializedName

class OcrApiRequest(
    @SerializedName("type")
    private val type: Int?,
    @SerializedName("suffix_path")
    private val suffixPath: String?,
    @SerializedName("file")
    private val file: String
) {
    companion object
}
