/* Stand-in for com.arthenica.ffmpegkit.LogCallback (ffmpeg-kit, not served on Maven Central). */
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface LogCallback {
    void apply(Log log);
}
