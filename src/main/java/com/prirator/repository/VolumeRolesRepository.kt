package com.prirator.repository

import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.kaopiz.kprogresshud.KProgressHUD
import com.prirator.DocExecutors
import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.DocRoleResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutorService
import java.util.concurrent.FutureTask

/**
 * 描述:
 * 当前卷的角色
 */
class VolumeRolesRepository(val executors: DocExecutors) : BaseRepository() {

    /**
     * 获取当前卷的角色，请求期间显示加载框，并挂起等待结果
     */
    suspend fun getCurrentVolumeRole(request: DocCommonReq): DocRoleResp.Result {
        // The loading dialog can be cancelled by the user, but cancelling it does not stop the
        // request below.
        val hud = KProgressHUD.create(request.activity)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(true)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)

        hud.show()
        val task = FutureTask({
            try {
                // This empty Result is returned when the network call or the request fails.
                var result = DocRoleResp.Result()
                val response = DocsApiService.getInstance().getVolumeRole(request)
                if (response.isNetSuccess) {
                    // The raw JSON is parsed into DocRoleResp and stored back, so resultResponse can
                    // be cast below.
                    response.result(NetGsonHelper.fromNetJson(response.result, DocRoleResp::class.java))
                    if (response.isRequestSuccess) {
                        result = (response.resultResponse as DocRoleResp).result
                    }
                }
                result
            } finally {
                // The dialog is dismissed on the main thread because this block runs on the networkIO
                // thread, also when an exception is thrown above.
                executors.mainThread().execute{ hud.dismiss() }
            }
        })
        (executors.networkIO() as ExecutorService).submit(task)
        // Waits for the task off the caller's thread, so that on the main thread the dialog draws
        // while the request runs.
        return withContext(Dispatchers.IO) { task.get() }
    }
}
