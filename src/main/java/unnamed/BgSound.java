package unnamed;

/**
 * One sound of a melody group as read from the melody JSON; SoundAddition.fromBgSounds turns it
 * into a SoundAddition.
 */
public final class BgSound {
    public final String awsId;

    public final String name;

    public final boolean unlock;

    /**
     * Values are stored exactly as given; nothing is defaulted here.
     */
    public BgSound(String awsId, String name, boolean unlock) {
        this.awsId = awsId;
        this.name = name;
        this.unlock = unlock;
    }
}
