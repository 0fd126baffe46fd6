/*
 * Wraps a one-argument Kotlin function so one object can serve RxJava both as a Consumer, for side
 * effects, and as a Function, for mapping. accept calls the function and discards the result,
 * while apply hands the result back to the stream. Both switch on the same fixed index: accept
 * lists branches up to 28 and apply up to 12. On every path each makes one call with the incoming
 * value, and only some accept branches first read a static field.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.bookdetail.topfans.TopFansFragment
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.exclusive.ExclusiveFragment
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.message.NotificationFragment
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Acts both as a Consumer and a Function; the same index and function serve both, but the
 * two methods branch on it differently.
 */
class IndexedConsumerFunction<T>(@JvmField val index: Int, @JvmField val function: (T) -> Any?) :
    Consumer<T>, Function<T, Any?> {
    // Some branches read a static field of the owning class first so that class is initialised.
    override fun accept(value: T) {
        // The function's result is dropped here; a caller that needs it must use apply instead.
        when (index) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            5 -> function.invoke(value)
            6 -> BookIndexFragment.EMPTY_INT.apply { function.invoke(value) }
            7 -> function.invoke(value)
            8 -> function.invoke(value)
            9 -> ChapterDownloadFragment.DEFAULT_ARG.apply { function.invoke(value) }
            10 -> function.invoke(value)
            11 -> function.invoke(value)
            12 -> function.invoke(value)
            13 -> function.invoke(value)
            14 -> function.invoke(value)
            15 -> HistoryFragment.INITIAL_VALUE.apply { function.invoke(value) }
            16 -> function.invoke(value)
            17 -> function.invoke(value)
            18 -> function.invoke(value)
            19 -> LoginFragment.initialIndex.apply { function.invoke(value) }
            20 -> function.invoke(value)
            21 -> function.invoke(value)
            22 -> function.invoke(value)
            23 -> NotificationFragment.INIT_MARKER.apply { function.invoke(value) }
            24 -> function.invoke(value)
            25 -> function.invoke(value)
            26 -> function.invoke(value)
            27 -> function.invoke(value)
            28 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    /**
     * The parameter type T & Any makes the value non-null. The when expression's value, which is
     * whatever the function returns, is the method's result. For example, with function = {
     * it.length } and value "abc", any index returns 3.
     */
    override fun apply(value: T & Any): Any? = when (index) {

        // Only indexes 0 to 12 are listed here, and none reads a static field first. Higher or
        // negative indexes fall to else with the same call.
        0 -> function.invoke(value)
        1 -> function.invoke(value)
        2 -> function.invoke(value)
        3 -> function.invoke(value)
        4 -> function.invoke(value)
        5 -> function.invoke(value)
        6 -> function.invoke(value)
        7 -> function.invoke(value)
        8 -> function.invoke(value)
        9 -> function.invoke(value)
        10 -> function.invoke(value)
        11 -> function.invoke(value)
        12 -> function.invoke(value)
        else -> function.invoke(value)
    }
}
