/*
 * Mutable holder for one editor block: its type, text, image and inline style ranges, all
 * nullable.
 */
package com.selnotro.atwork.modules.richtext.model

import com.elririx.richeditor.model.RichEditorBlock

class DraftEditorBlock {

    var blockType: String? = null
    var text: String? = null
    var image: ImageVm? = null
    var inlineStyleEntities: List<RichEditorBlock.InlineStyleEntity>? = null

}
