package co.solvaza.library.objects

import androidx.annotation.Keep
import co.solvaza.library.utils.getGsonInstance
import com.google.gson.reflect.TypeToken

/**
 * One store layout of the STORE_CONFIG remote config entry: its name and the product ids it
 * shows, in display order.
 */
@Keep
data class StoreConfigItem(
    val name: String,
    val items: List<String>
) {
    companion object {
        fun parseList(json: String): List<StoreConfigItem> {
            // The anonymous TypeToken subclass keeps the element type List<StoreConfigItem> at
            // runtime, which a plain class literal would lose to erasure.
            val type = object : TypeToken<List<StoreConfigItem>>() {}.type
            // Gson yields null for empty input, so callers get an empty list, never null.
            return getGsonInstance().fromJson<List<StoreConfigItem>>(json, type) ?: emptyList()
        }

        fun parseAll(json: String): List<StoreConfigItem> = parseList(json)

        // The first layout of the config, or null when there is none.
        fun parse(json: String): StoreConfigItem? = parseList(json).firstOrNull()
    }
}
