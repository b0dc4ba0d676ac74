/*
 * Extension that wraps an OpenFileAction in its FileStatusInfo adapter.
 */
@file:JvmName("OpenFileActionKt")

package com.selnotro.atwork.infrastructure.model.file

fun OpenFileAction.toFileStatusInfo() = OpenFileActionFileStatusInfo(this)
