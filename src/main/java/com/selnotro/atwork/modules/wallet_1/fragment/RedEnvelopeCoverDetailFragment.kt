/*
 * Shows red envelope covers in a swipeable pager and returns the one the user confirms to the
 * hosting activity. Its cover list and selected index come from a view model scoped to the
 * activity. Cover updates refill the page adapter, and position updates move the pager. Swiping
 * changes only the local index. The use-cover button writes that index back to the view model,
 * puts the cover in an Intent under "COVER_SELECTED", sets RESULT_OK and finishes the activity.
 */
package com.selnotro.atwork.modules.wallet_1.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.TransactionCoversCover
import com.selnotro.atwork.component.BasicDialogFragment
import com.selnotro.atwork.infrastructure.utils.extension.setOnClickListenerDebounce
import com.selnotro.atwork.modules.wallet_1.adapter.CoversPageAdapter
import com.selnotro.atwork.modules.wallet_1.behavior.ZoomOutSlideTransformer
import com.selnotro.atwork.modules.wallet_1.data.RedEnvelopeCoverViewModel

class RedEnvelopeCoverDetailFragment : BasicDialogFragment() {
    private val TAG = "RedEnvelopeCoverDetailF"
    private lateinit var mActivity: Activity

    /**
     * Index of the page on screen. It is changed by swipes and by the view model, and is sent back
     * to the view model only when the user confirms.
     */
    private var selectPosition = 0
    /**
     * Empty until the view model first emits its covers.
     */
    private var coverList: List<TransactionCoversCover> = ArrayList()

    private lateinit var coverViewModel: RedEnvelopeCoverViewModel

    private val pageAdapter = CoversPageAdapter()

    // 视图控件
    private lateinit var mVFakeStatusBar: View
    private lateinit var mBackImageView: ImageView
    private lateinit var mTvCloseView: TextView
    private lateinit var mTvCenterView: TextView
    private lateinit var mVpCoversView: ViewPager

    private lateinit var mtvUseCoverView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity()

        // Because the activity is the owner, any other fragment in this activity that asks the
        // same way gets the same view model instance.
        coverViewModel = ViewModelProvider(mActivity as ViewModelStoreOwner).get(RedEnvelopeCoverViewModel::class.java)

        coverViewModel.covers.observe(this, Observer {
            coverList = it
            notifyAdapter()
        })

        // LiveData delivers only once this fragment is at least started, which comes after
        // onViewCreated, so the pager used by notifySelected is already bound.
        coverViewModel.position.observe(this, Observer {
            selectPosition = it
            notifySelected()
        })
    }

    private fun notifyAdapter() {
        pageAdapter.setData(coverList)
    }

    private fun notifySelected() {
        mVpCoversView.currentItem = selectPosition
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_red_envelope_covers_detail_layout, container, false)
        findViews(rootView)
        return rootView
    }

    fun findViews(rootView: View) {
        mVFakeStatusBar = rootView.findViewById(R.id.v_fake_statusbar)
        mBackImageView = rootView.findViewById(R.id.title_bar_chat_detail_back)
        mTvCloseView = rootView.findViewById(R.id.tv_left_close)
        mTvCenterView = rootView.findViewById(R.id.tv_center_title)
        mtvUseCoverView = rootView.findViewById(R.id.tv_use_cover)
        mVpCoversView = rootView.findViewById(R.id.vp_red_envelope_detail)
    }

    /**
     * Reads a lateinit field, so it must not be called before findViews has run in onCreateView.
     */
    override fun getFakeStatusBar(): View {
        return mVFakeStatusBar
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        registerListener()
    }

    private fun initViews() {
        mBackImageView.visibility = View.VISIBLE
        mTvCloseView.visibility = View.GONE
        mTvCenterView.text = getString(R.string.red_envelope_cover)
        // COMPLEX_UNIT_PX returns the value unchanged, so the gap is 20 raw pixels on every screen
        // density.
        mVpCoversView.pageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20f, resources.displayMetrics).toInt()
        mVpCoversView.setPageTransformer(false, ZoomOutSlideTransformer())
        mVpCoversView.adapter = pageAdapter
        // Keeps two pages on each side of the current one alive, so neighbouring covers are
        // already laid out while the transformer scales them during a swipe.
        mVpCoversView.offscreenPageLimit = 2
        mVpCoversView.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectPosition = position
            }
        })
    }

    private fun registerListener() {
        mtvUseCoverView.setOnClickListenerDebounce {
            coverViewModel.setPosition(selectPosition)
            // Caps an index that is past the end of the list. With 3 covers and selectPosition 5,
            // cover 2 is used.
            val position = if(selectPosition < coverList.size) {
                selectPosition
            }else{
                coverList.size - 1
            }
            val cover = coverList[position]
            val data = Intent()
            // The putExtra overload used here requires TransactionCoversCover to be Parcelable or
            // Serializable.
            data.putExtra("COVER_SELECTED", cover)
            mActivity.setResult(Activity.RESULT_OK, data)
            mActivity.finish()
        }

        mBackImageView.setOnClickListener {
            // Closes only this dialog. No result is set and the activity stays open.
            dismiss()
        }
    }

}
