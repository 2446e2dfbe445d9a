package unnamed

import androidx.fragment.app.Fragment

/** A child fragment a screen keeps across saved states, with the function that makes it anew. */
class FragmentEntry(@JvmField var fragment: Fragment?, @JvmField val creator: () -> Fragment)

/**
 * Another name for FragmentEntry; both refer to the same class.
 */
typealias MaintainedFragment = FragmentEntry
