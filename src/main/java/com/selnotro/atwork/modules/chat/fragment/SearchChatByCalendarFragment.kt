package com.selnotro.atwork.modules.chat.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.databinding.FragmentSearchChatByCalendarBinding
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import java.util.Calendar

/** The messages of one chat (INTENT_SESSION_ID) on a day picked from the calendar. */
class SearchChatByCalendarFragment : SessionMessagesFragment() {

    private var dayStart = -1L

    /** The calendar lists the chat's messages by day; the day picker narrows it to one day. */
    override fun createContent(inflater: LayoutInflater, container: ViewGroup?): Pair<View, RecyclerView> {
        val binding = FragmentSearchChatByCalendarBinding.bind(inflater.inflate(R.layout.fragment_search_chat_by_calendar, container, false))
        return binding.root to binding.cv
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val now = Calendar.getInstance()
        DatePickerDialog(requireContext(), { _, year, month, day -> showDay(year, month, day) },
            now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }

    /** Lists the messages of that day (month from 0). */
    fun showDay(year: Int, month: Int, day: Int) {
        dayStart = Calendar.getInstance().apply {
            clear()
            set(year, month, day)
        }.timeInMillis
        refresh()
    }

    override fun accept(message: ChatPostMessage): Boolean =
        -1L == dayStart || message.deliveryTime in dayStart until dayStart + 24L * 3600 * 1000
}
