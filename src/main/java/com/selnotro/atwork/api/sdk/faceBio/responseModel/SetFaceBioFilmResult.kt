/*
 * Maps a response whose result object carries the face_id and avatar keys.
 */
package com.selnotro.atwork.api.sdk.faceBio.responseModel

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class SetFaceBioFilmResult : BasicResponseJSON() {
    /**
     * Because it is lateinit, reading result before it has been set throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("result")
    lateinit var result: Result

    inner class Result {
        @SerializedName("face_id")
        val faceId: String? = null

        @SerializedName("avatar")
        private val avatar: String? = null

    }


}
