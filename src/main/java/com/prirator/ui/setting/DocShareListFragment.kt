/*
 * A share list screen built on DocShareBaseFragment. findViews fills the base class's view fields
 * and attaches its adapter, and the two overrides choose the volume share type with isDocShare
 * false.
 */
package com.prirator.ui.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirator.R
import com.prirator.ui.share.DocShareBaseFragment

class DocShareListFragment: DocShareBaseFragment() {

    override fun findViews(view: View) {
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvTitle.setText(getString(R.string.docs_my_share))
        rvDocShareList = view.findViewById(R.id.rv_doc_shares)
        tvNoDocs = view.findViewById(R.id.tv_no_docs)
        // Attaches the adapter from the base class to the list found above.
        rvDocShareList.adapter = adapter
    }

    override fun getLayoutResId(): Int =  R.layout.fragment_doc_share_list

    override fun getShowShareType(): String {
        return "VolumeType"
    }

    override fun isDocShare(): Boolean {
        return false
    }
}
