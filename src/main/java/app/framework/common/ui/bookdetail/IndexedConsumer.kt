/*
 * Turns a one-argument Kotlin function into an RxJava Consumer. Its accept forwards each value to
 * the function and ignores what the function returns. The index stored at construction picks a
 * when branch. Each branch, and the else fallback for indexes outside 0 to 28, makes exactly one
 * call with the same value; a few first read a static field. No state changes after construction,
 * so one instance can be reused across emissions.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.main.MainFragment
import app.framework.common.ui.message.NotificationFragment
import app.framework.common.ui.message.NotificationViewModel
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.payment.PaymentFragment
import io.reactivex.functions.Consumer

/**
 * Wraps a single-argument function as a Consumer; index picks which branch runs and is fixed
 * for the life of the instance.
 */
class IndexedConsumer<T>(@JvmField val index: Int, @JvmField val function: (T) -> Any?) : Consumer<T> {
    // Some branches read a static field of the owning class first so that class is initialised.
    override fun accept(value: T) {

        // Indexes 0 to 28 are listed explicitly, but the else branch makes the same call. For
        // example, index 40 or -1 behaves like index 0.
        when (index) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            5 -> function.invoke(value)
            6 -> function.invoke(value)
            7 -> ScoreView.DEFAULT_SCORE.apply { function.invoke(value) }
            8 -> BookIndexFragment.EMPTY_INT.apply { function.invoke(value) }
            9 -> function.invoke(value)
            10 -> function.invoke(value)
            11 -> function.invoke(value)
            12 -> function.invoke(value)
            13 -> function.invoke(value)
            14 -> function.invoke(value)
            15 -> function.invoke(value)
            16 -> function.invoke(value)
            17 -> function.invoke(value)
            18 -> function.invoke(value)
            19 -> function.invoke(value)
            20 -> function.invoke(value)
            // The field's value is only the receiver of the scope function, and its result is
            // thrown away, so this branch has the same effect as the plain ones beyond the read.
            21 -> LoginEmailFragment.FLAG_NONE.apply { function.invoke(value) }
            22 -> function.invoke(value)
            23 -> MainFragment.INITIAL_INDEX.apply { function.invoke(value) }
            24 -> function.invoke(value)
            25 -> NotificationFragment.INIT_MARKER.apply { function.invoke(value) }
            26 -> function.invoke(value)
            27 -> function.invoke(value)
            28 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }
}
