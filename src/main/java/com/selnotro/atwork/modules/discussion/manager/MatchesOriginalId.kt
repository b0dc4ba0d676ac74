/*
 * Returns a predicate that matches a feature whose id equals the given id.
 */
package com.selnotro.atwork.modules.discussion.manager

import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature

fun matchesOriginalId(originalId: String) = { feature: ChatDetailFeature -> feature.id == originalId }
