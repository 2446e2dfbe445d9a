package unnamed

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's event bus: events posted here reach every subscriber of their type. Each subscriber
 * keeps its subscriptions under its tracking id; unRegister disposes them.
 */
object EventBus {
    val tracking: MutableMap<Int, CompositeDisposable> = ConcurrentHashMap()
    /**
     * Serialized so posts from several threads reach subscribers one at a time.
     */
    val publisher: Subject<Any> = PublishSubject.create<Any>().toSerialized()
    private val lastId = AtomicInteger()

    /**
     * Ids start at 1 and rise by one per call within the process.
     */
    fun getNewUUID(): Int = lastId.incrementAndGet()

    fun post(event: Any) {
        publisher.onNext(event)
    }

    fun unRegister(subscriber: TrackingIdProvider) {
        tracking.remove(subscriber.trackingId)?.dispose()
    }
}

typealias RxBus = EventBus
