/*
 * Restores a saved rich-text draft into the editor fragment. In the background it downloads a
 * bitmap for each image block that has a media id, storing it under that block's list index. Back
 * on the main thread it walks the blocks in order, inserting text blocks and image spans, and each
 * image gets the bitmap stored at its own index. Finally it sets the selection from the last block
 * and updates the fragment's state flags.
 */
package com.selnotro.atwork.modules.richtext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import com.selnotro.atwork.modules.richtext.helper.RichFuncHelper
import com.selnotro.atwork.modules.richtext.model.DraftEditorBlock
import com.selnotro.atwork.utils.ImageCacheHelper
import com.elririx.richeditor.model.RichEditorBlock
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class RestoreDraftTask(
    private val draftEditorBlockList: List<DraftEditorBlock>,
    private val bitmapHashMap: HashMap<Int, Bitmap>,
    private val fragment: RichEditorPageDialogFragment
) :
    AsyncTask<Void, Void, HashMap<Int, Bitmap>>() {

    /**
     * Index i links each block to the bitmap stored for it; an image whose download or decode
     * failed gets null from result[i]. Blocks of any other type are ignored.
     */
    override fun onPostExecute(result: HashMap<Int, Bitmap>) {
        super.onPostExecute(result)
        for (i in draftEditorBlockList.indices) {
            synchronized(this) {
                val draftEditorBlock = draftEditorBlockList[i]

                if ("block_normal_text" == draftEditorBlock.blockType) {

                    val normal = RichEditorBlock()
                    normal.blockType = draftEditorBlock.blockType
                    normal.text = draftEditorBlock.text
                    normal.inlineStyleEntityList = draftEditorBlock.inlineStyleEntities
                    fragment.richEditText.insertBlockText(normal)
                } else if ("image" == draftEditorBlock.blockType) {
                    // An image block without image data is skipped, but the loop goes on.
                    val presetImage = draftEditorBlock.image ?: return@synchronized

                    fragment.doAddBlockImageSpan(presetImage.path, presetImage, result[i], true)
                }
            }
        }
        if (draftEditorBlockList.isNotEmpty()) {
            // The last block's type, such as "image", is passed on to set the editor's selection.
            val lastTag = draftEditorBlockList[draftEditorBlockList.size - 1].blockType
            RichFuncHelper.richSelection(fragment.richEditText, lastTag.toString())
        }
        // Only the first restore with non-empty input dims the send button to 0.37 alpha; hasInit
        // stops it from happening again.
        if (fragment.mInputStr.isNotEmpty() && !fragment.hasInit) {
            fragment.richInputSend.alpha = 0.37f
            fragment.hasInit = true
        }
        fragment.exceedMaxLengthByBurnMoreFirstFinish = true
    }

    override fun doInBackground(vararg voids: Void?): HashMap<Int, Bitmap> {
        for (i in draftEditorBlockList.indices) {
            synchronized(this) {
                if ("image" != draftEditorBlockList[i].blockType) {
                    return@synchronized
                }

                val image = draftEditorBlockList[i].image ?: return@synchronized
                val mediaId = image.mediaId
                // A null or empty media id means there is nothing to fetch, so that index gets no
                // map entry.
                if (mediaId == null || mediaId.isEmpty()) {
                    return@synchronized
                }
                val mediaUrl = ImageCacheHelper.getMediaUrl(mediaId)
                try {
                    val url = URL(mediaUrl)
                    val conn = url.openConnection() as HttpURLConnection
                    try {
                        conn.doInput = true
                        conn.connect()
                        conn.inputStream.use { inputStream ->
                            // undecodable images are left out of the map
                            val bitmap = BitmapFactory.decodeStream(inputStream)
                            if (bitmap != null) {
                                bitmapHashMap[i] = bitmap
                            }
                        }
                    } finally {
                        conn.disconnect()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return bitmapHashMap
    }
}
