/*
 * Shows a bottom popup for one cached bing and closes the host activity when the popup goes away.
 * onCreate reads the bing id from the arguments, loads that bing from the cache, builds the dialog
 * and sends each item click to either deferring or confirming. Confirming runs the repository flow
 * on IO, then on the main thread updates and saves the cached copy, broadcasts removal and
 * refresh, recounts unread items and dismisses the dialog.
 */
package com.selnotro.atwork.modules.bing.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.selnotro.atwork.infrastructure.vm.VMStore
import com.selnotro.atwork.infrastructure.vm.vMStores
import com.selnotro.atwork.manager.BingManagerV2
import com.selnotro.atwork.modules.bing.repository.BingDetailRepository
import com.selnotro.atwork.modules.bing.util.BingBoradcastHelper
import com.selnotro.atwork.modules.bing.util.createBingFloatPopup
import com.selnotro.atwork.modules.bing.vm.BingDetailVM
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.model.bing.Bing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BingPopupFragment : BackHandledFragment() {

    // view model shared through the "bingDetail" store
    private val bingDetailVM: BingDetailVM by run {
        // An existing store under "bingDetail" is reused, so every fragment that looks up that key
        // shares one BingDetailVM; this fragment registers itself with the store either way.
        val store: VMStore
        if (vMStores.keys.contains("bingDetail")) {
            store = vMStores["bingDetail"]!!
        } else {
            store = VMStore()
            vMStores["bingDetail"] = store
        }
        store.register(this)
        ViewModelLazy(BingDetailVM::class, { store.viewModelStore }, { ViewModelProvider.NewInstanceFactory() })
    }

    var bing: Bing? = null
    var itemFloatDialog: WorkplusBottomPopDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bingId = arguments?.getString("DATA_BING_ROOM_ID")
        // A missing or empty id shows an error toast and finishes the activity before any dialog
        // is built, so itemFloatDialog stays null.
        if (bingId.isNullOrEmpty()) {
            AtworkToast.showResToast(R.string.params_error)
            mActivity.finish()
            return
        }
        // bing stays null when the id is not in the cache, and later calls pass that null on.
        bing = BingManagerV2.INSTANCE.getBingInCache(bingId)


        val pop = WorkplusBottomPopDialog(true)
        itemFloatDialog = pop
        pop.setOnItemClickListener { position, info ->
            if (info == pop.getString(R.string.bing_process_later)) {
                doProcessLater()
            } else {
                doRead()
            }
        }
        // Every dismissal, including the one after confirming, finishes the activity.
        pop.setOnDismissListener {
            mActivity.finish()
        }
        createBingFloatPopup(this, pop)
    }

    private fun doProcessLater() {
        itemFloatDialog?.dismiss()
        BingBoradcastHelper.sendRemoveFloatingWindow(bing)
        mActivity.finish()
    }

    private fun doRead() {
        BingDetailRepository().confirmBing(requireContext(), bing?.bingId)
            .flowOn(Dispatchers.IO)
            .onEach {
                lifecycleScope.launch(Dispatchers.Main) {
                    val localBing = BingManagerV2.INSTANCE.getBingInCache(bing?.bingId)?.also {
                        // The confirmed and read flags come from the bing loaded in onCreate, not
                        // from the cache copy just read; markAsConfirm then changes the cache copy
                        // before it is saved.
                        if (bing?.isConfirmed == false) {
                            bingDetailVM.confirmBing(requireContext(), bing?.bingId)
                        }
                        if (bing?.isRead == false) {
                            bingDetailVM.readBing(requireContext(), bing?.bingId)
                        }
                        it.markAsConfirm()
                    }
                    localBing?.let {
                        BingManagerV2.INSTANCE.saveOrUpdateBingCache(localBing)
                    }
                    BingBoradcastHelper.sendRemoveFloatingWindow(localBing)
                    BingBoradcastHelper.sendRefreshBingBroadcast(requireContext(), localBing?.bingId, 1)
                    //更新未读数量
                    BingManagerV2.INSTANCE.refreshBingCount(requireContext())
                    AtworkToast.showResToast(R.string.bing_confirm_success)
                    itemFloatDialog?.dismiss()
                }
            }.catch {
                // On a failed confirm only a network toast is shown, and the dialog is not
                // dismissed here.
                AtworkToast.showResToast(R.string.network_not_avaluable)
            }.launchIn(lifecycleScope)
    }

}
