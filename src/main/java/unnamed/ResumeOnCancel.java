/*
 * Cancel handler that, when invoked with a cause, resumes its stored continuation normally with
 * `Unit` and does not pass the cause on.
 */
package unnamed;

public final class ResumeOnCancel extends CancelHandler {
  public final Continuation<Unit> continuation;

  public ResumeOnCancel(Continuation<? super Unit> continuation) {
    this.continuation = (Continuation<Unit>) continuation;
  }

  @Override
  public Object invoke(Object cause) {
    resumeWithException((Throwable) cause);
    return Unit.INSTANCE;
  }

  @Override
  public void resumeWithException(Throwable cause) {
    continuation.resumeWith(Unit.INSTANCE);
  }
}
