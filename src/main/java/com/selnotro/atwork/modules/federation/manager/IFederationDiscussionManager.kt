/*
 * Declares how to look up a federation discussion by federation serial number and discussion id.
 * Flags choose the local, remote and sync sources, and a three-argument overload turns all three
 * on.
 */
package com.selnotro.atwork.modules.federation.manager

import android.content.Context
import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion
import com.selnotro.atwork.manager.model.MultiResult

/**
 * 联盟会话管理类
 */
interface IFederationDiscussionManager {

    /**
     * 查询 FederationDiscussion
     */
    fun queryFederationDiscussionResultSync(
        context: Context,
        federationSerialNo: String,
        federationDiscussionId: String,
        includeLocal: Boolean = true,
        includeRemote: Boolean = true,
        includeSync: Boolean = true
    ): MultiResult<FederationDiscussion>

    /**
     * 查询 FederationDiscussion, 所有选项均开启
     */
    fun queryFederationDiscussionResultSync(
        context: Context,
        federationSerialNo: String,
        federationDiscussionId: String
    ): MultiResult<FederationDiscussion> {
        // Passing all six arguments binds this call to the flagged variant rather than back to
        // this overload.
        return queryFederationDiscussionResultSync(context, federationSerialNo, federationDiscussionId, true, true, true)
    }
}
