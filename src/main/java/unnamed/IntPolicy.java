package unnamed;

/**
 * An int value chosen per input (HttpClient's ConnPerRoute, not served): ConstantPolicyHolder's policy.
 */
public interface IntPolicy {
    /**
     * Gives the number chosen for this input.
     */
    int valueFor(PolicyInput input);
}
