package com.selnotro.atwork.modules.main.model

/**
 * Where main flow entries are placed, and how many items each place holds.
 * An item count of -1 means the place has no fixed limit.
 */
enum class MainFlowLayout {

    ABOVE_CHAT_LIST {
        override fun itemCount(): Int {
            return 5
        }
    },



    SEARCH_BAR {
        override fun itemCount(): Int {
            return 1
        }
    },

    /**
     * The W6S title bar fits four entries, the federation one only two.
     */
    IN_TITLE_BAR_W6S {
        override fun itemCount(): Int {
            return 4
        }
    },


    IN_TITLE_BAR_FEDERATION {
        override fun itemCount(): Int {
            return 2
        }
    },


    IN_CHAT_LIST_POPUP_MORE {
        override fun itemCount(): Int {
            return -1
        }
    },


    IN_CONTACT_LIST_POPUP_MORE {
        override fun itemCount(): Int {
            return -1
        }
    };


    /**
     * Callers must check for -1 before using the count as a size or limit.
     */
    abstract fun itemCount(): Int
}
