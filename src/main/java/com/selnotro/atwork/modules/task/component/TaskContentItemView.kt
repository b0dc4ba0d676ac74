/*
 * Renders one group of the task main list: a title bar with a label and unread count, and a nested
 * task list built from the group's taskList. Taps on the title and on each nested task go out
 * through itemClick, tagged with the group position passed to setTaskContent, so the listener
 * should be set before the user interacts. content.isExtend alone drives expansion: a title tap
 * only reports the position, and the listener decides what changes.
 */
package com.selnotro.atwork.modules.task.component

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemTaskMainRvBinding
import com.selnotro.atwork.modules.task.adapter.ItemTaskClick
import com.selnotro.atwork.modules.task.adapter.TaskMainListTaskRvAdapter
import com.selnotro.atwork.modules.task.model.TaskMainContent

class TaskContentItemView : RelativeLayout{

    constructor(tabProperty: String, context: Context) : super(context)

    private val binding: ItemTaskMainRvBinding = inflate(ItemTaskMainRvBinding::inflate)
    private var mAdapter: TaskMainListTaskRvAdapter? = null
    var x1 = 0f
    var x2 = 0f
    var y1 = 0f
    var y2 = 0f
    var itemClick: ItemClick? = null

    fun setTaskContent(content: TaskMainContent?, position: Int, tabProperty: String) {
        content?.let {
            binding.tvTaskLabel.text = content.title
            var isShowTitle = true
            // The title bar is hidden on the done tab, and on the star tab when the group title is
            // empty. For example, "star" with title "" hides it, while "star" with a title shows
            // it.
            if ((tabProperty == "star" && content.title.isEmpty()) || tabProperty == "done") {
                isShowTitle = false
            }
            binding.clTitle.visibility = if (isShowTitle) View.VISIBLE else View.GONE
            binding.vUnreadTip.setNum(content.num)
            binding.clTitle.setOnClickListener {
                itemClick?.onArrowExtendClick(position)
            }
            // isExtend sets both the sub-list visibility and the arrow icon: down when expanded,
            // right when collapsed.
            if (content.isExtend) {
                binding.rvTaskSubListView.visibility = View.VISIBLE
                binding.ivExtend.setImageResource(R.mipmap.icon_task_arrow_down)
            } else {
                binding.rvTaskSubListView.visibility = View.GONE
                binding.ivExtend.setImageResource(R.mipmap.icon_task_arrow_right)
            }
            val manager = LinearLayoutManager(context)
            binding.rvTaskSubListView.layoutManager = manager
            // A new adapter is built on every bind. If taskList is null, mAdapter becomes null,
            // the RecyclerView is left without an adapter, and no task listener is attached below.
            mAdapter = it.taskList?.let { taskList ->
                TaskMainListTaskRvAdapter(context, taskList, tabProperty)
            }
            binding.rvTaskSubListView.adapter = mAdapter
            mAdapter?.notifyDataSetChanged()
            binding.rvTaskSubListView.setHasFixedSize(true)
            // Nested scrolling is turned off for the inner list, which sits inside a row of the
            // outer list.
            binding.rvTaskSubListView.isNestedScrollingEnabled = false
            // Each nested task callback is passed on with the group position captured at bind
            // time, plus the task's index inside that group.
            mAdapter?.setItemTaskListener(object : ItemTaskClick {
                override fun onTaskDetail(taskPosition: Int) {
                    itemClick?.onItemTaskDetail(position, taskPosition)
                }

                override fun onTaskComplete(taskPosition: Int) {
                    itemClick?.onCompleteTask(position, taskPosition)
                }

                override fun onTaskMore(taskPosition: Int) {
                    itemClick?.onTaskMore(position, taskPosition)
                }
            })
        }
    }



    fun setItemClickListener(itemClick: ItemClick) {
        this.itemClick = itemClick
    }


    /**
     * Callbacks from a group row: position is the group index, and taskPosition is the index
     * within that group's taskList.
     */
    interface ItemClick {
        fun onArrowExtendClick(position: Int)
        fun onItemTaskDetail(position: Int, taskPosition: Int)
        fun onCompleteTask(position: Int, taskPosition: Int)
        fun onTaskMore(position: Int, taskPosition: Int)
    }
}
