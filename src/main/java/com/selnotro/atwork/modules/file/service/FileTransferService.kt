/*
 * Lets Kotlin callers read a session's variation name as an extension, delegating to
 * FileTransferService.
 */
package com.selnotro.atwork.modules.file.service

import com.selnotro.atwork.infrastructure.model.Session

fun Session.getVariationName() = FileTransferService.getVariationName(this)
