/*
 * Runs the wallet screen, which switches between a bound-account view (avatar, name and an unbind
 * menu) and an unbound view (a kept amount behind an eye toggle). Bind state reaches the fragment
 * two ways: local broadcasts, registered in onCreate, and an AccountManager listener, added in
 * initData. Both feed prepare4Bind or prepare4Unbind, which do nothing while no view binding
 * exists. initData must run before initListener because it creates the lateinit popupDialog. The
 * receiver and the listener are both removed in onDestroy.
 */
package com.selnotro.atwork.modules.wallet_1.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.KeepTransactionsResponse
import com.selnotro.atwork.databinding.FragmentMyWalletV2Binding
import com.selnotro.atwork.infrastructure.model.wallet_1.AccountDoBindResponse
import com.selnotro.atwork.infrastructure.model.wallet_1.TYPE_EXPENDITURE
import com.selnotro.atwork.infrastructure.model.wallet_1.TYPE_INCOME
import com.selnotro.atwork.infrastructure.utils.extension.setOnClickListenerDebounce
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil
import com.selnotro.atwork.modules.wallet_1.activity.MyWalletBillingListActivity
import com.selnotro.atwork.modules.wallet_1.data.getRecordHeadData
import com.selnotro.atwork.modules.wallet_1.service.walletKeepTransactionsFlow
import com.selnotro.atwork.modules.wallet_1.util.AccountBindListener
import com.selnotro.atwork.modules.wallet_1.util.AccountManager
import com.selnotro.atwork.modules.wallet_1.util.checkShowBindOrKeptNoticeDialog
import com.selnotro.atwork.modules.wallet_1.util.initUnBindAmount
import com.selnotro.atwork.modules.wallet_1.util.updateUnBindAmountHideOrShow
import com.selnotro.atwork.modules.wallet_1.util.RedPacketErrorHandle
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.atwork.utils.ImageCacheHelper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MyWalletFragment : BackHandledFragment() {

    /**
     * Holds the labels for the bottom pop dialog; initData clears it and adds one unbind entry, so
     * repeated view creation never duplicates it.
     */
    private val menuItems: ArrayList<String> = ArrayList()

    /**
     * Created in initData; initListener and popUnBindDialog both use it, so calling them first
     * throws an uninitialized-property error.
     */
    private lateinit var popupDialog: WorkplusBottomPopDialog

    private var _binding: FragmentMyWalletV2Binding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws, which
     * is why the prepare methods check _binding first.
     */
    private val binding
        get() = _binding!!

    /**
     * Amount from the last transactions response; it can be null, and both initUnBindAmount and
     * the eye toggle receive it as is.
     */
    private var unBindAmount: Long? = 0

    /**
     * Keeps the last account shown by handleOnAccount.
     */
    private var accountDoBindData: AccountDoBindResponse? = null

    /**
     * The extra key is the class's toString(), so the sender must use the same key; a missing or
     * null extra is ignored.
     */
    private val mBindBroadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ACCOUNT_BIND_SUCCESS" -> {
                    val data = intent.getParcelableExtra<AccountDoBindResponse>(AccountDoBindResponse::class.java.toString())
                    data?.let {
                        prepare4Bind(it)
                    }
                }
                "ACCOUNT_UN_BIND_SUCCESS" -> {
                    prepare4Unbind()
                }
            }
        }
    }

    /**
     * Registered in onCreate, before any view exists, so broadcasts can arrive with no binding;
     * the prepare methods return early in that case.
     */
    private fun registerBroadcast() {
        val intentFilter = IntentFilter().apply {
            addAction("ACCOUNT_BIND_SUCCESS")
            addAction("ACCOUNT_UN_BIND_SUCCESS")
        }
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mBindBroadCastReceiver, intentFilter)
    }


    private fun unregisterBroadcast() {
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mBindBroadCastReceiver)
    }

    /**
     * Bridges AccountManager callbacks into the same prepare methods that the broadcast receiver
     * uses.
     */
    private val accountBindListener = object : AccountBindListener {
        override fun hasBind(accountDoBindResponse: AccountDoBindResponse) {
            prepare4Bind(accountDoBindResponse)
        }

        override fun unBind(response: KeepTransactionsResponse?) {
            prepare4Unbind(response)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerBroadcast()
    }

    /**
     * With a response given, it renders that response at once; with none, it fetches one
     * asynchronously in the activity's coroutine scope, which can outlive this view.
     */
    fun prepare4Unbind(response: KeepTransactionsResponse? = null) {
        if (_binding == null) return
        switchUi(false)
        if (response != null) {
            handleOnTransactions(response)
            return
        }
        // only responses whose status passes the error check are shown
        walletKeepTransactionsFlow(mActivity)
            .filterNotNull()
            .filter { RedPacketErrorHandle.checkErrorCode(mActivity, it.status) }
            .onEach { if (_binding != null) handleOnTransactions(it) }
            .catch { ErrorHandleUtil.handleError(it) }
            .launchIn(mActivity.getCoroutineScope())
    }

    /**
     * Switches to the bound layout before filling in the avatar and name, so those views are
     * visible when set.
     */
    fun prepare4Bind(accountDoBindResponse: AccountDoBindResponse) {
        if (_binding == null) return
        switchUi(true)
        handleOnAccount(accountDoBindResponse)
    }

    /**
     * Both the avatar and the name are resolved through the response using the activity context.
     */
    fun handleOnAccount(accountDoBindResponse: AccountDoBindResponse) {
        accountDoBindData = accountDoBindResponse
        ImageCacheHelper.displayImageByUrlOrMediaId(
            accountDoBindResponse.getAvatar(mActivity),
            binding.ivAlipayUserIcon,
            ImageCacheHelper.getMyAccountAvatarOptions()
        )
        binding.tvAlipayUserName.text = accountDoBindResponse.getName(mActivity)

    }


    /**
     * Stores the amount first so a later eye toggle uses the same value, then lets
     * checkShowBindOrKeptNoticeDialog decide on a notice.
     */
    fun handleOnTransactions(keepTransactionsResponse: KeepTransactionsResponse) {
        unBindAmount = keepTransactionsResponse.amount
        initUnBindAmount(binding.ivAmountEye, binding.tvMyAmountNumber, unBindAmount)
        checkShowBindOrKeptNoticeDialog(mActivity)
    }

    /**
     * For example, switchUi(true) shows gpHasBindLayout and flRighttest (the unbind menu button)
     * and hides gpUnbindLayout; false reverses all three and swaps the tip text.
     */
    fun switchUi(hasBind: Boolean) {
        if (hasBind) {
            binding.gpHasBindLayout.visibility = View.VISIBLE
            binding.gpUnbindLayout.visibility = View.GONE
            binding.flRighttest.visibility = View.VISIBLE
            binding.tvMyWalletBindTip.text = getString(com.velbevan.workplus.nanxing.R.string.has_alipay_account_tip)
        } else {
            binding.gpHasBindLayout.visibility = View.GONE
            binding.gpUnbindLayout.visibility = View.VISIBLE
            binding.flRighttest.visibility = View.GONE
            binding.tvMyWalletBindTip.text = getString(com.velbevan.workplus.nanxing.R.string.bind_alipay_account_tip)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyWalletV2Binding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    /**
     * The order matters: initData creates popupDialog, which initListener then uses.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initData()
        initListener()
    }

    fun initViews() {
        StatusBarUtil.setTransparentForImageView(activity, binding.rlTitleBarInner)
    }

    fun initListener() {
        // Picking the only menu item closes the dialog, then starts the password check before
        // unbinding.
        popupDialog.setItemOnListener { _ ->
            popupDialog.dismiss()
            RedPacketErrorHandle.popCheckPwdAndUnBind(mActivity)
        }

        binding.flLeftest.setOnClickListener {
            onBackPressed()
        }
        binding.flRighttest.setOnClickListener {
            popUnBindDialog()
        }

        binding.ivAmountEye.setOnClickListener {
            updateUnBindAmountHideOrShow(binding.ivAmountEye, binding.tvMyAmountNumber, unBindAmount)
        }
        binding.llBindAlipayLayout.setOnClickListenerDebounce {
            RedPacketErrorHandle.popCheckPwdAndBind(mActivity)
        }
        // Each click fetches fresh record head data; the send and receive entries differ only in
        // TYPE_EXPENDITURE versus TYPE_INCOME.
        binding.rlRedEnvelopeSend.setOnClickListenerDebounce {
            getRecordHeadData(mActivity)
                .onEach {
                    MyWalletBillingListActivity.start(mActivity, it, TYPE_EXPENDITURE)
                }
                .catch {
                    ErrorHandleUtil.handleError(it)
                }
                .launchIn(mActivity.getCoroutineScope())
        }
        binding.rlRedEnvelopeReceive.setOnClickListenerDebounce {
            getRecordHeadData(mActivity)
                .onEach {
                    MyWalletBillingListActivity.start(mActivity, it, TYPE_INCOME)
                }
                .catch {
                    ErrorHandleUtil.handleError(it)
                }
                .launchIn(mActivity.getCoroutineScope())
        }
    }

    fun initData() {
        // Adds the listener on every view creation, while removal happens only in onDestroy.
        AccountManager.addAccountBindListener(accountBindListener)
        AccountManager.notifyBindOrUnBind()
        menuItems.clear()
        menuItems.add(getString(com.velbevan.workplus.nanxing.R.string.unbind_alipay_account_item))
        popupDialog = WorkplusBottomPopDialog()
    }

    /**
     * The labels are reloaded before every show, and the isAdded check skips showing when the
     * fragment is no longer attached.
     */
    private fun popUnBindDialog() {
        popupDialog.refreshData(menuItems.toTypedArray())
        if (isAdded) {
            popupDialog.show(childFragmentManager, "account_unbind_dialog")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes late callbacks see null and skip their UI updates.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver and listener are released here rather than in onDestroyView, matching where
        // they were registered.
        unregisterBroadcast()
        AccountManager.removeAccountBindListener(accountBindListener)
    }
}
