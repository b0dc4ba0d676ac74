package com.melletix.k9.ui.messageview

import androidx.fragment.app.Fragment

/** Holds the message views; its host closes them when a shown message goes away. */
class MessageViewContainerFragment : Fragment() {

    interface MessageViewContainerListener {
        fun closeMessageView()
    }
}
