package com.selnotro.atwork.modules.voip.activity.zoom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The call screen of the zoom engine, which this build does not have: it closes at once.
 */
class ZoomCallActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, ZoomCallActivity::class.java)
    }
}
