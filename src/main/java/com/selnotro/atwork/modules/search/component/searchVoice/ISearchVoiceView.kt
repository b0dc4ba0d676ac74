package com.selnotro.atwork.modules.search.component.searchVoice

/** A press-to-talk voice input of a search bar. */
interface ISearchVoiceView {
    fun handleInit()

    fun handleDestroy()

    fun setOnSearchVoiceViewHandleListener(listener: OnSearchVoiceViewHandleListener)
}
