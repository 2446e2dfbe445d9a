package unnamed;

/**
 * Mutable pair of long values, start and end, with no checks on either.
 */
public class TimeRange {

    public long start;
    public long end;


}
