/*
 * Sends an image file to a server OCR service as base64 and turns the JSON reply into recognition
 * entities. The entry shows a progress dialog and runs the file read, encoding and request in an
 * AsyncTask background step. The reply is handled on the main thread in onPostExecute, and the
 * dialog's cancel callback dismisses it and cancels the task. Checks run in order: a matching
 * status shows the server message, a missing result object shows a timeout message, a missing data
 * object shows the error text, and an empty results array shows a no-result message. Only a
 * non-empty array is parsed and passed to the result screen.
 */
package com.velbevan.workplus.ocr

import android.content.Context
import android.os.AsyncTask
import androidx.fragment.app.FragmentManager
import com.velbevan.workplus.character.recognition.R
import com.velbevan.workplus.encryption.base64.Base64Util
import com.velbevan.workplus.ocr.model.TextRecognitionEntity
import com.velbevan.workplus.ocr.ui.RecognizeProgressView
import com.velbevan.workplus.ocr.ui.TextRecognitionActivity
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.ocr.OcrSyncNetService
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.w6s.ctxApp
import org.json.JSONException
import org.json.JSONObject

object TextRecognizeInterfaceManager {

    /**
     * 通过服务器接口进行文字识别
     */
     fun startRecognizeByInterface(context: Context, path: String, fragmentManager: FragmentManager) {
        val recognizeProgressView = RecognizeProgressView()
        recognizeProgressView.show(
            fragmentManager,
            "VIEW_TEXT_RECOGNIZE_PROGRESS"
        )
        val ocrRequestTask = object : AsyncTask<Void, Void, HttpResult?>() {
            override
            fun doInBackground(vararg params: Void?): HttpResult? {
                // Reading and encoding happen inside the background step, so a large file does not
                // block the main thread.
                val imageStream = FileUtil.readFile(path)
                val imageBase64 = Base64Util.encode(imageStream)
                var httpResult: HttpResult? = null
                try {
                    httpResult = OcrSyncNetService().postOrcSyncV2(
                        ctxApp,
                        "AI_Ocr_Bank",
                        "common_character_recognize",
                        "direct",
                        imageBase64
                    )
                } catch (e: Exception) {
                    // On an exception the result stays null, so onPostExecute takes its final else
                    // branch and only dismisses the dialog, with no toast.
                    e.printStackTrace()
                    recognizeProgressView.dismissAllowingStateLoss()
                }
                return httpResult
            }

            override
            fun onPostExecute(result: HttpResult?) {
                super.onPostExecute(result)
                // When result is null, result?.isNetSuccess is null, and null == true is false, so
                // a missing result and a failed request both reach the silent else branch.
                if (result?.isNetSuccess == true) {
                    recognizeProgressView.dismissAllowingStateLoss()
                    try {
                        val jsonObject = JSONObject(result.result)
                        val status = jsonObject.optString("status")
                        // The status is compared as a string; a reply without a status key does
                        // not match and goes on to the result checks.
                        if (status == "100000") {
                            val message = jsonObject.optString("message")
                            handleFailureResult(message)
                            return
                        } else {
                            val resultJson = jsonObject.optJSONObject("result")
                            if (null == resultJson) {
                                val message =
                                    ctxApp.resources.getString(R.string.text_recognition_timeout)
                                handleFailureResult(message)
                                return
                            }
                            val dataJson = resultJson.optJSONObject("data")
                            if (null == dataJson) {
                                val message = resultJson.optString("error")
                                // Error text mentioning a timeout is replaced by the localized
                                // timeout message; any other error text is shown as it is.
                                if (message.contains("Read timed out") || message.contains("timeout")) {
                                    val mes =
                                        ctxApp.resources.getString(R.string.text_recognition_timeout)
                                    handleFailureResult(mes)
                                } else {
                                    handleFailureResult(message)
                                }
                                return
                            }
                            val resultArray = dataJson.optJSONArray("results")
                            if (null != resultArray && resultArray.length() > 0) {
                                // The whole reply is serialized back to a string and parsed again,
                                // so the parser walks the same result, data and results path
                                // checked here.
                                val data = jsonObject.toString()
                                handlerSuccessResult(
                                    context,
                                    path,
                                    generateTextRecognitionData(data)
                                )
                            } else {
                                val message = ctxApp.resources.getString(R.string.text_recognition_no_result)
                                handleFailureResult(message)
                                return
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // A malformed reply is only logged, and the user sees no message.
                        recognizeProgressView.dismissAllowingStateLoss()
                    }
                } else {
                    recognizeProgressView.dismissAllowingStateLoss()
                }
            }
        }
        ocrRequestTask.execute()
        recognizeProgressView.setCancelCallbackListener(
            object : RecognizeProgressView.CancelCallbackListener {
                override
                fun cancelRecognize(cancel: Boolean) {
                    if (cancel) {
                        // Cancelling passes true to interrupt the background step; a cancelled
                        // AsyncTask does not run onPostExecute, so no result screen or toast
                        // follows.
                        recognizeProgressView.dismiss()
                        if (!ocrRequestTask.isCancelled) {
                            ocrRequestTask.cancel(true)
                        }
                    }
                }
            })
    }

    /**
     * 调起文字识别界面
     */
    fun handlerSuccessResult(context: Context, path: String, data: ArrayList<TextRecognitionEntity>) {
        TextRecognitionActivity.startActivity(context, path, data)
    }

    fun handleFailureResult(message: String) {
        AtworkToast.showToast(message)
    }

    /**
     * 接口数据结构化
     */
    fun generateTextRecognitionData(data: String): ArrayList<TextRecognitionEntity> {
        val dataList = ArrayList<TextRecognitionEntity>()
        try {
            val json = JSONObject(data)
            // A missing result, data or results level leaves the returned list empty.
            val resultData = json.optJSONObject("result")?.optJSONObject("data")?.optJSONArray("results")
            if (null != resultData) {
                val length = resultData.length()
                for (index in 0 until length) {
                    val jsonObject = resultData.optJSONObject(index)
                    val text = jsonObject.optString("text")
                    // optDouble gives NaN for a missing probability, and optInt below gives 0 for
                    // any missing box field.
                    val probability = jsonObject.optDouble("probability")
                    val textRecangleData = jsonObject.optJSONObject("text_rectangles")
                    // Entries without text_rectangles are skipped, so the list can be shorter than
                    // the array, e.g. 3 results with one lacking a box give 2 entries.
                    if (null != textRecangleData) {
                        val textRecangle = TextRecognitionEntity.TextRectangles().apply {
                            angle = textRecangleData.optInt("angle")
                            height = textRecangleData.optInt("height")
                            left = textRecangleData.optInt("left")
                            top = textRecangleData.optInt("top")
                            width = textRecangleData.optInt("width")
                        }
                        // Uses the three-argument constructor, while the on-device path passes
                        // false as a fourth argument.
                        val dataInfo = TextRecognitionEntity(probability, text, textRecangle)
                        dataList.add(dataInfo)
                    }
                }
            }
        } catch (e: Exception) {
            // A parse error is logged, and the entries added before it are still returned.
            e.printStackTrace()
        }
        return dataList
    }
}
