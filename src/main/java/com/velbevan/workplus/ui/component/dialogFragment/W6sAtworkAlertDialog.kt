/*
 * Adapts AtworkAlertDialog with its own Type enum, which maps one to one onto the parent's types.
 * Its titleText and content properties keep the assigned value and pass it on to the parent's
 * setTitleText and setContent.
 */
package com.velbevan.workplus.ui.component.dialogFragment

import android.content.Context

/**
 * 新样式的提示对话框, 用法同 AtworkAlertDialog; 另可直接赋值 titleText / content
 */
class W6sAtworkAlertDialog @JvmOverloads constructor(context: Context?, type: Type = Type.CLASSIC) :
    AtworkAlertDialog(context, type.toAtworkType()) {

    enum class Type {
        CLASSIC, SIMPLE, INPUT;

        internal fun toAtworkType(): AtworkAlertDialog.Type = when (this) {
            CLASSIC -> AtworkAlertDialog.Type.CLASSIC
            SIMPLE -> AtworkAlertDialog.Type.SIMPLE
            INPUT -> AtworkAlertDialog.Type.INPUT
        }
    }

    /**
     * The enum is mapped to the parent's type before the parent's setType runs, and this instance
     * is returned so calls can be chained.
     */
    fun setType(type: Type): W6sAtworkAlertDialog {
        setType(type.toAtworkType())
        return this
    }

    @get:JvmName("titleTextValue")
    var titleText: String? = null
        @JvmName("assignTitleText")
        set(value) {
            // The getter returns only what was assigned through this property, so a title set by
            // calling setTitleText directly is not reflected in titleTextValue.
            field = value
            setTitleText(value)
        }

    @get:JvmName("contentValue")
    var content: String? = null
        @JvmName("assignContent")
        set(value) {
            field = value
            setContent(value)
        }
}
