/*
 * Holds the terms and privacy pages that the store buttons and the direct store open.
 */
package unnamed;

/**
 * The store screens' legal pages.
 */
public final class StoreLinks {
    public static final String TERMS_URL = "http://company.example/terms-of-use/";
    public static final String PRIVACY_POLICY_URL = "http://company.example/privacy-policy/";

    private StoreLinks() {
    }
}
