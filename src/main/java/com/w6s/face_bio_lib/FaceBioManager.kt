/*
 * Wraps the face-recognition network calls and reports each outcome to an optional listener. Each
 * method except isFaceBioAuthOpen runs a blocking service call inside an AsyncTask on the shared
 * AsyncTaskThreadPool. It then reports the result from onPostExecute, which AsyncTask runs on the
 * main thread. Photos are rotated, compressed and Base64-encoded by compressPhoto into a request's
 * faceId. Requests are serialized with htmlGson, and failures carry a code from getFailCode.
 */
package com.w6s.face_bio_lib

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import android.text.TextUtils
import android.util.Base64
import com.velbevan.threadGear.AsyncTaskThreadPool
import com.selnotro.atwork.api.sdk.auth.util.EncryptHelper
import com.selnotro.atwork.api.sdk.faceBio.FaceBioAsyncNetService
import com.selnotro.atwork.api.sdk.faceBio.FaceBioSyncNetService
import com.selnotro.atwork.api.sdk.faceBio.facep.responseModel.BizTokenResponse
import com.selnotro.atwork.api.sdk.faceBio.requestModel.FaceBioFilmRequest
import com.selnotro.atwork.api.sdk.faceBio.requestModel.FaceBioToggle
import com.selnotro.atwork.api.sdk.faceBio.responseModel.IsFaceBioAuthResult
import com.selnotro.atwork.api.sdk.faceBio.responseModel.SetFaceBioFilmResult
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.infrastructure.plugin.face.OnFaceBioResultListener
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.BitmapUtil
import com.selnotro.atwork.infrastructure.utils.ImageShowHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File

object FaceBioManager {

    /**
     * Passes straight through to the async service, so no thread pool task is created here.
     */
    fun isFaceBioAuthOpen(username: String, listener: OnFaceBioResultListener<IsFaceBioAuthResult>?) {
        FaceBioAsyncNetService.isFaceBioAuthOpen(username, listener)
    }

    fun setFaceBioFilm(context: Context, isFirstSetFilm: Boolean, photoPath: String, listener: OnFaceBioResultListener<SetFaceBioFilmResult>?) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void?): HttpResult {
                val faceBioFilmRequest = FaceBioFilmRequest(FaceBioProvider().provider)
                val userBasic = LoginUserInfo.getInstance().getLoginUserBasic(context)
                faceBioFilmRequest.faceId = compressPhoto(photoPath)
                // The encrypted login password is attached only on the first enrollment; later
                // calls send just the new photo.
                if (isFirstSetFilm) {
                    faceBioFilmRequest.password = EncryptHelper.getEncryptedPwd(context, userBasic.mLoginUsernameInput, userBasic.password)
                }
                val jsonString = htmlGson.toJson(faceBioFilmRequest)
                return FaceBioSyncNetService.setFaceBioFilm(context, jsonString)
            }

            /**
             * A failed request passes the server status to the listener when a response body
             * exists, otherwise -2.
             */
            override fun onPostExecute(result: HttpResult) {
                if (result.isRequestSuccess) {
                    listener?.onSuccess(result.resultResponse as SetFaceBioFilmResult)
                } else listener?.onFailure(getFailCode(result), result.error)
            }

        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * 开启/关闭 人脸识别
     */
    fun toggleFaceBioAuth(context: Context, toggle: FaceBioToggle, listener: OnFaceBioResultListener<BasicResponseJSON>?) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void?): HttpResult {
                // The photo is encoded only when a path is given and the file exists; otherwise
                // faceId keeps whatever the caller set.
                if (!TextUtils.isEmpty(toggle.photoPath)) {
                    if (File(toggle.photoPath).exists()) {
                        toggle.faceId = compressPhoto(toggle.photoPath)
                    }
                }
                val jsonString = htmlGson.toJson(toggle)
                // The same JSON body goes to either the enable or disable endpoint, chosen by
                // toggleEnable.
                return if (toggle.toggleEnable)
                    FaceBioSyncNetService.enableFaceIdAuth(context, jsonString)
                else FaceBioSyncNetService.disableFaceIdAuth(context, jsonString)
            }

            override fun onPostExecute(result: HttpResult?) {
                // A null result is reported as code -1 with an empty message.
                if (result == null) {
                    listener?.onFailure(-1, "")
                    return
                }

                if (result.isRequestSuccess) {
                    listener?.onSuccess(result.resultResponse)
                } else listener?.onFailure(getFailCode(result), result.error)

            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * 获取授权后人脸识别Token
     */
    fun getAuthorizedFaceBioToken(context: Context, listener: OnFaceBioResultListener<BizTokenResponse>?) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void?): HttpResult {
                // No request body is built; the service fetches the token using only the context.
                return FaceBioSyncNetService.getBizToken(context)
            }

            override fun onPostExecute(result: HttpResult?) {
                if (result == null) {
                    listener?.onFailure(-1, "")
                    return
                }
                if (result.isRequestSuccess) {
                    listener?.onSuccess(result.resultResponse as BizTokenResponse)
                } else listener?.onFailure(getFailCode(result), result.error)

            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    private fun compressPhoto(path: String): String {
        // The bitmap is rotated first so the uploaded image is upright before it is encoded.
        val bitmap = ImageShowHelper.getRotateImageBitmap(path, false)
        val bytes = BitmapUtil.Bitmap2JpgBytes(bitmap, true)
        // The JPEG bytes are recompressed with two fixed numeric limits passed to ImageShowHelper.
        val compressImage =
                ImageShowHelper.compressImage(bytes, null, Bitmap.CompressFormat.JPEG, 1440000, 1048576)
        // NO_WRAP yields one line with no newline characters, so the string fits a single JSON
        // field.
        val drawPic = Base64.encodeToString(compressImage, Base64.NO_WRAP)
        return drawPic
    }

    /**
     * The getter builds a new Gson instance on every access.
     */
    private val htmlGson: Gson
        get() {
            return GsonBuilder().disableHtmlEscaping().create()
        }

    /**
     * Returns -1 for a null result and -2 when there is no response body. Otherwise it returns the
     * response status as an Int, so a status of 401 gives 401.
     */
    private fun getFailCode(result: HttpResult?): Int {
        if (result == null) {
            return -1
        }
        val resultResponse = result.resultResponse ?: return -2
        return resultResponse.status.toInt()
    }

}
