/*
 * Shows a face recognition verification screen. It inflates its layout, binds the ID-type row, its
 * text and the title, and sets a fixed title in initDatas. registerListener attaches no handlers,
 * so the fragment itself adds no interaction.
 */
package com.selnotro.atwork.modules.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.support.BackHandledFragment

class SzientFaceAuthFragment : BackHandledFragment() {
    private var rlIdType: RelativeLayout? = null
    private var tvChoiceIdType: TextView? = null
    private var title: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_szient_face_auth, container, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        initDatas()
        registerListener()
    }

    override fun findViews(rootView: View?) {
        rlIdType = rootView?.findViewById(R.id.rl_id_type)
        tvChoiceIdType = rootView?.findViewById(R.id.tv_id_type)
        title = rootView?.findViewById(R.id.szient_title)
    }

    private fun initDatas() {
        // The title text is set in code, not by the layout. If the title view is not found,
        // nothing is set.
        title?.text = "人脸识别验证"
    }

    private fun registerListener() {

    }
}
