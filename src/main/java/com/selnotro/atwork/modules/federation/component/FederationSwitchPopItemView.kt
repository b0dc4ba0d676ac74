/*
 * Binds one Federation into an inflated item layout, and chooses what a tap does from the login
 * user's locally stored federation user. A joined federation opens FederationMainActivity at once.
 * One not joined is first initialized off the main thread and then opened. refresh(federation)
 * must be called first, since redraws and taps return early while no federation is set. The
 * popup's dismiss handler runs only after the federation screen starts, so a failed join leaves
 * the popup open.
 */
package com.selnotro.atwork.modules.federation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.velbevan.ktx.coroutine.coroutineScope
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemViewFederationSwitchPopBinding
import com.selnotro.atwork.infrastructure.model.federation.Federation
import com.selnotro.atwork.modules.federation.activity.FederationMainActivity
import com.selnotro.atwork.modules.federation.isInitialized
import com.selnotro.atwork.modules.federation.manager.FederationUserManager
import com.selnotro.atwork.utils.ErrorHandleUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One federation in the switch popup. A joined federation opens on tap ("switch"); one not joined
 * yet offers to join, which initializes the login user there and then opens it.
 */
class FederationSwitchPopItemView : ConstraintLayout {

    private val binding: ItemViewFederationSwitchPopBinding =
        ItemViewFederationSwitchPopBinding.inflate(LayoutInflater.from(context), this, true)

    private var federation: Federation? = null

    private var dismissHandler: (() -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        binding.root.setOnClickListener { onItemClick() }
    }

    fun setDismissHandler(handler: () -> Unit) {
        dismissHandler = handler
    }

    fun refresh(federation: Federation) {
        this.federation = federation
        refresh()
    }

    /**
     * Redraws the federation last given.
     */
    fun refresh() {
        val federation = federation ?: return
        binding.tvFederationName.text = federation.showName
        // Each redraw hides the spinner and the unread dot. The spinner shows only while a join
        // started in onItemClick is running.
        binding.pbFederationStatusLoading.visibility = View.GONE
        binding.vUnread.visibility = View.GONE
        val joined = federation.isInitialized(context)
        binding.tvSwitch.setText(if (joined) R.string.switch_orgs else R.string.common_join)
        binding.tvFederationInfo.visibility = if (joined) View.GONE else View.VISIBLE
        // The invite text is filled in even for a joined federation, where it stays hidden.
        binding.tvFederationInfo.text = context.getString(R.string.invite_to_join_cross_enterprise_chat_channel, federation.showName)
    }

    private fun onItemClick() {
        val federation = federation ?: return
        if (federation.isInitialized(context)) {
            FederationMainActivity.startActivityByPushAnimation(context, federation)
            dismissHandler?.invoke()
            return
        }

        binding.pbFederationStatusLoading.visibility = View.VISIBLE
        // Runs on Main so the screen start and the spinner update happen on the UI thread. The
        // blocking initialization runs under withContext on IO. Any Throwable from joining goes to
        // ErrorHandleUtil, and the finally block hides the spinner whether the join succeeds or
        // fails.
        context.coroutineScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) { FederationUserManager.initializedLoginFederationUserSync(context, federation) }
                FederationMainActivity.startActivityByPushAnimation(context, federation)
                dismissHandler?.invoke()
            } catch (e: Throwable) {
                ErrorHandleUtil.handleError(e)
            } finally {
                binding.pbFederationStatusLoading.visibility = View.GONE
            }
        }
    }
}
