/*
 * Lets the user pick AMap or Baidu as the location source, preview a one-shot fix from the chosen
 * provider, and save the choice. findViews binds the views, shows the Baidu row only when the
 * BeeWorks config carries Baidu map info, and restores the saved choice from shared preferences.
 * checkAmap and checkBaidu keep localtion_Type and the check marks in step, and both the save
 * button and getLocaltion read that field. Saving writes the choice under "source" in the
 * "mSource" preferences file and closes the activity.
 */
package com.selnotro.atwork.modules.location.manager.fragment

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.baiduMap.BaiduMapManager
import com.velbevan.workplus.amap.AmapLocationManager
import com.velbevan.workplus.amap.AmapManager
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.model.location.GetLocationRequest
import com.selnotro.atwork.modules.androidPermission.AndroidPermission
import com.selnotro.atwork.support.BackHandledFragment

class LocationFragment : BackHandledFragment() {
    private var activity: Activity? = null
    private var tvTitle: TextView? = null
    private var backBtn: ImageView? = null
    private var titleBarCommonRightText: TextView? = null
    private var locationAmap: RelativeLayout? = null
    private var locationBaidu: RelativeLayout? = null
    private var locationChoose: RelativeLayout? = null
    private var locationInfo: TextView? = null
    private var locationCoordinates: TextView? = null
    private var imgAmap: ImageView? = null
    private var imgBaidu: ImageView? = null
    private var tvChooseMap: TextView? = null
    /**
     * "0" selects AMap and "1" selects Baidu. The save handler and getLocaltion branch on exactly
     * these two values, and anything other than "0" is treated as Baidu.
     */
    private var localtion_Type = "0"
    private var sharedPreferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private var source = ""
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDatas()
        registerListener()
    }

    override fun findViews(view: View?) {
        tvTitle = view?.findViewById<View>(R.id.title_bar)?.findViewById(R.id.title_bar_common_title)
        backBtn = view?.findViewById<View>(R.id.title_bar)?.findViewById(R.id.title_bar_common_back)
        titleBarCommonRightText = view?.findViewById<TextView>(R.id.title_bar_common_right_text)
        titleBarCommonRightText?.visibility = View.VISIBLE
        titleBarCommonRightText?.text = getString(R.string.save)
        tvTitle?.text = getString(R.string.location_calibration)
        locationAmap = view?.findViewById<RelativeLayout>(R.id.location_amap)
        locationBaidu = view?.findViewById<RelativeLayout>(R.id.location_baidu)
        locationChoose = view?.findViewById<RelativeLayout>(R.id.location_choose)
        locationInfo = view?.findViewById<TextView>(R.id.tv_location_info)
        locationCoordinates = view?.findViewById<TextView>(R.id.location_coordinates)
        imgAmap = view?.findViewById<ImageView>(R.id.img_amap)
        imgBaidu = view?.findViewById<ImageView>(R.id.img_baidu)
        tvChooseMap = view?.findViewById<TextView>(R.id.tv_choose_map)
        // The Baidu row stays hidden unless both the Baidu map config and its info are present. A
        // choice of Baidu restored from preferences still marks Baidu as selected, even if the row
        // is hidden.
        if (BeeWorks.getInstance().config.beeWorksBaiduMap != null && BeeWorks.getInstance().config.beeWorksBaiduMap.info != null) {
            locationBaidu?.visibility = View.VISIBLE
        } else {
            locationBaidu?.visibility = View.GONE
        }
        // The activity field is set in onAttach, so this relies on the fragment being attached. If
        // it is not, the !! throws.
        sharedPreferences = activity?.getSharedPreferences("mSource", Context.MODE_PRIVATE)!!
        editor = sharedPreferences?.edit()
        // A missing key yields "" and falls through to AMap. A stored "AMAP" selects AMap, and any
        // other non-empty value selects Baidu.
        source = sharedPreferences?.getString("source", "").toString()
        if (!TextUtils.isEmpty(source)) {
            if (source == "AMAP") {
                checkAmap()
            } else {
                checkBaidu()
            }
        } else {
            checkAmap()
        }
    }

    fun initDatas() {}
    fun registerListener() {
        backBtn?.setOnClickListener(View.OnClickListener { onBackPressed() })
        locationAmap?.setOnClickListener(View.OnClickListener {
            checkAmap()
        })
        locationBaidu?.setOnClickListener(View.OnClickListener {
            checkBaidu()
        })
        // Maps the current selection to "AMAP" or "BAIDU". commit writes synchronously before the
        // activity finishes, so the choice is already stored when this screen closes.
        titleBarCommonRightText?.setOnClickListener(View.OnClickListener {
            if (localtion_Type == "0") {
                editor?.putString("source", "AMAP")
            } else {
                editor?.putString("source", "BAIDU")
            }
            editor?.commit()
            activity?.finish()
        })
        locationChoose?.setOnClickListener(View.OnClickListener {
            // 进行定位操作
            AndroidPermission.checkRequestLocationPermissions(requireActivity()) { getLocaltion() }
        })
    }

    fun checkAmap() {
        localtion_Type = "0"
        imgAmap?.visibility = View.VISIBLE
        imgBaidu?.visibility = View.GONE
        tvChooseMap?.text = getString(R.string.localtion_map_amap)
    }

    fun checkBaidu() {
        localtion_Type = "1"
        imgAmap?.visibility = View.GONE
        imgBaidu?.visibility = View.VISIBLE
        tvChooseMap?.text = getString(R.string.localtion_map_baidu)
    }

    /**
     * Shows a progress dialog and dismisses it from the provider's callback. A failed fix only
     * dismisses the dialog and leaves the address and coordinate views as they were. Coordinates
     * are shown as latitude then longitude, for example "label: 31.2,121.4".
     */
    fun getLocaltion() {
        val helper = ProgressDialogHelper(activity)
        helper.show()
        if (localtion_Type == "0") {
            AmapLocationManager.getInstance().getLocationFlash(activity, GetLocationRequest.newRequest(), null) { getLocationInfo ->
                helper.dismiss()
                if (getLocationInfo.isSuccess) {
                    locationInfo?.text = getLocationInfo.address
                    locationCoordinates?.text = getString(R.string.map_tude) + ": " + getLocationInfo.latitude + "," + getLocationInfo.longitude
                    locationInfo?.visibility = View.VISIBLE
                    locationCoordinates?.visibility = View.VISIBLE
                }
            }
        } else {
            // AMap location is stopped before Baidu starts. The result listener is registered
            // before startLocation, so the first Baidu result reaches it.
            AmapManager.getInstance().stopLocation(activity)
            BaiduMapManager.setBaiduLocationResultListener { getLocationInfo ->
                if (getLocationInfo.isSuccess) {
                    locationInfo?.text = getLocationInfo.address
                    locationCoordinates?.text = getString(R.string.map_tude) + ": " + getLocationInfo.latitude + "," + getLocationInfo.longitude
                    locationInfo?.visibility = View.VISIBLE
                    locationCoordinates?.visibility = View.VISIBLE
                }
                helper.dismiss()
            }
            BaiduMapManager.startLocation()
        }
    }

    /**
     * Finishes the host activity and returns true to mark the back press as handled, so nothing is
     * saved unless the save button was used.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()

        return true
    }

}
