/* Stand-in for com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback (ffmpeg-kit, not served on Maven Central). */
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
