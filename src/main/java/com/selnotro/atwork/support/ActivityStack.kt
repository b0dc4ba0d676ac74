/*
 * Pairs an activity with the string id it is tracked under.
 */
package com.selnotro.atwork.support

import android.app.Activity

class ActivityStack(val id: String, val activity: Activity)
