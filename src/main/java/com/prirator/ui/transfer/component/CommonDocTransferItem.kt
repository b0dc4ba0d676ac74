/*
 * A list row that shows one document transfer task. The constructor inflates the row layout into
 * this view and binds the child views, so they are ready before any data arrives. setTransferData
 * then fills the row: it picks a type icon from the file name's extension and sets the name. Next,
 * showInfoByStatus resets the row and applies texts, icons and visibility for the transfer state.
 * Last, initListener wires the delete and breakpoint taps to the optional listener. Each call
 * rewrites every state-driven view, so one row can be rebound to different transfers.
 */
package com.prirator.ui.transfer.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.utils.FileMediaTypeUtil
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.prirator.R
import com.prirator.model.DocTransfer
import com.prirator.ui.inter.ITransferItemClickListener
import com.prirator.utli.getDocCreateDateViewTime

/**
 * 普通的传输任务
 */
class CommonDocTransferItem constructor(context: Context, private var listener: ITransferItemClickListener?):
    RelativeLayout(context) {

    /**
     * Assigned once in initView during init, so they are set before setTransferData can run.
     */
    private lateinit var ivDocType: ImageView
    private lateinit var tvDocName: TextView
    private lateinit var tvDocSize: TextView
    private lateinit var tvDocFinishTime: TextView
    private lateinit var pbTransferProgress: ProgressBar
    private lateinit var ivDelete: ImageView
    private lateinit var ivBreakpoint: ImageView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_docs_transfer_item, this)!!
        initView(view)
    }

    /**
     * 网盘模块 传输模式Item
     */
    fun setTransferData(transfer: DocTransfer) {

        // The extension is the text after the last dot, e.g. "report.v2.pdf" splits into
        // ["report","v2","pdf"] and gives "pdf"; a name with no dot, or ending in a dot, passes
        // "".
        val fileName = transfer.displayName
        var suffix = ""
        if (fileName.contains(".")) {
            val arr = fileName.split(".")
            suffix = arr[arr.size - 1]
        }
        ivDocType.setImageResource(FileMediaTypeUtil.getFileTypeByExtension(suffix))
        tvDocName.setText(fileName)

        showInfoByStatus(transfer)
        initListener(transfer)
    }



    /**
     * The first steps restore the defaults that state 0 changes, so a row reused after a finished
     * task shows the breakpoint icon and progress bar again.
     */
    private fun showInfoByStatus(transfer: DocTransfer) {
        LogUtil.d("[docCenter] showInfoByStatus progress: ${transfer.progress}")
        tvDocFinishTime.setText("")
        ivDelete.setImageResource(R.mipmap.icon_docs_transfer_don_del)

        ivBreakpoint.visibility = View.VISIBLE
        pbTransferProgress.visibility = View.VISIBLE
        // 设置进度条根据文件大小计算进度
        val progress = (transfer.progress.toFloat() / transfer.fileSize * 100).toInt()
        pbTransferProgress.progress = progress


        // 传输状态: 0 完成, 1 上传中, 2 上传暂停, 3 上传失败, 4 下载中, 5 下载暂停, 6 下载失败
        when (transfer.state) {
            // Finished: shows the formatted size and finish time and hides both the breakpoint
            // control and the progress bar.
            0 -> {
                ivBreakpoint.visibility = View.GONE
                tvDocSize.setText(FileUtil.formatFromSize(transfer.fileSize))
                tvDocFinishTime.setText(transfer.finishTime.getDocCreateDateViewTime("yyyy-MM-dd HH:mm"))
                ivDelete.setImageResource(R.mipmap.icon_docs_transfer_don_del)
                pbTransferProgress.visibility = View.GONE
            }
            // States 1 to 6 keep the progress bar and put a status text where the size would be. A
            // state outside 0 to 6 leaves tvDocSize and the breakpoint icon as the previous
            // binding set them.
            1 -> {
                tvDocSize.text = context.getString(R.string.doc_transfer_uploading)
                ivBreakpoint.setImageResource(R.mipmap.icon_doc_transfering_pause)
            }
            2 -> {
                tvDocSize.text = context.getString(R.string.doc_transfer_pause)
                ivBreakpoint.setImageResource(R.mipmap.icon_docs_transfering_continue_upload)
            }

            3 -> {
                tvDocSize.text = context.getString(R.string.doc_transfer_upload_fail)
                ivBreakpoint.setImageResource(R.mipmap.icon_doc_transfer_retry)
            }

            4 -> {
                tvDocSize.text = context.getString(R.string.doc_transfer_downloading)
                ivBreakpoint.setImageResource(R.mipmap.icon_doc_transfering_pause)
            }

            5 -> {
                tvDocSize.text = context.getString(R.string.doc_transfer_pause)
                ivBreakpoint.setImageResource(R.mipmap.icon_docs_transfering_continue_download)
            }

            6 -> {
                tvDocSize.text = context.getString(R.string.doc_transfer_download_fail)
                ivBreakpoint.setImageResource(R.mipmap.icon_doc_transfer_retry)
            }
        }

    }

    private fun initView(view: View) {
        ivDocType = view.findViewById(R.id.iv_docs_type)
        tvDocName = view.findViewById(R.id.tv_docs_name)
        tvDocSize = view.findViewById(R.id.tv_docs_size)
        tvDocFinishTime = view.findViewById(R.id.tv_transfer_finish_date)
        pbTransferProgress = view.findViewById(R.id.pb_doc_transfer)
        ivDelete = view.findViewById(R.id.iv_docs_transfer_delete)
        ivBreakpoint = view.findViewById(R.id.iv_docs_transfer_breakpoint)
    }

    /**
     * Listeners are set again on every bind, so each tap uses the transfer currently shown. Delete
     * passes only transferId, the breakpoint tap passes the whole transfer, and with a null
     * listener taps do nothing.
     */
    private fun initListener(transfer: DocTransfer) {
        ivDelete.setOnClickListener {
            listener?.onDeleteClick(transfer.transferId)
        }

        ivBreakpoint.setOnClickListener {
            listener?.onPauseClick(transfer)
        }
    }
}
