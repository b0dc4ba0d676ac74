/*
 * Runs a media session and a foreground notification for video playback, mirroring player events
 * and sending user controls back to the player. A start intent with ACTION_MEDIA_SESSION brings a
 * MediaRouteAction. Its playId names the local broadcast action on which player events arrive, and
 * those events become PlaybackStateCompat updates and notification changes. Transport commands
 * from the session or from notification buttons reach MediaSessionCallback, which sends control
 * events keyed by the same playId. The notification is posted only once both mMetadata and mState
 * are set, and the first post promotes the service to the foreground.
 */
package com.velbevan.workplus.video.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.workplus.video.event.MediaEvent
import com.velbevan.workplus.video.event.getMediaEventAction
import com.velbevan.workplus.video.model.MediaControlType
import com.velbevan.workplus.video.model.MediaEventType
import com.velbevan.workplus.video.model.MediaRouteAction

class MediaService : Service() {

    companion object {
        /**
         * Shared by startForeground, notify and cancel, so all three address one notification.
         */
        private const val NOTIFICATION_ID = 412
        private const val TAG = "MediaService"

        /**
         * Only intents with this action reconfigure the service in onStartCommand. The self-start
         * intent built in updateNotification has no action, so it changes nothing.
         */
        private const val ACTION_MEDIA_SESSION = "android.intent.action.media.MediaService"
        private const val MEDIA_ROUTE_ACTION = "android.intent.data.MEDIA_ROUTER_ACTION"
        private const val ACTION_MEDIA_NOTIFICATION_CONTENT = "android.intent.action.MEDIA_NOTIFICATION_CONTENT"
        private const val ACTION_MEDIA_NOTIFICATION_BUTTON = "android.intent.action.MEDIA_NOTIFICATION_BUTTON"
        /**
         * Long extra read by the notification button receiver and matched against
         * PlaybackStateCompat action constants.
         */
        private const val MEDIA_NOTIFICATION_KEY_EVENT = "android.intent.data.MEDIA_NOTIFICATION_KEY_EVENT"
    }


    private var mMediaSessionCompat: MediaSessionCompat? = null
    private var mMetadata: MediaMetadataCompat? = null
    private var mNotificationManager: NotificationManagerCompat? = null
    private var mediaRouteAction: MediaRouteAction? = null
    /**
     * Last playback state built by this service. getAvailableActions reads it, and
     * updateNotification needs it non-null.
     */
    private var mState: PlaybackStateCompat? = null
    private var mMediaSessionCallback: MediaSessionCallback? = null
    private var mMediaNotificationManager: MediaNotificationManager? = null

    //通知是否处于startForeground 状态
    private var mServiceInStartedState = false

    /**
     * Speed, progress and duration change only on PLAYING events. Other events reuse the last
     * reported values when building a new state.
     */
    private var mSpeed: Float = 1.0f
    private var mPosition: Long = 0L
    private var mProgress = 0L
    private var mDuration = 0L

    private val binder = LocalBinder()

    /**
     * Registered receivers keyed by their action list joined with ", ". The same actions in the
     * same order must be passed again to find the entry when unregistering.
     */
    private val broadcastReceiverMap by lazy {
        HashMap<String, BroadcastReceiver>()
    }

    /**
     * Has no members, so a bound client gets a handle but no calls into the service.
     */
    inner class LocalBinder : Binder()

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action){
            ACTION_MEDIA_SESSION  -> {
                // Must run before mediaRouteAction is replaced, because the receiver key comes
                // from the current route's playId; otherwise the old receiver would stay
                // registered.
                unRegisterLocalReceiver()
                mediaRouteAction = intent?.getParcelableExtra(MEDIA_ROUTE_ACTION)
                // State is set before metadata because updateNotification returns early while
                // mState is null. STATE_NONE itself neither posts nor removes the notification.
                setNewState(PlaybackStateCompat.STATE_NONE)
                setNewMetaData(mediaRouteAction)
                // The cover loads asynchronously and is merged into whatever metadata is current
                // when it arrives.
                prepareNotificationIcon()
                registerLocalReceiver()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        super.onCreate()

        // Kept in a field so the notification button receiver can call the same handlers as the
        // session.
        mMediaSessionCallback = MediaSessionCallback()
        //create a MediaSessionCompat
        mMediaSessionCompat = MediaSessionCompat(this, TAG).apply {
            //enable callbacks from Mediabuttons and Transport Controls
            setCallback(mMediaSessionCallback)
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS or MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS)
        }

        //Create a manager for constructing and posting Media Notifications
        mMediaNotificationManager = MediaNotificationManager(this)
        // Used for plain notify and cancel once the service is already in the foreground.
        mNotificationManager = mMediaNotificationManager?.getNotificationManager()


        // Listens for the rest of the service's life, unlike the per-playId local receiver that
        // each start intent replaces.
        registerMediaReceiver()

        NotificationUtils.ensureNotification(this)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Log.d(TAG, "onTaskRemoved: $rootIntent")
        //remove the notification manually
        removeNotification()
        //stop the service
        stopSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMediaNotificationManager?.onDestroy()
        mMediaSessionCompat?.release()
        Log.d(TAG, "onDestroy: MediaPlayerManager stopped, and MediaSession released")
        // Unregisters through mediaRouteAction's playId; with no route, nothing was registered.
        unRegisterLocalReceiver()
        unRegisterMediaReceiver()
    }

    private fun registerMediaReceiver(){

        val extraReceiver = object : BroadcastReceiver(){
            override fun onReceive(context: Context, intent: Intent?) {
                Log.d(TAG, "extraReceiver: action ${intent?.action}")
                when(intent?.action){
                    ACTION_MEDIA_NOTIFICATION_BUTTON -> {
                        // the key event carries the PlaybackStateCompat action of the pressed button
                        when(intent?.getLongExtra(MEDIA_NOTIFICATION_KEY_EVENT, 0)){
                            // MediaSessionCallback overrides only onPlay, onPause and onStop, so
                            // the two skip calls reach the base Callback.
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS -> mMediaSessionCallback?.onSkipToPrevious()
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT -> mMediaSessionCallback?.onSkipToNext()
                            PlaybackStateCompat.ACTION_PLAY -> mMediaSessionCallback?.onPlay()
                            PlaybackStateCompat.ACTION_PAUSE -> mMediaSessionCallback?.onPause()
                            PlaybackStateCompat.ACTION_STOP -> mMediaSessionCallback?.onStop()
                        }

                    }
                    ACTION_MEDIA_NOTIFICATION_CONTENT -> {
                        Utils.mediaNotificationContentClick(this@MediaService)
                    }
                }
            }

        }

        // false registers through the Context, not LocalBroadcastManager, since notification
        // PendingIntents deliver system broadcasts.
        registerReceiver(arrayListOf(
            ACTION_MEDIA_NOTIFICATION_CONTENT,
            ACTION_MEDIA_NOTIFICATION_BUTTON,
        ), extraReceiver, false)
    }

    private fun registerLocalReceiver(){
        // Without a playId there is no action to listen on, so no receiver is registered.
        val playId = mediaRouteAction?.playId
        if (playId != null){
            val mediaEventAction = getMediaEventAction(playId)
            val localReceiver = object : BroadcastReceiver(){
                override fun onReceive(context: Context, intent: Intent?) {
                    if (intent?.action == mediaEventAction){
                        // The extra key is the class's toString() text, which senders must use
                        // too.
                        val mediaEvent = intent?.getParcelableExtra<MediaEvent>(MediaEvent::class.java.toString())

                        Log.d(TAG, "localReceiver: action $mediaEventAction  ,mediaEvent: $mediaEvent")
                        when (mediaEvent?.event) {
                            MediaEventType.START,
                            MediaEventType.RESUME -> {
                                mediaSessionActived()
                                setNewState(PlaybackStateCompat.STATE_PLAYING)
                            }
                            // STATE_STOPPED makes onPlaybackStateChange remove the notification
                            // and drop the foreground state.
                            MediaEventType.END,
                            MediaEventType.ERROR -> {
                                mediaSessionUnActive()
                                setNewState(PlaybackStateCompat.STATE_STOPPED)
                            }
                            MediaEventType.PAUSE -> {
                                mediaSessionActived()
                                setNewState(PlaybackStateCompat.STATE_PAUSED)
                            }
                            // Fields are updated before setNewState so the new state uses this
                            // event's progress and speed.
                            MediaEventType.PLAYING -> {
                                mSpeed = mediaEvent.currentMediaState.speed
                                mProgress = mediaEvent.currentMediaState.progress
                                mDuration = mediaEvent.currentMediaState.duration
                                mediaSessionActived()
                                setNewState(PlaybackStateCompat.STATE_PLAYING)
                            }
                            else -> {
                                //nothing
                            }
                        }
                    }
                }
            }
            // A local receiver, so only broadcasts from inside the app reach it.
            registerReceiver(arrayListOf(mediaEventAction), localReceiver, true)
        }



    }

    private fun unRegisterMediaReceiver(){
        // The action list and order must match registerMediaReceiver exactly, or the map lookup
        // misses and the receiver stays registered.
        unRegisterReceiver(arrayListOf(
            ACTION_MEDIA_NOTIFICATION_CONTENT,
            ACTION_MEDIA_NOTIFICATION_BUTTON,
        ), false)
        Log.d(TAG, "unRegisterMediaReceiver: ")
    }

    private fun unRegisterLocalReceiver(){
        val playId = mediaRouteAction?.playId
        if (playId != null){
            val mediaEventAction = getMediaEventAction(playId)
            Log.d(TAG, "unRegisterLocalReceiver: mediaEventAction: $mediaEventAction")
            unRegisterReceiver(arrayListOf(mediaEventAction), true)
        }
    }

    private fun registerReceiver(intentFilters: ArrayList<String>, receiver: BroadcastReceiver, localType: Boolean) {
        // For example, two actions A and B give the key "A, B".
        val uniKey = intentFilters.joinToString()
        // Drops any receiver already held under this key, so registering the same actions twice
        // leaves one receiver.
        unRegisterReceiver(uniKey, localType)
        if (localType){
            LocalBroadcastManager.getInstance(this).apply {
                registerReceiver(receiver, IntentFilter().apply {
                    intentFilters.forEach {
                        addAction(it)
                    }
                })
            }
        }else{
            val filter = IntentFilter().apply {
                intentFilters.forEach {
                    addAction(it)
                }
            }
            // Android 13 and later take an explicit export flag. Here the receiver is kept
            // non-exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(receiver, filter)
            }
        }

        broadcastReceiverMap[uniKey] = receiver
    }

    private fun unRegisterReceiver(intentFilters: ArrayList<String>, localType: Boolean) {
        unRegisterReceiver(intentFilters.joinToString(), localType)
    }

    private fun unRegisterReceiver(intentFiltersStr: String, localType: Boolean) {
        // localType must match the manager used at registration, or the unregister goes to the
        // wrong place.
        broadcastReceiverMap[intentFiltersStr]?.let {
            if (localType){
                LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            }else{
                unregisterReceiver(it)
            }
        }
        // Removing an absent key is harmless, so this method can be called when nothing is
        // registered.
        broadcastReceiverMap.remove(intentFiltersStr)
    }

    private fun prepareNotificationIcon(){
        val loadUrl = mediaRouteAction?.coverUrl
        if (loadUrl != null){
            Utils.getBitmapFromUrl(loadUrl, object : NotificationIconListener{
                override fun onLoad(bitmap: Bitmap?) {
                    // Uses the metadata current when the load finishes. If there is none, passing
                    // null clears the metadata and updateNotification returns early.
                    val mediaMetaData = if (mMetadata != null) {
                        Utils.updateMediaMetaData(mMetadata!!, bitmap)
                    } else {
                        null
                    }
                    onMetaDataChange(mediaMetaData)
                }
            })
        }
    }

    fun mediaSessionActived() {
        mMediaSessionCompat?.setActive(true)
    }

    fun mediaSessionUnActive() {
        mMediaSessionCompat?.setActive(false)
    }

    private fun setNewMetaData(route: MediaRouteAction?){
        val mediaMetaData = if (route != null) {
            // A null route yields null metadata, which keeps the notification from being posted.
            Utils.toMediaMetadataCompat(route)
        } else {
            null
        }
        onMetaDataChange(mediaMetaData)
    }

    /**
     * Every metadata change goes through here so the session, the cached copy and the notification
     * stay in step.
     */
    private fun onMetaDataChange(mediaMetaData: MediaMetadataCompat?){
        mMetadata = mediaMetaData
        mMediaSessionCompat?.setMetadata(mediaMetaData)
        updateNotification()
    }

    /**
     * The position passed to the session is the player's progress in milliseconds, as the session
     * expects: progress 30000 of duration 120000 gives 30000. While the duration is unknown (0) it
     * stays 0.
     */
    fun setNewState(state: Int){
        val playbackPos = if (mProgress == 0L || mDuration == 0L) {
            0L
        } else {
            mProgress
        }

        mPosition = playbackPos
        // mState is set first because getAvailableActions reads it. For example, STATE_PAUSED
        // yields PLAY and STOP, plus the always-offered skip and play-from actions.
        mState = PlaybackStateCompat.Builder().setState(state, mPosition, mSpeed, SystemClock.elapsedRealtime()).build()
        onPlaybackStateChange(
            PlaybackStateCompat.Builder()
                .setActions(getAvailableActions())
                .setState(state, mPosition, mSpeed, SystemClock.elapsedRealtime())
                .build()
        )
    }

    /**
     * Skip and play-from actions are always offered. The else branch covers STATE_NONE.
     */
    private fun getAvailableActions(): Long {
        var actions = (PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
        actions = when (mState?.state) {
            PlaybackStateCompat.STATE_STOPPED -> actions or (PlaybackStateCompat.ACTION_PLAY
                    or PlaybackStateCompat.ACTION_PAUSE)
            PlaybackStateCompat.STATE_PLAYING -> actions or (PlaybackStateCompat.ACTION_STOP
                    or PlaybackStateCompat.ACTION_PAUSE
                    or PlaybackStateCompat.ACTION_SEEK_TO)
            PlaybackStateCompat.STATE_PAUSED -> actions or (PlaybackStateCompat.ACTION_PLAY
                    or PlaybackStateCompat.ACTION_STOP)
            else -> actions or (PlaybackStateCompat.ACTION_PLAY
                    or PlaybackStateCompat.ACTION_PLAY_PAUSE
                    or PlaybackStateCompat.ACTION_STOP
                    or PlaybackStateCompat.ACTION_PAUSE)
        }
        return actions
    }

    private fun onPlaybackStateChange(state: PlaybackStateCompat?){
        mState = state
        mMediaSessionCompat?.setPlaybackState(state)
        // Other states, such as STATE_NONE, only update the session and leave the notification as
        // it is.
        when (state?.state) {
            PlaybackStateCompat.STATE_PLAYING,PlaybackStateCompat.STATE_PAUSED -> updateNotification()
            PlaybackStateCompat.STATE_STOPPED -> removeNotification()
        }
    }

    private fun updateNotification(){
        // Both are needed to build the notification.
        mMetadata ?: return
        mState ?: return

        val notificationManager = mMediaNotificationManager ?: return

        val notification = notificationManager.getNotification(
            mMetadata!!,
            mState!!,
            mMediaSessionCompat?.sessionToken
        )

        notification?.let {
            // On the first post, the service is started as a foreground service and then promoted
            // with startForeground. The flag keeps later updates to a plain notify.
            if (mServiceInStartedState.not()) {
                Log.d(TAG, "startForegroundService: ")
                // we have to promote the service to foreground state, so we can keep running.
                // ContextCompat.startForegroundService() will help to support all platform releases.
                val intent = Intent(this@MediaService,MediaService::class.java)
                ContextCompat.startForegroundService(this, intent)
                // and  will also result in displaying our notification as expected.
                startForeground(NOTIFICATION_ID, it)
                mServiceInStartedState = true
            } else {
                Log.d(TAG, "updateNotification: ")
                // if we got new notification update it
                mNotificationManager?.notify(NOTIFICATION_ID, it)
            }

        }

    }

    /**
     * stopForeground(true) also removes the notification. The flag is reset so the next update
     * promotes the service again.
     */
    private fun removeNotification() {
        if (mServiceInStartedState) {
            stopForeground(true)
            mServiceInStartedState = false
        }
        mNotificationManager?.cancel(NOTIFICATION_ID)
    }


    /**
     * Session commands do not change the state here. The state changes only when the player
     * reports back through the local receiver.
     */
    inner class MediaSessionCallback : MediaSessionCompat.Callback() {

        override fun onPlay() {
            super.onPlay()
            Log.d(TAG, "onPlay: mMetadata: $mMetadata ,mState: $mState ,mPosition: $mPosition ,mSpeed: $mSpeed")
            // With no route there is no playId, so the command is dropped.
            mediaRouteAction?.playId?.let {
                Utils.sendMediaControlEvent(this@MediaService, it, MediaControlType.RESUME)
            }

        }

        override fun onPause() {
            super.onPause()
            Log.d(TAG, "onPause: mMetadata: $mMetadata ,mState: $mState ,mPosition: $mPosition ,mSpeed: $mSpeed")
            mediaRouteAction?.playId?.let {
                Utils.sendMediaControlEvent(this@MediaService, it, MediaControlType.PAUSE)
            }
            
        }

        override fun onStop() {
            super.onStop()
            Log.d(TAG, "onStop: mMetadata: $mMetadata ,mState: $mState ,mPosition: $mPosition ,mSpeed: $mSpeed")
            mediaRouteAction?.playId?.let {
                // Stop is sent as CLOSE.
                Utils.sendMediaControlEvent(this@MediaService, it, MediaControlType.CLOSE)
            }
            
        }
    }
}
