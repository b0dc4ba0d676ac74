package com.prirator.ui.inter

import com.prirator.model.Volume

/**
 * Reports a tap on a volume's more button.
 */
interface IVolumeItemListener {
    fun onVolumeMoreClick(volume: Volume)
}
