/*
 * Response wrapper whose result holds patches and themes; assembleResult joins them into flat
 * SkinThemeRemoteDataItem records.
 */
package com.selnotro.atwork.api.sdk.skinTheme.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.skinTheme.SkinThemeRemoteDataItem
import com.google.gson.annotations.SerializedName

data class SkinThemeRemoteDataResponse(@SerializedName("result") private val result: SkinThemeRemoteDataResult) : BasicResponseJSON() {

    fun assembleResult(): List<SkinThemeRemoteDataItem> {
        val patches = result.patches
        val items: MutableList<SkinThemeRemoteDataItem> = ArrayList()
        for (patch in patches) {
            var theme: SkinThemeRemoteDataTheme? = null
            // Linear scan in which the first theme whose nested id equals the patch's themeId
            // wins, and any later duplicates are ignored.
            for (t in result.themes) {
                if (t.themeId.id == patch.themeId) {
                    theme = t
                    break
                }
            }
            var item: SkinThemeRemoteDataItem? = null
            // A patch with no matching theme produces no item; for example, patches for A and B
            // with only theme B give one item, kept in patch order.
            if (theme != null) {
                item = SkinThemeRemoteDataItem(theme.name, patch.md5, patch.mediaId, patch.version, patch.system)
            }
            item?.run { items.add(this) }
        }
        return items
    }
}
