package unnamed;

import co.solvaza.library.objects.MyPair;

/**
 * The remote config keys of the app, each with its in-app default. RemoteConfigLoader writes the
 * fetched value into each pair's second; until then (and offline) the default stands. Every
 * default is valid JSON of the shape its readers parse.
 */
public final class RemoteConfig {
    /**
     * The pairs are shared static objects. storeConfig and STORE_CONFIG are one pair, so a fetched
     * value shows under both names.
     */
    public static final RemoteConfig INSTANCE = new RemoteConfig();

    /** Store layouts: a JSON array of {name, items}, items being product ids in display order. */
    public static final MyPair<String, Object> STORE_CONFIG = new MyPair<>("store_config",
            "[{\"name\":\"DirectStoreOne\",\"items\":[\"weekly\",\"monthly\",\"lifetime\"]}]");
    /** The same entry under the name the direct store and the billing setup read it by. */
    public static final MyPair<String, Object> storeConfig = STORE_CONFIG;
    /** Products: a JSON array of IAPItem. */
    public static final MyPair<String, Object> IAP_CONFIG = new MyPair<>("iap_config",
            "[{\"item\":\"weekly\",\"title\":\"Weekly\",\"format\":\"%@ / week\",\"isPromoted\":false,\"type\":\"subs\"},"
                    + "{\"item\":\"monthly\",\"title\":\"Monthly\",\"format\":\"%@ / month\",\"isPromoted\":true,\"type\":\"subs\"},"
                    + "{\"item\":\"lifetime\",\"title\":\"Lifetime\",\"format\":\"%@ once\",\"isPromoted\":false,\"type\":\"inapp\",\"isLifetime\":true}]");
    /**
     * An empty JSON object, so the keys it would hold are absent until a fetch fills it.
     */
    public static final MyPair<String, Object> BASE_CONFIG = new MyPair<>("base_config", "{}");
    /**
     * The three melody lists default to an empty JSON array.
     */
    public static final MyPair<String, Object> BACKGROUND_MELODIES = new MyPair<>("android_background_melody", "[]");
    public static final MyPair<String, Object> SOUND_MELODIES = new MyPair<>("android_sound_melody", "[]");
    public static final MyPair<String, Object> TRANSITION_MELODIES = new MyPair<>("android_transition_melody", "[]");
    /** Direct store text: a JSON array of lines with %{subCount}, %{subList}, %{lifetimeName}, %{lifetimePrice}. */
    public static final MyPair<String, Object> DS_DESCRIPTION = new MyPair<>("ds_description",
            "[\"Unlock every effect, sound and unlimited episodes.\","
                    + "\"%{subCount} plans: %{subList}, renewed automatically until cancelled.\","
                    + "\"Or pay once for %{lifetimeName}: %{lifetimePrice}.\"]");
    /** Direct store benefits: a JSON array of strings. */
    public static final MyPair<String, Object> DS_ITEMS = new MyPair<>("ds_items",
            "[\"Unlimited episodes\",\"All sounds\",\"Echo, reverb and equalizer\",\"No ads\"]");
    /**
     * These also start as an empty JSON object until a fetch.
     */
    public static final MyPair<String, Object> APP_CONFIG = new MyPair<>("app_config", "{}");
    public static final MyPair<String, Object> FEATURE_CONFIG = new MyPair<>("feature_config", "{}");
    /** Free-use limits: a JSON object of quota type to count. */
    public static final MyPair<String, Object> QUOTA_LIMITS = new MyPair<>("quota_limits",
            "{\"max_episode_create\":2,\"max_episode_export\":2}");
    public static final MyPair<String, Object> EXTRA_CONFIG = new MyPair<>("extra_config", "{}");
    /** Store terms: a JSON array of lines with the same placeholders as DS_DESCRIPTION. */
    public static final MyPair<String, Object> termAndConditions = new MyPair<>("term_and_conditions",
            "[\"%{subCount} subscriptions: %{subList}. Payment is charged to your Google Play account and renews automatically unless cancelled at least 24 hours before the end of the period.\","
                    + "\"%{lifetimeName} is a one-time purchase of %{lifetimePrice}.\"]");
    /** Whether echo, equalizer and reverb are held back from users who have not bought. */
    public static final MyPair<String, Object> limitFeatureConfig = new MyPair<>("limit_feature", "true");
    /**
     * Held as text like the other values; "true" is what a reader gets before a fetch.
     */
    public static final MyPair<String, Object> premiumRequiredConfig = new MyPair<>("premium_required", "true");
    /**
     * "false" until a fetch sets it.
     */
    public static final MyPair<String, Object> flag = new MyPair<>("flag", "false");

    private RemoteConfig() {
    }
}
