/*
 * Abstract base for parcelable route actions that select items to handle; max defaults to -1.
 */
package com.selnotro.atwork.modules.group.module

import android.os.Parcelable
import com.selnotro.atwork.modules.route.action.RouteAction

abstract class SelectToHandleAction(open val max: Int = -1): RouteAction(), Parcelable
