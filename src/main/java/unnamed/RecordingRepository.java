/*
 * A capture thread reads AudioRecord in 50 ms blocks and appends the samples after a 44-byte
 * placeholder. stop() overwrites the placeholder with the real WAV header once the sample count is
 * final. start, pause, resume and stop share thread and audioRecord without locks, and only the
 * volatile flags are read across threads. samples is written by the capture thread and read by
 * stop after join.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.solrilin.podcastmaker.management.recorder.InvalidOutputFile;
import com.solrilin.podcastmaker.management.recorder.RecorderInitException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records the microphone with AudioRecord (16-bit mono PCM, 44.1 kHz) into a WAV file. The
 * listeners get the level and the recorded time while recording, and onStop then onSaved when
 * stop() has closed the file. Callbacks run on the main thread.
 */
public final class RecordingRepository {
    public static final int SAMPLE_RATE = 44100;

    /**
     * Copy-on-write, so listeners may be added or removed while a posted dispatch is iterating
     * them on the main thread.
     */
    public final List<RecorderListener> listeners = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioRecord audioRecord;
    private RandomAccessFile output;
    private File file;
    private Thread thread;
    private volatile boolean stopRequested;
    private volatile boolean paused;
    private volatile boolean writeFailed;
    /**
     * Count of mono 16-bit samples written so far; the data's byte length is twice this.
     */
    private long samples;

    /**
     * True while sound is being captured; false when stopped or paused.
     */
    public boolean isRecording() {
        return thread != null && !paused;
    }

    public void start(File targetFile) {
        // A second start while a recording is running or paused does nothing, so the open file is
        // never replaced.
        if (thread != null) {
            return;
        }
        try {
            output = new RandomAccessFile(targetFile, "rw");
            // Truncates any earlier content, then reserves the 44 header bytes that writeHeader
            // fills in at stop.
            output.setLength(0);
            output.write(new byte[44]);
        } catch (IOException e) {
            ExtensionsKt.logError(e);
            dispatchError(new InvalidOutputFile());
            return;
        }
        // The buffer is at least SAMPLE_RATE / 5 = 8820 bytes, which is 4410 samples or 100 ms,
        // even if the platform minimum is smaller.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // A constructed AudioRecord can still be uninitialised; this check sends that case
            // down the same error path as a thrown exception.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("AudioRecord is not initialized");
            }
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            ExtensionsKt.logError(e);
            // On failure the half-built recorder is released and the file is closed, leaving the
            // repository idle so start can be tried again.
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            closeOutput();
            dispatchError(new RecorderInitException());
            return;
        }
        file = targetFile;
        samples = 0;
        paused = false;
        stopRequested = false;
        writeFailed = false;
        thread = new Thread(this::capture, "RecordingRepository");
        thread.start();
        dispatch(listener -> listener.onStart(targetFile));
    }

    public void pause() {
        if (thread == null || paused) {
            return;
        }
        // paused is set before the recorder stops, so data from a read that returns early is
        // dropped by the capture loop rather than written.
        paused = true;
        audioRecord.stop();
        dispatch(RecorderListener::onPause);
    }

    public void resume() {
        if (thread == null || !paused) {
            return;
        }
        audioRecord.startRecording();
        paused = false;
        dispatch(RecorderListener::onResume);
    }

    /**
     * Ends the recording and completes the WAV header; the file is whole when this returns.
     */
    public void stop() {
        Thread capture = thread;
        if (capture == null) {
            return;
        }
        // stopRequested is set before audioRecord.stop, so a blocked read that returns is skipped
        // and the loop exits.
        stopRequested = true;
        audioRecord.stop();
        try {
            // Joining waits for the last write, so samples is final and output is no longer
            // touched when the header is built.
            capture.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        thread = null;
        paused = false;
        audioRecord.release();
        audioRecord = null;
        File savedFile = file;
        // A failed capture write has already reported its own error, so only a header failure
        // reports one here.
        boolean saved = writeHeader() && !writeFailed;
        closeOutput();
        dispatch(RecorderListener::onStop);
        if (saved) {
            dispatch(listener -> listener.onSaved(savedFile));
        } else if (!writeFailed) {
            dispatchError(new InvalidOutputFile());
        }
    }

    /**
     * Reads 50 ms at a time. The loop never gets ahead of the wall clock, so a source that answers
     * at once still gives a recording as long as the time it ran.
     */
    private void capture() {
        // 44100 / 20 = 2205 samples per read, i.e. 50 ms, held as 4410 little-endian bytes.
        short[] buffer = new short[SAMPLE_RATE / 20];
        byte[] bytes = new byte[buffer.length * 2];
        // activeMillis sums the finished recording stretches and resumedAt marks the start of the
        // current one, so paused time is left out of the clock.
        long activeMillis = 0;
        long resumedAt = now();
        boolean wasPaused = false;
        while (!stopRequested) {
            if (paused) {
                // The first idle pass after a pause closes the running stretch, adding its length
                // to activeMillis once.
                if (!wasPaused) {
                    activeMillis += now() - resumedAt;
                    wasPaused = true;
                }
                pause(10);
                continue;
            }
            if (wasPaused) {
                resumedAt = now();
                wasPaused = false;
            }
            // Pacing example: 20 reads give 44100 samples, or 1000 ms. If only 900 ms of active
            // time has passed, ahead is 100 and the loop sleeps 100 ms before reading again.
            long recordedMillis = samples * 1000 / SAMPLE_RATE;
            long ahead = recordedMillis - (activeMillis + now() - resumedAt);
            if (ahead > 0) {
                pause(ahead);
                continue;
            }
            int read = audioRecord.read(buffer, 0, buffer.length);
            // A read that fails or returns nothing sleeps 10 ms. Data read after a pause or stop
            // request is dropped, staying out of both the file and the count.
            if (read <= 0 || paused || stopRequested) {
                if (read <= 0) {
                    pause(10);
                }
                continue;
            }
            int level = 0;
            for (int i = 0; i < read; i++) {
                short sample = buffer[i];
                // Each 16-bit sample is written low byte first, the byte order of WAV PCM data.
                bytes[2 * i] = (byte) sample;
                bytes[2 * i + 1] = (byte) (sample >> 8);
                // Math.abs on the int turns -32768 into 32768, which the later min clamps to
                // 32767.
                level = Math.max(level, Math.abs((int) sample));
            }
            try {
                output.write(bytes, 0, read * 2);
            } catch (IOException e) {
                ExtensionsKt.logError(e);
                writeFailed = true;
                dispatchError(new InvalidOutputFile());
                // After a failed write the loop ends. stop must still run to release the recorder,
                // and it then skips onSaved without raising a second error.
                break;
            }
            samples += read;
            final int currentLevel = Math.min(level, 32767);
            final long time = samples * 1000 / SAMPLE_RATE;
            dispatch(listener -> {
                listener.onLevel(currentLevel);
                listener.onTime(time);
            });
        }
    }

    /**
     * Wall-clock milliseconds (not SystemClock, which a test may drive by hand).
     */
    private static long now() {
        // nanoTime measures elapsed time only; dividing by 1,000,000 gives milliseconds, and only
        // differences of these values are used.
        return System.nanoTime() / 1000000;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private boolean writeHeader() {
        try {
            long dataSize = samples * 2;
            byte[] header = new byte[44];
            putText(header, 0, "RIFF");
            // RIFF chunk size is the file length minus the 8 bytes of the tag and this field, i.e.
            // 36 header bytes plus the data.
            putInt(header, 4, (int) (36 + dataSize));
            putText(header, 8, "WAVE");
            putText(header, 12, "fmt ");
            putInt(header, 16, 16);
            // Format 1 (PCM) and 1 channel; byte rate 44100 * 2 = 88200 and block align 2 follow
            // from 16-bit mono.
            putShort(header, 20, 1);
            putShort(header, 22, 1);
            putInt(header, 24, SAMPLE_RATE);
            putInt(header, 28, SAMPLE_RATE * 2);
            putShort(header, 32, 2);
            putShort(header, 34, 16);
            putText(header, 36, "data");
            // Data size in bytes; for example, 10 s is 441000 samples and 882000 bytes.
            putInt(header, 40, (int) dataSize);
            output.seek(0);
            output.write(header);
            return true;
        } catch (IOException e) {
            ExtensionsKt.logError(e);
            return false;
        }
    }

    private void closeOutput() {
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException e) {
            ExtensionsKt.logError(e);
        }
        output = null;
    }

    private static void putText(byte[] target, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            target[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void putInt(byte[] target, int offset, int value) {
        putShort(target, offset, value);
        putShort(target, offset + 2, value >> 16);
    }

    private static void putShort(byte[] target, int offset, int value) {
        target[offset] = (byte) value;
        target[offset + 1] = (byte) (value >> 8);
    }

    private void dispatchError(RecorderException exception) {
        dispatch(listener -> listener.onError(exception));
    }

    private void dispatch(Event event) {
        // Each event runs later on the main looper and reaches the listeners registered when it
        // runs, not when it was posted.
        handler.post(() -> {
            for (RecorderListener listener : listeners) {
                event.send(listener);
            }
        });
    }

    private interface Event {
        void send(RecorderListener listener);
    }
}
