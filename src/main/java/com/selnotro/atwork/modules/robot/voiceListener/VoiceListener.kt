package com.selnotro.atwork.modules.robot.voiceListener

interface VoiceListener {



    /**
     * Reports the error message together with an error code.
     */
    interface VoiceCallBack {
        fun onFail(errorMessage: String, errCode: Int)
    }


}
