/*
 * Confirmation screen for a LiteBindConfig taken from its arguments. It shows the config's domain
 * name and, on OK, stores the config with LiteManager.updateBindConfig, toasts success and moves
 * to the login handler. initData must run before initUI because initUI reads the lateinit config.
 * Cancel and back both finish the host activity.
 */
package com.selnotro.atwork.modules.lite.fragment

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.databinding.FragmentLiteBindScanBinding
import com.selnotro.atwork.modules.lite.manager.LiteManager
import com.selnotro.atwork.modules.lite.module.LiteBindConfig
import com.selnotro.atwork.modules.login.service.HandleLoginService
import com.selnotro.atwork.support.BackHandledFragment

class LiteBindScanFragment : BackHandledFragment(R.layout.fragment_lite_bind_scan) {

    /**
     * Set only from the arguments. If the parcelable is absent, the read in initUI throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var liteBindConfig: LiteBindConfig

    private val binding: FragmentLiteBindScanBinding by binding(FragmentLiteBindScanBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initUI()

        registerListener()
    }

    private fun initData() {
        arguments?.run {
            // The key matches the one written by LiteBindScanActivity.getIntent.
            getParcelable<LiteBindConfig>(LiteBindConfig::class.java.toString())?.run {
                liteBindConfig = this
            }
        }
    }

    private fun initUI() {
        // mutate() gives the cancel button its own drawable state, so setting alpha to 127 (about
        // half of 255) does not affect other views sharing that drawable. A background that is not
        // a GradientDrawable is left unchanged.
        binding.tvBindNotifyContent.text = getStrings(R.string.bind_lite_config, liteBindConfig.domainName)
        (binding.tvCancel.background as? GradientDrawable)?.mutate()?.alpha = 127
    }

    private fun registerListener() {
        binding.tvCancel.setOnClickListener {
            onBackPressed()
        }

        binding.tvOK.setOnClickListener {
            // The config is stored before the toast and the move to login, so the login handler
            // runs with the new binding in place.
            LiteManager.updateBindConfig(liteBindConfig)

            AtworkToast.showResToast(R.string.bind_successfully)
            HandleLoginService.toLoginHandle(activity, null, false)
        }
    }

    override fun onBackPressed(): Boolean {
        // Cancel ends up here too, so both simply close the screen without saving the config.
        finish()
        return false
    }

    override fun findViews(view: View) {
    }
}
