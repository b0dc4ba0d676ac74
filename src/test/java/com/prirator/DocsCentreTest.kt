/*
 * Exercises the documents centre end to end against a StandInServer started and signed in as
 * "alice" before each test and stopped after it. Each test drives the app's own pieces:
 * DocsApiService calls, repositories, activities and fragments built by Robolectric, and download
 * URLs from DocsCenterUrlConstantManager. Repository suspend work goes through onWorker so the
 * main looper keeps running while it blocks, and raw API answers go through parse, which asserts
 * network success before reading JSON. Request builders are made fresh from a lambda per call, so
 * each request starts from the volume's ids alone.
 */
package com.prirator

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.prirator.api.DocsApiService
import com.prirator.api.DocsCenterUrlConstantManager
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.VolumeListResp
import com.prirator.api.resp.DocsResult
import com.prirator.model.DocResult
import com.prirator.model.DocTransfer
import com.prirator.data.DocDaoManager
import com.prirator.repository.DocPreviewRepository
import com.prirator.repository.DocSearchRepository
import com.prirator.repository.DocTrashRepository
import com.prirator.repository.MyDocsRepository
import com.prirator.repository.RepositoryManager
import com.prirator.Resource
import android.content.Intent
import android.view.View
import com.prirator.api.request.DocIntentParams
import com.prirator.ui.share.DocShareHistoryFragment
import com.velbevan.workplus.module.docs_center.activity.DocShareHistoryActivity
import org.robolectric.shadows.ShadowDialog
import com.prirator.model.Volume
import com.prirator.model.VolumeInfo
import com.prirator.repository.DocEditHistoryListRepository
import com.prirator.repository.DocExpiringRepository
import com.prirator.repository.DocShareListRepository
import com.prirator.utli.getExpiringTime
import com.velbevan.workplus.module.docs_center.activity.DocShareActivity
import com.velbevan.workplus.nanxing.StartSupport
import standin.server.DocsEndpoints
import com.prirator.repository.VolumeCompatRepository
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.dropbox.requestJson.DropboxRequestJson
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.net.model.DownloadFileParamsMaker
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.velbevan.workplus.nanxing.ApiSettingSupport
import kotlinx.coroutines.runBlocking
import androidx.recyclerview.widget.RecyclerView
import com.prirator.api.resp.DocRolesResp
import com.prirator.ui.common.VolumeSpaceAdapter
import com.prirator.ui.setting.DocSettingCheckSpaceFragment
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.velbevan.workplus.module.docs_center.activity.DocSettingCheckSpaceActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.prirator.repository.DocFavoriteListRepository
import com.prirator.ui.common.CommonDocsAdapter
import com.prirator.ui.protal.DocRecentAndFavoriteFragment
import com.prirator.utli.downloadDoc
import com.velbevan.workplus.module.docs_center.activity.DocsCenterActivity
import com.prirator.api.resp.RoleViewsResp
import com.prirator.ui.assistant.component.AddMemberInternalItemView
import com.prirator.ui.inter.IRoleItemDeleteListener
import com.prirator.api.resp.VolumeResp
import com.prirator.api.request.VolumeSettingsReq
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat
import com.prirator.model.CheckRole
import com.prirator.repository.CommonRepository
import com.prirator.repository.RoleViewsRepository
import com.prirator.ui.common.DocRoleViewsAdapter
import com.prirator.utli.canDownload
import com.prirator.utli.canEditItem
import com.prirator.utli.canTrashItem
import com.prirator.utli.canViewItem
import com.selnotro.atwork.api.sdk.organization.OrganizationSyncNetService
import com.selnotro.atwork.api.sdk.util.NetWorkHttpResultHelper
import com.velbevan.workplus.module.docs_center.activity.DocMigrateActivity
import com.velbevan.workplus.module.docs_center.activity.DocRoleViewsActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer
import java.io.File
import kotlin.concurrent.thread

/**
 * Job 19 (documents centre), its rules: a file uploaded into a folder of the personal volume lists there and
 * downloads byte for byte, through the app's docs repository, API service and URL builder against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class DocsCentreTest {

    private lateinit var app: Application
    /**
     * Started in setUp and stopped in tearDown; tests also reach into its store to create accounts
     * and organisations or to change an item policy directly.
     */
    private lateinit var server: StandInServer
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The account string is split by the support code; later tests look up "alice" by login
        // name and pass "secret" as her sign-in password when deleting a share space.
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        // A plain activity taken through setup is the Context handed to DocCommonReq.Builder and
        // to repository calls that want an activity.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Paired with the start in setUp; without it the server of one test would still be running
        // when the next test starts another.
        server.stop()
    }

    /** Runs the repository's suspend work off the main thread while the main looper serves its posts. */
    private fun onWorker(block: suspend () -> Unit) {
        // Written by the worker and read only after it has ended; a thread's end happens-before
        // another thread seeing isAlive return false, so the read sees the write.
        var failure: Throwable? = null
        // runBlocking holds the worker, not the test thread, so the test thread stays free to
        // drive the main looper while the suspend block runs.
        val worker = thread { try { runBlocking { block() } } catch (t: Throwable) { failure = t } }
        // Robolectric's main looper runs posted tasks only when idled from the test thread. A
        // block run directly here would wait forever on work it posts to the main thread.
        while (worker.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // One more pass after the worker ends, for tasks it posted just before finishing, such as
        // LiveData values set with postValue.
        shadowOf(Looper.getMainLooper()).idle()
        // Rethrows on the test thread so an exception or assertion failure inside the block fails
        // the test instead of dying with the worker.
        failure?.let { throw it }
    }

    /**
     * Turns a raw HttpResult into a response object. Every call site passes one of the API
     * response classes.
     */
    private fun <T> parse(result: HttpResult, clazz: Class<T>): T {
        // The result's own text is the failure message, so a rejected request shows what the
        // server answered.
        assertTrue(result.toString(), result.isNetSuccess)
        // The class is cast only to satisfy fromNetJson's signature. The parsed object is cast
        // back to T.
        return NetGsonHelper.fromNetJson(result.result, clazz as Class<out com.selnotro.atwork.api.sdk.model.BasicResponseJSON>) as T
    }

    @Test
    fun fileUploadedIntoAFolderListsThereAndDownloadsByteForByte() {
        // Lists the signed-in user's volumes, and the first test then picks the personal one out
        // of them.
        val volumes = parse(DocsApiService.getInstance().getVolumes(DocCommonReq.Builder(activity).ownerCode("").build()), VolumeListResp::class.java)
        // first throws if no volume has type "user", so a missing personal volume fails here
        // rather than later.
        val volume = volumes.result.volumeList.first { it.volumeType == "user" }
        // Each call gives a new builder carrying only the volume's id, type and owner code, so
        // setters such as parentId or itemId on one request never carry into the next.
        val request = { DocCommonReq.Builder(activity).volumeId(volume.volumeId).volumeType(volume.volumeType).ownerCode(volume.ownerCode) }
        // The repository is built on the root request; the target folder comes from the transfer's
        // parentId, not from this request.
        val repository = MyDocsRepository(request().build())

        // a folder, as the new-folder action builds it
        val folderRequest = request().isDir(1).ops("create")
            .params(Gson().toJson(DropboxRequestJson().apply { mName = "Reports" })).build()
        // Creating a folder is the create op with isDir(1) and the name in a DropboxRequestJson;
        // the answer's doc is the new folder, whose id is the later parentId.
        val folder = parse(DocsApiService.getInstance().newFileRemote(folderRequest), DocResult::class.java).doc
        assertTrue(folder.isDirectory())

        // a local file into it: uploaded to the media centre, then created as an item of the folder
        val content = ByteArray(70_000) { (it * 31 % 251).toByte() }
        // createNewFile reads the bytes from the transfer's localPath, so the file must exist
        // before the transfer is handed over.
        val local = File(app.cacheDir, "q1.bin").apply { writeBytes(content) }
        // The fileSize of 70,000 matches the bytes written. parentId puts the new item under the
        // folder rather than the volume's root.
        val transfer = DocTransfer(transferId = "t1", volumeId = volume.volumeId, volumeType = volume.volumeType,
            ownerCode = volume.ownerCode, parentId = folder.id, displayName = "q1.bin", fileSize = content.size.toLong(),
            localPath = local.path)
        // The suspend upload runs through onWorker; it uploads the media and then creates the
        // item, and it fills transfer.itemId on this same object.
        onWorker { repository.createNewFile(activity, transfer, false) }
        // An empty itemId after the call means the item was never created on the server.
        assertFalse(transfer.itemId.isEmpty())

        // the folder lists the file; the volume's root lists only the folder
        val inFolder = parse(DocsApiService.getInstance().getDocListRemote(request().parentId(folder.id).build()), DocsResult::class.java)
        // Listing with parentId set to the folder shows exactly the uploaded file, by its display
        // name.
        assertEquals(listOf("q1.bin"), inFolder.result.records.map { it.docDisplayName() })
        // The listed size must equal the 70,000 bytes sent, not just any size.
        assertEquals(content.size.toLong(), inFolder.result.records[0].fileSize())
        // Without a parentId the listing is of the root. A root showing only "Reports" proves the
        // file landed inside the folder and not beside it.
        val root = parse(DocsApiService.getInstance().getDocListRemote(request().build()), DocsResult::class.java)
        assertEquals(listOf("Reports"), root.result.records.map { it.docDisplayName() })
        // Searching from the root with "Q1" finds "q1.bin", which sits inside the folder. So the
        // match ignores case and reaches into subfolders.
        val found = parse(DocsApiService.getInstance().searchDocRemote(request().build(), "Q1", true), DocsResult::class.java)
        assertEquals(listOf("q1.bin"), found.result.records.map { it.docDisplayName() })

        // downloaded through the app's download address of the item
        val target = File(app.cacheDir, "q1-downloaded.bin")
        // The download address is built from the transfer, which after createNewFile carries the
        // item's id together with the volume's ids.
        val url = DocsCenterUrlConstantManager.getInstance().downloadVolume(activity, transfer)
        // The download writes to target's path; the download id is only a label for this transfer.
        val download = MediaCenterHttpURLConnectionUtil.getInstance().downloadFile(DownloadFileParamsMaker.newRequest()
            .setDownloadId("d1").setDownloadUrl(url).setDownloadPath(target.path))
        assertTrue(download.isNetSuccess)
        // contentEquals compares every byte, so a truncated or altered body fails even if the
        // request itself succeeded.
        assertTrue(content.contentEquals(target.readBytes()))
    }

    /** Opening the portal syncs its volumes: the organisation's volume settings, volumes and shared spaces. */
    @Test
    fun portalSyncsTheVolumesFromTheServer() {
        // One request serves as both the repository's base request and the argument to
        // loadLocalCompat.
        val request = DocCommonReq.Builder(activity).ownerCode("").build()
        val repository = VolumeCompatRepository(request)
        // The sync writes the server's volumes into the local DAO tables, which the next line
        // reads back.
        onWorker { repository.loadLocalCompat(request) }
        // Alice belongs to no organisation in this test, so after the sync the local table holds a
        // single volume, of type "user".
        assertEquals(listOf("user"), DocDaoManager.instance.volumeDao().queryVolumes("").map { it.volumeType })
    }

    /** What the role screen of the volume shows its caller: the member rows' names, and the caller's invite and remove controls. */
    private class RoleScreen(val names: List<String>, val canInvite: Boolean, val canRemoveOthers: Boolean)

    /**
     * Opens the role screen the way the app does for a volume. It first reads the acl and role the
     * root listing reports for the caller, then launches DocRoleViewsActivity with them in a
     * CheckRole extra.
     */
    private fun roleScreen(request: () -> DocCommonReq.Builder): RoleScreen {
        val listed = parse(DocsApiService.getInstance().getDocListRemote(request().build()), DocsResult::class.java).result
        /**
         * Built only to copy the volume's id, type and owner code into the CheckRole.
         */
        val built = request().build()
        val checkRole = CheckRole(volumeId = built.volumeId, volumeType = built.volumeType, ownerCode = built.ownerCode,
            checkRoleType = "CheckVolumeRole", acl = listed.acl, role = listed.role)
        val intent = Intent(app, DocRoleViewsActivity::class.java).putExtra("INTENT_CHECK_ROLE_PARAMS", checkRole).putExtra("INTENT_SHOW_EXPAND", false)
        val screen = Robolectric.buildActivity(DocRoleViewsActivity::class.java, intent).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.rv_role_views)
        /**
         * More than one row means the member list has loaded beyond the owner's own row.
         */
        StartSupport.waitUntil { (rows.adapter?.itemCount ?: 0) > 1 }
        /**
         * RecyclerView creates view holders only during layout; without measure and layout,
         * findViewHolderForAdapterPosition returns null and the !! below throws.
         */
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        val nodes = (rows.adapter as DocRoleViewsAdapter).data
        /**
         * Only rows whose roleProperty is not "owner" are checked for the delete icon, since the
         * owner's own row is not something to remove.
         */
        val others = nodes.indices.filter { nodes[it].roleProperty != "owner" }.map { rows.findViewHolderForAdapterPosition(it)!!.itemView }
        /**
         * canInvite reads the title bar's right image. canRemoveOthers needs every non-owner row
         * to show its delete icon, and all() on an empty list is true, so a screen listing only
         * owners would count as removable.
         */
        return RoleScreen(nodes.map { it.displayName }, screen.findViewById<View>(R.id.title_bar_common_right_img).visibility == View.VISIBLE,
            others.all { it.findViewById<View>(R.id.iv_delete_node).visibility == View.VISIBLE })
    }

    /**
     * Alice grants Bob the viewer role on her share space as the add-member screen sends it: Bob sees
     * the space among his associated ones and may view its folder but not delete it, and the role
     * screen offers inviting and removing to Alice only.
     */
    @Test
    fun aViewerOfAShareSpaceMayViewButNotDeleteAndOnlyTheOwnerManagesItsMembers() {
        // Alice was created by setUp's server start; Bob is added here with the password he later
        // signs in with.
        val alice = server.store.accountByLoginName("alice")
        val bob = server.store.createAccount("bob", "secret", "Bob")
        // Alice creates Acme and Bob joins it. The org code and Bob's user id make up the scope of
        // the grant.
        val acme = server.store.createOrganization("Acme", alice.user_id).also { server.store.joinOrganization(it.org_code, bob.user_id) }
        // A share space named "Team", created by Alice, who is still signed in.
        val space = parse(DocsApiService.getInstance().createVolume(DocCommonReq.Builder(activity).ownerCode("").params("""{"name":"Team"}""").build()), VolumeResp::class.java).volume
        val request = { DocCommonReq.Builder(activity).volumeId(space.volumeId).volumeType(space.volumeType).ownerCode(space.ownerCode) }
        val folder = newFolder(request, "Plans")

        val roles = RoleViewsRepository()
        var offered = arrayListOf<DocRolesResp.Result>()
        // The offered roles come back in the order manager, editor, viewer, which the next line
        // asserts.
        onWorker { offered = roles.getAllRoles(request().build()) }
        assertEquals(listOf("manager", "editor", "viewer"), offered.map { it.docRole.property })
        // A scope of the form /org_code/user_id names Bob within Acme.
        val scope = "/${acme.org_code}/${bob.user_id}"
        // The grant JSON is what the add-member screen sends: the viewer's role id, a scopes array
        // with Bob's scope, and a metadata array describing that scope.
        val grant = request().ops("add").params(JSONObject().put("role_id", offered.first { it.docRole.property == "viewer" }.docRole.roleId.id)
            .put("scopes", JSONArray().put(scope)).put("metadata", JSONArray().put(JSONObject().put("scope", scope).put("metadata", "/Acme/").put("type", 1))).toString()).build()
        // Starts at -1, so a call that never sets it fails the assertion rather than passing.
        var status = -1
        onWorker { status = roles.authorizationToMember(grant, "CheckVolumeRole") }
        assertEquals(0, status)
        // While Alice is signed in, the screen lists both members and gives her both the invite
        // control and the remove control.
        roleScreen(request).run { assertEquals(listOf("Alice", "Bob"), names); assertTrue(canInvite && canRemoveOthers) }

        // Later requests go out as Bob. The request lambda still targets Alice's space, so the
        // checks below test Bob's rights on it.
        ApiSettingSupport.signIn(bob, "secret")
        val associated = VolumeCompatRepository(DocCommonReq.Builder(activity).ownerCode("").build())
        // Bob's own sync of his volumes; the space must now appear among them.
        onWorker { associated.loadLocalCompat(DocCommonReq.Builder(activity).ownerCode("").build()) }
        assertTrue(associated.getCompatList().value!!.any { it.volumeId == space.volumeId })
        var acl = 0
        // The acl is the one the server reports for the folder to the current caller, Bob. The
        // can* helpers read single rights out of that integer.
        onWorker { acl = CommonRepository().getCurrentItemAcl(request().itemId(folder.id).build()).acl }
        assertTrue(canViewItem(acl) && canDownload(acl) && !canTrashItem(acl) && !canEditItem(acl))
        // Starts true, so only a call that reports failure turns it false.
        var deleted = true
        onWorker { deleted = CommonRepository().deleteDoc(activity, request().ops("trash").build(), arrayListOf(folder.id)) }
        assertFalse(deleted)
        // The same screen opened as Bob still shows both members but neither control.
        roleScreen(request).run { assertEquals(listOf("Alice", "Bob"), names); assertFalse(canInvite || canRemoveOthers) }
    }

    /** A member row on the add-member screen marks an inherited member, and a default one as default. */
    @Test
    fun anAddedMemberRowMarksAnInheritedOrADefaultMember() {
        // Builds one add-member row for a node, with a delete listener that does nothing, and
        // returns the text of its extension label.
        val mark = { node: RoleViewsResp.DocRoleNode ->
            AddMemberInternalItemView(activity, object : IRoleItemDeleteListener { override fun onInternalItemDelete(id: String) {} })
                .apply { setData(node) }.findViewById<android.widget.TextView>(R.id.tv_role_extend).text.toString()
        }
        // A node with extended set shows the inherited-role string.
        assertEquals(app.getString(R.string.doc_role_extension), mark(RoleViewsResp.DocRoleNode(extended = true)))
        // A node with system set shows the default-role string.
        assertEquals(app.getString(R.string.doc_role_default), mark(RoleViewsResp.DocRoleNode(system = true)))
    }

    /** The storage screen's personal tab lists the user's volume of the organisation, also when the system recreates the screen (as on rotation). */
    @Test
    fun theStorageScreenListsThePersonalVolumeAlsoWhenRecreated() {
        val acme = server.store.createOrganization("Acme", server.store.accountByLoginName("alice").user_id)
        // The storage screen lists the volumes of the current organisation, so Acme is made
        // current before the screen opens.
        PersonalShareInfo.getInstance().setCurrentOrg(app, acme.org_code)
        // recreate replaces the activity, as a configuration change would, so the fragments read
        // below belong to the new instance.
        val screen = Robolectric.buildActivity(DocSettingCheckSpaceActivity::class.java).setup().recreate().get()
        // Collects names from every storage fragment in the manager. If a stale fragment were
        // restored beside a new one, its names would repeat and break the one-element assertion.
        val listed = { screen.supportFragmentManager.fragments.filterIsInstance<DocSettingCheckSpaceFragment>()
            .flatMap { (it.requireView().findViewById<RecyclerView>(R.id.rv_space_used_list).adapter as VolumeSpaceAdapter).data.map { volume -> volume.name } } }
        // The list fills in the background, so the test waits until some name appears before
        // comparing.
        StartSupport.waitUntil { listed().isNotEmpty() }
        // The personal volume is shown under the app's my_docs string, not under the name the
        // server gives it.
        assertEquals(listOf(app.getString(R.string.my_docs)), listed())
    }

    /** The documents centre's recent-and-favourite tab lists the user's favourite, also when the system recreates the screen (as on rotation). */
    @Test
    fun theDocumentsCentreListsAFavouriteAlsoWhenRecreated() {
        val acme = server.store.createOrganization("Acme", server.store.accountByLoginName("alice").user_id)
        PersonalShareInfo.getInstance().setCurrentOrg(app, acme.org_code)
        // Alice's personal volume within Acme, the first one listed for that owner code.
        val volume = parse(DocsApiService.getInstance().getVolumes(DocCommonReq.Builder(activity).ownerCode(acme.org_code).build()), VolumeListResp::class.java).result.volumeList[0]
        val request = { DocCommonReq.Builder(activity).volumeId(volume.volumeId).volumeType(volume.volumeType).ownerCode(volume.ownerCode) }
        val folder = newFolder(request, "Plans")
        val favourites = DocFavoriteListRepository(request().build())
        // Marks the folder a favourite through the repository, as the favourite action does.
        onWorker { favourites.favoriteDocOps(request().ops("favorite").itemId(folder.id).build(), "favorite") }
        // Like the storage test, the screen is recreated before its fragments are read.
        val screen = Robolectric.buildActivity(DocsCenterActivity::class.java).setup().recreate().get()
        // Reads the favourites list of every recent-and-favourite fragment in the recreated
        // activity.
        val listed = { screen.supportFragmentManager.fragments.filterIsInstance<DocRecentAndFavoriteFragment>()
            .flatMap { (it.requireView().findViewById<RecyclerView>(R.id.rv_favorite).adapter as CommonDocsAdapter).data.map { doc -> doc.docDisplayName() } } }
        StartSupport.waitUntil { listed().isNotEmpty() }
        assertEquals(listOf("Plans"), listed())
    }

    /** A file whose download stopped part way (its transfer paused) downloads the rest when its Download is tapped again. */
    @Test
    fun aStoppedDownloadGoesOnWhenDownloadIsTappedAgain() {
        // personalVolume hands back the volume and a lambda giving fresh builders for it.
        val (volume, request) = personalVolume()
        // Byte i is (i * 31) mod 251. Index 10, for example, gives 310 mod 251 = 59, so any
        // misplaced stretch of bytes shows up in the comparison.
        val content = ByteArray(70_000) { (it * 31 % 251).toByte() }
        // Uploads the file into the volume's root.
        uploaded(volume, MyDocsRepository(request().build()), File(app.cacheDir, "d.bin").apply { writeBytes(content) })
        // single throws unless the root lists exactly one item, so doc is the uploaded file.
        val doc = parse(DocsApiService.getInstance().getDocListRemote(request().build()), DocsResult::class.java).result.records.single()
        // the first 30,000 bytes came before the user paused the download
        val stopped = DocDaoManager.getInstance().docTransferDao().convertDocToDocTransfer(doc, "DownloadingRepositoryTag", "")
        // convertDocToDocTransfer picked the local path. The first 30,000 bytes written there
        // stand for what arrived before the stop.
        File(stopped.localPath).writeBytes(content.copyOf(30_000))
        // The row is stored with state 5 and a progress of 30,000, the number of bytes already on
        // disk, so a resume starts from the same offset the file has.
        DocDaoManager.getInstance().docTransferDao().insertOrUpdateDocTransfer(stopped.apply { state = 5; progress = 30_000 })
        // downloadDoc needs a lifecycle scope, which a FragmentActivity provides and a plain
        // Activity does not.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        downloadDoc(screen.lifecycleScope, screen, doc)
        // Appending the remaining 40,000 bytes gives 70,000. A restart from byte 0 appended after
        // the kept part would give 100,000 and never match.
        StartSupport.waitUntil { content.size.toLong() == File(stopped.localPath).length() }
        // A matching length alone could still hide wrong bytes, so the full contents are compared
        // too.
        assertTrue(content.contentEquals(File(stopped.localPath).readBytes()))
    }

    /** A share space's settings change its info; it is deleted with its owner's sign-in password only; the personal volume cannot be. */
    @Test
    fun aShareSpaceIsDeletedWithItsOwnersPasswordOnly() {
        val create = DocCommonReq.Builder(activity).ownerCode("").params("""{"name":"Team"}""").build()
        val spaces = VolumeCompatRepository(create)
        // Creates the share space through the repository, as the new-share-space action does.
        onWorker { spaces.onNewShareSpace(create) }
        // Re-fetches the volume list on each call, so the checks after each delete see the
        // server's current state.
        val volumes = { parse(DocsApiService.getInstance().getVolumes(DocCommonReq.Builder(activity).ownerCode("").build()), VolumeListResp::class.java).result.volumeList }
        val space = volumes().first { it.volumeType == "share" }
        // A fresh request per call, since the settings call below changes the ops of its copy.
        val delete = { DocCommonReq.Builder(activity).volumeId(space.volumeId).volumeType(space.volumeType).ownerCode("").build() }
        // the settings screen's read-only switch, then the volume's info
        val readOnly = WorkplusSwitchCompat(activity)
        // chmod with readOnly true. The call also updates the switch and the space object passed
        // in, which the next assertion checks alongside the server's info.
        onWorker { CommonRepository().setVolumeSetting(delete().apply { ops = "chmod" }, VolumeSettingsReq(readOnly = true), readOnly, space) }
        var info = VolumeInfo()
        // The volume info read back from the server must show read-only and keep the name "Team".
        onWorker { info = CommonRepository().getCurrentVolumeInfo(delete()) }
        assertTrue(readOnly.isChecked && space.readonly && info.readonly && info.name == "Team")
        // A wrong password must leave the space in the list.
        onWorker { spaces.deleteVolume(delete(), "wrong", activity) }
        assertTrue(volumes().any { it.volumeId == space.volumeId })
        // Alice's sign-in password deletes the space, leaving only the personal volume.
        onWorker { spaces.deleteVolume(delete(), "secret", activity) }
        assertEquals(listOf("user"), volumes().map { it.volumeType })
        // The delete also removes the space from the local volume table, not only on the server.
        assertFalse(DocDaoManager.instance.volumeDao().queryVolumes("").any { it.volumeId == space.volumeId })
        val personal = volumes()[0]
        // Deleting the personal volume through the API directly must be refused.
        assertFalse(DocsApiService.getInstance().deleteVolume(DocCommonReq.Builder(activity).volumeId(personal.volumeId)
            .volumeType("user").ownerCode("").params("{}").build()).isRequestSuccess)
    }

    /**
     * Personal documents made before joining an organisation: the organisation's personal list
     * answers that they need moving, and the migrate screen moves them there.
     */
    @Test
    fun personalDocumentsMoveToTheOrganisationThroughTheMigrateScreen() {
        // The folder is made in the personal volume before Acme exists, so it belongs to no
        // organisation.
        newFolder(personalVolume().second, "Notes")
        val acme = server.store.createOrganization("Acme", server.store.accountByLoginName("alice").user_id)
        // Pulls the new membership into the app, as it would after joining an organisation.
        assertTrue(OrganizationSyncNetService.getInstance().syncUserOrganizations(app).isRequestSuccess)
        val inAcme = parse(DocsApiService.getInstance().getVolumes(DocCommonReq.Builder(activity).ownerCode(acme.org_code).build()), VolumeListResp::class.java).result.volumeList[0]
        // A lambda so the list is asked for again after the migration, with the same request.
        val acmeList = { DocsApiService.getInstance().getDocListRemote(DocCommonReq.Builder(activity).volumeId(inAcme.volumeId).volumeType("user").ownerCode(acme.org_code).build()) }
        // Before migrating, Acme's personal list answers with the TO_MIGRATE status instead of
        // records.
        assertEquals(DocsEndpoints.TO_MIGRATE, NetWorkHttpResultHelper.getResultStatus(acmeList().result))

        val screen = Robolectric.buildActivity(DocMigrateActivity::class.java).setup().get()
        // The start button begins the migration, and the screen finishes when it is done.
        screen.findViewById<View>(R.id.tv_start_doc_migrate).performClick()
        StartSupport.waitUntil { screen.isFinishing }
        // After migration, Acme's personal volume lists the folder made earlier.
        assertEquals(listOf("Notes"), parse(acmeList(), DocsResult::class.java).result.records.map { it.docDisplayName() })
    }

    /** A deleted folder leaves the volume for the recycle bin, lists there and comes back when restored. */
    @Test
    fun aDeletedFolderListsInTheTrashAndIsRestored() {
        val volume = parse(DocsApiService.getInstance().getVolumes(DocCommonReq.Builder(activity).ownerCode("").build()), VolumeListResp::class.java)
            .result.volumeList.first { it.volumeType == "user" }
        val request = { DocCommonReq.Builder(activity).volumeId(volume.volumeId).volumeType(volume.volumeType).ownerCode(volume.ownerCode) }
        val folder = parse(DocsApiService.getInstance().newFileRemote(request().isDir(1).ops("create")
            .params(Gson().toJson(DropboxRequestJson().apply { mName = "Old" })).build()), DocResult::class.java).doc
        val rootNames = { parse(DocsApiService.getInstance().getDocListRemote(request().build()), DocsResult::class.java).result.records.map { it.docDisplayName() } }

        var deleted = false
        // Goes through the shared common repository, with the trash op and the folder's id.
        onWorker { deleted = RepositoryManager.getInstance().getCommonRepository().deleteDoc(activity, request().ops("trash").build(), arrayListOf(folder.id)) }
        assertTrue(deleted)
        // Once deleted, the folder no longer lists in the volume's root.
        assertEquals(emptyList<String>(), rootNames())

        // A single request object serves the trash list and, once changed below, the restore call.
        val trashRequest = DocCommonReq.Builder(activity).ownerCode(volume.ownerCode).collectionType("trash").build()
        val trashes = DocTrashRepository(trashRequest)
        trashes.getDocCollectionList().observeForever { } // as the trash screen observes it
        // Loading and error states read as an empty list, so the loop below keeps waiting through
        // them.
        val listed = { (trashes.getDocCollectionList().value as? Resource.Success)?.data.orEmpty() }
        // Polls the main looper for up to 8 seconds. If the deadline passes, the assertion on the
        // next line fails with the empty list.
        val deadline = System.currentTimeMillis() + 8000
        while (listed().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(listOf("Old"), listed().map { it.itemName })

        // as the trash screen's restore action: the shared request names the entry
        val entry = listed()[0]
        // The restore reads the entry's collection id and item id from this shared request, so
        // both are set before the call.
        trashRequest.id = entry.collectionId
        trashRequest.itemId = entry.itemId
        // Restores the folder as the trash screen's action does, passing the entry as well.
        onWorker { trashes.reverseDoc(trashRequest, entry) }
        // The folder is back in the volume's root.
        assertEquals(listOf("Old"), rootNames())
        // No new fetch is made, so reverseDoc itself must have removed the entry from the same
        // LiveData.
        assertEquals(emptyList<String>(), listed().map { it.itemName }) // the trash screen drops it
    }

    /** The personal volume and a request builder for it. */
    private fun personalVolume(): Pair<Volume, () -> DocCommonReq.Builder> {
        // The user's personal volume among those listed for the signed-in user.
        val volume = parse(DocsApiService.getInstance().getVolumes(DocCommonReq.Builder(activity).ownerCode("").build()), VolumeListResp::class.java)
            .result.volumeList.first { it.volumeType == "user" }
        // Each call of the lambda gives a new builder for this volume.
        return volume to { DocCommonReq.Builder(activity).volumeId(volume.volumeId).volumeType(volume.volumeType).ownerCode(volume.ownerCode) }
    }

    /** The local file uploaded into the volume's root, as the upload action does it. */
    private fun uploaded(volume: Volume, repository: MyDocsRepository, file: File): DocTransfer {
        // With no parentId the item lands in the root. The file name doubles as the transfer id
        // and the display name.
        val transfer = DocTransfer(transferId = file.name, volumeId = volume.volumeId, volumeType = volume.volumeType,
            ownerCode = volume.ownerCode, displayName = file.name, fileSize = file.length(), localPath = file.path)
        // createNewFile fills the transfer's itemId, which callers read from the returned object.
        onWorker { repository.createNewFile(activity, transfer, false) }
        return transfer
    }

    /**
     * Creates a folder of that name in whatever location the request builder points at, and
     * returns its doc.
     */
    private fun newFolder(request: () -> DocCommonReq.Builder, name: String) = parse(DocsApiService.getInstance().newFileRemote(request().isDir(1).ops("create")
        .params(Gson().toJson(DropboxRequestJson().apply { mName = name })).build()), DocResult::class.java).doc

    /**
     * Shares made on the share screen list among the user's shares; one ended on the item's share
     * history screen leaves that list (the other stays) and shows there as expired.
     */
    @Test
    fun aShareMadeListsUntilItIsEnded() {
        val (volume, request) = personalVolume()
        val folder = newFolder(request, "Plans")
        // Makes two shares of the same folder, each from its own share screen, and keeps the link
        // each one hands to the next activity.
        val links = (1..2).map {
            // The valid time is one day, 86,400,000 milliseconds.
            val screen = Robolectric.buildActivity(DocShareActivity::class.java, Intent().putExtra("INTENT_DOC_PARAMS", folder)
                .putExtra("INTENT_VOLUME_INFO", VolumeInfo(shareItemDefaultMills = 86_400_000L))).setup().get()
            screen.findViewById<View>(R.id.view_create_share).performClick()
            // await waits until an activity has been started, then reads its link extra; !! fails
            // if the link is missing.
            StartSupport.await { shadowOf(app).nextStartedActivity }.getStringExtra("INTENT_DOC_SHARE_LINK")!!
        }
        val mine = DocShareListRepository(DocCommonReq.Builder(activity).ownerCode(volume.ownerCode).build())
        // The user's own shares across items, not those of one document.
        onWorker { mine.callApiShareList(isDocShare = false) }
        // Destructuring needs at least two entries. The first is the newer share, as the link
        // check below shows.
        val (newer, older) = mine.shareList.value!!
        assertEquals(listOf(folder.id, folder.id), listOf(newer.itemId, older.itemId))
        // links[1] was made second and matches the first entry, which confirms the list runs
        // newest first.
        assertTrue(links[1].endsWith("/s/" + newer.shareId) && links[0].endsWith("/s/" + older.shareId))

        // the older one's "set the share invalid" on the item's share history screen
        val params = DocIntentParams().apply { itemId = folder.id; volumeId = volume.volumeId; volumeType = volume.volumeType; ownerCode = volume.ownerCode }
        // The share history screen for the folder, given the same ids the item's menu would pass.
        val history = Robolectric.buildActivity(DocShareHistoryActivity::class.java, Intent().putExtra("INTENT_DOC_PARAMS", params)).setup().get()
        // single fails unless the screen hosts exactly one fragment.
        val screen = history.supportFragmentManager.fragments.single() as DocShareHistoryFragment
        val rows = screen.view!!.findViewById<RecyclerView>(R.id.rv_history_list)
        // takeIf returns null until two rows exist, and await keeps waiting on null.
        StartSupport.await { rows.adapter!!.itemCount.takeIf { it == 2 } }
        // Exact measure specs give the list a real size, so both rows get view holders.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        // Row 1 is the share the await below expects to expire, the older one.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_docs_more).performClick()
        // Confirms the dialog by finding the button that shows the platform's OK string.
        StartSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(android.R.string.ok))!!.performClick()
        // Waits until the screen's own list shows the older share with an expiry time at or before
        // now.
        StartSupport.await { screen.docShareListVM.shareList!!.value!!.firstOrNull { it.shareId == older.shareId && it.expireTime() <= System.currentTimeMillis() } }

        onWorker { mine.callApiShareList(isDocShare = false) }
        // Only the newer share is left in the user's list.
        assertEquals(listOf(newer.shareId), mine.shareList.value!!.map { it.shareId })
    }

    /** The share screen's valid-time picker, open when the screen is re-created (a rotation), goes and the screen stays. */
    @Test
    fun theValidTimePickerOpenOnARotationClosesAndTheShareScreenStays() {
        val (_, request) = personalVolume()
        val folder = newFolder(request, "Plans")
        // Keeps the controller instead of the activity, because recreate must be called on the
        // controller.
        val screen = Robolectric.buildActivity(DocShareActivity::class.java, Intent().putExtra("INTENT_DOC_PARAMS", folder)
            .putExtra("INTENT_VOLUME_INFO", VolumeInfo(shareItemDefaultMills = 86_400_000L))).setup()
        // Tapping the valid time opens the picker dialog; the looper is idled so it shows.
        screen.get().findViewById<View>(R.id.tv_valid_time).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // After recreate, screen.get() returns the new activity instance.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The recreated share screen is showing, so the rotation did not close it.
        assertTrue(screen.get().findViewById<View>(R.id.tv_valid_time).isShown)
        // The latest dialog is still the picker opened before the rotation, and it is no longer
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** A file's content replaced keeps the earlier version in its edit history; set as latest, its bytes come back. */
    @Test
    fun anEarlierVersionSetAsLatestGivesItsBytesBack() {
        val (volume, request) = personalVolume()
        // "first" is 5 bytes long and "second version" is 14, the sizes the history check expects.
        val first = File(app.cacheDir, "v.txt").apply { writeText("first") }
        val repository = MyDocsRepository(request().build())
        val transfer = uploaded(volume, repository, first)
        val itemId = transfer.itemId

        // the "replace" upload: the new content's media, then the reset of the item
        val second = File(app.cacheDir, "v2.txt").apply { writeText("second version") }
        // Uploads the new content to the media centre only; the item is untouched until resetDoc.
        val mediaId = MediaCenterHttpURLConnectionUtil.getInstance().syncUploadFileAndGetMediaId(activity, second.path, true)
        // resetDoc reads this key to know which item to replace, instead of creating a new one.
        transfer.extendMap["EXTEND_KEY_RESET_ITEM_ID"] = itemId
        onWorker { repository.resetDoc(activity, transfer, false, mediaId) }

        val histories = DocEditHistoryListRepository(request().itemId(itemId).build())
        onWorker { histories.callApiEditHistoryList() }
        // The history runs newest first: 14 bytes for the replacement, then 5 for the original.
        assertEquals(listOf(second.length(), first.length()), histories.docEditHistoryList.value!!.map { it.size })

        // as the history screen's "set as latest version" on the earlier one
        val earlier = histories.docEditHistoryList.value!![1]
        // The history id goes as JSON in params, with the item id on the request.
        onWorker { histories.setDocHistoryAsLatestVersion(request().itemId(itemId).params("{\"history_id\":\"${earlier.id}\"}").build()) }
        // A third entry means setting an old version as latest adds a new history entry rather
        // than reordering the two.
        assertEquals(3, histories.docEditHistoryList.value!!.size)
        val target = File(app.cacheDir, "v-downloaded.txt")
        MediaCenterHttpURLConnectionUtil.getInstance().downloadFile(DownloadFileParamsMaker.newRequest().setDownloadId("d2")
            .setDownloadUrl(DocsCenterUrlConstantManager.getInstance().downloadVolume(activity, transfer)).setDownloadPath(target.path))
        assertEquals("first", target.readText())
    }

    /** A file replaced inside a folder leaves that folder's rows on screen, the new version among them. */
    @Test
    fun aFileReplacedInAFolderKeepsThatFolderListed() {
        val (volume, request) = personalVolume()
        val folder = newFolder(request, "Reports")
        // The repository is built on the folder's request, so its list is the folder's contents.
        val repository = MyDocsRepository(request().parentId(folder.id).build())
        val first = File(app.cacheDir, "r.txt").apply { writeText("first") }
        val transfer = DocTransfer(transferId = first.name, volumeId = volume.volumeId, volumeType = volume.volumeType,
            ownerCode = volume.ownerCode, parentId = folder.id, displayName = first.name, fileSize = first.length(), localPath = first.path)
        onWorker { repository.createNewFile(activity, transfer, false) }
        // Observed forever so the LiveData stays active, then awaited until it holds rows.
        val listed = repository.getDocList(null)
        listed.observeForever { }
        StartSupport.await { (listed.value as? Resource.Success)?.data?.takeIf { it.isNotEmpty() } }

        val second = File(app.cacheDir, "r2.txt").apply { writeText("second version") }
        val mediaId = MediaCenterHttpURLConnectionUtil.getInstance().syncUploadFileAndGetMediaId(activity, second.path, true)
        // The key points resetDoc at the item created just above.
        transfer.extendMap["EXTEND_KEY_RESET_ITEM_ID"] = transfer.itemId
        onWorker { repository.resetDoc(activity, transfer, false, mediaId) }
        // The LiveData still lists the folder's row under the original name "r.txt". The root
        // would instead have shown "Reports".
        assertEquals(listOf("r.txt"), (listed.value as Resource.Success).data!!.map { it.docDisplayName })
    }

    /** The preview asks for the file as jpg pages (ops=translate); the viewer loads the page by its media id. */
    @Test
    fun aFilePreviewsAsJpgPages() {
        val (volume, request) = personalVolume()
        val transfer = uploaded(volume, MyDocsRepository(request().build()), File(app.cacheDir, "p.txt").apply { writeText("page") })
        val preview = DocPreviewRepository()
        // The ops string carries the source and destination types after the translate op; the
        // result fills destList with media ids.
        onWorker { preview.translateDoc(request().itemId(transfer.itemId).ops("translate&source_type=txt&dest_type=jpg").build()) }
        val page = File(app.cacheDir, "p.jpg")
        // single requires exactly one page. Its media id becomes the download address.
        MediaCenterHttpURLConnectionUtil.getInstance().downloadFile(DownloadFileParamsMaker.newRequest().setDownloadId("d3")
            .setDownloadUrl(DocsCenterUrlConstantManager.getInstance().getImageByMediaId(preview.destList.value!!.single())).setDownloadPath(page.path))
        // Compares the first two bytes of the downloaded page with a fixed pair.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), page.readBytes().take(2))
    }

    /** Items list as expiring by their stored expiry (the volume's policy); renewed under a longer one, they leave the list. */
    @Test
    fun expiringItemsComeFromTheirStoredExpiry() {
        val (volume, request) = personalVolume()
        // "Kept" is created before any expiry policy, so it stores no expiry.
        newFolder(request, "Kept")
        // From here on, new items in the volume store an expiry one day after creation.
        DocsEndpoints.expireItemsAfter(server.store, volume.volumeId, 86_400_000L)
        // Created under the policy, so it is the only item with a stored expiry.
        val soon = newFolder(request, "Soon")

        val expiring = DocExpiringRepository(DocCommonReq.Builder(activity).ownerCode(volume.ownerCode).collectionType("trash").build())
        // The list covers items that expire within the window getExpiringTime gives.
        val listed = expiring.getExpiringDocList(getExpiringTime())
        listed.observeForever { }
        // Only "Soon" lists, because the listing follows each item's stored expiry and not the
        // policy now in force.
        assertEquals(listOf("Soon"), StartSupport.await { (listed.value as? Resource.Success)?.data?.takeIf { it.isNotEmpty() } }.map { it.docDisplayName })

        // the expiring screen's "renew" after the admin made the policy a week
        DocsEndpoints.expireItemsAfter(server.store, volume.volumeId, 7 * 86_400_000L)
        // The renew op takes the item id and an empty parent_id in params. Under the week policy
        // the new expiry falls outside the window.
        onWorker { expiring.renewExpireDoc(request().ops("renew").params("{\"parent_id\":\"\",\"id\":\"${soon.id}\"}").build()) }
        // No fetch is repeated, so the renew itself must have refreshed the same LiveData.
        assertEquals(emptyList<String>(), (listed.value as Resource.Success).data!!.map { it.docDisplayName })
    }

    /** The search box's keyword reaches the server whole: "Q&A 50%" finds the folder of that name and no other. */
    @Test
    fun aSearchKeywordWithAnAmpersandAndAPercentSignFindsItsFolder() {
        val (_, request) = personalVolume()
        // Both folders start with "Q", so a keyword cut short or mangled in the query could match
        // the wrong one or both.
        newFolder(request, "Q&A 50% off")
        newFolder(request, "Quotes")
        val search = DocSearchRepository()
        // The & and % must reach the server as part of the keyword, not as query syntax.
        onWorker { search.search(request().build(), "Q&A 50%", true) }
        assertEquals(listOf("Q&A 50% off"), search.searchList.value!!.map { it.docDisplayName })
    }

    /**
     * Checks the server's refusals: a folder create without a name, and a file create whose media
     * id was never uploaded.
     */
    @Test
    fun aFileNeedsAnUploadedMediaAndAFolderANameOfItsOwn() {
        val volumes = parse(DocsApiService.getInstance().getVolumes(DocCommonReq.Builder(activity).ownerCode("").build()), VolumeListResp::class.java)
        // first takes whichever volume is listed first, since both refusals are expected in any
        // volume.
        val volume = volumes.result.volumeList.first()
        val request = { DocCommonReq.Builder(activity).volumeId(volume.volumeId).volumeType(volume.volumeType).ownerCode(volume.ownerCode) }

        // An empty params object carries no name, so the folder create must fail.
        val noName = DocsApiService.getInstance().newFileRemote(request().isDir(1).ops("create").params("{}").build())
        assertFalse(noName.isRequestSuccess)
        // "missing" names no uploaded media, so creating the file item must fail.
        val noMedia = DocsApiService.getInstance().newFileRemote(request().isDir(0).ops("create")
            .params(Gson().toJson(DropboxRequestJson().apply { mName = "x.txt"; mFileId = "missing" })).build())
        assertFalse(noMedia.isRequestSuccess)
    }
}
