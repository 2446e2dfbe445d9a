package unnamed;

import java.util.List;

/**
 * A named group of melody sounds; the name becomes each sound's subCategory.
 */
public final class BgSoundGroup {
    public final String name;

    public final List<BgSound> sounds;

    /**
     * The sound list is kept as given, not copied.
     */
    public BgSoundGroup(String name, List<BgSound> sounds) {
        this.name = name;
        this.sounds = sounds;
    }
}
