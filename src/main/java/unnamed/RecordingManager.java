/*
 * Plays an audio file through one MediaPlayer, optionally routed to the earpiece, and reports
 * start, pause, resume, stop, progress and errors to listeners. init must run once before
 * playback. play, playFrom and playRange all lead to startPlayback, which prepares the player,
 * seeks, starts it and begins a main-thread polling loop in updateProgress; that loop feeds
 * onProgress and stops playback at endPosition. In earpiece mode, acquireResources and
 * releaseResources bracket playback: they take and give back a wake lock, a keyguard lock,
 * communication audio mode and a proximity listener whose readings switch the speakerphone. Every
 * method reads and writes the shared state, the -1 position sentinels and the listener list.
 */
package unnamed;

import android.app.KeyguardManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import co.solvaza.library.views.BaseApplication;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class RecordingManager implements AudioPlayer, SensorEventListener {
    /**
     * Decides which calls have any effect: pause acts only in PLAYING, resume only in PAUSE, and
     * the progress loop keeps going only in PLAYING.
     */
    public PlaybackState state = PlaybackState.IDLE;
    /**
     * -1 means no saved position. Any other value is the player offset where resume, or a restart
     * in startPlayback, continues.
     */
    public long pausedPosition = -1;
    /**
     * The last position sent to listeners. updateProgress compares each new reading with it so
     * that reported progress never moves backwards.
     */
    public long lastPosition;
    /**
     * -1 means unset. startPlayback seeks to startPosition when no paused position is saved, and
     * updateProgress stops playback once lastPosition reaches endPosition.
     */
    public long startPosition = -1;
    public long endPosition = -1;
    public MediaPlayer mediaPlayer;
    /**
     * Main-looper handler that runs the progress loop. pause and stopPlayback remove all of its
     * pending posts, which ends the loop.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The list is replaced, never changed in place: add and remove each build a new list. A
     * listener that changes the list during a notification therefore does not disturb the loop
     * still iterating the old one.
     */
    public List<? extends AudioPlayer.PlayerListener> callbacks = Collections.emptyList();
    public PowerManager.WakeLock wakeLock;
    public KeyguardManager.KeyguardLock keyguardLock;

    public final Lazy sensorManager = ContextUtils.lazy(SensorManagerProvider.INSTANCE);
    /**
     * Resolved through the sensor manager. It is null when there is no sensor manager or no
     * default sensor of type 8, and onSensorChanged then ignores every event.
     */
    public final Lazy proximitySensor = ContextUtils.lazy(() -> {
        SensorManager sensorManager2 = getSensorManager();
        if (sensorManager2 == null) {
            return null;
        }
        return sensorManager2.getDefaultSensor(8);
    });
    public final Lazy audioManager = ContextUtils.lazy(AudioManagerProvider.INSTANCE);
    /**
     * Set on each play call. When true, startPlayback uses the voice-call stream, and
     * acquireResources and releaseResources bracket playback.
     */
    public boolean useEarpiece;

    @Override
    public void pause() {
        // Cancels the pending progress tick first, so no onProgress arrives after the pause.
        this.handler.removeCallbacksAndMessages(null);
        try {
            if (this.state == PlaybackState.PLAYING) {
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.pause();
                }
                MediaPlayer mediaPlayer3 = this.mediaPlayer;
                // The position is read after the player has paused, so resume returns to exactly
                // this point. Without a player it falls back to -1, the no-position sentinel.
                this.pausedPosition = mediaPlayer3 == null ? -1 : (long) mediaPlayer3.getCurrentPosition();
                this.state = PlaybackState.PAUSE;
                // In earpiece mode the locks and the proximity listener are given up while paused
                // and taken again by resume.
                if (this.useEarpiece) {
                    releaseResources();
                }
                Iterator<? extends AudioPlayer.PlayerListener> it = this.callbacks.iterator();
                while (it.hasNext()) {
                    it.next().onPause();
                }
            }
        } catch (IllegalStateException e) {
            // A MediaPlayer call made in a state the player rejects throws IllegalStateException;
            // the error is reported to listeners instead of being thrown on.
            notifyError(e);
        }
    }

    @Override
    public boolean addCallback(AudioPlayer.PlayerListener playerCallback) {
        Intrinsics.checkNotNullParameter(playerCallback, "callback");
        int preLength = this.callbacks.size();
        List<? extends AudioPlayer.PlayerListener> updatedList = CollectionsKt.plus(this.callbacks, playerCallback);
        this.callbacks = updatedList;
        if (preLength == 0 || preLength == updatedList.size()) {
            return false;
        }
        return true;
    }

    @Override
    public void removeCallback(AudioPlayer.PlayerListener playerCallback) {
        Intrinsics.checkNotNullParameter(playerCallback, "callback");
        this.callbacks = CollectionsKt.minus(this.callbacks, playerCallback);
    }

    @Override
    public void resume() {
        try {
            if (this.state == PlaybackState.PAUSE) {
                if (this.useEarpiece) {
                    acquireResources();
                }
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                if (mediaPlayer2 != null) {
                    // Seeks to the position saved by pause, or to a newer one set through seekTo
                    // while paused.
                    mediaPlayer2.seekTo((int) this.pausedPosition);
                }
                MediaPlayer mediaPlayer3 = this.mediaPlayer;
                if (mediaPlayer3 != null) {
                    mediaPlayer3.start();
                }
                this.pausedPosition = -1;
                this.state = PlaybackState.PLAYING;
                // Restarts the polling loop that pause cancelled.
                updateProgress();
                Iterator<? extends AudioPlayer.PlayerListener> it = this.callbacks.iterator();
                while (it.hasNext()) {
                    it.next().onResume();
                }
            }
        } catch (IllegalStateException e) {
            notifyError(e);
        }
    }

    @Override
    public boolean seekTo(long position) {
        // While paused, the new position is only stored and is applied later by resume. While
        // playing, the player seeks at once. In any other state nothing changes and the method
        // returns false. Example: when paused, seekTo(5000) sets pausedPosition and lastPosition
        // to 5000, and resume then seeks to 5000.
        if (!isPaused()) {
            if (isPlaying()) {
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.seekTo((int) position);
                }
                this.lastPosition = (int) position;
                return true;
            }
            return false;
        }
        this.pausedPosition = position;
        this.lastPosition = (int) position;
        return true;
    }

    @Override
    public void play(String path, boolean useEarpiece2) {
        Intrinsics.checkNotNullParameter(path, "path");
        try {
            // A running playback is stopped first, so its listeners get onStop and its earpiece
            // resources are released.
            if (this.state == PlaybackState.PLAYING) {
                stopPlayback();
            }
            this.useEarpiece = useEarpiece2;
            this.pausedPosition = -1;
            // Progress starts at the requested start position, or at 0 when none is set (-1).
            this.lastPosition = this.startPosition == -1 ? 0 : this.startPosition;
            startPlayback(path);
        } catch (IllegalStateException e) {
            // If the first attempt fails, earpiece resources are released and the start is tried
            // once more. If the retry also fails, listeners get the error and releaseResources
            // runs whatever the mode.
            try {
                if (this.useEarpiece) {
                    releaseResources();
                }
                startPlayback(path);
            } catch (IllegalStateException exception) {
                notifyError(exception);
                releaseResources();
            }
        }
    }

    @Override
    public void init() {
        // Creates the only player. init must come before any play call, and a second call throws.
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
            return;
        }
        throw new IllegalStateException("AudioPlayer is initialized already!");
    }

    @Override
    public boolean isPlaying() {
        return this.state == PlaybackState.PLAYING;
    }

    @Override
    public void playRange(String path, long startPosition2, long endPosition2, boolean useEarpiece2) {
        Intrinsics.checkNotNullParameter(path, "path");
        // Both bounds are set before play. Example: called while nothing is playing,
        // playRange(path, 2000, 5000, false) seeks to 2000 and stops at the first tick that
        // reports 5000 or more.
        this.startPosition = startPosition2;
        this.lastPosition = startPosition2;
        this.endPosition = endPosition2;
        play(path, useEarpiece2);
    }

    @Override
    public boolean isPaused() {
        return this.state == PlaybackState.PAUSE;
    }

    @Override
    public void playFrom(String path, long startPosition2, boolean useEarpiece2) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.startPosition = startPosition2;
        this.lastPosition = startPosition2;
        // endPosition -1 means playback runs to the end of the file.
        this.endPosition = -1;
        play(path, useEarpiece2);
    }

    /**
     * Undoes acquireResources step by step. Each step checks for null, so the method can run when
     * nothing was acquired, as happens on play's failure path.
     */
    public final void releaseResources() {
        PowerManager.WakeLock wakeLock2 = this.wakeLock;
        if (wakeLock2 != null) {
            wakeLock2.release();
        }
        this.wakeLock = null;
        KeyguardManager.KeyguardLock keyguardLock2 = this.keyguardLock;
        if (keyguardLock2 != null) {
            keyguardLock2.reenableKeyguard();
        }
        this.keyguardLock = null;
        SensorManager sensorManager2 = getSensorManager();
        if (sensorManager2 != null) {
            sensorManager2.unregisterListener(this);
        }
        AudioManager audioManager2 = getAudioManager();
        if (audioManager2 != null) {
            audioManager2.setMode(AudioManager.MODE_NORMAL);
        }
        AudioManager audioManager3 = getAudioManager();
        if (audioManager3 != null) {
            audioManager3.setSpeakerphoneOn(true);
        }
    }

    public final void acquireResources() {
        // The wake lock uses the proximity screen-off level, so the screen can turn off while the
        // proximity sensor is covered during earpiece playback.
        PowerManager powerManager = (PowerManager) ContextCompat.getSystemService(BaseApplication.getInstance(), PowerManager.class);
        this.wakeLock = powerManager == null ? null :
                powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, WakeLockConfig.TAG);
        PowerManager.WakeLock wakeLock2 = this.wakeLock;
        if (wakeLock2 != null) {
            wakeLock2.acquire();
        }
        KeyguardManager keyguardManager = (KeyguardManager) ContextCompat.getSystemService(BaseApplication.getInstance(), KeyguardManager.class);
        this.keyguardLock = keyguardManager != null ?
                keyguardManager.newKeyguardLock("KEYGUARD_TAG") : null;
        AudioManager audioManager2 = getAudioManager();
        if (audioManager2 != null) {
            // Communication mode begins with the speakerphone on. The proximity listener
            // registered below then switches it according to the readings.
            audioManager2.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        AudioManager audioManager3 = getAudioManager();
        if (audioManager3 != null) {
            audioManager3.setSpeakerphoneOn(true);
        }
        SensorManager sensorManager2 = getSensorManager();
        if (sensorManager2 != null) {
            // From here until releaseResources unregisters this object, onSensorChanged receives
            // proximity readings.
            sensorManager2.registerListener(this, (Sensor) this.proximitySensor.getValue(), 3);
        }
    }

    public final AudioManager getAudioManager() {
        return (AudioManager) this.audioManager.getValue();
    }

    public final SensorManager getSensorManager() {
        return (SensorManager) this.sensorManager.getValue();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Takes the first value of the reading. A null event or a null values array leaves it
        // null, and the event is ignored.
        Float f = event == null || event.values == null ? null : event.values[0];
        Sensor sensor = (Sensor) this.proximitySensor.getValue();
        if (sensor != null && f != null) {
            AudioManager audioManager2 = getAudioManager();
            if (audioManager2 == null) {
                return;
            }
            // A reading at or above the sensor's maximum range turns the speakerphone on, and
            // anything lower turns it off. Example: with a range of 5.0, a reading of 5.0 turns it
            // on and a reading of 0.0 turns it off.
            audioManager2.setSpeakerphoneOn(f.floatValue() >= sensor.getMaximumRange());
        }
    }

    public enum PlaybackState {
        IDLE,
        PLAYING,
        PAUSE,
        STOP
    }

    public final void notifyError(Exception exception) {
        Iterator<? extends AudioPlayer.PlayerListener> it = this.callbacks.iterator();
        while (it.hasNext()) {
            it.next().onError(exception);
        }
    }

    /**
     * Errors before prepare are reported, not thrown. An IOException from prepare is reported
     * too, and the earpiece resources are released.
     */
    public final void startPlayback(String path) {
        // Without init there is no player, so listeners get an error and no state changes.
        if (this.mediaPlayer == null) {
            notifyError(new IllegalStateException("AudioPlayer is not initialized yet!"));
            return;
        }
        if (this.useEarpiece) {
            acquireResources();
        }
        try {
            // The state is IDLE while the player is rebuilt, so pause and the progress loop ignore
            // this stretch.
            this.state = PlaybackState.IDLE;
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 != null) {
                // reset puts the player back into its idle state, so a new data source can be set
                // even after earlier playback.
                mediaPlayer2.reset();
            }
            MediaPlayer mediaPlayer3 = this.mediaPlayer;
            if (mediaPlayer3 != null) {
                mediaPlayer3.setDataSource(path);
            }
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            // Earpiece playback goes to the voice-call stream, and ordinary playback to the music
            // stream.
            if (this.useEarpiece) {
                builder.setLegacyStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                builder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            }
            MediaPlayer mediaPlayer4 = this.mediaPlayer;
            if (mediaPlayer4 != null) {
                mediaPlayer4.setAudioAttributes(builder.build());
            }
        } catch (Exception e) {
            notifyError(e);
        }
        MediaPlayer mediaPlayer5 = this.mediaPlayer;
        if (mediaPlayer5 != null) {
            try {
                mediaPlayer5.prepare();
            } catch (IOException e) {
                notifyError(e);
                if (this.useEarpiece) {
                    releaseResources();
                }
                return;
            }
        }
        // A saved paused position wins over the start position. play clears pausedPosition, so a
        // call coming from play seeks to startPosition when one is set.
        if (this.pausedPosition != -1) {
            MediaPlayer mediaPlayer6 = this.mediaPlayer;
            if (mediaPlayer6 != null) {
                mediaPlayer6.seekTo((int) this.pausedPosition);
            }
        } else if (this.startPosition != -1) {
            MediaPlayer mediaPlayer7 = this.mediaPlayer;
            if (mediaPlayer7 != null) {
                mediaPlayer7.seekTo((int) this.startPosition);
            }
        }
        MediaPlayer mediaPlayer8 = this.mediaPlayer;
        if (mediaPlayer8 != null) {
            mediaPlayer8.start();
        }
        // The state becomes PLAYING before listeners run, so a listener that calls pause or stop
        // from onStart finds the player active.
        this.state = PlaybackState.PLAYING;
        Iterator<? extends AudioPlayer.PlayerListener> it = this.callbacks.iterator();
        while (it.hasNext()) {
            it.next().onStart();
        }
        MediaPlayer mediaPlayer9 = this.mediaPlayer;
        if (mediaPlayer9 != null) {
            mediaPlayer9.setOnCompletionListener(new PlaybackCompletionListener(this));
        }
        // Starts the polling loop, which posts itself every 13 ms for as long as the state stays
        // PLAYING.
        updateProgress();
    }

    public final void updateProgress() {
        try {
            if (this.state == PlaybackState.PLAYING) {
                long preLastPosition = this.lastPosition;
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                long newLastPosition = mediaPlayer2 == null ? -1 : (long) mediaPlayer2.getCurrentPosition();
                // If the player reports a position behind the last one sent, the last one is moved
                // ahead by 13 instead, capped at the duration. Example: last position 1000, player
                // reports 990, duration 1005; the estimate 1013 is capped to 1005.
                if (newLastPosition < preLastPosition) {
                    long estimatePosition = preLastPosition + 13;
                    MediaPlayer mediaPlayer3 = this.mediaPlayer;
                    newLastPosition = RangesKt.coerceAtMost(estimatePosition, mediaPlayer3 == null ? Long.MAX_VALUE : (long) mediaPlayer3.getDuration());
                }
                this.lastPosition = newLastPosition;
                Iterator<? extends AudioPlayer.PlayerListener> it = this.callbacks.iterator();
                while (it.hasNext()) {
                    it.next().onProgress(newLastPosition);
                }
                // Once the range end is reached, stop resets the state. The tick posted below then
                // finds a state other than PLAYING and returns without posting again.
                if (this.endPosition != -1 && this.lastPosition >= this.endPosition) {
                    stop();
                }
            } else {
                return;
            }
        } catch (IllegalStateException e) {
            notifyError(e);
            return;
        }
        // Posts itself again on the main looper. pause and stopPlayback break this chain by
        // removing the pending post.
        this.handler.postDelayed(this::updateProgress, 13);
    }

    public final void stopPlayback() {
        // Pending progress ticks are cancelled first, so no onProgress comes after onStop.
        this.handler.removeCallbacksAndMessages(null);

        // Earpiece resources are released even when the state check below finds nothing to stop.
        if (this.useEarpiece) {
            releaseResources();
        }

        PlaybackState playbackState = this.state;
        // Only a playing or paused playback is stopped. From IDLE or STOP the method returns
        // without notifying, so repeated stops send a single onStop.
        if (playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.PAUSE) {
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.stop();
            }

            this.state = PlaybackState.STOP;
            // Range, positions and earpiece mode are reset, so the next play starts without
            // leftover bounds.
            this.startPosition = -1;
            this.endPosition = -1;
            this.pausedPosition = -1;
            this.lastPosition = 0;
            this.useEarpiece = false;
            Iterator<? extends AudioPlayer.PlayerListener> it = this.callbacks.iterator();
            while (it.hasNext()) {
                it.next().onStop();
            }
        }
    }
    @Override
    public void stop() {
        try {
            stopPlayback();
        } catch(IllegalStateException e) {
            notifyError(e);
        }
    }
}
