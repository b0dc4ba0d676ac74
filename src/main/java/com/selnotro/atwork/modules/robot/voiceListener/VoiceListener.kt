package com.selnotro.atwork.modules.robot.voiceListener

interface VoiceListener {



    /**
     * Reports the failure words together with a message type.
     */
    interface VoiceCallBack {
        fun onFail(failWords: String, messageType: Int)
    }


}
