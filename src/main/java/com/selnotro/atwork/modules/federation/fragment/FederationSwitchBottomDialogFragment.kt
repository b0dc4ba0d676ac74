/*
 * Shows a bottom dialog listing every initialized federation, with one item view per federation,
 * and passes each item the current serial number so it can mark the selected one. The serial
 * number is kept in the arguments bundle from construction and read lazily. The view binding
 * exists only between onCreateView and onDestroyView. The close button, a tap on the root
 * backdrop, or any item's dismiss handler closes the dialog.
 */
package com.selnotro.atwork.modules.federation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velbevan.ktx.fragment.getArgumentsOrPut
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment
import com.selnotro.atwork.databinding.FragmentDialogFederationSwitchBottomBinding
import com.selnotro.atwork.modules.federation.component.FederationSwitchBottomItemView
import com.selnotro.atwork.modules.federation.manager.FederationManager
import com.w6s.ctxApp

/**
 * 联邦切换器底部弹窗
 */
class FederationSwitchBottomDialogFragment(
    currentFederationSerialNo: String = ""
) : BasicUIDialogFragment() {

    init {
        // The serial number is kept in the arguments bundle, which the fragment saves with its
        // state, and is read back lazily below. The system recreates the fragment (rotation,
        // process restore) through the no-argument constructor and then hands it that bundle.
        getArgumentsOrPut { Bundle() }.putString("currentFederationSerialNo", currentFederationSerialNo)
    }

    /**
     * Lazy, so it is first read in initUI, after the init block has stored the value or the
     * framework has restored the arguments.
     */
    private val currentFederationSerialNo: String by lazy {
        arguments?.getString("currentFederationSerialNo", "") ?: ""
    }

    private var _binding: FragmentDialogFederationSwitchBottomBinding? = null
    /**
     * Non-null accessor that throws if it is used before onCreateView or after onDestroyView has
     * cleared the backing field.
     */
    private val binding: FragmentDialogFederationSwitchBottomBinding
        get() = _binding!!


    /**
     * Keyed by serial number, so if two federations share a serial number, the later item replaces
     * the earlier one in the map while both views stay in the list.
     */
    private val itemViewMap = mutableMapOf<String, FederationSwitchBottomItemView>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentDialogFederationSwitchBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI(view)
        registerListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }

    override fun getNavigationBarColor(): Int? = com.velbevan.workplus.nanxing.R.color.skin_common_background0.toSkinColor(ctxApp)


    private fun initUI(view: View) {
        val context = view.context

        // A null result adds no items and leaves the list empty.
        FederationManager.queryInitializedAllFederationsOrNull(context)?.let {
            it.forEach { federation ->
                val federationItem = FederationSwitchBottomItemView(context).apply {
                    refresh(federation, currentFederationSerialNo)
                    dismissHandler = {
                        dismiss()
                    }
                }
                itemViewMap[federation.serialNo] = federationItem
                binding.llItemList.addView(federationItem)
            }
        }

    }

    private fun registerListener() {
        binding.tvClose.setOnClickListener {
            dismiss()
        }

        binding.rlRoot.setOnClickListener {
            dismiss()
        }
    }

}
