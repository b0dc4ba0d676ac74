/*
 * Shares a loading spinner and HTTP result parsing across repositories. Subclasses show a spinner
 * on the main thread, parse a network result into a response model, then dismiss the same spinner.
 * Parsing throws DocError when the network fails or the request is unsuccessful.
 */
package com.prirator.repository

import android.app.Activity
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.api.sdk.util.NetWorkHttpResultHelper
import com.kaopiz.kprogresshud.KProgressHUD
import com.prirator.exception.DocError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseRepository {

    /**
     * Each show call replaces this handle, so dismiss only closes the most recent spinner; one
     * shown earlier stays open.
     */
    var dialog: KProgressHUD? = null

    internal fun parseHttpResult(result: HttpResult, clazz: Class<out BasicResponseJSON?> = BasicResponseJSON::class.java) {
        if (result.isNetSuccess) {
            // Converts the raw body into clazz and hands it back to result, together with the
            // status read from the same body.
            result.result(NetGsonHelper.fromNetJson(result.result, clazz), NetWorkHttpResultHelper.getResultStatus(result.result))
        } else {
            // A network failure throws code -1 before the request-success check below is reached.
            throw DocError(-1, "network connection error")
        }

        if (!result.isRequestSuccess) {
            // Uses the HTTP status code, with the error text or, when that is null, the raw body.
            throw DocError(result.httpStatusCode, result.error ?: "${result.result}")
        }
    }

    internal suspend fun showLoadingDialog(activity: Activity?) = withContext(Dispatchers.Main){
        // A null activity shows nothing and leaves dialog as it was.
        activity ?: return@withContext
        dialog = KProgressHUD.create(activity)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(true)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
            .show()
    }

    internal suspend fun dismissLoadingDialog() = withContext(Dispatchers.Main){
        dialog?.dismiss()
    }

    // the receiver forms the repositories call: activity.showLoadingDialog(), httpResult.parseHttpResult(X::class.java)
    @JvmName("showLoadingDialogOf")
    internal suspend fun Activity?.showLoadingDialog() = showLoadingDialog(this)

    /**
     * This extension has the same JVM signature as the member parseHttpResult(HttpResult, Class),
     * so it needs its own JVM name.
     */
    @JvmName("parseHttpResultOf")
    internal fun HttpResult.parseHttpResult(clazz: Class<out BasicResponseJSON?> = BasicResponseJSON::class.java) = parseHttpResult(this, clazz)

}
