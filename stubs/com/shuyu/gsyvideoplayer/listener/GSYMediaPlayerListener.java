// Stand-in for GSYVideoPlayer (not served by the registry): the player view as the shared media manager drives it.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {

    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onSeekComplete();

    void onError(int what, int extra);

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);
}
