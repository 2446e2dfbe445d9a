package com.solrilin.podcastmaker.data.local;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.AudioStorageDaoImpl;
import unnamed.EpisodeDaoImpl;
import unnamed.PodcastDaoImpl;
import unnamed.ReverbIRDaoImpl;
import unnamed.SegmentDaoImpl;
import unnamed.SoundAdditionDaoImpl;
import unnamed.eo;
import unnamed.fn;
import unnamed.fo;
import unnamed.ln;
import unnamed.on;
import unnamed.wn;
import unnamed.yn;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    public volatile PodcastDao podcastDao;

    public volatile EpisodeDao episodeDao;

    public volatile SegmentDao segmentDao;

    public volatile AudioStorageDao audioStorageDao;

    public volatile SoundAdditionDao soundAdditionDao;

    public volatile ReverbIRDao reverbIRDao;

    @Override
    public fo createOpenHelper(fn config) {
        // The 1 passed here is the schema version; with the two hashes below it must change
        // whenever any CREATE statement changes.
        final on _openCallback = new on(config, new on.a(1) {
            @Override
            public void a(eo _db) {
                // Every column is NOT NULL, so inserts that leave a field null fail at the
                // database rather than being stored.
                _db.o("CREATE TABLE IF NOT EXISTS `PodcastEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
                // Deleting a podcast cascades to its episodes, which in turn cascade to their
                // segments, but only while foreign_keys is ON.
                _db.o("CREATE TABLE IF NOT EXISTS `EpisodeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `podcast_id` INTEGER NOT NULL, `cover_art` BLOB NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `created_time` INTEGER NOT NULL, `draft` INTEGER NOT NULL, FOREIGN KEY(`podcast_id`) REFERENCES `PodcastEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.o("CREATE TABLE IF NOT EXISTS `SegmentEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `episode_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `editedPath` TEXT NOT NULL, `noise_cancelling_path` TEXT NOT NULL, `final_path` TEXT NOT NULL, `created_time` INTEGER NOT NULL, `length` INTEGER NOT NULL, `order` INTEGER NOT NULL, `bg_id` INTEGER NOT NULL, `process_status` TEXT NOT NULL, `audio_type` TEXT NOT NULL, FOREIGN KEY(`episode_id`) REFERENCES `EpisodeEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.o("CREATE TABLE IF NOT EXISTS `AudioStorageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `created_time` INTEGER NOT NULL, `length` INTEGER NOT NULL, `process_status` TEXT NOT NULL)");
                _db.o("CREATE TABLE IF NOT EXISTS `SoundAdditionEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `aws_id` TEXT NOT NULL, `name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `category` TEXT NOT NULL, `sub_category` TEXT NOT NULL, `duration` INTEGER NOT NULL, `unlock` INTEGER NOT NULL)");
                _db.o("CREATE TABLE IF NOT EXISTS `ReverbIREntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `status` TEXT NOT NULL, `order` INTEGER NOT NULL)");
                // Reverb names are unique, so inserting a duplicate name hits this index.
                _db.o("CREATE UNIQUE INDEX IF NOT EXISTS `index_ReverbIREntity_name` ON `ReverbIREntity` (`name`)");
                _db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must equal the first hash passed to the callback, or opening an
                // existing file is treated as a schema mismatch.
                _db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cd083969fe1a01cb9287d79315f9b9cf')");

            }

            @Override
            public void b(eo _db) {
                // Drops every table, losing all rows; the schema is then rebuilt by the create
                // step.
                _db.o("DROP TABLE IF EXISTS `PodcastEntity`");
                _db.o("DROP TABLE IF EXISTS `EpisodeEntity`");
                _db.o("DROP TABLE IF EXISTS `SegmentEntity`");
                _db.o("DROP TABLE IF EXISTS `AudioStorageEntity`");
                _db.o("DROP TABLE IF EXISTS `SoundAdditionEntity`");
                _db.o("DROP TABLE IF EXISTS `ReverbIREntity`");
                if (mCallbacks != null) {
                    // Registered callbacks are only checked for null here, never invoked.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // registered callbacks must be non-null
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void c(eo _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void d(eo _db) {
                mDatabase = _db;
                // SQLite ships with foreign keys off per connection; without this, the ON DELETE
                // CASCADE clauses above never fire.
                _db.o("PRAGMA foreign_keys = ON");
                // Starts change tracking on this connection so observed queries refresh when
                // tables change.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void f(eo _db) {
                wn.a(_db);
            }

            @Override
            public void e(eo _db) {
            }

            @Override
            public on.b g(eo _db) {
                // Describes each table as expected and compares it with what the file holds; the
                // first table that differs fails the whole check with an Expected/Found message.
                final HashMap<String, yn.a> _columnsPodcastEntity = new HashMap<String, yn.a>(2);
                // The fourth argument is the primary-key position: 1 for id, 0 for ordinary
                // columns.
                _columnsPodcastEntity.put("id", new yn.a("id", "INTEGER", true, 1, null, 1));
                _columnsPodcastEntity.put("name", new yn.a("name", "TEXT", true, 0, null, 1));
                final HashSet<yn.b> _foreignKeysPodcastEntity = new HashSet<yn.b>(0);
                final HashSet<yn.d> _indicesPodcastEntity = new HashSet<yn.d>(0);
                final yn _infoPodcastEntity = new yn("PodcastEntity", _columnsPodcastEntity, _foreignKeysPodcastEntity, _indicesPodcastEntity);
                final yn _existingPodcastEntity = yn.a(_db, "PodcastEntity");
                if (!_infoPodcastEntity.equals(_existingPodcastEntity)) {
                    return new on.b(false, "PodcastEntity(com.solrilin.podcastmaker.data.local.PodcastEntity).\n"
                            + " Expected:\n" + _infoPodcastEntity + "\n"
                            + " Found:\n" + _existingPodcastEntity);
                }
                final HashMap<String, yn.a> _columnsEpisodeEntity = new HashMap<String, yn.a>(7);
                _columnsEpisodeEntity.put("id", new yn.a("id", "INTEGER", true, 1, null, 1));
                _columnsEpisodeEntity.put("podcast_id", new yn.a("podcast_id", "INTEGER", true, 0, null, 1));
                _columnsEpisodeEntity.put("cover_art", new yn.a("cover_art", "BLOB", true, 0, null, 1));
                _columnsEpisodeEntity.put("title", new yn.a("title", "TEXT", true, 0, null, 1));
                _columnsEpisodeEntity.put("description", new yn.a("description", "TEXT", true, 0, null, 1));
                _columnsEpisodeEntity.put("created_time", new yn.a("created_time", "INTEGER", true, 0, null, 1));
                _columnsEpisodeEntity.put("draft", new yn.a("draft", "INTEGER", true, 0, null, 1));
                final HashSet<yn.b> _foreignKeysEpisodeEntity = new HashSet<yn.b>(1);
                // The expected delete and update actions, CASCADE and NO ACTION, must match the
                // SQL in the create step exactly or validation fails.
                _foreignKeysEpisodeEntity.add(new yn.b("PodcastEntity", "CASCADE", "NO ACTION", Arrays.asList("podcast_id"), Arrays.asList("id")));
                final HashSet<yn.d> _indicesEpisodeEntity = new HashSet<yn.d>(0);
                final yn _infoEpisodeEntity = new yn("EpisodeEntity", _columnsEpisodeEntity, _foreignKeysEpisodeEntity, _indicesEpisodeEntity);
                final yn _existingEpisodeEntity = yn.a(_db, "EpisodeEntity");
                if (!_infoEpisodeEntity.equals(_existingEpisodeEntity)) {
                    return new on.b(false, "EpisodeEntity(com.solrilin.podcastmaker.data.local.EpisodeEntity).\n"
                            + " Expected:\n" + _infoEpisodeEntity + "\n"
                            + " Found:\n" + _existingEpisodeEntity);
                }
                final HashMap<String, yn.a> _columnsSegmentEntity = new HashMap<String, yn.a>(12);
                _columnsSegmentEntity.put("id", new yn.a("id", "INTEGER", true, 1, null, 1));
                _columnsSegmentEntity.put("episode_id", new yn.a("episode_id", "INTEGER", true, 0, null, 1));
                _columnsSegmentEntity.put("name", new yn.a("name", "TEXT", true, 0, null, 1));
                _columnsSegmentEntity.put("editedPath", new yn.a("editedPath", "TEXT", true, 0, null, 1));
                _columnsSegmentEntity.put("noise_cancelling_path", new yn.a("noise_cancelling_path", "TEXT", true, 0, null, 1));
                _columnsSegmentEntity.put("final_path", new yn.a("final_path", "TEXT", true, 0, null, 1));
                _columnsSegmentEntity.put("created_time", new yn.a("created_time", "INTEGER", true, 0, null, 1));
                _columnsSegmentEntity.put("length", new yn.a("length", "INTEGER", true, 0, null, 1));
                _columnsSegmentEntity.put("order", new yn.a("order", "INTEGER", true, 0, null, 1));
                _columnsSegmentEntity.put("bg_id", new yn.a("bg_id", "INTEGER", true, 0, null, 1));
                _columnsSegmentEntity.put("process_status", new yn.a("process_status", "TEXT", true, 0, null, 1));
                _columnsSegmentEntity.put("audio_type", new yn.a("audio_type", "TEXT", true, 0, null, 1));
                final HashSet<yn.b> _foreignKeysSegmentEntity = new HashSet<yn.b>(1);
                _foreignKeysSegmentEntity.add(new yn.b("EpisodeEntity", "CASCADE", "NO ACTION", Arrays.asList("episode_id"), Arrays.asList("id")));
                final HashSet<yn.d> _indicesSegmentEntity = new HashSet<yn.d>(0);
                final yn _infoSegmentEntity = new yn("SegmentEntity", _columnsSegmentEntity, _foreignKeysSegmentEntity, _indicesSegmentEntity);
                final yn _existingSegmentEntity = yn.a(_db, "SegmentEntity");
                if (!_infoSegmentEntity.equals(_existingSegmentEntity)) {
                    return new on.b(false, "SegmentEntity(com.solrilin.podcastmaker.data.local.SegmentEntity).\n"
                            + " Expected:\n" + _infoSegmentEntity + "\n"
                            + " Found:\n" + _existingSegmentEntity);
                }
                final HashMap<String, yn.a> _columnsAudioStorageEntity = new HashMap<String, yn.a>(6);
                _columnsAudioStorageEntity.put("id", new yn.a("id", "INTEGER", true, 1, null, 1));
                _columnsAudioStorageEntity.put("name", new yn.a("name", "TEXT", true, 0, null, 1));
                _columnsAudioStorageEntity.put("file_path", new yn.a("file_path", "TEXT", true, 0, null, 1));
                _columnsAudioStorageEntity.put("created_time", new yn.a("created_time", "INTEGER", true, 0, null, 1));
                _columnsAudioStorageEntity.put("length", new yn.a("length", "INTEGER", true, 0, null, 1));
                _columnsAudioStorageEntity.put("process_status", new yn.a("process_status", "TEXT", true, 0, null, 1));
                final HashSet<yn.b> _foreignKeysAudioStorageEntity = new HashSet<yn.b>(0);
                final HashSet<yn.d> _indicesAudioStorageEntity = new HashSet<yn.d>(0);
                final yn _infoAudioStorageEntity = new yn("AudioStorageEntity", _columnsAudioStorageEntity, _foreignKeysAudioStorageEntity, _indicesAudioStorageEntity);
                final yn _existingAudioStorageEntity = yn.a(_db, "AudioStorageEntity");
                if (!_infoAudioStorageEntity.equals(_existingAudioStorageEntity)) {
                    return new on.b(false, "AudioStorageEntity(com.solrilin.podcastmaker.data.local.AudioStorageEntity).\n"
                            + " Expected:\n" + _infoAudioStorageEntity + "\n"
                            + " Found:\n" + _existingAudioStorageEntity);
                }
                final HashMap<String, yn.a> _columnsSoundAdditionEntity = new HashMap<String, yn.a>(8);
                _columnsSoundAdditionEntity.put("id", new yn.a("id", "INTEGER", true, 1, null, 1));
                _columnsSoundAdditionEntity.put("aws_id", new yn.a("aws_id", "TEXT", true, 0, null, 1));
                _columnsSoundAdditionEntity.put("name", new yn.a("name", "TEXT", true, 0, null, 1));
                _columnsSoundAdditionEntity.put("file_path", new yn.a("file_path", "TEXT", true, 0, null, 1));
                _columnsSoundAdditionEntity.put("category", new yn.a("category", "TEXT", true, 0, null, 1));
                _columnsSoundAdditionEntity.put("sub_category", new yn.a("sub_category", "TEXT", true, 0, null, 1));
                _columnsSoundAdditionEntity.put("duration", new yn.a("duration", "INTEGER", true, 0, null, 1));
                _columnsSoundAdditionEntity.put("unlock", new yn.a("unlock", "INTEGER", true, 0, null, 1));
                final HashSet<yn.b> _foreignKeysSoundAdditionEntity = new HashSet<yn.b>(0);
                final HashSet<yn.d> _indicesSoundAdditionEntity = new HashSet<yn.d>(0);
                final yn _infoSoundAdditionEntity = new yn("SoundAdditionEntity", _columnsSoundAdditionEntity, _foreignKeysSoundAdditionEntity, _indicesSoundAdditionEntity);
                final yn _existingSoundAdditionEntity = yn.a(_db, "SoundAdditionEntity");
                if (!_infoSoundAdditionEntity.equals(_existingSoundAdditionEntity)) {
                    return new on.b(false, "SoundAdditionEntity(com.solrilin.podcastmaker.data.local.SoundAdditionEntity).\n"
                            + " Expected:\n" + _infoSoundAdditionEntity + "\n"
                            + " Found:\n" + _existingSoundAdditionEntity);
                }
                final HashMap<String, yn.a> _columnsReverbIREntity = new HashMap<String, yn.a>(5);
                _columnsReverbIREntity.put("id", new yn.a("id", "INTEGER", true, 1, null, 1));
                _columnsReverbIREntity.put("name", new yn.a("name", "TEXT", true, 0, null, 1));
                _columnsReverbIREntity.put("file_path", new yn.a("file_path", "TEXT", true, 0, null, 1));
                _columnsReverbIREntity.put("status", new yn.a("status", "TEXT", true, 0, null, 1));
                _columnsReverbIREntity.put("order", new yn.a("order", "INTEGER", true, 0, null, 1));
                final HashSet<yn.b> _foreignKeysReverbIREntity = new HashSet<yn.b>(0);
                final HashSet<yn.d> _indicesReverbIREntity = new HashSet<yn.d>(1);
                // Must match the unique index created alongside the table, same name and columns.
                _indicesReverbIREntity.add(new yn.d("index_ReverbIREntity_name", true, Arrays.asList("name")));
                final yn _infoReverbIREntity = new yn("ReverbIREntity", _columnsReverbIREntity, _foreignKeysReverbIREntity, _indicesReverbIREntity);
                final yn _existingReverbIREntity = yn.a(_db, "ReverbIREntity");
                if (!_infoReverbIREntity.equals(_existingReverbIREntity)) {
                    return new on.b(false, "ReverbIREntity(com.solrilin.podcastmaker.data.local.ReverbIREntity).\n"
                            + " Expected:\n" + _infoReverbIREntity + "\n"
                            + " Found:\n" + _existingReverbIREntity);
                }
                // Reached only when all six tables match.
                return new on.b(true, null);
            }
        }, "cd083969fe1a01cb9287d79315f9b9cf", "3d1b15d84cdaf4c3b3b401d63df35245");
        final Context _context = config.b;
        final String _name = config.c;
        // The context is required to build the helper; a null one fails here instead of deeper in
        // the open path.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final fo.b _sqliteConfig = new fo.b(_context, _name, _openCallback, false);
        final fo _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public ln createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The tracker watches exactly these six tables; a new table must be added here too.
        return new ln(this, _shadowTablesMap, _viewTables, "PodcastEntity","EpisodeEntity","SegmentEntity","AudioStorageEntity","SoundAdditionEntity","ReverbIREntity");
    }

    @Override
    public void clearAllTables() {
        // Clearing runs blocking SQL, so the main thread is rejected.
        super.assertNotMainThread();
        final eo _db = super.getOpenHelper().Q();
        final boolean _supportsDeferForeignKeys = true;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.o("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                // Defers foreign key checks to commit, so deleting podcasts before episodes and
                // segments does not fail midway.
                _db.o("PRAGMA defer_foreign_keys = TRUE");
            }
            _db.o("DELETE FROM `PodcastEntity`");
            _db.o("DELETE FROM `EpisodeEntity`");
            _db.o("DELETE FROM `SegmentEntity`");
            _db.o("DELETE FROM `AudioStorageEntity`");
            _db.o("DELETE FROM `SoundAdditionEntity`");
            _db.o("DELETE FROM `ReverbIREntity`");
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction even when a delete throws; without setTransactionSuccessful it
            // rolls back.
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                _db.o("PRAGMA foreign_keys = TRUE");
            }
            // Forces the WAL contents into the main file so the deleted rows are actually gone;
            // the cursor is closed at once.
            _db.R("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when one is still open.
            if (!_db.r0()) {
                _db.o("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // No DAO needs a type converter, so every list is empty.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PodcastDao.class, Collections.emptyList());
        _typeConvertersMap.put(EpisodeDao.class, Collections.emptyList());
        _typeConvertersMap.put(SegmentDao.class, Collections.emptyList());
        _typeConvertersMap.put(AudioStorageDao.class, Collections.emptyList());
        _typeConvertersMap.put(SoundAdditionDao.class, Collections.emptyList());
        _typeConvertersMap.put(ReverbIRDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    public PodcastDao podcastDao() {
        // Double-checked lazy init: the volatile field makes the first unlocked read see a fully
        // built DAO, and the locked recheck keeps two threads from each creating one.
        if (podcastDao != null) {
            return podcastDao;
        } else {
            synchronized(this) {
                if(podcastDao == null) {
                    podcastDao = new PodcastDaoImpl(this);
                }
                return podcastDao;
            }
        }
    }

    public EpisodeDao episodeDao() {
        if (episodeDao != null) {
            return episodeDao;
        } else {
            synchronized(this) {
                if(episodeDao == null) {
                    episodeDao = new EpisodeDaoImpl(this);
                }
                return episodeDao;
            }
        }
    }

    public SegmentDao segmentDao() {
        if (segmentDao != null) {
            return segmentDao;
        } else {
            synchronized(this) {
                if(segmentDao == null) {
                    segmentDao = new SegmentDaoImpl(this);
                }
                return segmentDao;
            }
        }
    }

    public AudioStorageDao audioStorageDao() {
        if (audioStorageDao != null) {
            return audioStorageDao;
        } else {
            synchronized(this) {
                if(audioStorageDao == null) {
                    audioStorageDao = new AudioStorageDaoImpl(this);
                }
                return audioStorageDao;
            }
        }
    }

    public SoundAdditionDao soundDao() {
        if (soundAdditionDao != null) {
            return soundAdditionDao;
        } else {
            synchronized(this) {
                if(soundAdditionDao == null) {
                    soundAdditionDao = new SoundAdditionDaoImpl(this);
                }
                return soundAdditionDao;
            }
        }
    }

    public ReverbIRDao reverbIRDao() {
        if (reverbIRDao != null) {
            return reverbIRDao;
        } else {
            synchronized(this) {
                if(reverbIRDao == null) {
                    reverbIRDao = new ReverbIRDaoImpl(this);
                }
                return reverbIRDao;
            }
        }
    }
}
