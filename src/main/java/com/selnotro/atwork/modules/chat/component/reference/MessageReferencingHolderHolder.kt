/*
 * Keeps at most one MessageReferencingHolder per MessageReferencingUIType, in an EnumMap that
 * starts empty by default.
 */
package com.selnotro.atwork.modules.chat.component.reference

import java.util.EnumMap

class MessageReferencingHolderHolder(val holderMap: EnumMap<MessageReferencingUIType, MessageReferencingHolder> = EnumMap(MessageReferencingUIType::class.java))
