/*
 * Holds a session's resolved display avatar, name and list item.
 */
package com.selnotro.atwork.modules.chat.util

import com.selnotro.atwork.infrastructure.model.ShowListItem

class SessionDisplayInfo(var avatar: String? = "", var name: String? = "", var showListItem: ShowListItem? = null)
