/*
 * Immutable id and name pair that reports the fixed type "game" to the editor interface.
 */
package com.selnotro.atwork.modules.richtext.model

import com.elririx.richeditor.model.IBlockImageSpanObtainObject

data class GameVm(val id: Long, val name: String): IBlockImageSpanObtainObject {
    override fun getType(): String {
        return "game"
    }
}
