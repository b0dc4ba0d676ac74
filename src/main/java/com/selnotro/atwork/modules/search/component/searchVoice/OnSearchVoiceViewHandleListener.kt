package com.selnotro.atwork.modules.search.component.searchVoice

/** What a voice search input reports: it started, it was cancelled (or ended), or the microphone is not allowed. */
interface OnSearchVoiceViewHandleListener {
    fun onStart()

    fun onCancel()

    fun noPermission()
}
