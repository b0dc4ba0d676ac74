// Stand-in for GSYVideoPlayer's exo2 module (not served by the registry): the ExoPlayer engine's
// name for PlayerFactory; it plays nothing here.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {
}
