/*
 * Parses a failure and pushes its error code and description onto the view model's error stream.
 */
package app.framework.common.ui.reader

import errors.ErrorParser

internal class SubscribeChaptersErrorHandler(
    private val viewModel: SubscribeViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.errors.onNext(Pair(ErrorParser.parse(it).code, ErrorParser.parse(it).desc))
    }
}
