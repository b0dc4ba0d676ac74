package com.selnotro.atwork.modules.search.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the search screen looks through; orgShip false with a serial number limits it to that federation. */
@Parcelize
class NewSearchControlAction(
    var searchContentList: Array<SearchContent> = arrayOf(SearchContent.SEARCH_ALL),
    var orgShip: Boolean = true,
    var federationSerialNo: String? = null
) : Parcelable
