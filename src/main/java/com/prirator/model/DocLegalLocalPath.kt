package com.prirator.model

/**
 * The local file of a doc item, as [docLegalLocalPath] computes it; callers use both the plain and
 * the receiver form.
 */
fun getDocLegalLocalPath(docShower: DocShower): String = docShower.docLegalLocalPath

@JvmName("getDocLegalLocalPathOf")
fun DocShower.getDocLegalLocalPath(): String = docLegalLocalPath
