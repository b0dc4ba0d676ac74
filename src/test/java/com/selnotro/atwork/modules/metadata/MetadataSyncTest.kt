package com.selnotro.atwork.modules.metadata

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.metadata.MetadataSyncNetService
import com.selnotro.atwork.infrastructure.model.metadata.W6sMetadata
import com.selnotro.atwork.infrastructure.model.metadata.data.W6sMetadataData
import com.selnotro.atwork.modules.metadata.manager.W6sMetadataManager
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

/** Job 29 (metadata sync): a remark saved here and one saved from another device both come back on sync. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class MetadataSyncTest {

    /**
     * Assigned from startSignedIn inside the test body, which returns the running server.
     */
    private lateinit var server: StandInServer

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun savedRemarksComeBackOnSync() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        val context = getCtxApp()

        W6sMetadataManager.updateMetadataSync(context, W6sMetadata("bob", "user", "remark", metadata = mapOf("remark" to "Bobby")))
        // Carol's remark is written only on the server, so it can reach the local list only
        // through the sync that follows.
        MetadataSyncNetService.updateMetadata(context, W6sMetadataData("carol", "user", "remark", metadata = mapOf("remark" to "Caz")))
        W6sMetadataManager.triggerSyncMetadataSync(context, "user", "remark")

        // Remarks are keyed by id, so a duplicate id would keep only its last entry.
        val remarks = W6sMetadataManager.getMetadataList("user", "remark").associate { it.id to it.metadata?.get("remark") }
        assertEquals(mapOf("bob" to "Bobby", "carol" to "Caz"), remarks)
    }
}
