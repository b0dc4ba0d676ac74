// Stand-in for GSYVideoPlayer (not served by the registry): remembers which playback engine the players should use (no engine plays here).
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<? extends IPlayerManager> playManager;

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }

    public static Class<? extends IPlayerManager> getPlayManager() {
        return playManager;
    }
}
