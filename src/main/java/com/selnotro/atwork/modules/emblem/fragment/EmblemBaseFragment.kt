/*
 * Base for emblem screens that keeps a header of avatar, portrait, name and small emblem in step
 * with the logged-in user. Once the view exists it observes the login user data, stores each
 * emitted user in loginUser and fills the four header views that subclasses supply. It then calls
 * onLoginUserChanged, so subclasses react only after loginUser is set.
 */
package com.selnotro.atwork.modules.emblem.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.model.user.UserEmblemInfo
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.emblem.helper.showSmallEmblem
import com.selnotro.atwork.modules.emblem.helper.showUserPortrait
import com.selnotro.atwork.modules.emblem.inter.OnEmblemSelectedListener
import com.selnotro.atwork.modules.emblem.model.EmblemShowerSource
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ImageCacheHelper

abstract class EmblemBaseFragment : BackHandledFragment(), OnEmblemSelectedListener {

    /**
     * Set on each emission of the observed user; reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var loginUser: User

    abstract val ivAvatar: ImageView
    abstract val ivPortrait: ImageView
    abstract val tvName: TextView
    abstract val ivEmblem: ImageView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshUser()
    }

    private fun refreshUser() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // header views are never touched after that.
        ApplicationHelper.getLoginUserData().observe(viewLifecycleOwner) {
            this.loginUser = it!!
            // a profile that came without a badge gets an empty one for the pages to fill
            if (null == loginUser.mUserEmblemInfo) loginUser.mUserEmblemInfo = UserEmblemInfo()
            tvName.text = loginUser.showName
            ImageCacheHelper.displayImageByMediaId(loginUser.mAvatar, ivAvatar, ImageCacheHelper.getMyAccountAvatarOptions())
            showUserPortrait(EmblemShowerSource.Normal, loginUser, ivPortrait)
            showSmallEmblem(EmblemShowerSource.Normal, loginUser.emblemSmallIcon, ivEmblem)

            // Called after the header is filled and the emblem info is non-null, so subclasses can
            // rely on both.
            onLoginUserChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    abstract fun onLoginUserChanged()

}
