/*
 * Casts its row view to VolumeSpaceItemView so VolumeSpaceAdapter can bind it through item.
 */
package com.prirator.ui.common

import android.view.View
import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.prirator.ui.share.component.VolumeSpaceItemView

class VolumeSpaceItemVH (view : View?) : BaseViewHolder(view) {
    val item = view as VolumeSpaceItemView

}
