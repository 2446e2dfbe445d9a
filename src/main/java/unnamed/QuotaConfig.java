package unnamed;

/**
 * A free-use quota: its type (the key callers check), how many uses it allows, and the date
 * pattern of its period (uses are counted again when the formatted date changes; "yyyy": per
 * year). Mask bit 4: the default pattern.
 */
public final class QuotaConfig {
    public static final String DEFAULT_PATTERN = "yyyy";

    public final String type;
    public int limit;
    public final String pattern;

    public QuotaConfig(String type, int limit, String pattern) {
        this.type = type;
        this.limit = limit;
        this.pattern = pattern;
    }

    public QuotaConfig(String type, int limit, String pattern, int mask) {
        // If mask bit 4 is set, the given pattern is replaced by DEFAULT_PATTERN. For example,
        // mask 4 or 6 gives "yyyy", and mask 2 keeps the given pattern.
        this(type, limit, (mask & 4) != 0 ? DEFAULT_PATTERN : pattern);
    }
}
