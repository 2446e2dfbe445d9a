/*
 * Holds one shared IntPolicy whose valueFor returns 2 for every input, null included.
 */
package unnamed;

@Deprecated
public final class ConstantPolicyHolder {

    public static final IntPolicy policy = new IntPolicy() {
        @Override
        public int valueFor(PolicyInput input) {
            return 2;
        }
    };
}
