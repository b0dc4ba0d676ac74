/*
 * Resolve a LauncherAppUpdateIcon's iconCode to a mipmap resource id; the OrNull variant returns
 * null rather than 0 when the name is missing.
 */
package com.selnotro.atwork.modules.androidLauncherIcon

import android.content.Context

import com.selnotro.atwork.infrastructure.model.launcherIcon.LauncherAppUpdateIcon

fun LauncherAppUpdateIcon.resourceIcon(context: Context) = this.iconCode.toMipmapRes(context)

fun LauncherAppUpdateIcon.resourceIconOrNull(context: Context) = this.iconCode.toMipmapResOrNull(context)
