package com.melletix.k9.view

import com.melletix.k9.api.R

/** The drawable state a DraggableFrameLayout adds while it is dragged. */
internal val DRAGGED_STATE_SET = intArrayOf(R.attr.state_dragged)
