/*
 * Bridges the host app to the Jitsi Meet SDK and sets it up once through initSdk. joinMeetSdk
 * builds options for one call and launches the meeting activity. SDK events go to whichever proxy
 * addMeetSdkListener last stored. initSdk must run before joining, because the server URL is set
 * only in the defaults it installs. Each join registers a callback with the activity. leaveMeetSdk
 * hangs up by local broadcast and unregisters that callback, and setAliasName also reaches the
 * running meeting only by broadcast.
 */
package com.velbevan.meet.plugin

import android.app.Activity
import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.meet.SimpleMeetConferenceCallback
import com.velbevan.meet.activity.JitsiMeetActivityWithCallback
import com.velbevan.meet.setMeetLanguage
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.meet.api.IMeetConferenceCallbackProxy
import com.selnotro.meet.api.IMeetPlugin
import com.selnotro.meet.api.model.HandleMeetInfo
import com.w6s.ctxApp
import com.xiaojinzi.component.anno.ServiceAnno
import java.net.MalformedURLException
import java.net.URL
import org.jitsi.meet.sdk.BroadcastIntentHelper
import org.jitsi.meet.sdk.JitsiMeet
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.jitsi.meet.sdk.JitsiMeetUserInfo

@ServiceAnno(IMeetPlugin::class)
class MeetPresenter : IMeetPlugin {
    private val TAG = "MeetPresenter"
    /**
     * This is the only forwarding target. Setting it replaces the earlier proxy instead of adding
     * one, and while it is null, events are only logged.
     */
    var mListenerProxy: IMeetConferenceCallbackProxy? = null
    override fun initSdk(serverUrl: String) {
        setMeetLanguage(ctxApp)

        // A malformed URL is printed and rethrown as an unchecked RuntimeException, so a bad
        // server address stops initialization before any defaults are set.
        val serverURL: URL = try {
            URL(serverUrl)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            throw RuntimeException("Invalid server URL!")
        }

        // With no welcome page and no prejoin page, a join goes straight into the room.
        // Invitations and the meeting name are shown, while recording and Android screen sharing
        // are off.
        val defaultOptions = JitsiMeetConferenceOptions.Builder()
            .setServerURL(serverURL)
            .setFeatureFlag("welcomepage.enabled", false)
            .setFeatureFlag("invite.enabled", true)
            .setFeatureFlag("add-people.enabled", true)
            .setFeatureFlag("meeting-name.enabled", true)
            .setFeatureFlag("externalInvitation", true)
            .setFeatureFlag("prejoinpage.enabled", false)
            .setFeatureFlag("recording.enabled", false)
            .setFeatureFlag("android.screensharing.enabled", false)
            .build()

        // These defaults apply to the whole process, and every later conference takes its server
        // URL and flags from here.
        JitsiMeet.setDefaultConferenceOptions(defaultOptions)
    }

    /**
     * Only fields of handleMeetInfo that are not null are applied, so a missing token, subject,
     * audio-only flag or mute flag leaves the SDK default in place.
     */
    override fun joinMeetSdk(context: Context, handleMeetInfo: HandleMeetInfo) {
        val optionsBuilder = JitsiMeetConferenceOptions.Builder()
        handleMeetInfo.token?.let { optionsBuilder.setToken(it) }
        handleMeetInfo.userInfo?.let {
            // A user without an avatar joins without one; a malformed avatar aborts the whole join.
            val url = if (it.avatar.isNullOrEmpty()) null else try {
                URL(it.avatar)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                throw RuntimeException("Invalid avatar URL!")
            }
            val userInfo = JitsiMeetUserInfo()
            userInfo.displayName = it.displayName
            userInfo.email = it.email
            // The avatar stays null when the source avatar is null or empty.
            userInfo.avatar = url
            optionsBuilder.setUserInfo(userInfo)
        }
        handleMeetInfo.subject?.let { optionsBuilder.setSubject(it) }

        // 根据房间名称设置，可以创建不同的房间，如果房间存在，多人进入
        optionsBuilder.setRoom(handleMeetInfo.room)
        // 全程只有音频
        handleMeetInfo.isCloseVideo?.let { optionsBuilder.setAudioOnly(it) }
        // 是否静音
        handleMeetInfo.isCloseMic?.let { optionsBuilder.setConfigOverride("startWithAudioMuted", it) }
        // 是否关闭声音 - 暂未使用
        handleMeetInfo.isCloseVoice?.let { }

        // Example: with isCloseVideo true and isCloseMic false, the options give an audio-only
        // conference that starts with the microphone on.
        val options = optionsBuilder.build()
        // When the context is an Activity, overridePendingTransition(0, 0) right after the launch
        // removes the transition animation; for any other context it is skipped.
        JitsiMeetActivityWithCallback.launchWithCallback(context, options)
        (context as? Activity)?.overridePendingTransition(0, 0)

        // The callback is registered after the activity is launched and forwards this join's
        // events to mListenerProxy.
        addInnerListener()
    }

    private fun addInnerListener() {
        // Each override reads mListenerProxy when the event fires, so a proxy added or removed
        // during a call takes effect at once. Each one then logs the event name.
        JitsiMeetActivityWithCallback.registerCallback(object : SimpleMeetConferenceCallback() {
            override fun onConferenceJoined(context: Context, data: HashMap<String, Any>?) {
                mListenerProxy?.onConferenceJoined(context, data)
                Logger.d("[meet][$TAG]", "onConferenceJoined")
            }

            override fun onConferenceTerminated(context: Context, data: HashMap<String, Any>?) {
                mListenerProxy?.onConferenceTerminated(context, data)
                Logger.d("[meet][$TAG]", "onConferenceTerminated")
            }

            override fun onConferenceWillJoin(context: Context, data: HashMap<String, Any>?) {
                mListenerProxy?.onConferenceWillJoin(context, data)
                Logger.d("[meet][$TAG]", "onConferenceWillJoin")
            }

            override fun onParticipantJoined(context: Context, data: HashMap<String, Any>?) {
                mListenerProxy?.onParticipantJoined(context, data)
                Logger.d("[meet][$TAG]", "onParticipantJoined")
            }

            override fun onParticipantLeft(context: Context, data: HashMap<String, Any>?) {
                mListenerProxy?.onParticipantLeft(context, data)
                Logger.d("[meet][$TAG]", "onParticipantLeft")
            }

            override fun onReadyToClose(context: Context) {
                mListenerProxy?.onReadyToClose(context)
                Logger.d("[meet][$TAG]", "onReadyToClose")
            }

            override fun onExternalInvitation(context: Context, data: HashMap<String, Any>?) {
                mListenerProxy?.onExternalInvitation(context, data)
                Logger.d("[meet][$TAG]", "onExternalInvitation")
            }

            override fun onNewJwtUserJoined(context: Context, data: HashMap<String, Any>?) {
                mListenerProxy?.onNewJwtUserJoined(context, data)
                Logger.d("[meet][$TAG]", "onNewJwtUserJoined")
            }
        })
    }

    /**
     * Passing null here has the same effect as removeMeetSdkListener.
     */
    override fun addMeetSdkListener(iMeetListener: IMeetConferenceCallbackProxy?) {
        mListenerProxy = iMeetListener
        Logger.d("[meet][$TAG]", "addMeetSdkListener")
    }

    override fun removeMeetSdkListener() {
        mListenerProxy = null
        Logger.d("[meet][$TAG]", "removeMeetSdkListener")
    }

    override fun leaveMeetSdk(context: Context) {
        // 可以使用 发送广播的方式 关闭 JitsiMeetActivity
        val hangUpBroadcastIntent = BroadcastIntentHelper.buildHangUpIntent()
        // A local broadcast only reaches receivers in this process, and the meeting activity is
        // expected to end the call when it receives it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(hangUpBroadcastIntent)
        // sendBroadcast only queues delivery, so this unregistration happens before the meeting
        // has handled the hang-up.
        JitsiMeetActivityWithCallback.unRegisterCallback()
        Logger.d("[meet][$TAG]", "leaveMeetSdk ~~ send HangUpIntent")
    }

    override fun setAliasName(context: Context, userId: String, aliasName: String) {
        // The helper takes the alias name first and the user id second, which is the reverse of
        // this method's parameter order.
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(BroadcastIntentHelper.buildSetAliasNameIntent(aliasName, userId) )
        Logger.d("[meet][$TAG]", "setAliasName ~~ send buildSetAliasNameIntent userId:${userId}, aliasName:${aliasName}")
    }
}
