/*
 * Shows the saved favorites of one type chosen by the caller, and lets the user open, forward or
 * delete them one at a time or in a batch select mode. The first load runs through a LoaderManager
 * loader. Later reloads go through FavoriteManager with the shared handler. Both paths end in
 * showContent, which filters the results into favoriteList and passes them to the adapter. The
 * handler is also given to the popup, forward and delete helpers, and its message codes drive
 * reloads and the switch between normal and select mode. findViews must bind the views before
 * onViewCreated runs initData, so the title and list exist when the type and adapter are set.
 */
package com.velbevan.workplus.module.favorite.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import com.velbevan.workplus.module.favorite.FavoriteSearchLoader
import com.velbevan.workplus.module.favorite.FavoritesAdapter
import com.velbevan.workplus.module.favorite.multiForwardFavorite
import com.velbevan.workplus.module.favorite.popupSelection
import com.velbevan.workplus.module.favorite.sendRefreshFavoriteListBroadcast
import com.velbevan.workplus.module.favorite.showDeleteFavTips
import com.velbevan.workplus.module.favorite.showFavoriteByType
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.manager.FavoriteManager
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.FavoriteType
import com.w6s.model.favorite.Favorite

class FavoriteSearchByTypeFragment : BackHandledFragment() {

    companion object

    /**
     * Holds the host activity captured in onAttach so onBackPressed can finish it.
     */
    private var activity: Activity? = null
    private var optLayout: View? = null
    private var backBtn: ImageView? = null
    private var sendFavoriet: ImageButton? = null
    private var delFavorite: ImageButton? = null
    private var searchedList: ListView? = null
    private var nothingView: View? = null
    private var nothingTv: TextView? = null
    /**
     * Backs the list positions used by the item click handlers, so it must stay in step with what
     * the adapter was last given.
     */
    var favoriteList: MutableList<Favorite> = ArrayList()
        private set
    var favoriteAdapter: FavoritesAdapter? = null
        private set
    private var tvCancel: TextView? = null
    private var titleTv: TextView? = null
    var isSelectMode = false
        private set
    var favoriteType: FavoriteType? = null
        private set
    /**
     * Loader callbacks for the first load; they read favoriteType, so the loader may only start
     * after initData has set it.
     */
    private val favoriteSearchLoader = SearchByTypeLoader()
    /**
     * A single handler receives results and requests from the helper functions, which take it as a
     * parameter; each message code is handled below, and codes not listed are ignored.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // query result
                3 -> {
                    // msg.obj must hold a list of Favorite, otherwise the cast throws.
                    showContent(msg.obj as MutableList<Favorite>)
                }
                // favorites changed, reload the list
                2 -> {
                    // Empties the current list, drops any selection and leaves select mode before
                    // querying again, then tells other screens to refresh.
                    favoriteList.clear()
                    if (isSelectMode) {
                        changeMoreViewToNormal(true)
                        favoriteAdapter?.selectedList?.clear()
                    }
                    research()
                    sendRefreshFavoriteListBroadcast(getActivity()!!)
                }
                // ask before deleting a single favorite
                5 -> {
                    // Wraps the single id in a list so the same delete prompt serves both single
                    // and batch deletes.
                    val favorite = msg.obj as Favorite
                    val favoriteIds: MutableList<String> = ArrayList()
                    favoriteIds.add(favorite.favoriteId)
                    showDeleteFavTips(getActivity(), favoriteIds, this)
                }
                // enter select mode
                4 -> changeMoreViewToNormal(false)
                // leave select mode
                6 -> changeMoreViewToNormal(true)
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.favorite_type_search_fragment, container, false)
    }

    override fun findViews(rootView: View?) {
        searchedList = rootView?.findViewById(R.id.searched_list)
        nothingView = rootView?.findViewById(R.id.layout_no_favorite)
        nothingTv = nothingView?.findViewById(R.id.tv_no_data)
        nothingTv?.text = getString(R.string.no_favorites)
        backBtn = rootView?.findViewById(R.id.title_bar_common_back)
        titleTv = rootView?.findViewById(R.id.title_bar_common_title)
        tvCancel = rootView?.findViewById(R.id.title_bar_common_left_title)
        tvCancel?.setText(R.string.cancel)
        optLayout = rootView?.findViewById(R.id.batch_opt_layout)
        sendFavoriet = optLayout?.findViewById(R.id.share_favorites)
        // The forward button appears only when the chat config allows starting chats; otherwise it
        // is removed from the layout.
        sendFavoriet?.setVisibility(if (AtworkConfig.CHAT_CONFIG.chatInitiative) View.VISIBLE else View.GONE)
        delFavorite = optLayout?.findViewById(R.id.delete_favorites)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        registerListener()
    }

    private fun initData() {
        // The argument must be present and be a FavoriteType, or this cast throws; every later
        // query depends on this value.
        favoriteType = arguments?.get("ARGUMENT_FAVORITE_TYPE") as FavoriteType
        when (favoriteType) {
            FavoriteType.LINK -> titleTv?.setText(getString(R.string.message_type_link))
            FavoriteType.VOICE -> titleTv?.setText(getString(R.string.audio3))
            FavoriteType.TEXT -> titleTv?.setText(getString(R.string.common_text))
            FavoriteType.FILE -> titleTv?.setText(getString(R.string.file))
            FavoriteType.CHAT_RECODE -> titleTv?.setText(getString(R.string.session_multipart_chat))
            // Images and videos share one title.
            FavoriteType.IMAGE, FavoriteType.VIDEO -> titleTv?.setText(getString(R.string.favorite_image_and_video))
            FavoriteType.OTHER -> titleTv?.setText(getString(R.string.others))
            else -> {
            }
        }
        favoriteAdapter = FavoritesAdapter(getContext()!!)
        searchedList?.setAdapter(favoriteAdapter)
        // Loader id 0 with no args. forceLoad starts the load at once, and the result arrives in
        // onLoadFinished.
        loaderManager.initLoader(0, null, favoriteSearchLoader).forceLoad()
    }

    private fun registerListener() {
        backBtn?.setOnClickListener { onBackPressed() }
        searchedList?.setOnItemClickListener { parent, view, position, id ->
            val favorite = favoriteList[position]
            if (isSelectMode) {
                // In select mode a tap changes the selection instead of opening the favorite.
                favoriteAdapter?.setSelectFavorite(favorite)
            } else {
                showFavoriteByType(getActivity(), fragmentManager, favorite)
            }
        }
        searchedList?.setOnItemLongClickListener { parent, view, position, id ->
            if (!isSelectMode) {
                val favorite = favoriteList[position]
                popupSelection(getActivity(), getChildFragmentManager(), favorite, handler)
            }
            // Returning true consumes the long press, even in select mode where nothing happens.
            true
        }
        // Empty listeners make the batch bar consume taps and long presses, so they do not fall
        // through to the list behind it.
        optLayout?.setOnClickListener { }
        optLayout?.setOnLongClickListener { true }
        sendFavoriet?.setOnClickListener {
            // The adapter is always set in initData before any tap can arrive; an empty selection
            // does nothing.
            if (favoriteAdapter?.selectedList!!.isEmpty()) {
                return@setOnClickListener
            }
            multiForwardFavorite(getActivity()!!, favoriteAdapter?.selectedList!!, false, handler)
        }
        delFavorite?.setOnClickListener {
            if (favoriteAdapter?.selectedList!!.isEmpty()) {
                return@setOnClickListener
            }
            val favoriteIds: MutableList<String> = ArrayList()
            for (favorite in favoriteAdapter?.selectedList!!) {
                favoriteIds.add(favorite.favoriteId)
            }
            showDeleteFavTips(getActivity(), favoriteIds, handler)
        }
        tvCancel?.setOnClickListener { changeMoreViewToNormal(true) }
    }

    /**
     * true leaves select mode: Cancel and the batch bar are hidden and back and title are shown.
     * false does the reverse. The selection is cleared in both cases.
     */
    private fun changeMoreViewToNormal(isNormal: Boolean) {
        favoriteAdapter?.selectedList!!.clear()
        isSelectMode = !isNormal
        favoriteAdapter?.setSelectMode(isSelectMode)
        tvCancel?.visibility = if (isNormal) View.GONE else View.VISIBLE
        optLayout?.visibility = if (isNormal) View.GONE else View.VISIBLE
        backBtn?.visibility = if (isNormal) View.VISIBLE else View.GONE
        titleTv?.visibility = if (isNormal) View.VISIBLE else View.GONE
    }

    private fun research() {
        FavoriteManager.getInstance().queryFavoriteByType(getActivity(), favoriteType, handler)
    }

    private fun showContent(favoritesList: List<Favorite>?) {
        // Checked twice: once for an empty raw result, and again after filtering, since a filter
        // can remove everything.
        if (ListUtil.isEmpty(favoritesList)) {
            showNoFavorite()
            return
        }
        filterFavorite(favoritesList)
        if (ListUtil.isEmpty(favoriteList)) {
            showNoFavorite()
            return
        }
        favoriteAdapter?.setFavoritesList(favoriteList)
    }

    private fun filterFavorite(favoritesList: List<Favorite>?) {
        // Loader and FavoriteManager results are narrowed further for OTHER and LINK. For a raw
        // list of a ReferenceMessage, a ShareChatMessage with shareType "loc" and one with "link",
        // OTHER keeps the first two and LINK keeps only the third.
        if (FavoriteType.OTHER == favoriteType) {
            favoriteList.clear()
            if (favoritesList != null) {
                for (favorite in favoritesList) {
                    if (favorite.dataMessage is ReferenceMessage) {
                        favoriteList.add(favorite)
                    } else if (favorite.dataMessage is ShareChatMessage) {
                        val shareChatMessage = favorite.dataMessage as ShareChatMessage
                        // The comparison ignores case, so "LOC" and "loc" both count as location
                        // shares.
                        if (ShareChatMessage.ShareType.Loc.toString().equals(shareChatMessage.shareType, true)) {
                            favoriteList.add(favorite)
                        }
                    } else if (favorite.dataMessage is RichTextChatMessage) {
                        favoriteList.add(favorite)
                    }
                }
            }
        } else if (favoriteType == FavoriteType.LINK) {
            favoriteList.clear()
            if (favoritesList != null) {
                for (favorite in favoritesList) {
                    if (favorite.dataMessage is ShareChatMessage) {
                        val shareChatMessage = favorite.dataMessage as ShareChatMessage
                        if (!ShareChatMessage.ShareType.Loc.toString().equals(shareChatMessage.shareType, true)) {
                            favoriteList.add(favorite)
                        }
                    }
                }
            }
        } else {
            // For other types the field is pointed at the incoming list itself, with no copy, and
            // the cast throws if it is null or not mutable.
            favoriteList = favoritesList as MutableList<Favorite>
        }
    }

    private fun showNoFavorite() {
        searchedList?.setVisibility(View.GONE)
        nothingView?.setVisibility(View.VISIBLE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 1000 triggers the reload and the broadcast.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            //转发成功后刷新列表
            research()
            sendRefreshFavoriteListBroadcast(getActivity()!!)
        }
    }

    override fun onBackPressed(): Boolean {
        // In select mode Back only leaves select mode and returns false. Otherwise it finishes the
        // host activity and returns true.
        if (isSelectMode) {
            changeMoreViewToNormal(true)
            return false
        }
        activity?.finish()
        return true
    }

    inner class SearchByTypeLoader : LoaderManager.LoaderCallbacks<List<Favorite>> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<Favorite>> {
            // Both the context and favoriteType must be non-null here.
            return FavoriteSearchLoader(getContext()!!, favoriteType!!) as Loader<List<Favorite>>
        }

        override fun onLoadFinished(loader: Loader<List<Favorite>>, data: List<Favorite>?) {
            showContent(data)
        }

        override fun onLoaderReset(loader: Loader<List<Favorite>>) {}
    }
}
