/*
 * Looks up federation users for the current login by going through an in-memory cache, then the
 * database, then a remote query. Each successful remote result is written back to both local
 * layers. The login user of each federation is held in loginFederationUsers and in
 * FederationPersonalShareInfo. When neither has it, the user is checked remotely, and if the
 * config allows auto join, it is created from the local login profile and company data. Starred
 * users are kept as a per-federation id set that is loaded from the database on first use. Star,
 * de-star and sync calls go to the remote first and only then change the database and that set.
 */
package com.selnotro.atwork.modules.federation.manager

import com.selnotro.atwork.api.sdk.federation.model.response.QueryFederationUserResponse
import com.selnotro.atwork.infrastructure.model.federation.FederationUser
import com.selnotro.atwork.infrastructure.model.federation.data.toFederationUser
import com.selnotro.atwork.manager.model.MultiResult
import android.content.Context
import com.selnotro.atwork.api.sdk.federation.model.request.FederationStarUserRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationUserInitializeOrModifyRequest
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.api.sdk.util.toHttpResult
import com.selnotro.atwork.infrastructure.model.federation.Federation
import com.selnotro.atwork.infrastructure.model.federation.FederationCompany
import com.selnotro.atwork.infrastructure.model.federation.FederationMetaUser
import com.selnotro.atwork.infrastructure.model.federation.data.FederationCompanyData
import com.selnotro.atwork.infrastructure.model.federation.data.FederationCompanyPositionData
import com.selnotro.atwork.infrastructure.model.federation.data.FederationUserProfileData
import com.selnotro.atwork.infrastructure.model.federation.data.toFederationCompany
import com.selnotro.atwork.infrastructure.model.federation.data.toFederationUserData
import com.selnotro.atwork.infrastructure.shared.FederationPersonalShareInfo
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.manager.EmployeeManager
import com.selnotro.atwork.modules.federation.FederationConfig
import com.selnotro.atwork.modules.federation.cache.FederationDiscussionCache
import com.selnotro.atwork.modules.federation.cache.FederationUserCache
import com.selnotro.atwork.modules.federation.isYou
import com.selnotro.atwork.modules.federation.isYouSync
import com.selnotro.atwork.modules.federation.media.FederationMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun MultiResult<FederationUser>.getFederationUser(): FederationUser? {
    // A local result wins. Otherwise the user comes from the http result only if the request
    // succeeded, the response is a QueryFederationUserResponse and its payload passes isLegal; in
    // every other case it is null.
    return this.localResult ?: (httpResult?.takeIf { it.isRequestSuccess }?.resultResponse as? QueryFederationUserResponse)?.result?.takeIf { it.isLegal() }?.toFederationUser()
}

object FederationUserManager : IFederationUserManager {
    private val loginFederationUsers = hashMapOf<String, FederationUser>() //联盟内对应当前登录用户的用户映射

    /**
     * Maps each federation serial number to its set of starred user ids. The entries are the same
     * set objects that getStarredRelationshipDataSync returns, so the star methods change them in
     * place.
     */
    private var starredRelationshipData: HashMap<String, HashSet<String>> = hashMapOf()

    fun clear() {
        // Clears in-memory state only. Database rows and FederationPersonalShareInfo entries stay,
        // so later lookups load from them again.
        loginFederationUsers.clear()

        starredRelationshipData.clear()

        FederationUserCache.clear()
        FederationDiscussionCache.clear()
    }

    suspend fun isYou(context: Context, federationSerialNo: String, federationUserId: String): Boolean {
        // Runs the blocking check on the IO dispatcher. That check can reach the remote through
        // queryLoginFederationUserSync.
        return withContext(Dispatchers.IO) {
            isYouSync(context, federationSerialNo, federationUserId)
        }
    }

    fun isYouSync(context: Context, federationSerialNo: String, federationUserId: String): Boolean {
        // Can go to the network and throw when no login user is known locally, because
        // queryLoginFederationUserSync falls back to a remote check.
        return federationUserId == queryLoginFederationUserSync(context, federationSerialNo).federationUserId
    }

    fun isYouFast(context: Context, federationSerialNo: String, federationUserId: String): Boolean {
        // Uses local data only. If the login user is in neither memory nor shared info, the result
        // is null, which never equals the given id, so the method returns false instead of
        // querying.
        val currentUser = queryLoginFederationUserLocalOrNull(context, federationSerialNo)
        return currentUser?.federationUserId == federationUserId
    }

    fun checkUpdateUserBasicInfoSync(context: Context, federationMetaUser: FederationMetaUser, name: String, avatar: String?) {
        // Returns quietly when the user cannot be found.
        val existUser = queryFederationUserOrNullSync(context, federationMetaUser.federationId, federationMetaUser.federationUserId) ?: return

        // Writes only when the name or avatar differs, as judged by isDisplayMetaDataDifferent.
        if (existUser.isDisplayMetaDataDifferent(name, avatar)) {
            doUpdateUserBasicInfoSync(existUser, name, avatar)
        }
    }

    /**
     * Sets localResult on a cache or database hit and httpResult in every other case; callers read
     * the user through getFederationUser. A database hit is also put in the memory cache, so the
     * next call stops at the cache.
     */
    override fun queryFederationUserResultSync(context: Context, federationSerialNo: String, federationUserId: String, useLocal: Boolean, tryRemote: Boolean): MultiResult<FederationUser> {
        //尝试走缓存
        if (useLocal) {
            val userFromCache = FederationUserCache.getFederationUser(federationSerialNo, federationUserId)
            if (userFromCache != null) {
                return MultiResult<FederationUser>().apply {
                    this.localResult = userFromCache
                }
            }

            val userFromDbNullable = localGetFederationUserSync(federationUserId, federationSerialNo)
            if (userFromDbNullable != null) {
                FederationUserCache.putFederationUser(userFromDbNullable)
                return MultiResult<FederationUser>().apply {
                    this.localResult = userFromDbNullable
                }
            }
        }

        if (!tryRemote) {
            // With the remote turned off and no local hit, the result carries an exception
            // HttpResult. getFederationUser then gives null, and queryFederationUserCombo throws.
            return MultiResult<FederationUser>().apply {
                this.httpResult = HttpResult().exception("queryFederationUserResultSync local result null and http not trigger because tryremote is false")
            }
        }

        //尝试远端获取
        val federationNullable = FederationManager.queryLocalFederationOrNull(context, federationSerialNo) ?: return MultiResult<FederationUser>().apply {
            // Without a locally known federation there is nothing to send the request to, so the
            // call fails before any network traffic.
            this.httpResult = HttpResult().exception("no federation federationSerialNo: $federationSerialNo")
        }

        val httpResult = try {
            remoteQueryFederationUserSync(context, federationNullable, federationUserId)
        } catch (e: Throwable) {
            return MultiResult<FederationUser>().apply {
                this.httpResult = e.toHttpResult()
            }
        }

        // Only a successful and legal response is stored locally. The stored user is not put in
        // localResult, so getFederationUser rebuilds it from the same response.
        if (httpResult.isRequestSuccess()) {
            (httpResult.resultResponse as? QueryFederationUserResponse)
                    ?.result
                    ?.takeIf { it.isLegal() }
                    ?.toFederationUser()
                    ?.apply {
                        putFederationUserLocalDataSync(this)
                    }
        }

        return MultiResult<FederationUser>().apply {
            this.httpResult = httpResult
        }

    }

    fun doUpdateUserBasicInfoSync(federationUser: FederationUser, name: String, avatar: String?) {
        // Changes the passed object in place before storing it. If the object came from the memory
        // cache, holders of that instance see the new name and avatar at once.
        federationUser.apply {
            this.avatarMedia = avatar
            this.name = name
        }.also {
            putFederationUserLocalDataSync(it)
        }
    }

    /**
     * 修改用户profile 与 登录用户信息同步
     */
    fun checkModifyFederationUserSync(context: Context) {
        // If queryInitializedAllFederationsOrNull gives null, no federation is visited. Each
        // federation gets the profile check before the company check.
        FederationManager.queryInitializedAllFederationsOrNull(context)?.forEach {
            checkModifyProfileSync(context, it)
            checkModifyCompanySync(context, it)
        }
    }

    fun checkModifyProfileSync(context: Context, federation: Federation) {
        // This lookup can itself go remote and throw when the login user has no local record.
        val user = queryLoginFederationUserSync(context, federation.serialNo)

        val profileDataInLocal = produceLoginUserProfileData(context)

        val profileDataCompared = user.produceProfileDataCompared()
        // The local login profile and the stored user are both reduced to
        // FederationUserProfileData. Equal values mean nothing is sent or stored.
        if (profileDataInLocal == profileDataCompared) {
            return
        }

        // The remote change runs before the local copy is touched. If it throws, the stored user
        // keeps its old name and avatar.
        remoteModifyFederationUserProfileSync(context, federation, user.id, profileDataInLocal)
        user.apply {
            this.avatarMedia = profileDataInLocal.avatar
            this.name = profileDataInLocal.name
        }

        updateLoginLocalData(context, federation, user)
    }

    fun checkModifyCompanySync(context: Context, federation: Federation) {
        val user = queryLoginFederationUserSync(context, federation.serialNo)

        val companiesDataInLocal = produceLoginUserCompaniesData(context)

        val companiesDataCompared = user.produceCompaniesDataCompared()
        // A stored user with null companies gives null, which never equals the non-null local
        // list, so that case always goes to the remote.
        if (companiesDataInLocal == companiesDataCompared) {
            return
        }

        // Follows the same order as the profile check, remote first and then local, so a failed
        // request leaves the local companies unchanged.
        remoteModifyFederationUserCompanySync(context, federation, user.id, FederationUserInitializeOrModifyRequest(companies = companiesDataInLocal))

        val companies = arrayListOf<FederationCompany>().apply {
            companiesDataInLocal.forEach {
                this.add(it.toFederationCompany())
            }
        }
        user.companies = companies

        updateLoginLocalData(context, federation, user)
    }

    fun queryFederationUserOrNullSync(context: Context, federationSerialNo: String, federationUserId: String): FederationUser? {
        return queryFederationUserResultSync(context, federationSerialNo, federationUserId).getFederationUser()
    }

    /**
     * Emits at most two users: a local hit first, then a fresh remote result. A first query that
     * already went remote ends the flow, either by throwing or after its single emit.
     */
    fun queryFederationUserCombo(context: Context, federationSerialNo: String, federationUserId: String): Flow<FederationUser> {
        return flow {
            val federationUserFirstResult = queryFederationUserResultSync(context, federationSerialNo, federationUserId)

            val federationUserFirst = federationUserFirstResult.getFederationUser()
            if (null != federationUserFirst) {
                emit(federationUserFirst)
            }

            // An httpResult on the first result means no local hit was found and the remote was
            // already tried, so asking the remote again would be redundant.
            val httpResultFirst = federationUserFirstResult.httpResult
            if (null != httpResultFirst) {
                if (null == federationUserFirst) {
                    throw  NetworkHttpResultErrorHandler.toException(httpResultFirst)
                } else {
                    return@flow
                }
            }

            // Reached only after a local hit has been emitted. A failure here is still thrown, so
            // collectors can see a user and then an error.
            val federationUserSecondResult = queryFederationUserResultSync(context, federationSerialNo, federationUserId, useLocal = false, tryRemote = true)

            val federationUserSecond = federationUserSecondResult.getFederationUser()
            if (null != federationUserSecond) {
                emit(federationUserSecond)
            } else {

                delay(66)

                throw NetworkHttpResultErrorHandler.toException(federationUserSecondResult.httpResult)
            }

        }
    }

    fun initializedLoginFederationUserSync(context: Context, federation: Federation): FederationUser {
        // Creates the user remotely from the current login profile and companies. It then records
        // the user as this federation's login user in the database, memory cache, memory map and
        // shared info.
        val initializedUser = remoteInitializedFederationUserSync(context, federation)

        updateLoginLocalData(context, federation, initializedUser)

        return initializedUser
    }

    fun queryLoginFederationUserSync(context: Context, federationSerialNo: String): FederationUser {
        // Checks local records first. Otherwise it runs a remote check, which may create the user
        // and throws when no user results.
        val userFromCache = FederationUserManager.queryLoginFederationUserLocalOrNull(context, federationSerialNo)
        if (null != userFromCache) {
            return userFromCache
        }

        return checkFederationUserInitializedSync(context, federationSerialNo)
    }

    fun queryLoginFederationUserLocalOrNull(context: Context, federationSerialNo: String): FederationUser? {
        // Memory is checked before shared info. A shared-info hit is converted and kept in memory
        // so later calls skip the conversion. If the conversion gives null, null is returned and
        // nothing is cached.
        val userFromMemory = loginFederationUsers[federationSerialNo]
        if (null != userFromMemory) {
            return userFromMemory
        }

        val userFromLocal = FederationPersonalShareInfo.getFederationsLoginUser(context, federationSerialNo)
        if (null != userFromLocal) {
            return userFromLocal.toFederationUser()?.apply {
                loginFederationUsers[federationSerialNo] = this
            }
        }

        return null
    }

    /***********************************************************
     *  Starred Relationship
     ***********************************************************/

    fun queryAllStarFederationUsersSync(context: Context): List<FederationUser> {
        // Reads only the memory cache, so users that are not cached yet are left out. The login
        // user is always excluded, and so is a cached user whom the login user has not starred.
        return FederationUserCache.getAllFederationUsers().filter {
            !it.isYouSync() && getStarredRelationshipDataSync(it.federationId).contains(it.federationUserId)
        }
    }

    fun queryStarredFederationUsersSync(context: Context, federationSerialNo: String): List<FederationUser> {
        // Takes the ids from the starred set. Users missing from memory are read from the database
        // in one batch, ids with no stored user row drop out, and the login user is filtered away.
        val starredUserIdSet = getStarredRelationshipDataSync(federationSerialNo)

        return queryLocalFederationUsers(starredUserIdSet, federationSerialNo).filter {
            !it.isYouSync()
        }
    }

    suspend fun isFederationUserStarred(context: Context, federationUserId: String, federationSerialNo: String): Boolean {
        // A cached set answers at once on the caller's thread. Only a cache miss loads from the
        // database on the IO dispatcher, and that load also caches the set.
        val dataFromCache = starredRelationshipData[federationSerialNo]
        if (null != dataFromCache) {
            return dataFromCache.contains(federationUserId)
        }

        return withContext(Dispatchers.IO) {
            getStarredRelationshipDataSync(federationSerialNo).contains(federationUserId)
        }
    }

    fun isFederationUserStarredFast(context: Context, federationSerialNo: String, federationUserId: String): Boolean {
        // Never touches the database, so until the set for this federation is loaded, every user
        // counts as unstarred.
        val dataFromCache = starredRelationshipData[federationSerialNo]
        if (null != dataFromCache) {
            return dataFromCache.contains(federationUserId)
        }

        return false
    }

    /**
     * Runs in this order: remote star, the database relationship row, the user row, then the
     * in-memory set. A remote failure throws before any local change. The user row comes from a
     * normal lookup with the passed user as fallback; when both are null, only the relationship is
     * stored.
     */
    fun starFederationUserSync(context: Context, federationSerialNo: String, federationUserId: String, user: FederationUser?) {
        val federation = FederationManager.queryFederationSync(context, federationSerialNo)
        val loginFederationUser = queryLoginFederationUserSync(context, federationSerialNo)

        remoteStarFederationUserSync(context, federation, loginFederationUser.federationUserId, FederationStarUserRequest(federationUserId))

        localStarFederationUserSync(federationUserId, federationSerialNo)

        val userNullable = queryFederationUserOrNullSync(context, federationSerialNo, federationUserId) ?: user
        if (null != userNullable) {
            localPutFederationUserSync(userNullable)
        }

        // If the set is not loaded yet, it is read from the database, which already holds the row
        // written above. A HashSet ignores the repeated id.
        getStarredRelationshipDataSync(federationSerialNo).add(federationUserId)
    }

    fun deStarFederationUser(context: Context, federationSerialNo: String, federationUserId: String) {
        val federation = FederationManager.queryFederationSync(context, federationSerialNo)
        val loginFederationUser = queryLoginFederationUserSync(context, federationSerialNo)

        // The remote call comes first, so if it throws, the local row and the cached set still
        // show the user as starred.
        remoteDeStarFederationUserSync(context, federation, loginFederationUser.federationUserId, FederationStarUserRequest(federationUserId))

        localDeStarFederationUserSync(federationUserId, federationSerialNo)

        getStarredRelationshipDataSync(federationSerialNo).remove(federationUserId)
    }

    /**
     * Loads the set on first use and caches it. Callers get the cached instance, so their changes
     * alter the cache. A loaded set is not read from the database again until clear().
     */
    private fun getStarredRelationshipDataSync(federationSerialNo: String): HashSet<String> {
        val memoryData = starredRelationshipData[federationSerialNo]
        if (null != memoryData) {
            return memoryData
        }

        return localGetFederationStarUserIdsSync(federationSerialNo).apply {
            starredRelationshipData[federationSerialNo] = this
        }
    }

    /**
     * 同步指定联盟内的收藏用户
     * （替换）
     */
    fun syncStarredFederationUsersSync(context: Context, federationSerialNo: String) {
        // Replaces the local starred state with the remote list. If the remote call throws,
        // nothing local changes.
        val federation = FederationManager.queryFederationSync(context, federationSerialNo)
        val loginFederationUser = queryLoginFederationUserSync(context, federationSerialNo)

        val starredRemoteUserModels = remoteSyncStarredFederationUserSync(context, federation, loginFederationUser.federationUserId)

        localBatchPutStarredFederationUsersSync(federationSerialNo, starredRemoteUserModels)

        // The cached set is emptied and refilled in place rather than swapped out, so any holder
        // of the old instance also sees the remote ids.
        val starredUserIdSet = getStarredRelationshipDataSync(federationSerialNo).apply {
            clear()
        }
        starredUserIdSet.addAll(arrayListOf<String>().apply {
            starredRemoteUserModels.forEach {
                this.add(it.federationUserId)
            }
        })
    }

    fun init(context: Context) {
    }

    /**
     * Runs as a cold flow: the federation lookup and the remote search happen only when the flow
     * is collected. The login user is filtered out of the matches.
     */
    fun searchFederationUser(context: Context, federationSerialNo: String, content: String) = flow {
        val federation = FederationManager.queryFederationSync(context, federationSerialNo)

        val matchedFederationUsers = remoteSearchFederationUserSync(context, federation, content).filter {
            !it.isYou()
        }

        emit(matchedFederationUsers)
    }

    /***********************************************************
     *  Checking initialized
     ***********************************************************/
    private fun checkFederationUserInitializedSync(context: Context, federationSerialNo: String): FederationUser {
        val federation = FederationManager.queryFederationSync(context, federationSerialNo)

        return checkFederationUserInitializedSync(context, federation)
    }

    /**
     * A failed remote check counts as not initialized. With auto join enabled, a missing user is
     * then created remotely; otherwise IllegalStateException is thrown. Any user that results
     * becomes the stored login user.
     */
    fun checkFederationUserInitializedSync(context: Context, federation: Federation): FederationUser {
        val initializedUser = try {
            remoteCheckFederationUserInitializedSync(context, federation)
        } catch (e: Throwable) {
            null
        }

        // Saved before the outcome is known, so the time is recorded even when this method goes on
        // to throw.
        FederationPersonalShareInfo.saveFederationLoginUserRemoteCheckedTime(context, federation.serialNo, TimeUtil.getCurrentTimeInMillis())

        val realInitializedUser = if (null == initializedUser && FederationConfig.isFederationAutoJoin()) {
            remoteInitializedFederationUserSync(context, federation)
        } else {
            initializedUser
        }

        if (null == realInitializedUser) {
            throw IllegalStateException("no initialized federationUser in federation: ${federation.serialNo}")
        }


        updateLoginLocalData(context, federation, realInitializedUser)

        return realInitializedUser
    }

    private fun remoteInitializedFederationUserSync(context: Context, federation: Federation): FederationUser {
        // Both helpers read only local data. The companies helper throws when the login user has
        // no employee records, which stops initialization before any request is sent.
        val profileData = produceLoginUserProfileData(context)

        val companiesData = produceLoginUserCompaniesData(context)

        return remoteInitializedFederationUserSync(context, federation, FederationUserInitializeOrModifyRequest(profileData, companiesData))
    }


    /***********************************************************
     *  Produce data
     ***********************************************************/
    private fun FederationUser.produceProfileDataCompared(): FederationUserProfileData {
        // Has the same shape as the result of produceLoginUserProfileData, so
        // checkModifyProfileSync can compare the two directly.
        return FederationUserProfileData(this.name, this.avatarMedia)
    }

    private fun FederationUser.produceCompaniesDataCompared(): List<FederationCompanyData>? {
        // Null companies give null. Positions are reduced to their job titles only, in the same
        // shape produceLoginUserCompaniesData builds.
        return this.companies?.map {
            FederationCompanyData(
                    it.id,
                    it.name,
                    mobile = it.mobile,
                    email = it.email,
                    positions = it.position?.map {  companyPosition ->
                        FederationCompanyPositionData(companyPosition.jobTitle)
                    }
            )
        }
    }

    private fun produceLoginUserProfileData(context: Context): FederationUserProfileData {
        val loginUser = LoginUserInfo.getInstance().getLoginUserBasic(context)

        // An empty avatar becomes null, so both a null and an empty avatar give a null media url.
        // A non-empty avatar goes to FederationMedia.produceFederationMediaUrl.
        val avatar = loginUser.mAvatar.run {
            if (isNullOrEmpty()) {
                null
            } else {
                this
            }
        }
        val avatarMediaUrl = if (!avatar.isNullOrEmpty()) {
            //媒资用户头像
            FederationMedia.produceFederationMediaUrl(avatar)
        } else {
            null
        }

        return FederationUserProfileData(loginUser.mName, avatarMediaUrl)
    }

    private fun produceLoginUserCompaniesData(context: Context): List<FederationCompanyData> {
        //本地获取用户组织与岗位信息
        val employeeManager = EmployeeManager.getInstance()
        val loginUserId = LoginUserInfo.getInstance().getLoginUserId(context)

        // The codes of all known federations narrow the employee query. If the federation list is
        // null, the null is passed straight to queryUserEmployeeListSync.
        val organizationCodes = FederationManager.queryAllFederationsOrNull(context)?.map { it.code }

        val loginUserEmployees = employeeManager.queryUserEmployeeListSync(loginUserId, organizationCodes)
        // A null or empty employee list throws IllegalStateException. The error propagates through
        // initialization and through the company check.
        if (ListUtil.isEmpty(loginUserEmployees)) {
            throw IllegalStateException("no login user employees")
        }

        // Builds one company entry per employee record: the org code and name, the contact fields,
        // and each position turned into a displayed job title by getThreeShowJobTitleFromPosition.
        return loginUserEmployees!!.map { loginUserEmployee ->
            FederationCompanyData(
                    loginUserEmployee.orgCode,
                    loginUserEmployee.orgInfo.orgName,
                    mobile = loginUserEmployee.mobile,
                    email = loginUserEmployee.email,
                    positions = loginUserEmployee.positions.map { position ->
                        FederationCompanyPositionData(loginUserEmployee.getThreeShowJobTitleFromPosition(position))
                    }
            )
        }
    }


    /***********************************************************
     *  Update local data
     ***********************************************************/
    private fun updateLoginLocalData(context: Context, federation: Federation, user: FederationUser) {
        // Writes to the database and memory cache first, then the memory map and shared info. All
        // four hold the same user, so later lookups agree whichever layer answers.
        putFederationUserLocalDataSync(user)

        //add to memory
        loginFederationUsers[federation.serialNo] = user
        //add to shared info
        FederationPersonalShareInfo.saveFederationLoginUser(context, federation.serialNo, user.toFederationUserData())
    }

    /**
     * Every user obtained from the remote or changed locally in this object passes through here,
     * which keeps the database and the memory cache in step.
     */
    private fun putFederationUserLocalDataSync(user: FederationUser) {
        localPutFederationUserSync(user)

        //add to memory
        FederationUserCache.putFederationUser(user)
    }

    /**
     * For example, ids {a, b, c} with only a cached: a comes from the cache, then one database
     * query runs for b and c. Found users are cached and appended, and ids without a row are
     * simply absent.
     */
    private fun queryLocalFederationUsers(federationUserIds: HashSet<String>, federationSerialNo: String): ArrayList<FederationUser> {
        val localResult = arrayListOf<FederationUser>()
        val noCacheIds = hashSetOf<String>()

        federationUserIds.forEach {
            val user = FederationUserCache.getFederationUser(federationSerialNo, it)
            if (null != user) {
                localResult.add(user)
            } else {
                noCacheIds.add(it)
            }
        }

        if (noCacheIds.isNotEmpty()) {
            val userIdsToQuery = noCacheIds.toList()

            localBatchPutFederationUsersSync(userIdsToQuery, federationSerialNo).also {
                //加入缓存， 下次查询不需要走sql
                FederationUserCache.putFederationUsers(it)

                localResult.addAll(it)
            }
        }

        return localResult
    }
}
