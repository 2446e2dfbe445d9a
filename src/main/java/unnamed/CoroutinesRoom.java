package unnamed;

import android.os.CancellationSignal;

import java.util.concurrent.Callable;

/**
 * Coroutines Room Extensions.
 */
public final class CoroutinesRoom {

    /**
     * Create a flow references the given tables.
     *
     * @param db         The database the query is going to be executed on.
     * @param inTransaction  [java.lang.Boolean] if the query is in a transaction.
     * @param tableNames The tables used in this query.
     * @param callable   The [java.util.concurrent.Callable] query to be run.
     */
    public static final <R> Flow<R> createFlow(
            final RoomDatabase db,
            boolean inTransaction,
            final String[] tableNames,
            final Callable<R> callable) {
        // Null checks come first so a bad argument fails at the call site rather than later when
        // the flow is collected.
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(tableNames, "tableNames");
        Intrinsics.checkNotNullParameter(callable, "callable");
        CreateFlowBlock builder = new CreateFlowBlock(tableNames, inTransaction, db, callable, null);

        // Nothing runs until the flow is collected; each collector gets its own run of the block.
        return new BlockFlow<>(builder);
    }

    public static final <R> Object executeWithSignal(RoomDatabase roomDatabase, boolean inTransaction, CancellationSignal cancelCallback, final Callable<R> callable, Continuation<? super R> continuation) throws Exception {
        // Inside an open transaction the query runs inline on the calling thread, since moving it
        // to another dispatcher would leave the transaction's connection behind.
        if (roomDatabase.isOpen() && roomDatabase.inTransaction()) {
            return callable.call();
        }
        TransactionContextElement transactionDispatcher = continuation.getContext().get(TransactionContextElement.KEY);
        // Inside a transaction block the call goes to that transaction's own dispatcher.
        // Transactional work goes to the transaction dispatcher, plain reads to the query
        // dispatcher.
        TaskDispatcher dispatcher = transactionDispatcher != null ? transactionDispatcher.getTransactionDispatcher() : inTransaction ? ColumnIndexes.getTransactionDispatcher(roomDatabase) : ColumnIndexes.getQueryDispatcher(roomDatabase);
        CancellableSuspension cancellable = new CancellableSuspension<>(ContextUtils.intercepted(continuation), 1);
        cancellable.initCancellability();
        // The call runs in a separate job so cancelling the waiting coroutine can also cancel the
        // query through the signal.
        LaunchedJob job = ContextUtils.launch(MainDispatchers.SCOPE, dispatcher, null, new CancellableCallBlock(cancellable, null, dispatcher, callable, cancelCallback), 2, null);
        // On cancellation the handler cancels the job and the signal, so a stopped caller does not
        // leave the query running.
        cancellable.invokeOnCancellation(new CallCancellationHandler(job, dispatcher, callable, cancelCallback));
        Object result = cancellable.getResult();
        // A suspended marker means the result will come later through the continuation.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        return result;
    }

    public static final <R> Object execute(RoomDatabase roomDatabase, boolean inTransaction, final Callable<R> callable, Continuation<? super R> continuation) throws Exception {
        // Same inline shortcut as above for calls already in a transaction.
        if (roomDatabase.isOpen() && roomDatabase.inTransaction()) {
            return callable.call();
        }
        TransactionContextElement transactionDispatcher = continuation.getContext().get(TransactionContextElement.KEY);
        TaskDispatcher dispatcher = transactionDispatcher != null ? transactionDispatcher.getTransactionDispatcher() : inTransaction ? ColumnIndexes.getTransactionDispatcher(roomDatabase) : ColumnIndexes.getQueryDispatcher(roomDatabase);
        // Switches to the chosen dispatcher and suspends until the callable returns.
        return ContextUtils.withContext(dispatcher, new CallBlock(callable, null), continuation);
    }
}
