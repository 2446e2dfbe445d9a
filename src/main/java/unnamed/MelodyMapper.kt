package unnamed

import com.google.gson.JsonElement

/**
 * Reads one group of the melody JSON: {"name": ..., "sounds": [{"awsId": ..., "name": ...,
 * "unlock": true|false}]}; a sound without "unlock" is locked.
 */
object MelodyMapper : (JsonElement) -> BgSoundGroup {
    override fun invoke(json: JsonElement): BgSoundGroup {
        val group = json.asJsonObject
        val sounds = group.getAsJsonArray("sounds").map {
            val sound = it.asJsonObject
            // A missing awsId or name throws and ends the whole group. A missing unlock counts as
            // locked.
            BgSound(sound.get("awsId").asString, sound.get("name").asString, sound.get("unlock")?.asBoolean ?: false)
        }
        return BgSoundGroup(group.get("name").asString, sounds)
    }
}
