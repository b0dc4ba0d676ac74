/*
 * Shows a phone-number entry screen that serves either SMS-code login or registration, depending
 * on its "tag_type" argument. findViews binds the views, sets the heading from the tag type, and
 * adds a text watcher that enables and colours the Next button as the number is typed.
 * onViewCreated then attaches the click listeners. Next checks the number again, asks for
 * confirmation in a dialog, and on confirmation starts RegisterNextActivity with the number and
 * tag type. Back finishes the host activity.
 */
package com.selnotro.atwork.modules.login.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.modules.login.activity.RegisterNextActivity
import com.selnotro.atwork.support.BackHandledFragment

open class RegisterFragment : BackHandledFragment() {

    /**
     * Set in onAttach and used as the dialog context and the intent origin; it is null before the
     * fragment is attached.
     */
    private var activity: Activity? = null
    var tvNext: Button? = null
        private set
    var etPhone: EditText? = null
        private set
    private var tvTitle: TextView? = null
    private var tvRegisterTitle:TextView? = null
    private var backBtn: ImageView? = null
    private var atWorkDialog: AtworkAlertDialog? = null
    /**
     * Stays empty until findViews reads the arguments, and is passed on unchanged to the next
     * activity.
     */
    private var tagType = ""


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDatas()
        registerListener()
    }


    override fun findViews(view: View?) {
        val viewReuse = view?.findViewById<View>(R.id.title_bar)
        this.tvTitle = viewReuse?.findViewById(R.id.title_bar_common_title)
        this.backBtn = viewReuse?.findViewById(R.id.title_bar_common_back)
        this.tvNext = view?.findViewById(R.id.tv_next)
        this.etPhone = view?.findViewById(R.id.et_phone)
        this.tvRegisterTitle = view?.findViewById(R.id.tv_register_title)

        // The fragment must be created with a String "tag_type" argument, because this
        // non-nullable cast throws if it is missing. Any value other than the two checked below
        // leaves the heading as the layout sets it.
        tagType = arguments?.get("tag_type") as String
        if (tagType == "TAG_TYPE_LOGIN") {
            tvRegisterTitle?.text = getString(R.string.login_with_sms_code)
        } else if (tagType == "TAG_TYPE_REGISTER") {
            tvRegisterTitle?.text = getString(R.string.login_register)
        }

        etPhone?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Next is usable only when the text is non-empty and matches the domain phone
                // regex. For example, an empty field leaves it disabled with the gray background.
                tvNext?.isEnabled = !TextUtils.isEmpty(etPhone?.text.toString()) && DomainSettingsManager.getInstance().isPhoneRegex(etPhone?.text.toString())
                if (!TextUtils.isEmpty(etPhone?.text.toString()) && DomainSettingsManager.getInstance().isPhoneRegex(etPhone?.text.toString())) {
                    tvNext?.setBackgroundResource(R.drawable.bg_register_next)
                } else {
                    tvNext?.setBackgroundResource(R.drawable.bg_register_next_gray)
                }

            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    fun initDatas() {
    }

    /**
     * Listeners attach only to views that findViews has already found. If a view is still null,
     * the safe calls skip it silently.
     */
    fun registerListener() {
            backBtn?.setOnClickListener {
                onBackPressed()
            }

            // Validation runs again here, and each failure shows its own toast message: empty
            // input first, then a bad format.
            tvNext?.setOnClickListener {
                if (TextUtils.isEmpty(etPhone?.text.toString())) {
                    AtworkToast.showToast(resources.getString(R.string.please_input_mobile))
                    return@setOnClickListener
                }
                if (!DomainSettingsManager.getInstance().isPhoneRegex(etPhone?.text.toString())) {
                    AtworkToast.showToast(resources.getString(R.string.input_mobile_format_warn))
                    return@setOnClickListener
                }

                atWorkDialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.CLASSIC)
                // The message shows the entered text prefixed with a fixed "+86 " country code,
                // even though the text itself is sent on without that prefix.
                atWorkDialog?.setContent(resources.getString(R.string.send_code_to_phone) + "+86 " + etPhone?.text)
                atWorkDialog?.setTitleText(resources.getString(R.string.make_sure_phone))
                atWorkDialog?.show()
                atWorkDialog?.setClickDeadColorListener {
                    atWorkDialog?.dismiss()
                }
                // On confirmation, the extras carry the raw number under REGISTER_PHONE_NUMBER
                // along with the same tag_type this fragment received.
                atWorkDialog?.setClickBrightColorListener {
                    val intent = Intent(activity, RegisterNextActivity::class.java)
                    val bundle = Bundle()
                    bundle?.putString("REGISTER_PHONE_NUMBER", etPhone?.text.toString())
                    bundle?.putString("tag_type", tagType)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }

    }

    /**
     * Returning true marks the back press as handled, and the whole host activity is finished
     * rather than just this fragment being popped.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

}
