/*
 * Adapts a one-argument Kotlin function to the RxJava Consumer interface, so it can be passed
 * where Rx expects a Consumer. An index fixed at construction selects a branch in accept. Every
 * branch, including the fallback for unlisted indexes, calls the function once with the incoming
 * value and drops what it returns. The branches differ only in that a few first touch a static
 * field of another class.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.gift.reward.RewardFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.main.MainFragment
import app.framework.common.ui.message.NotificationFragment
import app.framework.common.ui.message.NotificationViewModel
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.ranking.RankingFragment
import io.reactivex.functions.Consumer

/**
 * Both fields are set once and never change. The index is not range-checked, so any Int is
 * accepted and unknown values go to the else branch.
 */
class IndexedActionConsumer<T>(@JvmField val index: Int, @JvmField val function: (T) -> Any?) : Consumer<T> {
    // Some branches read a static field of the owning class first so that class is initialised.
    override fun accept(value: T) {
        when (index) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            // Here apply is Kotlin's scope function, not an Rx call. The field's value becomes its
            // unused receiver and the block's result is discarded. Apart from that read, index 5
            // with value x just runs function(x).
            5 -> BookIndexFragment.EMPTY_INT.apply { function.invoke(value) }
            6 -> function.invoke(value)
            7 -> function.invoke(value)
            8 -> function.invoke(value)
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
            19 -> MainFragment.INITIAL_INDEX.apply { function.invoke(value) }
            20 -> function.invoke(value)
            21 -> NotificationFragment.INIT_MARKER.apply { function.invoke(value) }
            22 -> function.invoke(value)

            23 -> function.invoke(value)
            24 -> function.invoke(value)
            25 -> function.invoke(value)
            26 -> function.invoke(value)
            27 -> function.invoke(value)
            28 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }
}
