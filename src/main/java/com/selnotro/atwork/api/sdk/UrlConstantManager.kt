package com.selnotro.atwork.api.sdk

import android.content.Context
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks

/**
 * Every URL the app calls on its server. Each one is the API base URL (apiUrl of the BeeWorks
 * config: the "API 地址" edited on the dev API settings screen, which AtworkConfig.API_URL follows)
 * followed by a path named after the getter: the getter name without get/Url in kebab case, then
 * one "/%s" segment per format argument in the callers' order, and "?access_token=%s" where the
 * callers pass the access token. Callers fill the placeholders with String.format.
 */
open class UrlConstantManager {

    companion object {
        private val instance = UrlConstantManager()

        @JvmStatic
        fun getInstance(): UrlConstantManager = instance
    }

    /** The API base URL, always ending with "/". */
    open fun getApiUrl(): String {
        val base: String = BeeWorks.getInstance()?.config?.apiUrl ?: ""
        return if (base.endsWith("/")) base else "$base/"
    }

    protected fun setupApi(path: String): String = getApiUrl() + path

    /** For paths without a query: adds the access token placeholder as the query. */
    protected fun setupApiWithAccessToken(path: String): String = setupApi(path) + "?access_token=%s"

    /** For paths that already have a query: adds the access token placeholder to it. */
    protected fun appendApiWithAccessToken(path: String): String = setupApi(path) + "&access_token=%s"

    /** The same path scheme on another domain's API (federation). */
    protected fun federationApi(federationApi: String, path: String): String =
        (if (federationApi.endsWith("/")) federationApi else "$federationApi/") + path

    /** Adds the duplicate_removal flag to a URL that already has a query. */
    fun appendApiWithduplicate_removal(url: String, duplicateRemoval: Boolean): String = "$url&duplicate_removal=$duplicateRemoval"

    /** format args: the base API of the environment to query */
    fun getQueryEnvInfoUrl(): String = "%s" + "query-env-info"

    /** The web page of the privacy policy. */
    fun getProtocolPrivacyUrl(context: Context): String = setupApi("protocol-privacy")

    /** The web page of the SMS login, with the login name filled in when known. */
    fun getSmsLoginUrl(loginName: String): String = setupApi("sms-login?login_name=" + java.net.URLEncoder.encode(loginName, "UTF-8"))

    /** format args: none. POST an AuthPostJson: checks the login user's password again. */
    fun getAuthUrl(): String = setupApi("auth?access_token=%s")

    /** format args: none. POST a LoginTokenRequest: signs in and answers a LoginTokenResponseJSON. */
    fun getLoginTokenUrl(): String = setupApi("token")

    /** format args: none. GET the secure code picture asked for after repeated wrong passwords; the device's next sign-in gives its code. */
    fun getSecureCodeUrl(): String = setupApi("secure-code?device_id=" + java.net.URLEncoder.encode(com.selnotro.atwork.infrastructure.support.AtworkConfig.getDeviceId(), "UTF-8"))

    /** format args: orgCode, accessToken. GET the newest apps of the organisation's app store (QueryAppListInAppStoreResponse). */
    fun newApps(): String = setupApi("new-apps/%s?access_token=%s")

    /** format args: userId, accessToken. GET the user's profile (QueryUserResponseJson). */
    fun getUserInfoUrl(): String = setupApi("user-info/%s?access_token=%s")

    /** format args: upload id, accessToken. POST the file's bytes (query file_name); answers the media id. */
    fun getUploadMediaUrl(): String = setupApi("upload-media/%s?access_token=%s")

    /** format args: upload id, accessToken. POST an image's bytes (query file_name, digest, original); answers the compressed and original media ids. */
    fun getUploadFullImageUrl(): String = setupApi("upload-full-image/%s?access_token=%s")

    /** format args: media id or digest, its kind ("id", "digest"), accessToken. GET the stored file's info. */
    fun getMediaInfoUrl(): String = setupApi("media-info/%s/%s?access_token=%s")

    /** format args: accessToken. POST a ComposeAvatarsRequest; answers the composed picture's media id. */
    fun getComposeAvatarsUrl(): String = setupApi("compose-avatars?access_token=%s")

    /** format args: media id, accessToken. POST: a media id of the same file for a new message. */
    fun getLinkMediaUrl(): String = setupApi("link-media/%s?access_token=%s")

    /** format args: userId@domainId, id type, accessToken. GET another user's profile. */
    fun getQueryUserInfoUrl(): String = setupApi("query-user-info/%s/%s?access_token=%s")

    /** format args: userId, accessToken. GET the friend applications sent to the user. */
    fun getQueryFriendApplicationsUrl(): String = setupApi("query-friend-applications/%s?access_token=%s")

    /** format args: userId, accessToken. GET the organisations the user belongs to. */
    fun getUserOrganizationsUrl(): String = setupApi("user-organizations/%s?access_token=%s")

    /** format args: userId, accessToken. GET the settings of the organisations the user belongs to. */
    fun getUserOrganizationsSettingsUrl(): String = setupApi("user-organizations-settings/%s?access_token=%s")

    /** format args: bingId, accessToken */
    open fun addBingMembers(): String = setupApi("add-bing-members/%s?access_token=%s")

    /** format args: accessToken */
    open fun appUpdateIcons(): String = setupApi("app-update-icons?access_token=%s")

    /** format args: todoId, accessToken */
    open fun assigneeUnComplete(): String = setupApi("assignee-un-complete/%s?access_token=%s")

    /** format args: todoId, accessToken */
    open fun assignerUnComplete(): String = setupApi("assigner-un-complete/%s?access_token=%s")

    /** format args: denoiseTime, accessToken */
    open fun bingUnconfirmCount(): String = setupApi("bing-unconfirm-count/%s?access_token=%s")

    /** format args: denoiseTime, accessToken */
    open fun bingUnreadCount(): String = setupApi("bing-unread-count/%s?access_token=%s")

    /** format args: at */
    open fun clientReleaseLogsUrl(): String = setupApi("client-release-logs?access_token=%s")

    /** format args: todoId, accessToken */
    open fun completeAssigneeTask(): String = setupApi("complete-assignee-task/%s?access_token=%s")

    /** format args: todoId, accessToken */
    open fun completeTask(): String = setupApi("complete-task/%s?access_token=%s")

    /** format args: bingId, accessToken */
    open fun confirmBing(): String = setupApi("confirm-bing/%s?access_token=%s")

    /** format args: userId, session */
    open fun deleteFavoritesUrl(): String = setupApi("delete-favorites/%s?access_token=%s")

    /** format args: pinId, ownerId, domainId, pinType, accessToken */
    open fun deletePinMessage(): String = setupApi("delete-pin-message/%s/%s/%s/%s?access_token=%s")

    /** format args: bingId, accessToken */
    open fun editBing(): String = setupApi("edit-bing/%s?access_token=%s")

    /** format args: accessToken */
    open fun emptyBing(): String = setupApi("empty-bing?access_token=%s")

    /** format args: bingId, count, denoiseTime, accessToken */
    open fun fetchBing(): String = setupApi("fetch-bing/%s/%s/%s?access_token=%s")

    /** format args: bingId, accessToken */
    open fun fetchBingDetailRemote(): String = setupApi("fetch-bing-detail-remote/%s?access_token=%s")

    /** format args: bingId, from, count, accessToken */
    open fun fetchBingReplies(): String = setupApi("fetch-bing-replies/%s/%s/%s?access_token=%s")

    /** format args: todoId, accessToken */
    open fun forceDoneTask(): String = setupApi("force-done-task/%s?access_token=%s")

    /** format args: participantId, participantType, accessToken */
    open val addConversationBotUrl: String
        get() = setupApi("add-conversation-bot/%s/%s?access_token=%s")

    /** format args: orgCode, kind, token */
    open val advertisements: String
        get() = setupApi("advertisements/%s/%s?access_token=%s")

    /** format args: md5 */
    open val apkVerifyInfoUrl: String
        get() = setupApi("apk-verify-info/%s")

    /** format args: orgCode, DOMAIN_ID */
    open val applyOrgsUrl: String
        get() = setupApi("apply-orgs/%s/%s")

    /** format args: provider, income, types, skip, limit, begin_time, end_time, accessToken */
    open val billingListUrl: String
        get() = setupApi("billing-list/%s/%s/%s/%s/%s/%s/%s?access_token=%s")

    /** format args: provider, period, accessToken */
    open val billingStatisticsDetailsUrl: String
        get() = setupApi("billing-statistics-details/%s/%s?access_token=%s")

    /** format args: requestDomainId */
    open val bossVerifyDomainUrl: String
        get() = setupApi("boss-verify-domain/%s")

    /** format args: loginUserId, messageId, accessToken */
    open val botClickActionUrl: String
        get() = setupApi("bot-click-action/%s/%s?access_token=%s")

    /** format args: targetId, stringValue, selfId, stringValue */
    open fun getConversationIdTransferUrl(federationApi: String): String = federationApi(federationApi, "conversation-id-transfer/%s/%s/%s/%s")

    /** format args: loginUserId, accessToken */
    open val conversationsSetting: String
        get() = setupApi("conversations-setting/%s?access_token=%s")

    /** format args: botId, participantId, participantType, accessToken */
    open val deleteConversionBotUrl: String
        get() = setupApi("delete-conversion-bot/%s/%s/%s?access_token=%s")

    /** format args: loginUserId, accessToken */
    open val deleteWorkStatusUrl: String
        get() = setupApi("delete-work-status/%s?access_token=%s")

    /** format args: none */
    open val deviceAuthSecretKeyUrl: String
        get() = setupApi("device-auth-secret-key")

    /** format args: none */
    open fun getDomainAuthUrl(): String = setupApi("domain-auth")

    /** format args: domainId, accessToken. GET the domain's settings. */
    open fun getDomainSettingsUrl(): String = setupApi("domain-settings/%s?access_token=%s")

    /** format args: userId, startPosition, length, lastFetchTime, session */
    open fun getFavoritesUrl(): String = setupApi("favorites/%s/%s/%s/%s?access_token=%s")

    /** format args: userId, session */
    open fun getFavoriteUsage(): String = setupApi("favorite-usage/%s?access_token=%s")

    /** format args: discussionId, "kick", federationLoginUserId */
    open fun getFederationDiscussionActionUrl(federationApi: String): String = federationApi(federationApi, "federation-discussion-action/%s/%s/%s")

    /** format args: none */
    open fun getFederationDiscussionCreateUrl(federationApi: String): String = federationApi(federationApi, "federation-discussion-create")

    /** format args: discussionId */
    open fun getFederationDiscussionDismissUrl(federationApi: String): String = federationApi(federationApi, "federation-discussion-dismiss/%s")

    /** format args: discussionId */
    open fun getFederationDiscussionProfileModifyUrl(federationApi: String): String = federationApi(federationApi, "federation-discussion-profile-modify/%s")

    /** format args: federationDiscussionId, federationUserId */
    open fun getFederationDiscussionQueryUrl(federationApi: String): String = federationApi(federationApi, "federation-discussion-query/%s/%s")

    /** format args: federationLoginUserId */
    open fun getFederationDiscussionSyncUrl(federationApi: String): String = federationApi(federationApi, "federation-discussion-sync/%s")

    /** format args: DOMAIN_ID, accessToken */
    open fun getGenerateFederationSignatureUrl(): String = setupApi("generate-federation-signature/%s?access_token=%s")

    /** format args: mBingId, accessToken */
    open fun getHandleBingUrl(): String = setupApi("handle-bing/%s?access_token=%s")

    /** format args: domainId, loginUserId */
    open fun getHandleFederationUserUrl(federationApi: String): String = federationApi(federationApi, "handle-federation-user/%s/%s")

    /** format args: federationLoginUserId */
    open fun getHandleStarFederationUserUrl(federationApi: String): String = federationApi(federationApi, "handle-star-federation-user/%s")

    /** format args: provider, accessToken */
    open val keepTransactionsUrl: String
        get() = setupApi("keep-transactions/%s?access_token=%s")

    /** format args: offlineSecondsLimit, count, token */
    open fun getLoadMoreBingUrl(): String = setupApi("load-more-bing/%s/%s?access_token=%s")

    /** format args: federationLoginUserId */
    open fun getModifyFederationUserCompanyUrl(federationApi: String): String = federationApi(federationApi, "modify-federation-user-company/%s")

    /** format args: federationLoginUserId */
    open fun getModifyFederationUserProfileUrl(federationApi: String): String = federationApi(federationApi, "modify-federation-user-profile/%s")

    /** format args: none */
    open val newOrgUrl: String
        get() = setupApi("new-org")

    /** format args: loginUserId, accessToken */
    open val noticeMessageMetadataUrl: String
        get() = setupApi("notice-message-metadata/%s?access_token=%s")

    /** format args: serviceType, functionName, method, accessToken */
    open fun getOcrUrlV2(): String = setupApi("ocr-url-v2/%s/%s/%s?access_token=%s")

    /** format args: accessToken */
    open val octUrl: String
        get() = setupApi("oct?access_token=%s")

    /** format args: orgCode */
    open val orgManagerUrl: String
        get() = setupApi("org-manager/%s")

    /** format args: provider, accessToken */
    open val paymentSettingsUrl: String
        get() = setupApi("payment-settings/%s?access_token=%s")

    /** format args: ownerId, domainId, pinType, beginTime, skip, limit, accessToken */
    open val pinMessages: String
        get() = setupApi("pin-messages/%s/%s/%s/%s/%s/%s?access_token=%s")

    /** format args: accessToken */
    open fun getPostBingUrl(): String = setupApi("post-bing?access_token=%s")

    /** format args: none */
    open val protocolServiceUrl: String
        get() = setupApi("protocol-service")

    /** format args: loginUserId, accessToken */
    open val queryAllBotAppListUrl: String
        get() = setupApi("query-all-bot-app-list/%s?access_token=%s")

    /** format args: loginUserId, accessToken */
    open val queryBotCommandUrl: String
        get() = setupApi("query-bot-command/%s?access_token=%s")

    /** format args: participantId, participantType, accessToken */
    open val queryConversationBotListUrl: String
        get() = setupApi("query-conversation-bot-list/%s/%s?access_token=%s")

    /** format args: DOMAIN_ID, accessToken */
    open fun getQueryFederationsUrl(): String = setupApi("query-federations/%s?access_token=%s")

    /** format args: federationUserId */
    open fun getQueryFederationUserUrl(federationApi: String): String = federationApi(federationApi, "query-federation-user/%s")

    /** format args: loginUserId, category, property, accessToken */
    open val queryMetadataListUrl: String
        get() = setupApi("query-metadata-list/%s/%s/%s?access_token=%s")

    /** format args: joinToStringseparator"", accessToken */
    open val queryUserWorkStatusSnapshotListUrl: String
        get() = setupApi("query-user-work-status-snapshot-list/%s?access_token=%s")

    /** format args: loginUserId, accessToken */
    open val queryWorkStatusListUrl: String
        get() = setupApi("query-work-status-list/%s?access_token=%s")

    /** format args: id, accessToken */
    open val redPacketsDetailUrl: String
        get() = setupApi("red-packets-detail/%s?access_token=%s")

    /** format args: none */
    open fun getRegisterUrl(): String = setupApi("register")

    /** format args: accessToken, offset, size, time */
    open val robotInstructionsUrl: String
        get() = setupApi("robot-instructions/%2\$s/%3\$s/%4\$s?access_token=%1\$s")

    /** format args: content */
    open fun getSearchFederationUserUrl(federationApi: String): String = federationApi(federationApi, "search-federation-user/%s")

    /** format args: none */
    open val searchFriendsWebUrl: String
        get() = setupApi("search-friends-web")

    /** format args: none */
    open val searchOrgsUrl: String
        get() = setupApi("search-orgs")

    /** format args: none */
    open fun getSendMessageUrl(federationApi: String): String = federationApi(federationApi, "send-message")

    /** format args: loginUserId, accessToken */
    open val setWorkStatusUrl: String
        get() = setupApi("set-work-status/%s?access_token=%s")

    /** format args: orgCode, PROFILE, versionName, token */
    open val skinThemeInfoUrl: String
        get() = setupApi("skin-theme-info/%s/%s/%s?access_token=%s")

    /** format args: pos, amapKey */
    open val staticMapUrl: String
        get() = setupApi("static-map/%s/%s")

    /** format args: category, name, accessToken */
    val stickerImageUrl: String
        @JvmName("stickerImageUrlOf") get() = getStickerImageUrl()

    /** format args: category, name, accessToken (the same URL as stickerImageUrl, for the callers that ask for it by getter). */
    open fun getStickerImageUrl(): String = setupApi("sticker-image/%s/%s?access_token=%s")

    /** format args: accessToken */
    open fun getSubmitLiteLogUrl(): String = setupApi("submit-lite-log?access_token=%s")

    /** format args: userId, accessToken */
    open fun getTaskList(): String = setupApi("task-list/%s?access_token=%s")

    /** format args: kw, skip, limit, begin_time, end_time, accessToken */
    open val transactionCoversUrl: String
        get() = setupApi("transaction-covers/%s/%s/%s/%s/%s?access_token=%s")

    /** format args: accessToken */
    open val transferPinyinUrl: String
        get() = setupApi("transfer-pinyin?access_token=%s")

    /** format args: loginUserId, accessToken */
    open val updateMetadataUrl: String
        get() = setupApi("update-metadata/%s?access_token=%s")

    /** format args: accessToken */
    open val userAccountsInfoUrl: String
        get() = setupApi("user-accounts-info?access_token=%s")

    /** format args: loginUserId, data, accessToken */
    open val userDeviceAuthSecretUrl: String
        get() = setupApi("user-device-auth-secret/%s/%s?access_token=%s")

    /** format args: accessToken */
    open fun getUserDomainAuthUrl(): String = setupApi("user-domain-auth?access_token=%s")

    /** format args: DOMAIN_ID, DOMAIN_ID, -1 */
    open val widgetsList: String
        get() = setupApi("widgets-list/%s/%s/%s")

    /** format args: userId, favoriteId, session */
    open fun modifyFavoritesUrl(): String = setupApi("modify-favorites/%s/%s?access_token=%s")

    /** format args: accessToken */
    open fun newBing(): String = setupApi("new-bing?access_token=%s")

    /** format args: accessToken */
    open fun newTask(): String = setupApi("new-task?access_token=%s")

    /** format args: accessToken */
    open fun pinMessage(): String = setupApi("pin-message?access_token=%s")

    /** format args: accessToken */
    open fun postAccountDoBindUrl(): String = setupApi("post-account-do-bind?access_token=%s")

    /** format args: accessToken */
    open fun postAccountPreBindUrl(): String = setupApi("post-account-pre-bind?access_token=%s")

    /** format args: accessToken */
    open fun postAccountUnBindUrl(): String = setupApi("post-account-un-bind?access_token=%s")

    /** format args: token */
    open fun postAdvertisementsEvent(): String = setupApi("post-advertisements-event?access_token=%s")

    /** format args: userId, session */
    open fun postFavoritesUrl(): String = setupApi("post-favorites/%s?access_token=%s")

    /** format args: accessToken */
    open fun postGiveRedPacketsUrl(): String = setupApi("post-give-red-packets?access_token=%s")

    /** format args: queryId, accessToken */
    open fun postRedPacketsCancelUrl(): String = setupApi("post-red-packets-cancel/%s?access_token=%s")

    /** format args: queryId, accessToken */
    open fun postRedPacketsCollectUrl(): String = setupApi("post-red-packets-collect/%s?access_token=%s")

    /** format args: queryId, accessToken */
    open fun postRedPacketsConfirmUrl(): String = setupApi("post-red-packets-confirm/%s?access_token=%s")

    /** format args: queryId, accessToken */
    open fun postRedPacketsGrabUrl(): String = setupApi("post-red-packets-grab/%s?access_token=%s")

    /** format args: bingId, accessToken */
    open fun readBing(): String = setupApi("read-bing/%s?access_token=%s")

    /** format args: bingId, accessToken */
    open fun recallBing(): String = setupApi("recall-bing/%s?access_token=%s")

    /** format args: todoId, accessToken */
    open fun reCallTask(): String = setupApi("re-call-task/%s?access_token=%s")

    /** format args: accessToken */
    open fun recycleBing(): String = setupApi("recycle-bing?access_token=%s")

    /** format args: accessToken */
    open fun recycleTask(): String = setupApi("recycle-task?access_token=%s")

    /** format args: bingId, receipt, accessToken */
    open fun replyBing(): String = setupApi("reply-bing/%s/%s?access_token=%s")

    /** format args: todoId, accessToken */
    open fun restartAssigneeTask(): String = setupApi("restart-assignee-task/%s?access_token=%s")

    /** format args: loginUserId, orgCode, searchValue, accessToken */
    open fun searchAppRemoteUrl(): String = setupApi("search-app-remote/%s/%s/%s?access_token=%s")

    /** format args: len, accessToken */
    open fun searchBing(): String = setupApi("search-bing/%s?access_token=%s")

    /** format args: bingId, accessToken */
    open fun starBing(): String = setupApi("star-bing/%s?access_token=%s")

    /** format args: todoId, accessToken */
    open fun starTask(): String = setupApi("star-task/%s?access_token=%s")

    /** format args: todoId, accessToken */
    open fun taskAddCollaborators(): String = setupApi("task-add-collaborators/%s?access_token=%s")

    /** format args: todoId, accessToken */
    open fun taskAddExecutor(): String = setupApi("task-add-executor/%s?access_token=%s")

    /** format args: todoId, accessToken */
    open fun taskAddFollowers(): String = setupApi("task-add-followers/%s?access_token=%s")

    /** format args: todoId, accessToken */
    open fun taskDetail(): String = setupApi("task-detail/%s?access_token=%s")

    /** format args: DOMAIN_ID, accessToken */
    open fun taskDiscussionMemberDeny(): String = setupApi("task-discussion-member-deny/%s?access_token=%s")

    /** format args: todoId, accessToken */
    open fun taskRemoveCollaborators(): String = setupApi("task-remove-collaborators/%s?access_token=%s")

    /** format args: todoId, accessToken */
    open fun taskRemoveExecutor(): String = setupApi("task-remove-executor/%s?access_token=%s")

    /** format args: todoId, accessToken */
    open fun taskRemoveFollowers(): String = setupApi("task-remove-followers/%s?access_token=%s")

    /** format args: DOMAIN_ID, accessToken */
    open fun taskScope(): String = setupApi("task-scope/%s?access_token=%s")

    /** format args: accessToken */
    open fun unRecycleBing(): String = setupApi("un-recycle-bing?access_token=%s")

    /** format args: accessToken */
    open fun unRecycleTask(): String = setupApi("un-recycle-task?access_token=%s")

    /** format args: bingId, accessToken */
    open fun unStarBing(): String = setupApi("un-star-bing/%s?access_token=%s")

    /** format args: todoId, accessToken */
    open fun unStarTask(): String = setupApi("un-star-task/%s?access_token=%s")

    /** format args: todoId, accessToken */
    open fun updateTask(): String = setupApi("update-task/%s?access_token=%s")

    /** format args: bingId, accessToken */
    open fun urgeBing(): String = setupApi("urge-bing/%s?access_token=%s")

    /** format args: mediaId, accessToken */
    open fun V2_getDownloadUrl(): String = setupApi("v2/get-download/%s?access_token=%s")

    /** format args: userId, accessToken */
    open fun V2_modifyUserPassword(): String = setupApi("v2/modify-user-password/%s?access_token=%s")

    /** format args: orgCode, nodeId, filterSenior, filterRank, rankView, limit, 0, filterChatSenior, token */
    open fun V2_queryRecursionEmployeeByOrgIdUrl(): String = setupApi("v2/query-recursion-employee-by-org-id/%s/%s/%s/%s/%s/%s/%s/%s?access_token=%s")

    // ---- discussion templates (api-db) ----

    /** format args: orgCode, accessToken. GET the organisation's discussion templates. */
    open fun discussionTemplates(): String = setupApi("discussion-templates/%s?access_token=%s")

    /** format args: templateId, accessToken. GET the features of a template. */
    open fun discussionTemplateFeatures(): String = setupApi("discussion-template-features/%s?access_token=%s")

    /** format args: discussionId, accessToken. POST the member tags of the discussion's template. */
    open fun discussionMemberTags(): String = setupApi("discussion-member-tags/%s?access_token=%s")

    /** format args: discussionId, tagId, accessToken. DELETE one member tag. */
    open fun removeDiscussionMemberTag(): String = setupApi("remove-discussion-member-tag/%s/%s?access_token=%s")

    /** format args: discussionId, accessToken. POST the features of the discussion. */
    open fun discussionFeatures(): String = setupApi("discussion-features/%s?access_token=%s")

    /** format args: discussionId, featureId, accessToken. DELETE one feature of the discussion. */
    open fun removeDiscussionFeature(): String = setupApi("remove-discussion-feature/%s/%s?access_token=%s")

    /** format args: discussionId, accessToken. POST the discussion's label on its template. */
    open fun modifyDiscussionTemplate(): String = setupApi("modify-discussion-template/%s?access_token=%s")

    /** format args: discussionId, accessToken. POST which tags the listed members carry. */
    open fun discussionTagMembers(): String = setupApi("discussion-tag-members/%s?access_token=%s")

    // ---- calendars and schedules (api-db) ----

    /** format args: skip, limit, refreshTime, accessToken. GET the user's calendars. */
    open fun calendarList(): String = setupApi("calendar-list/%s/%s/%s?access_token=%s")

    /** format args: accessToken. POST a new calendar. */
    open fun newCalendar(): String = setupApi("new-calendar?access_token=%s")

    /** format args: calendarId, accessToken. POST a calendar's changes. */
    open fun updateCalendar(): String = setupApi("update-calendar/%s?access_token=%s")

    /** format args: calendarId, accessToken. GET a calendar. */
    open fun calendarDetail(): String = setupApi("calendar-detail/%s?access_token=%s")

    /** format args: calendarId, accessToken. DELETE a calendar. */
    open fun deleteCalendar(): String = setupApi("delete-calendar/%s?access_token=%s")

    /** format args: calendarId, accessToken. POST: leave a shared calendar. */
    open fun quitCalendar(): String = setupApi("quit-calendar/%s?access_token=%s")

    /** format args: skip, limit, refreshTime, calendarIds (joined with ","), accessToken. GET schedules. */
    open fun schedulesList(): String = setupApi("schedules-list/%s/%s/%s?calendar_ids=%s&access_token=%s")

    /** format args: scheduleId, urlTime, typeId, accessToken. GET a schedule. */
    open fun schedulesDetail(): String = setupApi("schedules-detail/%s/%s/%s?access_token=%s")

    /** format args: accessToken. POST a new schedule. */
    open fun newSchedules(): String = setupApi("new-schedules?access_token=%s")

    /** format args: scheduleId, typeId, accessToken. POST a schedule's changes. */
    open fun updateSchedules(): String = setupApi("update-schedules/%s/%s?access_token=%s")

    /** format args: scheduleId, typeId, accessToken. POST the user's answer to a schedule. */
    open fun changeScheduleStatus(): String = setupApi("change-schedule-status/%s/%s?access_token=%s")

    /** format args: scheduleId, typeId, accessToken. DELETE a schedule. */
    open fun deleteSchedules(): String = setupApi("delete-schedules/%s/%s?access_token=%s")

    /** format args: scheduleId, typeId, accessToken. POST occurrences taken out of a repeating schedule. */
    open fun excludesSchedules(): String = setupApi("excludes-schedules/%s/%s?access_token=%s")

    /** format args: accessToken. POST who is busy between two times. */
    open fun scheduleConflicts(): String = setupApi("schedule-conflicts?access_token=%s")

    /** format args: scheduleId, accessToken. POST: make the schedule's discussion. */
    open fun schedulesDiscussion(): String = setupApi("schedules-discussion/%s?access_token=%s")

    /** format args: calendarIds (joined with ","), accessToken. GET the count of unanswered invitations. */
    open fun scheduleTips(): String = setupApi("schedule-tips?calendar_ids=%s&access_token=%s")

    // ---- messages kept on the server (api-db) ----

    /**
     * format args: participantType, participantId, queryType (first_in/last_in), begin, end (-1: no
     * bound), includeType, extraType, orgId, limit, accessToken. GET the messages of a chat.
     */
    /** format args: accessToken. POST an UndoMessageRequest: recalls a sent message. */
    open fun undoMessage(): String = setupApi("undo-message?access_token=%s")

    open fun roamingMessages(): String = setupApi("roaming-messages/%s/%s?query_type=%s&begin=%s&end=%s&include_type=%s&extra_type=%s&org_id=%s&limit=%s&access_token=%s")

    /** format args: accessToken. POST what the user searched the app store for. */
    open fun appSearchLog(): String = setupApi("app-search-log?access_token=%s")

    /** format args: accessToken. POST an InstallOrDeleteAppRemoteRequest: the user's app entries added or taken away. */
    open fun installOrRemoveApps(): String = setupApi("install-or-remove-apps?access_token=%s")

    /** format args: discussionId, accessToken. GET the discussion (member only). */
    open fun discussion(): String = setupApi("discussion/%s?access_token=%s")

    /** format args: discussionId, accessToken. POST a DiscussionOpsRequest on the discussion's members. */
    open fun discussionMembers(): String = setupApi("discussion-members/%s?access_token=%s")

    /** format args: discussionId, accessToken. POST a DiscussionOpsRequest: mute the whole discussion. */
    open fun banDiscussionChat(): String = setupApi("ban-discussion-chat/%s?access_token=%s")

    /** format args: discussionId, accessToken. POST a DiscussionOpsRequest: end the discussion's mute. */
    open fun unbanDiscussionChat(): String = setupApi("unban-discussion-chat/%s?access_token=%s")

    /** format args: messageId, "Read" or "Unread", accessToken. GET who read a discussion message (or not yet). */
    open fun queryReadUnread(): String = setupApi("query-read-unread/%s/%s?access_token=%s")

    /** format args: sourceId (a discussion's id), accessToken. GET the source's dropbox (file space) settings. */
    open fun dropboxConfig(): String = setupApi("dropbox-config/%s?access_token=%s")

    /** format args: discussionId, todoId, accessToken. GET a todo of the discussion with its participants. */
    open fun discussionTodo(): String = setupApi("discussion-todo/%s/%s?access_token=%s")

    /** format args: orgCode, "customize" or "recently", accessToken. GET the user's "my apps" or recently used apps. */
    open fun myApps(): String = setupApi("my-apps/%s/%s?access_token=%s")

    /** format args: accessToken. POST a SaveMyAppsReq or SaveRecentUsedAppsReq (by its ops_type). */
    open fun saveMyApps(): String = setupApi("save-my-apps?access_token=%s")

    /** format args: appId, orgId, before time (-1: now), accessToken; query tag_id, type, keyword added. GET what a service app sent the user. */
    open fun messageHistory(): String = setupApi("message-history/%s/%s/%s?access_token=%s")

    /** format args: appId, orgId, accessToken. GET the message tags of a service app. */
    open fun messageTags(): String = setupApi("message-tags/%s/%s?access_token=%s")

    /** format args: packageName, accessToken. GET the newest release package of the app. */
    open fun appUpgrade(): String = setupApi("app-upgrade/%s?access_token=%s")

    /** format args: package, accessToken. GET the newest release the server offers (AppVersions; no result: none). */
    open fun appVersion(): String = setupApi("app-version/%s?access_token=%s")

    /** format args: accessToken. GET the devices the user signed in on; POST a ModifyLoginDeviceInfoRequest or HandleLoginDeviceRequest. */
    open fun loginDevices(): String = setupApi("login-devices?access_token=%s")

    // ---- user tickets (api-db) ----

    /** format args: orgCode, accessToken. GET a one-time ticket of the login user in the organisation. */
    open fun userTicket(): String = setupApi("user-ticket/%s?access_token=%s")

    /** format args: orgCode, count, accessToken. GET count one-time tickets at once. */
    open fun userTickets(): String = setupApi("user-tickets/%s/%s?access_token=%s")

    /** format args: domainId, accessToken. GET what the domain allows its users (CheckScopesResponse). */
    open fun domainCheckScopes(): String = setupApi("domain-check-scopes/%s?access_token=%s")

    /** format args: accessToken. GET a signed token (JWT) naming the login user, for web apps. */
    open fun userJwtToken(): String = setupApi("user-jwt-token?access_token=%s")

    // ---- organisations and employees (api-db) ----

    /** format args: orgCode, filterSenior, filterRank, rankView, accessToken. GET the organisation's top level. */
    open fun orgViewByCode(): String = setupApi("org-view-by-code/%s?filter_senior=%s&filter_rank=%s&rank_view=%s&access_token=%s")

    /** format args: orgCode, orgId, filterSenior, filterRank, rankView, accessToken. GET the level below a node. */
    open fun orgViewByOrgId(): String = setupApi("org-view-by-org-id/%s/%s?filter_senior=%s&filter_rank=%s&rank_view=%s&access_token=%s")

    /** format args: accessToken. POST a SearchEmployeePost. */
    open fun searchEmployees(): String = setupApi("search-employees?access_token=%s")

    /** format args: orgCode, accessToken. POST {keys, type}: the organisation's employees among those users. */
    open fun queryEmployees(): String = setupApi("query-employees/%s?access_token=%s")

    /** format args: userId, accessToken. GET the user's personal QR code (PersonalQrcodeResponseJson). */
    open fun personalQrcode(): String = setupApi("personal-qrcode/%s?access_token=%s")

    /** format args: accessToken. POST a BehaviorLogRequestJson (a batch of the user's behaviour logs). */
    open fun behaviorLogs(): String = setupApi("behavior-logs?access_token=%s")

    // ---- registration and organisations on joining (start) ----

    /** format args: none. POST a PhoneSecureCodeRequestJson: sends a secure code to the phone. */
    open fun secureCodes(): String = setupApi("secure-codes")

    /** format args: none. POST a PreUserRegistryRequestJson: checks the code, answers a pin code (and the phone's user). */
    open fun preUserRegistry(): String = setupApi("pre-user-registry")

    /** format args: none. POST a UserRegistryRequestJson: registers (or sets the password of) the phone's user, answers a token. */
    open fun userRegistry(): String = setupApi("user-registry")

    /** format args: accessToken. POST a GetCompanyRequestJson: organisations by name. */
    open fun searchOrganizations(): String = setupApi("search-organizations?access_token=%s")

    /** format args: accessToken. POST a GetCountsRequestJson: the organisation's counts. */
    open fun organizationCounts(): String = setupApi("organization-counts?access_token=%s")

    /** format args: accessToken. POST an AddCompanyRequestJson: joins the organisation. */
    open fun applyOrganization(): String = setupApi("apply-organization?access_token=%s")

    /** format args: accessToken. POST a CreateCompanyRequestJson: a new organisation of the login user. */
    open fun createOrganization(): String = setupApi("create-organization?access_token=%s")
    // ---- face login ----

    /** format args: login name (before sign-in). GET whether the account has face login on (IsFaceBioAuthResult). */
    open fun faceBioAuthOpen(): String = setupApi("face-bio-auth-open/%s")

    /** format args: accessToken. POST a FaceBioFilmRequest: the login user's face negative (SetFaceBioFilmResult). */
    open fun setFaceBioFilm(): String = setupApi("set-face-bio-film?access_token=%s")

    /** format args: accessToken. POST a FaceBioToggle: turns face login on. */
    open fun enableFaceIdAuth(): String = setupApi("enable-face-id-auth?access_token=%s")

    /** format args: accessToken. POST a FaceBioToggle: turns face login off. */
    open fun disableFaceIdAuth(): String = setupApi("disable-face-id-auth?access_token=%s")

    /** format args: accessToken. GET the token of one face check (BizTokenResponse). */
    open fun faceBizToken(): String = setupApi("face-biz-token?access_token=%s")

    /** format args: accessToken (empty before sign-in). POST {ticket_id}: the user agrees to the use of their face (BizTokenResponse). */
    open fun signFaceAgreement(): String = setupApi("sign-face-agreement?access_token=%s")
    /** format args: userId, accessToken. GET the user's customisation ({favorite_white_list}: no favourites quota). */
    open fun customizationInfo(): String = setupApi("customization-info/%s?access_token=%s")
    // ---- workbenches (admin) ----

    /** format args: orgCode, accessToken. GET the organisation's workbenches with their cards (WorkbenchQueryListResponse). */
    open fun workbenchList(): String = setupApi("workbench-list/%s?access_token=%s")

    /** format args: orgCode, accessToken. POST a WorkbenchHandleRequest: a new workbench (WorkbenchAdminAddResponse). */
    open fun addWorkbench(): String = setupApi("add-workbench/%s?access_token=%s")

    /** format args: orgCode, workbenchId, accessToken. POST a WorkbenchHandleRequest. */
    open fun modifyWorkbench(): String = setupApi("modify-workbench/%s/%s?access_token=%s")

    /** format args: orgCode, accessToken. POST a WorkbenchCardHandleRequest: a new card (WorkbenchCardHandleResponse). */
    open fun addWorkbenchCard(): String = setupApi("add-workbench-card/%s?access_token=%s")

    /** format args: orgCode, cardId, accessToken. POST the card's WorkbenchCardDetailData. */
    open fun modifyWorkbenchCard(): String = setupApi("modify-workbench-card/%s/%s?access_token=%s")

    /** format args: orgCode, workbenchId, accessToken. POST a WorkbenchModifyWorkbenchDefinitionRequest: the cards it places. */
    open fun modifyWorkbenchDefinition(): String = setupApi("modify-workbench-definition/%s/%s?access_token=%s")

    /** format args: orgCode, workbenchId, accessToken. GET the workbench with every card (WorkbenchAdminQueryResponse). */
    open fun adminQueryWorkbench(): String = setupApi("admin-query-workbench/%s/%s?access_token=%s")

    /** format args: orgCode, widgetId, accessToken. GET a banner card's banners (WorkbenchAdminQueryBannerListResponse). */
    open fun adminQueryBannerList(): String = setupApi("admin-query-banner-list/%s/%s?access_token=%s")

    /** format args: orgCode, widgetId, accessToken. POST an AdminAdvertisementConfig (WorkbenchAdminAddBannerItemResponse). */
    open fun adminAddBannerItem(): String = setupApi("admin-add-banner-item/%s/%s?access_token=%s")

    /** format args: orgCode, widgetId, bannerId, accessToken. POST: the banner shows again. */
    open fun adminPutawayBannerItem(): String = setupApi("admin-putaway-banner-item/%s/%s/%s?access_token=%s")

    /** format args: orgCode, widgetId, bannerId, accessToken. POST: the banner is switched off. */
    open fun adminPutoutBannerItem(): String = setupApi("admin-putout-banner-item/%s/%s/%s?access_token=%s")

    /** format args: orgCode, widgetId, bannerId, accessToken. POST: the banner is removed. */
    open fun adminDeleteBannerItem(): String = setupApi("admin-delete-banner-item/%s/%s/%s?access_token=%s")
}
