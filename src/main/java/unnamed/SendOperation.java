/*
 * Base class for queued channel send operations. poll always reports failure, and by default no
 * undelivered-element handler is given.
 */
package unnamed;

public abstract class SendOperation<E> extends LinkedNode implements ChannelSender<E> {
    public abstract void completeResumeSend(Closed<?> closed);

    @Override
    public Object poll() {
        return CoroutineSingletons2.POLL_FAILED;
    }

    public Function1<Throwable, Unit> undeliveredHandler(E e) {
        return null;
    }
}
