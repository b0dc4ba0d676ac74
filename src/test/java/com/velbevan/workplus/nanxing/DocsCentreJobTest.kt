package com.velbevan.workplus.nanxing

import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.selnotro.atwork.component.forwardDialog.ForwardMessageDialog
import com.selnotro.atwork.infrastructure.newmessage.post.chat.DocChatMessage
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.velbevan.workplus.module.docs_center.activity.DocDetailActivity
import com.velbevan.workplus.module.docs_center.activity.DocDirActivity
import com.velbevan.workplus.module.docs_center.activity.DocsCenterActivity
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.OrganizationEndpoints
import java.io.File
import java.time.Duration

/**
 * Job 19 from the launcher: the Me tab's documents row opens the documents centre; in my files the
 * button's new folder refuses a name with a colon, makes the folder under its name, lists it and
 * opens it; the folders sort by time or name, an uploaded file counts in the storage space, its
 * Members make a colleague its viewer (picked through his department's box; a picker's Cancel keeps the picks), and its link goes to
 * him: his tap on it in his chat opens its details with his own rights, and Alice's picks are gone. The recycle bin
 * lists the files deleted in my files with their sizes.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
class DocsCentreJobTest {

    @get:Rule
    val standIn = StartSupport.serverInOrganizationForEachTest("alice:secret:Alice", "bob:secret:Bob", "carol:secret:Carol")
    private val server get() = standIn.server

    @Test
    fun newFolderInMyFilesListsAndOpens() {
        val orgCode = server.store.organizationsOf(server.store.accountByLoginName("alice").user_id)[0].org_code
        OrganizationEndpoints.addDepartment(server.store, orgCode, orgCode, "Sales", server.store.accountByLoginName("bob").user_id, server.store.accountByLoginName("carol").user_id)
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get() as MainActivity
        val docs = openMyFiles(main)

        fun fabOffers(item: String) = fabOffers(docs, item)
        fun newFolder(name: String) {
            fabOffers(docs.getString(R.string.docs_new_folder))
            val input = StartSupport.await { ShadowDialog.getLatestDialog() as? AtworkAlertDialog }
            input.mEtInputContent.setText(name)
            StartSupport.findText(input.window!!.decorView, docs.getString(android.R.string.ok))!!.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        newFolder("Q1:Reports")
        assertEquals(docs.getString(R.string.doc_dir_name_error), ShadowToast.getTextOfLatestToast())
        newFolder("Archive")
        newFolder("Reports")
        val folders = { server.store.table("doc-items").values.map { it as JsonObject }.filter { "directory" == it.get("type").asString } }
        StartSupport.waitUntil { 2 == folders().size }
        assertEquals(listOf("Archive", "Reports"), folders().map { it.get("name").asString })

        // by time the newest comes first, by name they run by their names
        val rows = docs.findViewById<RecyclerView>(R.id.rv_my_doc)
        fun listed() = (0 until rows.childCount).mapNotNull { i -> listOf("Archive", "Reports").firstOrNull { null != StartSupport.findText(rows.getChildAt(i), it) } }
        StartSupport.waitUntil { 2 == listed().size }
        assertEquals(listOf("Reports", "Archive"), listed())
        StartSupport.findText(docs.window.decorView, docs.getString(R.string.docs_sort_by_time))!!.performClick()
        StartSupport.tapRow(StartSupport.await { offered(docs.getString(R.string.docs_sort_by_name)) })
        StartSupport.waitUntil { listOf("Archive", "Reports") == listed() }
        assertEquals(listOf("Archive", "Reports"), listed())

        // a file uploaded from the device counts in the space used (⋯ → Settings → Storage space)
        File(docs.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "notes.txt").writeText("twelve bytes")
        fabOffers(docs.getString(R.string.docs_upload_file))
        val pickFile = StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!
        val files = StartSupport.launch(pickFile).get()
        files.findViewById<ListView>(R.id.lv_file_select).performItemClick(null, 0, 0)
        files.findViewById<View>(R.id.tv_file_select_done).performClick()
        shadowOf(docs).receiveResult(pickFile, shadowOf(files).resultCode, shadowOf(files).resultIntent)
        // on mobile data the upload is confirmed first
        StartSupport.tapRow(StartSupport.await { offered(docs.getString(R.string.ok)) })
        StartSupport.waitUntil { server.store.table("doc-items").values.any { "file" == (it as JsonObject).get("type").asString } }
        docs.findViewById<View>(R.id.iv_docs_more).performClick()
        StartSupport.tapRow(StartSupport.findText(shadowOf(docs.application).latestPopupWindow.contentView, docs.getString(R.string.setting))!!)
        StartSupport.next().findViewById<View>(R.id.tv_check_space).performClick()
        val space = StartSupport.next()
        val used = FileUtil.formatFromSize(12) + " / " + FileUtil.formatFromSize(1L shl 32)
        StartSupport.waitUntil { null != StartSupport.findText(space.window.decorView, used) }
        assertNotNull(StartSupport.findText(space.window.decorView, used))

        // the file's Members: invite, Add members refuses nobody, its Sales box picks Bob and Carol; ✖ drops Bob from
        // the picks, and when the next pick swaps Carol for Bob only he gets Viewer
        val notes = { (0 until rows.childCount).map { rows.getChildAt(it) }.first { null != StartSupport.findText(it, "notes.txt") } }
        notes().findViewById<View>(R.id.iv_docs_more).performClick()
        StartSupport.tapRow(StartSupport.await { offered(docs.getString(R.string.doc_more_item_assist_member)) })
        StartSupport.next().findViewById<View>(R.id.title_bar_common_right_img).performClick()
        val add = StartSupport.next()
        add.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(add.getString(R.string.doc_add_member_no_allow_empty_tip), ShadowToast.getTextOfLatestToast())
        add.findViewById<View>(R.id.tv_add_member).performClick()
        val pickMember = StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!
        val memberPickerScreen = StartSupport.launch(pickMember)
        val memberPicker = memberPickerScreen.get()
        StartSupport.contactRow(StartSupport.await { memberPicker.findViewById(R.id.rvEmployeeTree) }, "Sales").findViewById<View>(R.id.ivSelect).performClick()
        val memberOk = memberPicker.findViewById<TextView>(R.id.title_bar_common_right_text)
        StartSupport.waitUntil { memberPicker.getString(R.string.ok) + "(2)" == memberOk.text.toString() }
        assertEquals(memberPicker.getString(R.string.ok) + "(2)", memberOk.text.toString())
        memberOk.performClick()
        shadowOf(add).receiveResult(pickMember, shadowOf(memberPicker).resultCode, shadowOf(memberPicker).resultIntent)
        // the picker goes as on a device, and with it the people tree's shared state
        memberPickerScreen.pause().stop().destroy()
        val picked = add.findViewById<ViewGroup>(R.id.view_add_member)
        (0 until picked.childCount).map { picked.getChildAt(it) }.first { null != StartSupport.findText(it, "Bob") }.findViewById<View>(R.id.iv_delete_member).performClick()
        // a picker left by Cancel changes nothing: Carol unticked there stays picked, and the next picker has her
        add.findViewById<View>(R.id.tv_add_member).performClick()
        val pickCancelled = StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!
        val cancelledScreen = StartSupport.launch(pickCancelled)
        val cancelled = cancelledScreen.get()
        openSales(cancelled)
        StartSupport.tapContact(cancelled.findViewById(R.id.rvEmployeeTree), "Carol")
        cancelled.findViewById<View>(R.id.title_bar_common_back).performClick()
        shadowOf(add).receiveResult(pickCancelled, shadowOf(cancelled).resultCode, shadowOf(cancelled).resultIntent)
        cancelledScreen.pause().stop().destroy()
        assertNotNull(StartSupport.findText(picked, "Carol"))
        add.findViewById<View>(R.id.tv_add_member).performClick()
        val pickAgain = StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!
        val pickerAgainScreen = StartSupport.launch(pickAgain)
        val pickerAgain = pickerAgainScreen.get()
        val okAgain = pickerAgain.findViewById<TextView>(R.id.title_bar_common_right_text)
        assertEquals(pickerAgain.getString(R.string.ok) + "(1)", okAgain.text.toString())
        openSales(pickerAgain)
        StartSupport.tapContact(pickerAgain.findViewById(R.id.rvEmployeeTree), "Carol")
        StartSupport.tapContact(pickerAgain.findViewById(R.id.rvEmployeeTree), "Bob")
        okAgain.performClick()
        shadowOf(add).receiveResult(pickAgain, shadowOf(pickerAgain).resultCode, shadowOf(pickerAgain).resultIntent)
        pickerAgainScreen.pause().stop().destroy()
        assertTrue(add.findViewById<View>(R.id.tv_add_member).isShown)
        StartSupport.tapRow(StartSupport.findText(add.window.decorView, add.getString(R.string.doc_has_auth))!!)
        val pickRole = StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!
        val roles = StartSupport.launch(pickRole).get()
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(roles.window.decorView, "Viewer") })
        roles.findViewById<View>(R.id.title_bar_common_back).performClick()
        shadowOf(add).receiveResult(pickRole, shadowOf(roles).resultCode, shadowOf(roles).resultIntent)
        assertNotNull(StartSupport.findText(add.window.decorView, "Bob"))
        add.findViewById<View>(R.id.tv_confirm).performClick()
        StartSupport.waitUntil { add.isFinishing }
        assertEquals(add.getString(R.string.doc_auth_success), ShadowToast.getTextOfLatestToast())
        val granted = server.store.table("doc-grants").values.map { (it as JsonObject).get("scope").asString.substringAfterLast('/') }
        assertEquals(listOf(server.store.accountByLoginName("bob").user_id), granted)

        // "Send link" of the file: the title bar's back, and people to send it to
        notes().findViewById<View>(R.id.iv_docs_more).performClick()
        StartSupport.tapRow(StartSupport.await { offered(docs.getString(R.string.doc_more_item_send_link)) })
        val transfer = StartSupport.next()
        assertTrue(transfer.findViewById<View>(R.id.title_bar_common_back).isShown)
        StartSupport.tapRow(StartSupport.findText(transfer.window.decorView, transfer.getString(R.string.task_select_contact_out_discussion))!!)
        val pick = StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!
        val picker = StartSupport.launch(pick).get()
        openSales(picker)
        StartSupport.tapContact(picker.findViewById(R.id.rvEmployeeTree), "Bob")
        picker.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        shadowOf(transfer).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        StartSupport.await { ShadowDialog.getLatestDialog() as? ForwardMessageDialog }.findViewById<View>(R.id.tvSend).performClick()
        val bob = server.store.accountByLoginName("bob").user_id
        StartSupport.waitUntil { ChatSessionDataWrap.getInstance().getMessages(bob).isNotEmpty() }
        assertTrue(ChatSessionDataWrap.getInstance().getMessages(bob).single() is DocChatMessage)

        StartSupport.waitUntil { null != StartSupport.findText(docs.window.decorView, "Reports") }
        StartSupport.tapRow(StartSupport.findText(docs.window.decorView, "Reports") ?: throw AssertionError("not listed; my files rows: " + docs.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_my_doc).let { "${it.adapter?.itemCount}/${it.childCount}/${it.height}" } + "; db: " + com.prirator.data.DocDaoManager.getInstance().docDao().queryDocList(null).size + "; shown: " + texts(docs.window.decorView) + "; toast: " + ShadowToast.getTextOfLatestToast()))
        val dir = StartSupport.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(DocDirActivity::class.java.name, dir.component!!.className)
        StartSupport.launch(dir)

        // Alice signs out; Bob taps the document in his chat with her: its details open with his rights, a viewer's
        main.selectTab("me")
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(main.window.decorView, main.getString(R.string.start_logout)) })
        StartSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(android.R.string.ok))!!.performClick()
        assertEquals(StartSupport.LOGIN_ACTIVITY, StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!.component!!.className)
        val bobChat = StartSupport.openChatWith(StartSupport.launch(StartSupport.signIn("bob", "secret")).get(), "Alice")
        StartSupport.await { bobChat.findViewById<View>(R.id.ll_chat_doc_link_content) }.performClick()
        val detail = StartSupport.next()
        assertEquals(DocDetailActivity::class.java, detail.javaClass)
        StartSupport.waitUntil { detail.findViewById<View>(R.id.tv_doc_ops_btn).isShown || detail.findViewById<View>(R.id.view_downloading_layout).isShown }
        detail.findViewById<View>(R.id.title_bar_common_right_img).performClick()
        StartSupport.await { offered(detail.getString(R.string.doc_more_item_favorite)) }
        assertNull(offered(detail.getString(R.string.docs_delete)))

        // Alice's picks went with her sign-out: Bob's people picker (a card for the chat) opens with none ticked
        StartSupport.findText(bobChat.findViewById(R.id.chat_detail_input_include), "+")!!.performClick()
        StartSupport.findText(bobChat.findViewById(R.id.chat_detail_chat_more_view), bobChat.getString(R.string.label_personal_card_chat_pop))!!.performClick()
        val bobPicker = StartSupport.next()
        assertEquals(bobPicker.getString(R.string.ok), bobPicker.findViewById<TextView>(R.id.title_bar_common_right_text).text.toString())
    }

    /**
     * Job 19's recycle bin (⋯ → Recycle bin): empty, it says so, and its back control shows on the page and closes it;
     * two files uploaded and deleted in my files are listed there, each with its own size.
     */
    @Test
    fun recycleBinListsDeletedFilesWithTheirSizes() {
        val docs = openMyFiles(StartSupport.launch(StartSupport.signIn("alice", "secret")).get() as MainActivity)
        fun openBin(): android.app.Activity {
            docs.findViewById<View>(R.id.iv_docs_more).performClick()
            StartSupport.tapRow(StartSupport.findText(shadowOf(docs.application).latestPopupWindow.contentView, docs.getString(R.string.docs_junk_file))!!)
            return StartSupport.next()
        }
        val empty = openBin()
        val note = empty.findViewById<TextView>(R.id.tv_no_docs)
        StartSupport.waitUntil { !empty.findViewById<View>(R.id.rv_doc_trash).isShown }
        assertTrue(note.isShown)
        assertEquals(empty.getString(R.string.doc_no_file), note.text.toString())
        val back = empty.findViewById<android.widget.ImageView>(R.id.title_bar_common_back)
        val arrow = (back.drawable as android.graphics.drawable.GradientDrawable).color!!.defaultColor
        assertTrue("back control's contrast " + StartSupport.contrast(arrow, back), 3 <= StartSupport.contrast(arrow, back))
        back.performClick()
        assertTrue(empty.isFinishing)

        // two files of 500 B and 10.74 KB from the device, uploaded and deleted
        val downloads = docs.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        File(downloads, "small.txt").writeText("s".repeat(500))
        File(downloads, "large.txt").writeText("l".repeat(11000))
        fabOffers(docs, docs.getString(R.string.docs_upload_file))
        val pickFile = StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!
        val files = StartSupport.launch(pickFile).get()
        val choices = files.findViewById<ListView>(R.id.lv_file_select)
        StartSupport.await { choices.getChildAt(1) }
        for (i in 0..1) choices.performItemClick(choices.getChildAt(i), i, choices.getItemIdAtPosition(i))
        files.findViewById<View>(R.id.tv_file_select_done).performClick()
        shadowOf(docs).receiveResult(pickFile, shadowOf(files).resultCode, shadowOf(files).resultIntent)
        StartSupport.tapRow(StartSupport.await { offered(docs.getString(R.string.ok)) })
        val rows = docs.findViewById<RecyclerView>(R.id.rv_my_doc)
        for (name in listOf("small.txt", "large.txt")) {
            drawnRow(rows, name).findViewById<View>(R.id.iv_docs_more).performClick()
            StartSupport.tapRow(StartSupport.await { offered(docs.getString(R.string.docs_delete)) })
            StartSupport.tapRow(StartSupport.await { offered(docs.getString(android.R.string.ok)) })
            StartSupport.waitUntil { server.store.table("doc-items").values.none { name == (it as JsonObject).get("name").asString } }
        }

        val bin = openBin().findViewById<RecyclerView>(R.id.rv_doc_trash)
        fun sizeOf(name: String) = texts(drawnRow(bin, name)).firstOrNull { it.contains(" · ") }?.substringBefore(" · ")
        assertEquals(listOf(FileUtil.formatFromSize(500), FileUtil.formatFromSize(11000)), listOf(sizeOf("small.txt"), sizeOf("large.txt")))
    }

    /** The drawn row of the list that names the file, once it shows. */
    private fun drawnRow(rows: RecyclerView, name: String): View =
        StartSupport.await { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { null != StartSupport.findText(it, name) } }

    /** Opens the documents centre's my files by the Me tab's row and its tab; its sort control shows once it is there. */
    private fun openMyFiles(main: MainActivity): android.app.Activity {
        main.selectTab("me")
        StartSupport.waitUntil { null != StartSupport.findText(main.window.decorView, main.getString(R.string.docs_center)) }
        StartSupport.tapRow(StartSupport.findText(main.window.decorView, main.getString(R.string.docs_center))!!)
        val docs = StartSupport.next()
        assertEquals(DocsCenterActivity::class.java, docs.javaClass)
        StartSupport.waitUntil { null != StartSupport.findText(docs.window.decorView, docs.getString(R.string.my_docs)) }
        var tab: View = StartSupport.findText(docs.window.decorView, docs.getString(R.string.my_docs))!!
        while (tab !is TabLayout.TabView) tab = tab.parent as View
        tab.performClick()
        // the sort control names the current (default) order before any is chosen
        StartSupport.await { StartSupport.findText(docs.window.decorView, docs.getString(R.string.docs_sort_by_time)) }
        return docs
    }

    /** Taps the item that my files' button offers. */
    private fun fabOffers(docs: android.app.Activity, item: String) {
        // until the folder's list (and with it the user's rights there) came, the button offers nothing
        StartSupport.waitUntil {
            if (null == offered(item)) docs.findViewById<View>(R.id.fab_doc).performClick()
            null != offered(item)
        }
        StartSupport.tapRow(offered(item) ?: throw AssertionError("no $item offered; toast: " + ShadowToast.getTextOfLatestToast() + "; volumes: " + server.store.table("doc-volumes").values))
    }

    /**
     * Opens Sales in a people picker once the tree's first level is all there, as a person's tap comes: after its
     * departments the tree asks for its people, and a department opened while that answer is on its way loses its own
     * when both reach the tree's one postValue together.
     */
    private fun openSales(picker: android.app.Activity) {
        val tree = StartSupport.await { picker.findViewById<RecyclerView>(R.id.rvEmployeeTree) }
        StartSupport.contactRow(tree, "Alice")
        StartSupport.contactRow(tree, "Sales").findViewById<View>(R.id.tvExpand).performClick()
    }

    /** The row offering the item in the dialog showing last (a bottom menu, an alert), or null. */
    private fun offered(item: String): View? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { StartSupport.findText(it, item) }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString() + (if (view.isShown) "" else "(hidden)"))
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
