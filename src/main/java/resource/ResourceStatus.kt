package resource

import com.elritix.common.exception.ResolvedErrorException

/**
 * The state of a job whose result a screen shows: still loading (first load or a later page), done,
 * done with nothing to show, no further page, or failed with the server's code and message.
 */
sealed class ResourceStatus {
    object Loading : ResourceStatus()
    object Loading2 : ResourceStatus()
    object Success : ResourceStatus()
    object Empty : ResourceStatus()
    object Complete : ResourceStatus()
    object NoMore : ResourceStatus()

    class Error(val code: Int, val message: String) : ResourceStatus() {
        /** A failure the repositories already resolved keeps its code and text; any other is unknown. */
        constructor(e: Throwable) : this(
            (e as? ResolvedErrorException)?.code ?: ResolvedErrorException.ERROR_UNKNOWN,
            (e as? ResolvedErrorException)?.desc ?: e.message ?: ""
        )

        override fun toString() = "Error(code=$code, message=$message)"
    }
}
