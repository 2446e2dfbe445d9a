package unnamed;

/**
 * Posted on the event bus when a rewarded ad unlocks a sound of the given kind.
 */
public final class UnlockedEvent {
    /**
     * Final, so the kind carried cannot change after posting.
     */
    public final UnlockType unlockType;

    public UnlockedEvent(UnlockType unlockType) {
        this.unlockType = unlockType;
    }
}
