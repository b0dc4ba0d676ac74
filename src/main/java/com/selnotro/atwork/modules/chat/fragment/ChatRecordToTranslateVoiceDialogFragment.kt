/*
 * Shows a frameless, full-width voice-to-text dialog whose record button is placed over the host
 * screen's own record button, and updates that dialog from touch events passed on by the host. The
 * host calls handleMotionEvent with each touch. The gesture detector turns a 100 ms hold into
 * onStartRecord, which shows the dialog or starts recognition again. ACTION_UP or ACTION_CANCEL
 * switches the dialog to a smaller button with Clear and Done beside it. Arguments give the host
 * button's location and size, and initData must read them before initViews places the button.
 */
package com.selnotro.atwork.modules.chat.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.component.IRootViewListener
import com.selnotro.atwork.databinding.FragmentDialogChatRecordToTranslateVoiceBinding
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager
import com.selnotro.atwork.infrastructure.permissions.PermissionsResultAction
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.NetworkStatusUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.VibratorUtil
import com.selnotro.atwork.infrastructure.utils.ViewUtil
import com.selnotro.atwork.infrastructure.utils.extension.getColorCompat
import com.selnotro.atwork.infrastructure.utils.extension.getDp2px
import com.selnotro.atwork.modules.chat.inter.ChatDetailInputListener
import com.selnotro.atwork.modules.chat.model.EditTextContent
import com.selnotro.atwork.modules.image.component.GestureDetector
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.selnotro.atwork.utils.AtworkUtil
import com.w6s.ctxApp

class ChatRecordToTranslateVoiceDialogFragment : DialogFragment() {

    /**
     * View binding bound to the inflated layout, so it is only usable between onViewCreated and
     * view destruction.
     */
    private val binding by binding(FragmentDialogChatRecordToTranslateVoiceBinding::bind)

    private val TAG = ChatRecordToTranslateVoiceDialogFragment::class.java.toString()

    /**
     * Argument keys: the host button's on-screen location as an int array (x, y) and its square
     * size in pixels.
     */
    private val DATA_RECORD_LOGO_LOCATION = "DATA_RECORD_LOGO_LOCATION";
    private val DATA_RECORD_LOGO_SIZE = "DATA_RECORD_LOGO_SIZE";

    /**
     * Side length in pixels of the shrunken button and of the Clear and Done views, converted from
     * 80 dp when the fragment is constructed.
     */
    private val WAIT_TO_SEND_COMPONENT_SIZE = getDp2px(80F)

    private lateinit var locationData: IntArray

    /**
     * Square size of the host's record button, which the dialog's button copies; stays 0 if the
     * argument is missing.
     */
    private var ivRecordHeight: Int = 0

    var chatDetailInputListener: ChatDetailInputListener? = null

    /**
     * Set by every handleMotionEvent call; the long-press callback and the dialog's own touch
     * listener read it, so it must be set before events are fed to the detector.
     */
    private var activityFromOutside:FragmentActivity? = null

    /**
     * Host input text and selection to copy into the dialog's edit text. handleMotionEvent
     * overwrites it on each call, and the dialog's own touch listener passes null.
     */
    private var editTextContentFromOutside:EditTextContent? = null


    /**
     * Built at construction with the application context, so the fragment can take touches before
     * it has a view; a long press is what opens or restarts recording.
     */
    private val gestureDetector:GestureDetector = GestureDetector(ctxApp, object : GestureDetector.SimpleOnGestureListener() {

        override fun onLongPress(motionEvent: MotionEvent) {
            LogUtil.e("handleMotionEvent  onLongPress")
            activityFromOutside?.let {
                onStartRecord(it)
            }

        }
    })

    init {
        // Shortens the hold needed for onLongPress to 100 ms.
        gestureDetector.setLongPressTimeout(100)

    }


    /**
     * Builds the "Clear" square to the left of the record frame, with 30 dp between them, sized
     * and aligned to the frame's top and bottom. It starts hidden and is shown only by
     * waitToSendMode.
     */
    private fun buildTvClear(): TextView {
        val tvInflate = TextView(context)

        val layoutParams = RelativeLayout.LayoutParams(WAIT_TO_SEND_COMPONENT_SIZE, WAIT_TO_SEND_COMPONENT_SIZE)
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.flRecordToTranslateVoiceMessage)
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.flRecordToTranslateVoiceMessage)
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.flRecordToTranslateVoiceMessage)
        layoutParams.rightMargin = getDp2px(30F)

        val drawable = ContextCompat.getDrawable(tvInflate.context, R.drawable.round_chat_voice_record_to_translate_slide_bg)

        // mutate() gives this view its own drawable state, so the tint does not change other users
        // of the same background resource.
        drawable?.mutate()?.apply {
            (this as? GradientDrawable)?.setColor(Color.parseColor("#EDF1F2"))
        }

        tvInflate.apply {
            gravity= Gravity.CENTER
            setLayoutParams(layoutParams)
            setBackground(drawable)
            setTextSize(16F)
            setTextColor(getColorCompat(context, R.color.skin_primary_text))
            setText(R.string.clear)
            visibility = View.GONE
        }

        return tvInflate

    }


    /**
     * Mirror of buildTvClear: a "Done" square to the right of the frame, using the secondary skin
     * colour, also hidden at first.
     */
    private fun buildTvSend(): TextView {
        val tvInflate = TextView(context)

        val layoutParams = RelativeLayout.LayoutParams(WAIT_TO_SEND_COMPONENT_SIZE, WAIT_TO_SEND_COMPONENT_SIZE)
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.flRecordToTranslateVoiceMessage)
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.flRecordToTranslateVoiceMessage)
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.flRecordToTranslateVoiceMessage)
        layoutParams.leftMargin = getDp2px(30F)

        val drawable = ContextCompat.getDrawable(tvInflate.context, R.drawable.round_chat_voice_record_to_translate_slide_bg)

        drawable?.mutate()?.apply {
            (this as? GradientDrawable)?.setColor(Color.parseColor("#EDF1F2"))
        }

        tvInflate.apply {
            gravity= Gravity.CENTER
            setLayoutParams(layoutParams)
            setBackground(drawable)
            setTextSize(16F)
            setTextColor(getColorCompat(context, R.color.skin_secondary))
            setText(R.string.done)
            visibility = View.GONE
        }

        return tvInflate
    }


    private lateinit var tvSend: TextView

    private lateinit var tvClear:TextView


    /**
     * Adds the two side buttons before resetRecordToTranslateCoreComponent, which writes their
     * visibility. It fills the input from the host's text and defers wave setup until layout is
     * known.
     */
    private fun initViews() {
        tvSend = buildTvSend()
        tvClear = buildTvClear()

        binding.rlContentTop.addView(tvClear)
        binding.rlContentTop.addView(tvSend)

        // Gives the function area the stored keyboard height.
        ViewUtil.setHeight(binding.flFunctionArea, CommonShareInfo.getKeyBoardHeight(context))

        binding.vChatDetailInputInclude.justShowInputEditText()
        binding.vChatDetailInputInclude.getEmojiIconEditText().hint = "请说话..."

        editTextContentFromOutside?.let {content->

            binding.vChatDetailInputInclude.getEmojiIconEditText().setText(content.text)
            // Restores the host's caret or selection range together with its text.
            binding.vChatDetailInputInclude.getEmojiIconEditText().setSelection(content.selectionStart, content.selectionEnd )
        }


        resetRecordToTranslateCoreComponent()


        // The wave centre comes from the frame's x, y and size, which only have values after
        // layout, so it is computed just before the first draw.
        binding.flRecordToTranslateVoiceMessage.doOnPreDraw{
            LogUtil.e("ivRecordToSendVoiceMessage x y  : " + binding.flRecordToTranslateVoiceMessage.x + "   " + binding.flRecordToTranslateVoiceMessage.y + " ")

            initWaveView()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A frameless style set here, before the dialog is created, removes the title and frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_dialog_chat_record_to_translate_voice, null)


        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light)
        dialog?.apply {

            this.window?.apply {
                // Transparent background, zero decor padding and full-width attributes let the
                // content cover the screen width.
                setBackgroundDrawable(ColorDrawable(0))
                decorView.setPadding(0, 0, 0, 0)
                val lp = attributes
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes = lp
                // With this flag on a focusable window, the dialog does not interact with the soft
                // input method.
                this.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            }
        }

        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog closes at once when no input listener was attached before it was shown.
        if(null == chatDetailInputListener){
            dismissAllowingStateLoss()
            return
        }


        // initData must run first: initViews reads locationData and ivRecordHeight through
        // resetRecordToTranslateCoreComponent.
        initData()

        initViews()


        VibratorUtil.Vibrate(context, 100)

    }

    /**
     * Hides the side buttons and, when the activity gives its root height, sizes the frame to the
     * host button and sets its bottom margin. Example: rootHeight 2000, y 1800, size 120 gives
     * margin 2000 − 1800 − 120 = 80, the gap below the host button's bottom edge.
     */
    private fun resetRecordToTranslateCoreComponent() {

        tvSend.visibility = View.GONE
        tvClear.visibility = View.GONE

        if(activity is IRootViewListener){
            val x = locationData[0]
            val y = locationData[1].toFloat()

            val bottomMargin =
                    ((activity as IRootViewListener).rootHeight - y - ivRecordHeight).toInt()
            ViewUtil.setBottomMargin(binding.flRecordToTranslateVoiceMessage, bottomMargin)
            ViewUtil.setSize(binding.flRecordToTranslateVoiceMessage, ivRecordHeight, ivRecordHeight)
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The listener is registered here, after the view exists, and recognition starts as soon
        // as the dialog appears.
        registerListener()

        startRecognize()

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun registerListener(){

        // Touches on the dialog's own button go through the same handler as the host's touches.
        // The event is left unconsumed (false) when no activity has been recorded yet.
        binding.ivRecordToTranslateVoiceMessage.setOnTouchListener { v, event ->
            LogUtil.e("binding.ivRecordToTranslateVoiceMessage event " + event )

            activityFromOutside?.let {
                handleMotionEvent(it, binding.ivRecordToTranslateVoiceMessage, event)
            }?:false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    internal fun initWaveView() {
        binding.waveView.setDrawCircleX(binding.flRecordToTranslateVoiceMessage.x + binding.flRecordToTranslateVoiceMessage.width / 2)
        binding.waveView.setDrawCircleY(binding.flRecordToTranslateVoiceMessage.y + binding.flRecordToTranslateVoiceMessage.height / 2)
        binding.waveView.setMaxRadius(DensityUtil.dip2px(120f))
        binding.waveView.setInitialRadius((binding.ivRecordToTranslateVoiceMessage.getWidth() / 2).toFloat())
        binding.waveView.setColor(Color.parseColor("#30D8BE"))
        binding.waveView.setAlpha(100)
        binding.waveView.setSpeed(1000)

    }

    /**
     * Stops the wave and shrinks the frame to the fixed size, raising the bottom margin by half
     * the size lost so the centre stays put. Example: height 200 px, target 160 px gives margin +
     * 20. The old height is read before the new params are applied.
     */
    private fun waitToSendMode() {
        binding.waveView?.stop()

        val layoutParams = binding.flRecordToTranslateVoiceMessage.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = WAIT_TO_SEND_COMPONENT_SIZE
        layoutParams.width = WAIT_TO_SEND_COMPONENT_SIZE

        layoutParams.bottomMargin = ((binding.flRecordToTranslateVoiceMessage.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin?:0) + (binding.flRecordToTranslateVoiceMessage.height - WAIT_TO_SEND_COMPONENT_SIZE) /2

        binding.flRecordToTranslateVoiceMessage.layoutParams = layoutParams


        tvSend.visibility = View.VISIBLE
        tvClear.visibility = View.VISIBLE

    }


    /**
     * Ignored until the fragment is added, because the host forwards ACTION_UP even when no long
     * press ever showed the dialog.
     */
    fun handleCancelAction(){
        if(!isAdded){
            return
        }

        waitToSendMode()
    }


    /**
     * Blocked with a toast while a VoIP call is in progress. Otherwise it restarts recognition in
     * the showing dialog, or shows the dialog, which then starts recognition in onActivityCreated.
     */
    private fun onStartRecord(activity: FragmentActivity) {

        TimeUtil.getCurrentTimeInMillis()

        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)

            return
        }

        if(isAdded){

            startRecognize()
        }else{

            this.show(activity.supportFragmentManager, "ChatRecordToTranslateVoiceDialogFragment")

        }


    }


    /**
     * Entry point for the host's touch listener. It records the activity and text before feeding
     * the detector, so a long press fired by this event sees them. It always returns true, so the
     * host view keeps getting the rest of the gesture.
     */
    fun handleMotionEvent(activity: FragmentActivity, view: View, motionEvent: MotionEvent, editTextContentFromOutside: EditTextContent? = null) :Boolean{

        activityFromOutside = activity

        this.editTextContentFromOutside = editTextContentFromOutside

        gestureDetector.onTouchEvent(motionEvent)

        when (motionEvent.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handleCancelAction()
            }
        }


        return true
    }



    /**
     * Does nothing without arguments. With arguments present, a missing location array throws.
     */
    private fun initData(){
        val arguments = arguments
        arguments?.let {
            locationData = it.getIntArray(DATA_RECORD_LOGO_LOCATION)!!
            ivRecordHeight = it.getInt(DATA_RECORD_LOGO_SIZE, 0)
        }
    }


    /**
     * 开始识别
     */
    private fun startRecognize() {

        // Requires network first, then RECORD_AUDIO. Only when the permission is already held does
        // it go on to doStartRecognize; a denial opens the app-settings prompt.
        if (!NetworkStatusUtil.isNetworkAvailable(ctxApp)) {
            AtworkToast.showResToast(R.string.network_error)

            return
        }

        if (!PermissionsManager.getInstance().hasPermission(ctxApp, Manifest.permission.RECORD_AUDIO)) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(context as Activity, arrayOf(Manifest.permission.RECORD_AUDIO), object : PermissionsResultAction() {
                override fun onGranted() {
                }

                override fun onDenied(permission: String) {
                    AtworkUtil.popAuthSettingAlert(context, permission)
                }
            })
        } else {
            doStartRecognize()
        }
    }


    private fun doStartRecognize() {
    }

    fun handleDestroy() {
    }


    fun handleInit() {
    }

}
