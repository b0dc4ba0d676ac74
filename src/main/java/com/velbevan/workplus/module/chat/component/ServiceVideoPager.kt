/*
 * Empty LinearLayout using the fragment's context; requireContext throws if unattached.
 */
package com.velbevan.workplus.module.chat.component

import android.widget.LinearLayout
import androidx.fragment.app.Fragment

class ServiceVideoPager(fragment: Fragment): LinearLayout(fragment.requireContext())
