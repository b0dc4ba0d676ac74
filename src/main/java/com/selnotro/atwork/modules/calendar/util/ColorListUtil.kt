/*
 * Maps a schedule colour hex string either to a short type key or to a localised colour name. Both
 * functions list the same eight hex values, so a colour added to one belongs in the other.
 */
package com.selnotro.atwork.modules.calendar.util

import com.velbevan.workplus.nanxing.R
import com.w6s.ctxApp

class ColorListUtil {

    companion object{


        fun colorToType(color: String): String{
            // Matching is exact and case-sensitive, so "#fb0055" or a value without '#' falls
            // through to "".
            when(color){
                "#FB0055" -> return "red"
                "#FD8207"-> return "org"
                "#FEC30A"-> return "yel"
                "#56D72B"-> return "green"
                "#1BADF8"-> return "blue"
                "#1A98FF"-> return "deep_blue"
                "#BF57DA"-> return "purple"
                "#D49D55"-> return "brown"
            }
            // Unknown colours give an empty string rather than an exception.
            return ""
        }

        fun colorToName(color: String): String{
            when(color){
                "#FB0055" -> return ctxApp.getString(R.string.calendar_color_red)
                "#FD8207"-> return ctxApp.getString(R.string.calendar_color_org)
                "#FEC30A"-> return ctxApp.getString(R.string.calendar_color_yellow)
                "#56D72B"-> return ctxApp.getString(R.string.calendar_color_green)
                "#1BADF8"-> return ctxApp.getString(R.string.calendar_color_cyan)
                "#1A98FF"-> return ctxApp.getString(R.string.calendar_color_blue)
                "#BF57DA"-> return ctxApp.getString(R.string.calendar_color_purple)
                "#D49D55"-> return ctxApp.getString(R.string.calendar_color_brown)
            }
            return ""
        }

    }
}
