/*
 * Helpers for lists of ShowListItem that decide whether two items are the same contact by id or
 * bizId. addAll, remove and removeAll all rely on contains and equals, so each one follows that
 * same matching rule.
 */
@file:JvmName("Contact")

package com.selnotro.atwork.modules.contact

import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.utils.StringUtils

/**
 * Compares by id when both ids are present, otherwise by bizId.
 */
fun equals(contact0: ShowListItem, contact1: ShowListItem): Boolean = if (StringUtils.isEmpty(contact0.id) || StringUtils.isEmpty(contact1.id)) {
    // The id is used only when both items have one. For example, ids "" and "7" fall back to
    // comparing bizId.
    contact0.bizId == contact1.bizId
} else {
    contact0.id == contact1.id
}

fun ArrayList<ShowListItem>?.addAll(contactListAdding: List<ShowListItem>) {
    // A null receiver makes the call a no-op.
    if (null == this) {
        return
    }

    val showingContactListFiltered = ArrayList<ShowListItem>()
    // Each incoming item is checked only against the receiver's original contents, so two matching
    // items inside contactListAdding can both be added.
    contactListAdding.forEach { contactAdding ->
        if (!contains(this, contactAdding)) {
            showingContactListFiltered.add(contactAdding)
        }
    }

    this.addAll(showingContactListFiltered)
}

fun ArrayList<out ShowListItem>?.remove(contactRemoving: ShowListItem) {
    this?.removeAll {
        equals(it, contactRemoving)
    }
}

@Suppress("UNCHECKED_CAST")
fun ArrayList<out ShowListItem>?.removeAll(contactListRemoving: List<ShowListItem>) {
    // A null or empty receiver has nothing to remove, so the method returns early.
    if (isNullOrEmpty()) {
        return
    }

    val showingContactListFiltered = ArrayList<ShowListItem>()
    contactListRemoving.forEach { contactRemoving ->
        if (contains(this, contactRemoving)) {
            showingContactListFiltered.add(contactRemoving)
        }
    }

    (this as MutableCollection<ShowListItem>).removeAll(showingContactListFiltered)
}

fun contains(list: List<ShowListItem>?, contactChecking: ShowListItem): Boolean {
    // Returns false for a null or empty list before the list is dereferenced with !!.
    if (list.isNullOrEmpty()) {
        return false
    }
    list!!.forEach {
        if (equals(it, contactChecking)) {
            return true
        }
    }

    return false
}
