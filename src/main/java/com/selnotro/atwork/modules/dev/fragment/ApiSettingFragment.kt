/*
 * Provides an in-app screen for editing, saving, switching and clearing named BeeWorks test API
 * configurations. On activity creation it loads the BeeWorks singleton and the current
 * configuration label, then refreshInfoUI copies the configuration into the text fields and check
 * boxes. Save reads the fields back onto the held BeeWorks object and stores it as JSON under the
 * label. It then re-initialises the singleton and closes the screen. Switching a label replaces
 * the held object with a copy parsed from stored JSON, and a scanned QR code can fill the fields
 * from a BeeWorks JSON payload.
 */
package com.selnotro.atwork.modules.dev.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.descendants

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.CommonPopSelectData
import com.velbevan.workplus.ui.component.dialogFragment.W6sSelectDialogFragment
import com.velbevan.workplus.ui.component.skin.SkinW6sSelectDialogFragment
import com.selnotro.atwork.api.sdk.net.security.needSupervisor
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksDiscussion
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksEncryption
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksZoom
import com.selnotro.atwork.infrastructure.beeworks.im.BeeWorksIM
import com.selnotro.atwork.infrastructure.beeworks.security.BeeworksSecurity
import com.selnotro.atwork.infrastructure.beeworks.security.BeeworksSecurityHttp
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksFederation
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager
import com.selnotro.atwork.infrastructure.permissions.PermissionsResultAction
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import com.selnotro.atwork.infrastructure.shared.dev.BeeWorksTestApiData
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.dev.manager.ApiSettingManager
import com.selnotro.atwork.modules.federation.FederationConfig
import com.selnotro.atwork.modules.lite.manager.LiteManager
import com.selnotro.atwork.modules.qrcode.activity.QrcodeScanActivity
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.google.android.material.textfield.TextInputEditText
import com.w6s.ctxApp

import java.util.Locale

/**
 * Holds two pieces of state, label and beeworks, and refreshInfoUI dereferences beeworks, so
 * onActivityCreated must run before any refresh or save.
 */
class ApiSettingFragment : BackHandledFragment() {
    private lateinit var ivBack: ImageView
    private lateinit var ivTitle: TextView
    private lateinit var tvRightest: TextView
    private lateinit var tvRightest2: TextView

    private lateinit var etLabel: TextInputEditText
    private lateinit var etApiAddress: TextInputEditText
    private lateinit var etMediaApiAddress: TextInputEditText
    private lateinit var etSocketAddress: TextInputEditText
    private lateinit var etAdminUrl: TextInputEditText
    private lateinit var etDomainId: TextInputEditText
    private lateinit var etCurrentDomainId: TextInputEditText
    private lateinit var etDeviceId: TextInputEditText
    private lateinit var etProfile: TextInputEditText
    private lateinit var etDiscussionMemberCount: TextInputEditText

    private lateinit var cbLoginEncrypt: AppCompatCheckBox
    private lateinit var cbEncryptDefault: AppCompatCheckBox
    private lateinit var cbEncryptDefaultV0: AppCompatCheckBox
    private lateinit var cbEncryptGm: AppCompatCheckBox
    /**
     * Maps the algorithm names written to and read from the encryption config ("gm", "default",
     * "default_v0") to their check boxes; save stores the key of the checked box, and
     * refreshInfoUI looks up the lower-cased stored algorithm here.
     */
    private lateinit var cbEncryptAlgorithmMap: Map<String, AppCompatCheckBox>
    private lateinit var cbImProtocolV4: AppCompatCheckBox
    private lateinit var cbCordovaStrictMode: AppCompatCheckBox
    private lateinit var cbHttpsSslPinning: AppCompatCheckBox
    private lateinit var cbFederationAutoJoin: AppCompatCheckBox

    private lateinit var btSave: Button
    private lateinit var btScanQrCode: Button

    /**
     * Label the held configuration was loaded or last saved under; handleSave compares the edited
     * label with it to detect a rename, and while it is empty refreshInfoUI shows the current
     * stored key instead.
     */
    private var label = ""
    /**
     * Starts as the live singleton itself, so saves edit the running configuration in place; after
     * switchLabel it is a separately parsed object.
     */
    private lateinit var beeworks: BeeWorks

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_api_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        registerListener()
    }

    /** The fields and check boxes are no skin views: their texts and hints take the skin's colours here. */
    override fun applySkin() {
        (view as? ViewGroup)?.descendants.orEmpty().filter { it is TextInputEditText || it is AppCompatCheckBox }.map { it as TextView }.forEach {
            it.setTextColor(R.color.skin_primary_text.toSkinColor(it.context))
            it.setHintTextColor(R.color.skin_secondary_text.toSkinColor(it.context))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Default settings are initialised before the current key is read, so the label and the
        // first refresh see stored data.
        ApiSettingManager.checkInitDefaultApiSetting()
        beeworks = BeeWorks.getInstance()
        label = BeeWorksTestApiData.getInstance().getCurrentTestApiDataKeyShow(ctxApp)
        refreshInfoUI()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 377 matches the request code passed to startActivityForResult by the scan button, so
        // only scanner results that succeeded and carry data are handled.
        if (377 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            val resultJson = data.extras?.getString("result")
            // The scanner returns the decoded text in the "result" extra; a null parse means the
            // text is not BeeWorks JSON, and the user only gets a toast.
            val beeworks = JsonUtil.fromJson(resultJson, BeeWorks::class.java)
            if (beeworks == null) {
                toast("不是 beeworks json :)")
            } else {
                // The scanned object is only displayed; this.beeworks is not replaced. A later
                // save writes the field values onto the held object, so parts of the scanned JSON
                // without a field on screen are dropped.
                refreshInfoUI(beeworks)
            }
        }
    }

    override fun findViews(v: View) {
        ivBack = v.findViewById(R.id.title_bar_common_back)
        ivTitle = v.findViewById(R.id.title_bar_common_title)
        tvRightest = v.findViewById(R.id.title_bar_common_right_text)
        tvRightest2 = v.findViewById(R.id.title_bar_common_right2_text)

        etLabel = v.findViewById(R.id.et_label)
        etApiAddress = v.findViewById(R.id.et_api_address)
        etMediaApiAddress = v.findViewById(R.id.et_media_api_address)
        etSocketAddress = v.findViewById(R.id.et_socket_address)
        etAdminUrl = v.findViewById(R.id.et_admin_url)
        etDomainId = v.findViewById(R.id.et_domain_id)
        etCurrentDomainId = v.findViewById(R.id.et_current_domain_id)
        etDeviceId = v.findViewById(R.id.et_device_id)
        etProfile = v.findViewById(R.id.et_profile)
        etDiscussionMemberCount = v.findViewById(R.id.et_discussion_member_count)

        cbLoginEncrypt = v.findViewById(R.id.cb_login_encrypt)
        cbEncryptDefault = v.findViewById(R.id.cb_encrypt_default)
        cbEncryptDefaultV0 = v.findViewById(R.id.cb_encrypt_default_v0)
        cbEncryptGm = v.findViewById(R.id.cb_encrypt_gm)
        // Built after the three boxes are found, because mapOf captures the view references at
        // this point.
        cbEncryptAlgorithmMap = mapOf(
                "gm" to cbEncryptGm,
                "default" to cbEncryptDefault,
                "default_v0" to cbEncryptDefaultV0
        )
        cbImProtocolV4 = v.findViewById(R.id.cb_im_protocol_v4)
        cbCordovaStrictMode = v.findViewById(R.id.cb_cordova_strict_mode)
        cbHttpsSslPinning = v.findViewById(R.id.cb_https_ssl_pinning)
        cbFederationAutoJoin = v.findViewById(R.id.cb_federation_auto_join)

        btSave = v.findViewById(R.id.save)
        btScanQrCode = v.findViewById(R.id.scan_qrcode)
    }

    /**
     * Relies on findViews having bound the title bar views; the right texts become the switch and
     * clear actions wired in registerListener.
     */
    private fun initViews() {
        ivTitle.text = "API 设置"

        tvRightest.text = "切换"
        tvRightest.visibility = View.VISIBLE
        tvRightest2.text = "清除"
        tvRightest2.visibility = View.VISIBLE
    }

    private fun registerListener() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        tvRightest2.setOnClickListener {
            AtworkAlertDialog(activity, AtworkAlertDialog.Type.SIMPLE)
                    .setContent("确定清除修改的配置吗?")
                    .setClickBrightColorListener {
                        // Clearing removes all stored test configurations, rebuilds the singleton
                        // from its own defaults and drops lite configs before leaving the screen.
                        BeeWorksTestApiData.getInstance().clearBeeWorksTestApiData(ctxApp)
                        BeeWorks.getInstance().reInitBeeWorks(ctxApp)
                        LiteManager.clearConfigs()
                        finish()
                    }.show()
        }

        tvRightest.setOnClickListener {
            // The dialog lists every stored key with the current one preselected; picking any
            // item, including the current one, goes through switchLabel.
            val apiKeyList = BeeWorksTestApiData.getInstance().getTestApiKeyList(ctxApp)
            val currentApiKey = BeeWorksTestApiData.getInstance().getCurrentTestApiDataKeyShow(ctxApp)

            val dialog = SkinW6sSelectDialogFragment()

            // If the fragment is detached and fragmentManager is null, no dialog is shown.
            fragmentManager?.let {
                dialog.setData(
                        CommonPopSelectData(apiKeyList, currentApiKey)
                ).setOnClickItemListener(object : W6sSelectDialogFragment.OnClickItemListener {
                    override fun onClick(pos: Int, item: String) {
                        switchLabel(item)
                    }

                }).show(it, "w6sSelectDialogFragment")
            }
        }

        btSave.setOnClickListener {
            handleSave()
        }

        btScanQrCode.setOnClickListener {
            // The scanner is started only after the camera permission is granted; on denial the
            // user is sent an alert pointing to the permission settings.
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, arrayOf(Manifest.permission.CAMERA), object : PermissionsResultAction() {
                override fun onGranted() {
                    val intent = QrcodeScanActivity.getIntent(activity).apply {
                        // The extra asks the scanner to return its text to the caller as a result,
                        // which onActivityResult then reads from "result".
                        putExtra("DATA_FROM_CORDOVA", true)
                    }
                    startActivityForResult(intent, 377)
                }

                override fun onDenied(permission: String) {
                    AtworkUtil.popAuthSettingAlert(activity, permission)
                }
            })
        }

        // the encryption algorithm checkboxes are mutually exclusive
        cbEncryptAlgorithmMap.values.forEach { cb ->
            cb.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // Unchecking the other boxes calls their listeners with false, which do
                    // nothing, so the exclusion does not cascade; at most one box stays checked
                    // after any user change.
                    cbEncryptAlgorithmMap.values
                            .filter { it != cb }
                            .forEach { it.isChecked = false }
                }
            }
        }
    }

    /**
     * Makes value the current key and rebuilds the singleton, then loads that key's stored JSON
     * into this.beeworks so later saves edit the copy rather than the singleton.
     */
    fun switchLabel(value: String) {
        this.label = value
        BeeWorksTestApiData.getInstance().setCurrentTestApiDataKey(ctxApp, value)
        BeeWorks.getInstance().reInitBeeWorks(ctxApp)

        // Parsed from storage instead of taken from the rebuilt singleton, so the fields show
        // exactly what was saved under this label.
        beeworks = JsonUtil.fromJson(
                BeeWorksTestApiData.getInstance().getBeeWorksTestApiData(ctxApp, value),
                BeeWorks::class.java)

        refreshInfoUI()


        toastOver("切换成功")
    }

    /**
     * Validates the form and decides between saving in place and saving under a changed label; the
     * actual writing is done by save.
     */
    private fun handleSave() {
        val label = etLabel.text.toString()
        val apiAddress = etApiAddress.text.toString()
        val socketAddress = etSocketAddress.text.toString()
        val adminUrl = etAdminUrl.text.toString()
        val domainId = etDomainId.text.toString()
        val deviceId = etDeviceId.text.toString()
        val profile = etProfile.text.toString()
        val discussionMemberCount = etDiscussionMemberCount.text.toString()

        // Media API address, socket address, device id and profile may be empty; only these four
        // fields are required.
        if (TextUtils.isEmpty(label) || TextUtils.isEmpty(apiAddress) || TextUtils.isEmpty(adminUrl) || TextUtils.isEmpty(domainId)) {
            AtworkToast.showToast("请输入完整label, api地址, adminUrl, domainId")
            return
        }

        // Non-numeric text parses to null and counts as 0, so "abc" and "0" are both rejected; a
        // negative number such as -5 passes this check and is later ignored by save.
        if((discussionMemberCount.toIntOrNull() ?: 0) == 0 ) {
            AtworkToast.showToast("群人数限制设置不能为0")
            return
        }

        if (this.label != label) {
            // When the label was edited, the bright button keeps the old stored entry and saves a
            // new one, while the dead button deletes the old entry first, acting as a rename; both
            // then switch to the new label.
            AtworkAlertDialog(activity, AtworkAlertDialog.Type.SIMPLE)
                    .setContent("配置名称已经修改, 请问是否保存为新的配置?")
                    .setClickBrightColorListener {
                        save { label ->
                            switchLabel(label)
                        }
                    }
                    .setDeadBtnText("更新处理").setClickDeadColorListener {
                        BeeWorksTestApiData.getInstance().removeBeeWorksTestApiData(ctxApp, this.label)
                        save { label ->
                            switchLabel(label)
                        }
                    }.show()
        } else {
            // Same label: the stored entry is overwritten and no switch happens.
            save()
        }
    }

    /**
     * Expects the member count field to hold an Int, as handleSave ensures, because toInt below
     * throws on other text. The optional callback receives the saved label and runs before the
     * screen is finished.
     */
    fun save(function: ((String) -> Unit)? = null) {

        val label = etLabel.text.toString()
        val apiAddress = etApiAddress.text.toString()
        val mediaApiAddress = etMediaApiAddress.text.toString()
        val socketAddress = etSocketAddress.text.toString()
        val adminUrl = etAdminUrl.text.toString()
        val domainId = etDomainId.text.toString()
        val deviceId = etDeviceId.text.toString()
        val encryptLogin = cbLoginEncrypt.isChecked
        val imProtocolV4 = cbImProtocolV4.isChecked
        val cordovaStrictMode = cbCordovaStrictMode.isChecked
        val httpsSslPinning = cbHttpsSslPinning.isChecked
        val federationAutoJoin = cbFederationAutoJoin.isChecked
        val profile = etProfile.text.toString()
        val discussionMemberCount = etDiscussionMemberCount.text.toString()

        // The label is updated first so that refreshInfoUI further down shows the saved name.
        this.label = label
        beeworks.config.apiUrl = apiAddress
        beeworks.config.apiMediaUrl = mediaApiAddress
        beeworks.config.imHost = socketAddress
        beeworks.config.adminUrl = adminUrl
        beeworks.config.domainId = domainId

        // Sub-objects that may be absent are created before fields are set, so the saved JSON
        // always contains them.
        if (beeworks.config.beeWorkEncryption == null) {
            beeworks.config.beeWorkEncryption = BeeWorksEncryption()
        }
        beeworks.config.beeWorkEncryption?.login = encryptLogin
        // When no algorithm box is checked, the stored algorithm is left as it was rather than
        // cleared.
        cbEncryptAlgorithmMap.filterValues { it.isChecked }.keys.firstOrNull()?.let { beeworks.config.beeWorkEncryption?.algorithm = it }

        if (beeworks.beeWorksIM == null) {
            beeworks.beeWorksIM = BeeWorksIM()
        }
        // Unchecked means "v3", so any other stored version is replaced by "v3" on save.
        if (imProtocolV4) {
            beeworks.beeWorksIM.setProtocolVersion("v4")
        } else {
            beeworks.beeWorksIM.setProtocolVersion("v3")
        }

        // Auto join is written to the held configuration, while refreshInfoUI reads it back
        // through FederationConfig.
        if (beeworks.beeWorksFederation == null) {
            beeworks.beeWorksFederation = BeeWorksFederation()
        }
        beeworks.beeWorksFederation.setAutoJoin(federationAutoJoin)

        // This edits the singleton's security, not this.beeworks. The two are the same object only
        // until switchLabel replaces this.beeworks with a parsed copy. Every save sets HTTPS
        // supervision from the pinning checkbox and sets it to ignore remote.
        if (BeeWorks.getInstance().security == null) {
            BeeWorks.getInstance().security = BeeworksSecurity()
        }
        if (BeeWorks.getInstance().security.securityHttps == null) {
            BeeWorks.getInstance().security.securityHttps = BeeworksSecurityHttp()
        }
        BeeWorks.getInstance().security.securityHttps?.apply {
            this.enabled = httpsSslPinning
            this.isIgnoreRemote = true
        }


        // With no cordova section present the safe calls skip the write, so the strict-mode box
        // has no effect on that configuration.
        if (cordovaStrictMode) {
            beeworks.config.beeworksCordova?.mode = "strict"
        } else {
            beeworks.config.beeworksCordova?.mode = "lax"
        }

        beeworks.config.profile = profile

        // Only ensures the zoom object exists before serialising; no zoom field is set here.
        if (beeworks.config.beeWorksZoom == null) {
            beeworks.config.beeWorksZoom = BeeWorksZoom()
        }
        if(beeworks.discussion == null) {
            beeworks.discussion = BeeWorksDiscussion()
        }
        // Values of 0 or below leave the existing maximum unchanged; for example 200 sets the
        // maximum to 200.
        if (discussionMemberCount.toInt() > 0) {
            beeworks.discussion.setMemberCountMax(discussionMemberCount.toInt())
        }


        // 设置 deviceId
        if (deviceId.isNotEmpty()) {
            // An empty field keeps the current device id; a non-empty one is stored and takes
            // effect in the running config at once.
            CommonShareInfo.setDeviceId(ctxApp, deviceId)
            AtworkConfig.DEVICE_ID = deviceId
        }

        // Persisted under the edited label, creating a new entry when the label is new.
        BeeWorksTestApiData.getInstance().setBeeWorksTestApiData(ctxApp, label, JsonUtil.toJson(beeworks))

        // Rebuilds the singleton from the stored data so the rest of the app uses the saved
        // values.
        BeeWorks.getInstance().reInitBeeWorks(ctxApp)

        refreshInfoUI()

        AtworkToast.showToast("保存成功")


        // Invoked before finish, so switchLabel still runs with its views bound.
        function?.invoke(label)
        finish()
    }


    /**
     * Shows the given BeeWorks, such as a scanned one, or otherwise the held one; the current
     * domain id, device id, member limit, HTTPS pinning and federation auto join always come from
     * the running app state, not from the object passed in.
     */
    private fun refreshInfoUI(beeworks: BeeWorks? = null) {
        val beeworks = beeworks ?: this.beeworks

        // An empty label falls back to the stored current key.
        if (StringUtils.isEmpty(label)) {
            etLabel.setText(BeeWorksTestApiData.getInstance().getCurrentTestApiDataKeyShow(ctxApp))
        } else {
            etLabel.setText(label)
        }

        etApiAddress.setText(beeworks.config.apiUrl)
        etMediaApiAddress.setText(beeworks.config.apiMediaUrl)
        etSocketAddress.setText(beeworks.config.imHost)
        etAdminUrl.setText(beeworks.config.adminUrl)
        etDomainId.setText(beeworks.config.domainId)
        etCurrentDomainId.setText(AtworkConfig.DOMAIN_ID)
        etDeviceId.setText(AtworkConfig.DEVICE_ID)

        etProfile.setText(beeworks.config.profile)
        // Shows the running limit from AtworkConfig rather than the value in the object being
        // displayed.
        etDiscussionMemberCount.setText(AtworkConfig.DISSCUSSION_CONFIG.getDiscussionMemberCountMax().toString())

        cbLoginEncrypt.isChecked = beeworks.config.beeWorkEncryption?.login == true
        // "GM" is lower-cased to "gm" and checks cbEncryptGm, whose listener unchecks the others;
        // a null or unknown algorithm finds no box, and the run branch unchecks all three.
        cbEncryptAlgorithmMap[beeworks.config.beeWorkEncryption?.algorithm?.lowercase(Locale.ROOT)]?.let {
            it.isChecked = true
        } ?: run {
            cbEncryptAlgorithmMap.values.forEach { it.isChecked = false }
        }

        // Any version other than v4 in any case, or a missing IM section, leaves the box
        // unchecked.
        cbImProtocolV4.isChecked = "v4".equals(beeworks.beeWorksIM?.getProtocolVersion(), ignoreCase = true)
        cbCordovaStrictMode.isChecked = "strict".equals(beeworks.config.beeworksCordova?.mode, ignoreCase = true)
        // Reflects whether HTTPS supervision is currently active rather than a field of the
        // displayed configuration.
        cbHttpsSslPinning.isChecked = needSupervisor()
        cbFederationAutoJoin.isChecked = FederationConfig.isFederationAutoJoin()
    }

    /**
     * Finishes the whole hosting activity instead of popping the fragment, and returns false to
     * the back handling.
     */
    override fun onBackPressed(): Boolean {
        mActivity.finish()
        return false
    }

}
