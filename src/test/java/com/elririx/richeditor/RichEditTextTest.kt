/*
 * Drives one RichEditText through typing, a style button, a colour change and an image insert,
 * then reads its content back as blocks. A second editor rebuilt from one block must give the same
 * styles. The second test passes the blocks through JsonToRichTextUtil to check the text that is
 * sent.
 */
package com.elririx.richeditor

import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import com.elririx.richeditor.model.BlockImageSpanVm
import com.elririx.richeditor.model.RichEditorBlock
import com.elririx.richeditor.model.StyleBtnVm
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.google.gson.Gson
import com.selnotro.atwork.modules.richtext.model.DraftEditorBlock
import com.selnotro.atwork.modules.richtext.model.ImageVm
import com.selnotro.atwork.modules.richtext.utils.JsonToRichTextUtil
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The editor's content as blocks: typed text takes the styles that are on, images stand on lines
 * of their own, and blocks put back give the same content.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class RichEditTextTest {

    /**
     * Turns a block's inline styles into sorted type@offset+length strings, so comparisons ignore
     * the order of the list; bold over the third and fourth characters gives bold@2+2.
     */
    private fun RichEditorBlock.styles() = inlineStyleEntityList.map { "${it.inlineType}@${it.offset}+${it.length}" }.sorted()

    @Test
    fun typedTextImagesAndRestoredBlocks() {
        val context = RuntimeEnvironment.getApplication()
        val editor = RichEditText(context)
        val boldButton = ImageView(context)
        // The button is registered as the bold style's icon and click target, so a click on it
        // toggles bold for the text typed after it.
        editor.initStyleButton(StyleBtnVm.Builder().setType("bold").setIvIcon(boldButton).setClickedView(boldButton).build())

        editor.append("ab")
        boldButton.performClick()
        // Colour index 2 applies to the text typed next; the styles below read it as red and the
        // earlier text as black.
        editor.modifyForegroundTextColor(2)
        editor.append("cd")
        val image = ImageVm().apply { width = 40; height = 20; mediaId = "m1" }
        // The image goes into a block of its own after the text block.
        editor.insertBlockImage(null, null, BlockImageSpanVm(image, 40, 20), null) {}

        val blocks = editor.content
        assertEquals(listOf("block_normal_text", "image"), blocks.map { it.blockType })
        assertEquals("abcd", blocks[0].text)
        assertEquals(listOf("bold@2+2", "foreground_color_black@0+2", "foreground_color_red@2+2"), blocks[0].styles())
        assertSame(image, blocks[1].blockImageSpanObtainObject)

        // with bold switched off, selecting "ab" and switching bold on styles it as well
        boldButton.performClick()
        // Bold was just switched off, so the bold@0+2 range checked next can only come from
        // toggling over this selection.
        editor.setSelection(0, 2)
        editor.richUtils.toggleStyleFromClickBtn("bold")
        assertTrue(editor.content[0].styles().contains("bold@0+2"))

        val restored = RichEditText(context)
        // Rebuilding from the first block alone must reproduce every style range.
        restored.insertBlockText(blocks[0])
        assertEquals(blocks[0].styles(), restored.content[0].styles())

        editor.clearContent()
        assertTrue(editor.content.isEmpty())
    }

    /** As the editor sends it: a blank line between paragraphs stays when the last paragraph has two colours. */
    @Test
    fun aBlankLineBeforeAParagraphOfTwoColoursIsSent() {
        val editor = RichEditText(RuntimeEnvironment.getApplication())
        editor.append("Hello\n\nab")
        editor.modifyForegroundTextColor(2)
        editor.append("cd")
        val blocks = editor.content.map { DraftEditorBlock().apply { blockType = it.blockType; text = it.text; inlineStyleEntities = it.inlineStyleEntityList } }

        val json = JSONObject(JsonToRichTextUtil.jsonToRichTextJson("", Gson().toJson(blocks), CopyOnWriteArrayList()).first)
        // The content's first array holds the first line's segments; joined, their texts must keep
        // both newlines.
        val line = json.getJSONArray("content").getJSONArray(0)
        assertEquals("Hello\n\nabcd", (0 until line.length()).joinToString("") { line.getJSONObject(it).optString("text") })
    }
}
