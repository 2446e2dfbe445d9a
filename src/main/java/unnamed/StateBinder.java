/*
 * Coroutine context element that reads and writes a state value for a given job.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

public interface StateBinder<S> extends CoroutineContext.Element {
    S readState(Job job);

    void writeState(Job job, S s);
}
