package errors

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.toResolvedError

/**
 * Reads any failure as the app's error, with its code and desc.
 */
object ErrorParser {

    fun parse(throwable: Throwable): ResolvedErrorException = toResolvedError(throwable)

    fun resolve(throwable: Throwable): ResolvedErrorException = toResolvedError(throwable)
}

/** ErrorParser.parse as the callers' `error.parse()`. */
fun Throwable.parse(): ResolvedErrorException = toResolvedError(this)
