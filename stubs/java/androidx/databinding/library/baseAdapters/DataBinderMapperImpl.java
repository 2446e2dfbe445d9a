package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/**
 * Stand-in for the mapper of databinding-adapters (not served on Maven Central): no layouts, no
 * dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
