/*
 * Shows and removes one full-width overlay for a schedule message, driven by local broadcasts.
 * Callers use the companion helpers to send a show or kill action. The receiver registered in
 * onCreate turns a show into createFloatingWindow, if floating windows are allowed, and a kill
 * into removeFloatView. The overlay lives in a companion field, so isPopFloating can read it
 * without a service reference. Broadcasts sent before onCreate registers the receiver reach no
 * one.
 */
package com.selnotro.atwork.modules.calendar.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.Gravity
import android.view.WindowManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.notify.calendar.SchedulesNotifyMessage
import com.selnotro.atwork.manager.BingManager
import com.selnotro.atwork.modules.bing.activity.BingDetailActivity
import com.selnotro.atwork.modules.bing.util.BingHelper
import com.selnotro.atwork.modules.calendar.component.CalendarNoticeFloatWindow
import com.selnotro.atwork.utils.FloatWinHelper
import com.w6s.ctxApp

class NewCalendarNoticeFloatPopService: Service() {

    companion object {

        /**
         * The current overlay, or null when none is attached; writable only inside this class.
         */
        var sFloatCallView : CalendarNoticeFloatWindow? = null
            private set

        /**
         * With no overlay this returns false rather than throwing.
         */
        fun isPopFloating() :Boolean{
            return sFloatCallView?.isShown ?: false
        }


        /**
         * Removal happens later, when the registered receiver handles the kill action.
         */
        fun sendRemoveFloatingWindow(){
            LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(
                Intent("action_kill_calendar_float_view")
            )
        }

        /**
         * The message travels as an extra under data_calendar, and the receiver reads it back with
         * getSerializableExtra.
         */
        fun sendCreateFloatingWindow(message : SchedulesNotifyMessage){
            val intent = Intent("action_show_calendar_float_view")
            intent.putExtra("data_calendar", message)
            LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(
                intent
            )
        }

    }


    /**
     * Set in onCreate; createFloatingWindow and removeFloatView must not run before that.
     */
    private lateinit var wm: WindowManager;

    /**
     * Returning null means binding gives no interface, so the service works only when started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Only the two actions added in onCreate arrive here; any other action matches no branch and
     * does nothing.
     */
    private val mFloatViewBroadcastReceiver = object :
        BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "action_show_calendar_float_view" -> {
                    // When FloatWinHelper refuses, the show request is dropped without notice.
                    if (FloatWinHelper.canPopFloatWin(this@NewCalendarNoticeFloatPopService)) {
                        // The cast throws if the extra is missing or not a ChatPostMessage.
                        val chatPostMessage = intent.getSerializableExtra(
                            "data_calendar"
                        ) as ChatPostMessage
                        createFloatingWindow(
                            chatPostMessage
                        )
                    }
                }
                "action_kill_calendar_float_view" -> {
                    removeFloatView()
                }
            }
        }
    }


    /**
     * START_STICKY asks the system to recreate the service after it is killed, and onCreate then
     * registers the receiver again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return Service.START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        wm = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val filter = IntentFilter()
        filter.addAction("action_show_calendar_float_view")
        filter.addAction("action_kill_calendar_float_view")
        // The receiver stays registered until onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFloatViewBroadcastReceiver, filter)
    }


    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFloatViewBroadcastReceiver)
        // This keeps a destroyed service from leaving its window attached.
        removeFloatView()
    }

    private fun createFloatingWindow(chatPostMessage: ChatPostMessage) {
        // While an overlay is shown, a second show request is ignored and the first message stays
        // on screen.
        if (sFloatCallView?.isShown == true) {
            return
        }
        val params = WindowManager.LayoutParams()
        // A fresh view is assigned first, so the !! uses below see a non-null value.
        createFloatView()
        sFloatCallView!!.refresh(chatPostMessage)
        // A tap dismisses the overlay first and then opens the detail screen for the id taken from
        // the same message.
        sFloatCallView!!.setOnClickListener {
            removeFloatView()
            startActivity(BingDetailActivity.getIntent(ctxApp, BingHelper.getBingId(
                chatPostMessage
            )))
        }

        val width = wm.defaultDisplay.width
        val height = wm.defaultDisplay.height

        // FloatWinHelper picks the window type. The flags let touches outside the overlay pass to
        // windows behind it, and they keep the overlay from taking input focus.
        FloatWinHelper.setFloatType(params)
        params.format = PixelFormat.RGBA_8888
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

        // Top-left anchor, zero offset and full width make the overlay span the top edge at its
        // own content height.
        params.gravity = Gravity.LEFT or Gravity.TOP
        params.x = 0
        params.y = 0

        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        //显示悬浮窗
        sFloatCallView!!.setParams(params)
        wm.addView(sFloatCallView, params)
    }

    private fun createFloatView() {
        sFloatCallView = CalendarNoticeFloatWindow(this@NewCalendarNoticeFloatPopService)
    }

    private fun removeFloatView() {
        try {
            if (sFloatCallView!= null) {
                // If removeView throws, the exception is only printed and the field stays set.
                wm.removeView(sFloatCallView)
                // Clearing the field lets the next show request build a new view.
                sFloatCallView = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
