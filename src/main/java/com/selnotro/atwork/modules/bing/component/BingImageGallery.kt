/*
 * Shows up to four image attachments of a bing in a four-column grid and reports taps on them.
 * setBingImageGallery fills the list the adapter was built over and adds a touch listener that
 * maps a tapped cell back to the passed attachments.
 */
package com.selnotro.atwork.modules.bing.component

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ViewBingImageGalleryBinding
import com.selnotro.atwork.modules.bing.adapter.BingImageGalleryAdapter
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentItemClickListener
import com.w6s.model.bing.BingAttachment

class BingImageGallery(context: Context, val listener: OnBingAttachmentItemClickListener?) : LinearLayout(context) {

    private val binding = inflate(ViewBingImageGalleryBinding::inflate)

    private lateinit var imageGalleryAdapter: BingImageGalleryAdapter

    private val gallery = arrayListOf<BingAttachment>()

    init {
        initAdapter()
    }

    fun setBingImageGallery(imageAttachments: List<BingAttachment>) {
        // The adapter gets the full count, not the shown one: with 6 attachments it gets 6 while
        // gallery holds only the first 4.
        imageGalleryAdapter.setTotalCount(imageAttachments.size)
        // at most 4 images are shown
        if (imageAttachments.size > 4) {
            gallery.addAll(imageAttachments.subList(0, 4))
        } else {
            gallery.addAll(imageAttachments)
        }
        imageGalleryAdapter.notifyDataSetChanged()

        val rv = binding.rvBingImageGallery
        rv.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // Returning true here makes the detector report only completed taps, so drags
                    // are not clicks.
                    return true
                }
            })

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val childView = rv.findChildViewUnder(e.x, e.y)
                if (childView != null && gestureDetector.onTouchEvent(e)) {
                    val position = rv.getChildAdapterPosition(childView)
                    // Position indexes imageAttachments directly, which holds because the shown
                    // cells are its first items in order.
                    listener?.onItemClick(imageAttachments[position], position, null)
                }
                // Returning false leaves the gesture to the RecyclerView.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        })
    }

    private fun initAdapter() {
        imageGalleryAdapter = BingImageGalleryAdapter(context, gallery)
        val rv = binding.rvBingImageGallery
        rv.layoutManager = GridLayoutManager(rv.context, 4)
        rv.adapter = imageGalleryAdapter
    }
}
