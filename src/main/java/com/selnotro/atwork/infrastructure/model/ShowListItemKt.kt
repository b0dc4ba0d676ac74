/*
 * Gives a list item's display title: users and employees use their own name properties, any other
 * item uses getParticipantTitle().
 */
package com.selnotro.atwork.infrastructure.model

import com.selnotro.atwork.infrastructure.model.user.User

val ShowListItem.commonDisplayTitle: String get() = when (this) {
    is User -> this.commonShowName
    is Employee -> this.commonParticipantTitle
    else -> this.getParticipantTitle()

}
