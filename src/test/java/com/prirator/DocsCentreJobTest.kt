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
import com.prirator.repository.MyDocsRepository
import com.prirator.repository.VolumeCompatRepository
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.dropbox.requestJson.DropboxRequestJson
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.net.model.DownloadFileParamsMaker
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.velbevan.workplus.nanxing.ApiSettingSupport
import kotlinx.coroutines.runBlocking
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
 * Job 19 (documents centre): a file uploaded into a folder of the personal volume lists there and
 * downloads byte for byte, through the app's docs repository, API service and URL builder against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class DocsCentreJobTest {

    private lateinit var app: Application
    private lateinit var server: StandInServer
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Runs the repository's suspend work off the main thread while the main looper serves its posts. */
    private fun onWorker(block: suspend () -> Unit) {
        var failure: Throwable? = null
        val worker = thread { try { runBlocking { block() } } catch (t: Throwable) { failure = t } }
        while (worker.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        failure?.let { throw it }
    }

    private fun <T> parse(result: HttpResult, clazz: Class<T>): T {
        assertTrue(result.toString(), result.isNetSuccess)
        return NetGsonHelper.fromNetJson(result.result, clazz as Class<out com.selnotro.atwork.api.sdk.model.BasicResponseJSON>) as T
    }

    @Test
    fun fileUploadedIntoAFolderListsThereAndDownloadsByteForByte() {
        val volumes = parse(DocsApiService.getInstance().getVolumes(DocCommonReq.Builder(activity).ownerCode("").build()), VolumeListResp::class.java)
        val volume = volumes.result.volumeList.first { it.volumeType == "user" }
        val request = { DocCommonReq.Builder(activity).volumeId(volume.volumeId).volumeType(volume.volumeType).ownerCode(volume.ownerCode) }
        val repository = MyDocsRepository(request().build())

        // a folder, as the new-folder action builds it
        val folderRequest = request().isDir(1).ops("create")
            .params(Gson().toJson(DropboxRequestJson().apply { mName = "Reports" })).build()
        val folder = parse(DocsApiService.getInstance().newFileRemote(folderRequest), DocResult::class.java).doc
        assertTrue(folder.isDirectory())

        // a local file into it: uploaded to the media centre, then created as an item of the folder
        val content = ByteArray(70_000) { (it * 31 % 251).toByte() }
        val local = File(app.cacheDir, "q1.bin").apply { writeBytes(content) }
        val transfer = DocTransfer(transferId = "t1", volumeId = volume.volumeId, volumeType = volume.volumeType,
            ownerCode = volume.ownerCode, parentId = folder.id, displayName = "q1.bin", fileSize = content.size.toLong(),
            localPath = local.path)
        onWorker { repository.createNewFile(activity, transfer, false) }
        assertFalse(transfer.itemId.isEmpty())

        // the folder lists the file; the volume's root lists only the folder
        val inFolder = parse(DocsApiService.getInstance().getDocListRemote(request().parentId(folder.id).build()), DocsResult::class.java)
        assertEquals(listOf("q1.bin"), inFolder.result.records.map { it.docDisplayName() })
        assertEquals(content.size.toLong(), inFolder.result.records[0].fileSize())
        val root = parse(DocsApiService.getInstance().getDocListRemote(request().build()), DocsResult::class.java)
        assertEquals(listOf("Reports"), root.result.records.map { it.docDisplayName() })
        val found = parse(DocsApiService.getInstance().searchDocRemote(request().build(), "Q1", true), DocsResult::class.java)
        assertEquals(listOf("q1.bin"), found.result.records.map { it.docDisplayName() })

        // downloaded through the app's download address of the item
        val target = File(app.cacheDir, "q1-downloaded.bin")
        val url = DocsCenterUrlConstantManager.getInstance().downloadVolume(activity, transfer)
        val download = MediaCenterHttpURLConnectionUtil.getInstance().downloadFile(DownloadFileParamsMaker.newRequest()
            .setDownloadId("d1").setDownloadUrl(url).setDownloadPath(target.path))
        assertTrue(download.isNetSuccess)
        assertTrue(content.contentEquals(target.readBytes()))
    }

    /** Opening the portal syncs its volumes: the organisation's volume settings, volumes and shared spaces. */
    @Test
    fun portalSyncsTheVolumesFromTheServer() {
        val request = DocCommonReq.Builder(activity).ownerCode("").build()
        val repository = VolumeCompatRepository(request)
        onWorker { repository.loadLocalCompat(request) }
        assertEquals(listOf("user"), DocDaoManager.instance.volumeDao().queryVolumes("").map { it.volumeType })
    }

    @Test
    fun aFileNeedsAnUploadedMediaAndAFolderANameOfItsOwn() {
        val volumes = parse(DocsApiService.getInstance().getVolumes(DocCommonReq.Builder(activity).ownerCode("").build()), VolumeListResp::class.java)
        val volume = volumes.result.volumeList.first()
        val request = { DocCommonReq.Builder(activity).volumeId(volume.volumeId).volumeType(volume.volumeType).ownerCode(volume.ownerCode) }

        val noName = DocsApiService.getInstance().newFileRemote(request().isDir(1).ops("create").params("{}").build())
        assertFalse(noName.isRequestSuccess)
        val noMedia = DocsApiService.getInstance().newFileRemote(request().isDir(0).ops("create")
            .params(Gson().toJson(DropboxRequestJson().apply { mName = "x.txt"; mFileId = "missing" })).build())
        assertFalse(noMedia.isRequestSuccess)
    }
}
