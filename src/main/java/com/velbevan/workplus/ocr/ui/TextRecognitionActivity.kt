/*
 * Hosts TextRecognitionFragment and hands it the launch intent's extras as its arguments.
 * startActivity stores the image path under "DATA_IMAGE_PATH" and the entity list under
 * "DATA_RESPONSE". On create, a fragment already in the container, as after recreation, is reused;
 * otherwise a new one is created, given its arguments and added.
 */
package com.velbevan.workplus.ocr.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.velbevan.workplus.character.recognition.R
import com.velbevan.workplus.ocr.model.TextRecognitionEntity

/**
 * Activity 用于承载 TextRecognitionFragment
 */
class TextRecognitionActivity : AppCompatActivity() {

    companion object {

        fun startActivity(context: Context, path: String?, response: ArrayList<TextRecognitionEntity>) {
            val intent = Intent(context, TextRecognitionActivity::class.java)
            intent.putExtra("DATA_IMAGE_PATH", path)
            intent.putParcelableArrayListExtra("DATA_RESPONSE", response)
            context.startActivity(intent)
        }
    }

    private var mFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_recognize_fragment)
        initFragment()
        initBundleData()
    }

    private fun initFragment() {
        val fragmentManager = supportFragmentManager
        val containerId = R.id.fragmentContainer
        mFragment = fragmentManager.findFragmentById(containerId)

        // A null here means no fragment was restored, and mFragment must be set before
        // initBundleData, which dereferences it with !!.
        if (mFragment == null) {
            mFragment = TextRecognitionFragment()
            initBundleData()

            fragmentManager
                .beginTransaction()
                .add(containerId, mFragment!!)
                .commit()
        }
    }

    private fun initBundleData() {
        val bundle = intent.extras
        val canInit = bundle != null
        if (canInit) {
            // Existing arguments are never replaced, so the second call from onCreate does nothing
            // once they are set.
            if (mFragment!!.arguments == null) {
                mFragment!!.arguments = bundle
            }
        }
    }
}
