package com.velbevan.workplus.nanxing

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.velbevan.workplus.module.docs_center.activity.DocDirActivity
import com.velbevan.workplus.module.docs_center.activity.DocsCenterActivity
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Job 19 from the launcher: the Me tab's documents row opens the documents centre; in my files the
 * button's new folder refuses a name with a colon, makes the folder under its name, lists it and
 * opens it.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
class DocsCentreJobTest {

    @get:Rule
    val standIn = StartSupport.serverInOrganizationForEachTest("alice:secret:Alice")
    private val server get() = standIn.server

    @Test
    fun newFolderInMyFilesListsAndOpens() {
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get() as MainActivity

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
        val fab = docs.findViewById<View>(R.id.fab_doc)

        fun newFolder(name: String) {
            // until the folder's list (and with it the user's rights there) came, the button offers nothing
            val offered = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { StartSupport.findText(it, docs.getString(R.string.docs_new_folder)) } }
            StartSupport.waitUntil {
                if (null == offered()) fab.performClick()
                null != offered()
            }
            StartSupport.tapRow(offered() ?: throw AssertionError("no new folder offered; toast: " + ShadowToast.getTextOfLatestToast() + "; volumes: " + server.store.table("doc-volumes").values))
            val input = StartSupport.await { ShadowDialog.getLatestDialog() as? AtworkAlertDialog }
            input.mEtInputContent.setText(name)
            StartSupport.findText(input.window!!.decorView, docs.getString(android.R.string.ok))!!.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        newFolder("Q1:Reports")
        assertEquals(docs.getString(R.string.doc_dir_name_error), ShadowToast.getTextOfLatestToast())
        newFolder("Reports")
        val folders = { server.store.table("doc-items").values.map { it as JsonObject }.filter { "directory" == it.get("type").asString } }
        StartSupport.waitUntil { folders().isNotEmpty() }
        assertEquals(listOf("Reports"), folders().map { it.get("name").asString })

        StartSupport.waitUntil { null != StartSupport.findText(docs.window.decorView, "Reports") }
        StartSupport.tapRow(StartSupport.findText(docs.window.decorView, "Reports") ?: throw AssertionError("not listed; my files rows: " + docs.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_my_doc).let { "${it.adapter?.itemCount}/${it.childCount}/${it.height}" } + "; db: " + com.prirator.data.DocDaoManager.getInstance().docDao().queryDocList(null).size + "; shown: " + texts(docs.window.decorView) + "; toast: " + ShadowToast.getTextOfLatestToast()))
        val dir = StartSupport.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(DocDirActivity::class.java.name, dir.component!!.className)
        StartSupport.launch(dir)
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString() + (if (view.isShown) "" else "(hidden)"))
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
