package unnamed

/**
 * Export targets as the analytics events name them.
 */
enum class GlobalItemType {
    /**
     * Names are logged as written; renaming a constant changes the logged value.
     */
    local,
    drop_box,
    gg_drive
}
