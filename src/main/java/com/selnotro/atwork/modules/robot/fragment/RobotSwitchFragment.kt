/*
 * Settings screen for the robot: an on/off choice plus two sub-switches, shake and click, all
 * stored through PersonalShareInfo. After inflation, initUI draws the state saved in preferences
 * and registerListener wires the rows and switches. The open and close rows write the preference
 * and then redraw. robotOpen and robotClose are the two display states, and the sub-switches are
 * visible only while the robot is on. The two sub-switch handlers keep at least one of shake and
 * click enabled.
 */
package com.selnotro.atwork.modules.robot.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.ctxApp

class RobotSwitchFragment : BackHandledFragment() {

    private lateinit var tvSave: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var llOpenRobot: RelativeLayout
    private lateinit var llCloseRobot: RelativeLayout
    private lateinit var llOpenRobotShake: RelativeLayout
    private lateinit var llOpenRobotClick: RelativeLayout
    private lateinit var openRobotShake: WorkplusSwitchCompat
    private lateinit var openRobotClick: WorkplusSwitchCompat
    private lateinit var ivOpenRobot: ImageView
    private lateinit var ivCloseRobot: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_robot_switch, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initUI and registerListener read lateinit views, so findViews must have assigned them
        // before this point or the first access throws.
        super.onViewCreated(view, savedInstanceState)
        initUI()
        registerListener()

    }

    override fun findViews(view: View) {
        tvSave = view.findViewById(R.id.title_bar_common_right_text)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        llOpenRobot = view.findViewById(R.id.llOpenRobot)
        llCloseRobot = view.findViewById(R.id.llCloseRobot)
        llOpenRobotShake = view.findViewById(R.id.llOpenRobotShake)
        llOpenRobotClick = view.findViewById(R.id.llOpenRobotClick)
        openRobotShake = view.findViewById(R.id.push_setting_shake_open_switch_btn)
        openRobotClick = view.findViewById(R.id.push_setting_click_open_switch_btn)
        ivOpenRobot = view.findViewById(R.id.ivOpenRobot)
        ivCloseRobot = view.findViewById(R.id.ivCloseRobot)
    }

    override fun onBackPressed(): Boolean {
        finish()
        return false
    }


    fun initUI(){
        tvSave.setText(R.string.save)
        // The title bar's save action is hidden because each change here is stored as soon as it
        // is made.
        tvSave.visibility = View.GONE
        tvTitle.setText(R.string.robot)
        if (PersonalShareInfo.getInstance().getOpenRobot(ctxApp)){
            robotOpen()
        }else{
            robotClose()
        }
    }


    fun registerListener(){

        ivBack.setOnClickListener {
            onBackPressed()
        }

        llOpenRobot.setOnClickListener {
            PersonalShareInfo.getInstance().setOpenRobot(activity, true)
            robotOpen()

        }

        llCloseRobot.setOnClickListener {
            // Only the main flag is cleared; the stored shake and click values stay, so robotOpen
            // restores them when the robot is turned back on.
            PersonalShareInfo.getInstance().setOpenRobot(activity, false)
            robotClose()
        }

        // at least one of shake and click must stay enabled
        openRobotShake.setOnClickNotPerformToggle {
            // toggle() is called here first, so isChecked already holds the requested state when
            // the rule is checked.
            openRobotShake.toggle()
            // Example: click is stored as off and shake is on; a tap turns shake off, both are
            // then false, so shake is set back on, a toast appears, and nothing is saved.
            if (!(openRobotShake.isChecked || PersonalShareInfo.getInstance().getOpenRobotClick(ctxApp))) {
                openRobotShake.isChecked = true
                toast(ctxApp.getString(R.string.robot_must_set_one))
            } else {
                PersonalShareInfo.getInstance().setOpenRobotShark(activity, openRobotShake.isChecked)
            }
        }


        openRobotClick.setOnClickNotPerformToggle {
            openRobotClick.toggle()
            // Mirror of the shake rule, checked against the stored shake value.
            if (!(openRobotClick.isChecked || PersonalShareInfo.getInstance().getOpenRobotShark(ctxApp))) {
                openRobotClick.isChecked = true
                toast(ctxApp.getString(R.string.robot_must_set_one))
            } else {
                PersonalShareInfo.getInstance().setOpenRobotClick(activity, openRobotClick.isChecked)
            }
        }
    }


    private fun robotOpen() {
        llOpenRobotShake.visibility = View.VISIBLE
        llOpenRobotClick.visibility = View.VISIBLE
        // Both switches show the stored values, not their on-screen state from before a close.
        openRobotShake.isChecked = PersonalShareInfo.getInstance().getOpenRobotShark(ctxApp)
        openRobotClick.isChecked = PersonalShareInfo.getInstance().getOpenRobotClick(ctxApp)
        ivOpenRobot.visibility = View.VISIBLE
        ivCloseRobot.visibility = View.GONE
    }


    private fun robotClose() {
        llOpenRobotShake.visibility = View.GONE
        llOpenRobotClick.visibility = View.GONE
        // These are unchecked only on screen; the stored shake and click preferences are not
        // written here.
        openRobotShake.isChecked = false
        openRobotClick.isChecked = false
        ivOpenRobot.visibility = View.GONE
        ivCloseRobot.visibility = View.VISIBLE
    }

}
