/*
 * Lets the user either follow the system dark mode or pick dark or normal by hand. onViewCreated
 * sets up the views before it wires the listeners. Each listener stores the choice, redraws the
 * affected controls from the stored setting and reloads the skin theme, while applySkin
 * re-resolves the section backgrounds.
 */
package com.selnotro.atwork.modules.setting.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.SkinThemeManager
import com.velbevan.workplus.skin.theme.core.dark.isDarkModeAuto
import com.velbevan.workplus.skin.theme.core.dark.isDarkModeDark
import com.velbevan.workplus.skin.theme.core.dark.setDarkMode
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.selnotro.atwork.databinding.FragmentSettingDarkModeBinding
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.ctxApp

class DarkModeSettingFragment: BackHandledFragment(R.layout.fragment_setting_dark_mode) {
    private val binding by binding({ FragmentSettingDarkModeBinding.bind(it)})

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        registerListener()
    }

    private fun initViews() {

        binding.vDarkModeSettingTitle.titleBarCommonTitle.setText(R.string.dark_mode)
        refreshSkinUI()
        refreshDarkModeUI()

    }

    /**
     * Every value here is read back from the stored setting, so calling this also brings the
     * switch back in line after a toggle. In follow-system mode the manual choices are hidden and
     * their ticks are left as they were.
     */
    private fun refreshDarkModeUI() {
        binding.swFollowSystem.isChecked = isDarkModeAuto()
        binding.layerSelectionMode.isVisible = !isDarkModeAuto()
        binding.tvManualSelectionLabel.isVisible = !isDarkModeAuto()

        if (!isDarkModeAuto()) {
            refreshTickUI()
        }
    }

    private fun refreshTickUI() {
        if (isDarkModeDark()) {
            // INVISIBLE, unlike GONE, keeps the space of the hidden tick, so both rows stay the
            // same size whichever one is ticked.
            binding.ivSelectionDarkModeTick.visibility = View.VISIBLE
            binding.ivSelectionNormalModeTick.visibility = View.INVISIBLE
        } else {
            binding.ivSelectionDarkModeTick.visibility = View.INVISIBLE
            binding.ivSelectionNormalModeTick.visibility = View.VISIBLE
        }
    }

    private fun registerListener() {
        binding.vDarkModeSettingTitle.titleBarCommonBack.setOnClickListener {
            onBackPressed()
        }

        // Picking a manual mode stores it, moves the tick from the new value and then reloads the
        // skin theme.
        binding.layerSelectionDarkMode.setOnClickListener {
            setDarkMode(null, true)
            refreshTickUI()
            SkinThemeManager.reload()
        }

        binding.layerSelectionNormalMode.setOnClickListener {
            setDarkMode(null, false)
            refreshTickUI()
            SkinThemeManager.reload()
        }

        binding.swFollowSystem.setOnClickNotPerformToggle {
            // The switch's current state is inverted to get the requested follow-system value, and
            // refreshDarkModeUI then sets the switch from what was stored.
            setDarkMode(!binding.swFollowSystem.isChecked)
            refreshDarkModeUI()
            SkinThemeManager.reload()
        }
    }


    override fun onBackPressed(): Boolean {
        finish()
        return false
    }

    override fun applySkin() {
        super.applySkin()
        refreshSkinUI()
    }



    /**
     * The colours are resolved from the skin at call time, so this runs at start-up and again from
     * applySkin.
     */
    private fun refreshSkinUI() {
        binding.layerFollowSystem.setBackgroundColor(R.color.skin_surface_background1_normal.toSkinColor(ctxApp))
        binding.layerSelectionMode.setBackgroundColor(R.color.skin_surface_background1_normal.toSkinColor(ctxApp))
    }

}
