/*
 * Lets the user view and edit the remark on one contact, chosen by the "userId" and "domainId"
 * arguments. On view creation it sets up the title bar and edit box, launches collectors on the
 * view model's flows, then asks UserRemarkVM to load the current remark. Loading, toast, keyboard,
 * close and remark-text events flow back from the view model into the UI. The save button sends
 * the edited text to modifyUserRemark, and the clear button's visibility tracks the edit box
 * contents.
 */
package com.selnotro.atwork.modules.contact.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.velbevan.ktx.string.isNotNullAndEmpty
import com.velbevan.ktx.view.setTextAndLastSelection
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.databinding.FragmentModifyRemarkBinding
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.contact.vm.UserRemarkVM
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class ModifyRemarkFragment: BackHandledFragment(R.layout.fragment_modify_remark) {

    /**
     * Both arguments are required: requireArguments throws if the fragment has no arguments, and
     * the !! assertion throws if the key is absent.
     */
    private val userId by lazy {
        requireArguments().getString("userId")!!
    }

    private val domainId by lazy {
        requireArguments().getString("domainId")!!
    }


    private val binding by binding(FragmentModifyRemarkBinding::bind)

    private val userRemarkVM: UserRemarkVM by viewModels()

    private val progressDialogHelper by lazy {
        ProgressDialogHelper(requireContext())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        registerListener()
        // Issued last, after initViews has launched the collectors that show this query's loading
        // state and resulting text.
        userRemarkVM.queryUserRemark(requireContext(), userId, domainId)



    }

    private fun initViews(){
        binding.modifyTelTitle.titleBarCommonTitle.setText(R.string.common_remark_modify)
        binding.modifyTelTitle.titleBarCommonRightText.text = getString(R.string.save)
        binding.modifyTelTitle.titleBarCommonRightText.visibility = View.VISIBLE
        binding.modifyTelEdit.setMaxInput(20, true, "")
        binding.modifyTelEdit.requestFocus()
        // show the keyboard once the view has settled
        binding.modifyTelEdit.postDelayed({
            AtworkUtil.showInput(mActivity, binding.modifyTelEdit)
        }, 300)

        // These collectors run in the fragment's lifecycleScope, so they stay active until the
        // fragment itself is destroyed.
        lifecycleScope.launch {
            userRemarkVM.loading.collect {
                // True shows the progress dialog and false dismisses it.
                if(it){
                    progressDialogHelper.show()
                }else{
                    progressDialogHelper.dismiss()
                }
            }
        }
        lifecycleScope.launch {
            userRemarkVM.closeView.collect {
                if(it){
                    finish()
                }
            }
        }

        lifecycleScope.launch {
            // Null values are dropped here, so only non-null values reach showResToast.
            userRemarkVM.toast
                .filterNotNull()
                .collect {
                    AtworkToast.showResToast(it)
                }
        }
        lifecycleScope.launch {
            userRemarkVM.closeKeyboard
                .collect {
                    hideInput()
                }
        }

        lifecycleScope.launch {
            userRemarkVM.nameRemarked
                .collect {
                    LogUtil.d("[remark] userRemarkVM.nameRemarked.collect: $it")
                    // Fills the edit box with the loaded remark, then refreshes the clear button
                    // for that text.
                    binding.modifyTelEdit.setTextAndLastSelection(it)
                    refreshEtModifyUI()
                }
        }


    }

    private fun registerListener() {
        binding.modifyTelTitle.titleBarCommonBack.setOnClickListener { onBackPressed() }
        binding.modifyTelTitle.titleBarCommonRightText.setOnClickListener {
            // Sends only userId and the current edit box text; the result comes back through the
            // flows collected above.
            userRemarkVM.modifyUserRemark(requireContext(), userId, binding.modifyTelEdit.text.toString())
        }
        binding.modifyTelEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                refreshEtModifyUI()
            }
        })
        // Clearing the text fires afterTextChanged, which then hides this same button.
        binding.modifyTelCancelBtn.setOnClickListener { binding.modifyTelEdit.setText(null) }
    }


    private fun hideInput() {
        AtworkUtil.hideInput(mActivity, binding.modifyTelEdit)
    }
    private fun refreshEtModifyUI() {
        // The clear button is shown only while there is text, so an empty box sets it to GONE.
        binding.modifyTelCancelBtn.visibility = if (binding.modifyTelEdit.text.isNotNullAndEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Hides the keyboard before delegating, so it does not stay open after leaving; the return
     * value is whatever the superclass returns.
     */
    override fun onBackPressed(): Boolean {
        hideInput()
        return super.onBackPressed()
    }



}
