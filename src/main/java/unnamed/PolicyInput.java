package unnamed;

/**
 * The input an IntPolicy is asked about (HttpClient's HttpRoute, not served); the policy reads no member of it.
 */
public interface PolicyInput {
}
