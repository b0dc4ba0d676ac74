package com.selnotro.atwork.infrastructure.model.app

/**
 * A row of the grouped app list: a group's title (type 0), or the group's entries (type 1) under
 * the title of their group.
 */
class GroupAppItem(
    val type: Int,
    val title: String,
    val appBundles: List<AppBundles> = emptyList()
)
