package unnamed;

/**
 * Declares poll, push, and an offer that takes a LinkedNode.Callback and returns a Symbol.
 */
public interface ChannelSender<E> {
    Object poll();

    void push(E e);

    Symbol offer(E e, LinkedNode.Callback callback);
}
