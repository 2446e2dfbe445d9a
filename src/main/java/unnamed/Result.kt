package unnamed

/**
 * Outcome of a repository call: Success carries the data, an error carries its cause. Error and
 * Failure are one case: Result.Error(e) builds a Failure, so `is Error` and `is Failure` both match.
 */
sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>() {
        val value: T get() = data
    }

    sealed class Error(val exception: Throwable?) : Result<Nothing>() {
        val error: Throwable? get() = exception

        companion object {
            /**
             * Result.Error(e) calls this operator, not a constructor. Error is sealed, so every
             * Error is a Failure.
             */
            operator fun invoke(exception: Throwable?): Error = Failure(exception)
        }
    }

    class Failure(exception: Throwable?) : Error(exception)
}

/**
 * Gives null for an error, and also for a Success that holds null.
 */
fun <T> Result<T>.getDataOrNull(): T? = (this as? Result.Success)?.data

fun <T> Result<T>.getValueOrNull(): T? = getDataOrNull()

fun <T> Result<T>.asSuccess(): Result.Success<T>? = this as? Result.Success<T>

/**
 * The fallback is also returned for a Success holding null, because ?: cannot tell the two apart.
 */
fun <T> Result<T>.successOr(fallback: T): T = (this as? Result.Success<T>)?.data ?: fallback
