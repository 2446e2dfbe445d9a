package unnamed

/**
 * Category of a sound addition, stored by name in SoundAdditionEntity.category. The ordinals
 * (0 backgrounds, 1 sounds, 2 transitions) pick the icon, title and unlock type.
 */
enum class MelodyType {
    /**
     * Renaming an entry breaks stored categories. Reordering changes the icon and title it gets.
     */
    BACKGROUNDS,
    SOUNDS,
    TRANSITIONS
}
