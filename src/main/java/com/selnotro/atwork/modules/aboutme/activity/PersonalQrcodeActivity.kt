/*
 * Shows the signed-in user's card and personal QR code. The user arrives as a Serializable extra,
 * and the profile fields are set at once. The organisation and job title load on the IO
 * dispatcher. A flow from fetchPersonalQrcodeFlow supplies the QR image and its lifetime, and each
 * emission redraws both. Both jobs run in lifecycleScope and stop with the activity.
 * setQrcodeContentView builds a separate screen in code: a title over a QR code, with no layout
 * file.
 */
package com.selnotro.atwork.modules.aboutme.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.velbevan.qrcode.util.QrCodeUtils
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentPersonalQrcodeV2Binding
import com.selnotro.atwork.infrastructure.manager.employee.EmployeeManager
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.modules.aboutme.service.fetchPersonalQrcodeFlow
import com.selnotro.atwork.modules.qrcode.activity.QrcodeScanActivity
import com.selnotro.atwork.support.AtworkBaseActivity
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.atwork.utils.ImageCacheHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * "My QR code": the signed-in user's card (name, organisation, position, phone, email) over the
 * personal QR code that the server issues (valid for a while); a colleague who scans it sees the
 * user's profile. Scan opens the scanner.
 */
class PersonalQrcodeActivity : AtworkBaseActivity() {

    companion object {
        private const val DATA_USER = "DATA_USER"

        @JvmStatic
        fun getIntent(context: Context, user: User): Intent {
            // The cast selects the Serializable overload of putExtra, so User has to be
            // Serializable.
            return Intent(context, PersonalQrcodeActivity::class.java).putExtra(DATA_USER, user as java.io.Serializable)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? gives null for a missing or foreign extra, and the screen then closes without
        // drawing.
        val user = intent.getSerializableExtra(DATA_USER) as? User
        if (null == user) {
            finish()
            return
        }

        setContentView(R.layout.fragment_personal_qrcode_v_2)
        // The binding is made from llMainContent's parent, so every bound view must sit under that
        // parent.
        val binding = FragmentPersonalQrcodeV2Binding.bind(findViewById<View>(R.id.llMainContent).parent as View)
        binding.vTitleBar.titleBarCommonTitle.setText(R.string.start_my_qrcode)
        binding.vTitleBar.titleBarCommonBack.setOnClickListener { finish() }
        binding.tvName.text = user.showName
        ImageCacheHelper.displayImageByMediaId(user.mAvatar, binding.ivAvatar, ImageCacheHelper.getMyAccountAvatarOptions())
        binding.tvTel.text = user.mPhone
        binding.tvEmail.text = user.mEmail
        binding.tvScan.setOnClickListener { startActivity(QrcodeScanActivity.getIntent(this)) }

        lifecycleScope.launch {
            // Remote employees come first, and an empty remote list falls back to the stored list.
            // Any exception makes the whole result null, which leaves the organisation and job
            // title empty.
            val employee = withContext(Dispatchers.IO) {
                // as the profile screen: fetched from the server (the local table holds none for the user), the stored ones offline
                runCatching { EmployeeManager.getInstance().queryOrgAndEmpListRemoteSync(applicationContext, user.mUserId, true).ifEmpty { EmployeeManager.getInstance().queryUserEmployeeListSync(user.mUserId) }?.firstOrNull() }.getOrNull()
            }
            binding.tvOrg.text = employee?.orgInfo?.orgName
            // The job title comes from the first position only. No employee, or no positions,
            // leaves it empty.
            binding.tvJobTitle.text = employee?.let { found -> found.positions?.firstOrNull()?.let { found.getThreeShowJobTitleFromPosition(it) } }
        }

        fetchPersonalQrcodeFlow(this, user.mUserId).onEach { (bitmap, survivalSeconds) ->
            binding.ivQrcode.setImageBitmap(bitmap)
            // The lifetime is shown in whole minutes, truncated: 3600 seconds gives 60, and 90
            // gives 1.
            binding.tvHint.text = getString(R.string.personal_qrcode_hint, (survivalSeconds / 60).toInt())
        }.catch {
            // An error ends the flow, so the last QR code drawn stays on screen.
            ErrorHandleUtil.handleError(it)
        }.launchIn(lifecycleScope)
    }
}

/** A screen of just a title over a QR code of [content] (personal and discussion QR codes). */
fun Activity.setQrcodeContentView(title: String?, content: String) {
    // This size is the side length of both the QR bitmap and its view, so the image is drawn at
    // its own size.
    val size = DensityUtil.dip2px(240f)
    val root = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Opaque white: 0xFFFFFFFF as an ARGB int.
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
