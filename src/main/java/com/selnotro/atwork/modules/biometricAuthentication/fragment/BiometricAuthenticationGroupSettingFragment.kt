/*
 * Lists the biometric settings entries and opens the matching settings activity when a row is
 * tapped. onViewCreated must run initUI, initData and registerListener in that order. initData
 * creates the lateinit adapter that registerListener attaches its click handler to. bioAuthList is
 * both the adapter's data and the lookup for tapped positions. The face entry appears only when
 * the BeeWorks face setting is enabled, so row indexes shift with that flag.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentBiometricAuthenticationGroupSettingsBinding
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationSettingsActivity
import com.selnotro.atwork.modules.biometricAuthentication.activity.FaceBioSettingActivity
import com.selnotro.atwork.modules.biometricAuthentication.adapter.BiometricAuthenticationGroupSettingListAdapter
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationGroupSetting
import com.selnotro.atwork.support.BackHandledFragment

class BiometricAuthenticationGroupSettingFragment : BackHandledFragment(R.layout.fragment_biometric_authentication_group_settings) {

    private val binding by binding(FragmentBiometricAuthenticationGroupSettingsBinding::bind)
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView

    /**
     * Order sets row positions: with the face flag on it holds FACE_BIO then
     * FINGER_PRINT_AND_GESTURE_CODE, otherwise only the latter at position 0.
     */
    private val bioAuthList: MutableList<BiometricAuthenticationGroupSetting> = ArrayList()
    private lateinit var adapter : BiometricAuthenticationGroupSettingListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        // Must come before registerListener, which reads adapter; swapping them throws on the
        // uninitialized lateinit.
        initData()
        registerListener()
    }

    override fun findViews(view: View) {
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
    }

    private fun initUI() {
        tvTitle.text = getStrings(R.string.biometric_authentication)
    }

    /**
     * Always finishes the screen; false is returned regardless.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return false
    }

    private fun initData() {
        if (BeeWorks.getInstance().isBeeWorksFaceBioSettingEnable) {
            bioAuthList.add(BiometricAuthenticationGroupSetting.FACE_BIO)
        }

        // Added unconditionally, so the list always has at least this entry.
        bioAuthList.add(BiometricAuthenticationGroupSetting.FINGER_PRINT_AND_GESTURE_CODE)

        adapter = BiometricAuthenticationGroupSettingListAdapter(bioAuthList)
        binding.rvSettingList.adapter = adapter
    }

    private fun registerListener() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        adapter.setOnItemClickListener { _, _, position ->
            val setting = bioAuthList[position]
            // position indexes bioAuthList, the same list given to the adapter, so a tap at
            // position 1 with the face flag on resolves to FINGER_PRINT_AND_GESTURE_CODE.
            when(setting){
                BiometricAuthenticationGroupSetting.FACE_BIO -> {
                    FaceBioSettingActivity.startFaceBioSettingActivity(mActivity)
                }

                BiometricAuthenticationGroupSetting.FINGER_PRINT_AND_GESTURE_CODE -> {
                    BiometricAuthenticationSettingsActivity.startSetupBiometricAuthenticationSettingsActivity(mActivity)
                }
                else -> {}
            }
        }
    }
}
