package com.selnotro.atwork.modules.group.listener

import com.selnotro.atwork.infrastructure.model.ShowListItem

/** Told when contacts are picked or unpicked elsewhere in the picker, to keep each list in step. */
interface SelectedChangedListener {
    fun selectContact(contactSelected: ShowListItem)

    fun unSelectedContact(contactUnselected: ShowListItem)

    fun selectContactList(selectContactList: List<ShowListItem>)

    fun unSelectedContactList(unselectContactList: List<ShowListItem>)
}
