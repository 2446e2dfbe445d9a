package unnamed

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Reads a JSON array text into its objects; entries that are not objects are skipped.
 */
fun String.parseJsonObjects(): List<JsonObject> =
    JsonParser.parseString(this).asJsonArray.filter { it.isJsonObject }.map { it.asJsonObject }
