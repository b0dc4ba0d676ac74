package com.prirator.ui.inter

import com.prirator.model.Volume

/**
 * Reports a tap on a volume or on its more button.
 */
interface IVolumeItemListener {
    fun onVolumeMoreClick(volume: Volume?)

    fun onVolumeItemClick(volume: Volume?)
}
