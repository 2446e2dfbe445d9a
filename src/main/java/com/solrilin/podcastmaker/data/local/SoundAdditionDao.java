package com.solrilin.podcastmaker.data.local;

import androidx.annotation.Keep;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Mixes blocking methods (deleteAll, getSoundsFromCategory, getSoundFromId, updateSound) with
 * suspending ones; the blocking ones run on whatever thread calls them.
 */
@Keep
public interface SoundAdditionDao {
    public Object insert(SoundAdditionEntity entity, Continuation<? super Long> $completion) throws Exception;

    public void deleteAll();

    public List<SoundAdditionEntity> getSoundsFromCategory(String category);

    public Flow<List<SoundAdditionEntity>> getSoundsFromCategoryFlow(String category);

    public Object getAllSounds(Continuation<? super List<SoundAdditionEntity>> $completion) throws Exception;

    public Object delete(SoundAdditionEntity sound, Continuation<? super Unit> $completion) throws Exception;

    /**
     * Updates columns by soundId instead of taking an entity, so the other fields of the stored
     * row are left as they are.
     */
    public Object updateDownloadedSound(String thumb, String size, String filePath, long soundId, Continuation<? super Unit> $completion) throws Exception;

    public SoundAdditionEntity getSoundFromId(long soundId);

    public void updateSound(SoundAdditionEntity entity);
}
