/*
 * Settings screen with one switch for the Bing denoise preference. Once the view exists, the
 * stored value is read into the switch. Each tap then flips the switch and writes its new state
 * back to BingShareInfo.
 */
package com.selnotro.atwork.modules.bing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentBingDenoiseSettingBinding
import com.selnotro.atwork.infrastructure.shared.BingShareInfo

class BingDenoiseSettingFragment : BingBaseFragment() {

    private var _binding: FragmentBingDenoiseSettingBinding? = null
    /**
     * Throws if read while _binding is null, so it can only be used after onCreateView has
     * inflated the layout.
     */
    private val binding get() = _binding!!

    /**
     * Set only from the stored value in initData; taps on the switch do not update it.
     */
    private var isDenoise = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBingDenoiseSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Needs the binding from onCreateView, and runs before the listener is attached so that
        // loading the saved state does not trigger a save.
        initData()
        registerListener()
    }

    private fun initView() {
        binding.vBingSettingTitle.titleBarCommonTitle.text = getString(R.string.setting)
    }

    private fun initData() {
        isDenoise = BingShareInfo.getInstance().getDenoise(requireContext())
        binding.denoiseSwitcher.isChecked = isDenoise
    }

    private fun registerListener() {
        binding.vBingSettingTitle.titleBarCommonBack.setOnClickListener {
            mActivity.finish()
        }

        // The click does not toggle the switch itself, so the handler toggles first and then saves
        // the new state; for example, off becomes on and true is stored.
        binding.denoiseSwitcher.setOnClickNotPerformToggle {
            binding.denoiseSwitcher.toggle()
            BingShareInfo.getInstance().setDenoise(requireContext(), binding.denoiseSwitcher.isChecked)
        }
    }

}
