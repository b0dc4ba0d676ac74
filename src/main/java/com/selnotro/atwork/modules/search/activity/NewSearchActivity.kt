package com.selnotro.atwork.modules.search.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerTabStrip
import androidx.viewpager.widget.ViewPager
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.app.AppSyncNetService
import com.selnotro.atwork.api.sdk.organization.requstModel.OrganizationViewRangeAction
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.util.TextMsgHelper
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity
import com.selnotro.atwork.modules.contact.service.UserRemarkService
import com.selnotro.atwork.modules.search.SearchResultProcessor
import com.selnotro.atwork.modules.search.SearchUnionSeparator
import com.selnotro.atwork.modules.search.adapter.SearchResultListAdapter
import com.selnotro.atwork.modules.search.adapter.SearchResultPagerAdapter
import com.selnotro.atwork.modules.search.component.SearchListItemView
import com.selnotro.atwork.modules.search.fragment.SessionSearchFragment
import com.selnotro.atwork.modules.search.model.NewSearchControlAction
import com.selnotro.atwork.modules.search.model.SearchAction
import com.selnotro.atwork.modules.search.model.SearchContent
import com.selnotro.atwork.modules.search.model.SearchMessageItem
import com.selnotro.atwork.modules.search.model.SearchTextTitleItem
import com.selnotro.atwork.modules.search.model.rule.SearchUserEmployeeRemoteRule
import com.selnotro.atwork.modules.search.model.rule.SearchUserRemarkLocalRule
import com.selnotro.atwork.modules.search.util.SearchHelper
import com.selnotro.atwork.support.AtworkBaseActivity
import com.velbevan.workplus.module.contact.repository.EmployeeTreeRepository
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.selnotro.atwork.databinding.TitleBarNewSearchBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

/**
 * The search screen: the typed words are looked up by the action's search contents, one result
 * page each after "all": contacts (colleagues in the user's organisations, and those the user gave
 * a matching remark), chats (by name), apps of the current organisation and messages. A contact
 * opens their profile, a chat or app its session, a message its chat at the message, and a chat
 * with several found messages lists them (SessionSearchFragment).
 */
class NewSearchActivity : AtworkBaseActivity() {

    private lateinit var action: NewSearchControlAction
    private lateinit var titleBar: TitleBarNewSearchBinding
    private lateinit var pagerAdapter: SearchResultPagerAdapter
    private lateinit var searchContents: List<SearchContent>
    private val resultProcessor = SearchResultProcessor()
    private var searchJob: Job? = null
    private var keywords: Array<String> = emptyArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        action = intent.getParcelableExtra(DATA_NEW_SEARCH_CONTROL_ACTION) ?: NewSearchControlAction()
        val asked = action.searchContentList
        searchContents = SEARCHED.filter { asked.contains(it) || asked.contains(SearchContent.SEARCH_ALL) }

        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(R.color.skin_main_background.toSkinColor(this@NewSearchActivity))
        }
        titleBar = TitleBarNewSearchBinding.bind(layoutInflater.inflate(R.layout.title_bar_new_search, root, false))
        root.addView(titleBar.root)
        titleBar.tvSearchHint.visibility = View.GONE
        titleBar.ivIconClear.visibility = View.GONE
        titleBar.etSearchContent.setHint(R.string.new_search_hint)
        titleBar.ivBack.setOnClickListener { finish() }
        titleBar.tvCancel.setOnClickListener { finish() }
        titleBar.ivIconClear.setOnClickListener { titleBar.etSearchContent.setText("") }

        pagerAdapter = SearchResultPagerAdapter(this).apply {
            initResultData(searchContents.toTypedArray())
            setOnMainHandleClickListener(object : SearchResultListAdapter.OnMainHandleClickListener {
                override fun onItemClick(position: Int, showListItem: ShowListItem) = open(showListItem)

                override fun onItemChildClick(position: Int, parentPosition: Int, showListItem: ShowListItem) {}

                override fun onItemRefresh(view: SearchListItemView, position: Int, showListItem: ShowListItem) {}
            })
        }
        val pager = ViewPager(this).apply { id = R.id.vp_search_result }
        pager.addView(PagerTabStrip(this).apply { setTextColor(R.color.skin_primary_text.toSkinColor(this@NewSearchActivity)) }, ViewPager.LayoutParams().apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.TOP
        })
        pager.adapter = pagerAdapter
        root.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)

        titleBar.etSearchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                titleBar.ivIconClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                search(s?.toString() ?: "")
            }
        })
    }

    /** Looks the words up in every page's content; an empty text empties the pages. */
    fun search(key: String) {
        searchJob?.cancel()
        resultProcessor.clear()
        keywords = SearchUnionSeparator.splictSelectParams(key.trim())
        pagerAdapter.setKey(key.trim())
        searchContents.forEach { pagerAdapter.setSearchResult(it, emptyList()) }
        showAll()
        if (keywords.isEmpty()) {
            return
        }
        val words = keywords
        val job = Job(lifecycleScope.coroutineContext[Job])
        searchJob = job
        lifecycleScope.launch(job) {
            searchContents.forEach { content ->
                when (content) {
                    SearchContent.SEARCH_USER_W6S -> searchContacts(words)
                    SearchContent.SEARCH_DISCUSSION_W6S -> show(content, ChatSessionDataWrap.getInstance().sessions.filter { session ->
                        words.all { true == session.name?.contains(it, ignoreCase = true) }
                    })
                    SearchContent.SEARCH_APP -> show(content, withContext(Dispatchers.IO) {
                        // the organisation's apps that the server finds by the first word (the Apps tab need not have loaded them)
                        val user = LoginUserInfo.getInstance()
                        val url = String.format(UrlConstantManager.getInstance().searchAppRemoteUrl(), user.getLoginUserId(this@NewSearchActivity),
                            PersonalShareInfo.getInstance().getCurrentOrg(this@NewSearchActivity), Uri.encode(words[0]), user.getLoginUserAccessToken(this@NewSearchActivity))
                        AppManager.getInstance().parseRemoteAppBundles(AppSyncNetService.getInstance().searchAppRemote(url)).first
                            .filter { app -> words.all { true == app.title?.contains(it, ignoreCase = true) } }
                    })
                    SearchContent.SEARCH_MESSAGES_W6S -> show(content, searchMessages(words))
                    else -> Unit
                }
            }
        }
    }

    /** Colleagues found by the server, ranked with those whose remark matches (SearchRule weights). */
    private fun searchContacts(words: Array<String>) {
        val key = words.joinToString(" ")
        val scope = lifecycleScope + (searchJob ?: return)
        scope.launch {
            val remarked = withContext(Dispatchers.IO) {
                runCatching { UserRemarkService.searchUsersByRemarkLocalSync(this@NewSearchActivity, key) }.getOrDefault(emptyList())
            }
            show(SearchContent.SEARCH_USER_W6S, resultProcessor.addResultsAndProcess(SearchContent.SEARCH_USER_W6S, SearchUserRemarkLocalRule, remarked))
        }
        EmployeeTreeRepository().searchEmployeesRemote(this, null, key, OrganizationViewRangeAction())
            .flowOn(Dispatchers.IO)
            .onEach {
                show(SearchContent.SEARCH_USER_W6S, resultProcessor.addResultsAndProcess(SearchContent.SEARCH_USER_W6S, SearchUserEmployeeRemoteRule, it))
            }
            .catch { }
            .launchIn(scope)
    }

    /** Chats with messages that have every word, each with those messages. */
    private fun searchMessages(words: Array<String>): List<SearchMessageItem> =
        ChatSessionDataWrap.getInstance().sessions.mapNotNull { session ->
            SessionSearchFragment.findMessages(session.identifier, words).takeIf { it.isNotEmpty() }?.let { SearchMessageItem(session, it) }
        }

    private fun show(content: SearchContent, results: List<ShowListItem>) {
        pagerAdapter.setSearchResult(content, results)
        showAll()
    }

    /** The "all" page: each content's results under its title. */
    private fun showAll() {
        val all = ArrayList<ShowListItem>()
        searchContents.forEachIndexed { index, content ->
            val results = pagerAdapter.getSearchResultList(index + 1)
            if (results.isNotEmpty()) {
                all.add(SearchTextTitleItem().apply { titleText = SearchHelper.getSearchContentTip(content) })
                all.addAll(results)
            }
        }
        pagerAdapter.setSearchResult(SearchContent.SEARCH_ALL, all)
    }

    private fun open(item: ShowListItem) {
        when (item) {
            is SearchTextTitleItem -> Unit
            is Employee -> startActivity(PersonalInfoActivity.getIntent(this, User().apply {
                mUserId = item.userId
                mDomainId = item.domainId
                mName = item.name
            }))
            is User -> startActivity(PersonalInfoActivity.getIntent(this, item))
            is SearchMessageItem -> if (1 == item.messages.size) {
                startActivity(ChatDetailActivity.getIntentStandard(this, item.id, item.messages[0].deliveryId))
            } else {
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, SessionSearchFragment.newInstance(item.id, titleBar.etSearchContent.text.toString()))
                    .addToBackStack(null)
                    .commit()
            }
            else -> SearchHelper.handleSearchResultCommonClick(this, titleBar.etSearchContent.text.toString(), item, SearchAction.DEFAULT, null)
        }
    }

    companion object {
        const val DATA_NEW_SEARCH_CONTROL_ACTION = "DATA_NEW_SEARCH_CONTROL_ACTION"

        /** The contents this screen searches, in page order: contacts, chats, apps, messages. */
        private val SEARCHED = listOf(SearchContent.SEARCH_USER_W6S, SearchContent.SEARCH_DISCUSSION_W6S, SearchContent.SEARCH_APP, SearchContent.SEARCH_MESSAGES_W6S)

        @JvmStatic
        fun getIntent(context: Context, action: NewSearchControlAction): Intent =
            Intent(context, NewSearchActivity::class.java).putExtra(DATA_NEW_SEARCH_CONTROL_ACTION, action)
    }
}
