/*
 * Collects the share settings for one document and sends a share request built from them.
 * onViewCreated runs initView, initData and initListener in that order, because initData writes to
 * views that initView looks up, and the listeners need both those views and the repository that
 * initData creates. The fields passwordType, password, allowDownload and validTime hold the state
 * that the listeners change. When the create-share view is clicked, makeRequestJson reads that
 * state together with the custom-password and view-limit text. The request then goes to
 * ShareDocRepository.shareDoc in a coroutine bound to the fragment's lifecycle.
 */
package com.prirator.ui.share

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.WorkplusBottomTimePicker
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.prirator.R
import com.prirator.api.request.DocCommonReq
import com.prirator.model.Doc
import com.prirator.model.VolumeInfo
import com.prirator.repository.ShareDocRepository
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.utli.getDocCreateDateViewTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class DocShareFragment : DocsCenterBaseFragment() {
    override fun getLayoutResId(): Int = R.layout.fragment_doc_share
    private lateinit var ivBack: ImageView
    private lateinit var ivTitle: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvPasswordType: TextView
    private lateinit var viewEditPassword: View
    private lateinit var etEditPassword: EditText
    private lateinit var scAllowDownload: WorkplusSwitchCompat
    private lateinit var tvShareLimit: TextView
    private lateinit var viewCreateShare: View
    private lateinit var tvValidTime: TextView
    private lateinit var ivShare: ImageView

    /**
     * 密码类型 0 为随即生成的
     * 密码类型 1 为自定义的
     */
    private var passwordType = 0
    /**
     * Stays null when the arguments carry no document, and the create-share click then does
     * nothing.
     */
    private var doc: Doc? = null
    /**
     * Replaced by the argument value when one is present. Its shareItemDefaultMills sets the
     * default expiry, and its expireAfterMills caps the time picker.
     */
    private var volumeInfo: VolumeInfo = VolumeInfo()
    /**
     * Starts as the value of StringUtils.random(4, true, true) and is drawn again whenever the
     * random type is picked. It is sent unless the custom field holds text.
     */
    private var password = StringUtils.random(4, true, true)
    private var allowDownload = true
    /**
     * Starts as the current time in milliseconds, and initData then adds the volume's default
     * share period, so it holds an absolute expiry timestamp, not a duration.
     */
    private var validTime = TimeUtil.getCurrentTimeInMillis()
    private var viewTime = -1

    /**
     * Created in initData, and every request from the create-share click goes through it.
     */
    internal lateinit var repository: ShareDocRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        initListener()
    }

    private fun initView(view: View) {
        ivBack = view.findViewById(R.id.title_bar_common_back)
        ivTitle = view.findViewById(R.id.title_bar_common_title)
        tvCancel = view.findViewById(R.id.title_bar_common_right_text)
        tvPasswordType = view.findViewById(R.id.tv_password_type)
        viewEditPassword = view.findViewById(R.id.view_self_define_password)
        etEditPassword = view.findViewById(R.id.et_self_define_password)
        scAllowDownload = view.findViewById(R.id.switch_allow_download)
        tvShareLimit = view.findViewById(R.id.tv_share_limit)
        viewCreateShare = view.findViewById(R.id.view_create_share)
        tvValidTime = view.findViewById(R.id.tv_valid_time)
        ivShare = view.findViewById(R.id.iv_share)
        ivShare.setColorFilter(SkinThemeResource.getColor(requireContext(), R.color.skin_icf_primary))
    }

    private fun initData() {
        ivTitle.text = getString(R.string.doc_share_file)
        tvCancel.text = getString(R.string.cancel)
        tvCancel.visibility = View.VISIBLE

        // requireArguments throws if the fragment was created without arguments. Each key is
        // optional and is cast only when it is present.
        requireArguments().let {
            if (null != it.get("INTENT_DOC_PARAMS")) {
                doc = it.get("INTENT_DOC_PARAMS") as Doc
            }
            if (null != it.get("INTENT_VOLUME_INFO")) {
                volumeInfo = it.get("INTENT_VOLUME_INFO") as VolumeInfo
            }
        }
        // Example: with a shareItemDefaultMills of 86400000, the default expiry is one day after
        // the moment initData runs.
        validTime += volumeInfo.shareItemDefaultMills
        val dateFormat = TimeUtil.getTimeFormat3(requireContext())
        tvValidTime.text = getDocCreateDateViewTime(validTime, dateFormat)

        repository = ShareDocRepository()
    }

    private fun initListener() {
        ivBack.setOnClickListener {
            activity?.finish()
        }
        // Picking the random type clears the custom field and draws a new password, so text typed
        // earlier is not sent. Picking the other type only shows the field.
        tvPasswordType.setOnClickListener { view ->
            val dialog = WorkplusBottomPopDialog()
            val array = resources.getStringArray(R.array.doc_share_password_types)
            dialog.refreshData(array)
            // Highlights the entry at index passwordType, which relies on the array listing the
            // random type at 0 and the custom type at 1.
            dialog.setItemTextColor(passwordType, ContextCompat.getColor(requireContext(), R.color.skin_secondary))
            dialog.setItemOnListener {
                tvPasswordType.text = it
                if (it == getString(R.string.doc_random_password)) {
                    passwordType = 0
                    etEditPassword.setText("")
                    password = StringUtils.random(4, true, true)
                    viewEditPassword.visibility = View.GONE
                } else {
                    passwordType = 1
                    viewEditPassword.visibility = View.VISIBLE
                }
                dialog.dismiss()
                tvPasswordType.text = it
            }
            dialog.show(parentFragmentManager, this::class.java.simpleName)
        }
        // The handler flips the switch itself and then copies its checked state, which keeps
        // allowDownload in step with what the user sees.
        scAllowDownload.setOnClickNotPerformToggle {
            scAllowDownload.toggle()
            allowDownload = scAllowDownload.isChecked
        }
        tvShareLimit.setOnClickListener {
            val dialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.INPUT)
            dialog.setTitleText(R.string.doc_open_share_line_times_limit)
            dialog.setCancelable(true)
            // Empty or non-integer input is dropped and the label stays unchanged, so this dialog
            // only ever writes text that parses as an Int.
            dialog.setOnEditInputListener { msg ->
                if (TextUtils.isEmpty(msg) || msg.toString().toIntOrNull() == null) {
                    return@setOnEditInputListener
                }
                tvShareLimit.text = msg
                ScreenUtils.hideInput(activity)
            }
            dialog.setClickBrightColorListener {}
            dialog.setInputType(InputType.TYPE_CLASS_NUMBER)
            dialog.show()

        }
        viewCreateShare.setOnClickListener { view ->
            var doc = this.doc ?: return@setOnClickListener

            val req = DocCommonReq.Builder(activity)
                .volumeId(doc.volumeId)
                .volumeType(doc.volumeType)
                .ownerCode(doc.ownerCode)
                .parentId(doc.parentId)
                .ops("share")
                .params(makeRequestJson())
                .build()
            // Launched in lifecycleScope on the main dispatcher, which ties the call to the
            // fragment's lifecycle.
            lifecycleScope.launch(Dispatchers.Main) {
                repository.shareDoc(activity, req)
            }
        }
        tvValidTime.setOnClickListener {
            // A nonzero expireAfterMills bounds the picker to the current time plus that period;
            // otherwise 0L is passed as the maximum. The picker opens at the current validTime.
            val maxValidTime = if (volumeInfo.expireAfterMills != 0L) {
                TimeUtil.getCurrentTimeInMillis() + volumeInfo.expireAfterMills
            } else {
                0L
            }
            val picker = WorkplusBottomTimePicker(validTime, maxValidTime)
            picker.setDataPickListener { time ->
                picker.dismiss()
                validTime = time
                val dateFormat = TimeUtil.getTimeFormat3(requireContext())
                tvValidTime.text = getDocCreateDateViewTime(time, dateFormat)
            }
            picker.show(parentFragmentManager, this::class.java.simpleName)
        }
    }

    /**
     * Builds the params string for the share request. A non-empty custom field overrides password
     * and is stored in it, so a custom type with an empty field still sends the random password.
     * view_limit is added only when the limit label has text, and expire_time is the absolute
     * validTime in milliseconds.
     */
    private fun makeRequestJson(): String {
        val json = JSONObject()
        json.put("id", doc?.id)
        json.put("type", "id")
        if (!TextUtils.isEmpty(etEditPassword.text)) {
            password = etEditPassword.text.toString()
        }
        json.put("password", password)
        json.put("expire_time", validTime)
        if (!TextUtils.isEmpty(tvShareLimit.text)) {
            json.put("view_limit", tvShareLimit.text.toString().toInt())
        }
        json.put("downloadable", allowDownload)
        return json.toString()
    }
}
