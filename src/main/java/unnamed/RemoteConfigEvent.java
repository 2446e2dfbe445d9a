package unnamed;

/**
 * Posted on the event bus once the remote config fetch has finished; the splash screen waits for
 * it.
 */
public final class RemoteConfigEvent {
    public final boolean fetched;
    public final boolean loaded;

    /**
     * fetched is the outcome of the fetch, and loaded is whether fetched values were written in.
     */
    public RemoteConfigEvent(boolean fetched, boolean loaded) {
        this.fetched = fetched;
        this.loaded = loaded;
    }

    /**
     * Both flags take the one value, so they are always equal from this constructor.
     */
    public RemoteConfigEvent(boolean loaded) {
        this(loaded, loaded);
    }

    @Override
    public String toString() {
        return "RemoteConfigEvent(fetched=" + this.fetched + ", loaded=" + this.loaded + ')';
    }
}
