/*
 * Gson request body that sends the avatar strings under the "avatars" key.
 */
package com.selnotro.atwork.api.sdk.upload.model.request

import com.google.gson.annotations.SerializedName

data class ComposeAvatarsRequest(@SerializedName("avatars")
                                 private val avatars: List<String>)
