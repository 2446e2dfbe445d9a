package unnamed;

/**
 * The uses of one quota in its current period.
 */
public final class QuotaState {
    public final QuotaConfig entry;
    /**
     * The formatted date the uses belong to; used counts only within it.
     */
    public String period;
    public int used;

    public QuotaState(QuotaConfig entry, String period, int used) {
        this.entry = entry;
        this.period = period;
        this.used = used;
    }
}
