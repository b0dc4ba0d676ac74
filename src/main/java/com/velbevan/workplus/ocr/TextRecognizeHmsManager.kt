/*
 * Runs on-device text recognition on an image file with the HMS ML local text analyzer while a
 * progress dialog is shown. The entry decodes the file, starts an asynchronous analysis and
 * registers success and failure listeners. Both listeners dismiss the dialog and stop the analyzer
 * before checking whether the user cancelled through the dialog. On success, each recognized line
 * becomes an entity with its confidence and bounding box, and the list is sorted top to bottom. A
 * non-empty list opens the result screen; an empty one shows a toast.
 */
package com.velbevan.workplus.ocr

import android.content.Context
import android.graphics.BitmapFactory
import androidx.fragment.app.FragmentManager
import com.velbevan.workplus.character.recognition.R
import com.velbevan.workplus.ocr.model.TextRecognitionEntity
import com.velbevan.workplus.ocr.ui.RecognizeProgressView
import com.velbevan.workplus.ocr.ui.TextRecognitionActivity
import com.velbevan.workplus.ui.component.AtworkToast
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.text.MLLocalTextSetting
import com.huawei.hms.mlsdk.text.MLText
import java.io.IOException

object TextRecognizeHmsManager {

    /**
     * 通过华为 sdk 进行相关文字识别
     */
    fun startRecognizeByHms(context: Context, path: String, fragmentManager: FragmentManager) {
        localAnalyzer(context, path, fragmentManager)
    }

    /**
     * 使用端侧 SDK 进行文字识别
     */
    private fun localAnalyzer(context: Context, imagePath: String, fragmentManager: FragmentManager) {
        // The bitmap is decoded on the calling thread, before the dialog appears and before the
        // analysis starts.
        val bitmap = BitmapFactory.decodeFile(imagePath)
        val recognizeProgressView = RecognizeProgressView()
        recognizeProgressView.show(fragmentManager, "VIEW_TEXT_RECOGNIZE_PROGRESS")
        var dataList: ArrayList<TextRecognitionEntity> = arrayListOf()
        val setting = MLLocalTextSetting.Factory()
            .setOCRMode(1)
            .setLanguage("zh")
            .create()
        val analyzer = MLAnalyzerFactory.getInstance().getLocalTextAnalyzer(setting) //创建文字识别器。
        val frame = MLFrame.fromBitmap(bitmap)
        val task = analyzer.asyncAnalyseFrame(frame)
        task.addOnSuccessListener(OnSuccessListener {
            recognizeProgressView.dismissAllowingStateLoss()
            // The analyzer is stopped before the result is handled, so it is released even when
            // the user has cancelled and the result is discarded.
            try { analyzer.stop() } catch (e: IOException) { }
            dataList = handleSuccess(it)
            // The cancel flag is read only after analysis finishes, so a cancelled run still
            // completes but opens no screen and shows no toast.
            if (recognizeProgressView.cancelRecognize) {
                return@OnSuccessListener
            }
            if (dataList.size > 0) {
                TextRecognitionActivity.startActivity(context, imagePath, dataList)
            } else {
                AtworkToast.showToast(context.resources.getString(R.string.text_recognition_no_result))
            }
        }).addOnFailureListener(OnFailureListener { e ->
            recognizeProgressView.dismissAllowingStateLoss()
            try { analyzer.stop() } catch (ex: IOException) { }
            if (recognizeProgressView.cancelRecognize) {
                return@OnFailureListener
            }
            AtworkToast.showToast(e.message.toString())
        })
    }

    /**
     * 本地识别成功的处理
     */
    private fun handleSuccess(text: MLText): ArrayList<TextRecognitionEntity> {
        val dataList: ArrayList<TextRecognitionEntity> = arrayListOf()
        text.blocks.forEach { block ->
            block.contents.forEach { textBase ->
                val textLine = textBase as MLText.TextLine
                val confidence = textLine.confidence
                val stringValue = textBase.stringValue
                val top = textBase.border.top
                val left = textBase.border.left
                val right = textBase.border.right
                val bottom = textBase.border.bottom
                val textRectangle = TextRecognitionEntity.TextRectangles()
                textRectangle.apply {
                    angle = 0
                    this.top = top
                    this.left = left
                    // Size comes from the border edges, e.g. left 20 and right 140 give width 120;
                    // the angle is always 0 here.
                    width = right - left
                    height = bottom - top
                }
                val probability = confidence.toDouble()
                val data = TextRecognitionEntity(probability, stringValue, textRectangle, false)
                dataList.add(data)
            }
        }

        val priorityLeft: Comparator<TextRecognitionEntity> = Comparator { first, second ->
            first.textRectangles.left - second.textRectangles.left
        }
        val priorityTop: Comparator<TextRecognitionEntity> = Comparator { first, second ->
            first.textRectangles.top - second.textRectangles.top
        }
        // The second sort is stable, so entries end ordered by top, and equal tops keep the
        // left-to-right order from the first sort, e.g. (top 10, left 50) and (top 10, left 5) end
        // as left 5 then left 50.
        return dataList.sortedWith(priorityLeft).sortedWith(priorityTop).toMutableList() as ArrayList<TextRecognitionEntity>
    }
}
