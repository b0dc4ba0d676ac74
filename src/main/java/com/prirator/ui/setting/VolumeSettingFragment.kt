/*
 * Shows a volume's used and maximum space, its read-only, watermark and sharing switches, and a
 * delete entry shown only when the passed ACL allows it. onViewCreated binds the views first, then
 * reads the Volume and ACL from the fragment arguments, then wires the listeners; initData needs
 * the views bound, and every listener needs volume set. A switch tap builds the full set of three
 * requested flags, flipping only the tapped one, and sends it on an IO coroutine to whichever
 * repository is registered. Deleting needs a confirm dialog and then a password dialog before the
 * volume repository is called. On back, the volume is handed to the host activity as its result.
 */
package com.prirator.ui.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.velbevan.workplus.ui.component.WorkplusSwitchCompat
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.prirator.R
import com.prirator.api.request.DocCommonReq
import com.prirator.api.request.VolumeSettingsReq
import com.prirator.model.Volume
import com.prirator.repository.CommonRepository
import com.prirator.repository.RepositoryManager
import com.prirator.repository.VolumeCompatRepository
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.utli.canDeleteVolume
import com.prirator.viewmodel.VolumeSettingVM

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VolumeSettingFragment : DocsCenterBaseFragment() {

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvVolumeName: TextView
    private lateinit var tvVolumeSize: TextView
    private lateinit var tvDeleteVolume: TextView
    private lateinit var pbVolumeSize: ProgressBar

    private lateinit var switcherDocReadOnly: WorkplusSwitchCompat
    private lateinit var switcherDocWatermark: WorkplusSwitchCompat
    private lateinit var switcherDocShare: WorkplusSwitchCompat
    private lateinit var volumeSettingVM: VolumeSettingVM
    /**
     * Access level from the arguments; it stays 0 when none is passed, and it decides whether the
     * delete entry is shown.
     */
    private var volumeAcl: Int = 0
    /**
     * Set from the arguments in initData; the request builders, the switch defaults and the back
     * result all read it.
     */
    lateinit var volume: Volume

    override fun getLayoutResId(): Int {
        return R.layout.fragment_volume_setting
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        initData()
        initListener()
    }

    private fun initViews(view: View) {
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvTitle.text = getString(R.string.doc_volume_space_setting)

        tvVolumeName = view.findViewById(R.id.tv_volume_name)
        pbVolumeSize = view.findViewById(R.id.pb_size)
        tvVolumeSize = view.findViewById(R.id.tv_volume_size)
        tvVolumeName.text = getString(R.string.doc_volume_space_size)

        switcherDocReadOnly = view.findViewById(R.id.switch_doc_read_only)
        switcherDocWatermark = view.findViewById(R.id.switch_doc_watermark)
        switcherDocShare = view.findViewById(R.id.switch_doc_allow_share)
        tvDeleteVolume = view.findViewById(R.id.tv_delete_volume)
    }

    private fun initData() {
        // The non-null assertion throws if the fragment was created without an arguments bundle.
        val intent = arguments!!
        if (intent.get("INTENT_VOLUME_PARAMS") != null) {
            volume = intent.get("INTENT_VOLUME_PARAMS") as Volume
        }

        if (intent.get("INTENT_VOLUME_ACL") != null) {
            volumeAcl = intent.get("INTENT_VOLUME_ACL") as Int
        }

        // Zero usage gives an empty bar and skips the division.
        if (volume.totalSize == 0L) {
            pbVolumeSize.progress = 0
        } else {
            // Long integer division runs before toInt: 512 MB of 1024 MB gives 50, while 1 MB of
            // 1000 MB gives 0 and is raised to 1 below.
            val progress: Int = (volume.totalSize * 100 / volume.maxSize).toInt()
            // Any used space shows at least 1 %
            pbVolumeSize.progress = if (progress == 0) 1 else progress
        }

        val totalSize: String = FileUtil.formatFromSize(volume.totalSize)
        // Both sizes go through the same FileUtil formatter, so the text reads as used / max in
        // matching units.
        tvVolumeSize.text = totalSize + " / " + FileUtil.formatFromSize(volume.maxSize)

        volumeSettingVM = ViewModelProvider(this).get(VolumeSettingVM::class.java)

        tvDeleteVolume.visibility = if (canDeleteVolume(volumeAcl)) View.VISIBLE else View.GONE

        // The watermark counts as on only when the stored string equals "show" exactly; any other
        // value, including an empty one, reads as off.
        switcherDocWatermark.isChecked = volume.watermark == "show"
        switcherDocReadOnly.isChecked = volume.readonly
        switcherDocShare.isChecked = volume.shareable
    }

    private fun initListener() {
        // Sends the current volume back as RESULT_OK before finishing; when no activity is
        // attached, no result is set and the safe call skips finish.
        ivBack.setOnClickListener {
            val act = activity
            if (act != null) {
                val intent = Intent()
                intent.putExtra("INTENT_VOLUME_INFO", volume)
                act.setResult(Activity.RESULT_OK, intent)
            }

            activity?.finish()
        }

        // The switches don't toggle on click; the requested state is sent to the repository instead
        switcherDocReadOnly.setOnClickNotPerformToggle {
            // Only the tapped flag is inverted, and the other two keep their current switch state,
            // so each request carries all three values.
            val readOnly = switcherDocReadOnly.isChecked.not()
            val showWatermark = switcherDocWatermark.isChecked
            val allowShare = switcherDocShare.isChecked
            toggleVolumeSetting(readOnly, showWatermark, allowShare, switcherDocReadOnly)
        }

        switcherDocWatermark.setOnClickNotPerformToggle {
            val showWatermark = switcherDocWatermark.isChecked.not()
            val readOnly = switcherDocReadOnly.isChecked
            val allowShare = switcherDocShare.isChecked
            toggleVolumeSetting(readOnly, showWatermark, allowShare, switcherDocWatermark)
        }

        switcherDocShare.setOnClickNotPerformToggle {
            val allowShare = switcherDocShare.isChecked.not()
            val readOnly = switcherDocReadOnly.isChecked
            val showWatermark = switcherDocWatermark.isChecked
            toggleVolumeSetting(readOnly, showWatermark, allowShare, switcherDocShare)
        }

        tvDeleteVolume.setOnClickListener {
            showAlertDialog()
        }
    }

    private fun toggleVolumeSetting(
        readOnly: Boolean,
        showWatermark: Boolean,
        allowShare: Boolean,
        switcherCompat: WorkplusSwitchCompat
    ) {
        // Looked up by tag string on every tap rather than cached, so the repository registered at
        // tap time is the one used.
        val repo =
            RepositoryManager.getInstance().getRepository("VolumeCompatRepositoryTag")
        // Without a volume repository, fall back to the common repository
        if (repo == null) {
            lifecycleScope.launch(Dispatchers.IO) {
                val commonRepo =
                    RepositoryManager.getInstance().getRepository("CommonRepositoryTag") as CommonRepository
                // Tagged with the chmod op; the three flags then replace the defaults that
                // makeSettingRequest copied from the volume.
                val commonReq = makeCommonRequest().ops("chmod").build()
                val settingReq = makeSettingRequest()
                settingReq.readOnly = readOnly
                settingReq.showWatermark = showWatermark
                settingReq.shareable = allowShare
                commonRepo.setVolumeSetting(commonReq, settingReq, switcherCompat, volume)
            }
        }

        // A non-null repository of any other type matches neither branch, so no request is sent.
        if (repo is VolumeCompatRepository) {
            lifecycleScope.launch(Dispatchers.IO) {
                val commonReq = makeCommonRequest().ops("chmod").build()
                val settingReq = makeSettingRequest()
                settingReq.readOnly = readOnly
                settingReq.showWatermark = showWatermark
                settingReq.shareable = allowShare
                repo.setVolumeSetting(commonReq, settingReq, switcherCompat, volume)
            }
        }
    }

    private fun showAlertDialog() {
        // First step of deletion: the red-highlighted confirm button opens the password dialog,
        // and cancelling does nothing further.
        val dialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.CLASSIC)
        dialog.setTitle(R.string.doc_delete_volume)
        dialog.setContent(R.string.doc_delete_volume_tip)
        dialog.setCancelable(true)
        dialog.setOnCancelListener { }
        dialog.setBrightBtnTextColor(ContextCompat.getColor(dialog.context, R.color.doc_red_F12525))
        dialog.setClickBrightColorListener { v ->
            showPasswordDialog()
        }
        dialog.show()
    }

    private fun showPasswordDialog() {
        val dialog: AtworkAlertDialog =
            AtworkAlertDialog(activity, AtworkAlertDialog.Type.INPUT)

        dialog.setTitleText(R.string.doc_please_input_password)
        dialog.setInputHint(R.string.doc_please_input_password)
        dialog.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        dialog.setCancelable(true)
        // Null or empty input returns early, so no delete request goes out without a password;
        // after that check t is non-null, which the later t!! relies on.
        dialog.setOnEditInputListener { t ->
            if (TextUtils.isEmpty(t)) {
                return@setOnEditInputListener
            }

            val repository = RepositoryManager.getInstance()
                .getRepository("VolumeCompatRepositoryTag") as VolumeCompatRepository

            lifecycleScope.launch(Dispatchers.IO) {
                // Built with dismissActivity(true) and no ops, unlike the settings request; the
                // entered password and the activity are passed separately.
                val req = makeCommonRequest().dismissActivity(true).build()
                repository.deleteVolume(req, t!!, activity!!)
            }
        }
        // The bright button only hides the keyboard; the delete itself is started from the
        // edit-input listener above.
        dialog.setClickBrightColorListener { v ->
            ScreenUtils.hideInput(activity)
        }
        dialog.show()
    }

    /**
     * Returns the unbuilt Builder, so each caller adds its own options, such as ops or
     * dismissActivity, before calling build.
     */
    internal fun makeCommonRequest(): DocCommonReq.Builder {
        return DocCommonReq.Builder(activity)
            .volumeId(volume.volumeId)
            .ownerCode(volume.ownerCode)
            .volumeType(volume.volumeType)
    }

    /**
     * Starts from the volume's stored flags, using the same "show" test as initData;
     * toggleVolumeSetting then overwrites all three.
     */
    internal fun makeSettingRequest(): VolumeSettingsReq {
        val settingReq = VolumeSettingsReq()
        settingReq.showWatermark = volume.watermark == "show"
        settingReq.readOnly = volume.readonly
        settingReq.shareable = volume.shareable
        return settingReq
    }

    /**
     * Sets the same result as the back icon but does not finish the activity; closing is left to
     * the caller.
     */
    fun onBackPress() {
        val act = activity
        if (act != null) {
            val intent = Intent()
            intent.putExtra("INTENT_VOLUME_INFO", volume)
            act.setResult(Activity.RESULT_OK, intent)
        }
    }
}
