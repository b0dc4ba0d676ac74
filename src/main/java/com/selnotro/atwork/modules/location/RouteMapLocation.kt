/*
 * Offers navigation to a RouteMapLocationAction target by listing installed map apps in a bottom
 * pop dialog and, on selection, launching the chosen app through its URI scheme. routeMapLocation
 * builds the list and returns false without showing anything when none is installed. Each to*
 * helper turns the optional latitude, longitude and address into query parameters with
 * UrlHandleHelper.addParam and fires an ACTION_VIEW intent.
 */
@file:JvmName("RouteMapLocation")

package com.selnotro.atwork.modules.location

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.component.WorkplusBottomPopDialog
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.UrlHandleHelper

/**
 * 地图导航
 *
 * 如果都没安装，则返回false
 *
 * 否则弹出选择
 */
fun routeMapLocation(context: FragmentActivity, action: RouteMapLocationAction?): Boolean {
  // Holds localized labels, which the dialog shows in this order; the click handler maps a chosen
  // label back to its app by string equality.
  val mapList: MutableList<String> = arrayListOf()
  if (AppUtil.isInstall(context, "com.autonavi.minimap")) {
    mapList.add(context.getString(R.string.map_amap))
  }

  if (AppUtil.isInstall(context, "com.baidu.BaiduMap")) {
    mapList.add(context.getString(R.string.map_baidu))
  }

  if (mapList.isEmpty()) {
    return false
  }

    val workplusBottomPopDialog = WorkplusBottomPopDialog().apply {
      refreshData(mapList.toTypedArray())
      setItemOnListener {
        dismiss()

        if (it == context.getString(R.string.map_amap)) {
          toAmapNavi(context, action)
        }

        if (it == context.getString(R.string.map_baidu)) {
          toBaidu(context, action)
        }

        if (it == context.getString(R.string.map_tencent)) {
          toTencent(context, action)
        }
      }
    }
  workplusBottomPopDialog.show(context.supportFragmentManager, "show_maps")


  return true
}

private fun toBaidu(context: Context, action: RouteMapLocationAction?) {
  fun findDestination(): String? {
    // Coordinates win when both are present, e.g. latitude 31.2, longitude 121.5 and address "Gate
    // 3" yield "latlng:31.2,121.5|addr:Gate 3"; an address alone is used as is.
    val destination = when {
      action?.latitude != null && action.longitude != null -> {
        "latlng:${action.latitude},${action.longitude}".run {
          if (action.address != null) {
            "${this}|addr:${action.address}"
          } else {
            this
          }
        }
      }

      action?.address != null -> {
        action.address
      }
      else -> null
    }

    return destination
  }


  // An empty address-only destination becomes null here, so the URI is sent without a destination
  // parameter.
  val destination = findDestination()?.takeIf { it.isNotEmpty() }

  var uriStr = "baidumap://map/direction?src=andr.velbevan.w6s"
  if (destination != null) {
    uriStr = UrlHandleHelper.addParam(uriStr, "destination", destination)
  }

  context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriStr)))
}

private fun toAmapNavi(context: Context, action: RouteMapLocationAction?) {

   var uriStr = "androidamap://route?sourceApplication=${AppUtil.getAppName(context)}&dev=1"
  // lat and lon are added only as a pair, while dname is added on its own, so an address-only
  // action still names the destination.
  if (action?.latitude != null && action?.longitude != null) {
    uriStr = UrlHandleHelper.addParam(uriStr, "lat", action.latitude.toString())
    uriStr = UrlHandleHelper.addParam(uriStr, "lon", action.longitude.toString())
  }

  if (action?.address != null) {
    uriStr = UrlHandleHelper.addParam(uriStr, "dname", action.address)
  }

  context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriStr)))

}

private fun toTencent(context: Context, action: RouteMapLocationAction?) {
  // With both coordinates the route planner gets tocoord as "lat,lon"; otherwise it falls back to
  // a keyword search on the address, or a bare search URI when there is no address.
  if (action?.latitude != null && action.longitude != null) {
    var uriStr = "qqmap://map/routeplan"
    if (action.latitude != null && action.longitude != null) {
      uriStr = UrlHandleHelper.addParam(uriStr, "tocoord", "${action.latitude},${action.longitude}")
    }
    if (action.address != null) {
      uriStr = UrlHandleHelper.addParam(uriStr, "to", action.address)
    }

    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriStr)))
  } else {
    var uriStr = "qqmap://map/search"
    if (action?.address != null) {
      uriStr = UrlHandleHelper.addParam(uriStr, "keyword", action.address)
    }
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriStr)))
  }

}
