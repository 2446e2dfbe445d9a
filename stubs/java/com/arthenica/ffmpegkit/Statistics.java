/* Stand-in for com.arthenica.ffmpegkit.Statistics (ffmpeg-kit, not served on Maven Central): progress of a session. */
package com.arthenica.ffmpegkit;

public class Statistics {

    private final long sessionId;
    /**
     * Only time is kept, unlike the library's Statistics, which also carries frame number, size,
     * bitrate and speed.
     */
    private final double time;

    public Statistics(long sessionId, double time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Output time processed so far, in milliseconds. */
    public double getTime() {
        return time;
    }
}
