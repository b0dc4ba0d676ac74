/*
 * Shows the face-use agreement as HTML from a string resource in a WebView. Tapping the sign row
 * sends the signature with the ticket from the starting intent, under a progress dialog. On
 * success the token goes back to the caller and the screen closes. On failure the error goes to
 * the shared handler and the screen stays open for another try or for the title bar's back, which
 * sets no result.
 */
package com.selnotro.atwork.modules.login.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.selnotro.atwork.api.sdk.faceBio.FaceBioAsyncNetService
import com.selnotro.atwork.api.sdk.faceBio.facep.responseModel.BizTokenResponse
import com.selnotro.atwork.infrastructure.plugin.face.OnFaceBioResultListener
import com.selnotro.atwork.support.BaseActivity
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper

/**
 * The agreement to the use of the user's face for face login. Signing it tells the server, and the
 * screen answers RESULT_OK with the face check's token (FaceBizInfo) under
 * INTENT_FACE_AGREEMENT_INFO; leaving it answers RESULT_CANCELED.
 */
class LoginSignAgreementActivity : BaseActivity() {

    companion object {
        const val INTENT_FACE_AGREEMENT_INFO = "INTENT_FACE_AGREEMENT_INFO"
        private const val DATA_TICKET = "DATA_TICKET"

        /** ticket null: the signed-in user signs (face settings). */
        @JvmStatic
        fun getFaceProtocolIntent(context: Context, ticket: String?): Intent =
            Intent(context, LoginSignAgreementActivity::class.java).putExtra(DATA_TICKET, ticket)

        /** Before sign-in: the ticket that isFaceBioAuthOpen gave names the account. */
        @JvmStatic
        fun getFaceLoginProtocalIntent(context: Context, ticket: String?): Intent = getFaceProtocolIntent(context, ticket)
    }

    /**
     * False, so the screen can open when no user is signed in.
     */
    override fun needLoginStatus(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_sign_agreement)
        findViewById<TextView>(R.id.title_bar_common_title).setText(R.string.face_bio_agreement_title)
        findViewById<View>(R.id.title_bar_common_back).setOnClickListener { finish() }
        // The HTML comes from a string resource, so the text follows the app's language resources.
        findViewById<WebView>(R.id.wv_agreement_content)
            .loadDataWithBaseURL(null, getString(R.string.face_bio_agreement_content), "text/html", "utf-8", null)
        findViewById<View>(R.id.rl_sign_agreement).setOnClickListener { sign() }
    }

    private fun sign() {
        val dialog = ProgressDialogHelper(this)
        dialog.show()
        // The ticket is read from the intent at tap time and may be null. Both callbacks dismiss
        // the dialog first.
        FaceBioAsyncNetService.signAgreement(this, intent.getStringExtra(DATA_TICKET), object : OnFaceBioResultListener<BizTokenResponse> {
            override fun onSuccess(result: BizTokenResponse) {
                dialog.dismiss()
                // Only the response's inner result goes back to the caller; nothing else of the
                // server's answer does.
                setResult(Activity.RESULT_OK, Intent().putExtra(INTENT_FACE_AGREEMENT_INFO, result.result))
                finish()
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                dialog.dismiss()
                // No result is set and the activity is not finished, so the user can sign again or
                // leave.
                ErrorHandleUtil.handleError(ErrorHandleUtil.Module.FaceBio, errorCode, errorMsg)
            }
        })
    }
}
