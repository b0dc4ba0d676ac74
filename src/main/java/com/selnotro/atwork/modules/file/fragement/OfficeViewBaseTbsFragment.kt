/*
 * Shows one file in a fragment: images go to a zoomable preview view, and any other file goes to
 * the TBS reader through ITbsFileApi inside a frame layout. onViewCreated runs the flow. It reads
 * an OpenFileAction from the arguments, or builds one from legacy keys. It copies the path, intent
 * type and message or file data into fields, then shows the file, may draw a watermark, and wires
 * the title bar. The view fields are lateinit and are set only in findViews, so they must exist
 * before onViewCreated uses them.
 */
package com.selnotro.atwork.modules.file.fragement

import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.content.res.Configuration
import com.velbevan.workplus.file.office.tbs.api.ITbsFileApi
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.OpenFileAction
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.utils.extension.fetch
import com.selnotro.atwork.modules.file.component.IFileOpenViewTitleBarView
import com.selnotro.atwork.modules.file.component.presenter.FileOpenViewTitleBarPresenter
import com.selnotro.atwork.modules.image.component.ItemEnlargeImageView
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.ImageCacheHelper
import com.selnotro.atwork.utils.ImageDisplayHelper
import com.selnotro.watermark.WaterMark
import com.selnotro.watermark.core.DrawWaterMark

class OfficeViewBaseTbsFragment : BackHandledFragment() {

    /**
     * Default used when the action carries no intent type. Value 2 matches no branch in
     * handleInit, so no chat message or file data is stored.
     */
    private var intentType = 2

    private var sessionId: String? = null
    /**
     * Set only in handleInit. The arguments must supply either an OpenFileAction or DATA_FILE_PATH
     * before displayFile reads it.
     */
    private lateinit var filePath: String
    private var fileTransferChatMessage: FileTransferChatMessage? = null
    private var fileData: FileData? = null
    private lateinit var openFileAction: OpenFileAction

    private lateinit var rlRoot: RelativeLayout
    private lateinit var vTitleLayout: View
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var ivMore: ImageView

    private lateinit var flLoadingCoverArea: FrameLayout
    private lateinit var flReaderView: FrameLayout
    private lateinit var watermarkView: View
    private lateinit var ivPreview: ItemEnlargeImageView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_office_view, container,  false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ivPreview.setScaleGesture()
        // A tap on the preview image closes the fragment. The listener returns true for the tap.
        ivPreview.setOnTagListener {
            onBackPressed()
            true
        }


        // Must run before displayFile and the watermark check, because both read fields that
        // initData sets.
        initData()
        displayFile()


        if (openFileAction.shouldShowWatermark()) {
            watermarkView.visibility = View.VISIBLE
            // The colour string goes through Color.parseColor. When no colour is configured, white
            // is used.
            WaterMark.setWaterMark(watermarkView, DrawWaterMark.newBuilder()
                    .withContent(openFileAction.waterMarkConfig.watermarkContent.orEmpty())
                    .withTextColor(openFileAction.waterMarkConfig.watermarkColor?.let { Color.parseColor(it) } ?: Color.WHITE)
                    .build())
        }


        registerListener()

        // The presenter gets the title bar views through this anonymous view and gets a callback
        // that finishes the fragment.
        FileOpenViewTitleBarPresenter(object : IFileOpenViewTitleBarView {
            override fun tvTitle(): TextView {
                return this@OfficeViewBaseTbsFragment.tvTitle
            }

            override fun ivBack(): ImageView {
                return this@OfficeViewBaseTbsFragment.ivBack
            }

            override fun ivMore(): ImageView {
                return this@OfficeViewBaseTbsFragment.ivMore

            }

        }, openFileAction) { finish() }.init()
    }


    private fun initData() {
        val b = arguments
        if (b != null) {
            // The key is the class's toString form, which is the word "class" followed by the
            // qualified name.
            val openFileAction: OpenFileAction? = b.getParcelable(OpenFileAction::class.java.toString())
            openFileAction?.run {
                this@OfficeViewBaseTbsFragment.openFileAction = this
                this@OfficeViewBaseTbsFragment.handleInit(this)
            }
        }

        // Always called, but it returns at once if the parcelable branch already set
        // openFileAction.
        checkOrHandleInitCompatible()
    }


    private fun registerListener(){

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun findViews(view: View) {
        rlRoot = view.findViewById(R.id.rl_root)
        vTitleLayout = view.findViewById(R.id.title_layout)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvTitle.setText(R.string.file_detail)

        ivMore = view.findViewById(R.id.title_bar_common_right_img)
        DisplayInfo().apply {
            iconRes = R.mipmap.icon_more_dark_horizontal
            iconfontRes = R.string.w6s_skin_icf_nav_dot_more
            sizePx = resources.getDimension(R.dimen.w6s_skin_icf_nav_dot_more)
        }.run {
            ImageDisplayHelper.displayImage(ivMore, this)
        }

        flLoadingCoverArea = view.findViewById(R.id.fl_loading_cover_area)
        flReaderView = view.findViewById(R.id.fl_tbs_reader_view)
        watermarkView = view.findViewById(R.id.watermark_bg)
        ivPreview = view.findViewById(R.id.iv_preview)
    }

    private fun displayOffice() {
        flReaderView.visibility = View.VISIBLE

        // If fetch returns null, nothing is opened, yet the reader container stays visible. The
        // external storage root is passed as the reader's working path.
        ITbsFileApi::class.fetch()?.openFileReader(requireActivity(), filePath, Environment.getExternalStorageDirectory().path, flReaderView)
    }

    /**
     * Builds an [OpenFileAction] from the legacy argument keys when none was passed directly.
     */
    private fun checkOrHandleInitCompatible() {
        if (this::openFileAction.isInitialized) {
            return
        }

        val filePath = arguments?.getString("DATA_FILE_PATH")
        filePath?.run {
            val openFileAction = OpenFileAction(this)
            // Bundle.getBoolean and getInt return false and 0 when a key is missing, so both
            // blocks run whenever arguments exist. A missing intent_type becomes 0 and selects the
            // chat-message branch in handleInit.
            arguments?.getBoolean("SHOW_WATERMARK")?.run {
                openFileAction.waterMarkConfig.showWatermark = this
            }

            arguments?.getInt("intent_type")?.run {
                openFileAction.intentType = this
            }


            // The field is assigned before handleInit, matching the order used in initData.
            this@OfficeViewBaseTbsFragment.openFileAction = openFileAction
            this@OfficeViewBaseTbsFragment.handleInit(openFileAction)
        }
    }

    private fun handleInit(openFileAction: OpenFileAction) {
        filePath = openFileAction.filePath

        // A null intent type keeps the current field value, which starts at 2.
        openFileAction.intentType?.run {
            intentType = this
        }

        // Types 0 and 1 take the chat message and session id. Type 3 takes the file data. Any
        // other type stores neither.
        when(intentType){
            0, 1 -> {
                fileTransferChatMessage = openFileAction.fileTransferChatMessageNonNull
                sessionId = openFileAction.sessionId
            }

            3 -> {
                fileData = openFileAction.fileData
            }

        }

    }


    private fun displayFile() {

        // Only the image and GIF file types use the preview. Every other type opens in the TBS
        // reader.
        if (isImgType(filePath)) {
            ivPreview.visibility = View.VISIBLE
            ImageCacheHelper.displayImage(filePath, ivPreview, ImageCacheHelper.getDefaultImageOptions(false, false, true))

        } else {
            displayOffice()
        }


    }

    override fun onBackPressed(): Boolean {
        finish()
        // Returns false even though finish has already been called.
        return false
    }


    private fun isImgType(filePath: String): Boolean {
        val fileType = FileData.getFileType(filePath)

        return fileType == FileData.FileType.File_Image || fileType == FileData.FileType.File_Gif
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val dm = DisplayMetrics()
        // If the activity, window manager or display is null, the method returns without resizing
        // the reader.
        activity?.windowManager?.defaultDisplay?.getMetrics(dm) ?: return
        val screenWidth = dm.widthPixels
        // The title bar height is subtracted. For example, 1920 px of display height with a 144 px
        // title gives the reader 1776 px.
        val screenHeight = dm.heightPixels - vTitleLayout.height
        ITbsFileApi::class.fetch()?.onSizeChanged(screenWidth, screenHeight)
    }




}
