package unnamed;

/**
 * Reads and writes a state value of type S on a given Job.
 */
public interface StateBinder<S> extends Job.JobKey {
    S readState(Job job);

    void writeState(Job job, S s);
}
