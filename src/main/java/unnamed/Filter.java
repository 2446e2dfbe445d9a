/*
 * Generic predicate: accept returns true for the values to keep.
 */
package unnamed;

public abstract class Filter<F> {
    public abstract boolean accept(F f);
}
