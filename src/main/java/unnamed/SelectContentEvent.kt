package unnamed

/**
 * Logged when an export target is chosen; item_type names the target.
 */
class SelectContentEvent(itemType: GlobalItemType) :
    AnalyticsEvent("select_content", mapOf("item_type" to itemType.name))
