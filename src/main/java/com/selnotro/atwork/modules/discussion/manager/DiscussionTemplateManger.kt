/*
 * Keeps discussion templates, each discussion's feature entries and its member tags in step
 * between the server and the local repository, as one shared singleton. Most edit methods return
 * cold Flows that load the current Discussion through DiscussionManager, build a full replacement
 * list (features as JSON strings, or tag objects) and pass it to setDiscussionTemplateFeaturesFLow
 * or setDiscussionMemberTagFlow. Those send the list, throw on a failed request, write the
 * response into the Discussion's template and the repository, and then emit Unit. Nothing is sent
 * until the caller collects the flow, and a discussion that cannot be found ends the flow with no
 * emission. Routing and entry filtering use AppManager's app bundle list to open features and to
 * drop or rename entries.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.velbevan.db.service.repository.DiscussionTemplateRepository
import com.velbevan.ktx.coroutine.coroutineScope
import com.selnotro.atwork.api.sdk.discussion.DiscussionFactory
import com.selnotro.atwork.api.sdk.discussion.modifyDiscussionTemplateSync
import com.selnotro.atwork.api.sdk.discussion.queryDiscussionFeaturesSync
import com.selnotro.atwork.api.sdk.discussion.requestJson.ModifyDiscussionTemplateRequest
import com.selnotro.atwork.api.sdk.discussion.responseJson.DiscussionFeaturesResponse
import com.selnotro.atwork.api.sdk.discussion.responseJson.DiscussionTagsResponse
import com.selnotro.atwork.api.sdk.discussion.responseJson.DiscussionTemplatesResponse
import com.selnotro.atwork.api.sdk.discussion.setDiscussionMemberTagsSync
import com.selnotro.atwork.api.sdk.discussion.setDiscussionTemplateFeaturesSync
import com.selnotro.atwork.api.sdk.discussion.queryDiscussionTemplatesSync
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionMemberTag
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionTagMap
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionTemplate
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.modules.app.service.queryAppBundle
import com.selnotro.db.util.ListUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.json.JSONArray
import org.json.JSONObject

object DiscussionTemplateManger : IDiscussionTemplateManager {

    /**
     * Fire-and-forget refresh: it launches in context.coroutineScope, runs the remote query on
     * Dispatchers.IO and only prints a failure. The emitted list reaches no collector, so the
     * useful effect is the repository rewrite inside queryDiscussionTemplatesFromRemote.
     */
    fun syncDiscussionTemplates(context: Context) {
        flow<List<DiscussionTemplate>> {
            queryDiscussionTemplatesFromRemote(context, this)
        }
            .flowOn(Dispatchers.IO)
            .catch {
                it.printStackTrace()
            }.launchIn(context.coroutineScope)
    }

    /**
     * Reads the repository only when collected and makes no network call.
     */
    fun haveAnyDiscussionTemplates(context: Context): Flow<Boolean> = flow {
        emit(DiscussionTemplateRepository.haveAnyDiscussionTemplates())
    }

    /**
     * With both flags true the flow emits twice: first the server list, after the store has been
     * replaced, and then the local list, which by then holds that same remote data. With both
     * flags false it completes without emitting. A failed remote request throws before the local
     * read, so the local list is not emitted either.
     */
    override fun queryDiscussionTemplates(
        context: Context,
        withRemote: Boolean,
        withLocal: Boolean
    ): Flow<List<DiscussionTemplate>> = flow {
        if (withRemote) {
            queryDiscussionTemplatesFromRemote(context, this)
        }

        if (withLocal) {
            emit(DiscussionTemplateRepository.findAllDiscussionTemplatesLocal())
        }
    }

    fun queryDiscussionFeaturesRemote(
        context: Context,
        templateId: String
    ): Flow<List<ChatDetailFeature>> = flow {
        // Unlike the setters, a failure does not throw here: a failed request and a missing
        // payload both emit an empty list.
        val result = queryDiscussionFeaturesSync(context, templateId)
        if (result.isRequestSuccess) {
            val discussionFeatures = (result.resultResponse as? DiscussionFeaturesResponse)?.result?.chatDetailFeatures
            emit(discussionFeatures ?: emptyList())
        } else {
            emit(emptyList<ChatDetailFeature>())
        }
    }

    /**
     * Common tail for every tag edit. The list sent replaces the discussion's whole tag set on the
     * server. A failed request throws to the collector before anything is written locally, and a
     * null tags list is passed on as is.
     */
    internal suspend fun setDiscussionMemberTagFlow(
        context: Context,
        collector: FlowCollector<Unit>,
        discussion: Discussion,
        tags: List<DiscussionMemberTag>?
    ) {
        val discussionId = discussion.id
        val result = setDiscussionMemberTagsSync(context, discussionId, tags)
        if (!result.isRequestSuccess) {
            throw NetworkHttpResultErrorHandler.toException(result)
        }
        (result.resultResponse as? DiscussionTagsResponse)?.also {
            val discussionTags = it.result?.discussionTags
            // Mutates the Discussion instance passed in, so callers that hold that same object see
            // the new tags without reloading.
            discussion.discussionTemplate.tags = discussionTags
            DiscussionTemplateRepository.batchInsertDiscussionMemberTagMap(
                discussion.id,
                discussion.discussionTemplate.id,
                discussionTags
            )
        }
        collector.emit(Unit)
    }

    /**
     * Feature counterpart of setDiscussionMemberTagFlow. It expects each feature already
     * serialized by getRawFeatureData, and it also throws on failure before any local write.
     */
    internal suspend fun setDiscussionTemplateFeaturesFLow(
        context: Context,
        collector: FlowCollector<Unit>,
        discussion: Discussion,
        features: List<String>?
    ) {
        val discussionId = discussion.id
        val result = setDiscussionTemplateFeaturesSync(context, discussionId, features)
        if (!result.isRequestSuccess) {
            throw NetworkHttpResultErrorHandler.toException(result)
        }
        (result.resultResponse as? DiscussionFeaturesResponse)?.also {
            val chatDetailFeatures = it.result?.chatDetailFeatures
            val response = result.result
            // Receives both the raw response and the parsed features before they are stored on the
            // template and in the repository.
            DiscussionFactory.assembleSetDiscussionFeaturesResult(response, chatDetailFeatures)
            discussion.discussionTemplate.features = chatDetailFeatures
            DiscussionTemplateRepository.batchInsertDiscussionFeatureMap(
                discussion.id,
                discussion.discussionTemplate.id,
                chatDetailFeatures
            )
        }
        collector.emit(Unit)
    }

    /**
     * 追加功能
     */
    fun addDiscussionTemplateFeature(
        context: Context,
        discussionId: String,
        feature: ChatDetailFeature
    ): Flow<Unit> = flow {
        // When the discussion is not found, the flow ends here with no request and no emission.
        val oldDiscussion =
            DiscussionManager.getInstance().queryDiscussionSync(context, discussionId) ?: return@flow
        // Appends at the end without checking ids, so adding the same feature twice sends it
        // twice.
        val newFeatures = (oldDiscussion.discussionTemplate?.features ?: emptyList()) + listOf(feature)
        setDiscussionTemplateFeaturesFLow(context, this, oldDiscussion, newFeatures.map {
            getRawFeatureData(it).toString()
        })
    }

    /**
     * 编辑第三方功能
     */
    fun modifyDiscussionTemplateAppFeature(
        context: Context,
        discussionId: String,
        modifyFeature: ChatDetailFeature,
        originalId: String
    ): Flow<Unit> = flow {
        val oldDiscussion =
            DiscussionManager.getInstance().queryDiscussionSync(context, discussionId) ?: return@flow
        // Replaces the entry whose id equals originalId, so the edited feature may carry a new id.
        // If the template or its features are null, null is sent as the feature list.
        val newFeatures = oldDiscussion.discussionTemplate?.features?.map {
            if (it.id == originalId) {
                modifyFeature
            } else {
                it
            }
        }

        setDiscussionTemplateFeaturesFLow(context, this, oldDiscussion, newFeatures?.map {
            getRawFeatureData(it).toString()
        })
    }

    /**
     * 编辑功能
     */
    fun modifyDiscussionTemplateFeature(
        context: Context,
        discussionId: String,
        feature: ChatDetailFeature,
    ): Flow<Unit> = flow {
        val oldDiscussion =
            DiscussionManager.getInstance().queryDiscussionSync(context, discussionId) ?: return@flow
        // Matches on the feature's own id. An unknown id leaves the list unchanged, but the
        // request is still sent.
        val newFeatures = oldDiscussion.discussionTemplate?.features?.map {
            if (it.id == feature.id) {
                feature
            } else {
                it
            }
        }
        setDiscussionTemplateFeaturesFLow(context, this, oldDiscussion, newFeatures?.map {
            getRawFeatureData(it).toString()
        })
    }

    /**
     * 以原始功能Json为基础覆盖已知字段，保留其他不识别属性
     */
    internal fun getRawFeatureData(feature: ChatDetailFeature): JSONObject {
        // Starts from the stored rawFeatureData when present and otherwise serializes the whole
        // feature. This keeps JSON fields this class does not model through the round trip.
        val rawFeatureJson = JSONObject(feature.rawFeatureData ?: JsonUtil.toJson(feature))
        val definitions = rawFeatureJson.optJSONObject("definitions")
            ?: JSONObject()
        // org.json's put with a null value removes that key, so any definitions field that is null
        // on the feature is dropped from the raw JSON rather than kept.
        definitions
            .put("url", feature.definitions?.url)
            .put("app_id", feature.definitions?.appId)
            .put("domain_id", feature.definitions?.domainId)
            .put("entry_id", feature.definitions?.entryId)
            .put("org_code", feature.definitions?.orgCode)
            .put("org_name", feature.definitions?.orgName)
        // Each params map becomes one JSONObject in an array. Null params remove the "params" key
        // altogether.
        feature.definitions?.params?.let {
            val paramsJson = JSONArray()
            it.forEach { map ->
                paramsJson.put(JSONObject(map))
            }
            definitions.put("params", paramsJson)
        } ?: definitions.put("params", null)

        // These known top-level fields always overwrite whatever the raw JSON held, and null ones
        // are removed in the same way as in definitions.
        rawFeatureJson.put("id", feature.id)
            .put("name", feature.name)
            .put("icon", feature.icon)
            .put("sort", feature.sort)
            .put("feature", feature.feature)
            .put("disabled", feature.disabled)
            .put("layouts", JSONArray(feature.layouts))
            .put("definitions", definitions)
        return rawFeatureJson
    }

    fun removeDiscussionTemplateFeature(
        context: Context,
        discussionId: String,
        feature: ChatDetailFeature,
    ): Flow<Unit> = flow {
        val oldDiscussion =
            DiscussionManager.getInstance().queryDiscussionSync(context, discussionId) ?: return@flow
        val newFeatures =
            oldDiscussion.discussionTemplate?.features?.filterNot {
                it.id == feature.id
            }

        setDiscussionTemplateFeaturesFLow(context, this, oldDiscussion, newFeatures?.map {
            getRawFeatureData(it).toString()
        })
    }

    fun setDiscussionTemplateFeatures(
        context: Context,
        discussionId: String,
        features: List<ChatDetailFeature>
    ): Flow<Unit> = flow {
        // The given list replaces the whole feature set and ignores the current features. It is
        // serialized before the discussion lookup, so that work happens even if the lookup returns
        // null.
        val newFeatures = features.map {
            getRawFeatureData(it).toString()
        }
        val oldDiscussion =
            DiscussionManager.getInstance().queryDiscussionSync(context, discussionId) ?: return@flow

        setDiscussionTemplateFeaturesFLow(context, this, oldDiscussion, newFeatures)
    }

    fun addDiscussionMemberTag(
        context: Context,
        discussionId: String,
        tag: DiscussionMemberTag
    ): Flow<Unit> = flow {
        val oldDiscussion =
            DiscussionManager.getInstance().queryDiscussionSync(context, discussionId) ?: return@flow
        // The new tag is forced to isSelf = false, and then all self tags are filtered out of what
        // is sent. For example, existing [A(self), B] plus C sends [B, C].
        val tags = (oldDiscussion.discussionTemplate?.tags ?: emptyList()) + listOf(
            tag.copy(
                isSelf = false
            )
        )
        setDiscussionMemberTagFlow(context, this, oldDiscussion, tags.filter {
            !it.isSelf
        })
    }

    fun modifyDiscussionMemberTag(
        context: Context,
        discussionId: String,
        tag: DiscussionMemberTag
    ): Flow<Unit> = flow {
        val oldDiscussion =
            DiscussionManager.getInstance().queryDiscussionSync(context, discussionId) ?: return@flow
        // Unlike add, self tags are not filtered out here, so they are sent along. Only the
        // replacement is forced to isSelf = false. A null template or tag list sends null.
        val tags = oldDiscussion.discussionTemplate?.tags?.map {
            if (it.tagId == tag.tagId) {
                tag.copy(
                    isSelf = false
                )
            } else {
                it
            }
        }
        setDiscussionMemberTagFlow(context, this, oldDiscussion, tags)
    }

    fun removeDiscussionMemberTag(
        context: Context,
        discussionId: String,
        tagId: String
    ): Flow<Unit> = flow {
        val oldDiscussion =
            DiscussionManager.getInstance().queryDiscussionSync(context, discussionId) ?: return@flow
        // Removes only a non-self tag with that id. A self tag with the same id stays and is sent.
        val tags = oldDiscussion.discussionTemplate?.tags?.filterNot {
            it.tagId == tagId && !it.isSelf
        }
        setDiscussionMemberTagFlow(context, this, oldDiscussion, tags)
    }

    /**
     * Assigns mapMembers to the tag mapTagId. Self tags are left out of the list sent, and all
     * other tags pass through as they are.
     */
    fun setDiscussionTagMemberMaps(
        context: Context,
        discussionId: String,
        mapTagId: String,
        mapMembers: List<ShowListItem>
    ): Flow<Unit> = flow {
        val oldDiscussion =
            DiscussionManager.getInstance().queryDiscussionSync(context, discussionId) ?: return@flow
        val tags = oldDiscussion.discussionTemplate?.tags
        val newTags = mutableListOf<DiscussionMemberTag>()
        tags?.forEach { tag ->
            if (tag.isSelf) {
                return@forEach
            }

            // Existing members of the tag minus any id in mapMembers, so appending mapMembers
            // keeps each id once. For example, a tag {u3} given [u1, u3] becomes [] + [u1, u3] =
            // {u1, u3}.
            val memberIds = tag.maps?.map { it.userId }?.filter { userId ->
                mapMembers.none { it.id == userId }
            } ?: emptyList()
            if (tag.tagId == mapTagId) {
                val members = memberIds + mapMembers.map { it.id }
                newTags.add(tag.copy(
                    maps = members.ifEmpty { null }?.map {
                        DiscussionTagMap(it)
                    }
                ))
            } else {
                newTags.add(tag)
            }
        }
        // If no non-self tags remain, null is sent instead of an empty list.
        setDiscussionMemberTagFlow(context, this, oldDiscussion, newTags.ifEmpty { null })
    }

    fun removeDiscussionTagMemberMaps(
        context: Context,
        discussionId: String,
        mapTagId: String,
        mapMembers: List<ShowListItem>
    ): Flow<Unit> = flow {
        val oldDiscussion =
            DiscussionManager.getInstance().queryDiscussionSync(context, discussionId) ?: return@flow
        val tags = oldDiscussion.discussionTemplate?.tags
        val newTags = mutableListOf<DiscussionMemberTag>()
        tags?.forEach { tag ->
            if (tag.isSelf) {
                return@forEach
            }
            if (tag.tagId == mapTagId) {
                // Removes the listed members from the target tag and rebuilds each map from its
                // userId alone. Removing everyone leaves an empty list, not null, while null maps
                // stay null.
                val members = tag.maps?.filterNot { map ->
                    mapMembers.any { it.id == map.userId }
                }?.map {
                    DiscussionTagMap(it.userId)
                }
                newTags.add(tag.copy(
                    maps = members
                ))
            } else {
                newTags.add(tag)
            }
        }
        setDiscussionMemberTagFlow(context, this, oldDiscussion, newTags.ifEmpty { null })
    }

    fun modifyDiscussionTemplate(
        context: Context,
        discussionId: String,
        modifyDiscussionTemplateRequest: ModifyDiscussionTemplateRequest
    ): Flow<Unit> = flow {
        // Only the server is changed. Nothing local is updated here, so callers must reload to see
        // the new template.
        val result = modifyDiscussionTemplateSync(context, discussionId, modifyDiscussionTemplateRequest)
        if (!result.isRequestSuccess) {
            throw NetworkHttpResultErrorHandler.toException(result)
        }
        emit(Unit)
    }

    /**
     * App features open through their app bundle asynchronously. Other features open their
     * definitions url as a web view action, and an empty url does nothing.
     */
    fun routeUrl(context: FragmentActivity, chatDetailFeature: ChatDetailFeature) {
        if (chatDetailFeature.isAppFeature) {
            routeAppFeature(chatDetailFeature, context)
        } else {
            val uri = chatDetailFeature.definitions?.url
            if (StringUtils.isEmpty(uri)) return

            val action = WebViewControlAction.newAction()
                .setUrl(uri)

            UrlRouteHelper.routeUrl(context, action)
        }
    }

    /**
     * Delivers through the callback on the calling thread, and passes null when the template has
     * no features. Entries are kept only if isLegalEntry passes against visible app ids and
     * entryType and checkLegal passes. They are then renamed from matching bundles and sorted in
     * ChatDetailFeature's natural order.
     */
    fun queryLegalDiscussionEntries(
        context: Context, discussion: Discussion,
        entryType: Int,
        getEntries: (entries: MutableList<ChatDetailFeature>?) -> Unit
    ) {
        val discussionEntries = discussion.discussionTemplate?.features

        if (ListUtil.isEmpty(discussionEntries)) {
            getEntries(null)
            return
        }

        // Hidden bundles are excluded, so their ids do not make an entry legal.
        val appBundles = AppManager.getInstance()
            .appBundleList
            .filter { it.mHidden.not() }

        val appIds = appBundles.map {
            it.id
        }
        val legalEntries =
            discussionEntries?.filter { it.isLegalEntry(appIds, entryType) }
                ?.filter {
                    checkLegal(context, discussion, it)
                }?.apply {
                    // filter makes new lists but keeps the same feature objects, so the renaming
                    // also changes the names stored on the discussion's template.
                    assembleDiscussionFeaturesName(context, this)
                }

        getEntries(legalEntries?.sorted()?.toMutableList())
    }

    private fun checkLegal(
        context: Context,
        discussion: Discussion,
        feature: ChatDetailFeature
    ): Boolean {
        // A user banned from chatting loses features that are only valid as chat-detail entries.
        // Every other feature is kept.
        if (discussion.isYouChatBanned(context) && feature.isOnlyChatDetailEntryFeatures) {
            return false
        }

        return true
    }

    fun assembleDiscussionFeaturesName(
        context: Context,
        entries: List<ChatDetailFeature>
    ) {
        // An entry with no bundle of the same id keeps its current name.
        entries.forEach { entry ->
            AppManager.getInstance().appBundleList
                .firstOrNull {
                    it.id == entry.id
                }?.also {
                    entry.name = it.getTitleI18n(context)
                }
        }
    }

    private fun routeAppFeature(
        feature: ChatDetailFeature,
        activity: FragmentActivity,
    ) {
        // Missing definitions values become empty strings before the bundle lookup.
        val appId = feature.definitions?.appId ?: ""
        val entryId = feature.definitions?.entryId ?: ""
        val orgCode = feature.definitions?.orgCode ?: ""

        AppManager.getInstance().queryAppBundle(activity, appId, entryId, orgCode)
            .flowOn(Dispatchers.IO)
            .onEach {
                // If no bundle is found, nothing happens; errors are only printed by the
                // catch.
                it?.also {
                    val action = WebViewControlAction.newAction()
                        .setAppBundle(it)
                    UrlRouteHelper.routeUrl(activity, action)
                }
            }.catch {
                it.printStackTrace()
            }.launchIn(activity.coroutineScope)
    }

    internal suspend fun queryDiscussionTemplatesFromRemote(
        context: Context,
        collector: FlowCollector<List<DiscussionTemplate>>
    ) {
        // Throws on a failed request. The unchecked cast throws ClassCastException if the response
        // has another type.
        val result = queryDiscussionTemplatesSync(context)
        if (!result.isRequestSuccess) {
            throw NetworkHttpResultErrorHandler.toException(result)
        }

        val temlates =
            (result.resultResponse as DiscussionTemplatesResponse).discussionTemplates
        // The store is replaced before emitting, so a collector that reads locally afterwards sees
        // the new data.
        batchUpdateTemplatesRemote(temlates)

        collector.emit(temlates)
    }

    private fun batchUpdateTemplatesRemote(
        templates: List<DiscussionTemplate>
    ) {
        // Clears every stored template before inserting, so an empty remote list leaves the store
        // empty.
        DiscussionTemplateRepository.removeAll()
        DiscussionTemplateRepository.batchUpdateTemplatesRemote(templates)
    }
}
