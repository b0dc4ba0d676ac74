// Stand-in for GSYVideoPlayer (not served by the registry): a playback engine that PlayerFactory can be told to use.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
