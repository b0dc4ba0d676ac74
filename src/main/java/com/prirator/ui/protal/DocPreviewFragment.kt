/*
 * Shows a read-only preview of one document. The fragment arguments supply the Doc, an optional
 * VolumeInfo and an optional history id. Coroutines fetch the item's ACL and the current volume
 * info, and the server is asked to translate the document into jpg pages. When DocPreviewVM
 * publishes the resulting ids, the fragment shows either a single zoomable image or a pager of
 * pages, and draws a watermark when the volume says "show". Long-pressing an image opens a
 * more-actions popup whose items come from the ACL checks in the two list builders.
 */
package com.prirator.ui.protal

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velbevan.db.service.daoService.FileDaoService
import com.velbevan.workplus.ui.component.ViewPagerFixed
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.CustomerHelper
import com.selnotro.atwork.infrastructure.utils.file.FileStreamHelper
import com.selnotro.watermark.WaterMark
import com.kaopiz.kprogresshud.KProgressHUD
import com.prirator.DocsCenterConfig
import com.prirator.R
import com.prirator.api.DocsCenterUrlConstantManager
import com.prirator.api.request.DocCommonReq
import com.prirator.model.Doc
import com.prirator.model.VolumeInfo
import com.prirator.repository.DocPreviewRepository
import com.prirator.repository.RepositoryManager
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.ui.common.DocPreviewPagerAdapter
import com.prirator.utli.canCopyItem
import com.prirator.utli.canDownload
import com.prirator.utli.canEditItem
import com.prirator.utli.canForwardItem
import com.prirator.utli.canInviteUser
import com.prirator.utli.canItemEntry
import com.prirator.utli.canManagerUser
import com.prirator.utli.canMoveItem
import com.prirator.utli.canShareItem
import com.prirator.utli.canTrashItem
import com.prirator.utli.isSupportPreviewOnline
import com.prirator.utli.makeCommonRequest
import com.prirator.utli.popupMoreDialog
import com.prirator.utli.toastMessage
import com.prirator.viewmodel.DocPreviewVM

import java.io.ByteArrayOutputStream
import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import uk.co.senab.photoview.PhotoView

/**
 * Fragment inflated from fragment_doc_preview; doc, volumeInfo, transferPopupList and bitmap are
 * shared between its coroutines, observers and click handlers.
 */
class DocPreviewFragment : DocsCenterBaseFragment() {

    /**
     * Assigned inside initVm's coroutine, so reading it before that coroutine starts throws.
     */
    private lateinit var repository: DocPreviewRepository

    /**
     * Set from the arguments in initData, then replaced by the ACL-fetched doc once initInfo's
     * coroutine completes.
     */
    lateinit var doc: Doc

    private lateinit var docPreviewVM: DocPreviewVM

    private lateinit var ivBack: ImageView

    private lateinit var tvTitle: TextView

    lateinit var ivImagePreview: PhotoView

    private lateinit var translateViewPager: ViewPagerFixed

    private lateinit var watermarkView: View
    /**
     * Starts empty, is overwritten by the INTENT_VOLUME_INFO argument if present, and later by the
     * fetched volume info.
     */
    private var volumeInfo = VolumeInfo()
    /**
     * Keeps the argument doc's showDetailType so it can be copied onto the doc that replaces it.
     */
    private var docShowDetailType: String = "DocType"

    private var adapter: DocPreviewPagerAdapter? = null

    /**
     * Last bitmap delivered by Glide; stays null until the image load finishes, and saving to the
     * phone needs it.
     */
    var bitmap: Bitmap? = null

    /**
     * Built once from the argument doc and then edited in place by popupLongClick, so each edit
     * carries over to later long presses.
     */
    private var transferPopupList: ArrayList<String> = ArrayList()//禁止传递后需要排除（移动），禁止另存为的条件，

    override fun getLayoutResId() = R.layout.fragment_doc_preview

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run first, because the coroutines and observers started by initData write
        // to these views.
        initView(view)
        initData()
        initListener()
    }

    private fun initData() {
        val pra = requireArguments()
        // INTENT_DOC_PARAMS is required, because a missing value fails the non-null cast.
        doc = pra.get("INTENT_DOC_PARAMS") as Doc

        if (pra.get("INTENT_VOLUME_INFO") != null) {
            volumeInfo = pra.get("INTENT_VOLUME_INFO") as VolumeInfo
        }

        // An empty id makes initVm translate the current document instead of a history version.
        val docHistoryId = if (pra.get("INTENT_DOC_HISTORY_ID") != null) {
            pra.get("INTENT_DOC_HISTORY_ID") as String
        } else ""

        // initInfo builds the popup list synchronously from the argument doc before either
        // coroutine runs, and both coroutines may finish in any order.
        initInfo()
        initVm(docHistoryId)

        // The fetched volume info replaces the field that showWatermark tests; until it arrives the
        // field holds the INTENT_VOLUME_INFO argument, or an empty VolumeInfo when none was passed.
        lifecycleScope.launch(Dispatchers.Main) {
            volumeInfo = withContext(Dispatchers.IO) {
                RepositoryManager.getInstance().commonRepository
                    .getCurrentVolumeInfo(
                        DocCommonReq.Builder(activity)
                            .volumeId(doc.volumeId)
                            .volumeType(doc.volumeType)
                            .ownerCode(doc.ownerCode)
                            .build()
                    )
            }
            // The exact string "show" turns the watermark on.
            if (volumeInfo.watermark == "show") {

                showWatermark()
            }
        }
    }

    private fun initInfo() {
        // This list reflects the ACL of the argument doc, not the ACL fetched below.
        transferPopupList = makePermissionPopUpList()

        lifecycleScope.launch(Dispatchers.Main) {
            val repository =  RepositoryManager.getInstance().commonRepository
            val docDetail = withContext(Dispatchers.IO) {
                val activity = activity ?: return@withContext null
                val request = makeCommonRequest(activity, doc) ?: return@withContext null
                return@withContext repository.getCurrentItemAcl(request)
            }
            // canMove and the detail type are read from the argument doc here, because the fetched
            // doc replaces the whole object and would otherwise lose them.
            val canMove  = doc.canMove
            docShowDetailType = doc.showDetailType
            // docDetail is null when the fragment is detached or makeCommonRequest gives null, and
            // the argument doc is then kept.
            doc = (docDetail ?: return@launch).doc
            doc.canMove = canMove
            doc.showDetailType = docShowDetailType
        }
    }

    private fun initVm(docHistoryId: String) {
        // The view model is scoped to this fragment, so it outlives configuration changes of the
        // view.
        docPreviewVM = ViewModelProvider(this).get(DocPreviewVM::class.java)
        lifecycleScope.launch(Dispatchers.Main) {
            repository = DocPreviewRepository()
            docPreviewVM.repository = repository
            // The ops string asks for translation from the type FileData derives from the display
            // name to jpg.
            val req = makeCommonRequest().ops("translate&source_type=${FileData.getFileType(doc.docDisplayName).string}&dest_type=jpg").build()
            // The spinner can be cancelled by the user, and it is dismissed on the first emission
            // of destination ids.
            val dialog = KProgressHUD.create(req.activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show()
            // A non-empty history id previews that stored version instead of the current file.
            if (!TextUtils.isEmpty(docHistoryId)) {
                repository.translateDocHistory(req, docHistoryId)
            } else {
                repository.translateDoc(req)
            }

            // Bound to viewLifecycleOwner so that emissions stop once the view is destroyed. The
            // doc read here may already be the ACL-fetched one.
            docPreviewVM.getDestIds().observe(viewLifecycleOwner, { it ->
                dialog.dismiss()

                // This call uses whichever volumeInfo is present now; initData calls it again once
                // the fetched info arrives.
                showWatermark()
                if (doc.fileType == "image") {
                    ivImagePreview.visibility = View.VISIBLE
                    val options = RequestOptions()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .fallback(R.mipmap.icon_doc_no_photo)
                        .error(R.mipmap.icon_doc_no_photo)

                    // Only the first id is shown for an image, and the long-click handler captures
                    // it for the saved-file record.
                    val mediaId = it[0]
                    ivImagePreview.setOnLongClickListener {
                        popupLongClick(mediaId)
                        // Returning false leaves the long click unconsumed.
                        false
                    }

                    // Glide is tied to this fragment's lifecycle. The custom target keeps the
                    // Bitmap so the save action can re-encode it.
                    Glide.with(this@DocPreviewFragment)
                            .asBitmap()
                            .load(DocsCenterUrlConstantManager.getInstance().getImageByMediaId(mediaId))
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    bitmap = resource
                                    ivImagePreview.setImageBitmap(bitmap)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })
                } else {
                    translateViewPager.visibility = View.VISIBLE

                    // The adapter receives the full id list for the pager.
                    adapter = DocPreviewPagerAdapter(activity, it)
                    translateViewPager.adapter = adapter
                }

            })
        }
    }

    private fun initView(view: View) {
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvTitle.text = getString(R.string.doc_more_item_preview)
        ivImagePreview = view.findViewById(R.id.image_photo_view)
        translateViewPager = view.findViewById(R.id.preview_image_pager)
        watermarkView = view.findViewById(R.id.watermark_view)

    }

    private fun initListener() {
        ivBack.setOnClickListener { activity?.finish() }
        ivImagePreview.setOnClickListener { activity?.finish() }
        ivImagePreview.setOnPhotoTapListener { _, _, _ -> activity?.finish() }
    }

    /**
     * Unlike the imported two-argument makeCommonRequest, this version returns the builder with
     * the item id set, so callers can add ops before calling build.
     */
    private fun makeCommonRequest(): DocCommonReq.Builder = DocCommonReq.Builder(activity)
        .volumeId(doc.volumeId)
        .volumeType(doc.volumeType)
        .ownerCode(doc.ownerCode)
        .itemId(doc.id)

    /**
     * Safe to call repeatedly, because it only shows and decorates the view when the current
     * volumeInfo has watermark "show".
     */
    fun showWatermark() {
        if (volumeInfo.watermark == "show") {
            watermarkView.visibility = View.VISIBLE
            WaterMark.setWaterMark(watermarkView)
        }
    }


    /**
     * Adjusts the shared list before showing it. The item "move" is removed when doc.canMove is
     * false, and a doc of type "DocTransferType" has the whole list replaced by the transfer list.
     * Both changes persist across presses.
     */
    private fun popupLongClick(imgMediaId: String) {

        if (!doc.canMove) {
            // Removing an item that is already gone changes nothing.
            transferPopupList.remove(getString(R.string.docs_move))
        }

        if (doc.showDetailType == "DocTransferType") transferPopupList = makeTransferPopupList()

        // The same list, the request built for the current doc and the "Common" mode are passed to
        // the shared more-actions dialog.
        popupMoreDialog(lifecycleScope, requireActivity(), this, transferPopupList, makeCommonRequest(requireActivity(), doc), doc, null, "Common", true)

        val workplusBottomPopDialog = WorkplusBottomPopDialog()
        workplusBottomPopDialog.refreshData(transferPopupList.toTypedArray())
        // Of all the items, this listener acts only on save-to-mobile.
        workplusBottomPopDialog.setItemOnListener {
            workplusBottomPopDialog.dismiss()
            when(it) {
                getString(R.string.doc_save_to_mobile) -> {
                    // If Glide has not delivered the image yet, the tap does nothing.
                    bitmap ?: return@setItemOnListener
                    val baos = ByteArrayOutputStream()
                    // Re-encodes the displayed bitmap as JPEG at quality 100, not the original
                    // file bytes.
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    val data = baos.toByteArray()
                    // The gallery directory is per logged-in user and is created if missing.
                    val path = AtWorkDirUtils.getInstance().getGalleryDir(LoginUserInfo.getInstance().getLoginUserUserName(context))
                    val file = File(path)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    // Files are named by the current time in milliseconds plus ".jpg".
                    val newFileName: String = System.currentTimeMillis().toString() + ".jpg"
                    val filePath = "$path/$newFileName"
                    val cropFile = File(filePath)
                    FileStreamHelper.saveFile(false, filePath, data)
                    // 更新数据库
                    FileDaoService.getInstance().insertRecentFile(filePath, imgMediaId)
                    // The toast names the gallery directory where the image was written.
                    toastMessage(getString(R.string.doc_save_image_to_mobile_success, AtWorkDirUtils.getInstance().getGalleryDir(LoginUserInfo.getInstance().getLoginUserUserName(activity))))
                }
            }
        }

    }

    /**
     * Builds the reduced menu for transferred documents. For example, an ACL allowing only sharing
     * gives [share, share history]. Send-link and open-with-others are skipped when
     * CustomerHelper.isRfchina is true.
     */
    private fun makeTransferPopupList() : ArrayList<String> {
        val list = ArrayList<String>()
        if (canShareItem(doc.acl)) {
            list.add(getString(R.string.doc_more_item_share))
            list.add(getString(R.string.doc_share_history))
        }

        if (canForwardItem(doc.acl)) {
            if (!CustomerHelper.isRfchina(context)) {
                list.add(getString(R.string.doc_more_item_send_link))
            }
            list.add(getString(R.string.doc_more_item_send_copy))
        }

        if (canDownload(doc.acl)) {
            if (!CustomerHelper.isRfchina(context)) {
                list.add(getString(R.string.doc_open_by_others))
            }
        }
        return list
    }

    /**
     * Builds the full menu in a fixed order. Favorite and cancel-favorite depend on the current
     * state, and each other group depends on its ACL check. For example, a non-favorite doc whose
     * ACL allows only moving, with isRfchina true and no invite right, gives [favorite, move].
     */
    private fun makePermissionPopUpList() : ArrayList<String> {
        val list = ArrayList<String>()

        if (doc.isFavorite()) {
            list.add(getString(R.string.doc_more_cancel_favorite))
        } else {
            list.add(getString(R.string.doc_more_item_favorite))
        }

        if (canMoveItem(doc.acl)) {
            list.add(getString(R.string.docs_move))
        }

        if (canCopyItem(doc.acl)) {
            list.add(getString(R.string.doc_copy))
        }

        if (canEditItem(doc.acl)) {
            list.add(getString(R.string.doc_more_item_rename))
        }

        if (canEditItem(doc.acl)) {
            list.add(getString(R.string.doc_reset_file))
            if (isSupportPreviewOnline(doc.docDisplayName()) && !TextUtils.isEmpty(DocsCenterConfig.getOnlyOfficeOnlineEditUrl())) {
                list.add(getString(R.string.doc_edit_online))
            }
            list.add(getString(R.string.doc_edit_history))
        }

        if (canShareItem(doc.acl)) {
            list.add(getString(R.string.doc_more_item_share))
            list.add(getString(R.string.doc_share_history))
        }

        if (canItemEntry(doc.acl)) {
            list.add(getString(R.string.doc_more_item_attri))
        }

        // Assist-member appears for managers, for users with invite rights, or whenever isRfchina
        // is false.
        if (canManagerUser(doc.acl)) {
            list.add(getString(R.string.doc_more_item_assist_member))
        } else if (canInviteUser(doc.acl) || !CustomerHelper.isRfchina(context)){
            list.add(getString(R.string.doc_more_item_assist_member))
        }

        if (canTrashItem(doc.acl)) {
            list.add(getString(R.string.docs_delete))
        }
        // Unlike the transfer list, send-link is added here regardless of isRfchina.
        if (canForwardItem(doc.acl)) {
            list.add(getString(R.string.doc_more_item_send_link))
            list.add(getString(R.string.doc_more_item_send_copy))
        }

        return list
    }

}
