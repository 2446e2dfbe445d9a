/*
 * Defines three fixed disk caching policies, each saying whether raw source data and decoded,
 * transformed resources are written to disk. The parameterised checks decide per load from where
 * the data came and how it was encoded, while the no-argument checks give each policy's overall
 * yes or no.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

public abstract class DiskCacheStrategy {
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy() {

        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            // Only remotely fetched data is cached raw; data that is local or already in a cache
            // is not written again.
            return dataSource == DataSource.REMOTE;
        }

        @Override
        public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            // Because && binds tighter than ||, this reads as (alternate key and data disk cache)
            // or local, and then needs a transformed encode. For example, LOCAL with TRANSFORMED
            // is cached, but LOCAL with SOURCE is not.
            return (isFromAlternateCacheKey && dataSource == DataSource.DATA_DISK_CACHE || dataSource == DataSource.LOCAL)
                    && encodeStrategy == EncodeStrategy.TRANSFORMED;
        }

        @Override
        public boolean isDataCacheable() {
            return true;
        }

        @Override
        public boolean isResourceCacheable() {
            return true;
        }
    };
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy() {

        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            // Caches raw data from any source except the data disk cache and the memory cache, so
            // already cached data is not rewritten.
            return dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
        }

        @Override
        public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            return false;
        }

        @Override
        public boolean isDataCacheable() {
            return true;
        }

        @Override
        public boolean isResourceCacheable() {
            return false;
        }
    };
    /**
     * Turns off both data and resource disk caching in every case.
     */
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy() {

        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            return false;
        }

        @Override
        public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            return false;
        }

        @Override
        public boolean isDataCacheable() {
            return false;
        }

        @Override
        public boolean isResourceCacheable() {
            return false;
        }
    };

    public abstract boolean isDataCacheable(DataSource dataSource);

    public abstract boolean isDataCacheable();

    public abstract boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy);

    public abstract boolean isResourceCacheable();
}
