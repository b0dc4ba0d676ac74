package com.selnotro.atwork.modules.voip.activity.agora

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The call screen of the agora engine, which this build does not have: it closes at once.
 */
class AgoraCallActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
