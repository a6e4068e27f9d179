// Stand-in for ijkplayer (tv.danmaku.ijk, not served by any registry): the player's end-of-playback callback.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
