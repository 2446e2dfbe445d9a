package unnamed;

/**
 * Forwards start to the startable and ignores stop.
 */
public class StartObserver implements StartListener {
    @Override
    public void notifyStart(Startable startable) {
        startable.onStart();
    }

    @Override
    public void notifyStop(Startable startable) {
    }
}
