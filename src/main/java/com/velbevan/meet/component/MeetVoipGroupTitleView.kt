/*
 * Builds a meeting-title bar by inflating a layout that holds an editable title and a close
 * button, then filtering and capping the title input and wiring its listeners. The close button
 * hides the keyboard and finishes the hosting Activity. Touches on the title are reported to
 * editTouchListener, except the first. The title is centered while it has text and start-aligned
 * while empty.
 */
package com.velbevan.meet.component

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.velbevan.meet.R
import com.velbevan.meet.util.InputFilterEmoji
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.meet.api.IMeetListener

class MeetVoipGroupTitleView : LinearLayout {

  private lateinit var ivClose: ImageView
  lateinit var etMeetTitle: EditText
    /**
     * The field can be read from outside but only assigned inside this view.
     */
    private set

  private var editTouchListener: IMeetListener<Boolean> ?= null

  private var defaultMeetTitleStr = ""

  private var isInit: Boolean = true
  private var mContext: Context? = null

  constructor(context: Context): super(context) {
    this.mContext = context

    initView()
    initData()
    registerListener()

  }

  constructor(context: Context, attr: AttributeSet): super(context, attr) {
    this.mContext = context

    initView()
    initData()
    registerListener()
  }


  /**
   * The listener receives true for each counted touch on the title after the first.
   */
  fun setEditTouchListener(listener: IMeetListener<Boolean> ) {
    this.editTouchListener = listener
  }

  private fun initView() {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    inflater.inflate(R.layout.componet_group_voip_meet_title, this)

    etMeetTitle = findViewById(R.id.etMeetTitle)
    ivClose = findViewById(R.id.ivClose)

  }

  private fun initData() {
    // This replaces any filters set in the layout and caps titles at 128 characters.
    etMeetTitle.filters = arrayOf(InputFilterEmoji(), InputFilter.LengthFilter(128))

    // The title field takes focus as soon as the view is built.
    etMeetTitle.requestFocus()
  }

  private fun registerListener() {

    ivClose.setOnClickListener {
      mContext?.let {

        // When the context is not an Activity, the button does nothing.
        if(it is Activity) {
          ScreenUtils.hideInput(it)
          it.finish()
        }

      }

    }
    etMeetTitle.setOnTouchListener(object: OnTouchListener {
      private var flag: Int = 0
      // every second event counts as one touch; the first touch after init is ignored
      override fun onTouch(v: View, event: MotionEvent): Boolean {
        flag++
        if (flag == 2) {
          flag = 0
          if(isInit) {
            isInit = false
          } else {
            editTouchListener?.onResult(true)
          }

        }
        // Returning false leaves the event to the EditText, so its own touch handling still runs.
        return false
      }

    })
    etMeetTitle.addTextChangedListener(object: TextWatcher {
      override fun afterTextChanged(s: Editable?) {
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val isBlank = TextUtils.isEmpty(s.toString())


        // Typed text is centered, and an empty field goes back to start alignment, where the hint
        // is shown.
        if(!isBlank) {
          etMeetTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
          etMeetTitle.gravity = Gravity.CENTER_HORIZONTAL
        } else {
          etMeetTitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
          etMeetTitle.gravity = Gravity.START
        }


      }

    })

  }

  fun setTitleName(titleName: String) {
    etMeetTitle.setText(titleName)
  }

  fun setHintText(defaultMeetTitleStr: String) {
    this.defaultMeetTitleStr = defaultMeetTitleStr
    etMeetTitle.hint = this.defaultMeetTitleStr
  }

}
