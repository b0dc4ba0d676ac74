/*
 * Fills one point-of-interest row with the item's title, colouring the first match of the search
 * keyword, and with a line that joins a formatted distance to the item's snippet. The distance is
 * the one carried by the item unless a current location is passed, in which case it is recomputed.
 * setLocationSelected shows or hides the selection mark.
 */
package com.velbevan.workplus.module.chat.component

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ComponentPoiItemBinding

import kotlin.math.roundToInt

class PoiItemView(context: Context): RelativeLayout(context) {

    private val binding = inflate(ComponentPoiItemBinding::inflate)

    fun refreshView(poiItem: PoiItem, location: AMapLocation?, keyword: String) {
        if (TextUtils.isEmpty(keyword)) {
            binding.tvAoi.text = poiItem.title
        } else {
            // Only the first occurrence of the keyword is coloured, and a keyword that is not
            // found in the title leaves it plain.
            val spanString = SpannableString(poiItem.title)
            val st = poiItem.title.indexOf(keyword)
            if (st >= 0) {
                spanString.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.skin_secondary)), st, st + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tvAoi.text = spanString
            } else {
                binding.tvAoi.text = poiItem.title
            }
        }

        // Starts from the distance carried by the item. A known location replaces it with the
        // straight-line distance, truncated to whole metres.
        var distance: Int = poiItem.distance
        if (location != null) {
            //通过计算点的经纬度获取距离中心点的距离(m)
            val lineDistance = AMapUtils.calculateLineDistance(LatLng(poiItem.latLonPoint.latitude, poiItem.latLonPoint.longitude), LatLng(location.latitude, location.longitude))
            distance = lineDistance.toInt()
        }

        // Under 100 m the in string is filled with 100m. Over 1000 m the value is rounded to one
        // decimal in km: 1234 becomes 12.34, rounds to 12, then shows as 1.2km. From 100 to 1000
        // inclusive it shows plain metres.
        val distanceStr: String
        if (distance < 100) {
            val inFormat = context.getString(R.string.`in`)
            distanceStr = String.format(inFormat, "100m")
        } else if (distance > 1000) {
            //数字矫正
            distanceStr = "${(distance / 100f).roundToInt() / 10f}km"
        } else {
            distanceStr = "${distance}m"
        }

        binding.tvAddress.text = "$distanceStr | ${poiItem.snippet}"
    }

    fun setLocationSelected(flag: Boolean) {
        if (flag) {
            binding.ivLocationSelect.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so an unselected row gives up the space of the mark.
            binding.ivLocationSelect.visibility = View.GONE
        }
    }
}
