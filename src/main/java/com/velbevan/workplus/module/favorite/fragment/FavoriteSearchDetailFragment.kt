/*
 * Searches the user's favorites by typed text and by a chosen tag, and lets the user forward or
 * delete selected results. Each text change posts a SearchRunnable after 200 ms, tagged with a
 * fresh UUID. Only the runnable whose key still equals globalSearchKey calls startSearch, and the
 * query callback accepts results only when the key it gets back matches the one sent. Tag names
 * arrive once through FavoriteTagLoaderManager and fill a flow layout; tapping a tag reruns the
 * search with that tag. The Handler receives numbered result codes from the popup, forward and
 * delete helpers, then switches select mode or refreshes the results.
 */
package com.velbevan.workplus.module.favorite.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.velbevan.db.service.repository.FavoriteRepository
import com.velbevan.workplus.module.favorite.FavoriteTagAdapter
import com.velbevan.workplus.module.favorite.FavoriteTagLoader
import com.velbevan.workplus.module.favorite.FavoritesAdapter
import com.velbevan.workplus.module.favorite.multiForwardFavorite
import com.velbevan.workplus.module.favorite.popupSelection
import com.velbevan.workplus.module.favorite.sendRefreshFavoriteListBroadcast
import com.velbevan.workplus.module.favorite.showDeleteFavTips
import com.velbevan.workplus.module.favorite.showFavoriteByType
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.listener.TextWatcherAdapter
import com.selnotro.atwork.manager.FavoriteManager
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.w6s.model.favorite.Favorite
import com.w6s.model.favorite.FavoriteTag
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.UUID

class FavoriteSearchDetailFragment : BackHandledFragment() {
    /**
     * Set in onAttach; onBackPressed uses it to finish the host activity.
     */
    private var activity: Activity? = null
    private var editText: EditText? = null
    private var tvCancel: TextView? = null
    private var backBtn: ImageView? = null
    var clearBtn: ImageView? = null
        private set
    private var searchView: View? = null
    private var searchLayout: View? = null
    private var nothingView: View? = null
    private var optLayout: View? = null
    private var resultListView: ListView? = null
    private var myAllTagView: View? = null
    private var tvTagTitle: TextView? = null
    private var allTagsFlowLayout: TagFlowLayout? = null
    private var searchTagView: TextView? = null
    /**
     * startSearch replaces this list with the result list, and item clicks index into it by
     * position, so it must always be the list last given to the adapter.
     */
    var favoriteList: MutableList<Favorite> = ArrayList()
    private var tagAdapter: TagAdapter<String>? = null
    var favoriteAdapter: FavoritesAdapter? = null
        private set
    /**
     * 全局搜索过滤Key
     */
    var globalSearchKey = ""
        private set
    /**
     * Set only when a query result is accepted, so it holds the text of the last completed search;
     * tag taps and refreshes search with it again.
     */
    var globalSearchValue = ""

    /**
     * 全局搜索标签值
     */
    private var globalSearchTag = ""

    /**
     * Only the most recent runnable is kept here so onDestroy can remove it; older posted ones
     * still run but do nothing because their key no longer matches.
     */
    private var searchRunnable: SearchRunnable? = null
    var isSelectMode: Boolean = false
        private set
    private var sendFavoriet: ImageButton? = null
    private var delFavorite: ImageButton? = null
    private val favoriteTagLoader = FavoriteTagLoaderManager()
    private val allTagList: MutableList<String> = ArrayList<String>()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.favorite_text_search_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached only if findViews has already set resultListView.
        favoriteAdapter = FavoritesAdapter(context!!)
        resultListView?.adapter = favoriteAdapter
        // forceLoad starts the tag query at once; the tags arrive in
        // FavoriteTagLoaderManager.onLoadFinished.
        loaderManager.initLoader(0, null, favoriteTagLoader).forceLoad()
        registerListener()
        editText?.postDelayed({
            AtworkUtil.showInput(mActivity, editText)
        }, 100)
    }

    override fun findViews(view: View?) {
        searchView = view?.findViewById(R.id.favorite_text_search_titlebar)
        tvCancel = searchView?.findViewById(R.id.tv_cancel)
        tvCancel?.setText(R.string.cancel)
        backBtn = searchView?.findViewById(R.id.title_bar_chat_search_back)
        editText = searchView?.findViewById(R.id.title_bar_chat_search_key)
        searchTagView = searchView?.findViewById(R.id.favorite_search_tag_tv)
        clearBtn = searchView?.findViewById(R.id.iv_icon_clear)
        resultListView = view?.findViewById(R.id.searched_list)
        nothingView = view?.findViewById(R.id.layout_search_favorite_nothing)
        nothingView?.findViewById<ImageView>(R.id.nothing_img)
        var noDataTxt = nothingView?.findViewById<TextView>(R.id.tv_no_data)
        if (noDataTxt != null) {
            noDataTxt.text = getString(R.string.search_favorite_no_result)
        }
        myAllTagView = view?.findViewById(R.id.my_tag_layout)
        tvTagTitle = myAllTagView?.findViewById(R.id.tag_id_title)
        allTagsFlowLayout = myAllTagView?.findViewById(R.id.all_tags_layout)
        searchLayout = view?.findViewById(R.id.scroll_search_layout)
        optLayout = view?.findViewById(R.id.batch_opt_layout)
        sendFavoriet = optLayout?.findViewById(R.id.share_favorites)
        // The share button appears only when chatInitiative is enabled in the chat config.
        sendFavoriet?.visibility = if (AtworkConfig.CHAT_CONFIG.chatInitiative) View.VISIBLE else View.GONE
        delFavorite = optLayout?.findViewById(R.id.delete_favorites)
    }


    fun registerListener() {
        tvCancel?.setOnClickListener {
            onBackPressed()
        }
        clearBtn?.setOnClickListener {
            editText?.setText("")
            // Setting empty text fires afterTextChanged, which only hides the clear button, so
            // changeNormalStatus is what drops the tag, the value and the results.
            changeNormalStatus()
        }
        // Returning false hides the keyboard but still lets the list handle the touch and scroll.
        resultListView?.setOnTouchListener { p0, p1 ->
            AtworkUtil.hideInput(getActivity(), editText)
            false
        }
        resultListView?.setOnItemClickListener { p0, p1, position, p3 ->
            val f = favoriteList[position]
            if (isSelectMode) {
                favoriteAdapter?.setSelectFavorite(f)
            } else {
                showFavoriteByType(getActivity(), fragmentManager, f)
            }
        }
        // Returning true consumes the long press so no item click follows it; the popup reports
        // back through handler.
        resultListView?.setOnItemLongClickListener { p0, p1, position, p3 ->
            if (!isSelectMode) {
                val f = favoriteList[position]
                popupSelection(getActivity(), childFragmentManager, f, handler)
            }
            true
        }
        // The clear button shows only while the field has focus and holds text.
        editText?.setOnFocusChangeListener { p0, hasFocus ->
            if (hasFocus && !StringUtils.isEmpty(editText?.text.toString())) {
                clearBtn?.visibility = View.VISIBLE
            } else {
                clearBtn?.visibility = View.GONE
            }

        }
        // Empty text never starts a search and leaves the current results in place. Typing "a"
        // then "b" within 200 ms posts two runnables, but only the second one's key equals
        // globalSearchKey, so only one query runs.
        editText?.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                if (!StringUtils.isEmpty(s.toString())) {
                    clearBtn?.visibility = View.VISIBLE
                    search(s.toString())
                } else {
                    clearBtn?.visibility = View.GONE
                }

            }
        })
        editText?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                // Returning false afterwards still lets the field perform the delete itself.
                listenImeDel()
            }
            false
        }
        // The empty listeners consume taps and long presses so they do not reach the list under
        // the bar.
        optLayout?.setOnClickListener { }
        optLayout?.setOnLongClickListener { true }
        sendFavoriet?.setOnClickListener {
            val selectList = favoriteAdapter?.selectedList
            // selectList!! throws if the adapter is null.
            if (!selectList!!.isEmpty()) {
                multiForwardFavorite(getActivity()!!, favoriteAdapter?.selectedList!!, false, handler)
            }
        }
        delFavorite?.setOnClickListener {
            val selectList = favoriteAdapter?.selectedList
            if (!selectList!!.isEmpty()) {
                val favIds: MutableList<String> = ArrayList()
                for (f in favoriteAdapter?.selectedList!!) {
                    favIds.add(f.favoriteId)
                }
                // The confirm dialog reports its outcome to handler, which refreshes the results.
                showDeleteFavTips(getActivity(), favIds, handler)
            }
        }
    }

    private fun listenImeDel() {
        // A delete press in an empty field while a tag is set clears the tag and returns to the
        // tag list.
        if (TextUtils.isEmpty(editText?.text.toString()) && !TextUtils.isEmpty(globalSearchTag)) {
            changeNormalStatus()
        }
    }

    private fun search(value: String) {
        // A random key per keystroke lets the runnable and the query callback tell whether a newer
        // search has started since.
        var requestKey = UUID.randomUUID().toString()
        globalSearchKey = requestKey
        searchRunnable = SearchRunnable(requestKey, value)
        handler.postDelayed(searchRunnable!!, 200)
    }

    /**
     * isEnter true leaves select mode: it shows the search bar and back button and hides the batch
     * bar; false does the reverse. The selection is cleared in both cases.
     */
    private fun changeMoreViewToNormal(isEnter: Boolean) {
        favoriteAdapter?.selectedList!!.clear()
        isSelectMode = !isEnter
        favoriteAdapter?.setSelectMode(isSelectMode)
        optLayout?.visibility = if (isEnter) View.GONE else View.VISIBLE
        searchLayout?.visibility = if (isEnter) View.VISIBLE else View.GONE
        backBtn?.visibility = if (isEnter) View.VISIBLE else View.GONE
    }

    /**
     * Returns to the tag-browsing state by clearing the tag, the last value and the results.
     */
    private fun changeNormalStatus() {
        globalSearchTag = ""
        globalSearchValue = ""
        searchTagView?.text = ""
        favoriteList.clear()
        favoriteAdapter?.setFavoritesList(favoriteList)
        clearBtn?.visibility = View.GONE
        resultListView?.visibility = View.GONE
        nothingView?.visibility = View.GONE
        myAllTagView?.visibility = View.VISIBLE
    }

    /**
     * Runs the search only if no newer search was requested in the meantime.
     */
    inner class SearchRunnable constructor(requestKey: String, private var value: String) : Runnable {
        private var requestKey: String = ""

        init {
            this.requestKey = requestKey
        }

        override fun run() {
            if (globalSearchKey == requestKey) {
                favoriteAdapter?.clearData()
                // The same key goes to startSearch, so this query's result passes the key check in
                // onQueryResult.
                startSearch(requestKey, value)
            }
        }

    }

    private fun initTagData(data: List<FavoriteTag>) {
        for (tag in data) {
            allTagList.add(tag.tagName)
        }
        // The tag title hides when the loader returned no tags.
        tvTagTitle?.visibility = if (allTagList.isEmpty()) View.GONE else View.VISIBLE
        tagAdapter = FavoriteTagAdapter(getActivity()!!, layoutInflater, allTagList, allTagsFlowLayout)
        allTagsFlowLayout?.adapter = tagAdapter
        allTagsFlowLayout?.setOnTagClickListener { _, position, _ ->
            globalSearchTag = allTagList[position]
            val tagLabel = globalSearchTag
            searchTagView?.text = tagLabel
            // A tag search sends an empty key, so its result is shown only if the repository
            // returns "" as the key.
            startSearch("", globalSearchValue)
            true
        }
    }

    inner class FavoriteTagLoaderManager : LoaderManager.LoaderCallbacks<List<FavoriteTag>?> {
        @Suppress("UNCHECKED_CAST")
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<FavoriteTag>?> {
            // The unchecked cast is needed to fit FavoriteTagLoader to the nullable list type
            // these callbacks declare.
            return FavoriteTagLoader(context!!) as Loader<List<FavoriteTag>?>
        }

        override fun onLoadFinished(loader: Loader<List<FavoriteTag>?>, data: List<FavoriteTag>?) {
            // data!! throws if the loader delivers null.
            initTagData(data!!)
        }

        override fun onLoaderReset(loader: Loader<List<FavoriteTag>?>) {
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 1000 with RESULT_OK, the last search runs again and a broadcast tells other
        // favorite lists to refresh.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            startSearch("", globalSearchValue)
            sendRefreshFavoriteListBroadcast(getActivity()!!)
        }
    }

    fun showFavorites() {
        favoriteAdapter?.setFavoritesList(favoriteList)
        // Shows the result list and hides the no-result view and the tag panel.
        resultListView?.visibility = View.VISIBLE
        nothingView?.visibility = View.GONE
        myAllTagView?.visibility = View.GONE
    }

    fun showNoFavorites() {
        favoriteList.clear()
        favoriteAdapter?.setFavoritesList(favoriteList)
        resultListView?.visibility = View.GONE
        // Shows the no-result view and hides the tag panel.
        nothingView?.visibility = View.VISIBLE
        myAllTagView?.visibility = View.GONE
    }

    // Handles the results of forward / delete operations on favorites
    private var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                2 -> {
                    if (isSelectMode) {
                        changeMoreViewToNormal(true)
                        favoriteAdapter?.selectedList?.clear()
                    }
                    // Reusing globalSearchKey lets the result pass the key check, as long as no
                    // newer search has changed the key.
                    startSearch(globalSearchKey, globalSearchValue)
                    sendRefreshFavoriteListBroadcast(this@FavoriteSearchDetailFragment.getActivity()!!)
                }
                4 -> changeMoreViewToNormal(false)
                6 -> {
                      startSearch(globalSearchKey, globalSearchValue)
                      changeMoreViewToNormal(true)
                }
                5 -> {
                    val f = msg.obj as Favorite
                    val id: MutableList<String> = ArrayList()
                    id.add(f.favoriteId)
                    showDeleteFavTips(this@FavoriteSearchDetailFragment.getActivity(), id, this)
                }
            }
        }
    }

    override fun onDestroy() {
        if (searchRunnable != null) {
            // Removes only the pending latest search so it cannot run after the fragment is
            // destroyed.
            handler.removeCallbacks(searchRunnable!!)
        }
        super.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        if (isSelectMode) {
            // In select mode the first back press only leaves select mode and returns false;
            // otherwise the keyboard is hidden, the activity is finished and true is returned.
            changeMoreViewToNormal(true)
            return false
        } else {
            AtworkUtil.hideInput(getActivity(), editText)
            activity?.finish()
        }
        return true
    }

    private fun startSearch(searchKey: String, searchValue: String) {
        // The current globalSearchTag is sent along with the text, so typed searches stay limited
        // to the chosen tag.
        FavoriteManager.getInstance().queryFavorites(searchKey, searchValue, globalSearchTag, object : FavoriteRepository.OnQueryFavoritesListener{
            override fun onQueryResult(key: String?, favorites: MutableList<Favorite>) {
                // A result whose key differs from the key sent with this call is dropped, so a
                // late reply to an old query cannot overwrite newer results; globalSearchValue
                // changes only for accepted results.
                if (searchKey == key) {
                    globalSearchValue = searchValue
                    if (ListUtil.isEmpty(favorites)) {
                        showNoFavorites()
                    } else {
                        favoriteList = favorites
                        showFavorites()
                    }
                }
            }

        })

    }

}
