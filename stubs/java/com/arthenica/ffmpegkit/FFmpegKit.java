/*
 * Stand-in for com.arthenica.ffmpegkit.FFmpegKit (ffmpeg-kit, not served on Maven Central).
 * Runs each command through the host's `ffmpeg` binary (Debian's ffmpeg package) in a
 * background thread and reports progress, logs and completion through the same callbacks.
 */
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpegKit {

    private static final AtomicLong sessionIds = new AtomicLong(1);
    private static final Map<Long, FFmpegSession> sessions = new ConcurrentHashMap<>();

    private FFmpegKit() {
    }

    /**
     * Takes the argument array here; in ffmpeg-kit, executeAsync takes one command string and
     * executeWithArgumentsAsync takes an array.
     */
    public static FFmpegSession executeAsync(String[] arguments,
                                             FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback,
                                             StatisticsCallback statisticsCallback) {
        final FFmpegSession session = new FFmpegSession(sessionIds.getAndIncrement(), arguments);
        sessions.put(session.getSessionId(), session);
        // Each session gets a new thread, with no cap on how many run at once, while ffmpeg-kit
        // queues async sessions on a fixed thread pool.
        Thread thread = new Thread(() -> {
            run(session, logCallback, statisticsCallback);
            sessions.remove(session.getSessionId());
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        }, "ffmpeg-session-" + session.getSessionId());
        thread.setDaemon(true);
        thread.start();
        return session;
    }

    /** Stops the running session with the given id; it then completes with the cancel code. */
    public static void cancel(long sessionId) {
        FFmpegSession session = sessions.get(sessionId);
        if (session != null) {
            session.cancel();
        }
    }

    private static void run(FFmpegSession session, LogCallback logCallback,
                            StatisticsCallback statisticsCallback) {
        List<String> command = new ArrayList<>();
        // Runs the ffmpeg found on the host's PATH as a separate process, while ffmpeg-kit runs
        // its bundled native library inside the app.
        command.add("ffmpeg");
        command.add("-hide_banner");
        command.add("-nostdin");
        command.add("-nostats");
        command.add("-progress");
        command.add("pipe:1");
        for (String argument : session.getArguments()) {
            command.add(argument);
        }
        Process process;
        try {
            process = new ProcessBuilder(command).start();
        } catch (IOException e) {
            session.fail(e);
            return;
        }
        if (!session.attach(process)) {
            process.destroy();
        }
        Thread errorReader = new Thread(() -> {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    session.appendOutput(line);
                    if (logCallback != null) {
                        logCallback.apply(new Log(session.getSessionId(), line));
                    }
                }
            } catch (IOException ignored) {
            }
        });
        errorReader.setDaemon(true);
        errorReader.start();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // -progress writes key=value lines; out_time_us (named out_time_ms before) is microseconds
                if (line.startsWith("out_time_ms=") && statisticsCallback != null) {
                    try {
                        long micros = Long.parseLong(line.substring("out_time_ms=".length()).trim());
                        // Only the time is reported; ffmpeg-kit's Statistics also carry frame
                        // number, fps, quality, size, bitrate and speed.
                        statisticsCallback.apply(new Statistics(session.getSessionId(), micros / 1000.0));
                    } catch (NumberFormatException ignored) {
                        // "N/A" before the first frame
                    }
                }
            }
        } catch (IOException ignored) {
        }
        try {
            int exitCode = process.waitFor();
            errorReader.join();
            session.complete(exitCode);
        } catch (InterruptedException e) {
            process.destroy();
            session.fail(e);
        }
    }
}
