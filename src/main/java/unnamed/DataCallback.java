package unnamed;

/**
 * Callback that exposes its content and receives rows through a reader.
 */
public interface DataCallback {

    String getContent();

    public void dispatch(final SqlRowReader reader);
}
