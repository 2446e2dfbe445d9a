package unnamed;

/**
 * Told when a quota refuses a use.
 */
public final class QuotaCallback {
    public static final QuotaCallback INSTANCE = new QuotaCallback();

    private QuotaCallback() {
    }

    /**
     * Only logs the type and limit; it changes no state.
     */
    public void onQuotaReached(String type, int limit) {
        ExtensionsKt.log("Quota reached, type=" + type + ", limit=" + limit, null, 1);
    }
}
