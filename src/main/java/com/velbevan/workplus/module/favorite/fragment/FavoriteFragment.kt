/*
 * Shows the user's favorites in a list with a header view and a quota footer, and lets the user
 * open, search, forward or delete them. onViewCreated starts a loader; when it finishes, the local
 * list is shown and a remote fetch is started through FavoriteManager. Remote results, broadcasts
 * and popups all reach the fragment through one Handler by message code, and code 3 replaces
 * allList and redraws. Select mode removes the header view, which changes how list positions map
 * onto allList. changeMoreViewToNormal switches the mode, header, batch bar, back icon and title
 * together.
 */
package com.velbevan.workplus.module.favorite.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.workplus.module.favorite.FavoriteLoader
import com.velbevan.workplus.module.favorite.FavoritesAdapter
import com.velbevan.workplus.module.favorite.activity.FavoriteSearchDetailActivity
import com.velbevan.workplus.module.favorite.component.FavoriteFooterView
import com.velbevan.workplus.module.favorite.component.FavoriteHeaderView
import com.velbevan.workplus.module.favorite.multiForwardFavorite
import com.velbevan.workplus.module.favorite.popupSelection
import com.velbevan.workplus.module.favorite.showDeleteFavTips
import com.velbevan.workplus.module.favorite.showFavoriteByType
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.shared.FavoriteShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.manager.FavoriteManager
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.ImageDisplayHelper
import com.w6s.model.favorite.Favorite

/**
 * The handler field is where FavoriteManager, the favorite popups and the local broadcasts report
 * back; the UI listeners change state only through the methods below.
 */
class FavoriteFragment : BackHandledFragment() {

    /**
     * Set in onAttach. onBackPressed and the loader's remote fetch read it, so using it before
     * attach throws UninitializedPropertyAccessException.
     */
    lateinit var attachedActivity: Activity

    private var favoriteListView: ListView? = null
    private var noFavoriteView: View? = null
    private var tvNoFavorite: TextView? = null
    private var rightTitle: TextView? = null
    private var searchBtn: ImageView? = null
    private var tvTiitle: TextView? = null
    private var backBtn: ImageView? = null
    private var optLayout: View? = null
    private var sendFavoriet: RelativeLayout? = null
    private var delFavorite: RelativeLayout? = null
    private var footerViewView: FavoriteFooterView? = null
    /**
     * Sits at list position 0 in normal mode and is removed in select mode. The click paths read
     * its isShown state to decide which position mapping applies.
     */
    var headerViewView: FavoriteHeaderView? = null
        private set
    private val favoriteLoaderManager = FavoriteLoaderManager()
    /**
     * Holds the favorites in display order. While the header is present, list position p maps to
     * allList[p - 1]. The loader and handler message 3 replace the whole list rather than editing
     * it.
     */
    var allList: MutableList<Favorite> = arrayListOf()
    var favoriteAdapter: FavoritesAdapter? = null
        private set
    /**
     * Only changeMoreViewToNormal changes this: true after changeMoreViewToNormal(false), false
     * after changeMoreViewToNormal(true).
     */
    var isSelectMode = false
        private set

    fun setActivity(activity: Activity) {
        this.attachedActivity = activity
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        setActivity(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate a view from the xml layout file
        val root = inflater.inflate(R.layout.fragment_favorite, container, false)
        // onViewCreated replaces this adapter with one built from the context, and only that
        // second adapter gets the long-click listener.
        favoriteAdapter = FavoritesAdapter(this.attachedActivity)
        return root
    }

    override fun findViews(view: View?) {
        val topView = view?.findViewById<View>(R.id.title_bar_favorite)
        // The title bar starts in normal mode, with the right text hidden and the search icon
        // shown.
        rightTitle = topView?.findViewById<View>(R.id.title_bar_common_right_text) as TextView?
        rightTitle?.visibility = View.GONE
        searchBtn = topView?.findViewById<View>(R.id.title_bar_common_right_img) as ImageView?
        searchBtn?.visibility = View.VISIBLE
        tvTiitle = topView?.findViewById<View>(R.id.title_bar_common_title) as TextView?
        tvTiitle?.setText(R.string.favorite)
        backBtn = topView?.findViewById<View>(R.id.title_bar_common_back) as ImageView?

        favoriteListView = view?.findViewById(R.id.lv_favorite_list)
        noFavoriteView = view?.findViewById(R.id.layout_no_favorite)
        tvNoFavorite = noFavoriteView?.findViewById(R.id.tv_no_data)
        tvNoFavorite?.setText(R.string.no_favorites)


        optLayout = view?.findViewById<View>(R.id.batch_opt_layout)
        sendFavoriet = optLayout?.findViewById<View>(R.id.share_favorites) as RelativeLayout?
        sendFavoriet?.visibility = if (AtworkConfig.CHAT_CONFIG.chatInitiative) View.VISIBLE else View.GONE

        delFavorite = optLayout?.findViewById<View>(R.id.delete_favorites) as RelativeLayout?

        footerViewView = FavoriteFooterView(activity)
        headerViewView = FavoriteHeaderView(activity)
        favoriteListView?.setHeaderDividersEnabled(false)
        favoriteListView?.setFooterDividersEnabled(false)

        refreshSkinUI()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showCost()
        // They are added before the adapter is set. The ListView then wraps the adapter, putting
        // the header at position 0 and the items at 1..allList.size, with the footer after them.
        favoriteListView?.addFooterView(footerViewView)
        favoriteListView?.addHeaderView(headerViewView)
        favoriteAdapter = FavoritesAdapter(context!!)
        favoriteListView?.adapter = favoriteAdapter
        // Long presses on an item's inner content arrive here as a Favorite and are turned back
        // into a list position. A favorite missing from allList gives indexOf -1 + 1 = 0, which
        // handleLongClick ignores.
        favoriteAdapter?.setOnFavoriteListItemLongClickListener(object : FavoritesAdapter.OnFavoriteListItemLongClickListener {
            override fun onLongClick(favorite: Favorite?) {
                if (favorite != null) {
                    // list positions are shifted by one because of the header view
                    handleLongClick(allList.indexOf(favorite) + 1)
                }
            }
        })
        registerBroadcast()
        registerListener()
        // Loader id 0. forceLoad makes FavoriteLoader deliver data now, and the result arrives in
        // FavoriteLoaderManager.onLoadFinished.
        loaderManager.initLoader(0, null, favoriteLoaderManager).forceLoad()
    }

    override fun onResume() {
        super.onResume()
        UserAsyncNetService.getInstance().getCustomizationInfo(activity, null)
        // Usage results come back through handler, so the footer can be refreshed each time the
        // fragment resumes.
        FavoriteManager.getInstance().getFavoriteUsage(context, handler)
    }



    fun registerListener() {
        backBtn?.setOnClickListener {
            // In select mode the back arrow only leaves select mode; the screen stays open.
            if (isSelectMode) {
                changeMoreViewToNormal(true)
            } else {
                onBackPressed()
            }
        }
        // With the header removed, i indexes allList directly. Otherwise position 0 is the header,
        // so i is shifted by one.
        favoriteListView?.onItemClickListener = AdapterView.OnItemClickListener { parent, view, i, l ->
            if (isSelectMode) {
                val header = headerViewView
                if (header != null && !header.isShown) {
                    // the header is removed in select mode, so positions match the list directly
                    if (i < allList.size) {
                        val favorite = allList[i]
                        favoriteAdapter?.setSelectFavorite(favorite)
                        showSelected()
                    }
                    return@OnItemClickListener
                }
            }
            // With 3 favorites, i = 1..3 maps to allList[0..2]. i = 0 (the header) and i = 4 (the
            // footer) are ignored.
            if (i != 0 && i < allList.size + 1) {
                val favorite = allList[i - 1]
                if (isSelectMode) {
                    favoriteAdapter?.setSelectFavorite(favorite)
                    showSelected()
                } else {
                    showFavoriteByType(activity, fragmentManager, favorite)
                }

            }
        }

        // Returning true consumes the long press, so no item click follows it.
        favoriteListView?.onItemLongClickListener = AdapterView.OnItemLongClickListener { parent, view, i, id ->
            handleLongClick(i)
            true
        }

        searchBtn?.setOnClickListener {
            startActivity(FavoriteSearchDetailActivity.getIntent(activity))
        }

        sendFavoriet?.setOnClickListener {
            // Forwarding does nothing when nothing is selected. The handler is passed along so the
            // outcome returns as a message.
            if (!favoriteAdapter?.selectedList!!.isEmpty()) {
                multiForwardFavorite(activity!!, favoriteAdapter?.selectedList!!, false, handler)
            }
        }
        delFavorite?.setOnClickListener {
            if (!favoriteAdapter?.selectedList!!.isEmpty()) {
                // Deletion works on favorite ids. showDeleteFavTips gets the handler so that later
                // steps can report back through it.
                val ids = ArrayList<String>()
                for (favorite in favoriteAdapter?.selectedList!!) {
                    ids.add(favorite.favoriteId)
                }
                showDeleteFavTips(activity, ids, handler)
            }
        }
    }

    /**
     * Takes a header-shifted position, like the list listener. It ignores the header and footer
     * positions and any long press made in select mode.
     */
    private fun handleLongClick(i: Int) {
        if (i != 0 && i < allList.size + 1) {
            if (!isSelectMode) {
                val favorite = allList[i - 1]

                popupSelection(activity, childFragmentManager, favorite, handler)

            }
        }
    }


    private fun showSelected() {
        tvTiitle?.let {
            // The format string gets the current number of selected favorites.
            val selectString = String.format(getString(R.string.selected_favorite_count), favoriteAdapter?.selectedList?.size)
            it.text = selectString
        }
    }

    /**
     * White-listed users get no footer text. Otherwise the footer shows the used amount and the
     * remainder of the domain limit; for example, limit 100 and cost 30 show 30 used and 70 left.
     */
    private fun showCost() {
        if (FavoriteShareInfo.getInstance().getFavWhiteList(activity)) {
            return
        }
        val cost = FavoriteShareInfo.getInstance().getFavTotalCost(activity)
        val total = DomainSettingsManager.getInstance().userFavoriteLimit
        footerViewView?.setFooterText(cost.toLong(), total - cost)
    }

    /**
     * goAll = true returns to normal mode and goAll = false enters select mode. The selection is
     * cleared in both cases.
     */
    private fun changeMoreViewToNormal(goAll: Boolean) {
        favoriteAdapter?.selectedList!!.clear()
        isSelectMode = !goAll
        favoriteAdapter?.setSelectMode(isSelectMode)
        if (goAll) {
            // The headerViewsCount check stops the header from being added twice when normal mode
            // is requested while already normal, for example by message 6 or a repeated back
            // press.
            if (favoriteListView != null && favoriteListView!!.headerViewsCount == 0) {
                favoriteListView!!.addHeaderView(headerViewView)
            }

        } else {
            // Removing the header shifts every position down by one. The item click listener and
            // the rich-text receiver detect this through header.isShown.
            favoriteListView?.removeHeaderView(headerViewView)
        }

        optLayout?.visibility = if (goAll) View.GONE else View.VISIBLE
        searchBtn?.visibility = if (goAll) View.VISIBLE else View.GONE
        if (goAll) {
            backBtn?.setImageResource(R.mipmap.icon_back)
        } else {
            backBtn?.setImageResource(R.mipmap.icon_remove_back)
        }

        if (goAll) tvTiitle?.setText(R.string.favorite) else showSelected()
    }

    /**
     * An empty list shows the placeholder view and empties the adapter, which ignores an empty list.
     */
    private fun showFavorites() {
        if (allList.isEmpty()) {
            noFavoriteView?.visibility = View.VISIBLE
            favoriteAdapter?.clearData()
            return
        }
        noFavoriteView?.visibility = View.GONE
        favoriteAdapter?.setFavoritesList(allList)
    }


    private val refreshListReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Turns the refresh broadcast into message 1, so the reload runs on the handler's
            // thread.
            handler.obtainMessage(1).sendToTarget()
        }
    }

    /**
     * Handles clicks and long clicks on rich-text content inside items. These never pass through
     * the ListView listeners, so each one carries its Favorite in the intent.
     */
    private val richTextClickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ACTION_RICH_TEXT_LONG_CLICK" -> {
                    val favorite = intent.getParcelableExtra<Favorite>("DATA_RICH_TEXT_CLICK")
                    popupSelection(activity, childFragmentManager, favorite!!, handler)
                }

                "ACTION_RICH_TEXT_CLICK" -> {
                    if (isSelectMode) {
                        val header = headerViewView
                        // In select mode a click counts only once the header is gone, which
                        // matches the position guard in the list click listener.
                        if (header == null || header.isShown) {
                            return
                        }
                        val favorite = intent.getParcelableExtra<Favorite>("DATA_RICH_TEXT_CLICK")
                        if (favorite != null) {
                            favoriteAdapter?.setSelectFavorite(favorite)
                        }

                        showSelected()
                    } else {
                        val favorite = intent.getParcelableExtra<Favorite>("DATA_RICH_TEXT_CLICK")
                        showFavoriteByType(activity, fragmentManager, favorite!!)
                    }
                }
            }
        }
    }

   /**
    * Created with no Looper argument, so it is bound to the thread that builds the fragment. Codes
    * 1 and 2 leave select mode and requery, 3 installs a new list, 4 enters select mode, 5 asks to
    * delete the favorite in obj, 6 leaves select mode, and 7 refreshes the footer.
    */
   val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1, 2 -> {
                    if (isSelectMode) {
                        changeMoreViewToNormal(true)
                        favoriteAdapter?.selectedList?.clear()
                    }
                    // The handler is passed on, so the query's answer comes back to this same
                    // handler.
                    FavoriteManager.getInstance().queryFavorites(activity, this)
                }
                3 -> {
                    // The old list is cleared in place before the reference is replaced, so any
                    // other holder of that instance sees it empty.
                    allList.clear()
                    val newVal = msg.obj as MutableList<Favorite>?

                    this@FavoriteFragment.allList = newVal!!
                    // If the fragment is detached, activity is null and the redraw is skipped, but
                    // allList is already updated.
                    activity?.runOnUiThread {
                        this@FavoriteFragment.showFavorites()
                    }
                }
                5 -> {
                    val favorite = msg.obj as Favorite
                    val favoriteIds = ArrayList<String>()
                    favoriteIds.add(favorite.favoriteId)
                    showDeleteFavTips(activity, favoriteIds, this)
                }
                4 -> changeMoreViewToNormal(false)
                6 -> changeMoreViewToNormal(true)
                7-> {
                    showCost()
                }
                else -> {
                }
            }
        }
    }


    private fun registerBroadcast() {
        val commentlistReceiver = IntentFilter("ACTION_REFRESH_FAVORITE_LIST")
        // Both receivers are registered on the application context's LocalBroadcastManager, and
        // unRegisterBroadcast must undo this in onDestroy. Otherwise they keep referencing this
        // fragment.
        LocalBroadcastManager.getInstance(activity!!.applicationContext).registerReceiver(refreshListReceiver, commentlistReceiver)
        val richTextClickReceiver = IntentFilter()
        richTextClickReceiver.addAction("ACTION_RICH_TEXT_CLICK")
        richTextClickReceiver.addAction("ACTION_RICH_TEXT_LONG_CLICK")
        LocalBroadcastManager.getInstance(activity!!.applicationContext).registerReceiver(this.richTextClickReceiver, richTextClickReceiver)
    }

    private fun unRegisterBroadcast() {
        LocalBroadcastManager.getInstance(activity!!.applicationContext).unregisterReceiver(refreshListReceiver)

        LocalBroadcastManager.getInstance(activity!!.applicationContext).unregisterReceiver(this.richTextClickReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 with RESULT_OK triggers a requery; other results are ignored.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            FavoriteManager.getInstance().queryFavorites(activity, handler)
        }
    }

    override fun onDestroy() {
        unRegisterBroadcast()
        super.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        // In select mode back only leaves select mode and returns false. Otherwise it finishes the
        // host activity and returns true.
        if (isSelectMode) {
            changeMoreViewToNormal(true)
            return false
        } else {
            attachedActivity.finish()
            return true
        }
    }

    /**
     * Loader callbacks written as an inner class, so they can read the fragment's context and
     * write its allList.
     */
    inner class FavoriteLoaderManager: LoaderManager.LoaderCallbacks<List<Favorite>> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<Favorite>> {
            return FavoriteLoader(context!!)
        }

        override fun onLoadFinished(loader: Loader<List<Favorite>>, data: List<Favorite>) {
            // Each load finish also starts a remote fetch from the stored refresh time. Its
            // results arrive later through handler, after the local list below has been shown.
            FavoriteManager.getInstance().getFavoritesRemote(attachedActivity, 0, 100, FavoriteShareInfo.getInstance().getFavRefreshTime(activity), ArrayList<Favorite>(), handler)
            // The loader's list becomes allList itself, and showFavorites then either shows the
            // placeholder or hands the list to the adapter.
            this@FavoriteFragment.allList = data as MutableList<Favorite>
            showFavorites()
        }

        override fun onLoaderReset(loader: Loader<List<Favorite>>) {
        }
    }

    override fun applySkin() {
        super.applySkin()

        refreshSkinUI()
    }

    private fun refreshSkinUI() {
        // resources and context need the fragment to be attached, so skin refreshes that come
        // earlier are skipped.
        if (!isAdded){
            return
        }
        // The search button is drawn from the skin's icon font and icon image, sized and tinted
        // from skin resources.
        val displaySkinInfo = DisplayInfo()
        displaySkinInfo.iconfontRes = R.string.w6s_skin_c_secondary_text_icf_search
        displaySkinInfo.iconRes = R.mipmap.icon_search_dark
        displaySkinInfo.sizePx = resources.getDimension(R.dimen.w6s_skin_c_secondary_text_icf_search)
        displaySkinInfo.tintColorInt = SkinThemeResource.getColor(context!!, R.color.skin_icf_primary)
        searchBtn?.let {
            ImageDisplayHelper.displayImage(it, displaySkinInfo)
        }
    }

    companion object
}
