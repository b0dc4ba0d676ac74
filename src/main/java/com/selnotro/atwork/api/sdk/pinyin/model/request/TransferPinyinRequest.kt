/*
 * Request body whose keys serialize as the JSON array "keys".
 */
package com.selnotro.atwork.api.sdk.pinyin.model.request

import com.google.gson.annotations.SerializedName

data class TransferPinyinRequest(@SerializedName("keys")val keys: List<String>)
