/*
 * Concrete Room database. createOpenHelper wires a RoomOpenHelper delegate that creates, drops,
 * opens and validates six tables, then hands it to the configured SQLite open-helper factory. On
 * every open, foreign keys are switched on and the invalidation tracker is bound to the
 * connection, so podcast-to-episode and episode-to-segment cascades take effect and table
 * observers see changes. The six DAO getters share one lazy pattern: each builds its
 * implementation on the first call under a lock on this database and caches it in a volatile
 * field. clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.solrilin.podcastmaker.data.local;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.AudioStorageDaoImpl;
import unnamed.EpisodeDaoImpl;
import unnamed.PodcastDaoImpl;
import unnamed.ReverbIRDaoImpl;
import unnamed.SegmentDaoImpl;
import unnamed.SoundAdditionDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Each DAO field starts null and is filled once by its getter. Volatile makes the fully
    // constructed DAO visible to threads that read the field without taking the lock.
    public volatile PodcastDao podcastDao;

    public volatile EpisodeDao episodeDao;

    public volatile SegmentDao segmentDao;

    public volatile AudioStorageDao audioStorageDao;

    public volatile SoundAdditionDao soundAdditionDao;

    public volatile ReverbIRDao reverbIRDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 given to the delegate is the schema version. The first hash string is the identity
        // hash, which is also written into room_master_table below; on a later open the stored
        // hash is compared with it, and the second string is the legacy hash that check also
        // accepts.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Parent tables come first: podcasts, then episodes that reference them, then
                // segments that reference episodes. The other three tables have no foreign keys,
                // and IF NOT EXISTS makes each statement a no-op for a table that is already
                // present.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PodcastEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
                // Every episode row must point at an existing podcast id. Deleting a podcast
                // deletes its episodes through ON DELETE CASCADE, but only while foreign_keys is
                // on, which onOpen ensures.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `podcast_id` INTEGER NOT NULL, `cover_art` BLOB NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `created_time` INTEGER NOT NULL, `draft` INTEGER NOT NULL, FOREIGN KEY(`podcast_id`) REFERENCES `PodcastEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Segments cascade from episodes the same way, so one podcast delete removes its
                // episodes and then their segments. `order` is an SQL keyword and works as a
                // column name only because of the backticks.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SegmentEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `episode_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `editedPath` TEXT NOT NULL, `noise_cancelling_path` TEXT NOT NULL, `final_path` TEXT NOT NULL, `created_time` INTEGER NOT NULL, `length` INTEGER NOT NULL, `order` INTEGER NOT NULL, `bg_id` INTEGER NOT NULL, `process_status` TEXT NOT NULL, `audio_type` TEXT NOT NULL, FOREIGN KEY(`episode_id`) REFERENCES `EpisodeEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AudioStorageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `created_time` INTEGER NOT NULL, `length` INTEGER NOT NULL, `process_status` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SoundAdditionEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `aws_id` TEXT NOT NULL, `name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `category` TEXT NOT NULL, `sub_category` TEXT NOT NULL, `duration` INTEGER NOT NULL, `unlock` INTEGER NOT NULL)");
                // ReverbIREntity also uses the backticked `order` column. The unique index on name
                // makes a second row with an existing name fail as a constraint conflict.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ReverbIREntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `status` TEXT NOT NULL, `order` INTEGER NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ReverbIREntity_name` ON `ReverbIREntity` (`name`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // room_master_table holds a single row under the fixed id. INSERT OR REPLACE
                // overwrites it, so after creation the stored identity hash equals the one passed
                // to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cd083969fe1a01cb9287d79315f9b9cf')");

            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `PodcastEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `EpisodeEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `SegmentEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `AudioStorageEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `SoundAdditionEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ReverbIREntity`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned first so that the invalidation tracker setup and the
                // callbacks below work against this connection.
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Binds the tracker to this connection so that writes to the six tables named in
                // createInvalidationTracker reach observers. User onOpen callbacks run only after
                // this.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map capacity equals the column count, here 2. A column added to the CREATE
                // statement but not listed here makes the table read from the file differ, so
                // validation fails.
                final HashMap<String, TableInfo.Column> _columnsPodcastEntity = new HashMap<String, TableInfo.Column>(2);
                // Column arguments start with name, type, a not-null flag and the primary-key
                // position. id is position 1 of a one-column key; every other column uses 0,
                // meaning it is not part of the key.
                _columnsPodcastEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPodcastEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPodcastEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPodcastEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPodcastEntity = new TableInfo("PodcastEntity", _columnsPodcastEntity, _foreignKeysPodcastEntity, _indicesPodcastEntity);
                // TableInfo.read describes the table as it exists in the file. equals compares
                // columns, foreign keys and indices, so an extra column or a missing index fails
                // the check.
                final TableInfo _existingPodcastEntity = TableInfo.read(_db, "PodcastEntity");
                if (!_infoPodcastEntity.equals(_existingPodcastEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PodcastEntity(com.solrilin.podcastmaker.data.local.PodcastEntity).\n"
                            + " Expected:\n" + _infoPodcastEntity + "\n"
                            + " Found:\n" + _existingPodcastEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsEpisodeEntity = new HashMap<String, TableInfo.Column>(7);
                _columnsEpisodeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsEpisodeEntity.put("podcast_id", new TableInfo.Column("podcast_id", "INTEGER", true, 0, null, 1));
                _columnsEpisodeEntity.put("cover_art", new TableInfo.Column("cover_art", "BLOB", true, 0, null, 1));
                _columnsEpisodeEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsEpisodeEntity.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsEpisodeEntity.put("created_time", new TableInfo.Column("created_time", "INTEGER", true, 0, null, 1));
                _columnsEpisodeEntity.put("draft", new TableInfo.Column("draft", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeEntity = new HashSet<TableInfo.ForeignKey>(1);
                // Arguments run: referenced table, on-delete action, on-update action, local
                // columns, referenced columns. This matches ON DELETE CASCADE ON UPDATE NO ACTION
                // from podcast_id to PodcastEntity.id, and swapping the two actions would fail
                // validation.
                _foreignKeysEpisodeEntity.add(new TableInfo.ForeignKey("PodcastEntity", "CASCADE", "NO ACTION", Arrays.asList("podcast_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesEpisodeEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEpisodeEntity = new TableInfo("EpisodeEntity", _columnsEpisodeEntity, _foreignKeysEpisodeEntity, _indicesEpisodeEntity);
                final TableInfo _existingEpisodeEntity = TableInfo.read(_db, "EpisodeEntity");
                if (!_infoEpisodeEntity.equals(_existingEpisodeEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "EpisodeEntity(com.solrilin.podcastmaker.data.local.EpisodeEntity).\n"
                            + " Expected:\n" + _infoEpisodeEntity + "\n"
                            + " Found:\n" + _existingEpisodeEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsSegmentEntity = new HashMap<String, TableInfo.Column>(12);
                _columnsSegmentEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSegmentEntity.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", true, 0, null, 1));
                _columnsSegmentEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsSegmentEntity.put("editedPath", new TableInfo.Column("editedPath", "TEXT", true, 0, null, 1));
                _columnsSegmentEntity.put("noise_cancelling_path", new TableInfo.Column("noise_cancelling_path", "TEXT", true, 0, null, 1));
                _columnsSegmentEntity.put("final_path", new TableInfo.Column("final_path", "TEXT", true, 0, null, 1));
                _columnsSegmentEntity.put("created_time", new TableInfo.Column("created_time", "INTEGER", true, 0, null, 1));
                _columnsSegmentEntity.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, 1));
                _columnsSegmentEntity.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                _columnsSegmentEntity.put("bg_id", new TableInfo.Column("bg_id", "INTEGER", true, 0, null, 1));
                _columnsSegmentEntity.put("process_status", new TableInfo.Column("process_status", "TEXT", true, 0, null, 1));
                _columnsSegmentEntity.put("audio_type", new TableInfo.Column("audio_type", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSegmentEntity = new HashSet<TableInfo.ForeignKey>(1);
                // Mirrors the episode_id cascade declared in createAllTables; the two declarations
                // have to agree for the table to validate.
                _foreignKeysSegmentEntity.add(new TableInfo.ForeignKey("EpisodeEntity", "CASCADE", "NO ACTION", Arrays.asList("episode_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSegmentEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSegmentEntity = new TableInfo("SegmentEntity", _columnsSegmentEntity, _foreignKeysSegmentEntity, _indicesSegmentEntity);
                final TableInfo _existingSegmentEntity = TableInfo.read(_db, "SegmentEntity");
                if (!_infoSegmentEntity.equals(_existingSegmentEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "SegmentEntity(com.solrilin.podcastmaker.data.local.SegmentEntity).\n"
                            + " Expected:\n" + _infoSegmentEntity + "\n"
                            + " Found:\n" + _existingSegmentEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsAudioStorageEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsAudioStorageEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAudioStorageEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsAudioStorageEntity.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, 1));
                _columnsAudioStorageEntity.put("created_time", new TableInfo.Column("created_time", "INTEGER", true, 0, null, 1));
                _columnsAudioStorageEntity.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, 1));
                _columnsAudioStorageEntity.put("process_status", new TableInfo.Column("process_status", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAudioStorageEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAudioStorageEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAudioStorageEntity = new TableInfo("AudioStorageEntity", _columnsAudioStorageEntity, _foreignKeysAudioStorageEntity, _indicesAudioStorageEntity);
                final TableInfo _existingAudioStorageEntity = TableInfo.read(_db, "AudioStorageEntity");
                if (!_infoAudioStorageEntity.equals(_existingAudioStorageEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "AudioStorageEntity(com.solrilin.podcastmaker.data.local.AudioStorageEntity).\n"
                            + " Expected:\n" + _infoAudioStorageEntity + "\n"
                            + " Found:\n" + _existingAudioStorageEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsSoundAdditionEntity = new HashMap<String, TableInfo.Column>(8);
                _columnsSoundAdditionEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSoundAdditionEntity.put("aws_id", new TableInfo.Column("aws_id", "TEXT", true, 0, null, 1));
                _columnsSoundAdditionEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsSoundAdditionEntity.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, 1));
                _columnsSoundAdditionEntity.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                _columnsSoundAdditionEntity.put("sub_category", new TableInfo.Column("sub_category", "TEXT", true, 0, null, 1));
                _columnsSoundAdditionEntity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsSoundAdditionEntity.put("unlock", new TableInfo.Column("unlock", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSoundAdditionEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSoundAdditionEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSoundAdditionEntity = new TableInfo("SoundAdditionEntity", _columnsSoundAdditionEntity, _foreignKeysSoundAdditionEntity, _indicesSoundAdditionEntity);
                final TableInfo _existingSoundAdditionEntity = TableInfo.read(_db, "SoundAdditionEntity");
                if (!_infoSoundAdditionEntity.equals(_existingSoundAdditionEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "SoundAdditionEntity(com.solrilin.podcastmaker.data.local.SoundAdditionEntity).\n"
                            + " Expected:\n" + _infoSoundAdditionEntity + "\n"
                            + " Found:\n" + _existingSoundAdditionEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsReverbIREntity = new HashMap<String, TableInfo.Column>(5);
                _columnsReverbIREntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsReverbIREntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsReverbIREntity.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, 1));
                _columnsReverbIREntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                _columnsReverbIREntity.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReverbIREntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReverbIREntity = new HashSet<TableInfo.Index>(1);
                // The true flag marks the index unique, matching CREATE UNIQUE INDEX in
                // createAllTables. A non-unique index with the same name would not compare equal.
                _indicesReverbIREntity.add(new TableInfo.Index("index_ReverbIREntity_name", true, Arrays.asList("name")));
                final TableInfo _infoReverbIREntity = new TableInfo("ReverbIREntity", _columnsReverbIREntity, _foreignKeysReverbIREntity, _indicesReverbIREntity);
                final TableInfo _existingReverbIREntity = TableInfo.read(_db, "ReverbIREntity");
                if (!_infoReverbIREntity.equals(_existingReverbIREntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ReverbIREntity(com.solrilin.podcastmaker.data.local.ReverbIREntity).\n"
                            + " Expected:\n" + _infoReverbIREntity + "\n"
                            + " Found:\n" + _existingReverbIREntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "cd083969fe1a01cb9287d79315f9b9cf", "3d1b15d84cdaf4c3b3b401d63df35245");
        final Context _context = config.context;
        final String _name = config.name;
        // A missing context is rejected before the helper is built. The name is passed through
        // unchanged, and a null name gives an in-memory database.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // The factory from the configuration supplies the actual SQLite implementation. The
        // RoomOpenHelper built above drives creation, migration and validation through it.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no table has a full-text shadow table and no views map onto tables,
        // so the tracker watches only the six table names passed in.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PodcastEntity","EpisodeEntity","SegmentEntity","AudioStorageEntity","SoundAdditionEntity","ReverbIREntity");
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread throws when called on the main thread, unless the database was built
        // to allow main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // The flag is fixed to true, so foreign keys stay enabled throughout and the
        // deferred-check branch is the one taken.
        final boolean _supportsDeferForeignKeys = true;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // Deleting podcasts first already cascades to episodes and segments, so the next two
            // deletes find little or nothing left. All six tables end up empty either way.
            _db.execSQL("DELETE FROM `PodcastEntity`");
            _db.execSQL("DELETE FROM `EpisodeEntity`");
            _db.execSQL("DELETE FROM `SegmentEntity`");
            _db.execSQL("DELETE FROM `AudioStorageEntity`");
            _db.execSQL("DELETE FROM `SoundAdditionEntity`");
            _db.execSQL("DELETE FROM `ReverbIREntity`");
            // Without this call, endTransaction in the finally block rolls everything back. So an
            // exception from any delete leaves every table as it was.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // A full checkpoint copies pending write-ahead-log pages into the main file, and
            // VACUUM then rebuilds the file to drop freed pages. VACUUM cannot run inside a
            // transaction, hence the inTransaction check, for example when an outer transaction is
            // still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, so none of them needs a type converter supplied when the
        // database is built.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PodcastDao.class, Collections.emptyList());
        _typeConvertersMap.put(EpisodeDao.class, Collections.emptyList());
        _typeConvertersMap.put(SegmentDao.class, Collections.emptyList());
        _typeConvertersMap.put(AudioStorageDao.class, Collections.emptyList());
        _typeConvertersMap.put(SoundAdditionDao.class, Collections.emptyList());
        _typeConvertersMap.put(ReverbIRDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    // Double-checked locking: the unlocked read returns an already built DAO cheaply. The second
    // null check inside the lock stops two threads that both saw null from creating two instances,
    // and the other five getters repeat this pattern.
    public PodcastDao podcastDao() {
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

    // Implements the abstract soundDao method but caches the DAO in the soundAdditionDao field.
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
