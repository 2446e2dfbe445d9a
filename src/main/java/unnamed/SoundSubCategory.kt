package unnamed

/**
 * Sub-category given to sounds the user imports, next to the remote groups' names.
 */
enum class SoundSubCategory {
    /**
     * The sole constant, so every imported sound shares one sub-category.
     */
    IMPORT
}
