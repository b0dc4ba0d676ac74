/*
 * Shows one volume's name, a bar of used space against maximum space, and a "used / max" size
 * text. The layout is inflated into this view and its three children are looked up from init,
 * after which setData can be called any number of times to refill them from a Volume.
 */
package com.prirator.ui.share.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.prirator.R
import com.prirator.model.Volume

class VolumeSpaceItemView(context: Context) : RelativeLayout(context) {

    private lateinit var tvVolumeName: TextView
    private lateinit var pbVolumeSize: ProgressBar
    private lateinit var tvVolumeSize: TextView

    init {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_volume_space_item, this)
        initView(view)
    }

    fun setData(volume: Volume) {
        tvVolumeName.text = volume.name
        // A volume with nothing stored shows an empty bar.
        if (volume.totalSize == 0L) {
            pbVolumeSize.progress = 0
        } else {
            // The percentage uses Long integer division, so it truncates; for example, 5 used of
            // 1000 gives 500 / 1000 = 0. maxSize must be non-zero here, because Long division by
            // zero throws.
            val percent = (volume.totalSize * 100 / volume.maxSize).toInt()
            // A non-zero usage that truncates to 0 percent is shown as 1, so the bar never looks
            // empty for a volume that holds data.
            pbVolumeSize.progress = if (percent == 0) 1 else percent
        }
        // Both sizes are formatted by FileUtil.formatFromSize and joined with " / ".
        tvVolumeSize.text = FileUtil.formatFromSize(volume.totalSize) + " / " + FileUtil.formatFromSize(volume.maxSize)
    }

    private fun initView(view: View) {
        tvVolumeName = view.findViewById(R.id.tv_volume_name)
        pbVolumeSize = view.findViewById(R.id.pb_size)
        tvVolumeSize = view.findViewById(R.id.tv_volume_size)
    }

}
