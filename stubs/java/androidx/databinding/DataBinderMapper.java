package androidx.databinding;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for androidx.databinding's DataBinderMapper (databinding-runtime, not served on Maven
 * Central): the app uses view binding only, so a mapper knows no layouts of its own and hands on
 * to the mappers it depends on.
 */
public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
