/*
 * Wraps the Baidu location SDK as a single-fix locator shared by the whole app. startLocation
 * records the start time, configures the shared LocationClient through init if needed, and
 * restarts it if it is already running. The nested listener copies the fix into a GetLocationInfo
 * marked OK or FAIL, stops the client and hands the result to the listener set through
 * setBaiduLocationResultListener. The client, start time and result listener live in this one
 * object, so overlapping requests share all three.
 */
package com.velbevan.baiduMap

import android.content.Context

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.selnotro.atwork.infrastructure.model.location.GetLocationInfo
import com.selnotro.atwork.infrastructure.plugin.map.location.BaiduLocationListener
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.Logger
import com.w6s.ctxApp

object BaiduMapManager {

    /**
     * Set on each startLocation call and read by the listener to log how long the fix took; a
     * start at 1000 ms and a fix at 3400 ms logs 2400.
     */
    private var startTime = 0L

    /**
     * Created by init; stopLocation uses it directly and throws if init has not run yet, while
     * startLocation checks first.
     */
    private lateinit var locationClient: LocationClient

    /***
     * 一次性定位  不连续定位
     */
    private val myListener: MyLocationListener = MyLocationListener()
    /**
     * Receives every result and must be set before a fix or failure arrives, since
     * onReceiveLocation dereferences it with !!.
     */
    var baiduLocationListener : BaiduLocationListener? = null
        private set

    fun setBaiduLocationResultListener(baiduLocationListener: BaiduLocationListener){
        this.baiduLocationListener = baiduLocationListener
    }

    /**
     * The context argument is not read; the client is always built on ctxApp, and each call
     * replaces the client and registers myListener on the new one.
     */
    fun init(context: Context?) {
        locationClient = LocationClient(ctxApp)
        // 声明LocationClient类
        locationClient.registerLocationListener(myListener)
        val option = LocationClientOption()
        option.setIsNeedAddress(true)
        //可选，设置是否需要地址描述
        option.setIsNeedLocationDescribe(true)
        option.setIsNeedLocationPoiList(true)
        option.setOpenGps(true)
        option.setNeedNewVersionRgc(true)
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        // Asks for one fix per start rather than continuous updates, with timeOut set to 5000.
        option.isOnceLocation = true
        option.timeOut = 5000
        locationClient.locOption = option
    }

    fun startLocation() {
        startTime = System.currentTimeMillis()
        if (!::locationClient.isInitialized) {
            init(ctxApp)
        }
        // A running client is stopped first so that start begins a fresh single-fix request.
        if (locationClient.isStarted) {
            locationClient.stop()
            LogUtil.i("[location] baidu location isStarted then stop -> ")
        }
        locationClient.start()
        LogUtil.i("[location] baidu location start -> ")
    }

    fun stopLocation(context: Context) {
        locationClient.stop()
    }

    /**
     * 实现定位回调
     */
    class MyLocationListener : BDAbstractLocationListener() {
        /**
         * Runs for every result, success or not; both paths stop the client and then report to the
         * registered listener.
         */
        override fun onReceiveLocation(baiduLocation: BDLocation) {
            val endTime = System.currentTimeMillis()
            val locationInfo = GetLocationInfo()
            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            //61: GPS定位结果, 161: 网络定位结果
            if (baiduLocation.locType == 61 || baiduLocation.locType == 161) {
                //当前为【室内图】模式
                if (baiduLocation.floor != null) {
                    val bid = baiduLocation.getBuildingID()
                    val floor = baiduLocation.floor
                    // Indoor mode is switched on whenever the fix carries a floor.
                    locationClient.startIndoorMode()
                }
                //可选，获取地址信息，如果option中设置isNeedAddress为false，则没有此结果
                val locationDescribe = baiduLocation.locationDescribe
                val buildingName = baiduLocation.buildingName
                val addr = baiduLocation.addrStr //获取详细地址信息
                val country = baiduLocation.country //获取国家
                // Null parts become empty strings so that the address join below never contains
                // the text null.
                val province = baiduLocation.province ?: "" //获取省份
                val city = baiduLocation.city ?: "" //获取城市
                val district = baiduLocation.district ?: "" //获取区县
                val ocationDescribe = baiduLocation.locationDescribe ?: "" //获取当前位置详细描述
                val street = baiduLocation.street ?: "" //获取街道信息
                val streetNumber = baiduLocation.streetNumber ?: "" //获取街道门牌
                val cityCode = baiduLocation.getAdCode()
                val town = baiduLocation.getTown()
                val latitude = baiduLocation.latitude //获取纬度信息
                val longitude = baiduLocation.longitude //获取经度信息
                locationInfo.longitude = baiduLocation.longitude
                locationInfo.latitude = baiduLocation.latitude
                locationInfo.country = baiduLocation.country
                locationInfo.province = baiduLocation.province
                locationInfo.city = baiduLocation.city
                // Parts are joined with no separator; province P, city C, null district, street S,
                // null street number and description D give PCSD.
                locationInfo.address = province + city + district + street + streetNumber + ocationDescribe
                locationInfo.district = baiduLocation.district
                locationInfo.street = baiduLocation.street
                locationInfo.longitude = longitude;
                locationInfo.latitude = latitude;
                // aoiName is set only when the SDK reports a POI region; otherwise it keeps its
                // default.
                val poiRegion = baiduLocation.poiRegion
                if (poiRegion != null) {
                    locationInfo.aoiName = poiRegion.name
                }
                locationInfo.result = "OK"
                Logger.i(
                    "BAIDU_LOCATION", "[location] 百度定位 location info" +
                            ", getLocType:" + baiduLocation.locType
                            + ", getLocTypeDescription:" + baiduLocation.locTypeDescription
                            + " use time : " + (endTime - startTime)
                            + "\n" + "w6s location info ->  " + "$locationInfo"
                            + "\n" + "aMapLocation detail -> " + "$baiduLocation" + "\n"
                )
            } else {
                // Any other locType yields a FAIL result with no coordinates or address filled in.
                locationInfo.result = "FAIL"
            }
            BaiduMapManager.stopLocation(ctxApp)
            BaiduMapManager.baiduLocationListener!!.onResult(locationInfo)
        }

        /**
         * Diagnostic messages are only logged, after the base class has handled them.
         */
        override fun onLocDiagnosticMessage(locType: Int, diagnosticType: Int, diagnosticMessage: String) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)
            LogUtil.i("[location] 百度地图 onLocDiagnosticMessage " + locType + "  " + diagnosticType + "   " + diagnosticMessage)
        }
    }
}
