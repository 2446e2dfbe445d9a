package unnamed;

/**
 * The edit features held back from users who have not bought, as the direct store reports them.
 */
public enum LimitFeature {
    /**
     * The limit events log these names as written; renaming a constant changes the logged value.
     */
    echo,
    trim,
    reverb,
    noise_cancelling,
    equalizer,
    split
}
