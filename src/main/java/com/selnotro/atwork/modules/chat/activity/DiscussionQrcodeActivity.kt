package com.selnotro.atwork.modules.chat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velbevan.qrcode.util.QrCodeUtils
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.support.AtworkBaseActivity
import org.json.JSONObject

/**
 * A discussion's QR code (shown from its info screen to invite others): the discussion's name and a
 * QR code naming the discussion (type, id, domain, name).
 */
class DiscussionQrcodeActivity : AtworkBaseActivity() {

    companion object {
        private const val DATA_DISCUSSION = "DATA_DISCUSSION"

        @JvmStatic
        fun getIntent(context: Context, discussion: Discussion): Intent {
            return Intent(context, DiscussionQrcodeActivity::class.java).putExtra(DATA_DISCUSSION, discussion as java.io.Serializable)
        }

        fun toQrcodeContent(discussion: Discussion): String = JSONObject()
            .put("type", "discussion")
            .put("discussion_id", discussion.mDiscussionId)
            .put("domain_id", discussion.mDomainId)
            .put("name", discussion.mName)
            .toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val discussion = intent.getSerializableExtra(DATA_DISCUSSION) as? Discussion
        if (null == discussion) {
            finish()
            return
        }

        val size = DensityUtil.dip2px(240f)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(0, DensityUtil.dip2px(72f), 0, 0)
        }
        root.addView(TextView(this).apply {
            text = discussion.mName
            textSize = 20f
        })
        root.addView(ImageView(this).apply {
            setImageBitmap(QrCodeUtils.createQRCode(toQrcodeContent(discussion), size))
        }, LinearLayout.LayoutParams(size, size).apply { topMargin = DensityUtil.dip2px(24f) })
        setContentView(root)
    }
}
