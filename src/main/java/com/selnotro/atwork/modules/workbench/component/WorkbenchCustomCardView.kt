/*
 * Hosts a WebView that loads the card's linkUrl on every refresh. Before each load the refresh
 * text is hidden, and it is shown again only when the main frame reports an error. Tapping that
 * text runs load again for the stored card.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ComponentWorkbenchCustomCardBinding
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCustomCard

/**
 * The page at the card's link, inside the card; when the page cannot load, a tap on the refresh
 * text loads it again.
 */
class WorkbenchCustomCardView(context: Context) : FrameLayout(context), IWorkbenchCardRefreshView<WorkbenchCustomCard> {

    private val binding = inflate(ComponentWorkbenchCustomCardBinding::inflate)

    override lateinit var workbenchCard: WorkbenchCustomCard

    init {
        // The failure text and its tap handler are set once here, because load only toggles the
        // text's visibility.
        binding.tvCardRefresh.tvCardRefresh.setText(R.string.workbench_card_load_fail)
        binding.tvCardRefresh.root.setOnClickListener { load() }
        binding.webView.webViewClient = object : WebViewClient() {
            // Errors from sub-resources such as images are ignored. Only a failed main page shows
            // the refresh text.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) binding.tvCardRefresh.root.visibility = View.VISIBLE
            }
        }
    }

    override fun refresh(workbenchCard: WorkbenchCustomCard) {
        this.workbenchCard = workbenchCard
        load()
    }

    /**
     * Reads workbenchCard, so it needs refresh to have stored a card first.
     */
    private fun load() {
        binding.tvCardRefresh.root.visibility = View.GONE
        // With a null linkUrl nothing loads, the refresh text stays hidden and the WebView keeps
        // whatever page it had.
        workbenchCard.linkUrl?.let { binding.webView.loadUrl(it) }
    }

    override fun getViewType() = WorkbenchCardType.CUSTOM.hashCode()
}
