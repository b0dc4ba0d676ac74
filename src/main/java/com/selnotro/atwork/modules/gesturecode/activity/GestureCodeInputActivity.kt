package com.selnotro.atwork.modules.gesturecode.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.gesturecode.component.GestureCodeView
import com.selnotro.atwork.support.AtworkBaseActivity

/**
 * Sets a new gesture code: the gesture is drawn twice and kept when both match. Answers
 * RESULT_OK once the code is kept.
 */
class GestureCodeInputActivity : AtworkBaseActivity() {

    companion object {

        const val DATA_MODE = "DATA_MODE"

        /** A code joins at least this many dots. */
        const val MIN_DOTS = 4

        private const val KEY_GESTURE_CODE = "KEY_GESTURE_CODE"

        /**
         * @param mode 0: set a new code (the only mode the callers use)
         */
        @JvmStatic
        fun getIntent(context: Context?, mode: Int): Intent {
            return Intent(context, GestureCodeInputActivity::class.java).putExtra(DATA_MODE, mode)
        }

        /** Keeps the signed-in user's gesture code among the user's own settings. */
        fun saveGestureCode(context: Context, code: String) {
            context.getSharedPreferences(PersonalShareInfo.getInstance().getPersonalSpName(context), Context.MODE_PRIVATE)
                .edit().putString(KEY_GESTURE_CODE, code).apply()
        }

        /** False too when no code was ever set. */
        fun isGestureCodeMatched(context: Context, code: String): Boolean {
            val saved = context.getSharedPreferences(PersonalShareInfo.getInstance().getPersonalSpName(context), Context.MODE_PRIVATE)
                .getString(KEY_GESTURE_CODE, null)
            return null != saved && saved == code
        }
    }

    private lateinit var tvTip: TextView
    private lateinit var gestureCodeView: GestureCodeView

    /** The first drawing, waiting for the second one to confirm it. */
    private var firstCode: String? = null

    override fun shouldCheckBioAuthSetting(): Boolean = false

    override fun shouldInterceptBioAuthAndSighFlow(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gesture_code_input)
        findViewById<TextView>(R.id.title_bar_common_title).setText(R.string.gesture_code)
        findViewById<android.view.View>(R.id.title_bar_common_back).setOnClickListener { onBackPressed() }
        tvTip = findViewById(R.id.tvGestureTip)
        gestureCodeView = findViewById(R.id.gestureCodeView)
        tvTip.setText(R.string.gesture_code_draw_new)
        gestureCodeView.onGestureFinish = { onGestureDrawn(it) }
    }

    private fun onGestureDrawn(code: String) {
        val first = firstCode
        if (null == first) {
            if (code.length < MIN_DOTS) {
                tvTip.text = getString(R.string.gesture_code_too_short, MIN_DOTS)
                gestureCodeView.showError()
                return
            }
            firstCode = code
            tvTip.setText(R.string.gesture_code_draw_again)
            gestureCodeView.clear()
            return
        }

        if (first != code) {
            firstCode = null
            tvTip.setText(R.string.gesture_code_not_same)
            gestureCodeView.showError()
            return
        }

        saveGestureCode(this, code)
        setResult(Activity.RESULT_OK)
        finish()
    }
}
