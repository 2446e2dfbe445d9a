/*
 * Holds purchasable items that Gson parses from a JSON array, decides lifetime status from an
 * explicit flag or the item id, and fills a price into a display template.
 */
package co.solvaza.library.objects

import androidx.annotation.Keep
import co.solvaza.library.utils.getGsonInstance
import com.google.gson.reflect.TypeToken

@Keep
data class IAPItem(
    val item: String,
    val title: String,
    val format: String,
    val isPromoted: Boolean,
    val type: String?,
    private var isLifetime: Boolean?
) {
    // Falls back to the item id when no explicit lifetime flag was given
    fun isLifetime(): Boolean {
        return isLifetime ?: (item.lowercase().contains("lifetime"))
    }

    fun parseFormat(price: String): String {
        // Replaces every "%@", so the format "%@/month" with the price "$2" gives "$2/month".
        return format.replace("%@", price)
    }

    companion object {
        fun parseItems(json: String): List<IAPItem> {
            val type = object : TypeToken<List<IAPItem>>() {}.type
            return getGsonInstance().fromJson(json, type)
        }
    }
}
