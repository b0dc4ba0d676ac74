/*
 * Shows a header row of six filter labels for saved favorites and turns a tap on any label into a
 * search screen for that one favorite type. The constructor inflates the layout, looks up the six
 * labels and then wires their click handlers, so the lookups must come first. Each handler passes
 * a fixed FavoriteType to one shared method, which builds the intent through
 * FavoriteSearchByTypeActivity and starts it from the view's own context.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.velbevan.workplus.module.favorite.activity.FavoriteSearchByTypeActivity
import com.velbevan.workplus.nanxing.R
import com.w6s.FavoriteType

/**
 * 按类型搜索收藏的过滤header
 */
class FavoriteHeaderView : LinearLayout {
    var header: View? = null

    /**
     * 图片和视频
     */
    var imageAndVideo: TextView? = null
    /**
     * 链接
     */
    var chatLink: TextView? = null

    /**
     * 文件
     */
    var chatFile: TextView? = null

    /**
     * 聊天记录
     */
    var chatRecord: TextView? = null

    /**
     * 纯文本
     */
    var textRecord: TextView? = null
    /**
     * 其他
     */
    var tvOther: TextView? = null

    constructor(context: Context?) : super(context) {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this view as the root attaches the layout to it and returns that root, so
        // header ends up pointing at this view itself.
        header = inflater.inflate(R.layout.view_favorite_search_type, this)
        imageAndVideo = header?.findViewById(R.id.tv_iamge_and_video)
        chatLink = header?.findViewById(R.id.tv_link)
        chatFile = header?.findViewById(R.id.tv_file)
        chatRecord = header?.findViewById(R.id.tv_chat_record)
        tvOther = header?.findViewById(R.id.tv_other)
        textRecord = header?.findViewById(R.id.tv_text_record)
        registerListener()
    }

    private fun registerListener() {
        imageAndVideo?.setOnClickListener { searchFavoritesByType(FavoriteType.IMAGE) }
        chatLink?.setOnClickListener { searchFavoritesByType(FavoriteType.LINK) }
        chatFile?.setOnClickListener { searchFavoritesByType(FavoriteType.FILE) }
        chatRecord?.setOnClickListener { searchFavoritesByType(FavoriteType.CHAT_RECODE) }
        tvOther?.setOnClickListener { searchFavoritesByType(FavoriteType.OTHER) }
        textRecord?.setOnClickListener { searchFavoritesByType(FavoriteType.TEXT) }
    }

    private fun searchFavoritesByType(type: FavoriteType) {
        context?.startActivity(FavoriteSearchByTypeActivity.getIntent(context, type))
    }
}
