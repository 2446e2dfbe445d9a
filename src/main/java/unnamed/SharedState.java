package unnamed;

/**
 * The state a SharedStateViewModel holds (null until set); its callers read no member of it.
 */
public final class SharedState {
}
