/*
 * A settings screen with a back arrow and a storage-usage entry. Back closes the host activity.
 * Tapping the entry starts an activity given by an explicit component: the app's package name plus
 * a fixed class name.
 */
package com.prirator.ui.setting

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.prirator.R
import com.prirator.ui.DocsCenterBaseFragment

/**
 * 设置 相关 需要实现的功能 查看空间使用量
 */
class DocSettingsFragment : DocsCenterBaseFragment() {

    private lateinit var ivBack : ImageView

    private lateinit var tvTitle : TextView

    private lateinit var tvChecSpace:TextView

    override fun getLayoutResId(): Int = R.layout.fragment_doc_setting

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initListener()
    }

    private fun initView(view: View){
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvTitle.setText(getString(R.string.doc_check_size))
        tvChecSpace = view.findViewById(R.id.tv_check_space)
    }

    private fun initListener(){
        ivBack.setOnClickListener {
            // Does nothing if the fragment is no longer attached.
            activity?.finish()
        }

        tvChecSpace.setOnClickListener {
            val intent = Intent()
            // The class name is a fixed string and is not checked at compile time. startActivity
            // throws ActivityNotFoundException if no such activity is declared.
            val componentName = ComponentName(
                AppUtil.getPackageName(context),
                "com.velbevan.workplus.module.docs_center.activity.DocSettingCheckSpaceActivity"
            )
            intent.component = componentName
            startActivity(intent)
        }
    }
}
