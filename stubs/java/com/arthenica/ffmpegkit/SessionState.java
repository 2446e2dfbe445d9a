/* Stand-in for com.arthenica.ffmpegkit.SessionState (ffmpeg-kit, not served on Maven Central). */
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED,
    RUNNING,
    FAILED,
    COMPLETED
}
