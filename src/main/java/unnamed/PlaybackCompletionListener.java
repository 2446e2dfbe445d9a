package unnamed;

import android.media.MediaPlayer;

/**
 * A file that plays to its end stops the player, which tells the listeners.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final RecordingManager manager;

    public PlaybackCompletionListener(RecordingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Completion goes through the same stop as a user stop, so listeners see no difference.
        manager.stop();
    }
}
