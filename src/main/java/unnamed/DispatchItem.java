/*
 * An immutable bundle of a dispatcher, sink, logger and payload, passed around as a DispatchTask;
 * it holds them and adds no behavior.
 */
package unnamed;

public class DispatchItem implements DispatchTask {
    public final Dispatcher dispatcher;
    public final DispatchSink sink;
    public final DispatchLogger logger;
    public final Object payload;

    public DispatchItem(Dispatcher dispatcher, DispatchSink sink, DispatchLogger logger, Object payload) {
        this.dispatcher = dispatcher;
        this.sink = sink;
        this.logger = logger;
        this.payload = payload;
    }
}
