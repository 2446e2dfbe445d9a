/*
 * Holds the id and display name of one podcast, as mapped from a database row.
 */
package unnamed

data class PodcastState(
    val id: Long,
    val name: String
)
