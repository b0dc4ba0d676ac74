/*
 * Holds edit-text content together with its selection start and end offsets.
 */
package com.selnotro.atwork.modules.chat.model

data class EditTextContent(
    val text: String,
    val selectionStart: Int,
    val selectionEnd: Int,
)
