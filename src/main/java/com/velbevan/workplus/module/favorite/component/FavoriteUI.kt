/*
 * Adds a TextView extension that writes a favorite's source label, either resolved from a user or
 * taken as raw text.
 */
package com.velbevan.workplus.module.favorite.component

import android.widget.TextView

import com.selnotro.atwork.infrastructure.model.isUserSourceType
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.utils.ContactShowNameHelper
import com.w6s.model.favorite.Favorite

fun TextView.displaySource(favorite: Favorite){
    // For a user source type, the name is resolved from the user and domain ids, with
    // favorite.source as the fallback text. A null sourceType falls through to the raw source.
    if (true == favorite.sourceType?.isUserSourceType()){
        ContactShowNameHelper.setReadableNames(SetReadableNameParams.newSetReadableNameParams()
                .setTextView(this)
                .setUserId(favorite.sourceId)
                .setDomainId(favorite.sourceDomain)
                .setFailName(favorite.source)
        )
    } else {
        this.text = favorite.source
    }
}
