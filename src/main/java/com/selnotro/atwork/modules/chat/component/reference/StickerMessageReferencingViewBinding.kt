/*
 * An object that is itself a function value: given an inflater, an optional parent and an attach
 * flag, it builds the sticker referencing layout and returns its generated binding.
 */
package com.selnotro.atwork.modules.chat.component.reference

import android.view.LayoutInflater
import android.view.ViewGroup

import com.selnotro.atwork.databinding.ComponentMessageReferencingStickerBinding

internal object StickerMessageReferencingViewBinding : (LayoutInflater, ViewGroup?, Boolean) -> ComponentMessageReferencingStickerBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ComponentMessageReferencingStickerBinding {
        // The three arguments are forwarded unchanged, so attaching follows the caller's flag.
        return ComponentMessageReferencingStickerBinding.inflate(
            layoutInflater,
            container,
            attachToParent
        )
    }
}
