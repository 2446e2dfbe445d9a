/*
 * Stand-in for com.arthenica.ffmpegkit.FFmpegSession (ffmpeg-kit, not served on Maven Central):
 * one run of the host `ffmpeg` binary started by FFmpegKit.
 */
package com.arthenica.ffmpegkit;

import java.io.PrintWriter;
import java.io.StringWriter;

public class FFmpegSession {

    private final long sessionId;
    private final String[] arguments;
    private final StringBuilder output = new StringBuilder();
    private volatile SessionState state = SessionState.CREATED;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;
    private Process process;
    private boolean cancelled;

    FFmpegSession(long sessionId, String[] arguments) {
        this.sessionId = sessionId;
        this.arguments = arguments;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String[] getArguments() {
        return arguments;
    }

    public SessionState getState() {
        return state;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    public synchronized String getOutput() {
        return output.toString();
    }

    synchronized void appendOutput(String line) {
        output.append(line).append('\n');
    }

    /** Returns false when the session was cancelled before its process started. */
    synchronized boolean attach(Process process) {
        this.process = process;
        state = SessionState.RUNNING;
        return !cancelled;
    }

    synchronized void cancel() {
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
    }

    synchronized void complete(int exitCode) {
        returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : exitCode);
        state = SessionState.COMPLETED;
    }

    void fail(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        failStackTrace = writer.toString();
        state = SessionState.FAILED;
    }
}
