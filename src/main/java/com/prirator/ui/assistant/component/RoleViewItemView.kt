/*
 * Shows one member entry of a document's role list: a circular avatar, the display name, a
 * department-and-title line, the role name, an optional role tag, and delete and reset icons. The
 * constructor inflates the layout into this RelativeLayout and binds its child views. After that,
 * setData fills the view for one node. Clicks on delete and reset go to the optional listener
 * together with the bound node. Both icons appear only when acl allows managing users, the node is
 * not an owner, and no extended or system tag was applied.
 */
package com.prirator.ui.assistant.component

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.prirator.R
import com.prirator.api.DocsCenterUrlConstantManager
import com.prirator.api.resp.RoleViewsResp
import com.prirator.model.RoleId
import com.prirator.ui.inter.IDeleteDocRoleViewItemListener
import com.prirator.utli.canManagerUser
import com.prirator.utli.convertFullNamePath

class RoleViewItemView(context: Context, val acl: Int, val listener: IDeleteDocRoleViewItemListener?) : RelativeLayout(context) {


    private lateinit var tvDeptName: TextView
    private lateinit var ivAvatar: ImageView
    private lateinit var tvUsername: TextView
    private lateinit var tvRoleExtend: TextView
    private lateinit var tvRoleName: TextView
    private lateinit var ivDeleteNode: ImageView
    private lateinit var ivDocRoleReset: ImageView

    /**
     * The binding has to happen here because setData reads every lateinit field, and reading one
     * before initViews has run throws UninitializedPropertyAccessException.
     */
    init {
        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflate.inflate(R.layout.view_role_view_item, this)
        initViews(view)
    }

    private fun initViews(view: View) {
        ivAvatar = view.findViewById(R.id.iv_avatar)
        tvUsername = view.findViewById(R.id.tv_username)
        tvDeptName = view.findViewById(R.id.tv_dept_name)
        tvRoleExtend = view.findViewById(R.id.tv_role_extend)
        tvRoleName = view.findViewById(R.id.tv_role_name)
        ivDeleteNode = view.findViewById(R.id.iv_delete_node)
        ivDocRoleReset = view.findViewById(R.id.iv_reset_doc_role)
    }

    /**
     * The same view can be bound again for another node: the tag text, both visibilities and both
     * click listeners are rewritten on every call, so nothing stale from the previous node
     * remains.
     */
    fun setData(docRoles: List<RoleId>, node: RoleViewsResp.DocRoleNode,showExtend: Boolean) {
        var defIcon = R.mipmap.w6s_skin_img_icon_user_default
        // The type check ignores case, so "ORG" also gets the organization icon; a null or any
        // other type falls back to the user icon.
        if ("org".equals(node.type, true)) {
            defIcon = R.mipmap.w6s_skin_img_icon_org_default
        }
        // The same default icon serves as fallback, error and placeholder, so a null source, a
        // failed load and a pending load all show the icon for the node's type.
        val options = RequestOptions()
            .circleCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(defIcon)
            .error(defIcon)
            .placeholder(defIcon)
        Glide.with(context)
            .load(DocsCenterUrlConstantManager.getInstance().getImageByMediaId(node.avatar))
            .apply(options)
            .into(ivAvatar)
        // A second request into the same ImageView replaces the avatar request, so a non-empty
        // logo wins over the avatar.
        if (!TextUtils.isEmpty(node.logo)) {
            Glide.with(context)
                .load(DocsCenterUrlConstantManager.getInstance().getImageByMediaId(node.logo))
                .apply(options)
                .into(ivAvatar)
        }

        tvUsername.text = node.displayName;
        var deptNameStr = ""
        // Only an employee with at least one position gets a subtitle, taken from the first
        // position: its fullNamePath with the jobTitle appended directly after it. Every other
        // node gets an empty line.
        if ("employee".equals(node.type, true) && !ListUtil.isEmpty(node.positions)) {
            deptNameStr = node.positions[0].fullNamePath
            if (!TextUtils.isEmpty(node.positions[0].jobTitle)) {
                deptNameStr += node.positions[0].jobTitle
            }
        }else{
            deptNameStr = ""
        }
        tvDeptName.text = convertFullNamePath(deptNameStr)
        tvRoleName.text = node.getNameI18n(context)
        tvRoleExtend.text = ""
        // Both tags apply only when showExtend is true, and either one turns off canSetting. If a
        // node is both extended and system, the system label shows, because it is written last.
        var canSetting = true
        if (node.extended  && showExtend) {
            tvRoleExtend.text = context.getString(R.string.doc_role_extension)
            canSetting = false
        }
        if (node.system && showExtend) {
            tvRoleExtend.text = context.getString(R.string.doc_role_default)
            canSetting = false
        }

        // roleProperty is compared ignoring case, so "Owner" also hides the icon. The reset icon
        // below uses exactly the same rule.
        ivDeleteNode.setVisibility(if (canManagerUser(acl) && !"owner".equals(node.roleProperty, true) && canSetting) View.VISIBLE else View.GONE)
        // Each lambda captures the node from this call. With a null listener the click does
        // nothing.
        ivDeleteNode.setOnClickListener {
            listener?.onDelete(node)
        }
        ivDocRoleReset.setVisibility(if (canManagerUser(acl) && !"owner".equals(node.roleProperty, true) && canSetting) View.VISIBLE else View.GONE)
        ivDocRoleReset.setOnClickListener {
            listener?.onRoleReset(node)
        }
    }

}
