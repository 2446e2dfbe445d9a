/*
 * Declares the six DAO accessors as abstract methods, which AppDatabase_Impl fills in with lazily
 * built DAO objects next to the table schema. INSTANCE is a public static field that can hold one
 * shared database object.
 */
package com.solrilin.podcastmaker.data.local;

import androidx.annotation.Keep;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase INSTANCE;

    public static final AppDatabase.Companion Companion = new AppDatabase.Companion(null);

    public abstract PodcastDao podcastDao();

    public abstract EpisodeDao episodeDao();

    public abstract SegmentDao segmentDao();

    public abstract AudioStorageDao audioStorageDao();

    public abstract SoundAdditionDao soundDao();

    public abstract ReverbIRDao reverbIRDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
