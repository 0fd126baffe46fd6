package app.framework.common.ui.reader

import io.reactivex.functions.Function

/** The shield list is only waited for: once read, the start goes on. */
object BookReaderViewModelRequestShieldListClosure3 : Function<List<Int>, Boolean> {
    override fun apply(ids: List<Int>): Boolean = true
}
