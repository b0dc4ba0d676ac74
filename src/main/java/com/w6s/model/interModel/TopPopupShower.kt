/*
 * Mutable holder of display strings and an icon resource id; every string starts empty and the
 * icon id starts at -1.
 */
package com.w6s.model.interModel

class TopPopupShower() {
    var domainId: String = ""
    var userAvatar: String = ""
    var username: String = ""
    var showerLeftBtnText: String = ""
    var showerRightBtnText: String = ""
    var showerSummary1: String = ""
        private set
    var showerSummary2: String = ""
    var showerContent: String = ""
    var showerTitle: String = ""
    var showerIconRes: Int = -1
}
