package com.selnotro.atwork.modules.federation.db

import com.velbevan.db.service.repository.federation.FederationDiscussionRepository
import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion
import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussionMember
import com.selnotro.atwork.infrastructure.model.federation.data.toFederationDiscussion
import com.selnotro.atwork.infrastructure.model.federation.data.toFederationDiscussionData
import com.selnotro.atwork.infrastructure.model.federation.data.toFederationDiscussionMember

/** 联邦讨论组数据库操作接口 */
/**
 * 本地联邦讨论组搜索
 * @param searchValue 搜索关键字
 * @param federationSerialNo 隶属联邦标识
 * @return 符合条件的讨论组列表（不含成员数据）
 */
fun localSearchFederationDiscussion(searchValue: String, federationSerialNo: String): List<FederationDiscussion> {
    // Only discussion rows come back here; members are looked up separately through
    // localSearchFederationDiscussionMembers.
    return FederationDiscussionRepository.searchBasicFederationDiscussion(searchValue, federationSerialNo)
        .map { it.toFederationDiscussion() }
}

/**
 * 本地联邦讨论组成员搜索
 * @param searchValue 搜索关键字
 * @param federationSerialNo 隶属联邦标识
 * @return 符合条件的讨论组成员列表
 */
fun localSearchFederationDiscussionMembers(searchValue: String, federationSerialNo: String): Map<String, List<FederationDiscussionMember>> {
    // Keys pass through unchanged and only each member list is converted, so entries keep the
    // order the repository gave them.
    return FederationDiscussionRepository.searchFederationDiscussionMembers(searchValue, federationSerialNo)
        .mapValues { (_, value) -> value.map { it.toFederationDiscussionMember() } }
}

/**
 * 本地批量读取联邦讨论组
 * @param discussionIdList 讨论组 ID 列表
 * @param federationSerialNo 隶属联邦标识
 * @return 符合条件的讨论组列表
 */
fun localBatchGetFederationDiscussions(discussionIdList: List<String>, federationSerialNo: String): List<FederationDiscussion> {
    val discussionListData = FederationDiscussionRepository.batchQueryFederationDiscussions(discussionIdList, federationSerialNo)
    // Results keep the repository's order, which need not match the order of discussionIdList.
    return discussionListData.map { it.toFederationDiscussion() }
}

/**
 * 本地批量存储联邦讨论组，并清理未在本次存储中覆盖但仍保留在本地的已经无效的联邦讨论组。
 * @param federationSerialNo 隶属联邦标识
 * @param federationDiscussionDataList 待写入联邦讨论组列表
 */
fun localBatchPutFederationDiscussionsAndCleanSync(federationSerialNo: String, federationDiscussionDataList: List<FederationDiscussion>) {
    // Every item is converted before the repository is called, so a failing conversion stops the
    // call before any write or cleanup.
    val discussionDataList = federationDiscussionDataList.map { it.toFederationDiscussionData() }
    FederationDiscussionRepository.batchInsertFederationDiscussionsAndClean(federationSerialNo, discussionDataList)
}

/**
 * 本地存储联邦讨论组
 * @param federationDiscussion 待写入的联邦讨论组对象
 */
fun localPutFederationDiscussionSync(federationDiscussion: FederationDiscussion) {
    FederationDiscussionRepository.insertFederationDiscussion(federationDiscussion.toFederationDiscussionData())
}

/**
 * 本地读取联邦讨论组
 * @param discussionId 讨论组 ID
 * @param federationSerialNo 隶属联邦标识
 * @return 符合条件的讨论组对象
 */
fun localGetFederationDiscussionSync(discussionId: String, federationSerialNo: String): FederationDiscussion? {
    // Conversion only runs on a found row; a missing discussion yields null.
    return FederationDiscussionRepository.queryFederationDiscussion(discussionId, federationSerialNo)?.toFederationDiscussion()
}

/**
 * 本地读取指定联邦下的所有联邦讨论组（不含成员数据）
 * @param federationSerialNo 隶属联邦标识
 * @return 符合条件的讨论组列表
 */
fun localGetAllBasicFederationDiscussionsSync(federationSerialNo: String): List<FederationDiscussion> {
    return FederationDiscussionRepository.queryAllBasicFederationDiscussions(federationSerialNo)
        .map { it.toFederationDiscussion() }
}

/**
 * 本地移除联邦讨论组
 * @param discussionId 讨论组 ID
 * @param federationSerialNo 隶属联邦标识
 * @return 是否移除成功
 */
fun localRemoveFederationDiscussionSync(discussionId: String, federationSerialNo: String): Boolean {
    // The repository's result is returned as is; false means nothing was removed.
    return FederationDiscussionRepository.deleteFederationDiscussion(discussionId, federationSerialNo)
}
