/*
 * Supplies an okio Source; its one method does not use the type parameter T.
 */
package unnamed;

import okio.Source;

public interface SourceProvider<T> {
    Source getSource();

}
