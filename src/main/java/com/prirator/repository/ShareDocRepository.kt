/*
 * Requests a share for a document. On success it opens the share result screen with the returned
 * name, password and link, then closes the calling activity. The network call and parsing run on
 * the IO dispatcher, and the UI steps switch to the main dispatcher. A DocError with code 209218
 * shows a dedicated toast, and any other DocError shows the common error toast.
 */
package com.prirator.repository

import android.content.ComponentName
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.prirator.R
import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.DocShareResult
import com.prirator.exception.DocError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareDocRepository : BaseRepository() {
    suspend fun shareDoc(activity: FragmentActivity?, req: DocCommonReq) {
        withContext(Dispatchers.IO) {
            val data = DocsApiService.getInstance().doFileByOps(req)
            try {
                parseHttpResult(data, DocShareResult::class.java)
                val procession = data.resultResponse as DocShareResult
                withContext(Dispatchers.Main) {
                    val intent = Intent()
                    // The target screen is found by its explicit component class name inside the
                    // app's package. This works without an intent filter, but it breaks if that
                    // class is renamed.
                    intent.component = ComponentName(AppUtil.getPackageName(activity), "com.velbevan.workplus.module.docs_center.activity.DocShareResultActivity")
                    intent.putExtra("INTENT_DOC_SHARE_NAME", procession.result.name)
                    intent.putExtra("INTENT_DOC_SHARE_PASSWORD", procession.result.password)
                    intent.putExtra("INTENT_DOC_SHARE_LINK", procession.result.shareUrl)
                    // When activity is null, both calls are skipped and no screen opens.
                    activity?.startActivity(intent)
                    activity?.finish()
                }
            } catch (e: DocError) {
                // 分享次数超出限制
                if (e.errorCode == 209218) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(activity, activity?.getString(R.string.doc_share_over_limit), Toast.LENGTH_SHORT).show()
                    }

                    // Leaves the IO block early so the common error toast is not shown after the
                    // dedicated one.
                    return@withContext
                }
                e.showCommonErrorToast()
            }

        }
    }
}
