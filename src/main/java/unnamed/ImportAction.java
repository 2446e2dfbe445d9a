/*
 * Single-value enum naming the import action.
 */
package unnamed;

public enum ImportAction {
    IMPORT
    }
