/*
 * Renders one document or folder row in a list. Construction inflates the item layout into this
 * RelativeLayout and binds its child views, then each setDocData call rebinds every view from a
 * DocShower plus the fixed DocItemParams. Visibility of the select box, favorite flag, more
 * button, expiry tag and path depends on select mode, moveMode, showShareType and the item's type,
 * acl and expiry. The description line comes from one of two builders chosen by adapterType, and
 * favorite and more clicks go to the optional listener with the bound item.
 */
package com.prirator.ui.protal.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velbevan.workplus.utils.FileMediaTypeUtil
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.prirator.R
import com.prirator.api.request.DocItemParams
import com.prirator.model.DocShower
import com.prirator.model.getDocLegalLocalPath
import com.prirator.ui.inter.IDocItemFunctionListener
import com.prirator.utli.docDirShowMore
import com.prirator.utli.getDeadlineText
import com.prirator.utli.getDocCreateDateViewTime
import com.prirator.utli.getDocRemotePath
import java.io.File

/**
 * 通用列表
 */
class CommonDocItemView(context: Context, var listener: IDocItemFunctionListener?, val docItemParams:DocItemParams)
    : RelativeLayout(context){

    /**
     * Inflation runs here so initView assigns the lateinit fields before any setDocData call;
     * reading one earlier would throw UninitializedPropertyAccessException.
     */
    init {
        val view: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_docs_item, this)
        initView(view)
    }

    private lateinit var tvDocName: TextView
    private lateinit var tvDocDesc: TextView
    private lateinit var tvDocPath: TextView
    private lateinit var ivDocType: ImageView
    private lateinit var ivSharedIndicator: ImageView
    private lateinit var ivMore: ImageView
    private lateinit var cbSelectIcon: CheckBox
    private lateinit var cbFlagIcon: CheckBox
    private lateinit var viewSelectMode: View

    private lateinit var tvOverdueDate: TextView
    private lateinit var viewOverdue: View
    private lateinit var tvShareMember: TextView

    /**
     * 设置数据
     */
    fun setDocData(item: DocShower, isSelectMode: Boolean, isSelect: Boolean) {
        // The select column stays visible in moveMode 4 even outside select mode.
        viewSelectMode.visibility = if (isSelectMode || docItemParams.moveMode == 4) View.VISIBLE else View.GONE
        cbFlagIcon.visibility = if (isSelectMode || "favorite" != item.collectionType()) View.GONE else View.VISIBLE
        // INVISIBLE rather than GONE keeps the button's space; it hides in select mode, in any
        // nonzero moveMode, and for directories whose acl fails docDirShowMore.
        ivMore.visibility = if (isSelectMode || docItemParams.moveMode != 0 || (!docDirShowMore(item.acl()) && item.docType().equals("directory", true))) View.INVISIBLE else View.VISIBLE
        // In the DocType share view the more button shows the overdue icon instead of its default
        // image.
        if("DocType" == docItemParams.showShareType){
            ivMore.setImageResource(R.mipmap.icon_doc_set_overdue)
        }
        if (item.docType().equals("file", true)) {
            ivDocType.setImageResource(
                FileMediaTypeUtil.getFileTypeByExtension(
                    item.fileExtension()
                )
            )
        }
        // Directories can only be checked in select mode, while other types are also checkable in
        // moveMode 4.
        if(item.docType().equals("directory", true)){
            ivDocType.setImageResource(R.mipmap.icon_doc_folder)
            cbSelectIcon.visibility =
                if (isSelectMode) View.VISIBLE else View.GONE
        }else{
            cbSelectIcon.visibility =
                if (isSelectMode || docItemParams.moveMode == 4) View.VISIBLE else View.GONE
        }
        ivSharedIndicator.visibility = View.GONE
        tvDocName.text =
            StringUtils.middleEllipse(item.docDisplayName(), 35, 8, 8, 8)

        // Items whose expireTime is below this bound show the expiry tag and force the more button
        // visible, overriding the choice made above.
        if (item.expireTime() < 9999999999999L) {
            viewOverdue.visibility = View.VISIBLE
            tvOverdueDate.visibility = View.VISIBLE
            ivMore.visibility = View.VISIBLE
            val dateString = getDeadlineText(item.expireTime())
            tvOverdueDate.text = dateString
            // Expiry is detected by comparing the formatted deadline text with the expired tip
            // string: a match paints the date red, dims the name and, in the DocType view, hides
            // the more button again.
            if (context.getString(R.string.doc_file_expires_tips) == dateString) {
                if("DocType" == docItemParams.showShareType)
                    ivMore.visibility = View.INVISIBLE
                tvOverdueDate.setTextColor(ContextCompat.getColor(context, R.color.red))
                tvDocName.setTextColor(ContextCompat.getColor(context, R.color.skin_secondary_text))
            } else {
                tvOverdueDate.setTextColor(ContextCompat.getColor(context, R.color.skin_secondary))
                tvDocName.setTextColor(ContextCompat.getColor(context, R.color.skin_primary_text))
            }
        } else {
            viewOverdue.visibility = View.GONE
            tvOverdueDate.visibility = View.GONE
            tvDocName.setTextColor(ContextCompat.getColor(context, R.color.skin_primary_text))
        }

        if(docItemParams.showDocPath){
            tvDocPath.visibility = View.VISIBLE
            tvDocPath.text = getDocRemotePath(item.docRemotePath())
        }
        tvDocDesc.text = getDocDesc(item)

        cbSelectIcon.isChecked = isSelect
        // Listeners are replaced on each bind so clicks report the current item rather than a
        // previously bound one.
        initListener(item)
    }

    /**
     * 拼接查看记录和文件描述
     */
    private fun getDocDesc(item: DocShower): String {
        val sb = StringBuilder()
        // Only the Share adapter type uses the share layout; any other value falls back to the
        // common description.
        if ("Share" == docItemParams.adapterType) {
            getShareTypeDesc(item, sb)
        } else {
            getCommonDesc(item, sb)
        }
        return sb.toString()
    }

    /**
     * 拼接分享格式文件描述
     */
    private fun getShareTypeDesc(
        item: DocShower,
        sb: StringBuilder
    ) {
        // The share layout also shows the editor line naming the owner.
        tvShareMember.visibility = View.VISIBLE
        tvShareMember.text = context.getString(R.string.doc_share_editor)+" "+item.owner()?.getDisplayName()
        val size = FileUtil.formatFromSize(item.fileSize())
        if (!size.isNullOrEmpty()) {
            sb.append(size)
            sb.append(" ")
        }
        // An expired share (expireTime at or before now) shows only total downloads; otherwise
        // remaining times appear unless visits is -1, followed by total downloads. Example: size 2
        // MB, visits 3, downloads 5 builds the size, a space, the remaining label with 3, a space,
        // and the total label with 5.
        if (item.expireTime() - TimeUtil.getCurrentTimeInMillis() <= 0) {
            sb.append(context.getString(R.string.doc_total_downloads))
            sb.append(item.downloads())
            return
        }
        if (item.visits() != -1) {
            sb.append(context.getString(R.string.doc_download_rest_times))
            sb.append(item.visits())
        }
        sb.append(" ")
        sb.append(context.getString(R.string.doc_total_downloads))
        sb.append(item.downloads())
    }

    /**
     * 拼接公共格式文件描述
     */
    private fun getCommonDesc(item: DocShower, sb: StringBuilder) {
        //添加不可见描述
        if (!item.reachable()) {
            // Unreachable items get only this notice, without size, owner or date.
            sb.append(context.getString(R.string.doc_not_auth_or_deleted))
            return
        }
        //添加已下载icon
        val file = File(getDocLegalLocalPath(item))
        // The downloaded icon appears when the local copy exists and is at least the expected
        // size, so a partial download shows no icon.
        if (file.exists() && file.length() >= item.fileSize()) {
            tvDocDesc.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.mipmap.icon_doc_downloaded),
                null,
                null,
                null
            )
        } else {
            tvDocDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        //显示大小、所有者及日期
        if ("file" == item.docType()) {
            sb.append(FileUtil.formatFromSize(item.fileSize()))
            sb.append(" · ")
        }
        sb.append(item.displayOwnerName())
        sb.append(" ")
        sb.append(getDocCreateDateViewTime(item.modifyTime(),"yyyy-MM-dd HH:mm"))
        sb.append(" ")
        // The tag reads updated only when modifyTime is strictly later than createTime; equal
        // times show created. The date shown is always modifyTime.
        val tag = if (item.modifyTime() > item.createTime()) R.string.doc_update else R.string.doc_create
        sb.append(context.getString(tag))
    }

    /**
     * 点击事件
     */
    private fun initListener(item: DocShower) {
        // A null listener makes both clicks no-ops.
        cbFlagIcon.setOnClickListener {
            listener?.onDocFavoriteClick(item)
        }
        ivMore.setOnClickListener {
            listener?.onDocItemMoreClick(item, docItemParams)
        }
    }

    /**
     * Binds every lateinit child view by id; called only from init.
     */
    private fun initView(view: View) {
        viewSelectMode = view.findViewById(R.id.fl_select_mode_layout)
        cbSelectIcon = view.findViewById(R.id.ck_docs_select)
        cbFlagIcon = view.findViewById(R.id.ck_docs_flag)
        ivDocType = view.findViewById(R.id.iv_docs_type)
        ivSharedIndicator = view.findViewById(R.id.iv_docs_shared_indicate)
        ivMore = view.findViewById(R.id.iv_docs_more)
        tvDocName = view.findViewById(R.id.tv_docs_name)
        tvDocDesc = view.findViewById(R.id.tv_desc)

        viewOverdue = view.findViewById(R.id.fl_doc_other_tip_layout)
        tvOverdueDate = view.findViewById(R.id.tv_overdue_tip)
        tvDocPath = view.findViewById(R.id.tv_docs_path)
        tvShareMember = view.findViewById(R.id.tv_share_member)
    }

}
