package com.solrilin.podcastmaker.testing

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.solrilin.podcastmaker.MyApplication
import com.solrilin.podcastmaker.data.MySharePreference
import com.solrilin.podcastmaker.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The real application Robolectric created for this test (the manifest's MyApplication). */
val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication

/**
 * Runs every task that is due on the main looper and on each background looper, after moving the
 * main looper's clock on by [advanceMs] (coroutine delays, postDelayed) when it is above 0.
 */
fun idleLoopers(advanceMs: Long = 0) {
    val main = shadowOf(Looper.getMainLooper())
    // idleFor moves the main clock on and runs what falls due on the way; idle() runs only what is
    // due now, so delayed posts stay queued.
    if (advanceMs > 0) main.idleFor(Duration.ofMillis(advanceMs)) else main.idle()
    for (looper in ShadowLooper.getAllLoopers()) {
        // Only loopers whose thread is still alive are idled.
        if (looper != Looper.getMainLooper() && looper.thread.isAlive) shadowOf(looper).idle()
    }
    // Work run on the background loopers may post back to the main thread, so the main looper is
    // drained a second time.
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Idles the loopers until [condition] holds, sleeping a little between tries while work runs on
 * real threads (ffmpeg, WorkManager, Room, Dispatchers.IO); the main looper's clock moves on as
 * real time does. Fails after [timeoutMs] of real time.
 */
fun waitUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    idleLoopers()
    while (!condition()) {
        // The deadline is checked only after the condition fails, so the condition is always tried
        // at least once, and a condition that holds at the deadline still passes.
        if (System.currentTimeMillis() > end) throw AssertionError("timed out after $timeoutMs ms waiting for $what")
        Thread.sleep(STEP_MS)
        // The main clock moves by the same 20 ms that was just slept, so delays on the main looper
        // keep pace with the real threads.
        idleLoopers(STEP_MS)
    }
}

private const val STEP_MS = 20L

/**
 * Starts the app the quick way a returning user does (onboarding already seen): MainActivity,
 * created, started, resumed and laid out, with its two tabs added. Its launch-time direct store
 * intent stays in the started-activities queue (ShadowApplication.getNextStartedActivity).
 */
fun startMainScreen(): ActivityController<MainActivity> {
    // Set before the activity is built, because MainActivity reads it while it is created.
    MySharePreference(app).stopShowOnboard = true
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    idleLoopers()
    return controller
}

/**
 * Makes a [seconds] long sine tone with the host's ffmpeg: [dir]/[name], format by the name's
 * extension (wav, mp3, m4a, ...), mono 44.1 kHz.
 */
fun makeAudio(dir: File, name: String = "tone.wav", seconds: Double = 1.0, frequency: Int = 440): File {
    val out = File(dir, name)
    dir.mkdirs()
    val process = ProcessBuilder(
        "ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
        "-i", "sine=frequency=$frequency:duration=$seconds", "-ar", "44100", "-ac", "1", out.path
    ).redirectErrorStream(true).start()
    // The output is read before waiting, so a full pipe can't stall ffmpeg. On failure the log
    // goes into the error.
    val log = process.inputStream.bufferedReader().readText()
    // exitValue() is reached only once waitFor returned true; on a process still running it would
    // throw.
    if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0 || !out.isFile) {
        throw IllegalStateException("ffmpeg could not make $out: $log")
    }
    return out
}

/** Length in milliseconds of an audio file, read with the host's ffprobe. */
fun audioDurationMs(file: File): Long = probeDurationMs(file) ?: throw IllegalStateException("ffprobe can't read $file")

/**
 * Waits (bounded) until the app has enqueued work of each of [workers] (WorkManager tags every
 * request with its worker's class name) and all such work is finished (succeeded, failed or
 * cancelled), idling the loopers meanwhile. Returns the WorkInfos of those workers, in no set order.
 */
fun awaitWork(vararg workers: Class<out ListenableWorker>, timeoutMs: Long = 30_000): List<WorkInfo> {
    val workManager = WorkManager.getInstance(app)
    var infos = emptyList<WorkInfo>()
    waitUntil("work of ${workers.joinToString { it.simpleName }}", timeoutMs) {
        // Tags are the workers' full class names (Class.name), not simple names. Each try queries
        // afresh, so newly enqueued work is seen.
        val perWorker = workers.map { workManager.getWorkInfosByTag(it.name).get() }
        infos = perWorker.flatten()
        // all() is true on an empty list, so each worker must have at least one WorkInfo.
        // Otherwise a wait that starts before the app enqueues anything would pass at once.
        perWorker.all { it.isNotEmpty() } && infos.all { it.state.isFinished }
    }
    return infos
}
