package com.velbevan.workplus.nanxing

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.selnotro.atwork.infrastructure.shared.OrgPersonalShareInfo
import com.selnotro.atwork.modules.calendar.activity.CalendarActivity
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.search.activity.NewSearchActivity
import com.selnotro.atwork.modules.setting.activity.DarkModeSettingActivity
import com.velbevan.db.service.repository.calendar.CalendarRepository
import com.velbevan.db.service.repository.calendar.ScheduleRepository
import com.velbevan.workplus.skin.theme.SkinThemeManager
import com.velbevan.workplus.skin.theme.core.dark.isDarkModeAuto
import com.velbevan.workplus.skin.theme.core.dark.isDarkThemeTrigger
import com.velbevan.workplus.skin.theme.core.dark.setDarkMode
import com.velbevan.workplus.skin.theme.core.skin.color.getSkinThemeColor
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import standin.server.PeopleEndpoints
import standin.server.SkinThemeEndpoints

/**
 * Dark theme (job 27), from the "me" tab's dark mode entry: the user stops following the system
 * and picks dark; the app's skin takes the built-in dark theme's colours and the screens opened
 * after that run in night mode; picking normal brings the built-in light theme back.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DarkModeJobTest {

    @get:Rule
    val standIn = StartSupport.serverInOrganizationForEachTest("alice:secret123:Alice", "bob:secret123:Bob")
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = standIn.server.store

    private val opened = ArrayList<ActivityController<out Activity>>()

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { opened.add(it) }.get()

    @After
    fun tearDown() {
        // the screens go before the skin is reset, so that no redraw of theirs is left for the next test
        opened.reversed().forEach { it.pause().stop().destroy() }
        store.organizations().forEach { OrgPersonalShareInfo.getInstance().removeSkinThemeInfo(app, it.org_code) }
        // the skin manager is one for the run: it forgets the organisation whose skin it took, as a new process would
        listOf("specificSkinDarkThemeOrgCode", "orgCodeTriggeredUpdate").forEach { SkinThemeManager::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        setDarkMode(auto = false, dark = false)
        SkinThemeManager.reload()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    private fun nightOf(activity: DarkModeSettingActivity) =
        activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    private fun mainBackground() = getSkinThemeColor(app, R.color.skin_main_background)?.defaultColor

    private fun colourOf(view: View) = (view.background as ColorDrawable).color

    /** The main screen's Dark mode row, on the Me tab. */
    private fun darkModeRow(main: MainActivity): TextView {
        main.selectTab("me")
        return StartSupport.await { StartSupport.findText(main.window.decorView, main.getString(R.string.start_dark_mode)) as TextView? }
    }

    /** The main screen, on the Me tab: its window's colour, and its Dark mode row's background and text colours. */
    private fun mainColours(main: MainActivity = open(MainActivity::class.java, Intent(app, MainActivity::class.java))): List<Int> {
        val row = darkModeRow(main)
        return listOf(colourOf(main.window.decorView), colourOf(row), row.currentTextColor)
    }

    @Test
    fun pickingDarkGivesTheDarkThemeAndNightMode() {
        StartSupport.installApp(standIn.server, store.organizations().single().org_code, store.accountByLoginName("alice").user_id, "notes", "Notes", "LIGHT_APP", standIn.server.baseUrl + "app/index.html")
        val main = open(MainActivity::class.java, StartSupport.signIn("alice", "secret123"))
        darkModeRow(main).performClick()
        val setting = open(DarkModeSettingActivity::class.java, shadowOf(app).nextStartedActivity)
        // "Follow system" switched on by mistake hides the manual choice; switched off, it shows again.
        val follow = setting.findViewById<View>(R.id.swFollowSystem)
        if (!isDarkModeAuto()) follow.performClick()
        assertEquals(View.GONE, setting.findViewById<View>(R.id.layerSelectionMode).visibility)
        follow.performClick()
        assertFalse(isDarkModeAuto())
        assertEquals(View.VISIBLE, setting.findViewById<View>(R.id.layerSelectionMode).visibility)

        setting.findViewById<View>(R.id.layerSelectionDarkMode).performClick()
        assertTrue(isDarkThemeTrigger())
        assertEquals(View.VISIBLE, setting.findViewById<View>(R.id.ivSelectionDarkModeTick).visibility)
        StartSupport.waitUntil { 0xFF121212.toInt() == mainBackground() }
        assertEquals(0xFF121212.toInt(), mainBackground())
        // the screen itself stays readable: its rows and texts take the dark skin's colours
        val rows = setting.findViewById<View>(R.id.layerSelectionMode)
        StartSupport.waitUntil { 0xFF1E1E1E.toInt() == colourOf(rows) }
        assertEquals(listOf(0xFF1E1E1E.toInt(), 0xFFE6E6E6.toInt()), listOf(colourOf(rows), setting.findViewById<TextView>(R.id.tvSelectionDarkMode).currentTextColor))
        // the open screens turn too: this one's page and title, and, backed out of it, the main screen, whose tabs read
        assertEquals(listOf(0xFF121212.toInt(), 0xFFE6E6E6.toInt()), listOf(colourOf(setting.window.decorView), setting.findViewById<TextView>(R.id.title_bar_common_title).currentTextColor))
        setting.findViewById<View>(R.id.title_bar_common_back).performClick()
        assertTrue(setting.isFinishing)
        assertEquals(listOf(0xFF121212.toInt(), 0xFF1E1E1E.toInt(), 0xFFE6E6E6.toInt()), mainColours(main))
        assertEquals(emptyList<String>(), StartSupport.unreadable(main))
        // a colleague's profile reads too: its organisation and job title
        val profile = StartSupport.openProfileOf(main, "Bob")
        StartSupport.waitUntil { 0 < profile.findViewById<ViewGroup>(R.id.ll_container).childCount }
        assertEquals(emptyList<String>(), StartSupport.unreadable(profile))
        assertEquals(emptyList<String>(), StartSupport.unreadableOnMeScreens(main))
        // so does an emblem's name on its cell in My emblems
        PeopleEndpoints.addBadge(store, "b1", "Helper", null)
        PeopleEndpoints.grantBadge(store, store.accountByLoginName("alice").user_id, "b1")
        main.selectTab("me")
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(main.window.decorView, main.getString(R.string.my_emblem)) })
        val emblems = StartSupport.next()
        StartSupport.await { StartSupport.findText(emblems.window.decorView, "Helper") }
        assertEquals(emptyList<String>(), StartSupport.unreadable(emblems))
        // Lock and biometrics' and Developer settings' rows take the dark skin's rows' colour, and the search reads
        listOf(R.string.start_biometric_lock, R.string.start_dev_setting).forEach {
            main.selectTab("me")
            StartSupport.tapRow(StartSupport.await { StartSupport.findText(main.window.decorView, main.getString(it)) })
            val screen = StartSupport.await { shadowOf(app).nextStartedActivity }.let { open(Class.forName(it.component!!.className) as Class<Activity>, it) }
            assertEquals(main.getString(it), listOf(0xFF1E1E1E.toInt()), screen.findViewById<ViewGroup>(R.id.rvSettingList).children.map { colourOf(it) }.distinct().toList())
        }
        main.selectTab("im")
        main.findViewById<View>(R.id.v_item_0_layout_flow_in_title_bar_federation).performClick()
        assertEquals(emptyList<String>(), StartSupport.unreadable(open(NewSearchActivity::class.java, shadowOf(app).nextStartedActivity)))
        // the organisation's app's detail in the store: its Open, a word on its own button, reads at 4.5:1
        main.selectTab("app")
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(main.window.decorView, main.getString(R.string.app_store)) })
        val apps = StartSupport.await { shadowOf(app).nextStartedActivity }.let { open(Class.forName(it.component!!.className) as Class<Activity>, it) }
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(apps.window.decorView, "Notes") })
        val appDetail = StartSupport.next()
        val openWord = StartSupport.await { StartSupport.findText(appDetail.window.decorView, main.getString(R.string.open)) as TextView? }
        assertTrue(StartSupport.contrast(openWord.currentTextColor, openWord) >= 4.5)
        // a schedule made from the calendar's New schedule: its detail, with the answer bar at its foot, reads
        StartSupport.tapRow(StartSupport.findText(main.window.decorView, main.getString(R.string.calendar_schedule))!!)
        val calendar = open(CalendarActivity::class.java, shadowOf(app).nextStartedActivity)
        // the calendar's first load makes the default calendar that the new schedule goes in, and stores it off the main thread, where the form reads it
        StartSupport.waitUntil(Duration.ofSeconds(30)) { !CalendarRepository.getInstance().queryByCalendarId(store.accountByLoginName("alice").user_id).isNullOrEmpty() }
        calendar.findViewById<View>(R.id.btNewSchedules).performClick()
        val create = StartSupport.next()
        create.findViewById<TextView>(R.id.etTitle).text = "Stand-up"
        // the form fills its times and the calendar that the schedule goes in from queries off the main thread (slow on a loaded machine); Save needs both
        StartSupport.waitUntil(Duration.ofSeconds(30)) { create.findViewById<TextView>(R.id.tvBeginTime).text.isNotEmpty() && create.findViewById<TextView>(R.id.tvCalendarName).text.isNotEmpty() }
        create.findViewById<View>(R.id.btSave).performClick()
        StartSupport.waitUntil { store.table("schedules").isNotEmpty() }
        StartSupport.waitUntil { create.isFinishing }
        // the form stores the new schedule off the main thread, and the calendar asks the server only for what changed after the stored ones
        StartSupport.waitUntil { -1L != ScheduleRepository.getInstance().queryScheduleForRefreshTime(store.accountByLoginName("alice").user_id) }
        val schedules = open(CalendarActivity::class.java).findViewById<View>(R.id.rvSchedules)
        StartSupport.tapRow(StartSupport.await { schedules.measure(0, 0); schedules.layout(0, 0, 480, 1600); StartSupport.findText(schedules, "Stand-up") })
        val detail = StartSupport.next()
        StartSupport.waitUntil { null != StartSupport.findText(detail.window.decorView, "Stand-up") }
        assertEquals(emptyList<String>(), StartSupport.unreadable(detail))
        // and a new task's priority sheet and private sheet
        StartSupport.tapRow(StartSupport.findText(main.window.decorView, main.getString(R.string.task))!!)
        StartSupport.next().findViewById<View>(R.id.fabNewTask).performClick()
        val newTask = StartSupport.next()
        newTask.findViewById<View>(R.id.llPriority).performClick()
        assertEquals(emptyList<String>(), StartSupport.unreadable(ShadowDialog.getLatestDialog()))
        StartSupport.tapRow(StartSupport.findText(newTask.findViewById(R.id.flAddMore), main.getString(R.string.task_tab_add_secret))!!)
        assertEquals(emptyList<String>(), StartSupport.unreadable(ShadowDialog.getLatestDialog()))
        // its Submit once a title is typed, the deadline picker and the picked deadline read
        newTask.findViewById<TextView>(R.id.etTaskContent).text = "Report"
        newTask.findViewById<View>(R.id.llDeadLineTime).performClick()
        val picker = ShadowDialog.getLatestDialog()
        assertEquals(emptyList<String>(), StartSupport.unreadable(picker))
        StartSupport.findText(picker.window!!.decorView, main.getString(R.string.ok))!!.performClick()
        assertEquals(emptyList<String>(), StartSupport.unreadable(newTask))
        // its back arrow asks "Discard this task?" on the dark popup page, where its words read and its Cancel and OK (on no button of their own) at 4.5:1;
        // the Cancel keeps the colour that New task gives it, the OK takes the skin's
        newTask.findViewById<View>(R.id.title_bar_common_back).performClick()
        val discard = ShadowDialog.getLatestDialog()
        val (cancel, ok) = listOf(android.R.string.cancel, R.string.ok).map { StartSupport.findText(discard.window!!.decorView, main.getString(it)) as TextView }
        assertTrue(StartSupport.unreadable(discard).isEmpty() && listOf(cancel, ok).all { StartSupport.contrast(it.currentTextColor, it) >= 4.5 })
        assertEquals(ContextCompat.getColor(newTask, R.color.skin_secondary_text), cancel.currentTextColor)
        cancel.performClick()
        val next = open(DarkModeSettingActivity::class.java)
        assertEquals(Configuration.UI_MODE_NIGHT_YES, nightOf(next))
        assertEquals(0xFF121212.toInt(), colourOf(next.window.decorView))
        assertEquals(listOf(0xFF121212.toInt(), 0xFF1E1E1E.toInt(), 0xFFE6E6E6.toInt()), mainColours())

        next.findViewById<View>(R.id.layerSelectionNormalMode).performClick()
        assertFalse(isDarkThemeTrigger())
        assertEquals(View.VISIBLE, next.findViewById<View>(R.id.ivSelectionNormalModeTick).visibility)
        StartSupport.waitUntil { 0xFFF5F6F7.toInt() == mainBackground() }
        assertEquals(0xFFF5F6F7.toInt(), mainBackground())
        StartSupport.waitUntil { 0xFFF5F6F7.toInt() == colourOf(next.window.decorView) }
        assertEquals(0xFFF5F6F7.toInt(), colourOf(next.window.decorView))
        assertEquals(listOf(0xFFF5F6F7.toInt(), 0xFFFFFFFF.toInt(), 0xFF191B1D.toInt()), mainColours(main))
        assertEquals(emptyList<String>(), StartSupport.unreadable(main))
        assertEquals(listOf(0xFFF5F6F7.toInt(), 0xFFFFFFFF.toInt(), 0xFF191B1D.toInt()), mainColours())

        // the organisation publishes its skin: the next start takes it, and a screen opened then opens in the skin's page colour
        val ocean = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use {
                it.putNextEntry(ZipEntry("theme.json"))
                it.write("""{"theme": "ocean", "version": 1, "color": {"main_background": "#FFE3F2FD"}}""".toByteArray())
            }
        }.toByteArray()
        SkinThemeEndpoints.publishTheme(store, store.accountByLoginName("alice").domain_id, store.organizations().single().org_code, "ocean", ocean)
        val restarted = open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        StartSupport.waitUntil { 0xFFE3F2FD.toInt() == mainBackground() }
        darkModeRow(restarted).performClick()
        assertEquals(0xFFE3F2FD.toInt(), colourOf(open(DarkModeSettingActivity::class.java, shadowOf(app).nextStartedActivity).window.decorView))
    }
}
