/*
 * Opens the file described by the launching intent in an X5 file reader dialog, adding a watermark
 * when needed and replacing the reader's title bar with the app's common one. The OpenFileAction
 * is read lazily from the extra that getIntent writes, and filePath is taken from it. The reader's
 * callback drives the rest: on open it adds the watermark and swaps the title bar, and on close it
 * finishes the activity. onDestroy then reports a view-close status for the same file.
 */
package com.selnotro.atwork.modules.file.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.workplus.file.office.x5.api.IX5FileApi
import com.velbevan.workplus.file.office.x5.model.OpenFileReaderWithDialogEventCallback
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding
import com.selnotro.atwork.cordova.plugin.file.FileStatusUtil
import com.selnotro.atwork.infrastructure.model.file.OpenFileAction
import com.selnotro.atwork.infrastructure.utils.extension.fetch
import com.selnotro.atwork.modules.file.CommonFileStatus
import com.selnotro.atwork.modules.file.component.IFileOpenViewTitleBarView
import com.selnotro.atwork.modules.file.component.presenter.FileOpenViewTitleBarPresenter
import com.selnotro.atwork.support.AtworkBaseActivity
import com.selnotro.watermark.WaterMark
import com.selnotro.watermark.core.DrawWaterMark

class X5MiniQBModeActivity: AtworkBaseActivity() {

    /**
     * The !! throws when the activity is started without this extra, so launch it through
     * getIntent, which stores the action under the same class-name key.
     */
    val openFileAction by lazy {
        intent.getParcelableExtra<OpenFileAction>(OpenFileAction::class.java.toString())!!
    }

    val filePath by lazy {
        openFileAction.filePath
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ?. skips opening the reader when fetch yields null, so nothing is shown in that case.
        val fileApi = IX5FileApi::class.fetch()
        fileApi?.openFileReaderWithDialog(
            this,
            filePath,
            object : OpenFileReaderWithDialogEventCallback{
                override fun onFileReaderClosed() {
                    // Closing the reader dialog also ends this activity.
                    finish(false)
                }

                override fun fileReaderOpened(
                    decorView: View,
                    titleBarView: ViewGroup,
                    titleTextView: TextView,
                    backView: View?
                ) {
                    // The watermark goes in before the title bar swap, once the reader's decor
                    // view exists.
                    handleWatermark(decorView)

                    titleTextView.text = getString(R.string.file_detail)
                    // Clearing the reader's own title views leaves the inflated common bar as the
                    // only content of titleBarView.
                    titleBarView.removeAllViews()
                    // Inflated without a parent, so it only appears after the addView at the end
                    // of this callback.
                    val titleBarBinding = TitleBarCommonBinding.inflate(
                        LayoutInflater.from(titleBarView.context)
                    )
                    // The presenter gets the common bar's title, back and more views through this
                    // adapter, along with the action and a back handler, and init() runs before
                    // the bar is attached.
                    FileOpenViewTitleBarPresenter(
                        object : IFileOpenViewTitleBarView{
                            override fun tvTitle(): TextView {
                                 return titleBarBinding.titleBarCommonTitle
                            }

                            override fun ivBack(): ImageView {
                                return titleBarBinding.titleBarCommonBack
                            }

                            override fun ivMore(): ImageView {
                                return titleBarBinding.titleBarCommonRightImg
                            }
                        },
                        openFileAction, {
                            // use the reader's own back view if it has one, otherwise go back in the activity
                            backView?.performClick()?: onBackPressed()
                        }
                    ).init()
                    titleBarView.addView(titleBarBinding.root)
                }

            }
        )
    }

    /**
     * The overlay is added to the root of the reader's view hierarchy, not to pluginView itself,
     * so it can span the whole window; a root that is not a ViewGroup gets no watermark.
     */
    private fun handleWatermark(pluginView: View) {
        if (openFileAction.shouldShowWatermark()) {
            val rootView = pluginView.rootView

            if (rootView is ViewGroup) {
                val waterMarkView = View(pluginView.context)
                waterMarkView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                val config = openFileAction.waterMarkConfig
                val watermarkColor = config.watermarkColor
                WaterMark.setWaterMark(
                    waterMarkView,
                    DrawWaterMark.newBuilder()
                        .withContent(config.watermarkContent.orEmpty())
                        .withTextColor(if (watermarkColor != null) Color.parseColor(watermarkColor) else Color.WHITE)
                        .build()
                )
                // Added as the last child, so it draws above the root's existing children.
                rootView.addView(waterMarkView)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, and triggers the lazy read of the intent extra if nothing
        // has read it yet.
        FileStatusUtil.dispatchFileStatus(this, openFileAction.filePath, CommonFileStatus.VIEW_CLOSE)
    }

    companion object {
        fun getIntent(context: Context, openFileAction: OpenFileAction): Intent {
            val intent = Intent(context, X5MiniQBModeActivity::class.java)
            intent.putExtra(OpenFileAction::class.java.toString(), openFileAction)
            return intent
        }

    }

}
