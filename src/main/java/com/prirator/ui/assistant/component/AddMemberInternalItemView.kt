/*
 * Shows one internal member or organisation of a document role as a row: a circular avatar loaded
 * through Glide, the display name, an organisational path and an optional role tag. The host
 * builds the view with a delete listener and then calls setData for a node. The delete icon
 * reports that node's id back through the listener.
 */
package com.prirator.ui.assistant.component

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.prirator.R
import com.prirator.api.DocsCenterUrlConstantManager
import com.prirator.api.resp.RoleViewsResp
import com.prirator.ui.inter.IRoleItemDeleteListener
import com.prirator.utli.convertFullNamePath

class AddMemberInternalItemView(context: Context, val listener: IRoleItemDeleteListener) :
    LinearLayout(context) {


    private lateinit var ivAvatar: ImageView

    private lateinit var tvMemberName: TextView

    private lateinit var ivMemberPath: TextView

    private lateinit var ivDeleteMember: ImageView

    private lateinit var tvExtend: TextView

    init {

        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.view_add_internal_member_item, this)
        initViews(view)
    }

    fun setData(node: RoleViewsResp.DocRoleNode) {
        // Only the type "org" (any case) gets the org icon; every other type, including null,
        // keeps the user icon.
        var defaultIconRes = R.mipmap.w6s_skin_img_icon_user_default
        if ("org".equals(node.type, ignoreCase = true)) {
            defaultIconRes = R.mipmap.w6s_skin_img_icon_org_default
        }

        // The same icon serves as placeholder while loading, on a failed load, and as fallback
        // when the model is null; disk caching stores the transformed resource.
        val requestOptions = RequestOptions().circleCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(defaultIconRes)
            .error(defaultIconRes)
            .placeholder(defaultIconRes)
        Glide.with(context)
            .load(DocsCenterUrlConstantManager.getInstance().getImageByMediaId(node.avatar))
            .apply(requestOptions).into(ivAvatar)

        tvMemberName.text = node.displayName
        var fullNamePath = ""
        // An employee with at least one position shows its first position's path with the job
        // title appended directly, no separator, so path "A/B" and title "Lead" give "A/B" +
        // "Lead" = "A/B" followed by "Lead" with nothing between. Other nodes, and employees
        // without positions, use the node's own path or an empty string when it is null.
        if ("employee".equals(
                node.type,
                ignoreCase = true
            ) && ListUtil.isEmpty(node.positions).not()
        ) {
            fullNamePath = node.positions[0].fullNamePath
            if (TextUtils.isEmpty(node.positions[0].jobTitle).not()) {
                fullNamePath = fullNamePath + node.positions[0].jobTitle
            }
        } else {
            fullNamePath = node.fullNamePath ?: ""
        }

        ivMemberPath.text = convertFullNamePath(fullNamePath)

        // If both flags are true, the default-role text wins because it is set last; if neither is
        // true, tvExtend is left unchanged.
        if (node.extended) {
            tvExtend.text = context.getString(R.string.doc_role_extension)
        }

        if (node.system) {
            tvExtend.text = context.getString(R.string.doc_role_default)
        }

        // Each call replaces the click listener, so a delete click reports the id of the node most
        // recently bound.
        ivDeleteMember.setOnClickListener {
            listener.onInternalItemDelete(node.id)
        }
    }

    private fun initViews(view: View) {
        ivAvatar = view.findViewById(R.id.iv_member_avatar)
        tvMemberName = view.findViewById(R.id.tv_member_name)
        ivMemberPath = view.findViewById(R.id.iv_member_path)
        ivDeleteMember = view.findViewById(R.id.iv_delete_member)
        tvExtend = view.findViewById(R.id.tv_role_extend)
    }
}
