/*
 * Holds the root, divider and core views built for one quoted message.
 */
package com.selnotro.atwork.modules.chat.component.reference

import android.view.View

class MessageReferencingHolder(val vRoot: View, val vDivider: View, val vCore: View)
