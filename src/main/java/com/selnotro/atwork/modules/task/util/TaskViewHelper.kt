/*
 * Renders a task's attachments into a LinearLayout. showTaskAttachments clears the layout, copies
 * the task's attachment list and, when it is not empty, hands it to showTaskFileAttachments. That
 * function builds one BingAttachmentView per attachment and appends the views in list order,
 * passing the same listeners to each.
 */
package com.selnotro.atwork.modules.task.util

import android.content.Context
import android.widget.LinearLayout

import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.modules.bing.component.BingAttachmentView
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentActionListener
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentItemClickListener
import com.w6s.model.bing.BingAttachment

fun showTaskAttachments(context: Context, vAttachmentLayout: LinearLayout, task: Task,
                        listener: OnBingAttachmentActionListener?,
                        itemClickListener: OnBingAttachmentItemClickListener?) {
    // Clearing first makes repeated calls replace the shown attachments rather than append to
    // them.
    vAttachmentLayout.removeAllViews()

    val attachments = task.attachments.toMutableList()
    if (!ListUtil.isEmpty(attachments)) {
        showTaskFileAttachments(context, vAttachmentLayout, attachments, listener, itemClickListener)
    }
}

fun showTaskFileAttachments(context: Context, layout: LinearLayout?,
                            fileAttachments: MutableList<BingAttachment>,
                            listener: OnBingAttachmentActionListener?,
                            itemClickListener: OnBingAttachmentItemClickListener?) {
    for (i in 0 until fileAttachments.size) {
        val view = BingAttachmentView(context, listener, itemClickListener)
        // The third argument is true only for the final item, so with 3 attachments only index 2
        // gets true.
        view.setBingAttachmentView(fileAttachments[i], arrayOf(),
                i == fileAttachments.size - 1)
        // When layout is null the views are still built but never added.
        layout?.addView(view)
    }
}
