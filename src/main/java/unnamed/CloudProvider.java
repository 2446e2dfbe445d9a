/*
 * Lists the storage back ends: two cloud services and local storage.
 */
package unnamed;

public enum CloudProvider {
    GOOGLEDRIVE,
    DROPBOX,
    LOCAL
}
