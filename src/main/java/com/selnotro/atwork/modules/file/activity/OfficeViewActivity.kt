/*
 * Shows an office document preview by choosing a preview fragment at runtime: the TBS service
 * first, then the X5 service. The OpenFileAction travels in the launching intent under its class's
 * string form, written by getIntent and read lazily here. When the activity is destroyed, it
 * dispatches a VIEW_CLOSE status for that action's file path.
 */
package com.selnotro.atwork.modules.file.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.velbevan.workplus.file.office.tbs.api.ITbsFileApi
import com.velbevan.workplus.file.office.x5.api.IX5FileApi
import com.selnotro.atwork.cordova.plugin.file.FileStatusUtil
import com.selnotro.atwork.infrastructure.model.file.OpenFileAction
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.extension.fetch
import com.selnotro.atwork.modules.file.CommonFileStatus
import com.selnotro.atwork.modules.file.fragement.OfficeViewBaseTbsFragment
import com.selnotro.atwork.modules.file.fragement.OfficeViewBaseX5Fragment
import com.selnotro.atwork.support.SingleFragmentActivity

class OfficeViewActivity : SingleFragmentActivity() {

    /**
     * The extra key must match the one getIntent writes. Because the value is lazy, it may first
     * be read in onDestroy.
     */
    private val openFileAction by lazy {
        intent?.getParcelableExtra<OpenFileAction>(OpenFileAction::class.java.toString())?.also {
            LogUtil.v("[file] OpenFileAction: $it")
        }
    }

    override fun createFragment(): Fragment? {
        val tbsFileService = ITbsFileApi::class.fetch()

        // TBS wins whenever both services are available. X5 is checked only when TBS is absent or
        // fails isLegal.
        if (tbsFileService != null  && tbsFileService.isLegal()) {
            LogUtil.i("[file][office] 使用 OfficeViewBaseTbsFragment")
            return OfficeViewBaseTbsFragment()
        }

        val x5FileService = IX5FileApi::class.fetch()

        if (x5FileService != null && x5FileService.isLegal()) {
            LogUtil.i("[file][office] 使用 OfficeViewBaseX5Fragment")
            return OfficeViewBaseX5Fragment()
        }

        LogUtil.i("[file][office] 没有合适的文件预览 Fragment")
        // Neither service is usable, so no fragment is supplied.
        return null
    }

    override fun onDestroy() {
        super.onDestroy()

        // No close event is sent when the action or its file path is null.
        openFileAction?.filePath?.let { filePath ->
            // 分发关闭事件
            FileStatusUtil.dispatchFileStatus(this@OfficeViewActivity, filePath, CommonFileStatus.VIEW_CLOSE)
        }
    }

    companion object {
        fun startActivity(context: Context, openFileAction: OpenFileAction) {
            getIntent(context, openFileAction).apply {
                // A non-Activity context has no task to join, so the new activity must start its
                // own.
                if (context !is Activity) {
                    // Adding the two flags equals OR-ing them, because they occupy distinct bits.
                    this.flags = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }.run {
                context.startActivity(this)
            }
        }

        private fun getIntent(context: Context, action: OpenFileAction): Intent {
            return Intent(context, OfficeViewActivity::class.java).apply {
                putExtra(OpenFileAction::class.java.toString(), action)
            }
        }
    }
}
