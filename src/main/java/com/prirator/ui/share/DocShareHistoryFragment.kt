/*
 * Shows the list of past document shares using the machinery inherited from DocShareBaseFragment.
 * findViews binds that class's title, list and empty-state views from this layout and attaches its
 * adapter to the list.
 */
package com.prirator.ui.share

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirator.R
import com.prirator.api.request.DocItemParams
import com.prirator.model.DocShower

class DocShareHistoryFragment : DocShareBaseFragment() {
    override fun findViews(view: View) {
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvTitle.text = getString(R.string.doc_share_history)
        rvDocShareList = view.findViewById(R.id.rv_history_list)
        rvDocShareList.adapter = adapter
        tvNoDocs = view.findViewById(R.id.tv_no_docs)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_doc_share_history
    }

    /**
     * The more action on an entry opens showExpireDocDialog for that share.
     */
    override fun onDocItemMoreClick(docShower: DocShower, docItemParams: DocItemParams) {
        showExpireDocDialog(docShower)
    }

    override fun getShowShareType(): String {
        return "DocType"
    }
    override fun isDocShare(): Boolean {
        return true
    }
}
