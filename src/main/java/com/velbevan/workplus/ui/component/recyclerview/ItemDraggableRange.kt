package com.velbevan.workplus.ui.component.recyclerview

/**
 * The positions, start to end inclusive, that a dragged row may take.
 */
open class ItemDraggableRange(val start: Int, val end: Int)
