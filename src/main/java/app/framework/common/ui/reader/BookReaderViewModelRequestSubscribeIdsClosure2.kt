package app.framework.common.ui.reader

import io.reactivex.functions.Function

/** The subscribed ids are only waited for: once read, the start goes on. */
object BookReaderViewModelRequestSubscribeIdsClosure2 : Function<Any, Boolean> {
    override fun apply(result: Any): Boolean = true
}
