package com.selnotro.atwork.modules.aboutme.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velbevan.qrcode.util.QrCodeUtils
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.support.AtworkBaseActivity

/**
 * "My QR code": the signed-in user's business card as a QR code (a vCard: name, phone, email),
 * which any scanner reads as a contact.
 */
class PersonalQrcodeActivity : AtworkBaseActivity() {

    companion object {
        private const val DATA_USER = "DATA_USER"

        @JvmStatic
        fun getIntent(context: Context, user: User): Intent {
            return Intent(context, PersonalQrcodeActivity::class.java).putExtra(DATA_USER, user as java.io.Serializable)
        }

        /**
         * The vCard 3.0 text of the user's card; fields the user has not filled are left out.
         */
        fun toVCard(user: User): String {
            val lines = arrayListOf("BEGIN:VCARD", "VERSION:3.0", "FN:${user.showName}")
            user.mPhone?.takeIf { it.isNotEmpty() }?.let { lines.add("TEL:$it") }
            user.mEmail?.takeIf { it.isNotEmpty() }?.let { lines.add("EMAIL:$it") }
            lines.add("END:VCARD")
            return lines.joinToString("\n")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = intent.getSerializableExtra(DATA_USER) as? User
        if (null == user) {
            finish()
            return
        }

        setQrcodeContentView(user.showName, toVCard(user))
    }
}

/** A screen of just a title over a QR code of [content] (personal and discussion QR codes). */
fun Activity.setQrcodeContentView(title: String?, content: String) {
    val size = DensityUtil.dip2px(240f)
    val root = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundColor(0xFFFFFFFF.toInt())
        setPadding(0, DensityUtil.dip2px(72f), 0, 0)
    }
    root.addView(TextView(this).apply {
        text = title
        textSize = 20f
    })
    root.addView(ImageView(this).apply {
        setImageBitmap(QrCodeUtils.createQRCode(content, size))
    }, LinearLayout.LayoutParams(size, size).apply { topMargin = DensityUtil.dip2px(24f) })
    setContentView(root)
}
