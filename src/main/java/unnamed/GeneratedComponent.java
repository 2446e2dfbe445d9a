/*
 * Supplies a single value of type T through get().
 */
package unnamed;

public interface GeneratedComponent<T> {
    T get();
}
