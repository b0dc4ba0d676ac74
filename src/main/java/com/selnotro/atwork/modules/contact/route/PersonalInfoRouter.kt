/*
 * Routes to a user's personal info page, using a web widget when the widget release check reports
 * it available and the native activity otherwise. Every public entry point funnels into
 * routePersonalInfo. Each branch first gets the user or the username, either from the arguments or
 * from an asynchronous user query, and then builds an intent. Callers can take over with
 * routeIntentIntercept, which receives the built intent instead of it being started. They can also
 * use routeIntentFallback, which on the native path receives the user instead of any intent being
 * built.
 */
package com.selnotro.atwork.modules.contact.route

import android.content.Context
import android.content.Intent
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity
import com.selnotro.atwork.modules.contact.extension.setPersonInfoEntryUrl
import com.selnotro.atwork.modules.contact.service.PersonalInfoWidgetManager
import com.selnotro.atwork.utils.ErrorHandleUtil

object PersonalInfoRouter {
/**
 * Opens the logged-in user's own page with the "modify" intent, using the stored login id and
 * domain; only the widget path uses that intent.
 */
@JvmStatic
fun routeSelfPersonInfoIntentModify(
    context: Context,
    routeIntentFallback: ((User?) -> Unit)?
) {
    routePersonalInfo(
        context = context,
        sourceContext = null,
        targetUser = null,
        targetUsername = null,
        targetUserId = LoginUserInfo.getInstance().getLoginUserId(context),
        targetDomainId = LoginUserInfo.getInstance().getLoginUserDomainId(context),
        intent = "modify",
        routeIntentIntercept = null,
        routeIntentFallback = routeIntentFallback
    )
}


@JvmStatic
@JvmOverloads
fun routePersonalInfo(
    context: Context,
    sourceContext: SourceContext? = null,
    targetUser: User? = null,
    targetUsername: String? = null,
    targetUserId: String,
    targetDomainId: String,
    intent: String? = null,
    routeIntentIntercept: ((Intent) -> Unit)? = null,
    routeIntentFallback: ((User?) -> Unit)? = null

) {
    // Routing happens inside the release-check callback. sourceContext and the fallback reach only
    // the native path, while username and intent reach only the widget path.
    PersonalInfoWidgetManager.checkWidgetRelease(context) { available ->
        if (available) {
            routePersonalInfoWidget(
                context,
                targetUser,
                targetUsername,
                targetUserId,
                targetDomainId,
                intent,
                routeIntentIntercept
            )

        } else {
            routePersonalInfoNative(
                context,
                sourceContext,
                targetUser,
                targetUserId,
                targetDomainId,
                routeIntentIntercept,
                routeIntentFallback
            )
        }
    }
}

/**
 * Passing the known user lets both branches skip the user query.
 */
@JvmStatic
@JvmOverloads
fun routePersonalInfoFromUser(
    context: Context,
    sourceContext: SourceContext? = null,
    targetUser: User,
    routeIntentFallback: ((User?) -> Unit)? = null,
) {
    routePersonalInfo(
        context,
        sourceContext,
        targetUser,
        targetUserId = targetUser.id,
        targetDomainId = targetUser.domainId,
        routeIntentFallback = routeIntentFallback
    )
}

/**
 * Only ids are known, so each branch queries the user by id, unless the native fallback
 * short-circuits for the logged-in user.
 */
@JvmStatic
fun routePersonalInfoFromMeta(
    context: Context,
    targetUserId: String,
    targetDomainId: String,
    routeIntentFallback: ((User?) -> Unit)? = null,
) {
    routePersonalInfo(
        context,
        targetUserId = targetUserId,
        targetDomainId = targetDomainId,
        routeIntentFallback = routeIntentFallback
    )
}

/**
 * Native path: resolves a User and hands it to doRoutePersonalInfoActivity.
 */
private fun routePersonalInfoNative(
    context: Context,
    sourceContext: SourceContext?,
    user: User?,
    targetUserId: String,
    targetDomainId: String,
    routeIntentIntercept: ((Intent) -> Unit)?,
    routeIntentFallback: ((User?) -> Unit)?
) {
    // For the logged-in user with a fallback, the fallback gets null and no user is loaded and no
    // page is opened.
    if (User.isYou(context, targetUserId) && routeIntentFallback != null) {
        routeIntentFallback(null)
        return
    }

    user?.run {
        doRoutePersonalInfoActivity(context, sourceContext, this, routeIntentIntercept, routeIntentFallback)
        return
    }

    // On network failure only the error handler runs and nothing is routed.
    UserManager.getInstance().queryUserByUserId(context, targetUserId, targetDomainId, object: UserAsyncNetService.OnQueryUserListener {
        override fun networkFail(errorCode: Int, errorMsg: String?) {
            ErrorHandleUtil.handleError(errorCode, errorMsg)
        }

        override fun onSuccess(resultUser: User) {
            doRoutePersonalInfoActivity(context, sourceContext, resultUser, routeIntentIntercept, routeIntentFallback)
        }
    })
}

private fun routePersonalInfoWidget(
    context: Context,
    user: User?,
    username: String?,
    targetUserId: String,
    targetDomainId: String,
    intent: String?,
    routeIntentIntercept: ((Intent) -> Unit)?,
) {
    // Prefers a non-empty explicit username, then the given user's username, and only then queries
    // the user by id.
    username?.takeIf { it.isNotEmpty() }?.let {
        doRoutePersonalInfoWidget(context, it, targetUserId, targetDomainId, intent, routeIntentIntercept)
        return
    }

    user?.run {
        doRoutePersonalInfoWidget(context, this.mUsername, targetUserId, targetDomainId, intent, routeIntentIntercept)
        return
    }

    UserManager.getInstance().queryUserByUserId(context, targetUserId, targetDomainId, object : UserAsyncNetService.OnQueryUserListener {
        override fun networkFail(errorCode: Int, errorMsg: String?) {
            ErrorHandleUtil.handleError(errorCode, errorMsg)
        }

        override fun onSuccess(resultUser: User) {
            doRoutePersonalInfoWidget(context, resultUser.mUsername, targetUserId, targetDomainId, intent, routeIntentIntercept)
        }
    })
}

/**
 * Sharing is disabled in the web view; the intercept, if set, gets the intent instead of it being
 * started.
 */
private fun doRoutePersonalInfoWidget(
    context: Context,
    username: String,
    targetUserId: String,
    targetDomainId: String,
    intent: String?,
    routeIntentIntercept: ((Intent) -> Unit)?,
) {
    val webViewControlAction = WebViewControlAction.newAction()
        .setNeedShare(false)
        .setPersonInfoEntryUrl(username, targetUserId, targetDomainId, intent)

    val newIntent = WebViewActivity.getIntent(context, webViewControlAction)

    routeIntentIntercept?.run {
        this(newIntent)
        return
    }

    context.startActivity(newIntent)
}

private fun doRoutePersonalInfoActivity(
    context: Context,
    sourceContext: SourceContext?,
    user: User,
    routeIntentIntercept: ((Intent) -> Unit)?,
    routeIntentFallback: ((User?) -> Unit)?
) {
    // A fallback takes precedence over both the intercept and opening the activity: it receives
    // the user and nothing else happens.
    routeIntentFallback?.run {
        this(user)
        return
    }

    val intent = PersonalInfoActivity.getIntent(context, sourceContext, user)
    routeIntentIntercept?.run {
        this(intent)
        return
    }
    context.startActivity(intent)
}
}
