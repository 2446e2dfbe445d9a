/*
 * Defines the recording screens' analytics events. The five edit events share the name audio_edit
 * and differ only by edit_mode, and EventLogger hands events to logEvent.
 */
package unnamed

// Analytics events of the record screens.

class SplitEvent : AnalyticsEvent("audio_edit", mapOf("edit_mode" to "split"))

class TrimEvent : AnalyticsEvent("audio_edit", mapOf("edit_mode" to "trim"))

class EqualizerEvent : AnalyticsEvent("audio_edit", mapOf("edit_mode" to "equalizer"))

class EchoEvent : AnalyticsEvent("audio_edit", mapOf("edit_mode" to "echo"))

class ReverbEvent : AnalyticsEvent("audio_edit", mapOf("edit_mode" to "reverb"))

class AddBackgroundEvent : AnalyticsEvent("add_background")

class AddSoundEvent : AnalyticsEvent("add_sound")

class AddTransitionEvent : AnalyticsEvent("add_transition")

class RecordSavedEvent : AnalyticsEvent("record_saved")

object EventLogger {
    /**
     * JvmStatic exposes log as a static method, so Java can call EventLogger.log without going
     * through INSTANCE.
     */
    @JvmStatic
    fun log(event: AnalyticsEvent) = logEvent(event)
}
