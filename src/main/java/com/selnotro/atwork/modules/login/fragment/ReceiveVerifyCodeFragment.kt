/*
 * Shows a screen whose only wired control is the title-bar back button. That button and the system
 * back event both go through onBackPressed, which finishes the host activity.
 */
package com.selnotro.atwork.modules.login.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.support.BackHandledFragment

class ReceiveVerifyCodeFragment : BackHandledFragment() {

    private var backBtn: ImageView? = null
    /**
     * Set in onAttach; it stays null before attachment, and then onBackPressed finishes nothing.
     */
    private var attachedActivity: Activity? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.attachedActivity = activity
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_receive_verify_code, container, false)
        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initDatas()
        registerListener()
    }

    /**
     * Only the back button is looked up, inside the included title bar view.
     */
    override fun findViews(parent: View?) {

        val title: View? = parent?.findViewById(R.id.title_bar)
        backBtn = title?.findViewById(R.id.title_bar_common_back)
    }

    /**
     * Returns true so the back event counts as consumed after the host activity is finished.
     */
    override fun onBackPressed(): Boolean {
        attachedActivity?.finish()
        return true
    }

    fun initDatas() {

    }

    fun registerListener() {

        // The back button is only wired if findViews already found it; otherwise the safe call
        // skips it.
        backBtn?.setOnClickListener {
            onBackPressed()
        }
    }

}
