/*
 * Receives each list of sounds emitted for one category and unlocks every sound when the app is
 * purchased. It groups them by subcategory through the view model, stores that category's group
 * titles, and publishes the grouped lists to the view model's sounds flow.
 */
package com.solrilin.podcastmaker.ui.soundaddition

import unnamed.MelodyType
import unnamed.SoundAddition
import unnamed.copy
import kotlinx.coroutines.flow.FlowCollector

class CategorySoundCollector(
    private val model: SoundAdditionViewModel,
    private val category: MelodyType
) : FlowCollector<List<SoundAddition>> {
    override suspend fun emit(value: List<SoundAddition>) {
        val sounds = if (model.billingClientManager.appPurchased) value.map { it.copy(unlock = true) } else value
        val groups = when (category) {
            MelodyType.BACKGROUNDS -> {
                val soundMap = model.groupSounds(sounds) as LinkedHashMap<String, List<SoundAddition>>
                model.firstKeys = soundMap.keys.toTypedArray()
                soundMap.values
            }

            MelodyType.SOUNDS -> {
                val soundMap = model.groupSounds(sounds) as LinkedHashMap<String, List<SoundAddition>>
                model.secondKeys = soundMap.keys.toTypedArray()
                soundMap.values
            }

            MelodyType.TRANSITIONS -> {
                val soundMap = model.groupSounds(sounds) as LinkedHashMap<String, List<SoundAddition>>
                model.thirdKeys = soundMap.keys.toTypedArray()
                soundMap.values
            }
        }
        // The two containment checks together publish a value only when the groups differ as a
        // collection, so the same groups in another order are not emitted again.
        if (!model.sounds.value.containsAll(groups) || !groups.containsAll(model.sounds.value)) {
            model._sounds.emit(groups.toList())
        }
    }
}
