package unnamed;

/**
 * Sorts items into two kinds: FOLDER, and OTHER for everything else.
 */
public enum ItemKind {
    FOLDER,
    OTHER
}
