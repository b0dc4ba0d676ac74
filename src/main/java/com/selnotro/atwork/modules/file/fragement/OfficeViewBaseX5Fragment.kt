/*
 * Shows a local file full screen: images go into a zoomable preview view, and other files are
 * rendered by an X5 file reader inside a frame. Launch options come from an OpenFileAction
 * parcelable in the arguments or, when it is absent, are rebuilt from plain path, watermark and
 * intent-type extras; handleInit then copies the path and the message or file data into fields.
 * onViewCreated runs the steps in order: data, display, optional watermark, then title bar. When
 * the reader reports an error, a delayed task reroutes the file to another preview and finishes
 * the activity, unless the reader says it can display first.
 */
package com.selnotro.atwork.modules.file.fragement

import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.file.office.x5.api.IX5FileApi
import com.velbevan.workplus.file.office.x5.model.IX5ReaderView
import com.velbevan.workplus.file.office.x5.model.X5ReaderCallback
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.OpenFileAction
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.infrastructure.utils.extension.fetch
import com.selnotro.atwork.modules.file.FileOpenRouter
import com.selnotro.atwork.modules.file.component.IFileOpenViewTitleBarView
import com.selnotro.atwork.modules.file.component.presenter.FileOpenViewTitleBarPresenter
import com.selnotro.atwork.modules.image.component.ItemEnlargeImageView
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.ImageCacheHelper
import com.selnotro.atwork.utils.ImageDisplayHelper
import com.selnotro.watermark.WaterMark
import com.selnotro.watermark.core.DrawWaterMark

class OfficeViewBaseX5Fragment: BackHandledFragment() {

    private lateinit var rlRoot: RelativeLayout
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var ivMore: ImageView
    private lateinit var flReaderView: FrameLayout
    private lateinit var flLoadingCoverArea: FrameLayout
    private lateinit var ivPreview: ItemEnlargeImageView
    private lateinit var watermarkView: View

    /**
     * Stays null for images, and when the X5 API fetch returns null; otherwise it is set once
     * displayOffice gets a reader.
     */
    private var x5ReaderView: IX5ReaderView? = null

    private var fileTransferChatMessage: FileTransferChatMessage? = null
    private var sessionId: String? = null
    private var fileData: FileData? = null
    private var filePath: String? = null
    /**
     * Chooses what handleInit loads: 0 and 1 load the chat message and session id, 3 loads
     * fileData, and 2 or any other value loads neither.
     */
    private var intentType = 2
    private var openFileAction: OpenFileAction? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_office_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit views must already be assigned by findViews here, or accessing them throws.
        ivPreview.setScaleGesture()
        ivPreview.setOnTagListener {
            onBackPressed()
            true
        }
        // initData must run before displayFile, because displayFile dereferences filePath with !!,
        // and that field is only set by handleInit.
        initData()
        displayFile()

        if (openFileAction!!.shouldShowWatermark()) {
            watermarkView.visibility = View.VISIBLE
            // Content falls back to an empty string when none is configured, and the text colour
            // is white unless a colour string is set for Color.parseColor.
            WaterMark.setWaterMark(watermarkView, DrawWaterMark.newBuilder()
                    .withContent(openFileAction!!.waterMarkConfig.watermarkContent.orEmpty())
                    .withTextColor(if (openFileAction!!.waterMarkConfig.watermarkColor != null) Color.parseColor(openFileAction!!.waterMarkConfig.watermarkColor) else Color.WHITE)
                    .build())
        }

        registerListener()

        // The presenter receives the title bar views and a callback that finishes the page.
        FileOpenViewTitleBarPresenter(object : IFileOpenViewTitleBarView {
            override fun tvTitle(): TextView {
                return this@OfficeViewBaseX5Fragment.tvTitle
            }

            override fun ivBack(): ImageView {
               return this@OfficeViewBaseX5Fragment.ivBack;
            }

            override fun ivMore(): ImageView {
               return this@OfficeViewBaseX5Fragment.ivMore
            }
        }, openFileAction!!) { finish() }.init()
    }

    private fun initData() {
        arguments?.let {
            // The key is the class's toString text, so the caller must use the same key.
            openFileAction = it.getParcelable(OpenFileAction::class.java.toString())
            openFileAction?.let { action ->
                handleInit(action)
            }
        }
        // Does nothing when the parcelable was found; otherwise it falls back to the plain extras.
        checkOrHandleInitCompatible()
    }

    override fun findViews(view: View) {
        rlRoot = view.findViewById(R.id.rl_root)

        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvTitle.setText(R.string.file_detail)
        ivMore = (view.findViewById(R.id.title_bar_common_right_img))
        ImageDisplayHelper.displayImage(ivMore, DisplayInfo().apply {
            iconRes = R.mipmap.icon_more_dark_horizontal
            iconfontRes = R.string.w6s_skin_icf_nav_dot_more
            sizePx = resources.getDimension(R.dimen.w6s_skin_icf_nav_dot_more)
        })

        flLoadingCoverArea = view.findViewById(R.id.fl_loading_cover_area)
        flReaderView = view.findViewById(R.id.fl_tbs_reader_view)

        watermarkView = view.findViewById(R.id.watermark_bg)
        ivPreview = view.findViewById(R.id.iv_preview)
    }

    private fun checkOrHandleInitCompatible() {
        openFileAction?.let {
            return
        }

        val filePath = arguments?.getString("DATA_FILE_PATH")
        filePath?.let {
            openFileAction = OpenFileAction(filePath).apply {
                // Bundle.getBoolean returns false for a missing key, so the watermark is off
                // unless the extra is set.
                arguments?.getBoolean("SHOW_WATERMARK")?.let {
                    waterMarkConfig.showWatermark = it
                }
                // Bundle.getInt returns 0 for a missing key, so without the extra case 0 is picked
                // in handleInit unless the action carries its own type.
                arguments?.getInt("intent_type")?.let {
                    intentType = it
                }
            }

            handleInit(openFileAction!!)
        }
    }

    private fun handleInit(action: OpenFileAction) {
        filePath = action.filePath
        // A type on the action overrides the value from the extras or the default.
        action.intentType?.let {
            intentType = it
        }

        when (intentType) {
            0, 1 -> {
                fileTransferChatMessage = action.fileTransferChatMessageNonNull
                sessionId = action.sessionId
            }
            3 -> { fileData = action.fileData}
        }
    }

    private fun displayFile() {
        val filePath = filePath!!
        if (isImgType(filePath)) {
            ivPreview.visibility = View.VISIBLE
            ImageCacheHelper.displayImage(this.filePath!!, ivPreview, ImageCacheHelper.getDefaultImageOptions(false, false, true))
        } else {
            displayOffice()
        }
    }

    /**
     * Stops the reader, hides both frames, opens the same path through the mini QB preview route
     * and finishes this activity.
     */
    private val mQbPreviewAction: Runnable = Runnable {
        // Dropped once the page is left (its activity finishing) or its view is gone.
        if (mActivity.isFinishing || null == view) return@Runnable
        x5ReaderView?.onStop()
        flReaderView.visibility = View.GONE
        flLoadingCoverArea.visibility = View.GONE
        FileOpenRouter.routePreviewByX5TbsMiniQBModeProxyActivity(mActivity, filePath!!)
        mActivity.finish()
    }

    private fun displayOffice() {
        flReaderView.visibility = View.VISIBLE

        val api = IX5FileApi::class.fetch()
        val path = Environment.getExternalStorageDirectory().path
        val reader =  api?.openFileReaderWithLayout(flReaderView, requireActivity(), filePath!!, path, object: X5ReaderCallback {
            override fun onCallBackAction(code: Int, o: Any?, o1: Any?) {
                Logger.i("[x5]","[x5][file][TbsReaderView] onCallBackAction integer: $code o: $o  o1: $o1")

                // An error does not reroute right away; the switch is queued so that a later
                // display signal can still cancel it.
                if (X5ReaderCallback.NOTIFY_ERRORCODE == code) {
                    // 显示遮罩层
                    flLoadingCoverArea.visibility = View.VISIBLE

                    // Example: an error at 0 ms followed by NOTIFY_CANDISPLAY at 100 ms removes
                    // the task, so the reader stays; with no display signal by 200 ms, the preview
                    // switches.
                    flReaderView.handler.postDelayed(mQbPreviewAction, 200L)
                }

                if (X5ReaderCallback.NOTIFY_CANDISPLAY == code) {
                    // 隐藏遮罩层
                    flLoadingCoverArea.visibility = View.GONE
                    // Removing callbacks when nothing is queued has no effect, so this is fine on
                    // the normal path.
                    flReaderView.handler.removeCallbacks(mQbPreviewAction)
                }
            }
        })
        x5ReaderView = reader
    }

    private fun registerListener() {
    }

    /**
     * Closes the page itself, then reports the event as not consumed.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return false
    }

    private fun isImgType(filePath: String): Boolean {
        // Both still images and GIFs count as images and go to the zoomable preview.
        val fileType = FileData.getFileType(filePath)
        return FileData.FileType.File_Image == fileType || FileData.FileType.File_Gif == fileType
    }

}
