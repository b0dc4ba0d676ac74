/*
 * Drives a settings screen for face login: it loads the current user, shows a list with a
 * face-login switch and, when allowed, a retake-face-film entry, and routes taps through camera
 * permission, agreement signing, face verification or photo capture. Each launched screen is told
 * apart by a request code in onActivityResult, which then sends either a toggle request or a film
 * upload. Both success paths go through updateLoginUser, which stores the user locally, rebuilds
 * the list and may finish the host activity. loginUser, requestFaceBioToggle and isUpdateBioFilm
 * are shared between the click handlers, the workflow methods and the result handlers, so they
 * must be set before the matching screen returns.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.faceBio.facep.responseModel.FaceBizInfo
import com.selnotro.atwork.api.sdk.faceBio.requestModel.FaceBioToggle
import com.selnotro.atwork.api.sdk.faceBio.responseModel.SetFaceBioFilmResult
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.databinding.FragmentFaceBioSettingsBinding
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager
import com.selnotro.atwork.infrastructure.permissions.PermissionsResultAction
import com.selnotro.atwork.infrastructure.plugin.face.OnFaceBioDetectListener
import com.selnotro.atwork.infrastructure.plugin.face.OnFaceBioResultListener
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricCameraActivity
import com.selnotro.atwork.modules.biometricAuthentication.activity.FaceBioValidPasswordActivity
import com.selnotro.atwork.modules.biometricAuthentication.adapter.FaceBioSettingListAdapter
import com.selnotro.atwork.modules.biometricAuthentication.model.FaceBioSetting
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.contact.service.UserManager
import com.selnotro.atwork.modules.login.activity.LoginSignAgreementActivity
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.face_bio_lib.FaceBioManager
import com.w6s.face_bio_lib.FaceBioProvider
import com.w6s.face_bio_lib.FaceBioStrategyImpl
import com.w6s.face_bio_lib.requester.FaceBioParams
import com.w6s.getCtxApp

/**
 * 人脸识别 设置页
 */

class FaceBioSettingFragment : BackHandledFragment(R.layout.fragment_face_bio_settings), OnFaceBioDetectListener {

    /**
     * Request codes let onActivityResult tell which launched screen answered. The two camera
     * constants are mode values: -1 is passed for the front camera and 1 for the back camera.
     */
    companion object {
        const val INTENT_REQUEST_FACE_BIO_CONFIG = "INTENT_REQUEST_FACE_BIO_CONFIG"
        private const val REQUEST_SIGN_AGREEMENT_FACE =  34
        const val REQUEST_FACE_BIO_CAMERA = 18
        const val REQUEST_FACE_BIO_TOGGLE = 17

        const val REQUEST_FACE_POP = 48
        const val REQUEST_RESET_FACE_POP = 49
        const val REQUEST_SET_PASSWORD = 32
        const val USE_FRONT_CAMERA = -1
        const val USE_BACK_CAMERA = 1
    }

    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    /**
     * The binding delegate binds to the fragment's view, so it is only usable from onViewCreated
     * onwards.
     */
    private val binding: FragmentFaceBioSettingsBinding by binding(FragmentFaceBioSettingsBinding::bind)
    private lateinit var adapter: FaceBioSettingListAdapter
    /**
     * This list is shared with the adapter, so it is mutated only in refreshSettingListUI. The
     * click handlers index it by adapter position, which means both must always change together.
     */
    private val bioAuthList = ArrayList<FaceBioSetting>()
    /**
     * This flag is true only when the user asked to retake the film from the list. It makes
     * showUseCameraDialog skip the warning dialog and makes alertError's retry use the back
     * camera. commandOpenFaceBioAuth clears it.
     */
    private var isUpdateBioFilm = false

    /**
     * This comes from the fragment arguments. When it is true, the first successful update
     * finishes the host activity with RESULT_OK.
     */
    private var requestFaceBioSet: Boolean = false
    /**
     * This holds the enable state that the next toggle request will send and that updateLoginUser
     * will store. Opening sets it to true, closing sets it to false, and a film upload sets it
     * back to true.
     */
    private var requestFaceBioToggle = true
    /**
     * This stays 0 (RESULT_CANCELED) unless setActivityResult runs.
     */
    private var returnResultCode = 0

    private lateinit var loadingDialog: ProgressDialogHelper

    /**
     * This is null until a user query succeeds. Methods that need it return early while it is
     * null.
     */
    private var loginUser : User? = null

    /**
     * initData must run before registerListener, because the adapter is lateinit and the listeners
     * are attached to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        initData()
        registerListener()
    }

    override fun findViews(view: View) {
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack= view.findViewById(R.id.title_bar_common_back)
        // Every showLoading and dismissLoading call goes through this one dialog helper.
        loadingDialog = ProgressDialogHelper(activity)
    }

    private fun initUI() {
        tvTitle.text = getStrings(R.string.face_bio_setting)
    }

    private fun initData() {
        adapter = FaceBioSettingListAdapter(bioAuthList)
        binding.rvSettingList.adapter = adapter
        // If there are no arguments, the flag stays false and the screen never finishes itself
        // after an update.
        arguments?.run {
            requestFaceBioSet = getBoolean(INTENT_REQUEST_FACE_BIO_CONFIG, false)
        }

        showLoading()
        // On failure the list stays empty, because only onSuccess calls refreshSettingListUI.
        ApplicationHelper.getLoginUser(object : UserAsyncNetService.OnQueryUserListener {
            override fun networkFail(errorCode: Int, errorMsg: String) {
                dismissLoading()
                ErrorHandleUtil.handleError(errorCode, errorMsg)
            }

            override fun onSuccess(user: User) {
                dismissLoading()
                loginUser = user
                refreshSettingListUI(user)
            }
        })
    }

    private fun registerListener() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        // The user is fetched again from the server before acting, so the biometric flags are
        // current. A checked switch leads to closing face login and an unchecked one to opening
        // it.
        adapter.setOnclickSwitch { commonItemView, position ->
            when (bioAuthList[position]) {
                FaceBioSetting.FACE_LOGIN -> {
                    showLoading()
                    UserManager.queryLoginUserRemoteCallback(requireActivity(), object : BaseNetWorkListener<User> {
                        override fun onSuccess(user: User) {
                            loginUser = user
                            dismissLoading()
                            if (commonItemView.switchBtn.isChecked) {
                                commandCloseFaceBioAuth()
                            } else {
                                commandOpenFaceBioAuth()
                            }
                        }

                        override fun networkFail(errorCode: Int, errorMsg: String) {
                            dismissLoading()
                            alertError(errorCode)
                        }
                    })
                }
                else -> {}
            }
        }

        // Only the retake entry reacts to a tap. It sets isUpdateBioFilm before newFaceBioFilm so
        // that the later camera step skips the warning dialog.
        adapter.setOnItemClickListener { _, _, position ->
            when (bioAuthList[position]) {
                FaceBioSetting.CHANGE_FACE_NEGATIVE -> {
                    showLoading()
                    UserManager.queryLoginUserRemoteCallback(requireActivity(), object : BaseNetWorkListener<User> {
                        override fun onSuccess(user: User) {
                            loginUser = user
                            dismissLoading()
                            isUpdateBioFilm = true
                            newFaceBioFilm()
                        }
                        override fun networkFail(errorCode: Int, errorMsg: String) {
                            dismissLoading()
                            alertError(errorCode)
                        }
                    })
                }
                else -> {}
            }
        }
    }

    /**
     * 一期, 静默更新人脸底片, 是否需要更新
     */
    private fun isNeedUpdateFaceBioFile(): Boolean {
        // With no BeeWorks setting present, updating the film counts as allowed.
        val beeWorksSetting = BeeWorks.getInstance().config.beeWorksSetting ?: return true
        return beeWorksSetting.faceBioSetting.faceBioUpdateFile
    }

    /**
     * 打开人脸登录
     */
    fun commandOpenFaceBioAuth() {
        // Clearing the flag makes the later camera steps behave as a first capture rather than a
        // retake.
        isUpdateBioFilm = false
        val user = loginUser ?: return
        val activity = this@FaceBioSettingFragment.activity ?: return
        requestFaceBioToggle = true

        // When film updates are disabled, the avatar is not checked. Verification starts directly
        // if the agreement is already enabled, otherwise the agreement page comes first.
        if (!isNeedUpdateFaceBioFile()) {
            if (user.biologicalAuthEnable) {
                startFaceBioWorkflow()
            } else {
                startSignAgreement(REQUEST_FACE_POP)
            }
            return
        }

        // An empty mCloudAuthAvatar means no face film exists yet, so the user is sent to the
        // password screen before any capture.
        if (!StringUtils.isEmpty(user.mCloudAuthAvatar)) {
            if (user.biologicalAuthEnable) {
                this.startFaceBioWorkflow()
            } else {
                this.startSignAgreement(REQUEST_FACE_POP)
            }
        } else {
            /**
             * 不相等表示用户的生物特征信息不存在, 需要录底片, 输入密码
             */
            FaceBioValidPasswordActivity.startFaceBioSettingActivity(activity)
        }
    }

    /**
     * 开始人脸验证流程
     */
    private fun startFaceBioWorkflow() {
        // The camera mode comes from the avatar. An empty avatar gives USE_BACK_CAMERA (1), and an
        // existing avatar gives USE_FRONT_CAMERA (-1).
        val params = FaceBioParams().apply {
            this.cameraMode =
                if (TextUtils.isEmpty(loginUser?.mCloudAuthAvatar)) {
                    USE_BACK_CAMERA
                } else {
                    USE_FRONT_CAMERA
                }
            // This throws if loginUser or its username is null.
            this.username = loginUser?.mUsername!!
        }

        val mPermissionList = arrayOf(Manifest.permission.CAMERA)
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this.activity, mPermissionList, object : PermissionsResultAction() {
            override fun onGranted() {
                // The loading dialog is shown before the workflow starts, and the fragment is
                // passed in as the detect listener.
                loadingDialog.show(false)
                FaceBioStrategyImpl.getInstance().startFaceBioWorkFlow(this@FaceBioSettingFragment.activity!!, params, this@FaceBioSettingFragment)
            }

            override fun onDenied(permission: String) {
                AtworkUtil.popAuthSettingAlert(this@FaceBioSettingFragment.activity, permission)
            }
        })
    }

    /**
     * 重新录取底片
     */
    fun newFaceBioFilm() {
        // Camera permission is requested first. After that, users without the agreement must sign
        // it, and its result comes back under REQUEST_RESET_FACE_POP.
        val activity = activity ?: return
        val user = loginUser ?: return

        val mPermissionList = arrayOf(Manifest.permission.CAMERA)
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, mPermissionList, object : PermissionsResultAction() {
            override fun onGranted() {
                if (user.biologicalAuthEnable) {
                    showUseCameraDialog()
                } else {
                    startSignAgreement(REQUEST_RESET_FACE_POP)
                }
            }

            override fun onDenied(permission: String) {
                AtworkUtil.popAuthSettingAlert(activity, permission)
            }
        })
    }

    /**
     * The capture is always started in back-camera mode. Only a first capture shows the warning
     * dialog before the camera opens.
     */
    fun showUseCameraDialog() {
        if (isUpdateBioFilm) {
            BiometricCameraActivity.startActivityForResult(this, REQUEST_FACE_BIO_CAMERA, USE_BACK_CAMERA)
            return
        }

        AtworkAlertDialog(activity, AtworkAlertDialog.Type.SIMPLE)
            .setContent(R.string.first_time_open_face_login_warn)
            .setBrightBtnText(R.string.open_camera)
            .setClickBrightColorListener {
                BiometricCameraActivity.startActivityForResult(this, REQUEST_FACE_BIO_CAMERA, USE_BACK_CAMERA)
            }
            .show()
    }

    /**
     * 关闭人脸登录
     */
    fun commandCloseFaceBioAuth() {
        // requestFaceBioToggle is set to false so that the toggle request sent after verification
        // disables face login.
        if (activity == null) return
        loadingDialog.show(false)
        requestFaceBioToggle = false
        val user = loginUser ?: return
        if (user.biologicalAuthEnable) {
            this.startFaceBioWorkflow()
        } else {
            this.startSignAgreement(REQUEST_FACE_POP)
        }
    }

    /**
     * 进入签署页面
     */
    fun startSignAgreement(requestCode : Int) {
        // The page is launched from the host activity with the caller's code. REQUEST_FACE_POP
        // continues into verification and REQUEST_RESET_FACE_POP continues into capture.
        val intent = LoginSignAgreementActivity.getFaceProtocolIntent(mActivity, null)
        mActivity.startActivityForResult(intent, requestCode)
    }

    /**
     * On success, the request's avatar is passed on. updateLoginUser keeps the stored avatar when
     * that value is empty.
     */
    private fun makeBioToggleRequest(faceBioToggle: FaceBioToggle) {
        FaceBioManager.toggleFaceBioAuth(getCtxApp(), faceBioToggle, object: OnFaceBioResultListener<BasicResponseJSON> {
            override fun onSuccess(response: BasicResponseJSON) {
                loadingDialog.dismiss()
                AtworkToast.showResToast(R.string.face_valided)
                updateLoginUser(requestFaceBioToggle, faceBioToggle.avatar)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                loadingDialog.dismiss()
                alertError(errorCode)
            }
        })
    }

    /**
     * The host activity gets returnResultCode and is finished. Returning false does not stop this
     * from happening.
     */
    override fun onBackPressed(): Boolean {
        activity?.setResult(returnResultCode)
        activity?.finish()
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK hides the loading dialog, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            dismissLoading()
        }

        // 采集照片
        if (REQUEST_FACE_BIO_CAMERA == requestCode && Activity.RESULT_OK == resultCode) {
            showLoading()
            data!!.getStringExtra("BIO_FACE_PHOTO_PATH")?.run {
                setBioFaceFilm(this)
            }
            return
        }

        // API SDK
        if (REQUEST_SIGN_AGREEMENT_FACE == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            val agreeModel = data.getParcelableExtra<FaceBizInfo>(LoginSignAgreementActivity.INTENT_FACE_AGREEMENT_INFO)
            agreeModel!!
        }

        // 人脸验证
        if (REQUEST_FACE_BIO_TOGGLE == requestCode && Activity.RESULT_OK == resultCode) {
            if (data == null) {
                return
            }
            showLoading()
            val validRequest = FaceBioToggle("")
            validRequest.toggleEnable = requestFaceBioToggle
            data.getStringExtra("BIO_FACE_PHOTO_PATH")?.run {
                validRequest.photoPath = this
            }
            makeBioToggleRequest(validRequest)
        }

        // After the agreement is signed, the verification that was waiting on it continues.
        if (REQUEST_FACE_POP == requestCode && Activity.RESULT_OK == resultCode) {
            showLoading()
            this@FaceBioSettingFragment.startFaceBioWorkflow()
        }

        // After the agreement is signed for a retake, the camera step continues.
        if (REQUEST_RESET_FACE_POP == requestCode && Activity.RESULT_OK == resultCode) {
            showUseCameraDialog()
        }

        // After the password is set, film capture starts through the normal permission path.
        if (REQUEST_SET_PASSWORD == requestCode && Activity.RESULT_OK == resultCode) {
            newFaceBioFilm()
        }
    }

    /**
     * The call is posted to the UI thread so it can be used from callbacks. It does nothing when
     * the fragment has no activity.
     */
    private fun showLoading() {
        activity?.runOnUiThread {
            loadingDialog.show()
        }
    }

    fun dismissLoading() {
        activity?.runOnUiThread {
            loadingDialog.dismiss()
        }
    }

    /**
     * 设置底片
     */
    private fun setBioFaceFilm(photoPath : String) {
        // The boolean passed on is true when the user has no avatar yet, which marks this as a
        // first film rather than a replacement.
        val context = this.context ?: return
        showLoading()

        FaceBioManager.setFaceBioFilm(context, TextUtils.isEmpty(loginUser?.mCloudAuthAvatar), photoPath, object : OnFaceBioResultListener<SetFaceBioFilmResult> {
            override fun onSuccess(result: SetFaceBioFilmResult) {
                dismissLoading()
                AtworkToast.showResToast(R.string.update_face_negative_successful)

                // A successful upload leaves face login enabled, and the returned faceId is stored
                // as the new avatar.
                requestFaceBioToggle = true
                updateLoginUser(requestFaceBioToggle, result.result.faceId)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                dismissLoading()
                alertError(errorCode)
            }
        })
    }

    /**
     * This does nothing while loginUser is null. Otherwise it updates the flags, persists the
     * user, refreshes the list and, if the screen was opened for configuration, finishes with
     * RESULT_OK.
     */
    private fun updateLoginUser(mCloudAuthEnabled : Boolean, mCloudAuthAvatar : String?) {
        loginUser?.run {
            if (!TextUtils.isEmpty(mCloudAuthAvatar)) {
                this.mCloudAuthAvatar = mCloudAuthAvatar
            }

            this.mCloudAuthEnabled = mCloudAuthEnabled
            com.selnotro.atwork.manager.UserManager.getInstance().asyncAddUserToLocal(this)
            refreshSettingListUI(this)
            setActivityResult()
        }
    }

    /**
     * This finishes only when the fragment was opened with INTENT_REQUEST_FACE_BIO_CONFIG.
     */
    private fun setActivityResult() {
        if (requestFaceBioSet) {
            returnResultCode = Activity.RESULT_OK
            onBackPressed()
        }
    }

    /**
     * FACE_LOGIN is always the first row. For example, mCloudAuthEnabled true with no BeeWorks
     * setting gives two rows, while mCloudAuthEnabled false gives one.
     */
    private fun refreshSettingListUI(user: User) {
        adapter.setLoginUser(user)
        bioAuthList.clear()
        bioAuthList.add(FaceBioSetting.FACE_LOGIN)

        if (user.mCloudAuthEnabled && isNeedUpdateFaceBioFile()) {
            bioAuthList.add(FaceBioSetting.CHANGE_FACE_NEGATIVE)
        }
        adapter.notifyDataSetChanged()
    }

    fun alertError(errorCode: Int) {
        // A detached fragment, or one with no context, cannot show a dialog or resolve strings, so
        // the error is dropped.
        if (isDetached || context == null) {
            return
        }

        // The six codes from 214430 to 214435 inclusive open a retry dialog. Any other code shows
        // a toast, so for example 500 is formatted into the cloud_auth_fail text as "500".
        if (errorCode in 214430..214435) {
            val faceBio = AtworkAlertDialog(context, AtworkAlertDialog.Type.SIMPLE)
            faceBio.setContent(getString(R.string.change_face_negative_failed))
                .setBrightBtnText(R.string.try_again)
                .setDeadBtnText(R.string.cancel)
                .setClickBrightColorListener {
                    // With the "faceplusplus" provider, the retry reruns the verification workflow
                    // in mode 0. Otherwise the retry uses the camera: back when there is no avatar
                    // or a retake is in progress, and front otherwise (an existing avatar with
                    // isUpdateBioFilm false gives USE_FRONT_CAMERA).
                    if ("faceplusplus" == FaceBioProvider().provider) {
                        val params = FaceBioParams(0, loginUser!!.mUsername)
                        FaceBioStrategyImpl.getInstance().startFaceBioWorkFlow(mActivity, params, this)
                    } else {
                        val cameraType = if (TextUtils.isEmpty(loginUser?.mCloudAuthAvatar) || isUpdateBioFilm) {
                            USE_BACK_CAMERA
                        } else {
                            USE_FRONT_CAMERA
                        }

                        BiometricCameraActivity.startActivityForResult(this, REQUEST_FACE_BIO_CAMERA, cameraType)
                    }
                }
                .setClickDeadColorListener {
                    faceBio.dismiss()
                }.show()
            return
        }

        val mErrorString = getString(R.string.cloud_auth_fail)
        val errorStr = String.format(mErrorString, errorCode.toString())
        AtworkToast.showToast(errorStr)
    }

}
