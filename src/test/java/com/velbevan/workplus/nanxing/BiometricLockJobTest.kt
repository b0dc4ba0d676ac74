package com.velbevan.workplus.nanxing

import android.Manifest
import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.biometricAuthentication.BiometricAuthentication
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationProtectSettingType
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeInputActivity
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeLockActivity
import com.selnotro.atwork.modules.gesturecode.component.GestureCodeView
import com.selnotro.atwork.modules.main.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * Job 5, the gesture lock: from the "me" tab the user draws a gesture code (a too short one is
 * refused) and protects the app at its start; back from the background the app shows the lock.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BiometricLockJobTest {

    @get:Rule
    val standIn = ApiSettingSupport.serverForEachTest("alice:secret123:Alice")
    private val app get() = RuntimeEnvironment.getApplication()
    private val opened = ArrayList<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        PersonalShareInfo.getInstance().setLockCodeSetting(app, false)
        BiometricAuthenticationRouter.clear(0)
    }

    private fun open(next: android.content.Intent? = shadowOf(app).nextStartedActivity): Activity =
        StartSupport.launch(next).also { opened.add(it) }.get()

    /** The list row (a child of the RecyclerView) that shows text. */
    private fun row(activity: Activity, text: String): View {
        fun found() = activity.findViewById<RecyclerView>(R.id.rvSettingList)?.let { StartSupport.findText(it, text) }
        StartSupport.waitUntil { null != found() }
        var view: View = found()!!
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** Draws the dots (1 to 9, row by row) on the gesture view with one finger. */
    private fun draw(view: GestureCodeView, vararg dots: Int) {
        val cell = minOf(view.width, view.height) / 3f
        fun x(dot: Int) = (view.width - cell * 3) / 2 + ((dot - 1) % 3 + 0.5f) * cell
        fun y(dot: Int) = (view.height - cell * 3) / 2 + ((dot - 1) / 3 + 0.5f) * cell
        val time = SystemClock.uptimeMillis()
        dots.forEachIndexed { i, dot ->
            val action = if (0 == i) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x(dot), y(dot), 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x(dots.last()), y(dots.last()), 0))
    }

    @Test
    @Config(qualifiers = "w760dp-h360dp-xhdpi") // a phone held sideways: the code field's hint takes one line
    fun gestureCodeIsSetAndProtectsTheApp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val mainController = StartSupport.launch(StartSupport.signIn("alice", "secret123")).also { opened.add(it) }
        val main = mainController.get() as MainActivity
        main.selectTab("me")
        StartSupport.waitUntil { null != StartSupport.findText(main.window.decorView, main.getString(R.string.start_biometric_lock)) }
        StartSupport.findText(main.window.decorView, main.getString(R.string.start_biometric_lock))!!.performClick()
        val group = open()
        row(group, app.getString(R.string.fingerprint_and_gesture_code_bio_setting)).performClick()
        val settings = open()
        val settingsController = opened.last()

        // The gesture code switch opens the drawing screen; three dots are too few, four drawn twice are kept.
        (row(settings, app.getString(R.string.gesture_code)) as CommonItemView).switchBtn.performClick()
        val inputIntent = StartSupport.waitForStartedActivity(Duration.ofSeconds(3))!!
        assertEquals(GestureCodeInputActivity::class.java.name, inputIntent.component!!.className)
        val input = open(inputIntent)
        settingsController.pause().stop()
        val pad = input.findViewById<GestureCodeView>(R.id.gestureCodeView)
        draw(pad, 1, 2, 3)
        assertEquals(app.getString(R.string.gesture_code_too_short, GestureCodeInputActivity.MIN_DOTS),
            input.findViewById<TextView>(R.id.tvGestureTip).text.toString())
        draw(pad, 1, 2, 3, 6)
        draw(pad, 1, 2, 3, 6)
        assertTrue(input.isFinishing)
        shadowOf(settings).receiveResult(inputIntent, Activity.RESULT_OK, null)
        settingsController.restart().resume()
        assertTrue(PersonalShareInfo.getInstance().getLockCodeSetting(app))

        // Protect the app at its start.
        row(settings, app.getString(R.string.client_second_authentication_setting)).performClick()
        val protect = open()
        StartSupport.waitUntil { null != protect.findViewById<View>(R.id.llNeedProtect) }
        protect.findViewById<View>(R.id.llNeedProtect).performClick()

        StartSupport.waitUntil { BiometricAuthenticationProtectSettingType.START_CLIENT == BiometricAuthentication.getBiometricAuthenticationProtectSetting() }
        assertEquals(BiometricAuthenticationProtectSettingType.START_CLIENT, BiometricAuthentication.getBiometricAuthenticationProtectSetting())
        assertTrue(BiometricAuthentication.isAnyBioProtectOpen())

        // The app goes to the background (the settings closed, the main screen stopped) and comes
        // back: the lock shows, and the code drawn on it lets the user in.
        opened.filter { it !== mainController }.reversed().forEach { it.pause().stop().destroy() }
        mainController.pause().stop()
        shadowOf(app).clearNextStartedActivities()
        mainController.restart().resume()
        val lockIntent = StartSupport.waitForStartedActivity(Duration.ofSeconds(3))!!
        assertEquals(GestureCodeLockActivity::class.java.name, lockIntent.component!!.className)
        val lock = open(lockIntent)
        // "forgot" on the lock opens the password login: with the password typed, its Sign in reads on the skin's button (4.5:1)
        lock.findViewById<View>(R.id.tvForgetGesture).performClick()
        val fallback = open()
        // the password is hidden until the eye is tapped, and no secure code is asked for
        val password = fallback.findViewById<TextView>(R.id.etLoginInput).apply { text = "secret123" }
        assertTrue(password.transformationMethod is PasswordTransformationMethod && !fallback.findViewById<View>(R.id.rlSecureCode).isShown)
        fallback.findViewById<View>(R.id.ivPwdInputShowOrHide).performClick()
        assertTrue(password.transformationMethod !is PasswordTransformationMethod)
        val signIn = fallback.findViewById<TextView>(R.id.tvBtnLogin)
        assertTrue(StartSupport.contrast(signIn.currentTextColor, signIn) >= 4.5)
        // at the third wrong password the server asks for a code: its field shows the login screen's hint, and its picture the login screen's size (96 x 40 dp) inside its row
        password.text = "wrong"
        for (n in 1..3) signIn.performClick().also { StartSupport.waitUntil { n == standIn.server.store.table("login_failures")["alice"] } }
        val picture = fallback.findViewById<ImageView>(R.id.ivLoginSecureCode)
        StartSupport.waitUntil { null != picture.drawable && picture.isShown && picture.height > 0 }
        val dp = app.resources.displayMetrics.density
        assertEquals(listOf(96 * dp, 40 * dp), listOf(picture.width.toFloat(), picture.height.toFloat()))
        val code = fallback.findViewById<TextView>(R.id.etSecureCode)
        assertEquals(app.getString(R.string.input_secure_code_tips), code.hint?.toString())
        // its text ends above the underline that its background draws, so on a narrower phone the hint's second line is not struck through
        assertTrue(code.paddingBottom >= Rect().also { code.background.getPadding(it) }.bottom)
        assertTrue(picture.top >= 0 && picture.bottom <= fallback.findViewById<View>(R.id.vLineSecureCodeInput).top)
        fallback.finish()
        draw(lock.findViewById(R.id.gestureCodeView), 1, 2, 3, 6)
        assertTrue(lock.isFinishing)
        assertTrue(!BiometricAuthenticationRouter.isLockActivate)
    }
}
