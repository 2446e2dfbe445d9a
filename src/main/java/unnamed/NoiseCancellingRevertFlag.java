package unnamed;

/**
 * Boolean setting identified by this key string; the empty list fills the second constructor
 * argument.
 */
public final class NoiseCancellingRevertFlag extends BooleanSetting {
    public NoiseCancellingRevertFlag() {
        super("audio_noise_cancelling_revert", EmptyList.INSTANCE);
    }
}
