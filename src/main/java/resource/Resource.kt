package resource

import com.elritix.common.exception.ResolvedErrorException

/**
 * A screen's data together with the [ResourceStatus] of the job that produces it; data is null
 * until the job succeeds.
 */
data class Resource<out T>(val status: ResourceStatus, val data: T?) {
    companion object {
        @JvmStatic
        fun <T> success(data: T): Resource<T> = Resource(ResourceStatus.Success, data)

        @JvmStatic
        fun <T> error(e: Throwable): Resource<T> = Resource(ResourceStatus.Error(e), null)

        @JvmStatic
        fun <T> failure(e: Throwable? = null): Resource<T> =
            Resource(e?.let { ResourceStatus.Error(it) } ?: ResourceStatus.Error(ResolvedErrorException.ERROR_UNKNOWN, ""), null)

        @JvmStatic
        fun <T> loading(): Resource<T> = Resource(ResourceStatus.Loading, null)

        @JvmStatic
        fun <T> empty(): Resource<T> = Resource(ResourceStatus.Empty, null)
    }
}
